package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The LRU cache that holds decoded definitions, models and sprites by id. */
public class CacheTest {

	/** When full, the least recently used entry goes; a hit counts as a use. */
	@Test
	public void evictsLeastRecentlyUsed() {
		Cache cache = new Cache(3);
		Object a = "a", b = "b", c = "c", d = "d";
		cache.put(a, 1L);
		cache.put(b, 2L);
		cache.put(c, 3L);
		assertSame(a, cache.get(1L));
		cache.put(d, 4L);
		assertNull(cache.get(2L));
		assertSame(a, cache.get(1L));
		assertSame(c, cache.get(3L));
		assertSame(d, cache.get(4L));
	}

	/** Weighted entries: one heavy entry pushes out as many light ones as it needs. */
	@Test
	public void weightedEntryEvictsUntilItFits() {
		Cache cache = new Cache(4);
		for (long k = 1; k <= 4; k++) {
			cache.put("v" + k, k);
		}
		Cache.putInto(cache, "big", 9L, 3);
		assertNull(cache.get(1L));
		assertNull(cache.get(2L));
		assertNull(cache.get(3L));
		assertEquals("v4", cache.get(4L));
		assertEquals("big", cache.get(9L));
	}
}
