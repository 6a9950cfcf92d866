// Stand-in of the game client (see README): a panel line, text on the left and on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public void render(Graphics2D graphics, int x, int y, int width)
	{
		String shownRight = String.valueOf(right);
		graphics.setColor(Color.WHITE);
		graphics.drawString(String.valueOf(left), x, y);
		graphics.drawString(shownRight, x + width - graphics.getFontMetrics().stringWidth(shownRight), y);
	}
}
