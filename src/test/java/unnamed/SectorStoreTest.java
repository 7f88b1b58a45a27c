package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The disk cache: records chained through 520-byte sectors of one data file, found by index. */
public class SectorStoreTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private BufferedFile data;
	private BufferedFile index2;
	private BufferedFile index5;

	private BufferedFile open(String name, long max, int buffer) throws IOException {
		return new BufferedFile(new FileHandle(new File(dir.getRoot(), name), "rw", max), buffer, 0);
	}

	@Before
	public void openFiles() throws IOException {
		data = open("main_file_cache.dat2", 1048576000L, 5200);
		index2 = open("main_file_cache.idx2", 1048576L, 6000);
		index5 = open("main_file_cache.idx5", 1048576L, 6000);
	}

	@After
	public void closeFiles() throws IOException {
		data.close(-394478839);
		index2.close(-394478839);
		index5.close(-394478839);
	}

	private static byte[] bytes(int length, int seed) {
		byte[] b = new byte[length];
		for (int i = 0; i < length; i++) {
			b[i] = (byte) (i * 31 + seed);
		}
		return b;
	}

	/**
	 * Records over several sectors, from two stores sharing the data file, read back intact, also
	 * after the files are closed and opened again.
	 */
	@Test
	public void recordsSpanningSectorsReadBack() throws IOException {
		SectorStore maps = new SectorStore(2, data, index2, 1000000);
		SectorStore models = new SectorStore(5, data, index5, 1000000);
		byte[] a = bytes(1300, 1);
		byte[] b = bytes(40, 2);
		assertTrue(maps.writeRecord(7, a, a.length, 384941679));
		assertTrue(models.writeRecord(7, b, b.length, 384941679));
		assertArrayEquals(a, maps.readRecord(7));
		assertArrayEquals(b, models.readRecord(7));
		assertNull(maps.readRecord(8));

		closeFiles();
		openFiles();
		// sector 0 unused, a in sectors 1-3 (512 bytes each after an 8-byte header), b in sector 4
		assertEquals(4 * 520 + 8 + 40, new File(dir.getRoot(), "main_file_cache.dat2").length());
		assertArrayEquals(a, new SectorStore(2, data, index2, 1000000).readRecord(7));
		assertArrayEquals(b, new SectorStore(5, data, index5, 1000000).readRecord(7));
	}

	/**
	 * Rewriting a record reuses its chain and extends it (past the write buffer's size); the other
	 * records stay as they were, also on disk.
	 */
	@Test
	public void rewriteInPlaceAndGrow() throws IOException {
		SectorStore maps = new SectorStore(2, data, index2, 1000000);
		maps.writeRecord(1, bytes(600, 3), 600, 384941679);
		maps.writeRecord(2, bytes(100, 4), 100, 384941679);
		byte[] longer = bytes(30000, 5);
		assertTrue(maps.writeRecord(1, longer, longer.length, 1341133051));
		assertArrayEquals(longer, maps.readRecord(1));
		assertArrayEquals(bytes(100, 4), maps.readRecord(2));

		closeFiles();
		openFiles();
		maps = new SectorStore(2, data, index2, 1000000);
		assertArrayEquals(longer, maps.readRecord(1));
		assertArrayEquals(bytes(100, 4), maps.readRecord(2));
	}

	/** Ids above 65535 use the wider sector header. */
	@Test
	public void largeIdUsesWideHeader() {
		SectorStore store = new SectorStore(2, data, index2, 1000000);
		byte[] a = bytes(1100, 6);
		assertTrue(store.writeRecord(70000, a, a.length, 384941679));
		assertArrayEquals(a, store.readRecord(70000));
	}

	/** A record longer than the store's limit is refused. */
	@Test
	public void recordOverLimitIsRefused() {
		SectorStore store = new SectorStore(2, data, index2, 1000);
		try {
			store.writeRecord(1, new byte[1001], 1001, 384941679);
			fail();
		} catch (RuntimeException expected) {
		}
		assertNull(store.readRecord(1));
	}
}
