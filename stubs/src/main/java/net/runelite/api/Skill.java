// Stand-in of the game client (see README): the skills the plugin reads.
package net.runelite.api;

public enum Skill
{
	ATTACK, HITPOINTS, PRAYER, HERBLORE
}
