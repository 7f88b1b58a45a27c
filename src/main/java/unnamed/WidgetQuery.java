/*
 * Gathers indices into root.children, a flat array of Actors that forms a tree. A reset method
 * picks a root and a mode, then fills stack with matching child indices, and pop-style calls walk
 * those results with a separate cursor. The children of a node are found by scanning its
 * startIndex..endIndex range and keeping entries whose parentId equals the node's id, recursing if
 * asked. Filter methods narrow the current results by swapping stack and buffer and pushing back
 * only the indices whose resolved value matches. Reset before popping, because pops and filters
 * index into root.
 */
package unnamed;

import java.util.Arrays;

public class WidgetQuery {

	public static final int MAX_DEPTH = 9;

	/**
	 * Mode 0 pushes every non-null direct child of the root in array order, with no parentId
	 * check. Mode 1 enqueues direct children matched by parentId, and mode 2 does the same
	 * recursively.
	 */
	static final int MODE_SELF = 0;

	static final int MODE_CHILDREN = 1;

	/**
	 * Every stored index points into this Actor's children array. Each reset sets it, and pops and
	 * filters read it.
	 */
	Actor root;

	// size and cursor are stored encoded; every read multiplies by a decoding key
	int size;

	/**
	 * Tracks how far pops have gone through the results. Resets set it to 0, and every pop
	 * compares it against size to detect exhaustion.
	 */
	int cursor;

	/**
	 * Collected indices; starts with 32 slots and grows in push.
	 */
	int[] stack;

	static PixelSprite sharedCache;

	/**
	 * Spare array that the filter methods swap with stack, so after a filter it holds the previous
	 * results.
	 */
	int[] buffer;

	public WidgetQuery() {
		stack = new int[32];
		buffer = new int[32];
		// size is left at the int default of 0.
		cursor = 0;
	}

	public void resetFrom(int mode, Actor value, int childIdx) {
		this.root = value;
		size = 0;
		cursor = 0;
		// Only modes 0, 1 and 2 are accepted; anything else throws a RuntimeException with an
		// empty message.
		if (mode < 0 || mode >= 3) {
			throw new RuntimeException("");
		}
		// A non-null value must read as id -1 with zero flags, that is, a top-level container; any
		// other actor is rejected.
		if (null != value && (-1 != 1717905675 * value.id || 0 != 2140737509 * value.flags)) {
			throw new RuntimeException("");
		}
		// A null root, or one without children, leaves an empty result with root still set to
		// value.
		if (value == null || value.children == null) {
			return;
		}
		if (MODE_SELF == mode) {
			Actor[] _children = value.children;
			for (int _i = 0; _i < _children.length; _i++) {
				Actor _ni = _children[_i];
				if (null != _ni) {
					push(1717905675 * _ni.id, -956884416);
				}
			}
		} else {
			boolean recursive = mode != MODE_CHILDREN;
			// childIdx -1 starts the scan at the root itself, and a valid index with a non-null
			// child starts it at that child. Any other childIdx, such as 99 on a 10-child root,
			// leaves the result empty.
			if (childIdx == -1) {
				enqueueChildrenOf(this, value, recursive, (byte) -119);
			} else if (childIdx >= 0 && childIdx < value.children.length && null != value.children[childIdx]) {
				enqueueChildrenOf(this, value.children[childIdx], recursive, (byte) -36);
			}
		}
	}

	/**
	 * Same rules as resetFrom.
	 */
	public void initFrom(int mode, Actor value, int childIdx) {
		this.root = value;
		size = 0;
		cursor = 0;
		if (mode < 0 || mode >= 3) {
			throw new RuntimeException("");
		}
		if (null != value && (-1 != 1717905675 * value.id || 2140737509 * value.flags != 0)) {
			throw new RuntimeException("");
		}
		if (value == null || value.children == null) {
			return;
		}
		if (MODE_SELF == mode) {
			Actor[] _children = value.children;
			for (int _i = 0; _i < _children.length; _i++) {
				Actor _ni = _children[_i];
				if (null != _ni) {
					push(1717905675 * _ni.id, -952092696);
				}
			}
		} else {
			boolean recursive = mode != MODE_CHILDREN;
			if (childIdx == -1) {
				enqueueChildrenOf(this, value, recursive, (byte) -56);
			} else if (childIdx >= 0 && childIdx < value.children.length && null != value.children[childIdx]) {
				enqueueChildrenOf(this, value.children[childIdx], recursive, (byte) -37);
			}
		}
	}

