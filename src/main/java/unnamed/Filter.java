package unnamed;

/**
 * Holds the script op range 1000-1099 (and 2000-2099, which EntryManager.dispatchByRange sends
 * here too, as it sends 1100-1199 and 2100-2199 both to ClanMemberRankUpdate.executeCommand).
 */
public class Filter {

	/**
	 * The layout ops of a widget, beside the setters of 1100-1199 (ClanMemberRankUpdate.executeCommand)
	 * and in the same form: 1000-1099 on the script's own widget (or the second one), 2000-2099
	 * on a widget whose id is popped first. The tree records none of them; these are the plainest
	 * set, each setting the fields the layout pass (ImageDecoder.layoutChildren) reads: 1000
	 * position (x, y, x mode, y mode), 1001 size (width, height, width mode, height mode), 1003
	 * hidden (1 hides), 1005 no click-through (1 on). Any other op returns 2.
	 */
	static int executeFilterOp(int opcode, ClientScript cursor, boolean isClient, byte guard) {
		Actor widget;
		if (opcode >= 2000) {
			opcode -= 1000;
			widget = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) 110);
		} else {
			widget = isClient ? ClanMemberRankUpdate.activeWidget : MapZone.hostLevel;
		}
		if (opcode == 1000 || opcode == 1001) {
			Counter.counter -= 4 * 1067489989;
			int base = Counter.counter * 1086968845;
			int[] stack = Interpreter.intStack;
			if (opcode == 1000) {
				widget.rawX = stack[base] * -1184376023;
				widget.rawY = stack[base + 1] * 1128897849;
				widget.xAlignment = stack[base + 2] * -946597885;
				widget.yAlignment = stack[base + 3] * 90561373;
			} else {
				widget.rawWidth = stack[base] * 470021287;
				widget.rawHeight = stack[base + 1] * -1379430429;
				widget.widthMode = stack[base + 2] * 1191919445;
				widget.heightMode = stack[base + 3] * 1436093495;
			}
			return 1;
		}
		if (opcode == 1003 || opcode == 1005) {
			boolean on = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
			if (opcode == 1003) {
				widget.hidden = on;
			} else {
				widget.noClickThrough = on;
			}
			return 1;
		}
		return 2;
	}

	Filter() {
		throw new Error();
	}
}
