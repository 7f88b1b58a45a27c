/*
 * Interpolates three integer pairs linearly from start to end by the inherited progress, rounding
 * each result to the nearest int. The x getters read the startZ and endZ pair, the y getters the
 * startY and endY pair, and the value getters the startX and endX pair, so the field names do not
 * match the axes they serve. A static helper also registers one shared mouse handler on a
 * component.
 */
package unnamed;

import java.awt.Component;

public class SegmentPath extends AbstractKeyedNode {

	int startY;
	int endY;
	int startX;
	int endX;
   int endZ;
   int startZ;

   public SegmentPath(int startZ, int startY, int startX, int endZ, int endY, int endX, int startCycle, int endCycle) {
      super(startCycle, endCycle);
      this.startZ = 0;
      this.startY = 0;
      this.startX = 0;
      this.endZ = 0;
      this.endY = 0;
      this.endX = 0;
      // Each coordinate is stored multiplied by its own constant, and every getter multiplies the
      // field by a different constant before interpolating.
      this.startZ = startZ * 786893697;
      this.startY = startY * 1012490095;
      this.startX = startX * 682337747;
      this.endZ = -16991513 * endZ;
      this.endY = endY * -1083772327;
      this.endX = endX * 1951573157;
   }

   @Override
   public int getOffsetValue() {
      double progress = this.getProgress((byte) -65);
      // The start value plus progress times the end-minus-start difference; if the values read
      // back are 10 and 30 and progress is 0.25, the result is 15. getEndValue, getValue and
      // getValueAt compute the same.
      return (int)Math.round((double)(this.startX * 1162148443) + progress * (double)(this.endX * 1590993709 - this.startX * 1162148443));
   }

   @Override
   public int getY(byte check) {
      try {
         double progress = this.getProgress((byte) 37);
         // Same interpolation over the Y pair; getCurrentY repeats it.
         return (int)Math.round((double)(this.startY * 1445912463) + progress * (double)(this.endY * -435603991 - this.startY * 1445912463));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uy.ah(" + ')');
      }
   }

   @Override
   public int getNextX() {
      double progress = this.getProgress((byte) -62);
      // The x getters interpolate between the Z fields, which the constructor fills from its first
      // and fourth arguments.
      return (int)Math.round((double)(this.startZ * 1908225153) + progress * (double)(this.endZ * -1523599145 - this.startZ * 1908225153));
   }

   @Override
   public int getCurrentY() {
      double progress = this.getProgress((byte) -95);
      return (int)Math.round((double)(this.startY * 1445912463) + progress * (double)(this.endY * -435603991 - this.startY * 1445912463));
   }

   @Override
   public int getEndValue() {
      double progress = this.getProgress((byte) -103);
      return (int)Math.round((double)(this.startX * 1162148443) + progress * (double)(this.endX * 1590993709 - this.startX * 1162148443));
   }

   @Override
   public int getValue() {
      double progress = this.getProgress((byte) 21);
      return (int)Math.round((double)(this.startX * 1162148443) + progress * (double)(this.endX * 1590993709 - this.startX * 1162148443));
   }

   @Override
   public int getValueAt(int check) {
      try {
         double progress = this.getProgress((byte) -102);
         return (int)Math.round((double)(this.startX * 1162148443) + progress * (double)(this.endX * 1590993709 - this.startX * 1162148443));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uy.ae(" + ')');
      }
   }

   @Override
   public int getX(byte check) {
      try {
         double progress = this.getProgress((byte) 29);
         return (int)Math.round((double)(this.startZ * 1908225153) + progress * (double)(this.endZ * -1523599145 - this.startZ * 1908225153));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uy.aq(" + ')');
      }
   }

   @Override
   public int getCurrentX() {
      double progress = this.getProgress((byte) -42);
      return (int)Math.round((double)(this.startZ * 1908225153) + progress * (double)(this.endZ * -1523599145 - this.startZ * 1908225153));
   }

   public static int getSlotCount(RingBuffer ringBuffer) {
		return ringBuffer == null ? ringBuffer.computeCount() : 786644025 * ringBuffer.count;
   }

   static void addInputListeners(Component component, int index) {
		try {
			// One MouseHandler instance receives the component's mouse, motion and focus events.
			component.addMouseListener(MouseHandler.instance);
			component.addMouseMotionListener(MouseHandler.instance);
			component.addFocusListener(MouseHandler.instance);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "uy.aq(" + ')');
		}
   }
}
