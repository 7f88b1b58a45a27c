package unnamed;

/**
 * Holds the sound queue (SoundManager.instance.getQueue()).
 */
public class SoundManager {
	static final SoundManager instance = new SoundManager();

	final SoundQueue queue = new SoundQueue();

	SoundQueue getQueue() {
		return this.queue;
	}
}
