// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A hitsplat shown over an actor.
 */
public interface Hitsplat
{
	int getHitsplatType();
	int getAmount();
	int getDisappearsOnGameCycle();
}
