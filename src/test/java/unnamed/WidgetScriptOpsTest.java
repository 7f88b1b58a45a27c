package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Script ops 1600-1899 on the running script's own widget (EntryManager.dispatchByRange): the
 * active widget for client scripts, the host level otherwise.
 */
public class WidgetScriptOpsTest {

	private Actor widget;
	private Actor host;

	@Before
	public void widgets() {
		widget = new Actor();
		host = new Actor();
		ClanMemberRankUpdate.activeWidget = widget;
		MapZone.hostLevel = host;
		Counter.counter = 0;
		Interpreter.objectStackSize = 0;
	}

	@After
	public void clear() {
		ClanMemberRankUpdate.activeWidget = null;
		MapZone.hostLevel = null;
	}

	/** Runs one op with the given int operands and returns what it left on top of its stack. */
	private static Object run(int op, boolean client, int... operands) {
		for (int i = 0; i < operands.length; i++) {
			Interpreter.intStack[i] = operands[i];
		}
		Counter.counter = operands.length * 1067489989;
		Interpreter.objectStackSize = 0;
		assertEquals(1, EntryManager.dispatchByRange(op, null, client, 1067489989));
		int ints = Counter.counter * 1086968845;
		return ints > 0 ? (Object) Interpreter.intStack[ints - 1] : Interpreter.objectStack[0];
	}

	@Test
	public void opsReadTheScriptsOwnWidget() {
		widget.text = "Bank";
		host.text = "Host";
		assertEquals("Bank", run(1602, true));
		assertEquals("Host", run(1602, false));

		widget.itemId = 55 * -1636951821;
		widget.itemQuantity = 3 * -1967178709;
		assertEquals(55, run(1700, true));
		assertEquals(3, run(1701, true));
		widget.itemId = -1 * -1636951821;
		assertEquals(0, run(1701, true)); // no model: 0, not its index
	}

	/** Op 1801 takes a 1-based op number; a null op or one past the end gives "". */
	@Test
	public void opTextIsOneBasedAndEmptyWhenMissing() {
		widget.stringOptions = new String[] {"Take", null};
		assertEquals("Take", run(1801, true, 1));
		assertEquals("", run(1801, true, 2));
		assertEquals("", run(1801, true, 3));
		assertEquals("", run(1802, true)); // no op base
	}

	/** Op 1312 picks the target option (1 to 32 for option 0 to 31); -1 clears it. */
	@Test
	public void targetOptionPickedAndCleared() {
		run(1312, true, 3);
		assertEquals(2, widget.targetOptionIndex * -952195941);
		run(1312, true, -1);
		assertEquals(-1, widget.targetOptionIndex * -952195941);
	}
}
