package unnamed;

import net.runelite.api.PacketBuffer;

/**
 * A byte buffer whose byte reads and writes pass through an IsaacRandom stream, plus an unciphered
 * bit reader over the same data. Each ciphered byte uses up one cipher value, so both ends must
 * read and write in the same order with the same keys.
 */
public class BitPacketBuffer extends Buffer implements PacketBuffer {

	/**
	 * The current bit index.
	 */
	int bitPosition;

	/**
	 * The bitmasks.
	 */
	static final int[] BIT_MASKS;

	/**
	 * The cipher used for packet encryption.
	 */
	IsaacRandom cipher;

	/**
	 * Sets the packet cipher from a list of keys.
	 *
	 * @param keys The cipher keys.
	 */
	public static void setCipherKeys(final BitPacketBuffer buffer0, final int[] keys) {
		if(buffer0 == null) {
			buffer0.alignToByteRaw();
		}
		// Replaces any existing cipher, so the stream starts over from the new keys.
		buffer0.cipher = new IsaacRandom(keys);
	}

	/**
	 * Checks whether the given state has a source set.
	 *
	 * @param state0 the state.
	 * @return {@code true} if the source of the state is not null.
	 */
	public static boolean hasBuffer(final EntityState state0) {
		if(state0 == null) {
			return state0.hasSourceCheck();
		}
		return !(state0.source == null);
	}

	/**
	 * Aligns the buffer to the next free byte.
	 *
	 * @param buffer0 the buffer to align.
	 */
	public static void alignToByte(final BitPacketBuffer buffer0) {
		// Rounds the bit offset up to a whole byte. For example, 13 bits gives (13 + 7) / 8 = 2.
		buffer0.position = 1044177923 * ((1470328569 * buffer0.bitPosition + 7) / 8);
	}

	public void writeByte(final int i) {
		// The index is taken after position is advanced, minus one, so the byte written is the one
		// just stepped over. The cipher value is added here and subtracted on read, wrapping
		// modulo 256 through the byte cast and the reader's mask.
		data[-288102741 * (position += 1044177923) - 1] = (byte) (i + cipher.takeResultChecked(-802592939));
	}

