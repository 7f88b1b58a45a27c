package unnamed;

public final class NodeQueue {
	BaseDefinition sentinel = new BaseDefinition();

	public NodeQueue() {
		sentinel.next2 = sentinel;
		sentinel.previous2 = sentinel;
	}
	
	public BaseDefinition first() {
		BaseDefinition sub = sentinel.next2;
		if (sub == sentinel) {
			return null;
		} else {

			return sub;
		}
	}

	public BaseDefinition firstOrNull() {
		final BaseDefinition bd = sentinel.next2;
		if (bd == sentinel) {
			return null;
		} else {
			return bd;
		}
	}

	public void addLast(BaseDefinition link) {
		if (link.previous2 != null) {
			BaseDefinition.unlink(link);
		}

		link.previous2 = sentinel;
		link.next2 = sentinel.next2;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	public void insertBefore(BaseDefinition link) {
		if (link.previous2 != null) {
			BaseDefinition.unlink(link);
		}

		link.previous2 = sentinel;
		link.next2 = sentinel.next2;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	public void pushBack(BaseDefinition link) {
		if (link.previous2 != null) {
			BaseDefinition.unlink(link);
		}

		link.previous2 = sentinel;
		link.next2 = sentinel.next2;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	public BaseDefinition head() {
		final BaseDefinition bd = sentinel.next2;
		return bd == sentinel ? null : bd;
	}

	public BaseDefinition peek() {
		final BaseDefinition bd = sentinel.next2;
		return bd == sentinel ? null : bd;
	}

	public BaseDefinition getHead() {
		final BaseDefinition bd = sentinel.next2;
		return bd == sentinel ? null : bd;
	}

	public void addTail(BaseDefinition link) {
		if (link.previous2 != null) {
			BaseDefinition.unlink(link);
		}

		link.previous2 = sentinel;
		link.next2 = sentinel.next2;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	public static BaseDefinition peekFirstOf(NodeQueue queue) {
		BaseDefinition bd = queue.sentinel.next2;
		if (bd == queue.sentinel) {
			return null;
		} else {
			return bd;
		}
	}

	public static void insertAfterHead(NodeQueue queue, BaseDefinition link) {
		if (queue == null) {
			queue.removeNode(link);
		}

		if (link.previous2 != null) {
			BaseDefinition.unlink(link);
		}

		link.previous2 = queue.sentinel.previous2;
		link.next2 = queue.sentinel;
		link.previous2.next2 = link;
		link.next2.previous2 = link;
	}

	public void removeNode(BaseDefinition link) {
		if (link.previous2 != null) {
			BaseDefinition.unlink(link);
		}

		link.next2 = sentinel;
		link.next2 = sentinel.next2;
		link.next2.next2 = link;
		link.previous2.previous2 = link;
	}
}
