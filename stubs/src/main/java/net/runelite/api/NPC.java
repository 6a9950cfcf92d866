// Stand-in of the game client (see README): an NPC of the in-memory world.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class NPC implements Locatable
{
	private final int id;
	private final WorldPoint worldLocation;
	private final int animation;
	private final boolean moving;

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(worldLocation);
	}

	public void interact(String action)
	{
		Static.getClient().log("NPC " + id + " at " + worldLocation + ": " + action);
	}
}
