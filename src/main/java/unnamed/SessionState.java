package unnamed;

/**
 * Holds the session test of script op 7108 (ActionUtil.applyStateFlag): whether this client has
 * an account session, as Priority.hasSession tells it.
 */
public class SessionState {

	/**
	 * Whether the client has a session (Session.current).
	 */
	static boolean isActive(byte guard) {
		return Priority.hasSession(0);
	}

	SessionState() {
		throw new Error();
	}
}
