/*
 * Describes one definition that is fetched with ArchiveLoader.fetchArchive(loader, 11, id) and
 * cached statically. A zero-terminated opcode stream fills state, count, label, timestamp and
 * enabled, and state decides through ColorMath.getEntry whether getValue yields the label, the
 * timestamp or the count. The three static lookups share one flow: cache, then fetch through the
 * loader set by setLoader or setLoaderSource, then decode, finishDecode and Cache.put. Numeric
 * fields are stored through constant multipliers and read back by multiplying with another
 * constant. Two unrelated array-building helpers also live here.
 */
package unnamed;

public class ParamDefinition extends DualNode {


	boolean enabled = true;
	static final int FLAG_SEVEN = 7;
	static final int FLAG_EIGHT = 8;
	/**
	 * Holds a scaled key: readers pass -1042738971 * state to ColorMath.getEntry. Opcode 1 writes
	 * 0 here for any byte other than 's'.
	 */
	int state;

	static final int FLAG_TWENTY_FOUR = 24;

	static ArchiveLoader loader;

	public int count;
	public long timestamp;
	public String label;
	/**
	 * Shared by all three lookup methods. Both clearCache and flushCache empty it, after which
	 * lookups fetch and decode again.
	 */
	static Cache cache = new Cache(64);
	public static final int FLAG_TWENTY_TWO = 22;
	public static final int FLAG_SEVENTY_TWO = 72;

	@Deprecated
	static final int FLAG_ONE = 1;


