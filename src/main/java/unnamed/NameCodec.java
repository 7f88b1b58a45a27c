/*
 * Converts names to and from base-37 longs. Letters, in either case, are digits 1 to 26, decimal
 * digits are 27 to 36, and any other char is digit 0, which decoding shows as a non-breaking space
 * that capitalises the following letter. encodeName and decodeName are inverse up to case and
 * those separators, and toSafeString runs a sequence through other classes' hash and decode. The
 * constructor throws, so only static members are used.
 */
package unnamed;

public final class NameCodec {
	
	/**
	 * Each index is a base-37 digit: 0 is '_', 1 to 26 are letters, 27 to 36 are digits.
	 */
	public static final char[] CHARS = { '_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	static final int FIELD_A = 69;
			
	static final int MAX_MASK = 16777215;
	
	static final int FIELD_B = 12;
	
	static final char FIELD_C = '\u00c0';
	
	static final int FIELD_D = 2;
	
	static final int FIELD_E = 42;
	
	/**
	 * Filled once with 37 to the powers 0 to 11, via Math.pow cast to long.
	 */
	static long[] POWERS_OF_37 = new long[12];

	static {
		for (int i = 0; i < POWERS_OF_37.length; ++i) {
			POWERS_OF_37[i] = (long) Math.pow(37.0D, (double) i);
		}

	}
	
	static final int FIELD_F = 51;
	
	static final String SCAPE_MAIN = "scape main";
	
	static int counter;

	// Packs the characters of a name into a base-37 value.
	static long encodeName(CharSequence sequence) {
		long hash = 0L;
		int length = sequence.length();

		for (int i = 0; i < length; ++i) {
			hash *= 37L;
			char ch = sequence.charAt(i);
			if (ch >= 'A' && ch <= 'Z') {
				hash += (long) (ch + 1 - 65);
			} else if (ch >= 'a' && ch <= 'z') {
				hash += (long) (ch + 1 - 97);
			} else if (ch >= '0' && ch <= '9') {
				hash += (long) (27 + ch - 48);
			}

			// Stops reading once the value reaches this bound, so any later chars are ignored.
			if (hash >= 177917621779460413L) {
				break;
			}
		}

		// Strips trailing zero digits, so trailing non-alphanumerics vanish: "a!" gives 37, which
		// becomes 1, the same as "a".
		while (0L == hash % 37L && 0L != hash) {
			hash /= 37L;
		}

		return hash;
	}

	// Turns a base-37 value back into a capitalised name.
	public static String decodeName(long value) {
		// Zero, negatives and values at or above the bound give null, as do multiples of 37, whose
		// last digit is 0.
		if (value > 0L && value < 6582952005840035281L) {
			if (value % 37L == 0L) {
				return null;
			} else {
				int count = 0;

				// Counts base-37 digits only to size the builder.
				for (long remaining = value; 0L != remaining; remaining /= 37L) {
					++count;
				}

				StringBuilder builder = new StringBuilder(count);

				while (0L != value) {
					long previous = value;
					value /= 37L;
					char ch = NameCodec.CHARS[(int) (previous - 37L * value)];
					// Digits come out last-first, so the char appended just before '_' is the one
					// that follows it in the name; that char is uppercased and '_' becomes U+00A0.
					// Example: 1371 yields 'b', '_', 'a', giving "A B" with a non-breaking space.
					if ('_' == ch) {
						int last = builder.length() - 1;
						builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
						ch = '\u00a0';
					}

					builder.append(ch);
				}

				builder.reverse();
				builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
				return builder.toString();
			}
		} else {
			return null;
		}
	}

	NameCodec() throws Throwable {
		throw new Error();
	}

	/**
	 * Prefers overrideData whenever it is set.
	 * The colours the NPC's model is recoloured to: those of its model override (animation) when
	 * it has one, else its definition's.
	 */
	public static short[] getShortArray(NpcActor polygon) {
		if (null != polygon.animation) {
			return polygon.animation.colorOverride;
		} else {
			return polygon.config.colorToReplaceWith;
		}
	}

	/**
	 * Identical to decodeName.
	 */
	public static String decodeNameAlt(long value) {
		if (value > 0L && value < 6582952005840035281L) {
			if (value % 37L == 0L) {
				return null;
			} else {
				int count = 0;

				for (long remaining = value; 0L != remaining; remaining /= 37L) {
					++count;
				}

				StringBuilder builder = new StringBuilder(count);

				while (0L != value) {
					long previous = value;
					value /= 37L;
					char ch = NameCodec.CHARS[(int) (previous - 37L * value)];
					if ('_' == ch) {
						int last = builder.length() - 1;
						builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
						ch = '\u00a0';
					}

					builder.append(ch);
				}

				builder.reverse();
				builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
				return builder.toString();
			}
		} else {
			return null;
		}
	}

	public static String toSafeString(CharSequence sequence) {
		// A null decode result becomes the empty string, so callers always get a String.
		String name = TypeTwelveNode.decodeBase37Name(NameHasher.hashName(sequence, 1325854696));
		if (null == name) {
			name = "";
		}

		return name;
	}

}
