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
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Animation;
import net.runelite.api.DynamicObject;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Blood moon")
public class BloodMoonTask extends Task
{
    WorldArea area = new WorldArea(constants[0], constants[1], constants[2], constants[3], constants[4]);
    List<WorldPoint> firstSafeTiles;
    List<WorldPoint> secondSafeTiles;
    List<WorldPoint> thirdSafeTiles;
    List<WorldPoint> fourthSafeTiles;
    List<WorldPoint> fifthSafeTiles;
    List<WorldPoint> sixthSafeTiles;
    List<WorldPoint> seventhSafeTiles;
    List<WorldPoint> eighthSafeTiles;
    private static String[] decodedStrings;

    static {
        initConstants();
        initStrings();
    }

    private static String decryptAes(String cipherText, String keyText) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[11], keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        decodedStrings = new String[constants[46]];
        decodedStrings[constants[4]] = xorDecode("", "");
        decodedStrings[constants[8]] = xorDecode("", "");
        decodedStrings[constants[11]] = decryptDes("", "");
        decodedStrings[constants[12]] = decryptDes("", "");
        decodedStrings[constants[5]] = decryptDes("", "");
        decodedStrings[constants[26]] = decryptDes("", "");
        decodedStrings[constants[27]] = xorDecode("", "");
        decodedStrings[constants[29]] = xorDecode("", "");
        decodedStrings[constants[30]] = decryptDes("", "");
        decodedStrings[constants[32]] = xorDecode("", "");
        decodedStrings[constants[33]] = decryptDes("", "");
        decodedStrings[constants[34]] = decryptAes("", "");
        decodedStrings[constants[37]] = decryptDes("", "");
        decodedStrings[constants[38]] = xorDecode("", "");
        decodedStrings[constants[39]] = decryptAes("", "");
        decodedStrings[constants[41]] = decryptDes("", "");
        decodedStrings[constants[42]] = xorDecode("", "");
        decodedStrings[constants[43]] = decryptDes("", "");
        decodedStrings[constants[44]] = decryptDes("", "");
    }

    // Table of integer constants (coordinates, ids, indices) used by the task
    private static void initConstants() {
        constants = new int[47];
        constants[0] = 1371;
        constants[1] = 9610;
        constants[2] = 38;
        constants[3] = 44;
        constants[4] = 0;
        constants[5] = 4;
        constants[6] = 1396;
        constants[7] = 9631;
        constants[8] = 1;
        constants[9] = 1395;
        constants[10] = 9630;
        constants[11] = 2;
        constants[12] = 3;
        constants[13] = 1394;
        constants[14] = 9629;
        constants[15] = 1393;
        constants[16] = 9628;
        constants[17] = 1391;
        constants[18] = 1390;
        constants[19] = 1389;
        constants[20] = 1388;
        constants[21] = 9634;
        constants[22] = 9633;
        constants[23] = 9636;
        constants[24] = 9635;
        constants[25] = 51046;
        constants[26] = 5;
        constants[27] = 6;
        constants[28] = 13011;
        constants[29] = 7;
        constants[30] = 8;
        constants[31] = 22324;
        constants[32] = 9;
        constants[33] = 10;
        constants[34] = 11;
        constants[35] = 13021;
        constants[36] = 10966;
        constants[37] = 12;
        constants[38] = 13;
        constants[39] = 14;
        constants[40] = -1;
        constants[41] = 15;
        constants[42] = 16;
        constants[43] = 17;
        constants[44] = 18;
        constants[45] = 13015;
        constants[46] = 19;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[4];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = constants[4];
        while (isLessThan(index, length)) {
            char ch = chars[index];
            int i = (int)ch ^ (int)keyChars[keyIndex % keyChars.length];
            builder.append((char)i);
            keyIndex++;
            index++;
        }
        return String.valueOf(builder);
    }

    private Set<WorldPoint> getObjectTiles() {
        Set<WorldPoint> set = new HashSet<>();
        TileObjects.getAll(constants[25]).forEach(object -> {
            set.add(object.getWorldLocation());
        });
        return set;
    }

    private static boolean isNonPositive(int i) {
        return i <= 0;
    }

    private static String decryptDes(String cipherText, String keyText) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, constants[30]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[11], keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getAnimationId(TileObject object) {
        GameObject gameObject = (GameObject)object;
        if (isNull(gameObject)) return constants[40];
        if (!(gameObject.getRenderable() instanceof DynamicObject)) return constants[40];
        Animation animation = ((DynamicObject)gameObject.getRenderable()).getAnimation();
        if (isNull(animation)) return constants[40];
        return animation.getId();
    }

    private final SquireMoonsOfPerilConfig config;
    private long counter;

    // True when the tile and the local player are in the same safe-tile group
    private boolean isOnSafeTile(WorldPoint tile) {
        for (List<WorldPoint> list : Arrays.asList(firstSafeTiles, secondSafeTiles, thirdSafeTiles, fourthSafeTiles, fifthSafeTiles, sixthSafeTiles,
                seventhSafeTiles, eighthSafeTiles)) {
            if (!list.contains(tile)) continue;
            if (list.contains(Players.getLocal().getWorldLocation())) return constants[8] != 0;
        }
        return constants[4] != 0;
    }

    private static boolean isNull(Object o1) {
        return o1 == null;
    }

    protected boolean isInArea(WorldPoint tile)
    {
        return area.contains(tile);
    }

    private static boolean isNotNull(Object o1) {
        return o1 != null;
    }

    @Inject
    public BloodMoonTask(SquireMoonsOfPerilConfig config)
    {
        WorldPoint[] firstTiles = new WorldPoint[constants[5]];
        firstTiles[constants[4]] = new WorldPoint(constants[6], constants[7], constants[4]);
        firstTiles[constants[8]] = new WorldPoint(constants[9], constants[10], constants[4]);
        firstTiles[constants[11]] = new WorldPoint(constants[6], constants[10], constants[4]);
        firstTiles[constants[12]] = new WorldPoint(constants[9], constants[7], constants[4]);
        this.firstSafeTiles = Arrays.asList(firstTiles);
        WorldPoint[] secondTiles = new WorldPoint[constants[5]];
        secondTiles[constants[4]] = new WorldPoint(constants[13], constants[14], constants[4]);
        secondTiles[constants[8]] = new WorldPoint(constants[15], constants[16], constants[4]);
        secondTiles[constants[11]] = new WorldPoint(constants[13], constants[16], constants[4]);
        secondTiles[constants[12]] = new WorldPoint(constants[15], constants[14], constants[4]);
        this.secondSafeTiles = Arrays.asList(secondTiles);
        WorldPoint[] thirdTiles = new WorldPoint[constants[5]];
        thirdTiles[constants[4]] = new WorldPoint(constants[17], constants[14], constants[4]);
        thirdTiles[constants[8]] = new WorldPoint(constants[18], constants[16], constants[4]);
        thirdTiles[constants[11]] = new WorldPoint(constants[17], constants[16], constants[4]);
        thirdTiles[constants[12]] = new WorldPoint(constants[18], constants[14], constants[4]);
        this.thirdSafeTiles = Arrays.asList(thirdTiles);
        WorldPoint[] fourthTiles = new WorldPoint[constants[5]];
        fourthTiles[constants[4]] = new WorldPoint(constants[19], constants[7], constants[4]);
        fourthTiles[constants[8]] = new WorldPoint(constants[20], constants[10], constants[4]);
        fourthTiles[constants[11]] = new WorldPoint(constants[19], constants[10], constants[4]);
        fourthTiles[constants[12]] = new WorldPoint(constants[20], constants[7], constants[4]);
        this.fourthSafeTiles = Arrays.asList(fourthTiles);
        WorldPoint[] fifthTiles = new WorldPoint[constants[5]];
        fifthTiles[constants[4]] = new WorldPoint(constants[19], constants[21], constants[4]);
        fifthTiles[constants[8]] = new WorldPoint(constants[20], constants[22], constants[4]);
        fifthTiles[constants[11]] = new WorldPoint(constants[19], constants[22], constants[4]);
        fifthTiles[constants[12]] = new WorldPoint(constants[20], constants[21], constants[4]);
        this.fifthSafeTiles = Arrays.asList(fifthTiles);
        WorldPoint[] sixthTiles = new WorldPoint[constants[5]];
        sixthTiles[constants[4]] = new WorldPoint(constants[17], constants[23], constants[4]);
        sixthTiles[constants[8]] = new WorldPoint(constants[18], constants[24], constants[4]);
        sixthTiles[constants[11]] = new WorldPoint(constants[17], constants[24], constants[4]);
        sixthTiles[constants[12]] = new WorldPoint(constants[18], constants[23], constants[4]);
        this.sixthSafeTiles = Arrays.asList(sixthTiles);
        WorldPoint[] seventhTiles = new WorldPoint[constants[5]];
        seventhTiles[constants[4]] = new WorldPoint(constants[13], constants[23], constants[4]);
        seventhTiles[constants[8]] = new WorldPoint(constants[15], constants[24], constants[4]);
        seventhTiles[constants[11]] = new WorldPoint(constants[13], constants[24], constants[4]);
        seventhTiles[constants[12]] = new WorldPoint(constants[15], constants[23], constants[4]);
        this.seventhSafeTiles = Arrays.asList(seventhTiles);
        WorldPoint[] eighthTiles = new WorldPoint[constants[5]];
        eighthTiles[constants[4]] = new WorldPoint(constants[6], constants[21], constants[4]);
        eighthTiles[constants[8]] = new WorldPoint(constants[9], constants[22], constants[4]);
        eighthTiles[constants[11]] = new WorldPoint(constants[6], constants[22], constants[4]);
        eighthTiles[constants[12]] = new WorldPoint(constants[9], constants[21], constants[4]);
        this.eighthSafeTiles = Arrays.asList(eighthTiles);
        this.config = config;
    }

    public EquipmentSetup getGearSetup()
    {
        return config.bloodMoonGear().selected(EquipmentSetup.class);
    }

    public boolean run()
    {
        if (!isInArea(Players.getLocal().getWorldLocation())) return constants[4] != 0;
        if (!getGearSetup().isFullyEquipped()) {
            if (Inventory.isFull()) {
                if (Inventory.contains(decodedStrings[constants[4]])) {
                    if (isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD))) {
                        if (isNonPositive(getGearSetup().get(EquipmentInventorySlot.SHIELD)))
                            Inventory.getFirst(decodedStrings[constants[8]]).interact(decodedStrings[constants[11]]);
                    }
                }
            }
            getGearSetup().swap();
        }
        NPC redMoon = NPCs.getNearest(npc -> (isEqual(npc.getId(), constants[35]) && isInArea(npc.getWorldLocation())));
        NPC blueMoon = NPCs.getNearest(npc -> (isEqual(npc.getId(), constants[45]) && isInArea(npc.getWorldLocation())));
        TileObject spindle = TileObjects.getNearest(constants[25]);
        if (!Inventory.contains(decodedStrings[constants[12]])) {
            if (isNull(redMoon)) if (isNull(spindle)) if (Combat.getHealthPercent() < 40.0) {
                SquireMoonsOfPeril.status = decodedStrings[constants[5]];
                TileObject altar = TileObjects.getNearest(object -> {
                    if (object.getName().contains(decodedStrings[constants[43]])) return ((object.hasAction(decodedStrings[constants[44]]) ? constants[8]: constants[4]) & 1) != 0;
                    return (constants[4] & constants[8]) != 0;
                });
                if (isNotNull(altar)) {
                    altar.interact(decodedStrings[constants[26]]);
                    return constants[4] != 0;
                }
            }
        }
        if (isNull(redMoon) && isNotNull(blueMoon)) {
            if (!isOnSafeTile(blueMoon.getWorldLocation())) {
                SquireMoonsOfPeril.status = decodedStrings[constants[27]];
                Movement.setDestination(blueMoon.getWorldLocation());
                return constants[4] != 0;
            }
            int redMoonId = constants[28];
            if (isOnSafeTile(blueMoon.getWorldLocation())) {
                NPC redMoons = NPCs.getNearest(redMoonId);
                if (isNotNull(redMoons)) {
                    SquireMoonsOfPeril.status = decodedStrings[constants[29]];
                    if (SkillUtils.canBoostAttack()) {
                        if (Inventory.contains(item -> item.getName().contains(decodedStrings[constants[42]]))) {
                            Inventory.getFirst(item -> item.getName().contains(decodedStrings[constants[41]])).interact(decodedStrings[constants[30]]);
                            return constants[4] != 0;
                        }
                    }
                    if (Equipment.contains(constants[31])) {
                        if (isNotSame(Combat.getAttackStyle(), Combat.AttackStyle.THIRD)) {
                            Combat.setAttackStyle(Combat.AttackStyle.THIRD);
                            return constants[4] != 0;
                        }
                    }
                    redMoons.interact(decodedStrings[constants[32]]);
                    return constants[8] != 0;
                }
            }
        }
        if (isNull(redMoon)) {
            if (isNotNull(spindle)) {
                // Nearest walkable tile around the player that is not occupied by one of the objects
                Set<WorldPoint> objects = getObjectTiles();
                WorldPoint nearestTile = Players.getLocal().getWorldLocation().createWorldArea(constants[27]).toWorldPointList().stream().filter(tile -> {
                    if (Reachable.isWalkable(tile)) return !objects.contains(tile);
                    return constants[4] != 0;
                }).min(Comparator.comparingInt(tile -> tile.distanceTo(Players.getLocal().getWorldLocation()))).orElse(null);
                if (!objects.isEmpty() && isNotNull(nearestTile)) {
                    SquireMoonsOfPeril.status = decodedStrings[constants[33]];
                    Movement.setDestination(nearestTile);
                    return constants[4] != 0;
                }
            }
        }
        if (isNotNull(redMoon) && isNotNull(blueMoon)) {
            if (!isOnSafeTile(blueMoon.getWorldLocation())) {
                SquireMoonsOfPeril.status = decodedStrings[constants[34]];
                Movement.setDestination(blueMoon.getWorldLocation());
                return constants[4] != 0;
            }
            if (isOnSafeTile(blueMoon.getWorldLocation())) {
                NPC redMoons = NPCs.getNearest(constants[35]);
                TileObject spindles = TileObjects.getNearest(constants[25]);
                if (isNotNull(spindles)) {
                    // Count how often the object shows this animation; after three, walk onto it
                    if (isEqual(getAnimationId(spindles), constants[36])) {
                        this.counter += constants[8];
                    }
                    if (this.counter >= 3L) {
                        TileObject spindleTile = TileObjects.getNearest(constants[25]);
                        if (isNotNull(spindleTile)) {
                            SquireMoonsOfPeril.status = decodedStrings[constants[37]];
                            Movement.setDestination(spindleTile.getWorldLocation());
                            Time.sleepTicks(constants[8]);
                            this.counter = constants[4];
                            return constants[8] != 0;
                        }
                    }
                }
                if (isNotNull(redMoons)) {
                    SquireMoonsOfPeril.status = decodedStrings[constants[38]];
                    redMoons.interact(decodedStrings[constants[39]]);
                    return constants[8] != 0;
                }
            }
        }
        return constants[8] != 0;
    }

    private static boolean isNotSame(Object o1, Object o2) {
        return o1 != o2;
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static int[] constants;
}
