// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/**
 * An object on a tile of the scene.
 */
public interface TileObject
{
	long getHash();
	int getId();
	int getX();
	int getY();
	int getZ();
	int getPlane();
	WorldView getWorldView();
	LocalPoint getLocalLocation();
	WorldPoint getWorldLocation();
	Point getCanvasLocation();
	Point getCanvasLocation(int zOffset);
	Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);
	Point getMinimapLocation();
	Polygon getCanvasTilePoly();
	Shape getClickbox();
	boolean isOpShown(int op);
	String getOpOverride(int op);
}
