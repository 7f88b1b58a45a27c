/*
 * Holds a palette-indexed sprite whose stored pixels may be a trimmed block of a larger frame, and
 * draws it into Rasterizer2D's shared canvas pixel array. Each public draw method turns a screen
 * position into a start index in the canvas and clips the run against the clip bounds. It then
 * hands the start offsets, run lengths and per-row skips to one of the static plot loops, which
 * write palette colours and leave the canvas pixel alone wherever the index byte is 0. Scaled
 * draws walk the source in 16.16 fixed point. The pad methods rebuild the full frame from the
 * trimmed block and the palette methods shift colour channels in place, and later draws read both
 * changes.
 */
package unnamed;

import net.runelite.api.IndexedSprite;

/**
 * Fields are public and also reached through the IndexedSprite getters and setters. Those store
 * and return the same references with no copying, so a caller that sets pixels or palette shares
 * that array with this sprite.
 */
public final class PixelSprite extends Rasterizer2D implements IndexedSprite {

    /**
     * Width of the stored pixel block, which is smaller than originalWidth when the sprite is
     * trimmed; pixels must hold at least width * height bytes, row by row.
     */
    public int width;
    /**
     * RGB colours looked up by pixel byte & 0xff, so indices run 0..255; the draw loops never read
     * entry 0 because index 0 marks a transparent pixel.
     */
    public int[] palette;
    /**
     * Width of the full frame that the trimmed block sits in; the pad methods need offsetX + width
     * to fit inside it.
     */
    public int originalWidth;
    public int height;
    /**
     * Palette indices in row-major order; a signed byte such as -1 selects palette entry 255.
     */
    public byte[] pixels;
    /**
     * Where the trimmed block starts inside the full frame; the draw methods add these to the
     * given position, so callers pass the frame's top-left corner.
     */
    public int offsetY;
    public int offsetX;
    public int originalHeight;

    /**
     * Delegates to the static scaled draw, with the same clipping and opaque-alpha output as
     * drawScaledInPlace.
     */
    public void drawScaled(int i, int j, int k, int l)
    {
        drawScaledClipped(this, i, j, k, l);
    }

