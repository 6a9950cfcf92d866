// Stand-in of the game client (see README): the type of every config interface.
package net.runelite.client.config;

public interface Config
{
}
