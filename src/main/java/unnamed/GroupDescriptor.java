package unnamed;

/**
 * The type of GroupCache.descriptors; nothing in the client reads or writes one.
 */
public class GroupDescriptor {
}