    /**
     * Nearest-neighbour scaled copy. mY and aX are the source x and y in 16.16 fixed point, pY is
     * the canvas index, m by n is the destination run, o and aY are the source steps per
     * destination pixel and row, and width is the source row length. With o = 32768 (half a
     * pixel), every source column is read twice.
     */
    static void plotScaled(int[] dst, byte[] Decomposition2, int[] k2, int mY, int aX, int pY, int p, int m, int n, int o, int aY, int width)
    {
        // Saves the start x so each row restarts from the same source column after mY has walked
        // across the previous one.
        int l3 = mY;
        // Counting from -n up to 0 runs n rows; if clipping left n at 0 or below, no row is drawn.
        for(int i4 = -n; i4 < 0; i4++)
        {
            int y = (aX >> 16) * width;
            for(int i5 = -m; i5 < 0; i5++)
            {
                byte pixel = Decomposition2[(mY >> 16) + y];
                if(pixel != 0)
                    dst[pY++] = k2[pixel & 0xff];
                else
                    pY++;
                mY += o;
            }

            aX += aY;
            mY = l3;
            // p is the gap from the end of one drawn row to the start of the next, so the run
            // width plus p equals the canvas width.
            pY += p;
        }
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Unscaled row copy used by the clipped draws. l1 is the start in the source bytes, i2 the
     * start in the canvas, j2 by k2 the visible run, and l2 and i3 the extra steps added to the
     * canvas and source indices after each row. Every non-zero index writes its palette colour
     * with the top byte forced to 0xff.
     */
    static void plotRowsOpaque(int[] PixelSprite_pixels, byte[] j1, int[] origins, int l1, int i2, int j2, int k2, int l2, int i3) {
        // Splits a row into groups of four plus a remainder, both held as negative counts: a width
        // of 7 gives k3 = -1 and l3 = -3, so one unrolled pass of four and then three single
        // pixels.
        int k3 = -(j2 >> 2);
        int l3 = -(j2 & 3);
        for (int i4 = -k2; i4 < 0; i4++) {
            for (int j4 = k3; j4 < 0; j4++) {
                byte p = j1[l1++];
                if (p != 0) {
                    PixelSprite_pixels[i2++] = origins[p & 0xff] | 0xff000000;
                } else {
                    i2++;
                }
                p = j1[l1++];
                if (p != 0) {
                    PixelSprite_pixels[i2++] = origins[p & 0xff] | 0xff000000;
                } else {
                    i2++;
                }
                p = j1[l1++];
                if (p != 0) {
                    PixelSprite_pixels[i2++] = origins[p & 0xff] | 0xff000000;
                } else {
                    i2++;
                }
                p = j1[l1++];
                if (p != 0) {
                    PixelSprite_pixels[i2++] = origins[p & 0xff] | 0xff000000;
                } else {
                    i2++;
                }
            }

            for (int k4 = l3; k4 < 0; k4++) {
                byte p = j1[l1++];
                if (p != 0) {
                    PixelSprite_pixels[i2++] = origins[p & 0xff] | 0xff000000;
                } else {
                    i2++;
                }
            }

            // l2 and i3 skip the columns that clipping cut from the row, so both indices land on
            // the first visible column of the next row.
            i2 += l2;
            l1 += i3;
        }
    }

    @Override
    public void setPalette(int[] palette) {
        this.palette = palette;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Same walk as plotScaled, writing palette colours unchanged, without forcing the alpha byte;
     * drawScaledBounded feeds it.
     */
    static void plotScaledMasked(int[] dst, byte[] Decomposition2, int[] k2, int mY, int aX, int pY, int p, int m, int n, int o, int aY, int width) {
        int l3 = mY;
        for (int i4 = -n; i4 < 0; i4++) {
            int y = (aX >> 16) * width;
            for (int i5 = -m; i5 < 0; i5++) {
                byte pixel = Decomposition2[(mY >> 16) + y];
                if (pixel != 0) {
                    dst[pY++] = k2[pixel & 0xff];
                } else {
                    pY++;
                }
                mY += o;
            }

            aX += aY;
            mY = l3;
            pY += p;
        }
    }

    /**
     * Returns the mimeType field of the given definition; a null definition throws
     * NullPointerException.
     */
    public static String labelOf(ContentType definition) {
        return definition.mimeType;
    }

    /**
     * Expands the trimmed block into a zero-filled originalWidth * originalHeight buffer at
     * offsetX, offsetY, so everything outside the block reads as transparent index 0. Example: a 2
     * by 2 block at offset 1, 1 in a 4 by 4 frame puts its first byte at 0 + 1 + (0 + 1) * 4 = 5.
     * Afterwards the sprite counts as untrimmed, and a second call returns at once.
     */
    public void padToOriginal() {
        if (this.width == this.originalWidth && this.height == this.originalHeight) {
            return;
        } else {
            byte[] bytes = new byte[this.originalWidth * this.originalHeight];
            int k = 0;

            for (int l = 0; l < this.height; l++) {
                for (int i1 = 0; i1 < this.width; i1++) {
                    bytes[i1 + this.offsetX + (l + this.offsetY) * this.originalWidth] = this.pixels[k++];
                }
            }

            this.pixels = bytes;
            this.width = this.originalWidth;
            this.height = this.originalHeight;
            // Offsets are cleared because the block now starts at the frame's corner; keeping them
            // would shift every later draw by the old amount.
            this.offsetX = 0;
            this.offsetY = 0;
        }
    }

    /**
     * Adds i, j and k to the red, green and blue bytes of every palette entry, clamps each to
     * 0..255 and writes the result back in place, so every holder of this array sees the change.
     * Example: 0x10F0F0 with 20, 20, -300 becomes red 36, green 255 (260 clamped) and blue 0 (-60
     * clamped). The rebuilt value has no bits above red, so any alpha byte in the entry is
     * dropped.
     */
    public void tintPalette(int i, int j, int k) {
        for (int l = 0; l < this.palette.length; l++) {
            int i1 = (this.palette[l] >> 16 & 0xff) + i;

            if (i1 < 0) {
                i1 = 0;
            } else if (i1 > 255) {
                i1 = 255;
            }

            int j1 = (this.palette[l] >> 8 & 0xff) + j;

            if (j1 < 0) {
                j1 = 0;
            } else if (j1 > 255) {
                j1 = 255;
            }

            int k1 = (this.palette[l] & 0xff) + k;

            if (k1 < 0) {
                k1 = 0;
            } else if (k1 > 255) {
                k1 = 255;
            }

            this.palette[l] = (i1 << 16) + (j1 << 8) + k1;
        }

    }

    /**
     * Scaled copy used by the public scaled draws. i1 and j1 are the source x and y in 16.16 fixed
     * point, l1 the canvas index, k2 the canvas skip after each row, l2 by i3 the destination run,
     * j3 and k3 the source steps per pixel and row, and i4 the source row length. Like
     * plotRowsOpaque, it forces alpha to 0xff.
     */
    static void plotScaledOpaque(int[] PixelSprite_pixels, byte[] j2, int[] Canvas_p, int i1, int j1, int l1, int k2, int l2, int i3, int j3, int k3, int i4)
   {
        int l4 = i1;
        for(int j4 = -i3; j4 < 0; j4++)
        {
            // The source row is fixed once per destination row from the integer part of j1, so
            // several destination rows reuse one source row when k3 is below 65536.
            int k4 = (j1 >> 16) * i4;
            for(int l4a = -l2; l4a < 0; l4a++)
            {
                byte p = j2[(i1 >> 16) + k4];
                if(p != 0)
                    PixelSprite_pixels[l1++] = Canvas_p[p & 0xff] | 0xff000000;
                else
                    l1++;
                i1 += j3;
            }

            j1 += k3;
            i1 = l4;
            l1+=k2;
        }

    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Unscaled row copy with the same arguments and four-pixel grouping as plotRowsOpaque, but it
     * writes the palette colour without touching its alpha byte; index 0 leaves the canvas pixel
     * as it was.
     */
    static void plotRowsKeyed(int[] dst, byte[] src, int[] colors, int srcPos, int dstPos, int w, int h, int dstStep, int srcStep) {
        int quads = -(w >> 2);
        int rest = -(w & 3);
        for (int row = -h; row < 0; row++) {
            for (int q = quads; q < 0; q++) {
                byte p = src[srcPos++];
                if (p != 0) {
                    dst[dstPos++] = colors[p & 0xff];
                } else {
                    dstPos++;
                }
                p = src[srcPos++];
                if (p != 0) {
                    dst[dstPos++] = colors[p & 0xff];
                } else {
                    dstPos++;
                }
                p = src[srcPos++];
                if (p != 0) {
                    dst[dstPos++] = colors[p & 0xff];
                } else {
                    dstPos++;
                }
                p = src[srcPos++];
                if (p != 0) {
                    dst[dstPos++] = colors[p & 0xff];
                } else {
                    dstPos++;
                }
            }

            for (int r = rest; r < 0; r++) {
                byte p = src[srcPos++];
                if (p != 0) {
                    dst[dstPos++] = colors[p & 0xff];
                } else {
                    dstPos++;
                }
            }

            dstPos += dstStep;
            srcPos += srcStep;
        }
    }

    /**
     * Draws the sprite stretched so its full frame covers k by l canvas pixels at i, j. k2 and l2
     * are source steps per destination pixel in 16.16 fixed point: a 32-wide frame drawn 64 wide
     * gives k2 = (32 << 16) / 64 = 32768, half a source pixel. A k or l of 0 throws
     * ArithmeticException at these divisions.
     */
    public static void drawScaledClipped(PixelSprite sprite, int i, int j, int k, int l)
    {
        // a null sprite fails here with a NullPointerException
        if(sprite == null)
            sprite.drawScaledBounded(i, i, i, i);
        int i1 = sprite.width;
        int j1 = sprite.height;
        int k1 = 0;
        int l1 = 0;
        int i2 = sprite.originalWidth;
        int j2 = sprite.originalHeight;
        int k2 = (i2 << 16) / k;
        int l2 = (j2 << 16) / l;
        // The trimmed block starts at the first destination column whose source x reaches it. With
        // offsetX 3 and k2 32768, i3 = (196608 + 32767) / 32768 = 6. k1 keeps the leftover
        // fraction, here 0, measured from the block's own column 0.
        if(sprite.offsetX > 0)
        {
            int i3 = ((sprite.offsetX << 16) + k2 - 1) / k2;
            i += i3;
            k1 += i3 * k2 - (sprite.offsetX << 16);
        }
        if(sprite.offsetY > 0)
        {
            int j3 = ((sprite.offsetY << 16) + l2 - 1) / l2;
            j += j3;
            l1 += j3 * l2 - (sprite.offsetY << 16);
        }
        // When trimmed, the destination run is cut to the columns that map inside the stored
        // block: width 10 at k2 32768 with k1 0 gives k = (655360 + 32767) / 32768 = 20.
        if(i1 < i2)
            k = (((i1 << 16) - k1) + k2 - 1) / k2;
        if(j1 < j2)
            l = (((j1 << 16) - l1) + l2 - 1) / l2;
        // Start index and row skip are set before clipping, and each clip below moves them
        // together so the run width plus the skip stays equal to canvasWidth.
        int k3 = i + j * Rasterizer2D.canvasWidth;
        int l3 = Rasterizer2D.canvasWidth - k;
        // clipBottom is exclusive: rows at j + l and beyond are dropped. A run clipped to 0 or
        // less draws nothing, since the plot loops then run zero times.
        if(j + l > Rasterizer2D.clipBottom)
            l -= (j + l) - Rasterizer2D.clipBottom;
        // Rows above clipTop are skipped in both the canvas index and the source y; the source y
        // moves by l2 per skipped row so the visible part keeps its place in the image.
        if(j < Rasterizer2D.clipTop)
        {
            int i4 = Rasterizer2D.clipTop - j;
            l -= i4;
            k3 += i4 * Rasterizer2D.canvasWidth;
            l1 += l2 * i4;
        }
        if(i + k > Rasterizer2D.clipRight)
        {
            int j4 = (i + k) - Rasterizer2D.clipRight;
            k -= j4;
            l3 += j4;
        }
        // Left clipping advances the source x by k2 per hidden column and widens the row skip by
        // the same count, since fewer pixels are written per row.
        if(i < Rasterizer2D.clipLeft)
        {
            int k4 = Rasterizer2D.clipLeft - i;
            k -= k4;
            k3 += k4;
            k1 += k2 * k4;
            l3 += k4;
        }
        // Passes width, not originalWidth, as the source row length because pixels holds only the
        // trimmed block.
        plotScaledOpaque(Rasterizer2D.canvasPixels, sprite.pixels, sprite.palette, k1, l1, k3, l3, k, l, k2, l2, i1);
    }

    @Override
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    static void plotRowsIndexed(int[] dst, byte[] src, int[] colors, int srcPos, int dstPos, int w, int h, int dstStep, int srcStep) {
        int quads = -(w >> 2);
        int rest = -(w & 3);
        for (int row = -h; row < 0; row++) {
            for (int q = quads; q < 0; q++) {
                byte p = src[srcPos++];
                if (p != 0) {
                    dst[dstPos++] = colors[p & 0xff];
                } else {
                    dstPos++;
                }
                p = src[srcPos++];
                if (p != 0) {
                    dst[dstPos++] = colors[p & 0xff];
                } else {
                    dstPos++;
                }
                p = src[srcPos++];
                if (p != 0) {
                    dst[dstPos++] = colors[p & 0xff];
                } else {
                    dstPos++;
                }
                p = src[srcPos++];
                if (p != 0) {
                    dst[dstPos++] = colors[p & 0xff];
                } else {
                    dstPos++;
                }
            }

            for (int r = rest; r < 0; r++) {
                byte p = src[srcPos++];
                if (p != 0) {
                    dst[dstPos++] = colors[p & 0xff];
                } else {
                    dstPos++;
                }
            }

            dstPos += dstStep;
            srcPos += srcStep;
        }
    }

    @Override
    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    /**
     * Draws the sprite with its top-left (before the trim offsets) at x, y, clipped to the
     * canvas clip area; palette index 0 stays transparent. The names are those its callers use.
     */
    public void drawAt(int x, int y) {
        this.drawClipped(x, y);
    }

    /**
     * Delegates to drawClipped, the same as drawAt.
     */
    public void draw(int x, int y) {
        this.drawClipped(x, y);
    }

    /**
     * Delegates to drawClipped, so written pixels get full alpha from plotRowsOpaque like the
     * other unscaled draws.
     */
    public void drawTransparent(int x, int y) {
        this.drawClipped(x, y);
    }

    /**
     * Delegates to drawClipped; the sprite's own offsets are added there, not here.
     */
    public void drawOffset(int x, int y) {
        this.drawClipped(x, y);
    }

    /**
     * Unscaled draw. The start index i1 and the skips i2 (canvas) and j2 (source) are set for the
     * whole sprite, then each side of the clip box trims the run and moves them. Example: width 10
     * with 3 columns left of clipLeft leaves a run of 7 with j2 = 3 and i2 = canvasWidth - 7, so
     * each row still advances 10 source bytes and one canvas row.
     */
    public void drawClipped(int i, int j) {
        int k = i + offsetX;
        int l = j + offsetY;

        int i1 = k + l * Rasterizer2D.canvasWidth;
        int j1 = 0;
        int k1 = this.height;
        int l1 = this.width;
        int i2 = Rasterizer2D.canvasWidth - l1;
        int j2 = 0;

        // The top is clipped first, and l moves to clipTop so the bottom test measures from the
        // first visible row. j1 skips whole source rows of l1 bytes, which is still the full width
        // here because horizontal clipping comes later.
        if (l < Rasterizer2D.clipTop) {
            int k2 = Rasterizer2D.clipTop - l;
            k1 -= k2;
            l = Rasterizer2D.clipTop;
            j1 += k2 * l1;
            i1 += k2 * Rasterizer2D.canvasWidth;
        }

        if (l + k1 > Rasterizer2D.clipBottom) {
            k1 -= l + k1 - Rasterizer2D.clipBottom;
        }

        // Setting k to clipLeft lets the right-edge test below measure from the clipped start.
        if (k < Rasterizer2D.clipLeft) {
            int l2 = Rasterizer2D.clipLeft - k;
            l1 -= l2;
            k = Rasterizer2D.clipLeft;
            j1 += l2;
            i1 += l2;
            j2 += l2;
            i2 += l2;
        }

        if (k + l1 > Rasterizer2D.clipRight) {
            int i3 = k + l1 - Rasterizer2D.clipRight;
            l1 -= i3;
            j2 += i3;
            i2 += i3;
        }

        // Stops when the sprite lies wholly outside the clip box, where the counts would be zero
        // or negative.
        if (l1 <= 0 || k1 <= 0) {
            return;
        }
        plotRowsOpaque(Rasterizer2D.canvasPixels, pixels, palette, j1, i1, l1, k1, i2, j2);
    }

    /**
     * Same clipping and opaque plot as drawClipped, step for step.
     */
    public void drawClippedCopy(int i, int j) {
        int k = i + offsetX;
        int l = j + offsetY;

        int i1 = k + l * Rasterizer2D.canvasWidth;
        int j1 = 0;
        int k1 = this.height;
        int l1 = this.width;
        int i2 = Rasterizer2D.canvasWidth - l1;
        int j2 = 0;

        if (l < Rasterizer2D.clipTop) {
            int k2 = Rasterizer2D.clipTop - l;
            k1 -= k2;
            l = Rasterizer2D.clipTop;
            j1 += k2 * l1;
            i1 += k2 * Rasterizer2D.canvasWidth;
        }

        if (l + k1 > Rasterizer2D.clipBottom) {
            k1 -= l + k1 - Rasterizer2D.clipBottom;
        }

        if (k < Rasterizer2D.clipLeft) {
            int l2 = Rasterizer2D.clipLeft - k;
            l1 -= l2;
            k = Rasterizer2D.clipLeft;
            j1 += l2;
            i1 += l2;
            j2 += l2;
            i2 += l2;
        }

        if (k + l1 > Rasterizer2D.clipRight) {
            int i3 = k + l1 - Rasterizer2D.clipRight;
            l1 -= i3;
            j2 += i3;
            i2 += i3;
        }

        if (l1 <= 0 || k1 <= 0) {
            return;
        }
        plotRowsOpaque(Rasterizer2D.canvasPixels, pixels, palette, j1, i1, l1, k1, i2, j2);
    }

    @Override
    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    @Override
    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Package-private, so instances are made only within this package; every field starts at 0 or
     * null until set.
     */
    PixelSprite() {
    }

    /**
     * Same expansion as padToOriginal: the block is copied into a zero-filled full-frame buffer at
     * its offsets, and the offsets are reset. It needs offsetX + width <= originalWidth and
     * offsetY + height <= originalHeight; otherwise bytes land on the wrong row or the write runs
     * past the buffer.
     */
    public void trimToOriginal()
    {
        if(width == originalWidth && height == originalHeight)
            return;
        byte[] pixels2 = new byte[originalWidth * originalHeight];
        int y_pos = 0;
        for(int y = 0; y < height; y++)
        {
            for(int x = 0; x < width; x++)
                pixels2[x + offsetX + (y + offsetY) * originalWidth] = pixels[y_pos++];

        }

        pixels = pixels2;
        width = originalWidth;
        height = originalHeight;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Same clamped per-channel shift as tintPalette: i, j and k are added to red, green and blue,
     * and entries are rewritten in place without an alpha byte.
     */
    public void shadePalette(int i, int j, int k) {
        for (int l = 0; l < palette.length; l++) {
            int i1 = (palette[l] >> 16 & 0xff) + i;

            if (i1 < 0) {
                i1 = 0;
            } else if (i1 > 255) {
                i1 = 255;
            }

            int j1 = (palette[l] >> 8 & 0xff) + j;

            if (j1 < 0) {
                j1 = 0;
            } else if (j1 > 255) {
                j1 = 255;
            }

            int k1 = (palette[l] & 0xff) + k;

            if (k1 < 0) {
                k1 = 0;
            } else if (k1 > 255) {
                k1 = 255;
            }

            palette[l] = (i1 << 16) + (j1 << 8) + k1;
        }

    }

    @Override
    public int getOriginalWidth() {
        return originalWidth;
    }

    @Override
    public void setPixels(byte[] pixels) {
        this.pixels = pixels;
    }

    /**
     * Same clamped in-place shift as tintPalette and shadePalette; a negative argument darkens
     * that channel down to 0.
     */
    public void brightenPalette(int i, int j, int k) {
        for(int l = 0; l < palette.length; l++)
        {
            int i1 = (palette[l] >> 16 & 0xff) + i;
            if(i1 < 0)
                i1 = 0;
            else
            if(i1 > 255)
                i1 = 255;
            int j1 = (palette[l] >> 8 & 0xff) + j;
            if(j1 < 0)
                j1 = 0;
            else
            if(j1 > 255)
                j1 = 255;
            int k1 = (palette[l] & 0xff) + k;
            if(k1 < 0)
                k1 = 0;
            else
            if(k1 > 255)
                k1 = 255;
            palette[l] = (i1 << 16) + (j1 << 8) + k1;
        }
    }

    @Override
    public byte[] getPixels() {
        return pixels;
    }

    /**
     * Same clipping and opaque plot as drawClipped.
     */
    public void drawClippedAt(int i, int j) {
        int k = i + offsetX;
        int l = j + offsetY;

        int i1 = k + l * Rasterizer2D.canvasWidth;
        int j1 = 0;
        int k1 = this.height;
        int l1 = this.width;
        int i2 = Rasterizer2D.canvasWidth - l1;
        int j2 = 0;

        if (l < Rasterizer2D.clipTop) {
            int k2 = Rasterizer2D.clipTop - l;
            k1 -= k2;
            l = Rasterizer2D.clipTop;
            j1 += k2 * l1;
            i1 += k2 * Rasterizer2D.canvasWidth;
        }

        if (l + k1 > Rasterizer2D.clipBottom) {
            k1 -= l + k1 - Rasterizer2D.clipBottom;
        }

        if (k < Rasterizer2D.clipLeft) {
            int l2 = Rasterizer2D.clipLeft - k;
            l1 -= l2;
            k = Rasterizer2D.clipLeft;
            j1 += l2;
            i1 += l2;
            j2 += l2;
            i2 += l2;
        }

        if (k + l1 > Rasterizer2D.clipRight) {
            int i3 = k + l1 - Rasterizer2D.clipRight;
            l1 -= i3;
            j2 += i3;
            i2 += i3;
        }

        if (l1 <= 0 || k1 <= 0) {
            return;
        }
        plotRowsOpaque(Rasterizer2D.canvasPixels, pixels, palette, j1, i1, l1, k1, i2, j2);
    }

    @Override
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public int getOriginalHeight() {
        return originalHeight;
    }

    /**
     * Same full-frame expansion and offset reset as padToOriginal.
     */
    public void cropToOriginal() {
        if (this.width == this.originalWidth && this.height == this.originalHeight) {
            return;
        } else {
            byte[] bytes = new byte[this.originalWidth * this.originalHeight];
            int k = 0;

            for (int l = 0; l < this.height; l++) {
                for (int i1 = 0; i1 < this.width; i1++) {
                    bytes[i1 + this.offsetX + (l + this.offsetY) * this.originalWidth] = this.pixels[k++];
                }
            }

            this.pixels = bytes;
            this.width = this.originalWidth;
            this.height = this.originalHeight;
            this.offsetX = 0;
            this.offsetY = 0;
        }
    }

    /**
     * Same copy as plotRowsKeyed, with the group and remainder counts kept positive and negated in
     * the loop headers: width 6 gives one group of four and two single pixels.
     */
    static void plotRowsShifted(int[] PixelSprite_pixels, byte[] j1, int[] Canvas_p, int l1, int i2, int j2, int k2, int l2, int i3) {
        int l3 = j2 >> 2;
        int i4 = j2 & 3;
        for (int j4 = -k2; j4 < 0; j4++) {
            for (int k4 = -l3; k4 < 0; k4++) {
                byte b = j1[l1++];
                if (b != 0) {
                    PixelSprite_pixels[i2++] = Canvas_p[b & 0xff];
                } else {
                    i2++;
                }
                b = j1[l1++];
                if (b != 0) {
                    PixelSprite_pixels[i2++] = Canvas_p[b & 0xff];
                } else {
                    i2++;
                }
                b = j1[l1++];
                if (b != 0) {
                    PixelSprite_pixels[i2++] = Canvas_p[b & 0xff];
                } else {
                    i2++;
                }
                b = j1[l1++];
                if (b != 0) {
                    PixelSprite_pixels[i2++] = Canvas_p[b & 0xff];
                } else {
                    i2++;
                }
            }

            for (int l4 = -i4; l4 < 0; l4++) {
                byte b0 = j1[l1++];
                if (b0 != 0) {
                    PixelSprite_pixels[i2++] = Canvas_p[b0 & 0xff];
                } else {
                    i2++;
                }
            }

            i2 += l2;
            l1 += i3;
        }
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Instance form of drawScaledClipped, with the same fixed-point setup, clipping and opaque
     * plot.
     */
    public void drawScaledInPlace(int i, int j, int k, int l)
    {
        int i1 = width;
        int j1 = height;
        int k1 = 0;
        int l1 = 0;
        int i2 = originalWidth;
        int j2 = originalHeight;
        int k2 = (i2 << 16) / k;
        int l2 = (j2 << 16) / l;
        if(offsetX > 0)
        {
            int i3 = ((offsetX << 16) + k2 - 1) / k2;
            i += i3;
            k1 += i3 * k2 - (offsetX << 16);
        }
        if(offsetY > 0)
        {
            int j3 = ((offsetY << 16) + l2 - 1) / l2;
            j += j3;
            l1 += j3 * l2 - (offsetY << 16);
        }
        if(i1 < i2)
            k = (((i1 << 16) - k1) + k2 - 1) / k2;
        if(j1 < j2)
            l = (((j1 << 16) - l1) + l2 - 1) / l2;
        int k3 = i + j * Rasterizer2D.canvasWidth;
        int l3 = Rasterizer2D.canvasWidth - k;
        if(j + l > Rasterizer2D.clipBottom)
            l -= (j + l) - Rasterizer2D.clipBottom;
        if(j < Rasterizer2D.clipTop)
        {
            int i4 = Rasterizer2D.clipTop - j;
            l -= i4;
            k3 += i4 * Rasterizer2D.canvasWidth;
            l1 += l2 * i4;
        }
        if(i + k > Rasterizer2D.clipRight)
        {
            int j4 = (i + k) - Rasterizer2D.clipRight;
            k -= j4;
            l3 += j4;
        }
        if(i < Rasterizer2D.clipLeft)
        {
            int k4 = Rasterizer2D.clipLeft - i;
            k -= k4;
            k3 += k4;
            k1 += k2 * k4;
            l3 += k4;
        }
        plotScaledOpaque(Rasterizer2D.canvasPixels, pixels, palette, k1, l1, k3, l3, k, l, k2, l2, i1);
    }

    /**
     * Static form of drawClipped that reads the given sprite's fields; a null sprite throws
     * NullPointerException at the first field read.
     */
    public static void drawSpriteClipped(PixelSprite sprite, int i, int j) {
        int k = i + sprite.offsetX;
        int l = j + sprite.offsetY;

        int i1 = k + l * Rasterizer2D.canvasWidth;
        int j1 = 0;
        int k1 = sprite.height;
        int l1 = sprite.width;
        int i2 = Rasterizer2D.canvasWidth - l1;
        int j2 = 0;

        if (l < Rasterizer2D.clipTop) {
            int k2 = Rasterizer2D.clipTop - l;
            k1 -= k2;
            l = Rasterizer2D.clipTop;
            j1 += k2 * l1;
            i1 += k2 * Rasterizer2D.canvasWidth;
        }

        if (l + k1 > Rasterizer2D.clipBottom) {
            k1 -= l + k1 - Rasterizer2D.clipBottom;
        }

        if (k < Rasterizer2D.clipLeft) {
            int l2 = Rasterizer2D.clipLeft - k;
            l1 -= l2;
            k = Rasterizer2D.clipLeft;
            j1 += l2;
            i1 += l2;
            j2 += l2;
            i2 += l2;
        }

        if (k + l1 > Rasterizer2D.clipRight) {
            int i3 = k + l1 - Rasterizer2D.clipRight;
            l1 -= i3;
            j2 += i3;
            i2 += i3;
        }

        if (l1 <= 0 || k1 <= 0) {
            return;
        }
        plotRowsOpaque(Rasterizer2D.canvasPixels, sprite.pixels, sprite.palette, j1, i1, l1, k1, i2, j2);
    }

    /**
     * Same fixed-point setup, clipping and opaque plot as drawScaledInPlace.
     */
    public void drawScaledAt(int i, int j, int k, int l)
    {
        int i1 = width;
        int j1 = height;
        int k1 = 0;
        int l1 = 0;
        int i2 = originalWidth;
        int j2 = originalHeight;
        int k2 = (i2 << 16) / k;
        int l2 = (j2 << 16) / l;
        if(offsetX > 0)
        {
            int i3 = ((offsetX << 16) + k2 - 1) / k2;
            i += i3;
            k1 += i3 * k2 - (offsetX << 16);
        }
        if(offsetY > 0)
        {
            int j3 = ((offsetY << 16) + l2 - 1) / l2;
            j += j3;
            l1 += j3 * l2 - (offsetY << 16);
        }
        if(i1 < i2)
            k = (((i1 << 16) - k1) + k2 - 1) / k2;
        if(j1 < j2)
            l = (((j1 << 16) - l1) + l2 - 1) / l2;
        int k3 = i + j * Rasterizer2D.canvasWidth;
        int l3 = Rasterizer2D.canvasWidth - k;
        if(j + l > Rasterizer2D.clipBottom)
            l -= (j + l) - Rasterizer2D.clipBottom;
        if(j < Rasterizer2D.clipTop)
        {
            int i4 = Rasterizer2D.clipTop - j;
            l -= i4;
            k3 += i4 * Rasterizer2D.canvasWidth;
            l1 += l2 * i4;
        }
        if(i + k > Rasterizer2D.clipRight)
        {
            int j4 = (i + k) - Rasterizer2D.clipRight;
            k -= j4;
            l3 += j4;
        }
        if(i < Rasterizer2D.clipLeft)
        {
            int k4 = Rasterizer2D.clipLeft - i;
            k -= k4;
            k3 += k4;
            k1 += k2 * k4;
            l3 += k4;
        }
        plotScaledOpaque(Rasterizer2D.canvasPixels, pixels, palette, k1, l1, k3, l3, k, l, k2, l2, i1);
    }

    @Override
    public int getOffsetX() {
        return offsetX;
    }

    /**
     * Returns the live array, so changes made by the palette shift methods reach the caller, and
     * the reverse.
     */
    @Override
    public int[] getPalette() {
        return palette;
    }

    /**
     * Same fixed-point setup and clipping as drawScaledClipped, but it plots through
     * plotScaledMasked, so the written colours keep the palette's own top byte instead of a forced
     * 0xff.
     */
    public void drawScaledBounded(int i, int j, int k, int l)
    {
        int k1 = width;
        int l1 = height;
        int i2 = 0;
        int j2 = 0;
        int k2 = originalWidth;
        int l2 = originalHeight;
        int i3 = (k2 << 16) / k;
        int j3 = (l2 << 16) / l;
        if(offsetX > 0)
        {
            int k3 = ((offsetX << 16) + i3 - 1) / i3;
            i += k3;
            i2 += k3 * i3 - (offsetX << 16);
        }
        if(offsetY > 0)
        {
            int l3 = ((offsetY << 16) + j3 - 1) / j3;
            j += l3;
            j2 += l3 * j3 - (offsetY << 16);
        }
        if(k1 < k2)
            k = (((k1 << 16) - i2) + i3 - 1) / i3;
        if(l1 < l2)
            l = (((l1 << 16) - j2) + j3 - 1) / j3;
        int i4 = i + j * Rasterizer2D.canvasWidth;
        int j4 = Rasterizer2D.canvasWidth - k;
        if(j + l > Rasterizer2D.clipBottom)
            l -= (j + l) - Rasterizer2D.clipBottom;
        if(j < Rasterizer2D.clipTop)
        {
            int k4 = Rasterizer2D.clipTop - j;
            l -= k4;
            i4 += k4 * Rasterizer2D.canvasWidth;
            j2 += j3 * k4;
        }
        if(i + k > Rasterizer2D.clipRight)
        {
            int l4 = (i + k) - Rasterizer2D.clipRight;
            k -= l4;
            j4 += l4;
        }
        if(i < Rasterizer2D.clipLeft)
        {
            int i5 = Rasterizer2D.clipLeft - i;
            k -= i5;
            i4 += i5;
            i2 += i3 * i5;
            j4 += i5;
        }
        // Source row length is width, the trimmed block's stride, matching how pixels is laid out.
        plotScaledMasked(Rasterizer2D.canvasPixels, pixels, palette, i2, j2, i4, j4, k, l, i3, j3, k1);
    }
}
