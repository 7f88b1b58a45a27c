/*
 * A chained hash table keyed by long. Each bucket is a circular doubly linked list closed by its
 * own sentinel head, and a key picks bucket key & (bucketCount - 1); for example, key 37 with 16
 * buckets lands in bucket 5. Lookups leave cursor on the node after a match, or null on a miss. A
 * walk over all nodes shares bucketIndex and pendingNode across startIteration, advance and their
 * copies, so only one walk can run at a time. Many methods repeat the same lookup, link or walk
 * body under other names.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.HashTable;

public final class ItemContainerMap implements HashTable {
   /**
    * Set by every lookup: the node after the match, which may be the bucket's head, or null on a
    * miss.
    */
   BaseCodec cursor;
   BaseCodec[] buckets;
   int bucketCount;
   /**
    * The node the walk returns next within the current bucket; once it is the bucket's head, that
    * bucket is done.
    */
   BaseCodec pendingNode;
   /**
    * One past the bucket the walk is in. 0 means the walk has not started, and bucketCount means
    * every bucket has been passed.
    */
   int bucketIndex = 0;

   public BaseCodec findNode(long key) {
      // Masking keeps the index in range for any key, negative keys included. With a positive
      // power-of-two bucketCount every bucket can be reached; with other counts some buckets are
      // never used.
      BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];

      // Walks from the first real node until it comes back round to the sentinel, comparing keys.
      // When keys repeat, the node linked earliest is returned.
      for(this.cursor = head.next; this.cursor != head; this.cursor = this.cursor.next) {
         if(this.cursor.key == key) {
            BaseCodec found = this.cursor;
            this.cursor = this.cursor.next;
            return found;
         }
      }

      this.cursor = null;
      return null;
   }

   public BaseCodec findNodeByKey(long key) {
      BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];

      for(this.cursor = head.next; this.cursor != head; this.cursor = this.cursor.next) {
         if(this.cursor.key == key) {
            BaseCodec found = this.cursor;
            this.cursor = this.cursor.next;
            return found;
         }
      }

      this.cursor = null;
      return null;
   }

   public void putNode(BaseCodec node, long key) {
      this.linkNode(node, key);
   }

   public int size() {
      // Counts by walking every bucket, so the cost grows with bucketCount plus the number of
      // nodes; countNodes does the same.
      int count = 0;

      for(int i = 0; i < this.bucketCount; ++i) {
         BaseCodec head = this.buckets[i];

         for(BaseCodec node = head.next; node != head; node = node.next) {
            ++count;
         }
      }

      return count;
   }

   public void linkNode(BaseCodec node, long key) {
      // A node already in a list, whether in this table or another, is unlinked first so it never
      // sits in two lists.
      if(node.previous != null) {
         node.remove();
      }

      BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];
      // Splices the node in just before the sentinel, at the bucket's tail, so nodes in a bucket
      // keep the order they were linked in.
      node.previous = head.previous;
      node.next = head;
      // Updating both neighbours links the node in both directions; in a bucket that was empty,
      // the head then points at the node both ways.
      node.previous.next = node;
      node.next.previous = node;
      node.key = key;
   }

   public BaseCodec advance() {
      // While the current bucket still has nodes, returns pendingNode and steps along; otherwise
      // scans forward for the next non-empty bucket.
      if(this.bucketIndex > 0 && this.pendingNode != this.buckets[this.bucketIndex - 1]) {
         BaseCodec node = this.pendingNode;
         this.pendingNode = node.next;
         return node;
      } else {
         // For example, with bucket 0 empty and bucket 1 holding A then B, the first call skips
         // bucket 0 and returns A with pendingNode B. The next call returns B, and the third finds
         // pendingNode at bucket 1's head and scans on.
         while(this.bucketIndex < this.bucketCount) {
            BaseCodec first = this.buckets[this.bucketIndex++].next;
            if(first != this.buckets[this.bucketIndex - 1]) {
               this.pendingNode = first.next;
               return first;
            }
         }

         // Once every bucket is passed, bucketIndex stays at bucketCount, so further calls keep
         // returning null until a restart sets it back to 0.
         return null;
      }
   }

   public BaseCodec rewindToFirst() {
      this.bucketIndex = 0;
      return this.advance();
   }

   public void insertNode(BaseCodec node, long key) {
      if(node.previous != null) {
         node.remove();
      }

      BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];
      node.previous = head.previous;
      node.next = head;
      node.previous.next = node;
      node.next.previous = node;
      node.key = key;
   }

   public BaseCodec startIteration() {
      this.bucketIndex = 0;
      return this.advance();
   }

   public BaseCodec findNodeByHash(long key) {
      BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];

      for(this.cursor = head.next; this.cursor != head; this.cursor = this.cursor.next) {
         if(this.cursor.key == key) {
            BaseCodec found = this.cursor;
            this.cursor = this.cursor.next;
            return found;
         }
      }

      this.cursor = null;
      return null;
   }

   public static NpcModelOverride animationOf(NpcActor polygon) {
      // a null argument fails here with a NullPointerException
      if(polygon == null) {
         polygon.validate();
      }

      return polygon.animation;
   }

   public BaseCodec findNodeByLong(long key) {
      BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];

      for(this.cursor = head.next; this.cursor != head; this.cursor = this.cursor.next) {
         if(this.cursor.key == key) {
            BaseCodec found = this.cursor;
            this.cursor = this.cursor.next;
            return found;
         }
      }

      this.cursor = null;
      return null;
   }

   public static BaseCodec nextOf(ItemContainerMap map) {
      // a null argument fails here with a NullPointerException
      if(map == null) {
         map.advanceCursor();
      }

      // Same walk as advance, run on the given map.
      if(map.bucketIndex > 0 && map.pendingNode != map.buckets[map.bucketIndex - 1]) {
         BaseCodec node = map.pendingNode;
         map.pendingNode = node.next;
         return node;
      } else {
         while(map.bucketIndex < map.bucketCount) {
            BaseCodec first = map.buckets[map.bucketIndex++].next;
            if(first != map.buckets[map.bucketIndex - 1]) {
               map.pendingNode = first.next;
               return first;
            }
         }

         return null;
      }
   }

   @Override
   public Iterator iterator() {
      return new ArrayNodeIterator(this);
   }

   public int countNodes() {
      int count = 0;

      for(int i = 0; i < this.bucketCount; ++i) {
         BaseCodec head = this.buckets[i];

         for(BaseCodec node = head.next; head != node; node = node.next) {
            ++count;
         }
      }

      return count;
   }

   public BaseCodec findNodeKeyed(long key) {
      BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];

      for(this.cursor = head.next; this.cursor != head; this.cursor = this.cursor.next) {
         if(this.cursor.key == key) {
            BaseCodec found = this.cursor;
            this.cursor = this.cursor.next;
            return found;
         }
      }

      this.cursor = null;
      return null;
   }

   public BaseCodec findEntry(long key) {
      BaseCodec head = this.buckets[(int)(key & (long)(this.bucketCount - 1))];

      for(this.cursor = head.next; this.cursor != head; this.cursor = this.cursor.next) {
         if(this.cursor.key == key) {
            BaseCodec found = this.cursor;
            this.cursor = this.cursor.next;
            return found;
         }
      }

      this.cursor = null;
      return null;
   }

   public static void insertNodeInto(ItemContainerMap map, BaseCodec node, long key) {
      // a null map fails here with a NullPointerException
      if(map == null) {
         map.findEntry(key);
      }

      if(node.previous != null) {
         node.remove();
      }

      BaseCodec head = map.buckets[(int)(key & (long)(map.bucketCount - 1))];
      node.previous = head.previous;
      node.next = head;
      node.previous.next = node;
      node.next.previous = node;
      node.key = key;
   }

   public BaseCodec restartIteration() {
      this.bucketIndex = 0;
      return this.advance();
   }

   @Override
   public BaseCodec get(long key) {
      return this.findNodeByKey(key);
   }

   public static BaseCodec restartIterationOf(ItemContainerMap map) {
      // a null argument fails here with a NullPointerException
      if(map == null) {
         map.size();
      }

      // Resets the walk to bucket 0 and returns its first node.
      map.bucketIndex = 0;
      return map.advance();
   }

   /**
    * Each bucket gets a fresh sentinel linked to itself; that self-link is how lookups, size and
    * the walk recognise an empty bucket.
    */
   public ItemContainerMap(int capacity) {
      this.bucketCount = capacity;
      this.buckets = new BaseCodec[capacity];

      for(int i = 0; i < capacity; ++i) {
         BaseCodec head = this.buckets[i] = new BaseCodec();
         head.next = head;
         head.previous = head;
      }

   }

   public BaseCodec advanceNext() {
      if(this.bucketIndex > 0 && this.pendingNode != this.buckets[this.bucketIndex - 1]) {
         BaseCodec node = this.pendingNode;
         this.pendingNode = node.next;
         return node;
      } else {
         while(this.bucketIndex < this.bucketCount) {
            BaseCodec first = this.buckets[this.bucketIndex++].next;
            if(first != this.buckets[this.bucketIndex - 1]) {
               this.pendingNode = first.next;
               return first;
            }
         }

         return null;
      }
   }

   public BaseCodec advanceCursor() {
      if(this.bucketIndex > 0 && this.pendingNode != this.buckets[this.bucketIndex - 1]) {
         BaseCodec node = this.pendingNode;
         this.pendingNode = node.next;
         return node;
      } else {
         while(this.bucketIndex < this.bucketCount) {
            // Same walk as advance, with the bucket index step written out.
            int index = this.bucketIndex;
            this.bucketIndex = index + 1;
            BaseCodec first = this.buckets[index].next;
            if(first != this.buckets[this.bucketIndex - 1]) {
               this.pendingNode = first.next;
               return first;
            }
         }

         return null;
      }
   }

   /** Links the node under key, taking it out of any table it was in (as linkNode). */
   public void put(BaseCodec node, long key) {
      this.linkNode(node, key);
   }

   public void insert(BaseCodec node, long key) {
      this.linkNode(node, key);
   }

   public void store(BaseCodec node, long key) {
      this.linkNode(node, key);
   }

   /** The first node in iteration order (it leaves this table when linked elsewhere), or null. */
   public BaseCodec takeFirst() {
      return this.startIteration();
   }

   public BaseCodec removeHead() {
      return this.startIteration();
   }

   /** The next node in iteration order, or null. */
   public BaseCodec removeNext() {
      return this.advance();
   }

   public BaseCodec lookup(long key) {
      return this.findNode(key);
   }

   /**
    * Starts a walk over every bucket and returns its first node (same as startIteration).
    */
   public BaseCodec first() {
      return this.startIteration();
   }

   /**
    * The next node of the walk, or null once every bucket is done (same as advance).
    */
   public BaseCodec next() {
      return this.advance();
   }
}
