package unnamed;

import net.runelite.api.Model;

/**
 * Model geometry held as parallel per-vertex and per-face arrays. The static arrays are shared by
 * every instance and indexed by vertex or face number, so their contents describe only the model
 * that was projected last.
 */
public class Drawable extends ScriptRunner implements Model {

    public int vertexCount = 0;
    public int faceCount = 0;

    public float[] vertexX;
    public float[] vertexY;
    public float[] vertexZ;
    int diameter;

    static int centerX;
    static int centerY;
    static int centerZ;

    int[] faceVertexA;
    int[] faceVertexB;
    int[] faceVertexC;

    int[] faceColorB;
    byte[] faceBias;
    public byte[] faceTransparency;

    short[] faceTextures;
    

    Callback renderType;
    short animStep;
    Animator animator;

    int boundsState;

    /**
     * Per-vertex depth relative to the model's base depth.
     */
    static int[] vertexDepth;
    /**
     * Camera-space coordinates before the perspective divide, used for the backface test on
     * near-clipped faces.
     */
    static int[] screenX2;
    static int[] screenY2;
    static int[] projectedZ;

    int[][] vertexGroups;

    static final int DEFAULT_SHIFT = 5;
    static final int SMALL_CAPACITY = 2500;

    static boolean frameCacheEnabled;

    static Drawable scratchModel;
    static Drawable scratchModel2;

    static float[] faceDepths;


    static final int MAX_FACES = 6500;
    static boolean[] culled; // Faces skipped when drawing (back-facing or filtered out)
    static boolean[] faceClipped = new boolean[MAX_FACES]; // Faces with a vertex outside the horizontal screen bounds

    static char[] bucketCounts;

    static byte[] scratchBytes2;
    static byte[] scratchBytes;

    private static final boolean assertionsDisabled = !Drawable.class.desiredAssertionStatus();

    public static void scaleY2(Drawable model, float y) {
        if (model == null) {
            model.computeBounds();
            return;
        }

        for (int v = 0; v < model.vertexCount; v++) {
            // Each Y is truncated to int before scaling, e.g. 2.7 with y = 2 becomes 4.0.
            model.vertexY[v] = (int) model.vertexY[v] * y;
        }
    }

    public void scale2(int x, int y, int z) {
        for (int v = 0; v < vertexCount; v++) {
            vertexX[v] = (int) vertexX[v] * x / -2020261696;
            vertexY[v] = (int) vertexY[v] * y / 1052915177;
            vertexZ[v] = (int) vertexZ[v] * z / -1455713151;
        }
        // Vertices changed, so cached bounds must be recomputed.
        invalidateBounds();
    }

    public static void renderModel(Drawable model, ShapeTable2 staticModel, FlagSource framemap, int y, boolean[] flags, boolean singleAnim, boolean applyModels) {
        if (model == null) {
            model.applyAnimation(staticModel, framemap, y, flags, singleAnim, singleAnim);
        }

        ExtraData model2 = staticModel.getExtraDataAt(1470103287);
        if (model2 != null) {
            EntryComparator.dispatchPacket(model2, framemap, y, flags, singleAnim, 1192265556);
            if (applyModels) {
                model.computeLighting(model2, framemap.getVersionChecked(-1824441872));
            }
        }

        // Transparency blending applies only when singleAnim is false and the flag is set.
        if (!singleAnim && FlagSource.checkFlag(framemap, (byte)62)) {
            model.blendFaceTransparency(framemap, y);
        }
    }

    /**
     * When assertions are enabled, this fails off the client thread. It zeroes the counters and
     * scales of the shared EMPTY buffer.
     */
    public static void resetRenderState(int bool) {
        if (!assertionsDisabled && !ClientHolder.activeClient.isClientThread()) {
            throw new AssertionError();
        } else {
            ByteCodeBuffer.EMPTY.count = 0;
            ByteCodeBuffer.EMPTY.size = 0;
            ByteCodeBuffer.EMPTY.capacityIndex = 0;
            ByteCodeBuffer.EMPTY.scaleZ = 0.0F;
            ByteCodeBuffer.EMPTY.scaleX = 0.0F;
            ByteCodeBuffer.EMPTY.scaleY = 0.0F;
        }
    }


