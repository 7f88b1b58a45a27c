package unnamed;

import java.io.IOException;

/**
 * The server packet table: the opcode of each packet kind the logged-in cycle reads
 * (client.readServerPackets), named for what it carries. The tree records no ids, so these are
 * the dispatcher's own (plainest form: numbered in order, each framed with a two-byte length as
 * ServerPacketType gives every type); the game-server stand-in sends through the same constants.
 * The dispatcher (readServerPacket) reads one packet at a time from client.packetWriter and hands
 * its payload, at PacketWriter.pool's start, to the tree's reader for that kind.
 */
public final class ServerPackets {

	/** Player update: the bit-packed movement passes and the extended info (PlayerSyncManager.processPlayerUpdate). */
	public static final int PLAYER_UPDATE = 0;
	/** NPC update, small form: 8-bit offsets for added NPCs (UpdateMode.readEntityUpdates, flag false). */
	public static final int NPC_UPDATE_SMALL = 1;
	/** NPC update, large form: 16-bit offsets for added NPCs (UpdateMode.readEntityUpdates, flag true). */
	public static final int NPC_UPDATE_LARGE = 2;
	/**
	 * World-entity update: the entities kept, changed and added (ClanMember.readFriendsList, the
	 * fullest of the copies; UpdateProcessor.applyPlayerSync and applyNpcSync read the same).
	 */
	public static final int WORLD_ENTITY_UPDATE = 3;
	/** The map region at a position: x, y (HuffmanCodec.handleRegionUpdate). */
	public static final int REGION_POSITION = 4;
	/** A built region: size y, size x, a flag byte, the region's zones (CounterSet.decodeUpdate). */
	public static final int REGION_BUILT = 5;
	/** The map region around the player, standard form: base x, y, the region keys (RandomSeeder.startSession mode 0). */
	public static final int REGION_STANDARD = 6;
	/** The map region, extended form (RandomSeeder.startSession mode 1). */
	public static final int REGION_EXTENDED = 7;
	/** The zone the zone updates that follow refer to: its local x and y in the scene, two bytes (MapPlane.baseX/baseY). */
	public static final int ZONE_BASE = 8;
	// The zone updates' ZoneUpdateType numbers (their sizes) disagree with what dispatchAction reads for
	// SEVEN_A (5 bytes), SEVEN_B (5), ELEVEN (9) and SEVENTEEN (19): the readers decide, framed by the length.
	/** Zone update: a ground item's value changed (ZoneUpdateType.SEVEN_B). */
	public static final int ZONE_OBJ_VALUE = 9;
	/** Zone update: a loc bound to a player for a time (ZoneUpdateType.FOURTEEN_A). */
	public static final int ZONE_LOC_ATTACH_PLAYER = 10;
	/** Zone update: a ground item removed, one-byte quantity (ZoneUpdateType.FOUR_A). */
	public static final int ZONE_OBJ_REMOVE_SMALL = 11;
	/** Zone update: a ground item added, with owner, lifetime and visibility (ZoneUpdateType.SEVENTEEN). */
	public static final int ZONE_OBJ_ADD = 12;
	/** Zone update: a loc added or changed, with its options (ZoneUpdateType.MINUS_TWO). */
	public static final int ZONE_LOC_ADD = 13;
	/** Zone update: a loc's state changed (ZoneUpdateType.FOUR_B). */
	public static final int ZONE_LOC_CHANGE = 14;
	/** Zone update: a loc removed (ZoneUpdateType.TWO). */
	public static final int ZONE_LOC_REMOVE = 15;
	/** Zone update: a ground item removed, two-byte quantity (ZoneUpdateType.SEVEN_A). */
	public static final int ZONE_OBJ_REMOVE = 16;
	/** Zone update: a ground item's quantity changed (ZoneUpdateType.ELEVEN). */
	public static final int ZONE_OBJ_COUNT = 17;
	/** Zone update: a projectile (ZoneUpdateType.TWENTY_FOUR). */
	public static final int ZONE_PROJECTILE = 18;
	/** Zone update: an area sound (ZoneUpdateType.SEVEN_C). */
	public static final int ZONE_AREA_SOUND = 19;
	/** Zone update: a spot animation on a tile (ZoneUpdateType.SIX). */
	public static final int ZONE_SPOT_ANIM = 20;
	/** Zone update: a tile painter (ZoneUpdateType.FOURTEEN_B). */
	public static final int ZONE_TILE_PAINTER = 21;
	/** The friends list (FriendSystem.loadFriendData). */
	public static final int FRIENDS_LIST = 22;
	/** The ignore list (IgnoreList.readEntries). */
	public static final int IGNORE_LIST = 23;
	/** The friends chat channel and its members (FriendsChatList.readMembers). */
	public static final int FRIENDS_CHAT = 24;
	/** One friends chat member joined, changed or left (FriendsChatList.readMember). */
	public static final int FRIENDS_CHAT_MEMBER = 25;
	/** The clan channel (new ClanChannelImpl(Buffer)). */
	public static final int CLAN_CHANNEL = 26;
	/** Changes to the clan channel (ClanChannelDelta). */
	public static final int CLAN_CHANNEL_CHANGES = 27;
	/** The clan settings (ClanSettingsUpdate.readFrom). */
	public static final int CLAN_SETTINGS = 28;
	/** Opens the top-level interface: its interface id, two bytes. */
	public static final int TOP_LEVEL_INTERFACE = 29;
	/**
	 * A private message received: the sender's name (a string) and the text as the chat readers
	 * read it (UiStyle.readMessage); the tree holds no reader of its own for it.
	 */
	public static final int PRIVATE_MESSAGE_RECEIVED = 30;
	/** A game message for the chat box (chat type 0, as script op 3100 adds one): its text, a string. */
	public static final int GAME_MESSAGE = 31;

