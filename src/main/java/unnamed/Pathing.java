package unnamed;

/**
 * Puts a facing-direction marker into a world view's scene for one frame.
 */
public class Pathing {

	/**
	 * Adds marker to view's scene under the local player, on the ground at the player's position,
	 * turned to angle (2048 a turn). Nothing is added without a local player.
	 */
	static void moveTo(WorldViewImpl view, int angle, Drawable marker, int guard) {
		PlayerActor player = ActorManager.localPlayer;
		if (player == null || marker == null) {
			return;
		}

		int x = player.x * 222126483;
		int y = player.y * 1232115851;
		int plane = view.plane * -634207825;
		int height = SceneGraph.getHeight(view, x, y, plane, (byte) -44);
		view.pathFinder.add(plane, x, y, height, 60, marker, angle & 2047, -1L, false);
	}
}
