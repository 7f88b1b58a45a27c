/*
 * Orders PathNodes nearest first, by squared distance from the centre of each node's start cell to
 * the target's localX and localY.
 */
package unnamed;

import java.util.Comparator;

class TileDistanceComparator implements Comparator {

	public final SceneGraph target;

	public TileDistanceComparator(SceneGraph target) {
		this.target = target;
	}

	public int squaredDistance(PathNode node) {
		// An 8-unit cell's centre is start*8+4, shifted left by 7; for example, startX 2 with
		// regionBase 0 gives 20<<7 = 2560.
		int x = (node.startX * 8 + 4 - this.target.regionBase) << 7;
		int y = (node.startY * 8 + 4 - this.target.regionBase) << 7;
		return (x - this.target.localX) * (x - this.target.localX)
				+ (y - this.target.localY) * (y - this.target.localY);
	}

	@Override
	public int compare(Object a, Object b) {
		return this.compareDistance((PathNode) a, (PathNode) b);
	}

	public int compareDistance(PathNode a, PathNode b) {
		return Integer.compare(this.squaredDistance(a), this.squaredDistance(b));
	}
}
