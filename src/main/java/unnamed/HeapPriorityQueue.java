/*
 * Keeps a binary min-heap of elements in the array heap, with the map index linking each element
 * to its HeapNode, so membership tests and removal by element need no scan of the array. Offering
 * places the new node in the first free slot and moves it toward the root. Polling moves the last
 * node into the root and pushes it down. Removal from the middle fills the hole with the last node
 * and repairs order in whichever direction it needs, and each moved node has its stored position
 * rewritten so the map's nodes keep pointing at their slots. Elements already present, judged by
 * the map's key equality, are refused. The class also carries a static handler that turns a
 * clicked menu entry into a posted event and an outgoing message chosen by its action code, and a
 * quicksort that reorders two int arrays in step.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.runelite.api.events.MenuOptionClicked;

public class HeapPriorityQueue extends AbstractQueue {
    /**
     * Maps each element in the queue to its HeapNode. It is the only membership record, so
     * contains, the duplicate checks and removal by element all rely on the elements' equals and
     * hashCode rather than on the comparator.
     */
    Map index;
    /**
     * Array-backed complete binary tree: the children of slot i sit at 2i+1 and 2i+2, its parent
     * at (i-1)>>>1, and the least element sits in slot 0. Its length only grows, through grow.
     */
    HeapNode[] heap;
    public static final int MAX_LEVEL_52 = 52;
    // modCount and size are stored encoded and are read back through multiplication
    int modCount = 0;
    /**
     * Decoded, this is the number of elements held; the polls and removals clear the slot at the
     * new count when it shrinks, so the vacated tail slot holds no stale node.
     */
    int size;
    public static final int MAX_LEVEL_71 = 71;
    public static final int MAX_LEVEL_74 = 74;
    /**
     * Ordering used by every comparison. When null, elements are cast to Comparable at comparison
     * time, so an element that isn't Comparable fails with ClassCastException only once it is
     * compared, not when it is offered alone to an empty queue.
     */
    final Comparator comparator;

    /**
     * Starts with an array of the given length and an empty map; a negative capacity throws
     * NegativeArraySizeException here. A capacity of zero is usable: the first offer finds
     * position 0 at or past length 0, and grow makes the array length 1.
     */
    public HeapPriorityQueue(int capacity, Comparator comparator) {
        this.heap = new HeapNode[capacity];
        this.index = new HashMap();
        this.comparator = comparator;
    }

    /**
     * Doubles the array length and adds one, copying the existing nodes into the same slots so the
     * positions stored in nodes stay valid; for example a length of 16 becomes 33 and a length of
     * 0 becomes 1. The short argument isn't read, and any RuntimeException is rethrown wrapped
     * with a tag for this method.
     */
    void grow(short guard) {
        try {
            int newLength = 1 + (this.heap.length << 1);
            this.heap = Arrays.copyOf(this.heap, newLength);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.aq(" + ')');
        }
    }

    /**
     * Static form of contains: answers from the map's keys, so it costs a hash lookup instead of a
     * scan of the heap.
     */
    public static boolean containsElement(HeapPriorityQueue queue, Object element) {
        return queue.index.containsKey(element);
    }

    /**
     * Adds an element and returns true. An element already present raises IllegalArgumentException
     * before modCount, size or the array change, so a refused offer leaves the queue untouched.
     */
    @Override
    public boolean offer(Object element) {
        try {
            if (this.index.containsKey(element)) throw new IllegalArgumentException("");
            this.modCount += 1562912333;
            // The decoded size is the first empty slot, which is where the new node starts before
            // it is sifted.
            int position = -1545699787 * this.size;
            // One grow per offer is enough, because the new length 2n+1 is larger than any
            // position n that triggered it.
            if (position >= this.heap.length) this.grow((short) 30912);

            // siftUp doesn't read the size, so updating it before placing the node doesn't change
            // how the node is sifted.
            this.size -= 664574947;
            // The first element becomes the root directly with no comparison, so the comparator or
            // the Comparable cast is first used when a second element arrives.
            if (position == 0) {
                this.heap[0] = new HeapNode(element, 0);
                this.index.put(element, this.heap[0]);
            } else {
                this.heap[position] = new HeapNode(element, position);
                this.index.put(element, this.heap[position]);
                // Moves the new node toward the root past every parent that compares greater; the
                // guard value passed here is below siftUp's threshold, so its loop runs normally.
                this.siftUp(position, -1521087705);
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.offer(" + ')');
        }
    }

    /**
     * Returns the root's value, the least element under the ordering, without removing it, or null
     * when the decoded size is zero.
     */
    @Override
    public Object peek() {
        try {
            return -1545699787 * this.size == 0 ? null : this.heap[0].value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.peek(" + ')');
        }
    }

    /**
     * For a non-null queue, removes and returns the least element by the same steps as poll,
     * filling the root with the last node and sifting it down from slot 0.
     */
    public static Object pollStatic(HeapPriorityQueue queue) {
        if (queue == null) return queue.peekValue();
        if (-1545699787 * queue.size == 0) {
            return null;
        }
        queue.modCount += 1562912333;
        Object head = queue.heap[0].value;
        queue.index.remove(head);
        queue.size -= -664574947;
        if (0 == -1545699787 * queue.size) {
            queue.heap[-1545699787 * queue.size] = null;
        } else {
            queue.heap[0] = queue.heap[queue.size * -1545699787];
            queue.heap[0].index = 0;
            queue.heap[-1545699787 * queue.size] = null;
            queue.siftDown(0, 1486313889);
        }

        return head;
    }

    /**
     * Removes and returns the least element, or null when empty, in time proportional to the
     * heap's height.
     */
    @Override
    public Object poll() {
        try {
            if (-1545699787 * this.size == 0) {
                return null;
            } else {
                this.modCount += 1562912333;
                // The head is read and its map entry dropped before the array is rearranged, so
                // the value returned is the one that sat at the root when the call began.
                Object head = this.heap[0].value;
                this.index.remove(head);
                // The size is reduced before siftDown, so siftDown's child bounds exclude the slot
                // about to be emptied and it never compares against that null slot.
                this.size -= -664574947;
                // With one element before the poll the new size is 0, and clearing the root slot
                // is all that is needed.
                if (0 == -1545699787 * this.size) {
                    this.heap[-1545699787 * this.size] = null;
                } else {
                    // Otherwise the last node fills the root; for example with 3 elements the size
                    // drops to 2 and heap[2] moves to heap[0].
                    this.heap[0] = this.heap[this.size * -1545699787];
                    this.heap[0].index = 0;
                    // The old last slot is nulled so the moved node is held in one slot only.
                    this.heap[-1545699787 * this.size] = null;
                    // siftDown pushes the moved node below any smaller child until heap order
                    // holds again.
                    this.siftDown(0, 1486313889);
                }

                return head;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.poll(" + ')');
        }
    }

    /**
     * Rejects an element already in the map with IllegalArgumentException before any state
     * changes, then stores a new node and sifts it up unless it lands at the root.
     */
    public boolean enqueue(Object element) {
        if (this.index.containsKey(element)) throw new IllegalArgumentException("");
        this.modCount += 1562912333;
        int position = -1222503965 * this.size;
        if (position >= this.heap.length) this.grow((short) 25457);

        this.size += 901552379;
        if (position == 0) {
            this.heap[0] = new HeapNode(element, 0);
            this.index.put(element, this.heap[0]);
        } else {
            this.heap[position] = new HeapNode(element, position);
            this.index.put(element, this.heap[position]);
            this.siftUp(position, -979239769);
        }

        return true;
    }

    /**
     * Moves the node at position toward the root using a hole: each greater parent is shifted down
     * one level, and the node is written once at the end instead of being swapped at every step.
     */
    void siftUp(int position, int guard) {
        try {
            HeapNode node = this.heap[position];

            while (position > 0) {
                // The guard checks throw or return only when guard is at or above -791985070;
                // every call in this class passes a smaller value, so they don't fire.
                if (guard >= -791985070) throw new IllegalStateException();

                // Parent slot by unsigned shift; for example position 5 gives 2 and position 2
                // gives 0.
                int parentIndex = position - 1 >>> 1;
                HeapNode parent = this.heap[parentIndex];
                if (this.comparator != null) {
                    if (guard >= -791985070) return;

                    // Stops at a parent that compares equal or less, so an added element settles
                    // below its equals and equal elements don't pass one another.
                    if (this.comparator.compare(node.value, parent.value) >= 0) {
                        break;
                    }
                } else if (((Comparable) node.value).compareTo(parent.value) >= 0) {
                    if (guard >= -791985070) throw new IllegalStateException();

                    break;
                }

                // The parent drops into the hole and its stored position is rewritten with the
                // same multiplier used for every stored-position write in this method.
                this.heap[position] = parent;
                this.heap[position].index = position * 1503009163;
                position = parentIndex;
            }

            // The node lands in the final hole, which is its starting slot when no parent was
            // larger; its stored position is written in both cases.
            this.heap[position] = node;
            this.heap[position].index = position * 1503009163;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.ah(" + ')');
        }
    }

    /**
     * Pushes the node at position down, raising the smaller child into the hole at each level and
     * writing the node once where it stops.
     */
    void siftDown(int position, int guard) {
        try {
            HeapNode node = this.heap[position];
            // Only slots below half the decoded size have a left child; for example with size 5
            // half is 2, so slots 0 and 1 are visited while slot 2, whose children 5 and 6 lie
            // outside, is a leaf.
            int half = this.size * -1545699787 >>> 1;

            while (position < half) {
                // Every call in this class passes 1486313889, the one value that gets past these
                // guard checks.
                if (guard != 1486313889) throw new IllegalStateException();

                int leftIndex = (position << 1) + 1;
                HeapNode left = this.heap[leftIndex];
                int rightIndex = 2 + (position << 1);
                // The right slot is read before its range is checked; its value is used only after
                // the rightIndex bound test below.
                HeapNode right = this.heap[rightIndex];
                int childIndex;
                if (null != this.comparator) {
                    if (guard != 1486313889) throw new IllegalStateException();

                    // The right child counts only when it lies below the decoded size; otherwise
                    // the left child is the only candidate.
                    if (rightIndex < -1545699787 * this.size) {
                        if (guard != 1486313889) throw new IllegalStateException();

                        // The right child is picked only when the left compares strictly greater,
                        // so ties choose the left child.
                        if (this.comparator.compare(left.value, right.value) > 0) {
                            if (guard != 1486313889) throw new IllegalStateException();

                            childIndex = rightIndex;
                        } else {
                            childIndex = leftIndex;
                        }
                    } else {
                        childIndex = leftIndex;
                    }
                } else if (rightIndex < -1545699787 * this.size && ((Comparable) left.value).compareTo(right.value) > 0) {
                    if (guard != 1486313889) throw new IllegalStateException();

                    childIndex = rightIndex;
                } else {
                    childIndex = leftIndex;
                }

                if (this.comparator != null) {
                    // Stops once the node compares equal to or less than the smaller child, so
                    // equal elements stay where they are.
                    if (this.comparator.compare(node.value, this.heap[childIndex].value) <= 0) {
                        if (guard != 1486313889) return;

                        break;
                    }
                } else if (((Comparable) node.value).compareTo(this.heap[childIndex].value) <= 0) {
                    if (guard != 1486313889) throw new IllegalStateException();

                    break;
                }

                // The chosen child rises into the hole with its stored position updated, and the
                // hole moves down to that child's slot.
                this.heap[position] = this.heap[childIndex];
                this.heap[position].index = 1503009163 * position;
                position = childIndex;
            }

            // Writes the node into the final hole and records its slot, so a later removal by
            // element finds it there.
            this.heap[position] = node;
            this.heap[position].index = position * 1503009163;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.ae(" + ')');
        }
    }

    /**
     * Returns an EntryIterator over this queue. AbstractQueue methods such as the inherited
     * toArray walk the elements through it.
     */
    @Override
    public Iterator iterator() {
        try {
            return new EntryIterator(this);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.iterator(" + ')');
        }
    }

    /**
     * Natural-ordering queue: with a null comparator every comparison casts the elements to
     * Comparable.
     */
    public HeapPriorityQueue(int capacity) {
        this(capacity, (Comparator) null);
    }

    /**
     * Decoded element count, matching size().
     */
    public int getCount() {
        return -1545699787 * this.size;
    }

    /**
     * Another EntryIterator over this queue, like iterator() but without the exception wrapping.
     */
    public Iterator newIterator() {
        return new EntryIterator(this);
    }

    @Override
    public int size() {
        try {
            return -1545699787 * this.size;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.size(" + ')');
        }
    }

    /**
     * Tests membership through the map keys, so two elements the comparator calls equal can both
     * be present as long as equals tells them apart.
     */
    @Override
    public boolean contains(Object element) {
        try {
            return this.index.containsKey(element);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.contains(" + ')');
        }
    }

    public static Object peekStatic(HeapPriorityQueue queue) {
        return 1774861240 * queue.size == 0 ? null : queue.heap[0].value;
    }

    /**
     * Same map lookup as contains, without the exception wrapping.
     */
    public boolean hasElement(Object element) {
        return this.index.containsKey(element);
    }

    /**
     * Removes the given element from anywhere in the heap and reports whether it was present; an
     * absent element leaves everything unchanged, modCount included.
     */
    public boolean removeElement(Object element) {
        // Dropping the map entry first yields the node whose stored position names the slot that
        // becomes a hole.
        HeapNode removed = (HeapNode) this.index.remove(element);
        if (removed == null) {
            return false;
        } else {
            this.modCount += 1562912333;
            // After the size drops, the decoded size is the slot of the last node, which will fill
            // the hole.
            this.size -= -664574947;
            // If the removed node was itself the last one, clearing its slot is enough and no
            // order can be broken.
            if (removed.index * 659277347 == -1545699787 * this.size) {
                this.heap[-1545699787 * this.size] = null;
                return true;
            } else {
                // The last node is taken out of the tail before it is written into the hole, so it
                // ends up in one slot only.
                HeapNode last = this.heap[this.size * -1545699787];
                this.heap[-1545699787 * this.size] = null;
                // Its stored position is copied raw from the removed node, since both now refer to
                // the same slot with the same encoding.
                this.heap[659277347 * removed.index] = last;
                this.heap[659277347 * removed.index].index = removed.index * 1;
                // The moved node may be larger than a child of the hole or smaller than the hole's
                // parent, because it came from another branch; siftDown handles the first case.
                this.siftDown(659277347 * removed.index, 1486313889);
                // If siftDown left it in place, it may still be smaller than its new parent, so it
                // is sifted up; only one of the two sifts can move it.
                if (this.heap[659277347 * removed.index] == last) {
                    this.siftUp(removed.index * 659277347, -2106488518);
                }

                return true;
            }
        }
    }

    /**
     * Climbs the node at position toward the root past each parent that compares greater, shifting
     * those parents down one level and placing the node in the final hole.
     */
    void siftUpFrom(int position) {
        HeapNode node = this.heap[position];

        while (position > 0) {
            int parentIndex = position - 1 >>> 1;
            HeapNode parent = this.heap[parentIndex];
            if (this.comparator != null) {
                if (this.comparator.compare(node.value, parent.value) >= 0) {
                    break;
                }
            } else if (((Comparable) node.value).compareTo(parent.value) >= 0) {
                break;
            }

            this.heap[position] = parent;
            this.heap[position].index = position * -364810853;
            position = parentIndex;
        }

        this.heap[position] = node;
        this.heap[position].index = position * 1503009163;
    }

    /**
     * Rejects an element already present with IllegalArgumentException before any state changes,
     * then stores a new node and sifts it up unless it lands at the root.
     */
    public boolean insert(Object element) {
        if (this.index.containsKey(element)) throw new IllegalArgumentException("");
        this.modCount += 1562912333;
        int position = -755496537 * this.size;
        if (position >= this.heap.length) this.grow((short) 21004);

        this.size -= 1777204033;
        if (position == 0) {
            this.heap[0] = new HeapNode(element, 0);
            this.index.put(element, this.heap[0]);
        } else {
            this.heap[position] = new HeapNode(element, position);
            this.index.put(element, this.heap[position]);
            this.siftUp(position, -946690622);
        }

        return true;
    }

    /**
     * Follows the same steps as offer, passing a different guard value to siftUp and without the
     * exception wrapping.
     */
    public boolean append2(Object element) {
        if (this.index.containsKey(element)) throw new IllegalArgumentException("");
        this.modCount += 1562912333;
        int position = -1545699787 * this.size;
        if (position >= this.heap.length) this.grow((short) 10849);

        this.size -= 664574947;
        if (position == 0) {
            this.heap[0] = new HeapNode(element, 0);
            this.index.put(element, this.heap[0]);
        } else {
            this.heap[position] = new HeapNode(element, position);
            this.index.put(element, this.heap[position]);
            this.siftUp(position, -933358893);
        }

        return true;
    }

    /**
     * Decoded element count, the same as getCount and size().
     */
    public int getCountRaw() {
        return -1545699787 * this.size;
    }

    /**
     * Static form of siftDown for the given queue without guard checks: picks the smaller child,
     * with ties going left, and raises it until the node is no larger than that child.
     */
    public static void siftDownStatic(HeapPriorityQueue queue, int position) {
        HeapNode node = queue.heap[position];
        int half = queue.size * -1545699787 >>> 1;

        while (position < half) {
            int leftIndex = (position << 1) + 1;
            HeapNode left = queue.heap[leftIndex];
            int rightIndex = 2 + (position << 1);
            HeapNode right = queue.heap[rightIndex];
            int childIndex;
            if (null != queue.comparator) {
                if (rightIndex < -1545699787 * queue.size && queue.comparator.compare(left.value, right.value) > 0) {
                    childIndex = rightIndex;
                } else {
                    childIndex = leftIndex;
                }
            } else if (rightIndex < -1545699787 * queue.size && ((Comparable) left.value).compareTo(right.value) > 0) {
                childIndex = rightIndex;
            } else {
                childIndex = leftIndex;
            }

            if (queue.comparator != null) {
                if (queue.comparator.compare(node.value, queue.heap[childIndex].value) <= 0) {
                    break;
                }
            } else if (((Comparable) node.value).compareTo(queue.heap[childIndex].value) <= 0) {
                break;
            }

            queue.heap[position] = queue.heap[childIndex];
            queue.heap[position].index = 1503009163 * position;
            position = childIndex;
        }

        queue.heap[position] = node;
        queue.heap[position].index = position * 1503009163;
    }

    public Object peekHead() {
        return -536275313 * this.size == 0 ? null : this.heap[0].value;
    }

    /**
     * Least element without removal, or null when the decoded size is zero.
     */
    public Object peekMin() {
        return -1545699787 * this.size == 0 ? null : this.heap[0].value;
    }

    /**
     * Same steps as poll without the exception wrapping: the last node fills the root and is
     * sifted down.
     */
    public Object pollMin() {
        if (-1545699787 * this.size == 0) {
            return null;
        } else {
            this.modCount += 1562912333;
            Object head = this.heap[0].value;
            this.index.remove(head);
            this.size -= -664574947;
            if (0 == -1545699787 * this.size) {
                this.heap[-1545699787 * this.size] = null;
            } else {
                this.heap[0] = this.heap[this.size * -1545699787];
                this.heap[0].index = 0;
                this.heap[-1545699787 * this.size] = null;
                this.siftDown(0, 1486313889);
            }

            return head;
        }
    }

    /**
     * Same steps as poll without the exception wrapping; returns null on an empty queue.
     */
    public Object pollHead() {
        if (-1545699787 * this.size == 0) {
            return null;
        } else {
            this.modCount += 1562912333;
            Object head = this.heap[0].value;
            this.index.remove(head);
            this.size -= -664574947;
            if (0 == -1545699787 * this.size) {
                this.heap[-1545699787 * this.size] = null;
            } else {
                this.heap[0] = this.heap[this.size * -1545699787];
                this.heap[0].index = 0;
                this.heap[-1545699787 * this.size] = null;
                this.siftDown(0, 1486313889);
            }

            return head;
        }
    }

    /**
     * Returns a copy of the elements sorted by the queue's ordering, not in the array's heap
     * order.
     */
    @Override
    public Object[] toArray() {
        try {
            // The inherited toArray gathers the elements through iterator() into a new array, so
            // sorting it leaves the heap untouched.
            Object[] elements = super.toArray();
            if (this.comparator != null) {
                // Arrays.sort on objects is stable, so elements that compare equal keep the order
                // the iterator gave them.
                Arrays.sort(elements, this.comparator);
            } else {
                Arrays.sort(elements);
            }

            return elements;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.toArray(" + ')');
        }
    }

    /**
     * Climbs the node at position toward the root past each greater parent, writing each moved
     * node's stored position with the same multiplier as siftUp.
     */
    void siftUpIndex(int position) {
        HeapNode node = this.heap[position];

        while (position > 0) {
            int parentIndex = position - 1 >>> 1;
            HeapNode parent = this.heap[parentIndex];
            if (this.comparator != null) {
                if (this.comparator.compare(node.value, parent.value) >= 0) {
                    break;
                }
            } else if (((Comparable) node.value).compareTo(parent.value) >= 0) {
                break;
            }

            this.heap[position] = parent;
            this.heap[position].index = position * 1503009163;
            position = parentIndex;
        }

        this.heap[position] = node;
        this.heap[position].index = position * 1503009163;
    }

    /**
     * Wrapped form of removeElement: the hole is filled by the last node, which is sifted down
     * and, if it didn't move, sifted up.
     */
    @Override
    public boolean remove(Object element) {
        try {
            HeapNode removed = (HeapNode) this.index.remove(element);
            if (removed == null) {
                return false;
            } else {
                this.modCount += 1562912333;
                this.size -= -664574947;
                if (removed.index * 659277347 == -1545699787 * this.size) {
                    this.heap[-1545699787 * this.size] = null;
                    return true;
                } else {
                    HeapNode last = this.heap[this.size * -1545699787];
                    this.heap[-1545699787 * this.size] = null;
                    this.heap[659277347 * removed.index] = last;
                    this.heap[659277347 * removed.index].index = removed.index * 1;
                    this.siftDown(659277347 * removed.index, 1486313889);
                    if (this.heap[659277347 * removed.index] == last) {
                        this.siftUp(removed.index * 659277347, -1424143300);
                    }

                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.remove(" + ')');
        }
    }

    /**
     * Same sorted copy as toArray, without the exception wrapping.
     */
    public Object[] toSortedArray() {
        Object[] elements = super.toArray();
        if (this.comparator != null) {
            Arrays.sort(elements, this.comparator);
        } else {
            Arrays.sort(elements);
        }

        return elements;
    }

    // Resolves the clicked menu entry, posts the click event and sends the packet that belongs to its opcode.
    public static final void dispatchMenuClick(int actionParam0, int actionParam1, int opcode, int identifier, int itemId, int worldViewId, String option, String target, int clickX, int clickY, int extra) {
        // Looks up the entry in the live menu that matches every given field; what follows depends
        // on whether one is found.
        MenuEntryImpl entry = client.findMenuEntry(client.menu, actionParam0, actionParam1, opcode, identifier, itemId, worldViewId, option, target);
        boolean matchesPending = false;
        // bodyCache holds a pending entry, and it matches only when all eight fields agree. Option
        // and target are compared by reference, so equal strings held in different objects don't
        // match.
        if (JsonContent.bodyCache != null) {
            matchesPending = JsonContent.bodyCache.getOffset() == opcode && JsonContent.bodyCache.getCount() == identifier && JsonContent.bodyCache.getTitle() == option && JsonContent.bodyCache.getLabel() == target && JsonContent.bodyCache.getHeight() == actionParam0 && JsonContent.bodyCache.getPriority() == actionParam1 && JsonContent.bodyCache.getWidth() == itemId && JsonContent.bodyCache.getDepth() == worldViewId;
        }

        // When the menu has no such entry but the pending one matches, it is written into the menu
        // so the click can proceed as if that entry had been listed.
        if (entry == null && matchesPending) {
            int slot;
            // While the decoded count is below 500 it gives the next free slot and is stored back
            // one higher; at 500 the entry overwrites slot 0 and the count stays.
            if (client.menu.count * -1121321945 < 500) {
                slot = client.menu.count * -1121321945;
                client.menu.count = (slot + 1) * -1295273065;
            } else {
                slot = 0;
            }

            client.menu.opcodes[slot] = opcode;
            client.menu.identifiers[slot] = identifier;
            client.menu.options[slot] = option;
            client.menu.targets[slot] = target;
            client.menu.param0s[slot] = actionParam0;
            client.menu.param1s[slot] = actionParam1;
            client.menu.itemIds[slot] = itemId;
            client.menu.worldViewIds[slot] = worldViewId;
            client.menu.forceLeftClick[slot] = false;
            client.menu.entryData[slot] = null;
            // An existing MenuEntryImpl for the slot is reused; one is created only when the slot
            // holds none.
            entry = client.menu.entries[slot];
            if (entry == null) {
                entry = client.menu.entries[slot] = new MenuEntryImpl(client.menu, slot);
            }

            // The pending entry's callback becomes the click handler that runs after the event is
            // posted.
            entry.onClickHandler = JsonContent.bodyCache.callback;
        }

        // With no entry, no event is posted, but the action code below still runs with the
        // caller's own values.
        if (entry == null) {
            // The warning is skipped when both click coordinates are -1.
            if (clickX != -1 || clickY != -1) {
                client.log.warn("Unable to find clicked menu op {} targ {} action {} id {} p0 {} p1 {} world {}", option, target, opcode, identifier, actionParam0, actionParam1, worldViewId);
            }

        } else {
            client.log.trace("Menu click op {} targ {} action {} id {} p0 {} p1 {} world {}", option, target, opcode, identifier, actionParam0, actionParam1, worldViewId);
            MenuOptionClicked clicked = new MenuOptionClicked(entry);
            // MenuOptionClicked is posted to the active client's callbacks before the handler
            // runs, so subscribers see the click first.
            ClientHolder.activeClient.getCallbacks().post(clicked);
            // A handler that throws is logged and doesn't stop the dispatch.
            if (entry.onClickHandler != null) {
                try {
                    entry.onClickHandler.accept(entry);
                } catch (Exception e) {
                    client.log.warn("exception in menu callback", e);
                }
            }

            // A consumed event stops here, after the handler has already run; no message is sent
            // and the click state isn't touched.
            if (clicked.isConsumed()) {
                return;
            }

            // p0, p1 and id are read back from the entry after posting, so values set on the entry
            // during posting reach the messages below; option, target, action and item keep the
            // caller's values.
            actionParam0 = entry.getParam0();
            actionParam1 = entry.getParam1();
            identifier = entry.getIdentifier();
        }

        // Locals copied from the parameters; everything below reads these copies.
        int mouseY = clickY;
        int mouseX = clickX;
        String targetName = target;
        String optionName = option;
        int world = worldViewId;
        int item = itemId;
        int id = identifier;
        int action = opcode;
        int p1 = actionParam1;
        int p0 = actionParam0;

        try {
            // A world view that can't be found ends the dispatch with nothing sent, no error, and
            // none of the closing resets.
            WorldViewImpl context = client.worldViews.find(world, 2056121272);
            if (context == null) {
                return;
            }

            // Decoded base coordinates of the world view. Several tile actions add them to p0 and
            // p1 before writing those into their messages.
            int originX = 1129685275 * context.baseX;
            int originY = context.baseY * -1011578259;
            NodeHashTable polygons = context.npcs;
            NodeHashTable clientStates = context.players;
            // Codes from 2000 up are folded back, so 2008 is handled exactly as 8; codes from 1000
            // to 1999, such as 1007, are kept as they are.
            if (action >= 2000) {
                action -= 2000;
            }

            boolean ctrlDown;
            // Action 25 takes its own branch and skips everything below, including the per-code
            // messages and the closing mode and pending-action resets; it sets clientMode to 0
            // itself.
            if (25 == action) {
                // The child is found by p1 and p0; if there is none, action 25 does nothing
                // further.
                Actor selected = LayerIds.renderTarget.getChild(p1, p0, -33616363);
                if (null != selected) {
                    MapLocation.clearPendingAction(1389720952);
                    // Falls back to MathUtil.fallbackName when the child yields no name.
                    String name = LayerIds.renderTarget.getNameOf(selected, (byte) -72);
                    if (name == null) {
                        name = MathUtil.fallbackName;
                    }

                    String label;
                    // The label is the plain text followed by a colour tag when usesPlainText is
                    // set, and otherwise the display name placed between two colour tags.
                    if (selected.usesPlainText) {
                        label = selected.plainText + ModelBounds.colorTag(16777215, 31046968);
                    } else {
                        label = ModelBounds.colorTag(65280, 31046968) + selected.displayName + ModelBounds.colorTag(16777215, 31046968);
                    }

                    // Stores the selection from p1, p0, a field extracted from the child's
                    // computed slot, the item, the name and the label.
                    SequenceDefinition.setClientState(p1, p0, BitReader.extractField(Helper.computeSlot(LayerIds.renderTarget, selected, -1887138225), 1731418016), item, name, label, (byte) 61);
                    client.clientMode = 0;
                }
            } else {
                // From here each code is tested with its own if, and no two blocks share a code,
                // so at most one block runs; the revision-gated helper calls between them run for
                // every code.
                if (action == 8) {
                    // NPC actions look the id up in the world view's npcs table; an id that isn't
                    // present sends nothing and leaves the click state as it was.
                    NpcActor polygon = (NpcActor) polygons.get(id);
                    if (polygon != null) {
                        // Records the click point, resets the marker and saves p0 and p1; most
                        // actions below repeat this bookkeeping before they send.
                        client.lastClickX = mouseX * -1455505917;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = p1 * -1588445337;
                        // The writes that follow lay out the message field by field, and the order
                        // and the write variant of each must match what the receiver reads, so
                        // reordering them changes the message.
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_8, client.packetWriter.cipher, (byte) 23);
                        Buffer.writeShortAlt(message.buffer, id, 1545108320);
                        Buffer.writeShortAlt(message.buffer, 1290431095 * client.selectedItemId, 1885256214);
                        message.buffer.writeIntMiddle(-1389002627 * LazySound.instanceCount, -432689375);
                        message.buffer.writeShortLE(-1574701121 * client.selectedItemSlot, -385482611);
                        BitPacketBuffer buffer = message.buffer;
                        // The flag is 1 when key 82 is held and 0 otherwise; each action below
                        // that sends such a flag reads the key the same way at send time.
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        buffer.writeByteAdd(ctrlDown ? 1 : 0, (byte) -17);
                        client.packetWriter.send(message, (byte) -120);
                    }
                }

                // Action 63 needs no table lookup and sends the key flag and id whenever it is the
                // chosen code.
                if (action == 63) {
                    client.lastClickX = -1455505917 * mouseX;
                    client.lastClickY = 215935915 * mouseY;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    client.lastActionParam0 = p0 * 535929121;
                    client.lastActionParam1 = -1588445337 * p1;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_63, client.packetWriter.cipher, (byte) -69);
                    BitPacketBuffer buffer = message.buffer;
                    if (client.keyboard.isKeyDown(82, -2123816514)) {
                        ctrlDown = true;
                    } else {
                        ctrlDown = false;
                    }

                    Buffer.writeByteAlt(buffer, ctrlDown ? 1 : 0, 1597168987);
                    message.buffer.writeShortAdd(id, (byte) -62);
                    client.packetWriter.send(message, (byte) -128);
                }

                // Revision 237 and later use InterfaceHandler for this step and older ones
                // SoundEmitter; either helper receives every action code that reaches this point,
                // not just one.
                if (VersionInfo.revision * -522197821 >= 237) {
                    InterfaceHandler.dispatchMenuAction(polygons, p0, p1, action, id, mouseX, mouseY, (byte) -1);
                } else {
                    SoundEmitter.dispatchOp(polygons, p0, p1, action, id, mouseX, mouseY, (byte) 1);
                }

                // The same revision split picks another sender, which also receives the world view
                // origin.
                if (VersionInfo.revision * -522197821 >= 237) {
                    ClanChannelDelta.sendPacket(p0, p1, action, id, mouseX, mouseY, originX, originY, (byte) 26);
                } else {
                    UiActionHandler.sendActionPacket(p0, p1, action, id, mouseX, mouseY, originX, originY, (byte) 68);
                }

                // Player actions look the id up in the players table; a missing player sends
                // nothing.
                if (action == 51) {
                    PlayerActor clientState = (PlayerActor) clientStates.get(id);
                    if (clientState != null) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_51, client.packetWriter.cipher, (byte) 25);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        buffer.writeByteAdd(ctrlDown ? 1 : 0, (byte) -117);
                        message.buffer.writeShortLE(id, -558442223);
                        client.packetWriter.send(message, (byte) -128);
                    }
                }

                // Action 7 writes the selected widget, entry count and counter values read from
                // other classes along with the id and the key flag.
                if (7 == action) {
                    NpcActor polygon = (NpcActor) polygons.get(id);
                    if (null != polygon) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_7, client.packetWriter.cipher, (byte) -116);
                        message.buffer.writeShort(-1900653235 * LocRenderable.selectedWidget, (byte) -71);
                        message.buffer.writeShortAdd(-1762975523 * ClanMemberAddUpdate.entryCount, (byte) 1);
                        message.buffer.writeShortLE(id, -1886699916);
                        message.buffer.writeIntLE(-535499359 * ModelCache.counter, 693412128);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        Buffer.writeByteAlt(buffer, ctrlDown ? 1 : 0, 1702460599);
                        client.packetWriter.send(message, (byte) -52);
                    }
                }

                // Like action 7, action 14 mixes the selected-widget and counter fields with the
                // id, but for a player and in a different order.
                if (14 == action) {
                    PlayerActor clientState = (PlayerActor) clientStates.get(id);
                    if (null != clientState) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_14, client.packetWriter.cipher, (byte) -20);
                        message.buffer.writeShort(-1900653235 * LocRenderable.selectedWidget, (byte) -60);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        Buffer.writeByteAlt(buffer, ctrlDown ? 1 : 0, 1369035031);
                        message.buffer.writeShortLE(-1762975523 * ClanMemberAddUpdate.entryCount, -1930935198);
                        Buffer.writeIntAlt(message.buffer, -535499359 * ModelCache.counter, 904424981);
                        message.buffer.writeShortLE(id, -239512008);
                        client.packetWriter.send(message, (byte) -71);
                    }
                }

                if (47 == action) {
                    PlayerActor clientState = (PlayerActor) clientStates.get(id);
                    if (clientState != null) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_47, client.packetWriter.cipher, (byte) -12);
                        message.buffer.writeShortAdd(id, (byte) -16);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        Buffer.writeByteInverted(buffer, ctrlDown ? 1 : 0, -1524396282);
                        client.packetWriter.send(message, (byte) -46);
                    }
                }

                // Actions 61 and 62 look the id up in the world view's worldEntities table instead
                // of the npc or player tables.
                if (61 == action) {
                    WorldEntity targetEntry = (WorldEntity) context.worldEntities.get(id);
                    if (null != targetEntry) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_61, client.packetWriter.cipher, (byte) 105);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        buffer.writeByteAdd(ctrlDown ? 1 : 0, (byte) -30);
                        Buffer.writeShortAlt(message.buffer, -1762975523 * ClanMemberAddUpdate.entryCount, 1475873951);
                        message.buffer.writeShortLE(-1900653235 * LocRenderable.selectedWidget, -1037632808);
                        message.buffer.writeShortLE(id, 522390450);
                        message.buffer.writeIntMiddle(-535499359 * ModelCache.counter, 925489552);
                        client.packetWriter.send(message, (byte) -43);
                    }
                }

                // Actions 63, 64, 65, 66 and 67 send the id and key flag without checking any
                // table.
                if (action == 67) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = mouseY * 215935915;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    client.lastActionParam0 = p0 * 535929121;
                    client.lastActionParam1 = -1588445337 * p1;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_67, client.packetWriter.cipher, (byte) -58);
                    BitPacketBuffer buffer = message.buffer;
                    if (client.keyboard.isKeyDown(82, -2123816514)) {
                        ctrlDown = true;
                    } else {
                        ctrlDown = false;
                    }

                    buffer.writeByteAdd(ctrlDown ? 1 : 0, (byte) -35);
                    message.buffer.writeShortLE(id, -1132340553);
                    client.packetWriter.send(message, (byte) -87);
                }

                // Action 60 sets a different marker state, stores id as the compass marker
                // direction and sets targetActive. It leaves lastActionParam0 and lastActionParam1
                // unchanged and writes id as a single byte.
                if (action == 60) {
                    client.lastClickX = -1455505917 * mouseX;
                    client.lastClickY = 215935915 * mouseY;
                    client.clickMarkerState = -2120752039;
                    client.clickMarkerCycle = 0;
                    client.compassMarkerDirection = id * 661165111;
                    client.targetActive = 753936714;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_60, client.packetWriter.cipher, (byte) -11);
                    Buffer.writeByteAlt(message.buffer, id, 1872839917);
                    client.packetWriter.send(message, (byte) -56);
                }

                if (action == 48) {
                    PlayerActor clientState = (PlayerActor) clientStates.get(id);
                    if (null != clientState) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_48, client.packetWriter.cipher, (byte) 66);
                        message.buffer.writeShortAdd(id, (byte) -78);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        buffer.writeByteNeg(ctrlDown ? 1 : 0, -532156156);
                        client.packetWriter.send(message, (byte) -11);
                    }
                }

                Actor component;
                boolean allowed;
                // Action 24 sends a button click for p1 only when the component exists and, if it
                // has requirements, runOpcode accepts it.
                if (action == 24) {
                    component = LayerIds.renderTarget.getEntry(p1, (byte) 22);
                    if (null != component) {
                        allowed = true;
                        // With no requirements the click is allowed outright.
                        if (10498641 * component.requirementCount > 0) {
                            allowed = ResourceGroup.runOpcode(component, -69428754);
                        }

                        if (allowed) {
                            MessageData message = MessageFactory.createBuffer(MessageType.BUTTON_CLICK, client.packetWriter.cipher, (byte) 3);
                            message.buffer.writeInt(p1, 369176363);
                            client.packetWriter.send(message, (byte) -39);
                        }
                    }
                }

                // Action 58 first fires the component's op script, when it has one, with id as the
                // op and the target name, then sends its own message whether or not a script ran.
                if (action == 58) {
                    component = LayerIds.renderTarget.getChild(p1, p0, -1941465741);
                    if (component != null) {
                        if (null != component.opHandler) {
                            AssetLoader.applyBufferLimits(ScriptEventBuilderImpl.withTarget(ScriptEventBuilderImpl.create(component, 463046288)
                                    .withArgs(component.opHandler, 134218240).withOp(id, (byte) -1), targetName,
                                    2080965705).build(1307370522), -2081880663);
                        }

                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_58, client.packetWriter.cipher, (byte) -15);
                        message.buffer.writeShort(-1574701121 * client.selectedItemSlot, (byte) -54);
                        message.buffer.writeShort(item, (byte) 3);
                        message.buffer.writeInt(p1, 369176363);
                        message.buffer.writeShort(p0, (byte) 11);
                        message.buffer.writeShort(client.selectedItemId * 1290431095, (byte) 24);
                        message.buffer.writeIntLE(-1389002627 * LazySound.instanceCount, -4387282);
                        client.packetWriter.send(message, (byte) -5);
                    }
                }

                // Action 15 combines the selected item id and slot and the counter value with the
                // player's id.
                if (15 == action) {
                    PlayerActor clientState = (PlayerActor) clientStates.get(id);
                    if (clientState != null) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_15, client.packetWriter.cipher, (byte) 8);
                        message.buffer.writeShortAdd(1290431095 * client.selectedItemId, (byte) -67);
                        message.buffer.writeShortLE(client.selectedItemSlot * -1574701121, 162937811);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        buffer.writeByteNeg(ctrlDown ? 1 : 0, 1004442966);
                        Buffer.writeIntAlt(message.buffer, LazySound.instanceCount * -1389002627, 91635554);
                        message.buffer.writeShort(id, (byte) -54);
                        client.packetWriter.send(message, (byte) -100);
                    }
                }

                // Action 29 sends the button click before touching any setting, so the message
                // goes out even when the button has no matching condition.
                if (29 == action) {
                    MessageData message = MessageFactory.createBuffer(MessageType.BUTTON_CLICK, client.packetWriter.cipher, (byte) -5);
                    message.buffer.writeInt(p1, 369176363);
                    client.packetWriter.send(message, (byte) -26);
                    Actor button = LayerIds.renderTarget.getEntry(p1, (byte) -50);
                    // Only a first condition of type 5 is applied, and its second value names the
                    // setting slot in packedBitsB.
                    if (null != button && button.conditions != null && 5 == button.conditions[0][0]) {
                        int setting = button.conditions[0][1];
                        // The setting takes the first condition value, and listeners are told only
                        // when the value actually changes.
                        if (MenuBitHelper.packedBitsB[setting] != button.conditionValues[0]) {
                            MenuBitHelper.packedBitsB[setting] = button.conditionValues[0];
                            client.notifySettingChanged(setting);
                            ZoneUpdateType.onSettingChanged(setting, (byte) 86);
                        }
                    }
                }

                // Action 30 runs only when isIdleFlag is true; it sends the interface action
                // before making the child current.
                if (30 == action && LayerIds.renderTarget.isIdleFlag((byte) -7)) {
                    ItemSlotUpdater.sendInterfaceAction(p1, p0, (byte) 85);
                    LayerIds.renderTarget.setCurrent(LayerIds.renderTarget.getChild(p1, p0, 1754956787), 1500915934);
                }

                if (action == 26) {
                    RouteSearchBuffer.flushPendingUpdates((byte) 0);
                }

                // Action 23 goes through SlotIndex.select when deferredSelect is set and otherwise
                // activates the view directly.
                if (action == 23) {
                    if (client.deferredSelect) {
                        SlotIndex.select(context.view);
                    } else {
                        context.view.setActive(true);
                    }
                }

                if (action == 44) {
                    PlayerActor clientState = (PlayerActor) clientStates.get(id);
                    if (clientState != null) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = p0 * 535929121;
                        client.lastActionParam1 = p1 * -1588445337;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_44, client.packetWriter.cipher, (byte) 89);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        buffer.writeByteAdd(ctrlDown ? 1 : 0, (byte) -16);
                        message.buffer.writeShortLE(id, 499124101);
                        client.packetWriter.send(message, (byte) -62);
                    }
                }

                if (action == 64) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = 215935915 * mouseY;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    client.lastActionParam0 = p0 * 535929121;
                    client.lastActionParam1 = -1588445337 * p1;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_64, client.packetWriter.cipher, (byte) -28);
                    // Action 64 writes the key flag inline, before the id.
                    message.buffer.writeByteNeg(client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0, 245383235);
                    message.buffer.writeShort(id, (byte) -62);
                    client.packetWriter.send(message, (byte) -87);
                }

                // A third revision-gated sender also runs for every code that reaches it, with the
                // world view origin.
                if (VersionInfo.revision * -522197821 >= 237) {
                    SlotTable.sendSceneAction(p0, p1, action, id, mouseX, mouseY, originX, originY, -227520079);
                } else {
                    MillisFrameTimer.sendOpcode(p0, p1, action, id, mouseX, mouseY, originX, originY, -1431463661);
                }

                if (66 == action) {
                    client.lastClickX = -1455505917 * mouseX;
                    client.lastClickY = 215935915 * mouseY;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    client.lastActionParam0 = 535929121 * p0;
                    client.lastActionParam1 = -1588445337 * p1;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_66, client.packetWriter.cipher, (byte) 53);
                    message.buffer.writeShortLE(id, 1762243900);
                    Buffer.writeByteInverted(message.buffer, client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0, -2113149622);
                    client.packetWriter.send(message, (byte) -102);
                }

                if (action == 49) {
                    PlayerActor clientState = (PlayerActor) clientStates.get(id);
                    if (clientState != null) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_49, client.packetWriter.cipher, (byte) -6);
                        message.buffer.writeShortLE(id, -1497080549);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        buffer.writeByteAdd(ctrlDown ? 1 : 0, (byte) -41);
                        client.packetWriter.send(message, (byte) -113);
                    }
                }

                if (action == 46) {
                    PlayerActor clientState = (PlayerActor) clientStates.get(id);
                    if (null != clientState) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_46, client.packetWriter.cipher, (byte) -46);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        Buffer.writeByteAlt(buffer, ctrlDown ? 1 : 0, 1802110980);
                        message.buffer.writeShortLE(id, -559543872);
                        client.packetWriter.send(message, (byte) -10);
                    }
                }

                // Actions 57 and 1007 send an interaction only when the child at p1, p0 exists.
                if (action == 57 || 1007 == action) {
                    if (null != LayerIds.renderTarget.getChild(p1, p0, 1187924287)) {
                        ContentType.sendInteraction(id, p1, p0, item, targetName, 1476703188);
                    }
                }

                // Action 17 writes shifted coordinates alongside the selected item's slot and id;
                // with an origin of 3200, 3200 and p0 5, p1 7, the values written are 3205 and
                // 3207.
                if (action == 17) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = mouseY * 215935915;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    client.lastActionParam0 = p0 * 535929121;
                    client.lastActionParam1 = -1588445337 * p1;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_17, client.packetWriter.cipher, (byte) -62);
                    Buffer.writeShortAlt(message.buffer, -1574701121 * client.selectedItemSlot, 928859642);
                    Buffer.writeShortAlt(message.buffer, id, 957587475);
                    Buffer.writeShortAlt(message.buffer, originY + p1, 1106217644);
                    Buffer.writeIntAlt(message.buffer, -1389002627 * LazySound.instanceCount, -177420414);
                    message.buffer.writeShort(p0 + originX, (byte) -7);
                    Buffer.writeShortAlt(message.buffer, 1290431095 * client.selectedItemId, 1895110033);
                    BitPacketBuffer buffer = message.buffer;
                    if (client.keyboard.isKeyDown(82, -2123816514)) {
                        ctrlDown = true;
                    } else {
                        ctrlDown = false;
                    }

                    buffer.writeByteAdd(ctrlDown ? 1 : 0, (byte) -72);
                    client.packetWriter.send(message, (byte) -23);
                }

                // Action 1004 records the click point but not p0 or p1, and writes the shifted
                // coordinates with id.
                if (1004 == action) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = 215935915 * mouseY;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_1004, client.packetWriter.cipher, (byte) 25);
                    message.buffer.writeShort(originY + p1, (byte) -88);
                    message.buffer.writeShort(id, (byte) 51);
                    message.buffer.writeShortLE(originX + p0, -946142289);
                    client.packetWriter.send(message, (byte) -83);
                }

                if (action == 45) {
                    PlayerActor clientState = (PlayerActor) clientStates.get(id);
                    if (null != clientState) {
                        client.lastClickX = mouseX * -1455505917;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_45, client.packetWriter.cipher, (byte) 26);
                        Buffer.writeByteAlt(message.buffer, client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0, 1418197581);
                        Buffer.writeShortAlt(message.buffer, id, 1366257141);
                        client.packetWriter.send(message, (byte) -88);
                    }
                }

                if (65 == action) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = mouseY * 215935915;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    client.lastActionParam0 = p0 * 535929121;
                    client.lastActionParam1 = -1588445337 * p1;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_65, client.packetWriter.cipher, (byte) 40);
                    message.buffer.writeShortAdd(id, (byte) 79);
                    BitPacketBuffer buffer = message.buffer;
                    if (client.keyboard.isKeyDown(82, -2123816514)) {
                        ctrlDown = true;
                    } else {
                        ctrlDown = false;
                    }

                    Buffer.writeByteInverted(buffer, ctrlDown ? 1 : 0, -388730867);
                    client.packetWriter.send(message, (byte) -80);
                }

                if (62 == action) {
                    WorldEntity targetEntry = (WorldEntity) context.worldEntities.get(id);
                    if (null != targetEntry) {
                        client.lastClickX = -1455505917 * mouseX;
                        client.lastClickY = 215935915 * mouseY;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = 535929121 * p0;
                        client.lastActionParam1 = -1588445337 * p1;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_62, client.packetWriter.cipher, (byte) -74);
                        message.buffer.writeShortLE(id, 1499457790);
                        Buffer.writeShortAlt(message.buffer, 1290431095 * client.selectedItemId, 794547958);
                        message.buffer.writeShortLE(client.selectedItemSlot * -1574701121, 487732459);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        buffer.writeByteNeg(ctrlDown ? 1 : 0, -458576018);
                        message.buffer.writeIntMiddle(LazySound.instanceCount * -1389002627, 94377474);
                        client.packetWriter.send(message, (byte) -64);
                    }
                }

                if (action == 2) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = mouseY * 215935915;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    client.lastActionParam0 = p0 * 535929121;
                    client.lastActionParam1 = -1588445337 * p1;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_2, client.packetWriter.cipher, (byte) 29);
                    message.buffer.writeShortAdd(id, (byte) -37);
                    Buffer.writeByteAlt(message.buffer, client.keyboard.isKeyDown(82, -2123816514) ? 1 : 0, 1709184651);
                    Buffer.writeShortAlt(message.buffer, originY + p1, 1189862409);
                    Buffer.writeShortAlt(message.buffer, -1574701121 * client.selectedItemSlot, 1541486367);
                    Buffer.writeShortAlt(message.buffer, 1290431095 * client.selectedItemId, 751866267);
                    message.buffer.writeIntLE(-1389002627 * LazySound.instanceCount, 151251079);
                    message.buffer.writeShort(p0 + originX, (byte) -19);
                    client.packetWriter.send(message, (byte) -124);
                }

                // Action 28 also sends the click first, then flips the setting and notifies
                // listeners with no check for change, so a stored 0 becomes 1 and a 1 becomes 0.
                if (28 == action) {
                    MessageData message = MessageFactory.createBuffer(MessageType.BUTTON_CLICK, client.packetWriter.cipher, (byte) 106);
                    message.buffer.writeInt(p1, 369176363);
                    client.packetWriter.send(message, (byte) -14);
                    Actor button = LayerIds.renderTarget.getEntry(p1, (byte) 10);
                    if (null != button && button.conditions != null && 5 == button.conditions[0][0]) {
                        int setting = button.conditions[0][1];
                        MenuBitHelper.packedBitsB[setting] = 1 - MenuBitHelper.packedBitsB[setting];
                        client.notifySettingChanged(setting);
                        ZoneUpdateType.onSettingChanged(setting, (byte) 121);
                    }
                }

                // Actions 1013 and 1002 send id alone and keep the previous action parameters.
                if (1013 == action) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = mouseY * 215935915;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_1013, client.packetWriter.cipher, (byte) -71);
                    message.buffer.writeShort(id, (byte) 6);
                    client.packetWriter.send(message, (byte) -17);
                }

                PlayerActor state;
                if (action == 50) {
                    state = (PlayerActor) clientStates.get(id);
                    if (state != null) {
                        client.lastClickX = mouseX * -1455505917;
                        client.lastClickY = mouseY * 215935915;
                        client.clickMarkerState = 53463218;
                        client.clickMarkerCycle = 0;
                        client.lastActionParam0 = p0 * 535929121;
                        client.lastActionParam1 = p1 * -1588445337;
                        MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_50, client.packetWriter.cipher, (byte) 11);
                        BitPacketBuffer buffer = message.buffer;
                        if (client.keyboard.isKeyDown(82, -2123816514)) {
                            ctrlDown = true;
                        } else {
                            ctrlDown = false;
                        }

                        Buffer.writeByteInverted(buffer, ctrlDown ? 1 : 0, -115447087);
                        message.buffer.writeShortAdd(id, (byte) -9);
                        client.packetWriter.send(message, (byte) -62);
                    }
                }

                // Action 1003 records the click point before the lookup, so the click state
                // changes even when the NPC is gone.
                if (action == 1003) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = mouseY * 215935915;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    NpcActor polygon = (NpcActor) polygons.get(id);
                    if (null != polygon) {
                        NpcDefinition definition = polygon.config;
                        // An NPC whose definition has configs is resolved to its transformed
                        // definition first; that result can be null, in which case nothing is
                        // sent.
                        if (null != definition.configs) {
                            definition = definition.getTransformed(1798571806);
                        }

                        if (definition != null) {
                            MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_1003, client.packetWriter.cipher, (byte) -25);
                            // The decoded definition id is what gets sent, not the table key id.
                            message.buffer.writeShortLE(definition.id * -1855788329, -1229745170);
                            client.packetWriter.send(message, (byte) -38);
                        }
                    }
                }

                if (1002 == action) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = mouseY * 215935915;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_1002, client.packetWriter.cipher, (byte) 39);
                    message.buffer.writeShort(id, (byte) 48);
                    client.packetWriter.send(message, (byte) -61);
                }

                // Action 1 adds the world view origin to p0 and p1, like actions 2, 16 and 17, and
                // also sends the selected widget and counter values.
                if (action == 1) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = mouseY * 215935915;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    client.lastActionParam0 = p0 * 535929121;
                    client.lastActionParam1 = p1 * -1588445337;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_1, client.packetWriter.cipher, (byte) -34);
                    Buffer.writeShortAlt(message.buffer, id, 818545813);
                    message.buffer.writeShort(-1900653235 * LocRenderable.selectedWidget, (byte) -21);
                    message.buffer.writeShortAdd(originY + p1, (byte) 43);
                    message.buffer.writeShortLE(p0 + originX, -943701512);
                    BitPacketBuffer buffer = message.buffer;
                    if (client.keyboard.isKeyDown(82, -2123816514)) {
                        ctrlDown = true;
                    } else {
                        ctrlDown = false;
                    }

                    Buffer.writeByteAlt(buffer, ctrlDown ? 1 : 0, 1192600886);
                    Buffer.writeShortAlt(message.buffer, -1762975523 * ClanMemberAddUpdate.entryCount, 1280665346);
                    message.buffer.writeIntLE(-535499359 * ModelCache.counter, 2118704457);
                    client.packetWriter.send(message, (byte) -72);
                }

                // Codes 1008 through 1012 pass the action, the id, and p0 and p1 wrapped as
                // PlaneTile values to the world map; no message is built here.
                if (1008 == action || 1009 == action || 1010 == action || 1011 == action || 1012 == action) {
                    WorldMap.processTileAction(GroupLoadCounter.tokenCache, action, id, new PlaneTile(p0), new PlaneTile(p1), (byte) -5);
                }

                if (16 == action) {
                    client.lastClickX = mouseX * -1455505917;
                    client.lastClickY = mouseY * 215935915;
                    client.clickMarkerState = 53463218;
                    client.clickMarkerCycle = 0;
                    client.lastActionParam0 = p0 * 535929121;
                    client.lastActionParam1 = p1 * -1588445337;
                    MessageData message = MessageFactory.createBuffer(MessageType.MENU_ACTION_16, client.packetWriter.cipher, (byte) -64);
                    BitPacketBuffer buffer = message.buffer;
                    if (client.keyboard.isKeyDown(82, -2123816514)) {
                        ctrlDown = true;
                    } else {
                        ctrlDown = false;
                    }

                    Buffer.writeByteInverted(buffer, ctrlDown ? 1 : 0, -1464378617);
                    Buffer.writeShortAlt(message.buffer, -1762975523 * ClanMemberAddUpdate.entryCount, 336185315);
                    Buffer.writeShortAlt(message.buffer, id, 776513592);
                    message.buffer.writeShortLE(p1 + originY, 913963375);
                    Buffer.writeShortAlt(message.buffer, originX + p0, 1766743423);
                    message.buffer.writeInt(-535499359 * ModelCache.counter, 369176363);
                    Buffer.writeShortAlt(message.buffer, -1900653235 * LocRenderable.selectedWidget, 1612457451);
                    client.packetWriter.send(message, (byte) -50);
                }

                // After any action other than 25, a nonzero client mode is reset to 0.
                if (client.clientMode * 43335567 != 0) {
                    client.clientMode = 0;
                }

                // When resetAfterClick is set, the pending action is cleared for every code that
                // reaches this point.
                if (client.resetAfterClick) {
                    MapLocation.clearPendingAction(-449778005);
                }

            }
        } catch (RuntimeException e) {
            // Any RuntimeException from the dispatch is rethrown wrapped with a tag naming this
            // method.
            throw ErrorWrapper.wrapException(e, "ox.ek(" + ')');
        }
    }

    /**
     * Sorts values[low..high] inclusive in ascending order with quicksort, applying every swap to
     * keys too so each key stays paired with its value; both arrays must cover the range. When low
     * >= high the call does nothing.
     */
    public static void sortParallel(int[] values, int[] keys, int low, int high, int guard) {
        try {
            if (low < high) {
                // The middle slot holds the pivot; it is swapped to high so the partition can scan
                // low..high-1, and it is put back afterwards.
                int mid = (high + low) / 2;
                int store = low;
                int pivot = values[mid];
                values[mid] = values[high];
                values[high] = pivot;
                int pivotKey = keys[mid];
                keys[mid] = keys[high];
                keys[high] = pivotKey;
                // For a pivot of Integer.MAX_VALUE the addend is 0, because pivot + 1 would wrap
                // to Integer.MIN_VALUE and no value would count as smaller.
                int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

                for (int j = low; j < high; ++j) {
                    // The guard checks end the call or throw only at or below 16002471; both
                    // recursive calls pass larger values.
                    if (guard <= 16002471) return;

                    // Values equal to the pivot are split by the parity of j: at odd j the test is
                    // value < pivot + 1, and at even j it is value < pivot. With pivot 5, a 5 at j
                    // = 3 goes left and a 5 at j = 4 stays right, so runs of equal values don't
                    // all land on one side.
                    if (values[j] < (j & tieBreak) + pivot) {
                        if (guard <= 16002471) throw new IllegalStateException();

                        int value = values[j];
                        values[j] = values[store];
                        values[store] = value;
                        int key = keys[j];
                        keys[j] = keys[store];
                        // store is the next slot for a smaller value; it advances only after both
                        // arrays have been swapped.
                        keys[store++] = key;
                    }
                }

                // The pivot and its key return to slot store, which splits the range into a
                // smaller side and a larger side that are sorted separately.
                values[high] = values[store];
                values[store] = pivot;
                keys[high] = keys[store];
                keys[store] = pivotKey;
                // The pivot slot is left out of both calls, so each call works on a strictly
                // smaller range and the recursion ends.
                sortParallel(values, keys, low, store - 1, 682848253);
                sortParallel(values, keys, 1 + store, high, 136462174);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ox.ap(" + ')');
        }
    }

    public Object peekValue() {
        return -536275313 * this.modCount == 0 ? null : this.heap[0].value;
    }
}
