package unnamed;

/**
 * Tests whether text is a base-10 long that TimeZones.parseLong will accept: an optional leading
 * '-' or '+', then at least one digit, within the long range. The long twin of
 * ProgramNoteSet.isNumeric.
 */
public class NumberCheck {

	NumberCheck() throws Throwable {
		throw new Error();
	}

	static boolean isLong(CharSequence text, int guard) {
		boolean negative = false;
		boolean hasDigits = false;
		long value = 0L;
		int length = text.length();
		for (int index = 0; index < length; index++) {
			char c = text.charAt(index);
			if (index == 0) {
				if (c == '-') {
					negative = true;
					continue;
				}
				if (c == '+') {
					continue;
				}
			}
			if (c < '0' || c > '9') {
				return false;
			}
			int digit = negative ? '0' - c : c - '0';
			long next = value * 10L + digit;
			// Negative input accumulates downward, so Long.MIN_VALUE fits; an overflow breaks
			// the division back to the previous value.
			if (next / 10L != value) {
				return false;
			}
			value = next;
			hasDigits = true;
		}
		return hasDigits;
	}
}
