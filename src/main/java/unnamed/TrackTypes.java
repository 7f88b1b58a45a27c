package unnamed;

/**
 * Looks up a keyframe track option by its id among WorldState.defaultTypes(); null when unknown.
 */
public class TrackTypes {

	static TrackOption fromIndex(int id, int guard) {
		TrackOption[] options = WorldState.defaultTypes((byte) 0);
		for (TrackOption option : options) {
			if (option.ordinal() == id) {
				return option;
			}
		}
		return null;
	}
}
