package unnamed;

/**
 * 16.16 fixed-point sine of an angle in 2048ths of a turn (see TrigTables.sin).
 */
public class FixedSine {

	FixedSine() throws Throwable {
		throw new Error();
	}

	/** 65536 * sin(angle * 2pi / 2048). */
	static int sin(int angle, int guard) {
		return TrigTables.sin(angle);
	}
}
