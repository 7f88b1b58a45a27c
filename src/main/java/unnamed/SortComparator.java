/*
 * Orders Sortable objects through their compareWith method, swapping the operands when ascending
 * is false so the same comparison gives the reverse order. compare casts both arguments and goes
 * through compareOrdered, which wraps runtime failures with a tag, including a ClassCastException
 * from a wrong type. orderedCompare and compareInstance do the same comparison without wrapping.
 * Two static tests, on map icon ids and on a scroll slot, sit alongside.
 */
package unnamed;

import java.util.Comparator;

public class SortComparator implements Comparator {

	/**
	 * When true, the order is what first.compareWith(second) gives; when false, the arguments are
	 * swapped to reverse it.
	 */
	final boolean ascending;

	public static final int DEFAULT_LIMIT = 50;

	static final int DEFAULT_OFFSET = 45;

	public SortComparator(boolean ascending) {
		this.ascending = ascending;
	}

	public int compare(Object first, Object second) {
		try {
			return compareOrdered((Sortable) first, (Sortable) second, (byte) 119);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xt.compare(" + ')');
		}
	}

	/**
	 * With morph ids, only the morphs looked up through Checker are tested, not the entity's own
	 * icon. The stored mapIconId is multiplied by -822016425 before comparing with -1, and the
	 * check throws inside that loop for values of 1299232211 or less.
	 */
	static boolean hasAnyFlag(CacheGroup entity, int check) {
		try {
			if (entity.morphIds != null) {
				int[] variantIds = entity.morphIds;
				for (int i = 0; i < variantIds.length; i++) {
					if (check <= 1299232211) {
						throw new IllegalStateException();
					}

					int variantId = variantIds[i];
					if (-1 != -822016425 * Checker.lookup(variantId, (byte) 84).mapIconId) {
						if (check <= 1299232211) {
							throw new IllegalStateException();
						}

						return true;
					}
				}
			} else if (-1 != -822016425 * entity.mapIconId) {
				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xt.ae(" + ')');
		}
	}

	int compareOrdered(Sortable first, Sortable second, byte check) {
		try {
			int result;
			if (ascending) {
				// Throws for 0 or below, but only on the ascending path; the callers here pass
				// positive bytes.
				if (check <= 0) {
					throw new IllegalStateException();
				}

				result = first.compareWith(second, 1117850131);
			} else {
				result = second.compareWith(first, 1117850131);
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xt.aq(" + ')');
		}
	}

	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xt.equals(" + ')');
		}
	}

	/**
	 * Static form of compareInstance that takes the comparator as an argument.
	 */
	public static int orderedCompare(SortComparator comparator, Sortable first, Sortable second) {
		return comparator.ascending ? first.compareWith(second, 1117850131) : second.compareWith(first, 1117850131);
	}

	public int compareAsc(Object first, Object second) {
		return compareOrdered((Sortable) first, (Sortable) second, (byte) 115);
	}

	public int compareDesc(Object first, Object second) {
		return compareOrdered((Sortable) first, (Sortable) second, (byte) 70);
	}

	public int compareMixed(Object first, Object second) {
		return compareOrdered((Sortable) first, (Sortable) second, (byte) 5);
	}

	public boolean sameAs(Object other) {
		return super.equals(other);
	}

	public boolean equalsObject(Object other) {
		return super.equals(other);
	}

	/**
	 * For a non-null scroll, the result is true when slot times 2026967867 is not -1.
	 */
	public static boolean isValid(Scroll scroll) {
		if (scroll == null) {
			return scroll.isReady();
		} else {
			return -1 != scroll.slot * 2026967867;
		}
	}

	int compareInstance(Sortable first, Sortable second) {
		return ascending ? first.compareWith(second, 1117850131) : second.compareWith(first, 1117850131);
	}
}
