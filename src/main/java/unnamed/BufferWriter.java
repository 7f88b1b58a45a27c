package unnamed;

/**
 * Writes of the entity-option packets: the entity's id as a big-endian short and the flag byte
 * (1 when the run key was held, else 0).
 */
public class BufferWriter {

	static void putShort(Buffer buffer, int value, int guard) {
		buffer.writeShortBe(value);
	}

	static void putFlag(Buffer buffer, int flag, int guard) {
		Buffer.writeByteChecked(buffer, flag, -1218001644);
	}

	static void putFlagVariant(Buffer buffer, int flag, int guard) {
		Buffer.writeByteChecked(buffer, flag, -1218001644);
	}
}
