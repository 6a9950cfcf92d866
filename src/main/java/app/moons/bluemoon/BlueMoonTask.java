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

import net.runelite.api.EquipmentInventorySlot;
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
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Blue moon"
)
public class BlueMoonTask extends Task {
    private static String[] STRINGS;
    WorldArea southWestArea = new WorldArea(new WorldPoint(1438, 9676, 0),
            new WorldPoint(1439, 9677, 0));
    private final SquireMoonsOfPerilConfig config;
    private int waitCount;
    WorldArea eastUpperArea;
    WorldArea westUpperArea;
    WorldArea mainArea = new WorldArea(1419, 9663, 41, 37, 0);
    WorldArea westLowerArea;
    WorldArea southEastArea;
    WorldArea northWestArea;
    WorldArea northEastArea;
    WorldArea eastLowerArea;

    @Inject
    public BlueMoonTask(SquireMoonsOfPerilConfig config) {
        this.westLowerArea = new WorldArea(new WorldPoint(1436, 9678, 0),
                new WorldPoint(1437, 9679, 0));
        this.westUpperArea = new WorldArea(new WorldPoint(1436, 9681, 0),
                new WorldPoint(1437, 9682, 0));
        this.northWestArea = new WorldArea(new WorldPoint(1438, 9683, 0),
                new WorldPoint(1439, 9684, 0));
        this.northEastArea = new WorldArea(new WorldPoint(1441, 9683, 0),
                new WorldPoint(1442, 9684, 0));
        this.eastUpperArea = new WorldArea(new WorldPoint(1443, 9681, 0),
                new WorldPoint(1444, 9682, 0));
        this.eastLowerArea = new WorldArea(new WorldPoint(1443, 9678, 0),
                new WorldPoint(1444, 9679, 0));
        this.southEastArea = new WorldArea(new WorldPoint(1441, 9676, 0),
                new WorldPoint(1442, 9677, 0));
        this.config = config;
    }

    static {
        initStrings();
    }

    public boolean run() {
        if (!this.isInMainArea(Players.getLocal().getWorldLocation())) {
            return false;
        }
        if (!this.getGear().isFullyEquipped()) {
            if (Inventory.isFull()) {
                if (Inventory.contains(STRINGS[0])
                        && Equipment.fromSlot(EquipmentInventorySlot.SHIELD) != null
                        && this.getGear().get(EquipmentInventorySlot.SHIELD) <= 0) {
                    Inventory.getFirst(STRINGS[1]).interact(STRINGS[2]);
                }
            }

            this.getGear().swap();
        }

        NPC boss = NPCs.getNearest(npc -> npc.getId() == 13027 && this.isInMainArea(npc.getWorldLocation()));
        NPC attackingNpc = NPCs.getNearest(npc -> npc.getId() == 13025 && npc.getAnimation() == 11031);
        if (!Inventory.contains(STRINGS[3]) && boss == null && attackingNpc == null
                && Combat.getHealthPercent() < 40.0) {
            SquireMoonsOfPeril.status = STRINGS[4];
            TileObject supplies = TileObjects.getNearest(object -> object.getName().contains(STRINGS[21])
                    && object.hasAction(STRINGS[22]));
            if (supplies != null) {
                supplies.interact(STRINGS[5]);
                return false;
            }
        }

        NPC markerNpc = NPCs.getNearest(npc -> npc.getId() == 13015 && this.isInMainArea(npc.getWorldLocation()));
        if (markerNpc != null) {
            WorldArea markerArea = this.findContainingArea(markerNpc.getWorldLocation());
            if (markerArea != null && !markerArea.contains(Players.getLocal().getWorldLocation())) {
                SquireMoonsOfPeril.status = STRINGS[6];
                Movement.setDestination(markerNpc.getWorldLocation());
                return false;
            }

            if (markerArea != null && markerArea.contains(Players.getLocal().getWorldLocation())) {
                NPC target = NPCs.getNearest(13013);
                if (target != null) {
                    SquireMoonsOfPeril.status = STRINGS[7];
                    if (SkillUtils.canBoostAttack()
                            && Inventory.contains(item -> item.getName().contains(STRINGS[20]))) {
                        Inventory.getFirst(item -> item.getName().contains(STRINGS[19])).interact(STRINGS[8]);
                        return false;
                    }

                    target.interact(STRINGS[9]);
                    return true;
                }
            }
        }

        if (boss != null) {
            if (!Movement.isRunEnabled()) {
                Movement.toggleRun();
                return true;
            }
            TileObject bossObject = TileObjects.getNearest(object -> object.getName().contains(STRINGS[17])
                    && object.hasAction(STRINGS[18])
                    && this.isInMainArea(object.getWorldLocation()));
            if (bossObject != null) {
                SquireMoonsOfPeril.status = STRINGS[10];
                bossObject.interact(STRINGS[11]);
                return true;
            }
            if (bossObject == null) {
                WorldPoint waitPoint = new WorldPoint(1440, 9675, 0);
                if (Players.getLocal().getWorldLocation().distanceTo(waitPoint) > 4) {
                    WorldArea waitArea = new WorldArea(1438, 9676, 4, 3, 0);
                    SquireMoonsOfPeril.status = STRINGS[12];
                    Movement.setDestination(waitArea.getRandom());
                    return true;
                }
            }
        }

        if (attackingNpc != null) {
            Set<WorldPoint> dangerTiles = this.getGraphicsObjectPoints(2771);
            Set<WorldPoint> warningTiles = this.getGraphicsObjectPoints(2770);
            WorldPoint safeTile = Players.getLocal().getWorldLocation().createWorldArea(6)
                    .toWorldPointList().stream()
                    .filter(point -> Reachable.isWalkable(point) && !dangerTiles.contains(point))
                    .min(Comparator.comparingInt(point -> point.distanceTo(Players.getLocal().getWorldLocation())))
                    .orElse(null);
            if (!dangerTiles.isEmpty() && safeTile != null) {
                // Wait a couple of rounds before stepping off the marked tiles
                if (this.waitCount < 2) {
                    this.waitCount += 1;
                    Time.sleepTicks(1);
                    Time.sleep(300L);
                }

                if (this.waitCount >= 2) {
                    SquireMoonsOfPeril.status = STRINGS[13];
                    Movement.setDestination(safeTile);
                    this.waitCount = 0;
                    return false;
                }
            }

            if (dangerTiles.isEmpty() || warningTiles.isEmpty()) {
                if (dangerTiles.isEmpty()) {
                    this.waitCount = 0;
                }
                SquireMoonsOfPeril.status = STRINGS[14];
                attackingNpc.interact(STRINGS[15]);
                return true;
            }
        }

        if (attackingNpc == null) {
            Set<WorldPoint> dangerTiles = this.getGraphicsObjectPoints(2771);
            WorldPoint safeTile = Players.getLocal().getWorldLocation().createWorldArea(6)
                    .toWorldPointList().stream()
                    .filter(point -> Reachable.isWalkable(point) && !dangerTiles.contains(point))
                    .min(Comparator.comparingInt(point -> point.distanceTo(Players.getLocal().getWorldLocation())))
                    .orElse(null);
            if (!dangerTiles.isEmpty() && safeTile != null) {
                SquireMoonsOfPeril.status = STRINGS[16];
                Movement.setDestination(safeTile);
                this.waitCount = 0;
                return false;
            }
        }

        return true;
    }

