package unnamed;
import java.util.Arrays;
import net.runelite.api.Model;

public class Drawable extends Renderable implements Model {
   int[] faceTexA;
   Callback renderType;
   static final int MAX_FACE_COUNT = 6500;
   int boundsState;
   int[] faceColors2;
   int radius;
   public int[] faceColors;
   public int[] faceAlpha;
   static boolean[] clippedFlags;
   int[] faceVertexA;
   public float[] vertexY;
   static byte[] scratchBytes;
   static int[] clipScreenY;
   static int[] screenX2;
   static int[] screenY2;
   public float[] vertexX;
   static int[] screenZ2;
   static char[] bucketSizes;
   public short[] faceAlphas;
   static int[][] priorityFaces;
   static int[] priorityCounts;
   static int[] priorityDepths;
   static int[] priorityDepthSums;
   public byte baseAlpha;
   static int[] faceDepthList;
   int[] faceColorB;
   int[] faceTexB;
   static char[][] depthBuckets;
   static Drawable scratchModel2;
   public boolean hasTextures;
   public float[] vertexZ;
   public int sceneId;
   static int centerX;
   static int centerY;
   static int centerZ;
   public int vertexCount = 0;
   int[] faceDepths;
   public int faceCount = 0;
   int diameter;
   int[] faceVertexC;
   int[] faceColorA;
   static final int MAX_BUCKET_FACES = 6000;
   byte[] facePriority;
   public byte[] faceTransparency;
   short[] faceTextures;
   public int[] faceSkins;
   byte[] faceBias;
   public int extraCount;
   int[] faceVertexB;
   static int[] hslToRgb;
   int[] faceTexC;
   int[][] faceUvsA;
   int[][] faceGroups;
   static boolean[] vertexClipped = new boolean[6500];
   static int[] sortedFaceOrder;
   int bottomY;
   byte[] faceTexMap;
   int bottomBoundRadius;
   int[][] vertexGroups;
   int[][] alphaGroups;
   BoundingBox2 labelHead;
   AnimationState animator;
   static float[] transformedVertex;
   short animStep;

   // Appends the faces, texture faces and vertices of another model to this one.
   public void appendModel(Drawable other) {
      // A null model is ignored.
      if(other == null) {
         return;
      }

      copyOptionalArrays(this, other);

      // Nothing here checks capacity: every target array must already have room for the combined
      // face, texture-face and vertex counts.
      for(int i = 0; i < other.faceCount; ++i) {
         // Face indices are offset by this model's vertex count because the other model's vertices
         // go after the existing ones. Vertices are copied last, so vertexCount still holds its
         // old value here. For example, with 10 existing vertices, a face (0, 1, 2) becomes (10,
         // 11, 12).
         this.faceVertexA[this.faceCount] = other.faceVertexA[i] + this.vertexCount;
         this.faceVertexB[this.faceCount] = other.faceVertexB[i] + this.vertexCount;
         this.faceVertexC[this.faceCount] = other.faceVertexC[i] + this.vertexCount;
         this.faceColorA[this.faceCount] = other.faceColorA[i];
         this.faceColors2[this.faceCount] = other.faceColors2[i];
         this.faceColorB[this.faceCount] = other.faceColorB[i];
         if(this.facePriority != null) {
            this.facePriority[this.faceCount] = other.facePriority != null ? other.facePriority[i] : other.baseAlpha;
         }

         if(this.faceTransparency != null && other.faceTransparency != null) {
            this.faceTransparency[this.faceCount] = other.faceTransparency[i];
         }

         if(this.faceTextures != null) {
            this.faceTextures[this.faceCount] = other.faceTextures != null ? other.faceTextures[i] : (short)-1;
         }

         if(this.faceTexMap != null) {
            if(other.faceTexMap != null && other.faceTexMap[i] != -1) {
               // The texture-face index is shifted by the old extraCount, and that count only
               // grows in the next loop. It is stored as a byte and read back with & 0xff, so
               // indices up to 255 survive the cast.
               this.faceTexMap[this.faceCount] = (byte)(other.faceTexMap[i] + this.extraCount);
            } else {
               this.faceTexMap[this.faceCount] = -1;
            }
         }

         if(this.faceBias != null && other.faceBias != null) {
            this.faceBias[this.faceCount] = other.faceBias[i];
         }

         ++this.faceCount;
      }

      for(int i = 0; i < other.extraCount; ++i) {
         this.faceTexA[this.extraCount] = other.faceTexA[i] + this.vertexCount;
         this.faceTexB[this.extraCount] = other.faceTexB[i] + this.vertexCount;
         this.faceTexC[this.extraCount] = other.faceTexC[i] + this.vertexCount;
         ++this.extraCount;
      }

      for(int i = 0; i < other.vertexCount; ++i) {
         this.vertexX[this.vertexCount] = other.vertexX[i];
         this.vertexY[this.vertexCount] = other.vertexY[i];
         this.vertexZ[this.vertexCount] = other.vertexZ[i];
         ++this.vertexCount;
      }
   }

