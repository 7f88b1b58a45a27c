/*
 * A route strategy whose three tile tests accept only the one tile where x equals the size field
 * and y equals the plane field, each read through its multiplier. It also holds static lookups for
 * NPC string params, colour hue and chat buffer sizes.
 */
package unnamed;

public class LayerIds extends RouteStrategy {

	static final int PANEL_ID = 83;
	public static final int WIDGET_GROUP = 31;
	static final int TAB_INDEX = 17;
	static final int SCROLL_ID = 78;
	static String lastServerName;
	static final String DEFAULT_PROFILE = "oldschool";
	static final int CLOSE_BUTTON_ID = 26;
	static Helper renderTarget;


	LayerIds() {
	}

	@Override
	protected boolean canMoveTo(int level, int x, int y, CollisionMap blockMap, int currentId) {
		try {
			boolean couldMove;
			// Worked case: if size reads 5 and plane reads 9, only (5, 9) succeeds. Level and
			// blockMap are ignored, so collision data has no effect on the result.
			if (size * 1687154985 == x
					&& plane * -191842201 == y) {
				if (currentId == -1462430951) {
					throw new IllegalStateException();
				}
				couldMove = true;
			} else {
				couldMove = false;
			}

			return couldMove;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("bq.aq(").append(')').toString());
		}
	}

	@Override
	protected boolean isBlocked(int level, int x, int y, CollisionMap blockMap) {
		return size * 1687154985 == x
				&& -191842201 * plane == y;
	}

	public static String getNameOrDefault(NpcDefinition npcDef,
										  int key, String defVal) {
		return null == npcDef
				? npcDef.getStringParamCopy(key, defVal)
				: InstrumentPatch.lookupString(npcDef.params,
				key, defVal, 1763845486);
	}


	public static int getTimeValue(HslColor color) {
		return color.hue * 1239722591;
	}


	@Override
	protected boolean isWalkable(int level, int x, int y, CollisionMap blockMap) {
		return size * 1687154985 == x
				&& -191842201 * plane == y;
	}

	static int getCachedValue(int cacheId, int cid) {
		try {
			// The map value is cast, so an entry that is not a ChatBuffer throws
			// ClassCastException, which is wrapped with the tag.
			ChatBuffer buffer = (ChatBuffer) ChatRegistry.chatsByGroup.get(cacheId);
			// A group with no buffer counts as zero lines once the guard passes. Otherwise the
			// count comes from ChatBuffer.sizeOf.
			if (null == buffer) {
				if (cid >= -83145225) {
					throw new IllegalStateException();
				}
				return 0;
			}
			return ChatBuffer.sizeOf(buffer, -757268569);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("bq.ap(").append(')').toString());
		}
	}

	/** Number of lines held by the chat buffer of the given group (the form the chat script ops call). */
	static int lookup(int groupId, int guard) {
		return getCachedValue(groupId, guard);
	}

}
