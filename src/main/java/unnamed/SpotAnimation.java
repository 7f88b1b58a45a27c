/*
 * Represents one spot animation placed at a local position in a world view, and exposes it to
 * RuneLite through the GraphicsObject interface. The constructor loads the graphic's definition,
 * starts that definition's sequence on a SequenceState and posts a GraphicsObjectCreated event.
 * The render and advance methods then step the sequence each cycle through the shared
 * ModelCache.scripts list, which they fill and clear around every step, and drop the sequence once
 * a step reports bit 0. Model queries build or check the definition's model for the current frame.
 * The static renderGroundDecor draws map markers for a tile's three object tags into a shared
 * pixel buffer.
 */
package unnamed;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

public final class SpotAnimation extends ScriptRunner implements GraphicsObject {
   static final int TWENTY_NINE = 29;
   static final int THIRTY_NINE = 39;
   static final float HALF = 0.5F;
   static final int ONE_HUNDRED = 100;
   static String sharedText;
   /**
    * Holds the running sequence. Whether it is set decides if stepping happens, what the model
    * checks return and whether finished() reports true.
    */
   SequenceState animator;
   WorldViewImpl worldView;
   /**
    * Each int field below holds its value multiplied by a constant. Read these fields through the
    * getters, which apply the multiplier used for reading everywhere in this class. Write them
    * with the same constants that the constructor and setters use.
    */
   int graphicsId;
   int level;
   int localX;
   int localY;
   int z;
   int startCycle;

   SpotAnimation(WorldViewImpl worldView, int graphicsId, int level, int localX, int localY, int z, int startCycle, int delay) {
      this.animator = new SequenceState();
      this.worldView = worldView;
      this.graphicsId = graphicsId * 1575880635;
      this.level = level * -362174115;
      this.localX = localX * -248481753;
      this.localY = localY * -1985136899;
      this.z = z * 805848579;
      // The stored start is the sum of the two arguments, so a start of 100 with a delay of 20 is
      // recorded as cycle 120 before scaling.
      this.startCycle = (startCycle + delay) * -862441237;
      // Starts the animator on the sequence named by this graphic's definition. Until that
      // sequence is cleared, isNotLoaded returns false and stepping runs.
      this.animator.applySequence(SampleLoadRequest.loadDefinition(this.graphicsId * 1448453491, (byte)2).sequenceId * -64478907, -1347908618);
      // Posting comes last so that listeners receive an object whose fields and sequence are
      // already set.
      this.postCreated();
   }

   public void postCreated() {
      GraphicsObjectCreated event = new GraphicsObjectCreated(this);
      // The event goes through the active client's callbacks, so ClientHolder.activeClient must be
      // set before any instance is built.
      ClientHolder.activeClient.getCallbacks().post(event);
   }

   /**
    * The guard is ignored; this simply delegates to render.
    */
   final void renderAt(int renderCycle, byte guard) {
      this.render(renderCycle);
   }

   public void render(int renderCycle) {
      try {
         // Without a sequence there is nothing to step, so the cycle does nothing.
         if(!this.isNotLoaded(1961657657)) {
            // ModelCache.scripts is shared static state. It is prepared with this object's
            // position right before the step and cleared right after, so no other object's step
            // sees leftover entries.
            ScriptSetup.prepare(ModelCache.scripts, this.worldView, this.localX * 2035906455, this.localY * -524347819, false, -1147311104);
            int stepFlags = AnimationStepper.step(this.animator, renderCycle, ModelCache.scripts, -1468979848);
            ModelCache.scripts.clear((byte)45);
            // Bit 0 of the step result ends the animation. Clearing the sequence makes finished()
            // true and turns later render or advance calls into no-ops.
            if((stepFlags & 1) != 0) {
               this.animator.clearSequence(1516047950);
            }
         }
      } catch (RuntimeException e) {
         // Rethrows any runtime failure wrapped with a location label.
         throw ErrorWrapper.wrap(e, "bx.ah()");
      }

   }

   /**
    * Performs the same prepare, step, clear and end check as render, but without wrapping
    * exceptions.
    */
   final void advance(int advanceCycle) {
      if(!this.isNotLoaded(-766167439)) {
         ScriptSetup.prepare(ModelCache.scripts, this.worldView, this.localX * 2035906455, this.localY * -524347819, false, -1147311104);
         int stepFlags = AnimationStepper.step(this.animator, advanceCycle, ModelCache.scripts, -1468979848);
         ModelCache.scripts.clear((byte)-46);
         if((stepFlags & 1) != 0) {
            this.animator.clearSequence(1756192045);
         }
      }

   }

