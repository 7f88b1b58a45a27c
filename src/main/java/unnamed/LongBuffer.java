package unnamed;

/**
 * Wraps a long[] as a script array (see FontSpec.wrapLongArray).
 */
public class LongBuffer {

	LongBuffer() throws Throwable {
		throw new Error();
	}

	static CountSource wrapLongArray(long[] data, int guard) {
		return FontSpec.wrapLongArray(data, guard);
	}
}
