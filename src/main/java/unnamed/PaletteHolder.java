package unnamed;

/**
 * Shared buffer of the sprite decoder (ModelLoader.parseModelData): the colour palette of the
 * group just decoded; index 0 is transparent. Cleared once the sprites are built.
 */
public class PaletteHolder {
	static int[] palette;
}
