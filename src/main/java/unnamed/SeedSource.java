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

	/** A seed taken from the running shell: its identity hash, fixed for the life of the run. */
	static int readSeed(GameShell shell, int guard) {
		return System.identityHashCode(shell);
	}
}
