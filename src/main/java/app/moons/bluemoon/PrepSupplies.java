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
import java.util.List;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Prep supplies"
)
public class PrepSupplies extends Task {

    private final SquireMoonsOfPerilConfig config;
    static int potionCount;
    static WorldPoint refillPoint = new WorldPoint(1512, 9694, 0);
    static WorldPoint altPoint = new WorldPoint(1520, 9689, 0);
    static long lastActionTime = System.currentTimeMillis();
    static int interactCount = 0;
    static WorldArea bloodMoonArea = new WorldArea(1371, 9610, 38, 44, 0);
    static WorldArea blueMoonArea = new WorldArea(1419, 9663, 41, 37, 0);
    static WorldArea eclipseMoonArea = new WorldArea(1471, 9610, 38, 44, 0);
    static WorldArea excludedArea = new WorldArea(1491, 9560, 42, 42, 0);
    static final WorldArea firstStationArea = new WorldArea(1342, 9533, 53, 66, 0);
    static final WorldArea secondStationArea = new WorldArea(1342, 9662, 68, 84, 0);
    static final WorldArea supplyArea = new WorldArea(1473, 9663, 60, 63, 0);
    static final WorldArea dropArea = new WorldArea(1414, 9611, 50, 46, 1);
    private static String[] stringConstants;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[113]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptWithDigest("", "");
        stringConstants[intConstants[2]] = decryptWithDigest("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
        stringConstants[intConstants[4]] = xorDecode("", "");
        stringConstants[intConstants[5]] = decryptWithDigest("", "");
        stringConstants[intConstants[6]] = xorDecode("", "");
        stringConstants[intConstants[7]] = decryptWithDigest("", "");
        stringConstants[intConstants[9]] = decryptWithDigest("", "");
        stringConstants[intConstants[10]] = decryptDes("", "");
        stringConstants[intConstants[13]] = xorDecode("", "");
        stringConstants[intConstants[14]] = decryptDes("", "");
        stringConstants[intConstants[15]] = xorDecode("", "");
        stringConstants[intConstants[18]] = decryptWithDigest("", "");
        stringConstants[intConstants[19]] = decryptDes("", "");
        stringConstants[intConstants[20]] = decryptDes("", "");
        stringConstants[intConstants[23]] = decryptDes("", "");
        stringConstants[intConstants[24]] = xorDecode("", "");
        stringConstants[intConstants[25]] = xorDecode("", "");
        stringConstants[intConstants[26]] = decryptDes("", "");
        stringConstants[intConstants[27]] = decryptWithDigest("", "");
        stringConstants[intConstants[28]] = xorDecode("", "");
        stringConstants[intConstants[29]] = decryptDes("", "");
        stringConstants[intConstants[30]] = decryptWithDigest("", "");
        stringConstants[intConstants[31]] = decryptDes("", "");
        stringConstants[intConstants[32]] = decryptDes("", "");
        stringConstants[intConstants[33]] = decryptWithDigest("", "");
        stringConstants[intConstants[34]] = decryptWithDigest("", "");
        stringConstants[intConstants[37]] = decryptDes("", "");
        stringConstants[intConstants[38]] = decryptDes("", "");
        stringConstants[intConstants[39]] = decryptWithDigest("", "");
        stringConstants[intConstants[40]] = decryptWithDigest("", "");
        stringConstants[intConstants[41]] = decryptWithDigest("", "");
        stringConstants[intConstants[42]] = xorDecode("", "");
        stringConstants[intConstants[43]] = decryptDes("", "");
        stringConstants[intConstants[48]] = decryptWithDigest("", "");
        stringConstants[intConstants[49]] = decryptDes("", "");
        stringConstants[intConstants[50]] = decryptWithDigest("", "");
        stringConstants[intConstants[51]] = decryptDes("", "");
        stringConstants[intConstants[52]] = decryptWithDigest("", "");
        stringConstants[intConstants[53]] = decryptDes("", "");
        stringConstants[intConstants[54]] = decryptWithDigest("", "");
        stringConstants[intConstants[55]] = xorDecode("", "");
        stringConstants[intConstants[56]] = xorDecode("", "");
        stringConstants[intConstants[57]] = decryptWithDigest("", "");
        stringConstants[intConstants[58]] = xorDecode("", "");
        stringConstants[intConstants[59]] = decryptDes("", "");
        stringConstants[intConstants[60]] = decryptDes("", "");
        stringConstants[intConstants[61]] = decryptDes("", "");
        stringConstants[intConstants[62]] = decryptWithDigest("", "");
        stringConstants[intConstants[63]] = decryptWithDigest("", "");
        stringConstants[intConstants[64]] = decryptDes("", "");
        stringConstants[intConstants[65]] = xorDecode("", "");
        stringConstants[intConstants[66]] = decryptDes("", "");
        stringConstants[intConstants[67]] = xorDecode("", "");
        stringConstants[intConstants[68]] = xorDecode("", "");
        stringConstants[intConstants[69]] = xorDecode("", "");
        stringConstants[intConstants[70]] = xorDecode("", "");
        stringConstants[intConstants[71]] = xorDecode("", "");
        stringConstants[intConstants[73]] = xorDecode("", "");
        stringConstants[intConstants[74]] = decryptDes("", "");
        stringConstants[intConstants[75]] = xorDecode("", "");
        stringConstants[intConstants[76]] = xorDecode("", "");
        stringConstants[intConstants[77]] = decryptDes("", "");
        stringConstants[intConstants[78]] = xorDecode("", "");
        stringConstants[intConstants[79]] = decryptWithDigest("", "");
        stringConstants[intConstants[80]] = decryptWithDigest("", "");
        stringConstants[intConstants[81]] = xorDecode("", "");
        stringConstants[intConstants[82]] = decryptWithDigest("", "");
        stringConstants[intConstants[83]] = decryptWithDigest("", "");
        stringConstants[intConstants[8]] = decryptDes("", "");
        stringConstants[intConstants[84]] = decryptDes("", "");
        stringConstants[intConstants[85]] = decryptDes("", "");
        stringConstants[intConstants[86]] = decryptWithDigest("", "");
        stringConstants[intConstants[87]] = decryptDes("", "");
        stringConstants[intConstants[88]] = decryptWithDigest("", "");
        stringConstants[intConstants[89]] = decryptDes("", "");
        stringConstants[intConstants[90]] = xorDecode("", "");
        stringConstants[intConstants[91]] = xorDecode("", "");
        stringConstants[intConstants[92]] = decryptDes("", "");
        stringConstants[intConstants[93]] = decryptWithDigest("", "");
        stringConstants[intConstants[94]] = decryptWithDigest("", "");
    }
    private static void initIntConstants() {
        intConstants = new int[114];
        intConstants[0] = (0x2b ^ 0x2f) & ~(0x84 ^ 0x80);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x25 ^ 0x21;
        intConstants[5] = 0x7a ^ 0xb ^ (0x31 ^ 0x45);
        intConstants[6] = 44 + 158 - 46 + 19 ^ 32 + 133 - 105 + 109;
        intConstants[7] = 0xa7 ^ 0xa0;
        intConstants[8] = 0xf1 ^ 0xb7 ^ (0xe4 ^ 0xa1) & ~(0xfe ^ 0xbb);
        intConstants[9] = 0x1c ^ 0x14;
        intConstants[10] = 0x54 ^ 0x33 ^ (0xff ^ 0x91);
        intConstants[11] = ~0x5248 & 0x57f8;
        intConstants[12] = ~0x480a & 0x6dba;
        intConstants[13] = 121 + 95 - 104 + 69 ^ 170 + 118 - 163 + 66;
        intConstants[14] = 0xd3 ^ 0x8b ^ (0xfe ^ 0xad);
        intConstants[15] = 0x78 ^ 0x63 ^ (0x92 ^ 0x85);
        intConstants[16] = -(~0x613 & 0x763f) & (~0x810 & 0x7d7f);
        intConstants[17] = ~0x80 & 0x25f7;
        intConstants[18] = 0x51 ^ 0x5c;
        intConstants[19] = 5 + 18 - -58 + 101 ^ 160 + 40 - 140 + 124;
        intConstants[20] = 0xf ^ 0;
        intConstants[21] = ~0x2081 & 0x25ef;
        intConstants[22] = ~0x5232 & 0x77ff;
        intConstants[23] = 0xb2 ^ 0xa2;
        intConstants[24] = 89 + 74 - 108 + 87 ^ 47 + 103 - 82 + 91;
        intConstants[25] = 0x11 ^ 3;
        intConstants[26] = 0x88 ^ 0x9b;
        intConstants[27] = 0x95 ^ 0x81;
        intConstants[28] = 0x93 ^ 0x86;
        intConstants[29] = 0x3e ^ 0xf ^ (0x71 ^ 0x56);
        intConstants[30] = 0x2f ^ 0x38;
        intConstants[31] = 0x75 ^ 0x6d;
        intConstants[32] = 0x46 ^ 0x5f;
        intConstants[33] = 0xe2 ^ 0xba ^ (0x6a ^ 0x28);
        intConstants[34] = 0x4e ^ 0x5e ^ (0x41 ^ 0x4a);
        intConstants[35] = (0x89 ^ 0xad) + (0x49 ^ 0x2e) - (1 ^ 0x39) + (147 + 128 - 232 + 107);
        intConstants[36] = 100 + 176 - 130 + 81;
        intConstants[37] = 0x84 ^ 0x98;
        intConstants[38] = 0x5a ^ 0x47;
        intConstants[39] = 0x4b ^ 0x5b ^ (0x1a ^ 0x14);
        intConstants[40] = 34 + 99 - 7 + 8 ^ 36 + 8 - 17 + 126;
        intConstants[41] = 139 + 83 - 140 + 78 ^ 36 + 95 - 64 + 61;
        intConstants[42] = 0x5f ^ 0x71 ^ (0x19 ^ 0x16);
        intConstants[43] = 0xb0 ^ 0x92;
        intConstants[44] = -(~0x466 & 0x7e67) & (~2 & 0x7fef);
        intConstants[45] = ~0x4804 & 0x6ddf;
        intConstants[46] = ~0x689 & 0x1fed;
        intConstants[47] = -(~0x1d04 & 0x3d35) & (~0x4200 & 0x7f7c);
        intConstants[48] = 0x8b ^ 0xa8;
        intConstants[49] = 149 + 78 - 108 + 56 ^ 96 + 29 - 122 + 136;
        intConstants[50] = 0xa4 ^ 0x81;
        intConstants[51] = 0x2a ^ 0xc;
        intConstants[52] = 0x90 ^ 0xb7;
        intConstants[53] = 0xe ^ 0x26;
        intConstants[54] = 0xb ^ 0x6a ^ (0xe8 ^ 0xa0);
        intConstants[55] = 0x3e ^ 0x14;
        intConstants[56] = 0x8c ^ 0xa7;
        intConstants[57] = 0x57 ^ 0x7b;
        intConstants[58] = 0x32 ^ 0x1f;
        intConstants[59] = 151 + 92 - 88 + 1 ^ 165 + 50 - 200 + 163;
        intConstants[60] = 5 + 72 - -36 + 70 ^ 134 + 35 - 47 + 30;
        intConstants[61] = 0x55 ^ 0x59 ^ (0x2b ^ 0x17);
        intConstants[62] = 0x60 ^ 0xf ^ (0x6c ^ 0x32);
        intConstants[63] = "   ".length() ^ (0x82 ^ 0xb3);
        intConstants[64] = 0x50 ^ 0x4b ^ (0x12 ^ 0x3a);
        intConstants[65] = 0xf2 ^ 0xc6;
        intConstants[66] = 52 + 136 - 165 + 133 ^ 127 + 113 - 212 + 141;
        intConstants[67] = 0xcd ^ 0x8a ^ (2 ^ 0x73);
        intConstants[68] = 0x75 ^ 0x42;
        intConstants[69] = 0x2e ^ 0x48 ^ (0x9c ^ 0xc2);
        intConstants[70] = 0x84 ^ 0x91 ^ (0x22 ^ 0xe);
        intConstants[71] = 0xb2 ^ 0x88;
        intConstants[72] = ~0x540c & 0x553d;
        intConstants[73] = 0xa2 ^ 0x99;
        intConstants[74] = 0x1f ^ 0x23;
        intConstants[75] = 45 + 22 - 66 + 130 ^ 38 + 16 - -49 + 87;
        intConstants[76] = 0x4a ^ 0x74;
        intConstants[77] = 0xeb ^ 0x9b ^ (0x24 ^ 0x6b);
        intConstants[78] = 0x12 ^ 0x52;
        intConstants[79] = 0xd1 ^ 0x90;
        intConstants[80] = 0x3f ^ 0x7d;
        intConstants[81] = 0xe0 ^ 0xa5 ^ (0xb4 ^ 0xb2);
        intConstants[82] = 0x49 ^ 0x79 ^ (0xf ^ 0x7b);
        intConstants[83] = 206 + 158 - 257 + 117 ^ 158 + 16 - 115 + 106;
        intConstants[84] = 0xf6 ^ 0xb1;
        intConstants[85] = 0xf ^ 0x47;
        intConstants[86] = 0xeb ^ 0xa2;
        intConstants[87] = 0x74 ^ 0x3e;
        intConstants[88] = 0x79 ^ 0x32;
        intConstants[89] = 0xe9 ^ 0x83 ^ (0x31 ^ 0x17);
        intConstants[90] = 0xe3 ^ 0xae;
        intConstants[91] = 3 ^ 0x66 ^ (0x34 ^ 0x1f);
        intConstants[92] = 0xa3 ^ 0x95 ^ (0x1f ^ 0x66);
        intConstants[93] = 0x4a ^ 0x1a;
        intConstants[94] = 22 + 119 - 92 + 96 ^ 9 + 176 - 128 + 135;
        intConstants[95] = -(~0x584 & 0x578d) & (~0x805 & 0x5ffd);
        intConstants[96] = ~0x4002 & 0x65db;
        intConstants[97] = ~0x6a00 & 0x6fe8;
        intConstants[98] = ~0x5821 & 0x7dff;
        intConstants[99] = ~0x32a4 & 0x37ff;
        intConstants[100] = ~0x1835 & 0x3dbf;
        intConstants[101] = -(~0x290 & 0x5af5) & (~0x2000 & 0x7def);
        intConstants[102] = -(~0x6188 & 0x6b89) & (~0 & 0x2fbf);
        intConstants[103] = -(~0x2418 & 0x3c59) & (~0x2200 & 0x3fff);
        intConstants[104] = ~0x4020 & 0x45f3;
        intConstants[105] = ~0x1882 & 0x3dda;
        intConstants[106] = ~0x6041 & 0x657f;
        intConstants[107] = -(~0x2428 & 0x3e6b) & (~0x4000 & 0x7f7f);
        intConstants[108] = -(~0x2084 & 0x30c6) & (~0x4200 & 0x77ff);
        intConstants[109] = 0x27 ^ 0x73;
        intConstants[110] = ~0x6a28 & 0x6fe9;
        intConstants[111] = -(~0x4582 & 0x5ffb) & (~1 & 0x1fff);
        intConstants[112] = -(~0x898 & 0x5afd) & (~0 & 0x77ef);
        intConstants[113] = 0xea ^ 0xb8;
    }
    @Inject
    public PrepSupplies(final SquireMoonsOfPerilConfig config) {
        this.config = config;
    }

