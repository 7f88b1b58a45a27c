package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene graph of one world view: for every tile of each plane its paint (the ground colours
 * and heights), its wall (ObjectInfo), wall decoration (WallDecoration), floor decoration
 * (FloorDecoration), ground-item pile and the locs that cover it (MultiTileObject), plus the
 * occluders and the actors and projectiles added for the current frame. renderPass draws it from
 * the camera, far tiles first. Also spelled RGB.
 *
 * Tags are the packed loc keys (RenderHelper.extractHash gives the id); flags keep the loc shape
 * in the low five bits and its rotation in bits 6-7.
 */
public class SceneGraph {

	static final int PLANES = 4;
	/** Most locs one tile can hold. */
	static final int MAX_LOCS = 5;

	final int sizeX;
	final int sizeY;
	/** Offset of the scene's tile 0 in the height and overlay arrays (SequenceState). */
	int offset;
	final int[][][] tileHeights;
	/** Overlay id of each tile, 1-based (0 none), in the low 15 bits. */
	final int[][][] overlayIds;
	final Tile[][][] tiles;
	/** Visibility of each tile in the current frame: cycle visible, -cycle hidden. */
	final int[][][] visibilityCache;
	int visibilityCycle = 1;

	/** Camera of the last renderPass. */
	int originX;
	int originY;
	int originZ;
	int pitch;
	int yaw;
	/** Highest plane drawn by the last renderPass. */
	int maxPlane = 3;
	/** Draw distance in tiles (refreshState); 0 or less draws every tile. */
	int drawDistance;

	DisplayMode mode = DisplayMode.ENABLED;
	/** Lighting of the tile paint: ambient and contrast (applyLighting). */
	int ambient;
	int contrast;

	/*
	 * Model picking (Language.drawTriangles): the viewport point tested (width, height are its x
	 * and y), and the hit found so far: the id and extra of the nearest front-facing triangle that
	 * contains the point, at depth bestDepth (greatest wins).
	 */
	int width;
	int height;
	int bestId;
	int bestExtra;
	float bestDepth;
	/** When set, textured faces are drawn flat in the texture's average colour (no texturing). */
	static boolean skipRender;

	/*
	 * Path-search state that helpers written against this name read (nothing in the scene code
	 * uses it): the search target as a fine point (localX, localY) measured from the tile
	 * regionBase, by which TileDistanceComparator orders 8-tile zones; a primary and secondary
	 * value with pending replacements that ParamUtil.commitPending applies together; three values
	 * that Alignment.applyTo stores; and a dirty flag that SwapSongTask.setDirty raises.
	 */
	int regionBase;
	int localX;
	int localY;
	boolean pending;
	int primary;
	int secondary;
	int pendingPrimary;
	int pendingSecondary;
	int firstValue;
	int secondValue;
	int thirdValue;
	boolean dirty;

	/** Stores the three values that Alignment.applyTo sets one by one. */
	void setValues(int first, int second, int third) {
		this.firstValue = first;
		this.secondValue = second;
		this.thirdValue = third;
	}

	/** The tile the search area starts at (regionBase; one value for x and y). */
	int getBaseX() {
		return this.regionBase;
	}

	/**
	 * Whether menu options may be listed for the player: not while the player is hidden (the
	 * flag that also keeps overhead chat off it). The flag argument is passed as false by the one
	 * caller and changes nothing.
	 */
	static boolean canInteract(PlayerActor player, boolean flag) {
		return player != null && !player.hidden;
	}

	/** Whether the point (x, y) lies in the triangle (x0, y0), (x1, y1), (x2, y2), either winding. */
	static boolean triangleContains(int x, int y, int y0, int y1, int y2, int x0, int x1, int x2) {
		return Picker.inside(x, y, new int[] {x0, y0}, new int[] {x1, y1}, new int[] {x2, y2});
	}

	/** The HSL colour color with its lightness scaled by light (0..127), as the lighting does it. */
	static int blendColor(int color, int light) {
		return ColorTables.adjustChannelVolume(color, light);
	}

	final List<int[]> occluders = new ArrayList<>();
	/** DeviceOption, projectiles and the like added for the current frame only. */
	final List<Placed> entities = new ArrayList<>();

