/*
 * Stand-in for the game server's world, which can't be had here: a small world (the local player,
 * one other player, one NPC, a zone update of each kind, each player and NPC update block, the
 * friends, ignore, friends chat and clan lists) sent to the client through the server packet table
 * (unnamed.ServerPackets), in the layouts the client's own readers read. It prints what it sends.
 */
package unnamed.stub;

import java.nio.charset.StandardCharsets;

import unnamed.ServerPackets;

/**
 * The stand-in's world: what it sends after login and every tick, and where each client packet
 * goes (the feature handlers, in order). The encoders (playerUpdate, npcUpdate, the zone updates,
 * the lists) are small static methods that return a packet's payload; send(s, id, payload) sends
 * one and prints it.
 */
public final class StandInWorld {

	/** The other player's index and the NPC's index and type (NPC config 0 of the game data). */
	static final int OTHER_PLAYER = 2;
	static final int NPC_INDEX = 1;
	static final int NPC_TYPE = 0;

	/** The local player: index and world tile; the first map's base tile; where it walks to. */
	static int localIndex = 1;
	static int plane;
	static int localX = 3232;
	static int localY = 3232;
	static int baseX = 3184;
	static int baseY = 3184;
	static int walkX = -1;
	static int walkY = -1;
	/** The player sync state as the client keeps it: the pass flags and whether each is in view. */
	static final int[] flags = new int[2048];
	static final boolean[] inView = new boolean[2048];
	/** Whether the client tracks the NPC, and the clan channel's update count. */
	static boolean npcTracked;
	static long clanUpdates;
	/** The local player's extended info for the next player update (StandInSocial's chat), or null. */
	static byte[] localInfo;
	/** The other player's and the NPC's extended info (update blocks) for their next update, or null. */
	static byte[] otherInfo;
	static byte[] npcInfo;
	/** From the tick BLOCKS_FROM after login on, each tick sends the next player and NPC block. */
	static final int BLOCKS_FROM = 5;
	/**
	 * The blocks of PlayerSyncManager.readExtendedInfo and of UpdateMode.readEntityUpdates in the
	 * order they are sent, one of each a tick (playerBlock, npcBlock).
	 */
	static final int[] PLAYER_BLOCKS = {64, 8, 131072, 65536, 4, 512, 32, 262144, 8192, 128, 2048, 4096, 32768, 1, 2, 16384};
	static final int[] NPC_BLOCKS = {0x40, 0x80, 0x800000, 0x1000000, 0x2000, 0x100, 0x1, 0x100000, 0x200, 0x200000, 0x800, 0x10000, 0x20, 0x2, 0x8,
		0x40000, 0x400, 0x1000, 0x20000, 0x400000, 0x10, 0x8000};
	/** The world entity's id (that of its world view) and the ticks since login (its add, move, remove). */
	static final int WORLD_ENTITY_ID = 1;
	static int ticks;

	private StandInWorld() {
	}

	/** Sends the world once after the login response. */
	public static void afterLogin(StandInSession s) {
		start(s.playerIndex, s.plane, s.x, s.y, s.baseX, s.baseY);
		int otherX = localX + 2;
		int otherY = localY + 1;
		// The local player's appearance (its name, which its chat shows under) in the first update.
		Out look = new Out();
		appearance(look, s.username);
		localInfo = look.bytes();
		send(s, ServerPackets.PLAYER_UPDATE, playerUpdate(-1, -1, OTHER_PLAYER, otherX, otherY));
		send(s, ServerPackets.NPC_UPDATE_SMALL, npcUpdate(false, -1));
		send(s, ServerPackets.WORLD_ENTITY_UPDATE, worldEntityUpdate());
		sendZoneUpdates(s, localX - baseX - 3, localY - baseY - 3);
		send(s, ServerPackets.FRIENDS_LIST, friendsList("Friend two", 0, "Friend one", 1));
		send(s, ServerPackets.IGNORE_LIST, ignoreList("Ignored one"));
		// In no friends chat until the client joins one (StandInSocial).
		StandInSocial.chatMembers.clear();
		send(s, ServerPackets.CLAN_CHANNEL, clanChannel(0, "Stand-in clan", "Owner", "Member"));
		send(s, ServerPackets.CLAN_CHANNEL_CHANGES, clanChannelChanges(0));
		send(s, ServerPackets.CLAN_SETTINGS, clanSettings(0, "Stand-in settings"));
		send(s, ServerPackets.TOP_LEVEL_INTERFACE, topLevelInterface(InterfaceData.GROUP));
	}