    public boolean run() {
        potionCount = config.makeXPotions();

        if (isOutsideZone()) {
            return intConstants[0] != 0;
        }

        if (CaveNavTask.needsFood()) {
            return intConstants[0] != 0;
        }

        handleInventory();

        return intConstants[0] != 0;
    }

    public static void handleInventory() {
        if (isNonZero(Inventory.contains(item -> item.getName().contains(stringConstants[intConstants[94]]))
                ? 1
                : 0) && isZero(Inventory.contains(stringConstants[intConstants[0]])
                ? 1
                : 0)) {
            if (isNonZero(Inventory.contains(item -> item.getName().contains(stringConstants[intConstants[93]]))
                    ? 1
                    : 0)) {
                combineItems();
                runAlternateTasks();
            }
            return;
        }
        runZoneTasks();
    }

    public static boolean isOutsideZone() {
        if (isZero(bloodMoonArea.contains(Players.getLocal().getWorldLocation())
                ? 1
                : 0) && isZero(blueMoonArea.contains(Players.getLocal().getWorldLocation())
                ? 1
                : 0) && isZero(eclipseMoonArea.contains(Players.getLocal().getWorldLocation())
                ? 1
                : 0) && !isNonZero(excludedArea.contains(Players.getLocal().getWorldLocation())
                ? 1
                : 0)) {
            return intConstants[0] != 0;
        }
        return intConstants[1] != 0;
    }

