package unnamed;

/**
 * Holds the script ops 1800-1802: the reads of WorldMapLoc.handleStringCommand (2800-2802: the
 * target mask, one op text and the op base) on the active widget, or on the host level, instead
 * of a widget whose id is popped.
 */
public class WidgetOptionScriptOps {

	/**
	 * Runs one op of 1800-1802 on the active widget (isClient) or the host level. Returns 1 when
	 * handled and 2 for any other opcode.
	 */
	static int executeGenericOp(int opcode, ClientScript cursor, boolean isClient, byte guard) {
		Actor actor = isClient ? ClanMemberRankUpdate.activeWidget : MapZone.hostLevel;
		if (1800 == opcode) {
			Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = BitReader.extractField(Helper.computeSlot(LayerIds.renderTarget, actor, -1331664777), 1363589117);
			return 1;
		} else if (1801 == opcode) {
			int optionIndex = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
			// The script index is 1-based, so 1 selects stringOptions[0].
			--optionIndex;
			if (actor.stringOptions != null && optionIndex < actor.stringOptions.length && null != actor.stringOptions[optionIndex]) {
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = actor.stringOptions[optionIndex];
				return 1;
			}

			// A missing options array, an index past the end, or a null option all push an
			// empty string.
			Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
			return 1;
		} else if (1802 == opcode) {
			Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = null == actor.label ? "" : actor.label;
			return 1;
		} else {
			return 2;
		}
	}

	WidgetOptionScriptOps() {
		throw new Error();
	}
}
