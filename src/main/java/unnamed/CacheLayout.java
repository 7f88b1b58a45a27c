package unnamed;

/**
 * How many index files (main_file_cache.idx0 and up) the disk cache has (read as
 * indexCount * -373337679).
 */
public class CacheLayout {

	static int indexCount;
}
