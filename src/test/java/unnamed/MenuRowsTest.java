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
