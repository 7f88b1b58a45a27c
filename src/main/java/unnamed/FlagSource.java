/*
 * Loads one skeletal animation and samples per-bone transforms from it. The constructor reads a
 * header from the first archive, builds the Skeleton from the second, then hands the rest of the
 * buffer to decodeAnimation on a shared worker pool, so the curve tables fill in after
 * construction returns; isLoadDone and isReady poll that future and clear it once finished.
 * Transforms come from two stores: KeyframeCurve arrays (primaryTracks) filled through the
 * loadTracks methods and sampled at integer frames, and flat curve tables built by decodeAnimation
 * and sampled at float times through evaluateCurve. Both use nine slots per bone: 0-2 angles, 3-5
 * translation written into m12-m14, 6-8 scale. The worker pool, the instance cache and two scratch
 * arrays are static and shared by every instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FlagSource extends DualNode {

   /**
    * Outer index is a bone, sized from the skeleton's extra data; each inner array is allocated by
    * loadTracks for channels whose slot kind is SlotKind.DEFAULT, sized from that kind's code, and
    * the apply methods read its slots 0-8.
    */
   KeyframeCurve[][] primaryTracks;
   /**
    * Receives every channel whose slot kind is not SlotKind.DEFAULT; its outer length comes from
    * the skeleton's checked count.
    */
   public KeyframeCurve[][] secondaryTracks;
   /**
    * Set to true by loadTracks for a SlotKind.HIGH channel and by decodeAnimation for channel type
    * 4; it is never reset to false, and it only reaches its final value once decoding has
    * finished.
    */
   boolean hasSpecialTrack;
   /**
    * Whether the animation is enabled, as ClanSettingBitsUpdate.isEnabled reads it (written from that caller;
    * nothing in the tree sets it).
    */
   boolean enabled;
   /**
    * Future of the decodeAnimation task; set to null by the readiness checks once it reports done,
    * which also happens when the task ended by throwing.
    */
   Future loadTask;
   /**
    * Futures of the CurveLoadWorker chunks that loadTracks submits; set to null when readiness is
    * confirmed, after which no more chunks can be added.
    */
   List pendingTasks;
   /**
    * Read from the animation stream and passed, multiplied by various constants, to AnimFrames to
    * choose the default transform values.
    */
   int version;

   /**
    * The buffer is shared with the decode task, which continues from the position left after the
    * header fields read here, so nothing may read from it on this thread after the submit.
    */
   FlagSource(ArchiveLoader skeletonArchive, ArchiveLoader dataArchive, int animId) {
      this.fileId = animId * -1625668803;
      // The archive group and file are the high and low 16 bits of the stored file id.
      Buffer buffer = new Buffer(skeletonArchive.loadData(this.fileId * -653120491 >> 16 & '\uffff', this.fileId * -653120491 & '\uffff'));
      buffer.readVarintDefault();
      int skeletonFileId = buffer.readSmartShortPlain();
      byte[] skeletonBytes = dataArchive.fetchFile(skeletonFileId, 0);
      this.skeleton = new Skeleton(skeletonFileId, skeletonBytes);
      // Only this future is tracked; the skeleton extra-data update submitted next is not waited
      // on by isLoadDone or isReady.
      this.loadTask = LazySound.workerPool.submit(() -> this.decodeAnimation(buffer));
      LazySound.workerPool.submit(() -> {
         this.skeleton.extraData.updateAll();
      });
      // Assigned after both submits, so a decode task that is already running does not use this
      // list; loadTracks adds its chunk futures here.
      this.pendingTasks = new ArrayList();
   }

   /**
    * Returns hasSpecialTrack, which the decode task can still change until the load task is done.
    */
   public boolean isFlagged(byte ignored) {
      try {
         return this.hasSpecialTrack;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rz.ap(" + ')');
      }
   }

   public static EntityOpQueries getModel(NpcDefinition npc) {
      return npc.ops;
   }

   /**
    * Builds one bone's matrix from the flat curve tables at frame plus the global tick offset, so
    * sampling falls between whole frames. Rotation is multiplied in first, then scale; the offset
    * is written straight into m12-m14 last, so it is neither rotated nor scaled.
    */
   public void renderWithCallback(SkeletalPose layer, int frame, AnimFrames frames, int boneIndex, int ignored) {
      float sceneTime = (float)frame + Timing.tickOffset;
      Matrix4x4 transform = Matrix4x4.obtain();
      this.applyTransform(transform, boneIndex, frames, sceneTime);
      this.applyScale(transform, boneIndex, frames, sceneTime);
      this.applyOffsetTransform(transform, boneIndex, frames, sceneTime);
      // The layer receives the matrix before it goes back to the pool; after recycleSelf it must
      // not be used again.
      layer.addToLayer(transform, boneIndex);
      transform.recycleSelf();
   }


   /**
    * Walks every emitter group and flushes each of its sound emitters. The emitter walk uses the
    * collection's own cursor (first, then next until null), so it must not be nested over the same
    * group. A check value at or below 848863004 throws as soon as there is a group to visit.
    */
   static void flushEntries(int check) {
      try {
         Iterator iterator = client.emitterGroups.iterator();
         while(iterator.hasNext()) {
            if (check <= 848863004) {
               throw new IllegalStateException();
            }

            EmitterGroup group = (EmitterGroup)iterator.next();
            SoundEmitter emitter = (SoundEmitter)group.getEmitters(-1415890598).first();
            while (null != emitter) {
               if (check <= 848863004) {
                  throw new IllegalStateException();
               }

               emitter.flush(-1513739722);
               emitter = (SoundEmitter)group.getEmitters(-310308149).next();
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rz.ax(" + ')');
      }
   }

   public int getVersion() {
      return 2107634301 * version;
   }

   /**
    * A null future counts as loaded. When the decode future reports done, both it and the chunk
    * list are dropped without looking at the chunk futures, which is where this differs from
    * isReady().
    */
   public boolean isLoadDone(int ignored) {
      Future task = this.loadTask;
      if (task == null) {
         return true;
      } else if (task.isDone()) {
         this.loadTask = null;
         this.pendingTasks = null;
         return true;
      } else {
         return false;
      }
   }

   public boolean checkLoaded() {
      return this.isLoadDone(485811346);
   }

   /** The same as isLoadDone(ignored); callers pass the same check value that checkLoaded does. */
   public boolean isReady(int ignored) {
      return this.isLoadDone(ignored);
   }

   /**
    * Stricter than isLoadDone: it first waits for the decode future, then for every chunk future
    * in pendingTasks. Finished futures are removed as they are found, so repeated polling checks
    * fewer each time; once none remain the list is set to null and later calls return true at the
    * first test.
    */
   public boolean isReady() {
      if (null == this.loadTask && this.pendingTasks == null) {
         return true;
      } else {
         if (null != this.loadTask) {
            if (!this.loadTask.isDone()) {
               return false;
            }

            this.loadTask = null;
         }

         boolean allDone = true;

         for(int taskIndex = 0; taskIndex < this.pendingTasks.size(); ++taskIndex) {
            if (!((Future)this.pendingTasks.get(taskIndex)).isDone()) {
               allDone = false;
            } else {
               // Removing shifts the later futures down one place, so the index steps back to
               // recheck the same position.
               this.pendingTasks.remove(taskIndex);
               --taskIndex;
            }
         }

         if (!allDone) {
            return false;
         } else {
            this.pendingTasks = null;
            return true;
         }
      }
   }

   public int getBuild() {
      return 1937843304 * version;
   }

   public int getRevision() {
      return -637171398 * version;
   }


   public int getVersionChecked(int ignored) {
      try {
         return 2107634301 * version;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rz.aj(" + ')');
      }
   }


   /**
    * Uses the shared default pose as the layer; extra goes into the callee's unused last
    * parameter.
    */
   public void drawWith(int frame, AnimFrames frames, int boneIndex, int extra, int ignored) {
      this.renderWithCallback(SkeletalPose.DEFAULT, frame, frames, boneIndex, extra);
   }

   /**
    * Copies the NPC's size, turn speed and every movement sequence id from its config onto the
    * actor, multiplying each value by its own constant as it is stored; a null config fails with a
    * wrapped exception on the first read.
    */
   static void copyConfig(NpcActor poly, int ignored) {
      try {
         poly.size = 849804743 * poly.config.size;
         poly.turnSpeed = poly.config.rotationSpeed * 131161071;
         poly.walkSequence = poly.config.walkSequence * 1052195307;
         poly.walkBackSequence = -1079746235 * poly.config.walkBackSequence;
         poly.walkLeftSequence = -1075907975 * poly.config.walkLeftSequence;
         poly.walkRightSequence = -862331067 * poly.config.walkRightSequence;
         poly.idleSequence = 1218487443 * poly.config.standSequence;
         poly.turnLeftSequence = poly.config.turnLeftSequence * -1671266795;
         poly.turnRightSequence = poly.config.turnRightSequence * -840491683;
         poly.runSequence = 464229623 * poly.config.runSequence;
         poly.runBackSequence = -1149051413 * poly.config.runBackSequence;
         poly.runLeftSequence = poly.config.runLeftSequence * -992692887;
         poly.runRightSequence = poly.config.runRightSequence * 501016877;
         poly.crawlSequence = poly.config.crawlSequence * -296128929;
         poly.crawlBackSequence = -1994842203 * poly.config.crawlBackSequence;
         poly.crawlLeftSequence = poly.config.crawlLeftSequence * -170064841;
         poly.crawlRightSequence = poly.config.crawlRightSequence * -345938561;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rz.et(" + ')');
      }
   }

   /**
    * Builds a bone matrix from primaryTracks at an integer frame: rotation from slots 0-2, then
    * scale from slots 6-8 through applyTranslate, then slots 3-5 written as translation, and
    * passes the result to AnimFrames.assignFrame before returning the matrix to the pool.
    */
   public void renderBone(int frame, AnimFrames frames, int boneIndex, int ignored) {
      Matrix4x4 transform = Priority.obtainPooled(-1316125539);
      // The byte 1 is the only flag value with which applyEulerRotation samples a bone's tracks
      // instead of throwing; the positive byte passed to applyTranslate keeps it from returning
      // before it applies the scale.
      applyEulerRotation(this, transform, boneIndex, frames, frame, (byte)1);
      this.applyTranslate(transform, boneIndex, frames, frame, (byte)70);
      // Any check value other than -1786826189 lets setBoneTransform write all three translation
      // cells.
      this.setBoneTransform(transform, boneIndex, frames, frame, 563055312);
      AnimFrames.assignFrame(frames, transform, (byte)15);
      Matrix4x4.recycle(transform, 1261045840);
   }

   /**
    * Same three steps and pool use as renderBone; only the pass-through constants differ.
    */
   public void renderBoneAlt(int frame, AnimFrames frames, int boneIndex, int ignored) {
      Matrix4x4 transform = Priority.obtainPooled(-1248254446);
      applyEulerRotation(this, transform, boneIndex, frames, frame, (byte)1);
      this.applyTranslate(transform, boneIndex, frames, frame, (byte)24);
      this.setBoneTransform(transform, boneIndex, frames, frame, -1919364322);
      AnimFrames.assignFrame(frames, transform, (byte)56);
      Matrix4x4.recycle(transform, -634226215);
   }

   /**
    * Same steps as renderBone, again differing only in pass-through constants.
    */
   public void renderBoneDefault(int frame, AnimFrames frames, int boneIndex, int ignored) {
      Matrix4x4 transform = Priority.obtainPooled(339338583);
      applyEulerRotation(this, transform, boneIndex, frames, frame, (byte)1);
      this.applyTranslate(transform, boneIndex, frames, frame, (byte)68);
      this.setBoneTransform(transform, boneIndex, frames, frame, 1408478938);
      AnimFrames.assignFrame(frames, transform, (byte)79);
      Matrix4x4.recycle(transform, -725922034);
   }

/**
 * Reads a channel list and prepares primaryTracks and secondaryTracks, then splits the channels
 * into contiguous ranges and submits one CurveLoadWorker per range. Each KeyframeCurve is decoded
 * here but only kept inside its CacheFillTask; the outer arrays get just their inner slot arrays
 * allocated. Any guard other than 2073628927 throws or returns part-way, either on a DEFAULT
 * channel, a HIGH channel or during splitting.
 */
void loadTracks(Buffer buffer, int pivotFlag, int guard) {
    try {
        buffer.readUshortLe(431102802);
        buffer.readUshortLe(431102802);
        version = Buffer.readOpcode(buffer, 1458974663) * -1425107243;
        int channelCount = buffer.readUshortLe(431102802);
        // Both outer arrays are replaced on every call, so tracks allocated by an earlier call are
        // dropped.
        primaryTracks = new KeyframeCurve[skeleton.getExtraDataAt(1470103287).getExtraDataAt(-1144283165)][];
        secondaryTracks = new KeyframeCurve[skeleton.getCountChecked(-1179315641)][];
        CacheFillTask[] cacheFillTasks = new CacheFillTask[channelCount];
        for (int channel = 0; channel < channelCount; ++channel) {
            SlotKind slotKind = SampleBuffer.lookupSlotKind(Buffer.readOpcode(buffer, 1458974663), (byte)-44);
            int index = buffer.readSmartByte(-1562512533);
            SlotIndex slotIndex = SlotIndex.lookup(Buffer.readOpcode(buffer, 1458974663), -1813251141);
            KeyframeCurve track = new KeyframeCurve();
            track.decode(buffer, pivotFlag, 1032007257);
            // The task records the curve together with where it belongs: slot kind, slot index and
            // bone index.
            cacheFillTasks[channel] = new CacheFillTask(this, track, slotKind, slotIndex, index);
            int subBone = slotKind.getCode((byte)3);
            KeyframeCurve[][] targetArray;
            if (SlotKind.DEFAULT == slotKind) {
                if (guard != 2073628927) {
                    throw new IllegalStateException();
                }
                targetArray = primaryTracks;
            } else {
                targetArray = secondaryTracks;
            }
            // The inner array is created by the first channel that reaches this bone, so its
            // length comes from that channel's slot kind; later channels for the same bone reuse
            // it at that size.
            if (null == targetArray[index]) {
                targetArray[index] = new KeyframeCurve[subBone];
            }
            if (slotKind == SlotKind.HIGH) {
                if (guard != 2073628927) {
                    return;
                }
                hasSpecialTrack = true;
            }
        }
        // The divisor is the pool's maximum thread count as computed when the pool was made. With
        // 10 channels and 4 workers, chunkSize is 2 and the remainder 2, giving ranges [0,3),
        // [3,6), [6,8), [8,10); the first chunks each take one of the remainder.
        int chunkSize = channelCount / (709809347 * ImageLoader2.pendingCount);
        int chunkRemainder = channelCount % (709809347 * ImageLoader2.pendingCount);
        int start = 0;
        int chunk = 0;
        while (chunk < ImageLoader2.pendingCount * 709809347) {
            int from = start;
            start += chunkSize;
            if (chunkRemainder > 0) {
                if (guard != 2073628927) {
                    return;
                }
                start++;
                chunkRemainder--;
            }
            // An empty range means every channel has been handed out: with 3 channels and 4
            // workers the ranges are [0,1), [1,2), [2,3) and the fourth iteration stops; with no
            // channels no worker is submitted at all.
            if (from != start) {
                pendingTasks.add(LazySound.workerPool.submit(new CurveLoadWorker(this, from, start, cacheFillTasks)));
            } else {
                if (guard != 2073628927) {
                    throw new IllegalStateException();
                }
                break;
            }
            chunk++;
        }
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapException(e, "rz.ae(" + ')');
    }
}

/**
 * Same reading, allocation and range splitting as loadTracks but with no guard checks, and version
 * is stored with a different multiplier.
 */
void loadTracksAlt(Buffer buffer, int pivotFlag) {
    buffer.readUshortLe(431102802);
    buffer.readUshortLe(431102802);
    version = Buffer.readOpcode(buffer, 1458974663) * -1921534225;
    int channelCount = buffer.readUshortLe(431102802);
    primaryTracks = new KeyframeCurve[skeleton.getExtraDataAt(1470103287).getExtraDataAt(-1144283165)][];
    secondaryTracks = new KeyframeCurve[skeleton.getCountChecked(-709881312)][];
    CacheFillTask[] cacheFillTasks = new CacheFillTask[channelCount];
    for (int channel = 0; channel < channelCount; ++channel) {
        SlotKind slotKind = SampleBuffer.lookupSlotKind(Buffer.readOpcode(buffer, 1458974663), (byte)-119);
        int index = buffer.readSmartByte(-1676111177);
        SlotIndex slotIndex = SlotIndex.lookup(Buffer.readOpcode(buffer, 1458974663), -1813251141);
        KeyframeCurve track = new KeyframeCurve();
        track.decode(buffer, pivotFlag, 1386476719);
        cacheFillTasks[channel] = new CacheFillTask(this, track, slotKind, slotIndex, index);
        int subBone = slotKind.getCode((byte)3);
        KeyframeCurve[][] targetArray = SlotKind.DEFAULT == slotKind ? primaryTracks : secondaryTracks;
        if (null == targetArray[index]) {
            targetArray[index] = new KeyframeCurve[subBone];
        }
        if (slotKind == SlotKind.HIGH) {
            hasSpecialTrack = true;
        }
    }
    int chunkSize = channelCount / (709809347 * ImageLoader2.pendingCount);
    int chunkRemainder = channelCount % (709809347 * ImageLoader2.pendingCount);
    int start = 0;
    for (int chunk = 0; chunk < ImageLoader2.pendingCount * 709809347; ++chunk) {
        int from = start;
        start += chunkSize;
        if (chunkRemainder > 0) {
            ++start;
            --chunkRemainder;
        }
        if (from == start) {
            break;
        }
        pendingTasks.add(LazySound.workerPool.submit(new CurveLoadWorker(this, from, start, cacheFillTasks)));
    }
}

/**
 * Same as loadTracksAlt except that version is stored with the multiplier loadTracks uses.
 */
void loadTracksLegacy(Buffer buffer, int pivotFlag) {
    buffer.readUshortLe(431102802);
    buffer.readUshortLe(431102802);
    version = Buffer.readOpcode(buffer, 1458974663) * -1425107243;
    int channelCount = buffer.readUshortLe(431102802);
    primaryTracks = new KeyframeCurve[skeleton.getExtraDataAt(1470103287).getExtraDataAt(-1144283165)][];
    secondaryTracks = new KeyframeCurve[skeleton.getCountChecked(-1067333180)][];
    CacheFillTask[] cacheFillTasks = new CacheFillTask[channelCount];
    for (int channel = 0; channel < channelCount; ++channel) {
        SlotKind slotKind = SampleBuffer.lookupSlotKind(Buffer.readOpcode(buffer, 1458974663), (byte)-78);
        int index = buffer.readSmartByte(-1579730566);
        SlotIndex slotIndex = SlotIndex.lookup(Buffer.readOpcode(buffer, 1458974663), -1813251141);
        KeyframeCurve track = new KeyframeCurve();
        track.decode(buffer, pivotFlag, 1229137307);
        cacheFillTasks[channel] = new CacheFillTask(this, track, slotKind, slotIndex, index);
        int subBone = slotKind.getCode((byte)3);
        KeyframeCurve[][] targetArray = SlotKind.DEFAULT == slotKind ? primaryTracks : secondaryTracks;
        if (null == targetArray[index]) {
            targetArray[index] = new KeyframeCurve[subBone];
        }
        if (slotKind == SlotKind.HIGH) {
            hasSpecialTrack = true;
        }
    }
    int chunkSize = channelCount / (709809347 * ImageLoader2.pendingCount);
    int chunkRemainder = channelCount % (709809347 * ImageLoader2.pendingCount);
    int start = 0;
    for (int chunk = 0; chunk < ImageLoader2.pendingCount * 709809347; ++chunk) {
        int from = start;
        start += chunkSize;
        if (chunkRemainder > 0) {
            ++start;
            --chunkRemainder;
        }
        if (from == start) {
            break;
        }
        pendingTasks.add(LazySound.workerPool.submit(new CurveLoadWorker(this, from, start, cacheFillTasks)));
    }
}

   /**
    * Reports whether both the animation header and the skeleton file it names can be fetched.
    * Unlike the constructor this never decodes anything; it only tests for null results.
    */
   static boolean hasModelFile(ArchiveLoader skeletonArchive, ArchiveLoader dataArchive, int animId) {
      byte[] header = skeletonArchive.fetchFileChecked(animId >> 16 & '\uffff', animId & '\uffff', (byte)0);
      if (null == header) {
         return false;
      } else {
         // Header bytes 1 and 2 form a big-endian skeleton id, so bytes 0x01 and 0x2C give file
         // 300; a header shorter than three bytes throws instead of returning false.
         int skeletonFileId = (header[1] & 255) << 8 | header[2] & 255;
         return dataArchive.fetchFileChecked(skeletonFileId, 0, (byte)0) != null;
      }
   }

   /**
    * Returns null when the file check fails or the constructor throws, so a null result does not
    * tell the caller which one happened. The check guarding the pool only covers construction;
    * errors from the decode task surface later, inside its future.
    */
   public static FlagSource load(ArchiveLoader skeletonArchive, ArchiveLoader dataArchive, int animId) {
      if (!TypeTenNode.hasFile(skeletonArchive, dataArchive, animId, 1187733079)) {
         return null;
      } else {
         if (LazySound.workerPool == null) {
            ImageLoader2.pendingCount = Runtime.getRuntime().availableProcessors() * -698123285;
            // The pool has a core size of zero, so by the standard executor rules a single thread
            // runs queued tasks and further threads, up to the maximum, start only once the
            // bounded queue is full; when the queue and threads are both full, submit throws and
            // this method returns null.
            LazySound.workerPool = new ThreadPoolExecutor(0, 709809347 * ImageLoader2.pendingCount, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(ImageLoader2.pendingCount * -2033509332 + 1645409341), new AnimLoadThreadFactory());
         }

         try {
            return new FlagSource(skeletonArchive, dataArchive, animId);
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Identical to load except for the constant added to the worker queue capacity when this call
    * is the one that creates the pool.
    */
   public static FlagSource loadWithQueue(ArchiveLoader skeletonArchive, ArchiveLoader dataArchive, int animId) {
      if (!TypeTenNode.hasFile(skeletonArchive, dataArchive, animId, 1263310550)) {
         return null;
      } else {
         if (LazySound.workerPool == null) {
            ImageLoader2.pendingCount = Runtime.getRuntime().availableProcessors() * -698123285;
            LazySound.workerPool = new ThreadPoolExecutor(0, 709809347 * ImageLoader2.pendingCount, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(ImageLoader2.pendingCount * -2033509332 + 100), new AnimLoadThreadFactory());
         }

         try {
            return new FlagSource(skeletonArchive, dataArchive, animId);
         } catch (Exception e) {
            return null;
         }
      }
   }

   /** The same as checkFlag(source, flag). */
   public static boolean isFlagged(FlagSource source, byte flag) {
      return checkFlag(source, flag);
   }

   /**
    * For a non-null source this reads the flag directly, with the same value and timing rules as
    * the instance isFlagged.
    */
   public static boolean checkFlag(FlagSource source, byte flag) {
      if (source == null) {
         return source.isFlagged(flag);
      } else {
         try {
            return source.hasSpecialTrack;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rz.ap(" + ')');
         }
      }
   }

   /**
    * The whole lookup, presence test, construction and put run under the class lock, so two
    * threads asking for the same id get one shared instance. Unlike load, a constructor exception
    * propagates to the caller, and the returned instance may still be decoding.
    */
   public static synchronized FlagSource getCached(int animId) {
      FlagSource cached = (FlagSource)cache.get(animId);
      if (cached != null) {
         return cached;
      } else {
         ArchiveLoader skeletonArchive = client.archives[22];
         ArchiveLoader dataArchive = client.archives[1];
         // Same presence test as hasModelFile, using archive 22 for the header and archive 1 for
         // the skeleton, but through fetchFile.
         byte[] header = skeletonArchive.fetchFile(animId >> 16 & '\uffff', animId & '\uffff');
         boolean present;
         if (header == null) {
            present = false;
         } else {
            int skeletonFileId = (header[1] & 255) << 8 | header[2] & 255;
            present = dataArchive.fetchFile(skeletonFileId, 0) != null;
         }

         if (!present) {
            return null;
         } else {
            if (LazySound.workerPool == null) {
               ImageLoader2.pendingCount = Runtime.getRuntime().availableProcessors() * -698123285;
               LazySound.workerPool = new ThreadPoolExecutor(0, ImageLoader2.pendingCount * 709809347, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(ImageLoader2.pendingCount * 709809347 * 100 + 100), new AnimLoadThreadFactory());
            }

            // The worker queue made above is much larger than in load or loadWithQueue, and that
            // size only applies if this call is the one that creates the pool.
            cached = new FlagSource(client.archives[22], client.archives[1], animId);
            // The cache takes the value first and the id second.
            cache.put(cached, animId);
            return cached;
         }
      }
   }


   static final int RECORD_SIZE = 23;
   public static final int DEFAULT_CAPACITY = 2048;
   /**
    * Shared instance cache used only by getCached, keyed by animation id and created in the static
    * initialiser.
    */
   public static Cache cache;
   /**
    * Gives the archive group and file of the header and the id printed when decoding fails.
    */
   int fileId;
   public Skeleton skeleton;
   /**
    * Per curve, the first key index of the segment last found by updateCurveIndex; starts at -1 so
    * the first evaluation always counts as a change and builds the coefficients.
    */
   public int[] cachedIndex;
   /**
    * Five floats per key: slot 0 is the value, slots 1-2 the in-tangent x and y, slots 3-4 the
    * out-tangent x and y.
    */
   public float[] keyValues;
   /**
    * One time per key; each curve's keys are contiguous and, as the binary search needs, in
    * ascending order.
    */
   public short[] keyTimes;
   /**
    * Five floats per curve for its current segment. Slot 4 always holds the segment start time,
    * but slots 0-3 are ordered cubic-to-constant for plain curves and constant-to-cubic (time
    * polynomial) for curves with a coefficient block.
    */
   public float[] curveParams;
   /**
    * Six floats per curve that has a coefficient block: slots 0-3 are the value polynomial from
    * constant to cubic, slot 4 the segment end time, slot 5 non-zero when the parameter can be
    * used directly as progress.
    */
   public float[] curveCoeffs;
   /**
    * Start of the curve's block in curveCoeffs, or -1 for curves whose segments are evaluated
    * directly in elapsed time.
    */
   public int[] coeffOffset;
   /**
    * Two modes per curve, before and after the keys: 0 holds the end value, 1 follows the end
    * tangent, 2 repeats, 3 repeats with an offset, 4 mirrors back and forth.
    */
   public byte[] extrapModes;
   /**
    * Per curve, the start and exclusive end of its keys in keyTimes and keyValues.
    */
   public int[] curveRanges;
   /**
    * Nine entries per skeleton node holding a 1-based curve index, where 0 means the slot is not
    * animated and the default from AnimFrames is used.
    */
   public int[] boneKeyIndices;
   /**
    * One entry per skeleton bone for channels of any type other than 1, filled the same way as
    * boneKeyIndices.
    */
   public int[] rootKeyMap;
   /**
    * Spacing of float values next to 1.0, used to nudge clamped handle ratios just inside their
    * limits.
    */
   public static final float epsilon;
   /**
    * Static scratch shared by every instance and overwritten by each evaluation that has to solve
    * for the curve parameter.
    */
   public static final float[] polyScratch;
   public static final float[] solveBuffer;


   /**
    * Turns the 1-based index stored in boneKeyIndices into the 0-based curve index; callers only
    * pass non-zero entries.
    */
   public float evaluateChannel(int index, float sampleTime) {
      int curveIndex = index - 1;
      return this.evaluateCurve(curveIndex, sampleTime);
   }

   /**
    * Starts from the default scale supplied by AnimFrames, replaces each axis that has a curve in
    * slots 6-8, and multiplies the resulting scale matrix into target.
    */
   public void applyScale(Matrix4x4 target, int boneIndex, AnimFrames frames, float sceneTime) {
      float[] snapshot = frames.getMatrixData(version * 2107634301);
      float scaleX = snapshot[0];
      float scaleY = snapshot[1];
      float scaleZ = snapshot[2];
      int keyX = this.boneKeyIndices[boneIndex * 9 + 6];
      int keyY = this.boneKeyIndices[boneIndex * 9 + 7];
      int keyZ = this.boneKeyIndices[boneIndex * 9 + 8];
      if (keyX != 0) {
         scaleX = this.evaluateChannel(keyX, sceneTime);
      }

      if (keyY != 0) {
         scaleY = this.evaluateChannel(keyY, sceneTime);
      }

      if (keyZ != 0) {
         scaleZ = this.evaluateChannel(keyZ, sceneTime);
      }

      Matrix4x4 scaleVec = Matrix4x4.obtain();
      scaleVec.setScale(scaleX, scaleY, scaleZ);
      target.multiplyFrom(scaleVec);
      scaleVec.recycleSelf();
   }

   /**
    * Despite sampling at an integer time from primaryTracks, this builds the same kind of scale
    * matrix as applyScale from slots 6-8. When the bone has tracks, a flag of zero or less returns
    * before sampling and leaves target unchanged.
    */
   void applyTranslate(Matrix4x4 target, int boneIndex, AnimFrames frames, int sceneTime, byte flag) {
      try {
         float[] snapshot = frames.getMatrixFor(2107634301 * version, (byte)8);
         float offsetX = snapshot[0];
         float offsetY = snapshot[1];
         float offsetZ = snapshot[2];
         if (primaryTracks[boneIndex] != null) {
            if (flag <= 0) {
               return;
            }

            KeyframeCurve trackX = primaryTracks[boneIndex][6];
            KeyframeCurve trackY = primaryTracks[boneIndex][7];
            KeyframeCurve trackZ = primaryTracks[boneIndex][8];
            if (trackX != null) {
               if (flag <= 0) {
                  throw new IllegalStateException();
               }

               offsetX = trackX.getSampleAt(sceneTime, -2098426679);
            }

            if (null != trackY) {
               if (flag <= 0) {
                  throw new IllegalStateException();
               }

               offsetY = trackY.getSampleAt(sceneTime, -2113612055);
            }

            if (trackZ != null) {
               if (flag <= 0) {
                  return;
               }

               offsetZ = trackZ.getSampleAt(sceneTime, -2133695579);
            }
         }

         Matrix4x4 scaleVec = Priority.obtainPooled(-1103471221);
         Matrix4x4.setScaleStatic(scaleVec, offsetX, offsetY, offsetZ, -1082906681);
         target.multiplyInto(scaleVec, (byte)95);
         Matrix4x4.recycle(scaleVec, -429652130);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rz.af(" + ')');
      }
   }

   /**
    * evaluateCurve takes roots[0] only when this returns exactly 1, and otherwise falls back to
    * parameter 0.
    */
   public static int solveCubic(float[] coefficients, int degree, float min, boolean includeMin, float max, boolean includeMax, float[] roots) {
      return ErrorWrapper.findRoots(coefficients, degree, min, includeMin, max, includeMax, roots, -1898625414);
   }

   static {
      // The 128 passed here is the only size given to the shared cache.
      epsilon = Math.ulp(1.0F);
      polyScratch = new float[4];
      solveBuffer = new float[5];
      cache = new Cache(128);
   }

   /**
    * Samples curve index at sampleTime. Times outside the keys are handed to extrapolate unless
    * that side's mode is 0, which returns the end key's value. Inside, updateCurveIndex picks the
    * segment and the segment's kind decides the result: flat returns the key value, stepped jumps
    * to the next value, otherwise a cubic is evaluated. Cubic coefficients are cached per curve
    * and rebuilt only when the segment changes.
    */
   public float evaluateCurve(int index, float sampleTime) {
      int startIdx = this.curveRanges[index * 2];
      int endIdx = this.curveRanges[index * 2 + 1];
      short firstKeyTime = this.keyTimes[startIdx];
      short lastKeyTime = this.keyTimes[endIdx - 1];
      if (sampleTime < (float)firstKeyTime) {
         return this.extrapModes[index * 2] == 0 ? this.keyValues[startIdx * 5 + 0] : this.extrapolate(index, sampleTime, true);
      } else if (sampleTime > (float)lastKeyTime) {
         return this.extrapModes[index * 2 + 1] == 0 ? this.keyValues[(endIdx - 1) * 5 + 0] : this.extrapolate(index, sampleTime, false);
      } else {
         // Only the truncated whole time picks the segment; the fractional part is kept for the
         // evaluation itself.
         boolean indexChanged = this.updateCurveIndex(index, (int)sampleTime, startIdx, endIdx);
         int curveIndex = this.cachedIndex[index];
         int coeffIdx = this.coeffOffset[index];
         if (endIdx - startIdx <= 0) {
            return 0.0F;
         } else {
            boolean flat = false;
            boolean stepped = false;
            float tangentIn = this.keyValues[curveIndex * 5 + 3];
            float tangentOut = this.keyValues[curveIndex * 5 + 4];
            // Both out-tangent values at zero mark a flat segment that holds the key value until
            // the next key.
            if (0.0F == tangentIn && 0.0F == tangentOut) {
               flat = true;
            } else if (Float.MAX_VALUE == tangentIn && Float.MAX_VALUE == tangentOut) {
               stepped = true;
            } else if (curveIndex + 1 < endIdx) {
               // coefficients are rebuilt only when the active key segment changed
               if (indexChanged) {
                  float keyTimeA = (float)this.keyTimes[curveIndex];
                  float valueA = this.keyValues[curveIndex * 5 + 0];
                  // Control points sit one third of a tangent away from each key. With key A at
                  // time 0, value 0 and out-tangent (3, 6), the first handle is at time 1, value
                  // 2; index curveIndex*5+6 is key B's in-tangent x.
                  float handleA1 = keyTimeA + 0.33333334F * tangentIn;
                  float handleA2 = valueA + 0.33333334F * tangentOut;
                  float keyTimeB = (float)this.keyTimes[curveIndex + 1];
                  float valueB = this.keyValues[(curveIndex + 1) * 5 + 0];
                  float handleB1 = keyTimeB - 0.33333334F * this.keyValues[curveIndex * 5 + 6];
                  float handleB2 = valueB - 0.33333334F * this.keyValues[(curveIndex + 1) * 5 + 2];
                  // Plain curve: the handles become slopes and a Hermite cubic in elapsed time is
                  // stored cubic-first. For keys (0, 0) and (2, 4) with both slopes 2: delta 2,
                  // value change 4, scaled slopes 4 and 4, so the cubic and quadratic terms are 0
                  // and the segment is 2t, giving 4 at t = 2.
                  if (coeffIdx == -1) {
                     this.curveParams[index * 5 + 4] = keyTimeA;
                     float timeDelta = keyTimeB - keyTimeA;
                     float valueDelta = valueB - valueA;
                     float handleSpanA = handleA1 - keyTimeA;
                     float slopeA = 0.0F;
                     float slopeB = 0.0F;
                     // A handle with zero time span leaves its slope at 0 rather than dividing by
                     // zero.
                     if (handleSpanA != 0.0F) {
                        slopeA = (handleA2 - valueA) / handleSpanA;
                     }

                     float handleSpanB = keyTimeB - handleB1;
                     if (handleSpanB != 0.0F) {
                        slopeB = (valueB - handleB2) / handleSpanB;
                     }

                     float invDeltaSq = 1.0F / (timeDelta * timeDelta);
                     float scaledSlopeA = timeDelta * slopeA;
                     float scaledSlopeB = timeDelta * slopeB;
                     this.curveParams[index * 5 + 0] = invDeltaSq * (scaledSlopeA + scaledSlopeB - valueDelta - valueDelta) / timeDelta;
                     this.curveParams[index * 5 + 1] = (valueDelta + valueDelta + valueDelta - scaledSlopeA - scaledSlopeA - scaledSlopeB) * invDeltaSq;
                     this.curveParams[index * 5 + 2] = slopeA;
                     this.curveParams[index * 5 + 3] = valueA;
                  } else {
                     // Curve with a coefficient block: the handle times become ratios of the
                     // segment length, and zero-length segments keep their old coefficients.
                     float curveLength = keyTimeB - keyTimeA;
                     if (curveLength != 0.0F) {
                        float normalizedA1 = handleA1 - keyTimeA;
                        float normalizedB1 = handleB1 - keyTimeA;
                        float ratioA1 = normalizedA1 / curveLength;
                        float ratioB1 = normalizedB1 / curveLength;
                        // Handles at exactly one third and two thirds make the time polynomial
                        // equal to the parameter itself, which lets the evaluation skip the root
                        // solve.
                        if (ratioA1 == 0.33333334F && ratioB1 == 0.6666667F) {
                           this.curveCoeffs[coeffIdx + 5] = 1.0F;
                        } else {
                           this.curveCoeffs[coeffIdx + 5] = 0.0F;
                        }

                        float origRatioA = ratioA1;
                        float origRatioB = ratioB1;
                        if (ratioA1 < 0.0F) {
                           ratioA1 = 0.0F;
                        }

                        if (ratioB1 > 1.0F) {
                           ratioB1 = 1.0F;
                        }

                        // Entered only when ratioA1 is above 1 or ratioB1 below -1. The tested
                        // expression equals ratioBInv² + (ratioA1 − 2)·ratioBInv + (ratioA1 − 1)²,
                        // and ratioBInv is moved to just inside one of that quadratic's roots.
                        if (ratioA1 > 1.0F || ratioB1 < -1.0F) {
                           float ratioBInv = 1.0F - ratioB1;
                           if (ratioBInv < 0.0F) {
                              ratioBInv = 0.0F;
                           }

                           if ((ratioA1 > 1.0F || ratioBInv > 1.0F) && 1.0F + ratioA1 * (ratioA1 - 2.0F + ratioBInv) + (ratioBInv - 2.0F) * ratioBInv + epsilon > 0.0F) {
                              // At ratioA1 = 4/3 the discriminant (ratioA1 − 2)² − 4(ratioA1 − 1)²
                              // reaches zero and beyond it is negative, so larger ratios are
                              // snapped to just under 4/3 and 1/3 instead of taking a square root.
                              if (epsilon + ratioA1 < 1.3333334F) {
                                 float b = ratioA1 - 2.0F;
                                 float c = ratioA1 - 1.0F;
                                 float sqrtD = (float)Math.sqrt((double)(b * b - 4.0F * c * c));
                                 float x1 = (-b + sqrtD) * 0.5F;
                                 if (ratioBInv + epsilon > x1) {
                                    ratioBInv = x1 - epsilon;
                                 } else {
                                    x1 = 0.5F * (-b - sqrtD);
                                    if (ratioBInv < epsilon + x1) {
                                       ratioBInv = epsilon + x1;
                                    }
                                 }
                              } else {
                                 ratioA1 = 1.3333334F - epsilon;
                                 ratioBInv = 0.33333334F - epsilon;
                              }
                           }

                           ratioB1 = 1.0F - ratioBInv;
                        }

                        // When a handle time was moved, its value offset is scaled by the same
                        // factor, so the slope from key to handle is kept.
                        if (ratioA1 != origRatioA && origRatioA != 0.0F) {
                           handleA2 = valueA + (handleA2 - valueA) * ratioA1 / origRatioA;
                        }

                        if (ratioB1 != origRatioB && origRatioB != 0.0F) {
                           handleB2 = valueB - (valueB - handleB2) * (1.0F - ratioB1) / (1.0F - origRatioB);
                        }

                        this.curveParams[index * 5 + 4] = keyTimeA;
                        this.curveCoeffs[coeffIdx + 4] = keyTimeB;
                        // Power-basis form of the time Bezier with control times 0, ratioA1,
                        // ratioB1, 1: linear 3·ratioA1, quadratic 3(ratioB1 − 2·ratioA1), cubic 1
                        // − 3·ratioB1 + 3·ratioA1, constant 0, stored from constant upward.
                        float x1 = ratioA1 - 0.0F;
                        float xMid = ratioB1 - ratioA1;
                        float x2 = 1.0F - ratioB1;
                        float xDiff = xMid - x1;
                        this.curveParams[index * 5 + 3] = x2 - xMid - xDiff;
                        this.curveParams[index * 5 + 2] = xDiff + xDiff + xDiff;
                        this.curveParams[index * 5 + 1] = x1 + x1 + x1;
                        this.curveParams[index * 5 + 0] = 0.0F;
                        // The same expansion for the values valueA, handleA2, handleB2, valueB;
                        // the cubic term works out to valueB − 3·handleB2 + 3·handleA2 − valueA.
                        float y1 = handleA2 - valueA;
                        float y2 = handleB2 - handleA2;
                        float y3 = valueB - handleB2;
                        float yMid = y2 - y1;
                        this.curveCoeffs[coeffIdx + 3] = y3 - y2 - yMid;
                        this.curveCoeffs[coeffIdx + 2] = yMid + yMid + yMid;
                        this.curveCoeffs[coeffIdx + 1] = y1 + y1 + y1;
                        this.curveCoeffs[coeffIdx + 0] = valueA;
                     }
                  }
               }
            } else {
               // The last key of a curve has no following key, so it is held flat.
               flat = true;
            }

            if (flat) {
               return this.keyValues[curveIndex * 5 + 0];
            } else {
               if (!stepped) {
                  if (coeffIdx != -1) {
                     float progress;
                     // Exact matches on the start or end time give progress 0 or 1 directly,
                     // without dividing.
                     if (this.curveParams[index * 5 + 4] == sampleTime) {
                        progress = 0.0F;
                     } else if (sampleTime == this.curveCoeffs[coeffIdx + 4]) {
                        progress = 1.0F;
                     } else {
                        progress = (sampleTime - this.curveParams[index * 5 + 4]) / (this.curveCoeffs[coeffIdx + 4] - this.curveParams[index * 5 + 4]);
                     }

                     float param;
                     if (this.curveCoeffs[coeffIdx + 5] != 0.0F) {
                        param = progress;
                     } else {
                        polyScratch[3] = this.curveParams[index * 5 + 3];
                        polyScratch[2] = this.curveParams[index * 5 + 2];
                        polyScratch[1] = this.curveParams[index * 5 + 1];
                        // Solves time-polynomial(param) − progress = 0 on the closed range [0, 1];
                        // anything but a single root falls back to param 0, which yields the
                        // segment's start value.
                        polyScratch[0] = this.curveParams[index * 5 + 0] - progress;
                        Arrays.fill(solveBuffer, 0.0F);
                        if (solveCubic(polyScratch, 3, 0.0F, true, 1.0F, true, solveBuffer) == 1) {
                           param = solveBuffer[0];
                        } else {
                           param = 0.0F;
                        }
                     }

                     float linear = this.curveCoeffs[coeffIdx + 1];
                     float cubic = this.curveCoeffs[coeffIdx + 3];
                     float quadratic = this.curveCoeffs[coeffIdx + 2];
                     float constant = this.curveCoeffs[coeffIdx + 0];
                     // Horner evaluation of the value polynomial at the solved parameter.
                     return param * (linear + (param * cubic + quadratic) * param) + constant;
                  }

                  // Plain curves evaluate their cubic directly in time elapsed since the segment
                  // start.
                  float elapsed = sampleTime - this.curveParams[index * 5 + 4];
                  return this.curveParams[index * 5 + 3] + elapsed * (this.curveParams[index * 5 + 2] + (this.curveParams[index * 5 + 1] + elapsed * this.curveParams[index * 5 + 0]) * elapsed);
               } else {
                  // A stepped segment returns the current key's value only at its exact key time
                  // and the next key's value for any later time; with keys (10, 1) and (20, 5),
                  // time 10 gives 1 and time 12 gives 5.
                  return this.keyTimes[curveIndex] != sampleTime && curveIndex + 1 < endIdx ? this.keyValues[(curveIndex + 1) * 5 + 0] : this.keyValues[curveIndex * 5 + 0];
               }
            }
         }
      }
   }


/**
 * Angles come from slots 0-2 of the flat tables, each defaulting to the AnimFrames rotation data.
 * Quaternions are combined in the order Z, X, Y; since quaternion products do not commute,
 * changing that order changes the resulting rotation.
 */
public void applyTransform(Matrix4x4 outTransform, int boneIndex, AnimFrames frames, float sceneTime) {
    float[] snap = frames.getRotationData(version * 2107634301);
    float scaleX = snap[0];
    float scaleY = snap[1];
    float scaleZ = snap[2];
    int trackX = boneKeyIndices[boneIndex * 9];
    int trackY = boneKeyIndices[boneIndex * 9 + 1];
    int trackZ = boneKeyIndices[boneIndex * 9 + 2];
    if (trackX != 0) {
        scaleX = evaluateChannel(trackX, sceneTime);
    }
    if (trackY != 0) {
        scaleY = evaluateChannel(trackY, sceneTime);
    }
    if (trackZ != 0) {
        scaleZ = evaluateChannel(trackZ, sceneTime);
    }
    // Both quaternions and the matrix come from pools and are released at the end, so none of them
    // may be kept.
    Quaternion composite = Quaternion.obtain();
    Quaternion temp = Quaternion.obtain();
    temp.set(0.0F, 0.0F, 1.0F, scaleZ);
    composite.multiplyBy(temp);
    temp.set(1.0F, 0.0F, 0.0F, scaleX);
    composite.multiplyBy(temp);
    temp.set(0.0F, 1.0F, 0.0F, scaleY);
    composite.multiplyBy(temp);
    Matrix4x4 rotation = Matrix4x4.obtain();
    rotation.setRotationFrom(composite);
    outTransform.multiplyFrom(rotation);
    rotation.recycleSelf();
    composite.release();
    temp.release();
}

/**
 * Integer-time version of the same Z, X, Y rotation using primaryTracks slots 0-2. When the bone
 * has tracks, any flag other than 1 throws, and every pooled object is returned before exit.
 */
void applyRotationChecked(Matrix4x4 outTransform, int boneIndex, AnimFrames frames, int sceneTime, byte flag) {
    try {
        float[] snap = frames.getPosition(2107634301 * version, 2120879672);
        float rotX = snap[0];
        float rotY = snap[1];
        float rotZ = snap[2];
        if (null != primaryTracks[boneIndex]) {
            if (flag != 1) {
                throw new IllegalStateException();
            }
            KeyframeCurve tx = primaryTracks[boneIndex][0];
            KeyframeCurve ty = primaryTracks[boneIndex][1];
            KeyframeCurve tz = primaryTracks[boneIndex][2];
            if (tx != null) {
                if (flag != 1) {
                    throw new IllegalStateException();
                }
                rotX = tx.getSampleAt(sceneTime, -2131368107);
            }
            if (null != ty) {
                if (flag != 1) {
                    throw new IllegalStateException();
                }
                rotY = ty.getSampleAt(sceneTime, -2126130055);
            }
            if (null != tz) {
                if (flag != 1) {
                    throw new IllegalStateException();
                }
                rotZ = tz.getSampleAt(sceneTime, -2108815593);
            }
        }
        Quaternion rotNodeX = MapLoader.obtainPooledObject((byte)-30);
        rotNodeX.setAxisAngle(1.0F, 0.0F, 0.0F, rotX, -1240385819);
        Quaternion rotNodeY = MapLoader.obtainPooledObject((byte)-15);
        rotNodeY.setAxisAngle(0.0F, 1.0F, 0.0F, rotY, 474292714);
        Quaternion rotNodeZ = MapLoader.obtainPooledObject((byte)-111);
        rotNodeZ.setAxisAngle(0.0F, 0.0F, 1.0F, rotZ, -943142419);
        Quaternion combined = MapLoader.obtainPooledObject((byte)-12);
        combined.multiply(rotNodeZ, -930794935);
        combined.multiply(rotNodeX, -1554481300);
        combined.multiply(rotNodeY, -1535170135);
        Matrix4x4 euler = Priority.obtainPooled(-1418677291);
        euler.setRotationInternal(combined, 1488823502);
        outTransform.multiplyInto(euler, (byte)67);
        Quaternion.recycle(rotNodeX, -2081295437);
        Quaternion.recycle(rotNodeY, -2087417244);
        Quaternion.recycle(rotNodeZ, -1817613874);
        Quaternion.recycle(combined, -1615500394);
        Matrix4x4.recycle(euler, -1646650981);
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapException(e, "rz.ai(" + ')');
    }
}

/**
 * Same rotation as applyRotationChecked without the flag checks; the version passed to AnimFrames
 * uses a different multiplier.
 */
void applyRotationLocal(Matrix4x4 outTransform, int boneIndex, AnimFrames frames, int sceneTime) {
    float[] snap = frames.getPosition(-13089713 * version, 1863059836);
    float rotX = snap[0];
    float rotY = snap[1];
    float rotZ = snap[2];
    if (null != primaryTracks[boneIndex]) {
        KeyframeCurve tx = primaryTracks[boneIndex][0];
        KeyframeCurve ty = primaryTracks[boneIndex][1];
        KeyframeCurve tz = primaryTracks[boneIndex][2];
        if (tx != null) {
            rotX = tx.getSampleAt(sceneTime, -2133639864);
        }
        if (null != ty) {
            rotY = ty.getSampleAt(sceneTime, -2123075825);
        }
        if (null != tz) {
            rotZ = tz.getSampleAt(sceneTime, -2089934893);
        }
    }
    Quaternion rotNodeX = MapLoader.obtainPooledObject((byte)-58);
    rotNodeX.setAxisAngle(1.0F, 0.0F, 0.0F, rotX, -1349782268);
    Quaternion rotNodeY = MapLoader.obtainPooledObject((byte)-75);
    rotNodeY.setAxisAngle(0.0F, 1.0F, 0.0F, rotY, 200821640);
    Quaternion rotNodeZ = MapLoader.obtainPooledObject((byte)-44);
    rotNodeZ.setAxisAngle(0.0F, 0.0F, 1.0F, rotZ, 1966745656);
    Quaternion combined = MapLoader.obtainPooledObject((byte)-126);
    combined.multiply(rotNodeZ, -1339249011);
    combined.multiply(rotNodeX, -1224205934);
    combined.multiply(rotNodeY, -1920325270);
    Matrix4x4 euler = Priority.obtainPooled(-1973879502);
    euler.setRotationInternal(combined, 1593248574);
    outTransform.multiplyInto(euler, (byte)90);
    Quaternion.recycle(rotNodeX, -1694990643);
    Quaternion.recycle(rotNodeY, -1528526694);
    Quaternion.recycle(rotNodeZ, -1979943284);
    Quaternion.recycle(combined, -1811701692);
    Matrix4x4.recycle(euler, 785188769);
}

/**
 * Static form of applyRotationChecked that works on the given source; flag must be 1 whenever the
 * bone has tracks.
 */
public static void applyEulerRotation(FlagSource source, Matrix4x4 outTransform, int boneIndex, AnimFrames frames, int sceneTime, byte flag) {
    if (source == null) {
        source.applyRotationChecked(outTransform, boneIndex, frames, boneIndex, flag);
        return;
    }
    try {
        float[] snap = frames.getPosition(2107634301 * source.version, 2120879672);
        float rotX = snap[0];
        float rotY = snap[1];
        float rotZ = snap[2];
        if (null != source.primaryTracks[boneIndex]) {
            if (flag != 1) {
                throw new IllegalStateException();
            }
            KeyframeCurve tx = source.primaryTracks[boneIndex][0];
            KeyframeCurve ty = source.primaryTracks[boneIndex][1];
            KeyframeCurve tz = source.primaryTracks[boneIndex][2];
            if (tx != null) {
                if (flag != 1) {
                    throw new IllegalStateException();
                }
                rotX = tx.getSampleAt(sceneTime, -2131368107);
            }
            if (null != ty) {
                if (flag != 1) {
                    throw new IllegalStateException();
                }
                rotY = ty.getSampleAt(sceneTime, -2126130055);
            }
            if (null != tz) {
                if (flag != 1) {
                    throw new IllegalStateException();
                }
                rotZ = tz.getSampleAt(sceneTime, -2108815593);
            }
        }
        Quaternion rotNodeX = MapLoader.obtainPooledObject((byte)-30);
        rotNodeX.setAxisAngle(1.0F, 0.0F, 0.0F, rotX, -1240385819);
        Quaternion rotNodeY = MapLoader.obtainPooledObject((byte)-15);
        rotNodeY.setAxisAngle(0.0F, 1.0F, 0.0F, rotY, 474292714);
        Quaternion rotNodeZ = MapLoader.obtainPooledObject((byte)-111);
        rotNodeZ.setAxisAngle(0.0F, 0.0F, 1.0F, rotZ, -943142419);
        Quaternion combined = MapLoader.obtainPooledObject((byte)-12);
        combined.multiply(rotNodeZ, -930794935);
        combined.multiply(rotNodeX, -1554481300);
        combined.multiply(rotNodeY, -1535170135);
        Matrix4x4 euler = Priority.obtainPooled(-1418677291);
        euler.setRotationInternal(combined, 1488823502);
        outTransform.multiplyInto(euler, (byte)67);
        Quaternion.recycle(rotNodeX, -2081295437);
        Quaternion.recycle(rotNodeY, -2087417244);
        Quaternion.recycle(rotNodeZ, -1817613874);
        Quaternion.recycle(combined, -1615500394);
        Matrix4x4.recycle(euler, -1646650981);
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapException(e, "rz.ai(" + ')');
    }
}

/**
 * Same as applyTranslate without the flag: scale from primaryTracks slots 6-8 over the AnimFrames
 * defaults, multiplied into outTransform.
 */
void applyPosition(Matrix4x4 outTransform, int boneIndex, AnimFrames frames, int sceneTime) {
    float[] snap = frames.getMatrixFor(2107634301 * version, (byte)8);
    float scaleX = snap[0];
    float scaleY = snap[1];
    float scaleZ = snap[2];
    if (primaryTracks[boneIndex] != null) {
        KeyframeCurve trackX = primaryTracks[boneIndex][6];
        KeyframeCurve trackY = primaryTracks[boneIndex][7];
        KeyframeCurve trackZ = primaryTracks[boneIndex][8];
        if (trackX != null) {
            scaleX = trackX.getSampleAt(sceneTime, -2122102687);
        }
        if (null != trackY) {
            scaleY = trackY.getSampleAt(sceneTime, -2102503859);
        }
        if (trackZ != null) {
            scaleZ = trackZ.getSampleAt(sceneTime, -2128490333);
        }
    }
    Matrix4x4 scaleVec = Priority.obtainPooled(-935143099);
    Matrix4x4.setScaleStatic(scaleVec, scaleX, scaleY, scaleZ, 1707187485);
    outTransform.multiplyInto(scaleVec, (byte)99);
    Matrix4x4.recycle(scaleVec, -1051308518);
}

/**
 * Same rotation as applyRotationLocal, using the multiplier of applyRotationChecked when reading
 * the defaults.
 */
void applyEulerAngles(Matrix4x4 outTransform, int boneIndex, AnimFrames frames, int sceneTime) {
    float[] snap = frames.getPosition(2107634301 * version, 2037942429);
    float rotX = snap[0];
    float rotY = snap[1];
    float rotZ = snap[2];
    if (null != primaryTracks[boneIndex]) {
        KeyframeCurve tx = primaryTracks[boneIndex][0];
        KeyframeCurve ty = primaryTracks[boneIndex][1];
        KeyframeCurve tz = primaryTracks[boneIndex][2];
        if (tx != null) {
            rotX = tx.getSampleAt(sceneTime, -2145941061);
        }
        if (null != ty) {
            rotY = ty.getSampleAt(sceneTime, -2082259488);
        }
        if (null != tz) {
            rotZ = tz.getSampleAt(sceneTime, -2137434349);
        }
    }
    Quaternion rotNodeX = MapLoader.obtainPooledObject((byte)-29);
    rotNodeX.setAxisAngle(1.0F, 0.0F, 0.0F, rotX, 1005523183);
    Quaternion rotNodeY = MapLoader.obtainPooledObject((byte)-108);
    rotNodeY.setAxisAngle(0.0F, 1.0F, 0.0F, rotY, -174318593);
    Quaternion rotNodeZ = MapLoader.obtainPooledObject((byte)-90);
    rotNodeZ.setAxisAngle(0.0F, 0.0F, 1.0F, rotZ, 1759736688);
    Quaternion combined = MapLoader.obtainPooledObject((byte)-3);
    combined.multiply(rotNodeZ, -1692562039);
    combined.multiply(rotNodeX, -1858366535);
    combined.multiply(rotNodeY, -1543920147);
    Matrix4x4 euler = Priority.obtainPooled(-1470946183);
    euler.setRotationInternal(combined, 1204892377);
    outTransform.multiplyInto(euler, (byte)111);
    Quaternion.recycle(rotNodeX, -1800436103);
    Quaternion.recycle(rotNodeY, -1734765774);
    Quaternion.recycle(rotNodeZ, -1551711909);
    Quaternion.recycle(combined, -1708827829);
    Matrix4x4.recycle(euler, 799184160);
}

/**
 * Writes translation from primaryTracks slots 3-5 straight into m12-m14, replacing whatever those
 * cells held instead of composing with them.
 */
void setOffsetFromTracks(Matrix4x4 target, int boneIndex, AnimFrames frames, int sceneTime) {
    float[] snapshot = frames.getOffset(version * 2107634301, 839462496);
    float offsetX = snapshot[0];
    float offsetY = snapshot[1];
    float offsetZ = snapshot[2];
    if (primaryTracks[boneIndex] != null) {
        KeyframeCurve trackX = primaryTracks[boneIndex][3];
        KeyframeCurve trackY = primaryTracks[boneIndex][4];
        KeyframeCurve trackZ = primaryTracks[boneIndex][5];
        if (null != trackX) {
            offsetX = trackX.getSampleAt(sceneTime, -2118755018);
        }
        if (null != trackY) {
            offsetY = trackY.getSampleAt(sceneTime, -2084071866);
        }
        if (trackZ != null) {
            offsetZ = trackZ.getSampleAt(sceneTime, -2099263039);
        }
    }
    target.m12 = offsetX;
    target.m13 = offsetY;
    target.m14 = offsetZ;
}

/**
 * Same as setOffsetFromTracks except for the multiplier applied to version.
 */
void setOffsetFromTracksScaled(Matrix4x4 target, int boneIndex, AnimFrames frames, int sceneTime) {
    float[] snapshot = frames.getOffset(version * -828546734, 1306295038);
    float offsetX = snapshot[0];
    float offsetY = snapshot[1];
    float offsetZ = snapshot[2];
    if (primaryTracks[boneIndex] != null) {
        KeyframeCurve trackX = primaryTracks[boneIndex][3];
        KeyframeCurve trackY = primaryTracks[boneIndex][4];
        KeyframeCurve trackZ = primaryTracks[boneIndex][5];
        if (null != trackX) {
            offsetX = trackX.getSampleAt(sceneTime, -2141512218);
        }
        if (null != trackY) {
            offsetY = trackY.getSampleAt(sceneTime, -2106320763);
        }
        if (trackZ != null) {
            offsetZ = trackZ.getSampleAt(sceneTime, -2087997910);
        }
    }
    target.m12 = offsetX;
    target.m13 = offsetY;
    target.m14 = offsetZ;
}

/**
 * Same as setOffsetFromTracks; only the pass-through constant differs.
 */
void setOffsetFromTracksAlt(Matrix4x4 target, int boneIndex, AnimFrames frames, int sceneTime) {
    float[] snapshot = frames.getOffset(version * 2107634301, 222354862);
    float offsetX = snapshot[0];
    float offsetY = snapshot[1];
    float offsetZ = snapshot[2];
    if (primaryTracks[boneIndex] != null) {
        KeyframeCurve trackX = primaryTracks[boneIndex][3];
        KeyframeCurve trackY = primaryTracks[boneIndex][4];
        KeyframeCurve trackZ = primaryTracks[boneIndex][5];
        if (null != trackX) {
            offsetX = trackX.getSampleAt(sceneTime, -2103256859);
        }
        if (null != trackY) {
            offsetY = trackY.getSampleAt(sceneTime, -2101578077);
        }
        if (trackZ != null) {
            offsetZ = trackZ.getSampleAt(sceneTime, -2087864997);
        }
    }
    target.m12 = offsetX;
    target.m13 = offsetY;
    target.m14 = offsetZ;
}

/**
 * Same as setOffsetFromTracks; only the pass-through constant differs.
 */
void setOffsetFromTracksLegacy(Matrix4x4 target, int boneIndex, AnimFrames frames, int sceneTime) {
    float[] snapshot = frames.getOffset(version * 2107634301, -53219890);
    float offsetX = snapshot[0];
    float offsetY = snapshot[1];
    float offsetZ = snapshot[2];
    if (primaryTracks[boneIndex] != null) {
        KeyframeCurve trackX = primaryTracks[boneIndex][3];
        KeyframeCurve trackY = primaryTracks[boneIndex][4];
        KeyframeCurve trackZ = primaryTracks[boneIndex][5];
        if (null != trackX) {
            offsetX = trackX.getSampleAt(sceneTime, -2093614946);
        }
        if (null != trackY) {
            offsetY = trackY.getSampleAt(sceneTime, -2097376052);
        }
        if (trackZ != null) {
            offsetZ = trackZ.getSampleAt(sceneTime, -2137904466);
        }
    }
    target.m12 = offsetX;
    target.m13 = offsetY;
    target.m14 = offsetZ;
}


/**
 * Flat-table form of the translation: slots 3-5 of boneKeyIndices, evaluated at a float time and
 * written over m12-m14.
 */
public void applyOffsetTransform(Matrix4x4 target, int boneIndex, AnimFrames frames, float sampleTime) {
    float[] snapshot = frames.getOffsetData(version * 2107634301);
    float offsetX = snapshot[0];
    float offsetY = snapshot[1];
    float offsetZ = snapshot[2];
    int keyX = boneKeyIndices[boneIndex * 9 + 3];
    int keyY = boneKeyIndices[boneIndex * 9 + 4];
    int keyZ = boneKeyIndices[boneIndex * 9 + 5];
    if (keyX != 0) {
        offsetX = evaluateChannel(keyX, sampleTime);
    }
    if (keyY != 0) {
        offsetY = evaluateChannel(keyY, sampleTime);
    }
    if (keyZ != 0) {
        offsetZ = evaluateChannel(keyZ, sampleTime);
    }
    target.m12 = offsetX;
    target.m13 = offsetY;
    target.m14 = offsetZ;
}

/**
 * Keeps cachedIndex pointing at the segment containing targetTime and returns true only when it
 * moved, which evaluateCurve uses to decide whether to rebuild coefficients. The cached segment is
 * kept while its key time is at or before targetTime and the next key, if any, is later.
 */
public boolean updateCurveIndex(int curveIndex, int targetTime, int startIdx, int endIdx) {
    boolean updated = false;
    int cached = this.cachedIndex[curveIndex];
    if (cached < 0 || this.keyTimes[cached] > targetTime || cached + 1 < endIdx && this.keyTimes[cached + 1] <= targetTime) {
        // binary search for the key segment containing targetTime
        if (endIdx - startIdx > 0) {
            int low = startIdx;
            int high = endIdx - 1;
            do {
                // Callers only pass times between the first and last key, so the neighbour reads
                // at mid − 1 and mid + 1 stay in range. With keys 0, 10, 20, 30 and time 25: mid 1
                // moves low to 2, mid 2 finds 20 ≤ 25 < 30 and picks 2; time 20 lands on key 2
                // exactly.
                int mid = high + low >> 1;
                if (targetTime < this.keyTimes[mid]) {
                    if (targetTime <= this.keyTimes[mid - 1]) {
                        high = mid - 1;
                    } else {
                        cached = mid - 1;
                        break;
                    }
                } else if (targetTime > this.keyTimes[mid]) {
                    if (targetTime >= this.keyTimes[mid + 1]) {
                        low = mid + 1;
                    } else {
                        cached = mid;
                        break;
                    }
                } else {
                    cached = mid;
                    break;
                }
            } while(low <= high);
        }

        assert cached != -1;

        // Finding the same segment again is not a change, so no rebuild is triggered.
        if (cached != this.cachedIndex[curveIndex]) {
            this.cachedIndex[curveIndex] = cached;
            updated = true;
        }
    }

    return updated;
}


   /**
    * Integer-time translation from primaryTracks slots 3-5 into m12-m14; a check of -1786826189
    * throws or returns early whenever the bone has tracks.
    */
   void setBoneTransform(Matrix4x4 target, int boneIndex, AnimFrames frames, int sceneTime, int check) {
      try {
         float[] snapshot = frames.getOffset(version * 2107634301, 2074217101);
         float offsetX = snapshot[0];
         float offsetY = snapshot[1];
         float offsetZ = snapshot[2];
         if (primaryTracks[boneIndex] != null) {
            if (check == -1786826189) {
               throw new IllegalStateException();
            }

            KeyframeCurve trackX = primaryTracks[boneIndex][3];
            KeyframeCurve trackY = primaryTracks[boneIndex][4];
            KeyframeCurve trackZ = primaryTracks[boneIndex][5];
            if (null != trackX) {
               offsetX = trackX.getSampleAt(sceneTime, -2142278761);
            }

            if (null != trackY) {
               if (check == -1786826189) {
                  return;
               }

               offsetY = trackY.getSampleAt(sceneTime, -2084399327);
            }

            if (trackZ != null) {
               if (check == -1786826189) {
                  throw new IllegalStateException();
               }

               offsetZ = trackZ.getSampleAt(sceneTime, -2107724144);
            }
         }

         target.m12 = offsetX;
         target.m13 = offsetY;
         target.m14 = offsetZ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "rz.ad(" + ')');
      }
   }


   /**
    * Decodes in two passes. The first reads each curve's header, records where its key data
    * starts, skips that data, and maps the curve to its bone slot; once the total key count is
    * known, the key arrays are allocated and the second pass seeks back to fill them. A failure is
    * logged with the file id and rethrown into the load future, leaving later tables unset.
    */
   public void decodeAnimation(Buffer data) {
      try {
         data.readSmartShortPlain();
         data.readSmartShortPlain();
         version = data.readVarintDefault() * -1425107243;
         this.boneKeyIndices = new int[this.skeleton.extraData.getNodeCount() * 9];
         this.rootKeyMap = new int[this.skeleton.count * 1846541053 * 1];
         int curveCount = data.readSmartShortPlain();
         int[] dataOffsets = new int[curveCount];
         this.curveRanges = new int[curveCount * 2];
         this.cachedIndex = new int[curveCount];
         // -1 makes the first evaluation of every curve search for its segment and build
         // coefficients.
         Arrays.fill(this.cachedIndex, -1);
         this.coeffOffset = new int[curveCount];
         this.curveParams = new float[curveCount * 5];
         this.extrapModes = new byte[curveCount * 2];
         int keyframeCount = 0;
         int hermiteCurves = 0;

         int variant;
         for(variant = 0; variant < curveCount; ++variant) {
            int channelType = data.readVarintDefault();
            int indexBase = data.readChannelIndex();
            int slot = data.readVarintDefault();
            int entries = data.readSmartShortPlain();
            data.readVarintDefault();
            this.extrapModes[variant * 2] = data.readByteDefault();
            this.extrapModes[variant * 2 + 1] = data.readByteDefault();
            boolean isHermite = data.readVarintDefault() != 0;
            // Curves with the flag take consecutive six-float blocks, so the first gets 0 and the
            // second 6; the rest get -1.
            this.coeffOffset[variant] = isHermite ? 6 * hermiteCurves++ : -1;
            dataOffsets[variant] = data.getPositionRaw();
            // Key ranges are laid end to end: curves with 3 and 5 keys cover [0,3) and [3,8).
            this.curveRanges[variant * 2] = keyframeCount;
            this.curveRanges[variant * 2 + 1] = keyframeCount + entries;
            keyframeCount += entries;
            // key data (22 bytes per key) is read in the second pass
            data.setPosition(data.getPositionRaw() + 22 * entries);
            int[] targetArray;
            int stride;
            // Type 1 channels fill nine slots per node in boneKeyIndices; every other type fills
            // one slot per bone in rootKeyMap.
            if (channelType == 1) {
               stride = 9;
               targetArray = this.boneKeyIndices;
            } else {
               stride = 1;
               targetArray = this.rootKeyMap;
            }

            // The curve is stored as index + 1 so that 0 can mean no curve; offsets at or above
            // the stride are not recorded.
            int slotOffset = mapSlot(slot);
            if (slotOffset < stride) {
               targetArray[indexBase * stride + slotOffset] = variant + 1;
            }

            if (channelType == 4) {
               hasSpecialTrack = true;
            }
         }

         this.curveCoeffs = new float[6 * hermiteCurves];
         this.keyTimes = new short[keyframeCount];
         this.keyValues = new float[keyframeCount * 5];

         // Each key occupies one short time plus five floats, which matches the 22 bytes per key
         // skipped in the first pass.
         for(variant = 0; variant < curveCount; ++variant) {
            data.setPosition(dataOffsets[variant]);
            int startIdx = this.curveRanges[variant * 2];
            int endIdx = this.curveRanges[variant * 2 + 1];

            for(int idx = startIdx; idx < endIdx; ++idx) {
               this.keyTimes[idx] = (short)data.readShortDefault();

               for(int slotX = 0; slotX < 5; ++slotX) {
                  this.keyValues[idx * 5 + slotX] = data.readFloat();
               }
            }
         }

      } catch (Exception e) {
         // The exception is rethrown, so it ends up in loadTask, where isLoadDone and isReady
         // still treat the future as done.
         client.logger.error("AnimMaya{}", fileId * -653120491, e);
         throw e;
      }
   }

   /**
    * Maps a slot code to an offset within a node's slots: 1-9 give 0-8, 10-15 give 0-5, 16 gives
    * 0, and 0 or any other code gives -1.
    */
   public static int mapSlot(int slotType) {
      if (slotType >= 0 && slotType <= 9) {
         return slotType - 1;
      } else if (slotType >= 10 && slotType <= 15) {
         return slotType - 10;
      } else {
         return slotType == 16 ? 0 : -1;
      }
   }

   /**
    * Evaluates a curve outside its keys using its before or after mode. Modes 2-4 fold time back
    * into the key range and evaluate there; mode 1 extends the end tangent; mode 3 also adds one
    * value change per repeat. A curve with no keys gives 0 and one whose keys share a single time
    * gives the first value.
    */
   public float extrapolate(int curve, float time, boolean before) {
      byte startMode = this.extrapModes[curve * 2];
      byte endMode = this.extrapModes[curve * 2 + 1];
      int startIdx = this.curveRanges[curve * 2];
      int endIdx = this.curveRanges[curve * 2 + 1];
      float result = 0.0F;
      if (endIdx - startIdx == 0) {
         return result;
      } else {
         float firstTime = (float)this.keyTimes[startIdx];
         float lastTime = (float)this.keyTimes[endIdx - 1];
         float span = lastTime - firstTime;
         if (0.0F == span) {
            return this.keyValues[startIdx * 5 + 0];
         } else {
            float cycles;
            // cycles counts spans past the boundary being left. After keys 0..10, time 27 gives
            // 1.7 cycles: localTime 7, repeatCount 2, parity 0; time 17 gives 0.7, localTime 7,
            // repeatCount 1, parity 0.5.
            if (time > lastTime) {
               cycles = (time - lastTime) / span;
            } else {
               cycles = (time - firstTime) / span;
            }

            // The int cast truncates toward zero, so before the keys time −3 (first 0, span 10)
            // gives cycles −0.3, whole 0, localTime 3 and repeatCount 1.
            float wholeCycles = (float)((int)cycles);
            float localTime = Math.abs(cycles - wholeCycles) * span;
            float repeatCount = Math.abs(wholeCycles + 1.0F);
            float half = repeatCount / 2.0F;
            float parity = half - (float)((int)half);
            // Mode 4 runs forward on even repeat counts and backward on odd ones; with time −3,
            // modes 2 and 3 read 10 − 3 = 7, counting back from the last key.
            if (before) {
               if (startMode == 4) {
                  if (0.0F != parity) {
                     localTime += firstTime;
                  } else {
                     localTime = lastTime - localTime;
                  }
               } else if (startMode == 2 || startMode == 3) {
                  localTime = lastTime - localTime;
               } else if (startMode == 1) {
                  // Linear before the keys uses the first key's in-tangent: value 5, in-tangent
                  // (1, 2) and a time 3 before the first key give 5 − 2·3/1 = −1; a zero tangent x
                  // keeps the value.
                  float delta = firstTime - time;
                  float tangentX = this.keyValues[startIdx * 5 + 1];
                  float tangentY = this.keyValues[startIdx * 5 + 2];
                  float value = this.keyValues[startIdx * 5 + 0];
                  if (0.0F != tangentX) {
                     value -= tangentY * delta / tangentX;
                  }

                  return value;
               }
            } else if (endMode == 4) {
               if (parity != 0.0F) {
                  localTime = lastTime - localTime;
               } else {
                  localTime += firstTime;
               }
            } else if (endMode == 2 || endMode == 3) {
               localTime += firstTime;
            } else if (endMode == 1) {
               float delta = time - lastTime;
               float tangentX = this.keyValues[(endIdx - 1) * 5 + 3];
               float tangentY = this.keyValues[(endIdx - 1) * 5 + 4];
               float value = this.keyValues[(endIdx - 1) * 5 + 0];
               if (0.0F != tangentX) {
                  value += tangentY * delta / tangentX;
               }

               return value;
            }

            // Every branch that reaches here folds localTime inside the key range, so this call
            // does not extrapolate again.
            result = this.evaluateCurve(curve, localTime);
            if (before) {
               if (startMode == 3) {
                  // Mode 3 shifts each repeat by the last value minus the first: with values 0 and
                  // 4, time 27 after the keys adds 2 · 4 = 8 to the sample at time 7.
                  result -= repeatCount * (this.keyValues[(endIdx - 1) * 5 + 0] - this.keyValues[startIdx * 5 + 0]);
               }
            } else if (endMode == 3) {
               result += (this.keyValues[(endIdx - 1) * 5 + 0] - this.keyValues[startIdx * 5 + 0]) * repeatCount;
            }

            return result;
         }
      }
   }

}
