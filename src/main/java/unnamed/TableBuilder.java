package unnamed;

/**
 * Holds the int table that MapTile.lookupTable reads.
 */
public class TableBuilder {

	static int[] table;

	TableBuilder() throws Throwable {
		throw new Error();
	}
}