	/**
	 * Every 600 ms: the player update of the tick (a step of the local player's walk, the other
	 * player's step east or back every 5 ticks, the tick's block) and the NPC's (its step, its
	 * block); the updates in which nothing moves are sent without a print.
	 */
	public static void tick(StandInSession s) {
		int dir = -1;
		if (walkX >= 0 && (walkX != localX || walkY != localY)) {
			dir = direction(Integer.signum(walkX - localX), Integer.signum(walkY - localY));
		}
		int step = ++ticks - BLOCKS_FROM;
		if (step >= 0 && step < NPC_BLOCKS.length) {
			System.out.println("game stand-in: update blocks: player " + (step < PLAYER_BLOCKS.length ? PLAYER_BLOCKS[step] : "none") + ", NPC 0x" + Integer.toHexString(NPC_BLOCKS[step]));
		}
		if (step >= 0 && step < PLAYER_BLOCKS.length) {
			byte[] info = playerBlock(PLAYER_BLOCKS[step]);
			if (PLAYER_BLOCKS[step] == 131072 || PLAYER_BLOCKS[step] == 65536 || PLAYER_BLOCKS[step] == 262144) {
				localInfo = info;
			} else {
				otherInfo = info;
			}
		}
		if (step >= 0 && step < NPC_BLOCKS.length) {
			npcInfo = npcBlock(NPC_BLOCKS[step]);
		}
		otherStep = ticks % 10 == 3 ? 4 : ticks % 10 == 8 ? 3 : -1;
		byte[] players = playerUpdate(dir, -1, -1, 0, 0);
		if (dir >= 0) {
			send(s, ServerPackets.PLAYER_UPDATE, players);
		} else {
			s.send(ServerPackets.PLAYER_UPDATE, players);
		}
		s.send(ServerPackets.NPC_UPDATE_SMALL, npcUpdate(false, ticks % 10 == 1 ? 4 : ticks % 10 == 6 ? 3 : -1));
		// A region update once the local player is 4 zones or more from the map's centre zone:
		// the client loads the map around the player's zone (its base 6 zones back).
		int zoneX = localX >> 3;
		int zoneY = localY >> 3;
		if (Math.abs(zoneX - (baseX >> 3) - 6) >= 4 || Math.abs(zoneY - (baseY >> 3) - 6) >= 4) {
			baseX = (zoneX - 6) * 8;
			baseY = (zoneY - 6) * 8;
			send(s, ServerPackets.REGION_POSITION, regionPosition(zoneX, zoneY));
		}
		// The world entity: added three tiles north-east of the player on the first tick, moved
		// two tiles east and turned a quarter on the 25th, removed on the 50th.
		if (ticks == 1) {
			int fineX = (localX - baseX + 3 << 7) + 64;
			int fineY = (localY - baseY + 3 << 7) + 64;
			send(s, ServerPackets.WORLD_ENTITY_UPDATE, worldEntityUpdate(-1, WORLD_ENTITY_ID, ConfigData.WORLD_ENTITY, fineX - 64, fineY - 64, 0));
		} else if (ticks == 25) {
			send(s, ServerPackets.WORLD_ENTITY_UPDATE, worldEntityUpdate(3, -1, 0, 256, 0, 512));
		} else if (ticks == 50) {
			send(s, ServerPackets.WORLD_ENTITY_UPDATE, worldEntityUpdate(0, -1, 0, 0, 0, 0));
		}
	}

	/** Hands a client packet to the feature handlers in order; the first that handles it wins. */
	public static void onClientPacket(StandInSession s, int clientPacketId, byte[] payload) {
		if (StandInActions.handle(s, clientPacketId, payload)) {
			return;
		}
		if (StandInSocial.handle(s, clientPacketId, payload)) {
			return;
		}
	}

	/** Sends one packet through the session and prints it. */
	public static void send(StandInSession s, int id, byte[] payload) {
		System.out.println("game stand-in: sends packet " + id + " (" + name(id) + "), " + payload.length + " bytes");
		s.send(id, payload);
	}

	/** Resets the world to a new login: the local player's index and tile, the first map's base. */
	public static void start(int index, int playerPlane, int x, int y, int mapBaseX, int mapBaseY) {
		localIndex = index;
		plane = playerPlane;
		localX = x;
		localY = y;
		baseX = mapBaseX;
		baseY = mapBaseY;
		walkX = -1;
		walkY = -1;
		java.util.Arrays.fill(flags, 0);
		java.util.Arrays.fill(inView, false);
		inView[index] = true;
		npcTracked = false;
		clanUpdates = 0;
		ticks = 0;
		otherInfo = null;
		npcInfo = null;
	}

