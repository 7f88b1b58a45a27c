/*
 * Loads one world map from archive loaders into a grid of MapTile regions, then draws that grid,
 * its labels, flashing icon dots and highlights, and finds the elements under a screen point. A
 * load method reads the index and data files, decodes them into a MapDataSet, builds one tile per
 * grid cell and optionally decodes an overlay sprite; only then is loaded set true. The draw and
 * query methods turn a world rectangle into a clipped index range through computeRegionRange, take
 * the zoom from currentZoom and map each tile's world origin onto the screen rectangle. They share
 * the tiles grid, the base coordinates, a per-zoom-level MaskCache map and a lazily rebuilt map
 * from icon layer to icons. The draw methods do not check loaded and read tiles and mapData, which
 * stay null until a load has run.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * Serves as the WorldMapRenderer: getMapRegions hands out the tiles grid and isLoaded reports the
 * loaded flag, while the many near-identical variants of loading, drawing and bounds code all work
 * on the same fields.
 */
public final class MapRegionRenderer implements WorldMapRenderer
{

    /**
     * Returns currentZoom's value, so the two spans do not affect the result; the clamped ratio
     * methods below are not used here.
     */
    public float getZoomScale(int screenSpan, int worldSpan)
    {
        return currentZoom(screenSpan, worldSpan, -2134997264);
    }

    public static float zoomRatio(MapRegionRenderer renderer, int screenSpan, int worldSpan)
    {
        if(renderer == null)
            renderer.computeRegionRange(screenSpan, screenSpan, screenSpan, screenSpan, screenSpan);
        // Clamps screen pixels per world unit into [1, 8] and snaps to the nearest whole number
        // when within 0.05 of it. For example, 310 over 100 gives 3.1, which is kept, while 304
        // over 100 gives 3.04, which becomes 3.
        float ratio = (float)screenSpan / (float)worldSpan;
        if(ratio > 8F)
            return 8F;
        if(ratio < 1.0F)
            return 1.0F;
        int rounded = Math.round(ratio);
        if(Math.abs(rounded - ratio) < 0.05F)
            return rounded;
        else
            return ratio;
    }

    /**
     * Same clamp-and-snap rule as zoomRatio, on this instance.
     */
    float clampedZoomRatio(int screenSpan, int worldSpan)
    {
        // Float division does not throw on a zero worldSpan: a positive screenSpan gives Infinity,
        // which clamps to 8, while 0 over 0 gives NaN, which fails every comparison and is
        // returned as NaN.
        float ratio = (float)screenSpan / (float)worldSpan;
        if(ratio > 8F)
            return 8F;
        if(ratio < 1.0F)
            return 1.0F;

        // Math.round returns the nearest int, with halves rounded up. The 0.05 window lets
        // slightly uneven spans, such as 199 over 100, come out as an exact 2 instead of 1.99.
        int rounded = Math.round(ratio);
        if(Math.abs(rounded - ratio) < 0.05F)
            return rounded;
        else
            return ratio;
    }

    /**
     * Same computation as clampedZoomRatio. A change to the clamp range or snap window has to be
     * made in each of these copies to keep them in agreement.
     */
    float zoomScale(int screenSpan, int worldSpan)
    {
        float ratio = (float)screenSpan / (float)worldSpan;
        if(ratio > 8F)
            return 8F;
        if(ratio < 1.0F)
            return 1.0F;

        int rounded = Math.round(ratio);
        if(Math.abs(rounded - ratio) < 0.05F)
            return rounded;
        else
            return ratio;
    }

    /**
     * Another copy of the clamp-and-snap ratio. The 8 and 1 limits and the 0.05 window match the
     * other copies.
     */
    float roundedZoomRatio(int screenSpan, int worldSpan)
    {
        float ratio = (float)screenSpan / (float)worldSpan;
        if(ratio > 8F)
            return 8F;
        if(ratio < 1.0F)
            return 1.0F;

        int rounded = Math.round(ratio);
        if(Math.abs(rounded - ratio) < 0.05F)
            return rounded;
        else
            return ratio;
    }

