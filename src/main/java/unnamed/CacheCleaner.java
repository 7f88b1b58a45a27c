package unnamed;

/**
 * Empties the definition caches on reset, so that definitions are decoded again from the archives
 * (which may have changed) when next asked for.
 */
public final class CacheCleaner {

	private CacheCleaner() {
	}

	/** Clears every definition cache that the classes keep as a static cache. */
	static void clearAll(int guard) {
		WindowHandler.clearCache();
		ErrorWrapper.cache.clear();
		client.fontsBySpec.clear();
	}
}
