package unnamed;

/**
 * An item definition: name, value, members flag, stacking, the noted and
 * placeholder variants, the stack-size variants (countIds/countThresholds), inventory sprite
 * zoom and angles, inventory actions, ground ops and params. DefinitionLoader loads and caches
 * them. An instance made with new ItemDefinition(id) is a per-player override of one worn item:
 * its own copy of the recolours and retextures, offsets and scales.
 * The ints are stored encoded; read them as the existing callers do.
 * Also holds some input settings (one mouse button, alt-click, camera drag), the item sprite cache
 * and the counter for chat message ids.
 */
public class ItemDefinition extends DualNode {
	static final int OPCODE_PARAMS = 249;

	static boolean oneMouseButton;
	static boolean altClickDisabled;
	static boolean dragCamera;
	/** Item sprites, by item id, quantity and look. */
	static Cache cache = new Cache(100);
	static int nextChatId;

	/** Read variant * 4083293: the item id. */
	int variant;
	String itemName = "null";
	/** 1 when the item stacks; read stackable * 961914871. */
	int stackable;
	/** Read price * -395767249. */
	int price = -205294385;
	boolean members;
	/** The noted form's item id; read transformValue * 1789475817, -1 for none. */
	int transformValue = -314133593;
	/** The note template, set on noted items; read transformIndex * -701306295, -1 for none. */
	int transformIndex = -411117561;
	/** The placeholder's item id; read alternateId * 91368643, -1 for none. */
	int alternateId = -192996331;
	/** The placeholder template, set on placeholders; read alternateIndex * -1234382017. */
	int alternateIndex = 1427333953;
	/** Read placeholderId * 1331074013, -1 for none. */
	int placeholderId = -910646389;
	/** Read linkedId * 2035425, -1 for none. */
	int linkedId = -398112033;
	/** Read attributeValue * -1896382485. */
	int attributeValue;
	/** Read secondaryValue * 94977939. */
	int secondaryValue;
	/** Read tertiaryValue * 658174557. */
	int tertiaryValue;
	/** Read extraValue * 84373595. */
	int extraValue;
	/** The team (cape) the item marks its wearer with, 0 for none; read teamId * 1212350531. */
	int teamId;
	/** Read by PlayerAppearance as primaryId and secondaryId (the constants there do not fit a field). */
	int primaryId;
	int secondaryId;

	/** Inventory sprite zoom; read zoom * -1733546243. */
	int zoom = 1075378192;
	/** Inventory sprite angles and offsets; read angle * -1203300015, shadowX * -1515884393,
	 * shadowY * -1564316317, lightFlag * -450691541. */
	int angle;
	int shadowX;
	int shadowY;
	int lightFlag;
	int angleZ;

	/** Stack-size variants: countIds[i] is shown from countThresholds[i] up. */
	int[] countIds;
	int[] countThresholds;
	/**
	 * The text that script op 4218 reads. The callers do not say what it holds, and nothing decoded
	 * here sets it, so it stays empty.
	 */
	String label = "";
	String[] actions = new String[5];
	String[][] actionParams;
	final EntityOpTable ops = new EntityOpTable();
	NodeHashTable attributes;

	/** Override recolours and retextures (null when none). */
	short[] recolors;
	short[] retextures;
	/** Override offsets and scales, written encoded by the appearance decoder. */
	int offsetX;
	int offsetY;
	int scaleX;
	int scaleY;
	Drawable cachedModel;
	/** 1 while an override is pending; read mode * 961914871. */
	int mode;
	int pending;

	ItemDefinition() {
	}

	/**
	 * A per-player override of the item with this id, starting from the item's own recolours and
	 * retextures.
	 */
	ItemDefinition(int id) {
		ItemDefinition item = DefinitionLoader.getDefinition(id, 0);
		this.variant = id * -1159662091;
		if (item.recolors != null) {
			this.recolors = item.recolors.clone();
		}

		if (item.retextures != null) {
			this.retextures = item.retextures.clone();
		}
	}

