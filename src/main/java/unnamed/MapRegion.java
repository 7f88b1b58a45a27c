/*
 * Holds one map region's tile data and fills it from an archive. The load methods fetch the
 * region's bytes through ArchiveLoader, pass them to the subclass's decodeData, and then set both
 * loaded and decoded. The tile readers read one flag byte per tile and then write into the shared
 * tileIds, tileOverlayIds, tileShapes, tileRotations and locations arrays at a given x and y. The
 * clear methods null those arrays and reset both flags, so the next load call fetches again.
 * wrapText is a standalone static helper that splits tagged text into lines by pixel width.
 */
package unnamed;

import java.util.LinkedList;

import javax.net.ssl.HandshakeCompletedListener;

/**
 * Subclasses supply decodeData and readCompact(Buffer), which decide how the region's bytes map
 * onto the tile arrays.
 */
public abstract class MapRegion {
   static final int FIXED_VALUE = 93;
   /**
    * Indexed [layer][x][y]; the tile readers here only ever write layer 0.
    */
   short[][][] tileIds;
   /**
    * Shares its index with tileOverlayIds, so shape i belongs to overlay i of the same tile.
    */
   byte[][][] tileShapes;
   byte[][][] tileRotations;
   /**
    * Indexed [layer][x][y]; each cell holds an array sized to that tile's location count, or stays
    * unset when the count was zero.
    */
   WorldMapLoc[][][][] locations;
   /**
    * Stored multiplied by a constant; getBaseX, getRegionX and getBaseXOf multiply by the paired
    * constant to return the usable value.
    */
   int baseX;
   int baseY;
   int sizeX;
   int sizeY;
   short[][][] tileOverlayIds;
   int regionX;
   int regionY;
   /**
    * archiveId and fileId are kept in the same multiplied form and are turned back into real ids
    * at each fetch call.
    */
   int archiveId;
   int fileId;
   /**
    * loaded and decoded are always set and cleared together, and isLoadedFlag needs both.
    */
   boolean loaded;
   boolean decoded;

   MapRegion() {
      this.archiveId = -1427451977;
      this.fileId = 194624257;
      this.loaded = false;
      this.decoded = false;
      new LinkedList();
   }

   /**
    * If the fetch returns null, the flags stay false, so a later call retries the fetch instead of
    * treating the region as loaded.
    */
   void loadFromFile(ArchiveLoader loader) {
      if(this.isLoadedFlag((short)-29821)) {
         return;
      }
      byte[] data = ArchiveLoader.fetch(loader, -686439943 * this.archiveId, -1073693953 * this.fileId, 409847397);
      if(data != null) {
         this.decodeData(new Buffer(data), -1501704976);
         this.loaded = true;
         this.decoded = true;
      }
   }

   /**
    * A flag of zero means no data is stored for this tile, and the arrays are left as they are.
    * Bit 0 chooses the short form; otherwise the full form is used. For example, flags 14 has bit
    * 0 clear, so it takes the full path.
    */
   void readCompact(int x, int y, Buffer buffer) {
      int flags = Buffer.readOpcode(buffer, 1458974663);
      if(0 == flags) {
         return;
      }
      if((flags & 1) != 0) {
         this.readTileSimple(x, y, buffer, flags, 1248053682);
      } else {
         this.readTileFull(x, y, buffer, flags, -1434544039);
      }

   }

   /**
    * Despite its name, this decodes baseY, the same value getBaseY returns.
    */
   int getRegionY() {
      return -310705597 * this.baseY;
   }

   int getArchiveId(byte guard) {
      try {
         return this.archiveId * -686439943;
      } catch (RuntimeException e) {
         // Every catch in this class rethrows through ErrorWrapper with a short method tag, so a
         // decode failure carries the place where it occurred.
         throw ErrorWrapper.wrapException(e, "hl.bh(" + ')');
      }
   }

