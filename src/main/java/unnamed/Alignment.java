/*
 * Defines a fixed set of shared alignment instances, each built from two ints kept in the code and
 * value fields. Callers compare instances by identity, as the CENTER checks do, so the static
 * constants are the only meaningful values. getCount and getValue return the same number, and
 * applyTo copies three ints onto a SceneGraph.
 */
package unnamed;

public class Alignment implements KeyedConstant {
	static final Alignment TOP = new Alignment(1, 7);
	final int value;
	static final Alignment RIGHT = new Alignment(3, 5);
	static final Alignment LEFT = new Alignment(4, 6);
	public static final Alignment CENTER = new Alignment(5, 2);
	static final Alignment BOTTOM = new Alignment(2, 8);
	final int code;
	public static final Alignment NONE = new Alignment(0, 0);

	/**
	 * Reads value through the same multiplication as getValue, so both methods return the same
	 * number for a given instance.
	 */
	@Override
	public int getCount() {
		return -1176473443 * value;
	}

	Alignment(int i, int j) {
		code = i * -1153181431;
		value = 1313445301 * j;
	}

	@Override
	public int getValue(int i) {
		try {
			return -1176473443 * value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zw.ah(" + ')');
		}
	}

	/**
	 * The test is by identity, so only the shared CENTER instance passes; a separately constructed
	 * Alignment(5, 2) does not.
	 */
	public static boolean isCenter(Alignment alignment) {
		if (alignment == null) {
			alignment.isCenterSelf();
		}

		return CENTER == alignment;
	}

	public static void applyTo(SceneGraph pathfinderstate, int firstValue, int secondValue,
			int thirdValue) {
		if (pathfinderstate == null) {
			pathfinderstate.setValues(firstValue, firstValue, firstValue);
		}

		// Writes the three ints straight onto the target's fields, replacing whatever was there.
		pathfinderstate.firstValue = firstValue;
		pathfinderstate.secondValue = secondValue;
		pathfinderstate.thirdValue = thirdValue;
	}

	/**
	 * True only for the CENTER instance; the base argument is not read.
	 */
	public boolean isNone(int base) {
		try {
			return CENTER == this;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zw.aq(" + ')');
		}
	}

	public boolean isCenterSelf() {
		return CENTER == this;
	}
}
