// Stand-in of the game client (see README): an animation by id.
package net.runelite.api;

import lombok.Value;

@Value
public class Animation
{
	int id;
}
