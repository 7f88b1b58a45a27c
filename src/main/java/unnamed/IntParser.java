package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Radix int parsing for text fields, and the sorted list of byte-array pool sizes that
 * Context.configureBuckets keeps (100, 5000, 10000 and 30000 until buckets are configured).
 */
public class IntParser {

	/** Pool size classes in ascending order. */
	static List<Integer> sortedValues = new ArrayList<>();

	IntParser() throws Throwable {
		throw new Error();
	}

	/** Radix int parse (see CharacterHolder.parseRadixInt). */
	static int parse(CharSequence text, int radix, boolean allowPlus, int guard) {
		return CharacterHolder.parseRadixInt(text, radix, allowPlus);
	}
}