	/** One tile's contents. */
	static final class Tile {
		int level;
		boolean bridge;
		// paint
		boolean painted;
		int shape;
		int rotation;
		int texture;
		int heightSW;
		int heightSE;
		int heightNE;
		int heightNW;
		int[] underlay = new int[4];
		int[] overlay = new int[4];
		int underlayRgb;
		int overlayRgb;
		// contents
		ObjectInfo wall;
		WallDecoration decoration;
		int decorationHeight;
		int decorationFlags;
		int decorationOrientation;
		int decorationOffsetX;
		int decorationOffsetY;
		int decorationOffsetX2;
		int decorationOffsetY2;
		int decorationOffset;
		FloorDecoration floor;
		int floorFlags;
		int floorHeight;
		long itemsTag;
		int itemsHeight;
		ScriptRunner itemsBottom;
		ScriptRunner itemsMiddle;
		ScriptRunner itemsTop;
		final List<MultiTileObject> locs = new ArrayList<>();
		final List<int[]> locData = new ArrayList<>();
	}

	/** An entity placed for one frame: its renderable and where it stands. */
	static final class Placed {
		int plane;
		int x;
		int y;
		int height;
		int orientation;
		long tag;
		ScriptRunner renderable;
	}

	public SceneGraph(int sizeX, int sizeY) {
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.tileHeights = new int[PLANES][sizeX + 1][sizeY + 1];
		this.overlayIds = new int[PLANES][sizeX][sizeY];
		this.tiles = new Tile[PLANES][sizeX][sizeY];
		this.visibilityCache = new int[PLANES][sizeX + 1][sizeY + 1];
	}

	Tile tile(int plane, int x, int y) {
		if (plane < 0 || plane >= PLANES || x < 0 || y < 0 || x >= sizeX || y >= sizeY) {
			return null;
		}
		Tile tile = this.tiles[plane][x][y];
		if (tile == null) {
			tile = this.tiles[plane][x][y] = new Tile();
			tile.level = plane;
		}
		return tile;
	}

	Tile existing(int plane, int x, int y) {
		if (plane < 0 || plane >= PLANES || x < 0 || y < 0 || x >= sizeX || y >= sizeY) {
			return null;
		}
		return this.tiles[plane][x][y];
	}

	// ---- building ----------------------------------------------------------------------------

	/**
	 * Paints a tile: its shape and rotation (0 is a plain underlay), overlay texture (-1 none),
	 * corner heights (SW, SE, NE, NW), the underlay and overlay colours at the corners (packed HSL)
	 * and the two minimap colours (RGB).
	 */
	static void addTile(SceneGraph scene, int plane, int x, int y, int shape, int rotation, int texture, int heightSW, int heightSE, int heightNE, int heightNW,
			int underlaySW, int underlaySE, int underlayNE, int underlayNW, int overlaySW, int overlaySE, int overlayNE, int overlayNW, int underlayRgb, int overlayRgb) {
		Tile tile = scene.tile(plane, x, y);
		if (tile == null) {
			return;
		}
		tile.painted = true;
		tile.shape = shape;
		tile.rotation = rotation;
		tile.texture = texture;
		tile.heightSW = heightSW;
		tile.heightSE = heightSE;
		tile.heightNE = heightNE;
		tile.heightNW = heightNW;
		tile.underlay = new int[] {underlaySW, underlaySE, underlayNE, underlayNW};
		tile.overlay = new int[] {overlaySW, overlaySE, overlayNE, overlayNW};
		tile.underlayRgb = underlayRgb;
		tile.overlayRgb = overlayRgb;
	}

	/** Adds an occluder: a wall (type 1, 2) or floor (type 4) box from (minX, minY) to (maxX, maxY), heights minZ..maxZ. */
	/**
	 * The hook points around a loc being placed on or replaced in a tile of the active scene
	 * (LazySound.addLocation calls them in pairs). Like the client's other before/after
	 * hooks they are where the change is reported to the host's callbacks; those have no event
	 * for loc changes, so nothing is done here.
	 */
	static void beforeLocationChange(int plane, int x, int y, int type, int orientation, int layer, int animation) {
	}

	static void afterLocationChange(int plane, int x, int y, int type, int orientation, int layer, int animation) {
	}

	static void addOccluder(SceneGraph scene, int plane, int type, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
		scene.occluders.add(new int[] {plane, type, minX, maxX, minY, maxY, minZ, maxZ});
	}

	/** Sets the lighting of the tile paint. */
	void applyLighting(int ambient, int contrast, int guard) {
		this.ambient = ambient;
		this.contrast = contrast;
	}

	/** The level a tile is drawn at (below a bridge the tile's plane can differ from it). */
	void setTileLevel(int plane, int x, int y, int level) {
		Tile tile = this.tile(plane, x, y);
		if (tile != null) {
			tile.level = level;
		}
	}

	void setMinLevel(int plane, int x, int y, int level) {
		this.setTileLevel(plane, x, y, level);
	}