    private static void combineItems() {
        final Item first = Inventory.getFirst(stringConstants[intConstants[1]]);
        final Item second = Inventory.getFirst(stringConstants[intConstants[2]]);
        final Item third = Inventory.getFirst(stringConstants[intConstants[3]]);
        if (isNotNull(first) && isNotNull(third)) {
            first.useOn(third);
            return;
        }
        if (isNotNull(second)) {
            final List<Item> items = Inventory.getAll(stringConstants[intConstants[4]]);
            if (isAtLeast(items.size(), intConstants[2])) {
                items.get(intConstants[0]).useOn(items.get(intConstants[1]));
                return;
            }
            if (isNotNull(first)) {
                first.useOn(second);
                return;
            }
            if (isNotNull(third)) {
                second.useOn(third);
                return;
            }
        }
        if (isNonZero(Inventory.contains(stringConstants[intConstants[5]])
                ? 1
                : 0)) {
            final Item staff = Inventory.getFirst(stringConstants[intConstants[6]]);
            staff.interact(stringConstants[intConstants[7]]);
        }
    }

    public static void runZoneTasks() {
        final Predicate<TileObject> telegrabPedestalPredicate = object -> isNonZero(object.getName().contains(stringConstants[intConstants[92]])
                ? 1
                : 0) && isAtMost(object.getWorldLocation()
                .distanceTo(Players.getLocal().getWorldLocation()), intConstants[5]);
        final TileObject telegrabPedestal = TileObjects.getNearest(telegrabPedestalPredicate);
        if (isNotNull(telegrabPedestal) && isLessThan(Movement.getRunEnergy(), intConstants[8])) {
            SquireMoonsOfPeril.status = stringConstants[intConstants[9]];
            telegrabPedestal.interact(stringConstants[intConstants[10]]);
            return;
        }
        if (isNonZero(dropArea.contains(Players.getLocal().getWorldLocation()
                )
                ? 1
                : 0)) {
            final WorldPoint dropSuppliesPoint = new WorldPoint(intConstants[11], intConstants[12], intConstants[1]);
            final Predicate<TileObject> dropSuppliesPredicate = object -> isNonZero(
                            object.getName().contains(stringConstants[intConstants[91]])
                                    ? 1
                                    : 0) && isAtMost(object.getWorldLocation()
                            .distanceTo(dropSuppliesPoint), intConstants[5]);
            final TileObject dropSuppliesPedestal = TileObjects.getNearest(dropSuppliesPredicate);

            if (isNull(dropSuppliesPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[13]];
                Movement.walkTo(dropSuppliesPoint);
                return;
            }

            if (isNotNull(dropSuppliesPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[14]];
                dropSuppliesPedestal.interact(stringConstants[intConstants[15]]);
                return;
            }
        }




        if (isNonZero(firstStationArea.contains(Players.getLocal().getWorldLocation()
                )
                ? 1
                : 0)) {
            final WorldPoint firstPedestalPoint = new WorldPoint(intConstants[16], intConstants[17], intConstants[0]);
            final Predicate<TileObject> firstPedestalPredicate = object -> isNonZero(
                            object.getName().contains(stringConstants[intConstants[90]])
                                    ? 1
                                    : 0) && isAtMost(object.getWorldLocation()
                            .distanceTo(firstPedestalPoint), intConstants[5]);
            final TileObject firstPedestal = TileObjects.getNearest(firstPedestalPredicate);

            if (isNull(firstPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[18]];
                Movement.walkTo(firstPedestalPoint);
                return;
            }

            if (isNotNull(firstPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[19]];
                firstPedestal.interact(stringConstants[intConstants[20]]);
                return;
            }
        }

        if (isNonZero(secondStationArea.contains(Players.getLocal().getWorldLocation()
                )
                ? 1
                : 0)) {
            final WorldPoint secondPedestalPoint = new WorldPoint(intConstants[21], intConstants[22], intConstants[0]);
            final Predicate<TileObject> secondPedestalPredicate = object -> isNonZero(
                            object.getName().contains(stringConstants[intConstants[89]])
                                    ? 1
                                    : 0) && isAtMost(object.getWorldLocation()
                            .distanceTo(secondPedestalPoint), intConstants[7]);
            final TileObject secondPedestal = TileObjects.getNearest(secondPedestalPredicate);

            if (isNull(secondPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[23]];
                Movement.walkTo(secondPedestalPoint);
                return;
            }

            if (isNotNull(secondPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[24]];
                secondPedestal.interact(stringConstants[intConstants[25]]);
                return;
            }
        }

        if (isNonZero(supplyArea.contains(Players.getLocal().getWorldLocation()
                )
                ? 1
                : 0)) {
            if (isLessThan(Inventory.getFreeSlots(), intConstants[6])) {
                if (isNonZero(Inventory.contains(stringConstants[intConstants[26]])
                        ? 1
                        : 0)) {
                    Inventory.getFirst(stringConstants[intConstants[27]]).interact(stringConstants[intConstants[28]]);
                    return;
                }
                if (isNonZero(Inventory.contains(stringConstants[intConstants[29]])
                        ? 1
                        : 0)) {
                    Inventory.getFirst(stringConstants[intConstants[30]]).interact(stringConstants[intConstants[31]]);
                    return;
                }
                if (isNonZero(Inventory.contains(stringConstants[intConstants[32]])
                        ? 1
                        : 0)) {
                    Inventory.getFirst(stringConstants[intConstants[33]]).interact(stringConstants[intConstants[34]]);
                    return;
                }
            }
            // Missing either base item: go to the refill spot and take from it
            if (isZero(Inventory.contains(intConstants[35])
                    ? 1
                    : 0) || isZero(Inventory.contains(intConstants[36])
                    ? 1
                    : 0)) {
                if (isGreaterThan(Players.getLocal().getWorldLocation().distanceTo(refillPoint)
                        , intConstants[9])) {
                    SquireMoonsOfPeril.status = stringConstants[intConstants[37]];
                    Movement.walkTo(refillPoint);
                    return;
                } else if (isAtMost(Players.getLocal().getWorldLocation().distanceTo(refillPoint)
                        , intConstants[9])) {
                    SquireMoonsOfPeril.status = stringConstants[intConstants[38]];
                    final TileObject supplyBarrel = TileObjects.getNearest(stringConstants[intConstants[39]]);
                    if (isNotNull(supplyBarrel)) {
                        supplyBarrel.interact(intConstants[3]);
                        return;
                    }
                }
            }
            if (isNonZero(Inventory.contains(intConstants[35])
                    ? 1
                    : 0) && isNonZero(Inventory.contains(intConstants[36])
                    ? 1
                    : 0)) {
                if (isZero(Inventory.contains(stringConstants[intConstants[40]])
                        ? 1
                        : 0)) {
                    if (isZero(Inventory.contains(stringConstants[intConstants[41]])
                            ? 1
                            : 0) || (isNonZero(Inventory.contains(stringConstants[intConstants[42]])
                            ? 1
                            : 0) && isLessThan(Inventory.getCount(stringConstants[intConstants[43]])
                            , intConstants[2]))) {
                        final WorldPoint teleportPoint = new WorldPoint(intConstants[44], intConstants[45], intConstants[0]);
                        if (isGreaterThan(Players.getLocal().getWorldLocation().distanceTo(teleportPoint)
                                , intConstants[13])) {
                            interactCount = intConstants[0];
                            lastActionTime = System.currentTimeMillis() + SkillUtils.randomBetween(intConstants[46], intConstants[47]);
                            SquireMoonsOfPeril.status = stringConstants[intConstants[48]];
                            Movement.walkTo(teleportPoint);
                            return;
                        } else if (isAtMost(Players.getLocal().getWorldLocation().distanceTo(teleportPoint)
                                , intConstants[13])) {
                            SquireMoonsOfPeril.status = stringConstants[intConstants[49]];
                            if (System.currentTimeMillis() >= lastActionTime) {
                                interactCount = intConstants[0];
                                lastActionTime = System.currentTimeMillis() + SkillUtils.randomBetween(intConstants[46], intConstants[47]);
                            }
                            final TileObject teleportDevice = TileObjects.getNearest(stringConstants[intConstants[50]]);
                            if (isNotNull(teleportDevice) && isLessThan(interactCount, intConstants[3])) {
                                teleportDevice.interact(stringConstants[intConstants[51]]);
                                interactCount++;
                                return;
                            }

                        }
                    }
                    if (isNonZero(Inventory.contains(stringConstants[intConstants[52]])
                            ? 1
                            : 0) && isAtLeast(Inventory.getCount(stringConstants[intConstants[53]]), intConstants[2])) {
                        SquireMoonsOfPeril.status = stringConstants[intConstants[54]];
                        Inventory.getFirst(intConstants[35]).useOn(Inventory.getFirst(stringConstants[intConstants[55]]));
                        return;
                    }
                }
                if (isNonZero(Inventory.contains(stringConstants[intConstants[56]])
                        ? 1
                        : 0) && isZero(Inventory.contains(stringConstants[intConstants[57]])
                        ? 1
                        : 0)) {
                    SquireMoonsOfPeril.status = stringConstants[intConstants[58]];
                    Inventory.getFirst(intConstants[36]).useOn(Inventory.getFirst(stringConstants[intConstants[59]]));
                    return;
                }
            }
        }
    }

