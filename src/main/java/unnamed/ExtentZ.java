package unnamed;

/**
 * Half the Z size of the mouse-picking box set by RenderHelper.setBounds. Encoded: read as halfZ * -292023497, written as value * -919858553.
 */
public class ExtentZ {
	static int halfZ;
}
