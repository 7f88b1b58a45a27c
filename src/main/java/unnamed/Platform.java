package unnamed;

/**
 * The operating system the client runs on, as Language reads it at start: os.name, and the same
 * in lower case for the per-platform choices (home directory, key table).
 */
public final class Platform {

	static String osName;
	static String osNameLower;

	private Platform() {
	}

	/** Leaves or enters the login screen's mode (the same as BitUtil.handleLoginState). */
	static void setLoginMode(boolean enabled, int guard) {
		BitUtil.handleLoginState(enabled, guard);
	}
}
