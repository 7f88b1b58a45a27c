package unnamed;

import java.awt.Shape;
import java.util.Arrays;

import net.runelite.api.Mesh;
import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.model.Jarvis;

public class Drawable extends Renderable implements Model {
   int[] faceTexA;
   Callback callback;
   static final int MAX_VERTICES = 2500;
   static final int MAX_TRACKED = 6500;
   int boundsState;
   int[] faceColorB;
   static final int FACE_PRIORITY_BASE = 5;
   int xzRadius;
   public int[] vertexNormalsX;
   public int[] vertexNormalsZ;
   static boolean[] faceClipped;
   int[] faceVertexA;
   static boolean frameCacheEnabled;
   public float[] vertexY;
   static byte[] scratchBytes2;
   static int[] projectedDepth;
   static int[] screenX2;
   static int[] screenY2;
   public float[] vertexX;
   static int[] screenZ2;
   static char[] depthBucketCounts;
   public short[] unlitFaceColors;
   static final int NEAR_PLANE = 50;
   public Drawable originalModel;
   static int[] bucketCount;
   static int[][] bucketFaces;
   static int[] bucketDepths10;
   static int[] bucketDepths11;
   static int[] bucketDepthSums;
   public byte baseAlpha;
   static int[] sinTable;
   static int[] cosTable;
   int[] faceColorC;
   int[] faceTexB;
   static char[][] depthBuckets;
   static Drawable scratchModel;
   static final int DEPTH_STEP = 20;
   static Drawable scratchModel2;
   static float[] screenY;
   static Vector3 matrixA;
   static Vector3 matrixB;
   static Vector3 matrixC;
   public int sceneId;
   public boolean hasTextures;
   public float[] vertexZ;
   public int bufferOffset;
   static float[] screenX;
   static float[] screenZ;
   static float[] clipDepth;
   static int centerX;
   static int centerY;
   static int centerZ;
   public int vertexCount = 0;
   int[] vertexLabels;
   int[] faceLabels;
   int[] faceRenderOrder;
   public int faceCount = 0;
   static int[] clipColors;
   int diameter;
   int[] faceVertexC;
   int[] faceColorA;
   static boolean[] faceOffscreen = new boolean[6500];
   static final int MAX_BUCKET_FACES = 6000;
   byte[] facePriority;
   public byte[] faceTransparency;
   static int[] clipScreenX;
   short[] faceTextures;
   public int[] vertexNormalsY;
   byte[] faceBias;
   static byte[] scratchBytes;
   public int extraCount;
   int[] faceVertexB;
   static int[] colorPalette;
   int[] faceTexC;
   int[][] boneIndexGroups;
   int[][] boneWeightGroups;
   static boolean[] faceProjected = new boolean[6500];
   static int[] clipScreenY;
   int maxY;
   byte[] faceTexMap;
   public int uvBufferOffset;
   static int[] interpTable;
   int bottomBoundRadius;
   int[][] vertexGroups;
   int[][] faceGroups;
   BoundingBox2 labelHead;
   ColorOverride animator;
   static float[] vertexDepth;
   short overrideCycle;

   static {
      faceClipped = new boolean[6500];
      screenX = new float[6500];
      screenY = new float[6500];
      screenZ = new float[6500];
      projectedDepth = new int[6500];
      screenX2 = new int[6500];
      screenY2 = new int[6500];
      screenZ2 = new int[6500];
      depthBucketCounts = new char[6000];
      depthBuckets = new char[6000][512];
      bucketCount = new int[12];
      bucketFaces = new int[12][2500];
      bucketDepths10 = new int[2500];
      bucketDepths11 = new int[2500];
      bucketDepthSums = new int[12];
      frameCacheEnabled = true;
      sinTable = Rasterizer.sinTable;
      cosTable = Rasterizer.cosTable;
      colorPalette = Rasterizer.colorPalette;
      interpTable = Rasterizer.reciprocal2048;
      vertexDepth = new float[3];
      scratchModel = new Drawable();
      scratchBytes = new byte[1];
      scratchModel2 = new Drawable();
      scratchBytes2 = new byte[1];
      matrixA = new Vector3();
      matrixB = new Vector3();
      matrixC = new Vector3();
      clipScreenX = new int[10];
      clipScreenY = new int[10];
      clipColors = new int[10];
      clipDepth = new float[10];
   }

