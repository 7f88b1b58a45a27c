package unnamed;

/**
 * Holds the archive that the HitsplatDefinition definitions read their models and sprites from; set
 * by HitsplatDefinition.initStores/setStores.
 */
public class SmallCacheHolder {
	static ArchiveLoader archive;
}
