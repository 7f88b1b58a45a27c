package unnamed;

/**
 * The key presses of the current cycle, one at a time: next() moves to the next press and answers
 * whether there was one; keyCode (encoded, read as keyCode * -1410789967) is its client key code.
 */
public class KeyEvents {

	private final int[] codes;
	private int index = -1;
	/** The current press's key code, encoded. */
	int keyCode;

	KeyEvents(int[] codes) {
		this.codes = codes;
	}

	/** Moves to the next press; false when there is none left. The guard is not read. */
	boolean next(int guard) {
		if (this.index + 1 >= this.codes.length) {
			return false;
		}
		++this.index;
		this.keyCode = this.codes[this.index] * 857807697;
		return true;
	}
}
