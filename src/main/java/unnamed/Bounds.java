/*
 * Tests whether two rectangles overlap on both axes, counting shared edges as overlap; the class
 * itself throws if constructed.
 */
package unnamed;

public class Bounds {

	static int counter;

	static final int MARGIN = 25;

	public static boolean overlaps(PooledRect a, PooledRect b) {
		return a.x * -1214192755 <= b.getRight(-978307897)
			&& b.getLeftEdge((byte)-20) <= a.getRight(-978307897)
			&& 693340711 * a.y <= PooledRect.getBottomEdge(b, 406069258)
			&& PooledRect.getTopEdge(b, -1340599382) <= PooledRect.getBottomEdge(a, -674996993);
	}

	Bounds() throws Throwable {
		throw new Error();
	}

}
