package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The login box's input: keys through the client's keyboard buffer, Enter submits. */
public class LoginScreenInputTest {

	private static void type(KeyInputBuffer keys, String text) {
		for (char c : text.toCharArray()) {
			if (c == '\t' || c == '\n') {
				keys.onKeyPressed(c == '\t' ? LoginScreenInput.KEY_TAB : LoginScreenInput.KEY_ENTER, (byte) 0);
			} else {
				keys.onCharTyped(c, (byte) 0);
			}
		}
		keys.resetAll();
		LoginScreenInput.cycle(keys, 0, 0, 0);
	}

	/** An empty name is refused with its message; a name and a password reach state 20. */
	@Test
	public void loginBoxRefusesEmptyNameAndSubmitsNameAndPassword() throws Exception {
		ClientHolder.activeClient = InterfaceDrawTest.headlessClient();
		ChatLine.renderer = new GameSettings();
		TitleScreenState.debugEnabled = true; // the title screen counts as loaded
		try {
			client.gameState = 10 * -1066431517;
			FilterTables.username = "";
			FilterTables.password = "";
			LoginScreenInput.openLoginBox();
			KeyInputBuffer keys = new KeyInputBuffer();

			type(keys, "\n");
			assertEquals(10, client.gameState * -883551797);
			assertEquals(StringConstants.usernameMissing1, FilterTables.captionA);

			type(keys, "ann\tpw\n");
			assertEquals("ann", FilterTables.username);
			assertEquals("pw", FilterTables.password);
			assertEquals(20, client.gameState * -883551797);
		} finally {
			TitleScreenState.debugEnabled = false;
		}
	}
}