   /**
    * Performs the same sequence of steps as advance, with identical effects.
    */
   final void advanceAnimation(int advanceCycle) {
      if(!this.isNotLoaded(569947303)) {
         ScriptSetup.prepare(ModelCache.scripts, this.worldView, this.localX * 2035906455, this.localY * -524347819, false, -1147311104);
         int stepFlags = AnimationStepper.step(this.animator, advanceCycle, ModelCache.scripts, -1468979848);
         ModelCache.scripts.clear((byte)-32);
         if((stepFlags & 1) != 0) {
            this.animator.clearSequence(1719056684);
         }
      }

   }

   /**
    * isReady and isPaused both return true exactly when the animator holds no sequence.
    */
   boolean isReady() {
      return !this.animator.hasSequence(67640307);
   }

   boolean isPaused() {
      return !this.animator.hasSequence(67640307);
   }

   /**
    * Returns true when no sequence is held. It throws only when no sequence is held and the guard
    * equals 64007715. The callers in this class pass other values, so they receive true instead.
    */
   boolean isNotLoaded(int guard) {
      try {
         if(!this.animator.hasSequence(67640307)) {
            if(guard == 64007715) {
               throw new IllegalStateException();
            }
            return true;
         }
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bx.aq()");
      }
   }

   public int getLocalX() {
      return this.localX * 2035906455;
   }

   public int getLocalY() {
      return this.localY * -524347819;
   }

   @Override
   public int getZ() {
      return this.z * 732632235;
   }

   @Override
   public int getLevel() {
      return this.level * 1517548277;
   }

   @Override
   public int getStartCycle() {
      return this.startCycle * -1163855933;
   }

   @Override
   public LocalPoint getLocation() {
      return new LocalPoint(this.getLocalX(), this.getLocalY(), this.worldView);
   }

   @Override
   public int getId() {
      return this.graphicsId * 1448453491;
   }

   public void setLocalX(int localX) {
      this.localX = localX * -248481753;
   }

   public void setLocalY(int localY) {
      this.localY = localY * -1985136899;
   }

   @Override
   public void setFinished(boolean finished) {
      // Only true is accepted. false raises UnsupportedOperationException, and true resets the
      // animator entirely.
      if(!finished) {
         throw new UnsupportedOperationException();
      } else {
         this.animator.resetAll();
      }
   }

   @Override
   public boolean finished() {
      // Reads the sequence field directly instead of going through hasSequence.
      return this.animator.sequence == null;
   }

