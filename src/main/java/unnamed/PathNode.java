package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Search node for path finding; capacity and cost both start at 1024.
 */
class PathNode {

	public List neighbors;

	public int capacity;

	public int startX;

	public int endX;

	public int startY;

	public int flags;

	public boolean closed;
	/**
	 * The node's share of a progress total (client.progressEntries, summed by
	 * ClientUtils.computeSkillPercent), read as amount * 392439595.
	 */
	int amount;

	public PathNode() {
		this.capacity = 1024;
		this.pending = new ArrayList();
		this.neighbors = new ArrayList();
	}

	public int cost = 1024;

	public List pending;

	public int gScore;

	public int hScore;
}
