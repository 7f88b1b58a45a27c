/*
 * Abstract base for element lists. It keeps a scaled size and static helpers: a key comparison
 * that casts both keys to ExchangeOfferEntry for EntryComparator, a label lookup, and a buffer
 * copy into client.savedBytes made before the buffer is parsed.
 */
package unnamed;

public abstract class AbstractNode implements ElementList {

	public static final int MAX_SIZE = 66;

	protected int size;

	public static int compareKeys(EntryComparator comparator, Object e1, Object e2) {
		if(comparator == null) {
			comparator.equals(e1);
		}
		// Both keys are cast, so passing anything other than ExchangeOfferEntry throws
		// ClassCastException before any comparison runs.
		return EntryComparator.compareEntries(comparator, (ExchangeOfferEntry)e1, (ExchangeOfferEntry)e2, -2139570075);
	}
	
	public static String getLabel(ExchangeOfferEntry key) {
		return key.title;
	}
	
	/**
	 * Copies 24 bytes starting at offset into savedBytes before QueuedWidgetOp.readFrom consumes the
	 * buffer. The array is allocated only on first use.
	 */
	static void copyInputBuffer(Buffer buffer, int offset, byte b) {
		try {
			byte[] bytes = buffer.data;
			if(client.savedBytes == null) {
				if(b == 0) {
					// The throw happens only while the array is still unallocated; once allocated,
					// the flag is never checked again.
					throw new IllegalStateException();
				}
				client.savedBytes = new byte[24];
			}
			HintArrowState.copy(bytes, offset, client.savedBytes, 0, 24);
			QueuedWidgetOp.readFrom(buffer, offset, (byte) 113);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sb.hl(" + ')');
		}
	}

	protected AbstractNode(GameVariant owner/*unused*/, Language language/*unused*/, 
		int initialSize) {
		// Stored multiplied by a constant rather than as given.
		size = 2099586739 * initialSize;
	}
}
