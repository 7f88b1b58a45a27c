package unnamed;
import java.util.Arrays;
import net.runelite.api.Model;

public class Drawable extends ScriptRunner implements Model {

    public float[] vertexX;
    public float[] vertexY;
    public float[] vertexZ;
    public int vertexCount = 0;
    public int
            // The number of drawable faces in this model
            faceCount = 0;
    int[] faceVertexA;
    int[] faceVertexB;
    int[] faceVertexC;
    int[] faceColorA;
    int[] faceColorB;
    public byte[] faceTransparency;
    int diameter;
    int[] faceIndexD;
    int
            // The radius of the model
    radius;
    int[] faceB;
    int[] faceColors2;
    int[] texIndices;
    BoundingBox2 labelHead;
    int boundsState;
    byte[] facePriority;
    short[] faceTextures;
    public byte baseAlpha;
    Animator animator;
    byte[] faceBias;
    public Drawable originalModel;
    byte[] faceTexMap;
    public boolean hasTextures;
    Callback renderType;
    short animStep;
    int bottomBoundRadius;
    int bottomY;

    static final int VERTEX_BUFFER_SIZE = 2500;
    static final int MAX_FACE_COUNT = 6500;
    static final int PICK_MARGIN = 5;
    static final int NEAR_CLIP = 50;
    static final int MAX_BUCKET_FACES = 6000;
    static boolean[] culled;
    static boolean frameCacheEnabled;
    static byte[] sharedPriorities;
    static int[] vertexDepth;
    static int[] screenX2;
    static int[] screenY2;
    static int[] projectedZ;
    static char[] bucketCounts;
    static int[] bucketCount;
    static int[][] bucketFaces;
    static int[] bucketDepths10;
    static int[] bucketDepths11;
    static int[] bucketDepthSum;
    static int[] sharedFaceColors;
    static char[][] depthBuckets;
    static Drawable sharedModel;
    static float[] screenY;
    static float[] screenX;
    static float[] screenZ;
    static boolean[] faceClipped = new boolean[6500];
    static byte[] sharedTransparencies;
    static boolean[] clippedFlags = new boolean[6500];
    static float[] faceDepths;

