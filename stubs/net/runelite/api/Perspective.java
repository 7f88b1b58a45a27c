// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.model.Jarvis;

/**
 * Projection from the scene onto the canvas, the way the client projects (the camera maths of
 * DefinitionComparator.updateCameraPosition): the offset from the camera is turned by the yaw, then
 * by the pitch, and a point at least 50 units in front of the camera lands at the viewport's centre
 * plus offset * scale / distance. Angles are in 2048ths of a turn.
 */
public final class Perspective
{
	/** Sine of each of the 2048 angles, in fixed point scaled by 65536. */
	public static final int[] SINE = new int[2048];
	/** Cosine of each of the 2048 angles, in fixed point scaled by 65536. */
	public static final int[] COSINE = new int[2048];

	static
	{
		for (int i = 0; i < 2048; i++)
		{
			SINE[i] = (int) (65536.0D * Math.sin(i * Math.PI / 1024.0D));
			COSINE[i] = (int) (65536.0D * Math.cos(i * Math.PI / 1024.0D));
		}
	}

	private Perspective()
	{
	}

	/**
	 * Projects a scene point (x east, y north, z height, in local units) to the canvas; null when
	 * it lies less than 50 units in front of the camera.
	 */
	private static Point project(Client client, int x, int y, int z)
	{
		int dx = x - client.getCameraX();
		int dy = y - client.getCameraY();
		int dz = z - client.getCameraZ();
		int pitch = client.getCameraPitch() & 2047;
		int yaw = client.getCameraYaw() & 2047;
		int pitchSin = SINE[pitch];
		int pitchCos = COSINE[pitch];
		int yawSin = SINE[yaw];
		int yawCos = COSINE[yaw];
		int rx = dx * yawCos + dy * yawSin >> 16;
		int ry = dy * yawCos - dx * yawSin >> 16;
		int screenY = dz * pitchCos - ry * pitchSin >> 16;
		int depth = dz * pitchSin + ry * pitchCos >> 16;
		if (depth < 50)
		{
			return null;
		}
		int scale = client.getScale();
		return new Point(client.getViewportXOffset() + client.getViewportWidth() / 2 + rx * scale / depth,
			client.getViewportYOffset() + client.getViewportHeight() / 2 + screenY * scale / depth);
	}

	/**
	 * The ground height at a point in local units, found between the heights of the four corners
	 * of its tile; 0 outside the scene or without the world view.
	 */
	private static int getHeight(Client client, int worldViewId, int x, int y, int plane)
	{
		WorldView worldView = client.getWorldView(worldViewId);
		if (worldView == null)
		{
			return 0;
		}
		int[][][] heights = worldView.getTileHeights();
		int tileX = x >> 7;
		int tileY = y >> 7;
		if (heights == null || plane < 0 || plane >= heights.length || tileX < 0 || tileY < 0
			|| tileX + 1 >= heights[plane].length || tileY + 1 >= heights[plane][tileX].length)
		{
			return 0;
		}
		int fineX = x & 127;
		int fineY = y & 127;
		int south = heights[plane][tileX][tileY] * (128 - fineX) + heights[plane][tileX + 1][tileY] * fineX >> 7;
		int north = heights[plane][tileX][tileY + 1] * (128 - fineX) + heights[plane][tileX + 1][tileY + 1] * fineX >> 7;
		return south * (128 - fineY) + north * fineY >> 7;
	}

	/**
	 * The canvas point of a scene point at zOffset above the ground (heights grow downwards, so
	 * the offset is subtracted); null when it is behind the camera.
	 */
	public static Point localToCanvas(Client client, LocalPoint point, int plane, int zOffset)
	{
		int height = getHeight(client, point.getWorldView(), point.getX(), point.getY(), plane) - zOffset;
		return project(client, point.getX(), point.getY(), height);
	}

