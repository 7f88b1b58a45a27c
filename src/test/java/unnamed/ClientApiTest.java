package unnamed;

import static org.junit.Assert.assertEquals;

import net.runelite.api.Player;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.Test;
import unnamed.stub.StandInWorld;

/**
 * Client API: a player the player update brings into view is posted to the host as
 * PlayerSpawned, and the client's own Player answers the host with its name, combat level and
 * position.
 */
public class ClientApiTest {

	@Test
	public void hostIsToldOfASpawnedPlayerAndAsksItsAnswers() throws Exception {
		Callbacks previous = client.callbacks;
		int cycle = client.gameCycle;
		RecordingCallbacks host = new RecordingCallbacks();
		client.callbacks = host;
		ArchiveLoader sequences = MinimapSound.archive;
		try {
			// The stand-in's sequences, which the player's stand pose plays as it moves.
			SequenceDefinition.clearCaches();
			MinimapSound.archive = TestArchive.of(unnamed.stub.GameData.generate(), 16);
			WorldListIcon.createScene(client.worldViews, 104, 104, 4);
			Sorter.activeBuffer = client.worldViews.getTopLevel(0);
			Sorter.activeBuffer.baseX = 3184 * 1211814163;
			Sorter.activeBuffer.baseY = 3184 * 313331557;
			client.localPlayerIndex = 1 * -1343652553;
			StandInWorld.start(1, 0, 3232, 3232, 3184, 3184);
			StandInWorld.Out players = new StandInWorld.Out().bits(30, 3232 << 14 | 3232);
			for (int i = 2; i < 2048; ++i) {
				players.bits(18, 0);
			}
			BitPacketBuffer update = new BitPacketBuffer(5000);
			update.data = players.bytes();
			client.playerSync.initLocalPlayer(update, (byte) 0);
			update.data = StandInWorld.playerUpdate(-1, -1, 2, 3234, 3233);
			update.position = 0;
			client.playerSync.processPlayerUpdate(update, update.data.length, 0);
			client.gameCycle += 685991741; // the next cycle: its actors' step stands the player on its tile
			LoggedInInput.moveActors();
			host.flushDeferred();

			Player spawned = host.getEvents().stream().filter(e -> e instanceof PlayerSpawned).map(e -> ((PlayerSpawned) e).getPlayer())
				.filter(p -> p.getId() == 2).findFirst().get();
			assertEquals("Other player", spawned.getName());
			assertEquals(3, spawned.getCombatLevel());
			assertEquals((3234 - 3184) * 128 + 64, spawned.getLocalLocation().getX());
			assertEquals((3233 - 3184) * 128 + 64, spawned.getLocalLocation().getY());
		} finally {
			SequenceDefinition.clearCaches();
			MinimapSound.archive = sequences;
			client.callbacks = previous;
			client.gameCycle = cycle;
			WorldViewManager.clearWorldViews(client.worldViews, (byte) 0);
			Sorter.activeBuffer = null;
		}
	}
}