   public void animate(FileGroup frameGroup, int frameId) {
      if (vertexGroups == null) {
         return;
      }
      // A frameId of -1 means no frame. The static centre is reset before the transforms are
      // applied in sequence.
      if (frameId == -1) {
         return;
      }
      AnimationFrames frames = frameGroup.entries[frameId];
      ShapeTable2 table = frames.typeTable;
      centerX = 0;
      centerY = 0;
      centerZ = 0;
      for (int i = 0; i < frames.size; i++) {
         int index = frames.sourceIndices[i];
         applyTransform(this, table.groupIds[index], table.groupValues[index], frames.firstValues[i], frames.secondValues[i], frames.thirdValues[i]);
      }
      invalidateBounds();
   }

   public int getXZRadius() {
      computeExtents();
      return xzRadius;
   }

   /**
    * Boxes are cached per orientation in the labelHead list and rebuilt only after
    * invalidateBounds. Centres are span midpoints and extents are half-spans rounded up. Example:
    * x from -5 to 4 gives centre 0 and extent 5.
    */
   void computeBoundingBox(int orientation) {
      if (findLabelById(this, orientation) != null) {
         return;
      }
      int minX = 0;
      int minY = 0;
      int minZ = 0;
      int maxX = 0;
      int maxYBound = 0;
      int maxZ = 0;
      int cos = cosTable[orientation];
      int sin = sinTable[orientation];
      // Only X and Z are rotated about the vertical axis. Y is used as is.
      for (int i = 0; i < vertexCount; i++) {
         int rotatedX = StateBlock.blendWeights((int) vertexX[i], (int) vertexZ[i], cos, sin, (byte) -87);
         int y = (int) vertexY[i];
         int rotatedZ = ElementDefinition.fixedMultiplyDiff((int) vertexX[i], (int) vertexZ[i], cos, sin, -314112093);
         if (rotatedX < minX) {
            minX = rotatedX;
         }
         if (rotatedX > maxX) {
            maxX = rotatedX;
         }
         if (y < minY) {
            minY = y;
         }
         if (y > maxYBound) {
            maxYBound = y;
         }
         if (rotatedZ < minZ) {
            minZ = rotatedZ;
         }
         if (rotatedZ > maxZ) {
            maxZ = rotatedZ;
         }
      }
      BoundingBox2 box = new BoundingBox2(orientation, (maxX + minX) / 2, (maxYBound + minY) / 2, (maxZ + minZ) / 2, (maxX - minX + 1) / 2, (maxYBound - minY + 1) / 2,
            (maxZ - minZ + 1) / 2);
      int minExtent = 32;
      if (box.extentX * 1801848923 < 32) {
         box.extentX = 1425865312;
      }
      if (box.extentZ * -260344523 < 32) {
         box.extentZ = 1327408032;
      }
      if (hasTextures) {
         int padding = 8;
         box.extentX += 356466328;
         box.extentZ += 331852008;
      }
      box.next = labelHead;
      labelHead = box;
   }

   /**
    * Creates per-face arrays that this model lacks but the other has, so a merge can write into
    * them. They are sized to the face array capacity, not faceCount. The fill values mean "none"
    * (-1 texture or mapping, 0 transparency or bias) or this model's baseAlpha, so the existing
    * faces keep their look.
    */
   void ensureFaceArrays(Drawable other) {
      int length = faceVertexA.length;
      if (facePriority == null && (other.facePriority != null || baseAlpha != other.baseAlpha)) {
         facePriority = new byte[length];
         Arrays.fill(facePriority, baseAlpha);
      }
      if (faceTransparency == null && other.faceTransparency != null) {
         faceTransparency = new byte[length];
         Arrays.fill(faceTransparency, (byte) 0);
      }
      if (faceTextures == null && other.faceTextures != null) {
         faceTextures = new short[length];
         Arrays.fill(faceTextures, (short) -1);
      }
      if (faceTexMap == null && other.faceTexMap != null) {
         faceTexMap = new byte[length];
         Arrays.fill(faceTexMap, (byte) -1);
      }
      if (faceBias == null && other.faceBias != null) {
         faceBias = new byte[length];
         Arrays.fill(faceBias, (byte) 0);
      }
   }