	/** Marks a bridge: the tiles of the planes above move down one plane, the lowest is dropped. */
	void markBridge(int x, int y) {
		if (x < 0 || y < 0 || x >= sizeX || y >= sizeY) {
			return;
		}
		Tile lowest = this.tiles[0][x][y];
		for (int plane = 0; plane < PLANES - 1; plane++) {
			this.tiles[plane][x][y] = this.tiles[plane + 1][x][y];
			if (this.tiles[plane][x][y] != null) {
				this.tiles[plane][x][y].level--;
			}
		}
		this.tiles[PLANES - 1][x][y] = null;
		this.tile(1, x, y).bridge = true;
	}

	void setBridge(int x, int y) {
		this.markBridge(x, y);
	}

	/** Adds a wall with one or two renderables and their orientation bits. */
	void addWall(int plane, int x, int y, int height, ScriptRunner primary, ScriptRunner secondary, int orientation, int secondaryOrientation, long tag, int flags) {
		if (primary == null && secondary == null) {
			return;
		}
		Tile tile = this.tile(plane, x, y);
		if (tile == null) {
			return;
		}
		ObjectInfo wall = new ObjectInfo();
		wall.tag = tag * -9013813979136318135L;
		wall.renderable = primary;
		wall.secondaryRenderable = secondary;
		wall.orientation = orientation;
		wall.secondaryOrientation = secondaryOrientation;
		wall.height = height;
		wall.flags = flags;
		tile.wall = wall;
	}

	void addBoundary(int plane, int x, int y, int height, ScriptRunner primary, ScriptRunner secondary, int orientation, int secondaryOrientation, long tag, int flags) {
		this.addWall(plane, x, y, height, primary, secondary, orientation, secondaryOrientation, tag, flags);
	}

	void addSceneRenderableDual(int plane, int x, int y, int height, ScriptRunner primary, ScriptRunner secondary, int orientation, int secondaryOrientation, long tag, int flags) {
		this.addWall(plane, x, y, height, primary, secondary, orientation, secondaryOrientation, tag, flags);
	}

	/** Adds a wall decoration, drawn offset by (offsetX, offsetY) (its second one by (offsetX2, offsetY2)). */
	void addWallDecoration(int plane, int x, int y, int height, ScriptRunner primary, ScriptRunner secondary, int orientation, int secondaryOrientation,
			int offsetX, int offsetY, int offsetX2, int offsetY2, long tag, int flags) {
		if (primary == null) {
			return;
		}
		Tile tile = this.tile(plane, x, y);
		if (tile == null) {
			return;
		}
		WallDecoration decoration = new WallDecoration();
		decoration.tag = tag * 8182461520364964537L;
		decoration.renderable = primary;
		decoration.secondaryRenderable = secondary;
		tile.decoration = decoration;
		tile.decorationHeight = height;
		tile.decorationFlags = flags;
		tile.decorationOrientation = orientation;
		tile.decorationOffsetX = offsetX;
		tile.decorationOffsetY = offsetY;
		tile.decorationOffsetX2 = offsetX2;
		tile.decorationOffsetY2 = offsetY2;
	}

	void addSceneRenderableWide(int plane, int x, int y, int height, ScriptRunner primary, ScriptRunner secondary, int orientation, int secondaryOrientation,
			int offsetX, int offsetY, int offsetX2, int offsetY2, long tag, int flags) {
		this.addWallDecoration(plane, x, y, height, primary, secondary, orientation, secondaryOrientation, offsetX, offsetY, offsetX2, offsetY2, tag, flags);
	}

	/** Pushes the wall decoration on the tile out from its wall by offset. */
	void setWallDecorationOffset(int plane, int x, int y, int offset) {
		Tile tile = this.existing(plane, x, y);
		if (tile != null && tile.decoration != null) {
			tile.decorationOffset = offset;
			tile.decorationOffsetX = tile.decorationOffsetX * offset / 16;
			tile.decorationOffsetY = tile.decorationOffsetY * offset / 16;
		}
	}

	void setDecorationOffset(int plane, int x, int y, int offset) {
		this.setWallDecorationOffset(plane, x, y, offset);
	}

	/** Adds a floor decoration. */
	void addFloorDecoration(int plane, int x, int y, int height, ScriptRunner renderable, long tag, int flags) {
		if (renderable == null) {
			return;
		}
		Tile tile = this.tile(plane, x, y);
		if (tile == null) {
			return;
		}
		FloorDecoration floor = new FloorDecoration();
		floor.setRenderable(renderable);
		floor.setHash(tag);
		floor.plane = plane;
		tile.floor = floor;
		tile.floorFlags = flags;
		tile.floorHeight = height;
	}

	static void addGroundDecoration(SceneGraph scene, int plane, int x, int y, int height, ScriptRunner renderable, long tag, int flags) {
		scene.addFloorDecoration(plane, x, y, height, renderable, tag, flags);
	}

