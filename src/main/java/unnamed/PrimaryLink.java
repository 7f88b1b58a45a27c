package unnamed;

/**
 * Hit box of the login screen's first link text, set where the link is drawn.
 */
public class PrimaryLink {
	static PooledRect bounds;
}
