package unnamed;

/**
 * TODO ui skeleton.
 */
public class Counter2 {
}
