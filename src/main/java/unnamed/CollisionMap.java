/*
 * Keeps a per-tile bit grid for a rectangular area and exposes it to RuneLite through
 * CollisionData as an int[x][y] array. Public methods take world coordinates and subtract the
 * stored origin to get array indices. They then set bits with OR or clear them with AND-NOT on a
 * single tile, on a rotated rectangle clipped to the grid, or on a wall edge and the tile across
 * it. The constructor stores the size, allocates the array, then runs initBounds to mark a border
 * ring and the interior. Origin and size are held multiplied by fixed factors, and each read
 * applies that field's own factor.
 */
package unnamed;

import net.runelite.api.CollisionData;

public class CollisionMap implements CollisionData {

    /**
     * The refresh token the launcher passed (JX_REFRESH_TOKEN), kept for the login.
     */
    static String refreshToken;

    /**
     * Grid height in tiles, held scaled; every read here multiplies it by -1064381171, and
     * initMapSize and initDimensions are the only writers.
     */
    int sizeY;
    /**
     * Y origin that world coordinates are measured from, held scaled; every read multiplies it by
     * -504229753 before subtracting it from a world Y.
     */
    int originY;
    /**
     * Grid width in tiles, held scaled; every read multiplies it by -1478705651, including the
     * loop bounds and the interior tests.
     */
    int sizeX;
    static String debugLabel;
    /**
     * X origin, held scaled; every read multiplies it by -200562175, so a world X becomes the
     * array index x minus that product.
     */
    int originX;
    /**
     * Indexed flags[x][y] by local index, allocated once in the constructor from the stored size;
     * because it is final and never reallocated, later changes to the size fields must stay within
     * this array or the fill loops index past it.
     */
    final int[][] flags;
    /**
     * Returns the X origin used for every world-to-index conversion; the int argument is ignored.
     */
    int getOriginX(int i) {
        try {
            return -200562175 * this.originX;
        } catch (RuntimeException e) {
            // ErrorWrapper gets a short tag naming the method; some tags are shared (gm.ai by
            // orFlags and fillLinear, gm.ah by getOriginY and initOffsets), so a wrapped error's
            // tag does not always pin down one method.
            throw ErrorWrapper.wrapException(e, "gm.aq(" + ')');
        }
    }

    static final int MASK_WALL_EXTRA = 128;
    /**
     * Delegates to addWallFlags with -580326744, which never equals that method's 401101760 check,
     * so every shape and orientation branch there runs.
     */
    public void addWallFlagsSimple(int i, int i2, int i3, int i4, boolean z) {
        addWallFlags(i, i2, i3, i4, z, -580326744);
    }

    static final int MASK_FLOOR_EDGE = 32;
    /**
     * Marks a rectangle whose world corner is (i, i2), i3 tiles along x and i4 along y before
     * rotation, by ORing a mask into each tile. The mask is 256, or 256 + 131072 = 131328 when z
     * is set; 131072 is 256 shifted left by 9, the same shift that separates the two wall layers.
     * Each tile is range-checked on its own, so a shape hanging off an edge is written only where
     * it overlaps the grid, and nothing throws.
     */
    void addFloorRect(int i, int i2, int i3, int i4, int i5, boolean z) {
        int i6 = 256;
        if (z) {
            i6 += 131072;
        }
        // The corner may convert to a negative index; the loops start there anyway and the
        // per-tile checks drop the tiles before index 0.
        int i7 = i - (-200562175 * this.originX);
        int i8 = i2 - (this.originY * -504229753);
        // orientations 1 and 3 are rotated, so width and length trade places
        if (1 == i5 || i5 == 3) {
            int i9 = i3;
            i3 = i4;
            i4 = i9;
        }
        // Worked example: corner index (3, 4), i3 = 2, i4 = 3, orientation 1 swaps to 3 along x
        // and 2 along y, so tiles x 3..5, y 4..5 get the mask; OR keeps any bits those tiles
        // already had.
        for (int i10 = i7; i10 < i3 + i7; i10++) {
            if (i10 >= 0 && i10 < this.sizeX * -1478705651) {
                for (int i11 = i8; i11 < i4 + i8; i11++) {
                    if (i11 >= 0 && i11 < -1064381171 * this.sizeY) {
                        orFlags(i10, i11, i6, 1705291974);
                    }
                }
            }
        }
    }