	/**
	 * Runs the same rules as resetFrom for every sentinel except -1696381254. With that value, a
	 * non-null root throws IllegalStateException and a null root returns with an empty result. Any
	 * RuntimeException raised here is rethrown through ErrorWrapper.wrapException with a tag
	 * string.
	 */
	public void startFrom(int mode, Actor value, int childIdx, int sentinel) {
		try {
			this.root = value;
			size = 0;
			cursor = 0;
			if (mode < 0 || mode >= 3) {
				throw new RuntimeException("");
			}
			if (null != value) {
				if (sentinel == -1696381254) {
					throw new IllegalStateException();
				}
				if (-1 != 1717905675 * value.id) {
					throw new RuntimeException("");
				}
				if (sentinel == -1696381254) {
					return;
				}
				if (0 != 2140737509 * value.flags) {
					throw new RuntimeException("");
				}
			}
			if (value == null) {
				return;
			}
			if (sentinel == -1696381254) {
				throw new IllegalStateException();
			}
			if (value.children == null) {
				return;
			}
			if (MODE_SELF == mode) {
				if (sentinel == -1696381254) {
					return;
				}
				Actor[] _children = value.children;
				for (int _i = 0; _i < _children.length; _i++) {
					if (sentinel == -1696381254) {
						throw new IllegalStateException();
					}
					Actor _ni = _children[_i];
					if (null != _ni) {
						if (sentinel == -1696381254) {
							throw new IllegalStateException();
						}
						push(1717905675 * _ni.id, -451481612);
					}
				}
			} else {
				if (mode != MODE_CHILDREN && sentinel == -1696381254) {
					throw new IllegalStateException();
				}
				boolean recursive = mode != MODE_CHILDREN;
				if (childIdx == -1) {
					if (sentinel == -1696381254) {
						throw new IllegalStateException();
					}
					enqueueChildrenOf(this, value, recursive, (byte) -96);
				} else if (childIdx >= 0) {
					if (sentinel == -1696381254) {
						throw new IllegalStateException();
					}
					if (childIdx < value.children.length) {
						if (sentinel == -1696381254) {
							return;
						}
						if (null != value.children[childIdx]) {
							if (sentinel == -1696381254) {
								throw new IllegalStateException();
							}
							enqueueChildrenOf(this, value.children[childIdx], recursive, (byte) -20);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "aq(" + ')');
		}
	}

	final void collectChildren(Actor actor, boolean recursive) {
		// The root's range is its whole children array; any other actor scans only its own stored
		// start..end slots of root.children.
		int startIndex = actor == root ? 0 : actor.startIndex * 2019186309;
		int endIndex = actor == root ? actor.children.length - 1 : actor.endIndex * 37671519;
		for (int idx = startIndex; idx <= endIndex; idx++) {
			Actor other = root.children[idx];
			// A slot is taken only when its parentId equals actor's id. It is pushed before its
			// own range is scanned, so each parent precedes its descendants in the results.
			if (other != null && 1946674331 * other.parentId == actor.id * 1717905675) {
				push(1717905675 * other.id, 843013934);
				// Recursion is skipped for a child whose range is empty, with start after end.
				if (recursive && other.startIndex * 2019186309 <= other.endIndex * 37671519) {
					enqueueChildrenOf(this, other, true, (byte) -71);
				}
			}
		}
	}

	public int[] snapshot(int sentinel) {
		try {
			// Copies the first size entries, so later pushes or swaps don't alter the returned
			// array; cursor plays no part.
			return Arrays.copyOf(stack, -1928908633 * size);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "aa(" + ')');
		}
	}

	public static void enqueueChildrenOf(WidgetQuery queue, Actor actor, boolean recursive, byte flags) {
		if (queue == null)
			queue.enqueueChildren(actor, recursive, flags);
		try {
			int startIndex;
			if (actor == queue.root) {
				// flags of 1 or more make a root scan return at once and make a non-root scan
				// throw on its first slot; every internal call passes a negative byte.
				if (flags >= 1) {
					return;
				}
				startIndex = 0;
			} else {
				startIndex = 2019186309 * actor.startIndex;
			}
			int endIndex = actor == queue.root ? actor.children.length - 1 : actor.endIndex * 37671519;
			for (int idx = startIndex; idx <= endIndex; idx++) {
				if (flags >= 1) {
					throw new IllegalStateException();
				}
				// Indices always refer to queue.root.children, even when actor is a nested child.
				Actor other = queue.root.children[idx];
				if (other != null && 1946674331 * other.parentId == actor.id * 1717905675) {
					queue.push(1717905675 * other.id, -132549951);
					if (recursive && other.startIndex * 2019186309 <= other.endIndex * 37671519) {
						if (flags >= 1) {
							throw new IllegalStateException();
						}
						enqueueChildrenOf(queue, other, true, (byte) -102);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "ae(" + ')');
		}
	}

	public int getSize(byte sentinel) {
		try {
			return -1928908633 * size;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "az(" + ')');
		}
	}

	public static int popFrom(WidgetQuery queue) {
		if (queue == null)
			return queue.popBuffer();
		// Same exhaustion test and step as pop, with no sentinel check.
		if (queue.cursor * -1860850667 >= -1928908633 * queue.size) {
			return -1;
		}
		return queue.stack[(queue.cursor -= 214252739) * -1860850667 - 1];
	}

	/**
	 * Instance form of enqueueChildrenOf with the same flag rules; its recursion goes through the
	 * static method.
	 */
	final void enqueueChildren(Actor actor, boolean recursive, byte flags) {
		try {
			int startIndex;
			if (actor == root) {
				if (flags >= 1) {
					return;
				}
				startIndex = 0;
			} else {
				startIndex = 2019186309 * actor.startIndex;
			}
			int endIndex = actor == root ? actor.children.length - 1 : actor.endIndex * 37671519;
			for (int idx = startIndex; idx <= endIndex; idx++) {
				if (flags >= 1) {
					throw new IllegalStateException();
				}
				Actor other = root.children[idx];
				if (other != null && 1946674331 * other.parentId == actor.id * 1717905675) {
					push(1717905675 * other.id, -132549951);
					if (recursive && other.startIndex * 2019186309 <= other.endIndex * 37671519) {
						if (flags >= 1) {
							throw new IllegalStateException();
						}
						enqueueChildrenOf(this, other, true, (byte) -102);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "ae(" + ')');
		}
	}

	final void push(int val, int sentinel) {
		try {
			// A full stack doubles in length, 32 to 64 to 128 and so on. With sentinel -349960834,
			// val is dropped instead and size is unchanged.
			if (-1928908633 * size == stack.length) {
				if (sentinel == -349960834) {
					return;
				}
				stack = Arrays.copyOf(stack, stack.length * 2);
			}
			// size is updated first and then read back, so the value lands one slot below the new
			// count.
			stack[(size -= 1879345385) * -1928908633 - 1] = val;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "ah(" + ')');
		}
	}

	public int[] copyStack() {
		return Arrays.copyOf(stack, -1928908633 * size);
	}

	/**
	 * Same growth and write as push, without the sentinel or exception wrapping.
	 */
	final void pushUnchecked(int val) {
		if (-1928908633 * size == stack.length) {
			stack = Arrays.copyOf(stack, stack.length * 2);
		}
		stack[(size -= 1879345385) * -1928908633 - 1] = val;
	}

	public int pop(int sentinel) {
		try {
			// Once cursor has reached size the query is exhausted and -1 comes back; sentinel
			// -1349130374 throws instead.
			if (cursor * -1860850667 >= -1928908633 * size) {
				if (sentinel == -1349130374) {
					throw new IllegalStateException();
				}
				return -1;
			}
			// cursor moves before the read, and the slot read is one below the new cursor. Pops
			// leave stack and size untouched, so only a reset starts the walk over.
			return stack[(cursor -= 214252739) * -1860850667 - 1];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "ap(" + ')');
		}
	}

	public int popBuffer() {
		if (cursor * -1860850667 >= -1928908633 * size) {
			return -1;
		}
		// Shares cursor and the size bound with the stack pops but reads buffer, which after a
		// filter holds the pre-filter results.
		return buffer[(cursor -= 214252739) * -1860850667 - 1];
	}

	/**
	 * size(), count() and getCount() all give the same value as getSize.
	 */
	public int size() {
		return -1928908633 * size;
	}

	public int count() {
		return -1928908633 * size;
	}

	public int getCount() {
		return -1928908633 * size;
	}

	public static Actor nextWidget(WidgetQuery queue) {
		if (queue == null)
			queue.copyStack();
		// Maps the popped index to its Actor in root.children; an exhausted query gives -1 and
		// therefore null.
		int index = queue.pop(-698389985);
		return index >= 0 ? queue.root.children[index] : null;
	}

	/**
	 * popSecond, popThird and popIndex behave exactly like popFrom on this instance.
	 */
	public int popSecond() {
		if (cursor * -1860850667 >= -1928908633 * size) {
			return -1;
		}
		return stack[(cursor -= 214252739) * -1860850667 - 1];
	}

	public int popThird() {
		if (cursor * -1860850667 >= -1928908633 * size) {
			return -1;
		}
		return stack[(cursor -= 214252739) * -1860850667 - 1];
	}

	public void refreshMatching(int defaultIndex, Object target, Object fallback, int sentinel) {
		try {
			// Swaps stack and buffer and clears size: the old results become the loop input, and
			// the old buffer becomes storage for the survivors. cursor is not reset.
			final int[] oldBuffer = stack;
			final int oldSize = -1928908633 * size;
			this.stack = buffer;
			this.size = 0;
			this.buffer = oldBuffer;
			for (int idx = 0; idx < oldSize; idx++) {
				// A sentinel of -31645197 or lower throws on the first pass when any results
				// exist, leaving the arrays swapped and size at 0.
				if (sentinel <= -31645197) {
					throw new IllegalStateException();
				}
				Actor element = root.children[oldBuffer[idx]];
				// Null children are dropped from the results rather than kept.
				if (null != element) {
					if (sentinel <= -31645197) {
						return;
					}
					// The value comes from Actor.resolveValue with defaultIndex and fallback. An
					// index is kept when that value is the same object as target or equals it, so
					// null matches null. For example, results [3, 7] where only child 7 matches
					// shrink to [7].
					Object current = Actor.resolveValue(element, defaultIndex, fallback, 1415274444);
					if (current == target || (current != null && current.equals(target))) {
						push(oldBuffer[idx], -2138592592);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "ai(" + ')');
		}
	}

	/**
	 * Filters like refreshMatching but without sentinel checks or exception wrapping. Here name is
	 * the value compared, and value is passed to resolveValue as the fallback.
	 */
	public static void rebuildMatches(WidgetQuery queue, int idx, Object name, Object value) {
		final int[] oldStack = queue.stack;
		final int oldSize = -1928908633 * queue.size;
		queue.stack = queue.buffer;
		queue.size = 0;
		queue.buffer = oldStack;
		for (int i = 0; i < oldSize; i++) {
			final Actor element = queue.root.children[oldStack[i]];
			if (null == element) {
				continue;
			}
			final Object currentVal = Actor.resolveValue(element, idx, value, 156740684);
			if (currentVal == name || (currentVal != null && currentVal.equals(name))) {
				queue.push(oldStack[i], -1568743831);
			}
		}
	}

	public static int hashOf(WeightedKey key) {
		// Depends only on key.key, so a null key field throws NullPointerException.
		return key.key.hashCode();
	}

	public Actor takeWidget(int sentinel) {
		try {
			// An exhausted query gives null for any sentinel. If an index was popped, a sentinel
			// of 915339794 or lower throws after cursor has already advanced.
			int index = pop(1462869421);
			if (index < 0) {
				return null;
			}
			if (sentinel <= 915339794) {
				throw new IllegalStateException();
			}
			return root.children[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "aj(" + ')');
		}
	}

	public int popIndex() {
		if (cursor * -1860850667 >= -1928908633 * size) {
			return -1;
		}
		return stack[(cursor -= 214252739) * -1860850667 - 1];
	}

	/**
	 * Static form of refreshMatching with the same sentinel limit. name is the value compared, and
	 * value is the fallback.
	 */
	public static void refreshMatchingOf(WidgetQuery queue, int idx, Object name, Object value, int sentinel) {
		if (queue == null)
			queue.refreshMatching(idx, name, name, idx);
		try {
			final int[] oldStack = queue.stack;
			final int oldSize = -1928908633 * queue.size;
			queue.stack = queue.buffer;
			queue.size = 0;
			queue.buffer = oldStack;
			for (int i = 0; i < oldSize; i++) {
				if (sentinel <= -31645197) {
					throw new IllegalStateException();
				}
				final Actor element = queue.root.children[oldStack[i]];
				if (null != element) {
					if (sentinel <= -31645197) {
						return;
					}
					final Object currentVal = Actor.resolveValue(element, idx, value, 1415274444);
					if (currentVal == name || (currentVal != null && currentVal.equals(name))) {
						queue.push(oldStack[i], -2138592592);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "ai(" + ')');
		}
	}

	public Actor popWidget() {
		// Same mapping as nextWidget: -1 becomes null, and any other index is looked up in
		// root.children.
		final int idx = pop(-916865318);
		return idx >= 0 ? root.children[idx] : null;
	}

	static CurveExtrapolation modeOf(int key, int sentinel) {
		try {
			// Searches the five CurveExtrapolation constants by key through
			// HintArrowState.findByKey. No match falls back to ZERO, unless sentinel is -762626299
			// or lower, which throws instead.
			CurveExtrapolation result = (CurveExtrapolation) HintArrowState.findByKey(new CurveExtrapolation[] { CurveExtrapolation.ZERO, CurveExtrapolation.ONE, CurveExtrapolation.TWO, CurveExtrapolation.THREE, CurveExtrapolation.FOUR }, key, 549070079);
			if (result == null) {
				if (sentinel <= -762626299) {
					throw new IllegalStateException();
				}
				result = CurveExtrapolation.ZERO;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jj." + "aq(" + ')');
		}
	}

}
