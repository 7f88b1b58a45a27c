/*
 * Hash table of BaseCodec nodes in fixed buckets, each bucket a circular doubly linked list closed
 * by a sentinel head that starts out pointing at itself. Inserts link a node at the tail of bucket
 * key & (bucketCount - 1), after unlinking it from any list it is in. Lookups scan that one bucket
 * and leave the match, or null, in cursor. Iteration is shared state: firstNode resets bucketIndex
 * and nextNode walks bucket by bucket through iterNode, so interleaved passes disturb each other.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;

public final class NodeHashTable implements Iterable, IterableHashTable, IndexedObjectSet
{

	int bucketCount;
	BaseCodec[] buckets;
	/**
	 * Last node found or reached by a lookup or key scan; null after a miss or a clear.
	 */
	BaseCodec cursor;
	/**
	 * Next node nextNode will return in the current bucket; when it equals that bucket's head, the
	 * walk moves on to the next bucket.
	 */
	BaseCodec iterNode;
	/**
	 * Count of buckets nextNode has entered; bucket bucketIndex - 1 is the one being walked.
	 */
	int bucketIndex = 0;

	public static void clearEntries(NodeHashTable table) {
		if (table == null)
		{
			table.clearBuckets();
		}

		int index = 0;

		while (index < table.bucketCount) {
			BaseCodec head = table.buckets[index];

			while (true) {
				// The loop relies on remove taking the node out of the ring, and it stops when
				// head.next is head again, that is, when the bucket is empty.
				BaseCodec node = head.next;
				if (node == head) {
					++index;
					break;
				}

				node.remove();
			}
		}

		table.cursor = null;
		table.iterNode = null;
	}

	public static void linkNode(NodeHashTable table, BaseCodec node, long key) {
		if (table == null)
		{
			table.linkNodeInstance(node, key);
		}

		// A node that is still linked (previous non-null) is unlinked first, so it never sits in
		// two rings at once.
		if (node.previous != null)
		{
			node.remove();
		}

		// With 16 buckets, key 37 goes to bucket 37 & 15 = 5; the mask keeps even a negative key
		// within 0..bucketCount-1.
		BaseCodec head = table.buckets[(int)(key & (long)(table.bucketCount - 1))];
		// Splices node between the old tail (head.previous) and head, making it the new tail;
		// node's own links must be set before its neighbours are pointed back at it.
		node.previous = head.previous;
		node.next = head;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	public void insertNode(BaseCodec node, long key) {
		if (node.previous != null) {
			node.remove();
		}

		BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];
		node.previous = head.previous;
		node.next = head;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	public void addNode(BaseCodec node, long key) {
		this.insertNode(node, key);
	}

	public BaseCodec findNode(long key) {
		BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];

		// With duplicate keys the node inserted first is found, since the scan starts at head.next
		// and inserts go to the tail.
		for (BaseCodec node = head.next; head != node; node = node.next) {
			if (node.key == key) {
				this.cursor = node;
				return node;
			}
		}

		this.cursor = null;
		return null;
	}

	public void clearNodes() {
		int index = 0;

		while (index < this.bucketCount) {
			BaseCodec head = this.buckets[index];

			while (true) {
				BaseCodec node = head.next;
				if (node == head) {
					++index;
					break;
				}

				node.remove();
			}
		}

		this.cursor = null;
		this.iterNode = null;
	}

	public NodeHashTable(int size) {
		this.bucketCount = size;
		this.buckets = new BaseCodec[size];

		for (int index = 0; index < size; ++index) {
			// Each head is a sentinel pointing at itself; scans stop when they come back round to
			// it, and an empty bucket is one whose head.next is the head.
			BaseCodec head = this.buckets[index] = new BaseCodec();
			head.next = head;
			head.previous = head;
		}

	}

	public BaseCodec nextNode() {
		BaseCodec node;
		// Moves to a new bucket when iteration has not started or iterNode has come back to the
		// current bucket's head; otherwise returns iterNode and steps it on.
		if (this.bucketIndex <= 0 || this.iterNode == this.buckets[this.bucketIndex - 1]) {
			while (this.bucketIndex < this.bucketCount) {
				node = this.buckets[this.bucketIndex++].next;
				if (node != this.buckets[this.bucketIndex - 1]) {
					// Returns the bucket's first node and remembers its successor, which is the
					// head itself when the bucket holds one node.
					this.iterNode = node.next;
					return node;
				}
			}

			// Null once every bucket has been passed; bucketIndex stays at bucketCount until
			// firstNode resets it.
			return null;
		} else {
			node = this.iterNode;
			this.iterNode = node.next;
			return node;
		}
	}

	public static BaseCodec removeNode(NodeHashTable table, long key) {
		BaseCodec head = table.buckets[(int)(key & (long)(table.bucketCount - 1))];

		// Scans without unlinking: the match is returned still in its bucket, and cursor is left
		// on the node after it.
		table.cursor = head.next;
		while (table.cursor != head) {
			if (table.cursor.key == key) {
				BaseCodec found = table.cursor;
				table.cursor = table.cursor.next;
				return found;
			}

			table.cursor = table.cursor.next;
		}

		table.cursor = null;
		return null;
	}

	public static BaseCodec firstNodeStatic(NodeHashTable table) {
		if (table == null) {
			table.clearNodes();
		}

		table.bucketIndex = 0;
		return table.nextNode();
	}

	@Override
	public Iterator iterator() {
		return new NodeHashTableIterator(this);
	}

	/**
	 * Same scan as removeNode: returns the first node with key, still linked, with cursor on its
	 * successor; on a miss both the result and cursor are null.
	 */
	public BaseCodec removeByKey(long key) {
		BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];

		this.cursor = head.next;
		while (this.cursor != head) {
			if (this.cursor.key == key) {
				BaseCodec found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}

			this.cursor = this.cursor.next;
		}

		this.cursor = null;
		return null;
	}

	public BaseCodec removeByHash(long key) {
		BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];

		this.cursor = head.next;
		while (this.cursor != head) {
			if (this.cursor.key == key) {
				BaseCodec found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}

			this.cursor = this.cursor.next;
		}

		this.cursor = null;
		return null;
	}

	public BaseCodec firstNode() {
		this.bucketIndex = 0;
		return this.nextNode();
	}

	public void addToBucket(BaseCodec node, long key) {
		if (node.previous != null) {
			node.remove();
		}

		BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];
		node.previous = head.previous;
		node.next = head;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	@Override
	public BaseCodec get(long key) {
		return this.findNode(key);
	}

	@Override
	public void put(Node node, long key) {
		this.replaceNode((BaseCodec)node, key);
	}

	public void addToBucketChain(BaseCodec node, long key) {
		if (node.previous != null) {
			node.remove();
		}

		BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];
		node.previous = head.previous;
		node.next = head;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	public void clearAllBuckets() {
		int index = 0;

		while (index < this.bucketCount) {
			BaseCodec head = this.buckets[index];

			while (true) {
				BaseCodec node = head.next;
				if (node == head) {
					++index;
					break;
				}

				node.remove();
			}
		}

		this.cursor = null;
		this.iterNode = null;
	}

	public void reset() {
		this.clearNodes();
	}

	/** get(long) for an int key with the caller's guard (SplineMath.getActiveEntry). */
	public BaseCodec get(int key, byte guard) {
		return this.get((long) key);
	}

	/**
	 * Reads one entry whose type byte the caller has read (ParamUtil.decodeParams, and
	 * PacketStringCodec.decodeAll, which stops at type 0): a key and a value (type 1 a string,
	 * 2 a long, any other an int), then adds the value under the key.
	 */
	public void decode(Buffer buffer, int type, int guard) {
		int key = Buffer.readSmall(buffer, 1528611251);
		BaseCodec value;
		if (type == 1) {
			value = new ObjectWrapper(Buffer.readStringStatic(buffer, 1300972216));
		} else if (type == 2) {
			value = new LongNode(buffer.readLong(-1881946655));
		} else {
			value = new IntNode(buffer.readUbyte(-1592788156));
		}
		// insertNode does not replace, so a repeated key leaves both nodes and findNode returns
		// the earlier one.
		this.insertNode(value, key);
	}

	public static Iterator iteratorOf(NodeHashTable table) {
		if (table == null) {
			table.firstNodeReset();
		}

		return new NodeHashTableIterator(table);
	}

	public BaseCodec nextInBucket() {
		return this.nextNode();
	}

	public void replaceNode(BaseCodec node, long key) {
		// The node currently found under key is removed first, then node is linked at the tail of
		// that bucket.
		BaseCodec existing = this.get(key);
		if (existing != null) {
			existing.removeSelf();
		}

		this.addNode(node, key);
	}

	@Override
	public BaseCodec byIndex(int index) {
		return this.get((long)index);
	}

	public BaseCodec firstNodeReset() {
		this.bucketIndex = 0;
		return this.nextNode();
	}

	public void clearBuckets() {
		int index = 0;

		// Empties each bucket from the tail end and resets only iterNode; cursor keeps its last
		// value.
		while (index < this.bucketCount) {
			BaseCodec head = this.buckets[index];

			while (true) {
				BaseCodec node = head.previous;
				if (node == head) {
					++index;
					break;
				}

				node.remove();
			}
		}

		this.iterNode = null;
		this.iterNode = null;
	}

	public void linkNodeInstance(BaseCodec node, long key) {
		if (node.previous != null) {
			// Uses unlink rather than remove for a node that is already linked; the rest matches
			// insertNode.
			node.unlink();
		}

		BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];
		node.previous = head.previous;
		node.next = head;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	/** Instance form of linkNode(table, node, key). */
	public void linkNode(BaseCodec node, long key) {
		this.linkNodeInstance(node, key);
	}



	/** Links node under key at the tail of its bucket (same as addToBucket). */
	public void addEntry(BaseCodec node, long key) {
		this.addToBucket(node, key);
	}

	/** The node stored under key, or null (same as findNode). */
	public BaseCodec find(long key) {
		return this.findNode(key);
	}

	/** The node stored under key, or null (same as findNode). */
	public BaseCodec getAt(long key) {
		return this.findNode(key);
	}

	/** The node stored under key, or null (same as findNode). */
	public BaseCodec getCached(long key) {
		return this.findNode(key);
	}

	/** The node stored under key, or null (same as findNode). */
	public BaseCodec getEntry(long key) {
		return this.findNode(key);
	}

	/** Links a chat line under key at the tail of its bucket (same as addToBucket). */
	public void insertChat(BaseCodec line, long key) {
		this.addToBucket(line, key);
	}

	/** Links a node under key at the tail of its bucket (same as addToBucket). */
	public void insert(BaseCodec node, long key) {
		this.addToBucket(node, key);
	}

	/** The node stored under key, or null (same as findNode). */
	public BaseCodec lookup(long key) {
		return this.findNode(key);
	}

	/** The node stored under key, or null (same as findNode). */
	public BaseCodec lookupByKey(long key) {
		return this.findNode(key);
	}

	/** Unlinks every node (same as clearNodes). */
	public void removeAll() {
		this.clearNodes();
	}
}
