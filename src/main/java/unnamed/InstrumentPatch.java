/*
 * Builds a 128-slot instrument table from one byte array, then binds each slot to sound data
 * fetched from a SampleLoader. The constructor reads the stream in one fixed order. First come
 * run-length tables and per-segment envelope headers, then delta-coded 16-bit offsets and
 * run-coded group, blend, saturation, segment and brightness values, and last the envelope points
 * that reshape brightness and saturation. groupIndex links the two phases: the frame loaders read
 * each slot's group to choose what to fetch, and set it to 0 once the slot is bound, so a repeated
 * call retries only pending slots. Methods that null groupIndex must run only after loading is
 * over.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Decodes a 128-slot table from one byte array. Each slot gets a group, blend index, saturation,
 * brightness, shared NoteEnvelope and a 16-bit offset. Frames for each slot are loaded on demand.
 */
public class InstrumentPatch extends BaseCodec {
   static final int CACHE_SIZE = 8;
   /**
    * Read near the end of the constructor as one more than the stream value, then multiplied by a
    * constant before storing, like the other int fields set there.
    */
   int frameCount;
   static ResourceGroup sharedCache;
   static final String SESSION_ID_KEY = "JX_SESSION_ID";
   /**
    * Per-slot level. It starts as the run's stream value plus one, then the brightness envelope
    * scales it with (level * value + 32) >> 6, so a level of 64 leaves it unchanged.
    */
   byte[] brightness;
   /**
    * Per-slot value taken from the run data as (byte + 16) << 2. The saturation envelope then
    * shifts it and clamps it to 0..128, reading the byte as unsigned.
    */
   byte[] saturation;
   /**
    * Slots in the same segment run point at one shared NoteEnvelope, so changing a header affects
    * every slot that uses it. Slots whose group is 0 stay null.
    */
   NoteEnvelope[] segments;
   /**
    * Holds the stored run byte minus one, set only for slots with a non-zero group; other slots
    * stay 0.
    */
   byte[] blendIndex;
   /**
    * Collects each LazySound that was ready when its group was fetched, in fetch order, across
    * calls.
    */
   ArrayList loadedFrames = new ArrayList(8);
   /**
    * Per-slot group code, where 0 means nothing to load. For a non-zero g, bit 0 of g - 1 picks
    * getModel or getTileSafe, bit 1 adds bit 15 to the offset, and (g - 1) >> 2 is the id passed
    * to the fetch.
    */
   int[] groupIndex;
   /**
    * Filled by the frame loaders for each slot whose group's data was ready.
    */
   LazySound[] frames = new LazySound[128];
   /**
    * The low part and the high part are each delta-coded over the 128 slots, and the group code
    * may add bit 15.
    */
   short[] offsets = new short[128];
   static final int SENTINEL = 77;

   /**
    * Returns null when the loader has no bytes for fileId, and otherwise decodes them. fromArchive
    * and fromIndex do the same with a different second argument to loadFile.
    */
   static InstrumentPatch fromStore(ArchiveLoader loader, int fileId) {
      byte[] bytes = loader.loadFile(fileId, -1811191352);
      if (bytes == null) {
         return null;
      } else {
         return new InstrumentPatch(bytes);
      }
   }

   static InstrumentPatch fromArchive(ArchiveLoader loader, int fileId) {
      byte[] bytes = loader.loadFile(fileId, -2097732946);
      if (bytes == null) {
         return null;
      } else {
         return new InstrumentPatch(bytes);
      }
   }

