/*
 * Keeps four int counts, A to D, each stored multiplied by a constant and returned by getters that
 * multiply the field by another constant, so other code reads them through the getters and not the
 * raw fields. Static client helpers sit beside them. acquireBuffer yields the local player's
 * position vector or a pooled Vector3f, and setCounter writes FilterTables.panelMode.
 * writeToArchive saves a buffer to the cache data file, handleOpcode answers one script opcode,
 * and decodeUpdate reads a region packet and starts the map load.
 */
package unnamed;

public class CounterSet {
	public static final int	LIMIT_ELEVEN	= 11;
	int						countA;
	int						countB;
	static final int		LIMIT_FIVE		= 5;
	int						countC;
	static final int		LIMIT_EIGHTY_TWO	= 82;
	static final int		LIMIT_TWO		= 2;
	static PixelSprite		radioButtonsB;
	int						countD;
	public static final int	LIMIT_FORTY		= 40;

	int getCountB() {
		return 1843688511 * countB;
	}

	/**
	 * Looks up the world view for client.selectedIndex and the local player inside it. Once a
	 * player is found, a flag of -1370902794 throws IllegalStateException.
	 */
	static Vector3f acquireBuffer(int flag) {
		try {
			WorldViewImpl pathingContext = client.contextCache.find(client.selectedIndex * 919109735,
					2058880111);
			PlayerActor state = (PlayerActor) pathingContext.findClock(client.localPlayerIndex * 609536135, 594593903);
			if (null != state) {
				if (flag == -1370902794)
					throw new IllegalStateException();
				// The vector comes from Interpolator.getWidgetSprite at the player's x and y, and
				// its y is then replaced by the player's height.
				Vector3f vector = Interpolator.getWidgetSprite(pathingContext, state.x * 222126483,
						state.y * 1232115851, -955536804);
				vector.y = state.getHeight(0);
				return vector;
			}
			// Without a player a Vector3f comes from the shared pool; holding the pool's lock
			// keeps two threads from claiming the same slot.
			Vector3f vector;
			synchronized (Vector3f.pool) {
				// An empty pool gives a fresh vector. Otherwise poolSize is updated first and the
				// entry at the new index is zeroed before it is returned, so earlier coordinates
				// never reach the caller.
				if (Vector3f.poolSize * 937115231 == 0)
					vector = new Vector3f();
				else {
					Vector3f.pool[(Vector3f.poolSize -= -420700769) * 937115231].zero((byte) -82);
					vector = Vector3f.pool[Vector3f.poolSize * 937115231];
				}
			}
			return vector;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.ed(" + ')');
		}
	}

	int getCountBChecked(int flag) {
		try {
			return 1843688511 * countB;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.ae(" + ')');
		}
	}

	public static int getCountAOf(CounterSet worldmapranderbuffer, int flag) {
		if (worldmapranderbuffer == null)
			return worldmapranderbuffer.getCountBIndexed(flag);
		try {
			return worldmapranderbuffer.countA * -1719939859;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.ah(" + ')');
		}
	}

	int getCountCChecked(byte flag) {
		try {
			return 1585398493 * countC;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.az(" + ')');
		}
	}

	int getCountA() {
		return countA * -1719939859;
	}

	int getCountD() {
		return countD * -970930215;
	}

	/**
	 * Stores value into FilterTables.panelMode, multiplied by a constant. When value already
	 * equals the current mode, it returns without writing, whatever the flag.
	 */
	static void setCounter(int value, int flag) {
		try {
			if (value == FilterTables.panelMode * -1948098697) {
				if (flag <= 1923226235)
					return;
				return;
			}
			FilterTables.panelMode = value * -480105913;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.bh(" + ')');
		}
	}

	int getCountAAlt() {
		return countA * -1719939859;
	}

	int getCountBAlt() {
		return 1843688511 * countB;
	}

	public static int getCountDOf(CounterSet worldmapranderbuffer, int flag) {
		if (worldmapranderbuffer == null)
			worldmapranderbuffer.getCountBScaled(flag);
		try {
			return worldmapranderbuffer.countD * -970930215;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.aq(" + ')');
		}
	}

	/**
	 * Does nothing when no cache data file is open; with a file open, a flag of 1 or less throws
	 * IllegalStateException.
	 */
	public static void writeToArchive(Buffer buffer, int value, byte flag) {
		try {
			if (CacheStore.dataFile != null) {
				if (flag <= 1)
					throw new IllegalStateException();
				try {
					// Seeking to 0 makes each save write from the start of the file. Any Exception
					// from the seek or the write is caught here, so a failed save never reaches
					// the caller.
					CacheStore.dataFile.seek(0L);
					BufferedFile.writeSafe(CacheStore.dataFile, buffer.data, value, 24, 711792469);
				} catch (Exception exception) {
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.ap(" + ')');
		}
	}

	int getCountCAlt() {
		return 1307349894 * countC;
	}

	int getCountCAltB() {
		return 1585398493 * countC;
	}

	int getCountCAltC() {
		return 1585398493 * countC;
	}

	/**
	 * For opcode 5630 it sets client.opcodeResult and returns 1, and mode must be 942678237 or the
	 * call throws. Every other opcode returns 2 untouched.
	 */
	static int handleOpcode(int opcode, ClientScript cursor, boolean flag, int mode) {
		try {
			if (opcode == 5630) {
				if (mode != 942678237)
					throw new IllegalStateException();
				client.opcodeResult = -680807550;
				return 1;
			}
			return 2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.bj(" + ')');
		}
	}

	int getCountCScaled() {
		return 132562760 * countC;
	}

	/**
	 * Arguments arrive in the order D, A, B, C, and each is stored multiplied by its own constant.
	 */
	CounterSet(int initialD, int initialA, int initialB, int initialC) {
		countD = 1350649961 * initialD;
		countA = initialA * 1539469541;
		countB = -930251841 * initialB;
		countC = -1445550731 * initialC;
	}

	/**
	 * The packet is consumed as it is read, so the order is fixed: Y size, X size, one unsigned
	 * byte whose value 1 sets the flag, then the region data that regionLoader decodes. Only after
	 * all of that does beginMapLoad run; an exception skips afterPacket and is wrapped.
	 */
	static final void decodeUpdate(BitPacketBuffer packet, int mode) {
		client.beforePacket(packet);
		try {
			int sizeY = packet.readSizeY(-2143343636);
			int sizeX = packet.readSizeX(-2139571423);
			boolean flag = Buffer.readUbyteStatic(packet, 1458974663) == 1;
			client.regionLoader.decode(packet, (byte) -14);
			ClientUtils.beginMapLoad(client.regionLoader, sizeX, sizeY, flag, (byte) -102);
			client.afterPacket(packet);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.ci(" + ')');
		}
	}

	int getCountBIndexed(int flag) {
		try {
			return countB * -1719939859;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.ah(" + ')');
		}
	}

	int getCountBScaled(int flag) {
		try {
			return countB * -970930215;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "du.aq(" + ')');
		}
	}

	// A widget op queued by a script (see QueuedWidgetOp) holds the op in D, the widget id in A, the child
	// index in B and the item id in C; ScriptExecutor sends it once the script has run.

	/** The queued op (count D). */
	static int getTargetX(CounterSet op, int flag) {
		return getCountDOf(op, flag);
	}

	/** The widget id of the queued op (count A). */
	static int getTargetY(CounterSet op, int flag) {
		return getCountAOf(op, flag);
	}

	/** The child index of the queued op (count B). */
	int getTextA(int flag) {
		return getCountB();
	}

	/** The item id of the queued op (count C). */
	int getTextB(byte flag) {
		return getCountCChecked(flag);
	}
}