	private ServerPackets() {
	}

	/**
	 * The logged-in cycle's read of the game connection: every packet that has arrived, at most
	 * 100 a cycle.
	 */
	static void readServerPackets(PacketWriter connection) throws IOException {
		for (int count = 0; count < 100; count++) {
			if (!readServerPacket(connection)) {
				return;
			}
		}
	}

	/**
	 * Reads one server packet if the whole of it has arrived: the opcode through the incoming
	 * cipher (pool's), its length by the type table (-2: a two-byte length, unciphered), the
	 * payload into pool from its start, serverPacketLength and the packet history, then the
	 * reader. Returns false while a part is still missing (the opcode and length read so far are
	 * kept in currentPacket and serverPacketLength).
	 */
	static boolean readServerPacket(PacketWriter connection) throws IOException {
		AbstractConnection socket = connection.getSocket(1710684033);
		BitPacketBuffer in = connection.pool;
		if (socket == null) {
			return false;
		}
		if (ServerPacketType.lookupTable == null) {
			ServerPacketType.lookupTable = MapElementType.buildTypes(0);
		}
		if (connection.currentPacket == null) {
			if (socket.available((byte) 0) < 1) {
				return false;
			}
			socket.read(in.data, 0, 1, -1938619414);
			in.position = 0;
			int opcode = in.readUnsignedByte((byte) 0);
			if (opcode >= ServerPacketType.lookupTable.length) {
				throw new IOException("unknown server packet " + opcode);
			}
			connection.currentPacket = ServerPacketType.lookupTable[opcode];
			connection.serverPacketLength = connection.currentPacket.length * -616038019;
		}
		int length = connection.serverPacketLength * -2064826411;
		if (length == -1 || length == -2) {
			int size = -length;
			if (socket.available((byte) 0) < size) {
				return false;
			}
			socket.read(in.data, 0, size, -1938619414);
			length = size == 1 ? in.data[0] & 255 : (in.data[0] & 255) << 8 | in.data[1] & 255;
			connection.serverPacketLength = length * -616038019;
		}
		if (length > in.data.length) {
			throw new IOException("server packet " + connection.currentPacket.id + " of " + length + " bytes");
		}
		if (socket.available((byte) 0) < length) {
			return false;
		}
		in.position = 0;
		for (int done = 0; done < length; ) {
			done += socket.read(in.data, done, length - done, -1938619414);
		}
		ServerPacketType packet = connection.currentPacket;
		connection.thirdLastPacket = connection.secondLastPacket;
		connection.secondLastPacket = connection.lastPacket;
		connection.lastPacket = packet;
		connection.currentPacket = null;
		dispatch(packet.id, in, length);
		return true;
	}

