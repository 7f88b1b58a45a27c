package unnamed;

/**
 * A struct definition: a params table only (key to int, long or string value), read from the
 * config archive and cached by id.
 */
public class StructDefinition extends DualNode {
	/** The config group of the struct definitions: recorded nowhere in the tree; plainest free choice, 34. */
	static final int GROUP = 34;
	static final int OPCODE_PARAMS = 249;

	static ArchiveLoader archive;
	static Cache cache = new Cache(64);

	NodeHashTable params;

	StructDefinition() {
	}

	/**
	 * Reads opcodes until 0; opcode 249 is the params table.
	 */
	void decode(Buffer buffer) {
		for (;;) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (opcode == 0) {
				return;
			}

			if (opcode == OPCODE_PARAMS) {
				this.params = ParamUtil.decodeParams(buffer, this.params);
			}
		}
	}

	/**
	 * The struct with this id, loaded and cached on first use (also when no data exists).
	 */
	static StructDefinition load(int id) {
		StructDefinition cached = (StructDefinition) cache.get(id);
		if (cached != null) {
			return cached;
		}

		byte[] data = ArchiveLoader.getFile(archive, GROUP, id, 409847397);
		StructDefinition definition = new StructDefinition();
		if (data != null) {
			definition.decode(new Buffer(data));
		}

		Cache.put(cache, definition, id);
		return definition;
	}

	public int getIntParamOr(int key, int defaultValue) {
		return ParamUtil.getInt(this.params, key, defaultValue);
	}

	public int getIntParam(int key, int defaultValue, byte guard) {
		return ParamUtil.getInt(this.params, key, defaultValue);
	}

	static String getStringParamFrom(StructDefinition struct, int key, String defaultValue, int guard) {
		return ParamUtil.getStringValue(struct.params, key, defaultValue);
	}

	static long getLongParamGuarded(StructDefinition struct, int key, long defaultValue) {
		if (struct.params == null) {
			return defaultValue;
		}

		LongNode node = (LongNode) struct.params.findNode(key);
		return node == null ? defaultValue : node.value;
	}

	/**
	 * Script ops 1600-1634: the same reads as Quaternion.executeOpcode (2600-2634) on the active
	 * widget, or on the host level when isClient is false, instead of a widget whose id is popped.
	 * Returns 1 when handled and 2 for any other opcode.
	 */
	static int executeOp(int opcode, ClientScript cursor, boolean isClient, int guard) {
		final Actor actor = isClient ? ClanMemberRankUpdate.activeWidget : MapZone.hostLevel;
		return Quaternion.executeOn(actor, opcode + 1000, cursor, isClient, -159548436);
	}
}
