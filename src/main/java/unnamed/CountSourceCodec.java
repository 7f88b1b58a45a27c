package unnamed;

/**
 * Codec of script-array values (ValueType.REFERENCE): reads with CountSource.decode and writes
 * with CountSource.writeData. Values must be CountSource, or the cast throws.
 */
final class CountSourceCodec implements Codec {

	@Override
	public Object readSized(Buffer buffer, int _unused) {
		return CountSource.decode(buffer);
	}

	@Override
	public void writeSized(Object value, Buffer buffer, int _unused) {
		((CountSource) value).writeData(buffer);
	}

	@Override
	public Object readDefault(Buffer buffer) {
		return CountSource.decode(buffer);
	}

	@Override
	public Object readFlag(Buffer buffer) {
		return CountSource.decode(buffer);
	}

	@Override
	public Object readLong(Buffer buffer) {
		return CountSource.decode(buffer);
	}

	@Override
	public void writeValue(Object value, Buffer buffer) {
		((CountSource) value).writeData(buffer);
	}

	@Override
	public void writeDefault(Object value, Buffer buffer) {
		((CountSource) value).writeData(buffer);
	}
}
