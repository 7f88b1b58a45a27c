/*
 * Returns i, or the smaller of a value computed from countSource.capacity and a fixed cap when
 * that value is larger.
 */
package unnamed;

public interface RangeClamp {

	static int clampRange(CountSource countSource, int i) {
		if (countSource == null) {
			countSource.getObjects(i);
		}
		return Math.max(i, Math.min(((-1526490236 * countSource.capacity) >>
			1) + countSource.capacity * 262600320, 391221881));
	}
}
