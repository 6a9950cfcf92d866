/*
 * Runs one step of an in-game fight routine on each call to run. Each call checks that the player
 * is inside a fixed rectangle and puts on the configured gear. It then does one of three things:
 * attacks a target while standing in the sub-area that holds one NPC, walks next to a second NPC,
 * or from a wait tile walks to target positions it has recorded. Each branch makes at most one
 * move or interaction and then returns, so the routine only advances through repeated calls.
 * Coordinates, ids and array indexes come from a static int table that is filled before the string
 * table is decoded. Recorded positions and the shared status text are kept between calls.
 */
package app.moons.bluemoon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Eclipse moon")
public class EclipseMoonTask extends Task
{
	/**
	 * Filled by initConstants and read everywhere, including instance field initializers, so it
	 * must be set before any instance exists; the static block guarantees that.
	 */
	private static int[] constants;
	/**
	 * Eleven decoded texts that run uses as item names, interaction actions and status messages,
	 * looked up through indexes held in constants.
	 */
	private static String[] strings;
	private final SquireMoonsOfPerilConfig config;
	WorldArea northWestArea;
	WorldArea northEastArea;
	WorldArea eastLowerArea;
	WorldArea eastUpperArea;
	WorldArea southEastArea;
	WorldArea southWestArea;
	WorldArea westUpperArea;
	
	/**
	 * Static, so every instance shares the recorded positions and they survive between calls;
	 * being a HashSet, the same tile recorded twice is kept once.
	 */
	private static Set<WorldPoint> recordedLocations;
	
	/**
	 * Uses the x, y, width, height and plane constructor: a 38 by 44 tile rectangle on plane 0
	 * (slot 4 is 0).
	 */
	WorldArea moonArea = new WorldArea(constants[0], constants[1], constants[2], constants[3], constants[4]);
	/**
	 * Built from two corner points; its x range starts at the same column, slot 5, that
	 * westUpperArea and the follow logic use.
	 */
	WorldArea startArea = new WorldArea(new WorldPoint(constants[5], constants[6], constants[4]), new WorldPoint(constants[7], constants[8], constants[4]));
	
	static
	{
		// The order matters: initStrings and all three decoders index into constants, so running
		// initStrings first would throw on a null array.
		initConstants();
		initStrings();
		recordedLocations = new HashSet<>();
	}
	
	private static boolean isEqual(int left, int right)
	{
		return left == right;
	}
	
	// Decodes Base64, then XORs each char with the repeating key
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode((encoded).getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// Slot 4 is 0, so both counters start at the first char. For key "abc", chars 0 to 4 are
		// XORed with a, b, c, a, b.
		int keyIndex = constants[4];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = constants[4];
		while (isLessThan(index, length))
		{
			char ch = chars[index];
			builder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			keyIndex++;
			index++;
			"".length();
			if (("  ".length() & ("  ".length() ^ -" ".length())) == (6 & (1 ^ 6)))
			{
				return null;
			}
		}
		return String.valueOf(builder);
	}
	
	// Decrypts Base64 with a key made from a digest of the key string
	private static String decryptWithDigestKey(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest((key).getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// Slot 22 is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[22], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode((encoded).getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			// Any failure, such as bad Base64 or padding, is printed and turns into a null return
			// rather than an exception.
			e.printStackTrace();
		}
		return null;
	}
	
	private static boolean isLessThan(int left, int right)
	{
		return left < right;
	}
	
	// Decrypts Base64 with a DES key cut from a digest of the key string
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			// The digest is cut to slot 35, which is 8 bytes, the key length DES needs.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest((key).getBytes(StandardCharsets.UTF_8)), constants[35]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[22], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode((encoded).getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	private static boolean isNotNull(Object object)
	{
		return object != null;
	}
	
	public EquipmentSetup getEquipmentSetup()
	{
		// Reads the selected setup from config on every call, so a change to the config takes
		// effect on the next step; run calls it up to three times per step.
		return config.eclipseGear().selected(EquipmentSetup.class);
	}
	
