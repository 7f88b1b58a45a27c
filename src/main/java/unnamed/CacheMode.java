package unnamed;

/**
 * How a BoundedCache picks the entry to drop when it is full. DEFAULT drops the least recently
 * used entry.
 */
public enum CacheMode {
	DEFAULT;
}