   @Override
   void draw(int orientation, Matrix4 viewMatrix, int x, int y, int z, long tag) {
      // In render mode 1, models without per-face transparency are not drawn at all.
      if(Rasterizer3D.settings.renderMode == 1 && this.faceTransparency == null) {
         return;
      }

      if(this.boundsState != 1) {
         this.computeExtents();
      }

      this.computeAABB(orientation);
      Transform transform = TransformPool.acquire(-1697372410);
      RotationMath.setEuler(transform.rotation, orientation * 0.0030679614F, 0.0F, 0.0F, 1118660123);
      transform.scale.set(1.0F, 1.0F, 1.0F, (byte)-50);
      transform.translation.set(x, y, z, (byte)-80);
      Matrix4 modelView = MatrixPool.acquire(-1090070924);
      Matrix4.fromTransform(modelView, transform, (byte)51);
      modelView.multiply(viewMatrix, (byte)111);
      int depth = (int)modelView.transformDepth(0.0F, 0.0F, 0.0F, -1518960535);
      boolean clipped = false;
      // Vertices are projected in near-camera mode when the bounding sphere comes within 50 of the
      // camera or the model has textures.
      boolean nearCamera = depth - this.bottomBoundRadius <= 50 || this.faceTextures != null;
      boolean interactive = EntityTag.isInteractive(tag);
      boolean picked = false;
      if(interactive && ViewportMouse.isActive((byte)-95) && Transform.hitsModel(this, orientation, x, y, z, viewMatrix, Rasterizer3D.getCenterX(), Rasterizer3D.getCenterY(), Rasterizer3D.getZoom(), (byte)1)) {
         // A textured model under the mouse gets a precise pick depth, pushed back by 32, in the
         // picked list. Any other hit only sets the flag passed to sortAndDraw.
         if(this.hasTextures) {
            int pickDepth = ModelPicker.pickDepth(this, orientation, x, y, z, viewMatrix, Rasterizer3D.getCenterX(), Rasterizer3D.getCenterY(), Rasterizer3D.getZoom(), 262068039);
            pickDepth += 32;
            PickedEntities.add(tag, pickDepth, (byte)-123);
         } else {
            picked = true;
         }
      }

      int screenCenterX = Rasterizer3D.getCenterX();
      int screenCenterY = Rasterizer3D.getCenterY();

      for(int i = 0; i < this.vertexCount; ++i) {
         // Vertex coordinates are truncated to int before being transformed.
         modelView.transformPoint((int)this.vertexX[i], (int)this.vertexY[i], (int)this.vertexZ[i], transformedVertex, (byte)-2);
         clipped |= projectVertex(this, i, transformedVertex[0], transformedVertex[1], transformedVertex[2], depth, screenCenterX, screenCenterY, nearCamera);
      }

      // The pooled transform and matrix go back to their pools once every vertex is projected.
      // Neither may be used after this.
      transform.release(-1960708400);
      Matrix4.release(modelView, -2137562389);

      // Any exception while sorting or drawing is swallowed, so a failing model simply doesn't
      // appear this frame.
      try {
         this.sortAndDraw(clipped, picked, this.hasTextures, tag);
      } catch(Exception e) {
      }
   }

