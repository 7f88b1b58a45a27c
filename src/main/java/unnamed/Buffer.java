package unnamed;

import java.math.BigInteger;

public class Buffer extends BaseCodec {

	/**
	 * Takes its array from MapLocation.acquireBuffer through initBuffer and starts at offset 0.
	 */
	public Buffer(int size, boolean retain) {
		// initBuffer first releases any current array, but `data` is still null here, so nothing
		// is recycled and release's key check is never reached. initBuffer does not read its third
		// argument.
		initBuffer(size, retain, -290717944);
	}

	/**
	 * Keeps the caller's array as it is, with no copy, so reads and writes in this buffer act on
	 * that same array.
	 */
	public Buffer(byte[] data) {
		this.data = data;
		// A stored cursor of 0 is also byte offset 0, since 0 times any factor is 0, so no scaling
		// is needed here.
		this.position = 0;
	}

	public Buffer(int size) {
		// Unlike the two-argument constructor, this does not go through initBuffer, but a new
		// object has nothing to release anyway.
		data = MapLocation.acquireBuffer(size, false, -1371034990);
		position = 0;
	}

	public static final int sizeLimit = 10000;

	/**
	 * The backing array. No writer grows it. release, releaseAll and releaseBuffer set it to null
	 * after recycling it.
	 */
	public byte[] data;

	/**
	 * The cursor, stored as the byte offset times 1044177923; getPosition multiplies by -288102741
	 * to get the offset back. One byte forward adds 1044177923 and two bytes add 2088355846. Three
	 * and four bytes forward are written as subtracting 1162433527 and 118255604, because 3 and 4
	 * times the step wrap to those negatives in 32 bits. Eight bytes back is subtracting
	 * -236511208.
	 */
	public int position;

	/**
	 * The reflected CRC-32 polynomial as a signed int; the static initializer builds crc32Table
	 * with the same literal.
	 */
	static final int crc32Polynomial = -306674912;

	/**
	 * Filled once in the static initializer. Entry i is the register after shifting byte i through
	 * eight polynomial steps, so crc32 can fold in a whole byte with one lookup.
	 */
	static int[] crc32Table = new int[256];

	/**
	 * Table-driven CRC-32 over data[start, end). The register starts at all ones, each byte is
	 * xored into its low 8 bits to pick a table entry, the register shifts right 8 and is xored
	 * with that entry, and the result is inverted at the end. An empty range gives ~(-1) = 0.
	 */
	public static int crc32(byte[] data, int start, int end) {
		int crc32 = -1;
		for (int i = start; i < end; i++) {
			// The mask keeps only the low 8 bits of the sign-extended xor, so a byte such as 0x80
			// indexes entry 128, not a negative slot.
			int index = (crc32 ^ data[i]) & 0xff;
			// The unsigned shift brings in zeros; a signed >> would copy the top bit down and
			// corrupt the register.
			crc32 = (crc32 >>> 8) ^ crc32Table[index];
		}

		return ~crc32;
	}

	/**
	 * Same computation as crc32, step for step, so both return the same value for the same range.
	 */
	public static int crc32Masked(byte[] data, int start, int end) {
		int crc32 = -1;
		for (int i = start; i < end; i++) {
			int index = (crc32 ^ data[i]) & 0xff;
			crc32 = (crc32 >>> 8) ^ crc32Table[index];
		}

		return ~crc32;
	}

	/**
	 * Built by the static initializer in the same way as crc32Table, but from a 64-bit register
	 * and a 64-bit polynomial constant.
	 */
	public static long[] crc64Table = new long[256];

	/**
	 * Seven, the width of one group in the variable-length integer writers, which shift by the
	 * literal 7.
	 */
	static final int groupShift = 7;

	/**
	 * Reads four bytes big-endian despite the name: after the cursor moves four bytes, data[p-4]
	 * supplies bits 24..31 and data[p-1] bits 0..7. Example: bytes 01 02 03 04 give 0x01020304.
	 */
	public int readIntLe() {
		// Subtracting 118255604 moves the cursor forward four bytes, since 4 * 1044177923 wraps to
		// -118255604 in 32 bits; the four bytes are then indexed back from the new offset.
		position -= 118255604;
		return ((data[-288102741 * position - 1] & 255)
			+ ((data[-288102741 * position - 2] & 255) << 8)
			+ ((data[-288102741 * position - 3] & 255) << 16)
			+ ((data[-288102741 * position - 4] & 255) << 24));
	}

	/**
	 * Peeks at the byte under the cursor without moving. A zero there means null and is then
	 * skipped. Otherwise readStringStatic reads the text starting at that same byte, so a non-null
	 * string has no separate marker byte.
	 */
	public static String readNullableStringStatic(Buffer buffer) {
		if (0 == buffer.data[buffer.position * -288102741]) {
			buffer.position += 1044177923;
			return null;
		}
		return readStringStatic(buffer, 1987486567);
	}

