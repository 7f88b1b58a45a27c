package unnamed;

/**
 * The name under which the preferences file is looked for (GameSettings opens it with
 * CacheSpriteLoader.openFile). One shared instance; path stays null until the client names it.
 */
public class CacheFileRequest {

	static final CacheFileRequest instance = new CacheFileRequest();

	String path;
}
