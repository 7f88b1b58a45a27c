package unnamed;

/**
 * The step between choosing the cache root and opening its files.
 */
public class CacheSetup {

	/**
	 * Forgets the file names resolved under an earlier root, so that each name is resolved again
	 * under the new one.
	 */
	static void prepare(byte guard) {
		if (ClientStorage.fileCache != null) {
			ClientStorage.fileCache.clear();
		}
	}
}
