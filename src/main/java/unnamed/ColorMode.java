/*
 * Defines four colour modes, each built with the same number for its index and its step count,
 * both stored scaled. getValue and getCount decode the step count, not the index. DEFAULT_MODE is
 * the MODE_TWO instance itself, so an identity comparison matches either name.
 */
package unnamed;

public class ColorMode implements KeyedConstant {

	static final int MODE_LIMIT = 3;
	final int modeIndex;
	static final int BIT_COUNT = 32;

	final int stepCount;

	ColorMode(int idx, int stepCount) {
		this.modeIndex = idx * -244414323;
		this.stepCount = stepCount * -1354535047;
	}

	static final ColorMode MODE_TWO = new ColorMode(2, 2);
	public static final ColorMode MODE_ONE = new ColorMode(1, 1);
	public static final ColorMode MODE_THREE = new ColorMode(3, 3);
	public static final ColorMode MODE_ZERO = new ColorMode(0, 0);
	public static final ColorMode DEFAULT_MODE = ColorMode.MODE_TWO;

	/**
	 * Returns a new array on each call, in ascending index order.
	 */
	public static ColorMode[] values() {
		return new ColorMode[] { MODE_ZERO, MODE_ONE, MODE_TWO, MODE_THREE };
	}

	@Override
	public int getValue(int dummy) {
		try {
			return 551078601 * this.stepCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pi.ah(" + ')');
		}
	}

	@Override
	public int getCount() {
		return this.stepCount * 551078601;
	}

	public static ColorMode[] copyValues() {
		return new ColorMode[] { MODE_ZERO, MODE_ONE, MODE_TWO, MODE_THREE };
	}

	public static ColorMode[] cloneValues() {
		return new ColorMode[] { MODE_ZERO, MODE_ONE, MODE_TWO, MODE_THREE };
	}
}