   /**
    * Projects every vertex to the canvas and returns their convex hull, so the cost grows with
    * vertexCount.
    */
   public Shape getHullShape(PathingContext pathingContext, int x, int y, int orientation, int z) {
      int[] canvasX = new int[vertexCount];
      int[] canvasY = new int[vertexCount];
      Perspective.modelToCanvas(ClientHolder.activeClient, pathingContext, vertexCount, x, y, z, orientation, vertexX, vertexZ, vertexY, canvasX, canvasY);
      return Jarvis.convexHull(canvasX, canvasY);
   }

   public void copyNormalsTo(boolean shared, Drawable target, byte[] buffer) {
      target.vertexNormalsX = vertexNormalsX;
      target.vertexNormalsY = vertexNormalsY;
      target.vertexNormalsZ = vertexNormalsZ;
      target.unlitFaceColors = unlitFaceColors;
   }

   @Override
   public byte getOverrideLuminance() {
      return animator != null ? animator.luminance : (byte) 0;
   }

   @Override
   public BoundingBox2 getAABB(int orientation) {
      calculateExtreme(orientation);
      BoundingBox2 box = getFaceInfo(orientation);
      assert box != null;
      return box;
   }

   Drawable() {
      baseAlpha = 0;
      extraCount = 0;
      hasTextures = false;
      animator = null;
      callback = Callback.TYPE_A;
   }

   public void merge(Drawable other) {
      appendFrom(other);
      if (other == null) {
         return;
      }
      prepareMerge(this, other);
      // Face and texture indices are offset by the current vertexCount and extraCount. So these
      // loops must run before the vertex loop below raises vertexCount. The arrays are written
      // without bounds checks and must already have room for both models.
      for (int i = 0; i < other.faceCount; i++) {
         faceVertexA[faceCount] = other.faceVertexA[i] + vertexCount;
         faceVertexB[faceCount] = other.faceVertexB[i] + vertexCount;
         faceVertexC[faceCount] = other.faceVertexC[i] + vertexCount;
         faceColorA[faceCount] = other.faceColorA[i];
         faceColorB[faceCount] = other.faceColorB[i];
         faceColorC[faceCount] = other.faceColorC[i];
         if (facePriority != null) {
            // A source without per-face priorities contributes its baseAlpha for every face.
            facePriority[faceCount] = other.facePriority != null ? other.facePriority[i] : other.baseAlpha;
         }
         if (faceTransparency != null && other.faceTransparency != null) {
            faceTransparency[faceCount] = other.faceTransparency[i];
         }
         if (faceTextures != null) {
            faceTextures[faceCount] = other.faceTextures != null ? other.faceTextures[i] : (short) -1;
         }
         if (faceTexMap != null) {
            // Texture-map entries are rebased by extraCount before this model's extraCount grows.
            // A value of -1 stays -1, meaning no mapping.
            if (other.faceTexMap != null && other.faceTexMap[i] != -1) {
               faceTexMap[faceCount] = (byte) (other.faceTexMap[i] + extraCount);
            } else {
               faceTexMap[faceCount] = -1;
            }
         }
         if (faceBias != null && other.faceBias != null) {
            faceBias[faceCount] = other.faceBias[i];
         }
         faceCount++;
      }
      for (int i = 0; i < other.extraCount; i++) {
         faceTexA[extraCount] = other.faceTexA[i] + vertexCount;
         faceTexB[extraCount] = other.faceTexB[i] + vertexCount;
         faceTexC[extraCount] = other.faceTexC[i] + vertexCount;
         extraCount++;
      }
      for (int i = 0; i < other.vertexCount; i++) {
         vertexX[vertexCount] = other.vertexX[i];
         vertexY[vertexCount] = other.vertexY[i];
         vertexZ[vertexCount] = other.vertexZ[i];
         vertexCount++;
      }
   }

   @Override
   public float[] getVerticesX() {
      return vertexX;
   }

   public void animateShared(ByteCodeBuffer buffer, FileGroup frameGroup, int frameId) {
      if (vertexGroups != null && frameId != -1) {
         AnimationFrames frames = frameGroup.entries[frameId];
         ShapeTable2 table = frames.typeTable;
         buffer.capacityIndex = 0;
         buffer.size = 0;
         buffer.count = 0;
         for (int i = 0; i < frames.size; i++) {
            int index = frames.sourceIndices[i];
            applySharedTransform(buffer, table.groupIds[index], table.groupValues[index], frames.firstValues[i], frames.secondValues[i], frames.thirdValues[i]);
         }
         invalidateSharedBounds();
      }
   }

