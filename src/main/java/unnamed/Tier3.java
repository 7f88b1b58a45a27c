/*
 * Four fixed levels, -1, 0, 1 and 2, matched by value through KeyedConstant; also includes a
 * character test for word separators.
 */
package unnamed;

/**
 * Fixed set of levels with values -1 to 2, each looked up by value through KeyedConstant.
 */
public class Tier3 implements KeyedConstant {

	static final Tier3 NEG = new Tier3(-1);
	static final Tier3 NONE = new Tier3(0);
	static final Tier3 LOW = new Tier3(1);
	static final Tier3 HIGH = new Tier3(2);

	final int value;

	static final int ZERO = 0;
	public static final int SEVENTY_TWO = 72;

	Tier3(int raw) {
		// Stored scaled; getValue and getCount return raw decoded.
		this.value = raw * 1583110843;
	}

	@Override
	public int getValue(int check) {
		try {
			return value * -1849632141;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pn.ah(").append(')').toString());
		}
	}

	public static Tier3[] values() {
		// Returned in the order NEG, NONE, HIGH, LOW, which is not ascending; a lookup by value
		// such as findByKey does not depend on the order.
		return new Tier3[]{NEG, NONE, HIGH, LOW};
	}

	@Override
	public int getCount() {
		return -1849632141 * this.value;
	}

	public static Tier3[] valuesCopy() {
		return new Tier3[]{NEG, NONE, HIGH, LOW};
	}

	/**
	 * True only for a non-breaking space, a space, an underscore or a hyphen; every other
	 * character gives false.
	 */
	static final boolean isSeparator(char character, byte check) {
		try {
			if ('\u00a0' != character) {
				if (check == 127) {
					throw new IllegalStateException();
				}
				if (character != ' ') {
					if (check == 127) {
						throw new IllegalStateException();
					}
					if (character != '_') {
						if (check == 127) {
							throw new IllegalStateException();
						}
						if ('-' != character) {
							return false;
						}
						if (check == 127) {
							throw new IllegalStateException();
						}
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("pn.ah(").append(')').toString());
		}
	}

}
