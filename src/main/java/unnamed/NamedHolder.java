/*
 * Pairs an owner table with an optional label, and tests a record's scaled size against 128.
 */
package unnamed;

public class NamedHolder {
	static final int minLength = 25;
	static final int maxLength = 64;

	final EntityOpTable owner;
	String label;

	NamedHolder(EntityOpTable owner, String label) {
		this.owner = owner;
		this.label = null;
		// Null and empty labels both end up stored as null.
		if (null != label && !label.isEmpty()) {
			this.label = label;
		}
	}
	public static boolean isAboveThreshold(BufferedFile record) {
		return record.size * -1205454493 >= 128;
	}
}
