package unnamed;

/**
 * TODO world
 */
public class Polygon {
}
