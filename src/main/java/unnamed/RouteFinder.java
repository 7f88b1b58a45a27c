/*
 * Finds grid routes by breadth-first expansion over a square window centred on a start cell. An
 * expander pops cells from a ring queue and asks a RouteStrategy whether each cell ends the
 * search. Otherwise it enqueues free neighbours, tested against CollisionMap flags, and writes a
 * step cost and a back-direction bit set for each cell into a RouteSearchBuffer. The path builders
 * clear that buffer, choose an expander by footprint size, and may fall back to the best reachable
 * cell near a rectangle. They then walk the direction bits back to the start, keeping only turning
 * points. A WorldInfo quicksort and small cache, script and option helpers also live here.
 */
package unnamed;

/**
 * Keeps no search state of its own apart from searchBuffers. Grids, queues and the result cell all
 * live in the RouteSearchBuffer at index 0, which the instance path builders read and the init and
 * reset methods replace, so a buffer must be installed there before any search runs.
 */
public class RouteFinder {
    public static final int UNIT_SIZE = 44;
    static final int MARGIN = 4;
    /**
     * The search entry points in this class read only index 0. Each init or reset method swaps in
     * a new one-element array, sized from a TerrainSize constant: SIZE_32 for the init methods and
     * resetSearchBuffersSized, SIZE_16 for resetSearchBuffers and SIZE_8 for
     * resetSearchBuffersDefault.
     */
    RouteSearchBuffer[] searchBuffers;
    /**
     * Static entry point that searches using the instance's first buffer. Every search clears and
     * refills that one RouteSearchBuffer, so two searches on the same RouteFinder must not overlap. Data
     * read from the buffer stays valid only until the next search.
     */
    public static int findPath(RouteFinder pathFinder, int x, int y, int shape, RouteStrategy handler, CollisionMap map, boolean allowNearest, int[] outX, int[] outY) {
        if (pathFinder == null) {
            pathFinder.findPathDefault(x, x, x, handler, map, allowNearest, outX, outX);
        }
        // Forwards to findPathInternal with buffer 0 and a guard value below the threshold that
        // findPathInternal tests, so none of its guard checks throws on this path.
        return pathFinder.findPathInternal(x, y, shape, handler, map, allowNearest, outX, outY, pathFinder.searchBuffers[0], -1841426632);
    }
    /**
     * Runs one whole search in state and fills outX/outY. Despite their names, targetX/targetY are
     * where expansion starts: the expander grows outward from them, handler.canMoveTo picks the
     * end cell, and the backtrack walks from that end cell back to these coordinates. Returns -1
     * when no end cell is accepted and the nearest-cell fallback is off or finds nothing, 0 when
     * the end cell is the start itself, and otherwise the number of turning points written, capped
     * at outX.length.
     */
    int findPathInternal(int targetX, int targetY, int shape, RouteStrategy handler, CollisionMap map, boolean allowNearest, int[] outX, int[] outY, RouteSearchBuffer state, int guard) {
        try {
        // Cleared first because every expander enqueues a cell only while its dirs entry is 0, and
        // the backtrack trusts that each marked cell was set during this search.
        state.clearGrid(1922916284);
        // columns and rows size the local window, and the start sits at (columns >> 1, rows >> 1).
        // With columns = 128, for example, the start lands in local column 64.
        int columns = state.getColumns((byte) -93);
        int rows = state.getColumnCount(50009961);
        int[][] costs = state.getDistances(1127232080);
        int[][] dirs = state.getFlags((byte) 12);
        // These two arrays are the expander's ring queue. After expansion the same arrays are
        // reused as the stack of turning points, so their queue contents are gone once
        // backtracking starts.
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        boolean found;
        // Shape selects the footprint: 1 uses the single-cell eight-way expander, 2 the two-by-two
        // expander, and any other value is passed on as the side length of a square footprint to
        // expandLargeUnit.
        if (1 == shape) {
            // Throws IllegalStateException when guard is at or above -998035210. The three callers
            // in this class pass -1841426632, -1010689676 and -2059713206, all below it, so the
            // repeated checks in this method do not fire for them.
            if (guard >= -998035210) {
                throw new IllegalStateException();
            }
            found = expandOrthogonal(targetX, targetY, handler, map, state, (byte) 1);
        } else if (shape == 2) {
            if (guard >= -998035210) {
                throw new IllegalStateException();
            }
            found = expandSmallUnit(targetX, targetY, handler, map, state, (byte) 82);
        } else {
            found = expandLargeUnit(targetX, targetY, shape, handler, map, state, (byte) 1);
        }
        // World coordinate of local column 0 and row 0; subtracting these turns a world cell into
        // grid indices. With targetX = 3200 and columns = 128, offsetX = 3200 - 64 = 3136, so
        // world x 3201 maps to local column 65.
        int offsetX = targetX - (columns >> 1);
        int offsetY = targetY - (rows >> 1);
        // Reads back the cell the expander handed to setOriginChecked: the accepted cell on
        // success, or the last cell dequeued before the queue ran dry.
        int foundX = state.getOriginXChecked(1558610917);
        int foundY = state.getOriginY(-896987445);
        // No cell was accepted. Without allowNearest the search fails outright; with it, a 21 by
        // 21 window is scanned for the reached cell closest to the handler's rectangle.
        if (!found) {
            if (guard >= -998035210) {
                throw new IllegalStateException();
            }
            if (!allowNearest) {
                return -1;
            }
            if (guard >= -998035210) {
                throw new IllegalStateException();
            }
            // Both start at Integer.MAX_VALUE so the first qualifying cell always replaces them.
            // If bestDist is still MAX_VALUE after the scan, nothing qualified.
            int bestDist = Integer.MAX_VALUE;
            int bestCost = Integer.MAX_VALUE;
            // With radius 10 the scan covers x and y from centre - 10 to centre + 10 inclusive,
            // that is 21 values on each axis and 441 cells in all.
            int radius = 10;
            // These four values come from handler.size, plane, baseX and baseY, each multiplied by
            // a fixed constant. Below they are used as a rectangle: (searchX, searchY) is its low
            // corner and spanX by spanY its extent, while searchX/searchY also centre the scan
            // window.
            int searchX = 1687154985 * handler.size;
            int searchY = handler.plane * -191842201;
            int spanX = -765523699 * handler.baseX;
            int spanY = handler.baseY * 1758730041;
            // x is the outer loop and y the inner one, so among cells with equal distance and
            // equal cost, the one met first in this order keeps its place.
            for (int x = searchX - radius; x <= radius + searchX; x++) {
                if (guard >= -998035210) {
                    throw new IllegalStateException();
                }
                for (int y = searchY - radius; y <= radius + searchY; y++) {
                    if (guard >= -998035210) {
                        throw new IllegalStateException();
                    }
                    // Converts the world cell to grid indices. The four nested bounds tests below
                    // keep relX in 0..columns-1 and relY in 0..rows-1 before costs is indexed.
                    int relX = x - offsetX;
                    int relY = y - offsetY;
                    if (relX >= 0) {
                        if (guard >= -998035210) {
                            throw new IllegalStateException();
                        }
                        if (relY >= 0) {
                            if (guard >= -998035210) {
                                throw new IllegalStateException();
                            }
                            if (relX < columns) {
                                if (guard >= -998035210) {
                                    throw new IllegalStateException();
                                }
                                if (relY < rows) {
                                    if (guard >= -998035210) {
                                        throw new IllegalStateException();
                                    }
                                    // Only cells whose recorded cost is below 100 are candidates.
                                    // The start cell, with cost 0, qualifies whenever it falls
                                    // inside the window.
                                    if (costs[relX][relY] < 100) {
                                        if (guard >= -998035210) {
                                            throw new IllegalStateException();
                                        }
                                        // dx is 0 when x lies within the rectangle's columns
                                        // searchX .. searchX + spanX - 1; otherwise it is the gap
                                        // to the nearer edge. With searchX = 50 and spanX = 3
                                        // (columns 50 to 52), x = 47 gives dx = 3, x = 55 gives 55
                                        // - 52 = 3, and x = 51 gives 0.
                                        int dx = 0;
                                        if (x < searchX) {
                                            if (guard >= -998035210) {
                                                throw new IllegalStateException();
                                            }
                                            dx = searchX - x;
                                        } else if (x > searchX + spanX - 1) {
                                            if (guard >= -998035210) {
                                                throw new IllegalStateException();
                                            }
                                            dx = x - (searchX + spanX - 1);
                                        }
                                        // Same rule on the y axis: with searchY = 20 and spanY = 2
                                        // (rows 20 to 21), y = 18 gives dy = 2 and y = 24 gives 24
                                        // - 21 = 3.
                                        int dy = 0;
                                        if (y < searchY) {
                                            dy = searchY - y;
                                        } else if (y > searchY + spanY - 1) {
                                            dy = y - (spanY + searchY - 1);
                                        }
                                        // Squared Euclidean distance to the rectangle, so no
                                        // square root is needed. Cells inside the rectangle score
                                        // 0, and dx = 3, dy = 4 scores 25.
                                        int dist = dy * dy + dx * dx;
                                        // A cell that is farther, or equally far with a cost not
                                        // lower than bestCost, is skipped. On equal distance the
                                        // cheaper cell wins.
                                        if (dist >= bestDist) {
                                            if (guard >= -998035210) {
                                                throw new IllegalStateException();
                                            }
                                            if (dist != bestDist || costs[relX][relY] >= bestCost) {
                                                continue;
                                            }
                                            if (guard >= -998035210) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        // Remembers the new best cell and its cost; foundX/foundY
                                        // now point to it instead of the expander's last cell.
                                        bestDist = dist;
                                        bestCost = costs[relX][relY];
                                        foundX = x;
                                        foundY = y;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // No reached cell lay in the window, so there is nothing to route toward.
            if (bestDist == Integer.MAX_VALUE) {
                if (guard >= -998035210) {
                    throw new IllegalStateException();
                }
                return -1;
            }
        }
        // The end cell is the start cell itself. That one point goes into slot 0 and 0 is
        // returned, so a caller reads out[0] only when the result is 0 or more.
        if (foundX == targetX) {
            if (guard >= -998035210) {
                throw new IllegalStateException();
            }
            if (targetY == foundY) {
                if (guard >= -998035210) {
                    throw new IllegalStateException();
                }
                outX[0] = foundX;
                outY[0] = foundY;
                return 0;
            }
        }
        // The end cell is pushed first, so the stack holds turning points from the far end back
        // toward the start.
        int count = 0;
        queueX[count] = foundX;
        queueY[count++] = foundY;
        int prevDir;
        // prevDir and dir start equal, so the end cell is not pushed twice on the first pass of
        // the loop.
        int dir = prevDir = dirs[foundX - offsetX][foundY - offsetY];
        while (true) {
            // The walk stops on reaching the start before pushing it, so the start cell never
            // appears in the output.
            if (targetX == foundX) {
                if (guard >= -998035210) {
                    throw new IllegalStateException();
                }
                if (foundY == targetY) {
                    // Pops the stack into outX/outY, so the output runs from the start end toward
                    // the end cell. outY is indexed with the same counter and needs at least as
                    // many slots as outX.
                    int written = 0;
                    while (count-- > 0) {
                        outX[written] = queueX[count];
                        outY[written++] = queueY[count];
                        // Stops once outX is full. With outX.length = 2 and four stacked points,
                        // the two points nearest the start are written, the two nearest the end
                        // cell are dropped, and 2 is returned.
                        if (written < outX.length) {
                            continue;
                        }
                        if (guard >= -998035210) {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    return written;
                }
                if (guard >= -998035210) {
                    throw new IllegalStateException();
                }
            }
            // A point is pushed only where the back-direction changes, which keeps turning points
            // only. Example: start (0,0), path +x to (3,0) then +y to (3,2). The walk pushes
            // (3,2), meets dir 8 at (3,0) and pushes it, then stops at (0,0). The output is (3,0),
            // (3,2) and the result is 2.
            if (prevDir != dir) {
                if (guard >= -998035210) {
                    throw new IllegalStateException();
                }
                prevDir = dir;
                queueX[count] = foundX;
                queueY[count++] = foundY;
            }
            // Direction bits give the step back toward the start: 2 means x + 1, 8 means x - 1, 1
            // means y + 1 and 4 means y - 1. Diagonal marks combine one x bit and one y bit: 3, 6,
            // 9 and 12.
            if ((dir & 2) != 0) {
                if (guard >= -998035210) {
                    throw new IllegalStateException();
                }
                foundX++;
            } else if (0 != (dir & 8)) {
                if (guard >= -998035210) {
                    throw new IllegalStateException();
                }
                foundX--;
            }
            // The y bits are tested separately from the x bits, so a mark of 12 (8 | 4) moves x by
            // -1 and y by -1 in the same step.
            if ((dir & 1) != 0) {
                if (guard >= -998035210) {
                    throw new IllegalStateException();
                }
                foundY++;
            } else if ((dir & 4) != 0) {
                if (guard >= -998035210) {
                    throw new IllegalStateException();
                }
                foundY--;
            }
            // Reads the next mark in local coordinates. Each step follows a mark the expander
            // wrote when it first reached that cell, so the chain leads back toward the start.
            dir = dirs[foundX - offsetX][foundY - offsetY];
        }
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper.wrapException with a fixed tag
            // string appended to the message.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.ae(").append(')').toString());
        }
    }
    /**
     * Instance entry point that searches with buffer 0. It forwards -1010689676 as the guard,
     * which lies below findPathInternal's threshold.
     */
    public int findPathWithCost(int targetX, int targetY, int shape, RouteStrategy handler, CollisionMap map, boolean allowNearest, int[] outX, int[] outY, int guard) {
        try {
        return this.findPathInternal(targetX, targetY, shape, handler, map, allowNearest, outX, outY, this.searchBuffers[0], -1010689676);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.ah(").append(')').toString());
        }
    }
    /**
     * Sorts nodes[lo..hi] in place by quicksort with up to four comparison keys. keys[k] picks a
     * field (2 location, 1 playerCount, 3 free-to-play, anything else id), and orders[k] picks the
     * direction for that key: 1 sorts ascending, 0 descending. Later keys break ties left by
     * earlier ones, so keys and orders need at least four entries.
     */
    static void sortByCost(WorldInfo[] nodes, int lo, int hi, int[] keys, int[] orders, int guard) {
        try {
        // A range of zero or one element ends the recursion here.
        if (lo < hi) {
            int left = lo - 1;
            int right = hi + 1;
            // The middle element is the pivot and is swapped to lo. The left scan therefore meets
            // the pivot itself first, compares equal on all four keys and stops there instead of
            // running off the range.
            int mid = (lo + hi) / 2;
            WorldInfo pivot = nodes[mid];
            nodes[mid] = nodes[lo];
            nodes[lo] = pivot;
            while (left < right) {
                // Some checks in this method throw and others simply return when guard is at or
                // above -626117233. The recursive calls pass -1721044808 and -2097038266, both
                // below that value.
                if (guard >= -626117233) {
                    throw new IllegalStateException();
                }
                // Stays 1 while the element at right belongs after the pivot, which keeps right
                // moving down. It is cleared when the element should stop the scan.
                int moreLeft = 1;
                do {
                    right--;
                    int k = 0;
                    // Compares key by key in priority order, moving to the next key only on
                    // equality.
                    while (k < 4) {
                        if (guard >= -626117233) {
                            return;
                        }
                        int valA;
                        int valB;
                        // Both sides of a comparison go through the same expression for the chosen
                        // field, so the element and the pivot are compared on equal terms.
                        if (2 == keys[k]) {
                            if (guard >= -626117233) {
                                return;
                            }
                            valA = -1287536749 * nodes[right].location;
                            valB = pivot.location * -1287536749;
                        } else if (keys[k] == 1) {
                            if (guard >= -626117233) {
                                throw new IllegalStateException();
                            }
                            valA = nodes[right].playerCount * -1577918565;
                            valB = -1577918565 * pivot.playerCount;
                            // A playerCount reading of -1 becomes 2001 only in ascending order, so
                            // such entries sort after any count below 2001. In descending order -1
                            // is compared as it is.
                            if (-1 == valA) {
                                if (guard >= -626117233) {
                                    throw new IllegalStateException();
                                }
                                if (orders[k] == 1) {
                                    if (guard >= -626117233) {
                                        throw new IllegalStateException();
                                    }
                                    valA = 2001;
                                }
                            }
                            if (valB == -1) {
                                if (guard >= -626117233) {
                                    return;
                                }
                                if (orders[k] == 1) {
                                    if (guard >= -626117233) {
                                        return;
                                    }
                                    valB = 2001;
                                }
                            }
                        } else if (3 == keys[k]) {
                            if (guard >= -626117233) {
                                throw new IllegalStateException();
                            }
                            // Free-to-play is mapped to 1 or 0, so ascending order puts entries
                            // where isFreeToPlay is false before those where it is true.
                            valA = nodes[right].isFreeToPlay(2052961056) ? 1 : 0;
                            int bit;
                            if (pivot.isFreeToPlay(1947180548)) {
                                if (guard >= -626117233) {
                                    throw new IllegalStateException();
                                }
                                bit = 1;
                            } else {
                                bit = 0;
                            }
                            valB = bit;
                        } else {
                            // Any key code other than 1, 2 or 3, including 0, compares by id.
                            valA = nodes[right].id * -1629157461;
                            valB = pivot.id * -1629157461;
                        }
                        // On equality the next key decides. If the fourth key is also equal,
                        // moreLeft is cleared, and an element tied with the pivot on every key
                        // stops the scan.
                        if (valA == valB) {
                            if (3 == k) {
                                if (guard >= -626117233) {
                                    throw new IllegalStateException();
                                }
                                moreLeft = 0;
                            }
                            k++;
                            continue;
                        }
                        // Ascending (1): an element greater than the pivot already belongs on the
                        // right, so right keeps moving down. Descending (0): a smaller element
                        // belongs on the right.
                        if (1 == orders[k]) {
                            if (guard >= -626117233) {
                                throw new IllegalStateException();
                            }
                            if (valA > valB) {
                                if (guard >= -626117233) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }
                        }
                        if (orders[k] == 0) {
                            if (guard >= -626117233) {
                                throw new IllegalStateException();
                            }
                            if (valA < valB) {
                                if (guard >= -626117233) {
                                    return;
                                }
                                break;
                            }
                        }
                        // The element belongs on the pivot's side or before it, so right stops
                        // here. An orders value other than 0 or 1 also ends up here.
                        moreLeft = 0;
                        break;
                    }
                } while (moreLeft != 0);
                if (guard >= -626117233) {
                    throw new IllegalStateException();
                }
                // Mirror of the right scan: left moves up while its element belongs before the
                // pivot.
                int moreRight = 1;
                do {
                    left++;
                    int k = 0;
                    while (k < 4) {
                        if (guard >= -626117233) {
                            return;
                        }
                        int valB;
                        int valA;
                        if (2 == keys[k]) {
                            if (guard >= -626117233) {
                                throw new IllegalStateException();
                            }
                            valA = nodes[left].location * -1287536749;
                            valB = pivot.location * -1287536749;
                        } else if (1 == keys[k]) {
                            valA = -1577918565 * nodes[left].playerCount;
                            valB = -1577918565 * pivot.playerCount;
                            if (-1 == valA) {
                                if (guard >= -626117233) {
                                    throw new IllegalStateException();
                                }
                                if (1 == orders[k]) {
                                    if (guard >= -626117233) {
                                        return;
                                    }
                                    valA = 2001;
                                }
                            }
                            if (valB == -1) {
                                if (guard >= -626117233) {
                                    throw new IllegalStateException();
                                }
                                if (orders[k] == 1) {
                                    if (guard >= -626117233) {
                                        throw new IllegalStateException();
                                    }
                                    valB = 2001;
                                }
                            }
                        } else if (keys[k] == 3) {
                            if (guard >= -626117233) {
                                throw new IllegalStateException();
                            }
                            int bit2;
                            if (nodes[left].isFreeToPlay(424075284)) {
                                if (guard >= -626117233) {
                                    throw new IllegalStateException();
                                }
                                bit2 = 1;
                            } else {
                                bit2 = 0;
                            }
                            valA = bit2;
                            int bit3;
                            if (pivot.isFreeToPlay(1353955030)) {
                                if (guard >= -626117233) {
                                    throw new IllegalStateException();
                                }
                                bit3 = 1;
                            } else {
                                bit3 = 0;
                            }
                            valB = bit3;
                        } else {
                            valA = -1629157461 * nodes[left].id;
                            valB = pivot.id * -1629157461;
                        }
                        // An element tied with the pivot on all four keys clears moreRight, so
                        // left stops on it just as right does. This keeps the partition balanced
                        // when many elements are equal.
                        if (valA == valB) {
                            if (guard >= -626117233) {
                                return;
                            }
                            if (k == 3) {
                                moreRight = 0;
                            }
                            k++;
                            continue;
                        }
                        // Ascending with the element less than the pivot, or descending with it
                        // greater: the element belongs on the left and moreRight stays 1. Every
                        // other case clears moreRight.
                        if (1 == orders[k] && valA < valB) {
                            if (guard >= -626117233) {
                                throw new IllegalStateException();
                            }
                        } else {
                            if (orders[k] == 0) {
                                if (guard >= -626117233) {
                                    throw new IllegalStateException();
                                }
                                if (valA > valB) {
                                    if (guard >= -626117233) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }
                            }
                            moreRight = 0;
                        }
                        break;
                    }
                } while (moreRight != 0);
                if (guard >= -626117233) {
                    throw new IllegalStateException();
                }
                // Both scans stopped on misplaced elements that have not crossed, so swapping them
                // puts each on its proper side.
                if (left < right) {
                    WorldInfo swap = nodes[left];
                    nodes[left] = nodes[right];
                    nodes[right] = swap;
                }
            }
            // Hoare split: everything in lo..right sorts no later than everything in right+1..hi,
            // and the two halves are sorted separately.
            sortByCost(nodes, lo, right, keys, orders, -1721044808);
            sortByCost(nodes, 1 + right, hi, keys, orders, -2097038266);
        }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.ae(").append(')').toString());
        }
    }
    /**
     * Empties ClientStorage.fileCache; later lookups there begin from an empty cache. Any
     * RuntimeException from clear is rethrown through ErrorWrapper.
     */
    public static void clearRouteCache(int guard) {
        try {
        ClientStorage.fileCache.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.ae(").append(')').toString());
        }
    }
    /**
     * Installs a fresh single-buffer array sized from TerrainSize.SIZE_32. It has to run, or a
     * reset method has to, before the findPath methods can read searchBuffers[0].
     */
    public static void initSearchBuffers(RouteFinder pathFinder) {
        if (pathFinder == null) {
            pathFinder.resetSearchBuffersDefault();
            return;
        }
        pathFinder.searchBuffers = new RouteSearchBuffer[1];
        TerrainSize terrainSize = TerrainSize.SIZE_32;
        // Both constructor arguments come from the chosen TerrainSize's size and scale fields,
        // each multiplied by a fixed constant.
        pathFinder.searchBuffers[0] = new RouteSearchBuffer(terrainSize.size * -1371622827, -326711227 * terrainSize.scale);
    }
    /**
     * Breadth-first expansion for a one-cell footprint over eight neighbours. The caller must
     * clear state first, because a cell is enqueued only while its dirs entry is 0. Returns true
     * as soon as handler.canMoveTo(1, ...) accepts a dequeued cell. Returns false when the queue
     * empties, and in both cases the last dequeued cell is passed to setOriginChecked.
     */
    final boolean expandOrthogonal(int startX, int startY, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state, byte mode) {
        try {
        int columns = state.getColumns((byte) -62);
        int rows = state.getColumnCount(1468706057);
        int[][] costs = state.getDistances(1760672030);
        int[][] dirs = state.getFlags((byte) 12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        // Indices are advanced with & mask, which wraps them to the array start. If the mask were
        // 4095, a tail of 4095 would become (4095 + 1) & 4095 = 0.
        int mask = state.getCapacityChecked(2106145131);
        int curX = startX;
        int curY = startY;
        int halfW = columns >> 1;
        int halfH = rows >> 1;
        // Puts the start at local (halfW, halfH). With startX = 3200 and halfW = 64, originX =
        // 3136, and a neighbour at x = 3199 sits in local column 63.
        int originX = startX - halfW;
        int originY = startY - halfH;
        // The start gets a nonzero mark so no neighbour re-enqueues it, and cost 0. The backtrack
        // stops at the start before reading this mark.
        dirs[halfW][halfH] = 99;
        costs[halfW][halfH] = 0;
        int tail = 0;
        int head = 0;
        queueX[tail] = curX;
        queueY[tail++] = curY;
        // The queue is first-in first-out and every step, diagonals included, costs one more than
        // its parent. Cells therefore leave the queue in nondecreasing cost, and the first
        // accepted cell is one with the fewest steps from the start.
        while (tail != head) {
            curX = queueX[head];
            curY = queueY[head];
            // The head is taken and advanced before any test, so an accepted cell has already left
            // the queue.
            head = head + 1 & mask;
            int localX = curX - originX;
            int localY = curY - originY;
            // mapX/mapY are the same cell relative to the collision map's origin, which is the
            // frame hasFlag is called with. localX/localY index the search grids.
            int mapX = curX - map.getOriginX(71709098);
            int mapY = curY - map.getOriginY(1909749686);
            // Acceptance is tested when a cell is dequeued, not when it is enqueued. The start
            // cell itself can be accepted, which leads to the 0 result in the path builders.
            if (handler.canMoveTo(1, curX, curY, map, 285532024)) {
                // Throws unless mode is 1; all three path builders pass 1.
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                state.setOriginChecked(curX, curY, 65280);
                return true;
            }
            // Each newly enqueued neighbour gets its parent's cost plus one. A cell two steps from
            // the start, whether diagonal or straight, holds 2.
            int nextCost = 1 + costs[localX][localY];
            // Step to x - 1 is allowed only inside the grid, onto a cell with no mark yet, and
            // when hasFlag reports no blocking bit on the target cell.
            if (localX > 0) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (0 == dirs[localX - 1][localY]) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                    if (!map.hasFlag(mapX - 1, mapY, 1076101384, -609942534)) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        queueX[tail] = curX - 1;
                        queueY[tail] = curY;
                        tail = 1 + tail & mask;
                        // Mark 2 records that the way back from this neighbour is x + 1, and the
                        // backtrack reads exactly that bit.
                        dirs[localX - 1][localY] = 2;
                        costs[localX - 1][localY] = nextCost;
                    }
                }
            }
            // localX < columns - 1 keeps the x + 1 neighbour inside the grid; with columns = 128,
            // local column 127 cannot step further.
            if (localX < columns - 1) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (0 == dirs[1 + localX][localY]) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                    if (!map.hasFlag(mapX + 1, mapY, 1076101504, -1425274556)) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        queueX[tail] = 1 + curX;
                        queueY[tail] = curY;
                        tail = 1 + tail & mask;
                        // Mark 8 sends the backtrack to x - 1, back to the cell it came from.
                        dirs[1 + localX][localY] = 8;
                        costs[localX + 1][localY] = nextCost;
                    }
                }
            }
            // Step to y - 1. Mark 1 points the backtrack to y + 1.
            if (localY > 0) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (dirs[localX][localY - 1] == 0) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                    if (!map.hasFlag(mapX, mapY - 1, 1076101378, -268764081)) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        queueX[tail] = curX;
                        queueY[tail] = curY - 1;
                        tail = tail + 1 & mask;
                        dirs[localX][localY - 1] = 1;
                        costs[localX][localY - 1] = nextCost;
                    }
                }
            }
            // Step to y + 1. Mark 4 points the backtrack to y - 1.
            if (localY < rows - 1) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (dirs[localX][localY + 1] == 0) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                    if (!map.hasFlag(mapX, 1 + mapY, 1076101408, -1138864990)) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        queueX[tail] = curX;
                        queueY[tail] = 1 + curY;
                        tail = 1 + tail & mask;
                        dirs[localX][localY + 1] = 4;
                        costs[localX][localY + 1] = nextCost;
                    }
                }
            }
            // Diagonal step to (x - 1, y - 1). It needs the diagonal cell and both orthogonal
            // neighbours unblocked, so a route cannot slip between two blocked corner cells.
            if (localX > 0) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (localY > 0) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                    if (0 == dirs[localX - 1][localY - 1]) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        // All three cells are tested: the diagonal target and the two cells
                        // sharing an edge with both the current cell and the target.
                        if (!map.hasFlag(mapX - 1, mapY - 1, 1076101390, -1742989076) && !map.hasFlag(mapX - 1, mapY, 1076101384, -1863364286) && !map.hasFlag(mapX, mapY - 1, 1076101378, -1050133408)) {
                            if (mode != 1) {
                                throw new IllegalStateException();
                            }
                            queueX[tail] = curX - 1;
                            queueY[tail] = curY - 1;
                            tail = tail + 1 & mask;
                            dirs[localX - 1][localY - 1] = 3;
                            costs[localX - 1][localY - 1] = nextCost;
                        }
                    }
                }
            }
            // Diagonal to (x + 1, y - 1), gated by that cell and by (x + 1, y) and (x, y - 1).
            if (localX < columns - 1) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (localY > 0) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                    if (0 == dirs[1 + localX][localY - 1]) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        if (!map.hasFlag(mapX + 1, mapY - 1, 1076101507, -1602526305)) {
                            if (mode != 1) {
                                throw new IllegalStateException();
                            }
                            if (!map.hasFlag(mapX + 1, mapY, 1076101504, -313583367)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                if (!map.hasFlag(mapX, mapY - 1, 1076101378, -757592228)) {
                                    if (mode != 1) {
                                        throw new IllegalStateException();
                                    }
                                    queueX[tail] = 1 + curX;
                                    queueY[tail] = curY - 1;
                                    tail = 1 + tail & mask;
                                    // Mark 9 is 8 | 1, so the backtrack moves x - 1 and y + 1
                                    // together.
                                    dirs[localX + 1][localY - 1] = 9;
                                    costs[localX + 1][localY - 1] = nextCost;
                                }
                            }
                        }
                    }
                }
            }
            // Diagonal to (x - 1, y + 1). Mark 6 is 2 | 4, which leads back through x + 1 and y -
            // 1.
            if (localX > 0) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (localY < rows - 1) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                    if (0 == dirs[localX - 1][1 + localY]) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        if (!map.hasFlag(mapX - 1, 1 + mapY, 1076101432, -1393573162)) {
                            if (mode != 1) {
                                throw new IllegalStateException();
                            }
                            if (!map.hasFlag(mapX - 1, mapY, 1076101384, -2097946738)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                if (!map.hasFlag(mapX, 1 + mapY, 1076101408, -376012127)) {
                                    if (mode != 1) {
                                        throw new IllegalStateException();
                                    }
                                    queueX[tail] = curX - 1;
                                    queueY[tail] = 1 + curY;
                                    tail = 1 + tail & mask;
                                    dirs[localX - 1][1 + localY] = 6;
                                    costs[localX - 1][localY + 1] = nextCost;
                                }
                            }
                        }
                    }
                }
            }
            // Diagonal to (x + 1, y + 1), the last neighbour tried. Mark 12 is 8 | 4.
            if (localX < columns - 1) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (localY < rows - 1) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                    if (dirs[1 + localX][localY + 1] == 0) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        if (!map.hasFlag(mapX + 1, mapY + 1, 1076101600, -589554933)) {
                            if (mode != 1) {
                                throw new IllegalStateException();
                            }
                            if (!map.hasFlag(mapX + 1, mapY, 1076101504, -1858581538)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                if (!map.hasFlag(mapX, mapY + 1, 1076101408, -227942966)) {
                                    if (mode != 1) {
                                        throw new IllegalStateException();
                                    }
                                    queueX[tail] = curX + 1;
                                    queueY[tail] = curY + 1;
                                    tail = 1 + tail & mask;
                                    dirs[1 + localX][1 + localY] = 12;
                                    costs[localX + 1][localY + 1] = nextCost;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The queue ran dry with no accepted cell. curX/curY still hold the last dequeued cell,
        // which is passed on, and false sends the caller to its nearest-cell fallback or to -1.
        state.setOriginChecked(curX, curY, 65280);
        return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.az(").append(')').toString());
        }
    }
    /**
     * Breadth-first expansion for a two-by-two footprint whose anchor is the cell with the lowest
     * x and y. Each move tests only the cells the block newly covers. The bounds use columns - 2
     * and rows - 2 so the whole block stays inside the grid. Acceptance uses handler.canMoveTo(2,
     * ...).
     */
    final boolean expandSmallUnit(int startX, int startY, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state, byte mode) {
        try {
        int columns = state.getColumns((byte) -50);
        int rows = state.getColumnCount(-239142629);
        int[][] costs = state.getDistances(-1878582240);
        int[][] dirs = state.getFlags((byte) 12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        int mask = state.getCapacityChecked(106271190);
        int curX = startX;
        int curY = startY;
        int halfW = columns >> 1;
        int halfH = rows >> 1;
        int originX = startX - halfW;
        int originY = startY - halfH;
        dirs[halfW][halfH] = 99;
        costs[halfW][halfH] = 0;
        int tail = 0;
        int head = 0;
        queueX[tail] = curX;
        queueY[tail++] = curY;
        while (tail != head) {
            // Throws when mode is 4 or less; the three path builders pass 82, 28 and 46.
            if (mode <= 4) {
                throw new IllegalStateException();
            }
            curX = queueX[head];
            curY = queueY[head];
            head = head + 1 & mask;
            int localX = curX - originX;
            int localY = curY - originY;
            int mapX = curX - map.getOriginX(-572833416);
            int mapY = curY - map.getOriginY(1192991029);
            // Acceptance is asked about the anchor cell with size 2, so the handler judges the
            // whole two-by-two block.
            if (handler.canMoveTo(2, curX, curY, map, -1792109119)) {
                if (mode <= 4) {
                    throw new IllegalStateException();
                }
                state.setOriginChecked(curX, curY, 65280);
                return true;
            }
            int nextCost = 1 + costs[localX][localY];
            // Moving to x - 1 brings in the column x - 1 at rows y and y + 1, and both must be
            // free.
            if (localX > 0) {
                if (mode <= 4) {
                    throw new IllegalStateException();
                }
                if (dirs[localX - 1][localY] != 0) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (map.hasFlag(mapX - 1, mapY, 1076101390, -2040727789)) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (map.hasFlag(mapX - 1, 1 + mapY, 1076101432, -1347100423)) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else {
                    queueX[tail] = curX - 1;
                    queueY[tail] = curY;
                    tail = 1 + tail & mask;
                    dirs[localX - 1][localY] = 2;
                    costs[localX - 1][localY] = nextCost;
                }
            }
            // Moving to x + 1 brings in column x + 2 at rows y and y + 1. The bound localX <
            // columns - 2 keeps that column in the grid: with columns = 128 the anchor stops at
            // local column 125.
            if (localX < columns - 2) {
                if (mode <= 4) {
                    throw new IllegalStateException();
                }
                if (dirs[localX + 1][localY] != 0) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (map.hasFlag(2 + mapX, mapY, 1076101507, -743715973)) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (map.hasFlag(2 + mapX, mapY + 1, 1076101600, -1127828371)) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else {
                    queueX[tail] = 1 + curX;
                    queueY[tail] = curY;
                    tail = 1 + tail & mask;
                    dirs[1 + localX][localY] = 8;
                    costs[localX + 1][localY] = nextCost;
                }
            }
            // Moving to y - 1 brings in row y - 1 at columns x and x + 1. The neighbour is
            // enqueued only when neither cell is blocked.
            if (localY > 0) {
                if (0 != dirs[localX][localY - 1]) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (map.hasFlag(mapX, mapY - 1, 1076101390, -403704941)) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (!map.hasFlag(mapX + 1, mapY - 1, 1076101507, -518491467)) {
                    queueX[tail] = curX;
                    queueY[tail] = curY - 1;
                    tail = 1 + tail & mask;
                    dirs[localX][localY - 1] = 1;
                    costs[localX][localY - 1] = nextCost;
                }
            }
            // Moving to y + 1 tests row y + 2, the row just past the block's top.
            if (localY < rows - 2) {
                if (mode <= 4) {
                    throw new IllegalStateException();
                }
                if (0 != dirs[localX][localY + 1]) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (map.hasFlag(mapX, mapY + 2, 1076101432, -1258828629)) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (!map.hasFlag(1 + mapX, 2 + mapY, 1076101600, -1038129242)) {
                    queueX[tail] = curX;
                    queueY[tail] = curY + 1;
                    tail = 1 + tail & mask;
                    dirs[localX][localY + 1] = 4;
                    costs[localX][localY + 1] = nextCost;
                }
            }
            // Moving to (x - 1, y - 1) newly covers three cells: (x - 1, y), (x - 1, y - 1) and
            // (x, y - 1). Those are exactly the three tested.
            if (localX > 0 && localY > 0) {
                if (mode <= 4) {
                    throw new IllegalStateException();
                }
                if (0 == dirs[localX - 1][localY - 1]) {
                    if (map.hasFlag(mapX - 1, mapY, 1076101438, -1146907581)) {
                        if (mode <= 4) {
                            throw new IllegalStateException();
                        }
                    } else if (map.hasFlag(mapX - 1, mapY - 1, 1076101390, -205521145)) {
                        if (mode <= 4) {
                            throw new IllegalStateException();
                        }
                    } else if (map.hasFlag(mapX, mapY - 1, 1076101519, -2147254476)) {
                        if (mode <= 4) {
                            throw new IllegalStateException();
                        }
                    } else {
                        queueX[tail] = curX - 1;
                        queueY[tail] = curY - 1;
                        tail = tail + 1 & mask;
                        dirs[localX - 1][localY - 1] = 3;
                        costs[localX - 1][localY - 1] = nextCost;
                    }
                }
            }
            // Moving to (x + 1, y - 1) newly covers (x + 1, y - 1), (x + 2, y - 1) and (x + 2, y).
            if (localX < columns - 2) {
                if (mode <= 4) {
                    throw new IllegalStateException();
                }
                if (localY > 0) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                    if (0 == dirs[1 + localX][localY - 1]) {
                        if (map.hasFlag(1 + mapX, mapY - 1, 1076101519, -220464092)) {
                            if (mode <= 4) {
                                throw new IllegalStateException();
                            }
                        } else if (map.hasFlag(mapX + 2, mapY - 1, 1076101507, -657613950)) {
                            if (mode <= 4) {
                                throw new IllegalStateException();
                            }
                        } else if (map.hasFlag(mapX + 2, mapY, 1076101603, -1721716566)) {
                            if (mode <= 4) {
                                throw new IllegalStateException();
                            }
                        } else {
                            queueX[tail] = 1 + curX;
                            queueY[tail] = curY - 1;
                            tail = tail + 1 & mask;
                            dirs[localX + 1][localY - 1] = 9;
                            costs[localX + 1][localY - 1] = nextCost;
                        }
                    }
                }
            }
            // Moving to (x - 1, y + 1) newly covers (x - 1, y + 1), (x - 1, y + 2) and (x, y + 2).
            // The nested else-ifs enqueue only when all three are free.
            if (localX > 0) {
                if (mode <= 4) {
                    throw new IllegalStateException();
                }
                if (localY < rows - 2) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                    if (0 != dirs[localX - 1][localY + 1]) {
                        if (mode <= 4) {
                            throw new IllegalStateException();
                        }
                    } else if (map.hasFlag(mapX - 1, mapY + 1, 1076101438, -2137468122)) {
                        if (mode <= 4) {
                            throw new IllegalStateException();
                        }
                    } else if (!map.hasFlag(mapX - 1, mapY + 2, 1076101432, -253227264)) {
                        if (map.hasFlag(mapX, 2 + mapY, 1076101624, -1267153014)) {
                            if (mode <= 4) {
                                throw new IllegalStateException();
                            }
                        } else {
                            queueX[tail] = curX - 1;
                            queueY[tail] = 1 + curY;
                            tail = 1 + tail & mask;
                            dirs[localX - 1][1 + localY] = 6;
                            costs[localX - 1][1 + localY] = nextCost;
                        }
                    }
                }
            }
            // Moving to (x + 1, y + 1) newly covers (x + 1, y + 2), (x + 2, y + 2) and (x + 2, y +
            // 1).
            if (localX < columns - 2 && localY < rows - 2) {
                if (mode <= 4) {
                    throw new IllegalStateException();
                }
                if (0 != dirs[1 + localX][1 + localY]) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (map.hasFlag(1 + mapX, mapY + 2, 1076101624, -1886567336)) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (map.hasFlag(mapX + 2, 2 + mapY, 1076101600, -1474832634)) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else if (map.hasFlag(2 + mapX, 1 + mapY, 1076101603, -240556200)) {
                    if (mode <= 4) {
                        throw new IllegalStateException();
                    }
                } else {
                    queueX[tail] = curX + 1;
                    queueY[tail] = curY + 1;
                    tail = 1 + tail & mask;
                    dirs[1 + localX][1 + localY] = 12;
                    costs[1 + localX][1 + localY] = nextCost;
                }
            }
        }
        // Queue exhausted: as in the one-cell expander, the last dequeued anchor is passed to
        // setOriginChecked and the caller falls back.
        state.setOriginChecked(curX, curY, 65280);
        return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.aj(").append(')').toString());
        }
    }
    /**
     * Breadth-first expansion for a size by size footprint anchored at its lowest cell. Each move
     * checks the two end cells of the newly covered edge first, then scans the cells between them.
     * The bounds use columns - size and rows - size to keep the footprint in the grid. Throws
     * unless mode is 1, and all three path builders pass 1.
     */
    final boolean expandLargeUnit(int startX, int startY, int size, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state, byte mode) {
        try {
        int columns = state.getColumns((byte) -73);
        int rows = state.getColumnCount(-302776864);
        int[][] costs = state.getDistances(1531384060);
        int[][] dirs = state.getFlags((byte) 12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        int mask = state.getCapacityChecked(-1175367977);
        int curX = startX;
        int curY = startY;
        int halfW = columns >> 1;
        int halfH = rows >> 1;
        int originX = startX - halfW;
        int originY = startY - halfH;
        dirs[halfW][halfH] = 99;
        costs[halfW][halfH] = 0;
        int tail = 0;
        int head = 0;
        queueX[tail] = curX;
        queueY[tail++] = curY;
        // The label lets the last neighbour test abandon the rest of this cell's work and go on to
        // the next queued cell.
        outer : while (head != tail) {
            if (mode != 1) {
                throw new IllegalStateException();
            }
            curX = queueX[head];
            curY = queueY[head];
            head = head + 1 & mask;
            int localX = curX - originX;
            int localY = curY - originY;
            int mapX = curX - map.getOriginX(-655228939);
            int mapY = curY - map.getOriginY(1475753197);
            // Acceptance passes size through, so the handler judges the full footprint anchored at
            // this cell.
            if (handler.canMoveTo(size, curX, curY, map, -2135302443)) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                state.setOriginChecked(curX, curY, 65280);
                return true;
            }
            int nextCost = costs[localX][localY] + 1;
            // Moving to x - 1 needs column x - 1 free at rows y .. y + size - 1. The end rows y
            // and y + size - 1 are tested here, and the scan below covers rows in between. With
            // size 3 that is rows y and y + 2, then y + 1.
            if (localX > 0) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (dirs[localX - 1][localY] != 0) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                } else if (map.hasFlag(mapX - 1, mapY, 1076101390, -728215372)) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                } else if (!map.hasFlag(mapX - 1, size + mapY - 1, 1076101432, -1618874245)) {
                    // scan runs from 1 to size - 2. With size 2 there are no middle cells, so the
                    // neighbour is enqueued straight after the two end-cell tests.
                    int scan = 1;
                    while (true) {
                        if (scan >= size - 1) {
                            queueX[tail] = curX - 1;
                            queueY[tail] = curY;
                            tail = 1 + tail & mask;
                            dirs[localX - 1][localY] = 2;
                            costs[localX - 1][localY] = nextCost;
                            break;
                        }
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        if (map.hasFlag(mapX - 1, scan + mapY, 1076101438, -1945151319)) {
                            break;
                        }
                        scan++;
                    }
                } else if (mode != 1) {
                    throw new IllegalStateException();
                }
            }
            // Moving to x + 1 tests column x + size; localX < columns - size keeps that column
            // within the grid.
            if (localX < columns - size) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (dirs[1 + localX][localY] == 0) {
                    if (map.hasFlag(size + mapX, mapY, 1076101507, -1616278880)) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                    } else if (!map.hasFlag(size + mapX, mapY + size - 1, 1076101600, -2068563065)) {
                        int scan = 1;
                        while (true) {
                            if (scan >= size - 1) {
                                queueX[tail] = 1 + curX;
                                queueY[tail] = curY;
                                tail = 1 + tail & mask;
                                dirs[localX + 1][localY] = 8;
                                costs[localX + 1][localY] = nextCost;
                                break;
                            }
                            if (mode != 1) {
                                throw new IllegalStateException();
                            }
                            if (map.hasFlag(size + mapX, scan + mapY, 1076101603, -675180039)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }
                            scan++;
                        }
                    }
                }
            }
            // Moving to y - 1 tests row y - 1 across columns x .. x + size - 1: the two ends
            // first, then the middle.
            if (localY > 0) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (dirs[localX][localY - 1] != 0) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                } else if (!map.hasFlag(mapX, mapY - 1, 1076101390, -2034000184)) {
                    if (!map.hasFlag(mapX + size - 1, mapY - 1, 1076101507, -754342215)) {
                        int scan = 1;
                        while (true) {
                            if (scan >= size - 1) {
                                queueX[tail] = curX;
                                queueY[tail] = curY - 1;
                                tail = 1 + tail & mask;
                                dirs[localX][localY - 1] = 1;
                                costs[localX][localY - 1] = nextCost;
                                break;
                            }
                            if (map.hasFlag(mapX + scan, mapY - 1, 1076101519, -838731538)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }
                            scan++;
                        }
                    } else if (mode != 1) {
                        throw new IllegalStateException();
                    }
                }
            }
            // The labelled block lets a blocked middle cell skip the enqueue with break block,
            // while the main loop carries on with the diagonal tests.
            block : {
                if (localY < rows - size && dirs[localX][localY + 1] == 0) {
                    if (map.hasFlag(mapX, mapY + size, 1076101432, -815114189)) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                    } else if (!map.hasFlag(mapX + size - 1, mapY + size, 1076101600, -1354507486)) {
                        // Scans the middle cells of row y + size. A hit leaves the block, so the
                        // enqueue after the loop runs only when the whole row is clear.
                        for (int scan = 1; scan < size - 1; scan++) {
                            if (mode != 1) {
                                throw new IllegalStateException();
                            }
                            if (map.hasFlag(scan + mapX, mapY + size, 1076101624, -92504854)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                break block;
                            }
                        }
                        queueX[tail] = curX;
                        queueY[tail] = curY + 1;
                        tail = 1 + tail & mask;
                        dirs[localX][localY + 1] = 4;
                        costs[localX][1 + localY] = nextCost;
                    } else if (mode != 1) {
                        throw new IllegalStateException();
                    }
                }
            }
            // Moving to (x - 1, y - 1) newly covers column x - 1 from y - 1 to y + size - 2 and
            // row y - 1 from x - 1 to x + size - 2. The shared corner (x - 1, y - 1) is tested
            // first.
            if (localX > 0) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (localY > 0) {
                    if (mode != 1) {
                        throw new IllegalStateException();
                    }
                    if (dirs[localX - 1][localY - 1] != 0) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                    } else if (!map.hasFlag(mapX - 1, mapY - 1, 1076101390, -207512070)) {
                        // scan runs 1 .. size - 1 and tests one cell on each new edge per step.
                        // With size 3 it checks (x - 1, y), (x, y - 1), then (x - 1, y + 1), (x +
                        // 1, y - 1).
                        int scan = 1;
                        while (true) {
                            if (scan >= size) {
                                queueX[tail] = curX - 1;
                                queueY[tail] = curY - 1;
                                tail = tail + 1 & mask;
                                dirs[localX - 1][localY - 1] = 3;
                                costs[localX - 1][localY - 1] = nextCost;
                                break;
                            }
                            if (mode != 1) {
                                throw new IllegalStateException();
                            }
                            if (map.hasFlag(mapX - 1, scan + (mapY - 1), 1076101438, -1170112173)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }
                            if (map.hasFlag(scan + (mapX - 1), mapY - 1, 1076101519, -1519335822)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }
                            scan++;
                        }
                    } else if (mode != 1) {
                        throw new IllegalStateException();
                    }
                }
            }
            // Moving to (x + 1, y - 1): the corner (x + size, y - 1), then column x + size upward
            // and row y - 1 rightward.
            if (localX < columns - size && localY > 0) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (0 == dirs[1 + localX][localY - 1]) {
                    if (!map.hasFlag(size + mapX, mapY - 1, 1076101507, -1830797523)) {
                        int scan = 1;
                        while (true) {
                            if (scan >= size) {
                                queueX[tail] = curX + 1;
                                queueY[tail] = curY - 1;
                                tail = tail + 1 & mask;
                                dirs[1 + localX][localY - 1] = 9;
                                costs[localX + 1][localY - 1] = nextCost;
                                break;
                            }
                            if (mode != 1) {
                                throw new IllegalStateException();
                            }
                            if (map.hasFlag(mapX + size, mapY - 1 + scan, 1076101603, -1656303723)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }
                            if (map.hasFlag(mapX + scan, mapY - 1, 1076101519, -1217854335)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }
                            scan++;
                        }
                    } else if (mode != 1) {
                        throw new IllegalStateException();
                    }
                }
            }
            // Moving to (x - 1, y + 1): the corner (x - 1, y + size), then column x - 1 and row y
            // + size.
            if (localX > 0 && localY < rows - size && dirs[localX - 1][1 + localY] == 0) {
                if (!map.hasFlag(mapX - 1, size + mapY, 1076101432, -993874389)) {
                    int scan = 1;
                    while (true) {
                        if (scan >= size) {
                            queueX[tail] = curX - 1;
                            queueY[tail] = 1 + curY;
                            tail = 1 + tail & mask;
                            dirs[localX - 1][1 + localY] = 6;
                            costs[localX - 1][1 + localY] = nextCost;
                            break;
                        }
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                        if (map.hasFlag(mapX - 1, scan + mapY, 1076101438, -164975842)) {
                            if (mode != 1) {
                                throw new IllegalStateException();
                            }
                            break;
                        }
                        if (map.hasFlag(mapX - 1 + scan, mapY + size, 1076101624, -1028830414)) {
                            break;
                        }
                        scan++;
                    }
                }
            }
            // Moving to (x + 1, y + 1) is the last neighbour tried, so continue outer on a blocked
            // cell skips nothing else for this cell.
            if (localX < columns - size) {
                if (mode != 1) {
                    throw new IllegalStateException();
                }
                if (localY < rows - size) {
                    if (0 != dirs[1 + localX][localY + 1]) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                    } else if (map.hasFlag(mapX + size, mapY + size, 1076101600, -1572906623)) {
                        if (mode != 1) {
                            throw new IllegalStateException();
                        }
                    } else {
                        // Each step tests row y + size at x + scan and column x + size at y +
                        // scan; the corner (x + size, y + size) was tested above.
                        for (int scan = 1; scan < size; scan++) {
                            if (mode != 1) {
                                throw new IllegalStateException();
                            }
                            if (map.hasFlag(scan + mapX, size + mapY, 1076101624, -1175257336)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                continue outer;
                            }
                            if (map.hasFlag(mapX + size, mapY + scan, 1076101603, -1385434010)) {
                                if (mode != 1) {
                                    throw new IllegalStateException();
                                }
                                continue outer;
                            }
                        }
                        queueX[tail] = curX + 1;
                        queueY[tail] = curY + 1;
                        tail = 1 + tail & mask;
                        dirs[1 + localX][1 + localY] = 12;
                        costs[1 + localX][1 + localY] = nextCost;
                    }
                }
            }
        }
        // Queue exhausted: the last dequeued anchor is passed to setOriginChecked and false is
        // returned.
        state.setOriginChecked(curX, curY, 65280);
        return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.ap(").append(')').toString());
        }
    }
    /**
     * One-cell eight-way expansion with the same neighbour order and direction marks as
     * expandOrthogonal, but with no mode check and no exception wrapping. Nothing in this class
     * calls it except expandStaticWide. The caller must clear state first.
     */
    final boolean expandSimple(int startX, int startY, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state) {
        int columns = state.getColumns((byte) 1);
        int rows = state.getColumnCount(188889537);
        int[][] costs = state.getDistances(1649525972);
        int[][] dirs = state.getFlags((byte) 12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        int mask = state.getCapacityChecked(-297816206);
        int curX = startX;
        int curY = startY;
        int halfW = columns >> 1;
        int halfH = rows >> 1;
        int originX = startX - halfW;
        int originY = startY - halfH;
        // Any nonzero start mark serves to keep the start from being re-enqueued, and the
        // backtrack returns before reading it.
        dirs[halfW][halfH] = 1435277000;
        costs[halfW][halfH] = 0;
        int tail = 0;
        int head = 0;
        queueX[tail] = curX;
        queueY[tail++] = curY;
        while (tail != head) {
            curX = queueX[head];
            curY = queueY[head];
            head = head + 1 & mask;
            int localX = curX - originX;
            int localY = curY - originY;
            int mapX = curX - map.getOriginX(1962406649);
            int mapY = curY - map.getOriginY(535581470);
            if (handler.canMoveTo(1, curX, curY, map, 1108380869)) {
                state.setOriginChecked(curX, curY, 65280);
                return true;
            }
            int nextCost = 1 + costs[localX][localY];
            // Each neighbour test joins bounds, an unmarked target and unblocked flags in one
            // condition; short-circuiting stops the flag reads once an earlier part fails.
            if (localX > 0 && 0 == dirs[localX - 1][localY] && !map.hasFlag(mapX - 1, mapY, 1076101384, -439220522)) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][localY] = 2;
                costs[localX - 1][localY] = nextCost;
            }
            if (localX < columns - 1 && 0 == dirs[1 + localX][localY] && !map.hasFlag(mapX + 1, mapY, 1076101504, -1674401201)) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[1 + localX][localY] = 8;
                costs[localX + 1][localY] = nextCost;
            }
            if (localY > 0 && dirs[localX][localY - 1] == 0 && !map.hasFlag(mapX, mapY - 1, 1076101378, -872265375)) {
                queueX[tail] = curX;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[localX][localY - 1] = 1;
                costs[localX][localY - 1] = nextCost;
            }
            if (localY < rows - 1 && dirs[localX][localY + 1] == 0 && !map.hasFlag(mapX, 1 + mapY, 1076101408, -1933749141)) {
                queueX[tail] = curX;
                queueY[tail] = 1 + curY;
                tail = 1 + tail & mask;
                dirs[localX][localY + 1] = 4;
                costs[localX][localY + 1] = nextCost;
            }
            // The diagonal conditions need the diagonal cell plus the two shared orthogonal cells
            // clear, as in the other one-cell expanders.
            if (localX > 0 && localY > 0 && (0 == dirs[localX - 1][localY - 1] && !map.hasFlag(mapX - 1, mapY - 1, 945948345, -2012843656)) && (!map.hasFlag(mapX - 1, mapY, 1076101384, -1558959905) && !map.hasFlag(mapX, mapY - 1, -977364620, -272303129))) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[localX - 1][localY - 1] = 3;
                costs[localX - 1][localY - 1] = nextCost;
            }
            if (localX < columns - 1 && localY > 0 && 0 == dirs[1 + localX][localY - 1] && !map.hasFlag(mapX + 1, mapY - 1, -1112282020, -1794013908) && (!map.hasFlag(mapX + 1, mapY, -1498384311, -54699433) && !map.hasFlag(mapX, mapY - 1, 486823762, -978478992))) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY - 1;
                tail = 1 + tail & mask;
                dirs[localX + 1][localY - 1] = 9;
                costs[localX + 1][localY - 1] = nextCost;
            }
            if (localX > 0 && localY < rows - 1 && 0 == dirs[localX - 1][1 + localY] && (!map.hasFlag(mapX - 1, 1 + mapY, -667581730, -955243601) && !map.hasFlag(mapX - 1, mapY, 1076101384, -563774933)) && !map.hasFlag(mapX, 1 + mapY, 1070247282, -1578984833)) {
                queueX[tail] = curX - 1;
                queueY[tail] = 1 + curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][1 + localY] = 6;
                costs[localX - 1][localY + 1] = nextCost;
            }
            if (localX < columns - 1 && (localY < rows - 1 && dirs[1 + localX][localY + 1] == 0 && (!map.hasFlag(mapX + 1, mapY + 1, -817060311, -536382952) && !map.hasFlag(mapX + 1, mapY, 1076101504, -799176714) && !map.hasFlag(mapX, mapY + 1, 1076101408, -1629324877)))) {
                queueX[tail] = curX + 1;
                queueY[tail] = curY + 1;
                tail = 1 + tail & mask;
                dirs[1 + localX][1 + localY] = 12;
                costs[localX + 1][localY + 1] = nextCost;
            }
        }
        // Queue empty: the last dequeued cell goes to setOriginChecked and false is returned.
        state.setOriginChecked(curX, curY, 65280);
        return false;
    }
    /**
     * Instance entry point that searches with buffer 0 and forwards -2059713206 as the guard,
     * which is below findPathInternal's threshold.
     */
    public int findPathDefault(int targetX, int targetY, int shape, RouteStrategy handler, CollisionMap map, boolean allowNearest, int[] outX, int[] outY) {
        return this.findPathInternal(targetX, targetY, shape, handler, map, allowNearest, outX, outY, this.searchBuffers[0], -2059713206);
    }
    /**
     * Same search and backtrack as findPathInternal, on a caller-supplied buffer, with no guard
     * checks and no exception wrapping. The results match: -1 for no route, 0 when the end cell is
     * the start, otherwise turning points from the start end, capped at outX.length.
     */
    int findPathBounded(int targetX, int targetY, int shape, RouteStrategy handler, CollisionMap map, boolean allowNearest, int[] outX, int[] outY, RouteSearchBuffer state) {
        // Must come before the expander runs, since the expander reads unmarked dirs cells as
        // unvisited.
        state.clearGrid(-16472995);
        int columns = state.getColumns((byte) -98);
        int rows = state.getColumnCount(1380514219);
        int[][] costs = state.getDistances(-143751559);
        int[][] dirs = state.getFlags((byte) 12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        boolean found;
        if (1 == shape) {
            found = this.expandOrthogonal(targetX, targetY, handler, map, state, (byte) 1);
        } else if (shape == 2) {
            found = this.expandSmallUnit(targetX, targetY, handler, map, state, (byte) 28);
        } else {
            found = this.expandLargeUnit(targetX, targetY, shape, handler, map, state, (byte) 1);
        }
        // World coordinate of the grid's cell (0, 0), used both by the fallback and to index dirs
        // during the backtrack.
        int offsetX = targetX - (columns >> 1);
        int offsetY = targetY - (rows >> 1);
        int foundX = state.getOriginXChecked(1260217131);
        int foundY = state.getOriginY(1205251834);
        // Nearest-cell fallback: the same 21 by 21 scan and squared distance to the handler's
        // rectangle as in findPathInternal.
        if (!found) {
            if (!allowNearest) {
                return -1;
            }
            int bestDist = Integer.MAX_VALUE;
            int bestCost = Integer.MAX_VALUE;
            int radius = 10;
            int centerX = 1687154985 * handler.size;
            int centerY = handler.plane * -191842201;
            int spanX = -765523699 * handler.baseX;
            int spanY = handler.baseY * 1758730041;
            for (int x = centerX - radius; x <= radius + centerX; x++) {
                for (int y = centerY - radius; y <= radius + centerY; y++) {
                    int relX = x - offsetX;
                    int relY = y - offsetY;
                    // Bounds come first in the && chain, so costs is indexed only for cells inside
                    // the grid.
                    if (relX >= 0 && (relY >= 0 && relX < columns && relY < rows && costs[relX][relY] < 100)) {
                        int dx = 0;
                        if (x < centerX) {
                            dx = centerX - x;
                        } else if (x > centerX + spanX - 1) {
                            dx = x - (centerX + spanX - 1);
                        }
                        int dy = 0;
                        if (y < centerY) {
                            dy = centerY - y;
                        } else if (y > centerY + spanY - 1) {
                            dy = y - (spanY + centerY - 1);
                        }
                        int dist = dy * dy + dx * dx;
                        // A strictly smaller distance wins; an equal distance wins only with a
                        // lower cost, so the first cell found keeps full ties.
                        if (dist < bestDist || dist == bestDist && costs[relX][relY] < bestCost) {
                            bestDist = dist;
                            bestCost = costs[relX][relY];
                            foundX = x;
                            foundY = y;
                        }
                    }
                }
            }
            if (bestDist == Integer.MAX_VALUE) {
                return -1;
            }
        }
        // End cell equals the start: one point is written and 0 returned, so a path of length zero
        // is told apart from failure (-1).
        if (foundX == targetX && targetY == foundY) {
            outX[0] = foundX;
            outY[0] = foundY;
            return 0;
        }
        int count = 0;
        queueX[count] = foundX;
        queueY[count++] = foundY;
        int prevDir;
        int dir = prevDir = dirs[foundX - offsetX][foundY - offsetY];
        // Testing for the start at the top of the loop means the start cell is never pushed,
        // matching findPathInternal.
        while (targetX != foundX || foundY != targetY) {
            if (prevDir != dir) {
                prevDir = dir;
                queueX[count] = foundX;
                queueY[count++] = foundY;
            }
            if ((dir & 2) != 0) {
                foundX++;
            } else if (0 != (dir & 8)) {
                foundX--;
            }
            if ((dir & 1) != 0) {
                foundY++;
            } else if ((dir & 4) != 0) {
                foundY--;
            }
            dir = dirs[foundX - offsetX][foundY - offsetY];
        }
        // Pops the turning points in reverse, so outX[0] is the point nearest the start. With
        // outX.length = 1 and three points, only the one nearest the start is written and 1 is
        // returned.
        int written = 0;
        while (count-- > 0) {
            outX[written] = queueX[count];
            outY[written++] = queueY[count];
            if (written >= outX.length) {
                break;
            }
        }
        return written;
    }
    /**
     * Same result as findPathBounded, on a caller-supplied buffer. The only difference is that the
     * start test and the output copy sit inside an unbounded loop.
     */
    int findPathAlternate(int targetX, int targetY, int shape, RouteStrategy handler, CollisionMap map, boolean allowNearest, int[] outX, int[] outY, RouteSearchBuffer state) {
        state.clearGrid(467348786);
        int columns = state.getColumns((byte) -82);
        int rows = state.getColumnCount(-195569144);
        int[][] costs = state.getDistances(-34623775);
        int[][] dirs = state.getFlags((byte) 12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        boolean found;
        if (1 == shape) {
            found = this.expandOrthogonal(targetX, targetY, handler, map, state, (byte) 1);
        } else if (shape == 2) {
            found = this.expandSmallUnit(targetX, targetY, handler, map, state, (byte) 46);
        } else {
            found = this.expandLargeUnit(targetX, targetY, shape, handler, map, state, (byte) 1);
        }
        int offsetX = targetX - (columns >> 1);
        int offsetY = targetY - (rows >> 1);
        int foundX = state.getOriginXChecked(1976356988);
        int foundY = state.getOriginY(507119492);
        if (!found) {
            if (!allowNearest) {
                return -1;
            }
            int bestDist = Integer.MAX_VALUE;
            int bestCost = Integer.MAX_VALUE;
            int radius = 10;
            int centerX = 1687154985 * handler.size;
            int centerY = handler.plane * -191842201;
            int spanX = -765523699 * handler.baseX;
            int spanY = handler.baseY * 1758730041;
            for (int x = centerX - radius; x <= radius + centerX; x++) {
                for (int y = centerY - radius; y <= radius + centerY; y++) {
                    int relX = x - offsetX;
                    int relY = y - offsetY;
                    if (relX >= 0 && relY >= 0 && relX < columns && (relY < rows && costs[relX][relY] < 100)) {
                        int dx = 0;
                        if (x < centerX) {
                            dx = centerX - x;
                        } else if (x > centerX + spanX - 1) {
                            dx = x - (centerX + spanX - 1);
                        }
                        int dy = 0;
                        if (y < centerY) {
                            dy = centerY - y;
                        } else if (y > centerY + spanY - 1) {
                            dy = y - (spanY + centerY - 1);
                        }
                        int dist = dy * dy + dx * dx;
                        if (dist < bestDist || dist == bestDist && costs[relX][relY] < bestCost) {
                            bestDist = dist;
                            bestCost = costs[relX][relY];
                            foundX = x;
                            foundY = y;
                        }
                    }
                }
            }
            if (bestDist == Integer.MAX_VALUE) {
                return -1;
            }
        }
        if (foundX == targetX && targetY == foundY) {
            outX[0] = foundX;
            outY[0] = foundY;
            return 0;
        }
        int count = 0;
        queueX[count] = foundX;
        queueY[count++] = foundY;
        int prevDir;
        int dir = prevDir = dirs[foundX - offsetX][foundY - offsetY];
        while (true) {
            // Checked before the direction-change push on each pass, so reaching the start returns
            // without adding it.
            if (targetX == foundX && foundY == targetY) {
                int written = 0;
                while (count-- > 0) {
                    outX[written] = queueX[count];
                    outY[written++] = queueY[count];
                    if (written >= outX.length) {
                        break;
                    }
                }
                return written;
            }
            if (prevDir != dir) {
                prevDir = dir;
                queueX[count] = foundX;
                queueY[count++] = foundY;
            }
            if ((dir & 2) != 0) {
                foundX++;
            } else if (0 != (dir & 8)) {
                foundX--;
            }
            if ((dir & 1) != 0) {
                foundY++;
            } else if ((dir & 4) != 0) {
                foundY--;
            }
            dir = dirs[foundX - offsetX][foundY - offsetY];
        }
    }
    /**
     * Static one-cell eight-way expander working on a caller-supplied buffer. It does not clear
     * state, so the caller must do so or earlier marks will block cells. The result and the cell
     * passed to setOriginChecked follow the same rules as expandOrthogonal.
     */
    public static boolean expandStaticOrthogonal(RouteFinder pathFinder, int startX, int startY, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state) {
        if (pathFinder == null) {
            pathFinder.resetSearchBuffersSized(startX);
        }
        // Reads grid sizes, cost and direction grids and the queue from state; pathFinder plays no
        // further part once past the first check.
        int columns = state.getColumns((byte)-116);
        int rows = state.getColumnCount(520303244);
        int[][] costs = state.getDistances(-1709983090);
        int[][] dirs = state.getFlags((byte)12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        int mask = state.getCapacityChecked(575212155);
        int curX = startX;
        int curY = startY;
        int halfW = columns >> 1;
        int halfH = rows >> 1;
        int originX = startX - halfW;
        int originY = startY - halfH;
        // The start is marked 99 with cost 0, as in expandOrthogonal.
        dirs[halfW][halfH] = 99;
        costs[halfW][halfH] = 0;
        int tail = 0;
        int head = 0;
        queueX[tail] = curX;
        queueY[tail++] = curY;
        while (tail != head) {
            curX = queueX[head];
            curY = queueY[head];
            head = head + 1 & mask;
            int localX = curX - originX;
            int localY = curY - originY;
            int mapX = curX - map.getOriginX(1191080497);
            int mapY = curY - map.getOriginY(777301022);
            if (handler.canMoveTo(1, curX, curY, map, -1842973610)) {
                state.setOriginChecked(curX, curY, 65280);
                return true;
            }
            int nextCost = 1 + costs[localX][localY];
            if (localX > 0 && 0 == dirs[localX - 1][localY] && !map.hasFlag(mapX - 1, mapY, 1076101384, -233060384)) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][localY] = 2;
                costs[localX - 1][localY] = nextCost;
            }
            if (localX < columns - 1 && 0 == dirs[1 + localX][localY] && !map.hasFlag(mapX + 1, mapY, 1076101504, -1164912244)) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[1 + localX][localY] = 8;
                costs[localX + 1][localY] = nextCost;
            }
            if (localY > 0 && dirs[localX][localY - 1] == 0 && !map.hasFlag(mapX, mapY - 1, 1076101378, -1142082060)) {
                queueX[tail] = curX;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[localX][localY - 1] = 1;
                costs[localX][localY - 1] = nextCost;
            }
            if (localY < rows - 1 && dirs[localX][localY + 1] == 0 && !map.hasFlag(mapX, 1 + mapY, 1076101408, -705074843)) {
                queueX[tail] = curX;
                queueY[tail] = 1 + curY;
                tail = 1 + tail & mask;
                dirs[localX][localY + 1] = 4;
                costs[localX][localY + 1] = nextCost;
            }
            // Diagonal steps are allowed only when the target and both shared orthogonal cells are
            // clear, which prevents corner cutting.
            if (localX > 0 && localY > 0 && (0 == dirs[localX - 1][localY - 1] && !map.hasFlag(mapX - 1, mapY - 1, 1076101390, -1427851077)) && !map.hasFlag(mapX - 1, mapY, 1076101384, -1165784125) && !map.hasFlag(mapX, mapY - 1, 1076101378, -1223367379)) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[localX - 1][localY - 1] = 3;
                costs[localX - 1][localY - 1] = nextCost;
            }
            if (localX < columns - 1 && localY > 0 && (0 == dirs[1 + localX][localY - 1] && !map.hasFlag(mapX + 1, mapY - 1, 1076101507, -464058845) && !map.hasFlag(mapX + 1, mapY, 1076101504, -1400156809) && !map.hasFlag(mapX, mapY - 1, 1076101378, -364808046))) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY - 1;
                tail = 1 + tail & mask;
                dirs[localX + 1][localY - 1] = 9;
                costs[localX + 1][localY - 1] = nextCost;
            }
            if (localX > 0 && localY < rows - 1 && (0 == dirs[localX - 1][1 + localY] && !map.hasFlag(mapX - 1, 1 + mapY, 1076101432, -1518186212) && !map.hasFlag(mapX - 1, mapY, 1076101384, -503874595)) && !map.hasFlag(mapX, 1 + mapY, 1076101408, -583804323)) {
                queueX[tail] = curX - 1;
                queueY[tail] = 1 + curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][1 + localY] = 6;
                costs[localX - 1][localY + 1] = nextCost;
            }
            if (localX < columns - 1 && (localY < rows - 1 && dirs[1 + localX][localY + 1] == 0 && (!map.hasFlag(mapX + 1, mapY + 1, 1076101600, -400886850) && !map.hasFlag(mapX + 1, mapY, 1076101504, -2011891364)) && !map.hasFlag(mapX, mapY + 1, 1076101408, -354122336))) {
                queueX[tail] = curX + 1;
                queueY[tail] = curY + 1;
                tail = 1 + tail & mask;
                dirs[1 + localX][1 + localY] = 12;
                costs[localX + 1][localY + 1] = nextCost;
            }
        }
        state.setOriginChecked(curX, curY, 65280);
        return false;
    }
    /**
     * One-cell eight-way expander with the same neighbour order and marks as
     * expandStaticOrthogonal; it is an instance method on the caller's buffer and does not clear
     * it.
     */
    final boolean expandEightWay(int startX, int startY, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state) {
        int columns = state.getColumns((byte)-74);
        int rows = state.getColumnCount(-426098734);
        int[][] costs = state.getDistances(404729728);
        int[][] dirs = state.getFlags((byte)12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        int mask = state.getCapacityChecked(1078547482);
        int curX = startX;
        int curY = startY;
        int halfW = columns >> 1;
        int halfH = rows >> 1;
        int originX = startX - halfW;
        int originY = startY - halfH;
        // Any nonzero value works as the start mark here; only the test against 0 and the
        // backtrack's stop at the start depend on it.
        dirs[halfW][halfH] = -1632614014;
        costs[halfW][halfH] = 0;
        int tail = 0;
        int head = 0;
        queueX[tail] = curX;
        queueY[tail++] = curY;
        while (tail != head) {
            curX = queueX[head];
            curY = queueY[head];
            head = head + 1 & mask;
            int localX = curX - originX;
            int localY = curY - originY;
            int mapX = curX - map.getOriginX(-543783591);
            int mapY = curY - map.getOriginY(432621780);
            if (handler.canMoveTo(1, curX, curY, map, 1348380127)) {
                state.setOriginChecked(curX, curY, 65280);
                return true;
            }
            int nextCost = 1 + costs[localX][localY];
            // Each enqueue writes the queue slot, advances tail with the mask, then sets the mark
            // and the cost, so the cell counts as visited before any later neighbour test.
            if (localX > 0 && 0 == dirs[localX - 1][localY] && !map.hasFlag(mapX - 1, mapY, 1076101384, -1001283354)) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][localY] = 2;
                costs[localX - 1][localY] = nextCost;
            }
            if (localX < columns - 1 && 0 == dirs[1 + localX][localY] && !map.hasFlag(mapX + 1, mapY, 1076101504, -1091986529)) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[1 + localX][localY] = 8;
                costs[localX + 1][localY] = nextCost;
            }
            if (localY > 0 && (dirs[localX][localY - 1] == 0 && !map.hasFlag(mapX, mapY - 1, -683419781, -2065486347))) {
                queueX[tail] = curX;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[localX][localY - 1] = 1;
                costs[localX][localY - 1] = nextCost;
            }
            if (localY < rows - 1 && dirs[localX][localY + 1] == 0 && !map.hasFlag(mapX, 1 + mapY, 1076101408, -552227478)) {
                queueX[tail] = curX;
                queueY[tail] = 1 + curY;
                tail = 1 + tail & mask;
                dirs[localX][localY + 1] = 4;
                costs[localX][localY + 1] = nextCost;
            }
            if (localX > 0 && (localY > 0 && 0 == dirs[localX - 1][localY - 1] && !map.hasFlag(mapX - 1, mapY - 1, 1076101390, -61290898) && !map.hasFlag(mapX - 1, mapY, -1255863494, -215606188) && !map.hasFlag(mapX, mapY - 1, 1076101378, -1835031512))) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[localX - 1][localY - 1] = 3;
                costs[localX - 1][localY - 1] = nextCost;
            }
            if (localX < columns - 1 && localY > 0 && (0 == dirs[1 + localX][localY - 1] && !map.hasFlag(mapX + 1, mapY - 1, 1188862940, -693502793) && !map.hasFlag(mapX + 1, mapY, 1829669751, -94760720) && !map.hasFlag(mapX, mapY - 1, 1076101378, -148499362))) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY - 1;
                tail = 1 + tail & mask;
                dirs[localX + 1][localY - 1] = 9;
                costs[localX + 1][localY - 1] = nextCost;
            }
            if (localX > 0 && localY < rows - 1 && 0 == dirs[localX - 1][1 + localY] && (!map.hasFlag(mapX - 1, 1 + mapY, 420620089, -787886562) && !map.hasFlag(mapX - 1, mapY, 901334483, -136226298)) && !map.hasFlag(mapX, 1 + mapY, 1076101408, -1575561855)) {
                queueX[tail] = curX - 1;
                queueY[tail] = 1 + curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][1 + localY] = 6;
                costs[localX - 1][localY + 1] = nextCost;
            }
            if (localX < columns - 1 && localY < rows - 1 && (dirs[1 + localX][localY + 1] == 0 && (!map.hasFlag(mapX + 1, mapY + 1, 2071381290, -195769662) && !map.hasFlag(mapX + 1, mapY, 1759289250, -1197242569)) && !map.hasFlag(mapX, mapY + 1, 1076101408, -753619737))) {
                queueX[tail] = curX + 1;
                queueY[tail] = curY + 1;
                tail = 1 + tail & mask;
                dirs[1 + localX][1 + localY] = 12;
                costs[localX + 1][localY + 1] = nextCost;
            }
        }
        state.setOriginChecked(curX, curY, 65280);
        return false;
    }
    /**
     * Also a one-cell expander: acceptance uses size 1 and bounds use columns - 1 and rows - 1,
     * with the same neighbour order, marks and costs as expandOrthogonal. The caller must clear
     * state first.
     */
    final boolean expandEightWayWide(int startX, int startY, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state) {
        int columns = state.getColumns((byte)-79);
        int rows = state.getColumnCount(180671238);
        int[][] costs = state.getDistances(126102722);
        int[][] dirs = state.getFlags((byte)12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        int mask = state.getCapacityChecked(1553802145);
        int curX = startX;
        int curY = startY;
        int halfW = columns >> 1;
        int halfH = rows >> 1;
        int originX = startX - halfW;
        int originY = startY - halfH;
        dirs[halfW][halfH] = 99;
        costs[halfW][halfH] = 0;
        int tail = 0;
        int head = 0;
        queueX[tail] = curX;
        queueY[tail++] = curY;
        while (tail != head) {
            curX = queueX[head];
            curY = queueY[head];
            head = head + 1 & mask;
            int localX = curX - originX;
            int localY = curY - originY;
            int mapX = curX - map.getOriginX(42075625);
            int mapY = curY - map.getOriginY(1752996502);
            if (handler.canMoveTo(1, curX, curY, map, 1478351303)) {
                state.setOriginChecked(curX, curY, 65280);
                return true;
            }
            int nextCost = 1 + costs[localX][localY];
            if (localX > 0 && 0 == dirs[localX - 1][localY] && !map.hasFlag(mapX - 1, mapY, 1076101384, -1131523494)) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][localY] = 2;
                costs[localX - 1][localY] = nextCost;
            }
            if (localX < columns - 1 && 0 == dirs[1 + localX][localY] && !map.hasFlag(mapX + 1, mapY, 1076101504, -2144292210)) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[1 + localX][localY] = 8;
                costs[localX + 1][localY] = nextCost;
            }
            if (localY > 0 && dirs[localX][localY - 1] == 0 && !map.hasFlag(mapX, mapY - 1, 1076101378, -1372162381)) {
                queueX[tail] = curX;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[localX][localY - 1] = 1;
                costs[localX][localY - 1] = nextCost;
            }
            if (localY < rows - 1 && dirs[localX][localY + 1] == 0 && !map.hasFlag(mapX, 1 + mapY, 1076101408, -490197073)) {
                queueX[tail] = curX;
                queueY[tail] = 1 + curY;
                tail = 1 + tail & mask;
                dirs[localX][localY + 1] = 4;
                costs[localX][localY + 1] = nextCost;
            }
            if (localX > 0 && (localY > 0 && 0 == dirs[localX - 1][localY - 1] && !map.hasFlag(mapX - 1, mapY - 1, 1076101390, -1572700125) && !map.hasFlag(mapX - 1, mapY, 1076101384, -1125577209)) && !map.hasFlag(mapX, mapY - 1, 1076101378, -1242735378)) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[localX - 1][localY - 1] = 3;
                costs[localX - 1][localY - 1] = nextCost;
            }
            if (localX < columns - 1 && localY > 0 && (0 == dirs[1 + localX][localY - 1] && !map.hasFlag(mapX + 1, mapY - 1, 1076101507, -1232494298) && !map.hasFlag(mapX + 1, mapY, 1076101504, -1128713395) && !map.hasFlag(mapX, mapY - 1, 1076101378, -194884493))) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY - 1;
                tail = 1 + tail & mask;
                dirs[localX + 1][localY - 1] = 9;
                costs[localX + 1][localY - 1] = nextCost;
            }
            if (localX > 0 && localY < rows - 1 && 0 == dirs[localX - 1][1 + localY] && (!map.hasFlag(mapX - 1, 1 + mapY, 1076101432, -1909896017) && !map.hasFlag(mapX - 1, mapY, 1076101384, -1239653564)) && !map.hasFlag(mapX, 1 + mapY, 1076101408, -602982114)) {
                queueX[tail] = curX - 1;
                queueY[tail] = 1 + curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][1 + localY] = 6;
                costs[localX - 1][localY + 1] = nextCost;
            }
            // Last neighbour, (x + 1, y + 1), gated by that cell and by (x + 1, y) and (x, y + 1).
            if (localX < columns - 1 && (localY < rows - 1 && dirs[1 + localX][localY + 1] == 0 && !map.hasFlag(mapX + 1, mapY + 1, 1076101600, -1863511287) && !map.hasFlag(mapX + 1, mapY, 1076101504, -746020062)) && !map.hasFlag(mapX, mapY + 1, 1076101408, -1203776050)) {
                queueX[tail] = curX + 1;
                queueY[tail] = curY + 1;
                tail = 1 + tail & mask;
                dirs[1 + localX][1 + localY] = 12;
                costs[localX + 1][localY + 1] = nextCost;
            }
        }
        state.setOriginChecked(curX, curY, 65280);
        return false;
    }
    /**
     * Replaces the buffer array with a single RouteSearchBuffer sized from TerrainSize.SIZE_32. A search
     * already holding the old RouteSearchBuffer keeps using it.
     */
    public static void initSearchBuffersDefault(RouteFinder pathFinder)
    {
        if(pathFinder==null){
            pathFinder.resetSearchBuffers();
        }
        // Replaces the array rather than the buffer inside it.
        pathFinder.searchBuffers = new RouteSearchBuffer[1];
        TerrainSize terrainSize = TerrainSize.SIZE_32;
        pathFinder.searchBuffers[0] = new RouteSearchBuffer(terrainSize.size* -1371622827, -326711227 * terrainSize.scale);
    }
    
    /**
     * Two-by-two footprint expander: acceptance uses size 2, bounds use columns - 2 and rows - 2,
     * and each move tests the cells the block newly covers, as in expandSmallUnit, without the
     * mode check. The caller must clear state.
     */
    final boolean expandFourWayDiagonal(int startX, int startY, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state) {
        int columns = state.getColumns((byte)-6);
        int rows = state.getColumnCount(815939448);
        int[][] costs = state.getDistances(787582410);
        int[][] dirs = state.getFlags((byte)12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        int mask = state.getCapacityChecked(739661898);
        int curX = startX;
        int curY = startY;
        int halfW = columns >> 1;
        int halfH = rows >> 1;
        int originX = startX - halfW;
        int originY = startY - halfH;
        dirs[halfW][halfH] = 1141713155;
        costs[halfW][halfH] = 0;
        int tail = 0;
        int head = 0;
        queueX[tail] = curX;
        queueY[tail++] = curY;
        while (tail != head) {
            curX = queueX[head];
            curY = queueY[head];
            head = head + 1 & mask;
            int localX = curX - originX;
            int localY = curY - originY;
            int mapX = curX - map.getOriginX(1281008553);
            int mapY = curY - map.getOriginY(1814508547);
            if (handler.canMoveTo(2, curX, curY, map, -2018346160)) {
                state.setOriginChecked(curX, curY, 65280);
                return true;
            }
            int nextCost = 1 + costs[localX][localY];
            // Moving to x - 1 tests (x - 1, y) and (x - 1, y + 1), the column the block newly
            // covers.
            if (localX > 0 && dirs[localX - 1][localY] == 0 && !map.hasFlag(mapX - 1, mapY, 1076101390, -223421804) && !map.hasFlag(mapX - 1, 1 + mapY, 584991110, -1002489529)) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][localY] = 2;
                costs[localX - 1][localY] = nextCost;
            }
            if (localX < columns - 2 && (dirs[localX + 1][localY] == 0 && (!map.hasFlag(2 + mapX, mapY, -456861522, -910403733) && !map.hasFlag(2 + mapX, mapY + 1, 1076101600, -522083563)))) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[1 + localX][localY] = 8;
                costs[localX + 1][localY] = nextCost;
            }
            if (localY > 0 && 0 == dirs[localX][localY - 1] && !map.hasFlag(mapX, mapY - 1, -211895295, -1852596300) && !map.hasFlag(mapX + 1, mapY - 1, 21536042, -1913445873)) {
                queueX[tail] = curX;
                queueY[tail] = curY - 1;
                tail = 1 + tail & mask;
                dirs[localX][localY - 1] = 1;
                costs[localX][localY - 1] = nextCost;
            }
            if (localY < rows - 2 && 0 == dirs[localX][localY + 1] && !map.hasFlag(mapX, mapY + 2, 1076101432, -1384861693) && !map.hasFlag(1 + mapX, 2 + mapY, 1192936911, -856368908)) {
                queueX[tail] = curX;
                queueY[tail] = curY + 1;
                tail = 1 + tail & mask;
                dirs[localX][localY + 1] = 4;
                costs[localX][localY + 1] = nextCost;
            }
            // Moving to (x - 1, y - 1) tests the three newly covered cells (x - 1, y), (x - 1, y -
            // 1) and (x, y - 1).
            if (localX > 0 && localY > 0 && 0 == dirs[localX - 1][localY - 1] && (!map.hasFlag(mapX - 1, mapY, 1076101438, -1865904121) && !map.hasFlag(mapX - 1, mapY - 1, 260955621, -639891874) && !map.hasFlag(mapX, mapY - 1, 713091195, -67829756))) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[localX - 1][localY - 1] = 3;
                costs[localX - 1][localY - 1] = nextCost;
            }
            if (localX < columns - 2 && localY > 0 && (0 == dirs[1 + localX][localY - 1] && (!map.hasFlag(1 + mapX, mapY - 1, -1830580804, -907564111) && !map.hasFlag(mapX + 2, mapY - 1, -55968479, -1213093084)) && !map.hasFlag(mapX + 2, mapY, -766934821, -782176633))) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[1 + localX][localY - 1] = 9;
                costs[localX + 1][localY - 1] = nextCost;
            }
            if (localX > 0 && localY < rows - 2 && 0 == dirs[localX - 1][localY + 1] && !map.hasFlag(mapX - 1, mapY + 1, 1076101438, -702284454) && !map.hasFlag(mapX - 1, mapY + 2, -1306097263, -233146871) && !map.hasFlag(mapX, 2 + mapY, 1076101624, -132448293)) {
                queueX[tail] = curX - 1;
                queueY[tail] = 1 + curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][1 + localY] = 6;
                costs[localX - 1][1 + localY] = nextCost;
            }
            if (localX < columns - 2 && localY < rows - 2 && 0 == dirs[1 + localX][1 + localY] && !map.hasFlag(1 + mapX, mapY + 2, 1955218300, -1322448199) && !map.hasFlag(mapX + 2, 2 + mapY, 1273995970, -941446799) && !map.hasFlag(2 + mapX, 1 + mapY, 870771180, -8767707)) {
                queueX[tail] = curX + 1;
                queueY[tail] = curY + 1;
                tail = 1 + tail & mask;
                dirs[1 + localX][1 + localY] = 12;
                costs[1 + localX][1 + localY] = nextCost;
            }
        }
        state.setOriginChecked(curX, curY, 65280);
        return false;
    }
    /**
     * Another two-by-two expander with the same move rules and neighbour order as
     * expandFourWayDiagonal. It works on the caller's buffer without clearing it.
     */
    final boolean expandWideDiagonal(int startX, int startY, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state) {
        int columns = state.getColumns((byte)-96);
        int rows = state.getColumnCount(-283502408);
        int[][] costs = state.getDistances(-1294928912);
        int[][] dirs = state.getFlags((byte)12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        int mask = state.getCapacityChecked(455637762);
        int curX = startX;
        int curY = startY;
        int halfW = columns >> 1;
        int halfH = rows >> 1;
        int originX = startX - halfW;
        int originY = startY - halfH;
        dirs[halfW][halfH] = 99;
        costs[halfW][halfH] = 0;
        int tail = 0;
        int head = 0;
        queueX[tail] = curX;
        queueY[tail++] = curY;
        while (tail != head) {
            curX = queueX[head];
            curY = queueY[head];
            head = head + 1 & mask;
            int localX = curX - originX;
            int localY = curY - originY;
            int mapX = curX - map.getOriginX(-682919680);
            int mapY = curY - map.getOriginY(-1328646513);
            if (handler.canMoveTo(2, curX, curY, map, 1663892323)) {
                state.setOriginChecked(curX, curY, 65280);
                return true;
            }
            int nextCost = 1 + costs[localX][localY];
            if (localX > 0 && dirs[localX - 1][localY] == 0 && (!map.hasFlag(mapX - 1, mapY, 1076101390, -1739762842) && !map.hasFlag(mapX - 1, 1 + mapY, 1076101432, -623240986))) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][localY] = 2;
                costs[localX - 1][localY] = nextCost;
            }
            if (localX < columns - 2 && dirs[localX + 1][localY] == 0 && (!map.hasFlag(2 + mapX, mapY, 1076101507, -756198668) && !map.hasFlag(2 + mapX, mapY + 1, 1076101600, -58805480))) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY;
                tail = 1 + tail & mask;
                dirs[1 + localX][localY] = 8;
                costs[localX + 1][localY] = nextCost;
            }
            if (localY > 0 && 0 == dirs[localX][localY - 1] && !map.hasFlag(mapX, mapY - 1, 1076101390, -2142290133) && !map.hasFlag(mapX + 1, mapY - 1, 1076101507, -1182889502)) {
                queueX[tail] = curX;
                queueY[tail] = curY - 1;
                tail = 1 + tail & mask;
                dirs[localX][localY - 1] = 1;
                costs[localX][localY - 1] = nextCost;
            }
            if (localY < rows - 2 && (0 == dirs[localX][localY + 1] && !map.hasFlag(mapX, mapY + 2, 1076101432, -310675974) && !map.hasFlag(1 + mapX, 2 + mapY, 1076101600, -1563726389))) {
                queueX[tail] = curX;
                queueY[tail] = curY + 1;
                tail = 1 + tail & mask;
                dirs[localX][localY + 1] = 4;
                costs[localX][localY + 1] = nextCost;
            }
            // All three newly covered cells of the (x - 1, y - 1) move must be free before the
            // neighbour is enqueued with mark 3.
            if (localX > 0 && (localY > 0 && 0 == dirs[localX - 1][localY - 1]) && (!map.hasFlag(mapX - 1, mapY, 1076101438, -1585057549) && (!map.hasFlag(mapX - 1, mapY - 1, 1076101390, -524315010) && !map.hasFlag(mapX, mapY - 1, 1076101519, -1779271364)))) {
                queueX[tail] = curX - 1;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[localX - 1][localY - 1] = 3;
                costs[localX - 1][localY - 1] = nextCost;
            }
            if (localX < columns - 2 && localY > 0 && 0 == dirs[1 + localX][localY - 1] && !map.hasFlag(1 + mapX, mapY - 1, 1076101519, -849751364) && !map.hasFlag(mapX + 2, mapY - 1, 1076101507, -1512476796) && !map.hasFlag(mapX + 2, mapY, 1076101603, -888973562)) {
                queueX[tail] = 1 + curX;
                queueY[tail] = curY - 1;
                tail = tail + 1 & mask;
                dirs[1 + localX][localY - 1] = 9;
                costs[localX + 1][localY - 1] = nextCost;
            }
            if (localX > 0 && (localY < rows - 2 && 0 == dirs[localX - 1][localY + 1] && !map.hasFlag(mapX - 1, mapY + 1, 1076101438, -1849473631) && !map.hasFlag(mapX - 1, mapY + 2, 1076101432, -882220993)) && !map.hasFlag(mapX, 2 + mapY, 1076101624, -47816283)) {
                queueX[tail] = curX - 1;
                queueY[tail] = 1 + curY;
                tail = 1 + tail & mask;
                dirs[localX - 1][1 + localY] = 6;
                costs[localX - 1][1 + localY] = nextCost;
            }
            if (localX < columns - 2 && localY < rows - 2 && 0 == dirs[1 + localX][1 + localY] && !map.hasFlag(1 + mapX, mapY + 2, 1076101624, -803482437) && !map.hasFlag(mapX + 2, 2 + mapY, 1076101600, -2013704042) && !map.hasFlag(2 + mapX, 1 + mapY, 1076101603, -870878015)) {
                queueX[tail] = curX + 1;
                queueY[tail] = curY + 1;
                tail = 1 + tail & mask;
                dirs[1 + localX][1 + localY] = 12;
                costs[1 + localX][1 + localY] = nextCost;
            }
        }
        state.setOriginChecked(curX, curY, 65280);
        return false;
    }
    /**
     * ORs flags into map.flags[x][y], keeping bits already set; flags = 0 leaves the cell as it
     * was. x and y index the array directly with no origin subtraction, so they must lie within
     * its bounds or an ArrayIndexOutOfBoundsException follows.
     */
    public static void markBlocked(CollisionMap map, int x, int y, int flags)
    {
        if(map==null){
            map.clearFlagsAt(x,x,x);
        }
        map.flags[x][y] |= flags;
}
/**
 * Size by size footprint expander with the same edge-scanning rules and neighbour order as
 * expandLargeUnit, with no mode checks and no exception wrapping. The caller must clear state
 * first.
 */
