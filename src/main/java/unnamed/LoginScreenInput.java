package unnamed;

/**
 * The login screen's input (game states 10 and 11): this cycle's typed keys and click, handed to
 * the box that ScriptOpcodes.drawSidePanel draws for the panel mode (FilterTables.panelMode), at
 * the places it draws its fields and buttons: the terms (accept), the welcome box (existing user),
 * the login box (characters into the username or the password field, Tab or a click to move
 * between them, Enter or the login button to submit through MidiPlaybackStream.submitLogin,
 * cancel), the message boxes' buttons back to it, and the world button (the world list, which
 * then takes the input: ModeHolder.processMinimapInput).
 */
final class LoginScreenInput {

	/** The client's codes of Tab, Enter and Backspace (client.initKeyCodes). */
	static final int KEY_TAB = 80;
	static final int KEY_ENTER = 84;
	static final int KEY_BACKSPACE = 85;

	/** Set by a click on the world button until the world list (WorldInfo.loadWorldList) is in. */
	static boolean worldListRequested;

	private LoginScreenInput() {
	}

	/**
	 * One cycle: the keys typed since the last cycle (popKey: code -1 a typed character), then the
	 * click (button 0: none) at x, y on the canvas.
	 */
	static void cycle(KeyInputBuffer keys, int button, int x, int y) {
		int centre = FilterTables.panelIndex * 67640307 + 180;
		while (keys.popKey(0)) {
			int code = keys.lastKey * -1410789967;
			if (panelMode() == 2) {
				typeIntoLoginBox(code, keys.lastChar);
			}
		}
		if (button != 0 && -883551797 * client.gameState > 5 && inBox(x, y, FilterTables.loginX * -1838029781 + 5, 463, 100, 35)) {
			// The world button (drawn by drawSidePanel): fetch the world list, then open it.
			worldListRequested = true;
			button = 0;
		}
		if (worldListRequested) {
			if (WorldInfo.loadWorldList()) {
				worldListRequested = false;
				FilterTables.scrollOffset = 0;
				FilterTables.worldSelectOpen = true;
			} else if (FormattedException.lastSource == null) {
				// The download failed (loadWorldList reported it): the button can be clicked again.
				worldListRequested = false;
			}
		}
		if (button == 0) {
			return;
		}
		// The music button: the speaker drawSidePanel draws 40 pixels inside the right edge at y 463.
		if (inBox(x, y, FilterTables.loginX * -1838029781 + 765 - 40, 463, 40, 40)) {
			client.toggleTitleMusic();
			return;
		}
		int mode = panelMode();
		if (mode == 12) {
			if (onButton(x, y, centre - 80, 311)) {
				// Accepting stores the terms' version as accepted (GameSettings.loadDefaults), then
				// the welcome box follows (Buddy.refreshChatPanel).
				GameSettings.loadDefaults((byte) 0);
				Buddy.refreshChatPanel(false, (byte) 1);
			}
		} else if (mode == 0) {
			if (onButton(x, y, centre + 80, 291)) {
				openLoginBox();
			}
		} else if (mode == 2) {
			if (inBox(x, y, centre - 110, 241, 220, 15)) {
				FilterTables.selectionFlag = 0;
			} else if (inBox(x, y, centre - 110, 256, 220, 15)) {
				FilterTables.selectionFlag = 1803178461;
			} else if (inBox(x, y, centre - 117, 277, 135, 15)) {
				// Remember username, its box and label: script op 3143 (off also forgets the stored
				// name); the name is stored at the next login (LoginExchange).
				ChatInput.pushInt(client.rememberUsername ? 0 : 1);
				AsyncRequestQueue.executeScriptOp(3143, null, false, 0);
			} else if (inBox(x, y, centre + 24, 277, 110, 15)) {
				// Hide username: the saved preference of script op 3141.
				ChatInput.pushInt(ChatLine.renderer.isUsernameHidden((byte) 0) ? 0 : 1);
				AsyncRequestQueue.executeScriptOp(3141, null, false, 0);
			} else if (onButton(x, y, centre - 80, 321)) {
				MidiPlaybackStream.submitLogin((byte) 0);
			} else if (onButton(x, y, centre + 80, 321)) {
				ComponentDefinition.setNames("", "", "", 0);
				CounterSet.setCounter(0, 1983406895);
			}
		} else if (backButtonY(mode) != 0 && onButton(x, y, centre, backButtonY(mode))) {
			// A message box's button (OK, back, try again) returns to the login box.
			openLoginBox();
		}
	}

	/** The y of the button that drawSidePanel draws in a message box's mode to go back (OK, back, try again); 0 none. */
	static int backButtonY(int mode) {
		switch (mode) {
			case 3:
				return 276;
			case 6:
				return 321;
			case 9:
			case 13:
				return 311;
			case 14:
			case 33:
			case 34:
				return 326;
			case 24:
				return 301;
			default:
				return 0;
		}
	}

	/** The panel mode of the login screen. */
	static int panelMode() {
		return FilterTables.panelMode * -1948098697;
	}

	/**
	 * The login box, its fields kept (an empty username takes the remembered one,
	 * TypeTenNode.updateSession), the username field focused, with the prompt lines.
	 */
	static void openLoginBox() {
		ComponentDefinition.setNames(StringConstants.primaryLabel, StringConstants.secondaryLabel, StringConstants.tertiaryLabel, 0);
		FilterTables.selectionFlag = 0;
		CounterSet.setCounter(2, 1983406895);
		TypeTenNode.updateSession((byte) 127);
	}

	/**
	 * A key in the login box: Tab moves to the other field, Enter submits, Backspace takes the last
	 * character of the focused field; a typed character (code -1) is added to it.
	 */
	static void typeIntoLoginBox(int code, char typed) {
		boolean password = FilterTables.selectionFlag * 594579061 == 1;
		if (code == KEY_TAB) {
			FilterTables.selectionFlag = (password ? 0 : 1) * 1803178461;
		} else if (code == KEY_ENTER) {
			MidiPlaybackStream.submitLogin((byte) 0);
		} else if (code == KEY_BACKSPACE) {
			if (password && !FilterTables.password.isEmpty()) {
				FilterTables.password = FilterTables.password.substring(0, FilterTables.password.length() - 1);
			} else if (!password && !FilterTables.username.isEmpty()) {
				FilterTables.username = FilterTables.username.substring(0, FilterTables.username.length() - 1);
				client.onUsernameChanged(-1);
			}
		} else if (code == -1 && typed >= ' ' && typed != 127 && typed < 256) {
			if (password) {
				FilterTables.password += typed;
			} else {
				FilterTables.username += typed;
				client.onUsernameChanged(-1);
			}
		}
	}

	/** Whether x, y is on the 147 by 40 button that drawSidePanel draws around cx, cy (from cx - 73, cy - 20). */
	static boolean onButton(int x, int y, int cx, int cy) {
		return inBox(x, y, cx - 73, cy - 20, 147, 40);
	}

	static boolean inBox(int x, int y, int left, int top, int width, int height) {
		return x >= left && x < left + width && y >= top && y < top + height;
	}
}
