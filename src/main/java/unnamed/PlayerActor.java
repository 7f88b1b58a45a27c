/*
 * Models a player in the client's scene. Appearance blocks read from a Buffer fill in the
 * equipment, colours, animation ids, name, combat level, option strings and per-slot item
 * overrides, and all of it goes to a PlayerAppearance held in composition. The model builders ask
 * that appearance for a model posed by the active and movement animations. They then merge in spot
 * animations, a timed overlay model turned to the player's orientation, and a timed colour
 * override. Relations to the friend list, the friends chat and the clan channels are cached in
 * moveState, interactState and clanState as UNKNOWN, YES or NO. The queries fill an UNKNOWN cache
 * on first use, and the appearance decoders reset or recompute the caches after setting the name.
 * The walk methods either teleport or queue path steps, calling the path finder in LEGACY mode,
 * and runScriptOp runs string opcodes against the interpreter's shared stacks.
 */
package unnamed;

import java.awt.Shape;
import java.util.Date;
import java.util.Iterator;

import net.runelite.api.HeadIcon;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.events.PlayerChanged;

/**
 * Extends ActorBase for the shared path, sequence and spot-animation state, and implements the
 * API's Player view. The fields below are written mainly by the appearance decoders and read by
 * the model builders and the accessors.
 */
public final class PlayerActor extends ActorBase implements Player {

   /**
    * Clan-channel relation cache. It stays UNKNOWN until updateTargetState runs, then becomes YES
    * when the clean name is found in any of client.clanChannels other than index 2, and NO
    * otherwise. resetTargetStatic, resetTargetState, resetTargetFlag and clearTargetState put it
    * back to UNKNOWN.
    */
   JsonUtil clanState;
   /**
    * Equal to the 0.4F literal that the appearance decoders multiply the decoded size by when they
    * derive footprintSize.
    */
   final static float SCALE_FACTOR = 0.4F;
   /**
    * Reset to 0 at the start of each appearance decode. It is then set from the teamId of any
    * item-valued equipment slot whose definition has a non-zero team, so the last such slot in
    * slot order wins.
    */
   int team;
   /**
    * Skull icon, read as a signed byte right after the header byte of an appearance block;
    * getSkullIcon returns it and setSkullIcon overwrites it.
    */
   int skullIcon;
   /**
    * An extra model drawn with the player while client.gameCycle lies in [overlayStartCycle,
    * overlayEndCycle). The builders drop it once the cycle reaches the end, and the readiness
    * checks count the player as ready when this model has vertex data.
    */
   Drawable overlayModel;
   /**
    * Overhead icon index, read as a signed byte from the appearance block; getOverheadIcon maps
    * indices 0 to 14 to HeadIcon values.
    */
   int headIconIndex;
   /**
    * Three option strings read from the appearance block. The constructor fills them with empty
    * strings, so no entry is null before the first decode.
    */
   String[] options;
   /**
    * Combat level, read as one unsigned byte after the name; getCombatLevel returns it.
    */
   int combatLevel;
   int plane;
   /**
    * Subtracted from overlayOffsetY when the overlay is moved relative to the player, so it shifts
    * the overlay along that axis.
    */
   int overlayOffsetHeight;
   /**
    * Together with overlayEndCycle, the half-open cycle window in which overlayModel is merged.
    * Once the cycle equals overlayEndCycle, the builders clear the model. Both start at 0 in the
    * constructor.
    */
   int overlayStartCycle;
   int overlayEndCycle;
   /**
    * Where the overlay sits, in the same fine units as x and y. The builders translate
    * overlayModel by these offsets minus the player's x, overlayOffsetHeight and y, merge it, then
    * translate it back.
    */
   int overlayOffsetX;
   int overlayOffsetY;
   int overlayOffsetZ;
   /**
    * The tiles the player covers while overlayModel is shown (LocEntityBinder.bind), which
    * UpdateProcessor.refreshEntity hands to the scene; read minX * -1695751063, minY * -1022525217,
    * maxX * 1501171201, maxY * -1493300803.
    */
   int minX;
   int minY;
   int maxX;
   int maxY;
   /**
    * The scene's large flag for the player (UpdateProcessor.refreshEntity passes it to
    * SceneGraph.add); nothing sets it, so it stays false.
    */
   boolean dynamic;
   int spawnCycle;
   int walkCycle;
   /**
    * The skill level the appearance block carries after the combat level (applyAppearance);
    * the player menu (ScoreComparator.sendChatMessage) shows it in place of the combat level when
    * it is not 0. Read gender * -524333271. (The block's decoders also wrote it under plane, the
    * player's plane, which ActorManager sets and read plane * -994512471.)
    */
   int gender;
   /**
    * Number of option strings; the constructor and the decoders use the literal 3 for the options
    * array and their loops.
    */
   final static int MAX_OPTIONS = 3;
   int stance;
   /**
    * The name from the appearance block, wrapped with ChannelNode.loginType. It is the key for the
    * friend-list and friends-chat lookups, and its clean name is the key for clan channels and for
    * LocalPlayerState.name.
    */
   NameBuffer displayName;
   /**
    * Set when the appearance block's flag byte equals 1. It is cleared when the client's display
    * mode or environment reads 0 and the pointer mode reads 2 or more; isVisible() returns it.
    */
   boolean visible;
   /**
    * Derived at the end of each appearance decode by scaling size by 0.4 and truncating.
    * getFootprintSize returns it, and the size methods return it, or 0 while ActorBase.isOffscreen
    * holds.
    */
   int footprintSize;
   /**
    * Returned by healthRatioValue, currentHealthRatio and getFootprintSizeAlt2.
    */
   int healthRatio;
   /**
    * Friend-list relation cache: UNKNOWN at first, then YES when
    * InterfaceHandler.defaultFont.friends contains displayName, else NO.
    */
   JsonUtil moveState;
   /**
    * Friends-chat relation cache: UNKNOWN at first, then YES when ChannelNode.friendsChat exists
    * and holds displayName as a key, else NO. A missing friends chat gives NO.
    */
   JsonUtil interactState;
   /**
    * When true, the model builders skip the movement animation, the spot animations and the
    * overlay model, leaving only the active animation on the appearance model.
    */
   boolean ignoreOverlay;
   /**
    * Appearance built from the decoded blocks. It is null until the first decode creates it, and
    * while it is null every model builder returns null and the readiness checks return false.
    */
   PlayerAppearance composition;

