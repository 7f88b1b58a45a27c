/*
 * Represents a rotation as four floats, the vector part x, y, z and the scalar part w. It can be
 * built from an axis and angle or from yaw, pitch and roll. Rotations are combined by a Hamilton
 * product in which the argument multiplies from the left. Instances are recycled through one
 * static array, and every access to it synchronizes on that array: the obtain methods pop an entry
 * and reset it, or allocate a new identity when it is empty, and the release, recycle and
 * returnToPool methods push one back while there is room. The same class also carries a script
 * handler for opcodes 2600 to 2634, which pops an actor id and reads that actor's display and
 * text-editor state onto the interpreter's int and object stacks.
 */
package unnamed;

import unnamed.ConfigTypes;
import unnamed.Counter;
import unnamed.TextInputFilter;
import unnamed.ClientScript;
import unnamed.Actor;
import unnamed.ClientHelper;
import unnamed.TextEditor;
import unnamed.ErrorWrapper;
import unnamed.Interpreter;
import unnamed.LayerIds;
import unnamed.LabelHolder;
import unnamed.MapLoader;
import unnamed.Buddy;
import unnamed.SoundMath;
import unnamed.TextUtil;
import unnamed.Vector3f;

public final class Quaternion {
    // Shared pool of reusable instances; the pool counter is kept multiplied by an encoding constant.
    static final Quaternion[] pool;
    /**
     * Vector part of the rotation. setAxisAngle stores sin(angle / 2) times the axis here, so all
     * three are 0 for the identity.
     */
    float x;
    float y;
    float z;
    /**
     * Scalar part, cos(angle / 2) after setAxisAngle. It is 1 for the identity (0, 0, 0, 1), which
     * is also what a new or reset instance holds.
     */
    float w;
    /**
     * Entry count, stored scaled. Every read multiplies it by -1716873363, and every change adds
     * or subtracts 2014836123, so only those exact expressions give the count. Changing it with
     * ordinary ++ or -- would break every read.
     */
    static int poolSize;
    /**
     * Push limit for the pool. The push methods compare the count against poolCapacity * 11757985,
     * the same product that sizes the array, which ties the limit to the array length.
     */
    static final int poolCapacity;

    static {
        new Quaternion();
        // The pool starts empty, so every obtain path allocates a fresh instance until something
        // has been pushed.
        poolSize = 0;
        poolCapacity = 2020320784;
        // The array is sized by the same product the push methods test against, so changing
        // poolCapacity moves both together.
        pool = new Quaternion[11757985 * poolCapacity];
    }

    /**
     * Length of the quaternion, computed as the square root of SoundMath.measureDistance with node
     * passed as both arguments. norm, quaternionLength, lengthOf and magnitudeOf compute it the
     * same way, and both normalize methods divide by it.
     */
    static final float magnitude(Quaternion node) {
        return (float) Math.sqrt(SoundMath.measureDistance(node, node, (byte) -1));
    }

    Quaternion(float x, float y, float z, float w) {
        super();
        // Values are stored exactly as given, with no normalization, so the instance is a unit
        // rotation only if the caller passes one.
        setComponents(x, y, z, w, 1339143964);
    }

    Quaternion(Quaternion q) {
        super();
        // Copies all four components from q, so the new instance shares no state with it. concat,
        // compose and combine use this when the pool is empty.
        copyFrom(q, -1644409898);
    }

    public boolean isEqualTo(Object obj) {
        if (obj instanceof Quaternion) {
            final Quaternion q = (Quaternion) obj;
            // Exact float comparison. 0.0F and -0.0F match, a NaN component never matches, and q
            // and its full negation count as different even though they describe the same
            // rotation.
            return x == q.x && y == q.y && z == q.z && w == q.w;
        }
        return false;
    }

    void setComponents(float x, float y, float z, float w, int guard) {
        try {
            // Plain field writes. Callers such as multiply rely on all four arguments being
            // evaluated before any field changes.
            this.x = x;
            this.y = y;
            this.z = z;
            this.w = w;
        } catch (RuntimeException exception) {
            // Any runtime failure is rethrown through ErrorWrapper.wrapException together with
            // this method's fixed tag string. The other wrapped methods follow the same pattern.
            throw ErrorWrapper.wrapException(exception, "to.aa(" + ')');
        }
    }

