/*
 * Static bit helpers, not instantiable since the constructor throws: readBit takes bits from a
 * BitReader's data array, lowest bit of each byte first, and hasFlag tests bit 20 of an int.
 */
package unnamed;

public class BitReader2 extends DualNode {
	
	static final int BIT_WIDTH = 30;
	
	static final int FLAG_BIT = 1;
	
	public static Cache cache = new Cache(64);

	BitReader2() throws Throwable {
		throw new Error();
	}

	// Reads one bit and moves the reader to the next bit position.
	public static int readBit(BitReader reader) {
		int bit = reader.data[reader.bytePos * 208422287] >> reader.bitPos * -601629423 & 1;
		reader.bitPos += 1275769841;
		// At bit position 8, >>3 carries one into bytePos and &7 wraps the position back to 0;
		// below 8 nothing carries.
		reader.bytePos += (reader.bitPos * -601629423 >> 3) * 1994340719;
		reader.bitPos = 1275769841 * (reader.bitPos * -601629423 & 7);
		return bit;
	}

	public static boolean hasFlag(int value, int check) {
		try {
			boolean result;
			if (0 != (value >> 20 & 1)) {
				if (check >= -1476614917) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mk.az(" + ')');
		}
	}

}