   void loadArchive(ArchiveLoader loader, int guard) {
      try {
         if(this.isLoadedFlag((short)-23037)) {
            return;
         }
         byte[] data = ArchiveLoader.fetch(loader, this.archiveId * -686439943, this.fileId * -1073693953, 409847397);
         if(data != null) {
            // Each call site passes a guard value that lets the decode continue.
            if(guard <= 485944673) {
               throw new IllegalStateException();
            }

            this.decodeData(new Buffer(data), -1497190602);
            this.loaded = true;
            this.decoded = true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hl.ag(" + ')');
      }
   }

   /**
    * Layout: flags bits 3 and 4 give 1 to 4 location layers, bit 1 means overlays follow, and bit
    * 2 means locations follow. The tile id always comes first. For example, flags 14 gives (8 >>
    * 3) + 1 = 2 layers, with both overlays and locations.
    */
   void readTileArea(int x, int y, Buffer bb, int opcode) {
      int layerCount = ((opcode & 24) >> 3) + 1;
      boolean hasOverlays = 0 != (opcode & 2);
      boolean hasLocations = (opcode & 4) != 0;

      this.tileIds[0][x][y] = (short) bb.readUshortLe(431102802);
      int n;
      if(hasOverlays) {
         // The overlay count is read from the stream and does not come from layerCount. It is also
         // used as the first array index, so it must stay within the allocated overlay layers.
         n = Buffer.readOpcode(bb, 1458974663);

         for(int i = 0; i < n; ++i) {
            int overlayId = bb.readUshortLe(431102802);
            // An overlay id of zero has no shape byte after it. Reading that byte anyway would
            // shift every later field in the stream.
            if(0 != overlayId) {
               this.tileOverlayIds[i][x][y] = (short) overlayId;
               int shapeData = Buffer.readOpcode(bb, 1458974663);
               // The upper bits give the shape and the low two bits give the rotation. For
               // example, shapeData 11 gives shape 2 and rotation 3.
               this.tileShapes[i][x][y] = (byte) (shapeData >> 2);
               this.tileRotations[i][x][y] = (byte) (shapeData & 3);
            }
         }
      }

      if(hasLocations) {
         for(n = 0; n < layerCount; ++n) {
            int locationCount = Buffer.readOpcode(bb, 1458974663);
            if(0 != locationCount) {
               // The new array is stored in the grid and kept in a local at the same time, so
               // filling it through the local also fills the grid.
               WorldMapLoc[] tileLocations = this.locations[n][x][y] = new WorldMapLoc[locationCount];

               for(int j = 0; j < locationCount; ++j) {
                  int locationId = bb.readSmartIntNullable(406134477);
                  int shapeData = Buffer.readOpcode(bb, 1458974663);
                  // Each location uses the same shape and rotation split as an overlay.
                  tileLocations[j] = new WorldMapLoc(locationId, shapeData >> 2, shapeData & 3);
               }
            }
         }
      }

   }

   int getBaseY(int guard) {
      try {
         return this.baseY * -310705597;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hl.ba(" + ')');
      }
   }

   /**
    * Reads the same full-form layout as readTileArea, wrapped in the error tagging. Every caller
    * in this class passes a guard value that lets all the steps run.
    */
   void readTileFull(int x, int y, Buffer buffer, int flags, int guard) {
      try {
         int layerCount = ((flags & 24) >> 3) + 1;
         boolean hasOverlays = 0 != (flags & 2);
         boolean hasLocations = (flags & 4) != 0;
         if(hasOverlays && guard >= -745239605) {
            return;
         }
         this.tileIds[0][x][y] = (short)buffer.readUshortLe(431102802);
         int n;
         if(hasOverlays) {
            if(guard >= -745239605) {
               throw new IllegalStateException();
            }

            n = Buffer.readOpcode(buffer, 1458974663);

            for(int i = 0; i < n; ++i) {
               if(guard >= -745239605) {
                  throw new IllegalStateException();
               }

               int overlayId = buffer.readUshortLe(431102802);
               if(0 != overlayId) {
                  this.tileOverlayIds[i][x][y] = (short)overlayId;
                  int shapeData = Buffer.readOpcode(buffer, 1458974663);
                  this.tileShapes[i][x][y] = (byte)(shapeData >> 2);
                  this.tileRotations[i][x][y] = (byte)(shapeData & 3);
               }
            }
         }

         if(hasLocations) {
            if(guard >= -745239605) {
               throw new IllegalStateException();
            }

            for(n = 0; n < layerCount; ++n) {
               int locationCount = Buffer.readOpcode(buffer, 1458974663);
               // A zero count skips allocation, and the loop moves on to the next layer.
               if(0 == locationCount) {
                  if(guard >= -745239605) {
                     return;
                  }
               } else {
                  WorldMapLoc[] tileLocations = this.locations[n][x][y] = new WorldMapLoc[locationCount];

                  for(int j = 0; j < locationCount; ++j) {
                     if(guard >= -745239605) {
                        throw new IllegalStateException();
                     }

                     int locationId = buffer.readSmartIntNullable(1059496464);
                     int shapeData = Buffer.readOpcode(buffer, 1458974663);
                     tileLocations[j] = new WorldMapLoc(locationId, shapeData >> 2, shapeData & 3);
                  }
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hl.be(" + ')');
      }
   }

   /**
    * Only opcode 13337 is handled here. It advances the shared Counter.counter, writes the decoded
    * Interpreter.opCounter to the intStack slot just below the new top, and returns 1. Any other
    * opcode returns 2 and leaves the stack untouched.
    */
   static int dispatchOp(int opcode, ClientScript cursor, boolean flag, byte guard) {
      try {
         if(opcode == 13337) {
            if(guard == 64) {
               throw new IllegalStateException();
            }

            Interpreter.intStack[1086968845 * (Counter.counter += 1067489989) - 1] = 180562539 * Interpreter.opCounter;
         } else {
            return 2;
         }

         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hl.cp(" + ')');
      }
   }

   /**
    * The short form reads the overlay id before the tile id, which is the reverse of the full
    * form. Both write only layer 0.
    */
   void readTileBasic(int x, int y, Buffer buffer, int flags) {
      boolean hasOverlay = (flags & 2) != 0;
      if(hasOverlay) {
         this.tileOverlayIds[0][x][y] = (short)buffer.readUshortLe(431102802);
      }

      this.tileIds[0][x][y] = (short)buffer.readUshortLe(431102802);
   }

   /**
    * Called by every load method with the fetched bytes. The flags are set only after it returns
    * normally.
    */
   abstract void decodeData(Buffer buffer, int guard);

   abstract void readCompact(Buffer buffer);

   int getBaseX() {
      return this.baseX * -567160249;
   }

   public static int getBaseXOf(MapRegion region, byte guard) {
      if(region == null) {
         region.getArchiveId(guard);
      }

      try {
         return region.baseX * -567160249;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hl.bh(" + ')');
      }
   }

   /**
    * Returns true only when both loaded and decoded are set. Every load method checks this first,
    * so repeated calls do not fetch again.
    */
   boolean isLoadedFlag(short guard) {
      try {
         if(this.loaded) {
            if(guard >= 2160) {
               throw new IllegalStateException();
            }

            if(this.decoded) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hl.av(" + ')');
      }
   }

   /**
    * Same fetch, decode and set-flags sequence as loadFromFile.
    */
   void loadData(ArchiveLoader loader) {
      if(this.isLoadedFlag((short)-20030)) {
         return;
      }
      byte[] data = ArchiveLoader.fetch(loader, -686439943 * this.archiveId, -1073693953 * this.fileId, 409847397);
      if(data == null) {
         return;
      }

      this.decodeData(new Buffer(data), -2087168199);
      this.loaded = true;
      this.decoded = true;
   }

   void loadRegion(ArchiveLoader loader) {
      if(this.isLoadedFlag((short)-28189)) {
         return;
      }
      byte[] data = ArchiveLoader.fetch(loader, -686439943 * this.archiveId, -1073693953 * this.fileId, 409847397);
      if(data != null) {
         this.decodeData(new Buffer(data), -1243964631);
         this.loaded = true;
         this.decoded = true;
      }
   }

   /**
    * Static form of the same load sequence, run against the given region.
    */
   public static void loadDataOf(MapRegion region, ArchiveLoader loader) {
      if(region == null) {
         region.getBaseX();
      }

      if(region.isLoadedFlag((short)-7641)) {
         return;
      }
      byte[] data = ArchiveLoader.fetch(loader, -686439943 * region.archiveId, -1073693953 * region.fileId, 409847397);
      if(data != null) {
         region.decodeData(new Buffer(data), -1994803508);
         region.loaded = true;
         region.decoded = true;
      }
   }

   /**
    * Layout: if flags bit 1 is set, an overlay id comes first, then the tile id. Both are
    * little-endian unsigned shorts.
    */
   void readTileSimple(int x, int y, Buffer buffer, int flags, int guard) {
      try {
         boolean hasOverlay = 0 != (flags & 2);
         if(hasOverlay) {
            if(guard <= 1078443127) {
               throw new IllegalStateException();
            }

            this.tileOverlayIds[0][x][y] = (short)buffer.readUshortLe(431102802);
         }

         this.tileIds[0][x][y] = (short)buffer.readUshortLe(431102802);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hl.bl(" + ')');
      }
   }

   /**
    * Returns the decoded ownerFlags value of the given RingBuffer and does not touch any MapRegion
    * state.
    */
   public static int getOwnerFlags(RingBuffer buffer) {
      return 786644025 * buffer.ownerFlags;
   }

   boolean isReady() {
      return this.loaded && this.decoded;
   }

   /**
    * After this, the tile readers cannot write until the arrays are assigned again. Because both
    * flags are reset, the next load call fetches and decodes.
    */
   void clearTiles() {
      this.tileIds = (short[][][])null;
      this.tileOverlayIds = (short[][][])null;
      this.tileShapes = (byte[][][])null;
      this.tileRotations = (byte[][][])null;
      this.locations = (WorldMapLoc[][][][])null;
      this.loaded = false;
      this.decoded = false;
   }

   void resetData() {
      this.tileIds = (short[][][])null;
      this.tileOverlayIds = (short[][][])null;
      this.tileShapes = (byte[][][])null;
      this.tileRotations = (byte[][][])null;
      this.locations = (WorldMapLoc[][][][])null;
      this.loaded = false;
      this.decoded = false;
   }

   /**
    * Static form of readTileArea that writes into the given region's arrays.
    */
   public static void readTileOf(MapRegion region, int x, int y, Buffer buffer, int flags) {
      if(region == null) {
         region.getRegionY();
      }

      int layerCount = ((flags & 24) >> 3) + 1;
      boolean hasOverlays = 0 != (flags & 2);
      boolean hasLocations = (flags & 4) != 0;
      region.tileIds[0][x][y] = (short)buffer.readUshortLe(431102802);
      int n;
      if(hasOverlays) {
         n = Buffer.readOpcode(buffer, 1458974663);

         for(int i = 0; i < n; ++i) {
            int overlayId = buffer.readUshortLe(431102802);
            if(0 != overlayId) {
               region.tileOverlayIds[i][x][y] = (short)overlayId;
               int shapeData = Buffer.readOpcode(buffer, 1458974663);
               region.tileShapes[i][x][y] = (byte)(shapeData >> 2);
               region.tileRotations[i][x][y] = (byte)(shapeData & 3);
            }
         }
      }

      if(hasLocations) {
         for(n = 0; n < layerCount; ++n) {
            int locationCount = Buffer.readOpcode(buffer, 1458974663);
            if(0 != locationCount) {
               WorldMapLoc[] tileLocations = region.locations[n][x][y] = new WorldMapLoc[locationCount];

               for(int j = 0; j < locationCount; ++j) {
                  int locationId = buffer.readSmartIntNullable(550776863);
                  int shapeData = Buffer.readOpcode(buffer, 1458974663);
                  tileLocations[j] = new WorldMapLoc(locationId, shapeData >> 2, shapeData & 3);
               }
            }
         }
      }
   }

   /**
    * Reads the flag byte, then uses the same zero, short or full dispatch as readCompact.
    */
   void readTileChecked(int x, int y, Buffer buffer) {
      int flags = Buffer.readOpcode(buffer, 1458974663);
      if(0 == flags) {
         ;
      } else if((flags & 1) != 0) {
         this.readTileSimple(x, y, buffer, flags, 1982167064);
      } else {
         this.readTileFull(x, y, buffer, flags, -955088215);
      }
   }

   void readTileSafe(int x, int y, Buffer buffer) {
      int flags = Buffer.readOpcode(buffer, 1458974663);
      if(0 == flags) {
         ;
      } else if((flags & 1) != 0) {
         this.readTileSimple(x, y, buffer, flags, 2049059026);
      } else {
         this.readTileFull(x, y, buffer, flags, -849749627);
      }
   }

   public static void reportNull(TlsSocket cache, HandshakeCompletedListener listener) {
      if(cache == null) {
         cache.reset();
      }
   }

   /**
    * Same dispatch as readCompact, with the exceptions wrapped.
    */
   void readTile(int x, int y, Buffer buf, int defaultFlags) {
      try {
         int flags = Buffer.readOpcode(buf, 1458974663);
         if(0 == flags) {
            if(defaultFlags <= 2019797111) {
               throw new IllegalStateException();
            }
         } else if(0 != (flags & 1)) {
            if(defaultFlags <= 2019797111) {
               throw new IllegalStateException();
            }

            this.readTileSimple(x, y, buf, flags, 1581152395);
         } else {
            this.readTileFull(x, y, buf, flags, -1744376506);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hl.ac(" + ')');
      }
   }

   /**
    * Same full-form layout as readTileArea, using tx and ty as the cell coordinates.
    */
   void readTileGeneric(int tx, int ty, Buffer buf, int flags) {
      int layerCount = ((flags & 24) >> 3) + 1;
      boolean hasOverlays = 0 != (flags & 2);
      boolean hasLocations = (flags & 4) != 0;
      this.tileIds[0][tx][ty] = (short)buf.readUshortLe(431102802);
      int n;
      if(hasOverlays) {
         n = Buffer.readOpcode(buf, 1458974663);

         for(int i = 0; i < n; ++i) {
            int overlayId = buf.readUshortLe(431102802);
            if(0 != overlayId) {
               this.tileOverlayIds[i][tx][ty] = (short)overlayId;
               int shapeData = Buffer.readOpcode(buf, 1458974663);
               this.tileShapes[i][tx][ty] = (byte)(shapeData >> 2);
               this.tileRotations[i][tx][ty] = (byte)(shapeData & 3);
            }
         }
      }

      if(hasLocations) {
         for(n = 0; n < layerCount; ++n) {
            int locationCount = Buffer.readOpcode(buf, 1458974663);
            if(0 != locationCount) {
               WorldMapLoc[] tileLocations = this.locations[n][tx][ty] = new WorldMapLoc[locationCount];

               for(int j = 0; j < locationCount; ++j) {
                  int locationId = buf.readSmartIntNullable(1165358028);
                  int shapeData = Buffer.readOpcode(buf, 1458974663);
                  tileLocations[j] = new WorldMapLoc(locationId, shapeData >> 2, shapeData & 3);
               }
            }
         }
      }
   }

   boolean isLoaded() {
      return this.loaded && this.decoded;
   }

   void clearData(int guard) {
      try {
         this.tileIds = (short[][][])null;
         this.tileOverlayIds = (short[][][])null;
         this.tileShapes = (byte[][][])null;
         this.tileRotations = (byte[][][])null;
         this.locations = (WorldMapLoc[][][][])null;
         this.loaded = false;
         this.decoded = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hl.an(" + ')');
      }
   }

   int getRegionX() {
      return this.baseX * -567160249;
   }

   /**
    * Fills lines with the pieces of text that fit the per-line pixel widths and returns how many
    * lines it wrote. lines must be long enough for every break. When widths is null, only br tags
    * break lines. The font's buffer is reset and reused as scratch. A null text returns 0.
    */
   public static int wrapText(AbstractFont tr2, String text, int[] widths, String[] lines) {
      if(tr2 == null) {
         return tr2.wrapPlain(text, widths, lines);
      } else if(text == null) {
         return 0;
      } else {
         // Holds the pixel width accumulated since the current line's start.
         int charCountThisLine = 0;
         // Holds the buffer offset where the current line begins.
         int lastNonSpaceIdx = 0;
         // Holds the buffer offset just after the latest space or hyphen, or -1 when the line has
         // no break point yet.
         int spaceIdx = -1;
         // Holds the line width at that break point. It is subtracted from the running width when
         // the line is split there.
         int breakWidth = 0;
         // Set to 1 for a space so the space is dropped from the emitted line, and to 0 for a
         // hyphen so the hyphen is kept.
         int spaceLenPrefix = 0;
         int tagStart = -1;
         char prevChar = 0;
         int lineIndex = 0;
         int length = text.length();
         tr2.buffer.setLength(0);

         for(int i = 0; i < length; ++i) {
            char c = text.charAt(i);
            // A '<' starts a tag. Characters are then skipped, neither appended nor measured,
            // until a matching '>'. An unclosed '<' drops the rest of the text.
            if(c == 60) {
               tagStart = i;
            } else {
               String tag;
               if(c == 62 && tagStart != -1) {
                  tag = text.substring(tagStart + 1, i);
                  tagStart = -1;
                  // The whole tag is copied into the buffer, so the emitted lines keep their
                  // markup.
                  tr2.buffer.append('<');
                  tr2.buffer.append(tag);
                  tr2.buffer.append('>');
                  if(tag.equals("br")) {
                     // A br line is emitted including the "<br>" just appended. The buffer then
                     // restarts empty, with no break point.
                     lines[lineIndex++] = tr2.buffer.substring(lastNonSpaceIdx);
                     tr2.buffer.setLength(0);
                     lastNonSpaceIdx = 0;
                     charCountThisLine = 0;
                     spaceIdx = -1;
                     prevChar = 0;
                  } else if(tag.equals("lt")) {
                     charCountThisLine += tr2.charAdvance('<');
                     if(tr2.kerning != null && prevChar != -1) {
                        // The kerning table has 256 entries per previous character, indexed (prev
                        // << 8) + current. For example, a '<' after 'A' (65) reads entry 65 * 256
                        // + 60 = 16700.
                        charCountThisLine += tr2.kerning[(prevChar << 8) + 60];
                     }

                     prevChar = 60;
                  } else if(tag.equals("gt")) {
                     charCountThisLine += tr2.charAdvance('>');
                     if(tr2.kerning != null && prevChar != -1) {
                        charCountThisLine += tr2.kerning[(prevChar << 8) + 62];
                     }

                     prevChar = 62;
                  } else if(tag.startsWith("img=")) {
                     try {
                        // An img tag adds the width of the indexed icon. A bad number or index is
                        // caught and ignored, so the tag adds no width.
                        charCountThisLine += ClientHolder.activeClient.getModIcons()[Integer.parseInt(tag.substring(4))].getOriginalWidth();
                        prevChar = 0;
                     } catch (Exception e) {
                        ;
                     }
                  }

                  // Clearing c stops the tag's closing '>' from being appended or measured as
                  // text. The width check below still runs.
                  c = 0;
               }

               if(tagStart == -1) {
                  if(c != 0) {
                     tr2.buffer.append(c);
                     charCountThisLine += tr2.charAdvance(c);
                     if(tr2.kerning != null && prevChar != -1) {
                        charCountThisLine += tr2.kerning[c + (prevChar << 8)];
                     }

                     prevChar = c;
                  }

                  // A space records its break point before the width check, so a space that causes
                  // the overflow can itself be the break.
                  if(c == 32) {
                     spaceIdx = tr2.buffer.length();
                     breakWidth = charCountThisLine;
                     spaceLenPrefix = 1;
                  }

                  if(widths != null) {
                     // Lines beyond the end of widths reuse its last entry.
                     int widthIndex = lineIndex < widths.length ? lineIndex : widths.length - 1;
                     // Without a break point the line is allowed to grow past its width. For
                     // example, with widths {50} and 10-pixel glyphs, "ab cde" overflows at 'e'
                     // (60 > 50). The code emits "ab", continues with "cde" at width 60 - 30 = 30,
                     // and returns 2.
                     if(charCountThisLine > widths[widthIndex] && spaceIdx >= 0) {
                        lines[lineIndex++] = tr2.buffer.substring(lastNonSpaceIdx, spaceIdx - spaceLenPrefix);
                        lastNonSpaceIdx = spaceIdx;
                        spaceIdx = -1;
                        charCountThisLine -= breakWidth;
                        prevChar = 0;
                     }
                  }

                  // A hyphen records its break point only after the width check, so the break
                  // lands just after the hyphen on a later overflow.
                  if(c == 45) {
                     spaceIdx = tr2.buffer.length();
                     breakWidth = charCountThisLine;
                     spaceLenPrefix = 0;
                  }
               }
            }
         }

         // Emits whatever follows the last break as the final line, unless it is empty.
         if(tr2.buffer.length() > lastNonSpaceIdx) {
            lines[lineIndex++] = tr2.buffer.substring(lastNonSpaceIdx);
         }

         return lineIndex;
      }
   }
}
