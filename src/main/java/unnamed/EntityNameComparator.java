/*
 * Orders NamedEntity objects by name, reversing the order when ascending is false. compare and
 * both compareItems forms route through compareQu, which checks a guard argument and wraps any
 * RuntimeException with a tag via ErrorWrapper. Alongside sit a size comparison for TerrainSize
 * and a reset of the client's pending buffer.
 */
package unnamed;

import java.util.Comparator;

public class EntityNameComparator implements Comparator
{
	static final int MODE_VALUE = 2;
	final boolean ascending;

	public static int compareQu(EntityNameComparator comparator, NamedEntity first, NamedEntity second, int check) {
		if (comparator == null)
		{
			comparator.compareOriented(first, first, check);
		}

		try
		{
			if (comparator.ascending)
			{
				// For ascending order the guard must be below -2039558552; compare passes
				// -2119428076, which is below it, so the names are compared.
				if (check >= -2039558552)
				{
					throw new IllegalStateException();
				}
				else
				{
					return first.getNameSafe(32768).compareWith(second.getNameSafe(32768), 117471983);
				}
			}
			else
			{
				// Descending order swaps the operands rather than negating the result.
				return second.getNameSafe(32768).compareWith(first.getNameSafe(32768), -1278105279);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "xl.aq(" + ')');
		}
	}
	public static int compareByValue(TerrainSizeComparator comparator, TerrainSize first, TerrainSize second) {
		if (comparator == null) {
			comparator.compareSizes(first, first);
		}

		// A plain difference of the two computed sizes: 10 and 4 give 6, so the larger size sorts
		// later.
		return first.computeSize((byte) 74) - second.computeSize((byte) -88);
	}

	public static int compareOrdered(EntityNameComparator comparator, NamedEntity first, NamedEntity second) {
		return comparator.ascending ? first.getNameSafe(32768).compareWith(second.getNameSafe(32768), -1647426731) : second.getNameSafe(32768).compareWith(first.getNameSafe(32768), -215308232);
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.equals(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// Both arguments must be NamedEntity; any other type fails the cast, and that
			// ClassCastException is wrapped like other runtime errors.
			return compareQu(this, (NamedEntity)first, (NamedEntity)second, -2119428076);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.compare(" + ')');
		}
	}

	public static boolean equalsDefault(EntityNameComparator comparator, Object other) {
		return comparator == null ? comparator.equals(other) : comparator.superEquals(other);
	}

	int compareDirected(NamedEntity first, NamedEntity second) {
		return this.ascending ? first.getNameSafe(32768).compareWith(second.getNameSafe(32768), 1697310769) : second.getNameSafe(32768).compareWith(first.getNameSafe(32768), -725269817);
	}

	public int compareItems(Object first, Object second) {
		return compareQu(this, (NamedEntity)first, (NamedEntity)second, -2059886040);
	}

	public int compareItemsAlt(Object first, Object second) {
		return compareQu(this, (NamedEntity)first, (NamedEntity)second, -2110707430);
	}

	public boolean equalsSuper(Object other) {
		return super.equals(other);
	}

	public EntityNameComparator(boolean ascending) {
		this.ascending = ascending;
	}

	static void resetClientState(int check) {
		try
		{
			client.pendingBuffer.offset = 0;
			client.pendingBuffer.reset(-1);
			client.pendingFlag = false;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "xl.ev(" + ')');
		}
	}

	int compareOriented(NamedEntity first, NamedEntity second, int check) {
		try {
			if (this.ascending) {
				// Same guard as compareQu: any check at or above -2039558552 throws when
				// ascending.
				if (check >= -2039558552) {
					throw new IllegalStateException();
				}
				return first.getNameSafe(32768).compareWith(second.getNameSafe(32768), 117471983);
			}
			return second.getNameSafe(32768).compareWith(first.getNameSafe(32768), -1278105279);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.aq(" + ')');
		}
	}

	private boolean superEquals(Object other) {
		return super.equals(other);
	}
}
