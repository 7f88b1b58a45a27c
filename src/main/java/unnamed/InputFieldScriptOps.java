package unnamed;

/**
 * Holds the script op range 8000-8099 (EntryManager.dispatchByRange).
 */
public class InputFieldScriptOps {

	/**
	 * The input field ops of a text-input widget (type 12), on the script's own widget (or the
	 * second one), beside the field's other setters (2600-2699): 8000 sets the field's text (pops
	 * a string), 8001 pushes it, 8002 sets the placeholder shown while the field is empty and
	 * unfocused (pops a string). The tree records none of them; these are the plainest set. A
	 * widget without an input field ignores them (8001 pushes ""). Any other op returns 2.
	 */
	static int executeObjectOp(int opcode, ClientScript cursor, boolean isClient, int guard) {
		Actor widget = isClient ? ClanMemberRankUpdate.activeWidget : MapZone.hostLevel;
		InputFieldState field = Actor.getInputField(widget, 0);
		if (opcode == 8000 || opcode == 8002) {
			String text = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
			if (field != null && opcode == 8000) {
				InterfaceInput.setFieldText(widget, text);
			} else if (field != null) {
				field.placeholder = text;
			}
			return 1;
		}
		if (opcode == 8001) {
			Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = field == null ? "" : field.text;
			return 1;
		}
		return 2;
	}

	InputFieldScriptOps() {
		throw new Error();
	}
}