	static void placeRenderable(SceneGraph scene, int plane, int x, int y, int height, ScriptRunner renderable, long tag, int flags) {
		scene.addFloorDecoration(plane, x, y, height, renderable, tag, flags);
	}

	/** Adds the pile of ground items on a tile: its top, middle and bottom item models. */
	void addGroundItems(int plane, int x, int y, int height, ScriptRunner bottom, long tag, ScriptRunner middle, ScriptRunner top) {
		Tile tile = this.tile(plane, x, y);
		if (tile == null) {
			return;
		}
		tile.itemsTag = tag;
		tile.itemsHeight = height;
		tile.itemsBottom = bottom;
		tile.itemsMiddle = middle;
		tile.itemsTop = top;
	}

	void removeGroundItems(int plane, int x, int y) {
		Tile tile = this.existing(plane, x, y);
		if (tile != null) {
			tile.itemsTag = 0L;
			tile.itemsBottom = tile.itemsMiddle = tile.itemsTop = null;
		}
	}

	/**
	 * Adds a loc covering sizeX x sizeY tiles from (x, y); false when a tile of it is off the
	 * scene or already holds as many locs as it can.
	 */
	boolean addGameObject(int plane, int x, int y, int height, int sizeX, int sizeY, ScriptRunner renderable, int orientation, long tag, int flags) {
		if (renderable == null) {
			return true;
		}
		for (int tx = x; tx < x + sizeX; tx++) {
			for (int ty = y; ty < y + sizeY; ty++) {
				Tile tile = this.tile(plane, tx, ty);
				if (tile == null || tile.locs.size() >= MAX_LOCS) {
					return false;
				}
			}
		}
		MultiTileObject loc = new MultiTileObject();
		loc.minX = x;
		loc.minY = y;
		loc.maxX = x + sizeX - 1;
		loc.maxY = y + sizeY - 1;
		loc.tag = tag * 5543273290054098517L;
		loc.renderable = renderable;
		int[] data = {height, orientation, flags, (x << 7) + (sizeX << 6), (y << 7) + (sizeY << 6)};
		for (int tx = x; tx < x + sizeX; tx++) {
			for (int ty = y; ty < y + sizeY; ty++) {
				Tile tile = this.tile(plane, tx, ty);
				tile.locs.add(loc);
				tile.locData.add(data);
			}
		}
		return true;
	}

	boolean addObject(int plane, int x, int y, int height, int sizeX, int sizeY, ScriptRunner renderable, int orientation, long tag, int flags) {
		return this.addGameObject(plane, x, y, height, sizeX, sizeY, renderable, orientation, tag, flags);
	}

	boolean addSceneRenderable(int plane, int x, int y, int height, int sizeX, int sizeY, ScriptRunner renderable, int orientation, long tag, int flags) {
		return this.addGameObject(plane, x, y, height, sizeX, sizeY, renderable, orientation, tag, flags);
	}

	/**
	 * Adds an entity for the current frame at the fine position (x, y) (128 per tile), the given
	 * height, with a footprint of size (fine units across).
	 */
	boolean addEntity(int plane, int x, int y, int height, int size, ScriptRunner renderable, int orientation, long tag, boolean large) {
		if (renderable == null) {
			return true;
		}
		Placed placed = new Placed();
		placed.plane = plane;
		placed.x = x;
		placed.y = y;
		placed.height = height;
		placed.orientation = orientation;
		placed.tag = tag;
		placed.renderable = renderable;
		this.entities.add(placed);
		return true;
	}

	boolean add(int plane, int x, int y, int height, int size, ScriptRunner renderable, int orientation, long tag, boolean large) {
		return this.addEntity(plane, x, y, height, size, renderable, orientation, tag, large);
	}

	boolean addTimed(int plane, int x, int y, int height, int size, ScriptRunner renderable, int orientation, long tag, int minX, int minY, int maxX, int maxY) {
		return this.addEntity(plane, x, y, height, size, renderable, orientation, tag, false);
	}

	// ---- looking up and removing -------------------------------------------------------------

	ObjectInfo objectAt(int plane, int x, int y) {
		Tile tile = this.existing(plane, x, y);
		return tile == null ? null : tile.wall;
	}

	ObjectInfo findObjectInfo(int plane, int x, int y) {
		return this.objectAt(plane, x, y);
	}

	ObjectInfo getBoundary(int plane, int x, int y) {
		return this.objectAt(plane, x, y);
	}

	static WallDecoration findArchiveIds(SceneGraph scene, int plane, int x, int y) {
		Tile tile = scene.existing(plane, x, y);
		return tile == null ? null : tile.decoration;
	}

