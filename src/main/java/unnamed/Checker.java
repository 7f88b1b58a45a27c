package unnamed;

/**
 * Loc (scenery object) definition lookups by id, and the fixed texts that menu entries are built
 * from (the arrow between a used item or spell and its target, the combat level brackets).
 */
public class Checker {
	/** Between the selected item or spell and the target in a menu entry. */
	static final String targetName = "->";
	static final String separator = targetName;
	static final String separatorText = targetName;
	static final String targetSeparator = targetName;
	/** Around the combat level behind a name: "(level-12)". */
	static final String levelPrefix = "(";
	static final String levelSuffix = ")";
	/** Between the values of an error report. */
	static final String DELIMITER = ",";

	/**
	 * Whether a widget's server flags (Helper.computeSlot) have bit 0 set, the bit that also lets
	 * a widget's flagged action be offered (UiActionHandler.handleChatEntry).
	 */
	static boolean check(int flags, byte guard) {
		return (flags & 1) != 0;
	}

	/**
	 * The loc definition with this id, loaded and cached on first use.
	 */
	static CacheGroup getDefinition(int id, byte guard) {
		return CacheGroup.load(id);
	}

	static CacheGroup getObject(int id, byte guard) {
		return getDefinition(id, guard);
	}

	static CacheGroup lookup(int id, byte guard) {
		return getDefinition(id, guard);
	}

	static CacheGroup forId(int id, byte guard) {
		return getDefinition(id, guard);
	}

	static CacheGroup getGroup(int id, byte guard) {
		return getDefinition(id, guard);
	}

	static CacheGroup getObjectDefinition(int id, byte guard) {
		return getDefinition(id, guard);
	}

	static CacheGroup lookupGroup(int id, byte guard) {
		return getDefinition(id, guard);
	}

	/**
	 * Projects the scene point (x, y) of context, raised by height, to the screen
	 * (InterfaceHandler.handleWidgetAction): WorldRenderer.projectedX stays at -1 or below when it is
	 * off screen.
	 */
	static void project(WorldViewImpl context, int x, int y, int height, int size, int check) {
		InterfaceHandler.handleWidgetAction(context, x, y, height, size, check);
	}
}
