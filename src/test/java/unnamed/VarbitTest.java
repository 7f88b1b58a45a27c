package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Var-bit definitions (config group 14): a bit range of one player variable, read as the value
 * that picks an NPC's or object's current form.
 */
public class VarbitTest {

	/** Opcode 1: variable 300 (big-endian), bits 4..7; the value is those bits of the variable. */
	@Test
	public void definitionSelectsBitsOfVariable() {
		ConfigDefinition definition = new ConfigDefinition();
		ConfigDefinition.decodeInto(definition, new Buffer(new byte[] {1, 0x01, 0x2C, 4, 7, 0}), 491628284);
		Cache.put(ConfigDefinition.cache, definition, 9001L);

		int[] saved = MenuBitHelper.packedBitsB;
		MenuBitHelper.packedBitsB = new int[400];
		try {
			MenuBitHelper.packedBitsB[300] = 0xFFFFFFA5;
			assertEquals(0xA, InstrumentPatch.lookupBits(9001, -196339088));
		} finally {
			MenuBitHelper.packedBitsB = saved;
		}
	}
}
