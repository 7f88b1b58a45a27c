/*
 * Fixed KeyedConstant instances ZERO to FOUR, each built with equal x and y. getValue and getCount
 * return the same product of yCoord, and getValue never reads its guard. obtainFromPool returns a
 * Vector3f copy of source, reusing an entry of the shared Vector3f pool when the pool is non-empty
 * and allocating a new one otherwise.
 */
package unnamed;

public class CurveExtrapolation implements KeyedConstant {

	static final CurveExtrapolation FOUR;

	static final CurveExtrapolation ONE;

	static final CurveExtrapolation TWO;
	public static final int LIMIT = 18;

	static final CurveExtrapolation THREE;

	final int xCoord;

	final int yCoord;
	public static final int MAX_SIZE = 1012;

	static final CurveExtrapolation ZERO = new CurveExtrapolation(0, 0);

	CurveExtrapolation(int x, int y) {
		this.xCoord = x * -1147606471;
		this.yCoord = y * 1251633025;
	}

	static {
		ONE = new CurveExtrapolation(1, 1);
		TWO = new CurveExtrapolation(2, 2);
		THREE = new CurveExtrapolation(3, 3);
		FOUR = new CurveExtrapolation(4, 4);
	}

	@Override
	public int getValue(int guard) {
		try {
			return this.yCoord * 123590785;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "rl.ah(" + ')');
		}
	}

	@Override
	public int getCount() {
		return this.yCoord * 123590785;
	}

	// Reuses a pooled point when one is available, otherwise allocates a copy.
	public static Vector3f obtainFromPool(Vector3f source, int guard) {
		try {
			// Holding the pool lock keeps the size update and the read of that slot together, so
			// two threads never receive the same pooled object.
			synchronized (Vector3f.pool) {
				if (0 == Vector3f.poolSize * 937115231) {
					if (guard >= 1086968845) {
						throw new IllegalStateException();
					}

					return new Vector3f(source);
				} else {
					Vector3f.copy(Vector3f.pool[(Vector3f.poolSize -= -420700769) * 937115231], source, 1889593462);
					return Vector3f.pool[Vector3f.poolSize * 937115231];
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "rl.ah(" + ')');
		}
	}
}
