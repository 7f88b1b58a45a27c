package unnamed;

/**
 * The chat box of the logged-in cycle: its input line (client.inputText) takes the typed keys,
 * and Enter sends it by what client.inputState says the line holds; the last chat lines and the
 * input line are drawn over the game. Also the chat text codec from the game data.
 * The tree records no chat box layout and no control that opens a name input (its friends-list
 * interface is game data): plainest, Tab steps the input through its kinds (INPUT_PROMPTS).
 */
final class ChatInput {

	/** The client's key codes (client.initKeyCodes) that the input line reads. */
	static final int KEY_ESCAPE = 13;
	static final int KEY_TAB = 80;
	static final int KEY_ENTER = 84;
	static final int KEY_BACKSPACE = 85;

	/** The input kinds by client.inputState: public chat, names to add or remove, a private message's recipient and text. */
	static final String[] INPUT_PROMPTS = {"", "Add friend: ", "Add ignore: ", "Remove friend: ", "Remove ignore: ",
			"Message to: ", "Message: "};
	static final int PRIVATE_TEXT = 6;

	/** The longest line the chat packet takes (ChatPacketBuilder.MAX_CHAT_LENGTH). */
	static final int MAX_LENGTH = ChatPacketBuilder.MAX_CHAT_LENGTH;

	/** The chat lines drawn above the input line. */
	static final int LINES_SHOWN = 6;

	/** The recipient of the private message being typed (input kind PRIVATE_TEXT). */
	static String recipient;

	private ChatInput() {
	}

	/** The read constant of KeyInputBuffer.lastKey (the inverse of the 857807697 it is stored with). */
	static final int LAST_KEY_DECODE = -1410789967;

	/** Takes this cycle's key events (KeyInputBuffer.popKey): characters, Backspace, Tab, Escape, Enter; and a press on what it draws. */
	static void cycle(KeyInputBuffer keys) {
		loadChatData();
		if (!client.menuOpen && covers(MouseHandler.lastPressedX * -1927899105, MouseHandler.lastPressedY * 1299232211,
				GameShell.canvasWidth * -191727221, Sorter.sessionCount * 1337949957)) {
			// A press on the chat box or the lists is theirs: the scene under them takes none (the
			// open menu, drawn over them, still takes its rows).
			MouseHandler.lastButton = 0;
		}
		while (keys.popKey(0)) {
			int key = keys.lastKey * LAST_KEY_DECODE;
			char typed = keys.lastChar;
			if (key == KEY_ENTER) {
				submit();
			} else if (key == KEY_BACKSPACE) {
				if (!client.inputText.isEmpty()) {
					client.inputText = client.inputText.substring(0, client.inputText.length() - 1);
				}
			} else if (key == KEY_TAB) {
				client.inputState = client.inputState < PRIVATE_TEXT - 1 ? client.inputState + 1 : 0;
				client.inputText = "";
			} else if (key == KEY_ESCAPE) {
				client.inputState = 0;
				client.inputText = "";
			} else if (key == -1 && typed >= ' ' && typed != 127 && client.inputText.length() < MAX_LENGTH) {
				client.inputText += typed;
			}
		}
	}

	/**
	 * Enter: a chat line goes out through script op 5008 (public chat, type 0), a line starting
	 * "::" is a command (runCommand); a name goes to the friends and ignore
	 * lists' own checks (FriendSystem); a private message goes out through script op 5009.
	 */
	static void submit() {
		String line = client.inputText;
		int kind = client.inputState;
		client.inputText = "";
		client.inputState = 0;
		FriendSystem lists = ServerPackets.friendSystem();
		if (kind == 0) {
			if (line.startsWith("::")) {
				runCommand(line.substring(2));
			} else if (!line.trim().isEmpty()) {
				pushString(line);
				pushInt(0);
				PlayerSyncManager.executeScriptCommand(5008, null, false, 0);
			}
		} else if (line.trim().isEmpty()) {
			return;
		} else if (kind == 1) {
			FriendSystem.addFriendByName(lists, line);
		} else if (kind == 2) {
			FriendSystem.addIgnoreByName(lists, line);
		} else if (kind == 3) {
			lists.addFriendInternal(line, -819484078);
		} else if (kind == 4) {
			FriendSystem.removeFriendByName(lists, line, true, -163646564);
		} else if (kind == PRIVATE_TEXT - 1) {
			recipient = line;
			client.inputState = PRIVATE_TEXT;
		} else if (kind == PRIVATE_TEXT) {
			pushString(recipient);
			pushString(line);
			PlayerSyncManager.executeScriptCommand(5009, null, false, 0);
		}
	}

	static void pushString(String value) {
		Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = value;
	}

	static void pushInt(int value) {
		Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = value;
	}

	/**
	 * A "::" command runs as script op 5020 runs it (FadeInTask.handleDebugCommand), in a script of
	 * its own (push the command, op 5020, return) through ScriptExecutor.execute: a fault in it is
	 * reported there, as any script's, and the game goes on.
	 */
	static void runCommand(String command) {
		ClientScript script = new ClientScript();
		script.opcodes = new int[] {3, 5020, 21};
		script.intOperands = new int[3];
		script.stringOperands = new String[] {command, null, null};
		Entry event = new Entry();
		event.args = new Object[] {-1};
		ScriptExecutor.execute(event, script, 500000, 475000, (byte) 0);
	}

