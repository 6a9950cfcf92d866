// Stand-in of the game client (see README): every tile object of the in-memory world, drawn as an animated model.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class GameObject implements TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;
	private final Renderable renderable;

	public GameObject(int id, String name, WorldPoint worldLocation, int animation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
		this.renderable = new DynamicObject(animation < 0 ? null : new Animation(animation));
	}

	@Override
	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	@Override
	public void interact(String action)
	{
		Static.getClient().log("object " + id + " '" + name + "' at " + worldLocation + ": " + action);
	}

	@Override
	public void interact(int index)
	{
		interact(index < actions.size() ? actions.get(index) : "#" + index);
	}
}
