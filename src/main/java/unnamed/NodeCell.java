package unnamed;

/**
 * TODO world
 */
public class NodeCell {
}
