/*
 * Holds four shared instances, each pairing a position index (scrambled into uid) with a small
 * type code that getCount and getValue return, plus three factory methods that list them in one
 * fixed order. Alongside them sit static helpers that never touch those instances: angle
 * quantizing, a shifted difference of two int products, HSL to packed RGB conversion, a digit
 * test, a packet-type table and a hit test over world entities. The largest, drawTexturedSpan,
 * fills one row of a caller's pixel array with a texture sampled in perspective-corrected 8-pixel
 * blocks. It takes its clip bounds, offset and alpha from renderer.texture and its mode from
 * renderer.blended. The hit test reads Globals.scriptHandler and client.cycle, and no method here
 * writes a static field, so none needs another to run first.
 */
package unnamed;

public class MapElementType implements KeyedConstant {

    /**
     * Each constant's first argument is its index, which only feeds uid, and its second is
     * typeCode: FLAT 1, TEXTURED 2, GOURAUD 3, NONE 0. The factory arrays follow neither value and
     * list TEXTURED, GOURAUD, FLAT, NONE.
     */
    static final MapElementType FLAT = new MapElementType(0, (byte)1);
    static final MapElementType GOURAUD = new MapElementType(1, (byte)3);
    static final MapElementType NONE = new MapElementType(3, (byte)0);
    static final MapElementType TEXTURED = new MapElementType(2, (byte)2);
    /**
     * Equals 1 << 24, one more than the largest value that fits in 24 bits (0xFFFFFF).
     */
    public static final int BIT_24_VALUE = 16777216;
    /**
     * Set once in the constructor and returned unchanged by both getCount and getValue.
     */
    final byte typeCode;
    static final String BUILD_TAG = "beta";
    /**
     * Set in the constructor to index times a fixed multiplier in 32-bit int arithmetic, so it
     * wraps on overflow; FLAT, with index 0, gets uid 0.
     */
    final int uid;
    static SampleBuffer sharedRegistry;
    static final String SERVICES_NAME = "services";
    static final byte SIZE_CODE = 4;
    static ResourceGroup textureSource;

    /**
     * Quantizes the direction of the vector (x, y) to 16384 steps per full turn. Math.atan2 gives
     * radians in -pi..pi, the factor equals 16384 / (2 * pi), and the 0x3fff mask folds negative
     * results into 0..16383.
     */
    public static int angleIndex(int y, int x, int dummy) {
        try {
            double angle = Math.atan2(y, x);
            // For y = 1, x = 0 the angle pi/2 maps to 4096; for y = 0, x = -1, pi maps to 8192;
            // for y = -1, x = 0, -pi/2 gives -4096, which the mask turns into 12288.
            return (int)Math.round(angle * 2607.5945876176133D) & 0x3fff;
        } catch (RuntimeException e) {
            // A RuntimeException from the body is handed to ErrorWrapper.wrapException with a
            // short tag string, and whatever that returns is thrown; every catch block in this
            // class follows this pattern.
            throw ErrorWrapper.wrapException(e, "hp.ah(" + ')');
        }
    }

