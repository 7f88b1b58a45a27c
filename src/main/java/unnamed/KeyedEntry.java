package unnamed;

/**
 * An entry with an id and an ordinal, ordered by its key (KeyComparator). id is read with
 * -1428142437 and ordinal with -856280829.
 */
public class KeyedEntry {

	int id;

	int ordinal;

	/** The sort key: the decoded id. */
	int getKey(byte guard) {
		return id * -1428142437;
	}
}