	static WallDecoration floorAt(SceneGraph scene, int plane, int x, int y) {
		return findArchiveIds(scene, plane, x, y);
	}

	WallDecoration getDecoration(int plane, int x, int y) {
		return findArchiveIds(this, plane, x, y);
	}

	/** The first loc on the tile whose footprint starts there (its own tile, not a covered one). */
	MultiTileObject findMultiTileObject(int plane, int x, int y) {
		Tile tile = this.existing(plane, x, y);
		if (tile == null) {
			return null;
		}
		for (MultiTileObject loc : tile.locs) {
			if (loc.minX == x && loc.minY == y) {
				return loc;
			}
		}
		return null;
	}

	MultiTileObject objectAtB(int plane, int x, int y) {
		return this.findMultiTileObject(plane, x, y);
	}

	FloorDecoration findDataWriter(int plane, int x, int y) {
		Tile tile = this.existing(plane, x, y);
		return tile == null ? null : tile.floor;
	}

	FloorDecoration objectAtC(int plane, int x, int y) {
		return this.findDataWriter(plane, x, y);
	}

	void clearObjectAt(int plane, int x, int y) {
		Tile tile = this.existing(plane, x, y);
		if (tile != null) {
			tile.wall = null;
		}
	}

	void clearRenderable(int plane, int x, int y) {
		Tile tile = this.existing(plane, x, y);
		if (tile != null) {
			tile.decoration = null;
		}
	}

	/** Removes the locs that start on the tile from every tile they cover. */
	void clearAtB(int plane, int x, int y) {
		Tile tile = this.existing(plane, x, y);
		if (tile == null) {
			return;
		}
		for (MultiTileObject loc : new ArrayList<>(tile.locs)) {
			if (loc.minX != x || loc.minY != y) {
				continue;
			}
			for (int tx = loc.minX; tx <= loc.maxX; tx++) {
				for (int ty = loc.minY; ty <= loc.maxY; ty++) {
					Tile covered = this.existing(plane, tx, ty);
					if (covered != null) {
						int index = covered.locs.indexOf(loc);
						if (index >= 0) {
							covered.locs.remove(index);
							covered.locData.remove(index);
						}
					}
				}
			}
		}
	}

	void clearAtC(int plane, int x, int y) {
		Tile tile = this.existing(plane, x, y);
		if (tile != null) {
			tile.floor = null;
		}
	}

	long getWallTag(int plane, int x, int y) {
		ObjectInfo wall = this.objectAt(plane, x, y);
		return wall == null ? 0L : wall.tag * 7604966832301726969L;
	}

	long getDecorTag(int plane, int x, int y) {
		WallDecoration decoration = findArchiveIds(this, plane, x, y);
		return decoration == null ? 0L : decoration.tag * -7462052195964888183L;
	}

	long getGameObjectTag(int plane, int x, int y) {
		MultiTileObject loc = this.findMultiTileObject(plane, x, y);
		return loc == null ? 0L : loc.tag * -1025946513300246787L;
	}

	long getGroundDecorTag(int plane, int x, int y) {
		FloorDecoration floor = this.findDataWriter(plane, x, y);
		return floor == null ? 0L : floor.getHash();
	}

	long getTileValue(int plane, int x, int y) {
		return this.getGroundDecorTag(plane, x, y);
	}

	long getPrimaryTag(int plane, int x, int y) {
		return this.getWallTag(plane, x, y);
	}

	long getSecondaryTag(int plane, int x, int y) {
		return this.getDecorTag(plane, x, y);
	}

	long getTertiaryTag(int plane, int x, int y) {
		return this.getGameObjectTag(plane, x, y);
	}

	long locKeyA(int plane, int x, int y) {
		return this.getWallTag(plane, x, y);
	}

	long locKeyB(int plane, int x, int y) {
		return this.getDecorTag(plane, x, y);
	}

	long locKeyC(int plane, int x, int y) {
		return this.getGameObjectTag(plane, x, y);
	}

	long locKeyD(int plane, int x, int y) {
		return this.getGroundDecorTag(plane, x, y);
	}

	/*
	 * The loc lookup of the loc-change queue (ScriptFrame.resolveRouteStep) asks by layer: 0 the
	 * wall, 1 the wall decoration, 2 the game object, 3 the floor decoration; each gives the tag
	 * (0 for none), and packRoute the flags of the loc with that tag.
	 */
	long costA(int plane, int x, int y) {
		return this.getWallTag(plane, x, y);
	}

	long costB(int plane, int x, int y) {
		return this.getDecorTag(plane, x, y);
	}

	long costC(int plane, int x, int y) {
		return this.getGameObjectTag(plane, x, y);
	}

