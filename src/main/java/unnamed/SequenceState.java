/*
 * Holds the playback state of one actor animation: the loaded SequenceDefinition and its id, a
 * group index, a frame, a frame time and a frame counter. It also holds a static routine that
 * places a loc into a scene region. Setting an id goes through applySequence or one of its copies.
 * These load the definition through ScriptRunner.loadSequence only when the id changes, and
 * applySequence then reports the change through fireAnimationChanged. Integer fields are written
 * through one multiplier and read through another, so new code touching a field should reuse the
 * multipliers its existing accessors use. Many methods read or write the same fields in the same
 * way, and several wrap any RuntimeException with ErrorWrapper.wrap and a short tag.
 */
package unnamed;

import net.runelite.api.events.AnimationChanged;

public class SequenceState {
	/**
	 * Passing -1 to applySequence drops the definition, sets group to its "no group" value and
	 * still posts the animation change; the argument here is not read.
	 */
	public void clearSequence(int dummy) {
		try {
			// applySequence throws when its second argument is 480749364 or more and the id is
			// non-negative; -1973349285 is below that bound.
			this.applySequence(-1, -1973349285);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ah(" + ')');
		}
	}

	/**
	 * Only the frame time is zeroed; group, frame and the loaded sequence stay as they are.
	 */
	public void resetCycle() {
		this.frameTime = 0;
	}

	/**
	 * True once a definition has been loaded; the argument is not read.
	 */
	public boolean hasSequence(int dummy) {
		try {
			return null != this.sequence;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.az(" + ')');
		}
	}

	/**
	 * Behaves like applySequence but posts no animation event. A repeated id changes nothing, so a
	 * running animation keeps its frame counter and group.
	 */
	public void replaceSequence(int id) {
		if (id >= 0) {
			// The stored id is multiplied back before comparing, so the test is made against the
			// id as it was passed in.
			if (id != sequenceId * -576553293) {
				sequenceId = id * -1813094277;
				sequence = ScriptRunner.loadSequence(id, -68207368);
				frameCounter = 0;
				// A group that reads as -1 marks the cleared state, so loading a sequence after a
				// clear starts at group 0. A group already in use is kept.
				if (group * -132010451 == -1) {
					group = 0;
				}
			}
		} else {
			// This is the value the id setter stores for -1, and the initial value of sequenceId
			// is the same.
			sequenceId = 1813094277;
			sequence = null;
			group = -1719194021;
		}
	}

	public int getGroupValue(int dummy) {
		try {
			return this.group * -132010451;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.aa(" + ')');
		}
	}

	public int getFrame(int dummy) {
		try {
			return 1547757159 * this.frame;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ai(" + ')');
		}
	}

	/**
	 * When ActorBase.batchAnimationEvents is set, bit 2 of the actor's pendingUpdates is raised
	 * instead of posting now. Otherwise a RuneLite AnimationChanged event for the actor is posted
	 * through the client's callbacks. A state with no actor notifies nobody, and the id is not
	 * read.
	 */
	public void fireAnimationChanged(int id) {
		if (actor == null) return;
		if (ActorBase.batchAnimationEvents) {
			actor.pendingUpdates = actor.pendingUpdates | 2;
		} else {
			AnimationChanged event = new AnimationChanged();
			event.setActor(actor);
			ClientHolder.activeClient.getCallbacks().post(event);
		}
	}

	public int getFrameCounter(int dummy) {
		try {
			return frameCounter * 667616449;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.am(" + ')');
		}
	}

	/**
	 * Zero needs no multiplier, because zero times any constant is zero. The sequence, its id and
	 * the frame counter are left unchanged.
	 */
	public void reset(int dummy) {
		try {
			this.group = 0;
			this.frame = 0;
			this.frameTime = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.af(" + ')');
		}
	}

	/**
	 * Same steps as replaceSequence: it loads only on a new id, clears on a negative one and posts
	 * no event.
	 */
	public void assignSequence(int id) {
		if (id >= 0) {
			if (id != sequenceId * -576553293) {
				sequenceId = id * -1813094277;
				sequence = ScriptRunner.loadSequence(id, -68207368);
				frameCounter = 0;
				if (group * -132010451 == -1) {
					group = 0;
				}
			}
		} else {
			sequenceId = 1813094277;
			sequence = null;
			group = -1719194021;
		}
	}

	public static void clearFrameTime(SequenceState sequence) {
		if (sequence == null) {
			sequence.getSequenceKey();
		}
		sequence.frameTime = 0;
	}

	/**
	 * Writes group, frame and frame time with the same multipliers setFrameState uses.
	 */
	public static void applyFrameState(SequenceState sequence, int group, int frame, int frameTime) {
		if (sequence == null) {
			sequence.getFrameRaw();
		}
		sequence.group = 1719194021 * group;
		sequence.frame = frame * 353555799;
		sequence.frameTime = 67571751 * frameTime;
	}

	/**
	 * Stores the counter with the multiplier that the frameCounter getters, which multiply by
	 * 667616449, read back.
	 */
	void setFrameCounter(int value, byte dummy) {
		try {
			frameCounter = 916425537 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.as(" + ')');
		}
	}

	/**
	 * True only when a sequence is loaded and the frame counter lies strictly between 0 and cycle.
	 * For example, a counter of 3 with cycle 5 gives true, while a counter of 0 or 5 gives false.
	 * With a sequence loaded, any check other than 1395945296 throws IllegalStateException.
	 */
	public boolean hasFramesBelow(int cycle, int check) {
		try {
			if (hasSequence(67640307)) {
				if (check != 1395945296) {
					throw new IllegalStateException();
				}

				if (667616449 * frameCounter > 0 && 667616449 * frameCounter < cycle) {
					if (check != 1395945296) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ax(" + ')');
		}
	}

	/**
	 * Returns true when no sequence is loaded; otherwise it returns what hasAnyFrame reports for
	 * the definition. With a sequence loaded, check must be 3151 or IllegalStateException is
	 * thrown.
	 */
	public boolean isFinished(short check) {
		try {
			if (null != sequence) {
				if (check != 3151) {
					throw new IllegalStateException();
				}

				if (!sequence.hasAnyFrame(281167330)) {
					return false;
				}

				if (check != 3151) {
					throw new IllegalStateException();
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.aw(" + ')');
		}
	}

	/**
	 * Writes all three frame fields at once; the frame counter is left alone.
	 */
	void setFrameState(int group, int frame, int frameTime, byte dummy) {
		try {
			this.group = 1719194021 * group;
			this.frame = frame * 353555799;
			this.frameTime = 67571751 * frameTime;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.au(" + ')');
		}
	}

	public static int getSequenceId(SequenceState sequence, byte dummy) {
		if (sequence == null) {
			return sequence.getCycleCounter(dummy);
		}
		try {
			return -576553293 * sequence.sequenceId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ap(" + ')');
		}
	}

	/**
	 * With no model ref, this picks a random group below frameRefs.length and then a random frame
	 * below that group's duration. For example, 4 refs and a random value of 0.6 give group 2;
	 * with frameDurations[2] = 5 and 0.3, the frame is 1. With a model ref, only the group is
	 * drawn, below computeLength, and the frame keeps its old value.
	 */
	public void randomizeFrame(int check) {
		try {
			if (sequence != null) {
				// A check of -1859810731 throws when a sequence is loaded, so callers must pass
				// some other value.
				if (check == -1859810731) {
					throw new IllegalStateException();
				}

				if (!sequence.hasModelRef((byte) 27)) {
					if (check == -1859810731) {
						return;
					}

					// The group just stored is read back through its getter multiplier to index
					// frameDurations. This keeps the frame within the chosen group's duration, and
					// it requires frameDurations to have an entry for every frameRefs index.
					group = (int)(Math.random() * sequence.frameRefs.length) * 1719194021;
					frame = (int)(Math.random() * sequence.frameDurations[group * -132010451]) * 353555799;
				} else {
					group = (int)(Math.random() * sequence.computeLength(1428936629)) * 1719194021;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ay(" + ')');
		}
	}

	public static void resetFrameTime(SequenceState sequence, byte dummy) {
		if (sequence == null) {
			sequence.clearCycleTime(dummy);
		}
		try {
			sequence.frameTime = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ab(" + ')');
		}
	}

	/**
	 * Copies the stored field values directly, so no multiplier is applied. The definition
	 * reference is shared rather than cloned, and actor is not copied.
	 */
	public void copyFrom(SequenceState copyFrom, int dummy) {
		try {
			sequence = copyFrom.sequence;
			sequenceId = copyFrom.sequenceId;
			frame = copyFrom.frame;
			group = copyFrom.group;
			frameTime = copyFrom.frameTime;
			frameCounter = copyFrom.frameCounter;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.aq(" + ')');
		}
	}

	/**
	 * Same field-by-field copy as copyFrom, without the exception wrapping.
	 */
	public void copyState(SequenceState other) {
		sequence = other.sequence;
		sequenceId = other.sequenceId;
		frame = other.frame;
		group = other.group;
		frameTime = other.frameTime;
		frameCounter = other.frameCounter;
	}

	/**
	 * Same copy again. The actor link of this state is kept.
	 */
	public void copyValues(SequenceState other) {
		sequence = other.sequence;
		sequenceId = other.sequenceId;
		frame = other.frame;
		group = other.group;
		frameTime = other.frameTime;
		frameCounter = other.frameCounter;
	}

	/**
	 * -352683962 is below applySequence's 480749364 bound, so the clear proceeds and an event is
	 * posted.
	 */
	public void stopSequence() {
		applySequence(-1, -352683962);
	}

	public SequenceDefinition getSequence(byte dummy) {
		try {
			return this.sequence;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.aj(" + ')');
		}
	}

	/**
	 * Another copy of the load-or-clear steps without an event. Keep it in step with applySequence
	 * when changing how ids are handled.
	 */
	public void changeSequence(int id) {
		if (id >= 0) {
			if (id != sequenceId * -576553293) {
				sequenceId = id * -1813094277;
				sequence = ScriptRunner.loadSequence(id, -68207368);
				frameCounter = 0;
				if (group * -132010451 == -1) {
					group = 0;
				}
			}
		} else {
			sequenceId = 1813094277;
			sequence = null;
			group = -1719194021;
		}
	}

	void setCounter(int value) {
		frameCounter = 916425537 * value;
	}

	public boolean isSequenceSet() {
		return null != sequence;
	}

	/**
	 * Only frameTime is reset; sequence, group and frame stay.
	 */
	public void clearCycleTime(byte dummy) {
		try {
			frameTime = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ab(" + ')');
		}
	}

	public boolean isActive() {
		return null != sequence;
	}

	public boolean isAssigned() {
		return null != sequence;
	}

	/**
	 * True when nothing is loaded, or when the loaded definition reports hasAnyFrame.
	 */
	public static boolean isIdle(SequenceState sequence) {
		if (sequence == null) {
			sequence.sequenceOrNull();
		}
		return null == sequence.sequence || sequence.sequence.hasAnyFrame(357860851);
	}

	public SequenceDefinition peekSequence() {
		return sequence;
	}

	public SequenceDefinition sequenceOrNull() {
		return sequence;
	}

	/**
	 * Reads frameTime through the multiplier that getCycleCounter also uses.
	 */
	int getCycleTime() {
		return 1204903831 * frameTime;
	}

	public int getSequenceKey() {
		return -576553293 * sequenceId;
	}

	public int getGroupSlot() {
		return this.group * -132010451;
	}

	public int getGroupRaw() {
		return this.group * 1548442302;
	}

	public int getGroupEncoded() {
		return this.group * -688464446;
	}

	/**
	 * Central setter for the sequence id. A non-negative id that differs from the current one
	 * loads its definition and zeroes the frame counter. A negative id clears the definition and
	 * sets group to its "no group" value. The event is posted in every case that does not throw,
	 * even when the same id is applied again. For example, applying 7 while 7 is current changes
	 * no field but still notifies.
	 */
	public void applySequence(int id, int check) {
		try {
			if (id >= 0) {
				// For a non-negative id, a check of 480749364 or more throws IllegalStateException
				// before anything is changed.
				if (check >= 480749364) {
					throw new IllegalStateException();
				}

				if (id != this.sequenceId * -576553293) {
					if (check >= 480749364) {
						throw new IllegalStateException();
					}

					this.sequenceId = id * -1813094277;
					sequence = ScriptRunner.loadSequence(id, -68207368);
					frameCounter = 0;
					// Group resets to 0 only out of the cleared state, so switching from one
					// sequence to another keeps the current group index.
					if (this.group * -132010451 == -1) {
						if (check >= 480749364) {
							throw new IllegalStateException();
						}

						this.group = 0;
					}
				}
			} else {
				this.sequenceId = 1813094277;
				sequence = null;
				this.group = -1719194021;
			}

			// Posting happens after the fields are updated, so listeners reading the actor see the
			// new sequence.
			fireAnimationChanged(id);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ae(" + ')');
		}
	}

	public int getGroupAlt() {
		return this.group * -132010451;
	}

	/**
	 * For a non-null state with a loaded sequence, this draws group and frame the same way
	 * randomizeSequenceAlt does.
	 */
	public static void randomizeState(SequenceState sequence) {
		if (sequence == null) {
			sequence.randomizeSequenceAlt();
			return;
		}
		if (sequence.sequence != null) {
			if (!sequence.sequence.hasModelRef((byte) -33)) {
				sequence.group = (int)(Math.random() * sequence.sequence.frameRefs.length) * 1719194021;
				sequence.frame = (int)(Math.random() * sequence.sequence.frameDurations[sequence.group * -132010451]) * 353555799;
			} else {
				sequence.group = (int)(Math.random() * sequence.sequence.computeLength(1428936629)) * 1719194021;
			}
		}
	}

	public int getSequenceRaw() {
		return -576553293 * sequenceId;
	}

	/**
	 * Forwards to setFrameState with a fixed last argument.
	 */
	public void updateFrameState(int group, int frame, int frameTime) {
		setFrameState(group, frame, frameTime, (byte) -58);
	}

	public int getFrameRaw() {
		return 1547757159 * frame;
	}

	public SequenceDefinition currentSequence() {
		return sequence;
	}

	public int getFrameValue() {
		return 1547757159 * frame;
	}

	public int getFrameIndex() {
		return 1547757159 * frame;
	}

	/**
	 * Passes the check value hasFramesBelow requires, so this call never throws
	 * IllegalStateException.
	 */
	public boolean checkFrames(int counter) {
		return hasFramesBelow(counter, 1395945296);
	}

	/**
	 * Zeroes group, frame and frame time, leaving the loaded sequence and frame counter as they
	 * are.
	 */
	public void clearFrame() {
		group = 0;
		frame = 0;
		frameTime = 0;
	}

	public void zeroFrame() {
		group = 0;
		frame = 0;
		frameTime = 0;
	}

	public void resetAll() {
		group = 0;
		frame = 0;
		frameTime = 0;
	}

	public int getSequenceIndex() {
		return -576553293 * sequenceId;
	}

	/**
	 * Same as resetCycle: only frameTime becomes 0.
	 */
	public void clearCycle() {
		frameTime = 0;
	}

	public void clearCycleCount() {
		frameTime = 0;
	}

	public int getFrameCount() {
		return frameCounter * 667616449;
	}

	public int getFrameTotal() {
		return frameCounter * 667616449;
	}

	void setCounterEncoded(int value) {
		frameCounter = 916425537 * value;
	}

	public void randomizeSequence() {
		if (sequence != null) {
			if (!sequence.hasModelRef((byte) -23)) {
				group = (int)(Math.random() * sequence.frameRefs.length) * 1493849043;
				frame = (int)(Math.random() * sequence.frameDurations[group * -637319400]) * 906501781;
			} else {
				group = (int)(Math.random() * sequence.computeLength(1428936629)) * 1121096065;
			}
		}
	}

	/**
	 * Same test as hasFramesBelow without the check argument: a loaded sequence and a counter
	 * strictly between 0 and counter.
	 */
	public boolean isFrameCounterInRange(int counter) {
		return this.hasSequence(67640307) && 667616449 * this.frameCounter > 0 && 667616449 * this.frameCounter < counter;
	}

	/**
	 * Same result as isIdle, computed on this instance.
	 */
	public boolean isSequenceFinished() {
		return null == this.sequence || this.sequence.hasAnyFrame(1031504201);
	}

	public boolean isSequenceDone() {
		return null == this.sequence || this.sequence.hasAnyFrame(952941340);
	}

	/**
	 * Same writes as setFrameState, without the exception wrapping.
	 */
	void setFrameStateFull(int group, int frame, int frameTime) {
		this.group = 1719194021 * group;
		this.frame = frame * 353555799;
		this.frameTime = 67571751 * frameTime;
	}

	/**
	 * Sets group and frame time but leaves frame untouched, unlike setFrameStateFull.
	 */
	void setGroupTimeAlt(int group, int frameTime) {
		this.group = 1719194021 * group;
		this.frameTime = 67571751 * frameTime;
	}

	void setGroupTimeSecond(int group, int frameTime) {
		this.group = 1719194021 * group;
		this.frameTime = 67571751 * frameTime;
	}

	public void randomizeFrameGroup() {
		if (sequence != null) {
			if (!sequence.hasModelRef((byte) 34)) {
				group = (int)(Math.random() * sequence.frameRefs.length) * 1719194021;
				frame = (int)(Math.random() * sequence.frameDurations[group * 434299133]) * 353555799;
			} else {
				group = (int)(Math.random() * sequence.computeLength(1428936629)) * 1719194021;
			}
		}
	}

	void setGroupTimeThird(int group, int frameTime) {
		this.group = 1719194021 * group;
		this.frameTime = 67571751 * frameTime;
	}

	void setGroupTimeEncoded(int group, int frameTime) {
		this.group = -1912702822 * group;
		this.frameTime = 67571751 * frameTime;
	}

	/**
	 * Public entry for changing the animation: it loads or clears through applySequence and posts
	 * the change.
	 */
	public void setSequenceId(int id) {
		applySequence(id, -1973349285);
	}

	public static void randomizeGroupAlt(SequenceState sequence) {
		if (sequence.sequence != null) {
			if (!sequence.sequence.hasModelRef((byte) -73)) {
				sequence.group = (int)(Math.random() * sequence.sequence.frameRefs.length) * 1719194021;
				sequence.frame = (int)(Math.random() * sequence.sequence.frameDurations[sequence.group * -14042555]) * -1539367606;
			} else {
				sequence.group = (int)(Math.random() * sequence.sequence.computeLength(1428936629)) * 1620877414;
			}
		}

	}

	/**
	 * Returns value - 1; Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
	 */
	static int decrement(int value, int dummy) {
		try {
			return value - 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ap(" + ')');
		}
	}

	int getCycleTimeValue(byte dummy) {
		try {
			return 1204903831 * frameTime;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ad(" + ')');
		}
	}

	/**
	 * Updates group and frame time only; the frame index keeps its previous value.
	 */
	void setGroupAndTime(int group, int frameTime, byte dummy) {
		try {
			this.group = 1719194021 * group;
			this.frameTime = 67571751 * frameTime;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.al(" + ')');
		}
	}

	// Places a loc of the given type and rotation into the scene, updating shadows, occlusion flags and collision.
	static final void addLoc(WorldViewImpl view, int plane, int x, int y, int locId, int rotation, int type, CollisionMap collision, int dummy) {
		// Each view keeps its own scene and heights; the shadows and tile flags written below are
		// those of the map load in progress.
		SceneRegion region = SceneRegion.of(view);
		// MapLoader.lowestPlane keeps the smallest plane any loc has been placed on during the
		// load.
		if (plane < MapLoader.lowestPlane * -1548922385) {
			MapLoader.lowestPlane = plane * 840039695;
		}
		SceneGraph scene = region.scene;
		CacheGroup loc = Checker.getDefinition(locId, (byte) 0);
		int width;
		int length;
		// Rotations 1 and 3 turn the loc a quarter turn, so its footprint swaps: a loc that is 2
		// wide and 3 long covers 3 by 2.
		if (rotation != 1 && rotation != 3) {
			width = loc.sizeX * 1401211833;
			length = loc.sizeY * 2120153051;
		} else {
			width = loc.sizeY * 2120153051;
			length = loc.sizeX * 1401211833;
		}
		int xMin;
		int xMax;
		// xMin and xMax are the two columns around the footprint's centre, used to sample ground
		// height. With x 10 and width 3 they are 11 and 12; with width 1 they are 10 and 11. A
		// footprint running past scene.sizeX falls back to x and x + 1.
		if (width + x <= scene.sizeX) {
			xMin = (width >> 1) + x;
			xMax = (width + 1 >> 1) + x;
		} else {
			xMin = x;
			xMax = x + 1;
		}
		int sceneXMin = xMin + scene.offset;
		int sceneXMax = xMax + scene.offset;
		int yMin;
		int yMax;
		if (length + y <= scene.sizeY) {
			yMin = (length >> 1) + y;
			yMax = (length + 1 >> 1) + y;
		} else {
			yMin = y;
			yMax = y + 1;
		}
		int sceneYMin = yMin + scene.offset;
		int sceneYMax = yMax + scene.offset;
		int sceneX = x + scene.offset;
		int sceneY = y + scene.offset;
		// Collision is changed only for tiles 1 to 102 on both axes, so locs on the outer ring of
		// tiles never add collision.
		int inBounds = x > 0 && x < 103 && y > 0 && y < 103 ? 1 : 0;
		int[][] heights = region.tileHeights[plane];
		// Ground height under the loc is the mean of the four sampled corner heights; shifting
		// right by 2 divides the sum by 4.
		int height = heights[sceneXMin][sceneYMax] + heights[sceneXMin][sceneYMin] + heights[sceneXMax][sceneYMin] + heights[sceneXMax][sceneYMax] >> 2;
		// The tile index times 128 plus 64 per tile of footprint gives the footprint centre. For
		// example, sceneX 5 with width 2 gives 640 + 128 = 768.
		int worldX = (sceneX << 7) + (width << 6);
		int worldY = (sceneY << 7) + (length << 6);
		// The boolean argument is true when the loc's interactType is 0 or the tile lies outside 0
		// to 127 on either axis.
		long tag = client.calculateTag(plane, x, y, 2,
				(loc.interactType * 1894896399 != 0 && x >= 0 && x < 128 && y >= 0 && y < 128 ? 1 : 0) == 0, locId,
				view.id * -982008075);
		// Type sits in the low bits and rotation starts at bit 6, with 256 added for renderMode 1.
		// Type 10 at rotation 2 gives 10 + 128 = 138.
		int flags = type + (rotation << 6);
		if (loc.renderMode * -1378155021 == 1) {
			flags += 256;
		}
		if (loc.isTracked((byte) 119)) {
			client.addLocEffect(region, view.id * -982008075, plane, x, y, loc, rotation);
		}
		if (type == 22) {
			// In low detail, a floor decoration that is non-interactive, does not have clipType 1
			// and lacks keepInLowDetail is hidden. The overlay test below can still show it.
			int visible = client.lowDetail && loc.interactType * 1894896399 == 0 && loc.clipType * -1692572025 != 1 && !loc.keepInLowDetail ? 0 : 1;
			if (visible == 0) {
				assert client.lowDetail;
				// The low 15 bits hold the overlay id plus one, so 0 means no overlay and the
				// definition is looked up at id - 1.
				int overlayId = scene.overlayIds[plane][sceneX][sceneY] & 0x7fff;
				if (overlayId > 0) {
					OverlayDefinition paint = OverlayDefinition.lookup(overlayId - 1);
					if (paint.getFlags() < 0 && paint.getPendingHue() == 16711935) {
						visible = 1;
					}
				}
			}
			if (visible != 0) {
				ScriptRunner renderable;
				// A loc with no animation and no morph ids gets one static model. Otherwise a
				// LocRenderable tied to this scene is used, so it can change after placement.
				if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
					renderable = client.createLocModel(view.loader, scene, loc, heights, type, rotation, type, rotation, plane, x, y, worldX, height, worldY);
				} else {
					LocRenderable dynamicLoc = new LocRenderable(view, locId, 22, rotation, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
					dynamicLoc.scene = scene;
					renderable = dynamicLoc;
				}
				scene.addFloorDecoration(plane, x, y, height, renderable, tag, flags);
				// A clipType 1 floor decoration only marks its tile as interactive; it does not
				// block movement.
				if (loc.clipType * -1692572025 == 1 && collision != null && inBounds != 0) {
					collision.markInteractive(x, y);
				}
			}
		} else if (type >= 12) {
			// Types 12 and up are added as 1 by 1 objects in the scene, while collision below
			// still uses the loc's full width and length.
			ScriptRunner renderable;
			if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
				renderable = client.createLocModel(view.loader, scene, loc, heights, type, rotation, type, rotation, plane, x, y, worldX, height, worldY);
			} else {
				LocRenderable dynamicLoc = new LocRenderable(view, locId, type, rotation, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
				dynamicLoc.scene = scene;
				renderable = dynamicLoc;
			}
			scene.addObject(plane, x, y, height, 1, 1, renderable, 0, tag, flags);
			// Types 12 to 17, except 13, set 0x924 in the tile flags, but only on planes above 0.
			if (type <= 17 && type != 13 && plane > 0) {
				region.tileFlags[plane][sceneX][sceneY] |= 0x924;
			}
			if (loc.clipType * -1692572025 != 0 && collision != null && inBounds != 0) {
				collision.addFloorRect(x, y, width, length, 0, loc.blocksProjectiles);
			}
		} else if (type != 10 && type != 11) {
			if (type == 0) {
				ScriptRunner renderable;
				if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
					renderable = client.createLocModel(view.loader, scene, loc, heights, type, rotation, type, rotation, plane, x, y, worldX, height, worldY);
				} else {
					LocRenderable dynamicLoc = new LocRenderable(view, locId, 0, rotation, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
					dynamicLoc.scene = scene;
					renderable = dynamicLoc;
				}
				// For a type 0 wall, 1 << rotation selects the single tile edge the wall stands
				// on.
				scene.addBoundary(plane, x, y, height, renderable, null, 1 << rotation, 0, tag, flags);
				// Each rotation shades the two corners along its edge with strength 50. An
				// occluding wall sets 0x249 for rotations 0 and 2 and 0x492 for rotations 1 and 3,
				// on the tile that owns that edge.
				if (rotation == 0) {
					if (loc.castsShadow) {
						region.shadows[plane][sceneX][sceneY] = 50;
						region.shadows[plane][sceneX][sceneY + 1] = 50;
					}
					if (loc.occludes) {
						region.tileFlags[plane][sceneX][sceneY] |= 0x249;
					}
				} else if (rotation == 1) {
					if (loc.castsShadow) {
						region.shadows[plane][sceneX][sceneY + 1] = 50;
						region.shadows[plane][sceneX + 1][sceneY + 1] = 50;
					}
					if (loc.occludes) {
						region.tileFlags[plane][sceneX][sceneY + 1] |= 0x492;
					}
				} else if (rotation == 2) {
					if (loc.castsShadow) {
						region.shadows[plane][sceneX + 1][sceneY] = 50;
						region.shadows[plane][sceneX + 1][sceneY + 1] = 50;
					}
					if (loc.occludes) {
						region.tileFlags[plane][sceneX + 1][sceneY] |= 0x249;
					}
				} else if (rotation == 3) {
					if (loc.castsShadow) {
						region.shadows[plane][sceneX][sceneY] = 50;
						region.shadows[plane][sceneX + 1][sceneY] = 50;
					}
					if (loc.occludes) {
						region.tileFlags[plane][sceneX][sceneY] |= 0x492;
					}
				}
				if (loc.clipType * -1692572025 != 0 && collision != null && inBounds != 0) {
					collision.addWallFlagsSimple(x, y, type, rotation, loc.blocksProjectiles);
				}
				// A decorOffset of 16 leaves the scene's offset for the tile unchanged; any other
				// value is stored plus one, so 10 becomes 11.
				if (loc.decorOffset * -1945882455 != 16) {
					scene.setDecorationOffset(plane, x, y, loc.decorOffset * -1945882455 + 1);
				}
			} else if (type != 1 && type != 3) {
				if (type == 2) {
					// Type 2 covers two edges, rotation and the next one, wrapping with & 3, so
					// rotation 3 pairs with 0. Both models come from loc.getModel, and the first
					// edge uses rotation + 4.
					int nextRotation = rotation + 1 & 3;
					ScriptRunner renderable;
					ScriptRunner renderable2;
					if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
						renderable = loc.getModel(2, rotation + 4, heights, worldX, height, worldY);
						renderable2 = loc.getModel(2, nextRotation, heights, worldX, height, worldY);
					} else {
						LocRenderable dynamicLoc = new LocRenderable(view, locId, 2, rotation + 4, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
						LocRenderable dynamicLoc2 = new LocRenderable(view, locId, 2, nextRotation, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
						dynamicLoc2.scene = scene;
						dynamicLoc.scene = scene;
						renderable = dynamicLoc;
						renderable2 = dynamicLoc2;
					}
					scene.addBoundary(plane, x, y, height, renderable, renderable2, 1 << rotation, 1 << nextRotation, tag, flags);
					if (loc.occludes) {
						// Each rotation flags the two tiles, or the one tile for rotation 3, that
						// own the edges the wall covers.
						if (rotation == 0) {
							region.tileFlags[plane][sceneX][sceneY] |= 0x249;
							region.tileFlags[plane][sceneX][sceneY + 1] |= 0x492;
						} else if (rotation == 1) {
							region.tileFlags[plane][sceneX][sceneY + 1] |= 0x492;
							region.tileFlags[plane][sceneX + 1][sceneY] |= 0x249;
						} else if (rotation == 2) {
							region.tileFlags[plane][sceneX + 1][sceneY] |= 0x249;
							region.tileFlags[plane][sceneX][sceneY] |= 0x492;
						} else if (rotation == 3) {
							region.tileFlags[plane][sceneX][sceneY] |= 0x492;
							region.tileFlags[plane][sceneX][sceneY] |= 0x249;
						}
					}
					if (loc.clipType * -1692572025 != 0 && collision != null && inBounds != 0) {
						collision.addWallFlagsSimple(x, y, type, rotation, loc.blocksProjectiles);
					}
					if (loc.decorOffset * -1945882455 != 16) {
						scene.setDecorationOffset(plane, x, y, loc.decorOffset * -1945882455 + 1);
					}
				} else if (type == 9) {
					ScriptRunner renderable;
					if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
						renderable = client.createLocModel(view.loader, scene, loc, heights, type, rotation, type, rotation, plane, x, y, worldX, height, worldY);
					} else {
						LocRenderable dynamicLoc = new LocRenderable(view, locId, type, rotation, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
						dynamicLoc.scene = scene;
						renderable = dynamicLoc;
					}
					scene.addObject(plane, x, y, height, 1, 1, renderable, 0, tag, flags);
					if (loc.clipType * -1692572025 != 0 && collision != null && inBounds != 0) {
						collision.addFloorRect(x, y, width, length, 0, loc.blocksProjectiles);
					}
					if (loc.decorOffset * -1945882455 != 16) {
						scene.setDecorationOffset(plane, x, y, loc.decorOffset * -1945882455 / 2 + 1);
					}
				} else if (type == 4) {
					ScriptRunner renderable;
					if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
						renderable = client.createLocModel(view.loader, scene, loc, heights, type, rotation, type, rotation, plane, x, y, worldX, height, worldY);
					} else {
						LocRenderable dynamicLoc = new LocRenderable(view, locId, 4, rotation, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
						dynamicLoc.scene = scene;
						renderable = dynamicLoc;
					}
					// Type 4 is pushed along dirDx and dirDy for its rotation with no extra
					// distance.
					scene.addWallDecoration(plane, x, y, height, renderable, null, 1 << rotation, 0, MapLoader.dirDx[rotation], MapLoader.dirDy[rotation], 0, 0, tag, flags);
				} else if (type == 5) {
					// Type 5 takes its distance from the decorOffset of the boundary already on
					// the tile, or 16 if there is none, plus one. A boundary with decorOffset 10
					// shifts it 11 steps of dirDx and dirDy.
					int offset = 16;
					ObjectInfo boundary = scene.getBoundary(plane, x, y);
					if (boundary != null) {
						offset = Checker.getDefinition(boundary.getId(), (byte) 0).decorOffset * -1945882455;
					}
					offset++;
					ScriptRunner renderable;
					if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
						renderable = client.createLocModel(view.loader, scene, loc, heights, type, rotation, 4, rotation, plane, x, y, worldX, height, worldY);
					} else {
						LocRenderable dynamicLoc = new LocRenderable(view, locId, 4, rotation, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
						dynamicLoc.scene = scene;
						renderable = dynamicLoc;
					}
					scene.addWallDecoration(plane, x, y, height, renderable, null, 1 << rotation, 0, offset * MapLoader.dirDx[rotation], offset * MapLoader.dirDy[rotation], 0, 0, tag, flags);
				} else if (type == 6) {
					// Type 6 uses the diagonal mask 256. Its distance is half the decorOffset of
					// the existing decoration, or 8, plus one, so decorOffset 10 gives 6.
					int offset = 8;
					WallDecoration decoration = scene.getDecoration(plane, x, y);
					if (decoration != null) {
						offset = Checker.getDefinition(decoration.getId(), (byte) 0).decorOffset * -1945882455 / 2;
					}
					offset++;
					ScriptRunner renderable;
					if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
						renderable = client.createLocModel(view.loader, scene, loc, heights, type, rotation, 4, rotation + 4, plane, x, y, worldX, height, worldY);
					} else {
						LocRenderable dynamicLoc = new LocRenderable(view, locId, 4, rotation + 4, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
						dynamicLoc.scene = scene;
						renderable = dynamicLoc;
					}
					scene.addWallDecoration(plane, x, y, height, renderable, null, 256, rotation, offset * MapLoader.diagDx[rotation], offset * MapLoader.diagDy[rotation], 0, 0, tag, flags);
				} else if (type == 7) {
					// Type 7 faces the opposite diagonal, (rotation + 2) & 3, so rotation 1 uses
					// 3, and it takes no extra distance.
					int oppositeRotation = rotation + 2 & 3;
					ScriptRunner renderable;
					if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
						renderable = client.createLocModel(view.loader, scene, loc, heights, type, rotation, 4, oppositeRotation + 4, plane, x, y, worldX, height, worldY);
					} else {
						LocRenderable dynamicLoc = new LocRenderable(view, locId, 4, oppositeRotation + 4, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
						dynamicLoc.scene = scene;
						renderable = dynamicLoc;
					}
					scene.addWallDecoration(plane, x, y, height, renderable, null, 256, oppositeRotation, MapLoader.diagDx[oppositeRotation], MapLoader.diagDy[oppositeRotation], 0, 0, tag, flags);
				} else if (type == 8) {
					// Type 8 adds two renderables: the first is offset like type 6, and the second
					// sits on the opposite diagonal moved by a single unscaled step.
					int offset = 8;
					WallDecoration decoration = scene.getDecoration(plane, x, y);
					if (decoration != null) {
						offset = Checker.getDefinition(decoration.getId(), (byte) 0).decorOffset * -1945882455 / 2;
					}
					offset++;
					int oppositeRotation = rotation + 2 & 3;
					ScriptRunner renderable;
					ScriptRunner renderable2;
					if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
						renderable = loc.getModel(4, rotation + 4, heights, worldX, height, worldY);
						renderable2 = loc.getModel(4, oppositeRotation + 4, heights, worldX, height, worldY);
					} else {
						LocRenderable dynamicLoc = new LocRenderable(view, locId, 4, rotation + 4, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
						LocRenderable dynamicLoc2 = new LocRenderable(view, locId, 4, oppositeRotation + 4, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
						dynamicLoc2.scene = scene;
						dynamicLoc.scene = scene;
						renderable = dynamicLoc;
						renderable2 = dynamicLoc2;
					}
					scene.addWallDecoration(plane, x, y, height, renderable, renderable2, 256, rotation, offset * MapLoader.diagDx[rotation], offset * MapLoader.diagDy[rotation], MapLoader.diagDx[oppositeRotation], MapLoader.diagDy[oppositeRotation],
							tag, flags);
				} else {
					// Any other type is only logged; nothing is added to the scene or to
					// collision.
					client.logger.debug("unknown loc type {}", Integer.valueOf(type));
				}
			} else {
				// Types 1 and 3 use the edge mask 16 << rotation and shade at most one corner,
				// chosen by rotation.
				ScriptRunner renderable;
				if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
					renderable = client.createLocModel(view.loader, scene, loc, heights, type, rotation, type, rotation, plane, x, y, worldX, height, worldY);
				} else {
					LocRenderable dynamicLoc = new LocRenderable(view, locId, type, rotation, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
					dynamicLoc.scene = scene;
					renderable = dynamicLoc;
				}
				scene.addBoundary(plane, x, y, height, renderable, null, 16 << rotation, 0, tag, flags);
				if (loc.castsShadow) {
					if (rotation == 0) {
						region.shadows[plane][sceneX][sceneY + 1] = 50;
					} else if (rotation == 1) {
						region.shadows[plane][sceneX + 1][sceneY + 1] = 50;
					} else if (rotation == 2) {
						region.shadows[plane][sceneX + 1][sceneY] = 50;
					} else if (rotation == 3) {
						region.shadows[plane][sceneX][sceneY] = 50;
					}
				}
				if (loc.clipType * -1692572025 != 0 && collision != null && inBounds != 0) {
					collision.addWallFlagsSimple(x, y, type, rotation, loc.blocksProjectiles);
				}
			}
		} else {
			ScriptRunner renderable;
			if (loc.animationId * 590595261 == -1 && loc.morphIds == null) {
				// Types 10 and 11 are both built as type 10 and placed over their full footprint;
				// type 11 passes 256 to addObject.
				renderable = client.createLocModel(view.loader, scene, loc, heights, type, rotation, 10, rotation, plane, x, y, worldX, height, worldY);
			} else {
				LocRenderable dynamicLoc = new LocRenderable(view, locId, 10, rotation, plane, x, y, loc.animationId * 590595261, loc.randomAnimStart, null);
				dynamicLoc.scene = scene;
				renderable = dynamicLoc;
			}
			// Shadows are written only when a renderable exists, the scene accepts the object and
			// the loc casts a shadow.
			if (renderable != null && scene.addObject(plane, x, y, height, width, length, renderable, type == 11 ? 256 : 0, tag, flags) && loc.castsShadow) {
				// Strength defaults to 15. For a Drawable it is a quarter of the cylinder
				// magnitude, capped at 30: a magnitude of 100 gives 25, and 200 gives 30.
				int shadowStrength = 15;
				if (renderable instanceof Drawable) {
					Drawable model = (Drawable) renderable;
					model.calculateBoundsCylinder();
					shadowStrength = model.getXYZMag() / 4;
					if (shadowStrength > 30) {
						shadowStrength = 30;
					}
				}
				// The loops run to width and length inclusive, covering corner points, so a 2 by 2
				// loc touches 3 by 3 entries. An existing stronger shadow is never weakened.
				for (int dx = 0; dx <= width; dx++) {
					for (int dy = 0; dy <= length; dy++) {
						if (shadowStrength > region.shadows[plane][dx + sceneX][dy + sceneY]) {
							region.shadows[plane][dx + sceneX][dy + sceneY] = (byte) shadowStrength;
						}
					}
				}
			}
			// Collision for types 10 and 11 covers the rotated footprint and carries the loc's
			// blocksProjectiles setting.
			if (loc.clipType * -1692572025 != 0 && collision != null && inBounds != 0) {
				collision.addFloorRect(x, y, width, length, 0, loc.blocksProjectiles);
			}
		}
	}

	/**
	 * Clears the sequence through applySequence, so an animation change is still reported.
	 */
	public void clear() {
		clearSequence(1996952469);
	}

	public int getCycleCounter(byte dummy) {
		try {
			return 1204903831 * this.frameTime;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pc.ad(" + ')');
		}
	}

	/**
	 * Same random draw as randomizeFrame, without the check argument or exception wrapping.
	 */
	public void randomizeSequenceAlt() {
		if (sequence != null) {
			if (!sequence.hasModelRef((byte) -33)) {
				group = (int)(Math.random() * sequence.frameRefs.length) * 1719194021;
				frame = (int)(Math.random() * sequence.frameDurations[group * -132010451]) * 353555799;
			} else {
				group = (int)(Math.random() * sequence.computeLength(1428936629)) * 1719194021;
			}
		}
	}
	/**
	 * Starts at the value the id setter stores for -1, which is also the cleared state
	 * applySequence writes.
	 */
	int sequenceId = 1813094277;
	int frame;
	/**
	 * Null means no animation is loaded; several predicates above treat that state as finished or
	 * idle.
	 */
	SequenceDefinition sequence = null;
	/**
	 * Starts at the value that reads back as -1, which replaceSequence and applySequence test to
	 * tell whether to reset the group to 0.
	 */
	int group = -1719194021;
	int frameTime = 0;
	/**
	 * Zero after each newly loaded sequence; hasFramesBelow reports true only when it is above
	 * zero.
	 */
	int frameCounter = 0;
	static NodeHashTable sequenceLoader;
	/**
	 * Receives the pending-update bit or the posted AnimationChanged event; when it is null,
	 * changes are not reported.
	 */
	public ActorBase actor;
	/**
	 * One shared instance built once in the static initialiser.
	 */
	public static final SequenceState DEFAULT;
	public static final int DEFAULT_SPEED = 30;

	static {
		DEFAULT = new SequenceState();
	}
}