   // Buckets the model's faces by average vertex depth, then draws them far to near.
   public static void drawModelFacesByDepth(Drawable model, boolean byPriority) {
      if(model == null) {
         model.getUnskewedModel();
      }

      for(char face = '\0'; face < model.faceCount; ++face) {
         if(!clippedFlags[face]) {
            // A face's depth key is the average of its three vertices' clipScreenY plus
            // bottomBoundRadius, so it lands in [0, diameter). For example, depths -10, 0 and 40
            // average 10, and with a radius of 60 the face goes in bucket 70.
            int depth = (clipScreenY[model.faceVertexA[face]] + clipScreenY[model.faceVertexB[face]] + clipScreenY[model.faceVertexC[face]]) / 3 + model.bottomBoundRadius;
            // bucketSizes is only ever incremented here, so every count must be zero on entry.
            depthBuckets[depth][bucketSizes[depth]++] = face;
         }
      }

      if(model.facePriority != null && byPriority) {
         model.sortFacesByPriority();
      } else {
         // Buckets are walked from the highest depth down to 0, so farther faces are drawn first
         // and nearer faces paint over them.
         for(int depth = model.diameter - 1; depth >= 0; --depth) {
            char count = bucketSizes[depth];
            if(count > '\0') {
               char[] faces = depthBuckets[depth];

               for(int j = 0; j < count; ++j) {
                  model.drawFace(faces[j]);
               }
            }
         }
      }
   }

   public static BoundingBox2 lookupLabel(Drawable model, int id) {
      for(BoundingBox2 label = model.labelHead; label != null; label = label.next) {
         if(label.id * 2067720237 == id) {
            return label;
         }
      }

      return null;
   }

   final void rasterizeFace(int face, float x0, float x1, float x2, float y0, float y1, float y2, float z0, float z1, float z2,
         int color0, int color1, int color2) {
      if(this.faceTextures != null && this.faceTextures[face] != -1) {
         int texA;
         int texB;
         int texC;
         // A mapped face takes its texture coordinates from a separate texture triangle. Without a
         // mapping, the face's own three vertices serve as texture coordinates.
         if(this.faceTexMap != null && this.faceTexMap[face] != -1) {
            int texFace = this.faceTexMap[face] & 0xff;
            texA = this.faceTexA[texFace];
            texB = this.faceTexB[texFace];
            texC = this.faceTexC[texFace];
         } else {
            texA = this.faceVertexA[face];
            texB = this.faceVertexB[face];
            texC = this.faceVertexC[face];
         }

         // A faceColorB of -1 marks a flat face, so color0 is passed for all three corners.
         if(this.faceColorB[face] == -1) {
            Rasterizer3D.drawTexturedTriangle(x0, x1, x2, y0, y1, y2, z0, z1, z2, color0, color0, color0, screenX2[texA], screenX2[texB], screenX2[texC], screenY2[texA], screenY2[texB], screenY2[texC],
                  screenZ2[texA], screenZ2[texB], screenZ2[texC], this.faceTextures[face]);
         } else {
            Rasterizer3D.drawTexturedTriangle(x0, x1, x2, y0, y1, y2, z0, z1, z2, color0, color1, color2, screenX2[texA], screenX2[texB], screenX2[texC], screenY2[texA], screenY2[texB], screenY2[texC],
                  screenZ2[texA], screenZ2[texB], screenZ2[texC], this.faceTextures[face]);
         }
      } else {
         boolean transparent = this.isTransparentFace(face);
         // Transparency is checked for flat and shaded faces alike. A textured face never takes
         // this branch.
         if(this.faceColorB[face] == -1 && transparent) {
            Rasterizer3D.drawFlatAlphaTriangle(x0, x1, x2, y0, y1, y2, z0, z1, z2, hslToRgb[this.faceColorA[face]]);
         } else if(this.faceColorB[face] == -1) {
            Rasterizer3D.drawFlatTriangle(x0, x1, x2, y0, y1, y2, z0, z1, z2, hslToRgb[this.faceColorA[face]]);
         } else if(transparent) {
            Rasterizer3D.drawShadedAlphaTriangle(x0, x1, x2, y0, y1, y2, z0, z1, z2, color0, color1, color2);
         } else {
            Rasterizer3D.drawShadedTriangle(x0, x1, x2, y0, y1, y2, z0, z1, z2, color0, color1, color2);
         }
      }
   }

