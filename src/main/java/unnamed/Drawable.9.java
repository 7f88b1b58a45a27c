package unnamed;
import net.runelite.api.Model;

public class Drawable extends Renderable implements Model {
    int diameter;
    public int faceCount = 0;
    int[] faceVertexA;
    static byte[] scratchBytes;
    short[] faceTextures;
    static int[] colorPalette;
    int[] faceTexC;
    ModelOwner renderType;
    int[] faceVertexB;
    byte[] faceBias;
    static boolean[] culled;
    int[] faceColorA;
    ////////////////////////////////////////////RENDERING VARIABLES
    static final int MAX_BUCKET_FACES = 6000;
    byte[] facePriority;
    static char[] bucketCounts;
    static int[][] bucketFaces;
    static int[] bucketDepths10;
    static int[] bucketDepths11;
    int[] faceTexA;
    byte[] faceTexMap;
    int[] faceColorB;
    int bottomBoundRadius;
    Animator animator;
    public Drawable originalModel;
    public int vertexCount = 0;
    short animStep;
    static final int MAX_VERTICES = 2500;
    static final int MAX_FACES = 6500;
    static final int PICK_MARGIN = 5;
    static final int DEPTH_PADDING = 50;
    int[] faceColors2;
    int radius;
    public float[] vertexX;
    public float[] vertexY;
    public float[] vertexZ;
    static int[] vertexDepth;
    static int[] screenX2;
    static int[] screenY2;
    static int[] projectedZ;
    public short[] faceAlphas;
    static int[] bucketCount;
    static int[] bucketDepthSum;
    static int[] scratchInts;
    int[] faceTexB;
    static char[][] depthBuckets;
    static Drawable scratchModel;
    static Drawable spareModel;
    static float[] screenX;
    static float[] screenY;
    static float[] screenZ;
    static Matrix matrixA;
    static Matrix matrixB;
    static Matrix scratchTransform;
    static int centerX;
    static int centerY;
    static int centerZ;
    int[] faceVertexC;
    static boolean[] faceClipped = new boolean[6500];
    public byte[] faceTransparency;
    static byte[] spareBytes;
    int[][] faceUvsA;
    int[][] faceGroups;
    static boolean[] clippedFlags = new boolean[6500];
    int bottomY;

