/*
 * Holds one animation sequence definition read from archive 12 and turns a base Drawable into a
 * posed copy for a chosen frame. The loaders look a definition up in modelCache; on a miss they
 * feed the opcode records through readField into frame, mask and timing fields, then finishLoad
 * fills defaults and the summed duration. Frame-based sequences pack a group id and a frame number
 * into each int and fetch groups through itemCache, while sequences with a modelRef fetch a
 * FlagSource through frameCache and pose only once it reports ready. Each draw method copies the
 * model, may turn it, applies one or two frames, and returns an unposed copy while data is still
 * loading. A few static helpers for number formatting, wavy text and menu action checks share the
 * class.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.runelite.api.Animation;
import net.runelite.api.Model;

public class SequenceDefinition extends DualNode implements Animation {

   /**
    * Animation ids whose interpolation never moves on to another frame after the last one:
    * drawModelFrame, drawRotated and drawFrameSeq set the next frame to -1 for these ids instead
    * of looping or wrapping.
    */
   public static final Set specialLoopIds = ImmutableSet.of(472, 1729);
   /**
    * Part flags from opcode 17: 256 entries, all false except the indices listed in the record. It
    * stays null when the opcode is absent, and when both sequences are skeletal a null table makes
    * drawMixed, drawPairA and drawPairB apply the first pose unmasked.
    */
   boolean[] flagTable;
   public int priority;
   public boolean isBlend;
   /**
    * Packed frame references from opcode 1: the high 16 bits pick the group that loadGroup fetches
    * and the low 16 bits the frame inside it. Example: high half 3 and low half 5 pack to 3 << 16
    * | 5 = 196613, read back as group 3, frame 5.
    */
   public int[] frameRefs;
   /**
    * Per-frame durations from opcode 1, the same length as frameRefs; interpolation passes
    * frameDurations[current] along, and finishLoad sums the array into totalDuration.
    */
   public int[] frameDurations;
   /**
    * Archive file id the definition was loaded from, stored as id times -664048757 and read back
    * by getRawId and its copies with 1001022499.
    */
   int rawId;
   public boolean isStatic;
   /**
    * Skeletal source id from opcode 13, kept in scaled form; hasModelRef multiplies by -472166691
    * and treats a result of 0 or more as skeletal. The constructor stores -139524469, which is -1
    * times the write multiplier.
    */
   public int modelRef;
   /**
    * Loop step from opcode 2, written with -1514115657 and read with 1177223175; during
    * interpolation past the last frame a positive step moves the next frame back by that many
    * frames.
    */
   public int frameStep;
   /**
    * When true, drawMixed, drawPairA, drawPairB and drawComposite hand two frame-based sequences
    * to drawSplit instead of the masked layering. It starts false and no method here assigns it.
    */
   static boolean tweenEnabled = false;
   /**
    * FlagSource objects keyed by the decoded modelRef; every skeletal lookup in the class goes
    * through this one cache.
    */
   public static Cache frameCache;
   /**
    * First value of opcode 15 in scaled form; computeLength subtracts its decoded value from
    * lengthA's.
    */
   int lengthB;
   public int altModelId;
   /**
    * Optional second packed frame per index from opcode 12, read as low halves then high halves
    * like frameRefs; a low half of 0xFFFF marks an index with no second frame.
    */
   int[] secondaryRefs;
   /**
    * Set to -1 by the constructor and not assigned elsewhere in this class; getId returns it and
    * the loop code compares it with specialLoopIds.
    */
   public int animationId;
   /**
    * Loaded definitions keyed by archive file id, including default ones made for ids with no
    * file.
    */
   static Cache modelCache;
   public int priorityRange;
   /**
    * Second value of opcode 15 in scaled form; the minuend in computeLength.
    */
   int lengthA;
   public int restartMode;
   /**
    * Opcode 3 list followed by one extra 9999999 entry; passed as the mask to applyFramePair and
    * applyMaskedFrame.
    */
   int[] boneMap;
   /**
    * FileGroup objects keyed by group id, filled by loadGroup and its copies; only groups that
    * loaded are stored.
    */
   static Cache itemCache;
   static final int FLAG_SEVEN = 7;
   public int alphaMode;
   public int secondaryModelId;
   /**
    * Opcode 14 data: key to a list of StateBlocks, created on the first opcode 14 record and added
    * to by later ones.
    */
   public Map extraFrames;
   /**
    * Sum of frameDurations in scaled form, rebuilt by finishLoad and the finalize methods.
    */
   public int totalDuration;
   public int loopStart;
   static final int FLAG_FOUR = 4;
   static final int FLAG_ONE = 1;
   static final int FLAG_THREE = 3;
   static final int FLAG_TWENTY_FIVE = 25;
   public int shadowDepth;
   static final int FLAG_FIFTEEN = 15;
   public static final int FLAG_TWO = 2;
   public static final int FLAG_ZERO = 0;
   static final int FLAG_NINE = 9;
   static final int FLAG_TWENTY_ONE = 21;


   /**
    * Empties all three shared caches, so the next lookup of any definition, frame group or
    * skeletal source reads it from its archive again.
    */
   public static void clearCaches() {
      modelCache.clear();
      itemCache.clear();
      frameCache.clear();
   }

   /**
    * Decodes the body of one opcode record into this definition; the readParams loops read the
    * opcode and stop at 0. Each numeric field is stored as value times a write constant and undone
    * everywhere with a matching read constant, so changing one constant means changing every
    * reader too. Opcodes not listed here, such as 18 or anything above 19, consume no bytes. Every
    * shown caller passes a check below 364248305, so none of the check branches fire.
    */
   void readField(Buffer buffer, int code, int check) {
      try {
         int count;
         if (code == 1) {
            if (check >= 364248305) {
               return;
            }

            // Opcode 1 layout: a count, then count durations, then the low halves of count frame
            // refs, then their high halves; the two arrays always share one length.
            count = buffer.readUshortLe(431102802);
            this.frameDurations = new int[count];

            int index;
            for (index = 0; index < count; ++index) {
               if (check >= 364248305) {
                  throw new IllegalStateException();
               }

               this.frameDurations[index] = buffer.readUshortLe(431102802);
            }

            this.frameRefs = new int[count];

            for (index = 0; index < count; ++index) {
               if (check >= 364248305) {
                  throw new IllegalStateException();
               }

               this.frameRefs[index] = buffer.readUshortLe(431102802);
            }

            for (index = 0; index < count; ++index) {
               if (check >= 364248305) {
                  return;
               }

               // Adds the high half: low 5 and high 3 give 196613. A high half of 32768 or more
               // makes the int negative, and the later packed >> 16 then sign-extends to a
               // negative group id.
               this.frameRefs[index] += buffer.readUshortLe(431102802) << 16;
            }
         } else if (code == 2) {
            if (check >= 364248305) {
               throw new IllegalStateException();
            }

            this.frameStep = buffer.readUshortLe(431102802) * -1514115657;
         } else if (3 == code) {
            if (check >= 364248305) {
               return;
            }

            count = Buffer.readOpcode(buffer, 1458974663);
            // Opcode 3: room for count entries plus one closing slot, so the array length is count
            // + 1 even when count is 0.
            this.boneMap = new int[count + 1];

            for (int index = 0; index < count; ++index) {
               this.boneMap[index] = Buffer.readOpcode(buffer, 1458974663);
            }

            // Closing entry 9999999 after the last read entry.
            this.boneMap[count] = 9999999;
         } else if (4 == code) {
            if (check >= 364248305) {
               throw new IllegalStateException();
            }

            this.isBlend = true;
         } else if (code == 5) {
            if (check >= 364248305) {
               return;
            }

            this.priorityRange = Buffer.readOpcode(buffer, 1458974663) * 556031113;
         } else if (code == 6) {
            if (check >= 364248305) {
               return;
            }

            this.shadowDepth = buffer.readUshortLe(431102802) * -1212700655;
         } else if (7 == code) {
            if (check >= 364248305) {
               throw new IllegalStateException();
            }

            this.alphaMode = buffer.readUshortLe(431102802) * 716697503;
         } else if (8 == code) {
            if (check >= 364248305) {
               throw new IllegalStateException();
            }

            this.secondaryModelId = Buffer.readOpcode(buffer, 1458974663) * 144207011;
         } else if (code == 9) {
            if (check >= 364248305) {
               throw new IllegalStateException();
            }

            this.altModelId = Buffer.readOpcode(buffer, 1458974663) * -278508945;
         } else if (code == 10) {
            this.loopStart = Buffer.readOpcode(buffer, 1458974663) * 429469833;
         } else if (11 == code) {
            if (check >= 364248305) {
               throw new IllegalStateException();
            }

            this.restartMode = Buffer.readOpcode(buffer, 1458974663) * 770648361;
         } else if (12 == code) {
            // Opcode 12 reads its count with readOpcode, where opcode 1 uses a little-endian
            // short, then fills low and high halves in two passes.
            count = Buffer.readOpcode(buffer, 1458974663);
            this.secondaryRefs = new int[count];

            for (int index = 0; index < count; ++index) {
               if (check >= 364248305) {
                  throw new IllegalStateException();
               }

               this.secondaryRefs[index] = buffer.readUshortLe(431102802);
            }

            for (int index = 0; index < count; ++index) {
               if (check >= 364248305) {
                  throw new IllegalStateException();
               }

               this.secondaryRefs[index] += buffer.readUshortLe(431102802) << 16;
            }
         } else if (13 == code) {
            if (check >= 364248305) {
               return;
            }

            // Opcode 13 sets modelRef from an unsigned byte; hasModelRef and every skeletal branch
            // read it back with -472166691.
            this.modelRef = buffer.readUbyte(-860344627) * 139524469;
         } else if (14 == code) {
            // Opcode 14: count pairs of a key and a block; the map is reused when the opcode
            // repeats, so lists keep growing across records.
            count = buffer.readUshortLe(431102802);
            if (null == this.extraFrames) {
               if (check >= 364248305) {
                  throw new IllegalStateException();
               }

               this.extraFrames = new HashMap();
            }

            for (int index = 0; index < count; ++index) {
               if (check >= 364248305) {
                  throw new IllegalStateException();
               }

               int key = buffer.readUshortLe(431102802);
               StateBlock block = MapHeaderReader.decodeMapHeader(buffer, -2133413873);
               // A null block from decodeMapHeader is dropped, so its key gains no entry unless
               // some other block for it decodes.
               if (null == block) {
                  if (check >= 364248305) {
                     return;
                  }
               } else {
                  // Blocks that share a key collect in one ArrayList in read order.
                  if (!this.extraFrames.containsKey(key)) {
                     if (check >= 364248305) {
                        return;
                     }

                     this.extraFrames.put(key, new ArrayList());
                  }

                  ((ArrayList) this.extraFrames.get(key)).add(block);
               }
            }
         } else if (15 == code) {
            if (check >= 364248305) {
               throw new IllegalStateException();
            }

            // Opcode 15 carries lengthB first and lengthA second; computeLength returns A minus B,
            // so A 40 and B 10 give 30.
            this.lengthB = buffer.readUshortLe(431102802) * -475881171;
            this.lengthA = buffer.readUshortLe(431102802) * -2126979157;
         } else if (code == 16) {
            if (check >= 364248305) {
               return;
            }

            // Opcode 16 is a signed byte, so a decoded priority lies in -128..127.
            this.priority = buffer.readByte(-1305952420) * -1549333229;
         } else if (17 == code) {
            if (check >= 364248305) {
               return;
            }

            // Opcode 17 builds a fresh table each time, so a repeated opcode replaces the earlier
            // flags rather than merging them.
            this.flagTable = new boolean[256];

            for (int index = 0; index < this.flagTable.length; ++index) {
               if (check >= 364248305) {
                  throw new IllegalStateException();
               }

               this.flagTable[index] = false;
            }

            count = Buffer.readOpcode(buffer, 1458974663);

            for (int index = 0; index < count; ++index) {
               if (check >= 364248305) {
                  throw new IllegalStateException();
               }

               int flagIndex = Buffer.readOpcode(buffer, 1458974663);
               // An index of 256 or more would throw ArrayIndexOutOfBoundsException, which the
               // catch below passes to ErrorWrapper.
               this.flagTable[flagIndex] = true;
            }
         } else if (code == 19) {
            if (check >= 364248305) {
               throw new IllegalStateException();
            }

            // Opcode 19 carries no payload and only sets this flag.
            this.isStatic = true;
         }

      } catch (RuntimeException exception) {
         // Any RuntimeException is handed to ErrorWrapper.wrapException with a short tag for this
         // method, and the returned exception is thrown.
         throw ErrorWrapper.wrapException(exception, "nj.ap(" + ')');
      }
   }

   /**
    * Returns the frame group for an id from itemCache, loading it from FileGroup.frameArchive on a
    * miss. Only a non-null group is cached, so a group that is not yet available is requested
    * again on the next call instead of being remembered as missing.
    */
   static FileGroup loadGroup(int groupId) {
      FileGroup group = (FileGroup) itemCache.get(groupId);
      if (null != group) {
         return group;
      } else {
         group = FileGroup.loadGroup(FileGroup.frameArchive, SceneTileObject.sTileCache, groupId);
         if (group != null) {
            Cache.put(itemCache, group, groupId);
         }

         return group;
      }
   }

   /**
    * Returns true whenever shadowDepth or alphaMode reads above zero, without looking at the
    * frame. Otherwise a frame-based sequence asks the frame's group for its flag and a skeletal
    * one asks its ready FlagSource; either answers false while its data is not loaded. Example:
    * frameRefs[i] = 196613 tests frame 5 of group 3.
    */
   public boolean isHiddenFrame(int frameIndex, short check) {
      try {
         if (494291185 * this.shadowDepth <= 0) {
            if (check == 167) {
               throw new IllegalStateException();
            }

            if (-1510380449 * this.alphaMode <= 0) {
               if (!this.hasModelRef((byte) -23)) {
                  if (check == 167) {
                     throw new IllegalStateException();
                  }

                  int packed = this.frameRefs[frameIndex];
                  FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
                  int frame = packed & '\uffff';
                  if (null == group) {
                     if (check == 167) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  return group.isFrameFlagged(frame, -1567108996);
               }

               int sourceId = -472166691 * this.modelRef;
               // Skeletal branch: cache first, else load and cache a non-null result; a source
               // that loaded but is not ready counts the same as no source.
               FlagSource cached = (FlagSource) frameCache.get(sourceId);
               FlagSource loaded;
               if (cached != null) {
                  if (check == 167) {
                     throw new IllegalStateException();
                  }

                  loaded = cached;
               } else {
                  FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
                  if (created != null) {
                     if (check == 167) {
                        throw new IllegalStateException();
                     }

                     Cache.put(frameCache, created, sourceId);
                  }

                  loaded = created;
               }

               FlagSource source;
               if (null != loaded) {
                  if (check == 167) {
                     throw new IllegalStateException();
                  }

                  if (loaded.isReady(485811346)) {
                     if (check == 167) {
                        throw new IllegalStateException();
                     }

                     source = loaded;
                  } else {
                     source = null;
                  }
               } else {
                  source = null;
               }

               if (source == null) {
                  if (check == 167) {
                     throw new IllegalStateException();
                  }

                  return false;
               }

               return FlagSource.isFlagged(source, (byte) 85);
            }
         }

         return true;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.ad(" + ')');
      }
   }

   /**
    * Poses model with frame pOffsetA of first combined with frame pOffsetB of second through
    * applyFramePair and first.boneMap. A missing first group draws second alone through
    * drawModelFrame; a missing second group applies the first frame alone. The flag for
    * copyForFrame is true only when neither applied frame is flagged.
    */
   public static Drawable blendFrames(SequenceDefinition first, Drawable model, int pOffsetA, SequenceDefinition second, int pOffsetB) {
      int pFrameA = first.frameRefs[pOffsetA];
      FileGroup pEntityA = SequenceDefinition.loadGroup(pFrameA >> 16);
      pFrameA &= '\uffff';
      if (null == pEntityA) {
         return drawModelFrame(second, model, pOffsetB, 1933623826);
      } else {
         int pFrameB = second.frameRefs[pOffsetB];
         FileGroup pEntityB = SequenceDefinition.loadGroup(pFrameB >> 16);
         pFrameB &= '\uffff';
         Drawable pCopy;
         if (null == pEntityB) {
            pCopy = model.copyForFrame(!pEntityA.isFrameFlagged(pFrameA, -1922679461));
            pCopy.applyFrame(pEntityA, pFrameA);
            return pCopy;
         } else {
            pCopy = model.copyForFrame(!pEntityA.isFrameFlagged(pFrameA, -1650097243) & !pEntityB.isFrameFlagged(pFrameB, -1973987326));
            pCopy.applyFramePair(pEntityA, pFrameA, pEntityB, pFrameB, first.boneMap);
            return pCopy;
         }
      }
   }

   /**
    * Spot-copy draw of one frame: a frame-based sequence applies one packed frame and a skeletal
    * one a single skeleton pose; data that is not loaded yet yields model.copyForSpot(true) with
    * no pose.
    */
   public static Drawable drawFrame(SequenceDefinition block, Drawable model, int pOffset) {
      if (block == null) {
         block.getFrameStateCodeB();
      }

      if (!block.hasModelRef((byte) -54)) {
         // A sequence without frames (its definition not loaded, or none decoded) gives the
         // unanimated copy, as a frame group not yet loaded does below.
         if (block.frameRefs == null || pOffset < 0 || pOffset >= block.frameRefs.length) {
            return model.copyForSpot(true);
         }
         int pFrame = block.frameRefs[pOffset];
         FileGroup pEntityA = SequenceDefinition.loadGroup(pFrame >> 16);
         pFrame &= '\uffff';
         if (null == pEntityA) {
            return model.copyForSpot(true);
         } else {
            Drawable pCopy = model.copyForSpot(!pEntityA.isFrameFlagged(pFrame, -1573900878));
            pCopy.applyFrame(pEntityA, pFrame);
            return pCopy;
         }
      } else {
         // Skeletal path: pOffset goes straight to applySkeleton as a pose index and is not looked
         // up in frameRefs.
         int sourceId = -472166691 * block.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (null != cached) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (null != created) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (loaded != null && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         if (source == null) {
            return model.copyForSpot(true);
         } else {
            Drawable result = model.copyForSpot(!FlagSource.isFlagged(source, (byte) 56));
            result.applySkeleton(source, pOffset);
            return result;
         }
      }
   }

   /**
    * Delegates to drawRotated with SkeletalPose.EMPTY, so a negative packed frameIndex is
    * interpolated there as well.
    */
   Drawable drawFrameAt(Drawable model, int frameIndex, int orientation, int check) {
      return this.drawRotated(SkeletalPose.EMPTY, model, frameIndex, orientation);
   }

   /**
    * Poses a copy of model at frameIndex. For a frame-based sequence a negative frameIndex is a
    * packed tween request: bit 31 marks it, bits 16..29 hold the progress, bit 30 allows wrapping
    * to frame 0, and the low 16 bits hold the current frame; the current and next frames are then
    * blended. In every other case a negative value is cut to its low 16 bits and drawn as a plain
    * frame, skeletal sequences through their ready FlagSource.
    */
   public static Drawable drawModelFrame(SequenceDefinition block, Drawable model, int frameIndex, int check) {
      if (block == null) {
         block.drawFrameSeq(model, frameIndex, frameIndex);
      }

      if (frameIndex < 0 && !block.isMayaAnim()) {
         // Clears bit 31. Example: frameIndex 0x80000000 | 0x40000000 | (100 << 16) | 4 gives
         // progress 100, wraps true and current 4.
         int packedIndex = frameIndex ^ Integer.MIN_VALUE;
         int progress = packedIndex >> 16 & 16383;
         boolean wraps = (packedIndex & 1073741824) != 0;
         int current = packedIndex & '\uffff';
         int next = current + 1;
         // Past the last frame, listed ids stop with no next frame, a positive frameStep loops
         // back that many frames, and otherwise wraps picks frame 0; with none of these next stays
         // out of range and no next frame is used. Example: 10 frames, current 9, frameStep 3
         // gives next 10 - 3 = 7.
         if (next >= block.frameRefs.length) {
            if (specialLoopIds.contains(block.animationId)) {
               next = -1;
            } else if (block.frameStep * 1177223175 > 0) {
               next -= block.frameStep * 1177223175;
            } else if (wraps) {
               next = 0;
            }
         }

         int currentPacked = block.frameRefs[current];
         // Tween frames come from the active client's findGroup, not from itemCache.
         FileGroup currentGroup = ClientHolder.activeClient.findGroup(currentPacked >> 16);
         int currentFrame = currentPacked & '\uffff';
         int nextFrame = -1;
         FileGroup nextGroup = null;
         // The range check keeps a stopped or out-of-range next from indexing frameRefs; nextGroup
         // then stays null and nextFrame -1.
         if (next >= 0 && next < block.frameRefs.length) {
            int nextPacked = block.frameRefs[next];
            nextGroup = ClientHolder.activeClient.findGroup(nextPacked >> 16);
            nextFrame = nextPacked & '\uffff';
         }

         if (currentGroup == null) {
            return model.copyForSequence(true);
         } else {
            // The copy flag comes only from the current frame entry's hasRareType; the next frame
            // does not affect it.
            Drawable result = model.copyForSequence(!currentGroup.entries[currentFrame].hasRareType);
            result.interpolateFrames(SkeletalPose.EMPTY, currentGroup, currentFrame, nextGroup, nextFrame, progress, block.frameDurations[current]);
            return result;
         }
      }

      if (frameIndex < 0) {
         // Keeps only the frame number, so a packed tween request on a skeletal sequence draws its
         // current frame without blending.
         frameIndex = (frameIndex ^ Integer.MIN_VALUE) & '\uffff';
      }

      try {
         if (!block.hasModelRef((byte) -95)) {
            int pFrame = block.frameRefs[frameIndex];
            FileGroup pEntityA = SequenceDefinition.loadGroup(pFrame >> 16);
            pFrame &= '\uffff';
            if (null == pEntityA) {
               return model.copyForFrame(true);
            } else {
               Drawable result = model.copyForFrame(!pEntityA.isFrameFlagged(pFrame, -2137692199));
               result.applyFrame(pEntityA, pFrame);
               return result;
            }
         } else {
            int sourceId = -472166691 * block.modelRef;
            FlagSource cached = (FlagSource) frameCache.get(sourceId);
            FlagSource loaded;
            if (null != cached) {
               loaded = cached;
            } else {
               FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
               if (created != null) {
                  Cache.put(frameCache, created, sourceId);
               }

               loaded = created;
            }

            FlagSource source;
            if (loaded != null && loaded.isReady(485811346)) {
               source = loaded;
            } else {
               source = null;
            }

            if (null == source) {
               return model.copyForFrame(true);
            } else {
               Drawable result = model.copyForFrame(!FlagSource.isFlagged(source, (byte) 11));
               result.applySkeleton(source, frameIndex);
               return result;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.ai(" + ')');
      }
   }

   /**
    * Reads one five-field record and returns it only when key and length are at least 1 and both
    * offsets are 0 or more, else null. All five fields are read before the test, so the buffer
    * moves past a rejected record too; a null buffer gives null without reading.
    */
   static StateBlock readStateBlock(Buffer buffer) {
      if (buffer != null) {
         int key = buffer.readUshortLe(431102802);
         int kind = Buffer.readOpcode(buffer, 1458974663);
         int length = Buffer.readOpcode(buffer, 1458974663);
         int startOffset = Buffer.readOpcode(buffer, 1458974663);
         int endOffset = Buffer.readOpcode(buffer, 1458974663);
         if (key >= 1 && length >= 1 && startOffset >= 0 && endOffset >= 0) {
            return new StateBlock(key, kind, length, startOffset, endOffset);
         }
      }

      return null;
   }

   /**
    * Same lookup as loadGroup: cache, then archive, caching only a group that loaded.
    */
   static FileGroup loadGroupB(int groupId) {
      FileGroup group = (FileGroup) itemCache.get(groupId);
      if (null != group) {
         return group;
      } else {
         group = FileGroup.loadGroup(FileGroup.frameArchive, SceneTileObject.sTileCache, groupId);
         if (group != null) {
            Cache.put(itemCache, group, groupId);
         }

         return group;
      }
   }

   /**
    * Frame-based: applies the primary frame and, when secondaryRefs holds an entry for pOffset
    * whose low half is not 0xFFFF, the secondary frame on top; skeletal sequences go through
    * drawModelFrame. A check of 536887312 or more throws IllegalStateException on the frame-based
    * path.
    */
   public Drawable drawGroups(Drawable model, int pOffset, int check) {
      try {
         if (!this.hasModelRef((byte) -46)) {
            if (check >= 536887312) {
               throw new IllegalStateException();
            } else {
               int pFrame = this.frameRefs[pOffset];
               FileGroup pEntityA = SequenceDefinition.loadGroup(pFrame >> 16);
               pFrame &= '\uffff';
               FileGroup pEntityB;
               if (null == pEntityA) {
                  if (check >= 536887312) {
                     throw new IllegalStateException();
                  } else {
                     return model.copyForFrame(true);
                  }
               } else {
                  pEntityB = null;
                  int secondaryFrame = 0;
                  if (null != this.secondaryRefs) {
                     if (check >= 536887312) {
                        throw new IllegalStateException();
                     }

                     // An index past the end of secondaryRefs simply has no secondary frame.
                     if (pOffset < this.secondaryRefs.length) {
                        if (check >= 536887312) {
                           throw new IllegalStateException();
                        }

                        int frame = this.secondaryRefs[pOffset];
                        pEntityB = SequenceDefinition.loadGroup(frame >> 16);
                        secondaryFrame = frame & '\uffff';
                     }
                  }

                  if (pEntityB != null) {
                     if (check >= 536887312) {
                        throw new IllegalStateException();
                     }

                     // 0xFFFF in the low half marks an index with no secondary frame, which falls
                     // through to the single-frame draw below.
                     if (secondaryFrame != '\uffff') {
                        Drawable combined = model.copyForFrame(!pEntityA.isFrameFlagged(pFrame, -1623278441) & !pEntityB.isFrameFlagged(secondaryFrame, -1813067535));
                        combined.applyFrame(pEntityA, pFrame);
                        combined.applyFrame(pEntityB, secondaryFrame);
                        return combined;
                     }

                     if (check >= 536887312) {
                        throw new IllegalStateException();
                     }
                  }

                  boolean shared;
                  // The copy flag is the negation of the primary frame's flag, as in the other
                  // single-frame draws.
                  if (!pEntityA.isFrameFlagged(pFrame, -1897032908)) {
                     if (check >= 536887312) {
                        throw new IllegalStateException();
                     }

                     shared = true;
                  } else {
                     shared = false;
                  }

                  Drawable result = model.copyForFrame(shared);
                  result.applyFrame(pEntityA, pFrame);
                  return result;
               }
            }
         } else {
            return drawModelFrame(this, model, pOffset, 1933623826);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.ax(" + ')');
      }
   }

   /**
    * Spot-copy counterpart of drawModelFrame with the same packed negative index, except that past
    * the last frame the next frame is always dropped, with no loop-back or wrap, and interpolation
    * copies through copyForSpotSequence.
    */
   Drawable drawFrameAlt(Drawable model, int frameIndex, int check) {
      if (frameIndex < 0 && !this.isMayaAnim()) {
         int packedIndex = frameIndex ^ Integer.MIN_VALUE;
         int progress = packedIndex >> 16 & 16383;
         int current = packedIndex & '\uffff';
         int next = current + 1;
         if (next >= this.frameRefs.length) {
            // Example: 10 frames with current 9 gives next -1, so only frame 9 is posed with its
            // progress.
            next = -1;
         }

         int currentPacked = this.frameRefs[current];
         FileGroup currentGroup = ClientHolder.activeClient.findGroup(currentPacked >> 16);
         int currentFrame = currentPacked & '\uffff';
         int nextFrame = -1;
         FileGroup nextGroup = null;
         if (next != -1) {
            int nextPacked = this.frameRefs[next];
            nextGroup = ClientHolder.activeClient.findGroup(nextPacked >> 16);
            nextFrame = nextPacked & '\uffff';
         }

         if (currentGroup == null) {
            return model.copyForSpotSequence(true);
         } else {
            Drawable result = model.copyForSpotSequence(!currentGroup.entries[currentFrame].hasRareType);
            result.interpolateFrames(SkeletalPose.EMPTY, currentGroup, currentFrame, nextGroup, nextFrame, progress, this.frameDurations[current]);
            return result;
         }
      }

      if (frameIndex < 0) {
         frameIndex = (frameIndex ^ Integer.MIN_VALUE) & '\uffff';
      }

      try {
         if (!this.hasModelRef((byte) 8)) {
            int pFrame = this.frameRefs[frameIndex];
            FileGroup pEntityA = SequenceDefinition.loadGroup(pFrame >> 16);
            pFrame &= '\uffff';
            if (null == pEntityA) {
               return model.copyForSpot(true);
            } else {
               Drawable result = model.copyForSpot(!pEntityA.isFrameFlagged(pFrame, -1681649049));
               result.applyFrame(pEntityA, pFrame);
               return result;
            }
         } else {
            int sourceId = -472166691 * this.modelRef;
            FlagSource cached = (FlagSource) frameCache.get(sourceId);
            FlagSource loaded;
            if (null != cached) {
               loaded = cached;
            } else {
               FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
               if (null != created) {
                  Cache.put(frameCache, created, sourceId);
               }

               loaded = created;
            }

            FlagSource source;
            if (loaded != null && loaded.isReady(485811346)) {
               source = loaded;
            } else {
               source = null;
            }

            if (source == null) {
               return model.copyForSpot(true);
            } else {
               Drawable result = model.copyForSpot(!FlagSource.isFlagged(source, (byte) 28));
               result.applySkeleton(source, frameIndex);
               return result;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.ab(" + ')');
      }
   }

   /**
    * Formats value with group separators and a colour tag chosen by its size, for display text.
    * The tier depends on the separated string's length and so on the separator's length; with a
    * one-character separator 1000000 becomes 1,000,000 (9 characters, thousands tier) and 10000000
    * becomes 10,000,000 (10 characters, millions tier).
    */
   static String formatCount(int value, byte check) {
      try {
         String text = Integer.toString(value);

         // Inserts a separator every three digits from the right. Example with a comma: 1234567
         // gets one at index 4 (1234,567) and then at index 1 (1,234,567). A check of 0 or less
         // throws as soon as the loop runs, that is for values of four or more characters.
         for (int index = text.length() - 3; index > 0; index -= 3) {
            if (check <= 0) {
               throw new IllegalStateException();
            }

            text = text.substring(0, index) + DefinitionLoader.groupSeparator + text.substring(index);
         }

         if (text.length() > 9) {
            // Millions tier: drops the last 8 characters, so with a one-character separator
            // 10,000,000 shows as 10 plus millionsSuffix, followed by the full number between
            // detailOpen and detailClose.
            return " " + ModelBounds.colorTag(65408, 31046968) + text.substring(0, text.length() - 8) + StringConstants.millionsSuffix + " " + DefinitionLoader.detailOpen + text + DefinitionLoader.detailClose + DefinitionLoader.colorEnd;
         } else {
            if (text.length() > 6) {
               if (check <= 0) {
                  throw new IllegalStateException();
               }

               // Thousands tier: drops the last 4 characters, so 1,234,567 shows as 1,234 plus
               // thousandsSuffix, again followed by the full number.
               text = " " + ModelBounds.colorTag(16777215, 31046968) + text.substring(0, text.length() - 4) + StringConstants.thousandsSuffix + " " + DefinitionLoader.detailOpen + text + DefinitionLoader.detailClose + DefinitionLoader.colorEnd;
            } else {
               // Six characters or fewer get only the colour tag and the number.
               text = " " + ModelBounds.colorTag(16776960, 31046968) + text + DefinitionLoader.colorEnd;
            }

            return text;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.ad(" + ')');
      }
   }

   /**
    * Instance form of blendFrames with this sequence as the first one.
    */
   Drawable drawPair(Drawable model, int pOffsetA, SequenceDefinition second, int pOffsetB) {
      int pFrameA = this.frameRefs[pOffsetA];
      FileGroup pEntityA = SequenceDefinition.loadGroup(pFrameA >> 16);
      pFrameA &= '\uffff';
      if (null == pEntityA) {
         return drawModelFrame(second, model, pOffsetB, 1933623826);
      } else {
         int pFrameB = second.frameRefs[pOffsetB];
         FileGroup pEntityB = SequenceDefinition.loadGroup(pFrameB >> 16);
         pFrameB &= '\uffff';
         Drawable result;
         if (null == pEntityB) {
            result = model.copyForFrame(!pEntityA.isFrameFlagged(pFrameA, -1952251542));
            result.applyFrame(pEntityA, pFrameA);
            return result;
         } else {
            result = model.copyForFrame(!pEntityA.isFrameFlagged(pFrameA, -1913378670) & !pEntityB.isFrameFlagged(pFrameB, -1970813711));
            result.applyFramePair(pEntityA, pFrameA, pEntityB, pFrameB, this.boneMap);
            return result;
         }
      }
   }

   /**
    * Same pairing as blendFrames and drawPair.
    */
   public static Drawable blendPair(SequenceDefinition first, Drawable model, int pOffsetA, SequenceDefinition second, int pOffsetB) {
      int pFrameA = first.frameRefs[pOffsetA];
      FileGroup pEntityA = SequenceDefinition.loadGroup(pFrameA >> 16);
      pFrameA &= '\uffff';
      if (null == pEntityA) {
         return drawModelFrame(second, model, pOffsetB, 1933623826);
      } else {
         int pFrameB = second.frameRefs[pOffsetB];
         FileGroup pEntityB = SequenceDefinition.loadGroup(pFrameB >> 16);
         pFrameB &= '\uffff';
         if (null == pEntityB) {
            Drawable result = model.copyForFrame(!pEntityA.isFrameFlagged(pFrameA, -2102341966));
            result.applyFrame(pEntityA, pFrameA);
            return result;
         } else {
            Drawable result = model.copyForFrame(!pEntityA.isFrameFlagged(pFrameA, -1591477016) & !pEntityB.isFrameFlagged(pFrameB, -1987985039));
            result.applyFramePair(pEntityA, pFrameA, pEntityB, pFrameB, first.boneMap);
            return result;
         }
      }
   }

   /**
    * Skeletal sequences report their computed length; frame-based ones report how many durations
    * there are, not their sum, and 1 when opcode 1 was absent.
    */
   @Override
   public int getDuration() {
      return this.isMayaAnim() ? this.computeLengthB() : (this.frameDurations != null ? this.frameDurations.length : 1);
   }

   /**
    * The same selection as setClientState, under the name the UI action handler calls it by: the
    * widget (x, y), slot, value and the action and target texts.
    */
   static void showText(int x, int y, int slot, int value, String firstText, String secondText, byte check) {
      setClientState(x, y, slot, value, firstText, secondText, check);
   }

   /**
    * Enters target mode. If a child widget exists at (x, y) and carries a payload, a script event
    * built from that payload goes first; then the selected value, slot, position and the two texts
    * are stored on the client. With check 30 or less and a child present, the method returns
    * before changing any state.
    */
   static void setClientState(int x, int y, int slot, int value, String firstText, String secondText, byte check) {
      try {
         Actor item = LayerIds.renderTarget.getChild(x, y, -1291706058);
         if (item != null) {
            if (check <= 30) {
               return;
            }

            if (item.payload != null) {
               if (check <= 30) {
                  throw new IllegalStateException();
               }

               AssetLoader.applyBufferLimits(ScriptEventBuilderImpl.create(item, 1728569794).withArgs(item.payload, 134218240).build(39601682), -2103942566);
            }
         }

         // Each value is stored in the scaled form that its reader multiplies back.
         client.selectedItemId = value * 798789447;
         client.targetModeActive = true;
         LazySound.instanceCount = -1870661419 * x;
         client.selectedItemSlot = y * -535037889;
         GameSettings.instanceCount = slot * -1932765979;
         client.targetVerb = firstText;
         client.targetName = secondText;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.fc(" + ')');
      }
   }

   /**
    * Model view of drawMixed for two sequences.
    */
   public Model buildModel(Drawable model, int frameIndexA, SequenceDefinition second, int frameIndexB) {
      return drawMixed(this, model, frameIndexA, second, frameIndexB, -2119672924);
   }

   /**
    * Reads the archive file id back from rawId's stored form.
    */
   public int getRawIdChecked(byte check) {
      try {
         return this.rawId * 1001022499;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.at(" + ')');
      }
   }

   /**
    * Skeletal: true when the source is ready. Frame-based: true when there is at least one frame
    * and the first frame's group loads; later groups are not checked and may still be missing.
    */
   public boolean hasAnyFrame(int check) {
      try {
         if (this.hasModelRef((byte) -46)) {
            if (check == -191727221) {
               throw new IllegalStateException();
            }

            return getFrameStateStatic(this, (byte) -16) == 0;
         }

         if (this.frameRefs != null) {
            if (check == -191727221) {
               throw new IllegalStateException();
            }

            if (this.frameRefs.length > 0) {
               if (check == -191727221) {
                  throw new IllegalStateException();
               }

               if (null != SequenceDefinition.loadGroup(this.frameRefs[0] >> 16)) {
                  if (check == -191727221) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.ak(" + ')');
      }
   }

   /**
    * Returns the definition for a file id in archive 12, reading and caching it on a miss. When
    * the file is absent a definition with constructor defaults is still finished and cached, so
    * later calls return it without reading the archive again.
    */
   public static SequenceDefinition loadStatusBlock(int modelId) {
      SequenceDefinition member = (SequenceDefinition) modelCache.get(modelId);
      if (null != member) {
         return member;
      } else {
         byte[] data = ArchiveLoader.readFile(MinimapSound.archive, 12, modelId, 409847397);
         SequenceDefinition res = new SequenceDefinition();
         res.rawId = -664048757 * modelId;
         if (null != data) {
            readParamsStatic(res, new Buffer(data), -528243412);
         }

         finishLoad(res, 650498880);
         Cache.put(modelCache, res, modelId);
         return res;
      }
   }

   /**
    * Layers two sequences on one copy: first's frame goes where the mask selects it and second's
    * elsewhere, with boneMap as the mask for a frame-based first and flagTable for a skeletal one.
    * Negative indices are cut to their low 16 bits first, so no tweening happens here. A missing
    * first group draws second alone, a missing second group draws first alone, and an unready
    * skeleton returns the copy as far as it got.
    */
   public static Drawable drawMixed(SequenceDefinition first, Drawable model, int frameIndexA, SequenceDefinition second, int frameIndexB, int check) {
      if (first == null) {
         first.drawComposite(model, frameIndexA, first, frameIndexA, frameIndexA);
      }

      if (frameIndexA < 0) {
         frameIndexA = (frameIndexA ^ Integer.MIN_VALUE) & '\uffff';
      }

      if (frameIndexB < 0) {
         frameIndexB = (frameIndexB ^ Integer.MIN_VALUE) & '\uffff';
      }

      try {
         // With tweening on and both sequences frame-based, drawSplit's blend replaces the masked
         // layering.
         if (tweenEnabled && !first.hasModelRef((byte) -89) && !second.hasModelRef((byte) 5)) {
            return drawSplit(first, model, frameIndexA, second, frameIndexB, (byte) -99);
         }

         Drawable result = model.copyForFrame(false);
         boolean deferPrimary = false;
         FileGroup primaryGroup = null;
         Skeleton shapeTable = null;
         // Keeps the sequence index for the fallback draw below, since frameIndexA is about to
         // become a frame number.
         int frameRefIndexA = frameIndexA;
         if (!first.hasModelRef((byte) -25)) {
            int packedA = first.frameRefs[frameIndexA];
            primaryGroup = SequenceDefinition.loadGroup(packedA >> 16);
            frameIndexA = packedA & '\uffff';
            if (primaryGroup == null) {
               return drawModelFrame(second, model, frameIndexB, 1933623826);
            }

            if (!second.hasModelRef((byte) -48)) {
               // Without a mask the first frame alone is applied.
               if (first.boneMap == null) {
                  result.applyFrame(primaryGroup, frameIndexA);
                  return result;
               }

               if (-1 == frameIndexB) {
                  result.applyFrame(primaryGroup, frameIndexA);
                  return result;
               }
            }

            if (first.boneMap == null) {
               result.applyFrame(primaryGroup, frameIndexA);
               return result;
            }

            if (frameIndexB == -1) {
               result.applyFrame(primaryGroup, frameIndexA);
               return result;
            }

            // a skeletal second animation is applied first, so this frame is laid on top afterwards
            deferPrimary = second.hasModelRef((byte) -103);
            if (!deferPrimary) {
               result.applyMaskedFrame(primaryGroup, frameIndexA, first.boneMap, false);
            }
         } else {
            FlagSource skeleton = resolveFlag(first, 1276817343);
            if (skeleton == null) {
               return result;
            }

            if (second.hasModelRef((byte) -116)) {
               if (first.flagTable == null) {
                  // Both skeletal and first has no part table: the first pose is applied unmasked
                  // and second is not drawn.
                  result.applySkeleton(skeleton, frameIndexA);
                  return result;
               }
            }

            shapeTable = skeleton.skeleton;
            // Applies the first skeleton masked by flagTable; the last argument is true when
            // second is frame-based.
            Drawable.applyMaskedSkeleton(result, shapeTable, skeleton, frameIndexA, first.flagTable, false, !second.hasModelRef((byte) -29));
         }

         if (second.hasModelRef((byte) -10)) {
            FlagSource skeleton = resolveFlag(second, 1276817343);
            if (null == skeleton) {
               return result;
            }

            if (null == shapeTable) {
               // Reuses the first skeleton's Skeleton when there was one, so both poses share one
               // shape table.
               shapeTable = skeleton.skeleton;
            }

            Drawable.applyMaskedSkeleton(result, shapeTable, skeleton, frameIndexB, first.flagTable, true, true);
         } else {
            int packedB = second.frameRefs[frameIndexB];
            FileGroup secondaryGroup = SequenceDefinition.loadGroup(packedB >> 16);
            int frameB = packedB & '\uffff';
            if (secondaryGroup == null) {
               // A missing second group drops the layered copy and draws first alone from its
               // original sequence index.
               return drawModelFrame(first, model, frameRefIndexA, 1933623826);
            }

            result.applyMaskedFrame(secondaryGroup, frameB, first.boneMap, true);
         }

         // The held-back primary frame goes on after the skeletal second pose.
         if (deferPrimary) {
            if (primaryGroup != null) {
               result.applyMaskedFrame(primaryGroup, frameIndexA, first.boneMap, false);
            }
         }

         // finishMaskedFrames runs after every masked step on result has been applied.
         result.finishMaskedFrames();
         return result;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.am(" + ')');
      }
   }

   /**
    * Same load-and-cache path as loadStatusBlock.
    */
   public static SequenceDefinition loadStatusBlockB(int modelId) {
      SequenceDefinition res = (SequenceDefinition) modelCache.get(modelId);
      if (null != res) {
         return res;
      } else {
         byte[] data = ArchiveLoader.readFile(MinimapSound.archive, 12, modelId, 409847397);
         SequenceDefinition defn = new SequenceDefinition();
         defn.rawId = -664048757 * modelId;
         if (null != data) {
            readParamsStatic(defn, new Buffer(data), -620824094);
         }

         finishLoad(defn, -715451634);
         Cache.put(modelCache, defn, modelId);
         return defn;
      }
   }

   /**
    * Same load-and-cache path as loadStatusBlock.
    */
   public static SequenceDefinition loadStatusBlockC(int modelId) {
      SequenceDefinition res = (SequenceDefinition) modelCache.get(modelId);
      if (null != res) {
         return res;
      } else {
         byte[] data = ArchiveLoader.readFile(MinimapSound.archive, 12, modelId, 409847397);
         SequenceDefinition defn = new SequenceDefinition();
         defn.rawId = -664048757 * modelId;
         if (null != data) {
            readParamsStatic(defn, new Buffer(data), -624649871);
         }

         finishLoad(defn, 714873474);
         Cache.put(modelCache, defn, modelId);
         return defn;
      }
   }

   /**
    * Stores mode in the scaled form that getRestartMode reads back.
    */
   @Override
   public void setRestartMode(int mode) {
      this.restartMode = mode * 770648361;
   }

   /**
    * Sets the values a record leaves when it lacks the matching opcode. modelRef, frameStep,
    * shadowDepth, alphaMode, altModelId and loopStart start as -1 times their write multiplier,
    * restartMode as 2 times its multiplier, and lengthA, lengthB and priority as 0.
    */
   SequenceDefinition() {
      this.animationId = -1;
      this.modelRef = -139524469;
      this.lengthB = 0;
      this.lengthA = 0;
      this.frameStep = 1514115657;
      this.priority = 0;
      this.isBlend = false;
      this.priorityRange = -1514811731;
      this.shadowDepth = 1212700655;
      this.alphaMode = -716697503;
      this.secondaryModelId = 1391592201;
      this.altModelId = 278508945;
      this.loopStart = -429469833;
      this.restartMode = 1541296722;
      this.isStatic = false;
   }

   /**
    * Renderer-copy draw under a SkeletalPose, with orientation & 3 choosing a quarter turn. The
    * model is turned one way before the frame goes on and the opposite way after, so the frame
    * always acts in one fixed facing and the result keeps the model's own facing. Groups come from
    * FileGroup.forId and skeletal sources from FlagSource.getCached, not from this class's caches.
    */
   public Drawable drawRotated(SkeletalPose type, Drawable model, int frameIndex, int orientation) {
      if (frameIndex < 0 && !this.isMayaAnim()) {
         int packedIndex = frameIndex ^ Integer.MIN_VALUE;
         int progress = packedIndex >> 16 & 16383;
         int current = packedIndex & '\uffff';
         int next = current + 1;
         // There is no wraps bit here: any id outside specialLoopIds subtracts frameStep, and a
         // step of 0 or less leaves next out of range (10 frames, step -1: next 11), so no next
         // frame is used.
         if (next >= this.frameRefs.length) {
            if (specialLoopIds.contains(this.animationId)) {
               next = -1;
            } else {
               next -= this.frameStep * 1177223175;
            }
         }

         int currentPacked = this.frameRefs[current];
         FileGroup currentGroup = FileGroup.forId(currentPacked >> 16);
         int currentFrame = currentPacked & '\uffff';
         int nextFrame = -1;
         FileGroup nextGroup = null;
         if (next >= 0 && next < this.frameRefs.length) {
            int nextPacked = this.frameRefs[next];
            nextGroup = FileGroup.forId(nextPacked >> 16);
            nextFrame = nextPacked & '\uffff';
         }

         if (currentGroup == null) {
            return model.copyForRenderer(type, true);
         } else {
            Drawable result = model.copyForRenderer(type, !currentGroup.entries[currentFrame].hasRareType);
            // By their names the pairs add up to a full turn: 270 before with 90 after, 180 twice,
            // and 90 before with 270 after.
            int rotation = orientation & 3;
            if (rotation == 1) {
               result.rotateY270Ccw();
            } else if (rotation == 2) {
               result.rotateY180Ccw();
            } else if (rotation == 3) {
               result.rotateY90Ccw();
            }

            result.interpolateFrames(type, currentGroup, currentFrame, nextGroup, nextFrame, progress, this.frameDurations[current]);
            if (rotation == 1) {
               result.rotateY90Ccw();
            } else if (rotation == 2) {
               result.rotateY180Ccw();
            } else if (rotation == 3) {
               result.rotateY270Ccw();
            }

            return result;
         }
      } else if (!this.isMayaAnim()) {
         int packed = this.frameRefs[frameIndex];
         FileGroup group = FileGroup.forId(packed >> 16);
         int frame = packed & '\uffff';
         if (group == null) {
            return model.copyForRenderer(type, true);
         } else {
            // The copy flag here comes from checkFrameFlag on the group.
            Drawable result = model.copyForRenderer(type, !group.checkFrameFlag(frame));
            int rotation = orientation & 3;
            if (rotation == 1) {
               result.rotateY270Ccw();
            } else if (rotation == 2) {
               result.rotateY180Ccw();
            } else if (rotation == 3) {
               result.rotateY90Ccw();
            }

            result.applyRendererFrame(type, group, frame);
            if (rotation == 1) {
               result.rotateY90Ccw();
            } else if (rotation == 2) {
               result.rotateY180Ccw();
            } else if (rotation == 3) {
               result.rotateY270Ccw();
            }

            return result;
         }
      } else {
         // Skeletal frames drop the packed bits and use only the low 16 bits.
         if (frameIndex < 0) {
            frameIndex = (frameIndex ^ Integer.MIN_VALUE) & '\uffff';
         }

         FlagSource source = FlagSource.getCached(this.modelRef * -472166691);
         // A source that is absent or not ready gives an unposed copy.
         if (source != null && source.isReady()) {
            Drawable result = model.copyForRenderer(type, !source.hasSpecialTrack);
            int rotation = orientation & 3;
            if (rotation == 1) {
               result.rotateY270Ccw();
            } else if (rotation == 2) {
               result.rotateY180Ccw();
            } else if (rotation == 3) {
               result.rotateY90Ccw();
            }

            result.applyRendererSkeleton(type, source, frameIndex);
            if (rotation == 1) {
               result.rotateY90Ccw();
            } else if (rotation == 2) {
               result.rotateY180Ccw();
            } else if (rotation == 3) {
               result.rotateY270Ccw();
            }

            return result;
         } else {
            return model.copyForRenderer(type, true);
         }
      }
   }

   /**
    * Frame-copy form of the same turn, apply, turn back pattern; quarterForward and quarterBack
    * are paired against each other and half is used on both sides.
    */
   Drawable copyRotated(Drawable model, int frameIndex, int orientation) {
      if (!this.hasModelRef((byte) -5)) {
         int packed = this.frameRefs[frameIndex];
         FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
         int frame = packed & '\uffff';
         if (group == null) {
            return model.copyForFrame(true);
         } else {
            Drawable result = model.copyForFrame(!group.isFrameFlagged(frame, -1733603105));
            int rotation = orientation & 3;
            if (1 == rotation) {
               result.rotateQuarterForward();
            } else if (2 == rotation) {
               result.rotateHalf();
            } else if (3 == rotation) {
               result.rotateQuarterBack();
            }

            result.applyFrame(group, frame);
            if (rotation == 1) {
               result.rotateQuarterBack();
            } else if (2 == rotation) {
               result.rotateHalf();
            } else if (3 == rotation) {
               result.rotateQuarterForward();
            }

            return result;
         }
      } else {
         int sourceId = -472166691 * this.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (created != null) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (loaded != null && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         if (source == null) {
            return model.copyForFrame(true);
         } else {
            Drawable result = model.copyForFrame(!FlagSource.isFlagged(source, (byte) 11));
            int rotation = orientation & 3;
            if (1 == rotation) {
               result.rotateQuarterForward();
            } else if (rotation == 2) {
               result.rotateHalf();
            } else if (rotation == 3) {
               result.rotateQuarterBack();
            }

            result.applySkeleton(source, frameIndex);
            if (rotation == 1) {
               result.rotateQuarterBack();
            } else if (rotation == 2) {
               result.rotateHalf();
            } else if (rotation == 3) {
               result.rotateQuarterForward();
            }

            return result;
         }
      }
   }

   /**
    * Same cached group lookup as loadGroup.
    */
   static FileGroup loadGroupC(int groupId) {
      FileGroup group = (FileGroup) itemCache.get(groupId);
      if (null != group) {
         return group;
      } else {
         group = FileGroup.loadGroup(FileGroup.frameArchive, SceneTileObject.sTileCache, groupId);
         if (group != null) {
            Cache.put(itemCache, group, groupId);
         }

         return group;
      }
   }

   /**
    * Same cached group lookup as loadGroup.
    */
   static FileGroup loadGroupD(int groupId) {
      FileGroup group = (FileGroup) itemCache.get(groupId);
      if (null != group) {
         return group;
      } else {
         group = FileGroup.loadGroup(FileGroup.frameArchive, SceneTileObject.sTileCache, groupId);
         if (group != null) {
            Cache.put(itemCache, group, groupId);
         }

         return group;
      }
   }

   /**
    * Decoded lengthA minus decoded lengthB from opcode 15; without that opcode both start at 0, so
    * the result is 0.
    */
   public int computeLength(int check) {
      try {
         return this.lengthA * -2075974909 - this.lengthB * 164452005;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.au(" + ')');
      }
   }

   /** The skeletal length, as computeLength(check); callers pass the same check value. */
   public int getDuration(int check) {
      return this.computeLength(check);
   }

   /**
    * Same as drawGroups without the check guard: the primary frame plus an optional secondary
    * frame at the same index, skeletal sequences through drawModelFrame.
    */
   public Drawable copyFramed(Drawable model, int frameIndex) {
      if (!this.hasModelRef((byte) -46)) {
         int packed = this.frameRefs[frameIndex];
         FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
         int frame = packed & '\uffff';
         FileGroup secondaryGroup;
         if (null == group) {
            return model.copyForFrame(true);
         } else {
            secondaryGroup = null;
            int secondaryFrame = 0;
            if (null != this.secondaryRefs && frameIndex < this.secondaryRefs.length) {
               int secondaryPacked = this.secondaryRefs[frameIndex];
               secondaryGroup = SequenceDefinition.loadGroup(secondaryPacked >> 16);
               secondaryFrame = secondaryPacked & '\uffff';
            }

            Drawable result;
            if (secondaryGroup != null && secondaryFrame != '\uffff') {
               result = model.copyForFrame(!group.isFrameFlagged(frame, -2082162987) & !secondaryGroup.isFrameFlagged(secondaryFrame, -1662762673));
               result.applyFrame(group, frame);
               result.applyFrame(secondaryGroup, secondaryFrame);
               return result;
            } else {
               result = model.copyForFrame(!group.isFrameFlagged(frame, -1912998211));
               result.applyFrame(group, frame);
               return result;
            }
         }
      } else {
         return drawModelFrame(this, model, frameIndex, 1933623826);
      }
   }

   /**
    * Reads opcodes until 0 and hands each body to readField; records sit back to back, so a body
    * read with the wrong size shifts every record after it.
    */
   void readParamsLoopA(Buffer buffer) {
      while (true) {
         int opcode = Buffer.readOpcode(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }

         this.readField(buffer, opcode, -657858150);
      }
   }

   /**
    * True for skeletal sequences; the draw methods use it to skip the packed tween handling.
    */
   @Override
   public boolean isMayaAnim() {
      return this.hasModelRef((byte) -99);
   }

   /**
    * Same loop as readParamsLoopA.
    */
   void readParamsLoopB(Buffer buffer) {
      while (true) {
         int opcode = Buffer.readOpcode(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }

         this.readField(buffer, opcode, -1855275421);
      }
   }

   /**
    * Model view of drawModelFrame.
    */
   public Model renderModel(Drawable model, int frameIndex) {
      return drawModelFrame(this, model, frameIndex, 1933623826);
   }

   /**
    * Same opcode layout as readField, without the check guards or the exception wrapper, so a
    * failure propagates unchanged to the caller.
    */
   void readParamSetA(Buffer buffer, int code) {
      if (code == 1) {
         int count = buffer.readUshortLe(431102802);
         this.frameDurations = new int[count];

         int index;
         for (index = 0; index < count; ++index) {
            this.frameDurations[index] = buffer.readUshortLe(431102802);
         }

         this.frameRefs = new int[count];

         for (index = 0; index < count; ++index) {
            this.frameRefs[index] = buffer.readUshortLe(431102802);
         }

         for (index = 0; index < count; ++index) {
            this.frameRefs[index] += buffer.readUshortLe(431102802) << 16;
         }
      } else if (code == 2) {
         this.frameStep = buffer.readUshortLe(431102802) * -1514115657;
      } else if (3 == code) {
         int count = Buffer.readOpcode(buffer, 1458974663);
         this.boneMap = new int[count + 1];

         for (int index = 0; index < count; ++index) {
            this.boneMap[index] = Buffer.readOpcode(buffer, 1458974663);
         }

         this.boneMap[count] = 9999999;
      } else if (4 == code) {
         this.isBlend = true;
      } else if (code == 5) {
         this.priorityRange = Buffer.readOpcode(buffer, 1458974663) * 556031113;
      } else if (code == 6) {
         this.shadowDepth = buffer.readUshortLe(431102802) * -1212700655;
      } else if (7 == code) {
         this.alphaMode = buffer.readUshortLe(431102802) * 716697503;
      } else if (8 == code) {
         this.secondaryModelId = Buffer.readOpcode(buffer, 1458974663) * 144207011;
      } else if (code == 9) {
         this.altModelId = Buffer.readOpcode(buffer, 1458974663) * -278508945;
      } else if (code == 10) {
         this.loopStart = Buffer.readOpcode(buffer, 1458974663) * 429469833;
      } else if (11 == code) {
         this.restartMode = Buffer.readOpcode(buffer, 1458974663) * 770648361;
      } else if (12 == code) {
         int count = Buffer.readOpcode(buffer, 1458974663);
         this.secondaryRefs = new int[count];

         int index;
         for (index = 0; index < count; ++index) {
            this.secondaryRefs[index] = buffer.readUshortLe(431102802);
         }

         for (index = 0; index < count; ++index) {
            this.secondaryRefs[index] += buffer.readUshortLe(431102802) << 16;
         }
      } else if (13 == code) {
         this.modelRef = buffer.readUbyte(-489831789) * 139524469;
      } else if (14 == code) {
         int count = buffer.readUshortLe(431102802);
         if (this.extraFrames == null) {
            this.extraFrames = new HashMap();
         }

         for (int index = 0; index < count; ++index) {
            int key = buffer.readUshortLe(431102802);
            StateBlock block = MapHeaderReader.decodeMapHeader(buffer, 1578691811);
            if (null != block) {
               if (!this.extraFrames.containsKey(key)) {
                  this.extraFrames.put(key, new ArrayList());
               }

               ((ArrayList) this.extraFrames.get(key)).add(block);
            }
         }
      } else if (15 == code) {
         this.lengthB = buffer.readUshortLe(431102802) * -475881171;
         this.lengthA = buffer.readUshortLe(431102802) * -2126979157;
      } else if (code == 16) {
         this.priority = buffer.readByte(-1798821184) * -1549333229;
      } else if (17 == code) {
         this.flagTable = new boolean[256];

         for (int index = 0; index < this.flagTable.length; ++index) {
            this.flagTable[index] = false;
         }

         int count = Buffer.readOpcode(buffer, 1458974663);

         for (int index = 0; index < count; ++index) {
            int flagIndex = Buffer.readOpcode(buffer, 1458974663);
            this.flagTable[flagIndex] = true;
         }
      } else if (code == 19) {
         this.isStatic = true;
      }

   }

   /**
    * Same decoding as readParamSetA.
    */
   void readParamSetB(Buffer buffer, int code) {
      if (code == 1) {
         int count = buffer.readUshortLe(431102802);
         this.frameDurations = new int[count];

         int index;
         for (index = 0; index < count; ++index) {
            this.frameDurations[index] = buffer.readUshortLe(431102802);
         }

         this.frameRefs = new int[count];

         for (index = 0; index < count; ++index) {
            this.frameRefs[index] = buffer.readUshortLe(431102802);
         }

         for (index = 0; index < count; ++index) {
            this.frameRefs[index] += buffer.readUshortLe(431102802) << 16;
         }
      } else if (code == 2) {
         this.frameStep = buffer.readUshortLe(431102802) * -1514115657;
      } else if (3 == code) {
         int count = Buffer.readOpcode(buffer, 1458974663);
         this.boneMap = new int[count + 1];

         int index;
         for (index = 0; index < count; ++index) {
            this.boneMap[index] = Buffer.readOpcode(buffer, 1458974663);
         }

         this.boneMap[count] = 9999999;
      } else if (4 == code) {
         this.isBlend = true;
      } else if (code == 5) {
         this.priorityRange = Buffer.readOpcode(buffer, 1458974663) * 556031113;
      } else if (code == 6) {
         this.shadowDepth = buffer.readUshortLe(431102802) * -1212700655;
      } else if (7 == code) {
         this.alphaMode = buffer.readUshortLe(431102802) * 716697503;
      } else if (8 == code) {
         this.secondaryModelId = Buffer.readOpcode(buffer, 1458974663) * 144207011;
      } else if (code == 9) {
         this.altModelId = Buffer.readOpcode(buffer, 1458974663) * -278508945;
      } else if (code == 10) {
         this.loopStart = Buffer.readOpcode(buffer, 1458974663) * 429469833;
      } else if (11 == code) {
         this.restartMode = Buffer.readOpcode(buffer, 1458974663) * 770648361;
      } else if (12 == code) {
         int count = Buffer.readOpcode(buffer, 1458974663);
         this.secondaryRefs = new int[count];

         int index;
         for (index = 0; index < count; ++index) {
            this.secondaryRefs[index] = buffer.readUshortLe(431102802);
         }

         for (index = 0; index < count; ++index) {
            this.secondaryRefs[index] += buffer.readUshortLe(431102802) << 16;
         }
      } else if (13 == code) {
         this.modelRef = buffer.readUbyte(-1107910950) * 139524469;
      } else if (14 == code) {
         int count = buffer.readUshortLe(431102802);
         if (this.extraFrames == null) {
            this.extraFrames = new HashMap();
         }

         for (int index = 0; index < count; ++index) {
            int key = buffer.readUshortLe(431102802);
            StateBlock block = MapHeaderReader.decodeMapHeader(buffer, -229723895);
            if (null != block) {
               if (!this.extraFrames.containsKey(key)) {
                  this.extraFrames.put(key, new ArrayList());
               }

               ((ArrayList) this.extraFrames.get(key)).add(block);
            }
         }
      } else if (15 == code) {
         this.lengthB = buffer.readUshortLe(431102802) * -475881171;
         this.lengthA = buffer.readUshortLe(431102802) * -2126979157;
      } else if (code == 16) {
         this.priority = buffer.readByte(-1295029745) * -1549333229;
      } else if (17 == code) {
         this.flagTable = new boolean[256];

         for (int index = 0; index < this.flagTable.length; ++index) {
            this.flagTable[index] = false;
         }

         int count = Buffer.readOpcode(buffer, 1458974663);

         for (int index = 0; index < count; ++index) {
            int flagIndex = Buffer.readOpcode(buffer, 1458974663);
            this.flagTable[flagIndex] = true;
         }
      } else if (code == 19) {
         this.isStatic = true;
      }

   }

   /**
    * Returns 0 when the skeletal source is loaded and ready, 1 when it is loaded but not ready,
    * and 2 when it could not be loaded or the sequence is frame-based. The lookup also fills
    * frameCache, so polling this moves the load along.
    */
   int getFrameStateCode() {
      if (this.hasModelRef((byte) -5)) {
         int sourceId = this.modelRef * -472166691;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (null != cached) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (created != null) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         return null == loaded ? 2 : (loaded.isReady(485811346) ? 0 : 1);
      } else {
         return 2;
      }
   }

   /**
    * Same decoding as readParamSetA.
    */
   void readParamSetC(Buffer buffer, int code) {
      if (code == 1) {
         int count = buffer.readUshortLe(431102802);
         this.frameDurations = new int[count];

         int index;
         for (index = 0; index < count; ++index) {
            this.frameDurations[index] = buffer.readUshortLe(431102802);
         }

         this.frameRefs = new int[count];

         for (index = 0; index < count; ++index) {
            this.frameRefs[index] = buffer.readUshortLe(431102802);
         }

         for (index = 0; index < count; ++index) {
            this.frameRefs[index] += buffer.readUshortLe(431102802) << 16;
         }
      } else if (code == 2) {
         this.frameStep = buffer.readUshortLe(431102802) * -1514115657;
      } else if (3 == code) {
         int count = Buffer.readOpcode(buffer, 1458974663);
         this.boneMap = new int[count + 1];

         int index;
         for (index = 0; index < count; ++index) {
            this.boneMap[index] = Buffer.readOpcode(buffer, 1458974663);
         }

         this.boneMap[count] = 9999999;
      } else if (4 == code) {
         this.isBlend = true;
      } else if (code == 5) {
         this.priorityRange = Buffer.readOpcode(buffer, 1458974663) * 556031113;
      } else if (code == 6) {
         this.shadowDepth = buffer.readUshortLe(431102802) * -1212700655;
      } else if (7 == code) {
         this.alphaMode = buffer.readUshortLe(431102802) * 716697503;
      } else if (8 == code) {
         this.secondaryModelId = Buffer.readOpcode(buffer, 1458974663) * 144207011;
      } else if (code == 9) {
         this.altModelId = Buffer.readOpcode(buffer, 1458974663) * -278508945;
      } else if (code == 10) {
         this.loopStart = Buffer.readOpcode(buffer, 1458974663) * 429469833;
      } else if (11 == code) {
         this.restartMode = Buffer.readOpcode(buffer, 1458974663) * 770648361;
      } else if (12 == code) {
         int count = Buffer.readOpcode(buffer, 1458974663);
         this.secondaryRefs = new int[count];

         int index;
         for (index = 0; index < count; ++index) {
            this.secondaryRefs[index] = buffer.readUshortLe(431102802);
         }

         for (index = 0; index < count; ++index) {
            this.secondaryRefs[index] += buffer.readUshortLe(431102802) << 16;
         }
      } else if (13 == code) {
         this.modelRef = buffer.readUbyte(-806339716) * 139524469;
      } else if (14 == code) {
         int count = buffer.readUshortLe(431102802);
         if (this.extraFrames == null) {
            this.extraFrames = new HashMap();
         }

         for (int index = 0; index < count; ++index) {
            int key = buffer.readUshortLe(431102802);
            StateBlock block = MapHeaderReader.decodeMapHeader(buffer, 1005570935);
            if (null != block) {
               if (!this.extraFrames.containsKey(key)) {
                  this.extraFrames.put(key, new ArrayList());
               }

               ((ArrayList) this.extraFrames.get(key)).add(block);
            }
         }
      } else if (15 == code) {
         this.lengthB = buffer.readUshortLe(431102802) * -475881171;
         this.lengthA = buffer.readUshortLe(431102802) * -2126979157;
      } else if (code == 16) {
         this.priority = buffer.readByte(-1728854105) * -1549333229;
      } else if (17 == code) {
         this.flagTable = new boolean[256];

         for (int index = 0; index < this.flagTable.length; ++index) {
            this.flagTable[index] = false;
         }

         int count = Buffer.readOpcode(buffer, 1458974663);

         for (int index = 0; index < count; ++index) {
            int flagIndex = Buffer.readOpcode(buffer, 1458974663);
            this.flagTable[flagIndex] = true;
         }
      } else if (code == 19) {
         this.isStatic = true;
      }

   }

   /**
    * Same defaulting as finishLoad without its guards: an altModelId or loopStart that reads as -1
    * becomes 0 when neither boneMap nor flagTable was read and otherwise the stored form of 2
    * (-557017890 and 858939666 are twice the write multipliers); then totalDuration is rebuilt.
    */
   void finalizeDurations() {
      if (428889231 * this.altModelId == -1) {
         if (this.boneMap == null && null == this.flagTable) {
            this.altModelId = 0;
         } else {
            this.altModelId = -557017890;
         }
      }

      if (this.loopStart * 12535225 == -1) {
         if (this.boneMap == null && null == this.flagTable) {
            this.loopStart = 0;
         } else {
            this.loopStart = 858939666;
         }
      }

      if (this.frameDurations != null) {
         // The sum restarts at 0 so repeated calls do not add up. Each duration is added in scaled
         // form; int multiplication distributes over wrapping addition, so reading the sum back
         // gives the plain total.
         this.totalDuration = 0;

         for (int index = 0; index < this.frameDurations.length; ++index) {
            this.totalDuration += 1809423897 * this.frameDurations[index];
         }
      }

   }

   /**
    * Reads frameStep back from its stored form.
    */
   @Override
   public int getFrameStep() {
      return this.frameStep * 1177223175;
   }

   /**
    * Static spot-copy draw of one frame with no tween handling, so frameIndex must be a plain
    * index within frameRefs for a frame-based sequence.
    */
   public static Drawable drawSimple(SequenceDefinition block, Drawable model, int frameIndex) {
      if (block == null) {
         block.getFrameStateCodeC();
      }

      if (!block.hasModelRef((byte) -40)) {
         int packed = block.frameRefs[frameIndex];
         FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
         int frame = packed & '\uffff';
         if (null == group) {
            return model.copyForSpot(true);
         } else {
            Drawable result = model.copyForSpot(!group.isFrameFlagged(frame, -1730236120));
            result.applyFrame(group, frame);
            return result;
         }
      } else {
         int sourceId = -472166691 * block.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (null != cached) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (null != created) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (loaded != null && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         if (source == null) {
            return model.copyForSpot(true);
         } else {
            Drawable result = model.copyForSpot(!FlagSource.isFlagged(source, (byte) 5));
            result.applySkeleton(source, frameIndex);
            return result;
         }
      }
   }

   /**
    * Frame-copy counterpart of drawSimple; frameIndex must be a plain index.
    */
   public Drawable drawFrameBasic(Drawable model, int frameIndex) {
      if (!this.hasModelRef((byte) 39)) {
         int packed = this.frameRefs[frameIndex];
         FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
         int frame = packed & '\uffff';
         if (null == group) {
            return model.copyForFrame(true);
         } else {
            Drawable result = model.copyForFrame(!group.isFrameFlagged(frame, -1590754209));
            result.applyFrame(group, frame);
            return result;
         }
      } else {
         int sourceId = -472166691 * this.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (null != cached) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (created != null) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (loaded != null && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         if (null == source) {
            return model.copyForFrame(true);
         } else {
            Drawable result = model.copyForFrame(!FlagSource.isFlagged(source, (byte) 3));
            result.applySkeleton(source, frameIndex);
            return result;
         }
      }
   }

   /**
    * Same rule as isHiddenFrame without the check argument: true when shadowDepth or alphaMode
    * reads above 0, else the frame's flag, false while data is not loaded.
    */
   public boolean isHidden(int frameIndex) {
      if (494291185 * this.shadowDepth <= 0 && -1510380449 * this.alphaMode <= 0) {
         if (!this.hasModelRef((byte) 27)) {
            int packed = this.frameRefs[frameIndex];
            FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
            int frame = packed & '\uffff';
            return group == null ? false : group.isFrameFlagged(frame, -1797622350);
         }

         int sourceId = -472166691 * this.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (created != null) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (null != loaded && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         return source == null ? false : FlagSource.isFlagged(source, (byte) 108);
      }

      return true;
   }

   /**
    * Same rule as isHidden.
    */
   public boolean isSuppressed(int frameIndex) {
      if (494291185 * this.shadowDepth <= 0 && -1510380449 * this.alphaMode <= 0) {
         if (!this.hasModelRef((byte) -122)) {
            int packed = this.frameRefs[frameIndex];
            FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
            int frame = packed & '\uffff';
            return group == null ? false : group.isFrameFlagged(frame, -2146346858);
         }

         int sourceId = -472166691 * this.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (created != null) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (null != loaded && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         return source == null ? false : FlagSource.isFlagged(source, (byte) 99);
      }

      return true;
   }

   /**
    * Same turn, apply, turn back draw as copyRotated.
    */
   Drawable drawRotatedAlt(Drawable model, int frameIndex, int orientation) {
      if (!this.hasModelRef((byte) -76)) {
         int packed = this.frameRefs[frameIndex];
         FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
         int frame = packed & '\uffff';
         if (group == null) {
            return model.copyForFrame(true);
         } else {
            Drawable result = model.copyForFrame(!group.isFrameFlagged(frame, -1689714806));
            int rotation = orientation & 3;
            if (1 == rotation) {
               result.rotateQuarterForward();
            } else if (2 == rotation) {
               result.rotateHalf();
            } else if (3 == rotation) {
               result.rotateQuarterBack();
            }

            result.applyFrame(group, frame);
            if (rotation == 1) {
               result.rotateQuarterBack();
            } else if (2 == rotation) {
               result.rotateHalf();
            } else if (3 == rotation) {
               result.rotateQuarterForward();
            }

            return result;
         }
      } else {
         int sourceId = -472166691 * this.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (created != null) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (loaded != null && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         if (source == null) {
            return model.copyForFrame(true);
         } else {
            Drawable result = model.copyForFrame(!FlagSource.isFlagged(source, (byte) 108));
            int rotation = orientation & 3;
            if (1 == rotation) {
               result.rotateQuarterForward();
            } else if (rotation == 2) {
               result.rotateHalf();
            } else if (rotation == 3) {
               result.rotateQuarterBack();
            }

            result.applySkeleton(source, frameIndex);
            if (rotation == 1) {
               result.rotateQuarterBack();
            } else if (rotation == 2) {
               result.rotateHalf();
            } else if (rotation == 3) {
               result.rotateQuarterForward();
            }

            return result;
         }
      }
   }

   /**
    * Whether the frames come from a skeletal source (modelRef set): such a sequence steps by
    * cycles, not by frame durations (IndexComparator's name for hasModelRef; not the opcode-19
    * field isStatic).
    */
   public boolean isStatic(byte check) {
      return this.hasModelRef(check);
   }

   /**
    * Whether the skeletal source named by modelRef still has to be loaded for this sequence
    * (MapLocation's name for hasModelRef).
    */
   public boolean isPending(byte check) {
      return this.hasModelRef(check);
   }

   /** The skeletal frame count (IndexComparator's name for computeLength, with its guard). */
   public int countFrames(int check) {
      return this.computeLength(check);
   }

   /**
    * A sequence is skeletal when modelRef, multiplied back by -472166691, is 0 or more.
    */
   public boolean hasModelRef(byte check) {
      try {
         return -472166691 * this.modelRef >= 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.aw(" + ')');
      }
   }

   /**
    * Same spot-copy draw as drawSimple, as an instance method.
    */
   Drawable drawFrameSimple(Drawable model, int frameIndex) {
      if (!this.hasModelRef((byte) -23)) {
         int packed = this.frameRefs[frameIndex];
         FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
         int frame = packed & '\uffff';
         if (null == group) {
            return model.copyForSpot(true);
         } else {
            Drawable result = model.copyForSpot(!group.isFrameFlagged(frame, -1603521620));
            result.applyFrame(group, frame);
            return result;
         }
      } else {
         int sourceId = -472166691 * this.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (null != cached) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (null != created) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (loaded != null && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         if (source == null) {
            return model.copyForSpot(true);
         } else {
            Drawable result = model.copyForSpot(!FlagSource.isFlagged(source, (byte) 22));
            result.applySkeleton(source, frameIndex);
            return result;
         }
      }
   }

   /**
    * Public entry to drawFrameAlt, including its packed tween handling.
    */
   public Drawable drawAlt(Drawable model, int frameIndex) {
      return drawFrameAlt(model, frameIndex, 729014836);
   }

   /**
    * Same spot-copy draw as drawSimple, as an instance method.
    */
   Drawable drawFrameFlat(Drawable model, int frameIndex) {
      if (!this.hasModelRef((byte) -45)) {
         int packed = this.frameRefs[frameIndex];
         FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
         int frame = packed & '\uffff';
         if (null == group) {
            return model.copyForSpot(true);
         } else {
            Drawable result = model.copyForSpot(!group.isFrameFlagged(frame, -1853703842));
            result.applyFrame(group, frame);
            return result;
         }
      } else {
         int sourceId = -472166691 * this.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (null != cached) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (null != created) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (loaded != null && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         if (source == null) {
            return model.copyForSpot(true);
         } else {
            Drawable result = model.copyForSpot(!FlagSource.isFlagged(source, (byte) 21));
            result.applySkeleton(source, frameIndex);
            return result;
         }
      }
   }

   /**
    * Instance form of drawMixed's layering with this sequence first, but negative indices are not
    * cut down, so callers pass plain indices. The skeletal first branch is tested first here; the
    * outcomes match drawMixed.
    */
   public Drawable drawPairA(Drawable model, int pOffsetA, SequenceDefinition second, int pOffsetB) {
      if (tweenEnabled && !this.hasModelRef((byte) -45) && !second.hasModelRef((byte) -47)) {
         return drawSplit(this, model, pOffsetA, second, pOffsetB, (byte) -84);
      }

      Drawable entityA = model.copyForFrame(false);
      boolean deferPrimary = false;
      FileGroup primaryGroup = null;
      Skeleton shapeTable = null;
      int frameRefIndexA = pOffsetA;
      if (this.hasModelRef((byte) -27)) {
         FlagSource skeleton = resolveFlag(this, 1276817343);
         if (skeleton == null) {
            return entityA;
         }

         if (second.hasModelRef((byte) -7) && this.flagTable == null) {
            entityA.applySkeleton(skeleton, pOffsetA);
            return entityA;
         }

         shapeTable = skeleton.skeleton;
         Drawable.applyMaskedSkeleton(entityA, shapeTable, skeleton, pOffsetA, this.flagTable, false, !second.hasModelRef((byte) 36));
      } else {
         int packedA = this.frameRefs[pOffsetA];
         primaryGroup = SequenceDefinition.loadGroup(packedA >> 16);
         pOffsetA = packedA & '\uffff';
         if (primaryGroup == null) {
            return drawModelFrame(second, model, pOffsetB, 1933623826);
         }

         // Frame-based second with no mask or no second frame: the first frame alone.
         if (!second.hasModelRef((byte) -8) && (this.boneMap == null || -1 == pOffsetB)) {
            entityA.applyFrame(primaryGroup, pOffsetA);
            return entityA;
         }

         // The same test again covers a skeletal second.
         if (this.boneMap == null || pOffsetB == -1) {
            entityA.applyFrame(primaryGroup, pOffsetA);
            return entityA;
         }

         // With a skeletal second the primary frame is held back and laid after it.
         deferPrimary = second.hasModelRef((byte) 33);
         if (!deferPrimary) {
            entityA.applyMaskedFrame(primaryGroup, pOffsetA, this.boneMap, false);
         }
      }

      if (second.hasModelRef((byte) -19)) {
         FlagSource skeleton = resolveFlag(second, 1276817343);
         if (null == skeleton) {
            return entityA;
         }

         if (null == shapeTable) {
            shapeTable = skeleton.skeleton;
         }

         Drawable.applyMaskedSkeleton(entityA, shapeTable, skeleton, pOffsetB, this.flagTable, true, true);
      } else {
         int packedB = second.frameRefs[pOffsetB];
         FileGroup secondaryGroup = SequenceDefinition.loadGroup(packedB >> 16);
         int frameB = packedB & '\uffff';
         if (secondaryGroup == null) {
            // Falls back to this sequence alone, using the index saved before pOffsetA became a
            // frame number.
            return drawModelFrame(this, model, frameRefIndexA, 1933623826);
         }

         entityA.applyMaskedFrame(secondaryGroup, frameB, this.boneMap, true);
      }

      if (deferPrimary && primaryGroup != null) {
         entityA.applyMaskedFrame(primaryGroup, pOffsetA, this.boneMap, false);
      }

      entityA.finishMaskedFrames();
      return entityA;
   }

   /**
    * Same steps as drawPairA.
    */
   public Drawable drawPairB(Drawable model, int pOffsetA, SequenceDefinition second, int pOffsetB) {
      if (tweenEnabled && !this.hasModelRef((byte) 37) && !second.hasModelRef((byte) -62)) {
         return drawSplit(this, model, pOffsetA, second, pOffsetB, (byte) -92);
      }

      Drawable entityA = model.copyForFrame(false);
      boolean deferPrimary = false;
      FileGroup primaryGroup = null;
      Skeleton shapeTable = null;
      int frameRefIndexA = pOffsetA;
      if (this.hasModelRef((byte) 38)) {
         FlagSource skeleton = resolveFlag(this, 1276817343);
         if (skeleton == null) {
            return entityA;
         }

         if (second.hasModelRef((byte) -18) && this.flagTable == null) {
            entityA.applySkeleton(skeleton, pOffsetA);
            return entityA;
         }

         shapeTable = skeleton.skeleton;
         Drawable.applyMaskedSkeleton(entityA, shapeTable, skeleton, pOffsetA, this.flagTable, false, !second.hasModelRef((byte) -83));
      } else {
         int packedA = this.frameRefs[pOffsetA];
         primaryGroup = SequenceDefinition.loadGroup(packedA >> 16);
         pOffsetA = packedA & '\uffff';
         if (primaryGroup == null) {
            return drawModelFrame(second, model, pOffsetB, 1933623826);
         }

         if (!second.hasModelRef((byte) -36) && (this.boneMap == null || -1 == pOffsetB)) {
            entityA.applyFrame(primaryGroup, pOffsetA);
            return entityA;
         }

         if (this.boneMap == null || pOffsetB == -1) {
            entityA.applyFrame(primaryGroup, pOffsetA);
            return entityA;
         }

         deferPrimary = second.hasModelRef((byte) -28);
         if (!deferPrimary) {
            entityA.applyMaskedFrame(primaryGroup, pOffsetA, this.boneMap, false);
         }
      }

      if (second.hasModelRef((byte) -116)) {
         FlagSource skeleton = resolveFlag(second, 1276817343);
         if (null == skeleton) {
            return entityA;
         }

         if (null == shapeTable) {
            shapeTable = skeleton.skeleton;
         }

         Drawable.applyMaskedSkeleton(entityA, shapeTable, skeleton, pOffsetB, this.flagTable, true, true);
      } else {
         int packedB = second.frameRefs[pOffsetB];
         FileGroup secondaryGroup = SequenceDefinition.loadGroup(packedB >> 16);
         int frameB = packedB & '\uffff';
         if (secondaryGroup == null) {
            return drawModelFrame(this, model, frameRefIndexA, 1933623826);
         }

         entityA.applyMaskedFrame(secondaryGroup, frameB, this.boneMap, true);
      }

      if (deferPrimary && primaryGroup != null) {
         entityA.applyMaskedFrame(primaryGroup, pOffsetA, this.boneMap, false);
      }

      entityA.finishMaskedFrames();
      return entityA;
   }

   /**
    * Same test as hasAnyFrame, without the check argument.
    */
   public boolean hasFrames() {
      return this.hasModelRef((byte) 23) ? getFrameStateStatic(this, (byte) -49) == 0 : this.frameRefs != null && (this.frameRefs.length > 0 && null != SequenceDefinition.loadGroup(this.frameRefs[0] >> 16));
   }

   /**
    * The same check as isSelectable, under the name the sub-option insert
    * (InterfaceHandler.addChatMessage) calls it by: may the action with this code be used on the
    * world view at index.
    */
   static boolean isEntryAllowed(int index, int code, int check) {
      return isSelectable(index, code, -1445643312);
   }

   /**
    * Decides whether action code may be offered for world view index. A view target that is not
    * the selected view can forbid a code through its decor flags: codeAllowed gates codes passing
    * Globals.isValidCode, and actionAllowed gates restricted codes and kind A codes. Several code
    * families must then match the view's input modifiers, each asked with three facts: the target
    * has a non-zero level, the index is 0, and the index is the selected one.
    */
   static boolean isSelectable(int index, int code, int check) {
      try {
         if (code >= 2000) {
            // Example: code 2003 is checked as 3.
            code -= 2000;
         }

         InputModifiers modifiers = client.worldViews.getModifiers(index, 1519618966);
         WorldEntity widget = client.worldViews.getTarget(index, -2118672707);
         boolean isFirst;
         if (0 == index) {
            if (check == -1595184503) {
               throw new IllegalStateException();
            }

            isFirst = true;
         } else {
            isFirst = false;
         }

         // selectedIndex is read back from its scaled form.
         boolean isSelf = index == client.selectedIndex * 919109735;
         boolean hasLevel = false;
         // With no target, hasLevel stays false and the decor checks are skipped.
         if (null != widget) {
            if (check == -1595184503) {
               throw new IllegalStateException();
            }

            if (widget.level != Level.ZERO) {
               if (check == -1595184503) {
                  throw new IllegalStateException();
               }

               hasLevel = true;
            } else {
               hasLevel = false;
            }

            if (!isSelf) {
               // The decor flags are read only for a target other than the selected view.
               AccessFlags flags = widget.config.getDecorType(-816319414);
               if (Globals.isValidCode(code, 1317594950)) {
                  if (check == -1595184503) {
                     throw new IllegalStateException();
                  }

                  if (!flags.codeAllowed) {
                     if (check == -1595184503) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               }

               boolean restricted;
               // Codes matched by FireEffect or Projectile count as restricted.
               if (!FireEffect.isValidLevel(code, (byte) 3)) {
                  if (!IntRanges.isRangeSeven(code)) {
                     restricted = false;
                  } else {
                     if (check == -1595184503) {
                        throw new IllegalStateException();
                     }

                     restricted = true;
                  }
               } else {
                  restricted = true;
               }

               // Not yet restricted: codes 16, 17 and 18 through 22 are restricted too.
               if (!restricted) {
                  if (check == -1595184503) {
                     throw new IllegalStateException();
                  }

                  boolean inRange;
                  if (16 != code) {
                     if (check == -1595184503) {
                        throw new IllegalStateException();
                     }

                     if (code != 17) {
                        if (code < 18 || code > 22) {
                           inRange = false;
                        } else {
                           if (check == -1595184503) {
                              throw new IllegalStateException();
                           }

                           inRange = true;
                        }
                     } else {
                        inRange = true;
                     }
                  } else {
                     inRange = true;
                  }

                  restricted = inRange;
               }

               boolean needsAction;
               if (!restricted) {
                  if (!IntRanges.isKindA(code)) {
                     needsAction = false;
                  } else {
                     if (check == -1595184503) {
                        throw new IllegalStateException();
                     }

                     needsAction = true;
                  }
               } else {
                  needsAction = true;
               }

               if (needsAction) {
                  if (check == -1595184503) {
                     throw new IllegalStateException();
                  }

                  if (!flags.actionAllowed) {
                     if (check == -1595184503) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               }
            }
         }

         // The checks from here on apply with or without a target, each asking the modifiers about
         // the same three facts.
         if (FireEffect.isValidLevel(code, (byte) 3) && !InputModifiers.matchesBitsCStaticAlt(modifiers, hasLevel, isFirst, isSelf, -1149070894)) {
            if (check == -1595184503) {
               throw new IllegalStateException();
            }

            return false;
         }

         if (LevelType.isSupportedCode(code, 927378951) && !InputModifiers.matchesBitsCStatic(modifiers, hasLevel, isFirst, isSelf, (byte) -20)) {
            if (check == -1595184503) {
               throw new IllegalStateException();
            }

            return false;
         }

         if (IntRanges.isRangeSeven(code)) {
            if (check == -1595184503) {
               throw new IllegalStateException();
            }

            if (!modifiers.matchesBitsE(hasLevel, isFirst, isSelf, -2105801509)) {
               if (check == -1595184503) {
                  throw new IllegalStateException();
               }

               return false;
            }
         }

         if (QueueDrainTask.isBlockedType(code, (byte) 0)) {
            if (check == -1595184503) {
               throw new IllegalStateException();
            }

            if (!modifiers.matchesBitsF(hasLevel, isFirst, isSelf, (byte) -101)) {
               if (check == -1595184503) {
                  throw new IllegalStateException();
               }

               return false;
            }
         }

         // Codes 1002, 1003 and 1004 each have their own modifier test.
         if (1002 == code && !modifiers.matchesBitsC(hasLevel, isFirst, isSelf, 1915804918)) {
            if (check == -1595184503) {
               throw new IllegalStateException();
            }

            return false;
         }

         if (code == 1004) {
            if (check == -1595184503) {
               throw new IllegalStateException();
            }

            if (!modifiers.matchesBitsDAlt(hasLevel, isFirst, isSelf, 660909684)) {
               if (check == -1595184503) {
                  throw new IllegalStateException();
               }

               return false;
            }
         }

         if (1003 == code) {
            if (check == -1595184503) {
               throw new IllegalStateException();
            }

            if (!InputModifiers.matchesBitsDStatic(modifiers, hasLevel, isFirst, isSelf, (byte) 125)) {
               if (check == -1595184503) {
                  throw new IllegalStateException();
               }

               return false;
            }
         }

         // A code that passes every applicable test is allowed.
         return true;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.fe(" + ')');
      }
   }

   /**
    * Same loop as readParamsLoopA.
    */
   void readParamsLoopC(Buffer buffer) {
      while (true) {
         int opcode = Buffer.readOpcode(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }

         this.readField(buffer, opcode, -249843579);
      }
   }

   /**
    * Returns the ready FlagSource for a skeletal sequence, or null when the sequence is
    * frame-based, the source could not be loaded, or it is loaded but not ready. Check must be
    * 1276817343, as every caller in this class passes; any other value throws on the skeletal
    * path.
    */
   public static FlagSource resolveFlag(SequenceDefinition block, int check) {
      if (block == null) {
         return block.getFlagSourceD(check);
      }

      try {
         if (!block.hasModelRef((byte) -81)) {
            return null;
         } else {
            if (check != 1276817343) {
               throw new IllegalStateException();
            }

            int id = -472166691 * block.modelRef;
            FlagSource src = (FlagSource) frameCache.get(id);
            FlagSource loaded;
            if (null != src) {
               if (check != 1276817343) {
                  throw new IllegalStateException();
               }

               loaded = src;
            } else {
               FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, id);
               if (null != created) {
                  if (check != 1276817343) {
                     throw new IllegalStateException();
                  }

                  Cache.put(frameCache, created, id);
               }

               loaded = created;
            }

            if (null != loaded) {
               if (check != 1276817343) {
                  throw new IllegalStateException();
               }

               if (loaded.isReady(485811346)) {
                  if (check != 1276817343) {
                     throw new IllegalStateException();
                  }

                  return loaded;
               }
            }

            return null;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.ay(" + ')');
      }
   }

   /**
    * Two frame-based frames combined by applyFramePair with first.boneMap; a missing first group
    * draws second alone, a missing second group the first frame alone. A check of 1 or more
    * throws; the callers here pass -99, -84 and -92.
    */
   public static Drawable drawSplit(SequenceDefinition first, Drawable model, int pOffsetA, SequenceDefinition second, int pOffsetB, byte check) {
      if (first == null) {
         return first.drawSplitAlt(model, pOffsetA, first, pOffsetA, check);
      }

      try {
         int pFrameA = first.frameRefs[pOffsetA];
         FileGroup pEntityA = SequenceDefinition.loadGroup(pFrameA >> 16);
         pFrameA &= '\uffff';
         if (pEntityA == null) {
            return drawModelFrame(second, model, pOffsetB, 1933623826);
         } else {
            int pFrameB = second.frameRefs[pOffsetB];
            FileGroup pEntityB = SequenceDefinition.loadGroup(pFrameB >> 16);
            pFrameB &= '\uffff';
            if (null == pEntityB) {
               if (check >= 1) {
                  throw new IllegalStateException();
               }

               boolean shared;
               if (!pEntityA.isFrameFlagged(pFrameA, -1897397451)) {
                  if (check >= 1) {
                     throw new IllegalStateException();
                  }

                  shared = true;
               } else {
                  shared = false;
               }

               Drawable result = model.copyForFrame(shared);
               result.applyFrame(pEntityA, pFrameA);
               return result;
            } else {
               boolean firstShared = !pEntityA.isFrameFlagged(pFrameA, -1995819007);
               boolean secondShared;
               if (!pEntityB.isFrameFlagged(pFrameB, -1861494243)) {
                  if (check >= 1) {
                     throw new IllegalStateException();
                  }

                  secondShared = true;
               } else {
                  secondShared = false;
               }

               Drawable result = model.copyForFrame(firstShared & secondShared);
               result.applyFramePair(pEntityA, pFrameA, pEntityB, pFrameB, first.boneMap);
               return result;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.as(" + ')');
      }
   }

   /**
    * Completes a definition after parsing and must run after readParamsStatic, since both defaults
    * depend on whether boneMap or flagTable was read. An altModelId or loopStart that reads as -1
    * gets 0 with neither present and twice its write multiplier otherwise; then totalDuration
    * becomes the sum of frameDurations. A check of 1584171373 throws or returns early; the loaders
    * here pass other values.
    */
   public static void finishLoad(SequenceDefinition block, int check) {
      if (block == null) {
         block.finalizeDurations2(check);
         return;
      }

      try {
         if (428889231 * block.altModelId == -1) {
            if (block.boneMap == null) {
               if (check == 1584171373) {
                  throw new IllegalStateException();
               }

               if (null == block.flagTable) {
                  block.altModelId = 0;
               } else {
                  block.altModelId = -557017890;
               }
            } else {
               block.altModelId = -557017890;
            }
         }

         if (block.loopStart * 12535225 == -1) {
            if (block.boneMap == null) {
               if (check == 1584171373) {
                  return;
               }

               if (null == block.flagTable) {
                  block.loopStart = 0;
               } else {
                  if (check == 1584171373) {
                     return;
                  }

                  block.loopStart = 858939666;
               }
            } else {
               block.loopStart = 858939666;
            }
         }

         if (block.frameDurations != null) {
            if (check == 1584171373) {
               throw new IllegalStateException();
            }

            // Reset before summing, so a second call rebuilds the total instead of adding to it.
            block.totalDuration = 0;

            for (int index = 0; index < block.frameDurations.length; ++index) {
               if (check == 1584171373) {
                  throw new IllegalStateException();
               }

               block.totalDuration += 1809423897 * block.frameDurations[index];
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.aa(" + ')');
      }
   }

   /**
    * Same load-and-cache path as loadStatusBlock.
    */
   public static SequenceDefinition loadStatusBlockD(int modelId) {
      SequenceDefinition cached = (SequenceDefinition) modelCache.get(modelId);
      if (null != cached) {
         return cached;
      } else {
         byte[] bytes = ArchiveLoader.readFile(MinimapSound.archive, 12, modelId, 409847397);
         SequenceDefinition defn = new SequenceDefinition();
         defn.rawId = -664048757 * modelId;
         if (null != bytes) {
            readParamsStatic(defn, new Buffer(bytes), -1678292400);
         }

         finishLoad(defn, -391293718);
         Cache.put(modelCache, defn, modelId);
         return defn;
      }
   }

   /**
    * Static form of copyRotated.
    */
   public static Drawable drawRotatedFrame(SequenceDefinition block, Drawable model, int frameIndex, int orientation) {
      if (block == null) {
         block.getFrameStateCodeB();
      }

      Drawable result;
      if (!block.hasModelRef((byte) -49)) {
         int packed = block.frameRefs[frameIndex];
         FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
         int frame = packed & '\uffff';
         if (group == null) {
            return model.copyForFrame(true);
         } else {
            result = model.copyForFrame(!group.isFrameFlagged(frame, -1673016680));
            int rotation = orientation & 3;
            if (1 == rotation) {
               result.rotateQuarterForward();
            } else if (2 == rotation) {
               result.rotateHalf();
            } else if (3 == rotation) {
               result.rotateQuarterBack();
            }

            result.applyFrame(group, frame);
            if (rotation == 1) {
               result.rotateQuarterBack();
            } else if (2 == rotation) {
               result.rotateHalf();
            } else if (3 == rotation) {
               result.rotateQuarterForward();
            }

            return result;
         }
      } else {
         int sourceId = -472166691 * block.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (created != null) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (loaded != null && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         if (source == null) {
            return model.copyForFrame(true);
         } else {
            result = model.copyForFrame(!FlagSource.isFlagged(source, (byte) 126));
            int rotation = orientation & 3;
            if (1 == rotation) {
               result.rotateQuarterForward();
            } else if (rotation == 2) {
               result.rotateHalf();
            } else if (rotation == 3) {
               result.rotateQuarterBack();
            }

            result.applySkeleton(source, frameIndex);
            if (rotation == 1) {
               result.rotateQuarterBack();
            } else if (rotation == 2) {
               result.rotateHalf();
            } else if (rotation == 3) {
               result.rotateQuarterForward();
            }

            return result;
         }
      }
   }

   /**
    * Same skeletal test as hasModelRef, without the exception wrapper.
    */
   public boolean hasModelRefB() {
      return this.modelRef * -472166691 >= 0;
   }

   /**
    * Reads restartMode back from its stored form; without opcode 11 it keeps the constructor
    * value, 2 times the write multiplier.
    */
   @Override
   public int getRestartMode() {
      return this.restartMode * -2037546215;
   }

   /**
    * Same skeletal test as hasModelRef.
    */
   public boolean hasModelRefC() {
      return this.modelRef * -472166691 >= 0;
   }

   /**
    * computeLength with a fixed check.
    */
   public int computeLengthB() {
      return this.computeLength(1428936629);
   }

   /**
    * Same skeletal test as hasModelRef.
    */
   public boolean hasModelRefD() {
      return this.modelRef * -472166691 >= 0;
   }

   /**
    * Same skeletal test as hasModelRef.
    */
   public boolean hasModelRefE() {
      return this.modelRef * -472166691 >= 0;
   }

   /**
    * Draws text centred on x with each character raised or lowered along a sine wave; changing
    * phase between calls moves the wave along the string.
    */
   public static void drawText(AbstractFont font, String text, int x, int y, int primary, int secondary, int phase, int[] colors) {
      if (font == null) {
         font.drawTextAt(text, x, x, x, x);
      }

      if (text != null) {
         font.setStyle(primary, secondary);
         int[] expanded = null;
         if (colors != null) {
            // Per-character colours are expanded to the text's length when given; otherwise
            // drawWithOffsets gets null.
            expanded = AbstractFont.expandColors(font, colors, text.length());
         }

         // vertical wave offset per character
         int[] offsets = new int[text.length()];

         for (int index = 0; index < text.length(); ++index) {
            // The offset is 5 times sin(index / 2 + phase / 5), truncated toward zero, so it stays
            // within -5..5. Example: phase 0 and index 3 give sin(1.5) ≈ 0.997, so offset 4.
            offsets[index] = (int) (Math.sin((double) index / 2.0D + (double) phase / 5.0D) * 5.0D);
         }

         // Starts at x minus half the measured width, which centres the string on x.
         font.drawWithOffsets(text, x - font.measureWidth(text) / 2, y, expanded, (int[]) null, offsets);
      }
   }

   /**
    * Same arithmetic as computeLength.
    */
   public int computeLengthC() {
      return this.lengthA * -2075974909 - this.lengthB * 164452005;
   }

   /**
    * Same arithmetic as computeLength.
    */
   public int computeLengthD() {
      return this.lengthA * -2075974909 - this.lengthB * 164452005;
   }

   /**
    * Static form of the isHidden rule: true when shadowDepth or alphaMode reads above 0, else the
    * frame's flag, false while data is not loaded.
    */
   public static boolean isVisibleAt(SequenceDefinition block, int frameIndex) {
      if (494291185 * block.shadowDepth <= 0 && -1510380449 * block.alphaMode <= 0) {
         if (!block.hasModelRef((byte) -87)) {
            int packed = block.frameRefs[frameIndex];
            FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
            int frame = packed & '\uffff';
            return group == null ? false : group.isFrameFlagged(frame, -2099659457);
         }

         int sourceId = -472166691 * block.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (created != null) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         FlagSource source;
         if (null != loaded && loaded.isReady(485811346)) {
            source = loaded;
         } else {
            source = null;
         }

         return source == null ? false : FlagSource.isFlagged(source, (byte) 26);
      }

      return true;
   }

   /**
    * Same 0, 1, 2 codes as getFrameStateCode.
    */
   int getFrameStateCodeB() {
      if (this.hasModelRef((byte) 8)) {
         int sourceId = this.modelRef * -472166691;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (null != cached) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (created != null) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         return null == loaded ? 2 : (loaded.isReady(485811346) ? 0 : 1);
      } else {
         return 2;
      }
   }

   /**
    * Same 0, 1, 2 codes as getFrameStateCode.
    */
   int getFrameStateCodeC() {
      if (this.hasModelRef((byte) 2)) {
         int sourceId = this.modelRef * -472166691;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (null != cached) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (created != null) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         return null == loaded ? 2 : (loaded.isReady(485811346) ? 0 : 1);
      } else {
         return 2;
      }
   }

   /**
    * Same result as resolveFlag without the check argument.
    */
   public FlagSource getFlagSource() {
      if (this.hasModelRef((byte) 32)) {
         int sourceId = -472166691 * this.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (null != created) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         if (null != loaded && loaded.isReady(485811346)) {
            return loaded;
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Frame count: the skeletal length, else the length of frameRefs, or 1 when opcode 1 was
    * absent.
    */
   @Override
   public int getNumFrames() {
      return this.isMayaAnim() ? this.computeLengthB() : (this.frameRefs != null ? this.frameRefs.length : 1);
   }

   /**
    * Same result as resolveFlag without the check argument.
    */
   public FlagSource getFlagSourceB() {
      if (this.hasModelRef((byte) -35)) {
         int sourceId = -472166691 * this.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (null != created) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         if (null != loaded && loaded.isReady(485811346)) {
            return loaded;
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Same result as resolveFlag without the check argument.
    */
   public FlagSource getFlagSourceC() {
      if (this.hasModelRef((byte) -56)) {
         int sourceId = -472166691 * this.modelRef;
         FlagSource cached = (FlagSource) frameCache.get(sourceId);
         FlagSource loaded;
         if (cached != null) {
            loaded = cached;
         } else {
            FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
            if (null != created) {
               Cache.put(frameCache, created, sourceId);
            }

            loaded = created;
         }

         if (null != loaded && loaded.isReady(485811346)) {
            return loaded;
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Archive file id read back from rawId's stored form.
    */
   public int getRawId() {
      return this.rawId * 1001022499;
   }

   /**
    * Same as getRawId.
    */
   public int getRawIdB() {
      return this.rawId * 1001022499;
   }

   /**
    * Same as copyFramed: the primary frame plus an optional secondary frame, skeletal sequences
    * through drawModelFrame.
    */
   public Drawable drawSpecial(Drawable model, int frameIndex) {
      if (!this.hasModelRef((byte) 30)) {
         int packed = this.frameRefs[frameIndex];
         FileGroup group = SequenceDefinition.loadGroup(packed >> 16);
         int frame = packed & '\uffff';
         if (null == group) {
            return model.copyForFrame(true);
         } else {
            FileGroup secondaryGroup = null;
            int secondaryFrame = 0;
            if (null != this.secondaryRefs && frameIndex < this.secondaryRefs.length) {
               int secondaryPacked = this.secondaryRefs[frameIndex];
               secondaryGroup = SequenceDefinition.loadGroup(secondaryPacked >> 16);
               secondaryFrame = secondaryPacked & '\uffff';
            }

            Drawable result;
            if (secondaryGroup == null || secondaryFrame == '\uffff') {
               result = model.copyForFrame(!group.isFrameFlagged(frame, -1845844183));
               result.applyFrame(group, frame);
               return result;
            }

            result = model.copyForFrame(!group.isFrameFlagged(frame, -1718115759) & !secondaryGroup.isFrameFlagged(secondaryFrame, -1583150040));
            result.applyFrame(group, frame);
            result.applyFrame(secondaryGroup, secondaryFrame);
            return result;
         }
      } else {
         return drawModelFrame(this, model, frameIndex, 1933623826);
      }
   }

   /**
    * Same as getRawId.
    */
   public int getRawIdC() {
      return this.rawId * 1001022499;
   }

   /**
    * Returns animationId, which this class only ever sets to -1.
    */
   @Override
   public int getId() {
      return this.animationId;
   }

   /**
    * Same loop as readParamsStatic; a check of -391568251 or more throws at the end marker instead
    * of returning.
    */
   void readParamsChecked(Buffer buffer, int check) {
      try {
         while (true) {
            int opcode = Buffer.readOpcode(buffer, 1458974663);
            if (opcode == 0) {
               if (check >= -391568251) {
                  throw new IllegalStateException();
               }

               return;
            }

            this.readField(buffer, opcode, 109612268);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException
                 (exception, new StringBuilder().append("nj.aj(").append(')').toString());
      }
   }

   /**
    * Sequence-copy form of drawModelFrame with the same packed tween index, using
    * applySequenceFrame and applySequenceSkeleton. While tweening or drawing a plain frame-based
    * pose, missing data returns copyForSpot(true), while the skeletal path returns
    * copyForSequence(true).
    */
   public Drawable drawFrameSeq(Drawable model, int frameIndex, int mode) {
      if (frameIndex < 0 && !this.isMayaAnim()) {
         int packedIndex = frameIndex ^ Integer.MIN_VALUE;
         int progress = packedIndex >> 16 & 16383;
         boolean wraps = (packedIndex & 1073741824) != 0;
         int current = packedIndex & '\uffff';
         int next = current + 1;
         // The end test uses frameDurations.length; opcode 1 fills it with the same count as
         // frameRefs.
         if (next >= this.frameDurations.length) {
            if (specialLoopIds.contains(this.animationId)) {
               next = -1;
            } else if (this.frameStep * 1177223175 > 0) {
               next -= this.frameStep * 1177223175;
            } else if (wraps) {
               next = 0;
            }
         }

         int currentPacked = this.frameRefs[current];
         FileGroup currentGroup = ClientHolder.activeClient.findGroup(currentPacked >> 16);
         int currentFrame = currentPacked & '\uffff';
         int nextFrame = -1;
         FileGroup nextGroup = null;
         if (next >= 0 && next < this.frameRefs.length) {
            int nextPacked = this.frameRefs[next];
            nextGroup = ClientHolder.activeClient.findGroup(nextPacked >> 16);
            nextFrame = nextPacked & '\uffff';
         }

         // A missing current group returns copyForSpot(true) here, while a present one is copied
         // through copyForSequence.
         if (currentGroup == null) {
            return model.copyForSpot(true);
         } else {
            Drawable result = model.copyForSequence(!currentGroup.entries[currentFrame].hasRareType);
            result.interpolateFrames(SkeletalPose.EMPTY, currentGroup, currentFrame, nextGroup, nextFrame, progress, this.frameDurations[current]);
            return result;
         }
      }

      if (frameIndex < 0) {
         frameIndex = (frameIndex ^ Integer.MIN_VALUE) & '\uffff';
      }

      try {
         if (!this.hasModelRef((byte) -95)) {
            int pFrame = this.frameRefs[frameIndex];
            FileGroup pEntityA = SequenceDefinition.loadGroup(pFrame >> 16);
            pFrame &= '\uffff';
            if (null == pEntityA) {
               return model.copyForSpot(true);
            } else {
               Drawable pCopy = model.copyForSpot(!pEntityA.isFrameFlagged(pFrame, -2137692199));
               pCopy.applySequenceFrame(pEntityA, pFrame);
               return pCopy;
            }
         } else {
            int sourceId = -472166691 * this.modelRef;
            // The cache lookup here goes through peek; a miss loads and stores through Cache.put
            // as elsewhere.
            FlagSource cached = (FlagSource) frameCache.peek(sourceId);
            FlagSource loaded;
            if (null != cached) {
               loaded = cached;
            } else {
               FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
               if (created != null) {
                  Cache.put(frameCache, created, sourceId);
               }

               loaded = created;
            }

            FlagSource source;
            if (loaded != null && loaded.isReady(485811346)) {
               source = loaded;
            } else {
               source = null;
            }

            if (null == source) {
               return model.copyForSequence(true);
            } else {
               Drawable result = model.copyForSequence(!FlagSource.isFlagged(source, (byte) 11));
               result.applySequenceSkeleton(source, frameIndex);
               return result;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.ai(" + ')');
      }
   }

   /**
    * Static form of the 0, 1, 2 state codes; check must be negative, as the callers here pass, or
    * the skeletal path throws.
    */
   public static int getFrameStateStatic(SequenceDefinition block, byte check) {
      if (block == null) {
         return block.getFrameStateAlt(check);
      }

      try {
         if (!block.hasModelRef((byte) -106)) {
            return 2;
         } else {
            if (check >= 0) {
               throw new IllegalStateException();
            }

            int sourceId = block.modelRef * -472166691;
            FlagSource src = (FlagSource) frameCache.get(sourceId);
            FlagSource loaded;
            if (null != src) {
               if (check >= 0) {
                  throw new IllegalStateException();
               }

               loaded = src;
            } else {
               FlagSource created = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
               if (created != null) {
                  if (check >= 0) {
                     throw new IllegalStateException();
                  }

                  Cache.put(frameCache, created, sourceId);
               }

               loaded = created;
            }

            if (null != loaded) {
               if (loaded.isReady(485811346)) {
                  if (check >= 0) {
                     throw new IllegalStateException();
                  }

                  return 0;
               } else {
                  return 1;
               }
            } else {
               return 2;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.al(" + ')');
      }
   }

   /**
    * Returns the array itself, so a caller that writes to it changes this definition's durations.
    */
   @Override
   public int[] getFrameLengths() {
      return this.frameDurations;
   }

   /**
    * Pairs frames like drawSplit, but takes each packed group and frame from frameDurations
    * entries and copies with copyForSequence when only the first group loads.
    */
   Drawable drawSplitAlt(Drawable model, int pOffsetA, SequenceDefinition second, int pOffsetB, byte check) {
      try {
         int pFrameA = this.frameDurations[pOffsetA];
         FileGroup pEntityA = SequenceDefinition.loadGroup(pFrameA >> 16);
         pFrameA &= '\uffff';
         if (pEntityA == null) {
            return drawModelFrame(second, model, pOffsetB, 1933623826);
         } else {
            int pFrameB = second.frameDurations[pOffsetB];
            FileGroup pEntityB = SequenceDefinition.loadGroup(pFrameB >> 16);
            pFrameB &= '\uffff';
            if (null == pEntityB) {
               if (check >= 1) {
                  throw new IllegalStateException();
               }

               boolean shared;
               if (!pEntityA.isFrameFlagged(pFrameA, -1897397451)) {
                  if (check >= 1) {
                     throw new IllegalStateException();
                  }

                  shared = true;
               } else {
                  shared = false;
               }

               Drawable result = model.copyForSequence(shared);
               result.applyFrame(pEntityA, pFrameA);
               return result;
            } else {
               boolean firstShared = !pEntityA.isFrameFlagged(pFrameA, -1995819007);
               boolean secondShared;
               if (!pEntityB.isFrameFlagged(pFrameB, -1861494243)) {
                  if (check >= 1) {
                     throw new IllegalStateException();
                  }

                  secondShared = true;
               } else {
                  secondShared = false;
               }

               Drawable result = model.copyForFrame(firstShared & secondShared);
               result.applyFramePair(pEntityA, pFrameA, pEntityB, pFrameB, this.boneMap);
               return result;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.as(" + ')');
      }
   }

   /**
    * Parses records into block until opcode 0. Check must be below -391568251, as every loader
    * here passes; otherwise the end marker throws and the catch passes the exception to
    * ErrorWrapper.
    */
   public static void readParamsStatic(SequenceDefinition block, Buffer buffer, int check) {
      if (block == null) {
         block.readParamsChecked(buffer, check);
      }

      try {
         while (true) {
            int opcode = Buffer.readOpcode(buffer, 1458974663);
            if (opcode == 0) {
               if (check >= -391568251) {
                  throw new IllegalStateException();
               }

               return;
            }

            block.readField(buffer, opcode, 109612268);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.aj(" + ')');
      }
   }

   /**
    * Instance form of resolveFlag with the same check rule; its cache lookup goes through fetch.
    */
   public FlagSource getFlagSourceD(int check) {
      try {
         if (!this.hasModelRef((byte) -81)) {
            return null;
         } else {
            if (check != 1276817343) {
               throw new IllegalStateException();
            }

            int sourceId = -472166691 * this.modelRef;
            FlagSource src = (FlagSource) frameCache.fetch(sourceId);
            FlagSource loaded;
            if (null != src) {
               if (check != 1276817343) {
                  throw new IllegalStateException();
               }

               loaded = src;
            } else {
               FlagSource resolvedDefinition = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
               if (null != resolvedDefinition) {
                  if (check != 1276817343) {
                     throw new IllegalStateException();
                  }

                  Cache.put(frameCache, resolvedDefinition, sourceId);
               }

               loaded = resolvedDefinition;
            }

            if (null != loaded) {
               if (check != 1276817343) {
                  throw new IllegalStateException();
               }

               if (loaded.isReady(485811346)) {
                  if (check != 1276817343) {
                     throw new IllegalStateException();
                  }

                  return loaded;
               }
            }

            return null;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.ay(" + ')');
      }
   }

   /**
    * Instance copy of finishLoad's defaulting and duration sum, with the same check rule.
    */
   void finalizeDurations2(int check) {
      try {
         if (428889231 * this.altModelId == -1) {
            if (this.boneMap == null) {
               if (check == 1584171373) {
                  throw new IllegalStateException();
               }

               if (null == this.flagTable) {
                  this.altModelId = 0;
               } else {
                  this.altModelId = -557017890;
               }
            } else {
               this.altModelId = -557017890;
            }
         }

         if (this.loopStart * 12535225 == -1) {
            if (this.boneMap == null) {
               if (check == 1584171373) {
                  return;
               }

               if (null == this.flagTable) {
                  this.loopStart = 0;
               } else {
                  if (check == 1584171373) {
                     return;
                  }

                  this.loopStart = 858939666;
               }
            } else {
               this.loopStart = 858939666;
            }
         }

         if (this.frameDurations != null) {
            if (check == 1584171373) {
               throw new IllegalStateException();
            }

            this.totalDuration = 0;
            for (int index = 0; index < this.frameDurations.length; index++) {
               if (check == 1584171373) {
                  throw new IllegalStateException();
               }

               this.totalDuration += 1809423897 * this.frameDurations[index];
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException
                 (exception, new StringBuilder().append("nj.aa(").append(')').toString());
      }
   }

   /**
    * Spot-copy layering of two sequences in drawMixed's order. It uses the sequence-frame methods,
    * passes secondaryRefs as the mask for the masked steps and boneMap for the held-back primary,
    * and uses applyDirectFrame when a skeletal second meets a first without a mask.
    */
   public Drawable drawComposite(Drawable model, int pOffsetA, SequenceDefinition second, int pOffsetB, int check) {
      if (pOffsetA < 0) {
         pOffsetA = (pOffsetA ^ Integer.MIN_VALUE) & '\uffff';
      }

      if (pOffsetB < 0) {
         pOffsetB = (pOffsetB ^ Integer.MIN_VALUE) & '\uffff';
      }

      try {
         if (tweenEnabled && !this.hasModelRef((byte) -89) && !second.hasModelRef((byte) 5)) {
            return drawSplit(this, model, pOffsetA, second, pOffsetB, (byte) -99);
         }

         Drawable entityA = model.copyForSpot(false);
         boolean deferPrimary = false;
         FileGroup primaryGroup = null;
         Skeleton shapeTable = null;
         int frameRefIndexA = pOffsetA;
         if (!this.hasModelRef((byte) -25)) {
            int packedA = this.frameRefs[pOffsetA];
            primaryGroup = SequenceDefinition.loadGroup(packedA >> 16);
            pOffsetA = packedA & '\uffff';
            if (primaryGroup == null) {
               return drawModelFrame(second, model, pOffsetB, 1933623826);
            }

            if (!second.hasModelRef((byte) -48)) {
               if (this.boneMap == null) {
                  entityA.applySequenceFrame(primaryGroup, pOffsetA);
                  return entityA;
               }

               if (-1 == pOffsetB) {
                  entityA.applySequenceFrame(primaryGroup, pOffsetA);
                  return entityA;
               }
            }

            // Reached with a null boneMap only when second is skeletal, since a frame-based second
            // returned above.
            if (this.boneMap == null) {
               entityA.applyDirectFrame(primaryGroup, pOffsetA);
               return entityA;
            }

            if (pOffsetB == -1) {
               entityA.applyDirectFrame(primaryGroup, pOffsetA);
               return entityA;
            }

            deferPrimary = second.hasModelRef((byte) -103);
            if (!deferPrimary) {
               entityA.applySequenceMaskedFrame(primaryGroup, pOffsetA, this.secondaryRefs, false);
            }
         } else {
            FlagSource skeleton = resolveFlag(this, 1276817343);
            if (skeleton == null) {
               return entityA;
            }

            if (second.hasModelRef((byte) -116)) {
               if (this.flagTable == null) {
                  entityA.applySpotSkeleton(skeleton, pOffsetA);
                  return entityA;
               }
            }

            shapeTable = skeleton.skeleton;
            Drawable.applyMaskedSkeleton(entityA, shapeTable, skeleton, pOffsetA, this.flagTable, false, !second.hasModelRef((byte) -29));
         }

         if (second.hasModelRef((byte) -10)) {
            FlagSource skeleton = resolveFlag(second, 1276817343);
            if (null == skeleton) {
               return entityA;
            }

            if (null == shapeTable) {
               shapeTable = skeleton.skeleton;
            }

            Drawable.applyMaskedSkeleton(entityA, shapeTable, skeleton, pOffsetB, this.flagTable, true, true);
         } else {
            int packedB = second.frameRefs[pOffsetB];
            FileGroup secondaryGroup = SequenceDefinition.loadGroup(packedB >> 16);
            int frameB = packedB & '\uffff';
            if (secondaryGroup == null) {
               return drawModelFrame(this, model, frameRefIndexA, 1933623826);
            }

            entityA.applySequenceMaskedFrame(secondaryGroup, frameB, this.secondaryRefs, true);
         }

         if (deferPrimary) {
            if (null != primaryGroup) {
               entityA.applyDirectMaskedFrame(primaryGroup, pOffsetA, this.boneMap, false);
            }
         }

         entityA.finishSequenceFrames();
         return entityA;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.am(" + ')');
      }
   }

   /**
    * Delegates to TextLayoutUtil.advanceAndRead and returns its result.
    */
   public static int executeScript(SequenceState stream, int value, SequenceStepListener listener) {
      return TextLayoutUtil.advanceAndRead(stream, value, listener);
   }

   /**
    * Instance form of getFrameStateStatic with the same check rule; its cache lookup goes through
    * fetch.
    */
   int getFrameStateAlt(byte check) {
      try {
         if (!this.hasModelRef((byte) -106)) {
            return 2;
         } else {
            if (check >= 0) {
               throw new IllegalStateException();
            }

            int sourceId = this.modelRef * -472166691;
            FlagSource src = (FlagSource) frameCache.fetch(sourceId);
            FlagSource loaded;
            if (null != src) {
               if (check >= 0) {
                  throw new IllegalStateException();
               }

               loaded = src;
            } else {
               FlagSource resolvedDefinition = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, sourceId);
               if (resolvedDefinition != null) {
                  if (check >= 0) {
                     throw new IllegalStateException();
                  }

                  Cache.put(frameCache, resolvedDefinition, sourceId);
               }

               loaded = resolvedDefinition;
            }

            if (null != loaded) {
               if (loaded.isReady(485811346)) {
                  if (check >= 0) {
                     throw new IllegalStateException();
                  }

                  return 0;
               } else {
                  return 1;
               }
            } else {
               return 2;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "nj.al(" + ')');
      }
   }

   static {
      // Creates the three shared caches with 100, 100 and 64 as their size arguments, before any
      // lookup can run.
      itemCache = new Cache(100);
      frameCache = new Cache(100);
      modelCache = new Cache(64);
   }
}
