// Stand-in of the game client (see README): queries over the world's 28 inventory slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static Stream<Item> items()
	{
		return Arrays.stream(Static.getClient().getInventory()).filter(Objects::nonNull);
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return items().anyMatch(filter);
	}

	public static boolean contains(String... names)
	{
		return contains(item -> Static.named(item.getName(), names));
	}

	public static boolean contains(int... ids)
	{
		return contains(item -> Static.hasId(item.getId(), ids));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return items().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> Static.named(item.getName(), names));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Static.hasId(item.getId(), ids));
	}

	public static List<Item> getAll(String... names)
	{
		return items().filter(item -> Static.named(item.getName(), names)).collect(Collectors.toList());
	}

	/** The quantities of the matching items, added up. */
	public static int getCount(String... names)
	{
		return getAll(names).stream().mapToInt(Item::getQuantity).sum();
	}

	public static int getFreeSlots()
	{
		return Static.getClient().getInventory().length - (int) items().count();
	}

	public static boolean isFull()
	{
		return getFreeSlots() == 0;
	}
}
