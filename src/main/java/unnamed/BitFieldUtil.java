package unnamed;

/**
 * Bit-range operations of the int script ops: set (4027) and clear (4028) bits low..high of a
 * value, both ends included (MenuBitHelper.bitMasks[n] keeps the low n + 1 bits).
 */
public class BitFieldUtil {
	/**
	 * value with bits low..high set.
	 */
	static int extractBitRange(int value, int low, int high, byte guard) {
		return value | MenuBitHelper.bitMasks[high - low] << low;
	}

	/**
	 * value with bits low..high cleared.
	 */
	static int clearBits(int value, int low, int high, int guard) {
		return value & ~(MenuBitHelper.bitMasks[high - low] << low);
	}
}
