package unnamed;

/**
 * Map queries keyed by x, y and plane, plus entity add, remove and placement, and header and state
 * serialisation through Buffer.
 */
public interface PathingZone {

    PlaneTile getTileObject(int coordinates, int walkable, int objects);

    int[] getHeights(int x, int y, int plane);

    int[] getOverlays(int x, int y, int plane);

    void placeEntity(WorldMapRegion2 entity, byte mode);

    PlaneTile getTileSlot(int coordinates, int walkable);

    boolean isBlockedArea(int x, int y, int plane);

    void writeHeader(Buffer buffer);

    void readHeader(Buffer buffer);

    PlaneTile getTileAt(int x, int y);

    boolean isWalkable(int x, int y, int plane, byte mode);

    int[] getSpriteIndices(int x, int y, int plane);

    int[] getAreaValues(int x, int y, int plane, int mode);

    int[] getLevelData(int x, int y, int plane);

    void writeState(Buffer buffer, int plane);

    void addEntity(WorldMapRegion2 entity);

    void removeEntity(WorldMapRegion2 entity);

    boolean hasFlag(int x, int y, int plane);

    boolean isOccupied(int x, int y, int plane);

    boolean isInBounds(int x, int y);

}
