// Stand-in of the game client (see README): one line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	/** Draws the line with its text's baseline at y, within the width from x. */
	void render(Graphics2D graphics, int x, int y, int width);
}
