/*
 * Holds a map's zone grid: a fixed 4 by 13 by 13 array of tile values, the packed zone ids derived
 * from them, and optional rows of four key ints. The tile readers (loadFull, readTilesFull,
 * loadFlags, loadTilesAndEntries and the static readTiles forms) follow one order on the buffer.
 * They read a count, switch to bit access, read a presence bit and an optional 26-bit value per
 * tile, switch back, sometimes read count rows of four ints, and then collect the distinct zone
 * ids in first-seen order. The window builders (loadArea, setArea, setAreaRange and the
 * loadEntries forms) instead fill zones with every zone around a centre coordinate and clear the
 * loaded flag. The pack and getRegion helpers keep x above the low eight bits and y in the low
 * eight.
 */
package unnamed;

import java.util.Arrays;

public class MapData {
   public static final int MAX_LEVEL = 99;

   /**
    * Set true by every tile reader and false by every window builder; a fresh instance starts
    * false, and isReady, isActive, isLoaded and isLoadedFlag all return it unchanged.
    */
   boolean loaded = false;
   /**
    * Rows of exactly four ints, one row per count read from the stream; the field stays null until
    * loadFull, loadTilesAndEntries or a loadEntries-style method runs, so entryAt and getEntry
    * throw NullPointerException before that.
    */
   int[][] entries;
   /**
    * Allocated once and never replaced, so readers need planes of at most 4 and sizeX and sizeY of
    * at most 13 or they throw ArrayIndexOutOfBoundsException; cells outside the ranges read keep
    * their earlier values, and -1 marks a tile whose presence bit was 0.
    */
   int[][][] tiles = new int[4][13][13];
   /**
    * Each reader and each window builder replaces this array whole. After a tile read its length
    * is the stream count, with the distinct ids first and -1 in any slots left over.
    */
   int[] zones;

