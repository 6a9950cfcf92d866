// Stand-in of the game client (see README): skill levels, 1 and 1 unless the world sets them.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills
{
	private static int[] levels(Skill skill)
	{
		return Static.getClient().getSkills().getOrDefault(skill, new int[]{1, 1});
	}

	public static int getLevel(Skill skill)
	{
		return levels(skill)[0];
	}

	public static int getBoostedLevel(Skill skill)
	{
		return levels(skill)[1];
	}
}
