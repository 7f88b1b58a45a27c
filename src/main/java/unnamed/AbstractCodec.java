/*
 * Keeps a name and an owning JsonMessage for each codec, leaves valueAt, getSize, getDepth and
 * getFlags abstract, and gives the other getters defaults of -1 or null unless a subclass
 * overrides them. Its static buildTree first assigns a code to each entry of a VorbisCodebook from
 * its codeword lengths, then turns those codes into a flat decoding tree stored back on the
 * codebook. resetCaret is a separate static helper that passes a TextEditor the range from 0 to
 * its buffer length.
 */
package unnamed;

public abstract class AbstractCodec {

	String name;

	static final int TYPE_SINGLE = 1;

	public static final int TYPE_NONE = 0;

	final JsonMessage owner;

	public static final int TYPE_COUNT = 18;

	public int getMinLevel() {
		return -1;
	}

	public int getMaxLevel() {
		return -1;
	}

	public abstract int valueAt(int index);

	public String labelOrNull(byte guard) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("la.af(").append(')').toString());
		}
	}

	public int getCount() {
		return -1;
	}

	/**
	 * For a non-null codec this reads the name field directly rather than calling getNameOrNull,
	 * so it returns whatever name was given to the constructor.
	 */
	public static String nameOrNull(AbstractCodec codec, byte guard) {
		if (codec == null) {
			return codec.getNameOrNull(guard);
		}
		try {
			return codec.name;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("la.as(").append(')').toString());
		}
	}

	public abstract int getSize();

	public abstract int getDepth();

	public abstract int getFlags();

	public int getOffset(int index) {
		try {
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("la.ah(").append(')').toString());
		}
	}

	public int getStride() {
		return -1;
	}

	// Builds the decoding tree from the table's codeword lengths
	public static void buildTree(VorbisCodebook table) {
		if (table == null) {
			table.initialize();
		}
		// First pass: bitTable[len] holds the next free code of each length, left-aligned in 32
		// bits, so lengths must be 1..32 and a length of 0 skips the entry. For lengths [1,1],
		// entry 0 gets 0 and entry 1 gets 0x80000000.
		int[] codes = new int[table.entryCount];
		int[] bitTable = new int[33];
		for (int idx = 0; idx < table.entryCount; idx++) {
			int len = table.codewordLengths[idx];
			if (len != 0) {
				int bit = 1 << 32 - len;
				int code = bitTable[len];
				codes[idx] = code;
				int nextCode;
				// If the code's lowest bit is clear, the next code sets it and shorter lengths
				// still holding this prefix move past it; otherwise that length continues from the
				// next free code one bit shorter.
				if ((code & bit) == 0) {
					nextCode = code | bit;
					for (int k = len - 1; k >= 1; k--) {
						int prev = bitTable[k];
						if (prev != code) {
							break;
						}
						int mask = 1 << 32 - k;
						if ((prev & mask) != 0) {
							bitTable[k] = bitTable[k - 1];
							break;
						}
						bitTable[k] = prev | mask;
					}
				} else {
					nextCode = bitTable[len - 1];
				}
				bitTable[len] = nextCode;
				for (int k = len + 1; k <= 32; k++) {
					if (bitTable[k] == code) {
						bitTable[k] = nextCode;
					}
				}
			}
		}
		// Second pass: a set bit follows the child index stored in the node, assigning nodeCount
		// when it is 0, and a clear bit steps to node+1. A leaf holds ~symbol, so leaves are
		// negative and inner links are not.
		table.codeTree = new int[8];
		int nodeCount = 0;
		for (int symbol = 0; symbol < table.entryCount; symbol++) {
			int len = table.codewordLengths[symbol];
			if (len != 0) {
				int code = codes[symbol];
				int node = 0;
				for (int bit = 0; bit < len; bit++) {
					int mask = Integer.MIN_VALUE >>> bit;
					// If the bit is set
					if ((code & mask) != 0) {
						if (table.codeTree[node] == 0) {
							table.codeTree[node] = nodeCount;
						}
						node = table.codeTree[node];
					} else {
						node++;
					}
					if (node >= table.codeTree.length) {
						int[] grown = new int[table.codeTree.length * 2];
						for (int j = 0; j < table.codeTree.length; j++) {
							grown[j] = table.codeTree[j];
						}
						table.codeTree = grown;
					}
					int half = mask >>> 1;
				}
				table.codeTree[node] = ~symbol;
				if (node >= nodeCount) {
					nodeCount = node + 1;
				}
			}
		}
	}

	AbstractCodec(JsonMessage owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	public String getLabel() {
		return null;
	}

	public String getTitle() {
		return null;
	}

	public String getName() {
		return name;
	}

	public static void resetCaret(TextEditor editor) {
		int length = editor.buffer.getLength(527274922);
		TextEditor.setCaret(editor, 0, length, -224147992);
	}

	public String getAlias() {
		return name;
	}

	public String getNameOrNull(byte guard) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("la.af(").append(')').toString());
		}
	}
}
