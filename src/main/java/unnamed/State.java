package unnamed;

/**
 * The type of Position.activeSet; no member of it is used.
 */
public class State {
}