    final void renderFaces(boolean preTranslated, boolean trackHits, boolean shiftMode, long gameCycle) {
        // Depth buckets are indexed 0..diameter-1. A model whose diameter reaches 6000 (the
        // MAX_BUCKET_FACES value) is skipped whole rather than drawn partly.
        if (diameter >= 6000) {
            return;
        }

        // Only the first diameter counts are cleared. bucketsort must therefore never write a
        // bucket index at or above diameter, or it reads stale counts.
        for (int i = 0; i < diameter; i++) {
            bucketCounts[i] = 0;
        }

        // Half-size of the pick box in pixels. It is 20 with shiftMode and 5 otherwise.
        int displacementShift = shiftMode ? 20 : 5;
        int displacementOrigin = Rasterizer.getSpanW();

        // backface cull and clip check
        for (int triangle = 0; triangle < this.faceCount; triangle++) {
            // A faceColorB of -2 hides the face in every pass and mode.
            if (this.faceColorB[triangle] == -2) {
                culled[triangle] = true;
                continue;
            }
            // Pass 1 keeps only faces with nonzero transparency and pass 0 keeps only faces with
            // zero transparency. TYPE_E models skip this split and are tested in both passes.
            if (this.renderType != ModelOwner.TYPE_E) {
                if (Rasterizer.renderState.renderPass == 1) {
                    if (faceTransparency == null || faceTransparency[triangle] == 0) {
                        culled[triangle] = true;
                        continue;
                    }
                } else if (Rasterizer.renderState.renderPass == 0) {
                    if (faceTransparency != null && faceTransparency[triangle] != 0) {
                        culled[triangle] = true;
                        continue;
                    }
                }
            }

            int vertA = faceVertexA[triangle];
            int vertB = faceVertexB[triangle];
            int vertC = faceVertexC[triangle];
            float screenXA = screenX[vertA];
            float screenXB = screenX[vertB];
            float screenXC = screenX[vertC];

            // The flag is only set when preTranslated. A face with any vertex at screen X -5000
            // takes the camera-space path below, and that path never records hits or sets
            // faceClipped.
            clippedFlags[triangle] = (preTranslated && (screenXA == -5000.0F || screenXB == -5000.0F || screenXC == -5000.0F));
            if (clippedFlags[triangle]) {

                int x1_raw = screenX2[vertA];
                int x2_raw = screenX2[vertB];
                int x3_raw = screenX2[vertC];
                int y1_raw = screenY2[vertA];
                int y2_raw = screenY2[vertB];
                int y3_raw = screenY2[vertC];
                int z1_raw = projectedZ[vertA];
                int z2_raw = projectedZ[vertB];
                int z3_raw = projectedZ[vertC];



                int xBA = x1_raw - x2_raw;
                int xBC = x3_raw - x2_raw;
                int yBA = y1_raw - y2_raw;
                int yBC = y3_raw - y2_raw;
                int zBA = z1_raw - z2_raw;
                int zBC = z3_raw - z2_raw;
                // Cross product of edges B->A and B->C in camera space. The face is culled when
                // its normal dotted with vertex B is zero or less.
                int normalX = (yBA * zBC) - (zBA * yBC);
                int normalY = (zBA * xBC) - (xBA * zBC);
                int normalZ = (xBA * yBC) - (yBA * xBC);
                culled[triangle] = x2_raw * normalX + y2_raw * normalY + z2_raw * normalZ <= 0.0F;
            } else {
                // Signed screen area. For A(0,0), B(10,0), C(0,10) it is (0-10)*(10-0) -
                // (0-0)*(0-10) = -100, so the face is culled. Zero-area faces are culled too.
                float area = (screenXA - screenXB) * (screenY[vertC] - screenY[vertB]) - (screenY[vertA] - screenY[vertB]) * (screenXC - screenXB);
                culled[triangle] = area <= 0.0F;
                // Any vertex left of 0 or right of the span width marks the face for edge
                // clipping. rasterizeFace passes this on as clipEdges.
                faceClipped[triangle] = (screenXA < 0.0F || screenXB < 0.0F || screenXC < 0.0F || screenXA > displacementOrigin || screenXB > displacementOrigin || screenXC > displacementOrigin);
                if (trackHits) {
                    int y1 = (int) screenY[vertA];
                    int y2 = (int) screenY[vertB];
                    int y3 = (int) screenY[vertC];
                    int x1 = (int) screenXA;
                    int x2 = (int) screenXB;
                    int x3 = (int) screenXC;
                    boolean inBounds;
                    // This is a bounding-box test. A face counts as a miss only when all three
                    // vertices lie beyond the same side of the pick box. A face that passes the
                    // box corner can still be recorded.
                    if (displacementShift + RenderHelper.originY * 834727747 < y1 && displacementShift + RenderHelper.originY * 834727747 < y2 && displacementShift + RenderHelper.originY * 834727747 < y3) {
                        inBounds = false;
                    } else if (RenderHelper.originY * 834727747 - displacementShift > y1 && RenderHelper.originY * 834727747 - displacementShift > y2 && RenderHelper.originY * 834727747 - displacementShift > y3) {
                        inBounds = false;
                    } else if (displacementShift + RenderHelper.originX * -1484700367 < x1 && displacementShift + RenderHelper.originX * -1484700367 < x2 && displacementShift + RenderHelper.originX * -1484700367 < x3) {
                        inBounds = false;
                    } else {
                        inBounds = !(RenderHelper.originX * 122627481 - displacementShift > x1 && RenderHelper.originX * 122627481 - displacementShift > x2 && RenderHelper.originX * 122627481 - displacementShift > x3);
                    }

                    if (inBounds) {
                        // The hit depth is the mean screen Z of the three vertices.
                        Clamp2.recordHit(gameCycle, (int) (screenZ[vertA] + screenZ[vertB] + screenZ[vertC]) / 3, (byte) -80);
                    }
                }
            }
        }

        // animStep is changed for this draw only. The finally block puts it back, even on the
        // early returns.
        short animFrame = this.animStep;
        boolean applyTransform = false;
        if (Rasterizer.renderState.animationState.isActive()) {
            // Setting animStep to faceCount makes isTransparentFace true for every face during
            // this draw.
            this.animStep = (short) faceCount;
        } else {
            if (animator == null || !animator.isActive()) {
                applyTransform = false;
            } else {
                Animator.apply(Rasterizer.renderState.animationState, animator);
                applyTransform = true;
            }
        }

        // The finally block also undoes Animator.apply, so the shared animation state is never
        // left modified.
        try {
            // draw model
            if (!Rasterizer.isRendererActive()) {
                drawSorted(true);
                return;
            }

            ModelOwner thisDrawMode = renderType;
            // TYPE_A draws as TYPE_D in the opaque pass or when it has no transparency. Otherwise
            // it draws as TYPE_B.
            if (renderType == ModelOwner.TYPE_A) {
                if (Rasterizer.renderState.renderPass == 0 || faceTransparency == null) {
                    // Opaque face model
                    thisDrawMode = ModelOwner.TYPE_D;
                } else {
                    thisDrawMode = ModelOwner.TYPE_B;
                }
            }
            // Id 1 draws one sorted pass, id 2 draws twice with the filters swapped, and id 3 only
            // computes normals. Any other id draws nothing.
            switch (thisDrawMode.id) {
                case 1:
                    Rasterizer.renderState.firstPassFilter = -1;
                    Rasterizer.renderState.secondPassFilter = -1;
                    drawSorted(false);
                    return;
                case 2:
                    // split into two passes
                    Rasterizer.renderState.firstPassFilter = -1;
                    Rasterizer.renderState.secondPassFilter = 0;
                    drawSorted(true);
                    Rasterizer.renderState.firstPassFilter = 0;
                    Rasterizer.renderState.secondPassFilter = -1;
                    drawSorted(true);
                    // Both filters are reset to -1 so that the next model does not inherit a
                    // filter.
                    Rasterizer.renderState.firstPassFilter = -1;
                    Rasterizer.renderState.secondPassFilter = -1;
                    return;
                case 3:
                    Rasterizer.renderState.firstPassFilter = -1;
                    Rasterizer.renderState.secondPassFilter = -1;
                    computeAllFaceNormals();
                    return;
                default:
                    return;
            }
        } finally {
            this.animStep = animFrame;
            if (applyTransform) {
                Animator.restore(Rasterizer.renderState.animationState);
            }
        }
    }

