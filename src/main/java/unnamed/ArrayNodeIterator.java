/*
 * Visits every node of an ItemContainerMap bucket by bucket. Each bucket slot holds a sentinel
 * whose chain loops back to itself, so a bucket is empty when its sentinel follows itself. index
 * counts the buckets already entered, and nextNode is the node after the one last returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class ArrayNodeIterator implements Iterator {

	public BaseCodec nextNode;

	public final ItemContainerMap table;

	public int index;

	@Override
	public boolean hasNext() {
		// The index > 0 check keeps buckets[-1] from being read before the first bucket is
		// entered.
		if (this.index > 0 && this.table.buckets[this.index - 1] != this.nextNode)
			return true;
		for (int i = this.index; i < this.table.bucketCount; i++) {
			BaseCodec bucket = this.table.buckets[i];
			if (bucket != bucket.getNext())
				return true;
		}
		return false;
	}

	@Override
	public BaseCodec next() {
		BaseCodec node;
		if (this.index > 0 && this.table.buckets[this.index - 1] != this.nextNode) {
			node = this.nextNode;
			this.nextNode = node.getNext();
			return node;
		}
		while (this.index < this.table.bucketCount) {
			BaseCodec curr = this.table.buckets[this.index++];
			BaseCodec next = curr.getNext();
			if (curr == next)
				continue;
			this.nextNode = next.getNext();
			return next;
		}
		throw new NoSuchElementException();
	}

	public ArrayNodeIterator(ItemContainerMap table) {
		this.table = table;
	}
}
