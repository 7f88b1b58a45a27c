package unnamed;

import net.runelite.api.Node;

/**
 * A list node. A null previous marks it as unlinked, so a second unlink does nothing.
 */
public class Node2 implements Node {
    public Node2 previous;
    public Node2 next;
    public long hash;

    public Node2() {
    }

    @Override
    public Node2 getNext() {
        return next;
    }

    /**
     * When linked, next is dereferenced without a check and must be non-null. Both links are
     * cleared afterwards.
     */
    public void unlink() {
        if (previous == null) return;
        previous.next = next;
        next.previous = previous;
        next = null;
        previous = null;
    }

    /**
     * The hook runs first, even when the node is already unlinked.
     */
    public void remove() {
        notifyUnlink();
        if (previous == null) return;
        previous.next = next;
        next.previous = previous;
        next = null;
        previous = null;
    }

    public boolean isLinked() {
        return previous != null;
    }

    @Override
    public Node2 getPrevious() {
        return previous;
    }

    @Override
    public long getHash() {
        return hash;
    }

    public boolean isLinkedAgain() {
        return previous != null;
    }

    public void unlinkAgain() {
        if (previous == null) return;
        previous.next = next;
        next.previous = previous;
        next = null;
        previous = null;
    }

    public void removeSelf() {
        remove();
    }

    public void notifyUnlink() {
        onUnlink();
    }

    /**
     * Empty hook; an override runs on every remove call.
     */
    public void onUnlink() {
    }

    public void unlinkThird() {
        if (previous == null) return;
        previous.next = next;
        next.previous = previous;
        next = null;
        previous = null;
    }
}
