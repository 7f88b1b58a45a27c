package unnamed;

/**
 * The software triangle rasterizer: fills projected triangles, row by row, into the 2D target
 * through the viewport's row offsets (Viewport.buffer), clipped to the viewport. Triangles come
 * as (y0, y1, y2, x0, x1, x2, z0, z1, z2) in viewport pixels; smooth-shaded colours are packed
 * HSL indices into the palette and are interpolated along the triangle, flat colours are RGB.
 * The face's alpha (Viewport.alpha, 0 opaque) blends it over what is there. Textured faces are
 * drawn with their texture's texels (MapElementType.drawTexturedSpan, no depth test). The
 * accelerated variant also tests and writes the depth array.
 */
public class SoftwareRenderer extends TriangleRasterizer {

    /** The shared render state, as the span fillers read it. */
    final Viewport texture;
    /** Whether texture spans write every texel, transparent (0) ones included. */
    boolean blended;

    SoftwareRenderer(Viewport scene) {
        super(scene);
        this.texture = scene;
    }

    /** Whether this renderer keeps a per-pixel depth array. */
    boolean usesDepth() {
        return false;
    }

    boolean isTextured() {
        return true;
    }

    boolean isSmooth() {
        return true;
    }

    boolean isTranslucent() {
        return true;
    }

    boolean isOpaque() {
        return false;
    }

    boolean isVisible() {
        return true;
    }

    boolean isLit() {
        return true;
    }

