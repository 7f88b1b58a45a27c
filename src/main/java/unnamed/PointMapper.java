package unnamed;

/**
 * Holds the combat-level colour tags that menu entries put after a name: the colour for the gap
 * between an actor's level and the local player's (the buckets of Interpolator.colorForDelta).
 */
public final class PointMapper {

	private PointMapper() {
	}

	/**
	 * The colour tag for level seen by a player of playerLevel: red when far above, green when far
	 * below.
	 */
	static String levelColor(int level, int playerLevel, int guard) {
		return Interpolator.colorForDelta(level, playerLevel, guard);
	}

	/**
	 * Same tag as levelColor.
	 */
	static String colorForDelta(int base, int value, int guard) {
		return Interpolator.colorForDelta(base, value, guard);
	}
}
