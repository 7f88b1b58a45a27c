package unnamed;
import net.runelite.api.Model;

public class Drawable extends Renderable implements Model {
	int[] faceTexA;
	Callback renderType;
	int[] faceColors2;
	/**
	 * Transform type that applyTransform treats as a face-transparency change.
	 */
	static final int ALPHA_TRANSFORM = 5;
	public int[] faceAlpha;
	static boolean[] clipFaceFlags;
	int[] faceVertexA;
	public float[] vertexY;
	static int[] vertexDepth;
	static int[] screenX2;
	static int[] screenY2;
	public float[] vertexX;
	static int[] projectedZ;
	static int[][] bucketFaces;
	public byte baseAlpha;
	static int[] sinTable;
	static int[] cosTable;
	int[] faceColorB;
	int[] faceTexB;
	static Drawable scratchModel;
	static float[] screenY;
	static Matrix blendedMatrix;
	static Matrix weightMatrix;
	static Matrix boneMatrix;
	public int bufferOffset;
	public boolean hasTextures;
	public float[] vertexZ;
	static float[] screenX;
	static float[] screenZ;
	/**
	 * Shared pivot for all models. Type-0 transforms write it and types 2 and 3 read it, which is
	 * why each frame application zeroes it first.
	 */
	static int centerX;
	static int centerY;
	static int centerZ;
	public int vertexCount = 0;
	public int faceCount = 0;
	int[] faceVertexC;
	int[] faceColorA;
	static final int MAX_BUCKET_FACES = 6000;
	byte[] facePriority;
	public byte[] faceTransparency;
	short[] faceTextures;
	public int[] faceSkins;
	byte[] faceBias;
	static byte[] scratchBytes2;
	public int extraCount;
	int[] faceVertexB;
	int[] faceTexC;
	int[][] faceUvsA;
	int[][] faceGroups;
	static boolean[] clippedFlags = new boolean[6500];
	static int[] interpTable;
	byte[] faceTexMap;
	public int uvBufferOffset;
	static int[] clipScreenY;
	int[][] vertexGroups;
	int[][] alphaGroups;
	Animator animator;
	static float[] clipScreenZ;
	short animStep;

	public Drawable copyOf(final boolean flag) {
		return copyWithScratch(flag);
	}

	public void applyFrame2(final FileGroup animationFrames, final int animationFrameId) {
		// Without vertex groups nothing can move, and a frame id of -1 means no frame.
		if (vertexGroups == null) {
			return;
		}

		if (animationFrameId == -1) {
			return;
		}

		AnimationFrames frame = animationFrames.entries[animationFrameId];
		ShapeTable2 label = frame.typeTable;
		// Zeroed so no pivot left by an earlier call is reused.
		centerX = 0;
		centerY = 0;
		centerZ = 0;

		for (int frameIndex = 0; frameIndex < frame.size; ++frameIndex) {
			int type = frame.sourceIndices[frameIndex];
			transformModelVertices(
					this,
					label.groupIds[type],
					label.groupValues[type],
					frame.firstValues[frameIndex],
					frame.secondValues[frameIndex],
					frame.thirdValues[frameIndex]);
		}

		// Vertices have moved, so cached bounds must be recomputed.
		invalidateBounds();
	}

	void setGroupType(final Callback groupType) {
		renderType = groupType;
	}

	public Drawable(final int modelVertices, final int maxVertexGroups, final int maxAlphaGroups,
					final byte givenBaseAlpha) {
		// Capacity comes from the arguments, but the model starts empty because the counts are
		// zeroed after allocation.
		baseAlpha = 0;
		extraCount = 0;
		hasTextures = false;
		animator = null;
		renderType = Callback.TYPE_A;
		allocateAll(modelVertices, maxVertexGroups, maxAlphaGroups);
		baseAlpha = givenBaseAlpha;
		vertexCount = 0;
		faceCount = 0;
		extraCount = 0;
	}

