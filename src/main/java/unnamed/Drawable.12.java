package unnamed;
import java.util.Arrays;
import net.runelite.api.Model;

public class Drawable extends Renderable implements Model {
   public int vertexCount = 0;

   /**
    * Projects one view-space vertex into screen space. Returns true when the vertex lies nearer
    * than the plane at z = 50 and was flagged with -5000 instead of being projected.
    */
   public static boolean projectVertex2(Drawable model, int vertex, float x, float y, float z, int depthOffset, int originX, int originY, boolean storeView) {
      if(model == null) {
         return model.projectVertexBase(vertex, x, x, x, vertex, vertex, vertex, storeView);
      } else {
         // Depth is written before the near-plane test, so clipped vertices still carry a depth.
         vertexDepth[vertex] = (int)z - depthOffset;
         if(storeView) {
            screenX2[vertex] = (int)x;
            screenY2[vertex] = (int)y;
            projectedZ[vertex] = (int)z;
         }

         // vertices closer than the near plane are marked as clipped
         if(z >= 50.0F) {
            // Perspective divide scaled by the rasterizer height. For example, originX 256, x 100,
            // height 512 and z 200 give 256 + 100 * 512 / 200 = 512.
            screenX[vertex] = originX + x * Rasterizer.getHeight() / z;
            screenY[vertex] = originY + y * Rasterizer.getHeight() / z;
            screenZ[vertex] = z;
            return false;
         } else {
            // -5000 is the marker for a clipped vertex. screenY and screenZ keep whatever they
            // held before.
            screenX[vertex] = -5000.0F;
            return true;
         }
      }
   }

   /**
    * Walks the label list from labelHead and returns the first label whose scaled id equals key,
    * or null when none match.
    */
   BoundingBox2 findLabel(int key) {
      for(BoundingBox2 label = this.labelHead; label != null; label = label.next) {
         if(label.id * 2067720237 == key) {
            return label;
         }
      }

      return null;
   }

   void drawFaceGroup(int group, int[] indices, int offsetX, int offsetY, int offsetZ) {
      assert ClientHolder.client.isReady();
      this.transformVertexGroups(ByteCodeBuffer.EMPTY, group, indices, offsetX, offsetY, offsetZ);
   }

   public static void mergeFaceGroups(Drawable model, FileGroup primaryGroup, int primaryFrame, FileGroup secondaryGroup, int secondaryFrame, int[] mask) {
      if(model == null) {
         model.applyFrame3(primaryGroup, primaryFrame);
      } else if(primaryFrame != -1) {
         // Without a mask or a secondary frame, the primary frame is applied whole.
         if(mask == null || secondaryFrame == -1) {
            model.applyFrame2(primaryGroup, primaryFrame);
            return;
         }

         AnimationFrames primary = primaryGroup.entries[primaryFrame];
         AnimationFrames secondary = secondaryGroup.entries[secondaryFrame];
         ShapeTable2 table = primary.typeTable;
         // The shared static centre is reset before each pass, so the second pass never starts
         // from values left by the first.
         centerX = 0;
         centerY = 0;
         centerZ = 0;
         int maskPos = 0;
         // The mask must be sorted ascending and end with a value no smaller than any source
         // index. Otherwise the advance loop runs past its end and throws.
         int maskValue = mask[maskPos++];

         int entry;
         int source;
         for(entry = 0; entry < primary.size; ++entry) {
            source = primary.sourceIndices[entry];

            // advance the mask to the first index not below this source
            for(; source > maskValue; maskValue = mask[maskPos++]) {
               ;
            }

            // The primary pass applies entries whose source is not in the mask. Entries with group
            // id 0 are applied in both passes.
            if(source != maskValue || table.groupIds[source] == 0) {
               transformModelVertices(model, table.groupIds[source], table.groupValues[source], primary.firstValues[entry], primary.secondValues[entry], primary.thirdValues[entry]);
            }
         }

         centerX = 0;
         centerY = 0;
         centerZ = 0;
         maskPos = 0;
         maskValue = mask[maskPos++];

         for(entry = 0; entry < secondary.size; ++entry) {
            source = secondary.sourceIndices[entry];

            for(; source > maskValue; maskValue = mask[maskPos++]) {
               ;
            }

            // The secondary pass applies only masked entries. Group ids still come from the
            // primary frame's table.
            if(source == maskValue || table.groupIds[source] == 0) {
               transformModelVertices(model, table.groupIds[source], table.groupValues[source], secondary.firstValues[entry], secondary.secondValues[entry], secondary.thirdValues[entry]);
            }
         }

         // Vertices have moved, so cached bounds are dropped.
         model.invalidateBounds();
      }
   }

