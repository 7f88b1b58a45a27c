package unnamed;

/**
 * 16.16 fixed-point sine of an angle in 2048ths of a turn (see TrigTables.sin).
 */
public class SineTable {

	SineTable() throws Throwable {
		throw new Error();
	}

	static int sine(int angle, int guard) {
		return TrigTables.sin(angle);
	}
}
