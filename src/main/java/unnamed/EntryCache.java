/*
 * Keeps a name-keyed store of FriendRecord entries, capped at 400, and merges batches of entries
 * decoded from a Buffer into it. Each of the five decoding methods walks the buffer up to an end
 * position and reads one entry's fields in a fixed order. It then finds or creates the record for
 * that name, moving a record across on a rename, updates its world, rank and flags, and sorts the
 * store once after the last entry. An existing record whose world changes is reconciled against
 * the shared pendingLogins queue, where opposite online and offline changes for the same name
 * cancel out. The lookup methods tell whether a name is stored and, optionally, whether its world
 * is nonzero.
 */
package unnamed;

import net.runelite.api.Deque;
import net.runelite.api.FriendContainer;

/**
 * The lookups and decoders cast every entry to FriendRecord; the factory overrides below return
 * only FriendRecord instances and arrays.
 */
public class EntryCache extends NameableStore implements FriendContainer 
{

	/**
	 * Shared by all decoders and exposed through getPendingLogins. It holds LoginRequest nodes for
	 * world changes of existing records; a change in the opposite direction for the same name
	 * removes the queued node instead of adding one.
	 */
	public NodeDeque pendingLogins = new NodeDeque();

	/**
	 * Drops an entry (the name the friend-list decoder uses here; its static twin calls
	 * removeEntry for the same job).
	 */
	final void discardEntry(NamedEntity entry, int bogus) 
	{
		this.removeEntry(entry, bogus);
	}
	/**
	 * Advanced by a fixed step each time any record's world changes, and that record's new status
	 * is derived from the advanced value, so each change draws the next value in the sequence.
	 */
	int counter;
	/**
	 * Passed to every NameBuffer the decoders build from strings read off the buffer.
	 */
	final LabelHolder store;

	/**
	 * 0x190 is 400. It is the capacity handed to the base store and the limit past which decoders
	 * skip entries for names not already stored.
	 */
	static final int maxEntries = 0x190;

	public EntryCache(LabelHolder store) 
	{
		super(maxEntries);
		// Fixed starting point of the status sequence that the decoders advance.
		this.counter = 0xA828865;
		this.store = store;
	}

	/**
	 * Looks the name up with findAnyKeyed. An absent name gives false, and with onlineOnly an
	 * entry whose world reads 0 also gives false. The guard is consulted only in that offline
	 * case, where a value at or below the threshold throws. Any RuntimeException is rethrown
	 * wrapped by ErrorWrapper with a tag for this method.
	 */
	public boolean containsPage(NameBuffer name, boolean onlineOnly, int guard) 
	{
		try 
		{
			FriendRecord record = (FriendRecord) findAnyKeyed(name, -340357872);
			if (record == null) 
			{
				return false;
			}

			if (onlineOnly && 0 == record.world * 762235433) 
			{
				if (guard <= -883551797) 
				{
					throw new IllegalStateException();
				}

				return false;
			}

			return true;
		} catch (RuntimeException e) 
		{
			throw ErrorWrapper.wrapException(e, "qa.ae(" + ')');
		}
	}

	/**
	 * Same test as containsPage without the guard or wrapping: true when the name is stored and
	 * either onlineOnly is false or its world is nonzero.
	 */
	public boolean isPagePresent(NameBuffer name, boolean onlineOnly) 
	{
		FriendRecord record = (FriendRecord) findAnyKeyed(name, 2105249569);
		return record == null ? false : (!onlineOnly || 0 != record.world * 762235433);
	}

	/**
	 * Same presence-and-online test as isPagePresent, with checkOnline in the role of onlineOnly.
	 */
	public boolean isPageLoaded(NameBuffer nameBuffer, boolean checkOnline) 
	{
		FriendRecord record = (FriendRecord) this.findAnyKeyed(nameBuffer, 1115219590);
		if(record == null)
			return false;
		else
			return !checkOnline || (0 != record.world * -744123157);
	}

	/**
	 * Returns the field itself, so callers see LoginRequest nodes as the decoders append and
	 * unlink them.
	 */
	@Override
	public Deque getPendingLogins() 
	{
		return this.pendingLogins;
	}

