package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The chained hash table of nodes keyed by long ids (interfaces, widgets, cache entries). */
public class NodeHashTableTest {

	/** Keys that share a bucket (same low bits, also negative ones) are still told apart. */
	@Test
	public void collidingKeysAreFoundSeparately() {
		NodeHashTable table = new NodeHashTable(8);
		BaseCodec a = new BaseCodec(), b = new BaseCodec(), c = new BaseCodec();
		table.insertNode(a, 3L);
		table.insertNode(b, 11L);
		table.insertNode(c, -5L);
		assertSame(a, table.findNode(3L));
		assertSame(b, table.findNode(11L));
		assertSame(c, table.findNode(-5L));
		assertNull(table.findNode(19L));

		b.remove();
		assertNull(table.findNode(11L));
		assertSame(a, table.findNode(3L));
	}

	/** Walking the table visits every node once, across buckets, and then stops. */
	@Test
	public void walkVisitsEachNodeOnce() {
		NodeHashTable table = new NodeHashTable(4);
		Set<BaseCodec> all = new HashSet<>();
		for (long key : new long[] {0, 4, 8, 1, 3, 7}) {
			BaseCodec node = new BaseCodec();
			table.insertNode(node, key);
			all.add(node);
		}
		Set<BaseCodec> seen = new HashSet<>();
		for (BaseCodec n = table.firstNode(); n != null; n = table.nextNode()) {
			assertEquals(true, seen.add(n));
		}
		assertEquals(all, seen);
	}
}
