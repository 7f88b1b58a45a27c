package unnamed;

/**
 * Puts the window back into the mode saved in the preferences (fixed or resizable).
 */
public final class DisplayConfig {

	private DisplayConfig() {
	}

	static void reset(byte guard) {
		int mode = GameSettings.getMusicVolumeStatic(ChatLine.renderer, 0);
		ArcPath.resetClientState(mode == 2 ? 2 : 1, (byte) 99);
	}
}
