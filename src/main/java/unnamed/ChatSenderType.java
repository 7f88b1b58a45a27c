/*
 * Defines seventeen chat sender kinds as constants. Each is built from an index, a sort order and
 * two flags, and the flags are also kept under the aliases iconId, filtered and special. Index and
 * sort order are held only in scaled form, and getValue and getCount decode the index with the
 * same multiplier, so the two agree. values, copyValues and cloneValues each build a new array of
 * all seventeen in one fixed order that is not index order. The static helpers are separate:
 * writeEntry fills the next slot of a SoundEffectQueue, minimalCost takes the lowest
 * SceneGraph.costAt over a square of sample points, and resolveMode returns a constant.
 */
package unnamed;

public class ChatSenderType implements KeyedConstant {

	/**
	 * Scaled by 1769222153 when stored. Across the constants the raw sort order rises with the
	 * index, from -1 for ENTRY_ZERO to 52 for ENTRY_SIXTEEN.
	 */
	public final int sortOrder;
	final int index;
	public final boolean visible;
	public final boolean solid;
	/** The chat icon number, the same scaled value as sortOrder (-1 for none). */
	final int iconId;
	/** Whether a sender of this kind can be on the ignore list. */
	final boolean filtered;
	/** Whether this kind's public chat is sent as the staff chat type. */
	final boolean special;

	ChatSenderType(int index, int sortOrder, boolean flag, boolean visible, boolean solid) {
		this.index = index * -1352323059;
        this.sortOrder = sortOrder * 1769222153;
        this.visible = visible;
        this.solid = solid;
		// The chat code reads the same constructor values under its own names: the icon number
		// (stored scaled like sortOrder, read with 588144185), whether the ignore list applies to
		// this kind (solid) and whether its chat goes out as the staff type (visible).
		this.iconId = this.sortOrder;
		this.filtered = solid;
		this.special = visible;
	}

	static final ChatSenderType ENTRY_SEVEN = new ChatSenderType(7, 41, false, false, true);
	static final ChatSenderType ENTRY_EIGHT = new ChatSenderType(8, 42, false, false, true);
	static final ChatSenderType ENTRY_NINE = new ChatSenderType(9, 43, false, false, true);
	static final ChatSenderType ENTRY_FOURTEEN = new ChatSenderType(14, 48, false, false, true);
	/**
	 * ENTRY_ONE and ENTRY_TWO are the only constants with visible, and so special, set.
	 */
	static final ChatSenderType ENTRY_ONE = new ChatSenderType(1, 0, true, true, true);
	static final ChatSenderType ENTRY_TWELVE = new ChatSenderType(12, 46, false, false, true);
	static final ChatSenderType ENTRY_THREE = new ChatSenderType(3, 2, false, false, true);
	static final ChatSenderType ENTRY_FIVE = new ChatSenderType(5, 10, false, false, true);
	static final ChatSenderType ENTRY_SIX = new ChatSenderType(6, 22, false, false, true);
	static final ChatSenderType ENTRY_FIFTEEN = new ChatSenderType(15, 49, false, false, true);
	static final ChatSenderType ENTRY_THIRTEEN = new ChatSenderType(13, 47, false, false, true);
	static final ChatSenderType ENTRY_ZERO = new ChatSenderType(0, -1, true, false, true);
	static final ChatSenderType ENTRY_FOUR = new ChatSenderType(4, 3, false, false, true);
	static final ChatSenderType ENTRY_ELEVEN = new ChatSenderType(11, 45, false, false, true);
	static final ChatSenderType ENTRY_TEN = new ChatSenderType(10, 44, false, false, true);
	static final ChatSenderType ENTRY_SIXTEEN = new ChatSenderType(16, 52, false, false, true);
	/**
	 * This is the only constant with solid false, so it is the only kind whose filtered flag is
	 * off.
	 */
	static final ChatSenderType ENTRY_TWO = new ChatSenderType(2, 1, true, true, false);

	/**
	 * Each call returns a fresh array, so callers may reorder it. A constant's position in the
	 * array is not its index; the index comes from getValue.
	 */
	public static ChatSenderType[] values() {
		return new ChatSenderType[] { ENTRY_THIRTEEN, ENTRY_ZERO, ENTRY_ONE, ENTRY_TWO, ENTRY_ELEVEN, ENTRY_FIVE, ENTRY_SIX, ENTRY_FOURTEEN, ENTRY_SEVEN, ENTRY_THREE, ENTRY_FOUR, ENTRY_NINE, ENTRY_SIXTEEN, ENTRY_TWELVE, ENTRY_FIFTEEN, ENTRY_TEN, ENTRY_EIGHT };
	}

