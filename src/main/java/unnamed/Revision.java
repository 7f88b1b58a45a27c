package unnamed;

/**
 * The revision that the cache directory is named after (Language) and the build type that picks the
 * preferences file suffix (read as number * 865579959).
 */
public class Revision {

	static int number;
}
