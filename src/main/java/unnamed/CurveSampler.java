package unnamed;

/**
 * Samples a keyframe curve at a time (see Bzip2Decoder.evaluateCurve).
 */
public class CurveSampler {

	CurveSampler() throws Throwable {
		throw new Error();
	}

	static float sample(KeyframeCurve curve, float time, int guard) {
		return Bzip2Decoder.evaluateCurve(curve, time, 0);
	}
}
