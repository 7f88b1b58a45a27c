package unnamed;

/**
 * One bounding box of a scene grid (SceneGrid.getBox): its offset from the owner's position and
 * its half-extents on each axis, all kept encoded (offsetX is read with -420437415, offsetY with
 * 1344033675, offsetZ with -429889747, halfSizeX with 1801848923, halfSizeY with 146684107,
 * halfSizeZ with -260344523). Also holds the colour-tag helper of menu text.
 */
public class BoxInfo {

	int offsetX;

	int offsetY;

	int offsetZ;

	int halfSizeX;

	int halfSizeY;

	int halfSizeZ;

	/** "<col=rrggbb>" for menu and chat text (see Actor.colorTag). */
	static String colorTag(int rgb, int guard) {
		return Actor.colorTag(rgb, guard);
	}
}
