package unnamed;

/**
 * A source of platform services, made by the FileUtil factories (DefaultProvider for the only
 * supported owner, 0).
 */
public interface Provider {
}
