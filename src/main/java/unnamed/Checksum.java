package unnamed;

/**
 * The disk store of the master index (index 255: the checksums and versions of every archive's
 * index), opened over the cache's data file and idx255, and shared by every archive.
 */
public class Checksum {

	static SectorStore sectorStore;
}
