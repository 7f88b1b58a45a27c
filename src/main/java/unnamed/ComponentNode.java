package unnamed;

/**
 * TODO world
 */
public class ComponentNode {
}
