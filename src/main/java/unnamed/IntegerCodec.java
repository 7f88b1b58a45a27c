/*
 * Codec for Integer values. Every read returns whatever buffer.readUbyte gives. Every write casts
 * the value to Integer and passes it to buffer.writeIntBe through writeChecked, which rethrows
 * failures wrapped with a location tag.
 */
package unnamed;

final class IntegerCodec implements Codec {

	static final int MAX_VALUE_TAG = 6;

	static int pendingCount;

	@Override
	public Object readSized(Buffer buffer, int _unused) {
		try {
			return buffer.readUbyte(-2089864412);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xf.ah(" + ')');
		}
	}

	@Override
	public void writeSized(Object value, Buffer buffer, int _unused) {
		try {
			// The cast sits inside the try here, so a non-Integer value fails with the ae tag. In
			// writeDefault and writeValue the cast runs outside any try, so its ClassCastException
			// escapes unwrapped.
			writeChecked((Integer) value, buffer, (byte) 1);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xf.ae(" + ')');
		}
	}

	@Override
	public Object readDefault(Buffer buffer) {
		return buffer.readUbyte(-330709923);
	}

	@Override
	public void writeDefault(Object value, Buffer buffer) {
		writeChecked((Integer) value, buffer, (byte) 1);
	}

	@Override
	public Object readFlag(Buffer buffer) {
		return buffer.readUbyte(-1501632939);
	}

	@Override
	public Object readLong(Buffer buffer) {
		return buffer.readUbyte(-589732017);
	}

	@Override
	public void writeValue(Object value, Buffer buffer) {
		writeChecked((Integer) value, buffer, (byte) 1);
	}

	void writeChecked(Integer value, Buffer buffer, byte _unused) {
		try {
			buffer.writeIntBe(value, 369176363);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xf.aq(" + ')');
		}
	}

	/**
	 * Does the same write as writeChecked, but failures propagate without wrapping.
	 */
	void writeDirect(Integer value, Buffer buffer) {
		buffer.writeIntBe(value, 369176363);
	}
}
