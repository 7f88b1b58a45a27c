package unnamed;

/**
 * Prepares the frame-sound queue before an animation step.
 */
public class ScriptSetup {

	/**
	 * Sets where the sounds of the next step are heard from (FrameSounds.prepare).
	 */
	static void prepare(FrameSounds sounds, WorldViewImpl view, int x, int y, boolean local, int guard) {
		sounds.prepare(view, x, y, local);
	}
}
