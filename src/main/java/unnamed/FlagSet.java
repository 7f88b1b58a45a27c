/*
 * Holds named integer state constants and one static ArchiveLoader reference; the constructor
 * throws Error, so the class is never instantiated.
 */
package unnamed;

public class FlagSet {

   public static final int STATE_A = 9;
   public static final int STATE_E = 5;
   public static final int STATE_F = 43;
   public static final int STATE_ONE = 1;
   public static final int STATE_D = 4;
   public static final int STATE_B = 2;
   static ArchiveLoader renderer;
   public static final int STATE_C = 3;


   FlagSet() throws Throwable {
      throw new Error();
   }

}
