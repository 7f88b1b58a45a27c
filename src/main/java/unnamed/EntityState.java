/*
 * Keeps one link between a source and a target Actor, together with two groups of per-link values.
 * link, linkAlt, setRange and linkOf set both actors plus scale and height, zero frame and clear
 * dirty. Show-style calls set visible, delay and width only when handed the current target, and
 * activate-style calls set active, phase and offset only when handed the current source. The reset
 * methods restore those two groups and clear pending, while the clear methods drop only the two
 * actors. Int fields are written through one multiplier and read through another, so read them
 * through the getters.
 */
package unnamed;

public class EntityState {

	/**
	 * Second actor of the link; show, showAlt, showChecked, showOf and acceptUpdate succeed only
	 * when passed this exact reference.
	 */
	Actor		target				= null;
	int			scale				= 0;
	int			height				= 0;
	boolean		dirty				= false;
	/**
	 * Set only by setPending and cleared by every reset method; linking leaves it as it was.
	 */
	Actor		pending				= null;
	boolean		visible				= false;
	/**
	 * delay, width, active, phase and offset start at the same values the reset methods write, so
	 * a new object matches a freshly reset one.
	 */
	int			delay				= -1135699061;
	int			width				= -2047561761;
	boolean		active				= false;
	int			phase				= 1144756695;
	int			offset				= -2091497985;
	/**
	 * First actor of the link; activate and activateChecked succeed only when passed this exact
	 * reference.
	 */
	Actor		source				= null;
	/**
	 * Starts at 0, as link also sets it, and changes only through advanceFrame and
	 * advanceFrameChecked.
	 */
	int			frame;

	public int getOffset() {
		return 1987724801 * offset;
	}

