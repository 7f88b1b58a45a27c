package unnamed;

/**
 * The server packet table: the opcode of each packet kind the logged-in cycle reads
 * (client.readServerPackets), named for what it carries. The tree records no ids, so these are
 * the dispatcher's own (plainest form: numbered in order, each framed with a two-byte length as
 * Symbol gives every type); the game-server stand-in sends through the same constants.
 */
public final class ServerPackets {

	/** Player update: the bit-packed movement passes and the extended info (PlayerSyncManager.processPlayerUpdate). */
	public static final int PLAYER_UPDATE = 0;
	/** NPC update, small form: 8-bit offsets for added NPCs (UpdateMode.readEntityUpdates, flag false). */
	public static final int NPC_UPDATE_SMALL = 1;
	/** NPC update, large form: 16-bit offsets for added NPCs (UpdateMode.readEntityUpdates, flag true). */
	public static final int NPC_UPDATE_LARGE = 2;
	/** World-entity update: the entity list and their positions (UpdateProcessor.applyPlayerSync). */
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
	/** Zone update: a ground item's value changed (ConstantSet.SEVEN_B). */
	public static final int ZONE_OBJ_VALUE = 9;
	/** Zone update: a loc bound to a player for a time (ConstantSet.FOURTEEN_A). */
	public static final int ZONE_LOC_ATTACH_PLAYER = 10;
	/** Zone update: a ground item removed, one-byte quantity (ConstantSet.FOUR_A). */
	public static final int ZONE_OBJ_REMOVE_SMALL = 11;
	/** Zone update: a ground item added, with owner, lifetime and visibility (ConstantSet.SEVENTEEN). */
	public static final int ZONE_OBJ_ADD = 12;
	/** Zone update: a loc added or changed, with its options (ConstantSet.MINUS_TWO). */
	public static final int ZONE_LOC_ADD = 13;
	/** Zone update: a loc's state changed (ConstantSet.FOUR_B). */
	public static final int ZONE_LOC_CHANGE = 14;
	/** Zone update: a loc removed (ConstantSet.TWO). */
	public static final int ZONE_LOC_REMOVE = 15;
	/** Zone update: a ground item removed, two-byte quantity (ConstantSet.SEVEN_A). */
	public static final int ZONE_OBJ_REMOVE = 16;
	/** Zone update: a ground item's quantity changed (ConstantSet.ELEVEN). */
	public static final int ZONE_OBJ_COUNT = 17;
	/** Zone update: a projectile (ConstantSet.TWENTY_FOUR). */
	public static final int ZONE_PROJECTILE = 18;
	/** Zone update: an area sound (ConstantSet.SEVEN_C). */
	public static final int ZONE_AREA_SOUND = 19;
	/** Zone update: a spot animation on a tile (ConstantSet.SIX). */
	public static final int ZONE_SPOT_ANIM = 20;
	/** Zone update: a tile painter (ConstantSet.FOURTEEN_B). */
	public static final int ZONE_TILE_PAINTER = 21;
	/** The friends list (Console.loadFriendData). */
	public static final int FRIENDS_LIST = 22;
	/** The ignore list (ZoneLoader.readEntries). */
	public static final int IGNORE_LIST = 23;
	/** The friends chat channel and its members (FriendsChatList.readMembers). */
	public static final int FRIENDS_CHAT = 24;
	/** One friends chat member joined, changed or left (FriendsChatList.readMember). */
	public static final int FRIENDS_CHAT_MEMBER = 25;
	/** The clan channel (new ClanChannelImpl(Buffer)). */
	public static final int CLAN_CHANNEL = 26;
	/** Changes to the clan channel (DisplayNameHolder). */
	public static final int CLAN_CHANNEL_CHANGES = 27;
	/** The clan settings (ObjectGroup.readFrom). */
	public static final int CLAN_SETTINGS = 28;
	/** Opens the top-level interface: its interface id, two bytes. */
	public static final int TOP_LEVEL_INTERFACE = 29;

	private ServerPackets() {
	}
}
