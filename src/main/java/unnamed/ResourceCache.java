package unnamed;

/**
 * Finds the constant of an enum-like class by its id (see ArrayUtil.findByKey).
 */
public class ResourceCache {

	ResourceCache() throws Throwable {
		throw new Error();
	}

	/** The value in values whose getValue equals id, or null. */
	static LevelProvider get(LevelProvider[] values, int id, int guard) {
		return ArrayUtil.findByKey(values, id, 0);
	}

	/** The value in values whose getValue equals id, or null. */
	static LevelProvider findById(LevelProvider[] values, int id, int guard) {
		return ArrayUtil.findByKey(values, id, 0);
	}

	/** The value in values whose getValue equals id, or null. */
	static LevelProvider find(LevelProvider[] values, int id, int guard) {
		return ArrayUtil.findByKey(values, id, 0);
	}
}
