/*
 * Static scene helpers. computeOffset relates a byte index to a buffer's bit position.
 * refreshSceneEntities clears the main path finder and the path finder of each listed world
 * entity. The constructor always throws, so no instance can be made.
 */
package unnamed;

public class ScenePreloader {

   static int cachedRevision;

   public static final int MODE_SIX = 6;

   public static final int MODE_TWO = 2;

   public static final int MODE_THREE = 3;

   public static final int MODE_ZERO = 0;

   public static final int MODE_EIGHT = 8;

   static final int MODE_TWENTY_SEVEN = 27;

   public static final int MODE_TWENTY_ONE = 21;

   public static final int MODE_SIXTY = 60;

   public static final int MODE_THIRTY_EIGHT = 38;

   public static final int MODE_SIXTY_TWO = 62;

   public static final int FLAG_THIRTY_THREE = 33;

   public static final int FLAG_HIGH = 32;

   public static final int FLAG_THIRTY_FOUR = 34;

   static int pendingCount = 0;

   /**
    * Returns index * 8 minus the bit position read through a multiplier. Example: index 4 with a
    * read-back position of 20 gives 12.
    */
   public static int computeOffset(BitPacketBuffer buffer, int index) {
      return index * 8 - buffer.bitPosition * 1470328569;
   }

   protected ScenePreloader() throws Throwable {
      throw new Error();
   }

   static final void refreshSceneEntities(int mode) {
      try {
         Globals.scriptHandler.pathFinder.clear();

         // Walks the id list and looks up each entity. Ids with no entity in worldEntities are
         // skipped.
         for(int index = 0; index < Globals.scriptHandler.worldEntityIds.size(769598618); ++index) {
            WorldEntity target = (WorldEntity)Globals.scriptHandler.worldEntities.get(Globals.scriptHandler.worldEntityIds.getAt(index, (byte)-7));
            if(target != null) {
               target.worldView.pathFinder.clear();
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "sk.cj(" + ')');
      }
   }
}
