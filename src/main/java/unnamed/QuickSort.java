/*
 * Sorts a key array in place and moves a parallel value array in step, so each value stays in the
 * same slot as its key. Every partitioning method works on the inclusive range low..high and
 * returns at once when low >= high. Each picks the middle element as pivot, moves every key that
 * passes a "less than" test to the front, then drops the pivot between the two parts. Integer and
 * long keys use an index-parity tie-break. String keys use compareTo with the same parity trick
 * and put null keys after non-null ones within each partition. Float keys use a plain strict
 * comparison.
 */
package unnamed;

/**
 * Quicksorts over two parallel arrays: the first array holds the keys, and every
 * swap made on it is repeated on the second array. The recursive steps are
 * handed to the sorter classes of the matching array types.
 */
public class QuickSort {
   /**
    * Always throws, so no instance can be built and every member is used statically.
    */
   QuickSort() throws Throwable {
      throw new Error();
   }

   /**
    * Partitions keys[low..high] with the value slots following, then passes the part below the
    * pivot and the part above it to TextEditor.sortPairs with a fixed int argument. Both bounds
    * are inclusive indexes valid in both arrays.
    */
   public static void sortLongsWithObjects(long[] keys, Object[] values, int low, int high) {
      // A range of one element, or an empty one (high < low, as when a side of the last split had
      // nothing), needs no work, and this check is what stops the recursion.
      if (low < high) {
         int store = low;
         // The middle element becomes the pivot and is parked at high, so the scan over
         // low..high-1 never meets it and it can be put back in one move at the end.
         int mid = (low + high) / 2;
         long pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         // The same three-step swap on values keeps the pair that sat at mid together with its key
         // at high.
         Object pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         // Equal keys alternate between both sides, unless the pivot is the largest value.
         int tieBreak = Long.MAX_VALUE == pivot ? 0 : 1;

         // Throughout the scan, keys[low..store-1] have all passed the test and
         // keys[store..index-1] have all failed it. When index == store the swap is a harmless
         // self-swap.
         for(int index = low; index < high; ++index) {
            // At an odd index the bound is pivot + 1, so a key equal to the pivot passes. At an
            // even index only a smaller key passes. Example: keys {5,5,5,5}, low 0, high 3: only
            // index 1 passes, store ends at 1, and the sides become 0..0 and 2..3 instead of an
            // empty side and 1..3.
            if (keys[index] < pivot + (long)(index & tieBreak)) {
               long key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               Object value = values[index];
               values[index] = values[store];
               // store advances only after both arrays have been swapped, so the key and value
               // writes hit the same slot.
               values[store++] = value;
            }
         }

         // The first key that failed the test goes to the pivot's parked slot, and the pivot lands
         // at store, its final place. If every key passed, store == high and both writes touch the
         // same slot.
         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The pivot slot store is left out of both sides because it is already in its final
         // place.
         TextEditor.sortPairs(keys, values, low, store - 1, 578448249);
         TextEditor.sortPairs(keys, values, store + 1, high, 578448249);
      }

   }

