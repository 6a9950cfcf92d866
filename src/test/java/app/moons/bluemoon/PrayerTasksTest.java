package app.moons.bluemoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.moons.PluginHarness;
import gg.normetro.moons.SquireMoonsOfPeril;

import java.util.List;

import net.runelite.api.Skill;

import org.junit.jupiter.api.Test;

class PrayerTasksTest
{
    private static PluginHarness hitpoints(int boosted)
    {
        PluginHarness harness = new PluginHarness(1000, 1000, 0);
        // The array holds level then boosted level, so 40 of 100 is 40%, under the default 50.
        harness.world.getSkills().put(Skill.HITPOINTS, new int[]{100, boosted});
        return harness.start();
    }

    @Test
    void prayFlickActsOnlyBelowTheEatThreshold()
    {
        hitpoints(40).tick();
        assertEquals("PrayFlick", SquireMoonsOfPeril.detailText);
        hitpoints(60).tick();
        // No task acts, so detailText keeps the null that startUp set.
        assertNull(SquireMoonsOfPeril.detailText);
    }

    @Test
    void prayFlick2FlicksOffensivePrayersInEachBossAreaWhilePointsLast()
    {
        String flick = "flick [CLARITY_OF_THOUGHT, IMPROVED_REFLEXES, INCREDIBLE_REFLEXES, CHIVALRY, PIETY]";
        for (int[] tile : new int[][]{{1380, 9620}, {1480, 9620}, {1430, 9670}})
        {
            PluginHarness harness = new PluginHarness(tile[0], tile[1], 0);
            // The boss area flicks the listed prayers while 12 points remain.
            harness.world.getSkills().put(Skill.PRAYER, new int[]{70, 12});
            assertEquals(List.of(flick), harness.start().tick());
        }

        PluginHarness noPoints = new PluginHarness(1430, 9670, 0);
        noPoints.world.getSkills().put(Skill.PRAYER, new int[]{70, 0});
        // With no points, nothing is logged, not even a disable.
        assertEquals(List.of(), noPoints.start().tick());

        assertEquals(List.of("disable all prayers"), new PluginHarness(1000, 1000, 0).start().tick());
    }
}
