package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import unnamed.stub.StandInWorld;

/**
 * The clan channel and settings the server sends, as the script ops read them (3851-3855,
 * 3801-3802); the logout reset empties them, and the next session's arrive as the first did.
 */
public class ClanScriptOpsTest {

	@After
	public void reset() {
		LayerIds.renderTarget = null;
		ClientHolder.activeClient = null;
		client.pendingBuffer = null;
		Arrays.fill(client.clanChannels, null);
		Arrays.fill(client.sharedBuffers, null);
	}

	private static void receive(int packet, byte[] payload) {
		BitPacketBuffer in = new BitPacketBuffer(5000);
		in.data = payload;
		ServerPackets.dispatch(packet, in, payload.length);
	}

	/** Runs the op on what is pushed (an Integer or a String) and pops its one result, as a script would. */
	private static Object op(int opcode, Integer slot) {
		Counter.counter = 0;
		Interpreter.objectStackSize = 0;
		if (slot != null) {
			ChatInput.pushInt(slot);
		}
		assertEquals(1, LazyResource.executeScriptOp(opcode, null, false, 2134789312));
		return Counter.counter != 0 ? (Object) Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845]
				: Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
	}

	@Test
	public void chatAndSocialClanChannelAndSettingsAcrossLogout() throws Exception {
		ClientHolder.activeClient = InterfaceDrawTest.headlessClient();
		LayerIds.renderTarget = new Helper(null, null, null, null, null);
		ServerPackets.friendSystem();
		client.pendingBuffer = new ActorManager(1); // the local player's record, which the reset clears
		for (int session = 0; session < 2; session++) {
			receive(ServerPackets.CLAN_CHANNEL, StandInWorld.clanChannel(0, "Clan", "Owner", "Member"));
			receive(ServerPackets.CLAN_SETTINGS, StandInWorld.clanSettings(0, "Rules"));
			assertEquals(List.of(1, "Clan", 2, 1, 1, "Rules", 1), List.of(op(3851, 0), op(3852, null), op(3855, null), op(3850, null),
					op(3801, 0), op(3802, null), op(3800, null)));
			ClientResetter.resetClient(1528519331);
			assertEquals(List.of(0, 0, 0), List.of(op(3851, 0), op(3801, 0), op(3850, null)));
		}
	}

	/** Op 3821 takes its three ints (member, flag, clan slot) and reports itself handled; an empty slot sends nothing. */
	@Test
	public void clanMemberOp3821TakesItsArgumentsAndIsHandled() {
		Counter.counter = 0;
		ChatInput.pushInt(0);
		ChatInput.pushInt(0);
		ChatInput.pushInt(1);
		assertEquals(1, LazyResource.executeScriptOp(3821, null, false, 2134789312));
		assertEquals(0, Counter.counter * 1086968845);
	}
}
