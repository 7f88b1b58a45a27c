/*
 * Iterates a NodeDeque from the node after its sentinel until the cursor returns to the sentinel;
 * remove unlinks the node last returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class NodeListIterator implements Iterator {

	public ListNode cursor;

	public final NodeDeque list;

	@Override
	public ListNode next() {
		if (this.cursor == this.list.sentinel) {
			throw new NoSuchElementException();
		} else {
			ListNode node = this.cursor;
			this.cursor = this.cursor.nextNode();
			return node;
		}
	}

	public static int compareKeys(EntryComparator comparator, Object a, Object b) {
		if (comparator == null)
			comparator.compareRaw(a, a);
		// Both keys are cast to ExchangeOfferEntry, so any other type throws ClassCastException.
		return EntryComparator.compareEntries(comparator, (ExchangeOfferEntry) a, (ExchangeOfferEntry) b, 1067489989);
	}

	@Override
	public void remove() {
		// The cursor's predecessor is the node last returned; if it is the sentinel, next has not
		// yet returned anything.
		ListNode linkable = this.cursor.previousNode();
		if (linkable == this.list.sentinel) {
			throw new IllegalStateException();
		} else {
			linkable.unlink();
		}
	}

	@Override
	public boolean hasNext() {
		return this.cursor != this.list.sentinel;
	}

	public NodeListIterator(NodeDeque nodeList) {
		this.list = nodeList;
		this.cursor = this.list.sentinel.nextNode();
	}
}
