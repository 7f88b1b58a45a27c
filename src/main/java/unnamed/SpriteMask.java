/*
 * Describes a shape as one horizontal span per row: for row z, x is inside when lineOffsets[z] <=
 * x <= lineOffsets[z] + lineWidths[z], and each query returns false for a row outside the arrays.
 * The constructor keeps both arrays by reference, and getSpans and getStarts return those same
 * arrays. Width and height are stored multiplied by constants and read back through getBaseX and
 * getPlane.
 */
package unnamed;

public class SpriteMask extends DualNode {
   public final int[] lineWidths;
   public final int height;
   public final int[] lineOffsets;
   public final int width;
   public int getBaseX() {
      return width * 356143105;
   }
   public static boolean containsTile(SpriteMask grid, int x, int z) {
      if (grid == null){
         grid.getStarts();
      }
      if (z >= 0 && z < grid.lineOffsets.length) {
         int start = grid.lineOffsets[z];
         if (x >= start && x <= start + grid.lineWidths[z]) {
            return true;
         }
      }
      return false;

   }


   /**
    * Example: lineOffsets[2] = 4 and lineWidths[2] = 3 accept x from 4 to 7 and reject 8; a check
    * of 75 throws IllegalStateException on the way to any true result.
    */
   public boolean containsPoint(int x, int z, byte check) {
      try {
         if (z >= 0) {
            if (check == 75) {
               throw new IllegalStateException();
            }
            if (z < this.lineOffsets.length) {
               int start = this.lineOffsets[z];
               if (x >= start) {
                  if (check == 75) {
                     throw new IllegalStateException();
                  }
                  if (x <= start + this.lineWidths[z]) {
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
      // Passes -91, so the check guard in containsPoint never fires from this overload.
      return this.containsPoint(x, z, (byte) -91);
   }

   public boolean contains(int x, int z, byte check) {
      return this.containsPoint(x, z, check);
   }



   public int getPlane() {
      return this.height * -1605141067;
   }

   public int[] getSpans() {
      return this.lineWidths;
   }

   public int[]getStarts() {
      return this.lineOffsets;
   }


   /**
    * Same span test as containsPoint, with the first argument tested as the x value.
    */
   public boolean containsRow(int height, int z) {
      if (z >= 0 && z < this.lineOffsets.length) {
         int read = this.lineOffsets[z];
         return height >= read && read + this.lineWidths[z] >= height;
      } else {
         return false;
      }
   }

   SpriteMask(int width, int height, int[] lineWidths, int[] lineOffsets, int length) {
      this.width = width * 1137029121;
      this.height = height * 441272477;
      this.lineWidths = lineWidths;
      this.lineOffsets = lineOffsets;
   }


   static final int MAX_DEPTH = 3;
   public static final int SIZE = 33;
}
