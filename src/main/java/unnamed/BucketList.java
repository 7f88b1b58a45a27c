package unnamed;

/**
 * The byte-array pool that Buffer draws from and returns to: four fixed size classes (100, 5000,
 * 10000 and 30000 bytes), each a stack of free arrays with its count, all guarded by lock. The
 * configurable classes beside them are SplineMath.scratchInts (sizes), Tier.tileFlags (stacks) and
 * KeyConfig.keyBuffer (counts). Also holds the radix int parse that the text fields call.
 */
public class BucketList {

	/** Guards every pool below. */
	static final Object lock = new Object();

	/** Free 100-byte arrays; bucket100Count (encoded) is the stack height. */
	static byte[][] bucket100 = new byte[1000][];

	static int bucket100Count = 0;

	/** Free 5000-byte arrays. */
	static byte[][] bucket5000 = new byte[250][];

	static int bucket5000Count = 0;

	/** Free 10000-byte arrays. */
	static byte[][] bucket10000 = new byte[50][];

	static int bucket10000Count = 0;

	/** Free 30000-byte arrays. */
	static byte[][] bucket30000 = new byte[50][];

	static int bucket30000Count = 0;

	BucketList() throws Throwable {
		throw new Error();
	}

	/**
	 * Puts an array back on the stack of its exact size class when that stack has room, the
	 * counterpart of MapLocation.acquireBuffer. Arrays of any other size, or when the stack is
	 * full, are left to the garbage collector.
	 */
	static void recycle(byte[] array, int guard) {
		synchronized (lock) {
			if (array.length == 100 && bucket100Count * -1082415229 < bucket100.length) {
				bucket100[bucket100Count * -1082415229] = array;
				bucket100Count += 1789271851;
				return;
			}
			if (array.length == 5000 && bucket5000Count * 920364517 < bucket5000.length) {
				bucket5000[bucket5000Count * 920364517] = array;
				bucket5000Count += 1766002669;
				return;
			}
			if (array.length == 10000 && bucket10000Count * -1683826175 < bucket10000.length) {
				bucket10000[bucket10000Count * -1683826175] = array;
				bucket10000Count += 1577133569;
				return;
			}
			if (array.length == 30000 && bucket30000Count * 747508467 < bucket30000.length) {
				bucket30000[bucket30000Count * 747508467] = array;
				bucket30000Count += -863218117;
				return;
			}
			if (Tier.tileFlags != null) {
				for (int bucket = 0; bucket < SplineMath.scratchInts.length; bucket++) {
					if (array.length == SplineMath.scratchInts[bucket]
						&& KeyConfig.keyBuffer[bucket] < Tier.tileFlags[bucket].length) {
						Tier.tileFlags[bucket][KeyConfig.keyBuffer[bucket]++] = array;
						return;
					}
				}
			}
		}
	}

	/** Radix int parse (see CharacterHolder.parseRadixInt). */
	static int parseInt(CharSequence text, int radix, boolean allowPlus, int guard) {
		return CharacterHolder.parseRadixInt(text, radix, allowPlus);
	}

	/** Radix int parse (see CharacterHolder.parseRadixInt). */
	static int parseValue(CharSequence text, int radix, boolean allowPlus, int guard) {
		return CharacterHolder.parseRadixInt(text, radix, allowPlus);
	}
}