	/**
	 * Overrides of the base store's factories; returning FriendRecord keeps the (FriendRecord)
	 * casts in the decoders and lookups valid.
	 */
	@Override
	NamedEntity[] newEntryArray(int size) 
	{
		return new FriendRecord[size];
	}

	@Override
	NamedEntity newEntry() 
	{
		return new FriendRecord();
	}

	/**
	 * Decodes entries back to back while the position is below end, applies each to the store,
	 * then sorts once. end is checked only before an entry starts, so an entry that begins below
	 * end is read in full. An empty range still runs the sort.
	 */
	public void readPageEntries(Buffer buffer, int end) 
	{
		while (-288102741 * buffer.position < end) 
		{
			// Only a byte value of exactly 1 marks a rename; 0, 2 or any other value counts as no
			// rename.
			int renamed = Buffer.readUbyteStatic(buffer, 1458974663) == 1 ? 1 : 0;
			NameBuffer name = new NameBuffer(Buffer.readStringStatic(buffer, 932053323), this.store);
			NameBuffer previousName = new NameBuffer(Buffer.readStringStatic(buffer, 286269014), this.store);
			// The field order is the wire layout: flag byte, name, previous name, two-byte world,
			// rank byte and flag bits, then optional and trailing fields. Reading out of this
			// order misaligns every later entry.
			int world = buffer.readUshortLe(431102802);
			int rank = Buffer.readUbyteStatic(buffer, 1458974663);
			int flags = Buffer.readUbyteStatic(buffer, 1458974663);
			// Bit value 2 sets member and bit value 1 sets ignored, independently; for example
			// flags 3 sets both and flags 0 clears both.
			boolean member = (flags & 2) != 0;
			boolean ignored = 0 != (flags & 1);
			// A positive world brings three more fields, a string and two bytes, read only to
			// advance the position; with world 0 they are absent.
			if (world > 0) 
			{
				Buffer.readStringStatic(buffer, 1989110665);
				Buffer.readUbyteStatic(buffer, 1458974663);
				buffer.readUbyte(-1342175630);
			}

			// One more string follows every entry and is discarded. All fields are consumed before
			// any check or skip below, so a skipped entry still leaves the position at the start
			// of the next entry.
			Buffer.readStringStatic(buffer, 587756865);
			// A name without a value aborts the whole call with IllegalStateException. Entries
			// already applied stay changed, and the sort at the end does not run.
			if (name == null || !name.hasValue((byte) -40)) 
			{
				throw new IllegalStateException();
			}

			FriendRecord record = (FriendRecord) this.getByKey(name, (byte) -98);
			// On a rename the record under the previous name is looked up. If only the old name is
			// stored, that record is reused for the new name; if both names have records, the
			// old-name record is removed and the current one kept. For example, if the store holds
			// only A and the entry is B renamed from A, A's record is carried over and rebound as
			// B.
			if (renamed != 0) 
			{
				FriendRecord newRecord = (FriendRecord) this.getByKey(previousName, (byte) -128);
				if (null != newRecord && newRecord != record) 
				{
					if (null != record) 
					{
						this.removeEntry(newRecord, -397371125);
					} 
					else 
					{
						record = newRecord;
					}
				}
			}

			if (null != record) 
			{
				// Runs for every record found by either name, so a record carried over from a
				// rename is rebound with the new name before its fields change.
				this.rebindEntry(record, name, previousName, 1960851401);
				// Login reconciliation happens only for records that already existed and whose
				// world differs; newly added records never queue a LoginRequest.
				if (762235433 * record.world != world) 
				{
					boolean addLogin = true;

					// Checks each queued request with this name. Being online now (world nonzero)
					// against a queued offline request (world 0), or offline now against a queued
					// online request, unlinks the queued node and suppresses the new one. For
					// example, queued world 0 and new world 301 unlinks the node and appends
					// nothing, while queued world 0 and new world 0 matches neither case, so a new
					// request is appended.
					for (LoginRequest login = (LoginRequest) this.pendingLogins.pollFirst(); null != login; login = (LoginRequest) NodeDeque.pollChecked(this.pendingLogins)) 
					{
						if (login.player.equals(name)) 
						{
							if (world != 0 && login.world == 0) 
							{
								ListNode.unlinkNode(login);
								addLogin = false;
							} 
							else if (0 == world && 0 != login.world) 
							{
								ListNode.unlinkNode(login);
								addLogin = false;
							}
						}
					}

					if (addLogin) 
					{
						this.pendingLogins.append(new LoginRequest(name, world));
					}
				}
			} 
			else 
			{
				// At 400 stored entries, a name not yet stored is dropped for this batch; updates
				// to names already stored still apply.
				if (this.size(345824368) >= maxEntries) 
				{
					continue;
				}

				record = (FriendRecord) NameableStore.addNew(this, name, previousName, (byte) -61);
			}

			// When the world changes, status takes the next value derived from counter, and a move
			// from a world reading -1 to world 0 stores that value negated. Rank, member and
			// ignored are overwritten for every entry, whether or not the world changed.
			if (world != record.world * 762235433) 
			{
				record.status = ((this.counter += 176326757) * -22484627 - 1) * -1531624211;
				if (-1 == record.world * 762235433 && 0 == world) 
				{
					record.status = -(record.status * 1);
				}

				record.world = world * 2112385561;
			}

			record.rank = 902432101 * rank;
			record.member = member;
			record.ignored = ignored;
		}

		// Sorted once after all entries, so the order reflects the whole batch.
		this.sort(-1218525901);
	}

