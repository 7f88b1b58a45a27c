package unnamed;

/**
 * Closes the sub-interfaces that a Helper lists in its pendingNodes (each a LinkedNode naming the
 * interface group opened inside a parent component). The one instance is NoteEnvelope.store;
 * written from its two callers, RouteSearchBuffer.flushPendingUpdates and ClientResetter.resetClient.
 */
public class InterfaceStore {

	InterfaceStore() {
	}

	/**
	 * Takes entry out of helper's pendingNodes; with unload, the interface group it opened is let go
	 * too (Helper.closeLayer), so it is decoded afresh when it is opened again. The walks over
	 * pendingNodes may call this on the node they are at: the table has already fetched the next
	 * one. The guard is not read.
	 */
	void release(LinkedNode entry, boolean unload, Helper helper, int guard) {
		entry.remove();
		if (unload) {
			helper.closeLayer(entry.interfaceId * 1446542667, 0);
		}
	}

	/**
	 * The same as release: flushPendingUpdates closes its modal entries (types 0 and 3) through this
	 * before the helper is reset.
	 */
	void insert(LinkedNode entry, boolean unload, Helper helper, int guard) {
		this.release(entry, unload, helper, guard);
	}
}
