/*
 * Holds client variable values in a map keyed by integer id, with a flag array built from the
 * variable definitions that decides which keys persist to a preferences store. Setters put into
 * the map, and for flagged keys they set the dirty flag. The int and string setters also post
 * RuneLite VarClientIntChanged or VarClientStrChanged events through the active client's
 * callbacks. The loaders read the store in format 0, 1 or 2 and keep only flagged keys. The
 * writers serialize flagged entries in format 2, then clear dirty and record the save time, which
 * the stale-save methods use to write at most once per 60000-unit interval.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.VarClientStrChanged;

public class SharedCache {
	/**
	 * A cache of 64 entries that Codes.shutdown clears (written from that caller; sized as the
	 * definition caches beside it, e.g. StructDefinition.cache).
	 */
	static Cache cache = new Cache(64);

	/**
	 * Returns -1 when the key is absent or its value is not an Integer. A stored -1 therefore
	 * looks the same as a missing key.
	 */
	int getInt(int key, byte check) {
		try {
			Object value = this.values.get(key);
			if (value instanceof Integer) {
				return (Integer)value;
			} else {
				return -1;
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorWrapper.wrapException with a short tag,
			// so callers see the wrapped exception rather than the original.
			throw ErrorWrapper.wrapException(e, "df.ah(" + ')');
		}
	}

	boolean isDirty() {
		return this.dirty;
	}

	/**
	 * The value is put before persistFlags is indexed, so a key outside the flag array still lands
	 * in values and then throws ArrayIndexOutOfBoundsException. A long set here posts no change
	 * event.
	 */
	void setLong(int key, long value) {
		this.values.put(key, value);
		if (this.persistFlags[key]) {
			this.dirty = true;
		}

	}

	/**
	 * Stores the string and posts a VarClientStrChanged event, but never touches dirty, so a
	 * string change alone does not make the stale-save methods write.
	 */
	void putString(int key, String value, byte check) {
		try {
			this.values.put(key, value);
			this.postStrChanged(key, value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.aj(" + ')');
		}
	}

	/**
	 * Opens the preferences store named "2" for the current environment name, for writing when
	 * write is true and for reading otherwise. Every loader and writer here goes through this
	 * method.
	 */
	FileHandle openStore(boolean write, int check) {
		try {
			return PriorityComparator.openPreferences("2", OverlayDefinition.environment.name, write, (byte)33);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.ai(" + ')');
		}
	}

	/**
	 * The event carries only the key, so listeners must read the new value back from the cache.
	 */
	public void postStrChanged(int key, String value) {
		ClientHolder.activeClient.getCallbacks().post(new VarClientStrChanged(key));
	}

	/**
	 * A String value is returned only when check is below -1; for any other check a String value
	 * throws IllegalStateException, wrapped. Absent or non-String values give the empty string.
	 */
	String getString(int key, byte check) {
		try {
			Object value = this.values.get(key);
			if (value instanceof String) {
				if (check >= -1) {
					throw new IllegalStateException();
				} else {
					return (String)value;
				}
			} else {
				return "";
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.ap(" + ')');
		}
	}

	/**
	 * Reads the whole store into memory and then parses it. There are three exits. A parse or read
	 * Exception closes the store and still clears dirty. A store with no bytes closes and returns
	 * with dirty unchanged. A version outside 0 to 2 does the same.
	 */
	void loadPersisted() {
		FileHandle store = this.openStore(false, -1753200071);
		empty: {
			unsupported: {
				loaded: {
					try {
						// The whole file is read in one buffer, so its length must fit an int.
						byte[] bytes = new byte[(int)FileHandle.lengthChecked(store, 1729105692)];

						int bytesRead;
						// readChecked may return fewer bytes than asked, so the loop advances by
						// each count until the array is full. A -1 result before then raises
						// EOFException, which lands in the Exception handler below.
						for(int offset = 0; offset < bytes.length; offset += bytesRead) {
							bytesRead = store.readChecked(bytes, offset, bytes.length - offset, (byte)88);
							if (bytesRead == -1) {
								throw new EOFException();
							}
						}

						Buffer buffer = new Buffer(bytes);
						// Fewer than one unread byte means an empty store, which leaves the map
						// and the dirty flag as they were.
						if (buffer.data.length - buffer.position * -288102741 < 1) {
							break empty;
						}

						// The first byte is the format version. Only 0, 1 and 2 are parsed.
						int version = Buffer.readOpcode(buffer, 1458974663);
						if (version < 0 || version > 2) {
							break unsupported;
						}

						// Format 2 stores typed values; older formats store ints followed by strings that are skipped
						if (version >= 2) {
							// Format 2 layout after the version: an entry count, then per entry a
							// key, a type id byte and a value in that type's encoding.
							int count = buffer.readUshortLe(431102802);

							for(int i = 0; i < count; ++i) {
								int key = buffer.readUshortLe(431102802);
								int typeId = Buffer.readOpcode(buffer, 1458974663);
								// The type id selects a ValueType from ValueType.typeArray, and
								// that type decodes the value. The entry must be decoded even when
								// its key is dropped, or later entries would be read from the
								// wrong offset.
								Object value = ((ValueType)HintArrowState.findValueByKey(ValueType.typeArray((byte)-36), typeId, -779853454)).readValue(buffer, 1338448092);
								// Keys outside the flag array or not flagged as persistent are
								// read but discarded. A stale or foreign file cannot add transient
								// keys this way.
								if (key >= 0 && key < this.persistFlags.length && this.persistFlags[key]) {
									this.values.put(key, value);
								}
							}
						} else {
							int count = buffer.readUshortLe(431102802);

							for(int i = 0; i < count; ++i) {
								int key = buffer.readUshortLe(431102802);
								// Older formats hold each value as one unsigned byte, stored as an
								// Integer from 0 to 255.
								int value = buffer.readUbyte(-2048582185);
								if (key >= 0 && key < this.persistFlags.length && this.persistFlags[key]) {
									this.values.put(key, value);
								}
							}

							// Older formats end with a string section whose entries are consumed
							// and thrown away, so no strings are restored from them.
							int stringCount = buffer.readUshortLe(431102802);

							for(int i = 0; i < stringCount; ++i) {
								buffer.readUshortLe(431102802);
								Buffer.readStringStatic(buffer, 2110958949);
							}
						}
					} catch (Exception e) {
						// A truncated or malformed file ends here. The store is closed, and the
						// code falls through to clear dirty as if loading had finished, keeping
						// whatever entries were parsed before the failure.
						try {
							store.closeChecked((byte)-4);
						} catch (Exception closeError) {
						}

						break loaded;
					} catch (Throwable t) {
						// Errors that are not Exceptions still close the store, then propagate
						// unchanged.
						try {
							store.closeChecked((byte)-34);
						} catch (Exception closeError) {
						}

						throw t;
					}

					try {
						store.closeChecked((byte)-81);
					} catch (Exception e) {
					}
				}

				// Reached after a full parse or after a handled Exception. Both count as a fresh
				// load.
				this.dirty = false;
				return;
			}

			// Unsupported-version exit. The store is closed and dirty is kept.
			try {
				store.closeChecked((byte)-110);
			} catch (Exception e) {
			}

			return;
		}

		// Empty-store exit. It only closes the store.
		try {
			store.closeChecked((byte)-93);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds one persistence flag per client variable definition, then loads the saved values. The
	 * flag array must exist before loading, because every loader filters keys through it.
	 */
	SharedCache() {
		// The number of definitions comes from the file count of group 19 in ScriptOpcodes.cache.
		// It fixes the valid key range 0 to count-1 for every setter that indexes persistFlags.
		int count = ArchiveLoader.fileCount(ScriptOpcodes.cache, 19, (byte)-95);
		this.values = new HashMap();
		this.persistFlags = new boolean[count];

		for(int i = 0; i < count; ++i) {
			ClientVariableDefinition definition = ClientVariableDefinition.load(i);
			// A definition's hasFlag marks its key as persistent. Only those keys are written,
			// restored, kept by pruning, or able to set dirty.
			this.persistFlags[i] = definition.hasFlag;
		}

		this.loadAll(65535);
	}

	/**
	 * Same behaviour as setLong: put first, then mark dirty for a persistent key. No event is
	 * posted.
	 */
	void storeLong(int key, long value) {
		this.values.put(key, value);
		if (this.persistFlags[key]) {
			this.dirty = true;
		}

	}

	/**
	 * Opens the same "2" preferences store as openStore.
	 */
	FileHandle openStoreHandle(boolean write) {
		return PriorityComparator.openPreferences("2", OverlayDefinition.environment.name, write, (byte)111);
	}

	/**
	 * Returns the dirty flag, meaning a persistent key changed since the last load or save.
	 */
	boolean dirtyFlag(int check) {
		try {
			return this.dirty;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.am(" + ')');
		}
	}

	/**
	 * Same lookup as getInt, without error wrapping.
	 */
	int getInt(int key) {
		Object value = this.values.get(key);
		return value instanceof Integer ? ((Integer)value).intValue() : -1;
	}

	/**
	 * Loads the store into the given cache with the same parsing and exit rules as loadPersisted.
	 */
	public static void loadInto(SharedCache cache) {
		if (cache == null) {
			cache.pruneNonPersistent();
		}

		FileHandle store = cache.openStore(false, -2057128381);
		empty: {
			unsupported: {
				loaded: {
					try {
						byte[] bytes = new byte[(int)FileHandle.lengthChecked(store, 1552402676)];

						int bytesRead;
						for(int offset = 0; offset < bytes.length; offset += bytesRead) {
							bytesRead = store.readChecked(bytes, offset, bytes.length - offset, (byte)115);
							if (bytesRead == -1) {
								throw new EOFException();
							}
						}

						Buffer buffer = new Buffer(bytes);
						if (buffer.data.length - buffer.position * -288102741 < 1) {
							break empty;
						}

						int version = Buffer.readOpcode(buffer, 1458974663);
						if (version < 0 || version > 2) {
							break unsupported;
						}

						if (version >= 2) {
							int count = buffer.readUshortLe(431102802);

							for(int i = 0; i < count; ++i) {
								int key = buffer.readUshortLe(431102802);
								int typeId = Buffer.readOpcode(buffer, 1458974663);
								Object value = ((ValueType)HintArrowState.findValueByKey(ValueType.typeArray((byte)-84), typeId, 1788296199)).readValue(buffer, 1338448092);
								if (key >= 0 && key < cache.persistFlags.length && cache.persistFlags[key]) {
									cache.values.put(key, value);
								}
							}
						} else {
							int count = buffer.readUshortLe(431102802);

							for(int i = 0; i < count; ++i) {
								int key = buffer.readUshortLe(431102802);
								int value = buffer.readUbyte(-1300124539);
								if (key >= 0 && key < cache.persistFlags.length && cache.persistFlags[key]) {
									cache.values.put(key, value);
								}
							}

							int stringCount = buffer.readUshortLe(431102802);

							for(int i = 0; i < stringCount; ++i) {
								buffer.readUshortLe(431102802);
								Buffer.readStringStatic(buffer, 331746441);
							}
						}
					} catch (Exception e) {
						try {
							store.closeChecked((byte)-71);
						} catch (Exception closeError) {
						}

						break loaded;
					} catch (Throwable t) {
						try {
							store.closeChecked((byte)-40);
						} catch (Exception closeError) {
						}

						throw t;
					}

					try {
						store.closeChecked((byte)-92);
					} catch (Exception e) {
					}
				}

				cache.dirty = false;
				return;
			}

			try {
				store.closeChecked((byte)-123);
			} catch (Exception e) {
			}

			return;
		}

		try {
			store.closeChecked((byte)-120);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the given cache's dirty flag.
	 */
	public static boolean isDirtyOf(SharedCache cache, int check) {
		if (cache == null) {
			cache.dirtyFlag(check);
		}

		try {
			return cache.dirty;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.am(" + ')');
		}
	}

	/**
	 * Removes every non-persistent key from the given cache's map. Only keys below
	 * persistFlags.length are visited.
	 */
	public static void pruneTransientOf(SharedCache cache) {
		for(int i = 0; i < cache.persistFlags.length; ++i) {
			if (!cache.persistFlags[i]) {
				cache.values.remove(i);
			}
		}

	}

	/**
	 * Returns the live map itself, so changes made through it bypass the dirty flag and the change
	 * events.
	 */
	public Map getValues() {
		return this.values;
	}

	/**
	 * Only the key goes into the event. The value argument is not included.
	 */
	public void postIntChanged(int key, int value) {
		ClientHolder.activeClient.getCallbacks().post(new VarClientIntChanged(key));
	}

	/**
	 * Serializes every persistent entry in format 2 and writes it to the store. Processing
	 * continues only when check is below -2063616763. The callers here pass -2066656395,
	 * -2065605210 and -2128129895, all of which are lower, so they write.
	 */
	void writeValues(int check) {
		try {
			FileHandle store = this.openStore(true, -1843009648);
			written: {
				try {
					// The buffer is sized exactly in a first pass. The 3 covers the version byte
					// and the two-byte count.
					int size = 3;
					int count = 0;
					Iterator iterator = this.values.entrySet().iterator();

					while(iterator.hasNext()) {
						if (check >= -2063616763) {
							return;
						}

						Map.Entry entry = (Map.Entry)iterator.next();
						int key = (Integer)entry.getKey();
						if (this.persistFlags[key]) {
							if (check >= -2063616763) {
								return;
							}

							Object value = entry.getValue();
							// Each entry adds 2 key bytes and 1 type byte, then 4 for an Integer,
							// 8 for a Long or the text length for a String. For example, two
							// Integers and one Long give 3 + 7 + 7 + 11 = 28 bytes.
							size += 3;
							if (value instanceof Integer) {
								size += 4;
							}

							if (value instanceof Long) {
								if (check >= -2063616763) {
									throw new IllegalStateException();
								}

								size += 8;
							} else if (value instanceof String) {
								if (check >= -2063616763) {
									throw new IllegalStateException();
								}

								size += StateTracker.textLength((String)value, 1275769841);
							}

							// count must match the entries written in the second pass, because the
							// loader reads exactly count entries.
							++count;
						}
					}

					Buffer buffer = new Buffer(size);
					// The version byte 2 matches FORMAT_VERSION and selects the typed branch when
					// the file is loaded.
					Buffer.writeByteChecked(buffer, 2, -1666197669);
					buffer.writeShortBeChecked(count, (byte)42);
					Iterator entries = this.values.entrySet().iterator();

					while(entries.hasNext()) {
						if (check >= -2063616763) {
							return;
						}

						Map.Entry entry = (Map.Entry)entries.next();
						int key = (Integer)entry.getKey();
						if (this.persistFlags[key]) {
							buffer.writeShortBeChecked(key, (byte)77);
							Object value = entry.getValue();
							// Finds the ValueType whose javaClass is exactly the value's class.
							// Its slot becomes the type id that the loader looks up.
							Class valueClass = value.getClass();
							ValueType type = null;
							ValueType[] types = ValueType.typeArray((byte)-4);

							for(int i = 0; i < types.length; ++i) {
								if (check >= -2063616763) {
									return;
								}

								ValueType candidate = types[i];
								if (candidate.javaClass == valueClass) {
									if (check >= -2063616763) {
										throw new IllegalStateException();
									}

									type = candidate;
									break;
								}
							}

							Buffer.writeByteChecked(buffer, type.slot * 451434387, 193780038);
							ValueType.writeValue(value, buffer, (short)25581);
						}
					}

					// Writes only the filled part of the buffer.
					store.writeChecked(buffer.data, 0, -288102741 * buffer.position, (byte)28);
				} catch (Exception e) {
					// A failure during sizing or writing closes the store and falls through to the
					// lines after the block, so dirty is cleared and the save time updated in that
					// case too.
					try {
						store.closeChecked((byte)-94);
					} catch (Exception closeError) {
					}

					break written;
				} catch (Throwable t) {
					try {
						store.closeChecked((byte)-85);
					} catch (Exception closeError) {
					}

					throw t;
				}

				try {
					store.closeChecked((byte)-48);
				} catch (Exception e) {
				}
			}

			this.dirty = false;
			// The save time is stored multiplied by a constant. flushIfStale and the other
			// stale-save methods multiply it by another constant before comparing.
			this.lastSaveTime = ActorBase.now((short)-2315) * 1450927243507766811L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.ad(" + ')');
		}
	}

	/**
	 * Returns the dirty flag.
	 */
	boolean hasPendingChanges() {
		return this.dirty;
	}

	/**
	 * Writes only when a persistent key has changed and the last save is more than 60000 ActorBase.now
	 * units old. Frequent changes therefore cause at most one write per interval.
	 */
	void flushIfStale() {
		// The comparison is strict. With a last save at 1000, now 61000 gives 1000 < 1000, which
		// does not write, while now 61001 does.
		if (this.dirty && -8590083849331059693L * this.lastSaveTime < ActorBase.now((short)-15776) - 60000L) {
			this.writeValues(-2066656395);
		}

	}

	/**
	 * Same staleness test as flushIfStale, but a due save with check not below -659660696 throws
	 * IllegalStateException, wrapped, instead of writing.
	 */
	void checkedSaveIfStale(int check) {
		try {
			if (this.dirty && -8590083849331059693L * this.lastSaveTime < ActorBase.now((short)-23933) - 60000L) {
				if (check >= -659660696) {
					throw new IllegalStateException();
				}

				this.writeValues(-2065605210);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.ab(" + ')');
		}
	}

	/**
	 * Widens an Integer to long, returns a Long as is, and gives -1 for anything else. A check of
	 * exactly -1057816918 throws on Integer or Long values.
	 */
	public static long getLongOf(SharedCache cache, int key, int check) {
		if (cache == null) {
			return cache.getLong(key, key);
		} else {
			try {
				Object value = cache.values.get(key);
				if (value instanceof Integer) {
					if (check == -1057816918) {
						throw new IllegalStateException();
					} else {
						return (long)(Integer)value;
					}
				} else if (value instanceof Long) {
					if (check == -1057816918) {
						throw new IllegalStateException();
					} else {
						return (Long)value;
					}
				} else {
					return -1L;
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrapException(e, "df.az(" + ')');
			}
		}
	}

	/**
	 * Same put-then-flag behaviour as setLong.
	 */
	void assignLong(int key, long value) {
		this.values.put(key, value);
		if (this.persistFlags[key]) {
			this.dirty = true;
		}

	}

	/**
	 * Same as setLong, except failures, including an out-of-range key, are wrapped by
	 * ErrorWrapper.
	 */
	void putLong(int key, long value) {
		try {
			this.values.put(key, value);
			if (this.persistFlags[key]) {
				this.dirty = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.ae(" + ')');
		}
	}

	/**
	 * Drops every value whose key is flagged non-persistent. Keys at or above persistFlags.length
	 * are not visited and stay in the map.
	 */
	void pruneTransient() {
		for(int i = 0; i < this.persistFlags.length; ++i) {
			if (!this.persistFlags[i]) {
				this.values.remove(i);
			}
		}

	}

	/**
	 * Integer lookup giving -1 for absent or non-Integer values.
	 */
	int readInt(int key) {
		Object value = this.values.get(key);
		return value instanceof Integer ? ((Integer)value).intValue() : -1;
	}

	/**
	 * Instance form of getLongOf with the same conversions and the same check rule.
	 */
	long getLong(int key, int check) {
		try {
			Object value = this.values.get(key);
			if (value instanceof Integer) {
				if (check == -1057816918) {
					throw new IllegalStateException();
				} else {
					return (long)(Integer)value;
				}
			} else if (value instanceof Long) {
				if (check == -1057816918) {
					throw new IllegalStateException();
				} else {
					return (Long)value;
				}
			} else {
				return -1L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.az(" + ')');
		}
	}

	/**
	 * Marks dirty only for persistent keys but always posts the change event. The event goes out
	 * after the put, so a listener reading the cache sees the new value.
	 */
	void putInt(int key, int value, byte check) {
		try {
			this.values.put(key, value);
			if (this.persistFlags[key]) {
				this.dirty = true;
			}

			this.postIntChanged(key, value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.aq(" + ')');
		}
	}

	/**
	 * Indexed by key. Its length, taken from the definition count, bounds every key the setters
	 * and writers accept.
	 */
	boolean[] persistFlags;

	/**
	 * Set by the setters for persistent keys, and cleared by loads that parse or fail mid-read and
	 * by every write attempt.
	 */
	boolean dirty = false;

	/**
	 * pruneTransientBytes prunes only when its check equals this value.
	 */
	public static final int PRUNE_KEY = 96;

	/**
	 * The writers emit the literal 2, which is the same value.
	 */
	static final int FORMAT_VERSION = 2;

	/**
	 * Same pruning as pruneTransient.
	 */
	void pruneNonPersistent() {
		for(int i = 0; i < this.persistFlags.length; ++i) {
			if (!this.persistFlags[i]) {
				this.values.remove(i);
			}
		}

	}

	/**
	 * Same format-2 serialization as writeValues, with no check guard. It has the same rule that a
	 * failed write still clears dirty and stamps the save time.
	 */
	void persistAll() {
		FileHandle store = this.openStore(true, -2076217759);
		written: {
			try {
				int size = 3;
				int count = 0;
				Iterator iterator = this.values.entrySet().iterator();

				while(iterator.hasNext()) {
					Map.Entry entry = (Map.Entry)iterator.next();
					int key = (Integer)entry.getKey();
					if (this.persistFlags[key]) {
						Object value = entry.getValue();
						size += 3;
						if (value instanceof Integer) {
							size += 4;
						}

						if (value instanceof Long) {
							size += 8;
						} else if (value instanceof String) {
							size += StateTracker.textLength((String)value, 1275769841);
						}

						++count;
					}
				}

				Buffer buffer = new Buffer(size);
				Buffer.writeByteChecked(buffer, 2, -1747886987);
				buffer.writeShortBeChecked(count, (byte)48);
				Iterator entries = this.values.entrySet().iterator();

				while(entries.hasNext()) {
					Map.Entry entry = (Map.Entry)entries.next();
					int key = (Integer)entry.getKey();
					if (this.persistFlags[key]) {
						buffer.writeShortBeChecked(key, (byte)28);
						Object value = entry.getValue();
						Class valueClass = value.getClass();
						ValueType type = null;
						ValueType[] types = ValueType.typeArray((byte)-113);

						for(int i = 0; i < types.length; ++i) {
							ValueType candidate = types[i];
							if (candidate.javaClass == valueClass) {
								type = candidate;
								break;
							}
						}

						Buffer.writeByteChecked(buffer, type.slot * 451434387, -2111122647);
						ValueType.writeValue(value, buffer, (short)18787);
					}
				}

				store.writeChecked(buffer.data, 0, -288102741 * buffer.position, (byte)75);
			} catch (Exception e) {
				try {
					store.closeChecked((byte)-18);
				} catch (Exception closeError) {
				}

				break written;
			} catch (Throwable t) {
				try {
					store.closeChecked((byte)-95);
				} catch (Exception closeError) {
				}

				throw t;
			}

			try {
				store.closeChecked((byte)-10);
			} catch (Exception e) {
			}
		}

		this.dirty = false;
		this.lastSaveTime = ActorBase.now((short)-2535) * 1450927243507766811L;
	}

	/**
	 * Another unguarded format-2 writer, identical in layout and exit behaviour to persistAll.
	 */
	void saveValues() {
		FileHandle store = this.openStore(true, -740097060);
		written: {
			try {
				int size = 3;
				int count = 0;
				Iterator iterator = this.values.entrySet().iterator();

				while(iterator.hasNext()) {
					Map.Entry entry = (Map.Entry)iterator.next();
					int key = (Integer)entry.getKey();
					if (this.persistFlags[key]) {
						Object value = entry.getValue();
						size += 3;
						if (value instanceof Integer) {
							size += 4;
						}

						if (value instanceof Long) {
							size += 8;
						} else if (value instanceof String) {
							size += StateTracker.textLength((String)value, 1275769841);
						}

						++count;
					}
				}

				Buffer buffer = new Buffer(size);
				Buffer.writeByteChecked(buffer, 2, 108718243);
				buffer.writeShortBeChecked(count, (byte)24);
				Iterator entries = this.values.entrySet().iterator();

				while(entries.hasNext()) {
					Map.Entry entry = (Map.Entry)entries.next();
					int key = (Integer)entry.getKey();
					if (this.persistFlags[key]) {
						buffer.writeShortBeChecked(key, (byte)102);
						Object value = entry.getValue();
						Class valueClass = value.getClass();
						ValueType type = null;
						ValueType[] types = ValueType.typeArray((byte)-96);

						for(int i = 0; i < types.length; ++i) {
							ValueType candidate = types[i];
							if (candidate.javaClass == valueClass) {
								type = candidate;
								break;
							}
						}

						Buffer.writeByteChecked(buffer, type.slot * 451434387, -1316741586);
						ValueType.writeValue(value, buffer, (short)28216);
					}
				}

				store.writeChecked(buffer.data, 0, -288102741 * buffer.position, (byte)74);
			} catch (Exception e) {
				try {
					store.closeChecked((byte)-45);
				} catch (Exception closeError) {
				}

				break written;
			} catch (Throwable t) {
				try {
					store.closeChecked((byte)-55);
				} catch (Exception closeError) {
				}

				throw t;
			}

			try {
				store.closeChecked((byte)-27);
			} catch (Exception e) {
			}
		}

		this.dirty = false;
		this.lastSaveTime = ActorBase.now((short)-9739) * 1450927243507766811L;
	}

	/**
	 * Loads the store into the given cache, following the same rules as loadPersisted.
	 */
	public static void readValuesInto(SharedCache cache) {
		if (cache == null) {
			cache.isDirty();
		}

		FileHandle store = cache.openStore(false, 215719781);
		empty: {
			unsupported: {
				loaded: {
					try {
						byte[] bytes = new byte[(int)FileHandle.lengthChecked(store, 1838115967)];

						int bytesRead;
						for(int offset = 0; offset < bytes.length; offset += bytesRead) {
							bytesRead = store.readChecked(bytes, offset, bytes.length - offset, (byte)113);
							if (bytesRead == -1) {
								throw new EOFException();
							}
						}

						Buffer buffer = new Buffer(bytes);
						if (buffer.data.length - buffer.position * -288102741 < 1) {
							break empty;
						}

						int version = Buffer.readOpcode(buffer, 1458974663);
						if (version < 0 || version > 2) {
							break unsupported;
						}

						if (version >= 2) {
							int count = buffer.readUshortLe(431102802);

							for(int i = 0; i < count; ++i) {
								int key = buffer.readUshortLe(431102802);
								int typeId = Buffer.readOpcode(buffer, 1458974663);
								Object value = ((ValueType)HintArrowState.findValueByKey(ValueType.typeArray((byte)-9), typeId, -948038784)).readValue(buffer, 1338448092);
								if (key >= 0 && key < cache.persistFlags.length && cache.persistFlags[key]) {
									cache.values.put(key, value);
								}
							}
						} else {
							int count = buffer.readUshortLe(431102802);

							for(int i = 0; i < count; ++i) {
								int key = buffer.readUshortLe(431102802);
								int value = buffer.readUbyte(-1255122493);
								if (key >= 0 && key < cache.persistFlags.length && cache.persistFlags[key]) {
									cache.values.put(key, value);
								}
							}

							int stringCount = buffer.readUshortLe(431102802);

							for(int i = 0; i < stringCount; ++i) {
								buffer.readUshortLe(431102802);
								Buffer.readStringStatic(buffer, 766671550);
							}
						}
					} catch (Exception e) {
						try {
							store.closeChecked((byte)-28);
						} catch (Exception closeError) {
						}

						break loaded;
					} catch (Throwable t) {
						try {
							store.closeChecked((byte)-65);
						} catch (Exception closeError) {
						}

						throw t;
					}

					try {
						store.closeChecked((byte)-45);
					} catch (Exception e) {
					}
				}

				cache.dirty = false;
				return;
			}

			try {
				store.closeChecked((byte)-128);
			} catch (Exception e) {
			}

			return;
		}

		try {
			store.closeChecked((byte)-37);
		} catch (Exception e) {
		}
	}

	/**
	 * Holds the scaled time of the last write attempt. It starts at 0, so the first dirty stale
	 * check writes as soon as now exceeds 60000.
	 */
	long lastSaveTime;

	void loadAll(int check) {
		try {
			FileHandle store = this.openStore(false, 279531310);
			empty: {
				unsupported: {
					loaded: {
						try {
							byte[] bytes = new byte[(int)FileHandle.lengthChecked(store, 1629363415)];

							int bytesRead;
							for(int offset = 0; offset < bytes.length; offset += bytesRead) {
								if (check != '\uffff') {
									throw new IllegalStateException();
								}

								bytesRead = store.readChecked(bytes, offset, bytes.length - offset, (byte)98);
								if (bytesRead == -1) {
									if (check != '\uffff') {
										throw new IllegalStateException();
									}

									throw new EOFException();
								}
							}

							Buffer buffer = new Buffer(bytes);
							if (buffer.data.length - buffer.position * -288102741 < 1) {
								if (check != '\uffff') {
									throw new IllegalStateException();
								}

								break empty;
							}

							int version = Buffer.readOpcode(buffer, 1458974663);
							// A negative version and a version above 2 take the same unsupported
							// exit, which closes the store and keeps dirty.
							if (version < 0) {
								break unsupported;
							}

							if (check != '\uffff') {
								throw new IllegalStateException();
							}

							if (version > 2) {
								if (check != '\uffff') {
									throw new IllegalStateException();
								}

								break unsupported;
							}

							if (version >= 2) {
								if (check != '\uffff') {
									throw new IllegalStateException();
								}

								int count = buffer.readUshortLe(431102802);

								for(int i = 0; i < count; ++i) {
									if (check != '\uffff') {
										return;
									}

									int key = buffer.readUshortLe(431102802);
									int typeId = Buffer.readOpcode(buffer, 1458974663);
									Object value = ((ValueType)HintArrowState.findValueByKey(ValueType.typeArray((byte)-1), typeId, -567771838)).readValue(buffer, 1338448092);
									// The same key filter as the other loaders, split into
									// separate range and flag tests.
									if (key >= 0 && key < this.persistFlags.length) {
										if (check != '\uffff') {
											return;
										}

										if (this.persistFlags[key]) {
											if (check != '\uffff') {
												return;
											}

											this.values.put(key, value);
										}
									}
								}
							} else {
								int count = buffer.readUshortLe(431102802);

								for(int i = 0; i < count; ++i) {
									if (check != '\uffff') {
										throw new IllegalStateException();
									}

									int key = buffer.readUshortLe(431102802);
									int value = buffer.readUbyte(-1553201879);
									if (key >= 0 && key < this.persistFlags.length) {
										if (check != '\uffff') {
											return;
										}

										if (this.persistFlags[key]) {
											if (check != '\uffff') {
												return;
											}

											this.values.put(key, value);
										}
									}
								}

								int stringCount = buffer.readUshortLe(431102802);

								for(int i = 0; i < stringCount; ++i) {
									if (check != '\uffff') {
										return;
									}

									buffer.readUshortLe(431102802);
									Buffer.readStringStatic(buffer, 467620899);
								}
							}
						} catch (Exception e) {
							try {
								store.closeChecked((byte)-30);
							} catch (Exception closeError) {
							}

							break loaded;
						} catch (Throwable t) {
							try {
								store.closeChecked((byte)-10);
							} catch (Exception closeError) {
							}

							throw t;
						}

						try {
							store.closeChecked((byte)-78);
						} catch (Exception e) {
						}
					}

					this.dirty = false;
					return;
				}

				try {
					store.closeChecked((byte)-50);
				} catch (Exception e) {
				}

				return;
			}

			try {
				store.closeChecked((byte)-59);
			} catch (Exception e) {
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.af(" + ')');
		}
	}

	/**
	 * Unguarded format-2 writer, the same as persistAll and saveValues.
	 */
	void writeAll() {
		FileHandle store = this.openStore(true, -1460584366);
		written: {
			try {
				int size = 3;
				int count = 0;
				Iterator iterator = this.values.entrySet().iterator();

				while(iterator.hasNext()) {
					Map.Entry entry = (Map.Entry)iterator.next();
					int key = (Integer)entry.getKey();
					if (this.persistFlags[key]) {
						Object value = entry.getValue();
						size += 3;
						if (value instanceof Integer) {
							size += 4;
						}

						if (value instanceof Long) {
							size += 8;
						} else if (value instanceof String) {
							size += StateTracker.textLength((String)value, 1275769841);
						}

						++count;
					}
				}

				Buffer buffer = new Buffer(size);
				Buffer.writeByteChecked(buffer, 2, -476212897);
				buffer.writeShortBeChecked(count, (byte)-71);
				Iterator entries = this.values.entrySet().iterator();

				while(entries.hasNext()) {
					Map.Entry entry = (Map.Entry)entries.next();
					int key = (Integer)entry.getKey();
					if (this.persistFlags[key]) {
						buffer.writeShortBeChecked(key, (byte)-96);
						Object value = entry.getValue();
						Class valueClass = value.getClass();
						ValueType type = null;
						ValueType[] types = ValueType.typeArray((byte)-19);

						for(int i = 0; i < types.length; ++i) {
							ValueType candidate = types[i];
							if (candidate.javaClass == valueClass) {
								type = candidate;
								break;
							}
						}

						Buffer.writeByteChecked(buffer, type.slot * 451434387, -1052648245);
						ValueType.writeValue(value, buffer, (short)20107);
					}
				}

				store.writeChecked(buffer.data, 0, -288102741 * buffer.position, (byte)118);
			} catch (Exception e) {
				try {
					store.closeChecked((byte)-40);
				} catch (Exception closeError) {
				}

				break written;
			} catch (Throwable t) {
				try {
					store.closeChecked((byte)-114);
				} catch (Exception closeError) {
				}

				throw t;
			}

			try {
				store.closeChecked((byte)-89);
			} catch (Exception e) {
			}
		}

		this.dirty = false;
		this.lastSaveTime = ActorBase.now((short)-30497) * 1450927243507766811L;
	}

	/**
	 * The store name passed to openPreferences.
	 */
	static final String PREFERENCES_FILE = "2";

	/**
	 * Integer lookup giving -1 for absent or non-Integer values.
	 */
	int lookupInt(int key) {
		Object value = this.values.get(key);
		return value instanceof Integer ? ((Integer)value).intValue() : -1;
	}

	/**
	 * Maps Integer keys to Integer, Long or String values. Persistent and transient keys share
	 * this map until pruning.
	 */
	Map values;

	/**
	 * Re-reads the store into this cache with the same rules as loadPersisted. Keys missing from
	 * the file keep their current values, because nothing is cleared first.
	 */
	void reloadPersisted() {
		FileHandle store = this.openStore(false, -945282197);
		empty: {
			unsupported: {
				loaded: {
					try {
						byte[] bytes = new byte[(int)FileHandle.lengthChecked(store, 2122093529)];

						int bytesRead;
						for(int offset = 0; offset < bytes.length; offset += bytesRead) {
							bytesRead = store.readChecked(bytes, offset, bytes.length - offset, (byte)81);
							if (bytesRead == -1) {
								throw new EOFException();
							}
						}

						Buffer buffer = new Buffer(bytes);
						if (buffer.data.length - buffer.position * -288102741 < 1) {
							break empty;
						}

						int version = Buffer.readOpcode(buffer, 1458974663);
						if (version < 0 || version > 2) {
							break unsupported;
						}

						if (version >= 2) {
							int count = buffer.readUshortLe(431102802);

							for(int i = 0; i < count; ++i) {
								int key = buffer.readUshortLe(431102802);
								int typeId = Buffer.readOpcode(buffer, 1458974663);
								Object value = ((ValueType)HintArrowState.findValueByKey(ValueType.typeArray((byte)-89), typeId, -479278196)).readValue(buffer, 1338448092);
								if (key >= 0 && key < this.persistFlags.length && this.persistFlags[key]) {
									this.values.put(key, value);
								}
							}
						} else {
							int count = buffer.readUshortLe(431102802);

							for(int i = 0; i < count; ++i) {
								int key = buffer.readUshortLe(431102802);
								int value = buffer.readUbyte(-2006376563);
								if (key >= 0 && key < this.persistFlags.length && this.persistFlags[key]) {
									this.values.put(key, value);
								}
							}

							int stringCount = buffer.readUshortLe(431102802);

							for(int i = 0; i < stringCount; ++i) {
								buffer.readUshortLe(431102802);
								Buffer.readStringStatic(buffer, 1195184305);
							}
						}
					} catch (Exception e) {
						try {
							store.closeChecked((byte)-87);
						} catch (Exception closeError) {
						}

						break loaded;
					} catch (Throwable t) {
						try {
							store.closeChecked((byte)-98);
						} catch (Exception closeError) {
						}

						throw t;
					}

					try {
						store.closeChecked((byte)-102);
					} catch (Exception e) {
					}
				}

				this.dirty = false;
				return;
			}

			try {
				store.closeChecked((byte)-123);
			} catch (Exception e) {
			}

			return;
		}

		try {
			store.closeChecked((byte)-34);
		} catch (Exception e) {
		}
	}

	/**
	 * Same 60000-unit staleness write as flushIfStale.
	 */
	void saveIfStale() {
		if (this.dirty && -8590083849331059693L * this.lastSaveTime < ActorBase.now((short)-8777) - 60000L) {
			this.writeValues(-2128129895);
		}

	}

	/**
	 * Removes non-persistent keys only when check is 96 (PRUNE_KEY). Any other value stops at the
	 * first loop test and removes nothing.
	 */
	void pruneTransientBytes(byte check) {
		try {
			for(int i = 0; i < this.persistFlags.length; ++i) {
				if (check != 96) {
					break;
				}

				if (!this.persistFlags[i]) {
					if (check != 96) {
						throw new IllegalStateException();
					}

					this.values.remove(i);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "df.aa(" + ')');
		}
	}

	/**
	 * Drops the values of the non-persistent keys on a reset (pruneTransientBytes).
	 */
	void clearCache(byte check) {
		pruneTransientBytes(check);
	}
}
