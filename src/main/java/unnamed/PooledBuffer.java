/*
 * Holds an origin and four corner points taken from a RotatedBounds model placed at a given x, y
 * and turned to one of sixteen orientation sectors, and keeps a shared stack of spare instances
 * for reuse. Callers take an instance from obtain, fill it with one of the load or set methods,
 * read the origin and corners back through the getters, and return it with recycle or release.
 * Origin and stamp are stored multiplied by one constant and multiplied by another on every read,
 * while corner coordinates are stored as plain sums. Pool pushes and pops all lock on the POOL
 * array.
 */
package unnamed;

import java.util.Arrays;

public class PooledBuffer {
    /**
     * Stored multiplied by 1878349167; read back through getY, which multiplies by 920758671.
     */
    int originY;
    /**
     * Corner y values, index 0 to 3, stored unscaled.
     */
    final int[] ys;
    /**
     * Stored multiplied by 526022005; getX, getXOf and getXRaw read it back by multiplying by
     * -530517283.
     */
    int originX;
    static final int POOL_CAPACITY = -2116736784;
    /**
     * Copied from the model's stamp multiplied by 1526736485; the stamp getters multiply by
     * 1945821273.
     */
    int stamp;
    // Shared pool of reusable instances; sizes are kept in encoded form.
    static final PooledBuffer[] POOL;
    /**
     * Encoded count of filled POOL slots; every push adds 4583167 and every pop subtracts it, and
     * the count is read after multiplying by 2073628927.
     */
    static int poolSize;
    public static final int MAX_DEPTH = 6;
    /**
     * Corner x values, index 0 to 3, stored unscaled and set in step with ys.
     */
    final int[] xs = new int[4];
    /**
     * The slot values that IndexLookup.getSlotValue reads by index (written from that caller;
     * nothing in the tree fills them).
     */
    int[] values;
    /**
     * Matches the four slots of xs and ys.
     */
    public static final int VERTEX_COUNT = 4;