    /**
     * Draws the model at a position and pitch, culling it whole against the view before projecting
     * any vertex. Each int sin/cos product is shifted right by 16, so the int tables are used as
     * 16-bit fixed point, while the per-vertex loop uses the float tables.
     */
    void projectAndDraw(int mirrorAxis, int yPitch, int xPitch, int x, int z, int y, long tagSet) {
        // In mode 1 only faces with nonzero transparency are drawn, so a model with no
        // transparency array is skipped before any work is done.
        if (Rasterizer.renderState.mode == 1 && faceTransparency == null) {
            return;
        }
        int sinY = Rasterizer.sinTable[yPitch];
        int cosY = Rasterizer.cosTable[yPitch];
        int sinX = Rasterizer.sinTable[xPitch];
        int cosX = Rasterizer.cosTable[xPitch];
        float sinYf = Rasterizer.sinFloat[yPitch];
        float cosYf = Rasterizer.cosFloat[yPitch];
        float sinXf = Rasterizer.sinFloat[xPitch];
        float cosXf = Rasterizer.cosFloat[xPitch];
        // Extents are recomputed on every draw until boundsState is 1; reset() sets it back to 0.
        if (boundsState != 1) {
            computeExtents();
        }
        computeAABB(mirrorAxis);
        int x2 = (y * cosX - x * sinX) >> 16;
        int z2 = (z * sinY + x2 * cosY) >> 16;
        int zRadius = (radius * cosY) >> 16;
        int zFar = z2 + zRadius;
        // The model is skipped when its farthest point is within NEAR_CLIP or its centre lies
        // beyond RenderUtil.getLevel(). From here on zFar is above NEAR_CLIP, so the divisions by
        // zFar below cannot divide by zero.
        if (zFar > NEAR_CLIP && z2 < RenderUtil.getLevel()) {
            int x3 = (y * sinX + x * cosX) >> 16;
            int leftScreenZ = (x3 - radius) * Rasterizer.getHeight();
            int pitch = Rasterizer.getPitch();

            if (leftScreenZ / zFar >= pitch) {
                return; // not in view
            }
            int rightScreenZ = (x3 + radius) * Rasterizer.getHeight();
            int originX = Rasterizer.getOriginX();

            if (rightScreenZ / zFar <= originX) {
                return; // not in view
            }
            int y2 = (z * cosY - x2 * sinY) >> 16;
            int ySinRadius = (radius * sinY) >> 16;
            int topScreenZ = (y2 + ySinRadius + (bottomY * cosY >> 16)) * Rasterizer.getHeight();
            int spanCount = Rasterizer.getSpanCount();

            if (topScreenZ / zFar <= spanCount) {
                return; // not in view
            }
            int bottomScreenZ = (y2 - (ySinRadius + (height * 307267371 * cosY >> 16))) * Rasterizer.getHeight();
            int originY = Rasterizer.getOriginY();

            if (bottomScreenZ / zFar >= originY) {
                return; // not in view
            }
            int zClip = zRadius + (height * 307267371 * sinY >> 16);
            boolean anyClipped = false;
            boolean intersectsCameraPlane = false;

            // A model whose nearest extent reaches NEAR_CLIP has vertices that may be cut, so
            // per-vertex depth has to be kept for the clipped-face path in sortAndDraw.
            if (z2 - zClip <= NEAR_CLIP) {
                intersectsCameraPlane = true;
            }

            boolean enableFaceDepth = intersectsCameraPlane || faceTextures != null;

            int relativeX = -1484700367 * RenderHelper.originX;
            int relativeY = 834727747 * RenderHelper.originY;
            boolean debugObjEnabled = WorldMapRegion2.isEnabled((byte) 26);
            boolean inViewRegion = RenderHelper.isFlagSetChecked(tagSet);
            boolean deferRender = false;
            if (inViewRegion && debugObjEnabled) {
                boolean drawScene = false;
                if (frameCacheEnabled) {
                    drawScene = TimingState.checkVisible(this, mirrorAxis, x, z, y, sinYf, cosYf, sinXf, cosXf, Rasterizer.getBufferWidth(), Rasterizer.getRowY(), Rasterizer.getHeight(), (byte) -1);
                } else {
                    // Clamping to NEAR_CLIP keeps every division by frustumMinZ positive and
                    // nonzero, even when the model straddles the camera.
                    int frustumMinZ = z2 - zRadius;
                    if (frustumMinZ <= NEAR_CLIP) {
                        frustumMinZ = NEAR_CLIP;
                    }
                    int frustumMaxZ = zFar;
                    int minXLeft;
                    int maxXRight;
                    // Each edge uses whichever depth pushes it outward on its side, so the box is
                    // a conservative bound on where the model can appear.
                    if (x3 > 0) {
                        minXLeft =  leftScreenZ / frustumMaxZ;
                        maxXRight = rightScreenZ / frustumMinZ;
                    } else {
                        minXLeft =  leftScreenZ / frustumMinZ;
                        maxXRight = rightScreenZ / frustumMaxZ;
                    }
                    int minYTop;
                    int maxYBottom;
                    if (y2 > 0) {
                        minYTop = bottomScreenZ / frustumMaxZ;
                        maxYBottom = topScreenZ / frustumMinZ;
                    } else {
                        minYTop = bottomScreenZ / frustumMinZ;
                        maxYBottom = topScreenZ / frustumMaxZ;
                    }
                    int mouseX = relativeX - Rasterizer.getBufferWidth();
                    int mouseY = relativeY - Rasterizer.getRowY();
                    // The mouse must be strictly inside the box, so a pointer exactly on an edge
                    // does not count as a hit.
                    if (mouseX > minXLeft && mouseX < maxXRight && mouseY > minYTop && mouseY < maxYBottom) {
                        drawScene = true;
                    }
                }
                if (drawScene) {
                    if (!hasTextures) {
                        // Untextured models defer the hit test to sortAndDraw, which tests each
                        // face against the mouse.
                        deferRender = true;
                    } else {
                        int pickDepth = ModelHitTest.computePickDepth(this, mirrorAxis, x, z, y, sinYf, cosYf, sinXf, cosXf, Rasterizer.getBufferWidth(), Rasterizer.getRowY(), Rasterizer.getHeight(), 1211707686);
                        // Both draw paths add the same 32 before recording, so depths recorded by
                        // either path stay comparable.
                        pickDepth += 32;
                        BaseSerializer.record(tagSet, pickDepth, (byte) -53);
                    }
                }
            }

            int bufferWidth = Rasterizer.getBufferWidth();
            int rowY = Rasterizer.getRowY();
            float sinZ = 0.0f;
            float cosZ = 0.0f;
            // With mirrorAxis 0 the vertices are not rotated, and the zero sinZ and cosZ are never
            // read.
            if (mirrorAxis != 0) {
                sinZ = Rasterizer.sinFloat[mirrorAxis];
                cosZ = Rasterizer.cosFloat[mirrorAxis];
            }

            for (int idx = 0; idx < vertexCount; idx++) {
                // Coordinates are truncated to int first, so fractional vertex positions are
                // dropped before projection.
                float rotX = (int) vertexX[idx];
                float rotY = (int) vertexY[idx];
                float rotZ = (int) vertexZ[idx];
                if (mirrorAxis != 0) {
                    float rotTempX = rotZ * sinZ + rotX * cosZ;
                    float rotTempY = rotZ * cosZ - rotX * sinZ;
                    rotX = rotTempX;
                    rotZ = rotTempY;
                }

                float rotTransX = rotX + x;
                float rotTransY = rotY + z;
                float rotTransZ = rotZ + y;
                float xTemp = (rotTransZ * sinXf) + (rotTransX * cosXf);
                float zTemp = (rotTransZ * cosXf) - (rotTransX * sinXf);
                float rotYTemp = (rotTransY * cosYf) - (zTemp * sinYf);
                float rotZTemp = (rotTransY * sinYf) + (zTemp * cosYf);

                // One clipped vertex is enough to make sortAndDraw check every face for near-plane
                // clipping.
                anyClipped |= projectVertex(this, idx, xTemp, rotYTemp, rotZTemp, z2, bufferWidth, rowY, enableFaceDepth);
            }

            try {
                sortAndDraw(anyClipped, deferRender, hasTextures, tagSet);
            } catch (Exception ex) {}
        }
    }