   /**
    * Same partition over long keys with int values, but it recurses into itself on both sides
    * instead of calling another class.
    */
   public static void sortLongsWithInts(long[] keys, int[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         long pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         int pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         // 0 at Long.MAX_VALUE so the odd-index bound pivot + 1 cannot wrap to Long.MIN_VALUE,
         // which would reject every key.
         int tieBreak = Long.MAX_VALUE == pivot ? 0 : 1;

         for(int index = low; index < high; ++index) {
            if (keys[index] < pivot + (long)(index & tieBreak)) {
               long key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               int value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // If store == low, the left call gets high < low and returns at once. The same happens to
         // the right call when store == high.
         QuickSort.sortLongsWithInts(keys, values, low, store - 1);
         QuickSort.sortLongsWithInts(keys, values, 1 + store, high);
      }

   }

   /**
    * Partitions String keys with long values by String.compareTo, which orders by UTF-16 char
    * values, so "B" comes before "a". Both sides then go to WidgetSlot.sortRange with fixed int
    * arguments.
    */
   public static void sortStringsWithLongs(String[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // A null pivot lets every key pass, so store ends at high and the null pivot stays
            // last. A non-null pivot lets no null key pass, so null keys stay right of it.
            // compareTo(pivot) < (index & 1) means "< 0" at even indexes and "<= 0" at odd ones.
            // Example: a key equal to the pivot passes at index 1 (0 < 1) and fails at index 2 (0
            // < 0).
            if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The left side ends at store - 1 and the right side starts at store + 1, so the pivot's
         // slot is never touched again.
         WidgetSlot.sortRange(keys, values, low, store - 1, -509662316);
         WidgetSlot.sortRange(keys, values, store + 1, high, -302303633);
      }

   }

   /**
    * Partitions long keys with long values, then sorts both sides through sortLongPairsByLong
    * rather than through itself.
    */
   public static void sortLongPairsByLongB(long[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         long pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         long tieBreak = Long.MAX_VALUE == pivot ? 0L : 1L;

         for(int index = low; index < high; ++index) {
            // (long)index & tieBreak is 0 or 1, the same parity as the int-masked form used by the
            // other long methods.
            if (keys[index] < pivot + ((long)index & tieBreak)) {
               long key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Only this first partition is done here. All deeper levels run in sortLongPairsByLong.
         sortLongPairsByLong(keys, values, low, store - 1);
         sortLongPairsByLong(keys, values, store + 1, high);
      }

   }

   /**
    * Fully self-recursive partition of long keys with long values. sortLongPairsByLongB and
    * sortLongPairsByLongC both hand their left sides here.
    */
   public static void sortLongPairsByLong(long[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         long pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         // Keeps pivot + 1 from wrapping at Long.MAX_VALUE.
         long tieBreak = Long.MAX_VALUE == pivot ? 0L : 1L;

         for(int index = low; index < high; ++index) {
            // Example: pivot Long.MAX_VALUE, keys {MAX, 7}: 7 passes and MAX fails at every index,
            // so equal maxima gather right of the pivot. With pivot Long.MIN_VALUE, pivot + 1
            // cannot overflow, so the tie-break stays on.
            if (keys[index] < pivot + ((long)index & tieBreak)) {
               long key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Recursion depth follows how even the splits are. Ties are split by the parity rule, but
         // a run of distinct keys that keeps putting the pivot at one end still peels off only one
         // element per level.
         sortLongPairsByLong(keys, values, low, store - 1);
         sortLongPairsByLong(keys, values, store + 1, high);
      }

   }

   /**
    * Same partition and null handling as sortStringsWithLongs. It differs only in the constants
    * passed to WidgetSlot.sortRange.
    */
   public static void sortStringsWithLongsD(String[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // With a non-null pivot, a null key is never dereferenced here, because the null check
            // short-circuits before compareTo.
            if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The two sides go to WidgetSlot.sortRange with their own fixed int arguments.
         WidgetSlot.sortRange(keys, values, low, store - 1, 194551839);
         WidgetSlot.sortRange(keys, values, store + 1, high, -1426528187);
      }

   }

   /**
    * Another String-with-long partition whose recursive steps go to WidgetSlot.sortRange with
    * fixed int arguments.
    */
   public static void sortStringsWithLongsC(String[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // Example: keys {"b", null, "a"}, low 0, high 2, pivot "a" after parking. "b" fails at
            // index 0 and null fails at index 1, so store stays 0. "a" lands at 0 and the right
            // side 1..2 holds "b" and null.
            if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Each side is passed with its own constant second argument.
         WidgetSlot.sortRange(keys, values, low, store - 1, -1094533094);
         WidgetSlot.sortRange(keys, values, store + 1, high, 1593147050);
      }

   }

   /**
    * The same String-key partition again, followed by two WidgetSlot.sortRange calls.
    */
   public static void sortStringsWithLongsB(String[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // At odd indexes, keys equal to the pivot move left, which spreads duplicate strings
            // across both sides.
            if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Both sides exclude the pivot slot.
         WidgetSlot.sortRange(keys, values, low, store - 1, -589418091);
         WidgetSlot.sortRange(keys, values, store + 1, high, 535125058);
      }

   }

   /**
    * Partitions int keys with int values, then passes each side to IntPairSorter.sortRange with a
    * fixed int argument.
    */
   public static void sortIntPairsByInt(int[] keys, int[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         int pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         int pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         // Same guard as in the long methods, for the int range.
         int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

         for(int index = low; index < high; ++index) {
            // Example: keys {2,5,5,1}, low 0, high 3: mid 1 holds 5, and parking gives {2,1,5,5}.
            // 2 and 1 pass (bounds 5 and 6) and 5 at index 2 fails (bound 5), so store is 2. The
            // sides are 0..1 and 3..3.
            if (keys[index] < pivot + (index & tieBreak)) {
               int key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               int value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // A right side of a single element reaches the callee with low == high.
         IntPairSorter.sortRange(keys, values, low, store - 1, 2143820635);
         IntPairSorter.sortRange(keys, values, store + 1, high, 288191624);
      }

   }

   /**
    * Partitions int keys with long values. The sides go to TypeFourNode.sortRange with fixed int
    * arguments.
    */
   public static void sortIntsWithLongs(int[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         int pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         // With the tie-break kept at 1 for every pivot below Integer.MAX_VALUE, pivot + 1 stays
         // in range.
         int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

         for(int index = low; index < high; ++index) {
            // Example: keys {-1,3,0}, low 0, high 2: pivot 3 parks at 2, giving {-1,0,3}. Both
            // remaining keys pass, store ends at 2, and the right side is 3..2, which is empty.
            if (keys[index] < pivot + (index & tieBreak)) {
               int key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Only the sub-range bounds change between the two calls. The arrays are shared and
         // altered in place.
         TypeFourNode.sortRange(keys, values, low, store - 1, 293828426);
         TypeFourNode.sortRange(keys, values, store + 1, high, -1399176410);
      }

   }

   /**
    * Another int-key, long-value partition whose sides go to TypeFourNode.sortRange.
    */
   public static void sortIntsWithLongsB(int[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         int pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         // Drops the odd-index bonus only for a pivot of Integer.MAX_VALUE.
         int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

         for(int index = low; index < high; ++index) {
            if (keys[index] < pivot + (index & tieBreak)) {
               int key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Each call gets its own fixed int argument.
         TypeFourNode.sortRange(keys, values, low, store - 1, -1072691537);
         TypeFourNode.sortRange(keys, values, store + 1, high, -1303971103);
      }

   }

   /**
    * Another int-key, long-value partition handing both sides to TypeFourNode.sortRange.
    */
   public static void sortIntsWithLongsC(int[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         int pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         // A pivot of Integer.MAX_VALUE turns the test into a plain strict comparison at every
         // index.
         int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

         for(int index = low; index < high; ++index) {
            // With the tie-break disabled at Integer.MAX_VALUE, the sum never wraps, so smaller
            // keys always move left of the pivot.
            if (keys[index] < pivot + (index & tieBreak)) {
               int key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         // The value array is finished in the same order as the keys, so the pivot's value ends at
         // store as well.
         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         TypeFourNode.sortRange(keys, values, low, store - 1, 836131121);
         TypeFourNode.sortRange(keys, values, store + 1, high, -753371167);
      }

   }

   /**
    * Int keys with int values. Both sides go to IntPairSorter.sortRange.
    */
   public static void sortIntPairsByIntD(int[] keys, int[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         int pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         int pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

         for(int index = low; index < high; ++index) {
            // Duplicates of the pivot at odd indexes join the left side. Those at even indexes
            // stay right.
            if (keys[index] < pivot + (index & tieBreak)) {
               int key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               int value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Sides are inclusive ranges: low..store-1 and store+1..high.
         IntPairSorter.sortRange(keys, values, low, store - 1, 2128051436);
         IntPairSorter.sortRange(keys, values, store + 1, high, 1139922614);
      }

   }

   /**
    * Sorts the whole of both arrays. values must be at least as long as keys. An empty keys array
    * gives high -1 and returns at once, and a null keys array throws NullPointerException on
    * keys.length.
    */
   public static void sortFloatsWithInts(float[] keys, int[] values) {
      sortFloatsWithIntsB(keys, values, 0, keys.length - 1);
   }

   /**
    * Self-recursive partition of float keys with int values. It has no tie-break, so keys equal to
    * the pivot always stay on its right. Example: an all-equal range leaves store at low, and each
    * level removes only the pivot.
    */
   static void sortFloatsWithIntsB(float[] keys, int[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         float pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         int pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // Any comparison with NaN is false, so a NaN key never moves left, and a NaN pivot
            // moves nothing, ending at low. -0.0f < 0.0f is false, so the two zeros are treated as
            // equal.
            if (keys[index] < pivot) {
               float key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               int value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Both sides come back into this same method.
         sortFloatsWithIntsB(keys, values, low, store - 1);
         sortFloatsWithIntsB(keys, values, store + 1, high);
      }

   }

   /**
    * Does one float partition and then continues on both sides through sortFloatsWithIntsB.
    */
   static void sortFloatsWithIntsC(float[] keys, int[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         float pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         int pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // Same strict test as in sortFloatsWithIntsB. Equal keys and NaN keys stay right of
            // the pivot.
            if (keys[index] < pivot) {
               float key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               int value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // From the second level down, the work runs in sortFloatsWithIntsB.
         sortFloatsWithIntsB(keys, values, low, store - 1);
         sortFloatsWithIntsB(keys, values, store + 1, high);
      }

   }

   /**
    * Another single float partition that hands both sides to sortFloatsWithIntsB.
    */
   static void sortFloatsWithIntsD(float[] keys, int[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         float pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         int pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            if (keys[index] < pivot) {
               float key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               int value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The pivot slot is already final and is left out of both calls.
         sortFloatsWithIntsB(keys, values, low, store - 1);
         sortFloatsWithIntsB(keys, values, store + 1, high);
      }

   }

   /**
    * Partitions int keys with Object values. Only references are swapped, and the sides go to
    * ErrorWrapper.sortParallel with a fixed byte argument.
    */
   public static void sortIntsWithObjects(int[] keys, Object[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         int pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         Object pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         // Same guard against pivot + 1 wrapping.
         int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

         for(int index = low; index < high; ++index) {
            // Example: keys {7,7} with pivot 7 at high 1: index 0 is even, so 7 < 7 fails, store
            // stays 0, and the sides are 0..-1 and 1..1.
            if (keys[index] < pivot + (index & tieBreak)) {
               int key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               Object value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The two calls pass different byte constants.
         ErrorWrapper.sortParallel(keys, values, low, store - 1, (byte)-63);
         ErrorWrapper.sortParallel(keys, values, 1 + store, high, (byte)-20);
      }

   }

   /**
    * Int keys with long values, using the same tie-break. Both sides go to TypeFourNode.sortRange.
    */
   public static void sortIntsWithLongsD(int[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         int pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

         for(int index = low; index < high; ++index) {
            // Negative keys need no special case. Only a pivot of Integer.MAX_VALUE disables the
            // tie-break.
            if (keys[index] < pivot + (index & tieBreak)) {
               int key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Each side gets its own fixed int argument.
         TypeFourNode.sortRange(keys, values, low, store - 1, 1013635684);
         TypeFourNode.sortRange(keys, values, store + 1, high, -1380569000);
      }

   }

   /**
    * Int keys with int values. Both sides go to IntPairSorter.sortRange.
    */
   public static void sortIntPairsByIntC(int[] keys, int[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         int pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         int pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         int tieBreak = Integer.MAX_VALUE == pivot ? 0 : 1;

         for(int index = low; index < high; ++index) {
            // index & tieBreak is 1 only at odd indexes, and only while tieBreak is 1.
            if (keys[index] < pivot + (index & tieBreak)) {
               int key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               int value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Both arrays must stay the same length over low..high for the callee as well.
         IntPairSorter.sortRange(keys, values, low, store - 1, 284726786);
         IntPairSorter.sortRange(keys, values, store + 1, high, 2083635298);
      }

   }

   /**
    * Int keys with int values. The sides go to IntPairSorter.sortRange with fixed int arguments.
    */
   public static void sortIntPairsByIntB(int[] keys, int[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         int pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         int pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         // The tie-break is disabled at Integer.MAX_VALUE, where the odd-index comparison would
         // wrap to Integer.MIN_VALUE.
         int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

         for(int index = low; index < high; ++index) {
            // A key passes when it is smaller than the pivot, or equal to it at an odd index.
            if (keys[index] < pivot + (index & tieBreak)) {
               int key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               int value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The pivot at store is excluded from both sub-ranges.
         IntPairSorter.sortRange(keys, values, low, store - 1, 964219380);
         IntPairSorter.sortRange(keys, values, 1 + store, high, 1899239895);
      }

   }

   /**
    * Passes the whole arrays, 0..keys.length-1, to StringIntSorter.sortRange with a fixed byte
    * argument. An empty keys array yields the range 0..-1.
    */
   public static void sortStringsWithIntsByRange(String[] keys, int[] values) {
      StringIntSorter.sortRange(keys, values, 0, keys.length - 1, (byte)85);
   }

   /**
    * Same whole-array call with a different byte constant.
    */
   public static void sortStringsWithIntsByRangeB(String[] keys, int[] values) {
      StringIntSorter.sortRange(keys, values, 0, keys.length - 1, (byte)5);
   }

   /**
    * A third whole-array entry that differs only in its byte constant.
    */
   public static void sortStringsWithIntsByRangeC(String[] keys, int[] values) {
      StringIntSorter.sortRange(keys, values, 0, keys.length - 1, (byte)-47);
   }

   /**
    * Partitions String keys with int values. Null keys end up after non-null ones, and the sides
    * go to StringIntSorter.sortRange with byte arguments.
    */
   public static void sortStringsWithInts(String[] keys, int[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         int pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // A null pivot makes every key pass. A null key against a non-null pivot never passes,
            // and its compareTo is skipped.
            if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               int value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The two sides use different byte constants.
         StringIntSorter.sortRange(keys, values, low, store - 1, (byte)24);
         StringIntSorter.sortRange(keys, values, store + 1, high, (byte)-44);
      }

   }

   /**
    * String keys with short values. The sides go to StringShortSorter.sortRange with fixed int
    * arguments.
    */
   public static void sortStringsWithShorts(String[] keys, short[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         short pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // The parity bound lets a string equal to the pivot move left only at odd indexes.
            if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               short value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The pivot slot store is excluded from both sides.
         StringShortSorter.sortRange(keys, values, low, store - 1, -794344977);
         StringShortSorter.sortRange(keys, values, store + 1, high, -1809686922);
      }

   }

   /**
    * Another String-key, short-value partition followed by two StringShortSorter.sortRange calls.
    */
   public static void sortStringsWithShortsC(String[] keys, short[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         short pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // Example: pivot "m", keys "a" at index 0 and "m" at index 1: "a" passes (negative <
            // 0) and "m" passes (0 < 1), so store reaches 2.
            if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               short value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Each side gets its own constant.
         StringShortSorter.sortRange(keys, values, low, store - 1, -826340851);
         StringShortSorter.sortRange(keys, values, store + 1, high, -788962135);
      }

   }

   /**
    * The same String-key, short-value partition again, sending both sides to
    * StringShortSorter.sortRange.
    */
   public static void sortStringsWithShortsB(String[] keys, short[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         short pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // compareTo is called only on non-null keys against a non-null pivot.
            if (null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               short value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The bounds exclude the placed pivot.
         StringShortSorter.sortRange(keys, values, low, store - 1, -1454719547);
         StringShortSorter.sortRange(keys, values, store + 1, high, -1850412428);
      }

   }

   /**
    * String keys with Object values. Only references move, and the sides go to
    * StringObjectSorter.sortRange with byte arguments.
    */
   public static void sortStringsWithObjects(String[] keys, Object[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         Object pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // Example: keys {null, "x"} with pivot "x" parked at high 1: null at index 0 fails, so
            // store stays 0. "x" lands at 0 and null moves to 1.
            if (pivot == null || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               Object value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Each call gets its own byte constant.
         StringObjectSorter.sortRange(keys, values, low, store - 1, (byte)-105);
         StringObjectSorter.sortRange(keys, values, store + 1, high, (byte)-41);
      }

   }

   /**
    * Another String-key, Object-value partition with both sides handed to
    * StringObjectSorter.sortRange.
    */
   public static void sortStringsWithObjectsC(String[] keys, Object[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         Object pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // If the pivot is null, every scanned key passes whatever its value, so this level
            // splits off only the last slot.
            if (pivot == null || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               Object value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The sides exclude store, where the pivot now sits.
         StringObjectSorter.sortRange(keys, values, low, store - 1, (byte)-21);
         StringObjectSorter.sortRange(keys, values, store + 1, high, (byte)-69);
      }

   }

   /**
    * The same partition over String keys and Object values, with different byte constants for the
    * two sides.
    */
   public static void sortStringsWithObjectsB(String[] keys, Object[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         String pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         Object pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;

         for(int index = low; index < high; ++index) {
            // At odd indexes the test allows compareTo == 0, which splits runs of equal strings.
            if (pivot == null || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
               String key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               Object value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // Each side gets its own byte constant.
         StringObjectSorter.sortRange(keys, values, low, store - 1, (byte)-6);
         StringObjectSorter.sortRange(keys, values, store + 1, high, (byte)-5);
      }

   }

   /**
    * Long keys with long values. The left side goes to sortLongPairsByLong and the right side
    * recurses into this method.
    */
   public static void sortLongPairsByLongC(long[] keys, long[] values, int low, int high) {
      if (low < high) {
         int store = low;
         int mid = (low + high) / 2;
         long pivot = keys[mid];
         keys[mid] = keys[high];
         keys[high] = pivot;
         long pivotValue = values[mid];
         values[mid] = values[high];
         values[high] = pivotValue;
         // Same wrap guard as in the other long partitions.
         long tieBreak = pivot == Long.MAX_VALUE ? 0L : 1L;

         for(int index = low; index < high; ++index) {
            // At an odd index a key equal to the pivot passes, since it is below pivot + 1.
            if (keys[index] < pivot + ((long)index & tieBreak)) {
               long key = keys[index];
               keys[index] = keys[store];
               keys[store] = key;
               long value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         keys[high] = keys[store];
         keys[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         // The split is asymmetric: only the part above the pivot keeps using this method at the
         // next level.
         sortLongPairsByLong(keys, values, low, store - 1);
         sortLongPairsByLongC(keys, values, 1 + store, high);
      }

   }
}