	/**
	 * Runs the same per-entry steps as readPageEntries, adds guard checks and rethrows any
	 * RuntimeException wrapped by ErrorWrapper. guard never changes, so the check at the top of
	 * the loop throws on the first entry when guard is at or below the threshold, and once it
	 * passes every later check passes too. If end is already reached, no check runs and the store
	 * is only sorted.
	 */
	public void readPageEntriesChecked(Buffer buffer, int end, int guard) 
	{
		try 
		{
			while (-288102741 * buffer.position < end) 
			{
				if (guard <= 1507739909) 
				{
					throw new IllegalStateException();
				}

				boolean renamedFlag = false;
				if (Buffer.readUbyteStatic(buffer, 1458974663) == 1) 
				{
					if (guard <= 1507739909) 
					{
						return;
					}

					renamedFlag = true;
				}

				boolean renamed = renamedFlag;
				NameBuffer name = new NameBuffer(Buffer.readStringStatic(buffer, 1734855824), this.store);
				NameBuffer previousName = new NameBuffer(Buffer.readStringStatic(buffer, 425803332), this.store);
				int world = buffer.readUshortLe(431102802);
				int rank = Buffer.readUbyteStatic(buffer, 1458974663);
				int flags = Buffer.readUbyteStatic(buffer, 1458974663);
				boolean memberFlag = false;
				if ((flags & 2) != 0) 
				{
					if (guard <= 1507739909) 
					{
						throw new IllegalStateException();
					}

					memberFlag = true;
				}

				boolean member = memberFlag;
				boolean ignoredFlag = false;
				if (0 != (flags & 1)) 
				{
					if (guard <= 1507739909) 
					{
						return;
					}

					ignoredFlag = true;
				}

				boolean ignored = ignoredFlag;
				if (world > 0) 
				{
					if (guard <= 1507739909) 
					{
						throw new IllegalStateException();
					}

					Buffer.readStringStatic(buffer, 945295886);
					Buffer.readUbyteStatic(buffer, 1458974663);
					buffer.readUbyte(-1255556461);
				}

				Buffer.readStringStatic(buffer, 961089529);
				// As in readPageEntries, a valueless name throws, here rethrown wrapped by the
				// catch below.
				if (name == null) 
				{
					throw new IllegalStateException();
				}

				if (guard <= 1507739909) 
				{
					return;
				}

				if (!name.hasValue((byte) -32)) 
				{
					throw new IllegalStateException();
				}

				FriendRecord record = (FriendRecord) this.getByKey(name, (byte) -84);
				FriendRecord previousRecord;
				if (renamed) 
				{
					if (guard <= 1507739909) 
					{
						throw new IllegalStateException();
					}

					previousRecord = (FriendRecord) this.getByKey(previousName, (byte) -127);
					if (null != previousRecord) 
					{
						if (guard <= 1507739909) 
						{
							throw new IllegalStateException();
						}

						if (previousRecord != record) 
						{
							if (guard <= 1507739909) 
							{
								throw new IllegalStateException();
							}

							if (null != record) 
							{
								if (guard <= 1507739909) 
								{
									throw new IllegalStateException();
								}

								this.discardEntry(previousRecord, 1953106423);
							} 
							else 
							{
								record = previousRecord;
							}
						}
					}
				}

				if (null != record) 
				{
					if (guard <= 1507739909) 
					{
						throw new IllegalStateException();
					}

					this.rebindEntry(record, name, previousName, 847669558);
					if (762235433 * record.world != world) 
					{
						if (guard <= 1507739909) 
						{
							throw new IllegalStateException();
						}

						boolean addLogin = true;

						for (LoginRequest login = (LoginRequest) this.pendingLogins.pollFirst(); null != login; login = (LoginRequest) NodeDeque.pollChecked(this.pendingLogins)) 
						{
							if (guard <= 1507739909) 
							{
								throw new IllegalStateException();
							}

							// Same cancel-out rule as readPageEntries; the continue after the
							// first unlink stands in for its else-if, so one queued node is never
							// unlinked twice.
							if (login.player.matches(name)) 
							{
								if (guard <= 1507739909) 
								{
									throw new IllegalStateException();
								}

								if (world != 0) 
								{
									if (guard <= 1507739909) 
									{
										throw new IllegalStateException();
									}

									if (login.world == 0) 
									{
										if (guard <= 1507739909) 
										{
											throw new IllegalStateException();
										}

										ListNode.unlinkNode(login);
										addLogin = false;
										continue;
									}
								}

								if (0 == world && 0 != login.world) 
								{
									if (guard <= 1507739909) 
									{
										throw new IllegalStateException();
									}

									ListNode.unlinkNode(login);
									addLogin = false;
								}
							}
						}

						if (addLogin) 
						{
							if (guard <= 1507739909) 
							{
								throw new IllegalStateException();
							}

							this.pendingLogins.appendNode(new LoginRequest(name, world));
						}
					}
				} 
				else 
				{
					if (this.size(777740273) >= maxEntries) 
					{
						continue;
					}

					if (guard <= 1507739909) 
					{
						return;
					}

					record = (FriendRecord) NameableStore.addNew(this, name, previousName, (byte) -39);
				}

				if (world != record.world * 762235433) 
				{
					if (guard <= 1507739909) 
					{
						throw new IllegalStateException();
					}

					record.status = ((this.counter += 176326757) * -22484627 - 1) * -1531624211;
					if (-1 == record.world * 762235433) 
					{
						if (guard <= 1507739909) 
						{
							throw new IllegalStateException();
						}

						if (0 == world) 
						{
							if (guard <= 1507739909) 
							{
								throw new IllegalStateException();
							}

							record.status = -(record.status * 1);
						}
					}

					record.world = 2112385561 * world;
				}

				record.rank = 902432101 * rank;
				record.member = member;
				record.ignored = ignored;
			}

			this.sort(-1736871602);
		} catch (RuntimeException e) 
		{
			throw ErrorWrapper.wrapException(e, "qa.ai(" + ')');
		}
	}

