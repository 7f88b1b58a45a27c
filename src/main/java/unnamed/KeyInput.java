package unnamed;

/**
 * A receiver of keyboard events as the shell delivers them (client key codes, typed characters,
 * focus changes); each answers whether it took the event. KeyInputBuffer is the client's one.
 */
public interface KeyInput {

	boolean releaseKey(int key);

	boolean onKeyPressed(int key, byte guard);

	boolean onKeyReleased(int key, int guard);

	boolean onFocusChange(boolean focused, int guard);

	boolean pressKey(int key);

	boolean onCharTyped(char typed, byte guard);

	boolean handleKeyDown(int key);

	boolean keyDown(int key);

	boolean handleKeyUp(int key);

	boolean keyUp(int key);

	boolean charTyped(char typed);

	boolean focusGained(boolean focused);

	boolean focusLost(boolean focused);

	boolean keyPressed(int key);
}