    /**
     * Returns (factorA * factorB - factorC * factorD) shifted right by 16 bits with the sign kept;
     * note that the parameter order puts factorC first and factorD fourth. Both products and the
     * difference use 32-bit int math, so large factors wrap before the shift.
     */
    static final int fixedMultiplyDiff(int factorC, int factorA, int factorB, int factorD, int dummy) {
        try {
            int product1 = factorA * factorB;
            int product2 = factorC * factorD;
            // Example: factorA = 256, factorB = 512, factorC = 128, factorD = 256 gives 131072 -
            // 32768 = 98304, and 98304 >> 16 = 1. A negative difference rounds toward negative
            // infinity, so -1 >> 16 stays -1.
            return (product1 - product2) >> 16;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hp.ah(" + ')');
        }
    }

    MapElementType(int index, byte typeCode) {
        this.uid = index * 1451085889;
        this.typeCode = typeCode;
    }

    /**
     * Converts hue, saturation and lightness to a packed 0xRRGGBB int with the HSL ramp formulas,
     * treating h as a fraction of a turn. Each channel works from its own hue: h + 1/3 for red, h
     * for green and h - 1/3 for blue, with red and blue wrapped back into 0..1.
     */
    public static final int hslToRgb(double h, double s, double l) {
        try {
            double r = l;
            double g = l;
            double b = l;
            // Zero saturation skips the hue work, so all three channels keep the lightness and the
            // result is gray: l = 0.5 gives 128 per channel, 0x808080.
            if (s != 0.0D) {
                double q;
                // q is the top of the channel ramp and p = 2l - q its bottom. Below half lightness
                // q is l * (1 + s), otherwise l + s - l*s; both formulas give 0.5 + 0.5s at l =
                // 0.5, so they meet there.
                if (l < 0.5D) {
                    q = l * (1.0D + s);
                } else {
                    q = l + s - l * s;
                }
                double p = 2.0D * l - q;
                double r2 = h + 0.3333333333333333D;
                if (r2 > 1.0D) {
                    --r2;
                }
                double r3 = h;
                double b3 = h - 0.3333333333333333D;
                if (b3 < 0.0D) {
                    ++b3;
                }
                // Each channel follows the same four-piece ramp of its hue t: rising from p to q
                // for t below 1/6, flat at q below 1/2, falling back to p below 2/3, and p for the
                // rest.
                if (r2 * 6.0D < 1.0D) {
                    r = p + (q - p) * 6.0D * r2;
                } else if (r2 * 2.0D < 1.0D) {
                    r = q;
                } else if (r2 * 3.0D < 2.0D) {
                    r = p + (q - p) * (0.6666666666666666D - r2) * 6.0D;
                } else {
                    r = p;
                }
                if (r3 * 6.0D < 1.0D) {
                    g = p + 6.0D * (q - p) * r3;
                } else if (r3 * 2.0D < 1.0D) {
                    g = q;
                } else if (r3 * 3.0D < 2.0D) {
                    g = p + (q - p) * (0.6666666666666666D - r3) * 6.0D;
                } else {
                    g = p;
                }
                if (b3 * 6.0D < 1.0D) {
                    b = p + (q - p) * 6.0D * b3;
                } else if (b3 * 2.0D < 1.0D) {
                    b = q;
                } else if (b3 * 3.0D < 2.0D) {
                    b = p + (q - p) * (0.6666666666666666D - b3) * 6.0D;
                } else {
                    b = p;
                }
            }
            // Each channel is scaled by 256 and truncated. Example: h = 0, s = 1, l = 0.25 gives q
            // = 0.5 and p = 0. Red's hue 1/3 lands on the flat part, so r = 0.5 and red = 128,
            // while green (hue 0) and blue (hue 2/3) get p = 0, giving 0x800000.
            int red = (int) (256.0D * r);
            int green = (int) (256.0D * g);
            int blue = (int) (256.0D * b);
            return (red << 16) + (green << 8) + blue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hp.aq(" + ')');
        }
    }

    /**
     * Draws one horizontal span from startX up to but not including endX into pixels at rowOffset,
     * reading a 128 by 128 texel array. tx and ty are divided by tz only at the ends of each
     * 8-pixel block and stepped linearly in between. The shade from shadeStart and shadeStep
     * changes once per block. Four branches cover the modes: renderer.blended decides whether zero
     * texels are still drawn, and a nonzero renderer.texture.alpha adds blending with the existing
     * pixel.
     */
    public static void drawTexturedSpan(SoftwareRenderer renderer, int[] pixels, int[] texels, int ignored1, int ignored2, int rowOffset, int startX, int endX, int shadeStart, int shadeStep, int baseTx, int baseTy, int baseTz, int stepTx, int stepTy, int stepTz) {
        // Clipping happens only when renderer.texture.clipped is set. It cuts endX to maxX and
        // raises startX to 0, and leaves rowOffset as it is.
        if (renderer.texture.clipped) {
            if (endX > renderer.texture.maxX) {
                endX = renderer.texture.maxX;
            }
            if (startX < 0) {
                startX = 0;
            }
        }
        // An empty or fully clipped span draws nothing. Without this return, the remainder count
        // (endX - startX) & 7 of a negative width would still be positive: a width of -3 gives 5
        // pixels.
        if (startX >= endX) {
            return;
        }

        int pixelIndex = rowOffset + startX;
        // The shade carries 8 fractional bits, since colorFactor is colorAccumulator >> 8. It is
        // advanced to startX so a clipped start still gets the right shade.
        int colorAccumulator = shadeStart + shadeStep * startX;
        int length = endX - startX;

        // The texture numerators are advanced from texture.offset to startX. The step arguments
        // cover eight pixels, so each is divided by 8 (>> 3) to get a per-pixel step; with stepTx
        // = 80 and relativeX = 3, tx grows by 10 * 3 = 30.
        int relativeX = startX - renderer.texture.offset;
        int tx = baseTx + (stepTx >> 3) * relativeX;
        int ty = baseTy + (stepTy >> 3) * relativeX;
        int tz = baseTz + (stepTz >> 3) * relativeX;

        int texX = 0, texY = 0;
        int nextTx, nextTy, nextTz;
        // Dropping the 14 low bits of tz gives the divisor. When it is 0 the division is skipped
        // and the coordinates stay 0, which avoids an ArithmeticException.
        int z = tz >> 14;
        if (z != 0) {
            texX = tx / z;
            texY = ty / z;
            // Only texX is clamped, to 0..0x3f80, because its bits 7 to 13 become the texel
            // column; texY is left free and only its bits 7 to 13 pick the row.
            if (texX < 0) texX = 0;
            else if (texX > 0x3f80) texX = 0x3f80;
        }

        // These are the exact coordinates at the end of the first 8-pixel block, one full step on;
        // the pixels in between are interpolated linearly between the two points.
        nextTx = tx + stepTx;
        nextTy = ty + stepTy;
        nextTz = tz + stepTz;
        int nextZ = nextTz >> 14;
        int nextTexX = 0, nextTexY = 0;
        if (nextZ != 0) {
            nextTexX = nextTx / nextZ;
            nextTexY = nextTy / nextZ;
            if (nextTexX < 0) nextTexX = 0;
            else if (nextTexX > 0x3f80) nextTexX = 0x3f80;
        }

        // Packs both coordinates into one int: texX in bits 18 and up, texY in the low bits.
        // Because 0x3f80 << 18 reaches bit 31, the column is read back with the unsigned >>> 25,
        // which equals texX >> 7 in 0..127. For nonnegative texY, texPtr & 0x3f80 is the row times
        // 128, so the index is row * 128 + column.
        int texPtr = (texX << 18) + texY;
        // The per-pixel step is one eighth of the change across the block, placed in the same two
        // fields. Example: if texX goes from 0 to 1024 over a block, each pixel adds 128 << 18,
        // which is one texel column (128 units).
        int texDelta = ((nextTexX - texX) >> 3 << 18) + ((nextTexY - texY) >> 3);

        // length now counts whole 8-pixel blocks, and the leftover (endX - startX) & 7 pixels are
        // drawn afterwards; a 21-pixel span gives 2 blocks and 5 leftover pixels.
        length >>= 3;
        // The shade advances once per block, so the per-pixel shadeStep is multiplied by 8.
        int colorDelta = shadeStep << 3;
        int colorFactor = colorAccumulator >> 8;

        // In this branch every texel is drawn, including zero; the other branch leaves a pixel
        // untouched when its texel is 0.
        if (renderer.blended) {
            int alpha = renderer.texture.alpha;
            if (alpha != 0) {
                // Alpha blending mode
                alpha = renderer.texture.alpha;
                // invAlpha holds alpha itself: the existing pixel keeps alpha/256 of its color and
                // the shaded texel adds (256 - alpha)/256. With alpha = 64, a destination channel
                // of 200 contributes 50, and the texel is scaled by colorFactor * 192 >> 8.
                int invAlpha = alpha;
                int alphaFactor = 256 - renderer.texture.alpha;
                // Shade and texel weight are folded into one multiplier, which must be recomputed
                // whenever colorFactor changes, as it is after each block.
                int alphaFactorScaled = (colorFactor * alphaFactor) >> 8;

                if (length > 0) {
                    do {
                        // Unrolled 8 pixels per iteration
                        int texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        // Multiplies red and blue together in one int and green on its own.
                        // Masking with ~0xff00ff and 0xff0000 keeps the high byte of each 16-bit
                        // product, so >> 8 returns each channel times the multiplier / 256.
                        int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                        int dstPixel = pixels[pixelIndex];
                        // Adds the scaled texel to the destination, which is scaled the same way
                        // by invAlpha; texPtr then moves one pixel along the block.
                        pixels[pixelIndex++] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                        dstPixel = pixels[pixelIndex];
                        pixels[pixelIndex++] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                        dstPixel = pixels[pixelIndex];
                        pixels[pixelIndex++] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                        dstPixel = pixels[pixelIndex];
                        pixels[pixelIndex++] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                        dstPixel = pixels[pixelIndex];
                        pixels[pixelIndex++] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                        dstPixel = pixels[pixelIndex];
                        pixels[pixelIndex++] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                        dstPixel = pixels[pixelIndex];
                        pixels[pixelIndex++] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                        dstPixel = pixels[pixelIndex];
                        pixels[pixelIndex++] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        texPtr += texDelta;

                        // Update accumulators
                        int currentTexX = nextTexX;
                        // The block's end coordinates become the next block's start, and one more
                        // full step finds the new end.
                        int currentTexY = nextTexY;
                        nextTx += stepTx;
                        nextTy += stepTy;
                        nextTz += stepTz;
                        nextZ = nextTz >> 14;
                        // A zero divisor sets the end point to (0, 0), so the following block
                        // interpolates toward texel 0.
                        if (nextZ != 0) {
                            nextTexX = nextTx / nextZ;
                            nextTexY = nextTy / nextZ;
                            if (nextTexX < 0) nextTexX = 0;
                            else if (nextTexX > 0x3f80) nextTexX = 0x3f80;
                        } else {
                            nextTexX = nextTexY = 0;
                        }
                        // texPtr is rebuilt from the exactly divided values rather than kept from
                        // the additions, so rounding from the >> 3 steps does not build up across
                        // blocks.
                        texPtr = (currentTexX << 18) + currentTexY;
                        texDelta = ((nextTexX - currentTexX) >> 3 << 18) +
                                  ((nextTexY - currentTexY) >> 3);
                        colorAccumulator += colorDelta;
                        colorFactor = colorAccumulator >> 8;
                        // Keeps the texel weight in step with the new shade; the branches without
                        // blending need only colorFactor.
                        alphaFactorScaled = (colorFactor * alphaFactor) >> 8;
                    } while (--length > 0);
                }

                // Remaining pixels
                length = (endX - startX) & 7;
                // The leftover pixels use the texPtr and texDelta set up for the block after the
                // last full one, and the current shade. With fewer than 8 pixels in the span, they
                // use the values computed before the loop.
                if (length > 0) {
                    do {
                        int texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                        int dstPixel = pixels[pixelIndex];
                        pixels[pixelIndex++] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        texPtr += texDelta;
                    } while (--length > 0);
                }
            } else {
                // Solid texture, no alpha
                if (length > 0) {
                    // Without blending, each pixel is overwritten with the shaded texel.
                    do {
                        // Unrolled 8 pixels per iteration
                        int texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        // Example: texel 0x804020 with colorFactor 128 gives 0x40001000 from the
                        // red-blue lane and 0x200000 from green. The sum shifted right by 8 is
                        // 0x402010, with each channel halved.
                        pixels[pixelIndex++] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        pixels[pixelIndex++] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        pixels[pixelIndex++] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        pixels[pixelIndex++] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        pixels[pixelIndex++] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        pixels[pixelIndex++] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        pixels[pixelIndex++] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        pixels[pixelIndex++] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        texPtr += texDelta;

                        // Update accumulators
                        int currentTexX = nextTexX;
                        int currentTexY = nextTexY;
                        nextTx += stepTx;
                        nextTy += stepTy;
                        nextTz += stepTz;
                        nextZ = nextTz >> 14;
                        if (nextZ != 0) {
                            nextTexX = nextTx / nextZ;
                            nextTexY = nextTy / nextZ;
                            if (nextTexX < 0) nextTexX = 0;
                            else if (nextTexX > 0x3f80) nextTexX = 0x3f80;
                        } else {
                            nextTexX = nextTexY = 0;
                        }
                        texPtr = (currentTexX << 18) + currentTexY;
                        texDelta = ((nextTexX - currentTexX) >> 3 << 18) +
                                  ((nextTexY - currentTexY) >> 3);
                        colorAccumulator += colorDelta;
                        colorFactor = colorAccumulator >> 8;
                    } while (--length > 0);
                }

                // Remaining pixels
                length = (endX - startX) & 7;
                if (length > 0) {
                    do {
                        int texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        pixels[pixelIndex++] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        texPtr += texDelta;
                    } while (--length > 0);
                }
            }
        } else {
            // Zero texels are treated as transparent
            int alpha = renderer.texture.alpha;
            // With alpha 0 the texel replaces the pixel; otherwise it is blended with the same
            // weights as in the blended branch, and zero texels are still skipped.
            if (alpha == 0) {
                // No alpha
                if (length > 0) {
                    do {
                        // Unrolled 8 pixels per iteration
                        int texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        // A zero texel leaves the pixel as it was, but pixelIndex and texPtr still
                        // advance so that later pixels stay aligned.
                        if (texel != 0) {
                            pixels[pixelIndex] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            pixels[pixelIndex] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            pixels[pixelIndex] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            pixels[pixelIndex] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            pixels[pixelIndex] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            pixels[pixelIndex] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            pixels[pixelIndex] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            pixels[pixelIndex] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        // Update accumulators
                        int currentTexX = nextTexX;
                        int currentTexY = nextTexY;
                        nextTx += stepTx;
                        nextTy += stepTy;
                        nextTz += stepTz;
                        nextZ = nextTz >> 14;
                        if (nextZ != 0) {
                            nextTexX = nextTx / nextZ;
                            nextTexY = nextTy / nextZ;
                            if (nextTexX < 0) nextTexX = 0;
                            else if (nextTexX > 0x3f80) nextTexX = 0x3f80;
                        } else {
                            nextTexX = nextTexY = 0;
                        }
                        texPtr = (currentTexX << 18) + currentTexY;
                        texDelta = ((nextTexX - currentTexX) >> 3 << 18) +
                                  ((nextTexY - currentTexY) >> 3);
                        colorAccumulator += colorDelta;
                        colorFactor = colorAccumulator >> 8;
                    } while (--length > 0);
                }

                // Remaining pixels
                length = (endX - startX) & 7;
                if (length > 0) {
                    do {
                        int texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            pixels[pixelIndex] = (((texel & 0xff00ff) * colorFactor & ~0xff00ff) + ((texel & 0xff00) * colorFactor & 0xff0000)) >> 8;
                        }
                        pixelIndex++;
                        texPtr += texDelta;
                    } while (--length > 0);
                }
            } else {
                // Alpha blending, skipping transparent texels
                alpha = renderer.texture.alpha;
                // The old pixel keeps alpha/256 and the texel gets (256 - alpha)/256 times the
                // shade.
                int invAlpha = alpha;
                int alphaFactor = 256 - renderer.texture.alpha;
                int alphaFactorScaled = (colorFactor * alphaFactor) >> 8;

                if (length > 0) {
                    do {
                        // Unrolled 8 pixels per iteration
                        int texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        // The destination pixel is read and blended only for nonzero texels.
                        if (texel != 0) {
                            int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                            int dstPixel = pixels[pixelIndex];
                            pixels[pixelIndex] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                            int dstPixel = pixels[pixelIndex];
                            pixels[pixelIndex] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                            int dstPixel = pixels[pixelIndex];
                            pixels[pixelIndex] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                            int dstPixel = pixels[pixelIndex];
                            pixels[pixelIndex] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                            int dstPixel = pixels[pixelIndex];
                            pixels[pixelIndex] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                            int dstPixel = pixels[pixelIndex];
                            pixels[pixelIndex] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                            int dstPixel = pixels[pixelIndex];
                            pixels[pixelIndex] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                            int dstPixel = pixels[pixelIndex];
                            pixels[pixelIndex] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        }
                        pixelIndex++;
                        texPtr += texDelta;

                        // Update accumulators
                        int currentTexX = nextTexX;
                        int currentTexY = nextTexY;
                        nextTx += stepTx;
                        nextTy += stepTy;
                        nextTz += stepTz;
                        nextZ = nextTz >> 14;
                        if (nextZ != 0) {
                            nextTexX = nextTx / nextZ;
                            nextTexY = nextTy / nextZ;
                            if (nextTexX < 0) nextTexX = 0;
                            else if (nextTexX > 0x3f80) nextTexX = 0x3f80;
                        } else {
                            nextTexX = nextTexY = 0;
                        }
                        texPtr = (currentTexX << 18) + currentTexY;
                        texDelta = ((nextTexX - currentTexX) >> 3 << 18) +
                                  ((nextTexY - currentTexY) >> 3);
                        colorAccumulator += colorDelta;
                        colorFactor = colorAccumulator >> 8;
                        alphaFactorScaled = (colorFactor * alphaFactor) >> 8;
                    } while (--length > 0);
                }

                // Remaining pixels
                length = (endX - startX) & 7;
                if (length > 0) {
                    do {
                        int texel = texels[(texPtr & 0x3f80) + (texPtr >>> 25)];
                        if (texel != 0) {
                            int texColor = ((texel & 0xff00ff) * alphaFactorScaled & ~0xff00ff | (texel & 0xff00) * alphaFactorScaled & 0xff0000) >> 8;
                            int dstPixel = pixels[pixelIndex];
                            pixels[pixelIndex] = texColor + (((dstPixel & 0xff00ff) * invAlpha & ~0xff00ff | (dstPixel & 0xff00) * invAlpha & 0xff0000) >> 8);
                        }
                        pixelIndex++;
                        texPtr += texDelta;
                    } while (--length > 0);
                }
            }
        }
    }

    /**
     * Returns the constant's typeCode, from 0 for NONE to 3 for GOURAUD.
     */
    @Override
    public int getCount() {
        return this.typeCode;
    }

    /**
     * Returns typeCode too, so for these constants getValue and getCount always agree.
     */
    @Override
    public int getValue(int dummy) {
        try {
            return this.typeCode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hp.ah(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so callers may change it without affecting the constants.
     * Position 0 is TEXTURED even though its index is 2, so array position and index differ.
     */
    static MapElementType[] values() {
        return new MapElementType[] { TEXTURED, GOURAUD, FLAT, NONE };
    }

    /**
     * Reports whether polygon is active and at least one listed world entity matches the current
     * client.cycle, is not hidden, and passes CountSource.testBounds against polygon. It returns
     * true at the first such entity and false when none qualifies or the list is empty.
     */
    static boolean hasClickableTarget(NpcActor polygon, int guard) {
        try {
            // An inactive polygon returns false before the loop, so guard is never checked in that
            // case.
            if (!polygon.isActive(-336371443)) {
                return false;
            } else {
                // Ids are read by position from worldEntityIds and looked up in worldEntities, and
                // the size is read again on each pass.
                for (int i = 0; i < Globals.scriptHandler.worldEntityIds.size(769598618); i++) {
                    // A guard value of -15500952 or lower throws IllegalStateException at each
                    // checkpoint, and the catch below wraps it like any other RuntimeException.
                    // The check runs only once the loop reaches an element.
                    if (guard <= -15500952) {
                        throw new IllegalStateException();
                    }

                    WorldEntity target = (WorldEntity) Globals.scriptHandler.worldEntities.get(Globals.scriptHandler.worldEntityIds.getAt(i, (byte) -25));
                    // A null lookup result is skipped.
                    if (null != target) {
                        if (guard <= -15500952) {
                            throw new IllegalStateException();
                        }

                        // Only entities whose stored lastRenderCycle, multiplied by a fixed
                        // constant, equals client.cycle are considered.
                        if (client.cycle == target.lastRenderCycle * -819217603) {
                            if (guard <= -15500952) {
                                throw new IllegalStateException();
                            }

                            // isHidden is tested first, so testBounds runs only for entities that
                            // are not hidden.
                            if (!WorldEntity.isHidden(target, (short) -21151)
                                && CountSource.testBounds(target, polygon, (byte) -38)) {
                                if (guard <= -15500952) {
                                    throw new IllegalStateException();
                                }

                                return true;
                            }
                        }
                    }
                }

                // Reached when the list is empty or no entity met all the conditions.
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hp.cr(" + ')');
        }
    }

    /**
     * Returns a new 139-element array in which position i holds ServerPacketType.token<i>, from token0
     * through token138. Reordering the list changes which token each index yields.
     */
    public static ServerPacketType[] buildTypes(int dummy) {
        try {
            return new ServerPacketType[] {
                ServerPacketType.token0, ServerPacketType.token1, ServerPacketType.token2, ServerPacketType.token3, ServerPacketType.token4, ServerPacketType.token5, ServerPacketType.token6, ServerPacketType.token7, ServerPacketType.token8,
                ServerPacketType.token9, ServerPacketType.token10, ServerPacketType.token11, ServerPacketType.token12, ServerPacketType.token13, ServerPacketType.token14, ServerPacketType.token15, ServerPacketType.token16,
                ServerPacketType.token17, ServerPacketType.token18, ServerPacketType.token19, ServerPacketType.token20, ServerPacketType.token21, ServerPacketType.token22, ServerPacketType.token23, ServerPacketType.token24,
                ServerPacketType.token25, ServerPacketType.token26, ServerPacketType.token27, ServerPacketType.token28, ServerPacketType.token29, ServerPacketType.token30, ServerPacketType.token31, ServerPacketType.token32,
                ServerPacketType.token33, ServerPacketType.token34, ServerPacketType.token35, ServerPacketType.token36, ServerPacketType.token37, ServerPacketType.token38, ServerPacketType.token39, ServerPacketType.token40,
                ServerPacketType.token41, ServerPacketType.token42, ServerPacketType.token43, ServerPacketType.token44, ServerPacketType.token45, ServerPacketType.token46, ServerPacketType.token47, ServerPacketType.token48,
                ServerPacketType.token49, ServerPacketType.token50, ServerPacketType.token51, ServerPacketType.token52, ServerPacketType.token53, ServerPacketType.token54, ServerPacketType.token55, ServerPacketType.token56,
                ServerPacketType.token57, ServerPacketType.token58, ServerPacketType.token59, ServerPacketType.token60, ServerPacketType.token61, ServerPacketType.token62, ServerPacketType.token63, ServerPacketType.token64,
                ServerPacketType.token65, ServerPacketType.token66, ServerPacketType.token67, ServerPacketType.token68, ServerPacketType.token69, ServerPacketType.token70, ServerPacketType.token71, ServerPacketType.token72,
                ServerPacketType.token73, ServerPacketType.token74, ServerPacketType.token75, ServerPacketType.token76, ServerPacketType.token77, ServerPacketType.token78, ServerPacketType.token79, ServerPacketType.token80,
                ServerPacketType.token81, ServerPacketType.token82, ServerPacketType.token83, ServerPacketType.token84, ServerPacketType.token85, ServerPacketType.token86, ServerPacketType.token87, ServerPacketType.token88,
                ServerPacketType.token89, ServerPacketType.token90, ServerPacketType.token91, ServerPacketType.token92, ServerPacketType.token93, ServerPacketType.token94, ServerPacketType.token95, ServerPacketType.token96,
                ServerPacketType.token97, ServerPacketType.token98, ServerPacketType.token99, ServerPacketType.token100, ServerPacketType.token101, ServerPacketType.token102, ServerPacketType.token103, ServerPacketType.token104,
                ServerPacketType.token105, ServerPacketType.token106, ServerPacketType.token107, ServerPacketType.token108, ServerPacketType.token109, ServerPacketType.token110, ServerPacketType.token111, ServerPacketType.token112,
                ServerPacketType.token113, ServerPacketType.token114, ServerPacketType.token115, ServerPacketType.token116, ServerPacketType.token117, ServerPacketType.token118, ServerPacketType.token119, ServerPacketType.token120,
                ServerPacketType.token121, ServerPacketType.token122, ServerPacketType.token123, ServerPacketType.token124, ServerPacketType.token125, ServerPacketType.token126, ServerPacketType.token127, ServerPacketType.token128,
                ServerPacketType.token129, ServerPacketType.token130, ServerPacketType.token131, ServerPacketType.token132, ServerPacketType.token133, ServerPacketType.token134, ServerPacketType.token135, ServerPacketType.token136, ServerPacketType.token137, ServerPacketType.token138
            };
        } catch (RuntimeException re) {
            throw ErrorWrapper.wrapException(re, "hp.aq(" + ')');
        }
    }

    /**
     * Returns true only for '0' through '9'. Example: '/' is below '0' and returns false at once,
     * while 'A' passes the first test and then fails c <= '9'.
     */
    public static boolean isDigit(char c, int guard) {
        try {
            // The guard value -1927899105 throws IllegalStateException, but only for characters at
            // or above '0', and the catch wraps it.
            if (c >= '0') {
                if (guard == -1927899105) {
                    throw new IllegalStateException();
                } else if (c <= '9') {
                    if (guard == -1927899105) {
                        throw new IllegalStateException();
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hp.ax(" + (')'));
        }
    }

    /**
     * Same fixed order as values and copyValues, in a new array on each call; the parameter does
     * not change the result.
     */
    static MapElementType[] copyValuesFor(int dummy) {
        try {
            return new MapElementType[]{TEXTURED, GOURAUD, FLAT, NONE};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hp.aq(" + (')'));
        }
    }

    /**
     * Gives the same result as values(): a new four-element array of TEXTURED, GOURAUD, FLAT,
     * NONE.
     */
    static MapElementType[] copyValues() {
        return new MapElementType[]{TEXTURED, GOURAUD, FLAT, NONE};
    }

}
