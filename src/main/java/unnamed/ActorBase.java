package unnamed;

import java.util.ArrayList;

/**
 * Base of the actors, players (PlayerActor) and NPCs (NpcActor): the position in fine units (128
 * to a tile) within its world view, the queued path steps, the movement and turn animations, the
 * active sequence and spot animation, the forced move, overhead text, hitsplats and health bars,
 * and the entity it faces or follows. Most int fields are encoded (see the reads for each D).
 */
public abstract class ActorBase extends ScriptRunner implements net.runelite.api.Actor, CameraFollowTarget {

	/**
	 * While set, an animation change only marks bit 2 of pendingUpdates instead of posting an
	 * event.
	 */
	static boolean batchAnimationEvents;

	/** The clock's last reading and the total it has been put forward by (see now). */
	private static long lastMillis;
	private static long millisOffset;

	/**
	 * The time in milliseconds, never going back: when the system clock is set back, the
	 * difference is added from then on. The guard is not read.
	 */
	static synchronized long now(short guard) {
		long millis = System.currentTimeMillis();
		if (millis < lastMillis) {
			millisOffset += lastMillis - millis;
		}
		lastMillis = millis;
		return millis + millisOffset;
	}

	/** The same clock as now. */
	static long currentTimeMillis(short guard) {
		return now(guard);
	}

	/** The same clock as now. */
	static long currentTime(short guard) {
		return now(guard);
	}

	/** The same clock as now. */
	static long currentMillis(short guard) {
		return now(guard);
	}
	/** What the camera follows (ClanMemberRankUpdate.updateCameraFrame): NONE, as Counter.resetClientState sets it, until set otherwise. */
	static StoreMode storeMode = StoreMode.NONE_MODE;

	/** The position in fine units within its world view (what the camera follows). */
	public int getX(int guard) {
		return this.x * 222126483;
	}

	public int getY(int guard) {
		return this.y * 1232115851;
	}

	/** The plane of the world view the actor is in (0 while that view is not loaded). */
	public int getPlane(byte guard) {
		WorldViewImpl view = getWorldView(this, 0);
		return view == null ? 0 : view.plane * -634207825;
	}

	int x;
	int y;
	int index;
	int size;
	int floor;
	int orientation;
	int facing;
	int queuedFace;
	int turnSpeed;
	int targetIndex;
	int targetSlot;
	/**
	 * The steps of the queued path, newest first, with their count and the move type of each.
	 */
	int[] pathX = new int[10];
	int[] pathY = new int[10];
	MoveSpeed[] renderModes = new MoveSpeed[10];
	int pathLength;
	int stepsLeft;
	int moveStep;
	int stepCounter;
	int idleTicks;
	int destX;
	int destY;
	int destOrientation;
	/** None (-1, encoded) until an appearance or a definition gives one: sequence 0 is not a default. */
	int idleSequence = 501134565;
	int walkSequence;
	int walkBackSequence;
	int walkLeftSequence;
	int walkRightSequence;
	int runSequence;
	int turnLeftSequence;
	int turnRightSequence;
	int runBackSequence;
	int runLeftSequence;
	int runRightSequence;
	int crawlSequence;
	int crawlBackSequence;
	int crawlLeftSequence;
	int crawlRightSequence;
	int standPose;
	int currentPose;
	int animation;
	int sequenceDelay;
	SequenceState spotSequence = new SequenceState();
	int effectCount;
	int tick;
	int startTick;
	SequenceState sequence = new SequenceState();
	SequenceState movementSequence = new SequenceState();
	boolean sequenceActive;
	/**
	 * The forced move: from (moveStartX, moveStartY) to (moveEndX, moveEndY) between the two
	 * cycles, facing moveDirection.
	 */
	int moveStartX;
	int moveStartY;
	int moveEndX;
	int moveEndY;
	int moveStartCycle;
	int moveEndCycle;
	int moveDirection;
	int colorStart;
	int colorEnd;
	/** No longer written: its one writer (ClientHelper.updateLocations) now sets lastRenderCycle. */
	int lastUpdateCycle;
	/**
	 * The cycle at which the actor was last added to its view's scene; read lastRenderCycle *
	 * -819217603, written client.cycle * 603616277 (players in UpdateProcessor.refreshEntity, world
	 * entities in Renderer.applyTarget).
	 */
	int lastRenderCycle;
	String overheadText;
	int chatColor;
	int chatEffect;
	int chatCycles;
	int[] chatColors;
	boolean chatFlag;
	boolean chatFiltered;
	String label;
	int labelTime;
	int[] labelGlyphs;
	boolean labelHidden;
	boolean nameHidden;
	boolean hidden;
	boolean faceOnMove;
	boolean pendingReset;
	int pendingUpdates;
	ArrayList hitsplats = new ArrayList();
	/**
	 * The health bars (HealthBar), at most four.
	 */
	NodeLinkedList nodes = new NodeLinkedList();