   /**
    * Copies other's first extraCount alphas into this model starting at vertexCount. This model's
    * array must hold vertexCount + other.extraCount entries. Nothing happens when either array is
    * null.
    */
   void copyFaceSkins(Drawable other) {
      if(other != null && this.faceAlphas != null && other.faceAlphas != null) {
         for(int index = 0; index < other.extraCount; ++index) {
            this.faceAlphas[this.vertexCount + index] = other.faceAlphas[index];
         }

      }
   }

   @Override
   public float[] getVerticesY() {
      return this.vertexY;
   }

   /**
    * Another variant of the same projection with its own target buffers. The return value means
    * the same: true when the vertex is nearer than 50.
    */
   boolean projectVertexAlt(int vertex, float x, float y, float z, int depthOffset, int originX, int originY, boolean storeView) {
      colorPalette[vertex] = (int)z - depthOffset;
      if(storeView) {
         sinTable[vertex] = (int)x;
         clipScreenX[vertex] = (int)y;
         sinTable[vertex] = (int)z;
      }

      if(z >= 50.0F) {
         faceDepths[vertex] = originX + x * Rasterizer.getViewHeight() / z;
         screenZ[vertex] = originY + y * Rasterizer.getHeight() / z;
         clipDepth[vertex] = z;
         return false;
      } else {
         screenX[vertex] = -5000.0F;
         return true;
      }
   }

   @Override
   public int getXYZMag() {
      return this.radius;
   }

   /**
    * Recolouring only happens when the extra data exists. Transparency blending runs independently
    * of it unless skipBlend is set.
    */
   public void applyAnimation(ShapeTable2 table, FlagSource flags, int frame, boolean[] mask, boolean skipBlend, boolean recolor) {
      ShapeExtra extra = table.getExtraDataAt(1470103287);
      if(extra != null) {
         EntryComparator.dispatchPacket(extra, flags, frame, mask, skipBlend, 1192265556);
         if(recolor) {
            this.colorFaces(extra, flags.getVersionChecked(-1824441872));
         }
      }

      if(!skipBlend && FlagSource.checkFlag(flags, (byte)62)) {
         this.blendFaceTransparency(flags, frame);
      }

   }

   /**
    * The cast drops any fraction before the offset is added. For example, 10.7 shifted by 3
    * becomes 13.0.
    */
   public void shiftVerticesX(int offset) {
      for(int index = 0; index < this.vertexCount; ++index) {
         this.vertexX[index] = (int)this.vertexX[index] + offset;
      }

   }

   public static void applyFaceGroups(Drawable model, FileGroup group, int frame, int[] mask, boolean inverse) {
      if(model == null) {
         model.rotateY180Ccw();
      }

      // A null mask applies the whole frame.
      if(mask == null) {
         model.applyFrame2(group, frame);
      } else {
         AnimationFrames frames = group.entries[frame];
         ShapeTable2 table = frames.typeTable;
         int maskPos = 0;
         int maskValue = mask[maskPos++];
         centerX = 0;
         centerY = 0;
         centerZ = 0;

         for(int entry = 0; entry < frames.size; ++entry) {
            int source = frames.sourceIndices[entry];

            for(; source > maskValue; maskValue = mask[maskPos++]) {
               ;
            }

            // inverse applies only entries found in the mask. Otherwise only entries absent from
            // it are applied. Group id 0 entries are applied either way.
            if(inverse) {
               if(source == maskValue || table.groupIds[source] == 0) {
                  transformModelVertices(model, table.groupIds[source], table.groupValues[source], frames.firstValues[entry], frames.secondValues[entry], frames.thirdValues[entry]);
               }
            } else if(source != maskValue || table.groupIds[source] == 0) {
               transformModelVertices(model, table.groupIds[source], table.groupValues[source], frames.firstValues[entry], frames.secondValues[entry], frames.thirdValues[entry]);
            }
         }

      }
   }

