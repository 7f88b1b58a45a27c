package unnamed;

/**
 * Lays the window out again in the mode it is in now (fixed or resizable).
 */
public final class ScreenState {

	private ScreenState() {
	}

	static void refresh(boolean force, int guard) {
		ArcPath.resetClientState(client.resizable ? 2 : 1, (byte) 99);
	}
}
