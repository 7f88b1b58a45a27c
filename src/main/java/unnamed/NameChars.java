package unnamed;

/**
 * The characters other than letters and digits that a player name may hold
 * (WorldInfo.isValidNameChar): the separators, which name normalization turns into '_', and the
 * bracket and hash characters, which it keeps.
 */
public class NameChars {

	/**
	 * Space, hyphen, underscore and no-break space.
	 */
	static final char[] symbols = {' ', '-', '_', '\u00A0'};

	static final char[] extras = {'#', '[', ']'};
}
