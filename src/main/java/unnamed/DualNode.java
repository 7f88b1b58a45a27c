package unnamed;

/**
 * A node that sits in two lists at once: the hash-table chain through BaseCodec's links and a
 * second ring (the LRU order of a Cache) through previous2/next2. idleTicks counts the ticks a
 * Cache entry has gone unused.
 */
public class DualNode extends BaseCodec {
	public long idleTicks;
	public DualNode previous2;

	public DualNode next2;

	public DualNode getNext2() {
		return next2;
	}

	public void remove2() {
		unlink(this);
	}

	/**
	 * A null previous2 means the node is not in a list, so this is a no-op. A linked node needs
	 * both neighbours non-null, as in a list closed by a sentinel.
	 */
	public static void unlink(DualNode node) {
		if(node == null) {
			node.unlinkSelf();
			return;
		}
		if(node.previous2 == null) {
			return;
		}
		node.previous2.next2 = node.next2;
		node.next2.previous2 = node.previous2;
		node.next2 = null;
		node.previous2 = null;
	}

	/**
	 * Instance form of unlink. Both links are cleared so that a second call returns early.
	 */
	public void detach() {
		if(previous2 == null) {
			return;
		}
		previous2.next2 = next2;
		next2.previous2 = previous2;
		next2 = null;
		previous2 = null;
	}

	public static void detachStatic(DualNode node) {
		if(node.previous2 == null) {
			return;
		}
		node.previous2.next2 = node.next2;
		node.next2.previous2 = node.previous2;
		node.next2 = null;
		node.previous2 = null;
	}

	public void unlinkSelf() {
		if(next2 == null) {
			return;
		}
		previous2.next2 = next2;
		next2.previous2 = previous2;
		next2 = null;
		previous2 = null;
	}

	/**
	 * Takes a node that is about to be reused out of its second ring (same as unlink).
	 */
	public static void recycle(DualNode node) {
		unlink(node);
	}

	/**
	 * Takes the node out of its second ring (same as unlink).
	 */
	public static void removeFromRing(DualNode node) {
		unlink(node);
	}

	/**
	 * Takes the node out of its first list, through BaseCodec's links (same as remove).
	 */
	public void clearFields() {
		remove();
	}

	/**
	 * Takes the node out of its second ring (same as remove2).
	 */
	public void notifyRemoved() {
		remove2();
	}
}
