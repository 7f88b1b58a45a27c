package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The ISAAC stream that scrambles packet opcodes: both ends must draw the same values in the same
 * order, and those values must be the standard ISAAC stream the server draws too.
 */
public class IsaacCipherTest {

	private static final int[] KEYS = {0x1234, 0x5678, 0x9abc, 0xdef0};

	/** An outgoing message's opcode byte, read back by a buffer ciphered with the same keys. */
	@Test
	public void messageOpcodeIsScrambledAndRecovered() {
		MessageData first = MessageFactory.createBuffer(MessageType.TYPE_2, new IsaacRandom(KEYS), (byte) -16);
		MessageData second = MessageFactory.createBuffer(MessageType.TYPE_3, first.buffer.cipher, (byte) 36);

		BitPacketBuffer in = new BitPacketBuffer(2);
		in.data[0] = first.buffer.data[0];
		in.data[1] = second.buffer.data[0];
		in.initKeys(KEYS, 0);
		assertEquals(2, in.readUnsignedByte((byte) 0));
		assertEquals(3, in.readUnsignedByte((byte) 0));
		// the plain id is not what goes on the wire: first cipher value is 0x9ab0c09a
		assertEquals((byte) (2 + 0x9a), first.buffer.data[0]);
	}

	/**
	 * Known values of the standard ISAAC stream for this seed (from a reference implementation),
	 * including the 256th and 257th, across the first refill.
	 */
	@Test
	public void streamMatchesReferenceAcrossRefill() {
		IsaacRandom cipher = new IsaacRandom(KEYS);
		int[] got = new int[300];
		for (int i = 0; i < got.length; i++) {
			got[i] = cipher.takeResultChecked(-802592939);
		}
		assertEquals(-1699692390, got[0]);
		assertEquals(1426349562, got[1]);
		assertEquals(-1697403856, got[2]);
		assertEquals(1553939352, got[255]);
		assertEquals(-1612689746, got[256]);
		assertEquals(936456533, got[299]);
	}

	/** Peeking (used to tell a one-byte from a two-byte opcode) must not use a value up. */
	@Test
	public void peekDoesNotAdvance() {
		IsaacRandom cipher = new IsaacRandom(KEYS);
		assertEquals(-1699692390, cipher.readResult(-1982975062));
		assertEquals(-1699692390, cipher.takeResultChecked(-802592939));
		assertEquals(1426349562, cipher.readResult(-1982975062));
	}
}