	long costD(int plane, int x, int y) {
		return this.getGroundDecorTag(plane, x, y);
	}

	int packRoute(int plane, int x, int y, long tag) {
		return this.getConfig(plane, x, y, tag);
	}

	/** Flags (shape and rotation) of the loc with the tag on the tile; -1 when none has it. */
	int getConfig(int plane, int x, int y, long tag) {
		Tile tile = this.existing(plane, x, y);
		if (tile == null) {
			return -1;
		}
		if (tile.wall != null && tile.wall.tag * 7604966832301726969L == tag) {
			return tile.wall.flags & 255;
		}
		if (tile.decoration != null && tile.decoration.tag * -7462052195964888183L == tag) {
			return tile.decorationFlags & 255;
		}
		if (tile.floor != null && tile.floor.getHash() == tag) {
			return tile.floorFlags & 255;
		}
		for (int i = 0; i < tile.locs.size(); i++) {
			if (tile.locs.get(i).tag * -1025946513300246787L == tag) {
				return tile.locData.get(i)[2] & 255;
			}
		}
		return -1;
	}

	int getTagFlags(int plane, int x, int y, long tag) {
		return this.getConfig(plane, x, y, tag);
	}

	int locBits(int plane, int x, int y, long tag) {
		return this.getConfig(plane, x, y, tag);
	}

	/** Index of the loc with the tag among the tile's locs, or -1. */
	int matchEntry(int plane, int x, int y, long tag) {
		Tile tile = this.existing(plane, x, y);
		if (tile != null) {
			for (int i = 0; i < tile.locs.size(); i++) {
				if (tile.locs.get(i).tag * -1025946513300246787L == tag) {
					return i;
				}
			}
		}
		return -1;
	}

	// ---- heights -----------------------------------------------------------------------------

	/** Ground height at the fine position (x, y) of the view's scene, between the tile corners. */
	static int getTileHeight(WorldViewImpl view, int x, int y, int plane, byte guard) {
		SceneGraph scene = view.pathFinder;
		int tileX = x >> 7;
		int tileY = y >> 7;
		if (tileX < 0 || tileY < 0 || tileX >= scene.sizeX || tileY >= scene.sizeY) {
			return 0;
		}
		int level = plane;
		if (level < 3) {
			Tile above = scene.existing(1, tileX, tileY);
			if (above != null && above.bridge) {
				level++;
			}
		}
		int fx = x & 127;
		int fy = y & 127;
		int[][] heights = scene.tileHeights[level];
		int south = heights[tileX][tileY] * (128 - fx) + heights[tileX + 1][tileY] * fx >> 7;
		int north = heights[tileX][tileY + 1] * (128 - fx) + heights[tileX + 1][tileY + 1] * fx >> 7;
		return south * (128 - fy) + north * fy >> 7;
	}

	static int getHeight(WorldViewImpl view, int x, int y, int plane, byte guard) {
		return getTileHeight(view, x, y, plane, guard);
	}

	static int costAt(WorldViewImpl view, int x, int y, int plane, byte guard) {
		return getTileHeight(view, x, y, plane, guard);
	}

	static int cost(WorldViewImpl view, int x, int y, int plane, byte guard) {
		return getTileHeight(view, x, y, plane, guard);
	}

	// ---- drawing -----------------------------------------------------------------------------

	/** Forgets the cached visibility of the tile, so the next test (NamedEntity.isTileReachable) recomputes it. */
	void refreshTile(int plane, int x, int y) {
		this.visibilityCache[plane][x][y] = 0;
	}

	void setMode(DisplayMode mode) {
		this.mode = mode;
	}

	/** The same as setMode (the "settilerendermode" command calls it so). */
	void setRenderMode(DisplayMode mode) {
		this.setMode(mode);
	}

	/**
	 * Sets the draw distance in tiles (the client's draw-distance setting): renderPass leaves out
	 * the tiles farther than that from the camera. 0 or less draws every tile.
	 */
	void refreshState(int drawDistance) {
		this.drawDistance = drawDistance;
	}

	/**
	 * Empties the scene: every tile's paint and contents, the occluders and this frame's
	 * entities. The tile heights stay.
	 */
	void clear() {
		for (int plane = 0; plane < PLANES; plane++) {
			for (Tile[] row : this.tiles[plane]) {
				java.util.Arrays.fill(row, null);
			}
			for (int[] row : this.visibilityCache[plane]) {
				java.util.Arrays.fill(row, 0);
			}
		}
		this.occluders.clear();
		this.entities.clear();
	}

