// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A lit model as the GPU renderer reads it.
 */
public interface Model extends Mesh
{
	int[] getFaceColors1();
	int[] getFaceColors2();
	int[] getFaceColors3();
	short[] getUnlitFaceColors();
	byte[] getFaceRenderPriorities();
	byte[] getTextureFaces();
	int[] getTexIndices1();
	int[] getTexIndices2();
	int[] getTexIndices3();
	byte[] getFaceBias();
	int[] getVertexNormalsX();
	int[] getVertexNormalsY();
	int[] getVertexNormalsZ();
	byte getOverrideAmount();
	byte getOverrideHue();
	byte getOverrideSaturation();
	byte getOverrideLuminance();
	int getSceneId();
	void setSceneId(int sceneId);
	int getBufferOffset();
	void setBufferOffset(int bufferOffset);
	int getUvBufferOffset();
	void setUvBufferOffset(int uvBufferOffset);
	int getRadius();
	int getDiameter();
	int getXYZMag();
	int getBottomY();
	boolean useBoundingBox();
	void calculateBoundsCylinder();
	void calculateExtreme(int orientation);
	Model getUnskewedModel();
	void drawFrustum(int zero, int xRotate, int yRotate, int zRotate, int xCamera, int yCamera, int zCamera);
	void drawOrtho(int zero, int xRotate, int yRotate, int zRotate, int xCamera, int yCamera, int zCamera, int zoom);
}
