package unnamed;

/**
 * A buffer of bytes to be read and its size (GameUtils.hashOf hashes by it).
 */
public class ReadBuffer {
	int size;
}
