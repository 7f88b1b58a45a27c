package unnamed;

/**
 * |halfX| of the mouse-picking box set by RenderHelper.setBounds, kept so the separating-axis
 * tests need no abs. Encoded: read as absHalfX * 1879792971, written as value * -1885780893.
 */
public class DialogSender {
	static int absHalfX;
}
