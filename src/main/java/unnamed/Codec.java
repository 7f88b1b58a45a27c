/*
 * Declares the read and write operations that move one Object value into or out of a Buffer, with
 * each implementation choosing the encoding.
 */
package unnamed;

public interface Codec {
	Object readSized(Buffer buffer, int _unused);

	void writeSized(Object value, Buffer buffer, int _unused);

	Object readDefault(Buffer buffer);

	Object readFlag(Buffer buffer);

	Object readLong(Buffer buffer);

	void writeValue(Object value, Buffer buffer);

	void writeDefault(Object value, Buffer buffer);
}