    public static void runAlternateTasks() {
        final Predicate<TileObject> telegrabPedestalPredicate = object -> isNonZero(object.getName().contains(stringConstants[intConstants[88]])
                ? 1
                : 0) && isAtMost(object.getWorldLocation()
                .distanceTo(Players.getLocal().getWorldLocation()), intConstants[5]);
        final TileObject telegrabPedestal = TileObjects.getNearest(telegrabPedestalPredicate);
        if (isNotNull(telegrabPedestal) && isLessThan(Movement.getRunEnergy(), intConstants[8])) {
            SquireMoonsOfPeril.status = stringConstants[intConstants[60]];
            telegrabPedestal.interact(stringConstants[intConstants[61]]);
            return;
        }
        if (isNonZero(dropArea.contains(Players.getLocal().getWorldLocation()
                )
                ? 1
                : 0)) {
            final WorldPoint dropSuppliesPoint = new WorldPoint(intConstants[11], intConstants[12], intConstants[1]);
            final Predicate<TileObject> dropSuppliesPredicate = object -> isNonZero(
                            object.getName().contains(stringConstants[intConstants[87]])
                                    ? 1
                                    : 0) && isAtMost(object.getWorldLocation()
                            .distanceTo(dropSuppliesPoint), intConstants[5]);
            final TileObject dropSuppliesPedestal = TileObjects.getNearest(dropSuppliesPredicate);

            if (isNull(dropSuppliesPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[62]];
                Movement.walkTo(dropSuppliesPoint);
                return;
            }

            if (isNotNull(dropSuppliesPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[63]];
                dropSuppliesPedestal.interact(stringConstants[intConstants[64]]);
                return;
            }
        }




        if (isNonZero(firstStationArea.contains(Players.getLocal().getWorldLocation()
                )
                ? 1
                : 0)) {
            final WorldPoint firstPedestalPoint = new WorldPoint(intConstants[16], intConstants[17], intConstants[0]);
            final Predicate<TileObject> firstPedestalPredicate = object -> isNonZero(
                            object.getName().contains(stringConstants[intConstants[86]])
                                    ? 1
                                    : 0) && isAtMost(object.getWorldLocation()
                            .distanceTo(firstPedestalPoint), intConstants[5]);
            final TileObject firstPedestal = TileObjects.getNearest(firstPedestalPredicate);

            if (isNull(firstPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[65]];
                Movement.walkTo(firstPedestalPoint);
                return;
            }

            if (isNotNull(firstPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[66]];
                firstPedestal.interact(stringConstants[intConstants[67]]);
                return;
            }
        }

        if (isNonZero(secondStationArea.contains(Players.getLocal().getWorldLocation()
                )
                ? 1
                : 0)) {
            final WorldPoint secondPedestalPoint = new WorldPoint(intConstants[21], intConstants[22], intConstants[0]);
            final Predicate<TileObject> secondPedestalPredicate = object -> isNonZero(
                            object.getName().contains(stringConstants[intConstants[85]])
                                    ? 1
                                    : 0) && isAtMost(object.getWorldLocation()
                            .distanceTo(secondPedestalPoint), intConstants[7]);
            final TileObject secondPedestal = TileObjects.getNearest(secondPedestalPredicate);

            if (isNull(secondPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[68]];
                Movement.walkTo(secondPedestalPoint);
                return;
            }

            if (isNotNull(secondPedestal)) {
                SquireMoonsOfPeril.status = stringConstants[intConstants[69]];
                secondPedestal.interact(stringConstants[intConstants[70]]);
                return;
            }
        }

        if (isNonZero(supplyArea.contains(Players.getLocal().getWorldLocation()
                )
                ? 1
                : 0)) {
            if (isZero(Inventory.isFull()
                    ? 1
                    : 0)) {
                if (!isNonZero(Inventory.contains(stringConstants[intConstants[71]])
                        ? 1
                        : 0) || isPositive(Inventory.getFreeSlots())) {
                    if (isZero(Inventory.contains(intConstants[72])
                            ? 1
                            : 0)) {
                        if (isGreaterThan(Players.getLocal().getWorldLocation().distanceTo(refillPoint)
                                , intConstants[9])) {
                            SquireMoonsOfPeril.status = stringConstants[intConstants[73]];
                            Movement.walkTo(refillPoint);
                            return;
                        } else if (isAtMost(Players.getLocal().getWorldLocation().distanceTo(refillPoint)
                                , intConstants[9])) {
                            SquireMoonsOfPeril.status = stringConstants[intConstants[74]];
                            final TileObject supplyBarrel = TileObjects.getNearest(stringConstants[intConstants[75]]);
                            if (isNotNull(supplyBarrel)) {
                                supplyBarrel.interact(intConstants[1]);
                                return;
                            }
                        }
                    }

                    if (isNonZero(Inventory.contains(intConstants[72])
                            ? 1
                            : 0)) {
                        if (isGreaterThan(Players.getLocal().getWorldLocation().distanceTo(altPoint)
                                , intConstants[9])) {
                            SquireMoonsOfPeril.status = stringConstants[intConstants[76]];
                            Movement.walkTo(altPoint);
                            return;
                        } else if (isAtMost(Players.getLocal().getWorldLocation().distanceTo(altPoint)
                                , intConstants[9])) {
                            final Predicate<TileObject> almostHolyBarrelPredicate = object -> isNonZero(object.getName().contains(stringConstants[intConstants[8]])
                                    ? 1
                                    : 0) && isNonZero(object.hasAction(stringConstants[intConstants[84]])
                                    ? 1
                                    : 0);
                            final TileObject almostHolyBarrel = TileObjects.getNearest(almostHolyBarrelPredicate);
                            if (isNotNull(almostHolyBarrel)) {
                                interactCount = intConstants[0];
                                SquireMoonsOfPeril.status = stringConstants[intConstants[77]];
                                almostHolyBarrel.interact(stringConstants[intConstants[78]]);
                                return;
                            }
                        }
                    }
                }
            }

            if (isNonZero(Inventory.isFull()
                    ? 1
                    : 0)) {
                if (isNonZero(Inventory.contains(stringConstants[intConstants[79]])
                        ? 1
                        : 0)) {
                    if (isGreaterThan(Players.getLocal().getWorldLocation().distanceTo(refillPoint)
                            , intConstants[9])) {
                        lastActionTime = System.currentTimeMillis() + SkillUtils.randomBetween(intConstants[46], intConstants[47]);
                        SquireMoonsOfPeril.status = stringConstants[intConstants[80]];
                        Movement.walkTo(refillPoint);
                        return;
                    } else if (isAtMost(Players.getLocal().getWorldLocation().distanceTo(refillPoint)
                            , intConstants[9])) {
                        SquireMoonsOfPeril.status = stringConstants[intConstants[81]];
                        if (System.currentTimeMillis() >= lastActionTime) {
                            interactCount = intConstants[0];
                            lastActionTime = System.currentTimeMillis() + SkillUtils.randomBetween(intConstants[46], intConstants[47]);
                        }
                        final TileObject goldBarrel = TileObjects.getNearest(stringConstants[intConstants[82]]);
                        if (isNotNull(goldBarrel) && isLessThan(interactCount, intConstants[3])) {
                            goldBarrel.interact(stringConstants[intConstants[83]]);
                            interactCount++;
                            return;
                        }
                    }
                }
            }
        }
    }

    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = intConstants[0];

        for (char ch : input.toCharArray()) {
            decrypted.append((char) (ch ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return String.valueOf(decrypted);
    }


    private static String decryptWithDigest(String encryptedCommand, String hmacKey) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(hmacKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedCommand.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedCommand, String hmacKey) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(hmacKey.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedCommand.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(final Object object) {
        return (object == null ? intConstants[0] : intConstants[1]) != intConstants[0];
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isZero(final int n) {
        return (n != 0 ? intConstants[0] : intConstants[1])!= 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

}
