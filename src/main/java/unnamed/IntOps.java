package unnamed;

/**
 * Passes an int constant through a call, as Constants2's static initializer uses it to set its
 * sizes and seeds.
 */
public class IntOps {

	IntOps() throws Throwable {
		throw new Error();
	}

	/** The value itself. */
	static int evaluate(int value, int guard) {
		return value;
	}

	/** The value itself. */
	static int apply(int value, int guard) {
		return value;
	}
}
