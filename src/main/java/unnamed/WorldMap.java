package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * The world map (GroupLoadCounter.tokenCache): its areas by id, the area shown and the renderer that
 * holds that area's loaded data, the view (centre and target in the area's display tiles, zoom),
 * the player's position, the element flashing and disabling that the world map script ops set,
 * and the element pass of ops 6639 and 6640. Also holds unrelated statics (script ops 1400 to
 * 1439, setting refresh).
 */
public class WorldMap {

    static final int FLAG_ALT_THREE = 3;
    static final int STATE_READY = 1;
    static final int FLAG_TWO = 2;
    static final int MAX_OPCODE = 74;
    static final int STATE_IDLE = 0;
    static int runCounter;
    static boolean debugEnabled;
    static final int FLAG_FOUR = 4;
    static final int FLAG_THREE = 3;

    /**
     * Stores a script handler on an actor for opcodes 1400 to 1439 and returns 1. It returns 2 for
     * any other opcode, and that includes 1413, 1432 and 1433. All stack reads happen before the
     * opcode is checked, so a 2 result has still consumed its arguments.
     */
    static int executeCommand(int opcode, ClientScript cursor, boolean active, int guard) {
        try {
            Actor target;
            if (opcode >= 2000) {
                // At every check in this method, a guard of -479920415 throws
                // IllegalStateException.
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }
                // From 2000 up, the target comes off the int stack and the opcode maps back by
                // 1000, so 2400 acts as 1400.
                opcode -= 1000;
                target = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte)-66);
            } else if (active) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }
                // Below 2000, the active flag chooses between the active widget and hostLevel as
                // the target.
                target = ClanMemberRankUpdate.activeWidget;
            } else {
                target = MapZone.hostLevel;
            }

            // The signature holds one character per argument type. An empty signature gives an
            // args array holding only the script id.
            String signature = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            int[] typeArgs = null;
            if (!signature.isEmpty()) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }
                // A trailing 'Y' marks a list of extra int arguments on the stack
                if (signature.charAt(signature.length() - 1) == 'Y') {
                    if (guard == -479920415) {
                        throw new IllegalStateException();
                    }
                    // A count of zero or less leaves typeArgs null, but the 'Y' is still stripped.
                    int count = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                    if (count > 0) {
                        if (guard == -479920415) {
                            throw new IllegalStateException();
                        }
                        typeArgs = new int[count];
                        // This fills from the end, so the first value read lands in the last slot
                        // and keeps the script's original order.
                        while (count-- > 0) {
                            if (guard == -479920415) {
                                throw new IllegalStateException();
                            }
                            typeArgs[count] = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                        }
                    }
                    // The 'Y' is dropped here so it is not counted as an argument below.
                    signature = signature.substring(0, signature.length() - 1);
                }
            }

            // Slot 0 is reserved for the script id. For signature "is", args has length 3: [id,
            // int, string].
            Object[] args = new Object[signature.length() + 1];

            // Arguments are read from the last signature character to the first, and each
            // character selects which stack supplies it.
            for (int index = args.length - 1; index >= 1; --index) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                switch (signature.charAt(index - 1)) {
                    case 'W':
                    case 'X':
                    case 's':
                        args[index] = Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
                        break;
                    case '\u00cf':
                        args[index] = new Long(Interpreter.longStack[(PlayerState.sequence -= 12751911) * -2019452009]);
                        break;
                    default:
                        args[index] = new Integer(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845]);
                        break;
                }
            }

            // The script id is read last. A value of -1 stores null, which clears the handler, but
            // for 1407, 1414 and 1415 typeArgs is still stored.
            int scriptId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            if (-1 != scriptId) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                args[0] = new Integer(scriptId);
            } else {
                args = null;
            }

            if (1400 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1400 = args;
            } else if (opcode == 1401) {
                target.values1401 = args;
            } else if (opcode == 1402) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1402 = args;
            } else if (1403 == opcode) {
                target.values1403 = args;
            } else if (1404 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1404 = args;
            } else if (opcode == 1405) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1405 = args;
            } else if (1406 == opcode) {
                target.values1406 = args;
            } else if (1407 == opcode) {
                target.values1407 = args;
                target.ints1407 = typeArgs;
            } else if (1408 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1408 = args;
            } else if (1409 == opcode) {
                target.values1409 = args;
            } else if (opcode == 1410) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1410 = args;
            } else if (opcode == 1411) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1411 = args;
            } else if (1412 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1412 = args;
            } else if (opcode == 1414) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1414 = args;
                target.ints1414 = typeArgs;
            } else if (1415 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1415 = args;
                target.ints1415 = typeArgs;
            } else if (opcode == 1416) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1416 = args;
            } else if (1417 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1417 = args;
            } else if (1418 == opcode) {
                target.values1418 = args;
            } else if (1419 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1419 = args;
            } else if (opcode == 1420) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1420 = args;
            } else if (opcode == 1421) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1421 = args;
            } else if (1422 == opcode) {
                target.values1422 = args;
            } else if (opcode == 1423) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1423 = args;
            } else if (1424 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1424 = args;
            } else if (opcode == 1425) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1425 = args;
            } else if (1426 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1426 = args;
            } else if (1427 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1427 = args;
            } else if (1428 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1428 = args;
            } else if (opcode == 1429) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1429 = args;
            } else if (opcode == 1430) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1430 = args;
            } else if (opcode == 1431) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1431 = args;
            } else if (opcode == 1434) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1434 = args;
            } else if (1435 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1435 = args;
            } else {
                if (opcode < 1436 || opcode > 1439) {
                    return 2;
                }

                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                // Opcodes 1436 to 1439 write to the target's TextInputComponent instead. With no owner
                // nothing is stored, yet needsRefresh is still set below.
                TextInputComponent owner = Actor.getScriptRunner(target, -1549675463);
                if (owner != null) {
                    if (1436 == opcode) {
                        if (guard == -479920415) {
                            throw new IllegalStateException();
                        }

                        owner.scratchObjects = args;
                    } else if (1437 == opcode) {
                        if (guard == -479920415) {
                            throw new IllegalStateException();
                        }

                        owner.localObjects = args;
                    } else if (opcode == 1438) {
                        if (guard == -479920415) {
                            throw new IllegalStateException();
                        }

                        owner.staticObjects = args;
                    } else if (opcode == 1439) {
                        owner.paramObjects = args;
                    }
                }
            }

            // This is reached for every handled opcode, including a cleared handler or a missing
            // owner.
            target.needsRefresh = true;
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gz.at(" + ')');
        }
    }

    /**
     * The class cannot be instantiated, because this constructor always throws.
     */
    WorldMap() throws Throwable {
        throw new Error();
    }

    /**
     * Refreshes only when a script handler exists and the guard is not 571196454.
     */
    static void flushPending(int guard) {
        try {
            if (null != Globals.scriptHandler) {
                if (guard != 571196454) {
                    Globals.scriptHandler.pathFinder.refreshState(GameSettings.getMouseSpeedStatic(ChatLine.renderer, 1895583729));
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gz.aw(" + ')');
        }
    }

    static void setParamBlocks(Sprite[] paramBlocks, int waypointCount_) {
        try {
            BitUtil.regionTable = paramBlocks;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gz.ah(" + ')');
        }
    }

    /**
     * The world map archive: its map index group holds one area definition per file (file id =
     * area id), which refresh loads once, and each area's data, which the renderer loads.
     */
    ArchiveLoader archive;

    /**
     * The terrain and texture archives and fonts handed to each new area renderer.
     */
    ArchiveLoader terrainArchive;
    ArchiveLoader textureArchive;
    java.util.HashMap fonts;

    /**
     * The area definitions by id; null until refresh has read them.
     */
    TreeMap areas;

    /**
     * The area shown, and the renderer holding its loaded data (null until refresh loads it).
     */
    WorldMapArea currentArea;
    MapRegionRenderer renderer;

    /**
     * The view centre and the centre it moves to, in display tiles of the current area.
     */
    int viewX = -1;
    int viewY = -1;
    int targetX = -1;
    int targetY = -1;

    /**
     * The zoom of the view in percent (script ops 6603 and 6604): 100 draws one tile a pixel.
     */
    int zoom = 100;

    /**
     * The player's position, set every frame by placeAt.
     */
    PlaneTile playerTile;

    /**
     * Debug: draw the coordinate under the mouse ("showcoord" command).
     */
    public boolean showCoord;

    static final int DEFAULT_FLASH_COUNT = 3;
    static final int DEFAULT_FLASH_CYCLES = 50;

    /**
     * How often, and for how many cycles each time, flashed elements flash; perpetual flashing
     * never stops by itself. flashCycle counts the cycles since the flashing started.
     */
    int flashCount = DEFAULT_FLASH_COUNT;
    int flashCycles = DEFAULT_FLASH_CYCLES;
    boolean flashPerpetual;
    int flashCycle;
    final HashSet flashElements = new HashSet();
    final HashSet flashCategories = new HashSet();

    /**
     * Disabled elements are skipped by the element search and iteration: all of them, or by
     * element id, or by category.
     */
    boolean elementsDisabled;
    final HashSet disabledElements = new HashSet();
    final HashSet disabledCategories = new HashSet();

    /**
     * The elements of the current area that ops 6639 and 6640 step through.
     */
    Iterator elementCursor;

    /**
     * Loads the area definitions once, then the data of the current area, and moves the view a
     * step towards its target; also counts the flash cycles and ends non-perpetual flashing.
     */
    void refresh(int guard) {
        if (this.areas == null && this.archive != null && (RenderHelper.sprites != null || client.loadMapElements(ScriptOpcodes.cache, SplineMath.sharedState))) {
            int group = this.archive.findGroup(ArchiveGroupIds.MAP_INDEX.id, 1479170524);
            if (this.archive.tryLoadGroup(group)) {
                TreeMap loaded = new TreeMap();
                int[] ids = ArchiveLoader.getFileIds(this.archive, group, (byte) 0);
                for (int i = 0; ids != null && i < ids.length; ++i) {
                    WorldMapArea area = new WorldMapArea();
                    area.decodeWithFlags(new Buffer(this.archive.getFile(group, ids[i], (byte) 0)), ids[i], 0);
                    loaded.put(ids[i], area);
                }
                this.areas = loaded;
            }
        }

        if (this.currentArea != null && this.archive != null && (this.renderer == null || this.renderer.mapData != null && this.renderer.mapData.getRevisionValue() != this.currentArea.getRevisionValue())) {
            this.renderer = new MapRegionRenderer(WorldMapArea.mapSquares, this.fonts, this.terrainArchive, this.textureArchive);
            MapRegionRenderer.loadMapData(this.renderer, this.archive, this.currentArea.getNameValue(), false);
        }

        if (this.viewX != this.targetX || this.viewY != this.targetY) {
            // An eighth of the remaining distance per cycle, at least one tile.
            int dx = this.targetX - this.viewX;
            int dy = this.targetY - this.viewY;
            this.viewX += dx / 8 != 0 ? dx / 8 : Integer.signum(dx);
            this.viewY += dy / 8 != 0 ? dy / 8 : Integer.signum(dy);
        }

        if (!this.flashElements.isEmpty() || !this.flashCategories.isEmpty()) {
            ++this.flashCycle;
            if (!this.flashPerpetual && this.flashCycle >= this.flashCount * this.flashCycles) {
                this.flashElements.clear();
                this.flashCategories.clear();
                this.flashCycle = 0;
            }
        }
    }

    /**
     * The player's position for the map (called every frame); jump also shows the area holding it
     * and centres the view on it. Without a current area, the player's area is shown.
     */
    static void placeAt(WorldMap map, int plane, int x, int y, boolean jump, int guard) {
        map.playerTile = new PlaneTile(plane, x, y);
        if (jump || map.currentArea == null) {
            WorldMapArea area = map.findGate(plane, x, y, (short) 0);
            if (area != null) {
                map.show(area);
                map.moveTo(plane, x, y, true);
            }
        }
    }

    /**
     * Script op 6600: shows the area at the given position and centres the view on it.
     */
    static void addMarker(WorldMap map, int plane, int x, int y, boolean jump, int guard) {
        WorldMapArea area = map.findGate(plane, x, y, (short) 0);
        if (area != null) {
            map.show(area);
            map.moveTo(plane, x, y, jump);
        }
    }

    /**
     * Shows area, with the view at its origin.
     */
    void show(WorldMapArea area) {
        if (area == this.currentArea) {
            return;
        }
        this.currentArea = area;
        this.elementCursor = null;
        PlaneTile origin = area.copyInfo((byte) 0);
        int[] display = area.findElementData(origin.plane * -37165765, origin.x * 1850559261, origin.y * -1595184503, 0);
        if (display != null) {
            this.setView(display[0], display[1], true);
        }
    }

    /**
     * Moves the view to the display position of a world position of the current area; a position
     * outside the area leaves the view.
     */
    void moveTo(int plane, int x, int y, boolean instant) {
        if (this.currentArea == null) {
            return;
        }
        int[] display = this.currentArea.findElementData(plane, x, y, 0);
        if (display != null) {
            this.setView(display[0], display[1], instant);
        }
    }

    void setView(int x, int y, boolean instant) {
        this.targetX = x;
        this.targetY = y;
        if (instant) {
            this.viewX = x;
            this.viewY = y;
        }
    }

    /**
     * The area of that id, or null.
     */
    WorldMapArea getElementByKey(int id, int guard) {
        return this.areas == null ? null : (WorldMapArea) this.areas.get(id);
    }

    /**
     * Script op 6602: shows the area of that id.
     */
    void select(int id, int guard) {
        WorldMapArea area = this.getElementByKey(id, guard);
        if (area != null) {
            this.show(area);
        }
    }

    /**
     * The zoom (script op 6603).
     */
    static int readStatus(WorldMap map, byte guard) {
        return map.zoom;
    }

    /**
     * Sets the zoom (script op 6604).
     */
    static void writeStatus(WorldMap map, int zoom, int guard) {
        map.zoom = zoom;
    }

    /**
     * The zoom in pixels a tile, which the area renderer draws at.
     */
    float getWorldMapZoom() {
        return this.zoom / 100.0F;
    }

    /**
     * Whether the current area's data is loaded (script op 6605).
     */
    static boolean isActiveFlag(WorldMap map, int guard) {
        return map.renderer != null && map.renderer.loaded;
    }

    /**
     * Script op 6606: moves the view towards a display position.
     */
    void setTileState(int x, int y, int guard) {
        this.setView(x, y, false);
    }

    /**
     * Script op 6607: puts the view at a display position at once.
     */
    void clearTileState(int x, int y, int guard) {
        this.setView(x, y, true);
    }

    /**
     * Script op 6608: moves the view towards a world position of the current area.
     */
    void setTileFlag(int plane, int x, int y, byte guard) {
        this.moveTo(plane, x, y, false);
    }

    /**
     * Script op 6609: puts the view at a world position of the current area at once.
     */
    void clearTileFlag(int plane, int x, int y, byte guard) {
        this.moveTo(plane, x, y, true);
    }

    /**
     * The view centre, x and y in display tiles (script op 6610).
     */
    int getCountA(byte guard) {
        return this.viewX;
    }

    int getCountB(int guard) {
        return this.viewY;
    }

    /**
     * The world position at the view centre, or null (script op 6615).
     */
    PlaneTile getFocusTile(int guard) {
        if (this.currentArea == null) {
            return null;
        }
        return this.currentArea.getElementInfoAt(this.viewX, this.viewY, 1068666669);
    }

    /**
     * The id of the area shown, or -1 (script op 6616).
     */
    int getRevisionCode(int guard) {
        return this.currentArea == null ? -1 : this.currentArea.getRevisionValue();
    }

    static WorldMapArea getCurrentGate(WorldMap map, int guard) {
        return map.currentArea;
    }

    /**
     * The size of the area shown in tiles, width and height (script op 6622); 0 without one.
     */
    int getTotalA(byte guard) {
        return this.currentArea == null ? 0 : (this.currentArea.getMaxX((byte) 0) - this.currentArea.getMinX(0) + 1) * 64;
    }

    int getTotalB(int guard) {
        return this.currentArea == null ? 0 : (this.currentArea.getMaxY(0) - this.currentArea.getMinY((byte) 0) + 1) * 64;
    }

    /**
     * The area holding a world position: the current area when it does, else the first by id.
     */
    WorldMapArea findGate(int plane, int x, int y, short guard) {
        if (this.currentArea != null && this.currentArea.containsPosition(plane, x, y, 752147075)) {
            return this.currentArea;
        }
        if (this.areas == null) {
            return null;
        }
        for (Iterator it = this.areas.values().iterator(); it.hasNext();) {
            WorldMapArea area = (WorldMapArea) it.next();
            if (area.containsPosition(plane, x, y, 752147075)) {
                return area;
            }
        }
        return null;
    }

    /**
     * Scripts ops 6619 and 6620 (ChatRegistry.sendPacket): the area to show for an id, which is
     * the id itself when such an area exists, else the current area's id.
     */
    int lookup(int id, int guard) {
        return this.getElementByKey(id, guard) != null ? id : this.getRevisionCode(0);
    }

    /**
     * Shows the area and moves the view to the world position target, or to from (the player)
     * when target lies outside it.
     */
    void submit(int id, PlaneTile from, PlaneTile target, boolean instant, byte guard) {
        this.select(id, 0);
        if (this.currentArea == null) {
            return;
        }
        PlaneTile tile = target;
        if (!tile.isValid(0) || !this.currentArea.containsPosition(tile.plane * -37165765, tile.x * 1850559261, tile.y * -1595184503, 752147075)) {
            tile = from;
        }
        if (tile.isValid(0)) {
            this.moveTo(tile.plane * -37165765, tile.x * 1850559261, tile.y * -1595184503, instant);
        }
    }

    /**
     * Menu actions 1008 to 1012 on a map element (id) at a world position: the map shows the
     * element's area and centres on it.
     */
    static void processTileAction(WorldMap map, int action, int id, PlaneTile world, PlaneTile display, byte guard) {
        // Kept for script ops 6697 to 6699, which read the element id and both tiles back.
        MapHeaderReader.regionLoader = new MapElementEvent(id, world, display);
        if (map == null || !world.isValid(0)) {
            return;
        }
        addMarker(map, world.plane * -37165765, world.x * 1850559261, world.y * -1595184503, true, 0);
    }

    /**
     * Script op 6624: how many times flashed elements flash; 6625 sets the default again.
     */
    static void removeMarker(WorldMap map, int count, byte guard) {
        if (count >= 1) {
            map.flashCount = count;
        }
    }

    void reset(byte guard) {
        this.flashCount = DEFAULT_FLASH_COUNT;
    }

    /**
     * Script op 6626: the cycles of one flash; 6627 sets the default again.
     */
    void setIndexValue(int cycles, byte guard) {
        if (cycles >= 1) {
            this.flashCycles = cycles;
        }
    }

    void commit(int guard) {
        this.flashCycles = DEFAULT_FLASH_CYCLES;
    }

    /**
     * Script op 6628: flashing that does not stop by itself.
     */
    static void setEnabled(WorldMap map, boolean perpetual, byte guard) {
        map.flashPerpetual = perpetual;
    }

    /**
     * Script ops 6629 and 6630: flash an element, or every element of a category.
     */
    void setBinding(int element, byte guard) {
        this.flashElements.add(element);
        this.flashCycle = 0;
    }

    void setMode(int category, int guard) {
        this.flashCategories.add(category);
        this.flashCycle = 0;
    }

    /**
     * Script op 6631: stops all flashing.
     */
    void flushState(int guard) {
        this.flashElements.clear();
        this.flashCategories.clear();
        this.flashCycle = 0;
    }

    /**
     * Script op 6632 (1 disables): disables all elements; 6635 reads it back.
     */
    static void setVisible(WorldMap map, boolean disabled, int guard) {
        map.elementsDisabled = disabled;
    }

    static boolean isMarkerSet(WorldMap map, int guard) {
        return map.elementsDisabled;
    }

    /**
     * Script ops 6633 and 6636: disables one element id, and reads it back.
     */
    void setFlagExt(int element, boolean disabled, byte guard) {
        if (disabled) {
            this.disabledElements.add(element);
        } else {
            this.disabledElements.remove(element);
        }
    }

    boolean isMarkerAt(int element, int guard) {
        return this.disabledElements.contains(element);
    }

    /**
     * Script ops 6634 and 6637: disables every element of a category, and reads it back.
     */
    void setFlag(int category, boolean disabled, int guard) {
        if (disabled) {
            this.disabledCategories.add(category);
        } else {
            this.disabledCategories.remove(category);
        }
    }

    boolean isMarkerEnabled(int category, byte guard) {
        return this.disabledCategories.contains(category);
    }

    /**
     * Whether an element is shown: not all disabled, nor its id, nor its category.
     */
    boolean isShown(MapIconBase element) {
        int id = element.getLayer(-1059418021);
        return !this.elementsDisabled && !this.disabledElements.contains(id)
                && !this.disabledCategories.contains(TimeUtil.getRecord(id, -972663295).getCategory());
    }

    /**
     * The shown elements of the current area's loaded data.
     */
    List shownElements() {
        List list = new ArrayList();
        if (this.renderer != null && this.renderer.loaded && this.renderer.mapData.entries != null) {
            for (Iterator it = this.renderer.mapData.entries.iterator(); it.hasNext();) {
                MapIconBase element = (MapIconBase) it.next();
                if (this.isShown(element)) {
                    list.add(element);
                }
            }
        }
        return list;
    }

    /**
     * Script op 6638: the position of the shown element of that id nearest to tile, or null.
     */
    static PlaneTile findNearest(WorldMap map, int element, PlaneTile tile, int guard) {
        PlaneTile nearest = null;
        long best = Long.MAX_VALUE;
        for (Iterator it = map.shownElements().iterator(); it.hasNext();) {
            MapIconBase icon = (MapIconBase) it.next();
            if (icon.getLayer(-1059418021) != element) {
                continue;
            }
            long dx = icon.location.x * 1850559261 - tile.x * 1850559261;
            long dy = icon.location.y * -1595184503 - tile.y * -1595184503;
            long distance = dx * dx + dy * dy;
            if (distance < best) {
                best = distance;
                nearest = icon.location;
            }
        }
        return nearest == null ? null : new PlaneTile(nearest);
    }

    /**
     * Script op 6639: starts a pass over the shown elements and gives the first, or null; 6640
     * gives the next.
     */
    static MapIconBase getAnchor(WorldMap map, byte guard) {
        map.elementCursor = map.shownElements().iterator();
        return map.getAnchorCurrent(guard);
    }

    MapIconBase getAnchorCurrent(byte guard) {
        if (this.elementCursor == null || !this.elementCursor.hasNext()) {
            return null;
        }
        return (MapIconBase) this.elementCursor.next();
    }

    /**
     * The world map as the start-up creates it (client.createWorldMap): the world map archive,
     * and the terrain and texture archives and fonts handed to each area renderer.
     */
    /**
     * Draws the map into the screen rectangle (x, y, width, height) (the map widget, op 1400):
     * the current area's tiles around the view centre at the zoom, then the elements of the
     * categories that are not disabled, and the flashed categories marked while they blink.
     * Nothing is drawn before the area's data has loaded. The cycle is the widget pass's; the
     * last value, a map preference the widget passes, is not read: the renderer lights the
     * tiles at its own fixed brightness.
     */
    void updateViewSync(int x, int y, int width, int height, int cycle, double option) {
        if (this.renderer == null || !this.renderer.loaded) {
            return;
        }
        float zoom = this.getWorldMapZoom();
        int spanX = (int) Math.ceil(width / zoom);
        int spanY = (int) Math.ceil(height / zoom);
        int worldX1 = this.viewX - this.renderer.getBaseX() - spanX / 2;
        int worldY1 = this.viewY - this.renderer.getBaseY() - spanY / 2;
        int worldX2 = worldX1 + spanX;
        int worldY2 = worldY1 + spanY;
        this.renderer.drawTiles(worldX1, worldY1, worldX2, worldY2, x, y, x + width, y + height, -1364433966);
        this.renderer.drawRegions(worldX1, worldY1, worldX2, worldY2, x, y, x + width, y + height, this.disabledCategories,
                this.flashCategories, this.flashCycle, this.flashCycles, false, 0);
    }

    /**
     * Draws the overview of the current area into the screen rectangle (x, y, width, height)
     * (the map widget, op 1401), with the elements of the flashed categories dotted while they
     * blink. Nothing is drawn before the area's data has loaded.
     */
    void drawRectFast(int x, int y, int width, int height, short guard) {
        if (this.renderer == null || !this.renderer.loaded) {
            return;
        }
        this.renderer.renderIcons(x, y, width, height, this.flashCategories, this.flashCycle, this.flashCycles, (byte) 31);
    }

    WorldMap(ArchiveLoader archive, ArchiveLoader terrainArchive, ArchiveLoader textureArchive, java.util.HashMap fonts) {
        this.archive = archive;
        this.terrainArchive = terrainArchive;
        this.textureArchive = textureArchive;
        this.fonts = fonts;
    }
}
