package unnamed;

public class Bounds {

	static int counter;

	static final int MARGIN = 25;

	public static boolean overlaps(Buffer4 a, Buffer4 b) {
		// Edges are inclusive, so boxes that only touch still count as overlapping.
		return a.x * -1214192755 <= b.getRight(-978307897)
			&& b.getX((byte)-20) <= a.getRight(-978307897)
			&& 693340711 * a.y <= Buffer4.getBottom(b, 406069258)
			&& Buffer4.getYOf(b, -1340599382) <= Buffer4.getBottom(a, -674996993);
	}

	/**
	 * Always throws, so this class holds only static members.
	 */
	Bounds() throws Throwable {
		throw new Error();
	}

}
