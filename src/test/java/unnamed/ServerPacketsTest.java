package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import unnamed.stub.StandInWorld;

/**
 * The logged-in cycle's dispatcher reads a packet of each kind from the game connection, through
 * the client's incoming cipher, and each reader consumes exactly its packet's length.
 */
public class ServerPacketsTest {

	private ServerSocket server;
	private Socket socket;
	private Socket peer;
	private final IsaacRandom cipher = new IsaacRandom(new int[] {1, 2, 3, 4});

	/** The state a login leaves: the scene, the region list, the player list, the ciphers. */
	@Before
	public void loggedIn() throws Exception {
		InetAddress local = InetAddress.getLoopbackAddress();
		server = new ServerSocket(0, 1, local);
		socket = new Socket(local, server.getLocalPort());
		peer = server.accept();
		client.gameState = 20 * -1066431517;
		TitleScreenState.debugEnabled = false;
		client.mapLoader = client.pendingMapLoad = null;
		client.mapLoading = false;
		WorldListIcon.createScene(client.worldViews, 104, 104, 4);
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
		PacketWriter connection = client.packetWriter;
		connection.setSocket(AbstractConnection.open(socket, 40000, 5000));
		connection.pool.setCipher(new IsaacRandom(new int[] {1, 2, 3, 4}), 0);
	}

	@After
	public void clear() throws IOException {
		WorldViewManager.clearWorldViews(client.worldViews, (byte) 0);
		Sorter.activeBuffer = null;
		client.packetWriter.clearQueue();
		client.packetWriter.setSocket(null);
		client.gameState = 0;
		CacheGroup.groupA.clear(); // the loc definitions cached from the one-group archive above
		peer.close();
		socket.close();
		server.close();
	}

	/**
	 * Sends a packet as the stand-in frames it (opcode under the cipher, two-byte length); the
	 * dispatcher reads it and hands it to its reader, which consumes exactly its length.
	 */
	private void read(int id, byte[] packet) throws IOException {
		peer.getOutputStream().write(new byte[] {(byte) (id + cipher.takeResultChecked(0)), (byte) (packet.length >> 8), (byte) packet.length});
		peer.getOutputStream().write(packet);
		for (long end = System.currentTimeMillis() + 5000; !ServerPackets.readServerPacket(client.packetWriter); ) {
			assertTrue("packet " + id + " arrived", System.currentTimeMillis() < end);
		}
		assertEquals(id, client.packetWriter.lastPacket.id);
		assertEquals("packet " + id + " read whole", packet.length, client.packetWriter.pool.position * -288102741);
		// A region packet starts a map load; the next may start its own.
		client.pendingMapLoad = null;
		client.mapLoadDeferred = false;
	}

	@Test
	public void playersNpcsListsAndRegionsReadInStep() throws Exception {
		byte[][] packets = {StandInWorld.regionStandard(3184, 3184),
			StandInWorld.playerUpdate(-1, -1, 2, 3234, 3233), StandInWorld.playerUpdate(4, -1, -1, 0, 0),
			StandInWorld.playerUpdate(-1, 0, -1, 3240, 3236),
			StandInWorld.npcUpdate(false, -1), StandInWorld.npcUpdate(true, 3), StandInWorld.worldEntityUpdate(),
			StandInWorld.friendsList("Friend one", 1, "Friend two", 0), StandInWorld.ignoreList("Ignored one"),
			StandInWorld.friendsChat("Owner", "chat", "Owner", "Member"), StandInWorld.friendsChatMember("Joiner", 1, 0),
			StandInWorld.clanChannel(0, "Clan", "Owner"), StandInWorld.clanChannelChanges(0), StandInWorld.clanSettings(0, "Settings"),
			StandInWorld.topLevelInterface(5), StandInWorld.regionPosition(400, 400), StandInWorld.regionBuilt(13, 13),
			StandInWorld.regionStandard(3184, 3184)};
		int[] ids = {ServerPackets.REGION_STANDARD, ServerPackets.PLAYER_UPDATE, ServerPackets.PLAYER_UPDATE, ServerPackets.PLAYER_UPDATE, ServerPackets.NPC_UPDATE_SMALL, ServerPackets.NPC_UPDATE_LARGE,
			ServerPackets.WORLD_ENTITY_UPDATE,
			ServerPackets.FRIENDS_LIST, ServerPackets.IGNORE_LIST, ServerPackets.FRIENDS_CHAT, ServerPackets.FRIENDS_CHAT_MEMBER,
			ServerPackets.CLAN_CHANNEL, ServerPackets.CLAN_CHANNEL_CHANGES, ServerPackets.CLAN_SETTINGS, ServerPackets.TOP_LEVEL_INTERFACE,
			ServerPackets.REGION_POSITION, ServerPackets.REGION_BUILT, ServerPackets.REGION_EXTENDED};
		for (int i = 0; i < ids.length; ++i) {
			read(ids[i], packets[i]);
		}
		assertEquals(5, LayerIds.renderTarget.rootInterface * -1423567845);
		// The jump, and the other player added at its tile, as the stand-in sent them.
		assertEquals(3240, client.playerSync.players[1].getX((byte) 0));
		assertEquals(3234, client.playerSync.players[2].getX((byte) 0));
	}

