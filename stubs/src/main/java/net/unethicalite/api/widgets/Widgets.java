// Stand-in of the game client (see README).
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
	/** The widget when it is open, else null. */
	public static Widget get(int group, int child)
	{
		Widget widget = new Widget(group, child);
		return Static.getClient().getOpenWidgets().contains(widget) ? widget : null;
	}
}
