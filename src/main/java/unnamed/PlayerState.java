/*
 * Rebuilds a curve from a set of points and writes it into a float buffer, using keys for
 * positions, values for levels and marks for which points are used. Five near-identical methods
 * run the same steps. Each coded value is unwrapped against a level predicted from two neighbour
 * points, and the three parallel arrays are sorted by key. Each segment between used points then
 * goes to VorbisFloor.renderLine, and the tail of the buffer is scaled by the last level. The sort
 * is a recursive first-element-pivot quicksort that moves keys, values and marks together. The
 * remaining members are small helpers over shared client and cache state.
 */
package unnamed;

public class PlayerState {

	/**
	 * Per-point levels. Decoding overwrites entries from index 2 up in place, so running a
	 * resampling method twice on the same state would treat decoded levels as codes.
	 */
	int[] values;

	static final int LIMIT = 60;

	/**
	 * Per-point positions in the output buffer. They are sorted ascending in place, and values and
	 * marks are reordered in step.
	 */
	int[] keys;

	static final int SHIFT = 12;

	/**
	 * True for points that take part in rendering. Entries 0 and 1 are forced true, and a point
	 * also becomes true when it serves as a neighbour of a nonzero coded point.
	 */
	boolean[] marks;

	boolean ready;

	static ClanSettings sharedBuffer;

	static int counter;

	VorbisFloor tables;

	static int sequence;

	static final int MAX_DEPTH = 99;

	// Decodes the delta-coded values, sorts the points by key and renders the segments between used points.
	void applyResampling(float[] samples, int count) {
		// n is the point count, so keys, values and marks must each hold at least n entries.
		int n = this.tables.entries.length;
		int last = VorbisFloor.ranges[this.tables.multiplier - 1];
		// The first two points are taken as given and always drawn, so decoding starts at index 2.
		this.marks[1] = this.marks[0] = true;
		for (int i = 2; i < n; i++) {
			int left = this.tables.findLower(this.keys, i);
			int right = VorbisFloor.findUpper(this.tables, this.keys, i);
			// delta is the level predicted at keys[i] from the two points whose indices findLower
			// and findUpper pick.
			int delta = this.tables.predict(this.keys[left], this.values[left], this.keys[right], this.values[right], this.keys[i]);
			int v = this.values[i];
			int a = last - delta;
			int b = delta;
			// a is the room above the prediction, b the room below, and c twice the smaller of the
			// two. Codes below c alternate around delta, and larger codes spill into the wider
			// side only.
			int c = (a < b ? a : b) << 1;
			if (0 != v) {
				this.marks[left] = true;
				this.marks[right] = true;
				this.marks[i] = true;
				// Example with last 255 and delta 100, so a is 155, b is 100 and c is 200. Code 3
				// (odd) gives 100 - 2 = 98, code 4 gives 100 + 2 = 102, and code 210 (at least c,
				// with a > b) gives 100 + 110 = 210.
				if (v >= c) this.values[i] = a > b ? delta + (v - b) : delta - v + a - 1; else this.values[i] = (v & 1) != 0 ? delta - (1 + v) / 2 : v / 2 + delta;
			} else {
				// A zero code sets the point to its prediction and leaves it unused, though a
				// later point can still mark it true as a neighbour.
				this.marks[i] = false;
				this.values[i] = delta;
			}
		}
		// Sorting must follow decoding, because decoding walks points by their index in the given
		// order.
		this.quickSort(0, n - 1, 216449188);
		int start = 0;
		// Levels are multiplied before use, and the last one also serves as an index into gains
		// after the loop.
		int prevValue = this.tables.multiplier * this.values[0];
		for (int j = 1; j < n; j++) {
			if (this.marks[j]) {
				int end = this.keys[j];
				int endValue = this.tables.multiplier * this.values[j];
				// Each used point closes a segment from the previous used point, so the line
				// passes over any unused points between them.
				this.tables.renderLine(start, prevValue, end, endValue, samples, count);
				// Once a segment reaches count, the buffer is fully drawn and the tail scaling is
				// skipped.
				if (end >= count) return;
				start = end;
				prevValue = endValue;
			}
		}
		// Only when no segment reached count, samples from the last used key up to count are
		// scaled by the gain for the last level. This means gains needs an entry for every
		// multiplier*value that can occur here.
		float gain = VorbisFloor.gains[prevValue];
		for (int j = start; j < count; j++) samples[j] *= gain;
	}

