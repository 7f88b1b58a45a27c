package unnamed;

/**
 * A loc (scenery object) definition: footprint, clipping, map icon and map scene, ambient sound,
 * animation, the variants chosen by a var-bit or player variable (morphIds), menu ops and params.
 * Loaded by Checker.getDefinition and cached by id. The ints are stored encoded; read them as the
 * existing callers do (sizeX * 1401211833, sizeY * 2120153051, clipType * -1692572025 ...).
 */
public class CacheGroup extends CacheUtil3 {
	/**
	 * The config group that holds the loc definitions. Its number is recorded nowhere in this code; until it
	 * is known it is -1, a group no index holds, so lookups find no file and give empty definitions.
	 */
	static final int GROUP = -1;
	static final int OPCODE_PARAMS = 249;

	static final Easing DEFAULT_PATH_EASING = Easing.LINEAR;
	static final Easing DEFAULT_MOVE_EASING = Easing.LINEAR;
	static final Easing DEFAULT_SOUND_EASING = Easing.LINEAR;

	static ArchiveLoader archive;
	/** Definitions by id. */
	static Cache groupA = new Cache(4096);
	/** Built models, by id and shape. */
	static Cache groupB = new Cache(500);
	/** Built models that share their vertices, by id and shape. */
	static Cache groupC = new Cache(30);
	/** Animated models, by id, shape and frame. */
	static Cache groupD = new Cache(30);

	/** The loc id; read elementId * -2143502189. */
	int elementId;
	String groupName = "null";
	/** Width in tiles; read sizeX * 1401211833. */
	int sizeX = 1546111625;
	/** Length in tiles; read sizeY * 2120153051. */
	int sizeY = 1586768979;
	/** 0: walkable, 1: blocks ground decoration only, 2: solid; read clipType * -1692572025. */
	int clipType = 708640366;
	boolean blocksProjectiles = true;
	/** -1 unset, 0 not interactive; read interactType * 1894896399. */
	int interactType = -1173404655;
	/** Offset of a wall decoration from its wall; read decorOffset * -1945882455. */
	int decorOffset = 381106576;
	/** Read animationId * 590595261; -1 for none. */
	int animationId = 1009559915;
	boolean randomAnimStart = true;
	boolean castsShadow = true;
	boolean occludes;
	boolean keepInLowDetail;
	/** 1: the loc's flags carry bit 256; read renderMode * -1378155021. */
	int renderMode;
	/** Read mapIconId * -822016425; -1 for none. */
	int mapIconId = 1467529881;
	/** Read mapSceneId * 744330805; -1 for none. */
	int mapSceneId = 1839363043;

	/** Ambient sound id; read soundEffectId * 1741976255, -1 for none. */
	int soundEffectId = 470811329;
	/** Read maxHealth * 1791115111: the distance (tiles) the ambient sound reaches. */
	int maxHealth;
	/** Read health * -732410113: the distance (tiles) within which it plays at full volume. */
	int health;
	/** Read minDelay * 1348471541 and maxDelay * 1874217819: the random sounds' delay range. */
	int minDelay;
	int maxDelay;
	int[] backgroundSoundEffectIds;
	Easing pathEasing = DEFAULT_PATH_EASING;
	Easing soundEasing = DEFAULT_SOUND_EASING;
	Easing moveEasing = DEFAULT_MOVE_EASING;
	/** Read pendingDelay * 701816369. */
	int pendingDelay;
	/** Read duration * 1532156541. */
	int duration;
	UpdateMode mixMode = UpdateMode.TWO;

	/** Variant loc ids; the last one is the fallback. null when the loc has no variants. */
	int[] morphIds;
	/** The var-bit that selects the variant, or -1. */
	int morphVarbit = -1;
	/** The player variable that selects the variant, or -1. */
	int morphVarp = -1;

	final Owner ops = new Owner();
	NodeHashTable2 layout;

	CacheGroup() {
	}

	/**
	 * Reads opcodes until 0. Only the params table (opcode 249) is known here; decoding stops at
	 * the first other opcode, since its length is not known.
	 */
	void decode(Buffer buffer) {
		for (;;) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode == 0) {
				return;
			}

			if (opcode != OPCODE_PARAMS) {
				return;
			}

			this.layout = ParamUtil.decodeParams(buffer, this.layout);
		}
	}

	/**
	 * The definition with this id, loaded and cached on first use (also when no data exists).
	 */
	static CacheGroup load(int id) {
		CacheGroup cached = (CacheGroup) groupA.get(id);
		if (cached != null) {
			return cached;
		}

		byte[] data = ArchiveLoader.getFile(archive, GROUP, id, 409847397);
		CacheGroup definition = new CacheGroup();
		definition.elementId = id * 1425431963;
		if (data != null) {
			definition.decode(new Buffer(data));
		}

		Cache.put(groupA, definition, id);
		return definition;
	}

	/**
	 * The variant that the variables currently select, or null when it is -1. Values out of range
	 * select the last entry.
	 */
	static CacheGroup fromRecord(CacheGroup group, byte guard) {
		int index = -1;
		if (group.morphVarbit != -1) {
			index = ModelData3.lookupBits(group.morphVarbit, 0);
		} else if (group.morphVarp != -1) {
			index = MenuBitHelper.packedBitsB[group.morphVarp];
		}

		int id;
		if (index >= 0 && index < group.morphIds.length - 1) {
			id = group.morphIds[index];
		} else {
			id = group.morphIds[group.morphIds.length - 1];
		}

		return id != -1 ? load(id) : null;
	}

	/**
	 * Empties the cached models, so they are built again with the current settings.
	 */
	static void clearGroup(int guard) {
		groupB.reset();
		groupC.reset();
		groupD.reset();
	}

	/**
	 * The loc's model for one shape and rotation, fitted to the tile heights. No model ids are
	 * decoded (see decode), so there is none.
	 */
	Drawable getModel(int shape, int rotation, int[][] heights, int centerX, int height, int centerY, int guard) {
		return null;
	}

	Drawable getModel(int shape, int rotation, int[][] heights, int centerX, int height, int centerY) {
		return this.getModel(shape, rotation, heights, centerX, height, centerY, 0);
	}

	/**
	 * The animated model for one shape, rotation and sequence frame; none without model ids.
	 */
	Drawable buildModel(int shape, int rotation, int[][] heights, int centerX, int height, int centerY, StatusBlock sequence, int frame, int guard) {
		return null;
	}

	/**
	 * Whether the models for this shape are loaded. Without model ids nothing has to be waited
	 * for.
	 */
	boolean contains(int shape, int guard) {
		return true;
	}

	/**
	 * Whether all models of the definition are loaded; without model ids nothing has to be waited
	 * for.
	 */
	static boolean isReady(CacheGroup definition, byte guard) {
		return true;
	}

	/**
	 * Whether the scene must keep track of this loc: it plays an ambient sound or has variants.
	 */
	boolean isTracked(byte guard) {
		return this.soundEffectId * 1741976255 != -1 || this.backgroundSoundEffectIds != null || this.morphIds != null;
	}

	Owner getOptions(int guard) {
		return this.ops;
	}

	int getIntValue(int key, int defaultValue, int guard) {
		return ParamUtil.getInt(this.layout, key, defaultValue);
	}

	String getStringValue(int key, String defaultValue, int guard) {
		return ParamUtil.getStringValue(this.layout, key, defaultValue);
	}

	long getLongValue(int key, long defaultValue) {
		if (this.layout == null) {
			return defaultValue;
		}

		LongNode node = (LongNode) this.layout.findNode(key);
		return node == null ? defaultValue : node.value;
	}
}