    /**
     * Does nothing without vertexGroups or when frameIdx is -1.
     */
    public void applyFrame2(FileGroup framemaps, int frameIdx) {
        if (vertexGroups == null) {
            return;
        }

        if (frameIdx == -1) {
            return;
        }

        AnimationFrames framemap = framemaps.entries[frameIdx];
        ShapeTable2 frame = framemap.typeTable;

        // The shared centre is reset before the steps, because all transforms read and update
        // these statics.
        centerX = 0;
        centerY = 0;
        centerZ = 0;

        resetRenderState(-1);
        // Each step maps through sourceIndices to a slot in the frame's type table and applies
        // that slot's group with the step's three values.
        for (int step = 0; step < framemap.size; ++step) {
            int slot = framemap.sourceIndices[step];
            transformModelVertices(this,
                                   frame.groupIds[slot],
                                   frame.groupValues[slot],
                                   framemap.firstValues[step],
                                   framemap.secondValues[step],
                                   framemap.thirdValues[step]);
        }

        // Vertices moved, so cached bounds are no longer valid.
        invalidateBounds();
    }


    boolean projectVertex(int vertexIdx,
                          float cx,
                          float cy,
                          float cz,
                          int depthOffset,
                          int originX,
                          int originY,
                          boolean recordScreen) {
        // Depth is stored relative to depthOffset. The unprojected camera-space values are
        // recorded only when recordScreen is set.
        vertexDepth[vertexIdx] = (int) cz - depthOffset;
        if (recordScreen) {
            screenX2[vertexIdx] = (int) cx;
            screenY2[vertexIdx] = (int) cy;
            projectedZ[vertexIdx] = (int) cz;
        }
        // A vertex exactly at NEAR_CLIP (50) is still projected. Example: originX 256, cx 100,
        // height 512, cz 200 gives 256 + 100*512/200 = 512.
        if (cz >= NEAR_CLIP) {
            screenX[vertexIdx] = originX + cx * Rasterizer.getHeight() / cz;
            screenY[vertexIdx] = originY + cy * Rasterizer.getHeight() / cz;
            screenZ[vertexIdx] = cz;
            return false;
        }
        // -5000 in screenX is the sentinel that sortAndDraw and renderFaces test for. screenY and
        // screenZ are left unchanged for this vertex. Returns true when the vertex lies in front
        // of the near plane.
        screenX[vertexIdx] = -5000.0F;
        return true;
    }

    @Override
    public int getVerticesCount()
    {
        return this.vertexCount;
    }

    static final int MAX_BUCKET_FACES = 6000;
    static final int NEAR_CLIP = 50;

    int[] faceB;

    static int[] sinTable;
    static int[] cosTable;

    static boolean[] clippedFlags = new boolean[MAX_FACES]; // Faces with a vertex behind the near plane

    /**
     * Projected screen coordinates. A screenX value of -5000 marks a vertex closer than NEAR_CLIP.
     */
    static float[] screenX;
    static float[] screenY;
    static float[] screenZ;

    static int[] workspaceBuffer;



    public void dispatch(int size, Vector3 vector3) {
        transformVertex(size, vector3);
    }

    public Drawable fitToHeights(int[][] heights, int x, int y, int z, boolean copy, int height) {
        return applyHeightMap(heights, x, y, z, copy, height);
    }

