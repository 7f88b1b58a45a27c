package unnamed;

/**
 * A scene entry waiting to be drawn, sorted back to front by its projected depth
 * (FrameComparator): its position and its type. Encoded: x is read as x * 1178552019, y as
 * y * -749737993, z as z * -253640435.
 */
public class RenderEntry {
	int x;
	int y;
	int z;
	int type;

	RenderEntry(int x, int y, int z, int type) {
		this.x = x * 1744372059;
		this.y = y * 1599932871;
		this.z = z * -1822820923;
		this.type = type;
	}
}
