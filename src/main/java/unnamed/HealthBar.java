/*
 * Holds NodeCell entries for an owning Definition and places new nodes by their start value. The
 * insert methods update the node with an equal start, or else add a new node after the last one
 * whose start is at or below it, dropping the head once four or more nodes are present. The lookup
 * methods consume the list as they walk it: each node passed by i is unlinked. A node whose span
 * ends at or before i is unlinked too, so a later query with a smaller i cannot see those nodes.
 */
package unnamed;

public class HealthBar extends BaseCodec {
	NodeLinkedList nodeList = new NodeLinkedList();
	/**
	 * Its extent, read through a multiplier, is added to each node's start and length to find
	 * where that node's span ends.
	 */
	Definition owner;
	static int nodeCounter;
	static final int nodeCapacity = 4;
	static final int minNodeCount = 4;
	static final int maxNodeSize = 9;
	public static final int maxEntries = 66;
	public static final int maxRange = 768;
	HealthBar(Definition owner) {
		this.owner = owner;
	}
	// Unlinks the nodes passed by i and returns the last one if it still reaches past i.
	NodeCell findNodeAt(int i) {
		// Walks from the head and unlinks each node once a later node also starts at or before i,
		// so the surviving node is the last one starting at or before i.
		NodeCell node = (NodeCell)nodeList.first();
		// An empty list, or a head that starts after i, returns null and leaves the list
		// untouched.
		if (null == node || node.start * 298211033 > i) {
			return null;
		}
		for (NodeCell next = (NodeCell)nodeList.next();
			next != null && 298211033 * next.start <= i;
			next = (NodeCell)nodeList.next()) {
			node.unlink();
			node = next;
		}
		// The span end is start + length + owner extent, exclusive. With start 10, length 5 and
		// extent 3, the node is kept for i = 17 and unlinked for i = 18.
		if (owner.extent * -1989951395 + (node.length * -1830424045 + 298211033 * node.start) > i) {
			return node;
		}
		node.unlink();
		return null;
	}
	/**
	 * Same body as findNodeAt, including the unlinking; findNodeContaining and findNodeFloorAlt
	 * repeat it too.
	 */
	NodeCell findNodeFloor(int i) {
		NodeCell node = (NodeCell)nodeList.first();
		if (null == node || node.start * 298211033 > i) {
			return null;
		}
		for (NodeCell next = (NodeCell)nodeList.next();
			next != null && 298211033 * next.start <= i;
			next = (NodeCell)nodeList.next()) {
			node.unlink();
			node = next;
		}
		if (owner.extent * -1989951395 + (node.length * -1830424045 + 298211033 * node.start) > i) {
			return node;
		}
		node.unlink();
		return null;
	}
	boolean isListEmpty() {
		return nodeList.isEmpty();
	}
	boolean isNodeListEmpty() {
		return nodeList.isEmpty();
	}
	NodeCell findNodeContaining(int i) {
		NodeCell node = (NodeCell)nodeList.first();
		if (null == node || node.start * 298211033 > i) {
			return null;
		}
		for (NodeCell next = (NodeCell)nodeList.next();
			next != null && 298211033 * next.start <= i;
			next = (NodeCell)nodeList.next()) {
			node.unlink();
			node = next;
		}
		if (owner.extent * -1989951395 + (node.length * -1830424045 + 298211033 * node.start) > i) {
			return node;
		}
		node.unlink();
		return null;
	}
	public Definition getOwner() {
		return owner;
	}
	NodeCell findNodeFloorAlt(int i) {
		NodeCell node = (NodeCell)nodeList.first();
		if (null == node || node.start * 298211033 > i) {
			return null;
		}
		for (NodeCell next = (NodeCell)nodeList.next();
			next != null && 298211033 * next.start <= i;
			next = (NodeCell)nodeList.next()) {
			node.unlink();
			node = next;
		}
		if (owner.extent * -1989951395 + (node.length * -1830424045 + 298211033 * node.start) > i) {
			return node;
		}
		node.unlink();
		return null;
	}
	boolean isQueueEmpty(byte b) {
		try {
			return nodeList.isEmpty();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cd.ae(").append(')').toString());
		}
	}
	/**
	 * Returns true when the list is empty, like the other emptiness checks here.
	 */
	boolean hasPendingNodes() {
		return nodeList.isEmpty();
	}
	boolean hasQueuedNodes() {
		return nodeList.isEmpty();
	}
	/**
	 * Inserts or updates by start. insertNodeByMid, insertNodeByEnd and insertNodeSorted follow
	 * the same steps; they differ only in the short passed to NodeCell.update and, for
	 * insertNodeSorted, a guard.
	 */
	void insertNodeByStart(int start, int end, int level, int data) {
		NodeCell before = null;
		int count = 0;
		for (NodeCell cur = (NodeCell)nodeList.first(); cur != null; cur = (NodeCell)nodeList.next()) {
			count++;
			// An equal start updates that node in place, and the count limit is not applied.
			if (start == cur.start * 298211033) {
				NodeCell.update(cur, start, end, level, data, (short) 6631);
				return;
			}
			// Ends holding the last node, in list order, whose start is at or below the new start.
			if (298211033 * cur.start <= start) {
				before = cur;
			}
		}
		// With no such node, the new one goes in through nodeList.add only while fewer than four
		// nodes exist; with four or more it is dropped.
		if (before == null) {
			if (count < 4) {
				nodeList.add(new NodeCell(start, end, level, data));
			}
		} else {
			NodeLinkedList.insertAfter(new NodeCell(start, end, level, data), before);
			// After inserting, a list that already held four or more nodes loses its head, so its
			// size stays at the count seen before the insert.
			if (count >= 4) {
				nodeList.first().unlink();
			}
		}
	}
	void insertNodeByMid(int start, int end, int level, int data) {
		NodeCell before = null;
		int count = 0;
		for (NodeCell cur = (NodeCell)nodeList.first(); cur != null; cur = (NodeCell)nodeList.next()) {
			count++;
			if (start == cur.start * 298211033) {
				NodeCell.update(cur, start, end, level, data, (short) 3026);
				return;
			}
			if (298211033 * cur.start <= start) {
				before = cur;
			}
		}
		if (before == null) {
			if (count < 4) {
				nodeList.add(new NodeCell(start, end, level, data));
			}
		} else {
			NodeLinkedList.insertAfter(new NodeCell(start, end, level, data), before);
			if (count >= 4) {
				nodeList.first().unlink();
			}
		}
	}
	public static String getLabel(WorldMapArea region) {
		return region.title;
	}
	void insertNodeByEnd(int start, int end, int level, int data) {
		NodeCell before = null;
		int count = 0;
		for (NodeCell cur = (NodeCell)nodeList.first(); cur != null; cur = (NodeCell)nodeList.next()) {
			count++;
			if (start == cur.start * 298211033) {
				NodeCell.update(cur, start, end, level, data, (short) 5450);
				return;
			}
			if (298211033 * cur.start <= start) {
				before = cur;
			}
		}
		if (before == null) {
			if (count < 4) {
				nodeList.add(new NodeCell(start, end, level, data));
			}
		} else {
			NodeLinkedList.insertAfter(new NodeCell(start, end, level, data), before);
			if (count >= 4) {
				nodeList.first().unlink();
			}
		}
	}
	/**
	 * Same walk as findNodeAt, but a check at or below -1410417341 throws IllegalStateException
	 * once the list is non-empty.
	 */
	NodeCell findNodeWithin(int i, int check) {
		try {
			NodeCell node = (NodeCell)nodeList.first();
			if (null == node) {
				return null;
			}
			if (check <= -1410417341) {
				throw new IllegalStateException();
			}
			if (node.start * 298211033 > i) {
				return null;
			}
			for (NodeCell next = (NodeCell)nodeList.next(); next != null; next = (NodeCell)nodeList.next()) {
				if (check <= -1410417341) {
					throw new IllegalStateException();
				}
				if (next.start * 298211033 > i) {
					break;
				}
				if (check <= -1410417341) {
					throw new IllegalStateException();
				}
				node.unlink();
				node = next;
			}
			if (owner.extent * -1989951395 + (node.length * -1830424045 + 298211033 * node.start) > i) {
				if (check <= -1410417341) {
					throw new IllegalStateException();
				}
				return node;
			}
			node.unlink();
			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cd.ah(").append(')').toString());
		}
	}
	/**
	 * Passes a check above the threshold, so the walk never throws for that reason.
	 */
	public NodeCell findNode(int i) {
		return findNodeWithin(i, 1382182111);
	}
	/**
	 * Any guard other than 2070823177 throws IllegalStateException before anything changes, either
	 * on the first loop pass or, for an empty list, on the path below.
	 */
	void insertNodeSorted(int start, int end, int level, int data, int guard) {
		try {
			NodeCell before = null;
			int count = 0;
			for (NodeCell cur = (NodeCell)nodeList.first(); cur != null; cur = (NodeCell)nodeList.next()) {
				if (guard != 2070823177) {
					throw new IllegalStateException();
				}
				count++;
				if (start == cur.start * 298211033) {
					if (guard != 2070823177) {
						return;
					}
					NodeCell.update(cur, start, end, level, data, (short) 3628);
					return;
				}
				if (298211033 * cur.start <= start) {
					if (guard != 2070823177) {
						throw new IllegalStateException();
					}
					before = cur;
				}
			}
			if (before == null) {
				if (guard != 2070823177) {
					throw new IllegalStateException();
				}
				if (count < 4) {
					if (guard != 2070823177) {
						throw new IllegalStateException();
					}
					nodeList.add(new NodeCell(start, end, level, data));
				}
			} else {
				NodeLinkedList.insertAfter(new NodeCell(start, end, level, data), before);
				if (count >= 4) {
					nodeList.first().unlink();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("cd.aq(").append(')').toString());
		}
	}
}
