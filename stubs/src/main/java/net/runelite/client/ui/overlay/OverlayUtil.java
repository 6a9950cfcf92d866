// Stand-in of the game client (see README).
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

public class OverlayUtil
{
	/** Outlines the polygon in the colour and fills it faintly. */
	public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color, Stroke stroke)
	{
		graphics.setColor(color);
		graphics.setStroke(stroke);
		graphics.draw(polygon);
		// RuneLite fills black, alpha 50.
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
		graphics.fill(polygon);
	}
}