   public Drawable copyOf2(boolean shareAlpha) {
      // The scratch alpha buffer is grown to faceCount plus 100 only when alpha will be copied
      // rather than shared. The shared static scratch model is always the target.
      if(!shareAlpha && scratchBytes.length < this.faceCount) {
         scratchBytes = new byte[this.faceCount + 100];
      }

      return this.copyInto(shareAlpha, scratchModel2, scratchBytes);
   }

   // Accumulates the normal of each face into its three vertices.
   public void computeVertexNormals() {
      // This runs only while faceColors is null and bit 4 of client.drawFlags is set, so it
      // computes at most once per model. The three arrays are sized by vertex count, not face
      // count.
      if(this.faceColors == null && (client.drawFlags & 4) == 4) {
         int count = this.getVerticesCount();
         this.faceColors = new int[count];
         this.faceSkins = new int[count];
         this.faceAlpha = new int[count];
         int[] indices1 = this.getFaceIndices1();
         int[] indices2 = this.getFaceIndices2();
         int[] indices3 = this.getFaceIndices3();
         float[] xs = this.getVerticesX();
         float[] ys = this.getVerticesY();
         float[] zs = this.getVerticesZ();

         for(int face = 0; face < this.getFaceCount(); ++face) {
            int a = indices1[face];
            int b = indices2[face];
            int c = indices3[face];
            int dx1 = (int)(xs[b] - xs[a]);
            int dy1 = (int)(ys[b] - ys[a]);
            int dz1 = (int)(zs[b] - zs[a]);
            int dx2 = (int)(xs[c] - xs[a]);
            int dy2 = (int)(ys[c] - ys[a]);
            int dz2 = (int)(zs[c] - zs[a]);
            int nx = dy1 * dz2 - dy2 * dz1;
            int ny = dz1 * dx2 - dz2 * dx1;
            int nz = dx1 * dy2 - dx2 * dy1;

            // All three components are halved together until each is within ±8192, keeping the
            // direction. Then the sum of squares stays at most 3 * 8192 * 8192 = 201,326,592,
            // which fits in an int.
            for(; nx > 8192 || ny > 8192 || nz > 8192 || nx < -8192 || ny < -8192 || nz < -8192; nz >>= 1) {
               nx >>= 1;
               ny >>= 1;
            }

            int length = (int)Math.sqrt((double)(nx * nx + ny * ny + nz * nz));
            // A degenerate face has a zero-length normal. It is clamped to 1 so the division below
            // cannot divide by zero.
            if(length <= 0) {
               length = 1;
            }

            // Each face normal is scaled to length 256 before being added to its three vertices.
            // The per-vertex sums are left unnormalised.
            nx = nx * 256 / length;
            ny = ny * 256 / length;
            nz = nz * 256 / length;
            this.faceColors[a] += nx;
            this.faceSkins[a] += ny;
            this.faceAlpha[a] += nz;
            this.faceColors[b] += nx;
            this.faceSkins[b] += ny;
            this.faceAlpha[b] += nz;
            this.faceColors[c] += nx;
            this.faceSkins[c] += ny;
            this.faceAlpha[c] += nz;
         }
      }

   }

   public Drawable copyShared(boolean shareAlpha) {
      // Same growth rule as copyOf2: the buffer grows only when alpha is copied.
      if(!shareAlpha && scratchBytes.length < this.faceCount) {
         scratchBytes = new byte[this.faceCount + 100];
      }

      return this.copyInto(shareAlpha, scratchModel2, scratchBytes);
   }

   @Override
   public short[] getUnlitFaceColors() {
      return this.faceAlphas;
   }

