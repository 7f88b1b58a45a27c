package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import unnamed.stub.StandInWorld;

/**
 * The logged-in cycle's dispatcher reads a packet of each kind from the game connection, through
 * the client's incoming cipher, and each reader consumes exactly its packet's length.
 */
public class ServerPacketsTest {

	@Test
	public void playersNpcsAndZoneUpdatesReadInStep() throws Exception {
		InetAddress local = InetAddress.getLoopbackAddress();
		try (ServerSocket server = new ServerSocket(0, 1, local); Socket socket = new Socket(local, server.getLocalPort()); Socket peer = server.accept()) {
			// The state a login leaves: the scene, the region list, the player list, the ciphers.
			client.gameState = 20 * -1066431517;
			TitleScreenState.debugEnabled = false;
			client.mapLoader = client.pendingMapLoad = null;
			client.mapLoading = false;
			TileShape.createScene(client.worldViews, 104, 104, 4);
			Sorter.activeBuffer = client.worldViews.getTopLevel(0);
			client.regionLoader = new MapData();
			ModelStore.buffer = new SoundEffectQueue(new GameSettings());
			ConfigLoaders.npcLoader = CacheGroup.archive = DefinitionLoader.archive = MinimapSound.archive = TestArchive.holding(9, new byte[] {0});
			ClientHolder.activeClient = InterfaceDrawTest.headlessClient();
			java.lang.reflect.Field executor = client.class.getDeclaredField("executor");
			executor.setAccessible(true);
			executor.set(ClientHolder.activeClient, java.util.concurrent.Executors.newSingleThreadExecutor());
			LayerIds.renderTarget = new Helper(null, null, null, null, null);
			client.localPlayerIndex = 1 * -1343652553;
			StandInWorld.start(1, 0, 3232, 3232, 3184, 3184);
			StandInWorld.Out players = new StandInWorld.Out().bits(30, 3232 << 14 | 3232);
			for (int i = 2; i < 2048; ++i) {
				players.bits(18, 0);
			}
			BitPacketBuffer list = new BitPacketBuffer(5000);
			list.data = players.bytes();
			client.playerSync.initLocalPlayer(list, (byte) 0);
			PacketBuffer2 connection = client.packetWriter;
			connection.setSocket(ByteDecoder.open(socket, 40000, 5000));
			connection.pool.setCipher(new IsaacRandom(new int[] {1, 2, 3, 4}), 0);
			IsaacRandom cipher = new IsaacRandom(new int[] {1, 2, 3, 4});

			byte[][] packets = {StandInWorld.regionStandard(3184, 3184),
				StandInWorld.playerUpdate(-1, -1, 2, 3234, 3233), StandInWorld.playerUpdate(4, -1, -1, 0, 0),
				StandInWorld.playerUpdate(-1, 0, -1, 3240, 3236),
				StandInWorld.npcUpdate(false, -1), StandInWorld.npcUpdate(true, 3), StandInWorld.worldEntityUpdate(),
				StandInWorld.zoneBase(40, 40), StandInWorld.zoneObjValue(0x12, 0, 1), StandInWorld.zoneLocAttachPlayer(0x12, 0, 10, 1),
				StandInWorld.zoneObjRemoveSmall(0x12, 0, 1), StandInWorld.zoneObjAdd(0x12, 0, 5), StandInWorld.zoneLocAdd(0x12, 0, 10, 0),
				StandInWorld.zoneLocChange(0x12, 0, 10, 0), StandInWorld.zoneLocRemove(0x12, 10, 0), StandInWorld.zoneObjRemove(0x12, 0, 5),
				StandInWorld.zoneObjCount(0x12, 0, 5, 6), StandInWorld.zoneProjectile(0x12, 0, 3232, 3232), StandInWorld.zoneAreaSound(0x12, 0),
				StandInWorld.zoneSpotAnim(0x12, 0), StandInWorld.zoneTilePainter(0x12, 0),
				StandInWorld.friendsList("Friend one", 1, "Friend two", 0), StandInWorld.ignoreList("Ignored one"),
				StandInWorld.friendsChat("Owner", "chat", "Owner", "Member"), StandInWorld.friendsChatMember("Joiner", 1, 0),
				StandInWorld.clanChannel(0, "Clan", "Owner"), StandInWorld.clanChannelChanges(0), StandInWorld.clanSettings(0, "Settings"),
				StandInWorld.topLevelInterface(5), StandInWorld.regionPosition(400, 400), StandInWorld.regionBuilt(13, 13),
				StandInWorld.regionStandard(3184, 3184)};
			int[] ids = {ServerPackets.REGION_STANDARD, ServerPackets.PLAYER_UPDATE, ServerPackets.PLAYER_UPDATE, ServerPackets.PLAYER_UPDATE, ServerPackets.NPC_UPDATE_SMALL, ServerPackets.NPC_UPDATE_LARGE,
				ServerPackets.WORLD_ENTITY_UPDATE, ServerPackets.ZONE_BASE, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
				ServerPackets.FRIENDS_LIST, ServerPackets.IGNORE_LIST, ServerPackets.FRIENDS_CHAT, ServerPackets.FRIENDS_CHAT_MEMBER,
				ServerPackets.CLAN_CHANNEL, ServerPackets.CLAN_CHANNEL_CHANGES, ServerPackets.CLAN_SETTINGS, ServerPackets.TOP_LEVEL_INTERFACE,
				ServerPackets.REGION_POSITION, ServerPackets.REGION_BUILT, ServerPackets.REGION_EXTENDED};
			ByteArrayOutputStream frames = new ByteArrayOutputStream();
			for (int i = 0; i < ids.length; ++i) {
				frames.write(ids[i] + cipher.takeResultChecked(0));
				frames.write(packets[i].length >> 8);
				frames.write(packets[i].length);
				frames.write(packets[i]);
			}
			peer.getOutputStream().write(frames.toByteArray());

			int read = 0;
			for (long end = System.currentTimeMillis() + 5000; read < ids.length && System.currentTimeMillis() < end; ) {
				if (ServerPackets.readServerPacket(connection)) {
					assertEquals(ids[read++], connection.lastPacket.id);
					// A region packet starts a map load; the next may start its own.
					client.pendingMapLoad = null;
					client.mapLoadDeferred = false;
				}
			}
			assertEquals(ids.length, read);
			assertEquals(5, LayerIds.renderTarget.rootInterface * -1423567845);
			// The jump, and the other player added at its tile, as the stand-in sent them.
			assertEquals(3240, client.playerSync.players[1].getX((byte) 0));
			assertEquals(3234, client.playerSync.players[2].getX((byte) 0));
		} finally {
			WorldViewManager.clearWorldViews(client.worldViews, (byte) 0);
			Sorter.activeBuffer = null;
			client.packetWriter.clearQueue();
			client.packetWriter.setSocket(null);
			client.gameState = 0;
			CacheGroup.groupA.clear(); // the loc definitions cached from the one-group archive above
		}
	}
}
