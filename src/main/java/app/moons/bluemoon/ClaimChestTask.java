/*
 * Decides, on each call to run, one step of reaching and using a chest. When three varbits all
 * read 1, it interacts with a named object within 5 tiles while run energy is under 70, walks
 * toward chestPoint, or interacts with a named object near the chest or inside claimArea. It
 * records each choice in SquireMoonsOfPeril.status before acting. Object names, action names and
 * status texts come from stringTable, which the static initializer decrypts after intConstants is
 * filled, and coordinates, varbit ids and thresholds come from intConstants. run returns true
 * after issuing an action and false when no branch applied.
 */
package app.moons.bluemoon;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Claim chest")
public class ClaimChestTask extends Task
{
    /**
     * Built in the constructor from intConstants, so it exists only after the static initializer
     * has run. run checks it separately from nearArea.
     */
    final WorldArea claimArea;
    final WorldArea nearArea = new WorldArea(1342, 9533, 53, 66, 0);
    /**
     * The target walked to when the player is more than 10 tiles away, and the centre of the
     * 10-tile check that enables the object lookup at the chest.
     */
    final WorldPoint chestPoint;

    /**
     * Indexed by intConstants values 0 to 9, and sized by intConstants[16], which is 10, so each
     * slot is filled once.
     */
    private static String[] stringTable;
    private static int[] intConstants;

    static
    {
        // Order matters here: initStrings sizes and indexes stringTable with intConstants, so
        // running it first would dereference a null array.
        initIntConstants();
        initStrings();
    }

    private static void initStrings()
    {
        // Slots 0 to 7 are decrypted with the full-digest key and slots 8 and 9 with DES. A failed
        // decryption stores null in its slot instead of throwing.
        stringTable = new String[intConstants[16]];
        stringTable[intConstants[4]] = decryptWithDigestKey("", "");
        stringTable[intConstants[12]] = decryptWithDigestKey("", "");
        stringTable[intConstants[18]] = decryptWithDigestKey("", "");
        stringTable[intConstants[19]] = decryptWithDigestKey("", "");
        stringTable[intConstants[20]] = decryptWithDigestKey("", "");
        stringTable[intConstants[17]] = decryptWithDigestKey("", "");
        stringTable[intConstants[21]] = decryptWithDigestKey("", "");
        stringTable[intConstants[22]] = decryptWithDigestKey("", "");
        stringTable[intConstants[23]] = decryptDes("", "");
        stringTable[intConstants[24]] = decryptDes("", "");
    }

    public ClaimChestTask()
    {
        // Origin x 1491 with y from a masked constant, a size of 43 by 42 tiles, and plane 0
        // (intConstants[4]).
        claimArea = new WorldArea(intConstants[5], intConstants[6], intConstants[7], intConstants[8],
                intConstants[4]);
        // The point (1355, 9540) on plane 0.
        chestPoint = new WorldPoint(intConstants[9], intConstants[10], intConstants[4]);
    }

