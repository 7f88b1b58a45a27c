package unnamed;

/**
 * Holds one title and login screen sprite; EntryManager.clearSharedState drops it with the other
 * shared sprite references.
 */
public class CacheRegistry {

	static PixelSprite cache;
}
