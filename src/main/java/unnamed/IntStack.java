/*
 * A fixed-capacity int stack whose count, top, is held in a scaled form. Each push adds one
 * constant to top, and every read of the count multiplies top by another constant; the pushed
 * value goes into the slot at that count minus one. Several methods are aliases of getTop, getAt
 * and resetShort. takeEntry and checkRegion are static helpers that work on WorldInfo and
 * RegionGrid, not on the stack.
 */
package unnamed;

public class IntStack {
   static final int FIELD_SEED = 79;
   /**
    * Capacity is fixed at construction. A push past it throws ArrayIndexOutOfBoundsException,
    * which pushInto and pushPair wrap through ErrorWrapper.
    */
   final int[] stack;
   int top;

   public void resetShort(short check) {
      try {
         this.top = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yf.az(" + ')');
      }
   }

   public int count() {
      return this.top * -649710573;
   }

   public void clear() {
      // Resets only the count; old values stay in the array and can still be read through get.
      this.top = 0;
   }

   public int getTop(int check) {
      try {
         return this.top * -649710573;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yf.ae(" + ')');
      }
   }

   public static void pushInto(IntStack intStack, int value, int check) {
      // a null stack fails here with a NullPointerException
      if(intStack == null) {
         intStack.pushPair(value, value);
      }

      try {
         intStack.stack[(intStack.top += 897693211) * -649710573 - 1] = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yf.aq(" + ')');
      }
   }

   /**
    * Steps the count back by one push and writes value into the slot at the new count minus one;
    * nothing is returned.
    */
   public void pop(int value) {
      this.stack[(this.top -= 897693211) * -649710573 - 1] = value;
   }

   public static void resetStatic(IntStack intStack) {
      // a null stack fails here with a NullPointerException
      if(intStack == null) {
         intStack.clear();
      }

      intStack.top = 0;
   }

   public static boolean checkRegion(RegionGrid map, int x1, int y1, int x2, int y2, boolean flag) {
      return map.checkArea(map.regionData, x1, y1, x2, y2, flag);
   }

   public void pushValue(int value) {
      this.stack[(this.top += 897693211) * -649710573 - 1] = value;
   }

   public void pushValueAlt(int value) {
      this.stack[(this.top += 897693211) * -649710573 - 1] = value;
   }

   public int getTopValue() {
      return this.getTop(769598618);
   }

   public int get(int index) {
      // Indexes the array directly without comparing against the count, so any index below
      // capacity is accepted.
      return this.stack[index];
   }

   public int sizeValue() {
      return this.top * -649710573;
   }

   public int getAt(int index, byte check) {
      try {
         return this.stack[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yf.ah(" + ')');
      }
   }

   public IntStack(int capacity) {
      this.stack = new int[capacity];
   }

   public void reset() {
      this.top = 0;
   }

   static WorldInfo takeEntry(byte check) {
      try {
         // While the world cursor is below the world count, a negative check advances the cursor
         // and returns the world just passed, and a non-negative check throws. Once the cursor
         // reaches the count it returns null.
         if(WorldInfo.cursor * -1518487621 < -945832557 * WorldInfo.worldCount) {
            if(check >= 0) {
               throw new IllegalStateException();
            } else {
               return WorldInfo.worlds[(WorldInfo.cursor += 248149363) * -1518487621 - 1];
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yf.ai(" + ')');
      }
   }

   public void pushPair(int value, int check) {
      try {
         this.stack[(this.top += 897693211) * -649710573 - 1] = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "yf.aq(" + ')');
      }
   }

   // The forms in which the world views' id lists (playerIds, npcIds, worldEntityIds) are read:
   // the count as getTop, an entry as getAt, the reset as resetShort.

   public int size(int check) {
      return this.getTop(check);
   }

   public int getCount(int check) {
      return this.getTop(check);
   }

   public int get(int index, byte check) {
      return this.getAt(index, check);
   }

   public int getIndex(int index, byte check) {
      return this.getAt(index, check);
   }

   public int getNeighbor(int index, byte check) {
      return this.getAt(index, check);
   }

   public void clear(short check) {
      this.resetShort(check);
   }
}