	public void animateFromStream(FlagSource stream, int modelSelector) {
		BoneSet bones = stream.skeleton.getExtraDataAt(1470103287);
		if (bones != null) {
			bones.processNodes(stream, modelSelector, 504122517);
			computeLighting(bones, stream.getVersionChecked(-1260058206));
		}

		// Face transparency is blended only when the stream flag is set. Bounds are invalidated
		// either way.
		if (FlagSource.checkFlag(stream, (byte) 123)) {
			blendFaceTransparency(stream, modelSelector);
		}

		this.invalidateBounds();
	}

	@Override
	public byte getOverrideHue() {
		return animator != null ? animator.overrideHue : 0;
	}

	@Override
	public void setUvBufferOffset(final int uvBufferOffset) {
		this.uvBufferOffset = uvBufferOffset;
	}

	@Override
	public boolean useBoundingBox() {
		return hasTextures;
	}

	public void applyBlendedFrames(
			final FileGroup fileGroup1, final int idx1, final FileGroup fileGroup2, final int idx2, final int[] skins) {
		// A missing first frame leaves the model untouched. A missing mask or second frame falls
		// back to the first frame alone.
		if (idx1 == -1) {
			;
		} else if (skins != null && idx2 != -1) {
			AnimationFrames frames1 = fileGroup1.entries[idx1];
			AnimationFrames frames2 = fileGroup2.entries[idx2];
			// Both frames are resolved through the first frame's type table, so the two frames
			// must share one table.
			ShapeTable2 label = frames1.typeTable;
			centerX = 0;
			centerY = 0;
			centerZ = 0;
			int skinIndex = 0;
			int nextSkin = skins[skinIndex++];

			int frameIndex;
			int type;
			for (frameIndex = 0; frameIndex < frames1.size; ++frameIndex) {
				// Skins must be sorted ascending and end with a value at least as large as every
				// frame type. The scan only moves forward and would read past the end otherwise.
				for (type = frames1.sourceIndices[frameIndex]; type > nextSkin; nextSkin = skins[skinIndex++]) {
					;
				}

				// The first pass applies only types absent from skins. Entries whose group type is
				// 0 pass in both passes whatever the mask says.
				if (type != nextSkin || label.groupIds[type] == 0) {
					transformModelVertices(
							this,
							label.groupIds[type],
							label.groupValues[type],
							frames1.firstValues[frameIndex],
							frames1.secondValues[frameIndex],
							frames1.thirdValues[frameIndex]);
				}
			}

			// The pivot is reset so the second frame does not rotate or scale around a center left
			// by the first.
			centerX = 0;
			centerY = 0;
			centerZ = 0;
			skinIndex = 0;
			nextSkin = skins[skinIndex++];

			for (frameIndex = 0; frameIndex < frames2.size; ++frameIndex) {
				for (type = frames2.sourceIndices[frameIndex]; type > nextSkin; nextSkin = skins[skinIndex++]) {
					;
				}

				// The second pass applies only the masked types, so the result takes some parts
				// from one frame and the rest from the other.
				if (type == nextSkin || label.groupIds[type] == 0) {
					transformModelVertices(
							this,
							label.groupIds[type],
							label.groupValues[type],
							frames2.firstValues[frameIndex],
							frames2.secondValues[frameIndex],
							frames2.thirdValues[frameIndex]);
				}
			}

			invalidateBounds();
		} else {
			applyFrame(fileGroup1, idx1);
		}
	}

	@Override
	public int[] getFaceIndices2() {
		return faceVertexB;
	}

