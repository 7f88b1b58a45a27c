// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The pile of items lying on a tile.
 */
public interface ItemLayer extends TileObject
{
	int getHeight();
	Object getBottom();
	Object getMiddle();
	Object getTop();
}
