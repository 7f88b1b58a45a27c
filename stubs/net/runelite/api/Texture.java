// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A scene texture and its scrolling.
 */
public interface Texture
{
	int[] getPixels();
	boolean isLoaded();
	int getAnimationDirection();
	int getAnimationSpeed();
	float getU();
	void setU(float u);
	float getV();
	void setV(float v);
}
