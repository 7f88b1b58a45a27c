/*
 * Holds one decoded hint-arrow record read from a Buffer: a mode, a target index, a tile position
 * and height, fine x/y offsets within the tile, and the plane it belongs to. Each int field is
 * stored multiplied by a constant, and every reader multiplies it back by a paired constant, so
 * fields must be written and read only through these methods. Decoding runs in two steps: a type
 * byte presets the mode and sometimes the fine offsets, then the decoded mode decides which
 * further fields follow. Callers test hasPending or getMode for a nonzero mode before reading
 * positions, and reset or clearMode drops the record.
 */
package unnamed;

public class HintArrowState {

	/**
	 * The small font (p11_full) that PendingMenuClick.buildItemSprite draws item quantities in; null
	 * until the fonts are loaded.
	 */
	static Font font;

	static final int ZERO = 0;
	public static final int ONE = 1;
	static final int FIVE = 5;
	static final int ELEVEN = 11;
	static final int TEN = 10;

	public static SharedState sharedState;

	/**
	 * Stored scaled; getMode and getModeValue return the decoded value, where zero means nothing
	 * is pending and 1 to 4 pick the field layout read in the second decoding switch.
	 */
	int mode;
	/**
	 * Filled from one unsigned byte in mode 2 and from a three-byte read in mode 4; read back
	 * through getOffset or getOffsetAlt.
	 */
	int offset;
	/**
	 * Second little-endian unsigned short of a mode-2 record.
	 */
	int limit;
	/**
	 * One little-endian unsigned short read in modes 1, 3 and 4, returned decoded by getWidth,
	 * getLength and getSize.
	 */
	int length;
	/**
	 * Set only by type bytes 2 to 6; other type bytes leave the previous value in place.
	 */
	int startY;
	int startX;
	/**
	 * First little-endian unsigned short of a mode-2 record.
	 */
	int flags;
	/**
	 * Copied from the active client by loadPlane or loadPlaneAlt, not read from the buffer.
	 */
	public int plane;

	/**
	 * Types 1, 10 and 11 set only the mode, and types 2 to 6 also preset startX and startY. A type
	 * byte outside these values changes nothing, so the second switch reads the layout of whatever
	 * mode the record already held. Unlike loadStateAlt, this does not record the plane and lets
	 * exceptions pass unwrapped.
	 */
	public void loadState(Buffer buffer) {
		switch (Buffer.readUbyteStatic(buffer, 1458974663)) {
			case 1:
				this.mode = -1420580861;
				break;
			case 2:
				this.startX = -2070535616;
				this.startY = 185039424;
				this.mode = 1453805574;
				break;
			case 3:
				this.startX = 0;
				this.startY = 185039424;
				this.mode = 1453805574;
				break;
			case 4:
				this.startX = 153896064;
				this.startY = 185039424;
				this.mode = 1453805574;
				break;
			case 5:
				this.startX = -2070535616;
				this.startY = 0;
				this.mode = 1453805574;
				break;
			case 6:
				this.startX = -2070535616;
				this.startY = 370078848;
				this.mode = 1453805574;
				break;
			case 10:
				this.mode = 33224713;
				break;
			case 11:
				this.mode = -1387356148;
		}

		// Mode 0 reads nothing more, and any decoded mode outside 0 to 4 throws a
		// RuntimeException. Each nonzero layout consumes a fixed count: mode 2 reads 2 + 2 + 1 = 5
		// bytes, and modes 1 and 3 read 2.
		switch (this.mode * -1533394261) {
			case 0:
				break;
			case 1:
			case 3:
				// Modes 1 and 3 share one layout: a single little-endian unsigned short into
				// length.
				this.length = buffer.readUshortLe(431102802) * 590329351;
				break;
			case 2:
				// The order of these three reads must match the byte layout: flags, then limit,
				// then one byte of offset.
				this.flags = buffer.readUshortLe(431102802) * 1656198055;
				this.limit = buffer.readUshortLe(431102802) * -1663450877;
				this.offset = Buffer.readUbyteStatic(buffer, 1458974663) * 787570051;
				break;
			case 4:
				// Two bytes of length, then a three-byte value into offset, 5 bytes in all.
				this.length = buffer.readUshortLe(431102802) * 590329351;
				this.offset = Buffer.readMediumStaticGamma(buffer, 2095595933) * 787570051;
				break;
			default:
				throw new RuntimeException("");
		}
	}

