/*
 * Abstract base for two-int operations that subclasses supply, plus two static helpers.
 * compareRecords forwards to ItemPriceComparator.compareChecked, and hashName packs a name into a
 * base-37 long.
 */
package unnamed;

public abstract class NameHasher {

	static int counter = 0;

	public abstract void clear(byte garbage);

	public abstract int combine(int x, int y);

	public abstract int mix(int x, int y, int garbage);

	public static int compareRecords(ItemPriceComparator comparator, Object first, Object second)
	{
		if (comparator == null)
		{
			// throws NullPointerException for a null comparator
			comparator.compare(first, first);
		}
		return comparator.compareChecked((ExchangeOfferEntry) first, (ExchangeOfferEntry) second, -681386740);
	}

	public abstract void close();

	public abstract void flush();

	NameHasher()
	{
	}

	public abstract void reset();

	public abstract int scale(int x, int y);

	public abstract int offset(int x, int y);

	public int mixDefault(int x, int y)
	{
		return mix(x, y, -1847218927);
	}

	public abstract int apply(int x, int y);

	/**
	 * For each character the hash is multiplied by 37, then a letter of either case adds 1-26, a
	 * digit adds 27-36 and any other character adds 0. For example, "ab" gives 1*37+2 = 39. Any
	 * call with garbage at or below 1220252788 throws, even for an empty string, because the
	 * trailing loop checks it too.
	 */
	static long hashName(CharSequence sequence, int garbage)
	{
		try
		{
			long hash = 0L;
			int length = sequence.length();
			for (int i = 0; i < length; i++)
			{
				if (garbage <= 1220252788)
				{
					throw new IllegalStateException();
				}
				hash *= 37L;
				char c = sequence.charAt(i);

				if (c >= 'A' && c <= 'Z')
				{
					hash += 1 + c - 'A';
				}
				else if (c >= 'a' && c <= 'z')
				{
					hash += 1 + c - 'a';
				}
				else if (c >= '0' && c <= '9')
				{
					hash += 27 + c - '0';
				}

				// Reading stops once the hash reaches this bound, and the remaining characters are
				// ignored.
				if (hash >= 177917621779460413L)
				{
					break;
				}
			}

			// Strips trailing zero digits: "a_" gives 37, which reduces to 1. An empty string
			// stays 0.
			while (0L == hash % 37L)
			{
				if (garbage <= 1220252788)
				{
					throw new IllegalStateException();
				}
				hash /= 37L;
				if (0L == hash)
				{
					break;
				}
			}

			return hash;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lm.aq(").append(')').toString());
		}
	}
}
