/*
 * Static helpers that pull single bits or small bit fields out of a packed int, plus a population
 * count and one login-state step. Each bit test shifts the value right by the bit position and
 * masks with 1, so callers pass the same packed word and pick the flag by position.
 * handleLoginState reads Session.current and either loads default captions, sets counter 2 and
 * updates session and busy state, or falls through to setting counter 10. The constructor throws,
 * so the class is only used statically.
 */
package unnamed;

public class BitUtil {

	static final int SHIFT_A = 14;
	static final int CODE_B = 102;
	static final int CODE_C = 2;
	static final int CODE_D = 24;
	static final int LIMIT_A = 1048576000; // 0x3E800000
	static Sprite[] regionTable;
	public static String label;
	
	public static int getBits17(int val) {
		// Three bits starting at bit 17, range 0..7: for 0x000E0000 the result is 7.
		return val >> 17 & 0x7;
	}

	public static boolean isFlag21(int val) {
		return 0 != (val >> 21 & 0x1);
	}

	public static int getField11(int val) {
		// Six bits starting at bit 11, range 0..63.
		return val >> 11 & 0x3f;
	}

	/**
	 * Shared form of the fixed-position tests; bit may be any position from 0 to 31, and the
	 * isFlag and testBit variants below compute the same thing.
	 */
	public static boolean testBit(int val, int bit) {
		return 0 != (val >> bit & 0x1);
	}

	public static boolean testBitAlt(int val, int bit) {
		return 0 != (val >> bit & 0x1);
	}

	public static boolean isFlag22(int val) {
		return (val >> 22 & 0x1) != 0;
	}

	public static boolean isFlag20(int val) {
		return 0 != (val >> 20 & 0x1);
	}

	BitUtil() throws Throwable {
		throw new Error();
	}

	public static boolean isFlag20Alt(int val) {
		return 0 != (val >> 20 & 0x1);
	}

	public static int getField11Masked(int val) {
		return val >> 11 & ~0xc79dda;
	}

	public static boolean isFlag20B(int val) {
		return 0 != (val >> 20 & 0x1);
	}

	public static boolean isFlag21Alt(int val) {
		return 0 != (val >> 21 & 0x1);
	}

	public static boolean isFlag21B(int val) {
		return 0 != (val >> 21 & 0x1);
	}

	public static boolean testBitIdx(int val, int bit) {
		return 0 != (val >> bit & 0x1);
	}

	public static boolean isFlag22B(int val) {
		return (val >> 22 & 0x1) != 0;
	}

	public static boolean testBitAt(int val, int bit) {
		return 0 != (val >> bit & 0x1);
	}

	public static boolean isFlag22C(int val) {
		return (val >> 22 & 0x1) != 0;
	}

	public static boolean isFlag22D(int val) {
		return (val >> 22 & 0x1) != 0;
	}

	static void handleLoginState(boolean clientSessionConn, int check) {
		try {
			// The caption branch runs only when the session is neither busy, ready nor waiting; in
			// every other case control reaches counter 10.
			if (!Session.current.isBusy(173388363)) {
				// check must stay below 939681005, otherwise the call throws before touching any
				// state.
				if (check >= 939681005) {
					throw new IllegalStateException();
				}
				if (!Session.current.isReadyFlag(-387995921) && !Session.current.isWaiting((byte) 63)) {
					FilterTables.captionA = MathUtil.defaultLabelA;
					FilterTables.captionB = MathUtil.defaultLabelB;
					FilterTables.captionC = MathUtil.defaultLabelC;
					CounterSet.setCounter(2, 1940009007);
					if (clientSessionConn) {
						if (check >= 939681005) {
							throw new IllegalStateException();
						}
						// The pending text is cleared only when the caller asks for it.
						FilterTables.pendingText = "";
					}
					TypeTenNode.updateSession((byte) 127);
					ChatLine.updateBusy((byte) 63);
					return;
				}
			}
			CounterSet.setCounter(10, 1994945212);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "km.ay(" + ')');
		}
	}

	public static int bitCount(int val, int unused) {
		try {
			// Counts set bits in parallel: 2-bit sums, then 4-bit, then bytes, then folds the
			// bytes together. Example: 11 (1011b) becomes 0110b after the first step, then 3, and
			// 3 is returned.
			val = (val & 0x55555555) + (val >>> 1 & 0x55555555);
			val = (val >>> 2 & 0x33333333) + (val & 0x33333333);
			val = (val >>> 4) + val & 252645135;
			val += val >>> 8;
			val += val >>> 16;
			return val & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "km.ae(" + ')');
		}
	}
}
