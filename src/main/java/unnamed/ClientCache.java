package unnamed;

/**
 * An offer waiting to be released (pending), plus the port the client connects to (currentPort)
 * and the default int of a script value type.
 */
public class ClientCache {

	/**
	 * The port in use; written as port * -193710643.
	 */
	static int currentPort;

	/**
	 * Resources of an offer not yet released, or null.
	 */
	Object pending;

	/**
	 * The value a script column of this type id has when a row has none: 0 for the int ('i') and
	 * boolean ('1') types, -1 (no id) for the id-like types.
	 */
	static int lookupCached(int typeId, int guard) {
		return typeId == 'i' || typeId == '1' ? 0 : -1;
	}
}
