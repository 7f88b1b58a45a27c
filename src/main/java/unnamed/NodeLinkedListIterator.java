/*
 * Walks a NodeLinkedList forward from head.next along next links, handing out each node once and
 * stopping at the head sentinel. Each iterator keeps its position in its own next field rather
 * than in the list's cursor, so several walks can run side by side. attach, bind and the reset
 * methods put next on the first node (or null without a list) and clear lastReturned. A removal
 * unlinks lastReturned through its own remove; because next was already read from it, the walk
 * goes on.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterator over a NodeLinkedList. next is the node to hand out; lastReturned is the node remove()
 * unlinks.
 */
public class NodeLinkedListIterator implements Iterator {

   /**
    * The node a removal will unlink. It is null before the first step, after a removal and at the
    * end, and remove then throws IllegalStateException.
    */
   BaseCodec lastReturned = null;
   /**
    * Null means the walk has passed the end or no list is bound.
    */
   BaseCodec next;
   NodeLinkedList list;


   void rewind() {
      // rewind, restart, reset and resetIterator all return the walk to the first node.
      this.next = this.list != null?this.list.head.next:null;
      this.lastReturned = null;
   }

   /**
    * Must run before any step, because the step and end tests read list.head; a null list makes
    * them throw NullPointerException. bind does the same.
    */
   void attach(NodeLinkedList list) {
      this.list = list;
      resetIterator(this);
   }

   public void remove() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.remove();
         this.lastReturned = null;
      }
   }

   public static void resetIterator(NodeLinkedListIterator iterator) {
      if(iterator == null) {
         iterator.clearNext();
      }

      iterator.next = iterator.list != null?iterator.list.head.next:null;
      iterator.lastReturned = null;
   }

   void clearNext() {
      this.next = this.list != null?this.list.cursor.previous:null;
      this.next = null;
   }

   public boolean hasNext() {
      // False at the head, and also when next is null. hasMoreNodes, notAtEnd and hasMore repeat
      // this test.
      return this.next != this.list.head && this.next != null;
   }

   public boolean hasMoreNodes() {
      return this.next != this.list.head && this.next != null;
   }

   public Object nextNode() {
      BaseCodec node = this.next;
      // At the head, null is returned and both next and lastReturned become null, so a removal
      // then throws.
      if(node == this.list.head) {
         node = null;
         this.next = null;
      } else {
         // next moves on before the caller receives the node, so removing it right away does not
         // lose the position. advance and next share this body.
         this.next = node.next;
      }

      this.lastReturned = node;
      return node;
   }

   NodeLinkedListIterator(NodeLinkedList list) {
      // On an empty list next starts as the head, so hasNext is false at once.
      this.attach(list);
   }

   public void removeCurrent() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.remove();
         this.lastReturned = null;
      }
   }

   void bind(NodeLinkedList list) {
      this.list = list;
      resetIterator(this);
   }

   public Object advance() {
      BaseCodec node = this.next;
      if(node == this.list.head) {
         node = null;
         this.next = null;
      } else {
         this.next = node.next;
      }

      this.lastReturned = node;
      return node;
   }

   public Object next() {
      BaseCodec node = this.next;
      if(node == this.list.head) {
         node = null;
         this.next = null;
      } else {
         this.next = node.next;
      }

      this.lastReturned = node;
      return node;
   }

   public static boolean hasMore(NodeLinkedListIterator iterator) {
      if(iterator == null) {
         iterator.rewind();
      }

      return iterator.next != iterator.list.head && iterator.next != null;
   }

   void restart() {
      this.next = this.list != null?this.list.head.next:null;
      this.lastReturned = null;
   }

   public static void reset(NodeLinkedListIterator iterator) {
      iterator.next = iterator.list != null?iterator.list.head.next:null;
      iterator.lastReturned = null;
   }

   public boolean notAtEnd() {
      return this.next != this.list.head && this.next != null;
   }

   /**
    * remove, removeCurrent and removeReturned share this body; clearing lastReturned keeps a node
    * from being unlinked twice.
    */
   public void removeReturned() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.remove();
         this.lastReturned = null;
      }
   }

}