    void drawFacesSimple() {
        for (int face = 0; face < this.faceCount; ++face) {
            if (!culled[face]) {
                drawFace(face);
            }
        }
    }
    void drawFacesPlain() {
        for (int face = 0; face < this.faceCount; ++face) {
            if (!culled[face]) {
                drawFace(face);
            }
        }
    }

    void drawFacesDirect() {
        for (int face = 0; face < this.faceCount; ++face) {
            if (!culled[face]) {
                drawFace(face);
            }
        }
    }

    public Drawable copyAligned(boolean copyTextureMap, Drawable source, byte[] transparency) {
        return copyWithTransparency(copyTextureMap, source, transparency);
    }


    /**
     * A face goes into the bucket for its mean vertex depth plus bottomBoundRadius. For example,
     * depths 10, 20, 30 with radius 40 give bucket 60. The result must lie in 0..diameter-1.
     */
    void bucketsort(boolean prioritizeFaces) {
        char face;
        for(face = 0; face < faceCount; ++face) {
            if (!culled[face]) {
                int faceIndex = (vertexDepth[faceVertexA[face]] + vertexDepth[faceVertexB[face]] + vertexDepth[faceVertexC[face]]) / 3 + bottomBoundRadius;
                depthBuckets[faceIndex][bucketCounts[faceIndex]++] = face;
            }
        }

        // Buckets are drawn from the highest index down, so deeper faces are painted first.
        // Priority ordering is used only when facePriority exists and the caller asks for it.
        if (facePriority == null || !prioritizeFaces) {
            for(int i = diameter - 1; i >= 0; --i) {
                char numFaces = bucketCounts[i];
                if (numFaces > 0) {
                    char[] faces = depthBuckets[i];

                    for(char f = 0; f < numFaces; ++f) {
                        drawFace(faces[f]);
                    }
                }
            }
        } else {
            drawPriorityFaces();
        }

    }

