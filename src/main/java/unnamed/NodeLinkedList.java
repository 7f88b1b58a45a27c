/*
 * Keeps BaseCodec nodes in a circular doubly linked list around a head sentinel, so inserting at
 * either end or unlinking needs no null tests. Nodes go in at the tail (push, add, addLast) or at
 * the front (enqueue, pushFront, prepend), and a node still linked elsewhere is first unlinked
 * through its own remove. A separate cursor field drives a forward walk: seekCursor or resetCursor
 * returns the first node and parks the cursor on its successor, then nextCursor returns each
 * following node until the head. Many methods repeat the same body under different names.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Circular doubly linked list of BaseCodec nodes. The head sentinel links to itself when the list is
 * empty. The Collection methods that search or bulk-edit throw RuntimeException; only add, size,
 * isEmpty, toArray and iterator work.
 */
public class NodeLinkedList implements Iterable, Collection {

   // Sentinel of the circular list.
   BaseCodec head;
   /**
    * Starts null and is set only by a walk, so begin with resetCursor, seekCursor or first before
    * calling nextCursor; it becomes null again once the walk passes the head.
    */
   BaseCodec cursor;

   /**
    * Returns the cursor node and moves the cursor to its successor, the same as nextCursor. At the
    * head it returns null and clears the cursor.
    */
   public BaseCodec firstNode() {
      BaseCodec node = this.cursor;
      if(node == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * Inserts node right after the head, making it first: A,B becomes node,A,B. A node with a
    * non-null previous is unlinked first, so it is never in two lists at once.
    */
   public void enqueue(BaseCodec node) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = this.head;
      node.next = this.head.next;
      // The node's own links are set first because the neighbours are reached through them.
      node.previous.next = node;
      node.next.previous = node;
   }

   public void register(BaseCodec node) {
      push(node);
   }

   /**
    * Inserts before the head, which is the tail of the ring: A,B becomes A,B,node.
    */
   public void push(BaseCodec node) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = this.head.previous;
      node.next = this.head;
      node.previous.next = node;
      node.next.previous = node;
   }

   /**
    * Emptying is delegated to PlaySongTask.clearList with this list.
    */
   public void clear() {
      PlaySongTask.clearList(this);
   }