    public void refreshModel() {
        refresh();
    }

    /**
     * Gives src each optional per-face array that dest has, sized by src's face count and filled
     * with neutral values: priority baseAlpha, transparency 0, texture -1, texture map -1 and bias
     * 0. An array src already has is left as it is.
     */
    public static void copyOptionalArrays(Drawable src, Drawable dest) {
        if (src == null) {
            src.appendModel2(src);
            return;
        }

        // The size comes from the faceVertexA length, not from the faceCount field.
        int faceCount = src.faceVertexA.length;

        // Priorities are also materialised when the base alphas differ, so src's own base value is
        // kept per face.
        if (src.facePriority == null && (dest.facePriority != null || src.baseAlpha != dest.baseAlpha)) {
            src.facePriority = new byte[faceCount];
            Arrays.fill(src.facePriority, src.baseAlpha);
        }

        if (src.faceTransparency == null && dest.faceTransparency != null) {
            src.faceTransparency = new byte[faceCount];
            Arrays.fill(src.faceTransparency, (byte) 0);
        }

        if (src.faceTextures == null && dest.faceTextures != null) {
            src.faceTextures = new short[faceCount];
            Arrays.fill(src.faceTextures, (short) -1);
        }

        if (src.faceTexMap == null && dest.faceTexMap != null) {
            src.faceTexMap = new byte[faceCount];
            Arrays.fill(src.faceTexMap, (byte) -1);
        }

        if (src.faceBias == null && dest.faceBias != null) {
            src.faceBias = new byte[faceCount];
            Arrays.fill(src.faceBias, (byte) 0);
        }

    }

