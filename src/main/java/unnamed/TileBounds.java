package unnamed;

/**
 * A tile rectangle as a start and a span on each axis. The constructor sets none of the fields,
 * so all four start at 0.
 */
public final class TileBounds {

    int startX;

    int startY;

    int spanX;

    int spanY;

    static final int ROTATION_STEPS = 360;

    TileBounds(final MapRegionRenderer outer) {
        super();
    }
}
