package unnamed;

import java.util.Comparator;

/**
 * The orders the exchange event list can be sorted in: by item name, by price, by world and by
 * time (age).
 */
public class EntryComparators {
	static final Comparator byName = new NameComparator();

	static final Comparator byPrice = new EntryComparator();

	static final Comparator byWorld = new ItemPriceComparator();

	static final Comparator byTime = SortedRecordList.defaultComparator;

	/**
	 * By world, with the current world first while pinFirst is set (the script sets it before each
	 * sort).
	 */
	static final ItemComparator byWorldCurrentFirst = new ItemComparator();
}
