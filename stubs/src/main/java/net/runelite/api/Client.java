// Stand-in of the game client (see README): one in-memory game world, which the plugin's queries read and its
// actions change, with a log of every action the plugin asks of the game.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Combat;

@Getter
@Setter
public class Client
{
	public static final int CANVAS_WIDTH = 765;
	public static final int CANVAS_HEIGHT = 503;

	private final Player localPlayer = new Player();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<GraphicsObject> graphicsObjects = new ArrayList<>();
	private final Item[] inventory = new Item[28];
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final Map<Integer, Integer> varbits = new HashMap<>();
	/** Each skill's level and boosted level; a skill not set is 1 and 1. */
	private final Map<Skill, int[]> skills = new EnumMap<>(Skill.class);
	private final List<Widget> openWidgets = new ArrayList<>();
	private final Set<WorldPoint> blockedTiles = new HashSet<>();
	private final List<String> actionLog = new ArrayList<>();
	private int runEnergy = 100;
	private boolean runEnabled;
	private Combat.AttackStyle attackStyle = Combat.AttackStyle.FIRST;

	public int getPlane()
	{
		return localPlayer.getWorldLocation().getPlane();
	}

	public void log(String action)
	{
		actionLog.add(action);
	}

	/** Puts the item into the first free inventory slot; false when the inventory is full. */
	public boolean addInventoryItem(Item item)
	{
		int slot = Arrays.asList(inventory).indexOf(null);
		if (slot >= 0)
		{
			inventory[slot] = item;
		}
		return slot >= 0;
	}

	/** Wears the inventory item in the slot; what was worn there takes the item's inventory slot. */
	public void equip(EquipmentInventorySlot slot, Item item)
	{
		int index = Arrays.asList(inventory).indexOf(item);
		inventory[index] = equipment.put(slot, item);
		log("equip " + slot + " item " + item.getId() + " '" + item.getName() + "'");
	}
}
