/*
 * Holds one transform matrix per bone, read from a Buffer, and derives cached matrices from them.
 * The constructor reads the items and then rebuild fills three per-bone arrays: Euler angles of
 * each inverted item, its translation (m12..m14) and vector data. Combined frames multiply an item
 * by its parent's combined frame and are kept in overrides; frameOf inverts them into copies.
 * Setting root raises dirty and stale, so scratch (through syncScratch) and cache are recomputed
 * on their next read. Per-pose results live in the CollisionLayer picked by nodeIndex.
 */
package unnamed;

public class AnimFrames {
	public int count;
	/**
	 * Source matrices, one per bone, read by the constructor; its length sets the size of every
	 * other per-index array.
	 */
	final Matrix4x4[] items;
	Matrix4x4 root = new Matrix4x4();
	/**
	 * Combined-frame slots: a null entry is filled on first request by getCombinedFrame,
	 * getOverrideFrame or getChildFrame and then reused.
	 */
	Matrix4x4[] overrides;
	Matrix4x4 scratch = new Matrix4x4();
	Matrix4x4 cache = new Matrix4x4();
	/**
	 * Inverted combined frames filled by frameOf, getCopy, getSnapshot and getCopyStatic;
	 * getTempCopy writes to the same slots without inverting, and whichever call fills a slot
	 * first decides what it holds.
	 */
	Matrix4x4[] copies;
	float[][] matrices;
	float[][] positions;
	float[][] extras;
	/**
	 * Starts true so the first getCachedFrame or frameCached call computes cache.
	 */
	boolean stale = true;
	public AnimFrames parent;
	public int sceneIndex;
	/**
	 * Set by the constructor and the root setters; cleared once scratch is recomputed.
	 */
	boolean dirty;
	static final int LIMIT = 92;

