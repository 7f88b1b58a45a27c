package unnamed;

/**
 * Quicksort of int keys with a parallel int array (see QuickSort.sortIntPairsByInt).
 */
public class IntPairSorter {

	IntPairSorter() throws Throwable {
		throw new Error();
	}

	/** Sorts keys[low..high] ascending and moves values with them. */
	static void sortRange(int[] keys, int[] values, int low, int high, int guard) {
		QuickSort.sortIntPairsByInt(keys, values, low, high);
	}
}