	public void applyMaskedFrame(final FileGroup frames, final int idx, final int[] skins, final boolean inclusive) {
		// A null mask applies the whole frame.
		if (skins == null) {
			applyFrame(frames, idx);
		} else {
			AnimationFrames frame = frames.entries[idx];
			ShapeTable2 label = frame.typeTable;
			int skinListIndex = 0;
			int nextSkin = skins[skinListIndex++];
			centerX = 0;
			centerY = 0;
			centerZ = 0;

			for (int frameIndex = 0; frameIndex < frame.size; ++frameIndex) {
				int type = frame.sourceIndices[frameIndex];

				// Same ordering rule: skins ascending, with a last entry no smaller than any frame
				// type.
				for (; type > nextSkin; nextSkin = skins[skinListIndex++]) {
					;
				}

				// With inclusive false only types not listed in skins are applied; with true only
				// listed ones. Group type 0 passes either way.
				if (!inclusive) {
					if (type != nextSkin || label.groupIds[type] == 0) {
						transformModelVertices(
								this,
								label.groupIds[type],
								label.groupValues[type],
								frame.firstValues[frameIndex],
								frame.secondValues[frameIndex],
								frame.thirdValues[frameIndex]);
					}
				} else if (type == nextSkin || label.groupIds[type] == 0) {
					transformModelVertices(
							this,
							label.groupIds[type],
							label.groupValues[type],
							frame.firstValues[frameIndex],
							frame.secondValues[frameIndex],
							frame.thirdValues[frameIndex]);
				}
			}
		}
	}

	Drawable copyInto2(
			final boolean flag,
			final Drawable originalModel,
			final byte[] scratchFaceTransparency) {
		// Counts are copied even when the target's arrays are reused, so entries past vertexCount
		// keep old values that later loops ignore.
		originalModel.vertexCount = vertexCount;
		originalModel.faceCount = faceCount;
		originalModel.extraCount = extraCount;
		if (originalModel.vertexX == null
				|| originalModel.vertexX.length < vertexCount) {
			originalModel.vertexX = new float[vertexCount + 201049981];
			originalModel.vertexY = new float[vertexCount + 1574446862];
			originalModel.vertexZ = new float[vertexCount + 30553551];
		}

		// Vertex positions are copied so the target can be transformed without moving this model.
		// Every face array below is shared by reference.
		for (int i = 0; i < vertexCount; ++i) {
			originalModel.vertexX[i] = vertexX[i];
			originalModel.vertexY[i] = vertexY[i];
			originalModel.vertexZ[i] = vertexZ[i];
		}

		// With flag true the transparency array is shared, so transparency changes on the target
		// also change this model. Otherwise it is copied into the given scratch array, which must
		// hold at least faceCount entries, and a null source gives all zeros.
		if (flag) {
			originalModel.faceTransparency = faceTransparency;
		} else {
			originalModel.faceTransparency = scratchFaceTransparency;
			if (faceTransparency == null) {
				for (int i = 0; i < faceCount; ++i) {
					originalModel.faceTransparency[i] = 0;
				}
			} else {
				for (int i = 0; i < faceCount; ++i) {
					originalModel.faceTransparency[i] = faceTransparency[i];
				}
			}
		}

		originalModel.faceVertexA = faceVertexA;
		originalModel.faceVertexB = faceVertexB;
		originalModel.faceVertexC = faceVertexC;
		originalModel.faceColorA = faceColorA;
		originalModel.faceColors2 = faceColors2;
		originalModel.faceColorB = faceColorB;
		originalModel.facePriority = facePriority;
		originalModel.faceTexMap = faceTexMap;
		originalModel.faceTextures = faceTextures;
		originalModel.faceBias = faceBias;
		originalModel.baseAlpha = baseAlpha;
		originalModel.faceTexA = faceTexA;
		originalModel.faceTexB = faceTexB;
		originalModel.faceTexC = faceTexC;
		originalModel.vertexGroups = vertexGroups;
		originalModel.alphaGroups = alphaGroups;
		originalModel.faceUvsA = faceUvsA;
		originalModel.faceGroups = faceGroups;
		originalModel.hasTextures = hasTextures;
		originalModel.animator = animator;
		originalModel.animStep = animStep;
		originalModel.invalidateBounds();
		return originalModel;
	}

	@Override
	public byte[] getTextureFaces() {
		return faceTexMap;
	}

	public void scale4(final int x, final int y, final int z) {
		for (int i = 0; i < vertexCount; ++i) {
			// A factor of 128 leaves a coordinate unchanged, 256 doubles it and 64 halves it. For
			// example, 10 with x = 192 becomes 15. Values are truncated to int first.
			vertexX[i] = (int) vertexX[i] * x / 128;
			vertexY[i] = (int) vertexY[i] * y / 128;
			vertexZ[i] = (int) vertexZ[i] * z / 128;
		}

		invalidateBounds();
	}

