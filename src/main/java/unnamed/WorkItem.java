/*
 * Node that carries a byte array together with group, store, index and block id fields. Static
 * helpers beside it compare exchange offers, cast to CountSource, write a boolean byte and read an
 * int from a node table.
 */
package unnamed;

public class WorkItem extends BaseCodec {

	/**
	 * Both objects must be ExchangeOfferEntry instances; any other type throws ClassCastException
	 * at the cast.
	 */
	public static int compareNodes(ItemComparator itemComparator, Object first, Object second) {
		if(itemComparator == null) {
			return itemComparator.compare(first, first);
		}
		return ItemComparator.compareWithPin(itemComparator, (ExchangeOfferEntry) first, (ExchangeOfferEntry) second,
					620327087);
	}

	public ResourceGroup group;

	int index;

	public byte[] data;

	public SectorStore tz;

	long blockId;

	WorkItem() {
	}

	/**
	 * Returns value as a CountSource; description is unused. A null value, or a value of another
	 * type, ends in a wrapped RuntimeException.
	 */
	static CountSource castTo(Object value, String description, byte guard) {
		try {
			if (value == null) {
                if(guard > 1)
                    throw new RuntimeException();
                else
                    throw new IllegalStateException();
            }
			return (CountSource) value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ui.cu(").append(')').toString());
		}
	}

	public static void setFlag(Buffer buffer, boolean flag) {
		if(buffer == null) {
			buffer.readBoolean();
		}
		// Writes 1 for true and 0 for false.
		Buffer.writeByteChecked(buffer, flag ? 1 : 0, -1218001644);
	}

	/**
	 * Returns the value of the IntNode stored under key. A null table or a missing key returns
	 * defaultValue (key 4 absent with default -1 gives -1), unless guard is -361897157, which
	 * throws IllegalStateException instead.
	 */
	static int getIndexedValue(final NodeHashTable nodeTable, final int key, final int defaultValue, final int guard) {
		try {
			if (nodeTable == null) {
                if(guard == -361897157)
                    throw new IllegalStateException();
                else
                    return defaultValue;
            }
			final IntNode located = ((IntNode) nodeTable.findNode(key));
			if (located == null) {
                if(guard == -361897157)
                    throw new IllegalStateException();
                else
                    return defaultValue;
            }
			return located.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ui.ah(").append(')').toString());
		}
	}
}
