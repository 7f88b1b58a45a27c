/*
 * Holds a seed and a 128-bit BitSet, and provides static helpers. isNumeric and its two delegates
 * test whether text is a signed decimal number that fits in an int, and resetCache clears the
 * client cache and then marks DefinitionComparator initialized.
 */
package unnamed;

import java.util.BitSet;

public class ProgramNoteSet extends BaseCodec {

	int seed;

	BitSet bits;

	ProgramNoteSet(int seed) {
		this.seed = seed * 1082560781;
		bits = new BitSet(128);
	}

	// Checks that the sequence is a decimal integer with an optional sign that fits in an int
	public static boolean isNumeric(CharSequence sequence, int guard) {
		try {
			int sign = 0;
			boolean hasDigits = false;
			int value = 0;
			int length = sequence.length();
			for (int i = 0; i < length; i++) {
				int charAt = sequence.charAt(i);
				// Only index 0 may hold '-', which makes the digits negative, or '+'; a lone sign
				// or empty text returns false because hasDigits stays false.
				if (i == 0) {
					// Every guard test here throws when guard is 1206030058, so callers must pass
					// any other value.
					if (guard == 1206030058) {
						throw new IllegalStateException();
					}
					if (charAt == 45) {
						sign = 1;
						continue;
					}
					if (charAt == 43) {
						if (guard == 1206030058) {
							throw new IllegalStateException();
						}
						continue;
					}
				}
				int digit;
				parse: {
					// Letters map to 10..35, so they reach the shared digit >= 10 test and fail;
					// any other non-digit returns false at once.
					if (charAt < 48 || charAt > 57) {
						if (charAt >= 65) {
							if (guard == 1206030058) {
								throw new IllegalStateException();
							}
							if (charAt <= 90) {
								if (guard == 1206030058) {
									throw new IllegalStateException();
								}
								digit = charAt - 55;
								break parse;
							}
						}
						if (charAt < 97) {
							return false;
						}
						if (guard == 1206030058) {
							throw new IllegalStateException();
						}
						if (charAt > 122) {
							return false;
						}
						if (guard == 1206030058) {
							throw new IllegalStateException();
						}
						digit = charAt - 87;
					} else {
						if (guard == 1206030058) {
							throw new IllegalStateException();
						}
						digit = charAt - 48;
					}
				}
				if (digit >= 10) {
					if (guard == 1206030058) {
						throw new IllegalStateException();
					}
					return false;
				}
				// Digits are subtracted for negative input, so that -2147483648 still fits.
				if (sign != 0) {
					if (guard == 1206030058) {
						throw new IllegalStateException();
					}
					digit = -digit;
				}
				int next = value * 10 + digit;
				// Dividing back by 10 detects overflow: "2147483648" gives 214748364*10+8, which
				// wraps to -2147483648, and -2147483648/10 is not 214748364.
				if (next / 10 != value) {
					if (guard == 1206030058) {
						throw new IllegalStateException();
					}
					return false;
				}
				value = next;
				hasDigits = true;
			}
			return hasDigits;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("lc.ah(").append(')').toString());
		}
	}

	static final void resetCache(int guard) {
		try {
			client.cache.clear(1772452752);
			DefinitionComparator.initialized = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("lc.ga(").append(')').toString());
		}
	}

	/**
	 * Same test as isNumeric: a signed decimal integer that fits in an int.
	 */
	public static boolean isNumber(CharSequence sequence, int guard) {
		return isNumeric(sequence, guard);
	}

	/**
	 * Same test again, under the name script op 4036 uses before it parses the string.
	 */
	public static boolean matchesFilter(CharSequence sequence, int guard) {
		return isNumeric(sequence, guard);
	}
}
