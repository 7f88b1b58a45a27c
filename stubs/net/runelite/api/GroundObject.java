// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import java.awt.Shape;

/**
 * A ground decoration: a tile object with a config and a model.
 */
public interface GroundObject extends TileObject
{
	int getConfig();
	Object getRenderable();
	Shape getConvexHull();
}
