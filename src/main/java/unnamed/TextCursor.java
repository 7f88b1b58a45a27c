/*
 * Represents a half-open slice [start, end) of the glyphs held by a FlagUtil source and reads it
 * as text, as single glyphs, as a width and as a drawing position. Indexed reads add the slice
 * start to a relative index and return null outside the slice, while the text builders walk from
 * start up to end and append each glyph's character. The width helpers look only at the slice's
 * last glyph and pick a width from the source font: zero for a newline, the '*' width when the
 * source's leftMargin mode masks the glyph, and a space-based width when the font has no width for
 * it. The location methods add that width to the last glyph's offset to place a point just after
 * the slice. Many methods come in pairs that differ only in an extra int, which throws
 * IllegalStateException on specific values.
 */
package unnamed;

public class TextCursor {
	/**
	 * Supplies the glyphs through getGlyph, and through leftMargin, enabled and font it decides
	 * the masking, wrapping and width rules.
	 */
	FlagUtil source;
	/**
	 * Holds an absolute source index; it is read everywhere as start * -194441113, so any change
	 * to how the constructor stores it must keep that read in step.
	 */
	int start = 0;
	/**
	 * Holds the exclusive end index; it is read everywhere as end * 647192035, and end * 647192035
	 * - 1 is the slice's last glyph.
	 */
	int end = 0;
	static final int CONSTANT_18 = 18;

	/**
	 * The caret drawn (in yellow) after the text of the focused login field while it blinks on.
	 */
	static final String symbol = "|";

