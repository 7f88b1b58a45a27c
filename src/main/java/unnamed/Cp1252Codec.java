/*
 * Converts between Java chars and single CP1252 bytes in both directions, and tests chars against
 * that mapping. The encoding paths copy code points 1–127 and 160–255 as the same byte value, map
 * 27 listed chars onto 0x80–0x9F, and write 0x3F for anything else. The decoding paths mask each
 * byte to 0–255, read 128–159 through HIGH_TABLE, and pass other bytes through as the same code
 * point. HIGH_TABLE is the only state the methods share, and every indexed lookup uses b - 128, so
 * it must hold at least 32 entries. The class also holds a title-case helper, an accent folder, a
 * PlaneTile equality helper and a call forwarder, and it cannot be instantiated.
 */
package unnamed;

public class Cp1252Codec {
	public static final int SIXTEEN = 16;
	public static final int MODE_SEVEN = 7;

	static final int ESCAPE_MARK = 249;

	/**
	 * Decoding reads entry b - 128, so entry 0 serves byte 0x80 and entry 31 serves 0x9F. A zero
	 * entry means the byte has no char and decodes as '?'. The two char tests scan the whole
	 * table, so any char it holds counts as accepted.
	 */
	static final char[] HIGH_TABLE = CharFold.table;

/**
 * Accepts 1–127 and 160–255 at once, including controls such as tab (9) and 127, and rejects 0.
 * Any other char, such as U+20AC or U+0100, is true only if HIGH_TABLE contains it.
 */
public static boolean isPrintableChar(char chr) {
		if ((chr > 0 && chr < 128) || (chr >= 160 && chr <= 0xFF)) {
			return true;
		} else if (0 != chr) {
			for (int i = 0; i < HIGH_TABLE.length; i++) {
				if (chr == HIGH_TABLE[i]) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

/**
 * 1–127 and 160–255 keep their value: U+00E9 becomes byte 0xE9, which is -23 as a Java byte. The
 * 27 listed chars map into 0x80–0x9F. Everything else, including 0 and 128–159, becomes 0x3F.
 * Bytes 0x81, 0x8D, 0x8F, 0x90 and 0x9D are never produced.
 */
public static byte toCp1252Byte(char chr) {
		byte out;
		if ((chr > 0 && chr < 128) || (chr >= 160 && chr <= 0xFF)) {
			out = (byte) chr;
		} else if (0x20AC == chr) {
			out = (byte) 0x80;
		} else if (0x201A == chr) {
			out = (byte) 0x82;
		} else if (0x0192 == chr) {
			out = (byte) 0x83;
		} else if (0x201E == chr) {
			out = (byte) 0x84;
		} else if (0x2026 == chr) {
			out = (byte) 0x85;
		} else if (0x2020 == chr) {
			out = (byte) 0x86;
		} else if (0x2021 == chr) {
			out = (byte) 0x87;
		} else if (0x02C6 == chr) {
			out = (byte) 0x88;
		} else if (0x2030 == chr) {
			out = (byte) 0x89;
		} else if (0x0160 == chr) {
			out = (byte) 0x8A;
		} else if (0x2039 == chr) {
			out = (byte) 0x8B;
		} else if (0x0152 == chr) {
			out = (byte) 0x8C;
		} else if (0x017D == chr) {
			out = (byte) 0x8E;
		} else if (0x2018 == chr) {
			out = (byte) 0x91;
		} else if (0x2019 == chr) {
			out = (byte) 0x92;
		} else if (0x201C == chr) {
			out = (byte) 0x93;
		} else if (0x201D == chr) {
			out = (byte) 0x94;
		} else if (0x2022 == chr) {
			out = (byte) 0x95;
		} else if (0x2013 == chr) {
			out = (byte) 0x96;
		} else if (0x2014 == chr) {
			out = (byte) 0x97;
		} else if (0x02DC == chr) {
			out = (byte) 0x98;
		} else if (0x2122 == chr) {
			out = (byte) 0x99;
		} else if (0x0161 == chr) {
			out = (byte) 0x9A;
		} else if (0x203A == chr) {
			out = (byte) 0x9B;
		} else if (0x0153 == chr) {
			out = (byte) 0x9C;
		} else if (0x017E == chr) {
			out = (byte) 0x9E;
		} else if (0x0178 == chr) {
			out = (byte) 0x9F;
		} else {
			// Callers cannot tell this fallback apart from a real '?' in the input, since both
			// give 0x3F.
			out = (byte) 0x3F;
		}
		return out;
	}

/**
 * Decodes length bytes starting at offset; here length is a count, unlike the srcLen end position
 * the encoders take. Zero bytes are dropped, so the String can be shorter than length: bytes 0x41,
 * 0x00, 0xE9 give "A" followed by U+00E9, length 2. The array is sized for the worst case, and
 * only the written prefix becomes the String.
 */
public static String decodeCp1252(byte[] buffer, int offset, int length) {
		final char[] out = new char[length];
		int writePos = 0;
		for (int readPos = 0; readPos < length; readPos++) {
			// Masking turns the signed byte into 0–255, so byte -23 is read as 233 instead of
			// being sign-extended.
			int b = buffer[offset + readPos] & 0xFF;
			if (0 == b) {
				// Skip.
			} else if ((b >= 128) && (b < 160)) {
				char bb = HIGH_TABLE[b - 128];
				// Empty slots decode to '?', matching the byte the encoders write for chars they
				// cannot map.
				if (0 == bb) {
					bb = '?';
				}
				out[writePos++] = bb;
			} else {
				out[writePos++] = (char) b;
			}
		}
		return new String(out, 0, writePos);
	}

/**
 * Encodes the chars from srcOffset up to srcLen exclusive, so srcLen is an end index: srcOffset 2
 * and srcLen 5 encode chars 2, 3 and 4 into buffer[bufferOffset..bufferOffset+2] and return 3. The
 * buffer must have srcLen - srcOffset free bytes, or Java's array check throws. When srcLen is not
 * above srcOffset, nothing is written and the zero or negative difference is returned.
 */
public static int encodeCp1252(
			final CharSequence src, 
			final int srcOffset, 
			final int srcLen, 
			final byte[] buffer, 
			final int bufferOffset) {
		// One index drives both sides, so the read position and the write position advance
		// together, one byte per char.
		for (int i = 0; i < srcLen - srcOffset; i++) {
			final char chr = src.charAt(i + srcOffset);
			if ((chr > 0 && chr < 128) || (chr >= 160 && chr <= 0xFF)) {
				buffer[i + bufferOffset] = (byte) chr;
			} else if (0x20AC == chr) {
				buffer[i + bufferOffset] = (byte) 0x80;
			} else if (0x201A == chr) {
				buffer[i + bufferOffset] = (byte) 0x82;
			} else if (0x0192 == chr) {
				buffer[i + bufferOffset] = (byte) 0x83;
			} else if (0x201E == chr) {
				buffer[i + bufferOffset] = (byte) 0x84;
			} else if (0x2026 == chr) {
				buffer[i + bufferOffset] = (byte) 0x85;
			} else if (0x2020 == chr) {
				buffer[i + bufferOffset] = (byte) 0x86;
			} else if (0x2021 == chr) {
				buffer[i + bufferOffset] = (byte) 0x87;
			} else if (0x02C6 == chr) {
				buffer[i + bufferOffset] = (byte) 0x88;
			} else if (0x2030 == chr) {
				buffer[i + bufferOffset] = (byte) 0x89;
			} else if (0x0160 == chr) {
				buffer[i + bufferOffset] = (byte) 0x8A;
			} else if (0x2039 == chr) {
				buffer[i + bufferOffset] = (byte) 0x8B;
			} else if (0x0152 == chr) {
				buffer[i + bufferOffset] = (byte) 0x8C;
			} else if (0x017D == chr) {
				buffer[i + bufferOffset] = (byte) 0x8E;
			} else if (0x2018 == chr) {
				buffer[i + bufferOffset] = (byte) 0x91;
			} else if (0x2019 == chr) {
				buffer[i + bufferOffset] = (byte) 0x92;
			} else if (0x201C == chr) {
				buffer[i + bufferOffset] = (byte) 0x93;
			} else if (0x201D == chr) {
				buffer[i + bufferOffset] = (byte) 0x94;
			} else if (0x2022 == chr) {
				buffer[i + bufferOffset] = (byte) 0x95;
			} else if (0x2013 == chr) {
				buffer[i + bufferOffset] = (byte) 0x96;
			} else if (0x2014 == chr) {
				buffer[i + bufferOffset] = (byte) 0x97;
			} else if (0x02DC == chr) {
				buffer[i + bufferOffset] = (byte) 0x98;
			} else if (0x2122 == chr) {
				buffer[i + bufferOffset] = (byte) 0x99;
			} else if (0x0161 == chr) {
				buffer[i + bufferOffset] = (byte) 0x9A;
			} else if (0x203A == chr) {
				buffer[i + bufferOffset] = (byte) 0x9B;
			} else if (0x0153 == chr) {
				buffer[i + bufferOffset] = (byte) 0x9C;
			} else if (0x017E == chr) {
				buffer[i + bufferOffset] = (byte) 0x9E;
			} else if (0x0178 == chr) {
				buffer[i + bufferOffset] = (byte) 0x9F;
			} else {
				// An unmapped char such as U+0100 still takes one byte, which keeps the returned
				// count equal to the number of chars read.
				buffer[i + bufferOffset] = (byte) 0x3F;
			}
		}
		return srcLen - srcOffset;
	}

	/**
	 * Differs from isPrintableChar on low values: 0–31, 127 and 160 fail the range test. Meanwhile
	 * 128–159 pass directly, although every encoder here turns them into 0x3F. A char outside the
	 * ranges, such as tab or 160, is true only if HIGH_TABLE holds it.
	 */
	public static boolean isSafeChar(char chr) {
		if ((chr >= 32 && chr < 127) || (chr > 127 && chr < 160)
				|| (chr > 160 && chr <= 0xFF)) {
			return true;
		} else if (0 != chr) {
			for (int i = 0; i < HIGH_TABLE.length; i++) {
				if (chr == HIGH_TABLE[i]) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Converts a cp1252 encoded byte into a Java <code>char</code> position
	 * value.
	 * 
	 * @param b
	 *            The cp1252 encoded byte.
	 * @return The char position value for the byte.
	 */
	public static char byteToChar(final byte b) {
		// Uses the same masking and table lookup as decodeCp1252, but a zero byte cannot be
		// dropped from a single-char result. It therefore throws IllegalArgumentException, whose
		// message is the value in base 16, "0". Byte -128 reads HIGH_TABLE[0]; byte 0x41 returns
		// 'A' unchanged.
		int out = b & 0xFF;
		if (0 == out) {
			throw new IllegalArgumentException(
					Integer.toString(out, SIXTEEN));
		} else if ((out >= 128) && (out < 160)) {
			char bb = HIGH_TABLE[out - 128];
			if (0 == bb) {
				bb = '?';
			}
			out = bb;
		}

		return (char) out;
	}

	/**
	 * Same mapping as toCp1252Byte, but the result is held in an int. (byte) chr sign-extends 0xE9
	 * to -23, and the final cast truncates it back to 0xE9, so both methods return identical
	 * bytes.
	 */
	public static byte toCp1252ByteAlt(char chr) {
		int out;
		if ((chr > 0 && chr < 128) || (chr >= 160 && chr <= 0xFF)) {
			out = (byte) chr;
		} else if (0x20AC == chr) {
			out = (byte) 0x80;
		} else if (0x201A == chr) {
			out = (byte) 0x82;
		} else if (0x0192 == chr) {
			out = (byte) 0x83;
		} else if (0x201E == chr) {
			out = (byte) 0x84;
		} else if (0x2026 == chr) {
			out = (byte) 0x85;
		} else if (0x2020 == chr) {
			out = (byte) 0x86;
		} else if (0x2021 == chr) {
			out = (byte) 0x87;
		} else if (0x02C6 == chr) {
			out = (byte) 0x88;
		} else if (0x2030 == chr) {
			out = (byte) 0x89;
		} else if (0x0160 == chr) {
			out = (byte) 0x8A;
		} else if (0x2039 == chr) {
			out = (byte) 0x8B;
		} else if (0x0152 == chr) {
			out = (byte) 0x8C;
		} else if (0x017D == chr) {
			out = (byte) 0x8E;
		} else if (0x2018 == chr) {
			out = (byte) 0x91;
		} else if (0x2019 == chr) {
			out = (byte) 0x92;
		} else if (0x201C == chr) {
			out = (byte) 0x93;
		} else if (0x201D == chr) {
			out = (byte) 0x94;
		} else if (0x2022 == chr) {
			out = (byte) 0x95;
		} else if (0x2013 == chr) {
			out = (byte) 0x96;
		} else if (0x2014 == chr) {
			out = (byte) 0x97;
		} else if (0x02DC == chr) {
			out = (byte) 0x98;
		} else if (0x2122 == chr) {
			out = (byte) 0x99;
		} else if (0x0161 == chr) {
			out = (byte) 0x9A;
		} else if (0x203A == chr) {
			out = (byte) 0x9B;
		} else if (0x0153 == chr) {
			out = (byte) 0x9C;
		} else if (0x017E == chr) {
			out = (byte) 0x9E;
		} else if (0x0178 == chr) {
			out = (byte) 0x9F;
		} else {
			out = (byte) 0x3F;
		}
		return (byte) out;
	}

	/**
	 * Behaves exactly as decodeCp1252, including dropping zero bytes and turning empty table slots
	 * into '?'.
	 */
	public static String decodeCp1252Alt(byte[] buffer, int offset, int length) {
		final char[] out = new char[length];
		int writePos = 0;
		for (int readPos = 0; readPos < length; readPos++) {
			int b = buffer[offset + readPos] & 0xFF;
			if (0 == b) {
				// Skip.
			} else if ((b >= 128) && (b < 160)) {
				char bb = HIGH_TABLE[b - 128];
				if (0 == bb) {
					bb = '?';
				}
				out[writePos++] = bb;
			} else {
				out[writePos++] = (char) b;
			}
		}
		return new String(out, 0, writePos);
	}

/**
 * Behaves as byteToChar: a zero byte throws, 128–159 go through HIGH_TABLE, and other values come
 * back as the same code point.
 */
public static char byteToCharAlt(final byte b) {
		int out = b & 0xFF;
		if (0 == out) {
			throw new IllegalArgumentException(
					Integer.toString(out, SIXTEEN));
		} else if ((out >= 128) && (out < 160)) {
			char bb = HIGH_TABLE[out - 128];
			if (0 == bb) {
				bb = '?';
			}
			out = bb;
		}

		return (char) out;
	}

/**
 * An obj that is the same reference as planeTile returns true before any comparison. A null or
 * non-PlaneTile obj fails the instanceof test and returns false. Anything else goes to
 * PlaneTile.tilesEqual, with the byte argument passed as it stands.
 */
public static boolean handleEquals(PlaneTile planeTile, Object obj) {

		if (planeTile == null) {
			planeTile.toPacked(0);
		}

		if (obj == planeTile) {
			return true;
		}

		if (!(obj instanceof PlaneTile)) {
			return false;
		}

		return PlaneTile.tilesEqual(planeTile, (PlaneTile) obj, (byte) -38);
	}

	/**
	 * Encodes a string into single bytes.
	 * 
	 * @param src
	 *            The CharSequence of Java characters to encode.
	 * @param srcOffset
	 *            The position to start reading characters.
	 * @param srcLen
	 *            The position to stop reading characters.
	 * @param buffer
	 *            The buffer to store the encoded characters.
	 * @param bufferOffset
	 *            The start position to write bytes.
	 * @return The number of bytes written.
	 */
	public static int encodeCp1252Alt(
			final CharSequence src, 
			final int srcOffset, 
			final int srcLen, 
			final byte[] buffer, 
			final int bufferOffset) {
		for (int i = 0; i < srcLen - srcOffset; i++) {
			final char chr = src.charAt(i + srcOffset);
			if ((chr > 0 && chr < 128) || (chr >= 160 && chr <= 0xFF)) {
				buffer[i + bufferOffset] = (byte) chr;
			} else if (0x20AC == chr) {
				// -128 through -97 are the bytes 0x80 through 0x9F written as signed values; for
				// example, -114 is 0x8E and -98 is 0x9E. The output is therefore byte for byte the
				// same as encodeCp1252.
				buffer[i + bufferOffset] = (byte) -128;
			} else if (0x201A == chr) {
				buffer[i + bufferOffset] = (byte) -126;
			} else if (0x0192 == chr) {
				buffer[i + bufferOffset] = (byte) -125;
			} else if (0x201E == chr) {
				buffer[i + bufferOffset] = (byte) -124;
			} else if (0x2026 == chr) {
				buffer[i + bufferOffset] = (byte) -123;
			} else if (0x2020 == chr) {
				buffer[i + bufferOffset] = (byte) -122;
			} else if (0x2021 == chr) {
				buffer[i + bufferOffset] = (byte) -121;
			} else if (0x02C6 == chr) {
				buffer[i + bufferOffset] = (byte) -120;
			} else if (0x2030 == chr) {
				buffer[i + bufferOffset] = (byte) -119;
			} else if (0x0160 == chr) {
				buffer[i + bufferOffset] = (byte) -118;
			} else if (0x2039 == chr) {
				buffer[i + bufferOffset] = (byte) -117;
			} else if (0x0152 == chr) {
				buffer[i + bufferOffset] = (byte) -116;
			} else if (0x017D == chr) {
				buffer[i + bufferOffset] = (byte) -114;
			} else if (0x2018 == chr) {
				buffer[i + bufferOffset] = (byte) -111;
			} else if (0x2019 == chr) {
				buffer[i + bufferOffset] = (byte) -110;
			} else if (0x201C == chr) {
				buffer[i + bufferOffset] = (byte) -109;
			} else if (0x201D == chr) {
				buffer[i + bufferOffset] = (byte) -108;
			} else if (0x2022 == chr) {
				buffer[i + bufferOffset] = (byte) -107;
			} else if (0x2013 == chr) {
				buffer[i + bufferOffset] = (byte) -106;
			} else if (0x2014 == chr) {
				buffer[i + bufferOffset] = (byte) -105;
			} else if (0x02DC == chr) {
				buffer[i + bufferOffset] = (byte) -104;
			} else if (0x2122 == chr) {
				buffer[i + bufferOffset] = (byte) -103;
			} else if (0x0161 == chr) {
				buffer[i + bufferOffset] = (byte) -102;
			} else if (0x203A == chr) {
				buffer[i + bufferOffset] = (byte) -101;
			} else if (0x0153 == chr) {
				buffer[i + bufferOffset] = (byte) -100;
			} else if (0x017E == chr) {
				buffer[i + bufferOffset] = (byte) -98;
			} else if (0x0178 == chr) {
				buffer[i + bufferOffset] = (byte) -97;
			} else {
				buffer[i + bufferOffset] = (byte) 0x3F;
			}
		}
		return srcLen - srcOffset;
	}

/**
 * Passes Sorter.activeBuffer, queryType, primaryConfig and the four fallback values to
 * SoundEngine.updateLocationInfo, with the byte argument as it stands. A RuntimeException is
 * handed to ErrorWrapper.wrapException with the text ")", and whatever that returns is thrown.
 */
static void dispatchSeven(int queryType, int primaryConfig, int fallbackA,
			int fallbackB, int fallbackC, int fallbackD, int tileId) {		
		try {
			SoundEngine.updateLocationInfo(Sorter.activeBuffer, 
					queryType, primaryConfig, fallbackA, fallbackB, fallbackC, fallbackD, (byte) -20);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "" 
					+ ')');
		}
	}

	/**
	 * Encodes a string via CP1252.
	 * 
	 * If any character cannot be encoded into CP1252, it will be replaced by a
	 * question-mark.
	 * 
	 * @param src
	 *            The CharSequence of Java characters to encode into CP1252.
	 * @param srcOffset
	 *            The position to start reading characters.
	 * @param srcLen
	 *            The position to stop reading characters.
	 * @param buffer
	 *            The buffer to store the CP1252 encoded characters.
	 * @param bufferOffset
	 *            The start position to write bytes.
	 * @return The number of bytes written.
	 */
	public static int encodeCp1252Std(
			final CharSequence src, 
			final int srcOffset, 
			final int srcLen, 
			final byte[] buffer, 
			final int bufferOffset) {
		// Uses the same ladder and writes the same bytes as encodeCp1252. The bound srcLen -
		// srcOffset means srcLen is read as an end position, not a count.
		for (int i = 0; i < srcLen - srcOffset; i++) {
			final char chr = src.charAt(i + srcOffset);
			if ((chr > 0 && chr < 128) || (chr >= 160 && chr <= 0xFF)) {
				buffer[i + bufferOffset] = (byte) chr;
			} else if (0x20AC == chr) {
				buffer[i + bufferOffset] = (byte) 0x80;
			} else if (0x201A == chr) {
				buffer[i + bufferOffset] = (byte) 0x82;
			} else if (0x0192 == chr) {
				buffer[i + bufferOffset] = (byte) 0x83;
			} else if (0x201E == chr) {
				buffer[i + bufferOffset] = (byte) 0x84;
			} else if (0x2026 == chr) {
				buffer[i + bufferOffset] = (byte) 0x85;
			} else if (0x2020 == chr) {
				buffer[i + bufferOffset] = (byte) 0x86;
			} else if (0x2021 == chr) {
				buffer[i + bufferOffset] = (byte) 0x87;
			} else if (0x02C6 == chr) {
				buffer[i + bufferOffset] = (byte) 0x88;
			} else if (0x2030 == chr) {
				buffer[i + bufferOffset] = (byte) 0x89;
			} else if (0x0160 == chr) {
				buffer[i + bufferOffset] = (byte) 0x8A;
			} else if (0x2039 == chr) {
				buffer[i + bufferOffset] = (byte) 0x8B;
			} else if (0x0152 == chr) {
				buffer[i + bufferOffset] = (byte) 0x8C;
			} else if (0x017D == chr) {
				buffer[i + bufferOffset] = (byte) 0x8E;
			} else if (0x2018 == chr) {
				buffer[i + bufferOffset] = (byte) 0x91;
			} else if (0x2019 == chr) {
				buffer[i + bufferOffset] = (byte) 0x92;
			} else if (0x201C == chr) {
				buffer[i + bufferOffset] = (byte) 0x93;
			} else if (0x201D == chr) {
				buffer[i + bufferOffset] = (byte) 0x94;
			} else if (0x2022 == chr) {
				buffer[i + bufferOffset] = (byte) 0x95;
			} else if (0x2013 == chr) {
				buffer[i + bufferOffset] = (byte) 0x96;
			} else if (0x2014 == chr) {
				buffer[i + bufferOffset] = (byte) 0x97;
			} else if (0x02DC == chr) {
				buffer[i + bufferOffset] = (byte) 0x98;
			} else if (0x2122 == chr) {
				buffer[i + bufferOffset] = (byte) 0x99;
			} else if (0x0161 == chr) {
				buffer[i + bufferOffset] = (byte) 0x9A;
			} else if (0x203A == chr) {
				buffer[i + bufferOffset] = (byte) 0x9B;
			} else if (0x0153 == chr) {
				buffer[i + bufferOffset] = (byte) 0x9C;
			} else if (0x017E == chr) {
				buffer[i + bufferOffset] = (byte) 0x9E;
			} else if (0x0178 == chr) {
				buffer[i + bufferOffset] = (byte) 0x9F;
			} else {
				buffer[i + bufferOffset] = (byte) 0x3F;
			}
		}
		return srcLen - srcOffset;
	}

/**
 * Character.toTitleCase would turn U+00B5 into U+039C and U+0192 into U+0191, and toCp1252Byte
 * maps neither result, so both would encode as 0x3F. Keeping them unchanged leaves the florin sign
 * at byte 0x83 and the micro sign at 0xB5.
 */
static char toTitleCaseSafe(char chr) {
		// The micro sign and the florin sign are left unchanged.
		if ((0x00b5 == chr) || (0x0192 == chr)) {
			return chr;
		}

		return Character.toTitleCase(chr);
	}

	/**
	 * Any attempt to create an instance throws Error, so the class works only through its static
	 * members.
	 */
	Cp1252Codec() throws Throwable {
		throw new Error();
	}

/**
 * Gives the same result as decodeCp1252; holding the table entry in an int only moves the cast to
 * char.
 */
public static String decodeCp1252Shift(byte[] buffer, int offset, int length) {
		final char[] out = new char[length];
		int writePos = 0;
		for (int readPos = 0; readPos < length; readPos++) {
			int b = buffer[offset + readPos] & 0xFF;
			if (0 == b) {
				// Skip.
			} else if ((b >= 128) && (b < 160)) {
				int bb = HIGH_TABLE[b - 128];
				if (0 == bb) {
					bb = '?';
				}
				out[writePos++] = (char) bb;
			} else {
				out[writePos++] = (char) b;
			}
		}
		return new String(out, 0, writePos);
	}

	/**
	 * Converts an accented character into its basic, non-accented variant,
	 * keeping its case.
	 * 
	 * @param chr
	 *            The character to fold.
	 * @param language
	 *            The language; for Language.ES the characters \u00d1 and
	 *            \u00f1 are kept.
	 * @param guard
	 *            A check value; any other value than the expected one throws.
	 * @return The folded character, or the character itself.
	 */
	static char foldToBase(char chr, Language language, int guard) {
		// Only chars at 0xC0 or above are checked against guard, so lower chars return unchanged
		// whatever guard is. A wrong guard throws IllegalStateException, which the catch below
		// hands to ErrorWrapper.wrapException like any other RuntimeException.
		try {
			if (chr >= 0x00C0) {
				if (guard != 1239232950) {
					throw new IllegalStateException();
				}

				// Latin-1 letters are folded by a ladder of ranges tried in order. Chars above
				// 0xFF skip straight to the three checks after this block.
				if (chr <= 0xFF) {
					// The range 0xC0–0xC6 includes Æ, which folds to a single 'A'.
					if (chr >= 0x00C0
							&& chr <= 0x00C6) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						return 'A';
					}

					if (0x00C7 == chr) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						return 'C';
					}

					if (chr >= 0x00C8
							&& chr <= 0x00CB) {
						return 'E';
					}

					// The lower bound is tested first and the upper bound nested, so 0xD0 passes
					// this test, fails chr <= 0xCF and falls through. It then matches nothing
					// later and is returned unchanged.
					if (chr >= 0x00CC) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						if (chr <= 0x00CF) {
							if (guard != 1239232950) {
								throw new IllegalStateException();
							}

							return 'I';
						}
					}

					if (0x00D1 == chr) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						// With Language.ES, Ñ skips this return and falls through. No later test
						// covers 0xD1, so it comes back unchanged.
						if (Language.ES != language) {
							if (guard != 1239232950) {
								throw new IllegalStateException();
							}

							return 'N';
						}
					}

					if (chr >= 0x00D2) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						if (chr <= 0x00D6) {
							if (guard != 1239232950) {
								throw new IllegalStateException();
							}

							return 'O';
						}
					}

					if (chr >= 0x00D9
							&& chr <= 0x00DC) {
						return 'U';
					}

					if (0x00DD == chr) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						return 'Y';
					}

					// ß sits among the capitals but folds to lowercase 's'.
					if (0x00DF == chr) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						return 's';
					}

					if (chr >= 0x00E0) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						if (chr <= 0x00E6) {
							if (guard != 1239232950) {
								throw new IllegalStateException();
							}

							return 'a';
						}
					}

					if (0x00E7 == chr) {
						return 'c';
					}

					if (chr >= 0x00E8) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						if (chr <= 0x00EB) {
							if (guard != 1239232950) {
								throw new IllegalStateException();
							}

							return 'e';
						}
					}

