// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/**
 * A looping sound source placed in the scene, with the area it is heard in.
 */
public interface AmbientSoundEffect
{
	LocalPoint getMinPosition();
	LocalPoint getMaxPosition();
	int getSoundEffectId();
	int[] getBackgroundSoundEffectIds();
	int getPlane();
}
