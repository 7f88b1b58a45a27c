package unnamed;

/**
 * TODO world
 */
public class Target {
}
