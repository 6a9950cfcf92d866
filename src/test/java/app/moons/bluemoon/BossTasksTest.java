package app.moons.bluemoon;

import static gg.normetro.moons.PluginHarness.destination;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.moons.PluginHarness;
import gg.normetro.moons.SquireMoonsOfPeril;

import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

class BossTasksTest
{
    @Test
    void blueMoonWalksToTheMarkedTileThenAttacks()
    {
        // The first tick sets a destination on marker 13015's tile, and the second attacks 13013.
        PluginHarness harness = new PluginHarness(1432, 9674, 0).npc(13015, 1441, 9683, -1, false)
                .npc(13013, 1444, 9687, -1, false).start();
        assertTrue(harness.tick().contains(destination(1441, 9683)));
        assertTrue(harness.tick().contains("NPC 13013 at " + new WorldPoint(1444, 9687, 0) + ": null"));
        assertEquals("Blue moon", SquireMoonsOfPeril.detailText);

        // A marker that stands on none of the eight tiles leaves the fight to the rest of the task.
        assertTrue(new PluginHarness(1432, 9674, 0).npc(13015, 1450, 9690, -1, false)
                .npc(13025, 1436, 9670, 11031, false).start().tick()
                .contains("NPC 13025 at " + new WorldPoint(1436, 9670, 0) + ": "));
    }

    @Test
    void blueMoonDodgesToTheNearestWalkableUnmarkedTile()
    {
        // The dodge must come out the same with or without graphic 2770 on the player.
        for (boolean warned : new boolean[] {true, false})
        {
            blueMoonDodges(warned);
        }
    }

    private static void blueMoonDodges(boolean warned)
    {
        PluginHarness harness = new PluginHarness(1430, 9670, 0).npc(13025, 1436, 9670, 11031, false);
        WorldPoint player = harness.world.getLocalPlayer().getWorldLocation();
        if (warned)
        {
            harness.world.getGraphicsObjects().add(new GraphicsObject(2770, player));
        }
        // Tiles within 1 of the player get graphic 2771, and every other tile except (1432, 9670)
        // is blocked. That leaves (1432, 9670), two tiles east, as the only walkable unmarked
        // tile.
        for (WorldPoint tile : player.createWorldArea(2).toWorldPointList())
        {
            if (tile.distanceTo(player) <= 1)
            {
                harness.world.getGraphicsObjects().add(new GraphicsObject(2771, tile));
            }
            else if (!tile.equals(new WorldPoint(1432, 9670, 0)))
            {
                harness.world.getBlockedTiles().add(tile);
            }
        }
        harness.start();
        // The dodge is expected on the second tick, not the first.
        assertFalse(harness.tick().stream().anyMatch(action -> action.startsWith("set destination")));
        assertTrue(harness.tick().contains(destination(1432, 9670)));
    }

    @Test
    void eclipseSwitchesToTheSecondStyleThenAttacks()
    {
        PluginHarness harness = new PluginHarness(1486, 9635, 0).npc(13015, 1487, 9636, -1, false)
                .npc(13012, 1488, 9645, -1, false);
        harness.world.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(22324, "Staff", 1));
        harness.start();
        // With a weapon worn, the style switch comes one tick before the attack.
        assertTrue(harness.tick().contains("attack style SECOND"));
        assertTrue(harness.tick().contains("NPC 13012 at " + new WorldPoint(1488, 9645, 0) + ": "));
        assertEquals("Eclipse moon", SquireMoonsOfPeril.detailText);
    }

    @Test
    void eclipseLeadsTheMovingMoonByOneTileAlongItsEdge()
    {
        // A moving 13020 at (1487, 9628) gives (1486, 9628), one tile west. At (1491, 9631) it
        // gives (1491, 9630), one tile south.
        assertTrue(new PluginHarness(1480, 9620, 0).npc(13020, 1487, 9628, -1, true).start().tick()
                .contains(destination(1486, 9628)));
        assertTrue(new PluginHarness(1480, 9620, 0).npc(13020, 1491, 9631, -1, true).start().tick()
                .contains(destination(1491, 9630)));
    }

    @Test
    void eclipseWalksFromTheWaitingTileToTheRecordedTile()
    {
        // The destination is the tile of 13012, (1495, 9640), not the player's own tile.
        PluginHarness harness = new PluginHarness(1488, 9632, 0).npc(13012, 1495, 9640, -1, false);
        assertTrue(harness.start().tick().contains(destination(1495, 9640)));
    }

    @Test
    void bloodMoonSwapsGearAndAttacksFromTheBlueMoonsSafeTileGroup()
    {
        // The player stands on another tile of the blue moon's group of four.
        PluginHarness harness = new PluginHarness(1395, 9630, 0).npc(13015, 1396, 9631, -1, false)
                .npc(13011, 1390, 9640, -1, false)
                .set("bloodMoonGear", new EquipmentSelection(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 22324))));
        harness.world.addInventoryItem(new Item(22324, "Lance", 1));
        harness.start();
        // The exact lists pin the order: the empty flick first, then the gear swap, then style
        // THIRD.
        assertEquals(List.of("flick []", "equip WEAPON item 22324 'Lance'", "attack style THIRD"), harness.tick());
        assertEquals(List.of("flick []", "NPC 13011 at " + new WorldPoint(1390, 9640, 0) + ": "), harness.tick());
        assertEquals("Blood moon", SquireMoonsOfPeril.detailText);

        // From (1394, 9629) the task walks onto the tile of marker 13015.
        assertTrue(new PluginHarness(1394, 9629, 0).npc(13015, 1396, 9631, -1, false).start().tick()
                .contains(destination(1396, 9631)));
    }

    @Test
    void bloodMoonStepsOffTheSpindlesAndOntoOneAfterItsThirdAnimation()
    {
        PluginHarness harness = new PluginHarness(1390, 9620, 0);
        // Every tile of the area except (1391, 9620) gets spindle 51046, so that tile is the only
        // spindle-free one.
        for (WorldPoint tile : new WorldPoint(1390, 9620, 0).createWorldArea(1).toWorldPointList())
        {
            if (!tile.equals(new WorldPoint(1391, 9620, 0)))
            {
                harness.world.getTileObjects().add(new GameObject(51046, "Spindle", tile, -1));
            }
        }
        assertTrue(harness.start().tick().contains(destination(1391, 9620)));

        PluginHarness spinning = new PluginHarness(1396, 9630, 0).npc(13021, 1390, 9640, -1, false)
                .npc(13015, 1396, 9631, -1, false);
        // This spindle plays animation 10966. The first two ticks attack 13021, and the third
        // moves onto the spindle.
        spinning.world.getTileObjects().add(new GameObject(51046, "Spindle", new WorldPoint(1385, 9625, 0), 10966));
        spinning.start();
        for (int seen = 1; seen < 3; seen++)
        {
            assertTrue(spinning.tick().contains("NPC 13021 at " + new WorldPoint(1390, 9640, 0) + ": null"));
        }
        assertTrue(spinning.tick().contains(destination(1385, 9625)));
    }
}
