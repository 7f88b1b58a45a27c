/*
 * Text helpers built around one case-rewriting routine: toSentenceCase walks a string once,
 * tracking whether it is at a sentence start, just after a letter or after other characters, and
 * formatMessage forwards to it. isLoaded reports whether Layer.sprites is non-null. The
 * constructor throws, so only the statics are usable.
 */
package unnamed;

@OriginalClass("io")
public class TextFormatter {

	@OriginalMember(owner = "io", name = "ah", descriptor = "I")
	public static final int MASK_23_BITS = 8388607;

	@OriginalMember(owner = "io", name = "ai", descriptor = "I")
	static final int SIZE_SHIFT = 27;

	@OriginalMember(owner = "io", name = "aq", descriptor = "I")
	static final int MAX_CACHE_BYTES = 8388607;

	@OriginalMember(owner = "io", name = "ca", descriptor = "I")
	static final int MAX_SIZE_OFFSET = 139;

	@OriginalMember(owner = "io", name = "ab", descriptor = "Ljava/lang/String;")
	public static final String DATE_FORMAT_MESSAGE = "Please ensure date follows the format";

	@OriginalMember(owner = "io", name = "bl", descriptor = "I")
	public static final int FORMAT_LIMIT = 9;

	@OriginalMember(owner = "io", name = "xf", descriptor = "(Lqb;)I")
	public static int nullCheckedZero(@OriginalArg(0) Session session) {
		// A null session is dereferenced, so it fails with a NullPointerException
		if(session == null) {
			return session.getIntValue();
		}
		return 0;
	}

	@OriginalMember(owner = "io", name = "az", descriptor = "(I)Z")
	static boolean isLoaded(@OriginalArg(0) int guard) {
		try {
			return null != Layer.sprites;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "io.az(" + ')');
		}
	}

	/**
	 * A letter right after a letter is lowercased, a character at a sentence start goes through
	 * DeviceOption.capitalizeChar, and elsewhere only uppercase characters do. '.', '?' and '!'
	 * start a new sentence and spaces keep that state, so in "hi. YO" the 'Y' after ". " is passed
	 * to capitalizeChar while the 'O' becomes 'o'.
	 */
	@OriginalMember(owner = "io", name = "au", descriptor = "(Ljava/lang/String;I)Ljava/lang/String;")
	public static String toSentenceCase(@OriginalArg(0) String text, @OriginalArg(1) int guard) {
		try {
			int length = text.length();
			char[] chars = new char[length];
			// 0 = after a letter, 1 = after other characters, 2 = at the start of a sentence
			int state = 2;
			for (int index = 0; index < length; index++) {
				// Checked at the top of every pass, so any guard at or below -78426631 throws on
				// the first character, yet an empty string returns empty without reaching the
				// check.
				if(guard <= -78426631) {
					throw new IllegalStateException();
				}
				char c = text.charAt(index);
				if(state == 0) {
					c = Character.toLowerCase(c);
				} else if(state != 2) {
					if(Character.isUpperCase(c)) {
						if(guard <= -78426631) {
							throw new IllegalStateException();
						}
						c = DeviceOption.capitalizeChar(c, -914236202);
					}
				} else {
					c = DeviceOption.capitalizeChar(c, -914236202);
				}
				if(Character.isLetter(c)) {
					if(guard <= -78426631) {
						throw new IllegalStateException();
					}
					state = 0;
				} else if(c != '.' && '?' != c) {
					if('!' != c) {
						if(Character.isSpaceChar(c)) {
							if(guard <= -78426631) {
								throw new IllegalStateException();
							}
							if(2 != state) {
								if(guard <= -78426631) {
									throw new IllegalStateException();
								}
								state = 1;
							}
						} else {
							state = 1;
						}
					} else {
						if(guard <= -78426631) {
							throw new IllegalStateException();
						}
						state = 2;
					}
				} else {
					state = 2;
				}
				chars[index] = c;
			}
			return new String(chars);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "io.au(" + ')');
		}
	}

	/**
	 * Always throws, so no instance can be created.
	 */
	@OriginalMember(owner = "io", name = "<init>", descriptor = "()V")
	TextFormatter() throws Throwable {
		throw new Error();
	}

	/** Sentence-cases a received chat message (the form the player update calls). */
	public static String formatMessage(String text, int guard) {
		return toSentenceCase(text, guard);
	}

}
