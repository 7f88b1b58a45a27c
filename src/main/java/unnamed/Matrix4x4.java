/*
 * Holds a 4x4 float matrix in sixteen public fields and provides the transform maths a 3D renderer
 * uses: identity, scale and diagonal setup, rotation from a quaternion, rotation plus translation
 * from a Transform, multiplication, cofactor inversion, point transformation with and without a
 * perspective divide, Euler-angle extraction, and reading from a Buffer. The transform methods
 * treat m0 to m3 as the first column, so a point's x output is m0*x + m4*y + m8*z + m12, and m12
 * to m14 hold the translation. Many operations exist in several copies with identical arithmetic,
 * and many of the copies that take an extra int or byte argument rethrow runtime failures through
 * ErrorReporter.wrap with a fixed tag. A shared, synchronized pool lets callers obtain matrices
 * and recycle them instead of allocating. The static computeViewport fits the 3D viewport into a
 * screen rectangle and writes the result to client fields.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Instances are mutable and unsynchronized; only the pool operations take a lock, so a matrix
 * shared between threads needs coordination outside this class.
 */
public final class Matrix4x4 {
    /**
     * Stack of recycled matrices: slots below the decoded poolSize are available, pushes write at
     * the top and pops take from the top. Every pool method locks on this array before touching it
     * or poolSize.
     */
    public static final Matrix4x4[] pool;
    // poolSize is kept scaled; multiplying it by 1216187657 gives the number of pooled matrices
    public static int poolSize;
    static final float EPSILON = 0.0001F;
    /**
     * Identity matrix created once in the static block and shared by callers; nothing in this
     * class locks it, so anyone writing to it changes it for every other user.
     */
    public static Matrix4x4 scratch;
    /**
     * Kept in scaled form like poolSize: the pool array length and the full-pool test both use
     * -356264549 * POOL_CAPACITY, so the bound checked and the array size always agree.
     */
    static final int POOL_CAPACITY;

    /**
     * In the transform methods m0 to m3 multiply the input x, with m3 feeding the w output.
     */
    public float m0;
    public float m1;
    public float m2;
    public float m3;

    /**
     * m4 to m7 multiply the input y, with m7 feeding w.
     */
    public float m4;
    public float m5;
    public float m6;
    public float m7;

    /**
     * m8 to m11 multiply the input z, with m11 feeding w.
     */
    public float m8;
    public float m9;
    public float m10;
    public float m11;

    /**
     * m12 to m14 are added as the translation and m15 is the constant term of w; a matrix built by
     * the no-argument constructor has m0, m5, m10 and m15 at 1 and the rest at 0.
     */
    public float m12;
    public float m13;
    public float m14;
    public float m15;

    /**
     * Separate sixteen-entry storage read and written by the array-based methods (addArrays,
     * matchesArray, copyArray, the describe methods, readCompact's full form, hashCodeArray);
     * writes to data are not seen by the m0 to m15 methods, and the reverse also holds.
     */
    public float[] data;

    static {
        new Matrix4x4();
        // The pool starts empty; a stored 0 decodes to a count of 0.
        poolSize = 0;
        POOL_CAPACITY = 627607856;
        // The decoded capacity; the push methods stop adding once the decoded count reaches it, so
        // pool indices stay in range.
        pool = new Matrix4x4[-356264549 * POOL_CAPACITY];
        // One identity matrix shared through the static field.
        scratch = new Matrix4x4();
    }

    /**
     * Starts from field defaults and then copies all sixteen fields from source through setFrom; a
     * null source throws NullPointerException when its first field is read.
     */
    public Matrix4x4(Matrix4x4 source) {
        setFrom(source);
    }

