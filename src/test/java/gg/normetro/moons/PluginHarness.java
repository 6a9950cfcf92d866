package gg.normetro.moons;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.StandInHost;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/** A fresh stand-in world, and the plugin started on it the way the host starts it. */
public class PluginHarness
{
    public final Client world = new Client();
    public final ConfigManager config = new ConfigManager();
    public final OverlayManager overlays = new OverlayManager();
    public final EventBus eventBus = new EventBus();
    public SquireMoonsOfPeril plugin;

    public PluginHarness(int x, int y, int plane)
    {
        // Each new harness replaces the static client, so a test that builds two harnesses reads
        // the last one's world.
        Static.setClient(world);
        world.getLocalPlayer().setWorldLocation(new WorldPoint(x, y, plane));
    }

    public PluginHarness npc(int id, int x, int y, int animation, boolean moving)
    {
        // NPCs are always placed on plane 0, whatever the player's plane.
        world.getNpcs().add(new NPC(id, new WorldPoint(x, y, 0), animation, moving));
        return this;
    }

    public PluginHarness set(String key, Object value)
    {
        config.setConfiguration("squiremoonsofperil", key, value);
        return this;
    }

    public PluginHarness start()
    {
        plugin = StandInHost.start(config, overlays, eventBus);
        return this;
    }

    public List<String> tick()
    {
        int before = world.getActionLog().size();
        eventBus.post(new GameTick());
        // Only the actions logged during this tick are returned, copied so later ticks cannot
        // change the list.
        return List.copyOf(world.getActionLog().subList(before, world.getActionLog().size()));
    }

    public static String walk(int x, int y, int plane)
    {
        return "walk to " + new WorldPoint(x, y, plane);
    }

    public static String destination(int x, int y)
    {
        // Always on plane 0.
        return "set destination " + new WorldPoint(x, y, 0);
    }
}
