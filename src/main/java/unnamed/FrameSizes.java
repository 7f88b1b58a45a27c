package unnamed;

/**
 * Shared buffer of the sprite decoder (ModelLoader.parseModelData): the pixel-block width of each
 * frame of the group just decoded. Cleared with the other decoder buffers once the sprites are
 * built.
 */
public class FrameSizes {
	static int[] widths;
}
