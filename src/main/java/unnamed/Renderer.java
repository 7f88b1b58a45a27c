package unnamed;

/**
 * Adds world entities (WorldEntity) to a world view's scene for the frame.
 */
public class Renderer {

	/**
	 * The base row of each kind, which SpanTable.packIndex scales by 128 and adds the index to.
	 * Written from that caller; nothing in the tree fills it.
	 */
	static int[] rowBase;

	/**
	 * Adds the world entity to the view's scene for the frame, as UpdateProcessor.refreshEntity
	 * adds a player: when it is not hidden and its tile lies in the view, it takes the ground
	 * height under its footprint and the cycle, and goes into the scene at its fine position and
	 * orientation. forced (refreshEntity's crowd flag, which only thins player models) is not
	 * read, nor is the guard.
	 */
	static void applyTarget(WorldViewImpl view, WorldEntity target, boolean forced, byte guard) {
		if (target == null || !target.isVisible(0)) {
			return;
		}

		int plane = target.getPlane((byte) 0);
		int x = target.getFineX(0);
		int y = target.getFineY(0);
		if (!view.isInBounds(x >> 7, y >> 7, 0)) {
			return;
		}

		long tag = WorldMapArea.packKey(0, 0, 0, 0, false, -799710965 * target.index, -982008075 * view.id, -979865556);
		target.height = ChatSenderType.minimalCost(view, x, y, plane, target.getFootprint(0), (byte) 2) * -1304728867;
		target.lastRenderCycle = client.cycle * 603616277;
		view.pathFinder.add(plane, x, y, target.height * 1913634165, 60, target, target.getOrientation(0), tag, target.dynamic);
	}

	/**
	 * The same as applyTarget (the world entity passes by level call it so).
	 */
	static void applySource(WorldViewImpl view, WorldEntity target, boolean forced, byte guard) {
		applyTarget(view, target, forced, guard);
	}
}
