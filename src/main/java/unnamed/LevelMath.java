package unnamed;

/**
 * The script level of a viewport size: the inverse of ClanMember.computeSizeFromLevel, which
 * gives the size 2^(7 + level/256) that script op 6200 stores; op 6205 reads the level back.
 */
public class LevelMath {

	/**
	 * Returns 256 * (log2(size) - 7), rounded so that a size the forward formula truncated
	 * still gives its level back: 128 gives 0, 181 gives 128 and 256 gives 256.
	 */
	static int toLevel(int size, byte guard) {
		return (int) Math.round(256.0D * (Math.log(size) / Math.log(2.0D) - 7.0D));
	}
}
