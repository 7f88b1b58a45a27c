package unnamed;

/**
 * Pooled rectangles (PooledRect.obtain) around world entities, for the overlap test between two
 * of them in SoundEngine.refreshSoundSources; written from that caller.
 */
public final class RectPool {

	RectPool() {
	}

	/**
	 * The smallest rect holding the entity's bounds: the four corners of its type's bounds, turned
	 * and placed at its fine position as CountSource.testBounds places them. The rect comes from
	 * the pool; the caller gives it back with PooledRect.release. The guard is not read.
	 */
	static PooledRect acquire(WorldEntity entity, byte guard) {
		PooledBuffer corners = MoveSpeed.acquireBuffer(-328364659);
		corners.setFromTransform(entity.config.getBounds(-174259017), entity.getFineX(-1900158891), entity.getFineY(-737490382), entity.getOrientation(-1666581399), -1316165);
		int minX = corners.xs[0];
		int minY = corners.ys[0];
		int maxX = minX;
		int maxY = minY;
		for (int i = 1; i < 4; ++i) {
			minX = Math.min(minX, corners.xs[i]);
			minY = Math.min(minY, corners.ys[i]);
			maxX = Math.max(maxX, corners.xs[i]);
			maxY = Math.max(maxY, corners.ys[i]);
		}
		corners.recycleChecked(516988036);
		return PooledRect.obtain(minX, minY, maxX - minX + 1, maxY - minY + 1);
	}
}
