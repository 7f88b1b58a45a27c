/*
 * Packs scene keys into longs and reads their fields back, keeps a shared list of such keys with
 * priorities, and builds and tests a picking line or box against model bounds. insertEntry fills
 * entryKeys and entryPriorities slot by slot, and the sort methods then order them by descending
 * priority and blank earlier duplicates with -1. setBounds records a box in static fields of other
 * classes and sets frozen; isBoxVisible and the intersectBox callers read those fields. The line
 * methods turn a screen point into a near and a far point, rotate them by camera pitch and yaw or
 * by an inverted matrix, and draw the result unless frozen is set. Shared integers such as
 * entryCount and the setBounds fields are written multiplied by one constant and read back
 * multiplied by another, so any new read or write must use the same pair.
 */
package unnamed;

import java.awt.Graphics;

public class RenderHelper {

    /** |halfZ| of the picking box set by setBounds, encoded (read as absHalfZ * 1437074761). */
    static int absHalfZ;
    public static boolean aborted = false;
    public static final int MODE_A = 2;
    public static final int MODE_B = 3;
    static final int MAX_BITS = 24;
    /**
     * Holds the span vector (x1 - x0, y1 - y0, z1 - z0) set by setBounds, after normalize has been
     * called on it.
     */
    public static final Vector3f rasterizer = new Vector3f();
    static final int FLAG_ONE = 1;
    /**
     * Read as originX * -1484700367 by the line methods; with originY it gives the screen point
     * whose ray is built, taken relative to centerX and centerY.
     */
    public static int originX = 0;
    public static int originY = 0;
    /**
     * Set by setBounds; while true, every drawLineSegment variant and transformAndDraw return at
     * once, so nothing is drawn and the origin offsets written by transformAndDraw keep their
     * earlier values.
     */
    public static boolean frozen = false;
    /**
     * Read everywhere as entryCount * -1535775849, the index of the live slot, so slots 0 through
     * that index are in use; insertEntry adds 1590903847 to the stored value before opening a new
     * slot.
     */
    public static int entryCount = 0;
    public static final int FLAG_TWO = 1;
    /**
     * Parallel to entryPriorities, so slot i pairs entryKeys[i] with entryPriorities[i]; both hold
     * 1000 slots, and the live index must stay below 1000 or the next access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static long[] entryKeys = new long[1000];
    public static final int CHUNK_SIZE = 65536;
    public static int[] entryPriorities = new int[1000];
    static final int FLAG_THREE = 1;
    public static MapElementDef[] sprites;
    static ImageLoader clientState;

    // Sorts entries by descending priority, then marks every key that appears again later with -1.
    public static void sortAndRemoveDuplicates() {
        boolean sorted;
        do {
            sorted = true;
            // Each pass compares index with index + 1 while index is below the live index, so it
            // covers slots 0 through the live index inclusive. This is a bubble sort that repeats
            // until a pass makes no swap, moving each key together with its priority.
            for (int index = 0; index < entryCount * -1535775849; ++index) {
                if (entryPriorities[index] < entryPriorities[index + 1]) {
                    long key = entryKeys[index];
                    entryKeys[index] = entryKeys[index + 1];
                    entryKeys[1 + index] = key;
                    int priority = entryPriorities[index];
                    entryPriorities[index] = entryPriorities[index + 1];
                    entryPriorities[1 + index] = priority;
                    sorted = false;
                }
            }
        } while (!sorted);
        // After sorting, an earlier slot whose key appears again later becomes -1, so the last,
        // lowest-priority copy survives. For example, keys [A, B, A] with priorities [9, 5, 2] end
        // as [-1, B, A].
        for (int index = 0; index < entryCount * -1535775849; ++index) {
            for (int other = 1 + index; other <= -1535775849 * entryCount; ++other) {
                if (entryKeys[other] == entryKeys[index]) {
                    entryKeys[index] = -1L;
                    break;
                }
            }
        }
    }

    /**
     * Calls SceneTileObject.drawSlopeTriangle with the camera values first. It then returns
     * PolygonRenderer.intersectBox for the point (x, y, z), the six corner values stored by
     * setBounds (x0, y0, z0, then x1, y1, z1) and the box at boxIndex in grid.
     */
    static int projectBox(Drawable grid, int boxIndex, int x, int y, int z, float pitchSin, float pitchCos,
        float yawSin, float yawCos, int centerX, int centerY, int zoom) {
        SceneTileObject.drawSlopeTriangle(pitchSin, pitchCos, yawSin, yawCos, centerX, centerY, zoom, -1832985417);
        return PolygonRenderer.intersectBox(x, y, z, FriendSystem.pendingCount * -249163625, 
            476109573 * ClipConfig.minY, UpdateMode.counter * 1184569485,
            -478359933 * PlayerState.counter, FloorDecoration.debugCounter * -1671171885, 
            HealthBar.nodeCounter * -931842659, Drawable.getBox(grid, boxIndex), (short) -2687);
    }

    /**
     * Returns the live index plus one, which is the number of slots from 0 through the live index.
     */
    static int nextIndex() {
        return 1 + -1535775849 * entryCount;
    }

    /**
     * Same result as nextIndex.
     */
    static int nextIndexAlt() {
        return 1 + -1535775849 * entryCount;
    }

    /**
     * Same result as nextIndex.
     */
    static int nextIndexAltB() {
        return 1 + -1535775849 * entryCount;
    }

