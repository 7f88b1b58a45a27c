package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The Huffman codec that packs chat text: canonical codes from per-symbol bit lengths. */
public class HuffmanCodecTest {

	/** Lengths for 256 symbols: 'e' 2 bits, 't' 2, 'a' 3, ' ' 3, 'h' 4, 's' 4, and 6 bits for 'A'..'H'. */
	private static HuffmanCodec codec() {
		byte[] lengths = new byte[256];
		lengths['e'] = 2;
		lengths['t'] = 2;
		lengths['a'] = 3;
		lengths[' '] = 3;
		lengths['h'] = 4;
		lengths['s'] = 4;
		for (int c = 'A'; c <= 'H'; c++) {
			lengths[c] = 6;
		}
		return new HuffmanCodec(lengths);
	}

	/** A chat line packed and unpacked again, with the byte counts both ways. */
	@Test
	public void chatTextRoundTrips() {
		HuffmanCodec codec = codec();
		byte[] text = "the sea hates HEAD ".getBytes(StandardCharsets.ISO_8859_1);
		byte[] packed = new byte[64];
		int packedBytes = codec.encode(text, 0, text.length, packed, 2);
		// 68 bits
		assertEquals(9, packedBytes);

		byte[] unpacked = new byte[text.length];
		int read = codec.decode(packed, 2, unpacked, 0, text.length, (byte) -101);
		assertEquals(9, read);
		assertArrayEquals(text, unpacked);
	}

	/** Codes are handed out in symbol order, each the next free prefix, packed most significant bit first. */
	@Test
	public void codesAreCanonicalAndMsbFirst() {
		byte[] packed = new byte[4];
		int n = codec().encode("ethAa".getBytes(StandardCharsets.ISO_8859_1), 0, 5, packed, 0);
		// ' '=000 A=001000 a=010 e=10 h=0110 t=11: "ethAa" -> 10 11 0110 001000 010
		assertEquals(3, n);
		assertArrayEquals(new byte[] {(byte) 0xB6, (byte) 0x21, 0, 0}, packed);
	}

	/** A character without a code cannot be sent: it is reported, not silently dropped. */
	@Test
	public void symbolWithoutCodeIsRejected() {
		try {
			codec().encode(new byte[] {'e', 'z'}, 0, 2, new byte[8], 0);
			fail();
		} catch (RuntimeException e) {
			assertEquals("122", e.getMessage());
		}
	}
}
