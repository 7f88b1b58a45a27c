package unnamed;

/**
 * A named behaviour of a JSON-defined message (JsonMessage.behaviours): the message it belongs
 * to and the behaviour's name. StringBehaviour holds a text value, IntBehaviour a number; the type getters
 * (getKind, getWeight, getLevel, getRank) give 1 for text and 0 for a number.
 */
public abstract class BaseEntry {
	final JsonMessage owner;

	final String name;

	BaseEntry(JsonMessage owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	public abstract String getLabel();

	public abstract String getName(byte guard);

	public abstract String getTitle();

	public abstract int getKind();

	public abstract int getWeight();

	public abstract int getLevel(int guard);

	public abstract int getRank();
}