	/**
	 * Same steps as applyResampling, run on the given state rather than this.
	 */
	public static void resampleWith(PlayerState state, float[] samples, int count) {
		int n = state.tables.entries.length;
		int last = VorbisFloor.ranges[state.tables.multiplier - 1];
		state.marks[1] = state.marks[0] = true;
		for (int i = 2; i < n; i++) {
			int left = state.tables.findLower(state.keys, i);
			int right = VorbisFloor.findUpper(state.tables, state.keys, i);
			int delta = state.tables.predict(state.keys[left], state.values[left], state.keys[right], state.values[right], state.keys[i]);
			int v = state.values[i];
			int a = last - delta;
			int b = delta;
			int c = (a < b ? a : b) << 1;
			if (0 != v) {
				state.marks[left] = true;
				state.marks[right] = true;
				state.marks[i] = true;
				if (v >= c) state.values[i] = a > b ? delta + (v - b) : delta - v + a - 1; else state.values[i] = (v & 1) != 0 ? delta - (1 + v) / 2 : v / 2 + delta;
			} else {
				state.marks[i] = false;
				state.values[i] = delta;
			}
		}
		state.quickSort(0, n - 1, -106744223);
		int start = 0;
		int prevValue = state.tables.multiplier * state.values[0];
		for (int j = 1; j < n; j++) {
			if (state.marks[j]) {
				int end = state.keys[j];
				int endValue = state.tables.multiplier * state.values[j];
				state.tables.renderLine(start, prevValue, end, endValue, samples, count);
				if (end >= count) return;
				start = end;
				prevValue = endValue;
			}
		}
		float gain = VorbisFloor.gains[prevValue];
		for (int j = start; j < count; j++) samples[j] *= gain;
	}

	public static void partitionSort(PlayerState state, int low, int high) {
		if (state == null) {
			state.partitionRange(low, low);
			return;
		}
		// A range of zero or one element is already in order.
		if (low >= high) return;
		int store = low;
		int pivotKey = state.keys[store];
		int pivotValue = state.values[store];
		boolean pivotMark = state.marks[store];
		for (int j = low + 1; j <= high; j++) {
			int key = state.keys[j];
			if (key < pivotKey) {
				state.keys[store] = key;
				state.values[store] = state.values[j];
				state.marks[store] = state.marks[j];
				store++;
				state.keys[j] = state.keys[store];
				state.values[j] = state.values[store];
				state.marks[j] = state.marks[store];
			}
		}
		state.keys[store] = pivotKey;
		state.values[store] = pivotValue;
		state.marks[store] = pivotMark;
		state.quickSort(low, store - 1, 136695711);
		state.quickSort(store + 1, high, 733386245);
	}

