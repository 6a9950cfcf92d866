// Stand-in of the game client (see README): queries over the world's tile objects.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Static.getClient().getTileObjects().stream().filter(filter).min(Static.nearest()).orElse(null);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Static.named(object.getName(), names));
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> Static.hasId(object.getId(), ids));
	}

	public static List<TileObject> getAll(int... ids)
	{
		return Static.getClient().getTileObjects().stream().filter(object -> Static.hasId(object.getId(), ids))
			.collect(Collectors.toList());
	}
}
