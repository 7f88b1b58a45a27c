package unnamed;

/**
 * The roofs-hidden preference as the scene step reads it (HideRoofsSetting.active.isActive) to pick the
 * highest plane drawn in free-camera mode. It holds no state of its own: isActive reads the
 * client's settings (ChatLine.renderer), as ZoneUpdateType.computeWalkDirection does in the normal
 * camera mode.
 */
public class HideRoofsSetting {

	static final HideRoofsSetting active = new HideRoofsSetting();

	/**
	 * Whether roofs are hidden, so that only the planes up to the local player's are drawn.
	 */
	boolean isActive(int guard) {
		return ChatLine.renderer.isEnabledChecked(guard);
	}
}