    /**
     * Bends the model's Y to fit the height grid, which uses 128-unit tiles. With reuse, a copy
     * gets a fresh vertexY and this model's Y is left untouched. Without reuse, this model is
     * changed in place.
     */
    public Drawable placeOnTerrain(final int[][] tiles, int modelX, int modelHeight, int modelZ, boolean reuse, int maxYFlex) {
        this.computeExtents();
        int radius = this.radius;
        int westX = modelX - radius;
        int eastX = modelX + radius;
        
        int southZ = modelZ - radius;
        int northZ = modelZ + radius;

        // A footprint that leaves the grid returns the model unchanged. The +128 keeps tileX+1 and
        // tileZ+1 inside the arrays during interpolation.
        if (!(westX >= 0 && (eastX + 128) >> 7 < tiles.length && southZ >= 0 && (northZ + 128) >> 7 < tiles[0].length)) {
            return this;
        }

        int tileShift = 7;
        int tileSize = 128;
        int westTileX = westX >> tileShift;
        int eastTileX = (eastX + tileSize - 1) >> tileShift;
        int southTileZ = southZ >> tileShift;
        int northTileZ = (northZ + tileSize - 1) >> tileShift;
        // If all four corner tiles sit at modelHeight, the ground under the model is treated as
        // flat and nothing is moved.
        if (tiles[westTileX][southTileZ] == modelHeight && tiles[eastTileX][southTileZ] == modelHeight && tiles[westTileX][northTileZ] == modelHeight && tiles[eastTileX][northTileZ] == modelHeight) {
            return this;
        }

        Drawable dst = reuse ? new Drawable(this) : this;
        if (reuse) {
            dst.vertexY = new float[dst.vertexCount];
        }
        int vertex;
        if (maxYFlex == 0) {
            for (vertex = 0; vertex < dst.vertexCount; ++vertex) {
                int worldX = modelX + (int)this.vertexX[vertex];
                int worldZ = modelZ + (int)this.vertexZ[vertex];
                int fracX = worldX & tileSize - 1;
                int fracZ = worldZ & tileSize - 1;
                int tileX = worldX >> tileShift;
                int tileZ = worldZ >> tileShift;
                // Bilinear interpolation of the four surrounding tile heights. For example, worldX
                // 192 gives tileX 1 and fracX 64, so heights 0 and 128 blend to 64 along that row.
                int groundY = (tiles[tileX][tileZ] * (tileSize - fracX) + tiles[tileX + 1][tileZ] * fracX >> tileShift) * (tileSize - fracZ) + (tiles[tileX][tileZ + 1] * (tileSize - fracX) + tiles[tileX + 1][tileZ + 1] * fracX >> tileShift) * fracZ >> tileShift;
                dst.vertexY[vertex] = (int)this.vertexY[vertex] + groundY - modelHeight;
            }
        } else {
            for (vertex = 0; vertex < dst.vertexCount; ++vertex) {
                int flex = (-(int)this.vertexY[vertex] << 16) / (this.height * 307267371);
                // Vertices with flex at or above maxYFlex keep their Y. Below that, the ground
                // offset is scaled by (maxYFlex-flex)/maxYFlex. For example, maxYFlex 100, flex 25
                // and offset 40 give 30.
                if (flex < maxYFlex) {
                    int worldX = modelX + (int)this.vertexX[vertex];
                    int worldZ = modelZ + (int)this.vertexZ[vertex];
                    int fracX = worldX & tileSize - 1;
                    int fracZ = worldZ & tileSize - 1;
                    int tileX = worldX >> tileShift;
                    int tileZ = worldZ >> tileShift;
                    int groundY = (tiles[tileX][tileZ] * (tileSize - fracX) + tiles[tileX + 1][tileZ] * fracX >> tileShift) * (tileSize - fracZ) + (tiles[tileX][tileZ + 1] * (tileSize - fracX) + tiles[tileX + 1][tileZ + 1] * fracX >> tileShift) * fracZ >> tileShift;
                    int offsetY = groundY - modelHeight;
                    dst.vertexY[vertex] = (int)this.vertexY[vertex] + offsetY * (maxYFlex - flex) / maxYFlex;
                } else {
                    dst.vertexY[vertex] = this.vertexY[vertex];
                }
            }
        }

        // Bounds are invalidated because vertex Y changed.
        dst.invalidateBounds();
        // The link back to this model is kept only for a real copy, with flag bit 2 set and a full
        // conform (maxYFlex 0).
        if (dst != this && (client.modelFlags & 2) == 2 && maxYFlex == 0) {
            dst.originalModel = this;
        }

        return dst;
    }