final boolean expandLargeWithCorners(int startX, int startY, int size, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state) {
    int columns = state.getColumns((byte)-99);
    int rows = state.getColumnCount(615580219);
    int[][] costs = state.getDistances(923084403);
    int[][] dirs = state.getFlags((byte)12);
    int[] queueX = state.getQueueXChecked(-1137295941);
    int[] queueY = state.getQueueYChecked(-507659216);
    int mask = state.getCapacityChecked(-2065242189);
    int curX = startX;
    int curY = startY;
    int halfW = columns >> 1;
    int halfH = rows >> 1;
    int originX = startX - halfW;
    int originY = startY - halfH;
    dirs[halfW][halfH] = 99;
    costs[halfW][halfH] = 0;
    int tail = 0;
    int head = 0;
    queueX[tail] = curX;
    queueY[tail++] = curY;
    outer : while (head != tail) {
        curX = queueX[head];
        curY = queueY[head];
        head = head + 1 & mask;
        int localX = curX - originX;
        int localY = curY - originY;
        int mapX = curX - map.getOriginX(-467861737);
        int mapY = curY - map.getOriginY(734532548);
        if (handler.canMoveTo(size, curX, curY, map, -1607299952)) {
            state.setOriginChecked(curX, curY, 65280);
            return true;
        }
        int nextCost = costs[localX][localY] + 1;
        // Moving to x - 1: the end cells of column x - 1 are tested in the condition, then the
        // loop scans the rows in between and enqueues only if none is blocked.
        if (localX > 0 && dirs[localX - 1][localY] == 0 && (!map.hasFlag(mapX - 1, mapY, -148802255, -745759209) && !map.hasFlag(mapX - 1, size + mapY - 1, -23825045, -1156839457))) {
            int scan = 1;
            while (true) {
                if (scan >= size - 1) {
                    queueX[tail] = curX - 1;
                    queueY[tail] = curY;
                    tail = 1 + tail & mask;
                    dirs[localX - 1][localY] = 2;
                    costs[localX - 1][localY] = nextCost;
                    break;
                }
                if (map.hasFlag(mapX - 1, scan + mapY, -1858134065, -921219932)) {
                    break;
                }
                scan++;
            }
        }
        if (localX < columns - size && dirs[1 + localX][localY] == 0 && !map.hasFlag(size + mapX, mapY, -920633370, -41713486) && !map.hasFlag(size + mapX, mapY + size - 1, 1076101600, -1751878131)) {
            int scan = 1;
            while (true) {
                if (scan >= size - 1) {
                    queueX[tail] = 1 + curX;
                    queueY[tail] = curY;
                    tail = 1 + tail & mask;
                    dirs[localX + 1][localY] = 8;
                    costs[localX + 1][localY] = nextCost;
                    break;
                }
                if (map.hasFlag(size + mapX, scan + mapY, 1076101603, -542420802)) {
                    break;
                }
                scan++;
            }
        }
        if (localY > 0 && dirs[localX][localY - 1] == 0 && !map.hasFlag(mapX, mapY - 1, -1594944753, -488947723) && !map.hasFlag(mapX + size - 1, mapY - 1, 1076101507, -256638000)) {
            int scan = 1;
            while (true) {
                if (scan >= size - 1) {
                    queueX[tail] = curX;
                    queueY[tail] = curY - 1;
                    tail = 1 + tail & mask;
                    dirs[localX][localY - 1] = 1;
                    costs[localX][localY - 1] = nextCost;
                    break;
                }
                if (map.hasFlag(mapX + scan, mapY - 1, -654373146, -20783126)) {
                    break;
                }
                scan++;
            }
        }
        if (localY < rows - size && dirs[localX][localY + 1] == 0 && (!map.hasFlag(mapX, mapY + size, -210433430, -1997423944) && !map.hasFlag(mapX + size - 1, mapY + size, 1076101600, -389452734))) {
            int scan = 1;
            while (true) {
                if (scan >= size - 1) {
                    queueX[tail] = curX;
                    queueY[tail] = curY + 1;
                    tail = 1 + tail & mask;
                    dirs[localX][localY + 1] = 4;
                    costs[localX][1 + localY] = nextCost;
                    break;
                }
                if (map.hasFlag(scan + mapX, mapY + size, -65694602, -807032881)) {
                    break;
                }
                scan++;
            }
        }
        // Moving to (x - 1, y - 1): after the corner, each scan step tests one cell on column x -
        // 1 and one on row y - 1, and either being blocked ends the attempt.
        if (localX > 0 && (localY > 0 && dirs[localX - 1][localY - 1] == 0) && !map.hasFlag(mapX - 1, mapY - 1, 1076101390, -549235508)) {
            int scan = 1;
            while (true) {
                if (scan >= size) {
                    queueX[tail] = curX - 1;
                    queueY[tail] = curY - 1;
                    tail = tail + 1 & mask;
                    dirs[localX - 1][localY - 1] = 3;
                    costs[localX - 1][localY - 1] = nextCost;
                    break;
                }
                if (map.hasFlag(mapX - 1, scan + (mapY - 1), 1076101438, -1314886745) || map.hasFlag(scan + (mapX - 1), mapY - 1, 1076101519, -862638783)) {
                    break;
                }
                scan++;
            }
        }
        if (localX < columns - size && localY > 0 && 0 == dirs[1 + localX][localY - 1] && !map.hasFlag(size + mapX, mapY - 1, 1076101507, -132882420)) {
            int scan = 1;
            while (true) {
                if (scan >= size) {
                    queueX[tail] = curX + 1;
                    queueY[tail] = curY - 1;
                    tail = tail + 1 & mask;
                    dirs[1 + localX][localY - 1] = 9;
                    costs[localX + 1][localY - 1] = nextCost;
                    break;
                }
                if (map.hasFlag(mapX + size, mapY - 1 + scan, 1076101603, -1045318234) || map.hasFlag(mapX + scan, mapY - 1, 1076101519, -389343179)) {
                    break;
                }
                scan++;
            }
        }
        if (localX > 0 && localY < rows - size && dirs[localX - 1][1 + localY] == 0 && !map.hasFlag(mapX - 1, size + mapY, 129168837, -123396651)) {
            int scan = 1;
            while (true) {
                if (scan >= size) {
                    queueX[tail] = curX - 1;
                    queueY[tail] = 1 + curY;
                    tail = 1 + tail & mask;
                    dirs[localX - 1][1 + localY] = 6;
                    costs[localX - 1][1 + localY] = nextCost;
                    break;
                }
                if (map.hasFlag(mapX - 1, scan + mapY, -1868310608, -2108668492) || map.hasFlag(mapX - 1 + scan, mapY + size, -558449028, -221427243)) {
                    break;
                }
                scan++;
            }
        }
        // Last neighbour, so continue outer on a blocked cell goes straight to the next queued
        // cell with nothing left undone.
        if (localX < columns - size && (localY < rows - size && 0 == dirs[1 + localX][localY + 1]) && !map.hasFlag(mapX + size, mapY + size, 1076101600, -1834284993)) {
            for (int scan = 1; scan < size; scan++) {
                if (map.hasFlag(scan + mapX, size + mapY, 1076101624, -647291088) || map.hasFlag(mapX + size, mapY + scan, 1076101603, -1659384148)) {
                    continue outer;
                }
            }
            queueX[tail] = curX + 1;
            queueY[tail] = curY + 1;
            tail = 1 + tail & mask;
            dirs[1 + localX][1 + localY] = 12;
            costs[1 + localX][1 + localY] = nextCost;
        }
    }
    state.setOriginChecked(curX, curY, 65280);
    return false;
}
/**
 * Same footprint rules as expandLargeWithCorners and expandLargeUnit for a size by size block, on
 * a caller-supplied buffer that must already be cleared.
 */