	/**
	 * Each zone update kind, on scene tile 41, 42 (zone 40, 40; tile 0x12 in it), leaves its loc,
	 * ground item or effect in the client: the pending loc change, the tile's item list, the
	 * projectile, spot animation and area sound queues.
	 */
	@Test
	public void zoneUpdatesLeaveTheirLocsItemsAndEffects() throws Exception {
		WorldViewImpl world = Sorter.activeBuffer;
		client.spawns.clear();
		read(ServerPackets.ZONE_BASE, StandInWorld.zoneBase(40, 40));
		read(ServerPackets.ZONE_LOC_ADD, StandInWorld.zoneLocAdd(0x12, 0, 10, 0));
		PageStore loc = ZoneUpdateType.findEntry(world, 0, 41, 42, client.levelTable[10], 0);
		assertEquals("loc added", 0, loc.token * -44029237);
		read(ServerPackets.ZONE_LOC_CHANGE, StandInWorld.zoneLocChange(0x12, 7, 10, 0));
		assertEquals("loc changed", 7, loc.state * -1955194605);
		read(ServerPackets.ZONE_LOC_ATTACH_PLAYER, StandInWorld.zoneLocAttachPlayer(0x12, 0, 10, 1));
		read(ServerPackets.ZONE_LOC_REMOVE, StandInWorld.zoneLocRemove(0x12, 10, 0));
		assertEquals("loc gone", -1, loc.token * -44029237);

		read(ServerPackets.ZONE_OBJ_ADD, StandInWorld.zoneObjAdd(0x12, 0, 5));
		GroundItem item = (GroundItem) world.groundItems[0][41][42].peekFirstCursor();
		assertEquals(5, item.quantity * 1044051867);
		read(ServerPackets.ZONE_OBJ_VALUE, StandInWorld.zoneObjValue(0x12, 0, 1));
		assertEquals(1, item.enabledOps);
		read(ServerPackets.ZONE_OBJ_COUNT, StandInWorld.zoneObjCount(0x12, 0, 5, 6));
		assertEquals(6, item.quantity * 1044051867);
		read(ServerPackets.ZONE_OBJ_REMOVE, StandInWorld.zoneObjRemove(0x12, 0, 6));
		assertNull(world.groundItems[0][41][42]);
		read(ServerPackets.ZONE_OBJ_ADD, StandInWorld.zoneObjAdd(0x12, 0, 5));
		read(ServerPackets.ZONE_OBJ_REMOVE_SMALL, StandInWorld.zoneObjRemoveSmall(0x12, 0, 5));
		assertNull(world.groundItems[0][41][42]);

		read(ServerPackets.ZONE_PROJECTILE, StandInWorld.zoneProjectile(0x12, 0, 3232, 3232));
		assertTrue(client.spawns.pollFirstCursor() instanceof Projectile);
		read(ServerPackets.ZONE_SPOT_ANIM, StandInWorld.zoneSpotAnim(0x12, 0));
		assertTrue(world.sceneRef.pollFirstCursor() instanceof SpotAnimation);
		read(ServerPackets.ZONE_AREA_SOUND, StandInWorld.zoneAreaSound(0x12, 0));
		assertEquals(1, ModelStore.buffer.count());
		read(ServerPackets.ZONE_TILE_PAINTER, StandInWorld.zoneTilePainter(0x12, 0));
	}
}
