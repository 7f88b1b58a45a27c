package unnamed;

/**
 * An element that orders itself against another of its kind; SortComparator sorts by it.
 */
public interface Sortable {

	/** Negative, zero or positive as this sorts before, with or after other. */
	int compareWith(Sortable other, int guard);
}
