/*
 * Stand-in for the game server's answers to the client's walk and option packets, which can't be
 * had here: each is read in the layout its sender in the client writes, printed, and answered: a
 * walk by walking the local player there (a step each tick in the player update), an NPC option
 * or examine by the NPC's examine text as a game message.
 */
package unnamed.stub;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import unnamed.ServerPackets;

/** The walk and option packets of one session, by the client's MessageType ids. */
public final class StandInActions {

	/** The scene walk (ViewportWalk.walk): y short, x int, modifiers, a zero byte. */
	static final int WALK = idOf("WIDGET_ACTION");
	/** The minimap walk (Helper.sendUpdate, after its size byte): keys, x and y shorts, the click, the camera. */
	static final int MINIMAP_WALK = idOf("tileClick");
	/** The NPC options 1 to 5 (InterfaceHandler.dispatchMenuAction). */
	static final int[] NPC_OPTIONS = {idOf("ACTION_9"), idOf("ACTION_10"), idOf("ACTION_11"), idOf("ACTION_12"), idOf("ACTION_13")};
	/** Examine an NPC: its definition id, a little-endian short. */
	static final int NPC_EXAMINE = idOf("MENU_ACTION_1003");

	private StandInActions() {
	}

	/** The id of the client packet the client's MessageType table names so (StandInSession.NAMES). */
	static int idOf(String name) {
		for (int id = 0; id < StandInSession.NAMES.length; id++) {
			if (StandInSession.NAMES[id] != null && ("/" + StandInSession.NAMES[id] + "/").contains("/" + name + "/")) {
				return id;
			}
		}
		throw new IllegalStateException("no client packet " + name);
	}

	/** Handles the walk and option packets; false for any other. */
	static boolean handle(StandInSession s, int clientPacketId, byte[] payload) {
		ByteBuffer in = ByteBuffer.wrap(payload);
		if (clientPacketId == WALK) {
			int y = in.getShort(0) & 0xffff;
			walk(s, "walk", in.getInt(2), y);
			return true;
		}
		if (clientPacketId == MINIMAP_WALK) {
			walk(s, "minimap walk", in.getShort(1) & 0xffff, in.getShort(3) & 0xffff);
			return true;
		}
		if (clientPacketId == NPC_EXAMINE) {
			int id = (payload[0] & 0xff) | (payload[1] & 0xff) << 8;
			System.out.println("game stand-in: examine NPC definition " + id);
			gameMessage(s, EXAMINE_TEXT);
			return true;
		}
		for (int option = 0; option < NPC_OPTIONS.length; option++) {
			if (clientPacketId == NPC_OPTIONS[option]) {
				// Option 1 writes the NPC's index first, options 2 and 3 after two bytes, 4 and 5 after one.
				int at = option == 0 ? 0 : option <= 2 ? 2 : 1;
				int index = in.getShort(at) & 0xffff;
				System.out.println("game stand-in: NPC option " + (option + 1) + " on NPC " + index);
				gameMessage(s, EXAMINE_TEXT);
				return true;
			}
		}
		return false;
	}

	private static void walk(StandInSession s, String what, int x, int y) {
		System.out.println("game stand-in: " + what + " to " + x + ", " + y);
		StandInWorld.walkLocalPlayer(x, y);
	}

	/** What the stand-in's NPC is, its answer to its examine and its options. */
	static final String EXAMINE_TEXT = "Someone who lives in the stand-in's world.";

	/** Sends a game message (ServerPackets.GAME_MESSAGE: the text, zero-terminated). */
	static void gameMessage(StandInSession s, String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		out.write(bytes, 0, bytes.length);
		out.write(0);
		s.send(ServerPackets.GAME_MESSAGE, out.toByteArray());
		System.out.println("game stand-in: game message \"" + text + "\"");
	}
}