	/**
	 * Sorts keys in the range low..high ascending, moving values and marks with them. Any
	 * RuntimeException is rethrown through ErrorWrapper with a short tag.
	 */
	void quickSort(int low, int high, int token) {
		try {
			if (low >= high) {
				if (token <= -1355639314) {
					throw new IllegalStateException();
				}
				return;
			}
			// Example: keys [5,3,8,1] with pivot 5 partition to [3,1,5,8], since each smaller key
			// fills the slot at store and the entry at store+1 moves to j. The left part [3,1]
			// then sorts to [1,3]. Keys equal to the pivot end up on its right.
			int store = low;
			int pivotKey = this.keys[store];
			int pivotValue = this.values[store];
			boolean pivotMark = this.marks[store];
			for (int j = low + 1; j <= high; j++) {
				if (token <= -1355639314) {
					throw new IllegalStateException();
				}
				int key = this.keys[j];
				if (key < pivotKey) {
					if (token <= -1355639314) {
						throw new IllegalStateException();
					}
					this.keys[store] = key;
					this.values[store] = this.values[j];
					this.marks[store] = this.marks[j];
					store++;
					this.keys[j] = this.keys[store];
					this.values[j] = this.values[store];
					this.marks[j] = this.marks[store];
				}
			}
			this.keys[store] = pivotKey;
			this.values[store] = pivotValue;
			this.marks[store] = pivotMark;
			this.quickSort(low, store - 1, -974894053);
			// When keys arrive already ascending, the first element is always the smallest, so
			// recursion depth grows with the number of points.
			this.quickSort(store + 1, high, -884862621);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bs.ae(" + ')');
		}
	}

	/**
	 * Same decode, sort and render as applyResampling.
	 */
	void resampleTo(float[] samples, int count) {
		int n = this.tables.entries.length;
		int last = VorbisFloor.ranges[this.tables.multiplier - 1];
		this.marks[1] = this.marks[0] = true;
		for (int i = 2; i < n; i++) {
			int left = this.tables.findLower(this.keys, i);
			int right = VorbisFloor.findUpper(this.tables, this.keys, i);
			int delta = this.tables.predict(this.keys[left], this.values[left], this.keys[right], this.values[right], this.keys[i]);
			int v = this.values[i];
			int a = last - delta;
			int b = delta;
			int c = (a < b ? a : b) << 1;
			if (0 != v) {
				this.marks[left] = true;
				this.marks[right] = true;
				this.marks[i] = true;
				if (v >= c) this.values[i] = a > b ? delta + (v - b) : delta - v + a - 1; else this.values[i] = (v & 1) != 0 ? delta - (1 + v) / 2 : v / 2 + delta;
			} else {
				this.marks[i] = false;
				this.values[i] = delta;
			}
		}
		this.quickSort(0, n - 1, 1373976270);
		int start = 0;
		int prevValue = this.tables.multiplier * this.values[0];
		for (int j = 1; j < n; j++) {
			if (this.marks[j]) {
				int end = this.keys[j];
				int endValue = this.tables.multiplier * this.values[j];
				this.tables.renderLine(start, prevValue, end, endValue, samples, count);
				if (end >= count) return;
				start = end;
				prevValue = endValue;
			}
		}
		float gain = VorbisFloor.gains[prevValue];
		for (int j = start; j < count; j++) samples[j] *= gain;
	}

	public static void reset(short code) {
		try {
			ErrorWrapper.cache.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bs.ae(" + ')');
		}
	}

	/**
	 * Same steps as applyResampling, applied to the given state.
	 */
	public static void resampleStatic(PlayerState state, float[] samples, int count) {
		int n = state.tables.entries.length;
		int last = VorbisFloor.ranges[state.tables.multiplier - 1];
		state.marks[1] = state.marks[0] = true;
		for (int i = 2; i < n; i++) {
			int left = state.tables.findLower(state.keys, i);
			int right = VorbisFloor.findUpper(state.tables, state.keys, i);
			int delta = state.tables.predict(state.keys[left], state.values[left], state.keys[right], state.values[right], state.keys[i]);
			int v = state.values[i];
			int a = last - delta;
			int b = delta;
			int c = (a < b ? a : b) << 1;
			if (0 != v) {
				state.marks[left] = true;
				state.marks[right] = true;
				state.marks[i] = true;
				if (v >= c) state.values[i] = a > b ? delta + (v - b) : delta - v + a - 1; else state.values[i] = (v & 1) != 0 ? delta - (1 + v) / 2 : v / 2 + delta;
			} else {
				state.marks[i] = false;
				state.values[i] = delta;
			}
		}
		state.quickSort(0, n - 1, -1176912188);
		int start = 0;
		int prevValue = state.tables.multiplier * state.values[0];
		for (int j = 1; j < n; j++) {
			if (state.marks[j]) {
				int end = state.keys[j];
				int endValue = state.tables.multiplier * state.values[j];
				state.tables.renderLine(start, prevValue, end, endValue, samples, count);
				if (end >= count) return;
				start = end;
				prevValue = endValue;
			}
		}
		float gain = VorbisFloor.gains[prevValue];
		for (int j = start; j < count; j++) samples[j] *= gain;
	}

	/**
	 * Same decode, sort and render as applyResampling, with each ternary written out as branches.
	 * Runtime failures are rethrown wrapped with a short tag.
	 */
	void resampleGuarded(float[] samples, int count, int guard) {
		try {
			int n = this.tables.entries.length;
			int last = VorbisFloor.ranges[this.tables.multiplier - 1];
			this.marks[1] = this.marks[0] = true;
			for (int i = 2; i < n; i++) {
				if (guard <= -300242581) return;
				int left = this.tables.findLower(this.keys, i);
				int right = VorbisFloor.findUpper(this.tables, this.keys, i);
				int delta = this.tables.predict(this.keys[left], this.values[left], this.keys[right], this.values[right], this.keys[i]);
				int v = this.values[i];
				int a = last - delta;
				int b = delta;
				int c;
				if (a < b) {
					if (guard <= -300242581) {
						throw new IllegalStateException();
					}
					c = a;
				} else {
					c = b;
				}
				c <<= 1;
				if (0 != v) {
					if (guard <= -300242581) {
						throw new IllegalStateException();
					}
					this.marks[left] = true;
					this.marks[right] = true;
					this.marks[i] = true;
					if (v >= c) {
						if (guard <= -300242581) {
							throw new IllegalStateException();
						}
						int[] values = this.values;
						int pos = i;
						int value;
						if (a > b) {
							if (guard <= -300242581) {
								throw new IllegalStateException();
							}
							value = delta + (v - b);
						} else {
							value = delta - v + a - 1;
						}
						values[pos] = value;
					} else {
						int[] values = this.values;
						int pos = i;
						int value;
						if ((v & 1) != 0) {
							if (guard <= -300242581) {
								throw new IllegalStateException();
							}
							value = delta - (1 + v) / 2;
						} else {
							value = v / 2 + delta;
						}
						values[pos] = value;
					}
				} else {
					this.marks[i] = false;
					this.values[i] = delta;
				}
			}
			this.quickSort(0, n - 1, 1175498305);
			int start = 0;
			int prevValue = this.tables.multiplier * this.values[0];
			for (int j = 1; j < n; j++) {
				if (guard <= -300242581) {
					throw new IllegalStateException();
				}
				if (this.marks[j]) {
					if (guard <= -300242581) {
						return;
					}
					int end = this.keys[j];
					int endValue = this.tables.multiplier * this.values[j];
					this.tables.renderLine(start, prevValue, end, endValue, samples, count);
					if (end >= count) {
						if (guard <= -300242581) {
							throw new IllegalStateException();
						}
						return;
					}
					start = end;
					prevValue = endValue;
				}
			}
			float gain = VorbisFloor.gains[prevValue];
			for (int j = start; j < count; j++) {
				if (guard <= -300242581) return;
				samples[j] *= gain;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bs.aq(" + ')');
		}
	}

	/**
	 * isReady, isActive and isFinished all return the ready flag passed to the constructor.
	 */
	boolean isReady(int token) {
		try {
			return this.ready;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bs.ah(" + ')');
		}
	}

	boolean isActive() {
		return this.ready;
	}

	boolean isFinished() {
		return this.ready;
	}

	public static void storeString(SharedCache cache, int key, String value) {
		cache.values.put(key, value);
	}

	/**
	 * Same partition as quickSort for this instance. The two halves are then sorted through
	 * quickSort.
	 */
	void partitionRange(int low, int high) {
		if (low >= high) return;
		int store = low;
		int pivotKey = this.keys[store];
		int pivotValue = this.values[store];
		boolean pivotMark = this.marks[store];
		for (int j = low + 1; j <= high; j++) {
			int key = this.keys[j];
			if (key < pivotKey) {
				this.keys[store] = key;
				this.values[store] = this.values[j];
				this.marks[store] = this.marks[j];
				store++;
				this.keys[j] = this.keys[store];
				this.values[j] = this.values[store];
				this.marks[j] = this.marks[store];
			}
		}
		this.keys[store] = pivotKey;
		this.values[store] = pivotValue;
		this.marks[store] = pivotMark;
		this.quickSort(low, store - 1, -1157569031);
		this.quickSort(store + 1, high, -1235466671);
	}

	public static int getCounter(WorldEntityDefinition entity) {
		return -710390795 * entity.boundsWidth;
	}

	/**
	 * After script ops 3108 and 3109 have begun a widget drag: closes the open right-click menu
	 * (MenuState.closeAll), so that the drag is not drawn under it. Written from those callers.
	 */
	static void onDragStarted(byte guard) {
		MenuState.closeAll(guard);
	}

	static void setFlag2(boolean flag, byte mode) {
		try {
			client.secondaryFlag = flag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bs.fw(" + ')');
		}
	}

	public static boolean isEnabledFlag(NpcDefinition definition) {
		return definition.hasTrigger;
	}

	public static void resetWidget(MenuEntryStore store, short code) {
		if (store == null) {
			store.clear(code);
			return;
		}
		store.clear(code);
	}

	static void flushPending(byte mode) {
		try {
			int index = client.menu.count * -1121321945 - 1;
			// The copy runs only when the derived index is not -1 and mode is negative. A pending
			// index with a non-negative mode throws, and the wrapper rethrows it.
			if (index != -1) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				SceneTileObject.copyPlayerState(index, 929789646);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "bs.fu(" + ')');
		}
	}

	/**
	 * The arrays are kept by reference, not copied, so resampling rewrites the caller's keys,
	 * values and marks in place.
	 */
	PlayerState(VorbisFloor tables, boolean ready, int[] keys, int[] values, boolean[] marks) {
		this.tables = tables;
		this.ready = ready;
		this.keys = keys;
		this.values = values;
		this.marks = marks;
	}
}
