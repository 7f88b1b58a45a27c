/*
 * Builds the renderable scene for a loaded map region from its tile heights, flags, underlay and
 * overlay ids, and also holds two small helpers for focus forwarding and a scaled timestamp.
 * renderRegion works in a fixed order. It first marks roofed tiles in the collision maps and
 * nudges the shared minimap hue and lightness offsets. Then, for each of four planes, it computes
 * per-vertex light, blends underlay colours over a moving window, hands each tile to
 * SceneGraph.addTile, sets tile levels and drops that plane's source arrays. It ends by lighting
 * the scene, marking bridges and, for a top-level view, merging flagged tiles into occluder boxes,
 * with much of its working state kept in static arrays on other classes.
 */
package unnamed;

import java.awt.event.FocusEvent;

public class RenderLevel {

    public static final int SHADE_LIMIT = 51;
    static final int HEIGHT_LIMIT = 71;
    /**
     * Four planes, the same count that every plane loop in renderRegion walks with a literal 4.
     */
    static final int PLANE_COUNT = 4;

    /**
     * LEVEL_ZERO is built here and the other four in the static block below; Java runs both in
     * textual order, so all five exist before any static member is used.
     */
    static final RenderLevel LEVEL_ZERO = new RenderLevel(0);
    static final RenderLevel LEVEL_ONE;
    static final RenderLevel LEVEL_TWO;
    static final RenderLevel LEVEL_THREE;
    static final RenderLevel LEVEL_FOUR;

    /**
     * The id argument is not stored, so the five shared instances differ only by identity.
     */
    RenderLevel(int id) {
    }

    /**
     * Forwards the event only when a handler is present; a null handler makes this a no-op instead
     * of a NullPointerException.
     */
    public static void forwardFocusEvent(MouseHandler panel2, FocusEvent event) {
        if(panel2 != null) {
            panel2.onFocusEventA(event);
            return;
        }
    }

    /**
     * Returns the client's stored timestamp multiplied by a fixed key; guard does not affect the
     * result.
     */
    static long currentTime(int guard) {
        try {
            return -5128725772912781695L * client.timestamp;
        } catch (RuntimeException exception) {
            // Any RuntimeException is rethrown through ErrorWrapper with a label naming this
            // method, so failures carry a location tag.
            throw ErrorWrapper.wrapException(exception, "ng.av(" + ')');
        }
    }

    static {
        LEVEL_ONE = new RenderLevel(1);
        LEVEL_TWO = new RenderLevel(2);
        LEVEL_THREE = new RenderLevel(3);
        LEVEL_FOUR = new RenderLevel(4);
    }