	/** Moves the local player to a world tile at once (a jump in the next player update). */
	public static void moveLocalPlayer(StandInSession s, int x, int y) {
		walkX = -1;
		send(s, ServerPackets.PLAYER_UPDATE, playerUpdate(-1, 0, -1, x, y));
	}

	/** Walks the local player to a world tile, a step each tick. */
	public static void walkLocalPlayer(int x, int y) {
		walkX = x;
		walkY = y;
	}

	/** The step direction code of readMovement's eight-way table, for a step of (dx, dy). */
	static int direction(int dx, int dy) {
		int[] codes = {0, 3, 5, 1, -1, 6, 2, 4, 7};
		return codes[(dx + 1) * 3 + dy + 1];
	}

	/**
	 * A player update as PlayerSyncManager.processPlayerUpdate reads it: four bit-packed passes
	 * (players in view without and with flag bit 1, players out of view with and without it), each
	 * player either skipped (in runs) or updated; then the extended info of the flagged ones. Here
	 * the local player takes a step (stepDir 0-7), jumps to (x, y) (jump 0), or stays; another
	 * player (addIndex, -1 for none) comes into view at world tile (x, y) with its appearance; the
	 * other player takes its step (otherStep) and gets its blocks (otherInfo).
	 */
	public static byte[] playerUpdate(int stepDir, int jump, int addIndex, int x, int y) {
		Out out = new Out();
		Out info = new Out();
		for (int pass = 0; pass < 4; ++pass) {
			boolean view = pass < 2;
			int flagBit = pass == 1 || pass == 2 ? 1 : 0;
			int skipped = 0;
			for (int i = 1; i < 2048; ++i) {
				if (inView[i] != view || (flags[i] & 1) != flagBit) {
					continue;
				}
				boolean changed = i == localIndex && (stepDir >= 0 || jump >= 0 || localInfo != null) || i == addIndex
						|| i == OTHER_PLAYER && i != localIndex && (otherInfo != null || otherStep >= 0);
				if (!changed) {
					flags[i] |= 2;
					++skipped;
					continue;
				}
				skipRun(out, skipped);
				skipped = 0;
				out.bits(1, 1);
				if (i == addIndex) {
					// Out of view: mode 0, no region change, the tile in its region (region 0 here: the
					// login's player list gives every other player region 0), extended info follows.
					out.bits(2, 0).bits(1, 0).bits(13, x).bits(13, y).bits(1, 1);
					appearance(info, "Other player");
					flags[i] |= 2;
					inView[i] = true;
				} else if (i != localIndex) {
					// The other player: a step (mode 1) or none (mode 0), with its blocks when it has some.
					out.bits(1, otherInfo != null ? 1 : 0).bits(2, otherStep >= 0 ? 1 : 0);
					if (otherStep >= 0) {
						out.bits(3, otherStep);
					}
					if (otherInfo != null) {
						info.raw(otherInfo);
						otherInfo = null;
					}
					otherStep = -1;
				} else if (localInfo != null && stepDir < 0 && jump < 0) {
					// No movement, extended info only.
					out.bits(1, 1).bits(2, 0);
					info.raw(localInfo);
					localInfo = null;
				} else if (stepDir >= 0) {
					out.bits(1, 0).bits(2, 1).bits(3, stepDir);
					int[] dx = {-1, 0, 1, -1, 1, -1, 0, 1};
					int[] dy = {-1, -1, -1, 0, 0, 1, 1, 1};
					localX += dx[stepDir];
					localY += dy[stepDir];
				} else {
					out.bits(1, 0).bits(2, 3).bits(1, 1).bits(30, ((x - localX) & 16383) << 14 | (y - localY) & 16383);
					localX = x;
					localY = y;
				}
			}
			skipRun(out, skipped);
			out.align();
		}
		for (int i = 1; i < 2048; ++i) {
			flags[i] >>= 1;
		}
		return out.append(info).bytes();
	}

	/** A run of skipped players: a 0 bit and the run's length less one in 5, 8 or 11 bits. */
	static void skipRun(Out out, int skipped) {
		while (skipped > 0) {
			int run = Math.min(skipped, 2048) - 1;
			out.bits(1, 0);
			if (run == 0) {
				out.bits(2, 0);
			} else if (run < 32) {
				out.bits(2, 1).bits(5, run);
			} else if (run < 256) {
				out.bits(2, 2).bits(8, run);
			} else {
				out.bits(2, 3).bits(11, run);
			}
			skipped -= run + 1;
		}
	}