    final void sortAndDraw(boolean sizeEscape, boolean drawTriangle, boolean global, long renderable) {
        // Models whose diameter reaches MAX_BUCKET_FACES are not drawn at all. The loop below
        // clears one bucket count per unit of diameter.
        if (diameter >= MAX_BUCKET_FACES) {
            return;
        }

        for (int i = 0; i < diameter; i++) {
            bucketCounts[i] = 0;
        }

        // Pick tolerance in pixels: 5, or 20 when global is set.
        int readout = 5;
        if (global) {
            readout = 20;
        }

        int BUFFER_MAX_HEIGHT = Rasterizer.getSpanW();

        for (int v = 0; v < faceCount; v++) {
            if (faceColorB[v] == -1530276263) {
                culled[v] = true;
            }
            else {
                // TYPE_E faces are drawn in both transparency passes. Otherwise pass 1 takes only
                // faces with nonzero transparency and pass 0 only opaque ones. Faces skipped here
                // keep whatever clippedFlags and faceClipped values they had from earlier draws.
                if (this.renderType != Callback.TYPE_E) {
                    if (Rasterizer.state.transparencyPass == 1 && (faceTransparency == null || faceTransparency[v] == 0)) {
                        culled[v] = true;
                        continue;
                    }

                    if (Rasterizer.state.transparencyPass == 0 && faceTransparency != null && faceTransparency[v] != 0) {
                        culled[v] = true;
                        continue;
                    }
                }

                int a = faceVertexA[v];
                int b = faceVertexB[v];
                int c = faceVertexC[v];
                float vax = screenX[a];
                float vbx = screenX[b];
                float vcx = screenX[c];

                // Near-clipped face (only when sizeEscape is set): the backface test runs in
                // camera space on the unprojected coordinates. The face normal (the cross product
                // of the two edges from b) is dotted with b's position, and the face is culled
                // when the result is <= 0. This needs screenX2/screenY2/projectedZ to have been
                // written for these vertices in the same projection pass.
                if (sizeEscape && (vax == -5000.0 || vbx == -5000.0 || vcx == -5000.0)) {
                    clippedFlags[v] = true;
                    int fax = screenX2[a];
                    int fbx = screenX2[b];
                    int fcx = screenX2[c];
                    int fay = screenY2[a];
                    int fby = screenY2[b];
                    int fcy = screenY2[c];
                    int faz = projectedZ[a];
                    int fbz = projectedZ[b];
                    int fcz = projectedZ[c];
                    int vcax = fax - fbx;
                    int vcbx = fcx - fbx;
                    int vcay = fay - fby;
                    int vcby = fcy - fby;
                    int vcaz = faz - fbz;
                    int vcbz = fcz - fbz;
                    int vnx = vcay * vcbz - vcaz * vcby;
                    int vny = vcaz * vcbx - vcax * vcbz;
                    int vnz = vcax * vcby - vcay * vcbx;
                    // vnx is reused here to hold the dot product.
                    vnx = fbx * vnx + fby * vny + fbz * vnz;
                    culled[v] = vnx <= 0.0F;
                }
                else {
                    clippedFlags[v] = false;
                    float vcax = vax - vbx;
                    float vcbx = screenY[c] - screenY[b];
                    float vcay = screenY[a] - screenY[b];
                    float vcby = vcx - vbx;
                    // Signed area of the screen triangle. Zero-area faces are culled as well.
                    // Example: a=(0,0), b=(10,0), c=(10,10) gives -10*10 - 0*0 = -100, so the face
                    // is culled; the reverse winding order would be kept.
                    culled[v] = vcax * vcbx - vcay * vcby <= 0.0F;
                    // Only the X extent is checked, against Rasterizer.getSpanW(); Y is never
                    // tested here.
                    faceClipped[v] = vax < 0.0F || vbx < 0.0F || vcx < 0.0F || vax > BUFFER_MAX_HEIGHT || vbx > BUFFER_MAX_HEIGHT || vcx > BUFFER_MAX_HEIGHT;
                    if (drawTriangle) {
                        int iay = (int) screenY[a];
                        int iby = (int) screenY[b];
                        int icy = (int) screenY[c];
                        int iax = (int) vax;
                        int ibx = (int) vbx;
                        int icx = (int) vcx;
                        boolean shouldRender;
                        // Bounding-box pick test with a tolerance of readout pixels. The face is
                        // rejected when all three vertices lie beyond the pick point on the same
                        // side; this is not an exact point-in-triangle test.
                        if (PickState.pickY * 834727747 + readout < iay && PickState.pickY * 834727747 + readout < iby && PickState.pickY * 834727747 + readout < icy) {
                            shouldRender = false;
                        }
                        else if (PickState.pickY * 834727747 - readout > iay && PickState.pickY * 834727747 - readout > iby && PickState.pickY * 834727747 - readout > icy) {
                            shouldRender = false;
                        }
                        else if (1118193264 * PickState.pickX + readout < iax && 1118193264 * PickState.pickX + readout < ibx && 1118193264 * PickState.pickX + readout < icx) {
                            shouldRender = false;
                        }
                        else {
                            shouldRender = PickState.pickX * 1703458563 - readout <= iax || PickState.pickX * 1703458563 - readout <= ibx || PickState.pickX * 1703458563 - readout <= icx;
                        }

                        if (shouldRender) {
                            // The pick depth is the integer average of the three screenZ values,
                            // e.g. (100 + 200 + 301) / 3 = 200.
                            BaseSerializer.addPickEntry(renderable, (int)(screenZ[a] + screenZ[b] + screenZ[c]) / 3, (byte)-69);
                        }
                    }
                }
            }
        }

        // animStep is restored in the finally block. While the global animation state is active,
        // it temporarily equals faceCount. Otherwise the model's own animator is attached only for
        // this draw and detached in finally, even when drawing throws.
        short lastStep = this.animStep;
        boolean transientStep = false;

        if (Rasterizer.state.animState.isActive()) {
            this.animStep = (short) this.faceCount;
        }
        else if (this.animator != null && this.animator.isActive()) {
            Animator.attach(Rasterizer.state.animState, this.animator);
            transientStep = true;
        }

        try {
            // With no active renderer, faces are bucket-sorted regardless of renderType.
            if (!Rasterizer.isRendererActive()) {
                bucketSortFaces(true);
            }
            else {
                Callback type = this.renderType;
                // TYPE_A resolves to TYPE_B during a transparency pass when the model has
                // transparency data, and to TYPE_D otherwise. Type ids other than 1 to 3 draw
                // nothing.
                if (type == Callback.TYPE_A) {
                    if (Rasterizer.state.transparencyPass != 0 && this.faceTransparency != null) {
                        type = Callback.TYPE_B;
                    }
                    else {
                        type = Callback.TYPE_D;
                    }
                }

                switch (type.id) {
                    default:
                        break;
                    case 1:
                        Rasterizer.state.cullMode = -1;
                        Rasterizer.state.blendMode = -1;
                        bucketSortFaces(false);
                        break;
                    // Two passes with cullMode and blendMode swapped between them. Both are reset
                    // to -1 afterwards so later draws start from the default state.
                    case 2:
                        Rasterizer.state.cullMode = -1;
                        Rasterizer.state.blendMode = 0;
                        bucketSortFaces(true);
                        Rasterizer.state.cullMode = 0;
                        Rasterizer.state.blendMode = -1;
                        bucketSortFaces(true);
                        Rasterizer.state.cullMode = -1;
                        Rasterizer.state.blendMode = -1;
                        break;
                    case 3:
                        Rasterizer.state.cullMode = -1;
                        Rasterizer.state.blendMode = -1;
                        computeAllFaceNormals();
                }
            }
        }
        finally {
            this.animStep = lastStep;
            if (transientStep) {
                Animator.detach(Rasterizer.state.animState);
            }
        }
    }

