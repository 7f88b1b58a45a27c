/*
 * Iterates a LinkedDeque from the node after its sentinel until it comes back to the sentinel;
 * describeBounds is a separate formatting helper.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class LinkedNodeIterator implements Iterator {

	public BaseCodec current;

	public final LinkedDeque list;

	public static String describeBounds(ImageBounds bounds) {
		if (bounds == null)
			bounds.validate();
		return String.format("%dx%d (offset %d,%d)", new Object[] { -1844081806 * bounds.width,
				-173760667 * bounds.height, 1988154633 * bounds.offsetX,
				-378705338 * bounds.offsetY });
	}

	@Override
	public boolean hasNext() {
		return this.current != this.list.sentinel;
	}

	@Override
	public BaseCodec next() {
		if (this.current == this.list.sentinel)
			throw new NoSuchElementException();
		BaseCodec next = this.current;
		this.current = this.current.getNext();
		return next;
	}

	@Override
	public void remove() {
		// current is the next node to return, so its predecessor is the node last returned; before
		// any call to next that predecessor is the sentinel, which throws.
		BaseCodec next = this.current.getPrevious();
		if (next == this.list.sentinel)
			throw new IllegalStateException();
		next.unlink();
	}

	public LinkedNodeIterator(LinkedDeque nodeList) {
		this.list = nodeList;
		this.current = this.list.sentinel.getNext();
	}
}
