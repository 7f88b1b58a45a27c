package unnamed;

/**
 * The 16384-step trig tables of the script math ops 4032 and 4033: entries holds the sine and
 * values the cosine of i / 16384 of a turn, in 16.16 fixed point (65536 = 1.0). Indexes are masked
 * with 0x3fff, so any int maps into the table.
 */
public class LookupTables {

	static final int[] entries = new int[16384];

	static final int[] values = new int[16384];

	static {
		for (int i = 0; i < 16384; i++) {
			double angle = i * (2.0 * Math.PI / 16384.0);
			entries[i] = (int) (65536.0 * Math.sin(angle));
			values[i] = (int) (65536.0 * Math.cos(angle));
		}
	}

	LookupTables() throws Throwable {
		throw new Error();
	}
}
