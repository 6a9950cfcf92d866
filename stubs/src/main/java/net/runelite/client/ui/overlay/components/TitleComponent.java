// Stand-in of the game client (see README): a panel's centred title.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	@Builder.Default
	private final Color color = Color.WHITE;

	@Override
	public void render(Graphics2D graphics, int x, int y, int width)
	{
		String shown = String.valueOf(text);
		graphics.setColor(color);
		graphics.drawString(shown, x + (width - graphics.getFontMetrics().stringWidth(shown)) / 2, y);
	}
}
