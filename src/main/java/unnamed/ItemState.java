package unnamed;

/**
 * State kept for a type-11 widget's embedded content: the id of the content it shows and whether
 * that content is valid (script op 1152 tests the id against the client's list).
 */
public class ItemState {
	int id;

	boolean valid;

	boolean isValid(short guard) {
		return this.valid;
	}

	int getId(int guard) {
		return this.id;
	}
}
