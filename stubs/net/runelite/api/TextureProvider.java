// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The textures of the scene and their brightness.
 */
public interface TextureProvider
{
	Texture[] getTextures();
	int[] load(int textureId);
	double getBrightness();
	void setBrightness(double brightness);
}