	/**
	 * Static form of the decoder acting on cache: same wire layout, rename, cap and login rules,
	 * using cache's store for names, advancing its counter and editing its pendingLogins.
	 */
	public static void readEntriesFor(EntryCache cache, Buffer buffer, int end) 
	{
		if (cache == null) 
		{
			cache.readPageEntries(buffer, end);
		}

		while (-288102741 * buffer.position < end) 
		{
			int renamed = Buffer.readUbyteStatic(buffer, 1458974663) == 1 ? 1 : 0;
			NameBuffer name = new NameBuffer(Buffer.readStringStatic(buffer, -91259535), cache.store);
			NameBuffer previousName = new NameBuffer(Buffer.readStringStatic(buffer, 1523955906), cache.store);
			int world = buffer.readUshortLe(431102802);
			int rank = Buffer.readUbyteStatic(buffer, 1458974663);
			int flags = Buffer.readUbyteStatic(buffer, 1458974663);
			boolean member = (flags & 2) != 0;
			boolean ignored = 0 != (flags & 1);
			if (world > 0) 
			{
				Buffer.readStringStatic(buffer, 224379503);
				Buffer.readUbyteStatic(buffer, 1458974663);
				buffer.readUbyte(-1165980996);
			}

			Buffer.readStringStatic(buffer, 1849610983);
			if (name == null || !name.hasValue((byte) 27)) 
			{
				throw new IllegalStateException();
			}

			FriendRecord record = (FriendRecord) cache.getByKey(name, (byte) -13);
			if (renamed != 0) 
			{
				FriendRecord newRecord = (FriendRecord) cache.getByKey(previousName, (byte) -101);
				if (null != newRecord && newRecord != record) 
				{
					if (null != record) 
					{
						cache.removeEntry(newRecord, -1544576657);
					} 
					else 
					{
						record = newRecord;
					}
				}
			}

			if (null != record) 
			{
				cache.rebindEntry(record, name, previousName, 759044858);
				if (762235433 * record.world != world) 
				{
					boolean addLogin = true;

					for (LoginRequest login = (LoginRequest) cache.pendingLogins.pollFirst(); null != login; login = (LoginRequest) NodeDeque.pollChecked(cache.pendingLogins)) 
					{
						if (login.player.equals(name)) 
						{
							if (world != 0 && login.world == 0) 
							{
								ListNode.unlinkNode(login);
								addLogin = false;
							} 
							else if (0 == world && 0 != login.world) 
							{
								ListNode.unlinkNode(login);
								addLogin = false;
							}
						}
					}

					if (addLogin) 
					{
						cache.pendingLogins.append(new LoginRequest(name, world));
					}
				}
			} 
			else 
			{
				if (cache.size(-2000078125) >= maxEntries) 
				{
					continue;
				}

				record = (FriendRecord) NameableStore.addNew(cache, name, previousName, (byte) -37);
			}

			if (world != record.world * 762235433) 
			{
				record.status = ((cache.counter += 176326757) * -22484627 - 1) * -1531624211;
				if (-1 == 762235433 * record.world && 0 == world) 
				{
					record.status = -(record.status * 1);
				}

				record.world = world * 2112385561;
			}

			record.rank = 902432101 * rank;
			record.member = member;
			record.ignored = ignored;
		}

		cache.sort(-567136742);
	}

