package unnamed;

/**
 * Quicksort of String keys with a parallel Object array (see QuickSort.sortStringsWithObjects).
 */
public class StringObjectSorter {

	StringObjectSorter() throws Throwable {
		throw new Error();
	}

	/** Sorts keys[low..high] ascending and moves values with them. */
	static void sortRange(String[] keys, Object[] values, int low, int high, byte guard) {
		QuickSort.sortStringsWithObjects(keys, values, low, high);
	}
}
