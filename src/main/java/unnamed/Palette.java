package unnamed;

/**
 * The build environment the client is started for (live, release candidate, work in progress ...):
 * its storeIndex numbers the cache directory, so each environment keeps its own cache.
 */
public class Palette {

	/** The environment's index: 0 live, 1 release candidate, 2 work in progress, 3 local. */
	final int storeIndex;
	final String name;

	Palette(String name, int storeIndex) {
		this.name = name;
		this.storeIndex = storeIndex;
	}

	/** The environment named by the launch value "environment" (default: local). */
	static Palette fromName(String name) {
		if ("live".equalsIgnoreCase(name)) {
			return new Palette("live", 0);
		} else if ("rc".equalsIgnoreCase(name)) {
			return new Palette("rc", 1);
		} else if ("wip".equalsIgnoreCase(name)) {
			return new Palette("wip", 2);
		}
		return new Palette("local", 3);
	}
}
