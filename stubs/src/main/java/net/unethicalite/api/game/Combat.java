// Stand-in of the game client (see README): health and the attack style.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat
{
	public enum AttackStyle
	{
		FIRST, SECOND, THIRD
	}

	public static double getHealthPercent()
	{
		return 100.0 * Skills.getBoostedLevel(Skill.HITPOINTS) / Skills.getLevel(Skill.HITPOINTS);
	}

	public static AttackStyle getAttackStyle()
	{
		return Static.getClient().getAttackStyle();
	}

	public static void setAttackStyle(AttackStyle style)
	{
		Static.getClient().setAttackStyle(style);
		Static.getClient().log("attack style " + style);
	}
}
