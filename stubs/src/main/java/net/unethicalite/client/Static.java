// Stand-in of the game client (see README): where the plugin reaches the game, and the matching rules its queries share.
package net.unethicalite.client;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public class Static
{
	private static Client client = new Client();

	public static Client getClient()
	{
		return client;
	}

	/** Starts over on an empty world. */
	public static void setClient(Client world)
	{
		client = world;
	}

	/** Names match exactly; a null name matches nothing. */
	public static boolean named(String name, String... names)
	{
		return name != null && Arrays.asList(names).contains(name);
	}

	public static boolean hasId(int id, int... ids)
	{
		return Arrays.stream(ids).anyMatch(candidate -> candidate == id);
	}

	/** Nearest first: the smallest distance to the local player. */
	public static Comparator<Locatable> nearest()
	{
		return Comparator.comparingInt(thing -> thing.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()));
	}
}
