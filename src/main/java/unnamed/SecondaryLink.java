package unnamed;

/**
 * Hit box of the login screen's second link text, set where the link is drawn.
 */
public class SecondaryLink {
	static PooledRect bounds;
}
