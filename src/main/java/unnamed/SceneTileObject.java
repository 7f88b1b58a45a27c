/*
 * Adapts a scene tile entry to the TileObject and ItemLayer interfaces. Position, height and hash
 * are raw fields that each getter multiplies by a fixed constant; getClickbox repeats those
 * constants inline, so they must stay in step. Geometry methods build LocalPoint and WorldPoint
 * values from the getters and pass them to Perspective for canvas, minimap and click-box results.
 * The hash carries both the world view id and the object id, which getWorldView, isOpShown and
 * getOpOverride rely on. The static helpers copy sprite settings, draw a depth-scaled line and
 * transform model vertices.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.event.WindowEvent;
import java.awt.geom.Area;

import javax.annotation.Nullable;

import net.runelite.api.ItemLayer;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class SceneTileObject implements ItemLayer, TileObject {

	public static ArchiveLoader sTileCache;
	static IntegrityValues sRenderer;
	static NameHasher sMinimap;

	/**
	 * Replaces bodyCache with a fresh PendingMenuClick after updateState and fills it from the same
	 * index of every spriteConfigs array. index must be in range for all of them.
	 */
	static void copyPlayerState(int index, int guard) {
		try {
			JsonContent.bodyCache = new PendingMenuClick();
			client.updateState(-1);
			JsonContent.bodyCache.height = -600479423 * client.spriteConfigs.heights[index];
			JsonContent.bodyCache.priority = client.spriteConfigs.priorities[index] * 1680559917;
			JsonContent.bodyCache.offset = -1654124157 * client.spriteConfigs.offsets[index];
			JsonContent.bodyCache.count = client.spriteConfigs.counts[index] * -1857136369;
			JsonContent.bodyCache.width = client.spriteConfigs.widths[index] * 346072199;
			JsonContent.bodyCache.title = client.spriteConfigs.titles[index];
			JsonContent.bodyCache.label = client.spriteConfigs.labels[index];
			JsonContent.bodyCache.depth = client.spriteConfigs.depths[index] * 1836485175;
			JsonContent.bodyCache.enabled = client.spriteConfigs.visibility[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "er.fy(" + ')');
		}
	}

	int x;
	int y;
	int z;
	long hash;
	int height;
	ScriptRunner bottom;
	ScriptRunner middle;
	ScriptRunner top;
	public int plane;

	@Override
	public Shape getClickbox() {
		Area area = new Area();
		WorldViewImpl worldView = getWorldView();
		// Top, middle and bottom layers are tried in that order. Null layers, layers without a
		// model and null projections are skipped, so the area is empty when none project. The z
		// passed is the tile z minus the height.
		for (ScriptRunner renderable : new ScriptRunner[] { getTop(), getMiddle(), getBottom() }) {
			if (renderable != null) {
				Drawable model = renderable.getModel();
				if (model != null) {
					Shape poly = Perspective.getClickbox(ClientHolder.activeClient, worldView, model, 0, x * -901974325, y * -1957965325, z * -1225393861 - height * -2002816619);
					if (poly != null)
						area.add(new Area(poly));
				}
			}
		}
		return area;
	}

	@Override
	public boolean isOpShown(int op) {
		// With no PageStore for this hash, every op counts as shown and getOpOverride returns
		// null.
		PageStore store = getWorldView().pageStoreFor(getHash());
		if (store == null)
			return true;
		return store.isOpShown(op);
	}

	@Nullable
	@Override
	public String getOpOverride(int op) {
		PageStore store = getWorldView().pageStoreFor(getHash());
		if (store == null)
			return null;
		return store.getOpOverride(op);
	}

	@Override
	public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
		return Perspective.getCanvasTextLocation(ClientHolder.activeClient, graphics, getLocalLocation(), text, zOffset);
	}

	@Override
	public Point getCanvasLocation() {
		return getCanvasLocation(0);
	}

	@Override
	public Point getCanvasLocation(int zOffset) {
		return Perspective.localToCanvas(ClientHolder.activeClient, this.getLocalLocation(), this.getPlane(), zOffset);
	}

	@Override
	public Polygon getCanvasTilePoly() {
		int sizeX = 1;
		int sizeY = 1;
		// For a MultiTileObject the footprint includes both bounds, so minX 2 and maxX 4 give
		// sizeX 3; any other object covers one tile.
		if ((Object) this instanceof MultiTileObject) {
			MultiTileObject multi = (MultiTileObject) (Object) this;
			sizeX = multi.maxX * -183760939 - multi.minX * -1133953351 + 1;
			sizeY = multi.maxY * 637513921 - multi.minY * 752308871 + 1;
		}
		return Perspective.getCanvasTileAreaPoly(ClientHolder.activeClient, getLocalLocation(), sizeX, sizeY, getPlane(), 0);
	}

	@Override
	public Point getMinimapLocation() {
		return Perspective.localToMinimap(ClientHolder.activeClient, getLocalLocation());
	}

	@Override
	public LocalPoint getLocalLocation() {
		return new LocalPoint(getX(), getY(), getWorldViewId());
	}

	@Override
	public WorldPoint getWorldLocation() {
		WorldViewImpl worldView = WorldViewImpl.byId(getWorldViewId());
		// Falls back to Globals.scriptHandler when no world view has this id.
		if (worldView == null) {
			worldView = Globals.scriptHandler;
		}

		// A multi-tile object reports the scene tile at the centre of its bounds, rounded down:
		// minX 2 and maxX 5 give 2 + 3 / 2 = 3. A single tile converts its local x and y instead.
		if ((Object) this instanceof MultiTileObject) {
			MultiTileObject multiTileObject = (MultiTileObject) (Object) this;
			final int x = multiTileObject.minX * -1133953351;
			final int y = multiTileObject.minY * 752308871;
			final int sizeX = multiTileObject.maxX * -183760939 - x;
			final int sizeY = multiTileObject.maxY * 637513921 - y;
			return WorldPoint.fromScene(worldView, x + sizeX / 2, y + sizeY / 2, getPlane());
		}

		return WorldPoint.fromLocal(worldView, getX(), getY(), getPlane());
	}

	public int getWorldViewId() {
		// The top 12 bits of the hash hold the world view id, and the all-ones value 4095 maps to
		// -1. The mask also drops the sign bits that >> copies in.
		int worldViewId = (int) (getHash() >> 52 & 4095L);
		if (worldViewId == 4095L) {
			worldViewId = -1;
		}

		return worldViewId;
	}

	@Override
	public WorldViewImpl getWorldView() {
		return WorldViewImpl.byId(getWorldViewId());
	}

	@Override
	public ScriptRunner getTop() {
		return top;
	}

	@Override
	public ScriptRunner getMiddle() {
		return middle;
	}

	@Override
	public ScriptRunner getBottom() {
		return bottom;
	}

	@Override
	public long getHash() {
		// getId and getWorldViewId read their bit fields from this multiplied result, not from the
		// raw field.
		return hash * -8161280637634909721L;
	}

	@Override
	public int getId() {
		// The id is the 32 bits from bit 20 to bit 51, so after the cast to int it can be
		// negative.
		return (int) (getHash() >>> 20 & 4294967295L);
	}

	@Override
	public int getPlane() {
		return plane;
	}

	public void setPlane(int plane) {
		this.plane = plane;
	}

	@Override
	public int getX() {
		return x * -901974325;
	}

	@Override
	public int getY() {
		return y * -1957965325;
	}

	@Override
	public int getZ() {
		return z * -1225393861;
	}

	@Override
	public int getHeight() {
		return height * -2002816619;
	}

	/**
	 * Does nothing while RenderHelper.frozen is set. Near depth is fixed at 50 and far depth comes
	 * from TriangleRasterizer.getLevel(). The division by level is float division, so level 0 yields
	 * infinities rather than an exception.
	 */
	public static final void drawSlopeTriangle(float x0, float y0, float x1, float y1, int originX, int originY, int level, int guard) {
		try {
			if (RenderHelper.frozen) {
				return;
			}
			float startX = x0;
			float startY = y0;
			float endX = x1;
			float endY = y1;
			float nearDepth = 50.0F;
			float farDepth = TriangleRasterizer.getLevel();
			// Each depth scales the offset between RenderHelper's origin and the given origin by
			// depth over level, giving the near and far x and y.
			float nearX = (RenderHelper.originX * -1484700367 - originX) * nearDepth / level;
			float nearY = nearDepth * (RenderHelper.originY * 834727747 - originY) / level;
			float farX = farDepth * (-1484700367 * RenderHelper.originX - originX) / level;
			float farY = (834727747 * RenderHelper.originY - originY) * farDepth / level;
			// lerp and crossProduct take the same four inputs at each depth. Their results,
			// together with the rotated values, form the two end points passed to
			// LineDrawer.drawLine.
			float nearLerp = RouteFinder.lerp(nearY, nearDepth, startY, startX, (byte) -49);
			float nearCross = IndexComparator.crossProduct(nearY, nearDepth, startY, startX, (byte) -13);
			float nearTop = nearLerp;
			float farLerp = RouteFinder.lerp(farY, farDepth, startY, startX, (byte) -41);
			float farCross = IndexComparator.crossProduct(farY, farDepth, startY, startX, (byte) -78);
			LineDrawer.drawLine((int) (endY * nearX - endX * nearCross), (int) nearTop, (int) VectorMath.rotate(nearX, nearCross, endY, endX, -286301907),
					(int) (endY * farX - endX * farCross), (int) farLerp, (int) VectorMath.rotate(farX, farCross, endY, endX, 1137045119), 520849521);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "er.ai(" + ')');
		}
	}

	/**
	 * Applies the matrix to one vertex in place, with m12, m13 and m14 acting as translation
	 * because w is 1. Inputs are truncated to int, Y and Z are negated before the multiply and
	 * truncated then negated after it, and index must be valid for all three vertex arrays.
	 */
	public static void transformVertex(Drawable model, int index, Matrix4x4 matrix) {
		float x = (int) model.vertexX[index];
		float y = -(int) model.vertexY[index];
		float z = -(int) model.vertexZ[index];
		float w = 1.0F;
		model.vertexX[index] = matrix.m0 * x + matrix.m4 * y + matrix.m8 * z + matrix.m12 * w;
		model.vertexY[index] = -(int) (matrix.m1 * x + matrix.m5 * y + matrix.m9 * z + matrix.m13 * w);
		model.vertexZ[index] = -(int) (matrix.m2 * x + matrix.m6 * y + matrix.m10 * z + matrix.m14 * w);
	}

	public static void handleWindowEvent(GameShell timer, WindowEvent event) {
		if (timer == null) {
			timer.onWindowEvent();
			return;
		}
	}

	/**
	 * Sets up the camera's pitch and yaw (sine, cosine) and the view centre and zoom before a box is
	 * projected: the called form of drawSlopeTriangle.
	 */
	static void configure(float pitchSin, float pitchCos, float yawSin, float yawCos, int centerX, int centerY, int zoom, int guard) {
		drawSlopeTriangle(pitchSin, pitchCos, yawSin, yawCos, centerX, centerY, zoom, guard);
	}
}
