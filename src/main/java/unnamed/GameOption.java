/*
 * Holds five option constants that each pair an index code with a weight, plus static helpers that
 * act on client state. NONE is built in its field initializer and the other four in the static
 * block, and values() returns them in a fixed array. The helpers do not touch the constants.
 */
package unnamed;

public class GameOption implements KeyedConstant {

	static final GameOption MEDIUM_HIGH;
	static final GameOption LOW;
	static final GameOption MEDIUM;
	static final GameOption NONE = new GameOption(0, -1);
	final int code;
	final int weight;
	public static final int MAX_LEVEL = 14;
	static AbstractConnection lastEvent;
	static final GameOption MAX;

	static {
		LOW = new GameOption(1, 1);
		MEDIUM = new GameOption(2, 7);
		MEDIUM_HIGH = new GameOption(3, 8);
		MAX = new GameOption(4, 9);
	}

	@Override
	public int getCount() {
		return weight * 1651009489;
	}

	/**
	 * The order is NONE, LOW, MEDIUM, MAX, MEDIUM_HIGH, so for the last two the array position
	 * differs from the index code.
	 */
	static GameOption[] values() {
		return new GameOption[] {
				NONE, LOW, MEDIUM, MAX, MEDIUM_HIGH, };
	}

	@Override
	public int getValue(int dummy) {
		try {
			return weight * 1651009489;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("br.ah(").append(')').toString());
		}
	}

	public static void processPendingRequest(InputFocus node) {
		if (null == node.focus) {
			return;
		}

		TextInputComponent scriptState = Actor
				.getScriptRunner(node.focus, 329235221);
		Actor entity = node.focus;
		// Focus is cleared before the runner check, so a pending focus is consumed even when no
		// script runner is found.
		node.focus = null;

		if (null == scriptState) {
			return;
		}

		if (scriptState.scriptState.isComposing(1958570435)
				&& null != scriptState.scratchObjects) {
			Entry scriptBuffer = ScriptEventBuilderImpl.forActor(entity, 833856705)
					.withArgs(scriptState.scratchObjects, 134218240)
					.build(-206444683);
			client.packetQueue.enqueue(scriptBuffer, -534679717);
		}

		// The selecting flag is reset whether or not an event was queued above.
		scriptState.scriptState.setSelectingFlag2(false, 621113996);
	}

	static WorldViewImpl requestDataStream(int level, int x, int y, byte dummy) {
		try {
			return client.worldViews.create(level, x, y,
					GameSettings.getMouseSpeedStatic(ChatLine.renderer, 2020201687),
					DisplayMode.DISABLED, -1837262709);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("br.eu(").append(')').toString());
		}
	}

	public static void updateTimestamp(ActorManager timer) {
		timer.slot = 997235399
				* timer.position.currentTime(-1592440775);
	}

	GameOption(int index, int weight) {
		// Both fields are stored multiplied by constants, and getCount and getValue multiply the
		// weight again when they read it.
		code = 617252007 * index;
		this.weight = weight * -197439183;
	}

	static int computeConstant(int value, ClientScript projectile, boolean flag, int dummy) {
		try {
			return 2;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("br.cv(").append(')').toString());
		}
	}
}
