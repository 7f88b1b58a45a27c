package unnamed;

/**
 * Maps int keys (the name hashes of an archive's index) to their position in the key array: an
 * open-addressed table built once from the keys.
 */
public class IntHashTable {

	int[] slots;

	IntHashTable(int[] keys) {
		this(keys, null);
	}

	/**
	 * Each key maps to the value at its position (or to the position itself when values is null).
	 */
	IntHashTable(int[] keys, int[] values) {
		int size = 1;
		while (size <= keys.length + (keys.length >> 1)) {
			size <<= 1;
		}
		slots = new int[size + size];
		for (int i = 0; i < size + size; i++) {
			slots[i] = -1;
		}
		for (int index = 0; index < keys.length; index++) {
			int slot = keys[index] & size - 1;
			while (slots[slot + slot + 1] != -1) {
				slot = slot + 1 & size - 1;
			}
			slots[slot + slot] = keys[index];
			slots[slot + slot + 1] = values == null ? index : values[index];
		}
	}

	/**
	 * The value (or position) stored for key, or -1.
	 */
	public int indexOf(int key, int guard) {
		int mask = (slots.length >> 1) - 1;
		int slot = key & mask;
		while (true) {
			int index = slots[slot + slot + 1];
			if (index == -1) {
				return -1;
			}
			if (slots[slot + slot] == key) {
				return index;
			}
			slot = slot + 1 & mask;
		}
	}
}
