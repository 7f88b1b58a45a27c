package unnamed;

/**
 * X of the centre of the mouse-picking box set by RenderHelper.setBounds. Encoded: read as centerX * -84820819, written as value * -933034203.
 */
public class PickCenterX {
	static int centerX;
}
