package unnamed;

/**
 * A health-bar definition (config group 33): the width of the bar, how long an update stays
 * shown (extent) and when it starts to fade (emptyValue), the step it moves in (segmentSize), and
 * its front and back sprites with their padding. ClanSettingBitsUpdate.lookupDefinition loads and caches them.
 * The ints are stored encoded; read them as the existing callers do.
 */
public class Definition extends DualNode {
	static Cache definitions = new Cache(64);
	/** Front (filled) sprites, by sprite id. */
	static Cache primaryCache = new Cache(64);
	/** Back (empty) sprites, by sprite id. */
	static Cache secondaryCache = new Cache(64);
	/** The archive the sprites are read from. */
	static ArchiveLoader source;

	/** Written id * -417594061. */
	int id;
	/** Bar width without sprites; read totalWidth * 1546374165. */
	int totalWidth = 984424742;
	/** Width step of the filled part; read segmentSize * -1172476211, 0 for none. */
	int segmentSize;
	/** Cycles an update stays shown; read extent * -1989951395. */
	int extent = -243174146;
	/** Cycles before the end at which the bar starts to fade, -1 for no fade; read
	 * emptyValue * -2013547615. */
	int emptyValue = -1459286113;
	/** Padding inside the back sprite; read padding * 914282481. */
	int padding;
	int frontSpriteId = -1;
	/** The name EntityState.nameOf reports; no opcode of this definition is known to set it. */
	String name;
	int backSpriteId = -1;

	Definition() {
	}

	/**
	 * Reads opcodes until 0. No opcode of this definition is known from its callers, so decoding
	 * stops at the first one.
	 */
	void readBody(Buffer buffer, byte guard) {
		Buffer.readOpcode(buffer, 1458974663);
	}

	/**
	 * The front sprite, or null when there is none or it is not loaded yet.
	 */
	Sprite getIcon(int guard) {
		return loadIcon(primaryCache, this.frontSpriteId);
	}

	/**
	 * The back sprite of owner, or null when there is none or it is not loaded yet.
	 */
	static Sprite findIcon(Definition owner, int guard) {
		return loadIcon(secondaryCache, owner.backSpriteId);
	}

	static Sprite loadIcon(Cache cache, int spriteId) {
		if (spriteId < 0) {
			return null;
		}

		Sprite cached = (Sprite) cache.get(spriteId);
		if (cached != null) {
			return cached;
		}

		Sprite sprite = ModelLoader.loadFrame(source, spriteId, 0);
		if (sprite != null) {
			Cache.put(cache, sprite, spriteId);
		}

		return sprite;
	}
}
