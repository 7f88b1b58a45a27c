package unnamed;

/**
 * The kind of a Language entry: STANDARD languages are offered normally, ALTERNATE ones only as a
 * choice besides them.
 */
public enum LanguageKind {
	STANDARD,
	ALTERNATE;
}
