/*
 * A circular doubly linked list of BaseCodec nodes around a sentinel, plus a cursor for stepwise
 * walks. The node after the sentinel is the front and the one before it is the end; go by which
 * sentinel link each method reads rather than by its name. Insert methods first detach a node that
 * is still linked, so it is never in two lists, and removing methods hand the unlinking to the
 * node. Walks start with a method that sets cursor, then call a stepping method until it returns
 * null.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import net.runelite.api.Deque;

public class LinkedDeque implements Deque {
	
	/**
	 * Next node a walk returns; null once a walk has reached the sentinel, so a new walk must be
	 * started before stepping again.
	 */
	BaseCodec cursor;

	/**
	 * Holds no data; in an empty list its next and previous both point to itself.
	 */
	public BaseCodec sentinel = new BaseCodec();

	/**
	 * Returns the cursor node and steps the cursor backward; on reaching the sentinel it returns
	 * null and clears the cursor.
	 */
	public BaseCodec takePrevious() {
		BaseCodec node = this.cursor;
		if (node == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.previous;
			return node;
		}
	}
	
	/**
	 * Removes the first node over and over until sentinel.next is the sentinel again, then drops
	 * the cursor so no walk continues into removed nodes.
	 */
	public void unlinkAll() {
		while (true) {
			BaseCodec first = sentinel.next;
			if (first == sentinel) {
				cursor = null;
				return;
			}
			first.remove();
		}
	}
	
	/**
	 * Links node directly after the sentinel, at the front: with A,B this gives C,A,B.
	 */
	public void pushTail(BaseCodec node) {
		if (node.previous != null) {
			node.remove();
		}
		node.previous = sentinel;
		node.next = sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Removes and returns the end node, or null when the list is empty.
	 */
	public BaseCodec pollLast() {
		BaseCodec last = sentinel.previous;
		if (last == sentinel) {
			return null;
		} else {
			last.remove();
			return last;
		}
	}

	/**
	 * Appends at the end through linkFirstStatic.
	 */
	public void appendNode(BaseCodec node) {
		LinkedDeque.linkFirstStatic(this, node);
	}

	/**
	 * Starts a backward walk without removing anything: returns the end node and leaves the cursor
	 * on the one before it.
	 */
	public BaseCodec pollLastCursor() {
		BaseCodec last = sentinel.previous;
		if (last == sentinel) {
			cursor = null;
			return null;
		} else {
			cursor = last.previous;
			return last;
		}
	}

	public BaseCodec peekFirstAlias() {
		return takeNext();
	}

	public BaseCodec pollFirstAlias() {
		return pollFirstCursor();
	}

	public BaseCodec peekLastAlias() {
		return peekFirstCursor();
	}

	/**
	 * Same as pollLastCursor: returns the end node and sets the cursor to its predecessor; nothing
	 * is removed.
	 */
	public BaseCodec pollFirstCursor() {
		BaseCodec last = sentinel.previous;
		if (last == sentinel) {
			cursor = null;
			return null;
		} else {
			cursor = last.previous;
			return last;
		}
	}

	/**
	 * Removes and returns the end node, or null when empty.
	 */
	public static BaseCodec peekLastStatic(LinkedDeque queue) {
		if (queue == null) {
			queue.peekFirstAlias();
		}
		BaseCodec last = queue.sentinel.previous;
		if (last == queue.sentinel) {
			return null;
		} else {
			last.remove();
			return last;
		}
	}

	/**
	 * Returns the cursor node and steps forward; after the last node the cursor is the sentinel,
	 * so the following call returns null.
	 */
	public BaseCodec takeNext() {
		BaseCodec node = this.cursor;
		if (node == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Steps the cursor backward via previous, pairing with walks begun at the end.
	 */
	public BaseCodec takeNextFwd() {
		BaseCodec node = this.cursor;
		if (node == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.previous;
			return node;
		}
	}

	/**
	 * Inserts node just before anchor; passing the sentinel as anchor appends at the end.
	 */
	public static void linkBefore(BaseCodec node, BaseCodec anchor) {
		if (node.previous != null) {
			node.remove();
		}

		node.previous = anchor.previous;
		node.next = anchor;
		node.previous.next = node;
		node.next.previous = node;
	}

	@Override
	public void clear() {
		unlinkAll();
	}

	/**
	 * Also inserts node immediately before anchor, exactly as linkBefore does.
	 */
	public static void linkAfter(BaseCodec node, BaseCodec anchor) {
		if (node.previous != null) {
			node.remove();
		}
		node.previous = anchor.previous;
		node.next = anchor;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void clearNodes() {
		while (true) {
			BaseCodec first = sentinel.next;
			if (first == sentinel) {
				cursor = null;
				return;
			}

			first.remove();
		}
	}

	/**
	 * Inserts node before anchor, exactly as linkBefore does.
	 */
	public static void linkHead(BaseCodec node, BaseCodec anchor) {
		if (node.previous != null) {
			node.remove();
		}

		node.previous = anchor.previous;
		node.next = anchor;
		node.previous.next = node;
		node.next.previous = node;
	}

	public BaseCodec takeNextBack() {
		BaseCodec node = this.cursor;
		if (node == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Removes and returns the front node, or null when empty.
	 */
	public static BaseCodec pollFirstStatic(LinkedDeque queue) {
		if (queue == null) {
			return queue.peekTailNode();
		}
		BaseCodec first = queue.sentinel.next;
		if (first == queue.sentinel) {
			return null;
		} else {
			first.remove();
			return first;
		}
	}

	// An empty list is a sentinel linked to itself.
	public LinkedDeque() {
		sentinel.next = sentinel;
		sentinel.previous = sentinel;
	}

	/**
	 * Starts a forward walk without removing anything: returns the front node with the cursor on
	 * the next; an empty list gives null.
	 */
	public BaseCodec peekFirstCursor() {
		BaseCodec first = sentinel.next;
		if (first == sentinel) {
			cursor = null;
			return null;
		} else {
			cursor = first.next;
			return first;
		}
	}

	/**
	 * Links node just before the sentinel, at the end: with A,B this gives A,B,C.
	 */
	public void pushHead(BaseCodec node) {
		if (node.previous != null) {
			node.remove();
		}
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void pushTailAlt(BaseCodec node) {
		if (node.previous != null) {
			node.remove();
		}
		node.previous = sentinel;
		node.next = sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Forward step on the given list, like takeNext.
	 */
	public static BaseCodec takeFirstStatic(LinkedDeque queue) {
		if (queue == null) {
			return queue.peekLastCursorNode();
		}
		BaseCodec node = queue.cursor;
		if (node == queue.sentinel) {
			queue.cursor = null;
			return null;
		} else {
			queue.cursor = node.next;
			return node;
		}
	}

	public BaseCodec takeFirstCursor() {
		return pollFirstStatic(this);
	}

	/**
	 * Removes and returns the front node, or null when empty; pollHeadAlt, takeHead and peekTail
	 * do the same.
	 */
	public BaseCodec pollHead() {
		BaseCodec first = sentinel.next;
		if (first == sentinel) {
			return null;
		} else {
			first.remove();
			return first;
		}
	}

	public BaseCodec pollHeadAlt() {
		BaseCodec first = sentinel.next;
		if (first == sentinel) {
			return null;
		} else {
			first.remove();
			return first;
		}
	}

	/**
	 * Exposes the output stream of the socket's TLS client protocol; an IOException from it
	 * propagates.
	 */
	public static OutputStream getTlsOutputStream(TlsSocket socket) throws IOException {
		return socket.val$tlsClientProtocol.getOutputStream();
	}

	public BaseCodec takeHead() {
		BaseCodec first = sentinel.next;
		if (first == sentinel) {
			return null;
		} else {
			first.remove();
			return first;
		}
	}

	public static BaseCodec takeCursorStatic(LinkedDeque queue) {
		if (queue == null) {
			return queue.takeCursorFwd();
		}
		BaseCodec node = queue.cursor;
		if (node == queue.sentinel) {
			queue.cursor = null;
			return null;
		} else {
			queue.cursor = node.next;
			return node;
		}
	}
	
	public void pushFront(BaseCodec node) {
		if (node.previous != null) {
			node.remove();
		}
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Swaps sentinels and cursors, so the two node chains trade lists in constant time without
	 * relinking any node.
	 */
	public void swapContents(LinkedDeque other) {
		BaseCodec tmpSentinel = sentinel;
		BaseCodec tmpCursor = cursor;
		sentinel = other.sentinel;
		cursor = other.cursor;
		other.sentinel = tmpSentinel;
		other.cursor = tmpCursor;
	}

	public BaseCodec takeCursorNext() {
		BaseCodec node = this.cursor;
		if (node == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public BaseCodec pollCursor() {
		BaseCodec first = sentinel.next;
		if (first == sentinel) {
			cursor = null;
			return null;
		} else {
			cursor = first.next;
			return first;
		}
	}
	
	/**
	 * Casts to BaseCodec, so any other object throws ClassCastException; the node is then appended
	 * at the end.
	 */
	@Override
	public void addLast(Object o) {
		appendNode((BaseCodec) o);
	}
	
	public void unlinkAllAlt() {
		while (true) {
			BaseCodec first = sentinel.next;
			if (first == sentinel) {
				cursor = null;
				return;
			} else {
				first.remove();
			}
		}
	}

	/**
	 * Links node right after the sentinel, at the front, like pushTail.
	 */
	public static void linkTailStatic(LinkedDeque queue, BaseCodec node) {
		if (queue == null) {
			queue.pushFront(node);
		}
		
		if (node.previous != null) {
			node.remove();
		}
		node.previous = queue.sentinel;
		node.next = queue.sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}
	
	/**
	 * Starts a forward walk like peekFirstCursor; the front node stays linked.
	 */
	public static BaseCodec takeTailStatic(LinkedDeque queue) {
		if (queue == null) {
			queue.takeFirstCursor();
		}
		
		BaseCodec first = queue.sentinel.next;
		if (first == queue.sentinel) {
			queue.cursor = null;
			return null;
		} else {
			queue.cursor = first.next;
			return first;
		}
	}
	
	public void pushFrontAlt(BaseCodec node) {
		if (node.previous != null) {
			node.remove();
		}
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}
	
	/**
	 * Iteration is delegated to LinkedNodeIterator over this list.
	 */
	@Override
	public Iterator iterator() {
		return new LinkedNodeIterator(this);
	}
	
	public BaseCodec peekTail() {
		BaseCodec first = sentinel.next;
		if (first == sentinel) {
			return null;
		} else {
			first.remove();
			return first;
		}
	}

	public BaseCodec takeCursorPrev() {
		BaseCodec node = this.cursor;
		if (node == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.previous;
			return node;
		}
	}
	
	/**
	 * Removes and returns the end node, or null when empty.
	 */
	public BaseCodec peekLastNode() {
		BaseCodec last = sentinel.previous;
		if (last == sentinel) {
			return null;
		} else {
			last.remove();
			return last;
		}
	}

	public BaseCodec takeCursorFwd() {
		BaseCodec node = this.cursor;
		if (node == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.previous;
			return node;
		}
	}
	
	/**
	 * Appends node before the sentinel, making it the new end.
	 */
	public static void linkFirstStatic(LinkedDeque queue, BaseCodec node) {
		if (queue == null) {
			queue.linkAtTail(node);
			return;
		}
		
		if (node.previous != null) {
			node.remove();
		}
		node.previous = queue.sentinel.previous;
		node.next = queue.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}
	
	/**
	 * Appends at the end; an already linked node is first detached with unlinkAgain rather than
	 * remove.
	 */
	public void linkAtTail(BaseCodec node) {
		if (node.previous != null) {
			node.unlinkAgain();
		}
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Removes the front node through unlinkThird and returns it, or null when empty.
	 */
	public BaseCodec peekTailNode() {
		BaseCodec first = sentinel.next;
		if (first == sentinel) {
			return null;
		} else {
			first.unlinkThird();
			return first;
		}
	}
	
	/**
	 * Returns the end node after calling notifyUnlink on it, or null when empty.
	 */
	public BaseCodec peekLastCursorNode() {
		BaseCodec last = sentinel.previous;
		if (last == sentinel) {
			return null;
		} else {
			last.notifyUnlink();
			return last;
		}
	}

	/** Starts a forward walk: the first node, with the cursor left on the next (same as peekFirstCursor). */
	public BaseCodec first() {
		return this.peekFirstCursor();
	}

	/** The cursor node, moving the cursor on (same as takeNext). */
	public BaseCodec next() {
		return this.takeNext();
	}

	/** Removes and returns the last node, or null when empty (same as pollLast). */
	public BaseCodec removeLast() {
		return this.pollLast();
	}

	/** Links node at the front (same as pushTailAlt). */
	public void addFirst(BaseCodec node) {
		this.pushTailAlt(node);
	}

	/** Links node at the end (same as linkFirstStatic). */
	public static void add(LinkedDeque queue, BaseCodec node) {
		linkFirstStatic(queue, node);
	}

	/** Links node at the end (same as linkFirstStatic). */
	public static void append(LinkedDeque queue, BaseCodec node) {
		linkFirstStatic(queue, node);
	}
}
