/*
 * Static predicates that sort int codes into groups by listed values and inclusive ranges, plus a
 * test of a segment against a quadrilateral built from four edge checks. The constructor throws
 * Error, so only the static members are used. loadSeed reads a seed from the current GameShell,
 * and resetOpCache clears CacheUtil4.cache.
 */
package unnamed;

public class IntRanges {
	static final int	BASE_SLOT			= 30;
	static final int	KIND_TWO			= 2;
	static final int	KIND_THREE			= 3;
	static final int	KIND_FOUR			= 4;
	static final int	KIND_FIVE			= 5;
	static final int	KIND_SIX			= 6;
	static final int	KIND_EIGHT			= 8;
	static final int	LIMIT_SIXTY_TWO		= 62;
	static final int	CODE_1003			= 1003;
	static final int	LIMIT_34			= 34;
	public static final int	PUBLIC_LIMIT	= 256;
	static final int	KIND_ONE			= 1;
	static final int	KIND_ELEVEN			= 11;

	/**
	 * True for 14, 15, and 44 to 51 inclusive.
	 */
	static final boolean isKindA(int value) {
		return value == 14 || 15 == value || value >= 44 && value <= 51;
	}

	/**
	 * Matches exactly four values, CODE_1003 and 1004 among them; there are no ranges.
	 */
	static final boolean isSpecialCode(int value) {
		return -1421394687 == value || CODE_1003 == value || 1004 == value || -718395310 == value;
	}

	/**
	 * True only for 1002, 1003, 1004 and 1013; isGroupC returns the same answer for every input.
	 */
	static final boolean isGroupB(int value) {
		return 1002 == value || CODE_1003 == value || 1004 == value || 1013 == value;
	}

	static final boolean isGroupC(int value) {
		return 1002 == value || CODE_1003 == value || 1004 == value || 1013 == value;
	}

	protected static final int loadSeed(int flag) {
		try {
			return SeedSource.readSeed(GameShell.current, 2056793889);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dt.aff(" + ')');
		}
	}

	/**
	 * True for 1 to 6 and for 1001. isLowKindAlt and isKindOneOrMore test the same 1 to 6 run,
	 * each with a different single extra value.
	 */
	static final boolean isLowKind(int value) {
		return value == 1 || KIND_TWO == value || value >= KIND_THREE && value <= KIND_SIX || 1001 == value;
	}

	static final boolean isLowKindAlt(int value) {
		return value == 1 || KIND_TWO == value || value >= KIND_THREE && value <= KIND_SIX || -2013705419 == value;
	}

	IntRanges() throws Throwable {
		throw new Error();
	}

	/**
	 * The two single values and the range join into one run, 7 to 13 inclusive; isRangeSevenAlt
	 * and isRangeSevenB give the same answers.
	 */
	static final boolean isRangeSeven(int value) {
		return value == 7 || 8 == value || value >= 9 && value <= 13;
	}

	static final boolean isRangeSevenAlt(int value) {
		return value == 7 || 8 == value || value >= 9 && value <= 13;
	}

	/**
	 * Tests the segment against the edges 1-2, 2-3, 3-4 and 4-1 in that order. It returns true at
	 * the first edge crossed and false only when all four miss. After the first edge misses, a
	 * flag of -743941546 or more throws, so callers pass a smaller flag. The same check runs after
	 * edges two and three both miss, and again when the last edge is crossed.
	 */
	static boolean quadOverlaps(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int segmentStartX,
			int segmentStartY, int segmentEndX, int segmentEndY, int flag) {
		try {
			if (!BitReader.segmentsIntersect(x1, y1, x2, y2, segmentStartX, segmentStartY, segmentEndX, segmentEndY,
					73797914)) {
				if (flag >= -743941546)
					throw new IllegalStateException();
				if (!BitReader.segmentsIntersect(x2, y2, x3, y3, segmentStartX, segmentStartY, segmentEndX,
						segmentEndY, 73797914)
						&& !BitReader.segmentsIntersect(x3, y3, x4, y4, segmentStartX, segmentStartY, segmentEndX,
								segmentEndY, 73797914)) {
					if (flag >= -743941546)
						throw new IllegalStateException();
					if (!BitReader.segmentsIntersect(x4, y4, x1, y1, segmentStartX, segmentStartY, segmentEndX,
							segmentEndY, 73797914))
						return false;
					if (flag >= -743941546)
						throw new IllegalStateException();
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dt.aq(" + ')');
		}
	}

	/**
	 * True for 16 to 22 inclusive.
	 */
	static final boolean isRangeSixteen(int value) {
		return 16 == value || 17 == value || value >= 18 && value <= 22;
	}

	static final boolean isRangeSixteenAlt(int value) {
		return 16 == value || 17 == value || value >= 18 && value <= 22;
	}

	/**
	 * Both bounds are inclusive, so a value equal to either end matches.
	 */
	static final boolean inIntervalA(int value) {
		return value >= 877027044 && value <= 960297521;
	}

	static final boolean inIntervalB(int value) {
		return value >= -231102724 && value <= 1093069729;
	}

	/**
	 * True for 61 to 67 inclusive.
	 */
	static final boolean inRangeSixtyOne(int value) {
		return value >= 61 && value <= 67;
	}

	public static void resetOpCache(int flag) {
		try {
			CacheUtil4.cache.clearAll();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "dt.aq(" + ')');
		}
	}

	static final boolean isKindOneOrMore(int value) {
		return value == 1 || KIND_TWO == value || value >= KIND_THREE && value <= KIND_SIX || -1915396878 == value;
	}

	static final boolean isRangeSevenB(int value) {
		return value == 7 || 8 == value || value >= 9 && value <= 13;
	}

	/** The same test as quadOverlaps, in the form the shape collision code calls it. */
	static boolean segmentCrossesQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int segmentStartX,
			int segmentStartY, int segmentEndX, int segmentEndY, int flag) {
		return quadOverlaps(x1, y1, x2, y2, x3, y3, x4, y4, segmentStartX, segmentStartY, segmentEndX, segmentEndY, flag);
	}

	/** The same test as quadOverlaps, in the form the entry bounds test calls it. */
	static boolean intersectsQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int segmentStartX,
			int segmentStartY, int segmentEndX, int segmentEndY, int flag) {
		return quadOverlaps(x1, y1, x2, y2, x3, y3, x4, y4, segmentStartX, segmentStartY, segmentEndX, segmentEndY, flag);
	}
}
