package unnamed;

import java.util.Comparator;

/**
 * Orders LookupKey values by ascending key (see HuffmanCodec.lookup).
 */
public class LookupKeyComparator implements Comparator {

	int compareKeys(LookupKey first, LookupKey second, byte guard) {
		return Long.compare(first.key, second.key);
	}

	/** Same as compare; reached only in the null-guard branch of HuffmanCodec.lookup. */
	int checkKeys(Object first, Object second) {
		return compare(first, second);
	}

	@Override
	public int compare(Object first, Object second) {
		return compareKeys((LookupKey) first, (LookupKey) second, (byte) 0);
	}
}
