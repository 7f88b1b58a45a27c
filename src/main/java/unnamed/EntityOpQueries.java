/*
 * Declares int checks and int-array-to-text operations for implementers, plus a static helper that
 * writes a signed int to a Buffer.
 */
package unnamed;

public interface EntityOpQueries {
	static void writeSignedVarint(Buffer buffer, int integerValue) {

		if (buffer == null) {
			buffer.writeSmartChecked(integerValue);
		}

		// Zigzag step: 0→0, -1→1, 1→2 and -2→3, so small values of either sign stay small.
		// MIN_VALUE becomes -1 (all bits set), and the mapping is one-to-one over all ints.
		integerValue = (integerValue << 1) ^ (integerValue >> 31);
		buffer.writeVarint(integerValue, (byte) 114);
	}

	boolean isValid(int value);

	boolean isInRange(int value, int limit);

	String getOpNameAlt(int start, int end, int[] digits);

	int encodeWithMode(int value, int base, byte mode);

	String describeArray(int value, int[] digits, byte mode);

	String describeWithMode(int number, int base, int[] digits, byte mode);

	boolean isNegative(int value);

	boolean isZero(int i);

	int maxOf(int i, int j);

	int magnitude(int value);

	String getOpNameAt(int start, int end, int[] digits);

	int sign(int value);

	String getOpTextFor(int value, int[] ints);

	int minOf(int i, int j);

	String formatRangeAlt(int value, int[] ints);

	boolean isReady();

}
