// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.worldmap;

import net.runelite.api.coords.WorldPoint;

/**
 * An icon on the world map.
 */
public interface WorldMapIcon
{
	int getType();
	WorldPoint getCoordinate();
}
