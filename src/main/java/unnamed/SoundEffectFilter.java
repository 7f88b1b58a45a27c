/*
 * Interface extending TargetAssigner; its static helper returns a FlagSource's hasSpecialTrack
 * flag.
 */
package unnamed;

public interface SoundEffectFilter extends TargetAssigner {
	static boolean isLooping(FlagSource flagSource) {
		return flagSource.hasSpecialTrack;
	}
}
