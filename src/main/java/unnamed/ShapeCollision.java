/*
 * Static geometry tests that ask whether a shape held in a PooledBuffer touches an axis-aligned
 * rectangle. The file also has a helper that seeds an 8 by 8 block of a 3D int grid from its
 * neighbours, and a table of bit masks built when the class loads. The four quad tests gate on
 * TextLayoutUtil.matchesRange, read four points from the buffer and shrink the rectangle by one.
 * They try point-in-rectangle checks before the ScriptOpcodes and IntRanges tests. The circle
 * tests clamp a centre onto the rectangle and compare squared distances. The lineOfSightClear
 * methods pass buffer values to ClientUtils2.
 */
package unnamed;

public class ShapeCollision {

    static final int SIZE = 2048;
    /**
     * Seventeen slots: slot 0 stays 0, and slots 1 to 16 each get one mask from the static block
     * below.
     */
    static final int[] FLAG_TABLE = new int[17];
    static final int BLOCK_SIZE = 16;
    static final int HALF_SIZE = 1024;
    static final int QUARTER_SIZE = 512;
    static final int EIGHTH_SIZE = 256;
    public static final int MIN_INDEX = 0;
    public static final int MASK_ALL = 63;
    // Builds one flag mask for each 128-unit step of SIZE
    static {
        FLAG_TABLE[MIN_INDEX] = MIN_INDEX;
        // i runs 0, 128, ... 1920, sixteen steps, and index = 1 + i / 128 maps them to slots 1
        // through 16. Example: i = 0 gets 128|2048 and 16|32, storing 2224 in slot 1. i = 512 gets
        // 16|256 and 128|1024, storing 1424 in slot 5.
        for (int i = MIN_INDEX; i < SIZE; i += 128) {
            int index = 1 + (i >> 7);
            int flag = MIN_INDEX;
            // These range tests use strict bounds, so the steps 0, 512, 1024 and 1536 miss some of
            // them. The two equality checks below add bits for exactly those steps.
            if (i > MIN_INDEX && i < HALF_SIZE) {
                flag |= 16 | 256;
            }
            if (i > QUARTER_SIZE && i < (QUARTER_SIZE * 3)) {
                flag |= 64 | 1024;
            }
            if (i > HALF_SIZE) {
                flag |= 32 | 512;
            }
            if (i > (QUARTER_SIZE * 3) || i < QUARTER_SIZE) {
                flag |= 128 | 2048;
            }
            if (i == MIN_INDEX || (HALF_SIZE) == i) {
                flag |= 16 | 32;
            }
            if (i == QUARTER_SIZE || i == (QUARTER_SIZE * 3)) {
                flag |= 128 | 1024;
            }
            FLAG_TABLE[index] = flag;
        }
    }