	/**
	 * Static form of readPageEntriesChecked for instance, with the same guard rule. A guard at or
	 * below the threshold throws on the first entry, and failures are rethrown wrapped by
	 * ErrorWrapper.
	 */
	public static void readPageEntriesStatic(EntryCache instance, Buffer buffer, int end, int guard) 
	{
		if (instance == null) 
		{
			instance.readPageEntriesChecked(buffer, end, end);
		}

		try 
		{
			while (-288102741 * buffer.position < end) 
			{
				if (guard <= 1507739909) 
				{
					throw new IllegalStateException();
				}

				boolean renamedFlag = false;
				if (Buffer.readUbyteStatic(buffer, 1458974663) == 1) 
				{
					if (guard <= 1507739909) 
					{
						return;
					}

					renamedFlag = true;
				}

				boolean renamed = renamedFlag;
				NameBuffer name = new NameBuffer(Buffer.readStringStatic(buffer, 1734855824), instance.store);
				NameBuffer previousName = new NameBuffer(Buffer.readStringStatic(buffer, 425803332), instance.store);
				int world = buffer.readUshortLe(431102802);
				int rank = Buffer.readUbyteStatic(buffer, 1458974663);
				int flags = Buffer.readUbyteStatic(buffer, 1458974663);
				boolean memberFlag = false;
				if ((flags & 2) != 0) 
				{
					if (guard <= 1507739909) 
					{
						throw new IllegalStateException();
					}

					memberFlag = true;
				}

				boolean member = memberFlag;
				boolean ignoredFlag = false;
				if (0 != (flags & 1)) 
				{
					if (guard <= 1507739909) 
					{
						return;
					}

					ignoredFlag = true;
				}

				boolean ignored = ignoredFlag;
				if (world > 0) 
				{
					if (guard <= 1507739909) 
					{
						throw new IllegalStateException();
					}

					Buffer.readStringStatic(buffer, 945295886);
					Buffer.readUbyteStatic(buffer, 1458974663);
					buffer.readUbyte(-1255556461);
				}

				Buffer.readStringStatic(buffer, 961089529);
				if (name == null) 
				{
					throw new IllegalStateException();
				}

				if (guard <= 1507739909) 
				{
					return;
				}

				if (!name.hasValue((byte) -32)) 
				{
					throw new IllegalStateException();
				}

				FriendRecord record = (FriendRecord) instance.getByKey(name, (byte) -84);
				FriendRecord previousRecord;
				if (renamed) 
				{
					if (guard <= 1507739909) 
					{
						throw new IllegalStateException();
					}

					previousRecord = (FriendRecord) instance.getByKey(previousName, (byte) -127);
					if (null != previousRecord) 
					{
						if (guard <= 1507739909) 
						{
							throw new IllegalStateException();
						}

						if (previousRecord != record) 
						{
							if (guard <= 1507739909) 
							{
								throw new IllegalStateException();
							}

							if (null != record) 
							{
								if (guard <= 1507739909) 
								{
									throw new IllegalStateException();
								}

								instance.removeEntry(previousRecord, 1953106423);
							} 
							else 
							{
								record = previousRecord;
							}
						}
					}
				}

				if (null != record) 
				{
					if (guard <= 1507739909) 
					{
						throw new IllegalStateException();
					}

					instance.rebindEntry(record, name, previousName, 847669558);
					if (762235433 * record.world != world) 
					{
						if (guard <= 1507739909) 
						{
							throw new IllegalStateException();
						}

						boolean addLogin = true;

						for (LoginRequest login = (LoginRequest) instance.pendingLogins.pollFirst(); null != login; login = (LoginRequest) NodeDeque.pollChecked(instance.pendingLogins)) 
						{
							if (guard <= 1507739909) 
							{
								throw new IllegalStateException();
							}

							if (login.player.equals(name)) 
							{
								if (guard <= 1507739909) 
								{
									throw new IllegalStateException();
								}

								if (world != 0) 
								{
									if (guard <= 1507739909) 
									{
										throw new IllegalStateException();
									}

									if (login.world == 0) 
									{
										if (guard <= 1507739909) 
										{
											throw new IllegalStateException();
										}

										ListNode.unlinkNode(login);
										addLogin = false;
										continue;
									}
								}

								if (0 == world && 0 != login.world) 
								{
									if (guard <= 1507739909) 
									{
										throw new IllegalStateException();
									}

									ListNode.unlinkNode(login);
									addLogin = false;
								}
							}
						}

						if (addLogin) 
						{
							if (guard <= 1507739909) 
							{
								throw new IllegalStateException();
							}

							instance.pendingLogins.append(new LoginRequest(name, world));
						}
					}
				} 
				else 
				{
					if (instance.size(777740273) >= maxEntries) 
					{
						continue;
					}

					if (guard <= 1507739909) 
					{
						return;
					}

					record = (FriendRecord) NameableStore.addNew(instance, name, previousName, (byte) -39);
				}

				if (world != record.world * 762235433) 
				{
					if (guard <= 1507739909) 
					{
						throw new IllegalStateException();
					}

					record.status = ((instance.counter += 176326757) * -22484627 - 1) * -1531624211;
					if (-1 == record.world * 762235433) 
					{
						if (guard <= 1507739909) 
						{
							throw new IllegalStateException();
						}

						if (0 == world) 
						{
							if (guard <= 1507739909) 
							{
								throw new IllegalStateException();
							}

							record.status = -(record.status * 1);
						}
					}

					record.world = world * 2112385561;
				}

				record.rank = 902432101 * rank;
				record.member = member;
				record.ignored = ignored;
			}

			instance.sort(-1736871602);
		} catch (RuntimeException e) 
		{
			throw ErrorWrapper.wrapException(e, "qa.ai(" + ')');
		}
	}

