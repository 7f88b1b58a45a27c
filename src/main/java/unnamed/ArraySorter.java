/*
 * Sorts a String array and a parallel short array together by string order, using an in-place
 * quicksort that swaps matching slots in both arrays at every step, so keys[i] stays paired with
 * names[i]. Null names end up after all non-null ones. formatNumber hands integer formatting to
 * CharacterHolder. The class's own members are all static, and its constructor throws.
 */
package unnamed;

public class ArraySorter extends DualNode {

   static Cache cache = new Cache(64);

   public static final int KEY_ALPHA = 37;
   public static final int KEY_BETA = 38;


   // Sorts the names and their parallel keys together.
   public static void quickSort(String[] names, short[] keys, int low, int high, int check) {
      try {
         // The range low..high is inclusive, so a range of zero or one element ends the recursion
         // here.
         if(low < high) {
            // A check at or above the threshold returns without sorting. Both recursive calls
            // below pass values under it, so only the caller's first value decides this.
            if(check >= 429730762) {
               return;
            }

            // The middle element becomes the pivot and is parked at high together with its key.
            // The loop then partitions low..high-1, and store marks the slot for the next element
            // that goes left of the pivot.
            int middle = (high + low) / 2;
            int store = low;
            String pivot = names[middle];
            names[middle] = names[high];
            names[high] = pivot;
            short pivotKey = keys[middle];
            keys[middle] = keys[high];
            keys[high] = pivotKey;

            for(int index = low; index < high; ++index) {
               // With a null pivot, every element is swapped left, so the null pivot lands at
               // high, after all the others.
               if(null != pivot) {
                  if(check >= 429730762) {
                     throw new IllegalStateException();
                  }

                  // A null name meeting a non-null pivot stays on the right, which gathers nulls
                  // at the end.
                  if(null == names[index]) {
                     continue;
                  }

                  if(check >= 429730762) {
                     throw new IllegalStateException();
                  }

                  // An element moves left when its comparison is below index & 1. At even indices
                  // only strictly smaller names move; at odd indices equal names move too, which
                  // splits runs of equal names across both sides. For example, a name equal to the
                  // pivot at index 4 gives 0 >= 0 and stays, while at index 5 it gives 0 >= 1,
                  // which is false, so it moves.
                  if(names[index].compareTo(pivot) >= (index & 1)) {
                     continue;
                  }

                  if(check >= 429730762) {
                     throw new IllegalStateException();
                  }
               }

               // Each swap moves the name and its key together, then advances store, so store -
               // low counts the elements now left of the pivot.
               String name = names[index];
               names[index] = names[store];
               names[store] = name;
               short key = keys[index];
               keys[index] = keys[store];
               keys[store++] = key;
            }

            // The pivot goes to store, its final position. The two recursive calls sort each side
            // and leave store out.
            names[high] = names[store];
            names[store] = pivot;
            keys[high] = keys[store];
            keys[store] = pivotKey;
            quickSort(names, keys, low, store - 1, -234842890);
            quickSort(names, keys, 1 + store, high, -489324902);
         }
      } catch(RuntimeException e) {
         // Any runtime failure, such as keys being shorter than names, is rethrown as the result
         // of ErrorReporter.wrap with a fixed label.
         throw ErrorReporter.wrap(e, new StringBuilder().append("mt.aq(").append(')').toString());
      }
   }

   /**
    * Throwing here means no instance can be built through the only constructor.
    */
   ArraySorter() throws Throwable {
      throw new Error();
   }

   /**
    * The decimal text of value, as CharacterHolder.formatInt gives it: with explicitSign a
    * non-negative value gets a leading '+' ("+5"), anything else is plain (script op 4102).
    */
   static String formatNumber(int value, boolean explicitSign, short guard) {
      return CharacterHolder.formatInt(value, explicitSign);
   }
}