	/** Hands the payload (in, from position 0, length bytes) to the reader of its packet kind. */
	static void dispatch(int id, BitPacketBuffer in, int length) {
		WorldViewImpl world = Sorter.activeBuffer;
		switch (id) {
		case PLAYER_UPDATE:
			client.playerSync.processPlayerUpdate(in, length, 0);
			break;
		case NPC_UPDATE_SMALL:
		case NPC_UPDATE_LARGE:
			UpdateMode.readEntityUpdates(world, id == NPC_UPDATE_LARGE, in, 0);
			break;
		case WORLD_ENTITY_UPDATE:
			ClanMember.readFriendsList(world, in, -260107063);
			break;
		case REGION_POSITION:
			// The region list the map loader reads (client.regionLoader) is the one this reader
			// positions, under the name mapRegion.
			client.mapRegion = client.regionLoader;
			HuffmanCodec.handleRegionUpdate(in, 0);
			break;
		case REGION_BUILT:
			CounterSet.decodeUpdate(in, 0);
			break;
		case REGION_STANDARD:
		case REGION_EXTENDED:
			RandomSeeder.startSession(world, in, id == REGION_EXTENDED ? 1 : 0, -972663295);
			break;
		case ZONE_BASE:
			MapPlane.baseX = Buffer.readUnsignedByte(in, 1458974663) * 1176830845;
			MapPlane.baseY = Buffer.readUnsignedByte(in, 1458974663) * -1143133699;
			break;
		case ZONE_OBJ_VALUE:
		case ZONE_LOC_ATTACH_PLAYER:
		case ZONE_OBJ_REMOVE_SMALL:
		case ZONE_OBJ_ADD:
		case ZONE_LOC_ADD:
		case ZONE_LOC_CHANGE:
		case ZONE_LOC_REMOVE:
		case ZONE_OBJ_REMOVE:
		case ZONE_OBJ_COUNT:
		case ZONE_PROJECTILE:
		case ZONE_AREA_SOUND:
		case ZONE_SPOT_ANIM:
		case ZONE_TILE_PAINTER:
			PacketDispatcher.dispatchAction(ZONE_KINDS[id - ZONE_OBJ_VALUE], (byte) 0);
			break;
		case FRIENDS_LIST:
			FriendSystem.loadFriendData(friendSystem(), in, length, (byte) 0);
			break;
		case IGNORE_LIST:
			friendSystem().ignores.readEntries(in, length);
			break;
		case FRIENDS_CHAT:
			// An empty packet leaves the channel; otherwise the channel and its members.
			FriendsChatList channel = null;
			if (length > 0) {
				channel = ChannelNode.friendsChat != null ? ChannelNode.friendsChat : new FriendsChatList(ChannelNode.defaultSet, LOCAL_NAME);
				channel.readMembers(in, -149523137);
			}
			ChannelNode.setFriendsChat(channel);
			break;
		case FRIENDS_CHAT_MEMBER:
			if (ChannelNode.friendsChat != null) {
				ChannelNode.friendsChat.readMember(in, (byte) 40);
			} else {
				in.position = length * 1044177923;
			}
			break;
		case CLAN_CHANNEL: {
			// A slot byte of client.clanChannels, then the channel; the slot alone leaves it. Slot 0
			// is the player's own clan (script op 3850's UiActionHandler.cacheStore).
			int slot = Buffer.readUnsignedByte(in, 1458974663);
			client.clanChannels[slot] = length > 1 ? new ClanChannelImpl(in) : null;
			if (slot == 0) {
				UiActionHandler.cacheStore = client.clanChannels[0];
			}
			break;
		}
		case CLAN_CHANNEL_CHANGES: {
			int slot = Buffer.readUnsignedByte(in, 1458974663);
			ClanChannelDelta changes = new ClanChannelDelta(in);
			if (client.clanChannels[slot] != null) {
				changes.runChildren(client.clanChannels[slot]);
			}
			break;
		}
		case CLAN_SETTINGS: {
			// A slot byte of client.sharedBuffers, then the settings update, applied to the
			// settings held there; the first builds on empty settings (ClanSettings). Slot 0 is
			// the player's own clan (script op 3800's TypeTenNode.cachedBuffer).
			int slot = Buffer.readUnsignedByte(in, 1458974663);
			ClanSettingsUpdate update = new ClanSettingsUpdate(in);
			if (client.sharedBuffers[slot] == null) {
				client.sharedBuffers[slot] = new ClanSettings(update.seed * -1264345486913434467L);
			}
			update.dispatch(client.sharedBuffers[slot]);
			if (slot == 0) {
				TypeTenNode.cachedBuffer = client.sharedBuffers[0];
			}
			break;
		}
		case TOP_LEVEL_INTERFACE:
			LayerIds.renderTarget.rootInterface = in.readUnsignedShort(431102802) * 899261971;
			break;
		case PRIVATE_MESSAGE_RECEIVED: {
			// As a public chat line's text is read (PlayerSyncManager's chat block); chat type 3.
			String sender = Buffer.readStringStatic(in, 0);
			String text = AbstractFont.decodeMessage(TextFormatter.formatMessage(UiStyle.readMessage(in, 0), 0));
			MidiPlaybackStream.postChatMessage(3, sender, text, null, 0);
			break;
		}
		case GAME_MESSAGE:
			ClientHelper.reportError(0, "", Buffer.readStringStatic(in, 0), 0);
			break;
		default:
			// A kind this table names but no reader handles is skipped whole.
			in.position = length * 1044177923;
		}
	}

