package unnamed;

/**
 * Client preference getters that the widget renderer reads.
 */
public class PrefsUtil {

	/**
	 * The map preference that the map widget (op 1400) hands to the world map with its rectangle:
	 * the settings' one double preference, as GameSettings.getMasterVolumeStatic reads it. Written
	 * from the WidgetRenderer calls; the world map's draw does not read it.
	 */
	static double getMapOption(GameSettings settings, int guard) {
		return GameSettings.getMasterVolumeStatic(settings, guard);
	}
}
