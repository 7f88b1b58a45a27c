package unnamed;

/**
 * How a widget's fill is blended (set by script op 1125): UNBOUND, PARTIAL or FULL, looked up by
 * id.
 */
public class WidgetFillMode implements KeyedConstant {
	static final WidgetFillMode UNBOUND = new WidgetFillMode(0);

	static final WidgetFillMode PARTIAL = new WidgetFillMode(1);

	static final WidgetFillMode FULL = new WidgetFillMode(2);

	/** Stored encoded: read id * 1554819509 (as WidgetRenderer reads the fill mode). */
	final int id;

	WidgetFillMode(int id) {
		this.id = id * -1469072227;
	}

	public int getId() {
		return this.id * 1554819509;
	}

	@Override
	public int getValue(int unused) {
		return this.id * 1554819509;
	}

	@Override
	public int getCount() {
		return this.id * 1554819509;
	}
}
