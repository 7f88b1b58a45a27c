package unnamed;

/**
 * Which of a bone's track slots a keyframe channel fills (FlagSource: slots 0..2 rotation, 3..5
 * translation, 6..8 scale, indexed primaryTracks[bone][slot]). The channel's id in the stream is
 * its slot; one shared instance per id.
 */
public class SlotIndex {

	static final SlotIndex[] VALUES = new SlotIndex[256];

	final int index;

	SlotIndex(int index) {
		this.index = index;
	}

	int getIndex(int guard) {
		return this.index;
	}

	/** The slot for a channel id read from the stream (0..255). */
	static SlotIndex lookup(int id, int guard) {
		synchronized (VALUES) {
			if (VALUES[id] == null) {
				VALUES[id] = new SlotIndex(id);
			}
			return VALUES[id];
		}
	}

	/**
	 * "Walk here" chosen from the open menu: the walk goes at once to the tile that was last
	 * picked in the view, since the mouse now rests on the menu.
	 */
	static void select(ViewportWalk walk) {
		walk.active = false;
		walk.walk(walk.owner);
	}
}
