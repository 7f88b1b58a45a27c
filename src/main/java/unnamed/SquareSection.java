package unnamed;

/**
 * World map area section made of whole map squares: planeSpan planes starting at plane, a
 * rectangle of source squares (sourceMinX..sourceMaxX, sourceMinY..sourceMaxY) drawn at a
 * rectangle of target squares of the same size. Holds the queries shared by type 3 (MultiSquareSection,
 * a rectangle) and type 0 (SingleSquareSection, one square, where each min equals its max);
 * each subclass reads its own layout in writeState.
 */
public abstract class SquareSection implements WorldMapSection {

    int plane;
    int planeSpan;
    int sourceMinX;
    int sourceMaxX;
    int sourceMinY;
    int sourceMaxY;
    int targetMinX;
    int targetMaxX;
    int targetMinY;
    int targetMaxY;

    @Override
    public void readHeader(Buffer buffer) {
        writeState(buffer, 0);
    }

    @Override
    public void writeHeader(Buffer buffer) {
        writeState(buffer, 0);
    }

    /**
     * Whether a point of plane level, tile (x, y) lies in the source squares.
     */
    @Override
    public boolean isWalkable(int level, int x, int y, byte guard) {
        return level >= this.plane && level < this.plane + this.planeSpan
            && x >= (this.sourceMinX << 6) && x <= (this.sourceMaxX << 6) + 63
            && y >= (this.sourceMinY << 6) && y <= (this.sourceMaxY << 6) + 63;
    }

    @Override
    public boolean hasFlag(int level, int x, int y) {
        return isWalkable(level, x, y, (byte) 0);
    }

    @Override
    public boolean isBlockedArea(int level, int x, int y) {
        return isWalkable(level, x, y, (byte) 0);
    }

    /**
     * Whether tile (x, y) lies in the target squares.
     */
    @Override
    public boolean isOccupied(int x, int y, int guard) {
        return x >= (this.targetMinX << 6) && x <= (this.targetMaxX << 6) + 63
            && y >= (this.targetMinY << 6) && y <= (this.targetMaxY << 6) + 63;
    }

    @Override
    public boolean isInBounds(int x, int y) {
        return isOccupied(x, y, 0);
    }

    /**
     * The target tile [x, y] of a source point, or null when it lies outside the source squares.
     */
    @Override
    public int[] getLevelData(int level, int x, int y, int guard) {
        if (!isWalkable(level, x, y, (byte) 0)) {
            return null;
        }
        return new int[] {x + (this.targetMinX - this.sourceMinX) * 64, y + (this.targetMinY - this.sourceMinY) * 64};
    }

    @Override
    public int[] getHeights(int level, int x, int y) {
        return getLevelData(level, x, y, 0);
    }

    @Override
    public int[] getOverlays(int level, int x, int y) {
        return getLevelData(level, x, y, 0);
    }

    @Override
    public int[] getSpriteIndices(int level, int x, int y) {
        return getLevelData(level, x, y, 0);
    }

    @Override
    public int[] getAreaValues(int level, int x, int y) {
        return getLevelData(level, x, y, 0);
    }

    /**
     * The source tile of a target tile, on the zone's first plane, or null when it lies outside
     * the target squares.
     */
    @Override
    public PlaneTile getTileObject(int x, int y, int guard) {
        if (!isOccupied(x, y, 0)) {
            return null;
        }
        return new PlaneTile(this.plane, x - (this.targetMinX - this.sourceMinX) * 64, y - (this.targetMinY - this.sourceMinY) * 64);
    }

    @Override
    public PlaneTile getTileSlot(int x, int y) {
        return getTileObject(x, y, 0);
    }

    @Override
    public PlaneTile getTileAt(int x, int y) {
        return getTileObject(x, y, 0);
    }

    /**
     * Widens the area's square bounds so that they take in the target squares.
     */
    @Override
    public void placeEntity(WorldMapArea area, byte guard) {
        if (area.minX * -1801331473 > this.targetMinX) {
            area.minX = this.targetMinX * -1053240817;
        }
        if (area.maxX * 303775071 < this.targetMaxX) {
            area.maxX = this.targetMaxX * -17539425;
        }
        if (area.minY * -1304261075 > this.targetMinY) {
            area.minY = this.targetMinY * 1804267941;
        }
        if (area.maxY * 331468123 < this.targetMaxY) {
            area.maxY = this.targetMaxY * 1260493523;
        }
    }

    @Override
    public void addEntity(WorldMapArea area) {
        placeEntity(area, (byte) 0);
    }

    @Override
    public void removeEntity(WorldMapArea area) {
        placeEntity(area, (byte) 0);
    }
}
