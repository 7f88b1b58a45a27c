package unnamed;

/**
 * Fraction of a client tick that has passed since the last one; added to the frame number when
 * keyframe animations are sampled, so they move smoothly between ticks.
 */
public class Timing {
	static float tickOffset;
}
