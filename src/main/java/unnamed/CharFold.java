package unnamed;

/**
 * The CP1252 characters of bytes 128 to 159 (0 where CP1252 has none) and the language-aware
 * folding of accented characters to their base letter (see Cp1252Codec.foldToBase).
 */
public class CharFold {

	/** Char of each byte 128..159 in CP1252, indexed by byte - 128; 0 where none is defined. */
	static final char[] table = {
		'\u20ac', '\u0000', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
		'\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\u0000', '\u017d', '\u0000',
		'\u0000', '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014',
		'\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '\u0000', '\u017e', '\u0178'
	};

	/** The same table, scanned for chars outside 0..255 that CP1252 can still encode. */
	static final char[] extraChars = table;

	CharFold() throws Throwable {
		throw new Error();
	}

	/**
	 * The zone update that changes the quantity of a ground item on a tile (plane, x, y, item
	 * id, old quantity, new quantity): Cp1252Codec.dispatchSeven, the static that stands beside
	 * the table in the same class.
	 */
	static void place(int plane, int x, int y, int itemId, int oldQuantity, int newQuantity, int guard) {
		Cp1252Codec.dispatchSeven(plane, x, y, itemId, oldQuantity, newQuantity, guard);
	}

	static char fold(char c, Language language, int guard) {
		return Cp1252Codec.foldToBase(c, language, guard);
	}
}
