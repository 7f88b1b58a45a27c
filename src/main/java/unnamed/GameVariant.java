package unnamed;

/**
 * The games the client can be started for; the chosen one's name goes into the preferences and
 * cache file names (FileHandle.getOptions lists them).
 */
public enum GameVariant {
	FIRST,
	SECOND,
	THIRD,
	FOURTH,
	FIFTH,
	SIXTH;

	/** The game's name as it stands in the preferences and cache file names. */
	final String name = name().toLowerCase();

	/** The name under which the game's preferences file is looked for (the same name). */
	final String defaultArchive = name;
}