	/**
	 * Writes only the low 48 bits, as six bytes big-endian from bit 40 down; bits 48..63 of value
	 * are dropped.
	 */
	public static void writeLongDelegateStatic(Buffer buffer, long value) {
		if (buffer == null) {
			buffer.writeLongBeDelegate(value);
		}
		try {
			buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) (value >> 40);
			buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) (value >> 32);
			buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) (value >> 24);
			buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) (value >> 16);
			buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) (value >> 8);
			buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cc(" + ')');
		}
	}

	/**
	 * Unsigned big-endian 16-bit read, 0..65535. After the cursor moves two bytes, data[p-2] is
	 * the high byte and data[p-1] the low byte. Example: 01 2C gives 300. key is not read.
	 */
	public int readUnsigned(int key) {
		try {
			// 2088355846 is twice the one-byte step, so the cursor moves past both bytes before
			// they are indexed back from it.
			position += 2088355846;
			return (data[-288102741 * position - 1] & 255)
				+ ((data[position * -288102741 - 2] & 255) << 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cy(" + ')');
		}
	}

	/**
	 * Writes value in 7-bit groups, low group first, with bit 7 set on every byte except the last;
	 * readVarintChecked and readVarintCount read this form. Example: 300 is written as 0xAC (0x80
	 * | 44), then 0x02.
	 */
	public static void writeVarintStatic(Buffer buffer, int value) {
		if (null == buffer) {
			buffer.writeNegatedMinus(value);
			return;
		}
		while (true) {
			// A negative value also takes the continuation path, and the unsigned shift then
			// clears the sign. So -1 is written as four 0xFF bytes and a final 0x0F, five bytes in
			// all.
			if (value < 0 || value > 127) {
				writeByteChecked(buffer, 0x80 | value & 0x7f, -661304758);
				value >>>= 7;
			} else
				break;
		}
		writeByteChecked(buffer, value, -442954627);
	}

	/**
	 * Returns the array to BucketList and clears data, so a second call finds null and does not
	 * recycle the same array twice. A key of 4 throws before recycling.
	 */
	void release(byte key) {
		try {
			if (data != null) {
				if (key == 4)
					throw new IllegalStateException();
				BucketList.recycle(data, 1525950832);
			}
			data = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.aq(" + ')');
		}
	}

	/**
	 * Stores 128 - value in one byte; readUbyteComplement or readSignedByteComplement give value
	 * back. Example: 5 is stored as 123, and 128 - 123 = 5.
	 */
	public static void writeByteComplement(Buffer buffer, int value,
		int key) {
		if (null == buffer) {
			buffer.writeByteComplementDelegate(value, value);
			return;
		}
		try {
			buffer.data[(buffer.position += 1044177923) * -288102741
				- 1] = (byte) (128 - value);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dp(" + ')');
		}
	}

	/**
	 * Instance form of writeByteComplement, with the same stored byte; key is not read.
	 */
	public void writeByteComplementDelegate(int value, int key) {
		try {
			data[(position += 1044177923) * -288102741 - 1] = (byte) (128 - value);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dp(" + ')');
		}
	}

	/**
	 * Decrypts data[start, end) with XTEA in place, one 8-byte block at a time, then puts the
	 * cursor back. Each block is read as two big-endian ints, run through 32 rounds with sum
	 * starting at 32 * delta and stepping down, and written back over the same eight bytes. flag
	 * must be 1, or IllegalStateException is thrown as soon as there is a block to process.
	 */
	public void decryptXtea(int[] keys, int start, int end, byte flag) {
		try {
			// Saved as a real offset and stored back in scaled form at the end, so the caller's
			// cursor survives the seek to start.
			int savedPosition = -288102741 * position;
			position = start * 1044177923;
			// Integer division drops any tail shorter than a block. For start 0 and end 20 there
			// are two blocks, bytes 0..15, and bytes 16..19 are left as they are.
			int blocks = (end - start) / 8;
			for (int b = 0; b < blocks; b++) {
				if (flag != 1)
					throw new IllegalStateException();
				int first = readIntDelegate(-1054853136);
				int second = readIntDelegate(-1939673761);
				// -957401312 is delta * 32 wrapped to 32 bits, the value encryption ends on;
				// decryption steps sum back down to 0 over the 32 rounds.
				int sum = -957401312;
				// The XTEA constant 0x9E3779B9, written as a signed int.
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					if (flag != 1)
						throw new IllegalStateException();
					// Because + binds tighter than ^, this is ((first << 4 ^ first >>> 5) + first)
					// ^ (sum + key). The key index (sum >>> 11) & 3 matches the second half of an
					// encrypting round, which is undone first.
					second -= (first << 4 ^ first >>> 5) + first
						^ sum + keys[sum >>> 11 & 3];
					sum -= delta;
					first -= (second << 4 ^ second >>> 5) + second
						^ sum + keys[sum & 3];
				}
				// Subtracting -236511208 moves the cursor back eight bytes, since 8 * 1044177923
				// wraps to -236511208, so the two writes land on the block just read.
				position -= -236511208;
				writeIntBe(first, 369176363);
				writeIntBe(second, 369176363);
			}
			position = savedPosition * 1044177923;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.df(" + ')');
		}
	}

	/**
	 * The same decryption as decryptXtea without the flag check: each whole 8-byte block of
	 * data[start, end) is replaced in place, and the cursor is restored.
	 */
	public void decryptXteaRange(int[] keys, int start, int end) {
		int savedPosition = -288102741 * position;
		position = start * 1044177923;
		int blocks = (end - start) / 8;
		for (int b = 0; b < blocks; b++) {
			int first = readIntDelegate(-521652451);
			int second = readIntDelegate(-393493436);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				second -= (first << 4 ^ first >>> 5) + first
					^ sum + keys[sum >>> 11 & 3];
				sum -= delta;
				first -= (second << 4 ^ second >>> 5) + second
					^ sum + keys[sum & 3];
			}
			position -= -236511208;
			writeIntBe(first, 369176363);
			writeIntBe(second, 369176363);
		}
		position = savedPosition * 1044177923;
	}

	/**
	 * Identical to decryptXteaRange, step for step.
	 */
	public void decryptXteaRangeAlt(int[] keys, int start, int end) {
		int savedPosition = -288102741 * position;
		position = start * 1044177923;
		int blocks = (end - start) / 8;
		for (int b = 0; b < blocks; b++) {
			int first = readIntDelegate(-1948491956);
			int second = readIntDelegate(-631696610);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				second -= (first << 4 ^ first >>> 5) + first
					^ sum + keys[sum >>> 11 & 3];
				sum -= delta;
				first -= (second << 4 ^ second >>> 5) + second
					^ sum + keys[sum & 3];
			}
			position -= -236511208;
			writeIntBe(first, 369176363);
			writeIntBe(second, 369176363);
		}
		position = savedPosition * 1044177923;
	}

	/**
	 * Writes the low 24 bits big-endian and drops bits 24..31; readMediumStaticGamma reads them
	 * back. Example: 0x123456 is written as 12 34 56. flag is not read.
	 */
	public void writeMedium(int value, byte flag) {
		try {
			data[(position += 1044177923) * -288102741 - 1]
				= (byte) (value >> 16);
			data[(position += 1044177923) * -288102741 - 1]
				= (byte) (value >> 8);
			data[(position += 1044177923) * -288102741 - 1]
				= (byte) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.br(" + ')');
		}
	}

	/**
	 * Writes all 32 bits big-endian, high byte first; readIntDelegate reads them back. Example:
	 * 0x01020304 is written as 01 02 03 04. key is not read.
	 */
	public void writeIntBe(int value, int key) {
		try {
			data[(position += 1044177923) * -288102741 - 1]
				= (byte) (value >> 24);
			data[(position += 1044177923) * -288102741 - 1]
				= (byte) (value >> 16);
			data[(position += 1044177923) * -288102741 - 1]
				= (byte) (value >> 8);
			data[(position += 1044177923) * -288102741 - 1]
				= (byte) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ck(" + ')');
		}
	}

	/**
	 * Counts one byte per char plus two, which matches writeStringChecked's leading zero, text and
	 * terminator when each char encodes to one byte, as in CP1252.
	 */
	public static int sizeOfStringPlus2B(String value) {
		int size = 2;
		size += value.length();
		return size;
	}

	/**
	 * Writes a single byte, 1 for true and 0 for false. A key of -288102741 together with true
	 * throws before anything is written.
	 */
	public void writeBoolean(boolean flag, int key) {
		try {
			int value;
			if (flag) {
				if (key == -288102741)
					throw new IllegalStateException();
				value = 1;
			} else
				value = 0;
			writeByteChecked(this, value, -1583540840);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cv(" + ')');
		}
	}

	/**
	 * Varint with the low group first, like writeVarintStatic. flag must be above 10: once value
	 * is non-negative, a flag of 10 or less throws IllegalStateException, so a negative value
	 * still writes its first group before the throw. The zigzag writers in this class pass 117, 37
	 * and 19.
	 */
	void writeVarint(int value, byte flag) {
		try {
			while (true) {
				if (value >= 0) {
					if (flag <= 10)
						throw new IllegalStateException();
					if (value <= 127) {
						writeByteChecked(this, value, -1031710441);
						return;
					}
					if (flag <= 10)
						return;
				}
				// Reached for a negative value or one above 127: writes the low 7 bits with the
				// continuation bit, then shifts unsigned, so a negative value turns non-negative
				// after one step.
				writeByteChecked(this, 0x80 | value & 0x7f, -359899561);
				value >>>= 7;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cr(" + ')');
		}
	}

	/**
	 * The same code as writeVarint, with the same flag rule, as a public method.
	 */
	public void writeVarintDelegate(int value, byte flag) {
		try {
			while (true) {
				if (value >= 0) {
					if (flag <= 10)
						throw new IllegalStateException();
					if (value <= 127) {
						writeByteChecked(this, value, -1031710441);
						return;
					}
					if (flag <= 10)
						return;
				}
				writeByteChecked(this, 0x80 | value & 0x7f, -359899561);
				value >>>= 7;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cr(" + ')');
		}
	}

	/**
	 * Signed little-endian 16-bit read: data[p-2], the first byte, is the low byte. Results above
	 * 32767 wrap to negatives, so bytes 00 80 give 32768 and then -32768, and FF FF give -1.
	 */
	public int readShortLe(int key) {
		try {
			position += 2088355846;
			int value
				= ((data[-288102741 * position - 2] & 255)
				   + ((data[position * -288102741 - 1] & 255) << 8));
			if (value > 32767)
				value -= 65536;
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ez(" + ')');
		}
	}

	/**
	 * Writes a zero marker byte, then the UTF-8 byte length as a varint with the high group first
	 * (writeVarintChecked), then the UTF-8 bytes; readJavaString reads this layout. The length
	 * comes from TextUtil.utf8Length and the bytes from the loop below, so the two must count
	 * alike. key must stay below 415403380, or the loop throws on the first char (an empty text
	 * passes).
	 */
	public void writeUtf8(CharSequence s, int key) {
		try {
			int size = TextUtil.utf8Length(s, (byte) 1);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) 0;
			Buffer.writeVarintChecked(this, size, 1532057640);
			// start keeps the scaled cursor just after the length prefix, so the final cursor is
			// start plus the scaled number of text bytes.
			int start = position;
			byte[] bytes = data;
			int bufferIndex = position * -288102741;
			int end = s.length();
			int ptr = bufferIndex;
			for (int i = 0; i < end; i++) {
				if (key >= 415403380)
					throw new IllegalStateException();
				char c = s.charAt(i);
				// One byte for U+0000..U+007F, two bytes up to U+07FF, three for the rest.
				// Example: 'é' (233) becomes C3 A9, from 0xC0 | 233 >> 6 and 0x80 | 233 & 0x3F.
				if (c <= '\u007f') {
					if (key >= 415403380)
						throw new IllegalStateException();
					bytes[ptr++] = (byte) c;
				} else if (c <= '\u07ff') {
					if (key >= 415403380)
						throw new IllegalStateException();
					bytes[ptr++] = (byte) (0xc0 | c >> 6);
					bytes[ptr++] = (byte) (0x80 | c & 0x3f);
				} else {
					bytes[ptr++] = (byte) (224 | c >> 12);
					bytes[ptr++] = (byte) (0x80 | c >> 6 & 0x3f);
					bytes[ptr++] = (byte) (0x80 | c & 0x3f);
				}
			}
			// ptr - bufferIndex is the number of UTF-8 bytes written; multiplying it by 1044177923
			// keeps position in its stored form.
			position
				= start + (ptr - bufferIndex) * 1044177923;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cn(" + ')');
		}
	}

	/**
	 * Copies src[offset, offset + length) to the cursor, one byte at a time. Only the key
	 * -560315007 writes anything; any other key breaks out before the first byte. A length of 0 or
	 * less writes nothing.
	 */
	public void writeBytes(byte[] src, int offset, int length, int key) {
		try {
			for (int pos = offset; pos < offset + length; pos++) {
				if (key != -560315007)
					break;
				data
						[(position += 1044177923) * -288102741
						 - 1] = src[pos];
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cx(" + ')');
		}
	}

	/**
	 * Reads a value split into smart parts (readSmartShort, 0..32767 each). A part of exactly
	 * 32767 adds 32767 and calls for another part, and the first smaller part ends the sum.
	 * Example: 40000 is stored as 32767 then 7233, bytes FF FF 9C 41. A key at or below
	 * -1517337136 throws once a second part is needed.
	 */
	public static int readLargeVarint(Buffer buffer, int key) {
		if (null == buffer)
			return buffer.readMediumCheckedAlt(key);
		try {
			int i = 0;
			int part
				= buffer.readSmartShort(-1462797818);
			for (/**/; 32767 == part;
				 part
				     = (buffer.readSmartShort(-697195266))) {
				if (key <= -1517337136)
					throw new IllegalStateException();
				i += 32767;
			}
			return i + part;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dj(" + ')');
		}
	}

	/**
	 * Stores the low 8 bits of value at the cursor and moves one byte.
	 */
	public static void writeByteStaticB(Buffer buffer, int value) {
		buffer.data
				[(buffer.position += 1044177923) * -288102741
				 - 1] = (byte) value;
	}

	/**
	 * Reads four bytes that hold bits 16..23, 24..31, 0..7 and 8..15 in that order, the layout
	 * writeIntMixed writes. Example: bytes 34 12 78 56 give 0x12345678.
	 */
	public int readIntMixed() {
		position -= 118255604;
		return ((data[-288102741 * position - 2] & 255)
			+ ((data[-288102741 * position - 4] & 255) << 16)
			+ ((data[-288102741 * position - 3] & 255) << 24)
			+ ((data[position * -288102741 - 1] & 255) << 8));
	}

	/**
	 * Despite the long parameter, writes only the low 48 bits, as six big-endian bytes.
	 */
	public void writeLongBe(long value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 40);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 32);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 24);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 16);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) value;
	}

	/**
	 * Fills a two-byte length slot that sits just before the last value bytes written, without
	 * moving the cursor. Example: with the cursor at 20 and value 10, the high byte goes to offset
	 * 8 and the low byte to 9, in front of the ten bytes at 10..19. value must be 0..65535: a
	 * negative value throws IllegalArgumentException, and a value above 65535 throws
	 * IllegalStateException when flag is 1 or less, IllegalArgumentException otherwise.
	 */
	public void writeShortBackfill(int value, byte flag) {
		try {
			if (value >= 0) {
				if (value <= 65535) {
					data[position * -288102741 - value - 2]
						= (byte) (value >> 8);
					data[-288102741 * position - value - 1]
						= (byte) value;
					return;
				}
				if (flag <= 1)
					throw new IllegalStateException();
			}
			throw new IllegalArgumentException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cp(" + ')');
		}
	}

	/**
	 * Reads a string written by writeStringChecked: a zero marker byte, CP1252 text, then a zero
	 * terminator. A non-zero first byte throws IllegalStateException after being consumed.
	 * Example: 00 68 69 00 at offset 0 gives start 1 and ends with the cursor at 4, so the length
	 * is 4 - 1 - 1 = 2 and the result is "hi".
	 */
	public String readString() {
		if (data
			[(position += 1044177923) * -288102741
			 - 1] != 0)
			throw new IllegalStateException("");
		int start = -288102741 * position;
		// The loop body is empty because the condition itself consumes each byte, and the cursor
		// ends just past the terminator. Without a terminator the loop runs off the end of data.
		while (data
				   [(position += 1044177923) * -288102741
				    - 1] != 0) {
			/* empty */
		}
		// The minus 1 leaves out the terminator the loop consumed.
		int length
			= (-288102741 * position - start - 1);
		// An empty text returns "" without calling the decoder.
		if (length == 0)
			return "";
		return Buffer.decodeString(data, start, length, 1241040760);
	}

	/**
	 * Reads CP1252 text from the cursor up to the next zero byte, with no marker byte, the form
	 * writeStringNul writes. The cursor ends past the terminator.
	 */
	public String readStringRaw() {
		int start = -288102741 * position;
		while (data[(position += 1044177923) * -288102741 - 1] != 0) {
			/* empty */
		}
		int length = position * -288102741 - start - 1;
		if (length == 0)
			return "";
		return Buffer.decodeString(data, start, length, 262919991);
	}

	/**
	 * Fills a four-byte big-endian length slot just before the last src bytes written, leaving the
	 * cursor alone. Example: with the cursor at 30 and src 10, offsets 16..19 get the length. A
	 * negative src throws IllegalArgumentException.
	 */
	public static void writeIntStaticE(Buffer buffer, int src) {
		if (null == buffer) {
			buffer.setPosition(src);
			return;
		}
		if (src < 0) {
			throw new IllegalArgumentException();
		}
		buffer.data[-288102741 * buffer.position - src - 4]
			= (byte) (src >> 24);
		buffer.data[buffer.position * -288102741 - src - 3]
			= (byte) (src >> 16);
		buffer.data[buffer.position * -288102741 - src - 2]
			= (byte) (src >> 8);
		buffer.data[buffer.position * -288102741 - src - 1]
			= (byte) src;
	}

	public byte readSignedByteOffset() {
		return ((byte) (2079300254
						- data
						[(position
						  += 279574661)
						 * -2135709138
						 - 1]));
	}

	public void encryptXtea(int[] keys, int start, int end) {
		int savedPosition = -288102741 * position;
		position = 1044177923 * start;
		int blocks = (end - start) / 8;
		for (int b = 0; b < blocks; b++) {
			int first = readIntDelegate(-467739920);
			int second = readIntDelegate(-2079599100);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				first += ((second << 4 ^ second >>> 5) + second
						  ^ sum + keys[sum & 3]);
				sum += delta;
				second += ((first << 4 ^ first >>> 5) + first
						   ^ keys[sum >>> 11 & 3] + sum);
			}
			position -= -236511208;
			writeIntBe(first, 369176363);
			writeIntBe(second, 369176363);
		}
		position = savedPosition * 1044177923;
	}

	public void writeShortOddA(int value) {
		data
				[(position -= 768567379) * -288102741
				 - 1] = (byte) (value - 2126024702);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
	}

	/**
	 * Reads four bytes that hold bits 8..15, 0..7, 24..31 and 16..23 in that order, the layout
	 * writeIntMixedB writes. Example: bytes 56 78 12 34 give 0x12345678.
	 */
	public int readIntSwappedE() {
		position -= 118255604;
		return ((data[position * -288102741 - 3] & 255)
			+ ((data[-288102741 * position - 4] & 255) << 8)
			+ ((data[-288102741 * position - 1] & 255) << 16)
			+ ((data[-288102741 * position - 2] & 255) << 24));
	}

	/**
	 * The next byte as a signed value, -128..127; key is not read.
	 */
	public byte readByte(int key) {
		try {
			return (data
				[(position += 1044177923) * -288102741
				 - 1]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cu(" + ')');
		}
	}

	/**
	 * Stores -value in one byte; readUbyteNegated and readNegatedByte reverse it. Example: 200 is
	 * stored as 56, because -200 wraps to 56 in 8 bits, and (0 - 56) masked to 8 bits gives 200
	 * again.
	 */
	public void writeNegatedByte(int value, int key) {
		try {
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (0 - value);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dn(" + ')');
		}
	}

	/**
	 * Signed big-endian 16-bit read: the first byte is high, and results above 32767 become
	 * negative by subtracting 65536. A key of 1939359879 or more throws when the result would be
	 * negative.
	 */
	public int readShortBe(int key) {
		try {
			position += 2088355846;
			int value
				= ((data[-288102741 * position - 2] & 255) << 8)
					+ (data[position * -288102741 - 1] & 255);
			if (value > 32767) {
				if (key >= 1939359879)
					throw new IllegalStateException();
				value -= 65536;
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cq(" + ')');
		}
	}

	public static int readShortStaticB(Buffer buffer) {
		if (null == buffer)
			return buffer.readShortDefaultAlt();
		buffer.position += 296776085;
		int i
			= ((buffer.data
					  [-288102741 * buffer.position
					   - 2] & ~0xc05b0b)
				<< 8)
			   + (buffer.data
					 [buffer.position * -710011915
					  - 1] & 255);
		if (i > -301470051)
			i -= 65536;
		return i;
	}

	public void writeNegatedByteBeta(int value) {
		data
				[(position -= 1916686958) * -1516487800
				 - 1] = (byte) (0 - value);
	}

	public String readNullableStringB() {
		if (0
			== data
				   [position * 1302456623]) {
			position -= 490921720;
			return null;
		}
		return readStringStatic(this, 1151538661);
	}

	/**
	 * Writes a smart value: 0..127 as one byte, and 128..32767 as a big-endian short with 32768
	 * added, so its first byte has the top bit set; readSmartShort uses that bit to tell the two
	 * forms apart. Example: 300 becomes 81 2C. A negative value or one of 32768 or more throws
	 * IllegalArgumentException. With any key other than 215935915, every non-negative value throws
	 * IllegalStateException before writing.
	 */
	public void writeSmartOrMedium(int value, int key) {
		try {
			if (value >= 0) {
				if (key != 215935915)
					throw new IllegalStateException();
				if (value < 128) {
					if (key != 215935915)
						throw new IllegalStateException();
					writeByteChecked(this, value, -1805137980);
					return;
				}
			}
			if (value >= 0) {
				if (key != 215935915)
					return;
				if (value < 32768) {
					if (key != 215935915)
						return;
					writeShortBeChecked(value + 32768, (byte) -45);
					return;
				}
			}
			throw new IllegalArgumentException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cw(" + ')');
		}
	}

	/**
	 * Reads eight bytes big-endian as two ints, high word first. Masking each with 0xffffffffL
	 * stops sign extension; without it, a low word of 0x80000000 would be subtracted from the high
	 * part instead of added.
	 */
	public long readLongBe(int key) {
		try {
			long l = (readIntDelegate(-1305643919)) & 0xffffffffL;
			long low
				= (readIntDelegate(-723417493)) & 0xffffffffL;
			return low + (l << 32);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cl(" + ')');
		}
	}

	/**
	 * Reinterprets the next four big-endian bytes as IEEE 754 float bits. Example: 3F 80 00 00
	 * gives 1.0f.
	 */
	public float readFloatChecked(int key) {
		try {
			return Float.intBitsToFloat(readIntDelegate(-1646064612));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cb(" + ')');
		}
	}

	/**
	 * Writes CP1252 text and a zero terminator, with no marker byte. A text containing a NUL char
	 * is rejected, because a reader would stop at it. encodeCp1252 writes at the real offset and
	 * returns a byte count, which is scaled before being added to position.
	 */
	public void writeStringNul(String value) {
		if (value.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		position
			+= (MapLocation
				.encodeCp1252(value, 0, value.length(), data,
					      position * -288102741, 883246548)
			    * 1044177923);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) 0;
	}

	/**
	 * The same layout as writeStringNul, except that key -1303743709 makes a text containing NUL
	 * write nothing and return instead of throwing.
	 */
	public void writeStringNulChecked(String value, int key) {
		try {
			if (value.indexOf(0) >= 0) {
				if (key == -1303743709)
					return;
				throw new IllegalArgumentException("");
			}
			position += MapLocation.encodeCp1252(value, 0, value.length(), data,
					position * -288102741, -1583206660) * 1044177923;
			data[(position += 1044177923) * -288102741 - 1] = (byte) 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ch(" + ')');
		}
	}

	/**
	 * The same test as readNullableStringStatic: a zero byte under the cursor gives null and is
	 * consumed; otherwise readStringStatic reads from that byte. A key of -288102741 throws in the
	 * null case.
	 */
	public String readNullableStringAlt(int key) {
		try {
			if (0
				== data[position * -288102741]) {
				if (key == -288102741)
					throw new IllegalStateException();
				position += 1044177923;
				return null;
			}
			return readStringStatic(this, 758269215);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dc(" + ')');
		}
	}

	/**
	 * Despite the name, a plain four-byte big-endian int.
	 */
	public int readVarintInt() {
		return readIntDelegate(-434997808);
	}

	/**
	 * Unsigned big-endian 16-bit, 0..65535, the same result as readUnsigned.
	 */
	public int readUshortBe() {
		position += 2088355846;
		return ((data[-288102741 * position - 1] & 255)
			+ ((data[position * -288102741 - 2] & 255) << 8));
	}

	public int readUshortBeAlt() {
		position += 2088355846;
		return (data[-288102741 * position - 1] & 255)
			+ ((data[position * -288102741 - 2] & 255) << 8);
	}

	/**
	 * The same layout and result as readString: marker, text, terminator. A key of 3 or more makes
	 * an empty text throw instead of returning "".
	 */
	public String readStringVarlen(byte key) {
		try {
			if (data
				[(position += 1044177923) * -288102741
				 - 1] != 0)
				throw new IllegalStateException("");
			int start = -288102741 * position;
			while (data
					   [(position += 1044177923) * -288102741
					    - 1] != 0) {
				/* empty */
			}
			int length
				= (-288102741 * position - start - 1);
			if (length == 0) {
				if (key >= 3)
					throw new IllegalStateException();
				return "";
			}
			return Buffer.decodeString(data, start, length, -274893822);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.db(" + ')');
		}
	}

	/**
	 * Writes all 64 bits big-endian, high byte first; readLongBe reads them back.
	 */
	public void writeLongBe8(long value) {
		try {
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (value >> 56);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (value >> 48);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (value >> 40);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (value >> 32);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (value >> 24);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (value >> 16);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (value >> 8);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cj(" + ')');
		}
	}

	/**
	 * Signed smart read. It peeks at the next byte without consuming it: below 128, the value is
	 * that byte minus 64 (-64..63); otherwise it is two bytes big-endian minus 49152
	 * (-16384..16383). Example: a byte of 40 gives -24, and C0 00 gives 0.
	 */
	public int readSmartByte(int key) {
		try {
			if ((data[position * -288102741] & 255) < 128)
				return (readUbyteStatic
					(this, 1458974663)) - 64;
			return (readUnsigned(431102802)) - 49152;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dy(" + ')');
		}
	}

	/**
	 * Reads one integer whose form comes from the kind looked up through lookup: 0 a signed byte,
	 * 1 an unsigned byte, 2 a signed short, 3 an unsigned short, 4 a signed 24-bit value via
	 * readMediumChecked, 5 an unsigned 24-bit value, 6 an int. Any other kind throws
	 * IllegalArgumentException.
	 */
	public static int readTypedValue(Buffer buffer,
					 LookupSource lookup) {
		if (null == buffer)
			return buffer.readMediumOffset();
		switch ((lookup.lookup(1157745346).index * 436450535)) {
		case 0:
			return buffer.readByte(-1246493310);
		case 4:
			return (buffer.readMediumChecked
				(834006064));
		case 5:
			return readMediumStaticGamma(buffer, 2012256213);
		case 2:
			return buffer.readShortBe(-35080387);
		case 6:
			return buffer.readIntDelegate(-1616535108);
		case 3:
			return buffer.readUnsigned(431102802);
		case 1:
			return (readUbyteStatic
				(buffer, 1458974663));
		default:
			throw new IllegalArgumentException();
		}
	}

	public int readSmartByteB() {
		return readSmartByte(-1562512533);
	}

	/**
	 * Unsigned smart read. It peeks at the next byte: 128 or more means two big-endian bytes minus
	 * 32768 (0..32767), and less means that one byte (0..127). The peek does not move the cursor,
	 * so the chosen reader consumes the first byte itself. A key of 308251995 throws in the
	 * one-byte case.
	 */
	public int readSmartShort(int key) {
		try {
			if ((data[-288102741 * position] & 255) >= 128)
				return (readUnsigned(431102802)) - 32768;
			if (key == 308251995)
				throw new IllegalStateException();
			return (readUbyteStatic
				(this, 1458974663));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.da(" + ')');
		}
	}

	/**
	 * readSmartShort with a key that does not trigger its throw.
	 */
	public int readSmartShortDefault() {
		return readSmartShort(-1398799760);
	}

	/**
	 * Smart read shifted down by one: a single byte minus 1 (-1..126), or two bytes minus 32769
	 * (-1..32766), so a stored 0 means -1. A key of -130146941 or more throws in the one-byte
	 * case.
	 */
	public int readSmartShortSigned(int key) {
		try {
			if ((data[position * -288102741] & 255) < 128) {
				if (key >= -130146941)
					throw new IllegalStateException();
				return (readUbyteStatic
					(this, 1458974663)) - 1;
			}
			return (readUnsigned(431102802)) - 32769;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dm(" + ')');
		}
	}

	/**
	 * Chooses the form by the sign of the peeked byte. If its top bit is set, the value is a
	 * four-byte int with that bit cleared (0..2^31-1); if not, it is an unsigned short. Example:
	 * 80 00 01 00 gives 256. A key of 49169 throws in the four-byte case.
	 */
	public int readSmartInt(int key) {
		try {
			if (data[position * -288102741] < 0) {
				if (key == 49169)
					throw new IllegalStateException();
				return (readIntDelegate(-605351289))
				       & 2147483647;
			}
			return readUnsigned(431102802);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.de(" + ')');
		}
	}

	/**
	 * Like readSmartInt, but the two-byte value 7F FF (32767) stands for -1. A key of -243386813
	 * or less throws in the four-byte case.
	 */
	public int readSmartIntNullable(int key) {
		try {
			if (data[-288102741 * position] < 0) {
				if (key <= -243386813)
					throw new IllegalStateException();
				return (readIntDelegate(-327017129))
				       & 2147483647;
			}
			int i
				= (readUnsigned(431102802));
			if (32767 == i) {
				return -1;
			}
			return i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.do(" + ')');
		}
	}

	public int readSmartIntScrambled() {
		if (data[-98238247 * position] < 0)
			return readIntDelegate(-1543094299) & 0x7fffffff;
		int i = readUnsigned(431102802);
		if (-1599040772 == i)
			return -1;
		return i;
	}

	/**
	 * The same as readSmartIntNullable, without the key check.
	 */
	public int readSmartIntMasked() {
		if (data[-288102741 * position] < 0)
			return readIntDelegate(-1813100755) & 0x7fffffff;
		int i = readUnsigned(431102802);
		if (32767 == i)
			return -1;
		return i;
	}

	public static byte readNegatedByteStaticB(Buffer buffer) {
		return ((byte) (0 - buffer.data
					[(buffer.position
					  += 2014581229)
					 * -288102741 - 1]));
	}

	/**
	 * Reads a varint with the high group first, as writeVarintGroup and writeVarintChecked write
	 * it. Each byte with its top bit set adds 7 bits and shifts them up, and the first byte
	 * without that bit ends the value. Example: 82 2C gives (2 << 7) | 44 = 300. The key must be
	 * -1486700441 once any continuation byte appears, or IllegalStateException is thrown.
	 */
	public int readVarintRaw(int key) {
		try {
			byte b
				= (data
				[(position += 1044177923) * -288102741
				 - 1]);
			int i;
			for (i = 0; b < 0;
			     b
				     = (data
				     [(position
				       += 1044177923)
				      * -288102741 - 1])) {
				if (key != -1486700441)
					throw new IllegalStateException();
				i = (i | b & 127) << 7;
			}
			// The final byte is non-negative at this point, so or-ing it in adds its 7 bits
			// unchanged.
			return i | b;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dl(" + ')');
		}
	}

	/**
	 * readVarintRaw without the key check.
	 */
	public int readVarintRawPlain() {
		byte b = data[(position += 1044177923) * -288102741 - 1];
		int i = 0;
		for (; b < 0; b = data[(position += 1044177923) * -288102741 - 1]) {
			i = (i | b & 0x7f) << 7;
		}
		return i | b;
	}

	/**
	 * Reads, despite the name: the same kind switch as readTypedValue, on buffer.
	 */
	public static int writeTypedValue(Buffer buffer,
					  LookupSource lookup) {
		if (null == buffer)
			return buffer.readTypedSwitchAlt(lookup);
		switch ((lookup.lookup(1771292201).index * 436450535)) {
		case 0:
			return buffer.readByte(-1325977822);
		case 4:
			return (buffer.readMediumChecked
				(834006064));
		case 5:
			return readMediumStaticGamma(buffer, 1989806857);
		case 2:
			return buffer.readShortBe(-851863155);
		case 6:
			return buffer.readIntDelegate(-752700531);
		case 3:
			return buffer.readUnsigned(431102802);
		case 1:
			return (readUbyteStatic
				(buffer, 1458974663));
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Switches on the same looked-up kind as readTypedValue, but each case reads through a
	 * different method, so results for the same kind differ from readTypedValue's.
	 */
	public int readTypedSwitchAlt(LookupSource lookup) {
		switch (lookup.lookup(1771292201).index * 436450535) {
		case 0:
			return readByte(-1325977822);
		case 1:
			return readUbyteStatic(this, 1458974663);
		case 2:
			return readVarintRaw(-851863155);
		case 3:
			return readUshortLe(431102802);
		case 4:
			return readSmartShortSigned(834006064);
		case 5:
			return readMediumStaticGamma(this, 1989806857);
		case 6:
			return readMediumSignedLe(-752700531);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * The kind switch of readTypedValue, reading from this buffer.
	 */
	public int readTypedValuePlain(LookupSource lookup) {
		switch (lookup.lookup(1935361437).index * 436450535) {
		case 0:
			return readByte(-1339135826);
		case 1:
			return readUbyteStatic(this, 1458974663);
		case 2:
			return readShortBe(-1612290081);
		case 3:
			return readUnsigned(431102802);
		case 4:
			return readMediumChecked(834006064);
		case 5:
			return readMediumStaticGamma(this, 1954999686);
		case 6:
			return readIntDelegate(-839406183);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Writes a zero marker byte, the CP1252 text and a zero terminator, exactly what readString
	 * expects. A text containing NUL throws before anything is written: IllegalStateException for
	 * key -1412584499, IllegalArgumentException otherwise.
	 */
	public void writeStringChecked(String value, int key) {
		try {
			if (value.indexOf(0) >= 0) {
				if (key == -1412584499)
					throw new IllegalStateException();
				throw new IllegalArgumentException("");
			}
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) 0;
			position += (MapLocation.encodeCp1252(value, 0, value.length(),
							   data, position * -288102741,
							   171481835)
				     * 1044177923);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ct(" + ')');
		}
	}

	/**
	 * Appends other's bytes from offset 0 up to other's cursor, that is, everything written into
	 * other so far. other's cursor does not move.
	 */
	public void copyFrom(Buffer other) {
		writeBytes(other.data, 0,
			       other.position * -288102741, -560315007);
	}

	/**
	 * Recycles and clears data as release does, with no key check; a second call finds null and
	 * recycles nothing.
	 */
	void releaseAll() {
		if (null != data)
			BucketList.recycle(data, 1586582985);
		data = null;
	}

	/**
	 * The same kind switch as readTypedValue; flag is not read.
	 */
	public int readTypedValueAlt(LookupSource lookup, byte flag) {
		try {
			switch ((lookup.lookup(1469785690).index
				 * 436450535)) {
			case 0:
				return readByte(-1665691728);
			case 4:
				return (readMediumChecked
					(834006064));
			case 5:
				return readMediumStaticGamma(this, 1728808486);
			case 2:
				return readShortBe(-1617818291);
			case 6:
				return readIntDelegate(-927165301);
			case 3:
				return readUnsigned(431102802);
			case 1:
				return (readUbyteStatic
					(this, 1458974663));
			default:
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dr(" + ')');
		}
	}

	/**
	 * Copies length bytes from the cursor into dst starting at offset, and moves the cursor by
	 * length.
	 */
	public void readBytes(byte[] dst, int offset, int length) {
		Buffer.readBytesStatic(this, dst, offset, length, 769155327);
	}

	/**
	 * Swaps in a fresh array: the old one goes back through release (key 34 passes its check), a
	 * new one of newSize comes from MapLocation.acquireBuffer, and the cursor returns to 0. The
	 * old contents are not carried over.
	 */
	void reallocate(int newSize, boolean retain) {
		this.release((byte) 34);
		data = MapLocation.acquireBuffer((newSize), (retain),
					      -1371034990);
		this.position = 0;
	}

	/**
	 * Reads CP1252 text from the cursor up to the next zero byte, with no marker byte, and leaves
	 * the cursor past the terminator. A key at or below -151724576 throws as soon as a non-zero
	 * byte is read, or on an empty text.
	 */
	public static String readStringStatic(Buffer buffer, int key) {
		if (buffer == null) {
			return buffer.readStringDelegate(key);
		}
		try {
			int start = -288102741 * buffer.position;
			while (buffer
				       .data[(buffer.position
					      += 1044177923) * -288102741 - 1] != 0) {
				if (key <= -151724576)
					throw new IllegalStateException();
			}
			int length = buffer.position * -288102741 - start - 1;
			if (length == 0) {
				if (key <= -151724576)
					throw new IllegalStateException();
				return "";
			}
			return Buffer.decodeString(buffer.data, start, length, 870821065);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "wj.ds(" + ')');
		}
	}

	/**
	 * Instance form of readStringStatic, line for line, including the key rule.
	 */
	public String readStringDelegate(int key) {
		try {
			int start = -288102741 * position;
			while (data[(position += 1044177923) * -288102741 - 1] != 0) {
				if (key <= -151724576)
					throw new IllegalStateException();
			}
			int length = position * -288102741 - start - 1;
			if (length == 0) {
				if (key <= -151724576)
					throw new IllegalStateException();
				return "";
			}
			return Buffer.decodeString(data, start, length, 870821065);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "wj.ds(" + ')');
		}
	}

	/**
	 * The next byte as 0..255. The mask removes Java's sign extension, so a byte of 0xFF gives
	 * 255, not -1.
	 */
	public static int readUbyteStatic(Buffer buffer, int key) {
		if (null == buffer)
			return buffer.readUbyteDelegate(key);
		try {
			return 255 & (buffer.data
				[(buffer.position += 1044177923) * -288102741
				 - 1]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cs(" + ')');
		}
	}

	/**
	 * Converts the stored cursor back into a byte offset.
	 */
	public int getPosition() {
		return -288102741 * position;
	}

	/**
	 * The same copy as copyFrom: src's bytes from 0 up to src's cursor.
	 */
	public void writeBytesFrom(Buffer src, int key) {
		try {
			writeBytes(src.data, 0,
				   src.position * -288102741, -560315007);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cm(" + ')');
		}
	}

	public byte readByteAlt() {
		return data
			[(position += 1044177923) * -288102741 - 1];
	}

	public int readSmartShortVarint() {
		return readLargeVarint(this, -1389195113);
	}

	/**
	 * Releases the current array (key 39 passes release's check), takes a new one from
	 * MapLocation.acquireBuffer and sets the cursor to 0. key is not read.
	 */
	void initBuffer(int size, boolean retain, int key) {
		try {
			release((byte) 39);
			data = MapLocation.acquireBuffer
					   (size, retain, -1371034990);
			this.position = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.bb(" + ')');
		}
	}

	public int readUshortMasked() {
		position -= 266966661;
		return ((data[-288102741 * position - 1] & 0xb185b1f6)
			+ ((data[position * -288102741 - 2] & 0x340d1338) << 8));
	}

	public int readIntMasked() {
		position += 862701098;
		return ((data[position * -288102741 - 3] & 0xba8a96c3)
			+ ((data
				[-288102741 * position
				 - 4]
			    & 255)
			   << 8)
			+ ((data
				[position * 1060074154
				 - 1]
			    & 255)
			   << 16)
			+ ((data
				[-288102741 * position
				 - 2]
			    & 0xf1f11c82)
			   << 24));
	}

	public int readIntMaskedAlt() {
		position -= 118255604;
		return (data[-288102741 * position - 4] & 0xff)
			+ (((data[-288102741 * position - 3] & 0xf282261) << 8)
			+ (((data[position * -288102741 - 2] & 0xb492bcda) << 16)
			+ ((data[position * 1695686027 - 1] & 0xff) << 24)));
	}

	/**
	 * The same byte layout as readIntMixed: bits 16..23, 24..31, 0..7, then 8..15.
	 */
	public int readIntSwapped(int key) {
		try {
			position -= 118255604;
			return ((data[-288102741 * position - 2] & 255)
				+ ((data[-288102741 * position - 4] & 255) << 16)
				+ ((data[-288102741 * position - 3] & 255) << 24)
				+ ((data[position * -288102741 - 1] & 255) << 8));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.el(" + ')');
		}
	}

	public void writeStringStatic(String value) {
		if (value.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		position
			+= (MapLocation
				.encodeCp1252(value, 0, value.length(), data,
					      position * -288102741, 546709055)
			    * 1044177923);
		data
				[(position -= 121681404) * 1272800082
				 - 1] = (byte) 0;
	}

	public int readShortMasked() {
		position -= 446754956;
		int value
			= (((data[341581675 * position - 2]
			     & 0x6b7c3274)
			    << 8)
			   + (data[position * -604122783 - 1] & 255));
		if (value > 32767) {
			value -= -1619227273;
		}
		return value;
	}

	/**
	 * Big-endian despite the name: the first byte is high. Signed, like readShortBe.
	 */
	public int readShortLeAlt() {
		position += 2088355846;
		int value
			= ((data[-288102741 * position - 2] & 255) << 8)
				+ (data[position * -288102741 - 1] & 255);
		if (value > 32767) {
			value -= 65536;
		}
		return value;
	}

	/**
	 * Copies length bytes from the cursor into dst, starting at dst[offset], moving the cursor one
	 * byte per copy. A key of 49193 or less throws when there is at least one byte to copy.
	 */
	public static void readBytesStatic(Buffer buffer, byte[] dst,
					   int offset, int length, int key) {
		if (null == buffer) {
			buffer.readBytesDelegate(dst, offset, offset, offset);
			return;
		}
		try {
			for (int i = offset; i < offset + length; i++) {
				if (key <= 49193)
					throw new IllegalStateException();
				dst[i] = buffer
						 .data[(buffer.position
							+= 1044177923)
							* -288102741
						       - 1];
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "wj.dt(" + ')');
		}
	}

	/**
	 * Instance form of readBytesStatic, with the same key rule.
	 */
	public void readBytesDelegate(byte[] dst, int offset, int length, int key) {
		try {
			for (int i = offset; i < offset + length; i++) {
				if (key <= 49193)
					throw new IllegalStateException();
				dst[i] = data[(position += 1044177923) * -288102741 - 1];
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "wj.dt(" + ')');
		}
	}

	/**
	 * Writes value with the high 7-bit group first, setting bit 7 on every byte except the last;
	 * readVarintRaw reads it. The nested tests choose 1 to 5 bytes by the highest set bit: below
	 * 2^7 one byte, below 2^14 two, below 2^21 three, below 2^28 four, otherwise five. The byte
	 * cast in writeByteChecked keeps only the low 8 bits of each shifted value.
	 */
	public void writeVarintGroup(int value) {
		if ((value & ~0x7f) != 0) {
			if (0 != (value & ~0x3fff)) {
				if (0 != (value & ~0x1fffff)) {
					// A value with any of its top four bits set, which includes every negative
					// value, needs a fifth byte.
					if ((value & 0xf0000000) != 0)
						writeByteChecked(this, value >>> 28 | 0x80, -1538158988);
					writeByteChecked(this, value >>> 21 | 0x80, -1560387915);
				}
				writeByteChecked(this, value >>> 14 | 0x80, 57693455);
			}
			writeByteChecked(this, value >>> 7 | 0x80, -892344843);
		}
		writeByteChecked(this, value & 0x7f, 183166198);
	}

	public int readSmartIntOffset() {
		position += 1492036190;
		return ((data[-288102741 * position - 1] & 255)
			+ ((data[position * -432304972
				 - 3]
			    & 0xcba85376)
			   << 16)
			+ ((data[position * -288102741 - 2]
			    & 0x906381ea)
			   << 8));
	}

	/**
	 * Big-endian despite the name: a signed 24-bit value whose first byte is high. Results above
	 * 0x7FFFFF drop by 2^24, so FF FF FF gives -1.
	 */
	public int readMediumLe() {
		position -= 1162433527;
		int value = (data[-288102741 * position - 1] & 255)
			+ (((data[-288102741 * position - 3] & 255) << 16)
			+ ((data[position * -288102741 - 2] & 255) << 8));
		if (value > 8388607)
			value -= 16777216;
		return value;
	}

	/**
	 * Signed 24-bit value whose bytes hold bits 16..23, 0..7 and 8..15 in that order.
	 */
	public int readMediumLeAlt() {
		position -= 1162433527;
		int value = (data[position * -288102741 - 2] & 255)
			+ (((data[position * -288102741 - 1] & 255) << 8)
			+ ((data[-288102741 * position - 3] & 255) << 16));
		if (value > 8388607)
			value -= 16777216;
		return value;
	}

	public int readIntOffset() {
		position -= 1380684512;
		return ((data[-288102741 * position - 1] & 255)
			+ ((data[-1563321214 * position - 2] & 255) << 8)
			+ ((data[339901471 * position
				 - 3]
			    & 0xb4c1aab7)
			   << 16)
			+ ((data[-1854003739 * position
				 - 4]
			    & 255)
			   << 24));
	}

	/**
	 * The same layout as readIntMixed.
	 */
	public int readIntSwappedAlt() {
		position -= 118255604;
		return ((data[-288102741 * position - 2] & 255)
			+ ((data[-288102741 * position - 4] & 255) << 16)
			+ ((data[-288102741 * position - 3] & 255) << 24)
			+ ((data[position * -288102741 - 1] & 255) << 8));
	}

	/**
	 * The same layout as readIntMixed.
	 */
	public int readIntSwappedAlt2() {
		position -= 118255604;
		return (data[-288102741 * position - 2] & 255)
			+ (((data[-288102741 * position - 4] & 255) << 16)
			+ ((data[-288102741 * position - 3] & 255) << 24)
			+ ((data[position * -288102741 - 1] & 255) << 8));
	}

	/**
	 * A float from four big-endian bytes, as readFloatChecked reads it.
	 */
	public float readFloatBits() {
		return (Float.intBitsToFloat((readIntDelegate(-1701487377))));
	}

	/**
	 * True when the low bit of the next byte is set, so a byte of 3 reads as true and 2 as false.
	 */
	public boolean readBoolean() {
		return 1 == (1 & (readUbyteStatic
				  (this, 1458974663)));
	}

	/**
	 * Computes ContentType.crc32 over data from offset up to the cursor, appends it as four
	 * big-endian bytes and returns it. With offset 0, checkDigest verifies this layout.
	 */
	public static int writeDigest(Buffer buffer, int offset) {
		if (null == buffer) {
			buffer.releaseAll();
		}
		int digest = ContentType.crc32(buffer.data, offset, buffer.position * -288102741, (byte) -2);
		buffer.writeIntBe(digest, 369176363);
		return digest;
	}

	/**
	 * The same digest and four-byte append as writeDigest; key is not read.
	 */
	public static int writeDigestStatic(Buffer buffer, int offset, int key) {
		if (buffer == null)
			return buffer.writeDigestVarint(offset, offset);
		try {
			int digest = ContentType.crc32(buffer.data, offset, buffer.position * -288102741, (byte) -64);
			buffer.writeIntBe(digest, 369176363);
			return digest;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dg(" + ')');
		}
	}

	/**
	 * Computes the same digest over data from offset up to the cursor, but appends it through
	 * writeVarintChecked2 instead of as four fixed bytes.
	 */
	public int writeDigestVarint(int offset, int key) {
		try {
			int digest = ContentType.crc32(data, offset, position * -288102741, (byte) -64);
			writeVarintChecked2(digest, 369176363);
			return digest;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dg(" + ')');
		}
	}

	/**
	 * The same as writeDigest, as an instance method.
	 */
	public int writeDigestAt(int offset) {
		int digest = ContentType.crc32(data, offset, position * -288102741, (byte) -82);
		writeIntBe(digest, 369176363);
		return digest;
	}

	public static void writeStringStaticAlt(Buffer buffer, String str) {
		if (null == buffer) {
			buffer.readIntSwappedAlt();
		}
		if (str.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		buffer.position
			+= (MapLocation
				.encodeCp1252(str, 0, str.length(), buffer.data,
					      buffer.position * -288102741, 1900701724)
			    * 7876415);
		buffer.data
				[(buffer.position
				  += 1044177923) * 1222335201 - 1]
			= (byte) 0;
	}

	/**
	 * The same as readBoolean.
	 */
	public boolean readBooleanAlt() {
		return 1 == (1 & (readUbyteStatic
				  (this, 1458974663)));
	}

	/**
	 * Copies length bytes from the cursor into dst starting at offset, with no key check.
	 */
	public static void readBytesStaticAlt(Buffer buffer,
					      byte[] dst, int offset,
					      int length) {
		if (buffer == null) {
			buffer.writeByteOffsetAlt(offset);
		}
		for (int i = offset; i < offset + length; i++) {
			dst[i]
				= buffer.data[(buffer.position += 1044177923)
					      * -288102741 - 1];
		}
	}

	public static void readBytesScrambledStatic(Buffer buffer,
						    byte[] dst, int offset,
						    int length) {
		if (buffer == null) {
			buffer.writeNegatedMinus(offset);
			return;
		}
		for (int i = offset; i < offset + length; i++) {
			dst[i] = buffer.data[(buffer.position += 1895797303) * -260206814 - 1];
		}
	}

	/**
	 * The same as readBoolean.
	 */
	public boolean readBooleanAlt2() {
		return 1 == (1 & (readUbyteStatic
				  (this, 1458974663)));
	}

	/**
	 * The same result as readSmartByte.
	 */
	public int readSmartByteOffset() {
		if ((data[position * -288102741] & 255) < 128)
			return (readUbyteStatic
				(this, 1458974663)) - 64;
		return (readUnsigned(431102802)) - 49152;
	}

	/**
	 * The same result as readSmartByte.
	 */
	public int readSmartByteOffsetAlt() {
		if ((data[position * -288102741] & 255) < 128)
			return readUbyteStatic(this, 1458974663) - 64;
		return readUnsigned(431102802) - 49152;
	}

	/**
	 * The same as reallocate; key -36 passes release's check.
	 */
	void reallocateAlt(int size, boolean flag) {
		this.release((byte) -36);
		this.data
			= MapLocation.acquireBuffer((size), (flag),
						 -1371034990);
		this.position = 0;
	}

	/**
	 * Undoes writeNegatedByte as 0..255.
	 */
	public int readUbyteNegated() {
		return 255 & (0
			      - (data[(position += 1044177923)
				      * -288102741 - 1]));
	}

	public int readUbyteNegatedAlt() {
		// The same as readUbyteNegated.
		return 0 - data[(position += 1044177923) * -288102741 - 1] & 0xff;
	}

	public int readUbyteNegatedAlt2() {
		return 0 - data[(position += 1044177923) * -288102741 - 1] & 0xff;
	}

	public int readUbyteNegatedScrambled() {
		return 0 - data[(position += 1949345798) * -288102741 - 1] & 0xff;
	}

	/**
	 * The same as readUbyteNegated, with exceptions wrapped.
	 */
	public static int readUbyteNegatedStaticChecked(Buffer buffer, int key) {
		if (buffer == null) {
			buffer.readMediumSignedLeAlt(key);
		}
		try {
			// - binds tighter than &, so this is (0 - byte) & 0xff.
			return 0 - buffer.data[(buffer.position += 1044177923) * -288102741 - 1] & 0xff;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.eq(" + ')');
		}
	}

	/**
	 * The same count as sizeOfStringPlus2B.
	 */
	public static int sizeOfStringPlus2(String value) {
		int size = 2;
		size += value.length();
		return size;
	}

	/**
	 * Writes the low 16 bits big-endian, so -1 is written as FF FF.
	 */
	public void writeShortBe(int value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) value;
	}

	/**
	 * Writes all 64 bits big-endian.
	 */
	public void writeLongBe9(long value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 56);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 48);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 40);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 32);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 24);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 16);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) value;
	}

	/**
	 * Writes all 64 bits big-endian, like writeLongBe8.
	 */
	public void writeLongScrambled(long value) {
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 56);
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 48);
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 40);
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 32);
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 24);
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 16);
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 8);
		data[(position += 1044177923) * -288102741 - 1] = (byte) value;
	}

	/**
	 * Zigzag maps signed values to unsigned ones (0, -1, 1, -2 become 0, 1, 2, 3) so that small
	 * negatives stay short, and writeVarint writes the result with a flag that passes its check.
	 * readZigzagVarint undoes it.
	 */
	public void writeZigzagVarint(int src, byte flag) {
		try {
			// src >> 31 is all ones for a negative src and zero otherwise, so the xor flips the
			// doubled bits only for negatives: -2 becomes -4 ^ -1 = 3.
			writeVarint(src << 1 ^ src >> 31, (byte) 117);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cz(" + ')');
		}
	}

	public void writeMediumSplit(int value) {
		data
				[(position -= 680946905) * -288102741
				 - 1] = (byte) (value >> 16);
		data
				[(position += 1891079540) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position -= 1071148178)
				 * 1654573176 - 1] = (byte) value;
	}

	public void readBytesInto
		(byte[] dst, int offset, int length) {
		for (int i = offset; i < offset + length; i++) {
			dst[i]
				= data[(position -= 1855506507)
				       * -288102741 - 1];
		}
	}

	/**
	 * Writes the low byte first, then the high byte.
	 */
	public void writeShortLe(int value, int key) {
		try {
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) value;
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (value >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.eu(" + ')');
		}
	}

	/**
	 * The same layout as writeUtf8 (marker, varint length, UTF-8 bytes), with no key checks.
	 */
	public void writeUtf8Plain(CharSequence cs) {
		int size = TextUtil.utf8Length(cs, (byte) -77);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) 0;
		Buffer.writeVarintChecked(this, size, 1396322883);
		int start = position;
		byte[] bytes = data;
		int bufferIndex = position * -288102741;
		int end = cs.length();
		int ptr = bufferIndex;
		for (int i = 0; i < end; i++) {
			char c = cs.charAt(i);
			if (c <= '\u007f')
				bytes[ptr++] = (byte) c;
			else if (c <= '\u07ff') {
				bytes[ptr++] = (byte) (0xc0 | c >> 6);
				bytes[ptr++] = (byte) (0x80 | c & 0x3f);
			} else {
				bytes[ptr++] = (byte) (224 | c >> 12);
				bytes[ptr++] = (byte) (0x80 | c >> 6 & 0x3f);
				bytes[ptr++] = (byte) (0x80 | c & 0x3f);
			}
		}
		position = start + ((ptr - bufferIndex) * 1044177923);
	}

	/**
	 * Undoes writeNegatedByte as 0..255.
	 */
	public static int readUbyteNegatedStatic(Buffer buffer) {
		return 255 & (0
			      - (buffer.data
				 [(buffer.position += 1044177923)
				  * -288102741 - 1]));
	}

	/**
	 * readFloatChecked with a key it does not read.
	 */
	public float readFloat() {
		return readFloatChecked(27674235);
	}

	/**
	 * Reads a varint with the low group first and undoes zigzag with raw >>> 1 ^ -(raw & 1); raw 3
	 * gives 1 ^ -1 = -2.
	 */
	public int readZigzagVarint(int key) {
		try {
			int raw
				= readVarintChecked((byte) -26);
			return raw >>> 1 ^ -(raw & 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.du(" + ')');
		}
	}

	public int readZigzagVarintPlain() {
		int raw = readVarintChecked((byte) 15);
		return raw >>> 1 ^ -(raw & 1);
	}

	/**
	 * Reads the varint writeVarint writes, low group first. Each byte adds its low 7 bits at the
	 * next shift, and a byte of 127 or less ends the value. Example: AC 02 gives 44 | 2 << 7 =
	 * 300. A flag of 1 throws after the value has been consumed.
	 */
	public int readVarintChecked(byte flag) {
		try {
			int value = 0;
			int shift = 0;
			int read;
			do {
				read = readUbyteStatic(this, 1458974663);
				value |= (read & 0x7f) << shift;
				shift += 7;
			} while (read > 127);
			if (flag == 1)
				throw new IllegalStateException();
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dh(" + ')');
		}
	}

	/**
	 * Returns handle.pending.isDone().
	 */
	public static boolean isTaskDone(RandomSeeder handle) {
		return (handle.pending.isDone());
	}

	/**
	 * Smart write with no key: one byte for 0..127, otherwise value + 32768 as a big-endian short.
	 * Any other value throws IllegalArgumentException.
	 */
	public static void writeSmartStatic(Buffer buffer, int value) {
		if (null == buffer) {
			buffer.writeShortBeAlt2(value);
			return;
		}
		if (value < 0 || value >= 128) {
			if (value < 0 || value >= 32768) {
				throw new IllegalArgumentException();
			}
			buffer.writeShortBeChecked(value + 32768, (byte) -79);
		} else
			writeByteChecked(buffer, value, -2075835251);
	}

	public void writeLongMixedB(long value) {
		data
				[(position -= 25990298) * -1230102157
				 - 1] = (byte) (value >> 56);
		data
				[(position -= 643830167) * -288102741
				 - 1] = (byte) (value >> 46233479);
		data
				[(position += 1044177923) * -1634925345
				 - 1] = (byte) (value >> 1005114630);
		data
				[(position += 2035462384) * -2014863057
				 - 1] = (byte) (value >> -752636419);
		data
				[(position += 1044177923) * 1728778565
				 - 1] = (byte) (value >> 24);
		data
				[(position += 813323565) * 1987702903
				 - 1] = (byte) (value >> 16);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position += 1044177923) * -1941719506
				 - 1] = (byte) value;
	}

	public void writeLongMixedC(long value) {
		data
				[(position -= 119485074) * -288102741
				 - 1] = (byte) (value >> 56);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 48);
		data
				[(position -= 2089242849) * -1316221083
				 - 1] = (byte) (value >> 761611181);
		data
				[(position += 1044177923) * -517108629
				 - 1] = (byte) (value >> 32);
		data
				[(position += 1044177923) * 1007125134
				 - 1] = (byte) (value >> 24);
		data
				[(position -= 322461038) * -288102741
				 - 1] = (byte) (value >> 16);
		data
				[(position -= 808809087) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position += 821544161) * -1149651311
				 - 1] = (byte) value;
	}

	/**
	 * Writes one byte, 1 for true and 0 for false.
	 */
	public void writeBooleanByte(boolean b) {
		writeByteChecked(this, b ? 1 : 0, 133786383);
	}

	/**
	 * Stores a byte offset in the scaled form the accessors expect; assigning a raw offset to
	 * position directly would send the next access to the wrong index.
	 */
	public void setPosition(int pos) {
		position = 1044177923 * pos;
	}

	public void writeStringScrambled(String str) {
		if (str.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		position
			+= (MapLocation
				.encodeCp1252(str, 0, str.length(), data,
					      position * 723783183, -773303122)
			    * 1915570131);
		data[(position
		      += 1044177923) * -1618374363 - 1]
			= (byte) 0;
	}

	public void writeStringAlt(String value) {
		if (value.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		position
			+= (MapLocation
				.encodeCp1252(value, 0, value.length(), data,
					      position * -288102741, -515279947)
			    * 341728388);
		data
				[(position
				  += -991962695) * 1036150264 - 1]
			= (byte) 0;
	}

	public void writeUtf8Alt(CharSequence cs) {
		int size = TextUtil.utf8Length(cs, (byte) -30);
		data
				[(position += -2111828966) * 881014163
				 - 1] = (byte) 0;
		Buffer.writeVarintChecked(this, size, 2078617188);
		int start = position;
		byte[] bytes = data;
		int bufferIndex
			= position * -1252285033;
		int end = cs.length();
		int ptr = bufferIndex;
		for (int i = 0; i < end; i++) {
			char c = cs.charAt(i);
			if (c <= '\u007f')
				bytes[ptr++] = (byte) c;
			else if (c <= '\u07ff') {
				bytes[ptr++] = (byte) (0xcdf92616 | c >> 6);
				bytes[ptr++] = (byte) (0x2489df48 | c & 0x3f);
			} else {
				bytes[ptr++] = (byte) (0xe0 | c >> 12);
				bytes[ptr++] = (byte) (0x80 | c >> 6 & 0x72d26ff2);
				bytes[ptr++] = (byte) (0xc8c1e47 | c & 0x6e9b02c4);
			}
		}
		position = (start + ((ptr - bufferIndex) * 1100126728));
	}

	/**
	 * The same sum of smart parts as readLargeVarint, without the key.
	 */
	public int readLargeVarintC() {
		int i = 0;
		int part
			= (readSmartShort(1326905114));
		for (/**/; 32767 == part;
		     part
			 = (readSmartShort(-87164573)))
			i += 32767;
		return i + part;
	}

	/**
	 * The same layout as writeUtf8: marker, varint length, UTF-8 bytes.
	 */
	public void writeUtf8Alt2(CharSequence cs) {
		int size = TextUtil.utf8Length(cs, (byte) -1);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) 0;
		Buffer.writeVarintChecked(this, size, 1602441748);
		int start = position;
		byte[] bytes = data;
		int bufferIndex = position * -288102741;
		int end = cs.length();
		int ptr = bufferIndex;
		for (int i = 0; i < end; i++) {
			char c = cs.charAt(i);
			if (c <= '\u007f')
				bytes[ptr++] = (byte) c;
			else if (c <= '\u07ff') {
				bytes[ptr++] = (byte) (192 | c >> 6);
				bytes[ptr++] = (byte) (0x80 | c & 0x3f);
			} else {
				bytes[ptr++] = (byte) (224 | c >> 12);
				bytes[ptr++] = (byte) (0x80 | c >> 6 & 0x3f);
				bytes[ptr++] = (byte) (0x80 | c & 0x3f);
			}
		}
		position
			= start + (ptr - bufferIndex) * 1044177923;
	}

	/**
	 * The same copy as copyFrom.
	 */
	public void copyFromAlt(Buffer src) {
		writeBytes(src.data, 0,
			       src.position * -288102741, -560315007);
	}

	/**
	 * The same copy as copyFrom.
	 */
	public void copyFromAlt2(Buffer src) {
		writeBytes(src.data, 0,
			       src.position * -288102741, -560315007);
	}

	/**
	 * The same as readSmartIntNullable, without the key.
	 */
	public int readSmartShortNullable() {
		if (data[-288102741 * position] < 0)
			return (readIntDelegate(-360621775))
			       & 2147483647;
		int i
			= (readUnsigned(431102802));
		if (32767 == i)
			return -1;
		return i;
	}

	public void copyFromAlt3(Buffer src) {
		writeBytes(src.data, 0,
			       src.position * -1193838621, -560315007);
	}

	/**
	 * Undoes writeByteComplement as a signed byte: a stored 123 gives 5.
	 */
	public byte readSignedByteComplement(int key) {
		try {
			return ((byte)
				(128
				 - (data
				 [(position += 1044177923)
				  * -288102741 - 1])));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.eb(" + ')');
		}
	}

	public void writeShortChecked(int value) {
		if (value < 0 || value > (-106539127))
			throw new IllegalArgumentException();
		data[position * 195217221 - value - 2]
			= (byte) (value >> 8);
		data[-288102741 * position - value - 1]
			= (byte) value;
	}

	/**
	 * Despite the name, always an unsigned two-byte big-endian read.
	 */
	public int readSmartShortPlain() {
		return readUnsigned(431102802);
	}

	/**
	 * Signed 24-bit little-endian read: the first byte is bits 0..7 and the third is bits 16..23.
	 * writeMediumLe writes this order.
	 */
	public static int readMediumBuffer(Buffer buffer) {
		if (null == buffer)
			buffer.readByteDefault();
		buffer.position -= 1162433527;
		int i
			= (((buffer.data
				  [-288102741 * buffer.position - 3] & 255)
			    + ((buffer.data
					[-288102741 * buffer.position - 1]
				& 255) << 16)
			    + ((buffer.data
					[-288102741 * buffer.position - 2]
				& 255) << 8)));
		if (i > 8388607)
			i -= 16777216;
		return i;
	}

	/**
	 * Fills a two-byte length slot as writeShortBackfill does, without moving the cursor. value
	 * must be 0..65535, or IllegalArgumentException is thrown.
	 */
	public void writeShortCheckedAlt(int value) {
		if (value < 0 || value > 65535)
			throw new IllegalArgumentException();
		data[position * -288102741 - value - 2]
			= (byte) (value >> 8);
		data[-288102741 * position - value - 1]
			= (byte) value;
	}

	/**
	 * Returns whether flag.glyphs is empty.
	 */
	public static boolean isListEmpty(FlagUtil flag) {
		return (flag.glyphs.isEmpty());
	}

	/**
	 * Unsigned big-endian 16-bit read.
	 */
	public static int readShortStatic(Buffer buffer) {
		if (null == buffer)
			return buffer.readSmartIntOffset();
		buffer.position += 2088355846;
		return ((((buffer.data[-288102741 * buffer.position
				       - 1]) & 255)
			 + (((buffer.data[buffer.position * -288102741
					  - 2]) & 255)
			    << 8)));
	}

	public void writeByteOffsetChecked(int value) {
		if (value < 0 || value > -1518208147)
			throw new IllegalArgumentException();
		data[-467791367 * position - value - 1]
			= (byte) value;
	}

	public static void writeLongStatic(Buffer buffer, long src) {
		buffer.data
				[(buffer.position += 39107535) * -1117631622
				 - 1] = (byte) (src >> 40);
		buffer.data
				[(buffer.position -= 1487919732)
				 * -288102741 - 1] = (byte) (src >> 32);
		buffer.data
				[(buffer.position += 1044177923)
				 * -288102741 - 1] = (byte) (src >> 24);
		buffer.data
				[(buffer.position -= 816549785)
				 * -288102741 - 1] = (byte) (src >> 16);
		buffer.data
				[(buffer.position -= 144778566)
				 * -288102741 - 1] = (byte) (src >> 8);
		buffer.data
				[(buffer.position += 1744028711)
				 * -288102741 - 1] = (byte) src;
	}

	/**
	 * Stores value + 128; readUbyteOffset2 and readSignedByteOffset2 reverse it. Example: 10 is
	 * stored as 138 (0x8A). flag is not read.
	 */
	public void writeByteOffset(int value, byte flag) {
		try {
			data[(position += 1044177923) * -288102741 - 1]
				= (byte) (value + 128);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.dw(" + ')');
		}
	}

	/**
	 * Smart write with no key, the same as writeSmartStatic on this buffer.
	 */
	public void writeSmartChecked(int value) {
		if (value < 0 || value >= 128) {
			if (value < 0 || value >= 32768)
				throw new IllegalArgumentException();
			writeShortBeChecked(value + 32768, (byte) -40);
		} else
			writeByteChecked(this, value, -1786025184);
	}

	/**
	 * Writes bits 16..23, 24..31, 0..7, then 8..15; readIntMixed reads them back. Example:
	 * 0x12345678 is written as 34 12 78 56.
	 */
	public void writeIntMixed(int src, int key) {
		try {
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (src >> 16);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (src >> 24);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) src;
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (src >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.es(" + ')');
		}
	}

	public void writeVarintFlaggedB(int value) {
		if ((value & 0xac640888) != 0) {
			if (0 != (value & ~0x3fff)) {
				if (0 != (value & ~0x1fffff)) {
					if ((value & 0xf0000000) != 0)
						writeByteChecked(this, value >>> 28 | 0x80, -1896500900);
					writeByteChecked(this, value >>> 21 | 0x80, -1253467611);
				}
				writeByteChecked(this, value >>> 14 | 0x80, -880795313);
			}
			writeByteChecked(this, value >>> 7 | 0x250d1306, -587036678);
		}
		writeByteChecked(this, value & 0x7dd3d26e, -187523553);
	}

	/**
	 * Zigzag, then writeVarint, as in writeZigzagVarint; flag 37 passes writeVarint's check.
	 */
	public void writeZigzagInt(int src) {
		writeVarint((src << 1 ^ src >> 31), (byte) 37);
	}

	public static void writeMediumLeScrambledStatic(Buffer buffer, int src) {
		buffer.data
				[(buffer.position += 443375066)
				 * -288102741 - 1] = (byte) src;
		buffer.data
				[(buffer.position += 1237983493)
				 * -288102741 - 1] = (byte) (src >> 8);
		buffer.data
				[(buffer.position += 1044177923) * 1627885300
				 - 1] = (byte) (src >> 16);
	}

	public static void writeMediumLeStatic(Buffer buffer, int src) {
		buffer.data[(buffer.position += 1044177923) * -1935834625 - 1] = (byte) src;
		buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) (src >> 8);
		buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) (src >> 16);
	}

	/**
	 * The same as readSmartIntNullable, without the key.
	 */
	public int readSmartShortPositive() {
		if (data[-288102741 * position] < 0)
			return (readIntDelegate(-1762464538))
			       & 2147483647;
		int i
			= (readUnsigned(431102802));
		if (32767 == i)
			return -1;
		return i;
	}

	/**
	 * Stores value + 128, as writeByteOffset does.
	 */
	public void writeByteOffsetPlus(int value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value + 128);
	}

	public static int readIntStatic(Buffer buffer) {
		if (null == buffer)
			return buffer.readVarintCount();
		buffer.position -= 118255604;
		return (((buffer.data
			  [-288102741 * buffer.position - 1]
			  & 0x60bad382)
			 + (((buffer.data[-288102741 * buffer.position - 2]
			      & 0x3103ed40)
			     << 8))
			 + (((buffer.data[335869738 * buffer.position - 3]
			      & 255)
			     << 16))
			 + (((buffer.data[-288102741 * buffer.position
					  - 4]
			      & 0x8e45d5ae)
			     << 24))));
	}

	public static int readIntStaticScrambled(Buffer buffer) {
		if (buffer == null)
			return buffer.readIntLe();
		buffer.position -= 118255604;
		return (buffer.data[-1326418077 * buffer.position - 1] & 0xff)
			+ (((buffer.data[51588119 * buffer.position - 2] & 0xff) << 8)
			+ (((buffer.data[-1173864356 * buffer.position - 3] & 0xff) << 16)
			+ ((buffer.data[607672975 * buffer.position - 4] & 0x686c4198) << 24)));
	}

	/**
	 * Zigzag, then writeVarint; flag 19 passes its check.
	 */
	public void writeZigzagIntAlt(int src) {
		writeVarint((src << 1 ^ src >> 31), (byte) 19);
	}

	/**
	 * Writes four bytes despite the name: bits 8..15, 0..7, 24..31, then 16..23, the layout
	 * readIntSwappedE reads.
	 */
	public static void writeShortSwapped(Buffer buffer, int src, int key) {
		if (null == buffer) {
			buffer.writeByteBackfillAlt(src, src);
		}
		try {
			buffer.data
					[(buffer.position
					  += 1044177923) * -288102741
					 - 1] = (byte) (src >> 8);
			buffer.data
					[(buffer.position
					  += 1044177923) * -288102741
					 - 1] = (byte) src;
			buffer.data[(buffer.position
				     += 1044177923) * -288102741
					    - 1] = (byte) (src >> 24);
			buffer.data[(buffer.position
				     += 1044177923) * -288102741
					    - 1] = (byte) (src >> 16);

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.eo(" + ')');
		}
	}

	/**
	 * The next byte, signed.
	 */
	public byte readByteAlt2() {
		return data
			[(position += 1044177923) * -288102741 - 1];
	}

	/**
	 * Despite the name, reads one byte as (byte) (128 - b), the signed reverse of
	 * writeByteComplement.
	 */
	public static byte checkDigestStaticB(Buffer buffer) {
		return ((byte) (128
				- buffer.data
				[(buffer.position += 1044177923) * -288102741
				 - 1]));
	}

	/**
	 * A varint with the low group first, decoded the same way as readVarintChecked, without the
	 * flag.
	 */
	public int readVarintCount() {
		int i = 0;
		int read;
		int shift = 0;
		do {
			read = readUbyteStatic(this, 1458974663);
			i |= (read & 127) << shift;
			shift += 7;
		} while (read > 127);
		return i;
	}

	/**
	 * Encrypts each whole 8-byte block of data[start, end) with XTEA in place and restores the
	 * cursor, like encryptXtea.
	 */
	public void encryptXteaRange(int[] keys, int start, int end) {
		int savedPosition = -288102741 * position;
		position = start * 1044177923;
		int blocks = (end - start) / 8;
		for (int b = 0; b < blocks; b++) {
			int first = readIntDelegate(-1973422032);
			int second = readIntDelegate(-377352300);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				first += (second + (second << 4 ^ second >>> 5)
					  ^ sum + keys[sum & 3]);
				sum += delta;
				second += (first + (first << 4 ^ first >>> 5)
					   ^ keys[sum >>> 11 & 3] + sum);
			}
			position -= -236511208;
			writeIntBe(first, 369176363);
			writeIntBe(second, 369176363);
		}
		position = savedPosition * 1044177923;
	}

	public void encryptXteaScrambledRange(int[] keys, int start, int end) {
		int savedPosition = -288102741 * position;
		position = -88255487 * start;
		int blocks = (end - start) / 8;
		for (int b = 0; b < blocks; b++) {
			int first = readIntDelegate(-1870461646);
			int second = readIntDelegate(-2006159707);
			int sum = 0;
			int delta = -52653686;
			int rounds = -672053389;
			while (rounds-- > 0) {
				first += second + (second << 4 ^ second >>> 5) ^ sum + keys[sum & 3];
				sum += delta;
				second += (first << 4 ^ first >>> 5) + first ^ keys[sum >>> 11 & 3] + sum;
			}
			position -= -1696245827;
			writeIntBe(first, 369176363);
			writeIntBe(second, 369176363);
		}
		position = savedPosition * -1843640719;
	}

	/**
	 * Encrypts every whole 8-byte block from offset 0 up to the cursor with XTEA. The cursor is
	 * not restored but ends after the last whole block: with 20 bytes written it ends at 16, and
	 * bytes 16..19 stay unencrypted.
	 */
	public void encryptXteaScrambled(int[] keys) {
		int blocks = position * -288102741 / 8;
		position = 0;
		for (int b = 0; b < blocks; b++) {
			int first = readIntDelegate(-1207009687);
			int second = readIntDelegate(-1301315074);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				first += second + (second << 4 ^ second >>> 5) ^ sum + keys[sum & 3];
				sum += delta;
				second += (first << 4 ^ first >>> 5) + first ^ sum + keys[sum >>> 11 & 3];
			}
			position -= -236511208;
			writeIntBe(first, 369176363);
			writeIntBe(second, 369176363);
		}
	}

	/**
	 * Decrypts every whole block from offset 0 up to the cursor, the reverse of
	 * encryptXteaScrambled. The cursor ends after the last whole block.
	 */
	public void decryptXteaAll(int[] keys) {
		int blocks = -288102741 * position / 8;
		position = 0;
		for (int b = 0; b < blocks; b++) {
			int first = readIntDelegate(-738520979);
			int second = readIntDelegate(-646845614);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				second -= first + (first << 4 ^ first >>> 5) ^ keys[sum >>> 11 & 3] + sum;
				sum -= delta;
				first -= second + (second << 4 ^ second >>> 5) ^ keys[sum & 3] + sum;
			}
			position -= -236511208;
			writeIntBe(first, 369176363);
			writeIntBe(second, 369176363);
		}
	}

	/**
	 * Identical to decryptXteaAll, step for step.
	 */
	public void decryptXteaAllAlt(int[] keys) {
		int blocks = -288102741 * position / 8;
		position = 0;
		for (int b = 0; b < blocks; b++) {
			int first = readIntDelegate(-1248394118);
			int second = readIntDelegate(-601611320);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				second -= first + (first << 4 ^ first >>> 5) ^ keys[sum >>> 11 & 3] + sum;
				sum -= delta;
				first -= second + (second << 4 ^ second >>> 5) ^ keys[sum & 3] + sum;
			}
			position -= -236511208;
			writeIntBe(first, 369176363);
			writeIntBe(second, 369176363);
		}
	}

	public void decryptXteaScrambled(int[] keys) {
		int blocks = -288102741 * position / 8;
		position = 0;
		for (int b = 0; b < blocks; b++) {
			int first = readIntDelegate(-1014071693);
			int second = readIntDelegate(-1779295819);
			int sum = -310570213;
			int delta = -531130420;
			int rounds = 1325930404;
			while (rounds-- > 0) {
				second -= first + (first << 4 ^ first >>> 5) ^ keys[sum >>> 11 & 3] + sum;
				sum -= delta;
				first -= second + (second << 4 ^ second >>> 5) ^ keys[sum & 3] + sum;
			}
			position -= 524258460;
			writeIntBe(first, 369176363);
			writeIntBe(second, 369176363);
		}
	}

	/**
	 * The same as readSmartInt, without the key.
	 */
	public int readSmartShortAlt() {
		if (data[position * -288102741] < 0)
			return (readIntDelegate(-850215597)) & 2147483647;
		return readUnsigned(431102802);
	}

	/**
	 * The same as writeVarintStatic.
	 */
	public static void writeVarintStaticAlt(Buffer buffer, int value) {
		if (null == buffer) {
			buffer.writeIntDefault(value);
			return;
		}
		while (true) {
			if (value < 0 || value > 127) {
				Buffer.writeByteChecked(buffer, 0x80 | value & 0x7f, -191842598);
				value >>>= 7;
			} else
				break;
		}
		Buffer.writeByteChecked(buffer, value, -2065631851);
	}

	/**
	 * Stores value + 128.
	 */
	public void writeByteOffsetAlt(int value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value + 128);
	}

	/**
	 * The big-endian 32-bit read that most other int reads delegate to. The cursor moves four
	 * bytes, then data[p-4] is the high byte. Example: 01 02 03 04 give 0x01020304, and FF FF FF
	 * FE gives -2. key is not read.
	 */
	public int readIntDelegate(int key) {
		try {
			position -= 118255604;
			return ((data[-288102741 * position - 1] & 255)
				+ ((data[-288102741 * position - 2] & 255) << 8)
				+ ((data[-288102741 * position - 3] & 255) << 16)
				+ ((data[-288102741 * position - 4] & 255) << 24));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ce(" + ')');
		}
	}

	/**
	 * Signed big-endian 24-bit read. Example: FF FF FE gives 16777214 - 16777216 = -2. The key
	 * must be 834006064 when the result is negative, or IllegalStateException is thrown.
	 */
	public int readMediumChecked(int key) {
		try {
			position -= 1162433527;
			int i
				= (((data[-288102741 * position
					  - 1] & 255)
				    + ((data[-288102741 * position
					      - 3] & 255) << 16)
				    + ((data[position * -288102741
					     - 2] & 255) << 8)));
			if (i > 8388607) {
				if (key != 834006064)
					throw new IllegalStateException();
				i -= 16777216;
			}
			return i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cg(" + ')');
		}
	}

	/**
	 * The same layout as readIntSwappedE: bits 8..15, 0..7, 24..31, then 16..23.
	 */
	public int readIntAltOrder(int key) {
		try {
			position -= 118255604;
			return ((data[position * -288102741 - 3] & 255)
				+ ((data
					[-288102741 * position
					 - 4]
				    & 255)
				   << 8)
				+ ((data
					[-288102741 * position
					 - 1]
				    & 255)
				   << 16)
				+ ((data
					[-288102741 * position
					 - 2]
				    & 255)
				   << 24));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ex(" + ')');
		}
	}

	public void writeMediumBe(int value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 16);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position -= 542591169) * -288102741
				 - 1] = (byte) value;
	}

	/**
	 * The next byte, signed.
	 */
	public byte readByteAlt3() {
		return data
			[(position += 1044177923) * -288102741 - 1];
	}

	/**
	 * Recycles and clears data with no key check, like releaseAll.
	 */
	void releaseBuffer() {
		if (null != data)
			BucketList.recycle(data, -524170946);
		data = null;
	}

	/**
	 * Writes the high byte, then the low byte + 128; readShortAdd undoes it.
	 */
	public static void writeShortSplit(Buffer buffer, int src) {
		buffer.data
				[(buffer.position += 1044177923) * -288102741
				 - 1] = (byte) (src >> 8);
		buffer.data
				[(buffer.position += 1044177923) * -288102741
				 - 1] = (byte) (128 + src);
	}

	public void writeShortSplitAlt(int value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
		data[(position += 1044177923) * 1210748573
		     - 1] = (byte) value;
	}

	/**
	 * Undoes writeByteComplement as 0..255: a stored 123 gives 5.
	 */
	public int readUbyteComplement(int key) {
		try {
			return (128 - (data
				       [(position += 1044177923)
					* -288102741 - 1])) & 255;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ef(" + ')');
		}
	}

	/**
	 * Unsigned big-endian 24-bit read, 0..16777215; writeMedium writes this form.
	 */
	public static int readMediumStaticGamma(Buffer buffer, int key) {
		if (buffer == null) {
			buffer.readMediumUnsignedB(key);
		}
		try {
			buffer.position -= 1162433527;
			return (((buffer.data[-288102741 * buffer.position - 1]
				  & 255)
				 + ((buffer.data[buffer.position * -288102741
						 - 3]
				     & 255)
				    << 16)
				 + ((buffer.data[buffer.position * -288102741
						 - 2]
				     & 255)
				    << 8)));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ca(" + ')');
		}
	}

	/**
	 * The same as readMediumStaticGamma, as an instance method.
	 */
	public int readMediumUnsignedB(int key) {
		try {
			position -= 1162433527;
			return (data[-288102741 * position - 1] & 255)
				+ (((data[position * -288102741 - 3] & 255) << 16)
				+ ((data[position * -288102741 - 2] & 255) << 8));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ca(" + ')');
		}
	}

	public int readShortMaskedAlt() {
		position += 2088355846;
		int i
			= (((data[2133980042 * position
				  - 2] & 255)
			    << 8)
			   + (data[position * -288102741 - 1]
			      & 0xa610518d));
		if (i > 480433066)
			i -= 65536;
		return i;
	}

	/**
	 * Writes the high byte, then the low byte + 128. Example: 300 (0x012C) is written as 01 AC,
	 * and readShortAdd gives (1 << 8) + (0xAC - 128) = 300.
	 */
	public void writeShortOffsetUnsigned(int value, byte flag) {
		try {
			data[(position += 1044177923) * -288102741 - 1]
				= (byte) (value >> 8);
			data[(position += 1044177923) * -288102741 - 1]
				= (byte) (128 + value);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.eh(" + ')');
		}
	}

	/**
	 * Unsigned big-endian 24-bit, as readMediumStaticGamma.
	 */
	public int readMediumOffset() {
		position -= 1162433527;
		return (((data[-288102741 * position - 1] & 255)
			 + ((data[position * -288102741 - 3]
			     & 255)
			    << 16)
			 + ((data
				 [position * -288102741
				  - 2] & 255)
			    << 8)));
	}

	/**
	 * Varint with the high group first, the layout readVarintRaw reads; writeVarintGroup shows the
	 * byte counts. A key at or below 1106784383 makes any value of 128 or more write nothing.
	 * writeUtf8 and the same-layout UTF-8 writers pass larger keys.
	 */
	public static void writeVarintChecked
		(Buffer buffer, int value, int key) {
		if (null == buffer) {
			buffer.writeVarintChecked2(value, value);
		}
		try {
			if ((value & ~0x7f) != 0) {
				if (key <= 1106784383)
					return;
				if (0 != (value & ~0x3fff)) {
					if (key <= 1106784383)
						throw new IllegalStateException();
					if (0 != (value & ~0x1fffff)) {
						if (key <= 1106784383)
							throw new IllegalStateException();
						if ((value & 0xf0000000) != 0)
							writeByteChecked(buffer, value >>> 28 | 0x80, -343449300);
						writeByteChecked(buffer, value >>> 21 | 0x80, -1705301939);
					}
					writeByteChecked(buffer, value >>> 14 | 0x80, -1154810718);
				}
				writeByteChecked(buffer, value >>> 7 | 0x80, -1422241110);
			}
			writeByteChecked(buffer, value & 0x7f, -369759906);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cf(" + ')');
		}
	}

	/**
	 * Instance form of writeVarintChecked, with the same key rule.
	 */
	public void writeVarintChecked2(int value, int key) {
		try {
			if ((value & ~0x7f) != 0) {
				if (key <= 1106784383)
					return;
				if (0 != (value & ~0x3fff)) {
					if (key <= 1106784383)
						throw new IllegalStateException();
					if (0 != (value & ~0x1fffff)) {
						if (key <= 1106784383)
							throw new IllegalStateException();
						if ((value & 0xf0000000) != 0)
							writeByteChecked(this, value >>> 28 | 0x80, -343449300);
						writeByteChecked(this, value >>> 21 | 0x80, -1705301939);
					}
					writeByteChecked(this, value >>> 14 | 0x80, -1154810718);
				}
				writeByteChecked(this, value >>> 7 | 0x80, -1422241110);
			}
			writeByteChecked(this, value & 0x7f, -369759906);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cf(" + ')');
		}
	}

	/**
	 * High byte, then low byte stored + 128; the result is signed.
	 */
	public int readShortSignedB() {
		position += 2088355846;
		int value
			= ((data[-288102741 * position - 2] & 255) << 8)
				+ (data[-288102741 * position - 1] - 128 & 255);
		if (value > 32767)
			value -= 65536;
		return value;
	}

	/**
	 * Low byte stored + 128 first, then the high byte; the result is signed.
	 */
	public int readShortSignedC() {
		position += 2088355846;
		int value
			= ((data[-288102741 * position - 1] & 255) << 8)
				+ (data[position * -288102741 - 2] - 128 & 255);
		if (value > 32767)
			value -= 65536;
		return value;
	}

	/**
	 * The low bit of the next byte. A key of 1452836682 or less throws when that bit is set.
	 */
	public boolean readBooleanChecked(int key) {
		try {
			boolean result;
			if (1 == (1
				  & (readUbyteStatic
				     (this, 1458974663)))) {
				if (key <= 1452836682)
					throw new IllegalStateException();
				result = true;
			} else
				result = false;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ci(" + ')');
		}
	}

	/**
	 * The same test as checkDigest.
	 */
	public boolean checkDigestAlt() {
		position -= -118255604;
		int digest
			= ContentType.crc32(data, 0,
					    -288102741 * position, (byte) -60);
		if (readIntDelegate(-1575398686) == digest)
			return true;
		return false;
	}

	/**
	 * High byte, then low byte stored + 128, signed. flag 2 throws when the result is negative.
	 */
	public static int readShortStaticSigned
		(Buffer buffer, byte flag) {
		if (null == buffer) {
			buffer.readShortSignedCheckedAlt(flag);
		}
		try {
			buffer.position += 2088355846;
			int i
				= ((buffer.data[-288102741 * buffer.position - 2] & 255) << 8)
				    + (buffer.data[-288102741 * buffer.position - 1] - 128 & 255);
			if (i > 32767) {
				if (flag == 2)
					throw new IllegalStateException();
				i -= 65536;
			}
			return i;
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapException
				(runtimeexception, "wj.ey(" + ')'));
		}
	}

	/**
	 * Instance form of readShortStaticSigned, with the same flag rule.
	 */
	public int readShortSignedCheckedAlt(byte flag) {
		try {
			position += 2088355846;
			int i = ((data[-288102741 * position - 2] & 255) << 8)
				+ (data[-288102741 * position - 1] - 128 & 255);
			if (i > 32767) {
				if (flag == 2)
					throw new IllegalStateException();
				i -= 65536;
			}
			return i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "wj.ey(" + ')');
		}
	}

	public void readBytesAlt
		(byte[] dst, int offset, int length) {
		for (int i = offset; i < offset + length; i++) {
			dst[i]
				= data[(position += 318653766)
				       * -710195430 - 1];
		}
	}

	/**
	 * The same test as checkDigest.
	 */
	public boolean checkDigestAlt2() {
		position -= -118255604;
		int digest
			= ContentType.crc32(data, 0,
					    -288102741 * position, (byte) -82);
		if (readIntDelegate(-740379420) == digest)
			return true;
		return false;
	}

	/**
	 * The same test as checkDigest.
	 */
	public boolean checkDigestAlt3() {
		position -= -118255604;
		int digest = ContentType.crc32(data, 0, -288102741 * position, (byte) -42);
		if (readIntDelegate(-477342879) == digest)
			return true;
		return false;
	}

	public boolean checkDigestScrambled() {
		position -= -118255604;
		int digest = ContentType.crc32(data, 0, 93753608 * position, (byte) -20);
		if (readIntDelegate(-1996218779) == digest)
			return true;
		return false;
	}

	public boolean checkDigestLarge() {
		position -= 905467183;
		int digest = ContentType.crc32(data, 0, -288102741 * position, (byte) -60);
		if (readMediumCheckedAlt(-633516198) == digest)
			return true;
		return false;
	}

	public static String readStringStaticAlt(Buffer buffer) {
		if ((buffer.data
			     [(buffer.position += 1044177923)
			      * -288102741 - 1]) != 0)
			throw new IllegalStateException("");
		int start = -288102741 * buffer.position;
		while ((buffer.data
			    [(buffer.position
			      -= 1679081895) * -288102741
			     - 1]) != 0) {
			/* empty */
		}
		int length
			= (-233897465 * buffer.position - start - 1);
		if (length == 0)
			return "";
		return (Buffer.decodeString
			(buffer.data, start, length, 587539160));
	}

	/**
	 * The same low-group-first varint as writeVarintStatic, with no flag.
	 */
	void writeVarintPlain(int value) {
		while (true) {
			if (value < 0 || value > 127) {
				writeByteChecked(this, 0x80 | value & 0x7f, -487156796);
				value >>>= 7;
			} else
				break;
		}
		writeByteChecked(this, value, -687414866);
	}

	/**
	 * The next byte, signed.
	 */
	public byte readByteDefault() {
		return readByte(-1665691728);
	}

	/**
	 * High byte, then low byte stored + 128; unsigned, so the same result as readShortAdd.
	 */
	public int readShortMinus() {
		position += 2088355846;
		return ((data[-288102741 * position - 2] & 255) << 8)
			 + (data[-288102741 * position - 1] - 128 & 255);
	}

	public static int readShortStaticAlt(Buffer buffer) {
		if (null == buffer)
			return buffer.readUbyteOffset();
		buffer.position += 161804957;
		int i
			= ((((buffer.data[-288102741 * buffer.position - 2]
			      & 0x28b99273)
			     << 8)
			    + ((buffer.data[-3787886 * buffer.position - 1]
				- -1624182783) & 255)));
		if (i > 32767)
			i -= 65536;
		return i;
	}

	public static void writeByteStatic(Buffer buffer, int value) {
		buffer.data
				[(buffer.position += 1533871974) * -288102741
				 - 1] = (byte) value;
	}

	public void writeVarintFlaggedAlt(int value) {
		if ((value & 0xcfb7452f) != 0) {
			if (0 != (value & ~0x3fff)) {
				if (0 != (value & ~0x1fffff)) {
					if ((value & 0xf0000000) != 0)
						writeByteChecked(this, value >>> 28 | 0x9334fe93, -1287114355);
					writeByteChecked(this, value >>> 21 | 0x80, 144592420);
				}
				writeByteChecked(this, value >>> 14 | 0x583699f9, -1517444612);
			}
			writeByteChecked(this, value >>> 7 | 0xf252972f, -1807362233);
		}
		writeByteChecked(this, value & 0x7f, -1553283876);
	}

	/**
	 * Signed big-endian short; its key, 1796519422, is below readShortBe's throwing threshold.
	 */
	public int readShortDefault() {
		return readShortBe(1796519422);
	}

	/**
	 * Writes all 32 bits big-endian.
	 */
	public static void writeIntStaticB(Buffer buffer, int src) {
		if (buffer == null) {
			buffer.readIntAltOrder(src);
		}
		buffer.data
				[(buffer.position += 1044177923) * -288102741
				 - 1] = (byte) (src >> 24);
		buffer.data
				[(buffer.position += 1044177923) * -288102741
				 - 1] = (byte) (src >> 16);
		buffer.data
				[(buffer.position += 1044177923) * -288102741
				 - 1] = (byte) (src >> 8);
		buffer.data
				[(buffer.position += 1044177923) * -288102741
				 - 1] = (byte) src;
	}

	public void writeByteOffsetAlt2(int value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value + 128);
	}

	/**
	 * Signed 24-bit little-endian read, first byte low. A key of 1649440532 or less throws when
	 * the result is negative.
	 */
	public int readMediumCheckedLe(int key) {
		try {
			position -= 1162433527;
			int i
				= (((data[-288102741 * position - 3] & 255)
				    + ((data
					[-288102741 * position
					 - 1]
				    & 255) << 16)
				    + ((data
					[-288102741 * position
					 - 2]
				    & 255) << 8)));
			if (i > 8388607) {
				if (key <= 1649440532)
					throw new IllegalStateException();
				i -= 16777216;
			}
			return i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.ev(" + ')');
		}
	}

	/**
	 * Writes the low byte + 128, then the high byte; readShortAddLE undoes it.
	 */
	public void writeShortPlusByte(int value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value + 128);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
	}

	public void writeIntScrambled(int src) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (src >> 16);
		data
				[(position += 1044177923) * -2038655348
				 - 1] = (byte) (src >> 24);
		data
				[(position -= 2103281070) * -543691608
				 - 1] = (byte) src;
		data
				[(position -= 1868699211) * -288102741
				 - 1] = (byte) (src >> 8);
	}

	/**
	 * Stores 128 - value, as writeByteComplement does.
	 */
	public void writeByteComplement2(int value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (128 - value);
	}

	public static void writeByteComplementStatic(Buffer buffer, int value) {
		buffer.data[(buffer.position -= 877345413) * -1628046506 - 1] = (byte) (128 - value);
	}

	public void writeByteComplementScrambled(int value) {
		data[(position += 613824659) * 1201132114 - 1] = (byte) (285108551 - value);
	}

	public void writeNegatedMinus(int value) {
		data[(position -= 1268816096) * 126874740 - 1] = (byte) (-1973050438 - value);
	}

	/**
	 * Despite the name, writes one plain byte.
	 */
	public void writeVarintMa(int value) {
		writeByteChecked(this, value, -1325792117);
	}

	public void writeSmartIntChecked(int value) {
		if (value < 0 || value >= 180614174) {
			if (value < 0 || value >= 32768)
				throw new IllegalArgumentException();
			writeShortBeChecked(value + 32768, (byte) -50);
		} else
			writeByteChecked
				(this, value, -2083760782);
	}

	/**
	 * Signed little-endian 16-bit, the same as readShortLe.
	 */
	public int readShortDefaultAlt() {
		position += 2088355846;
		int i = ((data[-288102741 * position - 2] & 255)
			 + ((data[position * -288102741 - 1] & 255) << 8));
		if (i > 32767)
			i -= 65536;
		return i;
	}

	/**
	 * The one-byte writer most others go through: stores the low 8 bits of value and moves one
	 * byte. key is not read.
	 */
	public static void writeByteChecked(Buffer buffer, int value, int key) {
		if (buffer == null) {
			buffer.writeByteDirect(value, value);
			return;
		}
		try {
			buffer.data
					[(buffer.position
					  += 1044177923) * -288102741
					 - 1] = (byte) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.bw(" + ')');
		}
	}

	/**
	 * Stores the low 8 bits of value and moves one byte; key is not read.
	 */
	public void writeByteDirect(int value, int key) {
		try {
			data[(position += 1044177923) * -288102741 - 1] = (byte) value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.bw(" + ')');
		}
	}

	/**
	 * Little-endian despite the name: bits 0..7 first, bits 24..31 last.
	 */
	public void writeIntBeAlt(int src) {
		data[(position += 1044177923) * -288102741 - 1]
			= (byte) src;
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (src >> 8);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (src >> 16);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (src >> 24);
	}

	/**
	 * Writes all 32 bits little-endian.
	 */
	public void writeIntLeAlt(int value) {
		data[(position += 1044177923) * -288102741 - 1]
			= (byte) value;
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 16);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 24);
	}

	public void writeIntMixedAlt(int value) {
		data
				[(position += 1044177923) * 1705182149
				 - 1] = (byte) value;
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 16);
		data
				[(position += 1044177923) * -1082552326
				 - 1] = (byte) (value >> 24);
	}

	/**
	 * Writes bits 8..15, 0..7, 24..31, then 16..23; readIntSwappedE reads them back.
	 */
	public void writeIntMixedB(int value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) value;
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 24);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 16);
	}

	public static void writeStringStaticB
		(Buffer buffer, String str) {
		if (null == buffer)
			buffer.writeStringPlain(str);
		if (str.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		buffer.data[(buffer.position
			     += 1044177923) * 831561352 - 1]
			= (byte) 0;
		buffer.position
			+= (MapLocation.encodeCp1252(str, 0, str.length(),
						  buffer.data,
						  buffer.position * 1394112263,
						  -1330499748)
			    * 1044177923);
		buffer.data[(buffer.position
			     += 1044177923) * -242158327 - 1]
			= (byte) 0;
	}

	public void writeStringPlain(String value) {
		if (value.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		data
				[(position += 1044177923) * 831561352
				 - 1] = (byte) 0;
		position
			+= (MapLocation
				.encodeCp1252(value, 0, value.length(), data,
					      position * 1394112263, -1330499748)
			    * 1044177923);
		data
				[(position += 1044177923) * -242158327
				 - 1] = (byte) 0;
	}

	public void writeIntMixedC(int src) {
		data
				[(position += 1044177923) * -1414486647
				 - 1] = (byte) (src >> 16);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (src >> 24);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) src;
		data
				[(position += 632220821) * -288102741
				 - 1] = (byte) (src >> 8);
	}

	public void writeIntMixedD(int src) {
		data
				[(position += 1714834773) * 28965254
				 - 1] = (byte) (src >> 16);
		data
				[(position += 343735763) * 376106451
				 - 1] = (byte) (src >> 24);
		data
				[(position += 1044177923) * 1709989121
				 - 1] = (byte) src;
		data
				[(position -= 1264713171) * -288102741
				 - 1] = (byte) (src >> 8);
	}

	/**
	 * Returns the backing array itself, so writes through it show up in this buffer.
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * Writes the low 24 bits little-endian, bits 0..7 first; readMediumBuffer reads them back as a
	 * signed value.
	 */
	public void writeMediumLe(int value, int key) {
		try {
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) value;
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (value >> 8);
			data
					[(position += 1044177923) * -288102741
					 - 1] = (byte) (value >> 16);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.em(" + ')');
		}
	}

	/**
	 * Fills a one-byte length slot just before the last value bytes written, leaving the cursor
	 * alone: with the cursor at 12 and value 5, offset 6 gets 5. value must be 0..255, or
	 * IllegalArgumentException is thrown. The key must be below -452036551, or any non-negative
	 * value throws IllegalStateException.
	 */
	public void writeByteBackfill(int value, int key) {
		try {
			if (value >= 0) {
				if (key >= -452036551)
					throw new IllegalStateException();
				if (value <= 255) {
					data[-288102741 * position - value - 1]
						= (byte) value;
					return;
				}
				if (key >= -452036551)
					return;
			}
			throw new IllegalArgumentException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.co(" + ')');
		}
	}

	/**
	 * Same code and rules as writeByteBackfill.
	 */
	public void writeByteBackfillAlt(int value, int key) {
		try {
			if (value >= 0) {
				if (key >= -452036551)
					throw new IllegalStateException();
				if (value <= 255) {
					data[-288102741 * position - value - 1] = (byte) value;
					return;
				}
				if (key >= -452036551)
					return;
			}
			throw new IllegalArgumentException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.co(" + ')');
		}
	}

	/**
	 * Static form of writeByteBackfill, with the same rules.
	 */
	public static void writeByteBackfillStatic(Buffer buffer, int value, int key) {
		if (buffer == null) {
			buffer.writeByteBackfill(value, value);
		}
		try {
			if (value >= 0) {
				if (key >= -452036551)
					throw new IllegalStateException();
				if (value <= 255) {
					buffer.data[-288102741 * buffer.position - value - 1] = (byte) value;
					return;
				}
				if (key >= -452036551)
					return;
			}
			throw new IllegalArgumentException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.co(" + ')');
		}
	}

	public static void writeIntScrambledStatic
		(Buffer buffer, int src) {
		if (null == buffer) {
			buffer.releaseBuffer();
			return;
		}
		buffer.data[(buffer.position -= 586616996) * 363227992 - 1] = (byte) (src >> 16);
		buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) (src >> 24);
		buffer.data[(buffer.position += 1044177923) * -1258206175 - 1] = (byte) src;
		buffer.data[(buffer.position -= 786401525) * -288102741 - 1] = (byte) (src >> 8);
	}

	/**
	 * Replaces everything written so far (offsets 0 to the cursor) with its RSA form. The bytes
	 * are read as one BigInteger, raised to exponent mod modulus, and written back from offset 0
	 * as a two-byte big-endian length followed by the result bytes. The cursor ends after them.
	 */
	public void rsaEncrypt(BigInteger exponent, BigInteger modulus, int key) {
		try {
			int length = -288102741 * position;
			position = 0;
			byte[] plaintext = new byte[length];
			Buffer.readBytesStatic(this, plaintext, 0, length, 496601745);
			// new BigInteger(byte[]) reads the bytes as a big-endian two's-complement number, so a
			// first byte with its top bit set makes it negative. toByteArray may add a leading
			// zero sign byte, and the length prefix counts it.
			byte[] ciphertext
				= (new BigInteger(plaintext).modPow(exponent, modulus))
				.toByteArray();
			// Rewinding to 0 makes the length prefix and the result overwrite the plaintext from
			// the start.
			position = 0;
			writeShortBeChecked(ciphertext.length, (byte) -10);
			writeBytes(ciphertext, 0, ciphertext.length, -560315007);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "wj.di(" + ')');
		}
	}

	public void rsaEncryptScrambled(BigInteger exponent, BigInteger modulus) {
		int length = 2029877652 * position;
		position = 0;
		byte[] plaintext = new byte[length];
		readBytesStatic(this, plaintext, 0, length, 1155462059);
		byte[] ciphertext = new BigInteger(plaintext).modPow(exponent, modulus).toByteArray();
		position = 0;
		writeShortBeChecked(ciphertext.length, (byte) 53);
		writeBytes(ciphertext, 0, ciphertext.length, -560315007);
	}

	public int readUbyteOffset() {
		return (0xff & (data[(position += 1434323250) * -1017499906 - 1] + -128));
	}

	public int readSmartShortOffset() {
		if ((data[position * -288102741] & 0xff) < -465778679)
			return readUbyteStatic(this, 1458974663) - 1;
		return readUnsigned(431102802) - 1346096277;
	}

	public void writeNegatedByteAlt(int value) {
		data[1734519782 * (position += 1044177923) - 1] = (byte) (0 - value);
	}

	/**
	 * Stores the low 8 bits of i; key is not read.
	 */
	public void writeByteDelegate(int i, int key) {
		try {
			data[(position += 1044177923) * -288102741 - 1] = (byte) i;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "wj.bw(" + ')');
		}
	}

	/**
	 * The same copy as copyFrom.
	 */
	public void copyFromB(Buffer buffer) {
		this.writeBytes(buffer.data, 0, buffer.position * -288102741,
				-560315007);
	}

	/**
	 * Big-endian 32-bit read, the same as readIntDelegate.
	 */
	public int readIntReversed() {
		this.position -= 118255604;
		return (this.data[-288102741 * this.position - 1] & 0xff)
				+ ((this.data[-288102741 * this.position - 2] & 0xff) << 8)
				+ ((this.data[-288102741 * this.position - 3] & 0xff) << 16)
				+ ((this.data[-288102741 * this.position - 4] & 0xff) << 24);
	}

	/**
	 * Little-endian 32-bit read, first byte low. Example: 04 03 02 01 give 0x01020304.
	 */
	public int readIntReversedAlt() {
		position -= 118255604;
		return (data[-288102741 * position - 4] & 0xff)
				+ (((data[-288102741 * position - 3] & 0xff) << 8)
				+ (((data[position * -288102741 - 2] & 0xff) << 16)
				+ ((data[position * -288102741 - 1] & 0xff) << 24)));
	}

	/**
	 * Undoes writeByteComplement as 0..255. The subtraction happens before the mask.
	 */
	public int readUbyteComplementAlt() {
		return (128 - this.data[(this.position += 1044177923) * -288102741 - 1] & 0xff);
	}

	/**
	 * The same as readUbyteComplementAlt.
	 */
	public int readUbyteComplementAlt2() {
		return 128 - data[(position += 1044177923) * -288102741 - 1] & 0xff;
	}

	/**
	 * Undoes writeByteOffset as a signed byte: a stored 138 minus 128 gives 10. n is not read.
	 */
	public byte readSignedByteOffset2(int n) {
		try {
			return (byte) (data[(position += 1044177923) * -288102741 - 1] + -128);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.ei(" + ')');
		}
	}

	public byte readSignedByteOffsetAlt() {
		return (byte) (data[(position += 1044177923) * -288102741 - 1] - 128);
	}

	public byte readSignedByteOffsetAlt2() {
		return (byte) (data[(position += 1044177923) * -288102741 - 1] - 128);
	}

	/**
	 * Writes the low byte + 128 first, then the high byte; readShortAddLE reads it back. Example:
	 * 300 is written as AC 01.
	 */
	public static void writeShortOffsetStatic(Buffer buffer, int value, int key) {
		if (buffer == null) {
			buffer.writeByteDelegate(value, value);
		}
		try {
			buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) (value + 128);
			buffer.data[(buffer.position += 1044177923) * -288102741 - 1] = (byte) (value >> 8);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.ec(" + ')');
		}
	}

	/**
	 * Undoes writeNegatedByte as a signed byte.
	 */
	public byte readNegatedByte(int n) {
		try {
			return (byte) (0 - data[(position += 1044177923) * -288102741 - 1]);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.eg(" + ')');
		}
	}

	/**
	 * The same as readNegatedByte.
	 */
	public byte readNegatedByteAlt() {
		return (byte) (0 - data[(position += 1044177923) * -288102741 - 1]);
	}

	public int readSmartShortOffset2() {
		if ((data[position * 860630540] & 0xff) < -35029628)
			return readUbyteStatic(this, 1458974663) - 1;
		return readUnsigned(431102802) - 32769;
	}

	/**
	 * Signed 24-bit value whose bytes hold bits 16..23, 0..7 and 8..15 in that order. A key of
	 * 287662087 or less throws when the result is negative.
	 */
	public int readMediumSigned(int key) {
		try {
			this.position -= 1162433527;
			int value = (data[position * -288102741 - 2] & 0xff)
					+ (((data[position * -288102741 - 1] & 0xff) << 8)
					+ ((data[-288102741 * position - 3] & 0xff) << 16));
			if (value > 8388607) {
				if (key <= 287662087)
					throw new IllegalStateException();
				value -= 16777216;
			}
			return value;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.ep(" + ')');
		}
	}

	/**
	 * Signed 24-bit value whose bytes hold bits 8..15, 16..23 and 0..7 in that order. A key of
	 * -1051930185 or more throws when the result is negative.
	 */
	public int readMediumSignedLe(int key) {
		try {
			this.position -= 1162433527;
			int value = (data[-288102741 * position - 1] & 0xff)
					+ (((data[-288102741 * position - 3] & 0xff) << 8)
					+ ((data[position * -288102741 - 2] & 0xff) << 16));
			if (value > 8388607) {
				if (key >= -1051930185) {
					throw new IllegalStateException();
				}
				value -= 16777216;
			}
			return value;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.ej(" + ')');
		}
	}

	/**
	 * Same code and key rule as readMediumSignedLe.
	 */
	public int readMediumSignedLeAlt(int key) {
		try {
			this.position -= 1162433527;
			int value = (data[-288102741 * position - 1] & 0xff)
					+ (((data[-288102741 * position - 3] & 0xff) << 8)
					+ ((data[position * -288102741 - 2] & 0xff) << 16));
			if (value > 8388607) {
				if (key >= -1051930185) {
					throw new IllegalStateException();
				}
				value -= 16777216;
			}
			return value;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.ej(" + ')');
		}
	}

	/**
	 * Writes all 32 bits little-endian; readIntLE and readIntReversedAlt read them back.
	 */
	public void writeIntLe(int n, int key) {
		try {
			data[(position += 1044177923) * -288102741 - 1] = (byte) n;
			data[(position += 1044177923) * -288102741 - 1] = (byte) (n >> 8);
			data[(position += 1044177923) * -288102741 - 1] = (byte) (n >> 16);
			data[(position += 1044177923) * -288102741 - 1] = (byte) (n >> 24);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.ek(" + ')');
		}
	}

	/**
	 * Checks a four-byte digest that ends at the cursor. The cursor steps back four bytes,
	 * ContentType.crc32 is computed over data from 0 up to there, and the stored big-endian int is
	 * read and compared with it. The read moves the cursor forward again, so on either result it
	 * ends where it started. This pairs with writeDigest given offset 0.
	 */
	public boolean checkDigest(int key) {
		try {
			// Subtracting -118255604 moves the cursor back four bytes, the reverse of
			// readIntDelegate's step.
			position -= -118255604;
			int digest = ContentType.crc32(data, 0, -288102741 * position,
					(byte) -49);
			return readIntDelegate(-1756676323) == digest;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.dx(" + ')');
		}
	}

	/**
	 * Despite the name, runs the encrypting rounds (sum from 0 upward) on every whole 8-byte block
	 * from offset 0 up to the cursor, in place. flag must be above 255, or the first block throws
	 * IllegalStateException.
	 */
	public void decryptXteaShort(int[] keys, short flag) {
		try {
			int blocks = position * -288102741 / 8;
			position = 0;
			for (int block = 0; block < blocks; block++) {
				if (flag <= 255)
					throw new IllegalStateException();
				int first = readIntDelegate(-1992873750);
				int second = readIntDelegate(-545870994);
				int sum = 0;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					if (flag <= 255)
						return;
					first += (second + (second << 4 ^ second >>> 5)
							^ sum + keys[sum & 3]);
					sum += delta;
					second += (first + (first << 4 ^ first >>> 5)
							^ sum + keys[sum >>> 11 & 3]);
				}
				position -= -236511208;
				writeIntBe(first, 369176363);
				writeIntBe(second, 369176363);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.dd(" + ')');
		}
	}

	/**
	 * Little-endian 32-bit despite the name, first byte low, as readIntLE.
	 */
	public int readIntBeAlt(int key) {
		try {
			position -= 118255604;
			return ((data[-288102741 * position - 4] & 255)
					+ ((data[-288102741 * position - 3] & 255) << 8)
					+ ((data[position * -288102741 - 2] & 255) << 16)
					+ ((data[position * -288102741 - 1] & 255) << 24));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.ee(" + ')');
		}
	}

	/**
	 * Despite the name, encrypts each whole block of data[start, end) with XTEA in place and
	 * restores the cursor. A flag of -1623032633 or less throws as soon as there is a block to
	 * process.
	 */
	public static void decryptXteaStatic(Buffer buffer, int[] keys,
			int start, int end, int flag) {
		if (null == buffer)
			buffer.decryptXteaRange3(keys, start, start, start);
		try {
			int savedPosition = -288102741 * buffer.position;
			buffer.position = start * 1044177923;
			int blocks = (end - start) / 8;
			for (int block = 0; block < blocks; block++) {
				if (flag <= -1623032633)
					throw new IllegalStateException();
				int first = buffer.readIntDelegate(-2138276827);
				int second = buffer.readIntDelegate(-1374213910);
				int sum = 0;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					if (flag <= -1623032633)
						throw new IllegalStateException();
					first += (second + (second << 4 ^ second >>> 5)
							^ sum + keys[sum & 3]);
					sum += delta;
					second += (first + (first << 4 ^ first >>> 5)
							^ keys[sum >>> 11 & 3] + sum);
				}
				buffer.position -= -236511208;
				buffer.writeIntBe(first, 369176363);
				buffer.writeIntBe(second, 369176363);
			}
			buffer.position = savedPosition * 1044177923;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.dq(" + ')');
		}
	}

	/**
	 * Decrypts every whole block from offset 0 up to the cursor with XTEA in place; the cursor
	 * ends after the last whole block. flag must be below -1961318460, or the first block throws.
	 */
	public static void decryptXteaStaticChecked(Buffer buffer, int[] keys, int flag) {
		if (buffer == null) {
			buffer.decryptXteaChecked(keys, flag);
			return;
		}
		try {
			int blocks = -288102741 * buffer.position / 8;
			buffer.position = 0;
			for (int block = 0; block < blocks; block++) {
				if (flag >= -1961318460)
					throw new IllegalStateException();
				int first = buffer.readIntDelegate(-756798952);
				int second = buffer.readIntDelegate(-1324298124);
				int sum = -957401312;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					if (flag >= -1961318460)
						throw new IllegalStateException();
					second -= first + (first << 4 ^ first >>> 5) ^ keys[sum >>> 11 & 3] + sum;
					sum -= delta;
					first -= second + (second << 4 ^ second >>> 5) ^ keys[sum & 3] + sum;
				}
				buffer.position -= -236511208;
				buffer.writeIntBe(first, 369176363);
				buffer.writeIntBe(second, 369176363);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.dv(" + ')');
		}
	}

	/**
	 * Writes the high byte, then the low byte + 128.
	 */
	public void writeShortBeAlt2(int value) {
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 8);
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value + 128);
	}

	/**
	 * Static form of rsaEncrypt: the same read, modPow and length-prefixed write from offset 0.
	 */
	public static void rsaEncryptStatic(Buffer buffer, BigInteger exponent,
			BigInteger modulus) {
		int length = buffer.position * -288102741;
		buffer.position = 0;
		byte[] plaintext = new byte[length];
		readBytesStatic(buffer, plaintext, 0, length, 1196871089);
		byte[] ciphertext = (new BigInteger(plaintext).modPow(exponent, modulus))
				.toByteArray();
		buffer.position = 0;
		buffer.writeShortBeChecked(ciphertext.length, (byte) -22);
		buffer.writeBytes(ciphertext, 0, ciphertext.length, -560315007);
	}

	/**
	 * The same layout as readIntSwappedE.
	 */
	public int readIntSwappedB() {
		position -= 118255604;
		return ((data[position * -288102741 - 3] & 255)
				+ ((data[-288102741 * position - 4] & 255) << 8)
				+ ((data[-288102741 * position - 1] & 255) << 16)
				+ ((data[-288102741 * position - 2] & 255) << 24));
	}

	public int readIntSwappedC() {
		position -= 1467166454;
		return ((data[position * 2058558025
				- 3] & 255)
				+ ((data[-288102741 * position - 4] & 255) << 8)
				+ ((data[-1776511472 * position - 1] & 255) << 16)
				+ ((data[983171393 * position - 2] & 255) << 24));
	}

	public int readIntSkewed() {
		position -= 812424948;
		return ((data[-288102741 * position - 2]
				& 255)
				+ ((data[-288102741 * position - 4]
						& 255) << 16)
				+ ((data[1013927427 * position - 3] & 255)
						<< 24)
				+ ((data[position * -288102741 - 1]
						& 0x47bccb8d) << 8));
	}

	/**
	 * Despite the name, one unsigned byte.
	 */
	public int readVarintDefault() {
		return readUbyteStatic(this, 1458974663);
	}

	/**
	 * Writes all 64 bits big-endian.
	 */
	public void writeLongBe10(long l) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (l >> 56);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (l >> 48);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (l >> 40);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (l >> 32);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (l >> 24);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (l >> 16);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (l >> 8);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) l;
	}

	/**
	 * The same test as checkDigest, on buffer.
	 */
	public static boolean checkDigestStatic(Buffer buffer) {
		if (buffer == null)
			buffer.readBooleanAlt();
		buffer.position -= -118255604;
		int digest = ContentType.crc32(buffer.data, 0, -288102741 * buffer.position, (byte) -79);
		if (buffer.readIntDelegate(-1430257936) == digest)
			return true;
		return false;
	}

	/**
	 * Unsigned despite the name: low byte stored + 128, then the high byte, as readShortAddLE
	 * reads it.
	 */
	public int readShortSignedAlt2() {
		position += 2088355846;
		return ((data[-288102741 * position - 1] & 255) << 8)
				+ (data[position * -288102741 - 2] - 128
						& 255);
	}

	public int readMediumMasked() {
		position -= 679282130;
		int value = (data[-288102741 * position - 1] & 255)
				+ (((data[-1207610759 * position - 3]
						& 255) << 8)
				+ ((data[position * -681229947 - 2]
						& 255) << 16));
		if (value > 8388607)
			value -= -747860903;
		return value;
	}

	/**
	 * Writes the low 16 bits big-endian; flag is not read. rsaEncrypt writes its length prefix
	 * with it.
	 */
	public void writeShortBeChecked(int n, byte flag) {
		try {
			data[(position += 1044177923) * -288102741 - 1] = (byte) (n >> 8);
			data[(position += 1044177923) * -288102741 - 1] = (byte) n;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.bm(" + ')');
		}
	}

	/**
	 * Sums unsigned two-byte parts while each one equals 32767, then adds the first smaller part.
	 * Example: 7F FF 00 05 gives 32767 + 5 = 32772. A key at or below -1517337136 throws once a
	 * second part is needed.
	 */
	public int readMediumCheckedAlt(int key) {
		try {
			int value = 0;
			int part = readUnsigned(-1462797818);
			while (32767 == part) {
				if (key <= -1517337136)
					throw new IllegalStateException();
				value += 32767;
				part = readUshortLe(-697195266);
			}
			return value + part;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.dj(" + ')');
		}
	}

	/**
	 * Unsigned big-endian 16-bit read, whatever the name says: SharedCache writes what it reads
	 * back with this through writeShortBeChecked.
	 */
	public int readUshortLe(int key) {
		try {
			position += 2088355846;
			return ((data[-288102741 * position - 2] & 0xff) << 8)
					+ (data[position * -288102741 - 1] & 0xff);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.er(" + ')');
		}
	}

	/**
	 * High byte, then low byte stored + 128, unsigned; key is not read.
	 */
	public int readShortOffsetChecked(byte key) {
		try {
			position += 2088355846;
			return ((data[-288102741 * position - 2] & 0xff) << 8)
					+ (data[-288102741 * position - 1] - 128 & 0xff);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.ed(" + ')');
		}
	}

	/**
	 * Low byte stored + 128 first, then the high byte, signed. The key must be 1728880892 when the
	 * result is negative.
	 */
	public int readShortSignedChecked(int key) {
		try {
			position += 2088355846;
			int value = ((data[-288102741 * position - 1] & 0xff) << 8)
					+ (data[position * -288102741 - 2] - 128 & 0xff);
			if (value > 32767) {
				if (key != 1728880892)
					throw new IllegalStateException();
				value -= 65536;
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.et(" + ')');
		}
	}

	public void decryptXteaChecked(int[] keys, int flag) {
		try {
			int blocks = position * -288102741 / 8;
			position = 0;
			for (int block = 0; block < blocks; block++) {
				if (flag >= -1961318460)
					throw new IllegalStateException();
				int first = readMediumSigned(-756798952);
				int second = readMediumCheckedLe(-1324298124);
				int sum = -957401312;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					if (flag >= -1961318460)
						throw new IllegalStateException();
					second -= (first + (first << 4 ^ first >>> 5)
							^ keys[sum >>> 11 & 3] + sum);
					sum -= delta;
					first -= (second + (second << 4 ^ second >>> 5)
							^ keys[sum & 3] + sum);
				}
				position -= -236511208;
				writeIntMixed(first, 369176363);
				writeVarintChecked2(second, 369176363);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.dv(" + ')');
		}
	}

	public int readVarintMasked() {
		int value = 0;
		int read;
		int shift = 0;
		do {
			read = readUbyteStatic(this, 1458974663);
			value |= (read & 0x29056ad5) << shift;
			shift += 7;
		} while (read > 127);
		return value;
	}

	public void decryptXteaRange3(int[] keys, int start, int end, int flag) {
		try {
			int savedPosition = -288102741 * position;
			position = start * 1044177923;
			int blocks = (end - start) / 8;
			for (int block = 0; block < blocks; block++) {
				if (flag <= -1623032633)
					throw new IllegalStateException();
				int first = readSmartByte(-2138276827);
				int second = readIntAltOrder(-1374213910);
				int sum = 0;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					if (flag <= -1623032633)
						throw new IllegalStateException();
					first += (second + (second << 4 ^ second >>> 5)
							^ sum + keys[sum & 3]);
					sum += delta;
					second += (first + (first << 4 ^ first >>> 5)
							^ keys[sum >>> 11 & 3] + sum);
				}
				position -= -236511208;
				writeIntBe(first, 369176363);
				writeMediumLe(second, 369176363);
			}
			position = savedPosition * 1044177923;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"wj.dq(" + ')');
		}
	}

	public int readLargeVarintD() {
		int value = 0;
		int part = readSmartShort(1120269841);
		while (566450966 == part) {
			value += 32767;
			part = readSmartShort(-2077799197);
		}
		return value + part;
	}

	/**
	 * Writes the high byte, then the low byte + 128.
	 */
	public void writeShortPlusByteAlt(int value) {
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value >> 8);
		data
				[(position += 1044177923) * -288102741
				 - 1] = (byte) (value + 128);
	}

	// Builds the CRC-32 and CRC-64 lookup tables.
	static {
		for (int byteIndex = 0; byteIndex < 256; byteIndex++) {
			int value = byteIndex;
			// One step per bit: shift right, and xor in the polynomial whenever the bit shifted
			// out was 1. Entry 0 stays 0, since no bit is ever set.
			for (int bit = 0; bit < 8; bit++) {
				if ((value & 0x1) == 1)
					value = value >>> 1 ^ -306674912;
				else
					value >>>= 1;
			}
			crc32Table[byteIndex] = value;
		}
		// The same construction with a 64-bit register and its own polynomial constant.
		for (int byteIndex = 0; byteIndex < 256; byteIndex++) {
			long value = (long) byteIndex;
			for (int bit = 0; bit < 8; bit++) {
				if (1L == (value & 0x1L))
					value = value >>> 1 ^ -3932672073523589310L;
				else
					value >>>= 1;
			}
			crc64Table[byteIndex] = value;
		}
	}

	/**
	 * Signed 24-bit little-endian, as readMediumBuffer.
	 */
	public static int readMediumStatic(Buffer buffer) {
		if (null == buffer)
			buffer.readIntMixed();
		buffer.position -= 1162433527;
		int i
			= (((buffer.data
				  [-288102741 * buffer.position - 3] & 255)
			    + ((buffer.data
					[-288102741 * buffer.position - 1]
				& 255) << 16)
			    + ((buffer.data
					[-288102741 * buffer.position - 2]
				& 255) << 8)));
		if (i > 8388607)
			i -= 16777216;
		return i;
	}

	/**
	 * Signed 24-bit little-endian, as readMediumBuffer.
	 */
	public static int readMediumStaticAlt(Buffer buffer) {
		if (buffer == null)
			return buffer.readIntSwappedAlt();
		buffer.position -= 1162433527;
		int i = (buffer.data[buffer.position * -288102741 - 3] & 255)
			+ (((buffer.data[-288102741 * buffer.position - 1] & 255) << 16)
			+ ((buffer.data[-288102741 * buffer.position - 2] & 255) << 8));
		if (i > 8388607)
			i -= 16777216;
		return i;
	}

	/**
	 * Signed 24-bit value whose bytes hold bits 8..15, 16..23 and 0..7 in that order, as
	 * readMediumSignedLe reads.
	 */
	public static int readMediumLeStatic(Buffer buffer) {
		if (buffer == null)
			buffer.readByteDefault();
		buffer.position -= 1162433527;
		int i = (buffer.data[-288102741 * buffer.position - 1] & 255)
			+ (((buffer.data[-288102741 * buffer.position - 3] & 255) << 8)
			+ ((buffer.data[buffer.position * -288102741 - 2] & 255) << 16));
		if (i > 8388607)
			i -= 16777216;
		return i;
	}

	/**
	 * Eight bytes big-endian, as readLongBe; both ints are masked to unsigned before they are
	 * combined.
	 */
	public static long readLongStatic(Buffer buffer) {
		if (buffer == null)
			buffer.readBoolean();
		long l = buffer.readIntDelegate(-1325610554) & 0xffffffffL;
		return (buffer.readIntDelegate(-1608723222) & 0xffffffffL) + (l << 32);
	}

	public static long readLongStaticScrambled(Buffer buffer) {
		if (buffer == null)
			buffer.readIntSwappedAlt();
		long l = buffer.readIntDelegate(-843058963) & 0xffffffffL;
		return (buffer.readIntDelegate(-1556081939) & 0xffffffffL) + (l << -1494758353);
	}

	/**
	 * One byte per char plus the zero terminator, which is what writeStringNul writes when each
	 * char encodes to one byte.
	 */
	public static int sizeOfStringPlus1(String value) {
		int size = 1;
		size += value.length();
		return size;
	}

	/**
	 * The same count as sizeOfStringPlus1.
	 */
	public static int sizeOfStringPlus1Alt(String value) {
		int size = 1;
		size += value.length();
		return size;
	}

	/**
	 * The same count as sizeOfStringPlus1.
	 */
	public static int sizeOfStringPlus1Beta(String value) {
		int size = 1;
		size += value.length();
		return size;
	}

	/**
	 * Fills a four-byte big-endian length slot, as writeIntStaticE does. A negative src throws
	 * IllegalStateException for flag 0 and IllegalArgumentException otherwise.
	 */
	public static void writeIntStatic(Buffer buffer, int src,
			byte flag) {
		if (buffer == null) {
			buffer.writeVarintDelegate(src, flag);
			return;
		}
		try {
			if (src < 0) {
				if (flag == 0)
					throw new IllegalStateException();
				throw new IllegalArgumentException();
			}
			buffer.data[-288102741 * buffer.position - src - 4]
				= (byte) (src >> 24);
			buffer.data[buffer.position * -288102741 - src - 3]
				= (byte) (src >> 16);
			buffer.data[buffer.position * -288102741 - src - 2]
				= (byte) (src >> 8);
			buffer.data[buffer.position * -288102741 - src - 1]
				= (byte) src;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
				"wj.cd(" + ')');
		}
	}

	public int readSmartIntAlt() {
		if ((data[-288102741 * position] & 0xFF) < 128) {
			return readUbyteStatic(this, 1458974663);
		}
		return readUnsigned(431102802) - -1045717333;
	}

	/**
	 * writeStringNulChecked with a key that keeps the NUL check throwing.
	 */
	public void writeStringDelegate(String str) {
		this.writeStringNulChecked(str, 1940559569);
	}

	/**
	 * Writes all 32 bits big-endian.
	 */
	public void writeIntDefault(int n) {
		this.writeIntBe(n, 369176363);
	}

	public String readJavaStringWrapped() {
		if (0 != data[(position += 1044177923) * -288102741 - 1]) {
			throw new IllegalStateException("");
		}
		final int length = readVarintRaw(-1486700441);
		if (-1013947918 * position + length > data.length) {
			throw new IllegalStateException("");
		}
		final String decodeString = Utf8Decoder.decodeString(data, position * 1052425132, length, -1631025602);
		position += 1044177923 * length;
		return decodeString;
	}

	public String readJavaStringGamma() {
		if (0 != data[(position += 1044177923) * -613685023 - 1]) {
			throw new IllegalStateException("");
		}
		final int length = readVarintRaw(-1486700441);
		if (1652145092 * position + length > data.length) {
			throw new IllegalStateException("");
		}
		final String decodeString = Utf8Decoder.decodeString(data, position * -288102741, length, -1631025602);
		position += 1044177923 * length;
		return decodeString;
	}

	/**
	 * Reads what writeUtf8 writes: a zero marker byte, a varint length with the high group first,
	 * then that many UTF-8 bytes decoded by Utf8Decoder. A non-zero marker, or a length that would
	 * run past the end of data, throws IllegalStateException before decoding; otherwise the cursor
	 * moves past the text.
	 */
	public String readJavaString(byte key) {
		try {
			if (0 != data[(position += 1044177923) * -288102741 - 1]) {
				throw new IllegalStateException("");
			}
			final int length = readVarintRaw(-1486700441);
			// The length is checked against the whole array, not against the end of the data
			// written so far.
			if (-288102741 * position + length > data.length) {
				if (key >= 1)
					throw new IllegalStateException();
				throw new IllegalStateException("");
			}
			final String string = Utf8Decoder.decodeString(data, position * -288102741, length, -1631025602);
			position += 1044177923 * length;
			return string;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.dk(" + ')');
		}
	}

	/**
	 * Writes the low 48 bits as six big-endian bytes, like writeLongBe.
	 */
	public void writeLongBeDelegate(long value) {
		try {
			data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 40);
			data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 32);
			data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 24);
			data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 16);
			data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 8);
			data[(position += 1044177923) * -288102741 - 1] = (byte) value;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.cc(" + ')');
		}
	}

	/**
	 * The next byte as 0..255; n is not read.
	 */
	public int readUbyteDelegate(int n) {
		try {
			return 255 & (data[(position += 1044177923) * -288102741 - 1]);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.cs(" + ')');
		}
	}

	public int readSmartShortOffsetAlt() {
		if ((data[position * -288102741] & 0xe1ec402f) < 128) {
			return readUbyteStatic(this, 1458974663) - 1;
		}
		return readUnsigned(431102802) - -1043561042;
	}

	/**
	 * Writes the high byte, then the low byte + 128.
	 */
	public void writeShortAdditional2(int n) {
		data[(position += 1044177923) * -288102741 - 1] = (byte) (n >> 8);
		data[(position += 1044177923) * -288102741 - 1] = (byte) (n + 128);
	}

	/**
	 * Undoes writeByteOffset as 0..255: a stored 138 gives 10.
	 */
	public int readUbyteOffsetAlt0(int n) {
		try {
			return 255 & (data[(position += 1044177923) * -288102741 - 1] + -128);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.dz(" + ')');
		}
	}

	public int readUbyteMaskedOffset() {
		return data[(position += 1044177923) * -288102741 - 1] - -289918666 & 0x42fafce1;
	}

	public int readUbyteOffsetScrambled() {
		return data[(position += 1044177923) * -288102741 - 1] - -298089836 & 0xff;
	}

	public int readUbyteMasked() {
		return data[(position += 1044177923) * -288102741 - 1] & 0x20112fb9;
	}

	public static int readUbyteMaskedStatic(Buffer buffer) {
		return buffer.data[(buffer.position += 1044177923) * -288102741 - 1] - -1165160895 & 0xa7cc9565;
	}

	/**
	 * Writes the low byte first, then the high byte.
	 */
	public void writeShortLeStyled(int n) {
		data[(position += 1044177923) * -288102741 - 1] = (byte) n;
		data[(position += 1044177923) * -288102741 - 1] = (byte) (n >> 8);
	}

	/**
	 * Unsigned despite the name: high byte, then low byte stored + 128, as readShortAdd.
	 */
	public int readShortSigned() {
		position += 2088355846;
		return ((data[-288102741 * position - 2] & 0xFF) << 8) + (data[position * -288102741 - 1] - 128 & 0xFF);
	}

	/**
	 * Low byte stored + 128 first, then the high byte, unsigned, as readShortAddLE.
	 */
	public int readShortEnveloped(int n) {
		try {
			position += 2088355846;
			return ((data[-288102741 * position - 1] & 0xFF) << 8) + (data[position * -288102741 - 2] - 128 & 0xFF);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapException(runtimeException, "wj.en(" + ')');
		}
	}

	// ---------------------------------------------------------------------------------------
	// The forms in which the callers name this buffer's reads and writes. Each one is a thin
	// front for the method above that has the same layout; the trailing int or byte is the
	// caller's guard value and is not checked here.
	// ---------------------------------------------------------------------------------------

	/**
	 * Static form of the one-byte string decoder used by readString and readStringStatic:
	 * length CP1252 bytes from start.
	 */
	public static String decodeString(byte[] bytes, int start, int length, int key) {
		// key is dropped; the decoding is done by Cp1252Codec.
		return Cp1252Codec.decodeCp1252(bytes, start, length);
	}

	/** Next byte as 0..255 (same as readUbyteStatic). */
	public static int readOpcode(Buffer buffer, int key) {
		return readUbyteStatic(buffer, 1458974663);
	}

	/** Next byte as 0..255 (same as readUbyteStatic). */
	public static int readUnsignedByte(Buffer buffer, int key) {
		return readUbyteStatic(buffer, 1458974663);
	}

	/** Next byte as 0..255 (same as readUbyteStatic). */
	public static int readUbyte(Buffer buffer, int key) {
		return readUbyteStatic(buffer, 1458974663);
	}

	/** A one-byte type code, 0..255. */
	public static int readType(Buffer buffer, int key) {
		return readUbyteStatic(buffer, 1458974663);
	}

	/** A one-byte format number, 0..255. */
	public static int readFormat(Buffer buffer, int key) {
		return readUbyteStatic(buffer, 1458974663);
	}

	/** A one-byte count, 0..255. */
	public static int readCount(Buffer buffer, int key) {
		return readUbyteStatic(buffer, 1458974663);
	}

	/** The next byte as 0..255, consumed. */
	public static int nextByte(Buffer buffer, int key) {
		return readUbyteStatic(buffer, 1458974663);
	}

	/**
	 * Unsigned big-endian 24-bit, as its first-commit readers fix it: an RGB colour
	 * (HslColor.readField, converted from rgb >> 16; OpcodeGroup sets the pendingHue that
	 * OverlayDefinition reads with readMediumStaticGamma), and the param keys read beside them.
	 */
	public static int readSmall(Buffer buffer, int key) {
		return readMediumStaticGamma(buffer, key);
	}

	/** Smart value: one byte below 128, else two bytes minus 32768 (see readSmartShort). */
	public static int readSmartOrShort(Buffer buffer, int key) {
		return buffer.readSmartShort(0);
	}

	/**
	 * The next byte as 0..255: its only caller (OnDemand's reply header of 8 bytes: archive byte,
	 * group short, compression byte, length int) reads one byte here, with the byte reads' key.
	 */
	public static int readUShort(Buffer buffer, int key) {
		return readUbyteStatic(buffer, 1458974663);
	}

	/**
	 * A sprite palette colour (ModelLoader.parseModelData, its only caller): unsigned big-endian
	 * 24-bit, as that reader's arithmetic fixes it (3 bytes a colour before the header).
	 */
	public static int readUnsignedShort(Buffer buffer, int key) {
		return readMediumStaticGamma(buffer, key);
	}

	/**
	 * One unsigned byte, as readOpcode with the same key: the counts, flags, types and labels of a
	 * frame and its frame map (AnimationFrames puts its values right after one flag byte a
	 * transform).
	 */
	public static int readInt(Buffer buffer, int key) {
		return readUbyteStatic(buffer, 1458974663);
	}

	/** Variable-length int, 7 bits a byte, low group first (see readVarintChecked). */
	public static int readVarInt(Buffer buffer, int key) {
		return buffer.readVarintChecked((byte) 0);
	}

	/** A length or count written as a variable-length int (see readVarintChecked). */
	public static int readVarintLength(Buffer buffer, int key) {
		return buffer.readVarintChecked((byte) 0);
	}

	/** Unsigned big-endian 24-bit read (same as readMediumStaticGamma). */
	public static int readMediumGamma(Buffer buffer, int key) {
		return readMediumStaticGamma(buffer, key);
	}

	/** Writes the low 8 bits (same as writeByteChecked). */
	public static void writeByte(Buffer buffer, int value, int key) {
		writeByteChecked(buffer, value, key);
	}

	/** Writes an opcode or flag byte. */
	public static void putOpcode(Buffer buffer, int value, int key) {
		writeByteChecked(buffer, value, key);
	}

	/** Writes a flag byte. */
	public static void putFlag(Buffer buffer, int value, int key) {
		writeByteChecked(buffer, value, key);
	}

	/** Writes a one-byte length. */
	public static void writeLength(Buffer buffer, int value, int key) {
		writeByteChecked(buffer, value, key);
	}

	/**
	 * Writes the low 8 bits of value through writeByteChecked.
	 */
	public static void writeByteAlt(Buffer buffer, int value, int key) {
		writeByteChecked(buffer, value, key);
	}

	/**
	 * Writes the low 8 bits of value through writeByteChecked.
	 */
	public static void writeByteField(Buffer buffer, int value, int key) {
		writeByteChecked(buffer, value, key);
	}

	/**
	 * A variable-size packet's size byte, written back into the placeholder before the value
	 * bytes just written (writeByteBackfill): both callers (the chat packets) pass the count
	 * written since the placeholder.
	 */
	public static void writeByteStaticChecked(Buffer buffer, int value, int key) {
		// The fixed key -1500000000 is below writeByteBackfill's threshold, so only value's range,
		// 0..255, is checked.
		buffer.writeByteBackfill(value, -1500000000);
	}

	/** Stores -value in one byte (see writeNegatedByte). */
	public static void writeByteInverted(Buffer buffer, int value, int key) {
		buffer.writeNegatedByte(value, key);
	}

	/**
	 * Writes the low 16 bits big-endian; key is not read.
	 */
	public static void writeShortAlt(Buffer buffer, int value, int key) {
		buffer.writeShortBe(value);
	}

	/**
	 * The same as writeShortAlt.
	 */
	public static void writeShortVariant(Buffer buffer, int value, int key) {
		buffer.writeShortBe(value);
	}

	/**
	 * The same as writeShortAlt.
	 */
	public static void writeShortField(Buffer buffer, int value, int key) {
		buffer.writeShortBe(value);
	}

	/**
	 * Writes the low byte first, then the high byte, through writeShortLe.
	 */
	public static void writeShortLeChecked(Buffer buffer, int value, int key) {
		buffer.writeShortLe(value, key);
	}

	/** Low byte + 128, then high byte (same as writeShortOffsetStatic). */
	public static void writeShortLEAdd(Buffer buffer, int value, int key) {
		writeShortOffsetStatic(buffer, value, key);
	}

	/**
	 * Writes all 32 bits big-endian; the caller's key is replaced by the value writeIntBe is
	 * always given.
	 */
	public static void writeInt(Buffer buffer, int value, int key) {
		buffer.writeIntBe(value, 369176363);
	}

	/**
	 * The same as writeInt.
	 */
	public static void writeIntTo(Buffer buffer, int value, int key) {
		buffer.writeIntBe(value, 369176363);
	}

	/**
	 * The same as writeInt.
	 */
	public static void writeIntAlt(Buffer buffer, int value, int key) {
		buffer.writeIntBe(value, 369176363);
	}

	/**
	 * Big-endian 32-bit read, despite the name: IntegerCodec writes these values with writeIntBe,
	 * SharedCache counts 4 bytes for each, and a sound file's header size is followed by decoder
	 * data at byte 4.
	 */
	public int readUbyte(int key) {
		return readIntDelegate(key);
	}

	/**
	 * Big-endian 32-bit read, despite the name: the update-server block lengths and the two sizes
	 * of each 8-byte index entry read through it.
	 */
	public int readUByte(int key) {
		return readIntDelegate(key);
	}

	/** Next byte as 0..255. */
	public int readUnsignedByte(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** Next byte as 0..255. */
	public int readUnsignedByte() {
		return readUbyteStatic(this, 1458974663);
	}

	/** Next byte as 0..255. */
	public int readUbyteAlt(byte key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** A one-byte opcode, 0..255. */
	public int readOpcode(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** A small unsigned value in one byte, 0..255. */
	public int readSmall(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** A one-byte channel index, 0..255. */
	public int readChannelIndex() {
		return readUbyteStatic(this, 1458974663);
	}

	/** One-byte band size of a channel band table. */
	public int readBandSize(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** One-byte end level of a channel band table. */
	public int readLevelEnd(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** One-byte low start coefficient of a band. */
	public int readLowStart(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** One-byte high start coefficient of a band. */
	public int readHighStart(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** One-byte low end coefficient of a band. */
	public int readLowEnd(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** One-byte high end coefficient of a band. */
	public int readHighEnd(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** Next byte signed, -128..127. */
	public byte readSignedByte(int key) {
		return readByte(key);
	}

	/**
	 * Next byte signed, -128..127 (same as readByte: the copies of these appearance reads call
	 * readByte with the same check values).
	 */
	public byte readByteSubtract(int key) {
		return readByte(key);
	}

	/**
	 * Unsigned big-endian 16-bit read, 0..65535.
	 */
	public int readUnsignedShort(int key) {
		return readUnsigned(431102802);
	}

	/**
	 * Unsigned big-endian 16-bit read.
	 */
	public int readUshort(int key) {
		return readUnsigned(431102802);
	}

	/**
	 * Unsigned big-endian 16-bit read.
	 */
	public int readWord(int key) {
		return readUnsigned(431102802);
	}

	/**
	 * Unsigned big-endian 16-bit read, 0..65535, so it holds no more than readUnsigned.
	 */
	public int readLargeShort(int key) {
		return readUnsigned(431102802);
	}

	/**
	 * Despite the name, two bytes: an unsigned big-endian 16-bit read.
	 */
	public int readIntCrc(int key) {
		return readUnsigned(431102802);
	}

	/** Region height in tiles, unsigned 16-bit. */
	public int readSizeY(int key) {
		return readUnsigned(431102802);
	}

	/** Region width in tiles, unsigned 16-bit. */
	public int readSizeX(int key) {
		return readUnsigned(431102802);
	}

	/**
	 * The same bytes and result as readUnsigned, first byte high.
	 */
	public int readUnsignedShortLittleEndian(int key) {
		return readUshortLe(key);
	}

	/** Signed big-endian 16-bit read. */
	public int readShort(int key) {
		// Key 0 is below readShortBe's throwing threshold, so negative results come back normally.
		return readShortBe(0);
	}

	/** Signed big-endian 16-bit read. */
	public int readSignedShort(int key) {
		return readShortBe(0);
	}

	/** Signed big-endian 16-bit read. */
	public int readShortBE(int key) {
		return readShortBe(0);
	}

	/** A count as a signed big-endian short, so -1 can stand for "no list". */
	public int readCount(int key) {
		return readShortBe(0);
	}

	/**
	 * Signed little-endian 16-bit read, through readShortLe.
	 */
	public int readShortLE(int key) {
		return readShortLe(key);
	}

	/** High byte, then low byte stored + 128; unsigned. */
	public int readShortAdd(int key) {
		// The cursor moves two bytes, and 128 is subtracted from the second byte before masking,
		// undoing writeShortOffsetUnsigned.
		position += 2088355846;
		return ((data[-288102741 * position - 2] & 255) << 8)
			+ (data[-288102741 * position - 1] - 128 & 255);
	}

	/** High byte, then low byte stored + 128; unsigned. */
	public int readShortOffsetUnsigned(int key) {
		return readShortAdd(key);
	}

	/** High byte, then low byte stored + 128; unsigned. */
	public int readShortOffset(int key) {
		return readShortAdd(key);
	}

	/** High byte, then low byte stored + 128; unsigned. */
	public int readShortOffsetAlt(byte key) {
		return readShortAdd(0);
	}

	/** Low byte stored + 128, then high byte; unsigned. */
	public int readShortAddLE(int key) {
		position += 2088355846;
		// The first byte is the low byte stored + 128; subtracting 128 and masking recovers it.
		return (data[-288102741 * position - 2] - 128 & 255)
			+ ((data[-288102741 * position - 1] & 255) << 8);
	}

	/** High byte, then low byte stored as 128 - value; unsigned. */
	public int readShortSubtract(int key) {
		position += 2088355846;
		// (128 - b) & 255: a stored 123 gives 5.
		return ((data[-288102741 * position - 2] & 255) << 8)
			+ (128 - data[-288102741 * position - 1] & 255);
	}

	/** High byte, then low byte stored as -value; unsigned. */
	public int readShortNegated(int key) {
		position += 2088355846;
		// (0 - b) & 255 undoes the low byte of writeShortNegated: a stored 0xD4 gives 44.
		return ((data[-288102741 * position - 2] & 255) << 8)
			+ (0 - data[-288102741 * position - 1] & 255);
	}

	/** Low byte stored as 128 - value, then high byte; unsigned. */
	public int readShortInverse(int key) {
		position += 2088355846;
		return (128 - data[-288102741 * position - 2] & 255)
			+ ((data[-288102741 * position - 1] & 255) << 8);
	}

	/** Low byte, then high byte stored + 128; unsigned. */
	public int readShortMixed(int key) {
		position += 2088355846;
		return (data[-288102741 * position - 2] & 255)
			+ ((data[-288102741 * position - 1] - 128 & 255) << 8);
	}

	/**
	 * Unsigned big-endian 16-bit, the same as readUshortLe.
	 */
	public int readShortSwapped(int key) {
		return readUshortLe(key);
	}

	/**
	 * Unsigned big-endian 16-bit, the same as readUshortLe.
	 */
	public int readShortReversed(int key) {
		return readUshortLe(key);
	}

	/**
	 * Unsigned big-endian 16-bit read.
	 */
	public int readShortAlt(int key) {
		return readUnsigned(431102802);
	}

	/**
	 * Unsigned big-endian 24-bit read.
	 */
	public int readUnsignedMedium(int key) {
		return readMediumStaticGamma(this, key);
	}

	/**
	 * Unsigned big-endian 24-bit read.
	 */
	public int readMediumValue(int key) {
		return readMediumStaticGamma(this, key);
	}

	/** Big-endian 32-bit read. */
	public int readInt(int key) {
		return readIntDelegate(key);
	}

	/** Big-endian 32-bit read. */
	public int readIntValue(int key) {
		return readIntDelegate(key);
	}

	/** Big-endian 32-bit read. */
	public int getInt() {
		return readIntDelegate(0);
	}

	/** Big-endian 64-bit read. */
	public long readLong(int key) {
		return readLongBe(key);
	}

	/** Big-endian 64-bit read. */
	public long readLongValue(int key) {
		return readLongBe(key);
	}

	/** IEEE float from four big-endian bytes. */
	public float readFloatValue(int key) {
		return readFloatChecked(key);
	}

	/**
	 * A sprite header or table value (ModelLoader.parseModelData, its only caller): unsigned
	 * big-endian 16-bit, as that reader's arithmetic fixes it (7 + 8 bytes a frame from the end).
	 */
	public int readVarInt(int key) {
		return readUnsigned(431102802);
	}

	/** Variable-length int, 7 bits a byte, low group first. */
	public int readVarint(int key) {
		return readVarintChecked((byte) 0);
	}

	/** Smart value: one byte below 128, else two bytes minus 32768. */
	public int readSmart(int key) {
		return readSmartShort(0);
	}

	/** A length written by writeLength (smart: one byte below 128, else two bytes). */
	public int readLength(int key) {
		return readSmartShort(0);
	}

	/** Text up to the next zero byte, with no leading marker. */
	public String readLegacyString(byte key) {
		return readStringStatic(this, 0);
	}

	/** The real byte offset (same as getPosition). */
	public int getPositionRaw() {
		return getPosition();
	}

	/** Called only in the dead branches that find this buffer null. */
	public void reportNull() {
		throw new NullPointerException();
	}

	/**
	 * Writes one plain byte; writeByteDirect does not read key.
	 */
	public void putByte(int value, int key) {
		writeByteDirect(value, key);
	}

	/**
	 * Writes one plain byte.
	 */
	public void putByte(int value, byte key) {
		writeByteDirect(value, key);
	}

	/**
	 * Writes one plain byte.
	 */
	public void putByteVariant(int value, byte key) {
		writeByteDirect(value, key);
	}

	/**
	 * Writes one plain byte.
	 */
	public void writeByteVariant(int value, int key) {
		writeByteDirect(value, key);
	}

	/**
	 * Writes one plain byte.
	 */
	public void writeByteAlt(int value, int key) {
		writeByteDirect(value, key);
	}

	/** Stores value + 128 (see writeByteOffset). */
	public void writeByteAdd(int value, byte key) {
		writeByteOffset(value, key);
	}

	/** Stores value + 128 (see writeByteOffset). */
	public void writeByteAdd(int value, int key) {
		// The int key is not passed on; writeByteOffset does not read its flag.
		writeByteOffset(value, (byte) 0);
	}

	/** Stores -value (see writeNegatedByte). */
	public void writeByteNeg(int value, int key) {
		writeNegatedByte(value, key);
	}

	/** Stores -value (see writeNegatedByte). */
	public void writeByteNeg(int value, byte key) {
		writeNegatedByte(value, key);
	}

	/** Stores -value (see writeNegatedByte). */
	public void writeByteNegated(int value, byte key) {
		writeNegatedByte(value, key);
	}

	/** Stores 128 - value (see writeByteComplement2). */
	public void writeByteSubtracted(int value, int key) {
		writeByteComplement2(value);
	}

	/**
	 * Writes the low 16 bits big-endian.
	 */
	public void writeShort(int value, byte key) {
		writeShortBe(value);
	}

	/**
	 * Writes the low 16 bits big-endian.
	 */
	public void writeShort(int value, int key) {
		writeShortBe(value);
	}

	/**
	 * Writes the low 16 bits big-endian.
	 */
	public void putShort(int value, int key) {
		writeShortBe(value);
	}

	/**
	 * Writes the low 16 bits big-endian.
	 */
	public void putShort(int value, byte key) {
		writeShortBe(value);
	}

	/**
	 * Writes the low 16 bits big-endian.
	 */
	public void putShortVariant(int value, byte key) {
		writeShortBe(value);
	}

	/**
	 * Writes the low 16 bits big-endian.
	 */
	public void writeShortAlt(int value, byte key) {
		writeShortBe(value);
	}

	/**
	 * Writes the low 16 bits big-endian.
	 */
	public void writeShortVariant(int value, int key) {
		writeShortBe(value);
	}

	/**
	 * Writes the low 16 bits big-endian.
	 */
	public void writeShortIndex(int value, byte key) {
		writeShortBe(value);
	}

	/**
	 * Writes the low byte first, then the high byte.
	 */
	public void writeShortLE(int value, int key) {
		writeShortLe(value, key);
	}

	/**
	 * Writes the low byte first, then the high byte.
	 */
	public void writeShortLE(int value, byte key) {
		writeShortLe(value, key);
	}

	/**
	 * Writes the low byte first, then the high byte.
	 */
	public void writeShortLittleEndian(int value, byte key) {
		writeShortLe(value, key);
	}

	/**
	 * Writes the low byte first, then the high byte.
	 */
	public void putShortLE(int value, byte key) {
		writeShortLe(value, key);
	}

	/**
	 * Writes the low byte first, then the high byte.
	 */
	public void writeShortLeAlt(int value, byte key) {
		writeShortLe(value, key);
	}

	/** High byte, then low byte + 128 (see writeShortOffsetUnsigned). */
	public void writeShortAdd(int value, byte key) {
		writeShortOffsetUnsigned(value, key);
	}

	/** High byte, then low byte + 128 (see writeShortOffsetUnsigned). */
	public void writeShortAdd(int value, int key) {
		writeShortOffsetUnsigned(value, (byte) 0);
	}

	/** High byte, then low byte + 128 (see writeShortOffsetUnsigned). */
	public void writeShortAdded(int value, int key) {
		writeShortOffsetUnsigned(value, (byte) 0);
	}

	/** Low byte + 128, then high byte (see writeShortOffsetStatic). */
	public void writeShortLeAdd(int value, byte key) {
		writeShortOffsetStatic(this, value, key);
	}

	/** High byte, then the low byte stored as -value; readShortNegated undoes it. */
	public void writeShortNegated(int value, byte key) {
		data[(position += 1044177923) * -288102741 - 1] = (byte) (value >> 8);
		// The stored low byte is -value, so 300 (0x012C) is written as 01 D4.
		data[(position += 1044177923) * -288102741 - 1] = (byte) (0 - value);
	}

	/** Writes the low 24 bits big-endian. */
	public void putMedium(int value, byte key) {
		writeMedium(value, key);
	}

	/**
	 * Writes all 32 bits big-endian.
	 */
	public void writeInt(int value, int key) {
		writeIntBe(value, 369176363);
	}

	/**
	 * Unboxes value, so a null Integer throws NullPointerException before anything is written.
	 */
	public void writeInt(Integer value, int key) {
		writeIntBe(value, 369176363);
	}

	/** Writes a map key as 32 bits big-endian. */
	public void writeKey(Integer value, int key) {
		writeIntBe(value, 369176363);
	}

	/**
	 * Writes all 32 bits big-endian; the overload with a byte key writes only 16.
	 */
	public void writeValue(int value, int key) {
		writeIntBe(value, 369176363);
	}

	/** Writes the low 16 bits big-endian (the minimap click's fields: its length byte, 18, counts them as two bytes). */
	public void writeValue(int value, byte key) {
		writeShortBe(value);
	}

	/**
	 * Writes all 32 bits big-endian.
	 */
	public void putInt(int value, byte key) {
		writeIntBe(value, 369176363);
	}

	/** Writes all 32 bits big-endian, as putInt(value, byte). */
	public void putInt(int value, int key) {
		writeIntBe(value, 369176363);
	}

	/** Writes a block length as 32 bits big-endian after the block's flag byte. */
	public void setOffset(int value, int key) {
		writeIntBe(value, 369176363);
	}

	/**
	 * Writes all 32 bits little-endian, through writeIntLe.
	 */
	public void writeIntLE(int value, int key) {
		writeIntLe(value, key);
	}

	/** Writes bits 16..23, 24..31, 0..7, then 8..15 (see writeIntMixed). */
	public void writeIntMiddle(int value, int key) {
		writeIntMixed(value, key);
	}

	/**
	 * The int is widened to long with its sign, so writeLongBe8 writes eight bytes and a negative
	 * value fills the top four with FF: -2 becomes FF FF FF FF FF FF FF FE.
	 */
	public void putLong(int value, byte key) {
		writeLongBe8(value);
	}

	/** Smart length: one byte below 128, else two bytes + 32768 (see writeSmartOrMedium). */
	public void writeLength(int value, int key) {
		writeSmartOrMedium(value, 215935915);
	}

	/** Smart length: one byte below 128, else two bytes + 32768 (see writeSmartOrMedium). */
	public void writeLengthPrefix(int value, int key) {
		writeSmartOrMedium(value, 215935915);
	}

	/** Smart size: one byte below 128, else two bytes + 32768 (see writeSmartOrMedium). */
	public void writeSize(int value, int key) {
		writeSmartOrMedium(value, 215935915);
	}

	/** Zero-terminated CP1252 text (see writeStringNul); readStringStatic reads it back. */
	public void writeString(String value, int key) {
		writeStringNul(value);
	}

	/** Zero-terminated CP1252 text (see writeStringNul); readStringStatic reads it back. */
	public void writeStringChecked2(String value, int key) {
		writeStringNul(value);
	}

	/**
	 * Reads one integer in the given width kind, as readTypedValue does for a looked-up kind: 0
	 * signed byte, 1 unsigned byte, 2 signed short, 3 unsigned short, 4 signed 24-bit, 5 unsigned
	 * 24-bit, 6 int (see ReadFormats). Any other kind throws IllegalArgumentException.
	 */
	public int readValue(int format, byte key) {
		switch (format) {
		case 0:
			return readByte(0);
		case 1:
			return readUbyteStatic(this, 1458974663);
		case 2:
			return readShortBe(0);
		case 3:
			return readUnsigned(431102802);
		case 4:
			// 834006064 is the key readMediumChecked needs for negative results, so kind 4 returns
			// them without throwing.
			return readMediumChecked(834006064);
		case 5:
			return readMediumStaticGamma(this, 0);
		case 6:
			return readIntDelegate(0);
		default:
			throw new IllegalArgumentException();
		}
	}

	// ---------------------------------------------------------------------------------------
	// Packet field transforms as the packet handlers name them. "Add" fields hold value + 128 in
	// the byte named, "Sub" fields 128 - value, "Neg" fields -value.
	// ---------------------------------------------------------------------------------------

	/** Next byte negated back: stored -value, gives 0..255. */
	public static int readNegatedUbyteStatic(Buffer buffer, int key) {
		// (0 - b) & 255: a stored 56 gives 200.
		return 0 - buffer.data[(buffer.position += 1044177923) * -288102741 - 1] & 255;
	}

	/** Next byte stored as value + 128, gives 0..255. */
	public static int readUnsignedByteAdd(Buffer buffer, int key) {
		// (b - 128) & 255: a stored 138 gives 10.
		return buffer.data[(buffer.position += 1044177923) * -288102741 - 1] - 128 & 255;
	}

	/** Signed little-endian 16-bit read (see readShortLe). */
	public static int readSignedShortLE(Buffer buffer, byte key) {
		return buffer.readShortLe(0);
	}

	/** Writes an opcode byte. */
	public static void writeOpcode(Buffer buffer, int value, int key) {
		// Writes the low 8 bits of value.
		writeByteChecked(buffer, value, key);
	}

	/** Writes a one-byte value. */
	public static void writeValue(Buffer buffer, int value, int key) {
		// Writes the low 8 bits of value.
		writeByteChecked(buffer, value, key);
	}

	/** Writes the low 16 bits big-endian (the minimap click's x: its length byte, 18, counts it as two bytes). */
	public static void writeIntValue(Buffer buffer, int value, int key) {
		buffer.writeShortBe(value);
	}

	/** Next byte as 0..255. */
	public int readSmallUnsigned(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** Next byte as 0..255. */
	public int readByteEncoded(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** Next byte stored as value + 128, gives 0..255. */
	public int readUbyteOffset2(int key) {
		// (b - 128) & 255: a stored 138 gives 10.
		return data[(position += 1044177923) * -288102741 - 1] - 128 & 255;
	}

	/** Next byte stored as 128 - value, gives 0..255. */
	public int readUnsignedByteSub(int key) {
		// (128 - b) & 255: a stored 123 gives 5.
		return 128 - data[(position += 1044177923) * -288102741 - 1] & 255;
	}

	/** Next byte stored as -value, gives 0..255. */
	public int readUnsignedByteNeg(int key) {
		// (0 - b) & 255: a stored 56 gives 200.
		return 0 - data[(position += 1044177923) * -288102741 - 1] & 255;
	}

	/** Next byte stored as -value, signed. */
	public byte readByteNeg(int key) {
		return (byte) (0 - data[(position += 1044177923) * -288102741 - 1]);
	}

	/**
	 * Next byte stored as -value, signed (same as readNegatedByte, whose check value 1701630942
	 * every caller passes).
	 */
	public byte readByteSub(int key) {
		return readNegatedByte(key);
	}

	/**
	 * Writes all 32 bits big-endian, despite the name: the callers pass writeIntBe's check value
	 * 369176363.
	 */
	public void writeByte(int value, int key) {
		writeIntBe(value, 369176363);
	}

	/** High byte, then low byte stored + 128; unsigned. */
	public int readUnsignedShortAdd(int key) {
		return readShortAdd(key);
	}

	/** High byte, then low byte stored + 128; signed. */
	public int readSignedShortAdd(int key) {
		int value = readShortAdd(key);
		// readShortAdd returns 0..65535, and values above 32767 fold to negatives. Example: FF 7F
		// gives 0xFF00 + ((0x7F - 128) & 255) = 65535, which becomes -1.
		return value > 32767 ? value - 65536 : value;
	}

	/** High byte, then low byte stored + 128; signed. */
	public int readUshortOffsetSigned(byte key) {
		int value = readShortAdd(0);
		// The same fold to a signed value as readSignedShortAdd.
		return value > 32767 ? value - 65536 : value;
	}

	/** Low byte stored + 128, then high byte; unsigned. */
	public int readUnsignedShortAddLE(int key) {
		return readShortAddLE(key);
	}

	/** High byte, then low byte stored as 128 - value; unsigned. */
	public int readUnsignedShortSub(int key) {
		return readShortSubtract(key);
	}

	/** High byte, then low byte stored as 128 - value; signed. */
	public int readSignedShortSub(int key) {
		int value = readShortSubtract(key);
		// Values above 32767 fold to negatives, so the range is -32768..32767.
		return value > 32767 ? value - 65536 : value;
	}

	/**
	 * The same result as readUnsigned, first byte high.
	 */
	public int readUnsignedShortLE(byte key) {
		return readUshortLe(0);
	}

	/**
	 * Unsigned big-endian 16-bit, through readUshortLe.
	 */
	public int readUshortLeAlt(int key) {
		return readUshortLe(key);
	}

	/**
	 * Unsigned big-endian 16-bit read.
	 */
	public int readShortEncoded(int key) {
		return readUnsigned(431102802);
	}

	/** An entity index, unsigned 16-bit. */
	public int readIndex(int key) {
		return readUnsigned(431102802);
	}

	/** A node id, unsigned 16-bit. */
	public int readNodeId(int key) {
		return readUnsigned(431102802);
	}

	/**
	 * Unsigned big-endian 16-bit read.
	 */
	public int readValue(int key) {
		return readUnsigned(431102802);
	}

	/** Big-endian 32-bit read. */
	public int readIntBe(int key) {
		return readIntDelegate(key);
	}

	/** Big-endian 32-bit read. */
	public int readIntEncoded(int key) {
		return readIntDelegate(key);
	}

	/**
	 * Little-endian 32-bit read, first byte low. Example: 04 03 02 01 give 0x01020304.
	 */
	public int readIntLE(int key) {
		position -= 118255604;
		return (data[-288102741 * position - 4] & 255)
			+ ((data[-288102741 * position - 3] & 255) << 8)
			+ ((data[-288102741 * position - 2] & 255) << 16)
			+ ((data[-288102741 * position - 1] & 255) << 24);
	}

	/** Bits 8..15, 0..7, 24..31, then 16..23 (see readIntMixed). */
	public int readIntMiddle(int key) {
		return readIntMixed();
	}

	/** Bytes from the cursor up to limit; negative once the cursor has passed it. */
	public int bytesRemaining(int limit, int key) {
		// limit is a real offset, so the cursor is converted before the subtraction.
		return limit - position * -288102741;
	}

	/** Throws IllegalStateException when the cursor is at or past the end of the array. */
	public void checkReadable() {
		if (position * -288102741 >= data.length) {
			throw new IllegalStateException();
		}
	}

	/**
	 * Writes one plain byte.
	 */
	public void writeFlagByte(int value, byte key) {
		writeByteDirect(value, key);
	}

	/**
	 * Writes one plain byte.
	 */
	public void writeByteEncoded(int value, int key) {
		writeByteDirect(value, key);
	}

	/**
	 * Despite the bare name, writes two bytes big-endian.
	 */
	public void write(int value, byte key) {
		writeShortBe(value);
	}

	/** Writes a coordinate as the low 16 bits big-endian. */
	public void writeCoordinate(int value, int key) {
		writeShortBe(value);
	}

	/**
	 * Writes the low 16 bits big-endian.
	 */
	public void writeShortEncoded(int value, byte key) {
		writeShortBe(value);
	}

	/**
	 * Writes all 32 bits big-endian.
	 */
	public void writeIntEncoded(int value, int key) {
		writeIntBe(value, 369176363);
	}

	/** Text up to the next zero byte, with no leading marker (same as readStringStatic). */
	public static String readString(Buffer buffer, int key) {
		return readStringStatic(buffer, 0);
	}

	/** Text up to the next zero byte, with no leading marker (same as readStringStatic). */
	public String readString(int key) {
		return readStringStatic(this, 0);
	}

	/** Text up to the next zero byte, with no leading marker (same as readStringStatic). */
	public String readString(byte key) {
		return readStringStatic(this, 0);
	}

	/** Copies length bytes into dst from offset (same as readBytesStatic). */
	public static void readBytes(Buffer buffer, byte[] dst, int offset, int length, int key) {
		// The fixed key 1770374307 is above readBytesStatic's threshold, so the copy runs whatever
		// key the caller passes.
		readBytesStatic(buffer, dst, offset, length, 1770374307);
	}

	/** Next byte as 0..255 (instance form of readUbyteStatic). */
	public int readUbyteStatic(int key) {
		return readUbyteStatic(this, 1458974663);
	}

	/** IEEE float from four big-endian bytes (same as readFloatChecked). */
	public float readFloat(int key) {
		return readFloatChecked(key);
	}

	/** Undoes writeByteOffset as a signed byte (same as readSignedByteOffset2). */
	public byte readSignedByteOffset(int key) {
		return readSignedByteOffset2(key);
	}

	/** A plain 4-byte big-endian int (same as readVarintInt()). */
	public int readVarintInt(byte key) {
		return readVarintInt();
	}

	/** Signed big-endian 16-bit read. */
	public int readShortSigned(int key) {
		return readShortBe(0);
	}

	/** Same as readBoolean(). */
	public boolean readBoolean(int key) {
		return readBoolean();
	}
}
