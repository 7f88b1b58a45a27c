package unnamed;

/**
 * The user's home directory (with a trailing slash), where the cache pointer and the fallback
 * cache directory live.
 */
public class HomeDirectory {

	static String path;
}
