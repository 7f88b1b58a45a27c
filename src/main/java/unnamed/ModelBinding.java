package unnamed;

/**
 * How a widget's fill is blended (set by script op 1125): UNBOUND, PARTIAL or FULL, looked up by
 * id.
 */
public class ModelBinding implements LevelProvider {
	static final ModelBinding UNBOUND = new ModelBinding(0);

	static final ModelBinding PARTIAL = new ModelBinding(1);

	static final ModelBinding FULL = new ModelBinding(2);

	final int id;

	ModelBinding(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	@Override
	public int getValue(int unused) {
		return this.id;
	}

	@Override
	public int getCount() {
		return this.id;
	}
}
