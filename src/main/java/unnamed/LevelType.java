/*
 * Defines fourteen fixed level instances, codes 0 through 13, each storing its code times a
 * constant multiplier, plus a static check that accepts only codes 16 to 22.
 */
package unnamed;

public class LevelType {
	public static final LevelType LEVEL_3;
	public static final int DEFAULT_WIDTH = 12;
	static final LevelType LEVEL_0 = new LevelType(0);
	public final int value;
	static final LevelType LEVEL_1;
	static final LevelType LEVEL_10;
	static final int MAX_INDEX = 9;
	public static final LevelType LEVEL_11;
	static final LevelType LEVEL_12;
	static final LevelType LEVEL_13;
	public static final LevelType LEVEL_5;
	static final int MEDIUM_CODE = 6;
	static final int LARGE_CODE = 249;
	static final int SMALL_CODE = 3;
	static final LevelType LEVEL_2;
	static final LevelType LEVEL_4;
	static final LevelType LEVEL_6;
	static final LevelType LEVEL_7;
	static final LevelType LEVEL_8;
	static final LevelType LEVEL_9;

	/**
	 * Returns true for 16, 17 or any code from 18 to 22 inclusive, otherwise false; for example 20
	 * passes both bounds, while 15 and 23 fail.
	 */
	static final boolean isSupportedCode(int code, int key) {
		try {
			if (16 != code) {
				if (key == -937945786) {
					throw new IllegalStateException();
				}

				if (17 != code) {
					if (key == -937945786) {
						throw new IllegalStateException();
					}

					if (code >= 18) {
						if (key == -937945786) {
							throw new IllegalStateException();
						}

						if (code <= 22) {
							if (key == -937945786) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
					return false;
				}
			}

			return true;
		} catch (RuntimeException e) {
			// Runtime exceptions are rewrapped through ErrorWrapper with a fixed context string.
			throw ErrorWrapper.wrap(e, "nr.aj(" + ')');
		}
	}

	static {
		// LEVEL_0 is built by its field initializer; the rest are created here in ascending code
		// order.
		LEVEL_1 = new LevelType(1);
		LEVEL_2 = new LevelType(2);
		LEVEL_3 = new LevelType(3);
		LEVEL_4 = new LevelType(4);
		LEVEL_5 = new LevelType(5);
		LEVEL_6 = new LevelType(6);
		LEVEL_7 = new LevelType(7);
		LEVEL_8 = new LevelType(8);
		LEVEL_9 = new LevelType(9);
		LEVEL_10 = new LevelType(10);
		LEVEL_11 = new LevelType(11);
		LEVEL_12 = new LevelType(12);
		LEVEL_13 = new LevelType(13);
	}

	LevelType(int code) {
		// The product wraps on int overflow.
		value = 1052607687 * code;
	}
}
