package unnamed;

/**
 * A wall decoration in the scene graph: its tag (the packed loc key) and the one or two
 * renderables drawn for it (diagonal decorations have a second one on the other side).
 */
public class WallDecoration {

	long tag;
	ScriptRunner renderable;
	ScriptRunner secondaryRenderable;

	/** Id of the loc, from its tag (read as tag * -7462052195964888183L). */
	int getId() {
		return RenderHelper.extractHash(this.tag * -7462052195964888183L);
	}

	/** Cache archive 22, whose checksum StoreMode.registerDefaults sends last (set by client.createArchives). */
	static ArchiveLoader pendingList;

	/** The world's game port (43594, or 40000 + world id off the live environment); written
	 * port * 1649849295 by QueuedSoundEffect. */
	static int primaryPort;

	/**
	 * Script ops 1700-1709: the widget reads of WidgetRenderer.runWidgetScriptOp (2700, 2701,
	 * 2707-2709) on the active widget, or on the host level when isClient is false, instead of a
	 * widget whose id is popped. The 27xx ops that take no widget (2702-2706) have no counterpart
	 * here. Returns 1 when handled and 2 for any other opcode.
	 */
	static int executePackOp(int opcode, ClientScript cursor, boolean isClient, byte guard) {
		Actor widget = isClient ? ClanMemberRankUpdate.activeWidget : MapZone.hostLevel;
		if (opcode == 1700) {
			// Pushes the widget's modelId.
			Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1760477243 * widget.itemId;
			return 1;
		}

		if (opcode == 1701) {
			// A widget without a model (modelId -1) pushes 0 instead of its modelIndex.
			if (-1 != widget.itemId * 1760477243) {
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1095523709 * widget.itemQuantity;
			} else {
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
			}

			return 1;
		}

		if (opcode == 1707) {
			// Pushes 1 for an active widget and 0 otherwise.
			Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = widget.isActive(-1579340537) ? 1 : 0;
			return 1;
		}

		if (opcode == 1708) {
			return StringUtil.pushWidgetInfo(widget, (byte)-71);
		}

		if (opcode == 1709) {
			return MixerSource.executeStringOp(widget, (byte)-1);
		}

		return 2;
	}
}
