/*
 * Runs at a priority just below Integer.MAX_VALUE and uses items according to the inventory and
 * the hitpoints percent. If the inventory holds the strings[0] item, it uses the first strings[1]
 * item and returns false, whatever the hitpoints. Otherwise, with hitpoints at or above
 * config.eatAtHpPercent(), it returns false and does nothing. Below that threshold it logs, sets
 * the plugin status and uses the first strings[6] item when a strings[3] item is held. It returns
 * true whenever hitpoints are below the threshold. All texts come from a static table filled at
 * class load.
 */
package app.moons.bluemoon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "PrayFlick", priority = Integer.MAX_VALUE - 1)
public class PrayFlickTask extends Task {

    private final SquireMoonsOfPerilConfig config;

    @Override
    public boolean run() {

        double hitpointsPercent = SkillUtils.getHitpointsPercent();
        double eatAtHpPercent = config.eatAtHpPercent();

        // Checked before hitpoints, and it returns false even after interacting.
        if (Inventory.contains(strings[0])) {
            Inventory.getFirst(strings[1]).interact(strings[2]);
            return false;
        } else if (hitpointsPercent >= eatAtHpPercent)
        {
            return false;
        }
        else if (Inventory.contains(strings[3]))
        {
            System.out.println(strings[4]);
            SquireMoonsOfPeril.status = strings[5];
            Inventory.getFirst(strings[6]).interact(strings[7]);
            return true;
        }

        // Below the threshold without the strings[3] item, it still returns true with no action.
        return true;
    }

    private static String[] strings;
    private static int[] constants;

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyArray = key.toCharArray();
        char[] encodedArray = encoded.toCharArray();

        for (int i = 0, j = 0; i < encodedArray.length; i++, j++) {
            sb.append((char) (encodedArray[i] ^ keyArray[j % keyArray.length]));
        }

        return String.valueOf(sb);
    }

    static {
        initConstants();
        initStrings();
    }

    // Number table used for the cipher setup and string slots.
    private static void initConstants() {
        // Each slot holds its own index except slots 0 and 1, which are swapped; 2 is
        // Cipher.DECRYPT_MODE and 8 serves as both table size and DES key length.
        constants = new int[9];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 8;
    }

    @Inject
    public PrayFlickTask(SquireMoonsOfPerilConfig config) {
        this.config = config;
    }

    private static void initStrings() {
        // Eight slots; slot 0 is filled through constants[1] and slot 1 through constants[0], so
        // every index 0..7 is set once.
        strings = new String[constants[8]];
        strings[constants[1]] = decryptAes("", "");
        strings[constants[0]] = decryptAes("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decodeXor("", "");
        strings[constants[4]] = decodeXor("", "");
        strings[constants[5]] = decodeXor("", "");
        strings[constants[6]] = decryptAes("", "");
        strings[constants[7]] = decryptDes("", "");
    }

    private static String decryptAes(final String encoded, final String key) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            final SecretKeySpec keySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // constants[2] = 2 selects decrypt mode; on any exception the method prints it and
            // returns null.
            cipher.init(constants[2], keySpec);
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
            // The digest is truncated to constants[8] = 8 bytes, the length DES requires.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
