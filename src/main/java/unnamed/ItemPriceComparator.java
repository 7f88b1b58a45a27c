/*
 * Orders ExchangeOfferEntry objects by slot for a Comparator. compare and the two compare helpers
 * cast both arguments and call compareChecked with 1067489989, which passes its checks and returns
 * -1, 0 or 1. Each slot is multiplied by -1319477275 as an int before comparing, so the order
 * follows those products.
 */
package unnamed;

import java.util.Comparator;

final class ItemPriceComparator implements Comparator {

	public static final int GROUP_SIZE = 19;

	static final int ROTATION_LIMIT = 1004;

	static final int SIGN = 1;

	ItemPriceComparator() {
	}

	/**
	 * Compares two keys by slot, ascending.
	 */
	int compareByValue(ExchangeOfferEntry key1, ExchangeOfferEntry key2) {
		return -1319477275 * key1.slot < key2.slot * -1319477275 ? -1 : (-1319477275 * key1.slot == key2.slot * -1319477275 ? 0 : 1);
	}

	/**
	 * In the less and equal cases this throws IllegalStateException unless garbage is 1067489989.
	 * The greater case returns 1 without any check, so NameHasher.compareRecords, which passes
	 * -681386740, only returns normally when the first slot compares greater.
	 */
	int compareChecked(ExchangeOfferEntry key1, ExchangeOfferEntry key2, int garbage) {
		try {
			int result;
			if (-1319477275 * key1.slot < key2.slot * -1319477275) {
				if (garbage != 1067489989) {
					throw new IllegalStateException();
				}
				result = -1;
			} else if (-1319477275 * key1.slot == key2.slot * -1319477275) {
				if (garbage != 1067489989) {
					throw new IllegalStateException();
				}
				result = 0;
			} else {
				result = 1;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.aq(").append(')').toString());
		}
	}

	int compareBySlot(ExchangeOfferEntry key1, ExchangeOfferEntry key2) {
		return -1319477275 * key1.slot < key2.slot * -1319477275 ? -1 : (-1319477275 * key1.slot == key2.slot * -1319477275 ? 0 : 1);
	}

	@Override
	public boolean equals(Object o) {
		try {
			return super.equals(o);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.equals(").append(')').toString());
		}
	}

	public static boolean addNode(NodeDeque list, ListNode node) {
		// A null list throws NullPointerException from the call below. Otherwise the node is added
		// and true is always returned.
		if (list == null) {
			// throws NullPointerException for a null list
			return list.tryAdd(node);
		}
		list.add(node);
		return true;
	}

	public int compareItems(Object o, Object o1) {
		return compareChecked((ExchangeOfferEntry) o, (ExchangeOfferEntry) o1, 1067489989);
	}

	public int compareEntries(Object o, Object o1) {
		return compareChecked((ExchangeOfferEntry) o, (ExchangeOfferEntry) o1, 1067489989);
	}

	public boolean isSame(Object o) {
		return super.equals(o);
	}

	public boolean isIdentical(Object o) {
		return super.equals(o);
	}

	/**
	 * The casts require both elements to be ExchangeOfferEntry. Mixed element types throw ClassCastException,
	 * which is reported through the wrapper.
	 */
	@Override
	public int compare(Object o, Object o1) {
		try {
			return compareChecked((ExchangeOfferEntry) o, (ExchangeOfferEntry) o1, 1067489989);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.compare(").append(')').toString());
		}
	}
}
