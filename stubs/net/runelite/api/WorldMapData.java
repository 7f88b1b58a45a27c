// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The data of one world map area.
 */
public interface WorldMapData
{
	boolean surfaceContainsPosition(int x, int y);
}
