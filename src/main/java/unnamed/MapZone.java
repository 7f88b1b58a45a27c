/*
 * Describes one rectangular world-map section. Ten int fields are read from a Buffer in a fixed
 * order and held multiplied by constants. They define a level range and two 8-by-8 squares: one
 * placed by originX, baseX, originY and sizeX, the other by regionY, regionX, offsetY and sizeY.
 * Containment tests on each square gate two opposite conversions: getHeights and its siblings
 * shift points from the second square by a fixed offset, and getTileAt and its siblings shift
 * points from the first by the negated offset, tagging them with a level taken from plane. The
 * entity methods widen a WorldMapArea's bounds toward this section's origin, and a separate static
 * routine rebuilds the Channels task queue from a list of options.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * No field is ever used raw: the decode methods store each one multiplied by a constant, and every
 * check or mapping multiplies it again by a constant matched to that field.
 */
public class MapZone implements WorldMapSection {

   /**
    * Unsigned byte; its scaled value shifted left 3 is the fine part of the region square's X
    * start.
    */
   int regionX;

   /**
    * Unsigned byte; its scaled value is the lowest level isWalkable accepts and the level given to
    * every PlaneTile built here.
    */
   int plane;

   /**
    * Unsigned short; its scaled value shifted left 6 is the coarse part of the region square's X
    * start.
    */
   int regionY;

   /**
    * Unsigned short; coarse part, shifted left 6, of the region square's Y start.
    */
   int offsetY;

   /**
    * Unsigned short; coarse part of the origin square's X start, and the value the entity methods
    * compare both WorldMapArea X bounds against.
    */
   int originX;

   static final int CHUNK_SIZE = 16;

   /**
    * Unsigned short; coarse part of the origin square's Y start, and the value compared against
    * both WorldMapArea Y bounds.
    */
   int originY;

   /**
    * Unsigned byte; fine part, shifted left 3, of the region square's Y start.
    */
   int sizeY;

   /**
    * Unsigned byte; fine part, shifted left 3, of the origin square's Y start.
    */
   int sizeX;

   /**
    * Unsigned byte; its scaled value is how many levels, counting up from plane, isWalkable
    * accepts, so a zero leaves the level range empty.
    */
   int planeSpan;

   static Actor hostLevel;

   /**
    * Unsigned byte; fine part, shifted left 3, of the origin square's X start.
    */
   int baseX;

   MapZone() {}

   void reset() {
   }