    @Override
    void drawTransformed(int orientation, Vector3 transform, int x, int y, int z, long tagSet) {
        if (Rasterizer.renderState.mode == 1 && faceTransparency == null) {
            return;
        }
        if (boundsState != 1) {
            computeExtents();
        }
        computeAABB(orientation);
        ObjectPool pooled = ClientUtil.borrowFromPool(1260441192);
        NodePool.setEuler(pooled.rotation, orientation * 0.0030679614F, 0.0f, 0.0f, 1563421438);
        pooled.scale.setXyz(1.0f, 1.0f, 1.0f, (byte) -12);
        pooled.translation.setXyz((float) x, (float) y, (float) z, (byte) -111);
        Vector3 matrix = Priority.obtainPooled(-1739316816);
        Vector3.setTransformStatic(matrix, pooled, (byte) 108);
        matrix.multiplyInto(transform, (byte) 114);
        // This is the depth of the model origin after the transform; together with
        // bottomBoundRadius it decides whether vertices may cross NEAR_CLIP.
        int depth = (int) matrix.transformZInternal(0.0f, 0.0f, 0.0f, -1676201812);

        boolean anyClipped = false;
        boolean enableFaceDepth = false;
        if (depth - bottomBoundRadius <= NEAR_CLIP || faceTextures != null) {
            enableFaceDepth = true;
        }

        boolean inViewRegion = RenderHelper.isFlagSetChecked(tagSet);
        boolean deferRender = false;
        if (inViewRegion) {
            boolean debugObjEnabled = WorldMapRegion2.isEnabled((byte) -4);
            if (debugObjEnabled && ObjectPool.isInView(this, orientation, x, y, z, transform, Rasterizer.getBufferWidth(), Rasterizer.getRowY(), Rasterizer.getHeight(), (byte) 1)) {
                if (!hasTextures) {
                    deferRender = true;
                } else {
                    int pickDepth = ScriptOpcodes.layoutGlyphs(this, orientation, x, y, z, transform, Rasterizer.getBufferWidth(), Rasterizer.getRowY(), Rasterizer.getHeight(), -1229372516);
                    pickDepth += 32;
                    BaseSerializer.record(tagSet, pickDepth, (byte) -46);
                }
            }
        }

        int bufferWidth = Rasterizer.getBufferWidth();
        int rowY = Rasterizer.getRowY();

        for (int idx = 0; idx < vertexCount; ++idx) {
            float vx = (float) ((int) vertexX[idx]);
            float vy = (float) ((int) vertexY[idx]);
            float vz = (float) ((int) vertexZ[idx]);
            // faceDepths is a shared static three-element scratch output, so this projection must
            // not run for two models at once.
            matrix.transformPointInternal((int) vx, (int) vy, (int) vz, faceDepths, (byte) 2);
            anyClipped |= projectVertex(this, idx, faceDepths[0], faceDepths[1], faceDepths[2], depth, bufferWidth, rowY, enableFaceDepth);
        }

        // The pooled transform objects are returned before drawing, since only the projected
        // vertices are needed from here.
        pooled.release(-1960708400);
        Vector3.recycle(matrix, -1419795649);

        try {
            sortAndDraw(anyClipped, deferRender, hasTextures, tagSet);
        } catch (Exception ex) {}
    }

