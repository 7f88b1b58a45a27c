package unnamed;

/**
 * Quicksort of String keys with a parallel int array (see QuickSort.sortStringsWithInts).
 */
public class StringIntSorter {

	StringIntSorter() throws Throwable {
		throw new Error();
	}

	/** Sorts keys[low..high] ascending and moves values with them. */
	static void sortRange(String[] keys, int[] values, int low, int high, byte guard) {
		QuickSort.sortStringsWithInts(keys, values, low, high);
	}
}
