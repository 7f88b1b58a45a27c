package unnamed;

/**
 * Holds the skill tables that the old-style interface scripts read (TileBox.runScript ops 6 and
 * 9) and the brightness getter of script op 3182, the counterpart of ModeHolder.setBrightness.
 */
public class SkillTable {

	/**
	 * The experience at which each level starts, indexed by level minus one. Nothing in this tree
	 * builds the level curve, so every entry stays 0 until one is supplied.
	 */
	static final int[] levels = new int[128];

	/**
	 * Which of the 25 skill slots count toward the total level (op 9). All are counted: a slot
	 * that holds no skill stays at level 0 and adds nothing.
	 */
	static final boolean[] enabled = new boolean[25];

	static {
		java.util.Arrays.fill(enabled, true);
	}

	/**
	 * The brightness setting, 0 to 100, read back from the palette gamma that
	 * ModeHolder.setBrightness set (gamma = (100 - brightness) / 200 + 0.5).
	 */
	static int getValue(int guard) {
		int brightness = (int) Math.round(200.0D - 200.0D * Rasterizer.gamma);
		return Math.max(Math.min(brightness, 100), 0);
	}

	/**
	 * The brightness setting, as the client-option read of script op 3182 (SlotKind) names it.
	 */
	static int getSkillValue(int guard) {
		return getValue(guard);
	}

	SkillTable() {
		throw new Error();
	}
}
