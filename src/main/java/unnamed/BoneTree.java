/*
 * Builds a tree of animation nodes (AnimFrames) from a Buffer. The constructor reads a count byte,
 * decodes one node per slot, then numbers each node and links it to its parent through its
 * sceneIndex. Lookups return null past the end, and render and apply passes walk the nodes in
 * order, filtered by an optional boolean mask. updateAll fetches every frame of every node and
 * then clears them all. Static helpers build a PlaneTile from a vector, fill the ground-tile pixel
 * buffer and map markers for one plane, and alias Drawable's projection arrays.
 */
package unnamed;

public class BoneTree {

	/**
	 * One AnimFrames per node. After assignIndices a node's nodeIndex equals its slot here, and
	 * each parent reference points at another slot of this same array.
	 */
	AnimFrames[] nodes;

	/**
	 * Reads the buffer in order: one unsigned count byte, then nodeCount node records, each
	 * decoded with that count. Linking must wait until every slot is filled, because a node's
	 * parent may sit at a later index.
	 */
	BoneTree(Buffer buffer, int nodeCount) {
		this.nodes = new AnimFrames[nodeCount];
		this.count = Buffer.readUbyteStatic(buffer, 1458974663) * -1884869681;

		for (int i = 0; i < this.nodes.length; ++i) {
			AnimFrames frames = new AnimFrames(this.count * 297138991, buffer, false);
			this.nodes[i] = frames;
		}

		this.linkNodes(-1996137785);
	}