    @Override
    public void drawOrtho(int x, int y, int z, int rotateX, int rotateY, int rotateZ, int cameraX, int cameraY) {
        project(x, y, z, rotateX, rotateY, rotateZ, cameraX, cameraY);
    }

    @Override
    public int getBottomY() {
        return this.bottomY;
    }

    void bucketsortlocal(boolean prioritizeFaces) {
        for(char face = 0; face < this.faceCount; ++face) {
            if (!culled[face]) {
                int faceIndex = (vertexDepth[faceVertexA[face]] + vertexDepth[faceVertexB[face]] + vertexDepth[faceVertexC[face]]) / 3 + this.bottomBoundRadius;
                depthBuckets[faceIndex][bucketCounts[faceIndex]++] = face;
            }
        }

        if (this.facePriority == null || !prioritizeFaces) {
            for(int i = this.diameter - 1; i >= 0; --i) {
                char numFaces = bucketCounts[i];
                if (numFaces > 0) {
                    char[] faces = depthBuckets[i];

                    for(char f = 0; f < numFaces; ++f) {
                        this.drawFace(faces[f]);
                    }
                }
            }
        } else {
            this.drawPriorityFaces();
        }

    }


    /**
     * facePriority values must be 0..11, since they index the 12 priority buckets. Buckets are
     * walked from deepest to nearest, so each priority list holds its faces in far-to-near order.
     */
    void sortFacesByPriority() {
        // buckets 10 and 11 keep the depth of each face instead of a depth sum
        for (int i = 0; i < 12; i++) {
            bucketCount[i] = bucketDepthSum[i] = 0;
        }


        // push triangles into priority sorted buckets
        for (int i = this.diameter - 1; i >= 0; i--) {
            char bucketFacesSize = bucketCounts[i];
            if (bucketFacesSize > 0) {
                char[] bucket = depthBuckets[i];
                for (int j = 0; j < bucketFacesSize; j++) {
                    char faceId = bucket[j];
                    byte facePriorityVal = this.facePriority[faceId];
                    int currentPriorityArrayLength = bucketCount[facePriorityVal]++;
                    bucketFaces[facePriorityVal][currentPriorityArrayLength] = faceId;

                    if (facePriorityVal < 10) {
                        bucketDepthSum[facePriorityVal] += i;
                    } else if (facePriorityVal == 10) {
                        bucketDepths10[currentPriorityArrayLength] = i;
                    } else {
                        bucketDepths11[currentPriorityArrayLength] = i;
                    }
                }
            }
        }
        // determine averages
        int avg1 = 0;
        // The averages use bucket indices, so a larger value means farther away. For example,
        // priority 1 at depths 40 and 60 plus priority 2 at depth 20 give avg1 = 120/3 = 40.
        if (bucketCount[1] > 0 || bucketCount[2] > 0) {
            avg1 = (bucketDepthSum[1] + bucketDepthSum[2]) / (bucketCount[1] + bucketCount[2]);
        }

        int avg2 = 0;
        if (bucketCount[3] > 0 || bucketCount[4] > 0) {
            avg2 = (bucketDepthSum[3] + bucketDepthSum[4]) / (bucketCount[3] + bucketCount[4]);
        }

        int avg3 = 0;
        if (bucketCount[6] > 0 || bucketCount[8] > 0) {
            avg3 = (bucketDepthSum[6] + bucketDepthSum[8]) / (bucketCount[6] + bucketCount[8]);
        }

        // faces of priority 10 and 11 are drawn before buckets 0, 3 and 5 while deeper than the matching average
        int k = 0;

        int bucketFacesCount = bucketCount[10];
        int[] bucketFacesOut = bucketFaces[10];
        int[] depthOut = bucketDepths10;

        // With no priority-10 faces, drawing starts straight on the priority-11 list.
        if (k == bucketFacesCount) {
            k = 0;

            bucketFacesCount = bucketCount[11];
            bucketFacesOut = bucketFaces[11];
            depthOut = bucketDepths11;
        }
        int curDepth;
        if (k < bucketFacesCount) {
            curDepth = depthOut[k];
        } else {
            // -1000 means no priority 10 or 11 face is left to draw. It compares below any
            // average.
            curDepth = -1000;
        }

        for(int i = 0; i < 10; ++i) {
            while (i == 0 && curDepth > avg1) {
                drawFace(bucketFacesOut[k++]);

                // The switch to list 11 happens once. After that, running out of faces ends the
                // interleaving.
                if (k == bucketFacesCount && bucketFacesOut != bucketFaces[11]) {
                    k = 0;

                    bucketFacesCount = bucketCount[11];
                    bucketFacesOut = bucketFaces[11];
                    depthOut = bucketDepths11;
                }

                if (k < bucketFacesCount) {
                    curDepth = depthOut[k];
                } else {
                    curDepth = -1000;
                }
            }

            while (i == 3 && curDepth > avg2) {
                drawFace(bucketFacesOut[k++]);

                if (k == bucketFacesCount && bucketFacesOut != bucketFaces[11]) {
                    k = 0;

                    bucketFacesCount = bucketCount[11];
                    bucketFacesOut = bucketFaces[11];
                    depthOut = bucketDepths11;
                }

                if (k < bucketFacesCount) {
                    curDepth = depthOut[k];
                } else {
                    curDepth = -1000;
                }
            }

            while (i == 5 && curDepth > avg3) {
                drawFace(bucketFacesOut[k++]);

                if (k == bucketFacesCount && bucketFacesOut != bucketFaces[11]) {
                    k = 0;

                    bucketFacesCount = bucketCount[11];
                    bucketFacesOut = bucketFaces[11];
                    depthOut = bucketDepths11;
                }

                if (k < bucketFacesCount) {
                    curDepth = depthOut[k];
                } else {
                    curDepth = -1000;
                }
            }

            int bucketSize = bucketCount[i];
            int[] bucket = bucketFaces[i];

            for(int j = 0; j < bucketSize; ++j) {
                drawFace(bucket[j]);
            }
        }

        // Priority 10 and 11 faces not yet drawn go last, after all of levels 0..9.
        while (curDepth != -1000) {
            drawFace(bucketFacesOut[k++]);

            if (k == bucketFacesCount && bucketFacesOut != bucketFaces[11]) {
                k = 0;

                bucketFacesOut = bucketFaces[11];
                bucketFacesCount = bucketCount[11];
                depthOut = bucketDepths11;
            }

            if (k < bucketFacesCount) {
                curDepth = depthOut[k];
            } else {
                curDepth = -1000;
            }
        }

    }

