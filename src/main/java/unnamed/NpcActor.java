package unnamed;

/**
 * An NPC: an actor with an NPC definition (config), kept in its world view's npcs table. The
 * NPC update packets move it by directions and set its animations, text and overrides.
 */
public final class NpcActor extends ActorBase implements net.runelite.api.NPC {

	/**
	 * Counters that number the model override requests; each new request takes the next value.
	 * They start at 1 (stored encoded), so no request's key is 0, the key NpcDefinition's model
	 * cache keeps the model without a request under.
	 */
	static int nextId = 2022821883;
	static int nextIdB = -853547413;

	NpcDefinition config;
	SequenceState protocol;
	/**
	 * Set while the NPC is still listed by the current update.
	 */
	boolean pendingFlag;
	boolean drawPriority;
	boolean flagB;
	String nameA;
	int resetKey;
	int slotValue;
	/**
	 * The combat level an update gave the NPC: -1 (the start) for its definition's own, 0 for none
	 * shown; read levelOverride * -502530609.
	 */
	int levelOverride = -1128655151;
	/**
	 * No longer written: the NPC update now stores these values as queuedFace (delayA), facing
	 * (startA), orientation (startB) and faceOnMove (flagB), the names its readers use.
	 */
	int delayA;
	int startA;
	int startB;
	int setting1;
	int setting2;

	/**
	 * Tile offsets of the eight directions a move packet gives: 0 is north-west, then north,
	 * north-east, west, east, south-west, south and south-east.
	 */
	static final int[] DIRECTION_DX = {-1, 0, 1, -1, 1, -1, 0, 1};
	static final int[] DIRECTION_DY = {1, 1, 1, 0, 0, -1, -1, -1};

	/**
	 * The model override of the NPC's body (ids, recolours, retextures) and of its chathead, null
	 * for none.
	 */
	NpcModelOverride animation;
	NpcModelOverride headAnimation;

	/** The NPC's overhead icons: sprite group ids and the sprite index in each (-1 for none). */
	int[] iconGroups;
	short[] iconFrames;

	/** The colour override: the same object as colorOverride. */
	ColorOverride tint = this.colorOverride;

	NpcActor(int index) {
		super(index);
		this.protocol = this.spotSequence;
	}

	/**
	 * Sets the spot animation in slot (see ActorBase.setFrames).
	 */
	void addPair(int slot, int id, int height, int delay, byte guard) {
		this.setFrames(slot, id, height, delay, guard);
	}

	/**
	 * Adds a health-bar update (see ActorBase.addDamage).
	 */
	void addSub(int id, int cycle, int delay, int duration, int level, int startLevel, int guard) {
		this.addDamage(id, cycle, delay, duration, level, startLevel, guard);
	}

	/**
	 * Removes the health bar of definition id.
	 */
	void removeEffect(int id, byte guard) {
		this.removeEntry(id);
	}

	void setArrays(int[] groups, short[] frames, short guard) {
		this.iconGroups = groups;
		this.iconFrames = frames;
	}

	void clearAll(int guard) {
		this.iconGroups = null;
		this.iconFrames = null;
	}

	int[] getIds(short guard) {
		return this.iconGroups;
	}

	static short[] getFrames(NpcActor npc, int guard) {
		return npc.iconFrames;
	}

	void setAnimation(NpcModelOverride request, byte guard) {
		this.animation = request;
	}

	void clearFlags(int guard) {
		this.animation = null;
	}

	static void setEntry(NpcActor npc, NpcModelOverride request, byte guard) {
		npc.headAnimation = request;
	}

	static void resetEntry(NpcActor npc, byte guard) {
		npc.headAnimation = null;
	}

	/**
	 * The chathead model override, or null.
	 */
	NpcModelOverride getAnimation(int guard) {
		return this.headAnimation;
	}

	/**
	 * The footprint (in fine units) over which the ground height under the NPC is taken.
	 */
	int getHeightOffset(int guard) {
		return this.config.footprintRaw * -115991853;
	}

	void setDefinition(NpcDefinition definition) {
		this.config = definition;
	}

	/**
	 * An NPC is drawn and listed only once it has a definition.
	 */
	boolean isVisible(int guard) {
		return this.config != null;
	}

	boolean isActive(int guard) {
		return this.config != null;
	}

	/**
	 * Queues one step from the newest path step towards direction (0..7), taken with the move
	 * type.
	 */
	void setMode(int direction, MoveSpeed mode, byte guard) {
		int x = this.pathX[0] + DIRECTION_DX[direction];
		int y = this.pathY[0] + DIRECTION_DY[direction];
		ActorBase.addPathStep(this, x, y, mode, (short) 0);
	}

