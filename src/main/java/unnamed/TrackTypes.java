package unnamed;

/**
 * Looks up a keyframe track option by its id among KeyframeCurve.defaultTypes(); null when unknown.
 */
public class TrackTypes {

	static TrackOption fromIndex(int id, int guard) {
		TrackOption[] options = KeyframeCurve.defaultTypes((byte) 0);
		for (TrackOption option : options) {
			if (option.ordinal() == id) {
				return option;
			}
		}
		return null;
	}
}
