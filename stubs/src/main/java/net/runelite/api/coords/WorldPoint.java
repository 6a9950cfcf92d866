// Stand-in of the game client (see README): a tile of the in-memory game world.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	/** Tiles apart, the larger of dx and dy; a tile on another plane is out of reach. */
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	/** The square of the given radius around this tile. */
	public WorldArea createWorldArea(int radius)
	{
		return new WorldArea(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1, plane);
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		// No scene base is added, unlike in RuneLite.
		return new WorldPoint(local.getX() / LocalPoint.TILE, local.getY() / LocalPoint.TILE, client.getPlane());
	}
}