	AnimFrames[] getNodes(int check) {
		try {
			return this.nodes;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.az(" + ')');
		}
	}

	public int countNodes(int check) {
		try {
			// return node count for the currently setup node array
			return this.nodes.length;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.ah(" + ')');
		}
	}

	/**
	 * Numbers the nodes first, then links them. A node with a negative decoded sceneIndex keeps
	 * whatever parent it had; any other value is used as an array index, and one outside the array
	 * throws and is wrapped.
	 */
	void linkNodes(int check) {

		this.assignIndices();

		try {
			AnimFrames[] all = this.nodes;
			int i = 0;

			while (i < all.length) {
				if (check == 1044051867) {
					throw new IllegalStateException();
				}

				AnimFrames node = all[i];
				if ((-1987132897 * node.sceneIndex) >= 0) {
					node.parent = this.nodes[(-1987132897 * node.sceneIndex)];
				}

				++i;
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.aq(" + ')');
		}

	}

	/**
	 * Sets each node's nodeIndex to its slot, so index 0 gets 0 and index 4 gets 4.
	 */
	public void assignIndices() {
		AnimFrames[] all = this.nodes;

		for (int i = 0; i < all.length; ++i) {
			all[i].nodeIndex = i;
		}

	}

	/**
	 * If the vector passes isFiniteCheck, a default PlaneTile is used. Otherwise its x and z
	 * become tile coordinates, and the truncated y is passed as the first constructor argument.
	 * Only a tile that reports isValid then has its x reduced by the scaled diagDy and its y by
	 * the scaled diagDx.
	 */
	static PlaneTile buildLocation(int check) {
		try {
			final Vector3f vector = CounterSet.acquireBuffer(673890398);
			final PlaneTile tile;
			if (vector.isFiniteCheck(1156323304)) {
				if (check >= 1383831407) {
					throw new IllegalStateException();
				}

				tile = new PlaneTile();
			} else {
				final int tileX = PlaneTile.toTile((int) vector.x, 1114637372);
				final int tileY = PlaneTile.toTile((int) vector.z, -238002142);

				tile = new PlaneTile((int) vector.y, tileX, tileY);
			}

			final PlaneTile result = tile;
			if (result.isValid(-1716520626)) {
				if (check >= 1383831407) {
					throw new IllegalStateException();
				}

				result.x -= -393990249 * Globals.scriptHandler.diagDy;
				result.y -= 551507909 * Globals.scriptHandler.diagDx;
			}

			return result;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.en(" + ')');
		}
	}

	/**
	 * Forwards to renderNodes with the SkeletalPose.EMPTY pose and the same mask filter.
	 */
	void renderFiltered(FlagSource source, int mode, boolean[] mask, boolean expected, int check) {
		this.renderNodes(SkeletalPose.EMPTY, source, mode, mask, expected);
	}

	public void renderNodes(SkeletalPose code, FlagSource source, int mode, boolean[] mask, boolean expected) {
		// Read once before the loop, so every node drawn in this pass gets the same version.
		final int version = source.version * 2107634301;

		int index = 0;

		AnimFrames[] all = this.nodes;

		for (AnimFrames node : all) {
			// skip nodes not matching the provided mask
			if (mask == null || expected == mask[index]) {
				source.renderWithCallback(code, mode, node, index, version);
			}

			++index;
		}

	}

	/**
	 * Sends this tree to EntryComparator.dispatchPacket with no mask and false.
	 */
	public void processAll(FlagSource source, int mode) {
		EntryComparator.dispatchPacket(this, source, mode, null, false, 1173107722);
	}

	/**
	 * Same filtering as renderNodes, but each node goes to drawWith and the version comes from
	 * getVersionChecked.
	 */
	void applyToNodes(FlagSource source, int mode, boolean[] mask, boolean expected) {

		int version = source.getVersionChecked(-1110909453);

		int index = 0;
		AnimFrames[] all = this.getNodes(913211718);

		for (AnimFrames node : all) {

			if (mask == null || mask[index] == expected) {
				source.drawWith(mode, node, index, version, -963018240);
			}

			++index;
		}

	}

	/**
	 * Behaves the same as applyToNodes, passing a different check value to getVersionChecked and
	 * drawWith.
	 */
	void applyToNodesFiltered(FlagSource source, int mode, boolean[] mask, boolean expected) {

		final int version = source.getVersionChecked(-2027335263);

		int index = 0;

		final AnimFrames[] all = this.getNodes(-1859505297);

		for (AnimFrames node : all) {
			if (mask == null || mask[index] == expected) {
				source.drawWith(mode, node, index, version, -1712253762);
			}

			++index;
		}

	}

	/**
	 * Passes a positive check byte, so an index past the end returns null instead of throwing.
	 */
	public AnimFrames getNodeChecked(int index) {
		return this.checkedNodeAt(index, (byte) 57);
	}

	/**
	 * Only the upper bound is tested. A negative index reaches the array access and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public AnimFrames nodeAtIndex(int index) {
		// return if requested index exceeds exported size
		if (index >= this.countNodes(-1144283165)) {
			return null;
		}

		return this.nodes[index];
	}

	public AnimFrames nodeAt(int index) {
		// return if index exceeds advertised size
		if (index >= this.countNodes(-1144283165)) {
			return null;
		}

		// otherwise return node stored at index
		return this.nodes[index];
	}

	/**
	 * Past the end, a check of zero or less throws IllegalStateException (wrapped), while a
	 * positive check returns null.
	 */
	public AnimFrames checkedNodeAt(int index, byte check) {
		try {
			// bounds check
			if (index >= this.countNodes(-1144283165)) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				return null;
			}

			// otherwise return element
			return this.nodes[index];
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.ae(" + ')');
		}
	}

	public AnimFrames lookupNode(int index) {
		// bounds check
		if (index >= this.countNodes(-1144283165)) {
			return null;
		}

		// return node
		return this.nodes[index];
	}

	public AnimFrames nodeOrNull(int index) {
		if (index >= this.countNodes(-1144283165)) {
			return null;
		}

		return this.nodes[index];
	}

	/**
	 * Returns the live array and not a copy, so writes through it change this tree's nodes.
	 */
	AnimFrames[] nodesView() {
		return this.nodes;
	}

	AnimFrames[] nodesSnapshot() {
		return this.nodes;
	}

	public int size() {
		return this.nodes.length;
	}

	AnimFrames[] nodesArray() {
		return this.nodes;
	}

	/**
	 * Runs two full passes over frames 0 to count-1, and every getFrame call finishes before any
	 * clearItem. With count 3 and two nodes, that is six getFrame calls, then six clearItem calls.
	 */
	public void updateAll() {

		for (int frame = 0; frame < this.count * 297138991; ++frame) {
			for (AnimFrames node : this.nodes) {
				node.getFrame(frame);
			}
		}

		for (int frame = 0; frame < this.count * 297138991; ++frame) {
			for (AnimFrames node : this.nodes) {
				node.clearItem(frame);
			}
		}

	}

	/** The bone count, under the name the keyframe decoder (FlagSource) asks for it by. */
	public int getExtraDataAt(int check) {
		return this.countNodes(check);
	}

	public int getNodeCount() {
		return this.nodes.length;
	}

	/**
	 * Kept scaled. The constructor writes it, and the node constructor and updateAll multiply it
	 * back before use.
	 */
	int count;

	/**
	 * Any non-zero value gives true. A non-zero value paired with a check other than 1 throws
	 * instead.
	 */
	static boolean toBoolean(int value, byte check) {
		try {
			if (value != 0 && check != 1) {
				throw new IllegalStateException();
			}

			return value != 0;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.aq(" + ')');
		}
	}

	/**
	 * Runs three passes over one plane. It first fills the pixel buffer with 1 and draws each
	 * interior tile (1 to 102) whose flags lack bits 0x18, plus the tile above it when the next
	 * plane has bit 8. It then draws ground decor the same way with randomly tinted colours. Last,
	 * it collects map-marker icons and positions from the current plane's tile values.
	 */
	static final void prepareGroundTiles(int plane, int check) {
		try {
			final int[] slots = ActorHitsplat.hitsplatDefinitions.pixels;

			for (int i = 0; i < slots.length; ++i) {
				if (check == 1967152709) {
					throw new IllegalStateException();
				}

				slots[i] = 1;
			}

			for (int y = 1; y < 103; ++y) {
				if (check == 1967152709) {
					throw new IllegalStateException();
				}

				// base offset
				int offset = 24628 + (103 - y) * 2048;

				for (int x = 1; x < 103; ++x) {
					if (check == 1967152709) {
						throw new IllegalStateException();
					}

					if ((Globals.scriptHandler.flags[plane][x][y] & 0x18) == 0) {
						if (check == 1967152709) {
							throw new IllegalStateException();
						}

						Globals.scriptHandler.pathFinder.validateLocRegionD(slots, offset, 512, plane, x, y);
					}

					// Only planes 0 to 2 have a plane above them to check, so plane 3 never
					// indexes flags[4].
					if (plane < 3) {
						if (check == 1967152709) {
							return;
						}

						if ((Globals.scriptHandler.flags[plane + 1][x][y] & 8) != 0) {
							if (check == 1967152709) {
								throw new IllegalStateException();
							}

							Globals.scriptHandler.pathFinder.validateLocRegionD(slots, offset, 512, plane + 1, x, y);
						}
					}

					offset += 4;
				}
			}

			// (int) (Math.random() * 20.0) gives 0 to 19, so each channel falls in 228 to 247.
			// shade packs three channels as red, green and blue bytes, and accent holds a single
			// channel shifted 16 bits.
			int shadeRed = (int) (Math.random() * 20.0D) - 10 + 238;
			int shadeGreen = (int) (Math.random() * 20.0D) - 10 + 238;
			int shadeBlue = (int) (Math.random() * 20.0D) - 10 + 238;
			int accentRed = (int) (Math.random() * 20.0D) - 10 + 238;
			int shade = ((shadeRed << 8) + shadeGreen << 8) + shadeBlue;
			int accent = accentRed << 16;
			// Reset after the tile pass and before the decor pass draws into the same definitions.
			ActorHitsplat.hitsplatDefinitions.reset();

			for (int y = 1; y < 103; ++y) {
				if (check == 1967152709) {
					throw new IllegalStateException();
				}

				for (int x = 1; x < 103; ++x) {
					if (check == 1967152709) {
						return;
					}

					if ((Globals.scriptHandler.flags[plane][x][y] & 0x18) == 0) {
						if (check == 1967152709) {
							throw new IllegalStateException();
						}

						SpotAnimation.renderGroundDecor(plane, x, y, shade, accent, -1607656455);
					}

					if (plane < 3 && (Globals.scriptHandler.flags[1 + plane][x][y] & 8) != 0) {
						SpotAnimation.renderGroundDecor(plane + 1, x, y, shade, accent, -2130680198);
					}

				}
			}

			// Markers are rebuilt from zero. The pass covers all 104 x 104 tiles on the handler's
			// current plane, skips tiles with a zero value or a negative icon id, and stores an
			// icon and its coordinates only for visible records.
			ModeHolder.markerCount = 0;

			for (int x = 0; x < 104; ++x) {
				if (check == 1967152709) {
					throw new IllegalStateException();
				}

				for (int y = 0; y < 104; ++y) {
					if (check == 1967152709) {
						throw new IllegalStateException();
					}

					final long tileValue = Globals.scriptHandler.pathFinder.getTileValue(Globals.scriptHandler.plane * -634207825, x, y);

					if (tileValue != 0L) {
						final int recordId = Checker.lookup(
									RenderHelper.extractHash(tileValue),
									(byte) -80).mapIconId * -822016425;

						if (recordId >= 0) {
							if (check == 1967152709) {
								throw new IllegalStateException();
							}

							if (!TimeUtil.getRecord(recordId, -972663295).visible) {
								if (check == 1967152709) {
									throw new IllegalStateException();
								}
							} else {
								ModeHolder.markerSprites[ModeHolder.markerCount * -2000003065] = TimeUtil.getRecord(recordId, -972663295).getIcon(false, 411192406);
								ModeHolder.markerXs[ModeHolder.markerCount * -2000003065] = x;
								ModeHolder.markerYs[-2000003065 * ModeHolder.markerCount] = y;
								ModeHolder.markerCount -= 727511625;
							}
						}
					}
				}
			}

			// Clears InputModifiers.lookupTable once the markers are gathered.
			InputModifiers.lookupTable.clearAll(1767124891);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.ab(" + ')');
		}
	}

	/**
	 * Links parents the same way as linkNodes(int), but without renumbering nodeIndex first.
	 */
	void linkNodes() {
		AnimFrames[] all = this.nodes;

		for (int i = 0; i < all.length; ++i) {
			AnimFrames node = all[i];
			if ((-1987132897 * node.sceneIndex) >= 0) {
				node.parent = this.nodes[(-1987132897 * node.sceneIndex)];
			}
		}

	}

	/**
	 * Same dispatch as processAll, with any RuntimeException wrapped.
	 */
	public void processNodes(FlagSource source, int mode, int check) {
		try {
			EntryComparator.dispatchPacket(this, source, mode, (boolean[]) null,
					false, 434221038);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.aj(" + ')');
		}
	}

	public int count() {
		return this.countNodes(-1144283165);
	}

	/**
	 * Same linking as the parameterless linkNodes, with no renumbering.
	 */
	void relinkNodes() {
		AnimFrames[] all = this.nodes;

		for (int i = 0; i < all.length; ++i) {
			AnimFrames node = all[i];
			if ((-1987132897 * node.sceneIndex) >= 0) {
				node.parent = this.nodes[(-1987132897 * node.sceneIndex)];
			}
		}

	}

	public static final int MIN_DEPTH = 2;
	public static final int DEFAULT_CAPACITY = 101;
	static final boolean DEBUG_ENABLED = false;
	public static final int MAX_DEPTH = 5;
	static final int MAX_ITERATIONS = 20;
	public static final int STEP = 1;

	/*
	 * The projected vertices of the model being drawn, as Language.drawTriangles reads them: the
	 * shared Drawable arrays themselves (allocated once, never replaced). xs/ys/zs are the screen
	 * x, y and depth of each vertex; texU/texV/texW its camera-space x, y and z, which the
	 * texture mapping uses.
	 */
	static final float[] xs = Drawable.screenX;
	static final float[] ys = Drawable.screenY;
	static final float[] zs = Drawable.screenZ;
	static final int[] texU = Drawable.screenX2;
	static final int[] texV = Drawable.screenY2;
	static final int[] texW = Drawable.projectedZ;
}