   Drawable(Drawable other) {
      this.baseAlpha = 0;
      this.extraCount = 0;
      this.hasTextures = false;
      this.animator = null;
      this.renderType = Callback.DEFAULT;
      this.vertexCount = other.vertexCount;
      this.faceCount = other.faceCount;
      this.extraCount = other.extraCount;
      // Geometry, colour and texture arrays are shared by reference with the other model, not
      // copied. Edits to one model's vertices show in both.
      this.vertexX = other.vertexX;
      this.vertexY = other.vertexY;
      this.vertexZ = other.vertexZ;
      this.faceVertexA = other.faceVertexA;
      this.faceVertexB = other.faceVertexB;
      this.faceVertexC = other.faceVertexC;
      this.faceColorA = other.faceColorA;
      this.faceColors2 = other.faceColors2;
      this.faceColorB = other.faceColorB;
      this.facePriority = other.facePriority;
      this.faceTransparency = other.faceTransparency;
      this.faceTexMap = other.faceTexMap;
      this.faceTextures = other.faceTextures;
      this.faceBias = other.faceBias;
      this.baseAlpha = other.baseAlpha;
      this.faceTexA = other.faceTexA;
      this.faceTexB = other.faceTexB;
      this.faceTexC = other.faceTexC;
      this.vertexGroups = other.vertexGroups;
      this.alphaGroups = other.alphaGroups;
      this.hasTextures = other.hasTextures;
      this.copyNormalsAndColors(other);
   }

   public static void setRenderMode(Drawable model, Callback type) {
      if(model == null) {
         model.rotateY90();
      }

      model.renderType = type;
   }

   Drawable copyModelInto(boolean shareAlpha, Drawable target, byte[] alphaBuffer) {
      target.vertexCount = this.vertexCount;
      target.faceCount = this.faceCount;
      target.extraCount = this.extraCount;
      // Target vertex arrays are reused when large enough and otherwise reallocated with 100 slots
      // spare. Positions are always copied, never shared.
      if(target.vertexX == null || target.vertexX.length < this.vertexCount) {
         target.vertexX = new float[this.vertexCount + 100];
         target.vertexY = new float[this.vertexCount + 100];
         target.vertexZ = new float[this.vertexCount + 100];
      }

      int i;
      for(i = 0; i < this.vertexCount; ++i) {
         target.vertexX[i] = this.vertexX[i];
         target.vertexY[i] = this.vertexY[i];
         target.vertexZ[i] = this.vertexZ[i];
      }

      if(shareAlpha) {
         target.faceTransparency = this.faceTransparency;
      } else {
         // When alpha is not shared, alphaBuffer must hold at least faceCount entries. Faces
         // without source transparency get 0.
         target.faceTransparency = alphaBuffer;
         if(this.faceTransparency == null) {
            for(i = 0; i < this.faceCount; ++i) {
               target.faceTransparency[i] = 0;
            }
         } else {
            for(i = 0; i < this.faceCount; ++i) {
               target.faceTransparency[i] = this.faceTransparency[i];
            }
         }
      }

      // Face topology and the remaining attributes are shared by reference with this model.
      target.faceVertexA = this.faceVertexA;
      target.faceVertexB = this.faceVertexB;
      target.faceVertexC = this.faceVertexC;
      target.faceColorA = this.faceColorA;
      target.faceColors2 = this.faceColors2;
      target.faceColorB = this.faceColorB;
      target.facePriority = this.facePriority;
      target.faceTexMap = this.faceTexMap;
      target.faceTextures = this.faceTextures;
      target.faceBias = this.faceBias;
      target.baseAlpha = this.baseAlpha;
      target.faceTexA = this.faceTexA;
      target.faceTexB = this.faceTexB;
      target.faceTexC = this.faceTexC;
      target.vertexGroups = this.vertexGroups;
      target.alphaGroups = this.alphaGroups;
      target.faceUvsA = this.faceUvsA;
      target.faceGroups = this.faceGroups;
      target.hasTextures = this.hasTextures;
      target.animator = this.animator;
      target.animStep = this.animStep;
      // Bounds are invalidated because the target's vertices can now change independently.
      target.invalidateBounds();
      return target;
   }

   public void clearAttachment() {
      this.animator = null;
   }

