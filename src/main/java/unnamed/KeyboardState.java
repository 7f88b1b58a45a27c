package unnamed;

/**
 * The key translation table: keyCodes[AWT key code] is the client's key code (0 to 111), or -1
 * for keys the client does not track. client.setUp fills it: client.initKeyCodes the base keys,
 * then FriendsChatList.initKeyTable the punctuation entries per platform.
 */
public final class KeyboardState {

	static final int[] keyCodes = new int[521];

	static {
		java.util.Arrays.fill(keyCodes, -1);
	}

	private KeyboardState() {
	}
}
