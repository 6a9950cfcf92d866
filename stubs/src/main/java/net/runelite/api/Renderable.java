// Stand-in of the game client (see README): what draws an object.
package net.runelite.api;

public interface Renderable
{
}
