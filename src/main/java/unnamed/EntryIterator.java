/*
 * Walks the backing heap array of a HeapPriorityQueue and returns each slot's value, starting at
 * slot 0 and moving its position by a fixed step after each read until the scaled position reaches
 * the scaled size. The iterator and its queue share size, heap and modCount. The constructor
 * records modCount, and next, takeNext and advanceEntry compare it again before every read,
 * throwing ConcurrentModificationException if it changed. The hasNext family compares only
 * position with size and never checks modCount. Adding or removing through the iterator is
 * refused, and the static helpers append to a node list, detach a stored container and test a
 * four-point shape against a rectangle.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class EntryIterator implements Iterator {
	public static final int BATCH_LIMIT = 6;
	/**
	 * Position in source.heap. It is never used raw, only multiplied by -677407545 for comparisons
	 * and indexing; it starts at 0, and since 0 times any factor is 0, the first read is slot 0.
	 */
	int index = 0;
	HeapPriorityQueue source;
	public static final int PAGE_LIMIT = 20;
	/**
	 * Snapshot of source.modCount taken by the constructor. Reads compare it with the current
	 * modCount, each side scaled by its own fixed multiplier, so any change to the queue after
	 * construction makes the next read fail.
	 */
	int expectedModCount;

	/**
	 * Static form of hasNext for a given iterator; like hasNext it does not look at modCount, so
	 * it can report true after the queue has changed.
	 */
	public static boolean hasRemainingStatic(EntryIterator iterator) {
		return iterator.index * -677407545 < -1545699787 * iterator.source.size;
	}

	/**
	 * Advances to the next element in the heap and returns its value
	 * 
	 * @return The next value
	 */
	public Object takeNext() {
		if (expectedModCount * -384902863 != 1274380933 * this.source.modCount) {
			throw new ConcurrentModificationException();
		} else if (index * -677407545 < this.source.size * -1545699787) {
			Object value = this.source.heap[-677407545 * index].value;
			// The position moves only after the value is taken, so the element returned is the one
			// at the old position.
			index -= 920589065;
			return value;
		} else {
			throw new NoSuchElementException();
		}
	}

	/**
	 * For a non-null list, appends node2 at the end with addLast and reports true.
	 */
	public static boolean addToList(NodeLinkedList nodeList2, BaseCodec node2) {
		if (nodeList2 == null) {
			return nodeList2.appendFlag(node2);
		} else {
			nodeList2.addLast(node2);
			return true;
		}
	}

	@Override
	public boolean hasNext() {
		try {
			// Only compares position with size; a changed queue is detected by next, not here.
			if (index * -677407545 < -1545699787 * source.size) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ob.hasNext(" + ')');
		}
	}

	EntryIterator(HeapPriorityQueue source) {
		this.source = source;
		// Captured once the source is set, to detect later modification
		expectedModCount = 872180117 * source.modCount;
	}

	/**
	 * Same test as hasNext, without the exception wrapping.
	 */
	public boolean hasRemaining() {
		return index * -677407545 < -1545699787 * source.size;
	}

	public void unsupportedRemove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Same checks and step as takeNext, but because the whole body is inside the try, the
	 * ConcurrentModificationException and NoSuchElementException thrown here are also caught and
	 * passed to ErrorWrapper.wrapException, and what that returns is thrown instead.
	 */
	@Override
	public Object next() {
		try {
			if (expectedModCount * -384902863 != 1274380933
					* source.modCount) {
				throw new ConcurrentModificationException();
			} else if (index * -677407545 < source.size * -1545699787) {
				Object value = source.heap[-677407545
						* index].value;
				index -= 920589065;
				return value;
			} else {
				throw new NoSuchElementException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ob.next(" + ')');
		}
	}

	/**
	 * Third copy of the hasNext test.
	 */
	public boolean hasMore() {
		return index * -677407545 < -1545699787 * source.size;
	}

	/**
	 * Identical to takeNext; exceptions leave unwrapped.
	 */
	public Object advanceEntry() {
		if (expectedModCount * -384902863 != 1274380933 * source.modCount) {
			throw new ConcurrentModificationException();
		} else if (index * -677407545 < source.size * -1545699787) {
			Object value = this.source.heap[-677407545 * index].value;
			index -= 920589065;
			return value;
		} else {
			throw new NoSuchElementException();
		}
	}

	public void unsupportedAdd() {
		throw new UnsupportedOperationException();
	}
	@Override
	public void remove() {
		// Always fails: the UnsupportedOperationException is caught at once and replaced by what
		// ErrorWrapper.wrapException builds for this method.
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ob.remove(" + ')');
		}
	}

	/**
	 * Looks up the container stored under key in ItemContainerStore.containers and detaches it. A
	 * missing key throws IllegalStateException only when i is 3 or less; for larger i nothing
	 * happens.
	 */
	static void releaseEntry(int key, byte i) {
		try {
			ItemContainerStore container = (ItemContainerStore) ItemContainerStore.containers
					.get(key);
			if (null == container) {
				if (i <= 3)
					throw new IllegalStateException();
			} else {
				container.detach();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ob.ap(" + ')');
		}
	}

	/**
	 * Tests whether the four points read from buffer reach inside the rectangle minX..maxX by
	 * minY..maxY. Any call with guard at or below -1732842305 throws IllegalStateException as soon
	 * as it reaches one of the guard checks.
	 */
	public static boolean intersects(PooledBuffer buffer, int minX, int minY, int maxX, int maxY,
			int guard) {
		try {
			// If TextLayoutUtil.matchesRange rejects this buffer and rectangle, no point is read
			// and the result is false.
			if (!TextLayoutUtil.matchesRange(buffer, minX, minY, maxX, maxY, 1989393901)) {
				if (guard <= -1732842305)
					throw new IllegalStateException();
				return false;
			}
			int x0 = buffer.getXAt(0, -1137803358);
			int y0 = buffer.getYAt(0, -244685373);
			int x1 = buffer.getXAt(1, 255669637);
			int y1 = buffer.getYAt(1, 355377144);
			int x2 = buffer.getXAt(2, -1553136708);
			int y2 = buffer.getYAt(2, -1775393831);
			int x3 = buffer.getXAt(3, 1499648155);
			int y3 = buffer.getYAt(3, 864953316);
			// The rectangle is shrunk by one on every side, so a point on the border does not
			// count: with minX 0 and maxX 10, x must be 1 to 9.
			int innerMinX = minX;
			int innerMinY = minY;
			int innerMaxX = maxX;
			int innerMaxY = maxY;
			innerMinX++;
			innerMinY++;
			innerMaxX--;
			innerMaxY--;
			// First pass: any of the four points inside the shrunk rectangle, bounds inclusive,
			// returns true at once.
			if (x0 >= innerMinX) {
				if (guard <= -1732842305)
					throw new IllegalStateException();
				if (x0 <= innerMaxX) {
					if (guard <= -1732842305)
						throw new IllegalStateException();
					if (y0 >= innerMinY && y0 <= innerMaxY) {
						if (guard <= -1732842305)
							throw new IllegalStateException();
						return true;
					}
				}
			}
			if (x1 >= innerMinX) {
				if (guard <= -1732842305)
					throw new IllegalStateException();
				if (x1 <= innerMaxX && y1 >= innerMinY) {
					if (guard <= -1732842305)
						throw new IllegalStateException();
					if (y1 <= innerMaxY)
						return true;
				}
			}
			if (x2 >= innerMinX) {
				if (guard <= -1732842305)
					throw new IllegalStateException();
				if (x2 <= innerMaxX) {
					if (guard <= -1732842305)
						throw new IllegalStateException();
					if (y2 >= innerMinY) {
						if (guard <= -1732842305)
							throw new IllegalStateException();
						if (y2 <= innerMaxY) {
							if (guard <= -1732842305)
								throw new IllegalStateException();
							return true;
						}
					}
				}
			}
			if (x3 >= innerMinX) {
				if (guard <= -1732842305)
					throw new IllegalStateException();
				if (x3 <= innerMaxX) {
					if (guard <= -1732842305)
						throw new IllegalStateException();
					if (y3 >= innerMinY && y3 <= innerMaxY) {
						if (guard <= -1732842305)
							throw new IllegalStateException();
						return true;
					}
				}
			}
			// Second pass: each corner of the shrunk rectangle is given to
			// ScriptOpcodes.rectOverlaps with the first three points; the first true result ends
			// the method with true.
			if (!ScriptOpcodes.rectOverlaps(innerMinX, innerMinY, x0, y0, x1, y1, x2, y2,
					2133299097)) {
				if (guard <= -1732842305)
					throw new IllegalStateException();
				if (!ScriptOpcodes.rectOverlaps(innerMinX, innerMaxY, x0, y0, x1, y1, x2, y2,
						2146010431)) {
					if (guard <= -1732842305)
						throw new IllegalStateException();
					if (!ScriptOpcodes.rectOverlaps(innerMaxX, innerMinY, x0, y0, x1, y1, x2, y2,
							2137898195)) {
						if (!ScriptOpcodes.rectOverlaps(innerMaxX, innerMaxY, x0, y0, x1, y1, x2, y2,
								2144174680)) {
							// Last pass: each of the four edges of the shrunk rectangle, taken in
							// turn around it, is tested with IntRanges.intersectsQuad against all
							// four points; the result is false only when every edge test is false.
							if (!IntRanges.intersectsQuad(x0, y0, x1, y1, x2, y2, x3, y3, innerMinX,
									innerMinY, innerMaxX, innerMinY, -1105625134)) {
								if (guard <= -1732842305)
									throw new IllegalStateException();
								if (!IntRanges.intersectsQuad(x0, y0, x1, y1, x2, y2, x3, y3, innerMaxX,
										innerMinY, innerMaxX, innerMaxY, -1847286316)) {
									if (guard <= -1732842305)
										throw new IllegalStateException();
									if (!IntRanges.intersectsQuad(x0, y0, x1, y1, x2, y2, x3, y3, innerMaxX,
											innerMaxY, innerMinX, innerMaxY, -1034555677)) {
										if (!IntRanges.intersectsQuad(x0, y0, x1, y1, x2, y2, x3, y3, innerMinX,
												innerMaxY, innerMinX, innerMinY, -1809205744))
											return false;
										if (guard <= -1732842305)
											throw new IllegalStateException();
									}
								}
							}
							return true;
						}
						if (guard <= -1732842305) {
							throw new IllegalStateException();
						}
					}
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ob.aj(" + ')');
		}
	}
}
