package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Player names: NameBuffer keeps the raw name and compares by the form StringCodec.normalizeName
 * makes of it (WorldInfo.isValidNameChar with the NameChars tables decides what stays).
 */
public class NameBufferTest {

	private static String norm(String name, LabelHolder type) {
		return StringCodec.normalizeName(name, type, 0);
	}

	/** Separators become '_', '#', '[' and ']' stay, other symbols and control characters go. */
	@Test
	public void characterRules() {
		assertEquals("a_b_c_d", norm("a-b c\u00A0d", null));
		assertEquals("[x]#1", norm("[X]#1", null));
		assertEquals("abc", norm("a!b\u0001c", null));
		assertNull(norm("!?", null)); // nothing left
		assertNull(norm(" -_ ", null)); // only separators
		assertNull(norm(null, null));
	}

	/** The limit counts the trimmed name: 12 characters, 20 for a type of mode 7. */
	@Test
	public void lengthLimitDependsOnType() {
		assertEquals("abcdefghijkl", norm("  abcdefghijkl  ", LabelHolder.SMALL));
		assertNull(norm("abcdefghijklm", LabelHolder.SMALL));
		LabelHolder wide = new LabelHolder(7, "", "");
		assertEquals("abcdefghijklmnopqrst", norm("abcdefghijklmnopqrst", wide));
		assertNull(norm("abcdefghijklmnopqrstu", wide));
	}

	/** A name that normalizes to nothing sorts after the others and equals only such names. */
	@Test
	public void emptyNamesSortLast() {
		NameBuffer none = new NameBuffer("!!");
		NameBuffer bob = new NameBuffer("Bob");
		assertTrue(none.compareTo(bob) > 0);
		assertTrue(bob.compareTo(none) < 0);
		assertTrue(new NameBuffer("alice").compareTo(bob) < 0);
		assertEquals(0, none.compareTo(new NameBuffer("??")));
		assertEquals(new NameBuffer("??"), none);
		assertFalse(none.equals(bob));
	}
}
