package unnamed;

/**
 * The games the client can be started for; the chosen one's name goes into the preferences and
 * cache file names (FileHandle.getOptions lists them).
 */
public enum Context2 {
	FIRST,
	SECOND,
	THIRD,
	FOURTH,
	FIFTH,
	SIXTH;
}