   void finishDecode(int tag) {
      try {
         return;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "gd.aa(" + ')');
      }
   }

   /**
    * Static accessor for an Actor's data field; a null actor throws NullPointerException.
    */
   public static ActorData getData(Actor actor) {
      return actor.data;
   }

   /**
    * Tests the origin square. X must lie in start..start+7, where start is (scaled originX << 6) +
    * (scaled baseX << 3), and Y likewise from originY and sizeX. For example, scaled values 10 and
    * 2 give X from 656 through 663. A tag of 744414295 throws once X passes the lower bound, but
    * the three callers in this class pass other tags.
    */
   @Override
   public boolean isOccupied(int localX, int localY, int tag) {
      try {
         // Parsed as (originX * constant) << 6, since * binds tighter than <<; the int products
         // wrap on overflow rather than failing.
         if (localX >= (originX * 1676127823 << 6) + (-739414999 * baseX << 3)) {
            if (tag == 744414295) {
               throw new IllegalStateException();
            }
            if (localX <= (1676127823 * originX << 6) + (baseX * -739414999 << 3) + 7
                  && localY >= (1972854795 * originY << 6) + (210331979 * sizeX << 3)) {
               if (tag == 744414295) {
                  throw new IllegalStateException();
               }
               if (localY <= 7 + ((sizeX * 210331979 << 3) + (originY * 1972854795 << 6))) {
                  return true;
               }
            }
         }
         return false;
      } catch (RuntimeException exception) {
         // Runtime failures are rethrown through ErrorWrapper.wrap with a short label for this
         // method, as in the other try blocks of this class.
         throw ErrorWrapper.wrap(exception, "gd.ae(" + ')');
      }
   }

   /**
    * Gives the same answer as isOccupied for any input whose tag does not throw, since the four
    * bounds are identical.
    */
   @Override
   public boolean isInBounds(int localX, int localY) {
      // Same spans as containsLocal without the tag guard. The multipliers match
      // containsLocal, so the two agree for the same fields.
      return localX >= (originX * 1676127823 << 6) + (-739414999 * baseX << 3)
            && localX <= (1676127823 * originX << 6) + (baseX * -739414999 << 3) + 7
            && localY >= (1972854795 * originY << 6) + (210331979 * sizeX << 3)
            && localY <= 7 + ((sizeX * 210331979 << 3) + (originY * 1972854795 << 6));
   }

   /**
    * Widens the area: each of its four bounds, once scaled, is compared with this zone's scaled
    * originX or originY. It is overwritten with a rescaled origin value only when the origin lies
    * outside it; bounds already covering the origin stay unchanged.
    */
   @Override
   public void addEntity(WorldMapArea tile) {
      if (tile.minX * -1801331473 > originX * 1676127823) {
         tile.minX = originX * -1747450719;
      }
      if (tile.maxX * 303775071 < 1676127823 * originX) {
         tile.maxX = -1540209391 * originX;
      }
      if (tile.minY * -1304261075 > 1972854795 * originY) {
         tile.minY = originY * -1427553769;
      }
      if (331468123 * tile.maxY < 1972854795 * originY) {
         tile.maxY = originY * -1779054831;
      }
   }

   /**
    * Tests the region square on a level range. The level must satisfy scaled plane <= level <
    * scaled plane + scaled planeSpan; for example, plane 0 and planeSpan 2 accept only levels 0
    * and 1. chunkX and chunkY must then each fall in an 8-wide span, built as in isOccupied from
    * regionY/regionX and offsetY/sizeY. Tags of 9 or more throw, and every call in this class
    * passes a negative byte.
    */
   @Override
   public boolean isWalkable(int level, int chunkX, int chunkY, byte tag) {
      try {
         if (level >= plane * 1894481171) {
            if (tag >= 9) {
               throw new IllegalStateException();
            }
            // Inside the level range, a chunk miss returns false at once; the later tag check only
            // runs for levels at or above the top of the range.
            if (level < -2004368719 * planeSpan + plane * 1894481171) {
               if (chunkX >= (-565767885 * regionX << 3) + (regionY * 1947854095 << 6)
                     && chunkX <= (regionX * -565767885 << 3) + (1947854095 * regionY << 6) + 7) {
                  if (tag >= 9) {
                     throw new IllegalStateException();
                  }
                  if (chunkY >= (1667624987 * sizeY << 3) + (offsetY * -788356355 << 6)) {
                     if (tag >= 9) {
                        throw new IllegalStateException();
                     }
                     if (chunkY <= 7 + ((1667624987 * sizeY << 3) + (offsetY * -788356355 << 6))) {
                        return true;
                     }
                  }
               }
               return false;
            }
            if (tag >= 9) {
               throw new IllegalStateException();
            }
         }
         return false;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "gd.ah(" + ')');
      }
   }

   /**
    * Gives the same result as isWalkable called with a tag below 9, since it uses the same three
    * bounds.
    */
   @Override
   public boolean hasFlag(int level, int chunkX, int chunkY) {
      // Tag-free form of containsTile. Its multipliers match containsTile's, so results
      // agree. includesTile below keeps containsTile's multipliers.
      if (level >= plane * 1894481171 && level < -2004368719 * planeSpan + plane * 1894481171) {
         return chunkX >= (-565767885 * regionX << 3) + (regionY * 1947854095 << 6) && (chunkX
               <= (regionX * -565767885 << 3) + (1947854095 * regionY << 6) + 7
               && chunkY >= (1667624987 * sizeY << 3) + (offsetY * -788356355 << 6)
               && chunkY <= 7 + ((1667624987 * sizeY << 3) + (offsetY * -788356355 << 6)));
      }
      return false;
   }

   /**
    * Same test as hasFlag, so the two always agree.
    */
   @Override
   public boolean isBlockedArea(int level, int chunkX, int chunkY) {
      if (level >= plane * 1894481171 && level < -2004368719 * planeSpan + plane * 1894481171) {
         return chunkX >= (-565767885 * regionX << 3) + (regionY * 1947854095 << 6) && (chunkX
               <= (regionX * -565767885 << 3) + (1947854095 * regionY << 6) + 7
               && chunkY >= (1667624987 * sizeY << 3) + (offsetY * -788356355 << 6)
               && chunkY <= 7 + ((1667624987 * sizeY << 3) + (offsetY * -788356355 << 6)));
      }
      return false;
   }

   /**
    * Returns null outside the region square. Inside it, returns a new two-element array of chunkX
    * and chunkY, each shifted by a fixed sum of scaled fields. These sums are the exact negatives
    * of the ones getTileAt adds, so applying getTileAt's arithmetic to the result gives back the
    * original X and Y, with int wrap-around cancelling as well.
    */
   @Override
   public int[] getHeights(int level, int chunkX, int chunkY) {
      if (!isWalkable(level, chunkX, chunkY, (byte) -48)) {
         return null;
      } else {
         int[] regionOffset = new int[2];
         regionOffset[0] = -1620352696 * baseX - regionX * -231175784 + (originX * -102001728 - 108610496 * regionY + chunkX);
         regionOffset[1] = chunkY + (1708655296 * originY - offsetY * 1084800832) + (sizeX * 1682655832 - 456098008 * sizeY);
         return regionOffset;
      }
   }

   /**
    * Despite its name, this reads: it decodes the same ten fields in the same order as readHeader,
    * with six unsigned-byte reads and four unsigned-short reads. The tag is not used.
    */
   @Override
   public void writeState(Buffer buffer, int tag) {
      try {
         // This order is the buffer layout; moving any read shifts every later field.
         plane = Buffer.readUnsignedByte(buffer, 1458974663) * 128177435;
         planeSpan = Buffer.readUnsignedByte(buffer, 1458974663) * -1736489391;
         regionY = buffer.readUnsignedShort(431102802) * -182425105;
         regionX = Buffer.readUnsignedByte(buffer, 1458974663) * 781931003;
         offsetY = buffer.readUnsignedShort(431102802) * -9827755;
         sizeY = Buffer.readUnsignedByte(buffer, 1458974663) * -2041812461;
         originX = buffer.readUnsignedShort(431102802) * -1090213713;
         baseX = Buffer.readUnsignedByte(buffer, 1458974663) * 1650126873;
         originY = buffer.readUnsignedShort(431102802) * 468986787;
         sizeX = Buffer.readUnsignedByte(buffer, 1458974663) * 468703331;
         finishDecode(1449768971);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "gd.ap(" + ')');
      }
   }

   /**
    * In this class, this method, writeState and writeHeader are the only code that sets the
    * fields, so every bounds check and mapping depends on one of them having run first.
    */
   @Override
   public void readHeader(Buffer buffer) {
      plane = Buffer.readUnsignedByte(buffer, 1458974663) * 128177435;
      planeSpan = Buffer.readUnsignedByte(buffer, 1458974663) * -1736489391;
      regionY = buffer.readUnsignedShort(431102802) * -182425105;
      regionX = Buffer.readUnsignedByte(buffer, 1458974663) * 781931003;
      offsetY = buffer.readUnsignedShort(431102802) * -9827755;
      sizeY = Buffer.readUnsignedByte(buffer, 1458974663) * -2041812461;
      originX = buffer.readUnsignedShort(431102802) * -1090213713;
      baseX = Buffer.readUnsignedByte(buffer, 1458974663) * 1650126873;
      originY = buffer.readUnsignedShort(431102802) * 468986787;
      sizeX = Buffer.readUnsignedByte(buffer, 1458974663) * 468703331;
      // Called last, after all ten fields are set; it has no effect in this class.
      finishDecode(1449768971);
   }

   /**
    * Same null-or-offset result as getHeights, except that a tag of -367243235 or less turns the
    * null case into an IllegalStateException.
    */
   @Override
   public int[] getLevelData(int level, int chunkX, int chunkY, int tag) {
      try {
         if (!isWalkable(level, chunkX, chunkY, (byte) -3)) {
            if (tag <= -367243235) {
               throw new IllegalStateException();
            }
            return null;
         } else {
            int[] regionOffset = new int[2];
            regionOffset[0] = -1620352696 * baseX - regionX * -231175784 + (originX * -102001728 - 108610496 * regionY + chunkX);
            regionOffset[1] = chunkY + (1708655296 * originY - offsetY * 1084800832) + (sizeX * 1682655832 - 456098008 * sizeY);
            return regionOffset;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "gd.az(" + ')');
      }
   }

   /**
    * Reverse of getHeights. Inside the origin square, X and Z are shifted by the negated offsets
    * and returned as a new PlaneTile on the scaled plane level. Outside it, the method returns
    * null, or throws if the tag is 2020451520 or more.
    */
   @Override
   public PlaneTile getTileObject(int absoluteX, int absoluteZ, int tag) {
      try {
         if (!isOccupied(absoluteX, absoluteZ, -140218071)) {
            if (tag >= 2020451520) {
               throw new IllegalStateException();
            }
            return null;
         } else {
            int localX = -231175784 * regionX - -1620352696 * baseX + (absoluteX + (regionY * 108610496 - originX * -102001728));
            int localZ = 456098008 * sizeY - 1682655832 * sizeX + (offsetY * 1084800832 - originY * 1708655296 + absoluteZ);
            return new PlaneTile(plane * 1894481171, localX, localZ);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "gd.aj(" + ')');
      }
   }

   @Override
   public PlaneTile getTileSlot(int absoluteX, int absoluteZ) {
      // Same mapping as toFlagged without the tag guard.
      if (!isOccupied(absoluteX, absoluteZ, -1612626259)) {
         return null;
      }
      int localX = -231175784 * regionX - -1620352696 * baseX + (absoluteX + (regionY * 108610496 - originX * -102001728));
      int localZ = 456098008 * sizeY - 1682655832 * sizeX + (offsetY * 1084800832 - originY * 1708655296 + absoluteZ);
      return new PlaneTile(plane * 1894481171, localX, localZ);
   }

   /**
    * Same mapping as getTileSlot; each hit builds a fresh PlaneTile.
    */
   @Override
   public PlaneTile getTileAt(int absoluteX, int absoluteZ) {
      if (!isOccupied(absoluteX, absoluteZ, 1588843812)) {
         return null;
      }
      int localX = -231175784 * regionX - -1620352696 * baseX + (absoluteX + (regionY * 108610496 - originX * -102001728));
      int localZ = 456098008 * sizeY - 1682655832 * sizeX + (offsetY * 1084800832 - originY * 1708655296 + absoluteZ);
      return new PlaneTile(plane * 1894481171, localX, localZ);
   }

   /**
    * Also reads: its decode sequence is identical to readHeader's, so the same buffer layout
    * applies.
    */
   @Override
   public void writeHeader(Buffer buffer) {
      plane = Buffer.readUnsignedByte(buffer, 1458974663) * 128177435;
      planeSpan = Buffer.readUnsignedByte(buffer, 1458974663) * -1736489391;
      regionY = buffer.readUnsignedShort(431102802) * -182425105;
      regionX = Buffer.readUnsignedByte(buffer, 1458974663) * 781931003;
      offsetY = buffer.readUnsignedShort(431102802) * -9827755;
      sizeY = Buffer.readUnsignedByte(buffer, 1458974663) * -2041812461;
      originX = buffer.readUnsignedShort(431102802) * -1090213713;
      baseX = Buffer.readUnsignedByte(buffer, 1458974663) * 1650126873;
      originY = buffer.readUnsignedShort(431102802) * 468986787;
      sizeX = Buffer.readUnsignedByte(buffer, 1458974663) * 468703331;
      finishDecode(1449768971);
   }

   /**
    * Performs the same widening as addEntity; no bound is narrowed.
    */
   @Override
   public void removeEntity(WorldMapArea tile) {
      if (tile.minX * -1801331473 > originX * 1676127823) {
         tile.minX = originX * -1747450719;
      }
      if (tile.maxX * 303775071 < 1676127823 * originX) {
         tile.maxX = -1540209391 * originX;
      }
      if (tile.minY * -1304261075 > 1972854795 * originY) {
         tile.minY = originY * -1427553769;
      }
      if (331468123 * tile.maxY < 1972854795 * originY) {
         tile.maxY = originY * -1779054831;
      }
   }

   /**
    * Same mapping as getHeights; only the byte passed to isWalkable differs, and it is below 9.
    */
   @Override
   public int[] getOverlays(int level, int chunkX, int chunkY) {
      if (!isWalkable(level, chunkX, chunkY, (byte) -1)) {
         return null;
      } else {
         int[] regionOffset = new int[2];
         regionOffset[0] = -1620352696 * baseX - regionX * -231175784 + (originX * -102001728 - 108610496 * regionY + chunkX);
         regionOffset[1] = chunkY + (1708655296 * originY - offsetY * 1084800832) + (sizeX * 1682655832 - 456098008 * sizeY);
         return regionOffset;
      }
   }

   /**
    * Same null-or-offset mapping as getHeights, gated by isWalkable with a byte below 9.
    */
   @Override
   public int[] getSpriteIndices(int level, int chunkX, int chunkY) {
      if (!isWalkable(level, chunkX, chunkY, (byte) -2)) {
         return null;
      } else {
         int[] regionOffset = new int[2];
         regionOffset[0] = -1620352696 * baseX - regionX * -231175784 + (originX * -102001728 - 108610496 * regionY + chunkX);
         regionOffset[1] = chunkY + (1708655296 * originY - offsetY * 1084800832) + (sizeX * 1682655832 - 456098008 * sizeY);
         return regionOffset;
      }
   }

   /**
    * Same mapping as getHeights, built from the same offsets.
    */
   @Override
   public int[] getAreaValues(int level, int chunkX, int chunkY) {
      if (!isWalkable(level, chunkX, chunkY, (byte) -73)) {
         return null;
      } else {
         int[] regionOffset = new int[2];
         regionOffset[0] = -1620352696 * baseX - regionX * -231175784 + (originX * -102001728 - 108610496 * regionY + chunkX);
         regionOffset[1] = chunkY + (1708655296 * originY - offsetY * 1084800832) + (sizeX * 1682655832 - 456098008 * sizeY);
         return regionOffset;
      }
   }

   /**
    * Widens as addEntity does, with one difference for a tag of 14 or less: it throws before minX
    * or minY would change, and returns without touching maxY when maxY would change. The checks
    * run in order, so an update already made stays when a later check throws.
    */
   @Override
   public void placeEntity(WorldMapArea tile, byte tag) {
      try {
         if (tile.minX * -1801331473 > originX * 1676127823) {
            if (tag <= 14) {
               throw new IllegalStateException();
            }
            tile.minX = originX * -1747450719;
         }
         if (tile.maxX * 303775071 < 1676127823 * originX) {
            tile.maxX = -1540209391 * originX;
         }
         if (tile.minY * -1304261075 > 1972854795 * originY) {
            if (tag <= 14) {
               throw new IllegalStateException();
            }
            tile.minY = originY * -1427553769;
         }
         if (331468123 * tile.maxY < 1972854795 * originY) {
            if (tag <= 14) {
               return;
            }
            tile.maxY = originY * -1779054831;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "gd.aq(" + ')');
      }
   }

   /**
    * Looks index up among the nine ShapeType constants via ResourceCache.find. A null result falls
    * back to EIGHT only when tag is below -1440935574; otherwise it throws.
    */
   static ShapeType fromIndex(int index, int tag) {
      try {
         ShapeType shapeType = (ShapeType) ResourceCache.find(new ShapeType[]{ShapeType.ZERO, ShapeType.ONE, ShapeType.TWO, ShapeType.THREE, ShapeType.FOUR, ShapeType.FIVE, ShapeType.SIX, ShapeType.SEVEN, ShapeType.EIGHT}, index, 2105825811);
         if (null == shapeType) {
            if (tag >= -1440935574) {
               throw new IllegalStateException();
            }
            shapeType = ShapeType.EIGHT;
         }
         return shapeType;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "gd.aq(" + ')');
      }
   }

   /**
    * Does nothing for an empty options list. Otherwise it clears both Channels queues, then either
    * calls WorldMapLoc.resetSceneLinks or sweeps activeEntities, and passes options to
    * Sorter.collectVisible. If pendingQueue then holds anything, it stores the four sizes and
    * appends new tasks to operations. A tag of 32767 makes many branches throw or return early.
    */
   public static void flushChannels(ArrayList options, int width, int height, int scrollH, int textSize, boolean scrollV, short tag) {
      try {
         if (options.isEmpty()) {
            if (tag == 32767) {
               throw new IllegalStateException();
            }
         } else {
            // Cleared here so that the emptiness test after Sorter.collectVisible only sees
            // entries added after this point.
            Channels.pendingQueue.clear();
            Channels.operations.clear();
            // When scrollV is set, WorldMapLoc.reset replaces the entry sweep, so entries keep their
            // seen marks for the next pass.
            if (scrollV) {
               WorldMapLoc.resetSceneLinks(275490982);
            } else {
               // Entries already marked on an earlier pass are released and removed; the rest get marked.
               int index = 0;
               // Removing an entry takes two sweeps: the first marks it initialized, the next
               // stops it, releases its voices, mutes it and drops it. After each removal, index--
               // offsets the index++ below, so the element that slid into the slot is not skipped.
               // For example, [marked A, unmarked B] becomes [B], with B now marked.
               while (index < Channels.activeEntities.size()) {
                  if (tag == 32767) {
                     throw new IllegalStateException();
                  }
                  MusicRequest alwaysVisibleHint = (MusicRequest) Channels.activeEntities.get(index);
                  if (null == alwaysVisibleHint) {
                     if (tag == 32767) {
                        return;
                     }
                     Channels.activeEntities.remove(index);
                     index--;
                  } else if (alwaysVisibleHint.initialized) {
                     if (tag == 32767) {
                        return;
                     }
                     // outputId is adjusted only when its scaled value is positive.
                     if (1809827637 * alwaysVisibleHint.streamInfo.outputId > 0) {
                        if (tag == 32767) {
                           throw new IllegalStateException();
                        }
                        alwaysVisibleHint.streamInfo.outputId -= -1466461411;
                     }
                     alwaysVisibleHint.streamInfo.stopPlayback(-1419109649);
                     alwaysVisibleHint.streamInfo.releaseAllVoices(-288102741);
                     alwaysVisibleHint.streamInfo.setVolume(0, -979042697);
                     Channels.activeEntities.remove(index);
                     index--;
                  } else {
                     alwaysVisibleHint.initialized = true;
                  }
                  index++;
               }
            }
            // Receives the same scrollV flag that chose between the reset and the sweep above.
            Sorter.collectVisible(options, scrollV, 1959300902);
            if (Channels.pendingQueue.isEmpty()) {
               if (tag == 32767) {
                  return;
               }
            } else {
               // The four values are stored scaled, then read back through matching multipliers as
               // the last argument of the tasks below: extentY for FadeInTask, extentX for the
               // DelayTask before the play group, originY for FadeOutTask and originX for the
               // DelayTask around it.
               Channels.originX = 435900175 * width;
               Channels.originY = height * 886194409;
               Channels.extentX = scrollH * 337988831;
               Channels.extentY = textSize * -1225812613;
               // These two tasks are appended first in both branches, so they precede any play or
               // stop tasks added after them.
               Channels.operations.add(new AddRequestTask(null));
               Channels.operations.add(new LoadSongsTask(null, Channels.context, DownloadHolder.source, DbRowLoader.timeState));
               ArrayList rows = new ArrayList<>();
               rows.add(new PlaySongTask(new FadeInTask(null, 0, true, 387908019 * Channels.extentY)));
               // With nothing active, the delay and the play group go into operations as two
               // separate entries. Otherwise, the delayed play group and a delayed FadeOutTask
               // around a StopSongsTask for the current entries are wrapped in one ConcurrentTask.
               if (Channels.activeEntities.isEmpty()) {
                  Channels.operations.add(new DelayTask(null, -356946145 * Channels.extentX));
                  Channels.operations.add(new ConcurrentTask(null, rows));
               } else {
                  if (tag == 32767) {
                     return;
                  }
                  ArrayList columns = new ArrayList<>();
                  columns.add(new DelayTask(new ConcurrentTask(null, rows), Channels.extentX * -356946145));
                  ArrayList members = new ArrayList<>();
                  // Entries are copied in list order, so the list box shows them in the same order
                  // as Channels.activeEntities after the sweep.
                  Iterator iterator = Channels.activeEntities.iterator();
                  while (iterator.hasNext()) {
                     if (tag == 32767) {
                        throw new IllegalStateException();
                     }
                     // members is a separate list, so later changes to activeEntities do not alter
                     // the StopSongsTask's entries.
                     members.add((MusicRequest) iterator.next());
                  }
                  columns.add(new DelayTask(new FadeOutTask(new StopSongsTask(null, members), 0, false, 1458476889 * Channels.originY), -1689534481 * Channels.originX));
                  Channels.operations.add(new ConcurrentTask(null, columns));
               }
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "gd.az(" + ')');
      }
   }

   /**
    * Checks that the zone can be used; a zone, once built, always can, so there is nothing to
    * check. Called on a possibly null zone (KeyInputBuffer.validateZone), which then throws.
    */
   void validate() {
   }
}
