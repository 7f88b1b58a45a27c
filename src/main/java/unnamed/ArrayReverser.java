package unnamed;

import java.util.Arrays;

/**
 * In-place range helpers for the typed script arrays: reverse a range, and put a range in
 * ascending order (ArrayOps.sortRange and its twins).
 */
public class ArrayReverser {

	ArrayReverser() throws Throwable {
		throw new Error();
	}

	/** Reverses values[from..to], both ends included (see ArrayOps.reverseArray). */
	static void reverse(Object[] values, int from, int to, int guard) {
		ArrayOps.reverseArray(values, from, to);
	}

	/** Sorts values[from..to] ascending; the range is cut at size - 1. */
	static void reorderInts(int[] values, int size, int from, int to) {
		int end = Math.min(to, size - 1);
		if (from < end) {
			Arrays.sort(values, from, end + 1);
		}
	}

	/** Sorts values[from..to] ascending; the range is cut at size - 1. */
	static void reorderLongs(long[] values, int size, int from, int to) {
		int end = Math.min(to, size - 1);
		if (from < end) {
			Arrays.sort(values, from, end + 1);
		}
	}

	/** Sorts values[from..to] in their natural order; the range is cut at size - 1. */
	static void reorderObjects(Object[] values, int size, int from, int to) {
		int end = Math.min(to, size - 1);
		if (from < end) {
			Arrays.sort(values, from, end + 1);
		}
	}
}
