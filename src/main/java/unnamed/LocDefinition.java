/*
 * Holds one definition read from archive group 5: a variant count set by opcode 2 and a param
 * table set by opcode 249. Each static loader first checks a shared 64-entry cache. On a miss it
 * fetches the file, decodes opcode records until a zero byte, and caches the result. The
 * cleared-cache methods empty that shared cache, so the next load reads the archive again. The int
 * and string getters pass the param table to ParamUtil together with the caller's id and fallback.
 */
package unnamed;

public class LocDefinition extends DualNode {

	public static final int VERSION = 1;
	static final int OPCODE_MODEL = 2;
	static final int OPCODE_PARAMS = 249;

	/**
	 * Null until an opcode 249 record is decoded; the current table is handed to readNodeList and
	 * replaced by what it returns.
	 */
	NodeHashTable params;
	/**
	 * Stays 0 unless an opcode 2 record supplies an unsigned short.
	 */
	public int variantCount = 0;
	public static ArchiveLoader archive;
	/**
	 * Shared by every loader in this class, keyed by definition id, so all of them return the same
	 * instance for an id once it is loaded.
	 */
	static Cache cache = new Cache(64);
	public static void clearCacheEntries() {
		cache.clear();
	}
	public int getIntParamAlt(int paramId, int defaultValue) {
		return ParamUtil.getInt(this.params, paramId, defaultValue);
	}
	/**
	 * Loads a loc definition, checking cache first before reading from archive.
	 */
	public static LocDefinition loadDefinition(int i) {
		LocDefinition def = (LocDefinition) cache.get(i);
		if (def != null) {
			return def;
		}
		else {
			final byte[] data = ArchiveLoader.getFile(archive, 5, i, 409847397);
			final LocDefinition def2 = new LocDefinition();
			// A missing file still yields a blank definition (no params, variantCount 0), and that
			// blank is cached too, so later lookups of the id skip the archive.
			if (null != data) {
				final Buffer buffer = new Buffer(data);
				def2.decodeAll(buffer, -1633626208);
			}
			Cache.put(cache, def2, i);
			return def2;
		}
	}
	public int getIntParam(int paramId, int defaultValue) {
		return ParamUtil.getInt(this.params, paramId, defaultValue);
	}
	public int getIntAt(int offset, int index) {
		return ParamUtil.getInt(this.params, offset, index);
	}
	public static LocDefinition loadFromCache(int i) {
		final LocDefinition cached = (LocDefinition) cache.get(i);
		if (null != cached) {
			return cached;
		}
		else {
			final byte[] data = ArchiveLoader.getFile(archive, 5, i, 409847397);
			final LocDefinition loaded = new LocDefinition();
			if (null != data) {
				final Buffer buffer = new Buffer(data);
				loaded.decodeAll(buffer, -1467683169);
			}
			Cache.put(cache, loaded, i);
			return loaded;
		}
	}
	public int getIntParamOr(int set, int slot, int def) {
		try {
			return ParamUtil.getInt(this.params, set, slot);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
				"mc.aj(" + ')');
		}
	}
	public int getIntDefault(int idx, int def) {
		return ParamUtil.getInt(this.params, idx, def);
	}
	LocDefinition() {
	}
	public String getStringParam(int paramId, String defaultValue) {
		return ParamUtil.getStringValue(this.params, paramId, defaultValue);
	}
	/**
	 * Loads a loc definition from cache by ID.
	 */
	public static LocDefinition load(int i) {
		LocDefinition def = (LocDefinition) cache.get(i);
		if (def != null) {
			return def;
		}
		final byte[] buffer = ArchiveLoader.getFile(archive, 5, i, 409847397);
		def = new LocDefinition();
		if (null != buffer) {
			def.decodeAll(new Buffer(buffer), -1655121128);
		}
		Cache.put(cache, def, i);
		return def;
	}
	public static int getIntParamStatic(LocDefinition def, int paramId, int defaultValue) {
		if (def == null) {
			return def.getIntDefault(paramId, paramId);
		}
		return ParamUtil.getInt(def.params, paramId, defaultValue);
	}
	/**
	 * Gives -1 when flags has no linked object; otherwise the linked object's index lookup decides
	 * the slot.
	 */
	public static int getSlot(Flags flags) {
		if (null == flags.linked) {
			return -1;
		}
		return flags.linked.getIndex((byte) 50);
	}
	public static void decodeInto(LocDefinition definition, Buffer buffer, int opcode) {
		if (definition == null) {
			definition.decodeLoop(buffer);
		}
		// Applies one already-read opcode with the same two cases as decodeOpcode; any other
		// opcode changes nothing.
		switch (opcode) {
			case OPCODE_MODEL:
				definition.variantCount = buffer.readUnsignedShort(431102802) * -49224243;
				break;
			case OPCODE_PARAMS:
				definition.params = DataSource2.readNodeList(buffer, definition.params, -818248818);
				break;
		}
	}

	/**
	 * Clears all entries from the loc definition cache.
	 */
	public static void clearCache() {
		cache.clear();
	}
	/**
	 * Same cases as decodeOpcode but with no error wrapping; the caller must already have read the
	 * opcode byte.
	 */
	void readOpcodeAlt(Buffer buffer, int opcode) {
		switch (opcode) {
			case OPCODE_MODEL:
				this.variantCount = buffer.readUnsignedShort(431102802) * -49224243;
				break;
			case OPCODE_PARAMS:
				this.params = DataSource2.readNodeList(buffer, this.params, 399304167);
				break;
		}
	}
	/**
	 * Reads an unsigned opcode byte, hands it to decodeOpcode, and repeats until it reads 0. For
	 * bytes 2, hi, lo, 0 it sets variantCount from hi and lo and then stops.
	 */
	void decodeAll(Buffer buffer, int terminator) {
		try {
			for (;;) {
				final int opcode = Buffer.readUnsignedByte(buffer, 1458974663);
				if (0 == opcode) {
					break;
				}
				this.decodeOpcode(buffer, opcode, 1509694770);
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
				"mc.ae(" + ')');
		}
	}
	void readOpcode(Buffer buffer, int opcode) {
		switch (opcode) {
			case OPCODE_MODEL:
				this.variantCount = buffer.readUnsignedShort(431102802) * -49224243;
				break;
			case OPCODE_PARAMS:
				this.params = DataSource2.readNodeList(buffer, this.params, -2145377089);
				break;
		}
	}
	public String getStringParamSafe(int paramId, String defaultValue, byte b) {
		try {
			return ParamUtil.getStringValue(this.params, paramId, defaultValue);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
				"mc.ap(" + ')');
		}
	}
	public static LocDefinition loadShared(int i) {
		LocDefinition def = (LocDefinition)cache.get(i);
		if (def != null) {
			return def;
		}

		byte[] buffer = ArchiveLoader.getFile(archive, 5, i, 409847397);
		def = new LocDefinition();
		if (null != buffer) {
			def.decodeAll(new Buffer(buffer), -1260697541);
		}
		Cache.put(cache, def, i);
		return def;
	}
	public static void clearLoaded() {
		cache.clear();
	}
	/**
	 * Same loop as decodeAll but without wrapping runtime failures.
	 */
	void decodeLoop(Buffer buffer) {
		while (true) {
			int opcode = Buffer.readUnsignedByte(buffer, 1458974663);
			if (0 == opcode) {
				break;
			}
			decodeOpcode(buffer, opcode, 1509694770);
		}
	}
	void decodeOpcode(Buffer buffer, int opcode, int check) {
		try {
			// Opcodes other than 2 and 249 read no payload, so the byte after such an opcode is
			// taken as the next opcode.
			switch (opcode) {
				case 2:
					this.variantCount = buffer.readUnsignedShort(431102802) * -49224243;
					break;
				case 249:
					this.params = DataSource2.readNodeList(buffer, this.params, 1258321948);
					break;
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
				"mc.az(" + ')');
		}
	}

	/**
	 * The string param paramId, or defaultValue when absent; the form the script ops call.
	 */
	public String getString(int paramId, String defaultValue, byte guard) {
		return getStringParam(paramId, defaultValue);
	}

	/**
	 * The int param paramId, or defaultValue when absent; the form the script ops call.
	 */
	public int getIntValue(int paramId, int defaultValue, int guard) {
		return getIntParamAlt(paramId, defaultValue);
	}
}
