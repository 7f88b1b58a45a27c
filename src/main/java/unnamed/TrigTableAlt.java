package unnamed;

/**
 * Y of the centre of the mouse-picking box set by RenderHelper.setBounds. Encoded: read as centerY * 1310160299, written as value * 1886379267.
 */
public class TrigTableAlt {
	static int centerY;
}
