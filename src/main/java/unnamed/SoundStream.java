package unnamed;

/**
 * A playing stream together with the lock that guards it: source is only read while holding lock.
 */
public class SoundStream {
	final Object lock = new Object();
	RawSoundStream source;
}
