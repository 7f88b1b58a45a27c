package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The player-design button ops 300-325 (ResourceGroup.runOpcode) on client.settings. */
public class DesignOpsTest {

	private GameSettings savedSettings;
	private ArchiveLoader savedKits;
	private short[][] savedPalettes;

	@Before
	public void design() {
		savedSettings = client.settings;
		savedKits = ShapeNode.loader;
		savedPalettes = ClientUi.colorPalettes;
		client.settings = new GameSettings();
		ObjectDefinition.modelCache.clear();
	}

	@After
	public void restore() {
		client.settings = savedSettings;
		ShapeNode.loader = savedKits;
		ClientUi.colorPalettes = savedPalettes;
		ObjectDefinition.modelCache.clear();
	}

	/** Runs one design op as a button's script does: the op sits in the component's opcode. */
	private static void press(int op) {
		Actor button = new Actor();
		button.opcode = op * -545892687;
		ResourceGroup.runOpcode(button, 0);
	}

	/**
	 * Kits (config group 3; opcode 1 = body part, +7 for female; opcode 3 = not selectable):
	 * odd ops step a part to the next fitting kit, even ops to the previous, skipping kits of other
	 * parts, of the other gender and unselectable ones, wrapping round; 325 (female) re-picks every
	 * part, and a part without a fitting kit is left at none.
	 */
	@Test
	public void kitOpsStepThroughFittingKits() {
		ShapeNode.loader = TestArchive.holding(3,
				new byte[] {1, 0, 0}, new byte[] {1, 0, 3, 0}, new byte[] {1, 1, 0},
				new byte[] {1, 7, 0}, new byte[] {1, 0, 0});
		int[] kits = client.settings.designKits;
		press(301);
		assertArrayEquals(new int[] {0, -1, -1, -1, -1, -1, -1}, kits);
		press(301);
		press(303);
		assertArrayEquals(new int[] {4, 2, -1, -1, -1, -1, -1}, kits);
		press(300);
		press(300);
		assertArrayEquals(new int[] {4, 2, -1, -1, -1, -1, -1}, kits); // 4 -> 0 -> 4 (wraps)
		press(325);
		assertArrayEquals(new int[] {3, -1, -1, -1, -1, -1, -1}, kits);
	}

	/** Ops 314-323 step one body colour (pairs per colour, odd = next), wrapping in its palette. */
	@Test
	public void colourOpsWrapInTheirPalette() {
		ClientUi.colorPalettes = new short[][] {{10, 11, 12}, {20, 21}, {30}, {40}, {50}};
		int[] colours = client.settings.designColors;
		press(314);
		assertArrayEquals(new int[] {2, 0, 0, 0, 0}, colours);
		press(315);
		press(317);
		assertArrayEquals(new int[] {0, 1, 0, 0, 0}, colours);
		press(317);
		press(323);
		assertArrayEquals(new int[] {0, 0, 0, 0, 0}, colours);
	}
}
