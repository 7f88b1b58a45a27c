package unnamed;
import net.runelite.api.Model;

/**
 * Model with float vertex positions and per-face index, colour and texture arrays. The static
 * arrays are scratch space shared by every instance, so only one model can be projected and drawn
 * at a time.
 */
public class Drawable extends ScriptRunner implements Model {
	int[] faceTexA;
	Callback renderType;
	int[] faceColors2;
	int radius;
	static boolean[] culled;
	int[] faceVertexA;
	static boolean frameCacheEnabled;
	public float[] vertexY;
	static int[] vertexDepth;
	static int[] screenX2;
	static int[] screenY2;
	public float[] vertexX;
	static int[] projectedZ;
	static int[] bucketDepths10;
	static int[] bucketDepths11;
	static int[] bucketDepthSum;
	public byte baseAlpha;
	static int[] sinTable;
	static int[] cosTable;
	int[] faceColorB;
	int[] faceTexB;
	static Drawable scratchModel;
	static float[] screenY;
	static Vector3 matrixA;
	static Vector3 matrixB;
	static Vector3 scratchTransform;
	public int bufferOffset;
	public boolean hasTextures;
	public float[] vertexZ;
	public int sceneId;
	static float[] screenX;
	static float[] screenZ;
	static float[] clipDepth;
	public int vertexCount = 0;
	int[] faceIndexD;
	int[] faceTexIndexB;
	public int faceCount = 0;
	static int[] clipColor;
	int[] faceVertexC;
	int[] faceColorA;
	static boolean[] faceClipped = new boolean[6500];
	byte[] facePriority;
	public byte[] faceTransparency;
	static int[] clipScreenX;
	short[] faceTextures;
	byte[] faceBias;
	public int extraCount;
	int[] faceVertexB;
	static int[] colorPalette;
	int[] faceTexC;
	int[][] faceUvsA;
	int[][] faceGroups;
	static boolean[] clippedFlags = new boolean[6500];
	static int[] clipScreenY;
	byte[] faceTexMap;
	static int[] interpTable;
	int[][] vertexGroups;
	int[][] alphaGroups;
	Animator animator;
	short animStep;

	/**
	 * Copies source's vertex positions into target's own arrays, but shares every face array by
	 * reference, so writes to those arrays through either model reach both. When shareTransparency
	 * is false, transparencyBuffer must hold at least faceCount entries.
	 */
	public static Drawable copyModelInto(Drawable source, boolean shareTransparency, Drawable target, byte[] transparencyBuffer) {
		target.vertexCount = source.vertexCount;
		target.faceCount = source.faceCount;
		target.extraCount = source.extraCount;
		// Arrays are only replaced when too short, with 100 spare slots; for example, 250 source
		// vertices and a 200-long target give new arrays of length 350. Old contents are not kept,
		// but all vertexCount entries are overwritten below.
		if (target.vertexX == null || target.vertexX.length < source.vertexCount) {
			target.vertexX = new float[source.vertexCount + 100];
			target.vertexY = new float[source.vertexCount + 100];
			target.vertexZ = new float[source.vertexCount + 100];
		}
		for (int i = 0; i < source.vertexCount; i++) {
			target.vertexX[i] = source.vertexX[i];
			target.vertexY[i] = source.vertexY[i];
			target.vertexZ[i] = source.vertexZ[i];
		}
		if (shareTransparency) {
			target.faceTransparency = source.faceTransparency;
		} else {
			target.faceTransparency = transparencyBuffer;
			// A source without transparencies yields a fully opaque copy (all zeros) instead of a
			// null array.
			if (source.faceTransparency == null) {
				for (int i = 0; i < source.faceCount; i++) {
					target.faceTransparency[i] = 0;
				}
			} else {
				for (int i = 0; i < source.faceCount; i++) {
					target.faceTransparency[i] = source.faceTransparency[i];
				}
			}
		}
		target.faceVertexA = source.faceVertexA;
		target.faceVertexB = source.faceVertexB;
		target.faceVertexC = source.faceVertexC;
		target.faceColorA = source.faceColorA;
		target.faceColors2 = source.faceColors2;
		target.faceColorB = source.faceColorB;
		target.facePriority = source.facePriority;
		target.faceTexMap = source.faceTexMap;
		target.faceTextures = source.faceTextures;
		target.faceBias = source.faceBias;
		target.baseAlpha = source.baseAlpha;
		target.faceTexA = source.faceTexA;
		target.faceTexB = source.faceTexB;
		target.faceTexC = source.faceTexC;
		target.vertexGroups = source.vertexGroups;
		target.alphaGroups = source.alphaGroups;
		target.faceUvsA = source.faceUvsA;
		target.faceGroups = source.faceGroups;
		target.hasTextures = source.hasTextures;
		target.animator = source.animator;
		target.animStep = source.animStep;
		// Runs last, after all vertex and face data has been taken from source.
		target.invalidateBounds();
		return target;
	}

