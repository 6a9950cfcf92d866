/*
 * Runs an action while the local player is inside a fixed world area and the three varbits 9858,
 * 9859 and 9860 do not all read 1. If the widget at group 868, child 20 is loaded, it sets the
 * plugin status and interacts with that widget. Otherwise it interacts with the nearest object
 * whose name contains a given text and that lies within 5 tiles of (1513, 9596, 0). run returns
 * true only when it issued an interaction. The status texts and action names come from a static
 * string table filled at class load, after the constants table is built.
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
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Deposit and exit")
public class DepositAndExitTask extends Task
{
    @Override
    public boolean run()
    {
        // Once all three varbits read 1 there is nothing to do; if any one differs, control goes
        // on.
        if (Vars.getBit(9858) == 1 && Vars.getBit(POI_BIT) == 1 && Vars.getBit(9860) == 1)
            return false;

        if (!area.contains(Players.getLocal().getWorldLocation()))
            return false;

        // Reached only with the player inside the area, since the guard above returns otherwise.
        if (area.contains(Players.getLocal().getWorldLocation()))
        {
            Widget widget = Widgets.get(POI_GROUP_ID, POI_CHILD_ID);
            // A loaded widget takes precedence over the object fallback below, and returning true
            // tells the caller an action was taken.
            if (widget != null)
            {
                SquireMoonsOfPeril.status = strings[0];
                widget.interact(strings[1]);
                return true;
            }

            if (widget == null)
            {
                // Fallback when the widget is absent: the name must contain strings[4] and the
                // tile must be at most 5 tiles from the fixed point, so same-named objects farther
                // away are ignored.
                TileObject nearestObject = TileObjects.getNearest(x -> x.getName().contains(strings[4])
                        && x.getWorldLocation().distanceTo(new WorldPoint(1513, 9596, 0)) <= 5);

                if (nearestObject != null)
                {
                    SquireMoonsOfPeril.status = strings[2];
                    nearestObject.interact(strings[3]);
                    return true;
                }
            }
        }

        // Neither the widget nor a matching object was found.
        return false;
    }

    private static String[] strings;
    private static int[] constants;
    /**
     * Instance field read from the static table, which the static block fills before any
     * constructor runs: WorldArea(x 1491, y 9561, width 43, height 42, plane 0) spans x 1491..1533
     * and y 9561..9602.
     */
    final WorldArea area = new WorldArea(constants[0], constants[1], constants[2], constants[3], constants[4]);
    private static final int POI_GROUP_ID = 868;
    private static final int POI_BIT = 9859;
    private static final int POI_CHILD_ID = 20;

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        // The Base64 bytes are turned back into UTF-8 text first, so the XOR below works on chars,
        // not raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyArray = key.toCharArray();
        char[] encodedArray = encoded.toCharArray();

        // j always equals i, and the modulo wraps the key: with a 3-char key, input chars 0..4 use
        // key chars 0,1,2,0,1.
        for (int i = 0, j = 0; i < encodedArray.length; i++, j++) {
            sb.append((char) (encodedArray[i] ^ keyArray[j % keyArray.length]));
        }

        return String.valueOf(sb);
    }

    static {
        // Order matters, because initStrings sizes and indexes its array from constants, and the
        // decrypt methods read constants[11] and constants[17].
        initConstants();
        initStrings();
    }

    // Number table used for the area, cipher setup and string slots.
    private static void initConstants() {
        constants = new int[18];
        constants[0] = 1491;
        constants[1] = 9561;
        constants[2] = 43;
        constants[3] = 42;
        constants[4] = 0;
        constants[5] = 9858;
        constants[6] = 1;
        constants[7] = 9859;
        constants[8] = 9860;
        constants[9] = 868;
        constants[10] = 20;
        constants[11] = 2;
        constants[12] = 3;
        constants[13] = 4;
        constants[14] = 1513;
        constants[15] = 9596;
        constants[16] = 5;
        constants[17] = 8;
    }

    private static void initStrings() {
        // Five slots (constants[16]), filled at indexes 0, 4, 1, 2 and 3 in that order.
        strings = new String[constants[16]];
        strings[constants[4]] = decryptAes("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[11]] = decodeXor("", "");
        strings[constants[12]] = decodeXor("", "");
        strings[constants[13]] = decryptDes("", "");
    }

    private static String decryptAes(final String encoded, final String key) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            final SecretKeySpec keySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE; the key bytes are the whole digest of the key text.
            cipher.init(constants[11], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            // DES needs an 8-byte key, so the digest is cut to its first constants[17] = 8 bytes.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), constants[17]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[11], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
