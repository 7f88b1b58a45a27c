package unnamed;

/**
 * Clears the 2D drawing target (the title screen loader calls it before it decodes the title
 * image).
 */
public class CanvasUtil {

	/** Fills the whole current 2D target with black (Canvas2.clear). */
	static void clearCanvas() {
		Canvas2.clear();
	}
}
