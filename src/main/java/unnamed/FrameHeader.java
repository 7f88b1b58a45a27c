package unnamed;

/**
 * Shared buffer of the sprite decoder (ModelLoader.parseModelData): the full frame height of the
 * group just decoded (the full width is ModelLoader.baseVersion). Encoded: read as
 * canvasHeight * 970182197, written as value * 1442812957.
 */
public class FrameHeader {
	static int canvasHeight;
}
