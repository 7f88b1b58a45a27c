package unnamed;

/**
 * Quicksort of String keys with a parallel short array (see ArraySorter.quickSort).
 */
public class StringShortSorter {

	StringShortSorter() throws Throwable {
		throw new Error();
	}

	/** Sorts keys[low..high] ascending and moves values with them. */
	static void sortRange(String[] keys, short[] values, int low, int high, int guard) {
		ArraySorter.quickSort(keys, values, low, high, guard);
	}
}