	/**
	 * The pose state drawn when neither the active nor the movement animation applies.
	 */
	SequenceState baseAnimation = new SequenceState();

	/**
	 * The height of the actor's model as last built (before spot animations); read
	 * modelHeight * 600515909.
	 */
	int modelHeight;

	/** The spot animations on the actor by slot (ActorSpotAnimation). */
	NodeHashTable spotAnims = new NodeHashTable(8);

	/** The tint the colour-override block gives the model between colorStart and colorEnd. */
	ColorOverride colorOverride = new ColorOverride();

	/**
	 * The actor a sound effect being posted comes from (null for none); the sound events carry
	 * it.
	 */
	static net.runelite.api.Actor source;

	/**
	 * The actor's animations post AnimationChanged through their actor. The movement pose has none:
	 * FireEffect.updateNpcMovement sets it again every cycle, most often to the same id.
	 */
	ActorBase() {
		this.baseAnimation.actor = this;
		this.sequence.actor = this;
		this.spotSequence.actor = this;
	}

	/**
	 * An actor with the given index in its world view's table.
	 */
	ActorBase(int index) {
		this();
		this.index = index * 1737974435;
	}

	/**
	 * The world view the actor is in.
	 */
	public WorldViewImpl getWorldView() {
		return getWorldView(this, 0);
	}

	/**
	 * The world view the actor is in: floor holds that view's id.
	 */
	static WorldViewImpl getWorldView(ActorBase actor, int guard) {
		return WorldViewImpl.byId(actor.floor * 1569456029);
	}

	/**
	 * The tile under the actor, in world coordinates of the given view.
	 */
	PlaneTile resolveTile(WorldViewImpl view, int guard) {
		return new PlaneTile(view.plane * -634207825, (this.x * 222126483 >> 7) + view.baseX * 1129685275, (this.y * 1232115851 >> 7) + view.baseY * -1011578259);
	}

	/**
	 * Queues a path step at the head of the path (the arrays keep the newest step first) and
	 * records the move type it is taken with. At most ten steps are kept.
	 */
	static void addPathStep(ActorBase actor, int x, int y, MoveSpeed mode, short guard) {
		int length = actor.pathLength * -347673509;
		if (length < 9) {
			actor.pathLength += -1364433965;
			++length;
		}

		for (int i = length - 1; i > 0; --i) {
			actor.pathX[i] = actor.pathX[i - 1];
			actor.pathY[i] = actor.pathY[i - 1];
			actor.renderModes[i] = actor.renderModes[i - 1];
		}

		actor.pathX[0] = x;
		actor.pathY[0] = y;
		actor.renderModes[0] = mode;
	}

	/**
	 * Drops the queued path.
	 */
	static void resetPath(ActorBase actor, int guard) {
		actor.pathLength = 0;
		actor.stepsLeft = 0;
	}

	/**
	 * Drops the queued path and the forced-move state, so the actor stands where it is.
	 */
	static void resetMovementFlags(ActorBase actor, int guard) {
		resetPath(actor, guard);
		actor.moveStep = 0;
		actor.stepCounter = 0;
		actor.idleTicks = 0;
	}

	/**
	 * Puts the actor back in its standing pose.
	 */
	static void resetPose(ActorBase actor, int guard) {
		actor.currentPose = actor.standPose;
	}

	/**
	 * The action animation drawn this frame: spotSequence (a player's animation block, an NPC's
	 * sequence block), which FireEffect.updateNpcMovement plays once its delay is over; null for
	 * none.
	 */
	static SequenceState getActiveAnimation(ActorBase actor, int guard) {
		return actor.spotSequence.hasSequence(67640307) && actor.sequenceDelay * 1416991767 <= 0 ? actor.spotSequence : null;
	}

