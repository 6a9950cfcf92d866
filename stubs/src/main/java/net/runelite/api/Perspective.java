// Stand-in of the game client (see README): a top-down canvas, PIXELS a tile, centred on the local player.
package net.runelite.api;

import java.awt.Polygon;
import java.awt.Rectangle;
import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int PIXELS = 32;

	/** The tile's square on the canvas, or null when it lies off the canvas. */
	public static Polygon getCanvasTilePoly(Client client, LocalPoint local)
	{
		LocalPoint centre = client.getLocalPlayer().getLocalLocation();
		int x = Client.CANVAS_WIDTH / 2 + (local.getX() - centre.getX()) * PIXELS / LocalPoint.TILE - PIXELS / 2;
		int y = Client.CANVAS_HEIGHT / 2 - (local.getY() - centre.getY()) * PIXELS / LocalPoint.TILE - PIXELS / 2;
		Polygon square = new Polygon(new int[]{x, x + PIXELS, x + PIXELS, x}, new int[]{y, y, y + PIXELS, y + PIXELS}, 4);
		return square.intersects(new Rectangle(Client.CANVAS_WIDTH, Client.CANVAS_HEIGHT)) ? square : null;
	}
}