	/**
	 * Shows text above the NPC, with the same cycle count that a player's chat line starts with.
	 */
	void setText(String text, short guard) {
		this.overheadText = text;
		this.chatCycles = 1725169762;
	}

	/**
	 * The name shown for the NPC: the one an update packet set, else its definition's.
	 */
	String getName(int guard) {
		return this.nameA != null ? this.nameA : this.config.name;
	}

	void clearName(int guard) {
		this.nameA = null;
	}

	/**
	 * Places the NPC on the tile as the NPC update lists it: jumped there when snap is set (a
	 * new NPC, or the update says so), else walked there as one more path step.
	 */
	void setSpan(int tileX, int tileY, boolean snap, byte guard) {
		if (snap) {
			this.teleportTo(tileX, tileY, 0);
		} else {
			ActorBase.addPathStep(this, tileX, tileY, MoveSpeed.COMPAT, (short) 0);
		}
	}

	/**
	 * The unsigned byte that the NPC update's 0x800 block carries (0 until one arrives); nothing
	 * else reads it yet.
	 */
	int step;

	void setStep(int step, int guard) {
		this.step = step;
	}

	/**
	 * Drops what the NPC carried once it leaves the update: its path, animations, spot
	 * animations, health bars, overhead text, overrides, icons and interaction target.
	 */
	void reset() {
		ActorBase.resetPath(this, 0);
		this.sequence.clearSequence(0);
		this.spotSequence.clearSequence(0);
		this.movementSequence.clearSequence(0);
		NodeHashTable.clearEntries(this.spotAnims);
		this.effectCount = 0;
		this.nodes.clear();
		this.overheadText = null;
		this.animation = null;
		this.headAnimation = null;
		this.iconGroups = null;
		this.iconFrames = null;
		this.targetIndex = -1139701043;
	}

	/**
	 * The script op that turns a long from the long stack into an int: the low 32 bits.
	 */
	static int longToInt(long value) {
		return (int) value;
	}

	/**
	 * Checks that the NPC can be used; there is nothing to check. Called on a possibly null NPC
	 * (ItemContainerMap.animationOf), which then throws.
	 */
	void validate() {
	}

	/**
	 * The hull getConvexHull last built (ScoreUtil.clearHull drops it), null for none.
	 */
	java.awt.Shape cachedHull;

	/**
	 * The name shown for the NPC (see getName(int)).
	 */
	@Override
	public String getName() {
		return this.getName(0);
	}

	/**
	 * The NPC's combat level as its menu entry shows it: the level an update gave it, else its
	 * definition's; 0 when none is shown.
	 */
	@Override
	public int getCombatLevel() {
		int level = this.levelOverride * -502530609;
		return level != -1 ? level : this.config.getCombatLevel();
	}

	/**
	 * The outline of the NPC's model on the canvas, the model standing at the ground height the
	 * scene adds it at (ChatSenderType.minimalCost over its footprint, as in ClientHelper), less the
	 * animation height offset. Null before a model exists.
	 */
	@Override
	public java.awt.Shape getConvexHull() {
		Drawable model = this.getModel();
		if (model == null) {
			return null;
		}

		WorldViewImpl view = this.getWorldView();
		int height = ChatSenderType.minimalCost(view, this.x * 222126483, this.y * 1232115851, view.plane * -634207825, this.getHeightOffset(0), (byte) 2) - this.getAnimationHeightOffset();
		this.cachedHull = this.hullAt(model, view, height);
		return this.cachedHull;
	}

	/**
	 * The NPC's model as PlayerActor.buildModel builds a player's: its definition's (with the model
	 * override) at the frames of its action and movement animations, its spot animations merged in
	 * and the colour override while it lasts; null without a definition.
	 */
	@Override
	protected Drawable buildModel() {
		if (this.config == null) {
			return null;
		}

		SequenceState active = ActorBase.getActiveAnimation(this, 0);
		SequenceState movement = this.getMovementAnimation(active, (byte) 0);
		Drawable model = this.config.getModel(active == null ? null : active.getSequence((byte) 0), active == null ? -1 : active.getGroupValue(0), movement == null ? null : movement.getSequence((byte) 0), movement == null ? -1 : movement.getGroupValue(0), this.animation, 0);
		if (model == null) {
			return null;
		}

		int faceCount = model.faceCount;
		model = ActorBase.applySpotAnimations(this, model, 0);
		if (this.colorOverride.isSet() && client.gameCycle * -41736171 >= 2044918427 * this.colorStart && -41736171 * client.gameCycle < 1454457759 * this.colorEnd) {
			model.setTransform(this.colorOverride, (short) faceCount);
		} else {
			model.clearCache();
		}

		return model;
	}
}
