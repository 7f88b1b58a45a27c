package unnamed;

/**
 * A flag whose value can be refreshed from its source (see ViewSettings.peekLinkedValue).
 */
public class LinkedFlag {

	boolean enabled;

	/** Re-reads the flag; a plain flag keeps its value. */
	void refresh() {
	}
}
