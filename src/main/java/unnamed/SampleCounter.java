package unnamed;

/**
 * Base of the raw sounds that streams play (AudioStream.owner). usage counts the mixing work done
 * for the sound in the current block, so that the mixer can hold back streams of a sound that has
 * already had its share.
 */
public abstract class SampleCounter extends BaseCodec {
	int usage;
}