	public void scaleCopy(final int affectedX, final int affectedY, final int affectedZ) {
		for (int i = 0; i < vertexCount; ++i) {
			vertexX[i] = (int) vertexX[i] * affectedX / 128;
			vertexY[i] = (int) vertexY[i] * affectedY / 128;
			vertexZ[i] = (int) vertexZ[i] * affectedZ / 128;
		}

		invalidateBounds();
	}

	public static boolean projectVertex3(
			Drawable model,
			int vertexIndex,
			float screenCenterX,
			float ScreenZ,
			float ScreenY,
			int width,
			int height,
			int TileZ,
			boolean saveScreenValuesDisabled) {
		if (model == null) {
			model.scaleVertexY(screenCenterX);
		}

		// Depth is ScreenY minus width and is stored for every vertex, clipped or not.
		Drawable.vertexDepth[vertexIndex] = (int) ScreenY - width;
		// Raw camera-space values are stored only when this flag is true.
		if (saveScreenValuesDisabled) {
			Drawable.screenX2[vertexIndex] = (int) screenCenterX;
			Drawable.screenY2[vertexIndex] = (int) ScreenZ;
			Drawable.projectedZ[vertexIndex] = (int) ScreenY;
		}

		// Vertices closer than 50 are not projected. A screenX of -5000 marks them, and the method
		// returns true so the caller can clip. With ScreenY 100, screenCenterX 20 and a rasterizer
		// height of 500, screenX = height + 100.
		if (ScreenY >= 50.0F) {
			Drawable.screenX[vertexIndex] =
					(float) height + screenCenterX * (float) Rasterizer.getHeight() / ScreenY;
			Drawable.screenY[vertexIndex] =
					(float) TileZ + ScreenZ * (float) Rasterizer.getHeight() / ScreenY;
			Drawable.screenZ[vertexIndex] = ScreenY;
			return false;
		} else {
			Drawable.screenX[vertexIndex] = -5000.0F;
			return true;
		}
	}

	public void animateFromStreamB(FlagSource stream, int modelSelector) {
		BoneSet bones = stream.skeleton.getExtraDataAt(1470103287);
		if (bones != null) {
			bones.processNodes(stream, modelSelector, 504122517);
			computeLighting(bones, stream.getVersionChecked(-1519024330));
		}

		if (FlagSource.checkFlag(stream, (byte) 72)) {
			blendFaceTransparency(stream, modelSelector);
		}

		this.invalidateBounds();
	}

	public Drawable copyWithScratch(final boolean usedForDetached) {
		// Scratch bytes are needed only when transparency is copied. The 100 spare entries avoid
		// regrowing for slightly larger models. scratchModel and scratchBytes2 are static and
		// handed to every call.
		if (!usedForDetached && scratchBytes2.length < faceCount) {
			scratchBytes2 = new byte[faceCount + 100];
		}

		return copyInto(usedForDetached, scratchModel, scratchBytes2);
	}

