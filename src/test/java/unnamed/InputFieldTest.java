package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/**
 * The interface's input field through InterfaceInput.cycle: a click places the caret (shown), a
 * second click there selects the word, a typed key replaces it, a drag selects a range.
 */
public class InputFieldTest {

	private final Helper widgets = LayerIds.renderTarget;

	@After
	public void restore() {
		LayerIds.renderTarget = widgets;
		InterfaceInput.focus = null;
		MouseHandler.lastButton = 0;
		MouseHandler.clickButton = 0;
	}

	/** One cycle: the button pressed (0 none) at x, held or not with the mouse at x; all on row y 5. */
	private static void cycle(KeyInputBuffer keys, int pressed, int x, boolean held) {
		MouseHandler.lastButton = pressed * 1036375095;
		MouseHandler.lastPressedX = x * -640490529;
		MouseHandler.lastPressedY = 5 * -704484773;
		MouseHandler.clickButton = held ? -764745843 : 0;
		MouseHandler.mouseX = x * 193654399;
		MouseHandler.mouseY = 5 * -205741055;
		keys.resetAll();
		InterfaceInput.cycle(keys, 200, 100);
	}

	@Test
	public void clickDoubleClickKeyAndDrag() {
		byte[] metrics = new byte[257]; // every character 6 wide, lines 12 high
		java.util.Arrays.fill(metrics, (byte) 6);
		metrics[256] = 12;
		Actor widget = new Actor();
		widget.type = 12 * 471635437; // a text-input widget without parent
		widget.parentIndex = -1 * -1192762991;
		widget.childId = -1 * 1755013523;
		widget.rawWidth = 120 * 470021287; // laid out 120 by 16 at 0, 0
		widget.rawHeight = 16 * -1379430429;
		InterfaceInput.makeInputField(widget);
		Actor.getTextEditor(widget, 0).attachDocument(new Font(metrics));
		InterfaceInput.setFieldText(widget, "one two three");
		LayerIds.renderTarget = new Helper(null, null, null, null, null);
		LayerIds.renderTarget.entries = new Actor[][] {{widget}};
		LayerIds.renderTarget.loaded = new boolean[] {true};
		LayerIds.renderTarget.rootInterface = 0;
		InputFieldState field = Actor.getInputField(widget, 0);
		KeyInputBuffer keys = new KeyInputBuffer();

		cycle(keys, 1, 6 * 5 + 1, false); // in "two"
		assertEquals(5, field.start);
		assertEquals(5, field.end);
		assertEquals(1, field.lineMode);
		cycle(keys, 1, 6 * 5 + 1, false); // again: the word
		assertEquals(4, field.start);
		assertEquals(7, field.end);
		keys.onCharTyped('X', (byte) 0);
		cycle(keys, 0, 0, false);
		assertEquals("one X three", field.text);
		cycle(keys, 1, 6 * 8 + 1, false); // before "three"
		for (int i = 0; i < 30; i++) { // the caret blinks off, the double-click window closes
			cycle(keys, 0, 0, false);
		}
		assertEquals(0, field.lineMode);
		cycle(keys, 1, 6 * 8 + 1, true); // pressed there again, dragged two characters on
		cycle(keys, 0, 6 * 10 + 1, true);
		assertEquals(8, field.start);
		assertEquals(10, field.end);
	}
}