	/** The zone update kinds in the order of their ids, ZONE_OBJ_VALUE first. */
	static final ZoneUpdateType[] ZONE_KINDS = {ZoneUpdateType.SEVEN_B, ZoneUpdateType.FOURTEEN_A, ZoneUpdateType.FOUR_A, ZoneUpdateType.SEVENTEEN,
			ZoneUpdateType.MINUS_TWO, ZoneUpdateType.FOUR_B, ZoneUpdateType.TWO, ZoneUpdateType.SEVEN_A, ZoneUpdateType.ELEVEN, ZoneUpdateType.TWENTY_FOUR,
			ZoneUpdateType.SEVEN_C, ZoneUpdateType.SIX, ZoneUpdateType.FOURTEEN_B};

	/** The local player's name, which a friends chat compares its members with. */
	static final ChatSource LOCAL_NAME = new ChatSource() {
		public NameBuffer getFirst() {
			return getNamed(0);
		}

		public NameBuffer getSecond() {
			return getNamed(0);
		}

		public NameBuffer getThird() {
			return getNamed(0);
		}

		public NameBuffer getNamed(int index) {
			return ClientHolder.activeClient == null ? null : ClientHolder.activeClient.getLocalName(-1475551860);
		}
	};

	/** The friend system the friends and ignore lists arrive into (InterfaceHandler.defaultFont), made on first use. */
	static FriendSystem friendSystem() {
		if (InterfaceHandler.defaultFont == null) {
			InterfaceHandler.defaultFont = new FriendSystem(ChannelNode.defaultSet);
		}
		return InterfaceHandler.defaultFont;
	}
}
