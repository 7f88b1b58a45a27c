package unnamed;

/**
 * The eight compass directions, clockwise from north.
 */
public final class OverlayType {

	static final OverlayType NORTH = new OverlayType(0);
	static final OverlayType NORTH_EAST = new OverlayType(1);
	static final OverlayType EAST = new OverlayType(2);
	static final OverlayType SOUTH_EAST = new OverlayType(3);
	static final OverlayType SOUTH = new OverlayType(4);
	static final OverlayType SOUTH_WEST = new OverlayType(5);
	static final OverlayType WEST = new OverlayType(6);
	static final OverlayType NORTH_WEST = new OverlayType(7);

	final int id;

	OverlayType(int id) {
		this.id = id;
	}
}
