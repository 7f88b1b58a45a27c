package unnamed;

/**
 * A node placed inside a parent node: its offset from the parent (x, y), its slot in the parent
 * (position; the index is position + 64 * the parent's id, see MouseWheelAccumulator.computeIndex),
 * the node it is linked to, the two ids it refers to (-1 for none, see ActionUtil.isValid), whether
 * it has been checked (Vec2.isUnchecked) and where a drag of it started (TextEditor.setCaretAtPoint).
 */
public class Flags {

	/** The node this one is placed in; null for a root. */
	Flags parent;

	/** The node this one is linked to (LocDefinition.getSlot reads its index); null for none. */
	Flags linked;

	/** The node's own id; a child's index is its position plus 64 times this. */
	int id;

	/** The slot in the parent; read position * -521629927. */
	int position;

	/** Read primaryId * -175485221 and secondaryId * -304048521; -1 for none. */
	int primaryId = 1060176557;
	int secondaryId = 1275321529;

	boolean checked;

	/**
	 * Where a drag of the node started. TextEditor writes dragStartY as 1275321529, which is -1 under
	 * secondaryId's constant -304048521.
	 */
	int dragStartX;
	int dragStartY;

	/** The offset from the parent's origin, in 1/64 of the parent's cells. */
	int x;
	int y;

	/** The cell column of the node in its parent. */
	int getX(int guard) {
		return this.x >> 6;
	}

	/** The cell row of the node in its parent. */
	int getY(int guard) {
		return this.y >> 6;
	}

	int getId(int guard) {
		return this.id;
	}

	/** The node's index: position + 64 * the parent's id, or -1 without a parent. */
	int getIndex(int guard) {
		return MouseWheelAccumulator.computeIndex(this);
	}

	/**
	 * Moves the node to (x, y). Relative coordinates are taken as the offset from the parent;
	 * otherwise the parent's origin (its cell times 64) is subtracted first.
	 */
	void moveTo(int x, int y, boolean relative, int guard) {
		if (!relative && this.parent != null) {
			x -= this.parent.getX(guard) * 64;
			y -= this.parent.getY(guard) * 64;
		}
		this.x = x;
		this.y = y;
	}
}