    /**
     * faceAlphas is allocated only when modelFlags has bit 64 set. Otherwise the existing array is
     * left as it is.
     */
    public void allocateFaceAlphas(int offset, int size, int flags) {
        if ((client.modelFlags & 64) != 0) {
            this.faceAlphas = new short[size];
        }
    }

    /**
     * Each vertex listed in faceUvsA gets a sum of node frame transforms, each scaled by its
     * weight/255. For example, weights 128 and 127 blend the two nodes about evenly. Nodes missing
     * from the skeleton are skipped, so the weights used may sum to less than 255.
     */
    public static void applyTextureColors(Drawable model, Skeleton skeleton, int frame) {
        if (model.faceUvsA == null) {
            return;
        }

        // go through each vertex in base model
        for (int i = 0; i < model.vertexCount; ++i) {
            int[] nodes = model.faceUvsA[i];
            if (nodes != null && nodes.length != 0) {
                int[] weights = model.faceGroups[i];
                // matrixA, matrixB and scratchTransform are shared statics, so calls to this
                // method must not overlap.
                Matrix.clearStatic(Drawable.matrixA, 1540687365);

                int scaleAmt;
                AnimFrames node;
                // weighted matrix mixing
                for (int n = 0; n < nodes.length; ++n) {
                    node = skeleton.checkedNodeAt(nodes[n], (byte) 28);
                    if (node != null) {
                        scaleAmt = weights[n];
                        Drawable.matrixB.setUniformScale((float) scaleAmt / 255.0F, (byte) -93);
                        Drawable.scratchTransform.copyFrom(AnimFrames.frameCached(node, frame, -1923692509), -1582836579);
                        Drawable.scratchTransform.multiplyInto(Drawable.matrixB, (byte) 101);
                        Drawable.matrixA.addFrom(Drawable.scratchTransform, 1439401308);
                    }
                }

                // apply vertex transform
                model.transformVertex(i, Drawable.matrixA);
            }
        }
    }



