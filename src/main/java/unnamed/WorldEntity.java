package unnamed;

/**
 * A world entity: an actor-like entity that carries its own world view (worldView), placed at a
 * fine position in its parent view. Its position and orientation are described by a NodeContext
 * that update packets replace or move along; config is its type definition.
 */
public class WorldEntity extends ActorBase {

	int id;
	int parentId;
	int plane;
	/**
	 * Height of the ground under the entity, set when it is added to the scene.
	 */
	int height;
	int animationDelay;
	/**
	 * Unused: UpdateProcessor.refreshEntity, which read these (and model) while it took players
	 * from the world entity table, reads the player's own fields (PlayerActor.overlayStartCycle ...).
	 */
	int modelStartCycle;
	int modelEndCycle;
	int minX;
	int minY;
	int maxX;
	int maxY;
	boolean forceRender;
	boolean dynamic;
	WorldViewImpl worldView;
	NodeContext context = new NodeContext();
	WorldEntityDefinition config;
	/**
	 * The entity's kind, from its spawn packet.
	 */
	Level level;

	WorldEntity(int id, WorldViewImpl worldView) {
		this.id = id * -1180466019;
		this.worldView = worldView;
	}

	/**
	 * The entity's position state, which a decoded update starts from.
	 */
	static NodeContext contextOf(WorldEntity target, int guard) {
		return target.context;
	}

	/**
	 * Places the entity in view (its parent view, the one whose table holds it) at the position
	 * the context gives. worldView stays the entity's own view, the one the constructor was given
	 * and that the readers of worldView draw and clear as the entity's.
	 */
	void attach(WorldViewImpl view, NodeContext context, int guard) {
		this.context.copyFrom(context, (byte) 0);
		this.place();
	}

	/**
	 * Moves the entity to the position the context gives, in the view it is in.
	 */
	void update(NodeContext context, byte guard) {
		this.context.copyFrom(context, (byte) 0);
		this.place();
	}

	/**
	 * The context's fine x and y and its orientation (the NodeContext field named plane, masked to
	 * 0..2047) as the entity's actor position, which getFineX, getFineY and getOrientation read.
	 */
	void place() {
		this.x = this.context.getXRaw() * -592059237;
		this.y = this.context.getYRaw() * -1335816413;
		this.orientation = this.context.getPlane() * -863820067;
	}

	void setType(WorldEntityDefinition config, int guard) {
		this.config = config;
		this.areaId = WorldEntityDefinition.getIdStatic(config, 0);
	}

	/**
	 * The id of the entity's type (config), from which NodeFactory.getAmbientIdOf gives the plane
	 * of its own view that its ambient sounds belong to.
	 */
	int areaId = -1;

	/**
	 * The plane the entity stands on in its parent view; ambient sounds of two views are heard
	 * across them only when these agree.
	 */
	int getKey(byte guard) {
		return this.getPlane(guard);
	}

	static boolean isHidden(WorldEntity target, short guard) {
		return target.hidden;
	}

	boolean isVisible(int guard) {
		return !this.hidden;
	}

	int getFineX(int guard) {
		return this.x * 222126483;
	}

	int getFineY(int guard) {
		return this.y * 1232115851;
	}

	/**
	 * The position in its parent view, in fine units as its callers use it (the camera focus,
	 * SceneGraph.cost).
	 */
	public int getX(int guard) {
		return this.x * 222126483;
	}

	public int getY(int guard) {
		return this.y * 1232115851;
	}

	public int getPlane(byte guard) {
		return this.plane * -994512471;
	}

	int getOrientation(int guard) {
		return this.orientation * -1701584523;
	}

	/**
	 * The plane the entity stands on in its parent view (Vec2.findTargetIndex's name for getPlane).
	 */
	int resolveIndex(byte guard) {
		return this.getPlane(guard);
	}

	/**
	 * The entity's own view (the one whose id is the entity's id), or null while it is not loaded.
	 */
	WorldViewImpl ownView() {
		return client.worldViews == null ? null : client.worldViews.find(this.id * -955833931, 0);
	}

