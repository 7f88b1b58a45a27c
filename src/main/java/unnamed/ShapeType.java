/*
 * Nine KeyedConstant instances ZERO to EIGHT, each built with equal x and y, whose getValue and
 * getCount return the same product of y. ofIndex picks a constant by index. starPad builds a run
 * of '*' from value's length alone. isWithinRadius tests whether a point projects onto a segment.
 */
package unnamed;

public class ShapeType implements KeyedConstant {

	public static SoundEngine defaultShape;

	final int x;
	static final ShapeType TWO;

	static final ShapeType THREE;

	static final ShapeType FOUR;

	static final ShapeType FIVE;

	static final ShapeType SIX;

	static final ShapeType SEVEN;

	static final ShapeType EIGHT;
	final int y;

	static final int ARRAY_SIZE = 5;

	static final ShapeType ZERO = new ShapeType(0, 0);

	static final ShapeType ONE = new ShapeType(1, 1);

	@Override
	public int getValue(int guard) {
		try {
			return -1110568921 * this.y;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "rj.ah(" + ')');
		}
	}

	public static String starPad(CharSequence value, int length) {
		try {
			return TextUtil.repeat('*', value.length(), (byte) 30);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "rj.ay(" + ')');
		}
	}

	@Override
	public int getCount() {
		return -1110568921 * this.y;
	}

	static ShapeType ofIndex(int index) {
		ShapeType shape = (ShapeType) ResourceCache
				.find(new ShapeType[] { ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT }, index, 1450344218);
		// An index that matches no constant falls back to EIGHT, so ofIndex never returns null.
		if (null == shape) {
			shape = EIGHT;
		}

		return shape;
	}

	// True when the point's projection onto the segment from (originX, originY) to (reach, steps) lies on it.
	static boolean isWithinRadius(int x, int y, int originX, int originY, int reach, int steps, short facing) {
		try {
			int dx = reach - originX;
			int dy = steps - originY;
			int dot = VectorMath.dot(dx, dy, x - originX, y - originY, (byte) 56);
			// With dot as the dot product of the two offsets, 0 <= dot <= lengthSquared means the
			// projection lands on the segment. For the segment (0,0) to (10,0), point (5,3) gives
			// 50 within 100, which is on it, while point (12,0) gives 120, which is past its end.
			int lengthSquared = dx * dx + dy * dy;
			if (0 <= dot) {
				if (facing <= 180) {
					throw new IllegalStateException();
				}

				if (dot <= lengthSquared) {
					if (facing <= 180) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "rj.az(" + ')');
		}
	}

	ShapeType(int x, int y) {
		this.x = x * -1518270795;
		this.y = y * -996515945;
	}

	static {
		TWO = new ShapeType(2, 2);
		THREE = new ShapeType(3, 3);
		FOUR = new ShapeType(4, 4);
		FIVE = new ShapeType(5, 5);
		SIX = new ShapeType(6, 6);
		SEVEN = new ShapeType(7, 7);
		EIGHT = new ShapeType(8, 8);
	}
}
