package unnamed;

public class RegionHeader {
	int offset;
	byte[] data;
	int length;
	int count;
	int type;
	int flags;
	static final int HEADER_LENGTH = 23;
	int index;
	int id;
	static boolean loaded;
	byte[] payload;
	static ResourceHandle handle;

	RegionHeader() {
	}

	public static void markUpdated(Console console) {
		if (console == null) {
			// throws NullPointerException for a null console
			console.clear();
		}
		console.listState = 1545099865;
	}

	/**
	 * Returns three SpanKind values.
	 * @param dummy unused parameter
	 * @return array of SpanKind constants
	 */
	public static SpanKind[] getModes(byte dummy) {
		try {
			// A new array is built on every call, so a caller can change its copy without
			// affecting other callers.
			return new SpanKind[]{SpanKind.ZERO, SpanKind.ONE, SpanKind.TWO};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ln.aq(").append(')').toString());
		}
	}

	/**
	 * Extracts bits 17-19 of the encoded value.
	 * @param encoded the encoded value
	 * @param dummy unused parameter
	 * @return the value (0-7) extracted from bits 17-19
	 */
	public static int extractLayer(int encoded, byte dummy) {
		try {
			// The mask keeps the result in 0-7 even when the arithmetic shift brings in sign bits.
			// For example, 0x60000 gives 3.
			return (encoded >> 17) & 7;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ln.ae(").append(')').toString());
		}
	}
}