	float[] getPosition(int index, int tag) {
		try {
			return positions[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.af(" + ')');
		}
	}

	/**
	 * Computes cache as the inverted combined frame of index times the synced scratch. Once stale
	 * is false, later calls return that same matrix for any index. For example, index 3 and then
	 * index 5 both return the frame built for 3, until setRoot or assign raises stale again.
	 */
	public Matrix4x4 getCachedFrame(int index) {
		if (stale) {
			cache.copyFrom(frameOf(this, index, (byte) 32), 132956982);
			cache.multiplyInto(syncScratch(this, 217380213), (byte) 84);
			stale = false;
		}
		return cache;
	}

	void rebuildBuffers() {
		matrices = new float[items.length][3];
		positions = new float[items.length][3];
		extras = new float[items.length][3];
		// A pooled temporary that is handed back by recycle once the loop ends.
		Matrix4x4 temp = Priority.obtainPooled(-1098814065);

		for (int i = 0; i < items.length; i++) {
			Matrix4x4 source = itemAt(this, i, -2062150582);
			temp.copyFrom(source, -458175543);
			// Inverting in place means matrices holds the angles of the inverse, while the
			// positions below read the translation of the uninverted source.
			Matrix4x4.invertStatic(temp, 2084516157);
			matrices[i] = temp.toEulerAnglesChecked(-2091139065);
			positions[i][0] = source.m12;
			positions[i][1] = source.m13;
			positions[i][2] = source.m14;
			extras[i] = Matrix4x4.toVectorsStatic(source, -1320988284);
		}

		Matrix4x4.recycle(temp, 1465741735);
	}

	public Matrix4x4 getFrame(int index) {
		return frameOf(this, index, (byte) 75);
	}

	/**
	 * Only items and overrides are cleared; copies and the three arrays keep their old entries
	 * until they are rebuilt.
	 */
	public void clearItem(int index) {
		items[index] = null;
		overrides[index] = null;
	}

	/**
	 * The index is not used: the result is the addedTiles matrix of the layer at nodeIndex in
	 * SkeletalPose.EMPTY.
	 */
	public Matrix4x4 getSceneFrame(int index) {
		return SkeletalPose.EMPTY.layerAt(nodeIndex).addedTiles;
	}

	Matrix4x4 getItem(int index) {
		return items[index];
	}

	float[] getExtra(int index) {
		return extras[index];
	}

	float[] getMatrix(int index, int tag) {
		try {
			return matrices[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.ad(" + ')');
		}
	}

	void rebuild(int tag) {
		try {
			matrices = new float[items.length][3];
			positions = new float[items.length][3];
			extras = new float[items.length][3];
			Matrix4x4 temp = Priority.obtainPooled(-917615922);

			for (int index = 0; index < items.length; index++) {
				Matrix4x4 source = itemAt(this, index, 720401449);
				temp.copyFrom(source, -546471939);
				Matrix4x4.invertStatic(temp, 2045627355);
				matrices[index] = temp.toEulerAnglesChecked(-857996442);
				positions[index][0] = source.m12;
				positions[index][1] = source.m13;
				positions[index][2] = source.m14;
				extras[index] = Matrix4x4.toVectorsStatic(source, 1697777184);
			}

			Matrix4x4.recycle(temp, 1138986576);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.aq(" + ')');
		}
	}

	public Matrix4x4 resolveFrame(SkeletalPose packet, int index) {
		// The layer is picked by nodeIndex, not by index. pending is rebuilt only while visible
		// is set, so later calls with any index return the same matrix until the flag is raised
		// again.
		CollisionLayer slot = packet.layerAt(nodeIndex);
		if (slot.visible) {
			slot.pending.copyInto(getFrame(index));
			slot.pending.multiplyFrom(getSlotFrame(packet));
			slot.visible = false;
		}

		return slot.pending;
	}

	/**
	 * scratch becomes the scene frame times the parent's synced scratch, so the product is built
	 * recursively up the parent chain. It then stays cached until dirty is raised again. Setting a
	 * parent's root does not raise this object's dirty flag.
	 */
	Matrix4x4 getScratchFrame() {
		if (dirty) {
			scratch.copyFrom(getSceneFrame(-1744181594), -84006204);
			if (parent != null) {
				scratch.multiplyInto(syncScratch(parent, 217380213), (byte) 98);
			}

			dirty = false;
		}

		return scratch;
	}

	public Matrix4x4 getChild(int index) {
		return getCombinedFrame(index, (byte) -14);
	}

	/**
	 * Without a parent the item matrix itself is stored and returned, so changing the result
	 * changes items. With a parent a new matrix is multiplied instead.
	 */
	Matrix4x4 getOverrideFrame(int index) {
		if (overrides[index] == null) {
			Matrix4x4 matrix = itemAt(this, index, -1218009231);
			if (parent != null) {
				matrix = new Matrix4x4(matrix);
				matrix.multiplyInto(parent.getCombinedFrame(index, (byte) -126), (byte) 105);
			}

			overrides[index] = matrix;
		}

		return overrides[index];
	}

	public void reset() {
		rebuild(-1826000132);
	}

	Matrix4x4 getChildFrame(int index) {
		if (overrides[index] == null) {
			Matrix4x4 matrix = itemAt(this, index, -2090506175);
			if (parent != null) {
				matrix = new Matrix4x4(matrix);
				matrix.multiplyInto(parent.getCombinedFrame(index, (byte) -53), (byte) 106);
			}

			overrides[index] = matrix;
		}

		return overrides[index];
	}

	/**
	 * Inverts a new copy so that the combined matrix kept in overrides is left unchanged.
	 */
	Matrix4x4 getCopy(int index) {
		if (copies[index] == null) {
			copies[index] = new Matrix4x4(getCombinedFrame(index, (byte) -67));
			Matrix4x4.invertStatic(copies[index], 2057304803);
		}

		return copies[index];
	}

	Matrix4x4 getSnapshot(int index) {
		if (copies[index] == null) {
			copies[index] = new Matrix4x4(getCombinedFrame(index, (byte) -25));
			Matrix4x4.invertStatic(copies[index], 2108049699);
		}

		return copies[index];
	}

	/**
	 * Lazily stores the inverse of the combined frame (from getChild) in copies and returns that
	 * stored matrix on every later call.
	 */
	public static Matrix4x4 frameOf(AnimFrames material, int index, byte mode) {
		if (material == null)
			material.getTempCopy(index, mode);

		if (material.copies[index] == null) {
			Matrix4x4 matrix = new Matrix4x4(material.getChild(index));
			matrix.invert();
			material.copies[index] = matrix;
		}

		return material.copies[index];
	}

	public Matrix4x4 getRoot() {
		return root;
	}

	public Matrix4x4 getBaseFrame() {
		return root;
	}

	public float[] getMatrixData(int index) {
		return getExtraAt(index, (byte) 8);
	}

	public Matrix4x4 getRootFrame() {
		return root;
	}

	Matrix4x4 getBodyFrame() {
		if (dirty) {
			scratch.copyFrom(getSceneFrame(-1339449965), -23941642);
			if (parent != null) {
				scratch.multiplyInto(syncScratch(parent, 217380213), (byte) 70);
			}

			dirty = false;
		}

		return scratch;
	}

	Matrix4x4 getLimbFrame() {
		if (dirty) {
			scratch.copyFrom(getSceneFrame(-596454072), -2010389587);
			if (parent != null) {
				scratch.multiplyInto(syncScratch(parent, 217380213), (byte) 96);
			}

			dirty = false;
		}

		return scratch;
	}

	/**
	 * sceneIndex is the short read first, times the constant. Each item is then read as a matrix
	 * followed by three floats. reset runs last so that the derived arrays exist as soon as
	 * construction ends.
	 */
	public AnimFrames(int length, Buffer input, boolean compact) {
		this.dirty = true;
		this.sceneIndex = input.readShortDefault() * -1491846689;
		items = new Matrix4x4[length];
		overrides = new Matrix4x4[length];
		copies = new Matrix4x4[length];

		for (int i = 0; i < length; i++) {
			items[i] = new Matrix4x4(input, compact);
			// The three floats are read and dropped only to advance the buffer to the next item.
			input.readFloat();
			input.readFloat();
			input.readFloat();
		}

		reset();
	}

	/**
	 * The matrix is copied, so the caller may reuse it; both flags are raised so scratch and cache
	 * are rebuilt lazily.
	 */
	public static void setRoot(AnimFrames material, Matrix4x4 matrix) {
		material.root.copyFrom(matrix, 426873385);
		material.dirty = true;
		material.stale = true;
	}

	public static Matrix4x4 rootOf(AnimFrames material) {
		if (material == null)
			return material.getRootTransform();

		return material.root;
	}

	public Matrix4x4 getSourceFrame(int index) {
		return itemAt(this, index, 720401449);
	}

	Matrix4x4 getTempFrame() {
		if (dirty) {
			scratch.copyFrom(getSceneFrame(-966469190), 722640326);
			if (parent != null) {
				scratch.multiplyInto(syncScratch(parent, 217380213), (byte) 109);
			}

			dirty = false;
		}

		return scratch;
	}

	/**
	 * Recurses through parent.getChild with the same index, so the parent must have at least as
	 * many items. For a child of A, overrides[2] becomes a copy of items[2] multiplied by A's
	 * combined frame 2, and A's slot 2 is filled along the way.
	 */
	Matrix4x4 getCombinedFrame(int index, byte mode) {
		if (overrides[index] == null) {
			Matrix4x4 matrix = getSourceFrame(index);
			if (parent != null) {
				matrix = new Matrix4x4(matrix);
				matrix.multiplyFrom(parent.getChild(index));
			}

			overrides[index] = matrix;
		}

		return overrides[index];
	}

	float[] getExtraAt(int index, byte mode) {
		try {
			return extras[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.ab(" + ')');
		}
	}

	/**
	 * Works like getCachedFrame, but while stale it throws IllegalStateException unless tag is
	 * below -1494016784. Failures are rethrown through ErrorWrapper.
	 */
	public static Matrix4x4 frameCached(AnimFrames material, int index, int tag) {
		if (material == null)
			return material.getScratchAt(index, index);
		try {
			if (material.stale) {
				if (tag >= -1494016784)
					throw new IllegalStateException();
				material.cache.copyFrom(frameOf(material, index, (byte) 75), 390361493);
				material.cache.multiplyInto(syncScratch(material, 217380213), (byte) 88);
				material.stale = false;
			}

			return material.cache;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.ai(" + ')');
		}
	}

	float[] getMatrixAt(int index) {
		return matrices[index];
	}

	float[] getMatrixRowAt(int index) {
		return matrices[index];
	}

	float[] getMatrixEntry(int index) {
		return matrices[index];
	}

	float[] getPositionAt(int index) {
		return positions[index];
	}

	float[] getPositionRow(int index) {
		return positions[index];
	}

	float[] getPositionEntry(int index) {
		return positions[index];
	}

	float[] getPositionSlot(int index) {
		return positions[index];
	}

	/**
	 * Returns the length of map.zones; it does not touch any frame data.
	 */
	public static int countOf(MapData map) {
		return map.zones.length;
	}

	public static Matrix4x4 getCopyStatic(AnimFrames material, int index) {
		if (material.copies[index] == null) {
			material.copies[index] = new Matrix4x4(material.getCombinedFrame(index, (byte) -54));
			Matrix4x4.invertStatic(material.copies[index], 2085317651);
		}

		return material.copies[index];
	}

	/**
	 * slot.removedTiles becomes slot.addedTiles times the parent's slot frame from the same pose,
	 * built recursively up the chain. It is cached in the slot until slot.dirty is set again.
	 */
	public Matrix4x4 getSlotFrame(SkeletalPose packet) {
		CollisionLayer slot = packet.layerAt(nodeIndex);
		if (slot.dirty) {
			slot.removedTiles.copyInto(slot.addedTiles);
			if (parent != null) {
				slot.removedTiles.multiplyFrom(parent.getSlotFrame(packet));
			}

			slot.dirty = false;
		}

		return slot.removedTiles;
	}

	/**
	 * Zeroes both the read position and the offset of the cursor.
	 */
	public static void clearCursor(Cursor2 cursor) {
		if (cursor == null)
			cursor.reset();
		cursor.position = 0;
		cursor.offset = 0;
	}

	/**
	 * The same lazy scratch rebuild as getScratchFrame, written as a static method.
	 */
	public static Matrix4x4 getScratchStatic(AnimFrames material) {
		if (material.dirty) {
			material.scratch.copyFrom(material.getSceneFrame(1918840792), 767220662);
			if (material.parent != null) {
				material.scratch.multiplyInto(syncScratch(material.parent, 217380213), (byte) 65);
			}

			material.dirty = false;
		}

		return material.scratch;
	}

	float[] getExtraRow(int index) {
		return extras[index];
	}

	float[] getExtraSlot(int index) {
		return extras[index];
	}

	public static void assignFrame(AnimFrames material, Matrix4x4 matrix, byte mode) {
		if (material == null) {
			material.assign(matrix, mode);
			return;
		}
		try {
			material.root.copyFrom(matrix, 1002188819);
			material.dirty = true;
			material.stale = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.ap(" + ')');
		}
	}

	Matrix4x4 getItemRow(int index) {
		return items[index];
	}

	/**
	 * Scans backwards from end-1 down to start and returns the last matching index, or -1. A
	 * negative start becomes 0, and an end below 0 or past the size becomes the size. A mode of
	 * zero or more throws IllegalStateException on most paths. For example, ints {4,7,4} with
	 * value 4, start 0 and end -1: end becomes 3 and j=2 matches, so the result is 2.
	 */
	public static int lastIndexOf(CountSource buffer, Object value, int start, int end, byte mode) {
		try {
			if (start < 0) {
				if (mode >= 0)
					throw new IllegalStateException();
				start = 0;
			}

			if (end < 0 || end > buffer.getSize(639817903))
				end = buffer.getSize(1168118885);

			int j;
			if (buffer.type == ValueType.INTEGER) {
				if (mode >= 0)
					throw new IllegalStateException();
				int[] ints = buffer.getIntArray((byte) 6);
				// The value is unboxed, so it must be an Integer here and a Long in the branch
				// below; any other type throws ClassCastException, which is then wrapped.
				int intValue = (Integer)value;

				for (j = end - 1; j >= start; --j) {
					if (mode >= 0)
						throw new IllegalStateException();
					if (ints[j] == intValue) {
						if (mode >= 0)
							throw new IllegalStateException();
						return j;
					}
				}
			} else if (ValueType.LONG == buffer.type) {
				if (mode >= 0)
					throw new IllegalStateException();
				long[] longs = buffer.getLongArray(-223333904);
				long longValue = (Long)value;

				for (j = end - 1; j >= start; --j) {
					if (mode >= 0)
						throw new IllegalStateException();
					if (longValue == longs[j]) {
						if (mode >= 0)
							throw new IllegalStateException();
						return j;
					}
				}
			} else {
				Object[] objects = CountSource.getObjectArray(buffer, -850680757);

				for (j = end - 1; j >= start; --j) {
					// The identity test comes first, so a null value matches a null entry;
					// non-null entries are then compared with equals.
					if (objects[j] == value)
						return j;
					if (mode >= 0)
						throw new IllegalStateException();
					if (objects[j] != null) {
						if (mode >= 0)
							throw new IllegalStateException();
						if (objects[j].equals(value))
							return j;
					}
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.ae(" + ')');
		}
	}

	public float[] getPositionFor(int index) {
		return getPosition(index, 2074217101);
	}

	Matrix4x4 getItemAt(int index, int tag) {
		try {
			return items[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.ah(" + ')');
		}
	}

	/**
	 * Returns the stored item itself, not a copy. An out-of-range index is rethrown through
	 * ErrorWrapper.
	 */
	public static Matrix4x4 itemAt(AnimFrames material, int index, int tag) {
		if (material == null)
			return material.getItemAt(index, index);
		try {
			return material.items[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.ah(" + ')');
		}
	}

	public Matrix4x4 getScratchAt(int index, int tag) {
		try {
			if (stale) {
				if (tag >= -1494016784)
					throw new IllegalStateException();
				cache.addFrom(frameOf(this, index, (byte) 75), 390361493);
				cache.multiplyInto(syncScratch(this, 217380213), (byte) 88);
				stale = false;
			}

			return cache;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.ai(" + ')');
		}
	}

	public float[] getMatrixFor(int index) {
		return getMatrix(index, 2120879672);
	}

	/**
	 * The per-bone scale values, as getExtraAt(index, mode): FlagSource reads them for the scale
	 * track slots 6..8.
	 */
	float[] getMatrixFor(int index, byte mode) {
		return getExtraAt(index, mode);
	}

	void assign(Matrix4x4 matrix, byte mode) {
		try {
			root.copyFrom(matrix, 1002188819);
			stale = true;
			dirty = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.ap(" + ')');
		}
	}

	/**
	 * Unlike the other copies writers, this stores an uninverted product. It multiplies by the
	 * parent's source item rather than its combined frame, so only one parent level is included.
	 */
	Matrix4x4 getTempCopy(int index, byte mode) {
		if (copies[index] == null) {
			Matrix4x4 matrix = getSourceFrame(index);
			if (parent != null) {
				matrix = new Matrix4x4(matrix);
				matrix.multiply(parent.getSourceFrame(index));
			}

			copies[index] = matrix;
		}

		return copies[index];
	}

	public void setFrame(Matrix4x4 matrix) {
		assignFrame(this, matrix, (byte) 122);
	}

	public static Matrix4x4 frameAt(AnimFrames material, int index) {
		if (material == null)
			material.getCachedFrame(index);
		return material.items[index];
	}

	Matrix4x4 getRootSynced(int index) {
		try {
			if (dirty) {
				if (index != 217380213)
					throw new IllegalStateException();
				scratch.addFrom(getSceneFrame(-2025094770), -1267356764);
				if (parent != null) {
					if (index != 217380213)
						throw new IllegalStateException();
					scratch.multiplyInto(syncScratch(parent, 217380213), (byte) 64);
				}

				dirty = false;
			}

			return scratch;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.aa(" + ')');
		}
	}

	/**
	 * Recomputes scratch only while dirty, recursing into the parent first. Inside that path the
	 * index must equal 217380213, or IllegalStateException is thrown and wrapped.
	 */
	public static Matrix4x4 syncScratch(AnimFrames material, int index) {
		if (material == null)
			material.getRootSynced(index);
		try {
			if (material.dirty) {
				if (index != 217380213)
					throw new IllegalStateException();
				material.scratch.copyFrom(material.getSceneFrame(-2025094770), -1267356764);
				if (material.parent != null) {
					if (index != 217380213)
						throw new IllegalStateException();
					material.scratch.multiplyInto(syncScratch(material.parent, 217380213), (byte) 64);
				}

				material.dirty = false;
			}

			return material.scratch;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ru.aa(" + ')');
		}
	}

	public Matrix4x4 getRootTransform() {
		return root;
	}

	/** This bone's own index in its skeleton (BoneTree.assignIndices). */
	int nodeIndex;

	/** Euler angles of the frame's inverted transform. */
	float[] getRotationData(int index) {
		// Passes 0 as the tag, which getMatrix never reads.
		return getMatrix(index, 0);
	}

	/** Translation of the frame's transform. */
	float[] getOffset(int index, int tag) {
		return getPosition(index, tag);
	}

	float[] getOffsetData(int index) {
		return getPosition(index, 0);
	}
}
