package unnamed;

/**
 * A session entry with its counter (reset to -1 by ModeHolder.resetCounter).
 */
public class SessionNode {

	final ValueHolder counter = new ValueHolder();
}
