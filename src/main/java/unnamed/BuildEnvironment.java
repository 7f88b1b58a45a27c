package unnamed;

/**
 * The build environment the client is started for (live, release candidate, work in progress ...):
 * its storeIndex numbers the cache directory, so each environment keeps its own cache.
 */
public class BuildEnvironment {

	/** The environment's index: 0 live, 1 release candidate, 2 work in progress, 3 local. */
	final int storeIndex;
	final String name;

	BuildEnvironment(String name, int storeIndex) {
		this.name = name;
		this.storeIndex = storeIndex;
	}

	/** The environment named by the launch value "environment" (default: local). */
	static BuildEnvironment fromName(String name) {
		if ("live".equalsIgnoreCase(name)) {
			return new BuildEnvironment("live", 0);
		} else if ("rc".equalsIgnoreCase(name)) {
			return new BuildEnvironment("rc", 1);
		} else if ("wip".equalsIgnoreCase(name)) {
			return new BuildEnvironment("wip", 2);
		}
		return new BuildEnvironment("local", 3);
	}
}
