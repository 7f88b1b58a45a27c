package unnamed;

/**
 * Values looked up by id (BaseCache); HashIntMap falls back to one for keys it does not hold.
 */
public interface ValueLookup {

	/** The value stored for id, or null; type is a check value that must exceed 370475212. */
	Object getValue(int id, int type);

	/** The value stored for id, or null. */
	Object getObject(int id);

	/** The value stored for id, or null. */
	Object getBoxedValue(int id);

	/** Same as getValue(key, guard). */
	default Object lookup(int key, int guard) {
		return getValue(key, guard);
	}
}
