package unnamed;

/**
 * Holds the flag handed to OverlayLoader.installState.
 */
public class FlagHolder {
	static boolean flag;
}