	/**
	 * A player's appearance as extended info block 2 (PlayerActor.applyAppearance reads it from its
	 * own buffer): the world data's kits (head, torso, legs) and no equipment, default colours, the
	 * stand and walk sequences, the name, combat level 3, no overrides or options.
	 */
	static void appearance(Out info, String name) {
		Out look = new Out();
		look.b(0).b(-1).b(-1);
		for (int slot = 0; slot < 24; ++slot) {
			if (slot < WorldData.KIT_SLOTS.length && WorldData.KIT_SLOTS[slot] >= 0) {
				look.s(256 + WorldData.KIT_SLOTS[slot]); // the world data's kit in this body slot
			} else {
				look.b(0);
			}
		}
		for (int i = 0; i < 5; ++i) {
			look.b(0);
		}
		// The sequences: stand, turn (none), walk, then none for walking back, left, right and running.
		look.s(ConfigData.SEQ_IDLE).s(65535).s(ConfigData.SEQ_WALK);
		for (int i = 0; i < 4; ++i) {
			look.s(65535);
		}
		// The visible flag 0: set, the overlay pass would skip the player's icons and hit splats.
		look.str(name).b(3).s(0).b(0).s(0).str("").str("").str("").b(0);
		byte[] bytes = look.bytes();
		info.b(2).b(bytes.length).raw(bytes);
	}

	/**
	 * An NPC update as UpdateMode.readEntityUpdates reads it (large: 8-bit offsets): the NPC once
	 * tracked stays or takes a step (stepDir 0-7), with its block (npcInfo) when it has one; else
	 * it is added two tiles from the local player.
	 */
	public static byte[] npcUpdate(boolean large, int stepDir) {
		Out out = new Out();
		out.bits(8, npcTracked ? 1 : 0);
		byte[] mask = npcTracked ? npcInfo : null;
		if (npcTracked) {
			if (stepDir < 0) {
				out.bits(1, mask != null ? 1 : 0);
				if (mask != null) {
					out.bits(2, 0);
				}
			} else {
				out.bits(1, 1).bits(2, 1).bits(3, stepDir).bits(1, mask != null ? 1 : 0);
			}
			npcInfo = null;
		} else {
			int width = large ? 8 : 6;
			// Index, no mask block, facing 0, y then x offsets, no extra, snap, the NPC type.
			out.bits(16, NPC_INDEX).bits(1, 0).bits(3, 0).bits(width, -2 & (1 << width) - 1).bits(width, 2).bits(1, 0).bits(1, 1).bits(14, NPC_TYPE);
			npcTracked = true;
		}
		if (mask == null) {
			return out.align().bytes();
		}
		// The block's bytes follow, so the list of added NPCs ends with the id 65535.
		return out.bits(16, 65535).align().raw(mask).bytes();
	}

	/** The other player's step for the next player update (a direction code), -1 for none. */
	static int otherStep = -1;

	/**
	 * One player update block (its mask bytes: bit 16 announces the second byte, 256 the third;
	 * then its fields as PlayerSyncManager.readExtendedInfo reads them): the emote, a hit splat and
	 * a health bar, a hit splat and a health bar of the other forms (the local player), facing the
	 * NPC, a forced move (to two tiles west and back), overhead text, a spot animation (the local
	 * player), a tint, the stand pose, the movement types, the options, the dropped block 1, the
	 * appearance and public chat. The rest go to the other player.
	 */
	static byte[] playerBlock(int flag) {
		if (flag == 2) {
			Out look = new Out();
			appearance(look, "Other player");
			return look.bytes();
		}
		if (flag == 16384) {
			return StandInSocial.chatInfo(0, "Chat from an update block");
		}
		Out out = new Out().b(flag & 0xff | (flag > 0xff ? 16 : 0));
		if (flag > 0xff) {
			out.b(flag >> 8 & 0xff | (flag > 0xffff ? 1 : 0));
		}
		if (flag > 0xffff) {
			out.b(flag >> 16);
		}
		switch (flag) {
			case 64:
				return out.s(ConfigData.SEQ_EMOTE).b(0).bytes();
			case 8:
				// One hit splat (type 0, amount 7, no delay), one health bar (0: no delay, 100 cycles, level 12 of 30).
				return out.b(1).s(0).s(7).s(0).b(1).s(0).s(0).s(100).b(12).bytes();
			case 131072:
				return out.b(1).s(0).s(3).s(0).s(0).bytes();
			case 65536:
				return out.b(1).s(0).s(0).s(100).b(20).bytes();
			case 4:
				// The entity faced: 65536 + the NPC's index (a 2-byte low part, a byte high part).
				return out.s(NPC_INDEX).b(1).bytes();
			case 512:
				// From 2 tiles west (reached in 20 cycles) back to its tile by cycle 60, facing east (1536).
				return out.b(-2).b(0).b(0).b(0).s(20).b(60).s(1536).bytes();
			case 32:
				return out.str("Hello from an update block").bytes();
			case 262144:
				// Slot 0: spot animation 0, height 0, no delay.
				return out.b(1).b(0).s(0).b(0).s(0).bytes();
			case 8192:
				// For 150 cycles: hue 42 (blue), saturation 7, lightness kept (-1), amount 100.
				return out.s(0).s(150).b(42 + 128).b(7).b(-1).b(100).bytes();
			case 128:
				return out.s(ConfigData.SEQ_IDLE).bytes();
			case 2048:
				return out.b(1).bytes();
			case 4096:
				return out.b(-1).bytes();
			case 32768:
				return out.str("Follow").str("Trade with").str("").bytes();
			default:
				// Block 1: three fields the reader drops, then 2 bytes of its buffer.
				return out.s(0).b(0).b(0).b(2).b(1).b(2).bytes();
		}
	}

