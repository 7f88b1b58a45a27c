/*
 * Codec for String values, plus a few static helpers. Reads go through Buffer.readString, and
 * writes go through writeString, which calls buffer.writeStringChecked2 and wraps failures with a
 * tag. normalizeName turns a raw name into a canonical lowercase form, or null, under a length
 * limit chosen from the font's mode. The remaining statics read values out of ValueHolder, MapData
 * and byte arrays.
 */
package unnamed;

final class StringCodec implements Codec {

	@Override
	public Object readSized(Buffer buffer, int _unused) {
		try {
			return Buffer.readString(buffer, 972681224);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xc.ah(" + ')');
		}
	}

	@Override
	public void writeSized(Object value, Buffer buffer, int _unused) {
		try {
			// A non-String value fails the cast inside the try and is rethrown wrapped with the ae
			// tag.
			writeString(this, (String) value, buffer, (byte) 13);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xc.ae(" + ')');
		}
	}

	@Override
	public Object readDefault(Buffer buffer) {
		return Buffer.readString(buffer, 1148652866);
	}

	@Override
	public void writeDefault(Object value, Buffer buffer) {
		writeString(this, (String) value, buffer, (byte) 96);
	}

	public static int getRecordValue(ValueHolder record) {
		// Multiplies the stored field by a fixed constant in int arithmetic, so large products
		// wrap around.
		return -182853108 * record.value;
	}

	@Override
	public Object readFlag(Buffer buffer) {
		return Buffer.readString(buffer, 1612342441);
	}

	@Override
	public Object readLong(Buffer buffer) {
		return Buffer.readString(buffer, 9937232);
	}

	@Override
	public void writeValue(Object value, Buffer buffer) {
		writeString(this, (String) value, buffer, (byte) 34);
	}

	public static String normalizeName(CharSequence src, LabelHolder font, int check) {
		try {
			// A null source returns null without any scanning.
			if (src != null) {
				int start;
				for (start = 0; start < src.length(); ++start) {
					// A check of -1945326590 throws IllegalStateException on the first character,
					// and only when src is non-empty.
					if (check == -1945326590) {
						throw new IllegalStateException();
					}
					// start stops at the first character that Tier3.isSeparator rejects, which
					// trims leading separators.
					if (!Tier3.isSeparator(src.charAt(start), (byte) 10)) {
						break;
					}
				}

				int end;
				// Trailing separators are trimmed the same way. end never drops below start, so an
				// input made only of separators gives nameLen 0 and returns null.
				for (end = src.length(); end > start && Tier3.isSeparator(src.charAt(end - 1), (byte) 122); --end) {
				}

				final int nameLen = end - start;
				if (nameLen >= 1) {
					int maxChars;
					if (font == null) {
						maxChars = 12;
					} else {
						// A font whose mode times 683810247 equals 7 allows 20 characters, and a
						// null font or any other product allows 12. The limit is checked against
						// the trimmed length before any characters are dropped below.
						switch (font.mode * 683810247) {
						case 7:
							maxChars = 20;
							break;
						default:
							maxChars = 12;
						}
					}

					if (nameLen <= maxChars) {
						StringBuilder sb = new StringBuilder(nameLen);
						int res = start;
						while (res < end) {
							char c = src.charAt(res);
							int ch;
							// Characters that fail WorldInfo.isValidNameChar are skipped and not
							// counted again.
							if (WorldInfo.isValidNameChar(c, 679845809)) {
								short rx;
								// Space, hyphen, underscore and no-break space become '_'. '#',
								// '[' and ']' stay as they are. Accented Latin letters fold to
								// their plain lowercase letter, 'ß' becomes 'b', and everything
								// else is lowercased. For example, if every character passes the
								// check, "Rene Dupré" gives "rene_dupre".
								switch (c) {
								case ' ':
								case '-':
								case '_':
								case '\u00A0':
									rx = 95;
									break;
								case '#':
								case '[':
								case ']':
									rx = (short) c;
									break;
								case '\u00C0':
								case '\u00C1':
								case '\u00C2':
								case '\u00C3':
								case '\u00C4':
								case '\u00E0':
								case '\u00E1':
								case '\u00E2':
								case '\u00E3':
								case '\u00E4':
									rx = 97;
									break;
								case '\u00C7':
								case '\u00E7':
									rx = 99;
									break;
								case '\u00C8':
								case '\u00C9':
								case '\u00CA':
								case '\u00CB':
								case '\u00E8':
								case '\u00E9':
								case '\u00EA':
								case '\u00EB':
									rx = 101;
									break;
								case '\u00CD':
								case '\u00CE':
								case '\u00CF':
								case '\u00ED':
								case '\u00EE':
								case '\u00EF':
									rx = 105;
									break;
								case '\u00D1':
								case '\u00F1':
									rx = 110;
									break;
								case '\u00D2':
								case '\u00D3':
								case '\u00D4':
								case '\u00D5':
								case '\u00D6':
								case '\u00F2':
								case '\u00F3':
								case '\u00F4':
								case '\u00F5':
								case '\u00F6':
									rx = 111;
									break;
								case '\u00D9':
								case '\u00DA':
								case '\u00DB':
								case '\u00DC':
								case '\u00F9':
								case '\u00FA':
								case '\u00FB':
								case '\u00FC':
									rx = 117;
									break;
								case '\u00DF':
									rx = 98;
									break;
								case '\u00FF':
								case '\u0178':
									rx = 121;
									break;
								default:
									rx = (short) Character.toLowerCase(c);
								}

								ch = rx;
								// Only a NUL character maps to zero, and it is not appended.
								if (ch != 0) {
									sb.append((char) ch);
								}
							}

							++res;
						}

						// If every character was dropped, the result is null rather than an empty
						// string.
						if (sb.length() == 0) {
							return null;
						} else {
							return sb.toString();
						}
					}
				}

				// Reached when the trimmed name is empty or longer than the limit.
				return null;
			}

			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xc.ae(" + ')');
		}
	}

	public static void writeString(StringCodec codec, String value, Buffer buffer, byte check) {
		if (codec == null) {
			codec.writeStringChecked(value, buffer, check);
		}
		try {
			// Writes through writeStringChecked2 and rethrows any RuntimeException wrapped with
			// the aq tag.
			buffer.writeStringChecked2(value, 1617261555);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xc.aq(" + ')');
		}
	}

	public static int[] getRow(MapData data, int index) {
		// Returns the stored row array itself, so writes through it change data. An out-of-range
		// index throws without wrapping.
		return data.entries[index];
	}

	void writeStringDirect(String value, Buffer buffer) {
		// Does the same write as writeString, without error wrapping.
		buffer.writeStringChecked2(value, -97061200);
	}

	void writeStringChecked(String value, Buffer buffer, byte _unused) {
		try {
			// Unlike writeString, this goes through buffer.writeStringChecked rather than
			// writeStringChecked2.
			buffer.writeStringChecked(value, 1617261555);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xc.aq(" + ')');
		}
	}

	/**
	 * The chat text codec as GameSettings' writer reaches it: the same HuffmanCodec as
	 * PacketStringCodec.codec (client.setTextCodec sets both).
	 */
	static HuffmanCodec instance;

	/**
	 * length bytes of bytes from start as a string, decoded as the strings this codec reads
	 * (Buffer.readString: one CP1252 byte per character).
	 */
	static String decode(byte[] bytes, int start, int length, byte guard) {
		// guard is not used here, and the last argument is always 0.
		return Buffer.decodeString(bytes, start, length, 0);
	}
}
