// Stand-in of the game client (see README): prayer points are the boosted Prayer level.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	/** The offensive prayers that the Prayer level unlocks. */
	public static List<Prayer> getOffensive()
	{
		return Arrays.stream(Prayer.values()).filter(prayer -> prayer.getLevel() <= Skills.getLevel(Skill.PRAYER))
			.collect(Collectors.toList());
	}

	public static void flick(List<Prayer> prayers)
	{
		// Only logs here, while the real client switches the given prayers.
		Static.getClient().log("flick " + prayers);
	}

	public static void disableAll()
	{
		// Only logs; no prayer is turned off.
		Static.getClient().log("disable all prayers");
	}
}