	/**
	 * Whether x, y in a width by height frame is on what draw draws: the chat box at the bottom
	 * left or the lists' box at the top right.
	 */
	static boolean covers(int x, int y, int width, int height) {
		return inside(chatBox(height), x, y) || inside(listsBox(width), x, y);
	}

	/** The height of a chat line and of a list row. */
	static final int LINE_HEIGHT = 14;

	/** The chat box in a frame of this height: x, y, width, height (the lines and the input line). */
	static int[] chatBox(int height) {
		int boxHeight = LINE_HEIGHT * (LINES_SHOWN + 1) + 8;
		return new int[] {4, height - boxHeight - 2, 500, boxHeight};
	}

	/** The lists' box at the top right of a frame of this width: x, y, width, height. */
	static int[] listsBox(int width) {
		return new int[] {width - 154, 6, 150, LINE_HEIGHT * 14};
	}

	private static boolean inside(int[] box, int x, int y) {
		return x >= box[0] && x < box[0] + box[2] && y >= box[1] && y < box[1] + box[3];
	}

	/** The read constant of ChatLine.typeCode. */
	static final int TYPE_DECODE = -639921339;

	/**
	 * Draws the chat box at the frame's bottom left in the plain font: the last chat lines
	 * (ChatRegistry.lineQueue, oldest at the top), then the input line with the local player's
	 * name or the input kind's prompt; at the top right the friends, ignore and friends chat lists.
	 */
	static void draw(int height) {
		Font font = (Font) client.fontsBySpec.get(FontSpec.P12_FULL);
		if (font == null) {
			return;
		}
		Rasterizer2D.resetClip();
		int lineHeight = LINE_HEIGHT;
		int y = height - 8;
		// The box under the lines, dark and half see-through.
		int[] box = chatBox(height);
		Rasterizer2D.fillRectAlpha(box[0], box[1], box[2], box[3], 0, 160);
		String prompt = INPUT_PROMPTS[Math.max(0, Math.min(client.inputState, PRIVATE_TEXT))];
		if (client.inputState == 0) {
			NameBuffer me = ClientHolder.activeClient != null ? ClientHolder.activeClient.getLocalName(0) : null;
			prompt = me != null ? me + ": " : "";
		} else if (client.inputState == PRIVATE_TEXT) {
			prompt = "Message to " + recipient + ": ";
		}
		font.drawString(prompt + client.inputText + "*", 8, y, 0x00ffff, 0);
		NodeRing lines = ChatRegistry.lineQueue;
		DualNode node = lines.sentinel.previous2;
		for (int i = 0; i < LINES_SHOWN && node != null && node != lines.sentinel; ++i, node = node.previous2) {
			ChatLine line = (ChatLine) node;
			String name = line.name == null || line.name.isEmpty() ? "" : line.name + ": ";
			y -= lineHeight;
			font.drawString(name + line.value, 8, y, line.typeCode * TYPE_DECODE == 30 ? 0xff8080 : 0xffffff, 0);
		}
		FriendSystem lists = InterfaceHandler.defaultFont;
		// The lists at the top right.
		box = listsBox(GameShell.canvasWidth * -191727221);
		int x = box[0] + 4;
		y = box[1] + lineHeight;
		Rasterizer2D.fillRectAlpha(box[0], box[1], box[2], box[3], 0, 160);
		if (lists != null) {
			y = drawList(font, "Friends", lists.friends, x, y, lineHeight);
			y = drawList(font, "Ignores", lists.ignores, x, y, lineHeight);
		}
		if (ChannelNode.friendsChat != null) {
			drawList(font, "Friends chat", ChannelNode.friendsChat, x, y, lineHeight);
		}
	}

	/** A list's title and its names (friends in green while on a world), from y down; returns the next y. */
	static int drawList(Font font, String title, NameableStore list, int x, int y, int lineHeight) {
		font.drawString(title + " (" + list.getSize(0) + ")", x, y, 0xffff00, 0);
		for (int i = 0; i < list.getSize(0); ++i) {
			NamedEntity entry = list.getAt(i, (byte) 5);
			boolean online = entry instanceof Buddy && ((Buddy) entry).world * 762235433 > 0;
			font.drawString(entry.getName(), x + 8, y += lineHeight, online ? 0x00ff00 : 0xffffff, 0);
		}
		return y + lineHeight + 4;
	}

	/**
	 * Loads what chat needs from the game data until it is in: the chat text codec
	 * (PacketStringCodec.codec, StringCodec.instance), whose per-symbol code lengths are the file
	 * "huffman" of the binary archive (the one title.jpg is in), and the mod icons that the fonts
	 * draw for img=n tags (client.modIcons), the sprite group "mod_icons" of the sprite archive.
	 * The tree records neither name: plainest, said here.
	 */
	static void loadChatData() {
		ArchiveLoader binary = ByteEncoder.cachedSlot;
		if (PacketStringCodec.codec == null && binary != null && binary.hasEntry("huffman", "", 65536)) {
			byte[] lengths = binary.getFile("huffman", "", 0);
			if (lengths != null) {
				PacketStringCodec.codec = new HuffmanCodec(lengths);
				StringCodec.instance = PacketStringCodec.codec;
			}
		}
		if (client.modIcons == null && SplineMath.sharedState != null) {
			client.modIcons = ModelLoader.loadModelsByName(SplineMath.sharedState, "mod_icons", "");
		}
	}
}
