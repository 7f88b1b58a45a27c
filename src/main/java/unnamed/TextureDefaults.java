package unnamed;

/**
 * A cached yes/no answer that may not have been worked out yet: UNKNOWN until the first lookup,
 * then YES or NO until the next reset (the friend, clan and interaction relations of a
 * ClientState).
 */
public enum TextureDefaults {
	YES,
	NO,
	UNKNOWN;
}
