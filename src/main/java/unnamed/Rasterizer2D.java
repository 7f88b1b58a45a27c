package unnamed;

/**
 * The 2D rasterizer: the shared drawing target (an ARGB pixel array of canvasWidth x canvasHeight,
 * with an optional depth array) and its clip rectangle, plus the flat drawing primitives (filled
 * and outlined rectangles, lines, gradients, masks, dots) that write into it. The sprite and
 * triangle rasterizer classes extend it for its state.
 *
 * The target is held under several names that the callers use (pixels, savedBuffer; width,
 * originX, savedOffset; originY, savedStride; savedFloats); every one of them is set together
 * whenever the target changes. Clip bounds are inclusive at left/top, exclusive at right/bottom.
 */
public class Rasterizer2D {

    /** The target pixels, row-major, canvasWidth pixels per row. */
    public static int[] canvasPixels;
    public static int[] pixels;
    public static int[] savedBuffer;

    /** Target width in pixels (the row stride). */
    public static int canvasWidth;
    public static int width;
    public static int originX;
    public static int savedOffset;

    /** Target height in pixels. */
    public static int canvasHeight;
    public static int originY;
    public static int savedStride;

    /** Per-pixel depth of the target, or null when the target has none. */
    public static float[] depthBuffer;
    public static float[] savedFloats;

    public static int clipLeft = 0;
    public static int clipTop = 0;
    public static int clipRight = 0;
    public static int clipBottom = 0;

    protected Rasterizer2D() {
    }

    /** Makes the given arrays the drawing target and opens the clip to all of it. */
    public static void renderSpans(int[] pixels, int width, int height, float[] depth) {
        canvasPixels = pixels;
        Rasterizer2D.pixels = pixels;
        savedBuffer = pixels;
        canvasWidth = width;
        Rasterizer2D.width = width;
        originX = width;
        savedOffset = width;
        canvasHeight = height;
        originY = height;
        savedStride = height;
        depthBuffer = depth;
        savedFloats = depth;
        setClip(0, 0, width, height);
    }

    /** Instance form of {@link #renderSpans}, used through the active triangle renderer. */
    void blit(int[] pixels, int width, int height, float[] depth) {
        renderSpans(pixels, width, height, depth);
    }

    /** Opens the clip rectangle to the whole target. */
    public static void resetClip() {
        clipLeft = 0;
        clipTop = 0;
        clipRight = canvasWidth;
        clipBottom = canvasHeight;
    }

    public static void resetState() {
        resetClip();
    }

    /** Sets the clip rectangle, cut to the target: left/top inclusive, right/bottom exclusive. */
    public static void setClip(int left, int top, int right, int bottom) {
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        if (right > canvasWidth) {
            right = canvasWidth;
        }
        if (bottom > canvasHeight) {
            bottom = canvasHeight;
        }
        clipLeft = left;
        clipTop = top;
        clipRight = right;
        clipBottom = bottom;
    }

    public static void setClipRect(int left, int top, int right, int bottom) {
        setClip(left, top, right, bottom);
    }

    /** Narrows the clip rectangle to its overlap with the given one. */
    public static void intersectClip(int left, int top, int right, int bottom) {
        if (clipLeft < left) {
            clipLeft = left;
        }
        if (clipTop < top) {
            clipTop = top;
        }
        if (clipRight > right) {
            clipRight = right;
        }
        if (clipBottom > bottom) {
            clipBottom = bottom;
        }
    }

    /** Stores the clip rectangle into state[0..3] (left, top, right, bottom). */
    public static void saveState(int[] state) {
        state[0] = clipLeft;
        state[1] = clipTop;
        state[2] = clipRight;
        state[3] = clipBottom;
    }

    /** Puts back a clip rectangle stored by saveState. */
    public static void restoreState(int[] state) {
        clipLeft = state[0];
        clipTop = state[1];
        clipRight = state[2];
        clipBottom = state[3];
    }

