package unnamed;

/**
 * String helpers: the name hash of archive lookups, the encoded length of a string field, and
 * the string-to-int widget script op 2708.
 */
public class StringUtil {

	StringUtil() throws Throwable {
		throw new Error();
	}

	/** h * 31 + c over the chars (see ClanMemberRankUpdate.hashCode). */
	static int hash(CharSequence text, int guard) {
		return ClanMemberRankUpdate.hashCode(text, guard);
	}

	/** Bytes a zero-terminated string field takes: length + 1 (see StateTracker.textLength). */
	static int textLength(String text, int guard) {
		return StateTracker.textLength(text, guard);
	}

	/** Same as textLength. */
	static int encodedLength(String text, int guard) {
		return StateTracker.textLength(text, guard);
	}

	/** Script op 2708 on the widget: pops one string, pushes one int (see StateTracker.execStringOp). */
	static int pushWidgetInfo(Actor widget, byte mode) {
		return StateTracker.execStringOp(widget, mode);
	}
}
