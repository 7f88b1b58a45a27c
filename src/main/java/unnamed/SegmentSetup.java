package unnamed;

/**
 * Sets up the cubic coefficients of one Bezier segment of a keyframe curve (see
 * SplineMath.setupSegment).
 */
public class SegmentSetup {

	SegmentSetup() throws Throwable {
		throw new Error();
	}

	static void setupBezier(KeyframeCurve curve, float minX, float cx0, float cx1, float maxX,
		float minY, float cy0, float cy1, float maxY, byte guard) {
		SplineMath.setupSegment(curve, minX, cx0, cx1, maxX, minY, cy0, cy1, maxY);
	}
}