    /**
     * Must run after the region's heights, flags, underlay and overlay ids, shade bytes, tile
     * shapes and rotations are loaded. It consumes and nulls the per-plane static arrays as it
     * goes, so it can only be run once per load.
     */
    static final void renderRegion(WorldViewImpl player, byte guard) {
        try {
            // Stored integer fields are scrambled by multiplication with fixed keys.
            int sizeX = 465364039 * player.width;
            // sizeX and sizeY are the decoded tile counts; every loop below keeps x in 0..sizeX-1
            // and y in 0..sizeY-1 except where noted.
            int sizeY = -74768297 * player.height;
            // Local aliases of the view's arrays; tileFlags and player.flags refer to the same
            // array and are used interchangeably below.
            int[][][] tileHeights = player.heights;
            byte[][][] tileFlags = player.flags;
            SceneGraph entityTable = player.pathFinder;
            CollisionMap[] collisionMaps = player.collisions;

            // Roof pass: tiles whose flag bit 1 is set get a roof flag in the collision map of the
            // plane they collide on.
            for(int plane = 0; plane < 4; ++plane) {
                if(guard == 16) {
                    return;
                }

                for(int x = 0; x < sizeX; ++x) {
                    for(int y = 0; y < sizeY; ++y) {
                        if(guard == 16) {
                            throw new IllegalStateException();
                        }

                        if((player.flags[plane][x][y] & 1) == 1) {
                            if(guard == 16) {
                                throw new IllegalStateException();
                            }

                            int collisionPlane = plane;
                            // Bit 2 of plane 1's flags marks a bridge column; there collision is
                            // handled one plane lower. For example, a roofed plane-2 tile over a
                            // bridge writes to collision map 1.
                            if((player.flags[1][x][y] & 2) == 2) {
                                if(guard == 16) {
                                    return;
                                }

                                collisionPlane--;
                            }

                            // A plane-0 tile over a bridge drops to collisionPlane -1 and is
                            // skipped, as is every tile when the view has no collision maps.
                            if(collisionPlane >= 0 && null != collisionMaps) {
                                if(guard == 16) {
                                    throw new IllegalStateException();
                                }

                                collisionMaps[collisionPlane].setRoofFlag(x, y, (byte) -18);
                            }
                        }
                    }
                }
            }

            // Randomly drift the global hue and lightness offsets within their bounds.
            MapLoader.windOffsetX += ((int) (Math.random() * 5.0D) - 2) * -107570457;
            // Math.random()*5 truncates to 0..4, so the decoded hue offset moves by -2..+2 per
            // call. If it leaves the range -8..8 it is reset to a fixed stored value.
            if(MapLoader.windOffsetX * 1619515607 < -8) {
                MapLoader.windOffsetX = 860563656;
            }

            if(MapLoader.windOffsetX * 1619515607 > 8) {
                if(guard == 16) {
                    throw new IllegalStateException();
                }

                MapLoader.windOffsetX = -860563656;
            }

            // Lightness offset drifts the same way but is bounded by -16..16; both offsets are
            // read later only for minimap colours.
            MapLoader.windOffsetY += ((int) (Math.random() * 5.0D) - 2) * -1749824153;
            if(-360710569 * MapLoader.windOffsetY < -16) {
                if(guard == 16) {
                    throw new IllegalStateException();
                }

                MapLoader.windOffsetY = -2067584624;
            }

            if(MapLoader.windOffsetY * -360710569 > 16) {
                if(guard == 16) {
                    throw new IllegalStateException();
                }

                MapLoader.windOffsetY = 2067584624;
            }

            for(int plane = 0; plane < 4; ++plane) {
                if(guard == 16) {
                    throw new IllegalStateException();
                }

                // Per-plane shade bytes darken a tile by the shade at it and its four neighbours;
                // the array is nulled at the end of this plane.
                byte[][] shadeMap = TileBox.heights[plane];
                int lightBase = 96;
                int lightScale = 768;
                int lightX = -50;
                int lightY = -10;
                int lightZ = -50;
                // The light vector (-50,-10,-50) has squared length 5100; sqrt truncates to 71,
                // and (768*71)>>8 = 213 is the divisor that scales the dot product.
                int lightMagnitude = 768 * (int) Math.sqrt(5100.0D) >> 8;

                // Light each tile from its height gradient, minus the surrounding shade.
                for(int y = 1; y < sizeY - 1; ++y) {
                    if(guard == 16) {
                        throw new IllegalStateException();
                    }

                    for(int x = 1; x < sizeX - 1; ++x) {
                        if(guard == 16) {
                            throw new IllegalStateException();
                        }

                        // Central differences of the corner heights give the slope along x and y;
                        // only interior vertices 1..size-2 are lit, so x±1 and y±1 stay in range.
                        int deltaX = tileHeights[plane][x + 1][y] - tileHeights[plane][x - 1][y];
                        int deltaY = tileHeights[plane][x][y + 1] - tileHeights[plane][x][y - 1];
                        // Normal (deltaX, 256, deltaY) is normalised to length 256: on flat ground
                        // deltaX=deltaY=0, length=256, so the normal is (0,256,0).
                        int length = (int) Math.sqrt(deltaY * deltaY + (65536 + deltaX * deltaX));
                        int normalX = (deltaX << 8) / length;
                        int normalY = 65536 / length;
                        int normalZ = (deltaY << 8) / length;
                        // Flat-ground example: 96 + (256*-10)/213 = 96 - 12 = 84, since integer
                        // division truncates toward zero; slopes facing the light raise the value.
                        int shadeVal = lightBase + (normalX * lightX + normalY * lightY + normalZ * lightZ) / lightMagnitude;
                        // Weights: centre >>1, west and south >>2, east and north >>3, so the
                        // centre shade counts most and the +1 neighbours least.
                        int heightShift = (shadeMap[x][y] >> 1) + ((shadeMap[x][y + 1] >> 3) + ((shadeMap[x][y - 1] >> 2) + ((shadeMap[x + 1][y] >> 3) + (shadeMap[x - 1][y] >> 2))));
                        // Stored per vertex in a shared table that the tile pass below reads for
                        // all four corners of each tile.
                        TileShading.lookupTables[x][y] = shadeVal - heightShift;
                    }
                }

                // Zero the per-row accumulators before each plane so sums from the previous plane
                // do not leak into this one.
                for(int y = 0; y < sizeY; ++y) {
                    HashUtil.lookupTable[y] = 0;
                    RouteStrategy.tileFlags[y] = 0;
                    ChunkCache.counts[y] = 0;
                    ValueType.scratch[y] = 0;
                    MapLoader.columnCounts[y] = 0;
                }

                // Blend underlay colours over a sliding 11x11 window.
                for(int x = -5; x < sizeX + 5; ++x) {
                    // Each step of x adds the column entering the window at x+5 and removes the
                    // one leaving at x-5 for every row, so each row's totals update in constant
                    // time rather than by rescanning.
                    for(int y = 0; y < sizeY; ++y) {
                        if(guard == 16) {
                            throw new IllegalStateException();
                        }

                        int addX = x + 5;
                        if(addX >= 0) {
                            if(guard == 16) {
                                throw new IllegalStateException();
                            }

                            if(addX < sizeX) {
                                if(guard == 16) {
                                    throw new IllegalStateException();
                                }

                                // The mask is computed per tile from lookupHash; only ids with a
                                // positive masked value are counted.
                                int mask = (int) TypeTwelveNode.lookupHash(15, (byte) 2);
                                int underlay = MapLoader.tileOverlayIds[plane][addX][y] & mask;
                                if(underlay > 0) {
                                    if(guard == 16) {
                                        throw new IllegalStateException();
                                    }

                                    // Stored ids are one-based; zero means no underlay, so the
                                    // definition index is underlay-1.
                                    int underlayId = underlay - 1;
                                    // Looks in the colour cache first; on a miss it reads the
                                    // definition from the archive, decodes it if data came back,
                                    // calls applyColor and stores the result, so later tiles with
                                    // this id hit the cache.
                                    HslColor cached = (HslColor) HslColor.cache.get(underlayId);
                                    HslColor loaded;
                                    if(null != cached) {
                                        loaded = cached;
                                    } else {
                                        byte[] data = ArchiveLoader.loadResource(HslColor.archive, 1, underlayId, 409847397);
                                        HslColor created = new HslColor();
                                        if(data != null) {
                                            created.decodeFrom(new Buffer(data), underlayId, 735244309);
                                        }

                                        created.applyColor(-944114603);
                                        Cache.store(HslColor.cache, created, underlayId);
                                        loaded = created;
                                    }

                                    HslColor color = loaded;
                                    // Sums are kept in the scrambled form of their static arrays
                                    // and decoded by multiplying by the key in the matching
                                    // subtraction and readback code.
                                    HashUtil.lookupTable[y] += 1239722591 * color.hue;
                                    RouteStrategy.tileFlags[y] += color.saturation * -1620770189;
                                    ChunkCache.counts[y] += color.lightness * -40009491;
                                    ValueType.scratch[y] += -196723399 * color.chroma;
                                    ++MapLoader.columnCounts[y];
                                }
                            }
                        }

                        int removeX = x - 5;
                        if(removeX >= 0) {
                            if(guard == 16) {
                                throw new IllegalStateException();
                            }

                            if(removeX < sizeX) {
                                if(guard == 16) {
                                    return;
                                }

                                int mask = (int) TypeTwelveNode.lookupHash(15, (byte) 16);
                                int underlay = MapLoader.tileOverlayIds[plane][removeX][y] & mask;
                                if(underlay > 0) {
                                    if(guard == 16) {
                                        throw new IllegalStateException();
                                    }

                                    // Removal must subtract exactly what the add step contributed
                                    // for the same column, or the row totals drift for the rest of
                                    // the sweep.
                                    HslColor removed = HslColor.loadCached(underlay - 1);
                                    HashUtil.lookupTable[y] -= removed.hue * 1239722591;
                                    RouteStrategy.tileFlags[y] -= removed.saturation * -1620770189;
                                    ChunkCache.counts[y] -= removed.lightness * -40009491;
                                    ValueType.scratch[y] -= -196723399 * removed.chroma;
                                    --MapLoader.columnCounts[y];
                                }
                            }
                        }
                    }

                    // Once the column window is positioned, tiles of column x are built by sliding
                    // a second window over y on the row totals; edge columns 0 and sizeX-1 are not
                    // emitted.
                    if(x >= 1) {
                        if(guard == 16) {
                            throw new IllegalStateException();
                        }

                        if(x < sizeX - 1) {
                            if(guard == 16) {
                                return;
                            }

                            int hueSum = 0;
                            int saturationSum = 0;
                            int lightnessSum = 0;
                            int hueWeightSum = 0;
                            int count = 0;

                            // Same add-ahead, drop-behind scheme along y, combining the row totals
                            // into a two-dimensional window sum for tile (x, y).
                            for(int y = -5; y < sizeY + 5; ++y) {
                                if(guard == 16) {
                                    return;
                                }

                                int addY = 5 + y;
                                if(addY >= 0) {
                                    if(guard == 16) {
                                        return;
                                    }

                                    if(addY < sizeY) {
                                        hueSum += HashUtil.lookupTable[addY];
                                        saturationSum += RouteStrategy.tileFlags[addY];
                                        lightnessSum += ChunkCache.counts[addY];
                                        hueWeightSum += ValueType.scratch[addY];
                                        count += MapLoader.columnCounts[addY];
                                    }
                                }

                                int removeY = y - 5;
                                if(removeY >= 0) {
                                    if(guard == 16) {
                                        throw new IllegalStateException();
                                    }

                                    if(removeY < sizeY) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        hueSum -= HashUtil.lookupTable[removeY];
                                        saturationSum -= RouteStrategy.tileFlags[removeY];
                                        lightnessSum -= ChunkCache.counts[removeY];
                                        hueWeightSum -= ValueType.scratch[removeY];
                                        count -= MapLoader.columnCounts[removeY];
                                    }
                                }

                                // The window sums are updated before these checks, so each
                                // continue below skips only the tile and leaves the sliding totals
                                // intact.
                                if(y >= 1) {
                                    if(guard == 16) {
                                        return;
                                    }

                                    if(y < sizeY - 1) {
                                        // In low-memory mode a tile with flag bit 16 on this plane
                                        // is skipped unless plane 0's flags mark a bridge (bit 2)
                                        // at the same column.
                                        if(client.lowMemory) {
                                            if(guard == 16) {
                                                throw new IllegalStateException();
                                            }

                                            if(0 == (tileFlags[0][x][y] & 2)) {
                                                if(guard == 16) {
                                                    return;
                                                }

                                                if(0 != (tileFlags[plane][x][y] & 16)) {
                                                    continue;
                                                }
                                            }
                                        }

                                        // Tracks the lowest plane that produced a tile, stored in
                                        // scrambled form like the other static counters.
                                        if(plane < -1548922385 * MapLoader.lowestPlane) {
                                            MapLoader.lowestPlane = 840039695 * plane;
                                        }

                                        int mask = (int) TypeTwelveNode.lookupHash(15, (byte) 13);
                                        int underlay = MapLoader.tileOverlayIds[plane][x][y] & mask;
                                        int overlay = ValueSlot.underlayIds[plane][x][y] & mask;
                                        // A tile with neither a positive underlay nor a positive
                                        // overlay produces nothing.
                                        if(underlay <= 0) {
                                            if(guard == 16) {
                                                throw new IllegalStateException();
                                            }

                                            if(overlay <= 0) {
                                                continue;
                                            }

                                            if(guard == 16) {
                                                throw new IllegalStateException();
                                            }
                                        }

                                        // Corner heights and lights run south-west, south-east,
                                        // north-east, north-west, the order addTile receives them.
                                        int heightSw = tileHeights[plane][x][y];
                                        int heightSe = tileHeights[plane][x + 1][y];
                                        int heightNe = tileHeights[plane][x + 1][y + 1];
                                        int heightNw = tileHeights[plane][x][y + 1];
                                        int lightSw = TileShading.lookupTables[x][y];
                                        int lightSe = TileShading.lookupTables[x + 1][y];
                                        int lightNe = TileShading.lookupTables[x + 1][y + 1];
                                        int lightNw = TileShading.lookupTables[x][y + 1];
                                        // -1 marks no underlay colour and is passed through to
                                        // addTile when only an overlay exists.
                                        int underlayColor = -1;
                                        int underlayMinimapColor = -1;
                                        if(underlay > 0) {
                                            if(guard == 16) {
                                                throw new IllegalStateException();
                                            }

                                            // Hue is averaged with the chroma sum as weight
                                            // (scaled by 256), while saturation and lightness are
                                            // plain means over the tiles counted.
                                            int hue = hueSum * 256 / hueWeightSum;
                                            int saturation = saturationSum / count;
                                            int lightness = lightnessSum / count;
                                            underlayColor = ClientUtils.packChunkIndex(hue, saturation, lightness, 1363427141);
                                            // The minimap copy shifts hue by the drifting offset
                                            // and wraps it with & 255; lightness is shifted and
                                            // then clamped to 0..255.
                                            int shiftedHue = hue + 1619515607 * MapLoader.windOffsetX & 255;
                                            int shiftedLightness = lightness + MapLoader.windOffsetY * -360710569;
                                            if(shiftedLightness < 0) {
                                                if(guard == 16) {
                                                    return;
                                                }

                                                shiftedLightness = 0;
                                            } else if(shiftedLightness > 255) {
                                                if(guard == 16) {
                                                    return;
                                                }

                                                shiftedLightness = 255;
                                            }

                                            underlayMinimapColor = ClientUtils.packChunkIndex(shiftedHue, saturation, shiftedLightness, 2116198957);
                                        }

                                        // Above ground, a tile that is solid and perfectly flat
                                        // marks itself as a floor occluder candidate for the merge
                                        // pass at the end.
                                        if(plane > 0) {
                                            boolean occludes = true;
                                            if(underlay == 0) {
                                                if(guard == 16) {
                                                    return;
                                                }

                                                // A tile with no underlay but a non-zero shape value
                                                // does not count as solid.
                                                if(TimeUtil.tileData[plane][x][y] != 0) {
                                                    occludes = false;
                                                }
                                            }

                                            if(overlay > 0) {
                                                if(guard == 16) {
                                                    return;
                                                }

                                                // An overlay whose definition is not enabled also
                                                // stops the tile from occluding.
                                                if(!OverlayDefinition.lookup(overlay - 1).enabled) {
                                                    if(guard == 16) {
                                                        return;
                                                    }

                                                    occludes = false;
                                                }
                                            }

                                            if(occludes) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }

                                                if(heightSe == heightSw) {
                                                    if(guard == 16) {
                                                        throw new IllegalStateException();
                                                    }

                                                    if(heightSw == heightNe && heightNw == heightSw) {
                                                        // 0x924 = 4+32+256+2048, the floor flag for each of
                                                        // the four levels once the merge pass shifts it by 3
                                                        // bits per level, so the tile takes part at every
                                                        // level.
                                                        TileRotation.regionPlanes[plane][x][y] |= 0x924;
                                                    }
                                                }
                                            }
                                        }

                                        // Minimap colour uses the fixed light 96, so slope shading
                                        // does not affect it; it stays 0 when there is no
                                        // underlay.
                                        int minimapRgb = 0;
                                        if(underlayMinimapColor != -1) {
                                            minimapRgb = Rasterizer.colorPalette[MapLoader.scaleTextureIdB(underlayMinimapColor, 96)];
                                        }

                                        if(overlay == 0) {
                                            // Underlay-only tile: shape 0, rotation 0, texture -1,
                                            // with each corner colour combined with that corner's
                                            // light and no overlay colours.
                                            SceneGraph.addTile(entityTable, plane, x, y, 0, 0, -1, heightSw, heightSe, heightNe, heightNw, MapLoader.scaleTextureIdB(underlayColor, lightSw), MapLoader.scaleTextureIdB(underlayColor, lightSe), MapLoader.scaleTextureIdB(underlayColor, lightNe), MapLoader.scaleTextureIdB(underlayColor, lightNw), 0, 0, 0, 0, minimapRgb, 0);
                                        } else {
                                            // Shape values are stored zero-based and passed
                                            // one-based; rotation comes from the same per-plane
                                            // position.
                                            int shape = TimeUtil.tileData[plane][x][y] + 1;
                                            byte rotation = MapLoader.tileRotations[plane][x][y];
                                            OverlayDefinition floor = OverlayDefinition.lookup(overlay - 1);
                                            // A non-negative decoded texture means a textured
                                            // overlay: its minimap colour comes from the texture
                                            // manager and its flat colour is -1.
                                            int texture = -437676377 * floor.flags;
                                            int overlayMinimapColor;
                                            int overlayColor;
                                            if(texture >= 0) {
                                                if(guard == 16) {
                                                    return;
                                                }

                                                overlayMinimapColor = ((TextureManager) Rasterizer.renderState.texture).getTextureColor(texture, (byte) 103);
                                                overlayColor = -1;
                                            } else if(2092030263 * floor.pendingHue == 16711935) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }

                                                overlayColor = -2;
                                                texture = -1;
                                                overlayMinimapColor = -2;
                                            } else {
                                                // Otherwise the overlay colour is packed from the
                                                // definition's own hue, saturation and lightness,
                                                // and the minimap copy gets the same hue shift and
                                                // lightness clamp as the underlay.
                                                overlayColor = ClientUtils.packChunkIndex(840091485 * floor.hue, floor.saturation * -679550919, floor.lightness * 1902115549, 1718804852);
                                                int shiftedHue = floor.hue * 840091485 + 1619515607 * MapLoader.windOffsetX & 255;
                                                int shiftedLightness = floor.lightness * 1902115549 + MapLoader.windOffsetY * -360710569;
                                                if(shiftedLightness < 0) {
                                                    if(guard == 16) {
                                                        return;
                                                    }

                                                    shiftedLightness = 0;
                                                } else if(shiftedLightness > 255) {
                                                    if(guard == 16) {
                                                        throw new IllegalStateException();
                                                    }

                                                    shiftedLightness = 255;
                                                }

                                                overlayMinimapColor = ClientUtils.packChunkIndex(shiftedHue, -679550919 * floor.saturation, shiftedLightness, 2013033987);
                                            }

                                            int overlayRgb = 0;
                                            if(overlayMinimapColor != -2) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }

                                                overlayRgb = Rasterizer.colorPalette[InputFieldCaretListener.scaleVolume(overlayMinimapColor, 96, (byte) 106)];
                                            }

                                            // A mode other than -1 replaces the overlay minimap
                                            // RGB with one built from the definition's saved hue,
                                            // saturation and lightness, shifted and clamped the
                                            // same way.
                                            if(-380872655 * floor.mode != -1) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }

                                                int savedHue = MapLoader.windOffsetX * 1619515607 + floor.savedHue * 364416317 & 255;
                                                int savedLightness = MapLoader.windOffsetY * -360710569 + -480967811 * floor.savedLightness;
                                                if(savedLightness < 0) {
                                                    if(guard == 16) {
                                                        throw new IllegalStateException();
                                                    }

                                                    savedLightness = 0;
                                                } else if(savedLightness > 255) {
                                                    if(guard == 16) {
                                                        throw new IllegalStateException();
                                                    }

                                                    savedLightness = 255;
                                                }

                                                int savedColor = ClientUtils.packChunkIndex(savedHue, -1156689837 * floor.savedSaturation, savedLightness, 1239505752);
                                                overlayRgb = Rasterizer.colorPalette[InputFieldCaretListener.scaleVolume(savedColor, 96, (byte) 106)];
                                            }

                                            // Overlay tile: underlay corner colours use
                                            // scaleTextureIdB and overlay corner colours use
                                            // scaleVolume, each with the corner's light.
                                            SceneGraph.addTile(entityTable, plane, x, y, shape, rotation, texture, heightSw, heightSe, heightNe, heightNw, MapLoader.scaleTextureIdB(underlayColor, lightSw), MapLoader.scaleTextureIdB(underlayColor, lightSe), MapLoader.scaleTextureIdB(underlayColor, lightNe), MapLoader.scaleTextureIdB(underlayColor, lightNw), InputFieldCaretListener.scaleVolume(overlayColor, lightSw, (byte) 106), InputFieldCaretListener.scaleVolume(overlayColor, lightSe, (byte) 106), InputFieldCaretListener.scaleVolume(overlayColor, lightNe, (byte) 106), InputFieldCaretListener.scaleVolume(overlayColor, lightNw, (byte) 106), minimapRgb, overlayRgb);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Records which level each tile is drawn on. Flag bit 8 forces level 0, a bridge
                // column above ground drops one plane, and the rest stay on their own plane.
                for(int y = 1; y < sizeY - 1; ++y) {
                    if(guard == 16) {
                        throw new IllegalStateException();
                    }

                    for(int x = 1; x < sizeX - 1; ++x) {
                        if(guard == 16) {
                            throw new IllegalStateException();
                        }

                        SceneGraph target = entityTable;
                        int tilePlane = plane;
                        int tileX = x;
                        int tileY = y;
                        int level;
                        if((player.flags[plane][x][y] & 8) != 0) {
                            if(guard == 16) {
                                throw new IllegalStateException();
                            }

                            level = 0;
                        } else if(plane > 0) {
                            if(guard == 16) {
                                return;
                            }

                            if((player.flags[1][x][y] & 2) != 0) {
                                if(guard == 16) {
                                    throw new IllegalStateException();
                                }

                                level = plane - 1;
                            } else {
                                level = plane;
                            }
                        } else {
                            level = plane;
                        }

                        // Example: with bit 8 clear, a plane-2 tile over a bridge is set to level
                        // 1.
                        target.setTileLevel(tilePlane, tileX, tileY, level);
                    }
                }

                // Frees this plane's source arrays once its tiles are built; any later reader will
                // find null, so this method must finish a plane before dropping its data.
                MapLoader.tileOverlayIds[plane] = (short[][]) null;
                ValueSlot.underlayIds[plane] = (short[][]) null;
                TimeUtil.tileData[plane] = (byte[][]) null;
                MapLoader.tileRotations[plane] = (byte[][]) null;
                TileBox.heights[plane] = (byte[][]) null;
            }

