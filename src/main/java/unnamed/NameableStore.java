/*
 * Keeps a fixed-capacity set of named entries in an array, in insertion order. Two HashMaps index
 * the same entries: keyIndex by current name and altIndex by previous name. Adds check for a
 * duplicate current name, build an entry through the abstract factory, set its names, append it
 * and index it. Removals find the slot by identity, shift the tail left and then unmap both names.
 * Renames unmap, set the names again and reindex in place. count and capacity are kept encoded,
 * and every read multiplies them back as the field comments state. Many methods repeat these same
 * steps under other names.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

public abstract class NameableStore implements NameableContainer {

	/**
	 * Maps a previous name to the one entry that currently claims it; indexEntry takes the name
	 * away from any earlier holder.
	 */
	HashMap altIndex;

	// Stored encoded; the real count is count * 1473864889.
	int count = 0;

	/**
	 * Only slots 0 to count-1 are live; sorting and lookups never look past that prefix.
	 */
	NamedEntity[] items;

	HashMap keyIndex;

	/**
	 * Null makes sort use the entries' natural ordering.
	 */
	Comparator comparator = null;

	// Stored encoded; the real capacity is capacity * -858914793.
	final int capacity;

	/**
	 * After this, sort falls back to natural ordering until a comparator is set again.
	 */
	public final void resetComparator() {
		comparator = null;
	}

	/**
	 * Nulls every slot and empties both maps but leaves capacity as it is; clear() and reset() do
	 * the same steps.
	 */
	public void clearIndexed(int bogus) {
		try {
			count = 0;
			Arrays.fill(items, null);
			keyIndex.clear();
			altIndex.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bh(" + ')');
		}
	}

	public int size(int bogus) {
		try {
			return 1473864889 * this.count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bg(" + ')');
		}
	}

	/** The number of live entries, as size(bogus). */
	public int getSize(int bogus) {
		return this.size(bogus);
	}

	/** Empties the store, as clearIndexed(bogus). */
	public void clear(int bogus) {
		this.clearIndexed(bogus);
	}

	/**
	 * Full means the decoded count equals the decoded capacity; a full store with guard 128 throws
	 * instead of returning true.
	 */
	public boolean checkFull(short bogus) {
		try {
			boolean full = -858914793 * this.capacity == 1473864889 * this.count;
			if (full) {
				if (bogus == 128) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bs(" + ')');
		}
	}

	/**
	 * Only sets two static fields on other classes; the store's own state is untouched.
	 */
	public static void setDefaults(ArchiveLoader loader, ArchiveLoader cache, short bogus) {
		try {
			ArchiveConfig.loader = loader;
			Counter.cache = cache;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.aq(" + ')');
		}
	}

	/**
	 * A name without a value skips the map and gives null, but only when the guard is negative,
	 * because a guard of zero or more throws.
	 */
	NamedEntity getByKey(NameBuffer name, byte bogus) {
		try {
			if (!name.hasValue((byte)-67)) {
				if (bogus >= 0) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				return (NamedEntity)this.keyIndex.get(name);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bu(" + ')');
		}
	}

	/**
	 * The argument is stored multiplied and decoded on read. newArrayOf is abstract and runs here,
	 * before the subclass's own field initializers. Each map starts with capacity/8 buckets, for
	 * example 50 for 400, and grows as needed.
	 */
	NameableStore(int capacity) {
		this.capacity = capacity * 399456167;
		this.items = this.newArrayOf(capacity, (byte)63);
		this.keyIndex = new HashMap(capacity / 8);
		this.altIndex = new HashMap(capacity / 8);
	}

	public final void sort(int bogus) {
		try {
			// Only the live prefix [0, count) is sorted, so null slots past it never reach the
			// comparator.
			if (null == this.comparator) {
				Arrays.sort(this.items, 0, 1473864889 * this.count);
			} else {
				Arrays.sort(this.items, 0, 1473864889 * this.count, this.comparator);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bx(" + ')');
		}
	}

	/**
	 * The first comparator is installed directly. Later ones go to an installed ChainedComparator,
	 * and are ignored when the installed comparator is of any other type.
	 */
	public final void setComparator(Comparator comparator) {
		if (null == this.comparator) {
			this.comparator = comparator;
		} else if (this.comparator instanceof ChainedComparator) {
			((ChainedComparator)this.comparator).setDelegateChecked(comparator, 1775794385);
		}

	}

	/**
	 * Returns the backing array itself, with its unused null tail, so writes by the caller change
	 * the store.
	 */
	public NamedEntity[] getItems() {
		return this.items;
	}

	public static void applyComparatorOf(NameableStore store, Comparator comparator, int bogus) {
		if (store == null) {
			store.applyComparator(comparator, bogus);
		}

		// Same as applyComparator; the installing branch throws unless the guard equals
		// -418845834.
		try {
			if (null == store.comparator) {
				if (bogus != -418845834) {
					throw new IllegalStateException();
				}

				store.comparator = comparator;
			} else if (store.comparator instanceof ChainedComparator) {
				((ChainedComparator)store.comparator).setDelegateChecked(comparator, 681978016);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bw(" + ')');
		}
	}

	/**
	 * For example, with count 2, index 2 or -1 throws ArrayIndexOutOfBoundsException. The catch
	 * below wraps it through ErrorWrapper.
	 */
	public final NamedEntity getAt(int index, byte bogus) {
		try {
			if (index >= 0) {
				if (bogus != 5) {
					throw new IllegalStateException();
				}

				if (index < this.count * 1473864889) {
					return this.items[index];
				}

				if (bogus != 5) {
					throw new IllegalStateException();
				}
			}

			throw new ArrayIndexOutOfBoundsException(index);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bi(" + ')');
		}
	}

	/**
	 * Empty hook for subclasses; removeEntry reaches it through notifyAdded before it looks
	 * anything up.
	 */
	public void onMemberLeft(NamedEntity entry) {
	}

	/**
	 * Same gate as getByKey but on altIndex; a valueless name returns null only when the guard is
	 * below 1445912463.
	 */
	NamedEntity getByAltKey(NameBuffer name, int bogus) {
		try {
			if (!name.hasValue((byte)-46)) {
				if (bogus >= 1445912463) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				return (NamedEntity)this.altIndex.get(name);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bo(" + ')');
		}
	}

	/**
	 * Always adds a new entry with no previous name; when the name is already a key, addNew
	 * throws, so this never returns an existing entry.
	 */
	NamedEntity getOrCreate(NameBuffer name) {
		return addNew(this, name, null, (byte)33);
	}

	/**
	 * Looks only at current names; use findAny to include previous names.
	 */
	public NamedEntity findEntry(NameBuffer name) {
		return this.getByKey(name, (byte)-64);
	}

	/**
	 * Empty hook; nothing in this class calls it.
	 */
	public void onKeyChanged(NameBuffer oldKey, NameBuffer newKey) {
	}

	final void removeEntry(NamedEntity entry, int bogus) {
		// The hook fires before the membership check, so it also runs for an entry that is not
		// stored.
		this.notifyAdded(entry);

		try {
			int index = this.indexOfItem(entry, -1016786551);
			if (-1 == index) {
				if (bogus == -1566660092) {
					throw new IllegalStateException();
				}

				return;
			}

			// The array slot is removed before the maps, and unlinkMaps throws if the entry's name
			// is no longer a key.
			removeAtIndex(this, index, (byte)103);
			unlinkMaps(this, entry, 1330552149);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bq(" + ')');
		}
	}

	final void appendEntry(NamedEntity entry, int bogus) {
		try {
			// The encoded count is raised first and the entry is written at the new count minus
			// one; for example, count 3 writes slot 3 and leaves count at 4. There is no capacity
			// check, so a write past the array end throws.
			this.items[(this.count += 1744265609) * 1473864889 - 1] = entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bb(" + ')');
		}
	}

	final void indexEntry(NamedEntity entry, int bogus) {
		try {
			// A current name already held by another entry is silently reassigned to this one; add
			// paths prevent that by checking getByKey first.
			this.keyIndex.put(entry.name, entry);
			if (entry.prevName != null) {
				if (bogus == 1753112271) {
					throw new IllegalStateException();
				}

				NamedEntity previous = (NamedEntity)this.altIndex.put(entry.prevName, entry);
				if (previous != null) {
					if (bogus == 1753112271) {
						return;
					}

					if (previous != entry) {
						if (bogus == 1753112271) {
							throw new IllegalStateException();
						}

						// The displaced holder loses its previous name, and its postNameChanged
						// hook runs so that only one entry claims that name.
						previous.prevName = null;
						previous.postNameChanged(-1);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bj(" + ')');
		}
	}

	NamedEntity create(NameBuffer name, int bogus) {
		try {
			return addNew(this, name, null, (byte)-16);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bc(" + ')');
		}
	}

	/**
	 * Subclasses supply the concrete entry types through these factory methods.
	 */
	abstract NamedEntity newEntry();

	public final void clearComparatorIdx(int bogus) {
		try {
			this.comparator = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.by(" + ')');
		}
	}

	abstract NamedEntity newTemplateEntry();

	abstract NamedEntity[] newEntryArray(int bogus);

	abstract NamedEntity newPlaceholder();

	/**
	 * Throws when the entry's current name is not a key. The previous-name mapping is removed by
	 * key alone. unmapEntry, dropMappings, eraseMappings and releaseMappings repeat these steps.
	 */
	final void removeMappings(NamedEntity entry) {
		if (this.keyIndex.remove(entry.name) == null) {
			throw new IllegalStateException();
		} else {
			if (entry.prevName != null) {
				this.altIndex.remove(entry.prevName);
			}

		}
	}

	public void clear() {
		this.count = 0;
		Arrays.fill(this.items, null);
		this.keyIndex.clear();
		this.altIndex.clear();
	}

	public int count() {
		return 1473864889 * this.count;
	}

	public boolean isFull() {
		return -858914793 * this.capacity == 1473864889 * this.count;
	}

	/**
	 * True when the name is either a current or a previous name; hasEntry, contains and
	 * containsAltKey answer the same way.
	 */
	public boolean containsEntry(NameBuffer name) {
		if (!name.hasValue((byte)-18)) {
			return false;
		} else if (this.keyIndex.containsKey(name)) {
			return true;
		} else {
			return this.altIndex.containsKey(name);
		}
	}

	public boolean hasEntry(NameBuffer name) {
		if (!name.hasValue((byte)-28)) {
			return false;
		} else if (this.keyIndex.containsKey(name)) {
			return true;
		} else {
			return this.altIndex.containsKey(name);
		}
	}

	public void reset() {
		this.count = 0;
		Arrays.fill(this.items, null);
		this.keyIndex.clear();
		this.altIndex.clear();
	}

	final void unmapEntry(NamedEntity entry) {
		if (this.keyIndex.remove(entry.name) == null) {
			throw new IllegalStateException();
		} else {
			if (entry.prevName != null) {
				this.altIndex.remove(entry.prevName);
			}

		}
	}

	/**
	 * Same as getByKey without the guard parameter.
	 */
	NamedEntity lookupByKey(NameBuffer name) {
		if (!name.hasValue((byte)2)) {
			return null;
		} else {
			return (NamedEntity)this.keyIndex.get(name);
		}
	}

	public boolean contains(NameBuffer name) {
		return containsKeyOf(this, name, (short)-11255);
	}

	/**
	 * The old names are unmapped first because both maps are keyed by them. The entry keeps its
	 * array position, so the order is unchanged.
	 */
	final void replaceEntry(NamedEntity entry, NameBuffer name, NameBuffer prevName) {
		unlinkMaps(this, entry, 1709165555);
		NamedEntity.initNames(entry, name, prevName, -2130444320);
		this.indexEntry(entry, 1217524808);
	}

	public static boolean containsAny(NameableStore store, NameBuffer name) {
		if (store == null) {
			return store.removeKey(name);
		} else if (!name.hasValue((byte)-125)) {
			return false;
		} else if (store.keyIndex.containsKey(name)) {
			return true;
		} else {
			return store.altIndex.containsKey(name);
		}
	}

	public final boolean removeKey(NameBuffer name) {
		NamedEntity entry = this.getByKey(name, (byte)-83);
		if (entry == null) {
			return false;
		} else {
			this.removeEntry(entry, -1051871332);
			return true;
		}
	}

	/**
	 * Steps run in a fixed order: duplicate check, factory, names, append, index, and then
	 * dispatchPair with the store and both names. A failing duplicate check throws before anything
	 * is changed.
	 */
	public static NamedEntity addNew(NameableStore store, NameBuffer name, NameBuffer prevName, byte bogus) {
		if (store == null) {
			return store.createEntry(name, name, bogus);
		} else {
			try {
				if (store.getByKey(name, (byte)-103) != null) {
					if (bogus == 4) {
						throw new IllegalStateException();
					} else {
						throw new IllegalStateException();
					}
				} else {
					NamedEntity entry = store.newEntryWithId(-834918692);
					NamedEntity.initNames(entry, name, prevName, -2112046440);
					store.appendEntry(entry, 988691077);
					store.indexEntry(entry, 1720222834);
					ImageLoader2.dispatchPair(store, name, prevName);
					return entry;
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrapException(e, "rv.bn(" + ')');
			}
		}
	}

	public final boolean deleteKey(NameBuffer name) {
		NamedEntity entry = this.getByKey(name, (byte)-78);
		if (entry == null) {
			return false;
		} else {
			this.removeEntry(entry, -1324788236);
			return true;
		}
	}

	/**
	 * Like removeEntry but silent: no hook, and nothing happens when the entry is absent.
	 */
	final void removeItem(NamedEntity entry) {
		int index = this.indexOfItem(entry, -1016786551);
		if (-1 == index) {
			;
		} else {
			removeAtIndex(this, index, (byte)122);
			unlinkMaps(this, entry, 742367375);
		}
	}

	NamedEntity lookupByAltKey(NameBuffer name) {
		if (!name.hasValue((byte)30)) {
			return null;
		} else {
			return (NamedEntity)this.altIndex.get(name);
		}
	}

	final void dropMappings(NamedEntity entry) {
		if (this.keyIndex.remove(entry.name) == null) {
			throw new IllegalStateException();
		} else {
			if (entry.prevName != null) {
				this.altIndex.remove(entry.prevName);
			}

		}
	}

	abstract NamedEntity[] newArrayOf(int size, byte bogus);

	/**
	 * The same add sequence as addNew without the dispatchPair call.
	 */
	NamedEntity addNewEntry(NameBuffer name, NameBuffer prevName) {
		if (this.getByKey(name, (byte)-49) != null) {
			throw new IllegalStateException();
		} else {
			NamedEntity entry = this.newEntryWithId(903750121);
			NamedEntity.initNames(entry, name, prevName, -2139912183);
			this.appendEntry(entry, 988691077);
			this.indexEntry(entry, 1210590933);
			return entry;
		}
	}

	/**
	 * Same range check as getAt, but the exception is not wrapped.
	 */
	public final NamedEntity getIndexed(int index) {
		if (index >= 0 && index < this.count * 1473864889) {
			return this.items[index];
		}
		throw new ArrayIndexOutOfBoundsException(index);
	}

	public final void sortEntries() {
		if (null == this.comparator) {
			Arrays.sort(this.items, 0, 1473864889 * this.count);
		} else {
			Arrays.sort(this.items, 0, 1473864889 * this.count, this.comparator);
		}

	}

	/**
	 * Compares by identity (==), not equals, in a linear scan over the live prefix; the guard must
	 * equal -1016786551 on every step or it throws.
	 */
	final int indexOfItem(NamedEntity entry, int bogus) {
		try {
			for(int i = 0; i < 1473864889 * this.count; ++i) {
				if (bogus != -1016786551) {
					throw new IllegalStateException();
				}

				if (this.items[i] == entry) {
					if (bogus != -1016786551) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bv(" + ')');
		}
	}

	@Override
	public Nameable[] getMembers() {
		// Arrays.copyOf gives a new array of exactly getCount() entries, so callers see no null
		// tail and cannot reorder the store.
		return Arrays.copyOf(this.getItems(), this.getCount());
	}

	final int indexOfEntry(NamedEntity entry) {
		for(int i = 0; i < 1473864889 * this.count; ++i) {
			if (this.items[i] == entry) {
				return i;
			}
		}

		return -1;
	}

	final int indexOfLinear(NamedEntity entry) {
		for(int i = 0; i < 1473864889 * this.count; ++i) {
			if (this.items[i] == entry) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Removes by current name; when the name is absent, a guard of zero or less throws instead of
	 * returning false.
	 */
	public static boolean removeSafe(NameableStore store, NameBuffer name, byte bogus) {
		if (store == null) {
			return store.removeKeyChecked(name, bogus);
		} else {
			try {
				NamedEntity entry = store.getByKey(name, (byte)-27);
				if (entry == null) {
					if (bogus <= 0) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else {
					store.removeEntry(entry, 1383159877);
					return true;
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrapException(e, "rv.bp(" + ')');
			}
		}
	}

	final void eraseMappings(NamedEntity entry) {
		if (this.keyIndex.remove(entry.name) == null) {
			throw new IllegalStateException();
		} else {
			if (entry.prevName != null) {
				this.altIndex.remove(entry.prevName);
			}

		}
	}

	/**
	 * Current names take priority over previous names; a match on the current name with guard
	 * -1695187805 or lower throws.
	 */
	public NamedEntity findAnyKeyed(NameBuffer name, int bogus) {
		try {
			NamedEntity entry = this.getByKey(name, (byte)-119);
			if (entry != null) {
				if (bogus <= -1695187805) {
					throw new IllegalStateException();
				} else {
					return entry;
				}
			} else {
				return this.getByAltKey(name, -1487447007);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bk(" + ')');
		}
	}

	final void releaseMappings(NamedEntity entry) {
		if (this.keyIndex.remove(entry.name) == null) {
			throw new IllegalStateException();
		} else {
			if (entry.prevName != null) {
				this.altIndex.remove(entry.prevName);
			}

		}
	}

	/**
	 * Every add path shown builds its entry through this factory.
	 */
	abstract NamedEntity newEntryWithId(int bogus);

	public final void dropComparator() {
		this.comparator = null;
	}

	public static void insertEntry(NameableStore store, NamedEntity entry, NameBuffer name, NameBuffer prevName) {
		if (store == null) {
			store.getItems();
		}

		// Rename in place, same as replaceEntry: unmap the old names, set the new ones, reindex.
		unlinkMaps(store, entry, 1812401473);
		NamedEntity.initNames(entry, name, prevName, -2134973047);
		store.indexEntry(entry, 792294000);
	}

	final void restoreItem(NamedEntity entry) {
		this.items[(this.count -= 924179186) * 1473864889 - 1] = entry;
	}

	/**
	 * Same append as appendEntry and pushEntry.
	 */
	final void pushItem(NamedEntity entry) {
		this.items[(this.count += 1744265609) * 1473864889 - 1] = entry;
	}

	public static void removeEntryOf(NameableStore store, NamedEntity entry) {
		if (store == null) {
			store.unmapEntry(entry);
		} else {
			// Same silent removal as removeItem, in static form.
			int index = store.indexOfItem(entry, -1016786551);
			if (-1 == index) {
				;
			} else {
				removeAtIndex(store, index, (byte)31);
				unlinkMaps(store, entry, 1501257399);
			}
		}
	}

	final void rebindEntry(NamedEntity entry, NameBuffer name, NameBuffer prevName, int bogus) {
		try {
			unlinkMaps(this, entry, 907545297);
			NamedEntity.initNames(entry, name, prevName, -2112994637);
			this.indexEntry(entry, -874801438);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bd(" + ')');
		}
	}

	public static void removeAtIndex(NameableStore store, int index, byte bogus) {
		if (store == null) {
			store.removeAt(index, bogus);
		}

		try {
			// The count is lowered before the shift. For example, count 5 and index 1 give count 4
			// and copy slots 2 to 4 into 1 to 3. Removing the last index copies nothing. The old
			// last slot keeps its reference until the next append overwrites it.
			store.count -= 1744265609;
			if (index < store.count * 1473864889) {
				System.arraycopy(store.items, index + 1, store.items, index, store.count * 1473864889 - index);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bt(" + ')');
		}
	}

	public static NamedEntity lookupByAltKeyOf(NameableStore store, NameBuffer name) {
		if (store == null) {
			store.getItems();
		}

		// Same as lookupByAltKey, in static form.
		if (!name.hasValue((byte)3)) {
			return null;
		} else {
			return (NamedEntity)store.altIndex.get(name);
		}
	}

	public static void unlinkMaps(NameableStore store, NamedEntity entry, int bogus) {
		if (store == null) {
			store.pushEntry(entry, bogus);
		}

		try {
			// Both guard branches throw the same exception when the current name was not a key.
			if (store.keyIndex.remove(entry.name) == null) {
				if (bogus <= 586551583) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException();
				}
			} else {
				if (entry.prevName != null) {
					store.altIndex.remove(entry.prevName);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bz(" + ')');
		}
	}

	/**
	 * Same two-map lookup as findAnyKeyed and findEntryAny, without a guard.
	 */
	public NamedEntity findAny(NameBuffer name) {
		NamedEntity entry = this.getByKey(name, (byte)-46);
		if (entry != null) {
			return entry;
		} else {
			return this.getByAltKey(name, -969216459);
		}
	}

	@Override
	public Nameable findByName(String name) {
		// Wraps the string in a NameBuffer built with ChannelNode.fonts, then searches current
		// names only.
		return this.findEntry(new NameBuffer(name, ChannelNode.fonts));
	}

	NamedEntity createNewEntry(NameBuffer name, NameBuffer prevName) {
		if (this.getByKey(name, (byte)-92) != null) {
			throw new IllegalStateException();
		} else {
			NamedEntity entry = this.newEntryWithId(-473951558);
			NamedEntity.initNames(entry, name, prevName, -2121409699);
			this.appendEntry(entry, 988691077);
			this.indexEntry(entry, -48441581);
			return entry;
		}
	}

	static void addPending(ResourceGroup archive, String path, int bogus) {
		try {
			// The node joins the client's pending list, and its token count, scaled by a fixed
			// multiplier, is added to the client's pending size.
			GroupLoadCounter node = new GroupLoadCounter(archive, path);
			client.pendingPathNodes.add(node);
			client.pendingPathNodesSize += node.tokenCount * -365323633;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.af(" + ')');
		}
	}

	/**
	 * Despite the name, it only forwards to onMemberLeft; removeEntry calls it.
	 */
	public void notifyAdded(NamedEntity entry) {
		this.onMemberLeft(entry);
	}

	public NamedEntity findEntryAny(NameBuffer name) {
		NamedEntity entry = this.getByKey(name, (byte)-61);
		if (entry != null) {
			return entry;
		} else {
			return this.getByAltKey(name, -628712796);
		}
	}

	public boolean containsAltKey(NameBuffer name, short bogus) {
		try {
			if (!name.hasValue((byte)12)) {
				return false;
			} else if (this.keyIndex.containsKey(name)) {
				// A current-name hit with guard 182 or more throws instead of returning true.
				if (bogus >= 182) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return this.altIndex.containsKey(name);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bf(" + ')');
		}
	}

	public final boolean removeKeyChecked(NameBuffer name, byte bogus) {
		try {
			NamedEntity entry = this.getByKey(name, (byte)-27);
			if (entry == null) {
				if (bogus <= 0) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				this.removeEntry(entry, 1383159877);
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bp(" + ')');
		}
	}

	@Override
	public int getSize() {
		return -858914793 * this.capacity;
	}

	/**
	 * Instance form of addNew, with the same order of steps and the same dispatchPair call.
	 */
	NamedEntity createEntry(NameBuffer name, NameBuffer prevName, byte bogus) {
		try {
			if (this.getByKey(name, (byte)-103) != null) {
				if (bogus == 4) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException();
				}
			} else {
				NamedEntity entry = this.newEntryWithId(-834918692);
				NamedEntity.initNames(entry, name, prevName, -2112046440);
				this.appendEntry(entry, 988691077);
				this.indexEntry(entry, 1720222834);
				ImageLoader2.dispatchPair(this, name, prevName);
				return entry;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bn(" + ')');
		}
	}

	@Override
	public int getCount() {
		return this.count * 1473864889;
	}

	public static boolean containsKeyOf(NameableStore store, NameBuffer name, short bogus) {
		if (store == null) {
			return store.containsAltKey(name, bogus);
		} else {
			try {
				if (!name.hasValue((byte)12)) {
					return false;
				} else if (store.keyIndex.containsKey(name)) {
					if (bogus >= 182) {
						throw new IllegalStateException();
					} else {
						return true;
					}
				} else {
					return store.altIndex.containsKey(name);
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrapException(e, "rv.bf(" + ')');
			}
		}
	}

	/**
	 * Same as appendEntry, and it shares appendEntry's wrapper tag.
	 */
	final void pushEntry(NamedEntity entry, int bogus) {
		try {
			this.items[(this.count += 1744265609) * 1473864889 - 1] = entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bb(" + ')');
		}
	}

	/**
	 * Instance form of removeAtIndex, with the same shift and the same stale last slot.
	 */
	final void removeAt(int index, byte bogus) {
		try {
			this.count -= 1744265609;
			if (index < this.count * 1473864889) {
				System.arraycopy(this.items, index + 1, this.items, index, this.count * 1473864889 - index);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bt(" + ')');
		}
	}

	public final void applyComparator(Comparator comparator, int bogus) {
		try {
			if (null == this.comparator) {
				if (bogus != -418845834) {
					throw new IllegalStateException();
				}

				this.comparator = comparator;
			} else if (this.comparator instanceof ChainedComparator) {
				((ChainedComparator)this.comparator).setDelegateChecked(comparator, 681978016);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rv.bw(" + ')');
		}
	}

	/** Whether the store has reached its capacity, as checkFull; the friend list calls it so. */
	public boolean isLoaded(short bogus) {
		return this.checkFull(bogus);
	}

	/** The entry under the name or its previous name, as findAnyKeyed. */
	public NamedEntity getEntry(NameBuffer name, int bogus) {
		return this.findAnyKeyed(name, bogus);
	}
}
