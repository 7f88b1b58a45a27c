package unnamed;

/**
 * The world-select button sprite of the login screen ("sl_button"), loaded the first time it is
 * drawn.
 */
public class WorldButton {
	static PixelSprite sprite;
}
