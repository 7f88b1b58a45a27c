package unnamed;

/**
 * A true-colour sprite: subWidth x subHeight RGB pixels (0 is transparent), placed at
 * (offsetX, offsetY) inside a full frame of width x height. It draws into
 * the 2D rasterizer's target (Rasterizer2D), within the clip, and can itself become that target.
 */
public final class Sprite extends Rasterizer2D implements net.runelite.api.SpritePixels {

    public int[] pixels;
    /** Full frame size, including the transparent border that the pixels leave out. */
    public int width;
    public int height;
    /** Size of the pixel block (the row stride of pixels). */
    public int subWidth;
    public int subHeight;
    /** Position of the pixel block inside the frame. */
    public int offsetX;
    public int offsetY;

    public Sprite(int[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = this.subWidth = width;
        this.height = this.subHeight = height;
        this.offsetX = 0;
        this.offsetY = 0;
    }

    public Sprite(int width, int height) {
        this(new int[width * height], width, height);
    }

    public Sprite() {
    }

    public int getWidth() {
        return this.width;
    }

    /** Makes this sprite's pixels the 2D drawing target. */
    public void initBuffer() {
        Rasterizer2D.renderSpans(this.pixels, this.subWidth, this.subHeight, null);
    }

    public void reset() {
        this.initBuffer();
    }

    /** A copy with its own pixel array. */
    public Sprite copy() {
        Sprite copy = new Sprite(this.pixels.clone(), this.subWidth, this.subHeight);
        copy.width = this.width;
        copy.height = this.height;
        copy.offsetX = this.offsetX;
        copy.offsetY = this.offsetY;
        return copy;
    }

    public Sprite toSprite() {
        return this.copy();
    }

    /** Draws the sprite with its frame's top-left at (x, y); pixels of value 0 are skipped. */
    public void draw(int x, int y) {
        drawAlpha(this, x, y, 256);
    }

    public void drawAt(int x, int y) {
        drawAlpha(this, x, y, 256);
    }

    public void drawSimple(int x, int y) {
        drawAlpha(this, x, y, 256);
    }

    /**
     * Draws the sprite with its frame's top-left at (x, y), blending each non-zero pixel over the
     * target with alpha out of 256 (256 is opaque).
     */
    public static void drawAlpha(Sprite sprite, int x, int y, int alpha) {
        x += sprite.offsetX;
        y += sprite.offsetY;
        int left = Math.max(x, clipLeft);
        int top = Math.max(y, clipTop);
        int right = Math.min(x + sprite.subWidth, clipRight);
        int bottom = Math.min(y + sprite.subHeight, clipBottom);
        for (int screenY = top; screenY < bottom; screenY++) {
            int source = (screenY - y) * sprite.subWidth + (left - x);
            int target = screenY * canvasWidth + left;
            for (int screenX = left; screenX < right; screenX++, source++, target++) {
                int color = sprite.pixels[source];
                if (color != 0) {
                    canvasPixels[target] = alpha >= 256 ? color : blend(canvasPixels[target], color, alpha);
                }
            }
        }
    }

    /** Draws the sprite's shape with overlayColor mixed in at overlayAlpha out of 256. */
    public void drawWithAlpha(int x, int y, int overlayAlpha, int overlayColor) {
        x += this.offsetX;
        y += this.offsetY;
        int left = Math.max(x, clipLeft);
        int top = Math.max(y, clipTop);
        int right = Math.min(x + this.subWidth, clipRight);
        int bottom = Math.min(y + this.subHeight, clipBottom);
        for (int screenY = top; screenY < bottom; screenY++) {
            int source = (screenY - y) * this.subWidth + (left - x);
            int target = screenY * canvasWidth + left;
            for (int screenX = left; screenX < right; screenX++, source++, target++) {
                int color = this.pixels[source];
                if (color != 0) {
                    canvasPixels[target] = blend(color, overlayColor, overlayAlpha);
                }
            }
        }
    }

    /** Draws the whole frame stretched to width x height at (x, y); 0 pixels are skipped. */
    public void drawScaledFull(int x, int y, int width, int height) {
        this.drawScaledAlpha(x, y, width, height, 256);
    }

    public void drawAlpha(int x, int y, int width, int height) {
        this.drawScaledFull(x, y, width, height);
    }

    public void setViewport(int x, int y, int width, int height) {
        this.drawScaledFull(x, y, width, height);
    }

    /**
     * Draws a one-pixel outline of the given colour: every transparent pixel next to an opaque
     * one takes the colour.
     */
    public void fill(int color) {
        int[] result = new int[this.subWidth * this.subHeight];
        int index = 0;
        for (int row = 0; row < this.subHeight; row++) {
            for (int column = 0; column < this.subWidth; column++, index++) {
                int current = this.pixels[index];
                if (current == 0) {
                    if (column > 0 && this.pixels[index - 1] != 0
                        || row > 0 && this.pixels[index - this.subWidth] != 0
                        || column < this.subWidth - 1 && this.pixels[index + 1] != 0
                        || row < this.subHeight - 1 && this.pixels[index + this.subWidth] != 0) {
                        current = color;
                    }
                }
                result[index] = current;
            }
        }
        this.pixels = result;
    }

    /** Adds a drop shadow of the given colour one pixel below and to the right of the shape. */
    public void tint(int color) {
        for (int row = this.subHeight - 1; row > 0; row--) {
            int rowStart = row * this.subWidth;
            for (int column = this.subWidth - 1; column > 0; column--) {
                if (this.pixels[column + rowStart] == 0 && this.pixels[column + rowStart - 1 - this.subWidth] != 0) {
                    this.pixels[column + rowStart] = color;
                }
            }
        }
    }

    /**
     * Draws the sprite rotated and zoomed into the width x height box at (x, y), only where the
     * mask allows: mask row r (at maskY + r) covers the columns from maskX + lineStarts[r] for
     * lineWidths[r] pixels. The box centre shows the frame point (anchorX, anchorY); angle is in
     * 2048ths of a turn, zoom 256 is natural size. Pixels of value 0 are skipped.
     */
    public static void drawRotatedMasked(Sprite sprite, int x, int y, int width, int height, int anchorX, int anchorY, int angle, int zoom, int maskX, int maskY, int[] lineStarts, int[] lineWidths) {
        drawRotated(sprite, x, y, width, height, anchorX, anchorY, angle, zoom, maskX, maskY, lineStarts, lineWidths, true);
    }

    public static void drawScaled(Sprite sprite, int x, int y, int width, int height, int anchorX, int anchorY, int angle, int zoom, int maskX, int maskY, int[] lineStarts, int[] lineWidths) {
        drawRotated(sprite, x, y, width, height, anchorX, anchorY, angle, zoom, maskX, maskY, lineStarts, lineWidths, true);
    }

    /** As drawRotatedMasked, but copies every pixel (the minimap image is opaque). */
    public static void drawMinimapRotated(Sprite sprite, int x, int y, int width, int height, int anchorX, int anchorY, int angle, int zoom, int maskX, int maskY, int[] lineStarts, int[] lineWidths) {
        drawRotated(sprite, x, y, width, height, anchorX, anchorY, angle, zoom, maskX, maskY, lineStarts, lineWidths, false);
    }

    public void drawSprite(int x, int y, int width, int height, int anchorX, int anchorY, int angle, int zoom, int maskX, int maskY, int[] lineStarts, int[] lineWidths) {
        drawRotated(this, x, y, width, height, anchorX, anchorY, angle, zoom, maskX, maskY, lineStarts, lineWidths, false);
    }

    /**
     * As drawRotatedMasked without a mask; angle is in radians here, turned into 2048ths of a
     * turn, and 0 pixels are skipped.
     */
    public void drawRotated(int x, int y, int width, int height, int anchorX, int anchorY, double angle, int zoom) {
        int turn = (int) Math.round(angle * 2048.0D / (2.0D * Math.PI)) & 2047;
        drawRotated(this, x, y, width, height, anchorX, anchorY, turn, zoom, 0, 0, null, null, true);
    }

    /**
     * Draws the whole frame turned by angle (2048ths of a turn) about its centre, which lands on
     * (centerX, centerY); zoom 4096 is natural size. 0 pixels are skipped.
     */
    public void drawRotated(int centerX, int centerY, int angle, int zoom) {
        int size = (int) Math.ceil(Math.sqrt((double) (this.width * this.width + this.height * this.height)) * zoom / 4096.0D);
        drawRotated(this, centerX - size / 2, centerY - size / 2, size, size, this.width / 2, this.height / 2, angle, zoom >> 4, 0, 0, null, null, true);
    }

    /** Draws the whole frame stretched to width x height at (x, y), as drawScaledFull. */
    public void drawScaled(int x, int y, int width, int height) {
        this.drawScaledFull(x, y, width, height);
    }

    static void drawRotated(Sprite sprite, int x, int y, int width, int height, int anchorX, int anchorY, int angle, int zoom, int maskX, int maskY, int[] lineStarts, int[] lineWidths, boolean transparent) {
        if (zoom == 0) {
            return;
        }
        double radians = (angle & 2047) * Math.PI * 2.0D / 2048.0D;
        double scale = 256.0D / zoom;
        double sin = Math.sin(radians) * scale;
        double cos = Math.cos(radians) * scale;
        int centerX = width / 2;
        int centerY = height / 2;
        int top = Math.max(y, clipTop);
        int bottom = Math.min(y + height, clipBottom);
        for (int screenY = top; screenY < bottom; screenY++) {
            int row = screenY - maskY;
            if (lineStarts != null && (row < 0 || row >= lineStarts.length)) {
                continue;
            }
            int left = Math.max(x, clipLeft);
            int right = Math.min(x + width, clipRight);
            if (lineStarts != null) {
                left = Math.max(left, maskX + lineStarts[row]);
                right = Math.min(right, maskX + lineStarts[row] + lineWidths[row]);
            }
            double dy = screenY - y - centerY;
            for (int screenX = left; screenX < right; screenX++) {
                double dx = screenX - x - centerX;
                int frameX = anchorX + (int) Math.floor(dx * cos + dy * sin) - sprite.offsetX;
                int frameY = anchorY + (int) Math.floor(dy * cos - dx * sin) - sprite.offsetY;
                if (frameX < 0 || frameY < 0 || frameX >= sprite.subWidth || frameY >= sprite.subHeight) {
                    continue;
                }
                int color = sprite.pixels[frameX + frameY * sprite.subWidth];
                if (color != 0 || !transparent) {
                    canvasPixels[screenX + screenY * canvasWidth] = color;
                }
            }
        }
    }

    /**
     * Draws the sprite with its frame's top-left at (maskX + x, maskY + y), only inside the mask
     * box of width x height whose row r covers lineStarts[r] for lineWidths[r] pixels.
     */
    public static void drawClipped(Sprite sprite, int x, int y, int maskX, int maskY, int width, int height, int[] lineStarts, int[] lineWidths) {
        int originX = maskX + x + sprite.offsetX;
        int originY = maskY + y + sprite.offsetY;
        for (int row = 0; row < sprite.subHeight; row++) {
            int screenY = originY + row;
            int maskRow = screenY - maskY;
            if (screenY < clipTop || screenY >= clipBottom || maskRow < 0 || maskRow >= height || maskRow >= lineStarts.length) {
                continue;
            }
            int left = maskX + lineStarts[maskRow];
            int right = left + lineWidths[maskRow];
            for (int column = 0; column < sprite.subWidth; column++) {
                int screenX = originX + column;
                if (screenX < left || screenX >= right || screenX < clipLeft || screenX >= clipRight || screenX - maskX >= width) {
                    continue;
                }
                int color = sprite.pixels[column + row * sprite.subWidth];
                if (color != 0) {
                    canvasPixels[screenX + screenY * canvasWidth] = color;
                }
            }
        }
    }

    /** Draws the whole frame stretched to width x height at (x, y), blended with alpha of 256. */
    public void drawScaledAlpha(int x, int y, int width, int height, int alpha) {
        if (width <= 0 || height <= 0 || this.width <= 0 || this.height <= 0) {
            return;
        }
        int left = Math.max(x, clipLeft);
        int top = Math.max(y, clipTop);
        int right = Math.min(x + width, clipRight);
        int bottom = Math.min(y + height, clipBottom);
        for (int screenY = top; screenY < bottom; screenY++) {
            int frameY = (screenY - y) * this.height / height - this.offsetY;
            if (frameY < 0 || frameY >= this.subHeight) {
                continue;
            }
            for (int screenX = left; screenX < right; screenX++) {
                int frameX = (screenX - x) * this.width / width - this.offsetX;
                if (frameX < 0 || frameX >= this.subWidth) {
                    continue;
                }
                int color = this.pixels[frameX + frameY * this.subWidth];
                if (color != 0) {
                    int at = screenX + screenY * canvasWidth;
                    canvasPixels[at] = alpha >= 256 ? color : blend(canvasPixels[at], color, alpha);
                }
            }
        }
    }

    public void makeTarget() {
        this.initBuffer();
    }

    /** Draws every pixel of the sprite, transparent ones included, with its frame's top-left at (x, y). */
    public void drawOpaque(int x, int y) {
        x += this.offsetX;
        y += this.offsetY;
        int left = Math.max(x, clipLeft);
        int top = Math.max(y, clipTop);
        int right = Math.min(x + this.subWidth, clipRight);
        int bottom = Math.min(y + this.subHeight, clipBottom);
        for (int screenY = top; screenY < bottom; screenY++) {
            if (right > left) {
                System.arraycopy(this.pixels, (screenY - y) * this.subWidth + (left - x), canvasPixels, screenY * canvasWidth + left, right - left);
            }
        }
    }
}
