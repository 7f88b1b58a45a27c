/*
 * Groups fixed seed constants, a language-code getter and an integer noise hash yielding 0 to 255,
 * in a class whose constructor throws.
 */
package unnamed;

public class HashUtil {

	static final int SEED_A = 507;
	static final int SEED_B = 32;
	static final int SEED_C = 2;
	static final int SEED_D = 8;
	static final int SEED_E = 128;
	static final int SEED_F = 1;
	static final int SEED_G = 338;
	static final int SEED_H = 32;
	static final int SEED_I = 40;

	HashUtil() throws Throwable {
		throw new Error();
	}

	public static String getLabel(Language language) {
		if (language == null) {
			language.validate();
		}
		return language.code;
	}

	/**
	 * Mixes value plus 57*i by shift, xor and a polynomial, masks the sign bit, keeps bits 19 to
	 * 26; hash(0, 0, g) gives 65.
	 */
	static final int hash(int value, int i, byte guard) {
		try {
			int n = 57 * i + value;
			int mixed = n << 13 ^ n;
			return (mixed * (15731 * (mixed * mixed) + 789221)
					+ 1376312589 & 0x7fffffff) >> 19 & 0xff;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ss.ak(" + ')');
		}
	}

	static int[] lookupTable;
}
