package unnamed;

/**
 * The title (login) screen: the one shown, and the automatic retry of a login that the server
 * answered with code 68.
 */
public class TitleScreen {

	/**
	 * Starts the login again from its first step.
	 */
	static void retry(int guard) {
		client.resetLoginState(guard);
	}
}
