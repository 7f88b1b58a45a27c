package unnamed;

/**
 * Misplaced statics kept under this name: the character sets of the text-input filters (valid,
 * allowedChars), the current charset (name and id), the sprite loaders' single-sprite build, the
 * state of a reset byte stream (bufferReset, readPosition, writePosition), a stored decoded text,
 * an index read by script op 3153, and the widget flag test of target mode.
 */
public class CharacterSet {

	/**
	 * Characters the alphanumeric text-input mode (mode 2) accepts: letters, digits and space.
	 */
	static String valid = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ";

	/**
	 * Same set, as scanned by Buddy.containsChar.
	 */
	static String allowedChars = valid;

	static String charsetName;

	/**
	 * The charset id, written as id * -1504240739.
	 */
	static int charsetId;

	static boolean bufferReset;

	static int readPosition;

	static int writePosition;

	static String storedText;

	/**
	 * Read by script op 3153 as currentIndex * -2046344523.
	 */
	static int currentIndex;

	/**
	 * The sprite that the shared sprite buffers were just filled with (ModelLoader.buildSingleModel).
	 */
	static PixelSprite createSprite(byte guard) {
		return ModelLoader.buildSingleModel();
	}

	/**
	 * Whether the widget's server flags (computeSlot) let target mode use it: bit 20, the test of
	 * BitReader2.hasFlag.
	 */
	static boolean hasFlag(int flags, byte guard) {
		return BitReader2.hasFlag(flags, -1476614918);
	}

	/**
	 * Forgets the stored text and the stream state (on client reset).
	 */
	static void resetSets(int guard) {
		storedText = null;
		bufferReset = false;
		readPosition = 0;
		writePosition = 0;
	}
}
