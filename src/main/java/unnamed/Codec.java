package unnamed;

/**
 * Reads and writes one value type; read and write variants come in pairs.
 */
public interface Codec {
	Object readSized(InputBuffer buffer, int _unused);

	void writeSized(Object value, InputBuffer buffer, int _unused);

	Object readDefault(InputBuffer buffer);

	Object readFlag(InputBuffer buffer);

	Object readLong(InputBuffer buffer);

	void writeValue(Object value, InputBuffer buffer);

	void writeDefault(Object value, InputBuffer buffer);
}
