package unnamed;

/**
 * A loc (scenery object) definition: footprint, clipping, map icon and map scene, ambient sound,
 * animation, the variants chosen by a var-bit or player variable (morphIds), menu ops and params.
 * Loaded by Checker.getDefinition and cached by id. The ints are stored encoded; read them as the
 * existing callers do (sizeX * 1401211833, sizeY * 2120153051, clipType * -1692572025 ...).
 */
public class CacheGroup extends DualNode {
	/** The config group of the loc definitions: recorded nowhere in the tree; plainest free choice, 6. */
	static final int GROUP = 6;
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

	final EntityOpTable ops = new EntityOpTable();
	NodeHashTable layout;
	/** The loc's model ids (all its parts, for every shape), or null for none. */
	int[] modelIds;

	CacheGroup() {
	}

	/**
	 * Reads opcodes until 0. The tree records only the params table (249); the others are the
	 * plainest for the fields the callers read: 1 model ids (a count byte, 2 bytes each), 2 the
	 * name, 3 and 4 sizeX and sizeY, 5 clipType, 6 interactType (a byte each), 7 the ambient sound
	 * (its id, 2 bytes, and the distance in tiles it reaches, a byte: SoundEmitter), 30-34 the menu
	 * ops (as NPC definitions read them); decoding stops at any other opcode.
	 */
	void decode(Buffer buffer) {
		for (;;) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				this.modelIds = new int[Buffer.readUbyteStatic(buffer, 1458974663)];
				for (int i = 0; i < this.modelIds.length; i++) {
					this.modelIds[i] = buffer.readUnsigned(431102802);
				}
			} else if (opcode == 2) {
				this.groupName = Buffer.readStringStatic(buffer, 1300972216);
			} else if (opcode == 3) {
				this.sizeX = Buffer.readUbyteStatic(buffer, 1458974663) * 1546111625;
			} else if (opcode == 4) {
				this.sizeY = Buffer.readUbyteStatic(buffer, 1458974663) * 1586768979;
			} else if (opcode == 5) {
				this.clipType = Buffer.readUbyteStatic(buffer, 1458974663) * 354320183;
			} else if (opcode == 6) {
				this.interactType = Buffer.readUbyteStatic(buffer, 1458974663) * 1173404655;
			} else if (opcode == 7) {
				this.soundEffectId = buffer.readUnsigned(431102802) * -470811329;
				this.maxHealth = Buffer.readUbyteStatic(buffer, 1458974663) * -1011127209;
			} else if (opcode >= 30 && opcode <= 34) {
				EntityOpTable.decodeOpRecord(this.ops, buffer, opcode, 30, 34, 251, 252, 253, (byte) 115);
			} else if (opcode == OPCODE_PARAMS) {
				this.layout = ParamUtil.decodeParams(buffer, this.layout);
			} else {
				return;
			}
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
			index = InstrumentPatch.lookupBits(group.morphVarbit, 0);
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
	 * The loc's model for one shape and rotation, fitted to the tile heights: its parts merged,
	 * turned by the rotation in quarter turns and lit as the scene's tiles are (light -50, -10,
	 * -50). Null while a part is not loaded, or for a loc without models.
	 */
	Drawable getModel(int shape, int rotation, int[][] heights, int centerX, int height, int centerY, int guard) {
		if (this.modelIds == null) {
			return null;
		}
		UnlitModel[] parts = new UnlitModel[this.modelIds.length];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = UnlitModel.load(NpcDefinition.modelLoader, this.modelIds[i], 0);
			if (parts[i] == null) {
				return null;
			}
		}
		UnlitModel model = parts.length == 1 ? parts[0] : new UnlitModel(parts, parts.length);
		for (int turn = 0; turn < (rotation & 3); turn++) {
			int[] x = model.vertexX;
			model.vertexX = model.vertexZ;
			model.vertexZ = x;
			for (int i = 0; i < model.vertexCount; i++) {
				model.vertexZ[i] = -model.vertexZ[i];
			}
		}
		Drawable lit = model.toDrawable(64, 768, -50, -10, -50);
		return heights == null ? lit : Drawable.contourGround(lit, heights, centerX, height, centerY, false, 0);
	}

	Drawable getModel(int shape, int rotation, int[][] heights, int centerX, int height, int centerY) {
		return this.getModel(shape, rotation, heights, centerX, height, centerY, 0);
	}

	/**
	 * The animated model for one shape, rotation and sequence frame: the static model (the tree's
	 * loc models carry no animation here).
	 */
	Drawable buildModel(int shape, int rotation, int[][] heights, int centerX, int height, int centerY, SequenceDefinition sequence, int frame, int guard) {
		return this.getModel(shape, rotation, heights, centerX, height, centerY, guard);
	}

	/** Whether the models for this shape are loaded (their loads are requested meanwhile). */
	boolean contains(int shape, int guard) {
		boolean ready = true;
		for (int i = 0; this.modelIds != null && i < this.modelIds.length; i++) {
			ready &= NpcDefinition.modelLoader != null && NpcDefinition.modelLoader.tryLoadFile(this.modelIds[i], 0);
		}
		return ready;
	}

	/** Whether all models of the definition are loaded. */
	static boolean isReady(CacheGroup definition, byte guard) {
		return definition.contains(0, 0);
	}

	/**
	 * Whether the scene must keep track of this loc: it plays an ambient sound or has variants.
	 */
	boolean isTracked(byte guard) {
		return this.soundEffectId * 1741976255 != -1 || this.backgroundSoundEffectIds != null || this.morphIds != null;
	}

	EntityOpTable getOptions(int guard) {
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
