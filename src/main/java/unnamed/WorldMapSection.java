package unnamed;

/**
 * Map queries keyed by x, y and plane, plus entity add, remove and placement, and header and state
 * serialisation through Buffer.
 */
public interface WorldMapSection {

    PlaneTile getTileObject(int coordinates, int walkable, int objects);

    int[] getHeights(int x, int y, int plane);

    int[] getOverlays(int x, int y, int plane);

    void placeEntity(WorldMapArea entity, byte mode);

    PlaneTile getTileSlot(int coordinates, int walkable);

    boolean isBlockedArea(int x, int y, int plane);

    void writeHeader(Buffer buffer);

    void readHeader(Buffer buffer);

    PlaneTile getTileAt(int x, int y);

    boolean isWalkable(int x, int y, int plane, byte mode);

    int[] getSpriteIndices(int x, int y, int plane);

    int[] getAreaValues(int x, int y, int plane);

    int[] getLevelData(int x, int y, int plane, int mode);

    void writeState(Buffer buffer, int plane);

    void addEntity(WorldMapArea entity);

    void removeEntity(WorldMapArea entity);

    boolean hasFlag(int x, int y, int plane);

    boolean isOccupied(int x, int y, int plane);

    boolean isInBounds(int x, int y);

    /**
     * The names that WorldMapArea calls the zone by, each the same call as the method it
     * passes to: decode reads the zone (writeState), containsPosition and containsSurfacePosition
     * test a source or target point (isWalkable, isOccupied), getPosition and getTileAt map a point
     * from one box to the other (getLevelData, getTileObject), applyTo widens an area's bounds to
     * the zone (placeEntity).
     */
    default void decode(Buffer buffer, int guard) {
        writeState(buffer, guard);
    }

    default boolean containsPosition(int x, int y, int plane, byte guard) {
        return isWalkable(x, y, plane, guard);
    }

    default boolean containsSurfacePosition(int x, int y, int guard) {
        return isOccupied(x, y, guard);
    }

    default int[] getPosition(int x, int y, int plane, int guard) {
        return getLevelData(x, y, plane, guard);
    }

    default PlaneTile getTileAt(int x, int y, int guard) {
        return getTileObject(x, y, guard);
    }

    default void applyTo(WorldMapArea area, byte guard) {
        placeEntity(area, guard);
    }
}
