/*
 * Builds four square byte masks for a MaskCache, each filling one triangular half of an n-by-n
 * grid, and computes how many font lines fit a sprite's total height.
 */
package unnamed;

import java.security.SecureRandom;

public class MaskBuilder {

   static final int LEVEL_COUNT = 3;
   public static final int MODE_NONE = 0;
   static final int STEP = 3;
   public static final int CODE_NEG2 = -2;
   static final int THRESHOLD = 87;
   static final int HALF_SIZE = 50;
   static SecureRandom rng;
   static final int RETRY_COUNT = 10;


   // fills the four triangular masks, one for each corner orientation
   public static void buildTriangleMasks(MaskCache cache) {
      // The side length n is cache.size times the constant; each mask is n*n bytes stored row by
      // row, with -1 for a covered cell and 0 otherwise.
      byte[] mask = new byte[cache.size * -1732842305 * (cache.size * -1732842305)];
      int index = 0;

      // Keeping cells where column <= row gives the lower-left triangle; for n=3, row 0 covers
      // only column 0 and row 2 covers all three.
      for(int row = 0; row < -1732842305 * cache.size; ++row) {
         for(int column = 0; column < cache.size * -1732842305; ++column) {
            if(column <= row) {
               mask[index] = -1;
            }

            ++index;
         }
      }

      cache.masks[0][0] = mask;
      byte[] otherMask = new byte[cache.size * -1732842305 * (-1732842305 * cache.size)];
      index = 0;

      // Rows are written from n-1 down to 0, so the stored top row is full and the bottom row
      // covers only column 0, giving the upper-left triangle.
      for(int row = cache.size * -1732842305 - 1; row >= 0; --row) {
         for(int column = 0; column < -1732842305 * cache.size; ++column) {
            if(column <= row) {
               otherMask[index] = -1;
            }

            ++index;
         }
      }

      cache.masks[0][1] = otherMask;
      otherMask = new byte[cache.size * -1732842305 * (cache.size * -1732842305)];
      index = 0;

      // column >= row makes row 0 full and row n-1 cover only the last column: the upper-right
      // triangle.
      for(int row = 0; row < cache.size * -1732842305; ++row) {
         for(int column = 0; column < -1732842305 * cache.size; ++column) {
            if(column >= row) {
               otherMask[index] = -1;
            }

            ++index;
         }
      }

      cache.masks[0][2] = otherMask;
      otherMask = new byte[cache.size * -1732842305 * (cache.size * -1732842305)];
      index = 0;

      // The same test with rows reversed yields the lower-right triangle; masks[0] must hold at
      // least four entries.
      for(int row = -1732842305 * cache.size - 1; row >= 0; --row) {
         for(int column = 0; column < -1732842305 * cache.size; ++column) {
            if(column >= row) {
               otherMask[index] = -1;
            }

            ++index;
         }
      }

      cache.masks[0][3] = otherMask;
   }

   public static int computeRatio(FlagUtil sprite) {
      if (sprite == null) {
         sprite.getLineCount();
      }

      // Integer division rounds down, and a lineHeight of 0 throws ArithmeticException.
      return sprite.getTotalHeight((byte)0) / sprite.font.lineHeight;
   }

   MaskBuilder() throws Throwable {
      throw new Error();
   }

}
