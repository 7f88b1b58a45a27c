package unnamed;

/**
 * Holds a shared table of values; CacheFillTask.getTableLength reports its length.
 */
public class SharedTables {

	static int[] values;

	SharedTables() throws Throwable {
		throw new Error();
	}
}
