/*
 * Maps points between two rectangular tile regions. The source region spans a run of planes; the
 * destination region has none. Each region is given by a chunk coordinate plus sub-chunk start and
 * end indices. The three header readers fill all fourteen fields in one fixed order, and the
 * queries only give meaningful answers after that. isWalkable and its twins test a (plane, x, y)
 * point against the source box, and the int[] getters translate a passing point into destination
 * coordinates. isOccupied and isInBounds test the destination box, and the PlaneTile getters
 * translate back into the source on its first plane.
 */
package unnamed;

public class ChunkRangeSection implements WorldMapSection {
    int spanY;
    int offsetZ;
    static final int VERSION = 2;
    int extentZ;
    int baseZ;
    /**
     * First plane of the source range; with planeSpan it forms the half-open plane interval that
     * the source-box tests check against x.
     */
    int plane;
    int planeSpan;
    int localY;
    @Override
    public void placeEntity(WorldMapArea element, byte mode) {
        try {
            // Grows the area's X bounds outward until they include the destination base chunk
            // baseZ; a bound that already covers it is left alone.
            if (-1801331473 * element.minX > baseZ * 128962677) {
                // With mode at or below 14, a bound that needs widening throws instead of being
                // updated, so the update only happens for larger modes.
                if (mode <= 14) {
                    throw new IllegalStateException();
                }
                element.minX = 2061840603 * baseZ;
            }
            if (element.maxX * 303775071 < baseZ * 128962677) {
                if (mode <= 14) {
                    throw new IllegalStateException();
                }
                element.maxX = 440495787 * baseZ;
            }
            if (element.minY * -1304261075 > 1765784085 * baseY) element.minY = baseY * -359484279;
            // Unlike the X checks, a maxY that needs widening with mode at or below 14 returns
            // quietly and keeps its old value.
            if (element.maxY * 331468123 < 1765784085 * baseY) {
                if (mode <= 14) {
                    return;
                }
                element.maxY = 959185231 * baseY;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hg.aq(" + ')');
        }
    }
    int chunkX;
    @Override
    public boolean hasFlag(int x, int y, int z) {
        // The plane range is half-open: with plane 1 and planeSpan 2, planes 1 and 2 pass and
        // plane 3 fails.
        if (x >= 1370733821 * plane && x < plane * 1370733821 + planeSpan * 660092423) {
            // Each axis runs from chunk*64 + start*8 up to chunk*64 + end*8 + 7 inclusive, so the
            // span fields are end indices, not lengths; for chunk 50, start 2 and end 5 the range
            // is 3216 to 3247.
            return y >= (chunkX * 656859777 << 6) + (localX * 1897108959 << 3) && y <= 7 + ((spanX * -1752871303 << 3) + (656859777 * chunkX << 6)) && (z >= (564300257 * localY << 3) + (chunkY * -702137919 << 6) && z <= 7 + ((chunkY * -702137919 << 6) + (1821598193 * spanY << 3)));
        }
        return false;
    }
    ChunkRangeSection() {
        /* empty */
    }
    @Override
    public boolean isOccupied(int x, int y, int z) {
        try {
            // Tests only the destination box, built like the source box from baseZ/offsetZ/extentZ
            // on x and baseY/offsetY/extentY on y; no plane is checked, and z takes no part beyond
            // deciding whether the checks throw on the single value 744414295.
            if (x >= (-2107285697 * offsetZ << 3) + (baseZ * 128962677 << 6)) {
                if (z == 744414295) {
                    throw new IllegalStateException();
                }
                if (x <= 7 + ((128962677 * baseZ << 6) + (extentZ * 48380981 << 3)) && y >= (1765784085 * baseY << 6) + (offsetY * 114837799 << 3)) {
                    if (z == 744414295) {
                        throw new IllegalStateException();
                    }
                    if (y <= (1765784085 * baseY << 6) + (222844827 * extentY << 3) + 7) {
                        if (z == 744414295) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hg.ae(" + ')');
        }
    }
    int offsetY;
    void onRelease() {
        /* empty */
    }
    @Override
    public PlaneTile getTileObject(int x, int y, int z) {
        try {
            // A point outside the destination box yields null, not a clamped tile.
            if (!isOccupied(x, y, -1477983949)) {
                return null;
            }
            // Adds a combination of the source and destination origin fields to x, moving the
            // point from destination to source coordinates; tileY does the same for y.
            int tileX = localX * -2002997512 - 321583608 * offsetZ + (chunkX * -910647232 - baseZ * -336323264 + x);
            int tileY = 219434760 * localY - 918702392 * offsetY + (-1987153856 * chunkY - 1341031744 * baseY + y);
            // The tile always lands on the first source plane, even when planeSpan covers several.
            return new PlaneTile(1370733821 * plane, tileX, tileY);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hg.aj(" + ')');
        }
    }
    int extentY;
    @Override
    public void writeState(Buffer buffer, int variant) {
        try {
            // Despite its name this consumes input: it reads the same fourteen values in the same
            // order as readHeader and writeHeader, so the three must stay in step.
            plane = Buffer.readOpcode(buffer, 1458974663) * 1984905301;
            planeSpan = Buffer.readOpcode(buffer, 1458974663) * -1065134153;
            // Chunk coordinates come from readUshortLe and every other value from readOpcode; the
            // call order is the order the values appear in the buffer.
            chunkX = buffer.readUshortLe(431102802) * -140550783;
            localX = Buffer.readOpcode(buffer, 1458974663) * -665426401;
            spanX = Buffer.readOpcode(buffer, 1458974663) * 458996681;
            chunkY = buffer.readUshortLe(431102802) * 84203073;
            localY = Buffer.readOpcode(buffer, 1458974663) * 892828193;
            spanY = Buffer.readOpcode(buffer, 1458974663) * -542150895;
            baseZ = buffer.readUshortLe(431102802) * 2008252381;
            offsetZ = Buffer.readOpcode(buffer, 1458974663) * -1894379329;
            extentZ = Buffer.readOpcode(buffer, 1458974663) * -495176163;
            baseY = buffer.readUshortLe(431102802) * -79346371;
            offsetY = Buffer.readOpcode(buffer, 1458974663) * -2114939241;
            extentY = Buffer.readOpcode(buffer, 1458974663) * -1776208237;
            finishDecode(this, -1894960634);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hg.ap(" + ')');
        }
    }
    @Override
    public void addEntity(WorldMapArea element) {
        // The same outward widening as placeEntity, without mode checks, so every bound that needs
        // it moves.
        if (-1801331473 * element.minX > baseZ * 128962677) element.minX = 2061840603 * baseZ;
        if (element.maxX * 303775071 < baseZ * 128962677) element.maxX = 440495787 * baseZ;
        if (element.minY * -1304261075 > 1765784085 * baseY) element.minY = baseY * -359484279;
        if (element.maxY * 331468123 < 1765784085 * baseY) element.maxY = 959185231 * baseY;
    }
    int spanX;
    int localX;
    int baseY;
    @Override
    public PlaneTile getTileSlot(int x, int y) {
        if (!isOccupied(x, y, -105466293)) return null;
        int tileX = localX * -2002997512 - 321583608 * offsetZ + (chunkX * -910647232 - baseZ * -336323264 + x);
        int tileY = 219434760 * localY - 918702392 * offsetY + (-1987153856 * chunkY - 1341031744 * baseY + y);
        return new PlaneTile(1370733821 * plane, tileX, tileY);
    }
    int chunkY;
    @Override
    public int[] getLevelData(int x, int y, int z, int variant) {
        try {
            // Here x is the plane and y, z are the two horizontal coordinates checked against the
            // source box.
            if (!isWalkable(x, y, z, (byte) -82)) {
                // A point outside the box throws when variant is at or below -367243235 and
                // otherwise gives null.
                if (variant <= -367243235) {
                    throw new IllegalStateException();
                }
                return null;
            }
            int[] result = new int[2];
            // Translates y and z from source into destination coordinates, the reverse shift of
            // getTileAt; the plane is not part of the result.
            result[0] = baseZ * -336323264 - -910647232 * chunkX + y + (321583608 * offsetZ - localX * -2002997512);
            result[1] = 918702392 * offsetY - 219434760 * localY + (z + (1341031744 * baseY - chunkY * -1987153856));
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hg.az(" + ')');
        }
    }
    @Override
    public boolean isBlockedArea(int x, int y, int z) {
        // The same source-box test as hasFlag, without the mode checks of isWalkable.
        if (x >= 1370733821 * plane && x < plane * 1370733821 + planeSpan * 660092423) {
            return y >= (chunkX * 656859777 << 6) + (localX * 1897108959 << 3) && y <= 7 + ((spanX * -1752871303 << 3) + (656859777 * chunkX << 6)) && (z >= (564300257 * localY << 3) + (chunkY * -702137919 << 6) && z <= 7 + ((chunkY * -702137919 << 6) + (1821598193 * spanY << 3)));
        }
        return false;
    }
    @Override
    public boolean isInBounds(int x, int y) {
        // The same destination-box test as isOccupied, as one expression with no z argument.
        return x >= (-2107285697 * offsetZ << 3) + (baseZ * 128962677 << 6) && x <= 7 + ((128962677 * baseZ << 6) + (extentZ * 48380981 << 3)) && y >= (1765784085 * baseY << 6) + (offsetY * 114837799 << 3) && y <= (1765784085 * baseY << 6) + (222844827 * extentY << 3) + 7;
    }
    @Override
    public int[] getSpriteIndices(int x, int y, int z) {
        // Matches getOverlays, getHeights, getAreaValues and getLevelData: null outside the source
        // box, otherwise the two translated destination coordinates.
        if (!isWalkable(x, y, z, (byte) -126)) return null;
        int[] result = new int[2];
        result[0] = baseZ * -336323264 - -910647232 * chunkX + y + (321583608 * offsetZ - localX * -2002997512);
        result[1] = 918702392 * offsetY - 219434760 * localY + (z + (1341031744 * baseY - chunkY * -1987153856));
        return result;
    }
    public static void finishDecode(ChunkRangeSection element, int variant) {
        if (element == null) element.onLoaded(variant);
        try { /* empty */ } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hg.aa(" + ')');
        }
    }
    @Override
    public int[] getOverlays(int x, int y, int z) {
        if (!isWalkable(x, y, z, (byte) -69)) return null;
        int[] result = new int[2];
        result[0] = baseZ * -336323264 - -910647232 * chunkX + y + (321583608 * offsetZ - localX * -2002997512);
        result[1] = 918702392 * offsetY - 219434760 * localY + (z + (1341031744 * baseY - chunkY * -1987153856));
        return result;
    }
    @Override
    public int[] getHeights(int x, int y, int z) {
        if (!isWalkable(x, y, z, (byte) -14)) return null;
        // A fresh two-element array is built on every call, so no caller shares one with another.
        int[] result = new int[2];
        result[0] = baseZ * -336323264 - -910647232 * chunkX + y + (321583608 * offsetZ - localX * -2002997512);
        result[1] = 918702392 * offsetY - 219434760 * localY + (z + (1341031744 * baseY - chunkY * -1987153856));
        return result;
    }
    @Override
    public int[] getAreaValues(int x, int y, int z) {
        if (!isWalkable(x, y, z, (byte) -23)) return null;
        int[] result = new int[2];
        result[0] = baseZ * -336323264 - -910647232 * chunkX + y + (321583608 * offsetZ - localX * -2002997512);
        result[1] = 918702392 * offsetY - 219434760 * localY + (z + (1341031744 * baseY - chunkY * -1987153856));
        return result;
    }
    @Override
    public void removeEntity(WorldMapArea element) {
        // Widens the bounds exactly as addEntity does; nothing here shrinks them.
        if (-1801331473 * element.minX > baseZ * 128962677) element.minX = 2061840603 * baseZ;
        if (element.maxX * 303775071 < baseZ * 128962677) element.maxX = 440495787 * baseZ;
        if (element.minY * -1304261075 > 1765784085 * baseY) element.minY = baseY * -359484279;
        if (element.maxY * 331468123 < 1765784085 * baseY) element.maxY = 959185231 * baseY;
    }
    @Override
    public boolean isWalkable(int x, int y, int z, byte mode) {
        try {
            // Checks the same bounds as hasFlag one at a time, and any failed bound ends in false.
            if (x >= 1370733821 * plane) {
                // Any mode of 9 or more throws as soon as x reaches the first plane, so true is
                // only reachable with mode below 9.
                if (mode >= 9) {
                    throw new IllegalStateException();
                }
                if (x < plane * 1370733821 + planeSpan * 660092423) {
                    if (y >= (chunkX * 656859777 << 6) + (localX * 1897108959 << 3)) {
                        if (mode >= 9) {
                            throw new IllegalStateException();
                        }
                        if (y <= 7 + ((spanX * -1752871303 << 3) + (656859777 * chunkX << 6))) {
                            if (mode >= 9) {
                                throw new IllegalStateException();
                            }
                            if (z >= (564300257 * localY << 3) + (chunkY * -702137919 << 6)) {
                                if (mode >= 9) {
                                    throw new IllegalStateException();
                                }
                                if (z <= 7 + ((chunkY * -702137919 << 6) + (1821598193 * spanY << 3))) {
                                    if (mode >= 9) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }
                if (mode >= 9) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hg.ah(" + ')');
        }
    }
    @Override
    public void writeHeader(Buffer buffer) {
        plane = Buffer.readOpcode(buffer, 1458974663) * 1984905301;
        planeSpan = Buffer.readOpcode(buffer, 1458974663) * -1065134153;
        chunkX = buffer.readUshortLe(431102802) * -140550783;
        localX = Buffer.readOpcode(buffer, 1458974663) * -665426401;
        spanX = Buffer.readOpcode(buffer, 1458974663) * 458996681;
        chunkY = buffer.readUshortLe(431102802) * 84203073;
        localY = Buffer.readOpcode(buffer, 1458974663) * 892828193;
        spanY = Buffer.readOpcode(buffer, 1458974663) * -542150895;
        baseZ = buffer.readUshortLe(431102802) * 2008252381;
        offsetZ = Buffer.readOpcode(buffer, 1458974663) * -1894379329;
        extentZ = Buffer.readOpcode(buffer, 1458974663) * -495176163;
        baseY = buffer.readUshortLe(431102802) * -79346371;
        offsetY = Buffer.readOpcode(buffer, 1458974663) * -2114939241;
        extentY = Buffer.readOpcode(buffer, 1458974663) * -1776208237;
        finishDecode(this, -1733359642);
    }
    @Override
    public void readHeader(Buffer buffer) {
        // All fields are set before finishDecode runs, so the queries see the complete new header.
        plane = Buffer.readOpcode(buffer, 1458974663) * 1984905301;
        planeSpan = Buffer.readOpcode(buffer, 1458974663) * -1065134153;
        chunkX = buffer.readUshortLe(431102802) * -140550783;
        localX = Buffer.readOpcode(buffer, 1458974663) * -665426401;
        spanX = Buffer.readOpcode(buffer, 1458974663) * 458996681;
        chunkY = buffer.readUshortLe(431102802) * 84203073;
        localY = Buffer.readOpcode(buffer, 1458974663) * 892828193;
        spanY = Buffer.readOpcode(buffer, 1458974663) * -542150895;
        baseZ = buffer.readUshortLe(431102802) * 2008252381;
        offsetZ = Buffer.readOpcode(buffer, 1458974663) * -1894379329;
        extentZ = Buffer.readOpcode(buffer, 1458974663) * -495176163;
        baseY = buffer.readUshortLe(431102802) * -79346371;
        offsetY = Buffer.readOpcode(buffer, 1458974663) * -2114939241;
        extentY = Buffer.readOpcode(buffer, 1458974663) * -1776208237;
        finishDecode(this, -1773168438);
    }
    @Override
    public PlaneTile getTileAt(int x, int y) {
        // The same translation as getTileSlot and getTileObject, used only after isOccupied
        // passes.
        if (!isOccupied(x, y, -1456655256)) return null;
        int tileX = localX * -2002997512 - 321583608 * offsetZ + (chunkX * -910647232 - baseZ * -336323264 + x);
        int tileY = 219434760 * localY - 918702392 * offsetY + (-1987153856 * chunkY - 1341031744 * baseY + y);
        return new PlaneTile(1370733821 * plane, tileX, tileY);
    }
    void onReset() {
        /* empty */
    }
    void onLoaded(int variant) {
        try { /* empty */ } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hg.aa(" + ')');
        }
    }
}