   public static void readTiles(MapData map, BitPacketBuffer buffer, int planes, int sizeX, int sizeY) {
      if (map == null) {
         map.loadDefaultTiles(buffer, planes);
      } else {
         // The same decode and zone collection as loadFlags, applied to the map passed in rather
         // than to this.
         map.loaded = true;
         // The count comes before the bit block in the stream and later sets the length of zones,
         // so it has to be read before startBitAccess.
         int count = buffer.readCount(431102802);
         buffer.startBitAccess(1949408607);

         int plane;
         int x;
         int y;
         int packed;
         int tileValue;
         for (plane = 0; plane < planes; ++plane) {
            for (x = 0; x < sizeX; ++x) {
               for (y = 0; y < sizeY; ++y) {
                  // Each tile costs one presence bit, plus 26 more when that bit is 1; a
                  // single-plane 2 by 2 grid with one present tile uses 4 + 26 = 30 bits.
                  packed = buffer.readBits(1, (short) 3916);
                  if (packed == 1) {
                     tileValue = buffer.readBits(26, (short) 3916);
                     map.tiles[plane][x][y] = tileValue;
                  } else {
                     map.tiles[plane][x][y] = -1;
                  }
               }
            }
         }

         // Closes the bit block opened above; everything after this works on the decoded tiles
         // only.
         buffer.endBitAccess(233438997);
         map.zones = new int[count];
         // Slots that no distinct zone fills stay -1; if the tiles yield more distinct zones than
         // count, the write at zoneIndex throws ArrayIndexOutOfBoundsException.
         Arrays.fill(map.zones, -1);
         int zoneIndex = 0;

         for (plane = 0; plane < planes; ++plane) {
            for (x = 0; x < sizeX; ++x) {
               for (y = 0; y < sizeY; ++y) {
                  tileValue = map.tiles[plane][x][y];
                  if (-1 != tileValue) {
                     // baseX and baseY are derived from the tile value, each is passed through
                     // PlaneTile.toZone, and TimeUtil.packPair joins the pair into one id that is
                     // compared against the ids already stored.
                     int baseX = SerialFieldString.extractBits(tileValue, -2062866507);
                     int baseY = MessageType2.extractBits(tileValue, 1274678811);
                     packed = TimeUtil.packPair(PlaneTile.toZone(baseX, -606940527),
                        PlaneTile.toZone(baseY, -606940527), -1975331123);

                     // zones already recorded are marked with -1 and skipped
                     for (int i = 0; i < zoneIndex; ++i) {
                        if (packed == map.zones[i]) {
                           packed = -1;
                           break;
                        }
                     }

                     // The linear search keeps the ids unique in scan order (plane, then x, then
                     // y); tiles that give ids A, B, A store [A, B, -1] when count is 3.
                     if (-1 != packed) {
                        map.zones[zoneIndex++] = packed;
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Inverse of pack for the x part: pack(11, 5) = 2821, and 2821 >> 8 = 11; the arithmetic shift
    * keeps the sign, so a negative packed value gives a negative x.
    */
   public static int getRegionX(int packed) {
      return packed >> 8;
   }

   /**
    * Keeps the low eight bits, so 2821 & 0xff = 5; only a y in 0..255 survives the round trip,
    * since pack(11, 300) = 3116 reads back as x 12 and y 44.
    */
   public static int getRegionY(int packed) {
      return packed & 0xff;
   }

   /**
    * The same shift as getRegionX, so it returns the bits above the low eight.
    */
   public static int getRegionZ(int packed) {
      return packed >> 8;
   }

   /**
    * Reads the array directly; an out-of-range plane, x or y raises
    * ArrayIndexOutOfBoundsException, which ErrorWrapper rethrows with a tag string.
    */
   public static int tileAt(MapData map, int plane, int x, int y, byte mode) {
      if (map == null) {
         return map.tileValueAt(plane, plane, plane, mode);
      }

      try {
         return map.tiles[plane][x][y];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.ai(" + ')');
      }
   }

   /**
    * Returns the full length of zones, -1 slots included, which after a tile read is the stream
    * count and not the number of distinct zones.
    */
   public static int sizeOf(MapData map, int index) {
      if (map == null) {
         return map.length(index);
      }

      try {
         return map.zones.length;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.aj(" + ')');
      }
   }

   /**
    * Same layout as pack: (3, 7) gives 3 * 256 + 7 = 775.
    */
   public static int packPosition(int x, int y) {
      return (x << 8) + y;
   }

   /**
    * Returns the stored row itself, so writes into the result change entries; an index outside
    * 0..count-1 fails and is rethrown through ErrorWrapper.
    */
   public static int[] getEntryStatic(MapData map, int index, int guard) {
      if (map == null) {
         map.getEntryRow(index, index);
      }

      try {
         return map.entries[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.aa(" + ')');
      }
   }

   /**
    * x goes above the low eight bits and y is added below; pack(11, 5) = 2816 + 5 = 2821, which
    * getRegionX and getRegionY split back.
    */
   public static int pack(int x, int y) {
      return (x << 8) + y;
   }

   /**
    * Hands the entity its own regionData together with the given rectangle and flag, and returns
    * testRegion's answer.
    */
   public static boolean checkRegion(RegionGrid entity, int x, int y, int width, int height, boolean flag) {
      return entity.testRegion(entity.regionData, x, y, width, height, flag);
   }

   /**
    * Same arithmetic as pack and packPosition.
    */
   public static int packAlt(int x, int y) {
      return (x << 8) + y;
   }

   /**
    * Keeps only the bits of value that are set in the constant mask; maskHigh does the same with
    * another mask.
    */
   public static int maskLow(int value) {
      return value & 0xa5740d7e;
   }

   public static int maskHigh(int value) {
      return value & 0x3167ffd6;
   }

   public static void readTilesStatic(MapData map, BitPacketBuffer buffer, int planes, int sizeX, int sizeY) {
      if (map == null) {
         map.zoneAt(planes);
      }

      // The same tile decode and zone collection as readTiles, applied to map, with the loaded
      // flag set first.
      map.loaded = true;
      int count = buffer.readCount(431102802);
      buffer.startBitAccess(1922563620);

      int plane;
      int x;
      int y;
      int packed;
      int tileValue;
      for (plane = 0; plane < planes; ++plane) {
         for (x = 0; x < sizeX; ++x) {
            for (y = 0; y < sizeY; ++y) {
               packed = buffer.readBits(1, (short) 3916);
               if (packed == 1) {
                  tileValue = buffer.readBits(26, (short) 3916);
                  map.tiles[plane][x][y] = tileValue;
               } else {
                  map.tiles[plane][x][y] = -1;
               }
            }
         }
      }

      buffer.endBitAccess(224576532);
      map.zones = new int[count];
      Arrays.fill(map.zones, -1);
      int zoneIndex = 0;

      for (plane = 0; plane < planes; ++plane) {
         for (x = 0; x < sizeX; ++x) {
            for (y = 0; y < sizeY; ++y) {
               tileValue = map.tiles[plane][x][y];
               if (-1 != tileValue) {
                  int baseX = SerialFieldString.extractBits(tileValue, -2058089806);
                  int baseY = MessageType2.extractBits(tileValue, 1274678811);
                  packed = TimeUtil.packPair(PlaneTile.toZone(baseX, -606940527),
                     PlaneTile.toZone(baseY, -606940527), -1962974334);

                  for (int i = 0; i < zoneIndex; ++i) {
                     if (packed == map.zones[i]) {
                        packed = -1;
                        break;
                     }
                  }

                  if (-1 != packed) {
                     map.zones[zoneIndex++] = packed;
                  }
               }
            }
         }
      }

   }

   public static void readTilesLegacy(MapData map, BitPacketBuffer buffer, int planes, int sizeX, int sizeY) {
      if (map == null) {
         map.loadWithDefaults(buffer);
         return;
      }

      // The same bit-tile decode and zone collection as readTiles; no key rows are read.
      map.loaded = true;
      int count = buffer.readCount(431102802);
      buffer.startBitAccess(1927954163);

      int plane;
      int x;
      int y;
      int packed;
      int tileValue;
      for (plane = 0; plane < planes; ++plane) {
         for (x = 0; x < sizeX; ++x) {
            for (y = 0; y < sizeY; ++y) {
               packed = buffer.readBits(1, (short) 3916);
               if (packed == 1) {
                  tileValue = buffer.readBits(26, (short) 3916);
                  map.tiles[plane][x][y] = tileValue;
               } else {
                  map.tiles[plane][x][y] = -1;
               }
            }
         }
      }

      buffer.endBitAccess(241931374);
      map.zones = new int[count];
      Arrays.fill(map.zones, -1);
      int zoneIndex = 0;

      for (plane = 0; plane < planes; ++plane) {
         for (x = 0; x < sizeX; ++x) {
            for (y = 0; y < sizeY; ++y) {
               tileValue = map.tiles[plane][x][y];
               if (-1 != tileValue) {
                  int baseX = SerialFieldString.extractBits(tileValue, -2052701832);
                  int baseY = MessageType2.extractBits(tileValue, 1274678811);
                  packed = TimeUtil.packPair(PlaneTile.toZone(baseX, -606940527),
                     PlaneTile.toZone(baseY, -606940527), -2121441476);

                  for (int i = 0; i < zoneIndex; ++i) {
                     if (packed == map.zones[i]) {
                        packed = -1;
                        break;
                     }
                  }

                  if (-1 != packed) {
                     map.zones[zoneIndex++] = packed;
                  }
               }
            }
         }
      }

   }

   /**
    * Raw slot read, which can be -1 when a tile read found fewer distinct zones than the count.
    */
   public int zoneAt(int index) {
      return this.zones[index];
   }

   /**
    * True when a tile reader ran last and false when a window builder ran last.
    */
   public boolean isReady() {
      return this.loaded;
   }

   public boolean isActive() {
      return this.loaded;
   }

   public boolean isLoaded(int guard) {
      try {
         return this.loaded;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.az(" + ')');
      }
   }

   /**
    * Throws NullPointerException until a reader or a window builder has set zones.
    */
   public int size() {
      return this.zones.length;
   }

   /**
    * Returns the live four-int row for index, as getEntry does.
    */
   public int[] entryAt(int index) {
      return this.entries[index];
   }

   public int[] getEntry(int index) {
      return this.entries[index];
   }

   public int zoneIndex(int index) {
      return this.zones[index];
   }

   /**
    * -1 marks an absent tile; the coordinates must lie inside 4 by 13 by 13.
    */
   public int getTile(int plane, int x, int y) {
      return this.tiles[plane][x][y];
   }

   public int tileValue(int plane, int x, int y) {
      return this.tiles[plane][x][y];
   }

   @Deprecated
   public void loadWithDefaults(BitPacketBuffer buffer) {
      // Full read through loadFull: a 4 by 13 by 13 grid, then the key rows, then the zones; the
      // guard passed is below loadFull's threshold.
      this.loadFull(buffer, 4, 13, 13, -2091946238);
   }

   @Deprecated
   public void loadDefaultFull(BitPacketBuffer buffer, byte guard) {
      // Same read as loadWithDefaults, with runtime failures rethrown through ErrorWrapper.
      try {
         this.loadFull(buffer, 4, 13, 13, -1588668868);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.ax(" + ')');
      }
   }

   public void loadDefaultAll(BitPacketBuffer buffer) {
      // Tiles and zones only, through readTilesFull, so entries is left as it was; 882810908 is
      // the one guard readTilesFull accepts.
      this.readTilesFull(buffer, 4, 13, 13, 882810908);
   }

   @Deprecated
   public void loadDefaultSecond(BitPacketBuffer buffer) {
      this.loadFull(buffer, 4, 13, 13, -2082382156);
   }

   public void loadDefaultTiles(BitPacketBuffer buffer, int planes) {
      try {
         // Reads the full 4 by 13 by 13 grid through readTilesFull, with failures rethrown through
         // ErrorWrapper.
         this.readTilesFull(buffer, 4, 13, 13, 882810908);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.af(" + ')');
      }
   }

   public void loadSizedTiles(BitPacketBuffer buffer, int sizeX, int sizeY, byte guard) {
      try {
         // Four planes of sizeX by sizeY; both sizes must be at most 13, the bounds of tiles.
         this.readTilesFull(buffer, 4, sizeX, sizeY, 882810908);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.ab(" + ')');
      }
   }

   /**
    * Reads a world view's zone tiles (sizeX by sizeY zones on 4 planes) and its regions: the
    * plain form, without key rows (loadSizedTiles).
    */
   public void decodeStandard(BitPacketBuffer buffer, int sizeX, int sizeY, byte guard) {
      this.loadSizedTiles(buffer, sizeX, sizeY, guard);
   }

   /**
    * The extended form of decodeStandard: the zone tiles, then one row of four key ints per region
    * (loadRegionSized).
    */
   public void decodeExtended(BitPacketBuffer buffer, int sizeX, int sizeY, int guard) {
      this.loadRegionSized(buffer, sizeX, sizeY, guard);
   }

   public void loadSizedPlain(BitPacketBuffer buffer, int sizeX, int sizeY) {
      // Same as loadSizedTiles without the ErrorWrapper rethrow.
      this.readTilesFull(buffer, 4, sizeX, sizeY, 882810908);
   }

   @Deprecated
   public void loadSizedThird(BitPacketBuffer buffer, int sizeX, int sizeY) {
      // Sized loadFull read, key rows included; the guard is below loadFull's threshold.
      this.loadFull(buffer, 4, sizeX, sizeY, -1521713656);
   }

   public void loadSizedAlt(BitPacketBuffer buffer, int sizeX, int sizeY) {
      // Identical to loadSizedPlain.
      this.readTilesFull(buffer, 4, sizeX, sizeY, 882810908);
   }

   @Deprecated
   public void loadSizedFourth(BitPacketBuffer buffer, int sizeX, int sizeY) {
      // Another sized loadFull read that differs from loadSizedThird only in the guard passed.
      this.loadFull(buffer, 4, sizeX, sizeY, -1287475010);
   }

   @Deprecated
   public void loadStandardFull(BitPacketBuffer buffer) {
      // Same 4 by 13 by 13 loadFull read as loadWithDefaults.
      this.loadFull(buffer, 4, 13, 13, -1707452834);
   }

   @Deprecated
   public void loadSizedFifth(BitPacketBuffer buffer, int sizeX, int sizeY) {
      // Sized loadFull read, key rows included.
      this.loadFull(buffer, 4, sizeX, sizeY, -1012467835);
   }

   public void loadDefaultTilesOverride(BitPacketBuffer buffer) {
      // Tiles and zones only, at the default 4 by 13 by 13.
      this.readTilesFull(buffer, 4, 13, 13, 882810908);
   }

   @Deprecated
   public void loadRegionSized(BitPacketBuffer buffer, int x, int y, int guard) {
      try {
         // x and y serve as the grid sizes here, not as coordinates, and failures are rethrown
         // through ErrorWrapper.
         this.loadFull(buffer, 4, x, y, -1784880292);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.aw(" + ')');
      }
   }

   @Deprecated
   public void loadEntries(BitPacketBuffer buffer, int x, int y) {
      this.loaded = false;
      // One count sets the length of both entries and zones; its four-int rows are read in full
      // before the zone window is worked out, since they come first in the stream.
      int length = buffer.readCount(431102802);
      this.entries = new int[length][4];

      int baseX;
      for (baseX = 0; baseX < length; ++baseX) {
         for (int i = 0; i < 4; ++i) {
            this.entries[baseX][i] = buffer.readInt(-993793605);
         }
      }

      this.zones = new int[length];
      Arrays.fill(this.zones, -1);
      baseX = 0;

      // The zone range is the integer division of x-6 and x+6 by 8: x = 100 and y = 50 give zoneX
      // 11..13 and zoneY 5..7, nine slots, the first being 5 + (11 << 8) = 2821. The count must be
      // at least the window size or this write throws ArrayIndexOutOfBoundsException, and extra
      // slots stay -1. Division truncates toward zero, so x = 2 gives (2 - 6) / 8 = 0.
      for (int zoneX = (x - 6) / 8; zoneX <= (x + 6) / 8; ++zoneX) {
         for (int zoneY = (y - 6) / 8; zoneY <= (6 + y) / 8; ++zoneY) {
            this.zones[baseX++] = zoneY + (zoneX << 8);
         }
      }

   }

   @Deprecated
   public void loadRegions(BitPacketBuffer buffer, int x, int y, int guard) {
      try {
         // The same steps as loadEntries with a guard check: unless guard is -752435575, the first
         // outer loop reached throws IllegalStateException, which ErrorWrapper rethrows. With a
         // count of 0 the zone loop still runs and throws.
         this.loaded = false;
         int length = buffer.readCount(431102802);
         this.entries = new int[length][4];

         int baseX;
         for (baseX = 0; baseX < length; ++baseX) {
            if (guard != -752435575) {
               throw new IllegalStateException();
            }

            for (int i = 0; i < 4; ++i) {
               if (guard != -752435575) {
                  return;
               }

               this.entries[baseX][i] = buffer.readInt(-1444861535);
            }
         }

         this.zones = new int[length];
         Arrays.fill(this.zones, -1);
         baseX = 0;

         int zoneX;
         for (zoneX = (x - 6) / 8; zoneX <= (x + 6) / 8; ++zoneX) {
            if (guard != -752435575) {
               throw new IllegalStateException();
            }

            for (int zoneY = (y - 6) / 8; zoneY <= (6 + y) / 8; ++zoneY) {
               if (guard != -752435575) {
                  return;
               }

               this.zones[baseX++] = zoneY + (zoneX << 8);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.as(" + ')');
      }
   }

   public int getZone(int index, int guard) {
      try {
         // Raw zones read; a bad index is rethrown through ErrorWrapper.
         return this.zones[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.ap(" + ')');
      }
   }

   @Deprecated
   public void loadEntriesSized(BitPacketBuffer buffer, int x, int y) {
      // Same read and zone window as loadEntries: count rows of four ints, then the zones around
      // (x, y) packed as zoneY + (zoneX << 8).
      this.loaded = false;
      int length = buffer.readCount(431102802);
      this.entries = new int[length][4];

      int baseX;
      for (baseX = 0; baseX < length; ++baseX) {
         for (int i = 0; i < 4; ++i) {
            this.entries[baseX][i] = buffer.readInt(-631013073);
         }
      }

      this.zones = new int[length];
      Arrays.fill(this.zones, -1);
      baseX = 0;

      for (int zoneX = (x - 6) / 8; zoneX <= (x + 6) / 8; ++zoneX) {
         for (int zoneY = (y - 6) / 8; zoneY <= (6 + y) / 8; ++zoneY) {
            this.zones[baseX++] = zoneY + (zoneX << 8);
         }
      }

   }

   /**
    * Puts the map on the static region around the zone (x, y): the +-6 zone window of loadArea,
    * as the region update packet gives it (guard as loadArea's).
    */
   public void setPosition(int x, int y, int guard) {
      // guard reaches loadArea unchanged, so it must exceed 1652662033.
      this.loadArea(x, y, guard);
   }

   /**
    * Reads a rebuilt region as the rebuild packet sends it: the 4x13x13 zone tiles and the key
    * rows of its regions (loadDefaultFull).
    */
   public void decode(BitPacketBuffer buffer, byte guard) {
      // The byte guard is passed through, but the read itself runs with loadDefaultFull's own
      // fixed loadFull guard.
      this.loadDefaultFull(buffer, guard);
   }

   public void loadArea(int x, int y, int guard) {
      try {
         // Unless guard is above 1652662033, IllegalStateException is thrown inside the loops and
         // rethrown through ErrorWrapper.
         this.loaded = false;
         int baseX = x - 6;
         baseX = PlaneTile.toZone(baseX, -606940527);
         int baseX2 = x + 6;
         baseX2 = PlaneTile.toZone(baseX2, -606940527);
         int baseY = y - 6;
         baseY = PlaneTile.toZone(baseY, -606940527);
         int baseY2 = y + 6;
         baseY2 = PlaneTile.toZone(baseY2, -606940527);
         // Length is the product of the two inclusive zone ranges and the loops visit each pair
         // once, so every slot is filled and none stays -1, unlike after a tile read.
         this.zones = new int[(baseY2 - baseY + 1)
            * (baseX2 - baseX + 1)];
         int index = 0;

         for (int regionX = baseX; regionX <= baseX2; ++regionX) {
            if (guard <= 1652662033) {
               throw new IllegalStateException();
            }

            for (int regionY = baseY; regionY <= baseY2; ++regionY) {
               if (guard <= 1652662033) {
                  throw new IllegalStateException();
               }

               this.zones[index] = TimeUtil.packPair(regionX, regionY, -2037492468);
               ++index;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.ad(" + ')');
      }
   }

   public void setArea(int x, int y) {
      // Same window as loadArea, with no guard check and no ErrorWrapper rethrow; entries is left
      // unchanged.
      this.loaded = false;
      int baseX = x - 6;
      baseX = PlaneTile.toZone(baseX, -606940527);
      int baseX2 = x + 6;
      baseX2 = PlaneTile.toZone(baseX2, -606940527);
      int baseY = y - 6;
      baseY = PlaneTile.toZone(baseY, -606940527);
      int baseY2 = y + 6;
      baseY2 = PlaneTile.toZone(baseY2, -606940527);
      this.zones = new int[(baseY2 - baseY + 1) * (baseX2 - baseX + 1)];
      int index = 0;

      for (int regionX = baseX; regionX <= baseX2; ++regionX) {
         for (int regionY = baseY; regionY <= baseY2; ++regionY) {
            this.zones[index] = TimeUtil.packPair(regionX, regionY, -2075686670);
            ++index;
         }
      }

   }

   public void setAreaRange(int x, int y) {
      // Identical in effect to setArea.
      this.loaded = false;
      int baseX = x - 6;
      baseX = PlaneTile.toZone(baseX, -606940527);
      int baseX2 = x + 6;
      baseX2 = PlaneTile.toZone(baseX2, -606940527);
      int baseY = y - 6;
      baseY = PlaneTile.toZone(baseY, -606940527);
      int baseY2 = y + 6;
      baseY2 = PlaneTile.toZone(baseY2, -606940527);
      this.zones = new int[(baseY2 - baseY + 1) * (baseX2 - baseX + 1)];
      int index = 0;

      for (int regionX = baseX; regionX <= baseX2; ++regionX) {
         for (int regionY = baseY; regionY <= baseY2; ++regionY) {
            this.zones[index] = TimeUtil.packPair(regionX, regionY, -1959721373);
            ++index;
         }
      }

   }

   public int length(int index) {
      try {
         // Same result as size, with failures rethrown through ErrorWrapper.
         return this.zones.length;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.aj(" + ')');
      }
   }

   void loadFlags(BitPacketBuffer buffer, int planes, int sizeX, int sizeY) {
      // The instance form of the bit-tile decode: count, bit block, then distinct zone ids;
      // entries is left unchanged.
      this.loaded = true;
      int count = buffer.readCount(431102802);
      buffer.startBitAccess(1932712664);

      int x;
      int y;
      int plane;
      int packed;
      int tileValue;
      for (plane = 0; plane < planes; ++plane) {
         for (x = 0; x < sizeX; ++x) {
            for (y = 0; y < sizeY; ++y) {
               packed = buffer.readBits(1, (short) 3916);
               if (packed == 1) {
                  tileValue = buffer.readBits(26, (short) 3916);
                  this.tiles[plane][x][y] = tileValue;
               } else {
                  this.tiles[plane][x][y] = -1;
               }
            }
         }
      }

      buffer.endBitAccess(2006952331);
      this.zones = new int[count];
      Arrays.fill(this.zones, -1);
      int zoneIndex = 0;

      for (plane = 0; plane < planes; ++plane) {
         for (x = 0; x < sizeX; ++x) {
            for (y = 0; y < sizeY; ++y) {
               tileValue = this.tiles[plane][x][y];
               if (-1 != tileValue) {
                  int baseX = SerialFieldString.extractBits(tileValue, -2115973233);
                  int baseY = MessageType2.extractBits(tileValue, 1274678811);
                  packed = TimeUtil.packPair(PlaneTile.toZone(baseX, -606940527),
                     PlaneTile.toZone(baseY, -606940527), -1948348393);

                  for (int i = 0; i < zoneIndex; ++i) {
                     if (packed == this.zones[i]) {
                        packed = -1;
                        break;
                     }
                  }

                  if (-1 != packed) {
                     this.zones[zoneIndex++] = packed;
                  }
               }
            }
         }
      }

   }

   @Deprecated
   void loadTilesAndEntries(BitPacketBuffer buffer, int planes, int sizeX, int sizeY) {
      // Stream order here is count, bit-packed tiles, then count rows of four ints; the rows have
      // to be read after endBitAccess, and the same count sets the length of entries and zones.
      this.loaded = true;
      int count = buffer.readCount(431102802);
      buffer.startBitAccess(2082348196);

      int x;
      int y;
      int plane;
      int packed;
      int tileValue;
      for (plane = 0; plane < planes; ++plane) {
         for (x = 0; x < sizeX; ++x) {
            for (y = 0; y < sizeY; ++y) {
               packed = buffer.readBits(1, (short) 3916);
               if (1 == packed) {
                  tileValue = buffer.readBits(26, (short) 3916);
                  this.tiles[plane][x][y] = tileValue;
               } else {
                  this.tiles[plane][x][y] = -1;
               }
            }
         }
      }

      buffer.endBitAccess(1584878573);
      this.entries = new int[count][4];

      for (int index = 0; index < count; ++index) {
         for (int i = 0; i < 4; ++i) {
            this.entries[index][i] = buffer.readInt(-541509243);
         }
      }

      this.zones = new int[count];
      Arrays.fill(this.zones, -1);
      int zoneIndex = 0;

      for (plane = 0; plane < planes; ++plane) {
         for (x = 0; x < sizeX; ++x) {
            for (y = 0; y < sizeY; ++y) {
               tileValue = this.tiles[plane][x][y];
               if (-1 != tileValue) {
                  int baseX = SerialFieldString.extractBits(tileValue, -2037705474);
                  int baseY = MessageType2.extractBits(tileValue, 1274678811);
                  packed = TimeUtil.packPair(PlaneTile.toZone(baseX, -606940527),
                     PlaneTile.toZone(baseY, -606940527), -2097267586);

                  for (int i = 0; i < zoneIndex; ++i) {
                     if (packed == this.zones[i]) {
                        packed = -1;
                        break;
                     }
                  }

                  if (packed != -1) {
                     this.zones[zoneIndex++] = packed;
                  }
               }
            }
         }
      }

   }

   public static void readTilesAlt(MapData map, BitPacketBuffer buffer, int planes, int sizeX, int sizeY) {
      if (map == null) {
         map.size();
      }

      // The same decode and zone collection as readTiles on the given map.
      map.loaded = true;
      int count = buffer.readCount(431102802);
      buffer.startBitAccess(1834852571);

      int plane;
      int x;
      int y;
      int packed;
      int tileValue;
      for (plane = 0; plane < planes; ++plane) {
         for (x = 0; x < sizeX; ++x) {
            for (y = 0; y < sizeY; ++y) {
               packed = buffer.readBits(1, (short) 3916);
               if (packed == 1) {
                  tileValue = buffer.readBits(26, (short) 3916);
                  map.tiles[plane][x][y] = tileValue;
               } else {
                  map.tiles[plane][x][y] = -1;
               }
            }
         }
      }

      buffer.endBitAccess(835244042);
      map.zones = new int[count];
      Arrays.fill(map.zones, -1);
      int zoneIndex = 0;

      for (plane = 0; plane < planes; ++plane) {
         for (x = 0; x < sizeX; ++x) {
            for (y = 0; y < sizeY; ++y) {
               tileValue = map.tiles[plane][x][y];
               if (-1 != tileValue) {
                  int baseX = SerialFieldString.extractBits(tileValue, -1958440062);
                  int baseY = MessageType2.extractBits(tileValue, 1274678811);
                  packed = TimeUtil.packPair(PlaneTile.toZone(baseX, -606940527),
                     PlaneTile.toZone(baseY, -606940527), -2056405547);

                  for (int i = 0; i < zoneIndex; ++i) {
                     if (packed == map.zones[i]) {
                        packed = -1;
                        break;
                     }
                  }

                  if (-1 != packed) {
                     map.zones[zoneIndex++] = packed;
                  }
               }
            }
         }
      }

   }

   void readTilesFull(BitPacketBuffer buffer, int planes, int sizeX, int sizeY, int guard) {
      try {
         // Unless guard is 882810908, the first loop reached throws IllegalStateException, which
         // ErrorWrapper rethrows; with planes of 0 no check runs and zones becomes count slots of
         // -1.
         this.loaded = true;
         int length = buffer.readCount(431102802);
         buffer.startBitAccess(1756143277);

         int index;
         int x;
         int y;
         for (index = 0; index < planes; ++index) {
            if (guard != 882810908) {
               throw new IllegalStateException();
            }

            for (x = 0; x < sizeX; ++x) {
               if (guard != 882810908) {
                  throw new IllegalStateException();
               }

               for (y = 0; y < sizeY; ++y) {
                  int present = buffer.readBits(1, (short) 3916);
                  if (present == 1) {
                     int tileValue = buffer.readBits(26, (short) 3916);
                     this.tiles[index][x][y] = tileValue;
                  } else {
                     this.tiles[index][x][y] = -1;
                  }
               }
            }
         }

         buffer.endBitAccess(584970505);
         this.zones = new int[length];
         Arrays.fill(this.zones, -1);
         // index is reused here as the number of distinct zones stored so far.
         index = 0;

         for (x = 0; x < planes; ++x) {
            for (y = 0; y < sizeX; ++y) {
               if (guard != 882810908) {
                  throw new IllegalStateException();
               }

               for (int i = 0; i < sizeY; ++i) {
                  if (guard != 882810908) {
                     throw new IllegalStateException();
                  }

                  int tile = this.tiles[x][y][i];
                  if (-1 != tile) {
                     int baseX = SerialFieldString.extractBits(tile, -2121796572);
                     int baseY = MessageType2.extractBits(tile, 1274678811);
                     int packed = TimeUtil.packPair(
                        PlaneTile.toZone(baseX, -606940527),
                        PlaneTile.toZone(baseY, -606940527), -2140852648);

                     int j;
                     for (j = 0; j < index; ++j) {
                        if (guard != 882810908) {
                           throw new IllegalStateException();
                        }

                        if (packed == this.zones[j]) {
                           if (guard != 882810908) {
                              throw new IllegalStateException();
                           }

                           packed = -1;
                           break;
                        }
                     }

                     if (-1 != packed) {
                        if (guard != 882810908) {
                           return;
                        }

                        this.zones[index] = packed;
                        ++index;
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.am(" + ')');
      }
   }

   public int zoneAtIndex(int index) {
      // Raw zones read, the same as zoneAt.
      return this.zones[index];
   }

   @Deprecated
   public void loadEntriesLegacy(BitPacketBuffer buffer, int x, int y) {
      // Same read and zone window as loadEntries.
      this.loaded = false;
      int length = buffer.readCount(431102802);
      this.entries = new int[length][4];

      int baseX;
      for (baseX = 0; baseX < length; ++baseX) {
         for (int i = 0; i < 4; ++i) {
            this.entries[baseX][i] = buffer.readInt(-696209147);
         }
      }

      this.zones = new int[length];
      Arrays.fill(this.zones, -1);
      baseX = 0;

      for (int zoneX = (x - 6) / 8; zoneX <= (x + 6) / 8; ++zoneX) {
         for (int zoneY = (y - 6) / 8; zoneY <= (6 + y) / 8; ++zoneY) {
            this.zones[baseX++] = zoneY + (zoneX << 8);
         }
      }

   }

   public int[] getEntryRow(int index, int guard) {
      try {
         // Returns the live row for index; a bad index is rethrown through ErrorWrapper.
         return this.entries[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.aa(" + ')');
      }
   }

   // Fails unless the source exists, matches the given type (when one is given) and is growable (when required).
   static void checkLink(CountSource src, ValueType type, boolean flag, int guard) {
      try {
         // With guard -1113369271, a null src, a type that differs by reference or a missing
         // growable flag when flag is set each throw RuntimeException, which ErrorWrapper
         // rethrows. Any other guard returns or throws IllegalStateException at the first check
         // reached.
         if (src == null) {
            if (guard != -1113369271) {
               return;
            }

            throw new RuntimeException();
         }

         if (null != type) {
            if (guard != -1113369271) {
               throw new IllegalStateException();
            }

            if (src.type != type) {
               if (guard != -1113369271) {
                  return;
               }

               throw new RuntimeException();
            }
         }

         if (flag) {
            if (guard != -1113369271) {
               throw new IllegalStateException();
            }

            if (!src.growable) {
               if (guard != -1113369271) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.av(" + ')');
      }
   }

   public int tileValueAt(int plane, int x, int y, byte mode) {
      try {
         // Same read as getTile, with failures rethrown through ErrorWrapper.
         return this.tiles[plane][x][y];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.ai(" + ')');
      }
   }

   @Deprecated
   void loadFull(BitPacketBuffer buffer, int planes, int sizeX, int sizeY, int guard) {
      try {
         // Guard must be below -759213091; otherwise the loops throw IllegalStateException or
         // return early, after loaded is already true and the count already read. Each caller
         // shown passes a lower value.
         this.loaded = true;
         int length = buffer.readCount(431102802);
         buffer.startBitAccess(1797073581);

         int index;
         int xSize;
         int zoneX;
         for (index = 0; index < planes; ++index) {
            if (guard >= -759213091) {
               throw new IllegalStateException();
            }

            for (xSize = 0; xSize < sizeX; ++xSize) {
               if (guard >= -759213091) {
                  return;
               }

               for (zoneX = 0; zoneX < sizeY; ++zoneX) {
                  if (guard >= -759213091) {
                     throw new IllegalStateException();
                  }

                  int tileType = buffer.readBits(1, (short) 3916);
                  if (1 == tileType) {
                     if (guard >= -759213091) {
                        throw new IllegalStateException();
                     }

                     int tileValue = buffer.readBits(26, (short) 3916);
                     this.tiles[index][xSize][zoneX] = tileValue;
                  } else {
                     this.tiles[index][xSize][zoneX] = -1;
                  }
               }
            }
         }

         buffer.endBitAccess(-1626944495);
         // The rows come after the bit block, count of them with four readInt values each, so
         // entries and zones share the same length.
         this.entries = new int[length][4];

         for (index = 0; index < length; ++index) {
            if (guard >= -759213091) {
               throw new IllegalStateException();
            }

            for (xSize = 0; xSize < 4; ++xSize) {
               this.entries[index][xSize] = buffer.readInt(-2063926446);
            }
         }

         this.zones = new int[length];
         Arrays.fill(this.zones, -1);
         index = 0;

         for (xSize = 0; xSize < planes; ++xSize) {
            if (guard >= -759213091) {
               throw new IllegalStateException();
            }

            for (zoneX = 0; zoneX < sizeX; ++zoneX) {
               if (guard >= -759213091) {
                  throw new IllegalStateException();
               }

               for (int packed = 0; packed < sizeY; ++packed) {
                  if (guard >= -759213091) {
                     throw new IllegalStateException();
                  }

                  // The distinct zone ids are collected as in readTilesFull, in plane, x, y order;
                  // duplicates are turned to -1 and skipped.
                  int tile = this.tiles[xSize][zoneX][packed];
                  if (-1 != tile) {
                     if (guard >= -759213091) {
                        throw new IllegalStateException();
                     }

                     int baseX = SerialFieldString.extractBits(tile, -1973817161);
                     int baseY = MessageType2.extractBits(tile, 1274678811);
                     int zone = TimeUtil.packPair(
                        PlaneTile.toZone(baseX, -606940527),
                        PlaneTile.toZone(baseY, -606940527), -2082258864);

                     int j;
                     for (j = 0; j < index; ++j) {
                        if (guard >= -759213091) {
                           throw new IllegalStateException();
                        }

                        if (zone == this.zones[j]) {
                           zone = -1;
                           break;
                        }
                     }

                     if (zone != -1) {
                        if (guard >= -759213091) {
                           return;
                        }

                        this.zones[index] = zone;
                        ++index;
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ws.au(" + ')');
      }
   }

   /**
    * Same flag as isReady, without the guard parameter or the ErrorWrapper rethrow.
    */
   public boolean isLoadedFlag() {
      return this.loaded;
   }
}
