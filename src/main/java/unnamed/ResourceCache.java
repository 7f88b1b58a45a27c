package unnamed;

/**
 * Finds the constant of an enum-like class by its id (see HintArrowState.findByKey).
 */
public class ResourceCache {

	ResourceCache() throws Throwable {
		throw new Error();
	}

	/** The value in values whose getValue equals id, or null. */
	static KeyedConstant get(KeyedConstant[] values, int id, int guard) {
		return HintArrowState.findByKey(values, id, 0);
	}

	/** The value in values whose getValue equals id, or null. */
	static KeyedConstant findById(KeyedConstant[] values, int id, int guard) {
		return HintArrowState.findByKey(values, id, 0);
	}

	/** The value in values whose getValue equals id, or null. */
	static KeyedConstant find(KeyedConstant[] values, int id, int guard) {
		return HintArrowState.findByKey(values, id, 0);
	}
}
