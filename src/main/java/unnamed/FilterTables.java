package unnamed;

/**
 * The login screen's state: the box position (loginX, panelIndex), the login step (panelMode), the
 * response lines shown in the box (captionA to captionD), the username and password being typed,
 * the world list's hover and scroll, the loading bar and the remembered names. The encoded fields
 * are read as loginX * -1838029781, panelIndex * 67640307 and panelMode * -1948098697.
 */
public class FilterTables {
	static int loginX = 0;

	static int panelIndex;

	static int panelMode = 0;

	static int mode;

	static String captionA = "";

	static String captionB = "";

	static String captionC = "";

	static String captionD = "";

	static String username = "";

	static String password = "";

	static String inputText = "";

	static String pendingText = "";

	static String extraText = "";

	static String chatMessage = "";

	static String titleText = "";

	static String[] recentNames;

	static String[] dobDigits = new String[8];

	static int dobCursor;

	static int selectionFlag;

	static int variant;

	static int variant2;

	static int healthValue;

	static int hoveredWorld;

	static int scrollOffset;

	static int scrollLimit;

	static boolean worldSelectOpen = false;

	static boolean showTitle;

	static boolean busy;

	static int busyState;

	static String busyMessage;

	static boolean flagMode;

	static boolean flagSW2;

	static boolean flagNW;

	/**
	 * Draws the overlays of one scene entity (an NPC or player of view; anything else is not an
	 * actor and draws nothing): WorldRenderer.drawActorLabels, with slot the entity's index in the
	 * frame's overlay pass and cycle the game cycle.
	 */
	static void drawEntity(WorldViewImpl view, ScriptRunner entity, int slot, int x, int y, int width, int height, int cycle, int guard) {
		if (entity instanceof ActorBase) {
			WorldRenderer.drawActorLabels(view, (ActorBase) entity, slot, x, y, width, height, cycle);
		}
	}
}