	/**
	 * One NPC update block (its mask bytes: bit 0x4 announces the second byte, 0x4000 the third,
	 * 0x80000 the fourth; then its fields as UpdateMode.readEntityUpdates reads them): the emote, a
	 * hit splat and health bar in each of their forms, overhead text, a forced move, facing the
	 * local player, a spot animation, a tint, its walk and stand sequences, the step byte, a turn,
	 * its name, the two dropped blocks, an empty head icon slot, the model override (its model and
	 * a rock at its feet) and its chathead's, both cleared again, its definition again, combat level 15.
	 */
	static byte[] npcBlock(int flag) {
		Out out = new Out().b(flag & 0xff | (flag > 0xff ? 4 : 0));
		if (flag > 0xff) {
			out.b(flag >> 8 & 0xff | (flag > 0xffff ? 0x40 : 0));
		}
		if (flag > 0xffff) {
			out.b(flag >> 16 & 0xff | (flag > 0xffffff ? 0x08 : 0));
		}
		if (flag > 0xffffff) {
			out.b(flag >> 24);
		}
		switch (flag) {
			case 0x40:
				return out.addShort(ConfigData.SEQ_EMOTE).b(0).bytes();
			case 0x80:
				// A hit splat (type 0, amount 9, no delay) and a health bar (0: no delay, 100 cycles, level 10 of 30).
				return out.b(-1).b(0).b(9).b(0).b(1).b(0).b(0).b(100).b(10).bytes();
			case 0x800000:
				return out.b(-1).b(0).b(5).b(0).b(0).bytes();
			case 0x1000000:
				return out.b(1).b(0).b(0).b(100).b(20 + 128).bytes();
			case 0x2000:
				return out.str("Hello from the NPC").bytes();
			case 0x100:
				// From 2 tiles west (by cycle 20) back to its tile by cycle 60, facing east.
				return out.b(-2 + 128).b(128).b(128).b(0).addShort(20).s(60).addShort(1536).bytes();
			case 0x1:
				return out.addShort(localIndex).b(0).bytes();
			case 0x100000:
				return out.b(1).b(0).addShort(0).i(0).bytes();
			case 0x200:
				return out.s(0).s(150).b(42).b(7 + 128).b(128 + 1).b(100).bytes();
			case 0x200000:
				// Override bits 0x4 (walk) and 0x4000 (stand), the int's low byte first.
				return out.b(0x04).b(0x40).b(0).b(0).s(ConfigData.SEQ_WALK).s(ConfigData.SEQ_IDLE).bytes();
			case 0x800:
				return out.b(1 + 128).bytes();
			case 0x10000:
				return out.s(1024).b(0).bytes();
			case 0x20:
				return out.str("Villager").bytes();
			case 0x2:
				return out.addShort(0).i(0).bytes();
			case 0x8:
				return out.addShort(0).s(0).b(128).bytes();
			case 0x40000:
				// Slot 0 only: no icon (32767), frame -1.
				return out.b(1).s(32767).b(0).bytes();
			case 0x400:
				return out.b(-2).b(2).s(WorldData.NPC).s(WorldData.ROCK).bytes();
			case 0x1000:
				return out.b(2).b(1).s(WorldData.NPC).bytes();
			case 0x20000:
				return out.b(1).bytes();
			case 0x400000:
				return out.b(1 + 128).bytes();
			case 0x10:
				return out.addShort(NPC_TYPE).bytes();
			default:
				// 0x8000: the combat level, the int's bytes in the order 2nd, 1st, 4th, 3rd.
				return out.b(0).b(15).b(0).b(0).bytes();
		}
	}

