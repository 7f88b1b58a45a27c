package unnamed;

/**
 * Reads one value from a Buffer (see NpcDefinition.decodeWith).
 */
public interface ValueCodec {

	Object readFrom(Buffer buffer);
}