    /**
     * Same sort and duplicate marking as sortAndRemoveDuplicates, on the same shared arrays.
     */
    public static void sortEntries() {
        boolean sorted;
        do {
            sorted = true;
            for (int index = 0; index < entryCount * -1535775849; ++index) {
                if (entryPriorities[index] < entryPriorities[index + 1]) {
                    long key = entryKeys[index];
                    entryKeys[index] = entryKeys[index + 1];
                    entryKeys[1 + index] = key;
                    int priority = entryPriorities[index];
                    entryPriorities[index] = entryPriorities[index + 1];
                    entryPriorities[1 + index] = priority;
                    sorted = false;
                }
            }
        } while (!sorted);
        for (int index = 0; index < entryCount * -1535775849; ++index) {
            for (int other = 1 + index; other <= -1535775849 * entryCount; ++other) {
                if (entryKeys[other] == entryKeys[index]) {
                    entryKeys[index] = -1L;
                    break;
                }
            }
        }
    }

    /**
     * Returns bits 7 to 13, the y field of packKey. For example, a key packed with x 5, y 3, type
     * 2 and rotation 1 is 98693, and (98693 >>> 7) & 127 = 771 & 127 = 3.
     */
    public static int extractColumn(long packed) {
        return (int)(packed >>> 7 & 127L);
    }

    /**
     * Same as extractColumn.
     */
    public static int extractColumnAlt(long packed) {
        return (int)(packed >>> 7 & 127L);
    }

    /**
     * Returns bits 20 to 51, the id given to packKey. A negative id comes back unchanged after the
     * int cast because all 32 of its low bits were kept; for example, -1 is stored as 4294967295
     * and casts back to -1.
     */
    public static int extractHash(long packed) {
        return (int)(packed >>> 20 & 4294967295L);
    }

    /**
     * Delegates to paint on the component held in panel.wrapped; a null panel throws
     * NullPointerException.
     */
    public static void paintPanel(CanvasWrapper panel, Graphics graphics) {
        panel.wrapped.paint(graphics);
    }

    // Bit 19 holds the boolean flag.
    public static long packKey(int type, int x, int y, int rotation, boolean flagged, int id, int upperBits) {
        // The layout from low to high is x in bits 0-6, y in 7-13, type in 14-15, rotation in
        // 16-18, the flag at 19, id in 20-51 and upperBits in 52-63. Each input is masked first,
        // so x 130 is stored as 2. The int-typed terms are shifted as int, and the highest of them
        // ends at bit 18, so none reaches the sign bit.
        long packed = (x & 127) << 0 | (y & 127) << 7 | (type & 3) << 14 | (rotation & 7) << 16 | (id & 4294967295L) << 20 | (upperBits & 4095L) << 52;
        if (flagged) {
            // 524288 is 1 << 19.
            packed |= 524288L;
        }

        return packed;
    }

    /**
     * Same result as nextIndex.
     */
    static int nextIndexAltC() {
        return 1 + -1535775849 * entryCount;
    }

    /**
     * Same as projectBox apart from the final short passed to intersectBox.
     */
    static int projectBoxAlt(Drawable grid, int boxIndex, int x, int y, int z, float pitchSin, float pitchCos,
        float yawSin, float yawCos, int centerX, int centerY, int zoom) {
        SceneTileObject.drawSlopeTriangle(pitchSin, pitchCos, yawSin, yawCos, centerX, centerY, zoom, -1832985417);
        return PolygonRenderer.intersectBox(x, y, z, FriendSystem.pendingCount * -249163625, 
            476109573 * ClipConfig.minY, UpdateMode.counter * 1184569485, 
            -478359933 * PlayerState.counter, FloorDecoration.debugCounter * -1671171885,
            HealthBar.nodeCounter * -931842659, Drawable.getBox(grid, boxIndex), (short) -18371);
    }

    /**
     * Same packing as packKey.
     */
    public static long packKeyAlt(int type, int x, int y, int rotation, boolean flagged, int id, int upperBits) {
        long packed = (x & 127) << 0 | (y & 127) << 7 | (type & 3) << 14 | (rotation & 7) << 16 | (id & 4294967295L) << 20 | (upperBits & 4095L) << 52;
        if (flagged) {
            packed |= 524288L;
        }

        return packed;
    }

    /**
     * Same packing as packKey.
     */
    public static long packKeyAltB(int type, int x, int y, int rotation, boolean flagged, int id, int upperBits) {
        long packed = (x & 127) << 0 | (y & 127) << 7 | (type & 3) << 14 | (rotation & 7) << 16 | (id & 4294967295L) << 20 | (upperBits & 4095L) << 52;
        if (flagged) {
            packed |= 524288L;
        }

        return packed;
    }

    /**
     * Returns true only for a nonzero key whose bit 19 is clear. A key of 0 gives false, and so
     * does any key packed with flagged set to true.
     */
    public static boolean isFlagSet(long packed) {
        boolean result = 0L != packed;
        if (result) {
            result = !((int)(packed >>> 19 & 1L) == 1);
        }

        return result;
    }

