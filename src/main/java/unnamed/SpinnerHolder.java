package unnamed;

/**
 * Holds the "play now" caption sprite (play_now_text, loaded by FixedWidthSource) that the
 * session-login panel (panel 10) draws on the large title button.
 */
public class SpinnerHolder {

	/**
	 * The caption, drawn 48 pixels left of the login box centre.
	 */
	static PixelSprite icon;

	SpinnerHolder() {
		throw new Error();
	}
}
