// Stand-in of the game client (see README): an open interface component.
package net.runelite.api.widgets;

import lombok.Value;
import net.unethicalite.client.Static;

@Value
public class Widget
{
	int group;
	int child;

	public void interact(String action)
	{
		Static.getClient().log("widget " + group + "/" + child + ": " + action);
	}
}