	/** The model id, -1 for none. */
	int modelId = -1;

	/**
	 * Reads opcodes until 0. The tree records only the params table (249); the others are the
	 * plainest for the fields the callers read: 1 the model id (2 bytes), 2 the name, 30-34 the
	 * ground ops, 35-39 the inventory actions; decoding stops at any other opcode.
	 */
	void decode(Buffer buffer) {
		for (;;) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode == 1) {
				this.modelId = buffer.readUnsigned(431102802);
			} else if (opcode == 2) {
				this.itemName = Buffer.readStringStatic(buffer, 1300972216);
			} else if (opcode >= 30 && opcode <= 34) {
				EntityOpTable.decodeOpRecord(this.ops, buffer, opcode, 30, 34, 251, 252, 253, (byte) 115);
			} else if (opcode >= 35 && opcode <= 39) {
				this.actions[opcode - 35] = Buffer.readStringStatic(buffer, 1300972216);
			} else if (opcode == OPCODE_PARAMS) {
				this.attributes = ParamUtil.decodeParams(buffer, this.attributes);
			} else {
				return;
			}
		}
	}

	/**
	 * The variant shown for a stack of this many, or this definition.
	 */
	ItemDefinition forQuantity(int quantity, byte guard) {
		if (this.countIds != null && quantity > 1) {
			int id = -1;
			for (int i = 0; i < 10 && i < this.countIds.length; ++i) {
				if (quantity >= this.countThresholds[i] && this.countThresholds[i] != 0) {
					id = this.countIds[i];
				}
			}

			if (id != -1) {
				return DefinitionLoader.getDefinition(id, 0);
			}
		}

		return this;
	}

	/**
	 * The item's model (the stack variant's for the quantity), lit as the scene's models are;
	 * null while it is not loaded, or without a model.
	 */
	Drawable getModel(int quantity, int guard) {
		ItemDefinition shown = this.forQuantity(quantity, (byte) 0);
		if (shown.cachedModel == null && shown.modelId != -1) {
			UnlitModel data = UnlitModel.load(NpcDefinition.modelLoader, shown.modelId, 0);
			shown.cachedModel = data == null ? null : data.toDrawable(64, 768, -50, -10, -50);
		}
		return shown.cachedModel;
	}

	EntityOpTable getOptions(int guard) {
		return this.ops;
	}

	EntityOpTable getOptionGroup(int guard) {
		return this.ops;
	}

	String[] getInventoryActions() {
		return this.actions;
	}

	/**
	 * The inventory op (0-based) that a shift-click runs, or -1 for none. The decoder reads no
	 * shift-click op (decode knows only the params table), so there is none.
	 */
	int getShiftClickActionIndex() {
		return -1;
	}

	boolean hasFirstSlots(int guard) {
		return this.recolors != null;
	}

	boolean hasSecondSlots(int guard) {
		return this.retextures != null;
	}

	/**
	 * The index that script op 4213 asks for. The callers do not say what it marks, and nothing
	 * decoded here sets one, so it is -1 (none).
	 */
	int indexOf(byte guard) {
		return -1;
	}

	int getIntValue(int key, int defaultValue, int guard) {
		return ParamUtil.getInt(this.attributes, key, defaultValue);
	}

	long getLongValue(int key, long defaultValue) {
		if (this.attributes == null) {
			return defaultValue;
		}

		LongNode node = (LongNode) this.attributes.findNode(key);
		return node == null ? defaultValue : node.value;
	}

	static String resolveField(ItemDefinition definition, int key, String defaultValue, byte guard) {
		return ParamUtil.getStringValue(definition.attributes, key, defaultValue);
	}

	/**
	 * Same as DefinitionLoader.getDefinition.
	 */
	static ItemDefinition get(int id, int guard) {
		return DefinitionLoader.getDefinition(id, guard);
	}

	/**
	 * A new id for a chat message, one more than the last.
	 */
	static synchronized int nextId(byte guard) {
		return nextChatId++;
	}
}