    void copyFrom(Quaternion node, int guard) {
        try {
            x = node.x;
            y = node.y;
            z = node.z;
            w = node.w;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.ai(" + ')');
        }
    }

    public static void setEuler(Quaternion node, float yaw, float pitch, float roll, int guard) {
        if (null == node) {
            node.setEulerRadians(yaw, yaw, yaw, guard);
        } else {
            try {
                // Builds the yaw about the Y axis first, then multiplies in pitch about X and roll
                // about Z. Because multiply puts its argument on the left, the result is roll ×
                // pitch × yaw. Any earlier value of node is discarded.
                node.setAxisAngle(0.0F, 1.0F, 0.0F, yaw, -115622369);
                // One temporary from MapLoader.obtainPooledObject serves both the pitch and the
                // roll step, so each call takes a single pooled object.
                Quaternion tmp = MapLoader.obtainPooledObject((byte) -110);
                tmp.setAxisAngle(1.0F, 0.0F, 0.0F, pitch, -602774352);
                node.multiply(tmp, -2071388921);
                tmp.setAxisAngle(0.0F, 0.0F, 1.0F, roll, 521281960);
                node.multiply(tmp, -2007484395);
                // The guard passed here is below the -1489712054 threshold that recycle checks, so
                // the temporary is accepted whenever the pool has room.
                Quaternion.recycle(tmp, -1578825157);
            } catch (RuntimeException exception) {
                throw ErrorWrapper.wrapException(exception, "to.ab(" + ')');
            }
        }
    }

    /**
     * Angle is in radians and is halved before sin and cos. For example, axis (0, 1, 0) with angle
     * π gives about (0, 1, 0, 0), a half turn about Y. The axis is not normalized, so the result
     * has unit length only when the axis does.
     */
    public void setAxisAngle(float axisX, float axisY, float axisZ, float angle, int guard) {
        try {
            final float sin = (float) Math.sin((double) (0.5F * angle));
            final float cos = (float) Math.cos((double) (0.5F * angle));
            x = sin * axisX;
            y = axisY * sin;
            z = sin * axisZ;
            w = cos;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.af(" + ')');
        }
    }

    Quaternion() {
        super();
        // A new instance starts as the identity (0, 0, 0, 1) rather than all zeros, so it is a
        // valid rotation straight away.
        resetIdentity((byte) 18);
    }

    /**
     * Flips only the vector part and leaves w alone, giving the conjugate, which for a unit
     * quaternion is the inverse rotation. negateAll, negateLocal and negateStatic do the same
     * without the exception wrapping.
     */
    final void negate(int guard) {
        try {
            x = -x;
            y = -y;
            z = -z;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.as(" + ')');
        }
    }

    public void setEulerAngles(float x, float y, float z) {
        // Angles are in radians, applied in yaw, pitch, roll order as setEuler builds them.
        // rotateEulerDeg takes degrees instead.
        Quaternion.setEuler(this, x, y, z, -87160711);
    }

    final float dot(Quaternion node, int guard) {
        try {
            // Sum of the four component products. For unit quaternions its absolute value is 1
            // exactly when they describe the same rotation; identity with itself gives 1. dotWith,
            // dotOther, dotAlt and dotStatic return the same value.
            return z * node.z + (x * node.x + y * node.y) + w * node.w;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.aw(" + ')');
        }
    }

    /** The four-component dot product with node (measureDistance's square): the same as dot. */
    final float distanceTo(Quaternion node, int guard) {
        return this.dot(node, guard);
    }

    public final void multiply(Quaternion node, int guard) {
        try {
            // All four new values are computed from the old fields before setComponents writes any
            // of them, so passing this as node still gives the right answer. The terms form the
            // Hamilton product node × this. With this as the identity the result equals node, and
            // with node as the identity this is unchanged. Because the product does not commute,
            // the order of successive calls sets the order in which the rotations apply.
            setComponents(w * node.x + node.w * x + z * node.y - node.z * y, x * node.z + (w * node.y + (node.w * y - node.x * z)), node.z * w + (z * node.w + node.x * y - x * node.y), w * node.w - x * node.x - y * node.y - z * node.z, 93762057);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.au(" + ')');
        }
    }

    /** Applies the rotation node to this one: the same product as multiply(node). */
    public final void apply(Quaternion node, int guard) {
        multiply(node, guard);
    }

    public static String formatComponents(Quaternion node) {
        if (null == node) {
            node.hashCode();
        }
        // Joins x, y, z and w with commas using Java's float text, so the identity becomes
        // "0.0,0.0,0.0,1.0". toString, format, describe and describeStatic build the same text.
        return new StringBuilder().append(node.x).append(",").append(node.y).append(",").append(node.z).append(",").append(node.w).toString();
    }

    public void release() {
        // Pushes this instance with a guard below recycle's threshold, so it is kept unless the
        // pool is full. It must not be used afterwards, because a later obtain may hand it out and
        // overwrite it.
        Quaternion.recycle(this, -1578825157);
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // Compares the same four fields that hashCode mixes, so equal quaternions also hash
            // alike; this holds for 0.0F and -0.0F too.
            if (obj instanceof Quaternion) {
                final Quaternion q = (Quaternion) obj;
                return x == q.x && y == q.y && z == q.z && w == q.w;
            }
            return false;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.equals(" + ')');
        }
    }

    public void multiplyBy(Quaternion node) {
        // Same product as multiply, so node ends up on the left: q.multiplyBy(r) leaves r × q in
        // q.
        multiply(node, -2071388921);
    }

    @Override
    public int hashCode() {
        try {
            final int prime = 31;
            // Mixes the components in float arithmetic with factor 31, then truncates to int. For
            // the identity: 31, then 0 + 31 × 31 = 961, then (0 + 31 × 961) × 31 + 1 = 923522.
            // Java's float-to-int cast clamps results beyond the int range to Integer.MAX_VALUE or
            // Integer.MIN_VALUE. Large components also lose low-order precision, so nearby values
            // may collide.
            float result = 1.0F * 31.0F + x;
            result = y + 31.0F * result;
            return (int) ((z + 31.0F * result) * 31.0F + w);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.hashCode(" + ')');
        }
    }

    @Override
    public String toString() {
        try {
            return new StringBuilder().append(x).append(",").append(y).append(",").append(z).append(",").append(w).toString();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.toString(" + ')');
        }
    }

    public static Quaternion obtain() {
        synchronized (pool) {
            // An empty pool allocates a fresh identity instead of failing, so callers always get
            // an instance.
            if (Quaternion.poolSize * -1716873363 == 0) {
                return new Quaternion();
            }
            // The counter moves first, and the count read after the move is the index of the entry
            // handed out.
            Quaternion.poolSize -= -2014836123;
            // Pooled entries keep whatever values they had when released, so they are reset to the
            // identity before being returned.
            pool[Quaternion.poolSize * -1716873363].resetIdentity((byte) 24);
            return pool[Quaternion.poolSize * -1716873363];
        }
    }

    public static int compareNodes(IndexComparator config, Object first, Object second) {
        if (null == config) {
            config.compareWrapped(first, first);
        }
        // Both objects are cast to Buddy, so any other type throws ClassCastException before
        // IndexComparator.compareKeys runs.
        return config.compareKeys((Buddy) first, (Buddy) second, 2044383742);
    }

    public static void returnToPool(Quaternion node) {
        if (null == node) {
            node.clearToIdentity();
            return;
        }
        synchronized (pool) {
            // When the count has reached the limit the instance is simply not stored and is left
            // to the garbage collector. The caller gets no signal either way.
            if (Quaternion.poolSize * -1716873363 < poolCapacity * 11757985) {
                // The counter moves up before the write, so the slot used is one below the new
                // count.
                Quaternion.poolSize -= 2014836123;
                pool[Quaternion.poolSize * -1716873363 - 1] = node;
            }
        }
    }

    public void setFromVector(Vector3f vector, float f) {
        // The vector's components become the axis without normalization, and f is the angle in
        // radians. setAxisAngleVector, applyVector, setRotationVector and rotateAroundVector do
        // the same.
        setAxisAngle(vector.x, vector.y, vector.z, f, 1936723932);
    }

    public static Quaternion obtainFromFactory() {
        // Same source that the Euler builders use for their temporaries.
        return MapLoader.obtainPooledObject((byte) -110);
    }

    void setRaw(float x, float y, float z, float w) {
        // Direct field writes without the wrapping that setComponents adds. setFrom, assign and
        // copyStatic are likewise plain four-field copies.
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public int computeHash() {
        final int prime = -1202475526;
        // Same float formula as hashCode, so the identity gives 923522 here too. hashValue and
        // hashCodeStatic return the same value.
        float result = 1.0F * 31.0F + x;
        result = y + 31.0F * result;
        return (int) ((z + 31.0F * result) * 31.0F + w);
    }

    public int hashValue() {
        final int prime = 31;
        float result = 1.0F * 31.0F + x;
        result = y + 31.0F * result;
        return (int) ((z + 31.0F * result) * 31.0F + w);
    }

    public static Quaternion obtainIdentity() {
        synchronized (pool) {
            // Same pop-and-reset as obtain and obtainReset. The returned instance is always the
            // identity, whether it came from the pool or was allocated.
            if (Quaternion.poolSize * -1716873363 == 0) {
                return new Quaternion();
            }
            Quaternion.poolSize -= -2014836123;
            pool[Quaternion.poolSize * -1716873363].resetIdentity((byte) 108);
            return pool[Quaternion.poolSize * -1716873363];
        }
    }

    public static void setIdentityStatic(Quaternion node) {
        if (null == node) {
            node.hashCode();
        }
        // Resets to (0, 0, 0, 1), the no-rotation value; all zeros would not represent a rotation
        // at all.
        node.x = node.y = node.z = 0.0F;
        node.w = 1.0F;
    }

    public void assignAxisAngle(float axisX, float axisY, float axisZ, float angle) {
        // Same half-angle construction as setAxisAngle without the exception wrapping.
        // setAxisAngleRadians and setAxisAngleStatic repeat it.
        final float sin = (float) Math.sin((double) (0.5F * angle));
        final float cos = (float) Math.cos((double) (0.5F * angle));
        x = axisX * sin;
        y = sin * axisY;
        z = axisZ * sin;
        w = cos;
    }

    public final void normalize(int guard) {
        try {
            // Scales every component by the reciprocal of magnitude(this). If that returns 2, each
            // component is halved. If it returns 0, the factor becomes Infinity, so zero
            // components turn into NaN and nonzero ones into infinities.
            final float inverseMagnitude = 1.0F / magnitude(this);
            x = inverseMagnitude * x;
            y = inverseMagnitude * y;
            z = inverseMagnitude * z;
            w = inverseMagnitude * w;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.ax(" + ')');
        }
    }

    static final float norm(Quaternion node) {
        return (float) Math.sqrt(SoundMath.measureDistance(node, node, (byte) -1));
    }

    static final float quaternionLength(Quaternion node) {
        return (float) Math.sqrt(SoundMath.measureDistance(node, node, (byte) -1));
    }

    static final float lengthOf(Quaternion node) {
        return (float) Math.sqrt(SoundMath.measureDistance(node, node, (byte) -1));
    }

    static final float dotStatic(Quaternion a, Quaternion b) {
        return a.dot(b, -1645063831);
    }

    public static void setAxisAngleStatic(Quaternion node, float axisX, float axisY, float axisZ, float angle) {
        if (null == node) {
            node.setIdentity();
        }
        final float sin = (float) Math.sin((double) (0.5F * angle));
        final float cos = (float) Math.cos((double) (0.5F * angle));
        node.x = axisX * sin;
        node.y = sin * axisY;
        node.z = axisZ * sin;
        node.w = cos;
    }

    public String format() {
        return new StringBuilder().append(x).append(",").append(y).append(",").append(z).append(",").append(w).toString();
    }

    public static void assign(Quaternion node, float x, float y, float z, float w) {
        if (null == node) {
            node.hashValue();
        }
        node.x = x;
        node.y = y;
        node.z = z;
        node.w = w;
    }

    static final Quaternion concat(Quaternion a, Quaternion b) {
        // Copies a into a pooled or new instance, then multiplies by b, so the returned value is b
        // × a and neither argument is changed. compose and combine do exactly the same. The result
        // can be handed back through a release method when it is no longer needed.
        Quaternion node;
        synchronized (Quaternion.pool) {
            if (0 == Quaternion.poolSize * -1716873363) {
                node = new Quaternion(a);
            } else {
                // A popped entry needs no identity reset here, because copyFrom overwrites all
                // four of its components with a.
                Quaternion.poolSize -= -2014836123;
                Quaternion.pool[Quaternion.poolSize * -1716873363].copyFrom(a, -1644409898);
                node = Quaternion.pool[Quaternion.poolSize * -1716873363];
            }
        }
        final Quaternion nodePool = node;
        // The multiply runs outside the lock because the popped instance is no longer counted in
        // the pool.
        nodePool.multiply(b, -1381942509);
        return nodePool;
    }

    static final Quaternion compose(Quaternion a, Quaternion b) {
        Quaternion node;
        synchronized (Quaternion.pool) {
            if (0 == Quaternion.poolSize * -1716873363) {
                node = new Quaternion(a);
            } else {
                Quaternion.poolSize -= -2014836123;
                Quaternion.pool[Quaternion.poolSize * -1716873363].copyFrom(a, -1644409898);
                node = Quaternion.pool[Quaternion.poolSize * -1716873363];
            }
        }
        final Quaternion nodePool = node;
        nodePool.multiply(b, -1617909276);
        return nodePool;
    }

    public void releaseToPool() {
        synchronized (Quaternion.pool) {
            // Same push as returnToPool, applied to this instance. Unlike pushToPool and recycle,
            // there is no guard check.
            if (Quaternion.poolSize * -1716873363 < poolCapacity * 11757985) {
                Quaternion.poolSize -= 2014836123;
                pool[Quaternion.poolSize * -1716873363 - 1] = this;
            }
        }
    }

    final void resetIdentity(byte guard) {
        try {
            // Writes the identity (0, 0, 0, 1). Every obtain path depends on this to hand out a
            // clean instance.
            z = y = x = 0.0F;
            w = 1.0F;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.am(" + ')');
        }
    }

    public static Quaternion obtainReset() {
        synchronized (pool) {
            if (Quaternion.poolSize * -1716873363 == 0) {
                return new Quaternion();
            }
            Quaternion.poolSize -= -2014836123;
            pool[Quaternion.poolSize * -1716873363].resetIdentity((byte) 19);
            return pool[Quaternion.poolSize * -1716873363];
        }
    }

    final void negateAll() {
        x = -x;
        y = -y;
        z = -z;
    }

    public void rotateEuler(float yaw, float pitch, float roll) {
        // Overwrites rather than rotates: the first step sets this from the yaw alone, then pitch
        // and roll are multiplied in, giving roll × pitch × yaw as in setEulerRadians.
        setAxisAngle(0.0F, 1.0F, 0.0F, yaw, -230890530);
        Quaternion tmp = MapLoader.obtainPooledObject((byte) -89);
        tmp.setAxisAngle(1.0F, 0.0F, 0.0F, pitch, -268776852);
        multiply(tmp, -1511858887);
        tmp.setAxisAngle(0.0F, 0.0F, 1.0F, roll, 384802418);
        multiply(tmp, -2079204678);
        Quaternion.recycle(tmp, -1869576040);
    }

    public static void negateStatic(Quaternion node) {
        node.x = -node.x;
        node.y = -node.y;
        node.z = -node.z;
    }

    void setFrom(Quaternion node) {
        x = node.x;
        y = node.y;
        z = node.z;
        w = node.w;
    }

    static final float magnitudeOf(Quaternion node) {
        return (float) Math.sqrt(SoundMath.measureDistance(node, node, (byte) -1));
    }

    public void applyVector(Vector3f vector, float f) {
        setAxisAngle(vector.x, vector.y, vector.z, f, -1292435715);
    }

    static final Quaternion combine(Quaternion a, Quaternion b) {
        Quaternion node;
        synchronized (Quaternion.pool) {
            if (0 == Quaternion.poolSize * -1716873363) {
                node = new Quaternion(a);
            } else {
                Quaternion.poolSize -= -2014836123;
                Quaternion.pool[Quaternion.poolSize * -1716873363].copyFrom(a, -1644409898);
                node = Quaternion.pool[Quaternion.poolSize * -1716873363];
            }
        }
        final Quaternion nodePool = node;
        nodePool.multiply(b, -1774948149);
        return nodePool;
    }

    public void setRotationVector(Vector3f vector, float f) {
        setAxisAngle(vector.x, vector.y, vector.z, f, 145345544);
    }

    public boolean hasSameComponents(Object obj) {
        if (obj instanceof Quaternion) {
            final Quaternion q = (Quaternion) obj;
            return x == q.x && y == q.y && z == q.z && w == q.w;
        }
        return false;
    }

    public void setAxisAngleRadians(float axisX, float axisY, float axisZ, float angle) {
        final float sin = (float) Math.sin((double) (0.5F * angle));
        final float cos = (float) Math.cos((double) (0.5F * angle));
        x = axisX * sin;
        y = sin * axisY;
        z = axisZ * sin;
        w = cos;
    }

    public void setIdentity() {
        resetIdentity((byte) 18);
    }

    public void rotateEulerDeg(float yaw, float pitch, float roll) {
        // Degrees are converted before the half-angle step. For example, a yaw of 90 becomes π/2
        // radians, so the yaw factor is (0, sin π/4, 0, cos π/4), about (0, 0.7071, 0, 0.7071).
        setAxisAngle(0.0F, 1.0F, 0.0F, (float) Math.toRadians(yaw), 1101990264);
        Quaternion tmp = MapLoader.obtainPooledObject((byte) -35);
        tmp.setAxisAngle(1.0F, 0.0F, 0.0F, (float) Math.toRadians(pitch), -659295278);
        multiply(tmp, -581659603);
        tmp.setAxisAngle(0.0F, 0.0F, 1.0F, (float) Math.toRadians(roll), -1770545169);
        multiply(tmp, -1263781214);
        Quaternion.recycle(tmp, -1966205425);
    }

    public static int hashCodeStatic(Quaternion node) {
        if (null == node) {
            node.negateAll();
        }
        final int prime = 31;
        float result = 1.0F * 31.0F + node.x;
        result = node.y + 31.0F * result;
        return (int) ((node.z + 31.0F * result) * 31.0F + node.w);
    }

    public void set(float x, float y, float z, float w) {
        setComponents(x, y, z, w, 1339143964);
    }

    public void rotateAroundVector(Vector3f vector, float f) {
        setAxisAngle(vector.x, vector.y, vector.z, f, 1347506159);
    }

    final void zeroToIdentity() {
        x = y = z = 0.0F;
        w = 1.0F;
    }

    public static void recycle(Quaternion node, int guard) {
        if (null == node) {
            node.pushToPool(guard);
        }
        try {
            synchronized (pool) {
                if (Quaternion.poolSize * -1716873363 < poolCapacity * 11757985) {
                    // Callers must pass a guard below -1489712054, or IllegalStateException is
                    // thrown. The check is reached only when the pool has room, so a full pool
                    // ignores the guard.
                    if (guard >= -1489712054) {
                        throw new IllegalStateException();
                    }
                    Quaternion.poolSize -= 2014836123;
                    pool[Quaternion.poolSize * -1716873363 - 1] = node;
                }
            }
        } catch (RuntimeException exception) {
            // The IllegalStateException from the guard check is also caught here and rethrown
            // wrapped.
            throw ErrorWrapper.wrapException(exception, "to.ap(" + ')');
        }
    }

    final void clearToIdentity() {
        x = y = z = 0.0F;
        w = 1.0F;
    }

    public String describe() {
        return new StringBuilder().append(x).append(",").append(y).append(",").append(z).append(",").append(w).toString();
    }

    final void negateLocal() {
        x = -x;
        y = -y;
        z = -z;
    }

    public static String nameOf(LabelHolder holder) {
        // Returns the holder's name field directly, so a null holder throws NullPointerException.
        return holder.name;
    }

    public final void normalizeSelf() {
        final float inverseMagnitude = 1.0F / magnitude(this);
        x = inverseMagnitude * x;
        y = inverseMagnitude * y;
        z = inverseMagnitude * z;
        w = inverseMagnitude * w;
    }

    final float dotWith(Quaternion node) {
        return z * node.z + (x * node.x + y * node.y) + w * node.w;
    }

    final float dotOther(Quaternion node) {
        return z * node.z + (x * node.x + y * node.y) + w * node.w;
    }

    public static void applyAxisAngle(Quaternion node, Vector3f vector, float angle, int guard) {
        if (null == node) {
            node.setAxisAngleVector(vector, angle, guard);
        } else {
            try {
                // Uses the vector's components as the axis, with the same unnormalized half-angle
                // build as setAxisAngle.
                node.setAxisAngle(vector.x, vector.y, vector.z, angle, -370143619);
            } catch (RuntimeException exception) {
                throw ErrorWrapper.wrapException(exception, "to.ad(" + ')');
            }
        }
    }

    final float dotAlt(Quaternion node) {
        return z * node.z + (x * node.x + y * node.y) + w * node.w;
    }

    // Handles script opcodes 2600-2634 for the actor whose id is popped from the int stack; returns 2 for unhandled opcodes.
    static int executeOpcode(int opcode, ClientScript cursor, boolean flag, int guard) {
        try {
            // The actor id is popped first: the counter moves in the opposite direction to the
            // pushes in executeOn, and the slot it then names holds the id that
            // LayerIds.renderTarget.getEntry resolves.
            final Actor actor = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) -69);
            // The 1 or 2 from executeOn passes through unchanged, and the actor id stays popped in
            // both cases.
            return executeOn(actor, opcode, cursor, flag, guard);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.ba(" + ')');
        }
    }

    /**
     * Script ops 2600-2634 on the given actor; StructDefinition.executeOp runs ops 1600-1634 through
     * here (as opcode + 1000) on the active widget. Returns 2 for unhandled opcodes.
     */
    static int executeOn(final Actor actor, int opcode, ClientScript cursor, boolean flag, int guard) {
        try {
            // Branches 2607 and 2629 skip the guard check entirely, and branches 2622, 2627 and
            // 2633 test it only when an editor or filter exists. All other branches require the
            // guard -159548436. A mismatch throws IllegalStateException, which the catch at the
            // end rethrows wrapped.
            if (2600 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                // Int results are pushed by advancing the counter and writing one slot below its
                // new value. Each actor field is multiplied by a fixed constant before it is
                // pushed.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.scrollX * 71427587;
                return 1;
            } else if (2601 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -757074413 * actor.scrollPos;
                return 1;
            } else if (opcode == 2602) {
                if (-159548436 != guard) {
                    throw new IllegalStateException();
                }
                // Strings go on the object stack, whose size counter follows the same pattern:
                // change it first, then write one slot below.
                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = actor.text;
                return 1;
            } else if (2603 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 465677771 * actor.scrollWidth;
                return 1;
            } else if (2604 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.scrollMax * -1129925911;
                return 1;
            } else if (opcode == 2605) {
                if (-159548436 != guard) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.zoom * 1931382607;
                return 1;
            } else if (opcode == 2606) {
                if (-159548436 != guard) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1971673099 * actor.angleX;
                return 1;
            } else if (2607 == opcode) {
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1978639215 * actor.rotationZ;
                return 1;
            } else if (2608 == opcode) {
                if (-159548436 != guard) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -493200099 * actor.angleY;
                return 1;
            } else if (2609 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.alpha * 326823567;
                return 1;
            } else if (2610 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.alpha2 * 1898610679;
                return 1;
            } else if (2611 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1086541767 * actor.color;
                return 1;
            } else if (opcode == 2612) {
                if (-159548436 != guard) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1155309105 * actor.activeColor;
                return 1;
            } else if (2613 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                // Pushes the blend type's id number rather than the object, because the int stack
                // holds only ints.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.blendType.getId();
                return 1;
            } else if (opcode == 2614) {
                if (-159548436 != guard) {
                    throw new IllegalStateException();
                }
                // Booleans are pushed as 1 or 0.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = actor.filled ? 1 : 0;
                return 1;
            } else if (opcode == 2617) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final WidgetExtra client = actor.getExtra((byte) -5);
                // When the actor has no extra record, 2617, 2618 and 2620 push 0, so the script
                // still gets one value.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != client ? -233284321 * client.minValue : 0;
                return 1;
            }
            if (2618 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final WidgetExtra client = actor.getExtra((byte) -6);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != client ? 291892603 * client.maxValue : 0;
                return 1;
            } else if (2619 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final TextEditor impl = Actor.getTextEditor(actor, -1340132844);
                // With no text editor, the string ops 2619 and 2626 push an empty string and the
                // int ops push 0. Each op therefore adds the same number of entries either way.
                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = null != impl ? impl.getBufferInst(185081041).getText(-1634215890) : "";
                return 1;
            } else if (opcode == 2620) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final WidgetExtra client = actor.getExtra((byte) -101);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != client ? 87265835 * client.stepValue : 0;
                return 1;
            } else if (2621 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final TextEditor impl = Actor.getTextEditor(actor, 1610784461);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? TextEditor.getFloor(impl, -2122179609) : 0;
                return 1;
            } else if (2622 == opcode) {
                final TextEditor impl = Actor.getTextEditor(actor, 1677492895);
                // The counter is advanced before the guard test here. The other int ops test the
                // guard first.
                final int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
                if (null != impl && guard != -159548436) {
                    throw new IllegalStateException();
                }
                Interpreter.intStack[slot] = null != impl ? TextEditor.getCaretColumn(impl, 935204289) : 0;
                return 1;
            } else if (2623 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final TextEditor impl = Actor.getTextEditor(actor, 1537556370);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getAnchorOffsetRaw(42878035) : 0;
                return 1;
            } else if (2624 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final TextEditor impl = Actor.getTextEditor(actor, -1226436119);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? (impl.isComposing(1602828800) ? 1 : 0) : 0;
                return 1;
            } else if (opcode == 2625) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final TextEditor impl = Actor.getTextEditor(actor, -79300167);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? (impl.isEditableState(-10040147) ? 1 : 0) : 0;
                return 1;
            } else if (2626 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final TextEditor impl = Actor.getTextEditor(actor, -700077791);
                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = null != impl ? TextUtil.toText(impl.getBuffer((byte) 45), -1173138189) : "";
                return 1;
            } else if (opcode == 2627) {
                final TextEditor impl = Actor.getTextEditor(actor, -1466819798);
                if (null != impl && guard != -159548436) {
                    throw new IllegalStateException();
                }
                final int l = null != impl ? impl.getCaretColumn2((byte) 13) : 0;
                final int w = null != impl ? impl.getCaretLine2(-49332187) : 0;
                // Two values are pushed, smaller first: caret values 7 and 3 push 3 and then 7, so
                // the pair arrives in ascending order whichever is larger.
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = Math.min(l, w);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = Math.max(l, w);
                return 1;
            } else if (opcode == 2628) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final TextEditor impl = Actor.getTextEditor(actor, -682007423);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getCaretLine2(-830428101) : 0;
                return 1;
            } else if (opcode == 2629) {
                final TextEditor impl = Actor.getTextEditor(actor, 2003534884);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getBufferSize(894786991) : 0;
                return 1;
            } else if (2630 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final TextEditor impl = Actor.getTextEditor(actor, 1351005985);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getMaxWidth((byte) -78) : 0;
                return 1;
            } else if (2631 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final TextEditor impl = Actor.getTextEditor(actor, -182757492);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getMode(1362102618) : 0;
                return 1;
            } else if (2632 == opcode) {
                if (guard != -159548436) {
                    throw new IllegalStateException();
                }
                final TextEditor impl = Actor.getTextEditor(actor, -1375216698);
                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = null != impl ? impl.getLineAt(2143247165) : 0;
                return 1;
            } else {
                if (2633 == opcode) {
                    final TextInputFilter componentDef = actor.getInputFilter(-904084654);
                    if (null != componentDef && guard != -159548436) {
                        throw new IllegalStateException();
                    }
                    // Reads the top int and writes the filter's result into that same slot, so the
                    // stack depth does not change. Without a filter, the top becomes 0.
                    Interpreter.intStack[Counter.counter * 1086968845 - 1] = null != componentDef ? componentDef.getValue(Interpreter.intStack[1086968845 * Counter.counter - 1], 1899957711) : 0;
                    return 1;
                } else if (2634 == opcode) {
                    if (guard != -159548436) {
                        throw new IllegalStateException();
                    }
                    final TextInputFilter componentDef = actor.getInputFilter(-904084654);
                    // Same in-place replacement, but the top int is narrowed to a char first, so
                    // only its low 16 bits reach getCharValue.
                    Interpreter.intStack[Counter.counter * 1086968845 - 1] = null != componentDef ? TextInputFilter.getCharValue(componentDef, (char) Interpreter.intStack[Counter.counter * 1086968845 - 1], (byte) 2) : 0;
                    return 1;
                } else {
                    // Opcodes 2615 and 2616 have no branch and end up here, along with anything
                    // outside the range. Nothing is pushed for them.
                    return 2;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.ba(" + ')');
        }
    }

    public static String describeStatic(Quaternion node) {
        if (null == node) {
            node.releaseToPool();
        }
        return new StringBuilder().append(node.x).append(",").append(node.y).append(",").append(node.z).append(",").append(node.w).toString();
    }

    public static void copyStatic(Quaternion node, Quaternion other) {
        if (null == node) {
            node.copyPartial(node);
        }
        node.x = other.x;
        node.y = other.y;
        node.z = other.z;
        node.w = other.w;
    }

    public void setAxisAngleVector(Vector3f vector, float f, int guard) {
        try {
            // Passes the vector's components straight through as the axis, so a non-unit vector
            // gives a non-unit quaternion; for example, (0, 2, 0) with angle π gives y = 2.
            setAxisAngle(vector.x, vector.y, vector.z, f, -370143619);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.ad(" + ')');
        }
    }

    public void setEulerRadians(float yaw, float pitch, float roll, int guard) {
        try {
            // Instance form of the yaw, pitch, roll build. The static setEuler runs these same
            // steps for a non-null node.
            setAxisAngle(0.0F, 1.0F, 0.0F, yaw, -115622369);
            Quaternion tmp = MapLoader.obtainPooledObject((byte) -110);
            tmp.setAxisAngle(1.0F, 0.0F, 0.0F, pitch, -602774352);
            multiply(tmp, -2071388921);
            tmp.setAxisAngle(0.0F, 0.0F, 1.0F, roll, 521281960);
            multiply(tmp, -2007484395);
            Quaternion.recycle(tmp, -1578825157);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.ab(" + ')');
        }
    }

    public void pushToPool(int guard) {
        try {
            synchronized (pool) {
                if (Quaternion.poolSize * -1716873363 < poolCapacity * 11757985) {
                    // Same guard rule as recycle: a guard of -1489712054 or more throws, but only
                    // when the pool has room.
                    if (guard >= -1489712054) {
                        throw new IllegalStateException();
                    }
                    Quaternion.poolSize -= 2014836123;
                    pool[Quaternion.poolSize * -1716873363 - 1] = this;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "to.ap(" + ')');
        }
    }

    void copyPartial(Quaternion node) {
        w = node.z;
        w = node.y;
        z = node.w;
        x = node.x;
    }
}