    /**
     * Builds a segment through the screen point (originX, originY), taken relative to (centerX,
     * centerY), from depth 50 out to the depth TriangleRasterizer.getLevel() reports. It rotates
     * both ends by pitch and then yaw and hands them to LineDrawer.drawLine.
     */
    public static final void drawLineSegment(float pitchSin, float pitchCos, float yawSin, float yawCos, int centerX, int centerY, int zoom) {
        if (frozen) {
            return;
        }

        float sinPitch = pitchSin;
        float cosPitch = pitchCos;
        float sinYaw = yawSin;
        float cosYaw = yawCos;

        // Each screen offset is scaled by depth / zoom. With originX * -1484700367 = 300, centerX
        // 256 and zoom 512, the near x is 50 * 44 / 512 = 4.296875. Because this is float
        // division, zoom 0 yields infinities or NaN rather than an exception.
        float nearDepth = 50.0F;
        float farDepth = (float) TriangleRasterizer.getLevel();
        float nearX = (nearDepth * (float)(-1484700367 * originX - centerX) / (float) zoom);
        float nearY = (nearDepth * (float)(originY * 834727747 - centerY) / (float) zoom);
        float farX = (farDepth * (float)(-1484700367 * originX - centerX) / (float) zoom);
        float farY = (farDepth * (float)(834727747 * originY - centerY) / (float) zoom);

        // Pitch is applied to the (y, depth) pair of each point through RouteFinder.lerp and
        // IndexComparator.crossProduct; the lerp result is used directly as the drawn y.
        float nearRotatedY = RouteFinder.lerp(nearY, nearDepth, cosPitch, sinPitch, (byte) -33);
        float nearRotatedZ = IndexComparator.crossProduct(nearY, nearDepth, cosPitch, sinPitch, (byte) -27);
        float nearScreenY = nearRotatedY;
        float farRotatedY = RouteFinder.lerp(farY, farDepth, cosPitch, sinPitch, (byte) -124);
        float farRotatedZ = IndexComparator.crossProduct(farY, farDepth, cosPitch, sinPitch, (byte) -23);

        // Yaw is applied in the (x, z) plane. The drawn x is cosYaw * x - sinYaw * z and the third
        // coordinate comes from VectorMath.rotate, and each value is truncated to int before
        // drawing.
        LineDrawer.drawLine((int) (cosYaw * nearX - sinYaw * nearRotatedZ), (int) nearScreenY, 
            (int) VectorMath.rotate(nearX, nearRotatedZ, cosYaw, sinYaw, -1116079557),
            (int) (cosYaw * farX - sinYaw * farRotatedZ), (int) farRotatedY,
            (int) VectorMath.rotate(farX, farRotatedZ, cosYaw, sinYaw, 993258969),
            2030712899);
    }

    /**
     * Same segment computation and drawing as drawLineSegment.
     */
    public static final void drawLineSegmentB(float pitchSin, float pitchCos, float yawSin, float yawCos, int centerX, int centerY, int zoom) {
        if (frozen) {
            return;
        }

        float sinPitch = pitchSin;
        float cosPitch = pitchCos;
        float sinYaw = yawSin;
        float cosYaw = yawCos;

        float nearDepth = 50.0F;
        float farDepth = (float) TriangleRasterizer.getLevel();
        float nearX = (nearDepth * (float)(-1484700367 * originX - centerX) / (float) zoom);
        float nearY = (nearDepth * (float)(originY * 834727747 - centerY) / (float) zoom);
        float farX = (farDepth * (float)(-1484700367 * originX - centerX) / (float) zoom);
        float farY = (farDepth * (float)(834727747 * originY - centerY) / (float) zoom);

        float nearRotatedY = RouteFinder.lerp(nearY, nearDepth, cosPitch, sinPitch, (byte) -6);
        float nearRotatedZ = IndexComparator.crossProduct(nearY, nearDepth, cosPitch, sinPitch, (byte) -82);
        float nearScreenY = nearRotatedY;
        float farRotatedY = RouteFinder.lerp(farY, farDepth, cosPitch, sinPitch, (byte) -101);
        float farRotatedZ = IndexComparator.crossProduct(farY, farDepth, cosPitch, sinPitch, (byte) -93);

        LineDrawer.drawLine((int) (cosYaw * nearX - sinYaw * nearRotatedZ), (int) nearScreenY,
            (int) VectorMath.rotate(nearX, nearRotatedZ, cosYaw, sinYaw, 340987052),
            (int) (cosYaw * farX - sinYaw * farRotatedZ), (int) farRotatedY,
            (int) VectorMath.rotate(farX, farRotatedZ, cosYaw, sinYaw, 682923521),
            1519231763);
    }

    /**
     * Same segment computation and drawing as drawLineSegment.
     */
    public static final void drawLineSegmentC(float pitchSin, float pitchCos, float yawSin, float yawCos, int centerX, int centerY, int zoom) {
        if (frozen) {
            return;
        }

        float sinPitch = pitchSin;
        float cosPitch = pitchCos;
        float sinYaw = yawSin;
        float cosYaw = yawCos;

        float nearDepth = 50.0F;
        float farDepth = (float) TriangleRasterizer.getLevel();
        float nearX = (nearDepth * (float)(-1484700367 * originX - centerX) / (float) zoom);
        float nearY = (nearDepth * (float)(originY * 834727747 - centerY) / (float) zoom);
        float farX = (farDepth * (float)(-1484700367 * originX - centerX) / (float) zoom);
        float farY = (farDepth * (float)(834727747 * originY - centerY) / (float) zoom);

        float nearRotatedY = RouteFinder.lerp(nearY, nearDepth, cosPitch, sinPitch, (byte) -95);
        float nearRotatedZ = IndexComparator.crossProduct(nearY, nearDepth, cosPitch, sinPitch, (byte) -99);
        float nearScreenY = nearRotatedY;
        float farRotatedY = RouteFinder.lerp(farY, farDepth, cosPitch, sinPitch, (byte) -12);
        float farRotatedZ = IndexComparator.crossProduct(farY, farDepth, cosPitch, sinPitch, (byte) -100);

        LineDrawer.drawLine((int) (cosYaw * nearX - sinYaw * nearRotatedZ), (int) nearScreenY,
            (int) VectorMath.rotate(nearX, nearRotatedZ, cosYaw, sinYaw, 1833453886),
            (int) (cosYaw * farX - sinYaw * farRotatedZ), (int) farRotatedY,
            (int) VectorMath.rotate(farX, farRotatedZ, cosYaw, sinYaw, 572391442),
            839480681);
    }

