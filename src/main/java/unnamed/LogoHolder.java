package unnamed;

/**
 * Holds the large title-screen button sprite (titlebutton_large, loaded by
 * FixedWidthSource): the welcome panel of the session login (panel 10) draws it under the
 * welcome line.
 */
public class LogoHolder {

	/**
	 * The large title button, drawn 109 pixels left of the login box centre.
	 */
	static PixelSprite banner;

	LogoHolder() {
		throw new Error();
	}
}