	/**
	 * True for any nonzero decoded mode; hasMode and isBusy make the same test.
	 */
	public boolean hasPending() {
		if (-1533394261 * this.mode != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writing a raw 0 is enough, since 0 times any multiplier decodes back to 0.
	 */
	public void reset() {
		this.mode = 0;
	}

	/**
	 * Returns the decoded limit, that is, the second unsigned short of a mode-2 record. A
	 * RuntimeException is rethrown through ErrorReporter.wrap with a fixed label.
	 */
	public int getLimit(int check) {
		try {
			return 1035186603 * this.limit;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.ap(").append(')').toString());
		}
	}

	public int getLength() {
		return 2006177719 * this.length;
	}

	public boolean hasMode() {
		if (-1533394261 * this.mode != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the decoded fine x offset, which only type bytes 2 to 6 preset.
	 */
	public int getStartX(byte check) {
		try {
			return 543333817 * this.startX;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.aa(").append(')').toString());
		}
	}

	public int getStartY(int check) {
		try {
			return 1476037209 * this.startY;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.ai(").append(')').toString());
		}
	}

	public void clearMode() {
		this.mode = 0;
	}

	/**
	 * Returns the decoded offset: the single byte of a mode-2 record or the three-byte value of a
	 * mode-4 record.
	 */
	public static int getOffset(HintArrowState target, int check) {
		if (target == null) {
			return target.getStartAlt(check);
		}
		try {
			return target.offset * 1317443883;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.ad(").append(')').toString());
		}
	}

	public int getFlags() {
		return 1914168343 * this.flags;
	}

	public int getMode(int check) {
		try {
			return -1533394261 * this.mode;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.ae(").append(')').toString());
		}
	}

	/**
	 * Finds the ChatLine stored under key in ChatRegistry.chatList and returns the decoded id of
	 * its previous2 neighbour. Returns -1 when the key is absent, or when that neighbour is the
	 * chatPool sentinel, meaning no real line lies before it.
	 */
	static int getIndexRange(int key, int check) {
		try {
			ChatLine line = (ChatLine) ChatRegistry.chatList.lookup(key);
			if (null == line) {
				if (check >= -567160249) {
					throw new IllegalStateException();
				}
				return -1;
			}
			if (line.previous2 == ChatRegistry.chatPool.sentinel) {
				if (check >= -567160249) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return 1516650783 * ((ChatLine) line.previous2).id;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.ad(").append(')').toString());
		}
	}

	/**
	 * Static form of reset: only the mode is zeroed, and the other fields keep their old values.
	 */
	public static void resetState(HintArrowState target, int check) {
		if (target == null) {
			target.clearStart(check);
		}

		try {
			target.mode = 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.aq(").append(')').toString());
		}
	}

	public int getLimitAlt() {
		return 1035186603 * this.limit;
	}

	public int getStartXAlt() {
		return 543333817 * this.startX;
	}

	/**
	 * Returns the decoded length, the value read in modes 1, 3 and 4.
	 */
	public static int getWidth(HintArrowState target, int check) {
		if (target == null) {
			return target.getExtraAlt(check);
		}
		try {
			return target.length * 2006177719;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.az(").append(')').toString());
		}
	}

	public int getOffsetAlt() {
		return 1317443883 * this.offset;
	}

	public int getModeAlt() {
		return -1533394261 * this.mode;
	}

	/**
	 * Runs the same two-step decode as loadStateAlt on target and records the plane first. Any
	 * failure, including an unknown mode, is rethrown through ErrorReporter.wrap.
	 */
	public static void decodeInto(HintArrowState target, Buffer buffer, byte check) {
		if (target == null) {
			target.loadStateAlt(buffer, check);
		}
		target.loadPlane(buffer);

		try {
			switch (Buffer.readUbyteStatic(buffer, 1458974663)) {
				case 1:
					target.mode = -1420580861;
					break;
				case 2:
					target.startX = -2070535616;
					target.startY = 185039424;
					target.mode = 1453805574;
					break;
				case 3:
					target.startX = 0;
					target.startY = 185039424;
					target.mode = 1453805574;
					break;
				case 4:
					target.startX = 153896064;
					target.startY = 185039424;
					target.mode = 1453805574;
					break;
				case 5:
					target.startX = -2070535616;
					target.startY = 0;
					target.mode = 1453805574;
					break;
				case 6:
					target.startX = -2070535616;
					target.startY = 370078848;
					target.mode = 1453805574;
					break;
				case 10:
					target.mode = 33224713;
					break;
				case 11:
					target.mode = -1387356148;
			}

			switch (target.mode * -1533394261) {
				case 0:
					break;
				case 1:
				case 3:
					target.length = buffer.readUshortLe(431102802) * 590329351;
					break;
				case 2:
					target.flags = buffer.readUshortLe(431102802) * 1656198055;
					target.limit = buffer.readUshortLe(431102802) * -1663450877;
					target.offset = Buffer.readUbyteStatic(buffer, 1458974663) * 787570051;
					break;
				case 4:
					target.length = buffer.readUshortLe(431102802) * 590329351;
					target.offset = Buffer.readMediumStaticGamma(buffer, 1377543930) * 787570051;
					break;
				default:
					throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.af(").append(')').toString());
		}
	}

	/**
	 * Returns the same decoded flags as getFlags.
	 */
	public int getExtra() {
		return 1914168343 * this.flags;
	}

	public int getBound() {
		return 511290890 * this.mode;
	}

	public boolean isActive() {
		return this.mode * -748772880 != 0;
	}

	public int getFlagsAlt(int check) {
		try {
			return 1914168343 * this.flags;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.aj(").append(')').toString());
		}
	}

	public int getStartYAlt() {
		return 1476037209 * this.startY;
	}

	/**
	 * The buffer is not read here, so the plane is whatever the active client reports at decode
	 * time.
	 */
	public void loadPlane(Buffer buffer) {
		this.plane = ClientHolder.activeClient.getPlane();
	}

	public void loadPlaneAlt(Buffer buffer) {
		this.plane = ClientHolder.activeClient.getPlane();
	}

	/**
	 * True when the decoded mode is nonzero, false when it is zero.
	 */
	public boolean isBusy(byte check) {
		try {
			if (-1533394261 * this.mode != 0) {
				if (check >= 1) {
					throw new IllegalStateException();
				}
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.ah(").append(')').toString());
		}
	}

	/**
	 * Records the plane before reading anything, so the record carries the plane the client was on
	 * when it was decoded.
	 */
	public void loadStateAlt(Buffer buffer, byte check) {
		this.loadPlaneAlt(buffer);

		try {
			switch (Buffer.readUbyteStatic(buffer, 1458974663)) {
				case 1:
					this.mode = -1420580861;
					break;
				case 2:
					this.startX = -2070535616;
					this.startY = 185039424;
					this.mode = 1453805574;
					break;
				case 3:
					this.startX = 0;
					this.startY = 185039424;
					this.mode = 1453805574;
					break;
				case 4:
					this.startX = 153896064;
					this.startY = 185039424;
					this.mode = 1453805574;
					break;
				case 5:
					this.startX = -2070535616;
					this.startY = 0;
					this.mode = 1453805574;
					break;
				case 6:
					this.startX = -2070535616;
					this.startY = 370078848;
					this.mode = 1453805574;
					break;
				case 10:
					this.mode = 33224713;
					break;
				case 11:
					this.mode = -1387356148;
			}

			switch (this.mode * -1533394261) {
				case 0:
					break;
				case 1:
				case 3:
					this.length = buffer.readUshortLe(431102802) * 590329351;
					break;
				case 2:
					this.flags = buffer.readUshortLe(431102802) * 1656198055;
					this.limit = buffer.readUshortLe(431102802) * -1663450877;
					this.offset = Buffer.readUbyteStatic(buffer, 1458974663) * 787570051;
					break;
				case 4:
					this.length = buffer.readUshortLe(431102802) * 590329351;
					this.offset = Buffer.readMediumStaticGamma(buffer, 1377543930) * 787570051;
					break;
				default:
					throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.af(").append(')').toString());
		}
	}

	public int getStartYAlt2() {
		return 1476037209 * this.startY;
	}

	public int getExtraAlt(int check) {
		try {
			return 1914168343 * this.mode;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.aj(").append(')').toString());
		}
	}

	public int getBoundAlt() {
		return 1035186603 * this.limit;
	}

	public int getTotalLength() {
		return 1983737966 * this.length;
	}

	/**
	 * Static decoder with the same layout as loadState. Failures, including an unknown mode,
	 * propagate without the ErrorReporter wrap.
	 */
	public static void decodeState(HintArrowState target, Buffer buffer) {
		if (target == null) {
			target.loadPlaneAlt(buffer);
		}

		switch (Buffer.readUbyteStatic(buffer, 1458974663)) {
			case 1:
				target.mode = -1420580861;
				break;
			case 2:
				target.startX = -632252189;
				target.startY = 1887868644;
				target.mode = 1453805574;
				break;
			case 3:
				target.startX = 0;
				target.startY = 185039424;
				target.mode = 1453805574;
				break;
			case 4:
				target.startX = 153896064;
				target.startY = 185039424;
				target.mode = 1453805574;
				break;
			case 5:
				target.startX = -2070535616;
				target.startY = 0;
				target.mode = 1453805574;
				break;
			case 6:
				target.startX = -2070535616;
				target.startY = 370078848;
				target.mode = 1453805574;
				break;
			case 10:
				target.mode = 33224713;
				break;
			case 11:
				target.mode = -1387356148;
		}

		switch (target.mode * -1533394261) {
			case 0:
				break;
			case 1:
			case 3:
				target.length = buffer.readUshortLe(431102802) * 590329351;
				break;
			case 2:
				target.flags = buffer.readUshortLe(431102802) * 1656198055;
				target.limit = buffer.readUshortLe(431102802) * -1663450877;
				target.offset = Buffer.readUbyteStatic(buffer, 1458974663) * 787570051;
				break;
			case 4:
				target.length = buffer.readUshortLe(431102802) * 590329351;
				target.offset = Buffer.readMediumStaticGamma(buffer, 2092547763) * 787570051;
				break;
			default:
				throw new RuntimeException("");
		}
	}

	/**
	 * Returns the list's nodes as produced by nodesToArray.
	 */
	public static Object[] toArray(NodeLinkedList nodeList) {
		if (nodeList == null) {
			nodeList.clear();
		}

		return nodeList.nodesToArray();
	}

	public int getSpan() {
		return limit * 194793218;
	}

	public int getModeValue() {
		return -1533394261 * this.mode;
	}

	/**
	 * Same decode as getWidth, but without the error wrapping.
	 */
	public static int getWidthOf(HintArrowState target) {
		return target.length * 2006177719;
	}

	/**
	 * Returns the emitter's decoded health field.
	 */
	public static int countOf(SoundEmitter emitter) {
		return emitter.health * -1461791107;
	}

	public int getTotal() {
		return length * -1180502529;
	}

	public int getStartAlt(int check) {
		try {
			return 1914168343 * this.startY;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.aj(").append(')').toString());
		}
	}

	public int getRange() {
		return 354812029 * this.limit;
	}

	public int getSize() {
		return length * 2006177719;
	}

	public void clearStart(int check) {
		try {
			this.startY = 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.aq(").append(')').toString());
		}
	}

	/**
	 * Passes the modifiers' decoded bitsF, together with the three requested key states, to
	 * matchesFlagsA.
	 */
	public static boolean checkFlags(InputModifiers modifiers, boolean shift, boolean control, boolean alt) {
		return modifiers.matchesFlagsA(modifiers.bitsF * -160784507, shift, control, alt, -601744567);
	}

	/**
	 * Linear scan that returns the first element whose getValue equals key. It returns null when
	 * nothing matches, including for an empty array.
	 */
	public static KeyedConstant findByKey(KeyedConstant[] values, int key, int padding) {
		try {
			for (KeyedConstant value : values) {
				if (padding <= -1149729979) {
					throw new IllegalStateException();
				}
				if (key == value.getValue(-1856080772)) {
					return value;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.aq(").append(')').toString());
		}
	}

	// Marks the tiles of the rectangle and copies edge values from the neighbouring tiles outside it.
	static final void copyTiles(WorldViewImpl context, int startX, int startZ, int spanX, int spanZ, int check) {
		try {
			// Plane 0 of these heights is both read from and written to, so an edge copy reads the
			// neighbour's current value.
			int[][][] tiles = context.heights;
			// Index of the last world column; a right-edge copy from x + 1 happens only while x is
			// below it.
			int limitX = context.width * 465364039 - 1;
			int limitZ = context.height * -74768297 - 1;

			// Both bounds are inclusive, so the loops visit (spanX + 1) by (spanZ + 1) tiles. For
			// example, startX 10 with spanX 2 visits x = 10, 11 and 12.
			for (int z = startZ; z <= startZ + spanZ; ++z) {
				if (check <= -451075216) {
					return;
				}
				for (int x = startX; x <= startX + spanX; ++x) {
					if (check <= -451075216) {
						throw new IllegalStateException();
					}
					if (x >= 0) {
						if (check <= -451075216) {
							throw new IllegalStateException();
						}
						// Tiles with x or z below 0 or at or past the last index of plane 0 are
						// skipped, so the final row and column are never touched.
						if (x < tiles[0].length - 1) {
							if (check <= -451075216) {
								return;
							}
							if (z >= 0) {
								if (check <= -451075216) {
									return;
								}
								if (z < tiles[0][0].length - 1) {
									if (check <= -451075216) {
										throw new IllegalStateException();
									}
									// Every visited tile is marked 127 in plane 0 of
									// TileBox.heights, whether or not it is on an edge.
									TileBox.heights[0][x][z] = 127;
									// The left, right, bottom and top edges take their value from
									// the outside neighbour at x - 1, x + 1, z - 1 and z + 1. At a
									// corner the later copy overwrites the earlier one. For
									// example, (startX, startZ) first takes the x - 1 value and
									// then ends with the z - 1 value.
									if (x == startX) {
										if (check <= -451075216) {
											throw new IllegalStateException();
										}
										if (x > 0) {
											if (check <= -451075216) {
												throw new IllegalStateException();
											}
											tiles[0][x][z] = tiles[0][x - 1][z];
										}
									}

									if (x == spanX + startX) {
										if (check <= -451075216) {
											throw new IllegalStateException();
										}
										if (x < limitX) {
											if (check <= -451075216) {
												throw new IllegalStateException();
											}
											tiles[0][x][z] = tiles[0][1 + x][z];
										}
									}

									if (startZ == z) {
										if (check <= -451075216) {
											throw new IllegalStateException();
										}
										// At z = 0 there is no tile below, so the bottom edge
										// keeps its own value.
										if (z > 0) {
											if (check <= -451075216) {
												return;
											}
											tiles[0][x][z] = tiles[0][x][z - 1];
										}
									}

									if (startZ + spanZ == z) {
										if (check <= -451075216) {
											return;
										}
										if (z < limitZ) {
											if (check <= -451075216) {
												return;
											}
											tiles[0][x][z] = tiles[0][x][z + 1];
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pm.ae(").append(')').toString());
		}
	}


	/**
	 * Sets length entries of array from offset on to 0.
	 */
	public static void clear(int[] array, int offset, int length) {
		java.util.Arrays.fill(array, offset, offset + length, 0);
	}

	// The forms in which the hint arrow and marker drawing read this record: the mode, the target
	// index (modes 1 and 3), the tile x and y and the height (mode 2), and the fine offsets within
	// the tile that types 2 to 6 preset.

	public int getState(int check) {
		return this.getMode(check);
	}

	/**
	 * The record type is the decoded mode, the same value getState returns.
	 */
	public int getType(int check) {
		return this.getMode(check);
	}

	public int getTileX(int check) {
		return 1914168343 * this.flags;
	}

	public int getTargetX(int check) {
		return 1914168343 * this.flags;
	}

	public int getTileY(int check) {
		return this.getLimit(check);
	}

	public int getTargetY(int check) {
		return this.getLimit(check);
	}

	public int getFineX(byte check) {
		return this.getStartX(check);
	}

	public int getFineY(int check) {
		return this.getStartY(check);
	}

	/**
	 * getHeight, getTargetHeight and hintHeight all return the decoded offset.
	 */
	public static int getHeight(HintArrowState target, int check) {
		return getOffset(target, check);
	}

	public static int getTargetHeight(HintArrowState target, int check) {
		return getOffset(target, check);
	}

	public static int hintHeight(HintArrowState target, int check) {
		return getOffset(target, check);
	}

	/**
	 * The target index is the decoded length, which modes 1, 3 and 4 read.
	 */
	public static int targetIndex(HintArrowState target, int check) {
		return getWidth(target, check);
	}

	/**
	 * Delegates to findByKey, so it also returns null when no element matches.
	 */
	public static KeyedConstant findValueByKey(KeyedConstant[] values, int key, int padding) {
		return findByKey(values, key, padding);
	}

	/** Copies length bytes from src at srcOffset into dst at dstOffset. */
	public static void copy(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length) {
		System.arraycopy(src, srcOffset, dst, dstOffset, length);
	}
}