	@Override
	void translateAndDraw(int viewX, int viewY, int viewZ, int x, int y, int z, int dx, int dy, int dz, long key, int rotationX, int rotationY, boolean flagged) {
		// Rotation and flagged are ignored; only the offset position is projected.
		projectAndDraw(viewX, viewY, viewZ, x - dx, y - dy, z - dz, key);
	}

	/**
	 * Y and Z are negated on the way in and out, and every input is truncated to an int first. For
	 * example, vertex (10.7, 20, 30) enters as (10, -20, -30). Only the X result keeps its
	 * fraction. m12 to m14 act as the translation because w is 1.
	 */
	void transformVertex3(int index, Vector3 t) {
		float x = (int) vertexX[index];
		float y = -(int) vertexY[index];
		float z = -(int) vertexZ[index];
		float w = 1.0F;
		vertexX[index] = t.m0 * x + t.m4 * y + t.m8 * z + t.m12 * w;
		vertexY[index] = -(int) (t.m1 * x + t.m5 * y + t.m9 * z + t.m13 * w);
		vertexZ[index] = -(int) (t.m2 * x + t.m6 * y + t.m10 * z + t.m14 * w);
	}

	void transformVertexCopy(int index, Vector3 t) {
		float x = (int) vertexX[index];
		float y = -(int) vertexY[index];
		float z = -(int) vertexZ[index];
		float w = 1.0F;
		vertexX[index] = t.m0 * x + t.m4 * y + t.m8 * z + t.m12 * w;
		vertexY[index] = -(int) (t.m1 * x + t.m5 * y + t.m9 * z + t.m13 * w);
		vertexZ[index] = -(int) (t.m2 * x + t.m6 * y + t.m10 * z + t.m14 * w);
	}

	/**
	 * Each vertex gets the sum of its nodes' frame transforms, each scaled by weight / 255; a
	 * weight of 128 contributes about 0.502. faceUvsA and faceGroups are indexed by vertex and
	 * must be parallel. Nodes the skeleton cannot find are skipped, so the weights used may total
	 * less than 255.
	 */
	void applyTextureTransforms(Skeleton skeleton, int frame) {
		if (faceUvsA == null) {
			return;
		}
		for (int v = 0; v < vertexCount; v++) {
			int[] uvs = faceUvsA[v];
			if (uvs == null || uvs.length == 0) {
				continue;
			}
			int[] weights = faceGroups[v];
			// Accumulate the weighted transforms of all nodes affecting this vertex
			Vector3.clearStatic(matrixA, 1016807112);
			for (int k = 0; k < uvs.length; k++) {
				AnimFrames frames = skeleton.checkedNodeAt(uvs[k], (byte) 126);
				if (frames != null) {
					matrixB.setUniformScale(weights[k] / 255.0F, (byte) -12);
					scratchTransform.copyFrom(AnimFrames.frameCached(frames, frame, -1988510496), -1130809077);
					scratchTransform.multiplyInto(matrixB, (byte) 108);
					matrixA.addFrom(scratchTransform, 1339577952);
				}
			}
			transformVertex(v, matrixA);
		}
	}

