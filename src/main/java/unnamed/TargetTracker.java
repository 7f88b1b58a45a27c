/*
 * Tracks a current target Actor, a previous Actor and a counter that ramps while a target is set.
 * Each update step raises the counter by a fixed raw amount while a target is present and the
 * counter reads below 50. It lowers the counter while no target is present and it reads above 0.
 * The instance and static update methods all repeat this same step. isTarget and isTargetReady
 * answer true only when the given actor is the target and the counter reads exactly 50.
 */
package unnamed;

public class TargetTracker {

	/**
	 * Starts at raw 0, which reads as 0 under any multiplier, so a fresh tracker reports no actor
	 * as ready.
	 */
	int					counter	= 0;
	Actor				target	= null;
	Actor				previous	= null;
	static final long	HASH_KEY	= -3932672073523589310L;

	public void storePrevious(Actor actor, byte b) {
		try {
			previous = actor;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.ae(" + ')');
		}
	}

	/**
	 * On a match, i must be below the threshold, or an IllegalStateException is thrown and then
	 * rewrapped by the catch.
	 */
	public boolean isTarget(Actor actor, int i) {
		try {
			boolean bool;
			if (target == actor && 50 == -502065975 * counter) {
				if (i >= -898422240) {
					throw new IllegalStateException();
				}
				bool = true;
			} else
				bool = false;
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.az(" + ')');
		}
	}

	/**
	 * Clearing the target does not reset the counter; it only falls one step per call, so the ramp
	 * resumes from where it stopped if a target is set again.
	 */
	public static void advanceCounterOf(TargetTracker targettracker) {
		if (null != targettracker.target) {
			if (-502065975 * targettracker.counter < 50)
				targettracker.counter += 1389970809;
		} else if (targettracker.counter * -502065975 > 0)
			targettracker.counter -= 1389970809;
	}

	public static void advanceCounterCappedOf(TargetTracker targettracker) {
		if (null != targettracker.target) {
			if (-502065975 * targettracker.counter < 50)
				targettracker.counter += 1389970809;
		} else if (targettracker.counter * -502065975 > 0)
			targettracker.counter -= 1389970809;
	}

	public void setTarget(Actor actor, int i) {
		try {
			target = actor;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.aj(" + ')');
		}
	}

	public void updateCounter() {
		if (null != target) {
			if (-502065975 * counter < 50)
				counter += 1389970809;
		} else if (counter * -502065975 > 0)
			counter -= 1389970809;
	}

	public void updateCounterAlt() {
		if (null != target) {
			if (-502065975 * counter < 50)
				counter += 1389970809;
		} else if (counter * -502065975 > 0)
			counter -= 1389970809;
	}

	TargetTracker() {
	}

	/**
	 * Compares by reference; previous is set only by storePrevious and setPreviousOnly, and
	 * nothing here clears it.
	 */
	public boolean isPrevious(Actor actor) {
		return actor == previous;
	}

	public static void advanceCounterAltOf(TargetTracker targettracker) {
		if (null != targettracker.target) {
			if (-502065975 * targettracker.counter < 50)
				targettracker.counter += 1389970809;
		} else if (targettracker.counter * -502065975 > 0)
			targettracker.counter -= 1389970809;
	}

	public void setPreviousOnly(Actor actor) {
		previous = actor;
	}

	public static void updateCounterChecked(TargetTracker targettracker, int dummy) {
		if (targettracker == null) {
			targettracker.updateCounterSafe(dummy);
		}
		try {
			if (null != targettracker.target) {
				if (-502065975 * targettracker.counter < 50)
					targettracker.counter += 1389970809;
			} else if (targettracker.counter * -502065975 > 0)
				targettracker.counter -= 1389970809;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.aq(" + ')');
		}
	}

	/**
	 * setTargetOnly, setTargetRef and setTarget only replace target and leave the counter alone,
	 * so switching actors while the counter reads 50 makes the new actor ready at once.
	 */
	public void setTargetOnly(Actor actor) {
		target = actor;
	}

	public void setTargetRef(Actor actor) {
		target = actor;
	}

	public static boolean isTargetReady(TargetTracker targettracker, Actor actor) {
		return targettracker.target == actor && 50 == -502065975 * targettracker.counter;
	}

	/**
	 * Tests previous, while matchesTarget tests target; both throw on a match when i is at or
	 * below the same threshold.
	 */
	public static boolean matchesPrevious(TargetTracker targettracker, Actor actor, int i) {
		if (targettracker == null) {
			return targettracker.matchesTarget(actor, i);
		}
		try {
			boolean bool;
			if (actor == targettracker.previous) {
				if (-268336957 >= i) {
					throw new IllegalStateException();
				}
				bool = true;
			} else
				bool = false;
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.ah(" + ')');
		}
	}

	public boolean matchesTarget(Actor actor, int i) {
		try {
			boolean bool;
			if (actor == target) {
				if (-268336957 >= i) {
					throw new IllegalStateException();
				}
				bool = true;
			} else
				bool = false;
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.ah(" + ')');
		}
	}

	public void updateCounterSafe(int dummy) {
		try {
			if (null != target) {
				if (-502065975 * counter < 50)
					counter += 1389970809;
			} else if (counter * -502065975 > 0)
				counter -= 1389970809;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ue.aq(" + ')');
		}
	}
}
