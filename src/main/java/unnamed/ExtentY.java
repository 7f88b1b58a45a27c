package unnamed;

/**
 * Half the Y size of the mouse-picking box set by RenderHelper.setBounds. Encoded: read as halfY * -1235338941, written as value * 1272716139.
 */
public class ExtentY {
	static int halfY;
}
