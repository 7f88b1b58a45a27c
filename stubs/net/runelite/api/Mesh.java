// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The vertices and faces of a model, and the turns, scalings and moves that make a new one.
 */
public interface Mesh
{
	int getVerticesCount();
	float[] getVerticesX();
	float[] getVerticesY();
	float[] getVerticesZ();
	int getFaceCount();
	int[] getFaceIndices1();
	int[] getFaceIndices2();
	int[] getFaceIndices3();
	byte[] getFaceTransparencies();
	short[] getFaceTextures();
	Mesh rotateY90Ccw();
	Mesh rotateY180Ccw();
	Mesh rotateY270Ccw();
	Mesh scale(int x, int y, int z);
	Mesh translate(int x, int y, int z);
}
