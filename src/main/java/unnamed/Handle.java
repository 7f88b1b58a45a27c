package unnamed;

/**
 * A handle that can check itself (see WorldEntityDefinition.checkHandle).
 */
public class Handle {

	/** Throws IllegalStateException when the handle is no longer valid; a plain handle always is. */
	void validate() {
	}
}
