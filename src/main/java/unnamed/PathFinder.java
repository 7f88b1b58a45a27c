package unnamed;

/**
 * The scene graph of one world view.
 */
public class PathFinder {
}
