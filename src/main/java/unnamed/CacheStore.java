package unnamed;

import java.io.File;

/**
 * The disk cache: its directory, the directory names tried when looking for it, and its open
 * files (the data file, the master index and one further file), closed together on shutdown.
 */
public class CacheStore {

	static File directory;
	/** The directories under which a cache directory is looked for, in order. */
	static String[] cacheRoots;
	static String[] dirNames;
	/** main_file_cache.dat2: the sectors of every index. */
	static BufferedFile dataFile;
	/** main_file_cache.idx255: the index of the indexes. */
	static BufferedFile masterIndex;
	static BufferedFile extraFile;
}