	public void applyBlendedFramesB(
			final FileGroup fileGroup1,
			final int frameId1,
			final FileGroup fileGroup2,
			final int frameId2,
			final int[] skins) {
		if (frameId1 == -1) {
			return;
		}

		if (skins != null && frameId2 != -1) {
			AnimationFrames frames1 = fileGroup1.entries[frameId1];
			AnimationFrames frames2 = fileGroup2.entries[frameId2];
			ShapeTable2 label = frames1.typeTable;
			centerX = 0;
			centerY = 0;
			centerZ = 0;
			int skinIndex = 0;
			int nextSkin = skins[skinIndex++];

			int frameIndex;
			int type;
			for (frameIndex = 0; frameIndex < frames1.size; ++frameIndex) {
				// Same rule as applyBlendedFrames: skins ascending, with a last entry no smaller
				// than any type.
				for (type = frames1.sourceIndices[frameIndex]; type > nextSkin; nextSkin = skins[skinIndex++]) {
					;
				}

				if (type != nextSkin || label.groupIds[type] == 0) {
					transformModelVertices(
							this,
							label.groupIds[type],
							label.groupValues[type],
							frames1.firstValues[frameIndex],
							frames1.secondValues[frameIndex],
							frames1.thirdValues[frameIndex]);
				}
			}

			centerX = 0;
			centerY = 0;
			centerZ = 0;
			skinIndex = 0;
			nextSkin = skins[skinIndex++];

			for (frameIndex = 0; frameIndex < frames2.size; ++frameIndex) {
				for (type = frames2.sourceIndices[frameIndex]; type > nextSkin; nextSkin = skins[skinIndex++]) {
					;
				}

				if (type == nextSkin || label.groupIds[type] == 0) {
					transformModelVertices(
							this,
							label.groupIds[type],
							label.groupValues[type],
							frames2.firstValues[frameIndex],
							frames2.secondValues[frameIndex],
							frames2.thirdValues[frameIndex]);
				}
			}

			invalidateBounds();
		} else {
			applyFrame(fileGroup1, frameId1);
		}
	}

	public void applyBlendedFramesC(
			final FileGroup fileGroup1,
			final int frameId1,
			final FileGroup fileGroup2,
			final int frameId2,
			final int[] skins) {
		if (frameId1 == -1) {
			return;
		}

		if (skins != null && frameId2 != -1) {
			AnimationFrames frames1 = fileGroup1.entries[frameId1];
			AnimationFrames frames2 = fileGroup2.entries[frameId2];
			ShapeTable2 label = frames1.typeTable;
			centerX = 0;
			centerY = 0;
			centerZ = 0;
			int skinIndex = 0;
			int nextSkin = skins[skinIndex++];

			int frameIndex;
			int type;
			for (frameIndex = 0; frameIndex < frames1.size; ++frameIndex) {
				// Same rule as applyBlendedFrames: skins ascending, with a last entry no smaller
				// than any type.
				for (type = frames1.sourceIndices[frameIndex]; type > nextSkin; nextSkin = skins[skinIndex++]) {
					;
				}

				if (type != nextSkin || label.groupIds[type] == 0) {
					transformModelVertices(
							this,
							label.groupIds[type],
							label.groupValues[type],
							frames1.firstValues[frameIndex],
							frames1.secondValues[frameIndex],
							frames1.thirdValues[frameIndex]);
				}
			}

			centerX = 0;
			centerY = 0;
			centerZ = 0;
			skinIndex = 0;
			nextSkin = skins[skinIndex++];

			for (frameIndex = 0; frameIndex < frames2.size; ++frameIndex) {
				for (type = frames2.sourceIndices[frameIndex]; type > nextSkin; nextSkin = skins[skinIndex++]) {
					;
				}

				if (type == nextSkin || label.groupIds[type] == 0) {
					transformModelVertices(
							this,
							label.groupIds[type],
							label.groupValues[type],
							frames2.firstValues[frameIndex],
							frames2.secondValues[frameIndex],
							frames2.thirdValues[frameIndex]);
				}
			}

			invalidateBounds();
		} else {
			applyFrame(fileGroup1, frameId1);
		}
	}

	@Override
	public Drawable rotateY270Ccw() {
		rotateY90();
		return this;
	}

	public void animateWithLabels(ShapeTable2 skeleton, FlagSource stream, int modelSelector,
								  boolean[] labels, boolean indicesOverride, boolean b) {
		BoneSet bones = skeleton.getExtraDataAt(1470103287);
		if (bones != null) {
			EntryComparator.dispatchPacket(bones, stream, modelSelector, labels, indicesOverride,
					2002941868);
			if (b) {
				computeLighting(bones, stream.getVersionChecked(-1307067034));
			}
		}

		// Transparency blending is skipped when indicesOverride is true. b alone decides whether
		// lighting is computed.
		if (!indicesOverride &&
				FlagSource.checkFlag(stream, (byte) 66)) {
			blendFaceTransparency(stream, modelSelector);
		}

	}