    final void sortAndDraw(boolean clipMode, boolean defer, boolean first, long tagSet) {
        // diameter is the number of depth buckets, and a model with 6000 or more of them is not
        // drawn at all.
        if (diameter >= MAX_BUCKET_FACES) {
            return;
        }

        // Only the counters bucketSortFaces can use, those below diameter, are cleared.
        for (int i = 0; i < diameter; i++) {
            bucketCounts[i] = 0;
        }

        // Hit tolerance in pixels around the mouse: 5 normally and 20 when first is set.
        int hooki = 5;
        int spanW = Rasterizer.getSpanW();
        if (first) {
            hooki = 20;
        }

        for (int i = 0; i < faceCount; i++) {
            // Colour -2 marks a face that is never drawn.
            if (faceColorB[i] == -2) {
                culled[i] = true;
            } else {
                if (renderType != Callback.TYPE_E) {
                    // Mode 1 keeps only translucent faces and mode 0 only opaque ones; TYPE_E
                    // models skip both checks and draw every face in either mode.
                    if (Rasterizer.renderState.mode == 1 && (faceTransparency == null || faceTransparency[i] == 0)) {
                        culled[i] = true;
                        continue;
                    }

                    if (Rasterizer.renderState.mode == 0 && faceTransparency != null && faceTransparency[i] != 0) {
                        culled[i] = true;
                        continue;
                    }
                }

                int idxA = faceVertexA[i];
                int idxB = faceVertexB[i];
                int idxC = faceVertexC[i];

                float faceX0 = screenX[idxA];
                float faceX1 = screenX[idxB];
                float faceX2 = screenX[idxC];

                // vertices cut by the near plane are marked with -5000
                clippedFlags[i] = clipMode && (faceX0 == -5000.0F || faceX1 == -5000.0F || faceX2 == -5000.0F);

                if (clippedFlags[i]) {
                    int screenX2_0 = Drawable.screenX2[idxA];
                    int screenX2_1 = Drawable.screenX2[idxB];
                    int screenX2_2 = Drawable.screenX2[idxC];

                    int screenY2_0 = Drawable.screenY2[idxA];
                    int screenY2_1 = Drawable.screenY2[idxB];
                    int screenY2_2 = Drawable.screenY2[idxC];

                    int projectedZ0 = Drawable.projectedZ[idxA];
                    int projectedZ1 = Drawable.projectedZ[idxB];
                    int projectedZ2 = Drawable.projectedZ[idxC];

                    int delX0 = screenX2_0 - screenX2_1;
                    int delX1 = screenX2_2 - screenX2_1;
                    int delY0 = screenY2_0 - screenY2_1;
                    int delY1 = screenY2_2 - screenY2_1;

                    int delZ0 = projectedZ0 - projectedZ1;
                    int delZ1 = projectedZ2 - projectedZ1;

                    // Screen coordinates of cut vertices are unusable, so back-facing is decided
                    // by the sign of the triple product of the three camera-space vertices, v1 ·
                    // ((v0 - v1) × (v2 - v1)).
                    culled[i] = (screenX2_1 * (delY0 * delZ1 - delZ0 * delY1)) + (screenY2_1 * (delZ0 * delX1
                            - delX0 * delZ1)) + (projectedZ1 * (delX0 * delY1 - delY0 * delX1)) <= 0.0F;
                } else {
                    // 2D cross product of the projected edges; zero-area faces are culled as well.
                    // Example: A(0,0), B(10,0), C(0,10) gives (0 - 10) * 10 - 0 * (0 - 10) = -100,
                    // which is culled.
                    culled[i] = (faceX0 - faceX1) * (screenY[idxC] - screenY[idxB])
                            - (screenY[idxA] - screenY[idxB]) * (faceX2 - faceX1) <= 0.0F;
                    // Marks faces reaching outside 0..spanW horizontally so the rasterizer clips
                    // them.
                    faceClipped[i] = (faceX0 < 0 || faceX1 < 0 || faceX2 < 0 || faceX0 > spanW
                            || faceX1 > spanW || faceX2 > spanW);

                    if (defer) {
                        int screenY0I = (int) screenY[idxA];
                        int screenY1I = (int) screenY[idxB];
                        int screenY2I = (int) screenY[idxC];
                        int screenX0I = (int) faceX0;
                        int screenX1I = (int) faceX1;
                        int screenX2I = (int) faceX2;

                        boolean hit = true;
                        // The face misses only when all three vertices lie past the same side of a
                        // ±hooki box around the mouse, so this is a coarse bounding-box test.
                        if (RenderHelper.originY * 834727747 + hooki < screenY0I
                                && RenderHelper.originY * 834727747 + hooki < screenY1I
                                && RenderHelper.originY * 834727747 + hooki < screenY2I
                                || 834727747 * RenderHelper.originY - hooki > screenY0I
                                && 834727747 * RenderHelper.originY - hooki > screenY1I
                                && 834727747 * RenderHelper.originY - hooki > screenY2I
                                || hooki + -1484700367 * RenderHelper.originX < screenX0I
                                && hooki + -1484700367 * RenderHelper.originX < screenX1I
                                && hooki + -1484700367 * RenderHelper.originX < screenX2I
                                || -1484700367 * RenderHelper.originX - hooki > screenX0I
                                && -1484700367 * RenderHelper.originX - hooki > screenX1I
                                && -1484700367 * RenderHelper.originX - hooki > screenX2I) {
                            hit = false;
                        }

                        if (hit) {
                            // The recorded depth is the mean of the three vertex depths, truncated
                            // to int.
                            int drawZ = (int) (screenZ[idxA] + screenZ[idxB] + screenZ[idxC]) / 3;
                            BaseSerializer.record(tagSet, drawZ, (byte) -79);
                        }
                    }
                }
            }
        }

        boolean savedAnim = false;
        // animStep is restored in finally even if drawing throws. While the shared animator is
        // active the step is set to faceCount for this draw; otherwise the model's own animator is
        // copied in and released afterwards.
        short frameStep = animStep;
        if (Rasterizer.renderState.animator.isActive()) {
            animStep = (short) faceCount;
        } else if (animator != null && animator.isActive()) {
            savedAnim = true;
            Animator.copyAnimation(Rasterizer.renderState.animator, animator);
        }

        try {
            if (!Rasterizer.isRendererActive()) {
                bucketSortFaces(true);
            } else {
                Callback type = renderType;
                // TYPE_A resolves per pass: TYPE_B when the mode is not 0 and the model has
                // transparency, TYPE_D otherwise.
                if (type == Callback.TYPE_A) {
                    if (Rasterizer.renderState.mode != 0 && faceTransparency != null) {
                        type = Callback.TYPE_B;
                    } else {
                        type = Callback.TYPE_D;
                    }
                }

                switch (type.id) {
                    case 1:
                        Rasterizer.renderState.sortKeyA = -1;
                        Rasterizer.renderState.sortKeyB = -1;
                        bucketSortFaces(false);
                        break;
                    case 2:
                        // Two passes with sort keys (-1, 0) and then (0, -1), reset to (-1, -1)
                        // afterwards so later draws see the defaults.
                        Rasterizer.renderState.sortKeyA = -1;
                        Rasterizer.renderState.sortKeyB = 0;
                        bucketSortFaces(true);
                        Rasterizer.renderState.sortKeyA = 0;
                        Rasterizer.renderState.sortKeyB = -1;
                        bucketSortFaces(true);
                        Rasterizer.renderState.sortKeyA = -1;
                        Rasterizer.renderState.sortKeyB = -1;
                        break;
                    case 3:
                        Rasterizer.renderState.sortKeyA = -1;
                        Rasterizer.renderState.sortKeyB = -1;
                        computeAllFaceNormals();
                }
            }
        } finally {
            animStep = frameStep;
            if (savedAnim) {
                Animator.releaseAnimation(Rasterizer.renderState.animator);
            }
        }
    }

