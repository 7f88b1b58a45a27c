package unnamed;

/**
 * Holds the close step of the right-click menu, run before the menu rows are reset to the lone
 * default option (WorldListIcon.resetNetState).
 */
public class MenuPanel {

	/**
	 * Closes the open menu (client.menuOpen).
	 */
	static void close(int guard) {
		client.menuOpen = false;
	}

	MenuPanel() {
		throw new Error();
	}
}
