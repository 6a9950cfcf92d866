package app.moons.bluemoon;

import java.util.concurrent.ThreadLocalRandom;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;

public class SkillUtils {
    private static int[] skillConstants;
    public static final ThreadLocalRandom random = ThreadLocalRandom.current();

    static {
        initIntConstants();
    }

    public static int randomBetween(int min, int max) {
        int distance = max - min;
        if (isZero(distance)) {
            return min;
        } else if (isEqual(Math.abs(distance), skillConstants[0])) {
            return ThreadLocalRandom.current().nextBoolean() ? min : max;
        } else {
            if (isNegative(distance)) {
                int temp = min;
                min = max;
                max = temp;
            }

            return min + ThreadLocalRandom.current().nextInt(max - min + skillConstants[0]);
        }
    }

    private static boolean isEqual(int value1, int value2) {
        return value1 == value2;
    }

    public static boolean canBoostAttack() {
        int herblore = Skills.getLevel(Skill.HERBLORE);
        int attack = Skills.getLevel(Skill.ATTACK);
        int attackBoost = skillConstants[1];
        if (isLessThan(herblore, skillConstants[2])) {
            attackBoost = (int) (attack * 0.1) + skillConstants[3];
        } else {
            if (isGreaterOrEqual(herblore, skillConstants[2]) && isLessThan(herblore, skillConstants[4])) {
                attackBoost = (int) (attack * 0.15) + skillConstants[5];
            }
        }

        if (isGreaterOrEqual(herblore, skillConstants[4]) && isLessOrEqual(Vars.getBit(skillConstants[6]), skillConstants[5])) {
            return skillConstants[0] != 0;
        } else {
            return isLessOrEqual(Skills.getBoostedLevel(Skill.ATTACK), Skills.getLevel(Skill.ATTACK) + attackBoost - skillConstants[7]) ? skillConstants[0] != 0 : skillConstants[1] != 0;
        }
    }

    private static boolean isLessThan(int value1, int value2) {
        return value1 < value2;
    }

    private static void initIntConstants() {
        skillConstants = new int[8];
        skillConstants[0] = " ".length();
        skillConstants[1] = (182 + 224 - 390 + 229 ^ 133 + 167 - 224 + 121) & ("  ".length() ^ (25 ^ 43) ^ -" ".length());
        skillConstants[2] = 109 ^ 78 ^ (125 ^ 115);
        skillConstants[3] = "   ".length();
        skillConstants[4] = 4 ^ 66;
        skillConstants[5] = 136 + 146 - 181 + 66 ^ 42 + 30 - -2 + 88;
        skillConstants[6] = -(~2526 & 8159) & (~2064 & 16127);
        skillConstants[7] = 133 ^ 173 ^ (157 ^ 177);
    }

    public static double getHitpointsPercent() {
        return (double) Skills.getBoostedLevel(Skill.HITPOINTS) / Skills.getLevel(Skill.HITPOINTS) * 100.0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLessOrEqual(int value1, int value2) {
        return value1 <= value2;
    }

    private static boolean isGreaterOrEqual(int value1, int value2) {
        return value1 >= value2;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

}