	/** Whether the point (x, height y, z) falls inside the viewport from the last camera. */
	static boolean isPointVisible(SceneGraph scene, int x, int y, int z) {
		int[] point = scene.project(x, y, z);
		return point != null && point[0] >= 0 && point[0] < Rasterizer.getSpanW() && point[1] >= 0 && point[1] < Rasterizer.renderState.height;
	}

	/** Projects a world point to viewport (x, y, depth), or null when it lies behind the near plane. */
	int[] project(int x, int y, int z) {
		int dx = x - this.originX;
		int dy = y - this.originY;
		int dz = z - this.originZ;
		int sinYaw = Rasterizer.sinTable[this.yaw & 2047];
		int cosYaw = Rasterizer.cosTable[this.yaw & 2047];
		int sinPitch = Rasterizer.sinTable[this.pitch & 2047];
		int cosPitch = Rasterizer.cosTable[this.pitch & 2047];
		int rx = dz * sinYaw + dx * cosYaw >> 16;
		int rz = dz * cosYaw - dx * sinYaw >> 16;
		int ry = dy * cosPitch - rz * sinPitch >> 16;
		int depth = dy * sinPitch + rz * cosPitch >> 16;
		if (depth < 50) {
			return null;
		}
		int zoom = Rasterizer.getZoom();
		return new int[] {Rasterizer.getCenterX() + rx * zoom / depth, Rasterizer.getCenterY() + ry * zoom / depth, depth, rx, ry};
	}

	/**
	 * Draws the scene from the camera at (x, height y, z) with the pitch and yaw (2048ths of a
	 * turn), planes 0..plane, far tiles first; then the entities of this frame, which are cleared.
	 */
	void renderPass(int x, int y, int z, int pitch, int yaw, int plane, int fogStart, int fogEnd, boolean freeCamera) {
		this.originX = x;
		this.originY = y;
		this.originZ = z;
		this.pitch = pitch;
		this.yaw = yaw;
		this.maxPlane = plane;
		this.visibilityCycle++;
		int cameraTileX = x >> 7;
		int cameraTileY = z >> 7;
		List<int[]> order = new ArrayList<>();
		for (int tx = 0; tx < this.sizeX; tx++) {
			for (int ty = 0; ty < this.sizeY; ty++) {
				int distance = Math.max(Math.abs(tx - cameraTileX), Math.abs(ty - cameraTileY));
				if (this.drawDistance > 0 && distance > this.drawDistance) {
					continue;
				}
				order.add(new int[] {distance, tx, ty});
			}
		}
		order.sort((a, b) -> Integer.compare(b[0], a[0]));
		java.util.Set<MultiTileObject> drawn = new java.util.HashSet<>();
		for (int level = 0; level <= Math.min(plane, PLANES - 1); level++) {
			for (int[] entry : order) {
				Tile tile = this.tiles[level][entry[1]][entry[2]];
				if (tile != null) {
					this.drawTile(tile, entry[1], entry[2], drawn);
				}
			}
			for (Placed placed : this.entities) {
				if (placed.plane == level) {
					this.drawRenderable(placed.renderable, placed.orientation, placed.x, placed.height, placed.y, placed.tag);
				}
			}
		}
		this.entities.clear();
	}

	void drawTile(Tile tile, int tx, int ty, java.util.Set<MultiTileObject> drawn) {
		int worldX = tx << 7;
		int worldY = ty << 7;
		if (tile.painted) {
			this.drawPaint(tile, worldX, worldY);
		}
		if (tile.floor != null) {
			this.drawRenderable(tile.floor.getRenderable(), 0, worldX + 64, tile.floorHeight, worldY + 64, tile.floor.getHash());
		}
		if (tile.itemsBottom != null) {
			this.drawRenderable(tile.itemsBottom, 0, worldX + 64, tile.itemsHeight, worldY + 64, tile.itemsTag);
		}
		if (tile.itemsMiddle != null) {
			this.drawRenderable(tile.itemsMiddle, 0, worldX + 64, tile.itemsHeight, worldY + 64, tile.itemsTag);
		}
		if (tile.itemsTop != null) {
			this.drawRenderable(tile.itemsTop, 0, worldX + 64, tile.itemsHeight, worldY + 64, tile.itemsTag);
		}
		if (tile.wall != null) {
			long tag = tile.wall.tag * 7604966832301726969L;
			this.drawRenderable(tile.wall.renderable, 0, worldX + 64, tile.wall.height, worldY + 64, tag);
			this.drawRenderable(tile.wall.secondaryRenderable, 0, worldX + 64, tile.wall.height, worldY + 64, tag);
		}
		if (tile.decoration != null) {
			long tag = tile.decoration.tag * -7462052195964888183L;
			this.drawRenderable(tile.decoration.renderable, 0, worldX + 64 + tile.decorationOffsetX, tile.decorationHeight, worldY + 64 + tile.decorationOffsetY, tag);
			this.drawRenderable(tile.decoration.secondaryRenderable, 0, worldX + 64 + tile.decorationOffsetX2, tile.decorationHeight, worldY + 64 + tile.decorationOffsetY2, tag);
		}
		for (int i = 0; i < tile.locs.size(); i++) {
			MultiTileObject loc = tile.locs.get(i);
			if (drawn.add(loc)) {
				int[] data = tile.locData.get(i);
				this.drawRenderable(loc.renderable, data[1], data[3], data[0], data[4], loc.tag * -1025946513300246787L);
			}
		}
	}