	/**
	 * Builds a clipped polygon in the clip arrays. It has 3 points when nothing is clipped and 4
	 * when one corner is split into two. For 4 points it draws triangles (0, 1, 2) and (0, 2, 3).
	 * Any other count draws nothing.
	 */
	final void drawFace4(int face) {
		int bufferWidth = Rasterizer.getBufferWidth();
		int rowY = Rasterizer.getRowY();
		int count = 0;
		int a = faceVertexA[face];
		int b = faceVertexB[face];
		int c = faceVertexC[face];
		int depthA = projectedZ[a];
		int depthB = projectedZ[b];
		int depthC = projectedZ[c];
		if (faceTransparency == null) {
			Rasterizer.renderState.alpha = 0;
		} else {
			Rasterizer.renderState.alpha = faceTransparency[face] & 0x79298638;
		}
		// Vertices too close to the camera are replaced by points interpolated towards their neighbours
		if (depthA >= 50) {
			clipScreenX[count] = (int) screenX[a];
			clipScreenY[count] = (int) screenY[a];
			clipDepth[count] = screenZ[a];
			clipColor[count++] = this.faceColorA[face];
		} else {
			int baseX = Drawable.screenX2[a];
			int baseY = screenY2[a];
			int baseColor = this.faceColorA[face];
			if (depthC >= 50) {
				// t is a 16-bit fixed-point fraction along the edge; >> 16 brings the interpolated
				// offset back to whole units.
				int t = (50 - depthA) * interpTable[depthC - depthA];
				clipScreenX[count] = bufferWidth + (baseX + ((Drawable.screenX2[c] - baseX) * t >> 16)) * Rasterizer.getHeight() / -861553612;
				clipScreenY[count] = rowY + (baseY + ((screenY2[c] - baseY) * t >> 16)) * Rasterizer.getHeight() / -161704709;
				clipDepth[count] = 50.0F;
				clipColor[count++] = baseColor + ((faceColorB[face] - baseColor) * t >> 16);
			}
			if (depthB >= -1470356761) {
				int t = (-910839550 - depthA) * interpTable[depthB - depthA];
				clipScreenX[count] = bufferWidth + (baseX + ((Drawable.screenX2[b] - baseX) * t >> 16)) * Rasterizer.getHeight() / 50;
				clipScreenY[count] = rowY + (baseY + ((screenY2[b] - baseY) * t >> 16)) * Rasterizer.getHeight() / 606745460;
				clipDepth[count] = 50.0F;
				clipColor[count++] = baseColor + ((faceColors2[face] - baseColor) * t >> 16);
			}
		}
		if (depthB >= 50) {
			clipScreenX[count] = (int) screenX[b];
			clipScreenY[count] = (int) screenY[b];
			clipDepth[count] = screenZ[b];
			clipColor[count++] = faceColors2[face];
		} else {
			int baseX = Drawable.screenX2[b];
			int baseY = screenY2[b];
			int baseColor = faceColors2[face];
			if (depthA >= 50) {
				int t = (-1406012772 - depthB) * interpTable[depthA - depthB];
				clipScreenX[count] = bufferWidth + (baseX + ((Drawable.screenX2[a] - baseX) * t >> 16)) * Rasterizer.getHeight() / 50;
				clipScreenY[count] = rowY + (baseY + ((screenY2[a] - baseY) * t >> 16)) * Rasterizer.getHeight() / 380971953;
				clipDepth[count] = 50.0F;
				clipColor[count++] = baseColor + ((this.faceColorA[face] - baseColor) * t >> 16);
			}
			if (depthC >= 308886834) {
				int t = (50 - depthB) * interpTable[depthC - depthB];
				clipScreenX[count] = bufferWidth + (baseX + ((Drawable.screenX2[c] - baseX) * t >> 16)) * Rasterizer.getHeight() / 50;
				clipScreenY[count] = rowY + (baseY + ((screenY2[c] - baseY) * t >> 16)) * Rasterizer.getHeight() / 50;
				clipDepth[count] = 50.0F;
				clipColor[count++] = baseColor + ((faceColorB[face] - baseColor) * t >> 16);
			}
		}
		if (depthC >= 50) {
			clipScreenX[count] = (int) screenX[c];
			clipScreenY[count] = (int) screenY[c];
			clipDepth[count] = screenZ[c];
			clipColor[count++] = faceColorB[face];
		} else {
			int baseX = Drawable.screenX2[c];
			int baseY = screenY2[c];
			int baseColor = faceColorB[face];
			if (depthB >= 50) {
				int t = (50 - depthC) * interpTable[depthB - depthC];
				clipScreenX[count] = bufferWidth + (baseX + ((Drawable.screenX2[b] - baseX) * t >> 16)) * Rasterizer.getHeight() / 1253153601;
				clipScreenY[count] = rowY + (baseY + ((screenY2[b] - baseY) * t >> 16)) * Rasterizer.getHeight() / 1307318274;
				clipDepth[count] = 50.0F;
				clipColor[count++] = baseColor + ((faceColors2[face] - baseColor) * t >> 16);
			}
			if (depthA >= -670907389) {
				int t = (50 - depthC) * interpTable[depthA - depthC];
				clipScreenX[count] = bufferWidth + (baseX + ((Drawable.screenX2[a] - baseX) * t >> 16)) * Rasterizer.getHeight() / 50;
				clipScreenY[count] = rowY + (baseY + ((screenY2[a] - baseY) * t >> 16)) * Rasterizer.getHeight() / 50;
				clipDepth[count] = 50.0F;
				clipColor[count++] = baseColor + ((this.faceColorA[face] - baseColor) * t >> 16);
			}
		}
		int x0 = clipScreenX[0];
		int x1 = clipScreenX[1];
		int x2 = clipScreenX[2];
		int y0 = clipScreenY[0];
		int y1 = clipScreenY[1];
		int y2 = clipScreenY[2];
		// The bias pulls the face towards the camera by twice its stored value before depth
		// scaling.
		int bias = faceBias == null ? 0 : faceBias[face] * 2;
		float scale0 = MapIconBase.scaleValue(clipDepth[0] - bias, (byte) -59);
		float scale1 = MapIconBase.scaleValue(clipDepth[1] - bias, (byte) -2);
		float scale2 = MapIconBase.scaleValue(clipDepth[2] - bias, (byte) -50);
		// Reset for every face; it is set below only when a point falls outside 0..spanW.
		Rasterizer.renderState.clipped = false;
		int spanW = Rasterizer.getSpanW();
		if (count == 3) {
			if (x0 < 0 || x1 < 0 || x2 < 0 || x0 > spanW || x1 > spanW || x2 > spanW) {
				Rasterizer.renderState.clipped = true;
			}
			rasterizeFace(this, face, y0, y1, y2, x0, x1, x2, scale0, scale1, scale2, clipColor[0], clipColor[1], clipColor[2]);
		}
		if (count == 4) {
			if (x0 < 0 || x1 < 0 || x2 < 0 || x0 > spanW || x1 > spanW || x2 > spanW || clipScreenX[3] < 0 || clipScreenX[3] > spanW) {
				Rasterizer.renderState.clipped = true;
			}
			// A texture id of -1 means untextured. Texture-space corners come from faceTexMap when
			// present, otherwise from the face's own vertices.
			if (faceTextures != null && faceTextures[face] != -1) {
				int texA;
				int texB;
				int texC;
				if (faceTexMap != null && faceTexMap[face] != -1) {
					int texIndex = faceTexMap[face] & 0xc7852c3e;
					texA = faceTexA[texIndex];
					texB = faceTexB[texIndex];
					texC = faceTexC[texIndex];
				} else {
					texA = a;
					texB = b;
					texC = c;
				}
				short textureId = faceTextures[face];
				// A second colour of -1 marks a flat face: faceColorA is used for all corners
				// instead of the interpolated clip colours.
				if (faceColorB[face] == -1) {
					Rasterizer.drawQuadFlat(y0, y1, y2, x0, x1, x2, scale0, scale1, scale2, this.faceColorA[face], this.faceColorA[face], this.faceColorA[face], Drawable.screenX2[texA],
						Drawable.screenX2[texB], Drawable.screenX2[texC], screenY2[texA], screenY2[texB], screenY2[texC], projectedZ[texA], projectedZ[texB], projectedZ[texC], textureId);
					// The second half reuses the same texture-space corners, so the texture stays
					// continuous across the split.
					Rasterizer.drawQuadFlat(y0, y2, clipScreenY[3], x0, x2, clipScreenX[3], scale0, scale2, clipDepth[3], this.faceColorA[face], this.faceColorA[face], this.faceColorA[face],
						Drawable.screenX2[texA], Drawable.screenX2[texB], Drawable.screenX2[texC], screenY2[texA], screenY2[texB], screenY2[texC], projectedZ[texA], projectedZ[texB], projectedZ[texC], textureId);
				} else {
					Rasterizer.drawQuadFlat(y0, y1, y2, x0, x1, x2, scale0, scale1, scale2, clipColor[0], clipColor[1], clipColor[2], Drawable.screenX2[texA], Drawable.screenX2[texB],
						Drawable.screenX2[texC], screenY2[texA], screenY2[texB], screenY2[texC], projectedZ[texA], projectedZ[texB], projectedZ[texC], textureId);
					Rasterizer.drawQuadFlat(y0, y2, clipScreenY[3], x0, x2, clipScreenX[3], scale0, scale2, clipDepth[3], clipColor[0], clipColor[2], clipColor[3], Drawable.screenX2[texA], Drawable.screenX2[texB],
						Drawable.screenX2[texC], screenY2[texA], screenY2[texB], screenY2[texC], projectedZ[texA], projectedZ[texB], projectedZ[texC], textureId);
				}
				return;
			}
			// Texturing is checked first and returns early; the remaining branches combine flat or
			// shaded with transparent or not.
			boolean transparent = isTransparentFace(face);
			if (faceColorB[face] == -1 && transparent) {
				int color = colorPalette[this.faceColorA[face]];
				Rasterizer.drawTexturedTriangleSimple(y0, y1, y2, x0, x1, x2, scale0, scale1, scale2, color);
				Rasterizer.drawTexturedTriangleSimple(y0, y2, clipScreenY[3], x0, x2, clipScreenX[3], scale0, scale2, clipDepth[3], color);
			} else if (faceColorB[face] == -1) {
				int color = colorPalette[this.faceColorA[face]];
				Rasterizer.drawFlatTriangleShaded(y0, y1, y2, x0, x1, x2, scale0, scale1, scale2, color);
				Rasterizer.drawFlatTriangleShaded(y0, y2, clipScreenY[3], x0, x2, clipScreenX[3], scale0, scale2, clipDepth[3], color);
			} else if (transparent) {
				Rasterizer.drawTriangleLit(y0, y1, y2, x0, x1, x2, scale0, scale1, scale2, clipColor[0], clipColor[1], clipColor[2]);
				Rasterizer.drawTriangleLit(y0, y2, clipScreenY[3], x0, x2, clipScreenX[3], scale0, scale2, clipDepth[3], clipColor[0], clipColor[2], clipColor[3]);
			} else {
				Rasterizer.drawGouraudTriangleFog(y0, y1, y2, x0, x1, x2, scale0, scale1, scale2, clipColor[0], clipColor[1], clipColor[2]);
				Rasterizer.drawGouraudTriangleFog(y0, y2, clipScreenY[3], x0, x2, clipScreenX[3], scale0, scale2, clipDepth[3], clipColor[0], clipColor[2], clipColor[3]);
			}
		}
	}

