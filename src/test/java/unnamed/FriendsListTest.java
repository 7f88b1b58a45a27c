package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.After;
import org.junit.Test;

/** Adding a friend (FriendSystem.addFriendByName): its refusals as chat lines, and the request it sends. */
public class FriendsListTest {

	@After
	public void reset() {
		ClientHolder.activeClient = null;
		Globals.scriptHandler = null;
		ConfigDefinition.applyFreeToPlay(true, 0);
		client.packetWriter.clearQueue();
	}

	/** The friends list packet's entries (FriendSystem.loadFriendData): name, no previous name, world 0, rank 0, flags 0, no note. */
	private static void loadFriends(FriendSystem friends, String... names) {
		Buffer packet = new Buffer(new byte[32 * names.length]);
		for (String name : names) {
			Buffer.writeByteChecked(packet, 0, 0);
			packet.writeStringChecked2(name, 0);
			packet.writeStringChecked2("", 0);
			for (int i = 0; i < 4; i++) { // world (2 bytes), rank, flags
				Buffer.writeByteChecked(packet, 0, 0);
			}
			packet.writeStringChecked2("", 0);
		}
		int end = packet.position * -288102741;
		packet.position = 0;
		FriendSystem.loadFriendData(friends, packet, end, (byte) 0);
	}

	private static List<String> refusals(RecordingCallbacks host) {
		List<String> lines = new ArrayList<>();
		for (Object event : host.getEvents()) {
			if (event instanceof ChatMessage) {
				String line = event.toString();
				lines.add(line.substring(line.indexOf("message=") + 8, line.indexOf(", sender=")));
			}
		}
		return lines;
	}

	@Test
	public void chatAndSocialFriendsListRules() throws Exception {
		RecordingCallbacks host = new RecordingCallbacks();
		client.callbacks = host;
		ClientHolder.activeClient = InterfaceDrawTest.headlessClient();
		Globals.scriptHandler = new WorldViewImpl(0, 1, 1, 1);
		PlayerActor me = new PlayerActor(5);
		me.displayName = new NameBuffer("Me");
		Globals.scriptHandler.players.put(me, 5);
		client.localPlayerIndex = 5 * -1343652553;
		client.packetWriter.cipher = new IsaacRandom(new int[4]);
		client.packetWriter.clearQueue();
		FriendSystem friends = new FriendSystem(null);
		loadFriends(friends, "Bob");

		FriendSystem.addFriendByName(friends, "bob");
		FriendSystem.addFriendByName(friends, "Me");
		String[] many = new String[199];
		for (int i = 0; i < many.length; i++) {
			many[i] = "f" + i;
		}
		loadFriends(friends, many);
		FriendSystem.addFriendByName(friends, "Zed");
		assertEquals(0, client.packetWriter.queuedBytes);
		assertEquals(List.of("bob" + StringConstants.BLOCKED_SUFFIX, StringConstants.CANNOT_ADD_SELF, StringConstants.LIST_FULL), refusals(host));

		// On a members' world the list takes more than 200 names: the request goes out.
		ConfigDefinition.applyFreeToPlay(false, 0);
		FriendSystem.addFriendByName(friends, "Zed");
		assertEquals(3, refusals(host).size());
		assertEquals(true, client.packetWriter.queuedBytes * 1409464105 > 0);
	}
}