	/**
	 * Returns the glyph at relative index i, or null when i is negative or not below length; with
	 * i non-negative, a check at or above 530384074 throws first. With start 4 and end 9,
	 * charAt(2, 0) reads source glyph 6 and charAt(5, 0) returns null.
	 */
	public Glyph charAt(int i, int check) {
		try {
			if (i >= 0) {
				if (check >= 530384074) {
					throw new IllegalStateException();
				}
				
				if (i < length(2089145339)) {
					return source.getGlyph(start * -194441113 + i, -1200681579);
				}
				
				if (check >= 530384074) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zx.ai(" + ')');
		}
	}

	/**
	 * In margin mode 2 it returns true. In mode 1 it returns true when the source is disabled or v
	 * is not the last glyph's index, and in any other case false. The check value -288606606
	 * throws on most of these paths.
	 */
	boolean isBreakPoint(int v, int check) {
		try {
			if (source.getLeftMargin(-1441787568) != 2) {
				if (check == -288606606) {
					throw new IllegalStateException();
				}
				if (source.getLeftMargin(-1441787568) == 1) {
					if (check == -288606606) {
						throw new IllegalStateException();
					}
					if (!source.enabled) {
						return true;
					}
					if (check == -288606606) {
						throw new IllegalStateException();
					}
					if (v != 647192035 * end - 1) {
						if (check == -288606606) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
				return false;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zx.ah(" + ')');
		}
	}

	public Glyph charAtOffset(int i) {
		if (i >= 0 && i < length(1984523484)) {
			return source.getGlyph(start * -194441113 + i, -1200681579);
		}
		return null;
	}

	/**
	 * Gives end minus start, the same value as remaining and size; a slice from 4 to 9 has length
	 * 5.
	 */
	public int length(int i) {
		try {
			return end * 647192035 - -194441113 * start;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zx.az(" + ')');
		}
	}

	/**
	 * i and j are absolute indexes into the source, with j exclusive.
	 */
	TextCursor(FlagUtil source, int i, int j) {
		this.source = source;
		start = i * 1683032919;
		end = j * -738275381;
	}

	public IndexPair locationAt(int i) {
		try {
			if (isEmpty(1447630405)) {
				if (i != -1936738502) {
					throw new IllegalStateException();
				}
				return new IndexPair(0, 0);
			}
			Glyph glyph = source.getGlyph(647192035 * end - 1, -1200681579);
			return new IndexPair(-394478839 * glyph.offset + measureCurrent(this,
					356384269), -1272144511 * glyph.line);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zx.aa(" + ')');
		}
	}

	/**
	 * The text of the slice (see text()).
	 */
	@Override
	public String toString() {
		return this.text();
	}

	public String text() {
		if (isEmpty(1638865582)) {
			return "";
		}
		StringBuilder stringbuilder = new StringBuilder(
				length(1497122225));
		for (int i = start * -194441113; i < 647192035 * end; i++) {
			stringbuilder
					.append((source.getGlyph(i, -1200681579)).ch);
		}
		return stringbuilder.toString();
	}

	/**
	 * When the slice is empty, an i at or below 1348158738 throws, so callers pass larger values;
	 * a non-empty slice returns false whatever i is.
	 */
	public boolean isEmpty(int i) {
		try {
			boolean bool;
			if (start * -194441113 == end * 647192035) {
				if (i <= 1348158738) {
					throw new IllegalStateException();
				}
				bool = true;
			} else
				bool = false;

			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"zx.ae(" + ')');
		}
	}

	// True when the glyph is drawn masked (width of '*')
	public static boolean isLineBreakAt(TextCursor text, Glyph glyph, int check) {
		if (text == null) {
			return text.isBoundaryAt(glyph, check);
		}

		try {
			// Mode 2 masks every glyph and mode 0 masks none. Any other mode masks every glyph
			// except the one returned by getLastGlyphAlt2.
			if (2 == 1543725167 * text.source.leftMargin) {
				if (check == 218004692) {
					throw new IllegalStateException();
				}

				return true;
			}

			if (0 == text.source.leftMargin * 1543725167) {
				return false;
			}

			if (text.source.getLastGlyphAlt2(-1656041914) != glyph) {
				if (check == 218004692) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zx.aj(" + ')');
		}
	}

	/**
	 * Same rule as isBreakPoint without the check argument; because && binds tighter than ||, the
	 * enabled and last-index test applies only in mode 1.
	 */
	boolean canWrapAt(int v) {
		return (source.getLeftMargin(-1441787568) == 2
				|| source.getLeftMargin(-1441787568) == 1
				&& (!source.enabled
						|| v != 647192035 * end - 1));
	}

	/**
	 * Returns the width of the slice's last glyph. If the font gives a tab width 0 and a space
	 * width 4, a trailing tab measures 12, while a glyph with a nonzero width returns that width
	 * unchanged.
	 */
	public static int widthAt(TextCursor text) {
		if (text == null) {
			return text.widthOfCurrent();
		}
		if (text.isEmpty(1610032116)) {
			return 0;
		}
		Glyph glyph = (text.source.getGlyph(
				text.end * 647192035 - 1, -1200681579));
		if (glyph.ch == '\n') {
			return 0;
		}
		if (isLineBreakAt(text, glyph, 2081633825)) {
			return text.source.font.charWidths[42];
		}
		// charWidths is indexed by the char value, so every glyph character must fall within the
		// font's table.
		int width = text.source.font.charWidths[glyph.ch];
		if (0 == width) {
			if (glyph.ch == '\t') {
				return text.source.font.charWidths[32] * 3;
			}
			return text.source.font.charWidths[32];
		}
		return width;
	}

	/**
	 * Same emptiness test as isEmpty without the check argument; atEnd, isAtEnd and isDone compute
	 * exactly the same thing.
	 */
	public boolean atStart() {
		return start * -194441113 == end * 647192035;
	}

	public boolean atEnd() {
		return start * -194441113 == end * 647192035;
	}

	/**
	 * On a non-empty slice, any i other than -1173138189 throws at the first glyph; an empty slice
	 * returns "" whatever i is.
	 */
	public static String substringOf(TextCursor cursor, int i) {
		if (cursor == null) {
			return cursor.textFrom(i);
		}
		try {
			if (cursor.isEmpty(2136201794)) {
				return "";
			}
			StringBuilder stringbuilder = new StringBuilder(
					cursor.length(-239101472));
			for (int index = cursor.start * -194441113; index < 647192035 * cursor.end; index++) {
				if (i != -1173138189) {
					throw new IllegalStateException();
				}

				stringbuilder
						.append((cursor.source.getGlyph(index, -1200681579)).ch);
			}

			return stringbuilder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"zx.aq(" + ')');
		}
	}

	public int remaining() {
		return end * 647192035 - -194441113 * start;
	}

	/**
	 * Same masking rule as isLineBreakAt without the check argument, as are isBoundaryHere,
	 * isBreakBefore, isBreakAfter and isBreakOf.
	 */
	boolean isBoundary(Glyph glyph) {
		if (2 == 1543725167 * source.leftMargin) {
			return true;
		}
		if (0 == source.leftMargin * 1543725167) {
			return false;
		}
		if (source.getLastGlyphAlt2(-1656041914) != glyph) {
			return true;
		}
		return false;
	}

	/**
	 * Computes the same width as widthAt.
	 */
	public static int lineWidth(TextCursor text) {
		if (text == null) {
			text.widthOfCurrent();
		}

		if (text.isEmpty(1672785453)) {
			return 0;
		}

		Glyph glyph = (text.source.getGlyph(
				text.end * 647192035 - 1, -1200681579));
		if (glyph.ch == '\n') {
			return 0;
		}

		if (isLineBreakAt(text, glyph, 1304274734)) {
			return text.source.font.charWidths[42];
		}

		int width = text.source.font.charWidths[glyph.ch];
		if (0 == width) {
			if (glyph.ch == '\t') {
				return text.source.font.charWidths[32] * 3;
			}
			return text.source.font.charWidths[32];
		}
		return width;
	}

	boolean isBoundaryHere(Glyph glyph) {
		if (2 == 1543725167 * source.leftMargin) {
			return true;
		}
		if (0 == source.leftMargin * 1543725167) {
			return false;
		}
		if (source.getLastGlyphAlt2(-1656041914) != glyph) {
			return true;
		}
		return false;
	}

	int widthOfCurrent() {
		if (isEmpty(1654298594)) {
			return 0;
		}
		Glyph glyph = (source.getGlyph(end * 647192035 - 1,
				-1200681579));
		if (glyph.ch == '\n') {
			return 0;
		}
		if (isLineBreakAt(this, glyph, -2070192879)) {
			return source.font.charWidths[42];
		}
		int width = source.font.charWidths[glyph.ch];
		if (0 == width) {
			if (glyph.ch == '\t') {
				return source.font.charWidths[32] * 3;
			}
			return source.font.charWidths[32];
		}
		return width;
	}

	public boolean isAtEnd() {
		return start * -194441113 == end * 647192035;
	}

	public static boolean isBreakBefore(TextCursor text, Glyph glyph) {
		if (2 == 1543725167 * text.source.leftMargin) {
			return true;
		}
		if (0 == text.source.leftMargin * 1543725167) {
			return false;
		}
		if (text.source.getLastGlyphAlt2(-1656041914) != glyph) {
			return true;
		}
		return false;
	}

	/**
	 * Same computation as locationAt, but an empty slice always gives (0, 0) without checking any
	 * argument; locationNext is identical.
	 */
	public IndexPair locationHere() {
		if (isEmpty(1508201666)) {
			return new IndexPair(0, 0);
		}
		Glyph glyph = (source.getGlyph(647192035 * end - 1,
				-1200681579));
		return new IndexPair(-394478839 * glyph.offset + measureCurrent(
				this, 356384269), -1272144511 * glyph.line);
	}

	public IndexPair locationNext() {
		if (isEmpty(1680934430)) {
			return new IndexPair(0, 0);
		}
		Glyph glyph = (source.getGlyph(647192035 * end - 1,
				-1200681579));
		return new IndexPair(-394478839 * glyph.offset + measureCurrent(
				this, 356384269), -1272144511 * glyph.line);
	}

	public Glyph charAtRelative(int index) {
		if (index >= 0 && index < length(902883822)) {
			return source.getGlyph(start * -194441113 + index, -1200681579);
		}
		return null;
	}

	public static boolean isDone(TextCursor text) {
		return text.start * -194441113 == text.end * 647192035;
	}

	public Glyph charAfter(int i) {
		if (i >= 0 && i < length(1186905732)) {
			return source.getGlyph(start * -194441113 + i, -1200681579);
		}
		return null;
	}

	/**
	 * i must be 356384269 whenever the last glyph is masked or has zero font width; any other
	 * value throws there and is wrapped with this method's tag.
	 */
	public static int measureCurrent(TextCursor text, int i) {
		if (text == null) {
			return text.measureWidth(i);
		}
		try {
			if (text.isEmpty(2024235509)) {
				return 0;
			}
			Glyph glyph = (text.source.getGlyph(
					text.end * 647192035 - 1, -1200681579));
			if (glyph.ch == '\n') {
				return 0;
			}
			if (isLineBreakAt(text, glyph, 745878348)) {
				if (i != 356384269) {
					throw new IllegalStateException();
				}
				return text.source.font.charWidths[42];
			}
			int width = text.source.font.charWidths[glyph.ch];
			if (0 == width) {
				if (i != 356384269) {
					throw new IllegalStateException();
				}
				if (glyph.ch == '\t') {
					return text.source.font.charWidths[32] * 3;
				}
				return text.source.font.charWidths[32];
			}
			return width;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zx.ap(" + ')');
		}
	}

	public String textAfterCursor() {
		if (isEmpty(2028333395)) {
			return "";
		}
		StringBuilder stringbuilder = new StringBuilder(length(774752600));
		for (int i = start * -194441113; i < 647192035 * end; i++) {
			stringbuilder
					.append((source.getGlyph(i, -1200681579)).ch);
		}
		return stringbuilder.toString();
	}

	public Glyph charAtIndex(int index) {
		if (index >= 0 && index < length(-14917991)) {
			return source.getGlyph(start * -194441113 + index, -1200681579);
		}
		return null;
	}

	/**
	 * Produces the same text as the static substringOf with the same rule on i.
	 */
	public String textFrom(int i) {
		try {
			if (isEmpty(2136201794)) {
				return "";
			}
			StringBuilder stringbuilder = new StringBuilder(
					length(-239101472));
			for (int index = start * -194441113; index < 647192035 * end; index++) {
				if (i != -1173138189) {
					throw new IllegalStateException();
				}

				stringbuilder
						.append((source.getGlyph(index, -1200681579)).ch);
			}
			return stringbuilder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"zx.aq(" + ')');
		}
	}

	public static boolean isBreakAfter(TextCursor text, Glyph glyph) {
		if (text == null) {
			text.isBreakOf(glyph);
		}
		if (2 == 1543725167 * text.source.leftMargin) {
			return true;
		}
		if (0 == text.source.leftMargin * 1543725167) {
			return false;
		}

		if (text.source.getLastGlyphAlt2(-1656041914) != glyph) {
			return true;
		}
		return false;
	}

	/**
	 * The value 218004692 throws on every path that would return true, so only false results
	 * survive it.
	 */
	boolean isBoundaryAt(Glyph glyph, int i) {
		try {
			if (2 == 1543725167 * source.leftMargin) {
				if (i == 218004692) {
					throw new IllegalStateException();
				}

				return true;
			}

			if (0 == source.leftMargin * 1543725167) {
				return false;
			}

			if (source.getLastGlyphAlt2(-1656041914) != glyph) {
				if (i == 218004692) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"zx.aj(" + ')');
		}
	}

	/**
	 * Returns ent.maxHealth times -1345564655 and reads no slice state.
	 */
	public static int sizeOf(SoundEmitter ent) {
		return -1345564655 * ent.maxHealth;
	}

	/**
	 * Unlike measureCurrent, this reads three different font tables: advanceWidths for the masked
	 * and tab cases, glyphWidths for the glyph itself and baseWidths for the fallback, so its
	 * result can differ from the other width helpers.
	 */
	int measureWidth(int i) {
		try {
			if (isEmpty(2024235509)) {
				return 0;
			}
			Glyph glyph = (source.getGlyph(end * 647192035 - 1,
					-1200681579));
			if (glyph.ch == '\n') {
				return 0;
			}
			if (isLineBreakAt(this, glyph, 745878348)) {
				if (i != 356384269) {
					throw new IllegalStateException();
				}
				return source.font.advanceWidths[42];
			}
			int width = source.font.glyphWidths[glyph.ch];
			if (0 == width) {
				if (i != 356384269) {
					throw new IllegalStateException();
				}
				if (glyph.ch == '\t') {
					return source.font.advanceWidths[32] * 3;
				}
				return source.font.baseWidths[32];
			}
			return width;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zx.ap(" + ')');
		}
	}

	boolean isBreakOf(Glyph glyph) {
		if (2 == 1543725167 * source.leftMargin) {
			return true;
		}
		if (0 == source.leftMargin * 1543725167) {
			return false;
		}
		if (source.getLastGlyphAlt2(-1656041914) != glyph) {
			return true;
		}
		return false;
	}

	// The forms in which the text editor and the input field drawing read the range.

	/** The location after the range's last glyph as a Span (x, y), as locationAt. */
	public Span endPoint(int i) {
		IndexPair location = locationAt(i);
		return new Span(location.first, location.second);
	}

	/**
	 * Passes i on to locationAt, so an empty slice still needs i == -1936738502.
	 */
	public IndexPair getEndPosition(int i) {
		return locationAt(i);
	}

	/**
	 * Delegates to length and to charAt, so the same check rules apply.
	 */
	public int size(int i) {
		return length(i);
	}

	public Glyph get(int i, int check) {
		return charAt(i, check);
	}
}
