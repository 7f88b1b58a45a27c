/*
 * Two shared renderer instances hold codes 1 and 3, stored multiplied by a fixed constant, and the
 * static draw methods all route to drawLabel.
 */
package unnamed;

public class TextRenderer {

    static final TextRenderer SMALL;
    static final TextRenderer LARGE;
    final int code;

    static {
        SMALL = new TextRenderer(1);
        LARGE = new TextRenderer(3);
    }

    TextRenderer(int value) {
        this.code = -188871757 * value;
    }

    /** Left-aligned text at x, y (the baseline) in the colour, with a shadow unless shadow is -1. */
    public static void drawLeft(AbstractFont renderer, String text, int x, int y, int color, int shadow) {
        drawLabel(renderer, text, x, y, color, shadow);
    }

    public static void drawText(AbstractFont renderer, String text, int x, int y, int color, int shadow) {
        drawLabel(renderer, text, x, y, color, shadow);
    }

    /**
     * Null text draws nothing; otherwise the colours are set before drawing, so the string uses
     * color and shadow.
     */
    public static void drawLabel(AbstractFont renderer, String text, int x, int y, int color, int shadow) {
        if (renderer == null) {
            renderer.drawStringInBox(text, x, x, x, x);
        } else if (text != null) {
            renderer.setColors(color, shadow);
            renderer.drawString(text, x, y);
        }
    }
}
