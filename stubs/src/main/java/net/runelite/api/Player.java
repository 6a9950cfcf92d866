// Stand-in of the game client (see README): the local player, who only has a tile here.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player implements Locatable
{
	private WorldPoint worldLocation = new WorldPoint(0, 0, 0);

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(worldLocation);
	}
}
