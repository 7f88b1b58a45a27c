package unnamed;

/**
 * Finds the ground tile under the mouse in the scene drawn last: the tile of the given plane
 * whose projected ground quad contains the viewport point (x, y). tileX/tileY hold it, -1 when
 * the point is over no tile.
 */
public class Picker {

	static int tileX = -1;
	static int tileY = -1;

	static void pick(SceneGraph scene, int plane, int x, int y) {
		tileX = -1;
		tileY = -1;
		if (scene == null || plane < 0 || plane >= SceneGraph.PLANES) {
			return;
		}
		int nearest = Integer.MAX_VALUE;
		int[][] heights = scene.tileHeights[plane];
		// At the scale the scene is drawn with (SceneRenderer.renderScene sets it for its pass only).
		int savedScale = Rasterizer.renderState.scale;
		Rasterizer.renderState.scale = client.renderScale * 831615137;
		try {
			for (int tx = 0; tx < scene.sizeX; tx++) {
				for (int ty = 0; ty < scene.sizeY; ty++) {
					int[] sw = scene.project(tx << 7, heights[tx][ty], ty << 7);
					int[] se = scene.project(tx + 1 << 7, heights[tx + 1][ty], ty << 7);
					int[] ne = scene.project(tx + 1 << 7, heights[tx + 1][ty + 1], ty + 1 << 7);
					int[] nw = scene.project(tx << 7, heights[tx][ty + 1], ty + 1 << 7);
					if (sw == null || se == null || ne == null || nw == null) {
						continue;
					}
					if ((inside(x, y, sw, se, ne) || inside(x, y, sw, ne, nw)) && sw[2] < nearest) {
						nearest = sw[2];
						tileX = tx;
						tileY = ty;
					}
				}
			}
		} finally {
			Rasterizer.renderState.scale = savedScale;
		}
	}

	/** Whether (x, y) lies in the triangle a, b, c (either winding). */
	static boolean inside(int x, int y, int[] a, int[] b, int[] c) {
		long d1 = (long) (x - b[0]) * (a[1] - b[1]) - (long) (a[0] - b[0]) * (y - b[1]);
		long d2 = (long) (x - c[0]) * (b[1] - c[1]) - (long) (b[0] - c[0]) * (y - c[1]);
		long d3 = (long) (x - a[0]) * (c[1] - a[1]) - (long) (c[0] - a[0]) * (y - a[1]);
		boolean negative = d1 < 0 || d2 < 0 || d3 < 0;
		boolean positive = d1 > 0 || d2 > 0 || d3 > 0;
		return !(negative && positive);
	}
}
