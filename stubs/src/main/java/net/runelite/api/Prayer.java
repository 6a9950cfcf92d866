// Stand-in of the game client (see README): the offensive melee prayers, with the Prayer level each needs.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum Prayer
{
	CLARITY_OF_THOUGHT(7), IMPROVED_REFLEXES(16), INCREDIBLE_REFLEXES(34), CHIVALRY(60), PIETY(70);

	private final int level;
}
