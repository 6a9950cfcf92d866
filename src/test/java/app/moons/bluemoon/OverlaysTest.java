package app.moons.bluemoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.moons.PluginHarness;
import gg.normetro.moons.overlay.MoonsInfoBox;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;

import org.junit.jupiter.api.Test;

class OverlaysTest
{
    @Test
    void npcHighlightOutlinesOnlyTheThreeMoons()
    {
        PluginHarness harness = new PluginHarness(1440, 9680, 0).npc(13020, 1436, 9680, -1, false)
                .npc(13015, 1440, 9683, -1, false).npc(13012, 1444, 9680, -1, false).npc(13013, 1440, 9677, -1, false)
                .start();
        BufferedImage image = new BufferedImage(Client.CANVAS_WIDTH, Client.CANVAS_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        // Index 1 is the NPC highlight, since startUp adds the info box first.
        harness.overlays.getOverlays().get(1).render(image.createGraphics());
        for (NPC npc : harness.world.getNpcs())
        {
            Polygon tile = Perspective.getCanvasTilePoly(harness.world, npc.getLocalLocation());
            // Only the first corner of each tile polygon is sampled; green there means outlined.
            boolean outlined = image.getRGB(tile.xpoints[0], tile.ypoints[0]) == Color.GREEN.getRGB();
            assertEquals(npc.getId() != 13013, outlined, "NPC " + npc.getId());
        }
    }

    @Test
    void infoBoxRatesPerHourOfTheTimeRun() throws InterruptedException
    {
        PluginHarness harness = new PluginHarness(1000, 1000, 0).start();
        MoonsInfoBox infoBox = (MoonsInfoBox) harness.overlays.getOverlays().get(0);
        // The sleep keeps elapsed time above zero, so the divisions below stay finite.
        Thread.sleep(5);
        long before = Duration.between(harness.plugin.getStarted(), Instant.now()).toMillis();
        double rate = infoBox.perHour(3);
        long after = Duration.between(harness.plugin.getStarted(), Instant.now()).toMillis();
        // The time perHour uses lies between before and after, so the rate lies between the two
        // bounds. For example, 3 in 10 ms gives 1,080,000 per hour.
        assertTrue(rate <= 3 * 3_600_000.0 / before && rate >= 3 * 3_600_000.0 / after, () -> "rate " + rate);
    }
}