	/**
	 * Reads opcodes and hands each to decodeField, stopping only at a 0 opcode.
	 */
	void decodeFields(Buffer buffer) {
		while (true) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (0 == opcode) {
				return;
			}
			decodeField(buffer, opcode, -1910700258);
		}
	}

	void finishDecode(byte guard) {

		try {

			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ok.az(").append(')').toString());
		}
	}

	/**
	 * Same loop as decodeFields. The guard is checked only when the terminator is reached, where
	 * -135930475 throws instead of returning.
	 */
	void decodeFieldsWithFlag(Buffer buffer, int guard) {
		try {
			while (true) {
				int opcode = Buffer.readOpcode(buffer, 1458974663);
				if (0 == opcode) {
					if (guard == -135930475) {
						throw new IllegalStateException();
					}
					return;
				}
				decodeField(buffer, opcode, 426093039);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ok.aj(").append(')').toString());
		}
	}

	/**
	 * Opcode 1 reads one byte and sets state from whether it decodes to 's'. Opcode 8 reads a
	 * value with readOpcode into state, 2 reads an int into count, 4 clears enabled, 5 reads a
	 * string into label, and 7 reads a long into timestamp. Any other opcode reads and changes
	 * nothing, and a repeated opcode overwrites the earlier value.
	 */
	void decodeField(Buffer buffer, int opcode, int guard) {
		try {
			if (opcode == 1) {
				if (guard == -1352574599) {
					throw new IllegalStateException();
				}
				if ('s' == ViewSettings.decodeCp1252Char(buffer.readByte(-1720174454), (byte) 0)) {
					if (guard == -1352574599) {
						throw new IllegalStateException();
					}
					state = -875146924;
				} else {
					state = 0;
				}
			} else if (8 == opcode) {
				if (guard == -1352574599) {
					throw new IllegalStateException();
				}
				state = Buffer.readOpcode(buffer, 1458974663) * -262918931;
			} else if (opcode == 2) {
				if (guard == -1352574599) {
					throw new IllegalStateException();
				}
				count = buffer.readInt(-1994106926) * 1908650565;
			} else if (4 == opcode) {
				enabled = false;
			} else if (opcode == 5) {
				if (guard == -1352574599) {
					throw new IllegalStateException();
				}
				label = Buffer.readString(buffer, 358067330);
			} else if (7 == opcode) {
				if (guard == -1352574599) {
					throw new IllegalStateException();
				}
				timestamp = buffer.readLong(-1881946655) * -8417965668617362653L;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ok.ap(").append(')').toString());
		}
	}

	/**
	 * True when the state entry is ValueType.STRING; a guard of 29 throws on that path.
	 */
	public boolean isStateOne(byte guard) {
		try {
			boolean z;
			if (ColorMath.getEntry(state * -1042738971, (byte) -44) == ValueType.STRING) {
				if (guard == 29) {
					throw new IllegalStateException();
				}
				z = true;
			} else {
				z = false;
			}
			return z;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ok.aa(").append(')').toString());
		}
	}

	public static String getName(LabelHolder labelHolder) {
		return labelHolder.name;
	}

	public boolean isStateTwo() {
		return ColorMath.getEntry(state * -1042738971, (byte) -13) == ValueType.STRING;
	}

	/**
	 * Checks STRING first, then LONG, so count is the fallback for every other type. Primitives
	 * come back boxed: the timestamp as Long and the count as Integer. A guard of 1178552019 or
	 * more throws on the first two paths.
	 */
	public Object getValue(int guard) {
		try {
			if (isStateOne((byte) 88)) {
				if (guard >= 1178552019) {
					throw new IllegalStateException();
				}
				return label;
			} else if (isStateThree(87265835)) {
				if (guard >= 1178552019) {
					throw new IllegalStateException();
				}
				return -4806168766828682101L * timestamp;
			} else {
				return count * -567242611;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ok.ad(").append(')').toString());
		}
	}

	public static void setLoader(ArchiveLoader loader) {
		ParamDefinition.loader = loader;
	}

	/**
	 * On a miss, a definition is created even when fetchArchive returns null. It then keeps its
	 * defaults (enabled true; state, count and timestamp 0; label null) and is still cached, so
	 * the same id is not fetched again until the cache is cleared.
	 */
	public static ParamDefinition getDefinition(int id) {
		ParamDefinition definition = (ParamDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}
		byte[] data = ArchiveLoader.fetchArchive(loader, 11, id, 409847397);
		ParamDefinition created = new ParamDefinition();
		if (data != null) {
			created.decodeFieldsWithFlag(new Buffer(data), -1271552649);
		}
		created.finishDecode((byte) -6);
		Cache.put(cache, created, id);
		return created;
	}

	public static void setLoaderSource(ArchiveLoader loader) {
		ParamDefinition.loader = loader;
	}

	/**
	 * Same opcode layout as decodeField, including opcode 1 setting state from whether the byte
	 * decodes to 's'.
	 */
	public static void decodeInto(ParamDefinition definition, Buffer buffer, int opcode) {
		if (definition == null) {
			definition.getTimestamp();
		}
		if (opcode == 1) {
			if ('s' == ViewSettings.decodeCp1252Char(buffer.readByte(-1601217270), (byte) 0)) {
				definition.state = -875146924;
			} else {
				definition.state = 0;
			}
		} else if (8 == opcode) {
			definition.state = Buffer.readOpcode(buffer, 1458974663) * -262918931;
		} else if (opcode == 2) {
			definition.count = buffer.readInt(-1483884409) * 1908650565;
		} else if (4 == opcode) {
			definition.enabled = false;
		} else if (opcode == 5) {
			definition.label = Buffer.readString(buffer, 561491099);
		} else if (7 == opcode) {
			definition.timestamp = buffer.readLong(-1881946655) * -8417965668617362653L;
		}
	}

	/**
	 * True when the state entry is ValueType.LONG. Any guard other than 87265835 throws on that
	 * path, so every caller passes that value.
	 */
	public boolean isStateThree(int guard) {
		try {
			boolean z;
			if (ColorMath.getEntry(-1042738971 * state, (byte) -104) == ValueType.LONG) {
				if (guard != 87265835) {
					throw new IllegalStateException();
				}
				z = true;
			} else {
				z = false;
			}
			return z;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ok.ai(").append(')').toString());
		}
	}

	void reset() {

	}

	public static ParamDefinition fetchDefinition(int id) {
		ParamDefinition definition = (ParamDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}
		byte[] data = ArchiveLoader.fetchArchive(loader, 11, id, 409847397);
		ParamDefinition created = new ParamDefinition();
		if (data != null) {
			created.decodeFieldsWithFlag(new Buffer(data), 1098190166);
		}
		created.finishDecode((byte) -99);
		Cache.put(cache, created, id);
		return created;
	}

	public static void clearCache() {
		cache.clear();
	}

	public static void flushCache() {
		cache.clear();
	}

	ParamDefinition() {
	}

	public static ParamDefinition requestDefinition(int id) {
		ParamDefinition definition = (ParamDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}
		byte[] data = ArchiveLoader.fetchArchive(loader, 11, id, 409847397);
		ParamDefinition created = new ParamDefinition();
		if (data != null) {
			created.decodeFieldsWithFlag(new Buffer(data), -1379105111);
		}
		created.finishDecode((byte) -16);
		Cache.put(cache, created, id);
		return created;
	}

	void onLoad() {

	}

	void decodeRemaining(Buffer buffer) {
		while (true) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (0 == opcode) {
				return;
			}
			decodeField(buffer, opcode, 1096777667);
		}
	}

	void decodeSingleField(Buffer buffer, int opcode) {
		if (opcode == 1) {
			if ('s' == ViewSettings.decodeCp1252Char(buffer.readByte(-1701844950), (byte) 0)) {
				state = -875146924;
			} else {
				state = 0;
			}
		} else if (8 == opcode) {
			state = Buffer.readOpcode(buffer, 1458974663) * -262918931;
		} else if (opcode == 2) {
			count = buffer.readInt(-1176449709) * 1908650565;
		} else if (4 == opcode) {
			enabled = false;
		} else if (opcode == 5) {
			label = Buffer.readString(buffer, 1669004160);
		} else if (7 == opcode) {
			timestamp = buffer.readLong(-1881946655) * -8417965668617362653L;
		}
	}

	public boolean isVisibleState() {
		return ColorMath.getEntry(state * -1042738971, (byte) -89) == ValueType.STRING;
	}

	public int getCount() {
		return count * -567242611;
	}

	/**
	 * Static form of getValue with the same order: label, then timestamp, then count.
	 */
	public static Object getValueOf(ParamDefinition definition) {
		if (definition == null) {
			definition.getCount();
		}
		if (definition.isStateOne((byte) -11)) {

			return definition.label;
		} else if (definition.isStateThree(87265835)) {
			return -4806168766828682101L * definition.timestamp;
		} else {
			return definition.count * -567242611;
		}
	}

	public boolean isStateZero() {
		return ColorMath.getEntry(state * -1042738971, (byte) -114) == ValueType.STRING;
	}

	public String getLabel() {
		return label;
	}

	public long getTimestamp() {
		return timestamp * -4806168766828682101L;
	}

	public boolean isHidden() {
		return ColorMath.getEntry(-1042738971 * state, (byte) -48) == ValueType.LONG;
	}

	/**
	 * Returns a fresh 17-element array on each call, so changing one result does not affect later
	 * calls.
	 */
	public static ChatSenderType[] getTypes(byte guard) {
		try {
			return new ChatSenderType[] { ChatSenderType.ENTRY_THIRTEEN, ChatSenderType.ENTRY_ZERO, ChatSenderType.ENTRY_ONE,
					ChatSenderType.ENTRY_TWO, ChatSenderType.ENTRY_ELEVEN, ChatSenderType.ENTRY_FIVE, ChatSenderType.ENTRY_SIX,
					ChatSenderType.ENTRY_FOURTEEN, ChatSenderType.ENTRY_SEVEN, ChatSenderType.ENTRY_THREE, ChatSenderType.ENTRY_FOUR,
					ChatSenderType.ENTRY_NINE, ChatSenderType.ENTRY_SIXTEEN, ChatSenderType.ENTRY_TWELVE, ChatSenderType.ENTRY_FIFTEEN,
					ChatSenderType.ENTRY_TEN, ChatSenderType.ENTRY_EIGHT };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ok.aq(").append(')').toString());
		}
	}

	/**
	 * Stores values without copying, so later writes to the array show through the source. Size
	 * and capacity both come from its length, stored scaled. A null array throws
	 * NullPointerException on length, which is wrapped like other failures.
	 */
	public static CountSource fromArray(int[] values, int guard) {
		try {
			CountSource source = new CountSource(ValueType.INTEGER, true);
			source.intData = values;
			source.size = values.length * 1219995011;
			source.capacity = values.length * -1844569127;
			return source;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ok.am(").append(')').toString());
		}
	}


}
