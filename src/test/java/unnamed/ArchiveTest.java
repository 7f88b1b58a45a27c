package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.Test;

/** Cache archives: the compressed container, the index of groups and files, and group splitting. */
public class ArchiveTest {

	private static final byte[] TEXT = "a cache file a cache file a cache file".getBytes(StandardCharsets.US_ASCII);

	/** Container: compression byte, stored length, [unpacked length], data, then a 2-byte version. */
	private static byte[] container(int compression, byte[] stored, int unpacked) {
		Buffer b = new Buffer(new byte[stored.length + 11]);
		Buffer.putOpcode(b, compression, 0);
		b.writeIntBe(stored.length, 369176363);
		if (compression != 0) {
			b.writeIntBe(unpacked, 369176363);
		}
		b.writeBytes(stored, 0, stored.length, -560315007);
		b.writeShortBe(7);
		return Arrays.copyOf(b.data, b.getPosition());
	}

	private static byte[] pack(OutputStreamMaker maker) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (OutputStream out = maker.open(bytes)) {
			out.write(TEXT);
		}
		return bytes.toByteArray();
	}

	private interface OutputStreamMaker {
		OutputStream open(OutputStream to) throws IOException;
	}

	/** Plain, bzip2 (stored without its "BZh1" header) and gzip containers all give the file back. */
	@Test
	public void containersUnpackAllThreeCompressions() throws IOException {
		assertArrayEquals(TEXT, AbstractConnection.decode(container(0, TEXT, 0), 0));

		byte[] bzip = pack(to -> new BZip2CompressorOutputStream(to, 1));
		byte[] headerless = Arrays.copyOfRange(bzip, 4, bzip.length);
		assertArrayEquals(TEXT, AbstractConnection.decode(container(1, headerless, TEXT.length), 0));

		byte[] gzip = pack(GZIPOutputStream::new);
		assertArrayEquals(TEXT, AbstractConnection.decode(container(2, gzip, TEXT.length), 0));
	}

	/** gzip data without its magic bytes is refused rather than inflated as garbage. */
	@Test
	public void gzipWithoutMagicIsRefused() throws IOException {
		byte[] gzip = pack(GZIPOutputStream::new);
		gzip[0] = 0;
		try {
			AbstractConnection.decode(container(2, gzip, TEXT.length), 0);
			fail();
		} catch (RuntimeException expected) {
		}
	}

	/**
	 * A named format-7 index with groups 3 and 10 (delta-coded), group 10 holding files 0 and 2
	 * stored in two chunks; files are found by name and split out of the group.
	 */
	@Test
	public void indexNamesAndChunkedGroupGiveFiles() {
		Buffer ix = new Buffer(new byte[200]);
		Buffer.putOpcode(ix, 7, 0);
		ix.writeIntBe(99, 369176363); // revision
		Buffer.putOpcode(ix, 1, 0); // named
		ix.writeShortBe(2); // group count
		ix.writeShortBe(3);
		ix.writeShortBe(7); // 3 + 7 = 10
		ix.writeIntBe(CharacterHolder.hashName("models"), 369176363);
		ix.writeIntBe(CharacterHolder.hashName("maps"), 369176363);
		ix.writeIntBe(0x11, 369176363); // crcs
		ix.writeIntBe(0x22, 369176363);
		ix.writeIntBe(5, 369176363); // versions
		ix.writeIntBe(6, 369176363);
		ix.writeShortBe(1); // file counts
		ix.writeShortBe(2);
		ix.writeShortBe(0); // group 3: file 0
		ix.writeShortBe(0); // group 10: files 0, 2
		ix.writeShortBe(2);
		ix.writeIntBe(CharacterHolder.hashName("only"), 369176363);
		ix.writeIntBe(CharacterHolder.hashName("m50_50"), 369176363);
		ix.writeIntBe(CharacterHolder.hashName("l50_50"), 369176363);
		TestArchive archive = new TestArchive(true);
		archive.decodeIndex(container(0, Arrays.copyOf(ix.data, ix.getPosition()), 0), 0);

		assertEquals(10, archive.getGroupId("MAPS", 0));
		assertEquals(2, archive.getFileId(10, "l50_50", 0));
		assertEquals(0x22, archive.crcs[10]);
		assertEquals(6, archive.tails[10]);
		assertNull(archive.takeFile(10, 2)); // not loaded yet

		// chunk 1: file 0 gets "ab", file 2 gets "X"; chunk 2: file 0 gets "c", file 2 gets "YZ"
		// sizes are delta-coded within each chunk: 2, -1 then 1, +1
		Buffer g = new Buffer(new byte[64]);
		g.writeBytes("abXcYZ".getBytes(StandardCharsets.US_ASCII), 0, 6, -560315007);
		g.writeIntBe(2, 369176363);
		g.writeIntBe(-1, 369176363);
		g.writeIntBe(1, 369176363);
		g.writeIntBe(1, 369176363);
		Buffer.putOpcode(g, 2, 0);
		archive.data[10] = container(0, Arrays.copyOf(g.data, g.getPosition()), 0);

		assertArrayEquals("abc".getBytes(StandardCharsets.US_ASCII), archive.takeFile(10, 0));
		assertArrayEquals("XYZ".getBytes(StandardCharsets.US_ASCII), archive.getFile("maps", "l50_50", 0));
	}
}
