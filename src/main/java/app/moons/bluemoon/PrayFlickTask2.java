package app.moons.bluemoon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
        name = "PrayFlick",
        priority = Integer.MAX_VALUE - 1
)
public class PrayFlickTask2 extends Task {
    WorldArea secondaryArea;
    WorldArea prayerArea = new WorldArea(intConstants[0], intConstants[1], intConstants[2], intConstants[3], intConstants[4]);
    private final SquireMoonsOfPerilConfig config;
    WorldArea excludedArea;
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    @Inject
    public PrayFlickTask2(SquireMoonsOfPerilConfig config) {
        this.secondaryArea = new WorldArea(intConstants[5], intConstants[1], intConstants[6], intConstants[7], intConstants[4]);
        this.excludedArea = new WorldArea(intConstants[8], intConstants[9], intConstants[10], intConstants[6], intConstants[4]);
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!this.isInFlickZone(Players.getLocal().getWorldLocation())) {
            Prayers.disableAll();
            return intConstants[4] != 0;
        } else {
            List<Prayer> prayers = Prayers.getOffensive();
            if (isPositive(Prayers.getPoints())) {
                Prayers.flick(prayers);
            }

            return intConstants[11] != 0;
        }
    }

    // True when the point lies in any of the three areas.
    protected boolean isInFlickZone(WorldPoint player) {
        int result;
        if (!this.prayerArea.contains(player)) {
            if (!this.secondaryArea.contains(player)) {
                if (!this.excludedArea.contains(player)) {
                    result = intConstants[4];
                    return (result & 1) != 0;
                }
            }
        }

        result = intConstants[11];
        return (result & 1) != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[12];
        intConstants[0] = ~20992 & 22463;
        intConstants[1] = ~4676 & 14287;
        intConstants[2] = 124 ^ 90;
        intConstants[3] = 178 ^ 156;
        intConstants[4] = (132 + 38 - 160 + 157 ^ 28 + 32 - 22 + 108) & (120 + 26 - 0 + 32 ^ 51 + 42 - 36 + 78 ^ -" ".length());
        intConstants[5] = -(~7610 & 8126) & (~14496 & 16383);
        intConstants[6] = 98 + 39 - 56 + 67 ^ 136 + 169 - 179 + 51;
        intConstants[7] = 132 ^ 174;
        intConstants[8] = ~20564 & 21983;
        intConstants[9] = ~23040 & 32703;
        intConstants[10] = 211 ^ 170 ^ (216 ^ 136);
        intConstants[11] = " ".length();
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }
}
