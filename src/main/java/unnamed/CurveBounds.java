package unnamed;

/**
 * The value of a keyframe curve outside its keyed range, by the curve's edge mode (see
 * MessageData.computeCurveValue).
 */
public class CurveBounds {

	CurveBounds() throws Throwable {
		throw new Error();
	}

	/** Before the first key when before is set, else after the last key. */
	static float extrapolate(KeyframeCurve curve, float time, boolean before, int guard) {
		return MessageData.computeCurveValue(curve, time, before, guard);
	}
}