	public void initKeys(final int[] keys, int check) {
		try {
			this.cipher = new IsaacRandom(keys);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.ah(" + ')');
		}
	}

	public void setCipher(final IsaacRandom isaacRandom, int check) {
		try {
			this.cipher = isaacRandom;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.ae(" + ')');
		}
	}

	public static boolean isFlagged(final PlayerState playerState0) {
		return playerState0.ready;
	}

	public void writeByteWithKey(final int i, int check) {
		try {
			data[-288102741 * (position += 1044177923) - 1] = (byte) (i + cipher.takeResultChecked(470132149));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.az(" + ')');
		}
	}

	public void assignKeys(final int[] keys) {
		this.cipher = new IsaacRandom(keys);
	}

	public boolean isNextSmall(final int i) {
		try {
			// Looks at the next byte without advancing position. A deciphered value of 128 or more
			// means a two-byte smart follows.
			if ((data[position * -288102741] - cipher.readResult(-1982975062) & 0xff) < 128) {
				if (i != -1832059099) {
					throw new IllegalStateException();
				}
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.ap(" + ')');
		}
	}

	/**
	 * Starts bit access at the current byte position.
	 */
	public void markBitOffset(int check) {
		try {
			this.bitPosition = 376487448 * this.position;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.ad(" + ')');
		}
	}

	public int getBitsAvailable(int i) {
		return 8 * i - 1470328569 * this.bitPosition;
	}

	public int getBytesLeft(int i, int check) {
		try {
			// Bytes between position and i. This is negative once position has passed i.
			return i - position * -288102741;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.as(" + ')');
		}
	}

	/**
	 * Reads i bits from the unciphered data, most significant bit first, starting at the bit
	 * offset. i may run from 0 to 32, the range of BIT_MASKS. The offset advances by the full i
	 * before the loop counts i down.
	 */
	public int readBits(int i, short check) {
		try {
			// byteIndex is the bit offset divided by 8. bitsInByte is the number of bits still
			// unread in that byte, from 1 to 8.
			int byteIndex = 1470328569 * bitPosition >> 3;
			int bitsInByte = 8 - (bitPosition * 1470328569 & 0x7);
			int value = 0;
			bitPosition += 558363465 * i;
			// All remaining bits of each earlier byte go high in the result. For example, 5 bits
			// read from offset 6 take the low 2 bits of that byte, shifted left by 3.
			while (i > bitsInByte) {
				value += (data[byteIndex++] & BIT_MASKS[bitsInByte]) << i - bitsInByte;
				i -= bitsInByte;
				bitsInByte = 8;
			}
			if (i == bitsInByte) {
				if (check != 3916) {
					throw new IllegalStateException();
				}
				// The request ends exactly on a byte boundary, so no shift is needed.
				value += data[byteIndex] & BIT_MASKS[bitsInByte];
			} else {
				// Otherwise the wanted bits sit at the top of the unread ones. In the example
				// above, (next byte >> 5) & 7 supplies the low 3 bits.
				value += data[byteIndex] >> bitsInByte - i & BIT_MASKS[i];
			}
			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.af(" + ')');
		}
	}

	/**
	 * Bits left before the end of i bytes. With i = 10 and a bit offset of 20, this is 80 - 20 =
	 * 60.
	 */
	public int getBitsLeft(int i, int check) {
		try {
			return 8 * i - bitPosition * 1470328569;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.am(" + ')');
		}
	}

	public int readUnsignedByte(byte check) {
		try {
			// Subtracts the cipher value and masks the result to 0..255.
			return data[-288102741 * (position += 1044177923) - 1] - cipher.takeResultChecked(259748274) & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.aj(" + ')');
		}
	}

	@Override
	public void releaseAll() {
		// Releasing drops the cipher and the bit offset, so a reused buffer starts with neither.
		// Ciphered reads and writes throw NullPointerException until a cipher is set again.
		super.release((byte) 2);
		this.cipher = null;
		this.bitPosition = 0;
	}

	@Override
	public void releaseBuffer() {
		super.release((byte) -31);
		this.cipher = null;
		this.bitPosition = 0;
	}

	public int readSmartSigned() {
		int i = data[(position += 1044177923) * -288102741 - 1] -
				cipher.takeResultChecked(-125745218) &
				0xff;
		if (i < 128) {
			return i;
		} else {
			i = (i - 128 << 8) + (data[-288102741 * (position += 1044177923) - 1] - cipher.takeResultChecked(1005209519) & 255);
			return i;
		}
	}

	/**
	 * One byte holds values 0..127. A first byte of 128 or more holds the high 7 bits of a
	 * two-byte value from 0 to 32767. For example, bytes 0x81 0x05 give (129 - 128 << 8) + 5 =
	 * 261. Each byte takes its own cipher value.
	 */
	public int readSmartUnsigned(int check) {
		try {
			int i = (data[(position += 1044177923) * -288102741 - 1] -
					cipher.takeResultChecked(-429507695)) &
					0xff;
			if (i < 128) {
				if (check >= 1500187818) {
					throw new IllegalStateException();
				}
				return i;
			} else {
				i = (i - 128 << 8) + (data[(position += 1044177923) * -288102741 - 1] - cipher.takeResultChecked(-519928870) & 255);
				return i;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.aa(" + ')');
		}
	}

	public void replaceKeys(final int[] isaacKeys) {
		cipher = new IsaacRandom(isaacKeys);
	}

	public void replaceCipher(final IsaacRandom isaacCipher) {
		this.cipher = isaacCipher;
	}

	public int getBytesLeftIn(int i) {
		return i - position * -288102741;
	}

	public void writeByteRaw(final int value) {
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value + cipher.takeResultChecked(-645377967));
	}

	public void writeBytePlain(final int value) {
		data[-288102741 * (position += 1044177923) - 1] = (byte) (value + cipher.takeResultChecked(2010852552));
	}

	public static void initCipherKeys(final BitPacketBuffer buffer0, final int[] keys) {
		if(buffer0 == null) {
			buffer0.replaceKeys(keys);
		}
		buffer0.cipher = new IsaacRandom(keys);
	}

	public static void readBytes(final BitPacketBuffer buffer0, final byte[] dst, final int index0, final int length0) {
		if(buffer0 == null) {
			buffer0.writeByte(index0);
			return;
		}
		// dst must hold index0 + length0 bytes. Each copied byte uses up one cipher value.
		for (int i = 0; i < length0; i++) {
			dst[i + index0] = (byte) (buffer0.data[(buffer0.position += 1044177923) * -288102741 - 1] - buffer0.cipher.takeResultChecked(-257233100));
		}
	}

	public void alignToByteChecked(int check) {
		try {
			this.position = 1044177923 * ((1470328569 * this.bitPosition + 7) / 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.ab(" + ')');
		}
	}

	public boolean isNextNotLarge() {
		return !((data[position * -288102741] - cipher.readResult(-1181475791) & 0xff) < 128);
	}

	/**
	 * Same one-or-two-byte encoding as readSmartUnsigned, without the check argument.
	 */
	public int readUnsignedSmartA() {
		int index = -288102741 * (position += 1044177923) - 1;
		int value = data[index] - cipher.takeResultChecked(1216834518) & 255;
		if (value < 128) {
			return value;
		} else {
			index = -288102741 * (position += 1044177923) - 1;
			return (value - 128 << 8) + (data[index] - cipher.takeResultChecked(-196017308) & 255);
		}
	}

	@Override
	public void release(byte check) {
		try {
			super.release((byte) 0);
			this.cipher = null;
			this.bitPosition = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.aq(" + ')');
		}
	}

	public int readLargeSmart() {
		int index = -288102741 * (position += 1044177923) - 1;
		int value = data[index] - cipher.takeResultChecked(651356138) & 255;
		if (value < 128) {
			return value;
		} else {
			index = -288102741 * (position += 1044177923) - 1;
			value = (value - 128 << 8) + (data[index] - cipher.takeResultChecked(2034500382) & 255);
			return value;
		}
	}

	/**
	 * Gives the same result as readUnsignedSmartA.
	 */
	public int readUnsignedSmartB() {
		int index = -288102741 * (position += 1044177923) - 1;
		int value = data[index] - cipher.takeResultChecked(185306882) & 255;
		if (value < 128) {
			return value;
		} else {
			index = -288102741 * (position += 1044177923) - 1;
			value = (value - 128 << 8) + (data[index] - cipher.takeResultChecked(-1131424687) & 255);
			return value;
		}
	}

	public static void readBytesStaticChecked(final BitPacketBuffer buffer0, final byte[] dst, final int offset, final int length, final int check) {
		if(buffer0 == null) {
			buffer0.readBytesWithCheck(dst, offset, offset, offset);
		}
		try {
			for (int i = 0; i < length; i++) {
				int target = offset + i;
				if (check == -973320778) {
					throw new IllegalStateException();
				}
				dst[target] = (byte) (buffer0.data[-288102741 * (buffer0.position += 1044177923) - 1] - buffer0.cipher.takeResultChecked(651964582));
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.ai(" + ')');
		}
	}

	public void readBytesRaw(byte[] dst, int offset, int length) {
		for (int i = 0; i < length; i++) {
			int index = i + offset;
			dst[index] = (byte) (data[(position += 1044177923) * -288102741 - 1] - cipher.takeResultChecked(1899107127));
		}
	}

	public void syncBitOffset() {
		this.bitPosition = 376487448 * this.position;
	}

	public int getBytesLeftAt(int i) {
		return i - this.position * -288102741;
	}

	public void syncBitOffsetAlt() {
		this.bitPosition = 376487448 * this.position;
	}

	public int readBitsRaw(int i) {
		int byteIndex = 1470328569 * bitPosition >> 3;
		int bitsInByte = 8 - (bitPosition * 1470328569 & 0x7);
		int value = 0;
		bitPosition += 558363465 * i;
		while (i > bitsInByte) {
			value += (data[byteIndex++] & BIT_MASKS[bitsInByte]) << i - bitsInByte;
			i -= bitsInByte;
			bitsInByte = 8;
		}
		if (i == bitsInByte) {
			value += data[byteIndex] & BIT_MASKS[bitsInByte];
		} else {
			value += data[byteIndex] >> bitsInByte - i & BIT_MASKS[i];
		}
		return value;
	}

	public void alignToByteRaw() {
		position = 1044177923 * ((1470328569 * bitPosition + 7) / 8);
	}

	public static int readUnsignedByteStatic(final BitPacketBuffer buffer0) {
		return buffer0.data[-288102741 * (buffer0.position += 1044177923) - 1] - buffer0.cipher.takeResultChecked(1287818164) & 255;
	}

	public void markBitOffsetWide() {
		this.bitPosition = 376487448 * this.position;
	}

	public static int readBitsStatic(final BitPacketBuffer buffer0, int i) {
		int byteIndex = 1470328569 * buffer0.bitPosition >> 3;
		int bitsInByte = 8 - (buffer0.bitPosition * 1470328569 & 0x7);
		int value = 0;
		buffer0.bitPosition += 558363465 * i;
		while (i > bitsInByte) {
			value += (buffer0.data[byteIndex++] & BIT_MASKS[bitsInByte]) << i - bitsInByte;
			i -= bitsInByte;
			bitsInByte = 8;
		}
		if (i == bitsInByte) {
			value += buffer0.data[byteIndex] & BIT_MASKS[bitsInByte];
		} else {
			value += buffer0.data[byteIndex] >> bitsInByte - i & BIT_MASKS[i];
		}
		return value;
	}

	/**
	 * Copies length deciphered bytes into dst starting at offset. Each byte uses up one cipher
	 * value.
	 */
	public void readBytesPlain(byte[] dst, int offset, int length) {
		for (int i = 0; i < length; i++) {
			int index = i + offset;
			dst[index] = (byte) (data[(position += 1044177923) * -288102741 - 1] - cipher.takeResultChecked(1465638018));
		}
	}

	public int getBytesLeftFor(int i) {
		return i - position * -288102741;
	}

	/**
	 * The size goes to Buffer. The cipher stays unset until one of the key or cipher setters is
	 * called.
	 */
	public BitPacketBuffer(int size) {
		super(size);
	}

	public int readUnsignedByteFast() {
		return data[(position += 1044177923) * -288102741 - 1] - cipher.takeResultChecked(567989921) & 255;
	}

	/**
	 * A check of -973320778 throws IllegalStateException before any byte is read.
	 */
	public void readBytesWithCheck(byte[] dst, int offset, int length, int check) {
		try {
			for (int i = 0; i < length; i++) {
				int index = i + offset;
				if (check == -973320778) {
					throw new IllegalStateException();
				}
				dst[index] = (byte) (data[(position += 1044177923) * -288102741 - 1] - cipher.takeResultChecked(651964582));
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wg.ai(" + ')');
		}
	}

	static {
		// BIT_MASKS[n] has the low n bits set, that is 2^n - 1. Index 32 is -1, all 32 bits set,
		// so n runs from 0 to 32.
		BIT_MASKS = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, 2147483647, -1};
	}

	/** Starts bit access at the current byte (same as markBitOffset). */
	public void startBitAccess(int check) {
		markBitOffset(check);
	}

	/** Ends bit access: the byte cursor moves to the byte after the last bit read. */
	public void endBitAccess(int check) {
		alignToByteChecked(check);
	}

	/** Starts bit access at the current byte (same as markBitOffset). */
	public void beginRead(int check) {
		markBitOffset(check);
	}

	/**
	 * Writes length, the number of bytes written since the size byte's place, into the byte just
	 * before them (as writeByteBackfill).
	 */
	public void writeSizeByte(int length, byte guard) {
		writeByteBackfill(length, -1500000000);
	}

	/** Bits left before the end of i bytes (same as getBitsLeft). */
	public int remainingBits(int i, int check) {
		return getBitsLeft(i, check);
	}
}