   @Override
   void render(int orientation, Vector3 transform, int x, int y, int z, long tag) {
      // In render mode 1, models without a transparency array are skipped entirely.
      if (Rasterizer.settings.renderMode == 1 && faceTransparency == null) {
         return;
      }
      if (boundsState != 1) {
         computeExtents();
      }
      computeBoundingBox(orientation);
      ObjectPool pool = ClientUtil.borrowFromPool(-1008661636);
      // orientation * 0.0030679614 is 2π/2048, so orientation is an angle with 2048 steps per
      // turn.
      AbstractArchive.setRotation(pool.rotation, orientation * 0.0030679614F, 0.0F, 0.0F, -133140934);
      pool.scale.set(1.0F, 1.0F, 1.0F, (byte) -9);
      pool.position.set(x, y, z, (byte) -46);
      Vector3 matrix = Priority.obtainPooled(-308098421);
      Vector3.setTransform(matrix, pool, (byte) 15);
      matrix.multiplyInto(transform, (byte) 104);
      int depth = (int) matrix.transformZInternal(0.0F, 0.0F, 0.0F, -2055231411);
      boolean visible = false;
      boolean nearCamera = depth - bottomBoundRadius <= 262418048 || faceTextures != null;
      boolean pickable = system.isFlagSetChecked(tag);
      boolean hovered = false;
      if (pickable && WorldMapRegion2.isMouseCheckEnabled((byte) -34) && ObjectPool.isHovered(this, orientation, x, y, z, transform, Rasterizer.getBufferWidth(), Rasterizer.getRowY(), Rasterizer.getHeight(), (byte) 1)) {
         if (hasTextures) {
            int hoverDepth = ScriptOpcodes.layoutGlyphs(this, orientation, x, y, z, transform, Rasterizer.getBufferWidth(), Rasterizer.getRowY(), Rasterizer.getHeight(), 903596107);
            hoverDepth += 32;
            BaseSerializer.pushValue(tag, hoverDepth, (byte) -77);
         } else {
            hovered = true;
         }
      }
      int bufferWidth = Rasterizer.getBufferWidth();
      int rowY = Rasterizer.getRowY();
      // Projection results go to static per-vertex arrays. visible becomes true if any vertex
      // projects as visible.
      for (int i = 0; i < vertexCount; i++) {
         matrix.transformPointInternal((int) vertexX[i], (int) vertexY[i], (int) vertexZ[i], vertexDepth, (byte) 32);
         visible |= projectVertex(this, i, vertexDepth[0], vertexDepth[1], vertexDepth[2], depth, bufferWidth, rowY, nearCamera);
      }
      // Pooled matrix objects are returned before drawing. Drawing reads only the static
      // projection arrays.
      pool.release(-1960708400);
      Vector3.recycle(matrix, -147138682);
      try {
         drawProjected(visible, hovered, hasTextures, tag);
      } catch (Exception e) {}
   }

   /**
    * Returns the single static scratch model. Each call overwrites what an earlier call returned.
    */
   public Drawable toScratchModel(boolean shareTransparency) {
      if (!shareTransparency && scratchBytes2.length < faceCount) {
         scratchBytes2 = new byte[faceCount + 100];
      }
      return copyInto(shareTransparency, scratchModel2, scratchBytes2);
   }

