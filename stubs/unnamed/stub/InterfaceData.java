/*
 * Stand-in game data: one interface and its script, made by code here (plain shapes and colours,
 * nothing taken from the game), in the layouts the client's decoders read (Actor.decodeExtended
 * and decodeOverlay for the widgets, SceneRenderer.loadScript for the script).
 */
package unnamed.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The interface of the stand-in world (archive 10, group GROUP): a panel with a text, a sprite, a
 * model, a button whose click runs script SCRIPT (which sets the text) and a text input field;
 * a layer of social buttons (join, kick from and leave a friends chat; the clan's text);
 * its overlay (archive 21) and the script (archive 22), as the client binds them
 * (InterfaceInput).
 */
public final class InterfaceData {

	static final int INTERFACES = 10;
	static final int OVERLAYS = 21;
	static final int SCRIPTS = 22;
	static final int MODELS = 7;

	/** The interface group that the open-interface packet names, and the button's script. */
	public static final int GROUP = 1;
	public static final int SCRIPT = 1;

	/** The widgets' places in the group. */
	static final int PANEL = 0, TEXT = 2, BUTTON = 6, INPUT = 8;

	private InterfaceData() {
	}

	static void addTo(GameData data) {
		int font = groupNamed(data, TitleData.SPRITES, "p12_full");
		int sprite = groupNamed(data, TitleData.SPRITES, "mod_icons");
		int model = firstGroup(data, MODELS);
		byte[][] widgets = {
			layer(20, 20, 360, 220),
			rectangle(PANEL, 0, 0, 360, 220, 0x303040, true),
			text(PANEL, 10, 10, 340, 20, font, "Hello from the interface", 0xffff00),
			sprite(PANEL, 10, 40, 32, 32, sprite),
			model(PANEL, 60, 40, 64, 64, model),
			text(PANEL, 10, 120, 100, 24, font, "Click me", 0xffffff),
			button(PANEL, 10, 120, 100, 24, GROUP << 16 | TEXT, "Button clicked"),
			rectangle(PANEL, 10, 160, 200, 24, 0xc0c0c0, false),
			input(PANEL, 14, 164, 192, 16, font, "Type here"),
			minimap(PANEL, 220, 50, 128, 128, data.putNamed(5, "minimap_mask", TitleData.sprites(disc(128)))),
			text(PANEL, 120, 120, 100, 24, font, "World map", 0xffffff),
			button(PANEL, 120, 120, 100, 24, WORLD_MAP_SCRIPT, GROUP << 16 | WORLD_MAP, 0),
			hidden(layer(390, 20, 340, 300)),
			rectangle(WORLD_MAP, 0, 0, 340, 300, 0x202020, true),
			content(rectangle(WORLD_MAP, 10, 10, 320, 250, 0xffffff, false), 1400),
			text(WORLD_MAP, 10, 266, 100, 24, font, "Close", 0xffffff),
			button(WORLD_MAP, 10, 266, 100, 24, WORLD_MAP_SCRIPT, GROUP << 16 | WORLD_MAP, 1),
			compass(PANEL, 200, 30, 33, 33, data.putNamed(5, "compass_mask", TitleData.sprites(disc(33)))),
			layer(20, 250, 360, 60),
			rectangle(SOCIAL, 0, 0, 360, 60, 0x303040, true),
			text(SOCIAL, 10, 6, 80, 20, font, "Join", 0xffffff),
			button(SOCIAL, 10, 6, 80, 20, JOIN_SCRIPT, (Object) "stand in"),
			text(SOCIAL, 100, 6, 80, 20, font, "Kick Member", 0xffffff),
			button(SOCIAL, 100, 6, 80, 20, KICK_SCRIPT, (Object) "Member"),
			text(SOCIAL, 190, 6, 80, 20, font, "Leave", 0xffffff),
			button(SOCIAL, 190, 6, 80, 20, LEAVE_SCRIPT),
			text(SOCIAL, 280, 6, 70, 20, font, "Clan", 0xffffff),
			button(SOCIAL, 280, 6, 70, 20, CLAN_SCRIPT, GROUP << 16 | CLAN_TEXT, ": ", " members; settings ", "No clan"),
			text(SOCIAL, 10, 32, 340, 20, font, "Clan channel and settings", 0xffff00),
		};
		for (int i = 0; i < widgets.length; i++) {
			data.put(INTERFACES, GROUP, i, widgets[i]);
		}
		data.put(OVERLAYS, GROUP, PANEL, overlay(GROUP << 16 | PANEL));
		data.put(SCRIPTS, SCRIPT, 0, setTextScript());
		data.put(SCRIPTS, WORLD_MAP_SCRIPT, 0, worldMapScript());
		data.put(SCRIPTS, JOIN_SCRIPT, 0, script(0, 1, 0, 1, 35, 0, 3619, 0, 21, 0));
		data.put(SCRIPTS, KICK_SCRIPT, 0, script(0, 1, 0, 1, 35, 0, 3617, 0, 21, 0));
		data.put(SCRIPTS, LEAVE_SCRIPT, 0, script(0, 0, 0, 0, 3620, 0, 21, 0));
		data.put(SCRIPTS, CLAN_SCRIPT, 0, clanScript());
	}

	/**
	 * The social layer, its clan text, and the scripts of its buttons: join the friends chat named by
	 * the string argument (op 3619), kick that member (op 3617), leave (op 3620), and the clan's.
	 */
	static final int SOCIAL = 18, CLAN_TEXT = 28, JOIN_SCRIPT = 3, KICK_SCRIPT = 4, LEAVE_SCRIPT = 5, CLAN_SCRIPT = 6;

	/**
	 * The clan button's script: when clan channel 0 (op 3851) and clan settings 0 (op 3801) are
	 * there (else the third string argument, op 8 jumping), joins (op 37) the channel's name (op
	 * 3852), its member count (op 3855, made a string by op 4106) and the settings' name (op 3802)
	 * with the first two string arguments between them, and sets it as the text of the widget of
	 * its int argument (ops 201, 1112).
	 */
	static byte[] clanScript() {
		return script(1, 3, 1, 3, 0, 0, 3851, 0, 0, 0, 8, 12, 0, 0, 3801, 0, 0, 0, 8, 8,
				3852, 0, 35, 0, 3855, 0, 4106, 0, 35, 1, 3802, 0, 37, 5, 6, 1,
				35, 2, 33, 0, 201, 1, 34, 0, 1112, 1, 21, 0);
	}

	/** The world map's layer (hidden until its button shows it; WorldMapData has its data) and its script. */
	static final int WORLD_MAP = 12, WORLD_MAP_SCRIPT = 2;

	/**
	 * The world map buttons' script: sets the hidden flag of the widget whose id is its first int
	 * argument to its second (op 2003: the flag, then the id), shows the world map's area at the
	 * local player (op 6600) and returns.
	 */
	static byte[] worldMapScript() {
		return script(2, 0, 2, 0, 33, 1, 33, 0, 2003, 0, 6600, 0, 21, 0);
	}

	/** The widget with its hidden flag set (the header's last byte). */
	static byte[] hidden(byte[] widget) {
		widget[18] = 1;
		return widget;
	}

	/** The widget with this content type (the header's two bytes after its type). */
	static byte[] content(byte[] widget, int contentType) {
		widget[2] = (byte) (contentType >> 8);
		widget[3] = (byte) contentType;
		return widget;
	}

	/** The id of the group of the archive with this name (the title data's font, the social data's icons), or -1. */
	static int groupNamed(GameData data, int archive, String name) {
		for (java.util.Map.Entry<Integer, GameData.Group> group : data.archives.getOrDefault(archive, new java.util.TreeMap<>()).entrySet()) {
			if (name.equals(group.getValue().name)) {
				return group.getKey();
			}
		}
		return -1;
	}

	/** The first group of an archive (the world data's first model), or -1. */
	static int firstGroup(GameData data, int archive) {
		java.util.TreeMap<Integer, GameData.Group> groups = data.archives.get(archive);
		return groups == null || groups.isEmpty() ? -1 : groups.firstKey();
	}

	/**
	 * The button's script: finds the widget whose id is its int argument (op 201), sets that
	 * widget's text to its string argument (op 1112), plays the sound effect (op 3200: the sound,
	 * no loops, no delay, pushed by op 0), sets the area sound volume to 64 (op 3207: half the
	 * default 127, a setting that is saved and read back at the next start) and returns.
	 */
	static byte[] setTextScript() {
		return script(1, 1, 1, 1, 33, 0, 201, 1, 34, 0, 35, 0, 1112, 1, 0, SoundData.EFFECT, 0, 0, 0, 0, 3200, 0, 0, 64, 3207, 0, 21, 0);
	}

	/**
	 * A compiled script as SceneRenderer.loadScript reads it (revision 237 and later): a header
	 * int, each op (a smart) with its operand (a string for op 3; a byte for op 21 and ops above
	 * 99; else two bytes), the trailer (the op count, then the int, object and long locals and
	 * arguments as shorts), the switch footer (no tables) and its length.
	 */
	static byte[] script(int intLocals, int objectLocals, int intArgs, int objectArgs, int... code) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(0);
			for (int i = 0; i < code.length; i += 2) {
				int op = code[i];
				if (op < 128) {
					out.writeByte(op);
				} else {
					out.writeShort(0x8000 | op);
				}
				if (op > 99 || op == 21) {
					out.writeByte(code[i + 1]);
				} else {
					out.writeShort(code[i + 1]);
				}
			}
			out.writeInt(code.length / 2);
			out.writeShort(intLocals);
			out.writeShort(objectLocals);
			out.writeShort(0);
			out.writeShort(intArgs);
			out.writeShort(objectArgs);
			out.writeShort(0);
			out.writeByte(0);
			out.writeShort(1);
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A widget of the extended format: -1, the header, the alignment and size modes (all 0), parent, shown. */
	private static DataOutputStream header(ByteArrayOutputStream bytes, int type, int parent, int x, int y, int width, int height)
			throws IOException {
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(-1);
		out.writeByte(type);
		out.writeShort(0);
		out.writeShort(x);
		out.writeShort(y);
		out.writeShort(width);
		out.writeShort(height);
		out.writeInt(0);
		out.writeShort(parent);
		out.writeByte(0);
		return out;
	}

	/** The tail: server flags, target verb, no ops, then the listeners (op 1400 + n, script, arguments). */
	private static byte[] tail(ByteArrayOutputStream bytes, DataOutputStream out, Object[] clickListener) throws IOException {
		out.writeInt(0);
		string(out, "");
		out.writeByte(0);
		if (clickListener == null) {
			out.writeByte(0);
		} else {
			out.writeByte(1);
			out.writeByte(0); // op 1400: the click listener
			out.writeByte(clickListener.length - 1);
			out.writeShort((Integer) clickListener[0]);
			for (int i = 1; i < clickListener.length; i++) {
				if (clickListener[i] instanceof String) {
					out.writeByte(1);
					string(out, (String) clickListener[i]);
				} else {
					out.writeByte(0);
					out.writeInt((Integer) clickListener[i]);
				}
			}
		}
		return bytes.toByteArray();
	}

	private static void string(DataOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.writeByte(0);
	}

	static byte[] layer(int x, int y, int width, int height) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = header(bytes, 0, 65535, x, y, width, height);
			out.writeShort(0); // scroll width
			out.writeShort(0); // scroll height
			out.writeByte(1); // no click-through
			return tail(bytes, out, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The minimap: a sprite widget of content type 1338 (drawn by the world view, clicked to walk), its sprite the mask. */
	static byte[] minimap(int parent, int x, int y, int width, int height, int mask) {
		return content(sprite(parent, x, y, width, height, mask), 1338);
	}

	/** The compass: a sprite widget of content type 1339 (the compass sprite turned with the camera), its sprite the mask. */
	static byte[] compass(int parent, int x, int y, int width, int height, int mask) {
		return content(sprite(parent, x, y, width, height, mask), 1339);
	}

	/** A filled disc of the given diameter on a clear square. */
	static java.awt.image.BufferedImage disc(int size) {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(new java.awt.Color(0x202020));
		g.fillOval(0, 0, size, size);
		g.dispose();
		return image;
	}

	static byte[] rectangle(int parent, int x, int y, int width, int height, int colour, boolean filled) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = header(bytes, 3, parent, x, y, width, height);
			out.writeInt(colour);
			out.writeByte(filled ? 1 : 0);
			out.writeByte(0); // opaque
			return tail(bytes, out, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] text(int parent, int x, int y, int width, int height, int font, String text, int colour) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = header(bytes, 4, parent, x, y, width, height);
			out.writeShort(font & 65535);
			string(out, text);
			out.writeByte(0); // line height: the font's
			out.writeByte(1); // centred across
			out.writeByte(1); // and down
			out.writeByte(1); // shadowed
			out.writeInt(colour);
			return tail(bytes, out, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] sprite(int parent, int x, int y, int width, int height, int sprite) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = header(bytes, 5, parent, x, y, width, height);
			out.writeInt(sprite);
			out.writeShort(0); // tile width
			out.writeByte(0); // not tiled
			out.writeByte(0); // opaque
			out.writeByte(0); // no border
			out.writeInt(0); // no shadow
			out.writeByte(0);
			out.writeByte(0); // not flipped
			return tail(bytes, out, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] model(int parent, int x, int y, int width, int height, int model) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = header(bytes, 6, parent, x, y, width, height);
			out.writeShort(model & 65535);
			out.writeShort(0); // offset x
			out.writeShort(150); // offset y: the middle of a model 300 high (the world data's tree)
			out.writeShort(0); // pitch
			out.writeShort(0); // yaw
			out.writeShort(0); // roll
			out.writeShort(2400); // zoom
			out.writeShort(65535); // no sequence
			out.writeByte(0);
			return tail(bytes, out, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The button: an outlined box over its label whose click runs SCRIPT with (widget id, text). */
	static byte[] button(int parent, int x, int y, int width, int height, int target, String text) {
		return button(parent, x, y, width, height, SCRIPT, target, text);
	}

	/** A button whose click runs the script with these arguments. */
	static byte[] button(int parent, int x, int y, int width, int height, int script, Object... arguments) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = header(bytes, 3, parent, x, y, width, height);
			out.writeInt(0xffffff);
			out.writeByte(0); // outline
			out.writeByte(0);
			Object[] listener = new Object[arguments.length + 1];
			listener[0] = script;
			System.arraycopy(arguments, 0, listener, 1, arguments.length);
			return tail(bytes, out, listener);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] input(int parent, int x, int y, int width, int height, int font, String placeholder) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = header(bytes, 12, parent, x, y, width, height);
			out.writeShort(font & 65535);
			out.writeInt(0xffffff);
			string(out, placeholder);
			return tail(bytes, out, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An overlay file: the widget's hash key, no params. */
	static byte[] overlay(int key) {
		return new byte[] {(byte) (key >> 24), (byte) (key >> 16), (byte) (key >> 8), (byte) key, 0};
	}
}