    /**
     * Same steps as sortAndDraw. It differs only in the colour value that hides a face, the pick
     * coordinate factors and the byte passed to addPickEntry; a change to one method usually needs
     * the same change in the other.
     */
    final void renderFaces(boolean sizeEscape, boolean drawTriangle, boolean global, long renderable) {
        if (diameter >= MAX_BUCKET_FACES) {
            return;
        }

        for (int i = 0; i < diameter; i++) {
            bucketCounts[i] = 0;
        }

        int readout = 5;
        if (global) {
            readout = 20;
        }

        int BUFFER_MAX_HEIGHT = Rasterizer.getSpanW();

        for (int v = 0; v < faceCount; v++) {
            // A faceColorB value of -2 marks a face that is never drawn.
            if (faceColorB[v] == -2) {
                culled[v] = true;
            }
            else {
                if (this.renderType != Callback.TYPE_E) {
                    if (Rasterizer.state.transparencyPass == 1 && (faceTransparency == null || faceTransparency[v] == 0)) {
                        culled[v] = true;
                        continue;
                    }

                    if (Rasterizer.state.transparencyPass == 0 && faceTransparency != null && faceTransparency[v] != 0) {
                        culled[v] = true;
                        continue;
                    }
                }

                int a = faceVertexA[v];
                int b = faceVertexB[v];
                int c = faceVertexC[v];
                float vax = screenX[a];
                float vbx = screenX[b];
                float vcx = screenX[c];

                if (sizeEscape && (vax == -5000.0 || vbx == -5000.0 || vcx == -5000.0)) {
                    clippedFlags[v] = true;
                    int fax = screenX2[a];
                    int fbx = screenX2[b];
                    int fcx = screenX2[c];
                    int fay = screenY2[a];
                    int fby = screenY2[b];
                    int fcy = screenY2[c];
                    int faz = projectedZ[a];
                    int fbz = projectedZ[b];
                    int fcz = projectedZ[c];
                    int vcax = fax - fbx;
                    int vcbx = fcx - fbx;
                    int vcay = fay - fby;
                    int vcby = fcy - fby;
                    int vcaz = faz - fbz;
                    int vcbz = fcz - fbz;
                    int vnx = vcay * vcbz - vcaz * vcby;
                    int vny = vcaz * vcbx - vcax * vcbz;
                    int vnz = vcax * vcby - vcay * vcbx;
                    vnx = fbx * vnx + fby * vny + fbz * vnz;
                    culled[v] = vnx <= 0.0F;
                }
                else {
                    clippedFlags[v] = false;
                    float vcax = vax - vbx;
                    float vcbx = screenY[c] - screenY[b];
                    float vcay = screenY[a] - screenY[b];
                    float vcby = vcx - vbx;
                    culled[v] = vcax * vcbx - vcay * vcby <= 0.0F;
                    faceClipped[v] = vax < 0.0F || vbx < 0.0F || vcx < 0.0F || vax > BUFFER_MAX_HEIGHT || vbx > BUFFER_MAX_HEIGHT || vcx > BUFFER_MAX_HEIGHT;
                    if (drawTriangle) {
                        int iay = (int) screenY[a];
                        int iby = (int) screenY[b];
                        int icy = (int) screenY[c];
                        int iax = (int) vax;
                        int ibx = (int) vbx;
                        int icx = (int) vcx;
                        boolean shouldRender;
                        if (PickState.pickY * 834727747 + readout < iay && PickState.pickY * 834727747 + readout < iby && PickState.pickY * 834727747 + readout < icy) {
                            shouldRender = false;
                        }
                        else if (PickState.pickY * 834727747 - readout > iay && PickState.pickY * 834727747 - readout > iby && PickState.pickY * 834727747 - readout > icy) {
                            shouldRender = false;
                        }
                        else if (-111104915 * PickState.pickX + readout < iax && -111104915 * PickState.pickX + readout < ibx && -111104915 * PickState.pickX + readout < icx) {
                            shouldRender = false;
                        }
                        else {
                            shouldRender = PickState.pickX * -1484700367 - readout <= iax || PickState.pickX * -1484700367 - readout <= ibx || PickState.pickX * -1484700367 - readout <= icx;
                        }

                        if (shouldRender) {
                            BaseSerializer.addPickEntry(renderable, (int)(screenZ[a] + screenZ[b] + screenZ[c]) / 3, (byte)-100);
                        }
                    }
                }
            }
        }

        short lastStep = this.animStep;
        boolean transientStep = false;

        if (Rasterizer.state.animState.isActive()) {
            this.animStep = (short) this.faceCount;
        }
        else if (this.animator != null && this.animator.isActive()) {
            Animator.attach(Rasterizer.state.animState, this.animator);
            transientStep = true;
        }

        try {
            if (!Rasterizer.isRendererActive()) {
                bucketSortFaces(true);
            }
            else {
                Callback type = this.renderType;
                if (type == Callback.TYPE_A) {
                    if (Rasterizer.state.transparencyPass != 0 && this.faceTransparency != null) {
                        type = Callback.TYPE_B;
                    }
                    else {
                        type = Callback.TYPE_D;
                    }
                }

                switch (type.id) {
                    default:
                        break;
                    case 1:
                        Rasterizer.state.cullMode = -1;
                        Rasterizer.state.blendMode = -1;
                        bucketSortFaces(false);
                        break;
                    case 2:
                        Rasterizer.state.cullMode = -1;
                        Rasterizer.state.blendMode = 0;
                        bucketSortFaces(true);
                        Rasterizer.state.cullMode = 0;
                        Rasterizer.state.blendMode = -1;
                        bucketSortFaces(true);
                        Rasterizer.state.cullMode = -1;
                        Rasterizer.state.blendMode = -1;
                        break;
                    case 3:
                        Rasterizer.state.cullMode = -1;
                        Rasterizer.state.blendMode = -1;
                        computeAllFaceNormals();
                }
            }
        }
        finally {
            this.animStep = lastStep;
            if (transientStep) {
                Animator.detach(Rasterizer.state.animState);
            }
        }
    }



