package unnamed;

/**
 * The world-entity update's name (ClanMember) for PathDecoder.decode: reads a position delta
 * record into a NodeContext.
 */
public class ContextDecoder {

	ContextDecoder() throws Throwable {
		throw new Error();
	}

	static void decode(Buffer buffer, NodeContext node, int guard) {
		PathDecoder.decode(buffer, node, guard);
	}
}
