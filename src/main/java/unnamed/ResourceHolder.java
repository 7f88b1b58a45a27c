package unnamed;

/**
 * Holds a title-screen archive that StaticMapIcon.setGameState drops (sets to null) with the other
 * cached title-screen resources when they are reloaded.
 */
public class ResourceHolder {

	/** The title-screen archive; null until loaded and after the title screen's resources are dropped. */
	static ArchiveLoader archive;

	/** The holder that HuffmanCodec.release releases (written from that caller). */
	static ResourceHolder instance = new ResourceHolder();

	/** Drops the held archive, as StaticMapIcon.setGameState does. */
	void release() {
		archive = null;
	}
}
