package unnamed;

/**
 * Float near-zero test of the renderable bounds (see BrowserLauncher.isNearZero).
 */
public class ValueCheck {

	ValueCheck() throws Throwable {
		throw new Error();
	}

	/** True for values strictly between -1/1024 and 1/1024. */
	static boolean isValid(float value, int guard) {
		return BrowserLauncher.isNearZero(value, 1773041566);
	}
}