	/**
	 * True when the actor lies outside the scene area of its world view.
	 */
	static boolean isOffscreen(ActorBase actor, int guard) {
		WorldViewImpl view = getWorldView(actor, guard);
		if (view == null) {
			return true;
		}

		int tileX = actor.x * 222126483 >> 7;
		int tileY = actor.y * 1232115851 >> 7;
		return !view.isInBounds(tileX, tileY, guard);
	}

	/**
	 * The height above the ground at which overhead text and bars are drawn.
	 */
	int getHeight(int guard) {
		return this.height * 307267371;
	}

	/**
	 * The size of the actor in tiles.
	 */
	int getSize(int guard) {
		return this.size * 807998031;
	}

	/**
	 * Ends the interaction with the target entity.
	 */
	void clearTarget(int guard) {
		this.targetIndex = 1139701043 * -1;
	}

	/**
	 * True when no path step is queued.
	 */
	boolean isIdle(int guard) {
		return this.pathLength * -347673509 == 0;
	}

	/**
	 * Adds a hitsplat of the given type and amount, stamped with the current cycle and shown after
	 * delay. The last argument of the update is not kept.
	 */
	void addEffect(int type, int amount, int cycle, int delay, int param, byte guard) {
		this.hitsplats.add(new ActorHitsplat(type, amount, cycle, delay));
	}

	/**
	 * Starts the movement animation seq (a stand, turn or walk sequence id): the pose, which
	 * FireEffect.updateNpcMovement steps every cycle in sequence, from its first frame when it
	 * changes (assignSequence posts no AnimationChanged for it).
	 */
	void applyStep(int seq, int guard) {
		this.currentPose = seq * 828650591;
		if (seq != SequenceState.getSequenceId(this.sequence, (byte) 2)) {
			this.sequence.assignSequence(seq);
			this.sequence.reset(0);
		}
	}

	/**
	 * The id of the movement animation playing now.
	 */
	int getMoveState(int guard) {
		return this.currentPose * -841537633;
	}

	boolean isRenderable(int guard) {
		return !this.hidden;
	}

	/**
	 * Removes the health bar whose definition has the given id.
	 */
	void removeEntry(int id) {
		EntityPosition.removeEntry(this, id);
	}

	/*
	 * Hooks that PlayerActor overrides. The base versions answer for an actor with no appearance of
	 * its own: the model is whatever getModel builds, and the size is the size field.
	 */

	boolean isFlagged() {
		return false;
	}

	boolean isComposed() {
		return true;
	}

	protected Drawable getAnimatedModel(int guard) {
		return this.getModel();
	}

	/** An actor's model is the one its kind builds (buildModel: players from their kits, NPCs from their definition). */
	@Override
	protected Drawable getModel() {
		return this.buildModel();
	}

	protected Drawable buildModel() {
		return null;
	}

	protected Drawable buildModelAlt() {
		return this.getModel();
	}

	protected boolean isModelReadyAlt(int guard) {
		return this.hasModel();
	}

	boolean isModelMissing(int guard) {
		return !this.hasModel();
	}

	protected boolean isSpawnReady() {
		return this.hasModel();
	}

	protected boolean isRenderReadyAlt() {
		return this.hasModel();
	}

	protected boolean isModelReadyCheck() {
		return this.hasModel();
	}

	protected boolean isRenderableCheck() {
		return this.hasModel();
	}

	int scaledFootprint() {
		return this.getSize(0);
	}

	int sizeInTiles(int guard) {
		return this.getSize(guard);
	}

	int footprintAlt() {
		return this.getSize(0);
	}

	int occupiedSize() {
		return this.getSize(0);
	}

	int tileSize() {
		return this.getSize(0);
	}

	int collisionSize() {
		return this.getSize(0);
	}

	/**
	 * Adds an update to the health bar of definition id (a bar of that definition is made when
	 * the actor has none and fewer than four bars): from cycle + delay the bar moves to level
	 * over duration cycles, starting from startLevel. The guard is not read.
	 */
	void addDamage(int id, int cycle, int delay, int duration, int level, int startLevel, int guard) {
		Definition definition = ClanSettingBitsUpdate.lookupDefinition(id, (byte) 0);
		HealthBar bar = null;
		int count = 0;
		for (HealthBar entry = (HealthBar) this.nodes.first(); entry != null; entry = (HealthBar) this.nodes.next()) {
			++count;
			if (entry.owner == definition) {
				bar = entry;
			}
		}

		if (bar == null) {
			if (count >= HealthBar.nodeCapacity) {
				return;
			}

			bar = new HealthBar(definition);
			this.nodes.add(bar);
		}

		bar.insertNodeByEnd(cycle + delay, duration, level, startLevel);
	}

