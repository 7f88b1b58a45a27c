package unnamed;

/**
 * 3D point arithmetic on pooled vectors (see Vector32.minus).
 */
public class PointMath {

	PointMath() throws Throwable {
		throw new Error();
	}

	/** A pooled copy of first minus second. */
	static Vector32 subtract(Vector32 first, Vector32 second, int guard) {
		return Vector32.minus(first, second);
	}
}