   BoundingBox2 labelByAltId(int id) {
      for(BoundingBox2 label = this.labelHead; label != null; label = label.next) {
         if(label.id * -131576236 == id) {
            return label;
         }
      }

      return null;
   }

   // Allocates the optional per-face arrays of the target that the source model has.
   public static void ensureOptionalArrays(Drawable target, Drawable source) {
      if(target == null) {
         target.copyFaceSkins(target);
      }

      // New arrays are sized to the face array's capacity, not faceCount, so faces appended later
      // still fit.
      int length = target.faceVertexA.length;
      // A priority array is also needed when the base values differ. Filling it with the target's
      // baseAlpha keeps that value for the existing faces.
      if(target.facePriority == null && (source.facePriority != null || target.baseAlpha != source.baseAlpha)) {
         target.facePriority = new byte[length];
         Arrays.fill(target.facePriority, target.baseAlpha);
      }

      if(target.faceTransparency == null && source.faceTransparency != null) {
         target.faceTransparency = new byte[length];
         Arrays.fill(target.faceTransparency, (byte)0);
      }

      if(target.faceTextures == null && source.faceTextures != null) {
         target.faceTextures = new short[length];
         // -1 marks a face with no texture, and at line 468 a face with no texture mapping,
         // matching how rasterizeFace reads these arrays.
         Arrays.fill(target.faceTextures, (short)-1);
      }

      if(target.faceTexMap == null && source.faceTexMap != null) {
         target.faceTexMap = new byte[length];
         Arrays.fill(target.faceTexMap, (byte)-1);
      }

      if(target.faceBias == null && source.faceBias != null) {
         target.faceBias = new byte[length];
         Arrays.fill(target.faceBias, (byte)0);
      }
   }

   @Override
   public float[] getVerticesZ() {
      return this.vertexZ;
   }

   public void copyNormalsAndColors(Drawable other) {
      this.faceColors = other.faceColors;
      this.faceSkins = other.faceSkins;
      this.faceAlpha = other.faceAlpha;
      this.faceAlphas = other.faceAlphas;
   }

   BoundingBox2 labelById(int id) {
      for(BoundingBox2 label = this.labelHead; label != null; label = label.next) {
         if(label.id * 2067720237 == id) {
            return label;
         }
      }

      return null;
   }

   public void computeBounds2() {
      // Bounds are recomputed only when boundsState is not 1.
      if(this.boundsState != 1) {
         this.boundsState = 1;
         this.modelHeight = 0;
         this.bottomY = 0;
         this.radius = 0;

         // Each vertex's squared horizontal distance is tracked, and the square root is taken once
         // after the loop.
         for(int i = 0; i < this.vertexCount; ++i) {
            int x = (int)this.vertexX[i];
            int y = (int)this.vertexY[i];
            int z = (int)this.vertexZ[i];
            if(-y > this.modelHeight * -1863061051) {
               this.modelHeight = -y * 587964349;
            }

            if(y > this.bottomY) {
               this.bottomY = y;
            }

            int distanceSq = x * x + z * z;
            if(distanceSq > this.radius) {
               this.radius = distanceSq;
            }
         }

         // Adding 0.99 before truncating rounds up. For example, a squared distance of 50 gives
         // 7.07, which becomes 8.
         this.radius = (int)(Math.sqrt((double)this.radius) + 0.99D);
         this.bottomBoundRadius = (int)(Math.sqrt((double)(this.radius * this.radius + this.modelHeight * -1367761844 * (this.modelHeight * -2116483666))) + 0.99D);
         // diameter covers the top and the bottom extents together and sets the number of depth
         // buckets used when drawing.
         this.diameter = this.bottomBoundRadius + (int)(Math.sqrt((double)(this.radius * this.radius + this.bottomY * this.bottomY)) + 0.99D);
      }
   }