	/**
	 * A point of the entity's own view (fine units) in its parent view: turned by the entity's
	 * orientation (2048 a turn, the rotation RotatedBounds turns the entity's bounds by) about the centre
	 * of the own view, which stands at the entity's fine position. y of the result is 0; x and z
	 * hold the parent view's x and y.
	 */
	Vector3f offsetTo(int x, int y, int guard) {
		WorldViewImpl view = this.ownView();
		int dx = view == null ? x : x - view.width * 465364039 * 64;
		int dy = view == null ? y : y - view.height * -74768297 * 64;
		double angle = this.getOrientation(0) * Math.PI / 1024.0;
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		return FloatEntryComparator.obtainVector((float) (this.getFineX(0) + dx * cos + dy * sin), 0.0F,
				(float) (this.getFineY(0) + dy * cos - dx * sin), 0);
	}

	/**
	 * The same as offsetTo, under the name DeviceOption.computeTileVector calls it by.
	 */
	Vector3f projectVector(int x, int y, int guard) {
		return this.offsetTo(x, y, guard);
	}

	/**
	 * The same as offsetTo, under the name Interpolator.getWidgetSprite calls it by.
	 */
	Vector3f resolve(int x, int y, int guard) {
		return this.offsetTo(x, y, guard);
	}

	/**
	 * The inverse of offsetTo: a point of the entity's parent view (fine units) in the entity's own
	 * view. y of the result is 0; x and z hold the own view's x and y.
	 */
	static Vector3f resolveOffset(WorldEntity target, int x, int y, int guard) {
		double angle = target.getOrientation(0) * Math.PI / 1024.0;
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		int dx = x - target.getFineX(0);
		int dy = y - target.getFineY(0);
		WorldViewImpl view = target.ownView();
		int cx = view == null ? 0 : view.width * 465364039 * 64;
		int cy = view == null ? 0 : view.height * -74768297 * 64;
		return FloatEntryComparator.obtainVector((float) (cx + dx * cos - dy * sin), 0.0F,
				(float) (cy + dy * cos + dx * sin), 0);
	}

	/**
	 * Which of the entity type's five actions the menu lists: bit n for action n. All are shown
	 * until an update's bit-2 byte (ItemSlotUpdater.applySlotUpdate) replaces the mask.
	 */
	int actionMask = 31;

	static void applyValue(WorldEntity target, int mask, byte guard) {
		target.actionMask = mask;
	}

	/**
	 * Whether the menu lists action option (0..4) of the entity's type.
	 */
	static boolean isActionVisible(WorldEntity target, int option, byte guard) {
		return (target.actionMask & 1 << option) != 0;
	}

	void setLevel(Level level, int guard) {
		this.level = level;
	}

	/**
	 * The player with the given index in the first world view that holds one, or null.
	 */
	static PlayerActor findPlayer(int index, WorldViewManager views, int guard) {
		for (Object view : views) {
			PlayerActor player = (PlayerActor) ((WorldViewImpl) view).players.get(index);
			if (player != null) {
				return player;
			}
		}

		return null;
	}

	/**
	 * The name an update gave the entity (null for none).
	 */
	String name;

	/**
	 * A model shown in place of the entity's own between modelStartCycle and modelEndCycle,
	 * bounded by minX..maxX, minY..maxY (null for none).
	 */
	Drawable model;

	/**
	 * The texture animator of the entity's drawing, whose flush (TextureManager.flushTextures)
	 * FireEffect.flushRenderer runs; written from that caller, nothing sets it yet (null).
	 */
	TextureManager renderer;

	static void setName(WorldEntity target, String name, byte guard) {
		target.name = name;
	}

	/**
	 * Whether the entity's actors get no overlays drawn: while it is hidden.
	 */
	static boolean isInvalid(WorldEntity target, short guard) {
		return isHidden(target, guard);
	}

	/**
	 * The footprint (in fine units) over which the ground height under the entity is taken: 0.4
	 * of its size, as for players and NPCs.
	 */
	int getFootprint(int guard) {
		return (int) (0.4F * (float) (this.getSize(guard) * 128));
	}

	/**
	 * The entity's name: the one an update gave it, else its type's.
	 */
	@Override
	public String getName() {
		return this.name != null ? this.name : this.config != null ? this.config.name : null;
	}

	/**
	 * A world entity has no combat level: 0, as for an actor that shows none.
	 */
	@Override
	public int getCombatLevel() {
		return 0;
	}
}