    /** Clears the depth array, so that later drawing is not hidden behind the scene just drawn. */
    public static void flushCanvas() {
        if (depthBuffer != null) {
            java.util.Arrays.fill(depthBuffer, 0, Math.min(depthBuffer.length, canvasWidth * canvasHeight), 0.0F);
        }
    }

    /** Fills the whole target with black. */
    public static void clear() {
        int count = canvasWidth * canvasHeight;
        for (int i = 0; i < count; i++) {
            canvasPixels[i] = 0;
        }
        flushCanvas();
    }

    /** Fills a rectangle with a colour, cut to the clip. */
    public static void fillRect(int x, int y, int width, int height, int color) {
        if (x < clipLeft) {
            width -= clipLeft - x;
            x = clipLeft;
        }
        if (y < clipTop) {
            height -= clipTop - y;
            y = clipTop;
        }
        if (x + width > clipRight) {
            width = clipRight - x;
        }
        if (y + height > clipBottom) {
            height = clipBottom - y;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        int step = canvasWidth - width;
        int index = x + y * canvasWidth;
        for (int row = -height; row < 0; row++) {
            for (int column = -width; column < 0; column++) {
                canvasPixels[index++] = color;
            }
            index += step;
        }
    }

    /** The four-bound form (left, top, right, bottom) sets the clip rectangle. */
    public static void fillRect(int left, int top, int right, int bottom) {
        setClip(left, top, right, bottom);
    }

    public static void fillRectSolid(int x, int y, int width, int height, int color) {
        fillRect(x, y, width, height, color);
    }

    public static void fillRectColor(int x, int y, int width, int height, int color) {
        fillRect(x, y, width, height, color);
    }

    public static void fillRectangle(int x, int y, int width, int height, int color) {
        fillRect(x, y, width, height, color);
    }

    public static void fillRegion(int x, int y, int width, int height, int color) {
        fillRect(x, y, width, height, color);
    }

    public static void paintRegion(int x, int y, int width, int height, int color) {
        fillRect(x, y, width, height, color);
    }

    public static void fillHorizontalSpan(int x, int y, int width, int height, int color) {
        fillRect(x, y, width, height, color);
    }

    public static void fillSpanRegion(int x, int y, int width, int height, int color) {
        fillRect(x, y, width, height, color);
    }

    public static void drawPixelRun(int x, int y, int width, int height, int color) {
        fillRect(x, y, width, height, color);
    }

    /** Blends a colour over a rectangle; alpha is the colour's weight out of 256. */
    public static void fillRectAlpha(int x, int y, int width, int height, int color, int alpha) {
        if (x < clipLeft) {
            width -= clipLeft - x;
            x = clipLeft;
        }
        if (y < clipTop) {
            height -= clipTop - y;
            y = clipTop;
        }
        if (x + width > clipRight) {
            width = clipRight - x;
        }
        if (y + height > clipBottom) {
            height = clipBottom - y;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        int inverse = 256 - alpha;
        int red = (color >> 16 & 255) * alpha;
        int green = (color >> 8 & 255) * alpha;
        int blue = (color & 255) * alpha;
        int step = canvasWidth - width;
        int index = x + y * canvasWidth;
        for (int row = 0; row < height; row++) {
            for (int column = -width; column < 0; column++) {
                int background = canvasPixels[index];
                int r = (background >> 16 & 255) * inverse;
                int g = (background >> 8 & 255) * inverse;
                int b = (background & 255) * inverse;
                canvasPixels[index++] = (red + r >> 8 << 16) + (green + g >> 8 << 8) + (blue + b >> 8);
            }
            index += step;
        }
    }

    public static void fillRegion(int x, int y, int width, int height, int color, int alpha) {
        fillRectAlpha(x, y, width, height, color, alpha);
    }

    /** Fills a rectangle with a vertical gradient from topColor to bottomColor. */
    public static void fillGradient(int x, int y, int width, int height, int topColor, int bottomColor) {
        fillGradientAlpha(x, y, width, height, topColor, bottomColor, 255, 255);
    }

    /**
     * Fills a rectangle with a vertical gradient of colour and opacity (out of 255) from the top
     * row to the bottom row, blended over the target.
     */
    public static void fillGradientAlpha(int x, int y, int width, int height, int topColor, int bottomColor, int topAlpha, int bottomAlpha) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int left = Math.max(x, clipLeft);
        int right = Math.min(x + width, clipRight);
        for (int row = 0; row < height; row++) {
            int screenY = y + row;
            if (screenY < clipTop || screenY >= clipBottom) {
                continue;
            }
            int weight = height > 1 ? (row << 16) / (height - 1) : 0;
            int color = mix(topColor, bottomColor, weight);
            int alpha = topAlpha + ((bottomAlpha - topAlpha) * weight >> 16);
            int inverse = 255 - alpha;
            int index = screenY * canvasWidth + left;
            for (int screenX = left; screenX < right; screenX++) {
                if (alpha >= 255) {
                    canvasPixels[index++] = color;
                } else {
                    int background = canvasPixels[index];
                    canvasPixels[index++] = ((color & 0xff00ff) * alpha + (background & 0xff00ff) * inverse & 0xff00ff00)
                        + ((color & 0xff00) * alpha + (background & 0xff00) * inverse & 0xff0000) >>> 8;
                }
            }
        }
    }

    /** Mixes two colours: weight 0 gives the first, 65536 the second. */
    static int mix(int from, int to, int weight) {
        int r = (from >> 16 & 255) + (((to >> 16 & 255) - (from >> 16 & 255)) * weight >> 16);
        int g = (from >> 8 & 255) + (((to >> 8 & 255) - (from >> 8 & 255)) * weight >> 16);
        int b = (from & 255) + (((to & 255) - (from & 255)) * weight >> 16);
        return r << 16 | g << 8 | b;
    }

    /** Draws a horizontal line of the given length, cut to the clip. */
    public static void drawHorizontalLine(int x, int y, int length, int color) {
        if (y < clipTop || y >= clipBottom) {
            return;
        }
        if (x < clipLeft) {
            length -= clipLeft - x;
            x = clipLeft;
        }
        if (x + length > clipRight) {
            length = clipRight - x;
        }
        int index = x + y * canvasWidth;
        for (int i = 0; i < length; i++) {
            canvasPixels[index + i] = color;
        }
    }

    public static void drawHorizontalLineAlt(int x, int y, int length, int color) {
        drawHorizontalLine(x, y, length, color);
    }

    public static void drawHorizontalSegment(int x, int y, int length, int color) {
        drawHorizontalLine(x, y, length, color);
    }

    public static void fillRectTop(int x, int y, int length, int color) {
        drawHorizontalLine(x, y, length, color);
    }

    /** Draws a vertical line of the given length, cut to the clip. */
    public static void drawVerticalLine(int x, int y, int length, int color) {
        if (x < clipLeft || x >= clipRight) {
            return;
        }
        if (y < clipTop) {
            length -= clipTop - y;
            y = clipTop;
        }
        if (y + length > clipBottom) {
            length = clipBottom - y;
        }
        int index = x + y * canvasWidth;
        for (int i = 0; i < length; i++) {
            canvasPixels[index + i * canvasWidth] = color;
        }
    }

    public static void drawVerticalSegment(int x, int y, int length, int color) {
        drawVerticalLine(x, y, length, color);
    }

    public static void drawSegment(int x, int y, int length, int color) {
        drawVerticalLine(x, y, length, color);
    }

    public static void fillRectSide(int x, int y, int length, int color) {
        drawVerticalLine(x, y, length, color);
    }

    static void drawHorizontalLineAlpha(int x, int y, int length, int color, int alpha) {
        if (y < clipTop || y >= clipBottom) {
            return;
        }
        if (x < clipLeft) {
            length -= clipLeft - x;
            x = clipLeft;
        }
        if (x + length > clipRight) {
            length = clipRight - x;
        }
        int index = x + y * canvasWidth;
        for (int i = 0; i < length; i++) {
            canvasPixels[index + i] = blend(canvasPixels[index + i], color, alpha);
        }
    }

    static void drawVerticalLineAlpha(int x, int y, int length, int color, int alpha) {
        if (x < clipLeft || x >= clipRight) {
            return;
        }
        if (y < clipTop) {
            length -= clipTop - y;
            y = clipTop;
        }
        if (y + length > clipBottom) {
            length = clipBottom - y;
        }
        int index = x + y * canvasWidth;
        for (int i = 0; i < length; i++) {
            int at = index + i * canvasWidth;
            canvasPixels[at] = blend(canvasPixels[at], color, alpha);
        }
    }

    /** Blends color over background with alpha out of 256. */
    static int blend(int background, int color, int alpha) {
        int inverse = 256 - alpha;
        return ((color & 0xff00ff) * alpha + (background & 0xff00ff) * inverse & 0xff00ff00)
            + ((color & 0xff00) * alpha + (background & 0xff00) * inverse & 0xff0000) >>> 8;
    }

    /** Outlines a rectangle with a one-pixel border. */
    public static void drawRect(int x, int y, int width, int height, int color) {
        drawHorizontalLine(x, y, width, color);
        drawHorizontalLine(x, y + height - 1, width, color);
        drawVerticalLine(x, y, height, color);
        drawVerticalLine(x + width - 1, y, height, color);
    }

    /** The four-bound form (left, top, right, bottom) sets the clip rectangle. */
    public static void drawRect(int left, int top, int right, int bottom) {
        setClip(left, top, right, bottom);
    }

    public static void drawRectangle(int left, int top, int right, int bottom) {
        setClip(left, top, right, bottom);
    }

    /** Outlines a rectangle, blending the colour with alpha out of 256. */
    public static void drawRectAlpha(int x, int y, int width, int height, int color, int alpha) {
        drawHorizontalLineAlpha(x, y, width, color, alpha);
        drawHorizontalLineAlpha(x, y + height - 1, width, color, alpha);
        if (height >= 3) {
            drawVerticalLineAlpha(x, y + 1, height - 2, color, alpha);
            drawVerticalLineAlpha(x + width - 1, y + 1, height - 2, color, alpha);
        }
    }

    public static void drawRectangleOutline(int x, int y, int width, int height, int color, int alpha) {
        drawRectAlpha(x, y, width, height, color, alpha);
    }

    /** Outlines a square of half-size radius centred on (x, y), blended with alpha out of 256. */
    public static void drawRectOutline(int x, int y, int radius, int color, int alpha) {
        drawRectAlpha(x - radius, y - radius, radius * 2 + 1, radius * 2 + 1, color, alpha);
    }

    /** Fills a disc of the given radius centred on (x, y), blended with alpha out of 256. */
    public static void drawDot(int x, int y, int radius, int color, int alpha) {
        for (int dy = -radius; dy <= radius; dy++) {
            int half = (int) Math.sqrt((double) (radius * radius - dy * dy));
            drawHorizontalLineAlpha(x - half, y + dy, half * 2 + 1, color, alpha);
        }
    }

    /** Sets one pixel when it lies inside the clip. */
    static void setPixel(int x, int y, int color) {
        if (x >= clipLeft && x < clipRight && y >= clipTop && y < clipBottom) {
            canvasPixels[x + y * canvasWidth] = color;
        }
    }

    /** Draws a one-pixel line between two points (inclusive). */
    public static void drawLine(int x0, int y0, int x1, int y1, int color) {
        int dx = Math.abs(x1 - x0);
        int dy = -Math.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        int error = dx + dy;
        while (true) {
            setPixel(x0, y0, color);
            if (x0 == x1 && y0 == y1) {
                return;
            }
            int twice = error * 2;
            if (twice >= dy) {
                error += dy;
                x0 += sx;
            }
            if (twice <= dx) {
                error += dx;
                y0 += sy;
            }
        }
    }

    public static void drawLineSegment(int x0, int y0, int x1, int y1, int color) {
        drawLine(x0, y0, x1, y1, color);
    }

    /** Draws a line of the given thickness, as parallel one-pixel lines across its direction. */
    public static void drawThickLine(int x0, int y0, int x1, int y1, int thickness, int color) {
        if (thickness <= 1) {
            drawLine(x0, y0, x1, y1, color);
            return;
        }
        double length = Math.sqrt((double) ((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0)));
        if (length == 0.0D) {
            fillRect(x0 - thickness / 2, y0 - thickness / 2, thickness, thickness, color);
            return;
        }
        double nx = -(y1 - y0) / length;
        double ny = (x1 - x0) / length;
        double start = -(thickness - 1) / 2.0D;
        for (double offset = start; offset <= start + thickness - 1 + 1.0E-9D; offset += 0.5D) {
            int ox = (int) Math.round(nx * offset);
            int oy = (int) Math.round(ny * offset);
            drawLine(x0 + ox, y0 + oy, x1 + ox, y1 + oy, color);
        }
    }

    /**
     * Fills a masked shape with a colour: row i starts lineStarts[i] pixels right of x and runs
     * lineWidths[i] pixels, rows going down from y.
     */
    public static void drawMask(int x, int y, int color, int[] lineStarts, int[] lineWidths) {
        int rowStart = x + y * canvasWidth;
        for (int row = 0; row < lineStarts.length; row++) {
            int index = rowStart + lineStarts[row];
            for (int i = -lineWidths[row]; i < 0; i++) {
                canvasPixels[index++] = color;
            }
            rowStart += canvasWidth;
        }
    }

    public static void fillMask(int x, int y, int color, int[] lineStarts, int[] lineWidths) {
        drawMask(x, y, color, lineStarts, lineWidths);
    }

    public static void drawBorderLines(int x, int y, int color, int[] lineStarts, int[] lineWidths) {
        drawMask(x, y, color, lineStarts, lineWidths);
    }

    /** Copies a run of width pixels at (x, y) of the target layout from source into target. */
    public static void copyPixelRegion(int x, int y, int width, int[] source, int[] target) {
        int index = x + y * canvasWidth;
        System.arraycopy(source, index, target, index, width);
    }

    /**
     * Outlines a rectangle with rounded corners: thickness nested borders; each corner is a
     * quarter circle of the given radius drawn as the given number of straight segments.
     */
    public static void drawBoxRegion(int x, int y, int width, int height, int color, int thickness, int radius, int segments) {
        if (segments < 1) {
            segments = 1;
        }
        for (int inset = 0; inset < Math.max(1, thickness); inset++) {
            int left = x + inset;
            int top = y + inset;
            int right = x + width - 1 - inset;
            int bottom = y + height - 1 - inset;
            int r = Math.max(0, Math.min(radius - inset, Math.min(right - left, bottom - top) / 2));
            drawHorizontalLine(left + r, top, right - left - 2 * r + 1, color);
            drawHorizontalLine(left + r, bottom, right - left - 2 * r + 1, color);
            drawVerticalLine(left, top + r, bottom - top - 2 * r + 1, color);
            drawVerticalLine(right, top + r, bottom - top - 2 * r + 1, color);
            if (r > 0) {
                drawArc(left + r, top + r, r, Math.PI, segments, color);
                drawArc(right - r, top + r, r, Math.PI * 1.5D, segments, color);
                drawArc(right - r, bottom - r, r, 0.0D, segments, color);
                drawArc(left + r, bottom - r, r, Math.PI * 0.5D, segments, color);
            }
        }
    }

    /** Draws a quarter circle from angle start (radians, y down) as straight segments. */
    static void drawArc(int cx, int cy, int radius, double start, int segments, int color) {
        int px = cx + (int) Math.round(Math.cos(start) * radius);
        int py = cy + (int) Math.round(Math.sin(start) * radius);
        for (int i = 1; i <= segments; i++) {
            double angle = start + Math.PI / 2.0D * i / segments;
            int nx = cx + (int) Math.round(Math.cos(angle) * radius);
            int ny = cy + (int) Math.round(Math.sin(angle) * radius);
            drawLine(px, py, nx, ny, color);
            px = nx;
            py = ny;
        }
    }
}
