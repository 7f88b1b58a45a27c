package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The ISAAC stream that scrambles packet opcodes: both ends must draw the same values in the same
 * order, and those values must be the standard ISAAC stream the server draws too.
 */
public class IsaacCipherTest {

	private static final int[] KEYS = {0x1234, 0x5678, 0x9abc, 0xdef0};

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
}
