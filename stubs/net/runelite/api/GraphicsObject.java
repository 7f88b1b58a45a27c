// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/**
 * A spot animation playing at a point of the scene.
 */
public interface GraphicsObject
{
	int getId();
	LocalPoint getLocation();
	int getLevel();
	int getZ();
	int getStartCycle();
	int getAnimationFrame();
	Animation getAnimation();
	boolean finished();
	void setFinished(boolean finished);
	WorldView getWorldView();
}
