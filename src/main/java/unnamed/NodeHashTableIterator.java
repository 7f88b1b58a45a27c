package unnamed;

import java.util.Iterator;

/**
 * Walks every node of a NodeHashTable, bucket by bucket; each bucket head is a sentinel that is
 * never returned. rewind (and advance) start the walk again; next gives null past the last node.
 */
public class NodeHashTableIterator implements Iterator {

	final NodeHashTable table;

	/** The node the next call returns, or a bucket head once that bucket is done. */
	BaseCodec nextNode;

	/** One past the bucket being walked. */
	int index;

	public NodeHashTableIterator(NodeHashTable table) {
		this.table = table;
	}

	@Override
	public boolean hasNext() {
		if (this.index > 0 && this.table.buckets[this.index - 1] != this.nextNode) {
			return true;
		}
		for (int i = this.index; i < this.table.bucketCount; i++) {
			BaseCodec head = this.table.buckets[i];
			if (head.next != head) {
				return true;
			}
		}
		return false;
	}

	@Override
	public BaseCodec next() {
		if (this.index > 0 && this.table.buckets[this.index - 1] != this.nextNode) {
			BaseCodec node = this.nextNode;
			this.nextNode = node.next;
			return node;
		}
		while (this.index < this.table.bucketCount) {
			BaseCodec head = this.table.buckets[this.index++];
			BaseCodec node = head.next;
			if (node != head) {
				this.nextNode = node.next;
				return node;
			}
		}
		// The tree's loops end on null (JsonMessage.nextItem's caller); for-each loops ask hasNext first.
		return null;
	}

	/** Starts the walk again from the first bucket. */
	public void rewind() {
		this.index = 0;
		this.nextNode = null;
	}

	/** Starts the walk at the first node: the tree's loops call it, then next, for their first node (JsonMessage.nextItem). */
	public void advance() {
		this.rewind();
	}
}
