package unnamed;

/**
 * A projectile: a graphic that flies from a source tile to a target tile (plane, x, y in world
 * coordinates) between its start and end cycles, rising from startHeight to endHeight. The
 * projectile list of the client updates it each frame and adds it to the scene at (x, y, z).
 */
public class Projectile extends ScriptRunner {

	int plane;
	int sourceX;
	int sourceY;
	int sourceIndex;
	int startHeight;
	int targetPlane;
	int targetX;
	int targetY;
	int endHeight;
	int curve;
	int graphicId;
	int startCycle;
	int endCycle;
	int angle;
	int slope;
	double x;
	double y;
	double z;
	int orientation;

	Projectile(int plane, int x, int y, int sourceIndex, int startHeight, int targetPlane, int targetX, int targetY, int endHeight, int curve, int graphicId, int startCycle, int endCycle, int angle, int slope) {
		this.plane = plane * -1586104971;
		this.sourceX = x;
		this.sourceY = y;
		this.sourceIndex = sourceIndex;
		this.startHeight = startHeight;
		this.targetPlane = targetPlane;
		this.targetX = targetX;
		this.targetY = targetY;
		this.endHeight = endHeight;
		this.curve = curve;
		this.graphicId = graphicId;
		this.startCycle = startCycle * -2144160585;
		this.endCycle = endCycle * 694519669;
		this.angle = angle;
		this.slope = slope;
		this.x = (x << 7) + 64;
		this.y = (y << 7) + 64;
		this.z = startHeight;
	}

	/**
	 * Moves the projectile to where it is at cycle: along the straight line from the source to
	 * the target tile (fine units of the view), the height going from startHeight to endHeight,
	 * and turns it to face the target.
	 */
	void update(int currentPlane, int cycle, int tick, int guard) {
		int start = this.startCycle * -1888327417;
		int end = this.endCycle * 1103089885;
		double progress = end <= start ? 1.0 : Math.min(1.0, Math.max(0.0, (double) (cycle - start) / (end - start)));
		double fromX = (this.sourceX << 7) + 64;
		double fromY = (this.sourceY << 7) + 64;
		double toX = (this.targetX << 7) + 64;
		double toY = (this.targetY << 7) + 64;
		this.x = fromX + (toX - fromX) * progress;
		this.y = fromY + (toY - fromY) * progress;
		this.z = this.startHeight + (this.endHeight - this.startHeight) * progress;
		int heading = (int) (Math.atan2(toX - fromX, toY - fromY) * 325.949) & 2047;
		this.orientation = heading * 458440925;
	}

	/**
	 * The font the overhead text and the actor labels are drawn with, once loaded.
	 */
	static Font font;
}
