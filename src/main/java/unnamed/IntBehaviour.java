package unnamed;

/**
 * TODO ui skeleton.
 */
public class IntBehaviour {
}
