package unnamed;

/**
 * The Provider that the FileUtil factories make for owner 0, the only one supported. It adds no
 * services of its own.
 */
public class DefaultProvider implements Provider {
}
