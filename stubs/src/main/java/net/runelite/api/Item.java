// Stand-in of the game client (see README): an item in the inventory or worn.
package net.runelite.api;

import lombok.Value;
import net.unethicalite.client.Static;

@Value
public class Item
{
	int id;
	String name;
	int quantity;

	public void interact(String action)
	{
		Static.getClient().log("item " + id + " '" + name + "': " + action);
	}

	public void useOn(Item other)
	{
		Static.getClient().log("use item " + id + " '" + name + "' on item " + other.id + " '" + other.name + "'");
	}
}
