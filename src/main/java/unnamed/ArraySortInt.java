package unnamed;

/**
 * Sorting of long keys with a parallel int array, and the getter of the local player's state.
 */
public class ArraySortInt {

	ArraySortInt() throws Throwable {
		throw new Error();
	}

	/** Sorts keys[low..high] ascending and moves values with them (see QuickSort.sortLongsWithInts). */
	static void sortLongsByInts(long[] keys, int[] values, int low, int high, byte guard) {
		QuickSort.sortLongsWithInts(keys, values, low, high);
	}

	/** The local player's state (ActorManager.localPlayer), or null before login. */
	static PlayerActor getState(int guard) {
		return ActorManager.localPlayer;
	}

	/** The local player's state (ActorManager.localPlayer). */
	static PlayerActor getLocalState(int guard) {
		return ActorManager.localPlayer;
	}

	/** The local player's state (ActorManager.localPlayer). */
	static PlayerActor getCurrentEntity(int guard) {
		return ActorManager.localPlayer;
	}
}