	/**
	 * Returns a fresh FriendRecord like newEntry; a RuntimeException during construction is
	 * rethrown wrapped by ErrorWrapper.
	 */
	@Override
	NamedEntity newEntryWithId(int dummy) 
	{
		try 
		{
			return new FriendRecord();
		} catch (RuntimeException e) 
		{
			throw ErrorWrapper.wrapException(e, "qa.aq(" + ')');
		}
	}

	/**
	 * Returns a new FriendRecord, so the casts to FriendRecord in this class hold for entries made
	 * here.
	 */
	@Override
	NamedEntity newTemplateEntry() 
	{
		return new FriendRecord();
	}

	@Override
	NamedEntity newPlaceholder() 
	{
		return new FriendRecord();
	}

	/**
	 * Same element type as newEntryArray. A negative size raises NegativeArraySizeException, which
	 * is a RuntimeException and so is rethrown wrapped.
	 */
	@Override
	NamedEntity[] newArrayOf(int size, byte dummy) 
	{
		try 
		{
			return new FriendRecord[size];
		} catch (RuntimeException e) 
		{
			throw ErrorWrapper.wrapException(e,"qa.ah(" + ')');
		}
	}

	/**
	 * Instance twin of readEntriesFor and readPageEntries, with the same wire layout and update
	 * rules applied to this object's store, counter and pendingLogins.
	 */
	public void readEntries(Buffer buffer, int end)
	{
		while (-288102741*buffer.position < end)
		{
			int renamed;
			if (Buffer.readUbyteStatic(buffer, 1458974663) == 1)
				renamed = 1;
			else
				renamed = 0;

			NameBuffer name = new NameBuffer(Buffer.readStringStatic(buffer, 1521398491), store);
			NameBuffer previousName = new NameBuffer(Buffer.readStringStatic(buffer, -124119441), store);
			int world = buffer.readUshortLe(431102802);
			int rank = Buffer.readUbyteStatic(buffer, 1458974663);
			int flags = Buffer.readUbyteStatic(buffer, 1458974663);
			boolean member = (flags & 2) != 0;
			boolean ignored = 0 != (flags & 1);

			if (world > 0)
			{
				Buffer.readStringStatic(buffer, 270987244);
				Buffer.readUbyteStatic(buffer, 1458974663);
				buffer.readUbyte(-1434355467);
			}

			Buffer.readStringStatic(buffer, 930571213);

			if (name == null || !name.hasValue((byte) -45))
				throw new IllegalStateException();

			FriendRecord record = (FriendRecord)getByKey(name, (byte) -22);

			if (renamed != 0)
			{
				FriendRecord newRecord = (FriendRecord)getByKey(previousName, (byte) -72);

				if (null != newRecord && newRecord != record)
				{
					if (null != record)
						removeEntry(newRecord, 1605468738);
					else
						record = newRecord;
				}
			}

			if (null != record)
			{
				rebindEntry(record, name, previousName, -1181015066);

				if (762235433 * record.world != world)
				{
					boolean addLogin = true;

					for (LoginRequest login = (LoginRequest)pendingLogins.pollFirst(); null != login; login = (LoginRequest)NodeDeque.pollChecked(pendingLogins))
					{
						if (login.player.equals(name))
						{
							if (world != 0 && login.world == 0)
							{
								ListNode.unlinkNode(login);
								addLogin = false;
							}
							else if (0 == world && 0 != login.world)
							{
								ListNode.unlinkNode(login);
								addLogin = false;
							}
						}
					}

					if (addLogin)
						pendingLogins.append(new LoginRequest(name, world));
				}
			}
			else
			{
				// The entry's bytes are already consumed, so continue moves straight to the next
				// entry.
				if (this.size(-982813676) >= maxEntries)
					continue;

				record = (FriendRecord)NameableStore.addNew(this, name, previousName, (byte) -11);
			}

			if (world != record.world * 762235433)
			{
				record.status = ((counter += 176326757) * -22484627 - 1) * -1531624211;

				// Negation applies only to the -1 to 0 transition; any other change keeps the
				// derived value unchanged.
				if (-1 == 762235433 * record.world && 0 == world)
					record.status = -(record.status * 1);

				record.world = world * 2112385561;
			}

			record.rank = rank * 902432101;
			record.member = member;
			record.ignored = ignored;
		}

		// The sort follows the loop, so an exception from a valueless name skips it.
		sort(-460526655);
	}

	public static short[][] pageData;

	public static final int DEFAULT_SIZE = 200;


}