   public BaseCodec cursor() {
      BaseCodec node = this.cursor;
      if(node == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * Reads a value from buffer through the codec of type; it does not touch this list.
    */
   public static Object decodeValue(ValueType type, Buffer buffer) {
      return type.codec.readSized(buffer, 1928586381);
   }

   /**
    * A head that links to itself both ways is the empty state that every walk and emptiness test
    * checks with head.next == head.
    */
   public NodeLinkedList() {
      this.head = new BaseCodec();
      this.head.next = this.head;
      this.head.previous = this.head;
   }

   /**
    * Calls getDank on the last node (head.previous) and returns it, or returns null when the list
    * is empty; the cursor is not touched.
    */
   public BaseCodec pollCursor() {
      BaseCodec last = this.head.previous;
      if(last == this.head) {
         return null;
      } else {
         last.getDank();
         return last;
      }
   }

   /**
    * Despite its name, unlinks and returns the first node, or null when empty, the same as
    * removeHead, takeFirst and pollFirst.
    */
   public BaseCodec fetchEnd() {
      BaseCodec first = this.head.next;
      if(first == this.head) {
         return null;
      } else {
         first.remove();
         return first;
      }
   }

   public void filter() {
      // The loop repeats while the node before the cursor is not the head, so it stops only when a
      // getDank call leaves the head there. The cursor must be non-null.
      while(this.cursor.previous != this.head) {
         this.cursor.previous.getDank();
      }

   }

   /**
    * Casts to BaseCodec, so any other type throws ClassCastException.
    */
   public boolean add(Object node) {
      return NodeLinkedList.pushTo(this, (BaseCodec)node);
   }

   public boolean retainAll(Collection collection) {
      throw new RuntimeException();
   }

   public boolean remove(Object node) {
      throw new RuntimeException();
   }

   /**
    * size walks the whole list, so its cost grows with the list's length.
    */
   public int size() {
      return this.countNodes();
   }

   public boolean containsAll(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Writes nodes from index 0 in list order into the given array and returns that same array.
    * Nothing is written past the last node, and an array shorter than size() throws
    * ArrayIndexOutOfBoundsException.
    */
   public Object[] toArray(Object[] array) {
      int index = 0;

      for(BaseCodec node = this.head.next; node != this.head; node = node.next) {
         array[index++] = node;
      }

      return array;
   }

   public boolean contains(Object node) {
      throw new RuntimeException();
   }

   public boolean isEmpty() {
      return this.isListEmpty();
   }

   boolean addLast(BaseCodec node) {
      this.push(node);
      return true;
   }

   public void pushFront(BaseCodec node) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = this.head;
      node.next = this.head.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public boolean addAll(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Walks from head.next back to the head, giving 0 for an empty list. countLinks, countEntries,
    * countElements and countItems do the same walk.
    */
   int countNodes() {
      int count = 0;

      for(BaseCodec node = this.head.next; node != this.head; node = node.next) {
         ++count;
      }

      return count;
   }

   public boolean removeAll(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Each call builds a separate iterator with its own position, so it does not disturb the list's
    * cursor.
    */
   public Iterator newIterator() {
      return new NodeLinkedListIterator(this);
   }

   int countLinks() {
      int count = 0;

      for(BaseCodec node = this.head.next; node != this.head; node = node.next) {
         ++count;
      }

      return count;
   }

   public Iterator iterator() {
      return new NodeLinkedListIterator(this);
   }

   public BaseCodec removeHead() {
      BaseCodec first = this.head.next;
      if(first == this.head) {
         return null;
      } else {
         first.remove();
         return first;
      }
   }

   public BaseCodec takeFirst() {
      BaseCodec first = this.head.next;
      if(first == this.head) {
         return null;
      } else {
         first.remove();
         return first;
      }
   }

   /**
    * hasNoNodes, isVacant and isListEmpty test the same condition, and empty, noNodes and isEmpty
    * delegate to it.
    */
   public boolean hasNoNodes() {
      return this.head.next == this.head;
   }

   public Object[] toArray() {
      return this.toNodeArray();
   }

   public void prepend(BaseCodec node) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = this.head;
      node.next = this.head.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public boolean unlinkAll(Collection collection) {
      throw new RuntimeException();
   }

   public boolean retainEach(Collection collection) {
      throw new RuntimeException();
   }

   public boolean removeEach(Collection collection) {
      throw new RuntimeException();
   }

   public boolean addEach(Collection collection) {
      throw new RuntimeException();
   }

   public boolean containsEach(Collection collection) {
      throw new RuntimeException();
   }

   public boolean removeItem(Object node) {
      throw new RuntimeException();
   }

   public boolean containsItem(Object node) {
      throw new RuntimeException();
   }

   /**
    * Every call ends in a RuntimeException, like the instance search and bulk methods.
    */
   public static boolean containsIn(NodeLinkedList list, Object node) {
      if(list == null) {
         list.nextCursor();
      }

      throw new RuntimeException();
   }

   public static boolean removeAllIn(NodeLinkedList list, Collection collection) {
      if(list == null) {
         list.takeFirst();
      }

      throw new RuntimeException();
   }

   public static boolean retainAllIn(NodeLinkedList list, Collection collection) {
      if(list == null) {
         list.length();
      }

      throw new RuntimeException();
   }

   public Object[] fillArray(Object[] array) {
      int index = 0;

      for(BaseCodec node = this.head.next; node != this.head; node = node.next) {
         array[index++] = node;
      }

      return array;
   }

   /**
    * Returns the first node and parks the cursor on the second; an empty list returns null and
    * leaves the cursor null.
    */
   public BaseCodec resetCursor() {
      return seekCursor(this, null);
   }

   public BaseCodec restartCursor() {
      return this.resetCursor();
   }

   public BaseCodec nextCursor() {
      BaseCodec node = this.cursor;
      if(node == this.head) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   public BaseCodec advanceCursor() {
      return this.firstNode();
   }

   int countEntries() {
      int count = 0;

      for(BaseCodec node = this.head.next; node != this.head; node = node.next) {
         ++count;
      }

      return count;
   }

   int countElements() {
      int count = 0;

      for(BaseCodec node = this.head.next; node != this.head; node = node.next) {
         ++count;
      }

      return count;
   }

   int countItems() {
      int count = 0;

      for(BaseCodec node = this.head.next; node != this.head; node = node.next) {
         ++count;
      }

      return count;
   }

   BaseCodec[] toNodeArray() {
      // A first walk sizes the array and a second fills it: nodes A,B,C give [A,B,C], and an empty
      // list gives a length-0 array. nodeArray and copyNodes are identical.
      BaseCodec[] nodes = new BaseCodec[this.countNodes()];
      int index = 0;

      for(BaseCodec node = this.head.next; node != this.head; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   BaseCodec[] nodeArray() {
      BaseCodec[] nodes = new BaseCodec[this.countNodes()];
      int index = 0;

      for(BaseCodec node = this.head.next; node != this.head; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   BaseCodec[] copyNodes() {
      BaseCodec[] nodes = new BaseCodec[this.countNodes()];
      int index = 0;

      for(BaseCodec node = this.head.next; node != this.head; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   public boolean isVacant() {
      return this.head.next == this.head;
   }

   public boolean isListEmpty() {
      return this.head.next == this.head;
   }

   public boolean empty() {
      return this.isListEmpty();
   }

   public boolean noNodes() {
      return this.isListEmpty();
   }

   public static BaseCodec startCursor(NodeLinkedList list, BaseCodec start) {
      if(list == null) {
         list.countLinks();
      }

      BaseCodec node;
      // A null start means the walk begins at the first node. Otherwise start is returned as it is
      // and the cursor moves to start.next, so start should be a node of this list for the walk to
      // reach this head.
      if(start == null) {
         node = list.head.next;
      } else {
         node = start;
      }

      // Passing the head itself, or an empty list with a null start, ends the walk at once.
      if(node == list.head) {
         list.cursor = null;
         return null;
      } else {
         list.cursor = node.next;
         return node;
      }
   }

   /**
    * Same body as startCursor.
    */
   public static BaseCodec seekCursor(NodeLinkedList list, BaseCodec start) {
      if(list == null) {
         list.seek(start);
      }

      BaseCodec node;
      if(start == null) {
         node = list.head.next;
      } else {
         node = start;
      }

      if(node == list.head) {
         list.cursor = null;
         return null;
      } else {
         list.cursor = node.next;
         return node;
      }
   }

   BaseCodec seek(BaseCodec start) {
      BaseCodec node;
      if(start == null) {
         node = this.cursor.next;
      } else {
         node = start;
      }

      if(node == this.cursor) {
         this.head = null;
         return null;
      } else {
         this.cursor = node.previous;
         return node;
      }
   }

   /**
    * Links node directly after previous, which may be the head (making node first) or any linked
    * node: with previous B, A,B,C becomes A,B,node,C. linkAfter, placeAfter, attachAfter,
    * putAfter, addAfter and chainAfter share this body.
    */
   public static void insertAfter(BaseCodec node, BaseCodec previous) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = previous;
      node.next = previous.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public static void linkAfter(BaseCodec node, BaseCodec previous) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = previous;
      node.next = previous.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public static void placeAfter(BaseCodec node, BaseCodec previous) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = previous;
      node.next = previous.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public static void attachAfter(BaseCodec node, BaseCodec previous) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = previous;
      node.next = previous.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public static void putAfter(BaseCodec node, BaseCodec previous) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = previous;
      node.next = previous.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public static void addAfter(BaseCodec node, BaseCodec previous) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = previous;
      node.next = previous.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public static void chainAfter(BaseCodec node, BaseCodec previous) {
      if(node.previous != null) {
         node.remove();
      }

      node.previous = previous;
      node.next = previous.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   /**
    * Appends at the tail and returns true, which add, addNode and append report as the collection
    * having changed.
    */
   public static boolean pushTo(NodeLinkedList list, BaseCodec node) {
      if(list == null) {
         list.size();
      }

      list.push(node);
      return true;
   }

   public boolean sameAs(Object other) {
      return super.equals(other);
   }

   public boolean isSame(Object other) {
      return super.equals(other);
   }

   /**
    * There is no superclass beyond Object, so equality is identity: two lists holding the same
    * nodes are still unequal unless they are the same object.
    */
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("mo.equals(").append(')').toString());
      }
   }

   /**
    * The identity hash, which stays consistent with the identity equals above.
    */
   public int hashCode() {
      try {
         return super.hashCode();
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("mo.hashCode(").append(')').toString());
      }
   }

   public int identityHash() {
      return super.hashCode();
   }

   public int baseHashCode() {
      return super.hashCode();
   }

   public static int hashOf(NodeLinkedList list) {
      if(list == null) {
         list.copyNodes();
      }

      return list.superHashCode();
   }

   public static int hashCodeOf(NodeLinkedList list) {
      if(list == null) {
         return list.baseHashCode();
      } else {
         return list.superHashCode();
      }
   }

   /**
    * Unlinks head.next until the head links to itself, so each node's own remove must detach it
    * for the loop to end. unlinkNodes, emptyList and purge share this body.
    */
   public void clearNodes() {
      while(this.head.next != this.head) {
         this.head.next.remove();
      }

   }

   public void unlinkNodes() {
      while(this.head.next != this.head) {
         this.head.next.remove();
      }

   }

   public void emptyList() {
      while(this.head.next != this.head) {
         this.head.next.remove();
      }

   }

   public void purge() {
      while(this.head.next != this.head) {
         this.head.next.remove();
      }

   }

   /**
    * Unlinks and returns the first node, or null for an empty list.
    */
   public static BaseCodec pollFirst(NodeLinkedList list) {
      if(list == null) {
         list.pollCursor();
      }

      BaseCodec first = list.head.next;
      if(first == list.head) {
         return null;
      } else {
         first.remove();
         return first;
      }
   }

   public static void insertFront(NodeLinkedList list, BaseCodec node) {
      if(list == null) {
         list.purge();
         return;
      }

      // Same front insertion as pushFront, applied to the given list.
      if(node.previous != null) {
         node.remove();
      }

      node.previous = list.head;
      node.next = list.head.next;
      node.previous.next = node;
      node.next.previous = node;
   }

   public int count() {
      return this.countNodes();
   }

   public int length() {
      return this.countNodes();
   }

   /**
    * Delegates emptying to PlaySongTask.clearList, as clear does.
    */
   public void clearAll() {
      PlaySongTask.clearList(this);
   }

   /**
    * Empties the list, as clearAll does, under the name the logout reset (ClientResetter) calls.
    */
   public void resetObjects(int guard) {
      this.clearAll();
   }

   public boolean addNode(Object node) {
      return NodeLinkedList.pushTo(this, (BaseCodec)node);
   }

   public boolean append(Object node) {
      return NodeLinkedList.pushTo(this, (BaseCodec)node);
   }

   boolean appendLast(BaseCodec node) {
      this.push(node);
      return true;
   }

   /**
    * Inserts at the front and returns true.
    */
   boolean addFirst(BaseCodec node) {
      this.pushFront(node);
      return true;
   }

   /**
    * Returns the sentinel, not a data node; comparing with it is how a walk finds the end.
    */
   public BaseCodec getHead() {
      return this.head;
   }

   private int superHashCode() {
      return super.hashCode();
   }

   /**
    * Returns the first node and leaves the cursor on the second (same as resetCursor).
    */
   public BaseCodec first() {
      return this.resetCursor();
   }

   /**
    * Returns the cursor node and moves the cursor on (same as nextCursor).
    */
   public BaseCodec next() {
      return this.nextCursor();
   }

   /**
    * The first node without unlinking it, or null when the list is empty.
    */
   public BaseCodec nextNode() {
      BaseCodec first = this.head.next;
      return first == this.head ? null : first;
   }

   /**
    * Unlinks and returns the first node, or null when empty (same as pollFirst).
    */
   public static BaseCodec pollFirstStatic(NodeLinkedList list) {
      return pollFirst(list);
   }

   /**
    * Starts a walk at start, or at the first node when start is null (same as seekCursor).
    */
   public static BaseCodec nextAfterStatic(NodeLinkedList list, BaseCodec start) {
      return seekCursor(list, start);
   }

   /**
    * True when the list holds no node (same as hasNoNodes).
    */
   public boolean emptyCheck() {
      return this.hasNoNodes();
   }

   /**
    * Appends node at the tail and returns true (same as addLast).
    */
   public boolean appendFlag(BaseCodec node) {
      return this.addLast(node);
   }

   /**
    * The nodes in list order (same as toArray()).
    */
   public Object[] nodesToArray() {
      return this.toArray();
   }
}