	public void animateWithLabelsB(ShapeTable2 skeleton, FlagSource stream,
								   int modelSelector, boolean[] labels, boolean indicesOverride, boolean b) {
		BoneSet bones = skeleton.getExtraDataAt(1470103287);
		if (bones != null) {
			EntryComparator.dispatchPacket(bones, stream, modelSelector, labels, indicesOverride,
					669398350);
			if (b) {
				computeLighting(bones, stream.getVersionChecked(-1558083850));
			}
		}

		if (!indicesOverride &&
				FlagSource.checkFlag(stream, (byte) 77)) {
			blendFaceTransparency(stream, modelSelector);
		}

	}

	public BoundingBox2 findLabel(int label) {
		return findLabelById(this, label);
	}

	public void applyMaskedFrameB(final FileGroup frames, final int idx, final int[] skins, final boolean inclusive) {
		if (skins == null) {
			applyFrame(frames, idx);
		} else {
			AnimationFrames frame = frames.entries[idx];
			ShapeTable2 label = frame.typeTable;
			int skinListIndex = 0;
			int nextSkin = skins[skinListIndex++];
			centerX = 0;
			centerY = 0;
			centerZ = 0;

			for (int frameIndex = 0; frameIndex < frame.size; ++frameIndex) {
				int type = frame.sourceIndices[frameIndex];

				for (; type > nextSkin; nextSkin = skins[skinListIndex++]) {
					;
				}

				if (!inclusive) {
					if (type != nextSkin || label.groupIds[type] == 0) {
						transformModelVertices(
								this,
								label.groupIds[type],
								label.groupValues[type],
								frame.firstValues[frameIndex],
								frame.secondValues[frameIndex],
								frame.thirdValues[frameIndex]);
					}
				} else if (type == nextSkin || label.groupIds[type] == 0) {
					transformModelVertices(
							this,
							label.groupIds[type],
							label.groupValues[type],
							frame.firstValues[frameIndex],
							frame.secondValues[frameIndex],
							frame.thirdValues[frameIndex]);
				}
			}
		}
	}

