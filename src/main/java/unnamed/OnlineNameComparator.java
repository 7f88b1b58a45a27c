/*
 * Sorts Buddy entries by display name, ascending or descending, when both entries have a nonzero
 * world value, and hands every other pair to compareFallback from ChainedComparator. The
 * Comparator entry points cast their arguments to Buddy and call compareWithFlag, whose byte
 * argument only selects guard throws. The compareKeys variants and compareStatic repeat the same
 * test without that argument. Failures in compare and compareWithFlag are rethrown through
 * ErrorWrapper.wrap with a short label. Two further static helpers shift a NodeContext, or place
 * it at a tile and decode it.
 */
package unnamed;

/**
 * Orders Buddy entries by display name when both have a nonzero world, and defers to
 * compareFallback otherwise.
 */
public class OnlineNameComparator extends ChainedComparator
{
	static final int PRIORITY_SHIFT = 7;
	/**
	 * Set once in the constructor; false swaps the operands of compareWith, so names sort in
	 * reverse order.
	 */
	final boolean ascending;
	static final int RENDER_SORT_ID = 39;
	static final double RENDER_SORT_WEIGHT = 2607.5945876176133;

	int compareKeys(Buddy first, Buddy second)
	{
		// Both world values are scaled by the same constant before the zero test; if either is
		// zero, the name order is skipped.
		if (762235433 * first.world != 0 && 0 != second.world * 762235433) {
			return ascending ? first.getDisplayName(32768).compareWith(second.getDisplayName(32768), -612218322) : second.getDisplayName(32768).compareWith(first.getDisplayName(32768), -306138875);
		} else {
			return compareFallback(first, second, 1588800245);
		}
	}

	public OnlineNameComparator(boolean isAscending)
	{
		ascending = isAscending;
	}

	@Override
	public int compare(Object first, Object second)
	{
		try {
			// The guard byte -2 is below 1, so the IllegalStateException branches in
			// compareWithFlag do not fire from here.
			return this.compareWithFlag((Buddy) first, (Buddy) second, (byte) -2);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "dz.compare(" + ')');
		}
	}

	public static void adjustTransform(NodeContext node, int deltaX, int deltaY)
	{
		if (node == null) {
			node.invalidate();
		}

		// Each delta is scaled by its own constant and added, so the move builds on the earlier
		// position rather than replacing it.
		node.x += deltaX * 1384819324;
		node.y += deltaY * -1193261087;
	}

	public static void applyTransform(Buffer buffer, NodeContext node, int tileX, int tileY, int option)
	{
		try {
			// Position, height and plane are set before NodeDecoder.decode reads the buffer into
			// the node; the option argument is not used.
			node.setPosition(PlaneTile.tileToFine(tileX, -1275285066), PlaneTile.tileToFine(tileY, -2110137736), (byte) 39);
			node.setHeight(0, 1794856617);
			node.setPlane(0, 2115746430);
			NodeDecoder.decode(buffer, node, 1032358613);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "dz.aq(" + ')');
		}
	}

	public int compareObjects(Object first, Object second)
	{
		return this.compareWithFlag((Buddy) first, (Buddy) second, (byte) -85);
	}

	public int compareObjectsAlt(Object first, Object second)
	{
		return this.compareWithFlag((Buddy) first, (Buddy) second, (byte) -85);
	}

	int compareKeysReversed(Buddy first, Buddy second)
	{
		if (762235433 * first.world != 0 && 0 != second.world * 762235433) {
			return ascending ? first.getDisplayName(32768).compareWith(second.getDisplayName(32768), -317337404) : second.getDisplayName(32768).compareWith(first.getDisplayName(32768), 893854461);
		} else {
			return compareFallback(first, second, 1588800245);
		}
	}

	public static boolean isFlagged(Vector3f point)
	{
		// The non-short-circuit & makes all three isValid calls run, and the result is true only
		// when every coordinate passes.
		return ValueCheck.isValid(point.x, 1946804551) & ValueCheck.isValid(point.y, 2091301997) & ValueCheck.isValid(point.z, 1955389169);
	}

	public static int compareStatic(OnlineNameComparator comparator, Buddy first, Buddy second)
	{
		if (comparator == null) {
			comparator.compareKeysReversed(first, first);
		}

		if (762235433 * first.world != 0 && 0 != second.world * 762235433) {
			return comparator.ascending ? first.getDisplayName(32768).compareWith(second.getDisplayName(32768), -1121627887) : second.getDisplayName(32768).compareWith(first.getDisplayName(32768), 1678018427);
		} else {
			return comparator.compareFallback(first, second, 1588800245);
		}
	}

	int compareKeysAlt(Buddy first, Buddy second)
	{
		if (762235433 * first.world != 0 && 0 != second.world * 762235433) {
			return ascending ? first.getDisplayName(32768).compareWith(second.getDisplayName(32768), -1063875373) : second.getDisplayName(32768).compareWith(first.getDisplayName(32768), 1221491091);
		} else {
			return compareFallback(first, second, 1588800245);
		}
	}

	int compareWithFlag(Buddy first, Buddy second, byte check)
	{
		try {
			// Tests first, then second. The guard throws apply only when check is 1 or more, and
			// no caller in this class passes such a value: they pass -2, -85, -85 and -95.
			if (0 != first.world * 762235433) {
				if (check >= 1) {
					throw new IllegalStateException();
				}

				if (762235433 * second.world != 0) {
					if (check >= 1) {
						throw new IllegalStateException();
					}

					int result;
					if (ascending) {
						if (check >= 1) {
							throw new IllegalStateException();
						}

						result = first.getDisplayName(32768).compareWith(second.getDisplayName(32768), -458614873);
					} else {
						result = second.getDisplayName(32768).compareWith(first.getDisplayName(32768), 831194725);
					}

					return result;
				}
			}

			// Reached when either world value is zero; ChainedComparator.compareFallback then
			// decides the order.
			return compareFallback(first, second, 1588800245);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "dz.aq(" + ')');
		}
	}

	public int compareObjectsReversed(Object first, Object second)
	{
		return this.compareWithFlag((Buddy) first, (Buddy) second, (byte) -95);
	}
}