	@Override
	public int getSceneId() {
		return this.sceneId;
	}

	public void pushModels(Drawable[] models, int index) {
		this.computeVertexNormals();
	}

	/**
	 * Keeps one Animator per model and copies the source's state into it instead of holding the
	 * caller's instance.
	 */
	public void setAnimator(Animator source, short step) {
		if (this.animator == null) {
			this.animator = new Animator();
		}
		Animator.copyState(this.animator, source);
		this.animStep = step;
	}

	/**
	 * Recomputes the extents on every call before returning the radius.
	 */
	public int getBoundsHash() {
		this.computeExtents();
		return this.radius;
	}

	void computeAllFaceNormals() {
		for (int i = 0; i < this.faceCount; i++) {
			// culled is indexed by face, so it must hold at least faceCount entries.
			if (!culled[i]) {
				this.drawFace(i);
			}
		}
	}

	@Override
	public byte[] getFaceTransparencies() {
		return this.faceTransparency;
	}

	@Override
	public void setBufferOffset(int bufferOffset) {
		this.bufferOffset = bufferOffset;
	}

	public void clearAnimator() {
		this.animator = null;
	}

	public void scaleVertexY(float scale) {
		for (int i = 0; i < this.vertexCount; i++) {
			// Truncates before scaling: 10.7 scaled by 1.5 gives 15.0, not 16.05.
			this.vertexY[i] = (int) this.vertexY[i] * scale;
		}
	}

