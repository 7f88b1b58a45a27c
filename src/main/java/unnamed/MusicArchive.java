/*
 * Static holder of a shared Cache, a ResourceGroup and two constants; its constructor throws.
 */
package unnamed;

public class MusicArchive extends DualNode {

   public static Cache cache = new Cache(64);
   static final int CAPACITY = 41;
   static ResourceGroup resources;
   public static final int SIZE = 10;

   MusicArchive() throws Throwable {
      throw new Error();
   }

}
