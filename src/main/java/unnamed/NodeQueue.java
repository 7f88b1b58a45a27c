/*
 * Keeps DualNodes in a circular doubly linked list through their next2 and previous2 fields,
 * closed by a sentinel; an empty queue is the sentinel pointing at itself. addLast and the methods
 * with the same body link a node right after the sentinel. poll takes the node just before the
 * sentinel, so nodes leave in the order they arrived. insertAfterHead links at the poll end, so
 * that node is polled next. The peek-style methods return the newest node, or null when empty.
 */
package unnamed;

public final class NodeQueue {
	DualNode sentinel = new DualNode();

	public NodeQueue() {
		sentinel.next2 = sentinel;
		sentinel.previous2 = sentinel;
	}
	
	public DualNode first() {
		DualNode sub = sentinel.next2;
		if (sub == sentinel) {
			return null;
		} else {

			return sub;
		}
	}

	public DualNode firstOrNull() {
		final DualNode bd = sentinel.next2;
		if (bd == sentinel) {
			return null;
		} else {
			return bd;
		}
	}

	public void addLast(DualNode link) {
		// A node with a non-null previous2 is passed to DualNode.unlink before its pointers are
		// overwritten.
		if (link.previous2 != null) {
			DualNode.unlink(link);
		}

		// The node's own pointers are set first because the next two lines reach the neighbours
		// through them. After addLast(A) and then addLast(B), first() returns B and poll() returns
		// A.
		link.previous2 = sentinel;
		link.next2 = sentinel.next2;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	public void insertBefore(DualNode link) {
		if (link.previous2 != null) {
			DualNode.unlink(link);
		}

		link.previous2 = sentinel;
		link.next2 = sentinel.next2;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	public void pushBack(DualNode link) {
		if (link.previous2 != null) {
			DualNode.unlink(link);
		}

		link.previous2 = sentinel;
		link.next2 = sentinel.next2;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	public DualNode head() {
		final DualNode bd = sentinel.next2;
		return bd == sentinel ? null : bd;
	}

	public DualNode peek() {
		final DualNode bd = sentinel.next2;
		return bd == sentinel ? null : bd;
	}

	public DualNode getHead() {
		final DualNode bd = sentinel.next2;
		return bd == sentinel ? null : bd;
	}

	public void addTail(DualNode link) {
		if (link.previous2 != null) {
			DualNode.unlink(link);
		}

		link.previous2 = sentinel;
		link.next2 = sentinel.next2;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	public static DualNode peekFirstOf(NodeQueue queue) {
		DualNode bd = queue.sentinel.next2;
		if (bd == queue.sentinel) {
			return null;
		} else {
			return bd;
		}
	}

	public static void insertAfterHead(NodeQueue queue, DualNode link) {
		if (queue == null) {
			queue.removeNode(link);
		}

		if (link.previous2 != null) {
			DualNode.unlink(link);
		}

		// Links the node between the last node and the sentinel, the spot poll reads from.
		link.previous2 = queue.sentinel.previous2;
		link.next2 = queue.sentinel;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	public void removeNode(DualNode link) {
		if (link.previous2 != null) {
			DualNode.unlink(link);
		}

		link.previous2 = sentinel;
		link.next2 = sentinel.next2;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	/** Takes out the node queued longest ago, or null when the queue is empty. */
	public DualNode poll() {
		// The node before the sentinel is the oldest one added through addLast.
		DualNode last = sentinel.previous2;
		if (last == sentinel) {
			return null;
		}
		DualNode.unlink(last);
		return last;
	}

	/** Queues the link (as addLast). */
	public static void push(NodeQueue queue, DualNode link) {
		queue.addLast(link);
	}

	public void push(DualNode link) {
		addLast(link);
	}

	/**
	 * Queues the link again (as push): OnDemand hands back background requests with it after a
	 * reconnect, still counting them as waiting, and FileUtil.removeEntry's copy of the same call is push.
	 */
	public void unlink(DualNode link) {
		addLast(link);
	}

	/**
	 * Does not check that link belongs to this queue.
	 */
	public void remove(DualNode link) {
		DualNode.unlink(link);
	}

	public void detach(DualNode link) {
		DualNode.unlink(link);
	}

	public void drop(DualNode link) {
		DualNode.unlink(link);
	}
}
