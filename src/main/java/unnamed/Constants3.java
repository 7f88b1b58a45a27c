package unnamed;

/**
 * Holds static state only; the constructor throws Error.
 */
public class Constants3 extends DualNode {

   public static Cache cache = new Cache(64);
   static final int CAPACITY = 41;
   static ResourceGroup resources;
   public static final int SIZE = 10;

   Constants3() throws Throwable {
      throw new Error();
   }

}
