// Stand-in of the maker's equipment pieces (see README): a gear setup, one item id per equipment slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.EnumMap;
import java.util.Map;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class EquipmentSetup
{
	private final Map<EquipmentInventorySlot, Integer> items = new EnumMap<>(EquipmentInventorySlot.class);

	public EquipmentSetup(Map<EquipmentInventorySlot, Integer> items)
	{
		this.items.putAll(items);
	}

	/** The slot's item id, or -1 where the setup has none. */
	public int get(EquipmentInventorySlot slot)
	{
		return items.getOrDefault(slot, -1);
	}

	public boolean isFullyEquipped()
	{
		return items.keySet().stream().allMatch(this::isWorn);
	}

	/** Wears each item of the setup that is in the inventory and not worn. */
	public void swap()
	{
		items.forEach((slot, id) ->
		{
			Item item = Inventory.getFirst(id);
			if (!isWorn(slot) && item != null)
			{
				Static.getClient().equip(slot, item);
			}
		});
	}

	private boolean isWorn(EquipmentInventorySlot slot)
	{
		Item worn = Equipment.fromSlot(slot);
		return worn != null && worn.getId() == items.get(slot);
	}
}