					if (chr >= 0x00EC) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						if (chr <= 0x00EF) {
							if (guard != 1239232950) {
								throw new IllegalStateException();
							}

							return 'i';
						}
					}

					if (0x00F1 == chr) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						// With Language.ES, ñ falls through every later test in the same way and
						// is returned as is.
						if (Language.ES != language) {
							if (guard != 1239232950) {
								throw new IllegalStateException();
							}

							return 'n';
						}
					}

					if (chr >= 0x00F2
							&& chr <= 0x00F6) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						return 'o';
					}

					if (chr >= 0x00F9) {
						if (guard != 1239232950) {
							throw new IllegalStateException();
						}

						if (chr <= 0x00FC) {
							if (guard != 1239232950) {
								throw new IllegalStateException();
							}

							return 'u';
						}
					}

					if (0x00FD == chr) {
						return 'y';
					}

					if (guard != 1239232950) {
						throw new IllegalStateException();
					}

					// ÿ folds to 'y'. Latin-1 chars that match no rung, such as ×, Ø, Þ, ð, ÷ and
					// þ, leave the ladder and, matching none of the checks below, are returned
					// unchanged.
					if (0x00FF == chr) {
						return 'y';
					}
				}
			}

			// Œ, œ and Ÿ lie above 0xFF, yet toCp1252Byte gives them bytes 0x8C, 0x9C and 0x9F,
			// and they are folded here too; Œ gives the single letter 'O'.
			if (0x0152 == chr) {
				return 'O';
			}

			if (0x0153 == chr) {
				if (guard != 1239232950) {
					throw new IllegalStateException();
				}

				return 'o';
			}

			if (0x0178 == chr) {
				if (guard != 1239232950) {
					throw new IllegalStateException();
				}

				return 'Y';
			}

			return chr;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "" 
					+ ')');
		}
	}
}
