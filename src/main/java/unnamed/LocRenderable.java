package unnamed;

/**
 * TODO world
 */
public class LocRenderable {
}
