package unnamed;

/**
 * A world view's "Walk here" (menu action 23, WorldViewImpl.view): the ground tile that the
 * scene step last picked under the mouse in the view (Picker), and whether a walk waits for the
 * next pick. A walk goes out as a move to the tile's world position and becomes the destination
 * that FileGroup.resetClientCounters forgets once the local player stands on it.
 */
public class ViewportWalk {

	/** The view the walk belongs to. */
	final WorldViewImpl owner;
	/** Set by the menu action: walk to the tile the next scene step picks under the mouse. */
	boolean active;
	/** The tile last picked in the view, in view tiles; -1 when the mouse was over none. */
	int tileX = -1;
	int tileY = -1;

	ViewportWalk(WorldViewImpl owner) {
		this.owner = owner;
	}

	void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Called by the scene step after picking in the view: keeps the picked tile and sends the
	 * waiting walk to it (a walk waiting over no tile is dropped); nothing while the menu is open.
	 */
	void picked(int tileX, int tileY) {
		// While the right-click menu is open the mouse rests on it: its rows keep the tile picked when it opened.
		if (client.menuOpen) {
			return;
		}
		this.tileX = tileX;
		this.tileY = tileY;
		if (this.active) {
			this.active = false;
			this.walk(this.owner);
		}
	}

	/**
	 * Sends the move to the last picked tile of the view, when there is one, and makes it the
	 * destination.
	 */
	void walk(WorldViewImpl view) {
		if (this.tileX < 0 || this.tileY < 0 || view == null) {
			return;
		}
		int worldX = view.baseX * 1129685275 + this.tileX;
		int worldY = view.baseY * -1011578259 + this.tileY;
		ChainedComparator.sendWidgetPacket(worldX, worldY, 0, true, 1283977919);
		client.lastActionParam0 = this.tileX * 535929121;
		client.lastActionParam1 = this.tileY * -1588445337;
	}
}
