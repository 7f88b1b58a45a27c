package unnamed;

import java.util.Iterator;

/**
 * Circular list on next2/previous2 links around a sentinel. Unlike NodeDeque, pollLast and
 * pollFirstStatic unlink the node they return.
 */
public class NodeRing implements  Iterable{
    public CacheUtil3 sentinel = new CacheUtil3();
    CacheUtil3 cursor;
    public CacheUtil3 advanceHead() {
        return advanceCursorStatic(this, null);
    }
    public void addTail(CacheUtil3 link) {
        appendLink(link);
    }

    public NodeRing() {
        this.sentinel.next2 = this.sentinel;
        this.sentinel.previous2 = this.sentinel;
    }

    public CacheUtil3 pollLast() {
        // Removes from the tail end (sentinel.previous2). On an empty ring it returns null and
        // leaves the ring unchanged.
        CacheUtil3 node = this.sentinel.previous2;
        if (node == this.sentinel) {
            return null;
        } else {
            CacheUtil3.unlink(node);
            return node;
        }
    }

    public static CacheUtil3 pollFirstStatic(NodeRing ring) {
        if (ring == null) {
            ring.pollLast();
        }

        // Removes from the head end (sentinel.next2).
        CacheUtil3 node = ring.sentinel.next2;
        if (node == ring.sentinel) {
            return null;
        } else {
            CacheUtil3.unlink(node);
            return node;
        }
    }

    public static void linkAtTail(NodeRing ring, CacheUtil3 node) {
        if (ring == null) {
            ring.selectNode(node);
        }

        // A non-null previous2 marks membership in some ring, so the node is detached before it is
        // re-linked.
        if (node.previous2 != null) {
            CacheUtil3.unlink(node);
        }

        // Links just before the sentinel, which is the tail. This is the same placement as
        // appendLink.
        node.previous2 = ring.sentinel.previous2;
        node.next2 = ring.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public void clearNodes() {
        // Always unlinks the current head. The loop ends only once the sentinel links to itself
        // again.
        while (this.sentinel.next2 != this.sentinel) {
            CacheUtil3.unlink(this.sentinel.next2);
        }

    }

    public static void linkBefore(CacheUtil3 node, CacheUtil3 anchor) {
        if (node.previous2 != null) {
            CacheUtil3.unlink(node);
        }

        // Places node directly after anchor, the same as linkAfter. For example, with anchor A
        // followed by B, the result is A, node, B.
        node.previous2 = anchor;
        node.next2 = anchor.next2;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public static void linkAfter(CacheUtil3 node, CacheUtil3 anchor) {
        if (node.previous2 != null) {
            CacheUtil3.unlink(node);
        }

        node.previous2 = anchor;
        node.next2 = anchor.next2;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    CacheUtil3 selectNode(CacheUtil3 start) {
        CacheUtil3 node;
        if (start == null) {
            // A null start begins at the head of the ring.
            node = this.sentinel.next2;
        } else {
            node = start;
        }

        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            // Sets the cursor to walk forward along next2. nextCursor and takeCursor then continue
            // that walk.
            this.cursor = node.next2;
            return node;
        }
    }

    public CacheUtil3 nextCursor() {
        CacheUtil3 node = this.cursor;
        // The walk ends at the sentinel and clears the cursor, so a new walk needs selectNode or
        // advanceCursorStatic.
        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next2;
            return node;
        }
    }

    public static CacheUtil3 advanceCursorStatic(NodeRing ring, CacheUtil3 start) {
        if (ring == null) {
            return ring.selectPrevious(start);
        }

        CacheUtil3 node;
        if (start == null) {
            node = ring.sentinel.next2;
        } else {
            node = start;
        }

        if (node == ring.sentinel) {
            ring.cursor = null;
            return null;
        } else {
            ring.cursor = node.next2;
            return node;
        }
    }

    public void clearAll() {
        while (this.sentinel.next2 != this.sentinel) {
            CacheUtil3.unlink(this.sentinel.next2);
        }

    }

    CacheUtil3 selectPrevious(CacheUtil3 start) {
        CacheUtil3 node;
        if (start == null) {
            node = this.sentinel.next2;
        } else {
            node = start;
        }

        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            // Unlike selectNode, this sets the cursor to the node's previous2, so the walk runs
            // backward.
            this.cursor = node.previous2;
            return node;
        }
    }

    public static void appendNodeStatic(NodeRing ring, CacheUtil3 node) {
        if (ring == null) {
            ring.iterator();
        }

        if (node.previous2 != null) {
            CacheUtil3.unlink(node);
        }

        node.previous2 = ring.sentinel.previous2;
        node.next2 = ring.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public void appendLink(CacheUtil3 node) {
        if (node.previous2 != null) {
            CacheUtil3.unlink(node);
        }

        node.previous2 = this.sentinel.previous2;
        node.next2 = this.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    /** Links node at the tail of the ring: the same as appendLink. */
    public void push(CacheUtil3 node) {
        this.appendLink(node);
    }

    public CacheUtil3 takeCursor() {
        CacheUtil3 node = this.cursor;
        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next2;
            return node;
        }
    }

    public static Iterator iteratorOf(NodeRing ring) {
        if (ring == null) {
            ring.newIterator();
        }

        return new ChainIterator(ring);
    }

    @Override
    public Iterator iterator() {
        return new ChainIterator(this);
    }

    public Iterator newIterator() {
        return new ChainIterator(this);
    }

    public void clearLinks() {
        while (this.sentinel.next2 != this.sentinel) {
            CacheUtil3.unlink(this.sentinel.next2);
        }

    }

    public void drainNodes() {
        while (this.sentinel.next2 != this.sentinel) {
            CacheUtil3.unlink(this.sentinel.next2);
        }

    }

    public CacheUtil3 advanceNext() {
        return advanceCursorStatic(this, null);
    }

    public void appendTailNode(CacheUtil3 node) {
        if (node.previous2 != null) {
            CacheUtil3.unlink(node);
        }

        node.previous2 = this.sentinel.previous2;
        node.next2 = this.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }
}
