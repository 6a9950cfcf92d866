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

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Waiting rooms"
)
public class WaitingRoomTask extends Task {
    final WorldArea excludedArea;
    private static int[] intConstants;
    final WorldArea approachArea;
    final WorldArea waitingArea = new WorldArea(intConstants[0], intConstants[1], intConstants[2], intConstants[3], intConstants[4]);
    private static String[] stringConstants;
    private final SquireMoonsOfPerilConfig config;

    static {
        initIntConstants();
        initStringConstants();
    }

    @Inject
    public WaitingRoomTask(SquireMoonsOfPerilConfig config) {
        this.approachArea = new WorldArea(intConstants[5], intConstants[6], intConstants[7], intConstants[2], intConstants[4]);
        this.excludedArea = new WorldArea(intConstants[8], intConstants[9], intConstants[10], intConstants[11], intConstants[4]);
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!inWaitingRoom()) {
            return intConstants[4] != 0;
        } else {
            if (waitingArea.contains(Players.getLocal().getWorldLocation())) {
                if (!this.getEquipmentSetup().isFullyEquipped()) {
                    if (Inventory.isFull()) {
                        String[] items = new String[intConstants[12]];
                        items[intConstants[4]] = stringConstants[intConstants[4]];
                        if (Inventory.contains(items)) {
                            if (isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD))) {
                                if (isNonPositive(this.getEquipmentSetup().get(EquipmentInventorySlot.SHIELD))) {
                                    String[] item = new String[intConstants[12]];
                                    item[intConstants[4]] = stringConstants[intConstants[12]];
                                    Inventory.getFirst(item).interact(stringConstants[intConstants[13]]);
                                }
                            }
                        }
                    }

                    this.getEquipmentSetup().swap();
                }
            }

            SquireMoonsOfPeril.status = stringConstants[intConstants[14]];
            String[] names = new String[intConstants[12]];
            names[intConstants[4]] = stringConstants[intConstants[15]];
            TileObject nearest = TileObjects.getNearest(names);
            if (isNotNull(nearest)) {
                nearest.interact(stringConstants[intConstants[16]]);
                return intConstants[12] != 0;
            } else {
                return intConstants[4] != 0;
            }
        }
    }

    public EquipmentSetup getEquipmentSetup() {
        return this.config.blueMoonGear().selected(EquipmentSetup.class);
    }

    // True when the player stands in any of the three areas.
    private boolean inWaitingRoom() {
        int result;
        if (!waitingArea.contains(Players.getLocal().getWorldLocation())) {
            if (!approachArea.contains(Players.getLocal().getWorldLocation())) {
                if (!excludedArea.contains(Players.getLocal().getWorldLocation())) {
                    result = intConstants[4];
                    return (result & 1) != 0;
                }
            }
        }

        result = intConstants[12];
        return (result & 1) != 0;
    }

    private static String decryptAes(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[13], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[18]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[13], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void initIntConstants() {
        intConstants = new int[19];
        intConstants[0] = ~22592 & 24023;
        intConstants[1] = -(~16530 & 21211) & (~2048 & 16379);
        intConstants[2] = 36 ^ 29 ^ (176 ^ 155);
        intConstants[3] = 121 + 176 - 98 + 2 ^ 78 + 194 - 102 + 27;
        intConstants[4] = (66 ^ 52 ^ (170 ^ 149)) & (86 ^ 2 ^ (26 ^ 7) ^ -" ".length());
        intConstants[5] = -(~8200 & 14969) & (~16393 & 24569);
        intConstants[6] = -(224 ^ 169) & (~23072 & 32767);
        intConstants[7] = 73 + 3 - -87 + 26 ^ 77 + 60 - 11 + 52;
        intConstants[8] = -(~1504 & 17893) & (~14912 & 32758);
        intConstants[9] = -(238 ^ 172) & (~18466 & 28155);
        intConstants[10] = 81 ^ 92;
        intConstants[11] = 101 ^ 117;
        intConstants[12] = " ".length();
        intConstants[13] = "  ".length();
        intConstants[14] = "   ".length();
        intConstants[15] = 33 + 80 - 26 + 43 ^ 71 + 79 - 99 + 83;
        intConstants[16] = 113 ^ 5 ^ (219 ^ 170);
        intConstants[17] = 219 ^ 170 ^ (73 ^ 62);
        intConstants[18] = 160 ^ 195 ^ (69 ^ 46);
    }

    private static String xorDecode(String encoded, String key) {
        String decodedBytes = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[4];
        char[] chars;
        int length = (chars = decodedBytes.toCharArray()).length;

        for (int i = intConstants[4]; isLessThan(i, length); ++i) {
            char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[17]];
        stringConstants[intConstants[4]] = decryptAes("", "");
        stringConstants[intConstants[12]] = decryptDes("", "");
        stringConstants[intConstants[13]] = decryptDes("", "");
        stringConstants[intConstants[14]] = decryptAes("", "");
        stringConstants[intConstants[15]] = xorDecode("", "");
        stringConstants[intConstants[16]] = decryptAes("", "");
    }
}
