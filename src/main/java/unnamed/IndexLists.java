package unnamed;

/**
 * Appends to the int lists of entity ids (see IntStack.pushInto).
 */
public class IndexLists {

	IndexLists() throws Throwable {
		throw new Error();
	}

	static void add(IntStack list, int value, int guard) {
		IntStack.pushInto(list, value, guard);
	}
}
