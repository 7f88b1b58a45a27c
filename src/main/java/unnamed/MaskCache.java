/*
 * Draws tiles through precomputed coverage masks and holds the shape-to-mask mapping those draws
 * use. init or ensureMasks allocate the table once, then call one builder per group, 0 through 7,
 * in that order. Each builder fills its four rotations by changing the row and column loop
 * directions and, for some groups, the cover test, so the loop direction decides how a shape is
 * flipped or mirrored. The draw methods do nothing until the table exists; then they adjust the
 * rotation for shapes 9 to 11, map the shape to a group, and pass that mask and its side length to
 * Rasterizer. Several builders appear in guarded and unguarded copies, and a few static helpers
 * for bit fields and scaled fields share the class.
 */
package unnamed;

/**
 * Builds and caches the tile masks: 8 shapes with 4 rotations each, every mask a
 * size-by-size byte array where covered cells are -1.
 */
public class MaskCache {

    // Stored scaled; read back as size * -1732842305.
    int size;
    /**
     * Indexed [group][rotation] and null until init or ensureMasks runs; every draw method checks
     * it for null before use. A filled slot holds side*side bytes, and stored row r, column c sits
     * at r*side + c, whichever loop direction produced it.
     */
    byte[][][] masks;
    static final int DIRECTION_COUNT = 3;

    /**
     * Only the scaled form is kept. A side of 0 makes drawMask, drawSprite and the static draw
     * helpers skip drawing, because each tests the read-back size against 0.
     */
    MaskCache(int size) {
        this.size = -1481997505 * size;
    }

    /**
     * Builds group 2, which shape 3 selects: a wedge along one side that grows one column wider
     * every two rows, turned through four orientations by loop direction. The guard must be below
     * 1; a value of 1 or more throws on the first row.
     */
    void fillMasks2(byte guard) {
        try {
            // Java zero-fills new arrays, so every cell the cover test does not set stays
            // uncovered at 0.
            byte[] mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
            int index = 0;

            // Rows run from side-1 down to 0 while index counts up, so the first stored row is the
            // one tested with row = side-1. Together with the descending columns, this makes the
            // slot the 180-degree turn of slot 2.
            for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }

                for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }

                    // Covers columns up to half the row, rounded down. With side 4, rows 3 and 2
                    // give row>>1 = 1 and cover columns 1 and 0, which the descending column loop
                    // visits last, so the stored rows are ..XX, ..XX, ...X, ...X.
                    if (col <= row >> 1) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    // index advances on every cell, covered or not, so a cell's slot is its
                    // position in loop order and not its (row, col) pair.
                    ++index;
                }
            }

            this.masks[2][0] = mask;
            mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            index = 0;

            for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.size * -1732842305; ++col) {
                    if (guard >= 1) {
                        return;
                    }

                    // Covers columns from twice the row onward, so rows at side/2 or beyond get
                    // nothing. With side 4, row 1 covers columns 2 and 3 and row 0 covers all
                    // four; since rows descend, these fill the last two stored rows: ...., ....,
                    // ..XX, XXXX.
                    if (col >= row << 1) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[2][1] = mask;
            mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
            index = 0;

            for (int row = 0; row < -1732842305 * this.size; ++row) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.size * -1732842305; ++col) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }

                    // Same test as slot 0 with both loops ascending, giving X..., X..., XX.., XX..
                    // for side 4.
                    if (col <= row >> 1) {
                        if (guard >= 1) {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[2][2] = mask;
            mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }

                for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                    // Columns descend, so the covered columns 3 and 2 of row 1 are visited first
                    // and land at the left. Side 4 gives XXXX, XX.., ...., ...., which is slot 1
                    // turned by 180 degrees.
                    if (col >= row << 1) {
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[2][3] = mask;
        } catch (RuntimeException e) {
            // Any runtime failure, such as NegativeArraySizeException from a negative side, is
            // rethrown through ErrorWrapper.wrap with a fixed method label.
            throw ErrorWrapper.wrap(e, "hj.aa(" + ')');
        }
    }

    /**
     * Adjusts the rotation only for shapes 9, 10 and 11 and returns every other shape's rotation
     * unchanged, so for those shapes the caller must already pass 0 to 3. Shape 9 steps one
     * forward and shapes 10 and 11 one back, modulo 4: rotation 3 with shape 9 gives 0, and
     * rotation 0 with shape 10 gives 3. A guard of exactly 1929661577 throws for shapes 9 and 10;
     * the draw methods pass other values.
     */
    int rotateChecked(int rotation, int shape, int guard) {
        try {
            if (shape == 9) {
                if (guard == 1929661577) {
                    throw new IllegalStateException();
                }

                // & 3 keeps only the two low bits, so the result is 0..3 even if the incoming
                // rotation was outside that range.
                rotation = rotation + 1 & 3;
            }

            if (shape == 10) {
                if (guard == 1929661577) {
                    throw new IllegalStateException();
                }

                // Adding 3 and masking is a step back modulo 4: 0 becomes 3 and 2 becomes 1.
                rotation = rotation + 3 & 3;
            }

            if (shape == 11) {
                rotation = rotation + 3 & 3;
            }

            return rotation;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.ah(" + ')');
        }
    }

    /**
     * Builds the table on the first call. When the table already exists nothing is rebuilt, and a
     * guard of -795735402 or more makes the call throw instead of returning.
     */
    void init(int guard) {
        try {
            if (null != this.masks) {
                if (guard >= -795735402) {
                    throw new IllegalStateException();
                }

            } else {
                // Only the outer two levels are allocated here. Each builder writes straight into
                // this.masks[group][rotation], so the allocation must come before any of them
                // runs.
                this.masks = new byte[8][4][];
                // Every argument below is one its builder accepts: fillMasks0 needs a guard below
                // 16, fillMasks1 below -445083349, fillMasks2 below 1, fillMasks3c below
                // 1302278706, fillMasks4c exactly 1303809677, fillMasks5c anything but 1345835576,
                // fillMasks6d exactly 3 and fillMasks7e above -1183978315. Changing an argument
                // can stop a group from being built.
                this.fillMasks0((byte)-67);
                this.fillMasks1(-940085812);
                this.fillMasks2((byte)-41);
                this.fillMasks3c(1072638394);
                fillMasks4c(this, 1303809677);
                this.fillMasks5c(-1056163885);
                this.fillMasks6d((byte)3);
                fillMasks7e(this, 344717055);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.az(" + ')');
        }
    }

    /**
     * Multiplies the record's length field by a fixed 64-bit constant; the product is taken in
     * long arithmetic and wraps on overflow.
     */
    public static long getHash(BufferedFile record) {
        return -2923237458248216043L * record.length;
    }

    /**
     * Builds group 0, which shapes 1, 9 and 10 select: a right triangle that includes the diagonal
     * and sits in a different corner for each rotation. The guard must be below 16.
     */
    void fillMasks0(byte guard) {
        try {
            byte[] mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            int index = 0;

            for (int row = 0; row < -1732842305 * this.size; ++row) {
                for (int col = 0; col < this.size * -1732842305; ++col) {
                    if (guard >= 16) {
                        throw new IllegalStateException();
                    }

                    // Covers a cell when its column does not pass its row, diagonal included. Side
                    // 4 gives X..., XX.., XXX., XXXX, which is 10 of 16 cells, or side*(side+1)/2
                    // in general.
                    if (col <= row) {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[0][0] = mask;
            mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
            index = 0;

            // Descending rows store the row = side-1 line first, flipping slot 0 top to bottom:
            // XXXX, XXX., XX.., X... for side 4.
            for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
                if (guard >= 16) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < -1732842305 * this.size; ++col) {
                    if (guard >= 16) {
                        throw new IllegalStateException();
                    }

                    if (col <= row) {
                        if (guard >= 16) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[0][1] = mask;
            mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                if (guard >= 16) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < -1732842305 * this.size; ++col) {
                    if (guard >= 16) {
                        return;
                    }

                    // The test mirrored across the diagonal: side 4 gives XXXX, .XXX, ..XX, ...X.
                    if (col >= row) {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[0][2] = mask;
            mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            index = 0;

            // Descending rows flip slot 2 top to bottom: ...X, ..XX, .XXX, XXXX for side 4.
            for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
                if (guard >= 16) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < -1732842305 * this.size; ++col) {
                    if (guard >= 16) {
                        throw new IllegalStateException();
                    }

                    if (col >= row) {
                        if (guard >= 16) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[0][3] = mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.aj(" + ')');
        }
    }

    /**
     * Same rotation rule as rotateChecked with no guard: shape 9 steps +1, shapes 10 and 11 step
     * -1, all modulo 4.
     */
    int rotate(int rotation, int shape) {
        if (shape == 9) {
            rotation = rotation + 1 & 3;
        }

        if (shape == 10) {
            rotation = rotation + 3 & 3;
        }

        if (shape == 11) {
            rotation = rotation + 3 & 3;
        }

        return rotation;
    }

    /**
     * Draws one tile. It skips shape 0, a zero side and an unbuilt table, then adjusts the
     * rotation and picks the group from the shape. It hands that mask and its side length to
     * Rasterizer.drawMasked with the position, width, height, primary and secondary arguments.
     */
    void drawMask(int x, int y, int primary, int secondary, int width, int height, int shape, int rotation) {
        if (shape != 0 && -1732842305 * this.size != 0 && null != this.masks) {
            // The rotation must be adjusted before the lookup. For shape 9, rotation 3 becomes 0,
            // so masks[0][0] is drawn and not masks[0][3].
            rotation = this.rotateChecked(rotation, shape, -1524487498);
            // resolveMaskIndex returns a 1-based group number, hence the - 1 below; shape 11
            // yields 8 and so group 7. Only shapes 1 to 11 land inside the eight groups.
            int maskIndex = resolveMaskIndex(this, shape, 553652132);
            // The mask side is passed separately from width and height, which come from the
            // caller.
            Rasterizer.drawMasked(x, y, width, height, primary, secondary, this.masks[maskIndex - 1][rotation], this.size * -1732842305, true);
        }
    }

    /**
     * Writes the four group-6 slots with one loop-direction combination each, in the order
     * fillMasks6d uses, and without guard checks; init and ensureMasks call fillMasks6d instead.
     */
    void fillMasks6c() {
        byte[] mask = new byte[290439312 * this.size * (this.size * 604880497)];
        int index = 0;
        mask = new byte[-1732842305 * this.size * (477933880 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * 857306618; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= row - -527131945 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][0] = mask;
        mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = 0; col < this.size * 1189036527; ++col) {
                if (col <= row - this.size * 607659147 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][1] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * 173246666 - 1; col >= 0; --col) {
                if (col <= row - -1301085278 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][2] = mask;
        mask = new byte[this.size * -1732842305 * (this.size * -1193787543)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = this.size * -501348450 - 1; col >= 0; --col) {
                if (col <= row - 1144187547 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][3] = mask;
    }

    /**
     * Unguarded copy of fillMasks5c that builds the four group-5 half masks with the same tests in
     * the same slot order.
     */
    void fillMasks5b() {
        byte[] mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        int index = 0;
        mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][0] = mask;
        mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (row <= this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][1] = mask;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col >= -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][2] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (row >= -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][3] = mask;
    }

    /**
     * Builds group 5, which shape 6 selects: each rotation covers half the tile, left, top, right
     * and bottom in slot order. Every loop runs forward, so orientation comes only from whether
     * row or col is tested and from the direction of the comparison. Any guard except 1345835576
     * builds all four slots.
     */
    void fillMasks5c(int guard) {
        try {
            byte[] mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
            int index = 0;
            mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                if (guard == 1345835576) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.size * -1732842305; ++col) {
                    // Integer division puts the middle column in the covered half. Side 4 gives
                    // side/2 = 2 and covers columns 0 to 2, which is 12 of 16 cells; side 5 also
                    // gives 2 and covers columns 0 to 2 of 5.
                    if (col <= this.size * -1732842305 / 2) {
                        if (guard == 1345835576) {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[5][0] = mask;
            mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
            index = 0;

            for (int row = 0; row < -1732842305 * this.size; ++row) {
                if (guard == 1345835576) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.size * -1732842305; ++col) {
                    if (guard == 1345835576) {
                        throw new IllegalStateException();
                    }

                    // Tests the row instead of the column, giving the top half with the middle row
                    // included; side 4 covers rows 0 to 2.
                    if (row <= this.size * -1732842305 / 2) {
                        if (guard == 1345835576) {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[5][1] = mask;
            mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                if (guard == 1345835576) {
                    return;
                }

                for (int col = 0; col < this.size * -1732842305; ++col) {
                    if (guard == 1345835576) {
                        throw new IllegalStateException();
                    }

                    // The right half shares column side/2 with slot 0. For side 4 it covers
                    // columns 2 and 3, so slots 0 and 2 overlap on column 2.
                    if (col >= -1732842305 * this.size / 2) {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[5][2] = mask;
            mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                if (guard == 1345835576) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < -1732842305 * this.size; ++col) {
                    if (guard == 1345835576) {
                        throw new IllegalStateException();
                    }

                    // Bottom half, sharing row side/2 with slot 1.
                    if (row >= -1732842305 * this.size / 2) {
                        if (guard == 1345835576) {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[5][3] = mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.af(" + ')');
        }
    }

    /**
     * Static form of drawMask with a guard. Any guard other than 251055571 behaves like drawMask
     * and draws through Rasterizer.drawMasked; 251055571 throws for a nonzero shape.
     */
    public static void drawSpriteStatic(MaskCache cache, int x, int y, int primary, int secondary, int width, int height, int shape, int rotation, int guard) {
        if (cache == null) {
            cache.drawSprite(x, x, x, x, x, x, x, x, x);
            return;
        }

        try {
            if (shape != 0) {
                if (guard == 251055571) {
                    throw new IllegalStateException();
                }

                // Shape, side and table are tested in turn, so the table is read only after shape
                // and side are known to be nonzero.
                if (-1732842305 * cache.size != 0) {
                    if (guard == 251055571) {
                        return;
                    }

                    if (null != cache.masks) {
                        // The rotation is adjusted before the group lookup, the same order as
                        // drawMask, so that shapes 9 to 11 pick the stepped slot.
                        rotation = cache.rotateChecked(rotation, shape, 20707481);
                        int maskIndex = resolveMaskIndex(cache, shape, -1474679912);
                        Rasterizer.drawMasked(x, y, width, height, primary, secondary, cache.masks[maskIndex - 1][rotation], cache.size * -1732842305, true);
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.aq(" + ')');
        }
    }

    /**
     * Builds group 6, which shape 7 selects: a small right triangle in one corner whose edge lies
     * side/2 cells off the diagonal, so for side 4 it covers only 3 cells. The guard must be
     * exactly 3.
     */
    void fillMasks6d(byte guard) {
        try {
            byte[] mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
            int index = 0;
            mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                if (guard != 3) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.size * -1732842305; ++col) {
                    if (guard != 3) {
                        throw new IllegalStateException();
                    }

                    // Java binds * and / before -, so the right side is row - (side/2). With side
                    // 4, rows 0 and 1 cover nothing, row 2 covers column 0 and row 3 covers
                    // columns 0 and 1, giving ...., ...., X..., XX...
                    if (col <= row - -1732842305 * this.size / 2) {
                        if (guard != 3) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[6][0] = mask;
            mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            index = 0;

            // Rows descend, flipping slot 0 top to bottom: XX.., X..., ...., .... for side 4.
            for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
                for (int col = 0; col < this.size * -1732842305; ++col) {
                    if (guard != 3) {
                        throw new IllegalStateException();
                    }

                    if (col <= row - this.size * -1732842305 / 2) {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[6][1] = mask;
            mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
            index = 0;

            // Both loops descend, turning slot 0 by 180 degrees: ..XX, ...X, ...., .... for side
            // 4.
            for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
                if (guard != 3) {
                    return;
                }

                for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                    if (guard != 3) {
                        throw new IllegalStateException();
                    }

                    if (col <= row - -1732842305 * this.size / 2) {
                        if (guard != 3) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[6][2] = mask;
            mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            index = 0;

            // Only the columns descend, mirroring slot 0 left to right: ...., ...., ...X, ..XX for
            // side 4.
            for (int row = 0; row < -1732842305 * this.size; ++row) {
                for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                    if (col <= row - -1732842305 * this.size / 2) {
                        if (guard != 3) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[6][3] = mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.ab(" + ')');
        }
    }

    /**
     * Unguarded copy of fillMasks6d that writes the same four group-6 masks.
     */
    void fillMasks6e() {
        byte[] mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
        int index = 0;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][0] = mask;
        mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= row - this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][1] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][2] = mask;
        mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][3] = mask;
    }

    /**
     * Forwards its argument to TileRenderer.readLevel and returns the result; only the exception
     * wrapping is added.
     */
    static final int readLevel(int guard) {
        try {
            return TileRenderer.readLevel(guard);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.gl(" + ')');
        }
    }

    /**
     * A third copy of the rule in rotate and rotateChecked. A change to the rule has to be made in
     * all three to keep the draw paths in step.
     */
    int rotateIndex(int rotation, int shape) {
        if (shape == 9) {
            rotation = rotation + 1 & 3;
        }

        if (shape == 10) {
            rotation = rotation + 3 & 3;
        }

        if (shape == 11) {
            rotation = rotation + 3 & 3;
        }

        return rotation;
    }

    /**
     * Unguarded copy of fillMasks7e that writes the same four group-7 masks.
     */
    void fillMasks7d() {
        byte[] mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        int index = 0;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (col >= row - this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][0] = mask;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (col >= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][1] = mask;
        mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col >= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][2] = mask;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                if (col >= row - this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][3] = mask;
    }

    /**
     * Returns the entity's flags field times a fixed int constant; the int product wraps on
     * overflow.
     */
    public static int getCount(WorldEntityDefinition entity) {
        return entity.flags * -1294409017;
    }

    /**
     * Builds group 7, which shapes 8 and 11 select: the complement of group 6, with the boundary
     * cells kept in both. For side 4 each slot covers 15 cells and shares 2 with the matching
     * group-6 slot. Any guard above -1183978315 builds all four slots.
     */
    public static void fillMasks7e(MaskCache cache, int guard) {
        if (cache == null) {
            cache.fillMasks3d(guard);
        }

        try {
            byte[] mask = new byte[cache.size * -1732842305 * (-1732842305 * cache.size)];
            int index = 0;
            mask = new byte[cache.size * -1732842305 * (-1732842305 * cache.size)];
            index = 0;

            for (int row = 0; row < cache.size * -1732842305; ++row) {
                if (guard <= -1183978315) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < -1732842305 * cache.size; ++col) {
                    if (guard <= -1183978315) {
                        throw new IllegalStateException();
                    }

                    // Covers every cell no more than side/2 below the diagonal. Side 4 gives XXXX,
                    // XXXX, XXXX, .XXX; with group 6 slot 0 (...., ...., X..., XX..) it fills the
                    // tile, overlapping at row 2 column 0 and row 3 column 1.
                    if (col >= row - cache.size * -1732842305 / 2) {
                        if (guard <= -1183978315) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            cache.masks[7][0] = mask;
            mask = new byte[cache.size * -1732842305 * (-1732842305 * cache.size)];
            index = 0;

            // Rows descend, so the single short row comes first: .XXX, XXXX, XXXX, XXXX for side
            // 4.
            for (int row = -1732842305 * cache.size - 1; row >= 0; --row) {
                if (guard <= -1183978315) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < -1732842305 * cache.size; ++col) {
                    if (guard <= -1183978315) {
                        return;
                    }

                    if (col >= row - -1732842305 * cache.size / 2) {
                        if (guard <= -1183978315) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            cache.masks[7][1] = mask;
            mask = new byte[-1732842305 * cache.size * (cache.size * -1732842305)];
            index = 0;

            // Both loops descend, so row 3's uncovered column 0 is visited last: XXX., XXXX, XXXX,
            // XXXX for side 4.
            for (int row = -1732842305 * cache.size - 1; row >= 0; --row) {
                for (int col = cache.size * -1732842305 - 1; col >= 0; --col) {
                    if (guard <= -1183978315) {
                        throw new IllegalStateException();
                    }

                    if (col >= row - -1732842305 * cache.size / 2) {
                        if (guard <= -1183978315) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            cache.masks[7][2] = mask;
            mask = new byte[cache.size * -1732842305 * (-1732842305 * cache.size)];
            index = 0;

            for (int row = 0; row < cache.size * -1732842305; ++row) {
                if (guard <= -1183978315) {
                    return;
                }

                // Rows ascend and columns descend, so the short row ends the mask with its gap on
                // the right: XXXX, XXXX, XXXX, XXX. for side 4.
                for (int col = -1732842305 * cache.size - 1; col >= 0; --col) {
                    if (col >= row - cache.size * -1732842305 / 2) {
                        if (guard <= -1183978315) {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            cache.masks[7][3] = mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.am(" + ')');
        }
    }

    /**
     * Unguarded copy of the lookup in resolveMaskIndex: 9 and 10 give 1, 11 gives 8, and any other
     * shape comes back unchanged as its 1-based group number.
     */
    int mapIndex(int shape) {
        if (shape != 9 && 10 != shape) {
            if (shape == 11) {
                return 8;
            } else {
                return shape;
            }
        } else {
            return 1;
        }
    }

    /**
     * Same one-time build as init without a guard parameter; a later call finds the table set and
     * does nothing. Its guard arguments differ from init's, but each is one its builder accepts,
     * so all eight groups are built.
     */
    void ensureMasks() {
        if (null == this.masks) {
            this.masks = new byte[8][4][];
            this.fillMasks0((byte)-26);
            this.fillMasks1(-1778540765);
            this.fillMasks2((byte)-109);
            this.fillMasks3c(-1193923857);
            fillMasks4c(this, 1303809677);
            this.fillMasks5c(83433545);
            this.fillMasks6d((byte)3);
            fillMasks7e(this, -627881817);
        }
    }

    /**
     * Builds group 1, which shape 2 selects: the mirror image of group 2, a wedge one column wider
     * every two rows, turned through four orientations by loop direction. The guard must be below
     * -445083349.
     */
    void fillMasks1(int guard) {
        try {
            byte[] mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            int index = 0;

            for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
                if (guard >= -445083349) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.size * -1732842305; ++col) {
                    if (guard >= -445083349) {
                        return;
                    }

                    // Descending rows with ascending columns put the wide end first: XX.., XX..,
                    // X..., X... for side 4.
                    if (col <= row >> 1) {
                        if (guard >= -445083349) {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[1][0] = mask;
            mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                if (guard >= -445083349) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.size * -1732842305; ++col) {
                    if (guard >= -445083349) {
                        throw new IllegalStateException();
                    }

                    // Both paths through this check advance index by one per cell, so the
                    // row-major layout holds either way.
                    if (index >= 0) {
                        if (guard >= -445083349) {
                            throw new IllegalStateException();
                        }

                        if (index < mask.length) {
                            // Side 4 gives XXXX, ..XX, ...., ....: row 0 covers from column 0, row
                            // 1 from column 2, and rows 2 and up start past the last column.
                            if (col >= row << 1) {
                                if (guard >= -445083349) {
                                    throw new IllegalStateException();
                                }

                                mask[index] = -1;
                            }

                            ++index;
                            continue;
                        }

                        if (guard >= -445083349) {
                            throw new IllegalStateException();
                        }
                    }

                    ++index;
                }
            }

            this.masks[1][1] = mask;
            mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                if (guard >= -445083349) {
                    return;
                }

                for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                    // Descending columns push the wedge to the right edge: ...X, ...X, ..XX, ..XX
                    // for side 4.
                    if (col <= row >> 1) {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[1][2] = mask;
            mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
            index = 0;

            for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
                if (guard >= -445083349) {
                    return;
                }

                for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                    if (guard >= -445083349) {
                        throw new IllegalStateException();
                    }

                    // Both loops descend, giving ...., ...., XX.., XXXX, which is slot 1 turned by
                    // 180 degrees.
                    if (col >= row << 1) {
                        if (guard >= -445083349) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[1][3] = mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.ap(" + ')');
        }
    }

    /**
     * Writes the four group-1 slots with the cover tests and loop directions of fillMasks1,
     * without guard checks; init and ensureMasks call fillMasks1 instead.
     */
    void fillMasks1b() {
        byte[] mask = new byte[this.size * -1732842305 * (this.size * -694646743)];
        int index = 0;

        for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = 0; col < this.size * -772237867; ++col) {
                if (col <= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][0] = mask;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * 1003295203; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (index >= 0 && index < mask.length) {
                    if (col >= row << 1) {
                        mask[index] = -1;
                    }

                    ++index;
                } else {
                    ++index;
                }
            }
        }

        this.masks[1][1] = mask;
        mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < this.size * 306048999; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][2] = mask;
        mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = this.size * 865623531 - 1; row >= 0; --row) {
            for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                if (col >= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][3] = mask;
    }

    /**
     * Writes the four group-2 slots with the cover tests and loop directions of fillMasks2,
     * without guard checks; init and ensureMasks call fillMasks2 instead.
     */
    void fillMasks2b() {
        byte[] mask = new byte[-1732842305 * this.size * (676905384 * this.size)];
        int index = 0;

        for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                if (col <= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][0] = mask;
        mask = new byte[this.size * -46903992 * (this.size * -2145906662)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = 0; col < this.size * 356129035; ++col) {
                if (col >= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][1] = mask;
        mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][2] = mask;
        mask = new byte[-2053288464 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col >= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][3] = mask;
    }

    /**
     * Another unguarded writer of the four group-2 slots, following fillMasks2's tests and loop
     * directions slot by slot.
     */
    void fillMasks2c() {
        byte[] mask = new byte[1900387553 * this.size * (-1732842305 * this.size)];
        int index = 0;

        for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = 1000950566 * this.size - 1; col >= 0; --col) {
                if (col <= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][0] = mask;
        mask = new byte[1836997347 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = 0; col < this.size * 944449430; ++col) {
                if (col >= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][1] = mask;
        mask = new byte[771320136 * this.size * (this.size * -114761714)];
        index = 0;

        for (int row = 0; row < 14194620 * this.size; ++row) {
            for (int col = 0; col < this.size * -63255156; ++col) {
                if (col <= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][2] = mask;
        mask = new byte[-1369309147 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col >= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[2][3] = mask;
    }

    /**
     * Unguarded builder for group 3 with the tests and loop directions of fillMasks3c.
     */
    void fillMasks3a() {
        byte[] mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        int index = 0;

        for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][0] = mask;
        mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][1] = mask;
        mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][2] = mask;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[3][3] = mask;
    }

    /**
     * Unguarded builder for group 4 with the tests and loop directions of fillMasks4c.
     */
    void fillMasks4a() {
        byte[] mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        int index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][0] = mask;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][1] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][2] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][3] = mask;
    }

    /**
     * Unguarded copy of fillMasks4a that produces the same four group-4 masks.
     */
    void fillMasks4b() {
        byte[] mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        int index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][0] = mask;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][1] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][2] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][3] = mask;
    }

    /**
     * Builds group 4, which shape 5 selects: the complement of group 2, with the boundary cells
     * kept in both. The guard must equal 1303809677, the value both init and ensureMasks pass.
     */
    public static void fillMasks4c(MaskCache cache, int guard) {
        if (cache == null) {
            cache.fillMasks4f(guard);
            return;
        }

        try {
            byte[] mask = new byte[cache.size * -1732842305 * (cache.size * -1732842305)];
            int index = 0;

            for (int row = -1732842305 * cache.size - 1; row >= 0; --row) {
                if (guard != 1303809677) {
                    throw new IllegalStateException();
                }

                for (int col = cache.size * -1732842305 - 1; col >= 0; --col) {
                    if (guard != 1303809677) {
                        throw new IllegalStateException();
                    }

                    // Side 4 gives XXX., XXX., XXXX, XXXX. Group 2's slot 0 is ..XX, ..XX, ...X,
                    // ...X, so together they cover every cell and share four.
                    if (col >= row >> 1) {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            cache.masks[4][0] = mask;
            mask = new byte[cache.size * -1732842305 * (-1732842305 * cache.size)];
            index = 0;

            for (int row = cache.size * -1732842305 - 1; row >= 0; --row) {
                if (guard != 1303809677) {
                    return;
                }

                for (int col = 0; col < -1732842305 * cache.size; ++col) {
                    // Rows descend and columns ascend: XXXX, XXXX, XXX., X... for side 4.
                    if (col <= row << 1) {
                        if (guard != 1303809677) {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            cache.masks[4][1] = mask;
            mask = new byte[-1732842305 * cache.size * (-1732842305 * cache.size)];
            index = 0;

            for (int row = 0; row < -1732842305 * cache.size; ++row) {
                if (guard != 1303809677) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < cache.size * -1732842305; ++col) {
                    if (guard != 1303809677) {
                        throw new IllegalStateException();
                    }

                    // Both loops ascend: XXXX, XXXX, .XXX, .XXX for side 4.
                    if (col >= row >> 1) {
                        if (guard != 1303809677) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            cache.masks[4][2] = mask;
            mask = new byte[-1732842305 * cache.size * (-1732842305 * cache.size)];
            index = 0;

            for (int row = 0; row < cache.size * -1732842305; ++row) {
                for (int col = cache.size * -1732842305 - 1; col >= 0; --col) {
                    if (guard != 1303809677) {
                        throw new IllegalStateException();
                    }

                    // Descending columns place row 0's single cell at the right: ...X, .XXX, XXXX,
                    // XXXX for side 4.
                    if (col <= row << 1) {
                        if (guard != 1303809677) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            cache.masks[4][3] = mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.ad(" + ')');
        }
    }

    /**
     * Unguarded copy of fillMasks4a that produces the same four group-4 masks.
     */
    void fillMasks4d() {
        byte[] mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        int index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][0] = mask;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][1] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][2] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][3] = mask;
    }

    /**
     * Writes the four group-5 slots in the slot order of fillMasks5c, left, top, right and bottom,
     * without guard checks; init and ensureMasks call fillMasks5c instead.
     */
    void fillMasks5a() {
        byte[] mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        int index = 0;
        mask = new byte[620316318 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][0] = mask;
        mask = new byte[-2028441509 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = 0; col < this.size * 840185191; ++col) {
                if (row <= this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][1] = mask;
        mask = new byte[this.size * -1732842305 * (2028574241 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * 292026750; ++row) {
            for (int col = 0; col < this.size * -1397939824; ++col) {
                if (col >= 1505732992 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][2] = mask;
        mask = new byte[-1732842305 * this.size * (30199674 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -70987858; ++row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (row >= -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[5][3] = mask;
    }

    /**
     * Unguarded copy of fillMasks6d that writes the same four group-6 masks.
     */
    void fillMasks6a() {
        byte[] mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
        int index = 0;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][0] = mask;
        mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= row - this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][1] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][2] = mask;
        mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][3] = mask;
    }

    /**
     * Unguarded copy of fillMasks6d that writes the same four group-6 masks.
     */
    void fillMasks6b() {
        byte[] mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
        int index = 0;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][0] = mask;
        mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= row - this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][1] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][2] = mask;
        mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[6][3] = mask;
    }

    /**
     * Static, unguarded builder that writes the same four group-2 masks as fillMasks2 into the
     * given cache, whose table must already be allocated.
     */
    public static void fillMasks2d(MaskCache cache) {
        if (cache == null) {
            cache.fillMasks4e();
        }

        byte[] mask = new byte[-1732842305 * cache.size * (-1732842305 * cache.size)];
        int index = 0;

        for (int row = cache.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = -1732842305 * cache.size - 1; col >= 0; --col) {
                if (col <= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        cache.masks[2][0] = mask;
        mask = new byte[cache.size * -1732842305 * (cache.size * -1732842305)];
        index = 0;

        for (int row = -1732842305 * cache.size - 1; row >= 0; --row) {
            for (int col = 0; col < cache.size * -1732842305; ++col) {
                if (col >= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        cache.masks[2][1] = mask;
        mask = new byte[-1732842305 * cache.size * (cache.size * -1732842305)];
        index = 0;

        for (int row = 0; row < -1732842305 * cache.size; ++row) {
            for (int col = 0; col < cache.size * -1732842305; ++col) {
                if (col <= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        cache.masks[2][2] = mask;
        mask = new byte[-1732842305 * cache.size * (cache.size * -1732842305)];
        index = 0;

        for (int row = 0; row < cache.size * -1732842305; ++row) {
            for (int col = cache.size * -1732842305 - 1; col >= 0; --col) {
                if (col >= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        cache.masks[2][3] = mask;
    }

    /**
     * Writes the four group-7 slots in the loop-direction order of fillMasks7e, without guard
     * checks; init and ensureMasks call fillMasks7e instead.
     */
    void fillMasks7a() {
        byte[] mask = new byte[1039061157 * this.size * (-1551098610 * this.size)];
        int index = 0;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < -299931657 * this.size; ++col) {
                if (col >= row - this.size * -639766102 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][0] = mask;
        mask = new byte[this.size * -1195884107 * (-1732842305 * this.size)];
        index = 0;

        for (int row = -893909260 * this.size - 1; row >= 0; --row) {
            for (int col = 0; col < 384960525 * this.size; ++col) {
                if (col >= row - 676811414 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][1] = mask;
        mask = new byte[-1732842305 * this.size * (this.size * 1913126079)];
        index = 0;

        for (int row = -682585439 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -798866620 - 1; col >= 0; --col) {
                if (col >= row - 1900024983 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][2] = mask;
        mask = new byte[this.size * -1138785842 * (2089658024 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * 249271893; ++row) {
            for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                if (col >= row - this.size * -1541228919 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][3] = mask;
    }

    /**
     * Writes value into the bit field that ConfigDefinition id describes inside
     * MenuBitHelper.packedBitsB and leaves the other bits of that word as they were. It then
     * reports the changed word index through client.onFlagChanged.
     */
    public static void setPackedBit(int id, int value, int guard) {
        try {
            ConfigDefinition info = ConfigDefinition.load(id);
            // The definition's fields are read through fixed scaling factors. slot selects the
            // word, low is the field's lowest bit and high its end bit.
            int slot = info.wordIndex * -962285535;
            int low = 675263525 * info.bitShift;
            int high = 1171804951 * info.bitEnd;
            // The mask is taken from MenuBitHelper.bitMasks by field width, high - low, and is
            // still unshifted here, so the range check below compares the raw value.
            int bitMask = MenuBitHelper.bitMasks[high - low];
            // A negative value, or one above the mask, is stored as 0 rather than truncated: with
            // a mask of 3, value 5 becomes 0 while 2 is kept. A guard of -1076477162 throws once
            // value is not negative.
            if (value >= 0) {
                if (guard == -1076477162) {
                    throw new IllegalStateException();
                }

                if (value > bitMask) {
                    if (guard == -1076477162) {
                        throw new IllegalStateException();
                    }

                    value = 0;
                }
            } else {
                value = 0;
            }

            // Shifting value and mask by the same amount lines both up with the field: with low 4
            // and mask 3, value 2 becomes 32 under mask 48.
            value <<= low;
            bitMask <<= low;
            // & ~bitMask clears the field's old bits, and value & bitMask keeps the new bits from
            // reaching outside the field.
            MenuBitHelper.packedBitsB[slot] = MenuBitHelper.packedBitsB[slot] & ~bitMask | value & bitMask;
            // Called after the store, so a handler that reads packedBitsB[slot] sees the new bits.
            client.onFlagChanged(slot);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.ah(" + ')');
        }
    }

    /**
     * Static twin of drawMask: it skips shape 0 and a zero side, returns early on an unbuilt
     * table, and otherwise does the same rotation, lookup and Rasterizer.drawMasked call.
     */
    public static void drawSpriteStaticChecked(MaskCache cache, int x, int y, int primary, int secondary, int width, int height, int shape, int rotation) {
        if (cache == null) {
            cache.fillMasks7b();
        }

        if (shape != 0 && -1732842305 * cache.size != 0) {
            if (null == cache.masks) {
                return;
            }

            rotation = cache.rotateChecked(rotation, shape, -1637185448);
            int maskIndex = resolveMaskIndex(cache, shape, 410533960);
            Rasterizer.drawMasked(x, y, width, height, primary, secondary, cache.masks[maskIndex - 1][rotation], cache.size * -1732842305, true);
        }
    }

    /**
     * Returns FlagUtil.readValue applied to the editor's buffer, with 1 as the second argument.
     */
    public static int getFlagValue(TextEditor editor) {
        return FlagUtil.readValue(editor.buffer, (byte)1);
    }

    /**
     * Writes the four group-7 slots in the loop-direction order of fillMasks7e, without guard
     * checks; init and ensureMasks call fillMasks7e instead.
     */
    void fillMasks7b() {
        byte[] mask = new byte[this.size * -141578072 * (-1732842305 * this.size)];
        int index = 0;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * 962250547; ++row) {
            for (int col = 0; col < -2012246182 * this.size; ++col) {
                if (col >= row - this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][0] = mask;
        mask = new byte[this.size * -318399496 * (-1732842305 * this.size)];
        index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (col >= row - -1275953236 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][1] = mask;
        mask = new byte[-1732842305 * this.size * (this.size * -1645401273)];
        index = 0;

        for (int row = 1203864557 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -1627083042 - 1; col >= 0; --col) {
                if (col >= row - -1182197659 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][2] = mask;
        mask = new byte[this.size * -838736092 * (1898410698 * this.size)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = -540188240 * this.size - 1; col >= 0; --col) {
                if (col >= row - this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][3] = mask;
    }

    /**
     * Turns a shape number into a 1-based group number: 9 and 10 give 1, 11 gives 8, and any other
     * shape is returned unchanged, so shape 5 gives 5 and selects masks[4]. For shapes 10 and 11,
     * a guard of 1253806727 or more throws; the draw methods pass smaller values.
     */
    public static int resolveMaskIndex(MaskCache cache, int shape, int guard) {
        if (cache == null) {
            return cache.resolveIndexChecked(shape, shape);
        } else {
            try {
                // Shape 9 skips every check and reaches the final return 1; shape 10 gets there
                // once its guard check passes.
                if (shape != 9) {
                    if (10 != shape) {
                        if (shape == 11) {
                            if (guard >= 1253806727) {
                                throw new IllegalStateException();
                            } else {
                                return 8;
                            }
                        } else {
                            return shape;
                        }
                    } else if (guard >= 1253806727) {
                        throw new IllegalStateException();
                    }
                }

                return 1;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "hj.ae(" + ')');
            }
        }
    }

    /**
     * Writes the four group-7 slots in the loop-direction order of fillMasks7e, without guard
     * checks; init and ensureMasks call fillMasks7e instead.
     */
    void fillMasks7c() {
        byte[] mask = new byte[this.size * -1980379351 * (201140639 * this.size)];
        int index = 0;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < 1133103812 * this.size; ++col) {
                if (col >= row - this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][0] = mask;
        mask = new byte[this.size * -477954489 * (-1732842305 * this.size)];
        index = 0;

        for (int row = -684784122 * this.size - 1; row >= 0; --row) {
            for (int col = 0; col < 1205151443 * this.size; ++col) {
                if (col >= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][1] = mask;
        mask = new byte[-1255860416 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = -113290477 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col >= row - -1732842305 * this.size / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][2] = mask;
        mask = new byte[this.size * -1732842305 * (2073434168 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = -471174515 * this.size - 1; col >= 0; --col) {
                if (col >= row - this.size * -1732842305 / 2) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[7][3] = mask;
    }

    /**
     * Static builder that writes the four group-3 slots in the loop-direction order of
     * fillMasks3c; init and ensureMasks call fillMasks3c instead.
     */
    public static void fillMasks3b(MaskCache cache) {
        byte[] mask = new byte[cache.size * -1732842305 * (-71825627 * cache.size)];
        int index = 0;

        for (int row = cache.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = 0; col < -1613068902 * cache.size; ++col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        cache.masks[3][0] = mask;
        mask = new byte[cache.size * -1732842305 * (cache.size * -1732842305)];
        index = 0;

        for (int row = 0; row < cache.size * -1732842305; ++row) {
            for (int col = 0; col < 2123312966 * cache.size; ++col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        cache.masks[3][1] = mask;
        mask = new byte[1435455342 * cache.size * (cache.size * -1021633557)];
        index = 0;

        for (int row = 0; row < -1732842305 * cache.size; ++row) {
            for (int col = -802734397 * cache.size - 1; col >= 0; --col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        cache.masks[3][2] = mask;
        mask = new byte[cache.size * -1479840980 * (1805067782 * cache.size)];
        index = 0;

        for (int row = -1732842305 * cache.size - 1; row >= 0; --row) {
            for (int col = -576017152 * cache.size - 1; col >= 0; --col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        cache.masks[3][3] = mask;
    }

    /**
     * Unguarded copy of fillMasks1 that produces the same four group-1 masks.
     */
    void fillMasks1c() {
        byte[] mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        int index = 0;

        for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col <= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][0] = mask;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (index >= 0 && index < mask.length) {
                    if (col >= row << 1) {
                        mask[index] = -1;
                    }

                    ++index;
                } else {
                    ++index;
                }
            }
        }

        this.masks[1][1] = mask;
        mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][2] = mask;
        mask = new byte[-1732842305 * this.size * (this.size * -1732842305)];
        index = 0;

        for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                if (col >= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[1][3] = mask;
    }

    /**
     * Builds group 3, which shape 4 selects: the complement of group 1, with the boundary cells,
     * where col equals row>>1 or row<<1, kept in both groups. The guard must be below 1302278706.
     */
    void fillMasks3c(int guard) {
        try {
            byte[] mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
            int index = 0;

            for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
                for (int col = 0; col < -1732842305 * this.size; ++col) {
                    if (guard >= 1302278706) {
                        return;
                    }

                    // Side 4 gives .XXX, .XXX, XXXX, XXXX; with group 1's XX.., XX.., X..., X...
                    // it covers the tile and shares four cells.
                    if (col >= row >> 1) {
                        if (guard >= 1302278706) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][0] = mask;
            mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                if (guard >= 1302278706) {
                    return;
                }

                for (int col = 0; col < -1732842305 * this.size; ++col) {
                    // Side 4 gives X..., XXX., XXXX, XXXX: row 0 covers only column 0, row 1
                    // covers columns up to 2, and later rows cover everything.
                    if (col <= row << 1) {
                        if (guard >= 1302278706) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][1] = mask;
            mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            index = 0;

            for (int row = 0; row < -1732842305 * this.size; ++row) {
                if (guard >= 1302278706) {
                    throw new IllegalStateException();
                }

                for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                    if (guard >= 1302278706) {
                        throw new IllegalStateException();
                    }

                    // Rows ascend and columns descend, so the short rows come last with their gap
                    // on the right: XXXX, XXXX, XXX., XXX. for side 4.
                    if (col >= row >> 1) {
                        if (guard >= 1302278706) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][2] = mask;
            mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
            index = 0;

            for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
                if (guard >= 1302278706) {
                    throw new IllegalStateException();
                }

                for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                    if (guard >= 1302278706) {
                        throw new IllegalStateException();
                    }

                    // Both loops descend, giving XXXX, XXXX, .XXX, ...X for side 4.
                    if (col <= row << 1) {
                        if (guard >= 1302278706) {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][3] = mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.ai(" + ')');
        }
    }

    /**
     * Instance copy of resolveMaskIndex with the same mapping, guard rule and error label.
     */
    int resolveIndexChecked(int shape, int guard) {
        try {
            if (shape != 9) {
                if (10 != shape) {
                    if (shape == 11) {
                        if (guard >= 1253806727) {
                            throw new IllegalStateException();
                        } else {
                            return 8;
                        }
                    } else {
                        return shape;
                    }
                } else if (guard >= 1253806727) {
                    throw new IllegalStateException();
                }
            }

            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.ae(" + ')');
        }
    }

    /**
     * Copy of fillMasks3c with the same guard rule, producing the same four group-3 masks.
     */
    void fillMasks3d(int guard) {
        try {
            byte[] mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
            int index = 0;

            for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
                for (int col = 0; col < -1732842305 * this.size; ++col) {
                    if (guard >= 1302278706) {
                        return;
                    }

                    if (col >= row >> 1) {
                        if (guard >= 1302278706) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][0] = mask;
            mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                if (guard >= 1302278706) {
                    return;
                }

                for (int col = 0; col < -1732842305 * this.size; ++col) {
                    if (col <= row << 1) {
                        if (guard >= 1302278706) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][1] = mask;
            mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            index = 0;

            for (int row = 0; row < -1732842305 * this.size; ++row) {
                if (guard >= 1302278706) {
                    throw new IllegalStateException();
                }

                for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                    if (guard >= 1302278706) {
                        throw new IllegalStateException();
                    }

                    if (col >= row >> 1) {
                        if (guard >= 1302278706) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][2] = mask;
            mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
            index = 0;

            for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
                if (guard >= 1302278706) {
                    throw new IllegalStateException();
                }

                for (int col = -1732842305 * this.size - 1; col >= 0; --col) {
                    if (guard >= 1302278706) {
                        throw new IllegalStateException();
                    }

                    if (col <= row << 1) {
                        if (guard >= 1302278706) {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[3][3] = mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.ai(" + ')');
        }
    }

    /**
     * Unguarded copy of fillMasks4f that writes the same four group-4 masks.
     */
    void fillMasks4e() {
        byte[] mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
        int index = 0;

        for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][0] = mask;
        mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
        index = 0;

        for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
            for (int col = 0; col < -1732842305 * this.size; ++col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][1] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < -1732842305 * this.size; ++row) {
            for (int col = 0; col < this.size * -1732842305; ++col) {
                if (col >= row >> 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][2] = mask;
        mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
        index = 0;

        for (int row = 0; row < this.size * -1732842305; ++row) {
            for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                if (col <= row << 1) {
                    mask[index] = -1;
                }

                ++index;
            }
        }

        this.masks[4][3] = mask;
    }

    /**
     * Same checks, rotation step and lookup as drawSpriteStatic, but the mask goes to
     * Rasterizer.drawMaskedSecondary instead of drawMasked. A guard of 251055571 throws for any
     * nonzero shape, and other values draw.
     */
    void drawSprite(int x, int y, int primary, int secondary, int width, int height, int shape, int rotation, int guard) {
        try {
            if (shape != 0) {
                if (guard == 251055571) {
                    throw new IllegalStateException();
                }

                if (-1732842305 * this.size != 0) {
                    if (guard == 251055571) {
                        return;
                    }

                    if (null != this.masks) {
                        rotation = this.rotateChecked(rotation, shape, 20707481);
                        int maskIndex = resolveMaskIndex(this, shape, -1474679912);
                        // The same mask, side, position and primary and secondary arguments as the
                        // drawMasked path; only the Rasterizer entry point differs.
                        Rasterizer.drawMaskedSecondary(x, y, width, height, primary, secondary, this.masks[maskIndex - 1][rotation], this.size * -1732842305, true);
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.aq(" + ')');
        }
    }

    /**
     * Instance copy of fillMasks4c with the same guard rule: only 1303809677 lets all four group-4
     * slots be built.
     */
    void fillMasks4f(int guard) {
        try {
            byte[] mask = new byte[this.size * -1732842305 * (this.size * -1732842305)];
            int index = 0;

            for (int row = -1732842305 * this.size - 1; row >= 0; --row) {
                if (guard != 1303809677) {
                    throw new IllegalStateException();
                }

                for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                    if (guard != 1303809677) {
                        throw new IllegalStateException();
                    }

                    if (col >= row >> 1) {
                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[4][0] = mask;
            mask = new byte[this.size * -1732842305 * (-1732842305 * this.size)];
            index = 0;

            for (int row = this.size * -1732842305 - 1; row >= 0; --row) {
                if (guard != 1303809677) {
                    return;
                }

                for (int col = 0; col < -1732842305 * this.size; ++col) {
                    if (col <= row << 1) {
                        if (guard != 1303809677) {
                            return;
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[4][1] = mask;
            mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
            index = 0;

            for (int row = 0; row < -1732842305 * this.size; ++row) {
                if (guard != 1303809677) {
                    throw new IllegalStateException();
                }

                for (int col = 0; col < this.size * -1732842305; ++col) {
                    if (guard != 1303809677) {
                        throw new IllegalStateException();
                    }

                    if (col >= row >> 1) {
                        if (guard != 1303809677) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[4][2] = mask;
            mask = new byte[-1732842305 * this.size * (-1732842305 * this.size)];
            index = 0;

            for (int row = 0; row < this.size * -1732842305; ++row) {
                for (int col = this.size * -1732842305 - 1; col >= 0; --col) {
                    if (guard != 1303809677) {
                        throw new IllegalStateException();
                    }

                    if (col <= row << 1) {
                        if (guard != 1303809677) {
                            throw new IllegalStateException();
                        }

                        mask[index] = -1;
                    }

                    ++index;
                }
            }

            this.masks[4][3] = mask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hj.ad(" + ')');
        }
    }
}
