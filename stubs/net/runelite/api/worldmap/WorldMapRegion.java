// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.worldmap;

import java.util.Collection;

/**
 * One region of the world map.
 */
public interface WorldMapRegion
{
	Collection getMapIcons();
}
