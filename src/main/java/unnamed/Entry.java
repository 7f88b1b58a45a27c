package unnamed;

/**
 * A script event: the script and its arguments (args[0] is the script id), the widget the event
 * is for, the op and sub-op, the mouse position, the drag target, the typed key and the op base
 * text. The interpreter replaces the magic argument values (-2147483647 mouse x, -2147483646
 * mouse y, -2147483645 widget id, -2147483644 op, -2147483643 widget child, -2147483642 and
 * -2147483641 drag target id and child, -2147483640 key typed, -2147483639 key char,
 * -2147483638 sub-op, "event_opbase" op base) with the event's values. Built by ScriptEventBuilderImpl.
 */
public class Entry extends BaseCodec {
	Object[] args;

	/**
	 * The widget the event is for.
	 */
	Actor source;

	Actor dragTarget;

	int mouseX;

	int mouseY;

	int op;

	int subOp;

	int keyTyped;

	int keyChar;

	String opbase = "";

	/**
	 * The kind of event; the interpreter starts with it as its initial local.
	 */
	int type;

	Entry() {
	}

	static Object[] readArgs(Entry event, int guard) {
		return event.args;
	}

	static int readLocalCount(Entry event, byte guard) {
		return event.type;
	}

	/**
	 * The widget the event is for.
	 */
	Actor getLink(int guard) {
		return this.source;
	}

	Actor getTarget(int guard) {
		return this.source;
	}

	Actor getSecondary(int guard) {
		return this.dragTarget;
	}

	int getPlayerX(int guard) {
		return this.mouseX;
	}

	int getPlayerY(int guard) {
		return this.mouseY;
	}

	int getPlane(byte guard) {
		return this.op;
	}

	int getCombat(int guard) {
		return this.keyTyped;
	}

	int getHealth(int guard) {
		return this.keyChar;
	}

	int getAnimation(int guard) {
		return this.subOp;
	}

	String getOpbaseEvent(int guard) {
		return this.opbase;
	}

	/**
	 * Whether the entry's widget is still active (its link's active flag).
	 */
	static boolean isActive(Entry entry, int guard) {
		return entry.source != null && entry.source.active;
	}

	/**
	 * The entry's key: the kind of event, matched against its widget's kind.
	 */
	static int keyOf(Entry entry, int guard) {
		return entry.type;
	}
}
