package unnamed;

/**
 * The low Y corner of the mouse-picking box set by RenderHelper.setBounds. Encoded: read as
 * minY * 476109573, written as value * 597866957.
 */
public class ClipConfig {
	static int minY;
}
