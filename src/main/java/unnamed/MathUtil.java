package unnamed;

/**
 * Small integer helpers (bit length, clamping, power-of-two table sizes, sign) and the client's
 * fixed text: chat colour and effect prefixes, menu option words, number suffixes and the
 * messages shown by the login and loading code.
 */
public class MathUtil {

	/** The empty string. */
	static final String EMPTY = "";

	/** Shown while the scene is being refreshed. */
	static final String DEFAULT_TEXT = "Loading - please wait.";

	/** Chat colour prefixes, matched lower-cased at the start of a message (codes 0..12). */
	static final String colourPrefix0 = "col0:";
	static final String colourPrefix1 = "col1:";
	static final String colourPrefix2 = "col2:";
	static final String colourPrefix3 = "col3:";
	static final String colourPrefix4 = "col4:";
	static final String colourPrefix5 = "col5:";
	static final String colourPrefix6 = "col6:";
	static final String colourPrefix7 = "col7:";
	static final String colourPrefix8 = "col8:";
	static final String colourPrefix9 = "col9:";
	static final String colourPrefix10 = "col10:";
	static final String colourPrefix11 = "col11:";
	static final String colourPrefix12 = "col12:";

	/** The same colour prefixes as the chat packet builder spells them. */
	static final String colorPrefix0 = colourPrefix0;
	static final String colorPrefix1 = colourPrefix1;
	static final String colorPrefix2 = colourPrefix2;
	static final String colorPrefix3 = colourPrefix3;
	static final String colorPrefix4 = colourPrefix4;
	static final String colorPrefix5 = colourPrefix5;
	static final String colorPrefix6 = colourPrefix6;
	static final String colorPrefix7 = colourPrefix7;
	static final String colorPrefix8 = colourPrefix8;
	static final String colorPrefix9 = colourPrefix9;
	static final String colorPrefix10 = colourPrefix10;
	static final String colorPrefix11 = colourPrefix11;
	static final String colorPrefix12 = colourPrefix12;

	/**
	 * Prefix of a custom colour: up to eight hex digits follow, closed by one terminator char.
	 */
	static final String customColourPrefix = "pattern";

	/** The custom colour prefix as the chat packet builder spells it. */
	static final String patternPrefix = customColourPrefix;

	/** Chat effect prefixes (codes 1..5), matched after any colour prefix. */
	static final String effectPrefix1 = "fx1:";
	static final String effectPrefix2 = "fx2:";
	static final String effectPrefix3 = "fx3:";
	static final String effectPrefix4 = "fx4:";
	static final String effectPrefix5 = "fx5:";

	/** Menu option words. */
	static final String examineText = "Examine";
	static final String useText = "Use";
	static final String useOption = "Use";
	static final String attackOption = "Attack";

	/** Labels put before a level number in menu entries. */
	static final String combatLabel = "level-";
	static final String levelLabel = "level-";
	static final String skillLabel = "skill-";

	/** Suffixes of stack sizes shown in thousands and millions. */
	static final String thousandSuffix = "K";
	static final String millionSuffix = "M";

	/** Name used when a selected entity has no description. */
	static final String fallbackName = "Unknown";

	/** Start of the error reported when a named target cannot be found. */
	static final String notFoundPrefix = "Unable to find ";

	/** The message RequestHeaders.initRegistry shows: FriendSystem calls it when the friend list is full. */
	static final String systemMessage = StringConstants.LIST_FULL;

	/** Text put around a name by RankComparator.sendPrefixed: a friend to add who is on the ignore list. */
	static final String messagePrefix = "Please remove ";
	static final String messageSuffix = " from your ignore list first.";

	/** The three lines of the login box after a reset. */
	static final String loginMessage1 = "";
	static final String loginMessage2 = "Enter your username & password.";
	static final String loginMessage3 = "";

	/** Captions shown while the session is neither ready nor waiting. */
	static final String defaultLabelA = "";
	static final String defaultLabelB = "Connecting to server...";
	static final String defaultLabelC = "";

	MathUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Bits needed to hold value: the position of the highest set bit plus one (see
	 * GroupCache.floorLog2). 0 gives 0, 5 gives 3, any negative value 32.
	 */
	static int floorLog2(int value, byte guard) {
		return GroupCache.floorLog2(value, (byte) 1);
	}

	/** value limited to min..max. */
	static int clamp(int min, int max, int value, byte guard) {
		if (value < min) {
			return min;
		}
		return value > max ? max : value;
	}

	/** The smallest power of two at least value; 0 and 1 give 1. */
	static int nextPowerOfTwo(int value, byte guard) {
		int n = value - 1;
		n |= n >>> 1;
		n |= n >>> 2;
		n |= n >>> 4;
		n |= n >>> 8;
		n |= n >>> 16;
		return n < 0 ? 1 : n + 1;
	}

	/** A hash-table bucket count for count entries: the next power of two. */
	static int pad(int count, byte guard) {
		return nextPowerOfTwo(count, guard);
	}

	/** A hash-table bucket count for count entries: the next power of two. */
	static int tableSize(int count, byte guard) {
		return nextPowerOfTwo(count, guard);
	}

	/** A hash-table bucket count for count entries: the next power of two. */
	static int tableSizeFor(int count, byte guard) {
		return nextPowerOfTwo(count, guard);
	}

	/** A map capacity for count entries: the next power of two. */
	static int capacityFor(int count, byte guard) {
		return nextPowerOfTwo(count, guard);
	}

	/** A queue capacity for count cells: the next power of two, so it can be masked. */
	static int computeCapacity(int count, byte guard) {
		return nextPowerOfTwo(count, guard);
	}

	/** A buffer size that is not a power of two, rounded up to one. */
	static int adjust(int size, byte guard) {
		return nextPowerOfTwo(size, guard);
	}

	/** -1, 0 or 1 by the sign of value (see CharacterHolder.sign). */
	static int sign(int value, byte guard) {
		return CharacterHolder.sign(value);
	}
}
