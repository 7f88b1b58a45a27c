// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.worldmap;

import net.runelite.api.SpritePixels;

/**
 * A world map element definition.
 */
public interface MapElementConfig
{
	int getCategory();
	SpritePixels getMapIcon(boolean secondary);
}
