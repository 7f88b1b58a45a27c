package unnamed;

/**
 * Advances an animation state by a number of cycles.
 */
public class AnimationStepper {

	/**
	 * Advances animator by cycles and returns the status flags of TextLayoutUtil.advanceAndRead
	 * (bit 0: the sequence reached its end, bit 1: it ran out of loops). sounds is the step's
	 * frame-sound queue; no frame sounds are decoded, so none are handed to it.
	 */
	static int step(SequenceState animator, int cycles, FrameSounds sounds, int guard) {
		return TextLayoutUtil.advanceAndRead(animator, cycles, null);
	}
}
