package unnamed;

/**
 * Holds the display of this client (current): the game window, whose title refresh shows which
 * character the session is for (its id and name), as AudioMixer.refreshDisplay asks.
 */
public final class Display {

	static final Display current = new Display();

	/** The window title without a session. */
	static final String BASE_TITLE = "client";

	/**
	 * Titles the game window (when there is one) with the session's character: the name, or the
	 * id without a name; the plain title with neither.
	 */
	void refresh(int id, String name, byte guard) {
		client game = ClientHolder.activeClient;
		if (game == null || game.frame == null) {
			return;
		}

		String title = BASE_TITLE;
		if (name != null && !name.isEmpty()) {
			title = BASE_TITLE + " - " + name;
		} else if (id >= 0) {
			title = BASE_TITLE + " - " + id;
		}

		game.frame.setTitle(title);
	}
}
