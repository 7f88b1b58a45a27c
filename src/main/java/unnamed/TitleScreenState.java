package unnamed;

/**
 * Whether the title screen's sprites are loaded (cleared when they are released).
 */
public class TitleScreenState {
	static boolean debugEnabled = false;
}
