package unnamed;

/**
 * One of three kinds of a world-entity definition (Entity2.decorType), decoded as a byte and
 * looked up by key among PRIMARY (0), SECONDARY (1) and TERTIARY (2). DEFAULT is the kind of a
 * definition that does not set one.
 */
public class AccessFlags implements LevelProvider {
	static final AccessFlags PRIMARY = new AccessFlags(0);
	static final AccessFlags SECONDARY = new AccessFlags(1);
	static final AccessFlags TERTIARY = new AccessFlags(2);
	static final AccessFlags DEFAULT = PRIMARY;

	final int key;

	AccessFlags(int key) {
		this.key = key;
	}

	@Override
	public int getValue(int unused) {
		return this.key;
	}

	@Override
	public int getCount() {
		return this.key;
	}
}
