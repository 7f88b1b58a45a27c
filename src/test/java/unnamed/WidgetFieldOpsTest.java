package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/**
 * Widget fields that setter ops (ScriptCommands, 1100-1199 on the active widget) write and getter
 * ops (NodePool, 2600-2699 on a widget by id) read: a value set comes back unchanged.
 */
public class WidgetFieldOpsTest {

	private final Helper widgets = LayerIds.renderTarget;

	@After
	public void restore() {
		LayerIds.renderTarget = widgets;
		ScriptCommands.activeWidget = null;
	}

	/** Runs one op with the given int operands; returns the int it left on top of the stack, if any. */
	private static int run(int op, int... operands) {
		for (int i = 0; i < operands.length; i++) {
			Interpreter.intStack[i] = operands[i];
		}
		Counter.counter = operands.length * 1067489989;
		assertEquals(1, EntryManager.dispatchByRange(op, null, true, 1067489989));
		int ints = Counter.counter * 1086968845;
		return ints > 0 ? Interpreter.intStack[ints - 1] : 0;
	}

	@Test
	public void modelAndScrollOpsWriteWhatGettersRead() {
		Actor widget = new Actor();
		widget.scrollWidth = 500 * 465309667;
		widget.scrollMax = 400 * -346340007;
		ScriptCommands.activeWidget = widget;
		LayerIds.renderTarget = new Helper(null, null, null, null, null);
		LayerIds.renderTarget.entries = new Actor[][] {{widget}}; // widget id 0 (group 0, child 0)

		run(1109, 5, 6, 128, 256, 512, 900); // offsets x/y, then angleX, angleY, rotationZ, zoom fields
		assertEquals(900, run(2605, 0));
		assertEquals(128, run(2606, 0));
		assertEquals(256, run(2608, 0));
		assertEquals(512, run(2607, 0));

		run(1100, 30, 40); // scroll x, y (within the scroll sizes)
		assertEquals(30, run(2600, 0));
		assertEquals(40, run(2601, 0));
	}
}
