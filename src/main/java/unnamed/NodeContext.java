/*
 * Holds a position as four int fields (x, y, height and plane) and gives many near-identical ways
 * to set, shift, read, copy, compare and print it. Setters encode a value into its field and
 * getters decode it. Shifts add an encoded delta straight onto the stored field. Copies move the
 * stored ints unchanged between two instances, and equality compares decoded values in the order
 * x, height, y, plane. Methods that take an extra guard or byte argument rethrow any
 * RuntimeException as whatever ErrorWrapper.wrapException returns, tagged with a short label;
 * their twins without that argument do the same work unwrapped. Plane is masked into 0..2047 on
 * each set, and the chunk getters shift the decoded x or y right by 7.
 */
package unnamed;

// Field values are stored scaled by fixed multipliers and unscaled on every read.
public class NodeContext {
   public static final int BASE = 1;

   /**
    * Reading any of these four fields directly gives the encoded number, not the value, so go
    * through a getter; copying the raw int to another NodeContext is fine because both sides use
    * the same multipliers.
    */
   int   x;
   /**
    * Plane gets its zero here, while the constructor zeroes only the other three; a stored 0 reads
    * back as 0 under any multiplier.
    */
   int   plane = 0;
   int   height;
   int   y;

   public static int sharedCount;

   public void setXY(int newX, int newY) {
      // Overwrites both coordinates, unlike offsetXY, translateXY and shiftXY, which add to them.
      this.x = newX * 181306571;
      this.y = newY * -1193261087;
   }

   public void setX(int newX) {
      this.x = newX * 181306571;
   }

