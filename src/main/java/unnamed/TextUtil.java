package unnamed;

/**
 * Text helpers: UTF-8 length, tag escaping for the styled-text fonts, runs of one character,
 * name normalizing and plain-text conversion.
 */
public class TextUtil {

	TextUtil() throws Throwable {
		throw new Error();
	}

	/** Bytes needed to encode text in UTF-8 (see QueueDrainTask.utf8Length). */
	static int utf8Length(CharSequence text, byte guard) {
		return QueueDrainTask.utf8Length(text, (byte) 0);
	}

	/**
	 * Replaces '<' and '>' with the font tags <lt> and <gt>, so the text is drawn as written
	 * instead of being read as style tags.
	 */
	static String escapeTags(String text) {
		int length = text.length();
		StringBuilder out = null;
		for (int index = 0; index < length; index++) {
			char c = text.charAt(index);
			if (c == '<' || c == '>') {
				if (out == null) {
					out = new StringBuilder(length + 8);
					out.append(text, 0, index);
				}
				out.append(c == '<' ? "<lt>" : "<gt>");
			} else if (out != null) {
				out.append(c);
			}
		}
		return out == null ? text : out.toString();
	}

	/** count copies of c (see CharacterHolder.repeatChar). */
	static String repeat(char c, int count, byte guard) {
		return CharacterHolder.repeatChar(c, count);
	}

	/** The name in its normalized form, never null (see ChatMessage2.toSafeString). */
	static String normalize(CharSequence name, short guard) {
		return ChatMessage2.toSafeString(name, guard);
	}

	/** The text as a String; null gives null. */
	static String toText(Object text, int guard) {
		return text == null ? null : text.toString();
	}
}
