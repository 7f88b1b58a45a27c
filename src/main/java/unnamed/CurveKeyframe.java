/*
 * Holds one keyframe record read from a Buffer: an int type and five floats, with a next link so
 * keyframes can form a singly linked chain.
 */
package unnamed;

public class CurveKeyframe {
   /**
    * Until read runs, minY, maxX, maxY and maxZ stay at Float.MAX_VALUE and minX stays at zero.
    */
   float minY = Float.MAX_VALUE;
   float minX;
   int type;
   float maxX = Float.MAX_VALUE;
   float maxY = Float.MAX_VALUE;
   float maxZ = Float.MAX_VALUE;
   CurveKeyframe next;
   static final int NODE_SIZE = 8;

   void read(Buffer buffer, int mode, int offset) {
      try {
         // Fields are read in a fixed order: type, minX, minY, maxX, maxY, maxZ. Type is stored
         // scaled by a constant multiplier.
         this.type = buffer.readInt(1796519422) * -1181434011;
         this.minX = buffer.readFloat(27674235);
         this.minY = buffer.readFloat(673463109);
         this.maxX = buffer.readFloat(708436336);
         this.maxY = buffer.readFloat(523551790);
         this.maxZ = buffer.readFloat(-2006600796);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ra.aq(" + ')');
      }
   }

   CurveKeyframe() {}
}
