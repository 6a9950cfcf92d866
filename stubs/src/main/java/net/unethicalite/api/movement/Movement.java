// Stand-in of the game client (see README): walking moves the local player straight to the tile.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walkTo(WorldPoint destination)
	{
		move("walk to ", destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		move("set destination ", destination);
	}

	private static void move(String how, WorldPoint destination)
	{
		Static.getClient().getLocalPlayer().setWorldLocation(destination);
		Static.getClient().log(how + destination);
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun()
	{
		Static.getClient().setRunEnabled(!isRunEnabled());
		Static.getClient().log("run " + (isRunEnabled() ? "on" : "off"));
	}
}
