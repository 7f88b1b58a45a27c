// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A world view: the top-level scene or one of the moving ones, with its base and tile heights.
 */
public interface WorldView
{
	int getId();
	int getBaseX();
	int getBaseY();
	int[][][] getTileHeights();
}
