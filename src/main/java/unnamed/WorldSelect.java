package unnamed;

/**
 * Closes the login screen's world list (FilterTables.worldSelectOpen), returning to the login box.
 */
public class WorldSelect {
	static void close(byte guard) {
		FilterTables.worldSelectOpen = false;
	}
}
