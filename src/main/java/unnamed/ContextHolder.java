package unnamed;

/**
 * Holds the first archive handed to OverlayLoader.installState.
 */
public class ContextHolder {
	static ArchiveLoader renderer;
}