final boolean expandLargeWide(int startX, int startY, int size, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state) {
    int columns = state.getColumns((byte)-103);
    int rows = state.getColumnCount(696939222);
    int[][] costs = state.getDistances(-1745724573);
    int[][] dirs = state.getFlags((byte)12);
    int[] queueX = state.getQueueXChecked(-1137295941);
    int[] queueY = state.getQueueYChecked(-507659216);
    int mask = state.getCapacityChecked(-1870083335);
    int curX = startX;
    int curY = startY;
    int halfW = columns >> 1;
    int halfH = rows >> 1;
    int originX = startX - halfW;
    int originY = startY - halfH;
    dirs[halfW][halfH] = 99;
    costs[halfW][halfH] = 0;
    int tail = 0;
    int head = 0;
    queueX[tail] = curX;
    queueY[tail++] = curY;
    outer : while (head != tail) {
        curX = queueX[head];
        curY = queueY[head];
        head = head + 1 & mask;
        int localX = curX - originX;
        int localY = curY - originY;
        int mapX = curX - map.getOriginX(693295429);
        int mapY = curY - map.getOriginY(-416601457);
        if (handler.canMoveTo(size, curX, curY, map, -220139923)) {
            state.setOriginChecked(curX, curY, 65280);
            return true;
        }
        int nextCost = costs[localX][localY] + 1;
        if (localX > 0 && dirs[localX - 1][localY] == 0 && !map.hasFlag(mapX - 1, mapY, 1076101390, -2056228148) && !map.hasFlag(mapX - 1, size + mapY - 1, 1076101432, -1071127760)) {
            int scan = 1;
            while (true) {
                if (scan >= size - 1) {
                    queueX[tail] = curX - 1;
                    queueY[tail] = curY;
                    tail = 1 + tail & mask;
                    dirs[localX - 1][localY] = 2;
                    costs[localX - 1][localY] = nextCost;
                    break;
                }
                if (map.hasFlag(mapX - 1, scan + mapY, 1076101438, -718390583)) {
                    break;
                }
                scan++;
            }
        }
        if (localX < columns - size && dirs[1 + localX][localY] == 0 && !map.hasFlag(size + mapX, mapY, 1076101507, -1962932900) && !map.hasFlag(size + mapX, mapY + size - 1, 1076101600, -1074665750)) {
            int scan = 1;
            while (true) {
                if (scan >= size - 1) {
                    queueX[tail] = 1 + curX;
                    queueY[tail] = curY;
                    tail = 1 + tail & mask;
                    dirs[localX + 1][localY] = 8;
                    costs[localX + 1][localY] = nextCost;
                    break;
                }
                if (map.hasFlag(size + mapX, scan + mapY, 1076101603, -436288479)) {
                    break;
                }
                scan++;
            }
        }
        if (localY > 0 && dirs[localX][localY - 1] == 0 && !map.hasFlag(mapX, mapY - 1, 1076101390, -2097216225) && !map.hasFlag(mapX + size - 1, mapY - 1, 1076101507, -946782779)) {
            int scan = 1;
            while (true) {
                if (scan >= size - 1) {
                    queueX[tail] = curX;
                    queueY[tail] = curY - 1;
                    tail = 1 + tail & mask;
                    dirs[localX][localY - 1] = 1;
                    costs[localX][localY - 1] = nextCost;
                    break;
                }
                if (map.hasFlag(mapX + scan, mapY - 1, 1076101519, -964095514)) {
                    break;
                }
                scan++;
            }
        }
        if (localY < rows - size && dirs[localX][localY + 1] == 0 && !map.hasFlag(mapX, mapY + size, 1076101432, -119451642) && !map.hasFlag(mapX + size - 1, mapY + size, 1076101600, -1994022258)) {
            int scan = 1;
            while (true) {
                if (scan >= size - 1) {
                    queueX[tail] = curX;
                    queueY[tail] = curY + 1;
                    tail = 1 + tail & mask;
                    dirs[localX][localY + 1] = 4;
                    costs[localX][1 + localY] = nextCost;
                    break;
                }
                if (map.hasFlag(scan + mapX, mapY + size, 1076101624, -402442055)) {
                    break;
                }
                scan++;
            }
        }
        // The scan for this diagonal runs to size - 1, one step further than the orthogonal scans,
        // because each new edge has size cells beyond the shared corner rather than size - 2
        // between two tested ends.
        if (localX > 0 && localY > 0 && dirs[localX - 1][localY - 1] == 0 && !map.hasFlag(mapX - 1, mapY - 1, 1076101390, -1240217564)) {
            int scan = 1;
            while (true) {
                if (scan >= size) {
                    queueX[tail] = curX - 1;
                    queueY[tail] = curY - 1;
                    tail = tail + 1 & mask;
                    dirs[localX - 1][localY - 1] = 3;
                    costs[localX - 1][localY - 1] = nextCost;
                    break;
                }
                if (map.hasFlag(mapX - 1, scan + (mapY - 1), 1076101438, -1922270714) || map.hasFlag(scan + (mapX - 1), mapY - 1, 1076101519, -1678990978)) {
                    break;
                }
                scan++;
            }
        }
        if (localX < columns - size && localY > 0 && 0 == dirs[1 + localX][localY - 1] && !map.hasFlag(size + mapX, mapY - 1, 1076101507, -720019862)) {
            int scan = 1;
            while (true) {
                if (scan >= size) {
                    queueX[tail] = curX + 1;
                    queueY[tail] = curY - 1;
                    tail = tail + 1 & mask;
                    dirs[1 + localX][localY - 1] = 9;
                    costs[localX + 1][localY - 1] = nextCost;
                    break;
                }
                if (map.hasFlag(mapX + size, mapY - 1 + scan, 1076101603, -2055846367) || map.hasFlag(mapX + scan, mapY - 1, 1076101519, -1666944322)) {
                    break;
                }
                scan++;
            }
        }
        if (localX > 0 && localY < rows - size && dirs[localX - 1][1 + localY] == 0 && !map.hasFlag(mapX - 1, size + mapY, 1076101432, -1834631871)) {
            int scan = 1;
            while (true) {
                if (scan >= size) {
                    queueX[tail] = curX - 1;
                    queueY[tail] = 1 + curY;
                    tail = 1 + tail & mask;
                    dirs[localX - 1][1 + localY] = 6;
                    costs[localX - 1][1 + localY] = nextCost;
                    break;
                }
                if (map.hasFlag(mapX - 1, scan + mapY, 1076101438, -1255708316) || map.hasFlag(mapX - 1 + scan, mapY + size, 1076101624, -645432705)) {
                    break;
                }
                scan++;
            }
        }
        if (localX < columns - size && localY < rows - size && 0 == dirs[1 + localX][localY + 1] && !map.hasFlag(mapX + size, mapY + size, 1076101600, -729520905)) {
            for (int scan = 1; scan < size; scan++) {
                if (map.hasFlag(scan + mapX, size + mapY, 1076101624, -1150449344) || map.hasFlag(mapX + size, mapY + scan, 1076101603, -1327757512)) {
                    continue outer;
                }
            }
            queueX[tail] = curX + 1;
            queueY[tail] = curY + 1;
            tail = 1 + tail & mask;
            dirs[1 + localX][1 + localY] = 12;
            costs[1 + localX][1 + localY] = nextCost;
        }
    }
    state.setOriginChecked(curX, curY, 65280);
    return false;
}
/**
 * Static one-cell eight-way expander on a caller-supplied, already cleared buffer, with the same
 * neighbour order and marks as expandStaticOrthogonal.
 */