	/** Draws a renderable standing at (x, height, z) turned to the orientation. */
	void drawRenderable(ScriptRunner renderable, int orientation, int x, int height, int z, long tag) {
		if (renderable == null || this.mode == DisplayMode.DISABLED) {
			return;
		}
		renderable.translateBounds(orientation & 2047, this.pitch & 2047, this.yaw & 2047, x, height, z, this.originX, this.originY, this.originZ, tag, 0, 0, false);
	}

	/**
	 * Fills the tile's ground: two smooth-shaded triangles in the underlay (or flat overlay)
	 * colours, or a textured overlay's texture (corners SW, SE and NW its texture triangle), lit by
	 * the overlay's shades (RenderLevel gives a textured overlay 127 - light).
	 */
	void drawPaint(Tile tile, int worldX, int worldY) {
		int[] sw = this.project(worldX, tile.heightSW, worldY);
		int[] se = this.project(worldX + 128, tile.heightSE, worldY);
		int[] ne = this.project(worldX + 128, tile.heightNE, worldY + 128);
		int[] nw = this.project(worldX, tile.heightNW, worldY + 128);
		if (sw == null || se == null || ne == null || nw == null) {
			return;
		}
		Rasterizer.renderState.alpha = 0;
		if (tile.shape != 0 && tile.texture >= 0) {
			Rasterizer.drawTexturedTriangle(sw[1], se[1], ne[1], sw[0], se[0], ne[0], sw[2], se[2], ne[2], 127 - tile.overlay[0], 127 - tile.overlay[1], 127 - tile.overlay[2],
					sw[3], se[3], nw[3], sw[4], se[4], nw[4], sw[2], se[2], nw[2], tile.texture);
			Rasterizer.drawTexturedTriangle(sw[1], ne[1], nw[1], sw[0], ne[0], nw[0], sw[2], ne[2], nw[2], 127 - tile.overlay[0], 127 - tile.overlay[2], 127 - tile.overlay[3],
					sw[3], se[3], nw[3], sw[4], se[4], nw[4], sw[2], se[2], nw[2], tile.texture);
		} else if (tile.shape != 0 && tile.overlayRgb != 0) {
			Rasterizer.fillFlatTriangle(sw[1], se[1], ne[1], sw[0], se[0], ne[0], sw[2], se[2], ne[2], tile.overlayRgb);
			Rasterizer.fillFlatTriangle(sw[1], ne[1], nw[1], sw[0], ne[0], nw[0], sw[2], ne[2], nw[2], tile.overlayRgb);
		} else if (tile.underlay[0] >= 0) {
			Rasterizer.fillShadedTriangle(sw[1], se[1], ne[1], sw[0], se[0], ne[0], sw[2], se[2], ne[2], tile.underlay[0], tile.underlay[1], tile.underlay[2]);
			Rasterizer.fillShadedTriangle(sw[1], ne[1], nw[1], sw[0], ne[0], nw[0], sw[2], ne[2], nw[2], tile.underlay[0], tile.underlay[2], tile.underlay[3]);
		}
	}

	/**
	 * Draws the tile's ground colour into a minimap: a 4 x 4 block at offset, rows stride apart
	 * (the overlay colour over shaped tiles, else the underlay colour).
	 */
	void drawTileOnMinimap(int[] pixels, int offset, int stride, int plane, int x, int y) {
		Tile tile = this.existing(plane, x, y);
		if (tile == null || !tile.painted) {
			return;
		}
		int color = tile.shape != 0 && tile.overlayRgb != 0 ? tile.overlayRgb : tile.underlayRgb;
		if (color == 0) {
			return;
		}
		for (int row = 0; row < 4; row++) {
			for (int column = 0; column < 4; column++) {
				pixels[offset + column] = color;
			}
			offset += stride;
		}
	}

	void validateLocRegionD(int[] pixels, int offset, int stride, int plane, int x, int y) {
		this.drawTileOnMinimap(pixels, offset, stride, plane, x, y);
	}
}
