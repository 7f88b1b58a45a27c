package unnamed;

/**
 * The height of the camera's focal point above the ground.
 */
public class Scroll {

	static int focusHeight;

	/**
	 * A slot index that SortComparator.isValid tests, -1 (none) until set; read slot * 2026967867,
	 * so it starts as -1 encoded.
	 */
	int slot = -2082885107;

	/**
	 * Whether a slot is set (SortComparator.isValid).
	 */
	boolean isReady() {
		return -1 != this.slot * 2026967867;
	}
}