	/** A world-entity update with none kept and none added (ClanMember.readFriendsList). */
	public static byte[] worldEntityUpdate() {
		return new Out().b(0).bytes();
	}

	/**
	 * A world-entity update as ClanMember.readFriendsList reads it: the count kept (one when
	 * updateType is 0, removed, or 3, moved by the delta with no slot update; none for -1); then
	 * an entity added (none for addId -1): id, type, level 0, an 8 x 8 tile world view, no slot
	 * update and its position as the delta from the centre of the view's tile (0, 0). A delta
	 * (PathDecoder): a flag byte, two bits a value (2: a short) for x, height, y and orientation.
	 */
	public static byte[] worldEntityUpdate(int updateType, int addId, int type, int dx, int dy, int turn) {
		Out out = new Out().b(updateType < 0 ? 0 : 1);
		if (updateType == 3) {
			out.b(3).b(2 | 2 << 4 | 2 << 6).s(dx).s(dy).s(turn).b(0);
		} else if (updateType == 0) {
			out.b(0);
		}
		if (addId >= 0) {
			out.s(addId).i(type).b(0).b(0x11).b(0).b(2 | 2 << 4 | 2 << 6).s(dx).s(dy).s(turn);
		}
		return out.bytes();
	}

	/** The map region at a zone (HuffmanCodec.handleRegionUpdate): zone x, zone y. */
	public static byte[] regionPosition(int zoneX, int zoneY) {
		return new Out().s(zoneX).s(zoneY).bytes();
	}

	/** A built region with no zones (CounterSet.decodeUpdate): size y, size x, flag, the zone grid. */
	public static byte[] regionBuilt(int sizeX, int sizeY) {
		return regionGrid(new Out().s(sizeY).s(sizeX).b(0), 13, 13).bytes();
	}

	/** The map region around a base tile, with no zones (RandomSeeder.startSession). */
	public static byte[] regionStandard(int mapBaseX, int mapBaseY) {
		return regionGrid(new Out().s(mapBaseX).s(mapBaseY), 13, 13).bytes();
	}

	/** MapData's zone grid: the region count (0), a 0 bit for each zone of 4 planes, no key rows. */
	static Out regionGrid(Out out, int zonesX, int zonesY) {
		out.s(0);
		for (int i = 0; i < 4 * zonesX * zonesY; ++i) {
			out.bits(1, 0);
		}
		return out.align();
	}

	/** Sends the zone base (scene tile x, y of an 8 x 8 zone) and a zone update of each kind in it. */
	static void sendZoneUpdates(StandInSession s, int sceneX, int sceneY) {
		send(s, ServerPackets.ZONE_BASE, zoneBase(sceneX & ~7, sceneY & ~7));
		int tile = (sceneX & 7) << 4 | sceneY & 7;
		send(s, ServerPackets.ZONE_LOC_ADD, zoneLocAdd(tile, 0, 10, 0));
		send(s, ServerPackets.ZONE_LOC_CHANGE, zoneLocChange(tile, 0, 10, 0));
		send(s, ServerPackets.ZONE_LOC_ATTACH_PLAYER, zoneLocAttachPlayer(tile, 0, 10, localIndex));
		send(s, ServerPackets.ZONE_LOC_REMOVE, zoneLocRemove(tile, 10, 0));
		send(s, ServerPackets.ZONE_OBJ_ADD, zoneObjAdd(tile, 0, 5));
		send(s, ServerPackets.ZONE_OBJ_VALUE, zoneObjValue(tile, 0, 1));
		send(s, ServerPackets.ZONE_OBJ_COUNT, zoneObjCount(tile, 0, 5, 6));
		send(s, ServerPackets.ZONE_OBJ_REMOVE, zoneObjRemove(tile, 0, 6));
		send(s, ServerPackets.ZONE_OBJ_REMOVE_SMALL, zoneObjRemoveSmall(tile, 0, 6));
		send(s, ServerPackets.ZONE_PROJECTILE, zoneProjectile(tile, 0, localX, localY));
		send(s, ServerPackets.ZONE_AREA_SOUND, zoneAreaSound(tile, 0));
		send(s, ServerPackets.ZONE_SPOT_ANIM, zoneSpotAnim(tile, 0));
		send(s, ServerPackets.ZONE_TILE_PAINTER, zoneTilePainter(tile, 0));
	}

	/** The zone the next zone updates refer to: its scene tile x and y. */
	public static byte[] zoneBase(int sceneX, int sceneY) {
		return new Out().b(sceneX).b(sceneY).bytes();
	}

	// Each zone update below: the fields in the order and forms PacketDispatcher.dispatchAction
	// reads them; tile is the packed position in the zone (x << 4 | y).

