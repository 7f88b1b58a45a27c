package unnamed;

/**
 * Finds the constant of an enum-like class by its id (see ArrayUtil.findByKey).
 */
public class ResourceCache {

	ResourceCache() throws Throwable {
		throw new Error();
	}

	/** The value in values whose getValue equals id, or null. */
	static KeyedConstant get(KeyedConstant[] values, int id, int guard) {
		return ArrayUtil.findByKey(values, id, 0);
	}

	/** The value in values whose getValue equals id, or null. */
	static KeyedConstant findById(KeyedConstant[] values, int id, int guard) {
		return ArrayUtil.findByKey(values, id, 0);
	}

	/** The value in values whose getValue equals id, or null. */
	static KeyedConstant find(KeyedConstant[] values, int id, int guard) {
		return ArrayUtil.findByKey(values, id, 0);
	}
}
