package unnamed;

/**
 * Advances an animation state by a number of cycles.
 */
public class AnimationStepper {

	/**
	 * Advances animator by cycles (TextLayoutUtil.advanceAndRead) and returns its status flags: bit
	 * 0 when the sequence ended (or looped past its end), 4 when a frame changed, 8 for a
	 * sequence that does not loop. sounds is the step's frame-sound queue; no frame sounds are
	 * decoded, so none are handed to it.
	 */
	static int step(Protocol animator, int cycles, ItemBuffer sounds, int guard) {
		return TextLayoutUtil.advanceAndRead(animator, cycles, null);
	}
}