    /**
     * Runs transformAndDraw first, which stores the transformed origin in OffsetX.offsetX,
     * RankComparator.counter and TokenKind.lastIssued. It then subtracts that origin from (x, y,
     * z) so the point is in the same space as the drawn line. If frozen is set, the origin is not
     * refreshed and its earlier values are used.
     */
    static int projectBoxWithTransform(Drawable grid, int boxIndex, int x, int y, int z, Matrix4x4 transform, int centerX,
        int centerY, int zoom) {
        transformAndDraw(transform, centerX, centerY, zoom);
        return PolygonRenderer.intersectBox(x - OffsetX.offsetX * -1786436121, 
            y - -1382904119 * RankComparator.counter, z - -590001927 
            * TokenKind.lastIssued, FriendSystem.pendingCount * -249163625, 
            ClipConfig.minY * 476109573, 1184569485 * UpdateMode.counter,
            -478359933 * PlayerState.counter, -1671171885 * FloorDecoration.debugCounter,
            -931842659 * HealthBar.nodeCounter, Drawable.getBox(grid, boxIndex), (short) -28807
        );
    }

    /**
     * Integer form of the line methods: it maps the near and far points through the inverse of
     * transform and draws them relative to the transformed origin.
     */
    static void transformAndDraw(Matrix4x4 transform, int centerX, int centerY, int zoom) {
        if (frozen) {
            return;
        }

        int nearDepth = 50;
        int farDepth = TriangleRasterizer.getLevel();

        // Integer division truncates toward zero and throws ArithmeticException when zoom is 0.
        int nearX = nearDepth * (originX * -1484700367 - centerX) / zoom;
        int nearY = nearDepth * (834727747 * originY - centerY) / zoom;
        int farX = (originX * -1484700367 - centerX) * farDepth / zoom;
        int farY = ((originY * 834727747 - centerY) * farDepth / zoom);

        Matrix4x4 matrix = null;

        // The pool is shared, so taking a matrix happens under its lock. When the size reads 0, a
        // new Matrix4x4 is built from transform; otherwise Matrix4x4.poolSize is lowered and the
        // pooled matrix at that index is filled from transform and used.
        synchronized (Matrix4x4.pool) {
            if (0 == 1974105853 * Matrix4x4.poolSize) {
                matrix = new Matrix4x4(transform);
            } else {
                Matrix4x4.pool[(Matrix4x4.poolSize -= 1371410745) * 1216187657].copyFrom(transform, -1493696014);
                matrix = Matrix4x4.pool[1216187657 * Matrix4x4.poolSize];
            }
        }

        // The matrix is inverted in place, so every point below is mapped by the inverse of
        // transform.
        Matrix4x4.invert(matrix, 2012272071);

        // One three-float buffer is reused for all three transformPoint calls, so each result is
        // copied into ints before the next call overwrites it.
        float[] matrixData = new float[3];
        matrix.transformPoint(nearX, nearY, nearDepth, matrixData, (byte) -80);
        int coord1 = (int) matrixData[0];
        int coord2 = (int) matrixData[1];
        int coord3 = (int) matrixData[2];

        matrix.transformPoint(farX, farY, farDepth, matrixData, (byte) 5);
        int coord4 = (int) matrixData[0];
        int coord5 = (int) matrixData[1];
        int coord6 = (int) matrixData[2];

        // Mapping (0, 0, 0) gives the transformed origin, which is stored in three shared statics.
        // Both endpoints of the drawn line and the query points of the WithTransform callers are
        // taken relative to it.
        matrix.transformPoint(0.0F, 0.0F, 0.0F, matrixData, (byte) 44);
        OffsetX.offsetX = (int) matrixData[0] * 1758338519;
        RankComparator.counter = -1821840519 * (int) matrixData[1];
        TokenKind.lastIssued = -1915422391 * (int) matrixData[2];

        LineDrawer.
            drawLine(coord1 - OffsetX.offsetX * -1786436121, coord2 - RankComparator.counter * -1382904119,
                coord3 - -590001927 * TokenKind.lastIssued, coord4 - OffsetX.offsetX * -1786436121,
                coord5 - RankComparator.counter * -1382904119, coord6 - TokenKind.lastIssued * -590001927,
                -1154269257);

        // Hands the matrix back through Matrix4x4.release once drawing is done; matrix is not used
        // after this.
        Matrix4x4.release(matrix, -1826306066);
    }

    /**
     * Stores the box from corner (x0, y0, z0) to (x1, y1, z1) in shared statics, together with its
     * center, half extents, their absolute values and its direction. isBoxVisible and the
     * intersectBox calls read these values.
     */
    static void setBounds(int x0, int y0, int z0, int x1, int y1, int z1) {
        FriendSystem.pendingCount = 1817079591 * x0;
        ClipConfig.minY = y0 * 597866957;
        UpdateMode.counter = 304638533 * z0;
        PlayerState.counter = x1 * 43020331;
        FloorDecoration.debugCounter = 2051663707 * y1;
        HealthBar.nodeCounter = z1 * 1738930357;

        // Centers and half extents use integer division, truncating toward zero. For example, x0
        // 10 and x1 31 give center 20 and half extent 10, so an odd span loses one unit.
        PickCenterX.centerX = (x0 + x1) / 2 * -933034203;
        TrigTableAlt.centerY = (y0 + y1) / 2 * 1886379267;
        client.centerZ = (z0 + z1) / 2 * -1484022911;
        ExtentX.halfX = (x1 - x0) / 2 * 702880991;
        ExtentY.halfY = (y1 - y0) / 2 * 1272716139;
        ExtentZ.halfZ = (z1 - z0) / 2 * -919858553;

        // Corners given in reverse order produce negative half extents; the absolute copies keep
        // the separating-axis sums in isBoxVisible non-negative.
        DialogSender.absHalfX = Math.abs(ExtentX.halfX * -150102241) * -1885780893;
        WorldMapLabel.absHalfY = Math.abs(ExtentY.halfY * -1235338941) * -431167985;
        RenderHelper.absHalfZ = Math.abs(-292023497 * ExtentZ.halfZ) * -630719239;

        // rasterizer is set to the span vector, and then normalize is called on it.
        rasterizer.set(x1 - x0, y1 - y0, z1 - z0, (byte) -7);
        rasterizer.normalize(-224577298);

        // Setting frozen last makes every later drawLineSegment variant and transformAndDraw
        // return without drawing, for as long as it stays true.
        frozen = true;
    }