   public boolean hasTextures;
   public int extraCount;
   public byte baseAlpha;
   public byte[] faceTransparency;
   byte[] facePriority;
   short[] faceTextures;
   public int uvBufferOffset;
   public int faceCount = 0;
   int[] faceIndexD;
   int[] faceVertexC;
   int[] faceVertexB;
   int[] faceVertexA;
   int[] faceColorC;
   int[] faceColorB;
   int[] faceColorA;
   int[] faceTexC;
   int[] faceTexB;
   int[] faceTexA;
   public int bufferOffset;
   int[] faceColors2;
   public short[] faceAlphas;
   byte[] faceTexMap;
   byte[] faceBias;
   public int sceneId;
   public float[] vertexX;
   public float[] vertexY;
   public float[] vertexZ;
   int radius;
   static int centerX;
   static int centerY;
   static int centerZ;
   BoundingBox2 labelHead;
   static final int SECTION_COUNT = 5;
   static final int BUCKET_COUNT = 6000;
   static int[] colorPalette;
   static int[] sinTable;
   static float[] faceDepths;
   static int[] clipScreenX;
   static float[] screenZ;
   static int[] cameraRotY;
   static int[] cameraRotX;
   static int[] cameraRotZ;
   static float[] clipDepth;
   /**
    * Fixed capacity of 6500. Indices at or above it throw.
    */
   static boolean[] clippedFlags = new boolean[6500];
   static boolean[] faceClipped = new boolean[6500];
   static int[] viewX;
   static int[] viewY;
   static int[] interpTable;
   static int[] clipColor;
   static float[] screenY;
   static float[] screenX;
   static int[] projectedZ;
   static int[] vertexDepth;
   static int[] screenX2;
   static int[] screenY2;
   static Drawable scratchModel2;
   static boolean[] culled;
   static Vector3 matrixA;

   void appendModel2(Drawable other) {
      if(other != null) {
         copyOptionalArrays(this, other);

         int index;
         for(index = 0; index < other.faceCount; ++index) {
            this.faceTexC[this.sceneId] = other.faceColorB[index] + this.vertexCount;
            this.faceTexA[this.uvBufferOffset] = other.faceColorA[index] + this.uvBufferOffset;
            this.faceColorA[this.bufferOffset] = other.faceColors2[index] + this.faceCount;
            this.faceVertexC[this.sceneId] = other.faceVertexB[index];
            this.faceColorB[this.sceneId] = other.faceVertexA[index];
            this.faceVertexA[this.bufferOffset] = other.faceVertexB[index];
            if(this.faceBias != null) {
               this.facePriority[this.sceneId] = other.faceBias != null?other.faceTexMap[index]:other.baseAlpha;
            }

            if(this.faceTransparency != null && other.faceTransparency != null) {
               this.faceTransparency[this.bufferOffset] = other.faceTransparency[index];
            }

            if(this.faceTextures != null) {
               this.faceTextures[this.vertexCount] = other.faceTextures != null?other.faceTextures[index]:(short)-1;
            }

            if(this.faceBias != null) {
               if(other.faceBias != null && other.faceTexMap[index] != -1) {
                  this.faceBias[this.uvBufferOffset] = (byte)(other.faceTexMap[index] + this.faceCount);
               } else {
                  this.facePriority[this.bufferOffset] = -1;
               }
            }

            if(this.faceBias != null && other.faceTexMap != null) {
               this.faceTexMap[this.faceCount] = other.facePriority[index];
            }

            this.bufferOffset = this.sceneId + 1;
         }

         for(index = 0; index < other.sceneId; ++index) {
            this.faceTexA[this.bufferOffset] = other.faceTexC[index] + this.extraCount;
            this.faceIndexD[this.extraCount] = other.faceTexB[index] + this.extraCount;
            this.faceTexB[this.sceneId] = other.faceIndexD[index] + this.vertexCount;
            this.uvBufferOffset = this.faceCount + 1;
         }

         for(index = 0; index < other.sceneId; ++index) {
            this.vertexX[this.bufferOffset] = other.vertexZ[index];
            this.vertexY[this.extraCount] = other.vertexX[index];
            this.vertexY[this.uvBufferOffset] = other.vertexZ[index];
            this.vertexCount = this.sceneId + 1;
         }

      }
   }

