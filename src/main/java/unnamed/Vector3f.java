/*
 * Mutable three-component float vector with in-place arithmetic (add, subtract, scale, cross
 * product, normalize), dot products, length, exact equality, a text form and rotation by a
 * Quaternion. Instances are recycled through one static array: obtain, obtainXyz, obtainCopy and
 * copyOf take a vector from it or allocate one when it is empty, and recycle, release,
 * recycleAgain and recycleStatic put one back, all while holding the lock of that array. Each
 * rotation borrows three temporary Quaternions and returns them before it finishes. Many
 * operations exist in several copies that differ only in a trailing int or byte argument, which
 * most of them ignore, or in wrapping any RuntimeException through ErrorWrapper.wrapException with
 * a tag string.
 */
package unnamed;

public class Vector3f {

   /**
    * These shared direction constants are final references to mutable objects, so any caller that
    * writes their x, y or z changes them for every other user; pass them only to methods that read
    * their argument.
    */
   public static final Vector3f UP;
   public static final Vector3f BACK;
   public static final Vector3f DOWN;
   /**
    * Components are public and written directly by the static helpers, so every in-place method
    * here overwrites the caller's object.
    */
   public float x;
   public float y;
   public float z;
   /**
    * Upper bound for the pool: a vector is put back only while the scaled count in poolSize is
    * below POOL_CAPACITY times the same multiplier used in the pool's array size.
    */
   static final int POOL_CAPACITY;
   /**
    * Shared by every obtain and recycle method; each one locks this array before reading or
    * changing it or poolSize.
    */
   public static final Vector3f[] pool;
   public static final Vector3f ZERO;
   /**
    * Read only through the product poolSize * 937115231, which serves as the slot index; a take
    * and a put change it by opposite constants, so one undoes the other.
    */
   public static int poolSize;


   static {
      // Only ZERO, UP, BACK and DOWN keep a reference; the other vectors built here are assigned
      // to nothing.
      ZERO = new Vector3f(0.0F, 0.0F, 0.0F);
      new Vector3f(1.0F, 1.0F, 1.0F);
      new Vector3f(1.0F, 0.0F, 0.0F);
      UP = new Vector3f(0.0F, 1.0F, 0.0F);
      new Vector3f(0.0F, 0.0F, 1.0F);
      new Vector3f(1.0F, 0.0F, 0.0F);
      new Vector3f(-1.0F, 0.0F, 0.0F);
      new Vector3f(0.0F, 0.0F, 1.0F);
      BACK = new Vector3f(0.0F, 0.0F, -1.0F);
      new Vector3f(0.0F, 1.0F, 0.0F);
      DOWN = new Vector3f(0.0F, -1.0F, 0.0F);
      poolSize = 0;
      POOL_CAPACITY = 2132979792;
      pool = new Vector3f[POOL_CAPACITY * 1308420557];
   }

