package unnamed;

/**
 * A number-valued behaviour of a JSON-defined message ("true" and "false" give 1 and 0).
 */
public class IntBehaviour extends BaseEntry {
	final int value;

	IntBehaviour(JsonMessage owner, String name, int value) {
		super(owner, name);
		this.value = value;
	}

	@Override
	public String getLabel() {
		return Integer.toString(this.value);
	}

	@Override
	public String getName(byte guard) {
		return Integer.toString(this.value);
	}

	@Override
	public String getTitle() {
		return Integer.toString(this.value);
	}

	@Override
	public int getKind() {
		return 0;
	}

	@Override
	public int getWeight() {
		return 0;
	}

	@Override
	public int getLevel(int guard) {
		return 0;
	}

	@Override
	public int getRank() {
		return 0;
	}
}