	/** A loc added (MINUS_TWO): tile, value, shape << 2 | rotation, loc id, no options. */
	public static byte[] zoneLocAdd(int tile, int locId, int shape, int rotation) {
		return new Out().b(tile).b(0 + 128).b(shape << 2 | rotation).s(locId).b(0).bytes();
	}

	/** A loc's state changed (FOUR_B): loc id (+128 low byte), shape (128 -), tile (+128). */
	public static byte[] zoneLocChange(int tile, int locId, int shape, int rotation) {
		return new Out().addShort(locId).b(128 - (shape << 2 | rotation)).b(tile + 128).bytes();
	}

	/** A loc bound to a player (FOURTEEN_A) for cycles 0-100 over a 1-tile box. */
	public static byte[] zoneLocAttachPlayer(int tile, int locId, int shape, int playerIndex) {
		return new Out().b(0).s(100).b(tile + 128).addShort(locId).s(0).s(playerIndex).b(0).b(shape << 2).b(0).b(0).bytes();
	}

	/** A loc removed (TWO): tile (128 -), shape (negated). */
	public static byte[] zoneLocRemove(int tile, int shape, int rotation) {
		return new Out().b(128 - tile).b(-(shape << 2 | rotation)).bytes();
	}

	/** A ground item added (SEVENTEEN): owner, tile, lifetime, item, quantity, visibility, spawn cycle, ownership. */
	public static byte[] zoneObjAdd(int tile, int itemId, int quantity) {
		return new Out().s(0).b(tile + 128).addShort(100).addShort(itemId).i(quantity).s(0).i(0).s(0).bytes();
	}

	/** A ground item's value (SEVEN_B): tile, value (low byte + 128 first), item id. */
	public static byte[] zoneObjValue(int tile, int itemId, int value) {
		return new Out().b(tile).b(value + 128).b(value >> 8).s(itemId).bytes();
	}

	/** A ground item's quantity changed (ELEVEN): new quantity, tile, old quantity, item id. */
	public static byte[] zoneObjCount(int tile, int itemId, int oldQuantity, int newQuantity) {
		return new Out().addShort(newQuantity).b(tile).i(oldQuantity).addShort(itemId).bytes();
	}

	/** A ground item removed (SEVEN_A): quantity (low byte + 128 first), item id (128 -), tile (128 -). */
	public static byte[] zoneObjRemove(int tile, int itemId, int quantity) {
		return new Out().b(quantity + 128).b(quantity >> 8).b(itemId >> 8).b(128 - itemId).b(128 - tile).bytes();
	}

	/** A ground item removed, one-byte quantity (FOUR_A): item id, quantity (+128), tile (128 -). */
	public static byte[] zoneObjRemoveSmall(int tile, int itemId, int quantity) {
		return new Out().addShort(itemId).b(quantity + 128).b(128 - tile).bytes();
	}

	/** A projectile (TWENTY_FOUR) from the tile to a world tile (plane 0). */
	public static byte[] zoneProjectile(int tile, int graphicId, int targetX, int targetY) {
		return new Out().i(0).b(0).b(tile).i(targetX << 14 | targetY).b(graphicId >> 8).b(128 - graphicId).addShort(30).b(0).b(128 - 40).addShort(16).s(0).s(0).s(40).bytes();
	}

	/** An area sound (SEVEN_C): sound, volume (negated), tile (+128), radius (128 -), delay, loops (128 -). */
	public static byte[] zoneAreaSound(int tile, int soundId) {
		return new Out().s(soundId).b(-255).b(tile + 128).b(128 - 5).b(0).b(128 - 1).bytes();
	}

	/** A spot animation (SIX): graphic (128 - low byte), tile, delay (150 cycles: it plays once the scene shows), height (+128). */
	public static byte[] zoneSpotAnim(int tile, int graphicId) {
		return new Out().b(graphicId >> 8).b(128 - graphicId).b(tile).s(150).b(0 + 128).bytes();
	}

	/** A tile painter (FOURTEEN_B) on the tile. */
	public static byte[] zoneTilePainter(int tile, int locId) {
		return new Out().b(128).s(0).b(0).addShort(locId).b(128).b(-tile).i(0).s(100).bytes();
	}

	/**
	 * The friends list (EntryCache.readPageEntriesStatic): for each name and world (0: offline), not
	 * renamed, no previous name, rank 0, no flags, an empty note.
	 */
	public static byte[] friendsList(Object... namesAndWorlds) {
		Out out = new Out();
		for (int i = 0; i < namesAndWorlds.length; i += 2) {
			int world = (Integer) namesAndWorlds[i + 1];
			out.b(0).str((String) namesAndWorlds[i]).str("").s(world).b(0).b(0);
			if (world > 0) {
				out.str("").b(0).i(0);
			}
			out.str("");
		}
		return out.bytes();
	}

