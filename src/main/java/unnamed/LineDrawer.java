package unnamed;

/**
 * Draws a line between two points given relative to the camera (x right, y down, z into the
 * screen), projected through the 3D viewport: the debug view of the mouse-picking ray. Points
 * behind the near plane (z below 50) are moved onto it along the line first.
 */
public class LineDrawer {

	static final int NEAR = 50;
	static final int COLOR = 0xffffff;

	static void drawLine(int x0, int y0, int z0, int x1, int y1, int z1, int guard) {
		if (z0 < NEAR && z1 < NEAR) {
			return;
		}
		if (z0 < NEAR) {
			int t = (NEAR - z0) * 65536 / (z1 - z0);
			x0 += (int) ((long) (x1 - x0) * t >> 16);
			y0 += (int) ((long) (y1 - y0) * t >> 16);
			z0 = NEAR;
		} else if (z1 < NEAR) {
			int t = (NEAR - z1) * 65536 / (z0 - z1);
			x1 += (int) ((long) (x0 - x1) * t >> 16);
			y1 += (int) ((long) (y0 - y1) * t >> 16);
			z1 = NEAR;
		}
		int zoom = Rasterizer.getZoom();
		int originX = Canvas2.clipLeft + Rasterizer.getCenterX();
		int originY = Canvas2.clipTop + Rasterizer.getCenterY();
		Canvas2.drawLine(originX + x0 * zoom / z0, originY + y0 * zoom / z0, originX + x1 * zoom / z1, originY + y1 * zoom / z1, COLOR);
	}
}