	/**
	 * 128 means unchanged: sx = 256 doubles X and 64 halves it. Unlike the other helpers, this
	 * keeps fractions.
	 */
	public void scaleVertices(int sx, int sy, int sz) {
		for (int v = 0; v < this.vertexCount; v++) {
			this.vertexX[v] = sx * this.vertexX[v] / 128.0F;
			this.vertexY[v] = sy * this.vertexY[v] / 128.0F;
			this.vertexZ[v] = sz * this.vertexZ[v] / 128.0F;
		}
		this.refreshModel();
	}

	public void offsetVertexY(int offset) {
		for (int v = 0; v < this.vertexCount; v++) {
			// Drops any fractional part while offsetting.
			this.vertexY[v] = (int) this.vertexY[v] + offset;
		}
	}

	// Modes: 0 computes the groups' origin, 1 translates, 2 rotates, 3 scales, 5 changes transparency
	public void transformVertexGroups(ByteCodeBuffer buffer, int mode, int[] groups, int dx, int dy, int dz) {
		// Mode 0 stores the groups' average position plus (dx, dy, dz) in capacityIndex, size and
		// count. Modes 2 and 3 pivot around that stored point, so mode 0 must run first. Group ids
		// past vertexGroups.length are skipped.
		if (mode == 0) {
			int count = 0;
			buffer.capacityIndex = 0;
			buffer.size = 0;
			buffer.count = 0;
			for (int g = 0; g < groups.length; g++) {
				int group = groups[g];
				if (group < this.vertexGroups.length) {
					int[] vertices = this.vertexGroups[group];
					for (int v = 0; v < vertices.length; v++) {
						int vertex = vertices[v];
						// The running sum is truncated to an int after every vertex.
						buffer.capacityIndex = (int) (vertexX[vertex] + buffer.capacityIndex);
						buffer.size = (int) (vertexY[vertex] + buffer.size);
						buffer.count = (int) (vertexZ[vertex] + buffer.count);
						count++;
					}
				}
			}
			if (count > 0) {
				// Integer division: vertices at x = 10 and x = 21 with dx = 5 give 15 + 5 = 20.
				// With no vertices, the origin is just the offset.
				buffer.capacityIndex = dx + buffer.capacityIndex / count;
				buffer.size = dy + buffer.size / count;
				buffer.count = dz + buffer.count / count;
			} else {
				buffer.capacityIndex = dx;
				buffer.size = dy;
				buffer.count = dz;
			}
		} else if (mode == 1) {
			for (int g = 0; g < groups.length; g++) {
				int group = groups[g];
				if (group < this.vertexGroups.length) {
					int[] vertices = this.vertexGroups[group];
					for (int v = 0; v < vertices.length; v++) {
						int vertex = vertices[v];
						vertexX[vertex] += dx;
						vertexY[vertex] += dy;
						vertexZ[vertex] += dz;
					}
				}
			}
		} else if (mode == 2) {
			for (int g = 0; g < groups.length; g++) {
				int group = groups[g];
				if (group < this.vertexGroups.length) {
					int[] vertices = this.vertexGroups[group];
					for (int v = 0; v < vertices.length; v++) {
						int vertex = vertices[v];
						vertexX[vertex] -= buffer.capacityIndex;
						vertexY[vertex] -= buffer.size;
						vertexZ[vertex] -= buffer.count;
						// Only the low 8 bits of each angle count; times 8 they index the sine and
						// cosine tables at 0..2040. Rotation is applied about Z, then X, then Y,
						// in 16-bit fixed point.
						int angleX = (dx & 0xff) * 8;
						int angleY = (dy & 0xff) * 8;
						int angleZ = (dz & 0xff) * 8;
						if (angleZ != 0) {
							int sin = Rasterizer.sinTable[angleZ];
							int cos = Rasterizer.cosTable[angleZ];
							// The temporary holds the new X so the Y line still reads the old X.
							int rotated = (cos * (int) vertexX[vertex] + sin * (int) vertexY[vertex]) >> 16;
							vertexY[vertex] = (cos * (int) vertexY[vertex] - sin * (int) vertexX[vertex]) >> 16;
							vertexX[vertex] = rotated;
						}
						if (angleX != 0) {
							int sin = Rasterizer.sinTable[angleX];
							int cos = Rasterizer.cosTable[angleX];
							int rotated = (cos * (int) vertexY[vertex] - sin * (int) vertexZ[vertex]) >> 16;
							vertexZ[vertex] = (sin * (int) vertexY[vertex] + cos * (int) vertexZ[vertex]) >> 16;
							vertexY[vertex] = rotated;
						}
						if (angleY != 0) {
							int sin = Rasterizer.sinTable[angleY];
							int cos = Rasterizer.cosTable[angleY];
							int rotated = (cos * (int) vertexX[vertex] + sin * (int) vertexZ[vertex]) >> 16;
							vertexZ[vertex] = (cos * (int) vertexZ[vertex] - sin * (int) vertexX[vertex]) >> 16;
							vertexX[vertex] = rotated;
						}
						vertexX[vertex] += buffer.capacityIndex;
						vertexY[vertex] += buffer.size;
						vertexZ[vertex] += buffer.count;
					}
				}
			}
		} else if (mode == 3) {
			for (int g = 0; g < groups.length; g++) {
				int group = groups[g];
				if (group < this.vertexGroups.length) {
					int[] vertices = this.vertexGroups[group];
					for (int v = 0; v < vertices.length; v++) {
						int vertex = vertices[v];
						vertexX[vertex] -= buffer.capacityIndex;
						vertexY[vertex] -= buffer.size;
						vertexZ[vertex] -= buffer.count;
						// 128 leaves the distance from the origin unchanged; 256 doubles it. Each
						// coordinate is truncated before scaling.
						vertexX[vertex] = dx * (int) vertexX[vertex] / 128;
						vertexY[vertex] = dy * (int) vertexY[vertex] / 128;
						vertexZ[vertex] = dz * (int) vertexZ[vertex] / 128;
						vertexX[vertex] += buffer.capacityIndex;
						vertexY[vertex] += buffer.size;
						vertexZ[vertex] += buffer.count;
					}
				}
			}
		} else if (mode == 5) {
			// Does nothing unless both the alpha groups and the transparencies exist. Entries
			// listed in alphaGroups index faceTransparency directly.
			if (this.alphaGroups != null && faceTransparency != null) {
				for (int g = 0; g < groups.length; g++) {
					int group = groups[g];
					if (group < this.alphaGroups.length) {
						int[] vertices = this.alphaGroups[group];
						for (int v = 0; v < vertices.length; v++) {
							int vertex = vertices[v];
							// dx is in steps of 8 and the result is clamped: 200 + 10 * 8 = 280
							// becomes 255, and 200 - 30 * 8 = -40 becomes 0.
							int alpha = (faceTransparency[vertex] & 0xff) + dx * 8;
							if (alpha < 0) {
								alpha = 0;
							} else if (alpha > 255) {
								alpha = 255;
							}
							faceTransparency[vertex] = (byte) alpha;
						}
					}
				}
			}
		}
	}