public static boolean expandSpecialShape(RouteFinder pathFinder, int startX, int startY, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state) {
    if(pathFinder==null){
        pathFinder.expandEightWay(startX,startX,handler,map,state);
    }
    int columns = state.getColumns((byte)-70);
    int rows = state.getColumnCount(370390160);
    int[][] costs = state.getDistances(602010181);
    int[][] dirs = state.getFlags((byte)12);
    int[] queueX = state.getQueueXChecked(-1137295941);
    int[] queueY = state.getQueueYChecked(-507659216);
    int mask = state.getCapacityChecked(486285552);
    int curX = startX;
    int curY = startY;
    int halfW = columns >> 1;
    int halfH = rows >> 1;
    int originX = startX - halfW;
    int originY = startY - halfH;
    // The start gets a nonzero mark with cost 0; its value is never used as a direction because
    // the backtrack stops at the start.
    dirs[halfW][halfH] = 330317167;
    costs[halfW][halfH] = 0;
    int tail = 0;
    int head = 0;
    queueX[tail] = curX;
    queueY[tail++] = curY;
    while (tail != head) {
        curX = queueX[head];
        curY = queueY[head];
        head = head + 1 & mask;
        int localX = curX - originX;
        int localY = curY - originY;
        int mapX = curX - map.getOriginX(1745136033);
        int mapY = curY - map.getOriginY(-1812564839);
        if (handler.canMoveTo(1, curX, curY, map, 1630745696)) {
            state.setOriginChecked(curX, curY, 65280);
            return true;
        }
        int nextCost = 1 + costs[localX][localY];
        if (localX > 0 && 0 == dirs[localX - 1][localY] && !map.hasFlag(mapX - 1, mapY, 1076101384, -624038999)) {
            queueX[tail] = curX - 1;
            queueY[tail] = curY;
            tail = 1 + tail & mask;
            dirs[localX - 1][localY] = 2;
            costs[localX - 1][localY] = nextCost;
        }
        if (localX < columns - 1 && 0 == dirs[1 + localX][localY] && !map.hasFlag(mapX + 1, mapY, 1076101504, -849662253)) {
            queueX[tail] = 1 + curX;
            queueY[tail] = curY;
            tail = 1 + tail & mask;
            dirs[1 + localX][localY] = 8;
            costs[localX + 1][localY] = nextCost;
        }
        if (localY > 0 && (dirs[localX][localY - 1] == 0 && !map.hasFlag(mapX, mapY - 1, 1076101378, -45260763))) {
            queueX[tail] = curX;
            queueY[tail] = curY - 1;
            tail = tail + 1 & mask;
            dirs[localX][localY - 1] = 1;
            costs[localX][localY - 1] = nextCost;
        }
        if (localY < rows - 1 && dirs[localX][localY + 1] == 0 && !map.hasFlag(mapX, 1 + mapY, 1076101408, -148858169)) {
            queueX[tail] = curX;
            queueY[tail] = 1 + curY;
            tail = 1 + tail & mask;
            dirs[localX][localY + 1] = 4;
            costs[localX][localY + 1] = nextCost;
        }
        if (localX > 0 && (localY > 0 && 0 == dirs[localX - 1][localY - 1] && !map.hasFlag(mapX - 1, mapY - 1, -1771819822, -1894218625)) && (!map.hasFlag(mapX - 1, mapY, -137441990, -1462305283) && !map.hasFlag(mapX, mapY - 1, -1550599338, -1976413183))) {
            queueX[tail] = curX - 1;
            queueY[tail] = curY - 1;
            tail = tail + 1 & mask;
            dirs[localX - 1][localY - 1] = 3;
            costs[localX - 1][localY - 1] = nextCost;
        }
        if (localX < columns - 1 && localY > 0 && 0 == dirs[1 + localX][localY - 1] && (!map.hasFlag(mapX + 1, mapY - 1, 1076101507, -1543260848) && !map.hasFlag(mapX + 1, mapY, -344288745, -1472902194) && !map.hasFlag(mapX, mapY - 1, 1076101378, -1695207402))) {
            queueX[tail] = 1 + curX;
            queueY[tail] = curY - 1;
            tail = 1 + tail & mask;
            dirs[localX + 1][localY - 1] = 9;
            costs[localX + 1][localY - 1] = nextCost;
        }
        if (localX > 0 && localY < rows - 1 && 0 == dirs[localX - 1][1 + localY] && !map.hasFlag(mapX - 1, 1 + mapY, 1076101432, -2000002544) && (!map.hasFlag(mapX - 1, mapY, 1076101384, -1846358825) && !map.hasFlag(mapX, 1 + mapY, -1773660005, -965768131))) {
            queueX[tail] = curX - 1;
            queueY[tail] = 1 + curY;
            tail = 1 + tail & mask;
            dirs[localX - 1][1 + localY] = 6;
            costs[localX - 1][localY + 1] = nextCost;
        }
        if (localX < columns - 1 && (localY < rows - 1 && dirs[1 + localX][localY + 1] == 0 && !map.hasFlag(mapX + 1, mapY + 1, 1076101600, -1851389576) && !map.hasFlag(mapX + 1, mapY, 1076101504, -784667650)) && !map.hasFlag(mapX, mapY + 1, 1076101408, -1948046798)) {
            queueX[tail] = curX + 1;
            queueY[tail] = curY + 1;
            tail = 1 + tail & mask;
            dirs[1 + localX][1 + localY] = 12;
            costs[localX + 1][localY + 1] = nextCost;
        }
    }
    state.setOriginChecked(curX, curY, 65280);
    return false;
}
    /**
     * Installs a fresh one-element buffer array on pathFinder built from TerrainSize.SIZE_32. A
     * RuntimeException from the buffer constructor is wrapped by ErrorWrapper.
     */
    public static void initSearchBuffersSized(RouteFinder pathFinder,int size)
    {
        if(pathFinder==null){
            pathFinder.resetSearchBuffersSized(size);
            return;
        }
        try {
            // A search already under way keeps the buffer it read, since only the array reference
            // in the field changes.
            pathFinder.searchBuffers = new RouteSearchBuffer[1];
            TerrainSize terrainSize = TerrainSize.SIZE_32;
            pathFinder.searchBuffers[0] = new RouteSearchBuffer(terrainSize.size * -1371622827, -326711227 * terrainSize.scale);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.aq(").append(')').toString());
        }
    }
    /**
     * Instance form of initSearchBuffersSized: a new array with one SIZE_32 buffer.
     */
    public void resetSearchBuffersSized(int size)
    {
        try {
            this.searchBuffers = new RouteSearchBuffer[1];
            TerrainSize terrainSize = TerrainSize.SIZE_32;
            this.searchBuffers[0] = new RouteSearchBuffer(terrainSize.size * -1371622827, -326711227 * terrainSize.scale);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.aq(").append(')').toString());
        }
    }
    /**
     * Returns c * b + a * t with no clamping. For a = 10, b = 2, t = 0.25 and c = 0.75 it gives
     * 1.5 + 2.5 = 4.0. When c = 1 - t this equals b + t * (a - b).
     */
    static final float lerp(float a, float b, float t, float c, byte mode)
    {
        try {
            return c * b + a * t;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.az(").append(')').toString());
        }
    }

    /**
     * Builds a new array on each call, so callers may change it freely. The order is fixed: NONE,
     * LOW, MEDIUM, MAX, MEDIUM_HIGH, with MAX at index 3 ahead of MEDIUM_HIGH at index 4.
     */
    static GameOption[] getDirections(int i) {
        try {
            return new GameOption[]{GameOption.NONE, GameOption.LOW, GameOption.MEDIUM, GameOption.MAX, GameOption.MEDIUM_HIGH};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.aq(").append(')').toString());
        }
    }
    /**
     * Returns the cached ClientScript for id when there is one. Otherwise it reads entry id from the
     * archive, decodes it and caches the result under id. When the read yields null, nothing is
     * cached and null is returned, so a later call tries the read again.
     */
    static ClientScript loadItemDefinition(int id, byte mode) {
        try {
            // The cast needs the entry under id to be a ClientScript; any other type raises
            // ClassCastException, which the catch wraps.
            ClientScript cached = (ClientScript) ClientScript.definitionCache.get(id);
            if (cached != null) {
                if (mode == 4) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            byte[] data = ArchiveLoader.readFile(TypeFourteenNode.pendingList, id, 0, 409847397);
            if (data == null) {
                return null;
            }
            ClientScript loaded = SceneRenderer.loadScript(data, (byte) -57);
            // The entry is stored under the same id it was read with, so the next call for this id
            // is served from the cache.
            Cache.putEntry(ClientScript.definitionCache, loaded, id);
            return loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("gw.aq(").append(')').toString());
        }
    }
    /**
     * Replaces the buffer array with one buffer built from TerrainSize.SIZE_16.
     */
    public void resetSearchBuffers()
    {
        this.searchBuffers = new RouteSearchBuffer[1];
        TerrainSize terrainSize = TerrainSize.SIZE_16;
        this.searchBuffers[0] = new RouteSearchBuffer(terrainSize.size * -1371622827, -326711227 * terrainSize.scale);
    }
    
    /**
     * Static size by size footprint expander on a caller-supplied buffer, which it does not clear.
     * It uses the same corner-then-scan edge tests and neighbour order as expandLargeUnit, and
     * acceptance passes size to handler.canMoveTo.
     */
    public static boolean expandStaticWide(RouteFinder pathFinder, int startX, int startY, int size, RouteStrategy handler, CollisionMap map, RouteSearchBuffer state) {
        if(pathFinder==null){
            return pathFinder.expandSimple(startX,startX,handler,map,state);
        }
        int columns = state.getColumns((byte)-103);
        int rows = state.getColumnCount(-266849975);
        int[][] costs = state.getDistances(-1757248375);
        int[][] dirs = state.getFlags((byte)12);
        int[] queueX = state.getQueueXChecked(-1137295941);
        int[] queueY = state.getQueueYChecked(-507659216);
        int mask = state.getCapacityChecked(198430475);
        int curX = startX;
        int curY = startY;
        int halfW = columns >> 1;
        int halfH = rows >> 1;
        int originX = startX - halfW;
        int originY = startY - halfH;
        dirs[halfW][halfH] = 99;
        costs[halfW][halfH] = 0;
        int tail = 0;
        int head = 0;
        queueX[tail] = curX;
        queueY[tail++] = curY;
        outer : while (head != tail) {
            curX = queueX[head];
            curY = queueY[head];
            head = head + 1 & mask;
            int localX = curX - originX;
            int localY = curY - originY;
            int mapX = curX - map.getOriginX(1218070641);
            int mapY = curY - map.getOriginY(1122801528);
            // Acceptance happens on dequeue, so the start can match before any neighbour is
            // examined.
            if (handler.canMoveTo(size, curX, curY, map, -339492221)) {
                state.setOriginChecked(curX, curY, 65280);
                return true;
            }
            int nextCost = costs[localX][localY] + 1;
            if (localX > 0 && (dirs[localX - 1][localY] == 0 && !map.hasFlag(mapX - 1, mapY, 1076101390, -2127204737)) && !map.hasFlag(mapX - 1, size + mapY - 1, 1076101432, -1872781056)) {
                int scan = 1;
                while (true) {
                    if (scan >= size - 1) {
                        queueX[tail] = curX - 1;
                        queueY[tail] = curY;
                        tail = 1 + tail & mask;
                        dirs[localX - 1][localY] = 2;
                        costs[localX - 1][localY] = nextCost;
                        break;
                    }
                    if (map.hasFlag(mapX - 1, scan + mapY, 1076101438, -799359923)) {
                        break;
                    }
                    scan++;
                }
            }
            if (localX < columns - size && (dirs[1 + localX][localY] == 0 && (!map.hasFlag(size + mapX, mapY, 1076101507, -1454750124) && !map.hasFlag(size + mapX, mapY + size - 1, 1076101600, -2140093684)))) {
                int scan = 1;
                while (true) {
                    if (scan >= size - 1) {
                        queueX[tail] = 1 + curX;
                        queueY[tail] = curY;
                        tail = 1 + tail & mask;
                        dirs[localX + 1][localY] = 8;
                        costs[localX + 1][localY] = nextCost;
                        break;
                    }
                    if (map.hasFlag(size + mapX, scan + mapY, 1076101603, -1973910935)) {
                        break;
                    }
                    scan++;
                }
            }
            if (localY > 0 && (dirs[localX][localY - 1] == 0 && (!map.hasFlag(mapX, mapY - 1, 1076101390, -1460609641) && !map.hasFlag(mapX + size - 1, mapY - 1, 1076101507, -2075066698)))) {
                int scan = 1;
                while (true) {
                    if (scan >= size - 1) {
                        queueX[tail] = curX;
                        queueY[tail] = curY - 1;
                        tail = 1 + tail & mask;
                        dirs[localX][localY - 1] = 1;
                        costs[localX][localY - 1] = nextCost;
                        break;
                    }
                    if (map.hasFlag(mapX + scan, mapY - 1, 1076101519, -518099616)) {
                        break;
                    }
                    scan++;
                }
            }
            if (localY < rows - size && dirs[localX][localY + 1] == 0 && !map.hasFlag(mapX, mapY + size, 1076101432, -425159259) && !map.hasFlag(mapX + size - 1, mapY + size, 1076101600, -428110047)) {
                int scan = 1;
                while (true) {
                    if (scan >= size - 1) {
                        queueX[tail] = curX;
                        queueY[tail] = curY + 1;
                        tail = 1 + tail & mask;
                        dirs[localX][localY + 1] = 4;
                        costs[localX][1 + localY] = nextCost;
                        break;
                    }
                    if (map.hasFlag(scan + mapX, mapY + size, 1076101624, -284818855)) {
                        break;
                    }
                    scan++;
                }
            }
            if (localX > 0 && localY > 0 && (dirs[localX - 1][localY - 1] == 0 && !map.hasFlag(mapX - 1, mapY - 1, 1076101390, -904274542))) {
                int scan = 1;
                while (true) {
                    if (scan >= size) {
                        queueX[tail] = curX - 1;
                        queueY[tail] = curY - 1;
                        tail = tail + 1 & mask;
                        dirs[localX - 1][localY - 1] = 3;
                        costs[localX - 1][localY - 1] = nextCost;
                        break;
                    }
                    if (map.hasFlag(mapX - 1, scan + (mapY - 1), 1076101438, -429998374) || map.hasFlag(scan + (mapX - 1), mapY - 1, 1076101519, -961123667)) {
                        break;
                    }
                    scan++;
                }
            }
            if (localX < columns - size && localY > 0 && 0 == dirs[1 + localX][localY - 1] && !map.hasFlag(size + mapX, mapY - 1, 1076101507, -2000594544)) {
                int scan = 1;
                while (true) {
                    if (scan >= size) {
                        queueX[tail] = curX + 1;
                        queueY[tail] = curY - 1;
                        tail = tail + 1 & mask;
                        dirs[1 + localX][localY - 1] = 9;
                        costs[localX + 1][localY - 1] = nextCost;
                        break;
                    }
                    if (map.hasFlag(mapX + size, mapY - 1 + scan, 1076101603, -28553213) || map.hasFlag(mapX + scan, mapY - 1, 1076101519, -1682429296)) {
                        break;
                    }
                    scan++;
                }
            }
            if (localX > 0 && (localY < rows - size && dirs[localX - 1][1 + localY] == 0 && !map.hasFlag(mapX - 1, size + mapY, 1076101432, -1142945259))) {
                int scan = 1;
                while (true) {
                    if (scan >= size) {
                        queueX[tail] = curX - 1;
                        queueY[tail] = 1 + curY;
                        tail = 1 + tail & mask;
                        dirs[localX - 1][1 + localY] = 6;
                        costs[localX - 1][1 + localY] = nextCost;
                        break;
                    }
                    if (map.hasFlag(mapX - 1, scan + mapY, 1076101438, -720220303) || map.hasFlag(mapX - 1 + scan, mapY + size, 1076101624, -1855712343)) {
                        break;
                    }
                    scan++;
                }
            }
            // The last neighbour tests the corner (x + size, y + size), then row y + size and
            // column x + size for scan 1 .. size - 1; a blocked cell moves on to the next queued
            // cell.
            if (localX < columns - size && localY < rows - size && 0 == dirs[1 + localX][localY + 1] && !map.hasFlag(mapX + size, mapY + size, 1076101600, -959345756)) {
                for (int scan = 1; scan < size; scan++) {
                    if (map.hasFlag(scan + mapX, size + mapY, 1076101624, -865684917) || map.hasFlag(mapX + size, mapY + scan, 1076101603, -1606392435)) {
                        continue outer;
                    }
                }
                queueX[tail] = curX + 1;
                queueY[tail] = curY + 1;
                tail = 1 + tail & mask;
                dirs[1 + localX][1 + localY] = 12;
                costs[1 + localX][1 + localY] = nextCost;
            }
        }
        state.setOriginChecked(curX, curY, 65280);
        return false;
    }
    /**
     * Replaces the buffer array with one buffer built from TerrainSize.SIZE_8.
     */
    public void resetSearchBuffersDefault()
    {
        this.searchBuffers = new RouteSearchBuffer[1];
        TerrainSize terrainSize = TerrainSize.SIZE_8;
        this.searchBuffers[0] = new RouteSearchBuffer(terrainSize.size* -1371622827, -326711227 * terrainSize.scale);
    }
    
}
