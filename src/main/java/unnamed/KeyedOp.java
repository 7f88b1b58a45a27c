package unnamed;

/**
 * A conditional op that belongs to one sub-op of an entity op: the same variable range test as
 * ConditionalOp, kept per sub-op id.
 */
public class KeyedOp extends ConditionalOp {
	final int subOp;

	/**
	 * The curve's current Bezier segment evaluated at x (the name Bzip2Decoder's curve sampler uses
	 * once the segment's control points are set up; SegmentEval.evaluateBezier does the work).
	 */
	static float evaluateSegment(KeyframeCurve curve, float x, int guard) {
		return SegmentEval.evaluateBezier(curve, x, guard);
	}

	KeyedOp(EntityOpTable owner, String label, int subOp, int key, int slot, int min, int max) {
		super(owner, label, key, slot, min, max);
		this.subOp = subOp;
	}
}
