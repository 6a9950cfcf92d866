package gg.normetro.moons;

import app.moons.bluemoon.BloodMoonTask;
import app.moons.bluemoon.BlueMoonTask;
import app.moons.bluemoon.CaveNavTask;
import app.moons.bluemoon.ClaimChestTask;
import app.moons.bluemoon.DepositAndExitTask;
import app.moons.bluemoon.EclipseMoonTask;
import app.moons.bluemoon.NpcHighlightOverlay;
import app.moons.bluemoon.PrayFlickTask;
import app.moons.bluemoon.PrayFlickTask2;
import app.moons.bluemoon.PrepSupplies;
import app.moons.bluemoon.WaitingRoomTask;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.overlay.MoonsInfoBox;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Singleton;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Vars;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs every task on each game tick, highest TaskDesc priority first. Run state sits in static
 * fields, which outlive any one plugin instance, so startUp resets them.
 */
@Singleton
public class SquireMoonsOfPeril extends Plugin
{
    private static final Logger log = LoggerFactory.getLogger(SquireMoonsOfPeril.class);
    /**
     * This is only the order in which tasks are injected. startUp re-sorts them by priority, and
     * List.sort is stable, so tasks of equal priority keep this order.
     */
    private static final List<Class<? extends Task>> TASKS = List.of(PrayFlickTask.class, PrayFlickTask2.class,
            CaveNavTask.class, PrepSupplies.class, WaitingRoomTask.class, BlueMoonTask.class, EclipseMoonTask.class,
            BloodMoonTask.class, ClaimChestTask.class, DepositAndExitTask.class);

    /**
     * detailText holds the name of the last task whose run returned true. It is not cleared on a
     * tick where no task acts.
     */
    public static String status;
    public static String detailText;
    public static int count;
    public static long startMillis;

    @Inject
    private Injector injector;
    @Inject
    private OverlayManager overlayManager;
    @Getter
    private Instant started;
    @Getter
    private boolean paintDisabled;
    private final List<Task> tasks = new ArrayList<>();
    private MoonsInfoBox infoBox;
    private NpcHighlightOverlay highlightOverlay;
    private boolean chestWaiting;

    @Provides
    SquireMoonsOfPerilConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireMoonsOfPerilConfig.class);
    }

    @Override
    public void startUp()
    {
        started = Instant.now();
        startMillis = System.currentTimeMillis();
        status = null;
        detailText = null;
        count = 0;
        // Cleared so that a chest left waiting before a restart is not counted when it is claimed
        // after the restart.
        chestWaiting = false;
        infoBox = injector.getInstance(MoonsInfoBox.class);
        highlightOverlay = injector.getInstance(NpcHighlightOverlay.class);
        overlayManager.add(infoBox);
        overlayManager.add(highlightOverlay);
        tasks.clear();
        TASKS.forEach(type -> tasks.add(injector.getInstance(type)));
        // Every task class needs a TaskDesc annotation. Without one, describe returns null and
        // this line throws while starting up.
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
    }

    @Override
    public void shutDown()
    {
        overlayManager.remove(infoBox);
        overlayManager.remove(highlightOverlay);
    }

    // One iteration a game tick: every task runs, since the prayer tasks act inside the boss areas too.
    @Subscribe
    public void onGameTick(GameTick tick)
    {
        // A run counts on the tick when the three varbits stop all being 1. For example, the
        // values 1,1,1 then 1,0,1 add one, and further ticks at 1,0,1 add nothing.
        boolean waiting = Vars.getBit(9858) == 1 && Vars.getBit(9859) == 1 && Vars.getBit(9860) == 1;
        if (chestWaiting && !waiting)
        {
            count++;
        }
        chestWaiting = waiting;
        // Tasks do not stop at the first one that acts, so detailText ends as the name of the last
        // acting task in priority order.
        for (Task task : tasks)
        {
            try
            {
                if (task.run())
                {
                    detailText = describe(task).name();
                }
            }
            catch (RuntimeException e)
            {
                // A task that throws is logged and skipped, and the tasks after it still run this
                // tick.
                log.warn("Task {} failed", describe(task).name(), e);
            }
        }
    }

    /**
     * Returns null for a class without the annotation.
     */
    private static TaskDesc describe(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