	/**
	 * Removes the health bar of definition id (the update that carries 32767 for it).
	 */
	void updateValue(int id, byte guard) {
		this.removeEntry(id);
	}

	/**
	 * The movement animation drawn under the active one: the pose (sequence, which applyStep
	 * sets) while it plays a sequence, else null.
	 */
	SequenceState getMovementAnimation(SequenceState active, byte guard) {
		return this.sequence != active && this.sequence.hasSequence(67640307) ? this.sequence : null;
	}

	/**
	 * The id of the sequence the actor plays now (-1 for none).
	 */
	static int currentCursor(ActorBase actor, short guard) {
		return SequenceState.getSequenceId(actor.spotSequence, (byte) 2);
	}

	/**
	 * Marks that the actor's interaction target (targetIndex) changed: bit 1 of pendingUpdates,
	 * as bit 2 marks an animation change.
	 */
	void commitKey(int guard) {
		this.pendingUpdates |= 1;
	}

	/**
	 * Marks that the actor's overhead text changed: bit 3 of pendingUpdates.
	 */
	void textChanged(int guard) {
		this.pendingUpdates |= 4;
	}

	/**
	 * Sets the spot animation in slot: definition id (65535 clears the slot), drawn height above
	 * the actor, starting delay cycles from now. A new one replaces the slot's old one.
	 */
	void setFrames(int slot, int id, int height, int delay, byte guard) {
		ActorSpotAnimation old = (ActorSpotAnimation) this.spotAnims.get(slot);
		if (old != null) {
			old.remove();
			this.effectCount -= 999396947;
		}

		if (id != 65535 && id != -1) {
			this.spotAnims.put(new ActorSpotAnimation(id, height, client.gameCycle * -41736171 + delay), slot);
			this.effectCount += 999396947;
		}
	}

	/**
	 * The spot animations on the actor (ActorSpotAnimation nodes by slot).
	 */
	NodeHashTable getEffects(int guard) {
		return this.spotAnims;
	}

	NodeHashTable spotAnimations() {
		return this.spotAnims;
	}

	/**
	 * The actor's model with the model of each spot animation that has started merged in, at its
	 * current frame and raised by its height (each merged before the next is built, as they are
	 * built into one shared model).
	 */
	static Drawable applySpotAnimations(ActorBase actor, Drawable model, int guard) {
		for (ActorSpotAnimation spot = (ActorSpotAnimation) actor.spotAnims.firstNodeReset(); spot != null; spot = (ActorSpotAnimation) actor.spotAnims.nextNode()) {
			if (spot.id * -398006501 == -1 || client.gameCycle * -41736171 < spot.startCycle * 1093719831 || !spot.sequence.hasSequence(67640307)) {
				continue;
			}

			Drawable spotModel = SpotAnimationDefinition.buildModel(SampleLoadRequest.loadDefinition(spot.id * -398006501, (byte) 2), spot.getFrame(), guard);
			if (spotModel != null) {
				spotModel.translate3(0, -spot.height, 0);
				model = new Drawable(new Drawable[] {model, spotModel}, 2);
			}
		}

		return model;
	}

	/**
	 * One cycle of the overhead text: chatCycles (150 when a line is set, the label pass's timer)
	 * counts down, and at 0 the text goes. The tree records no place for it; the actor's tick.
	 */
	static void countDownChat(ActorBase actor) {
		if (actor.chatCycles * -1570699973 > 0) {
			actor.chatCycles -= -618427405;
			if (actor.chatCycles * -1570699973 == 0) {
				actor.overheadText = null;
			}
		}
	}

