// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * Something in the scene that the host can point at: a player or an NPC.
 */
public interface Actor
{
	String getName();
	int getCombatLevel();
	java.awt.Shape getConvexHull();
	net.runelite.api.coords.LocalPoint getLocalLocation();
}
