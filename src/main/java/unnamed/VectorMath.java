package unnamed;

/**
 * Small 2D vector helpers: dot product and the rotated depth of a point.
 */
public class VectorMath {

	VectorMath() throws Throwable {
		throw new Error();
	}

	/** ax * bx + ay * by (see GeometryUtil.dotProduct, whose parameters are ordered ax, by, bx, ay). */
	static int dot(int ax, int ay, int bx, int by, byte guard) {
		return GeometryUtil.dotProduct(ax, by, bx, ay);
	}

	/**
	 * The depth of (x, z) after turning it by the direction (sin, cos): x * cos + z * sin, the
	 * partner of the x * sin - z * cos the caller forms beside it.
	 */
	static float rotate(float x, float z, float sin, float cos, int guard) {
		return x * cos + z * sin;
	}
}