    /**
     * Returns SequenceState.getSequenceId for the widget's sequence field; a null widget throws
     * NullPointerException.
     */
    public static int getWidgetSize(WorldEntity widget) {
        return SequenceState.getSequenceId(widget.sequence, (byte) 2);
    }

    /**
     * Returns false without any drawing when WorldMapArea.isEnabled reports false. Otherwise it
     * calls drawSlopeTriangle and returns client.intersectsBox for the untranslated point.
     */
    static final boolean isVisibleFrame(Drawable grid, int boxIndex, int x, int y, int z, float pitchSin,
        float pitchCos, float yawSin, float yawCos, int centerX, int centerY, int zoom) {
        if (!WorldMapArea.isEnabled((byte) -34)) {
            return false;
        } else {
            SceneTileObject.drawSlopeTriangle(pitchSin, pitchCos, yawSin, yawCos, centerX, centerY, zoom, -1832985417);
            return client.intersectsBox(grid, boxIndex, x, y, z, -1774956831);
        }
    }

    /**
     * Same as isVisibleFrame.
     */
    static final boolean isVisibleFrameB(Drawable grid, int boxIndex, int x, int y, int z, float pitchSin,
        float pitchCos, float yawSin, float yawCos, int centerX, int centerY, int zoom) {
        if (!WorldMapArea.isEnabled((byte) 9)) {
            return false;
        } else {
            SceneTileObject.drawSlopeTriangle(pitchSin, pitchCos, yawSin, yawCos, centerX, centerY, zoom, -1832985417);
            return client.intersectsBox(grid, boxIndex, x, y, z, -2066856010);
        }
    }

    /**
     * Works like isVisibleFrame but runs transformAndDraw, then tests the point after subtracting
     * the origin that transformAndDraw stored. Because the enable check comes first, a disabled
     * state leaves that origin untouched.
     */
    static final boolean isVisibleWithTransform(Drawable grid, int boxIndex, int x, int y, int z, Matrix4x4 transform,
        int centerX, int centerY, int zoom) {
        if (!WorldMapArea.isEnabled((byte) -6)) {
            return false;
        } else {
            transformAndDraw(transform, centerX, centerY, zoom);
            return client.intersectsBox(grid, boxIndex, x - OffsetX.offsetX * -1786436121,
                y - -1382904119 * RankComparator.counter,
                z - -590001927 * TokenKind.lastIssued,
                -1929167117);
        }
    }

    /**
     * Same as isVisibleWithTransform.
     */
    static final boolean isVisibleWithTransformB(Drawable grid, int boxIndex, int x, int y, int z, Matrix4x4 transform,
        int centerX, int centerY, int zoom) {
        if (!WorldMapArea.isEnabled((byte) 58)) {
            return false;
        } else {
            transformAndDraw(transform, centerX, centerY, zoom);
            return client.intersectsBox(grid, boxIndex, x - OffsetX.offsetX * -1786436121,
                y - -1382904119 * RankComparator.counter,
                z - -590001927 * TokenKind.lastIssued,
                -2118120450);
        }
    }

    /**
     * Same as isVisibleWithTransform.
     */
    static final boolean isVisibleWithTransformC(Drawable grid, int boxIndex, int x, int y, int z, Matrix4x4 transform,
        int centerX, int centerY, int zoom) {
        if (!WorldMapArea.isEnabled((byte) 47)) {
            return false;
        } else {
            transformAndDraw(transform, centerX, centerY, zoom);
            return client.intersectsBox(grid, boxIndex, x - OffsetX.offsetX * -1786436121,
                y - -1382904119 * RankComparator.counter,
                z - -590001927 * TokenKind.lastIssued,
                -1946635491);
        }
    }

    /**
     * Same as extractHash.
     */
    public static int extractHashAlt(long packed) {
        return (int)(packed >>> 20 & 4294967295L);
    }

