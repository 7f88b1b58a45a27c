package unnamed;

/**
 * The revision named by the cache directory (.jagex_cache_N) and the build type that picks the
 * preferences file suffix (read as number * 865579959).
 */
public class Revision {

	static int number;
}