    void shadeTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
    }

    void drawGouraudTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
    }

    void fillTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color, color, color, false);
    }

    void fillTriangleAlt(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color, color, color, false);
    }

    void fillTriangleB(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color, color, color, false);
    }

    void drawFlatTriangleRaw(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color, color, color, false);
    }

    /**
     * A textured face: t3..t5, t6..t8 and t9..t11 are the camera-space x, y and z of the texture
     * triangle's corners P, M and N; the texture's u runs from P to M and v from P to N (one
     * texture across each). Each row goes to MapElementType.drawTexturedSpan with the
     * perspective terms u * z, v * z and z of a pixel's view ray (x - centre, y - centre, zoom),
     * scaled so that z fits in 16 bits, and the shade from the colours' lightness (127 full).
     * While the texture's pixels are not loaded, the face is filled with its average colour.
     */
    void drawTexturedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2, int t3, int t4, int t5, int t6, int t7, int t8, int t9, int t10, int t11, int texture) {
        TextureManager textures = (TextureManager) this.scene.texture;
        int[] texels = textures.load(texture);
        if (texels == null) {
            int average = textures.getTextureColor(texture, (byte) 0);
            fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, SceneGraph.blendColor(average, color0), SceneGraph.blendColor(average, color1), SceneGraph.blendColor(average, color2), true);
            return;
        }
        double ax = t4 - t3, ay = t7 - t6, az = t10 - t9;
        double bx = t5 - t3, by = t8 - t6, bz = t11 - t9;
        // z along the ray: (M - P) x (N - P); u: (N - P) x P; v: P x (M - P).
        double[] w = {ay * bz - az * by, az * bx - ax * bz, ax * by - ay * bx};
        double[] u = {by * t9 - bz * t6, bz * t3 - bx * t9, bx * t6 - by * t3};
        double[] v = {t6 * az - t9 * ay, t9 * ax - t3 * az, t3 * ay - t6 * ax};
        Viewport view = this.scene;
        int centreX = view.halfWidth;
        int centreY = view.halfHeight;
        int zoom = view.scale;
        float[][] corners = {{y0, x0, color0}, {y1, x1, color1}, {y2, x2, color2}};
        java.util.Arrays.sort(corners, (p, q) -> Float.compare(p[0], q[0]));
        double largest = 1.0D;
        for (float[] corner : corners) {
            largest = Math.max(largest, Math.abs(w[0] * (corner[1] - centreX) + w[1] * (corner[0] - centreY) + w[2] * zoom));
        }
        double scale = 32768.0D * 16384.0D / largest;
        float top = corners[0][0], middle = corners[1][0], bottom = corners[2][0];
        if (bottom - top < 0.0001F) {
            return;
        }
        boolean clipped = view.clipped;
        // The spans are clipped to the viewport here.
        view.clipped = false;
        for (int y = Math.max(0, (int) Math.ceil(top)); y < Math.min(view.height, (int) Math.ceil(bottom)); y++) {
            float[] a = corners[0], b = y < middle ? corners[1] : corners[2], c = y < middle ? corners[0] : corners[1];
            float t = (y - top) / (bottom - top);
            float s = b[0] - c[0] > 0.0001F ? (y - c[0]) / (b[0] - c[0]) : 0.0F;
            float left = a[1] + (corners[2][1] - a[1]) * t, right = c[1] + (b[1] - c[1]) * s;
            float leftShade = shade(a[2]) + (shade(corners[2][2]) - shade(a[2])) * t, rightShade = shade(c[2]) + (shade(b[2]) - shade(c[2])) * s;
            if (right < left) {
                float swap = left; left = right; right = swap;
                swap = leftShade; leftShade = rightShade; rightShade = swap;
            }
            int shadeStep = right - left > 0.0001F ? (int) ((rightShade - leftShade) / (right - left)) : 0;
            MapElementType.drawTexturedSpan(this, Rasterizer2D.canvasPixels, texels, 0, 0, view.buffer[y], Math.max(0, (int) Math.ceil(left)), Math.min(view.width, (int) Math.ceil(right)),
                    (int) (leftShade - shadeStep * left), shadeStep,
                    term(u, y - centreY, centreX, zoom, scale), term(v, y - centreY, centreX, zoom, scale), term(w, y - centreY, centreX, zoom, scale),
                    (int) (long) (u[0] * scale * 8.0D), (int) (long) (v[0] * scale * 8.0D), (int) (long) (w[0] * scale * 8.0D));
        }
        view.clipped = clipped;
    }

    /** The shade a colour's lightness gives a texel, times 256 (lightness 127 leaves it nearly as it is). */
    private static float shade(float color) {
        return ((int) color & 127) << 9;
    }

    /** A perspective term (f . ray) at pixel x 0 of the row, scaled, in int arithmetic's wrap. */
    private static int term(double[] f, double row, int centreX, int zoom, double scale) {
        return (int) (long) ((f[0] * -centreX + f[1] * row + f[2] * zoom) * scale);
    }

    void drawTexturedTriangleB(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2, int t3, int t4, int t5, int t6, int t7, int t8, int t9, int t10, int t11, int texture) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
    }

    void drawTexturedTriangleC(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2, int t3, int t4, int t5, int t6, int t7, int t8, int t9, int t10, int t11, int texture) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
    }

    void drawTexturedTriangleD(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2, int t3, int t4, int t5, int t6, int t7, int t8, int t9, int t10, int t11, int texture) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
    }

    /**
     * Fills the triangle. With hsl the three colours are palette indices interpolated across the
     * triangle; otherwise color0 is drawn as RGB.
     */
    void fill(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int ca, int cb, int cc, boolean hsl) {
        // Sort the vertices by y: (y0, x0, z0, c0) is the top one.
        float[][] v = {{ya, xa, za, ca}, {yb, xb, zb, cb}, {yc, xc, zc, cc}};
        java.util.Arrays.sort(v, (p, q) -> Float.compare(p[0], q[0]));
        float y0 = v[0][0], x0 = v[0][1], z0 = v[0][2], c0 = v[0][3];
        float y1 = v[1][0], x1 = v[1][1], z1 = v[1][2], c1 = v[1][3];
        float y2 = v[2][0], x2 = v[2][1], z2 = v[2][2], c2 = v[2][3];
        if (y2 - y0 < 0.0001F) {
            return;
        }
        Viewport view = this.scene;
        int width = view.width;
        int height = view.height;
        int[] rows = view.buffer;
        int[] target = Rasterizer2D.canvasPixels;
        float[] depth = usesDepth() ? Rasterizer2D.depthBuffer : null;
        int alpha = view.alpha & 255;
        int[] palette = this.palette;
        int top = Math.max(0, (int) Math.ceil(y0));
        int bottom = Math.min(height, (int) Math.ceil(y2));
        for (int y = top; y < bottom; y++) {
            // Long edge from vertex 0 to 2, short edges 0-1 then 1-2.
            float t = (y - y0) / (y2 - y0);
            float lx = x0 + (x2 - x0) * t, lz = z0 + (z2 - z0) * t, lc = c0 + (c2 - c0) * t;
            float rx, rz, rc;
            if (y < y1 && y1 - y0 > 0.0001F) {
                float s = (y - y0) / (y1 - y0);
                rx = x0 + (x1 - x0) * s;
                rz = z0 + (z1 - z0) * s;
                rc = c0 + (c1 - c0) * s;
            } else if (y2 - y1 > 0.0001F) {
                float s = (y - y1) / (y2 - y1);
                rx = x1 + (x2 - x1) * s;
                rz = z1 + (z2 - z1) * s;
                rc = c1 + (c2 - c1) * s;
            } else {
                rx = x1;
                rz = z1;
                rc = c1;
            }
            if (rx < lx) {
                float swap = lx; lx = rx; rx = swap;
                swap = lz; lz = rz; rz = swap;
                swap = lc; lc = rc; rc = swap;
            }
            int left = Math.max(0, (int) Math.ceil(lx));
            int right = Math.min(width, (int) Math.ceil(rx));
            float span = rx - lx;
            int rowStart = rows[y];
            for (int x = left; x < right; x++) {
                float u = span > 0.0001F ? (x - lx) / span : 0.0F;
                int index = rowStart + x;
                if (depth != null) {
                    float z = lz + (rz - lz) * u;
                    if (depth[index] != 0.0F && z >= depth[index]) {
                        continue;
                    }
                    depth[index] = z;
                }
                int rgb = hsl ? palette[((int) (lc + (rc - lc) * u)) & 65535] : (int) c0;
                target[index] = alpha == 0 ? rgb : blendFace(rgb, target[index], alpha);
            }
        }
    }

    /** Mixes a face colour over the background; alpha 0 is opaque, 255 nearly invisible. */
    static int blendFace(int color, int background, int alpha) {
        int opacity = 256 - alpha;
        return ((color & 0xff00ff) * opacity + (background & 0xff00ff) * alpha & 0xff00ff00)
            + ((color & 0xff00) * opacity + (background & 0xff00) * alpha & 0xff0000) >>> 8;
    }
}
