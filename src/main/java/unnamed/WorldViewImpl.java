package unnamed;

/**
 * One world view: the top-level map or the map carried by a world entity. It holds the view's size
 * and base tile, its plane, the per-plane tile heights, flags and collision maps, the scene graph,
 * the ground items on each tile, and the players, NPCs and world entities it contains (each as an
 * id table plus the list of ids in use).
 */
public class WorldViewImpl implements net.runelite.api.WorldView {

	/** The view's id, as the host reads it. */
	@Override
	public int getId() {
		return this.id * -982008075;
	}

	/** The world x of the view's first tile. */
	@Override
	public int getBaseX() {
		return this.baseX * 1129685275;
	}

	/** The world y of the view's first tile. */
	@Override
	public int getBaseY() {
		return this.baseY * -1011578259;
	}

	/** The height of each tile corner, [plane][x][y]. */
	@Override
	public int[][][] getTileHeights() {
		return this.heights;
	}

	/**
	 * The view's id: 0 for the top-level view (the world view manager creates it with id 0), else
	 * the id of the world entity that carries it.
	 */
	int id;
	int plane;
	int baseX;
	int baseY;
	int width;
	int height;
	int diagDx;
	int diagDy;
	int offsetX;
	int regionX;
	int regionY;
	int regionWidth;
	int regionHeight;
	CollisionMap[] collisions;
	int[][][] heights;
	byte[][][] flags;
	byte[][][] overlayTypes;
	LinkedDeque[][][] groundItems;
	/**
	 * The frame cycle at which a one-tile NPC was last added to the scene on each tile.
	 */
	int[][] tileCycles;
	SceneGraph pathFinder;
	NodeHashTable players;
	NodeHashTable npcs;
	NodeHashTable worldEntities;
	IntStack playerIds;
	IntStack npcIds;
	IntStack worldEntityIds;
	/**
	 * Pending loc changes (PageStore) of this view, applied or expired by the tick.
	 */
	LinkedDeque pageQueue;
	LinkedDeque soundEmitters;
	/**
	 * The graphics objects (SpotAnimation) playing in this view, appended by the zone packets.
	 */
	LinkedDeque sceneRef = new LinkedDeque();
	/**
	 * How a click moves the local player in this view: ONE walks to the clicked tile, TWO turns
	 * the player (the view's world entity) to one of 16 directions.
	 */
	ClickMoveMode moveKind = ClickMoveMode.ONE;
	/**
	 * Which menu actions this view allows (WorldViewManager.getModifiers): FIRST, whose masks hold
	 * every bit, allows all until a profile is set.
	 */
	InputModifiers modifiers = InputModifiers.FIRST;
	/**
	 * The loader the view's static loc models are built through (handed to client.createLocModel).
	 */
	Object loader;

	/**
	 * The view's "Walk here": the tile picked under the mouse and a walk waiting for the next
	 * pick (menu action 23).
	 */
	final ViewportWalk view = new ViewportWalk(this);

	/**
	 * A view of width x height tiles on the given number of planes, with empty tile arrays,
	 * collision maps and tables.
	 */
	WorldViewImpl(int id, int width, int height, int planes) {
		this.id = id * 284851549;
		this.width = width * 203392375;
		this.height = height * 1510460263;
		this.heights = new int[planes][width + 1][height + 1];
		this.flags = new byte[planes][width][height];
		this.overlayTypes = new byte[planes][width][height];
		this.groundItems = new LinkedDeque[planes][width][height];
		this.tileCycles = new int[width][height];
		this.collisions = new CollisionMap[planes];
		for (int plane = 0; plane < planes; ++plane) {
			this.collisions[plane] = new CollisionMap(width, height, id == 0);
		}

		this.playerIds = new IntStack(2048);
		this.npcIds = new IntStack(65536);
		this.worldEntityIds = new IntStack(2048);
		// The tables that hold the entities by id (nothing else created them, and every update and
		// draw reads them): 2048 buckets each, the size of the player id list; the bucket count
		// only sets how long the chains grow.
		this.players = new NodeHashTable(2048);
		this.npcs = new NodeHashTable(2048);
		this.worldEntities = new NodeHashTable(2048);
		this.pageQueue = new LinkedDeque();
		this.soundEmitters = new LinkedDeque();
	}

	/**
	 * True for the top-level view, the one no world entity carries.
	 */
	boolean isTopLevel(int guard) {
		return 0 == this.id * -982008075;
	}

	boolean isTopLevel() {
		return this.isTopLevel(0);
	}

	/**
	 * Whether the tile lies in this view: 0 is inside, width and height are outside.
	 */
	boolean isInBounds(int x, int y, int guard) {
		return x >= 0 && y >= 0 && x < this.width * 465364039 && y < this.height * -74768297;
	}

	LinkedDeque getSoundList(int guard) {
		return this.soundEmitters;
	}

	/**
	 * The ambient sound emitters of the view, as SceneEntry.renderLocations walks them: the same
	 * list as getSoundList.
	 */
	LinkedDeque iterate(int guard) {
		return this.soundEmitters;
	}

	/**
	 * The pending loc change whose tag equals hash, or null.
	 */
	PageStore pageStoreFor(long hash) {
		for (PageStore store = (PageStore) this.pageQueue.peekFirstCursor(); store != null; store = (PageStore) this.pageQueue.takeNext()) {
			if (store.getHash() == hash) {
				return store;
			}
		}

		return null;
	}

	/**
	 * The player in the given slot of this view, or null.
	 */
	ActorBase findClock(int slot, int guard) {
		return (ActorBase) this.players.get(slot);
	}

	/**
	 * The world view with the given id, or null when none is loaded.
	 */
	static WorldViewImpl byId(int id) {
		return client.worldViews.find(id, 0);
	}

	/**
	 * Starts the ambient sound of a loc placed on the tile: a sound emitter over the loc's
	 * footprint, kept in this view's emitter list.
	 */
	void recordObject(int plane, int x, int y, CacheGroup definition, int rotation, int guard) {
		SoundEmitter emitter = new SoundEmitter(this.id * -982008075, plane, x, y, rotation, definition);
		this.soundEmitters.pushTail(emitter);
	}

	/**
	 * Stops the ambient sound of the loc with this definition whose footprint starts on the tile.
	 */
	void registerLoc(int plane, int x, int y, CacheGroup definition, int rotation, int guard) {
		for (SoundEmitter emitter = (SoundEmitter) this.soundEmitters.peekFirstCursor(); emitter != null; emitter = (SoundEmitter) this.soundEmitters.takeNext()) {
			if (emitter.definition == definition && emitter.plane * 290066575 == plane && emitter.minX * 2075331721 == x << 7 && emitter.minY * 42644429 == y << 7) {
				emitter.unlink();
				return;
			}
		}
	}

	/** Whether the tile lies in this view, as isInBounds; the zone update packets call it so. */
	boolean containsTile(int x, int y, int guard) {
		return this.isInBounds(x, y, guard);
	}

	/**
	 * The player with the given index in this view, or null (the scene's overlay pass asks it for
	 * the local player and the focused player, by player index).
	 */
	ActorBase getSprite(int index, int guard) {
		return (ActorBase) this.players.get(index);
	}
}