            // Scene lighting uses the same (-50,-10,-50) direction as the vertex light computed
            // above.
            entityTable.applyLighting(-50, -10, -50);

            for(int x = 0; x < sizeX; ++x) {
                if(guard == 16) {
                    throw new IllegalStateException();
                }

                for(int y = 0; y < sizeY; ++y) {
                    if(guard == 16) {
                        throw new IllegalStateException();
                    }

                    // Every column with the bridge bit in plane 1's flags is marked as a bridge
                    // after all planes are built, so the tiles it acts on already exist.
                    if(2 == (tileFlags[1][x][y] & 2)) {
                        if(guard == 16) {
                            throw new IllegalStateException();
                        }

                        entityTable.setBridge(x, y);
                    }
                }
            }

            // Merge flagged occluder tiles into larger occlusion boxes.
            if(player.isTopLevel(246697319)) {
                // Occluder merging only runs for the top-level view and works on the flags set
                // above and possibly elsewhere in regionPlanes.
                if(guard == 16) {
                    return;
                }

                int width = player.width * 465364039;
                int length = player.height * -74768297;
                int[][][] heights = player.heights;
                SceneGraph scene = player.pathFinder;
                // Level 0 uses bits 1, 2 and 4; each later level shifts them left by 3, so level 3
                // uses 512, 1024 and 2048.
                int wallXFlag = 1;
                int wallYFlag = 2;
                int floorFlag = 4;

                for(int level = 0; level < 4; ++level) {
                    if(guard == 16) {
                        throw new IllegalStateException();
                    }

                    if(level > 0) {
                        if(guard == 16) {
                            throw new IllegalStateException();
                        }

                        wallXFlag <<= 3;
                        wallYFlag <<= 3;
                        floorFlag <<= 3;
                    }

                    // For a given level, planes 0 through that level are scanned, and boxes may
                    // stretch across planes but never above the level.
                    for(int plane = 0; plane <= level; ++plane) {
                        for(int y = 0; y <= length; ++y) {
                            for(int x = 0; x <= width; ++x) {
                                if(guard == 16) {
                                    return;
                                }

                                // X-wall run: grow along y on this plane, then grow down and up
                                // through planes while every tile in the y span still carries the
                                // flag.
                                if(0 != (TileRotation.regionPlanes[plane][x][y] & wallXFlag)) {
                                    if(guard == 16) {
                                        throw new IllegalStateException();
                                    }

                                    int minY = y;
                                    int maxY = y;
                                    int minPlane = plane;
                                    int maxPlane = plane;

                                    for(; minY > 0 && 0 != (TileRotation.regionPlanes[plane][x][minY - 1] & wallXFlag); --minY) {
                                    }

                                    // The upper y scan stops at length, so maxY+1 reaches at most
                                    // length.
                                    for(; maxY < length; ++maxY) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        if((TileRotation.regionPlanes[plane][x][maxY + 1] & wallXFlag) == 0) {
                                            break;
                                        }

                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }
                                    }

                                    // A plane is added only when every tile from minY to maxY on
                                    // it has the flag, keeping the box rectangular.
                                    extendDown:
                                    while(minPlane > 0) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        for(int scan = minY; scan <= maxY; ++scan) {
                                            if(guard == 16) {
                                                throw new IllegalStateException();
                                            }

                                            if((TileRotation.regionPlanes[minPlane - 1][x][scan] & wallXFlag) == 0) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }
                                                break extendDown;
                                            }
                                        }

                                        --minPlane;
                                    }

                                    extendUp:
                                    while(maxPlane < level) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        for(int scan = minY; scan <= maxY; ++scan) {
                                            if(0 == (TileRotation.regionPlanes[maxPlane + 1][x][scan] & wallXFlag)) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }
                                                break extendUp;
                                            }
                                        }

                                        ++maxPlane;
                                    }

                                    // Needs at least 8 tiles in planes times length: for example 4
                                    // tiles on 2 planes is accepted, 7 on one plane is not.
                                    if((maxPlane + 1 - minPlane) * (maxY - minY + 1) >= 8) {
                                        // Type 1 box is a plane at fixed x; tile coordinates scale
                                        // by 128, and the top height is raised 240 above the
                                        // highest plane's corner.
                                        SceneGraph.addOccluder(scene, level, 1, x * 128, x * 128, 128 * minY, maxY * 128 + 128, heights[maxPlane][x][minY] - 240, heights[minPlane][x][minY]);

                                        // Clearing the flag over the whole box stops later cells
                                        // of the scan from building overlapping occluders from the
                                        // same tiles.
                                        for(int clearPlane = minPlane; clearPlane <= maxPlane; ++clearPlane) {
                                            if(guard == 16) {
                                                return;
                                            }

                                            for(int clearY = minY; clearY <= maxY; ++clearY) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }

                                                TileRotation.regionPlanes[clearPlane][x][clearY] &= ~wallXFlag;
                                            }
                                        }
                                    }
                                }

                                // Y-wall run mirrors the x-wall case with the roles of x and y
                                // swapped, growing along x at fixed y.
                                if(0 != (TileRotation.regionPlanes[plane][x][y] & wallYFlag)) {
                                    if(guard == 16) {
                                        return;
                                    }

                                    int minX = x;
                                    int maxX = x;
                                    int minPlane = plane;
                                    int maxPlane = plane;

                                    for(; minX > 0; --minX) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        if(0 == (TileRotation.regionPlanes[plane][minX - 1][y] & wallYFlag)) {
                                            break;
                                        }

                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }
                                    }

                                    for(; maxX < width; ++maxX) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        if((TileRotation.regionPlanes[plane][1 + maxX][y] & wallYFlag) == 0) {
                                            break;
                                        }

                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }
                                    }

                                    // Planes are added below and above only while the whole x span
                                    // carries the flag on that plane.
                                    extendDown:
                                    while(minPlane > 0) {
                                        for(int scan = minX; scan <= maxX; ++scan) {
                                            if(guard == 16) {
                                                throw new IllegalStateException();
                                            }

                                            if((TileRotation.regionPlanes[minPlane - 1][scan][y] & wallYFlag) == 0) {
                                                break extendDown;
                                            }
                                        }

                                        --minPlane;
                                    }

                                    extendUp:
                                    while(maxPlane < level) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        for(int scan = minX; scan <= maxX; ++scan) {
                                            if(guard == 16) {
                                                throw new IllegalStateException();
                                            }

                                            if(0 == (TileRotation.regionPlanes[1 + maxPlane][scan][y] & wallYFlag)) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }
                                                break extendUp;
                                            }
                                        }

                                        ++maxPlane;
                                    }

                                    // Same threshold of 8 tile-planes as the x-wall case.
                                    if((maxX - minX + 1) * (1 + maxPlane - minPlane) >= 8) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        // Type 2 box is a plane at fixed y spanning minX*128 to
                                        // maxX*128+128, with the same 240 height offset.
                                        SceneGraph.addOccluder(scene, level, 2, 128 * minX, maxX * 128 + 128, 128 * y, y * 128, heights[maxPlane][minX][y] - 240, heights[minPlane][minX][y]);

                                        for(int clearPlane = minPlane; clearPlane <= maxPlane; ++clearPlane) {
                                            if(guard == 16) {
                                                return;
                                            }

                                            for(int clearX = minX; clearX <= maxX; ++clearX) {
                                                if(guard == 16) {
                                                    return;
                                                }

                                                TileRotation.regionPlanes[clearPlane][clearX][y] &= ~wallYFlag;
                                            }
                                        }
                                    }
                                }

                                // Floor run stays on one plane: grow along y, then widen west and
                                // east one column at a time while the full y span carries the
                                // flag.
                                if(0 != (TileRotation.regionPlanes[plane][x][y] & floorFlag)) {
                                    if(guard == 16) {
                                        return;
                                    }

                                    int minX = x;
                                    int maxX = x;
                                    int minY = y;
                                    int maxY = y;

                                    for(; minY > 0; --minY) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        if(0 == (TileRotation.regionPlanes[plane][x][minY - 1] & floorFlag)) {
                                            break;
                                        }

                                        if(guard == 16) {
                                            return;
                                        }
                                    }

                                    for(; maxY < length; ++maxY) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        if(0 == (TileRotation.regionPlanes[plane][x][1 + maxY] & floorFlag)) {
                                            break;
                                        }

                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }
                                    }

                                    // A column joins only if every row from minY to maxY has the
                                    // flag, so the box remains a full rectangle.
                                    extendWest:
                                    while(minX > 0) {
                                        if(guard == 16) {
                                            return;
                                        }

                                        for(int scan = minY; scan <= maxY; ++scan) {
                                            if(guard == 16) {
                                                return;
                                            }

                                            if(0 == (TileRotation.regionPlanes[plane][minX - 1][scan] & floorFlag)) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }
                                                break extendWest;
                                            }
                                        }

                                        --minX;
                                    }

                                    extendEast:
                                    while(maxX < width) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        for(int scan = minY; scan <= maxY; ++scan) {
                                            if(guard == 16) {
                                                throw new IllegalStateException();
                                            }

                                            if(0 == (TileRotation.regionPlanes[plane][maxX + 1][scan] & floorFlag)) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }
                                                break extendEast;
                                            }
                                        }

                                        ++maxX;
                                    }

                                    // Floor boxes need only 4 tiles, for example a 2 by 2 patch; a
                                    // 3 by 1 strip is ignored.
                                    if((1 + (maxY - minY)) * (1 + (maxX - minX)) >= 4) {
                                        if(guard == 16) {
                                            throw new IllegalStateException();
                                        }

                                        // A single height from the south-west corner serves as
                                        // both top and bottom, giving a flat horizontal occluder
                                        // of type 4.
                                        int height = heights[plane][minX][minY];
                                        SceneGraph.addOccluder(scene, level, 4, 128 * minX, 128 * maxX + 128, 128 * minY, maxY * 128 + 128, height, height);

                                        for(int clearX = minX; clearX <= maxX; ++clearX) {
                                            if(guard == 16) {
                                                return;
                                            }

                                            for(int clearY = minY; clearY <= maxY; ++clearY) {
                                                if(guard == 16) {
                                                    throw new IllegalStateException();
                                                }

                                                TileRotation.regionPlanes[plane][clearX][clearY] &= ~floorFlag;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            // Any RuntimeException is rethrown through ErrorWrapper with a label naming this
            // method.
            throw ErrorWrapper.wrapException(exception, "ng.aw(" + ')');
        }
    }
}
