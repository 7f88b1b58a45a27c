package unnamed;

/**
 * Holds the archive that world-entity definitions (Entity2) read their sprites from; set by
 * Entity2.loadStores/setStores/initStores.
 */
public class Hub12 {
	static ArchiveLoader cachedHolder;
}
