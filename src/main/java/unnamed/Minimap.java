package unnamed;

/**
 * TODO world
 */
public class Minimap {
}