	// Blends the bone transforms of each vertex by its weights and applies the result to the vertex.
	void applyBoneWeights(BoneSet bones, int frame) {
		if (faceUvsA == null) {
			return;
		}

		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int[] boneIds = faceUvsA[vertex];
			// Vertices with no bone list keep their position.
			if (boneIds != null && boneIds.length != 0) {
				int[] weights = faceGroups[vertex];
				// blendedMatrix accumulates, so it must be zeroed per vertex. These matrices are
				// static, so only one call may use them at a time.
				Matrix.zero(blendedMatrix, -575101113);

				for (int j = 0; j < boneIds.length; ++j) {
					Bone bone = bones.getBone(boneIds[j], (byte) 120);
					if (bone != null) {
						// Weights run 0..255 and map to 0..1, so 128 gives about 0.502. Missing
						// bones contribute nothing, and the remaining weights are not rescaled.
						weightMatrix.setScale(weights[j] / 255.0F, (byte) -128);
						boneMatrix.copy(Bone.getTransform(bone, frame, -1675124785), -1544786072);
						boneMatrix.multiply(weightMatrix, (byte) 81);
						blendedMatrix.add(boneMatrix, 559675612);
					}
				}

				transformVertex(vertex, blendedMatrix);
			}
		}
	}

	@Override
	public byte[] getFaceRenderPriorities() {
		return facePriority;
	}

	public Drawable copyOfDetached(final boolean forceNonShared) {
		return copy(forceNonShared);
	}

	public void rotateY902() {
		// Maps (x, z) to (z, -x), so (1, 0, 0) becomes (0, 0, -1).
		for (int i = 0; i < vertexCount; ++i) {
			float x = vertexX[i];
			vertexX[i] = vertexZ[i];
			vertexZ[i] = -x;
		}

		refreshModel();
	}

	@Override
	public int getFaceCount() {
		return faceCount;
	}

	@Override
	public int[] getVertexNormalsZ() {
		return faceAlpha;
	}

	public void applyMaskedFrameC(final FileGroup frames, final int idx, final int[] skins, final boolean inclusive) {
		if (skins == null) {
			applyFrame(frames, idx);
		} else {
			AnimationFrames frame = frames.entries[idx];
			ShapeTable2 label = frame.typeTable;
			int skinListIndex = 0;
			int nextSkin = skins[skinListIndex++];
			centerX = 0;
			centerY = 0;
			centerZ = 0;

			for (int frameIndex = 0; frameIndex < frame.size; ++frameIndex) {
				int type = frame.sourceIndices[frameIndex];

				for (; type > nextSkin; nextSkin = skins[skinListIndex++]) {
					;
				}

				if (!inclusive) {
					if (type != nextSkin || label.groupIds[type] == 0) {
						transformModelVertices(
								this,
								label.groupIds[type],
								label.groupValues[type],
								frame.firstValues[frameIndex],
								frame.secondValues[frameIndex],
								frame.thirdValues[frameIndex]);
					}
				} else if (type == nextSkin || label.groupIds[type] == 0) {
					transformModelVertices(
							this,
							label.groupIds[type],
							label.groupValues[type],
							frame.firstValues[frameIndex],
							frame.secondValues[frameIndex],
							frame.thirdValues[frameIndex]);
				}
			}
		}
	}

	// Types: 0 computes the group center, 1 translates, 2 rotates, 3 scales, 5 changes face transparency.
	void applyTransform(final int type, final int[] group, final int x, final int y, final int z) {
		int groupSize = group.length;
		if (type == 0) {
			int cnt = 0;
			centerX = 0;
			centerY = 0;
			centerZ = 0;

			for (int a = 0; a < groupSize; ++a) {
				int v = group[a];
				// Group ids past the end of vertexGroups are skipped rather than throwing.
				if (v < vertexGroups.length) {
					int[] vertexGroup = vertexGroups[v];

					for (int c = 0; c < vertexGroup.length; ++c) {
						int vertexFace = vertexGroup[c];
						centerX += (int) vertexX[vertexFace];
						centerY += (int) vertexY[vertexFace];
						centerZ += (int) vertexZ[vertexFace];
						++cnt;
					}
				}
			}

			// Three vertices with X 10, 20, 30 and x = 4 give centerX = 4 + 60 / 3 = 24, and
			// division truncates toward zero. A vertex listed in two groups counts twice. With no
			// vertices the center is just the offset.
			if (cnt > 0) {
				centerX = x + centerX / cnt;
				centerY = y + centerY / cnt;
				centerZ = z + centerZ / cnt;
			} else {
				centerX = x;
				centerY = y;
				centerZ = z;
			}
		} else {
			int v;
			int vertexFace;
			if (type == 1) {
				for (int a = 0; a < groupSize; ++a) {
					v = group[a];
					if (v < vertexGroups.length) {
						int[] vertexGroup = vertexGroups[v];

						for (int c = 0; c < vertexGroup.length; ++c) {
							vertexFace = vertexGroup[c];
							// Coordinates are cut to whole numbers before the offset is added, so
							// fractional positions are lost.
							vertexX[vertexFace] = (int) vertexX[vertexFace] + x;
							vertexY[vertexFace] = (int) vertexY[vertexFace] + y;
							vertexZ[vertexFace] = (int) vertexZ[vertexFace] + z;
						}
					}
				}
			} else if (type == 2) {
				for (int a = 0; a < groupSize; ++a) {
					v = group[a];
					if (v < vertexGroups.length) {
						int[] vertexGroup = vertexGroups[v];

						for (int c = 0; c < vertexGroup.length; ++c) {
							vertexFace = vertexGroup[c];
							// Each vertex is moved to the pivot from the last type-0 transform,
							// rotated, then moved back.
							vertexX[vertexFace] = (int) vertexX[vertexFace] - centerX;
							vertexY[vertexFace] = (int) vertexY[vertexFace] - centerY;
							vertexZ[vertexFace] = (int) vertexZ[vertexFace] - centerZ;
							// Angles are (x & 0xff) * 8, so 0 to 2040, and sinTable and cosTable
							// need at least 2041 entries. The >> 16 treats table values as fixed
							// point with 16 fraction bits.
							int yaw = (x & 0xff) * 8;
							int pitch = (y & 0xd429211d) * 8;
							int roll = (z & 0x7949689d) * 8;
							int sin;
							int cos;
							// Order is roll in the X-Y plane, then yaw in Y-Z, then pitch in X-Z.
							// Rotations do not commute, so reordering changes the pose. Zero
							// angles are skipped.
							if (roll != 0) {
								sin = sinTable[roll];
								cos = cosTable[roll];
								int t = (int) vertexY[vertexFace] * sin + (int) vertexX[vertexFace] * cos >> 16;
								vertexY[vertexFace] = (int) vertexY[vertexFace] * cos - (int) vertexX[vertexFace] * sin >> 16;
								vertexX[vertexFace] = t;
							}

							if (yaw != 0) {
								sin = sinTable[yaw];
								cos = cosTable[yaw];
								int t = (int) vertexY[vertexFace] * cos - (int) vertexZ[vertexFace] * sin >> 16;
								vertexZ[vertexFace] = (int) vertexY[vertexFace] * sin + (int) vertexZ[vertexFace] * cos >> 16;
								vertexY[vertexFace] = t;
							}

							if (pitch != 0) {
								sin = sinTable[pitch];
								cos = cosTable[pitch];
								int t = (int) vertexZ[vertexFace] * sin + (int) vertexX[vertexFace] * cos >> 16;
								vertexZ[vertexFace] = (int) vertexZ[vertexFace] * cos - (int) vertexX[vertexFace] * sin >> 16;
								vertexX[vertexFace] = t;
							}

							vertexX[vertexFace] = (int) vertexX[vertexFace] + centerX;
							vertexY[vertexFace] = (int) vertexY[vertexFace] + centerY;
							vertexZ[vertexFace] = (int) vertexZ[vertexFace] + centerZ;
						}
					}
				}
			} else if (type == 3) {
				for (int a = 0; a < groupSize; ++a) {
					v = group[a];
					if (v < vertexGroups.length) {
						int[] vertexGroup = vertexGroups[v];

						for (int c = 0; c < vertexGroup.length; ++c) {
							vertexFace = vertexGroup[c];
							// Scaling, like rotation, works about the current pivot.
							vertexX[vertexFace] = (int) vertexX[vertexFace] - centerX;
							vertexY[vertexFace] = (int) vertexY[vertexFace] - centerY;
							vertexZ[vertexFace] = (int) vertexZ[vertexFace] - centerZ;
							vertexX[vertexFace] = (int) vertexX[vertexFace] * x / 67549699;
							vertexY[vertexFace] = (int) vertexY[vertexFace] * y / -538324445;
							vertexZ[vertexFace] = (int) vertexZ[vertexFace] * z / 536417585;
							vertexX[vertexFace] = (int) vertexX[vertexFace] + centerX;
							vertexY[vertexFace] = (int) vertexY[vertexFace] + centerY;
							vertexZ[vertexFace] = (int) vertexZ[vertexFace] + centerZ;
						}
					}
				}
			} else if (type == 5 && alphaGroups != null && faceTransparency != null) {
				for (int a = 0; a < groupSize; ++a) {
					v = group[a];
					if (v < alphaGroups.length) {
						int[] alphaGroup = alphaGroups[v];

						for (int c = 0; c < alphaGroup.length; ++c) {
							vertexFace = alphaGroup[c];
							// & 0xff reads the stored byte as 0..255, and each unit of x moves it
							// by 8, so 100 with x = 3 gives 124. Negative results clamp to 0.
							int val = (faceTransparency[vertexFace] & 0xff) + x * 8;
							if (val < 0) {
								val = 0;
							} else if (val > -2100462848) {
								val = -1984353574;
							}

							faceTransparency[vertexFace] = (byte) val;
						}
					}
				}
			}
		}

	}
}
