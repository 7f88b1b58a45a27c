package unnamed;

/**
 * The client's build revision, kept encoded (read as revision * -522197821). The code compares it
 * with 237, the first revision of the newer script and definition formats; the client is built
 * for those, so it starts at 237 unless the launch value "revision" names another.
 */
public final class VersionInfo {

	/** The revision, encoded: revision * 2264853483 (the inverse of -522197821). */
	static int revision = 237 * (int) 2264853483L;

	private VersionInfo() {
	}

	/** Sets the revision (e.g. from the launch values). */
	static void setRevision(int value) {
		revision = value * (int) 2264853483L;
	}
}
