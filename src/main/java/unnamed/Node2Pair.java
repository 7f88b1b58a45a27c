package unnamed;

/**
 * Holds one of the interface sprite arrays; EntryManager.clearSharedState drops it with the other
 * shared sprite references.
 */
public class Node2Pair {

	static PixelSprite[] pool;
}
