// Stand-in of the game client (see README): a box of lines on a dark background.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/** The insets: left, top, right and bottom. */
	private Rectangle border = new Rectangle(4, 4, 4, 4);
	/** The width; a height of 0 fits the lines. */
	private Dimension preferredSize = new Dimension(129, 0);

	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		Dimension size = new Dimension(preferredSize.width,
			Math.max(preferredSize.height, border.y + children.size() * lineHeight + border.height));
		graphics.setColor(new Color(30, 30, 30, 180));
		graphics.fillRect(0, 0, size.width, size.height);
		int baseline = border.y + graphics.getFontMetrics().getAscent();
		for (LayoutableRenderableEntity child : children)
		{
			child.render(graphics, border.x, baseline, size.width - border.x - border.width);
			baseline += lineHeight;
		}
		return size;
	}
}