   /**
    * Answers the friend-list relation, filling moveState through updateMoveState on first use so
    * later calls skip the list lookup. It throws IllegalStateException when guard is -1147577223
    * or above; isFriend passes a lower value.
    */
   boolean isFriendStatus(int guard) {
      try {
         if(TextureDefaults.UNKNOWN == this.moveState) {
            if(guard >= -1147577223) {
               throw new IllegalStateException();
            }

            this.updateMoveState(-1276362735);
         }

         if(TextureDefaults.YES == this.moveState) {
            if(guard >= -1147577223) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         // Runtime failures are rethrown through ErrorWrapper.wrapException with a short tag
         // naming the method; the same pattern recurs throughout the class.
         throw ErrorWrapper.wrapException(e, "cc.ap(" + ')');
      }
   }

   /**
    * Drops the cached friend-list relation so the next query looks it up again; the appearance
    * decoders call it after setting a new name.
    */
   void resetMoveState(int guard) {
      try {
         this.moveState = TextureDefaults.UNKNOWN;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.aa(" + ')');
      }
   }

   /**
    * Looks displayName up in InterfaceHandler.defaultFont.friends and stores YES or NO in
    * moveState. A guard of 486257129 or above throws when the name is found; the callers in this
    * class pass smaller values.
    */
   void updateMoveState(int guard) {
      try {
         JsonUtil state;
         if(InterfaceHandler.defaultFont.friends.contains(this.displayName)) {
            if(guard >= 486257129) {
               throw new IllegalStateException();
            }

            state = TextureDefaults.YES;
         } else {
            state = TextureDefaults.NO;
         }

         this.moveState = state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ai(" + ')');
      }
   }

   /**
    * Answers the friends-chat relation, computing interactState on first use. A guard of
    * -1699182749 or above throws when the answer is YES; isFriendsChatMember passes -1990037669,
    * which is below it.
    */
   boolean isInteractingState(int guard) {
      try {
         if(this.interactState == TextureDefaults.UNKNOWN) {
            this.updateInteractState(1467391787);
         }

         if(TextureDefaults.YES == this.interactState) {
            if(guard >= -1699182749) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ad(" + ')');
      }
   }

   /**
    * True once an appearance block has created composition.
    */
   @Override
   final boolean isFlagged() {
      return null != this.composition;
   }

   /**
    * Starts with no appearance, all three relation caches UNKNOWN so the first query computes
    * them, zero team, combat level and footprint, and empty option strings.
    */
   PlayerActor(int index) {
      super(index);
      this.ignoreOverlay = false;
      this.headIconIndex = 194926413;
      this.options = new String[3];
      this.combatLevel = 0;
      this.plane = 0;
      this.overlayStartCycle = 0;
      this.overlayEndCycle = 0;
      this.skullIcon = -19884395;
      this.team = 0;
      this.visible = false;
      this.moveState = TextureDefaults.UNKNOWN;
      this.interactState = TextureDefaults.UNKNOWN;
      this.clanState = TextureDefaults.UNKNOWN;
      this.footprintSize = 0;
      for(int i = 0; i < 3; ++i) {
         this.options[i] = "";
      }

   }

   final void walkToTile(WorldViewImpl view, int x, int y, MoveSpeed mode) {
      // A current sequence whose loopStart reads 1 is stopped before the player is moved.
      if(this.sequence.hasSequence(67640307) && this.sequence.getSequence((byte)-17).loopStart * 12535225 == 1) {
         this.resetAnimation(1947704611);
      }

      // Clears ActorBase's movement flags before the new position or path is set.
      ActorBase.resetMovementFlags(this, 957504069);
      // A target outside the world view, or a current tile outside it, cannot be walked to, so the
      // player is placed on the target directly.
      if(!view.isInBounds(x, y, 1020662258)) {
         this.teleportTo(x, y, 1066294974);
      } else if(!view.isInBounds(this.pathX[0], this.pathY[0], -1982190194)) {
         this.teleportTo(x, y, -885457239);
      } else {
         // Only LEGACY moves route through the path finder; other speeds queue just the target
         // tile.
         if(MoveSpeed.LEGACY == mode) {
            PlayerActor player = this;
            MoveSpeed pathMode = MoveSpeed.LEGACY;
            int startX = player.pathX[0];
            int startY = player.pathY[0];
            int actorSize = player.size * 807998031;
            // Collision data for the world view's current plane.
            CollisionMap collisionMap = view.collisions[-634207825 * view.plane];
            // Path finding runs only when both the start and the target keep a margin of the
            // player's size from every edge of the collision map. For a 104-wide map and size 1, x
            // must lie in 1 to 102.
            if(startX >= actorSize && startX < CollisionMap.getWidthStatic(collisionMap, (byte)-21) - actorSize && startY >= actorSize && startY < CollisionMap.getHeightStatic(collisionMap, (byte)97) - actorSize && x >= actorSize && x < CollisionMap.getWidthStatic(collisionMap, (byte)-101) - actorSize && y >= actorSize && y < CollisionMap.getHeightStatic(collisionMap, (byte)116) - actorSize) {
               // The path finder writes its steps into the shared client.pathBufferX and
               // pathBufferY and returns how many it wrote. Other callers reuse the same buffers,
               // so they are read straight away.
               int steps = client.pathFinder.findPathWithCost(startX, startY, actorSize, ClanMemberRankUpdate.getCameraState(x, y, -1947435046), collisionMap, true, client.pathBufferX, client.pathBufferY, 375642067);
               if(steps >= 1) {
                  // The last buffered step is not queued here; the target is added with the
                  // requested mode below. For 4 steps, entries 0 to 2 are queued.
                  for(int i = 0; i < steps - 1; ++i) {
                     ActorBase.addPathStep(player, client.pathBufferX[i], client.pathBufferY[i], pathMode, (short)29126);
                  }
               }
            }
         }

         // In every case that does not teleport, the target is queued last. When the search finds
         // no steps, only the target is queued.
         ActorBase.addPathStep(this, x, y, mode, (short)19242);
      }

   }

   /**
    * Posts a PlayerChanged event for this player through the active client's callbacks.
    * applyAppearance and readAppearanceBuffer call it once the appearance is updated, and on some
    * early exits.
    */
   public void postPlayerChanged() {
      ClientHolder.activeClient.getCallbacks().post(new PlayerChanged(this));
   }

   /**
    * Friends-chat membership, read through the lazily filled interactState.
    */
   @Override
   public boolean isFriendsChatMember() {
      return this.isInteractingState(-1990037669);
   }

   /**
    * Same value as getPlane.
    */
   public int getWorldPlane() {
      return this.plane * -994512471;
   }

   /**
    * A player keeps its own plane (what the camera uses when it follows the player): plane, as
    * ActorManager sets it and UpdateProcessor.refreshEntity reads it.
    */
   @Override
   public int getPlane(byte guard) {
      return this.plane * -994512471;
   }

   /**
    * Builds the live model. When client.animationInterpolationFilter accepts the active sequence
    * id (or the movement sequence id when the active one is -1), it marks the frames of both
    * sequences and of every spot animation for interpolation during the build.
    */
   @Override
   protected final Drawable getAnimatedModel(int guard) {
      if(client.animationInterpolationFilter != null && client.animationInterpolationFilter.test(this.sequence.sequenceId * -576553293 != -1?this.sequence.sequenceId * -576553293:this.movementSequence.sequenceId * -576553293)) {
         int animationFrame = this.sequence.group * -132010451;
         int poseFrame = this.movementSequence.group * -132010451;

         Drawable model;
         try {
            // Flag the current frames for interpolation while the model is built; restored below.
            this.sequence.group = (int)(2147483648L | (long)Math.max(this.sequence.frame * 1547757159 - 1, 0) << 16 | (long)animationFrame) * 1719194021;
            // Both sequences use the same packing: the previous frame (frame minus one, not below
            // 0) in bits 16 and up, and the group value in the low 16 bits. A top-bit marker sits
            // above them: the top bit for the active sequence, the top two bits here. Frame 5 with
            // group 12 packs as 0x80000000 | 4 << 16 | 12 for the active one.
            this.movementSequence.group = (int)(-1073741824L | (long)Math.max(this.movementSequence.frame * 1547757159 - 1, 0) << 16 | (long)poseFrame) * 1719194021;

            // Spot animations get the same top-bit marker, with their cycle minus one in the upper
            // half and their frame in the low 16 bits.
            for(ActorSpotAnimation spotAnimation : (Iterable<ActorSpotAnimation>)this.spotAnimations()) {
               int frame = spotAnimation.getFrame();
               spotAnimation.setFrame((int)(2147483648L | (long)Math.max(spotAnimation.getCycle() - 1, 0) << 16 | (long)frame));
            }

            model = this.buildLiveModel();
         } finally {
            this.sequence.group = animationFrame * 1719194021;
            this.movementSequence.group = poseFrame * 1719194021;

            for(ActorSpotAnimation spotAnimation : (Iterable<ActorSpotAnimation>)this.spotAnimations()) {
               // Masking to the low 16 bits recovers the frame each spot animation held before
               // packing.
               spotAnimation.setFrame(spotAnimation.getFrame() & 0xffff);
            }

         }

         return model;
      } else {
         // Without a filter, or when the filter rejects the id, the model is built from the frames
         // as they stand.
         return this.buildLiveModel();
      }
   }

   /**
    * Readiness cascade. It returns false without an appearance, and true as soon as the overlay
    * model, the current animation or a spot animation is loaded, or when the appearance's
    * unanimated model has vertex data. A guard of -839238054 throws at each true exit; other
    * guards pass.
    */
   @Override
   protected boolean isModelReadyAlt(int guard) {
      try {
         if(this.composition == null) {
            return false;
         }

         if(this.overlayModel != null) {
            if(guard == -839238054) {
               throw new IllegalStateException();
            }

            if(this.overlayModel.vertexX != null) {
               if(guard == -839238054) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         // A loaded animation or spot animation is enough; the base model is consulted only when
         // neither is loaded.
         if(this.isAnimationLoaded(859285969)) {
            if(guard == -839238054) {
               throw new IllegalStateException();
            }

            return true;
         }

         if(this.isSpotAnimationLoaded((byte)-99)) {
            if(guard == -839238054) {
               throw new IllegalStateException();
            }

            return true;
         }

         // Last check: the appearance's model with no sequences and frame -1, where a non-null
         // vertexX is taken as loaded.
         Drawable baseModel = PlayerAppearance.getModel(this.composition, (SequenceDefinition)null, -1, (SequenceDefinition)null, -1, 116711931);
         if(baseModel != null) {
            if(guard == -839238054) {
               throw new IllegalStateException();
            }

            if(baseModel.vertexX != null) {
               if(guard == -839238054) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.az(" + ')');
      }
   }

   /**
    * Puts the clan relation back to UNKNOWN for the next query.
    */
   void resetTargetState() {
      this.clanState = TextureDefaults.UNKNOWN;
   }

   /**
    * Looks displayName up in ChannelNode.friendsChat and stores YES or NO in interactState; with
    * no friends chat the answer is NO. A guard of 1195361791 or below throws while a friends chat
    * exists; the callers here pass larger values.
    */
   void updateInteractState(int guard) {
      try {
         JsonUtil state;
         if(null != ChannelNode.friendsChat) {
            if(guard <= 1195361791) {
               throw new IllegalStateException();
            }

            if(NameableStore.containsKeyOf(ChannelNode.friendsChat, this.displayName, (short)-16858)) {
               if(guard <= 1195361791) {
                  throw new IllegalStateException();
               }

               state = TextureDefaults.YES;
            } else {
               state = TextureDefaults.NO;
            }
         } else {
            state = TextureDefaults.NO;
         }

         this.interactState = state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ar(" + ')');
      }
   }

   @Override
   public int getCombatLevel() {
      return this.combatLevel * -1141296441;
   }

   /**
    * Puts the player on (x, y) as the head of the path and empties the queue of pending steps; the
    * third argument is not read.
    */
   void setDestination(int x, int y, int unused) {
      try {
         this.pathX[0] = x;
         this.pathY[0] = y;
         this.pathLength = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ac(" + ')');
      }
   }

   /**
    * Returns true once composition exists and false before, the same test as isFlagged and
    * isComposed. A guard of 930685910 throws in the no-appearance case.
    */
   @Override
   final boolean isModelMissing(int guard) {
      try {
         if(null == this.composition) {
            if(guard == 930685910) {
               throw new IllegalStateException();
            }

            return false;
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.bl(" + ')');
      }
   }

   /**
    * Equipment values of 2048 and above name items, and subtracting 2048 gives the item id, so
    * 2100 loads item 52. The guard is not read.
    */
   ItemDefinition getDefinition(int itemId, int guard) {
      try {
         return DefinitionLoader.getDefinition(itemId - 2048, -936289054);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ba(" + ')');
      }
   }

   /**
    * Builds the player's scene model from composition. It picks the active animation and, unless
    * ignoreOverlay is set, a movement animation, then merges spot animations, the overlay model
    * and the colour override. It returns null without an appearance, when the appearance yields no
    * model, or when baseAnimation.hasFramesBelow(30) holds in the fallback case.
    */
   @Override
   protected final Drawable buildModel() {
      if(this.composition == null) {
         return null;
      } else {
         SequenceState activeAnimation = ActorBase.getActiveAnimation(this, -1892971542);
         SequenceState movementAnimation = this.ignoreOverlay?null:this.getMovementAnimation(activeAnimation, (byte)35);
         // With neither animation present, baseAnimation stands in as the movement animation so
         // the model still gets a pose.
         if(null == activeAnimation && null == movementAnimation) {
            movementAnimation = this.baseAnimation;
            if(this.baseAnimation.hasFramesBelow(30, 1395945296)) {
               return null;
            }
         }

         // A missing animation is passed as a null definition with frame -1.
         SequenceDefinition activeFrames = null == activeAnimation?null:activeAnimation.getSequence((byte) -56);
         SequenceDefinition movementFrames = null == movementAnimation?null:movementAnimation.getSequence((byte) -101);
         int activeFrame = activeAnimation == null?-1:activeAnimation.getGroupValue(-753938152);
         int movementFrame = movementAnimation == null?-1:movementAnimation.getGroupValue(-753938152);
         Drawable model = PlayerAppearance.getModel(this.composition, activeFrames, activeFrame, movementFrames, movementFrame, 184799800);
         if(null == model) {
            return null;
         } else {
            // Bounds are taken on the posed appearance model before anything is merged, so
            // modelHeight ignores spot animations and the overlay.
            model.calculateBounds();
            this.modelHeight = model.height * 1907074445;
            // The face count of the appearance model alone, captured before merging grows the
            // model; setTransform receives it as a short.
            int frameCount = model.faceCount;
            if(!this.ignoreOverlay) {
               model = ActorBase.applySpotAnimations(this, model, -2013189927);
            }

            if(!this.ignoreOverlay && null != this.overlayModel) {
               // An expired overlay is cleared here for good, not just skipped for this build.
               if(-41736171 * client.gameCycle >= this.overlayEndCycle * -865678425) {
                  this.overlayModel = null;
               }

               // The overlay is merged only while the cycle lies in [start, end), so a start cycle
               // still in the future keeps it stored but hidden.
               if(-41736171 * client.gameCycle >= 1664409323 * this.overlayStartCycle && -41736171 * client.gameCycle < -865678425 * this.overlayEndCycle) {
                  Drawable overlay = this.overlayModel;
                  // Moves the overlay from its stored placement into the player's local frame:
                  // each offset minus the player's fine x, minus overlayOffsetHeight, and minus
                  // the player's fine y.
                  overlay.translate3(this.overlayOffsetX * 1691902777 - 222126483 * this.x, this.overlayOffsetY * 1090235367 - 1913634165 * this.overlayOffsetHeight, this.overlayOffsetZ * 631732245 - this.y * 1232115851);
                  // Turns the overlay against the player's orientation: 512 takes three rotateY902
                  // calls, 1024 takes two and 1536 takes one. Any other orientation, 0 included,
                  // takes none.
                  if(512 == -698829199 * this.orientation) {
                     overlay.rotateY902();
                     overlay.rotateY902();
                     overlay.rotateY902();
                  } else if(this.orientation * -698829199 == 1024) {
                     overlay.rotateY902();
                     overlay.rotateY902();
                  } else if(-698829199 * this.orientation == 1536) {
                     overlay.rotateY902();
                  }

                  // The appearance model and the turned overlay are combined into a new two-part
                  // Drawable.
                  Drawable[] parts = new Drawable[]{model, overlay};
                  model = new Drawable(parts, 2);
                  // These calls bring each case to four rotateY902 calls in all (512: three plus
                  // one), and the translate3 below negates the first one. Together they put the
                  // stored overlayModel back as it was for the next build.
                  if(-698829199 * this.orientation == 512) {
                     overlay.rotateY902();
                  } else if(1024 == -698829199 * this.orientation) {
                     overlay.rotateY902();
                     overlay.rotateY902();
                  } else if(-698829199 * this.orientation == 1536) {
                     overlay.rotateY902();
                     overlay.rotateY902();
                     overlay.rotateY902();
                  }

                  overlay.translate3(222126483 * this.x - 1691902777 * this.overlayOffsetX, this.overlayOffsetHeight * 1913634165 - 1090235367 * this.overlayOffsetY, 1232115851 * this.y - 631732245 * this.overlayOffsetZ);
               }
            }

            model.playerModel = true;
            // The colour override applies while it is set and the cycle lies in [colorStart,
            // colorEnd); otherwise clearCache runs instead.
            if(this.colorOverride.isSet() && client.gameCycle * -41736171 >= 2044918427 * this.colorStart && -41736171 * client.gameCycle < 1454457759 * this.colorEnd) {
               model.setTransform(this.colorOverride, (short)frameCount);
            } else {
               model.clearCache();
            }

            return model;
         }
      }
   }

   /**
    * Performs the same steps as buildModel, for the ActorBase hook it overrides.
    */
   @Override
   protected final Drawable buildModelAlt() {
      if(this.composition == null) {
         return null;
      } else {
         SequenceState activeAnimation = ActorBase.getActiveAnimation(this, -885122371);
         SequenceState movementAnimation = this.ignoreOverlay?null:this.getMovementAnimation(activeAnimation, (byte)60);
         if(null == activeAnimation && null == movementAnimation) {
            movementAnimation = this.baseAnimation;
            if(this.baseAnimation.hasFramesBelow(30, 1395945296)) {
               return null;
            }
         }

         SequenceDefinition activeFrames = null == activeAnimation?null:activeAnimation.getSequence((byte) -96);
         SequenceDefinition movementFrames = null == movementAnimation?null:movementAnimation.getSequence((byte) -40);
         int activeFrame = activeAnimation == null?-1:activeAnimation.getGroupValue(-753938152);
         int movementFrame = movementAnimation == null?-1:movementAnimation.getGroupValue(-753938152);
         Drawable model = PlayerAppearance.getModel(this.composition, activeFrames, activeFrame, movementFrames, movementFrame, -573159459);
         if(null == model) {
            return null;
         } else {
            model.calculateBounds();
            this.modelHeight = model.height * 1907074445;
            int frameCount = model.faceCount;
            if(!this.ignoreOverlay) {
               model = ActorBase.applySpotAnimations(this, model, -2123650933);
            }

            if(!this.ignoreOverlay && null != this.overlayModel) {
               if(-41736171 * client.gameCycle >= this.overlayEndCycle * -865678425) {
                  this.overlayModel = null;
               }

               if(-41736171 * client.gameCycle >= 1664409323 * this.overlayStartCycle && -41736171 * client.gameCycle < -865678425 * this.overlayEndCycle) {
                  Drawable overlay = this.overlayModel;
                  overlay.translate3(this.overlayOffsetX * 1691902777 - 222126483 * this.x, this.overlayOffsetY * 1090235367 - 1913634165 * this.overlayOffsetHeight, this.overlayOffsetZ * 631732245 - this.y * 1232115851);
                  if(512 == -698829199 * this.orientation) {
                     overlay.rotateY902();
                     overlay.rotateY902();
                     overlay.rotateY902();
                  } else if(this.orientation * -698829199 == 1024) {
                     overlay.rotateY902();
                     overlay.rotateY902();
                  } else if(-698829199 * this.orientation == 1536) {
                     overlay.rotateY902();
                  }

                  Drawable[] parts = new Drawable[]{model, overlay};
                  model = new Drawable(parts, 2);
                  if(-698829199 * this.orientation == 512) {
                     overlay.rotateY902();
                  } else if(1024 == -698829199 * this.orientation) {
                     overlay.rotateY902();
                     overlay.rotateY902();
                  } else if(-698829199 * this.orientation == 1536) {
                     overlay.rotateY902();
                     overlay.rotateY902();
                     overlay.rotateY902();
                  }

                  overlay.translate3(222126483 * this.x - 1691902777 * this.overlayOffsetX, this.overlayOffsetHeight * 1913634165 - 1090235367 * this.overlayOffsetY, 1232115851 * this.y - 631732245 * this.overlayOffsetZ);
               }
            }

            model.playerModel = true;
            if(this.colorOverride.isSet() && client.gameCycle * -41736171 >= 2044918427 * this.colorStart && -41736171 * client.gameCycle < 1454457759 * this.colorEnd) {
               model.setTransform(this.colorOverride, (short)frameCount);
            } else {
               model.clearCache();
            }

            return model;
         }
      }
   }

   /**
    * Maps the head icon index to the API's HeadIcon, 0 to 14 in the order of the cases. Any other
    * index, such as -1 from a signed byte, gives null.
    */
   @Override
   public HeadIcon getOverheadIcon() {
      switch(this.getHeadIconIndex()) {
      case 0:
         return HeadIcon.MELEE;
      case 1:
         return HeadIcon.RANGED;
      case 2:
         return HeadIcon.MAGIC;
      case 3:
         return HeadIcon.RETRIBUTION;
      case 4:
         return HeadIcon.SMITE;
      case 5:
         return HeadIcon.REDEMPTION;
      case 6:
         return HeadIcon.RANGE_MAGE;
      case 7:
         return HeadIcon.RANGE_MELEE;
      case 8:
         return HeadIcon.MAGE_MELEE;
      case 9:
         return HeadIcon.RANGE_MAGE_MELEE;
      case 10:
         return HeadIcon.WRATH;
      case 11:
         return HeadIcon.SOUL_SPLIT;
      case 12:
         return HeadIcon.DEFLECT_MELEE;
      case 13:
         return HeadIcon.DEFLECT_RANGE;
      case 14:
         return HeadIcon.DEFLECT_MAGE;
      default:
         return null;
      }
   }

   /**
    * Same cascade as isModelReadyAlt without a guard; isRenderReadyAlt, isModelReadyCheck and
    * isRenderableCheck repeat it exactly.
    */
   @Override
   protected boolean isSpawnReady() {
      if(this.composition == null) {
         return false;
      } else if(this.overlayModel != null && null != this.overlayModel.vertexX) {
         return true;
      } else if(this.isAnimationLoaded(1734543555)) {
         return true;
      } else if(this.isSpotAnimationLoaded((byte)-117)) {
         return true;
      } else {
         Drawable baseModel = PlayerAppearance.getModel(this.composition, (SequenceDefinition)null, -1, (SequenceDefinition)null, -1, -1358412576);
         return null != baseModel && null != baseModel.vertexX;
      }
   }

   /**
    * Clan relation for a given player, filling clanState through updateTargetState on first use;
    * 765137636 lies below that method's guard threshold.
    */
   public static boolean isTargetedBy(PlayerActor player) {
      if(TextureDefaults.UNKNOWN == player.clanState) {
         player.updateTargetState(765137636);
      }

      return TextureDefaults.YES == player.clanState;
   }

   /**
    * Same readiness cascade as isSpawnReady.
    */
   @Override
   protected boolean isRenderReadyAlt() {
      if(this.composition == null) {
         return false;
      } else if(this.overlayModel != null && null != this.overlayModel.vertexX) {
         return true;
      } else if(this.isAnimationLoaded(84540446)) {
         return true;
      } else if(this.isSpotAnimationLoaded((byte)-93)) {
         return true;
      } else {
         Drawable baseModel = PlayerAppearance.getModel(this.composition, (SequenceDefinition)null, -1, (SequenceDefinition)null, -1, -979691258);
         return null != baseModel && null != baseModel.vertexX;
      }
   }

   /**
    * The footprint from the last appearance decode, with no offscreen check.
    */
   @Override
   public int getFootprintSize() {
      return this.footprintSize * 922901729;
   }

   /**
    * The footprint (fine units) over which the ground height under the player is taken, as
    * UpdateProcessor.refreshEntity calls it: getFootprintSize. The guard is not read.
    */
   int getFootprint(int guard) {
      return this.getFootprintSize();
   }

   /**
    * The same as getFootprintSize (WorldRenderer.initCharacter calls it so).
    */
   int getRunFootprint() {
      return this.getFootprintSize();
   }

   /**
    * Same readiness cascade as isSpawnReady.
    */
   @Override
   protected boolean isModelReadyCheck() {
      if(this.composition == null) {
         return false;
      } else if(this.overlayModel != null && null != this.overlayModel.vertexX) {
         return true;
      } else if(this.isAnimationLoaded(-878235560)) {
         return true;
      } else if(this.isSpotAnimationLoaded((byte)-96)) {
         return true;
      } else {
         Drawable baseModel = PlayerAppearance.getModel(this.composition, (SequenceDefinition)null, -1, (SequenceDefinition)null, -1, -1582085399);
         return null != baseModel && null != baseModel.vertexX;
      }
   }

   /**
    * Same readiness cascade as isSpawnReady.
    */
   @Override
   protected boolean isRenderableCheck() {
      if(this.composition == null) {
         return false;
      } else if(this.overlayModel != null && null != this.overlayModel.vertexX) {
         return true;
      } else if(this.isAnimationLoaded(1786837964)) {
         return true;
      } else if(this.isSpotAnimationLoaded((byte)-93)) {
         return true;
      } else {
         Drawable baseModel = PlayerAppearance.getModel(this.composition, (SequenceDefinition)null, -1, (SequenceDefinition)null, -1, -1035257066);
         return null != baseModel && null != baseModel.vertexX;
      }
   }

   /**
    * True when an equipment value is 2048 or more, meaning it refers to an item. The decoders use
    * it to decide whether a slot's definition is consulted for a team.
    */
   public static boolean isNpcIndexStatic(PlayerActor player, int itemId, byte guard) {
      if(player == null) {
         player.isNpcIndex(itemId, guard);
      }

      try {
         return itemId >= 2048;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.be(" + ')');
      }
   }

   @Override
   public int healthRatioValue() {
      return -994512471 * this.healthRatio;
   }

   /**
    * Static form of the clan query with a guard. A guard of 0 or below throws on the UNKNOWN and
    * YES paths; isClanMember passes 60.
    */
   public static boolean isTargetActiveFor(PlayerActor player, byte guard) {
      if(player == null) {
         return player.resetTargetFlagAlt(guard);
      } else {
         try {
            if(TextureDefaults.UNKNOWN == player.clanState) {
               if(guard <= 0) {
                  throw new IllegalStateException();
               }

               player.updateTargetState(-1885540367);
            }

            if(TextureDefaults.YES == player.clanState) {
               if(guard <= 0) {
                  throw new IllegalStateException();
               }

               return true;
            }

            return false;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cc.ag(" + ')');
         }
      }
   }

   /**
    * Every render-type hook of this class answers PLAYER.
    */
   @Override
   protected ModelRenderType getActorTypeFi(int guard) {
      try {
         return ModelRenderType.PLAYER;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.bp(" + ')');
      }
   }

   @Override
   public int getSkullIcon() {
      return this.skullIcon * -1038910653;
   }

   /**
    * Decodes a full appearance block from position 0. The fields come in this order: header byte,
    * skull and head icon bytes, 12 equipment slots, 12 secondary slots, 5 colours and seven
    * animation ids. Then the name, combat level, a short stored in plane, the visible byte, the
    * override mask with its per-slot overrides, three option strings and a trailer byte. It feeds
    * everything to composition and recomputes size and footprintSize; unlike applyAppearance, it
    * posts no PlayerChanged event.
    */
   final void readAppearance(Buffer buffer) {
      // Blocks are read from the start of the buffer, whatever position it was left at.
      buffer.position = 0;
      byte headerByte = buffer.readByte(-2010098088);
      int unusedIndex = -1;
      this.skullIcon = buffer.readByte(-2088654007) * 19884395;
      this.headIconIndex = buffer.readByte(-1990075573) * -194926413;
      int transformId = -1;
      this.team = 0;
      int[] equipment = new int[12];

      // Each slot is either a single 0 byte for empty, or a big-endian two-byte value whose first
      // byte is non-zero. Bytes 0x08 0x34 give (8 << 8) + 0x34 = 2100.
      for(int slot = 0; slot < equipment.length; ++slot) {
         int high = Buffer.readUnsignedByte(buffer, 1458974663);
         if(0 == high) {
            equipment[slot] = 0;
         } else {
            int value = Buffer.readUnsignedByte(buffer, 1458974663) + (high << 8);
            // 65535 in slot 0 marks a transformed player. The next short is a definition id and
            // the loop stops, leaving the remaining slots 0 while the block continues with the
            // secondary slots.
            if(slot == 0 && value == 65535) {
               transformId = buffer.readUnsignedShort(431102802);
               break;
            }

            equipment[slot] = value;
            // Only item values (2048 and up) carry a definition whose teamId can set team.
            if(isNpcIndexStatic(this, equipment[slot], (byte)45)) {
               int teamId = this.getDefinition(equipment[slot], -1358451663).teamId * 1212350531;
               if(0 != teamId) {
                  this.team = teamId * 1115969829;
               }
            }
         }
      }

      // Secondary slots use the same one-or-two-byte encoding, with no transform marker.
      int[] secondaryEquipment = new int[12];

      for(int slot = 0; slot < secondaryEquipment.length; ++slot) {
         int high = Buffer.readUnsignedByte(buffer, 1458974663);
         if(0 == high) {
            secondaryEquipment[slot] = 0;
         } else {
            secondaryEquipment[slot] = Buffer.readUnsignedByte(buffer, 1458974663) + (high << 8);
         }
      }

      int[] colors = new int[5];

      // Colour indices outside their palette fall back to 0, with one palette per colour; a value
      // of 9 against a 7-entry palette becomes 0.
      for(int i = 0; i < colors.length; ++i) {
         int color = Buffer.readUnsignedByte(buffer, 1458974663);
         if(color < 0 || color >= PlayerAppearance.colorPalettes[i].length) {
            color = 0;
         }

         colors[i] = color;
      }

      // Seven animation ids follow as unsigned shorts: idle, turn left, walk, walk back, walk
      // left, walk right and run. 65535 means none, and each such read is replaced by a fixed
      // stored value.
      this.idleSequence = buffer.readUnsignedShort(431102802) * -501134565;
      if(1104680723 * this.idleSequence == 65535) {
         this.idleSequence = 501134565;
      }

      this.turnLeftSequence = buffer.readUnsignedShort(431102802) * 4227863;
      if(-899226457 * this.turnLeftSequence == 65535) {
         this.turnLeftSequence = -4227863;
      }

      // Turn right has no field of its own in the block; it is derived from the turn-left value.
      this.turnRightSequence = this.turnLeftSequence * 780320621;
      this.walkSequence = buffer.readUnsignedShort(431102802) * 2102159401;
      if(65535 == 629519385 * this.walkSequence) {
         this.walkSequence = -2102159401;
      }

      this.walkBackSequence = buffer.readUnsignedShort(431102802) * 1703988809;
      if(65535 == this.walkBackSequence * -1747418119) {
         this.walkBackSequence = -1703988809;
      }

      this.walkLeftSequence = buffer.readUnsignedShort(431102802) * 1528975321;
      if(1062158441 * this.walkLeftSequence == 65535) {
         this.walkLeftSequence = -1528975321;
      }

      this.walkRightSequence = buffer.readUnsignedShort(431102802) * 1322914863;
      if(65535 == -919620913 * this.walkRightSequence) {
         this.walkRightSequence = -1322914863;
      }

      this.runSequence = buffer.readUnsignedShort(431102802) * -394869829;
      if(65535 == this.runSequence * 1606781299) {
         this.runSequence = 394869829;
      }

      // The caches are reset after the name is replaced, so the next queries look up the new name
      // rather than reuse answers for the old one.
      this.displayName = new NameBuffer(Buffer.readString(buffer, 1117796084), ChannelNode.loginType);
      this.resetMoveState(1861972489);
      this.resetInteractState((byte)-83);
      resetTargetStatic(this, 1689742309);
      // For the local player, the clean name is also published to LocalPlayerState.name.
      if(399312513 * client.localPlayerIndex == this.index * -799710965) {
         LocalPlayerState.name = NameBuffer.getCleanName(this.displayName, -419174804);
      }

      this.combatLevel = Buffer.readUnsignedByte(buffer, 1458974663) * 1422782199;
      this.plane = buffer.readUnsignedShort(431102802) * -1394557671;
      this.visible = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
      // Hidden regardless of the block's byte when the display mode reads 0 and the pointer mode
      // reads 2 or more.
      if(0 == client.displayMode * 1227830631 && -1901417513 * client.pointerMode >= 2) {
         this.visible = false;
      }

      ItemDefinition[] overrides = null;
      int unusedCount = 0;
      // Override mask: bit 15 is the force flag passed to the appearance, and bits 12 down to 1
      // select slots 0 to 11. 32768 alone carries only the flag, so no overrides are read.
      int overrideMask = buffer.readUnsignedShort(431102802);
      boolean forceFlag = (overrideMask >> 15 & 1) == 1;
      if(overrideMask > 0 && overrideMask != 32768) {
         overrides = new ItemDefinition[12];

         for(int slot = 0; slot < overrides.length; ++slot) {
            // Slot s is flagged by bit 12 - s, so mask 0x1002 selects slots 0 and 11.
            if((overrideMask >> 12 - slot & 1) == 1) {
               // The override starts from a fresh definition for the slot's item id. Flag bits 1,
               // 2, 4 and 8 announce recolours, retextures, offsets and scales.
               int itemId = equipment[slot] - 2048;
               int flags = Buffer.readUnsignedByte(buffer, 1458974663);
               boolean hasRecolors = (flags & 1) != 0;
               boolean hasRetextures = (flags & 2) != 0;
               boolean hasOffsets = (flags & 4) != 0;
               boolean hasScales = (flags & 8) != 0;
               ItemDefinition override = new ItemDefinition(itemId);
               if(hasRecolors) {
                  // One byte packs two 4-bit indices, low nibble first, and 15 means absent.
                  // Packed 0xF1 gives [1, 15], so one short is read into recolors[1].
                  int packed = Buffer.readUnsignedByte(buffer, 1458974663);
                  int[] indices = new int[]{packed & 15, packed >> 4 & 15};
                  // Values are stored only when the definition holds exactly two recolours. A
                  // short is still read for every present index either way, so the later fields
                  // stay aligned.
                  boolean applies = null != override.recolors && indices.length == override.recolors.length;

                  for(int i = 0; i < 2; ++i) {
                     if(15 != indices[i]) {
                        short color = (short)buffer.readUnsignedShort(431102802);
                        if(applies) {
                           override.recolors[indices[i]] = color;
                        }
                     }
                  }
               }

               if(hasRetextures) {
                  // Retextures use the same packed-index scheme and the same alignment rule.
                  int packed = Buffer.readUnsignedByte(buffer, 1458974663);
                  int[] indices = new int[]{packed & 15, packed >> 4 & 15};
                  boolean applies = override.retextures != null && override.retextures.length == indices.length;

                  for(int i = 0; i < 2; ++i) {
                     if(15 != indices[i]) {
                        short texture = (short)buffer.readUnsignedShort(431102802);
                        if(applies) {
                           override.retextures[indices[i]] = texture;
                        }
                     }
                  }
               }

               // Revision 236 and below store offsets and scales as unsigned shorts; later
               // revisions use readValue with the STANDARD format.
               if(VersionInfo.revision * -522197821 <= 236) {
                  if(hasOffsets) {
                     override.offsetX = buffer.readUnsignedShort(431102802) * 1068786599;
                     override.offsetY = buffer.readUnsignedShort(431102802) * -147131345;
                  }

                  if(hasScales) {
                     override.scaleX = buffer.readUnsignedShort(431102802) * -213032697;
                     override.scaleY = buffer.readUnsignedShort(431102802) * 1522957485;
                  }
               } else {
                  if(hasOffsets) {
                     override.offsetX = buffer.readValue(ReadFormats.STANDARD.id, (byte)20) * 1068786599;
                     override.offsetY = buffer.readValue(ReadFormats.STANDARD.id, (byte)120) * -147131345;
                  }

                  if(hasScales) {
                     override.scaleX = buffer.readValue(ReadFormats.STANDARD.id, (byte)127) * -213032697;
                     override.scaleY = buffer.readValue(ReadFormats.STANDARD.id, (byte)22) * 1522957485;
                  }
               }

               overrides[slot] = override;
            }
         }
      }

      // Three option strings close the variable part, before the trailer byte.
      for(int i = 0; i < 3; ++i) {
         this.options[i] = Buffer.readString(buffer, 1093717135);
      }

      byte trailerByte = buffer.readByte(-2095732376);
      // The appearance object is created once and reused by later blocks.
      if(null == this.composition) {
         this.composition = new PlayerAppearance();
      }

      // Everything collected above goes to the appearance in one update, including the transform
      // id (-1 when none) and the header and trailer bytes.
      PlayerAppearance.update(this.composition, secondaryEquipment, equipment, overrides, forceFlag, colors, headerByte, transformId, trailerByte, -330107431);
      // A transformed player takes its size from the transform's definition; otherwise a fixed
      // stored size is used.
      if(-1 != transformId) {
         this.size = AudioOutputProvider.loadNodeDefinition(transformId, (byte)122).size * 849804743;
      } else {
         this.size = 404330126;
      }

      // The footprint is 0.4 times the size value, truncated to int.
      this.footprintSize = (int)(0.4F * (float)(344532864 * this.size)) * 2017716001;
   }

   @Override
   public PlayerAppearance getPlayerComposition() {
      return this.composition;
   }

   /**
    * Reads the same field order as readAppearance and feeds composition the same way; it posts no
    * PlayerChanged event.
    */
   final void readAppearanceLegacy(Buffer buffer) {
      buffer.position = 0;
      byte headerByte = buffer.readByte(-2033343548);
      int unusedIndex = -1;
      this.skullIcon = buffer.readByte(-1391774172) * -1835932992;
      this.headIconIndex = buffer.readByte(-2093641050) * -194926413;
      int transformId = -1;
      this.team = 0;
      int[] equipment = new int[12];

      for(int slot = 0; slot < equipment.length; ++slot) {
         int high = Buffer.readUnsignedByte(buffer, 1458974663);
         if(0 == high) {
            equipment[slot] = 0;
         } else {
            int value = Buffer.readUnsignedByte(buffer, 1458974663) + (high << 8);
            if(slot == 0 && value == 166124022) {
               transformId = buffer.readUnsignedShort(431102802);
               break;
            }

            equipment[slot] = value;
            if(isNpcIndexStatic(this, equipment[slot], (byte)-18)) {
               int teamId = this.getDefinition(equipment[slot], 1838291668).teamId * 16125808;
               if(0 != teamId) {
                  this.team = teamId * 1115969829;
               }
            }
         }
      }

      int[] secondaryEquipment = new int[12];

      for(int slot = 0; slot < secondaryEquipment.length; ++slot) {
         int high = Buffer.readUnsignedByte(buffer, 1458974663);
         if(0 == high) {
            secondaryEquipment[slot] = 0;
         } else {
            secondaryEquipment[slot] = Buffer.readUnsignedByte(buffer, 1458974663) + (high << 8);
         }
      }

      int[] colors = new int[5];

      for(int i = 0; i < colors.length; ++i) {
         int color = Buffer.readUnsignedByte(buffer, 1458974663);
         if(color < 0 || color >= PlayerAppearance.colorPalettes[i].length) {
            color = 0;
         }

         colors[i] = color;
      }

      this.idleSequence = buffer.readUnsignedShort(431102802) * -501134565;
      if(1104680723 * this.idleSequence == -1736531620) {
         this.idleSequence = 501134565;
      }

      this.turnLeftSequence = buffer.readUnsignedShort(431102802) * 4227863;
      if(-899226457 * this.turnLeftSequence == 65535) {
         this.turnLeftSequence = -4227863;
      }

      this.turnRightSequence = this.turnLeftSequence * -1490256769;
      this.walkSequence = buffer.readUnsignedShort(431102802) * -1942952773;
      if(65535 == 629519385 * this.walkSequence) {
         this.walkSequence = -2102159401;
      }

      this.walkBackSequence = buffer.readUnsignedShort(431102802) * 1703988809;
      if(1903122235 == this.walkBackSequence * -1747418119) {
         this.walkBackSequence = -146521217;
      }

      this.walkLeftSequence = buffer.readUnsignedShort(431102802) * -319368088;
      if(-2106925872 * this.walkLeftSequence == 1753559280) {
         this.walkLeftSequence = -1528975321;
      }

      this.walkRightSequence = buffer.readUnsignedShort(431102802) * 1322914863;
      if(65535 == -919620913 * this.walkRightSequence) {
         this.walkRightSequence = -1322914863;
      }

      this.runSequence = buffer.readUnsignedShort(431102802) * 1231222031;
      if(65535 == this.runSequence * 1606781299) {
         this.runSequence = 394869829;
      }

      this.displayName = new NameBuffer(Buffer.readString(buffer, 1303481409), ChannelNode.loginType);
      this.resetMoveState(-1620962511);
      this.resetInteractState((byte)-7);
      resetTargetStatic(this, -2124643351);
      if(95916457 * client.localPlayerIndex == this.index * -799710965) {
         LocalPlayerState.name = NameBuffer.getCleanName(this.displayName, -2089246662);
      }

      this.combatLevel = Buffer.readUnsignedByte(buffer, 1458974663) * 2123091600;
      this.plane = buffer.readUnsignedShort(431102802) * -507002406;
      this.visible = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
      // Here the hiding rule reads client.environment rather than the display mode.
      if(0 == client.environment * 510884129 && -1140018054 * client.pointerMode >= 2) {
         this.visible = false;
      }

      ItemDefinition[] overrides = null;
      int unusedCount = 0;
      int overrideMask = buffer.readUnsignedShort(431102802);
      boolean forceFlag = (overrideMask >> 15 & 1) == 1;
      if(overrideMask > 0 && overrideMask != 868805014) {
         overrides = new ItemDefinition[12];

         for(int slot = 0; slot < overrides.length; ++slot) {
            if((overrideMask >> 12 - slot & 1) == 1) {
               int itemId = equipment[slot] - -1403743177;
               int flags = Buffer.readUnsignedByte(buffer, 1458974663);
               boolean hasRecolors = (flags & 1) != 0;
               boolean hasRetextures = (flags & 2) != 0;
               boolean hasOffsets = (flags & 4) != 0;
               boolean hasScales = (flags & 8) != 0;
               ItemDefinition override = new ItemDefinition(itemId);
               if(hasRecolors) {
                  int packed = Buffer.readUnsignedByte(buffer, 1458974663);
                  int[] indices = new int[]{packed & 15, packed >> 4 & 15};
                  boolean applies = null != override.recolors && indices.length == override.recolors.length;

                  for(int i = 0; i < 2; ++i) {
                     if(15 != indices[i]) {
                        short color = (short)buffer.readUnsignedShort(431102802);
                        if(applies) {
                           override.recolors[indices[i]] = color;
                        }
                     }
                  }
               }

               if(hasRetextures) {
                  int packed = Buffer.readUnsignedByte(buffer, 1458974663);
                  int[] indices = new int[]{packed & 15, packed >> 4 & 15};
                  boolean applies = override.retextures != null && override.retextures.length == indices.length;

                  for(int i = 0; i < 2; ++i) {
                     if(15 != indices[i]) {
                        short texture = (short)buffer.readUnsignedShort(431102802);
                        if(applies) {
                           override.retextures[indices[i]] = texture;
                        }
                     }
                  }
               }

               if(VersionInfo.revision * -522197821 <= 236) {
                  if(hasOffsets) {
                     override.offsetX = buffer.readUnsignedShort(431102802) * 1068786599;
                     override.offsetY = buffer.readUnsignedShort(431102802) * -147131345;
                  }

                  if(hasScales) {
                     override.scaleX = buffer.readUnsignedShort(431102802) * -213032697;
                     override.scaleY = buffer.readUnsignedShort(431102802) * 1159391253;
                  }
               } else {
                  if(hasOffsets) {
                     override.offsetX = buffer.readValue(ReadFormats.STANDARD.id, (byte)86) * -2064929809;
                     override.offsetY = buffer.readValue(ReadFormats.STANDARD.id, (byte)86) * -147131345;
                  }

                  if(hasScales) {
                     override.scaleX = buffer.readValue(ReadFormats.STANDARD.id, (byte)75) * -213032697;
                     override.scaleY = buffer.readValue(ReadFormats.STANDARD.id, (byte)115) * 380227296;
                  }
               }

               overrides[slot] = override;
            }
         }
      }

      for(int i = 0; i < 3; ++i) {
         this.options[i] = Buffer.readString(buffer, 712275081);
      }

      byte trailerByte = buffer.readByte(-1884815280);
      if(null == this.composition) {
         this.composition = new PlayerAppearance();
      }

      PlayerAppearance.update(this.composition, secondaryEquipment, equipment, overrides, forceFlag, colors, headerByte, transformId, trailerByte, -330107431);
      if(-1 != transformId) {
         this.size = AudioOutputProvider.loadNodeDefinition(transformId, (byte)63).size * 849804743;
      } else {
         this.size = 975265785;
      }

      this.footprintSize = (int)(0.4F * (float)(344532864 * this.size)) * 596678471;
   }

   /**
    * Friend-list relation, computed on first use like isFriendStatus but without a guard;
    * isMovingCheck does the same.
    */
   boolean isMoving() {
      if(TextureDefaults.UNKNOWN == this.moveState) {
         this.updateMoveState(-684883870);
      }

      return TextureDefaults.YES == this.moveState;
   }

   boolean isMovingCheck() {
      if(TextureDefaults.UNKNOWN == this.moveState) {
         this.updateMoveState(92021475);
      }

      return TextureDefaults.YES == this.moveState;
   }

   /**
    * Static decoder with the field order of readAppearance, with three differences. The short
    * after the combat level goes to gender, the hiding rule reads client.environment, and a
    * PlayerChanged event is posted at the end. A guard above 1074162580 lets every check pass; at
    * or below it, the first check throws, and some later branches post the event and return
    * instead.
    */
   public static void applyAppearance(PlayerActor player, Buffer buffer, int guard) {
      if(player == null) {
         player.readAppearanceBuffer(buffer, guard);
      }

      try {
         buffer.position = 0;
         byte headerByte = buffer.readByte(-1703018005);
         int unusedIndex = -1;
         player.skullIcon = buffer.readByte(-1239246373) * 19884395;
         player.headIconIndex = buffer.readByte(-2010220930) * -194926413;
         int transformId = -1;
         player.team = 0;
         int[] equipment = new int[12];

         for(int slot = 0; slot < equipment.length; ++slot) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            int high = Buffer.readUnsignedByte(buffer, 1458974663);
            if(0 == high) {
               if(guard <= 1074162580) {
                  throw new IllegalStateException();
               }

               equipment[slot] = 0;
            } else {
               int value = Buffer.readUnsignedByte(buffer, 1458974663) + (high << 8);
               if(slot == 0) {
                  if(guard <= 1074162580) {
                     throw new IllegalStateException();
                  }

                  // As in readAppearance, 65535 in slot 0 switches to a transform id and ends the
                  // slot loop.
                  if(value == 65535) {
                     if(guard <= 1074162580) {
                        player.postPlayerChanged();
                        return;
                     }

                     transformId = buffer.readUnsignedShort(431102802);
                     break;
                  }
               }

               equipment[slot] = value;
               if(isNpcIndexStatic(player, equipment[slot], (byte)-18)) {
                  if(guard <= 1074162580) {
                     player.postPlayerChanged();
                     return;
                  }

                  int teamId = player.getDefinition(equipment[slot], 308367092).teamId * 1212350531;
                  if(0 != teamId) {
                     if(guard <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     player.team = teamId * 1115969829;
                  }
               }
            }
         }

         int[] secondaryEquipment = new int[12];

         for(int slot = 0; slot < secondaryEquipment.length; ++slot) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            int high = Buffer.readUnsignedByte(buffer, 1458974663);
            if(0 == high) {
               secondaryEquipment[slot] = 0;
            } else {
               secondaryEquipment[slot] = Buffer.readUnsignedByte(buffer, 1458974663) + (high << 8);
            }
         }

         int[] colors = new int[5];

         for(int i = 0; i < colors.length; ++i) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            int color = Buffer.readUnsignedByte(buffer, 1458974663);
            if(color >= 0) {
               if(guard <= 1074162580) {
                  throw new IllegalStateException();
               }

               if(color >= PlayerAppearance.colorPalettes[i].length) {
                  if(guard <= 1074162580) {
                     throw new IllegalStateException();
                  }

                  color = 0;
               }
            } else {
               color = 0;
            }

            colors[i] = color;
         }

         player.idleSequence = buffer.readUnsignedShort(431102802) * -501134565;
         if(1104680723 * player.idleSequence == 65535) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            player.idleSequence = 501134565;
         }

         player.turnLeftSequence = buffer.readUnsignedShort(431102802) * 4227863;
         if(-899226457 * player.turnLeftSequence == 65535) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            player.turnLeftSequence = -4227863;
         }

         player.turnRightSequence = player.turnLeftSequence * 780320621;
         player.walkSequence = buffer.readUnsignedShort(431102802) * 2102159401;
         if(65535 == 629519385 * player.walkSequence) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            player.walkSequence = -2102159401;
         }

         player.walkBackSequence = buffer.readUnsignedShort(431102802) * 1703988809;
         if(65535 == player.walkBackSequence * -1747418119) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            player.walkBackSequence = -1703988809;
         }

         player.walkLeftSequence = buffer.readUnsignedShort(431102802) * 1528975321;
         if(1062158441 * player.walkLeftSequence == 65535) {
            if(guard <= 1074162580) {
               player.postPlayerChanged();
               return;
            }

            player.walkLeftSequence = -1528975321;
         }

         player.walkRightSequence = buffer.readUnsignedShort(431102802) * 1322914863;
         if(65535 == -919620913 * player.walkRightSequence) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            player.walkRightSequence = -1322914863;
         }

         player.runSequence = buffer.readUnsignedShort(431102802) * -394869829;
         if(65535 == player.runSequence * 1606781299) {
            player.runSequence = 394869829;
         }

         // The caches are reset after the new name is set, so the next queries look it up afresh.
         player.displayName = new NameBuffer(Buffer.readString(buffer, 819897502), ChannelNode.loginType);
         player.resetMoveState(-1198290032);
         player.resetInteractState((byte)-99);
         resetTargetStatic(player, 636377536);
         if(609536135 * client.localPlayerIndex == player.index * -799710965) {
            LocalPlayerState.name = NameBuffer.getCleanName(player.displayName, -284511127);
         }

         player.combatLevel = Buffer.readUnsignedByte(buffer, 1458974663) * 1422782199;
         player.gender = buffer.readUnsignedShort(431102802) * -1394557671;
         boolean visibleFlag;
         if(Buffer.readUnsignedByte(buffer, 1458974663) == 1) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            visibleFlag = true;
         } else {
            visibleFlag = false;
         }

         player.visible = visibleFlag;
         if(0 == client.environment * 510884129) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            if(-1901417513 * client.pointerMode >= 2) {
               player.visible = false;
            }
         }

         ItemDefinition[] overrides = null;
         int unusedCount = 0;
         // Same mask layout as in readAppearance: bit 15 for the force flag, bit 12 - s for slot
         // s.
         int overrideMask = buffer.readUnsignedShort(431102802);
         boolean forceFlag;
         if((overrideMask >> 15 & 1) == 1) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            forceFlag = true;
         } else {
            forceFlag = false;
         }

         if(overrideMask > 0 && overrideMask != 32768) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            overrides = new ItemDefinition[12];

            for(int slot = 0; slot < overrides.length; ++slot) {
               if(guard <= 1074162580) {
                  throw new IllegalStateException();
               }

               if((overrideMask >> 12 - slot & 1) == 1) {
                  if(guard <= 1074162580) {
                     throw new IllegalStateException();
                  }

                  int itemId = equipment[slot] - 2048;
                  int flags = Buffer.readUnsignedByte(buffer, 1458974663);
                  boolean hasRecolors;
                  if((flags & 1) != 0) {
                     if(guard <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     hasRecolors = true;
                  } else {
                     hasRecolors = false;
                  }

                  boolean hasRetextures = (flags & 2) != 0;
                  boolean hasOffsets;
                  if((flags & 4) != 0) {
                     if(guard <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     hasOffsets = true;
                  } else {
                     hasOffsets = false;
                  }

                  boolean hasScales;
                  if((flags & 8) != 0) {
                     if(guard <= 1074162580) {
                        player.postPlayerChanged();
                        return;
                     }

                     hasScales = true;
                  } else {
                     hasScales = false;
                  }

                  ItemDefinition override = new ItemDefinition(itemId);
                  if(hasRecolors) {
                     if(guard <= 1074162580) {
                        player.postPlayerChanged();
                        return;
                     }

                     int packed = Buffer.readUnsignedByte(buffer, 1458974663);
                     int[] indices = new int[]{packed & 15, packed >> 4 & 15};
                     boolean applies;
                     if(null != override.recolors && indices.length == override.recolors.length) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        applies = true;
                     } else {
                        applies = false;
                     }

                     for(int i = 0; i < 2; ++i) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        if(15 != indices[i]) {
                           if(guard <= 1074162580) {
                              throw new IllegalStateException();
                           }

                           short color = (short)buffer.readUnsignedShort(431102802);
                           if(applies) {
                              if(guard <= 1074162580) {
                                 throw new IllegalStateException();
                              }

                              override.recolors[indices[i]] = color;
                           }
                        }
                     }
                  }

                  if(hasRetextures) {
                     if(guard <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     int packed = Buffer.readUnsignedByte(buffer, 1458974663);
                     int[] indices = new int[]{packed & 15, packed >> 4 & 15};
                     boolean applies;
                     if(null != override.retextures && override.retextures.length == indices.length) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        applies = true;
                     } else {
                        applies = false;
                     }

                     for(int i = 0; i < 2; ++i) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        if(15 != indices[i]) {
                           if(guard <= 1074162580) {
                              player.postPlayerChanged();
                              return;
                           }

                           short texture = (short)buffer.readUnsignedShort(431102802);
                           if(applies) {
                              if(guard <= 1074162580) {
                                 throw new IllegalStateException();
                              }

                              override.retextures[indices[i]] = texture;
                           }
                        }
                     }
                  }

                  // Offsets and scales follow the same revision rule as readAppearance.
                  if(VersionInfo.revision * -522197821 <= 236) {
                     if(guard <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     if(hasOffsets) {
                        override.offsetX = buffer.readUnsignedShort(431102802) * 1068786599;
                        override.offsetY = buffer.readUnsignedShort(431102802) * -147131345;
                     }

                     if(hasScales) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        override.scaleX = buffer.readUnsignedShort(431102802) * -213032697;
                        override.scaleY = buffer.readUnsignedShort(431102802) * 1522957485;
                     }
                  } else {
                     if(hasOffsets) {
                        override.offsetX = buffer.readValue(ReadFormats.STANDARD.id, (byte)71) * 1068786599;
                        override.offsetY = buffer.readValue(ReadFormats.STANDARD.id, (byte)68) * -147131345;
                     }

                     if(hasScales) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        override.scaleX = buffer.readValue(ReadFormats.STANDARD.id, (byte)69) * -213032697;
                        override.scaleY = buffer.readValue(ReadFormats.STANDARD.id, (byte)74) * 1522957485;
                     }
                  }

                  overrides[slot] = override;
               }
            }
         }

         for(int i = 0; i < 3; ++i) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            player.options[i] = Buffer.readString(buffer, 427412889);
         }

         byte trailerByte = buffer.readByte(-1519876387);
         if(null == player.composition) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            player.composition = new PlayerAppearance();
         }

         PlayerAppearance.update(player.composition, secondaryEquipment, equipment, overrides, forceFlag, colors, headerByte, transformId, trailerByte, -330107431);
         if(-1 != transformId) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            player.size = AudioOutputProvider.loadNodeDefinition(transformId, (byte)50).size * 849804743;
         } else {
            player.size = 1301857455;
         }

         player.footprintSize = (int)(0.4F * (float)(344532864 * player.size)) * 2017716001;
         // Posted only after size and footprintSize are updated.
         player.postPlayerChanged();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ah(" + ')');
      }
   }

   /**
    * Returns healthRatio, the same value as healthRatioValue; the guard is not read.
    */
   @Override
   public int getFootprintSizeAlt2(byte guard) {
      try {
         return -994512471 * this.healthRatio;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.aq(" + ')');
      }
   }

   /**
    * Recomputes the friends-chat relation at once, as updateInteractState does, without its guard.
    */
   void refreshTargetState2() {
      this.interactState = null != ChannelNode.friendsChat && NameableStore.containsKeyOf(ChannelNode.friendsChat, this.displayName, (short)-20651)?TextureDefaults.YES:TextureDefaults.NO;
   }

   void clearMoveState() {
      this.moveState = TextureDefaults.UNKNOWN;
   }

   // String script opcodes 4100-4126; returns 2 when the opcode is not handled here.
   static int runScriptOp(int opcode, ClientScript script, boolean invoked, byte guard) {
      try {
         // Appends an int to a string: reads the string and int operands from the object and int
         // stacks and writes text + value back as a string.
         if(4100 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            int value = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = new StringBuilder().append(text).append(value).toString();
            return 1;
         }

         // Concatenates two strings taken from adjacent object-stack slots, lower slot first.
         if(4101 == opcode) {
            Interpreter.objectStackSize -= -1945326590;
            String first = (String)Interpreter.objectStack[-958551551 * Interpreter.objectStackSize];
            String second = (String)Interpreter.objectStack[-958551551 * Interpreter.objectStackSize + 1];
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = new StringBuilder().append(first).append(second).toString();
            return 1;
         }

         // Like 4100, but the number is first formatted by ArraySorter.formatNumber with its flag
         // set to true.
         if(opcode == 4102) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            int value = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = new StringBuilder().append(text).append(ArraySorter.formatNumber(value, true, (short)18551)).toString();
            return 1;
         }

         // Lower-cases a string with String.toLowerCase, which uses the default locale.
         if(4103 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = text.toLowerCase();
            return 1;
         }

         // Turns a day count into a date string. The count plus 11745 days, times 86400000 ms per
         // day, is read through Interpreter.calendar. Fields 5, 2 and 1 are Calendar.DAY_OF_MONTH,
         // MONTH and YEAR, and MONTH indexes Interpreter.monthNames from 0.
         if(4104 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            int days = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.calendar.setTime(new Date((11745L + days) * 86400000L));
            int day = Interpreter.calendar.get(5);
            int month = Interpreter.calendar.get(2);
            int year = Interpreter.calendar.get(1);
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = new StringBuilder().append(day).append("-").append(Interpreter.monthNames[month]).append("-").append(year).toString();
            return 1;
         }

         // Chooses between two strings by the local player's appearance gender: the second when it
         // reads non-zero, else the first. The first is also the answer when there is no local
         // player or appearance.
         if(opcode == 4105) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            Interpreter.objectStackSize -= -1945326590;
            String first = (String)Interpreter.objectStack[-958551551 * Interpreter.objectStackSize];
            String second = (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551 + 1];
            PlayerActor localPlayer = ActorManager.localPlayer;
            if(null != localPlayer && null != localPlayer.composition) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               if(0 != localPlayer.composition.gender * 205813425) {
                  Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = second;
                  return 1;
               }

               if(guard == 86) {
                  throw new IllegalStateException();
               }
            }

            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = first;
            return 1;
         }

         // Converts an int to its decimal string.
         if(4106 == opcode) {
            int value = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = Integer.toString(value);
            return 1;
         }

         // Compares two strings with ClanMemberRankUpdate.compareStrings under the current
         // language and writes the sign of the result, -1, 0 or 1, to the int stack.
         if(opcode == 4107) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            Interpreter.objectStackSize -= -1945326590;
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = MathUtil.sign(ClanMemberRankUpdate.compareStrings((String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551], (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551 + 1], LanguageHolder.language, -2070215029), (byte)109);
            return 1;
         }

         // Counts the lines a string takes at a given width in a font. The font's metrics are
         // loaded from ArchiveHolder.fontMetrics by id, and a new Font is built on each call.
         if(opcode == 4108) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            Counter.counter -= 2134979978;
            int width = Interpreter.intStack[Counter.counter * 1086968845];
            int fontId = Interpreter.intStack[Counter.counter * 1086968845 + 1];
            byte[] data = ArchiveLoader.takeFile(ArchiveHolder.fontMetrics, fontId, 0, 409847397);
            Font font = new Font(data);
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = font.lineCount(text, width);
            return 1;
         }

         // Same inputs as 4108, but writes the width computed by AbstractFont.lineWidth.
         if(4109 == opcode) {
            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            Counter.counter -= 2134979978;
            int width = Interpreter.intStack[Counter.counter * 1086968845];
            int fontId = Interpreter.intStack[1 + 1086968845 * Counter.counter];
            byte[] data = ArchiveLoader.takeFile(ArchiveHolder.fontMetrics, fontId, 0, 409847397);
            Font font = new Font(data);
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = AbstractFont.lineWidth(font, text, width);
            return 1;
         }

         // Picks the first of two strings when the int operand is 1, else the second; 0, 2 and
         // every other value pick the second.
         if(4110 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            Interpreter.objectStackSize -= -1945326590;
            String first = (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551];
            String second = (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551 + 1];
            if(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = first;
            } else {
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = second;
            }

            return 1;
         }

         // Escapes markup tags in a string through AbstractFont.escapeTags.
         if(opcode == 4111) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = AbstractFont.escapeTags(text);
            return 1;
         }

