package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Sound effects and music: a Vorbis codebook read from its setup bits, then used to decode vectors. */
public class VorbisCodebookTest {

	/** Vorbis bit packing: each value's low bit first, filling each byte from its low bit. */
	private static final class Bits {
		final byte[] data = new byte[64];
		int pos;

		Bits put(int value, int width) {
			for (int i = 0; i < width; i++, pos++) {
				data[pos >> 3] |= ((value >>> i) & 1) << (pos & 7);
			}
			return this;
		}

		/** A Huffman codeword goes in as read by the tree walk: its first bit first. */
		Bits code(String bits) {
			for (char c : bits.toCharArray()) {
				put(c - '0', 1);
			}
			return this;
		}
	}

	/** float32: 21-bit mantissa, sign bit 31, exponent in bits 21..30 biased by 788. */
	private static int packFloat(int mantissa, int exponent, boolean negative) {
		return (negative ? 0x80000000 : 0) | (exponent + 788) << 21 | mantissa;
	}

	/**
	 * Four entries of one dimension with lengths 1, 2, 3, 3 (codes 0, 10, 110, 111) and a type-1
	 * lookup of -1 + 0.5 * {0, 1, 2, 3}.
	 */
	@Test
	public void codebookDecodesEntriesToValues() {
		Bits bits = new Bits();
		bits.put(0x564342, 24).put(1, 16).put(4, 24);
		bits.put(0, 1).put(0, 1); // not ordered, not sparse
		bits.put(0, 5).put(1, 5).put(2, 5).put(2, 5); // lengths - 1
		bits.put(1, 4); // lookup type 1
		bits.put(packFloat(1 << 20, -20, true), 32); // -1.0
		bits.put(packFloat(1 << 20, -21, false), 32); // 0.5
		bits.put(1, 4).put(0, 1); // 2-bit multiplicands, not cumulative
		bits.put(0, 2).put(1, 2).put(2, 2).put(3, 2);
		int setupEnd = bits.pos;
		bits.code("111").code("0").code("110").code("10");

		BitReader reader = new BitReader();
		BitReader.attachBuffer(reader, bits.data, 0, 0);
		VorbisCodebook book = new VorbisCodebook(reader);
		float[] got = new float[4];
		for (int i = 0; i < 4; i++) {
			got[i] = book.readVector(reader)[0];
		}
		assertArrayEquals(new float[] {0.5f, -1f, 0f, -0.5f}, got, 0f);
		// the reader is left just past the last codeword
		assertEquals(setupEnd + 9, reader.bytePos * 208422287 * 8 + reader.bitPos * -601629423);
	}
}
