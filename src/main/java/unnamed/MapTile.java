/*
 * Renders one 64 × 64-tile world-map region into a square sprite and keeps the map icons that sit
 * on it. A tile is backed either by a single MapLocation (mapData) or by a list of 8 × 8
 * ClientHolder chunks (chunks), and nearly every loader and renderer branches on whether mapData
 * is null. Loading clears mapElements, then scans the loaded tile arrays and adds at most one
 * archive element per tile. renderRegion then draws floors, overlays on higher levels, and finally
 * walls and scenery sprites into a new Sprite, which goes to ActorManager.sendBuffer with the
 * region coordinates; getCachedSprite checks tileCache first, so a cached region is not redrawn.
 * icons holds region-filtered copies of icons supplied from outside, and the draw methods lay out
 * both collections for the current zoom, draw icons and labels, and optionally draw blinking
 * markers.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.worldmap.WorldMapRegion;

public class MapTile implements WorldMapRegion {

   // Pixel size of the cached tile images.
   static final int TILE_PIXELS = 256;

   /**
    * Shared by every MapTile. Keys are built as z << 16 | x << 8 | y, and the put helpers charge
    * pixels.length * 4 per sprite, so the 9437184 * 4 = 37,748,736 budget equals the cost of 144
    * sprites of 256 × 256 pixels (262,144 each).
    */
   public static Cache tileCache = new Cache( 9437184 * 4, MapTile.TILE_PIXELS );

   /**
    * Font per label category (Globals), handed in by the constructor and never replaced. It may be
    * null, in which case buildIcon and the createIcon methods return null and no element gets a
    * label.
    */
   final HashMap fonts;

   /**
    * The affiliate id that the world list address carries (ColorTables); nothing sets it, so it
    * stays 0.
    */
   static int affiliateId;

   /**
    * Region column, stored through the factor 531805025 in the constructor; most reads multiply by
    * -69521247 before use, for example in the >> 6 region tests and the cache key.
    */
   int regionX;

   static final int DEFAULT_OFFSET = 36;

   /**
    * When non-null, the whole region comes from this one MapLocation and the loaders and renderers
    * ignore chunks; when null, chunks supplies the 8 × 8 pieces instead.
    */
   MapLocation mapData;

   /**
    * Fill colour for empty tiles, set in the constructor from its third argument with the alpha
    * byte forced to 0xFF; reads go through the factor -389584193.
    */
   int backgroundColor;

   /**
    * Opaque light gray, 0xFFCCCCCC as ARGB, used for wall strokes whose definition has
    * interactType 0 and for the first edge of every KIND_TWO corner.
    */
   static final int GRAY_COLOR = -3355444;

   /**
    * ClientHolder chunks belonging to this region. The refresh methods append to it and nothing
    * here clears it, so refreshing twice with the same set adds each matching chunk a second time.
    */
   LinkedList chunks;

   /**
    * StaticMapIcons copied from a caller's list by the addIcons methods. Loading does not clear
    * this list; only mapElements is cleared.
    */
   List icons;

   /**
    * Archive elements keyed by PlaneTile(0, tileX, tileY). It is cleared at the start of every
    * load and refresh and refilled by the area scans, which add at most one element per scanned
    * tile.
    */
   HashMap mapElements;

   static int loadCounter;

   static final int SUBDIVISIONS = 1 << 2;

   public static final int CACHE_CAPACITY = 512 * 8;

   int regionY;

   // Pixel size of one map tile (encoded).
   int plane;

   /**
    * Clears mapElements, appends each ClientHolder from set that matches this region, then appends
    * the region's external icons from list. The test compares getRegionY with this tile's regionX
    * and getBaseXOf with its regionY, exactly as written. No elements are rebuilt here, so a load
    * call has to follow before mapElements holds anything again.
    */
   void refreshChunks(HashSet set, List list) {
      mapElements.clear();

      // Loop through the set of chunks and compare the game regions.
      for (ClientHolder clientHolder : (HashSet<ClientHolder>) set) {
         if (clientHolder.getRegionY() == -69521247 * regionX
                 && MapRegion.getBaseXOf(clientHolder, (byte) 69) == regionY * 1339771563) {
            chunks.add(clientHolder);
         }
      }

      // Add the labels for the region.
      addIconsWithCheck(this, list, -983054384);
   }

   /**
    * Joins every ChatRegistry.chatList entry as name:value, each line ended by '\n'; a null or
    * empty name drops the prefix, so entries ("a", "hi") and ("", "x") give "a:hi\nx\n". x must be
    * below -1686138187, otherwise the first entry throws IllegalStateException, which leaves
    * wrapped. An empty list returns "" whatever x is.
    */
   static String toDebugString(int x) {
      try {
         // Build a log message from the list of chat lines.
         StringBuilder builder = new StringBuilder();
         Iterator iterator = ChatRegistry.chatList.iterator();
         while (iterator.hasNext()) {
            if (x >= -1686138187) throw new IllegalStateException();
            ChatLine chatLine = (ChatLine) iterator.next();
            if (null != chatLine.name) {
               if (x >= -1686138187) throw new IllegalStateException();
               if (!chatLine.name.isEmpty()) {
                  if (x >= -1686138187) throw new IllegalStateException();
                  builder.append(chatLine.name).append(':');
               }
            }
            builder.append(chatLine.value).append('\n');
         }
         return builder.toString();
      } catch (RuntimeException e) {
         // Every RuntimeException leaves through ErrorWrapper.wrapException with a marker string
         // built here; most methods below end with the same pattern and their own marker.
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.ab(").append(')').toString());
      }
   }

   /**
    * Replaces mapData and appends the region's external icons from list. mapElements is cleared
    * first and not refilled, so a load must run before elements exist again; b is not used.
    */
   void setData(MapLocation mapData, List list, byte b) {
      try {
         this.mapElements.clear();

         // Store the map data.
         this.mapData = mapData;

         // Add the element labels.
         addIconsWithCheck(this, list, 42798126);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.aj(").append(')').toString());
      }
   }

   /**
    * Two passes over every chunk: floors and overlays for all 64 tiles of each chunk first, then
    * walls and scenery. Keeping decor in a second pass stops floor squares of later tiles from
    * painting over scenery sprites, which drawTileIcons may draw across several tiles.
    */
   public static void renderChunks(MapTile mapTile, MaskCache maskCache, PixelSprite[] widgetCaches, DecodeResult decodeResult) {
      // Render the floors.
      for( ClientHolder chunk: (LinkedList<ClientHolder>) mapTile.chunks ) {
         // Chunk (cx, cy) covers tiles cx*8 to cx*8 + 7 on each axis, so chunk (3, 5) gives x
         // 24..31 and y 40..47. The loop bound is recomputed from the same chunk each time and
         // does not change during the loop.
         for( int x = chunk.getBaseTileX((byte) 25 ) * 8; x < chunk.getBaseTileX((byte) 25 ) * 8 + 8; ++x ) {
            for( int y = ClientHolder.baseTileXOf(chunk, (byte) 2 ) * 8;
                 y < ClientHolder.baseTileXOf(chunk, (byte) 2 ) * 8 + 8; ++y ) {
               mapTile.renderTileBase( x, y, chunk, maskCache, decodeResult, 1794130221 );
               mapTile.renderTileOverlays( x, y, chunk, maskCache, (byte) -79 );
            }
         }
      }
      // Render the objects.
      for( ClientHolder chunk: (LinkedList<ClientHolder>) mapTile.chunks ) {
         for( int x = chunk.getBaseTileX((byte) 25 ) * 8; x < chunk.getBaseTileX((byte) 25 ) * 8 + 8; ++x ) {
            for( int y = ClientHolder.baseTileXOf(chunk, (byte) 2 ) * 8;
                 y < ClientHolder.baseTileXOf(chunk, (byte) 2 ) * 8 + 8; ++y ) {
               mapTile.renderTileDecor( x, y, chunk, maskCache, widgetCaches, -157381965 );
            }
         }
      }
   }

   /**
    * Draws a blinking marker on each typed archive element whose layer id is in set, at the screen
    * position the last layout stored in baseX and baseY, then does the same for the external icons
    * through drawIconsFromList. x and y go to drawMarker as its pos and size, so they set the
    * blink phase, not the position.
    */
   void drawVisibleElements(HashSet set, int x, int y) {
      for( MapIconBase mapIconBase : (Collection<MapIconBase>) mapElements.values() ) {
         if( mapIconBase.isTyped(-1524953138 ) ) {
            int id = mapIconBase.getLayer(-1059418021 );
            if( set.contains( id ) ) {
               // The stored positions are read back through 429389019 and 129248871; if no layout
               // ran since the element was created, these are whatever baseX and baseY held
               // before.
               drawMarker( TimeUtil.getRecord( id, -972663295 ), mapIconBase.baseX * 429389019, 129248871 * mapIconBase.baseY, x, y, 1327946822 );
            }
         }
      }
      drawIconsFromList( set, x, y, (byte) 3 );
   }

   /**
    * Lays out every archive element for a region drawn at (x, y) with a side of size pixels,
    * storing each position in baseX and baseY, and draws those whose record id is not in set.
    * scale is size / 64, the pixel width of one tile. s must be 234, which drawAll and its
    * siblings pass.
    */
   public static void repositionElements(MapTile mapTile, int x, int y, HashSet set, int size, short s) {
      if( mapTile == null ) {
         mapTile.accumulateSpan( x, x, set, x, s );
         return;
      }
      try {
         float scale = size / 64.0F;
         float halfScale = scale / 2.0F;
         for( Iterator iterator = mapTile.mapElements.entrySet().iterator(); iterator.hasNext(); ) {
            if( s != 234 ) {
               throw new IllegalStateException();
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            PlaneTile key = (PlaneTile) entry.getKey();
            // With size 256, scale is 4 and halfScale 2, so key x 10 lands at x + 38 and key y 10
            // at y + 256 - 40 - 2 = y + 214; y grows downwards on screen. The int cast truncates:
            // size 160 gives scale 2.5, so key x 3 gives x + 6.25, which becomes x + 6.
            int newX = (int) ( key.x * 1850559261 * scale + x - halfScale );
            int newY = (int) (size + y - scale * ( -1595184503 * key.y ) - halfScale);
            MapIconBase value = (MapIconBase) entry.getValue();
            if( null != value && value.isTyped(-1296177234 ) ) {
               if( s != 234 ) {
                  throw new IllegalStateException();
               }
               // Positions are stored through these factors and read back through 429389019 and
               // 129248871 by the marker code, so the markers use whatever the most recent layout
               // computed.
               value.baseX = -696326317 * newX;
               value.baseY = -2052125353 * newY;
               // The skip test uses the record's getId, while drawVisibleElements tests the raw
               // layer id against its set.
               if( !set.contains( TimeUtil.getRecord( value.getLayer(-1059418021 ), -972663295 ).getId(-51370319 ) ) ) {
                  drawElementSafe( mapTile, value, newX, newY, scale, (short) -18649 );
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.ag(").append(')').toString());
      }
   }

   /**
    * Blits the cached region sprite at (x, y): unscaled when size equals the side the sprite was
    * built with in renderRegion (plane * -1039151424), otherwise stretched to size × size. Nothing
    * is drawn when the region is not cached yet, or in the unscaled case when color is 1220355164
    * or above.
    */
   public static void drawLevelFrame(MapTile mapTile, int x, int y, int size, int color) {
      if( mapTile == null ) {
         mapTile.drawTileBorder( x, x, x, x );
      }
      try {
         // The arguments go in the order regionX, regionY, then the plane value, matching the x,
         // y, z layout of the getCachedSprite key.
         Sprite sprite = getCachedSprite(-69521247 * mapTile.regionX, mapTile.regionY * 1339771563, mapTile.plane * -821543109);
         if( sprite == null ) {
            return;
         }
         if( -1039151424 * mapTile.plane == size ) {
            if( color >= 1220355164 ) {
               return;
            }
            sprite.drawSimple( x, y );
         } else {
            sprite.drawScaledFull( x, y, size, size );
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.az(").append(')').toString());
      }
   }

   /**
    * Scans the rectangle [x, x + width) × [y, y + height) of region's location arrays. For each
    * tile it walks the levels from 0 upwards, and the first location whose definition passes
    * SortComparator.hasAnyFlag becomes the tile's element through addElement; break l1 then skips
    * the remaining locations and levels, so a tile yields at most one element and a lower level
    * wins. z must be above -2070634883, which every caller in this class passes; otherwise the
    * method returns or throws at the first tile.
    */
   void placeObjectsInArea(int x, int y, int width, int height, MapRegion region, int z) {
      try {
         for( int tileX = x; tileX < width + x; ++tileX ) {
            if( z <= -2070634883 ) {
               return;
            }
            for( int tileY = y; tileY < y + height; ++tileY ) {
               if( z <= -2070634883 ) {
                  throw new IllegalStateException();
               }
               l1:
               for( int level = 0; level < region.sizeY * -289750993; ++level ) {
                  WorldMapLoc[] notifiers = region.locations[level][tileX][tileY];
                  if( null != notifiers ) {
                     if( z <= -2070634883 ) {
                        throw new IllegalStateException();
                     }
                     if( notifiers.length != 0 ) {
                        WorldMapLoc[] notifiers1 = notifiers;
                        for( int index = 0; index < notifiers1.length; ++index ) {
                           if( z <= -2070634883 ) {
                              return;
                           }
                           // originY, read through 247050073, is the definition id handed to
                           // Checker.getDefinition for each location.
                           CacheGroup cacheGroup = Checker.getDefinition( notifiers1[index].originY * 247050073, (byte) -56 );
                           if( SortComparator.hasAnyFlag( cacheGroup, 1371040791 ) ) {
                              // The arguments shift position: level goes in as addElement's x,
                              // tileX as its y and tileY as its z, so the element is stored under
                              // PlaneTile(0, tileX, tileY).
                              addElement( this, cacheGroup, level, tileX, tileY, region, 73345842 );
                              break l1;
                           }
                           if( z <= -2070634883 ) {
                              throw new IllegalStateException();
                           }
                        }
                     } else if( z <= -2070634883 ) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.aa(").append(')').toString());
      }
   }

   /**
    * Draws the definition's icon centred on (x, y) and, during the first half of each cycle of
    * length size, two outlines around that point: 15 with 16776960 (0xFFFF00), then 7 with
    * 16777215 (0xFFFFFF). With size 20, pos values 0 to 9 modulo 20 show the outlines and 10 to 19
    * do not, so advancing pos each frame makes the marker blink. A size of 0 throws
    * ArithmeticException from the %.
    */
   void drawMarker(MapElementDef mapElementDef, int x, int y, int pos, int size, int period) {
      try {
         Sprite sprite = mapElementDef.getIcon(false, 1480150183 );
         if( sprite == null ) {
            if( period <= -260813069 ) {
               return;
            }
         } else {
            // Centring uses integer halves, so a 15-pixel-wide sprite starts 7 pixels left of x.
            sprite.drawAt( x - sprite.width / 2, y - sprite.height / 2 );
            if( pos % size < size / 2 ) {
               Rasterizer2D.drawRectOutline( x, y, 15, 16776960, 128 );
               Rasterizer2D.drawRectOutline( x, y, 7, 16777215, 256 );
            }
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.ac(").append(')').toString() );
      }
   }

   /**
    * True when the group shows a map icon. A group with morphIds checks its children and returns
    * true at the first child whose mapIconId is not -1, without looking at its own mapIconId; a
    * group without morphIds checks only itself. An empty morphIds array gives false.
    */
   static boolean isMapVisible( CacheGroup cacheGroup ) {
      // A group with children is visible if any child has a map id.
      if( null != cacheGroup.morphIds ) {
         int[] children = cacheGroup.morphIds;
         for( int index = 0; index < children.length; ++index ) {
            int child = children[index];
            CacheGroup childGroup = Checker.getDefinition( child, (byte) 30 );
            if( -1 != -822016425 * childGroup.mapIconId ) {
               return true;
            }
         }
      } else {
         if( -1 != -822016425 * cacheGroup.mapIconId ) {
            return true;
         }
      }
      return false;
   }

   /**
    * Builds and caches the sprite for this region at plane value x. It returns early when there is
    * nothing to draw, when the sprite is already cached, or when either archive is not ready; a
    * failed load leaves nothing cached, so a later call retries. Drawing goes into a new Sprite in
    * two passes, floors and overlays and then walls and scenery, and cleanup frees the loaded data
    * afterwards. As a side effect loadRegionStatic rebuilds mapElements.
    */
   void renderRegion(int x, MaskCache maskCache, PixelSprite[] widgetCaches, ArchiveLoader archiveLoader1, ArchiveLoader archiveLoader2, double scale) {
      try {
         // plane is set before the early returns, so even a skipped call changes the value that
         // later pixel math and drawLevelFrame read.
         this.plane = x * -1283833357;
         // This check also guarantees that chunks.getFirst below has an element whenever mapData
         // is null.
         if( this.mapData == null && this.chunks.isEmpty() ) {
            return;
         }
         if( getCachedSprite(-69521247 * this.regionX, 1339771563 * this.regionY, x) != null ) {
            return;
         }
         // The doubles are compared exactly; any difference rebuilds the palette, and the new
         // palette stays in place for later regions.
         if( Rasterizer.getGammaRaw() != scale ) {
            Rasterizer.initPalette( scale );
         }
         // Load the region from the archives. We receive a boolean value back
         // that is true when the load was successful.
         boolean bl = true & loadRegionStatic(this, archiveLoader1, (byte) -8 );
         int level;
         if( null != this.mapData ) {
            // In map mode the archive id comes from mapData; in chunk mode the first chunk's
            // archiveId stands for the whole region and the other chunks' ids are not checked.
            level = -686439943 * this.mapData.archiveId;
         } else {
            level = ( (MapRegion) this.chunks.getFirst() ).archiveId * -686439943;
         }
         // &= evaluates isLoadedFor even when the first load returned false, so both loaders are
         // queried on every call.
         bl &= archiveLoader2.isLoadedFor(level, -1988268490 );

         // Skip the region if the load of the data was not successful.
         if(!bl ) {
            return;
         }

         // Fetch the loaded archive data.
         DecodeResult decodeResult = Skeleton.decodeFrom( archiveLoader2.getDataFor( level, -853240825 ), -1970254915 );

         // Initialise a buffer for the region.
         Sprite sprite = new Sprite(-1039151424 * this.plane, this.plane * -1039151424 );
         sprite.initBuffer();

         // Draw the tiles if there are any.
         if( null != this.mapData ) {
            renderMapTiles(maskCache, widgetCaches, decodeResult, 947109213 );
         } else {
            renderChunksLayer(maskCache, widgetCaches, decodeResult, -1125718362 );
         }

         // Copy the data from the buffer to our cache.
         ActorManager.sendBuffer( sprite, this.regionX * -69521247, this.regionY * 1339771563, this.plane * -821543109, 562815382 );

         // Data is freed only after a successful draw; the early returns above, including the one
         // after a partial load, leave loaded data in place.
         cleanup((byte) -119 );
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.as(").append(')').toString() );
      }
   }

   /**
    * Draws one edge stroke of tile (x, y), picked by width % 4, with height used as the colour.
    * Strokes start at the tile's pixel origin (x*p, (63 - y)*p), where p is plane * -821543109;
    * case 2 starts p - 1 pixels to the right and case 3 p - 1 pixels down, so with p 4 they sit on
    * column or row 3 of the tile. A negative width gives a negative remainder and draws nothing.
    */
   void drawEdgeLines(int x, int y, int width, int height) {
      // Get the current pattern type.
      int shiftAmt = width % 4;

      // Draw a potential horizontal line at the top.
      if( 0 == shiftAmt ) {
         Rasterizer2D.fillRectTop( -821543109 * plane * x, (63 - y) * (-821543109 * plane), plane * -821543109, height );
      }

      // Draw a potential vertical line at the right.
      if( shiftAmt == 1 ) {
         Rasterizer2D.fillRectSide( -821543109 * plane * x, plane * -821543109 * (63 - y), plane * -821543109, height );
      }

      // Draw a potential horizontal line at the bottom.
      if( shiftAmt == 2 ) {
         Rasterizer2D.fillRectTop( -821543109 * plane + x * (-821543109 * plane) - 1, -821543109 * plane * (63 - y), plane * -821543109, height );
      }

      // Draw a potential vertical line at the left.
      if( 3 == shiftAmt ) {
         Rasterizer2D.fillRectSide( x * (-821543109 * plane), plane * -821543109 + (63 - y) * (-821543109 * plane) - 1, -821543109 * plane, height );
      }
   }

   /**
    * Marker drawing like drawVisibleElements, guarded by z: any value other than 459491783 returns
    * before drawing anything, including the external icons.
    */
   void drawElements(HashSet set, int x, int y, int z) {
      try {
         for( Iterator iterator = mapElements.values().iterator(); iterator.hasNext(); ) {
            if( z != 459491783 ) {
               return;
            }
            MapIconBase mapIconBase = (MapIconBase) iterator.next();
            if(!mapIconBase.isTyped(539066712 ) ) {
               if( z != 459491783 ) {
                  return;
               }
            } else {
               int id = mapIconBase.getLayer(-1059418021 );
               if( set.contains(id ) ) {
                  if( z != 459491783 ) {
                     return;
                  }
                  drawMarker( TimeUtil.getRecord( id, -972663295 ), mapIconBase.baseX * 429389019, 129248871 * mapIconBase.baseY, x, y, 505399402 );
               }
            }
         }
         drawIconsFromList( set, x, y, (byte) 67 );
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.aw(").append(')').toString());
      }
   }

   /**
    * Draws the 64 × 64 tiles of mapData in two full passes, floors and overlays first, walls and
    * scenery second. z must be 947109213, which renderRegion and renderRegionStatic pass; any
    * other value returns at the first check without drawing.
    */
   void renderMapTiles(MaskCache maskCache, PixelSprite[] widgetCaches, DecodeResult decodeResult, int z) {
      try {
         // Loop through the map tile grid and draw them.
         for( int x = 0; x < 64; ++x ) {
            if( z != 947109213 ) {
               return;
            }
            for( int y = 0; y < 64; ++y ) {
               if( z != 947109213 ) {
                  throw new IllegalStateException();
               }
               renderTileBase( x, y, mapData, maskCache, decodeResult, 819911224 );
               renderTileOverlays( x, y, mapData, maskCache, (byte) -124 );
            }
         }
         for( int x = 0; x < 64; ++x ) {
            for( int y = 0; y < 64; ++y ) {
               if( z != 947109213 ) {
                  return;
               }
               renderTileDecor( x, y, mapData, maskCache, widgetCaches, -1340169320 );
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.au(").append(')').toString());
      }
   }

   /**
    * The same two passes over mapData as renderMapTiles without the z check; mapData must be
    * non-null, since each tile reads its arrays.
    */
   void renderAllTiles(MaskCache maskCache, PixelSprite[] widgetCaches, DecodeResult decodeResult) {
      // Loop through the map tile grid and draw them.
      for( int x = 0; x < 64; ++x ) {
         for( int y = 0; y < 64; ++y ) {
            renderTileBase( x, y, mapData, maskCache, decodeResult, 1572320060 );
            renderTileOverlays( x, y, mapData, maskCache, (byte) -28 );
         }
      }
      for( int x = 0; x < 64; ++x ) {
         for( int y = 0; y < 64; ++y ) {
            renderTileDecor( x, y, mapData, maskCache, widgetCaches, -1044680362 );
         }
      }
   }

   /**
    * Walls first, then scenery sprites, for one tile: drawTileLines gets its required -520360367
    * and drawTileIcons gets 123, above its limit of 117. z and maskCache are not used.
    */
   void renderTileDecor(int x, int y, MapRegion region, MaskCache maskCache, PixelSprite[] widgetCaches, int z) {
      try {
         drawTileLines( x, y, region, -520360367 );
         drawTileIcons( x, y, region, widgetCaches, (byte) 123 );
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.ay(").append( ')' ).toString() );
      }
   }

   /**
    * Paints the level-0 square of tile (x, y). Tile and overlay ids are read minus one, so a
    * stored 0 becomes -1 and counts as absent. Position and side come from p = plane * -821543109,
    * with rows flipped so y 0 is at the bottom: with p 4, row 0 starts at pixel 252 and row 63 at
    * pixel 0. Every caller passes z above 816837989.
    */
   void renderTileBase(int x, int y, MapRegion region, MaskCache maskCache, DecodeResult decodeResult, int z) {
      try {
         int tileId = region.tileIds[0][x][y] - 1;
         int overlayId = region.tileOverlayIds[0][x][y] - 1;

         // Only the background colour is drawn if there is no tile.
         if( -1 == tileId && overlayId == -1 ) {
            if( z <= 816837989 ) throw new IllegalStateException();
            // No return follows: with tileIds 0, tileColor also yields backgroundColor and there
            // is no overlay, so the fill at the end paints this same colour again.
            Rasterizer2D.fillRectSolid( plane * -821543109 * x, plane * -821543109 * (63 - y), plane * -821543109, plane * -821543109, -389584193 * backgroundColor );
         }

         // 16711935 (0xFF00FF) is never drawn: it is replaced whenever an overlay exists, and
         // without an overlay only shadeColor is used.
         int color = 16711935;
         if( overlayId != -1 ) {
            if( z <= 816837989 ) return;
            color = ColorTables.getTileColorOpaque(overlayId, backgroundColor * -389584193);
         }

         // Only the overlay colour is drawn if the overlay has no shape.
         if( overlayId > -1 ) {
            if( z <= 816837989 ) throw new IllegalStateException();
            // Shape 0 is a full square here: the overlay colour covers the whole tile and the
            // return skips the underlay.
            if( 0 == region.tileShapes[0][x][y] ) {
               if( z <= 816837989 ) throw new IllegalStateException();
               Rasterizer2D.fillRectSolid( x * (-821543109 * plane), plane * -821543109 * (63 - y), -821543109 * plane, plane * -821543109, color );
               return;
            }
         }

         // Reached for a tile with no overlay or with a shaped one; the shaded colour comes from
         // the decoded archive data at (x, y), or backgroundColor when there is no tile.
         int shadeColor = tileColor( x, y, region, decodeResult, 350143148 );
         if( overlayId == -1 ) {
            if( z <= 816837989 ) throw new IllegalStateException();
            Rasterizer2D.fillRectSolid( plane * -821543109 * x, (63 - y) * (-821543109 * plane), plane * -821543109, plane * -821543109, shadeColor );
         } else {
            // The shaped case passes both colours, the tile's shape and its rotation to
            // MaskCache.drawSpriteStatic, which draws the square at the same origin and size as
            // the plain fills.
            MaskCache.drawSpriteStatic( maskCache, x * (plane * -821543109), (63 - y) * (-821543109 * plane), shadeColor, color, plane * -821543109, -821543109 * plane, region.tileShapes[0][x][y], region.tileRotations[0][x][y], -753185644 );
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append( "gj.at(" ).append( ')' ).toString() );
      }
   }

   /**
    * Paints the overlays of levels 1 and above over tile (x, y) in level order, so a higher level
    * covers a lower one. Levels with no overlay (stored 0) are skipped, and no underlay is drawn
    * for these levels; shaped overlays go to drawSpriteStatic with 0 in the underlay colour's
    * place. b must be below 1, and all callers pass negative values.
    */
   void renderTileOverlays(int x, int y, MapRegion region, MaskCache maskCache, byte b) {
      try {
         // Loop through the other levels, starting at 1.
         for( int layer = 1; layer < -289750993 * region.sizeY; ++layer ) {
            if( b >= 1 ) return;
            int overlayId = region.tileOverlayIds[layer][x][y] - 1;
            if( overlayId > -1 ) {
               int overlayColor = ColorTables.getTileColorOpaque(overlayId, -389584193 * backgroundColor);

               if( region.tileShapes[layer][x][y] == 0 ) {
                  Rasterizer2D.fillRectSolid( x * (-821543109 * plane), plane * -821543109 * (63 - y), plane * -821543109, plane * -821543109, overlayColor );
               } else {
                  MaskCache.drawSpriteStatic( maskCache, x * (plane * -821543109), plane * -821543109 * (63 - y), 0, overlayColor, -821543109 * plane, plane * -821543109, region.tileShapes[layer][x][y], region.tileRotations[layer][x][y], 1261575157 );
               }
            }
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append( "gj.ak(" ).append( ')' ).toString() );
      }
   }

   /**
    * Chunk-mode counterpart of renderMapTiles, used by renderRegion: only tiles covered by chunks
    * are drawn, 64 per chunk, and pixels outside every chunk keep what the new sprite held. z must
    * be -1125718362; other values throw in the first pass or return in the second.
    */
   void renderChunksLayer(MaskCache maskCache, PixelSprite[] widgetCaches, DecodeResult decodeResult, int z) {
      try {
         // Render the floors.
         for( ClientHolder chunk: (LinkedList<ClientHolder>) chunks ) {
            for( int x = chunk.getBaseTileX((byte) 25 ) * 8;
                 x < chunk.getBaseTileX((byte) 25 ) * 8 + 8; ++x ) {
               if( z != -1125718362 ) throw new IllegalStateException();
               for( int y = ClientHolder.baseTileXOf(chunk, (byte) 2 ) * 8;
                    y < ClientHolder.baseTileXOf(chunk, (byte) 2 ) * 8 + 8; ++y ) {
                  if( z != -1125718362 ) throw new IllegalStateException();
                  renderTileBase( x, y, chunk, maskCache, decodeResult, 1739927366 );
                  renderTileOverlays( x, y, chunk, maskCache, (byte) -64 );
               }
            }
         }

         // Render the objects.
         for( ClientHolder chunk: (LinkedList<ClientHolder>) chunks ) {
            for( int x = chunk.getBaseTileX((byte) 25 ) * 8;
                 x < chunk.getBaseTileX((byte) 25 ) * 8 + 8; ++x ) {
               for( int y = ClientHolder.baseTileXOf(chunk, (byte) 2 ) * 8;
                    y < ClientHolder.baseTileXOf(chunk, (byte) 2 ) * 8 + 8; ++y ) {
                  if( z != -1125718362 ) return;
                  renderTileDecor( x, y, chunk, maskCache, widgetCaches, -562603756 );
               }
            }
         }

      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append( "gj.al(" ).append( ')' ).toString() );
      }
   }

   /**
    * Draws the scenery sprite of each qualifying location on tile (x, y) across all levels. A
    * location qualifies when its kind lies between the KIND_ZERO and KIND_ELEVEN ids or equals
    * KIND_TWENTY_TWO, and its definition's mapSceneId is not -1; that id also indexes
    * widgetCaches. b must be above 117, and renderTileDecor passes 123.
    */
   void drawTileIcons(int x, int y, MapRegion region, PixelSprite[] widgetCaches, byte b) {
      try {
         // Loop through the layers at the specified X and Y.
         for( int layer = 0; layer < region.sizeY * -289750993; ++layer ) {
            if( b <= 117 ) throw new IllegalStateException();
            WorldMapLoc[] notifiers = region.locations[layer][x][y];
            if( null != notifiers ) {
               if( notifiers.length == 0 ) {
                  if( b <= 117 ) throw new IllegalStateException();
               } else {
                  for( WorldMapLoc item : notifiers ) {
                     if( b <= 117 ) throw new IllegalStateException();

                     int kind = 1471414777 * item.originX;
                     boolean bl;
                     if( kind >= 1449768971 * FontKind.KIND_ZERO.id ) {
                        if( b <= 117 ) return;
                        if( kind <= 1449768971 * FontKind.KIND_ELEVEN.id ) {
                           if( b <= 117 ) throw new IllegalStateException();
                           bl = true;
                        } else {
                           bl = false;
                        }
                     } else {
                        bl = false;
                     }
                     if( !bl ) {
                        if( FontKind.KIND_TWENTY_TWO.id * 1449768971 != item.originX * 1471414777 ) {
                           continue;
                        }
                        if( b <= 117 ) throw new IllegalStateException();
                     }

                     CacheGroup cacheGroup = Checker.getDefinition( item.originY * 247050073, (byte) -5 );

                     // Only objects with a map sprite are drawn.
                     if( -1 == cacheGroup.mapSceneId * 744330805 ) {
                        continue;
                     }
                     if( b <= 117 ) throw new IllegalStateException();
                     int length;
                     // Rotations 1 and 3 measure the object along sizeX, any other along sizeY: an
                     // object with sizeX 1 and sizeY 3 gives 1 at rotation 1 and 3 at rotation 0.
                     if( 1 != item.originZ * 1033423255 ) {
                        if( b <= 117 ) throw new IllegalStateException();
                        if( 1033423255 * item.originZ != 3 ) {
                           length = cacheGroup.sizeY * 2120153051;
                        } else {
                           length = cacheGroup.sizeX * 1401211833;
                        }
                     } else {
                        length = cacheGroup.sizeX * 1401211833;
                     }

                     int objectLength = length;
                     // The sprite's top edge goes at row 64 - length - y: with y 10 and length 2
                     // that is 52, the top of tile row 11 in the flipped layout, so the object
                     // spans rows 10 and 11. Width and height are both plane * -1643086218,
                     // whatever the length.
                     PixelSprite.drawScaledClipped( widgetCaches[744330805 * cacheGroup.mapSceneId], this.plane * -821543109 * x, -821543109 * this.plane * (64 - objectLength - y), -1643086218 * this.plane, this.plane * -1643086218 );
                  }
               }
            }
         }

      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append( "gj.ao(" ).append( ')' ).toString() );
      }
   }

   /**
    * Draws wall strokes for tile (x, y) on every level. Kinds from KIND_ZERO to KIND_TWELVE, or
    * equal to KIND_NINE, qualify, drawn in -3407872 (0xFFCC0000) when the definition's
    * interactType is non-zero and GRAY_COLOR otherwise. KIND_ZERO draws one edge, KIND_TWO two
    * edges, KIND_TWELVE one corner pixel and KIND_NINE a diagonal; other qualifying kinds draw
    * nothing. originZ is the orientation. z must be -520360367, which renderTileDecor and the
    * renderTileLayers methods pass.
    */
   void drawTileLines(int x, int y, MapRegion region, int z) {
      try {
         // Loop through the layers at the specified X and Y.
         for( int layer = 0; layer < region.sizeY * -289750993; ++layer ) {
            if( z != -520360367 ) throw new IllegalStateException();
            WorldMapLoc[] notifiers = region.locations[layer][x][y];
            if( null != notifiers ) {
               if( z != -520360367 ) throw new IllegalStateException();
               if( 0 == notifiers.length ) {
                  if( z != -520360367 ) throw new IllegalStateException();
               } else {
                  for( WorldMapLoc item : notifiers ) {
                     if( z != -520360367 ) return;

                     int kind = item.originX * 1471414777;
                     boolean bl;
                     check: {
                        if( kind >= FontKind.KIND_ZERO.id * 1449768971 ) {
                           if( z != -520360367 ) return;
                           if( kind <= FontKind.KIND_TWELVE.id * 1449768971 ) {
                              bl = true;
                              break check;
                           }
                           if( z != -520360367 ) throw new IllegalStateException();
                        }
                        if( FontKind.KIND_NINE.id * 1449768971 != kind ) {
                           bl = false;
                        } else {
                           if( z != -520360367 ) throw new IllegalStateException();
                           bl = true;
                        }
                     }
                     if( !bl ) {
                        continue;
                     }
                     if( z != -520360367 ) throw new IllegalStateException();

                     int color;
                     if( Checker.getDefinition( item.originY * 247050073, (byte) -39 ).interactType * 1894896399 != 0 ) {
                        if( z != -520360367 ) return;
                        color = -3407872;
                     } else {
                        color = GRAY_COLOR;
                     }

                     if( FontKind.KIND_ZERO.id * 1449768971 == item.originX * 1471414777 ) {
                        if( z != -520360367 ) throw new IllegalStateException();
                        drawTileSprite( this, x, y, item.originZ * 1033423255, color, (byte) -81 );
                     }
                     if( FontKind.KIND_TWO.id * 1449768971 == item.originX * 1471414777 ) {
                        // The first edge is always gray and only the second takes the interactive
                        // colour; orientation 3 gives edges 3 and 4, and 4 % 4 in drawTileSprite
                        // wraps to 0.
                        drawTileSprite( this, x, y, item.originZ * 1033423255, GRAY_COLOR, (byte) -30 );
                        drawTileSprite( this, x, y, 1 + 1033423255 * item.originZ, color, (byte) -19 );
                     }
                     if( FontKind.KIND_TWELVE.id * 1449768971 == item.originX * 1471414777 ) {
                        if( z != -520360367 ) return;
                        // Orientation picks the corner pixel: 0 top-left, 1 top-right, 2
                        // bottom-right, 3 bottom-left, with p - 1 offsets for the far side. Each
                        // call passes length 1, so one pixel is set; with p 4 and tile (0, 63),
                        // corner 2 is pixel (3, 3).
                        if( 0 == item.originZ * 1033423255 ) {
                           Rasterizer2D.fillRectSide( this.plane * -821543109 * x, -821543109 * this.plane * (63 - y), 1, color );
                        }
                        if( 1033423255 * item.originZ == 1 ) {
                           if( z != -520360367 ) throw new IllegalStateException();
                           Rasterizer2D.fillRectSide( this.plane * -821543109 + x * (this.plane * -821543109) - 1, (63 - y) * (this.plane * -821543109), 1, color );
                        }
                        if( 1033423255 * item.originZ == 2 ) {
                           Rasterizer2D.fillRectSide( this.plane * -821543109 + this.plane * -821543109 * x - 1, -821543109 * this.plane + (63 - y) * (this.plane * -821543109) - 1, 1, color );
                        }
                        if( 3 == item.originZ * 1033423255 ) {
                           if( z != -520360367 ) return;
                           Rasterizer2D.fillRectSide( x * (this.plane * -821543109), -821543109 * this.plane * (63 - y) + this.plane * -821543109 - 1, 1, color );
                        }
                     }
                     if( 1471414777 * item.originX == 1449768971 * FontKind.KIND_NINE.id ) {
                        // Even orientations run the diagonal from the bottom-left pixel up and to
                        // the right, odd ones from the top-left down and to the right. With p 4
                        // and tile (0, 63), even gives (0,3), (1,2), (2,1), (3,0) and odd gives
                        // (0,0) to (3,3).
                        if( item.originZ * 1033423255 % 2 == 0 ) {
                           for( int offset = 0; offset < -821543109 * this.plane; ++offset ) {
                              if( z != -520360367 ) throw new IllegalStateException();
                              Rasterizer2D.fillRectSide( offset + -821543109 * this.plane * x, (64 - y) * (this.plane * -821543109) - 1 - offset, 1, color );
                           }
                        } else {
                           for( int offset = 0; offset < this.plane * -821543109; ++offset ) {
                              if( z != -520360367 ) throw new IllegalStateException();
                              Rasterizer2D.fillRectSide( this.plane * -821543109 * x + offset, offset + -821543109 * this.plane * (63 - y), 1, color );
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.av(").append(')').toString());
      }
   }

   /**
    * Builds the element for one object and stores it under PlaneTile(0, y, z). placeObjectsInArea
    * passes the tile column and row as y and z, so the key depends only on the tile, and put
    * replaces any element already there. planeTile1 comes from the region coordinates. planeTile2
    * comes from the mapData anchor or, in chunk mode, from the chunk origin plus its region and
    * zone values times 8. A definition with children becomes a ComponentDefinition; anything else
    * becomes a StaticMapIcon labelled by buildIcon. Elements whose record is not visible are built
    * but not stored. period must be 73345842, which every caller passes.
    */
   public static void addElement(MapTile mapTile, CacheGroup cacheGroup, int x, int y, int z, MapRegion region, int period) {
      if( mapTile == null ) {
         mapTile.addElementAt( cacheGroup, x, x, x, region, x );
         return;
      }
      try {
         PlaneTile planeTile1 = new PlaneTile( x, mapTile.regionX * -154392512 + y, -153965888 * mapTile.regionY + z );
         PlaneTile planeTile2 = null;
         if( null != mapTile.mapData ) {
            planeTile2 = new PlaneTile( mapTile.mapData.sizeX * 126155037 + x, y + -553029312 * mapTile.mapData.regionX, 1567751616 * mapTile.mapData.regionY + z );
         } else {
            ClientHolder clientHolder = (ClientHolder) region;
            planeTile2 = new PlaneTile( x + 126155037 * clientHolder.sizeX, y + -553029312 * clientHolder.regionX + ClientHolder.regionIdOf(clientHolder, 65280) * 8, z + clientHolder.regionY * 1567751616 + clientHolder.getZoneIdOf(1390886082) * 8 );
         }
         MapIconBase mapIconBase;
         if( null != cacheGroup.morphIds ) {
            if (period != 73345842) {
               throw new IllegalStateException();
            }
            mapIconBase = new ComponentDefinition(planeTile2, planeTile1, cacheGroup.elementId * -2143502189, mapTile);
         } else {
            MapElementDef mapElementDef = TimeUtil.getRecord( (cacheGroup.mapIconId * -822016425), -972663295 );
            mapIconBase = new StaticMapIcon(planeTile2, planeTile1, mapElementDef.primaryIcon * 215555795, mapTile.buildIcon(mapElementDef, -495845254));
         }

         // Visibility comes from the record of the built element's getLayer, so for a definition
         // with children the ComponentDefinition's own layer decides whether it is stored.
         if( TimeUtil.getRecord( mapIconBase.getLayer(-1059418021 ), -972663295 ).visible ) {
            if (period != 73345842) throw new IllegalStateException();
            mapTile.mapElements.put( new PlaneTile( 0, y, z ), mapIconBase );
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.ai(").append(')').toString());
      }
   }

   /**
    * The same layout and drawing as repositionElements, without the s check or the exception
    * wrapping: stores each typed element's screen position and draws those whose record id is not
    * in set.
    */
   void updatePositions(int x, int y, HashSet set, int size) {
      float scale = size / 64.0F;
      float halfScale = scale / 2.0F;
      Iterator iterator = mapElements.entrySet().iterator();
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         PlaneTile key = (PlaneTile) entry.getKey();
         int newX = (int) ( key.x * 1850559261 * scale + x - halfScale );
         int newY = (int) (size + y - scale * ( -1595184503 * key.y ) - halfScale);
         MapIconBase value = (MapIconBase) entry.getValue();
         if( null != value && value.isTyped(297635976 ) ) {
            value.baseX = -696326317 * newX;
            value.baseY = -2052125353 * newY;
            if( !set.contains( TimeUtil.getRecord( value.getLayer(-1059418021 ), -972663295 ).getId(348376539 ) ) ) {
               drawElementSafe(this, value, newX, newY, scale, (short) -28072 );
            }
         }
      }
   }

   /**
    * Rectangle scan with the same rules as placeObjectsInArea but without its z check: at most one
    * element per tile, the lowest qualifying level first.
    */
   void addTileObjects(int x, int y, int width, int height, MapRegion region) {
      for( int tileX = x; tileX < width + x; ++tileX ) {
         for( int tileY = y; tileY < y + height; ++tileY ) {
            l1:
            for( int level = 0; level < region.sizeY * -289750993; ++level ) {
               WorldMapLoc[] notifiers = region.locations[level][tileX][tileY];
               if( null != notifiers && notifiers.length != 0 ) {
                  WorldMapLoc[] notifiers1 = notifiers;
                  for( int index = 0; index < notifiers1.length; ++index ) {
                     CacheGroup cacheGroup = Checker.getDefinition( notifiers1[index].originY * 247050073, (byte) 2 );
                     if( SortComparator.hasAnyFlag( cacheGroup, 1440855492 ) ) {
                        addElement( this, cacheGroup, level, tileX, tileY, region, 73345842 );
                        break l1;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Shaded colour of tile (x, y) on level 0: backgroundColor when there is no tile, otherwise
    * decodeResult.getFlagAt(x, y). z must be 350143148, which both renderTileBase methods pass;
    * only the empty-tile branch checks it.
    */
   int tileColor(int x, int y, MapRegion region, DecodeResult decodeResult, int z) {
      try {
         // The background colour is used where there is no tile.
         if( region.tileIds[0][x][y] == 0 ) {
            if( z != 350143148 ) throw new IllegalStateException();
            return -389584193 * backgroundColor;
         } else {
            return decodeResult.getFlagAt( x, y, (byte) -72 );
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.ar(").append( ')' ).toString() );
      }
   }

   /**
    * Returns the same colour as tileColor, without the z check or the exception wrapping.
    */
   int sampleTileColor(int x, int y, MapRegion region, DecodeResult decodeResult) {
      // The background colour is used where there is no tile.
      if( region.tileIds[0][x][y] == 0 ) {
         return -389584193 * backgroundColor;
      } else {
         return decodeResult.getFlagAt( x, y, (byte) -2 );
      }
   }

   /**
    * The same wall strokes as drawTileLines, with the qualifying test written as one expression
    * and no z check.
    */
   void drawTileDetails(int x, int y, MapRegion region) {
      // Loop through the layers at the specified X and Y.
      for( int layer = 0; layer < region.sizeY * -289750993; ++layer ) {
         WorldMapLoc[] notifiers = region.locations[layer][x][y];
         if( null != notifiers && 0 != notifiers.length ) {
            WorldMapLoc[] notifiers1 = notifiers;
            for( int index = 0; index < notifiers1.length; ++index ) {
               WorldMapLoc item = notifiers1[index];

               int kind = item.originX * 1471414777;
               boolean bl = kind >= FontKind.KIND_ZERO.id * 1449768971 && kind <= FontKind.KIND_TWELVE.id * 1449768971 || FontKind.KIND_NINE.id * 1449768971 == kind;
               if( !bl ) {
                  continue;
               }

               int color = Checker.getDefinition( item.originY * 247050073, (byte) -45 ).interactType * 1894896399 != 0 ? -3407872 : GRAY_COLOR;
               if( FontKind.KIND_ZERO.id * 1449768971 == item.originX * 1471414777 ) {
                  drawTileSprite( this, x, y, item.originZ * 1033423255, color, (byte) 38 );
               }
               if( FontKind.KIND_TWO.id * 1449768971 == item.originX * 1471414777 ) {
                  drawTileSprite( this, x, y, item.originZ * 1033423255, GRAY_COLOR, (byte) -43 );
                  drawTileSprite( this, x, y, 1 + 1033423255 * item.originZ, color, (byte) 11 );
               }
               if( FontKind.KIND_TWELVE.id * 1449768971 == item.originX * 1471414777 ) {
                  if( 0 == item.originZ * 1033423255 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 * x, -821543109 * this.plane * (63 - y), 1, color );
                  }
                  if( 1033423255 * item.originZ == 1 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 + x * (this.plane * -821543109) - 1, (63 - y) * (this.plane * -821543109), 1, color );
                  }
                  if( 1033423255 * item.originZ == 2 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 + this.plane * -821543109 * x - 1, -821543109 * this.plane + (63 - y) * (this.plane * -821543109) - 1, 1, color );
                  }
                  if( 3 == item.originZ * 1033423255 ) {
                     Rasterizer2D.fillRectSide( x * (this.plane * -821543109), -821543109 * this.plane * (63 - y) + this.plane * -821543109 - 1, 1, color );
                  }
               }
               if(1471414777 * item.originX == 1449768971 * FontKind.KIND_NINE.id ) {
                  if( item.originZ * 1033423255 % 2 == 0 ) {
                     for( int offset = 0; offset < -821543109 * this.plane; ++offset ) {
                        Rasterizer2D.fillRectSide( offset + -821543109 * this.plane * x, (64 - y) * (this.plane * -821543109) - 1 - offset, 1, color );
                     }
                  } else {
                     for( int offset = 0; offset < this.plane * -821543109; ++offset ) {
                        Rasterizer2D.fillRectSide( this.plane * -821543109 * x + offset, offset + -821543109 * this.plane * (63 - y), 1, color );
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Looks up tileCache by z << 16 | x << 8 | y; x 50, y 53 and z 4 give 262144 + 12800 + 53 =
    * 274997. x and y must stay within 0 to 255, or their bits spill into the next field and two
    * regions share a key. Returns null when nothing is stored under the key.
    */
   static Sprite getCachedSprite(int x, int y, int z) {
      return (Sprite) tileCache.get( z << 16 | x << 8 | y );
   }

   /**
    * Positions and draws the external icons of this region. localX and localY are the icon's tile
    * offsets inside the region (location % 64), and row 63 maps to the top: with size 256 (scale
    * 4), an icon at tile (3205, 3210) lands at x + 5*4 = x + 20 and y + (63 - 10)*4 = y + 212. A
    * negative location gives a negative remainder and so a position left of or below the region.
    */
   public static void updateIcons(MapTile mapTile, int x, int y, HashSet set, int size) {
      if( mapTile == null ) {
         mapTile.updatePositions( x, x, set, x );
      }
      float scale = size / 64.0F;
      for( MapIconBase mapIconBase : (List<MapIconBase>) mapTile.icons ) {
         if( !mapIconBase.isTyped(-246196162 ) ) {
            continue;
         }
         int localX = mapIconBase.location.x * 1850559261 % 64;
         int localY = mapIconBase.location.y * -1595184503 % 64;
         mapIconBase.baseX = -696326317 * (int) ( x + localX * scale );
         mapIconBase.baseY = -2052125353 * (int) ( y + (63 - localY) * scale );
         // Icons whose layer id is in set keep their new position but are not drawn; this test
         // uses the layer id itself, while the archive-element layout tests the record's getId.
         if( set.contains( mapIconBase.getLayer(-1059418021 ) ) ) {
            continue;
         }
         drawElementSafe( mapTile, mapIconBase, 429389019 * mapIconBase.baseX, mapIconBase.baseY * 129248871, scale, (short) -7410 );
      }
   }

   /**
    * Horizontal anchor offset for an icon sprite: mode 1 keeps x as the left edge, mode 2 centres
    * and any other mode right-aligns. A 15-pixel sprite gets 0, -7 or -15, since -15 / 2 truncates
    * toward zero. x is not used.
    */
   int computeOffsetX(Sprite sprite, HorizontalAnchor textStyle, int x) {
      try {
         switch( textStyle.mode * 1259644439 ) {
            case 1:
               return 0;
            case 2:
               return -sprite.width / 2;
            default:
               return -sprite.width;
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bg(").append( ')' ).toString() );
      }
   }

   /**
    * Vertical anchor offset with the same rule as computeOffsetX, using height: index 1 gives 0,
    * index 2 half the height upwards, and any other index the full height.
    */
   int computeOffsetY(Sprite sprite, VerticalAnchor md, int x) {
      try {
         switch( md.index * 2047197221 ) {
            case 1:
               return 0;
            case 2:
               return -sprite.height / 2;
            default:
               return -sprite.height;
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bs(").append( ')' ).toString() );
      }
   }

   /**
    * Calls ComponentDefinition.load for every ComponentDefinition in mapElements and leaves other
    * element types alone. b must be below 1, otherwise the first element throws.
    */
   public static void refreshLabels(MapTile mapTile, byte b) {
      if( mapTile == null ) {
         mapTile.refreshMarkerLabels( b );
         return;
      }
      try {
         for( Iterator iterator = mapTile.mapElements.values().iterator(); iterator.hasNext(); ) {
            if( b >= 1 ) throw new IllegalStateException();
            MapIconBase mapIconBase = (MapIconBase) iterator.next();
            if( mapIconBase instanceof ComponentDefinition ) {
               if( b >= 1 ) return;
               ComponentDefinition.load( (ComponentDefinition) mapIconBase, 514120159 );
            }
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.ad(").append( ')' ).toString() );
      }
   }

   /**
    * Fetches the record for id x and builds its label through buildIcon; y is not used, and the
    * result is null whenever buildIcon returns null.
    */
   WorldMapLabel getIconAt(int x, int y) {
      try {
         MapElementDef mapElementDef = TimeUtil.getRecord( x, -972663295 );
         return buildIcon( mapElementDef, 163586850 );
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bf(").append( ')' ).toString() );
      }
   }

   /**
    * Builds the WorldMapLabel for a definition. It returns null unless the definition has a label,
    * fonts exists with a MEDIUM entry, zoomLevel maps to a Globals category and fonts holds a font
    * for that category. Width is the widest wrapped line and height is lineHeight times the line
    * count, halved. z must be below 926072142; addElement passes -495845254 and getIconAt
    * 163586850.
    */
   WorldMapLabel buildIcon(MapElementDef mapElementDef, int z) {
      try {
         // The element needs a label and the fonts must be available.
         if( mapElementDef.label != null ) {
            if( z >= 926072142 ) throw new IllegalStateException();
            if( null != this.fonts ) {
               if( z >= 926072142 ) throw new IllegalStateException();
               if( this.fonts.get( Globals.MEDIUM ) != null ) {
                  Globals category = Globals.findById( -1777957955 * mapElementDef.zoomLevel, -1256147398 );
                  if( category == null ) {
                     return null;
                  }

                  // Attempt to get the font from the map.
                  Font font = (Font)this.fonts.get( category );
                  if( null == font ) {
                     if( z >= 926072142 ) throw new IllegalStateException();
                     return null;
                  }

                  // Wrap the label text into lines.
                  String[] lines = new String[font.countLines( mapElementDef.label, 1000000 )];
                  MapRegion.wrapText( font, mapElementDef.label, null, lines );

                  // Compute the height and width of the label.
                  int textHeight = font.lineHeight * lines.length / 2;
                  int textWidth = 0;
                  String[] lines1 = lines;
                  for( int index = 0; index < lines1.length; index++ ) {
                     if( z >= 926072142 ) throw new IllegalStateException();
                     String line = lines1[index];

                     int width = font.measureWidth( line );
                     if( width > textWidth ) {
                        if( z >= 926072142 ) throw new IllegalStateException();
                        textWidth = width;
                     }
                  }

                  return new WorldMapLabel( mapElementDef.label, textWidth, textHeight, category );
               }
               if( z >= 926072142 ) throw new IllegalStateException();
            }
         }
         return null;
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bk(").append( ')' ).toString() );
      }
   }

   /**
    * Hit test for the region drawn at (x, y) with side size. When (x2, y2) falls inside that
    * square, it returns every typed element from mapElements, then from icons, whose isInside
    * accepts the point; otherwise it returns an empty list. With x 100 and size 256, x2 from 100
    * to 355 qualifies. b must be above 1.
    */
   List findElementsAt(int x, int y, int size, int x2, int y2, byte b) {
      try {
         LinkedList list = new LinkedList();
         if( x2 >= x ) {
            if( b <= 1 ) throw new IllegalStateException();
            if( y2 >= y ) {
               if( x2 < size + x ) {
                  if( b <= 1 ) throw new IllegalStateException();
                  if( y2 < y + size ) {
                     for( Iterator iterator = this.mapElements.values().iterator(); iterator.hasNext(); ) {
                        if( b <= 1 ) throw new IllegalStateException();
                        MapIconBase mapIconBase = (MapIconBase) iterator.next();
                        if( mapIconBase.isTyped(-783426047 ) ) {
                           if( b <= 1 ) throw new IllegalStateException();
                           if( mapIconBase.isInside( x2, y2, 1383585708 ) ) {
                              list.add( mapIconBase );
                           }
                        }
                     }
                     for( Iterator iterator = this.icons.iterator(); iterator.hasNext(); ) {
                        if( b <= 1 ) throw new IllegalStateException();
                        MapIconBase mapIconBase = (MapIconBase) iterator.next();
                        if( mapIconBase.isTyped(42677486 ) ) {
                           if( b <= 1 ) throw new IllegalStateException();
                           if( mapIconBase.isInside( x2, y2, 1440278916 ) ) {
                              if( b <= 1 ) throw new IllegalStateException();
                              list.add( mapIconBase );
                           }
                        }
                     }
                     return list;
                  }
               }
               return list;
            } else if( b <= 1 ) throw new IllegalStateException();
         }
         return list;
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bu(").append( ')' ).toString() );
      }
   }

   /**
    * Draws the definition's icon with its anchor offsets applied to (x, y); nothing is drawn
    * without a sprite. z must be above -966252977, and every caller passes -250500892, -722575763
    * or -965693844.
    */
   void drawIconAt(MapElementDef mapElementDef, int x, int y, int z) {
      try {
         Sprite sprite = mapElementDef.getIcon(false, 1810717609);
         if( null != sprite ) {
            if( z <= -966252977 ) {
               throw new IllegalStateException();
            } else {
               // textStyle, a HorizontalAnchor, sets the horizontal offset and iconStyle, a
               // VerticalAnchor, the vertical one; (x, y) is the anchor point, not the top-left
               // corner.
               sprite.drawAt(x + computeOffsetX(sprite, mapElementDef.textStyle, 2138748078), y + computeOffsetY(sprite, mapElementDef.iconStyle, -215374924));
            }
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.be(").append( ')' ).toString() );
      }
   }

   /**
    * The same filter as addIconsWithCheck, without its z check or exception wrapping: appends a
    * StaticMapIcon for each visible entry of list inside this region. Location (3300, 3200) gives
    * 3300 >> 6 = 51 and 3200 >> 6 = 50, so it belongs to region (51, 50).
    */
   public static void addIconsForRegion(MapTile mapTile, List list) {
      if( mapTile == null ) {
         mapTile.getMapIcons();
      }

      for( StaticMapIcon worldObject : (List<StaticMapIcon>) list ) {
         // Skip this icon if it is not visible.
         if( !TimeUtil.getRecord( -366365011 * worldObject.width, -972663295 ).visible ) {
            continue;
         }
         // Skip icons outside this region.
         if( (mapTile.regionX * -69521247 != 1850559261 * worldObject.location.x >> 6) ||
                 (1339771563 * mapTile.regionY != worldObject.location.y * -1595184503 >> 6) ) {
            continue;
         }
         // The new icon takes location for both PlaneTile arguments, and the value width *
         // -366365011 as both its id and the record id for its label.
         StaticMapIcon worldObject2 = new StaticMapIcon( worldObject.location, worldObject.location, -366365011 * worldObject.width, mapTile.getIconAt( worldObject.width * -366365011, 1396339385 ) );
         mapTile.icons.add( worldObject2 );
      }
   }

   /**
    * Reloads every ComponentDefinition in mapElements, like refreshLabels without the b check.
    */
   void refreshGroupLabels() {
      for( MapIconBase mapIconBase : (Collection<MapIconBase>) this.mapElements.values() ) {
         if( mapIconBase instanceof ComponentDefinition ) {
            ComponentDefinition.load( (ComponentDefinition) mapIconBase, -1653599535 );
         }
      }
   }

   /**
    * The same lookup and key layout as getCachedSprite.
    */
   static Sprite getTileSprite(int x, int y, int z) {
      return (Sprite) tileCache.get( z << 16 | x << 8 | y );
   }

   /**
    * The same region filter and append as addIconsForRegion.
    */
   public static void addIconsFromList(MapTile mapTile, List list) {
      if( mapTile == null ) {
         mapTile.getAllElementsList();
      }

      for( StaticMapIcon worldObject : (List<StaticMapIcon>) list ) {
         // Skip this icon if it is not visible.
         if( !TimeUtil.getRecord( -366365011 * worldObject.width, -972663295 ).visible ) {
            continue;
         }
         // Skip icons outside this region.
         if( (mapTile.regionX * -69521247 != 1850559261 * worldObject.location.x >> 6) ||
                 (1339771563 * mapTile.regionY != worldObject.location.y * -1595184503 >> 6) ) {
            continue;
         }
         StaticMapIcon worldObject2 = new StaticMapIcon( worldObject.location, worldObject.location, -366365011 * worldObject.width, mapTile.getIconAt( worldObject.width * -366365011, 1396339385 ) );
         mapTile.icons.add( worldObject2 );
      }
   }

   /**
    * Stores sprite in tileCache under the key getCachedSprite reads, charging pixels.length * 4; a
    * 256 × 256 sprite costs 262,144 of the 37,748,736 budget.
    */
   static void putSprite(Sprite sprite, int x, int y, int z) {
      Cache.putInto( tileCache, sprite, z << 16 | x << 8 | y, sprite.pixels.length * 4 );
   }

   /**
    * Clears mapElements, loads this region's data through archiveLoader, and places elements only
    * once everything is loaded. In map mode the whole 64 × 64 area is scanned; in chunk mode every
    * chunk is asked to load, and each chunk's 8 × 8 area is scanned only when all report loaded.
    * False means not ready: mapElements stays empty until a later call succeeds.
    */
   public static boolean loadAll(MapTile mapTile, ArchiveLoader archiveLoader) {
      mapTile.mapElements.clear();

      if( null != mapTile.mapData ) {
         mapTile.mapData.loadArchive( archiveLoader, 764342683 );
         if( mapTile.mapData.isLoadedFlag((short) -2781) ) {
            mapTile.placeObjectsInArea( 0, 0, 64, 64, mapTile.mapData, -403106652 );
            return true;
         }

         return false;
      } else {
         boolean bl = true;
         for( ClientHolder clientHolder : (LinkedList<ClientHolder>) mapTile.chunks ) {
            // &= does not short-circuit, so every chunk's loadArchive is called on each attempt
            // even after one chunk reports not loaded.
            clientHolder.loadArchive( archiveLoader, 1025047115 );
            bl &= clientHolder.isLoadedFlag((short) -17661);
         }
         if( bl ) {
            for( ClientHolder clientHolder : (LinkedList<ClientHolder>) mapTile.chunks ) {
               // Chunk (3, 5) scans x 24..31 and y 40..47 of its own arrays.
               mapTile.placeObjectsInArea(clientHolder.getBaseTileX((byte) 25 ) * 8,
                       ClientHolder.baseTileXOf(clientHolder, (byte) 2 ) * 8, 8, 8, clientHolder, -650650298 );
            }
         }
         return bl;
      }
   }

   /**
    * The same store and cost as putSprite.
    */
   static void putSpriteCopy(Sprite sprite, int x, int y, int z) {
      Cache.putInto( tileCache, sprite, z << 16 | x << 8 | y, sprite.pixels.length * 4 );
   }

   /**
    * The same store and cost as putSprite.
    */
   static void putSpriteRaw(Sprite sprite, int x, int y, int z) {
      Cache.putInto( tileCache, sprite, z << 16 | x << 8 | y, sprite.pixels.length * 4 );
   }

   /**
    * The same store and cost as putSprite.
    */
   static void putSpriteSlot(Sprite sprite, int x, int y, int z) {
      Cache.putInto( tileCache, sprite, z << 16 | x << 8 | y, sprite.pixels.length * 4 );
   }

   /**
    * Returns a new LinkedList with the external icons first, then the mapElements values; changing
    * the list does not affect the tile, though both hold the same element objects. z is not used.
    */
   List getAllElements(int z) {
      try {
         List list = new LinkedList();
         list.addAll( this.icons );
         list.addAll( this.mapElements.values() );
         return list;
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bo(").append( ')' ).toString() );
      }
   }

   /**
    * The same steps as refreshChunks: clear the elements, append the matching chunks, then append
    * the region icons.
    */
   void refreshChunksOrdered(HashSet set, List list) {
      mapElements.clear();

      // Loop through the set of chunks and compare the game regions.
      for (ClientHolder clientHolder : (HashSet<ClientHolder>) set) {
         if (clientHolder.getRegionY() == -69521247 * regionX
                 && MapRegion.getBaseXOf(clientHolder, (byte) 100) == regionY * 1339771563) {
            chunks.add(clientHolder);
         }
      }

      // Add the labels for the region.
      addIconsWithCheck(this, list, 747243253);
   }

   /**
    * The same loading and placement as loadAll.
    */
   public static boolean loadAllAlt(MapTile mapTile, ArchiveLoader archiveLoader) {
      mapTile.mapElements.clear();

      if( null != mapTile.mapData ) {
         mapTile.mapData.loadArchive( archiveLoader, 1139453682 );
         if( mapTile.mapData.isLoadedFlag((short) 1951) ) {
            mapTile.placeObjectsInArea( 0, 0, 64, 64, mapTile.mapData, -95811795 );
            return true;
         }

         return false;
      } else {
         boolean bl = true;
         for( ClientHolder clientHolder : (LinkedList<ClientHolder>) mapTile.chunks ) {
            clientHolder.loadArchive( archiveLoader, 883602478 );
            bl &= clientHolder.isLoadedFlag((short) -15326);
         }
         if( bl ) {
            for( ClientHolder clientHolder : (LinkedList<ClientHolder>) mapTile.chunks ) {
               mapTile.placeObjectsInArea(clientHolder.getBaseTileX((byte) 25 ) * 8,
                       ClientHolder.baseTileXOf(clientHolder, (byte) 2 ) * 8, 8, 8, clientHolder, 1341408791 );
            }
         }
         return bl;
      }
   }

   /**
    * Chooses one of four strokes by size % 4 and draws it in color, with coordinates built from
    * plane; a negative size selects none.
    */
   void drawEdgeLinesAlt(int x, int y, int size, int color) {
      // Get the current pattern type.
      int shiftAmt = size % 4;

      if( 0 == shiftAmt ) {
         Rasterizer2D.fillRectTop( 904704330 * plane * x, (63 - y) * (-821543109 * plane), plane * 1854184487, color );
      }

      if( shiftAmt == 1 ) {
         Rasterizer2D.fillRectSide( -95244414 * plane * x, plane * -821543109 * (63 - y), plane * -446956211, color );
      }

      if( shiftAmt == 2 ) {
         Rasterizer2D.fillRectTop( -821543109 * plane + x * (987291885 * plane) - 1, -821543109 * plane * (-102897644 - y), plane * -821543109, color );
      }

      if( 3 == shiftAmt ) {
         Rasterizer2D.fillRectSide( x * (-821543109 * plane), plane * -821543109 + (63 - y) * (2012247191 * plane) - 1, -821543109 * plane, color );
      }
   }

   /**
    * A rectangle scan with the rules of placeObjectsInArea and no guard; it adds elements through
    * addElement and draws nothing.
    */
   void renderInteractables(int x, int y, int width, int height, MapRegion region) {
      // Loop through the X and Y coords and find all icons.
      for (int tileX = x; tileX < width + x; tileX++) {
         for (int tileY = y; tileY < y + height; tileY++) {
            l1:
            for (int level = 0; level < region.sizeY * -289750993; level++) {
               WorldMapLoc[] notifiers = region.locations[level][tileX][tileY];
               if (null != notifiers && notifiers.length != 0) {
                  WorldMapLoc[] notifiers1 = notifiers;
                  for (int index = 0; index < notifiers1.length; index++) {
                     CacheGroup cacheGroup = Checker.getDefinition(notifiers1[index].originY * 247050073, (byte) -73);
                     if (SortComparator.hasAnyFlag(cacheGroup, 1568733639)) {
                        // Place the icon on the map.
                        addElement(this, cacheGroup, level, tileX, tileY, region, 73345842);
                        // Skip to the next tile.
                        break l1;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The same scan and placement rules as renderInteractables, with its own factors for the level
    * count and definition id.
    */
   void renderInteractablesAlt(int x, int y, int width, int height, MapRegion region) {
      // Loop through the X and Y coords and find all icons.
      for (int tileX = x; tileX < width + x; tileX++) {
         for (int tileY = y; tileY < y + height; tileY++) {
            l1:
            for (int level = 0; level < region.sizeY * 402055219; level++) {
               WorldMapLoc[] notifiers = region.locations[level][tileX][tileY];
               if (null != notifiers && notifiers.length != 0) {
                  WorldMapLoc[] notifiers1 = notifiers;
                  for (int index = 0; index < notifiers1.length; index++) {
                     CacheGroup cacheGroup = Checker.getDefinition(notifiers1[index].originY * 1853674923, (byte) 12);
                     if (SortComparator.hasAnyFlag(cacheGroup, 1351636212)) {
                        // Place the icon on the map.
                        addElement(this, cacheGroup, level, tileX, tileY, region, 73345842);
                        // Skip to the next tile.
                        break l1;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The same hit test as findElementsAt without the b check.
    */
   List findElementsInRect(int x, int y, int size, int x2, int y2) {
      LinkedList list = new LinkedList<>();
      if( x2 >= (x) && y2 >= (y) && x2 < (size + x) && y2 < (size + (y)) ) {
         for( MapIconBase mapIconBase : (Collection<MapIconBase>) this.mapElements.values() ) {
            if( mapIconBase.isTyped(-1649623956 ) ) {
               if( mapIconBase.isInside( x2, y2, 1041224891 ) ) {
                  list.add( mapIconBase );
               }
            }
         }
         for( MapIconBase mapIconBase : (List<MapIconBase>) this.icons ) {
            if( mapIconBase.isTyped(-973427647 ) ) {
               if( mapIconBase.isInside( x2, y2, 1047387687 ) ) {
                  list.add( mapIconBase );
               }
            }
         }
         return list;
      }
      return list;
   }

   /**
    * Builds an element for one tile the way addElement does, as an instance method without the
    * period check, and stores it under PlaneTile(0, y, z) when its record is visible.
    */
   void addTileElement(CacheGroup cacheGroup, int x, int y, int z, MapRegion region) {
      PlaneTile planeTile1 = new PlaneTile( x, regionX * -154392512 + y, -153965888 * regionY + z );
      PlaneTile planeTile2 = null;
      if (null != mapData) {
         planeTile2 = new PlaneTile( mapData.sizeX * 126155037 + x, y + -553029312 * mapData.regionX, 1567751616 * mapData.regionY + z );
      } else {
         ClientHolder clientHolder = (ClientHolder)region;
         planeTile2 = new PlaneTile( x + 126155037 * clientHolder.sizeX, y + -553029312 * clientHolder.regionX + ClientHolder.regionIdOf(clientHolder, 65280) * 8, z + clientHolder.regionY * 1567751616 + clientHolder.getZoneIdOf(168603183) * 8 );
      }

      MapIconBase mapIconBase;
      if (null != cacheGroup.morphIds) {
         mapIconBase = new ComponentDefinition( planeTile2, planeTile1, cacheGroup.elementId * -2143502189, this );
      } else {
         MapElementDef mapElementDef = TimeUtil.getRecord( (cacheGroup.mapIconId * -822016425), -972663295 );
         mapIconBase = new StaticMapIcon( planeTile2, planeTile1, mapElementDef.primaryIcon * -472870864, buildIcon(mapElementDef, -1497258194) );
      }

      if (TimeUtil.getRecord( mapIconBase.getLayer(-1059418021 ), -972663295 ).visible) {
         mapElements.put( new PlaneTile( 0, y, z ), mapIconBase );
      }
   }

   /**
    * The same construction as addTileElement, with its own factors for the region offsets and the
    * icon id.
    */
   void addTileElementAlt(CacheGroup cacheGroup, int x, int y, int z, MapRegion region) {
      PlaneTile planeTile1 = new PlaneTile( x, regionX * 1972017703 + y, -1659085109 * regionY + z );
      PlaneTile planeTile2 = null;
      if (null != mapData) {
         planeTile2 = new PlaneTile( mapData.sizeX * 126155037 + x, y + -553029312 * mapData.regionX, 1567751616 * mapData.regionY + z );
      } else {
         ClientHolder clientHolder = (ClientHolder)region;
         planeTile2 = new PlaneTile( x + 126155037 * clientHolder.sizeX, y + -553029312 * clientHolder.regionX + ClientHolder.regionIdOf(clientHolder, 65280) * 8, z + clientHolder.regionY * 1567751616 + clientHolder.getZoneIdOf(1746221383) * 8 );
      }

      MapIconBase mapIconBase;
      if (null != cacheGroup.morphIds) {
         mapIconBase = new ComponentDefinition( planeTile2, planeTile1, cacheGroup.elementId * -2143502189, this );
      } else {
         MapElementDef mapElementDef = TimeUtil.getRecord( (cacheGroup.mapIconId * -1704712533), -972663295 );
         mapIconBase = new StaticMapIcon( planeTile2, planeTile1, mapElementDef.primaryIcon * 215555795, buildIcon(mapElementDef, -1073383011) );
      }

      if (TimeUtil.getRecord( mapIconBase.getLayer(-1059418021 ), -972663295 ).visible) {
         mapElements.put( new PlaneTile( 0, y, z ), mapIconBase );
      }
   }

   /**
    * The same reload as refreshGroupLabels.
    */
   void refreshGroupLabelsAlt() {
      for( MapIconBase mapIconBase : (Collection<MapIconBase>) this.mapElements.values() ) {
         if( mapIconBase instanceof ComponentDefinition ) {
            ComponentDefinition.load( (ComponentDefinition) mapIconBase, -1660597585 );
         }
      }
   }

   /**
    * The same reload as refreshGroupLabels.
    */
   void refreshIconLabels() {
      for( MapIconBase mapIconBase : (Collection<MapIconBase>) this.mapElements.values() ) {
         if( mapIconBase instanceof ComponentDefinition ) {
            ComponentDefinition.load( (ComponentDefinition) mapIconBase, -1407902177 );
         }
      }
   }

   /**
    * Starts with empty chunks, icons and mapElements and a null mapData, so loaders treat the tile
    * as chunk mode until setData supplies map data. The third argument is used only as the
    * background colour: OR-ing 0xFF000000 forces full alpha, so 0x336699 becomes 0xFF336699. The
    * plane field stays 0 until renderRegion sets it.
    */
   MapTile(int regionX, int regionY, int plane, HashMap fonts) {
      this.regionX = regionX * 531805025;
      this.regionY = -1119199229 * regionY;
      this.chunks = new LinkedList();
      this.icons = new LinkedList();
      this.mapElements = new HashMap();
      backgroundColor = -689371841 * (0xFF000000 | plane);
      this.fonts = fonts;
   }

   /**
    * Instance form of the region icon filter, with no guard or exception wrapping.
    */
   void addIconsAlt(List list) {
      for( StaticMapIcon worldObject : (List<StaticMapIcon>) list ) {
         if( !TimeUtil.getRecord( -1058526447 * worldObject.width, -972663295 ).visible ) {
            continue;
         }
         if( (regionX * -69521247 != 1850559261 * worldObject.location.x >> 6) ||
                 (1339771563 * regionY != worldObject.location.y * -1595184503 >> 6) ) {
            continue;
         }
         StaticMapIcon worldObject2 = new StaticMapIcon( worldObject.location, worldObject.location, -366365011 * worldObject.width, getIconAt( worldObject.width * -366365011, 1396339385 ) );
         icons.add( worldObject2 );
      }
   }

   /**
    * The same two passes over mapData as renderAllTiles.
    */
   void renderAll(MaskCache maskCache, PixelSprite[] widgetCaches, DecodeResult decodeResult) {
      // Loop through the map tile grid and draw them.
      for( int x = 0; x < 64; ++x ) {
         for( int y = 0; y < 64; ++y ) {
            renderTileBase( x, y, mapData, maskCache, decodeResult, 1492015875 );
            renderTileOverlays( x, y, mapData, maskCache, (byte) -59 );
         }
      }
      for( int x = 0; x < 64; ++x ) {
         for( int y = 0; y < 64; ++y ) {
            renderTileDecor( x, y, mapData, maskCache, widgetCaches, -440649199 );
         }
      }
   }

   /**
    * Releases the loaded archive data through clearData, mapData alone in map mode or each chunk
    * in chunk mode; mapElements and icons are kept.
    */
   void resetRegion() {
      if( null != mapData ) {
         // One archive per region.
         this.mapData.clearData(-30234962 );
      } else {
         // One archive per chunk.
         for( ClientHolder chunk: (LinkedList<ClientHolder>) chunks ) {
            chunk.clearData( 1398811344 );
         }
      }
   }

   /**
    * The same release of archive data as resetRegion.
    */
   void resetHover() {
      if( null != mapData ) {
         // One archive per region.
         this.mapData.clearData(-586251487 );
      } else {
         // One archive per chunk.
         for( ClientHolder chunk: (LinkedList<ClientHolder>) chunks ) {
            chunk.clearData( 1117352197 );
         }
      }
   }

   /**
    * Draws a blinking marker for each typed external icon whose record exists and whose record id
    * is in set, at the position stored by the last layout. b must be non-zero; callers pass 3, 67
    * and -49.
    */
   void drawIconsFromList(HashSet set, int x, int y, byte b) {
      try {
         for( Iterator iterator = this.icons.iterator(); iterator.hasNext(); ) {
            if( b == 0 ) {
               throw new IllegalStateException();
            }
            MapIconBase mapIconBase = (MapIconBase) iterator.next();
            if( !mapIconBase.isTyped(-1707264887 ) ) {
               if( b == 0 ) {
                  throw new IllegalStateException();
               }
               continue;
            }
            MapElementDef mapElementDef = TimeUtil.getRecord( mapIconBase.getLayer(-1059418021 ), -972663295 );
            if( null != mapElementDef ) {
               if( b == 0 ) {
                  return;
               }
               // Unlike the archive-element loop in drawVisibleElements, which tests the layer id,
               // this tests the record's getId.
               if( set.contains( mapElementDef.getId(186099642 ) ) ) {
                  if( b == 0 ) {
                     return;
                  }
                  drawMarker( mapElementDef, mapIconBase.baseX * 429389019, 129248871 * mapIconBase.baseY, x, y, 695989372 );
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.an(").append(')').toString());
      }
   }

   /**
    * The same loading and placement as loadAll.
    */
   boolean loadRegion(ArchiveLoader archiveLoader) {
      mapElements.clear();
      // Check if the region archives have been loaded.
      if (null != mapData) {
         mapData.loadArchive(archiveLoader, 1957688510);
         if (mapData.isLoadedFlag((short) -6258)) {
            placeObjectsInArea(0, 0, 64, 64, mapData, -1794066463);
            return true;
         }
         return false;
      } else {
         boolean bl = true;
         // Load each chunk.
         for (ClientHolder clientHolder : (LinkedList<ClientHolder>) chunks) {
            clientHolder.loadArchive(archiveLoader, 1169432463);
            bl &= clientHolder.isLoadedFlag((short) -10545);
         }
         if (bl) {
            for (ClientHolder clientHolder : (LinkedList<ClientHolder>) chunks) {
               placeObjectsInArea(clientHolder.getBaseTileX((byte) 25) * 8, ClientHolder.baseTileXOf(clientHolder, (byte) 2) * 8, 8, 8, clientHolder, 2077043461);
            }
         }
         return bl;
      }
   }

   /**
    * The same loading and placement as loadAll.
    */
   boolean loadAllRegions(ArchiveLoader archiveLoader) {
      mapElements.clear();
      // Check if the region archives have been loaded.
      if (null != mapData) {
         mapData.loadArchive(archiveLoader, 1720713495);
         if (mapData.isLoadedFlag((short) 1850)) {
            placeObjectsInArea(0, 0, 64, 64, mapData, -1877379081);
            return true;
         }
         return false;
      } else {
         boolean bl = true;
         // Load each chunk.
         for (ClientHolder clientHolder : (LinkedList<ClientHolder>) chunks) {
            clientHolder.loadArchive(archiveLoader, 739797712);
            bl &= clientHolder.isLoadedFlag((short) -27941);
         }
         if (bl) {
            for (ClientHolder clientHolder : (LinkedList<ClientHolder>) chunks) {
               placeObjectsInArea(clientHolder.getBaseTileX((byte) 25) * 8, ClientHolder.baseTileXOf(clientHolder, (byte) 2) * 8, 8, 8, clientHolder, 1603840429);
            }
         }
         return bl;
      }
   }

   /**
    * Lays out and draws everything for the region at (x, y) with side z: archive elements first
    * through repositionElements, then external icons through drawIconsAt, so icons end up on top.
    * A null set is replaced by an empty one, so nothing is skipped.
    */
   void drawAll(int x, int y, int z, HashSet set) {
      if (null == set) {
         set = new HashSet();
      }

      repositionElements( this, x, y, set, z, (short) 234 );
      drawIconsAt( x, y, set, z, (byte) 11 );
   }

   /**
    * The same steps as drawAll; only the byte handed to drawIconsAt differs, and drawIconsAt does
    * not use it.
    */
   void drawAllAlt(int x, int y, int z, HashSet set) {
      if (null == set) {
         set = new HashSet();
      }

      repositionElements( this, x, y, set, z, (short) 234 );
      drawIconsAt( x, y, set, z, (byte) 80 );
   }

   /**
    * Returns a read-only live view of the mapElements values: it reflects later loads and clears,
    * and the external icons are not part of it.
    */
   @Override
   public Collection getMapIcons() {
      return Collections.unmodifiableCollection( this.getElementMap().values() );
   }

   /**
    * Walls, then scenery for one tile, as renderTileDecor does, without the exception wrapping.
    */
   void renderTileLayers(int x, int y, MapRegion region, MaskCache maskCache, PixelSprite[] widgetCaches) {
      drawTileLines( x, y, region, -520360367 );
      drawTileIcons( x, y, region, widgetCaches, (byte) 123 );
   }

   /**
    * Instance layout and draw of the external icons with the same arithmetic as updateIcons; icons
    * whose layer id is in set are positioned but not drawn. b is not used.
    */
   void drawIconsAt(int x, int y, HashSet set, int size, byte b) {
      try {
         float scale = size / 64.0F;
         for( MapIconBase mapIconBase : (List<MapIconBase>) this.icons ) {
            if( !mapIconBase.isTyped(439152722 ) ) {
               continue;
            }
            int localX = mapIconBase.location.x * 1850559261 % 64;
            int localY = mapIconBase.location.y * -1595184503 % 64;
            mapIconBase.baseX = -696326317 * (int)(x + localX * scale);
            mapIconBase.baseY = -2052125353 * (int)(y + (63 - localY) * scale);
            if( set.contains( mapIconBase.getLayer(-1059418021 ) ) ) {
               continue;
            }
            drawElementSafe( this, mapIconBase, 429389019 * mapIconBase.baseX, mapIconBase.baseY * 129248871, scale, (short) -17268 );
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bh(").append( ')' ).toString() );
      }
   }

   /**
    * The same layout and draw of external icons as drawIconsAt.
    */
   void drawIconsOffset(int x, int y, HashSet set, int size) {
      float scale = size / 64.0F;
      for (MapIconBase mapIconBase : (List<MapIconBase>) icons) {
         if (!mapIconBase.isTyped(-56676203)) {
            continue;
         }
         int localX = mapIconBase.location.x * 1850559261 % 64;
         int localY = mapIconBase.location.y * -1595184503 % 64;
         mapIconBase.baseX = -696326317 * (int)(x + localX * scale);
         mapIconBase.baseY = -2052125353 * (int)(y + (63 - localY) * scale);
         if (set.contains(mapIconBase.getLayer(-1059418021))) {
            continue;
         }
         drawElementSafe(this, mapIconBase, 429389019 * mapIconBase.baseX, mapIconBase.baseY * 129248871, scale, (short) -31696);
      }
   }

   /**
    * Blinking markers for the external icons, as drawIconsFromList draws them, without the b
    * check.
    */
   void drawMarkersIn(HashSet set, int x, int y) {
      for( MapIconBase mapIconBase : (List<MapIconBase>) this.icons ) {
         if( !mapIconBase.isTyped(-1391986917 ) ) {
            continue;
         }
         MapElementDef mapElementDef = TimeUtil.getRecord( mapIconBase.getLayer(-1059418021 ), -972663295 );
         if( null != mapElementDef && set.contains( mapElementDef.getId(72820472 ) ) ) {
            drawMarker( mapElementDef, mapIconBase.baseX * 429389019, 129248871 * mapIconBase.baseY, x, y, 1326912659 );
         }
      }
   }

   /**
    * Static form of the blinking draw: the icon is centred on (x, y) and outlined only while z %
    * period is below half the period. The first outline passes -86183863 where drawMarker passes
    * 16776960, and a period of 0 throws ArithmeticException.
    */
   public static void drawBlinkingIconStatic(MapTile mapTile, MapElementDef mapElementDef, int x, int y, int z, int period) {
      if( mapTile == null ) {
         mapTile.getAllElementsCopy();
      }
      Sprite sprite = mapElementDef.getIcon(false, 481138663 );
      if( sprite == null ) {
         return;
      } else {
         // Draw the icon.
         sprite.drawAt( x - sprite.width / 2, y - sprite.height / 2 );
         // Highlight the icon during the first half of each period.
         if( z % period < period / 2 ) {
            Rasterizer2D.drawRectOutline( x, y, 15, -86183863, 128 );
            Rasterizer2D.drawRectOutline( x, y, 7, 16777215, 256 );
         }
      }
   }

   /**
    * Chunk-mode two-pass render, floors and overlays then walls and scenery, like
    * renderChunksLayer without the check.
    */
   void renderGroups(MaskCache maskCache, PixelSprite[] widgetCaches, DecodeResult decodeResult) {
      // Render the floors.
      for (ClientHolder chunk : (LinkedList<ClientHolder>) chunks) {
         for (int x = chunk.getBaseTileX((byte) 25) * 8; x < chunk.getBaseTileX((byte) 25) * 8 + 8; ++x) {
            for (int y = ClientHolder.baseTileXOf(chunk, (byte) 2) * 8; y < ClientHolder.baseTileXOf(chunk, (byte) 2) * 8 + 8; ++y) {
               renderTileBase(x, y, chunk, maskCache, decodeResult, 2120719323);
               renderTileOverlays(x, y, chunk, maskCache, (byte) -16);
            }
         }
      }
      // Render the objects.
      for (ClientHolder chunk : (LinkedList<ClientHolder>) chunks) {
         for (int x = chunk.getBaseTileX((byte) 25) * 8; x < chunk.getBaseTileX((byte) 25) * 8 + 8; ++x) {
            for (int y = ClientHolder.baseTileXOf(chunk, (byte) 2) * 8; y < ClientHolder.baseTileXOf(chunk, (byte) 2) * 8 + 8; ++y) {
               renderTileDecor( x, y, chunk, maskCache, widgetCaches, -182386295 );
            }
         }
      }
   }

   /**
    * The same chunk-mode two-pass render as renderGroups.
    */
   void renderGroupsAlt(MaskCache maskCache, PixelSprite[] widgetCaches, DecodeResult decodeResult) {
      // Render the floors.
      for (ClientHolder chunk : (LinkedList<ClientHolder>) chunks) {
         for (int x = chunk.getBaseTileX((byte) 25) * 8; x < chunk.getBaseTileX((byte) 25) * 8 + 8; ++x) {
            for (int y = ClientHolder.baseTileXOf(chunk, (byte) 2) * 8; y < ClientHolder.baseTileXOf(chunk, (byte) 2) * 8 + 8; ++y) {
               renderTileBase(x, y, chunk, maskCache, decodeResult, 1445253210);
               renderTileOverlays(x, y, chunk, maskCache, (byte) -34);
            }
         }
      }
      // Render the objects.
      for (ClientHolder chunk : (LinkedList<ClientHolder>) chunks) {
         for (int x = chunk.getBaseTileX((byte) 25) * 8; x < chunk.getBaseTileX((byte) 25) * 8 + 8; ++x) {
            for (int y = ClientHolder.baseTileXOf(chunk, (byte) 2) * 8; y < ClientHolder.baseTileXOf(chunk, (byte) 2) * 8 + 8; ++y) {
               renderTileDecor( x, y, chunk, maskCache, widgetCaches, -857516102 );
            }
         }
      }
   }

   /**
    * Static form of renderRegion with the same steps and early returns, without the exception
    * wrapping.
    */
   public static void renderRegionStatic(MapTile mapTile, int x, MaskCache maskCache, PixelSprite[] widgetCaches, ArchiveLoader archiveLoader1, ArchiveLoader archiveLoader2, double scale) {
      if( mapTile == null ) {
         mapTile.loadRegion( archiveLoader1 );
      }

      mapTile.plane = x * -1283833357;
      // Skip this region if it will not be drawn.
      if( mapTile.mapData == null && mapTile.chunks.isEmpty() ) {
         return;
      }
      // Skip this map if it is already cached.
      if( getCachedSprite(-69521247 * mapTile.regionX, 1339771563 * mapTile.regionY, x) != null ) {
         return;
      }
      if( Rasterizer.getGammaRaw() != scale ) {
         Rasterizer.initPalette( scale );
      }

      // Load the region from the archives. We receive a boolean value back
      // that is true when the load was successful.
      boolean bl = true & loadRegionStatic( mapTile, archiveLoader1, (byte) -79 );
      int level;
      if( null != mapTile.mapData ) {
         level = -686439943 * mapTile.mapData.archiveId;
      } else {
         level = ((MapRegion) mapTile.chunks.getFirst()).archiveId * -686439943;
      }
      bl &= archiveLoader2.isLoadedFor( level, 685982953 );

      // Skip the region if the load of the data was not successful.
      if(!bl ) {
         return;
      }

      // Fetch the loaded archive data.
      DecodeResult decodeResult = Skeleton.decodeFrom( archiveLoader2.getDataFor( level, -1144458162 ), 1920913703 );

      // Initialise a buffer for the region.
      Sprite sprite = new Sprite(-1039151424 * mapTile.plane, mapTile.plane * -1039151424 );
      sprite.initBuffer();

      // Draw the tiles if there are any.
      if( null != mapTile.mapData ) {
         mapTile.renderMapTiles( maskCache, widgetCaches, decodeResult, 947109213 );
      } else {
         mapTile.renderChunksLayer( maskCache, widgetCaches, decodeResult, -1125718362 );
      }

      // Copy the data from the buffer to our cache.
      ActorManager.sendBuffer( sprite, mapTile.regionX * -69521247, mapTile.regionY * 1339771563, mapTile.plane * -821543109, 809416330 );

      mapTile.cleanup((byte) -79 );
   }

   /**
    * The same chunk-mode two-pass render as renderGroups.
    */
   void renderAllGroups(MaskCache maskCache, PixelSprite[] widgetCaches, DecodeResult decodeResult) {
      // Render the floors.
      for (ClientHolder chunk : (LinkedList<ClientHolder>) chunks) {
         for (int x = chunk.getBaseTileX((byte) 25) * 8; x < chunk.getBaseTileX((byte) 25) * 8 + 8; ++x) {
            for (int y = ClientHolder.baseTileXOf(chunk, (byte) 2) * 8; y < ClientHolder.baseTileXOf(chunk, (byte) 2) * 8 + 8; ++y) {
               renderTileBase( x, y, chunk, maskCache, decodeResult, 2001634620 );
               renderTileOverlays( x, y, chunk, maskCache, (byte) -124 );
            }
         }
      }
      // Render the objects.
      for (ClientHolder chunk : (LinkedList<ClientHolder>) chunks) {
         for (int x = chunk.getBaseTileX((byte) 25) * 8; x < chunk.getBaseTileX((byte) 25) * 8 + 8; ++x) {
            for (int y = ClientHolder.baseTileXOf(chunk, (byte) 2) * 8; y < ClientHolder.baseTileXOf(chunk, (byte) 2) * 8 + 8; ++y) {
               renderTileDecor( x, y, chunk, maskCache, widgetCaches, -1191885950 );
            }
         }
      }
   }

   /**
    * Walls, then scenery for one tile; drawTileIcons gets 122, still above its limit of 117.
    */
   void renderTileLayersAlt(int x, int y, MapRegion region, MaskCache maskCache, PixelSprite[] widgetCaches) {
      drawTileLines( x, y, region, -520360367 );
      drawTileIcons( x, y, region, widgetCaches, (byte) 122 );
   }

   /**
    * The same region filter and append as addIconsForRegion.
    */
   public static void addIconsToRegion(MapTile mapTile, List list) {
      if( mapTile == null ) {
         mapTile.resetRegion();
         return;
      }

      for( StaticMapIcon worldObject : (List<StaticMapIcon>) list ) {
         // Skip this icon if it is not visible.
         if( !TimeUtil.getRecord( -366365011 * worldObject.width, -972663295 ).visible ) {
            continue;
         }
         // Skip icons outside this region.
         if( (mapTile.regionX * -69521247 != 1850559261 * worldObject.location.x >> 6) ||
                 (mapTile.regionY * 1339771563 != worldObject.location.y * -1595184503 >> 6) ) {
            continue;
         }
         StaticMapIcon worldObject2 = new StaticMapIcon( worldObject.location, worldObject.location, -366365011 * worldObject.width, mapTile.getIconAt( worldObject.width * -366365011, 1396339385 ) );
         mapTile.icons.add( worldObject2 );
      }
   }

   /**
    * The same level-0 painting as renderTileBase, without its z checks or exception wrapping.
    */
   void renderTileBaseSingle(int x, int y, MapRegion region, MaskCache maskCache, DecodeResult decodeResult) {
      int tileId = region.tileIds[0][x][y] - 1;
      int overlayId = region.tileOverlayIds[0][x][y] - 1;

      // Only the background colour is drawn if there is no tile.
      if( -1 == tileId && overlayId == -1 ) {
         Rasterizer2D.fillRectSolid( plane * -821543109 * x, plane * -821543109 * (63 - y), plane * -821543109, plane * -821543109, -389584193 * backgroundColor );
      }

      int color = 16711935;
      if( overlayId != -1 ) {
         color = ColorTables.getTileColorOpaque(overlayId, backgroundColor * -389584193);
      }

      // Only the overlay colour is drawn if the overlay has no shape.
      if( overlayId > -1 && 0 == region.tileShapes[0][x][y] ) {
         Rasterizer2D.fillRectSolid( x * (-821543109 * plane), plane * -821543109 * (63 - y), -821543109 * plane, plane * -821543109, color );
         return;
      }

      int shadeColor = tileColor( x, y, region, decodeResult, 350143148 );
      if( overlayId == -1 ) {
         Rasterizer2D.fillRectSolid( plane * -821543109 * x, (63 - y) * (-821543109 * plane), plane * -821543109, plane * -821543109, shadeColor );
      } else {
         MaskCache.drawSpriteStatic( maskCache, x * (plane * -821543109), (63 - y) * (-821543109 * plane), shadeColor, color, plane * -821543109, -821543109 * plane, region.tileShapes[0][x][y], region.tileRotations[0][x][y], -130872099 );
      }
   }

   /**
    * The same overlay pass for levels 1 and above as renderTileOverlays, without the b check.
    */
   void renderOverlays(int x, int y, MapRegion region, MaskCache maskCache) {
      // Loop through the other levels, starting at 1.
      for( int layer = 1; layer < -289750993 * region.sizeY; ++layer ) {
         int overlayId = region.tileOverlayIds[layer][x][y] - 1;
         if( overlayId > -1 ) {
            int overlayColor = ColorTables.getTileColorOpaque(overlayId, -389584193 * backgroundColor);

            if( region.tileShapes[layer][x][y] == 0 ) {
               Rasterizer2D.fillRectSolid( x * (-821543109 * plane), plane * -821543109 * (63 - y), plane * -821543109, plane * -821543109, overlayColor );
            } else {
               MaskCache.drawSpriteStatic( maskCache, x * (plane * -821543109), plane * -821543109 * (63 - y), 0, overlayColor, -821543109 * plane, plane * -821543109, region.tileShapes[layer][x][y], region.tileRotations[layer][x][y], 679741291 );
            }
         }
      }
   }

   /**
    * Returns record.values[i]; an index outside the array throws ArrayIndexOutOfBoundsException.
    */
   public static int readValue(BufferedFile record, int i) {
      return record.values[i];
   }

   /**
    * Overlay pass in the shape of renderOverlays, with its own factors for the level count,
    * position and size.
    */
   void renderOverlaysAlt(int x, int y, MapRegion region, MaskCache maskCache) {
      // Loop through the other levels, starting at 1.
      for( int layer = 1; layer < -1231675582 * region.sizeY; ++layer ) {
         int overlayId = region.tileOverlayIds[layer][x][y] - 1;
         if( overlayId > -1 ) {
            int overlayColor = ColorTables.getTileColorOpaque(overlayId, -389584193 * backgroundColor);

            if( region.tileShapes[layer][x][y] == 0 ) {
               Rasterizer2D.fillRectSolid( x * (-1204410683 * plane), plane * -821543109 * (63 - y), plane * 2006506746, plane * -821543109, overlayColor );
            } else {
               MaskCache.drawSpriteStatic( maskCache, x * (plane * 399092287), plane * -821543109 * (1108838865 - y), 0, overlayColor, 2021795244 * plane, plane * 2043125445, region.tileShapes[layer][x][y], region.tileRotations[layer][x][y], -975756570 );
            }
         }
      }
   }

   /**
    * The same steps as drawAll, with the side passed as size.
    */
   void drawRegionWithSet(int x, int y, int size, HashSet set) {
      if (null == set) {
         set = new HashSet();
      }

      repositionElements( this, x, y, set, size, (short) 234 );
      drawIconsAt( x, y, set, size, (byte) 94 );
   }

   /**
    * offsetY minus halfSizeY of the bounds, each read through its own factor.
    */
   public static int computeSpan(ModelBounds boundingBox2) {
      return 1344033675 * boundingBox2.offsetY - boundingBox2.halfSizeY * 146684107;
   }

   /**
    * The same wall strokes as drawTileLines, without the z check.
    */
   void drawTileLines2(int x, int y, MapRegion region) {
      // Loop through the layers at the specified X and Y.
      for( int layer = 0; layer < region.sizeY * -289750993; ++layer ) {
         WorldMapLoc[] notifiers = region.locations[layer][x][y];
         if( null != notifiers && 0 != notifiers.length ) {
            WorldMapLoc[] notifiers1 = notifiers;
            for( int index = 0; index < notifiers1.length; ++index ) {
               WorldMapLoc notifier = notifiers1[index];
               int kind = notifier.originX * 1471414777;
               boolean bl = kind >= FontKind.KIND_ZERO.id * 1449768971 && kind <= FontKind.KIND_TWELVE.id * 1449768971 || FontKind.KIND_NINE.id * 1449768971 == kind;
               if( !bl ) {
                  continue;
               }
               int color = Checker.getDefinition( notifier.originY * 247050073, (byte) 16 ).interactType * 1894896399 != 0 ? -3407872 : GRAY_COLOR;
               if( FontKind.KIND_ZERO.id * 1449768971 == notifier.originX * 1471414777 ) {
                  drawTileSprite( this, x, y, notifier.originZ * 1033423255, color, (byte) -72 );
               }
               if( FontKind.KIND_TWO.id * 1449768971 == notifier.originX * 1471414777 ) {
                  drawTileSprite( this, x, y, notifier.originZ * 1033423255, GRAY_COLOR, (byte) 106 );
                  drawTileSprite( this, x, y, 1 + 1033423255 * notifier.originZ, color, (byte) 15 );
               }
               if( FontKind.KIND_TWELVE.id * 1449768971 == notifier.originX * 1471414777 ) {
                  if( 0 == notifier.originZ * 1033423255 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 * x, -821543109 * this.plane * (63 - y), 1, color );
                  }
                  if( 1033423255 * notifier.originZ == 1 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 + x * (this.plane * -821543109) - 1, (63 - y) * (this.plane * -821543109), 1, color );
                  }
                  if( 1033423255 * notifier.originZ == 2 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 + this.plane * -821543109 * x - 1, -821543109 * this.plane + (63 - y) * (this.plane * -821543109) - 1, 1, color );
                  }
                  if( 3 == notifier.originZ * 1033423255 ) {
                     Rasterizer2D.fillRectSide( x * (this.plane * -821543109), -821543109 * this.plane * (63 - y) + this.plane * -821543109 - 1, 1, color );
                  }
               }
               if( 1471414777 * notifier.originX == 1449768971 * FontKind.KIND_NINE.id ) {
                  if( notifier.originZ * 1033423255 % 2 == 0 ) {
                     for( int offset = 0; offset < -821543109 * this.plane; ++offset ) {
                        Rasterizer2D.fillRectSide( offset + -821543109 * this.plane * x, (64 - y) * (this.plane * -821543109) - 1 - offset, 1, color );
                     }
                  } else {
                     for( int offset = 0; offset < this.plane * -821543109; ++offset ) {
                        Rasterizer2D.fillRectSide( this.plane * -821543109 * x + offset, offset + -821543109 * this.plane * (63 - y), 1, color );
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The same wall strokes as drawTileLines, without the z check.
    */
   void drawTileLinesAlt(int x, int y, MapRegion region) {
      // Loop through the layers at the specified X and Y.
      for( int layer = 0; layer < region.sizeY * -289750993; ++layer ) {
         WorldMapLoc[] notifiers = region.locations[layer][x][y];
         if( null != notifiers && 0 != notifiers.length ) {
            WorldMapLoc[] notifiers1 = notifiers;
            for( int index = 0; index < notifiers1.length; ++index ) {
               WorldMapLoc notifier = notifiers1[index];
               int kind = notifier.originX * 1471414777;
               boolean bl = kind >= FontKind.KIND_ZERO.id * 1449768971 && kind <= FontKind.KIND_TWELVE.id * 1449768971 || FontKind.KIND_NINE.id * 1449768971 == kind;
               if( !bl ) {
                  continue;
               }
               int color = Checker.getDefinition( notifier.originY * 247050073, (byte) -26 ).interactType * 1894896399 != 0 ? -3407872 : GRAY_COLOR;
               if( FontKind.KIND_ZERO.id * 1449768971 == notifier.originX * 1471414777 ) {
                  drawTileSprite( this, x, y, notifier.originZ * 1033423255, color, (byte) 69 );
               }
               if( FontKind.KIND_TWO.id * 1449768971 == notifier.originX * 1471414777 ) {
                  drawTileSprite( this, x, y, notifier.originZ * 1033423255, GRAY_COLOR, (byte) -40 );
                  drawTileSprite( this, x, y, 1 + 1033423255 * notifier.originZ, color, (byte) 5 );
               }
               if( FontKind.KIND_TWELVE.id * 1449768971 == notifier.originX * 1471414777 ) {
                  if( 0 == notifier.originZ * 1033423255 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 * x, -821543109 * this.plane * (63 - y), 1, color );
                  }
                  if( 1033423255 * notifier.originZ == 1 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 + x * (this.plane * -821543109) - 1, (63 - y) * (this.plane * -821543109), 1, color );
                  }
                  if( 1033423255 * notifier.originZ == 2 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 + this.plane * -821543109 * x - 1, -821543109 * this.plane + (63 - y) * (this.plane * -821543109) - 1, 1, color );
                  }
                  if( 3 == notifier.originZ * 1033423255 ) {
                     Rasterizer2D.fillRectSide( x * (this.plane * -821543109), -821543109 * this.plane * (63 - y) + this.plane * -821543109 - 1, 1, color );
                  }
               }
               if( 1471414777 * notifier.originX == 1449768971 * FontKind.KIND_NINE.id ) {
                  if( notifier.originZ * 1033423255 % 2 == 0 ) {
                     for( int offset = 0; offset < -821543109 * this.plane; ++offset ) {
                        Rasterizer2D.fillRectSide( offset + -821543109 * this.plane * x, (64 - y) * (this.plane * -821543109) - 1 - offset, 1, color );
                     }
                  } else {
                     for( int offset = 0; offset < this.plane * -821543109; ++offset ) {
                        Rasterizer2D.fillRectSide( this.plane * -821543109 * x + offset, offset + -821543109 * this.plane * (63 - y), 1, color );
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The same wall strokes as drawTileLines, without the z check.
    */
   void drawTileLinesB(int x, int y, MapRegion region) {
      // Loop through the layers at the specified X and Y.
      for( int layer = 0; layer < region.sizeY * -289750993; ++layer ) {
         WorldMapLoc[] notifiers = region.locations[layer][x][y];
         if( null != notifiers && 0 != notifiers.length ) {
            WorldMapLoc[] notifiers1 = notifiers;
            for( int index = 0; index < notifiers1.length; ++index ) {
               WorldMapLoc notifier = notifiers1[index];
               int kind = notifier.originX * 1471414777;
               boolean bl = kind >= FontKind.KIND_ZERO.id * 1449768971 && kind <= FontKind.KIND_TWELVE.id * 1449768971 || FontKind.KIND_NINE.id * 1449768971 == kind;
               if( !bl ) {
                  continue;
               }
               int color = Checker.getDefinition( notifier.originY * 247050073, (byte) -20 ).interactType * 1894896399 != 0 ? -3407872 : GRAY_COLOR;
               if( FontKind.KIND_ZERO.id * 1449768971 == notifier.originX * 1471414777 ) {
                  drawTileSprite( this, x, y, notifier.originZ * 1033423255, color, (byte) 1 );
               }
               if( FontKind.KIND_TWO.id * 1449768971 == notifier.originX * 1471414777 ) {
                  drawTileSprite( this, x, y, notifier.originZ * 1033423255, GRAY_COLOR, (byte) 27 );
                  drawTileSprite( this, x, y, 1 + 1033423255 * notifier.originZ, color, (byte) 17 );
               }
               if( FontKind.KIND_TWELVE.id * 1449768971 == notifier.originX * 1471414777 ) {
                  if( 0 == notifier.originZ * 1033423255 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 * x, -821543109 * this.plane * (63 - y), 1, color );
                  }
                  if( 1033423255 * notifier.originZ == 1 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 + x * (this.plane * -821543109) - 1, (63 - y) * (this.plane * -821543109), 1, color );
                  }
                  if( 1033423255 * notifier.originZ == 2 ) {
                     Rasterizer2D.fillRectSide( this.plane * -821543109 + this.plane * -821543109 * x - 1, -821543109 * this.plane + (63 - y) * (this.plane * -821543109) - 1, 1, color );
                  }
                  if( 3 == notifier.originZ * 1033423255 ) {
                     Rasterizer2D.fillRectSide( x * (this.plane * -821543109), -821543109 * this.plane * (63 - y) + this.plane * -821543109 - 1, 1, color );
                  }
               }
               if( 1471414777 * notifier.originX == 1449768971 * FontKind.KIND_NINE.id ) {
                  if( notifier.originZ * 1033423255 % 2 == 0 ) {
                     for( int offset = 0; offset < -821543109 * this.plane; ++offset ) {
                        Rasterizer2D.fillRectSide( offset + -821543109 * this.plane * x, (64 - y) * (this.plane * -821543109) - 1 - offset, 1, color );
                     }
                  } else {
                     for( int offset = 0; offset < this.plane * -821543109; ++offset ) {
                        Rasterizer2D.fillRectSide( this.plane * -821543109 * x + offset, offset + -821543109 * this.plane * (63 - y), 1, color );
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Lays out the archive elements as repositionElements does, without its s check; the record is
    * fetched once into mapElementDef before the id test.
    */
   void updateAndDrawElements(int x, int y, HashSet set, int size) {
      float scale = size / 64.0F;
      float halfScale = scale / 2.0F;
      for( Iterator iterator = this.mapElements.entrySet().iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry) iterator.next();
         PlaneTile key = (PlaneTile) entry.getKey();
         int newX = (int) ( key.x * 1850559261 * scale + x - halfScale );
         int newY = (int) (size + y - scale * ( -1595184503 * key.y ) - halfScale);
         MapIconBase value = (MapIconBase) entry.getValue();
         if( null != value && value.isTyped(-1231880151 ) ) {
            value.baseX = -696326317 * newX;
            value.baseY = -2052125353 * newY;
            final MapElementDef mapElementDef = TimeUtil.getRecord(value.getLayer(-1059418021), -972663295);
            if (!set.contains(mapElementDef.getId(1456919063))) {
               drawElementSafe( this, value, newX, newY, scale, (short) -24071 );
            }
         }
      }
   }

   /**
    * The same hit test as findElementsAt, without the b check.
    */
   List findElements(int x, int y, int size, int x2, int y2) {
      LinkedList list = new LinkedList();
      if( x2 >= x && y2 >= y ) {
         if( x2 < (size + x) && y2 < (size + (y)) ) {
            for( MapIconBase mapIconBase : (Collection<MapIconBase>) this.mapElements.values() ) {
               if( mapIconBase.isTyped(-1366004096 ) ) {
                  if( mapIconBase.isInside( x2, y2, -1301287695 ) ) {
                     list.add( mapIconBase );
                  }
               }
            }
            for( MapIconBase mapIconBase : (List<MapIconBase>) this.icons ) {
               if( mapIconBase.isTyped(201513486 ) ) {
                  if( mapIconBase.isInside( x2, y2, 1279684359 ) ) {
                     list.add( mapIconBase );
                  }
               }
            }
            return list;
         }
         return list;
      }
      return list;
   }

   /**
    * Returns the live map itself, so a caller that modifies it changes this tile's elements
    * directly.
    */
   public HashMap getElementMap() {
      return this.mapElements;
   }

   /**
    * Blinking markers for the external icons whose record id is in set, like drawMarkersIn.
    */
   void drawMarkers(HashSet set, int x, int y) {
      for( MapIconBase mapIconBase : (List<MapIconBase>) this.icons ) {
         if( !mapIconBase.isTyped(-1204458288 ) ) {
            continue;
         }
         MapElementDef mapElementDef = TimeUtil.getRecord(mapIconBase.getLayer(-1059418021), -972663295);
         if( null != mapElementDef && set.contains( mapElementDef.getId(-416635509 )) ) {
            drawMarker( mapElementDef, mapIconBase.baseX * 429389019, 129248871 * mapIconBase.baseY, x, y, 1711969631 );
         }
      }
   }

   /**
    * The same anchored icon draw as drawIconAt, without the z check.
    */
   void positionIcon(MapElementDef mapElementDef, int x, int y) {
      // Draws the sprite for this map icon.
      Sprite sprite = mapElementDef.getIcon(false, 341742587);
      if( null != sprite ) {
         sprite.drawAt( x + computeOffsetX( sprite, mapElementDef.textStyle, 2138748078 ), y + computeOffsetY( sprite, mapElementDef.iconStyle, -215374924 ) );
      }
   }

   /**
    * Instance form of the blinking draw; the second outline passes -1240525431 where drawMarker
    * passes 256.
    */
   void drawBlinkingIcon(MapElementDef mapElementDef, int x, int y, int z, int period) {
      Sprite sprite = mapElementDef.getIcon(false, -60123181);
      if( sprite == null ) {
         return;
      } else {
         // Draw the icon.
         sprite.drawAt( x - sprite.width / 2, y - sprite.height / 2 );
         // Highlight the icon during the first half of each period.
         if( z % period < period / 2 ) {
            Rasterizer2D.drawRectOutline( x, y, 15, 16776960, 128 );
            Rasterizer2D.drawRectOutline( x, y, 7, 16777215, -1240525431 );
         }
      }
   }

   /**
    * Icon first, then label, at (x, y) for one element, so the label is drawn over the icon.
    */
   void drawElement(MapIconBase mapIconBase, int x, int y, float scale) {
      // Fetch the element type from the record and draw the icon and text.
      MapElementDef mapElementDef = TimeUtil.getRecord(mapIconBase.getLayer(-1059418021), -972663295);
      drawIconAt(mapElementDef, x, y, -722575763);
      drawLabelText(mapIconBase, mapElementDef, x, y, scale, -288102741);
   }

   /**
    * As drawAll, but when set is null z must be -1925998605, otherwise IllegalStateException is
    * thrown and leaves wrapped.
    */
   void drawRegionWithSetAlt(int x, int y, int size, HashSet set, int z) {
      try {
         if (null == set) {
            if (z != -1925998605) {
               throw new IllegalStateException();
            }
            set = new HashSet();
         }

         repositionElements( this, x, y, set, size, (short) 234 );
         drawIconsAt( x, y, set, size, (byte) 49 );
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.ax(").append( ')' ).toString() );
      }
   }

   /**
    * Vertical anchor offset with its own factor on index: 1 gives 0, 2 half the height upwards and
    * any other value the full height.
    */
   int computeLabelY(Sprite sprite, VerticalAnchor md) {
      switch( md.index * 1470173451 ) {
         case 1:
            return 0;
         case 2:
            return -sprite.height / 2;
         default:
            return -sprite.height;
      }
   }

   /**
    * The same two passes over mapData as renderAllTiles.
    */
   void renderTiles(MaskCache maskCache, PixelSprite[] widgetCaches, DecodeResult decodeResult) {
      // Loop through the map tile grid and draw them.
      for( int x = 0; x < 64; ++x ) {
         for( int y = 0; y < 64; ++y ) {
            renderTileBase( x, y, mapData, maskCache, decodeResult, 1499096889 );
            renderTileOverlays( x, y, mapData, maskCache, (byte) -15 );
         }
      }
      for( int x = 0; x < 64; ++x ) {
         for( int y = 0; y < 64; ++y ) {
            renderTileDecor( x, y, mapData, maskCache, widgetCaches, -6246609 );
         }
      }
   }

   /**
    * Static edge stroke picked by z % 4, with the same coordinates as drawTileSprite but no b
    * check; a negative z draws nothing.
    */
   public static void drawEdge(MapTile mapTile, int x, int y, int z, int color) {
      if( mapTile == null ) {
         mapTile.findElements(x, x, x, x, x);
      }
      // Get the current pattern type.
      int shiftAmt = z % 4;

      if( 0 == shiftAmt ) {
         Rasterizer2D.fillRectTop( -821543109 * mapTile.plane * x, (63 - y) * (-821543109 * mapTile.plane), mapTile.plane * -821543109, color );
      }

      if( shiftAmt == 1 ) {
         Rasterizer2D.fillRectSide( -821543109 * mapTile.plane * x, mapTile.plane * -821543109 * (63 - y), mapTile.plane * -821543109, color );
      }

      if( shiftAmt == 2 ) {
         Rasterizer2D.fillRectTop( -821543109 * mapTile.plane + x * (-821543109 * mapTile.plane) - 1, -821543109 * mapTile.plane * (63 - y), mapTile.plane * -821543109, color );
      }

      if( 3 == shiftAmt ) {
         Rasterizer2D.fillRectSide( x * (-821543109 * mapTile.plane), mapTile.plane * -821543109 + (63 - y) * (-821543109 * mapTile.plane) - 1, -821543109 * mapTile.plane, color );
      }
   }

   /**
    * The same anchored icon draw as positionIcon.
    */
   void positionIconAlt(MapElementDef mapElementDef, int x, int y) {
      // Draws the sprite for this map icon.
      Sprite sprite = mapElementDef.getIcon(false, 1870086947);
      if( null != sprite ) {
         sprite.drawAt( x + computeOffsetX( sprite, mapElementDef.textStyle, 2138748078 ), y + computeOffsetY( sprite, mapElementDef.iconStyle, -215374924 ) );
      }
   }

   /**
    * Draws a label as drawLabelText does, without the z check: the box is centred on x, so a box
    * width of 40 (the slotId value) starts at x - 20, and the colour is the definition's scale
    * field with alpha forced opaque. Labels built by buildIcon have a font for their category in
    * fonts, since it returns null otherwise.
    */
   void drawLabel(MapIconBase mapIconBase, MapElementDef mapElementDef, int x, int y, float scale) {
      // Get the label data from this element.
      WorldMapLabel poolSlot = mapIconBase.getAreaShape(2103725981);
      if( null == poolSlot ) {
         return;
      }
      // Skip the label if it should not be drawn at this scale.
      if(!poolSlot.category.isAboveThresholdChecked(scale, 2042413907) ) {
         return;
      }

      // Draw the label text.
      Font font = (Font)this.fonts.get( poolSlot.category );
      font.drawInBox( poolSlot.label, x - 1984894349 * poolSlot.slotId / 2, y, 1984894349 * poolSlot.slotId, poolSlot.slotLevel * -425430315, 0xff000000 | 919662577 * mapElementDef.scale, 0, 1, 0, font.lineHeight / 2 );
   }

   /**
    * The same anchored icon draw as positionIcon.
    */
   void positionIconB(MapElementDef mapElementDef, int x, int y) {
      // Draws the sprite for this map icon.
      Sprite sprite = mapElementDef.getIcon(false, 1697844616);
      if( null != sprite ) {
         sprite.drawAt( x + computeOffsetX( sprite, mapElementDef.textStyle, 2138748078 ), y + computeOffsetY( sprite, mapElementDef.iconStyle, -215374924 ) );
      }
   }

   /**
    * The same layout and draw of external icons as drawIconsAt.
    */
   void updateElementsAt(int x, int y, HashSet set, int size) {
      float scale = size / 64.0F;
      for( MapIconBase mapIconBase : (List<MapIconBase>) this.icons ) {
         if(!mapIconBase.isTyped(972318983 ) ) {
            continue;
         }
         int localX = mapIconBase.location.x * 1850559261 % 64;
         int localY = mapIconBase.location.y * -1595184503 % 64;
         mapIconBase.baseX = -696326317 * (int)(x + localX * scale);
         mapIconBase.baseY = -2052125353 * (int)(y + (63 - localY) * scale);
         if( set.contains( mapIconBase.getLayer(-1059418021 ) ) ) {
            continue;
         }
         drawElementSafe( this, mapIconBase, 429389019 * mapIconBase.baseX, mapIconBase.baseY * 129248871, scale, (short) -24660 );
      }
   }

   /**
    * Static icon-plus-label draw for one element at (x, y): looks up the record by layer, draws
    * the anchored icon, then the label if its category passes the scale threshold.
    */
   public static void drawElementSafe(MapTile mapTile, MapIconBase mapIconBase, int x, int y, float scale, short s) {
      if( mapTile == null ) {
         mapTile.drawElementWrapped( mapIconBase, x, x, scale, s );
         return;
      }
      try {
         // Fetch the element type from the record and draw the icon and text.
         MapElementDef mapElementDef = TimeUtil.getRecord( mapIconBase.getLayer(-1059418021 ), -972663295 );
         mapTile.drawIconAt( mapElementDef, x, y, -250500892 );
         mapTile.drawLabelText( mapIconBase, mapElementDef, x, y, scale, -288102741 );
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bl(").append( ')' ).toString() );
      }
   }

   /**
    * The same layout and draw of external icons as drawIconsAt.
    */
   void updateElementsB(int x, int y, HashSet set, int size) {
      float scale = size / 64.0F;
      for( MapIconBase mapIconBase : (List<MapIconBase>) this.icons ) {
         if(!mapIconBase.isTyped(-1676752635 ) ) {
            continue;
         }
         int localX = mapIconBase.location.x * 1850559261 % 64;
         int localY = mapIconBase.location.y * -1595184503 % 64;
         mapIconBase.baseX = -696326317 * (int)(x + localX * scale);
         mapIconBase.baseY = -2052125353 * (int)(y + (63 - localY) * scale);
         if( set.contains( mapIconBase.getLayer(-1059418021 ) ) ) {
            continue;
         }
         drawElementSafe( this, mapIconBase, 429389019 * mapIconBase.baseX, mapIconBase.baseY * 129248871, scale, (short) -232 );
      }
   }

   /**
    * The same layout and draw of external icons as drawIconsAt.
    */
   void updateElementsC(int x, int y, HashSet set, int size) {
      float scale = size / 64.0F;
      for( MapIconBase mapIconBase : (List<MapIconBase>) this.icons ) {
         if(!mapIconBase.isTyped(-1894260711 ) ) {
            continue;
         }
         int localX = mapIconBase.location.x * 1850559261 % 64;
         int localY = mapIconBase.location.y * -1595184503 % 64;
         mapIconBase.baseX = -696326317 * (int)(x + localX * scale);
         mapIconBase.baseY = -2052125353 * (int)(y + (63 - localY) * scale);
         if( set.contains( mapIconBase.getLayer(-1059418021 ) ) ) {
            continue;
         }
         drawElementSafe( this, mapIconBase, 429389019 * mapIconBase.baseX, mapIconBase.baseY * 129248871, scale, (short) -24099 );
      }
   }

   /**
    * Horizontal anchor offset with the same rule as computeOffsetX, without the exception
    * wrapping.
    */
   int computeLabelX(Sprite sprite, HorizontalAnchor textStyle) {
      switch( textStyle.mode * 1259644439 ) {
         case 1:
            return 0;
         case 2:
            return -sprite.width / 2;
         default:
            return -sprite.width;
      }
   }

   /**
    * Appends to icons one new StaticMapIcon per visible list entry inside this region. icons is not
    * cleared, so repeated calls add the same objects again. An entry belongs when its world tile
    * shifted right by 6 equals the region coordinate: 3205 >> 6 = 50, each region being 64 tiles.
    * Every caller passes z below 1926482647.
    */
   public static void addIconsWithCheck(MapTile mapTile, List list, int z) {
      if( mapTile == null ) {
         mapTile.addIconsChecked( list, z );
         return;
      }
      try {
         Iterator iterator = list.iterator();
         while( iterator.hasNext() ) {
            // The guard runs before each entry, so a z of 1926482647 or more returns at the first
            // entry without adding anything.
            if( z >= 1926482647 ) return;
            StaticMapIcon worldObject = (StaticMapIcon) iterator.next();
            // Skip this icon if it is not visible.
            if( !TimeUtil.getRecord( -366365011 * worldObject.width, -972663295 ).visible ) {
               if( z >= 1926482647 ) throw new IllegalStateException();
               continue;
            }
            // Only icons inside this region are added.
            if( mapTile.regionX * -69521247 == 1850559261 * worldObject.location.x >> 6 ) {
               if( z >= 1926482647 ) throw new IllegalStateException();
               if( mapTile.regionY * 1339771563 == worldObject.location.y * -1595184503 >> 6 ) {
                  if( z >= 1926482647 ) throw new IllegalStateException();
                  StaticMapIcon regionIcon = new StaticMapIcon( worldObject.location, worldObject.location, -366365011 * worldObject.width, mapTile.getIconAt( worldObject.width * -366365011, 1396339385 ) );
                  mapTile.icons.add( regionIcon );
               }
            }
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.af(").append( ')' ).toString() );
      }
   }

   /**
    * The same vertical anchor rule as computeOffsetY, without the exception wrapping.
    */
   int computeOffsetY2(Sprite sprite, VerticalAnchor md) {
      switch( md.index * 2047197221 ) {
         case 1:
            return 0;
         case 2:
            return -sprite.height / 2;
         default:
            return -sprite.height;
      }
   }

   /**
    * Vertical anchor offset in the shape of computeOffsetY, with its own factor on index.
    */
   int computeOffsetY3(Sprite sprite, VerticalAnchor md) {
      switch( md.index * 195467932 ) {
         case 1:
            return 0;
         case 2:
            return -sprite.height / 2;
         default:
            return -sprite.height;
      }
   }

   /**
    * Static form of the hit test in findElements.
    */
   public static List findElementsStatic(MapTile mapTile, int x, int y, int size, int x2, int y2) {
      if( mapTile == null ) {
         mapTile.getMapIcons();
      }
      LinkedList list = new LinkedList();
      if( x2 >= x && y2 >= y ) {
         if( x2 < (size + x) && y2 < (size + (y)) ) {
            for( MapIconBase mapIconBase : (Collection<MapIconBase>) mapTile.mapElements.values() ) {
               if( mapIconBase.isTyped(-1343810314 ) ) {
                  if( mapIconBase.isInside( x2, y2, -786754096 ) ) {
                     list.add( mapIconBase );
                  }
               }
            }
            for( MapIconBase mapIconBase : (List<MapIconBase>) mapTile.icons ) {
               if( mapIconBase.isTyped(-678927467 ) ) {
                  if( mapIconBase.isInside( x2, y2, 1713059214 ) ) {
                     list.add( mapIconBase );
                  }
               }
            }
            return list;
         }
         return list;
      }
      return list;
   }

   /**
    * The same icon-then-label draw as drawElement.
    */
   void drawElementAlt(MapIconBase mapIconBase, int x, int y, float scale) {
      // Fetch the element type from the record and draw the icon and text.
      MapElementDef mapElementDef = TimeUtil.getRecord(mapIconBase.getLayer(-1059418021), -972663295);
      drawIconAt(mapElementDef, x, y, -965693844);
      drawLabelText(mapIconBase, mapElementDef, x, y, scale, -288102741);
   }

   /**
    * Builds the label for record x, as getIconAt does.
    */
   WorldMapLabel getIconById(int x) {
      return buildIcon(TimeUtil.getRecord(x, -972663295), -2038187626);
   }

   /**
    * The same label building as buildIcon without the z check, with its own factors for the zoom
    * level and the countLines argument.
    */
   WorldMapLabel createIcon(MapElementDef mapElementDef) {
      // The element needs a label and the fonts must be available.
      if( mapElementDef.label == null || this.fonts == null || this.fonts.get( Globals.MEDIUM ) == null ) {
         return null;
      }
      Globals category = Globals.findById(-1969660570 * mapElementDef.zoomLevel, -1282281469);
      if( category == null ) {
         return null;
      }

      // Attempt to get the font from the map.
      Font font = (Font)this.fonts.get( category );
      if( null == font ) {
         return null;
      }

      // Wrap the label text into lines.
      String[] lines = new String[font.countLines( mapElementDef.label, -314922515 )];
      MapRegion.wrapText( font, mapElementDef.label, null, lines );

      // Compute the height and width of the label.
      int textHeight = font.lineHeight * lines.length / 2;
      int textWidth = 0;
      String[] lines1 = lines;
      for( int index = 0; index < lines1.length; index++ ) {
         String line = lines1[index];

         int width = font.measureWidth( line );
         if( width > textWidth ) {
            textWidth = width;
         }
      }

      return new WorldMapLabel( mapElementDef.label, textWidth, textHeight, category );
   }

   /**
    * The same label building as buildIcon, without the z check.
    */
   WorldMapLabel createIcon2(MapElementDef mapElementDef) {
      // The element needs a label and the fonts must be available.
      if( mapElementDef.label == null || this.fonts == null || this.fonts.get( Globals.MEDIUM ) == null ) {
         return null;
      }
      Globals category = Globals.findById(-1777957955 * mapElementDef.zoomLevel, -1974931147);
      if( category == null ) {
         return null;
      }

      // Attempt to get the font from the map.
      Font font = (Font)this.fonts.get( category );
      if( null == font ) {
         return null;
      }

      // Wrap the label text into lines.
      String[] lines = new String[font.countLines( mapElementDef.label, 1000000 )];
      MapRegion.wrapText( font, mapElementDef.label, null, lines );

      // Compute the height and width of the label.
      int textHeight = font.lineHeight * lines.length / 2;
      int textWidth = 0;
      String[] lines1 = lines;
      for( int index = 0; index < lines1.length; index++ ) {
         String line = lines1[index];

         int width = font.measureWidth( line );
         if( width > textWidth ) {
            textWidth = width;
         }
      }

      return new WorldMapLabel( mapElementDef.label, textWidth, textHeight, category );
   }

   /**
    * The same steps as refreshChunks; z must be above -1692572025, otherwise the first entry of
    * set throws.
    */
   void refreshFromSet(HashSet set, List list, int z) {
      try {
         this.mapElements.clear();

         // Loop through the set of chunks and compare the game regions.
         for( Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            if (z <= -1692572025) {
               throw new IllegalStateException();
            }
            ClientHolder clientHolder = (ClientHolder)iterator.next();
            if (clientHolder.getRegionY() == (regionX * -69521247) ) {
               if (z <= -1692572025) {
                  throw new IllegalStateException();
               }
               if (MapRegion.getBaseXOf(clientHolder, (byte) 90) == regionY * 1339771563) {
                  if (z <= -1692572025) {
                     throw new IllegalStateException();
                  }
                  chunks.add( clientHolder );
               }
            }
         }

         // Add the labels for the region.
         addIconsWithCheck( this, list, 289611602 );
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.ap(").append(')').toString());
      }
   }

   /**
    * The same label building as buildIcon, without the z check.
    */
   WorldMapLabel createIcon3(MapElementDef mapElementDef) {
      // The element needs a label and the fonts must be available.
      if( mapElementDef.label == null || this.fonts == null || this.fonts.get( Globals.MEDIUM ) == null ) {
         return null;
      }
      Globals category = Globals.findById(-1777957955 * mapElementDef.zoomLevel, 1063839813);
      if( category == null ) {
         return null;
      }

      // Attempt to get the font from the map.
      Font font = (Font)this.fonts.get( category );
      if( null == font ) {
         return null;
      }

      // Wrap the label text into lines.
      String[] lines = new String[font.countLines( mapElementDef.label, 1000000 )];
      MapRegion.wrapText( font, mapElementDef.label, null, lines );

      // Compute the height and width of the label.
      int textHeight = font.lineHeight * lines.length / 2;
      int textWidth = 0;
      String[] lines1 = lines;
      for( int index = 0; index < lines1.length; index++ ) {
         String line = lines1[index];

         int width = font.measureWidth( line );
         if( width > textWidth ) {
            textWidth = width;
         }
      }

      return new WorldMapLabel( mapElementDef.label, textWidth, textHeight, category );
   }

   /**
    * Static loader used by renderRegion, with the rules of loadAll; b must not be 1, and
    * renderRegion and renderRegionStatic pass -8 and -79.
    */
   public static boolean loadRegionStatic(MapTile mapTile, ArchiveLoader archiveLoader, byte b) {
      if( mapTile == null ) {
         return mapTile.loadRegionInner( archiveLoader, b );
      }
      try {
         mapTile.mapElements.clear();
         // Single archive per region.
         if( null != mapTile.mapData ) {
            if( b == 1 ) {
               throw new IllegalStateException();
            }
            mapTile.mapData.loadArchive( archiveLoader, 1770301671 );
            if( mapTile.mapData.isLoadedFlag((short) -431) ) {
               if( b == 1 ) {
                  throw new IllegalStateException();
               }
               mapTile.placeObjectsInArea( 0, 0, 64, 64, mapTile.mapData, -1505901128 );
               return true;
            }
            return false;
         } else {
            boolean bl = true;
            // Load each chunk.
            for( Iterator iterator = mapTile.chunks.iterator(); iterator.hasNext(); ) {
               if( b == 1 ) {
                  throw new IllegalStateException();
               }
               ClientHolder clientHolder = (ClientHolder) iterator.next();
               clientHolder.loadArchive( archiveLoader, 989922175 );
               bl &= clientHolder.isLoadedFlag((short) -28075);
            }
            if( bl ) {
               if( b == 1 ) {
                  throw new IllegalStateException();
               }
               for( Iterator iterator = mapTile.chunks.iterator(); iterator.hasNext(); ) {
                  if( b == 1 ) {
                     throw new IllegalStateException();
                  }
                  ClientHolder clientHolder = (ClientHolder) iterator.next();
                  mapTile.placeObjectsInArea( clientHolder.getBaseTileX((byte) 25 ) * 8, ClientHolder.baseTileXOf(clientHolder, (byte) 2 ) * 8, 8, 8, clientHolder, 1744832775 );
               }
            }
            return bl;
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.am(").append( ')' ).toString() );
      }
   }

   /**
    * Returns a new list holding the external icons, then the archive elements, as getAllElements
    * does.
    */
   List getAllElementsList() {
      List list = new LinkedList();
      list.addAll( this.icons );
      list.addAll( this.mapElements.values() );
      return list;
   }

   /**
    * Returns a new list holding the external icons, then the archive elements, as getAllElements
    * does.
    */
   List getAllElementsCopy() {
      List list = new LinkedList();
      list.addAll( this.icons );
      list.addAll( this.mapElements.values() );
      return list;
   }

   /**
    * Draws an element's label centred on x with y as the box top, and returns without drawing when
    * the element has no label or its category rejects this scale. z must be -288102741 for the
    * no-label case to return rather than throw; every caller passes it.
    */
   void drawLabelText(MapIconBase mapIconBase, MapElementDef mapElementDef, int x, int y, float scale, int z) {
      try {
         // Get the label data from this element.
         WorldMapLabel poolSlot = mapIconBase.getAreaShape(1082157445);
         if( null == poolSlot ) {
            if( z != -288102741 ) {
               throw new IllegalStateException();
            }
            return;
         }
         // Skip the label if it should not be drawn at this scale.
         if(!poolSlot.category.isAboveThresholdChecked(scale, 1680872489) ) {
            return;
         }

         // Draw the label text.
         Font font = (Font)this.fonts.get( poolSlot.category );
         // Labels built by buildIcon always have a font for their category in fonts, since it
         // returns null otherwise; the last argument offsets text by half a line height.
         font.drawInBox( poolSlot.label, x - 1984894349 * poolSlot.slotId / 2, y, 1984894349 * poolSlot.slotId, poolSlot.slotLevel * -425430315, 0xff000000 | 919662577 * mapElementDef.scale, 0, 1, 0, font.lineHeight / 2 );
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.ba(").append( ')' ).toString() );
      }
   }

   /**
    * Static rectangle scan with the rules of placeObjectsInArea, storing into mapTile's elements.
    */
   public static void addTileObjectsFor(MapTile mapTile, int x, int y, int width, int height, MapRegion region) {
      if( mapTile == null ) {
         mapTile.drawEdgeLinesAlt(x, x, x, x);
         return;
      }
      for( int tileX = x; tileX < width + x; ++tileX ) {
         for( int tileY = y; tileY < y + height; ++tileY ) {
            l1:
            for( int level = 0; level < region.sizeY * -289750993; ++level ) {
               WorldMapLoc[] notifiers = region.locations[level][tileX][tileY];
               if( null != notifiers && notifiers.length != 0 ) {
                  WorldMapLoc[] notifiers1 = notifiers;
                  for( int index = 0; index < notifiers1.length; ++index ) {
                     CacheGroup cacheGroup = Checker.getDefinition( notifiers1[index].originY * 247050073, (byte) -60 );
                     if( SortComparator.hasAnyFlag( cacheGroup, 1953137458 ) ) {
                        addElement( mapTile, cacheGroup, level, tileX, tileY, region, 73345842 );
                        break l1;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Adds elements with the rules of placeObjectsInArea; nothing is drawn here.
    */
   void drawMarkersAt(int x, int y, int width, int height, MapRegion region) {
      // Loop through the X and Y coords and place the markers.
      for( int tileX = x; tileX < width + x; ++tileX ) {
         for( int tileY = y; tileY < y + height; ++tileY ) {
            l1:
            for( int level = 0; level < region.sizeY * -289750993; ++level ) {
               WorldMapLoc[] notifiers = region.locations[level][tileX][tileY];
               if( null != notifiers && notifiers.length != 0 ) {
                  WorldMapLoc[] notifiers1 = notifiers;
                  for( int index = 0; index < notifiers1.length; ++index ) {
                     CacheGroup cacheGroup = Checker.getDefinition( notifiers1[index].originY * 247050073, (byte) 7 );

                     if( SortComparator.hasAnyFlag( cacheGroup, 1723800760 ) ) {
                        // Place the icon on the map.
                        addElement( this, cacheGroup, level, tileX, tileY, region, 73345842 );

                        // Skip to the next tile.
                        break l1;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Static marker drawing like drawVisibleElements: archive elements whose layer id is in set,
    * then the external icons. chunks is not touched.
    */
   public static void refreshChunksAlt(MapTile mapTile, HashSet set, int x, int y) {
      for( MapIconBase mapIconBase : (Collection<MapIconBase>) mapTile.mapElements.values() ) {
         if( !mapIconBase.isTyped(-106681071 ) ) {
            continue;
         }
         int id = mapIconBase.getLayer(-1059418021 );
         if( set.contains(id ) ) {
            mapTile.drawMarker( TimeUtil.getRecord( id, -972663295 ), mapIconBase.baseX * 429389019, 129248871 * mapIconBase.baseY, x, y, 1156129495 );
         }
      }

      mapTile.drawIconsFromList( set, x, y, (byte) -49 );
   }

   /**
    * Frees the loaded archive data once the sprite is built. b must be below 7; renderRegion and
    * renderRegionStatic pass -119 and -79.
    */
   void cleanup(byte b) {
      try {
         if( null != mapData ) {
            if( b >= 7 ) {
               throw new IllegalStateException();
            }
            // One archive per region.
            this.mapData.clearData(1043051702 );
         } else {
            // One archive per chunk.
            for( Iterator iterator = this.chunks.iterator(); iterator.hasNext(); ) {
               if( b >= 7 ) {
                  throw new IllegalStateException();
               }
               ClientHolder clientHolder = (ClientHolder) iterator.next();
               clientHolder.clearData(1371389429 );
            }
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.ab(").append( ')' ).toString() );
      }
   }

   /**
    * Returns TableBuilder.table[x]; y is not used.
    */
   static int lookupTable(int x, int y) {
      try {
         return TableBuilder.table[x];
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.ah(").append( ')' ).toString() );
      }
   }

   /**
    * The same reload as refreshLabels, with b below 1 required.
    */
   void refreshMarkerLabels(byte b) {
      try {
         for( Iterator iterator = this.mapElements.values().iterator(); iterator.hasNext(); ) {
            if (b >= 1) {
               throw new IllegalStateException();
            }
            MapIconBase mapIconBase = (MapIconBase) iterator.next();
            if( mapIconBase instanceof ComponentDefinition ) {
               if( b >= 1 ) return;
               ComponentDefinition.load( (ComponentDefinition) mapIconBase, 514120159 );
            }
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.ad(").append( ')' ).toString() );
      }
   }

   /**
    * Draws one straight edge of tile (x, y), chosen by z % 4, from the tile's pixel origin (x*p,
    * (63 - y)*p) with p = plane * -821543109; cases 2 and 3 shift by p - 1 to reach the far column
    * or row. With p 4 and tile (1, 62), the origin is (4, 4) and case 2 starts at (7, 4). z 4
    * wraps to case 0, and a negative z draws nothing. b must not be -1, which no caller in this
    * class passes.
    */
   public static void drawTileSprite(MapTile mapTile, int x, int y, int z, int color, byte b) {
      if( mapTile == null ) {
         mapTile.drawTileSpriteAlt( x, x, x, x, b );
         return;
      }
      try {
         // Get the current pattern type.
         int shiftAmt = z % 4;
         // Draw a potential horizontal line at the top.
         if( 0 == shiftAmt ) {
            if( b == -1 ) {
               throw new IllegalStateException();
            }
            Rasterizer2D.fillRectTop( -821543109 * mapTile.plane * x, (63 - y) * (-821543109 * mapTile.plane), mapTile.plane * -821543109, color );
         }
         // Draw a potential vertical line at the right.
         if( shiftAmt == 1 ) {
            if( b == -1 ) {
               throw new IllegalStateException();
            }
            Rasterizer2D.fillRectSide( -821543109 * mapTile.plane * x, mapTile.plane * -821543109 * (63 - y), mapTile.plane * -821543109, color );
         }
         // Draw a potential horizontal line at the bottom.
         if( shiftAmt == 2 ) {
            if( b == -1 ) {
               throw new IllegalStateException();
            }
            Rasterizer2D.fillRectTop( -821543109 * mapTile.plane + x * (-821543109 * mapTile.plane) - 1, -821543109 * mapTile.plane * (63 - y), mapTile.plane * -821543109, color );
         }
         // Draw a potential vertical line at the left.
         if( 3 == shiftAmt ) {
            if( b == -1 ) {
               return;
            }
            Rasterizer2D.fillRectSide( x * (-821543109 * mapTile.plane), mapTile.plane * -821543109 + (63 - y) * (-821543109 * mapTile.plane) - 1, -821543109 * mapTile.plane, color );
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bp(").append( ')' ).toString() );
      }
   }

   /**
    * Instance form of addElement, with the same PlaneTile key, visibility test and period
    * requirement.
    */
   void addElementAt(CacheGroup cacheGroup, int x, int y, int z, MapRegion region, int period) {
      try {
         PlaneTile planeTile1 = new PlaneTile( x, regionX * -154392512 + y, -153965888 * regionY + z );
         PlaneTile planeTile2 = null;
         if( null != mapData ) {
            planeTile2 = new PlaneTile( mapData.sizeX * 126155037 + x, y + -553029312 * mapData.regionX, 1567751616 * mapData.regionY + z );
         } else {
            ClientHolder clientHolder = (ClientHolder)region;
            planeTile2 = new PlaneTile( x + 126155037 * clientHolder.sizeX, y + -553029312 * clientHolder.regionX + ClientHolder.regionIdOf(clientHolder, 65280) * 8, z + clientHolder.regionY * 1567751616 + clientHolder.getZoneIdOf(1390886082) * 8 );
         }
         MapIconBase mapIconBase;
         if( null != cacheGroup.morphIds ) {
            if (period != 73345842) {
               throw new IllegalStateException();
            }
            mapIconBase = new ComponentDefinition( planeTile2, planeTile1, cacheGroup.elementId * -2143502189, this );
         } else {
            MapElementDef mapElementDef = TimeUtil.getRecord( (cacheGroup.mapIconId * -822016425), -972663295 );
            mapIconBase = new StaticMapIcon( planeTile2, planeTile1, mapElementDef.primaryIcon * 215555795, buildIcon(mapElementDef, -495845254) );
         }
         if( TimeUtil.getRecord( mapIconBase.getLayer(-1059418021 ), -972663295 ).visible ) {
            if (period != 73345842) throw new IllegalStateException();
            mapElements.put( new PlaneTile( 0, y, z ), mapIconBase );
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.ai(").append(')').toString());
      }
   }

   /**
    * Instance form of loadRegionStatic, with the same rules and the same requirement that b is not
    * 1.
    */
   boolean loadRegionInner(ArchiveLoader archiveLoader, byte b) {
      try {
         mapElements.clear();
         // Single archive per region.
         if ( null != mapData ) {
            if (b == 1) {
               throw new IllegalStateException();
            }
            mapData.loadArchive(archiveLoader, 1770301671);
            if (mapData.isLoadedFlag((short) -431)) {
               if (b == 1) {
                  throw new IllegalStateException();
               }
               placeObjectsInArea( 0, 0, 64, 64, mapData, -1505901128);
               return true;
            }
            return false;
         } else {
            boolean bl = true;
            // Load each chunk.
            for (Iterator iterator = chunks.iterator(); iterator.hasNext(); ) {
               if (b == 1) {
                  throw new IllegalStateException();
               }
               ClientHolder clientHolder = (ClientHolder) iterator.next();
               clientHolder.loadArchive(archiveLoader, 989922175);
               bl &= clientHolder.isLoadedFlag((short) -28075);
            }
            if (bl) {
               if (b == 1) {
                  throw new IllegalStateException();
               }
               for (Iterator iterator = chunks.iterator(); iterator.hasNext(); ) {
                  if (b == 1) {
                     throw new IllegalStateException();
                  }
                  ClientHolder clientHolder = (ClientHolder) iterator.next();
                  placeObjectsInArea(clientHolder.getBaseTileX((byte) 25) * 8,
                          ClientHolder.baseTileXOf(clientHolder, (byte) 2) * 8, 8, 8,
                          clientHolder, 1744832775);
               }
            }
            return bl;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("gj.am(").append(')').toString());
      }
   }

   /**
    * The same layout and draw as repositionElements, as an instance method; s must be 234.
    */
   void accumulateSpan(int x, int y, HashSet set, int size, short s) {
      try {
         float scale = size / 64.0F;
         float halfScale = scale / 2.0F;
         Iterator iterator = mapElements.entrySet().iterator();
         while (iterator.hasNext()) {
            if (s != 234) {
               throw new IllegalStateException();
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            PlaneTile key = (PlaneTile) entry.getKey();
            int newX = (int) (key.x * 1850559261 * scale + x - halfScale);
            int newY = (int) (size + y - scale * ( -1595184503 * key.y ) - halfScale);
            MapIconBase value = (MapIconBase) entry.getValue();
            if( null != value && value.isTyped(-1296177234 ) ) {
               if (s != 234) {
                  throw new IllegalStateException();
               }
               value.baseX = -696326317 * newX;
               value.baseY = -2052125353 * newY;
               if( !set.contains( TimeUtil.getRecord( value.getLayer(-1059418021 ), -972663295 ).getId(-51370319 ) ) ) {
                  drawElementSafe( this, value, newX, newY, scale, (short) -18649 );
               }
            }
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.ag(").append( ')' ).toString() );
      }
   }

   /**
    * Chooses one of four Rasterizer2D line draws by z % 4 and draws it in color; b must not be -1,
    * and a negative z draws nothing.
    */
   void drawTileSpriteAlt(int x, int y, int z, int color, byte b) {
      try {
         // Get the current pattern type.
         int shiftAmt = z % 4;
         if( 0 == shiftAmt ) {
            if( b == -1 ) {
               throw new IllegalStateException();
            }
            Rasterizer2D.drawHorizontalLine( -821543109 * this.backgroundColor * x, (63 - y) * (-821543109 * this.backgroundColor), this.regionY * -821543109, color );
         }
         if( shiftAmt == 1 ) {
            if( b == -1 ) {
               throw new IllegalStateException();
            }
            Rasterizer2D.drawVerticalLine( -821543109 * this.backgroundColor * x, this.regionY * -821543109 * (63 - y), this.regionY * -821543109, color );
         }
         if( shiftAmt == 2 ) {
            if( b == -1 ) {
               throw new IllegalStateException();
            }
            Rasterizer2D.drawHorizontalLineAlt( -821543109 * this.regionX + x * (-821543109 * this.regionY) - 1, -821543109 * this.regionX * (63 - y), this.plane * -821543109, color );
         }
         if( 3 == shiftAmt ) {
            if( b == -1 ) {
               return;
            }
            Rasterizer2D.drawHorizontalLine( x * (-821543109 * this.regionX), this.regionY * -821543109 + (63 - y) * (-821543109 * this.plane) - 1, -821543109 * this.backgroundColor, color );
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bp(").append( ')' ).toString() );
      }
   }

   /**
    * Instance form of the region icon filter; z must be below 1926482647, otherwise it returns
    * before the first entry.
    */
   void addIconsChecked(List list, int z) {
      try {
         for( Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            if( z >= 1926482647 ) return;
            StaticMapIcon worldObject = (StaticMapIcon) iterator.next();
            // Skip this icon if it is not visible.
            if( !TimeUtil.getRecord( -366365011 * worldObject.width, -972663295 ).visible ) {
               if( z >= 1926482647 ) throw new IllegalStateException();
               continue;
            }
            if( plane * -69521247 == 1850559261 * worldObject.location.x >> 6 ) {
               if( z >= 1926482647 ) throw new IllegalStateException();
               if( 1339771563 * regionY == worldObject.location.y * -1595184503 >> 6 ) {
                  if( z >= 1926482647 ) throw new IllegalStateException();
                  StaticMapIcon regionIcon = new StaticMapIcon( worldObject.origin, worldObject.location, -366365011 * worldObject.width, getIconAt( worldObject.width * -366365011, 1396339385 ) );
                  this.icons.add( regionIcon );
               }
            }
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.af(").append( ')' ).toString() );
      }
   }

   /**
    * Instance form of drawElementSafe: record lookup, anchored icon, then label.
    */
   void drawElementWrapped(MapIconBase mapIconBase, int x, int y, float scale, short s) {
      try {
         MapElementDef mapElementDef = TimeUtil.getRecord( mapIconBase.getLayer(-1059418021 ), -972663295 );
         drawIconAt( mapElementDef, x, y, -250500892 );
         drawLabelText( mapIconBase, mapElementDef, x, y, scale, -288102741 );
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.bl(").append( ')' ).toString() );
      }
   }

   /**
    * Draws a cached sprite at (x, y), either unscaled or through drawAlpha stretched to width ×
    * width; nothing is drawn when no sprite is cached under the key.
    */
   void drawTileBorder(int x, int y, int width, int height) {
      try {
         Sprite sprite = getCachedSprite(-69521247 * regionX, regionX * 1339771563, regionY * -821543109);
         if( sprite == null ) {
            return;
         }
         if( -1039151424 * backgroundColor == width ) {
            if( height >= 1220355164 ) {
               return;
            }
            sprite.drawSimple( x, y );
         } else {
            sprite.drawAlpha( x, y, width, width );
         }
      } catch( RuntimeException e ) {
         throw ErrorWrapper.wrapException( e, new StringBuilder().append("gj.az(").append( ')' ).toString() );
      }
   }
}
