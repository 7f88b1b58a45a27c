/*
 * Holds ExchangeOfferEntry records decoded from a Buffer and sorts them in place, either in a
 * comparator's order or in its reverse. The static comparators, including an
 * OfferQuantityComparator, are created once during class initialisation. resetState and
 * spawnEntity are standalone helpers: the first empties four operation collections of an
 * EntityOpTable, and the second sends one MusicRequest through MapZone.flushChannels.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedRecordList {

	/**
	 * true sorts in the comparator's order and false in its reverse. Collections.sort is stable,
	 * so entries that compare equal keep their decoded order either way.
	 */
	public void sortEntries(Comparator comparator, boolean i) {
		if (i) {
			Collections.sort(this.entries, comparator);
		} else {
			Collections.sort(this.entries, Collections.reverseOrder(comparator));
		}
	}

	public static final int maxCount = 8;

	public static Comparator defaultComparator = new DefinitionComparator();

	static final int limitValue = 102;

	public static Comparator primaryComparator;

	public static Comparator secondaryComparator;

	public static Comparator tertiaryComparator;

	static final int bufferSize = 46;

	static final int bufferLimit = 46;

	public final List entries;

	public static final int flagOne = 1;

	static final int groupSize = 3;

	static {
		new EntryComparator();
		primaryComparator = new NameComparator();
		secondaryComparator = new ItemPriceComparator();
		tertiaryComparator = new OfferQuantityComparator();
	}

	public void sortEntriesCopy(Comparator comparator, boolean i) {
		if (i) {
			Collections.sort(this.entries, comparator);
		} else {
			Collections.sort(this.entries, Collections.reverseOrder(comparator));
		}
	}

	/**
	 * reverse true sorts in the comparator's order and false reverses it. The true branch first
	 * throws IllegalStateException, rethrown wrapped, when check is at or below its constant.
	 */
	public void sortEntriesChecked(Comparator comparator, boolean reverse, int check) {
		try {
			if (reverse) {
				if (check <= -1560330655) {
					throw new IllegalStateException();
				}
				Collections.sort(this.entries, comparator);
			} else {
				Collections.sort(this.entries, Collections.reverseOrder(comparator));
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lj.aq(" + ')'));
		}
	}

	public void sortEntriesBy(Comparator comparator, boolean i) {
		if (i) {
			Collections.sort(this.entries, comparator);
		} else {
			Collections.sort(this.entries, Collections.reverseOrder(comparator));
		}
	}

	/**
	 * reverse true keeps the comparator's order; false reverses it.
	 */
	public void sortEntriesOrdered(Comparator comparator, boolean reverse) {
		if (reverse) {
			Collections.sort(this.entries, comparator);
		} else {
			Collections.sort(this.entries, Collections.reverseOrder(comparator));
		}
	}

	/**
	 * The fields are read in stream order: record length, then the stride flag, then the count.
	 * Both length and count are unsigned 16-bit, so 0 to 65535. Every ExchangeOfferEntry receives the same stride
	 * and length.
	 */
	public SortedRecordList(Buffer source, boolean trackChanges) {
		int recordLength = source.readUshortLe(431102802);
		int idStride;
		if (Buffer.readOpcode(source, 1458974663) == 1) {
			idStride = 1;
		} else {
			idStride = 0;
		}
		int count = source.readUshortLe(431102802);
		// Sized to count up front, so a count of 0 gives an empty list and no entry reads.
		this.entries = new ArrayList(count);
		for (int i = 0; i < count; i++) {
			this.entries.add(new ExchangeOfferEntry(source, idStride != 0 ? (byte) 1 : (byte) 0, recordLength));
		}

	}

	public static void resetState(EntityOpTable owner) {
		if ((owner == null)) {
			owner.isReady();
		}

		// Empties the four collections in place; the owner object itself is kept.
		owner.opNames.clear();
		owner.subOpIds.clear();
		owner.conditionalOps.clear();
		owner.keyedOps.clear();
	}

	/**
	 * Acts only when MaskCache.readLevel reports a non-zero level. In that case a plane of 0 or
	 * below throws IllegalStateException before id is checked, even for id -1. A positive plane
	 * with an id other than -1 sends one new MusicRequest, built from textureSource and the
	 * current level, to flushChannels with zero geometry and true, and then sets
	 * client.clientFlag.
	 */
	static void spawnEntity(int id, int spawn, byte plane) {
		try {
			if (MaskCache.readLevel(-745724202) != 0) {
				if (plane <= 0) {
					throw new IllegalStateException();
				}
				if (-1 != id) {
					if (plane <= 0) {
						return;
					}
					ArrayList channels = new ArrayList();
					MusicRequest entity = new MusicRequest(MapElementType.textureSource, id, 0, MaskCache.readLevel(-160529520), false);
					channels.add(entity);
					MapZone.flushChannels(channels, 0, 0, 0, 0, true, (short) 267);
					client.clientFlag = true;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("lj.bg(" + ')'));
		}
	}

}
