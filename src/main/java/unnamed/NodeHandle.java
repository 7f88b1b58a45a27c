package unnamed;

/**
 * A handle that can be attached to a NodeState.
 */
public class NodeHandle {
}
