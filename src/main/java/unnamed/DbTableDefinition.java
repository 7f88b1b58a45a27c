/*
 * Decodes and caches table definitions read from archive 39 of a shared loader. A lookup by id
 * first checks the static cache. On a miss it fetches the file bytes and runs an opcode loop that
 * passes each non-zero opcode to the record reader, then calls finish and stores the result under
 * that id. Opcode 1 fills groups, an array of int arrays indexed by a 7-bit slot. For slots whose
 * header byte has its high bit set, it also fills the parallel extras array. Each cache miss reads
 * from the static loader, which setLoader or assignLoader sets.
 */
package unnamed;

public class DbTableDefinition extends DualNode {

	/**
	 * Shared by all three lookups and keyed by definition id, so an entry created by one lookup is
	 * returned by the others.
	 */
	public static Cache cache = new Cache(64);

	/**
	 * Parallel to groups: extras[i] is filled only when slot i's header had bit 128 set, and the
	 * array stays null if no slot had that bit.
	 */
	public Object[][] extras;

	static ArchiveLoader loader;

	/**
	 * One int array per slot, sized by the first count byte of opcode 1; slots that no header
	 * names remain null.
	 */
	public int[][] groups;

	/**
	 * Only opcode 1 reads anything, so any other opcode consumes no bytes and the next byte is
	 * taken as the next opcode. The check throws only when it equals 1276907243, a value none of
	 * this class's callers pass.
	 */
	void readRecord(Buffer buffer, int opcode, int check) {
		try {
			if (opcode == 1) {
				if (check == 1276907243) {
					throw new IllegalStateException();
				}

				// The count byte is always consumed to keep the stream aligned, but an existing
				// groups array keeps its original size.
				int groupCount = Buffer.readUnsignedByte(buffer, 1458974663);
				if (groups == null) {
					if (check == 1276907243) {
						throw new IllegalStateException();
					}

					groups = new int[groupCount][];
				}

				// Low 7 bits give the group index, the high bit marks extra data; 255 ends the list.
				for (int header = Buffer.readUnsignedByte(buffer, 1458974663); 255 != header; header = Buffer.readUnsignedByte(buffer, 1458974663)) {
					// Example: header 0x85 (133) gives index 5 with extras, and 0x05 gives index 5
					// without. An index at or past groups.length throws, and the exception is
					// wrapped below.
					int index = header & 127;
					int flag;
					if ((header & 128) != 0) {
						if (check == 1276907243) {
							throw new IllegalStateException();
						}

						flag = 1;
					} else {
						flag = 0;
					}

					int withExtras = flag;
					// The value count is one unsigned byte, so a slot holds 0 to 255 ints, each
					// read with readInt.
					int[] values = new int[Buffer.readUnsignedByte(buffer, 1458974663)];
					for (int i = 0; i < values.length; i++) {
						if (check == 1276907243) {
							throw new IllegalStateException();
						}

						values[i] = buffer.readInt(2034860141);
					}

					// If a slot index repeats, the later values overwrite the earlier ones.
					groups[index] = values;
					if (withExtras != 0) {
						if (null == extras) {
							if (check == 1276907243) {
								throw new IllegalStateException();
							}

							// Sized to groups.length so every index that fit into groups also fits
							// here.
							extras = new Object[groups.length][];
						}

						// Extras are read right after the values and are given those values.
						extras[index] = Constants.readObjectArray(buffer, values);
					}
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure, such as an index out of range, is rethrown wrapped with a tag
			// for this method.
			throw ErrorWrapper.wrap(e, "xs.az(" + ')');
		}
	}

	public static void setLoader(ArchiveLoader resourceLoader) {
		loader = resourceLoader;
	}

	public int[][] getGroups() {
		return groups;
	}

	public Object[][] getExtras() {
		return extras;
	}

	DbTableDefinition() {
	}

	/**
	 * On a miss, a definition is built even when the loader returns no data, so an absent file
	 * yields an empty definition that is cached like any other.
	 */
	public static DbTableDefinition getById(int id) {
		DbTableDefinition cached = (DbTableDefinition) cache.get(id);
		if (null != cached) {
			return cached;
		}
		byte[] data = ArchiveLoader.loadFile(loader, 39, id, 409847397);
		DbTableDefinition created = new DbTableDefinition();
		if (null != data) {
			// The check passed here is below 2859, so readAll does not throw after parsing.
			created.readAll(new Buffer(data), (short) -22651);
		}
		created.finish(-1148751147);
		Cache.put(cache, created, id);
		return created;
	}

	/**
	 * Takes the same steps as getById with a different check value.
	 */
	public static DbTableDefinition getByKey(int id) {
		DbTableDefinition cached = (DbTableDefinition) cache.get(id);
		if (null != cached) {
			return cached;
		}
		byte[] data = ArchiveLoader.loadFile(loader, 39, id, 409847397);
		DbTableDefinition created = new DbTableDefinition();
		if (null != data) {
			created.readAll(new Buffer(data), (short) -5351);
		}
		created.finish(-1148751147);
		Cache.put(cache, created, id);
		return created;
	}

	public static void assignLoader(ArchiveLoader resourceLoader) {
		loader = resourceLoader;
	}

	void finish(int check) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xs.aj(" + ')');
		}
	}

	void init() {
	}

	/**
	 * Same opcode loop as readAll, but without the trailing check or the wrapping.
	 */
	void readStream(Buffer buffer) {
		for (; ; ) {
			int opcode = Buffer.readUnsignedByte(buffer, 1458974663);
			if (0 == opcode) {
				break;
			}

			readRecord(buffer, opcode, 1573106553);
		}
	}

	/**
	 * Reads opcodes until a 0 byte. The trailing check throws only for values of 2859 or more, and
	 * only after the whole stream is consumed.
	 */
	void readAll(Buffer buffer, short check) {
		try {
			for (; ; ) {
				int opcode = Buffer.readUnsignedByte(buffer, 1458974663);
				if (0 == opcode) {
					break;
				}

				readRecord(buffer, opcode, 910458625);
			}

			if (check >= 2859) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xs.ae(" + ')');
		}
	}

	/**
	 * Decodes opcode 1 the same way readRecord does, but with no check guards and no wrapping, so
	 * failures propagate as plain runtime exceptions.
	 */
	void readVersioned(Buffer buffer, int opcode) {
		if (opcode == 1) {
			int groupCount = Buffer.readUnsignedByte(buffer, 1458974663);
			if (groups == null) {
				groups = new int[groupCount][];
			}

			for (int header = Buffer.readUnsignedByte(buffer, 1458974663); 255 != header; header = Buffer.readUnsignedByte(buffer, 1458974663)) {
				int index = header & 127;
				int flag;
				if ((header & 128) != 0) {
					flag = 1;
				} else {
					flag = 0;
				}

				int withExtras = flag;
				int[] values = new int[Buffer.readUnsignedByte(buffer, 1458974663)];
				for (int i = 0; i < values.length; i++) {
					values[i] = buffer.readInt(1142138745);
				}

				groups[index] = values;
				if (withExtras != 0) {
					if (null == extras) {
						extras = new Object[groups.length][];
					}

					extras[index] = Constants.readObjectArray(buffer, values);
				}
			}
		}
	}

	void readRecords(Buffer buffer) {
		for (; ; ) {
			int opcode = Buffer.readUnsignedByte(buffer, 1458974663);
			if (0 == opcode) {
				break;
			}

			readRecord(buffer, opcode, -1637039934);
		}
	}

	/**
	 * Same steps as getById: cache lookup, archive load, parse, finish, then cache.
	 */
	public static DbTableDefinition getByIndex(int id) {
		DbTableDefinition cached = (DbTableDefinition) cache.get(id);
		if (null != cached) {
			return cached;
		}
		byte[] data = ArchiveLoader.loadFile(loader, 39, id, 409847397);
		DbTableDefinition created = new DbTableDefinition();
		if (null != data) {
			created.readAll(new Buffer(data), (short) 628);
		}
		created.finish(-1148751147);
		Cache.put(cache, created, id);
		return created;
	}
}
