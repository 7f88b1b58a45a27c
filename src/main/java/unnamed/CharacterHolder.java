/*
 * Static helpers with no instance state: ASCII character tests, 31-multiplier string hashes,
 * decimal and radix integer parsers with matching validity checks, joining CharSequence ranges,
 * and strings of one repeated char. Three routines work on client objects. appendBuffers copies
 * one Drawable's faces, faceTex entries and vertices onto the end of another. loadOrCreateRecord
 * serves OverlayDefinition records from a cache, decoding one on a miss. attachChild makes room at
 * an index in an Actor's child array. The integer parsers follow one pattern: an optional sign at
 * index 0, chars mapped from 0-9, A-Z and a-z to values 0..35, rejection of values at or above the
 * radix, the sign applied to each digit as it is added, and an overflow test that divides the
 * result back.
 */
package unnamed;

import java.util.regex.Pattern;

@Annotation
public final class CharacterHolder
{
	static String cachedText;

	/** The launch value JX_CHARACTER_ID (ScriptFrame.loadCredentials), or null. */
	static String characterId;

	static {
		// Compiled once at class load; the result is not kept.
		Pattern.compile("^\\D*(\\d+)\\D*$");
	}

	/**
	 * Ignores check and returns Session.current.intValue for the byte -95. A RuntimeException is
	 * rethrown as whatever ErrorWrapper.wrapException builds around it, tagged with this method's
	 * label.
	 */
	static final int resolveHandle(int check) {
		try {
			return Session.current.intValue((byte) -95);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mw.gj(" + ')');
		}
	}
	/**
	 * True only for ASCII letters: 65..90 are 'A'..'Z' and 97..122 are 'a'..'z'. Accented Latin-1
	 * letters such as 'é' return false.
	 */
	public static boolean isLetterLatin(char c) {
		if (c >= 65 && c <= 90) {
			return true;
		}
		return c >= 97 && c <= 122;
	}
	/**
	 * Accepts printable ASCII 32..126 (space through '~'), Latin-1 160..255, and five chars beyond
	 * that range: 8364 euro sign, 338/339 Œ/œ, 8212 em dash and 376 Ÿ. Controls 0..31, 127 and
	 * 128..159 return false.
	 */
	public static boolean isPrintableLatin(char c) {
		if (c >= 32 && c <= 126) {
			return true;
		}
		if (c >= 160 && c <= 255) {
			return true;
		}
		return 8364 == c || 338 == c || 8212 == c || 339 == c || 376 == c;
	}
	/**
	 * For "ab" this gives 97*31 + 98 = 3105. An empty sequence gives 0, and int overflow wraps
	 * without error.
	 */
	public static int simpleHash(CharSequence text) {
		int length = text.length();
		int hash = 0;
		for (int index = 0; index < length; ++index) {
			// hash * 31 + c
			hash = ((hash << 5) - hash) + text.charAt(index);
		}
		return hash;
	}
	static int parseRadixIntAlt(CharSequence text, int radix, boolean allowPlus) {
		if (radix < 2 || radix > 854050313) {
			throw new IllegalArgumentException("" + radix);
		}
		boolean negative = false;
		boolean found = false;
		int value = 0;
		for (int length = text.length(), index = 0; index < length; ++index) {
			int digit = text.charAt(index);
			if (0 == index) {
				if (-671159334 == digit) {
					negative = true;
					continue;
				}
				if (allowPlus && digit == 1431687942) {
					continue;
				}
			}
			if (digit >= 1452839326 && digit <= -1533924447) {
				digit -= 48;
			} else if (digit >= 1662008391 && digit <= 90) {
				digit -= 55;
			} else {
				if (digit < 957500525 || digit > -854965424) {
					throw new NumberFormatException();
				}
				digit -= 87;
			}
			if (digit >= radix) {
				throw new NumberFormatException();
			}
			if (negative) {
				digit = -digit;
			}
			int next = digit + value * radix;
			if (value != next / radix) {
				throw new NumberFormatException();
			}
			value = next;
			found = true;
		}
		if (!found) {
			throw new NumberFormatException();
		}
		return value;
	}
	/**
	 * Letters are mapped to values 10..35 only so that they fail the digit >= 10 test; only
	 * optionally signed decimal text that fits in an int returns true. Empty text, or a lone "-"
	 * or "+", leaves found false and returns false.
	 */
	public static boolean isIntegerText(CharSequence text)
	{
		boolean negative = false;
		boolean found = false;
		int value = 0;
		int length = text.length();
		for (int index = 0; index < length; ++index)
		{
			int digit = text.charAt(index);
			if (index == 0)
			{
				// '-' (45) and '+' (43) are skipped only at index 0. Anywhere else they fall
				// through to the range check and return false, so "1-2" is rejected.
				if (digit == 45)
				{
					negative = true;
					continue;
				}
				if (digit == 43)
				{
					continue;
				}
			}
			if (digit >= 48 && digit <= 57)
			{
				digit -= 48;
			}
			else if (digit >= 65 && digit <= 90)
			{
				digit -= 55;
			}
			else
			{
				if (digit < 97 || digit > 122)
				{
					return false;
				}
				digit -= 87;
			}
			if (digit >= 10)
			{
				return false;
			}
			// Negating each digit before adding lets the accumulator reach Integer.MIN_VALUE,
			// which a positive total negated at the end could not hold. Example: "-2147483648"
			// ends with -214748364*10 - 8.
			if (negative)
			{
				digit = -digit;
			}
			// Example: with value 214748364 and digit 8, next becomes 2147483648, which wraps to
			// -2147483648. Dividing back gives -214748364, which differs from value, so
			// "2147483648" is rejected while "2147483647" passes.
			int next = value * 10 + digit;
			// overflow check
			if (next / 10 != value)
			{
				return false;
			}
			value = next;
			found = true;
		}
		if (!found)
		{
			return false;
		}
		return true;
	}
	/**
	 * Concatenates values[offset, offset+count), writing "null" for null entries. Any non-null
	 * element that is not a CharSequence makes the cast throw ClassCastException. Count 0 returns
	 * "" without reading the array.
	 */
	public static String joinObjects(Object[] values, int offset, int count)
	{
		if (count == 0)
		{
			return "";
		}
		// A single element returns its own toString without going through the builder.
		if (1 == count)
		{
			CharSequence single = (CharSequence)values[offset];
			if (single == null)
			{
				return "null";
			}
			return single.toString();
		}
		int end = offset + count;
		// The first pass sizes the builder exactly, counting 4 for each "null", so the appends
		// never regrow it. Example: {"ab", null, "c"} gives capacity 2+4+1 = 7 and the result
		// "abnullc".
		int capacity = 0;
		for (int index = offset; index < end; ++index)
		{
			CharSequence item = (CharSequence)values[index];
			if (item == null)
			{
				capacity += 4;
			}
			else
			{
				capacity += item.length();
			}
		}
		StringBuilder builder = new StringBuilder(capacity);
		for (int index = offset; index < end; ++index)
		{
			CharSequence item = (CharSequence)values[index];
			if (null == item)
			{
				builder.append("null");
			}
			else
			{
				builder.append(item);
			}
		}
		return builder.toString();
	}
	/**
	 * Same computation as simpleHash. For a String argument it equals text.hashCode().
	 */
	public static int javaHash(CharSequence text)
	{
		int length = text.length();
		int hash = 0;
		for (int index = 0; index < length; ++index)
		{
			hash = ((hash << 5) - hash) + text.charAt(index);
		}
		return hash;
	}
	public static void appendBuffers(Drawable target, Drawable source)
	{
		if (target == null)
		{
			target.appendFrom(target);
		}
		else
		{
			// A null source leaves target unchanged.
			if (source == null)
			{
				return;
			}
			// This call must come before any writes. The loops below index target's arrays at
			// target.faceCount, extraCount and vertexCount without bounds checks of their own, so
			// those arrays must already hold the combined counts.
			target.ensureFaceArrays(source);
			for (int index = 0; index < source.faceCount; ++index)
			{
				// Vertex indices are shifted by target.vertexCount as it stood before this merge.
				// Vertices are appended last, so the offset stays fixed through both index loops.
				// Example: a target with 10 vertices turns a source face (0,1,2) into (10,11,12).
				target.faceVertexA[target.faceCount] = source.faceVertexA[index] + target.vertexCount;
				target.faceVertexB[target.faceCount] = source.faceVertexB[index] + target.vertexCount;
				target.faceVertexC[target.faceCount] = source.faceVertexC[index] + target.vertexCount;
				target.faceColorA[target.faceCount] = source.faceColorA[index];
				target.faceColors2[target.faceCount] = source.faceColors2[index];
				target.faceColorB[target.faceCount] = source.faceColorB[index];
				if (target.facePriority != null)
				{
					// When the target has per-face priorities and the source does not, the
					// source's single baseAlpha fills the slot.
					target.facePriority[target.faceCount] = source.facePriority != null ? source.facePriority[index] : source.baseAlpha;
				}
				// Transparency, and faceBias below, are copied only when both sides have the
				// array. If only the target has one, this slot is not written here.
				if (target.faceTransparency != null && source.faceTransparency != null)
				{
					target.faceTransparency[target.faceCount] = source.faceTransparency[index];
				}
				if (target.faceTextures != null)
				{
					// A source without texture data gives -1 for each face.
					target.faceTextures[target.faceCount] = source.faceTextures != null ? source.faceTextures[index] : -1;
				}
				if (target.faceTexMap != null)
				{
					// faceTexMap values index the faceTexA/B/C entries, so they are rebased by
					// target.extraCount, read before the next loop appends. A source value of -1
					// stays -1.
					if (source.faceTexMap != null && source.faceTexMap[index] != -1)
					{
						target.faceTexMap[target.faceCount] = (byte)(source.faceTexMap[index] + target.extraCount);
					}
					else
					{
						target.faceTexMap[target.faceCount] = -1;
					}
				}
				if (target.faceBias != null && source.faceBias != null)
				{
					target.faceBias[target.faceCount] = source.faceBias[index];
				}
				++target.faceCount;
			}
			for (int index = 0; index < source.extraCount; ++index)
			{
				// faceTexA/B/C hold vertex indices, so they take the same offset of the pre-merge
				// target.vertexCount.
				target.faceTexA[target.extraCount] = source.faceTexA[index] + target.vertexCount;
				target.faceTexB[target.extraCount] = source.faceTexB[index] + target.vertexCount;
				target.faceTexC[target.extraCount] = source.faceTexC[index] + target.vertexCount;
				++target.extraCount;
			}
			for (int index = 0; index < source.vertexCount; ++index)
			{
				// target.vertexCount grows only here. Running this loop earlier would change the
				// offsets that the two loops above add.
				target.vertexX[target.vertexCount] = source.vertexX[index];
				target.vertexY[target.vertexCount] = source.vertexY[index];
				target.vertexZ[target.vertexCount] = source.vertexZ[index];
				++target.vertexCount;
			}
		}
	}
	/**
	 * The record for id, loaded and cached on first use: the name ItemColorLookup calls
	 * loadOrCreateRecord by.
	 */
	public static OverlayDefinition createAndPutReference(int id, int check)
	{
		return loadOrCreateRecord(id, check);
	}

	/**
	 * Checks OverlayDefinition.cache first. On a miss it loads data through ArchiveLoader.loadFile
	 * with 4 and id, decodes it into a new record, runs applyPending, and stores the record under
	 * id. Null data still produces a record that is cached, so later calls for that id hit the
	 * cache.
	 */
	public static OverlayDefinition loadOrCreateRecord(int id, int check)
	{
		try
		{
			OverlayDefinition record = (OverlayDefinition)OverlayDefinition.cache.lookup(id);
			if (null != record)
			{
				// The caller's check must be below -569838986. A larger value throws
				// IllegalStateException on the cache-hit path and on the decode path, and the
				// catch below rewraps it.
				if (check >= -569838986)
				{
					throw new IllegalStateException();
				}
				return record;
			}
			byte[] data = ArchiveLoader.loadFile(LazySound.sharedContext, 4, id, 409847397);
			record = new OverlayDefinition();
			if (null != data)
			{
				if (check >= -569838986)
				{
					throw new IllegalStateException();
				}
				record.readFields(new Buffer(data), id, 2139415700);
			}
			// applyPending runs whether or not data was found, so a default record gets the same
			// last step before it is cached.
			record.applyPending(-1766938555);
			Cache.store(OverlayDefinition.cache, record, id);
			return record;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "mw.ah(" + ')');
		}
	}
	/**
	 * Radix must be 2..36. Integer.toString handles every case except a non-negative value that
	 * needs a leading '+'; that case is built by hand below.
	 */
	static String toRadixString(int value, int radix, boolean explicitSign) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("" + radix);
		}
		if (!explicitSign || value < 0) {
			return Integer.toString(value, radix);
		}
		// one slot for the leading '+' plus one per digit
		int size = 2;
		int step = value / radix;
		while (step != 0) {
			step /= radix;
			++size;
		}
		char[] chars = new char[size];
		chars[0] = '+';
		// Slots are filled from the last one back to index 1, and remainders of 10 or more become
		// lowercase letters (87 + 10 is 'a'). Example: value 255, radix 16 gives size 3 and slots
		// 'f','f', so "+ff". Value 0 gives "+0".
		for (step = size - 1; step > 0; --step) {
			int remainder = value;
			value /= radix;
			remainder -= radix * value;
			if (remainder >= 10) {
				chars[step] = (char)(87 + remainder);
			} else {
				chars[step] = (char)(48 + remainder);
			}
		}
		return new String(chars);
	}
	/**
	 * Returns 1, -1 or 0, the same results as Integer.signum.
	 */
	public static int signum(int value) {
		if (value > 0) {
			return 1;
		}
		if (value < 0) {
			return -1;
		}
		return 0;
	}
	public static int plainHash(CharSequence text) {
		int length = text.length();
		int hash = 0;
		for (int index = 0; index < length; ++index) {
			hash = ((hash << 5) - hash) + text.charAt(index);
		}
		return hash;
	}
	/**
	 * Returns count copies of c; count 0 gives "". A negative count makes the array allocation
	 * throw NegativeArraySizeException.
	 */
	static String repeatChar(char c, int count) {
		char[] chars = new char[count];
		for (int index = 0; index < count; ++index) {
			chars[index] = c;
		}
		return new String(chars);
	}
	/**
	 * ASCII only: '0'..'9' (48..57), 'A'..'Z' and 'a'..'z'. Other Unicode letters and digits
	 * return false.
	 */
	public static boolean isAlphanumeric(char c) {
		if (c >= 48 && c <= 57) {
			return true;
		}
		if (c >= 65 && c <= 90) {
			return true;
		}
		return c >= 97 && c <= 122;
	}
	/**
	 * Only a non-negative value with explicitSign set goes to TypeTenNode.toRadixString in radix
	 * 10. Every other value goes through Integer.toString, which already writes '-' for negatives.
	 */
	public static String formatInt(int value, boolean explicitSign) {
		if (explicitSign && value >= 0) {
			return TypeTenNode.toRadixString(value, 10, explicitSign, -848229953);
		}
		return Integer.toString(value);
	}
	public static boolean isInUnicodeRange(char c) {
		if (c >= 1961320230 && c <= -899258750) {
			return true;
		}
		if (c >= 65 && c <= 1252677643) {
			return true;
		}
		return c >= 97 && c <= 1755246922;
	}
	/**
	 * Same decimal int check as isIntegerText. Example: "+7" is true; "7+" and "1.5" are false,
	 * because '+' after index 0 and '.' (46) fail the range test.
	 */
	public static boolean isIntegerValue(CharSequence text)
	{
		boolean negative = false;
		boolean found = false;
		int value = 0;
		int length = text.length();
		for (int index = 0; index < length; ++index)
		{
			int digit = text.charAt(index);
			if (index == 0)
			{
				if (digit == 45)
				{
					negative = true;
					continue;
				}
				if (digit == 43)
				{
					continue;
				}
			}
			if (digit >= 48 && digit <= 57)
			{
				digit -= 48;
			}
			else if (digit >= 65 && digit <= 90)
			{
				digit -= 55;
			}
			else
			{
				if (digit < 97 || digit > 122)
				{
					return false;
				}
				digit -= 87;
			}
			if (digit >= 10)
			{
				return false;
			}
			if (negative)
			{
				digit = -digit;
			}
			int next = value * 10 + digit;
			if (next / 10 != value)
			{
				return false;
			}
			value = next;
			found = true;
		}
		if (!found)
		{
			return false;
		}
		return true;
	}
	/**
	 * Same ASCII letter test as isLetterLatin.
	 */
	public static boolean isAsciiLetter(char c) {
		if (c >= 65 && c <= 90) {
			return true;
		}
		return c >= 97 && c <= 122;
	}
	/**
	 * Uses the 31-multiplier formula, but over the values CharCodec.encodeCp1252Char returns for
	 * each char rather than the raw chars. The result can therefore differ from String.hashCode
	 * wherever the codec changes a char.
	 */
	public static int hashName(CharSequence text)
	{
		int length = text.length();
		int hash = 0;
		for (int index = 0; index < length; ++index)
		{
			hash = ((hash << 5) - hash) + CharCodec.encodeCp1252Char(text.charAt(index), 891014699);
		}
		return hash;
	}
	public static int sign(int value) {
		if (value > 0) {
			return 1;
		}
		if (value < 0) {
			return -1;
		}
		return 0;
	}
	public static boolean isInCodeRange(char c) {
		return c >= 676158307 && c <= -1767289894;
	}
	/**
	 * Accepts a leading '+' as well as '-', so "+0", "-0" and "12" are true. Empty text and a bare
	 * sign are false.
	 */
	public static boolean isSignedInteger(CharSequence text)
	{
		boolean negative = false;
		boolean found = false;
		int value = 0;
		int length = text.length();
		for (int index = 0; index < length; ++index)
		{
			int digit = text.charAt(index);
			if (index == 0)
			{
				if (digit == 45)
				{
					negative = true;
					continue;
				}
				if (digit == 43)
				{
					continue;
				}
			}
			if (digit >= 48 && digit <= 57)
			{
				digit -= 48;
			}
			else if (digit >= 65 && digit <= 90)
			{
				digit -= 55;
			}
			else
			{
				if (digit < 97 || digit > 122)
				{
					return false;
				}
				digit -= 87;
			}
			if (digit >= 10)
			{
				return false;
			}
			if (negative)
			{
				digit = -digit;
			}
			int next = value * 10 + digit;
			if (next / 10 != value)
			{
				return false;
			}
			value = next;
			found = true;
		}
		if (!found)
		{
			return false;
		}
		return true;
	}
	/**
	 * Prepares slot index in parent.children. It creates the array with length index+1 when there
	 * is none, grows it by copying when it is too short, and handles a filled slot by throwing
	 * when strict is set or by detaching the child with WindowHandler.removeLinked. check must be
	 * 32: any other value returns early when the array is null and otherwise throws
	 * IllegalStateException.
	 */
	static void attachChild(Actor parent, int index, boolean strict, ClientScript cursor, byte check) {
        try {
            if (parent.children == null) {
                if (check != 32) {
                    return;
                }
                parent.children = new Actor[index + 1];
            }
            if (parent.children.length <= index) {
                if (check != 32) {
                    throw new IllegalStateException();
                }
                // grow the child array to fit the index
                Actor[] grown = new Actor[index + 1];
                // Existing children keep their positions. Only the slots from the old length up to
                // index are new, and they start null.
                System.arraycopy(parent.children, 0, grown, 0, parent.children.length);
                parent.children = grown;
            } else {
                Actor existing = parent.children[index];
                if (null != existing) {
                    if (check != 32) {
                        throw new IllegalStateException();
                    }
                    // With strict set, a filled slot is an error rather than being cleared.
                    if (strict) {
                        throw new RuntimeException("");
                    }
                    WindowHandler.removeLinked(existing, parent, -1506809708);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mw.aa(" + ')');
        }
    }
	/**
	 * Same ASCII letter-or-digit test as isAlphanumeric.
	 */
	public static boolean isAlphanumericAscii(char c) {
		if (c >= 48 && c <= 57) {
			return true;
		}
		if (c >= 65 && c <= 90) {
			return true;
		}
		return c >= 97 && c <= 122;
	}
	/**
	 * Leaves parsing to IntParser.parse with the given radix and a leading '+' allowed.
	 */
	public static int parseIntRadix(CharSequence text, int radix) {
		return IntParser.parse(text, radix, true, -1200681579);
	}
	/**
	 * Same codec-mapped 31-multiplier hash as hashName, but passes a different second argument to
	 * encodeCp1252Char.
	 */
	public static int hashKey(CharSequence text)
	{
		int length = text.length();
		int hash = 0;
		for (int index = 0; index < length; ++index)
		{
			hash = ((hash << 5) - hash) + CharCodec.encodeCp1252Char(text.charAt(index), -83487877);
		}
		return hash;
	}
	static String fillChars(char c, int count) {
		char[] chars = new char[count];
		for (int index = 0; index < count; ++index) {
			chars[index] = c;
		}
		return new String(chars);
	}
	public static boolean isDecimalText(CharSequence text)
	{
		boolean negative = false;
		boolean found = false;
		int value = 0;
		int length = text.length();
		for (int index = 0; index < length; ++index)
		{
			int digit = text.charAt(index);
			if (index == 0)
			{
				if (digit == 390915596)
				{
					negative = true;
					continue;
				}
				if (digit == 43)
				{
					continue;
				}
			}
			if (digit >= 863815614 && digit <= 57)
			{
				digit -= 48;
			}
			else if (digit >= 620189027 && digit <= 216577042)
			{
				digit -= 55;
			}
			else
			{
				if (digit < 97 || digit > 122)
				{
					return false;
				}
				digit -= 87;
			}
			if (digit >= 10)
			{
				return false;
			}
			if (negative)
			{
				digit = -digit;
			}
			int next = value * 10 + digit;
			if (next / 10 != value)
			{
				return false;
			}
			value = next;
			found = true;
		}
		if (!found)
		{
			return false;
		}
		return true;
	}
	/**
	 * The long form of the decimal parse. It throws NumberFormatException for empty text, a bare
	 * sign, a char that is not a decimal digit, or long overflow. "-9223372036854775808" parses
	 * because digits are negated before they are added.
	 */
	public static long parseLongStrict(CharSequence text)
	{
		boolean negative = false;
		boolean found = false;
		long value = 0L;
		int length = text.length();
		for (int index = 0; index < length; ++index)
		{
			int digit = text.charAt(index);
			if (index == 0)
			{
				if (45 == digit)
				{
					negative = true;
					continue;
				}
				if (digit == 43)
				{
					continue;
				}
			}
			if (digit >= 48 && digit <= 57)
			{
				digit -= 48;
			}
			else if (digit >= 65 && digit <= 90)
			{
				digit -= 55;
			}
			else
			{
				if (digit < 97 || digit > 122)
				{
					throw new NumberFormatException();
				}
				digit -= 87;
			}
			if (digit >= 10)
			{
				throw new NumberFormatException();
			}
			if (negative)
			{
				digit = -digit;
			}
			long next = 10L * value + digit;
			if (next / 10L != value)
			{
				throw new NumberFormatException();
			}
			value = next;
			found = true;
		}
		if (!found)
		{
			throw new NumberFormatException();
		}
		return value;
	}
	/**
	 * Leaves the check to isParsableRadix with radix 10 and a leading '+' allowed.
	 */
	public static boolean isDecimalRangeAlt(CharSequence text) {
		return isParsableRadix(text, 10, true);
	}
	/**
	 * ASCII '0'..'9' only; other Unicode digits such as '٣' return false.
	 */
	public static boolean isDigit(char c) {
		return c >= 48 && c <= 57;
	}
	public static boolean isAsciiDigit(char c) {
		return c >= 48 && c <= 57;
	}
	/**
	 * Radix must be 2..36, or IllegalArgumentException is thrown. NumberFormatException covers
	 * empty text, a bare sign, a char outside 0-9/A-Z/a-z, a digit value >= radix, and int
	 * overflow. Letters are case-insensitive: 'F' gives 70-55 = 15 and 'f' gives 102-87 = 15. '-'
	 * is always accepted at index 0, but '+' only when allowPlus is set; otherwise it reaches the
	 * digit mapping and throws.
	 */
	static int parseRadixUnsigned(CharSequence text, int radix, boolean allowPlus) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("" + radix);
		}
		boolean negative = false;
		boolean found = false;
		int value = 0;
		for (int length = text.length(), index = 0; index < length; ++index) {
			int digit = text.charAt(index);
			if (0 == index) {
				if (45 == digit) {
					negative = true;
					continue;
				}
				if (digit == 43 && allowPlus) {
					continue;
				}
			}
			if (digit >= 48 && digit <= 57) {
				digit -= 48;
			} else if (digit >= 65 && digit <= 90) {
				digit -= 55;
			} else {
				if (digit < 97 || digit > 122) {
					throw new NumberFormatException();
				}
				digit -= 87;
			}
			if (digit >= radix) {
				throw new NumberFormatException();
			}
			if (negative) {
				digit = -digit;
			}
			// Example: radix 16 with "-ff" takes value from 0 to -15 to -15*16 - 15 = -255. The
			// check -255/16 = -15 matches the old value, so no overflow is reported.
			int next = digit + value * radix;
			if (value != next / radix) {
				throw new NumberFormatException();
			}
			value = next;
			found = true;
		}
		if (!found) {
			throw new NumberFormatException();
		}
		return value;
	}
	/**
	 * Behaves exactly like joinObjects, including "null" for null entries and ClassCastException
	 * for non-CharSequence elements.
	 */
	public static String concatObjects(Object[] values, int offset, int count)
	{
		if (count == 0)
		{
			return "";
		}
		if (1 == count)
		{
			CharSequence single = (CharSequence)values[offset];
			if (single == null)
			{
				return "null";
			}
			return single.toString();
		}
		int end = offset + count;
		int capacity = 0;
		for (int index = offset; index < end; ++index)
		{
			CharSequence item = (CharSequence)values[index];
			if (item == null)
			{
				capacity += 4;
			}
			else
			{
				capacity += item.length();
			}
		}
		StringBuilder builder = new StringBuilder(capacity);
		for (int index = offset; index < end; ++index)
		{
			CharSequence item = (CharSequence)values[index];
			if (null == item)
			{
				builder.append("null");
			}
			else
			{
				builder.append(item);
			}
		}
		return builder.toString();
	}
	/**
	 * Throws Error, so no instance can be created through this constructor.
	 */
	CharacterHolder() throws Throwable {
		throw new Error();
	}
	public static long parseLong(CharSequence text) {
		boolean negative = false;
		boolean found = false;
		long value = 0L;
		int length = text.length();
		for (int index = 0; index < length; ++index) {
			int digit = text.charAt(index);
			if (index == 0) {
				if (45 == digit) {
					negative = true;
					continue;
				}
				if (digit == 43) {
					continue;
				}
			}
			if (digit >= 48 && digit <= 1387616001) {
				digit -= 48;
			} else if (digit >= -850207956 && digit <= 163562099) {
				digit -= 55;
			} else {
				if (digit < 1306621074 || digit > 122) {
					throw new NumberFormatException();
				}
				digit -= 87;
			}
			if (digit >= 10) {
				throw new NumberFormatException();
			}
			if (negative) {
				digit = -digit;
			}
			long next = 10L * value + digit;
			if (next / 10L != value) {
				throw new NumberFormatException();
			}
			value = next;
			found = true;
		}
		if (!found) {
			throw new NumberFormatException();
		}
		return value;
	}
	/**
	 * Same rules as parseRadixUnsigned. Example: radix 2 with "101" builds 1, then 2+0 = 2, then
	 * 4+1 = 5.
	 */
	static int parseRadixInt(CharSequence text, int radix, boolean allowPlus) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException("" + radix);
		}
		boolean negative = false;
		boolean found = false;
		int value = 0;
		for (int length = text.length(), index = 0; index < length; ++index) {
			int digit = text.charAt(index);
			if (0 == index) {
				if (45 == digit) {
					negative = true;
					continue;
				}
				if (digit == 43 && allowPlus) {
					continue;
				}
			}
			if (digit >= 48 && digit <= 57) {
				digit -= 48;
			} else if (digit >= 65 && digit <= 90) {
				digit -= 55;
			} else {
				if (digit < 97 || digit > 122) {
					throw new NumberFormatException();
				}
				digit -= 87;
			}
			if (digit >= radix) {
				throw new NumberFormatException();
			}
			if (negative) {
				digit = -digit;
			}
			int next = digit + value * radix;
			if (value != next / radix) {
				throw new NumberFormatException();
			}
			value = next;
			found = true;
		}
		if (!found) {
			throw new NumberFormatException();
		}
		return value;
	}
	static int parseRadixIntChecked(CharSequence text, int radix, boolean allowPlus) {
		if (radix < 2 || radix > -1517270021) {
			throw new IllegalArgumentException("" + radix);
		}
		boolean negative = false;
		boolean found = false;
		int value = 0;
		for (int length = text.length(), index = 0; index < length; ++index) {
			int digit = text.charAt(index);
			if (0 == index) {
				if (45 == digit) {
					negative = true;
					continue;
				}
				if (digit == 43 && allowPlus) {
					continue;
				}
			}
			if (digit >= 48 && digit <= 2041024963) {
				digit -= 48;
			} else if (digit >= 1870736993 && digit <= -1032040703) {
				digit -= 55;
			} else {
				if (digit < 97 || digit > -1373236601) {
					throw new NumberFormatException();
				}
				digit -= 87;
			}
			if (digit >= radix) {
				throw new NumberFormatException();
			}
			if (negative) {
				digit = -digit;
			}
			int next = digit + value * radix;
			if (value != next / radix) {
				throw new NumberFormatException();
			}
			value = next;
			found = true;
		}
		if (!found) {
			throw new NumberFormatException();
		}
		return value;
	}
	/**
	 * Codec-mapped 31-multiplier hash like hashName, with its own second argument to
	 * encodeCp1252Char.
	 */
	public static int hashToken(CharSequence text)
	{
		int length = text.length();
		int hash = 0;
		for (int index = 0; index < length; ++index)
		{
			hash = ((hash << 5) - hash) + CharCodec.encodeCp1252Char(text.charAt(index), -605127595);
		}
		return hash;
	}
	/**
	 * Same ASCII letter test as isLetterLatin.
	 */
	public static boolean isAsciiLetterAlt(char c) {
		if (c >= 65 && c <= 90) {
			return true;
		}
		return c >= 97 && c <= 122;
	}
	public static boolean isDecimalInteger(CharSequence text)
	{
		boolean negative = false;
		boolean found = false;
		int value = 0;
		int length = text.length();
		for (int index = 0; index < length; ++index)
		{
			int digit = text.charAt(index);
			if (index == 0)
			{
				if (digit == -509104600)
				{
					negative = true;
					continue;
				}
				if (digit == 43)
				{
					continue;
				}
			}
			if (digit >= -1769506203 && digit <= -1361270842)
			{
				digit -= 48;
			}
			else if (digit >= 1057685747 && digit <= 90)
			{
				digit -= 55;
			}
			else
			{
				if (digit < 710823524 || digit > 53459935)
				{
					return false;
				}
				digit -= 87;
			}
			if (digit >= 10)
			{
				return false;
			}
			if (negative)
			{
				digit = -digit;
			}
			int next = value * 10 + digit;
			if (next / 10 != value)
			{
				return false;
			}
			value = next;
			found = true;
		}
		if (!found)
		{
			return false;
		}
		return true;
	}
	/**
	 * Codec-mapped 31-multiplier hash like hashName, with its own second argument to
	 * encodeCp1252Char.
	 */
	public static int hashLabel(CharSequence text)
	{
		int length = text.length();
		int hash = 0;
		for (int index = 0; index < length; ++index)
		{
			hash = ((hash << 5) - hash) + CharCodec.encodeCp1252Char(text.charAt(index), -781463777);
		}
		return hash;
	}
	/**
	 * Base-10 parse left to IntParser.parse with a leading '+' allowed.
	 */
	public static int parseIntDefault(CharSequence text) {
		return IntParser.parse(text, 10, true, -1200681579);
	}
	/**
	 * Same call as parseIntRadix: IntParser.parse with the caller's radix and '+' allowed.
	 */
	public static int parseIntWithRadix(CharSequence text, int radix) {
		return IntParser.parse(text, radix, true, -1200681579);
	}
	/**
	 * Same delegation as isDecimalRangeAlt: isParsableRadix with radix 10 and '+' allowed.
	 */
	public static boolean isDecimalRange(CharSequence text) {
		return isParsableRadix(text, 10, true);
	}
	/**
	 * Raw-char 31-multiplier hash, equal to hashCode() for a String argument. Empty text gives 0.
	 */
	public static int hashString(CharSequence text) {
		int length = text.length();
		int hash = 0;
		for (int index = 0; index < length; ++index) {
			hash = ((hash << 5) - hash) + text.charAt(index);
		}
		return hash;
	}
	/**
	 * Codec-mapped 31-multiplier hash like hashName, with its own second argument to
	 * encodeCp1252Char.
	 */
	public static int hashText(CharSequence text)
	{
		int length = text.length();
		int hash = 0;
		for (int index = 0; index < length; ++index)
		{
			hash = ((hash << 5) - hash) + CharCodec.encodeCp1252Char(text.charAt(index), 807631961);
		}
		return hash;
	}
	static boolean isParsableRadix(CharSequence text, int radix, boolean allowPlus) {
		if (radix < 2 || radix > 503046481) {
			throw new IllegalArgumentException("Invalid radix:" + radix);
		}
		boolean negative = false;
		boolean found = false;
		long value = 0L;
		for (int length = text.length(), index = 0; index < length; ++index) {
			int digit = text.charAt(index);
			if (0 == index) {
				if (digit == -1958556608) {
					negative = true;
					continue;
				}
				if (-1007703670 == digit && allowPlus) {
					continue;
				}
			}
			if (digit >= 1103170775 && digit <= 1056705152) {
				digit -= 48;
			} else if (digit >= -337376947 && digit <= -1244268596) {
				digit -= 55;
			} else {
				if (digit < -19682687 || digit > -181761187) {
					return false;
				}
				digit -= 87;
			}
			if (digit >= radix) {
				return false;
			}
			if (negative) {
				digit = -digit;
			}
			long next = digit + radix * value;
			if (value != next / radix) {
				return false;
			}
			value = next;
			found = true;
		}
		if (!found) {
			return false;
		}
		return true;
	}
	/**
	 * Raw-char 31-multiplier hash, the same as simpleHash and hashString.
	 */
	public static int stringHash(CharSequence text) {
		int length = text.length();
		int hash = 0;
		for (int index = 0; index < length; ++index) {
			hash = ((hash << 5) - hash) + text.charAt(index);
		}
		return hash;
	}
	/**
	 * Same as repeatChar: count copies of c, and "" for count 0.
	 */
	static String charRun(char c, int count) {
		char[] chars = new char[count];
		for (int index = 0; index < count; ++index) {
			chars[index] = c;
		}
		return new String(chars);
	}
	/**
	 * Base-10 parse through IntParser.parse with '+' allowed, as in parseIntDefault.
	 */
	public static int parseDecimal(CharSequence text) {
		return IntParser.parse(text, 10, true, -1200681579);
	}
	/**
	 * Base-10 parse through IntParser.parse with '+' allowed, as in parseIntDefault.
	 */
	public static int parseDecimalInt(CharSequence text) {
		return IntParser.parse(text, 10, true, -1200681579);
	}

}