   /**
    * Subtracts component by component in place; any RuntimeException, such as a null other, is
    * rethrown through ErrorWrapper.wrapException with this method's tag.
    */
   final void subtract(Vector3f other, int dummy) {
      try {
         this.x -= other.x;
         this.y -= other.y;
         this.z -= other.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.ax(" + ')');
      }
   }

   /**
    * Copies the three components; later changes to other do not affect this vector.
    */
   Vector3f(Vector3f other) {
      this.x = other.x;
      this.y = other.y;
      this.z = other.z;
   }

   /**
    * Puts this vector back into the pool for a later obtain. Nothing checks for a vector that is
    * already in the pool, so putting the same one back twice lets two obtain calls hand out one
    * object; stop using a vector once it has been recycled.
    */
   public void recycle(int dummy) {
      try {
         synchronized(pool) {
            // When the pool is full the vector is simply not stored and is left to the garbage
            // collector.
            if(poolSize * 937115231 < POOL_CAPACITY * 1308420557) {
               // poolSize is changed first, and the slot just below the new scaled count receives
               // the vector; obtain changes it back by the opposite constant and reads the slot at
               // that count.
               pool[(poolSize -= 420700769) * 937115231 - 1] = this;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.aj(" + ')');
      }
   }

   /**
    * Adds source to target in place; source is left unchanged.
    */
   public static void addTo(Vector3f target, Vector3f source) {
      if(target == null) {
         target.dotProduct(target);
      }
      target.x += source.x;
      target.y += source.y;
      target.z += source.z;
   }

   /**
    * Overwrites all three components; the byte argument is ignored.
    */
   public void set(float x, float y, float z, byte dummy) {
      try {
         this.x = x;
         this.y = y;
         this.z = z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.ap(" + ')');
      }
   }

   /**
    * Rotates this vector in place. The vector becomes a Quaternion with a 0 fourth value, a pooled
    * copy of rotation is negated, the two are combined by WorldMapArea.acquireNode and then
    * multiplied by rotation, and the x, y and z of that product become the new components.
    */
   public final void transform(Quaternion rotation, byte dummy) {
      try {
         Quaternion point = WorldMapLabel.acquireQuad(this.x, this.y, this.z, 0.0F, 1480693515);
         Quaternion conjugate;
         // The temporary conjugate is taken from Quaternion's pool under that pool's own lock, with
         // the same empty-pool fallback to a fresh object as obtain.
         synchronized(Quaternion.pool) {
            if(0 == Quaternion.poolSize * -1716873363) {
               conjugate = new Quaternion(rotation);
            } else {
               (Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363]).copyFrom(rotation, -1644409898);
               conjugate = Quaternion.pool[Quaternion.poolSize * -1716873363];
            }
         }

         // The copy is negated only after leaving the pool lock, so other threads can keep using
         // the pool while the arithmetic runs.
         conjugate.negate(-797105084);
         Quaternion product = WorldMapArea.acquireNode(conjugate, point, -2013802921);
         product.multiply(rotation, -1919318738);
         // The result is copied out before the three temporaries go back to Quaternion's pool,
         // because once they are returned any other caller may reuse them.
         this.set(product.x, product.y, product.z, (byte)-41);
         Quaternion.recycle(point, -1965366059);
         Quaternion.recycle(conjugate, -1573404077);
         Quaternion.recycle(product, -1852871850);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.at(" + ')');
      }
   }

   /**
    * Sets every component to 0 in place; the same as clear, apart from the exception wrapping.
    */
   public final void zero(byte dummy) {
      try {
         this.x = 0.0F;
         this.y = 0.0F;
         this.z = 0.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.ai(" + ')');
      }
   }

   /**
    * Scales to unit length by multiplying with 1/length: for (3, 4, 0) the length is 5, the factor
    * 0.2 and the result (0.6, 0.8, 0). A zero vector gives 1/0 = Infinity and 0 * Infinity = NaN,
    * so every component becomes NaN rather than raising an error.
    */
   public final void normalize(int dummy) {
      try {
         float inverseLength = 1.0F / length(this, 209943050);
         this.x *= inverseLength;
         this.y *= inverseLength;
         this.z *= inverseLength;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.ab(" + ')');
      }
   }

   final void add(Vector3f other, int dummy) {
      try {
         this.x += other.x;
         this.y += other.y;
         this.z += other.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.am(" + ')');
      }
   }

   final void addVector(Vector3f other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   public final void translate(float dx, float dy, float dz) {
      this.x += dx;
      this.y += dy;
      this.z += dz;
   }

   /**
    * Sum of the products of matching components, for example (1, 2, 3)·(4, 5, 6) = 4 + 10 + 18 =
    * 32.
    */
   public final float dot(Vector3f other, int dummy) {
      try {
         return this.x * other.x + this.y * other.y + this.z * other.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.aw(" + ')');
      }
   }

   /**
    * Euclidean length, computed in double and narrowed to float: (1, 2, 2) gives sqrt(9) = 3.
    */
   public static float length(Vector3f vector, int dummy) {
      if(vector == null) {
         vector.lengthSquared(dummy);
      }

      try {
         return (float)Math.sqrt((double)(vector.x * vector.x + vector.y * vector.y + vector.z * vector.z));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.al(" + ')');
      }
   }

   /**
    * Replaces this vector with this × other. All three new components are computed as arguments
    * before set writes any of them, so none of the old values is overwritten while still needed:
    * (1, 0, 0) × (0, 1, 0) gives (0, 0, 1).
    */
   public final void cross(Vector3f other, byte dummy) {
      try {
         this.set(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x, (byte)-123);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.au(" + ')');
      }
   }

   public static void normalizeStatic(Vector3f vector) {
      if(vector == null) {
         vector.toString();
      }
      float inverseLength = 1.0F / length(vector, -413901625);
      vector.x *= inverseLength;
      vector.y *= inverseLength;
      vector.z *= inverseLength;
   }

   /**
    * Multiplies each component by factor in place; a factor of -1 reverses the direction, and 0
    * gives the zero vector.
    */
   public final void scale(float factor, byte dummy) {
      try {
         this.x *= factor;
         this.y *= factor;
         this.z *= factor;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.ay(" + ')');
      }
   }

   /**
    * Copies the three components from other through set.
    */
   void setFrom(Vector3f other) {
      this.set(other.x, other.y, other.z, (byte)-69);
   }

   /**
    * Whether the components changed since the last update (Tier2.setPosition marks it before
    * writing new ones).
    */
   boolean dirty;

   /** Marks the components as changed; the byte is unused. */
   public void markDirty(byte dummy) {
      this.dirty = true;
   }

   /** Takes the current components as up to date. */
   public void update() {
      this.dirty = false;
   }

   /**
    * Plain assignment with no exception wrapping; assign and assignXyz do the same.
    */
   public void setXyz(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Comma-separated components as Java formats floats, for example "1.0, 2.0, 3.0"; asString,
    * describe and toString give the same text.
    */
   public String toStr() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   public String asString() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   public final void offset(float dx, float dy, float dz, int dummy) {
      try {
         this.x += dx;
         this.y += dy;
         this.z += dz;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.as(" + ')');
      }
   }

   /**
    * Used by the pool methods when the pool is empty.
    */
   Vector3f(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Returns a vector holding (x, y, z): a pooled one when any is stored, otherwise a new one. The
    * caller owns the result and may hand it back with recycle.
    */
   public static Vector3f obtain(float x, float y, float z) {
      synchronized(pool) {
         // Scaled count zero means the pool holds no vector.
         if(poolSize * 937115231 == 0) {
            return new Vector3f(x, y, z);
         } else {
            // The count is changed and the slot at the new scaled count is filled and returned;
            // that slot is the one recycle filled most recently.
            pool[(poolSize -= -420700769) * 937115231].set(x, y, z, (byte)-118);
            return pool[937115231 * poolSize];
         }
      }
   }

   public static Vector3f obtainXyz(float x, float y, float z) {
      synchronized(pool) {
         if(poolSize * 937115231 == 0) {
            return new Vector3f(x, y, z);
         } else {
            pool[(poolSize -= -420700769) * 937115231].set(x, y, z, (byte)-86);
            return pool[937115231 * poolSize];
         }
      }
   }

   /**
    * Like obtain, but the components are copied from src; copyOf holds the same code.
    */
   public static Vector3f obtainCopy(Vector3f src) {
      synchronized(pool) {
         if(937115231 * poolSize == 0) {
            return new Vector3f(src);
         } else {
            setFromVector(pool[(poolSize -= -420700769) * 937115231], src, 1492963717);
            return pool[poolSize * 937115231];
         }
      }
   }


   /**
    * Same cross product as cross, written into dest, with the same order of evaluation, so dest
    * and other may be the same object, which gives (0, 0, 0).
    */
   public static void crossInto(Vector3f dest, Vector3f other) {
      dest.set(dest.y * other.z - dest.z * other.y, dest.z * other.x - dest.x * other.z, dest.x * other.y - dest.y * other.x, (byte)-99);
   }

   /**
    * Leaves the choice of object to FloatEntryComparator.obtainVector.
    */
   public static Vector3f create(float x, float y, float z) {
      return FloatEntryComparator.obtainVector(x, y, z, 922706044);
   }

   public static Vector3f copyOf(Vector3f src) {
      synchronized(pool) {
         if(937115231 * poolSize == 0) {
            return new Vector3f(src);
         } else {
            setFromVector(pool[(poolSize -= -420700769) * 937115231], src, -420060982);
            return pool[poolSize * 937115231];
         }
      }
   }

   /**
    * The result comes from CurveExtrapolation.obtainFromPool given first, and second is then added
    * to it in place; sum and addCopy hold the same code.
    */
   public static final Vector3f plus(Vector3f first, Vector3f second) {
      Vector3f result = CurveExtrapolation.obtainFromPool(first, -1751177602);
      result.add(second, 1978571673);
      return result;
   }

   /**
    * Exact float comparison with no tolerance: 0.0 and -0.0 count as equal, and a NaN component
    * never matches, so a vector holding NaN is not equal even to itself.
    */
   public boolean isEqualTo(Vector3f other) {
      return this.x != other.x?false:(this.y != other.y?false:this.z == other.z);
   }

   public static final Vector3f sum(Vector3f first, Vector3f second) {
      Vector3f result = CurveExtrapolation.obtainFromPool(first, 883258853);
      result.add(second, 2043939983);
      return result;
   }

   /**
    * As plus, but second is subtracted from the pooled result; difference holds the same code.
    */
   public static final Vector3f minus(Vector3f first, Vector3f second) {
      Vector3f result = CurveExtrapolation.obtainFromPool(first, -1320887051);
      result.subtract(second, 468383868);
      return result;
   }

   public static void scaleBy(Vector3f vector, float factor) {
      if(vector == null) {
         vector.normalizeNow();
      }
      vector.x *= factor;
      vector.y *= factor;
      vector.z *= factor;
   }

   public static final Vector3f difference(Vector3f first, Vector3f second) {
      Vector3f result = CurveExtrapolation.obtainFromPool(first, -498779160);
      result.subtract(second, 468383868);
      return result;
   }

   /**
    * Leaves every component at the default 0.
    */
   public Vector3f() {}

   /**
    * Same pooling rule as recycle, without the exception wrapping.
    */
   public void release() {
      synchronized(pool) {
         if(poolSize * 937115231 < POOL_CAPACITY * 1308420557) {
            pool[(poolSize -= 420700769) * 937115231 - 1] = this;
         }

      }
   }

   public void setComponents(float x, float y, float z) {
      this.set(x, y, z, (byte)-72);
   }

   public static void translateBy(Vector3f vector, float dx, float dy, float dz) {
      if(vector == null) {
         vector.isFinite();
      }
      vector.x += dx;
      vector.y += dy;
      vector.z += dz;
   }

   public final void scaleSelf(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   public void assign(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public void assignXyz(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public static void translateInPlace(Vector3f vector, float dx, float dy, float dz) {
      if(vector == null) {
         vector.describe();
      }
      vector.x += dx;
      vector.y += dy;
      vector.z += dz;
   }

   public final void clear() {
      this.x = 0.0F;
      this.y = 0.0F;
      this.z = 0.0F;
   }

   void assignFrom(Vector3f other) {
      this.set(other.x, other.y, other.z, (byte)-125);
   }

   void copyFrom(Vector3f other) {
      this.set(other.x, other.y, other.z, (byte)-58);
   }

   public final float dotProduct(Vector3f other) {
      return this.x * other.x + this.y * other.y + this.z * other.z;
   }

   /**
    * Exact componentwise equality like isEqualTo, but when dummy is -531138658 or less and x
    * matches, it throws IllegalStateException instead of answering; that exception, like any other
    * RuntimeException, leaves through ErrorWrapper.
    */
   public boolean matches(Vector3f other, int dummy) {
      try {
         if(this.x == other.x) {
            if(dummy <= -531138658) {
               throw new IllegalStateException();
            }
            if(this.y == other.y) {
               if(dummy <= -531138658) {
                  throw new IllegalStateException();
               }
               if(this.z == other.z) {
                  return true;
               }
               if(dummy <= -531138658) {
                  throw new IllegalStateException();
               }
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.ad(" + ')');
      }
   }

   /**
    * The same rotation as transform, applied to the given vector with no exception wrapping.
    */
   public static void transformInto(Vector3f vector, Quaternion rotation) {
      if(vector == null) {
         vector.asString();
      }
      Quaternion point = WorldMapLabel.acquireQuad(vector.x, vector.y, vector.z, 0.0F, 1887251618);
      Quaternion conjugate;
      synchronized(Quaternion.pool) {
         if(0 == Quaternion.poolSize * -1716873363) {
            conjugate = new Quaternion(rotation);
         } else {
            (Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363]).copyFrom(rotation, -1644409898);
            conjugate = Quaternion.pool[Quaternion.poolSize * -1716873363];
         }
      }

      conjugate.negate(-797105084);
      Quaternion product = WorldMapArea.acquireNode(conjugate, point, 1547385584);
      product.multiply(rotation, -1785218355);
      vector.set(product.x, product.y, product.z, (byte)-83);
      Quaternion.recycle(point, -2093081455);
      Quaternion.recycle(conjugate, -1534342913);
      Quaternion.recycle(product, -1521667629);
   }

   /**
    * Same exact comparison as isEqualTo and matchesVector.
    */
   public boolean isSameAs(Vector3f other) {
      return this.x != other.x?false:(this.y != other.y?false:this.z == other.z);
   }

   /**
    * Static form of recycle for a vector held elsewhere; a non-null vector is stored under the
    * same capacity rule.
    */
   public static void recycleStatic(Vector3f vector) {
      if(vector != null) {
         synchronized(pool) {
            if(poolSize * 937115231 < POOL_CAPACITY * 1308420557) {
               pool[(poolSize -= 420700769) * 937115231 - 1] = vector;
            }

         }
      } else {
         vector.recycleSelf();
      }
   }

   /**
    * True only when BrowserLauncher.isNearZero holds for all three components; the
    * non-short-circuit & calls it for each component even after one has failed.
    */
   public final boolean isFinite() {
      return BrowserLauncher.isNearZero(this.x, 2133373102) & BrowserLauncher.isNearZero(this.y, 2135770544) & BrowserLauncher.isNearZero(this.z, 1913726294);
   }

   /**
    * Same rotation steps as transform, without the exception wrapping; transformBy holds the same
    * code.
    */
   public final void transformSelf(Quaternion rotation) {
      Quaternion point = WorldMapLabel.acquireQuad(this.x, this.y, this.z, 0.0F, 2046301529);
      Quaternion conjugate;
      synchronized(Quaternion.pool) {
         if(0 == Quaternion.poolSize * -1716873363) {
            conjugate = new Quaternion(rotation);
         } else {
            (Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363]).copyFrom(rotation, -1644409898);
            conjugate = Quaternion.pool[Quaternion.poolSize * -1716873363];
         }
      }

      conjugate.negate(-797105084);
      Quaternion product = WorldMapArea.acquireNode(conjugate, point, 1382755401);
      product.multiply(rotation, -1403847084);
      this.set(product.x, product.y, product.z, (byte)-90);
      Quaternion.recycle(point, -1629614162);
      Quaternion.recycle(conjugate, -1901380202);
      Quaternion.recycle(product, -1978121952);
   }

   public void recycleSelf() {
      this.recycle(-38910404);
   }

   /**
    * Same as normalize, with the same NaN result for a zero vector.
    */
   public final void normalizeSelf() {
      float inverseLength = 1.0F / length(this, 773310809);
      this.x *= inverseLength;
      this.y *= inverseLength;
      this.z *= inverseLength;
   }

   public static final Vector3f addCopy(Vector3f first, Vector3f second) {
      Vector3f result = CurveExtrapolation.obtainFromPool(first, -108543017);
      result.add(second, 1998539343);
      return result;
   }

   /**
    * Same length formula as the static length, read from this vector.
    */
   public final float magnitude() {
      return (float)Math.sqrt((double)(this.x * this.x + this.y * this.y + this.z * this.z));
   }

   public static void translateStatic(Vector3f vector, float dx, float dy, float dz) {
      if(vector == null) {
         vector.toStr();
      }
      vector.x += dx;
      vector.y += dy;
      vector.z += dz;
   }

   final void subtractVector(Vector3f other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   /**
    * Copies src into dest through set, so a pooled dest returns holding src's values.
    */
   public static void setFromVector(Vector3f dest, Vector3f src, int dummy) {
      if(dest != null) {
         try {
            dest.set(src.x, src.y, src.z, (byte)-113);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "tr.aa(" + ')');
         }
      } else {
         dest.setSwapped(dest, dummy);
      }

   }

   public final float dotWith(Vector3f other) {
      return this.x * other.x + this.y * other.y + this.z * other.z;
   }

   /**
    * Same test as isFinite, with the exception wrapping.
    */
   public final boolean isFiniteCheck(int dummy) {
      try {
         return BrowserLauncher.isNearZero(this.x, 1774998345) & BrowserLauncher.isNearZero(this.y, 1834050446) & BrowserLauncher.isNearZero(this.z, 1868707986);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.af(" + ')');
      }
   }


   /**
    * Part of the wrapped family; other code concatenating the vector into a string gets this
    * format.
    */
   @Override
   public String toString() {
      try {
         return this.x + ", " + this.y + ", " + this.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.toString(" + ')');
      }
   }

   public String describe() {
      return this.x + ", " + this.y + ", " + this.z;
   }

   /**
    * Static form of describe; it builds the text from the vector's fields directly.
    */
   public static String describeOf(Vector3f vector) {
      if(vector == null) {
         vector.describe();
      }
      return vector.x + ", " + vector.y + ", " + vector.z;
   }

   /**
    * Normalizes the given vector in place; a zero vector becomes NaN in every component, as in
    * normalize.
    */
   public static void normalizeOf(Vector3f vector) {
      if(vector == null) {
         vector.magnitude();
      }
      float inverseLength = 1.0F / length(vector, -1446432993);
      vector.x *= inverseLength;
      vector.y *= inverseLength;
      vector.z *= inverseLength;
   }

   public void normalizeNow() {
      this.normalize(-1912893737);
   }

   public final float dotOf(Vector3f other) {
      return this.x * other.x + this.y * other.y + this.z * other.z;
   }

   public boolean matchesVector(Vector3f other) {
      return this.x != other.x?false:(this.y != other.y?false:this.z == other.z);
   }

   /**
    * Rotates this vector in place, following the same steps as transformSelf.
    */
   public final void transformBy(Quaternion rotation) {
      Quaternion point = WorldMapLabel.acquireQuad(this.x, this.y, this.z, 0.0F, 1831734674);
      Quaternion conjugate;
      synchronized(Quaternion.pool) {
         if(0 == Quaternion.poolSize * -1716873363) {
            conjugate = new Quaternion(rotation);
         } else {
            (Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363]).copyFrom(rotation, -1644409898);
            conjugate = Quaternion.pool[Quaternion.poolSize * -1716873363];
         }
      }

      conjugate.negate(-797105084);
      Quaternion product = WorldMapArea.acquireNode(conjugate, point, 1937983470);
      product.multiply(rotation, -2061991839);
      this.set(product.x, product.y, product.z, (byte)-75);
      Quaternion.recycle(point, -2073258174);
      Quaternion.recycle(conjugate, -1870074967);
      Quaternion.recycle(product, -2060074302);
   }

   /**
    * A third copy of the same pool return as release.
    */
   public void recycleAgain() {
      synchronized(pool) {
         if(poolSize * 937115231 < POOL_CAPACITY * 1308420557) {
            pool[(poolSize -= 420700769) * 937115231 - 1] = this;
         }

      }
   }

   public void transformWith(Quaternion rotation) {
      this.transform(rotation, (byte)16);
   }

   /**
    * Reverses the component order: other (1, 2, 3) makes this (3, 2, 1). Reading x and z happens
    * before set writes them, so this and other may be the same object.
    */
   void setSwapped(Vector3f other, int dummy) {
      try {
         this.set(other.z, other.y, other.x, (byte)-113);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.aa(" + ')');
      }
   }

   /**
    * Squared length, with no square root: (1, 2, 2) gives 9; cheaper than length when only
    * comparing sizes.
    */
   public final float lengthSquared(int dummy) {
      try {
         return this.x * this.x + this.y * this.y + this.z * this.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tr.al(" + ')');
      }
   }

   /** Sets target to the components of source. */
   public static void copy(Vector3f target, Vector3f source, int dummy) {
      target.setFrom(source);
   }

   /** Sets every component to 0. */
   public final void reset(byte dummy) {
      this.zero(dummy);
   }

   /**
    * Overload that ignores the byte and assigns the components directly.
    */
   public void setXyz(float x, float y, float z, byte dummy) {
      this.setXyz(x, y, z);
   }

   /**
    * Ignores the int and returns this vector to the pool through recycle.
    */
   public void recycleSelf(int dummy) {
      this.recycleSelf();
   }

   /** The same as recycle(dummy): hands this vector back to the pool. */
   public void release(int dummy) {
      this.recycle(dummy);
   }
}
