package unnamed;

/**
 * Hands out the key presses of the current cycle (from the client's keyboard state) to input code
 * that walks them one by one, such as the world map's list screen.
 */
public final class KeyHandler {

	private KeyHandler() {
	}

	static KeyEvents pollKeys(byte guard) {
		return new KeyEvents(client.keyboard.copyPressedKeys());
	}
}
