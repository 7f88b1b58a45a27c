/*
 * Keeps ListNode objects in a circular doubly linked list around a sentinel, plus a cursor for
 * walking it. Every append variant links a node directly after the sentinel, first detaching it if
 * its next link is set, so the sentinel's previous link holds the oldest node. The head polls read
 * that oldest node without unlinking it and leave the cursor on its previous neighbour. The cursor
 * polls then return that node and step on, walking from oldest to newest until the sentinel is
 * reached.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;

public class NodeDeque implements Deque {
   /**
    * The sentinel holds no entry; when both its links point back to it, as the constructor sets
    * them, the deque is empty.
    */
   ListNode sentinel = new ListNode();
   /**
    * Node the next cursor poll will return; set to null once a walk reaches the sentinel.
    */
   ListNode cursor;

   public static Object[] bufferArray(CountSource source) {
      if (source == null) {
         source.getLongBuffer();
      }

      return source.objectData;
   }


   @Override
   public Iterator iterator() {
	   return new NodeListIterator(this);
	   }


   public static ListNode pollChecked(NodeDeque deque) {
      if (deque == null) {
         return deque.pollLastResort();
      } else {
         ListNode node = deque.cursor;
         if (node == deque.sentinel) {
            deque.cursor = null;
            return null;
         } else {
            deque.cursor = node.previous;
            return node;
         }
      }
   }

   /**
    * After appending A and then B, this returns A and leaves the cursor on B; a cursor poll then
    * returns B, and the next one returns null and clears the cursor.
    */
   public ListNode pollStart() {
      ListNode node = this.sentinel.previous;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }
   
   @Override
   public void clear() {
      // Removes entries one at a time through NodeListIterator until hasNext reports none left.
      Iterator iterator = iterator();

      while (iterator.hasNext()) {
         iterator.remove();
      }
   }
   
   @Override
   public void addLast(Object entry) {
	   // The entry must be a LoginRequest or the cast throws ClassCastException; it is then linked
	   // like any other node.
	   appendItem((LoginRequest) entry);
   }
   
   /**
    * Returns the cursor node and steps the cursor to its previous link, reading the cursor left by
    * an earlier head poll or cursor step.
    */
   public ListNode advanceCursor() {
      ListNode node = this.cursor;
         if (node == this.sentinel) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.previous;
            return node;
         }
      }

   public ListNode pollLastResort() {
      ListNode node = this.cursor;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }


   public NodeDeque() {
      this.sentinel.previous = this.sentinel;
      this.sentinel.next = this.sentinel;
   }

   public void appendLink(ListNode node) {
      // A set next link means the node is already linked, so it is detached first and appending
      // moves it instead of linking it twice.
      if (node.next != null) {
         ListNode.unlinkNode(node);
      }

      // The node goes between the sentinel and its old next node: with the deque holding A,
      // appending B gives sentinel, B, A along next links.
      node.next = this.sentinel.next;
      node.previous = this.sentinel;
      node.next.previous = node;
      node.previous.next = node;
   }

   /**
    * Same linking as appendLink, as are appendEntry and appendTail.
    */
   public void appendNode(ListNode node) {
      if (node.next != null) {
         ListNode.unlinkNode(node);
      }

      node.next = this.sentinel.next;
      node.previous = this.sentinel;
      node.next.previous = node;
      node.previous.next = node;
   }

   public void appendEntry(ListNode node) {
      if (node.next != null) {
         ListNode.unlinkNode(node);
      }

      node.next = this.sentinel.next;
      node.previous = this.sentinel;
      node.next.previous = node;
      node.previous.next = node;
   }

   public void appendTail(ListNode node) {
      if (node.next != null) {
         ListNode.unlinkNode(node);
      }

      node.next = this.sentinel.next;
      node.previous = this.sentinel;
      node.next.previous = node;
      node.previous.next = node;
   }

   public ListNode pollNext() {
      ListNode node = this.sentinel.previous;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }

   public ListNode pollHead() {
      ListNode node = this.sentinel.previous;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }

   /**
    * Static form of pollCursor on the given deque.
    */
   public static ListNode pollFrom(NodeDeque deque) {
      ListNode node = deque.cursor;
      if (node == deque.sentinel) {
         deque.cursor = null;
         return null;
      } else {
         deque.cursor = node.previous;
         return node;
      }
   }

   public ListNode pollCursor() {
      ListNode node = this.cursor;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }

   public ListNode pollFirst() {
      ListNode node = this.sentinel.previous;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }

   public ListNode pollLeading() {
      ListNode node = this.sentinel.previous;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }

	public void appendItem(LoginRequest entry) {
		this.appendLink(entry);
	}

   /**
    * Links node in at the sentinel (same as appendLink).
    */
   public void append(ListNode node) {
      this.appendLink(node);
   }

   /**
    * Links node in at the sentinel (same as appendLink).
    */
   public void add(ListNode node) {
      this.appendLink(node);
   }

   /**
    * Links node in like add; nothing refuses a node, so the result is always true.
    */
   public boolean tryAdd(ListNode node) {
      this.appendLink(node);
      return true;
   }

   /**
    * Starts a walk: returns the node before the sentinel and leaves the cursor on the one before
    * it (same as pollFirst).
    */
   public ListNode first() {
      return this.pollFirst();
   }

   /**
    * The cursor node, moving the cursor on (same as pollCursor).
    */
   public ListNode next() {
      return this.pollCursor();
   }
}