    int getY(int token) {
        try {
            return originY * 920758671;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vu.aa(").append(')').toString());
        }
    }

    /**
     * Puts the given instance back to all zeros; zero stays zero under any multiplier, so the
     * decoded origin and stamp also read as 0.
     */
    public static void reset(PooledBuffer pooled, int token) {
        if (pooled == null) pooled.resetFields(token);
        try {
            pooled.originX = 0;
            pooled.originY = 0;
            pooled.stamp = 0;
            Arrays.fill(pooled.xs, 0);
            Arrays.fill(pooled.ys, 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vu.ae(").append(')').toString());
        }

    }

    /**
     * Fills this instance from model; the four corners are x or y plus the model's corner offset
     * for the chosen sector, and the origin is the position plus the model's sector offset.
     */
    public void loadFrom(RotatedBounds model, int x, int y, int orientation) {
        this.stamp = 1526736485 * model.stamp;
        // Addition binds tighter than the mask, so this is ((orientation + 64) & 2047) / 128,
        // which folds any int into a sector from 0 to 15. Adding 64 rounds to the nearest sector:
        // 0 gives 0, 64 gives 1, 1000 gives 1064 / 128 = 8, and -100 gives -36 & 2047 = 2012,
        // which is sector 15.
        int index = (orientation + 64 & 2047) / 128;
        this.originX = (x + RotatedBounds.getOffsetX(model, index, 129248871)) * 526022005;
        this.originY = (y + RotatedBounds.getOffsetY(model, index, -814112706)) * 1878349167;
        this.xs[0] = x + RotatedBounds.getCornerX(model, index, 0, -480822255);
        this.ys[0] = y + model.getCornerY(index, 0, 1850559261);
        this.xs[1] = x + RotatedBounds.getCornerX(model, index, 1, -576167654);
        this.ys[1] = y + model.getCornerY(index, 1, 1850559261);
        this.xs[2] = x + RotatedBounds.getCornerX(model, index, 2, 1339059507);
        this.ys[2] = y + model.getCornerY(index, 2, 1850559261);
        this.xs[3] = x + RotatedBounds.getCornerX(model, index, 3, 1508423827);
        this.ys[3] = y + model.getCornerY(index, 3, 1850559261);
    }

    /**
     * Static counterpart of loadFrom that writes into the given instance; it does the same sector
     * and corner arithmetic.
     */
    public static void loadInto(PooledBuffer pooled, RotatedBounds model, int x, int y, int orientation) {
        if (pooled == null) pooled.setFrom(model, x, x, x);
        pooled.stamp = 1526736485 * model.stamp;
        int index = (orientation + 64 & 2047) / 128;
        pooled.originX = (x + RotatedBounds.getOffsetX(model, index, 129248871)) * 526022005;
        pooled.originY = (y + RotatedBounds.getOffsetY(model, index, -957671368)) * 1878349167;
        pooled.xs[0] = x + RotatedBounds.getCornerX(model, index, 0, 638868525);
        pooled.ys[0] = y + model.getCornerY(index, 0, 1850559261);
        pooled.xs[1] = x + RotatedBounds.getCornerX(model, index, 1, 1308982112);
        pooled.ys[1] = y + model.getCornerY(index, 1, 1850559261);
        pooled.xs[2] = x + RotatedBounds.getCornerX(model, index, 2, -1728017662);
        pooled.ys[2] = y + model.getCornerY(index, 2, 1850559261);
        pooled.xs[3] = x + RotatedBounds.getCornerX(model, index, 3, 220096650);
        pooled.ys[3] = y + model.getCornerY(index, 3, 1850559261);
    }

    /**
     * Returns the stored corner x; an index outside 0 to 3 fails on the array and is rethrown
     * through ErrorWrapper.wrap.
     */
    int getXAt(int index, int token) {
        try {
            return this.xs[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vu.az(").append(')').toString());
        }
    }

    /**
     * Returns the focus field of the given InputFocus.
     */
    public static Actor getKindOf(InputFocus node) {
        if (node == null) node.clearFocus();
        return node.focus;
    }

    int getYAt(int i, int token) {
        try {
            return this.ys[i];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vu.aj(").append(')').toString());
        }
    }

    int getX(byte token) {
        try {
            return this.originX * -530517283;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vu.ap(").append(')').toString());
        }
    }

    int getXOnly(int i) {
        return this.xs[i];
    }

    int getStampAt(int token) {
        try {
            return 1945821273 * this.stamp;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vu.ai(").append(')').toString());
        }
    }

    /**
     * Same computation as loadFrom, except that any RuntimeException from the model lookups is
     * rewrapped with a tag.
     */
    public void setFromTransform(RotatedBounds model, int x, int y, int rotation, int token) {
        try {
            this.stamp = 1526736485 * model.stamp;
            int index = (rotation + 64 & 2047) / 128;
            this.originX = (x + RotatedBounds.getOffsetX(model, index, 129248871)) * 526022005;
            this.originY = (y + RotatedBounds.getOffsetY(model, index, -1702831331)) * 1878349167;
            this.xs[0] = x + RotatedBounds.getCornerX(model, index, 0, 552563798);
            this.ys[0] = y + model.getCornerY(index, 0, 1850559261);
            this.xs[1] = x + RotatedBounds.getCornerX(model, index, 1, 565876768);
            this.ys[1] = y + model.getCornerY(index, 1, 1850559261);
            this.xs[2] = x + RotatedBounds.getCornerX(model, index, 2, -1033236153);
            this.ys[2] = y + model.getCornerY(index, 2, 1850559261);
            this.xs[3] = x + RotatedBounds.getCornerX(model, index, 3, 1590822992);
            this.ys[3] = y + model.getCornerY(index, 3, 1850559261);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vu.ad(").append(')').toString());
        }
    }

    int getXAlt(int i) {
        return this.xs[i];
    }

    /**
     * Pushes this instance onto the pool while fewer than the capacity slots are used. The count
     * is raised first, so the store goes to the new top index (size minus one). When the pool is
     * full, the instance is not kept.
     */
    public void recycle() {
        synchronized (POOL) {
            if (2073628927 * poolSize < -248673169 * POOL_CAPACITY) POOL[(poolSize += 4583167) * 2073628927 - 1] = this;
        }
    }

    /**
     * Same push as recycle, and the push happens under the same lock.
     */
    public void recycleChecked(int token) {
        try {
            synchronized(POOL) {
                if(2073628927 * poolSize < -248673169 * POOL_CAPACITY) {
                    if(token <= -1010598886) throw new IllegalStateException();
                    POOL[(poolSize += 4583167) * 2073628927 - 1] = this;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vu.ah(").append(')').toString());
        }
    }

    /**
     * Same push as recycle; obtain later hands the instance out again after zeroing it.
     */
    public void release() {
        synchronized (POOL) {
            if (2073628927 * poolSize < -248673169 * POOL_CAPACITY) POOL[(poolSize += 4583167) * 2073628927 - 1] = this;
        }
    }

    /**
     * Allocates ys here and xs at its declaration, so every instance starts with two zeroed
     * four-slot arrays.
     */
    PooledBuffer() {
        this.ys = new int[4];
    }

    int getYValue(int i) {
        return this.ys[i];
    }

    public static int getXOf(PooledBuffer instance) {
        return instance.originX * -530517283;
    }

    int getXRaw() {
        return this.originX * -530517283;
    }

    int getStamp() {
        return this.stamp * 1945821273;
    }

    /**
     * Pops the top instance, zeroes it with reset and returns it. When the pool is empty, it
     * returns a fresh instance, so callers never get null from this method.
     */
    public static PooledBuffer obtain() {
        synchronized (POOL) {
            if (0 == 2073628927 * poolSize) return new PooledBuffer();
            // The count is lowered before indexing, so the slot read is the old top (old size
            // minus one). The return statement below reads the same slot again.
            PooledBuffer.reset(POOL[(poolSize -= 4583167) * 2073628927], -287089001);
            return POOL[poolSize * 2073628927];
        }
    }

    /**
     * Same computation as loadFrom, with the position parameters named originX and originY; the
     * origin fields still get the sector offset added.
     */
    public void loadFromTransform(RotatedBounds model, int originX, int originY, int rotation) {
        this.stamp = 1526736485 * model.stamp;
        int index = (rotation + 64 & 2047) / 128;
        this.originX = (originX + RotatedBounds.getOffsetX(model, index, 129248871)) * 526022005;
        this.originY = (originY + RotatedBounds.getOffsetY(model, index, 1541298361)) * 1878349167;
        this.xs[0] = originX + RotatedBounds.getCornerX(model, index, 0, -567444031);
        this.ys[0] = originY + model.getCornerY(index, 0, 1850559261);
        this.xs[1] = originX + RotatedBounds.getCornerX(model, index, 1, -2027191492);
        this.ys[1] = originY + model.getCornerY(index, 1, 1850559261);
        this.xs[2] = originX + RotatedBounds.getCornerX(model, index, 2, 995243133);
        this.ys[2] = originY + model.getCornerY(index, 2, 1850559261);
        this.xs[3] = originX + RotatedBounds.getCornerX(model, index, 3, -599855272);
        this.ys[3] = originY + model.getCornerY(index, 3, 1850559261);
    }

    /**
     * Zeroes the same fields as reset and resetFields, but on this instance.
     */
    void clear() {
        this.originX = 0;
        this.originY = 0;
        this.stamp = 0;
        Arrays.fill(this.xs, 0);
        Arrays.fill(this.ys, 0);
    }

    /**
     * Another copy of the loadFrom arithmetic; only the trailing arguments passed to RotatedBounds
     * differ.
     */
    public void setFrom(RotatedBounds model, int originX, int originY, int rotation) {
        this.stamp = 1526736485 * model.stamp;
        int index = (rotation + 64 & 2047) / 128;
        this.originX = (originX + RotatedBounds.getOffsetX(model, index, 129248871)) * 526022005;
        this.originY = (originY + RotatedBounds.getOffsetY(model, index, 994039087)) * 1878349167;
        this.xs[0] = originX + RotatedBounds.getCornerX(model, index, 0, -1674551628);
        this.ys[0] = originY + model.getCornerY(index, 0, 1850559261);
        this.xs[1] = originX + RotatedBounds.getCornerX(model, index, 1, -1213588642);
        this.ys[1] = originY + model.getCornerY(index, 1, 1850559261);
        this.xs[2] = originX + RotatedBounds.getCornerX(model, index, 2, 1357809307);
        this.ys[2] = originY + model.getCornerY(index, 2, 1850559261);
        this.xs[3] = originX + RotatedBounds.getCornerX(model, index, 3, 1806574638);
        this.ys[3] = originY + model.getCornerY(index, 3, 1850559261);
    }

    /**
     * Yet another copy of the loadFrom arithmetic, differing only in the trailing RotatedBounds
     * arguments.
     */
    public void setFromAlt(RotatedBounds model, int originX, int originY, int rotation) {
        this.stamp = 1526736485 * model.stamp;
        int index = (rotation + 64 & 2047) / 128;
        this.originX = (originX + RotatedBounds.getOffsetX(model, index, 129248871)) * 526022005;
        this.originY = (originY + RotatedBounds.getOffsetY(model, index, -1519316581)) * 1878349167;
        this.xs[0] = originX + RotatedBounds.getCornerX(model, index, 0, -2058610865);
        this.ys[0] = originY + model.getCornerY(index, 0, 1850559261);
        this.xs[1] = originX + RotatedBounds.getCornerX(model, index, 1, 247650555);
        this.ys[1] = originY + model.getCornerY(index, 1, 1850559261);
        this.xs[2] = originX + RotatedBounds.getCornerX(model, index, 2, -1938371267);
        this.ys[2] = originY + model.getCornerY(index, 2, 1850559261);
        this.xs[3] = originX + RotatedBounds.getCornerX(model, index, 3, 1906125741);
        this.ys[3] = originY + model.getCornerY(index, 3, 1850559261);
    }

    int getYAlt(int i) {
        return this.ys[i];
    }

    void resetFields(int token) {
        try {
            this.stamp = 0;
            this.originX = 0;
            this.originY = 0;
            Arrays.fill(this.xs, 0);
            Arrays.fill(this.ys, 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("vu.ae(").append(')').toString());
        }

    }

    int getStampValue() {
        return this.stamp * 1945821273;
    }

    /**
     * The same pool array and capacity under the names ChatRegistry.releaseToPool uses; that
     * caller reads the capacity as poolCapacity * 11757985 (16, as POOL_CAPACITY gives).
     */
    static final PooledBuffer[] pool;
    static final int poolCapacity = 2020320784;

    static {
        // POOL must exist before any synchronized block uses it; its length comes from the encoded
        // capacity times -248673169, the same product recycle compares against.
        POOL = new PooledBuffer[-248673169 * POOL_CAPACITY];
        poolSize = 0;
        // Both names refer to the one array, so pushes made through either name are visible to
        // obtain.
        pool = POOL;
    }
}
