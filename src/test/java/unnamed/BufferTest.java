package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The byte buffer that packets and cache files are written to and read from, through its encoded
 * cursor.
 */
public class BufferTest {

	private static Buffer of(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		return new Buffer(data);
	}

	/** What a packet writer puts in comes back out in order, big-endian, and the cursor counts bytes. */
	@Test
	public void writtenFieldsReadBackInOrder() {
		Buffer out = new Buffer(new byte[64]);
		Buffer.putOpcode(out, 200, 0);
		out.writeShortBeChecked(0xBEEF, (byte) -10);
		out.writeIntBe(0xCAFEBABE, 369176363);
		out.writeLongBe8(0x0123456789ABCDEFL);
		out.writeStringNulChecked("Hi \u20ac5", 1940559569);
		assertEquals(1 + 2 + 4 + 8 + 6, out.getPosition());
		assertArrayEquals(new byte[] {(byte) 200, (byte) 0xBE, (byte) 0xEF, (byte) 0xCA},
				java.util.Arrays.copyOf(out.data, 4));

		Buffer in = new Buffer(out.data);
		assertEquals(200, Buffer.readUbyteStatic(in, 1458974663));
		assertEquals(0xBEEF, in.readUnsigned(431102802));
		assertEquals(0xCAFEBABE, in.readIntDelegate(0));
		assertEquals(0x0123456789ABCDEFL, in.readLongBe(0));
		assertEquals("Hi \u20ac5", Buffer.readStringStatic(in, 1329806021));
		assertEquals(21, in.getPosition());
	}

	/** Signed 16-bit reads turn the top half of the range negative. */
	@Test
	public void signedShortWrapsAbove32767() {
		Buffer in = of(0x7F, 0xFF, 0x80, 0x00, 0xFF, 0xFF);
		assertEquals(32767, in.readShortBe(-35080387));
		assertEquals(-32768, in.readShortBe(-35080387));
		assertEquals(-1, in.readShortBe(-35080387));
	}

	/** Smart values: below 128 in one byte, else two bytes less 32768; the cursor moves by what was read. */
	@Test
	public void smartShortPicksWidthFromTopBit() {
		Buffer in = of(0x7F, 0x80, 0x80, 0xFF, 0xFF);
		assertEquals(127, in.readSmartShort(431102802));
		assertEquals(1, in.getPosition());
		assertEquals(128, in.readSmartShort(431102802));
		assertEquals(32767, in.readSmartShort(431102802));
		assertEquals(5, in.getPosition());
	}

	/** Nullable smart ints: 32767 in two bytes means none (-1); a set top bit means a 31-bit int. */
	@Test
	public void nullableSmartIntReadsNoneAndWideForms() {
		Buffer in = of(0x7F, 0xFF, 0x12, 0x34, 0x80, 0x01, 0x00, 0x00);
		assertEquals(-1, in.readSmartIntNullable(1854300287));
		assertEquals(0x1234, in.readSmartIntNullable(1854300287));
		assertEquals(0x10000, in.readSmartIntNullable(1854300287));
	}

	/** The CRC that checks downloaded archive data: the standard CRC-32 check value. */
	@Test
	public void crc32MatchesStandardCheckValue() {
		byte[] data = "123456789".getBytes(StandardCharsets.US_ASCII);
		assertEquals(0xCBF43926, Buffer.crc32(data, 0, data.length));
		assertEquals(0, Buffer.crc32(data, 3, 3));
	}
}
