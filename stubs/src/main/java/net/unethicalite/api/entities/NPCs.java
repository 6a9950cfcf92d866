// Stand-in of the game client (see README): queries over the world's NPCs.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Static.getClient().getNpcs().stream().filter(filter).min(Static.nearest()).orElse(null);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(npc -> Static.hasId(npc.getId(), ids));
	}

	public static List<NPC> getAll(int... ids)
	{
		return Static.getClient().getNpcs().stream().filter(npc -> Static.hasId(npc.getId(), ids)).collect(Collectors.toList());
	}
}
