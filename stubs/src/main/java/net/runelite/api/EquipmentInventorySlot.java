// Stand-in of the game client (see README): the worn-equipment slots.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	/**
	 * Unlike RuneLite's enum, these constants carry no slot index, so there is no getSlotIdx.
	 */
	HEAD, CAPE, AMULET, WEAPON, BODY, SHIELD, LEGS, GLOVES, BOOTS, RING, AMMO
}
