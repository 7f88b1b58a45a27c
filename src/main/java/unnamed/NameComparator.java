/*
 * Orders ExchangeOfferEntry objects by title using String.compareTo, so the order is
 * case-sensitive and by character code. compare and the three order variants all route through
 * compareNames, which wraps failures, while compareNamesRaw lets them propagate. equals and its
 * two aliases fall back to Object identity.
 */
package unnamed;

import java.util.Comparator;

final class NameComparator implements Comparator {
	public static final int SORT_DESC = 67;
	int compareNames(ExchangeOfferEntry first, ExchangeOfferEntry second, byte guard) {
		try {
			return first.getTitle(-1195497520).compareTo(second.getTitle(649583075));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lu.aq(" + ')');
		}
	}

	/**
	 * The casts run before compareNames's try block, so a ClassCastException leaves this method
	 * unwrapped.
	 */
	public int compareFirstOrder(Object first, Object second) {
		return this.compareNames((ExchangeOfferEntry) first, (ExchangeOfferEntry) second, (byte) 44);
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// An argument that is not a ExchangeOfferEntry, or a null title, raises a RuntimeException that is
			// rethrown wrapped.
			return this.compareNames((ExchangeOfferEntry) first, (ExchangeOfferEntry) second, (byte) 23);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lu.compare(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "lu.equals(" + ')');
		}
	}

	public int compareSecondOrder(Object first, Object second) {
		return this.compareNames((ExchangeOfferEntry) first, (ExchangeOfferEntry) second, (byte) 52);
	}

	public int compareThirdOrder(Object first, Object second) {
		return this.compareNames((ExchangeOfferEntry) first, (ExchangeOfferEntry) second, (byte) 103);
	}

	public static String getName(ErrorResult result) {
		return result.name;
	}

	/**
	 * Gives the same ordering as compareNames, but any exception, such as one from a null title,
	 * escapes unwrapped.
	 */
	int compareNamesRaw(ExchangeOfferEntry first, ExchangeOfferEntry second) {
		return first.getTitle(-1577280240).compareTo(second.getTitle(-1452321499));
	}

	public boolean isSameAs(Object other) {
		return super.equals(other);
	}

	public boolean isIdentical(Object other) {
		return super.equals(other);
	}

	static final int SORT_KEY_ID = 1;

	static int sortDirection;
	static final int SORT_KEY_LIMIT = 15;
	static final int SORT_ASC = 67;
}
