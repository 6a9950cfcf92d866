// Stand-in of the game client (see README): an object's model with the animation it plays, or none.
package net.runelite.api;

import lombok.Value;

@Value
public class DynamicObject implements Renderable
{
	Animation animation;
}