	/** The ignore list (IgnoreList.readEntries): each name added (opcode 0, no previous name). */
	public static byte[] ignoreList(String... names) {
		Out out = new Out();
		for (String name : names) {
			out.b(0).str(name).str("").str("");
		}
		return out.bytes();
	}

	/** A friends chat (FriendsChatList.readMembers): owner, channel name (base 37), kick rank, members on world 1. */
	public static byte[] friendsChat(String owner, String channel, String... members) {
		Out out = new Out().str(owner).l(base37(channel)).b(0).s(members.length);
		for (String member : members) {
			out.str(member).s(1).b(0).str("");
		}
		return out.bytes();
	}

	/** One friends chat member joining or changing (rank) or leaving (rank -128) (FriendsChatList.readMember). */
	public static byte[] friendsChatMember(String name, int world, int rank) {
		Out out = new Out().str(name).s(world).b(rank);
		if (rank != -128) {
			out.str("");
		}
		return out.bytes();
	}

	/** A clan channel in client.clanChannels[slot] (ClanChannelImpl): names on, owner id 1, its members. */
	public static byte[] clanChannel(int slot, String name, String... members) {
		clanUpdates = 0;
		Out out = new Out().b(slot).b(2).l(1).l(clanUpdates).str(name).b(0).b(0).b(0).s(members.length);
		for (String member : members) {
			out.str(member).b(0).s(0);
		}
		return out.bytes();
	}

	/** An empty set of changes to the clan channel in slot (ClanChannelDelta): owner id, update count, end. */
	public static byte[] clanChannelChanges(int slot) {
		return new Out().b(slot).l(1).l(clanUpdates++).b(0).bytes();
	}

	/** A clan settings update for slot (ClanSettingsUpdate): clan id 1, update count 0, the name (update 12: the name and an int TypeTwelveNode skips), end. */
	public static byte[] clanSettings(int slot, String name) {
		return new Out().b(slot).l(1).s(0).b(12).str(name).i(0).b(0).bytes();
	}

	/** Opens the top-level interface (its interface id). */
	public static byte[] topLevelInterface(int interfaceId) {
		return new Out().s(interfaceId).bytes();
	}

	/** A name in base 37 (a-z 1-26, 0-9 27-36), as FriendsChatList decodes it. */
	static long base37(String name) {
		long value = 0;
		for (char c : name.toLowerCase().toCharArray()) {
			value *= 37;
			if (c >= 'a' && c <= 'z') {
				value += c - 'a' + 1;
			} else if (c >= '0' && c <= '9') {
				value += c - '0' + 27;
			}
		}
		return value;
	}

	/** The table's name for a packet id. */
	static String name(int id) {
		for (java.lang.reflect.Field f : ServerPackets.class.getFields()) {
			try {
				if (f.getType() == int.class && f.getInt(null) == id) {
					return f.getName();
				}
			} catch (IllegalAccessException e) {
				break;
			}
		}
		return "?";
	}

	/** A payload being written: bytes big-endian, and bits most significant first. */
	public static final class Out {
		byte[] data = new byte[8000];
		int bit;

		/** One byte (the low 8 bits of v). */
		public Out b(int v) {
			align();
			data[bit >> 3] = (byte) v;
			bit += 8;
			return this;
		}

		public Out s(int v) {
			return b(v >> 8).b(v);
		}

		/** A short whose low byte is stored + 128. */
		public Out addShort(int v) {
			return b(v >> 8).b(v + 128);
		}

		public Out i(int v) {
			return s(v >> 16).s(v);
		}

		public Out l(long v) {
			return i((int) (v >> 32)).i((int) v);
		}

		/** Text and a zero byte. */
		public Out str(String text) {
			return raw(text.getBytes(StandardCharsets.ISO_8859_1)).b(0);
		}

		public Out raw(byte[] bytes) {
			for (byte v : bytes) {
				b(v);
			}
			return this;
		}

		public Out bits(int count, int v) {
			for (int i = count - 1; i >= 0; --i) {
				if ((v >> i & 1) != 0) {
					data[bit >> 3] |= (byte) (0x80 >> (bit & 7));
				}
				++bit;
			}
			return this;
		}

		public Out align() {
			bit = bit + 7 & ~7;
			return this;
		}

		public Out append(Out other) {
			return raw(other.bytes());
		}

		public byte[] bytes() {
			return java.util.Arrays.copyOf(data, bit + 7 >> 3);
		}
	}
}