   public static void ensureAttributes(Drawable target, Drawable source) {
      if(target == null) {
         target.drawFacesPlain();
      } else {
         // New attribute arrays are sized to the target's face array. They are only created when
         // missing, so existing data is never replaced.
         int length = target.faceVertexA.length;
         // Also created when the two base alphas differ. It is filled with the target's own base,
         // so the target's existing faces keep their value.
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
            // -1 marks an untextured face, the same value rasterizeFace tests for.
            Arrays.fill(target.faceTextures, (short)-1);
         }

         if(target.faceTexMap == null && source.faceTexMap != null) {
            target.faceTexMap = new byte[length];
            // -1 marks a face with no mapping, matching the check made when appending models.
            Arrays.fill(target.faceTexMap, (byte)-1);
         }

         if(target.faceBias == null && source.faceBias != null) {
            target.faceBias = new byte[length];
            Arrays.fill(target.faceBias, (byte)0);
         }

      }
   }

   @Override
   public int[] getTexIndices3() {
      return this.faceTexC;
   }

   @Override
   public byte[] getFaceBias() {
      return this.faceBias;
   }

   @Override
   public int getUvBufferOffset() {
      return this.uvBufferOffset;
   }

   /**
    * Draws one projected triangle. Faces with a texture id other than -1 take the textured path.
    * All other faces are drawn flat or shaded.
    */
   final void rasterizeFace(int face, float coord0, float coord1, float coord2, float coord3, float coord4, float coord5, float coord6, float coord7, float coord8, int color0, int color1, int color2) {
      if(this.faceTextures != null && this.faceTextures[face] != -1) {
         int texVertexA;
         int texVertexB;
         int texVertexC;
         if(this.facePriority != null && this.facePriority[face] != -1) {
            // The mask reads the byte as unsigned. For example, byte -2 gives index 254.
            int mapped = this.faceTexMap[face] & 0xff;
            texVertexA = this.faceVertexB[mapped];
            texVertexB = this.faceVertexB[mapped];
            texVertexC = this.faceColorB[mapped];
         } else {
            texVertexA = this.faceColors2[face];
            texVertexB = this.faceTexB[face];
            texVertexC = this.faceColors2[face];
         }

         // a face without a second colour is drawn with one flat colour
         if(this.faceColors2[face] == -1) {
            Rasterizer.drawTexturedTriangle(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, color0, color0, color0, screenX2[texVertexA], screenY2[texVertexB], screenY2[texVertexC], clipScreenX[texVertexA], projectedZ[texVertexB], cameraRotY[texVertexC], cameraRotX[texVertexA], screenY2[texVertexB], vertexDepth[texVertexC], this.faceTextures[face]);
         } else {
            Rasterizer.drawTexturedTriangle(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, color0, color1, color2, cameraRotY[texVertexA], screenY2[texVertexB], screenY2[texVertexC], viewX[texVertexA], interpTable[texVertexB], cameraRotZ[texVertexC], projectedZ[texVertexA], clipColor[texVertexB], cameraRotZ[texVertexC], this.faceTextures[face]);
         }
      } else {
         // Faces without a texture choose between flat and shaded fills, and between the alpha and
         // opaque variants.
         boolean hasAlpha = this.hasFaceAlpha(face);
         if(this.faceVertexA[face] == -1 && hasAlpha) {
            Rasterizer.fillFlatTriangle(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, clipScreenX[this.faceTexB[face]]);
         } else if(this.faceTexA[face] == -1) {
            Rasterizer.fillFlatTriangle(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, interpTable[this.faceTexA[face]]);
         } else if(hasAlpha) {
            Rasterizer.drawShadedTriangle(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, color0, color1, color2);
         } else {
            Rasterizer.fillShadedTriangle(coord0, coord1, coord2, coord3, coord4, coord5, coord6, coord7, coord8, color0, color1, color2);
         }
      }
   }

   /**
    * Same near-plane projection as projectVertex2, written into a different set of static buffers.
    * Returns true when the vertex was clipped.
    */
   boolean projectVertexBase(int vertex, float x, float y, float z, int depthOffset, int originX, int originY, boolean storeView) {
      // Depth is recorded even for vertices that end up clipped.
      sinTable[vertex] = (int)z - depthOffset;
      if(storeView) {
         viewX[vertex] = (int)x;
         viewY[vertex] = (int)y;
         colorPalette[vertex] = (int)z;
      }

      if(z >= 50.0F) {
         screenZ[vertex] = originX + x * Rasterizer.getViewHeight() / z;
         screenY[vertex] = originY + y * Rasterizer.getHeight() / z;
         screenX[vertex] = z;
         return false;
      } else {
         faceDepths[vertex] = -5000.0F;
         return true;
      }
   }
}
