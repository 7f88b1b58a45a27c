package unnamed;

/**
 * The software triangle rasterizer: fills projected triangles, row by row, into the 2D target
 * through the viewport's row offsets (Viewport.buffer), clipped to the viewport. Triangles come
 * as (y0, y1, y2, x0, x1, x2, z0, z1, z2) in viewport pixels; smooth-shaded colours are packed
 * HSL indices into the palette and are interpolated along the triangle, flat colours are RGB.
 * The face's alpha (Viewport.alpha, 0 opaque) blends it over what is there. Textured faces are
 * filled with their lit shade. The accelerated variant also tests and writes the depth array.
 */
public class SoftwareRenderer extends RenderUtil {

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

    void drawTexturedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color0, int color1, int color2, int t3, int t4, int t5, int t6, int t7, int t8, int t9, int t10, int t11, int texture) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, color0, color1, color2, true);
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
        int[] target = Canvas2.canvasPixels;
        float[] depth = usesDepth() ? Canvas2.depthBuffer : null;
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
