package unnamed;

/**
 * Eased progress of a timed change (see SameWorldNameComparator.applyEasing).
 */
public class Interpolation {

	Interpolation() throws Throwable {
		throw new Error();
	}

	/** step of limit steps done, eased by mode: 0.0 to 1.0; limit 0 or less gives 1.0. */
	static double interpolate(long step, long limit, Easing mode, int guard) {
		return SameWorldNameComparator.applyEasing(step, limit, mode, 0);
	}
}