	@Override
	public boolean run()
	{
		// Outside moonArea nothing is done and the step returns false.
		if (!isInMoonArea(Players.getLocal().getWorldLocation()))
		{
			return constants[4] != 0;
		}
		
		
		if (!getEquipmentSetup().isFullyEquipped())
		{
			if (Inventory.isFull())
			{
				// Only when the inventory is full: an item named strings[0] is held, a shield is
				// worn, and the setup's id for the shield slot is zero or less. Only then does it
				// interact with the first item named strings[1] using action strings[2], before
				// the swap.
				if (Inventory.contains(strings[constants[4]]) && isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD)) && isNotPositive(getEquipmentSetup().get(EquipmentInventorySlot.SHIELD)))
				{
					Inventory.getFirst(strings[constants[21]]).interact(strings[constants[22]]);
				}
			}
			
			getEquipmentSetup().swap();
		}
		
		
		// Finds the nearest NPC with id slot 39 standing inside moonArea. The lambda sets result
		// to 1 on a match and 0 otherwise, and bit 0 of result becomes the answer.
		NPC moonNpc = NPCs.getNearest(npc ->
				                          {
					                          int result;
					                          if (isEqual(npc.getId(), constants[39]) && isInMoonArea(npc.getWorldLocation()))
					                          {
						                          result = constants[21];
						                          if ((0xBF ^ 0xB7) != (0x5D ^ 0x55))
						                          {
							                          return false;
						                          }
					                          } else
					                          {
						                          result = constants[4];
					                          }
					                          return (result & 1) != 0;
				                          });
		if (isNotNull(moonNpc))
		{
			// A null area means the NPC is outside all eight sub-areas, so the code falls through
			// to the follow logic below.
			WorldArea area = findContainingArea(moonNpc.getWorldLocation());
			if (isNotNull(area))
			{
				if (!area.contains(Players.getLocal().getWorldLocation()))
				{
					// Walks to the NPC's own tile; once the player is inside the same sub-area,
					// the next call takes the attack branch.
					SquireMoonsOfPeril.status = strings[constants[23]];
					Movement.setDestination(moonNpc.getWorldLocation());
					return constants[4] != 0;
				} else if (area.contains(Players.getLocal().getWorldLocation()))
				{
					NPC attackTarget = NPCs.getNearest(constants[24]);
					if (isNotNull(attackTarget))
					{
						SquireMoonsOfPeril.status = strings[constants[25]];
						// Only one action per call, in a set order: boost first, then attack
						// style, then the attack itself. The item searched for (strings[10]) and
						// the item used (strings[9]) are matched by name substring.
						if (SkillUtils.canBoostAttack() && Inventory.contains(item -> item.getName().contains(strings[constants[38]])))
						{
							Inventory.getFirst(item -> item.getName().contains(strings[constants[37]])).interact(strings[constants[26]]);
							return constants[4] != 0;
						}
						
						// Compares enum constants by reference, which is the same as equals for
						// enums; switches to the second style only while an item with id slot 27
						// is worn.
						if (Equipment.contains(constants[27]) && isNotSame(Combat.getAttackStyle(), Combat.AttackStyle.SECOND))
						{
							Combat.setAttackStyle(Combat.AttackStyle.SECOND);
							return constants[4] != 0;
						}
						
						attackTarget.interact(strings[constants[28]]);
						return constants[21] != 0;
					}
				}
			}
		}
		
		
		// Same filter as moonNpc but for id slot 36; this branch only runs when no attack happened
		// above.
		NPC followNpc = NPCs.getNearest(npc ->
				                           {
					                           int result;
					                           if (isEqual(npc.getId(), constants[36]) && isInMoonArea(npc.getWorldLocation()))
					                           {
						                           result = constants[21];
						                           if ((167 ^ 169) == (161 ^ 137))
						                           {
							                           return false;
						                           }
					                           } else
					                           {
						                           result = constants[4];
					                           }
					                           return (result & 1) != 0;
				                           });
		if (isNotNull(followNpc))
		{
			if (followNpc.isMoving())
			{
				SquireMoonsOfPeril.status = strings[constants[29]];
				
				if (!Players.getLocal().getWorldLocation().equals(followNpc.getWorldLocation()))
				{
					// Picks a one-tile offset from the NPC's position by which row or column it is
					// on. For example, an NPC at x slot 5 and y slot 10 gets dy 1 and dx 1, so the
					// target is one tile diagonally up and right. An NPC at x slot 15 gets only dy
					// -1, because both dx rules exclude that column.
					int dx = constants[4], dy = constants[4];
					
					// The later checks override earlier ones only on the same axis, so the x check
					// on slot 15 is the one that decides dy whenever it matches.
					if (isEqual(followNpc.getWorldLocation().getY(), constants[19]) && isNotEqual(followNpc.getWorldLocation().getX(), constants[15]))
					{
						dx = constants[30];
					}
					
					if (isEqual(followNpc.getWorldLocation().getX(), constants[5]))
					{
						dy = constants[21];
					}
					
					if (isEqual(followNpc.getWorldLocation().getY(), constants[10]) && isNotEqual(followNpc.getWorldLocation().getX(), constants[15]))
					{
						dx = constants[21];
					}
					
					if (isEqual(followNpc.getWorldLocation().getX(), constants[15]))
					{
						dy = constants[30];
					}
					
					// Slot 30 is -1 and slot 21 is 1, so every offset is at most one tile on each
					// axis, and the destination is on plane 0.
					Movement.setDestination(new WorldPoint(followNpc.getWorldLocation().getX() + dx, followNpc.getWorldLocation().getY() + dy, constants[4]));
					
					return constants[21] != 0;
				}
			}
			
			// A stationary NPC on one of three fixed tiles sends the player to the tile paired
			// with it. Each pair returns true only while the player is not yet there, and then
			// falls through to the next check.
			if (!followNpc.isMoving())
			{
				WorldPoint npcPoint = new WorldPoint(constants[15], constants[10], constants[4]);
				if (followNpc.getWorldLocation().equals(npcPoint))
				{
					WorldPoint targetPoint = new WorldPoint(constants[16], constants[10], constants[4]);
					if (!Players.getLocal().getWorldLocation().equals(targetPoint))
					{
						Movement.setDestination(targetPoint);
						return constants[21] != 0;
					}
				}
				
				npcPoint = new WorldPoint(constants[5], constants[10], constants[4]);
				if (followNpc.getWorldLocation().equals(npcPoint))
				{
					WorldPoint targetPoint = new WorldPoint(constants[7], constants[31], constants[4]);
					if (!Players.getLocal().getWorldLocation().equals(targetPoint))
					{
						Movement.setDestination(targetPoint);
						return constants[21] != 0;
					}
				}
				
				npcPoint = new WorldPoint(constants[5], constants[19], constants[4]);
				if (followNpc.getWorldLocation().equals(npcPoint))
				{
					WorldPoint targetPoint = new WorldPoint(constants[32], constants[20], constants[4]);
					if (!Players.getLocal().getWorldLocation().equals(targetPoint))
					{
						Movement.setDestination(targetPoint);
						return constants[21] != 0;
					}
				}
			}
		}
		
		WorldPoint waitPoint = new WorldPoint(constants[33], constants[34], constants[4]);
		// Only on this exact tile; anywhere else, a step that reaches here does nothing and
		// returns true.
		if (Players.getLocal().getWorldLocation().equals(waitPoint))
		{
			
			SquireMoonsOfPeril.status = strings[constants[35]];
			NPC targetNpc = NPCs.getNearest(constants[24]);
			
			if (isNotNull(targetNpc))
			{
				// Each visit adds the current position of the nearest NPC with id slot 24, so
				// positions build up over several calls.
				recordedLocations.add(targetNpc.getWorldLocation());
			}
			
			if (!recordedLocations.isEmpty())
			{
				Iterator<WorldPoint> iterator = recordedLocations.iterator();
				// HashSet order is unspecified, so the position walked to is any recorded one, not
				// the oldest. It is removed before the one-tick sleep so that it is never chosen
				// twice.
				if (iterator.hasNext())
				{
					Movement.setDestination(iterator.next());
					iterator.remove();
					Time.sleepTicks(constants[21]);
					return constants[21] != 0;
				}
			}
		}
		return constants[21] != 0;
	}
	
	private static boolean isNotSame(Object first, Object second)
	{
		return first != second;
	}
	
	private static void initStrings()
	{
		// Slot 40 is 11. The slots filled are 0 through 10 (slots 25, 26, 28, 29, 35, 37 and 38
		// hold 4, 5, 6, 7, 8, 9 and 10), so every index that run reads is set.
		strings = new String[constants[40]];
		strings[constants[4]] = decryptDes("", "");
		strings[constants[21]] = decodeXor("", "");
		strings[constants[22]] = decryptDes("", "");
		strings[constants[23]] = decryptDes("", "");
		strings[constants[25]] = decryptDes("", "");
		strings[constants[26]] = decryptWithDigestKey("", "");
		strings[constants[28]] = decodeXor("", "");
		strings[constants[29]] = decryptWithDigestKey("", "");
		strings[constants[35]] = decryptDes("", "");
		strings[constants[37]] = decryptWithDigestKey("", "");
		strings[constants[38]] = decryptWithDigestKey("", "");
	}
	
	private static boolean isNotPositive(int value)
	{
		return value <= 0;
	}
	
	private static void initConstants()
	{
		// Each slot is a bitwise expression on literals. For example, slots 21, 22 and 23 are 1, 2
		// and 3 from string lengths, and slot 30 is -1. Slot 4 works out to 0: the left side is
		// 239 XOR 179, which is 92, and the right side is NOT 92, so their AND is 0.
		constants = new int[41];
		constants[0] = -(~0xDCC & 0x3DCD) & (~0x4A40 & 0x7FFF);
		constants[1] = -(~0x3908 & 0x7B6D) & (~0x1800 & 0x7FEE);
		constants[2] = 0x5B ^ 0x7D;
		constants[3] = 0x68 ^ 0x44;
		constants[4] = (57 + 108 - 25 + 99 ^ 78 + 13 - 89 + 177) & (0x80 ^ 0xB8 ^ (0x62 ^ 0x6) ^ -" ".length());
		constants[5] = ~0x1A10 & 0x1FDC;
		constants[6] = ~0x4A06 & 0x6FA7;
		constants[7] = -(~0x6CD2 & 0x6EF3) & (~0x5000 & 0x57ED);
		constants[8] = ~0x200 & 0x27A2;
		constants[9] = -(~0xA8E & 0x3A8F) & (~0x4831 & 0x7DFF);
		constants[10] = ~0x1050 & 0x35F3;
		constants[11] = ~0x7220 & 0x77EF;
		constants[12] = -(~0x483 & 0x14DF) & (~0x800 & 0x3DFF);
		constants[13] = ~0x1A2A & 0x1FFB;
		constants[14] = ~0x500C & 0x55DE;
		constants[15] = -(0xB ^ 0x22) & (~0x4000 & 0x45FB);
		constants[16] = ~0x7A23 & 0x7FF7;
		constants[17] = -(~0xB8C & 0x5BEE) & (~0x200 & 0x77FF);
		constants[18] = ~0x4840 & 0x6DDF;
		constants[19] = ~0x4823 & 0x6DBF;
		constants[20] = -(~0x5C0 & 0x4FE1) & (~0x1042 & 0x7FFF);
		constants[21] = " ".length();
		constants[22] = "  ".length();
		constants[23] = "   ".length();
		constants[24] = ~0x102 & 0x33D6;
		constants[25] = 0x13 ^ 0x17;
		constants[26] = 0xD3 ^ 0xC2 ^ (0x71 ^ 0x65);
		constants[27] = ~0x8CB & 0x5FFF;
		constants[28] = 134 + 97 - 98 + 3 ^ 86 + 71 - 35 + 20;
		constants[29] = 0xC5 ^ 0xC2;
		constants[30] = -" ".length();
		constants[31] = -(~0x3008 & 0x3219) & (~0x1848 & 0x3FFD);
		constants[32] = ~0x2234 & 0x27FF;
		constants[33] = ~0x1224 & 0x17F4;
		constants[34] = -(~0x4090 & 0x42DE) & (~0x1012 & 0x37FF);
		constants[35] = 0x76 ^ 0x3 ^ (0x35 ^ 0x48);
		constants[36] = -(~0x211C & 0x611F) & (~0xD01 & 0x7FDF);
		constants[37] = 0xC0 ^ 0xB5 ^ (0x0 ^ 0x7C);
		constants[38] = 0xFE ^ 0x95 ^ (0xD4 ^ 0xB5);
		constants[39] = ~0x528 & 0x37FF;
		constants[40] = 0xCC ^ 0xC7;
	}
	
	private static boolean isNotEqual(int left, int right)
	{
		return left != right;
	}
	
	protected boolean isInMoonArea(WorldPoint point)
	{
		// The area covers plane 0 only, so a point on another plane is outside it.
		return moonArea.contains(point);
	}
	
	// Returns the first area that contains the point, or null
	private WorldArea findContainingArea(WorldPoint point)
	{
		
		// Slot 35 is 8; the writes fill indexes 0 through 7, so no entry is null when the list is
		// scanned.
		WorldArea[] areas = new WorldArea[constants[35]];
		// startArea is checked first, so a point that also lies in a later area returns startArea.
		areas[constants[4]] = startArea;
		areas[constants[21]] = northWestArea;
		areas[constants[22]] = northEastArea;
		areas[constants[23]] = eastLowerArea;
		areas[constants[25]] = eastUpperArea;
		areas[constants[26]] = southEastArea;
		areas[constants[28]] = southWestArea;
		areas[constants[29]] = westUpperArea;
		List<WorldArea> areaList = Arrays.asList(areas);
		WorldArea found = null;
		int index = constants[4];
		while (isLessThan(index, areaList.size()))
		{
			if (!areaList.get(index).contains(point))
			{
				index++;
				if ((0x77 ^ 0x7B) < (20 ^ 31))
				{
					return null;
				}
				continue;
			}
			
			found = areaList.get(index);
			if ((76 + 103 - 77 + 40 ^ 91 + 64 - 36 + 15) <= (-" ".length() & (0xCF ^ 0xA7 ^ (0x77 ^ 0x5F) ^ -" ".length())))
			{
				return null;
			}
			break;
		}
		return found;
	}
	
	@Inject
	public EclipseMoonTask(SquireMoonsOfPerilConfig moonsConfig)
	{
		// The sub-areas share corner columns and rows. Northwest and southwest span x slots 9 to
		// 11, northeast and southeast span slots 13 to 14, the east pair spans slots 15 to 16, the
		// north pair spans y slots 10 to 12, and the south pair spans slots 19 to 20.
		northWestArea = new WorldArea(new WorldPoint(constants[9], constants[10], constants[4]), new WorldPoint(constants[11], constants[12], constants[4]));
		northEastArea = new WorldArea(new WorldPoint(constants[13], constants[10], constants[4]), new WorldPoint(constants[14], constants[12], constants[4]));
		eastLowerArea = new WorldArea(new WorldPoint(constants[15], constants[6], constants[4]), new WorldPoint(constants[16], constants[8], constants[4]));
		eastUpperArea = new WorldArea(new WorldPoint(constants[15], constants[17], constants[4]), new WorldPoint(constants[16], constants[18], constants[4]));
		southEastArea = new WorldArea(new WorldPoint(constants[13], constants[19], constants[4]), new WorldPoint(constants[14], constants[20], constants[4]));
		southWestArea = new WorldArea(new WorldPoint(constants[9], constants[19], constants[4]), new WorldPoint(constants[11], constants[20], constants[4]));
		westUpperArea = new WorldArea(new WorldPoint(constants[5], constants[17], constants[4]), new WorldPoint(constants[7], constants[18], constants[4]));
		// Stored last; run reads the gear setup from it through getEquipmentSetup on every call.
		config = moonsConfig;
	}
}
