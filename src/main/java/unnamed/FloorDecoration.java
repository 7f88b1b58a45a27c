/*
 * Represents a ground decoration as a client-API GroundObject and TileObject. Position, config and
 * hash are stored scaled: setters write them through one multiplier and getters read them back
 * through another. The decoded hash supplies the object id (bits 20 and up) and the region id (top
 * 12 bits), and the region id picks the WorldViewImpl used for world location, op overrides and
 * hulls. Canvas, minimap and clickbox shapes come from Perspective using the active client and the
 * decoded coordinates. Static helpers queue a block write for a background worker and read a Meter
 * or the debug flag.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import javax.annotation.Nullable;

import net.runelite.api.GroundObject;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class FloorDecoration implements GroundObject, TileObject {

	FloorDecoration() {
	}

	@Override
	public WorldViewImpl getWorldView() {
		// Region -1 (top hash bits all ones) is passed to byId unchanged.
		return WorldViewImpl.byId(this.getRegionId());
	}

	@Override
	public Point getCanvasLocation(int zOffset) {
		return Perspective.localToCanvas(ClientHolder.activeClient, this.getLocalLocation(), this.getPlane(), zOffset);
	}

	@Override
	public Polygon getCanvasTilePoly() {
		int width = 1;
		int height = 1;
		// The Object cast lets this instanceof compile even though FloorDecoration is final. A
		// multi-tile object spans end - base + 1 tiles: base 10 and end 12 give width 3. Other
		// objects stay 1x1.
		if ((Object) this instanceof MultiTileObject) {
			final MultiTileObject multi = (MultiTileObject) (Object) this;
			width = ((multi.maxX * -183760939) - (multi.minX * -1133953351)) + 1;
			height = (637513921 * multi.maxY - multi.minY * 752308871) + 1;
		}

		// Passes width and height in tiles and a zero height offset.
		return Perspective.getCanvasTileAreaPoly(ClientHolder.activeClient, this.getLocalLocation(), width, height, this.getPlane(), 0);
	}

	@Override
	public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
		return Perspective.getCanvasTextLocation(ClientHolder.activeClient, graphics, this.getLocalLocation(), text, zOffset);
	}

	int getConfigSnapshot() {
		return this.config * 917147097;
	}

	int getConfigCopy() {
		return this.config * 917147097;
	}

	/**
	 * Stored scaled. getHash decodes it, and the id, region id, op lookups and world view all
	 * derive from that decoded value.
	 */
	public long hash;

	int x;

	int readConfig(byte check) {
		try {
			return this.config * 917147097;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "en.aq(" + ')');
		}
	}

	void setConfigRaw(int value) {
		this.config = value * 1421681257;
	}

	public static void setConfigStatic(FloorDecoration target, int value, byte check) {
		if (target == null) {
			target.setY(value, check);
		}

		try {
			target.config = value * 1421681257;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "en.ah(" + ')');
		}
	}

	void setConfig(int value) {
		this.config = value * 1421681257;
	}

	public int plane;

	@Override
	public int getConfig() {
		return this.config * 917147097;
	}

	@Override
	public int getX() {
		return this.x * -798221223;
	}

	int y;

	int z;

	int config;

	@Override
	public int getZ() {
		return this.z * 1520664667;
	}

	@Override
	public int getId() {
		// Shifts the decoded hash right by 20 without sign and keeps the low 32 bits. Region bits
		// above bit 51 fall outside the mask, so they do not affect the id.
		return (int) (this.getHash() >>> 20 & 4294967295L);
	}

	@Override
	public ScriptRunner getRenderable() {
		return this.renderable;
	}

	/**
	 * Builds a WorkItem (index 0, the key, the data and the store) and pushes it to the head of
	 * WorkerPool.queue under the queue's lock. Then, under WorkerPool.lock, it starts a new daemon
	 * worker only when the decoded pending count is 0, and sets pendingCount afterwards.
	 */
	static void write(int key, byte[] data, SectorStore store, byte check) {
		try {
			final WorkItem requestData = new WorkItem();
			requestData.index = 0;
			requestData.blockId = key;
			requestData.data = data;
			requestData.tz = store;

			synchronized (WorkerPool.queue) {
				LinkedDeque.linkFirstStatic(WorkerPool.queue, requestData);
			}
			synchronized (WorkerPool.lock) {
				if (WorkerPool.pendingCount * 812075201 == 0) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					WorkerPool.worker = new Thread(new WorkerPool());
					client.onWorkerCreated(-1);
					WorkerPool.worker.setDaemon(true);
					WorkerPool.worker.start();
					WorkerPool.worker.setPriority(5);
				}
				WorkerPool.pendingCount = -1254162344;
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "en.ae(" + ')');
		}

	}

	@Override
	public LocalPoint getLocalLocation() {
		// The region id from the hash serves as the LocalPoint's world view id.
		return new LocalPoint(this.getX(), this.getY(), this.getRegionId());
	}

	public static double getTimeOffset(Meter meter) {
		if (meter == null) {
			meter.getRawValue();
		}

		// Returns the Meter's stored value field directly.
		return meter.value;
	}

	@Override
	public Point getMinimapLocation() {
		return Perspective.localToMinimap(ClientHolder.activeClient, this.getLocalLocation());
	}

	public int getRegionId() {
		// the top 12 bits of the hash hold the region id, all ones meaning none
		int regionId = (int) (this.getHash() >> 52 & 4095L);
		// Twelve bits allow at most 4095, so all ones maps to -1.
		if (regionId == 4095L) {
			regionId = -1;
		}

		return regionId;
	}

	public void setX(int value) {
		this.x = value * -1079415831;
	}

	static int debugCounter;

	@Override
	@Nullable
	public String getOpOverride(int op) {
		// Override text is kept per object in the PageStore keyed by this hash; with no store
		// there is no override.
		PageStore tracker = this.getWorldView().pageStoreFor(this.getHash());

		if (tracker == null) {
			return null;
		} else {
			return tracker.getPageAt(op);
		}
	}

	@Override
	public boolean isOpShown(int op) {
		PageStore store = this.getWorldView().pageStoreFor(this.getHash());
		// With no PageStore for this hash, every op counts as shown.
		if (store == null) {
			return true;
		} else {
			return store.hasFlag(op);
		}
	}

	@Override
	public Shape getConvexHull() {
		final Drawable model = this.getRenderModel();
		// Passes the decoded x, y and z with a zero orientation argument.
		return model == null ? null : model.getHullShape(this.getWorldView(), this.getX(), this.getY(), 0, this.getZ());
	}

	public void setConfigIndex(int value) {
		this.config = value * 1421681257;
	}

	public void setZ(int value) {
		this.z = value * -1414680621;
	}

	static final int MAX_FLAG = 11;
	static final int TYPE_FLAG = 171;
	public static final String RETRY_MESSAGE = "Please try again later. If the problem ";
	public static final int FLAG_MASK = 64;

	static final boolean isDebugFlag(byte check) {
		try {
			// Reads client.debugEnabled directly.
			return client.debugEnabled;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "en.ej(" + ')');
		}
	}

	@Override
	public int getY() {
		return this.y * -1120859669;
	}

	public void setRenderable(ScriptRunner renderable) {
		this.renderable = renderable;
	}

	public void setY(int y) {
		this.y = y * -967715133;
	}

	/**
	 * A renderable that is itself a Drawable is the model; any other is asked for its model. Null
	 * means nothing to draw.
	 */
	public Drawable getRenderModel() {
		ScriptRunner renderable = this.getRenderable();
		if (renderable == null) {
			return null;
		} else {
			return renderable instanceof Drawable ? (Drawable) renderable : renderable.getModel();
		}
	}

	@Override
	public long getHash() {
		return this.hash * -105676657920894535L;
	}

	public void setHash(long value) {
		this.hash = value * -8657459776731538295L;
	}

	@Override
	public WorldPoint getWorldLocation() {

		WorldViewImpl context = WorldViewImpl.byId(this.getRegionId());

		if (context == null) {
			// Falls back to Globals.scriptHandler when no world view matches the region id.
			context = Globals.scriptHandler;
		}

		if ((Object) this instanceof MultiTileObject) {
			MultiTileObject multi = (MultiTileObject) (Object) this;
			int baseX = multi.minX * -1133953351;
			int baseY = multi.minY * 752308871;
			int width = multi.maxX * -183760939 - baseX;
			int height = multi.maxY * 637513921 - baseY;
			// Integer division rounds the centre down: minX 10 and maxX 13 give width 3 and centre
			// 11.
			int centerX = baseX + width / 2;
			int centerY = baseY + height / 2;
			return WorldPoint.fromScene(context, centerX, centerY, this.getPlane());
		} else {
			// Single-tile objects convert from local coordinates, but multi-tile ones convert from
			// scene coordinates.
			return WorldPoint.fromLocal(context, this.getX(), this.getY(), this.getPlane());
		}
	}

	public ScriptRunner renderable;

	void setY(int value, byte check) {
		try {
			this.y = value * -967715133;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "en.ah(" + ')');
		}
	}

	@Override
	public Point getCanvasLocation() {
		return this.getCanvasLocation(0);
	}

	@Override
	public int getPlane() {
		return this.plane;
	}

	@Override
	public Shape getClickbox() {
		// Decodes x, y and z inline with the same multipliers as the getters, and passes 0 as the
		// orientation argument.
		return Perspective.getClickbox(ClientHolder.activeClient, this.getWorldView(), this.getRenderModel(), 0, this.x * -798221223, this.y * -1120859669, this.z * 1520664667);
	}
}
