package unnamed;

/**
 * Half the X size of the mouse-picking box set by RenderHelper.setBounds. Encoded: read as halfX * -150102241, written as value * 702880991.
 */
public class ExtentX {
	static int halfX;
}
