package unnamed;

/**
 * Evaluates the current Bezier segment of a keyframe curve at x (see SplineMath.evaluateAtX).
 */
public class SegmentEval {

	SegmentEval() throws Throwable {
		throw new Error();
	}

	static float evaluateBezier(KeyframeCurve curve, float x, int guard) {
		return SplineMath.evaluateAtX(curve, x);
	}
}