    /**
     * Returns false at once when TextLayoutUtil.matchesRange rejects the call. Otherwise it
     * returns true at the first test that passes, in this order. First, any of the four points
     * lies inside the shrunk rectangle. Next, ScriptOpcodes.rectOverlaps accepts one of the shrunk
     * corners with the first three points. Last, IntRanges.segmentCrossesQuad accepts the shrunk
     * top, right, bottom or left edge against all four points.
     */
    public static boolean quadOverlapsRect(PooledBuffer widget, int left, int top, int right, int bottom) {
        if (!TextLayoutUtil.matchesRange(widget, left, top, right, bottom, 1989393901)) {
            return false;
        } else {
            // Indexes 0 to 3 are read as the points in order. The ScriptOpcodes calls use only the
            // first three, while the IntRanges calls use all four.
            int x1 = widget.getXAt(MIN_INDEX, -1308115815);
            int y1 = widget.getYAt(MIN_INDEX, -1817569175);
            int x2 = widget.getXAt(1, 1906855941);
            int y2 = widget.getYAt(1, -1656646315);
            int x3 = widget.getXAt(2, 335074378);
            int y3 = widget.getYAt(2, -382366012);
            int x4 = widget.getXAt(3, 576148444);
            int y4 = widget.getYAt(3, 1497750188);
            int left_copy = left;
            int top_copy = top;
            int right_copy = right;
            int bottom_copy = bottom;
            // Bounds are inclusive after the shrink. Rectangle (0,0)-(10,10) accepts points from 1
            // to 9 on each axis, so a point on the original border, such as x = 0, falls through
            // to the later tests.
            ++left_copy; // Shrink the rectangle by one on each side
            ++top_copy;
            --right_copy;
            --bottom_copy;
            // The nested ternaries short-circuit, so the external tests run only when no point
            // lies inside.
            return x1 >= left_copy && x1 <= right_copy && y1 >= top_copy && y1 <= bottom_copy ? true
                    : (x2 >= left_copy && x2 <= right_copy && y2 >= top_copy && y2 <= bottom_copy ? true
                            : (x3 >= left_copy && x3 <= right_copy && y3 >= top_copy && y3 <= bottom_copy ? true
                                    : (x4 >= left_copy && x4 <= right_copy && y4 >= top_copy && y4 <= bottom_copy ? true
                                            : (ScriptOpcodes.rectOverlaps(left_copy, top_copy, x1, y1, x2, y2, x3, y3, 2135228938) ? true
                                                    : (ScriptOpcodes.rectOverlaps(left_copy, bottom_copy, x1, y1, x2, y2, x3, y3, 2144146363) ? true
                                                            : (ScriptOpcodes.rectOverlaps(right_copy, top_copy, x1, y1, x2, y2, x3, y3, 2137483823) ? true
                                                                    : (ScriptOpcodes.rectOverlaps(right_copy, bottom_copy, x1, y1, x2, y2, x3, y3, 2144824730) ? true
                                                                            : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, left_copy, top_copy, right_copy, top_copy, -2080586769) ? true
                                                                                    : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, right_copy, top_copy, right_copy, bottom_copy, -1413538702) ? true
                                                                                            : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, right_copy, bottom_copy, left_copy, bottom_copy, -2021580302) ? true
                                                                                                    : IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, left_copy, bottom_copy, left_copy, top_copy, -1887986731)))))))))));
        }
    }

    /**
     * Clamps the centre onto the rectangle to find its nearest point and compares the squared
     * distance with radiusSq, which avoids a square root. Example: radiusSq 25, centre (13,4),
     * rectangle (0,0)-(10,10). The nearest point is (10,4), the squared distance is 9, and the
     * result is true. A centre inside the rectangle gives distance 0, so the result is true for
     * any non-negative radiusSq.
     */
    static boolean circleOverlapsRect(int radiusSq, int cx, int cy, int left, int top, int right, int bottom) {
        int closestX = Math.max(left, Math.min(cx, right));
        int closestY = Math.max(top, Math.min(cy, bottom));
        int dx = cx - closestX;
        int dy = cy - closestY;
        return dx * dx + dy * dy <= radiusSq;
    }

    /**
     * Walks the closed outline 0-1-2-3-0 and stops at the first edge that
     * BitReader.segmentsIntersect reports against the rectangle. The caller supplies the points
     * directly instead of through a buffer.
     */
    static boolean anyEdgeHitsRect(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int left, int top, int right, int bottom) {
        return BitReader.segmentsIntersect(x0, y0, x1, y1, left, top, right, bottom, 73797914) ? true
                : (BitReader.segmentsIntersect(x1, y1, x2, y2, left, top, right, bottom, 73797914) ? true
                        : (BitReader.segmentsIntersect(x2, y2, x3, y3, left, top, right, bottom, 73797914) ? true
                                : BitReader.segmentsIntersect(x3, y3, x0, y0, left, top, right, bottom, 73797914)));
    }

    public static Drawable createTileBitmap(UnlitModel canvas) {
        if (canvas == null) {
            canvas.refresh();
        }

        // Returns whatever canvas.createDrawable builds from these fixed arguments.
        return canvas.createDrawable(128, 43690, MIN_INDEX, -1, MIN_INDEX);
    }

    static boolean lineOfSightClearA(PooledBuffer widget, int left, int top, int right, int bottom) {
        // Passes widget.getStampAt, the widget's x and y, and the rectangle to
        // ClientUtils2.circleOverlapsRect and returns its answer unchanged. lineOfSightClearB, C
        // and D make the same call with other trailing int values.
        return ClientUtils2.circleOverlapsRect(widget.getStampAt(1400668091), widget.getX((byte) -11), widget.getY(-1214585593), left, top, right, bottom, 35739895);
    }

    static boolean lineOfSightClearB(PooledBuffer widget, int left, int top, int right, int bottom) {
        return ClientUtils2.circleOverlapsRect(widget.getStampAt(1400668091), widget.getX((byte) -100), widget.getY(-1801352511), left, top, right, bottom, 2137326485);
    }

    /**
     * Same gate, point reads, shrink and test order as quadOverlapsRect; only the trailing int
     * arguments differ. The last result passes through ? true : false, which returns it unchanged.
     */
    public static boolean quadOverlapsRectBounded(PooledBuffer widget, int left, int top, int right, int bottom) {
        if (!TextLayoutUtil.matchesRange(widget, left, top, right, bottom, 1989393901)) {
            return false;
        } else {
            int x1 = widget.getXAt(MIN_INDEX, 1557335141);
            int y1 = widget.getYAt(MIN_INDEX, -1597890694);
            int x2 = widget.getXAt(1, 1498624738);
            int y2 = widget.getYAt(1, -1659586035);
            int x3 = widget.getXAt(2, -2088266590);
            int y3 = widget.getYAt(2, -13645017);
            int x4 = widget.getXAt(3, -898133742);
            int y4 = widget.getYAt(3, -1745625397);
            int left_copy = left;
            int top_copy = top;
            int right_copy = right;
            int bottom_copy = bottom;
            ++left_copy; // Shrink the rectangle by one on each side
            ++top_copy;
            --right_copy;
            --bottom_copy;
            return x1 >= left_copy && x1 <= right_copy && y1 >= top_copy && y1 <= bottom_copy ? true
                    : (x2 >= left_copy && x2 <= right_copy && y2 >= top_copy && y2 <= bottom_copy ? true
                            : (x3 >= left_copy && x3 <= right_copy && y3 >= top_copy && y3 <= bottom_copy ? true
                                    : (x4 >= left_copy && x4 <= right_copy && y4 >= top_copy && y4 <= bottom_copy ? true
                                            : (ScriptOpcodes.rectOverlaps(left_copy, top_copy, x1, y1, x2, y2, x3, y3, 2133188047) ? true
                                                    : (ScriptOpcodes.rectOverlaps(left_copy, bottom_copy, x1, y1, x2, y2, x3, y3, 2130269796) ? true
                                                            : (ScriptOpcodes.rectOverlaps(right_copy, top_copy, x1, y1, x2, y2, x3, y3, 2131601771) ? true
                                                                    : (ScriptOpcodes.rectOverlaps(right_copy, bottom_copy, x1, y1, x2, y2, x3, y3, 2133649525) ? true
                                                                            : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, left_copy, top_copy, right_copy, top_copy, -1186784854) ? true
                                                                                    : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, right_copy, top_copy, right_copy, bottom_copy, -1134913003) ? true
                                                                                            : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, right_copy, bottom_copy, left_copy, bottom_copy, -1090613919) ? true
                                                                                                    : IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, left_copy, bottom_copy, left_copy, top_copy, -1857410260) ? true : false))))))))));
        }
    }

    /**
     * Every construction throws Error. Every member here is static, so the class is used without
     * instances.
     */
    ShapeCollision() throws Throwable {
        throw new Error();
    }

    /**
     * Another copy of the quadOverlapsRect sequence, with the same inclusive bounds after the
     * one-unit shrink and its own trailing int arguments.
     */
    public static boolean quadOverlapsRectStrict(PooledBuffer widget, int left, int top, int right, int bottom) {
        if (!TextLayoutUtil.matchesRange(widget, left, top, right, bottom, 1989393901)) {
            return false;
        } else {
            int x1 = widget.getXAt(MIN_INDEX, 1619943310);
            int y1 = widget.getYAt(MIN_INDEX, 335820506);
            int x2 = widget.getXAt(1, 595067517);
            int y2 = widget.getYAt(1, -1900978403);
            int x3 = widget.getXAt(2, -579844950);
            int y3 = widget.getYAt(2, -471314795);
            int x4 = widget.getXAt(3, -1908544026);
            int y4 = widget.getYAt(3, 1376002479);
            int left_copy = left;
            int top_copy = top;
            int right_copy = right;
            int bottom_copy = bottom;
            ++left_copy; // Shrink the rectangle by one on each side
            ++top_copy;
            --right_copy;
            --bottom_copy;
            return x1 >= left_copy && x1 <= right_copy && y1 >= top_copy && y1 <= bottom_copy ? true
                    : (x2 >= left_copy && x2 <= right_copy && y2 >= top_copy && y2 <= bottom_copy ? true
                            : (x3 >= left_copy && x3 <= right_copy && y3 >= top_copy && y3 <= bottom_copy ? true
                                    : (x4 >= left_copy && x4 <= right_copy && y4 >= top_copy && y4 <= bottom_copy ? true
                                            : (ScriptOpcodes.rectOverlaps(left_copy, top_copy, x1, y1, x2, y2, x3, y3, 2145597522) ? true
                                                    : (ScriptOpcodes.rectOverlaps(left_copy, bottom_copy, x1, y1, x2, y2, x3, y3, 2134481740) ? true
                                                            : (ScriptOpcodes.rectOverlaps(right_copy, top_copy, x1, y1, x2, y2, x3, y3, 2135159217) ? true
                                                                    : (ScriptOpcodes.rectOverlaps(right_copy, bottom_copy, x1, y1, x2, y2, x3, y3, 2145419797) ? true
                                                                            : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, left_copy, top_copy, right_copy, top_copy, -1336705659) ? true
                                                                                    : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, right_copy, top_copy, right_copy, bottom_copy, -957764755) ? true
                                                                                            : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, right_copy, bottom_copy, left_copy, bottom_copy, -1892669837) ? true
                                                                                                    : IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, left_copy, bottom_copy, left_copy, top_copy, -1882735923) ? true : false))))))))));
        }
    }

    /**
     * Same clamp-and-compare as circleOverlapsRect. A circle that just touches an edge, with
     * squared distance equal to radiusSq, counts as overlapping.
     */
    static boolean circleOverlapsRectInclusive(int radiusSq, int cx, int cy, int left, int top, int right, int bottom) {
        int closestX = Math.max(left, Math.min(cx, right));
        int closestY = Math.max(top, Math.min(cy, bottom));
        int dx = cx - closestX;
        int dy = cy - closestY;
        return dx * dx + dy * dy <= radiusSq;
    }

    static boolean edgeCrossesRect(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int left, int top, int right, int bottom) {
        // Same four edge tests as anyEdgeHitsRect, short-circuiting with || in the same order.
        return BitReader.segmentsIntersect(x0, y0, x1, y1, left, top, right, bottom, 73797914) || BitReader.segmentsIntersect(x1, y1, x2, y2, left, top, right, bottom, 73797914) || BitReader.segmentsIntersect(x2, y2, x3, y3, left, top, right, bottom, 73797914) || BitReader.segmentsIntersect(x3, y3, x0, y0, left, top, right, bottom, 73797914);
    }

    static boolean lineOfSightClearC(PooledBuffer widget, int left, int top, int right, int bottom) {
        // Same delegation as lineOfSightClearA, differing only in the argument values passed
        // through.
        return ClientUtils2.circleOverlapsRect(widget.getStampAt(1400668091), widget.getX((byte) -71), widget.getY(-32444457), left, top, right, bottom, 2128562837);
    }

    /**
     * Same sequence as quadOverlapsRect, with its own trailing int arguments.
     */
    public static boolean quadOverlapsRectExact(PooledBuffer widget, int left, int top, int right, int bottom) {
        if (!TextLayoutUtil.matchesRange(widget, left, top, right, bottom, 1989393901)) {
            return false;
        } else {
            int x1 = widget.getXAt(MIN_INDEX, 1668935978);
            int y1 = widget.getYAt(MIN_INDEX, 1594454517);
            int x2 = widget.getXAt(1, -1438747832);
            int y2 = widget.getYAt(1, 1708814574);
            int x3 = widget.getXAt(2, 1650683466);
            int y3 = widget.getYAt(2, 1033008316);
            int x4 = widget.getXAt(3, -261119312);
            int y4 = widget.getYAt(3, -1627335141);
            int left_copy = left;
            int top_copy = top;
            int right_copy = right;
            int bottom_copy = bottom;
            ++left_copy; // Shrink the rectangle by one on each side
            ++top_copy;
            --right_copy;
            --bottom_copy;
            return x1 >= left_copy && x1 <= right_copy && y1 >= top_copy && y1 <= bottom_copy ? true
                    : (x2 >= left_copy && x2 <= right_copy && y2 >= top_copy && y2 <= bottom_copy ? true
                            : (x3 >= left_copy && x3 <= right_copy && y3 >= top_copy && y3 <= bottom_copy ? true
                                    : (x4 >= left_copy && x4 <= right_copy && y4 >= top_copy && y4 <= bottom_copy ? true
                                            : (ScriptOpcodes.rectOverlaps(left_copy, top_copy, x1, y1, x2, y2, x3, y3, 2131626809) ? true
                                                    : (ScriptOpcodes.rectOverlaps(left_copy, bottom_copy, x1, y1, x2, y2, x3, y3, 2140465650) ? true
                                                            : (ScriptOpcodes.rectOverlaps(right_copy, top_copy, x1, y1, x2, y2, x3, y3, 2146727411) ? true
                                                                    : (ScriptOpcodes.rectOverlaps(right_copy, bottom_copy, x1, y1, x2, y2, x3, y3, 2138738313) ? true
                                                                            : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, left_copy, top_copy, right_copy, top_copy, -2070588362) ? true
                                                                                    : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, right_copy, top_copy, right_copy, bottom_copy, -1786222955) ? true
                                                                                            : (IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, right_copy, bottom_copy, left_copy, bottom_copy, -1318519028) ? true
                                                                                                    : IntRanges.segmentCrossesQuad(x1, y1, x2, y2, x3, y3, x4, y4, left_copy, bottom_copy, left_copy, top_copy, -1508919635) ? true : false))))))))));
        }
    }

    static boolean lineOfSightClearD(PooledBuffer widget, int left, int top, int right, int bottom) {
        // Same delegation as lineOfSightClearA, differing only in the argument values passed
        // through.
        return ClientUtils2.circleOverlapsRect(widget.getStampAt(1400668091), widget.getX((byte) -128), widget.getY(-1670321479), left, top, right, bottom, 302741513);
    }

    /**
     * Clears the 8 by 8 block whose low corner is (x, y) in blockFlags[plane], then seeds it from
     * neighbours. Column x is copied from column x-1, row y from row y-1, and the corner cell from
     * its left, upper or diagonal neighbour. x + 7 and y + 7 must be valid indexes; otherwise the
     * array exception is rethrown through ErrorWrapper.
     */
    static final void fillBlockFlags(int[][][] blockFlags, int plane, int x, int y, int guard) {
        try {
            int x_copy;
            for (x_copy = 0; x_copy < 8; x_copy++) {
                // Any guard other than -1816171518 throws here before any cell is written, and the
                // catch below wraps the exception.
                if (guard != -1816171518) {
                    throw new IllegalStateException();
                }

                for (int y_copy = 0; y_copy < 8; y_copy++) {
                    if (guard != -1816171518) {
                        throw new IllegalStateException();
                    }

                    blockFlags[plane][x + x_copy][y + y_copy] = MIN_INDEX;
                }
            }

            // Copies cells (x, y+1) to (x, y+7) from column x-1. The corner cell (x, y) is handled
            // last.
            if (x > 0) {
                if (guard != -1816171518) {
                    throw new IllegalStateException();
                }

                for (x_copy = 1; x_copy < 8; x_copy++) {
                    blockFlags[plane][x][y + x_copy] = blockFlags[plane][x - 1][y + x_copy];
                }
            }

            // Copies cells (x+1, y) to (x+7, y) from the row at y-1.
            if (y > 0) {
                if (guard != -1816171518) {
                    return;
                }

                for (x_copy = 1; x_copy < 8; x_copy++) {
                    blockFlags[plane][x_copy + x][y] = blockFlags[plane][x + x_copy][y - 1];
                }
            }

            // The corner takes the first non-zero value from (x-1, y), then (x, y-1), then (x-1,
            // y-1). If all are zero or off the grid's low edge, it stays 0. Example: x = 8, y = 0
            // and blockFlags[plane][7][0] = 5 give the corner 5, after column 8 has copied rows 1
            // to 7 from column 7.
            if (x > 0) {
                if (guard != -1816171518) {
                    throw new IllegalStateException();
                }

                if (blockFlags[plane][x - 1][y] != 0) {
                    if (guard != -1816171518) {
                        throw new IllegalStateException();
                    }

                    blockFlags[plane][x][y] = blockFlags[plane][x - 1][y];
                    return;
                }
            }

            if (y > 0) {
                if (guard != -1816171518) {
                    return;
                }

                if (MIN_INDEX != blockFlags[plane][x][y - 1]) {
                    if (guard != -1816171518) {
                        throw new IllegalStateException();
                    }

                    blockFlags[plane][x][y] = blockFlags[plane][x][y - 1];
                    return;
                }
            }

            if (x > 0) {
                if (guard != -1816171518) {
                    throw new IllegalStateException();
                }

                if (y > 0) {
                    if (guard != -1816171518) {
                        throw new IllegalStateException();
                    }

                    if (blockFlags[plane][x - 1][y - 1] != 0) {
                        blockFlags[plane][x][y] = blockFlags[plane][x - 1][y - 1];
                        return;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "vj.ap(" + ')');
        }
    }
}