    /**
     * Returns the Y origin; the int argument is ignored.
     */
    int getOriginY(int i) {
        try {
            return this.originY * -504229753;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ah(" + ')');
        }
    }
    /**
     * ORs bit 262144 into the world tile, the same bit setProjectileBlock and the
     * setProjectileFlag methods set and clearProjectileBlock removes. There is no try here, so a
     * tile outside the array throws an unwrapped ArrayIndexOutOfBoundsException.
     */
    public void markInteractive(int i, int i2) {
        int i3 = i - (this.originX * -200562175);
        int i4 = i2 - (this.originY * -504229753);
        int[] iArr = this.flags[i3];
        iArr[i4] = iArr[i4] | 262144;
    }
    /**
     * With z set, initMapSize gets origin (-1, -1) and size (i + 6, i2 + 6); otherwise origin (0,
     * 0) and the exact size. Order matters: the size fields must be stored before the array is
     * sized from them, and initBounds must run after allocation, or the grid would stay all zeros.
     */
    public CollisionMap(int i, int i2, boolean z) {
        if (z) {
            initMapSize(this, -1, -1, i + 6, 6 + i2, 1315479845);
        } else {
            initMapSize(this, 0, 0, i, i2, 1553878129);
        }
        // Array extents come from the scaled size just stored; with z and i = 104 the width is
        // 110, giving border x 0 and 105..109 and interior 1..104 once initBounds runs.
        this.flags = new int[this.sizeX * -1478705651][-1064381171 * this.sizeY];
        // -1932223120 is the only value initBounds accepts; any other returns before a tile is
        // written.
        initBounds(-1932223120);
    }

    static final int MASK_CORNER_PROJECTILE = 512;


    /**
     * Lowest-level setter, on array indices with no origin subtraction; the area and wall setters
     * all end here. The last argument is unused. An index outside the array throws
     * ArrayIndexOutOfBoundsException, which is rethrown wrapped.
     */
    void orFlags(int i, int i2, int i3, int i4) {
        try {
            int[] iArr = this.flags[i];
            iArr[i2] = iArr[i2] | i3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ai(" + ')');
        }
    }
    /**
     * Fills an unrotated i3 by i4 rectangle from world (i, i2) through addWallRect with
     * orientation 0, ORing 256, or 131328 when z is set; it does not touch the edge bits
     * addWallFlags writes. The byte argument plays no part on the main path, and 543656466 passes
     * addWallRect's guard.
     */
    public static void addWallFlagsTo(CollisionMap collisionMap, int i, int i2, int i3, int i4, boolean z, byte b) {
        if(collisionMap==null)
            collisionMap.addWallFlagsDirect(i, i, i, i, z, b);
        try {
            collisionMap.addWallRect(i, i2, i3, i4, 0, z, 543656466);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.aw(" + ')');
        }
    }

    /**
     * ANDs the world tile with the fixed mask 0xb526f0e6, clearing every bit that is zero in that
     * mask and keeping the rest; no range check beyond the array's own.
     */
    public void clearMaskAt(int i, int i2) {
        int i3 = i - (this.originX * -200562175);
        int i4 = i2 - (this.originY * -504229753);
        int[] iArr = this.flags[i3];
        iArr[i4] = iArr[i4] & 0xb526f0e6;
    }


    /**
     * Static form of addFloorRect taking the map as a parameter: same 256 or 131328 mask, same
     * swap for orientations 1 and 3, same per-tile clipping. The map's fields are read first, so
     * it must be non-null.
     */
    public static void addBlockRectTo(CollisionMap collisionMap, int i, int i2, int i3, int i4, int i5, boolean z) {
        int i6 = 256;
        if (z) {
            i6 += 131072;
        }
        int i7 = i - (-200562175 * collisionMap.originX);
        int i8 = i2 - (collisionMap.originY * -504229753);
        // Only orientations 1 and 3 swap the extents; 0, 2 and any other value keep i3 along x and
        // i4 along y.
        if (1 == i5 || i5 == 3) {
            int i9 = i3;
            i3 = i4;
            i4 = i9;
        }
        // Example with width 10 and a corner index of -1, three wide: x runs -1..1, -1 is skipped,
        // and x 0 and 1 are written.
        for (int i10 = i7; i10 < i3 + i7; i10++) {
            if (i10 >= 0 && i10 < collisionMap.sizeX * -1478705651) {
                for (int i11 = i8; i11 < i4 + i8; i11++) {
                    if (i11 >= 0 && i11 < -1064381171 * collisionMap.sizeY) {
                        collisionMap.orFlags(i10, i11, i6, 614261280);
                    }
                }
            }
        }
    }

    /**
     * Returns the grid height in tiles, the same value getHeight and getHeightValue give.
     */
    public int getSizeY() {
        return this.sizeY * -1064381171;
    }

    /**
     * Tests only that world (i, i2) falls in the grid interior, excluding the border ring; no flag
     * bits are read and i3 is ignored. With width 110, local x 1..104 answers true and local 0 or
     * 105..109 false.
     */
    public boolean isPassable(int i, int i2, int i3) {
        try {
            return isInsideBounds(i - (this.originX * -200562175), i2 - (-504229753 * this.originY), (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ab(" + ')');
        }
    }

    /**
     * Takes array indices and returns true only when 1 <= i < width - 5 and 1 <= i2 < height - 5,
     * the same interior that initBounds fills with 1073741824. b must be 1; every caller here
     * passes 1, and any other value throws IllegalStateException once i reaches 1.
     */
    boolean isInsideBounds(int i, int i2, byte b) {
        try {
            if (i >= 1) {
                if (b != 1) {
                    throw new IllegalStateException();
                }
                if (i < (-1478705651 * this.sizeX) - 5) {
                    if (b != 1) {
                        throw new IllegalStateException();
                    }
                    if (i2 >= 1) {
                        if (b != 1) {
                            throw new IllegalStateException();
                        }
                        if (i2 < (-1064381171 * this.sizeY) - 5) {
                            if (b != 1) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                }
            }
            // Reached whenever any of the four bounds fails; an i below 1 gets here without the
            // byte being checked.
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.am(" + ')');
        }
    }

    static final int MASK_NORTH = 4;
    public static final int RESERVED_VALUE = 13;

    /**
     * Records a wall piece at world (i, i2) on that tile and on the tile across each blocked edge,
     * so both sides hold the wall. i3 picks the shape: 0 one straight edge, 1 or 3 a corner toward
     * a diagonal neighbour, 2 two straight edges; i4 (0..3) picks the orientation, and other i3 or
     * i4 values write nothing. With z set each shape is written again, every bit shifted left by
     * 9. When i5 equals 401101760 several branches throw or return early.
     */
    public void addWallFlags(int i, int i2, int i3, int i4, boolean z, int i5) {
        try {
            // The neighbour writes reach one index beyond the tile in each direction a shape
            // touches, so the tile needs that much room inside the array; otherwise orFlags throws
            // a wrapped exception after the bits written so far are already set.
            int i6 = i - (this.originX * -200562175);
            int i7 = i2 - (this.originY * -504229753);
            // Straight edge: orientation 0 puts 128 here and 8 at x-1; 1 puts 2 here and 32 at
            // y+1; 2 puts 8 here and 128 at x+1; 3 puts 32 here and 2 at y-1. Each neighbour gets
            // the bit this tile would use for the opposite orientation, pairing 128 with 8 and 2
            // with 32.
            if (0 == i3) {
                if (i5 == 401101760) {
                    throw new IllegalStateException();
                }
                if (0 == i4) {
                    orFlags(i6, i7, 128, 474721084);
                    orFlags(i6 - 1, i7, 8, 1268661564);
                }
                if (i4 == 1) {
                    if (i5 == 401101760) {
                        return;
                    }
                    orFlags(i6, i7, 2, -1793684433);
                    orFlags(i6, i7 + 1, 32, 2142323277);
                }
                if (2 == i4) {
                    if (i5 == 401101760) {
                        throw new IllegalStateException();
                    }
                    orFlags(i6, i7, 8, -742783917);
                    orFlags(i6 + 1, i7, 128, 1068539461);
                }
                if (i4 == 3) {
                    if (i5 == 401101760) {
                        throw new IllegalStateException();
                    }
                    orFlags(i6, i7, 32, 74939193);
                    orFlags(i6, i7 - 1, 2, -117352698);
                }
            }
            // Shapes 1 and 3 share this block: shape 1 enters directly, shape 3 after the guard
            // check, and every other shape leaves by the break.
            l1:
            {
                if (i3 != 1) {
                    if (3 != i3) {
                        break l1;
                    }
                    if (i5 == 401101760) {
                        return;
                    }
                }
                // Corner: the tile gets 1, 4, 16 or 64 for orientations 0 to 3, and the diagonal
                // neighbour at (x-1,y+1), (x+1,y+1), (x+1,y-1) or (x-1,y-1) gets the opposite
                // corner's bit, pairing 1 with 16 and 4 with 64.
                if (0 == i4) {
                    orFlags(i6, i7, 1, -487634628);
                    orFlags(i6 - 1, 1 + i7, 16, -557751760);
                }
                if (i4 == 1) {
                    orFlags(i6, i7, 4, 1985565599);
                    orFlags(1 + i6, 1 + i7, 64, 421021608);
                }
                if (i4 == 2) {
                    if (i5 == 401101760) {
                        return;
                    }
                    orFlags(i6, i7, 16, -705603182);
                    orFlags(1 + i6, i7 - 1, 1, -1230676690);
                }
                if (3 == i4) {
                    orFlags(i6, i7, 64, 327221832);
                    orFlags(i6 - 1, i7 - 1, 4, -911463701);
                }
            }
            // Shape 2 joins the straight edges of orientations k and k+1, wrapping 3 to 0: the
            // tile gets 130 = 128|2, 10 = 2|8, 40 = 8|32 or 160 = 32|128, and each of the two
            // neighbours those edges face gets its paired bit.
            if (i3 == 2) {
                if (i5 == 401101760) {
                    throw new IllegalStateException();
                }
                if (i4 == 0) {
                    if (i5 == 401101760) {
                        throw new IllegalStateException();
                    }
                    orFlags(i6, i7, 130, -461194238);
                    orFlags(i6 - 1, i7, 8, 169380096);
                    orFlags(i6, 1 + i7, 32, -1795589082);
                }
                if (1 == i4) {
                    if (i5 == 401101760) {
                        throw new IllegalStateException();
                    }
                    orFlags(i6, i7, 10, 595396120);
                    orFlags(i6, 1 + i7, 32, -1429573559);
                    orFlags(i6 + 1, i7, 128, -607705353);
                }
                if (i4 == 2) {
                    orFlags(i6, i7, 40, -433672128);
                    orFlags(i6 + 1, i7, 128, 1703808775);
                    orFlags(i6, i7 - 1, 2, -1939603150);
                }
                if (i4 == 3) {
                    if (i5 == 401101760) {
                        throw new IllegalStateException();
                    }
                    orFlags(i6, i7, 160, -258399759);
                    orFlags(i6, i7 - 1, 2, -947603032);
                    orFlags(i6 - 1, i7, 8, -310039007);
                }
            }
            // Second layer: each value is the first-layer value shifted left by 9, e.g. 128 << 9 =
            // 65536, 8 << 9 = 4096, 130 << 9 = 66560, 160 << 9 = 81920, with exactly the same
            // tiles as above.
            if (z) {
                if (0 == i3) {
                    if (0 == i4) {
                        orFlags(i6, i7, 65536, 245356188);
                        orFlags(i6 - 1, i7, 4096, 390574177);
                    }
                    if (i4 == 1) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 1024, -1017425531);
                        orFlags(i6, 1 + i7, 16384, 1471725663);
                    }
                    if (i4 == 2) {
                        orFlags(i6, i7, 4096, 1203488624);
                        orFlags(i6 + 1, i7, 65536, -1136314809);
                    }
                    if (3 == i4) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 16384, -1498578678);
                        orFlags(i6, i7 - 1, 1024, 913545546);
                    }
                }
                // Same shape-1-or-3 entry as the first layer, in the shifted bits 512, 2048, 8192
                // and 32768 (1, 4, 16 and 64 shifted left by 9).
                l2:
                {
                    if (i3 != 1) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        if (i3 != 3) {
                            break l2;
                        }
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                    }
                    if (i4 == 0) {
                        if (i5 == 401101760) {
                            return;
                        }
                        orFlags(i6, i7, 512, 1910238126);
                        orFlags(i6 - 1, i7 + 1, 8192, -1442879693);
                    }
                    if (i4 == 1) {
                        orFlags(i6, i7, 2048, -1314024581);
                        orFlags(i6 + 1, i7 + 1, 32768, 955729143);
                    }
                    if (i4 == 2) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 8192, -1047810464);
                        orFlags(i6 + 1, i7 - 1, 512, -830232507);
                    }
                    if (3 == i4) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 32768, -738375634);
                        orFlags(i6 - 1, i7 - 1, 2048, 600082962);
                    }
                }
                // Shape 2 in the second layer: 66560, 5120, 20480 and 81920 are 130, 10, 40 and
                // 160 shifted left by 9.
                if (i3 == 2) {
                    if (i4 == 0) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 66560, -795926619);
                        orFlags(i6 - 1, i7, 4096, -124931537);
                        orFlags(i6, i7 + 1, 16384, -1979562873);
                    }
                    if (i4 == 1) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 5120, -1531827245);
                        orFlags(i6, 1 + i7, 16384, 1053591207);
                        orFlags(i6 + 1, i7, 65536, -1224182992);
                    }
                    if (i4 == 2) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 20480, 1368835577);
                        orFlags(1 + i6, i7, 65536, -698749952);
                        orFlags(i6, i7 - 1, 1024, -1676266588);
                    }
                    if (i4 == 3) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 81920, -553045735);
                        orFlags(i6, i7 - 1, 1024, 761173003);
                        orFlags(i6 - 1, i7, 4096, 795069686);
                    }
                }
            }
        } catch (RuntimeException e2) {
            throw ErrorWrapper.wrapException(e2, "gm.as(" + ')');
        }
    }

    /**
     * ORs 2097152 into the world tile; the byte is unused.
     */
    public void setRoofFlag(int i, int i2, byte b) {
        try {
            int i3 = i - (-200562175 * this.originX);
            int i4 = i2 - (-504229753 * this.originY);
            int[] iArr = this.flags[i3];
            iArr[i4] = iArr[i4] | 2097152;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.au(" + ')');
        }
    }

    /**
     * ORs 262144 into the world tile, the same bit setProjectileFlag, setProjectileFlagAlt,
     * setProjectileFlagAlt2 and markInteractive set; the byte is unused.
     */
    public void setProjectileBlock(int i, int i2, byte b) {
        try {
            int i3 = i - (this.originX * -200562175);
            int i4 = i2 - (this.originY * -504229753);
            int[] iArr = this.flags[i3];
            iArr[i4] = iArr[i4] | 262144;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.al(" + ')');
        }
    }

    /**
     * Stores origin and size, each multiplied by its own write factor; the last argument is
     * unused. It only sets fields, so on a map that already exists it neither resizes nor refills
     * the flags array.
     */
    public static void initMapSize(CollisionMap collisionMap, int i, int i2, int i3, int i4, int i5) {
        if (collisionMap == null) {
            collisionMap.initDimensions(i, i, i, i, i);
            return;
        }
        try {
            // Each write factor is paired with the read factor used for the same field throughout
            // the class; changing one without the other breaks every coordinate conversion and
            // bound.
            collisionMap.originX = i * -1327999487;
            collisionMap.originY = i2 * -453397193;
            collisionMap.sizeX = i3 * -923221819;
            collisionMap.sizeY = i4 * 33882565;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.aj(" + ')');
        }
    }
    static final int MASK_WEST = 8;
    /**
     * Clears rather than sets: removes 256, or 131328 with z, from each in-grid tile of the
     * rotated rectangle, undoing addFloorRect, addBlockArea or addSolidArea for the same
     * arguments. Bits are not counted, so a tile also covered by another shape loses the bit too.
     */
    public void addBlockAreaSized(int i, int i2, int i3, int i4, int i5, boolean z) {
        int i6 = 256;
        if (z) {
            i6 += 131072;
        }
        int i7 = i - (this.originX * -200562175);
        int i8 = i2 - (this.originY * -504229753);
        if (1 == i5 || i5 == 3) {
            int i9 = i3;
            i3 = i4;
            i4 = i9;
        }
        // Same clipping as the setters, so passing the same corner, extents and orientation clears
        // exactly the tiles the matching add wrote.
        for (int i10 = i7; i10 < i7 + i3; i10++) {
            if (i10 >= 0 && i10 < this.sizeX * -1478705651) {
                for (int i11 = i8; i11 < i4 + i8; i11++) {
                    if (i11 >= 0 && i11 < -1064381171 * this.sizeY) {
                        removeFlags(i10, i11, i6, -1108493957);
                    }
                }
            }
        }
    }

    /**
     * -262145 is the bitwise NOT of 262144, so only that one bit is cleared; i3 is unused.
     */
    public void clearProjectileBlock(int i, int i2, int i3) {
        try {
            int i4 = i - (this.originX * -200562175);
            int i5 = i2 - (this.originY * -504229753);
            int[] iArr = this.flags[i4];
            iArr[i5] = iArr[i5] & (-262145);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ak(" + ')');
        }
    }

    /**
     * Same wall marking as addWallFlags without the guard argument: shape i3, orientation i4,
     * second layer when z is set. removeWallFlags or addWallFlagsExt with identical arguments
     * clears exactly the bits this sets.
     */
    public void addWallFlagsAt(int i, int i2, int i3, int i4, boolean z) {
        int i5 = i - (this.originX * -200562175);
        int i6 = i2 - (this.originY * -504229753);
        // Example with shape 0, orientation 1 at index (5, 5): tile (5,5) gains 2 and tile (5,6)
        // gains 32.
        if (0 == i3) {
            if (0 == i4) {
                orFlags(i5, i6, 128, -1533456982);
                orFlags(i5 - 1, i6, 8, -1899370318);
            }
            if (i4 == 1) {
                orFlags(i5, i6, 2, 1438459037);
                orFlags(i5, i6 + 1, 32, 730548123);
            }
            if (2 == i4) {
                orFlags(i5, i6, 8, -1995385894);
                orFlags(i5 + 1, i6, 128, -629892588);
            }
            if (i4 == 3) {
                orFlags(i5, i6, 32, 449799164);
                orFlags(i5, i6 - 1, 2, -1912044045);
            }
        }
        // Shapes 1 and 3 take the same corner table here; only the shape number 2 and 0 change the
        // pattern.
        if (i3 == 1 || 3 == i3) {
            if (0 == i4) {
                orFlags(i5, i6, 1, 82788569);
                orFlags(i5 - 1, 1 + i6, 16, 98934130);
            }
            if (i4 == 1) {
                orFlags(i5, i6, 4, 1366725650);
                orFlags(1 + i5, 1 + i6, 64, -1259789257);
            }
            if (i4 == 2) {
                orFlags(i5, i6, 16, 7387291);
                orFlags(1 + i5, i6 - 1, 1, 1063196014);
            }
            if (3 == i4) {
                orFlags(i5, i6, 64, 803034966);
                orFlags(i5 - 1, i6 - 1, 4, 691174099);
            }
        }
        // Example with shape 2, orientation 1 at (5, 5): (5,5) gains 10 (2|8), (5,6) gains 32 and
        // (6,5) gains 128.
        if (i3 == 2) {
            if (i4 == 0) {
                orFlags(i5, i6, 130, 1458224286);
                orFlags(i5 - 1, i6, 8, -1104010048);
                orFlags(i5, i6 + 1, 32, 2136340180);
            }
            if (1 == i4) {
                orFlags(i5, i6, 10, 296670019);
                orFlags(i5, i6 + 1, 32, -253473293);
                orFlags(i5 + 1, i6, 128, 670621737);
            }
            if (i4 == 2) {
                orFlags(i5, i6, 40, 613590049);
                orFlags(i5 + 1, i6, 128, 76839443);
                orFlags(i5, i6 - 1, 2, 139480891);
            }
            if (i4 == 3) {
                orFlags(i5, i6, 160, -1805877120);
                orFlags(i5, i6 - 1, 2, 702806888);
                orFlags(i5 - 1, i6, 8, 1815941345);
            }
        }
        // Second layer with every bit shifted left by 9; the tiles match the first layer, so both
        // layers can be removed together by passing the same z.
        if (z) {
            if (0 == i3) {
                if (0 == i4) {
                    orFlags(i5, i6, 65536, 1626482342);
                    orFlags(i5 - 1, i6, 4096, 1555027113);
                }
                if (i4 == 1) {
                    orFlags(i5, i6, 1024, -1375353505);
                    orFlags(i5, i6 + 1, 16384, 951394394);
                }
                if (i4 == 2) {
                    orFlags(i5, i6, 4096, 2012520436);
                    orFlags(i5 + 1, i6, 65536, 1168503704);
                }
                if (3 == i4) {
                    orFlags(i5, i6, 16384, -486409903);
                    orFlags(i5, i6 - 1, 1024, 149678650);
                }
            }
            if (i3 == 1 || i3 == 3) {
                if (i4 == 0) {
                    orFlags(i5, i6, 512, 112922231);
                    orFlags(i5 - 1, i6 + 1, 8192, 309145170);
                }
                if (i4 == 1) {
                    orFlags(i5, i6, 2048, 833748757);
                    orFlags(i5 + 1, i6 + 1, 32768, -2025096373);
                }
                if (i4 == 2) {
                    orFlags(i5, i6, 8192, -1376473329);
                    orFlags(i5 + 1, i6 - 1, 512, 829833708);
                }
                if (3 == i4) {
                    orFlags(i5, i6, 32768, -1620692716);
                    orFlags(i5 - 1, i6 - 1, 2048, 1719729517);
                }
            }
            if (i3 == 2) {
                if (i4 == 0) {
                    orFlags(i5, i6, 66560, 922372651);
                    orFlags(i5 - 1, i6, 4096, -198194807);
                    orFlags(i5, i6 + 1, 16384, -1136943546);
                }
                if (i4 == 1) {
                    orFlags(i5, i6, 5120, 1010649483);
                    orFlags(i5, 1 + i6, 16384, -1837230643);
                    orFlags(i5 + 1, i6, 65536, -1543638946);
                }
                if (i4 == 2) {
                    orFlags(i5, i6, 20480, -1448604620);
                    orFlags(1 + i5, i6, 65536, 1756740000);
                    orFlags(i5, i6 - 1, 1024, -1802119291);
                }
                if (i4 == 3) {
                    orFlags(i5, i6, 81920, -944348241);
                    orFlags(i5, i6 - 1, 1024, 834943223);
                    orFlags(i5 - 1, i6, 4096, 1252866747);
                }
            }
        }
    }

    /**
     * Same value as getOriginY, without the error wrapping.
     */
    int getBaseY() {
        return this.originY * -504229753;
    }

    /**
     * Grid height in tiles; same as getSizeY.
     */
    public int getHeight() {
        return this.sizeY * -1064381171;
    }

    /**
     * Same value as getOriginX, without the error wrapping.
     */
    int getBaseX() {
        return -200562175 * this.originX;
    }


    /**
     * Clears the bits of i3 at array index (i, i2); i3 ^ -1 is ~i3, so only the bits set in i3
     * turn off. clearFlagsAt, clearFlagsOr, clearFlagsStatic and removeFlags do the same.
     */
    void clearFlags(int i, int i2, int i3) {
        int[] iArr = this.flags[i];
        iArr[i2] = iArr[i2] & (i3 ^ (-1));
    }

    /**
     * Refills every tile and discards all earlier marks: the border (index 0, or at or beyond size
     * - 5) gets 16777215 and the interior 1073741824. 16777215 sets the low 24 bits and 1073741824
     * is the single bit 1 << 30, so the two share none. Width 10 gives border x 0 and 5..9,
     * interior 1..4.
     */
    public void resetFlags() {
        for (int i = 0; i < this.sizeX * -1478705651; i++) {
            for (int i2 = 0; i2 < this.sizeY * -1064381171; i2++) {
                if (i < 1 || i2 < 1 || i >= (-1478705651 * this.sizeX) - 5 || i2 >= (-1064381171 * this.sizeY) - 5) {
                    this.flags[i][i2] = 16777215;
                } else {
                    this.flags[i][i2] = 1073741824;
                }
            }
        }
    }

    /**
     * ORs the fixed mask 0x77f216cc into the world tile, setting every bit that is one in that
     * mask.
     */
    public void setFlagsAt(int i, int i2) {
        int i3 = i - (-200562175 * this.originX);
        int i4 = i2 - (-504229753 * this.originY);
        int[] iArr = this.flags[i3];
        iArr[i4] = iArr[i4] | 0x77f216cc;
    }

    /**
     * Goes through addBlockFlags, which clears the bits of i3 at the world tile rather than
     * setting them.
     */
    public void addBlockFlagsAt(int i, int i2, int i3) {
        addBlockFlags(i, i2, i3, 1572070383);
    }

    /**
     * Same as orFlags and setFlagBits on array indices, without the wrapping try.
     */
    void orFlagsAt(int i, int i2, int i3) {
        int[] iArr = this.flags[i];
        iArr[i2] = iArr[i2] | i3;
    }

    /**
     * Static form of the interior test on array indices: true only for 1 <= i < width - 5 and 1 <=
     * i2 < height - 5.
     */
    public static boolean isInBoundsStatic(CollisionMap collisionMap, int i, int i2) {
        if (collisionMap==null)
            collisionMap.getBaseY();
        if (i < 1) {
            return false;
        }
        if (i < (-1478705651 * collisionMap.sizeX) - 5 && i2 >= 1) {
            return i2 < (-1064381171 * collisionMap.sizeY) - 5;
        }
        return false;
    }


    /**
     * Reads holder.bitsD through the factor 272039341 and passes it with the three booleans to
     * matchesFlagsA; no CollisionMap state is used.
     */
    public static boolean isReachableFrom(InputModifiers holder, boolean z, boolean z2, boolean z3) {
        return holder.matchesFlagsA(272039341 * holder.bitsD, z, z2, z3, -491833952);
    }

    /**
     * Clears the bits of i3 at array index (i, i2) of the given map.
     */
    public static void clearFlagsStatic(CollisionMap collisionMap, int i, int i2, int i3) {
        if (collisionMap == null) {
            collisionMap.setProjectileFlagAlt2(i, i);
            return;
        }
        int[] iArr = collisionMap.flags[i];
        iArr[i2] = iArr[i2] & (i3 ^ (-1));
    }


    /**
     * True when any bit of i3 is set at array index (i, i2); a tile holding 130 tested with 2
     * gives true, with 8 false. i4 must stay below 4194320, or a match throws
     * IllegalStateException instead of returning true.
     */
    boolean hasFlag(int i, int i2, int i3, int i4) {
        try {
            if (0 != (this.flags[i][i2] & i3)) {
                if (i4 >= 4194320) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.aa(" + ')');
        }
    }

    static final int MASK_SOUTH = 16;

    /**
     * Same body as addFloorRect and addSolidArea: ORs 256, or 131328 with z, over the rectangle,
     * extents swapped for orientations 1 and 3 and clipped per tile.
     */
    void addBlockArea(int i, int i2, int i3, int i4, int i5, boolean z) {
        int i6 = 256;
        if (z) {
            i6 += 131072;
        }
        int i7 = i - (-200562175 * this.originX);
        int i8 = i2 - (this.originY * -504229753);
        if (1 == i5 || i5 == 3) {
            int i9 = i3;
            i3 = i4;
            i4 = i9;
        }
        for (int i10 = i7; i10 < i3 + i7; i10++) {
            if (i10 >= 0 && i10 < this.sizeX * -1478705651) {
                for (int i11 = i8; i11 < i4 + i8; i11++) {
                    if (i11 >= 0 && i11 < -1064381171 * this.sizeY) {
                        orFlags(i10, i11, i6, 1623325998);
                    }
                }
            }
        }
    }

    /**
     * Clears, not sets, the bits of i3 at world (i, i2); the last argument is unused and failures
     * are rethrown wrapped.
     */
    public void addBlockFlags(int i, int i2, int i3, int i4) {
        try {
            removeFlags(i - (this.originX * -200562175), i2 - (this.originY * -504229753), i3, 1787077309);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.af(" + ')');
        }
    }

    /**
     * Same AND-NOT clear as clearFlags on array indices.
     */
    void clearFlagsAt(int i, int i2, int i3) {
        int[] iArr = this.flags[i];
        iArr[i2] = iArr[i2] & (i3 ^ (-1));
    }

    /**
     * Clears the bits of i3 at the world tile; removeBlockFlagsAt, isBlockedAt and addBlockFlags
     * have the same effect.
     */
    public void removeBlockFlags(int i, int i2, int i3) {
        removeFlags(i - (this.originX * -200562175), i2 - (this.originY * -504229753), i3, -1983483287);
    }

    /**
     * Fills the whole grid: tiles passing the interior test get 1073741824 and all others
     * 16777215. The argument must be -1932223120; any other value returns at the first check,
     * before any tile changes, leaving a new array all zeros.
     */
    public void initBounds(int i) {
        try {
            for (int i2 = 0; i2 < this.sizeX * -1478705651; i2++) {
                if (i != -1932223120) {
                    return;
                }
                for (int i3 = 0; i3 < this.sizeY * -1064381171; i3++) {
                    if (i != -1932223120) {
                        return;
                    }
                    // A tile lands in the interior only when all four bounds hold; failing any one
                    // falls through to the border value below.
                    if (i2 >= 1) {
                        if (i != -1932223120) {
                            throw new IllegalStateException();
                        }
                        if (i3 >= 1 && i2 < (-1478705651 * this.sizeX) - 5) {
                            if (i != -1932223120) {
                                throw new IllegalStateException();
                            }
                            if (i3 < (-1064381171 * this.sizeY) - 5) {
                                // continue skips the border assignment, so each tile is written
                                // exactly once.
                                this.flags[i2][i3] = 1073741824;
                                continue;
                            }
                            if (i != -1932223120) {
                                return;
                            }
                        }
                    }
                    this.flags[i2][i3] = 16777215;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ap(" + ')');
        }
    }
    /**
     * Rectangle fill behind addWallFlagsTo, addWallFlagsBatch and addWallFlagsDirect: ORs 256, or
     * 131328 with z, into each in-grid tile, with extents swapped for orientation 1 or 3. i6 must
     * exceed 140354044; those callers pass 543656466 or 1555455587, so none of its checks fire.
     */
    void addWallRect(int i, int i2, int i3, int i4, int i5, boolean z, int i6) {
        try {
            int i7 = 256;
            if (z) {
                if (i6 <= 140354044) {
                    throw new IllegalStateException();
                }
                i7 += 131072;
            }
            int i8 = i - (-200562175 * this.originX);
            int i9 = i2 - (this.originY * -504229753);
            if (1 != i5) {
                if (i5 == 3) {
                    if (i6 <= 140354044) {
                        return;
                    }
                    int i10 = i3;
                    i3 = i4;
                    i4 = i10;
                }
            } else {
                int i11 = i3;
                i3 = i4;
                i4 = i11;
            }
            // The range checks sit between the guard checks, so tiles outside 0..size-1 on either
            // axis are skipped without throwing, as in the other rectangle methods.
            for (int i12 = i8; i12 < i3 + i8; i12++) {
                if (i6 <= 140354044) {
                    throw new IllegalStateException();
                }
                if (i12 >= 0) {
                    if (i6 <= 140354044) {
                        throw new IllegalStateException();
                    }
                    if (i12 < this.sizeX * -1478705651) {
                        if (i6 <= 140354044) {
                            throw new IllegalStateException();
                        }
                        for (int i13 = i9; i13 < i4 + i9; i13++) {
                            if (i6 <= 140354044) {
                                throw new IllegalStateException();
                            }
                            if (i13 >= 0) {
                                if (i6 <= 140354044) {
                                    throw new IllegalStateException();
                                }
                                if (i13 < -1064381171 * this.sizeY) {
                                    if (i6 <= 140354044) {
                                        return;
                                    }
                                    orFlags(i12, i13, i7, 1050448359);
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ax(" + ')');
        }
    }

    /**
     * Clears the bits of i3 at the world tile; the last argument reaching removeFlags is unused
     * there.
     */
    public void removeBlockFlagsAt(int i, int i2, int i3) {
        removeFlags(i - (this.originX * -200562175), i2 - (this.originY * -504229753), i3, 1367942420);
    }


    /**
     * Like isPassable, answers only whether the world tile is in the interior; no flag bits are
     * read. isWalkableFrom and isWalkableWith are identical.
     */
    public boolean isWalkableAt(int i, int i2) {
        return isInsideBounds(i - (this.originX * -200562175), i2 - (-504229753 * this.originY), (byte) 1);
    }

    static final int MASK_WALL_CORNER = 1;
    /**
     * Ends in addWallRect with orientation 0 through addWallFlagsTo, so it fills an i3 by i4
     * rectangle rather than marking a wall edge.
     */
    public void addWallFlagsEx(int i, int i2, int i3, int i4, boolean z) {
        addWallFlagsTo(this, i, i2, i3, i4, z, (byte) 1);
    }

    /**
     * Interior test on a world tile, the same as isWalkableAt.
     */
    public boolean isWalkableFrom(int i, int i2) {
        return isInsideBounds(i - (this.originX * -200562175), i2 - (-504229753 * this.originY), (byte) 1);
    }

    /**
     * Interior test on a world tile, the same as isWalkableAt.
     */
    public boolean isWalkableWith(int i, int i2) {
        return isInsideBounds(i - (this.originX * -200562175), i2 - (-504229753 * this.originY), (byte) 1);
    }

    static final int MASK_EAST = 2;


    /**
     * Inverse of addWallFlagsAt: clears the same bits on the same tiles for a given shape,
     * orientation and layer. Bits are shared, so removing one wall also clears a bit another wall
     * on the same edge set, and that wall must be added again to restore it.
     */
    public void removeWallFlags(int i, int i2, int i3, int i4, boolean z) {
        int i5 = i - (this.originX * -200562175);
        int i6 = i2 - (this.originY * -504229753);
        // Shape 0 clears the straight-edge pair, e.g. orientation 2 at (5, 5) clears 8 at (5,5)
        // and 128 at (6,5).
        if (i3 == 0) {
            if (0 == i4) {
                removeFlags(i5, i6, 128, -1072585768);
                removeFlags(i5 - 1, i6, 8, 1354308870);
            }
            if (1 == i4) {
                removeFlags(i5, i6, 2, 1747314919);
                removeFlags(i5, 1 + i6, 32, -1138324497);
            }
            if (i4 == 2) {
                removeFlags(i5, i6, 8, -1741927300);
                removeFlags(i5 + 1, i6, 128, -144852839);
            }
            if (3 == i4) {
                removeFlags(i5, i6, 32, 1842652713);
                removeFlags(i5, i6 - 1, 2, 1420893672);
            }
        }
        // Shapes 1 and 3 clear the corner pair, e.g. orientation 0 clears 1 at the tile and 16 at
        // (x-1, y+1).
        if (1 == i3 || i3 == 3) {
            if (i4 == 0) {
                removeFlags(i5, i6, 1, -1088828);
                removeFlags(i5 - 1, i6 + 1, 16, -1856430571);
            }
            if (1 == i4) {
                removeFlags(i5, i6, 4, -1939181254);
                removeFlags(i5 + 1, 1 + i6, 64, 1712899191);
            }
            if (2 == i4) {
                removeFlags(i5, i6, 16, 1940096352);
                removeFlags(1 + i5, i6 - 1, 1, -1890584890);
            }
            if (i4 == 3) {
                removeFlags(i5, i6, 64, 1213514528);
                removeFlags(i5 - 1, i6 - 1, 4, -1564894963);
            }
        }
        // Shape 2 clears the combined edge bits and both neighbours, e.g. orientation 3 clears 160
        // here, 2 at y-1 and 8 at x-1.
        if (i3 == 2) {
            if (i4 == 0) {
                removeFlags(i5, i6, 130, 547913566);
                removeFlags(i5 - 1, i6, 8, 1040772598);
                removeFlags(i5, i6 + 1, 32, -322109716);
            }
            if (1 == i4) {
                removeFlags(i5, i6, 10, 1285610132);
                removeFlags(i5, 1 + i6, 32, 788954028);
                removeFlags(1 + i5, i6, 128, -1581603376);
            }
            if (2 == i4) {
                removeFlags(i5, i6, 40, 349869565);
                removeFlags(i5 + 1, i6, 128, -298160469);
                removeFlags(i5, i6 - 1, 2, 243931389);
            }
            if (i4 == 3) {
                removeFlags(i5, i6, 160, 1157299457);
                removeFlags(i5, i6 - 1, 2, 438746575);
                removeFlags(i5 - 1, i6, 8, 1061974441);
            }
        }
        // With z, the same tiles lose the second-layer bits, each first-layer bit shifted left by
        // 9.
        if (z) {
            if (0 == i3) {
                if (i4 == 0) {
                    removeFlags(i5, i6, 65536, -939974723);
                    removeFlags(i5 - 1, i6, 4096, -559591886);
                }
                if (i4 == 1) {
                    removeFlags(i5, i6, 1024, -1740524769);
                    removeFlags(i5, 1 + i6, 16384, -1724374321);
                }
                if (2 == i4) {
                    removeFlags(i5, i6, 4096, -1096287214);
                    removeFlags(i5 + 1, i6, 65536, 1870093356);
                }
                if (3 == i4) {
                    removeFlags(i5, i6, 16384, 508600754);
                    removeFlags(i5, i6 - 1, 1024, -1408864352);
                }
            }
            if (i3 == 1 || 3 == i3) {
                if (0 == i4) {
                    removeFlags(i5, i6, 512, -913050210);
                    removeFlags(i5 - 1, 1 + i6, 8192, 97341733);
                }
                if (1 == i4) {
                    removeFlags(i5, i6, 2048, -1651045665);
                    removeFlags(i5 + 1, 1 + i6, 32768, -1124171861);
                }
                if (i4 == 2) {
                    removeFlags(i5, i6, 8192, 903698487);
                    removeFlags(1 + i5, i6 - 1, 512, -599363009);
                }
                if (i4 == 3) {
                    removeFlags(i5, i6, 32768, 753411143);
                    removeFlags(i5 - 1, i6 - 1, 2048, -499966704);
                }
            }
            if (2 == i3) {
                if (i4 == 0) {
                    removeFlags(i5, i6, 66560, 494335815);
                    removeFlags(i5 - 1, i6, 4096, -584886863);
                    removeFlags(i5, i6 + 1, 16384, -1469878545);
                }
                if (i4 == 1) {
                    removeFlags(i5, i6, 5120, 58084933);
                    removeFlags(i5, i6 + 1, 16384, 1854933545);
                    removeFlags(i5 + 1, i6, 65536, -35761447);
                }
                if (i4 == 2) {
                    removeFlags(i5, i6, 20480, -230075783);
                    removeFlags(i5 + 1, i6, 65536, 2065516498);
                    removeFlags(i5, i6 - 1, 1024, 848026935);
                }
                if (i4 == 3) {
                    removeFlags(i5, i6, 81920, -272878275);
                    removeFlags(i5, i6 - 1, 1024, -456875533);
                    removeFlags(i5 - 1, i6, 4096, 1110639085);
                }
            }
        }
    }

    /**
     * Runs initBounds with the value that passes its check, so every tile is refilled and all
     * marks are lost.
     */
    public void resetBounds() {
        initBounds(-1932223120);
    }

    /**
     * Same AND-NOT clear as clearFlags on array indices.
     */
    void clearFlagsOr(int i, int i2, int i3) {
        int[] iArr = this.flags[i];
        iArr[i2] = iArr[i2] & (i3 ^ (-1));
    }

    /**
     * Interior test on array indices, the same as inBoundsInner and isInsideBounds without the
     * byte check; height 20 accepts y 1..14.
     */
    boolean inBounds(int i, int i2) {
        return i >= 1 && i < (-1478705651 * this.sizeX) - 5 && i2 >= 1 && i2 < (-1064381171 * this.sizeY) - 5;
    }

    /**
     * Another copy of the addWallFlagsAt marking; the same shape, orientation and layer rules
     * apply and removeWallFlags undoes it.
     */
    public void addWallFlagsLarge(int i, int i2, int i3, int i4, boolean z) {
        int i5 = i - (this.originX * -200562175);
        int i6 = i2 - (this.originY * -504229753);
        if (0 == i3) {
            if (0 == i4) {
                orFlags(i5, i6, 128, -1253250229);
                orFlags(i5 - 1, i6, 8, 1325937231);
            }
            if (i4 == 1) {
                orFlags(i5, i6, 2, -1556638824);
                orFlags(i5, i6 + 1, 32, 1523612110);
            }
            if (2 == i4) {
                orFlags(i5, i6, 8, 1363147958);
                orFlags(i5 + 1, i6, 128, -1044229524);
            }
            if (i4 == 3) {
                orFlags(i5, i6, 32, -493057692);
                orFlags(i5, i6 - 1, 2, -2105687355);
            }
        }
        // Shapes 1 and 3 share the corner table.
        if (i3 == 1 || 3 == i3) {
            if (0 == i4) {
                orFlags(i5, i6, 1, -2003304997);
                orFlags(i5 - 1, 1 + i6, 16, -819100139);
            }
            if (i4 == 1) {
                orFlags(i5, i6, 4, -204505505);
                orFlags(1 + i5, 1 + i6, 64, -1578756791);
            }
            if (i4 == 2) {
                orFlags(i5, i6, 16, -1954027831);
                orFlags(1 + i5, i6 - 1, 1, -636342001);
            }
            if (3 == i4) {
                orFlags(i5, i6, 64, -1030288606);
                orFlags(i5 - 1, i6 - 1, 4, -1566311195);
            }
        }
        if (i3 == 2) {
            if (i4 == 0) {
                orFlags(i5, i6, 130, 1385591076);
                orFlags(i5 - 1, i6, 8, -1960658130);
                orFlags(i5, 1 + i6, 32, -773975338);
            }
            if (1 == i4) {
                orFlags(i5, i6, 10, 220084792);
                orFlags(i5, 1 + i6, 32, 404666903);
                orFlags(i5 + 1, i6, 128, 1829896790);
            }
            if (i4 == 2) {
                orFlags(i5, i6, 40, -514030285);
                orFlags(i5 + 1, i6, 128, 1381192941);
                orFlags(i5, i6 - 1, 2, 1350771816);
            }
            if (i4 == 3) {
                orFlags(i5, i6, 160, 1984302205);
                orFlags(i5, i6 - 1, 2, 584474754);
                orFlags(i5 - 1, i6, 8, -658149953);
            }
        }
        // Second layer, each bit shifted left by 9 from the first.
        if (z) {
            if (0 == i3) {
                if (0 == i4) {
                    orFlags(i5, i6, 65536, -317031836);
                    orFlags(i5 - 1, i6, 4096, 2137979303);
                }
                if (i4 == 1) {
                    orFlags(i5, i6, 1024, -2089225316);
                    orFlags(i5, 1 + i6, 16384, 2018398333);
                }
                if (i4 == 2) {
                    orFlags(i5, i6, 4096, 786386926);
                    orFlags(i5 + 1, i6, 65536, 1196045800);
                }
                if (3 == i4) {
                    orFlags(i5, i6, 16384, -1763811352);
                    orFlags(i5, i6 - 1, 1024, -1046231550);
                }
            }
            if (i3 == 1 || i3 == 3) {
                if (i4 == 0) {
                    orFlags(i5, i6, 512, -420895628);
                    orFlags(i5 - 1, i6 + 1, 8192, 1692003173);
                }
                if (i4 == 1) {
                    orFlags(i5, i6, 2048, -633382048);
                    orFlags(i5 + 1, i6 + 1, 32768, 1062479420);
                }
                if (i4 == 2) {
                    orFlags(i5, i6, 8192, -1145387785);
                    orFlags(1 + i5, i6 - 1, 512, 1784198226);
                }
                if (3 == i4) {
                    orFlags(i5, i6, 32768, 1331376780);
                    orFlags(i5 - 1, i6 - 1, 2048, -821876187);
                }
            }
            if (i3 == 2) {
                if (i4 == 0) {
                    orFlags(i5, i6, 66560, -480023030);
                    orFlags(i5 - 1, i6, 4096, 2083622131);
                    orFlags(i5, i6 + 1, 16384, -677508475);
                }
                if (i4 == 1) {
                    orFlags(i5, i6, 5120, 1118764492);
                    orFlags(i5, 1 + i6, 16384, -1148441142);
                    orFlags(i5 + 1, i6, 65536, -1069283937);
                }
                if (i4 == 2) {
                    orFlags(i5, i6, 20480, 1091396338);
                    orFlags(i5 + 1, i6, 65536, -1429892531);
                    orFlags(i5, i6 - 1, 1024, -1050147350);
                }
                if (i4 == 3) {
                    orFlags(i5, i6, 81920, 1253881016);
                    orFlags(i5, i6 - 1, 1024, -1618814964);
                    orFlags(i5 - 1, i6, 4096, -86888493);
                }
            }
        }
    }

    /**
     * Same fill as resetFlags, with the interior test written positively; all earlier marks are
     * overwritten.
     */
    public void initBoundsAll() {
        for (int i = 0; i < this.sizeX * -1478705651; i++) {
            for (int i2 = 0; i2 < this.sizeY * -1064381171; i2++) {
                if (i >= 1 && i2 >= 1 && i < (-1478705651 * this.sizeX) - 5 && i2 < (-1064381171 * this.sizeY) - 5) {
                    this.flags[i][i2] = 1073741824;
                } else {
                    this.flags[i][i2] = 16777215;
                }
            }
        }
    }
    /**
     * Another copy of the addWallFlagsAt marking, with the same bit pairs and neighbour tiles.
     */
    public void addWallFlagsLayered(int i, int i2, int i3, int i4, boolean z) {
        int i5 = i - (this.originX * -200562175);
        int i6 = i2 - (this.originY * -504229753);
        if (0 == i3) {
            if (0 == i4) {
                orFlags(i5, i6, 128, 1730627189);
                orFlags(i5 - 1, i6, 8, 233342163);
            }
            if (i4 == 1) {
                orFlags(i5, i6, 2, 1893489974);
                orFlags(i5, i6 + 1, 32, 818781944);
            }
            if (2 == i4) {
                orFlags(i5, i6, 8, -994136758);
                orFlags(i5 + 1, i6, 128, -1858479316);
            }
            if (i4 == 3) {
                orFlags(i5, i6, 32, 1003417131);
                orFlags(i5, i6 - 1, 2, -904319101);
            }
        }
        // Shapes 1 and 3 share the corner table.
        if (i3 == 1 || 3 == i3) {
            if (0 == i4) {
                orFlags(i5, i6, 1, 1188547656);
                orFlags(i5 - 1, 1 + i6, 16, -1927363024);
            }
            if (i4 == 1) {
                orFlags(i5, i6, 4, 918658973);
                orFlags(1 + i5, 1 + i6, 64, 1211924120);
            }
            if (i4 == 2) {
                orFlags(i5, i6, 16, 1805712190);
                orFlags(1 + i5, i6 - 1, 1, 439840609);
            }
            if (3 == i4) {
                orFlags(i5, i6, 64, 2025104870);
                orFlags(i5 - 1, i6 - 1, 4, -142050940);
            }
        }
        if (i3 == 2) {
            if (i4 == 0) {
                orFlags(i5, i6, 130, 1883278221);
                orFlags(i5 - 1, i6, 8, 714669143);
                orFlags(i5, 1 + i6, 32, -1585694738);
            }
            if (1 == i4) {
                orFlags(i5, i6, 10, -1050887516);
                orFlags(i5, 1 + i6, 32, -1247516124);
                orFlags(i5 + 1, i6, 128, -1085603660);
            }
            if (i4 == 2) {
                orFlags(i5, i6, 40, 1890079022);
                orFlags(i5 + 1, i6, 128, -557180061);
                orFlags(i5, i6 - 1, 2, 518259077);
            }
            if (i4 == 3) {
                orFlags(i5, i6, 160, 826355758);
                orFlags(i5, i6 - 1, 2, 887272365);
                orFlags(i5 - 1, i6, 8, -231373248);
            }
        }
        // Second layer, each bit shifted left by 9 from the first.
        if (z) {
            if (0 == i3) {
                if (0 == i4) {
                    orFlags(i5, i6, 65536, -1321444416);
                    orFlags(i5 - 1, i6, 4096, 1763266696);
                }
                if (i4 == 1) {
                    orFlags(i5, i6, 1024, -733271547);
                    orFlags(i5, i6 + 1, 16384, -809301819);
                }
                if (i4 == 2) {
                    orFlags(i5, i6, 4096, -1230076810);
                    orFlags(i5 + 1, i6, 65536, 31812503);
                }
                if (3 == i4) {
                    orFlags(i5, i6, 16384, -1218836131);
                    orFlags(i5, i6 - 1, 1024, 1834034575);
                }
            }
            if (i3 == 1 || i3 == 3) {
                if (i4 == 0) {
                    orFlags(i5, i6, 512, -1119343912);
                    orFlags(i5 - 1, i6 + 1, 8192, -1807072960);
                }
                if (i4 == 1) {
                    orFlags(i5, i6, 2048, -1999572113);
                    orFlags(i5 + 1, i6 + 1, 32768, -1010014644);
                }
                if (i4 == 2) {
                    orFlags(i5, i6, 8192, 102663077);
                    orFlags(1 + i5, i6 - 1, 512, -935724681);
                }
                if (3 == i4) {
                    orFlags(i5, i6, 32768, -2042505085);
                    orFlags(i5 - 1, i6 - 1, 2048, -593285705);
                }
            }
            if (i3 == 2) {
                if (i4 == 0) {
                    orFlags(i5, i6, 66560, 1342401326);
                    orFlags(i5 - 1, i6, 4096, 1284707905);
                    orFlags(i5, i6 + 1, 16384, 95697266);
                }
                if (i4 == 1) {
                    orFlags(i5, i6, 5120, -685651555);
                    orFlags(i5, 1 + i6, 16384, 1660733267);
                    orFlags(i5 + 1, i6, 65536, 1961600435);
                }
                if (i4 == 2) {
                    orFlags(i5, i6, 20480, -571430493);
                    orFlags(1 + i5, i6, 65536, 1652475100);
                    orFlags(i5, i6 - 1, 1024, 1518741894);
                }
                if (i4 == 3) {
                    orFlags(i5, i6, 81920, -19876880);
                    orFlags(i5, i6 - 1, 1024, -2013622001);
                    orFlags(i5 - 1, i6, 4096, -94406307);
                }
            }
        }
    }

    /**
     * Replaces QueueDrainTask.spriteCache with a fixed table of Vec2 offsets, the byte being
     * unused. The table starts at (0, 0) and then runs through rings of points moving outward,
     * each ring starting near the left side and going round; every x is a multiple of 15 and every
     * y a multiple of 10. Each call builds a new array.
     */
    static void initOffsets(byte b) {
        try {
            QueueDrainTask.spriteCache = new Vec2[]{new Vec2(0, 0), new Vec2(0, -20), new Vec2(-15, -10), new Vec2(15, -10), new Vec2(15, 10), new Vec2(0, 20), new Vec2(-15, 10), new Vec2(-30, -10), new Vec2(-15, -30), new Vec2(0, -40), new Vec2(15, -30), new Vec2(30, -10), new Vec2(30, 10), new Vec2(15, 30), new Vec2(0, 40), new Vec2(-15, 30), new Vec2(-30, 10), new Vec2(-45, -10), new Vec2(-30, -30), new Vec2(-15, -50), new Vec2(0, -60), new Vec2(15, -50), new Vec2(30, -30), new Vec2(45, -10), new Vec2(45, 10), new Vec2(30, 30), new Vec2(15, 50), new Vec2(0, 60), new Vec2(-15, 50), new Vec2(-30, 30), new Vec2(-45, 10), new Vec2(-60, -10), new Vec2(-45, -30), new Vec2(-30, -50), new Vec2(-15, -70), new Vec2(0, -80), new Vec2(15, -70), new Vec2(30, -50), new Vec2(45, -30), new Vec2(60, -10), new Vec2(60, 10), new Vec2(45, 30), new Vec2(30, 50), new Vec2(15, 70), new Vec2(0, 80), new Vec2(-15, 70), new Vec2(-30, 50), new Vec2(-45, 30), new Vec2(-60, 10), new Vec2(-75, -10), new Vec2(-60, -30), new Vec2(-45, -50), new Vec2(-30, -70), new Vec2(-15, -90), new Vec2(0, -100), new Vec2(15, -90), new Vec2(30, -70), new Vec2(45, -50), new Vec2(60, -30), new Vec2(75, -10), new Vec2(75, 10), new Vec2(60, 30), new Vec2(45, 50), new Vec2(30, 70), new Vec2(15, 90), new Vec2(0, 100), new Vec2(-15, 90), new Vec2(-30, 70), new Vec2(-45, 50), new Vec2(-60, 30), new Vec2(-75, 10), new Vec2(-90, -10), new Vec2(-75, -30), new Vec2(-60, -50), new Vec2(-45, -70), new Vec2(-30, -90), new Vec2(-15, -110), new Vec2(0, -120), new Vec2(15, -110), new Vec2(30, -90), new Vec2(45, -70), new Vec2(60, -50), new Vec2(75, -30), new Vec2(90, -10), new Vec2(90, 10), new Vec2(75, 30), new Vec2(60, 50), new Vec2(45, 70), new Vec2(30, 90), new Vec2(15, 110), new Vec2(0, 120), new Vec2(-15, 110), new Vec2(-30, 90), new Vec2(-45, 70), new Vec2(-60, 50), new Vec2(-75, 30), new Vec2(-90, 10), new Vec2(-105, -10), new Vec2(-90, -30), new Vec2(-75, -50), new Vec2(-60, -70)};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ah(" + ')');
        }
    }


    /**
     * Returns nothing and clears the bits of i3 at the world tile, like removeBlockFlags.
     */
    public void isBlockedAt(int i, int i2, int i3) {
        removeFlags(i - (this.originX * -200562175), i2 - (this.originY * -504229753), i3, -470531489);
    }


    /**
     * Same body as addFloorRect: ORs 256, or 131328 with z, over the clipped, possibly rotated
     * rectangle.
     */
    void addBlockFloorArea(int i, int i2, int i3, int i4, int i5, boolean z) {
        int i6 = 256;
        if (z) {
            i6 += 131072;
        }
        int i7 = i - (-200562175 * this.originX);
        int i8 = i2 - (this.originY * -504229753);
        if (1 == i5 || i5 == 3) {
            int i9 = i3;
            i3 = i4;
            i4 = i9;
        }
        for (int i10 = i7; i10 < i3 + i7; i10++) {
            if (i10 >= 0 && i10 < this.sizeX * -1478705651) {
                for (int i11 = i8; i11 < i4 + i8; i11++) {
                    if (i11 >= 0 && i11 < -1064381171 * this.sizeY) {
                        orFlags(i10, i11, i6, 423636544);
                    }
                }
            }
        }
    }

    /**
     * Delegates to setProjectileBlock, which ORs 262144 into the world tile.
     */
    public void setProjectileBlockAt(int i, int i2) {
        setProjectileBlock(i, i2, (byte) 1);
    }
    /**
     * Same body as addFloorRect and addBlockArea; the orFlags last argument is unused.
     */
    void addSolidArea(int i, int i2, int i3, int i4, int i5, boolean z) {
        int i6 = 256;
        if (z) {
            i6 += 131072;
        }
        int i7 = i - (-200562175 * this.originX);
        int i8 = i2 - (this.originY * -504229753);
        if (1 == i5 || i5 == 3) {
            int i9 = i3;
            i3 = i4;
            i4 = i9;
        }
        for (int i10 = i7; i10 < i3 + i7; i10++) {
            if (i10 >= 0 && i10 < this.sizeX * -1478705651) {
                for (int i11 = i8; i11 < i4 + i8; i11++) {
                    if (i11 >= 0 && i11 < -1064381171 * this.sizeY) {
                        orFlags(i10, i11, i6, -1932186715);
                    }
                }
            }
        }
    }

    /**
     * Returns the map's height in tiles; the byte is unused.
     */
    public static int getHeightStatic(CollisionMap collisionMap, byte b) {
        if (collisionMap == null)
            return collisionMap.getHeightValue(b);
        try {
            return collisionMap.sizeY * -1064381171;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.az(" + ')');
        }
    }
    /**
     * Passes isPassable's interior test through unchanged, so true means the tile is inside the
     * border ring, not that any flag is set.
     */
    public boolean isBlocked(int i, int i2) {
        return isPassable(i, i2, -2085384566);
    }

    /**
     * Fills an unrotated i3 by i4 rectangle through addWallRect; 1555455587 clears that method's
     * guard.
     */
    public void addWallFlagsBatch(int i, int i2, int i3, int i4, boolean z) {
        addWallRect(i, i2, i3, i4, 0, z, 1555455587);
    }

    /**
     * Returns the map's width in tiles; the byte is unused.
     */
    public static int getWidthStatic(CollisionMap collisionMap, byte b) {
        if (collisionMap==null)
            return collisionMap.getWidth(b);
        try {
            return collisionMap.sizeX * -1478705651;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ae(" + ')');
        }
    }

    /**
     * Core clearing step on array indices; every removal path ends here. Clearing bits that are
     * not set leaves the tile unchanged, and an index outside the array is rethrown wrapped.
     */
    void removeFlags(int i, int i2, int i3, int i4) {
        try {
            int[] iArr = this.flags[i];
            iArr[i2] = iArr[i2] & (i3 ^ (-1));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ad(" + ')');
        }
    }

    /**
     * ORs 2097152 into the world tile, the same bit setRoofFlag sets, with no wrapping try.
     */
    public void setRoofFlagPoint(int i, int i2) {
        int i3 = i - (-200562175 * this.originX);
        int i4 = i2 - (-504229753 * this.originY);
        int[] iArr = this.flags[i3];
        iArr[i4] = iArr[i4] | 2097152;
    }

    /**
     * ORs 262144 into the world tile; setProjectileFlagAlt and setProjectileFlagAlt2 are
     * identical.
     */
    public void setProjectileFlag(int i, int i2) {
        int i3 = i - (this.originX * -200562175);
        int i4 = i2 - (this.originY * -504229753);
        int[] iArr = this.flags[i3];
        iArr[i4] = iArr[i4] | 262144;
    }
    /**
     * Clears the wall bits for shape i3 and orientation i4 on the given map, with the same tiles
     * and bits as removeWallFlags and the second layer when z is set. i5 must be above 445264325;
     * at or below it the method throws IllegalStateException or returns, in most paths before
     * clearing anything.
     */
    public static void addWallFlagsStaticEx(CollisionMap collisionMap, int i, int i2, int i3, int i4, boolean z, int i5) {
        if (collisionMap == null)
            collisionMap.addWallFlagsDirectAlt(i, i, i, i, z, i);
        try {
            // World to array index, as in the instance wall methods; the neighbour clears reach
            // one index beyond the tile, so the same room inside the array is needed.
            int i6 = i - (collisionMap.originX * -200562175);
            int i7 = i2 - (collisionMap.originY * -504229753);
            if (i3 == 0) {
                if (i5 <= 445264325) {
                    throw new IllegalStateException();
                }
                if (0 == i4) {
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                    collisionMap.removeFlags(i6, i7, 128, -1816392482);
                    collisionMap.removeFlags(i6 - 1, i7, 8, 848181896);
                }
                if (1 == i4) {
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                    collisionMap.removeFlags(i6, i7, 2, 1100404380);
                    collisionMap.removeFlags(i6, 1 + i7, 32, -488634623);
                }
                if (i4 == 2) {
                    collisionMap.removeFlags(i6, i7, 8, -1375153070);
                    collisionMap.removeFlags(i6 + 1, i7, 128, 2084177541);
                }
                if (3 == i4) {
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                    collisionMap.removeFlags(i6, i7, 32, -478855670);
                    collisionMap.removeFlags(i6, i7 - 1, 2, -533584428);
                }
            }
            l1:
            {
                if (1 != i3) {
                    if (i5 <= 445264325) {
                        return;
                    }
                    if (i3 != 3) {
                        break l1;
                    }
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                }
                if (i4 == 0) {
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                    collisionMap.removeFlags(i6, i7, 1, -1158284784);
                    collisionMap.removeFlags(i6 - 1, i7 + 1, 16, 630632406);
                }
                if (1 == i4) {
                    if (i5 <= 445264325) {
                        return;
                    }
                    collisionMap.removeFlags(i6, i7, 4, -1714365660);
                    collisionMap.removeFlags(i6 + 1, 1 + i7, 64, -1965399725);
                }
                if (2 == i4) {
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                    collisionMap.removeFlags(i6, i7, 16, -459203039);
                    collisionMap.removeFlags(1 + i6, i7 - 1, 1, -157580128);
                }
                if (i4 == 3) {
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                    collisionMap.removeFlags(i6, i7, 64, -1421173447);
                    collisionMap.removeFlags(i6 - 1, i7 - 1, 4, -2125687223);
                }
            }
            // Shape 2 clears the combined edge bits, 130, 10, 40 or 160, plus the two faced
            // neighbours.
            if (i3 == 2) {
                if (i5 <= 445264325) {
                    throw new IllegalStateException();
                }
                if (i4 == 0) {
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                    collisionMap.removeFlags(i6, i7, 130, 1511828902);
                    collisionMap.removeFlags(i6 - 1, i7, 8, 1087704698);
                    collisionMap.removeFlags(i6, i7 + 1, 32, -1710702474);
                }
                if (1 == i4) {
                    if (i5 <= 445264325) {
                        return;
                    }
                    collisionMap.removeFlags(i6, i7, 10, 1516925400);
                    collisionMap.removeFlags(i6, 1 + i7, 32, -952210628);
                    collisionMap.removeFlags(1 + i6, i7, 128, -1071384871);
                }
                if (2 == i4) {
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                    collisionMap.removeFlags(i6, i7, 40, 1522445214);
                    collisionMap.removeFlags(i6 + 1, i7, 128, 1857933565);
                    collisionMap.removeFlags(i6, i7 - 1, 2, -1654193112);
                }
                if (i4 == 3) {
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                    collisionMap.removeFlags(i6, i7, 160, 1661690827);
                    collisionMap.removeFlags(i6, i7 - 1, 2, 1561223985);
                    collisionMap.removeFlags(i6 - 1, i7, 8, 1901445023);
                }
            }
            // Second-layer clear, each bit shifted left by 9 from the first.
            if (z) {
                if (i5 <= 445264325) {
                    throw new IllegalStateException();
                }
                if (0 == i3) {
                    if (i5 <= 445264325) {
                        return;
                    }
                    if (0 == i4) {
                        if (i5 <= 445264325) {
                            throw new IllegalStateException();
                        }
                        collisionMap.removeFlags(i6, i7, 65536, -1380408724);
                        collisionMap.removeFlags(i6 - 1, i7, 4096, 2046592033);
                    }
                    if (i4 == 1) {
                        collisionMap.removeFlags(i6, i7, 1024, 34224059);
                        collisionMap.removeFlags(i6, 1 + i7, 16384, -1033604839);
                    }
                    if (2 == i4) {
                        if (i5 <= 445264325) {
                            return;
                        }
                        collisionMap.removeFlags(i6, i7, 4096, 2122251778);
                        collisionMap.removeFlags(i6 + 1, i7, 65536, -1349506212);
                    }
                    if (3 == i4) {
                        if (i5 <= 445264325) {
                            throw new IllegalStateException();
                        }
                        collisionMap.removeFlags(i6, i7, 16384, 170233553);
                        collisionMap.removeFlags(i6, i7 - 1, 1024, 1145351986);
                    }
                }
                l2:
                {
                    if (i3 != 1) {
                        if (i5 <= 445264325) {
                            throw new IllegalStateException();
                        }
                        if (3 != i3) {
                            break l2;
                        }
                        if (i5 <= 445264325) {
                            throw new IllegalStateException();
                        }
                    }
                    if (0 == i4) {
                        if (i5 <= 445264325) {
                            throw new IllegalStateException();
                        }
                        collisionMap.removeFlags(i6, i7, 512, -986228428);
                        collisionMap.removeFlags(i6 - 1, 1 + i7, 8192, 1977510743);
                    }
                    if (1 == i4) {
                        if (i5 <= 445264325) {
                            throw new IllegalStateException();
                        }
                        collisionMap.removeFlags(i6, i7, 2048, -1325677620);
                        collisionMap.removeFlags(i6 + 1, 1 + i7, 32768, 896665156);
                    }
                    if (i4 == 2) {
                        if (i5 <= 445264325) {
                            throw new IllegalStateException();
                        }
                        collisionMap.removeFlags(i6, i7, 8192, 672770997);
                        collisionMap.removeFlags(1 + i6, i7 - 1, 512, -520979416);
                    }
                    if (i4 == 3) {
                        if (i5 <= 445264325) {
                            return;
                        }
                        collisionMap.removeFlags(i6, i7, 32768, -757295103);
                        collisionMap.removeFlags(i6 - 1, i7 - 1, 2048, -1176210399);
                    }
                }
                if (2 == i3) {
                    if (i5 <= 445264325) {
                        throw new IllegalStateException();
                    }
                    if (0 == i4) {
                        if (i5 <= 445264325) {
                            return;
                        }
                        collisionMap.removeFlags(i6, i7, 66560, 1198026829);
                        collisionMap.removeFlags(i6 - 1, i7, 4096, 1175655380);
                        collisionMap.removeFlags(i6, i7 + 1, 16384, -1831536403);
                    }
                    if (i4 == 1) {
                        if (i5 <= 445264325) {
                            throw new IllegalStateException();
                        }
                        collisionMap.removeFlags(i6, i7, 5120, -847532731);
                        collisionMap.removeFlags(i6, 1 + i7, 16384, -2126539530);
                        collisionMap.removeFlags(i6 + 1, i7, 65536, -795039536);
                    }
                    if (i4 == 2) {
                        collisionMap.removeFlags(i6, i7, 20480, 1490590879);
                        collisionMap.removeFlags(i6 + 1, i7, 65536, -577677812);
                        collisionMap.removeFlags(i6, i7 - 1, 1024, -1849803166);
                    }
                    if (3 == i4) {
                        collisionMap.removeFlags(i6, i7, 81920, -873808967);
                        collisionMap.removeFlags(i6, i7 - 1, 1024, -171214581);
                        collisionMap.removeFlags(i6 - 1, i7, 4096, -2032727621);
                    }
                }
            }
            return;
        } catch (RuntimeException e2) {
            throw ErrorWrapper.wrapException(e2, "gm.ay(" + ')');
        }
    }
    /**
     * Same interior test as inBounds on array indices.
     */
    boolean inBoundsInner(int i, int i2) {
        return i >= 1 && i < (-1478705651 * this.sizeX) - 5 && i2 >= 1 && i2 < (-1064381171 * this.sizeY) - 5;
    }

    /**
     * Delegates to setRoofFlag, which ignores the byte.
     */
    public void setRoofAt(int i, int i2) {
        setRoofFlag(i, i2, (byte) -18);
    }

    /**
     * ORs 262144 into the world tile, like setProjectileFlag.
     */
    public void setProjectileFlagAlt(int i, int i2) {
        int i3 = i - (this.originX * -200562175);
        int i4 = i2 - (this.originY * -504229753);
        int[] iArr = this.flags[i3];
        iArr[i4] = iArr[i4] | 262144;
    }

    /**
     * ORs 262144 into the world tile, like setProjectileFlag.
     */
    public void setProjectileFlagAlt2(int i, int i2) {
        int i3 = i - (this.originX * -200562175);
        int i4 = i2 - (this.originY * -504229753);
        int[] iArr = this.flags[i3];
        iArr[i4] = iArr[i4] | 262144;
    }

    /**
     * The zone update that takes a ground item off a tile (plane, x, y, item id, quantity): the
     * same as applyFlagsStatic, under the name PacketDispatcher calls it by.
     */
    static void play(int plane, int x, int y, int itemId, int quantity, int guard) {
        applyFlagsStatic(plane, x, y, itemId, quantity, guard);
    }

    /**
     * Hands the first five arguments to LazySound.removeLocation with Sorter.activeBuffer in front
     * and a fixed value in place of i6, so the caller's guard is not forwarded.
     */
    static void applyFlagsStatic(int i, int i2, int i3, int i4, int i5, int i6) {
        try {
            LazySound.removeLocation(Sorter.activeBuffer, i, i2, i3, i4, i5, -1089839914);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.dd(" + ')');
        }
    }

    /**
     * Clears rather than sets: same table and tiles as removeWallFlags, so it undoes
     * addWallFlagsAt for the same shape, orientation and z.
     */
    public void addWallFlagsExt(int i, int i2, int i3, int i4, boolean z) {
        int i5 = i - (this.originX * -200562175);
        int i6 = i2 - (this.originY * -504229753);
        if (i3 == 0) {
            if (0 == i4) {
                removeFlags(i5, i6, 128, -630583007);
                removeFlags(i5 - 1, i6, 8, -150124882);
            }
            if (1 == i4) {
                removeFlags(i5, i6, 2, -1797188597);
                removeFlags(i5, 1 + i6, 32, 2070890990);
            }
            if (i4 == 2) {
                removeFlags(i5, i6, 8, -567859315);
                removeFlags(i5 + 1, i6, 128, -2062563627);
            }
            if (3 == i4) {
                removeFlags(i5, i6, 32, 271009959);
                removeFlags(i5, i6 - 1, 2, 443182512);
            }
        }
        // Shapes 1 and 3 clear the corner pair.
        if (1 == i3 || i3 == 3) {
            if (i4 == 0) {
                removeFlags(i5, i6, 1, -1969510616);
                removeFlags(i5 - 1, i6 + 1, 16, 1434798540);
            }
            if (1 == i4) {
                removeFlags(i5, i6, 4, -1074211671);
                removeFlags(i5 + 1, 1 + i6, 64, 235226065);
            }
            if (2 == i4) {
                removeFlags(i5, i6, 16, -1650659807);
                removeFlags(1 + i5, i6 - 1, 1, 1989716564);
            }
            if (i4 == 3) {
                removeFlags(i5, i6, 64, 1269612779);
                removeFlags(i5 - 1, i6 - 1, 4, 403550312);
            }
        }
        // Shape 2 clears both combined edge bits and the two faced neighbours.
        if (i3 == 2) {
            if (i4 == 0) {
                removeFlags(i5, i6, 130, 1158124857);
                removeFlags(i5 - 1, i6, 8, -2083484723);
                removeFlags(i5, i6 + 1, 32, 1297153800);
            }
            if (1 == i4) {
                removeFlags(i5, i6, 10, -144280453);
                removeFlags(i5, 1 + i6, 32, 492763171);
                removeFlags(i5 + 1, i6, 128, -562681183);
            }
            if (i4 == 2) {
                removeFlags(i5, i6, 40, 272889181);
                removeFlags(i5 + 1, i6, 128, 275396903);
                removeFlags(i5, i6 - 1, 2, 156691166);
            }
            if (i4 == 3) {
                removeFlags(i5, i6, 160, 1907132312);
                removeFlags(i5, i6 - 1, 2, 1615302650);
                removeFlags(i5 - 1, i6, 8, 500109858);
            }
        }
        // Second-layer clear with each bit shifted left by 9.
        if (z) {
            if (0 == i3) {
                if (i4 == 0) {
                    removeFlags(i5, i6, 65536, 726857958);
                    removeFlags(i5 - 1, i6, 4096, -1248688609);
                }
                if (i4 == 1) {
                    removeFlags(i5, i6, 1024, -1243191400);
                    removeFlags(i5, i6 + 1, 16384, -1185445556);
                }
                if (2 == i4) {
                    removeFlags(i5, i6, 4096, -1007415865);
                    removeFlags(i5 + 1, i6, 65536, 1434567292);
                }
                if (3 == i4) {
                    removeFlags(i5, i6, 16384, 125434934);
                    removeFlags(i5, i6 - 1, 1024, -1061902403);
                }
            }
            if (i3 == 1 || 3 == i3) {
                if (0 == i4) {
                    removeFlags(i5, i6, 512, 1937365314);
                    removeFlags(i5 - 1, 1 + i6, 8192, -384140840);
                }
                if (1 == i4) {
                    removeFlags(i5, i6, 2048, 1181134940);
                    removeFlags(i5 + 1, 1 + i6, 32768, -1218857408);
                }
                if (i4 == 2) {
                    removeFlags(i5, i6, 8192, 1098583601);
                    removeFlags(1 + i5, i6 - 1, 512, 1986329438);
                }
                if (i4 == 3) {
                    removeFlags(i5, i6, 32768, -1127221574);
                    removeFlags(i5 - 1, i6 - 1, 2048, 1007978410);
                }
            }
            if (i3 == 2) {
                if (i4 == 0) {
                    removeFlags(i5, i6, 66560, -1231996017);
                    removeFlags(i5 - 1, i6, 4096, 2143762720);
                    removeFlags(i5, i6 + 1, 16384, -1838026953);
                }
                if (i4 == 1) {
                    removeFlags(i5, i6, 5120, -1568258145);
                    removeFlags(i5, 1 + i6, 16384, -1606874022);
                    removeFlags(i5 + 1, i6, 65536, 1746981561);
                }
                if (i4 == 2) {
                    removeFlags(i5, i6, 20480, 1457484988);
                    removeFlags(i5 + 1, i6, 65536, 2087758705);
                    removeFlags(i5, i6 - 1, 1024, 1379065206);
                }
                if (i4 == 3) {
                    removeFlags(i5, i6, 81920, -966095173);
                    removeFlags(i5, i6 - 1, 1024, -1314871322);
                    removeFlags(i5 - 1, i6, 4096, -1177911793);
                }
            }
        }
    }

    /**
     * 262144 ^ -1 equals -262145, the same mask clearProjectileBlock uses, so only that bit turns
     * off.
     */
    public void clearProjectileFlag(int i, int i2) {
        int i3 = i - (this.originX * -200562175);
        int i4 = i2 - (this.originY * -504229753);
        int[] iArr = this.flags[i3];
        iArr[i4] = iArr[i4] & (262144 ^ (-1));
    }

    /**
     * Clears 256, or 131328 with z, over the clipped rectangle with extents swapped for
     * orientation 1 or 3, matching addBlockAreaSized. i6 must not be 122528648, or it throws
     * IllegalStateException before clearing any tile.
     */
    public void addBlockRectEx(int i, int i2, int i3, int i4, int i5, boolean z, int i6) {
        try {
            int i7 = 256;
            if (z) {
                // 256 + 131072 = 131328, the same combined mask the setters use, so an add and
                // this clear with equal z cancel on every tile they share.
                i7 = 256 + 131072;
            }
            int i8 = i - (this.originX * -200562175);
            int i9 = i2 - (this.originY * -504229753);
            if (1 != i5) {
                if (i6 == 122528648) {
                    throw new IllegalStateException();
                }
                if (i5 == 3) {
                    if (i6 == 122528648) {
                        throw new IllegalStateException();
                    }
                    int i10 = i3;
                    i3 = i4;
                    i4 = i10;
                }
            } else {
                int i11 = i3;
                i3 = i4;
                i4 = i11;
            }
            // Rows outside 0..width-1 are skipped, and within a row so are columns outside
            // 0..height-1.
            for (int i12 = i8; i12 < i8 + i3; i12++) {
                if (i6 == 122528648) {
                    throw new IllegalStateException();
                }
                if (i12 >= 0 && i12 < this.sizeX * -1478705651) {
                    if (i6 == 122528648) {
                        throw new IllegalStateException();
                    }
                    for (int i13 = i9; i13 < i4 + i9; i13++) {
                        if (i6 == 122528648) {
                            throw new IllegalStateException();
                        }
                        if (i13 >= 0) {
                            if (i6 == 122528648) {
                                throw new IllegalStateException();
                            }
                            if (i13 < -1064381171 * this.sizeY) {
                                if (i6 == 122528648) {
                                    throw new IllegalStateException();
                                }
                                removeFlags(i12, i13, i7, -1746134535);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.at(" + ')');
        }
    }

    /**
     * Returns the live array itself, not a copy, so writes by a caller change this map and later
     * resets or marks show up in the caller's reference.
     */
    @Override
    public int[][] getFlags() {
        return this.flags;
    }

    /**
     * True when any bit of i3 is set at array index (i, i2), with no guard and no wrapping.
     */
    boolean hasFlagAt(int i, int i2, int i3) {
        return 0 != (this.flags[i][i2] & i3);
    }

    /**
     * Writes the run i, i + i2, i + 2*i2, ... into the source's int array after calling
     * SceneUtils.runWith with ValueType.INTEGER. The start index i3 is clamped to at least 0 and
     * the end to the array size. Example: i = 10, i2 = 3, i3 = 2, i4 = 4 with size 5 gives end 6
     * clipped to 5, so indices 2, 3, 4 get 10, 13, 16.
     */
    public static void fillLinear(CountSource arrayType, int i, int i2, int i3, int i4, int i5) {
        try {
            SceneUtils.runWith(arrayType, ValueType.INTEGER, 895506433);
            int i6 = i3;
            if (i3 < 0) {
                i6 = 0;
            }
            // A negative count, or a start plus count that overflows to negative, sends the end to
            // the full size, so the fill runs to the end of the array.
            int i7 = i6 + i4;
            if (i4 >= 0) {
                if (i5 <= -699344805) {
                    throw new IllegalStateException();
                }
                if (i7 >= 0) {
                    if (i5 <= -699344805) {
                        throw new IllegalStateException();
                    }
                    if (i7 > arrayType.getSize(963296918)) {
                        if (i5 <= -699344805) {
                            throw new IllegalStateException();
                        }
                        i7 = arrayType.getSize(1296934908);
                    }
                } else {
                    i7 = arrayType.getSize(1296934908);
                }
            } else {
                i7 = arrayType.getSize(1296934908);
            }
            // A start at or past the size makes the loop run zero times, so nothing is written; i5
            // must stay above -699344805 or the loop throws on its first pass.
            int[] iArr = arrayType.getIntArray((byte) 6);
            int i8 = i;
            for (int i9 = i6; i9 < i7; i9++) {
                if (i5 <= -699344805) {
                    throw new IllegalStateException();
                }
                iArr[i9] = i8;
                i8 += i2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ai(" + ')');
        }
    }

    /**
     * Grid width in tiles; the byte is unused.
     */
    public int getWidth(byte b) {
        try {
            return this.sizeX * -1478705651;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.ae(" + ')');
        }
    }

    /**
     * Grid height in tiles; the byte is unused.
     */
    public int getHeightValue(byte b) {
        try {
            return this.sizeY * -1064381171;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.az(" + ')');
        }
    }

    /**
     * Instance form of initMapSize with the same factors; the last argument is unused and the
     * flags array is not resized, so a new size must fit the allocated one.
     */
    final void initDimensions(int i, int i2, int i3, int i4, int i5) {
        try {
            this.originX = i * -1327999487;
            this.originY = i2 * -453397193;
            this.sizeX = i3 * -923221819;
            this.sizeY = i4 * 33882565;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.aj(" + ')');
        }
    }

    /**
     * Fills an unrotated i3 by i4 rectangle through addWallRect, the same as addWallFlagsTo's main
     * path; the byte is unused.
     */
    public void addWallFlagsDirect(int i, int i2, int i3, int i4, boolean z, byte b) {
        try {
            addWallRect(i, i2, i3, i4, 0, z, 543656466);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gm.aw(" + ')');
        }
    }

    /**
     * A copy of addWallFlags with the same 401101760 checks, the same bit pairs and the same
     * neighbour tiles for each shape and orientation.
     */
    public void addWallFlagsDirectAlt(int i, int i2, int i3, int i4, boolean z, int i5) {
        try {
            int i6 = i - (this.originX * -200562175);
            int i7 = i2 - (this.originY * -504229753);
            if (0 == i3) {
                if (i5 == 401101760) {
                    throw new IllegalStateException();
                }
                if (0 == i4) {
                    orFlags(i6, i7, 128, 474721084);
                    orFlags(i6 - 1, i7, 8, 1268661564);
                }
                if (i4 == 1) {
                    if (i5 == 401101760) {
                        return;
                    }
                    orFlags(i6, i7, 2, -1793684433);
                    orFlags(i6, i7 + 1, 32, 2142323277);
                }
                if (2 == i4) {
                    if (i5 == 401101760) {
                        throw new IllegalStateException();
                    }
                    orFlags(i6, i7, 8, -742783917);
                    orFlags(i6 + 1, i7, 128, 1068539461);
                }
                if (i4 == 3) {
                    if (i5 == 401101760) {
                        throw new IllegalStateException();
                    }
                    orFlags(i6, i7, 32, 74939193);
                    orFlags(i6, i7 - 1, 2, -117352698);
                }
            }
            // Shapes 1 and 3 share this block; other shapes leave it by the break.
            l1:
            {
                if (i3 != 1) {
                    if (3 != i3) {
                        break l1;
                    }
                    if (i5 == 401101760) {
                        return;
                    }
                }
                if (0 == i4) {
                    orFlags(i6, i7, 1, -487634628);
                    orFlags(i6 - 1, 1 + i7, 16, -557751760);
                }
                if (i4 == 1) {
                    orFlags(i6, i7, 4, 1985565599);
                    orFlags(1 + i6, 1 + i7, 64, 421021608);
                }
                if (i4 == 2) {
                    if (i5 == 401101760) {
                        return;
                    }
                    orFlags(i6, i7, 16, -705603182);
                    orFlags(1 + i6, i7 - 1, 1, -1230676690);
                }
                if (3 == i4) {
                    orFlags(i6, i7, 64, 327221832);
                    orFlags(i6 - 1, i7 - 1, 4, -911463701);
                }
            }
            // Shape 2 sets the combined edge bits and both faced neighbours.
            if (i3 == 2) {
                if (i5 == 401101760) {
                    throw new IllegalStateException();
                }
                if (i4 == 0) {
                    if (i5 == 401101760) {
                        throw new IllegalStateException();
                    }
                    orFlags(i6, i7, 130, -461194238);
                    orFlags(i6 - 1, i7, 8, 169380096);
                    orFlags(i6, 1 + i7, 32, -1795589082);
                }
                if (1 == i4) {
                    if (i5 == 401101760) {
                        throw new IllegalStateException();
                    }
                    orFlags(i6, i7, 10, 595396120);
                    orFlags(i6, 1 + i7, 32, -1429573559);
                    orFlags(i6 + 1, i7, 128, -607705353);
                }
                if (i4 == 2) {
                    orFlags(i6, i7, 40, -433672128);
                    orFlags(i6 + 1, i7, 128, 1703808775);
                    orFlags(i6, i7 - 1, 2, -1939603150);
                }
                if (i4 == 3) {
                    if (i5 == 401101760) {
                        throw new IllegalStateException();
                    }
                    orFlags(i6, i7, 160, -258399759);
                    orFlags(i6, i7 - 1, 2, -947603032);
                    orFlags(i6 - 1, i7, 8, -310039007);
                }
            }
            // Second layer with each bit shifted left by 9.
            if (z) {
                if (0 == i3) {
                    if (0 == i4) {
                        orFlags(i6, i7, 65536, 245356188);
                        orFlags(i6 - 1, i7, 4096, 390574177);
                    }
                    if (i4 == 1) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 1024, -1017425531);
                        orFlags(i6, 1 + i7, 16384, 1471725663);
                    }
                    if (i4 == 2) {
                        orFlags(i6, i7, 4096, 1203488624);
                        orFlags(i6 + 1, i7, 65536, -1136314809);
                    }
                    if (3 == i4) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 16384, -1498578678);
                        orFlags(i6, i7 - 1, 1024, 913545546);
                    }
                }
                l2:
                {
                    if (i3 != 1) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        if (i3 != 3) {
                            break l2;
                        }
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                    }
                    if (i4 == 0) {
                        if (i5 == 401101760) {
                            return;
                        }
                        orFlags(i6, i7, 512, 1910238126);
                        orFlags(i6 - 1, i7 + 1, 8192, -1442879693);
                    }
                    if (i4 == 1) {
                        orFlags(i6, i7, 2048, -1314024581);
                        orFlags(i6 + 1, i7 + 1, 32768, 955729143);
                    }
                    if (i4 == 2) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 8192, -1047810464);
                        orFlags(i6 + 1, i7 - 1, 512, -830232507);
                    }
                    if (3 == i4) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 32768, -738375634);
                        orFlags(i6 - 1, i7 - 1, 2048, 600082962);
                    }
                }
                if (i3 == 2) {
                    if (i4 == 0) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 66560, -795926619);
                        orFlags(i6 - 1, i7, 4096, -124931537);
                        orFlags(i6, i7 + 1, 16384, -1979562873);
                    }
                    if (i4 == 1) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 5120, -1531827245);
                        orFlags(i6, 1 + i7, 16384, 1053591207);
                        orFlags(i6 + 1, i7, 65536, -1224182992);
                    }
                    if (i4 == 2) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 20480, 1368835577);
                        orFlags(1 + i6, i7, 65536, -698749952);
                        orFlags(i6, i7 - 1, 1024, -1676266588);
                    }
                    if (i4 == 3) {
                        if (i5 == 401101760) {
                            throw new IllegalStateException();
                        }
                        orFlags(i6, i7, 81920, -553045735);
                        orFlags(i6, i7 - 1, 1024, 761173003);
                        orFlags(i6 - 1, i7, 4096, 795069686);
                    }
                }
            }
        } catch (RuntimeException e2) {
            throw ErrorWrapper.wrapException(e2, "gm.as(" + ')');
        }
    }

    /**
     * Same OR as orFlags on array indices, without the wrapping try.
     */
    void setFlagBits(int i, int i2, int i3) {
        int[] iArr = this.flags[i];
        iArr[i2] = iArr[i2] | i3;
    }


}