    /**
     * flow must be ascending and hold a value at or above every source index reached, or flowIndex
     * runs past its end.
     */
    public static void applyAnimation(Drawable mesh, FileGroup entry, int frame, int[] flow, boolean transparent) {
        if (mesh == null) {
            // fails on a missing model
            mesh.getFaceBias();
        }

        if (flow == null) {
            mesh.applyFrame2(entry, frame);
        } else {
            AnimationFrames frameSet = entry.entries[frame];
            ShapeTable2 skins = frameSet.typeTable;
            int flowIndex = 0;
            int nextFrame = flow[flowIndex++];
            // The centre is reset before the transforms run, so each call starts from the origin.
            centerX = 0;
            centerY = 0;
            centerZ = 0;

            for (int i = 0; i < frameSet.size; ++i) {
                int currentFrame = frameSet.sourceIndices[i];

                while (currentFrame > nextFrame) {
                    nextFrame = flow[flowIndex++];
                }

                // With transparent set, only entries listed in flow are applied. Without it, only
                // unlisted entries are applied. Group id 0 is applied in both cases.
                if (transparent) {
                    if (currentFrame == nextFrame || skins.groupIds[currentFrame] == 0) {
                        transformModelVertices(mesh, skins.groupIds[currentFrame],
                                skins.groupValues[currentFrame], frameSet.firstValues[i],
                                frameSet.secondValues[i], frameSet.thirdValues[i]);
                    }
                } else {
                    if (currentFrame != nextFrame || skins.groupIds[currentFrame] == 0) {
                        transformModelVertices(mesh, skins.groupIds[currentFrame],
                                skins.groupValues[currentFrame], frameSet.firstValues[i],
                                frameSet.secondValues[i], frameSet.thirdValues[i]);
                    }
                }
            }
        }
    }

    final void rasterizeFace(int face) {
        if (this.faceTransparency == null) {
            Rasterizer.renderState.faceAlpha = 0;
        } else {
            // A transparency of -1 is drawn as alpha 253. Other values are read as unsigned
            // 0..255.
            Rasterizer.renderState.faceAlpha = ((int) this.faceTransparency[face] == -1 ? 253 : (int) this.faceTransparency[face]) & 255;
        }

        // The pass split is checked again here because this method can be reached from paths that
        // skipped the culling loop.
        if (Rasterizer.renderState.renderPass == 1 && Rasterizer.renderState.faceAlpha == 0) {
            return;
        }

        if (Rasterizer.renderState.renderPass == 0 && Rasterizer.renderState.faceAlpha != 0) {
            return;
        }

        // Faces flagged in clippedFlags have no usable screen coordinates and are drawn by
        // drawFaceGouraud instead.
        if (clippedFlags[face]) {
            drawFaceGouraud(face);
            return;
        }

        int vertA = faceVertexA[face];
        int vertB = faceVertexB[face];
        int vertC = faceVertexC[face];
        Rasterizer.renderState.clipEdges = faceClipped[face];
        // The bias is doubled and subtracted from screen Z, which pulls the face toward the
        // camera. For example, a bias of 3 moves it 6 units.
        int bias = this.faceBias == null ? 0 : this.faceBias[face] * 2;
        float depthA = DepthMath.scaleValue(screenZ[vertA] - bias, (byte) -55);
        float depthB = DepthMath.scaleValue(screenZ[vertB] - bias, (byte) -39);
        float depthC = DepthMath.scaleValue(screenZ[vertC] - bias, (byte) -40);

        drawTriangle(this, face, screenY[vertA], screenY[vertB], screenY[vertC], screenX[vertA], screenX[vertB], screenX[vertC], depthA, depthB, depthC, faceColorA[face], faceColors2[face], faceColorB[face]);
    }

    /**
     * True for every face whose index is below animStep.
     */
    boolean isTransparentFace(int i) {
        return (int) animStep > i;
    }

    boolean isSemiTransparentFace(int i) {
        return (int) animStep > i;
    }

    @Override
    public void calculateExtreme(int yaw) {
        computeAABB(yaw);
    }

