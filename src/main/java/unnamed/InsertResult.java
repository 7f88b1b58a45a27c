package unnamed;

/**
 * Result of inserting text into a text layout: the caret position after the insert, and whether
 * all of the text fitted (false when the length limit cut it short).
 */
public class InsertResult {
	final int position;

	final boolean fitted;

	InsertResult(int position, boolean fitted) {
		this.position = position;
		this.fitted = fitted;
	}

	/**
	 * The caret position after the insert.
	 */
	int position(short guard) {
		return this.position;
	}
}
