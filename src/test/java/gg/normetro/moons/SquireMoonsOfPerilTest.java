package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.moons.bluemoon.NpcHighlightOverlay;
import gg.normetro.moons.overlay.MoonsInfoBox;

import java.util.List;

import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

class SquireMoonsOfPerilTest
{
    @Test
    void startRunsEveryTaskEachTickInPriorityOrderAndCountsClaimedRuns()
    {
        // In the deposit area with its widget open, and low enough to eat: two tasks act.
        PluginHarness harness = new PluginHarness(1500, 9580, 0);
        harness.world.getOpenWidgets().add(new Widget(868, 20));
        harness.world.getSkills().put(Skill.HITPOINTS, new int[]{100, 40});
        harness.start();
        // startUp adds the info box before the highlight, which fixes indexes 0 and 1.
        assertEquals(2, harness.overlays.getOverlays().size());
        assertTrue(harness.overlays.getOverlays().get(0) instanceof MoonsInfoBox);
        assertTrue(harness.overlays.getOverlays().get(1) instanceof NpcHighlightOverlay);

        // PrayFlick acts too, but detailText keeps the last acting task, and Deposit and exit
        // comes after it in priority order.
        assertEquals(List.of("disable all prayers", "widget 868/20: null"), harness.tick());
        assertEquals("Deposit and exit", SquireMoonsOfPeril.detailText);

        List.of(9858, 9859, 9860).forEach(varbit -> harness.world.getVarbits().put(varbit, 1));
        // The first tick with all three at 1 only records the waiting state.
        harness.tick();
        assertEquals(0, SquireMoonsOfPeril.count);
        harness.world.getVarbits().put(9859, 0);
        harness.tick();
        // The second tick after the drop adds nothing: only the tick of the change counts.
        harness.tick();
        assertEquals(1, SquireMoonsOfPeril.count);

        // Stopped while the chest waits, started again once it is claimed: this start saw no run.
        harness.world.getVarbits().put(9859, 1);
        harness.tick();
        harness.plugin.shutDown();
        harness.plugin.startUp();
        harness.world.getVarbits().put(9859, 0);
        harness.tick();
        assertEquals(0, SquireMoonsOfPeril.count);

        harness.plugin.shutDown();
        assertTrue(harness.overlays.getOverlays().isEmpty());
    }

    @Test
    void configValueReachesTheTaskThatReadsIt()
    {
        PluginHarness harness = new PluginHarness(1000, 1000, 0).set("eatAtHpPercent", 70);
        harness.world.getSkills().put(Skill.HITPOINTS, new int[]{100, 60});
        harness.start().tick();
        assertEquals("PrayFlick", SquireMoonsOfPeril.detailText);
    }

    @Test
    void startResetsWhatTheLastRunLeft()
    {
        // Left over as a previous run would leave them, to show that startUp resets both.
        SquireMoonsOfPeril.count = 4;
        SquireMoonsOfPeril.detailText = "Blue moon";
        new PluginHarness(1000, 1000, 0).start();
        assertEquals(0, SquireMoonsOfPeril.count);
        assertNull(SquireMoonsOfPeril.detailText);
    }
}