   public void computeBoundsAlt() {
      if(this.boundsState != 1) {
         this.boundsState = 1;
         this.modelHeight = 0;
         this.bottomY = 0;
         this.radius = 0;

         for(int i = 0; i < this.vertexCount; ++i) {
            int x = (int)this.vertexX[i];
            int y = (int)this.vertexY[i];
            int z = (int)this.vertexZ[i];

            if(-y > this.modelHeight * 307267371) {
               this.modelHeight = -y * 720764803;
            }

            if(y > this.bottomY) {
               this.bottomY = y;
            }

            int distanceSq = x * x + z * z;
            if(distanceSq > this.radius) {
               this.radius = distanceSq;
            }
         }

         this.radius = (int)(Math.sqrt((double)this.radius) + 0.99D);
         this.bottomBoundRadius = (int)(Math.sqrt((double)(this.radius * this.radius + this.modelHeight * 307267371 * (this.modelHeight * 307267371))) + 0.99D);
         this.diameter = this.bottomBoundRadius + (int)(Math.sqrt((double)(this.radius * this.radius + this.bottomY * this.bottomY)) + 0.99D);
      }
   }

   public void applyFrame(FileGroup frames, int frameId) {
      // Without vertex groups, or with frameId -1, the model is left untouched.
      if(this.vertexGroups != null) {
         if(frameId != -1) {
            AnimationFrames frame = frames.entries[frameId];
            ShapeTable2 table = frame.typeTable;
            // The shared static center is zeroed before this frame's transforms run in order.
            centerX = 0;
            centerY = 0;
            centerZ = 0;

            for(int i = 0; i < frame.size; ++i) {
               int index = frame.sourceIndices[i];
               transformModelVertices(this, table.groupIds[index], table.groupValues[index], frame.firstValues[i], frame.secondValues[i], frame.thirdValues[i]);
            }

            // Vertices have moved, so cached bounds are no longer valid.
            this.invalidateBounds();
         }
      }
   }

   public int getBoundsRadius() {
      this.computeExtents();
      return this.radius;
   }

   @Override
   public void setSceneId(int sceneId) {
      this.sceneId = sceneId;
   }

   public void scaleHeight(float factor) {
      for(int i = 0; i < this.vertexCount; ++i) {
         this.vertexY[i] *= factor;
      }
   }

   public void resetBounds() {
      this.boundsState = 0;
      // Clearing bounds also drops the label list.
      this.labelHead = null;
   }

   public static BoundingBox2 findModelLabel(Drawable model, int id) {
      if(model == null) {
         model.findLabel(id);
      }

      for(BoundingBox2 label = model.labelHead; label != null; label = label.next) {
         if(label.id * 2067720237 == id) {
            return label;
         }
      }

      return null;
   }

   void transformVertex(int index, Matrix4 matrix) {
      float x = this.vertexX[index];
      // Y and Z are negated on the way into the matrix and again on the way out, so the stored
      // axes keep the model's sign convention. w = 1 applies the matrix's translation.
      float y = -this.vertexY[index];
      float z = -this.vertexZ[index];
      float w = 1.0F;
      this.vertexX[index] = matrix.m00 * x + matrix.m01 * y + matrix.m02 * z + matrix.m03 * w;
      this.vertexY[index] = -(matrix.m10 * x + matrix.m11 * y + matrix.m12 * z + matrix.m13 * w);
      this.vertexZ[index] = -(matrix.m20 * x + matrix.m21 * y + matrix.m22 * z + matrix.m23 * w);
   }

