package unnamed;

/**
 * Option of a keyframe track, read (and so far not used) when the track is decoded; DEFAULT is
 * the only one (KeyframeCurve.defaultTypes).
 */
public enum TrackOption {
	DEFAULT;
}