	/**
	 * Where text is drawn so that it stands centred over a scene point.
	 */
	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset)
	{
		if (text == null)
		{
			return null;
		}
		Point p = localToCanvas(client, point, client.getPlane(), zOffset);
		if (p == null)
		{
			return null;
		}
		FontMetrics metrics = graphics.getFontMetrics();
		return new Point(p.getX() - metrics.stringWidth(text) / 2, p.getY());
	}

	/**
	 * The outline on the canvas of an area of sizeX by sizeY tiles centred on a scene point, each
	 * corner at its own ground height; null when a corner is behind the camera.
	 */
	public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint point, int sizeX, int sizeY, int plane, int zOffset)
	{
		int x1 = point.getX() - sizeX * 128 / 2;
		int y1 = point.getY() - sizeY * 128 / 2;
		int x2 = x1 + sizeX * 128;
		int y2 = y1 + sizeY * 128;
		int[][] corners = {{x1, y1}, {x2, y1}, {x2, y2}, {x1, y2}};
		Polygon polygon = new Polygon();
		for (int[] c : corners)
		{
			int height = getHeight(client, point.getWorldView(), c[0], c[1], plane) - zOffset;
			Point p = project(client, c[0], c[1], height);
			if (p == null)
			{
				return null;
			}
			polygon.addPoint(p.getX(), p.getY());
		}
		return polygon;
	}

	/**
	 * The ground height under an actor of footprintSize tiles standing at a point: the mean of the
	 * heights at the four corners of its footprint.
	 */
	public static int getFootprintTileHeight(Client client, LocalPoint point, int plane, int footprintSize)
	{
		int half = footprintSize * 128 / 2;
		int x1 = point.getX() - half;
		int y1 = point.getY() - half;
		int x2 = point.getX() + half;
		int y2 = point.getY() + half;
		int worldView = point.getWorldView();
		return (getHeight(client, worldView, x1, y1, plane) + getHeight(client, worldView, x2, y1, plane)
			+ getHeight(client, worldView, x1, y2, plane) + getHeight(client, worldView, x2, y2, plane)) / 4;
	}

	/**
	 * The minimap point of a scene point: its offset from the local player, scaled by the
	 * minimap's zoom (pixels per 128 units) and turned with the camera, from the minimap's centre.
	 * The inverse of the client's minimap click (AsyncRequestQueue). Null without a minimap or a
	 * local player.
	 */
	public static Point localToMinimap(Client client, LocalPoint point)
	{
		LocalPoint player = client.getLocalPlayerLocation();
		Point center = client.getMinimapCenter();
		if (player == null || center == null)
		{
			return null;
		}
		double scale = client.getMinimapZoom() / 128.0D;
		int rotatedX = (int) ((point.getX() - player.getX()) * scale);
		int rotatedY = (int) (-(point.getY() - player.getY()) * scale);
		int angle = client.getCameraYaw() & 2047;
		int sin = SINE[angle];
		int cos = COSINE[angle];
		int offsetX = cos * rotatedX - sin * rotatedY >> 16;
		int offsetY = sin * rotatedX + cos * rotatedY >> 16;
		return new Point(center.getX() + offsetX, center.getY() + offsetY);
	}

	/**
	 * Projects count vertices of a model placed at (x, y, z) in the scene and turned by
	 * orientation as the client's model draw turns it. The model's x and z axes lie flat and its
	 * y is the height; a vertex behind the camera gets Integer.MIN_VALUE on the canvas.
	 */
	public static void modelToCanvas(Client client, WorldView worldView, int count, int x, int y, int z, int orientation,
		float[] modelX, float[] modelZ, float[] modelY, int[] canvasX, int[] canvasY)
	{
		int sin = SINE[orientation & 2047];
		int cos = COSINE[orientation & 2047];
		for (int i = 0; i < count; i++)
		{
			int vx = (int) modelX[i];
			int vz = (int) modelZ[i];
			int turnedX = vx * cos + vz * sin >> 16;
			int turnedZ = vz * cos - vx * sin >> 16;
			Point p = project(client, x + turnedX, y + turnedZ, z + (int) modelY[i]);
			canvasX[i] = p == null ? Integer.MIN_VALUE : p.getX();
			canvasY[i] = p == null ? Integer.MIN_VALUE : p.getY();
		}
	}

	/**
	 * The area on the canvas that a click on a model hits: the convex hull of its projected
	 * vertices; null when none of them is in front of the camera.
	 */
	public static Shape getClickbox(Client client, WorldView worldView, Model model, int orientation, int x, int y, int z)
	{
		if (model == null)
		{
			return null;
		}
		int count = model.getVerticesCount();
		int[] canvasX = new int[count];
		int[] canvasY = new int[count];
		modelToCanvas(client, worldView, count, x, y, z, orientation, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), canvasX, canvasY);
		return Jarvis.convexHull(canvasX, canvasY);
	}
}
