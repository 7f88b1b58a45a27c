package unnamed;

/**
 * The world-entity spawn's name (OnlineNameComparator.applyTransform) for PathDecoder.decode:
 * reads a position delta record into a NodeContext.
 */
public class NodeDecoder {

	NodeDecoder() throws Throwable {
		throw new Error();
	}

	static void decode(Buffer buffer, NodeContext node, int guard) {
		PathDecoder.decode(buffer, node, guard);
	}
}