   public Drawable getModel() {
      try {
         // Returns null while the animator's hasFramesBelow(30) check holds. Otherwise it builds a
         // model from the definition for the animator's current group value.
         if(this.animator.hasFramesBelow(30, 1395945296)) {
            return null;
         } else {
            Drawable model = SpotAnimationDefinition.buildModel(SampleLoadRequest.loadDefinition(this.graphicsId * 1448453491, (byte)2), this.animator.getGroupValue(-753938152), 161794138);
            return null == model?null:model;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bx.ae()");
      }
   }

   @Override
   protected boolean hasModel() {
      // Returns true when a sequence is set and its isHiddenFrame test passes for the current
      // group value. Otherwise it returns true only if the definition's cached model exists and
      // has vertexX data. The has* methods below all repeat this test.
      if(this.animator.hasSequence(67640307) && this.animator.getSequence((byte)-121).isHiddenFrame(this.animator.getGroupValue(-753938152), (short)6202)) {
         return true;
      }
      Drawable model = SampleLoadRequest.loadDefinition(this.graphicsId * 1448453491, (byte)2).getCachedModel(1210557701);
      return null != model && model.vertexX != null;
   }

   @Override
   protected final Drawable loadModel() {
      if(this.animator.hasFramesBelow(30, 1395945296)) {
         return null;
      } else {
         Drawable model = SpotAnimationDefinition.buildModel(SampleLoadRequest.loadDefinition(this.graphicsId * 1448453491, (byte)2), this.animator.getGroupValue(-753938152), 1265903587);
         return null == model?null:model;
      }
   }

   @Override
   protected final Drawable getModelAt(int guard) {
      // The guard is ignored; the model comes from getModel.
      return this.getModel();
   }

   @Override
   protected boolean hasRotatedModel() {
      if(this.animator.hasSequence(67640307) && this.animator.getSequence((byte)-33).isHiddenFrame(this.animator.getGroupValue(-753938152), (short)21366)) {
         return true;
      }
      Drawable model = SampleLoadRequest.loadDefinition(this.graphicsId * 1448453491, (byte)2).getCachedModel(58978350);
      return null != model && model.vertexX != null;
   }

   @Override
   protected boolean hasSecondaryModel() {
      if(this.animator.hasSequence(67640307) && this.animator.getSequence((byte)-61).isHiddenFrame(this.animator.getGroupValue(-753938152), (short)-2088)) {
         return true;
      }
      Drawable model = SampleLoadRequest.loadDefinition(this.graphicsId * 1448453491, (byte)2).getCachedModel(1699072710);
      return null != model && model.vertexX != null;
   }

   @Override
   protected final Drawable loadSecondaryModel() {
      if(this.animator.hasFramesBelow(30, 1395945296)) {
         return null;
      } else {
         Drawable model = SpotAnimationDefinition.buildModel(SampleLoadRequest.loadDefinition(this.graphicsId * 1448453491, (byte)2), this.animator.getGroupValue(-753938152), 1539641326);
         return null == model?null:model;
      }
   }

   @Override
   protected boolean hasTertiaryModel() {
      if(this.animator.hasSequence(67640307) && this.animator.getSequence((byte)-36).isHiddenFrame(this.animator.getGroupValue(-753938152), (short)-20405)) {
         return true;
      }
      Drawable model = SampleLoadRequest.loadDefinition(this.graphicsId * 1448453491, (byte)2).getCachedModel(1973541376);
      return null != model && model.vertexX != null;
   }

   @Override
   protected boolean hasResource(int guard) {
      try {
         if(this.animator.hasSequence(67640307) && this.animator.getSequence((byte)-73).isHiddenFrame(this.animator.getGroupValue(-753938152), (short)-7319)) {
            return true;
         }
         Drawable model = SampleLoadRequest.loadDefinition(this.graphicsId * 1448453491, (byte)2).getCachedModel(-366398647);
         if(null != model) {
            // This follows the same logic as hasModel, except that it throws when a cached model
            // exists and the guard equals -839238054.
            if(guard == -839238054) {
               throw new IllegalStateException();
            }
            if(model.vertexX != null) {
               return true;
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bx.az()");
      }
   }

   @Override
   public int getAnimationFrame() {
      // The frame reported is the animator's group field, read through its own multiplier.
      return this.animator.group * -132010451;
   }

   @Override
   protected int getAnimValue(int guard) {
      try {
         if(this.animator.hasSequence(67640307)) {
            // When a sequence is set, only a guard of 16711935 returns a value and any other guard
            // throws. When no sequence is set, the method returns 0 whatever the guard.
            if(guard != 16711935) {
               throw new IllegalStateException();
            }
            return this.animator.getSequence((byte)-102).priority * 849790235;
         }
         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bx.aj()");
      }
   }

   @Override
   protected int getFrameDelay() {
      // Returns the same value as getAnimValue, without the guard check. getAnimLength returns
      // this same value as well.
      return this.animator.hasSequence(67640307)?this.animator.getSequence((byte)11).priority * 849790235:0;
   }

   @Override
   public SequenceDefinition getAnimation() {
      return this.animator.sequence;
   }

   @Override
   protected int getAnimLength() {
      return this.animator.hasSequence(67640307)?this.animator.getSequence((byte)-16).priority * 849790235:0;
   }

   @Override
   protected int getAnimOffset() {
      // getAnimOffset and getAnimSpeed read the same priority field as the methods above but scale
      // it by different multipliers. Both return 0 when no sequence is set.
      return this.animator.hasSequence(67640307)?this.animator.getSequence((byte)-49).priority * -999977276:0;
   }

   @Override
   protected int getAnimSpeed() {
      return this.animator.hasSequence(67640307)?this.animator.getSequence((byte)-30).priority * -1930461152:0;
   }

   @Override
   public WorldViewImpl getWorldView() {
      return this.worldView;
   }

   // Paints the object markers of one tile into the shared pixel buffer, or draws the object's sprite if it has one.
   static final void renderGroundDecor(int plane, int tileX, int tileY, int color, int flaggedColor, int guard) {
      try {
         // Tags are looked up per plane and tile on this scene graph, and a zero tag means that
         // slot is empty.
         SceneGraph tiles = Globals.scriptHandler.pathFinder;
         long tag = tiles.getPrimaryTag(plane, tileX, tileY);
         if(0L != tag) {
            // When a primary tag exists, any guard at or above -963702199 stops the method before
            // anything is drawn. That includes the secondary and tertiary slots.
            if(guard >= -963702199) {
               return;
            }
            int flags = tiles.getTagFlags(plane, tileX, tileY, tag);
            // Bits 6 and 7 of the flags give the rotation and the low five bits give the shape.
            // For example, flags 66 give rotation 1 and shape 2.
            int rotation = flags >> 6 & 3;
            int shape = flags & 31;
            int pixelColor = color;
            if(RenderHelper.isFlagSetChecked(tag)) {
               pixelColor = flaggedColor;
            }

            int[] pixels = ActorHitsplat.hitsplatDefinitions.pixels;
            // Each tile covers 4 by 4 pixels in rows of 512, so one tile row spans 2048 entries.
            // The constant 24624 equals 48 rows plus 48 pixels, which matches the 48-pixel margin
            // used for sprite placement. For example, tile (0, 103) starts at pixel (48, 48).
            int offset = 24624 + tileX * 4 + (103 - tileY) * 2048;
            CacheGroup definition = Checker.getGroup(RenderHelper.extractHash(tag), (byte)68);
            // A definition with a map-scene sprite draws that sprite in place of any pixel lines.
            if(744330805 * definition.mapSceneId != -1) {
               PixelSprite sprite = ModeHolder.objectSprites[definition.mapSceneId * 744330805];
               if(sprite != null) {
                  // Centres the sprite on the object's footprint by adding half the difference
                  // between the scaled size and the sprite's width or height.
                  sprite.drawClippedCopy(48 + tileX * 4 + (1309880036 * definition.sizeX - sprite.width) / 2, 48 + 4 * (104 - tileY - definition.sizeY * 2120153051) + (-109322388 * definition.sizeY - sprite.height) / 2);
               }
            } else {
               // Shapes 0 and 2 draw one 4-pixel edge. Rotation 0 draws the left column, 1 the top
               // row, 2 the right column and 3 the bottom row.
               if(shape == 0 || shape == 2) {
                  if(rotation == 0) {
                     pixels[offset] = pixelColor;
                     pixels[offset + 512] = pixelColor;
                     pixels[1024 + offset] = pixelColor;
                     pixels[1536 + offset] = pixelColor;
                  } else if(rotation == 1) {
                     pixels[offset] = pixelColor;
                     pixels[offset + 1] = pixelColor;
                     pixels[offset + 2] = pixelColor;
                     pixels[offset + 3] = pixelColor;
                  } else if(rotation == 2) {
                     pixels[offset + 3] = pixelColor;
                     pixels[offset + 3 + 512] = pixelColor;
                     pixels[offset + 3 + 1024] = pixelColor;
                     pixels[offset + 3 + 1536] = pixelColor;
                  } else if(rotation == 3) {
                     pixels[offset + 1536] = pixelColor;
                     pixels[offset + 1536 + 1] = pixelColor;
                     pixels[offset + 1536 + 2] = pixelColor;
                     pixels[offset + 1536 + 3] = pixelColor;
                  }
               }

               // Shape 3 colours a single corner pixel. Rotation 0 uses the top-left corner, 1 the
               // top-right, 2 the bottom-right and 3 the bottom-left.
               if(shape == 3) {
                  if(rotation == 0) {
                     pixels[offset] = pixelColor;
                  } else if(rotation == 1) {
                     pixels[offset + 3] = pixelColor;
                  } else if(rotation == 2) {
                     pixels[offset + 1536 + 3] = pixelColor;
                  } else if(rotation == 3) {
                     pixels[offset + 1536] = pixelColor;
                  }
               }

               // Shape 2 adds a second edge, perpendicular to the first, turning it into a corner.
               // For rotation 0, for example, the left column and the top row are both coloured.
               if(shape == 2) {
                  if(rotation == 3) {
                     pixels[offset] = pixelColor;
                     pixels[512 + offset] = pixelColor;
                     pixels[1024 + offset] = pixelColor;
                     pixels[offset + 1536] = pixelColor;
                  } else if(rotation == 0) {
                     pixels[offset] = pixelColor;
                     pixels[offset + 1] = pixelColor;
                     pixels[offset + 2] = pixelColor;
                     pixels[offset + 3] = pixelColor;
                  } else if(rotation == 1) {
                     pixels[3 + offset] = pixelColor;
                     pixels[3 + offset + 512] = pixelColor;
                     pixels[3 + offset + 1024] = pixelColor;
                     pixels[3 + offset + 1536] = pixelColor;
                  } else if(rotation == 2) {
                     pixels[1536 + offset] = pixelColor;
                     pixels[1536 + offset + 1] = pixelColor;
                     pixels[1536 + offset + 2] = pixelColor;
                     pixels[1536 + offset + 3] = pixelColor;
                  }
               }
            }
         }

         long objectTag;
         if((objectTag = tiles.getSecondaryTag(plane, tileX, tileY)) != 0L) {
            // When a secondary tag exists, guards at or above -963702199 throw here. Only lower
            // guards reach the drawing code.
            if(guard >= -963702199) {
               throw new IllegalStateException();
            }
            int flags = tiles.getTagFlags(plane, tileX, tileY, objectTag);
            int rotation = flags >> 6 & 3;
            int shape = flags & 31;
            CacheGroup definition = Checker.getGroup(RenderHelper.extractHash(objectTag), (byte)3);
            if(-1 != definition.mapSceneId * 744330805) {
               PixelSprite sprite = ModeHolder.objectSprites[definition.mapSceneId * 744330805];
               if(sprite != null) {
                  int offsetX = (definition.sizeX * 1309880036 - sprite.width) / 2;
                  int offsetY = (-109322388 * definition.sizeY - sprite.height) / 2;
                  sprite.drawClippedCopy(48 + tileX * 4 + offsetX, 48 + 4 * (104 - tileY - definition.sizeY * 2120153051) + offsetY);
               }
            } else if(shape == 9) {
               int pixelColor = 15658734;
               if(RenderHelper.isFlagSetChecked(objectTag)) {
                  pixelColor = 15597568;
               }

               int[] pixels = ActorHitsplat.hitsplatDefinitions.pixels;
               int offset = 24624 + 4 * tileX + (103 - tileY) * 2048;
               // Rotations 0 and 2 run from the bottom-left to the top-right pixel. Rotations 1
               // and 3 run from the top-left to the bottom-right pixel.
               if(rotation == 0 || rotation == 2) {
                  pixels[offset + 1536] = pixelColor;
                  pixels[offset + 0 + 1024 + 1] = pixelColor;
                  pixels[offset + 0 + 512 + 2] = pixelColor;
                  pixels[offset + 3] = pixelColor;
               } else {
                  pixels[offset + 0] = pixelColor;
                  pixels[offset + 1 + 512] = pixelColor;
                  pixels[offset + 2 + 1024] = pixelColor;
                  pixels[offset + 3 + 1536] = pixelColor;
               }
            }
         }

         // The tertiary slot only ever draws a sprite; it has no pixel-line fallback. The guard
         // check here applies only when a sprite id is present.
         if(0L != (objectTag = tiles.getTertiaryTag(plane, tileX, tileY))) {
            CacheGroup definition = Checker.getGroup(RenderHelper.extractHash(objectTag), (byte)7);
            if(-1 != 744330805 * definition.mapSceneId) {
               if(guard >= -963702199) {
                  throw new IllegalStateException();
               }
               PixelSprite sprite = ModeHolder.objectSprites[744330805 * definition.mapSceneId];
               if(sprite != null) {
                  sprite.drawClippedCopy(48 + tileX * 4 + (1309880036 * definition.sizeX - sprite.width) / 2, 48 + 4 * (104 - tileY - definition.sizeY * 2120153051) + (-109322388 * definition.sizeY - sprite.height) / 2);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bx.am()");
      }

   }

   /**
    * Leaves every field at its default value, including animator, so the methods that use the
    * sequence cannot run on such an instance until animator is assigned.
    */
   public SpotAnimation() {
   }
}