   public void setHeight(int newHeight, int guard) {
      try {
         // The guard argument is not read; only the wrapping of a RuntimeException sets this apart
         // from setHeightScaled.
         this.height = 1969566411 * newHeight;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.af(" + ')');
      }
   }

   /**
    * Clears the context back to (0, 0, 0, 0), the state of a new one.
    */
   public void invalidate() {
      // No encoding is needed for a reset, since 0 times any multiplier is 0, so every getter then
      // returns 0 and toString gives "0, 0, 0, 0".
      this.x = 0;
      this.y = 0;
      this.height = 0;
      this.plane = 0;
   }

   public void setHeightScaled(int newHeight) {
      this.height = 1969566411 * newHeight;
   }

   public void setPlane(int newPlane, int guard) {
      try {
         // The mask keeps only the low 11 bits before encoding, so plane always decodes into
         // 0..2047: 2049 becomes 1, and -1 becomes 2047.
         this.plane = (newPlane & 2047) * -1577426045;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.aa(" + ')');
      }
   }

   public void offsetXY(int dx, int dy, int guard) {
      try {
         // Adding an encoded delta to the encoded field equals encoding the decoded sum, because
         // multiplication distributes over addition in wrapping int arithmetic; translateXY and
         // shiftXY rely on the same fact.
         this.x += dx * 181306571;
         this.y += dy * -1193261087;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.ab(" + ')');
      }
   }

   public void translateXY(int dx, int dy) {
      this.x += dx * 181306571;
      this.y += dy * -1193261087;
   }

   public int getXInt(int guard) {
      try {
         // Returns the decoded x; getXAlt does the same, and getXRaw, getXValue and getXScaled are
         // unwrapped copies of it.
         return this.x * -187121437;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.aq(" + ')');
      }
   }

   public void setPlaneMasked(int newPlane) {
      this.plane = (newPlane & 2047) * -1577426045;
   }

   public void shiftXY(int dx, int dy) {
      this.x += dx * 181306571;
      this.y += dy * -1193261087;
   }

   void moveBy(int dx, int dHeight, int dy, int dPlane, int guard) {
      try {
         this.x += dx * 181306571;
         // Height has no mask, so the decoded height may take any int value and wraps on overflow.
         this.height += dHeight * 1969566411;
         this.y += dy * -1193261087;
         // Plane is decoded, the delta added and the sum passed back through setPlane, so it wraps
         // inside 0..2047: plane 2047 plus 1 gives 2048 & 2047 = 0, and plane 0 plus -1 gives
         // 2047. The constant is only the unused guard.
         this.setPlane(this.plane * 1856127787 + dPlane, 2007308568);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.am(" + ')');
      }
   }

   public int getXAlt(int guard) {
      try {
         return this.x * -187121437;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.ap(" + ')');
      }
   }

   public int getXRaw() {
      return this.x * -187121437;
   }

   public int getXValue() {
      return this.x * -187121437;
   }

   public int getXScaled() {
      return this.x * -187121437;
   }

   public int getHeight(int guard) {
      try {
         return this.height * -1041292573;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.ah(" + ')');
      }
   }

   public int getPlaneAlt(int guard) {
      try {
         return this.plane * 1856127787;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.ae(" + ')');
      }
   }

   public int getPlane() {
      return this.plane * 1856127787;
   }

   public boolean equals(Object obj) {
      try {
         if(obj instanceof NodeContext) {
            NodeContext other = (NodeContext)obj;
            // The negative byte keeps fieldsEqual from throwing, so the result is just whether all
            // four decoded fields match.
            boolean equal = this.fieldsEqual(other, (byte)-1);
            return equal;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.equals(" + ')');
      }
   }

   public static boolean equalsOf(NodeContext context, Object obj) {
      if(context == null) {
         return context.equals(obj);
      }
      if(obj instanceof NodeContext) {
         return context.fieldsEqual((NodeContext)obj, (byte)-125);
      }
      return false;
   }

   @Override
   public String toString() {
      try {
         // The order is x, height, y, plane rather than x, y: x=10, height=0, y=20, plane=1 prints
         // as "10, 0, 20, 1".
         return String.valueOf(this.x * -187121437) +
                 ", " +
                 (this.height * -1041292573) +
                 ", " +
                 this.y * 1778269217 +
                 ", " +
                 (this.plane * 1856127787);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.toString(" + ')');
      }
   }

   static final int STEP = 2;

   public NodeContext() {
      this.x = 0;
      this.y = 0;
      this.height = 0;
   }

   public String format() {
      // Builds the same string as toString without exception wrapping; describe, describeFull and
      // formatAll do likewise.
      return String.valueOf(this.x * -187121437) +
              ", " +
              (this.height * -1041292573) +
              ", " +
              this.y * 1778269217 +
              ", " +
              (this.plane * 1856127787);
   }

   public String describe() {
      return String.valueOf(this.x * -187121437) +
              ", " +
              (this.height * -1041292573) +
              ", " +
              this.y * 1778269217 +
              ", " +
              (this.plane * 1856127787);
   }

   public int getRegionX() {
      // The shift is arithmetic, so it rounds toward negative infinity: x=300 gives 2, x=127 gives
      // 0, and x=-1 gives -1.
      return this.x * -187121437 >> 7;
   }

   public int getRegionY() {
      return this.y * 1778269217 >> 7;
   }

   public static void copyInto(NodeContext target, NodeContext source) {
      if(target == null) {
         target.getXValue();
      }

      // Copies the encoded ints as they are; multiplying by 1 leaves them unchanged, and both
      // objects decode with the same multipliers.
      target.plane = source.plane * 1;
      target.x = source.x * 1;
      target.height = source.height * 1;
      target.y = source.y * 1;
   }

   public static void setPlaneOf(NodeContext context, int newPlane) {
      if(context == null) {
         context.format();
      }

      context.plane = (newPlane & 2047) * -1577426045;
   }

   public String describeFull() {
      return String.valueOf(this.x * -187121437) +
              ", " +
              (this.height * -1041292573) +
              ", " +
              (this.y * 1778269217) +
              ", " +
              (this.plane * 1856127787);
   }

   boolean equalsAll(NodeContext other) {
      // Runs the same four comparisons as fieldsEqual but has no byte check that can throw;
      // equalsNarrow and equalsPacked are identical.
      return this.x * -187121437 == -187121437 * other.x &&
              other.height * -1041292573 == this.height * -1041292573 &&
              other.y * 1778269217 == this.y * 1778269217 &&
              this.plane * 1856127787 == 1856127787 * other.plane;
   }

   boolean equalsNarrow(NodeContext other) {
      return this.x * -187121437 == -187121437 * other.x &&
              other.height * -1041292573 == this.height * -1041292573 &&
              other.y * 1778269217 == this.y * 1778269217 &&
              this.plane * 1856127787 == 1856127787 * other.plane;
   }

   boolean equalsPacked(NodeContext other) {
      return this.x * -187121437 == -187121437 * other.x &&
              other.height * -1041292573 == this.height * -1041292573 &&
              other.y * 1778269217 == this.y * 1778269217 &&
              this.plane * 1856127787 == 1856127787 * other.plane;
   }

   public String formatAll() {
      return String.valueOf(this.x * -187121437) +
              ", " +
              (this.height * -1041292573) +
              ", " +
              this.y * 1778269217 +
              ", " +
              (this.plane * 1856127787);
   }

   public boolean matchesObject(Object obj) {
      // Gives the same answer as equals, minus the exception wrapping.
      return obj instanceof NodeContext && this.fieldsEqual((NodeContext)obj,
              (byte)-39);
   }

   void moveAndSetPlane(int dx, int dHeight, int dy, int dPlane) {
      this.x += dx * 181306571;
      this.height += dHeight * 1969566411;
      this.y += dy * -1193261087;
      // Unwrapped twin of moveBy, with the same plane wraparound through setPlane.
      this.setPlane(this.plane * 1856127787 + dPlane, 1795170189);
   }

   public int getChunkX(int guard) {
      try {
         // Gives the same result as getRegionX and getChunkXRaw: the decoded x divided by 128,
         // rounded toward negative infinity.
         return this.x * -187121437 >> 7;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.az(" + ')');
      }
   }

   public int getChunkXRaw() {
      return this.x * -187121437 >> 7;
   }

   public int getChunkY(byte guard) {
      try {
         // Matches getRegionY, getChunkYAlt and getChunkYWide; the byte guard is not read.
         return this.y * 1778269217 >> 7;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.aj(" + ')');
      }
   }

   public int getChunkYAlt() {
      return this.y * 1778269217 >> 7;
   }

   public static String describeNull(PooledRect rect) {
      if(rect == null) {
         rect.getYCoord();
      }

      return null;
   }

   public static int getYOf(NodeContext context, int guard) {
      if(context == null) {
         return context.getPlaneAlt(guard);
      } else {
         try {
            return context.y * 1778269217;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gc.ae(" + ')');
         }
      }
   }

   public static int getPlaneOf(NodeContext context, int guard) {
      if(context == null) {
         return context.getXAlt(guard);
      } else {
         try {
            return context.plane * 1856127787;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gc.ap(" + ')');
         }
      }
   }

   public int getPlaneRaw() {
      return this.plane * 1856127787;
   }

   public int getHeightRaw() {
      return this.height * -1041292573;
   }

   public int getYRaw() {
      return this.y * 1778269217;
   }

   public int getYValue() {
      return this.y * 1778269217;
   }

   public int getYCurrent() {
      return this.y * 1778269217;
   }

   public int getChunkYWide() {
      return this.y * 1778269217 >> 7;
   }

   public static boolean dispatch(InputModifiers m, boolean b0, boolean b1, boolean b2) {
      // Passes m.bitsE times a fixed multiplier, together with the three flags, on to
      // m.matchesFlagsA and returns its answer unchanged.
      return m.matchesFlagsA(1753892171 * m.bitsE, b0, b1, b2, -764402377);
   }

   public void setFrom(NodeContext other) {
      this.copyFrom(other, (byte)35);
   }

   public void copyFrom(NodeContext other, byte guard) {
      try {
         // Copies the stored form field by field, the same as set, copyAll and setFrom (which
         // passes 35 as the unused guard).
         this.plane = other.plane * 1;
         this.x = other.x * 1;
         this.height = other.height * 1;
         this.y = other.y * 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.ai(" + ')');
      }
   }

   public void set(NodeContext other) {
      this.plane = other.plane * 1;
      this.x = other.x * 1;
      this.height = other.height * 1;
      this.y = other.y * 1;
   }

   public void copyAll(NodeContext other) {
      this.plane = other.plane * 1;
      this.x = other.x * 1;
      this.height = other.height * 1;
      this.y = other.y * 1;
   }

   boolean fieldsEqual(NodeContext other, byte b) {
      try {
         // Stops at the first of x, height, y, plane that differs and returns false. The byte must
         // be negative: with b >= 0, a match on x leads to an IllegalStateException, which the
         // catch below wraps, while a mismatch on x still returns false without checking b.
         if(-187121437 * this.x == -187121437 * other.x) {
            if(b >= 0) {
               throw new IllegalStateException();
            }

            if(other.height * -1041292573 == this.height * -1041292573) {
               if(b >= 0) {
                  throw new IllegalStateException();
               }

               if(other.y * 1778269217 == this.y * 1778269217) {
                  if(b >= 0) {
                     throw new IllegalStateException();
                  }

                  if(this.plane * 1856127787 == 1856127787 * other.plane) {
                     if(b >= 0) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.as(" + ')');
      }
   }

   public void setXY(int newX, int newY, byte b) {
      try {
         // Works the same as the two-argument setXY; the byte is not read and only the exception
         // wrapping differs.
         this.x = newX * 181306571;
         this.y = newY * -1193261087;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gc.ad(" + ')');
      }
   }

   /**
    * Sets the fine x and y (setXY under the name the settings code uses).
    */
   public void setCoordinates(int newX, int newY) {
      this.setXY(newX, newY);
   }

   /**
    * Sets the fine x and y (setXY under the name the update decoders use); the byte is unused.
    */
   public void setPosition(int newX, int newY, byte b) {
      this.setXY(newX, newY, b);
   }
}