    /**
     * Computes the x output for point (x, y, z) with w taken as 1: m0*x + m4*y + m8*z + m12.
     * Example: the identity with m0 = 2 and m12 = 5 maps x = 3 to 11.
     */
    public static float transformXStatic(Matrix4x4 vector, float x, float y, float z, byte dummy) {
        if (vector == null) {
            throw new NullPointerException();
        }
        try {
            return vector.m4 * y + x * vector.m0 + vector.m8 * z + vector.m12;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorReporter.wrap with a fixed tag string,
            // so the report carries this method's marker instead of a bare exception.
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ar(").append(')').toString());
        }
    }

    /**
     * Every field is overwritten by readFrom in both the compact and the full branch, so the new
     * matrix depends only on what the buffer holds.
     */
    public Matrix4x4(Buffer buffer, boolean isCompact) {
        readFrom(buffer, isCompact);
    }

    /**
     * Writes all sixteen fields: the four arguments go to m0, m5, m10 and m15 and everything else
     * is zeroed, so nothing from the previous state survives. Example: (2, 3, 4, 1) gives a scale
     * matrix whose determinant is 24.
     */
    public void setDiagonal(float x, float y, float z, float w) {
        this.m0 = x;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        this.m5 = y;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        this.m10 = z;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        this.m15 = w;
    }

    /**
     * Returns the holder's values array itself, so changes through the result are changes to the
     * holder; a null holder throws NullPointerException.
     */
    public static Object[] getValues(ArrayHolder holder) {
        return holder.values;
    }

    /**
     * Adds that.data into vector.data entry by entry over vector.data's length; that.data must be
     * at least as long or ArrayIndexOutOfBoundsException is thrown partway through. Only the data
     * arrays change; m0 to m15 are untouched.
     */
    public static void addArrays(Matrix4x4 vector, Matrix4x4 that) {
        if (vector == null) {
            throw new NullPointerException();
        }
        for (int i = 0; i < vector.data.length; i++) {
            vector.data[i] += that.data[i];
        }
    }

    /**
     * Same product as multiplyInto, without the error wrapping; see there for which order the two
     * matrices are applied in.
     */
    public void multiplyAlt(Matrix4x4 that) {
        // All sixteen results go into locals before any field is written, because each one reads
        // four of this matrix's old entries; assigning as they are computed would corrupt later
        // terms. This also means passing this as that correctly squares the matrix.
        float r0 = that.m8 * m2 + (m0 * that.m0 + that.m4 * m1) + m3 * that.m12;
        float r1 = that.m9 * m2 + (that.m5 * m1 + m0 * that.m1) + m3 * that.m13;
        float r2 = m1 * that.m6 + that.m2 * m0 + that.m10 * m2 + m3 * that.m14;
        float r3 = that.m11 * m2 + (that.m7 * m1 + that.m3 * m0) + m3 * that.m15;
        float r4 = m4 * that.m0 + that.m4 * m5 + that.m8 * m6 + that.m12 * m7;
        float r5 = that.m13 * m7 + (that.m1 * m4 + that.m5 * m5 + m6 * that.m9);
        float r6 = that.m6 * m5 + m4 * that.m2 + that.m10 * m6 + that.m14 * m7;
        float r7 = m7 * that.m15 + (m6 * that.m11 + (that.m3 * m4 + m5 * that.m7));
        float r8 = that.m8 * m10 + (that.m4 * m9 + m8 * that.m0) + m11 * that.m12;
        float r9 = that.m13 * m11 + (that.m9 * m10 + (m8 * that.m1 + that.m5 * m9));
        float r10 = that.m6 * m9 + that.m2 * m8 + m10 * that.m10 + that.m14 * m11;
        float r11 = m11 * that.m15 + (that.m7 * m9 + m8 * that.m3 + m10 * that.m11);
        float r12 = m15 * that.m12 + (m14 * that.m8 + (that.m4 * m13 + m12 * that.m0));
        float r13 = that.m13 * m15 + (that.m5 * m13 + that.m1 * m12 + m14 * that.m9);
        float r14 = m14 * that.m10 + (m12 * that.m2 + that.m6 * m13) + m15 * that.m14;
        float r15 = that.m15 * m15 + (that.m11 * m14 + (m13 * that.m7 + m12 * that.m3));
        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;
        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;
        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;
        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    /**
     * Same result as setDiagonal, through the wrapped setDiagonalChecked.
     */
    public void setDiagonalValues(float x, float y, float z, float w) {
        setDiagonalChecked(x, y, z, w, -543503660);
    }

    /**
     * Writes every field, discarding any translation or rotation held before.
     */
    public void setIdentity() {
        setIdentityInternal((byte) -87);
    }

    /**
     * Pushes matrix onto the pool when the decoded count is below capacity; a full pool simply
     * does not keep it. Nothing stops the same matrix being pushed twice, so each matrix must be
     * recycled once and not used afterwards, or two later obtain calls can hand out one shared
     * object.
     */
    public static void recycle(Matrix4x4 matrix, int guard) {
        if (matrix == null) {
            throw new NullPointerException();
        }
        try {
            synchronized (pool) {
                // Compares the decoded count with the decoded capacity; when they are equal the
                // push is skipped.
                if (1216187657 * poolSize < -356264549 * POOL_CAPACITY) {
                    if (guard == 666897314) {
                        throw new IllegalStateException();
                    }
                    // Raises the stored count by one, then writes at the new count minus one.
                    // Example: with 3 matrices pooled the count becomes 4 and the matrix lands in
                    // slot 3.
                    pool[(poolSize += 1371410745) * 1216187657 - 1] = matrix;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ah(").append(')').toString());
        }
    }

    /**
     * Six compact values when isCompact is true, sixteen floats otherwise; readFromInternal
     * describes both layouts.
     */
    public void readFrom(Buffer buffer, boolean isCompact) {
        readFromInternal(buffer, isCompact, -2072268879);
    }

    /**
     * Returns three angles in radians taken from the rotation block, with m2 as the sine of the
     * middle angle: index 1 is -asin(m2), index 0 comes from m6 and m10, index 2 from m1 and m0.
     */
    float[] toEulerAngles(int guard) {
        try {
            float[] eulerAngles = new float[3];
            // Only when m2 lies strictly between -0.999 and 0.999 is the middle angle's cosine far
            // enough from zero to divide by; otherwise, and also when m2 is NaN since both
            // comparisons are false, the fallback below runs.
            if (m2 < 0.999) {
                if (guard >= 1688862129) {
                    throw new IllegalStateException();
                }
                if (m2 > -0.999) {
                    if (guard >= 1688862129) {
                        throw new IllegalStateException();
                    }
                    eulerAngles[1] = (float) -Math.asin(m2);
                    // cos(-asin(m2)) is sqrt(1 - m2*m2), never negative, so dividing both atan2
                    // arguments by it keeps the angles unchanged. Example: the identity has m2 =
                    // 0, so cos is 1 and all three angles come out 0.
                    double cos = Math.cos(eulerAngles[1]);
                    eulerAngles[0] = (float) Math.atan2(m6 / cos, m10 / cos);
                    eulerAngles[2] = (float) Math.atan2(m1 / cos, m0 / cos);
                    return eulerAngles;
                }
            }
            // Near-vertical case: the first angle is fixed at 0, the middle one is atan2(m2, 0),
            // which is pi/2 for positive m2 and -pi/2 for negative, and the third angle takes the
            // remaining turn from m9 and m5.
            eulerAngles[0] = 0.0F;
            eulerAngles[1] = (float) Math.atan2(m2, 0.0);
            eulerAngles[2] = (float) Math.atan2(-m9, m5);
            return eulerAngles;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.az(").append(')').toString());
        }
    }

    /**
     * Returns the results of Vector3f.length for the three rows m0 to m2, m4 to m6 and m8 to m10,
     * in that order.
     */
    public static float[] toVectorsStatic(Matrix4x4 matrix4, int dummy) {
        if (matrix4 == null) {
            throw new NullPointerException();
        }
        try {
            float[] vectors = new float[3];
            // The three vectors are the images of the unit x, y and z axes without translation;
            // for example (m0, m1, m2) is what transformX, transformY and transformZ return for
            // (1, 0, 0) minus m12, m13 and m14.
            Vector3f vector32 = new Vector3f(matrix4.m0, matrix4.m1, matrix4.m2);
            Vector3f vector33 = new Vector3f(matrix4.m4, matrix4.m5, matrix4.m6);
            Vector3f vector34 = new Vector3f(matrix4.m8, matrix4.m9, matrix4.m10);
            vectors[0] = Vector3f.length(vector32, 536872908);
            vectors[1] = Vector3f.length(vector33, 1331868906);
            vectors[2] = Vector3f.length(vector34, -336405159);
            return vectors;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ag(").append(')').toString());
        }
    }

    /**
     * y output for (x, y, z) with w as 1: m1*x + m5*y + m9*z + m13. Without transformYStatic's
     * explicit check, a null matrix fails with the JVM's own NullPointerException at the first
     * field read.
     */
    public static float transformYStaticAlt(Matrix4x4 vector, float x, float y, float z) {
        return y * vector.m5 + x * vector.m1 + vector.m9 * z + vector.m13;
    }

    /**
     * Compares the data arrays with the float != operator, so a NaN entry never matches and 0.0
     * matches -0.0, unlike equals, which uses Float.compare on the fields. Any argument that is
     * not a Matrix4x4, null included, returns false; both data arrays need at least sixteen
     * entries.
     */
    public boolean matchesArray(Object data) {
        if (!(data instanceof Matrix4x4)) {
            return false;
        }
        Matrix4x4 that = (Matrix4x4) data;
        for (int i = 0; i < 16; i++) {
            if (that.data[i] != this.data[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores value multiplied by -2131548818 with silent int wraparound, so holder.value does not
     * hold value itself.
     */
    public static void setHolderValue(ValueHolder holder, int value) {
        if (holder == null) {
            throw new NullPointerException();
        }
        holder.value = -2131548818 * value;
    }

    /**
     * Writes all sixteen fields; obtain, setScaleStatic and setComponents rely on this to clear
     * whatever the matrix held before.
     */
    public void setIdentityInternal(byte dummy) {
        try {
            m0 = 1.0F;
            m1 = 0.0F;
            m2 = 0.0F;
            m3 = 0.0F;
            m4 = 0.0F;
            m5 = 1.0F;
            m6 = 0.0F;
            m7 = 0.0F;
            m8 = 0.0F;
            m9 = 0.0F;
            m10 = 1.0F;
            m11 = 0.0F;
            m12 = 0.0F;
            m13 = 0.0F;
            m14 = 0.0F;
            m15 = 1.0F;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ap(").append(')').toString());
        }
    }

    /**
     * Identity with scale on all three axes and m15 left at 1. Example: scale 2 maps (1, 1, 1) to
     * (2, 2, 2) with w 1.
     */
    public void setUniformScale(float scale, byte dummy) {
        try {
            setScaleStatic(this, scale, scale, scale, 1171497676);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ad(").append(')').toString());
        }
    }

    /**
     * Same axis vectors and lengths as toVectorsStatic, without the error wrapping.
     */
    public static float[] toVectorsStatic2(Matrix4x4 matrix4) {
        if (matrix4 == null) {
            throw new NullPointerException();
        }
        float[] vectors = new float[3];
        Vector3f vector32 = new Vector3f(matrix4.m0, matrix4.m1, matrix4.m2);
        Vector3f vector33 = new Vector3f(matrix4.m4, matrix4.m5, matrix4.m6);
        Vector3f vector34 = new Vector3f(matrix4.m8, matrix4.m9, matrix4.m10);
        vectors[0] = Vector3f.length(vector32, 1886045167);
        vectors[1] = Vector3f.length(vector33, 635312424);
        vectors[2] = Vector3f.length(vector34, 252491042);
        return vectors;
    }

    /**
     * Full 4x4 determinant written out as its twenty-four signed products of four entries.
     * Example: after setDiagonal(2, 3, 4, 1) only m0*m5*m10*m15 is nonzero, giving 24; the
     * identity gives 1.
     */
    float determinant() {
        return m12 * (m3 * m6 * m9) + (m14 * (m8 * (m3 * m5)) + (m13 * (m10 * (m4 * m3)) + (m13 * (m7 * m2 * m8) + (m12
                * (m2 * m5 * m11) + (m9 * (m2 * m4) * m15 + (m11 * (m6 * m0) * m13
                + (m5 * m0 * m10 * m15 - m11 * (m5 * m0) * m14 - m9 * (m6 * m0) * m15) + m7 * m0 * m9 * m14
                - m13 * (m10 * (m7 * m0)) - m15 * (m1 * m4 * m10) + m4 * m1 * m11 * m14 + m8 * (m6 * m1) * m15
                - m6 * m1 * m11 * m12 - m1 * m7 * m8 * m14 + m12 * (m1 * m7 * m10)) - m13 * (m11 * (m4 * m2))
                - m8 * (m5 * m2) * m15)) - m12 * (m9 * (m2 * m7)) - m14 * (m3 * m4 * m9))) - m5 * m3 * m10 * m12
                - m13 * (m8 * (m6 * m3)));
    }

    /**
     * Adds that's sixteen fields to this one's in place; passing this doubles every entry, and the
     * data array is not touched.
     */
    public void addInto(Matrix4x4 that, int dummy) {
        m0 += that.m0;
        m1 += that.m1;
        m2 += that.m2;
        m3 += that.m3;
        m4 += that.m4;
        m5 += that.m5;
        m6 += that.m6;
        m7 += that.m7;
        m8 += that.m8;
        m9 += that.m9;
        m10 += that.m10;
        m11 += that.m11;
        m12 += that.m12;
        m13 += that.m13;
        m14 += that.m14;
        m15 += that.m15;
    }

    /**
     * Replaces matrix with its inverse: each t value is a 3x3 cofactor placed at its transposed
     * position, giving the adjugate, multiplied by 1/determinant.
     */
    public static void invertStatic(Matrix4x4 matrix, int dummy) {
        if (matrix == null) {
            throw new NullPointerException();
        }
        try {
            // A zero determinant is not rejected: float division yields an infinite invDet, and
            // the entries come out infinite or NaN instead of an exception being thrown.
            float invDet = 1.0F / matrix.determinantChecked(-200576720);
            // Every cofactor is computed from the untouched entries before any field is
            // overwritten; assigning early would feed new values into later cofactors. Example:
            // for setDiagonal(2, 2, 2, 1) the determinant is 8, t00 reduces to m5*m10*m15*invDet =
            // 4*0.125 = 0.5, and the result is the diagonal (0.5, 0.5, 0.5, 1).
            float t00 = (matrix.m14 * (matrix.m9 * matrix.m7) + (matrix.m6 * matrix.m11 * matrix.m13
                    + (matrix.m5 * matrix.m10 * matrix.m15 - matrix.m14 * (matrix.m5 * matrix.m11) - matrix.m9 * matrix.m6 * matrix.m15))
                    - matrix.m13 * (matrix.m7 * matrix.m10)) * invDet;
            float t01 = invDet * (matrix.m14 * (matrix.m11 * matrix.m1) + matrix.m10 * -matrix.m1 * matrix.m15 + matrix.m15 * (matrix.m2 * matrix.m9)
                    - matrix.m2 * matrix.m11 * matrix.m13 - matrix.m14 * (matrix.m9 * matrix.m3) + matrix.m3 * matrix.m10 * matrix.m13);
            float t02 = (matrix.m15 * (matrix.m6 * matrix.m1) - matrix.m14 * (matrix.m7 * matrix.m1) - matrix.m15 * (matrix.m2 * matrix.m5)
                    + matrix.m7 * matrix.m2 * matrix.m13 + matrix.m14 * (matrix.m3 * matrix.m5) - matrix.m13 * (matrix.m3 * matrix.m6)) * invDet;
            float t03 = invDet * (matrix.m6 * matrix.m3 * matrix.m9 + (matrix.m2 * matrix.m5 * matrix.m11
                    + (matrix.m11 * (-matrix.m1 * matrix.m6) + matrix.m1 * matrix.m7 * matrix.m10) - matrix.m7 * matrix.m2 * matrix.m9
                    - matrix.m10 * (matrix.m5 * matrix.m3)));
            float t10 = invDet * (matrix.m12 * (matrix.m10 * matrix.m7) + (matrix.m14 * (matrix.m11 * matrix.m4) + matrix.m15 * (matrix.m10 * -matrix.m4)
                    + matrix.m15 * (matrix.m6 * matrix.m8) - matrix.m6 * matrix.m11 * matrix.m12 - matrix.m8 * matrix.m7 * matrix.m14));
            float t11 = invDet * (matrix.m10 * matrix.m0 * matrix.m15 - matrix.m0 * matrix.m11 * matrix.m14 - matrix.m2 * matrix.m8 * matrix.m15
                    + matrix.m11 * matrix.m2 * matrix.m12 + matrix.m14 * (matrix.m3 * matrix.m8) - matrix.m12 * (matrix.m3 * matrix.m10));
            float t12 = invDet * (matrix.m6 * -matrix.m0 * matrix.m15 + matrix.m14 * (matrix.m0 * matrix.m7) + matrix.m4 * matrix.m2 * matrix.m15
                    - matrix.m2 * matrix.m7 * matrix.m12 - matrix.m14 * (matrix.m3 * matrix.m4) + matrix.m12 * (matrix.m3 * matrix.m6));
            float t13 = invDet * (matrix.m10 * (matrix.m3 * matrix.m4) + (matrix.m2 * matrix.m7 * matrix.m8
                    + (matrix.m6 * matrix.m0 * matrix.m11 - matrix.m7 * matrix.m0 * matrix.m10 - matrix.m11 * (matrix.m4 * matrix.m2)))
                    - matrix.m8 * (matrix.m6 * matrix.m3));
            float t20 = invDet * (matrix.m13 * (matrix.m8 * matrix.m7) + (matrix.m15 * (matrix.m9 * matrix.m4) - matrix.m11 * matrix.m4 * matrix.m13
                    - matrix.m5 * matrix.m8 * matrix.m15 + matrix.m12 * (matrix.m11 * matrix.m5)) - matrix.m12 * (matrix.m7 * matrix.m9));
            float t21 = invDet * (matrix.m9 * matrix.m3 * matrix.m12 + (matrix.m0 * matrix.m11 * matrix.m13 + -matrix.m0 * matrix.m9 * matrix.m15
                    + matrix.m1 * matrix.m8 * matrix.m15 - matrix.m11 * matrix.m1 * matrix.m12 - matrix.m13 * (matrix.m8 * matrix.m3)));
            float t22 = (matrix.m15 * (matrix.m5 * matrix.m0) - matrix.m13 * (matrix.m7 * matrix.m0) - matrix.m4 * matrix.m1 * matrix.m15
                    + matrix.m1 * matrix.m7 * matrix.m12 + matrix.m13 * (matrix.m3 * matrix.m4) - matrix.m12 * (matrix.m3 * matrix.m5)) * invDet;
            float t23 = invDet * (matrix.m8 * (matrix.m3 * matrix.m5) + (matrix.m7 * matrix.m0 * matrix.m9 + -matrix.m0 * matrix.m5 * matrix.m11
                    + matrix.m4 * matrix.m1 * matrix.m11 - matrix.m8 * (matrix.m1 * matrix.m7) - matrix.m4 * matrix.m3 * matrix.m9));
            float t30 = (matrix.m12 * (matrix.m6 * matrix.m9) + (matrix.m14 * (matrix.m5 * matrix.m8)
                    + (matrix.m14 * (matrix.m9 * -matrix.m4) + matrix.m13 * (matrix.m4 * matrix.m10)) - matrix.m5 * matrix.m10 * matrix.m12
                    - matrix.m8 * matrix.m6 * matrix.m13)) * invDet;
            float t31 = (matrix.m13 * (matrix.m2 * matrix.m8) + (matrix.m0 * matrix.m9 * matrix.m14 - matrix.m0 * matrix.m10 * matrix.m13
                    - matrix.m14 * (matrix.m1 * matrix.m8) + matrix.m12 * (matrix.m1 * matrix.m10)) - matrix.m9 * matrix.m2 * matrix.m12) * invDet;
            float t32 = (matrix.m2 * matrix.m5 * matrix.m12 + (matrix.m1 * matrix.m4 * matrix.m14
                    + (matrix.m5 * -matrix.m0 * matrix.m14 + matrix.m6 * matrix.m0 * matrix.m13) - matrix.m6 * matrix.m1 * matrix.m12
                    - matrix.m4 * matrix.m2 * matrix.m13)) * invDet;
            float t33 = invDet * (matrix.m4 * matrix.m2 * matrix.m9 + (matrix.m8 * (matrix.m1 * matrix.m6)
                    + (matrix.m10 * (matrix.m0 * matrix.m5) - matrix.m9 * (matrix.m0 * matrix.m6) - matrix.m10 * (matrix.m1 * matrix.m4)))
                    - matrix.m2 * matrix.m5 * matrix.m8);
            // Written only after all sixteen cofactors exist, for the reason given above.
            matrix.m0 = t00;
            matrix.m1 = t01;
            matrix.m2 = t02;
            matrix.m3 = t03;
            matrix.m4 = t10;
            matrix.m5 = t11;
            matrix.m6 = t12;
            matrix.m7 = t13;
            matrix.m8 = t20;
            matrix.m9 = t21;
            matrix.m10 = t22;
            matrix.m11 = t23;
            matrix.m12 = t30;
            matrix.m13 = t31;
            matrix.m14 = t32;
            matrix.m15 = t33;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.al(").append(')').toString());
        }
    }

    /**
     * Builds a four-line, tab-separated dump of the data array, ending each line with a newline,
     * with near-zero values printed as 0.0.
     */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        toEulerAnglesChecked(185245209);
        toEulerAngles(-802094469);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                if (x > 0) {
                    sb.append("\t");
                }
                // Index x + 4*y: line y shows data[4y] to data[4y + 3], which under the transform
                // methods' layout is one column.
                float value = data[x + 4 * y];
                // Math.sqrt(value*value) is |value|, and the threshold equals EPSILON widened to
                // double. Example: 0.00005 prints as 0.0 while -0.0002 is printed unchanged.
                if (Math.sqrt(value * value) < 9.999999747378752e-05) {
                    value = 0.0F;
                }
                sb.append(value);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Expands a Matrix3x4: its m00, m01, m02 fill m0 to m2, m10 to m12 fill m4 to m6, m20 to m22
     * fill m8 to m10, and m03, m13, m23 become the translation m12 to m14. The field names of the
     * two classes do not line up, so matrix.m12 lands in this.m6 while this.m12 comes from
     * matrix.m03.
     */
    public void setFromMatrixChecked(Matrix3x4 matrix, int dummy) {
        try {
            m0 = matrix.m00;
            m1 = matrix.m01;
            m2 = matrix.m02;
            // m3, m7 and m11 are zeroed and m15 set to 1, so points transformed by the result keep
            // w = 1.
            m3 = 0.0F;
            m4 = matrix.m10;
            m5 = matrix.m11;
            m6 = matrix.m12;
            m7 = 0.0F;
            m8 = matrix.m20;
            m9 = matrix.m21;
            m10 = matrix.m22;
            m11 = 0.0F;
            m12 = matrix.m03;
            m13 = matrix.m13;
            m14 = matrix.m23;
            m15 = 1.0F;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.aw(").append(')').toString());
        }
    }

    /**
     * Overwrites all sixteen fields with that's values; copying from this leaves it unchanged, and
     * the data array is not copied (copyArray does that).
     */
    public void copyFrom(Matrix4x4 that, int dummy) {
        m0 = that.m0;
        m1 = that.m1;
        m2 = that.m2;
        m3 = that.m3;
        m4 = that.m4;
        m5 = that.m5;
        m6 = that.m6;
        m7 = that.m7;
        m8 = that.m8;
        m9 = that.m9;
        m10 = that.m10;
        m11 = that.m11;
        m12 = that.m12;
        m13 = that.m13;
        m14 = that.m14;
        m15 = that.m15;
    }

    /**
     * Same formula as determinant; invertStatic and invertInPlace take their divisor from here.
     */
    float determinantChecked(int dummy) {
        try {
            return m12 * (m3 * m6 * m9) + (m14 * (m8 * (m3 * m5)) + (m13 * (m10 * (m4 * m3)) + (m13 * (m7 * m2 * m8) + (m12
                    * (m2 * m5 * m11) + (m9 * (m2 * m4) * m15 + (m11 * (m6 * m0) * m13
                    + (m5 * m0 * m10 * m15 - m11 * (m5 * m0) * m14 - m9 * (m6 * m0) * m15) + m7 * m0 * m9 * m14
                    - m13 * (m10 * (m7 * m0)) - m15 * (m1 * m4 * m10) + m4 * m1 * m11 * m14 + m8 * (m6 * m1) * m15
                    - m6 * m1 * m11 * m12 - m1 * m7 * m8 * m14 + m12 * (m1 * m7 * m10)) - m13 * (m11 * (m4 * m2))
                    - m8 * (m5 * m2) * m15)) - m12 * (m9 * (m2 * m7)) - m14 * (m3 * m4 * m9))) - m5 * m3 * m10 * m12
                    - m13 * (m8 * (m6 * m3)));
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.au(").append(')').toString());
        }
    }

    /**
     * Same writes as setDiagonal, with failures wrapped.
     */
    public void setDiagonalChecked(float x, float y, float z, float w, int dummy) {
        try {
            this.m0 = x;
            m1 = 0.0F;
            m2 = 0.0F;
            m3 = 0.0F;
            m4 = 0.0F;
            this.m5 = y;
            m6 = 0.0F;
            m7 = 0.0F;
            m8 = 0.0F;
            m9 = 0.0F;
            this.m10 = z;
            m11 = 0.0F;
            m12 = 0.0F;
            m13 = 0.0F;
            m14 = 0.0F;
            this.m15 = w;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ay(").append(')').toString());
        }
    }

    /**
     * out[0] to out[2] are always written; out[3] receives the w term m3*x + m7*y + m11*z + m15
     * only when out has more than three entries. An array shorter than three throws after the
     * earlier slots were filled. Example: the identity with m12 = 5 maps (1, 2, 3) to (6, 2, 3)
     * and w 1.
     */
    public void transformPointInternal(float x, float y, float z, float[] out, byte dummy) {
        try {
            out[0] = m8 * z + (x * m0 + m4 * y) + m12;
            out[1] = y * m5 + x * m1 + m9 * z + m13;
            out[2] = m6 * y + m2 * x + z * m10 + m14;
            if (out.length > 3) {
                out[3] = m15 + (m11 * z + (x * m3 + y * m7));
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.at(").append(')').toString());
        }
    }

    /**
     * Transforms the point and divides by its w term, a perspective divide, returning a Vector3f
     * from FloatEntryComparator.obtainVector. Example: the identity with m15 = 2 turns (4, 6, 8)
     * into (2, 3, 4). A w of zero gives an infinite invW, so the components become infinite or NaN
     * rather than throwing.
     */
    public Vector3f projectChecked(float x, float y, float z, int dummy) {
        try {
            // The reciprocal of w is taken once and multiplied into all three components.
            float invW = 1.0F / (m7 * y + x * m3 + z * m11 + m15);
            return FloatEntryComparator.obtainVector(invW * (m8 * z + (y * m4 + m0 * x) + m12), invW * (z * m9 + (y * m5 + x * m1) + m13),
                    (m10 * z + (m6 * y + x * m2) + m14) * invW, 890311518);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ak(").append(')').toString());
        }
    }

    /**
     * Same comparison as matchesArray with vector in place of this; a null vector throws before
     * the type test.
     */
    public static boolean matchesStatic(Matrix4x4 vector, Object data) {
        if (vector == null) {
            throw new NullPointerException();
        }
        if (!(data instanceof Matrix4x4)) {
            return false;
        }
        Matrix4x4 that = (Matrix4x4) data;
        for (int i = 0; i < 16; i++) {
            if (that.data[i] != vector.data[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the 3x3 rotation block from a quaternion and leaves m3, m7, m11 and m12 to m15
     * untouched, so an existing translation survives. No normalising is done: every entry is a
     * degree-two product, so a quaternion of squared length L yields the rotation scaled by L.
     */
    public void setRotation(Quaternion rotation) {
        float tww = rotation.w * rotation.w;
        float txw = rotation.x * rotation.w;
        float tyw = rotation.y * rotation.w;
        float tzw = rotation.w * rotation.z;
        float txx = rotation.x * rotation.x;
        float txy = rotation.x * rotation.y;
        float txz = rotation.x * rotation.z;
        float tyy = rotation.y * rotation.y;
        float tyz = rotation.z * rotation.y;
        float tzz = rotation.z * rotation.z;
        // Example: a 90-degree turn about z, x = y = 0 and z = w = sqrt(0.5), gives tww = tzz =
        // tzw = 0.5, so m0 = 0, m1 = 1, m4 = -1, m5 = 0 and m10 = 1; the x axis maps to the y
        // axis.
        m0 = txx + tww - tzz - tyy;
        m1 = tzw + (tzw + txy + txy);
        m2 = txz - tyw - tyw + txz;
        m4 = txy - tzw - tzw + txy;
        m5 = tww + tyy - txx - tzz;
        m6 = txw + (tyz + txw + tyz);
        m8 = tyw + (tyw + txz + txz);
        m9 = tyz - txw - txw + tyz;
        m10 = tzz + tww - tyy - txx;
    }

    /**
     * Same result as transformPoint computed on vector; no null check, so a null vector fails with
     * the JVM's NullPointerException.
     */
    public static void transformPointStatic(Matrix4x4 vector, float x, float y, float z, float[] out) {
        out[0] = vector.m8 * z + (x * vector.m0 + vector.m4 * y) + vector.m12;
        out[1] = y * vector.m5 + x * vector.m1 + vector.m9 * z + vector.m13;
        out[2] = vector.m6 * y + vector.m2 * x + z * vector.m10 + vector.m14;
        if (out.length > 3) {
            out[3] = vector.m15 + (vector.m11 * z + (x * vector.m3 + y * vector.m7));
        }
    }

    @Override
    public String toString() {
        // Lists each field by name; the data array is not included.
        return "Mat4{m0=" + m0 + ", m1=" + m1 + ", m2=" + m2 + ", m3=" + m3 + ", m4=" + m4 + ", m5=" + m5 + ", m6=" + m6
                + ", m7=" + m7 + ", m8=" + m8 + ", m9=" + m9 + ", m10=" + m10 + ", m11=" + m11 + ", m12=" + m12 + ", m13="
                + m13 + ", m14=" + m14 + ", m15=" + m15 + "}";
    }

    /**
     * z output, m2*x + m6*y + m10*z + m14, through the wrapped transformZInternal.
     */
    public float transformZ(float x, float y, float z) {
        return transformZInternal(x, y, z, -1719160769);
    }

    @Override
    public int hashCode() {
        // Hashes the sixteen fields as boxed Floats, which compare by bit pattern just as
        // Float.compare does in equals, so equal matrices always hash alike; data plays no part in
        // either.
        return Objects.hash(m0, m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15);
    }

    @Override
    public boolean equals(Object that) {
        // Identity short-cut before the field-by-field comparison.
        if (this == that) {
            return true;
        }
        // getClass equality admits only Matrix4x4 itself, which is the same as instanceof here
        // because the class is final.
        if (that != null && getClass() == that.getClass()) {
            Matrix4x4 other = (Matrix4x4) that;
            // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike the
            // == operator used by matchesArray.
            return Float.compare(other.m0, m0) == 0 && Float.compare(other.m1, m1) == 0 && Float.compare(other.m2, m2) == 0
                    && Float.compare(other.m3, m3) == 0 && Float.compare(other.m4, m4) == 0
                    && Float.compare(other.m5, m5) == 0 && Float.compare(other.m6, m6) == 0
                    && Float.compare(other.m7, m7) == 0 && Float.compare(other.m8, m8) == 0
                    && Float.compare(other.m9, m9) == 0 && Float.compare(other.m10, m10) == 0
                    && Float.compare(other.m11, m11) == 0 && Float.compare(other.m12, m12) == 0
                    && Float.compare(other.m13, m13) == 0 && Float.compare(other.m14, m14) == 0
                    && Float.compare(other.m15, m15) == 0;
        }
        return false;
    }

    /**
     * Same rotation block as setRotation; translation and the w terms are left as they were.
     */
    public void setRotationAlt(Quaternion rotation) {
        float tww = rotation.w * rotation.w;
        float txw = rotation.x * rotation.w;
        float tyw = rotation.y * rotation.w;
        float tzw = rotation.w * rotation.z;
        float txx = rotation.x * rotation.x;
        float txy = rotation.x * rotation.y;
        float txz = rotation.x * rotation.z;
        float tyy = rotation.y * rotation.y;
        float tyz = rotation.z * rotation.y;
        float tzz = rotation.z * rotation.z;
        m0 = txx + tww - tzz - tyy;
        m1 = tzw + (tzw + txy + txy);
        m2 = txz - tyw - tyw + txz;
        m4 = txy - tzw - tzw + txy;
        m5 = tww + tyy - txx - tzz;
        m6 = txw + (tyz + txw + tyz);
        m8 = tyw + (tyw + txz + txz);
        m9 = tyz - txw - txw + tyz;
        m10 = tzz + tww - tyy - txx;
    }

    /**
     * Same loop as addArrays without the explicit null check; a null vector fails with the JVM's
     * NullPointerException at vector.data.
     */
    public static void addArraysUnchecked(Matrix4x4 vector, Matrix4x4 that) {
        for (int i = 0; i < vector.data.length; i++) {
            vector.data[i] += that.data[i];
        }
    }

    /**
     * Same text as describe.
     */
    public String describeAlt() {
        StringBuilder sb = new StringBuilder();
        toEulerAnglesChecked(-1158333440);
        toEulerAngles(1402386674);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                if (x > 0) {
                    sb.append("\t");
                }
                float value = data[x + 4 * y];
                if (Math.sqrt(value * value) < 9.999999747378752e-05) {
                    value = 0.0F;
                }
                sb.append(value);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    public void clearAll() {
        // Zeroes all sixteen fields, which is not the identity.
        clearStatic(this, 112443226);
    }

    public void recycleSelf() {
        // After this call the matrix may be handed out again by an obtain method, so the caller
        // must stop using it.
        recycle(this, 1024560807);
    }

    public void invert() {
        // Inverts in place; invertStatic documents the zero-determinant behaviour.
        invertStatic(this, 2083833353);
    }

    public static void invert(Matrix4x4 matrix, int dummy) {
        // Static form that forwards both arguments to invertStatic.
        invertStatic(matrix, dummy);
    }

    /** Pushes the matrix back for reuse, as recycle(matrix, guard). */
    public static void release(Matrix4x4 matrix, int guard) {
        // Pushes matrix back into the pool through recycle, with the same full-pool and duplicate
        // rules.
        recycle(matrix, guard);
    }

    public void copyFrom(Matrix4x4 that) {
        // Copies every field from that; the data array is left alone.
        this.copyFrom(that, 0);
    }

    public void transformPoint(float x, float y, float z, float[] out, byte dummy) {
        // Forwards to transformPointInternal, which writes out[3] only for arrays longer than
        // three.
        this.transformPointInternal(x, y, z, out, dummy);
    }

    public float transformY2(float x, float y, float z) {
        // y output for (x, y, z) through transformYStatic.
        return transformYStatic(this, x, y, z, (byte) 7);
    }

    public void transformPointAlt2(float x, float y, float z, float[] out) {
        // Same writes to out as transformPoint.
        transformPointInternal(x, y, z, out, (byte) -23);
    }

    /**
     * The null check here makes a null vector fail before setScaleStatic is reached.
     */
    public static void setUniformScaleStatic(Matrix4x4 vector, float scale) {
        if (vector == null) {
            throw new NullPointerException();
        }
        setScaleStatic(vector, scale, scale, scale, -1526627806);
    }

    /**
     * Resets to identity first, so any rotation, translation or earlier m15 value is discarded,
     * then puts the three axis scales on the diagonal. Example: (2, 3, 4) maps (1, 1, 1) to (2, 3,
     * 4) and keeps w = 1.
     */
    public static void setScaleStatic(Matrix4x4 vector, float x, float y, float z, int dummy) {
        if (vector == null) {
            throw new NullPointerException();
        }
        try {
            vector.setIdentityInternal((byte) -62);
            vector.m0 = x;
            vector.m5 = y;
            vector.m10 = z;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.af(").append(')').toString());
        }
    }

    /**
     * Extracts three angles in radians with m6 as the sine of the first: index 0 is -asin(m6),
     * index 1 comes from m2 and m10, index 2 from m4 and m5. This keys on a different entry from
     * toEulerAngles, which uses m2, so the two families return different angle orders.
     */
    public static float[] toEulerAnglesStatic(Matrix4x4 vector) {
        if (vector == null) {
            throw new NullPointerException();
        }
        float[] eulerAngles = new float[3];
        eulerAngles[0] = (float) -Math.asin(vector.m6);
        // The 0.005 bound on |cos| detects the near-gimbal case, where m2 with m10 and m4 with m5
        // carry no reliable angle. If m6 lies outside -1 to 1, asin gives NaN, the comparison is
        // false and this fallback runs with index 0 left NaN. Example: the identity has m6 = 0 and
        // cos 1, giving all-zero angles.
        if (Math.abs(Math.cos(eulerAngles[0])) > 0.005) {
            eulerAngles[1] = (float) Math.atan2(vector.m2, vector.m10);
            eulerAngles[2] = (float) Math.atan2(vector.m4, vector.m5);
        } else {
            // In the fallback, index 2 is fixed at 0 and index 1 is read from m1 and m0, with its
            // sign flipped according to the sign of m6.
            if (vector.m6 < 0.0F) {
                eulerAngles[1] = (float) Math.atan2(vector.m1, vector.m0);
            } else {
                eulerAngles[1] = (float) -Math.atan2(vector.m1, vector.m0);
            }
            eulerAngles[2] = 0.0F;
        }
        return eulerAngles;
    }

    /**
     * z output for (x, y, z) with w as 1: m2*x + m6*y + m10*z + m14.
     */
    public float transformZInternal(float x, float y, float z, int dummy) {
        try {
            return m14 + (y * m6 + m2 * x + m10 * z);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.av(").append(')').toString());
        }
    }

    /**
     * Same text as describe.
     */
    public String describeAlt2() {
        StringBuilder sb = new StringBuilder();
        toEulerAnglesChecked(451846532);
        toEulerAngles(-1303661050);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                if (x > 0) {
                    sb.append("\t");
                }
                float value = data[x + 4 * y];
                if (Math.sqrt(value * value) < 9.999999747378752e-05) {
                    value = 0.0F;
                }
                sb.append(value);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * y output m1*x + m5*y + m9*z + m13, with a null check and wrapped failures.
     */
    public static float transformYStatic(Matrix4x4 vector, float x, float y, float z, byte dummy) {
        if (vector == null) {
            throw new NullPointerException();
        }
        try {
            return y * vector.m5 + x * vector.m1 + vector.m9 * z + vector.m13;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ao(").append(')').toString());
        }
    }

    /**
     * Same text as describe.
     */
    public String describeAlt3() {
        StringBuilder sb = new StringBuilder();
        toEulerAnglesChecked(1897645638);
        toEulerAngles(-2044012346);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                if (x > 0) {
                    sb.append("\t");
                }
                float value = data[x + 4 * y];
                if (Math.sqrt(value * value) < 9.999999747378752e-05) {
                    value = 0.0F;
                }
                sb.append(value);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    public void setFromMatrix(Matrix3x4 matrix) {
        // Forwards to setFromMatrixChecked, which writes all sixteen fields.
        setFromMatrixChecked(matrix, 1654238115);
    }

    public void multiplyFrom(Matrix4x4 that) {
        // this becomes that applied after the old this; see multiplyInto.
        multiplyInto(that, (byte) 84);
    }

    /**
     * Copies the first sixteen entries of that.data into this.data; System.arraycopy throws if
     * either array is shorter than sixteen. The fields m0 to m15 are not changed.
     */
    public void copyArray(Matrix4x4 that) {
        System.arraycopy(that.data, 0, data, 0, 16);
    }

    /**
     * Same as setScaleStatic on this: identity first, then the three scales on the diagonal.
     */
    public void setScale(float x, float y, float z) {
        setIdentityInternal((byte) -90);
        this.m0 = x;
        this.m5 = y;
        this.m10 = z;
    }

    /**
     * Compact form reads six values with readShortBe: three angles turned into radians by
     * MenuBitHelper.angleToRadians and applied as X, then Y, then Z rotations to a fresh
     * Matrix3x4, followed by three translation components. The full form reads sixteen floats
     * straight into m0 to m15. The order of the reads defines the buffer layout, so moving any
     * read changes which value lands where.
     */
    void readFromInternal(Buffer buffer, boolean isCompact, int dummy) {
        if (isCompact) {
            int guard = -2072268879;
            try {
                if (isCompact) {
                    if (guard != 1062158441) {
                        Matrix3x4 matrix = new Matrix3x4();
                        // Rotation steps do not commute, so swapping the X, Y and Z calls gives a
                        // different orientation for the same three angles.
                        Matrix3x4.rotateX(matrix, MenuBitHelper.angleToRadians(buffer.readShortBe(1391140049), (byte) 13), (byte) 2);
                        matrix.rotateYChecked(MenuBitHelper.angleToRadians(buffer.readShortBe(1328637622), (byte) 62), 1510729521);
                        matrix.rotateZChecked(MenuBitHelper.angleToRadians(buffer.readShortBe(1500368284), (byte) 84), 690867967);
                        // The three translation values are passed on as read, with no angle
                        // conversion.
                        matrix.addTranslation(buffer.readShortBe(618137919), buffer.readShortBe(224837257), buffer.readShortBe(1294820315), 659583596);
                        // Copies the Matrix3x4 into all sixteen fields, with the w terms set to 0,
                        // 0, 0 and 1.
                        setFromMatrixChecked(matrix, 1654238115);
                    }
                } else {
                    for (int i = 0; i < 16; i++) {
                        if (guard == 1062158441) {
                            throw new IllegalStateException();
                        }
                        data[i] = buffer.readFloatValue(-1347072525);
                    }
                }
            } catch (RuntimeException e) {
                throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ae(").append(')').toString());
            }
        } else {
            // Sixteen floats in field order, which under the transform layout runs column by
            // column with the translation as the thirteenth to fifteenth values.
            m0 = buffer.readFloat();
            m1 = buffer.readFloat();
            m2 = buffer.readFloat();
            m3 = buffer.readFloat();
            m4 = buffer.readFloat();
            m5 = buffer.readFloat();
            m6 = buffer.readFloat();
            m7 = buffer.readFloat();
            m8 = buffer.readFloat();
            m9 = buffer.readFloat();
            m10 = buffer.readFloat();
            m11 = buffer.readFloat();
            m12 = buffer.readFloat();
            m13 = buffer.readFloat();
            m14 = buffer.readFloat();
            m15 = buffer.readFloat();
        }
    }

    /**
     * Same compact layout as readFromInternal. The full form here writes the sixteen values into
     * the data array instead of m0 to m15, so the field-based methods do not see them.
     */
    void readCompact(Buffer buffer, boolean isCompact) {
        if (isCompact) {
            Matrix3x4 matrix = new Matrix3x4();
            Matrix3x4.rotateX(matrix, MenuBitHelper.angleToRadians(buffer.readShortBe(1174313623), (byte) 70), (byte) 2);
            matrix.rotateYChecked(MenuBitHelper.angleToRadians(buffer.readShortBe(-1470113117), (byte) 88), 1510729521);
            matrix.rotateZChecked(MenuBitHelper.angleToRadians(buffer.readShortBe(1116349066), (byte) 59), -1369716359);
            matrix.addTranslation(buffer.readShortBe(961358120), buffer.readShortBe(-1049399620), buffer.readShortBe(356793243), 492669293);
            setFromMatrixChecked(matrix, 1156831464);
        } else {
            for (int i = 0; i < 16; i++) {
                data[i] = buffer.readFloatValue(1363261609);
            }
        }
    }

    /**
     * Same angles as toEulerAngles without the error wrapping; m2 of exactly 0.999 or -0.999 or
     * beyond takes the fallback.
     */
    float[] toEulerAlt2() {
        float[] eulerAngles = new float[3];
        if (m2 < 0.999 && m2 > -0.999) {
            eulerAngles[1] = (float) -Math.asin(m2);
            double cos = Math.cos(eulerAngles[1]);
            eulerAngles[0] = (float) Math.atan2(m6 / cos, m10 / cos);
            eulerAngles[2] = (float) Math.atan2(m1 / cos, m0 / cos);
        } else {
            eulerAngles[0] = 0.0F;
            eulerAngles[1] = (float) Math.atan2(m2, 0.0);
            eulerAngles[2] = (float) Math.atan2(-m9, m5);
        }
        return eulerAngles;
    }

    /**
     * Pops a pooled matrix and copies source into it, or allocates a new copy when the pool is
     * empty; either way the result equals source field by field.
     */
    public static Matrix4x4 obtainCopy(Matrix4x4 source) {
        synchronized (pool) {
            if (poolSize * 1216187657 == 0) {
                return new Matrix4x4(source);
            }
            // Example: a decoded count of 3 gives index 2; the count drops to 2 and the matrix in
            // slot 2 is handed out.
            int index = poolSize * 1216187657 - 1;
            // The slot keeps its reference until a later push overwrites it; the object is still
            // handed out only once per pop.
            poolSize = index * 1371410745;
            Matrix4x4 result = pool[index];
            result.setFrom(source);
            return result;
        }
    }

    /**
     * Same angles as toEulerAngles without the error wrapping.
     */
    float[] toEulerAlt3() {
        float[] eulerAngles = new float[3];
        if (m2 < 0.999 && m2 > -0.999) {
            eulerAngles[1] = (float) -Math.asin(m2);
            double cos = Math.cos(eulerAngles[1]);
            eulerAngles[0] = (float) Math.atan2(m6 / cos, m10 / cos);
            eulerAngles[2] = (float) Math.atan2(m1 / cos, m0 / cos);
        } else {
            eulerAngles[0] = 0.0F;
            eulerAngles[1] = (float) Math.atan2(m2, 0.0);
            eulerAngles[2] = (float) Math.atan2(-m9, m5);
        }
        return eulerAngles;
    }

    /**
     * Same perspective divide as projectChecked, without wrapping; w = 0 gives infinite or NaN
     * components.
     */
    public Vector3f projectAlt(float x, float y, float z) {
        float invW = 1.0F / (m7 * y + x * m3 + z * m11 + m15);
        return FloatEntryComparator.obtainVector(invW * (m8 * z + (y * m4 + m0 * x) + m12), invW * (z * m9 + (y * m5 + x * m1) + m13),
                (m10 * z + (m6 * y + x * m2) + m14) * invW, -1966608009);
    }

    /**
     * Fits the 3D view into the rectangle at (x, y) of size width by height. It picks a zoom from
     * the height, adjusts it to keep ratio between client.viewportRatioMin and
     * client.viewportRatioMax, and when the zoom limits prevent that, shrinks the rectangle and
     * paints bars over the parts cut off. The final rectangle, render scale and clip origin go to
     * client fields in scaled form.
     */
    static final void computeViewport(int x, int y, int width, int height, boolean resize, byte dummy) {
        // With resize set, the script handler runs first and any bars are painted; without it only
        // the numbers are recomputed.
        if (resize) {
            ScriptRunner.run(Globals.scriptHandler);
        }
        // Clamping both sizes to at least 1 keeps the ratio and zoom divisions below from dividing
        // by zero.
        if (width < 1) {
            width = 1;
        }
        if (height < 1) {
            height = 1;
        }
        // heightOffset is the height above 334: below 0 uses the minimum zoom, 100 or more the
        // maximum, and values in between interpolate linearly. Example: height 384 gives 50, about
        // halfway from minimum to maximum.
        int heightOffset = height - 334;
        double zoom;
        if (heightOffset < 0) {
            zoom = client.viewportZoomMin;
        } else if (heightOffset >= 100) {
            zoom = client.viewportZoomMax;
        } else {
            zoom = (client.viewportZoomMax - client.viewportZoomMin) * heightOffset / 100 + client.viewportZoomMin;
        }
        // ratio is height*zoom*512 over width*334; width 512, height 334 and zoom 1 give exactly
        // 1.
        double ratio = height * zoom * 512.0 / (width * 334);
        // Too low a ratio: zoom is raised to the value that puts the ratio exactly on the lower
        // bound.
        if (ratio < client.viewportRatioMin) {
            double limit = client.viewportRatioMin;
            zoom = limit * width * 334.0 / (height * 512);
            // If that zoom exceeds client.viewportZoomUpperLimit, the zoom is capped and the width
            // shrinks instead: bar is half the gap between width and the width at which the capped
            // zoom gives exactly the lower-bound ratio, so the inner area keeps that ratio.
            if (zoom > client.viewportZoomUpperLimit) {
                zoom = client.viewportZoomUpperLimit;
                int bar = (int) ((width - height * zoom * 512.0 / (limit * 334.0)) / 2.0);
                if (resize) {
                    TriangleRasterizer.clearRenderer();
                    // Paints bars of colour value -16777216 over the left and right edges of the
                    // full rectangle.
                    TriangleRasterizer.fillSpan(x, y, bar, height, -16777216);
                    TriangleRasterizer.fillSpan(x + width - bar, y, bar, height, -16777216);
                }
                // The rectangle shrinks by bar on each side, so everything after this works on the
                // inner area.
                x += bar;
                width -= bar * 2;
            }
        } else if (ratio > client.viewportRatioMax) {
            double limit = client.viewportRatioMax;
            zoom = limit * width * 334.0 / (height * 512);
            if (zoom < client.viewportZoomLowerLimit) {
                zoom = client.viewportZoomLowerLimit;
                int bar = (int) ((height - limit * width * 334.0 / (zoom * 512.0)) / 2.0);
                if (resize) {
                    TriangleRasterizer.clearRenderer();
                    TriangleRasterizer.fillSpan(x, y, width, bar, -16777216);
                    TriangleRasterizer.fillSpan(x, height + y - bar, width, bar, -16777216);
                }
                y += bar;
                height -= bar * 2;
            }
        }
        // Render scale is height*zoom/334 truncated to int, stored in scaled form like the other
        // client fields here.
        client.renderScale = (int) (height * zoom / 334.0) * -489917599;
        // The stored viewport size is compared in its scaled form; resizeViewport is called only
        // when width or height actually differ, so passing the same rectangle again skips it.
        if (width != client.viewportWidth * 291571121 || height != client.viewportHeight * 1455319513) {
            client.resizeViewport(width, height);
        }
        // Clip origin and viewport size are stored in scaled form after any resizeViewport call.
        client.clipX = x * -784407329;
        client.clipY = y * -506018099;
        client.viewportWidth = width * 2019959633;
        client.viewportHeight = height * 1847035497;
    }

    /**
     * Pops a pooled matrix reset to identity, or allocates a new identity matrix when the pool is
     * empty; the same behaviour as obtain.
     */
    public static Matrix4x4 obtainAlt() {
        synchronized (pool) {
            if (0 == 1216187657 * poolSize) {
                return new Matrix4x4();
            }
            // Lowers the stored count first, so the decoded count is now the index of the former
            // top slot, then resets that slot's matrix.
            pool[(poolSize -= 1371410745) * 1216187657].setIdentityInternal((byte) -98);
            return pool[poolSize * 1216187657];
        }
    }

    /**
     * Zeroes all sixteen fields. The result is not the identity: it maps every point to the origin
     * with w 0 and has determinant 0.
     */
    public static void clearStatic(Matrix4x4 vector, int dummy) {
        if (vector == null) {
            throw new NullPointerException();
        }
        try {
            vector.m0 = 0.0F;
            vector.m1 = 0.0F;
            vector.m2 = 0.0F;
            vector.m3 = 0.0F;
            vector.m4 = 0.0F;
            vector.m5 = 0.0F;
            vector.m6 = 0.0F;
            vector.m7 = 0.0F;
            vector.m8 = 0.0F;
            vector.m9 = 0.0F;
            vector.m10 = 0.0F;
            vector.m11 = 0.0F;
            vector.m12 = 0.0F;
            vector.m13 = 0.0F;
            vector.m14 = 0.0F;
            vector.m15 = 0.0F;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.aa(").append(')').toString());
        }
    }

    /**
     * Same angles as toEulerAnglesStatic on this, with wrapped failures.
     */
    public float[] toEulerAnglesChecked(int guard) {
        try {
            float[] eulerAngles = new float[3];
            eulerAngles[0] = (float) -Math.asin(m6);
            // |cos| at or below 0.005, or NaN from an m6 outside -1 to 1, takes the fallback
            // branch.
            if (Math.abs(Math.cos(eulerAngles[0])) > 0.005) {
                if (guard == -1506461654) {
                    throw new IllegalStateException();
                }
                eulerAngles[1] = (float) Math.atan2(m2, m10);
                eulerAngles[2] = (float) Math.atan2(m4, m5);
            } else {
                if (m6 < 0.0F) {
                    eulerAngles[1] = (float) Math.atan2(m1, m0);
                } else {
                    eulerAngles[1] = (float) -Math.atan2(m1, m0);
                }
                eulerAngles[2] = 0.0F;
            }
            return eulerAngles;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.aj(").append(')').toString());
        }
    }

    /**
     * Writes every field, so any translation or rotation is discarded.
     */
    public void setIdentityAlt() {
        m0 = 1.0F;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        m5 = 1.0F;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        m10 = 1.0F;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        m15 = 1.0F;
    }

    public void setUniformScaleValue(float scale) {
        // Uniform scale through setScaleStatic; the identity reset comes first.
        setScaleStatic(this, scale, scale, scale, -1227643227);
    }

    public void setUniformScaleAlt(float scale) {
        // Uniform scale through setScaleStatic; the identity reset comes first.
        setScaleStatic(this, scale, scale, scale, -109100951);
    }

    public void setUniformScaleAlt2(float scale) {
        // Uniform scale through setScaleStatic; the identity reset comes first.
        setScaleStatic(this, scale, scale, scale, 1435541286);
    }

    /**
     * Same writes to out as transformPoint, computed on vector.
     */
    public static void transformPointStatic2(Matrix4x4 vector, float x, float y, float z, float[] out) {
        out[0] = vector.m8 * z + (x * vector.m0 + vector.m4 * y) + vector.m12;
        out[1] = y * vector.m5 + x * vector.m1 + vector.m9 * z + vector.m13;
        out[2] = vector.m6 * y + vector.m2 * x + z * vector.m10 + vector.m14;
        if (out.length > 3) {
            out[3] = vector.m15 + (vector.m11 * z + (x * vector.m3 + y * vector.m7));
        }
    }

    /**
     * Identity first, then the three axis scales on the diagonal.
     */
    public void setScaleAlt(float x, float y, float z) {
        setIdentityInternal((byte) -1);
        this.m0 = x;
        this.m5 = y;
        this.m10 = z;
    }

    /**
     * Identity first, then the three axis scales on the diagonal.
     */
    public void setScaleAlt2(float x, float y, float z) {
        setIdentityInternal((byte) -84);
        this.m0 = x;
        this.m5 = y;
        this.m10 = z;
    }

    /**
     * Only the diagonal needs setting; Java zero-initialises the other twelve fields, so a new
     * matrix is the identity.
     */
    public Matrix4x4() {
        m0 = 1.0F;
        m5 = 1.0F;
        m10 = 1.0F;
        m15 = 1.0F;
    }

    /**
     * Same angles as toEulerAngles without the error wrapping.
     */
    float[] toEulerAlt4() {
        float[] eulerAngles = new float[3];
        if (m2 < 0.999 && m2 > -0.999) {
            eulerAngles[1] = (float) -Math.asin(m2);
            double cos = Math.cos(eulerAngles[1]);
            eulerAngles[0] = (float) Math.atan2(m6 / cos, m10 / cos);
            eulerAngles[2] = (float) Math.atan2(m1 / cos, m0 / cos);
        } else {
            eulerAngles[0] = 0.0F;
            eulerAngles[1] = (float) Math.atan2(m2, 0.0);
            eulerAngles[2] = (float) Math.atan2(-m9, m5);
        }
        return eulerAngles;
    }

    /**
     * Builds a rotate-then-translate matrix from a Transform: the quaternion block as in
     * setRotation, the translation in m12 to m14, and the w terms reset, so every field is
     * written. A point is rotated about the origin and then moved by the translation. As the
     * quaternion is not normalised, a non-unit one also scales.
     */
    public void setTransform(Transform trs) {
        float tww = trs.rotation.w * trs.rotation.w;
        float txw = trs.rotation.x * trs.rotation.w;
        float tyw = trs.rotation.w * trs.rotation.y;
        float tzw = trs.rotation.z * trs.rotation.w;
        float txx = trs.rotation.x * trs.rotation.x;
        float txy = trs.rotation.y * trs.rotation.x;
        float txz = trs.rotation.z * trs.rotation.x;
        float tyy = trs.rotation.y * trs.rotation.y;
        float tyz = trs.rotation.z * trs.rotation.y;
        float tzz = trs.rotation.z * trs.rotation.z;
        m0 = tww + txx - tzz - tyy;
        m1 = tzw + (txy + (tzw + txy));
        m2 = txz - tyw - tyw + txz;
        m4 = txy + (txy - tzw - tzw);
        m5 = tww + tyy - txx - tzz;
        m6 = txw + (tyz + (tyz + txw));
        m8 = tyw + (txz + (tyw + txz));
        m9 = tyz - txw - txw + tyz;
        m10 = tzz + tww - tyy - txx;
        // Zeroing these makes the w output exactly m15 = 1 for every point.
        m3 = m7 = m11 = 0.0F;
        m12 = trs.translation.x;
        m13 = trs.translation.y;
        m14 = trs.translation.z;
        m15 = 1.0F;
    }

    public float transformX(float x, float y, float z) {
        // x output m0*x + m4*y + m8*z + m12 through transformXStatic.
        return transformXStatic(this, x, y, z, (byte) 10);
    }

    /**
     * Replaces this with that applied after this: result entry r0 is m0*that.m0 + m1*that.m4 +
     * m2*that.m8 + m3*that.m12, one column of this against one row of that. Transforming a point
     * with the result equals transforming it with the old this and then with that. Example: this a
     * translation by (5, 0, 0) and that a uniform scale of 2 give r12 = 5*2, so the origin maps to
     * (10, 0, 0).
     */
    public void multiplyInto(Matrix4x4 that, byte dummy) {
        try {
            // All products read the old entries; fields are written only after all sixteen locals
            // exist, so passing this as that is handled correctly.
            float r0 = that.m8 * m2 + (m0 * that.m0 + that.m4 * m1) + m3 * that.m12;
            float r1 = that.m9 * m2 + (that.m5 * m1 + m0 * that.m1) + m3 * that.m13;
            float r2 = m1 * that.m6 + that.m2 * m0 + that.m10 * m2 + m3 * that.m14;
            float r3 = that.m11 * m2 + (that.m7 * m1 + that.m3 * m0) + m3 * that.m15;
            float r4 = m4 * that.m0 + that.m4 * m5 + that.m8 * m6 + that.m12 * m7;
            float r5 = that.m13 * m7 + (that.m1 * m4 + that.m5 * m5 + m6 * that.m9);
            float r6 = that.m6 * m5 + m4 * that.m2 + that.m10 * m6 + that.m14 * m7;
            float r7 = m7 * that.m15 + (m6 * that.m11 + (that.m3 * m4 + m5 * that.m7));
            float r8 = that.m8 * m10 + (that.m4 * m9 + m8 * that.m0) + m11 * that.m12;
            float r9 = that.m13 * m11 + (that.m9 * m10 + (m8 * that.m1 + that.m5 * m9));
            float r10 = that.m6 * m9 + that.m2 * m8 + m10 * that.m10 + that.m14 * m11;
            float r11 = m11 * that.m15 + (that.m7 * m9 + m8 * that.m3 + m10 * that.m11);
            float r12 = m15 * that.m12 + (m14 * that.m8 + (that.m4 * m13 + m12 * that.m0));
            float r13 = that.m13 * m15 + (that.m5 * m13 + that.m1 * m12 + m14 * that.m9);
            float r14 = m14 * that.m10 + (m12 * that.m2 + that.m6 * m13) + m15 * that.m14;
            float r15 = that.m15 * m15 + (that.m11 * m14 + (m13 * that.m7 + m12 * that.m3));
            m0 = r0;
            m1 = r1;
            m2 = r2;
            m3 = r3;
            m4 = r4;
            m5 = r5;
            m6 = r6;
            m7 = r7;
            m8 = r8;
            m9 = r9;
            m10 = r10;
            m11 = r11;
            m12 = r12;
            m13 = r13;
            m14 = r14;
            m15 = r15;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.am(").append(')').toString());
        }
    }

    /**
     * Same writes as setDiagonal: four diagonal values, every other entry zeroed.
     */
    public void setDiagonalCopy(float x, float y, float z, float w) {
        this.m0 = x;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        this.m5 = y;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        this.m10 = z;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        this.m15 = w;
    }

    /**
     * Same inverse as invertStatic without wrapping; a zero determinant gives infinite or NaN
     * entries instead of an exception.
     */
    public void invertInPlace() {
        float invDet = 1.0F / determinantChecked(79470287);
        // Each cofactor reads only original entries; the fields are overwritten after all sixteen
        // are computed.
        float t00 = (m14 * (m9 * m7) + (m6 * m11 * m13 + (m5 * m10 * m15 - m14 * (m5 * m11) - m9 * m6 * m15)) - m13 * (m7 * m10))
                * invDet;
        float t01 = invDet * (m14 * (m11 * m1) + m10 * -m1 * m15 + m15 * (m2 * m9) - m2 * m11 * m13 - m14 * (m9 * m3) + m3 * m10 * m13);
        float t02 = (m15 * (m6 * m1) - m14 * (m7 * m1) - m15 * (m2 * m5) + m7 * m2 * m13 + m14 * (m3 * m5) - m13 * (m3 * m6))
                * invDet;
        float t03 = invDet
                * (m6 * m3 * m9 + (m2 * m5 * m11 + (m11 * (-m1 * m6) + m1 * m7 * m10) - m7 * m2 * m9 - m10 * (m5 * m3)));
        float t10 = invDet
                * (m12 * (m10 * m7) + (m14 * (m11 * m4) + m15 * (m10 * -m4) + m15 * (m6 * m8) - m6 * m11 * m12 - m8 * m7 * m14));
        float t11 = invDet * (m10 * m0 * m15 - m0 * m11 * m14 - m2 * m8 * m15 + m11 * m2 * m12 + m14 * (m3 * m8) - m12 * (m3 * m10));
        float t12 = invDet * (m6 * -m0 * m15 + m14 * (m0 * m7) + m4 * m2 * m15 - m2 * m7 * m12 - m14 * (m3 * m4) + m12 * (m3 * m6));
        float t13 = invDet
                * (m10 * (m3 * m4) + (m2 * m7 * m8 + (m6 * m0 * m11 - m7 * m0 * m10 - m11 * (m4 * m2))) - m8 * (m6 * m3));
        float t20 = invDet
                * (m13 * (m8 * m7) + (m15 * (m9 * m4) - m11 * m4 * m13 - m5 * m8 * m15 + m12 * (m11 * m5)) - m12 * (m7 * m9));
        float t21 = invDet * (m9 * m3 * m12 + (m0 * m11 * m13 + -m0 * m9 * m15 + m1 * m8 * m15 - m11 * m1 * m12 - m13 * (m8 * m3)));
        float t22 = (m15 * (m5 * m0) - m13 * (m7 * m0) - m4 * m1 * m15 + m1 * m7 * m12 + m13 * (m3 * m4) - m12 * (m3 * m5))
                * invDet;
        float t23 = invDet * (m8 * (m3 * m5) + (m7 * m0 * m9 + -m0 * m5 * m11 + m4 * m1 * m11 - m8 * (m1 * m7) - m4 * m3 * m9));
        float t30 = (m12 * (m6 * m9)
                + (m14 * (m5 * m8) + (m14 * (m9 * -m4) + m13 * (m4 * m10)) - m5 * m10 * m12 - m8 * m6 * m13)) * invDet;
        float t31 = (m13 * (m2 * m8) + (m0 * m9 * m14 - m0 * m10 * m13 - m14 * (m1 * m8) + m12 * (m1 * m10)) - m9 * m2 * m12)
                * invDet;
        float t32 = (m2 * m5 * m12 + (m1 * m4 * m14 + (m5 * -m0 * m14 + m6 * m0 * m13) - m6 * m1 * m12 - m4 * m2 * m13)) * invDet;
        float t33 = invDet
                * (m4 * m2 * m9 + (m8 * (m1 * m6) + (m10 * (m0 * m5) - m9 * (m0 * m6) - m10 * (m1 * m4))) - m2 * m5 * m8);
        m0 = t00;
        m1 = t01;
        m2 = t02;
        m3 = t03;
        m4 = t10;
        m5 = t11;
        m6 = t12;
        m7 = t13;
        m8 = t20;
        m9 = t21;
        m10 = t22;
        m11 = t23;
        m12 = t30;
        m13 = t31;
        m14 = t32;
        m15 = t33;
    }

    /**
     * Same writes as setDiagonal.
     */
    public void setDiagonalAlt(float x, float y, float z, float w) {
        this.m0 = x;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        this.m5 = y;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        this.m10 = z;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        this.m15 = w;
    }

    public void setRotationFrom(Quaternion rotation) {
        // Rotation block from the quaternion through setRotationInternal; translation and w terms
        // stay as they were.
        setRotationInternal(rotation, 1488823502);
    }

    /**
     * Same writes as setDiagonal.
     */
    public void setDiagonalAlt2(float x, float y, float z, float w) {
        this.m0 = x;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        this.m5 = y;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        this.m10 = z;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        this.m15 = w;
    }

    /**
     * Same rotation block as setRotation, with wrapped failures.
     */
    public void setRotationInternal(Quaternion rotation, int dummy) {
        try {
            float tww = rotation.w * rotation.w;
            float txw = rotation.x * rotation.w;
            float tyw = rotation.y * rotation.w;
            float tzw = rotation.w * rotation.z;
            float txx = rotation.x * rotation.x;
            float txy = rotation.x * rotation.y;
            float txz = rotation.x * rotation.z;
            float tyy = rotation.y * rotation.y;
            float tyz = rotation.z * rotation.y;
            float tzz = rotation.z * rotation.z;
            m0 = txx + tww - tzz - tyy;
            m1 = tzw + (tzw + txy + txy);
            m2 = txz - tyw - tyw + txz;
            m4 = txy - tzw - tzw + txy;
            m5 = tww + tyy - txx - tzz;
            m6 = txw + (tyz + txw + tyz);
            m8 = tyw + (tyw + txz + txz);
            m9 = tyz - txw - txw + tyz;
            m10 = tzz + tww - tyy - txx;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ax(").append(')').toString());
        }
    }

    /**
     * Same writes as setDiagonal, applied to vector after a null check.
     */
    public static void setDiagonalStatic(Matrix4x4 vector, float x, float y, float z, float w) {
        if (vector == null) {
            throw new NullPointerException();
        }
        vector.m0 = x;
        vector.m1 = 0.0F;
        vector.m2 = 0.0F;
        vector.m3 = 0.0F;
        vector.m4 = 0.0F;
        vector.m5 = y;
        vector.m6 = 0.0F;
        vector.m7 = 0.0F;
        vector.m8 = 0.0F;
        vector.m9 = 0.0F;
        vector.m10 = z;
        vector.m11 = 0.0F;
        vector.m12 = 0.0F;
        vector.m13 = 0.0F;
        vector.m14 = 0.0F;
        vector.m15 = w;
    }

    /**
     * out[0] to out[2] always; out[3] gets the w term only when out has more than three entries,
     * so a three-entry array suits affine use.
     */
    public void transformPoint(float x, float y, float z, float[] out) {
        out[0] = m8 * z + (x * m0 + m4 * y) + m12;
        out[1] = y * m5 + x * m1 + m9 * z + m13;
        out[2] = m6 * y + m2 * x + z * m10 + m14;
        if (out.length > 3) {
            out[3] = m15 + (m11 * z + (x * m3 + y * m7));
        }
    }

    /**
     * Same writes to out as transformPoint, computed on vector.
     */
    public static void transformPointStatic3(Matrix4x4 vector, float x, float y, float z, float[] out) {
        out[0] = vector.m8 * z + (x * vector.m0 + vector.m4 * y) + vector.m12;
        out[1] = y * vector.m5 + x * vector.m1 + vector.m9 * z + vector.m13;
        out[2] = vector.m6 * y + vector.m2 * x + z * vector.m10 + vector.m14;
        if (out.length > 3) {
            out[3] = vector.m15 + (vector.m11 * z + (x * vector.m3 + y * vector.m7));
        }
    }

    /**
     * Hashes only the data array; Arrays.hashCode gives 0 for a null array, so the result is then
     * 31. Unlike hashCode, the fields play no part.
     */
    public int hashCodeArray() {
        int result = 1;
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    /**
     * Same matrix as setTransform, written into vector; a null trs fails when trs.rotation is
     * first read.
     */
    public static void setTransformStatic(Matrix4x4 vector, Transform trs, byte dummy) {
        if (vector == null) {
            throw new NullPointerException();
        }
        float tww = trs.rotation.w * trs.rotation.w;
        float txw = trs.rotation.w * trs.rotation.x;
        float tyw = trs.rotation.y * trs.rotation.w;
        float tzw = trs.rotation.z * trs.rotation.w;
        float txx = trs.rotation.x * trs.rotation.x;
        float txy = trs.rotation.y * trs.rotation.x;
        float txz = trs.rotation.z * trs.rotation.x;
        float tyy = trs.rotation.y * trs.rotation.y;
        float tyz = trs.rotation.z * trs.rotation.y;
        float tzz = trs.rotation.z * trs.rotation.z;
        vector.m0 = tww + txx - tzz - tyy;
        vector.m1 = tzw + txy + tzw + txy;
        vector.m2 = txz - tyw - tyw + txz;
        vector.m4 = txy - tzw - tzw + txy;
        vector.m5 = tww + tyy - txx - tzz;
        vector.m6 = tyz + tyz + txw + txw;
        vector.m8 = txz + txz + tyw + tyw;
        vector.m9 = tyz - txw - txw + tyz;
        vector.m10 = tww + tzz - tyy - txx;
        vector.m11 = 0.0F;
        vector.m7 = 0.0F;
        vector.m3 = 0.0F;
        vector.m12 = trs.translation.x;
        vector.m13 = trs.translation.y;
        vector.m14 = trs.translation.z;
        vector.m15 = 1.0F;
    }

    public void setTransformFrom(Transform trs) {
        // Forwards to setTransformStatic, which writes all sixteen fields.
        setTransformStatic(this, trs, (byte) 79);
    }

    /**
     * Same writes to out as transformPoint.
     */
    public void transformPointAlt(float x, float y, float z, float[] out) {
        out[0] = m8 * z + (x * m0 + m4 * y) + m12;
        out[1] = y * m5 + x * m1 + m9 * z + m13;
        out[2] = m6 * y + m2 * x + z * m10 + m14;
        if (out.length > 3) {
            out[3] = m15 + (m11 * z + (x * m3 + y * m7));
        }
    }

    /**
     * All-zero matrix, not the identity; its determinant is 0.
     */
    public void clearZero() {
        m0 = 0.0F;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        m5 = 0.0F;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        m10 = 0.0F;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        m15 = 0.0F;
    }

    /**
     * Same array hash as hashCodeArray but starting from -254511397 instead of 31, so the two
     * return different numbers for the same matrix.
     */
    public static int hashStatic(Matrix4x4 vector) {
        if (vector == null) {
            throw new NullPointerException();
        }
        int result = 1;
        result = -254511397 * result + Arrays.hashCode(vector.data);
        return result;
    }

    /**
     * Perspective-divided point, as in projectChecked without wrapping.
     */
    public Vector3f projectAlt2(float x, float y, float z) {
        float invW = 1.0F / (m7 * y + x * m3 + z * m11 + m15);
        return FloatEntryComparator.obtainVector(invW * (m8 * z + (y * m4 + m0 * x) + m12), invW * (z * m9 + (y * m5 + x * m1) + m13),
                (m10 * z + (m6 * y + x * m2) + m14) * invW, 1920571468);
    }

    /**
     * Perspective-divided point, as in projectChecked without wrapping; w = 0 gives infinite or
     * NaN components.
     */
    public Vector3f project(float x, float y, float z) {
        float invW = 1.0F / (m7 * y + x * m3 + z * m11 + m15);
        return FloatEntryComparator.obtainVector(invW * (m8 * z + (y * m4 + m0 * x) + m12), invW * (z * m9 + (y * m5 + x * m1) + m13),
                (m10 * z + (m6 * y + x * m2) + m14) * invW, -1025049404);
    }

    /**
     * x output m0*x + m4*y + m8*z + m12, with no error wrapping.
     */
    public float transformXAlt(float x, float y, float z) {
        return m4 * y + x * m0 + m8 * z + m12;
    }

    /**
     * x output m0*x + m4*y + m8*z + m12, with no error wrapping.
     */
    public float transformXAlt2(float x, float y, float z) {
        return m4 * y + x * m0 + m8 * z + m12;
    }

    /**
     * Same product as multiplyInto without wrapping: this becomes that applied after the old this.
     */
    public void multiplyAlt2(Matrix4x4 that) {
        float r0 = that.m8 * m2 + (m0 * that.m0 + that.m4 * m1) + m3 * that.m12;
        float r1 = that.m9 * m2 + (that.m5 * m1 + m0 * that.m1) + m3 * that.m13;
        float r2 = m1 * that.m6 + that.m2 * m0 + that.m10 * m2 + m3 * that.m14;
        float r3 = that.m11 * m2 + (that.m7 * m1 + that.m3 * m0) + m3 * that.m15;
        float r4 = m4 * that.m0 + that.m4 * m5 + that.m8 * m6 + that.m12 * m7;
        float r5 = that.m13 * m7 + (that.m1 * m4 + that.m5 * m5 + m6 * that.m9);
        float r6 = that.m6 * m5 + m4 * that.m2 + that.m10 * m6 + that.m14 * m7;
        float r7 = m7 * that.m15 + (m6 * that.m11 + (that.m3 * m4 + m5 * that.m7));
        float r8 = that.m8 * m10 + (that.m4 * m9 + m8 * that.m0) + m11 * that.m12;
        float r9 = that.m13 * m11 + (that.m9 * m10 + (m8 * that.m1 + that.m5 * m9));
        float r10 = that.m6 * m9 + that.m2 * m8 + m10 * that.m10 + that.m14 * m11;
        float r11 = m11 * that.m15 + (that.m7 * m9 + m8 * that.m3 + m10 * that.m11);
        float r12 = m15 * that.m12 + (m14 * that.m8 + (that.m4 * m13 + m12 * that.m0));
        float r13 = that.m13 * m15 + (that.m5 * m13 + that.m1 * m12 + m14 * that.m9);
        float r14 = m14 * that.m10 + (m12 * that.m2 + that.m6 * m13) + m15 * that.m14;
        float r15 = that.m15 * m15 + (that.m11 * m14 + (m13 * that.m7 + m12 * that.m3));
        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;
        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;
        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;
        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    /**
     * y output m1*x + m5*y + m9*z + m13.
     */
    public float transformY(float x, float y, float z) {
        return y * m5 + x * m1 + m9 * z + m13;
    }

    public void setScaleComponents(float x, float y, float z) {
        // Identity first through setScaleStatic, then x, y and z on the diagonal.
        setScaleStatic(this, x, y, z, 1171497676);
    }

    public float transformYAlt(float x, float y, float z) {
        return y * m5 + x * m1 + m9 * z + m13;
    }

    public float transformYAlt2(float x, float y, float z) {
        return y * m5 + x * m1 + m9 * z + m13;
    }

    public float transformZAlt(float x, float y, float z) {
        // z output m2*x + m6*y + m10*z + m14.
        return m14 + (y * m6 + m2 * x + m10 * z);
    }

    public float transformZAlt2(float x, float y, float z) {
        return m14 + (y * m6 + m2 * x + m10 * z);
    }

    public float transformZAlt3(float x, float y, float z) {
        return m14 + (y * m6 + m2 * x + m10 * z);
    }

    /**
     * Pops a pooled matrix reset to identity, or allocates one; same as obtain.
     */
    public static Matrix4x4 obtainAlt2() {
        synchronized (pool) {
            if (0 == 1216187657 * poolSize) {
                return new Matrix4x4();
            }
            // Lowers the stored count, then resets and returns the matrix at the new decoded
            // count, the former top slot.
            pool[(poolSize -= 1371410745) * 1216187657].setIdentityInternal((byte) -113);
            return pool[poolSize * 1216187657];
        }
    }

    public void add(Matrix4x4 that) {
        addInto(that, 1527666798);
    }

    /**
     * Lengths of the three axis images (m0, m1, m2), (m4, m5, m6) and (m8, m9, m10) as computed by
     * Vector3f.length, in that order.
     */
    public float[] toVectors() {
        float[] vectors = new float[3];
        Vector3f vector32 = new Vector3f(m0, m1, m2);
        Vector3f vector33 = new Vector3f(m4, m5, m6);
        Vector3f vector34 = new Vector3f(m8, m9, m10);
        vectors[0] = Vector3f.length(vector32, -830124294);
        vectors[1] = Vector3f.length(vector33, 1434172658);
        vectors[2] = Vector3f.length(vector34, -1927593427);
        return vectors;
    }

    /**
     * Pops a pooled matrix reset to identity, or allocates one; same as obtain.
     */
    public static Matrix4x4 obtainPooled() {
        synchronized (pool) {
            if (0 == 1216187657 * poolSize) {
                return new Matrix4x4();
            }
            pool[(poolSize -= 1371410745) * 1216187657].setIdentityInternal((byte) 4);
            return pool[poolSize * 1216187657];
        }
    }

    /**
     * Copies the fields into out in m0 to m15 order; out needs sixteen entries or
     * ArrayIndexOutOfBoundsException is thrown after the earlier ones were written. The data array
     * is not involved.
     */
    public void toArray(float[] out) {
        out[0] = m0;
        out[1] = m1;
        out[2] = m2;
        out[3] = m3;
        out[4] = m4;
        out[5] = m5;
        out[6] = m6;
        out[7] = m7;
        out[8] = m8;
        out[9] = m9;
        out[10] = m10;
        out[11] = m11;
        out[12] = m12;
        out[13] = m13;
        out[14] = m14;
        out[15] = m15;
    }

    /**
     * All-zero matrix, as clearStatic, with wrapped failures.
     */
    public void clearInternal(int dummy) {
        try {
            m0 = 0.0F;
            m1 = 0.0F;
            m2 = 0.0F;
            m3 = 0.0F;
            m4 = 0.0F;
            m5 = 0.0F;
            m6 = 0.0F;
            m7 = 0.0F;
            m8 = 0.0F;
            m9 = 0.0F;
            m10 = 0.0F;
            m11 = 0.0F;
            m12 = 0.0F;
            m13 = 0.0F;
            m14 = 0.0F;
            m15 = 0.0F;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.aa(").append(')').toString());
        }
    }

    /**
     * Always yields the identity: a pooled matrix reset by setIdentity, or a new one when the pool
     * is empty. Each matrix obtained should go back through one recycle call when done, or the
     * pool simply shrinks.
     */
    public static Matrix4x4 obtain() {
        synchronized (pool) {
            if (poolSize * 1216187657 == 0) {
                return new Matrix4x4();
            }
            // Example: a decoded count of 1 gives index 0; the count becomes 0 and the next obtain
            // allocates.
            int index = poolSize * 1216187657 - 1;
            poolSize = index * 1371410745;
            Matrix4x4 result = pool[index];
            result.setIdentity();
            return result;
        }
    }

    /**
     * Same matrix as setTransform: wz and wz2 are the same product, as are wy and yw, so each sum
     * matches. Every field is written, w terms included.
     */
    public void setTransformAlt(Transform trs, byte dummy) {
        float zy = trs.rotation.z * trs.rotation.y;
        float wy = trs.rotation.w * trs.rotation.y;
        float ww = trs.rotation.w * trs.rotation.w;
        float yz = trs.rotation.y * trs.rotation.z;
        float zz = trs.rotation.z * trs.rotation.z;
        float xz = trs.rotation.x * trs.rotation.z;
        float wz = trs.rotation.w * trs.rotation.z;
        float yw = trs.rotation.y * trs.rotation.w;
        float xy = trs.rotation.x * trs.rotation.y;
        float wz2 = trs.rotation.w * trs.rotation.z;
        float xx = trs.rotation.x * trs.rotation.x;
        float yy = trs.rotation.y * trs.rotation.y;
        float xw = trs.rotation.x * trs.rotation.w;
        m0 = ww + xx - zz - yy;
        m1 = wz + xy + wz2 + xy;
        m2 = xz - wy - yw + xz;
        m3 = 0.0F;
        m4 = xy - wz - wz2 + xy;
        m5 = ww + yy - xx - zz;
        m6 = zy + yz + xw + xw;
        m7 = 0.0F;
        m8 = xz + xz + wy + yw;
        m9 = zy - xw - xw + yz;
        m10 = ww + zz - yy - xx;
        m11 = 0.0F;
        m12 = trs.translation.x;
        m13 = trs.translation.y;
        m14 = trs.translation.z;
        m15 = 1.0F;
    }

    /**
     * Same rotation block as setRotation, written into vector after a null check; translation and
     * w terms are kept.
     */
    public static void setRotationStatic(Matrix4x4 vector, Quaternion rotation) {
        if (vector == null) {
            throw new NullPointerException();
        }
        float tww = rotation.w * rotation.w;
        float txw = rotation.x * rotation.w;
        float tyw = rotation.y * rotation.w;
        float tzw = rotation.w * rotation.z;
        float txx = rotation.x * rotation.x;
        float txy = rotation.x * rotation.y;
        float txz = rotation.x * rotation.z;
        float tyy = rotation.y * rotation.y;
        float tyz = rotation.z * rotation.y;
        float tzz = rotation.z * rotation.z;
        vector.m0 = txx + tww - tzz - tyy;
        vector.m1 = tzw + (tzw + txy + txy);
        vector.m2 = txz - tyw - tyw + txz;
        vector.m4 = txy - tzw - tzw + txy;
        vector.m5 = tww + tyy - txx - tzz;
        vector.m6 = txw + (tyz + txw + tyz);
        vector.m8 = tyw + (tyw + txz + txz);
        vector.m9 = tyz - txw - txw + tyz;
        vector.m10 = tzz + tww - tyy - txx;
    }

    /**
     * Pushes this matrix onto the pool with the same capacity and duplicate rules as recycle.
     */
    public void release(int guard) {
        try {
            synchronized (pool) {
                if (1216187657 * poolSize < -356264549 * POOL_CAPACITY) {
                    if (guard == 666897314) {
                        throw new IllegalStateException();
                    }
                    pool[(poolSize += 1371410745) * 1216187657 - 1] = this;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ah(").append(')').toString());
        }
    }

    /**
     * Same angles as toEulerAnglesChecked, with the same near-gimbal fallback.
     */
    public float[] toEulerAnglesAlt(int guard) {
        try {
            float[] eulerAngles = new float[3];
            eulerAngles[0] = (float) -Math.asin(m6);
            if (Math.abs(Math.cos(eulerAngles[0])) > 0.005) {
                if (guard == -1506461654) {
                    throw new IllegalStateException();
                }
                eulerAngles[1] = (float) Math.atan2(m2, m10);
                eulerAngles[2] = (float) Math.atan2(m4, m5);
            } else {
                if (m6 < 0.0F) {
                    eulerAngles[1] = (float) Math.atan2(m1, m0);
                } else {
                    eulerAngles[1] = (float) -Math.atan2(m1, m0);
                }
                eulerAngles[2] = 0.0F;
            }
            return eulerAngles;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.aj(").append(')').toString());
        }
    }

    /**
     * Same determinant formula, applied to matrix after a null check.
     */
    public static float determinantStatic(Matrix4x4 matrix) {
        if (matrix == null) {
            throw new NullPointerException();
        }
        return matrix.m12 * (matrix.m3 * matrix.m6 * matrix.m9) + (matrix.m14 * (matrix.m8 * (matrix.m3 * matrix.m5)) + (matrix.m13
                * (matrix.m10 * (matrix.m4 * matrix.m3)) + (matrix.m13 * (matrix.m7 * matrix.m2 * matrix.m8) + (matrix.m12
                * (matrix.m2 * matrix.m5 * matrix.m11) + (matrix.m9 * (matrix.m2 * matrix.m4) * matrix.m15 + (matrix.m11 * (matrix.m6 * matrix.m0)
                * matrix.m13 + (matrix.m5 * matrix.m0 * matrix.m10 * matrix.m15 - matrix.m11 * (matrix.m5 * matrix.m0) * matrix.m14
                - matrix.m9 * (matrix.m6 * matrix.m0) * matrix.m15) + matrix.m7 * matrix.m0 * matrix.m9 * matrix.m14
                - matrix.m13 * (matrix.m10 * (matrix.m7 * matrix.m0)) - matrix.m15 * (matrix.m1 * matrix.m4 * matrix.m10)
                + matrix.m4 * matrix.m1 * matrix.m11 * matrix.m14 + matrix.m8 * (matrix.m6 * matrix.m1) * matrix.m15
                - matrix.m6 * matrix.m1 * matrix.m11 * matrix.m12 - matrix.m1 * matrix.m7 * matrix.m8 * matrix.m14
                + matrix.m12 * (matrix.m1 * matrix.m7 * matrix.m10)) - matrix.m13 * (matrix.m11 * (matrix.m4 * matrix.m2))
                - matrix.m8 * (matrix.m5 * matrix.m2) * matrix.m15)) - matrix.m12 * (matrix.m9 * (matrix.m2 * matrix.m7))
                - matrix.m14 * (matrix.m3 * matrix.m4 * matrix.m9))) - matrix.m5 * matrix.m3 * matrix.m10 * matrix.m12
                - matrix.m13 * (matrix.m8 * (matrix.m6 * matrix.m3)));
    }

    /**
     * Same angles as toEulerAnglesStatic on this; index 0 is NaN when m6 lies outside -1 to 1.
     */
    public float[] toEulerAlt() {
        float[] eulerAngles = new float[3];
        eulerAngles[0] = (float) -Math.asin(m6);
        if (Math.abs(Math.cos(eulerAngles[0])) > 0.005) {
            eulerAngles[1] = (float) Math.atan2(m2, m10);
            eulerAngles[2] = (float) Math.atan2(m4, m5);
        } else {
            if (m6 < 0.0F) {
                eulerAngles[1] = (float) Math.atan2(m1, m0);
            } else {
                eulerAngles[1] = (float) -Math.atan2(m1, m0);
            }
            eulerAngles[2] = 0.0F;
        }
        return eulerAngles;
    }

    public void setFrom(Matrix4x4 that) {
        // Copies every field from that; the copy constructor and obtainCopy rely on this.
        copyFrom(that, -546471939);
    }

    /**
     * Pushes this matrix onto the pool with the same capacity and duplicate rules as recycle.
     */
    public void releaseToPool(int guard) {
        try {
            synchronized (pool) {
                if (1216187657 * poolSize < -356264549 * POOL_CAPACITY) {
                    if (guard == 666897314) {
                        throw new IllegalStateException();
                    }
                    pool[(poolSize += 1371410745) * 1216187657 - 1] = this;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ah(").append(')').toString());
        }
    }

    /**
     * The parameters shadow the fields of the same names, so this. is needed to assign them;
     * without it each parameter would be assigned to itself and the matrix would stay the
     * identity. Example: (5, 2, 3) gives the identity with m10 = 5, m4 = 2 and m5 = 3.
     */
    public void setComponents(float m10, float m4, float m5, int dummy) {
        try {
            setIdentityInternal((byte) -62);
            this.m10 = m10;
            this.m4 = m4;
            this.m5 = m5;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.af(").append(')').toString());
        }
    }

    float determinantAlt() {
        // Same value as determinant.
        return determinant();
    }

    /**
     * z output m2*x + m6*y + m10*z + m14, with wrapped failures.
     */
    public float transformZInternal2Alt(float x, float y, float z, byte dummy) {
        try {
            return m14 + (y * m6 + m2 * x + m10 * z);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ao(").append(')').toString());
        }
    }

    /**
     * z output m2*x + m6*y + m10*z + m14, with wrapped failures.
     */
    public float transformZInternal2(float x, float y, float z, byte dummy) {
        try {
            return m14 + (y * m6 + m2 * x + m10 * z);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tl.ar(").append(')').toString());
        }
    }

    /**
     * w output for a point whose input w is 1; a matrix built by setTransform or setScale returns
     * 1 here for any point.
     */
    public float transformW2(float x, float y, float z) {
        return m15 + (m11 * z + (x * m3 + y * m7));
    }

    /** Sets this matrix to the values of that one. */
    public void copyInto(Matrix4x4 that) {
        // Every field is overwritten; data stays as it was.
        copyFrom(that, 0);
    }

    /** Sets this matrix to that one (the same as copyFrom). */
    public void addFrom(Matrix4x4 that, int dummy) {
        // Despite the name, nothing is added: every field is replaced.
        copyFrom(that, dummy);
    }

    /** Multiplies this matrix by that one, in place (the same as multiplyFrom). */
    public void multiply(Matrix4x4 that) {
        // this becomes that applied after the old this.
        multiplyFrom(that);
    }

    /** A uniform scale matrix of factor scale. */
    public void setScale(float scale, byte dummy) {
        // The identity reset inside setScaleStatic drops any earlier translation.
        setUniformScaleStatic(this, scale);
    }

    public void multiply(Matrix4x4 that, byte dummy) {
        // Same product as multiplyInto: this becomes that applied after the old this.
        multiplyInto(that, dummy);
    }

    /** Adds that matrix to this one, entry by entry. */
    public void add(Matrix4x4 that, int dummy) {
        // Field-wise sum through addInto; the data array is untouched.
        add(that);
    }

    /**
     * All-zero matrix, not the identity; a null vector throws NullPointerException.
     */
    static void zero(Matrix4x4 vector, int dummy) {
        clearStatic(vector, dummy);
    }

    /** Back to the identity matrix. */
    public void reset(byte dummy) {
        // Every field is rewritten.
        setIdentityInternal(dummy);
    }

    /** Fits the 3D viewport into the rectangle (see computeViewport). */
    static void projectArea(int x, int y, int width, int height, boolean resize, byte dummy) {
        // Bars are painted only when resize is true.
        computeViewport(x, y, width, height, resize, dummy);
    }

    /** Fits the 3D viewport into the rectangle (see computeViewport). */
    static void setViewBounds(int x, int y, int width, int height, boolean resize, byte dummy) {
        // Client viewport fields are updated in scaled form either way.
        computeViewport(x, y, width, height, resize, dummy);
    }
}
