package unnamed;

/**
 * Applies a change of the area-sound volume setting. The emitters read the volume each frame,
 * but at 0 they no longer update their streams, so then every area sound is stopped at once.
 */
public class AreaSounds {
	static void applyVolume(byte guard) {
		if (SpotAnimationDefinition.getAmbientVolume(1344403359) == 0) {
			FlagSource.flushEntries(848863005);
		}
	}
}
