package unnamed;

/**
 * The type of RouteSearchBuffer.activeSet; no member of it is used.
 */
public class State {
}