	/**
	 * Ignores its argument and decodes the stored index, giving the same result as getCount.
	 */
	@Override
	public int getValue(int dummy) {
		try {
			return this.index * -924672315;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ph.ah(" + ')');
		}
	}

	// Queues an entry unless the buffer already holds 50 or the state check for this height fails.
	public static void writeEntry(SoundEffectQueue entry, int hash, int packed, int x, int z, int height, int script, int layer, int angle, boolean remove) {
		// size is stored scaled and decoded here. Once the decoded count reaches 50, the call
		// returns without queueing anything.
		if (entry.size * -513014783 >= 50) {
			return;
		}
		// A positive height needs a non-zero primary count, and a height of zero needs a non-zero
		// secondary count. A negative height passes both clauses and is always queued. For
		// example, height 3 with a primary count of 0 is skipped.
		if ((height <= 0 || entry.soundOptions.getPrimaryCount((byte) -81) != 0)
				&& (0 != height || entry.soundOptions.getSecondaryCount(-2132548564) != 0)) {
			entry.entries[entry.size * -513014783].width = 2088907795 * hash;
            entry.entries[entry.size * -513014783].style = null;
            // Packs x from bit 16 up, z into bits 8 to 15 and height into the low byte, then
            // scales the result. For example, x 5, z 3 and height 1 give 327680 + 768 + 1 =
            // 328449. The parts stay apart only while z and height are within 0 to 255.
            entry.entries[entry.size * -513014783].height = (-227630257 * ((z << 8) + (x << 16)
					+ height));
            entry.entries[entry.size * -513014783].depth = -873445805 * packed;
            entry.entries[entry.size * -513014783].offsetX = layer * -1646268593;
            entry.entries[entry.size * -513014783].depthOffset = 370076419 * angle;
            entry.entries[entry.size * -513014783].offsetY = 1884808915 * script;
            entry.entries[entry.size * -513014783].visible = remove;
            // 1050934273 times -513014783 wraps to 1 in 32-bit arithmetic, so this raises the
            // count read at the top by exactly one.
            entry.size += 1050934273;
		}
	}

	/**
	 * With size 0 the cost at the origin is returned directly. Otherwise it samples the tiles
	 * strictly inside a square of half-width size / 2, plus the origin and the four corners, and
	 * returns the lowest cost. index must be 2 whenever a sample is taken, or
	 * IllegalStateException is thrown.
	 */
	static int minimalCost(WorldViewImpl player, int originX, int originY, int plane, int size, byte index) {
		try {
			if (0 == size) {
				if (index != 2) {
					throw new IllegalStateException();
				} else {
					return SceneGraph.costAt(player, originX, originY, plane, (byte) 95);
				}
			} else {
				// This is integer division. For example, size 1 gives step 0, so i0 exceeds i1,
				// the loop never runs, and all five final samples fall on the origin.
				int step = size / 2;
				int x0 = originX - step;
				int y0 = originY - step;
				int x1 = originX + step;
				int y1 = originY + step;
				int i0 = PlaneTile.toTile(x0, 71086313) + 1;
				int j0 = PlaneTile.toTile(y0, 317161424) + 1;
				int i1 = PlaneTile.toTile(x1, -1150120490);
				int j1 = PlaneTile.toTile(y1, 1426467089);
				int min = Integer.MAX_VALUE;
				for (int i = i0; i <= i1; ++i) {
					for (int j = j0; j <= j1; ++j) {
						if (index != 2) {
							throw new IllegalStateException();
						}

						min = Math.min(min,
								SceneGraph.costAt(player, PlaneTile.tileToFine(i, -1551719835), PlaneTile.tileToFine(j, -1585314244),
										plane, (byte) 80));
					}
				}
				int result = Math.min(min, SceneGraph.costAt(player, originX, originY, plane, (byte) 25));
				result = Math.min(result, SceneGraph.costAt(player, originX - step, originY - step, plane, (byte) -35));
				result = Math.min(result, SceneGraph.costAt(player, originX - step, originY + step, plane, (byte) 38));
				result = Math.min(result, SceneGraph.costAt(player, originX + step, originY - step, plane, (byte) 22));
				result = Math.min(result, SceneGraph.costAt(player, originX + step, originY + step, plane, (byte) 47));
				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ph.ce(" + ')');
		}
	}

	static int resolveMode(int stopAt, ClientScript trackIndex, boolean addOffset, int trackOffset) {
		try {
			// Returns 2 for every input.
			return 2;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ph.cx(" + ')');
		}
	}

	public static ChatSenderType[] copyValues() {
		return new ChatSenderType[] { ENTRY_THIRTEEN, ENTRY_ZERO, ENTRY_ONE, ENTRY_TWO, ENTRY_ELEVEN, ENTRY_FIVE, ENTRY_SIX, ENTRY_FOURTEEN, ENTRY_SEVEN, ENTRY_THREE, ENTRY_FOUR, ENTRY_NINE, ENTRY_SIXTEEN, ENTRY_TWELVE, ENTRY_FIFTEEN, ENTRY_TEN, ENTRY_EIGHT };
	}

	public static ChatSenderType[] cloneValues() {
		return new ChatSenderType[] { ENTRY_THIRTEEN, ENTRY_ZERO, ENTRY_ONE, ENTRY_TWO, ENTRY_ELEVEN, ENTRY_FIVE, ENTRY_SIX, ENTRY_FOURTEEN, ENTRY_SEVEN, ENTRY_THREE, ENTRY_FOUR, ENTRY_NINE, ENTRY_SIXTEEN, ENTRY_TWELVE, ENTRY_FIFTEEN, ENTRY_TEN, ENTRY_EIGHT };
	}

	@Override
	public int getCount() {
		return this.index * -924672315;
	}
}
