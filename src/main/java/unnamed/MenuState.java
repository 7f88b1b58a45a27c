package unnamed;

/**
 * Closes the open menu (the UI callbacks closeInterface and closeMenus).
 */
public class MenuState {
	static void closeAll(byte guard) {
		client.menuOpen = false;
	}
}