    @Override
    public int[] getTexIndices1() {
        return texIndices;
    }

    /**
     * With no next frame, or progress 0, the current frame is applied as it is. Otherwise every
     * group is walked once, merging the two frames' sourceIndices. This only works when both lists
     * are ascending; an out-of-order entry is never matched. A group missing from one frame uses
     * 0, or 128 for type 3.
     */
    public void animateFaces(ByteCodeBuffer buffer, ShapeTable2 shape, AnimationFrames frames, AnimationFrames nextFrames, float progress, int duration) {
        if (nextFrames == null || progress == 0.0F) {
            for (int frameIndex = 0; frameIndex < frames.size; ++frameIndex) {
                int group = frames.sourceIndices[frameIndex];
                applyGroupTransform(buffer, shape.groupIds[group], shape.groupValues[group], frames.firstValues[frameIndex],
                        frames.secondValues[frameIndex], frames.thirdValues[frameIndex]);
            }
        } else {
            int frameIndex = 0;
            int nextIndex = 0;

            for (int group = 0; group < shape.count * 1846541053; ++group) {
                boolean inFrame = frameIndex < frames.size && frames.sourceIndices[frameIndex] == group;
                boolean inNext = nextIndex < nextFrames.size && nextFrames.sourceIndices[nextIndex] == group;
                if (inFrame || inNext) {
                    int defaultValue = 0;
                    int type = shape.groupIds[group];
                    if (type == 3) {
                        defaultValue = 128;
                    }

                    int fromX = defaultValue;
                    int fromY = defaultValue;
                    int fromZ = defaultValue;
                    if (inFrame) {
                        fromX = frames.firstValues[frameIndex];
                        fromY = frames.secondValues[frameIndex];
                        fromZ = frames.thirdValues[frameIndex];
                        frameIndex++;
                    }

                    int toX = defaultValue;
                    int toY = defaultValue;
                    int toZ = defaultValue;
                    if (inNext) {
                        toX = nextFrames.firstValues[nextIndex];
                        toY = nextFrames.secondValues[nextIndex];
                        toZ = nextFrames.thirdValues[nextIndex];
                        nextIndex++;
                    }

                    float valueX;
                    float valueY;
                    float valueZ;

                    int deltaX;
                    int deltaY;
                    int deltaZ;
                    if (type == 2) {
                        // rotations wrap around, so interpolate along the shorter way
                        deltaX = toX - fromX & 255;
                        deltaY = toY - fromY & 255;
                        deltaZ = toZ - fromZ & 255;
                        // Example: going from 250 to 5 gives (5 - 250) & 255 = 11, a step forward
                        // of 11 instead of back 245. Going from 5 to 250 gives 245, which shifts
                        // to -11. The result is not wrapped back into 0..255.
                        if (deltaX >= 128) {
                            deltaX -= 256;
                        }

                        if (deltaY >= 128) {
                            deltaY -= 256;
                        }

                        if (deltaZ >= 128) {
                            deltaZ -= 256;
                        }

                        // progress / duration is the fraction covered, so progress equal to
                        // duration reaches the target value.
                        valueX = (float) fromX + (float) deltaX * progress / (float) duration;
                        valueY = (float) fromY + (float) deltaY * progress / (float) duration;
                        valueZ = (float) fromZ + (float) deltaZ * progress / (float) duration;
                    } else if (type == 5) {
                        // Type 5 takes only the X value of the current frame without
                        // interpolating, or 0 when the group is only in the next frame.
                        valueX = (float) fromX;
                        valueY = 0.0F;
                        valueZ = 0.0F;
                    } else {
                        valueX = (float) fromX + (float) (toX - fromX) * progress / (float) duration;
                        valueY = (float) fromY + (float) (toY - fromY) * progress / (float) duration;
                        valueZ = (float) fromZ + (float) (toZ - fromZ) * progress / (float) duration;
                    }

                    applyGroupTransform(buffer, type, shape.groupValues[group], valueX, valueY, valueZ);
                }
            }
        }
    }

