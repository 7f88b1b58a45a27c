package unnamed;

/**
 * Real roots of a polynomial in a range, and the error wrapping of the spline code (see
 * ErrorWrapper).
 */
public class Utils {

	Utils() throws Throwable {
		throw new Error();
	}

	/** Roots of the polynomial within [min, max] into roots; returns how many (see ErrorWrapper.findRoots). */
	static int findRoots(float[] coefficients, int degree, float min, boolean includeMin, float max,
		boolean includeMax, float[] roots, int guard) {
		return ErrorWrapper.findRoots(coefficients, degree, min, includeMin, max, includeMax, roots, guard);
	}

	static WrappedException wrapException(Throwable throwable, String context) {
		return ErrorWrapper.wrapException(throwable, context);
	}
}