         // Appends the int operand as a single char, so 65 appends 'A'.
         if(4112 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            int character = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = new StringBuilder().append(text).append((char)character).toString();
            return 1;
         }

         // Writes 1 or 0 for whether the char is printable per TileBox.isPrintable; 4114 to 4116
         // do the same for the alphanumeric, Latin-letter and digit tests.
         if(opcode == 4113) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            int character = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = TileBox.isPrintable((char)character, -1598718678)?1:0;
            return 1;
         }

         if(4114 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            int character = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            int[] stack = Interpreter.intStack;
            int position = (Counter.counter += 1067489989) * 1086968845 - 1;
            int result;
            if(CharacterHolder.isAlphanumeric((char)character)) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            stack[position] = result;
            return 1;
         }

         if(opcode == 4115) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            int character = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            int[] stack = Interpreter.intStack;
            int position = (Counter.counter += 1067489989) * 1086968845 - 1;
            int result;
            if(CharacterHolder.isLetterLatin((char)character)) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            stack[position] = result;
            return 1;
         }

         if(4116 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            int character = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            int[] stack = Interpreter.intStack;
            int position = (Counter.counter += 1067489989) * 1086968845 - 1;
            int result;
            if(MapElementType.isDigit((char)character, -1332153632)) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            stack[position] = result;
            return 1;
         }

         // Writes the string's length, or 0 for a null string.
         if(4117 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            if(null != text) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = text.length();
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
            }

            return 1;
         }

         // Substring from start (inclusive) to end (exclusive). Indices out of range make
         // String.substring throw, and that exception is wrapped like any other.
         if(opcode == 4118) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            Counter.counter -= 2134979978;
            int start = Interpreter.intStack[1086968845 * Counter.counter];
            int end = Interpreter.intStack[1 + 1086968845 * Counter.counter];
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = text.substring(start, end);
            return 1;
         }

         // Strips markup: characters from a '<' up to the next '>' are dropped, so
         // "<col=ff0000>Hi</col>" becomes "Hi". An unclosed '<' drops the rest of the string, and
         // a lone '>' is dropped too.
         if(opcode == 4119) {
            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            StringBuilder builder = new StringBuilder(text.length());
            boolean inTag = false;

            for(int i = 0; i < text.length(); ++i) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               char character = text.charAt(i);
               if('<' == character) {
                  inTag = true;
               } else if('>' == character) {
                  if(guard == 86) {
                     throw new IllegalStateException();
                  }

                  inTag = false;
               } else if(!inTag) {
                  builder.append(character);
               }
            }

            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = builder.toString();
            return 1;
         }

         // Index of the first occurrence of the int operand taken as a character code, or -1 when
         // absent.
         if(4120 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            int character = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = text.indexOf(character);
            return 1;
         }

         // Index of the second string inside the first, searching from the int operand, or -1 when
         // absent.
         if(4121 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            Interpreter.objectStackSize -= -1945326590;
            String text = (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551];
            String search = (String)Interpreter.objectStack[1 + Interpreter.objectStackSize * -958551551];
            int fromIndex = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = text.indexOf(search, fromIndex);
            return 1;
         }

         // Upper-cases with String.toUpperCase in the default locale.
         if(4122 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            String text = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = text.toUpperCase();
            return 1;
         }

         // Chooses among three strings by the local player's pronoun: 0 gives the first, 1 the
         // second, and anything else the third. The third is also used when there is no local
         // player or appearance.
         if(opcode == 4123) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            Interpreter.objectStackSize -= 1376977411;
            String first = (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551];
            String second = (String)Interpreter.objectStack[Interpreter.objectStackSize * -958551551 + 1];
            String fallback = (String)Interpreter.objectStack[2 + -958551551 * Interpreter.objectStackSize];
            PlayerActor localPlayer = ActorManager.localPlayer;
            if(null != localPlayer) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               if(null != localPlayer.composition) {
                  switch(localPlayer.composition.pronoun * -1901613127) {
                  case 0:
                     Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = first;
                     break;
                  case 1:
                     Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = second;
                     break;
                  default:
                     Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = fallback;
                  }

                  return 1;
               }

               if(guard == 86) {
                  throw new IllegalStateException();
               }
            }

            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = fallback;
            return 1;
         }

         // Writes the local player's pronoun value, or -1 when there is no local player or
         // appearance.
         if(4124 == opcode) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            PlayerActor localPlayer = ActorManager.localPlayer;
            if(null != localPlayer) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               if(null != localPlayer.composition) {
                  if(guard == 86) {
                     throw new IllegalStateException();
                  }

                  Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1901613127 * localPlayer.composition.pronoun;
                  return 1;
               }
            }

            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
            return 1;
         }

         // Converts a long from the long stack to its decimal string.
         if(opcode == 4125) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            long value = Interpreter.longStack[(PlayerState.sequence -= 12751911) * -2019452009];
            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = Long.toString(value);
            return 1;
         }

         // Formats a long with digit grouping: 0 gives "0", an empty string operand gives plain
         // Long.toString, and any other operand groups the digits in threes with commas.
         if(opcode == 4126) {
            if(guard == 86) {
               throw new IllegalStateException();
            }

            long value = Interpreter.longStack[(PlayerState.sequence -= 12751911) * -2019452009];
            String separator = (String)Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            String formatted;
            if(value == 0L) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               formatted = "0";
            } else if(!separator.isEmpty()) {
               if(guard == 86) {
                  throw new IllegalStateException();
               }

               boolean negative;
               if(value < 0L) {
                  if(guard == 86) {
                     throw new IllegalStateException();
                  }

                  negative = true;
               } else {
                  negative = false;
               }

               long magnitude;
               if(negative) {
                  if(guard == 86) {
                     throw new IllegalStateException();
                  }

                  magnitude = -value;
               } else {
                  magnitude = value;
               }

               StringBuilder builder = new StringBuilder();
               int digits = 1;

               // Digits are prepended one at a time, and a comma goes in front after every third
               // digit while more digits remain. 1234567 gives 1,234,567, while 123 gets no comma
               // because nothing remains after its third digit.
               for(; magnitude > 0L; ++digits) {
                  if(guard == 86) {
                     throw new IllegalStateException();
                  }

                  builder.insert(0, magnitude % 10L);
                  magnitude /= 10L;
                  if(magnitude > 0L) {
                     if(guard == 86) {
                        throw new IllegalStateException();
                     }

                     if(0 == digits % 3) {
                        if(guard == 86) {
                           throw new IllegalStateException();
                        }

                        builder.insert(0, ",");
                     }
                  }
               }

               // The sign is added last, in front of the grouped digits, so -1234 gives -1,234.
               if(negative) {
                  if(guard == 86) {
                     throw new IllegalStateException();
                  }

                  builder.insert(0, '-');
               }

               formatted = builder.toString();
            } else {
               formatted = Long.toString(value);
            }

            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = formatted;
            return 1;
         }

         // 2 tells the caller this handler did not recognise the opcode.
         return 2;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.bx(" + ')');
      }
   }

   /**
    * Recomputes the friend-list relation at once from InterfaceHandler.defaultFont.friends, as
    * updateMoveState does; refreshMoveState is identical.
    */
   void refreshInteractState2() {
      this.moveState = InterfaceHandler.defaultFont.friends.contains(this.displayName)?TextureDefaults.YES:TextureDefaults.NO;
   }

   /**
    * Same test as isFlagged.
    */
   @Override
   final boolean isComposed() {
      return null != this.composition;
   }

   /**
    * Friends-chat relation, computed on first use; isInteractActive and the static
    * isInteractReadyFor behave the same.
    */
   boolean isInteractReady() {
      if(this.interactState == TextureDefaults.UNKNOWN) {
         this.updateInteractState(1625425802);
      }

      return TextureDefaults.YES == this.interactState;
   }

   boolean isInteractActive() {
      if(this.interactState == TextureDefaults.UNKNOWN) {
         this.updateInteractState(1235830343);
      }

      return TextureDefaults.YES == this.interactState;
   }

   void clearInteractState() {
      this.interactState = TextureDefaults.UNKNOWN;
   }

   @Override
   public int getTeam() {
      return this.team * 1255807661;
   }

   @Override
   public boolean isFriend() {
      return this.isFriendStatus(-1383726980);
   }

   /**
    * Recomputes the clan relation now: YES when the clean name is found in any non-null one of the
    * four clan channels except index 2, else NO. A player listed only in channel 2 gets NO.
    */
   void refreshTargetStateB() {
      for(int i = 0; i < 4; ++i) {
         if(null != client.clanChannels[i] && (client.clanChannels[i].indexOf(NameBuffer.getCleanName(this.displayName, -1782224729), (byte)90) != -1 && i != 2)) {
            this.clanState = TextureDefaults.YES;
            return;
         }
      }

      this.clanState = TextureDefaults.NO;
   }

   /**
    * Identical to refreshTargetStateB.
    */
   void refreshTargetStateAlt() {
      for(int i = 0; i < 4; ++i) {
         if(null != client.clanChannels[i] && (client.clanChannels[i].indexOf(NameBuffer.getCleanName(this.displayName, -55464231), (byte)66) != -1 && i != 2)) {
            this.clanState = TextureDefaults.YES;
            return;
         }
      }

      this.clanState = TextureDefaults.NO;
   }

   void clearTargetState() {
      this.clanState = TextureDefaults.UNKNOWN;
   }

   /**
    * Returns the appearance block's visible flag.
    */
   public boolean isVisible() {
      return this.visible;
   }

   /**
    * Whether the player is drawn (UpdateProcessor.refreshEntity): once it has its appearance, as
    * an NPC once it has its definition. The appearance's visible flag is another matter: the
    * overlay pass skips the player's icons and hit splats while it is set.
    */
   public boolean isVisible(int guard) {
      return this.composition != null;
   }

   /** The cached friend-list relation, as isFriendStatus(guard). */
   public boolean isFriend(int guard) {
      return this.isFriendStatus(guard);
   }

   /** The cached clan relation, as isClanMember(). */
   public boolean isClanMember(int guard) {
      return this.isClanMember();
   }

   /**
    * The builder that getAnimatedModel calls: the same steps as buildModel, with runtime failures
    * wrapped through ErrorWrapper.
    */
   public Drawable buildLiveModel() {
      try {
         if(this.composition == null) {
            return null;
         } else {
            SequenceState activeAnimation = ActorBase.getActiveAnimation(this, -1590908564);
            SequenceState movementAnimation = this.ignoreOverlay?null:this.getMovementAnimation(activeAnimation, (byte)14);
            if(null == activeAnimation && null == movementAnimation) {
               movementAnimation = this.baseAnimation;
               if(this.baseAnimation.hasFramesBelow(30, 1395945296)) {
                  return null;
               }
            }

            SequenceDefinition activeFrames = null == activeAnimation?null:activeAnimation.getSequence((byte) -4);
            SequenceDefinition movementFrames = null == movementAnimation?null:movementAnimation.getSequence((byte) 9);
            int activeFrame = activeAnimation == null?-1:activeAnimation.getGroupValue(-753938152);
            int movementFrame = movementAnimation == null?-1:movementAnimation.getGroupValue(-753938152);
            Drawable model = PlayerAppearance.getModel(this.composition, activeFrames, activeFrame, movementFrames, movementFrame, 77686856);
            if(null == model) {
               return null;
            } else {
               model.calculateBounds();
               this.modelHeight = model.height * 1907074445;
               int frameCount = model.faceCount;
               if(!this.ignoreOverlay) {
                  model = ActorBase.applySpotAnimations(this, model, -2041475479);
               }

               if(!this.ignoreOverlay && null != this.overlayModel) {
                  if(-41736171 * client.gameCycle >= this.overlayEndCycle * -865678425) {
                     this.overlayModel = null;
                  }

                  if(-41736171 * client.gameCycle >= 1664409323 * this.overlayStartCycle && -41736171 * client.gameCycle < -865678425 * this.overlayEndCycle) {
                     Drawable overlay = this.overlayModel;
                     overlay.translate3(this.overlayOffsetX * 1691902777 - 222126483 * this.x, this.overlayOffsetY * 1090235367 - 1913634165 * this.overlayOffsetHeight, this.overlayOffsetZ * 631732245 - this.y * 1232115851);
                     if(512 == -698829199 * this.orientation) {
                        overlay.rotateY902();
                        overlay.rotateY902();
                        overlay.rotateY902();
                     } else if(this.orientation * -698829199 == 1024) {
                        overlay.rotateY902();
                        overlay.rotateY902();
                     } else if(-698829199 * this.orientation == 1536) {
                        overlay.rotateY902();
                     }

                     Drawable[] parts = new Drawable[]{model, overlay};
                     model = new Drawable(parts, 2);
                     if(-698829199 * this.orientation == 512) {
                        overlay.rotateY902();
                     } else if(1024 == -698829199 * this.orientation) {
                        overlay.rotateY902();
                        overlay.rotateY902();
                     } else if(-698829199 * this.orientation == 1536) {
                        overlay.rotateY902();
                        overlay.rotateY902();
                        overlay.rotateY902();
                     }

                     overlay.translate3(222126483 * this.x - 1691902777 * this.overlayOffsetX, this.overlayOffsetHeight * 1913634165 - 1090235367 * this.overlayOffsetY, 1232115851 * this.y - 631732245 * this.overlayOffsetZ);
                  }
               }

               model.playerModel = true;
               if(this.colorOverride.isSet() && client.gameCycle * -41736171 >= 2044918427 * this.colorStart && -41736171 * client.gameCycle < 1454457759 * this.colorEnd) {
                  model.setTransform(this.colorOverride, (short)frameCount);
               } else {
                  model.clearCache();
               }

               return model;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ae(" + ')');
      }
   }

   void resetTargetFlag() {
      this.clanState = TextureDefaults.UNKNOWN;
   }

   boolean isFriendListCheck(int value) {
      return value >= 972010343;
   }

   /**
    * Static friends-chat query for a given player, computing interactState on first use.
    */
   public static boolean isInteractReadyFor(PlayerActor player) {
      if(player.interactState == TextureDefaults.UNKNOWN) {
         player.updateInteractState(2103069563);
      }

      return TextureDefaults.YES == player.interactState;
   }

   /**
    * Same movement rules as walkToTile. A guard of 1529646663 makes it throw or return early,
    * before or while queuing; any other guard lets it run through.
    */
   final void walkToTileSimple(WorldViewImpl view, int x, int y, MoveSpeed mode, int guard) {
      try {
         if(this.sequence.hasSequence(67640307)) {
            if(guard == 1529646663) {
               throw new IllegalStateException();
            }

            if(this.sequence.getSequence((byte)-109).loopStart * 12535225 == 1) {
               if(guard == 1529646663) {
                  throw new IllegalStateException();
               }

               this.resetAnimation(-651608236);
            }
         }

         ActorBase.resetMovementFlags(this, -462910013);
         if(!view.isInBounds(x, y, 485411846)) {
            if(guard == 1529646663) {
               return;
            }

            this.teleportTo(x, y, -2106848139);
         } else if(!view.isInBounds(this.pathX[0], this.pathY[0], -502461218)) {
            if(guard == 1529646663) {
               return;
            }

            this.teleportTo(x, y, 883987351);
         } else {
            if(MoveSpeed.LEGACY == mode) {
               if(guard == 1529646663) {
                  return;
               }

               PlayerActor player = this;
               MoveSpeed pathMode = MoveSpeed.LEGACY;
               int startX = player.pathX[0];
               int startY = player.pathY[0];
               int actorSize = player.size * 807998031;
               CollisionMap collisionMap = view.collisions[-634207825 * view.plane];
               // The bounds checks of walkToTile, unrolled: every edge margin must hold before the
               // path finder is called.
               if(startX >= actorSize && startX < CollisionMap.getWidthStatic(collisionMap, (byte)-76) - actorSize) {
                  if(guard == 1529646663) {
                     throw new IllegalStateException();
                  }

                  if(startY >= actorSize) {
                     if(guard == 1529646663) {
                        throw new IllegalStateException();
                     }

                     if(startY >= CollisionMap.getHeightStatic(collisionMap, (byte)105) - actorSize) {
                        if(guard == 1529646663) {
                           throw new IllegalStateException();
                        }
                     } else if(x >= actorSize) {
                        if(guard == 1529646663) {
                           return;
                        }

                        if(x < CollisionMap.getWidthStatic(collisionMap, (byte)-32) - actorSize && y >= actorSize) {
                           if(guard == 1529646663) {
                              throw new IllegalStateException();
                           }

                           if(y >= CollisionMap.getHeightStatic(collisionMap, (byte)125) - actorSize) {
                              if(guard == 1529646663) {
                                 throw new IllegalStateException();
                              }
                           } else {
                              int steps = client.pathFinder.findPathWithCost(startX, startY, actorSize, ClanMemberRankUpdate.getCameraState(x, y, -1141999545), collisionMap, true, client.pathBufferX, client.pathBufferY, 375642067);
                              if(steps < 1) {
                                 if(guard == 1529646663) {
                                    throw new IllegalStateException();
                                 }
                              } else {
                                 for(int i = 0; i < steps - 1; ++i) {
                                    if(guard == 1529646663) {
                                       return;
                                    }

                                    ActorBase.addPathStep(player, client.pathBufferX[i], client.pathBufferY[i], pathMode, (short)15684);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            ActorBase.addPathStep(this, x, y, mode, (short)1950);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.an(" + ')');
      }
   }

   @Override
   protected ModelRenderType getRenderType() {
      return ModelRenderType.PLAYER;
   }

   /**
    * Static form of clearTargetState, used by the appearance decoders; it sets clanState back to
    * UNKNOWN.
    */
   public static void resetTargetStatic(PlayerActor player, int guard) {
      if(player == null) {
         player.setInteractActive(guard);
         return;
      }

      try {
         player.clanState = TextureDefaults.UNKNOWN;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.av(" + ')');
      }
   }

   @Override
   protected ModelRenderType getIdleType() {
      return ModelRenderType.PLAYER;
   }

   @Override
   protected ModelRenderType getHitType() {
      return ModelRenderType.PLAYER;
   }

   /**
    * Same as walkToTile, step for step.
    */
   final void walkTowards(WorldViewImpl view, int x, int y, MoveSpeed mode) {
      if(this.sequence.hasSequence(67640307) && this.sequence.getSequence((byte)-27).loopStart * 12535225 == 1) {
         this.resetAnimation(939631643);
      }

      ActorBase.resetMovementFlags(this, -447752763);
      if(!view.isInBounds(x, y, -1422329669)) {
         this.teleportTo(x, y, 79256893);
      } else if(!view.isInBounds(this.pathX[0], this.pathY[0], -1826282768)) {
         this.teleportTo(x, y, -1259948578);
      } else {
         if(MoveSpeed.LEGACY == mode) {
            PlayerActor player = this;
            MoveSpeed pathMode = MoveSpeed.LEGACY;
            int startX = player.pathX[0];
            int startY = player.pathY[0];
            int actorSize = player.size * 807998031;
            CollisionMap collisionMap = view.collisions[-634207825 * view.plane];
            if(startX >= actorSize && startX < CollisionMap.getWidthStatic(collisionMap, (byte)-84) - actorSize && startY >= actorSize && startY < CollisionMap.getHeightStatic(collisionMap, (byte)103) - actorSize && x >= actorSize && x < CollisionMap.getWidthStatic(collisionMap, (byte)-74) - actorSize && y >= actorSize && y < CollisionMap.getHeightStatic(collisionMap, (byte)97) - actorSize) {
               int steps = client.pathFinder.findPathWithCost(startX, startY, actorSize, ClanMemberRankUpdate.getCameraState(x, y, -1720952336), collisionMap, true, client.pathBufferX, client.pathBufferY, 375642067);
               if(steps >= 1) {
                  for(int i = 0; i < steps - 1; ++i) {
                     ActorBase.addPathStep(player, client.pathBufferX[i], client.pathBufferY[i], pathMode, (short)4250);
                  }
               }
            }
         }

         ActorBase.addPathStep(this, x, y, mode, (short)11150);
      }

   }

   /**
    * Footprint for the scene, or 0 while ActorBase.isOffscreen holds; footprintAlt, occupiedSize,
    * tileSize, collisionSize and sizeInTiles give the same answer.
    */
   @Override
   int scaledFootprint() {
      return ActorBase.isOffscreen(this, 1323269305)?0:922901729 * this.footprintSize;
   }

   /**
    * Same as setDestination without the unused argument; setTargetTileAlt is identical.
    */
   void setTargetTile(int x, int y) {
      this.pathX[0] = x;
      this.pathY[0] = y;
      this.pathLength = 0;
   }

   void setTargetTileAlt(int x, int y) {
      this.pathX[0] = x;
      this.pathY[0] = y;
      this.pathLength = 0;
   }

   /**
    * Outline of the player on screen: null without a model, otherwise the model's hull at the
    * player's fine position and current orientation.
    */
   @Override
   public Shape getConvexHull() {
      Drawable model = this.getModel();
      if(model == null) {
         return null;
      } else {
         WorldViewImpl worldView = this.getWorldView();
         // The hull height is the ground height under the footprint on the view's plane, minus
         // getAnimationHeightOffset.
         int height = Perspective.getFootprintTileHeight(ClientHolder.activeClient, this.getLocalLocation(), worldView.plane * -634207825, this.getFootprintSize()) - this.getAnimationHeightOffset();
         return model.getHullShape(worldView, this.x * 222126483, this.y * 1232115851, this.getCurrentOrientation(), height);
      }
   }

   /**
    * Guarded variant of scaledFootprint; a guard of 2102501947 or below throws while the player is
    * offscreen.
    */
   @Override
   int sizeInTiles(int guard) {
      try {
         int result;
         if(ActorBase.isOffscreen(this, -1409585886)) {
            if(guard <= 2102501947) {
               throw new IllegalStateException();
            }

            result = 0;
         } else {
            result = 922901729 * this.footprintSize;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.bh(" + ')');
      }
   }

   /**
    * Scans the four clan channels in order and sets clanState to YES at the first one other than
    * index 2 that lists the clean name, else NO. A guard of 962729293 or above throws or returns
    * without setting anything; the calls in this class pass smaller values.
    */
   void updateTargetState(int guard) {
      try {
         for(int i = 0; i < 4; ++i) {
            if(null != client.clanChannels[i]) {
               if(guard >= 962729293) {
                  throw new IllegalStateException();
               }

               if(client.clanChannels[i].indexOf(NameBuffer.getCleanName(this.displayName, -2015099050), (byte)84) != -1) {
                  if(guard >= 962729293) {
                     throw new IllegalStateException();
                  }

                  if(i != 2) {
                     if(guard >= 962729293) {
                        return;
                     }

                     this.clanState = TextureDefaults.YES;
                     return;
                  }
               }
            }
         }

         this.clanState = TextureDefaults.NO;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ao(" + ')');
      }
   }

   @Override
   public int currentHealthRatio() {
      return this.healthRatio * -994512471;
   }

   /**
    * The actor index serves as the id.
    */
   @Override
   public int getId() {
      return this.index * -799710965;
   }

   /**
    * Clan membership through isTargetActiveFor; passing 60 keeps its guard checks from firing.
    */
   @Override
   public boolean isClanMember() {
      return isTargetActiveFor(this, (byte)60);
   }

   /**
    * The plain name with non-breaking spaces (U+00A0) turned into ordinary spaces, so the API sees
    * "A B". Returns null when no name is set or the plain form is null.
    */
   @Override
   public String getName() {
      if(this.displayName == null) {
         return null;
      } else {
         String name = this.displayName.getPlainName();
         return name == null?null:name.replace('\u00a0', ' ');
      }
   }

   void refreshMoveState() {
      this.moveState = InterfaceHandler.defaultFont.friends.contains(this.displayName)?TextureDefaults.YES:TextureDefaults.NO;
   }

   /**
    * Stores the value with the same factor the decoders use for skull icons.
    */
   @Override
   public void setSkullIcon(int skullIcon) {
      this.skullIcon = skullIcon * 19884395;
   }

   @Override
   int footprintAlt() {
      return ActorBase.isOffscreen(this, -966271018)?0:922901729 * this.footprintSize;
   }

   @Override
   int occupiedSize() {
      return ActorBase.isOffscreen(this, -1392935542)?0:922901729 * this.footprintSize;
   }

   @Override
   int tileSize() {
      return ActorBase.isOffscreen(this, -1697183349)?0:922901729 * this.footprintSize;
   }

   /**
    * Forgets the friends-chat relation; called by the decoders and by refresh.
    */
   void resetInteractState(byte guard) {
      try {
         this.interactState = TextureDefaults.UNKNOWN;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ak(" + ')');
      }
   }

   /**
    * Rebuilds the player markers when RegistryHolder.playerMarkers exists. It records the current
    * cycle in client.markerUpdateCycle, clears the old markers and adds one marker per player held
    * by Globals.scriptHandler. Any guard other than 1 throws.
    */
   static void sendPlayerPositions(byte guard) {
      try {
         if(null != RegistryHolder.playerMarkers) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            client.markerUpdateCycle = 1485995941 * client.gameCycle;
            ScriptRegistry.clearMarkers(RegistryHolder.playerMarkers, -2102351365);
            Iterator iterator = Globals.scriptHandler.players.iterator();

            while(iterator.hasNext()) {
               if(guard != 1) {
                  throw new IllegalStateException();
               }

               PlayerActor player = (PlayerActor)iterator.next();
               // Fine coordinates shifted right by 7 give a tile within the scene, and adding the
               // scene base gives the world tile; fine x 6400 is tile 50, plus baseX.
               RegistryHolder.playerMarkers.addMarker((222126483 * player.x >> 7) + 1129685275 * Globals.scriptHandler.baseX, -1011578259 * Globals.scriptHandler.baseY + (player.y * 1232115851 >> 7), 1067489989);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.hr(" + ')');
      }
   }

   @Override
   int collisionSize() {
      return ActorBase.isOffscreen(this, 1431073638)?0:922901729 * this.footprintSize;
   }

   /**
    * The head icon index that getOverheadIcon maps.
    */
   public int getHeadIconIndex() {
      return this.headIconIndex * -2034153861;
   }

   /**
    * Points PlayerVariableDefinition at the given archive and stores the file count of that
    * archive's group 16 in archiveIndex.
    */
   public static void setStaticTemp(ArchiveLoader archive, int guard) {
      try {
         PlayerVariableDefinition.sourceArchive = archive;
         PlayerVariableDefinition.archiveIndex = ArchiveLoader.getGroupFileCount(PlayerVariableDefinition.sourceArchive, 16, (byte)71) * 314239779;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.aq(" + ')');
      }
   }

   /**
    * Appearance decoder in the field order of applyAppearance, read with other byte readers
    * (little-endian, add, subtract, mixed and inverse forms). It recomputes the friend-list
    * relation at once instead of resetting it, and posts PlayerChanged at the end. The guard rule
    * of applyAppearance applies here too.
    */
   final void readAppearanceBuffer(Buffer buffer, int guard) {
      try {
         buffer.position = 0;
         byte headerByte = buffer.readSignedByte(-1703018005);
         int unusedIndex = -1;
         this.stance = buffer.readByteSubtract(-1239246373) * 19884395;
         this.healthRatio = buffer.readByteSubtract(-2010220930) * -194926413;
         int transformId = -1;
         this.skullIcon = 0;
         int[] equipment = new int[12];

         for(int slot = 0; slot < equipment.length; ++slot) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            int high = Buffer.readUnsignedByte(buffer, 1458974663);
            if(0 == high) {
               if(guard <= 1074162580) {
                  throw new IllegalStateException();
               }

               equipment[slot] = 0;
            } else {
               int value = Buffer.readUnsignedByte(buffer, 1458974663) + (high << 8);
               if(slot == 0) {
                  if(guard <= 1074162580) {
                     throw new IllegalStateException();
                  }

                  if(value == 65535) {
                     if(guard <= 1074162580) {
                        this.postPlayerChanged();
                        return;
                     }

                     transformId = buffer.readShortLE(431102802);
                     break;
                  }
               }

               equipment[slot] = value;
               if(isNpcIndexStatic(this, equipment[slot], (byte)-18)) {
                  if(guard <= 1074162580) {
                     this.postPlayerChanged();
                     return;
                  }

                  int teamId = this.getDefinition(equipment[slot], 308367092).teamId * 1212350531;
                  if(0 != teamId) {
                     if(guard <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     this.team = teamId * 1115969829;
                  }
               }
            }
         }

         int[] secondaryEquipment = new int[12];

         for(int slot = 0; slot < secondaryEquipment.length; ++slot) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            int high = Buffer.readUnsignedByte(buffer, 1458974663);
            if(0 == high) {
               secondaryEquipment[slot] = 0;
            } else {
               secondaryEquipment[slot] = Buffer.readUnsignedByte(buffer, 1458974663) + (high << 8);
            }
         }

         int[] colors = new int[5];

         for(int i = 0; i < colors.length; ++i) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            int color = Buffer.readUnsignedByte(buffer, 1458974663);
            if(color >= 0) {
               if(guard <= 1074162580) {
                  throw new IllegalStateException();
               }

               if(color >= PlayerAppearance.colorPalettes[i].length) {
                  if(guard <= 1074162580) {
                     throw new IllegalStateException();
                  }

                  color = 0;
               }
            } else {
               color = 0;
            }

            colors[i] = color;
         }

         this.idleSequence = buffer.readShortLE(431102802) * -501134565;
         if(1104680723 * this.idleSequence == 65535) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            this.idleSequence = 501134565;
         }

         this.turnLeftSequence = buffer.readShortAdd(431102802) * 4227863;
         if(-899226457 * this.turnLeftSequence == 65535) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            this.turnLeftSequence = -4227863;
         }

         this.turnRightSequence = this.turnLeftSequence * 780320621;
         this.walkSequence = buffer.readShortAddLE(431102802) * 2102159401;
         if(65535 == 629519385 * this.walkSequence) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            this.walkSequence = -2102159401;
         }

         this.walkBackSequence = buffer.readShortLE(431102802) * 1703988809;
         if(65535 == this.walkBackSequence * -1747418119) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            this.walkBackSequence = -1703988809;
         }

         this.walkLeftSequence = buffer.readShortBE(431102802) * 1528975321;
         if(1062158441 * this.walkLeftSequence == 65535) {
            if(guard <= 1074162580) {
               this.postPlayerChanged();
               return;
            }

            this.walkLeftSequence = -1528975321;
         }

         this.walkRightSequence = buffer.readShortSubtract(431102802) * 1322914863;
         if(65535 == -919620913 * this.walkRightSequence) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            this.walkRightSequence = -1322914863;
         }

         this.runSequence = buffer.readShortSubtract(431102802) * -394869829;
         if(65535 == this.runSequence * 1606781299) {
            this.runSequence = 394869829;
         }

         this.displayName = new NameBuffer(Buffer.readString(buffer, 819897502), ChannelNode.loginType);
         this.updateMoveState(-1198290032);
         this.resetInteractState((byte)-99);
         resetTargetStatic(this, 636377536);
         if(609536135 * client.localPlayerIndex == this.orientation * -799710965) {
            LocalPlayerState.name = NameBuffer.getCleanName(this.displayName, -284511127);
         }

         this.stance = Buffer.readUnsignedByte(buffer, 1458974663) * 1422782199;
         this.gender = buffer.readShortMixed(431102802) * -1394557671;
         boolean visibleFlag;
         if(Buffer.readUnsignedByte(buffer, 1458974663) == 1) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            visibleFlag = true;
         } else {
            visibleFlag = false;
         }

         this.visible = visibleFlag;
         if(0 == client.environment * 510884129) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            if(-1901417513 * client.pointerMode >= 2) {
               this.ignoreOverlay = false;
            }
         }

         ItemDefinition[] overrides = null;
         int unusedCount = 0;
         int overrideMask = buffer.readShortInverse(431102802);
         boolean forceFlag;
         if((overrideMask >> 15 & 1) == 1) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            forceFlag = true;
         } else {
            forceFlag = false;
         }

         if(overrideMask > 0 && overrideMask != 32768) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            overrides = new ItemDefinition[12];

            for(int slot = 0; slot < overrides.length; ++slot) {
               if(guard <= 1074162580) {
                  throw new IllegalStateException();
               }

               if((overrideMask >> 12 - slot & 1) == 1) {
                  if(guard <= 1074162580) {
                     throw new IllegalStateException();
                  }

                  int itemId = equipment[slot] - 2048;
                  int flags = Buffer.readUnsignedByte(buffer, 1458974663);
                  boolean hasRecolors;
                  if((flags & 1) != 0) {
                     if(guard <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     hasRecolors = true;
                  } else {
                     hasRecolors = false;
                  }

                  boolean hasRetextures = (flags & 2) != 0;
                  boolean hasOffsets;
                  if((flags & 4) != 0) {
                     if(guard <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     hasOffsets = true;
                  } else {
                     hasOffsets = false;
                  }

                  boolean hasScales;
                  if((flags & 8) != 0) {
                     if(guard <= 1074162580) {
                        this.postPlayerChanged();
                        return;
                     }

                     hasScales = true;
                  } else {
                     hasScales = false;
                  }

                  ItemDefinition override = new ItemDefinition(itemId);
                  if(hasRecolors) {
                     if(guard <= 1074162580) {
                        this.postPlayerChanged();
                        return;
                     }

                     int packed = Buffer.readUnsignedByte(buffer, 1458974663);
                     int[] indices = new int[]{packed & 15, packed >> 4 & 15};
                     boolean applies;
                     if(null != override.recolors && indices.length == override.retextures.length) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        applies = true;
                     } else {
                        applies = false;
                     }

                     for(int i = 0; i < 2; ++i) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        if(15 != indices[i]) {
                           if(guard <= 1074162580) {
                              throw new IllegalStateException();
                           }

                           short color = (short)buffer.readShortNegated(431102802);
                           if(applies) {
                              if(guard <= 1074162580) {
                                 throw new IllegalStateException();
                              }

                              override.recolors[indices[i]] = color;
                           }
                        }
                     }
                  }

                  if(hasRetextures) {
                     if(guard <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     int packed = Buffer.readUnsignedByte(buffer, 1458974663);
                     int[] indices = new int[]{packed & 15, packed >> 4 & 15};
                     boolean applies;
                     if(null != override.recolors && override.recolors.length == indices.length) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        applies = true;
                     } else {
                        applies = false;
                     }

                     for(int i = 0; i < 2; ++i) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        if(15 != indices[i]) {
                           if(guard <= 1074162580) {
                              this.postPlayerChanged();
                              return;
                           }

                           short value = (short)buffer.readShortAlt(431102802);
                           if(applies) {
                              if(guard <= 1074162580) {
                                 throw new IllegalStateException();
                              }

                              override.recolors[indices[i]] = value;
                           }
                        }
                     }
                  }

                  if(VersionInfo.revision * -522197821 <= 236) {
                     if(guard <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     if(hasOffsets) {
                        override.scaleX = buffer.readShortMixed(431102802) * 1068786599;
                        override.scaleX = buffer.readShortSwapped(431102802) * -147131345;
                     }

                     if(hasScales) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        override.scaleY = buffer.readShortReversed(431102802) * -213032697;
                        override.offsetY = buffer.readShortOffset(431102802) * 1522957485;
                     }
                  } else {
                     if(hasOffsets) {
                        override.scaleX = buffer.readValue(ReadFormats.STANDARD.id, (byte)71) * 1068786599;
                        override.scaleX = buffer.readValue(ReadFormats.STANDARD.id, (byte)68) * -147131345;
                     }

                     if(hasScales) {
                        if(guard <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        override.offsetY = buffer.readValue(ReadFormats.STANDARD.id, (byte)69) * -213032697;
                        override.scaleY = buffer.readValue(ReadFormats.STANDARD.id, (byte)74) * 1522957485;
                     }
                  }

                  overrides[slot] = override;
               }
            }
         }

         for(int i = 0; i < 3; ++i) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            this.options[i] = Buffer.readString(buffer, 427412889);
         }

         byte trailerByte = buffer.readByteSubtract(-1519876387);
         if(null == this.composition) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            this.composition = new PlayerAppearance();
         }

         PlayerAppearance.update(this.composition, secondaryEquipment, equipment, overrides, forceFlag, colors, headerByte, transformId, trailerByte, -330107431);
         if(-1 != transformId) {
            if(guard <= 1074162580) {
               throw new IllegalStateException();
            }

            this.size = AudioOutputProvider.loadNodeDefinition(transformId, (byte)50).size * 849804743;
         } else {
            this.size = 1301857455;
         }

         this.footprintSize = (int)(0.4F * (float)(344532864 * this.size)) * 2017716001;
         this.postPlayerChanged();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ah(" + ')');
      }
   }

   /**
    * Marks the friends-chat relation as YES without a lookup.
    */
   void setInteractActive(int guard) {
      try {
         this.interactState = TextureDefaults.YES;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.av(" + ')');
      }
   }

   /**
    * When the friends-chat cache is UNKNOWN, it sets the friend-list cache to UNKNOWN, so the
    * result is then false. Otherwise it reports whether moveState is YES. A guard of 0 or below
    * throws on those paths.
    */
   boolean resetTargetFlagAlt(byte guard) {
      try {
         if(TextureDefaults.UNKNOWN == this.interactState) {
            if(guard <= 0) {
               throw new IllegalStateException();
            }

            this.resetMoveState(-1885540367);
         }

         if(TextureDefaults.YES == this.moveState) {
            if(guard <= 0) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.ag(" + ')');
      }
   }

   /**
    * Instance form of isNpcIndexStatic: true for values of 2048 and above.
    */
   boolean isNpcIndex(int itemId, byte guard) {
      try {
         return itemId >= 2048;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cc.be(" + ')');
      }
   }

   /**
    * Forgets the cached friends-chat relation, so that it is looked up again (after the channel
    * changed).
    */
   void refresh(byte guard) {
      this.resetInteractState(guard);
   }
}