    public final void projectRotated(int rx, int ry, int rz, int rw, int x, int y, int z) {
        // Radius is recomputed unless boundsState is 2.
        if (this.boundsState != 2) {
            computeRadius();
        }

        int originX = Rasterizer.getBufferWidth();
        int originY = Rasterizer.getRowY();
        int sinX = sinTable[rx];
        int cosX = cosTable[rx];
        int sinY = sinTable[ry];
        int cosY = cosTable[ry];
        int sinZ = sinTable[rz];
        int cosZ = cosTable[rz];
        int sinW = sinTable[rw];
        int cosW = cosTable[rw];
        // Table entries are fixed point; each product is shifted right by 16, so entries count in
        // 1/65536 units. Example: an entry of 32768 with y = 100 contributes 50. baseDepth is the
        // model origin's depth, and vertexDepth is measured from it.
        int baseDepth = y * sinW + z * cosW >> 16;

        for (int v = 0; v < this.vertexCount; v++) {
            int vx = (int) this.vertexX[v];
            int vy = (int) this.vertexY[v];
            int vz = (int) this.vertexZ[v];

            int tempX;
            // Rotation order matters: first the x/y plane by rz, then y/z by rx, then x/z by ry,
            // then the translation, then rw in the y/z plane. The first three are skipped when
            // their angle is 0; rw is always applied.
            if (rz != 0) {
                tempX = vy * sinZ + vx * cosZ >> 16;
                vy = vy * cosZ - vx * sinZ >> 16;
                vx = tempX;
            }

            if (rx != 0) {
                tempX = vy * cosX - vz * sinX >> 16;
                vz = vy * sinX + vz * cosX >> 16;
                vy = tempX;
            }

            if (ry != 0) {
                tempX = vz * sinY + vx * cosY >> 16;
                vz = vz * cosY - vx * sinY >> 16;
                vx = tempX;
            }

            vx += x;
            vy += y;
            vz += z;

            tempX = vy * cosW - vz * sinW >> 16;
            int tempZ = vy * sinW + vz * cosW >> 16;
            vy = tempX;
            vertexDepth[v] = tempZ - baseDepth;
            screenX[v] = originX + vx * Rasterizer.getHeight() / tempZ;
            screenY[v] = originY + vy * Rasterizer.getHeight() / tempZ;
            screenZ[v] = tempZ;

            // Camera-space coordinates are recorded only for models with face textures.
            if (this.faceTextures != null) {
                screenX2[v] = vx;
                screenY2[v] = vy;
                projectedZ[v] = tempZ;
            }
        }

        // Any exception thrown while drawing is discarded, so this method never propagates it.
        try {
            drawProjectedFaces(false, false, false, 0L);
        }
        catch (Exception e) {
        }

    }

