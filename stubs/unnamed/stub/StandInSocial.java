/*
 * Stand-in for the game server's chat and social side, which can't be had here: it echoes a public
 * chat line as the player's overhead chat, keeps the friends and ignore lists and sends each back
 * after a change, answers a private message with one from its recipient, and lets the player join,
 * kick from and leave a friends chat. It prints what it does.
 */
package unnamed.stub;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.MessageType;
import unnamed.ServerPackets;

/**
 * The chat and social packets of a session: public chat (ChatPacketBuilder's layout), private
 * messages (script op 5009's), the names that FriendSystem's list changes send, and the friends chat's
 * join, leave and kick (script ops 3619, 3620, 3617).
 */
public final class StandInSocial {

	/** The client packets by the names the client sends them under (MessageType). */
	static final int PUBLIC_CHAT = clientPacket("chatMessage");
	static final int PRIVATE_MESSAGE = clientPacket("PRIVATE_MESSAGE");
	static final int FRIEND_ADD = clientPacket("FRIEND_REQUEST");
	static final int FRIEND_REMOVE = clientPacket("FRIEND_ADD");
	static final int IGNORE_ADD = clientPacket("IGNORE_ADD");
	static final int IGNORE_REMOVE = clientPacket("FRIEND_DELETE");
	/** A friends chat's join (its name; empty: leave, op 3620) and kick (a member's name, op 3617). */
	static final int CHAT_JOIN = clientPacket("HANDSHAKE");
	static final int CHAT_KICK = clientPacket("sendText");

	/** The lists as the stand-in keeps them: StandInWorld's after login (friends with their worlds), then the client's changes. */
	static final Map<String, Integer> friends = new LinkedHashMap<>();
	static final List<String> ignores = new ArrayList<>(List.of("Ignored one"));
	/** The members of the friends chat the player is in, on world WORLD (empty: in none). */
	static final List<String> chatMembers = new ArrayList<>();
	/** The world a friend added here is on. */
	static final int WORLD = 1;

	static {
		// The offline friend first: the client lists the friends on its world first.
		friends.put("Friend two", 0);
		friends.put("Friend one", 1);
	}

	private StandInSocial() {
	}

	/** The id of a client packet type (MessageType keeps it encoded; read with the client's constant). */
	static int clientPacket(String name) {
		try {
			Field type = MessageType.class.getDeclaredField(name);
			Field id = MessageType.class.getDeclaredField("id");
			type.setAccessible(true);
			id.setAccessible(true);
			return id.getInt(type.get(null)) * -892165111;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("MessageType." + name, e);
		}
	}

	/** Handles a chat or social packet; false for any other. */
	static boolean handle(StandInSession s, int clientPacketId, byte[] payload) {
		try {
			return handleChecked(s, clientPacketId, payload);
		} catch (RuntimeException e) {
			System.out.println("game stand-in: client packet " + clientPacketId + " not in its layout: " + e);
			return true;
		}
	}

