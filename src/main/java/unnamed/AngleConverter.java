package unnamed;

/**
 * Angle units (2048 a turn) to radians (see EntryComparator.toRadians).
 */
public class AngleConverter {

	AngleConverter() throws Throwable {
		throw new Error();
	}

	static float toRadians(int angle, int guard) {
		return EntryComparator.toRadians(angle, guard);
	}
}
