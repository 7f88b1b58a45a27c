package unnamed;

/**
 * The low Y corner of the mouse-picking box set by RenderHelper.setBounds. Encoded: read as
 * minY * 476109573, written as value * 597866957.
 */
public class ClipConfig {
	static int minY;

	/**
	 * Adds the local player to the scene of the view for this frame, when the player is drawn
	 * at all (DeviceOption.refreshIfEnabled); the scene step calls it before the other players.
	 */
	static void applyClip(WorldViewImpl view, int guard) {
		DeviceOption.refreshIfEnabled(view, guard);
	}
}