    @Override
    public boolean run()
    {
        // All three varbits must read 1 (intConstants[12]); the third test negates not-equal, so
        // it also means equals 1. Any other value makes run return false without acting.
        if (isEqual(Vars.getBit(intConstants[11]), intConstants[12]) &&
                isEqual(Vars.getBit(intConstants[13]), intConstants[12]) &&
                !isNotEqual(Vars.getBit(intConstants[14]), intConstants[12]))
        {
            // The energy, walking and chest branches are tried only inside nearArea (53 by 66
            // tiles from 1342, 9533). Otherwise control falls through to the claimArea check.
            if (this.nearArea.contains(Players.getLocal().getWorldLocation()))
            {
                // nearest matching object within 5 tiles of the player
                final TileObject nearest = TileObjects.getNearest(object ->
                {
                    int n;
                    if (object.getName().contains(stringTable[intConstants[24]])
                            && isLessOrEqual(
                            object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()),
                            intConstants[17]))
                    {
                        n = intConstants[12];
                    }
                    else
                    {
                        n = intConstants[4];
                    }
                    // n is 1 for a match and 0 otherwise, and masking with 1 turns that back into
                    // true or false.
                    return (n & " ".length()) != 0x0;
                });
                // With run energy below 70 and a match present, the nearby object takes priority
                // over walking. For example, energy 45 and a match 3 tiles away interacts with it
                // using action stringTable[1].
                if (isNotNull(nearest) && isLess(Movement.getRunEnergy(), intConstants[15]))
                {
                    SquireMoonsOfPeril.status = stringTable[intConstants[4]];
                    nearest.interact(stringTable[intConstants[12]]);
                    return intConstants[12] != 0;
                }
                // Walks when more than 10 tiles from chestPoint unless the branch above applied.
                // For example, 15 tiles away with energy 80 walks even when a match is near.
                if (isGreater(Players.getLocal().getWorldLocation().distanceTo(this.chestPoint),
                        intConstants[16])
                        && (!isLess(Movement.getRunEnergy(), intConstants[15]) || !isNotNull(nearest) ||
                        (isNotNull(nearest) && isGreater(
                                Players.getLocal().getWorldLocation().distanceTo(nearest.getWorldLocation()),
                                intConstants[17]))))
                {
                    SquireMoonsOfPeril.status = stringTable[intConstants[18]];
                    Movement.walkTo(this.chestPoint);
                    return intConstants[12] != 0;
                }

                // Within 10 tiles of chestPoint, the nearest object named stringTable[3] gets
                // action stringTable[5]. If none is found, control falls through to the claimArea
                // check.
                if (isLessOrEqual(
                        Players.getLocal()
                                .getWorldLocation()
                                .distanceTo(this.chestPoint), intConstants[16]))
                {
                    final TileObject target = TileObjects.getNearest(stringTable[intConstants[19]]);
                    if (isNotNull(target))
                    {
                        SquireMoonsOfPeril.status = stringTable[intConstants[20]];
                        target.interact(stringTable[intConstants[17]]);
                        return intConstants[12] != 0;
                    }
                }
            }
            // Reached either from outside nearArea or when no branch above acted, so a position
            // inside both areas can still act here.
            if (this.claimArea.contains(Players.getLocal().getWorldLocation()))
            {
                final TileObject target = TileObjects.getNearest(stringTable[intConstants[21]]);
                if (isNotNull(target))
                {
                    SquireMoonsOfPeril.status = stringTable[intConstants[22]];
                    target.interact(stringTable[intConstants[23]]);
                    return intConstants[12] != 0;
                }
            }
            // The varbits matched, but no object or movement step applied on this call.
            return intConstants[4] != 0;
        }
        return intConstants[4] != 0;
    }

    private static boolean isNotEqual(final int n, final int n2)
    {
        return n != n2;
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    private static boolean isGreater(final int n, final int n2)
    {
        return n > n2;
    }

    private static boolean isLessOrEqual(final int n, final int n2)
    {
        return n <= n2;
    }

    private static boolean isLess(final int n, final int n2)
    {
        return n < n2;
    }

    private static void initIntConstants()
    {
        intConstants = new int[25];
        intConstants[0] = ~0x2280 & 0x27BE;
        intConstants[1] = ~0x5A42 & 0x7F7F;
        intConstants[2] = 53;
        intConstants[3] = 66;
        intConstants[4] = 0;
        intConstants[5] = 1491;
        intConstants[6] = ~0x5A26 & 0x7F7F;
        intConstants[7] = 43;
        intConstants[8] = 42;
        intConstants[9] = 1355;
        intConstants[10] = 9540;
        intConstants[11] = 9858;
        // " ".length() is 1. It serves as the varbit match value, the true result and a string
        // index.
        intConstants[12] = " ".length();
        intConstants[13] = 9859;
        intConstants[14] = 9860;
        intConstants[15] = 70;
        intConstants[16] = 10;
        intConstants[17] = 5;
        intConstants[18] = "  ".length();
        intConstants[19] = "   ".length();
        intConstants[20] = 4;
        intConstants[21] = 6;
        intConstants[22] = 7;
        intConstants[23] = 8;
        intConstants[24] = 9;
    }

    private static boolean isEqual(final int n, final int n2)
    {
        return n == n2;
    }

    // DES decryption with a key taken from the first 8 bytes of the key string's digest
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            // Keeps only 8 bytes (intConstants[23]) of the digest because a DES key is 8 bytes
            // long.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    intConstants[23]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[18] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[18], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any failure prints the trace and yields null, so a bad entry leaves null in
            // stringTable instead of aborting class initialization.
            e.printStackTrace();
            return null;
        }
    }

    // Decryption with the whole digest of the key string as the key
    private static String decryptWithDigestKey(String encoded, String key)
    {
        try
        {
            // The whole digest becomes the key, so the key length equals the digest length.
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[18], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
