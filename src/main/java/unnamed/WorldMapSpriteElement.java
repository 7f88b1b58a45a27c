package unnamed;

/**
 * World map area section of type 0: one map square of planeSpan planes, starting at plane, drawn
 * at another square. Type 1 (MapZone) does the same for one 8x8 chunk and type 2
 * (WorldMapLabelElement) for a run of chunks; the reads follow theirs: plane and plane count as
 * bytes, then the source square x and y and the target square x and y as shorts.
 */
public class WorldMapSpriteElement implements PathingZone {

    int plane;
    int planeSpan;
    int sourceX;
    int sourceY;
    int targetX;
    int targetY;

    /**
     * Reads the zone: plane, plane count, then the squares in stream order.
     */
    @Override
    public void writeState(Buffer buffer, int guard) {
        this.plane = Buffer.readUnsignedByte(buffer, 1458974663);
        this.planeSpan = Buffer.readUnsignedByte(buffer, 1458974663);
        this.sourceX = buffer.readUnsignedShort(431102802);
        this.sourceY = buffer.readUnsignedShort(431102802);
        this.targetX = buffer.readUnsignedShort(431102802);
        this.targetY = buffer.readUnsignedShort(431102802);
    }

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
            && x >= (this.sourceX << 6) && x <= (this.sourceX << 6) + 63
            && y >= (this.sourceY << 6) && y <= (this.sourceY << 6) + 63;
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
        return x >= (this.targetX << 6) && x <= (this.targetX << 6) + 63
            && y >= (this.targetY << 6) && y <= (this.targetY << 6) + 63;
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
        return new int[] {x + (this.targetX - this.sourceX) * 64, y + (this.targetY - this.sourceY) * 64};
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
        return new PlaneTile(this.plane, x - (this.targetX - this.sourceX) * 64, y - (this.targetY - this.sourceY) * 64);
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
    public void placeEntity(WorldMapRegion2 area, byte guard) {
        if (area.minX * -1801331473 > this.targetX) {
            area.minX = this.targetX * -1053240817;
        }
        if (area.maxX * 303775071 < this.targetX) {
            area.maxX = this.targetX * -17539425;
        }
        if (area.minY * -1304261075 > this.targetY) {
            area.minY = this.targetY * 1804267941;
        }
        if (area.maxY * 331468123 < this.targetY) {
            area.maxY = this.targetY * 1260493523;
        }
    }

    @Override
    public void addEntity(WorldMapRegion2 area) {
        placeEntity(area, (byte) 0);
    }

    @Override
    public void removeEntity(WorldMapRegion2 area) {
        placeEntity(area, (byte) 0);
    }
}