    final void drawTexturedTriangle(int face, float yA, float yB, float yC, float xA, float xB, float xC, float zA, float zB, float zC, int colorA, int colorB, int colorC) {
        // A faceTexMap entry picks the texture-space vertices. Without one, the face's own
        // vertices define the texture mapping.
        if (this.faceTextures != null && this.faceTextures[face] != -1) {
            int texA;
            int texB;
            int texC;
            if (this.faceTexMap != null && this.faceTexMap[face] != -1) {
                // The byte is masked to unsigned. Since -1 is excluded above, mapIndex is 0..254.
                int mapIndex = this.faceTexMap[face] & 255;
                texA = this.faceTexA[mapIndex];
                texB = this.faceTexB[mapIndex];
                texC = this.faceTexC[mapIndex];
            } else {
                texA = this.faceVertexA[face];
                texB = this.faceVertexB[face];
                texC = this.faceVertexC[face];
            }

            // A faceColorB of -1 marks a flat face, so colorA is used at all three corners.
            if (this.faceColorB[face] == -1) {
                Rasterizer.drawQuadFlat(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorA, colorA, colorA, screenX2[texA], screenX2[texB], screenX2[texC], screenY2[texA], screenY2[texB], screenY2[texC], projectedZ[texA], projectedZ[texB], projectedZ[texC], this.faceTextures[face]);
            } else {
                Rasterizer.drawQuadFlat(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorA, colorB, colorC, screenX2[texA], screenX2[texB], screenX2[texC], screenY2[texA], screenY2[texB], screenY2[texC], projectedZ[texA], projectedZ[texB], projectedZ[texC], this.faceTextures[face]);
            }
        } else {
            boolean transparent = this.isTransparentFace(face);
            // Flat untextured faces take their colour from colorPalette indexed by faceColorA, not
            // from colorA.
            if (this.faceColorB[face] == -1 && transparent) {
                Rasterizer.drawTexturedTriangleSimple(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorPalette[this.faceColorA[face]]);
            } else if (this.faceColorB[face] == -1) {
                Rasterizer.drawFlatTriangleShaded(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorPalette[this.faceColorA[face]]);
            } else if (transparent) {
                Rasterizer.drawTriangleLit(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorA, colorB, colorC);
            } else {
                Rasterizer.drawGouraudTriangleFog(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorA, colorB, colorC);
            }
        }
    }

    final void drawTexturedTriangleMirrored(int face, float yA, float yB, float yC, float xA, float xB, float xC, float zA, float zB, float zC, int colorA, int colorB, int colorC) {
        if (this.faceTextures != null && this.faceTextures[face] != -1) {
            int texA;
            int texB;
            int texC;
            if (this.faceTexMap != null && this.faceTexMap[face] != -1) {
                int mapIndex = this.faceTexMap[face] & 255;
                texA = this.faceTexA[mapIndex];
                texB = this.faceTexB[mapIndex];
                texC = this.faceTexC[mapIndex];
            } else {
                texA = this.faceVertexA[face];
                texB = this.faceVertexB[face];
                texC = this.faceVertexC[face];
            }

            if (this.faceColorB[face] == -1) {
                Rasterizer.drawQuadFlat(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorA, colorA, colorA, screenX2[texA], screenX2[texB], screenX2[texC], screenY2[texA], screenY2[texB], screenY2[texC], projectedZ[texA], projectedZ[texB], projectedZ[texC], this.faceTextures[face]);
            } else {
                Rasterizer.drawQuadFlat(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorA, colorB, colorC, screenX2[texA], screenX2[texB], screenX2[texC], screenY2[texA], screenY2[texB], screenY2[texC], projectedZ[texA], projectedZ[texB], projectedZ[texC], this.faceTextures[face]);
            }
        } else {
            boolean transparent = this.isTransparentFace(face);
            if (this.faceColorB[face] == -1 && transparent) {
                Rasterizer.drawTexturedTriangleSimple(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorPalette[this.faceColorA[face]]);
            } else if (this.faceColorB[face] == -1) {
                Rasterizer.drawFlatTriangleShaded(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorPalette[this.faceColorA[face]]);
            } else if (transparent) {
                Rasterizer.drawTriangleLit(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorA, colorB, colorC);
            } else {
                Rasterizer.drawGouraudTriangleFog(yA, yB, yC, xA, xB, xC, zA, zB, zC, colorA, colorB, colorC);
            }
        }
    }

    @Override
    public int[] getTexIndices2() {
        return faceTexB;
    }
}
