/*
 * Walks a NodeRing from the node after its sentinel along next2 links until it meets the sentinel
 * again, and can unlink the node it last handed out through DualNode.removeFromRing. cursor holds
 * the node to return next, and lastReturned holds the node a removal acts on. The step, the end
 * test and the removal are each offered under three names with the same body.
 */
package unnamed;

import java.util.Iterator;

public class ChainIterator implements Iterator {

   DualNode lastReturned;
   DualNode cursor;
   NodeRing chain;

   ChainIterator(NodeRing ring) {
      this.lastReturned = null;
      this.chain = ring;
      // An empty ring's sentinel links to itself, so cursor starts on the sentinel and the walk is
      // over at once.
      this.cursor = this.chain.sentinel.next2;
      this.lastReturned = null;
   }

   public void removeReturned() {
      // A removal needs a node returned by the last step that has not already been removed. A
      // second removal without a step in between throws IllegalStateException.
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         DualNode.removeFromRing(this.lastReturned);
         // Clearing lastReturned stops the same node from being unlinked twice.
         this.lastReturned = null;
      }
   }

   public static boolean hasRemaining(ChainIterator iterator) {
      return iterator.cursor != iterator.chain.sentinel;
   }

   public boolean hasNext() {
      return this.cursor != this.chain.sentinel;
   }

   public static void removeLastReturned(ChainIterator iterator) {
      if(iterator.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         DualNode.removeFromRing(iterator.lastReturned);
         iterator.lastReturned = null;
      }
   }

   public boolean notAtEnd() {
      return this.cursor != this.chain.sentinel;
   }

   public void remove() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         DualNode.removeFromRing(this.lastReturned);
         this.lastReturned = null;
      }
   }

   public Object nextNode() {
      if(this.cursor != this.chain.sentinel) {
         this.lastReturned = this.cursor;
         // cursor is read from the returned node before the caller can unlink it, so removing that
         // node does not lose the walk's position.
         this.cursor = this.cursor.next2;
         return this.lastReturned;
      } else {
         // At the sentinel both fields are cleared, so a removal right after this throws.
         this.lastReturned = null;
         this.cursor = null;
         return null;
      }
   }

   public static Object advance(ChainIterator iterator) {
      if(iterator.cursor != iterator.chain.sentinel) {
         iterator.lastReturned = iterator.cursor;
         iterator.cursor = iterator.cursor.next2;
         return iterator.lastReturned;
      } else {
         iterator.lastReturned = null;
         iterator.cursor = null;
         return null;
      }
   }

   public Object next() {
      if(this.cursor != this.chain.sentinel) {
         this.lastReturned = this.cursor;
         this.cursor = this.cursor.next2;
         return this.lastReturned;
      } else {
         this.lastReturned = null;
         this.cursor = null;
         return null;
      }
   }

}
