/*
 * Static helpers that turn char sequences into one byte per char and recycle PooledRect objects
 * from PooledRect.pool, whose top index is poolSize; the constructor throws, so only the static
 * methods are used.
 */
package unnamed;

public final class ByteEncoder {
	
	static final int MAX_PLAIN_CHAR = 98;
	
	static ResourceGroup cachedSlot;
	
	static ArchiveLoader cachedHolder;

	public static PooledRect acquireNode(int x, int y, int width, int height, int check) {
		try {
			PooledRect node;
			// Locking on the pool array makes the size check, decrement and slot reuse one step
			// for every thread that locks the same array.
			synchronized (PooledRect.pool) {
				if (748765065 * PooledRect.poolSize == 0) {
					if (check != -1665337718) {
						throw new IllegalStateException();
					}
					node = new PooledRect(x, y, width, height);
				} else {
					// Shrinks the pool by one, then reuses the slot at the new top, giving it the
					// requested position and size before handing it out.
					PooledRect.poolSize -= 4515513;
					PooledRect.pool[748765065 * PooledRect.poolSize].setPosition(x, y, (byte) -46);
					PooledRect.setBounds(PooledRect.pool[748765065 * PooledRect.poolSize], width, height, -1654354603);
					node = PooledRect.pool[748765065 * PooledRect.poolSize];
				}
			}
			return node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mj.aq(" + ')');
		}
	}

	ByteEncoder() throws Throwable {
		throw new Error();
	}

	public static byte[] toBytesReplacing(CharSequence sequence) {
		int length = sequence.length();
		byte[] bytes = new byte[length];

		for (int index = 0; index < length; ++index) {
			char ch = sequence.charAt(index);
			// Non-ASCII chars become '?' (63); for example 'é' gives 63 while 'A' gives 65.
			if (ch > '\u007f') {
				bytes[index] = 63;
			} else {
				bytes[index] = (byte) ch;
			}
		}

		return bytes;
	}

	public static byte[] toBytesClamped(CharSequence sequence) {
		int length = sequence.length();
		byte[] bytes = new byte[length];

		for (int index = 0; index < length; ++index) {
			char ch = sequence.charAt(index);
			// Every char reaches the cast, which keeps only its low 8 bits, since a char cannot
			// exceed this bound; for example U+0141 gives 0x41.
			if (ch > 2190704) {
				bytes[index] = 63;
			} else {
				bytes[index] = (byte) ch;
			}
		}

		return bytes;
	}

	public static int indexOfChar(CharSequence sequence, int start, byte flag) {
		try {
			// Forwards to BucketList.parseValue with start and true; any RuntimeException is
			// rewrapped through ErrorWrapper.
			return BucketList.parseValue(sequence, start, true, -1200681579);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mj.ap(" + ')');
		}
	}

	public static byte[] toBytes(CharSequence sequence) {
		int length = sequence.length();
		byte[] bytes = new byte[length];

		for (int index = 0; index < length; ++index) {
			char ch = sequence.charAt(index);
			if (ch > '\u007f') {
				bytes[index] = 63;
			} else {
				bytes[index] = (byte) ch;
			}
		}

		return bytes;
	}

}
