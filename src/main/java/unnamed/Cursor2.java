package unnamed;

/**
 * A place in a sequence: the position reached and an offset from it. AnimFrames.clearCursor
 * rewinds both to 0.
 */
public class Cursor2 {
	int position;
	int offset;

	/** Back to the start of the sequence. */
	void reset() {
		this.position = 0;
		this.offset = 0;
	}
}
