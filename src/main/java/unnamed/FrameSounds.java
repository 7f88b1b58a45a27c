package unnamed;

/**
 * Script lookup keys: scripts are looked up by (trigger << 8) + id, then by (-3 - group << 8) + id,
 * and last by the catch-all key of hashOf. Also the type of the shared buffer ModelCache.scripts.
 */
public class FrameSounds {

	/**
	 * The catch-all key of id: (-2 << 8) + id, next to the group keys (-3 - group << 8) + id.
	 */
	static int hashOf(int id, byte guard) {
		return id + (-2 << 8);
	}

	/*
	 * As ModelCache.scripts: the sounds of the animation frames an actor or graphics object
	 * reaches in one step, with the place they are heard from (prepare), played by commit or
	 * dropped by clear. The sequences here decode no frame sounds, so a step records none and
	 * commit has nothing to play.
	 */

	WorldViewImpl view;
	int x;
	int y;
	boolean local;

	/**
	 * Sets where the frame sounds of the next step are heard from: the fine position (x, y) in
	 * view, and whether they are the local player's.
	 */
	void prepare(WorldViewImpl view, int x, int y, boolean local) {
		this.view = view;
		this.x = x;
		this.y = y;
		this.local = local;
	}

	/**
	 * Drops the step's sounds and its place.
	 */
	void clear(byte guard) {
		this.view = null;
		this.local = false;
	}

	/**
	 * Plays the step's sounds (none are recorded, see above) and ends the step.
	 */
	void commit(byte guard) {
		this.clear(guard);
	}
}
