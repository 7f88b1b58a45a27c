/*
 * Holds shared UI constants and two static helpers: a display scale chosen from client.doubleScale
 * and a string reader for buffers. The constructor always throws, so the class is used only
 * through its statics.
 */
package unnamed;

public class UiStyle {
   public static final int DEFAULT_WIDTH = 300;
   static final int DEFAULT_HEIGHT = 100;
   static final boolean ENABLE_SHADOW = false;
   static final int COLOR_YELLOW = 16776960;
   static final int COLOR_CYAN = 65535;
   static final int SCROLL_LIMIT = 100;
   static final int FRAME_DELAY = 60;
   static final int COLOR_ORANGE = 16748608;
   static final int OPACITY_MAX = 253;
   public static final int PADDING = 25;
   public static final int MARGIN = 39;

   UiStyle() throws Throwable {
      throw new Error();
   }

   /**
    * Returns 2 when client.doubleScale is set and 1 otherwise. With doubleScale set, mode must be
    * above 2, or an IllegalStateException is raised and rethrown wrapped as cv.bm().
    */
   static int getScaleFactor(byte mode) {
      try {
         int scale;
         if (client.doubleScale) {
            if (mode <= 2) {
               throw new IllegalStateException();
            }

            scale = 2;
         } else {
            scale = 1;
         }

         return scale;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cv.bm(" + ')');
      }
   }

   /**
    * Hands the buffer to WorldMapLoc.readString with fixed arguments and wraps any runtime failure
    * as cv.ah().
    */
   public static String decodeString(Buffer buffer, int check) {
      try {
         return WorldMapLoc.readString(buffer, 32767, -1434297172);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cv.ah(" + ')');
      }
   }

   /**
    * Reads a chat message (a compressed string capped at 32767): decodeString under the name the
    * message decoders use.
    */
   public static String readMessage(Buffer buffer, int check) {
      return decodeString(buffer, check);
   }
}