    /**
     * Tests the box at boxIndex in grid, placed at (x, y, z) plus the box's offset, against the
     * box stored by setBounds. Returns true only when none of six axes separates them.
     */
    static boolean isBoxVisible(Drawable grid, int boxIndex, int x, int y, int z) {
        ModelBounds box = Drawable.getBox(grid, boxIndex);
        int boxX = x + box.offsetX * -420437415;
        int boxY = box.offsetY * 1344033675 + y;
        int boxZ = box.offsetZ * -429889747 + z;

        int boxHalfX = 1801848923 * box.halfSizeX;
        int boxHalfY = box.halfSizeY * 146684107;
        int boxHalfZ = box.halfSizeZ * -260344523;

        // Separating-axis test between the box and the stored segment bounds.
        int deltaX = PickCenterX.centerX * -84820819 - boxX;
        int deltaY = 1310160299 * TrigTableAlt.centerY - boxY;
        int deltaZ = client.centerZ * -955734911 - boxZ;

        // The first three checks use the coordinate axes. For example, a box half size of 10, a
        // stored half extent of 5 and deltaX 30 give 30 > 10 + 5, so the box is rejected.
        if (Math.abs(deltaX) > boxHalfX + DialogSender.absHalfX * 1879792971) {
            return false;
        } else if (Math.abs(deltaY) > boxHalfY + -1821423377 * WorldMapLabel.absHalfY) {
            return false;
        } else if (Math.abs(deltaZ) > boxHalfZ + RenderHelper.absHalfZ * 1437074761) {
            return false;
        } else if (Math.abs(-1235338941 * ExtentY.halfY * deltaZ - ExtentZ.halfZ * -292023497 * deltaY)
            > boxHalfY * (RenderHelper.absHalfZ * 1437074761) + -1821423377 * WorldMapLabel.absHalfY * boxHalfZ) {
            // The last three checks use the cross products of the stored half vector with each
            // axis. Each compares a projected distance such as |halfY * deltaZ - halfZ * deltaY|
            // with the radius on that axis, boxHalfY * |halfZ| + |halfY| * boxHalfZ.
            return false;
        } else if (Math.abs(deltaX * (-292023497 * ExtentZ.halfZ) - ExtentX.halfX * -150102241 * deltaZ)
            > boxHalfX * (RenderHelper.absHalfZ * 1437074761) + boxHalfZ * (1879792971 * DialogSender.absHalfX)) {
            return false;
        } else if (Math.abs(ExtentX.halfX * -150102241 * deltaY - deltaX * (ExtentY.halfY * -1235338941))
            > DialogSender.absHalfX * 1879792971 * boxHalfY + WorldMapLabel.absHalfY * -1821423377 * boxHalfX) {
            return false;
        } else {
            // Reaching this point means all six projections overlap.
            return true;
        }
    }

    /**
     * Either merges into the live slot or opens a new one. A new slot is opened only when the live
     * slot is already filled (its priority is not Integer.MAX_VALUE) with a different key, and the
     * stored priority is always the smaller of the old and new values.
     */
    static final void insertEntry(long key, int priority) {
        if (entryPriorities[entryCount * -1535775849] != Integer.MAX_VALUE
            && entryKeys[entryCount * -1535775849] != key) {
            // The new slot's priority is reset to Integer.MAX_VALUE so that the Math.min below
            // takes the new priority. For example, from live slot A/5, insert(A, 3) keeps the slot
            // with A/3, and a following insert(B, 7) opens a slot holding B/7.
            entryCount += 1590903847;
            entryPriorities[-1535775849 * entryCount] = Integer.MAX_VALUE;
        }

        // When the live slot still holds Integer.MAX_VALUE, it counts as empty and is overwritten
        // whatever its key.
        entryKeys[entryCount * -1535775849] = key;
        entryPriorities[entryCount * -1535775849] = Math.min(entryPriorities[entryCount * -1535775849], priority);
    }

    /**
     * Same segment computation and drawing as drawLineSegment.
     */
    public static final void drawLineSegmentD(float pitchSin, float pitchCos, float yawSin, float yawCos, int centerX, int centerY, int zoom) {
        if (frozen) {
            return;
        }

        float sinPitch = pitchSin;
        float cosPitch = pitchCos;
        float sinYaw = yawSin;
        float cosYaw = yawCos;

        float nearDepth = 50.0F;
        float farDepth = (float) TriangleRasterizer.getLevel();
        float nearX = (nearDepth * (float)(originX * -1484700367 - centerX) / (float) zoom);
        float nearY = (nearDepth * (float)(originY * 834727747 - centerY) / (float) zoom);
        float farX = (farDepth * (float)(-1484700367 * originX - centerX) / (float) zoom);
        float farY = (farDepth * (float)(834727747 * originY - centerY) / (float) zoom);

        float nearRotatedY = RouteFinder.lerp(nearY, nearDepth, cosPitch, sinPitch, (byte) -63);
        float nearRotatedZ = IndexComparator.crossProduct(nearY, nearDepth, cosPitch, sinPitch, (byte) -70);
        float nearScreenY = nearRotatedY;
        float farRotatedY = RouteFinder.lerp(farY, farDepth, cosPitch, sinPitch, (byte) -32);
        float farRotatedZ = IndexComparator.crossProduct(farY, farDepth, cosPitch, sinPitch, (byte) -75);

        LineDrawer.drawLine((int) (cosYaw * nearX - sinYaw * nearRotatedZ), (int) nearScreenY,
            (int) VectorMath.rotate(nearX, nearRotatedZ, cosYaw, sinYaw, 1164706769),
            (int) (cosYaw * farX - sinYaw * farRotatedZ), (int) farRotatedY,
            (int) VectorMath.rotate(farX, farRotatedZ, cosYaw, sinYaw, 1776233717),
            -962256525);
    }

    /**
     * Same as projectBox apart from the final short.
     */
    static int projectBoxB(Drawable grid, int boxIndex, int x, int y, int z, float pitchSin, float pitchCos,
        float yawSin, float yawCos, int centerX, int centerY, int zoom) {
        SceneTileObject.drawSlopeTriangle(pitchSin, pitchCos, yawSin, yawCos, centerX, centerY, zoom, -1832985417);
        return PolygonRenderer.intersectBox(x, y, z, FriendSystem.pendingCount * -249163625, 
            476109573 * ClipConfig.minY, UpdateMode.counter * 1184569485, 
            PlayerState.counter * -478359933, FloorDecoration.debugCounter * -1671171885, 
            HealthBar.nodeCounter * -931842659, Drawable.getBox(grid, boxIndex), (short) -17848);
    }

