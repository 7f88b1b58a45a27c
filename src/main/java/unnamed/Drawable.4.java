package unnamed;

import java.util.Arrays;
import net.runelite.api.Model;

public class Drawable
   extends ScriptRunner
   implements Model {
   int[][] vertexGroups;
   public boolean hasTextures;
   int[] faceVertexC;
   public float[] vertexY;
   public int bufferOffset;
   public float[] vertexX;
   BoundingBox2 labelHead;
   byte[] facePriority;
   public byte[] faceTransparency;
   int[][] faceGroups;
   public float[] vertexZ;
   public int vertexCount = 0;
   public int extraCount;
   static int[] bucketDepthSum;
   public int[] faceSkins;
   Animator animator;
   int boundsState;
   public int faceCount = 0;
   int[] faceTexB;
   int[] faceVertexA;
   public byte baseAlpha;
   int[] faceVertexB;
   static int[] screenX2;
   static int[] bucketDepths11;
   short[] faceTextures;
   Callback renderType;
   int[] faceTexC;
   int bottomBoundRadius;
   byte[] faceTexMap;
   int[] faceUvsB;
   int[][] faceUvsA;
   int[] faceColorA;
   int[] faceTexA;
   byte[] faceBias;
   int[] faceColorB;
   int[] faceColors2;
   short animStep;
   static Drawable scratchModel;
   static int centerY;
   static int[] screenY2;
   public short[] faceAlphas;
   static int[] clipScreenX;
   static int[] clipScreenY;
   static float[] screenZ;
   static int[] bucketDepths10;
   static float[] screenY;
   static final int NEAR_CLIP = 50;
   static boolean[] faceClipped = new boolean[6500];
   static int[] clipColor;
   static final int MAX_BUCKET_FACES = 6000;
   static int[] projectedZ;
   static final int DEFAULT_SHIFT = 5;
   static float[] clipDepth;
   static int[] sinTable;
   static int[] interpTable;
   static int[] vertexDepth;
   static int[] colorPalette;
   static float[] screenX;
   static boolean[] clippedFlags = new boolean[6500];
   static int[] cosTable;
   static float[] faceDepths;

   public Drawable(Drawable[] models, int count) {
      this.baseAlpha = 0;
      this.extraCount = 0;
      this.hasTextures = false;
      this.animator = null;
      this.renderType = Callback.TYPE_A;
      this.vertexCount = 0;
      this.faceCount = 0;
      this.extraCount = 0;
      this.baseAlpha = -1;

      for (int index = 0; index < count; ++index) {
         Drawable model = models[index];
         if (model != null) {
            this.vertexCount += model.vertexCount;
            this.faceCount += model.faceCount;
            this.extraCount += model.extraCount;
            if (this.baseAlpha == -1) {
               this.baseAlpha = model.baseAlpha;
            }
         }
      }

      this.allocateAll(this.vertexCount, this.faceCount, this.extraCount);
      this.vertexCount = 0;
      this.faceCount = 0;
      this.extraCount = 0;

      for (int index = 0; index < count; ++index) {
         this.merge(models[index]);
      }

      this.pushModels(models, count);
   }

   @Override
   public int getBufferOffset() {
      return this.bufferOffset;
   }

   @Override
   void draw(int orientation, Vector3 viewMatrix, int x, int y, int z, long tag) {
      if (Rasterizer.renderState.mode != 1 || this.faceTransparency != null) {
         if (this.boundsState != 1) {
            this.computeExtents();
         }

         this.computeAABB(orientation);
         ObjectPool transform = ClientUtil.borrowFromPool(1115465451);
         NodePool.setEuler(transform.rotation, (float)orientation * 0.0030679614F, 0.0F, 0.0F, 144261777);
         transform.scale.set(1.0F, 1.0F, 1.0F, (byte)-101);
         transform.translation.set(x, y, z, (byte)-115);
         Vector3 matrix = Priority.obtainPooled(-1976530103);
         Vector3.setTransformStatic(matrix, transform, (byte)28);
         matrix.multiplyInto(viewMatrix, (byte)111);
         int depth = (int)matrix.transformZInternal(0.0F, 0.0F, 0.0F, -1372003414);
         boolean anyClipped = false;
         boolean nearCamera = depth - this.bottomBoundRadius <= 50 || this.faceTextures != null;
         boolean tagged = RenderHelper.isFlagSetChecked(tag);
         boolean hovered = false;
         if (tagged
            && WorldMapRegion2.isEnabled((byte)66)
            && ObjectPool.isVisible(
               this, orientation, x, y, z, viewMatrix, Rasterizer.getBufferWidth(), Rasterizer.getRowY(), Rasterizer.getHeight(), (byte)1
            )) {
            if (this.hasTextures) {
               int layout = ScriptOpcodes.layoutGlyphs(
                  this,
                  orientation,
                  x,
                  y,
                  z,
                  viewMatrix,
                  Rasterizer.getBufferWidth(),
                  Rasterizer.getRowY(),
                  Rasterizer.getHeight(),
                  737541654
               );
               layout += 32;
               BaseSerializer.writeValue(tag, layout, (byte)-101);
            } else {
               hovered = true;
            }
         }

         int originX = Rasterizer.getBufferWidth();
         int originY = Rasterizer.getRowY();

         for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
            matrix.transformPointInternal((int)this.vertexX[vertex], (int)this.vertexY[vertex], (int)this.vertexZ[vertex], faceDepths, (byte)83);
            anyClipped |= projectVertex(this, vertex, faceDepths[0], faceDepths[1], faceDepths[2], depth, originX, originY, nearCamera);
         }

         transform.release(-1960708400);
         Vector3.recycle(matrix, -1776185538);

         try {
            this.sortAndDraw(anyClipped, hovered, this.hasTextures, tag);
         } catch (Exception ignored) {
         }
      }

   }

   void allocateAll(int vertices, int faces, int textured) {
      this.allocateFaceAlphas(vertices, faces, textured);
      this.vertexX = new float[vertices];
      this.vertexY = new float[vertices];
      this.vertexZ = new float[vertices];
      this.faceVertexA = new int[faces];
      this.faceVertexB = new int[faces];
      this.faceVertexC = new int[faces];
      this.faceColorA = new int[faces];
      this.faceColors2 = new int[faces];
      this.faceColorB = new int[faces];
      if (textured > 0) {
         this.faceTexA = new int[textured];
         this.faceTexB = new int[textured];
         this.faceTexC = new int[textured];
      }

   }

   void allocateArrays(int vertices, int faces, int textured) {
      this.vertexX = new float[vertices];
      this.vertexY = new float[vertices];
      this.vertexZ = new float[vertices];
      this.faceVertexA = new int[faces];
      this.faceVertexB = new int[faces];
      this.faceVertexC = new int[faces];
      this.faceColorA = new int[faces];
      this.faceColors2 = new int[faces];
      this.faceColorB = new int[faces];
      if (textured > 0) {
         this.faceTexA = new int[textured];
         this.faceTexB = new int[textured];
         this.faceTexC = new int[textured];
      }

   }

   final void drawFaceGouraud(int face) {
      int originX = Rasterizer.getBufferWidth();
      int originY = Rasterizer.getRowY();
      int count = 0;
      int vertexA = this.faceVertexA[face];
      int vertexB = this.faceVertexB[face];
      int vertexC = this.faceVertexC[face];
      int depthA = projectedZ[vertexA];
      int depthB = projectedZ[vertexB];
      int depthC = projectedZ[vertexC];
      if (this.faceTransparency == null) {
         Rasterizer.renderState.transparency = 0;
      } else {
         Rasterizer.renderState.transparency = this.faceTransparency[face] & 255;
      }

      // vertices in front of the near plane are replaced by their intersections with it
      if (depthA >= 50) {
         clipScreenX[count] = (int)screenX[vertexA];
         clipScreenY[count] = (int)screenY[vertexA];
         clipDepth[count] = screenZ[vertexA];
         clipColor[count++] = this.faceColorA[face];
      } else {
         int x = screenX2[vertexA];
         int y = screenY2[vertexA];
         int color = this.faceColorA[face];
         if (depthC >= 50) {
            int scale = (50 - depthA) * interpTable[depthC - depthA];
            clipScreenX[count] = originX + (x + ((screenX2[vertexC] - x) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipScreenY[count] = originY + (y + ((screenY2[vertexC] - y) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipDepth[count] = 50.0F;
            clipColor[count++] = color + ((this.faceColorB[face] - color) * scale >> 16);
         }

         if (depthB >= 50) {
            int scale = (50 - depthA) * interpTable[depthB - depthA];
            clipScreenX[count] = originX + (x + ((screenX2[vertexB] - x) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipScreenY[count] = originY + (y + ((screenY2[vertexB] - y) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipDepth[count] = 50.0F;
            clipColor[count++] = color + ((this.faceColors2[face] - color) * scale >> 16);
         }
      }

      if (depthB >= 50) {
         clipScreenX[count] = (int)screenX[vertexB];
         clipScreenY[count] = (int)screenY[vertexB];
         clipDepth[count] = screenZ[vertexB];
         clipColor[count++] = this.faceColors2[face];
      } else {
         int x = screenX2[vertexB];
         int y = screenY2[vertexB];
         int color = this.faceColors2[face];
         if (depthA >= 50) {
            int scale = (50 - depthB) * interpTable[depthA - depthB];
            clipScreenX[count] = originX + (x + ((screenX2[vertexA] - x) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipScreenY[count] = originY + (y + ((screenY2[vertexA] - y) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipDepth[count] = 50.0F;
            clipColor[count++] = color + ((this.faceColorA[face] - color) * scale >> 16);
         }

         if (depthC >= 50) {
            int scale = (50 - depthB) * interpTable[depthC - depthB];
            clipScreenX[count] = originX + (x + ((screenX2[vertexC] - x) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipScreenY[count] = originY + (y + ((screenY2[vertexC] - y) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipDepth[count] = 50.0F;
            clipColor[count++] = color + ((this.faceColorB[face] - color) * scale >> 16);
         }
      }

      if (depthC >= 50) {
         clipScreenX[count] = (int)screenX[vertexC];
         clipScreenY[count] = (int)screenY[vertexC];
         clipDepth[count] = screenZ[vertexC];
         clipColor[count++] = this.faceColorB[face];
      } else {
         int x = screenX2[vertexC];
         int y = screenY2[vertexC];
         int color = this.faceColorB[face];
         if (depthB >= 50) {
            int scale = (50 - depthC) * interpTable[depthB - depthC];
            clipScreenX[count] = originX + (x + ((screenX2[vertexB] - x) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipScreenY[count] = originY + (y + ((screenY2[vertexB] - y) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipDepth[count] = 50.0F;
            clipColor[count++] = color + ((this.faceColors2[face] - color) * scale >> 16);
         }

         if (depthA >= 50) {
            int scale = (50 - depthC) * interpTable[depthA - depthC];
            clipScreenX[count] = originX + (x + ((screenX2[vertexA] - x) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipScreenY[count] = originY + (y + ((screenY2[vertexA] - y) * scale >> 16)) * Rasterizer.getHeight() / 50;
            clipDepth[count] = 50.0F;
            clipColor[count++] = color + ((this.faceColorA[face] - color) * scale >> 16);
         }
      }

      int x0 = clipScreenX[0];
      int x1 = clipScreenX[1];
      int x2 = clipScreenX[2];
      int y0 = clipScreenY[0];
      int y1 = clipScreenY[1];
      int y2 = clipScreenY[2];
      int bias = this.faceBias == null ? 0 : this.faceBias[face] * 2;
      float z0 = MapIconBase.scaleValue(clipDepth[0] - (float)bias, (byte)-57);
      float z1 = MapIconBase.scaleValue(clipDepth[1] - (float)bias, (byte)-86);
      float z2 = MapIconBase.scaleValue(clipDepth[2] - (float)bias, (byte)-9);
      Rasterizer.renderState.clipped = false;
      int maxX = Rasterizer.getSpanW();
      if (count == 3) {
         if (x0 < 0 || x1 < 0 || x2 < 0 || x0 > maxX || x1 > maxX || x2 > maxX) {
            Rasterizer.renderState.clipped = true;
         }

         drawFace(this, face, y0, y1, y2, x0, x1, x2, z0, z1, z2, clipColor[0], clipColor[1], clipColor[2]);
      }

      if (count == 4) {
         if (x0 < 0 || x1 < 0 || x2 < 0 || x0 > maxX || x1 > maxX || x2 > maxX || clipScreenX[3] < 0 || clipScreenX[3] > maxX) {
            Rasterizer.renderState.clipped = true;
         }

         if (this.faceTextures != null && this.faceTextures[face] != -1) {
            int texA;
            int texB;
            int texC;
            if (this.faceTexMap != null && this.faceTexMap[face] != -1) {
               int mapping = this.faceTexMap[face] & 255;
               texA = this.faceTexA[mapping];
               texB = this.faceTexB[mapping];
               texC = this.faceTexC[mapping];
            } else {
               texA = vertexA;
               texB = vertexB;
               texC = vertexC;
            }

            short texture = this.faceTextures[face];
            if (this.faceColorB[face] == -1) {
               Rasterizer.drawQuadFlat(
                  y0,
                  y1,
                  y2,
                  x0,
                  x1,
                  x2,
                  z0,
                  z1,
                  z2,
                  this.faceColorA[face],
                  this.faceColorA[face],
                  this.faceColorA[face],
                  screenX2[texA],
                  screenX2[texB],
                  screenX2[texC],
                  screenY2[texA],
                  screenY2[texB],
                  screenY2[texC],
                  projectedZ[texA],
                  projectedZ[texB],
                  projectedZ[texC],
                  texture
               );
               Rasterizer.drawQuadFlat(
                  y0,
                  y2,
                  clipScreenY[3],
                  x0,
                  x2,
                  clipScreenX[3],
                  z0,
                  z2,
                  clipDepth[3],
                  this.faceColorA[face],
                  this.faceColorA[face],
                  this.faceColorA[face],
                  screenX2[texA],
                  screenX2[texB],
                  screenX2[texC],
                  screenY2[texA],
                  screenY2[texB],
                  screenY2[texC],
                  projectedZ[texA],
                  projectedZ[texB],
                  projectedZ[texC],
                  texture
               );
            } else {
               Rasterizer.drawQuadFlat(
                  y0,
                  y1,
                  y2,
                  x0,
                  x1,
                  x2,
                  z0,
                  z1,
                  z2,
                  clipColor[0],
                  clipColor[1],
                  clipColor[2],
                  screenX2[texA],
                  screenX2[texB],
                  screenX2[texC],
                  screenY2[texA],
                  screenY2[texB],
                  screenY2[texC],
                  projectedZ[texA],
                  projectedZ[texB],
                  projectedZ[texC],
                  texture
               );
               Rasterizer.drawQuadFlat(
                  y0,
                  y2,
                  clipScreenY[3],
                  x0,
                  x2,
                  clipScreenX[3],
                  z0,
                  z2,
                  clipDepth[3],
                  clipColor[0],
                  clipColor[2],
                  clipColor[3],
                  screenX2[texA],
                  screenX2[texB],
                  screenX2[texC],
                  screenY2[texA],
                  screenY2[texB],
                  screenY2[texC],
                  projectedZ[texA],
                  projectedZ[texB],
                  projectedZ[texC],
                  texture
               );
            }
         } else {
            boolean transparent = this.isTransparentFace(face);
            if (this.faceColorB[face] == -1 && transparent) {
               int color = colorPalette[this.faceColorA[face]];
               Rasterizer.drawTexturedTriangleSimple(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
               Rasterizer.drawTexturedTriangleSimple(y0, y2, clipScreenY[3], x0, x2, clipScreenX[3], z0, z2, clipDepth[3], color);
            } else if (this.faceColorB[face] == -1) {
               int color = colorPalette[this.faceColorA[face]];
               Rasterizer.drawFlatTriangleShaded(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
               Rasterizer.drawFlatTriangleShaded(y0, y2, clipScreenY[3], x0, x2, clipScreenX[3], z0, z2, clipDepth[3], color);
            } else if (transparent) {
               Rasterizer.drawTriangleLit(y0, y1, y2, x0, x1, x2, z0, z1, z2, clipColor[0], clipColor[1], clipColor[2]);
               Rasterizer.drawTriangleLit(
                  y0, y2, clipScreenY[3], x0, x2, clipScreenX[3], z0, z2, clipDepth[3], clipColor[0], clipColor[2], clipColor[3]
               );
            } else {
               Rasterizer.drawGouraudTriangleFog(y0, y1, y2, x0, x1, x2, z0, z1, z2, clipColor[0], clipColor[1], clipColor[2]);
               Rasterizer.drawGouraudTriangleFog(
                  y0, y2, clipScreenY[3], x0, x2, clipScreenX[3], z0, z2, clipDepth[3], clipColor[0], clipColor[2], clipColor[3]
               );
            }
         }
      }

   }

   final void drawFaceTexture(int face) {
      if (this.faceTransparency == null) {
         Rasterizer.renderState.transparency = 0;
      } else {
         Rasterizer.renderState.transparency = (this.faceTransparency[face] == -1 ? 253 : (int)this.faceTransparency[face]) & 255;
      }

      if (Rasterizer.renderState.mode != 1 || Rasterizer.renderState.transparency != 0) {
         if (Rasterizer.renderState.mode != 0 || Rasterizer.renderState.transparency == 0) {
            if (clippedFlags[face]) {
               this.drawFaceGouraud(face);
            } else {
               int vertexA = this.faceVertexA[face];
               int vertexB = this.faceVertexB[face];
               int vertexC = this.faceVertexC[face];
               Rasterizer.renderState.clipped = faceClipped[face];
               int bias = this.faceBias == null ? 0 : this.faceBias[face] * 2;
               float depthA = MapIconBase.scaleValue(screenZ[vertexA] - (float)bias, (byte)-28);
               float depthB = MapIconBase.scaleValue(screenZ[vertexB] - (float)bias, (byte)-33);
               float depthC = MapIconBase.scaleValue(screenZ[vertexC] - (float)bias, (byte)-46);
               drawFace(
                  this, face, screenY[vertexA], screenY[vertexB], screenY[vertexC], screenX[vertexA], screenX[vertexB], screenX[vertexC], depthA, depthB, depthC, this.faceColorA[face], this.faceColors2[face], this.faceColorB[face]
               );
            }
         }
      }

   }

   public void drawVertices(ByteCodeBuffer buffer, int transformType, int[] groups, int deltaX, int deltaY, int deltaZ) {
      if ((client.drawFlags & 8) != 0) {
         this.applyGroupTransform(buffer, transformType, groups, deltaX, deltaY, deltaZ);
      } else {
         this.transformVertexGroups(buffer, transformType, groups, deltaX, deltaY, deltaZ);
      }

   }

   public void drawTextureGroups(ByteCodeBuffer buffer, Skeleton skeleton, int frame) {
      if (this.faceUvsA != null) {
         for (int vertex = 0; vertex < this.vertexCount; vertex++) {
            int[] bones = this.faceUvsA[vertex];
            if (bones != null && bones.length != 0) {
               int[] weights = this.faceGroups[vertex];
               buffer.tilesA.clearAll();

               for (int index = 0; index < bones.length; index++) {
                  AnimFrames bone = skeleton.getNodeChecked(bones[index]);
                  if (bone != null) {
                     float weight = (float)weights[index] / 255.0F;
                     buffer.tilesB.setScale(weight, weight, weight);
                     buffer.tilesC.copyInto(bone.resolveFrame(buffer, frame));
                     buffer.tilesC.multiplyFrom(buffer.tilesB);
                     buffer.tilesA.add(buffer.tilesC);
                  }
               }

               this.dispatch(vertex, buffer.tilesA);
            }
         }

      }
   }

   @Override
   public int[] getVertexNormalsY() {
      return this.faceSkins;
   }

   public void clearCache() {
      this.animator = null;
   }

   public void appendFrom(Drawable other) {
      if (other != null && this.faceAlphas != null && other.faceAlphas != null) {
         for (int index = 0; index < other.faceCount; index++) {
            this.faceAlphas[this.faceCount + index] = other.faceAlphas[index];
         }

      }
   }

   public void offsetY(int offset) {
      for (int vertex = 0; vertex < this.vertexCount; vertex++) {
         this.vertexY[vertex] += (float)offset;
      }

   }

   public void drawAnimated(ByteCodeBuffer buffer, FileGroup frames, int frameIndex, FileGroup nextFrames, int nextFrameIndex, int tick, int flags) {
      if (this.vertexGroups != null && frameIndex != -1) {
         AnimationFrames frame = frames.entries[frameIndex];
         ShapeTable2 table = frame.typeTable;
         AnimationFrames nextFrame = null;
         if (nextFrames != null) {
            nextFrame = nextFrames.entries[nextFrameIndex];
            if (nextFrame.typeTable != table) {
               nextFrame = null;
            }
         }

         buffer.scaleZ = 0.0F;
         buffer.scaleX = 0.0F;
         buffer.scaleY = 0.0F;
         this.animateFaces(buffer, table, frame, nextFrame, (float)tick + (float)FrameTimer.lastFraction, flags);
         this.refreshModel();
      }

   }

   public void animate(FlagSource source, int frame) {
      Skeleton skeleton = source.skeleton.getModel(1470103287);
      if (skeleton != null) {
         skeleton.processNodes(source, frame, 504122517);
         this.computeLighting(skeleton, source.getVersionChecked(-1201055343));
      }

      if (FlagSource.checkFlag(source, (byte)116)) {
         this.blendFaceTransparency(source, frame);
      }

      this.invalidateBounds();
   }

   void setRenderType(Callback renderType) {
      this.renderType = renderType;
   }

   public void drawRenderable(ByteCodeBuffer buffer, FlagSource source, int frame) {
      Skeleton skeleton = source.skeleton.model;
      if (skeleton != null) {
         skeleton.renderNodes(buffer, source, frame, null, false);
         this.drawTextureGroups(buffer, skeleton, source.frameIndex * 2107634301);
      }

      if (source.hasSpecialTrack) {
         this.applyAnimation(source, frame);
      }

      this.refreshModel();
   }

   public void transform(NodePool transformNode) {
      Vector32 vector;
      synchronized(Vector32.pool) {
         Vector32 pooled;
         if (-1543337345 * Vector32.poolSize == 0) {
            pooled = new Vector32();
         } else {
            Vector32.pool[(Vector32.poolSize -= -1014922455) * -1489629590].zero((byte)-19);
            pooled = Vector32.pool[1341266551 * Vector32.poolSize];
         }

         vector = pooled;
      }

      for (int vertex = 0; vertex < this.vertexCount; vertex++) {
         vector.set((int) this.vertexX[vertex], (int) this.vertexY[vertex], (int) this.vertexZ[vertex], (byte)-96);
         vector.transform(transformNode, (byte)94);
         this.vertexX[vertex] = vector.x;
         this.vertexY[vertex] = vector.y;
         this.vertexZ[vertex] = vector.z;
      }

      vector.recycle(-38910404);
      this.invalidateBounds();
   }

   public void applyAnimation(FlagSource source, int frame) {
      this.blendFaceTransparency(source, frame);
   }

   public static void offsetModelY(Drawable model, int offset) {
      if (model == null) {
         model.useBoundingBox();
      }

      for (int vertex = 0; vertex < model.vertexCount; vertex++) {
         model.vertexY[vertex] = (int)model.vertexY[vertex] + offset;
      }

   }

   @Override
   public void calculateBoundsCylinder() {
      this.computeExtents();
   }

   void computeBounds(int orientation) {
      BoundingBox2 bounds = findLabelById(this, orientation);
      if (bounds == null) {
         int minX = 0;
         int minY = 0;
         int minZ = 0;
         int maxX = 0;
         int maxY = 0;
         int maxZ = 0;
         int cos = cosTable[orientation];
         int sin = sinTable[orientation];

         for (int vertex = 0; vertex < this.vertexCount; vertex++) {
            int rotatedX = StateBlock.blendWeights((int)this.vertexX[vertex], (int)this.vertexZ[vertex], cos, sin, (byte)-119);
            int y = (int)this.vertexY[vertex];
            int rotatedZ = ElementDefinition.fixedMultiplyDiff((int)this.vertexX[vertex], (int)this.vertexZ[vertex], cos, sin, 584961938);
            if (rotatedX < minX) {
               minX = rotatedX;
            }

            if (rotatedX > maxX) {
               maxX = rotatedX;
            }

            if (y < minY) {
               minY = y;
            }

            if (y > maxY) {
               maxY = y;
            }

            if (rotatedZ < minZ) {
               minZ = rotatedZ;
            }

            if (rotatedZ > maxZ) {
               maxZ = rotatedZ;
            }
         }

         bounds = new BoundingBox2(orientation, (maxX + minX) / 2, (maxY + minY) / 2, (maxZ + minZ) / 2, (maxX - minX + 1) / 2, (maxY - minY + 1) / 2, (maxZ - minZ + 1) / 2);
         int minRadius = 32;
         if (bounds.radiusX * 1801848923 < 32) {
            bounds.radiusX = 1425865312;
         }

         if (bounds.radiusY * -260344523 < 32) {
            bounds.radiusY = 1327408032;
         }

         if (this.hasTextures) {
            int padding = 8;
            bounds.radiusX += 356466328;
            bounds.radiusY += 331852008;
         }

         bounds.next = this.labelHead;
         this.labelHead = bounds;
      }

   }

   void copyAttributesFrom(Drawable other) {
      int length = this.faceVertexA.length;
      if (this.facePriority == null && (other.facePriority != null || this.baseAlpha != other.baseAlpha)) {
         this.facePriority = new byte[length];
         Arrays.fill(this.facePriority, this.baseAlpha);
      }

      if (this.faceTransparency == null && other.faceTransparency != null) {
         this.faceTransparency = new byte[length];
         Arrays.fill(this.faceTransparency, (byte)0);
      }

      if (this.faceTextures == null && other.faceTextures != null) {
         this.faceTextures = new short[length];
         Arrays.fill(this.faceTextures, (short)-1);
      }

      if (this.faceTexMap == null && other.faceTexMap != null) {
         this.faceTexMap = new byte[length];
         Arrays.fill(this.faceTexMap, (byte)-1);
      }

      if (this.faceBias == null && other.faceBias != null) {
         this.faceBias = new byte[length];
         Arrays.fill(this.faceBias, (byte)0);
      }

   }
}