	/**
	 * Starts an actor's tick (TileBox.updateMovement, which ends it with flushMove): animation
	 * changes are batched from here on, and the actor moves. Before its forced move starts it
	 * closes in on the move's start tile; while the move runs it slides from start to end facing
	 * moveDirection; otherwise it takes one step towards the oldest queued path step, at 2 fine
	 * units a cycle for a crawl (MODERN), 4 for a walk (COMPAT) and 8 for a run (LEGACY); a NONE
	 * step is a jump. Orientations are 2048 a turn: 0 south, 512 west, 1024 north, 1536 east.
	 * size is the actor's size in tiles; a tile's actor stands at its centre. First its overhead
	 * text counts down a cycle (countDownChat).
	 */
	static void beginUpdate(WorldViewImpl view, ActorBase actor, int size) {
		countDownChat(actor);
		batchAnimationEvents = true;
		int cycle = client.gameCycle * -41736171;
		int startCycle = actor.moveStartCycle * 1027175111;
		int endCycle = actor.moveEndCycle * -593468171;
		int half = size * 64;
		int x = actor.x * 222126483;
		int y = actor.y * 1232115851;
		if (startCycle > cycle) {
			int remaining = startCycle - cycle;
			x += (actor.moveStartX * -1090643259 * 128 + half - x) / remaining;
			y += (actor.moveStartY * 374614307 * 128 + half - y) / remaining;
			actor.pathLength = 0;
		} else if (endCycle >= cycle) {
			int duration = Math.max(endCycle - startCycle, 1);
			int elapsed = cycle - startCycle;
			int startX = actor.moveStartX * -1090643259 * 128 + half;
			int startY = actor.moveStartY * 374614307 * 128 + half;
			int endX = actor.moveEndX * 103410819 * 128 + half;
			int endY = actor.moveEndY * 1888512895 * 128 + half;
			x = (startX * (duration - elapsed) + endX * elapsed) / duration;
			y = (startY * (duration - elapsed) + endY * elapsed) / duration;
			actor.facing = actor.moveDirection * 269721015 * -851162479;
			actor.pathLength = 0;
		} else {
			int length = actor.pathLength * -347673509;
			if (length <= 0) {
				// No step queued: the actor stands on the path's head tile (where a jump, setDestination, puts it), in its stand pose.
				actor.applyStep(actor.idleSequence * 1104680723, 0);
				actor.x = (actor.pathX[0] * 128 + half) * -592059237;
				actor.y = (actor.pathY[0] * 128 + half) * -1335816413;
				return;
			}

			int targetX = actor.pathX[length - 1] * 128 + half;
			int targetY = actor.pathY[length - 1] * 128 + half;
			MoveSpeed mode = actor.renderModes[length - 1];
			int dx = targetX - x;
			int dy = targetY - y;
			if (dx != 0 || dy != 0) {
				actor.facing = ((int) Math.round(Math.atan2(-dx, -dy) * 1024.0 / Math.PI) & 2047) * -851162479;
			}

			if (mode == MoveSpeed.NONE) {
				x = targetX;
				y = targetY;
			} else {
				int speed = mode == MoveSpeed.LEGACY ? 8 : mode == MoveSpeed.MODERN ? 2 : 4;
				x += Math.max(-speed, Math.min(speed, dx));
				y += Math.max(-speed, Math.min(speed, dy));
				int sequence = mode == MoveSpeed.LEGACY ? actor.runSequence * 1606781299 : mode == MoveSpeed.MODERN ? actor.crawlSequence * -1991741367 : actor.walkSequence * 629519385;
				actor.applyStep(sequence != -1 ? sequence : actor.walkSequence * 629519385, 0);
			}

			if (x == targetX && y == targetY) {
				actor.pathLength += 1364433965;
				if (length == 1) {
					actor.applyStep(actor.idleSequence * 1104680723, 0);
				}
			}
		}

		actor.x = x * -592059237;
		actor.y = y * -1335816413;
	}

	/**
	 * Ends an actor's tick: event batching stops and the animation change marked during the tick
	 * is posted; the marks are cleared.
	 */
	static void flushMove(WorldViewImpl view, ActorBase actor, int size) {
		batchAnimationEvents = false;
		actor.refreshState();
	}

	/**
	 * Posts what was marked while events were batched (the animation change) and clears the
	 * marks.
	 */
	void refreshState() {
		if ((this.pendingUpdates & 2) != 0) {
			this.spotSequence.fireAnimationChanged(0);
		}

		this.pendingUpdates = 0;
	}

	/**
	 * Puts the actor on the tile at once: the tile becomes the head of an empty path and the
	 * actor stands at its centre.
	 */
	void teleportTo(int tileX, int tileY, int guard) {
		this.pathX[0] = tileX;
		this.pathY[0] = tileY;
		this.pathLength = 0;
		this.stepsLeft = 0;
		int half = this.size * 807998031 * 64;
		this.x = (tileX * 128 + half) * -592059237;
		this.y = (tileY * 128 + half) * -1335816413;
	}

	/**
	 * Stops the running animation.
	 */
	void resetAnimation(int guard) {
		this.sequence.clearSequence(0);
	}

