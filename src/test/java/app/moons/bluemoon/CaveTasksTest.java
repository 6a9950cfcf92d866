package app.moons.bluemoon;

import static gg.normetro.moons.PluginHarness.walk;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.moons.PluginHarness;

import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.equipment.EquipmentSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Equipment;

import org.junit.jupiter.api.Test;

// Worlds without tile objects: the tasks' name filters match hidden strings, which come out null here.
class CaveTasksTest
{
    @Test
    void caveNavWalksTheAreasOfEachVarbitStage()
    {
        PluginHarness before = new PluginHarness(1480, 9700, 0);
        // The 28 sharks fill every inventory slot.
        for (int slot = 0; slot < 28; slot++)
        {
            before.world.addInventoryItem(new Item(385, "Shark", 1));
        }
        // Outside the boss areas the prayer task disables all prayers, so each list here begins
        // with that action.
        assertEquals(List.of("disable all prayers", walk(1509, 9675, 0)), before.start().tick());

        // The food counted for a boss matches a hidden name, so only a minimum of 0 lets the walk start.
        PluginHarness afterFirst = new PluginHarness(1370, 9560, 0).set("minimumBlueMoonFood", 0);
        // Only 9860 done gives (1348, 9591); 9860 and 9859 together give (1373, 9669).
        afterFirst.world.getVarbits().put(9860, 1);
        assertEquals(List.of("disable all prayers", walk(1348, 9591, 0)), afterFirst.start().tick());

        PluginHarness afterSecond = new PluginHarness(1380, 9700, 0).set("minimumBloodMoonFood", 0);
        afterSecond.world.getVarbits().putAll(Map.of(9860, 1, 9859, 1));
        assertEquals(List.of("disable all prayers", walk(1373, 9669, 0)), afterSecond.start().tick());
    }

    @Test
    void prepSuppliesWalksToEachStationOfItsArea()
    {
        // Each row holds area x, y and plane, then station x and y; the station is walked on the
        // row's plane.
        int[][] areaAndStation = {{1360, 9560, 0, 1348, 9591}, {1380, 9700, 0, 1390, 9677}, {1430, 9630, 1, 1456, 9648},
                {1480, 9700, 0, 1512, 9694}};
        for (int[] row : areaAndStation)
        {
            List<String> actions = new PluginHarness(row[0], row[1], row[2]).start().tick();
            assertTrue(actions.contains(walk(row[3], row[4], row[2])), actions::toString);
        }
    }

    @Test
    void prepSuppliesCountsTheBossAreasAsOutsideItsZone()
    {
        // The constructor alone sets the static client, which isOutsideZone reads without start.
        new PluginHarness(1430, 9670, 0);
        assertTrue(PrepSupplies.isOutsideZone());
        new PluginHarness(1360, 9560, 0);
        assertFalse(PrepSupplies.isOutsideZone());
    }

    @Test
    void waitingRoomSwapsIntoTheChosenGear()
    {
        PluginHarness harness = new PluginHarness(1440, 9655, 0)
                .set("blueMoonGear", new EquipmentSelection(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4151))));
        harness.world.addInventoryItem(new Item(4151, "Abyssal whip", 1));
        // Cave nav and prep supplies throw on the item first (its name is matched against a hidden string).
        assertEquals(List.of("disable all prayers", "equip WEAPON item 4151 'Abyssal whip'"), harness.start().tick());
        // equip updates the worn map that Equipment.fromSlot reads.
        assertEquals(4151, Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId());
        // Once the weapon is worn, the next tick equips nothing.
        assertFalse(harness.tick().stream().anyMatch(action -> action.startsWith("equip")));
    }

    @Test
    void claimChestWalksToTheChestOnlyWhileAllThreeMoonsAreDone()
    {
        PluginHarness done = new PluginHarness(1380, 9590, 0);
        done.world.getVarbits().putAll(Map.of(9858, 1, 9859, 1, 9860, 1));
        assertEquals(List.of("disable all prayers", walk(1355, 9540, 0)), done.start().tick());

        PluginHarness notDone = new PluginHarness(1380, 9590, 0);
        notDone.world.getVarbits().putAll(Map.of(9858, 1, 9859, 1));
        // With only two of the three varbits at 1, no walk to the chest.
        assertFalse(notDone.start().tick().contains(walk(1355, 9540, 0)));
    }

    @Test
    void depositUsesTheOpenWidgetOnceTheChestIsClaimed()
    {
        PluginHarness harness = new PluginHarness(1500, 9580, 0);
        harness.world.getOpenWidgets().add(new Widget(868, 20));
        harness.world.getVarbits().putAll(Map.of(9858, 1, 9859, 1, 9860, 1));
        // With all three varbits at 1 the widget is left alone; it is used once 9860 drops to 0.
        assertEquals(List.of("disable all prayers"), harness.start().tick());
        harness.world.getVarbits().put(9860, 0);
        assertEquals(List.of("disable all prayers", "widget 868/20: null"), harness.tick());
    }
}
