/*
 * Holds DualNode objects in a circular doubly linked ring using their next2 and previous2 links,
 * around a sentinel that marks both ends. The tail-append methods link a node just before the
 * sentinel, detaching it first if previous2 is set, so walking next2 from the sentinel visits
 * nodes in append order. pollLast and pollFirstStatic unlink the tail or head node. The select and
 * cursor methods walk the ring without removing anything, keeping the next node to visit in
 * cursor.
 */
package unnamed;

import java.util.Iterator;

public class NodeRing implements  Iterable{
    /**
     * Holds no entry; the constructor links it to itself, which is how an empty ring is recognised
     * throughout.
     */
    public DualNode sentinel = new DualNode();
    /**
     * Node the next cursor step returns; null after a walk hits the sentinel.
     */
    DualNode cursor;
    public DualNode advanceHead() {
        return advanceCursorStatic(this, null);
    }
    public void addTail(DualNode link) {
        appendLink(link);
    }

    public NodeRing() {
        this.sentinel.next2 = this.sentinel;
        this.sentinel.previous2 = this.sentinel;
    }

    /**
     * Unlinks and returns the tail, the last node appended at the tail; null when the ring is
     * empty.
     */
    public DualNode pollLast() {
        DualNode node = this.sentinel.previous2;
        if (node == this.sentinel) {
            return null;
        } else {
            DualNode.unlink(node);
            return node;
        }
    }

    public static DualNode pollFirstStatic(NodeRing ring) {
        if (ring == null) {
            ring.pollLast();
        }

        // Takes the head instead: for a ring A, B, C this unlinks and returns A.
        DualNode node = ring.sentinel.next2;
        if (node == ring.sentinel) {
            return null;
        } else {
            DualNode.unlink(node);
            return node;
        }
    }

    public static void linkAtTail(NodeRing ring, DualNode node) {
        if (ring == null) {
            ring.selectNode(node);
        }

        if (node.previous2 != null) {
            DualNode.unlink(node);
        }

        // For ring A, B the node lands between B and the sentinel, giving A, B, node.
        node.previous2 = ring.sentinel.previous2;
        node.next2 = ring.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public void clearNodes() {
        // Each pass unlinks the current head, so the loop ends once the sentinel points at itself;
        // clearAll, clearLinks and drainNodes work the same way.
        while (this.sentinel.next2 != this.sentinel) {
            DualNode.unlink(this.sentinel.next2);
        }

    }

    public static void linkBefore(DualNode node, DualNode anchor) {
        if (node.previous2 != null) {
            DualNode.unlink(node);
        }

        // Places node directly before anchor. For example, with A followed by anchor B, the
        // result is A, node, B.
        node.previous2 = anchor.previous2;
        node.next2 = anchor;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public static void linkAfter(DualNode node, DualNode anchor) {
        if (node.previous2 != null) {
            DualNode.unlink(node);
        }

        // With anchor A followed by B the result is A, node, B; passing the sentinel as anchor
        // puts node at the head.
        node.previous2 = anchor;
        node.next2 = anchor.next2;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    /**
     * Starts a forward walk at start, or at the head when start is null, returning that node and
     * leaving the cursor on its next2 neighbour; a sentinel start returns null.
     */
    DualNode selectNode(DualNode start) {
        DualNode node;
        if (start == null) {
            node = this.sentinel.next2;
        } else {
            node = start;
        }

        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next2;
            return node;
        }
    }

    /**
     * For ring A, B after selectNode(null) returned A, this returns B, then null with the cursor
     * cleared; nodes stay linked throughout.
     */
    public DualNode nextCursor() {
        DualNode node = this.cursor;
        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next2;
            return node;
        }
    }

    /**
     * Static twin of selectNode; advanceHead and advanceNext call it with a null start to begin at
     * the head.
     */
    public static DualNode advanceCursorStatic(NodeRing ring, DualNode start) {
        if (ring == null) {
            return ring.selectPrevious(start);
        }

        DualNode node;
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
            DualNode.unlink(this.sentinel.next2);
        }

    }

    /**
     * Same start rule as selectNode, but the cursor is left on the node's previous2 neighbour
     * instead of next2.
     */
    DualNode selectPrevious(DualNode start) {
        DualNode node;
        if (start == null) {
            node = this.sentinel.next2;
        } else {
            node = start;
        }

        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.previous2;
            return node;
        }
    }

    public static void appendNodeStatic(NodeRing ring, DualNode node) {
        if (ring == null) {
            ring.iterator();
        }

        if (node.previous2 != null) {
            DualNode.unlink(node);
        }

        node.previous2 = ring.sentinel.previous2;
        node.next2 = ring.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public void appendLink(DualNode node) {
        if (node.previous2 != null) {
            DualNode.unlink(node);
        }

        node.previous2 = this.sentinel.previous2;
        node.next2 = this.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    /** Links node at the tail of the ring: the same as appendLink. */
    public void push(DualNode node) {
        this.appendLink(node);
    }

    /**
     * Same forward step as nextCursor.
     */
    public DualNode takeCursor() {
        DualNode node = this.cursor;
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
            DualNode.unlink(this.sentinel.next2);
        }

    }

    public void drainNodes() {
        while (this.sentinel.next2 != this.sentinel) {
            DualNode.unlink(this.sentinel.next2);
        }

    }

    public DualNode advanceNext() {
        return advanceCursorStatic(this, null);
    }

    public void appendTailNode(DualNode node) {
        if (node.previous2 != null) {
            DualNode.unlink(node);
        }

        node.previous2 = this.sentinel.previous2;
        node.next2 = this.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }
}
