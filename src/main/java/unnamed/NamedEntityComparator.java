package unnamed;

import java.util.Comparator;

/**
 * Orders user-list entries (friends, ignores, clan members) by their natural order, the entity's
 * own name comparison (NamedEntity.compareByName). Descending order comes from swapping the
 * operands, as in EntityNameComparator, which orders the same lists through the name accessor.
 */
public class NamedEntityComparator implements Comparator
{
	final boolean ascending;

	NamedEntityComparator(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public int compare(Object first, Object second) {
		NamedEntity a = (NamedEntity) first;
		NamedEntity b = (NamedEntity) second;
		return this.ascending ? a.compareByName(b, 1117850131) : b.compareByName(a, 1117850131);
	}
}
