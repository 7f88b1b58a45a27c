/*
 * Holds twenty-six Projector instances that have no fields, so only their identity tells them
 * apart. projectPoint turns one camera-space vertex into screen data in Drawable's per-vertex
 * arrays. It rejects depths below 50 and keeps raw coordinates only when asked. getSampleData
 * exposes a CountSource's long array, and sortCacheRange sorts the world list when it exists.
 */
package unnamed;

public class Projector {

   static int sceneCounter;
   /** The instance that a reset of the login progress makes current (TypeNineNode.setCurrent). */
   static final Projector defaultSlot = new Projector();
   static final Projector firstSlot = new Projector();
   static final Projector secondSlot = new Projector();
   static final Projector thirdSlot = new Projector();
   static final Projector fourthSlot = new Projector();
   static final Projector fifthSlot = new Projector();
   static final Projector sixthSlot = new Projector();
   static final Projector seventhSlot = new Projector();
   static final Projector eighthSlot = new Projector();
   static final Projector ninthSlot = new Projector();
   static final Projector tenthSlot = new Projector();
   static final Projector eleventhSlot = new Projector();
   static final Projector twelfthSlot = new Projector();
   static final Projector thirteenthSlot = new Projector();
   static final Projector fourteenthSlot = new Projector();
   static final Projector fifteenthSlot = new Projector();
   static final Projector sixteenthSlot = new Projector();
   static final Projector seventeenthSlot = new Projector();
   static final Projector eighteenthSlot = new Projector();
   static final Projector nineteenthSlot = new Projector();
   static final Projector twentiethSlot = new Projector();
   static final Projector twentyFirstSlot = new Projector();
   static final Projector twentySecondSlot = new Projector();
   static final Projector twentyThirdSlot = new Projector();
   static final Projector twentyFourthSlot = new Projector();
   static final Projector twentyFifthSlot = new Projector();


   Projector() {}

   /**
    * Always writes the vertex depth. With z of 50 or more it returns false after writing the
    * perspective-divided screen position. Example: x=100, z=200, height 512, centerX 256 gives 256
    * + 100*512/200 = 512. A nearer point returns true and writes only the -5000 marker to screenX,
    * so screenY and screenZ keep that slot's earlier values.
    */
   public static boolean projectPoint(Drawable object, int slot, float x, float y, float z, int depthOffset, int centerX, int centerY, boolean keepRaw) {
      // a null object is dereferenced on purpose so that it throws
      if(object == null) {
         object.toScratchModel(keepRaw);
      }

      Drawable.vertexDepth[slot] = (int)z - depthOffset;
      if(keepRaw) {
         Drawable.screenX2[slot] = (int)x;
         Drawable.screenY2[slot] = (int)y;
         Drawable.projectedZ[slot] = (int)z;
      }

      if(z >= 50.0F) {
         Drawable.screenX[slot] = (float)centerX + x * (float)Rasterizer.getHeight() / z;
         Drawable.screenY[slot] = (float)centerY + y * (float)Rasterizer.getHeight() / z;
         Drawable.screenZ[slot] = z;
         return false;
      } else {
         Drawable.screenX[slot] = -5000.0F;
         return true;
      }
   }

   public static long[] getSampleData(CountSource source) {
      // Returns the array field itself, so a change through it changes the source.
      return source.longData;
   }

   /**
    * Does nothing when WorldInfo.worlds is null; otherwise it sorts the whole array by the given
    * key and direction. extra is not read.
    */
   static void sortCacheRange(int sortKey, boolean descending, int sortIndex, boolean flag, int extra) {
      try {
         if(WorldInfo.worlds != null) {
            LoadPriorityComparator.quickSort(0, WorldInfo.worlds.length - 1, sortKey, descending, sortIndex, flag, -122165131);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cq.az(" + ')');
      }
   }
}
