package unnamed;

/**
 * Holds the archive that the ObjectDefinition3 definitions read their models and sprites from; set
 * by ObjectDefinition3.initStores/setStores.
 */
public class SmallCacheHolder {
	static ArchiveLoader archive;
}
