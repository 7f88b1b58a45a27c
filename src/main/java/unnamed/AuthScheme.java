package unnamed;

/**
 * The kinds of HTTP Authorization header that RequestHeaders.setAuthorization writes: "<name> <token>".
 */
public enum AuthScheme {
	BASIC("Basic"),
	BEARER("Bearer");

	final String schemeName;

	AuthScheme(String schemeName) {
		this.schemeName = schemeName;
	}

	String getSchemeName(int guard) {
		return schemeName;
	}

	/**
	 * Every vertical anchor of a map element's icon, for looking one up by its value
	 * (ResourceCache.findById).
	 */
	static VerticalAnchor[] getAlignments(byte guard) {
		return VerticalAnchor.values();
	}
}