    /**
     * Rebuilds the layer index on every call and returns the live map, not a copy. Callers that
     * mutate the returned lists change what the icon drawing methods see.
     */
    public HashMap getIconMapChecked(byte b)
    {
        try
        {
            rebuildIconMap(this, (byte)64);
            return iconsByKey;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ge.af(").append(')').toString());
        }
    }

    /**
     * The byte argument is ignored. This reports only whether the last load finished, not whether
     * one is running.
     */
    public boolean isReady(byte b)
    {
        try
        {
            return loaded;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ge.ai(").append(')').toString());
        }
    }

    /**
     * Clearing iconsByKey to null makes the next icon draw rebuild the layer index from the
     * current tiles. Call it after tile contents change.
     */
    public final void resetIconMap(int seed)
    {
        try
        {
            iconsByKey = null;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ge.ah(").append(')').toString());
        }
    }

    public static TileBounds computeRegionBounds(MapRegionRenderer renderer, int x1, int y1, int x2, int y2)
    {
        if(renderer == null)
            return renderer.computeBoundsAlt(x1, x1, x1, x1);
        // Static form of the bounds computation below, applied to the given renderer. It needs
        // tiles and mapData from a finished load.
        TileBounds bounds = new TileBounds(renderer);
        // World coordinates are shifted by the renderer's base, read through the same multiplier
        // used in every other read of baseX. The y shift does the same with baseY.
        x1 += renderer.baseX * -880574943;
        y1 += renderer.baseY * -2084098245;
        x2 += renderer.baseX * -880574943;
        y2 += renderer.baseY * -2084098245;
        // Integer division truncates toward zero, so an offset of -1 maps to region 0, not -1.
        // Offsets from 0 to 63 also map to 0.
        x1 /= 64;
        y1 /= 64;
        x2 /= 64;
        y2 /= 64;
        // The span counts both end regions. For example, x1 = 50 and x2 = 53 give a span of 4.
        bounds.spanX = (1 + (x2 - x1)) * 2145416737;
        bounds.spanY = (1 + (y2 - y1)) * 1775893915;
        // The start becomes a grid column by subtracting the map's minimum X region. For example,
        // x1 = 50 with a minimum of 48 starts at column 2.
        bounds.startX = (x1 - renderer.mapData.getMinX(428595799)) * 1030694849;
        bounds.startY = (y1 - renderer.mapData.getMinY((byte) 4)) * 1928091639;
        // The first clip handles a view that starts left of the grid: the span is cut by the
        // overshoot and the start is pinned to 0, so no negative index reaches tiles.
        if(1522591809 * bounds.startX < 0)
        {
            bounds.spanX += 365684321 * bounds.startX;
            bounds.startX = 0;
        }
        // The second clip handles a range that runs past the last column: the span is cut to the
        // columns left. For example, start 2 and span 4 on a 5-wide grid become span 3. Rows use
        // tiles[0].length, which assumes a grid with at least one column.
        if(bounds.startX * 1522591809 > renderer.tiles.length - -710373919 * bounds.spanX)
            bounds.spanX = (renderer.tiles.length - bounds.startX * 1522591809) * 2145416737;
        if(1488165319 * bounds.startY < 0)
        {
            bounds.spanY += bounds.startY * 744932989;
            bounds.startY = 0;
        }
        if(bounds.startY * 1488165319 > renderer.tiles[0].length - bounds.spanY * 2053120147)
            bounds.spanY = 1775893915 * (renderer.tiles[0].length - bounds.startY * 1488165319);
        // A final cap keeps a span no larger than the grid even when both ends were clipped.
        bounds.spanX = Math.min(-710373919 * bounds.spanX, renderer.tiles.length) * 2145416737;
        bounds.spanY = Math.min(bounds.spanY * 2053120147, renderer.tiles[0].length) * 1775893915;
        return bounds;
    }

    /**
     * Loads the named map into this renderer, reading the map index and map data groups and, if
     * present, the overlay group. It returns at once when loading is already set.
     */
    public void loadMapFromArchive(ArchiveLoader loader, String archiveName, boolean enabled)
    {
        // Only the constructor sets loading to false in this class. Once any load has started on
        // this instance, later load calls return here without reloading.
        if(loading)
            return;
        // loaded is cleared before any work so that isLoaded and the icon queries report false
        // while the grid is replaced.
        loaded = false;
        loading = true;
        System.nanoTime();
        // The file index within the map index group is looked up by archive name.
        // decodeStateChecked uses it together with the two buffers.
        int fileIndex = loader.getFileIndex(loader.findGroup(ArchiveGroupIds.MAP_INDEX.id, 1479170524), archiveName, -45288114);
        // Both files are read fully into Buffers before decoding starts.
        Buffer indexBuffer = new Buffer(loader.readFile(ArchiveGroupIds.MAP_INDEX.id, archiveName, -776531662));
        Buffer dataBuffer = new Buffer(loader.readFile(ArchiveGroupIds.MAP_DATA.id, archiveName, -776531662));
        System.nanoTime();
        System.nanoTime();
        mapData = new MapDataSet();
        // If decoding throws IllegalStateException, the method returns with loaded false and
        // loading still true. Any earlier tiles and overlay are left in place, but mapData is
        // already the new, undecoded set.
        try
        {
            MapDataSet.decodeStateChecked(mapData, indexBuffer, dataBuffer, fileIndex, enabled, 443698036);
        }
        catch(IllegalStateException e)
        {
            return;
        }
        // prepare and finish run in this order on the decoded set before its bounds are read; the
        // bounds below come from getMinX, getMaxX, getMinY and getMaxY after these steps.
        mapData.prepare(-783061939);
        mapData.finish(-2115498830);
        WorldMapArea.getOriginX(mapData, -1207125765);
        // baseX and baseY are derived from the map's minimum region and written with their own
        // multipliers. Every later read uses the matching read multiplier.
        baseX = mapData.getMinX(1846892529) * -2115930048;
        baseY = mapData.getMinY((byte) 40) * 1265925312;
        // widthTiles and heightTiles hold the region counts in their stored form. The icon dot
        // placement divides by them when scaling to the viewport.
        widthTiles = (mapData.getMaxX((byte) -25) - mapData.getMinX(718645935) + 1) * 831530560;
        heightTiles = (mapData.getMaxY(1348626048) - mapData.getMinY((byte) 5) + 1) * 891038144;
        // w and h are the grid size in regions, inclusive of both ends. For example, a minimum X
        // of 48 and maximum of 52 give 5 columns.
        int w = mapData.getMaxX((byte) -28) - mapData.getMinX(739188513) + 1;
        int h = mapData.getMaxY(1490780503) - mapData.getMinY((byte) -13) + 1;
        System.nanoTime();
        System.nanoTime();
        // The shared static tile cache is cleared before new tiles are built, so entries from the
        // previous map are not reused.
        MapTile.tileCache.clear();
        tiles = new MapTile[w][h];
        // The first pass places a tile for each decoded location at its offset from the map
        // minimum. A location whose region lies outside the min/max bounds would index past the
        // grid.
        for(Iterator iterator = mapData.locations.iterator(); iterator.hasNext();)
        {
            MapLocation location = (MapLocation)iterator.next();
            // The tile's X comes from the location's baseY field and its Y from its baseX field,
            // each read through its own multiplier. The swap is kept as is.
            int regionX = location.baseY * -310705597;
            int regionY = location.baseX * -567160249;
            int x = regionX - mapData.getMinX(2034131333);
            int y = regionY - mapData.getMinY((byte) 35);
            // Each tile receives the map settings and the shared sprite map, then setData fills it
            // from the location and the entries list.
            tiles[x][y] = new MapTile(regionX, regionY, mapData.getSettings((byte) 102), sprites);
            tiles[x][y].setData(location, mapData.entries, (byte) 44);
        }

        // The second pass fills every cell the locations left empty, so every cell holds a tile
        // afterwards and the draw loops need no null checks.
        for(int x = 0; x < w; x++)
        {
            for(int y = 0; y < h; y++)
                if(null == tiles[x][y])
                {
                    tiles[x][y] = new MapTile(mapData.getMinX(866248320) + x, mapData.getMinY((byte) 49) + y, mapData.getSettings((byte) 94), sprites);
                    // Filler tiles are built from the holders list instead of a location. Their
                    // region coordinates are the minimum plus the cell index.
                    tiles[x][y].refreshFromSet(mapData.holders, mapData.entries, -930367743);
                }

        }

        System.nanoTime();
        System.nanoTime();
        // The overlay sprite is replaced only when the overlay file exists. Otherwise the previous
        // overlay, or null on first load, remains, and the icon drawers return early when it is
        // null.
        if(loader.hasFile(ArchiveGroupIds.OVERLAYS.id, archiveName, 65536))
        {
            overlay = OverlayLoader.decodeImage(loader.readFile(ArchiveGroupIds.OVERLAYS.id, archiveName, -776531662), -569352854);
        }
        System.nanoTime();
        // flush and then release are called on the loader once all reads are done.
        loader.flush(1755088883);
        loader.release((byte) 79);
        // Set last, so a true value means the grid, bases, sizes and overlay all belong to the
        // same map.
        loaded = true;
    }

    public boolean hasLoaded()
    {
        return loaded;
    }

    /**
     * Renders terrain for the visible regions and then the level frames over them, in two passes
     * over the same index range. The seed comparisons decide only whether the method throws or
     * returns early.
     */
    public final void drawTiles(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2, int seed)
    {
        try
        {
            // The current target buffer, origin and depth buffer are captured before tile
            // rendering. Rasterizer.blitRegion receives them after the tiles have rendered.
            int pixels[] = Rasterizer2D.pixels;
            int origin_x = Rasterizer2D.originX;
            int origin_y = Rasterizer2D.originY;
            float origin_z[] = Rasterizer2D.depthBuffer;
            int savedState[] = new int[4];
            // saveState fills the 4-element array, and restoreState puts it back after the blit,
            // so clipping set before this call survives the tile pass.
            Rasterizer2D.saveState(savedState);
            // Bounds clip the world rectangle to the grid, so both loops below stay inside tiles.
            TileBounds bounds = computeRegionRange(worldX1, worldY1, worldX2, worldY2, -168498436);
            float zoom = currentZoom(screenX2 - screenX1, worldX2 - worldX1, -2131071909);
            // The mask level is the zoom rounded up. For example, zoom 2.3 uses level 3 and zoom
            // 2.0 uses level 2.
            int level = (int)Math.ceil(zoom);
            zoomLevel = -1523119071 * level;
            // One MaskCache is built and initialised per level the first time that level is drawn,
            // then reused from tileCache on later frames.
            if(!tileCache.containsKey(level))
            {
                if(seed >= -1364433965)
                    throw new IllegalStateException();
                MaskCache cache = new MaskCache(level);
                cache.init(-2093750380);
                tileCache.put(level, cache);
            }
            // The last indices are inclusive, so this loop covers the same cells as the exclusive
            // bounds used in the frame pass.
            int lastX = (bounds.spanX * -710373919 + 1522591809 * bounds.startX) - 1;
            int lastY = (bounds.spanY * 2053120147 + 1488165319 * bounds.startY) - 1;
            for(int x = 1522591809 * bounds.startX; x <= lastX; x++)
            {
                if(seed >= -1364433965)
                    return;
                for(int y = 1488165319 * bounds.startY; y <= lastY; y++)
                {
                    if(seed >= -1364433965)
                        throw new IllegalStateException();
                    // Each tile renders at the chosen level using the shared mask cache, the
                    // region sprites and both loaders; 0.725 is passed unchanged to every tile.
                    tiles[x][y].renderRegion(level, (MaskCache)tileCache.get(level), regions, mapLoader, textureLoader, 0.725D);
                }

            }

            // The blit must run after every tile has rendered and before restoreState, because it
            // takes the buffers captured at the start.
            Rasterizer.blitRegion(pixels, origin_x, origin_y, origin_z);
            Rasterizer2D.restoreState(savedState);
            // Each region is drawn as a square tileSize pixels wide. For example, zoom 1.5 gives
            // 96 and zoom 2.3 gives 147 after truncation.
            int tileSize = (int)(zoom * 64F);
            // viewX and viewY are the world point at the screen's left and bottom edges, shifted
            // by the base in the same way computeRegionRange shifts its inputs.
            int viewX = -880574943 * baseX + worldX1;
            int viewY = worldY1 + -2084098245 * baseY;
            for(int x = 1522591809 * bounds.startX; x < -710373919 * bounds.spanX + bounds.startX * 1522591809; x++)
            {
                if(seed >= -1364433965)
                    throw new IllegalStateException();
                for(int y = 1488165319 * bounds.startY; y < bounds.startY * 1488165319 + 2053120147 * bounds.spanY; y++)
                {
                    if(seed >= -1364433965)
                        return;
                    // X grows right from screenX1. Y is flipped: screenY2 minus the tile's world
                    // offset plus one region (64) gives the tile's top edge. For example, at zoom
                    // 1 a tile at offset 0 sits with its top at screenY2 - 64.
                    MapTile.drawLevelFrame(tiles[x][y], (tiles[x][y].regionX * -154392512 - viewX) * tileSize / 64 + screenX1, screenY2 - (64 + (tiles[x][y].regionY * -153965888 - viewY)) * tileSize / 64, tileSize, 693227203);
                }

            }
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ge.ae(").append(')').toString());
        }
    }

    /**
     * Draws a yellow dot for each icon whose layer is in iconTypes, during the first half of each
     * flashing period. The b comparisons decide only whether it throws.
     */
    public void renderIcons(int x, int y, int width, int height, HashSet iconTypes, int tick, int period, byte b)
    {
        try
        {
            // With no overlay sprite, nothing is drawn and the viewport is not changed.
            if(null == overlay)
            {
                if(b <= 30)
                    throw new IllegalStateException();
                return;
            }
            // The overlay's viewport is set to the target rectangle before any dot is drawn.
            overlay.setViewport(x, y, width, height);
            if(tick > 0)
            {
                if(b <= 30)
                    throw new IllegalStateException();
                // Dots show only while tick modulo period is in the lower half. With period 20,
                // ticks 1 to 9 draw and 10 to 19 do not. A period of 0 throws ArithmeticException
                // here.
                if(tick % period < period / 2)
                {
                    // A null layer map is rebuilt from all tiles before use, so an earlier
                    // invalidation takes effect at the next visible frame.
                    if(iconsByKey == null)
                    {
                        if(b <= 30)
                            throw new IllegalStateException();
                        rebuildIconMap(this, (byte)24);
                    }
                    // iconTypes must hold Integer values. A null element fails when unboxed, and
                    // layers absent from the map are skipped.
                    for(Iterator keys = iconTypes.iterator(); keys.hasNext();)
                    {
                        int key = (Integer)keys.next();
                        List icons = (List)iconsByKey.get(key);
                        if(icons == null)
                        {
                            if(b <= 30)
                                throw new IllegalStateException();
                            continue;
                        }
                        for(Iterator iterator = icons.iterator(); iterator.hasNext();)
                        {
                            if(b <= 30)
                                throw new IllegalStateException();
                            MapIconBase icon = (MapIconBase)iterator.next();
                            // Icon positions scale linearly into the viewport: x is width times
                            // the icon's offset from baseX over widthTiles. y is flipped so that
                            // an offset of 0 lands at the bottom edge (y + height) and a full
                            // offset lands at y.
                            Rasterizer2D.drawDot(width * (1850559261 * icon.location.x - baseX * -880574943) / (widthTiles * 695473065) + x, height - height * (icon.location.y * -1595184503 - baseY * -2084098245) / (heightTiles * 240793367) + y, 2, 0xffff00, 256);
                        }

                    }

                    return;
                }
                if(b <= 30)
                    throw new IllegalStateException();
            }
        }
        catch(RuntimeException runtimexception)
        {
            throw ErrorWrapper.wrap(runtimexception, (new StringBuilder()).append("ge.aj(").append(')').toString());
        }
    }

    public static String getLabelText(LabelHolder holder)
    {
        return holder.label;
    }

    /**
     * Draws every visible tile's labels and elements, then a second pass of flashing highlights on
     * top. The seed value only decides whether it throws.
     */
    public final void drawRegions(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2, HashSet iconTypes, HashSet highlightTypes, int tick, 
            int period, boolean reset, int seed)
    {
        try
        {
            // Bounds and zoom are computed in the same way as in drawTiles, so labels line up with
            // the terrain drawn there for the same rectangle.
            TileBounds bounds = computeRegionRange(worldX1, worldY1, worldX2, worldY2, 1554017931);
            float zoom = currentZoom(screenX2 - screenX1, worldX2 - worldX1, -2141648661);
            // The +64 in the y formula below places each tile by its top edge, matching the frame
            // placement in drawTiles.
            int tileSize = (int)(zoom * 64F);
            int viewX = worldX1 + baseX * -880574943;
            int viewY = worldY1 + baseY * -2084098245;
            for(int x = bounds.startX * 1522591809; x < bounds.startX * 1522591809 + -710373919 * bounds.spanX; x++)
            {
                if(seed == 1884163978)
                    throw new IllegalStateException();
                for(int y = bounds.startY * 1488165319; y < bounds.startY * 1488165319 + bounds.spanY * 2053120147; y++)
                {
                    if(seed == 1884163978)
                        throw new IllegalStateException();
                    // When reset is set, labels are refreshed for each visible tile just before it
                    // draws. Tiles outside the view keep their old labels.
                    if(reset)
                        MapTile.refreshLabels(tiles[x][y], (byte)-56);
                    // drawAll receives the tile's screen corner, its size and the icon type
                    // filter.
                    tiles[x][y].drawAll((tileSize * (tiles[x][y].regionX * -154392512 - viewX)) / 64 + screenX1, screenY2 - (tiles[x][y].regionY * -153965888 - viewY + 64) * tileSize / 64, tileSize, iconTypes);
                }

            }

            // Highlights need a non-null set and a positive tick. drawElements handles the period
            // timing itself.
            if(highlightTypes != null)
            {
                if(seed == 1884163978)
                    throw new IllegalStateException();
                if(tick > 0)
                {
                    if(seed == 1884163978)
                        throw new IllegalStateException();
                    // The highlight pass starts only after every tile has drawn, so a highlight is
                    // not covered by a neighbouring tile drawn later.
                    for(int x = 1522591809 * bounds.startX; x < -710373919 * bounds.spanX + 1522591809 * bounds.startX; x++)
                    {
                        if(seed == 1884163978)
                            throw new IllegalStateException();
                        for(int y = bounds.startY * 1488165319; y < bounds.startY * 1488165319 + 2053120147 * bounds.spanY; y++)
                            tiles[x][y].drawElements(highlightTypes, tick, period, 459491783);

                    }

                }
            }
        }
        catch(RuntimeException runtimexception)
        {
            throw ErrorWrapper.wrap(runtimexception, (new StringBuilder()).append("ge.az(").append(')').toString());
        }
    }

    /**
     * Static copy of loadMapFromArchive operating on the given renderer's fields. A null renderer
     * fails on the first field read.
     */
    public static void loadMapData(MapRegionRenderer renderer, ArchiveLoader loader, String archiveName, boolean enabled)
    {
        if(renderer.loading)
            return;
        renderer.loaded = false;
        renderer.loading = true;
        System.nanoTime();
        int fileIndex = loader.getFileIndex(loader.findGroup(ArchiveGroupIds.MAP_INDEX.id, 1479170524), archiveName, -1241650034);
        Buffer indexBuffer = new Buffer(loader.readFile(ArchiveGroupIds.MAP_INDEX.id, archiveName, -776531662));
        Buffer dataBuffer = new Buffer(loader.readFile(ArchiveGroupIds.MAP_DATA.id, archiveName, -776531662));
        System.nanoTime();
        System.nanoTime();
        // mapData is replaced before decoding. A decode failure therefore leaves the renderer with
        // an undecoded set and its old tiles.
        renderer.mapData = new MapDataSet();
        try
        {
            MapDataSet.decodeStateChecked(renderer.mapData, indexBuffer, dataBuffer, fileIndex, enabled, -537737434);
        }
        catch(IllegalStateException e)
        {
            return;
        }
        renderer.mapData.prepare(-1144907024);
        renderer.mapData.finish(-2133954512);
        WorldMapArea.getOriginX(renderer.mapData, 1175612347);
        renderer.baseX = renderer.mapData.getMinX(796614098) * -2115930048;
        renderer.baseY = renderer.mapData.getMinY((byte) 59) * 1265925312;
        renderer.widthTiles = (renderer.mapData.getMaxX((byte) -59) - renderer.mapData.getMinX(1456202387) + 1) * 831530560;
        renderer.heightTiles = (renderer.mapData.getMaxY(1020405737) - renderer.mapData.getMinY((byte) -97) + 1) * 891038144;
        int w = renderer.mapData.getMaxX((byte) -35) - renderer.mapData.getMinX(1985745030) + 1;
        int h = renderer.mapData.getMaxY(1482855345) - renderer.mapData.getMinY((byte) 91) + 1;
        System.nanoTime();
        System.nanoTime();
        // MapTile.tileCache is static, so loading any renderer clears the tile cache for all of
        // them.
        MapTile.tileCache.clear();
        renderer.tiles = new MapTile[w][h];
        for(Iterator iterator = renderer.mapData.locations.iterator(); iterator.hasNext();)
        {
            MapLocation location = (MapLocation)iterator.next();
            int regionX = location.baseY * -310705597;
            int regionY = location.baseX * -567160249;
            int x = regionX - renderer.mapData.getMinX(1030139531);
            int y = regionY - renderer.mapData.getMinY((byte) -45);
            renderer.tiles[x][y] = new MapTile(regionX, regionY, renderer.mapData.getSettings((byte) 110), renderer.sprites);
            renderer.tiles[x][y].setData(location, renderer.mapData.entries, (byte) 59);
        }

        for(int x = 0; x < w; x++)
        {
            for(int y = 0; y < h; y++)
                if(null == renderer.tiles[x][y])
                {
                    renderer.tiles[x][y] = new MapTile(renderer.mapData.getMinX(1361108148) + x, renderer.mapData.getMinY((byte) -10) + y, renderer.mapData.getSettings((byte) 111), renderer.sprites);
                    renderer.tiles[x][y].refreshFromSet(renderer.mapData.holders, renderer.mapData.entries, -650400007);
                }

        }

        System.nanoTime();
        System.nanoTime();
        if(loader.hasFile(ArchiveGroupIds.OVERLAYS.id, archiveName, 65536))
        {
            renderer.overlay = OverlayLoader.decodeImage(loader.readFile(ArchiveGroupIds.OVERLAYS.id, archiveName, -776531662), -1513112461);
        }
        System.nanoTime();
        loader.flush(1450824389);
        loader.release((byte) 3);
        // Only reached when decoding succeeded and every read and tile build completed without
        // throwing.
        renderer.loaded = true;
    }

    /**
     * Returns factor1 times value1 plus factor2 times value2; note that factor2 comes before
     * factor1 in the parameters. For example, values 10 and 20 with factor1 0.75 and factor2 0.25
     * give 12.5. The seed is ignored.
     */
    static final float blendValues(float value1, float value2, float factor2, float factor1, int seed)
    {
        try
        {
            return factor1 * value1 + value2 * factor2;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ge.ae(").append(')').toString());
        }
    }

    /**
     * Groups every typed icon in every tile by its layer into the renderer's iconsByKey map,
     * creating the map if needed.
     */
    public static void rebuildIconMap(MapRegionRenderer renderer, byte b)
    {
        if(renderer == null)
        {
            renderer.rebuildIconIndex(b);
            return;
        }
        try
        {
            // A byte of 0 with no existing map returns without creating one. Every caller in this
            // class passes a non-zero byte.
            if(null == renderer.iconsByKey)
            {
                if(b == 0)
                    return;
                renderer.iconsByKey = new HashMap();
            }
            // The map is cleared before the scan, so calling this again replaces the lists instead
            // of appending duplicates.
            renderer.iconsByKey.clear();
            for(int i = 0; i < renderer.tiles.length; i++)
            {
                if(b == 0)
                    throw new IllegalStateException();
                for(int j = 0; j < renderer.tiles[i].length; j++)
                {
                    if(b == 0)
                        throw new IllegalStateException();
                    Iterator iterator = renderer.tiles[i][j].getAllElements(-1673717056).iterator();
                    while(iterator.hasNext())
                    {
                        if(b == 0)
                            throw new IllegalStateException();
                        MapIconBase icon = (MapIconBase)iterator.next();
                        // Elements that are not typed are left out of the index entirely, so they
                        // never get a dot.
                        if(!icon.isTyped(-543671114))
                            continue;
                        // Within each layer list, icons follow scan order: column by column, and
                        // within a column, row by row.
                        int layer = icon.getLayer(-1059418021);
                        // A layer's first icon creates its LinkedList; later icons append to that
                        // list.
                        if(!renderer.iconsByKey.containsKey(layer))
                        {
                            if(b == 0)
                                throw new IllegalStateException();
                            LinkedList list = new LinkedList();
                            list.add(icon);
                            renderer.iconsByKey.put(layer, list);
                        } else
                        {
                            ((List)renderer.iconsByKey.get(layer)).add(icon);
                        }
                    }
                }

            }

        }
        catch(RuntimeException runtimexception)
        {
            throw ErrorWrapper.wrap(runtimexception, (new StringBuilder()).append("ge.ab(").append(')').toString());
        }
    }

    /**
     * Same flashing dot pass as renderIcons, without the guard byte. Ticks at or below 0 draw
     * nothing after the viewport is set.
     */
    public void drawIcons(int x, int y, int width, int height, HashSet iconTypes, int tick, int period)
    {
        if(null == overlay)
            return;
        overlay.setViewport(x, y, width, height);
        // This condition is the complement of renderIcons' drawing window, so both methods draw on
        // the same ticks. With period 10, ticks 1 to 4 draw and 5 to 9 return here.
        if(tick <= 0 || tick % period >= period / 2)
        {
            return;
        } else
        {
            // Rebuilding here uses the tiles of the last completed load. Icons added to tiles
            // later appear only after invalidateIconMap.
            if(iconsByKey == null)
                rebuildIconMap(this, (byte)8);
            for(Iterator keys = iconTypes.iterator(); keys.hasNext();)
            {
                int key = (Integer)keys.next();
                List icons = (List)iconsByKey.get(key);
                if(icons == null)
                    continue;
                for(Iterator iterator = icons.iterator(); iterator.hasNext();)
                {
                    MapIconBase icon = (MapIconBase)iterator.next();
                    // The dot is drawn in 0xffff00 (yellow). The remaining arguments, 2 and 256,
                    // are the same in every icon pass in this class.
                    Rasterizer2D.drawDot(width * (1850559261 * icon.location.x - baseX * -880574943) / (widthTiles * 695473065) + x, height - height * (icon.location.y * -1595184503 - baseY * -2084098245) / (heightTiles * 240793367) + y, 2, 0xffff00, 256);
                }

            }

            return;
        }
    }

    /**
     * Identical to drawIcons apart from the byte passed to rebuildIconMap, which is non-zero and
     * so always builds the map.
     */
    public void drawIconsAlt(int x, int y, int width, int height, HashSet iconTypes, int tick, int period)
    {
        if(null == overlay)
            return;
        overlay.setViewport(x, y, width, height);
        if(tick <= 0 || tick % period >= period / 2)
        {
            return;
        } else
        {
            if(iconsByKey == null)
                rebuildIconMap(this, (byte)116);
            for(Iterator keys = iconTypes.iterator(); keys.hasNext();)
            {
                int key = (Integer)keys.next();
                List icons = (List)iconsByKey.get(key);
                if(icons == null)
                    continue;
                for(Iterator iterator = icons.iterator(); iterator.hasNext();)
                {
                    MapIconBase icon = (MapIconBase)iterator.next();
                    Rasterizer2D.drawDot(width * (1850559261 * icon.location.x - baseX * -880574943) / (widthTiles * 695473065) + x, height - height * (icon.location.y * -1595184503 - baseY * -2084098245) / (heightTiles * 240793367) + y, 2, 0xffff00, 256);
                }

            }

            return;
        }
    }

    /**
     * Delegates to mapData. Before any load mapData is null, so this throws, and the error is
     * wrapped with a tag.
     */
    public int getPlaneCount(byte b)
    {
        try
        {
            return mapData.getPlaneCount(-188507605);
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ge.ad(").append(')').toString());
        }
    }

    /**
     * Third static copy of the load sequence. The steps and their order match loadMapData, so a
     * change to one load path should be mirrored in the others.
     */
    public static void loadMapStatic(MapRegionRenderer renderer, ArchiveLoader loader, String archiveName, boolean enabled)
    {
        if(renderer.loading)
            return;
        renderer.loaded = false;
        renderer.loading = true;
        System.nanoTime();
        int fileIndex = loader.getFileIndex(loader.findGroup(ArchiveGroupIds.MAP_INDEX.id, 1479170524), archiveName, -1035683544);
        Buffer indexBuffer = new Buffer(loader.readFile(ArchiveGroupIds.MAP_INDEX.id, archiveName, -776531662));
        Buffer dataBuffer = new Buffer(loader.readFile(ArchiveGroupIds.MAP_DATA.id, archiveName, -776531662));
        System.nanoTime();
        System.nanoTime();
        renderer.mapData = new MapDataSet();
        try
        {
            MapDataSet.decodeStateChecked(renderer.mapData, indexBuffer, dataBuffer, fileIndex, enabled, 314492871);
        }
        catch(IllegalStateException e)
        {
            return;
        }
        renderer.mapData.prepare(-483066440);
        renderer.mapData.finish(-2128546959);
        WorldMapArea.getOriginX(renderer.mapData, 2059372645);
        renderer.baseX = renderer.mapData.getMinX(501809593) * -2115930048;
        renderer.baseY = renderer.mapData.getMinY((byte) -2) * 1265925312;
        renderer.widthTiles = (renderer.mapData.getMaxX((byte) -32) - renderer.mapData.getMinX(1728456497) + 1) * 831530560;
        renderer.heightTiles = (renderer.mapData.getMaxY(1852155416) - renderer.mapData.getMinY((byte) 16) + 1) * 891038144;
        int w = renderer.mapData.getMaxX((byte) -31) - renderer.mapData.getMinX(118766423) + 1;
        int h = renderer.mapData.getMaxY(813540354) - renderer.mapData.getMinY((byte) 12) + 1;
        System.nanoTime();
        System.nanoTime();
        MapTile.tileCache.clear();
        renderer.tiles = new MapTile[w][h];
        for(Iterator iterator = renderer.mapData.locations.iterator(); iterator.hasNext();)
        {
            MapLocation location = (MapLocation)iterator.next();
            int regionX = location.baseY * -310705597;
            int regionY = location.baseX * -567160249;
            int x = regionX - renderer.mapData.getMinX(1569739645);
            int y = regionY - renderer.mapData.getMinY((byte) 112);
            renderer.tiles[x][y] = new MapTile(regionX, regionY, renderer.mapData.getSettings((byte) 82), renderer.sprites);
            renderer.tiles[x][y].setData(location, renderer.mapData.entries, (byte) -34);
        }

        for(int x = 0; x < w; x++)
        {
            for(int y = 0; y < h; y++)
                if(null == renderer.tiles[x][y])
                {
                    renderer.tiles[x][y] = new MapTile(renderer.mapData.getMinX(163287697) + x, renderer.mapData.getMinY((byte) 93) + y, renderer.mapData.getSettings((byte) 110), renderer.sprites);
                    renderer.tiles[x][y].refreshFromSet(renderer.mapData.holders, renderer.mapData.entries, 1531830338);
                }

        }

        System.nanoTime();
        System.nanoTime();
        if(loader.hasFile(ArchiveGroupIds.OVERLAYS.id, archiveName, 65536))
        {
            renderer.overlay = OverlayLoader.decodeImage(loader.readFile(ArchiveGroupIds.OVERLAYS.id, archiveName, -776531662), -1413243090);
        }
        System.nanoTime();
        loader.flush(1851129564);
        loader.release((byte) 85);
        renderer.loaded = true;
    }

    /**
     * Load sequence with every RuntimeException, including failures from the loader reads, wrapped
     * by ErrorWrapper before rethrowing. The b value only decides whether the guards throw.
     */
    public void loadMapChecked(ArchiveLoader loader, String archiveName, boolean enabled, byte b)
    {
        try
        {
            if(loading)
            {
                if(b == 1)
                    throw new IllegalStateException();
                return;
            }
            loaded = false;
            loading = true;
            System.nanoTime();
            int fileIndex = loader.getFileIndex(loader.findGroup(ArchiveGroupIds.MAP_INDEX.id, 1479170524), archiveName, 403409070);
            Buffer indexBuffer = new Buffer(loader.readFile(ArchiveGroupIds.MAP_INDEX.id, archiveName, -776531662));
            Buffer dataBuffer = new Buffer(loader.readFile(ArchiveGroupIds.MAP_DATA.id, archiveName, -776531662));
            System.nanoTime();
            System.nanoTime();
            mapData = new MapDataSet();
            try
            {
                MapDataSet.decodeStateChecked(mapData, indexBuffer, dataBuffer, fileIndex, enabled, 1255024857);
            }
            catch(IllegalStateException e)
            {
                // A decode failure returns quietly instead of being wrapped, since
                // IllegalStateException is caught here before the outer handler.
                return;
            }
            mapData.prepare(-1740178909);
            mapData.finish(-2137167781);
            WorldMapArea.getOriginX(mapData, 1888406337);
            baseX = mapData.getMinX(1679507384) * -2115930048;
            baseY = mapData.getMinY((byte) 33) * 1265925312;
            widthTiles = (mapData.getMaxX((byte) -70) - mapData.getMinX(1970494699) + 1) * 831530560;
            heightTiles = (mapData.getMaxY(633671256) - mapData.getMinY((byte) -14) + 1) * 891038144;
            int w = mapData.getMaxX((byte) -65) - mapData.getMinX(1242169733) + 1;
            int h = mapData.getMaxY(581730022) - mapData.getMinY((byte) -54) + 1;
            System.nanoTime();
            System.nanoTime();
            MapTile.tileCache.clear();
            tiles = new MapTile[w][h];
            for(Iterator iterator = mapData.locations.iterator(); iterator.hasNext();)
            {
                if(b == 1)
                    throw new IllegalStateException();
                MapLocation location = (MapLocation)iterator.next();
                int regionX = location.baseY * -310705597;
                int regionY = location.baseX * -567160249;
                int x = regionX - mapData.getMinX(939739500);
                int y = regionY - mapData.getMinY((byte) -37);
                tiles[x][y] = new MapTile(regionX, regionY, mapData.getSettings((byte) 118), sprites);
                tiles[x][y].setData(location, mapData.entries, (byte) 30);
            }

            for(int x = 0; x < w; x++)
            {
                if(b == 1)
                    throw new IllegalStateException();
                for(int y = 0; y < h; y++)
                {
                    if(b == 1)
                        throw new IllegalStateException();
                    if(null == tiles[x][y])
                    {
                        if(b == 1)
                            throw new IllegalStateException();
                        tiles[x][y] = new MapTile(mapData.getMinX(1391700180) + x, mapData.getMinY((byte) 28) + y, mapData.getSettings((byte) 115), sprites);
                        tiles[x][y].refreshFromSet(mapData.holders, mapData.entries, 958327332);
                    }
                }

            }

            System.nanoTime();
            System.nanoTime();
            if(loader.hasFile(ArchiveGroupIds.OVERLAYS.id, archiveName, 65536))
            {
                overlay = OverlayLoader.decodeImage(loader.readFile(ArchiveGroupIds.OVERLAYS.id, archiveName, -776531662), -1468180140);
            }
            System.nanoTime();
            loader.flush(2025157697);
            loader.release((byte) 77);
            loaded = true;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ge.aq(").append(')').toString());
        }
    }

    @Override
    public boolean isLoaded()
    {
        return loaded;
    }

    /**
     * Returns the internal grid itself, indexed [x - minX][y - minY], or null before the first
     * load.
     */
    @Override
    public WorldMapRegion[][] getMapRegions()
    {
        return tiles;
    }

    /**
     * Reads baseX through its read multiplier, giving the same value the coordinate math in this
     * class adds to world X.
     */
    public int getBaseX()
    {
        return baseX * -880574943;
    }

    /**
     * Same two-pass terrain and frame rendering as drawTiles, without the seed guards.
     */
    public final void drawTilesAt(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2)
    {
        int pixels[] = Rasterizer2D.pixels;
        int origin_x = Rasterizer2D.originX;
        int origin_y = Rasterizer2D.originY;
        float origin_z[] = Rasterizer2D.depthBuffer;
        int savedState[] = new int[4];
        Rasterizer2D.saveState(savedState);
        TileBounds bounds = computeRegionRange(worldX1, worldY1, worldX2, worldY2, -584854811);
        float zoom = currentZoom(screenX2 - screenX1, worldX2 - worldX1, -2130965007);
        int level = (int)Math.ceil(zoom);
        zoomLevel = -1523119071 * level;
        if(!tileCache.containsKey(level))
        {
            MaskCache cache = new MaskCache(level);
            cache.init(-1033340767);
            tileCache.put(level, cache);
        }
        int lastX = (bounds.spanX * -710373919 + 1522591809 * bounds.startX) - 1;
        int lastY = (bounds.spanY * 2053120147 + 1488165319 * bounds.startY) - 1;
        for(int x = 1522591809 * bounds.startX; x <= lastX; x++)
        {
            for(int y = 1488165319 * bounds.startY; y <= lastY; y++)
                tiles[x][y].renderRegion(level, (MaskCache)tileCache.get(level), regions, mapLoader, textureLoader, 0.725D);

        }

        Rasterizer.blitRegion(pixels, origin_x, origin_y, origin_z);
        Rasterizer2D.restoreState(savedState);
        int tileSize = (int)(zoom * 64F);
        int viewX = -880574943 * baseX + worldX1;
        int viewY = worldY1 + -2084098245 * baseY;
        for(int x = 1522591809 * bounds.startX; x < -710373919 * bounds.spanX + bounds.startX * 1522591809; x++)
        {
            for(int y = 1488165319 * bounds.startY; y < bounds.startY * 1488165319 + 2053120147 * bounds.spanY; y++)
                MapTile.drawLevelFrame(tiles[x][y], (tiles[x][y].regionX * -154392512 - viewX) * tileSize / 64 + screenX1, screenY2 - (64 + (tiles[x][y].regionY * -153965888 - viewY)) * tileSize / 64, tileSize, -1425620140);

        }

    }

    /**
     * Returns mapData's plane count. getFloorCount and getChunkCount return the same value, and
     * all three need a finished load.
     */
    public int getLevelCount()
    {
        return mapData.getPlaneCount(-1291316975);
    }

    /**
     * Advances count, reads it back through its multiplier and masks one less than that with 31,
     * so the write always lands in one of 32 slots. A read count of 33 writes slot 0, so older
     * values are overwritten in turn.
     */
    public static void pushToBuffer(RingBuffer ringBuffer, int value)
    {
        ringBuffer.values[(ringBuffer.count += 1840458403) * 1355012363 - 1 & 31] = value;
    }

    public int getFloorCount()
    {
        return mapData.getPlaneCount(-233412629);
    }

    /**
     * Converts a world rectangle into a start and a span on each axis of the tiles grid, clipped
     * so every index in [start, start + span) is valid. The seed only decides whether the guards
     * throw.
     */
    TileBounds computeRegionRange(int x1, int y1, int x2, int y2, int seed)
    {
        try
        {
            // The result is a fresh TileBounds each call. Its fields are written with their own
            // multipliers, and the draw loops read them back with the matching ones.
            TileBounds bounds = new TileBounds(this);
            x1 += baseX * -880574943;
            y1 += baseY * -2084098245;
            x2 += baseX * -880574943;
            y2 += baseY * -2084098245;
            // Shifted coordinates become region indices by dividing by 64, the world width of one
            // region, which is also the divisor used when placing tiles on screen.
            x1 /= 64;
            y1 /= 64;
            x2 /= 64;
            y2 /= 64;
            // For example, a view from shifted x 3200 to 3400 covers regions 50 to 53, so the span
            // is 4.
            bounds.spanX = (1 + (x2 - x1)) * 2145416737;
            bounds.spanY = (1 + (y2 - y1)) * 1775893915;
            // Start columns are relative to the map minimum. A view left of the map yields a
            // negative start, which the next check clips.
            bounds.startX = (x1 - mapData.getMinX(865483987)) * 1030694849;
            bounds.startY = (y1 - mapData.getMinY((byte) 29)) * 1928091639;
            // With start -2 and span 4, clipping leaves start 0 and span 2, so only the on-map
            // columns are visited.
            if(1522591809 * bounds.startX < 0)
            {
                bounds.spanX += 365684321 * bounds.startX;
                bounds.startX = 0;
            }
            // With start 2 and span 4 on a 5-column grid, 2 exceeds 5 - 4, so the span becomes 3.
            if(bounds.startX * 1522591809 > tiles.length - -710373919 * bounds.spanX)
            {
                if(seed <= -670907389)
                    throw new IllegalStateException();
                bounds.spanX = (tiles.length - bounds.startX * 1522591809) * 2145416737;
            }
            // Rows are clipped by the same rules as columns, using the length of the first column
            // as the row count.
            if(1488165319 * bounds.startY < 0)
            {
                if(seed <= -670907389)
                    throw new IllegalStateException();
                bounds.spanY += bounds.startY * 744932989;
                bounds.startY = 0;
            }
            if(bounds.startY * 1488165319 > tiles[0].length - bounds.spanY * 2053120147)
            {
                if(seed <= -670907389)
                    throw new IllegalStateException();
                bounds.spanY = 1775893915 * (tiles[0].length - bounds.startY * 1488165319);
            }
            // This cap bounds each span by the grid size on its axis, covering a view wider than
            // the whole map.
            bounds.spanX = Math.min(-710373919 * bounds.spanX, tiles.length) * 2145416737;
            bounds.spanY = Math.min(bounds.spanY * 2053120147, tiles[0].length) * 1775893915;
            return bounds;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ge.aa(").append(')').toString());
        }
    }

    public int getChunkCount()
    {
        return mapData.getPlaneCount(-595347023);
    }

    /**
     * Fills a (2 * radius + 1)-element array with normal density values at offsets -radius to
     * radius around mean. A negative radius gives a negative array size and throws.
     */
    public static double[] gaussianKernel(double mean, double sigma, int radius, byte b)
    {
        try
        {
            double kernel[] = new double[radius * 2 + 1];
            for(int offset = -radius; offset <= radius; offset++)
            {
                if(b <= 89)
                    throw new IllegalStateException();
                // The offset becomes a z-score. A sigma of 0 gives infinite or NaN z-scores, and
                // the array is filled with NaN or zero accordingly.
                double scaled = ((double)offset - mean) / sigma;
                double target[] = kernel;
                int index = offset + radius;
                // Index offset + radius puts offset -radius at slot 0. Dividing by sqrt(2π) and
                // sigma gives the normal density: with radius 1, mean 0 and sigma 1 the kernel is
                // about 0.242, 0.399, 0.242.
                target[index] = Math.exp(-(scaled * scaled) / 2D) / Math.sqrt(6.2831853071795862D) / sigma;
            }

            return kernel;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ge.aq(").append(')').toString());
        }
    }

    /**
     * Instance form of the layer index scan, filling iconsByKey from all tiles. The null check
     * guards tileCache, so iconsByKey must already exist when this runs.
     */
    void rebuildIconIndex(byte b)
    {
        try
        {
            if(null == tileCache)
            {
                if(b == 0)
                    return;
                tileCache = new HashMap();
            }
            iconsByKey.clear();
            for(int i = 0; i < tiles.length; i++)
            {
                if(b == 0)
                    throw new IllegalStateException();
                for(int j = 0; j < tiles[i].length; j++)
                {
                    if(b == 0)
                        throw new IllegalStateException();
                    Iterator iterator = tiles[i][j].getAllElements(-1673717056).iterator();
                    while(iterator.hasNext())
                    {
                        if(b == 0)
                            throw new IllegalStateException();
                        MapIconBase icon = (MapIconBase)iterator.next();
                        if(!icon.isTyped(-543671114))
                            continue;
                        int layer = icon.getLayer(-1059418021);
                        if(!iconsByKey.containsKey(layer))
                        {
                            if(b == 0)
                                throw new IllegalStateException();
                            LinkedList list = new LinkedList();
                            list.add(icon);
                            iconsByKey.put(layer, list);
                        } else
                        {
                            ((List)iconsByKey.get(layer)).add(icon);
                        }
                    }
                }

            }

        }
        catch(RuntimeException runtimexception)
        {
            throw ErrorWrapper.wrap(runtimexception, (new StringBuilder()).append("ge.ab(").append(')').toString());
        }
    }

    // The zoom is taken from the client's world map; the arguments are not used.
    float currentZoom(int screenSpan, int worldSpan, int seed)
    {
        return GroupLoadCounter.tokenCache.getWorldMapZoom();
    }

    /**
     * One of several identical bounds copies. Unlike computeRegionRange, it has no guard argument
     * and no error wrapping.
     */
    TileBounds computeBounds(int x1, int y1, int x2, int y2)
    {
        TileBounds bounds = new TileBounds(this);
        x1 += baseX * -880574943;
        y1 += baseY * -2084098245;
        x2 += baseX * -880574943;
        y2 += baseY * -2084098245;
        x1 /= 64;
        y1 /= 64;
        x2 /= 64;
        y2 /= 64;
        bounds.spanX = (1 + (x2 - x1)) * 2145416737;
        bounds.spanY = (1 + (y2 - y1)) * 1775893915;
        bounds.startX = (x1 - mapData.getMinX(857892311)) * 1030694849;
        bounds.startY = (y1 - mapData.getMinY((byte) 43)) * 1928091639;
        if(1522591809 * bounds.startX < 0)
        {
            bounds.spanX += 365684321 * bounds.startX;
            bounds.startX = 0;
        }
        if(bounds.startX * 1522591809 > tiles.length - -710373919 * bounds.spanX)
            bounds.spanX = (tiles.length - bounds.startX * 1522591809) * 2145416737;
        if(1488165319 * bounds.startY < 0)
        {
            bounds.spanY += bounds.startY * 744932989;
            bounds.startY = 0;
        }
        if(bounds.startY * 1488165319 > tiles[0].length - bounds.spanY * 2053120147)
            bounds.spanY = 1775893915 * (tiles[0].length - bounds.startY * 1488165319);
        bounds.spanX = Math.min(-710373919 * bounds.spanX, tiles.length) * 2145416737;
        bounds.spanY = Math.min(bounds.spanY * 2053120147, tiles[0].length) * 1775893915;
        return bounds;
    }

    /**
     * Same clip rules as computeRegionRange. computeRegionBounds calls this on a null renderer.
     */
    TileBounds computeBoundsAlt(int x1, int y1, int x2, int y2)
    {
        TileBounds bounds = new TileBounds(this);
        x1 += baseX * -880574943;
        y1 += baseY * -2084098245;
        x2 += baseX * -880574943;
        y2 += baseY * -2084098245;
        x1 /= 64;
        y1 /= 64;
        x2 /= 64;
        y2 /= 64;
        bounds.spanX = (1 + (x2 - x1)) * 2145416737;
        bounds.spanY = (1 + (y2 - y1)) * 1775893915;
        bounds.startX = (x1 - mapData.getMinX(428595799)) * 1030694849;
        bounds.startY = (y1 - mapData.getMinY((byte) 4)) * 1928091639;
        if(1522591809 * bounds.startX < 0)
        {
            bounds.spanX += 365684321 * bounds.startX;
            bounds.startX = 0;
        }
        if(bounds.startX * 1522591809 > tiles.length - -710373919 * bounds.spanX)
            bounds.spanX = (tiles.length - bounds.startX * 1522591809) * 2145416737;
        if(1488165319 * bounds.startY < 0)
        {
            bounds.spanY += bounds.startY * 744932989;
            bounds.startY = 0;
        }
        if(bounds.startY * 1488165319 > tiles[0].length - bounds.spanY * 2053120147)
            bounds.spanY = 1775893915 * (tiles[0].length - bounds.startY * 1488165319);
        bounds.spanX = Math.min(-710373919 * bounds.spanX, tiles.length) * 2145416737;
        bounds.spanY = Math.min(bounds.spanY * 2053120147, tiles[0].length) * 1775893915;
        return bounds;
    }

    /**
     * Despite the name, nothing is scaled; the computation matches computeBounds.
     */
    TileBounds computeBoundsScaled(int x1, int y1, int x2, int y2)
    {
        TileBounds bounds = new TileBounds(this);
        x1 += baseX * -880574943;
        y1 += baseY * -2084098245;
        x2 += baseX * -880574943;
        y2 += baseY * -2084098245;
        x1 /= 64;
        y1 /= 64;
        x2 /= 64;
        y2 /= 64;
        bounds.spanX = (1 + (x2 - x1)) * 2145416737;
        bounds.spanY = (1 + (y2 - y1)) * 1775893915;
        bounds.startX = (x1 - mapData.getMinX(1481509238)) * 1030694849;
        bounds.startY = (y1 - mapData.getMinY((byte) 73)) * 1928091639;
        if(1522591809 * bounds.startX < 0)
        {
            bounds.spanX += 365684321 * bounds.startX;
            bounds.startX = 0;
        }
        if(bounds.startX * 1522591809 > tiles.length - -710373919 * bounds.spanX)
            bounds.spanX = (tiles.length - bounds.startX * 1522591809) * 2145416737;
        if(1488165319 * bounds.startY < 0)
        {
            bounds.spanY += bounds.startY * 744932989;
            bounds.startY = 0;
        }
        if(bounds.startY * 1488165319 > tiles[0].length - bounds.spanY * 2053120147)
            bounds.spanY = 1775893915 * (tiles[0].length - bounds.startY * 1488165319);
        bounds.spanX = Math.min(-710373919 * bounds.spanX, tiles.length) * 2145416737;
        bounds.spanY = Math.min(bounds.spanY * 2053120147, tiles[0].length) * 1775893915;
        return bounds;
    }

    /**
     * Rebuilds on each call and returns the live map. Like fetchIconMap and obtainIconMap, it
     * passes a non-zero byte, so the map is always created.
     */
    public HashMap getIconMap()
    {
        rebuildIconMap(this, (byte)5);
        return iconsByKey;
    }

    public HashMap fetchIconMap()
    {
        rebuildIconMap(this, (byte)-93);
        return iconsByKey;
    }

    public HashMap obtainIconMap()
    {
        rebuildIconMap(this, (byte)-48);
        return iconsByKey;
    }

    /**
     * Same label and highlight passes as drawRegions, without the seed guards or error wrapping.
     */
    public final void drawRegionsSafe(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2, HashSet iconTypes, HashSet highlightTypes, 
            int tick, int period, boolean reset)
    {
        TileBounds bounds = computeRegionRange(worldX1, worldY1, worldX2, worldY2, 1186203584);
        float zoom = currentZoom(screenX2 - screenX1, worldX2 - worldX1, -2143462068);
        int tileSize = (int)(zoom * 64F);
        int viewX = worldX1 + baseX * -880574943;
        int viewY = worldY1 + baseY * -2084098245;
        for(int x = bounds.startX * 1522591809; x < -710373919 * bounds.spanX + 1522591809 * bounds.startX; x++)
        {
            for(int y = bounds.startY * 1488165319; y < bounds.startY * 1488165319 + bounds.spanY * 2053120147; y++)
            {
                if(reset)
                    MapTile.refreshLabels(tiles[x][y], (byte)-72);
                tiles[x][y].drawAll((tileSize * (tiles[x][y].regionX * -154392512 - viewX)) / 64 + screenX1, screenY2 - (tiles[x][y].regionY * -153965888 - viewY + 64) * tileSize / 64, tileSize, iconTypes);
            }

        }

        // Both conditions are combined here, so a null highlight set skips the second pass even
        // when tick is positive.
        if(highlightTypes != null && tick > 0)
        {
            for(int x = 1522591809 * bounds.startX; x < -710373919 * bounds.spanX + 1522591809 * bounds.startX; x++)
            {
                for(int y = bounds.startY * 1488165319; y < bounds.startY * 1488165319 + 2053120147 * bounds.spanY; y++)
                    tiles[x][y].drawElements(highlightTypes, tick, period, 459491783);

            }

        }
    }

    /**
     * Builds the layer index with do-while loops that break at each bound, visiting the same tiles
     * in the same order as rebuildIconMap.
     */
    public static void rebuildIconIndexFast(MapRegionRenderer renderer)
    {
        if(null == renderer.iconsByKey)
            renderer.iconsByKey = new HashMap();
        renderer.iconsByKey.clear();
        int i = 0;
        do
        {
            if(i >= renderer.tiles.length)
                break;
            int j = 0;
            do
            {
                if(j >= renderer.tiles[i].length)
                    break;
                Iterator iterator = renderer.tiles[i][j].getAllElements(-1914208895).iterator();
                // The inner loop ends only on the break when the iterator is exhausted. The
                // continue on untyped icons jumps to the while(true) test and so to the next
                // hasNext check.
                do
                {
                    if(!iterator.hasNext())
                        break;
                    MapIconBase icon = (MapIconBase)iterator.next();
                    if(!icon.isTyped(-1731439450))
                        continue;
                    int layer = icon.getLayer(-1059418021);
                    if(!renderer.iconsByKey.containsKey(layer))
                    {
                        LinkedList list = new LinkedList();
                        list.add(icon);
                        renderer.iconsByKey.put(layer, list);
                    } else
                    {
                        ((List)renderer.iconsByKey.get(layer)).add(icon);
                    }
                } while(true);
                j++;
            } while(true);
            i++;
        } while(true);
    }

    /**
     * Same flag as isLoaded, hasLoaded and isReady.
     */
    public boolean isActive()
    {
        return loaded;
    }

    /**
     * Copy of drawRegionsSafe. Only the byte passed to refreshLabels differs.
     */
    public final void drawRegionsPlain(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2, HashSet iconTypes, HashSet highlightTypes, 
            int tick, int period, boolean reset)
    {
        TileBounds bounds = computeRegionRange(worldX1, worldY1, worldX2, worldY2, 1303532793);
        float zoom = currentZoom(screenX2 - screenX1, worldX2 - worldX1, -2132258961);
        int tileSize = (int)(zoom * 64F);
        int viewX = worldX1 + baseX * -880574943;
        int viewY = worldY1 + baseY * -2084098245;
        for(int x = bounds.startX * 1522591809; x < -710373919 * bounds.spanX + 1522591809 * bounds.startX; x++)
        {
            for(int y = bounds.startY * 1488165319; y < bounds.startY * 1488165319 + bounds.spanY * 2053120147; y++)
            {
                if(reset)
                    MapTile.refreshLabels(tiles[x][y], (byte)-8);
                tiles[x][y].drawAll((tileSize * (tiles[x][y].regionX * -154392512 - viewX)) / 64 + screenX1, screenY2 - (tiles[x][y].regionY * -153965888 - viewY + 64) * tileSize / 64, tileSize, iconTypes);
            }

        }

        if(highlightTypes != null && tick > 0)
        {
            for(int x = 1522591809 * bounds.startX; x < -710373919 * bounds.spanX + 1522591809 * bounds.startX; x++)
            {
                for(int y = bounds.startY * 1488165319; y < bounds.startY * 1488165319 + 2053120147 * bounds.spanY; y++)
                    tiles[x][y].drawElements(highlightTypes, tick, period, 459491783);

            }

        }
    }

    /**
     * Copy of drawRegionsSafe with the same bounds, zoom and two-pass order.
     */
    public final void drawRegionsAlt(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2, HashSet iconTypes, HashSet highlightTypes, 
            int tick, int period, boolean reset)
    {
        TileBounds bounds = computeRegionRange(worldX1, worldY1, worldX2, worldY2, 1774308564);
        float zoom = currentZoom(screenX2 - screenX1, worldX2 - worldX1, -2141688647);
        int tileSize = (int)(zoom * 64F);
        int viewX = worldX1 + baseX * -880574943;
        int viewY = worldY1 + baseY * -2084098245;
        for(int x = bounds.startX * 1522591809; x < -710373919 * bounds.spanX + 1522591809 * bounds.startX; x++)
        {
            for(int y = bounds.startY * 1488165319; y < bounds.startY * 1488165319 + bounds.spanY * 2053120147; y++)
            {
                if(reset)
                    MapTile.refreshLabels(tiles[x][y], (byte)-83);
                tiles[x][y].drawAll((tileSize * (tiles[x][y].regionX * -154392512 - viewX)) / 64 + screenX1, screenY2 - (tiles[x][y].regionY * -153965888 - viewY + 64) * tileSize / 64, tileSize, iconTypes);
            }

        }

        if(highlightTypes != null && tick > 0)
        {
            for(int x = 1522591809 * bounds.startX; x < -710373919 * bounds.spanX + 1522591809 * bounds.startX; x++)
            {
                for(int y = bounds.startY * 1488165319; y < bounds.startY * 1488165319 + 2053120147 * bounds.spanY; y++)
                    tiles[x][y].drawElements(highlightTypes, tick, period, 459491783);

            }

        }
    }

    /**
     * Same effect as resetIconMap: the next icon draw rebuilds the layer index.
     */
    public final void invalidateIconMap()
    {
        iconsByKey = null;
    }

    /**
     * Reads baseY through the same multiplier the y coordinate math uses.
     */
    public int getBaseY()
    {
        return baseY * -2084098245;
    }

    /**
     * Instance load path matching loadMapFromArchive step for step, including the early return on
     * decode failure.
     */
    public void loadMapFromStore(ArchiveLoader loader, String archiveName, boolean enabled)
    {
        if(loading)
            return;
        loaded = false;
        loading = true;
        System.nanoTime();
        int fileIndex = loader.getFileIndex(loader.findGroup(ArchiveGroupIds.MAP_INDEX.id, 1479170524), archiveName, -692860680);
        Buffer indexBuffer = new Buffer(loader.readFile(ArchiveGroupIds.MAP_INDEX.id, archiveName, -776531662));
        Buffer dataBuffer = new Buffer(loader.readFile(ArchiveGroupIds.MAP_DATA.id, archiveName, -776531662));
        System.nanoTime();
        System.nanoTime();
        mapData = new MapDataSet();
        try
        {
            MapDataSet.decodeStateChecked(mapData, indexBuffer, dataBuffer, fileIndex, enabled, 1486318099);
        }
        catch(IllegalStateException e)
        {
            return;
        }
        mapData.prepare(-1053372328);
        mapData.finish(-2092620151);
        WorldMapArea.getOriginX(mapData, 330908647);
        baseX = mapData.getMinX(809987090) * -2115930048;
        baseY = mapData.getMinY((byte) -5) * 1265925312;
        widthTiles = (mapData.getMaxX((byte) -8) - mapData.getMinX(1924601276) + 1) * 831530560;
        heightTiles = (mapData.getMaxY(2145358667) - mapData.getMinY((byte) -75) + 1) * 891038144;
        int w = mapData.getMaxX((byte) -29) - mapData.getMinX(354015296) + 1;
        int h = mapData.getMaxY(1750026470) - mapData.getMinY((byte) -5) + 1;
        System.nanoTime();
        System.nanoTime();
        MapTile.tileCache.clear();
        tiles = new MapTile[w][h];
        for(Iterator iterator = mapData.locations.iterator(); iterator.hasNext();)
        {
            MapLocation location = (MapLocation)iterator.next();
            int regionX = location.baseY * -310705597;
            int regionY = location.baseX * -567160249;
            int x = regionX - mapData.getMinX(1744057646);
            int y = regionY - mapData.getMinY((byte) -1);
            tiles[x][y] = new MapTile(regionX, regionY, mapData.getSettings((byte) 65), sprites);
            tiles[x][y].setData(location, mapData.entries, (byte) -82);
        }

        for(int x = 0; x < w; x++)
        {
            for(int y = 0; y < h; y++)
                if(null == tiles[x][y])
                {
                    tiles[x][y] = new MapTile(mapData.getMinX(1410327656) + x, mapData.getMinY((byte) 104) + y, mapData.getSettings((byte) 83), sprites);
                    tiles[x][y].refreshFromSet(mapData.holders, mapData.entries, 1544386856);
                }

        }

        System.nanoTime();
        System.nanoTime();
        if(loader.hasFile(ArchiveGroupIds.OVERLAYS.id, archiveName, 65536))
        {
            overlay = OverlayLoader.decodeImage(loader.readFile(ArchiveGroupIds.OVERLAYS.id, archiveName, -776531662), -1370210548);
        }
        System.nanoTime();
        loader.flush(1853282237);
        loader.release((byte) 24);
        loaded = true;
    }

    /**
     * Terrain and frame rendering identical to drawTilesAt. The name aside, tile size still comes
     * from currentZoom.
     */
    public final void drawTilesScaled(int worldX1, int worldY1, int worldX2, int worldY2, int screenX1, int screenY1, int screenX2, int screenY2)
    {
        int pixels[] = Rasterizer2D.pixels;
        int origin_x = Rasterizer2D.originX;
        int origin_y = Rasterizer2D.originY;
        float origin_z[] = Rasterizer2D.depthBuffer;
        int savedState[] = new int[4];
        Rasterizer2D.saveState(savedState);
        TileBounds bounds = computeRegionRange(worldX1, worldY1, worldX2, worldY2, 1148796746);
        float zoom = currentZoom(screenX2 - screenX1, worldX2 - worldX1, -2141313859);
        int level = (int)Math.ceil(zoom);
        zoomLevel = -1523119071 * level;
        if(!tileCache.containsKey(level))
        {
            MaskCache cache = new MaskCache(level);
            cache.init(-1012684655);
            tileCache.put(level, cache);
        }
        int lastX = (bounds.spanX * -710373919 + 1522591809 * bounds.startX) - 1;
        int lastY = (bounds.spanY * 2053120147 + 1488165319 * bounds.startY) - 1;
        for(int x = 1522591809 * bounds.startX; x <= lastX; x++)
        {
            for(int y = 1488165319 * bounds.startY; y <= lastY; y++)
                tiles[x][y].renderRegion(level, (MaskCache)tileCache.get(level), regions, mapLoader, textureLoader, 0.725D);

        }

        Rasterizer.blitRegion(pixels, origin_x, origin_y, origin_z);
        Rasterizer2D.restoreState(savedState);
        int tileSize = (int)(zoom * 64F);
        int viewX = -880574943 * baseX + worldX1;
        int viewY = worldY1 + -2084098245 * baseY;
        for(int x = 1522591809 * bounds.startX; x < -710373919 * bounds.spanX + bounds.startX * 1522591809; x++)
        {
            for(int y = 1488165319 * bounds.startY; y < bounds.startY * 1488165319 + 2053120147 * bounds.spanY; y++)
                MapTile.drawLevelFrame(tiles[x][y], (tiles[x][y].regionX * -154392512 - viewX) * tileSize / 64 + screenX1, screenY2 - (64 + (tiles[x][y].regionY * -153965888 - viewY)) * tileSize / 64, tileSize, -1274671651);

        }

    }

    /**
     * Returns every element under (pointX, pointY), scanning visible tiles in column order. The
     * list is empty before a load finishes.
     */
    public List getIconsInArea(int worldX1, int worldY1, int worldX2, int worldY2, int screenX, int screenY, int screenWidth, int screenHeight, int pointX, 
            int pointY)
    {
        LinkedList list = new LinkedList();
        // This check runs before any bounds math, so calling it during a reload returns an empty
        // list instead of touching a half-built grid.
        if(!loaded)
            return list;
        TileBounds bounds = computeRegionRange(worldX1, worldY1, worldX2, worldY2, 831641532);
        float zoom = currentZoom(screenWidth, worldX2 - worldX1, -2136198446);
        int tileSize = (int)(zoom * 64F);
        int viewX = worldX1 + baseX * -880574943;
        int viewY = worldY1 + -2084098245 * baseY;
        for(int x = 1522591809 * bounds.startX; x < bounds.startX * 1522591809 + -710373919 * bounds.spanX; x++)
        {
            for(int y = bounds.startY * 1488165319; y < 1488165319 * bounds.startY + bounds.spanY * 2053120147; y++)
            {
                // Tile corners are computed as in the draw methods, with screenY + screenHeight as
                // the bottom edge, so hit-testing matches what was drawn for the same rectangle.
                List found = tiles[x][y].findElementsAt(screenX + (tiles[x][y].regionX * -154392512 - viewX) * tileSize / 64, screenY + screenHeight - (tiles[x][y].regionY * -153965888 - viewY + 64) * tileSize / 64, tileSize, pointX, pointY, (byte)12);
                if(!found.isEmpty())
                    list.addAll(found);
            }

        }

        return list;
    }

    /**
     * Guarded and wrapped form of getIconsInArea. A seed other than 1620479781 throws, which
     * ErrorWrapper then wraps.
     */
    public List getIconsAt(int worldX1, int worldY1, int worldX2, int worldY2, int screenX, int screenY, int screenWidth, int screenHeight, int pointX, 
            int pointY, int seed)
    {
        try
        {
            LinkedList list = new LinkedList();
            if(!loaded)
            {
                if(seed != 1620479781)
                    throw new IllegalStateException();
                return list;
            }
            TileBounds bounds = computeRegionRange(worldX1, worldY1, worldX2, worldY2, 2129882593);
            float zoom = currentZoom(screenWidth, worldX2 - worldX1, -2134997264);
            int tileSize = (int)(zoom * 64F);
            int viewX = worldX1 + baseX * -880574943;
            int viewY = worldY1 + -2084098245 * baseY;
            for(int x = 1522591809 * bounds.startX; x < bounds.startX * 1522591809 + -710373919 * bounds.spanX; x++)
            {
                if(seed != 1620479781)
                    throw new IllegalStateException();
                for(int y = bounds.startY * 1488165319; y < 1488165319 * bounds.startY + bounds.spanY * 2053120147; y++)
                {
                    if(seed != 1620479781)
                        throw new IllegalStateException();
                    List found = tiles[x][y].findElementsAt(screenX + (tiles[x][y].regionX * -154392512 - viewX) * tileSize / 64, screenY + screenHeight - (tiles[x][y].regionY * -153965888 - viewY + 64) * tileSize / 64, tileSize, pointX, pointY, (byte)74);
                    if(!found.isEmpty())
                    {
                        if(seed != 1620479781)
                            throw new IllegalStateException();
                        list.addAll(found);
                    }
                }

            }

            return list;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ge.ap(").append(')').toString());
        }
    }

    static final int maxZoomLevel = 126;
    static final int tileLimit = 54;
    public static final int regionSize = 26;
    /**
     * Written from the map minimum with one multiplier and read everywhere with another. Keep each
     * write and read constant paired when changing this.
     */
    int baseX;
    int baseY;
    /**
     * Region counts in stored form. The icon dot scaling divides by the read values, so a zero
     * count would throw.
     */
    int widthTiles;
    int heightTiles;
    /**
     * Every cell is non-null after a completed load. Indices are region coordinates minus the map
     * minimum.
     */
    MapTile tiles[][];
    /**
     * Map from icon layer to a LinkedList of icons. Null means the index must be rebuilt before
     * the next dot pass.
     */
    HashMap iconsByKey;
    /**
     * Map from mask level to MaskCache, filled lazily by the terrain draw methods and kept across
     * loads.
     */
    HashMap tileCache;
    final HashMap sprites;
    final ArchiveLoader mapLoader;
    final ArchiveLoader textureLoader;
    Sprite overlay;
    MapDataSet mapData;
    /**
     * True only after a load runs to the end. Cleared at the start of each load that passes the
     * loading check.
     */
    boolean loaded;
    boolean loading;
    PixelSprite regions[];
    /**
     * Holds the last terrain mask level in stored form, written by each terrain draw.
     */
    public int zoomLevel;

    /**
     * Starts with an empty mask cache and both flags false. tiles, mapData, iconsByKey and overlay
     * stay null until a load and an icon pass fill them.
     */
    public MapRegionRenderer(PixelSprite regionSprites[], HashMap spriteMap, ArchiveLoader mapArchive, ArchiveLoader textureArchive)
    {
        tileCache = new HashMap();
        loaded = false;
        loading = false;
        zoomLevel = 0;
        regions = regionSprites;
        sprites = spriteMap;
        mapLoader = mapArchive;
        textureLoader = textureArchive;
    }
}
