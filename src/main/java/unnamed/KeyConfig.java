/*
 * Holds shared constants and a static key buffer array; the constructor always throws an Error, so
 * the class is used only through its static members.
 */
package unnamed;

public class KeyConfig {
   static final int BUFFER_LIMIT = 20;
   static final int MAX_ENTRIES = 100;
   public static final int KEY_CODE_A = 97;
   public static final int MODE_NONE = 0;
   public static final int MODE_READ = 1;
   static int[] keyBuffer;

   KeyConfig() throws Throwable {
      throw new Error();
   }
}