    /**
     * Same as projectBox apart from the final short.
     */
    static int projectBoxC(Drawable grid, int boxIndex, int x, int y, int z, float pitchSin, float pitchCos,
        float yawSin, float yawCos, int centerX, int centerY, int zoom) {
        // takes box index in the scenegrid
        SceneTileObject.drawSlopeTriangle(pitchSin, pitchCos, yawSin, yawCos, centerX, centerY, zoom, -1832985417);
        return PolygonRenderer.intersectBox(x, y, z, FriendSystem.pendingCount * -249163625, 
            476109573 * ClipConfig.minY, UpdateMode.counter * 1184569485, 
            -478359933 * PlayerState.counter, FloorDecoration.debugCounter * -1671171885, 
            HealthBar.nodeCounter * -931842659, Drawable.getBox(grid, boxIndex), (short) -32600);
    }

    /**
     * Same as projectBoxWithTransform apart from the final short.
     */
    static int projectBoxWithTransformB(Drawable grid, int boxIndex, int x, int y, int z, Matrix4x4 transform,
        int centerX, int centerY, int zoom) {
        transformAndDraw(transform, centerX, centerY, zoom);
        return PolygonRenderer.intersectBox(x - OffsetX.offsetX * -1786436121,
            y - -1382904119 * RankComparator.counter,
            z - -590001927 * TokenKind.lastIssued, FriendSystem.pendingCount * -249163625,
            ClipConfig.minY * 476109573, 1184569485 * UpdateMode.counter,
            -478359933 * PlayerState.counter, -1671171885 * FloorDecoration.debugCounter,
            -931842659 * HealthBar.nodeCounter, Drawable.getBox(grid, boxIndex), (short) -25734);
    }

    /**
     * Same as projectBoxWithTransform apart from the final short.
     */
    static int projectBoxWithTransformC(Drawable grid, int boxIndex, int x, int y, int z, Matrix4x4 transform,
        int centerX, int centerY, int zoom) {
        transformAndDraw(transform, centerX, centerY, zoom);
        return PolygonRenderer.intersectBox(x - OffsetX.offsetX * -1786436121,
            y - -1382904119 * RankComparator.counter, z - -590001927 * TokenKind.lastIssued,
            FriendSystem.pendingCount * -249163625, ClipConfig.minY * 476109573,
            1184569485 * UpdateMode.counter, -478359933 * PlayerState.counter,
            -1671171885 * FloorDecoration.debugCounter, -931842659 * HealthBar.nodeCounter,
            Drawable.getBox(grid, boxIndex), (short) -1524);
    }

    /**
     * Every construction throws Error, so the class is reached only through its static members.
     */
    RenderHelper() throws Throwable {
        throw new Error();
    }

    /**
     * Same as projectBoxWithTransform apart from the final short.
     */
    static int projectBoxWithTransformD(Drawable grid, int boxIndex, int x, int y, int z, Matrix4x4 transform, int centerX,
        int centerY, int zoom) {
        transformAndDraw(transform, centerX, centerY, zoom);
        return PolygonRenderer.intersectBox(x - OffsetX.offsetX * -1786436121,
            y - -1382904119 * RankComparator.counter, z - -590001927 * TokenKind.lastIssued,
            FriendSystem.pendingCount * -249163625, ClipConfig.minY * 476109573,
            1184569485 * UpdateMode.counter, -478359933 * PlayerState.counter,
            -1671171885 * FloorDecoration.debugCounter, -931842659 * HealthBar.nodeCounter,
            Drawable.getBox(grid, boxIndex), (short) -5600);
    }

    /**
     * Same as sortAndRemoveDuplicates.
     */
    public static void sortEntriesAlt() {
        boolean sorted;
        do {
            sorted = true;
            for (int index = 0; index < entryCount * -1535775849; ++index) {
                if (entryPriorities[index] < entryPriorities[index + 1]) {
                    long key = entryKeys[index];
                    entryKeys[index] = entryKeys[index + 1];
                    entryKeys[1 + index] = key;
                    int priority = entryPriorities[index];
                    entryPriorities[index] = entryPriorities[index + 1];
                    entryPriorities[1 + index] = priority;
                    sorted = false;
                }
            }
        } while (!sorted);
        for (int index = 0; index < entryCount * -1535775849; ++index) {
            for (int other = 1 + index; other <= -1535775849 * entryCount; ++other) {
                if (entryKeys[other] == entryKeys[index]) {
                    entryKeys[index] = -1L;
                    break;
                }
            }
        }
    }

    /**
     * Same as insertEntry.
     */
    static final void insertEntryAlt(long key, int priority) {
        if (entryPriorities[entryCount * -1535775849] != Integer.MAX_VALUE && entryKeys[entryCount * -1535775849] != key) {
            entryCount += 1590903847;
            entryPriorities[-1535775849 * entryCount] = Integer.MAX_VALUE;
        }

        entryKeys[entryCount * -1535775849] = key;
        entryPriorities[entryCount * -1535775849] = Math.min(
            entryPriorities[entryCount * -1535775849], priority);
    }

