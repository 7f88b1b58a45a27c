package unnamed;

/**
 * A wall decoration in the scene graph: its tag (the packed loc key) and the one or two
 * renderables drawn for it (diagonal decorations have a second one on the other side).
 */
public class ArchiveIds {

	long tag;
	ScriptRunner renderable;
	ScriptRunner secondaryRenderable;

	/** Id of the loc, from its tag (read as tag * -7462052195964888183L). */
	int getId() {
		return RenderHelper.extractHash(this.tag * -7462052195964888183L);
	}

	/** Cache archive 22, whose checksum StoreMode.registerDefaults sends last (set by client.createArchives). */
	static ArchiveLoader pendingList;

	/** The world's game port (43594, or 40000 + world id off the live environment); written
	 * port * 1649849295 by LoginState. */
	static int primaryPort;
}