    /**
     * Same steps as projectRotated.
     */
    public final void projectRotatedCopy(int rx, int ry, int rz, int rw, int x, int y, int z) {
        if (this.boundsState != 2) {
            computeRadius();
        }

        int originX = Rasterizer.getBufferWidth();
        int originY = Rasterizer.getRowY();
        int sinX = sinTable[rx];
        int cosX = cosTable[rx];
        int sinY = sinTable[ry];
        int cosY = cosTable[ry];
        int sinZ = sinTable[rz];
        int cosZ = cosTable[rz];
        int sinW = sinTable[rw];
        int cosW = cosTable[rw];
        int baseDepth = y * sinW + z * cosW >> 16;

        for (int v = 0; v < this.vertexCount; v++) {
            int vx = (int) this.vertexX[v];
            int vy = (int) this.vertexY[v];
            int vz = (int) this.vertexZ[v];

            int tempX;
            if (rz != 0) {
                tempX = vy * sinZ + vx * cosZ >> 16;
                vy = vy * cosZ - vx * sinZ >> 16;
                vx = tempX;
            }

            if (rx != 0) {
                tempX = vy * cosX - vz * sinX >> 16;
                vz = vy * sinX + vz * cosX >> 16;
                vy = tempX;
            }

            if (ry != 0) {
                tempX = vz * sinY + vx * cosY >> 16;
                vz = vz * cosY - vx * sinY >> 16;
                vx = tempX;
            }

            vx += x;
            vy += y;
            vz += z;

            tempX = vy * cosW - vz * sinW >> 16;
            int tempZ = vy * sinW + vz * cosW >> 16;
            vy = tempX;
            vertexDepth[v] = tempZ - baseDepth;
            screenX[v] = originX + vx * Rasterizer.getHeight() / tempZ;
            screenY[v] = originY + vy * Rasterizer.getHeight() / tempZ;
            screenZ[v] = tempZ;

            if (this.faceTextures != null) {
                screenX2[v] = vx;
                screenY2[v] = vy;
                projectedZ[v] = tempZ;
            }
        }

        try {
            drawProjectedFaces(false, false, false, 0L);
        }
        catch (Exception e) {
        }

    }

    @Override
    public byte getOverrideSaturation() {
        // Returns 0 when there is no animator.
        return this.animator != null ? this.animator.saturation : 0;
    }

    @Override
    public int[] getFaceColors3() {
        return this.faceColorB;
    }

    @Override
    public void drawFrustum(int set,
                            int pitchSin,
                            int pitchCos,
                            int yawCos,
                            int yawSin,
                            int yaw,
                            int y) {
        projectVerticesSafe(set, pitchSin, pitchCos, yawCos, yawSin, yaw, y);
    }
}
