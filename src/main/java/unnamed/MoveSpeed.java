/*
 * Keyed constant that carries a single byte value. It has fixed instances NONE (-1), MODERN (0),
 * COMPAT (1) and LEGACY (2), and a static helper that hands out pooled buffers. getCount and
 * getValue both return the byte widened to int, so negative values stay negative.
 */
package unnamed;

public class MoveSpeed implements KeyedConstant {

   public static final MoveSpeed LEGACY;
   public static final MoveSpeed MODERN;
   public static final MoveSpeed COMPAT;
   static final int DEFAULT_ORDINAL = 0;
   final byte value;
   static final int SECONDARY_ORDINAL = 2;
   /**
    * NONE is built in its own initializer and the other three in the static block. All four exist
    * once the class has been initialized.
    */
   public static final MoveSpeed NONE = new MoveSpeed((byte)-1);
   static PixelSprite pool;
   static final int TERTIARY_ORDINAL = 6;
   static final int MAX_CACHE = 40;

   /**
    * Works under the POOL lock. It returns a new buffer when poolSize is zero. Otherwise it
    * shrinks poolSize, resets the buffer at the freed slot and returns that same slot. Guard
    * -288102741 throws, but only on the empty-pool path.
    */
   public static PooledBuffer acquireBuffer(int guard) {
      try {
         synchronized(PooledBuffer.POOL) {
            if(0 == 2073628927 * PooledBuffer.poolSize) {
               if (guard == -288102741) {
                  throw new IllegalStateException();
               }
               return new PooledBuffer();
            } else {
               PooledBuffer.reset(PooledBuffer.POOL[(PooledBuffer.poolSize -= 4583167) * 2073628927], 824129216);
               return PooledBuffer.POOL[2073628927 * PooledBuffer.poolSize];
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gv.aq(" + ')');
      }
   }

   @Override
   public int getCount() {
      return this.value;
   }

   @Override
   public int getValue(int unused) {
      try {
         return this.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gv.ah(" + ')');
      }
   }

   MoveSpeed(byte value) {
      this.value = value;
   }

   static {
      // MODERN takes DEFAULT_ORDINAL (0) and LEGACY takes SECONDARY_ORDINAL (2), while COMPAT uses
      // a literal 1.
      MODERN = new MoveSpeed((byte)DEFAULT_ORDINAL);
      COMPAT = new MoveSpeed((byte)1);
      LEGACY = new MoveSpeed((byte)SECONDARY_ORDINAL);
   }
}
