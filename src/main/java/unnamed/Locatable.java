package unnamed;

/**
 * Something that stands on a tile: whether its slot is free, and the tile x, y and plane it is on,
 * each under the several names that its callers use. The byte forms take a guard.
 */
public interface Locatable {

    boolean isIdle(byte guard);

    boolean isEmptyState();

    boolean isEmpty();

    boolean isNone();

    boolean isFree();

    int getX(byte guard);

    int getY(byte guard);

    int getPlane(byte guard);

    int getSceneX();

    int getWorldX();

    int getRawX();

    int getSceneY();

    int getSceneYAlt();

    int getPlaneValue();
}
