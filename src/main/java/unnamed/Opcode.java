/*
 * Defines eight fixed opcode constants, each carrying a code and an offset, and a lookup table
 * from code to constant. The static block creates the constants first and then fills byCode from
 * allTypes, which returns the same eight in a fixed order. Both fields are stored through
 * multipliers in the constructor and read back the same way.
 */
package unnamed;

public class Opcode implements ArrayProvider {

	public final int code;
	static final int CODE_LIMIT = 94;
	static final Opcode[] byCode;
	public static ArchiveLoader converter;
	public static final Opcode TYPE15;
	public static final Opcode TYPE16;
	public static final Opcode TYPE18;
	public static final Opcode TYPE19;
	public static final Opcode TYPE21;
	static final Opcode TYPE27;
	public static final Opcode TYPE32;
	public final int offset;
	public static final Opcode TYPE14;
	public static final int FLAG_BIT = 8388608;

	static {
		// The constants must exist before allTypes runs; otherwise its array would hold nulls and
		// the indexing loop would fail.
		TYPE14 = new Opcode(14, 0);
		TYPE15 = new Opcode(15, 20);
		TYPE16 = new Opcode(16, -2);
		TYPE18 = new Opcode(18, -2);
		TYPE19 = new Opcode(19, -2);
		TYPE21 = new Opcode(21, 37);
		TYPE27 = new Opcode(27, 0);
		TYPE32 = new Opcode(32, 66);
		// 33 slots so that the highest code, 32, has a slot.
		byCode = new Opcode[33];
		Opcode[] types = allTypes();
		for (int i = 0; i < types.length; i++)
			byCode[types[i].code * -210811407] = types[i];
	}

	/**
	 * Returns a new array on each call, listed in a fixed order that is not sorted by code.
	 */
	static Opcode[] allTypes() {
		return (new Opcode[] { TYPE16, TYPE15, TYPE21, TYPE27, TYPE32, TYPE18,
				TYPE14, TYPE19 });
	}

	public static String[] nullSafeNames(TlsSocket cache2) {
		if (cache2 == null)
			return cache2.listNames();
		return null;
	}

	static Opcode[] allTypesCopy() {
		return (new Opcode[] { TYPE16, TYPE15, TYPE21, TYPE27, TYPE32, TYPE18,
				TYPE14, TYPE19 });
	}

	static Opcode[] allTypesAlt() {
		return (new Opcode[] { TYPE16, TYPE15, TYPE21, TYPE27, TYPE32, TYPE18,
				TYPE14, TYPE19 });
	}

	/**
	 * Both values are stored multiplied, so readers must multiply back, as the static block does
	 * with -210811407.
	 */
	Opcode(int code, int offset) {
		this.code = -1874130159 * code;
		this.offset = 1102494439 * offset;
	}

	/**
	 * Clears the shared ParamDefinition.cache; any failure is rewrapped with a method tag.
	 */
	public static void flushCache(int guard) {
		try {
			ParamDefinition.cache.clear();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "jh.ae(" + ')');
		}
	}
}
