/*
 * Base for triangle drawing that first pulls vertex colours toward an override held in
 * scene.cache, then hands them to the subclass draw methods. Colours are 16-bit packed values,
 * with hue in bits 10–15, saturation in bits 7–9 and lightness in bits 0–6. After blending, flat
 * colours are looked up in palette, while Gouraud and textured colours are not. It also keeps a
 * static level value with plain and times-210 setters, plus many static helpers that forward
 * straight to Rasterizer2D or to the package's Rasterizer class.
 */
package unnamed;

import net.runelite.api.Rasterizer;

public abstract class TriangleRasterizer extends Rasterizer2D {

    static final int FOG_DISTANCE = 3500;

    static final float SCALE_RATIO = 1.5F;

    /**
     * Supplies the blend override (blendAmount and the hue, saturation and lightness targets in
     * scene.cache), read on every instance draw call, so it must be non-null.
     */
    Viewport scene;
    /**
     * Indexed by a blended 16-bit colour in the flat paths, so it needs 65536 entries to accept
     * any blend result.
     */
    int[] palette;

    /**
     * Rasterizer here is the imported interface type; the package's own Rasterizer class is always
     * written as unnamed.Rasterizer in this file to keep the two apart.
     */
    public static final Rasterizer rasterizer = new RasterizerImpl();
    boolean dirty = false;

    static final int MAX_LAYERS = 3;

    /**
     * Subclasses report their capabilities through these flags; isReady exposes isSmooth.
     */
    abstract boolean isTextured();

    abstract boolean isSmooth();

    abstract boolean isTranslucent();

