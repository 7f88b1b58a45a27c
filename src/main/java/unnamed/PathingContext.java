package unnamed;

/**
 * TODO world
 */
public class PathingContext {
}
