package unnamed;

import java.io.File;

/**
 * The pointer file in the home directory that names the cache directory chosen on an earlier run.
 */
public class CachePointer {

	static File file;
}