	/**
	 * Drops both actors but keeps scale, height, frame and dirty, which only a later link
	 * overwrites.
	 */
	public void clearLinksChecked(int dummy) {
		try {
			source = null;
			target = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ah(" + ')');
		}
	}

	/**
	 * Drops both links (NpcDrawPriority.resetIfZero's name for clearLinksChecked).
	 */
	public void clearTargets(int dummy) {
		clearLinksChecked(dummy);
	}

	/**
	 * Whether a source is set, as hasSource reports it, without the guard.
	 */
	public boolean hasSourceCheck() {
		return source != null;
	}

	public static String nameOf(Definition definition) {
		return definition.name;
	}

	/**
	 * Restores the show and activate values and clears pending without touching the link; pair it
	 * with a clear call to empty both sides.
	 */
	public void resetChecked(byte b) {
		try {
			pending = null;
			visible = false;
			delay = -1135699061;
			width = -2047561761;
			active = false;
			phase = 1144756695;
			offset = -2091497985;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ae(" + ')');
		}
	}

	/**
	 * The identity test runs first, so a wrong actor returns false with nothing changed even when
	 * guard is out of range. A matching actor with guard at or above the threshold throws before
	 * any field changes.
	 */
	public boolean activateChecked(Actor actor, int i, int j, int guard) {
		try {
			if (source != actor) {
				return false;
			}
			if (guard >= 708977046) {
				throw new IllegalStateException();
			}
			active = true;
			// phase and offset are stored scaled here and read back through getPhase and
			// getOffset.
			phase = i * -1144756695;
			offset = j * 2091497985;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.az(" + ')');
		}
	}

	public static void resetOf(EntityState entitystate) {
		if (entitystate == null) {
			entitystate.getPhase();
		}
		entitystate.pending = null;
		entitystate.visible = false;
		entitystate.delay = -1135699061;
		entitystate.width = -2047561761;
		entitystate.active = false;
		entitystate.phase = 1144756695;
		entitystate.offset = -2091497985;
	}

	/**
	 * Works like activateChecked but is tied to target and has its own guard threshold; on success
	 * visible becomes true and delay and width are stored scaled.
	 */
	public boolean showChecked(Actor actor, int i, int j, int guard) {
		try {
			if (target != actor) {
				return false;
			}
			if (guard >= 226552765) {
				throw new IllegalStateException();
			}
			visible = true;
			delay = i * 1135699061;
			width = j * 2047561761;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.aj(" + ')');
		}
	}

	public int getPhase() {
		return -922315239 * phase;
	}

	/**
	 * Steps the raw frame by a fixed amount; getFrame and clearIfIdle read it through a
	 * multiplier.
	 */
	public void advanceFrame() {
		frame += 944674085;
	}

	public Actor getSource(int dummy) {
		try {
			return source;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ad(" + ')');
		}
	}

	public Actor getTarget(int dummy) {
		try {
			return target;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.af(" + ')');
		}
	}

	/**
	 * True only after a markDirty-style call since the last link, because linking clears it.
	 */
	public boolean isDirty() {
		return dirty;
	}

	public boolean show(Actor actor, int i, int j) {
		if (target != actor) {
			return false;
		}
		visible = true;
		delay = i * 1135699061;
		width = j * 2047561761;
		return true;
	}

	public Actor peekTarget() {
		return target;
	}

	public static boolean isActiveOf(EntityState entitystate, int dummy) {
		if (entitystate == null) {
			entitystate.isActiveChecked(dummy);
		}
		try {
			return entitystate.active;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ao(" + ')');
		}
	}

	/**
	 * Reports whether source is set, but throws when source is set and i equals the guard value.
	 */
	public boolean hasSource(int i) {
		try {
			boolean bool;
			if (source != null) {
				if (i == 614199355) {
					throw new IllegalStateException();
				}
				bool = true;
			} else {
				bool = false;
			}
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ai(" + ')');
		}
	}

	public int getOffsetSafe(int dummy) {
		try {
			return 1987724801 * offset;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.aw(" + ')');
		}
	}

	public int getDelay(int dummy) {
		try {
			return -201962531 * delay;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.au(" + ')');
		}
	}

	/**
	 * Reads the width field that show stores, not the scale that link stores.
	 */
	public int getExtent(byte b) {
		try {
			return width * -132631583;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.al(" + ')');
		}
	}

	public int getFrame(int dummy) {
		try {
			return 2071559853 * frame;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ay(" + ')');
		}
	}

	/**
	 * Right after a link the raw frame is 0, and 0 times the multiplier is 0, so calling this
	 * before any advanceFrame drops both actors.
	 */
	public void clearIfIdle(int dummy) {
		try {
			if (0 == 2071559853 * frame) {
				clearLinksChecked(-2115266320);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.at(" + ')');
		}
	}

	public boolean isVisible(byte b) {
		try {
			return visible;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.av(" + ')');
		}
	}

	public int getHeight() {
		return height * -197577943;
	}

	/**
	 * Leaves visible, active, pending and their values untouched, so earlier show or activate
	 * state survives a relink unless a reset runs.
	 */
	void link(Actor actor, Actor other, int i, int j) {
		source = actor;
		target = other;
		scale = i * 599606941;
		height = j * -1921836775;
		frame = 0;
		dirty = false;
	}

	/**
	 * Clears target as well as source, exactly like clearAll and resetLinks.
	 */
	public void clearSource() {
		source = null;
		target = null;
	}

	public void clearAll() {
		source = null;
		target = null;
	}

	public void resetLinks() {
		source = null;
		target = null;
	}

	public void resetAll() {
		pending = null;
		visible = false;
		delay = -1135699061;
		width = -2047561761;
		active = false;
		phase = 1144756695;
		offset = -2091497985;
	}

	void linkAlt(Actor actor, Actor other, int i, int j) {
		source = actor;
		target = other;
		scale = i * 599606941;
		height = j * -1921836775;
		frame = 0;
		dirty = false;
	}

	public boolean activate(Actor actor, int i, int j) {
		if (source != actor) {
			return false;
		}
		active = true;
		phase = i * -1144756695;
		offset = j * 2091497985;
		return true;
	}

	/**
	 * Reads scale, which link sets, rather than the width field.
	 */
	public int getWidth(byte b) {
		try {
			return -484741195 * scale;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.am(" + ')');
		}
	}

	public boolean isActive() {
		return active;
	}

	public int getExtentCopy() {
		return width * -132631583;
	}

	public boolean showAlt(Actor actor, int i, int j) {
		if (target != actor) {
			return false;
		}
		visible = true;
		delay = i * 1135699061;
		width = j * 2047561761;
		return true;
	}

	public int getFrameCopy() {
		return 2071559853 * frame;
	}

	public boolean isLinked() {
		return source != null;
	}

	public static boolean showOf(EntityState entitystate, Actor actor, int i, int j) {
		if (entitystate.target != actor) {
			return false;
		}
		entitystate.visible = true;
		entitystate.delay = i * 1135699061;
		entitystate.width = j * 2047561761;
		return true;
	}

	public static void markDirtyStatic(EntityState entitystate, byte b) {
		if (entitystate == null) {
			entitystate.markDirtyChecked(b);
			return;
		}
		try {
			entitystate.dirty = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ak(" + ')');
		}
	}

	/** Whether a drag source is set (the selection is in use): the same as hasSource. */
	public boolean isSet(int guard) {
		return hasSource(guard);
	}

	public boolean hasSourceValue() {
		return source != null;
	}

	public boolean hasSourceRef() {
		return source != null;
	}

	public boolean isActiveFlag() {
		return active;
	}

	public Actor getSourceCopy() {
		return source;
	}

	public Actor getSourceRef() {
		return source;
	}

	EntityState() {
	}

	public Actor getPending() {
		return pending;
	}

	public int getWidthCopy() {
		return -484741195 * scale;
	}

	public int getHeightScaled() {
		return height * -197577943;
	}

	/**
	 * Despite its name, also restores every show and activate value, like resetAll.
	 */
	public void resetPending() {
		pending = null;
		visible = false;
		delay = -1135699061;
		width = -2047561761;
		active = false;
		phase = 1144756695;
		offset = -2091497985;
	}

	public int getHeightAlt() {
		return height * -197577943;
	}

	public int getHeightCopy() {
		return height * -197577943;
	}

	public int getHeightSafe(byte b) {
		try {
			return height * -197577943;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.as(" + ')');
		}
	}

	/**
	 * The only setter for pending; a null argument clears it.
	 */
	public void setPending(Actor actor, int dummy) {
		try {
			pending = actor;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ap(" + ')');
		}
	}

	public int getEventDelay() {
		return -201962531 * delay;
	}

	public int getDelayAlt() {
		return -201962531 * delay;
	}

	public int getExtentAlt() {
		return width * -132631583;
	}

	public static void linkOf(EntityState entitystate, Actor actor, Actor other, int i, int j, int dummy) {
		if (entitystate == null) {
			entitystate.setRange(actor, actor, i, i, i);
		}
		try {
			entitystate.source = actor;
			entitystate.target = other;
			entitystate.scale = i * 599606941;
			entitystate.height = j * -1921836775;
			entitystate.frame = 0;
			entitystate.dirty = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.aq(" + ')');
		}
	}

	public static Actor pendingOf(EntityState entitystate, byte b) {
		if (entitystate == null) {
			return entitystate.getPendingChecked(b);
		}
		try {
			return entitystate.pending;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ab(" + ')');
		}
	}

	/**
	 * Reads width, the value show stores, the same as getExtent; scale is read by getWidth and
	 * getWidthCopy.
	 */
	public int getWidthAlt() {
		return width * -132631583;
	}

	public void advanceFrameChecked(int dummy) {
		try {
			frame += 944674085;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.aa(" + ')');
		}
	}

	public boolean isDirtyChecked(int dummy) {
		try {
			return dirty;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ar(" + ')');
		}
	}

	/**
	 * A raw frame of 0, as link leaves it, gives 0 under any multiplier, so right after a link
	 * this also clears both actors.
	 */
	public void checkFrameAgain() {
		if (0 == 1895810644 * frame) {
			clearLinksChecked(-2080276296);
		}
	}

	public void markDirty() {
		dirty = true;
	}

	public void markDirtyAlt() {
		dirty = true;
	}

	public int getOffsetCopy() {
		return 1987724801 * offset;
	}

	/**
	 * Same effect as show: it updates the visible side only for the current target.
	 */
	public boolean acceptUpdate(Actor actor, int i, int j) {
		if (target != actor) {
			return false;
		}
		visible = true;
		delay = i * 1135699061;
		width = j * 2047561761;
		return true;
	}

	public boolean isActiveCopy() {
		return active;
	}

	public Actor getSourceAlt() {
		return source;
	}

	public boolean isVisibleFlag() {
		return visible;
	}

	void setRange(Actor actor, Actor other, int i, int j, int dummy) {
		try {
			source = actor;
			target = other;
			scale = i * 599606941;
			height = j * -1921836775;
			frame = 0;
			dirty = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.aq(" + ')');
		}
	}

	public int getPhaseChecked(int dummy) {
		try {
			return -922315239 * phase;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ax(" + ')');
		}
	}

	public void markDirtyChecked(byte b) {
		try {
			dirty = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ak(" + ')');
		}
	}

	public Actor getPendingChecked(byte b) {
		try {
			return pending;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ab(" + ')');
		}
	}

	public boolean isActiveChecked(int dummy) {
		try {
			return active;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ao(" + ')');
		}
	}

	public static int getPhaseStatic(EntityState entitystate, int dummy) {
		if (entitystate == null) {
			return entitystate.getPhaseChecked(dummy);
		}
		try {
			return -922315239 * entitystate.phase;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "uc.ax(" + ')');
		}
	}

	public boolean hasSourceAlt() {
		return source != null;
	}
}
