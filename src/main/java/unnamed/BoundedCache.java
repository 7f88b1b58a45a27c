package unnamed;

import java.util.HashMap;
import java.util.PriorityQueue;

/**
 * A cache of at most capacity values by key. Each value is held in a WeightedKey whose weight
 * counts the hits and whose rank is the tick of the last use; when a put finds the cache full,
 * the entry the mode picks is dropped (CacheMode.DEFAULT: the least recently used, by rank
 * through LastUseComparator). weight and rank are kept encoded as WeightedKey and LastUseComparator
 * read them.
 */
public class BoundedCache {

	final int capacity;

	final CacheMode mode;

	final HashMap<Object, WeightedKey> entries;

	final PriorityQueue<WeightedKey> order;

	/** Ticks once per get or put; the rank of an entry is the tick of its last use. */
	long tick;

	public BoundedCache(int capacity, CacheMode mode) {
		this.capacity = capacity;
		this.mode = mode;
		this.entries = new HashMap<>(capacity);
		this.order = new PriorityQueue<>(capacity, new LastUseComparator(this));
	}

	/** The value under key, or null; a hit counts one more use and refreshes the rank. */
	public Object get(Object key, int guard) {
		WeightedKey entry = entries.get(key);
		if (entry == null) {
			return null;
		}
		touch(entry);
		return entry.value;
	}

	/** Stores value under key, dropping the mode's pick first when the cache is full. */
	public void put(Object key, Object value, byte guard) {
		WeightedKey entry = entries.get(key);
		if (entry != null) {
			entry.value = value;
			touch(entry);
			return;
		}
		if (entries.size() >= capacity) {
			WeightedKey dropped = order.poll();
			if (dropped != null) {
				entries.remove(dropped.key);
			}
		}
		entry = new WeightedKey(value, key);
		entry.weight = 0L;
		entry.rank = ++tick * -517349305001926201L;
		entries.put(key, entry);
		order.add(entry);
	}

	/** Drops every entry. */
	public void evict(byte guard) {
		entries.clear();
		order.clear();
	}

	void touch(WeightedKey entry) {
		order.remove(entry);
		entry.weight += -6049551177159410029L;
		entry.rank = ++tick * -517349305001926201L;
		order.add(entry);
	}

	/** Drops every entry (same as evict). */
	public void reset(byte guard) {
		evict(guard);
	}
}
