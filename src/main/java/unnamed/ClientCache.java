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

	/**
	 * The index of a whole table (its file 0, whose key 0 lists every row), cached in
	 * client.lookupCache next to the column indexes under a key no packed column id uses.
	 */
	/**
	 * A ClientCache whose pending resources are the given request state (a plain factory); written
	 * from MapElementEvent.clearCaches, which calls it on the state it has just reset and drops the
	 * result. The guard is not read.
	 */
	static ClientCache of(EmptyState state, int guard) {
		ClientCache cache = new ClientCache();
		cache.pending = state;
		return cache;
	}

	static Lookup findLookup(int tableId, int guard) {
		long key = -1L - tableId;
		Lookup lookup = (Lookup) client.lookupCache.get(key);
		if (lookup == null) {
			lookup = new Lookup(SampleLoader.renderState, tableId, -1);
			Cache.put(client.lookupCache, lookup, key);
		}
		return lookup;
	}
}
