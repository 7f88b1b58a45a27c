package unnamed;

/**
 * 3D point arithmetic on pooled vectors (see Vector3f.minus).
 */
public class PointMath {

	PointMath() throws Throwable {
		throw new Error();
	}

	/** A pooled copy of first minus second. */
	static Vector3f subtract(Vector3f first, Vector3f second, int guard) {
		return Vector3f.minus(first, second);
	}
}