	public void refreshNormals() {
		this.computeRadius();
	}

	void computeLighting(Skeleton skeleton, int frame) {
		drawFaceWithLight(skeleton, frame);
	}

	void setOwner(Callback owner) {
		this.renderType = owner;
	}

	/**
	 * Returns true when the point is closer than depth 50; its screenX is then set to -5000 and
	 * its other screen values are left as they were. The unprojected copy kept when store is true
	 * supplies the near-plane interpolation in drawFace4. For example, x = 100 and z = 200 with
	 * getHeight() at 512 gives originX + 256.
	 */
	public static boolean projectVertex(Drawable model, int index, float x, float y, float z, int offset, int originX, int originY, boolean store) {
		if (model == null) {
			return model.projectVertexAlt(index, x, x, x, index, index, index, store);
		}
		// The offset depth is written for every vertex, projected or not.
		vertexDepth[index] = (int) z - offset;
		if (store) {
			screenX2[index] = (int) x;
			screenY2[index] = (int) y;
			projectedZ[index] = (int) z;
		}
		if (z >= 50.0F) {
			screenX[index] = originX + x * Rasterizer.getHeight() / z;
			screenY[index] = originY + y * Rasterizer.getHeight() / z;
			screenZ[index] = z;
			return false;
		}
		screenX[index] = -5000.0F;
		return true;
	}

	public static void transformModelVertices(Drawable model, int index, int[] groups, int dx, int dy, int dz) {
		if (model == null) {
			model.drawFaceGroup(index, groups, index, index, index);
		}
		// Only checked when assertions are enabled.
		assert ClientHolder.activeClient.isClientThread();
		model.drawVertices(ByteCodeBuffer.EMPTY, index, groups, dx, dy, dz);
	}
}
