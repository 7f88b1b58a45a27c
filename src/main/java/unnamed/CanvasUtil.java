package unnamed;

/**
 * Clears the 2D drawing target (the title screen loader calls it before it decodes the title
 * image).
 */
public class CanvasUtil {

	/** Fills the whole current 2D target with black (Rasterizer2D.clear). */
	static void clearCanvas() {
		Rasterizer2D.clear();
	}
}
