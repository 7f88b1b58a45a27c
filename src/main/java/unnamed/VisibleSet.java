package unnamed;

/**
 * A set of entity indices (NPCs, players, loc entities) in insertion order: ids[0 .. count) with
 * count kept encoded (read as count * 603907057, stepped by 832154897), as the client's index
 * lists (visible NPCs, nearby players, changed ids ...) are read.
 */
public class VisibleSet {

	/** The number of ids held, encoded. */
	int count;
	/** The ids, ids[0 .. count) in use. */
	int[] ids;

	VisibleSet() {
		this(2048);
	}

	VisibleSet(int capacity) {
		this.ids = new int[capacity];
	}

	/** Adds an id at the end when there is room. */
	void add(int id) {
		int n = this.count * 603907057;
		if (n < this.ids.length) {
			this.ids[n] = id;
			this.count += 832154897;
		}
	}

	/** The position of id in ids, or -1. The guard is not read. */
	int getSlot(int id, byte guard) {
		int n = this.count * 603907057;
		for (int i = 0; i < n; ++i) {
			if (this.ids[i] == id) {
				return i;
			}
		}
		return -1;
	}

	/** Removes id, keeping the order of the rest. */
	void removeId(int id) {
		int slot = this.getSlot(id, (byte) 0);
		if (slot >= 0) {
			int n = this.count * 603907057;
			System.arraycopy(this.ids, slot + 1, this.ids, slot, n - slot - 1);
			this.count -= 832154897;
		}
	}

	/**
	 * Lets go of an entity whose world view is being dropped (the callers remove the view right
	 * after); the ids stay, since the callers are still walking them.
	 */
	void release(Object entity, int guard) {
	}

	/** The same for a loc entity of a dropped world view. */
	void remove(Object entity, int guard) {
	}

	void clear() {
		this.count = 0;
	}
}
