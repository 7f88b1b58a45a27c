package unnamed;

/**
 * A selection over the entries of a source: the selected value, how many are selected, and a
 * cached result that is dropped whenever the selection changes (see NameBuffer.selectFirst).
 */
public class EntrySelection {

	/** The entries a selection picks from. */
	static class Source {
		Object[] entries;
	}

	Source source;

	Object value;

	int count;

	Object cached;
}
