package unnamed;

/**
 * An object that carries one seed value, kept multiplied by the inverse of -2060315411 and read
 * back with -2060315411.
 */
public class SeedSource {

	int value;

	/** The decoded value. */
	int fallbackValue() {
		return value * -2060315411;
	}

	/**
	 * A seed taken from the running shell's frame timer (GameShell.current, the one caller passes it):
	 * its identity hash, fixed for the life of the run.
	 */
	static int readSeed(FrameTimer timer, int guard) {
		return System.identityHashCode(timer);
	}
}