    abstract void shadeTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2);

    abstract void fillTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color);

    abstract void fillTriangleAlt(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color);

    abstract void fillTriangleB(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color);

    /**
     * Each drawSpans variant forwards the same arguments to renderSpans.
     */
    void drawSpans(int[] pixels, int x, int y, float[] widths) {
        renderSpans(pixels, x, y, widths);
    }

    abstract void drawTexturedTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int t0, int t1, int t2, int t3, int t4, int t5, int t6, int t7, int t8, int t9, int t10, int t11, int t12);

    void drawShadedTriangle(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color0, int color1, int color2) {
        // blendAmount is a signed byte, so only 1..127 triggers blending and 0 or negative values
        // pass the colours through untouched; 64 moves each overridden component half way to its
        // target.
        byte steps = scene.cache.blendAmount;

        if (steps > 0) {
            // A target of -1 leaves that component unchanged, so each of the three can be
            // overridden on its own.
            byte hueTarget = scene.cache.hueTarget;
            byte satTarget = scene.cache.saturationTarget;
            byte lumTarget = scene.cache.lightnessTarget;
            color0 = blendColor(color0, hueTarget, satTarget, lumTarget, steps);
            color1 = blendColor(color1, hueTarget, satTarget, lumTarget, steps);
            color2 = blendColor(color2, hueTarget, satTarget, lumTarget, steps);
        }

        // Blended colours stay in packed form here; unlike the flat path, no palette lookup is
        // done.
        drawGouraudTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
    }

    void drawFlatTriangle(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color) {

        // Only a blended colour is mapped through palette; with no blend, the input goes to
        // drawFlatTriangleRaw as given.
        if (scene.cache.blendAmount > 0) {
            int index = blendColor(color, scene.cache.hueTarget, scene.cache.saturationTarget, scene.cache.lightnessTarget, scene.cache.blendAmount);
            color = palette[index];
        }

        drawFlatTriangleRaw(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
    }

    abstract void drawGouraudTriangle(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color0, int color1, int color2);

    abstract void drawFlatTriangleRaw(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color);

    void drawSpansAlt(int[] pixels, int x, int y, float[] widths) {
        renderSpans(pixels, x, y, widths);
    }

    /**
     * One static value shared by all rasterizers; every setLevel and setPriority variant and both
     * getters use it.
     */
    static int level = 0;

    static void setLevel(int value) {
        level = value;
    }

    /**
     * Stores value as is, the same as setLevel.
     */
    static void setPriority(int value) {
        level = value;
    }

    /**
     * Stores i times 210 (SCALE), so 3 gives 630.
     */
    static void setLevelRaw(int i) {
        setLevel(i * 210);
    }

    static void setPriorityAlt(int value) {
        level = value;
    }

    static void setPriorityB(int value) {
        level = value;
    }

    /**
     * Also stores i times 210.
     */
    static void setLevelScaled(int i) {
        setLevel(i * 210);
    }

    static final int SCALE = 210;

    static void setLevelScaledB(int i) {
        setLevel(i * SCALE);
    }

    static void setPriorityC(int value) {
        level = value;
    }

    static void setLevelScaledC(int i) {
        setLevel(i * SCALE);
    }

    static final int getLevel() {
        return level;
    }

    static final int getPriority() {
        // Returns the same value as getLevel.
        return level;
    }

    abstract boolean isOpaque();

    abstract boolean isVisible();

    TriangleRasterizer(Viewport scene) {
        // palette is the same array object as unnamed.Rasterizer.colorPalette at construction; a
        // later reassignment of that static is not seen here, but changes to the array's contents
        // are.
        this.palette = unnamed.Rasterizer.colorPalette;
        this.scene = scene;
    }

    abstract boolean isLit();

    abstract void drawTexturedTriangleC(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int t0, int t1, int t2, int t3, int t4, int t5, int t6, int t7, int t8, int t9, int t10, int t11, int t12);

    // Moves each packed hue/saturation/lightness component toward its target by weight / 128.
    static int blendColor(int color, byte hueTarget, byte satTarget, byte lumTarget, byte weight) {
        int h = color >> 10 & 63;
        int s = color >> 7 & 7;
        int l = color & 127;
        // weight is read unsigned (0..255): 128 moves a component fully to its target, and smaller
        // weights move it part way.
        int w = weight & 255;
        // Any target other than -1, even a negative byte, is used as a target.
        if (hueTarget != -1) {
            // Example: lightness 100 with lumTarget 0 and weight 64 gives l += (0 - 100) * 64 >> 7
            // = -50, so l becomes 50; the arithmetic shift rounds toward negative infinity.
            h += (hueTarget - h) * w >> 7;
        }
        if (satTarget != -1) {
            s += (satTarget - s) * w >> 7;
        }
        if (lumTarget != -1) {
            l += (lumTarget - l) * w >> 7;
        }
        // The result keeps the input's 16-bit layout, so it can go straight to palette or into
        // another blend.
        return (h << 10 | s << 7 | l) & 65535;
    }

    static final int SHADE_STEPS = 14;

    // Scales the lightness part of the colour and clamps it to 2..126.
    static final int clampShade(int color, int shade) {
        // Example: lightness 100 with shade 64 gives 50; with shade 192 it gives 150, which is
        // clamped to 126. A shade of 128 keeps the lightness, apart from the clamp.
        int m = shade * (color & 127) >> 7;
        if (m < 2) {
            m = 2;
        } else if (m > 126) {
            m = 126;
        }
        // 65408 keeps bits 7–15, so hue and saturation pass through unchanged.
        return (color & 65408) + m;
    }

    /**
     * Static helpers like this one forward their arguments unchanged to Rasterizer2D.
     */
    public static void copyPixels(int x, int y, int width, int[] source, int[] target) {
        Rasterizer2D.copyPixelRegion(x, y, width, source, target);
    }

    public static void clearRenderer() {
        Rasterizer2D.clear();
    }

    public static void drawPixelRow(int x, int y, int width, int height, int color) {
        Rasterizer2D.drawPixelRun(x, y, width, height, color);
    }

    public boolean isReady() {
        // Ready exactly when the subclass reports smooth shading.
        return isSmooth();
    }

    public static void drawRect(int i, int i0, int i1, int i2) {
        Rasterizer2D.drawRectangle(i, i0, i1, i2);
    }

    /**
     * Same arithmetic as blendColor, written with hex masks.
     */
    static int blendColorB(int color, byte hueTarget, byte satTarget, byte lumTarget, byte weight) {
        int h = color >> 10 & 0x3f;
        int s = color >> 7 & 7;
        int l = color & 127;
        int w = weight & 0xff;
        if (hueTarget != -1) {
            h += (hueTarget - h) * w >> 7;
        }
        if (satTarget != -1) {
            s += (satTarget - s) * w >> 7;
        }
        if (lumTarget != -1) {
            l += (lumTarget - l) * w >> 7;
        }
        return (h << 10 | s << 7 | l) & 0xffff;
    }

    public static void fillSpan(int i, int i0, int i1, int i2, int i3) {
        Rasterizer2D.fillHorizontalSpan(i, i0, i1, i2, i3);
    }

    public static void drawBorder(int i, int i0, int i1, int[] i2, int[] i3) {
        Rasterizer2D.drawBorderLines(i, i0, i1, i2, i3);
    }

    /** Sets the 2D clip rectangle (left, top, right, bottom). */
    public static void markRect(int left, int top, int right, int bottom) {
        Rasterizer2D.setClip(left, top, right, bottom);
    }

    void drawShadedTriangleBatch(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color0, int color1, int color2) {
        // Identical to drawShadedTriangle: blend the three colours when blendAmount is positive,
        // then draw Gouraud.
        byte steps = scene.cache.blendAmount;

        if (steps > 0) {
            byte hueTarget = scene.cache.hueTarget;
            byte satTarget = scene.cache.saturationTarget;
            byte lumTarget = scene.cache.lightnessTarget;
            color0 = blendColor(color0, hueTarget, satTarget, lumTarget, steps);
            color1 = blendColor(color1, hueTarget, satTarget, lumTarget, steps);
            color2 = blendColor(color2, hueTarget, satTarget, lumTarget, steps);
        }

        drawGouraudTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
    }

    /**
     * Same arithmetic as blendColor.
     */
    static int blendColorAlt(int color, byte hueTarget, byte satTarget, byte lumTarget, byte weight) {
        int h = color >> 10 & 0x3f;
        int s = color >> 7 & 7;
        int l = color & 127;
        int w = weight & 0xff;
        if (hueTarget != -1) {
            h += (hueTarget - h) * w >> 7;
        }
        if (satTarget != -1) {
            s += (satTarget - s) * w >> 7;
        }
        if (lumTarget != -1) {
            l += (lumTarget - l) * w >> 7;
        }
        return (h << 10 | s << 7 | l) & 0xffff;
    }

    abstract void drawTexturedTriangleD(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int t0, int t1, int t2, int t3, int t4, int t5, int t6, int t7, int t8, int t9, int t10, int t11, int t12);

    /**
     * Same lightness scale and clamp as clampShade.
     */
    static final int clampShadeAlt(int color, int shade) {
        int m = shade * (color & 127) >> 7;
        if (m < 2) {
            m = 2;
        } else if (m > 126) {
            m = 126;
        }
        return (color & 65408) + m;
    }

    void drawSpansC(int[] pixels, int x, int y, float[] widths) {
        renderSpans(pixels, x, y, widths);
    }

    void drawGouraudTriangleBatch(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color0, int color1, int color2) {
        // Same blend-then-Gouraud steps as drawShadedTriangle.
        byte steps = scene.cache.blendAmount;

        if (steps > 0) {
            byte hueTarget = scene.cache.hueTarget;
            byte satTarget = scene.cache.saturationTarget;
            byte lumTarget = scene.cache.lightnessTarget;
            color0 = blendColor(color0, hueTarget, satTarget, lumTarget, steps);
            color1 = blendColor(color1, hueTarget, satTarget, lumTarget, steps);
            color2 = blendColor(color2, hueTarget, satTarget, lumTarget, steps);
        }

        drawGouraudTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
    }

    public static void flushRenderer() {
        // Flushes InputModifiers.lookupTable; no state of this class is touched.
        InputModifiers.lookupTable.flush();
    }

    static final int SHADE_LIMIT = 50;

    /**
     * Same lightness scale and clamp as clampShade.
     */
    static final int clampShadeB(int color, int shade) {
        int m = shade * (color & 127) >> 7;
        if (m < 2) {
            m = 2;
        } else if (m > 126) {
            m = 126;
        }
        return (color & 65408) + m;
    }

    public static void resetRenderer() {
        unnamed.Rasterizer.setDefaultViewport();
    }

    public static void fillRect(int i, int i0, int i1, int i2, int i3) {
        Rasterizer2D.fillRectangle(i, i0, i1, i2, i3);
    }

    public static void drawLine(int x0, int y0, int x1, int y1, int color) {
        Rasterizer2D.drawLineSegment(x0, y0, x1, y1, color);
    }

    public static void fillSpanB(int i, int i0, int i1, int i2, int i3) {
        Rasterizer2D.fillSpanRegion(i, i0, i1, i2, i3);
    }

    void drawSpansB(int[] pixels, int x, int y, float[] widths) {
        renderSpans(pixels, x, y, widths);
    }

    public static void drawVLine(int i, int i0, int i1, int i2) {
        Rasterizer2D.drawVerticalLine(i, i0, i1, i2);
    }

    public static float gammaCurve(float value) {
        // Example: value 76 gives 1.0100503 + 150.75377 / 1.0100503, about 150.26. Values close to
        // 75 grow without bound, exactly 75 divides by zero to give float infinity, and values
        // below 75 turn the second term negative.
        return 1.0100503F + 150.75377F / ((value - 75.0F) * 1.0100503F);
    }

    public static void drawHLine(int x, int y, int length, int color) {
        Rasterizer2D.drawHorizontalLine(x, y, length, color);
    }

    public static void drawRectOutline(int i, int i0, int i1, int i2, int i3, int i4) {
        Rasterizer2D.drawRectangleOutline(i, i0, i1, i2, i3, i4);
    }

    public static void fillRectB(int i, int i0, int i1, int i2, int i3, int i4) {
        Rasterizer2D.fillRegion(i, i0, i1, i2, i3, i4);
    }

    public static boolean isStreamAvailable(TlsSocket stream) {
        try {
            if (stream == null) {
                stream.getOutputStream();
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void drawShadedPolygon(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color0, int color1, int color2) {
        // drawShadedPolygon, drawTexturedPolygon and drawPolygonFn hand the triangle to the
        // package Rasterizer class, so they skip the blend step of the instance methods.
        unnamed.Rasterizer.drawGouraudTriangleFog(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
    }

    public static void drawBox(int x, int y, int width, int height, int color, int thickness, int radius, int segments) {
        Rasterizer2D.drawBoxRegion(x, y, width, height, color, thickness, radius, segments);
    }

    public static void drawTexturedPolygon(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int u0, int v0, int u1, int v1, int u2, int v2,
        int apex_y, int mid_y, int base_y,
                                           int depth, int texture_u, int texture_v, int texture) {
        // Calls the static unnamed.Rasterizer.drawQuadTextured, not this class's instance method
        // of the same name.
        unnamed.Rasterizer.drawQuadTextured(x0, y0, z0, x1, y1, z1, x2, y2, z2, u0, v0, u1, v1, u2, v2,
            apex_y, mid_y, base_y, depth, texture_u, texture_v, texture);
    }

    abstract void drawTexturedTriangleB(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int t0, int t1, int t2, int t3, int t4, int t5, int t6, int t7, int t8, int t9, int t10, int t11, int t12);

    public static void drawPolygonFn(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color) {
        // Flat fill goes to drawFlatTriangleShaded with the colour unchanged.
        unnamed.Rasterizer.drawFlatTriangleShaded(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
    }

    void drawGouraudTriangleC(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color0, int color1, int color2) {
        // Same blend-then-Gouraud steps as drawShadedTriangle.
        byte steps = scene.cache.blendAmount;

        if (steps > 0) {
            byte hueTarget = scene.cache.hueTarget;
            byte satTarget = scene.cache.saturationTarget;
            byte lumTarget = scene.cache.lightnessTarget;
            color0 = blendColor(color0, hueTarget, satTarget, lumTarget, steps);
            color1 = blendColor(color1, hueTarget, satTarget, lumTarget, steps);
            color2 = blendColor(color2, hueTarget, satTarget, lumTarget, steps);
        }

        drawGouraudTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
    }

    void drawFlatTriangleB(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color) {

        // Same as drawFlatTriangle: the palette lookup happens only when blending.
        if (scene.cache.blendAmount > 0) {
            int index = blendColor(color, scene.cache.hueTarget, scene.cache.saturationTarget, scene.cache.lightnessTarget, scene.cache.blendAmount);
            color = palette[index];
        }

        drawFlatTriangleRaw(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
    }

    void drawFlatTriangleC(float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, int color) {

        // Same as drawFlatTriangle: the palette lookup happens only when blending.
        if (scene.cache.blendAmount > 0) {
            int index = blendColor(color, scene.cache.hueTarget, scene.cache.saturationTarget, scene.cache.lightnessTarget, scene.cache.blendAmount);
            color = palette[index];
        }

        drawFlatTriangleRaw(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
    }

    /**
     * Same lightness scale and clamp as clampShade.
     */
    static final int clampShadeC(int color, int shade) {
        int m = shade * (color & 127) >> 7;
        if (m < 2) {
            m = 2;
        } else if (m > 126) {
            m = 126;
        }
        return (color & 65408) + m;
    }

    /**
     * Same lightness scale and clamp as clampShade.
     */
    static final int clampShadeD(int color, int shade) {
        int m = shade * (color & 127) >> 7;
        if (m < 2) {
            m = 2;
        } else if (m > 126) {
            m = 126;
        }
        return (color & 65408) + m;
    }

    /** A textured face: colours pulled toward the override like the others, then drawn. */
    void drawQuadTextured(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2, int tx0, int ty0, int tz0, int tx1, int ty1, int tz1, int tx2, int ty2, int tz2, int texture) {
        // The coordinate arguments are passed on in the order received; only the three colours
        // change.
        byte steps = scene.cache.blendAmount;
        if (steps > 0) {
            color0 = blendColor(color0, scene.cache.hueTarget, scene.cache.saturationTarget, scene.cache.lightnessTarget, steps);
            color1 = blendColor(color1, scene.cache.hueTarget, scene.cache.saturationTarget, scene.cache.lightnessTarget, steps);
            color2 = blendColor(color2, scene.cache.hueTarget, scene.cache.saturationTarget, scene.cache.lightnessTarget, steps);
        }
        // This 22-argument call reaches the abstract drawTexturedTriangle, not the 10-argument
        // overload below.
        drawTexturedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, tx0, ty0, tz0, tx1, ty1, tz1, tx2, ty2, tz2, texture);
    }

    void drawQuadFlat(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2, int tx0, int ty0, int tz0, int tx1, int ty1, int tz1, int tx2, int ty2, int tz2, int texture) {
        // Forwards unchanged to drawQuadTextured, so it also blends and draws textured.
        drawQuadTextured(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, tx0, ty0, tz0, tx1, ty1, tz1, tx2, ty2, tz2, texture);
    }

    /** A textured face given only one colour: filled flat with it. */
    void drawTexturedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
        // Goes through drawFlatTriangle, so the blend and the palette lookup still apply.
        drawFlatTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
    }
}
