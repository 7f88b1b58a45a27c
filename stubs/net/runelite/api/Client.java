// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/**
 * The client as the projection in Perspective reads it: camera, viewport, minimap and world views.
 */
public interface Client
{
	int getCameraX();
	int getCameraY();
	int getCameraZ();
	int getCameraPitch();
	int getCameraYaw();
	int getScale();
	int getViewportXOffset();
	int getViewportYOffset();
	int getViewportWidth();
	int getViewportHeight();
	int getPlane();
	WorldView getWorldView(int id);
	LocalPoint getLocalPlayerLocation();
	double getMinimapZoom();
	Point getMinimapCenter();
}