   // Moves the model's vertices to follow the tile heights beneath it.
   public static Drawable contourToGround(Drawable model, int[][] heights, int x, int height, int z, boolean copy, int clipHeight) {
      if(model == null) {
         model.getDiameter();
      }

      model.computeExtents();
      int minX = x - model.radius;
      int maxX = x + model.radius;
      int minZ = z - model.radius;
      int maxZ = z + model.radius;
      if(minX >= 0 && (maxX + 128 >> 7 < heights.length && minZ >= 0 && maxZ + 438567827 >> 7 < heights[0].length)) {
         int tileMinX = minX >> 7;
         int tileMaxX = maxX + 714780994 >> 7;
         int tileMinZ = minZ >> 7;
         int tileMaxZ = maxZ + 127 >> 7;
         // When all four corner tiles under the footprint are already at the requested height, the
         // model is returned unchanged without being copied.
         if(heights[tileMinX][tileMinZ] == height && heights[tileMaxX][tileMinZ] == height && (heights[tileMinX][tileMaxZ] == height && heights[tileMaxX][tileMaxZ] == height)) {
            return model;
         }

         Drawable result;
         if(copy) {
            // The copy shares every array with the source except a fresh vertexY, so only heights
            // can diverge.
            result = new Drawable(model);
            result.vertexY = new float[result.vertexCount];
         } else {
            result = model;
         }

         if(clipHeight == 0) {
            for(int i = 0; i < result.vertexCount; ++i) {
               // With clipHeight 0, every vertex moves by the bilinear ground height at its x/z,
               // minus the given base height. The & 0x7f is the offset within a 128-unit tile, and
               // >> 7 is the tile index.
               int vx = (int)model.vertexX[i] + x;
               int vz = (int)model.vertexZ[i] + z;
               int fracX = vx & 0x7f;
               int fracZ = vz & 0x62e10732;
               int tileX = vx >> 7;
               int tileZ = vz >> 7;
               int groundY = (heights[tileX][tileZ] * (-1715763891 - fracX) + heights[tileX + 1][tileZ] * fracX >> 7) * (128 - fracZ)
                     + (heights[tileX][tileZ + 1] * (-1175597154 - fracX) + heights[tileX + 1][tileZ + 1] * fracX >> 7) * fracZ >> 7;
               result.vertexY[i] = (int)model.vertexY[i] + groundY - height;
            }
         } else {
            for(int i = 0; i < result.vertexCount; ++i) {
               // The height ratio is the vertex's height relative to modelHeight, scaled up by 1
               // << 16. Only vertices below clipHeight follow the ground.
               int heightRatio = (-(int)model.vertexY[i] << 16) / (model.modelHeight * 351476017);
               if(heightRatio < clipHeight) {
                  int vx = (int)model.vertexX[i] + x;
                  int vz = (int)model.vertexZ[i] + z;
                  int fracX = vx & 0x7f;
                  int fracZ = vz & 0x8b6db178;
                  int tileX = vx >> 7;
                  int tileZ = vz >> 7;
                  // Both edges are blended across x with weights (128 - fracX) and fracX, then
                  // shifted right by 7 to undo the 128 scale.
                  int southY = heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX >> 7;
                  int northY = heights[tileX][tileZ + 1] * (-1635891394 - fracX) + heights[tileX + 1][tileZ + 1] * fracX >> 7;
                  // The ground offset fades linearly to zero at clipHeight. For example, with
                  // clipHeight 100 and a ratio of 25, the vertex gets 75% of the offset.
                  result.vertexY[i] = (int)model.vertexY[i]
                        + ((southY * (-513433034 - fracZ) + northY * fracZ >> 7) - height) * (clipHeight - heightRatio) / clipHeight;
               } else {
                  result.vertexY[i] = model.vertexY[i];
               }
            }
         }

         result.invalidateBounds();
         return result;
      }

      // The model is left as it is when its footprint reaches past the edge of the height grid.
      return model;
   }

   // Buckets the faces by average vertex depth, then draws them far to near.
   void drawFacesByDepth(boolean byPriority) {
      for(char face = '\0'; face < this.faceCount; ++face) {
         if(!clippedFlags[face]) {
            // Same depth key as the static version: the average vertex clipScreenY plus
            // bottomBoundRadius. Bucket counts must be zero on entry.
            int depth = (clipScreenY[this.faceVertexA[face]] + clipScreenY[this.faceVertexB[face]] + clipScreenY[this.faceVertexC[face]]) / 3 + this.bottomBoundRadius;
            depthBuckets[depth][bucketSizes[depth]++] = face;
         }
      }

      if(this.facePriority != null && byPriority) {
         this.sortFacesByPriority();
      } else {
         for(int depth = this.diameter - 1; depth >= 0; --depth) {
            char count = bucketSizes[depth];
            if(count > '\0') {
               char[] faces = depthBuckets[depth];

               for(int j = 0; j < count; ++j) {
                  this.drawFace(faces[j]);
               }
            }
         }
      }
   }
}