	/**
	 * Whether the frame the active animation shows now has its frame data loaded.
	 */
	boolean isAnimationLoaded(int guard) {
		SequenceState active = getActiveAnimation(this, guard);
		if (active == null || !active.hasSequence(67640307)) {
			return false;
		}

		SequenceDefinition sequence = active.getSequence((byte) 0);
		int frame = active.getGroupValue(0);
		if (sequence == null || sequence.frameRefs == null || frame < 0 || frame >= sequence.frameRefs.length) {
			return false;
		}

		return SequenceDefinition.loadGroup(sequence.frameRefs[frame] >> 16) != null;
	}

	/**
	 * Whether a spot animation on the actor has started and its model is loaded.
	 */
	boolean isSpotAnimationLoaded(byte guard) {
		for (ActorSpotAnimation spot = (ActorSpotAnimation) this.spotAnims.firstNodeReset(); spot != null; spot = (ActorSpotAnimation) this.spotAnims.nextNode()) {
			if (client.gameCycle * -41736171 >= spot.startCycle * 1093719831 && SampleLoadRequest.loadDefinition(spot.id * -398006501, (byte) 2).getCachedModel(0) != null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The actor's position in its world view, in fine units.
	 */
	public net.runelite.api.coords.LocalPoint getLocalLocation() {
		return new net.runelite.api.coords.LocalPoint(this.x * 222126483, this.y * 1232115851, this.getWorldView());
	}

	/**
	 * The orientation the actor is drawn with now (2048 a turn).
	 */
	public int getCurrentOrientation() {
		return this.orientation * -1701584523;
	}

	/*
	 * Hooks that PlayerActor overrides, answered here for any actor.
	 */

	/**
	 * The level of the newest update of the actor's first health bar, or -1 with no bar.
	 */
	public int healthRatioValue() {
		HealthBar bar = (HealthBar) this.nodes.first();
		if (bar == null) {
			return -1;
		}

		int level = -1;
		for (NodeCell cell = (NodeCell) bar.nodeList.first(); cell != null; cell = (NodeCell) bar.nodeList.next()) {
			level = cell.level;
		}

		return level;
	}

	public int currentHealthRatio() {
		return this.healthRatioValue();
	}

	public int getFootprintSizeAlt2(byte guard) {
		return this.healthRatioValue();
	}

	/**
	 * How the actor's model is sorted and drawn.
	 */
	protected ModelRenderType getActorTypeFi(int guard) {
		return ModelRenderType.DEFAULT;
	}

	protected ModelRenderType getRenderType() {
		return ModelRenderType.DEFAULT;
	}

	protected ModelRenderType getIdleType() {
		return ModelRenderType.DEFAULT;
	}

	protected ModelRenderType getHitType() {
		return ModelRenderType.DEFAULT;
	}

	/*
	 * The client-API view of the actor (net.runelite.api.Actor). getName and getCombatLevel come
	 * from each kind of actor's own fields (PlayerActor, NpcActor, WorldEntity).
	 */

	/**
	 * How far the actor's animation lifts its model off the ground, in fine units. The animation
	 * frames move the model's vertices themselves, and the scene adds the actor at the ground
	 * height under its footprint with no lift (UpdateProcessor, ClientHelper), so the drawn model
	 * stands on the ground: the offset is 0.
	 */
	public int getAnimationHeightOffset() {
		return 0;
	}

	/**
	 * The outline of the model on the canvas: the convex hull of its projected vertices (Jarvis),
	 * the model standing at the actor's position and orientation at the given height.
	 */
	java.awt.Shape hullAt(Drawable model, WorldViewImpl view, int height) {
		return model.getHullShape(view, this.x * 222126483, this.y * 1232115851, this.getCurrentOrientation(), height);
	}

	/**
	 * The outline of the actor's model on the canvas, the model standing on the ground under its
	 * footprint (getSize tiles), less the animation height offset. Null before a model exists.
	 */
	public java.awt.Shape getConvexHull() {
		Drawable model = this.getModel();
		if (model == null) {
			return null;
		}

		WorldViewImpl view = this.getWorldView();
		return this.hullAt(model, view, net.runelite.api.Perspective.getFootprintTileHeight(ClientHolder.activeClient, this.getLocalLocation(), view.plane * -634207825, this.getSize(0)) - this.getAnimationHeightOffset());
	}
}
