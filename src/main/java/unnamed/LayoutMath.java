/*
 * Static helpers for layout geometry: clamping one rectangle's vertical extent to a view, and
 * deriving a span along Z from model bounds. Constructing the class always fails.
 */
package unnamed;

public class LayoutMath {

    public static final int KIND_CENTER = 5;
    public static final int KIND_LEFT = 6;
    public static final int KIND_RIGHT = 7;
    public static final int KIND_FILL = 15;
    public static final int KIND_TOP = 13;
    public static final int KIND_BOTTOM = 12;
    public static final int KIND_NONE = 4;
    static int sequence;

    /**
     * Writes only y and height of result. It starts from source's extent, trims the part above
     * view's top (moving y down to view's top), then trims what extends past view's bottom. A
     * source lying wholly outside the view ends with a height of 0, not a negative one.
     */
    public static void clampExtents(PooledRect source, PooledRect view, PooledRect result) {
        result.y = 1 * source.y;
        result.height = source.height * 1;
        if (source.y * 693340711 < view.y * 693340711) {
            result.height -= view.y * -425497915 - source.y * -425497915;
            result.y = view.y * 1;
        }

        if (PooledRect.getBottom(result, 876130809) > PooledRect.getBottom(view, -2095087736)) {
            result.height -= (PooledRect.getBottom(result, -1671941527) - PooledRect.getBottom(view, -1013789658)) * -686681293;
        }

        if (-885252101 * result.height < 0) {
            result.height = 0;
        }

    }

    /**
     * Returns the scaled offsetZ minus the scaled halfSizeZ, computed in int arithmetic.
     */
    public static int measureSpan(ModelBounds bounds) {
        return bounds.offsetZ * -429889747 - bounds.halfSizeZ * -260344523;
    }

    LayoutMath() throws Throwable {
        throw new Error();
    }
}