   /**
    * Vertex positions are deep-copied, so transforming the target leaves this model's geometry
    * intact. All face, texture and group arrays are shared by reference, so edits to them affect
    * both models.
    */
   Drawable copyInto(boolean shareTransparency, Drawable target, byte[] transparencyBuffer) {
      copyNormalsTo(shareTransparency, target, transparencyBuffer);
      target.vertexCount = vertexCount;
      target.faceCount = faceCount;
      target.extraCount = extraCount;
      // Grows with 100 slots of slack so a reused target rarely reallocates.
      if (target.vertexX == null || target.vertexX.length < vertexCount) {
         target.vertexX = new float[vertexCount + 100];
         target.vertexY = new float[vertexCount + 100];
         target.vertexZ = new float[vertexCount + 100];
      }
      for (int i = 0; i < vertexCount; i++) {
         target.vertexX[i] = vertexX[i];
         target.vertexY[i] = vertexY[i];
         target.vertexZ[i] = vertexZ[i];
      }
      // When not sharing, transparencyBuffer must hold at least faceCount entries. A model without
      // transparency gets zeros.
      if (shareTransparency) {
         target.faceTransparency = this.faceTransparency;
      } else {
         target.faceTransparency = transparencyBuffer;
         if (this.faceTransparency == null) {
            for (int i = 0; i < faceCount; i++) {
               target.faceTransparency[i] = 0;
            }
         } else {
            for (int i = 0; i < faceCount; i++) {
               target.faceTransparency[i] = this.faceTransparency[i];
            }
         }
      }
      target.faceVertexA = faceVertexA;
      target.faceVertexB = faceVertexB;
      target.faceVertexC = faceVertexC;
      target.faceColorA = faceColorA;
      target.faceColorB = faceColorB;
      target.faceColorC = faceColorC;
      target.facePriority = facePriority;
      target.faceTexMap = faceTexMap;
      target.faceTextures = faceTextures;
      target.faceBias = faceBias;
      target.baseAlpha = baseAlpha;
      target.faceTexA = faceTexA;
      target.faceTexB = faceTexB;
      target.faceTexC = faceTexC;
      target.vertexGroups = vertexGroups;
      target.faceGroups = faceGroups;
      target.boneIndexGroups = boneIndexGroups;
      target.boneWeightGroups = boneWeightGroups;
      target.hasTextures = hasTextures;
      target.animator = animator;
      target.overrideCycle = overrideCycle;
      target.invalidateBounds();
      return target;
   }

   /**
    * Coordinates are truncated to whole numbers before the offset is added.
    */
   public static void translate(Drawable model, int x, int y, int z) {
      if (model == null) {
         ((Mesh) model).rotateY90Ccw();
      }
      for (int i = 0; i < model.vertexCount; i++) {
         float[] vx = model.vertexX;
         vx[i] = (int) vx[i] + x;
         float[] vy = model.vertexY;
         vy[i] = (int) vy[i] + y;
         float[] vz = model.vertexZ;
         vz[i] = (int) vz[i] + z;
      }
      model.invalidateBounds();
   }

   public Drawable toSharedModel(ByteCodeBuffer buffer, boolean shareTransparency) {
      if (!shareTransparency && buffer.faceAlphaBuffer.length < faceCount) {
         buffer.faceAlphaBuffer = new byte[faceCount + 100];
      }
      return copyIntoBuffer(shareTransparency, buffer.sharedModel, buffer.faceAlphaBuffer);
   }

   /**
    * The override is copied into this model's own instance, allocated once. Later changes to the
    * argument do not reach this model.
    */
   public void setColorOverride(ColorOverride override, short cycle) {
      if (animator == null) {
         animator = new ColorOverride();
      }
      ColorOverride.copy(animator, override);
      this.overrideCycle = cycle;
   }

   /**
    * boundsState 1 caches these cylinder-style extents until invalidateBounds or
    * computeSphereBounds changes it. Y grows downward, so height is the largest -y and maxY the
    * lowest point. Example: a vertex at x 3, z 4 gives xzRadius 5.
    */
   public void computeExtents() {
      if (boundsState != 1) {
         boundsState = 1;
         float height = 0.0F;
         float bottom = 0.0F;
         float maxRadiusSquared = 0.0F;
         for (int i = 0; i < vertexCount; i++) {
            float x = vertexX[i];
            float y = vertexY[i];
            float z = vertexZ[i];
            if (-y > height) {
               height = -y;
            }
            if (y > bottom) {
               bottom = y;
            }
            float radiusSquared = x * x + z * z;
            if (radiusSquared > maxRadiusSquared) {
               maxRadiusSquared = radiusSquared;
            }
         }
         maxY = (int) Math.ceil(bottom);
         bottomY = (int) Math.ceil(height) * 720764803;
         xzRadius = (int) Math.ceil(Math.sqrt(maxRadiusSquared));
         bottomBoundRadius = (int) Math.ceil(Math.sqrt(xzRadius * xzRadius + bottomY * 307267371 * (bottomY * 307267371)));
         diameter = bottomBoundRadius + (int) Math.ceil(Math.sqrt(xzRadius * xzRadius + maxY * maxY));
      }
   }

   /**
    * boundsState 2 holds a single 3D sphere radius. Alternating with computeExtents recomputes
    * each time because both use the same state field.
    */
   void computeSphereBounds() {
      if (boundsState != 2) {
         boundsState = 2;
         float maxDistanceSquared = 0.0F;
         for (int i = 0; i < vertexCount; i++) {
            float x = vertexX[i];
            float y = vertexY[i];
            float z = vertexZ[i];
            float distanceSquared = x * x + z * z + y * y;
            if (distanceSquared > maxDistanceSquared) {
               maxDistanceSquared = distanceSquared;
            }
         }
         xzRadius = (int) Math.ceil(Math.sqrt(maxDistanceSquared));
         bottomBoundRadius = xzRadius;
         diameter = xzRadius + xzRadius;
      }
   }

