package unnamed;

/**
 * Keyframe-curve arithmetic: polynomial evaluation, the float tolerance of the Bezier handle
 * clamping, and evaluation of a KeyframeCurve curve at a sample index.
 */
public class CurveMath {

	/** One ulp of 1.0f (same as FlagSource.epsilon). */
	static final float epsilon = Math.ulp(1.0F);

	CurveMath() throws Throwable {
		throw new Error();
	}

	/** The polynomial with the given coefficients (constant first) at x (see TextLayoutUtil). */
	static float evaluate(float[] coefficients, int degree, float x, byte guard) {
		return TextLayoutUtil.evaluatePolynomial(coefficients, degree, x, guard);
	}

	/** The curve's value at index (see Bzip2Decoder.evaluateCurve). */
	static float evaluateCurve(KeyframeCurve curve, int index, int guard) {
		return Bzip2Decoder.evaluateCurve(curve, (float) index, 0);
	}
}
