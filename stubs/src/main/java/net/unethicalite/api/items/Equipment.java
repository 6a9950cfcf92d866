// Stand-in of the game client (see README): queries over the worn items.
package net.unethicalite.api.items;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().getEquipment().get(slot);
	}

	public static boolean contains(int... ids)
	{
		return Static.getClient().getEquipment().values().stream().anyMatch(item -> Static.hasId(item.getId(), ids));
	}
}
