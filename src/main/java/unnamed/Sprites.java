package unnamed;

/**
 * The roofs-hidden preference as the scene step reads it (Sprites.active.isActive) to pick the
 * highest plane drawn in free-camera mode. It holds no state of its own: isActive reads the
 * client's settings (ChatLine.renderer), as ZoneUpdateType.computeWalkDirection does in the normal
 * camera mode.
 */
public class Sprites {

	static final Sprites active = new Sprites();

	/**
	 * Whether roofs are hidden, so that only the planes up to the local player's are drawn.
	 */
	boolean isActive(int guard) {
		return ChatLine.renderer.isEnabledChecked(guard);
	}
}
