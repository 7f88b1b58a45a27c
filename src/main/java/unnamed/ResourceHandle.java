package unnamed;

/**
 * The type of RegionHeader.handle; nothing in the client reads or writes one.
 */
public class ResourceHandle {
}
