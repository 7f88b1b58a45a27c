// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A name on a chat list, with the world the player is on.
 */
public interface ChatPlayer extends Nameable
{
	int getWorld();
}
