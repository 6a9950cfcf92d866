// Stand-in of the game client (see README): a spot graphic on a tile.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

@Value
public class GraphicsObject
{
	int id;
	LocalPoint location;

	public GraphicsObject(int id, WorldPoint tile)
	{
		this.id = id;
		this.location = LocalPoint.fromWorld(tile);
	}
}
