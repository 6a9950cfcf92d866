// Stand-in of the game client (see README): posted on the EventBus once a game tick.
package net.runelite.api.events;

public class GameTick
{
}