   /**
    * The definition names a word in MenuBitHelper.packedBitsB plus a start bit and an end bit. The
    * word is shifted right by startBit, then masked with the bitMasks entry chosen by the width
    * endBit - startBit. The second argument is not read.
    */
   public static int lookupBits(int configId, int unused) {
      try {
         ConfigDefinition definition = ConfigDefinition.load(configId);
         int baseVar = definition.wordIndex * -962285535;
         int startBit = definition.bitShift * 675263525;
         int endBit = definition.bitEnd * 1171804951;
         int mask = MenuBitHelper.bitMasks[endBit - startBit];
         return MenuBitHelper.packedBitsB[baseVar] >> startBit & mask;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("le.aq(").append(')').toString());
      }
   }

   /**
    * Each section's length depends on counts read earlier, so the order of the reads below must
    * match the writer exactly.
    */
   InstrumentPatch(byte[] data) {
      this.brightness = new byte[128];
      this.saturation = new byte[128];
      this.segments = new NoteEnvelope[128];
      this.blendIndex = new byte[128];
      this.groupIndex = new int[128];

      Buffer buf = new Buffer(data);
      // run lengths are stored as zero-terminated byte strings
      int blendRunCount = 0;

      // Counts the run-length bytes up to the zero terminator without consuming them; the loop
      // after it then reads them.
      for(; buf.data[blendRunCount + buf.position * -288102741] != 0; ++blendRunCount) {
      }

      byte[] blendRuns = new byte[blendRunCount];

      for(int n = 0; n < blendRunCount; ++n) {
         blendRuns[n] = buf.readByte(-2130074539);
      }

      buf.position += 1044177923;
      // The count becomes the number of runs, because the last run has no stored length and covers
      // all remaining slots. blendPos marks one value byte per run; the blend pass reads these
      // straight from buf.data, so the reader steps past them here.
      ++blendRunCount;
      int blendPos = buf.position * -288102741;
      buf.position += blendRunCount * 1044177923;
      int saturationRunCount = 0;

      for(; buf.data[saturationRunCount + buf.position * -288102741] != 0; ++saturationRunCount) {
      }

      byte[] saturationRuns = new byte[saturationRunCount];

      for(int n = 0; n < saturationRunCount; ++n) {
         saturationRuns[n] = buf.readByte(-1242347427);
      }

      // Same layout as the blend section: saturation run lengths, then one value byte per run,
      // kept at saturationPos.
      buf.position += 1044177923;
      ++saturationRunCount;
      int saturationPos = buf.position * -288102741;
      buf.position += saturationRunCount * 1044177923;
      int segmentRunCount = 0;

      // Segment run lengths. Unlike the two sections above, each run's header id is coded in the
      // stream that follows.
      for(; buf.data[buf.position * -288102741 + segmentRunCount] != 0; ++segmentRunCount) {
      }

      byte[] segmentRuns = new byte[segmentRunCount];

      for(int n = 0; n < segmentRunCount; ++n) {
         segmentRuns[n] = buf.readByte(-1873904898);
      }

      buf.position += 1044177923;
      ++segmentRunCount;
      byte[] segmentIds = new byte[segmentRunCount];
      int segmentCount;
      // Run 0 gets id 0 and run 1 gets id 1. Each later run reads a code: 0 opens a new id, and
      // any other code names an existing id while skipping the current one, so adjacent runs never
      // share a header. For example, with current 2 and four ids, code 1 gives 0, code 2 gives 1
      // and code 3 gives 3.
      if (segmentRunCount > 1) {
         segmentIds[1] = 1;
         int current = 1;
         segmentCount = 2;

         for(int n = 2; n < segmentRunCount; ++n) {
            int code = Buffer.readOpcode(buf, 1458974663);
            if (code == 0) {
               current = segmentCount++;
            } else {
               if (code <= current) {
                  --code;
               }

               current = code;
            }

            segmentIds[n] = (byte)current;
         }
      } else {
         // A single run uses only header 0.
         segmentCount = segmentRunCount;
      }

      // One header per distinct id. At this point only the sizes of their envelopes are known.
      NoteEnvelope[] headers = new NoteEnvelope[segmentCount];

      for(int n = 0; n < headers.length; ++n) {
         NoteEnvelope header = headers[n] = new NoteEnvelope();
         // The attack envelope holds (position, level) pairs, and the first pair's position stays
         // 0.
         int dataPoints = Buffer.readOpcode(buf, 1458974663);
         if (dataPoints > 0) {
            header.attackEnvelope = new byte[dataPoints * 2];
         }

         int bufferPoints = Buffer.readOpcode(buf, 1458974663);
         if (bufferPoints > 0) {
            // The release envelope gets an extra leading pair fixed at position 0 and level 64.
            // Its last pair's level is never read, so it stays 0.
            header.releaseEnvelope = new byte[2 + bufferPoints * 2];
            header.releaseEnvelope[1] = 64;
         }
      }

      // Only the point counts of the brightness and saturation envelopes appear here; their points
      // follow all the per-slot data.
      int brightnessPoints = Buffer.readOpcode(buf, 1458974663);
      byte[] brightnessEnvelope = null;
      if (brightnessPoints > 0) {
         brightnessEnvelope = new byte[2 * brightnessPoints];
      }

      int saturationPoints = Buffer.readOpcode(buf, 1458974663);
      byte[] saturationEnvelope = null;
      if (saturationPoints > 0) {
         saturationEnvelope = new byte[saturationPoints * 2];
      }

      int groupRunCount = 0;

      // Group run lengths. This run table is used twice: once for group codes and once for
      // brightness.
      for(; 0 != buf.data[buf.position * -288102741 + groupRunCount]; ++groupRunCount) {
      }

      byte[] groupRuns = new byte[groupRunCount];

      for(int n = 0; n < groupRunCount; ++n) {
         groupRuns[n] = buf.readByte(-2000259978);
      }

      buf.position += 1044177923;
      ++groupRunCount;
      int low = 0;

      // Each value is added to a running total, and the total becomes the slot's low part.
      for(int n = 0; n < 128; ++n) {
         low += Buffer.readOpcode(buf, 1458974663);
         this.offsets[n] = (short)low;
      }

      int high = 0;

      // High parts keep their own running total, which is shifted left by 8 and added, so the
      // offset is low + 256 * high, cut to 16 bits.
      for(int n = 0; n < 128; ++n) {
         high += Buffer.readOpcode(buf, 1458974663);
         this.offsets[n] = (short)(this.offsets[n] + (high << 8));
      }

      int remaining = 0;
      int runIndex = 0;
      int group = 0;

      // A group value is read at the start of each run, including the open-ended last run. Bit 1
      // of group - 1 sets offset bit 15; for example, group 7 gives 6 & 2 = 2, and 2 << 14 =
      // 32768.
      for(int n = 0; n < 128; ++n) {
         if (remaining == 0) {
            if (runIndex < groupRuns.length) {
               remaining = groupRuns[runIndex++];
            } else {
               remaining = -1;
            }

            group = buf.readVarintRaw(-1486700441);
         }

         this.offsets[n] = (short)(this.offsets[n] + ((group - 1 & 2) << 14));
         this.groupIndex[n] = group;
         --remaining;
      }

      remaining = 0;
      runIndex = 0;
      int blend = 0;

      // Blend, saturation and segment runs count only slots with a non-zero group. Slots with
      // group 0 neither use up run length nor get a value.
      for(int n = 0; n < 128; ++n) {
         if (this.groupIndex[n] != 0) {
            if (remaining == 0) {
               if (runIndex < blendRuns.length) {
                  remaining = blendRuns[runIndex++];
               } else {
                  remaining = -1;
               }

               // Values come from the bytes recorded at blendPos, not from the buffer's current
               // position.
               blend = buf.data[blendPos++] - 1;
            }

            this.blendIndex[n] = (byte)blend;
            --remaining;
         }
      }

      remaining = 0;
      runIndex = 0;
      int sat = 0;

      for(int n = 0; n < 128; ++n) {
         if (this.groupIndex[n] != 0) {
            if (0 == remaining) {
               if (runIndex < saturationRuns.length) {
                  remaining = saturationRuns[runIndex++];
               } else {
                  remaining = -1;
               }

               // The + binds before the <<, so a stored 0 gives 64 and a stored 16 gives 128.
               sat = buf.data[saturationPos++] + 16 << 2;
            }

            this.saturation[n] = (byte)sat;
            --remaining;
         }
      }

      remaining = 0;
      runIndex = 0;
      NoteEnvelope currentHeader = null;

      for(int n = 0; n < 128; ++n) {
         if (this.groupIndex[n] != 0) {
            if (0 == remaining) {
               // The header is chosen before runIndex moves on, so run r uses segmentIds[r].
               currentHeader = headers[segmentIds[runIndex]];
               if (runIndex < segmentRuns.length) {
                  remaining = segmentRuns[runIndex++];
               } else {
                  remaining = -1;
               }
            }

            this.segments[n] = currentHeader;
            --remaining;
         }
      }

      remaining = 0;
      runIndex = 0;
      int level = 0;

      // Brightness walks the group runs again over all slots. A level is read only at the start of
      // a run whose first slot has a group above 0; otherwise the previous level carries over.
      for(int n = 0; n < 128; ++n) {
         if (remaining == 0) {
            if (runIndex < groupRuns.length) {
               remaining = groupRuns[runIndex++];
            } else {
               remaining = -1;
            }

            if (this.groupIndex[n] > 0) {
               level = Buffer.readOpcode(buf, 1458974663) + 1;
            }
         }

         this.brightness[n] = (byte)level;
         --remaining;
      }

      this.frameCount = (Buffer.readOpcode(buf, 1458974663) + 1) * -313213867;

      // Envelope levels come next, header by header: every attack level, then the release levels
      // from the second pair up to but not including the last.
      for(int n = 0; n < segmentCount; ++n) {
         NoteEnvelope header = headers[n];
         if (header.attackEnvelope != null) {
            for(int k = 1; k < header.attackEnvelope.length; k += 2) {
               header.attackEnvelope[k] = buf.readByte(-1923370239);
            }
         }

         if (null != header.releaseEnvelope) {
            for(int k = 3; k < header.releaseEnvelope.length - 2; k += 2) {
               header.releaseEnvelope[k] = buf.readByte(-1933771464);
            }
         }
      }

      // Brightness and saturation envelope levels fill the odd indexes of their arrays.
      if (brightnessEnvelope != null) {
         for(int n = 1; n < brightnessEnvelope.length; n += 2) {
            brightnessEnvelope[n] = buf.readByte(-1607355125);
         }
      }

      if (saturationEnvelope != null) {
         for(int n = 1; n < saturationEnvelope.length; n += 2) {
            saturationEnvelope[n] = buf.readByte(-1430057861);
         }
      }

      // Each step adds one plus the stream value to the previous position. Release positions for
      // all headers are read before any attack positions.
      for(int n = 0; n < segmentCount; ++n) {
         NoteEnvelope header = headers[n];
         if (null != header.releaseEnvelope) {
            int position = 0;

            for(int k = 2; k < header.releaseEnvelope.length; k += 2) {
               position = position + 1 + Buffer.readOpcode(buf, 1458974663);
               header.releaseEnvelope[k] = (byte)position;
            }
         }
      }

      for(int n = 0; n < segmentCount; ++n) {
         NoteEnvelope header = headers[n];
         if (header.attackEnvelope != null) {
            int position = 0;

            for(int k = 2; k < header.attackEnvelope.length; k += 2) {
               position = 1 + position + Buffer.readOpcode(buf, 1458974663);
               header.attackEnvelope[k] = (byte)position;
            }
         }
      }

      if (null != brightnessEnvelope) {
         // The first brightness position is read as is; each later one is a delta plus one.
         int position = Buffer.readOpcode(buf, 1458974663);
         brightnessEnvelope[0] = (byte)position;

         for(int n = 2; n < brightnessEnvelope.length; n += 2) {
            position = 1 + position + Buffer.readOpcode(buf, 1458974663);
            brightnessEnvelope[n] = (byte)position;
         }

         byte start = brightnessEnvelope[0];
         byte startLevel = brightnessEnvelope[1];

         // Slots before the first point get the first level. The + 32 rounds the result, so level
         // 32 on a value of 100 gives (3200 + 32) >> 6 = 50.
         for(int n = 0; n < start; ++n) {
            this.brightness[n] = (byte)(startLevel * this.brightness[n] + 32 >> 6);
         }

         for(int n = 2; n < brightnessEnvelope.length; n += 2) {
            byte end = brightnessEnvelope[n];
            byte endLevel = brightnessEnvelope[n + 1];
            // acc is a running numerator. It starts at startLevel times the span plus half the
            // span, and grows by the level difference at each slot. UrlResource.divide then
            // divides it by the span to give the level for slot k.
            int acc = (end - start) / 2 + startLevel * (end - start);

            for(int k = start; k < end; ++k) {
               int scaled = UrlResource.divide(acc, end - start, 780166046);
               this.brightness[k] = (byte)(scaled * this.brightness[k] + 32 >> 6);
               acc += endLevel - startLevel;
            }

            start = end;
            startLevel = endLevel;
         }

         // Slots from the last point through 127 get the last level.
         for(int n = start; n < 128; ++n) {
            this.brightness[n] = (byte)(startLevel * this.brightness[n] + 32 >> 6);
         }

         brightnessEnvelope = null;
      }

      if (saturationEnvelope != null) {
         int position = Buffer.readOpcode(buf, 1458974663);
         saturationEnvelope[0] = (byte)position;

         for(int n = 2; n < saturationEnvelope.length; n += 2) {
            position = 1 + position + Buffer.readOpcode(buf, 1458974663);
            saturationEnvelope[n] = (byte)position;
         }

         byte start = saturationEnvelope[0];
         // Saturation levels are doubled and added rather than multiplied, and results clamp to
         // 0..128. For example, level 20 on a value of 100 gives 40 + 100 = 140, stored as 128.
         int startLevel = saturationEnvelope[1] << 1;

         for(int n = 0; n < start; ++n) {
            int value = startLevel + (this.saturation[n] & 255);
            if (value < 0) {
               value = 0;
            }

            if (value > 128) {
               value = 128;
            }

            this.saturation[n] = (byte)value;
         }

         for(int n = 2; n < saturationEnvelope.length; n += 2) {
            byte end = saturationEnvelope[n];
            int endLevel = saturationEnvelope[n + 1] << 1;
            int acc = (end - start) / 2 + startLevel * (end - start);

            for(int k = start; k < end; ++k) {
               int value = UrlResource.divide(acc, end - start, -928718715) + (this.saturation[k] & 255);
               if (value < 0) {
                  value = 0;
               }

               if (value > 128) {
                  value = 128;
               }

               this.saturation[k] = (byte)value;
               acc += endLevel - startLevel;
            }

            start = end;
            startLevel = endLevel;
         }

         for(int n = start; n < 128; ++n) {
            int value = startLevel + (this.saturation[n] & 255);
            if (value < 0) {
               value = 0;
            }

            if (value > 128) {
               value = 128;
            }

            this.saturation[n] = (byte)value;
         }

         saturationEnvelope = null;
      }

      // Per-header trailing fields. Each scale, depth and delay value is in the stream only when
      // its envelope exists or the field before it tested above zero, so the writer must leave out
      // absent values.
      for(int n = 0; n < segmentCount; ++n) {
         headers[n].decay = Buffer.readOpcode(buf, 1458974663) * -1359729299;
      }

      for(int n = 0; n < segmentCount; ++n) {
         NoteEnvelope header = headers[n];
         if (header.attackEnvelope != null) {
            header.attackScale = Buffer.readOpcode(buf, 1458974663) * 725550719;
         }

         if (header.releaseEnvelope != null) {
            header.releaseScale = Buffer.readOpcode(buf, 1458974663) * -236003445;
         }

         // Tests the decay field read in the loop just above.
         if (header.decay * 770303077 > 0) {
            header.decayScale = Buffer.readOpcode(buf, 1458974663) * -670652469;
         }
      }

      for(int n = 0; n < segmentCount; ++n) {
         headers[n].vibratoRate = Buffer.readOpcode(buf, 1458974663) * 926593543;
      }

      for(int n = 0; n < segmentCount; ++n) {
         NoteEnvelope header = headers[n];
         if (1755061175 * header.vibratoRate > 0) {
            header.vibratoDepth = Buffer.readOpcode(buf, 1458974663) * 1995012699;
         }
      }

      for(int n = 0; n < segmentCount; ++n) {
         NoteEnvelope header = headers[n];
         if (1483941331 * header.vibratoDepth > 0) {
            header.vibratoDelay = Buffer.readOpcode(buf, 1458974663) * 1276652261;
         }
      }
   }

   static InstrumentPatch fromIndex(ArchiveLoader loader, int fileId) {
      byte[] bytes = loader.loadFile(fileId, -832405471);
      if (bytes == null) {
         return null;
      } else {
         return new InstrumentPatch(bytes);
      }
   }

   /**
    * Static form of applyFrames, taking the instance as model.
    */
   public static boolean updateFrames(InstrumentPatch model, SampleLoader archive, BitSet frameSet, int guard) {
      if (model == null) {
         return model.applyFrames(archive, frameSet, guard);
      } else {
         try {
            boolean complete = true;
            int currentGroup = 0;
            LazySound frameData = new LazySound();

            int end;
            // nextSetBit and nextClearBit split frameSet into ranges of set bits [start, end). The
            // search then resumes from the first set bit after end.
            for(int start = frameSet.nextSetBit(0); start != -1; start = frameSet.nextSetBit(end)) {
               if (guard <= -317966265) {
                  throw new IllegalStateException();
               }

               end = frameSet.nextClearBit(start);

               for(int slot = start; slot < end; ++slot) {
                  if (guard <= -317966265) {
                     throw new IllegalStateException();
                  }

                  if (frameSet.get(slot)) {
                     if (guard <= -317966265) {
                        throw new IllegalStateException();
                     }

                     int group = model.groupIndex[slot];
                     if (0 != group) {
                        if (guard <= -317966265) {
                           throw new IllegalStateException();
                        }

                        // Data is fetched once per change of group, so consecutive slots with the
                        // same group share one LazySound. currentGroup starts at 0, which no slot
                        // reaching this point carries, so the first pending slot always fetches.
                        if (group != currentGroup) {
                           if (guard <= -317966265) {
                              throw new IllegalStateException();
                           }

                           currentGroup = group;
                           --group;
                           // group is now g - 1: bit 0 picks the source and the bits from 2 up
                           // give the id. For example, g = 10 gives 9, which is odd, so
                           // getTileSafe is called with id 2.
                           if ((group & 1) == 0) {
                              if (guard <= -317966265) {
                                 throw new IllegalStateException();
                              }

                              frameData = new LazySound(archive.getModel(group >> 2, -1590597341));
                           } else {
                              frameData = SampleLoader.getTileSafe(archive, group >> 2, 2117840828);
                           }

                           if (frameData.isUnsetChecked((byte)64)) {
                              if (guard <= -317966265) {
                                 throw new IllegalStateException();
                              }

                              // The call will return false, and these slots keep their group, so a
                              // later call retries them.
                              complete = false;
                           } else {
                              model.loadedFrames.add(model.loadedFrames.size(), frameData);
                           }
                        }

                        if (!frameData.isUnsetChecked((byte)64)) {
                           if (guard <= -317966265) {
                              throw new IllegalStateException();
                           }

                           model.frames[slot] = frameData;
                           // Zeroing the group marks the slot as done, so later calls skip it.
                           model.groupIndex[slot] = 0;
                        }
                     }
                  }
               }
            }

            return complete;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("le.ah(").append(')').toString());
         }
      }
   }

   /**
    * Nulls model's groupIndex; after this, none of the frame loaders can run on it.
    */
   public static void clearGroupIndexStatic(InstrumentPatch model, byte guard) {
      if (model == null) {
         model.clearIndexesByte(guard);
      } else {
         try {
            model.groupIndex = null;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("le.ae(").append(')').toString());
         }
      }
   }

   /**
    * Does the same walk as applyFrames, without the guard checks or error wrapping.
    */
   boolean loadFrames(SampleLoader archive, BitSet frameSet) {
      boolean complete = true;
      int currentGroup = 0;
      LazySound frameData = new LazySound();

      int end;
      for(int start = frameSet.nextSetBit(0); start != -1; start = frameSet.nextSetBit(end)) {
         end = frameSet.nextClearBit(start);

         for(int slot = start; slot < end; ++slot) {
            if (frameSet.get(slot)) {
               int group = this.groupIndex[slot];
               if (0 != group) {
                  if (group != currentGroup) {
                     currentGroup = group;
                     --group;
                     if ((group & 1) == 0) {
                        frameData = new LazySound(archive.getModel(group >> 2, -729185713));
                     } else {
                        frameData = SampleLoader.getTileSafe(archive, group >> 2, 2123299913);
                     }

                     if (frameData.isUnsetChecked((byte)64)) {
                        complete = false;
                     } else {
                        this.loadedFrames.add(this.loadedFrames.size(), frameData);
                     }
                  }

                  if (!frameData.isUnsetChecked((byte)64)) {
                     this.frames[slot] = frameData;
                     this.groupIndex[slot] = 0;
                  }
               }
            }
         }
      }

      return complete;
   }

   /**
    * Drops groupIndex. Call it only after frame loading is over, since every frame loader reads
    * this array.
    */
   void resetIndex() {
      this.groupIndex = null;
   }

   /**
    * Same as resetIndex.
    */
   void clearIndexes() {
      this.groupIndex = null;
   }

   /**
    * Creates a view through bucket.create with DisplayMode.ENABLED, stores it as bucket.topLevel,
    * replacing any earlier one, and returns it.
    */
   public static WorldViewImpl fetchSprite(WorldViewManager bucket, int assetId, int frameIndex, int dirIndex) {
      if (bucket == null) {
         WorldViewManager.removeEntity(bucket, assetId, (byte) 0);
      }

      bucket.topLevel = bucket.create(0, assetId, frameIndex, dirIndex, DisplayMode.ENABLED, -1290462155);
      return bucket.topLevel;
   }

   /**
    * Same walk and result as loadFrames.
    */
   boolean loadFramesFrom(SampleLoader archive, BitSet frameSet) {
      boolean complete = true;
      int currentGroup = 0;
      LazySound frameData = new LazySound();

      int end;
      for(int start = frameSet.nextSetBit(0); start != -1; start = frameSet.nextSetBit(end)) {
         end = frameSet.nextClearBit(start);

         for(int slot = start; slot < end; ++slot) {
            if (frameSet.get(slot)) {
               int group = this.groupIndex[slot];
               if (0 != group) {
                  if (group != currentGroup) {
                     currentGroup = group;
                     --group;
                     if ((group & 1) == 0) {
                        frameData = new LazySound(archive.getModel(group >> 2, -1883523427));
                     } else {
                        frameData = SampleLoader.getTileSafe(archive, group >> 2, 2085941521);
                     }

                     if (frameData.isUnsetChecked((byte)64)) {
                        complete = false;
                     } else {
                        this.loadedFrames.add(this.loadedFrames.size(), frameData);
                     }
                  }

                  if (!frameData.isUnsetChecked((byte)64)) {
                     this.frames[slot] = frameData;
                     this.groupIndex[slot] = 0;
                  }
               }
            }
         }
      }

      return complete;
   }

   /**
    * Same as resetIndex.
    */
   void dropIndex() {
      this.groupIndex = null;
   }

   /**
    * Returns the String payload stored under key. It returns fallback when table is null or has no
    * node for key, but with guard 574181415 those two cases throw IllegalStateException instead. A
    * payload that is not a String fails the cast.
    */
   static String lookupString(NodeHashTable table, int key, String fallback, int guard) {
      try {
         if (null == table) {
            if (guard == 574181415) {
               throw new IllegalStateException();
            } else {
               return fallback;
            }
         } else {
            ObjectWrapper wrapper = (ObjectWrapper)table.findNode(key);
            if (wrapper == null) {
               if (guard == 574181415) {
                  throw new IllegalStateException();
               } else {
                  return fallback;
               }
            } else {
               return (String)wrapper.payload;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("le.ae(").append(')').toString());
      }
   }

   /**
    * Same as resetIndex.
    */
   void releaseIndex() {
      this.groupIndex = null;
   }

   /**
    * Returns true only if every group fetched in this call was ready. A guard at or below
    * -317966265 makes the checks throw IllegalStateException, which is wrapped like any other
    * RuntimeException.
    */
   boolean applyFrames(SampleLoader archive, BitSet frameSet, int guard) {
      try {
         boolean applied = true;
         int currentGroup = 0;
         LazySound frameData = new LazySound();

         int end;
         for(int frameBit = frameSet.nextSetBit(0); frameBit != -1; frameBit = frameSet.nextSetBit(end)) {
            if (guard <= -317966265) {
               throw new IllegalStateException();
            }

            end = frameSet.nextClearBit(frameBit);

            for(int slot = frameBit; slot < end; ++slot) {
               if (guard <= -317966265) {
                  throw new IllegalStateException();
               }

               if (frameSet.get(slot)) {
                  if (guard <= -317966265) {
                     throw new IllegalStateException();
                  }

                  int idx = this.groupIndex[slot];
                  if (0 != idx) {
                     if (guard <= -317966265) {
                        throw new IllegalStateException();
                     }

                     if (idx != currentGroup) {
                        if (guard <= -317966265) {
                           throw new IllegalStateException();
                        }

                        // currentGroup keeps the raw group, while idx becomes group - 1 for
                        // decoding.
                        currentGroup = idx--;
                        if ((idx & 1) == 0) {
                           if (guard <= -317966265) {
                              throw new IllegalStateException();
                           }

                           frameData = new LazySound(archive.getModel(idx >> 2, -1590597341));
                        } else {
                           frameData = SampleLoader.getTileSafe(archive, idx >> 2, 2117840828);
                        }

                        if (frameData.isUnsetChecked((byte)64)) {
                           if (guard <= -317966265) {
                              throw new IllegalStateException();
                           }

                           applied = false;
                        } else {
                           this.loadedFrames.add(this.loadedFrames.size(), frameData);
                        }
                     }

                     if (!frameData.isUnsetChecked((byte)64)) {
                        if (guard <= -317966265) {
                           throw new IllegalStateException();
                        }

                        this.frames[slot] = frameData;
                        this.groupIndex[slot] = 0;
                     }
                  }
               }
            }
         }

         return applied;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("le.ah(").append(')').toString());
      }
   }

   /**
    * Same as resetIndex, with any RuntimeException rethrown through ErrorWrapper.
    */
   void clearIndexesByte(byte guard) {
      try {
         this.groupIndex = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("le.ae(").append(')').toString());
      }
   }
}