    /**
     * Same as sortAndRemoveDuplicates.
     */
    public static void sortEntriesAltB() {
        boolean sorted;
        do {
            sorted = true;
            for (int index = 0; index < entryCount * -1535775849; ++index) {
                if (entryPriorities[index] < entryPriorities[index + 1]) {
                    long key = entryKeys[index];
                    entryKeys[index] = entryKeys[index + 1];
                    entryKeys[1 + index] = key;
                    int priority = entryPriorities[index];
                    entryPriorities[index] = entryPriorities[index + 1];
                    entryPriorities[1 + index] = priority;
                    sorted = false;
                }
            }
        } while (!sorted);
        for (int index = 0; index < entryCount * -1535775849; ++index) {
            for (int other = 1 + index; other <= -1535775849 * entryCount; ++other) {
                if (entryKeys[other] == entryKeys[index]) {
                    entryKeys[index] = -1L;
                    break;
                }
            }
        }
    }

    /**
     * Same test as isBoxVisible.
     */
    static boolean isBoxVisibleAlt(Drawable grid, int boxIndex, int x, int y, int z) {
        ModelBounds box = Drawable.getBox(grid, boxIndex);
        int boxX = x + box.offsetX * -420437415;
        int boxY = box.offsetY * 1344033675 + y;
        int boxZ = box.offsetZ * -429889747 + z;

        int boxHalfX = box.halfSizeX * 1801848923;
        int boxHalfY = box.halfSizeY * 146684107;
        int boxHalfZ = box.halfSizeZ * -260344523;

        // Separating-axis test between the box and the stored segment bounds.
        int deltaX = PickCenterX.centerX * -84820819 - boxX;
        int deltaY = 1310160299 * TrigTableAlt.centerY - boxY;
        int deltaZ = client.centerZ * -955734911 - boxZ;

        if (Math.abs(deltaX) > boxHalfX + DialogSender.absHalfX * 1879792971) {
            return false;
        } else if (Math.abs(deltaY) > boxHalfY + -1821423377 * WorldMapLabel.absHalfY) {
            return false;
        } else if (Math.abs(deltaZ) > boxHalfZ + RenderHelper.absHalfZ * 1437074761) {
            return false;
        } else if (Math.abs(-1235338941 * ExtentY.halfY * deltaZ - ExtentZ.halfZ * -292023497 * deltaY)
            > boxHalfY * (RenderHelper.absHalfZ * 1437074761) + -1821423377 * WorldMapLabel.absHalfY * boxHalfZ) {
            return false;
        } else if (Math.abs(deltaX * (-292023497 * ExtentZ.halfZ) - ExtentX.halfX * -150102241 * deltaZ)
            > boxHalfX * (RenderHelper.absHalfZ * 1437074761) + boxHalfZ * (1879792971 * DialogSender.absHalfX)) {
            return false;
        } else if (Math.abs(ExtentX.halfX * -150102241 * deltaY - deltaX * (ExtentY.halfY * -1235338941))
            > DialogSender.absHalfX * 1879792971 * boxHalfY + WorldMapLabel.absHalfY * -1821423377 * boxHalfX) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Gives the same result as isFlagSet; a RuntimeException from the body is wrapped by
     * ErrorWrapper.wrap with a label and rethrown.
     */
    public static boolean isFlagSetChecked(long packed) {
        try {
            boolean result = 0L != packed;
            if (result) {
                result = !((int)(packed >>> 19 & 1L) == 1);
            }

            return result;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception,
                new StringBuilder().append("ex.ah(")
                .append(')').toString());
        }
    }

    /**
     * Calls MenuBitHelper.submitRequest on buffer, then swaps the values at first and second in
     * the array that matches buffer.type: the int array for INTEGER, the long array for LONG, and
     * the object array otherwise.
     */
    public static void swapElements(CountSource buffer, int first, int second, int guard) {
        try {
            MenuBitHelper.submitRequest(buffer, (byte) 61);
            // When first is non-negative and guard is at or above 1710664679, the method returns
            // right after submitRequest without swapping.
            if (first >= 0) {
                if (guard >= 1710664679) {
                    return;
                }

                if (second >= 0) {
                    if (guard >= 1710664679) {
                        throw new IllegalStateException();
                    }

                    // Both indices are checked against buffer.size. A negative or out-of-range
                    // index falls through to the RuntimeException below, which the catch wraps
                    // with ErrorWrapper.wrap.
                    if (first < buffer.size(654521528)) {
                        if (guard >= 1710664679) {
                            throw new IllegalStateException();
                        }

                        if (second < buffer.size(1224118952)) {
                            // Equal indices return without touching the array. For example, ints
                            // [4, 7, 9] with first 0 and second 2 become [9, 7, 4].
                            if (first != second) {
                                if (guard >= 1710664679) {
                                    throw new IllegalStateException();
                                }

                                if (buffer.type == ValueType.INTEGER) {
                                    if (guard >= 1710664679) {
                                        throw new IllegalStateException();
                                    }

                                    int[] ints = buffer.getIntArray((byte) 6);
                                    int intValue = ints[first];
                                    ints[first] = ints[second];
                                    ints[second] = intValue;
                                } else if (ValueType.LONG == buffer.type) {
                                    if (guard >= 1710664679) {
                                        throw new IllegalStateException();
                                    }

                                    long[] longs = buffer.getLongArray(-1888156296);
                                    long longValue = longs[first];
                                    longs[first] = longs[second];
                                    longs[second] = longValue;
                                } else {
                                    Object[] objects = CountSource.getObjectArray(buffer, -153546658);
                                    Object objectValue = objects[first];
                                    objects[first] = objects[second];
                                    objects[second] = objectValue;
                                }
                            }

                            return;
                        }

                        if (guard >= 1710664679) {
                            return;
                        }
                    }
                }
            }

            // Every path that neither swapped nor returned ends here, including any call with
            // first below 0.
            throw new RuntimeException();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception,
                new StringBuilder().append("ex.ab(")
                .append(')').toString());
        }
    }
}
