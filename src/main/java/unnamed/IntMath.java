package unnamed;

/**
 * Integer arithmetic for the Vorbis setup decoder.
 */
public class IntMath {
	/**
	 * base raised to exponent (exponent >= 0), in int arithmetic.
	 */
	static int pow(int base, int exponent, int guard) {
		int result = 1;
		while (exponent > 1) {
			if ((exponent & 1) != 0) {
				result *= base;
			}

			base *= base;
			exponent >>= 1;
		}

		return exponent == 1 ? result * base : result;
	}
}
