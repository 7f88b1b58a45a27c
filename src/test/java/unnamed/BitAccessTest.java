package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The bit reader of the player and NPC update packets, started and ended on byte boundaries. */
public class BitAccessTest {

	/** Fields of 1..30 bits, most significant bit first across bytes; ending resumes at the next whole byte. */
	@Test
	public void bitFieldsThenBackToBytes() {
		BitPacketBuffer buf = new BitPacketBuffer(16);
		byte[] bytes = {0x42, (byte) 0xB3, 0x55, (byte) 0xFF, 0x0F, (byte) 0xF0, 0x12, 0x34, 0x56, 0x78, 0x7E};
		System.arraycopy(bytes, 0, buf.data, 0, bytes.length);
		assertEquals(0x42, Buffer.readUbyteStatic(buf, 1458974663));

		buf.startBitAccess(1807616872);
		assertEquals(1, buf.readBits(1, (short) 3916)); // 1 0110011
		assertEquals(3, buf.readBits(3, (short) 3916)); // 011
		assertEquals(0x35, buf.readBits(8, (short) 3916)); // 0011 0101
		assertEquals(0x5, buf.readBits(4, (short) 3916)); // 0101, ends on a byte boundary
		assertEquals(0xFF0FF, buf.readBits(20, (short) 3916));
		assertEquals(0x48D159, buf.readBits(30, (short) 3916)); // 0000 0x12 0x34 0x56 01
		assertEquals(88 - 8 - 66, buf.remainingBits(11, 0)); // bits left in 11 bytes
		buf.endBitAccess(0);

		assertEquals(10, buf.getPosition());
		assertEquals(0x7E, Buffer.readUbyteStatic(buf, 1458974663));
	}
}