   @Override
   public int getRadius() {
      return bottomBoundRadius;
   }

   public static void offsetVertices(Drawable model, int dy) {
      if (model == null) {
         model.moveVertically(dy);
      }
      for (int i = 0; i < model.vertexCount; i++) {
         // Each Y is truncated to a whole number before dy is added. Bounds are not invalidated
         // here.
         model.vertexY[i] = (int) model.vertexY[i] + dy;
      }
   }

   public int getHorizontalRadius() {
      computeExtents();
      return xzRadius;
   }

   @Override
   public byte getOverrideAmount() {
      return animator != null ? animator.amount : (byte) 0;
   }

   /**
    * Every change to vertex positions must end here. It clears both the extents cache and the
    * per-orientation box list.
    */
   public void invalidateBounds() {
      boundsState = 0;
      labelHead = null;
   }

   public static void rasterizeFace(Drawable model, int face, float xA, float yA, float xB, float yB, float xC, float yC, float zA, float zB,
         float zC, int colorA, int colorB, int colorC) {
      if (model == null) {
         model.drawFace(face, xA, xA, xA, xA, xA, xA, xA, xA, xA, face, face, face);
      }
      // A texture id of -1 means the face is untextured. faceTexMap, when set, picks a separate
      // texture-space triangle from faceTexA..C. Otherwise the face's own vertices define the
      // texture mapping.
      if (model.faceTextures != null && model.faceTextures[face] != -1) {
         int vertexA;
         int vertexB;
         int vertexC;
         if (model.faceTexMap != null && model.faceTexMap[face] != -1) {
            int texIndex = model.faceTexMap[face] & 0xff;
            vertexA = model.faceTexA[texIndex];
            vertexB = model.faceTexB[texIndex];
            vertexC = model.faceTexC[texIndex];
         } else {
            vertexA = model.faceVertexA[face];
            vertexB = model.faceVertexB[face];
            vertexC = model.faceVertexC[face];
         }
         // faceColorC of -1 marks a flat face. Only colorA is used, repeated for all three
         // corners.
         if (model.faceColorC[face] == -1) {
            Rasterizer.drawQuadFlat(xA, yA, xB, yB, xC, yC, zA, zB, zC, colorA, colorA, colorA, screenX2[vertexA], screenX2[vertexB], screenX2[vertexC], screenY2[vertexA], screenY2[vertexB], screenY2[vertexC],
                  screenZ2[vertexA], screenZ2[vertexB], screenZ2[vertexC], model.faceTextures[face]);
         } else {
            Rasterizer.drawQuadFlat(xA, yA, xB, yB, xC, yC, zA, zB, zC, colorA, colorB, colorC, screenX2[vertexA], screenX2[vertexB], screenX2[vertexC], screenY2[vertexA], screenY2[vertexB], screenY2[vertexC],
                  screenZ2[vertexA], screenZ2[vertexB], screenZ2[vertexC], model.faceTextures[face]);
         }
      } else {
         boolean biased = model.br(face);
         if (model.faceColorC[face] == -1 && biased) {
            Rasterizer.drawTexturedTriangleSimple(xA, yA, xB, yB, xC, yC, zA, zB, zC, colorPalette[model.faceColorA[face]]);
         } else if (model.faceColorC[face] == -1) {
            Rasterizer.drawFlatTriangleShaded(xA, yA, xB, yB, xC, yC, zA, zB, zC, colorPalette[model.faceColorA[face]]);
         } else if (biased) {
            Rasterizer.drawTriangleLit(xA, yA, xB, yB, xC, yC, zA, zB, zC, colorA, colorB, colorC);
         } else {
            Rasterizer.drawGouraudTriangleFog(xA, yA, xB, yB, xC, yC, zA, zB, zC, colorA, colorB, colorC);
         }
      }
   }

