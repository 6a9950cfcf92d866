// Stand-in of the game client (see README): a point in scene units, TILE units a tile, the scene's corner at tile 0, 0.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint
{
	public static final int TILE = 128;

	int x;
	int y;

	/** The centre of the tile. */
	public static LocalPoint fromWorld(WorldPoint point)
	{
		// Never null, unlike RuneLite's.
		return new LocalPoint(point.getX() * TILE + TILE / 2, point.getY() * TILE + TILE / 2);
	}
}
