package unnamed;

import net.runelite.api.Node;

/**
 * A list node. A null previous marks it as unlinked, so a second unlink does nothing.
 */
public class BaseCodec implements Node {
    public BaseCodec previous;
    public BaseCodec next;
    public long key;

    public BaseCodec() {
    }

    @Override
    public BaseCodec getNext() {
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
    public BaseCodec getPrevious() {
        return previous;
    }

    @Override
    public long getHash() {
        return key;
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

    /**
     * Unlinks the node, as unlink. Subclasses kept in a second list (DualNode) take it out of
     * that one instead.
     */
    public void detach() {
        unlink();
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

    /**
     * Unlinks the node, running the unlink hook (same as remove). NodeLinkedList.pollCursor calls it on
     * the node it takes.
     */
    public void getDank() {
        remove();
    }
}
