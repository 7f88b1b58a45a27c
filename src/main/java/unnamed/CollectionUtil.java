package unnamed;

/**
 * Static forms of emptying a NodeRing (see NodeRing.clearNodes and clearAll).
 */
public class CollectionUtil {

	CollectionUtil() throws Throwable {
		throw new Error();
	}

	/** Unlinks every node of the ring. */
	static void clearRing(NodeRing ring) {
		ring.clearNodes();
	}

	/** Unlinks every node of the ring. */
	static void clearPool(NodeRing ring) {
		ring.clearAll();
	}
}
