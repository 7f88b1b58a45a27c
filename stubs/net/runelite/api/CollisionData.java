// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The collision flags of one plane of the scene.
 */
public interface CollisionData
{
	int[][] getFlags();
}
