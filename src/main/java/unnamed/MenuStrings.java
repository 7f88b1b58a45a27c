package unnamed;

/**
 * The menu's default option text, the entry at the bottom of every menu (opcode 1006).
 */
public class MenuStrings {
	static final String defaultOption = "Cancel";
}
