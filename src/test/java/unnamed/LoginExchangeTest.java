package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import unnamed.stub.GameServerStandIn;

/** The login exchange (game state 20) against the game-server stand-in. */
public class LoginExchangeTest {

	private static int login(GameServerStandIn server, String password) throws InterruptedException {
		client.launchValues.setProperty("gamePort", String.valueOf(server.port()));
		client.launchValues.setProperty("rsaModulus", server.modulus.toString(16));
		LoginExchange.applyLaunchValues(client.launchValues);
		FilterTables.username = "player";
		FilterTables.password = password;
		client.gameState = 20 * -1066431517;
		client.stateCounter = 0;
		client.stateTimer = 0;
		for (int i = 0; i < 500 && client.gameState * -883551797 == 20; ++i) {
			LoginExchange.cycle();
			Thread.sleep(10);
		}
		return client.gameState * -883551797;
	}

	/**
	 * The right password reaches the map load with the player and connection set; a wrong one gets
	 * code 3 (panel 3); a lost connection goes back to the login screen.
	 */
	@Test
	public void loginAcceptedRefusedAndLostConnection() throws Exception {
		client game = InterfaceDrawTest.headlessClient();
		java.lang.reflect.Field executor = client.class.getDeclaredField("executor");
		executor.setAccessible(true);
		executor.set(game, java.util.concurrent.Executors.newSingleThreadExecutor());
		ClientHolder.activeClient = game;
		ChatLine.renderer = new GameSettings();
		MapLocation.sharedCache = new AsyncRequestQueue();
		GameServerStandIn server = new GameServerStandIn(0, "player", "secret", -1, "test");
		server.start();
		try {
			assertEquals(25, login(server, "secret"));
			assertEquals(1, client.localPlayerIndex * 609536135);
			assertNotNull(client.packetWriter.getSocket(1710684033));
			assertEquals(3184, Sorter.activeBuffer.baseX * 1129685275);
			client.packetWriter.closeSocket(571563593);

			TitleScreenState.debugEnabled = true; // the title screen counts as loaded
			assertEquals(10, login(server, "wrong"));
			assertEquals(3, FilterTables.panelMode * -1948098697);

			// Lost connection: with the server gone, state 40's one reconnect fails and
			// the client logs out to the login screen with response -3.
			Cache.put(CacheGroup.groupA, new CacheGroup(), 51); // a loc definition and its model,
			Cache.put(CacheGroup.groupB, new Drawable(), 51); // which the logout's reset drops
			server.close();
			LayerIds.renderTarget = new Helper(null, null, null, null, null);
			client.fontCache = new FontLoader(TestArchive.holding(0), TestArchive.holding(0)); // no title fonts to reload
			client.gameState = 40 * -1066431517;
			client.stateCounter = client.stateTimer = 0;
			for (int i = 0; i < 500 && client.gameState * -883551797 == 40; ++i) {
				LoginExchange.cycle();
				Thread.sleep(10);
			}
			assertEquals(10, client.gameState * -883551797);
			assertEquals(StringConstants.responseNeg3Line1, FilterTables.captionA);
			assertNull("the session is reset", Sorter.activeBuffer);
			assertNull("the loc definitions are decoded again", CacheGroup.groupA.get(51));
			assertNull("and their models built again", CacheGroup.groupB.get(51));

			// Logged in again after a session's player update: the next session's first update
			// reads against fresh sync pass flags, not the last session's.
			TitleScreenState.debugEnabled = false; // no title screen to unload, as at the first login
			server = new GameServerStandIn(0, "player", "secret", -1, "test");
			server.start();
			ConfigLoaders.npcLoader = TestArchive.holding(9, new byte[] {0}); // the NPC update's definitions
			for (int session = 0; session < 2; ++session) {
				assertEquals(25, login(server, "secret"));
				LoggedInInput.moveActors(); // the cycle's step copies the player list before its packets
				for (int i = 0; i < 500 && !ServerPackets.readServerPacket(client.packetWriter); ++i) {
					Thread.sleep(10);
				}
				assertEquals(ServerPackets.PLAYER_UPDATE, client.packetWriter.lastPacket.id);
				for (int i = 0; i < 500 && !ServerPackets.readServerPacket(client.packetWriter); ++i) {
					Thread.sleep(10);
				}
				// The frame drawn next: the first NPC comes after the players the scene walks.
				WorldViewImpl view = Globals.scriptHandler;
				FilterTables.drawEntity(view, (ScriptRunner) view.npcs.get(view.npcIds.getIndex(0, (byte) 0)), client.visibleSet.count * 603907057, 0, 0, 765, 503, client.cycle, 0);
				client.packetWriter.closeSocket(571563593);
			}
		} finally {
			server.close();
			for (int i = 0; i < 500 && client.mapLoader != null && !client.mapLoader.isDone(); ++i) {
				Thread.sleep(10);
			}
			// The first map's load and the states left, which other tests must not pick up.
			client.mapLoader = null;
			client.mapLoading = client.mapLoadPending = TitleScreenState.debugEnabled = false;
			LayerIds.renderTarget = null;
			client.fontCache = null;
			client.gameState = 0;
		}
	}
}
