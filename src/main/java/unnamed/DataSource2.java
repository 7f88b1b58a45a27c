/*
 * Holds archive handles as shared static state and decodes a counted list of typed key/value nodes
 * from a buffer into a NodeHashTable. The constructor always throws, so the class is used only
 * through its static members.
 */
package unnamed;

public abstract class DataSource2 {
	static final int FLAG_A = 2;
	static ArchiveLoader cache;
	/** The config archive, whose group 33 holds the health bar definitions (ClanSettingBitsUpdate.lookupDefinition). */
	static ArchiveLoader archiveId;
	/** The p12_full font archive handed in by FontSpec.setSources (Definition.source gets b12_full). */
	static ArchiveLoader source;
	static final int FLAG_NONE = -2;

	/**
	 * True when any bit of the flag's value is also set in flags; for example, flags 6 with value
	 * 2 gives true.
	 */
	public static boolean hasFlagB(int flags, BitFlag flag) {
		return (flags & flag.getValue(-2011567739)) != 0;
	}

	public static boolean hasFlagA(int flags, BitFlag flag) {
		return (flags & flag.getValue(-1981289199)) != 0;
	}

	DataSource2() throws Throwable {
		throw new Error();
	}

	static final NodeHashTable readNodeList(Buffer b, NodeHashTable table, int guard) {
		try {
			int count = Buffer.readUbyte(b, 1458974663);
			// A null table is replaced by a new one sized from the count; a table that is passed
			// in is filled in place and returned.
			if (null == table) {
				if (guard >= 2090788371) {
					throw new IllegalStateException();
				}

				table = new NodeHashTable(MathUtil.tableSize(count, (byte) -20));
			}

			for (int i = 0; i < count; ++i) {
				if (guard >= 2090788371) {
					throw new IllegalStateException();
				}

				int type = Buffer.readUbyte(b, 1458974663);
				int key = Buffer.readMediumGamma(b, 1351093324);
				BaseCodec node;
				// Type byte 1 reads a string, 2 reads a long, and any other value reads an int,
				// each stored under the key read just before it.
				if (1 == type) {
					if (guard >= 2090788371) {
						throw new IllegalStateException();
					}

					node = new ObjectWrapper(Buffer.readString(b, 495115269));
				} else if (type == 2) {
					if (guard >= 2090788371) {
						throw new IllegalStateException();
					}

					node = new LongNode(b.readLong(-1881946655));
				} else {
					node = new IntNode(b.readInt(-430039400));
				}

				table.insertNode(node, key);
			}

			return table;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wa.aq(" + ')');
		}
	}
}
