package unnamed;

/**
 * A min/max tile rectangle. The constructor sets none of the fields, so all four start at 0.
 */
public final class TileBounds {

    int minX;

    int minY;

    int maxX;

    int maxY;

    static final int ROTATION_STEPS = 360;

    TileBounds(final MapRegionRenderer outer) {
        super();
    }
}
