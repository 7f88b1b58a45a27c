package unnamed;

/**
 * The type of NoteEnvelope.handle; nothing in the client reads or writes one.
 */
public class ResourceHandle {
}