   // Adjusts vertex heights so the model follows the tile height map.
   public static Drawable contourGround(Drawable model, int[][] heights, int x, int baseHeight, int z, boolean copy, int blendHeight) {
      if (model == null) {
         model.getFaceInfo(x);
      }
      model.computeExtents();
      int minX = x - model.xzRadius;
      int maxX = x + model.xzRadius;
      int minZ = z - model.xzRadius;
      int maxZ = z + model.xzRadius;
      // Only proceeds when every tile touched by the model's footprint plus one neighbour lies
      // inside the height map, so the tileX + 1 and tileZ + 1 reads below stay in range. Otherwise
      // the model is returned unchanged.
      if (minX >= 0 && maxX + 128 >> 7 < heights.length && minZ >= 0 && maxZ + 128 >> 7 < heights[0].length) {
         int minTileX = minX >> 7;
         int maxTileX = maxX + 127 >> 7;
         int minTileZ = minZ >> 7;
         int maxTileZ = maxZ + 127 >> 7;
         // If the four corner tiles all sit at baseHeight the model is returned as is. Tiles
         // between the corners are not checked.
         if (heights[minTileX][minTileZ] == baseHeight && (heights[maxTileX][minTileZ] == baseHeight && heights[minTileX][maxTileZ] == baseHeight && heights[maxTileX][maxTileZ] == baseHeight)) {
            return model;
         }
         Drawable result;
         // With copy set, only vertexY is replaced with a fresh array, so the source model's
         // heights are left untouched.
         if (copy) {
            result = new Drawable(model);
            result.vertexY = new float[result.vertexCount];
         } else {
            result = model;
         }
         if (blendHeight == 0) {
            for (int i = 0; i < result.vertexCount; i++) {
               int worldX = (int) model.vertexX[i] + x;
               int worldZ = (int) model.vertexZ[i] + z;
               int fracX = worldX & 0x7f;
               int fracZ = worldZ & 0x7f;
               int tileX = worldX >> 7;
               int tileZ = worldZ >> 7;
               // Bilinear blend of the four surrounding tile heights on a 128-unit grid. Example:
               // worldX = 200 gives tileX = 1 and fracX = 72, so tile 1 gets weight 56/128 and
               // tile 2 gets 72/128.
               int groundHeight = (heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX >> 7) * (128 - fracZ)
                     + (heights[tileX][tileZ + 1] * (128 - fracX) + heights[tileX + 1][tileZ + 1] * fracX >> 7) * fracZ >> 7;
               result.vertexY[i] = (int) model.vertexY[i] + groundHeight - baseHeight;
            }
         } else {
            for (int i = 0; i < result.vertexCount; i++) {
               // heightRatio is the vertex's height as a 16.16 fraction of the model height.
               // Vertices at or above blendHeight keep their Y. Lower ones are shifted by a share
               // of the ground offset that drops linearly to zero at blendHeight.
               int heightRatio = (-(int) model.vertexY[i] << 16) / (model.bottomY * 307267371);
               if (heightRatio < blendHeight) {
                  int worldX = (int) model.vertexX[i] + x;
                  int worldZ = (int) model.vertexZ[i] + z;
                  int fracX = worldX & 0x7f;
                  int fracZ = worldZ & 0x7f;
                  int tileX = worldX >> 7;
                  int tileZ = worldZ >> 7;
                  int groundHeight = (heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX >> 7) * (128 - fracZ)
                        + (heights[tileX][tileZ + 1] * (128 - fracX) + heights[tileX + 1][tileZ + 1] * fracX >> 7) * fracZ >> 7;
                  result.vertexY[i] = (int) model.vertexY[i] + (groundHeight - baseHeight) * (blendHeight - heightRatio) / blendHeight;
               } else {
                  result.vertexY[i] = model.vertexY[i];
               }
            }
         }
         result.invalidateBounds();
         return result;
      }
      return model;
   }

   /**
    * Despite the name, this turns Y and Z with 16.16 fixed-point tables and leaves X alone. Both
    * new values are computed from the old Y and Z, so vertexY is written last. Example: with sin
    * 65536 and cos 0, (y 10, z 0) becomes (y 0, z 10).
    */
   public void rotateY(int angle) {
      int sin = sinTable[angle];
      int cos = cosTable[angle];
      for (int i = 0; i < vertexCount; i++) {
         int rotatedY = (int) vertexY[i] * cos - (int) vertexZ[i] * sin >> 16;
         vertexZ[i] = (int) vertexY[i] * sin + (int) vertexZ[i] * cos >> 16;
         vertexY[i] = rotatedY;
      }
      invalidateBounds();
   }
}