	static boolean handleChecked(StandInSession s, int clientPacketId, byte[] payload) {
		if (clientPacketId == PUBLIC_CHAT) {
			// Chat type, colour, effect, the colour pattern bytes of colours 13-20, then the text.
			int colour = payload[1] & 255;
			int offset = 3 + (colour >= 13 && colour <= 20 ? colour - 12 : 0);
			String text = SocialData.unpack(payload, offset, new int[1]);
			System.out.println("game stand-in: public chat \"" + text + "\", echoed overhead");
			StandInWorld.localInfo = chatInfo(payload[2] & 255 | (colour < 13 ? colour : 0) << 8, text);
			StandInWorld.send(s, ServerPackets.PLAYER_UPDATE, StandInWorld.playerUpdate(-1, -1, -1, 0, 0));
		} else if (clientPacketId == PRIVATE_MESSAGE) {
			int[] end = new int[1];
			String to = string(payload, 0, end);
			String text = SocialData.unpack(payload, end[0], end);
			System.out.println("game stand-in: private message to " + to + ": \"" + text + "\", answered");
			StandInWorld.send(s, ServerPackets.PRIVATE_MESSAGE_RECEIVED, privateMessage(to, text));
		} else if (clientPacketId == FRIEND_ADD || clientPacketId == FRIEND_REMOVE) {
			String name = string(payload, 0, new int[1]);
			friends.keySet().removeIf(name::equalsIgnoreCase);
			if (clientPacketId == FRIEND_ADD) {
				friends.put(name, WORLD);
			}
			System.out.println("game stand-in: friend " + (clientPacketId == FRIEND_ADD ? "added: " : "removed: ") + name + ", list " + friends.keySet());
			List<Object> namesAndWorlds = new ArrayList<>();
			friends.forEach((friend, world) -> {
				namesAndWorlds.add(friend);
				namesAndWorlds.add(world);
			});
			StandInWorld.send(s, ServerPackets.FRIENDS_LIST, StandInWorld.friendsList(namesAndWorlds.toArray()));
		} else if (clientPacketId == IGNORE_ADD || clientPacketId == IGNORE_REMOVE) {
			String name = string(payload, 0, new int[1]);
			ignores.removeIf(name::equalsIgnoreCase);
			if (clientPacketId == IGNORE_ADD) {
				ignores.add(name);
			}
			System.out.println("game stand-in: ignore " + (clientPacketId == IGNORE_ADD ? "added: " : "removed: ") + name + ", list " + ignores);
			StandInWorld.send(s, ServerPackets.IGNORE_LIST, StandInWorld.ignoreList(ignores.toArray(new String[0])));
		} else if (clientPacketId == CHAT_JOIN && payload.length > 0) {
			String channel = string(payload, 0, new int[1]);
			chatMembers.clear();
			chatMembers.addAll(List.of("Owner", "Member", s.username));
			System.out.println("game stand-in: joins friends chat " + channel + ", then Joiner joins it");
			StandInWorld.send(s, ServerPackets.FRIENDS_CHAT, StandInWorld.friendsChat("Owner", channel, chatMembers.toArray(new String[0])));
			chatMembers.add("Joiner");
			StandInWorld.send(s, ServerPackets.FRIENDS_CHAT_MEMBER, StandInWorld.friendsChatMember("Joiner", WORLD, 0));
		} else if (clientPacketId == CHAT_JOIN) {
			chatMembers.clear();
			System.out.println("game stand-in: leaves the friends chat");
			StandInWorld.send(s, ServerPackets.FRIENDS_CHAT, new byte[0]);
		} else if (clientPacketId == CHAT_KICK) {
			String name = string(payload, 0, new int[1]);
			System.out.println("game stand-in: kick " + name + (chatMembers.contains(name) ? "" : ", not in the friends chat"));
			if (chatMembers.remove(name)) {
				StandInWorld.send(s, ServerPackets.FRIENDS_CHAT_MEMBER, StandInWorld.friendsChatMember(name, WORLD, -128));
			}
		} else {
			return false;
		}
		return true;
	}

	/** A zero-terminated string from offset; the end (past the zero) in end[0]. */
	static String string(byte[] bytes, int offset, int[] end) {
		int stop = offset;
		while (bytes[stop] != 0) {
			++stop;
		}
		end[0] = stop + 1;
		return new String(bytes, offset, stop - offset, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	/**
	 * The player update's public chat block (mask 16384, in the second mask byte that bit 16 of
	 * the first announces): the effects (colour << 8 | effect), kind 0 (plain public chat), not
	 * automatic, the text's byte count and the text.
	 */
	static byte[] chatInfo(int effects, String text) {
		byte[] packed = SocialData.pack(text);
		return new StandInWorld.Out().b(0x10).b(0x40).s(effects).b(0).b(0).b(packed.length).raw(packed).bytes();
	}

	/** A private message received (ServerPackets.PRIVATE_MESSAGE_RECEIVED): the sender, then the text. */
	static byte[] privateMessage(String from, String text) {
		return new StandInWorld.Out().str(from).raw(SocialData.pack(text)).bytes();
	}
}
