// Stand-in of the game client (see README): loads a world file, starts the plugin as the client does, posts game
// ticks and prints what the plugin made the game do, then draws the plugin's overlays to a PNG.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.equipment.EquipmentSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.commons.Time;
import net.unethicalite.client.Static;

public class StandInHost
{
	public static void main(String[] args) throws Exception
	{
		if (args.length != 3)
		{
			System.err.println("usage: WORLD_FILE TICKS PNG");
			System.exit(2);
		}
		ConfigManager configManager = new ConfigManager();
		try
		{
			loadWorld(Path.of(args[0]), Static.getClient(), configManager);
		}
		catch (IOException | RuntimeException e)
		{
			System.err.println(args[0] + ": " + e);
			System.exit(1);
		}
		OverlayManager overlayManager = new OverlayManager();
		EventBus eventBus = new EventBus();
		SquireMoonsOfPeril plugin = start(configManager, overlayManager, eventBus);
		List<String> actions = Static.getClient().getActionLog();
		for (int tick = 1, seen = 0; tick <= Integer.parseInt(args[1]); tick++)
		{
			eventBus.post(new GameTick());
			actions.subList(seen, actions.size()).forEach(action -> System.out.println("  " + action));
			seen = actions.size();
			System.out.println("tick " + tick + ": status " + SquireMoonsOfPeril.status + ", task "
				+ SquireMoonsOfPeril.detailText + ", count " + SquireMoonsOfPeril.count);
			Time.sleepTicks(1);
		}
		ImageIO.write(render(overlayManager), "png", new File(args[2]));
		eventBus.unregister(plugin);
		plugin.shutDown();
	}

	/** Creates the plugin through Guice with the plugin installed as a module, starts it and registers it for events. */
	public static SquireMoonsOfPeril start(ConfigManager configManager, OverlayManager overlayManager, EventBus eventBus)
	{
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(Static.getClient());
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(EventBus.class).toInstance(eventBus);
		});
		SquireMoonsOfPeril plugin = injector.getInstance(SquireMoonsOfPeril.class);
		injector.createChildInjector(plugin).injectMembers(plugin);
		plugin.startUp();
		eventBus.register(plugin);
		return plugin;
	}

	/** Each overlay on its own layer, so that one that throws is reported and the others are still drawn. */
	private static BufferedImage render(OverlayManager overlayManager)
	{
		BufferedImage canvas = new BufferedImage(Client.CANVAS_WIDTH, Client.CANVAS_HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = canvas.createGraphics();
		graphics.setColor(Color.DARK_GRAY);
		graphics.fillRect(0, 0, Client.CANVAS_WIDTH, Client.CANVAS_HEIGHT);
		for (Overlay overlay : overlayManager.getOverlays())
		{
			BufferedImage layer = new BufferedImage(Client.CANVAS_WIDTH, Client.CANVAS_HEIGHT, BufferedImage.TYPE_INT_ARGB);
			try
			{
				Dimension size = overlay.render(layer.createGraphics());
				if (overlay.getPosition() == OverlayPosition.BOTTOM_LEFT && size != null)
				{
					graphics.drawImage(layer.getSubimage(0, 0, size.width, size.height), 8, Client.CANVAS_HEIGHT - 8 - size.height, null);
				}
				else
				{
					graphics.drawImage(layer, 0, 0, null);
				}
			}
			catch (RuntimeException e)
			{
				System.err.println("overlay " + overlay.getClass().getSimpleName() + " failed to render: " + e);
			}
		}
		return canvas;
	}

	/** Reads the world file's lines (see README) into the world and the plugin's settings. */
	static void loadWorld(Path file, Client client, ConfigManager configManager) throws IOException
	{
		String group = SquireMoonsOfPerilConfig.class.getAnnotation(ConfigGroup.class).value();
		List<String> lines = Files.readAllLines(file);
		for (int number = 1; number <= lines.size(); number++)
		{
			String line = lines.get(number - 1).strip();
			if (line.isEmpty() || line.startsWith("#"))
			{
				continue;
			}
			String[] words = line.split("\\s+");
			try
			{
				switch (words[0])
				{
					case "player":
						client.getLocalPlayer().setWorldLocation(tile(words, 1));
						break;
					case "npc":
						client.getNpcs().add(new NPC(number(words, 1), tile(words, 2), number(words, 5), Boolean.parseBoolean(words[6])));
						break;
					case "object":
						client.getTileObjects().add(new GameObject(number(words, 1), rest(words, 7), tile(words, 2),
							number(words, 5), words[6].equals("-") ? new String[0] : words[6].split(",")));
						break;
					case "graphics":
						client.getGraphicsObjects().add(new GraphicsObject(number(words, 1), tile(words, 2)));
						break;
					case "item":
						if (!client.addInventoryItem(new Item(number(words, 1), rest(words, 3), number(words, 2))))
						{
							throw new IllegalArgumentException("the inventory is full");
						}
						break;
					case "worn":
						client.getEquipment().put(EquipmentInventorySlot.valueOf(words[1]), new Item(number(words, 2), rest(words, 3), 1));
						break;
					case "varbit":
						client.getVarbits().put(number(words, 1), number(words, 2));
						break;
					case "skill":
						client.getSkills().put(Skill.valueOf(words[1]), new int[]{number(words, 2), number(words, 3)});
						break;
					case "run":
						client.setRunEnergy(number(words, 1));
						client.setRunEnabled(words[2].equals("on"));
						break;
					case "widget":
						client.getOpenWidgets().add(new Widget(number(words, 1), number(words, 2)));
						break;
					case "blocked":
						client.getBlockedTiles().add(tile(words, 1));
						break;
					case "config":
						configManager.setConfiguration(group, words[1], number(words, 2));
						break;
					case "gear":
						Map<EquipmentInventorySlot, Integer> setup = new EnumMap<>(EquipmentInventorySlot.class);
						for (String pair : Arrays.copyOfRange(words, 2, words.length))
						{
							String[] slotAndId = pair.split("=");
							setup.put(EquipmentInventorySlot.valueOf(slotAndId[0]), Integer.parseInt(slotAndId[1]));
						}
						configManager.setConfiguration(group, words[1], new EquipmentSelection(new EquipmentSetup(setup)));
						break;
					default:
						throw new IllegalArgumentException("unknown line '" + words[0] + "'");
				}
			}
			catch (RuntimeException e)
			{
				throw new IllegalArgumentException("line " + number + ": " + line + ": " + e.getMessage(), e);
			}
		}
	}

	private static int number(String[] words, int index)
	{
		return Integer.parseInt(words[index]);
	}

	private static WorldPoint tile(String[] words, int index)
	{
		return new WorldPoint(number(words, index), number(words, index + 1), number(words, index + 2));
	}

	private static String rest(String[] words, int from)
	{
		return String.join(" ", Arrays.copyOfRange(words, from, words.length));
	}
}