    public void setTransform(Animator source, short step) {
        // The animator is created on first use; until then sortAndDraw treats the model as having
        // none.
        if (animator == null) {
            animator = new Animator();
        }

        Animator.copyAnimation(animator, source);
        animStep = step;
    }

    @Override
    public Drawable getUnskewedModel() {
        return originalModel;
    }

    /**
     * Faces go into buckets by average vertex depth offset by bottomBoundRadius and are drawn from
     * the highest bucket down, so farther faces are painted first. Face indices are stored as
     * char, which limits them to 65535.
     */
    void bucketSortFaces(boolean usePriority) {
        for (char face = 0; face < faceCount; ++face) {
            if (!culled[face]) {
                int depth = (vertexDepth[faceVertexA[face]] + vertexDepth[faceVertexB[face]] + vertexDepth[faceVertexC[face]]) / 3 + bottomBoundRadius;
                depthBuckets[depth][bucketCounts[depth]++] = face;
            }
        }

        if (facePriority != null && usePriority) {
            sortFacesByPriority();
        } else {
            for (int depth = diameter - 1; depth >= 0; --depth) {
                char count = bucketCounts[depth];
                if (count > 0) {
                    char[] faces = depthBuckets[depth];

                    for (int index = 0; index < count; ++index) {
                        drawFace(faces[index]);
                    }
                }
            }

        }
    }

    /**
     * Twelve priority levels. Walking the depths in descending order keeps each priority's faces
     * in far-to-near order. Priorities 0 to 9 are drawn in order. Faces of priority 10, then 11,
     * are drawn before priorities 0, 3 and 5 while they are deeper than the average depth of
     * priorities 1–2, 3–4 and 6–8 respectively; the rest are drawn at the end. -1000 marks the
     * late list as exhausted.
     */
    void sortFacesByPriority() {
        for (int priority = 0; priority < 12; ++priority) {
            bucketCount[priority] = 0;
            bucketDepthSum[priority] = 0;
        }

        for (int depth = diameter - 1; depth >= 0; --depth) {
            char count = bucketCounts[depth];
            if (count > 0) {
                char[] faces = depthBuckets[depth];

                for (int index = 0; index < count; ++index) {
                    char face = faces[index];
                    byte priority = facePriority[face];
                    int slot = bucketCount[priority]++;
                    bucketFaces[priority][slot] = face;
                    if (priority < 10) {
                        bucketDepthSum[priority] += depth;
                    } else if (priority == 10) {
                        bucketDepths10[slot] = depth;
                    } else {
                        bucketDepths11[slot] = depth;
                    }
                }
            }
        }

        int averageDepth12 = 0;
        if (bucketCount[1] > 0 || bucketCount[2] > 0) {
            // The averages are only computed when their buckets are non-empty, which avoids
            // dividing by zero.
            averageDepth12 = (bucketDepthSum[1] + bucketDepthSum[2]) / (bucketCount[1] + bucketCount[2]);
        }

        int averageDepth34 = 0;
        if (bucketCount[3] > 0 || bucketCount[4] > 0) {
            averageDepth34 = (bucketDepthSum[3] + bucketDepthSum[4]) / (bucketCount[3] + bucketCount[4]);
        }

        int averageDepth68 = 0;
        if (bucketCount[6] > 0 || bucketCount[8] > 0) {
            averageDepth68 = (bucketDepthSum[6] + bucketDepthSum[8]) / (bucketCount[6] + bucketCount[8]);
        }

        // faces of priority 10 and 11 are interleaved with the others by depth
        int lateIndex = 0;
        int lateCount = bucketCount[10];
        int[] lateFaces = bucketFaces[10];
        int[] lateDepths = bucketDepths10;
        // With no priority 10 faces the late list starts at priority 11.
        if (lateIndex == lateCount) {
            lateIndex = 0;
            lateCount = bucketCount[11];
            lateFaces = bucketFaces[11];
            lateDepths = bucketDepths11;
        }

        int lateDepth;
        if (lateIndex < lateCount) {
            lateDepth = lateDepths[lateIndex];
        } else {
            lateDepth = -1000;
        }

        for (int priority = 0; priority < 10; ++priority) {
            while (priority == 0 && lateDepth > averageDepth12) {
                drawFace(lateFaces[lateIndex++]);
                if (lateIndex == lateCount && lateFaces != bucketFaces[11]) {
                    lateIndex = 0;
                    lateCount = bucketCount[11];
                    lateFaces = bucketFaces[11];
                    lateDepths = bucketDepths11;
                }

                if (lateIndex < lateCount) {
                    lateDepth = lateDepths[lateIndex];
                } else {
                    lateDepth = -1000;
                }
            }

            while (priority == 3 && lateDepth > averageDepth34) {
                drawFace(lateFaces[lateIndex++]);
                if (lateIndex == lateCount && lateFaces != bucketFaces[11]) {
                    lateIndex = 0;
                    lateCount = bucketCount[11];
                    lateFaces = bucketFaces[11];
                    lateDepths = bucketDepths11;
                }

                if (lateIndex < lateCount) {
                    lateDepth = lateDepths[lateIndex];
                } else {
                    lateDepth = -1000;
                }
            }

            while (priority == 5 && lateDepth > averageDepth68) {
                drawFace(lateFaces[lateIndex++]);
                if (lateIndex == lateCount && lateFaces != bucketFaces[11]) {
                    lateIndex = 0;
                    lateCount = bucketCount[11];
                    lateFaces = bucketFaces[11];
                    lateDepths = bucketDepths11;
                }

                if (lateIndex < lateCount) {
                    lateDepth = lateDepths[lateIndex];
                } else {
                    lateDepth = -1000;
                }
            }

            int count = bucketCount[priority];
            int[] faces = bucketFaces[priority];

            for (int index = 0; index < count; ++index) {
                drawFace(faces[index]);
            }
        }

        while (lateDepth != -1000) {
            drawFace(lateFaces[lateIndex++]);
            if (lateIndex == lateCount && lateFaces != bucketFaces[11]) {
                lateIndex = 0;
                lateFaces = bucketFaces[11];
                lateCount = bucketCount[11];
                lateDepths = bucketDepths11;
            }

            if (lateIndex < lateCount) {
                lateDepth = lateDepths[lateIndex];
            } else {
                lateDepth = -1000;
            }
        }

    }

