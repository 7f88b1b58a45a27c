package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The right-click menu: rows added through the menu-row insert (FormattedException.submitRequest). */
public class MenuRowsTest {

	@Before
	@After
	public void emptyMenu() {
		client.menu.clear((short) 0);
		client.nrEnabled = false;
	}

	private static int add(String option, int opcode, int identifier) {
		return FormattedException.submitRequest(option, "Tree", opcode, identifier, 3, 4, -1, false, -1, -1151427448);
	}

	/** Rows are appended in order with every field of the call; the count follows. */
	@Test
	public void rowsAreAppendedInOrder() {
		assertEquals(0, add("Chop down", 3, 1276));
		assertEquals(1, add("Examine", 1002, 1276));
		MenuEntryStore menu = client.menu;
		assertEquals(2, menu.count * -1121321945);
		assertEquals("Examine", menu.options[1]);
		assertEquals("Tree", menu.targets[1]);
		assertEquals(1002, menu.opcodes[1]);
		assertEquals(1276, menu.identifiers[1]);
		assertEquals(3, menu.param0s[1]);
		assertEquals(4, menu.param1s[1]);
		assertEquals(-1, menu.worldViewIds[1]);
		assertEquals("Chop down", menu.options[0]);
	}

	/** Nothing is added while the menu is refused (nrEnabled) or once it holds 500 rows. */
	@Test
	public void refusedOrFullMenuAddsNothing() {
		client.nrEnabled = true;
		assertEquals(-1, add("Walk here", 23, 0));
		assertEquals(0, client.menu.count);
		client.nrEnabled = false;
		for (int i = 0; i < 500; i++) {
			assertEquals(i, add("Walk here", 23, 0));
		}
		assertEquals(-1, add("Cancel", 1006, 0));
		assertEquals(500, client.menu.count * -1121321945);
	}
}
