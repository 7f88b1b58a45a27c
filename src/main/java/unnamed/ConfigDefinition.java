package unnamed;

/**
 * A var-bit definition (config group 14): the bits startBit..endBit (inclusive) of the player
 * variable baseVar. The three ints are stored encoded; read them as wordIndex * -962285535,
 * bitShift * 675263525 and bitEnd * 1171804951.
 */
public class ConfigDefinition extends DualNode {
	public static Cache cache = new Cache(64);
	static ArchiveLoader archive;

	/** The player variable that holds the bits. */
	public int wordIndex;
	/** The lowest bit of the field. */
	public int bitShift;
	/** The highest bit of the field (inclusive). */
	public int bitEnd;

	ConfigDefinition() {
	}

	/**
	 * Reads opcodes until 0. Opcode 1 holds the variable id (ushort), the low bit and the high bit
	 * (one byte each).
	 */
	static void decodeInto(ConfigDefinition definition, Buffer buffer, int guard) {
		for (;;) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				definition.wordIndex = buffer.readUshortLe(431102802) * 1633080289;
				definition.bitShift = Buffer.readOpcode(buffer, 1458974663) * 586762157;
				definition.bitEnd = Buffer.readOpcode(buffer, 1458974663) * 1882985639;
			}
		}
	}

	/**
	 * Loads the definition for id from the config archive, caching it (also when no data exists).
	 */
	static ConfigDefinition load(int id) {
		ConfigDefinition cached = (ConfigDefinition) cache.get(id);
		if (cached != null) {
			return cached;
		}

		byte[] data = ArchiveLoader.getFile(archive, 14, id, 409847397);
		ConfigDefinition definition = new ConfigDefinition();
		if (data != null) {
			decodeInto(definition, new Buffer(data), 0);
		}

		Cache.put(cache, definition, id);
		return definition;
	}

	/**
	 * The field's value taken out of the variable's whole value.
	 */
	int resolve(int value, byte guard) {
		int low = this.bitShift * 675263525;
		int high = this.bitEnd * 1171804951;
		int width = high - low;
		int mask = width >= 31 ? -1 : (1 << width + 1) - 1;
		return value >>> low & mask;
	}

	/**
	 * Records whether the world the client joins is free-to-play: members-only content is
	 * shown only on members' worlds, and there the friend and ignore lists take more names than
	 * the free limits (FriendSystem's checks: friendsState 1 lifts the 200 friends and 100 ignores).
	 */
	static void applyFreeToPlay(boolean freeToPlay, int guard) {
		client.membersWorld = !freeToPlay;
		client.friendsState = (freeToPlay ? 0 : 1) * 2132794445;
	}
}
