package unnamed;

/**
 * The zone update that shows a player as a loc for a while (PacketDispatcher): between the start
 * and end cycle (counted from now) the loc's model, set on the tile heights of the active view,
 * is drawn with the player (PlayerActor.overlayModel), and the loc itself is off its tile.
 */
public class LocEntityBinder {

	LocEntityBinder() throws Throwable {
		throw new Error();
	}

	/**
	 * The loc (locId, shape and rotation, on layer of the tile plane, x, y) and the tiles the
	 * player covers meanwhile (minX..maxX, minY..maxY, relative to x, y), kept on the player as
	 * tiles (x + minX ...) for UpdateProcessor.refreshEntity to hand to the scene. The guard is
	 * not read.
	 */
	static void bind(int plane, int x, int y, int shape, int rotation, int layer, int startCycle, int endCycle, int locId, int minX, int minY, int maxX, int maxY, PlayerActor player, int guard) {
		CacheGroup def = Checker.getDefinition(locId, (byte) 0);
		if (def == null) {
			return;
		}

		WorldViewImpl view = Sorter.activeBuffer;
		int width;
		int length;
		if (rotation != 1 && rotation != 3) {
			width = def.sizeX * 1401211833;
			length = def.sizeY * 2120153051;
		} else {
			width = def.sizeY * 2120153051;
			length = def.sizeX * 1401211833;
		}

		int[][] heights = view.heights[plane];
		int lastX = heights.length - 1;
		int lastY = heights[0].length - 1;
		int x0 = Math.min(x + (width >> 1), lastX);
		int x1 = Math.min(x + (width + 1 >> 1), lastX);
		int y0 = Math.min(y + (length >> 1), lastY);
		int y1 = Math.min(y + (length + 1 >> 1), lastY);
		int height = heights[x0][y0] + heights[x1][y0] + heights[x0][y1] + heights[x1][y1] >> 2;
		int centerX = (x << 7) + (width << 6);
		int centerY = (y << 7) + (length << 6);
		Drawable model = def.buildModel(shape, rotation, heights, centerX, height, centerY, null, 0, 0);
		if (model == null) {
			return;
		}

		// The loc leaves its tile one cycle after the start and comes back one after the end.
		FormattedException.addOrUpdateEntry(view, plane, x, y, layer, -1, shape, rotation, 31, null, startCycle + 1, endCycle + 1, -1341077857);
		int cycle = client.gameCycle * -41736171;
		player.overlayStartCycle = (startCycle + cycle) * 705681859;
		player.overlayEndCycle = (endCycle + cycle) * -964350953;
		player.overlayModel = model;
		player.overlayOffsetX = centerX * -36070647;
		player.overlayOffsetY = height * -651413545;
		player.overlayOffsetZ = centerY * 791975741;
		player.minX = (x + minX) * 311880665;
		player.minY = (y + minY) * 2123774751;
		player.maxX = (x + maxX) * 1196028417;
		player.maxY = (y + maxY) * 1632795029;
	}
}
