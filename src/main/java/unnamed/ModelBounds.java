package unnamed;

/**
 * The axis-aligned box around a model turned to one orientation: its centre's offset from the
 * model's position and its half-sizes. A model keeps one per orientation drawn, linked from
 * Drawable.labelHead (SceneGrid.getBox). All kept encoded: id (the
 * orientation) is read with 2067720237, offsetX with -420437415, offsetY with 1344033675, offsetZ
 * with -429889747, halfSizeX with 1801848923, halfSizeY with 146684107, halfSizeZ with
 * -260344523. Also holds the colour-tag helper of the menu and chat text.
 */
public class ModelBounds {

   ModelBounds next;
   int id;
   int offsetX;
   int offsetY;
   int offsetZ;
   int halfSizeX;
   int halfSizeY;
   int halfSizeZ;

   ModelBounds(int orientation, int offsetX, int offsetY, int offsetZ, int halfSizeX, int halfSizeY, int halfSizeZ) {
      this.id = orientation * 1532733349;
      this.offsetX = offsetX * -1555790359;
      this.offsetY = offsetY * 455359523;
      this.offsetZ = offsetZ * 1036222629;
      this.halfSizeX = halfSizeX * -1029183533;
      this.halfSizeY = halfSizeY * 408579299;
      this.halfSizeZ = halfSizeZ * 1115223325;
   }

   /** "<col=rrggbb>": the tag that starts text of the given colour. */
   public static String colorTag(int color, int guard) {
      return "<col=" + Integer.toHexString(color) + ">";
   }

   public static String formatColor(int color, int guard) {
      return colorTag(color, guard);
   }

   /** Lowest and highest coordinate of the box on each axis, relative to the model's position. */
   int minX(int guard) {
      return this.offsetX * -420437415 - this.halfSizeX * 1801848923;
   }

   int maxX(int guard) {
      return this.offsetX * -420437415 + this.halfSizeX * 1801848923;
   }

   int minY(byte guard) {
      return this.offsetY * 1344033675 - this.halfSizeY * 146684107;
   }

   int maxY(int guard) {
      return this.offsetY * 1344033675 + this.halfSizeY * 146684107;
   }

   int minZ(byte guard) {
      return this.offsetZ * -429889747 - this.halfSizeZ * -260344523;
   }

   int maxZ(byte guard) {
      return this.offsetZ * -429889747 + this.halfSizeZ * -260344523;
   }
}
