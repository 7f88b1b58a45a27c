package unnamed;

/**
 * The frame step that puts a world view's graphics objects (SpotAnimation, queued in sceneRef)
 * into its scene.
 */
public class Lighting {

	/**
	 * Drops the graphics objects that have ended or lie on another plane than the view's; the
	 * others, once their start cycle is reached, are advanced by the cycles elapsed since the last
	 * frame and added to the scene for this frame (those that end on this step are dropped).
	 */
	static void apply(WorldViewImpl view, byte guard) {
		for (SpotAnimation spot = (SpotAnimation) view.sceneRef.first(); spot != null; spot = (SpotAnimation) view.sceneRef.next()) {
			if (spot.getLevel() != view.plane * -634207825 || spot.finished()) {
				spot.unlink();
			} else if (client.gameCycle * -41736171 >= spot.getStartCycle()) {
				spot.advance(client.cursorTick * 677365881);
				if (spot.finished()) {
					spot.unlink();
				} else {
					view.pathFinder.add(spot.getLevel(), spot.getLocalX(), spot.getLocalY(), spot.getZ(), 60, spot, 0, -1L, false);
				}
			}
		}
	}
}
