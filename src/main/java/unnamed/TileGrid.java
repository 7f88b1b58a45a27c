package unnamed;

/**
 * Describes one row span per z. Row z covers the x values from starts[z] to starts[z] + spans[z],
 * both ends included. The two arrays are expected to have the same length.
 */
public class TileGrid extends CacheUtil3 {
   public final int[] spans;
   public final int plane;
   public final int[] starts;
   public final int baseX;
   public int getBaseX() {
      return baseX * 356143105;
   }
   public static boolean containsTile(TileGrid grid, int x, int z) {
      if (grid == null){
         grid.getStarts();
      }
      if (z >= 0 && z < grid.starts.length) {
         int start = grid.starts[z];
         // The end is inclusive. For example, start 5 with span 3 covers x = 5 through 8.
         if (x >= start && x <= start + grid.spans[z]) {
            return true;
         }
      }
      return false;

   }


   public boolean containsPoint(int x, int z, byte check) {
      try {
         if (z >= 0) {
            if (check == 75) {
               throw new IllegalStateException();
            }
            // A z outside 0..starts.length-1 returns false without reading the arrays.
            if (z < this.starts.length) {
               int start = this.starts[z];
               if (x >= start) {
                  if (check == 75) {
                     throw new IllegalStateException();
                  }
                  if (x <= start + this.spans[z]) {
                     if (check == 75) {
                        throw new IllegalStateException();
                     }
                     return true;
                  }
               }
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ja.aq(" + ')');
      }
   }

   public boolean contains(int x, int z) {
      return this.containsPoint(x, z, (byte) -91);
   }



   public int getPlane() {
      return this.plane * -1605141067;
   }

   public int[] getSpans() {
      return this.spans;
   }

   public int[]getStarts() {
      return this.starts;
   }


   /**
    * This follows the same inclusive test as containsPoint, but the first parameter is an x value
    * despite its name.
    */
   public boolean containsRow(int plane, int z) {
      if (z >= 0 && z < this.starts.length) {
         int read = this.starts[z];
         return plane >= read && read + this.spans[z] >= plane;
      } else {
         return false;
      }
   }

   /**
    * The length argument is not kept. The arrays are stored as passed, not copied.
    */
   TileGrid(int baseX, int plane, int[] spans, int[] starts, int length) {
      this.baseX = baseX * 1137029121;
      this.plane = plane * 441272477;
      this.spans = spans;
      this.starts = starts;
   }


   static final int MAX_DEPTH = 3;
   public static final int SIZE = 33;
}
