package unnamed;

/**
 * A world type flag: its bit in a world's type mask (WorldInfo.typeMask) and in the client's
 * world flags. The bit of each flag is this project's own assignment (one bit a flag, in the
 * order below); the world list and login data must use the same bits.
 */
public class BitFlag {
	static final BitFlag FLAG_FREE_TO_PLAY = new BitFlag(1);

	static final BitFlag FLAG_TRADE = new BitFlag(1 << 1);

	static final BitFlag FLAG_PVP_ARENA = new BitFlag(1 << 2);

	static final BitFlag FLAG_HIGH_RISK = new BitFlag(1 << 3);

	static final BitFlag FLAG_BOUNTY = new BitFlag(1 << 4);

	static final BitFlag FLAG_SKILL_TOTAL = new BitFlag(1 << 5);

	static final BitFlag FLAG_QUICK_CHAT = new BitFlag(1 << 6);

	static final BitFlag FLAG_TOURNAMENT = new BitFlag(1 << 7);

	static final BitFlag FLAG_LEAGUE = new BitFlag(1 << 8);

	static final BitFlag FLAG_DEADMAN = new BitFlag(1 << 9);

	static final BitFlag SEASONAL_MODE = new BitFlag(1 << 10);

	static final BitFlag SPEEDRUNNING = new BitFlag(1 << 11);

	static final BitFlag UGC_WORLD = new BitFlag(1 << 12);

	static final BitFlag betaWorld = new BitFlag(1 << 13);

	static final BitFlag FLAG_2 = new BitFlag(1 << 14);

	static final BitFlag flags = new BitFlag(1 << 15);

	final int value;

	BitFlag(int value) {
		this.value = value;
	}

	/**
	 * The flag's bit mask.
	 */
	public int getValue(int guard) {
		return this.value;
	}
}
