package app.moons.bluemoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.Test;

class SkillUtilsTest
{
    @Test
    void randomBetweenStaysWithinTheBoundsInEitherOrder()
    {
        assertEquals(7, SkillUtils.randomBetween(7, 7));
        Set<Integer> adjacent = new HashSet<>();
        Set<Integer> swapped = new HashSet<>();
        for (int i = 0; i < 200; i++)
        {
            adjacent.add(SkillUtils.randomBetween(4, 5));
            swapped.add(SkillUtils.randomBetween(9, 6));
        }
        assertEquals(Set.of(4, 5), adjacent);
        // Swapped bounds still give 6 to 9 inclusive. The chance that 200 draws miss one of the
        // four values is about 4 × 0.75^200.
        assertEquals(Set.of(6, 7, 8, 9), swapped);
    }

    private static boolean canBoost(int herblore, int boostedAttack, int divineVarbit)
    {
        Client world = new Client();
        Static.setClient(world);
        world.getSkills().put(Skill.HERBLORE, new int[]{herblore, herblore});
        world.getSkills().put(Skill.ATTACK, new int[]{99, boostedAttack});
        world.getVarbits().put(8431, divineVarbit);
        return SkillUtils.canBoostAttack();
    }

    @Test
    void canBoostAttackFollowsTheHerbloreBands()
    {
        // Below 45: a tenth of Attack and 3, less 4.
        assertTrue(canBoost(44, 107, 10));
        // 99/10 = 9, 9 + 3 = 12, 99 + 12 − 4 = 107, so 107 passes and 108 fails.
        assertFalse(canBoost(44, 108, 10));
        // 45 to 69: 15 percent and 5, less 4.
        assertTrue(canBoost(45, 114, 10));
        // 99 × 0.15 = 14, 14 + 5 = 19, 99 + 19 − 4 = 114, so 115 fails.
        assertFalse(canBoost(69, 115, 10));
        // From 70, whenever varbit 8431 is at most 5; else only 4 below the level.
        assertTrue(canBoost(70, 120, 5));
        // 99 − 4 = 95.
        assertTrue(canBoost(70, 95, 6));
        assertFalse(canBoost(70, 96, 6));
    }

    @Test
    void hitpointsPercentIsBoostedOverLevel()
    {
        Client world = new Client();
        Static.setClient(world);
        world.getSkills().put(Skill.HITPOINTS, new int[]{80, 20});
        // 20 of 80 is 25.0.
        assertEquals(25.0, SkillUtils.getHitpointsPercent());
    }
}
