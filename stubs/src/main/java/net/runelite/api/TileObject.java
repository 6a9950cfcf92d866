// Stand-in of the game client (see README): an object on a tile.
package net.runelite.api;

public interface TileObject extends Locatable
{
	int getId();

	String getName();

	boolean hasAction(String... actions);

	void interact(String action);

	void interact(int index);
}
