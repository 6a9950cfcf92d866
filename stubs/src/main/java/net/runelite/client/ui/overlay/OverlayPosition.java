// Stand-in of the game client (see README): DYNAMIC draws in canvas coordinates, BOTTOM_LEFT in the canvas' corner.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	DYNAMIC, BOTTOM_LEFT
}