    public EquipmentSetup getGear() {
        return this.config.blueMoonGear().selected(EquipmentSetup.class);
    }

    protected boolean isInMainArea(WorldPoint point) {
        return this.mainArea.contains(point);
    }

    // Tiles covered by graphics objects with the given id
    private Set<WorldPoint> getGraphicsObjectPoints(int id) {
        HashSet<WorldPoint> points = new HashSet<>();
        Static.getClient().getGraphicsObjects().forEach(object -> {
            if (object.getId() == id) {
                points.add(WorldPoint.fromLocal(Static.getClient(), object.getLocation()));
            }
        });
        return points;
    }

    // Encoded strings, decoded once when the class is loaded
    private static void initStrings() {
        STRINGS = new String[23];
        STRINGS[0] = decryptDes("", "");
        STRINGS[1] = decodeXorString("", "");
        STRINGS[2] = decodeXorString("", "");
        STRINGS[3] = decryptWithDigestKey("", "");
        STRINGS[4] = decryptDes("", "");
        STRINGS[5] = decryptDes("", "");
        STRINGS[6] = decryptWithDigestKey("", "");
        STRINGS[7] = decryptWithDigestKey("", "");
        STRINGS[8] = decryptDes("", "");
        STRINGS[9] = decryptWithDigestKey("", "");
        STRINGS[10] = decryptWithDigestKey("", "");
        STRINGS[11] = decryptDes("", "");
        STRINGS[12] = decryptDes("", "");
        STRINGS[13] = decryptDes("", "");
        STRINGS[14] = decodeXorString("", "");
        STRINGS[15] = decodeXorString("", "");
        STRINGS[16] = decryptWithDigestKey("", "");
        STRINGS[17] = decryptWithDigestKey("", "");
        STRINGS[18] = decryptDes("", "");
        STRINGS[19] = decryptWithDigestKey("", "");
        STRINGS[20] = decryptDes("", "");
        STRINGS[21] = decryptDes("", "");
        STRINGS[22] = decodeXorString("", "");
    }

    private static String decodeXorString(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;
        int i = 0;

        while (i < length) {
            char current = dataChars[i];
            builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }

        return String.valueOf(builder);
    }

    private static String decryptWithDigestKey(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private WorldArea findContainingArea(WorldPoint point) {
        List<WorldArea> areas = Arrays.asList(this.southWestArea, this.westLowerArea, this.westUpperArea, this.northWestArea,
                this.northEastArea, this.eastUpperArea, this.eastLowerArea, this.southEastArea);
        WorldArea found = null;
        int i = 0;

        while (i < areas.size()) {
            if (areas.get(i).contains(point)) {
                found = areas.get(i);
                break;
            }

            ++i;
        }

        return found;
    }
}
