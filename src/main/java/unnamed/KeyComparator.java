package unnamed;

import java.util.Comparator;

/**
 * Orders KeyedEntry values by ascending key (see BitReader.compareKeys).
 */
public class KeyComparator implements Comparator {

	@Override
	public int compare(Object a, Object b) {
		return BitReader.compareKeys(this, (KeyedEntry) a, (KeyedEntry) b);
	}
}
