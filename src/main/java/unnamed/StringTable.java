package unnamed;

/**
 * Fixed-point slope of a segment for the segment intersection tests (see
 * GeometryUtil.clampedSlope).
 */
public class StringTable {

	StringTable() throws Throwable {
		throw new Error();
	}

	/** (y2 - y1) << 15 / (x2 - x1), clamped to +/-2^30; a vertical segment gives the bound. */
	static long slope(int x1, int y1, int x2, int y2, int guard) {
		return GeometryUtil.clampedSlope(x1, y1, x2, y2);
	}
}
