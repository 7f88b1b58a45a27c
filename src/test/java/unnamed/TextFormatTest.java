package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Text helpers of menus and interfaces: stack counts and signed numbers. */
public class TextFormatTest {

	/** Stack sizes in a menu line: yellow whole below 100,000, white in K, green in M, full count after. */
	@Test
	public void stackCountTiers() {
		assertEquals(" <col=ffff00>99,999</col>", SequenceDefinition.formatCount(99999, (byte) 10));
		assertEquals(" <col=ffffff>100K (100,000)</col>", SequenceDefinition.formatCount(100000, (byte) 10));
		assertEquals(" <col=ffffff>9,999K (9,999,999)</col>", SequenceDefinition.formatCount(9999999, (byte) 10));
		assertEquals(" <col=ff80>12M (12,345,678)</col>", SequenceDefinition.formatCount(12345678, (byte) 10));
		assertEquals(" <col=ffff00>7</col>", SequenceDefinition.formatCount(7, (byte) 10));
	}

	/** A number substituted into item and object text: '+' only when asked and not negative. */
	@Test
	public void signedNumbers() {
		assertEquals("+0", CharacterHolder.formatInt(0, true));
		assertEquals("+1234", CharacterHolder.formatInt(1234, true));
		assertEquals("-56", CharacterHolder.formatInt(-56, true));
		assertEquals("1234", CharacterHolder.formatInt(1234, false));
	}
}