    @Override
    public Drawable rotateY90Ccw() {
        rotateY902();
        return this;
    }

    final void drawFace(int face) {
        if (faceTransparency == null) {
            Rasterizer.renderState.faceAlpha = 0;
        } else {
            // Transparency -1 is drawn as alpha 253; other bytes are masked to 0..255, so -2
            // becomes 254.
            Rasterizer.renderState.faceAlpha = (faceTransparency[face] == -1 ? 253 : faceTransparency[face]) & 255;
        }

        // The same per-mode rule as the culling pass, checked again against the final alpha.
        if (Rasterizer.renderState.mode != 1 || Rasterizer.renderState.faceAlpha != 0) {
            if (Rasterizer.renderState.mode != 0 || Rasterizer.renderState.faceAlpha == 0) {
                if (clippedFlags[face]) {
                    drawFaceGouraud(face);
                } else {
                    int vertexA = faceVertexA[face];
                    int vertexB = faceVertexB[face];
                    int vertexC = faceVertexC[face];
                    Rasterizer.renderState.faceClipped = faceClipped[face];
                    int bias = 0;
                    if (faceBias != null) {
                        // The bias is doubled and subtracted from depth, pulling the face forward:
                        // a bias of 3 subtracts 6.
                        bias = 2 * faceBias[face];
                    }

                    float depthA = MapIconBase.scaleValue(screenZ[vertexA] - bias, (byte) -83);
                    float depthB = MapIconBase.scaleValue(screenZ[vertexB] - bias, (byte) -120);
                    float depthC = MapIconBase.scaleValue(screenZ[vertexC] - bias, (byte) -40);
                    rasterizeFace(this, face, screenY[vertexA], screenY[vertexB], screenY[vertexC], screenX[vertexA], screenX[vertexB], screenX[vertexC], depthA, depthB, depthC, faceColorA[face], faceColors2[face], faceColorB[face]);
                }
            }
        }
    }

    void drawFaceWithLight(TransformSet transforms, int index) {
        drawTextureGroups(ByteCodeBuffer.EMPTY, transforms, index);
    }

    public void reset() {
        // Forces computeExtents on the next draw and drops labelHead.
        boundsState = 0;
        labelHead = null;
    }

    @Override
    public short[] getFaceTextures() {
        return faceTextures;
    }
}
