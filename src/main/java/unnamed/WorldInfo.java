/*
 * Holds one entry of a downloaded world list together with the static list itself, which is kept
 * in the shared array worlds. loadWorldList and fetchWorldList are polled: the first call starts a
 * download, and a later call parses the finished payload into WorldInfo objects and sorts them.
 * Per-world type bits are tested against BitFlag masks, both directly and through the setTypes and
 * getTypes conversions with WorldType. Two sort schemes reorder worlds in place: a four-key
 * quicksort driven by the static sortKeys and sortOrders and reached through
 * RouteFinder.sortByCost, and a column quicksort with an optional tie-break column, reached
 * through LoadPriorityComparator.quickSort and compareWorlds. A static cursor walks the array
 * after a reset.
 */
package unnamed;

import java.net.URL;
import java.util.EnumSet;

import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;

// Field values are stored multiplied by fixed constants and read back with their inverses.
public class WorldInfo implements World {
    static final int SORT_NAME = 3;
    static final int SORT_LOCATION = 2;

    /**
     * Entry count of the loaded list, in scaled form; every reader multiplies it by -945832557
     * before sizing or comparing, and the loaders set it from the payload's unsigned short count.
     */
    static int worldCount = 0;

    /**
     * Shared world array, replaced as a whole on each successful parse and reordered in place by
     * every sort here. It stays null until the first load; sortWorldList and sortAllWorlds check
     * for that, but the key-promotion methods read worlds.length directly.
     */
    static WorldInfo[] worlds;

    /**
     * Scaled download position: the loader stores the loop counter i here, and the four-key sort
     * compares it as key 2.
     */
    int index;

    /**
     * Compared as column 3. In the column sort an activity of "-" is placed after every other
     * activity, whichever direction is chosen.
     */
    String activity;

    /**
     * Direction for each entry of sortKeys, kept parallel to it: 1 sorts that key ascending and 0
     * descending. setPrimarySortKey and its copies replace both arrays together so they stay
     * aligned.
     */
    static int[] sortOrders = new int[]{1, 1, 1, 1};

    /**
     * Key codes in priority order for the four-key quicksort: 2 compares index, 1 player count, 3
     * the free-to-play flag, and any other code compares id. The default {0,1,2,3}, with all
     * orders 1, sorts by id, then count, then index, then flag.
     */
    static int[] sortKeys = new int[]{0, 1, 2, 3};

    /**
     * Compared as the fallback key in both sort schemes, after unscaling with -1629157461.
     */
    int id;

    /**
     * Scaled bit set of world types; every flag test unscales it with -2029810937 and ANDs it with
     * one BitFlag value.
     */
    int typeMask;

    /**
     * A read-back value of -1 is special in every sort here: with ascending order it is compared
     * as 2001, so it lands after ordinary counts.
     */
    int playerCount;

    String address;

    /**
     * Compared as column 2 of the column sort, after unscaling with -1287536749.
     */
    int location;

    /**
     * Scaled read position into worlds. The reset methods set it to 0, and each successful next
     * call advances it by one fixed step before indexing.
     */
    static int cursor = 0;

    static final int DEFAULT_FLAG = 0;

    String region;

    static final int MAX_WORLD_ID = 124;

    static final int SORT_KEY_COUNT = 4;

    WorldInfo() {}

    @Override
    public void setTypes(EnumSet nonUnionedWorldTypes) {
        // WorldType.toMask folds the set into one int; storing it through setTypeMask applies the
        // same scaling that the loader uses.
        int wtype = WorldType.toMask(nonUnionedWorldTypes);
        this.setTypeMask(wtype);
    }

    /**
     * Reports the FLAG_BOUNTY bit. When the bit is set the caller must pass 186178931, and any
     * other value raises IllegalStateException. The catch rewraps that exception through
     * ErrorWrapper with this method's tag. An unset bit returns false whatever check is.
     */
    boolean isHighPing(int check) {
        try {
            boolean result;
            if (0 != (typeMask * -2029810937 & BitFlag.FLAG_BOUNTY.getValue(-1334404846))) {
                if (check != 186178931) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.al(" + ')');
        }
    }

    public void postWorldListLoad(int unused) {
        // Reads the list from the active client rather than the static worlds array, so it
        // reflects whatever the client currently holds.
        WorldInfo[] worldList = ClientHolder.activeClient.getWorldList();
        if (worldList != null) {
            if (worldList.length > 0) {
                // Only the final array entry posts, so calling this for each entry in turn raises
                // WorldListLoad once, after the last entry. A null or empty list posts nothing.
                if (worldList[worldList.length - 1] == this) {
                    WorldListLoad load = new WorldListLoad(worldList);
                    ClientHolder.activeClient.getCallbacks().post(load);
                }
            }
        }
    }

    /**
     * Reports FLAG_TOURNAMENT. A set bit requires check to be 0; compareWorlds passes (byte) 0, so
     * column 4 never hits the throw.
     */
    boolean isTournamentWorld(byte check) {
        try {
            boolean result;
            if (0 != (typeMask * -2029810937 & BitFlag.FLAG_TOURNAMENT.getValue(-2121806861))) {
                if (check != 0) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.as(" + ')');
        }
    }

    /**
     * Reports FLAG_HIGH_RISK for the given world. A set bit requires check to be exactly
     * 626578423, which the column comparators pass for column 5. A mismatch throws
     * IllegalStateException, which is then wrapped by ErrorWrapper.
     */
    public static boolean isHighRiskWorld(WorldInfo world, int check) {
        if (world == null) {
            world.isSkillTotal(check);
        }
        try {
            boolean result;
            if (0 != (world.typeMask * -2029810937 & BitFlag.FLAG_HIGH_RISK.getValue(-1420915855))) {
                if (check != 626578423) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.ab(" + ')');
        }
    }

    /**
     * Reports FLAG_DEADMAN. Unlike its siblings, the guard throws only when check equals
     * -1935508860; every other value is accepted.
     */
    boolean isDeadman(int check) {
        try {
            boolean result;
            if (0 != (BitFlag.FLAG_DEADMAN.getValue(-2075099891) & typeMask * -2029810937)) {
                if (check == -1935508860) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.au(" + ')');
        }
    }

    public void setTypeMask(int mask) {
        // The mask is scaled on write, so getTypeMask and every flag test must unscale it with
        // -2029810937 to see the original bits.
        typeMask = mask * 1927148215;
    }

    /**
     * Reports FLAG_LEAGUE. A set bit with a check at or below -802129372 throws; every check value
     * that the column comparators pass for column 6 lies above that bound.
     */
    boolean isLeague(int check) {
        try {
            boolean result;
            if (0 != (typeMask * -2029810937 & BitFlag.FLAG_LEAGUE.getValue(-2121014216))) {
                if (check <= -802129372) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.am(" + ')');
        }
    }

    /**
     * Whether the world is a beta world (its type mask holds BitFlag.betaWorld).
     */
    boolean isBeta(int check) {
        return 0 != (typeMask * -2029810937 & BitFlag.betaWorld.getValue(0));
    }

    /**
     * Reports FLAG_PVP_ARENA with no check guard; the try only rewraps a runtime failure from
     * BitFlag.getValue.
     */
    boolean isPvpArena(int check) {
        try {
            return 0 != (typeMask * -2029810937 & BitFlag.FLAG_PVP_ARENA.getValue(-1247129529));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.aw(" + ')');
        }
    }

    // Tests the flag against the index field, not the type mask.
    boolean isSkillTotal(int check) {
        try {
            boolean result;
            // A set bit with a check at or below -802129372 throws IllegalStateException, which is
            // rewrapped with the same tag that isLeague uses.
            if (0 != (BitFlag.FLAG_SKILL_TOTAL.getValue(-2121014216) & index * -2029810937)) {
                if (check <= -802129372) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.am(" + ')');
        }
    }

    /**
     * Reports FLAG_QUICK_CHAT with no check guard; it gives the same answer as hasQuickChatFlag
     * and checkQuickChat.
     */
    boolean isQuickChat(byte check) {
        try {
            return 0 != (BitFlag.FLAG_QUICK_CHAT.getValue(-1274507425) & -2029810937 * typeMask);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.ax(" + ')');
        }
    }

    /**
     * Reports FLAG_FREE_TO_PLAY, which the four-key sort uses as key 3 and the column sort as
     * column 7. A set bit with a check at or below -958551551 throws, but every check value passed
     * by the sorts in this class lies above that bound.
     */
    boolean isFreeToPlay(int check) {
        try {
            boolean result;
            if ((BitFlag.FLAG_FREE_TO_PLAY.getValue(-1791680364) & -2029810937 * typeMask) != 0) {
                if (check <= -958551551) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.ad(" + ')');
        }
    }

    // Moves the given sort key to the front with the given order and re-sorts the world list.
    static void setPrimarySortKey(int key, int order) {
        // Builds fresh arrays rather than shifting in place. The chosen key goes first with the
        // new order, and the other keys keep their relative order and their own directions.
        // Example: with keys {0,1,2,3}, orders {1,1,1,1}, key 2 and order 0, the result is keys
        // {2,0,1,3} and orders {0,1,1,1}.
        int[] newKeys = new int[4];
        int[] newOrders = new int[4];
        newKeys[0] = key;
        newOrders[0] = order;
        int next = 1;

        // The key must already be one of the four entries. Otherwise all four old keys are copied
        // after it, and the fifth write throws ArrayIndexOutOfBoundsException before the static
        // arrays are replaced.
        for (int i = 0; i < 4; ++i) {
            if (sortKeys[i] != key) {
                newKeys[next] = sortKeys[i];
                newOrders[next] = sortOrders[i];
                next++;
            }
        }

        sortKeys = newKeys;
        sortOrders = newOrders;
        // Re-sorts at once, so worlds must be loaded. A null array throws NullPointerException
        // here, after sortKeys and sortOrders have already been replaced.
        RouteFinder.sortByCost(worlds, 0, worlds.length - 1, sortKeys, sortOrders, -1884954797);
    }

    static WorldInfo nextWorld() {
        // While the unscaled cursor is below the unscaled count, the cursor is advanced first and
        // the slot one before its new position is returned. Once the list is exhausted, or the
        // count is zero, the result is null.
        return cursor * -1518487621 < -945832557 * worldCount ? worlds[(cursor += 248149363) * -1518487621 - 1] : null;
    }

    static WorldInfo resetToFirstWorldAlt() {
        // Clearing the cursor makes the next call to nextWorld, advanceCursor or nextListedWorld
        // start again from the front; the returned entry comes from IntStack.takeEntry, not from
        // worlds.
        cursor = 0;
        return IntStack.takeEntry((byte) -89);
    }

    // Returns false until the world list download has finished.
    static boolean loadWorldList() {
        try {
            // No download in flight: one is requested from client.worldListUrl and false is
            // returned, so the caller must poll again.
            if (FormattedException.lastSource == null) {
                FormattedException.lastSource = RenderHelper.clientState.requestUrl(new URL(client.worldListUrl), -2133071008);
                return false;
            } else if (!FormattedException.lastSource.isDone((byte) 1)) {
                return false;
            } else {
                byte[] data = FormattedException.lastSource.getData((byte) -48);
                Buffer buffer = new Buffer(data);
                // The payload opens with an int that is read and discarded; the entry count
                // follows as an unsigned short.
                buffer.readInt(-644608022);
                worldCount = buffer.readUnsignedShort(431102802) * -1401296741;
                // The array is sized from the unscaled count and published before any entry is
                // parsed.
                worlds = new WorldInfo[worldCount * -945832557];

                for (int i = 0; i < -945832557 * worldCount; ++i) {
                    // Each record is read in this fixed order: id as an unsigned short, type mask
                    // as an int, address and activity as strings, location as an unsigned byte,
                    // and player count as a signed short.
                    WorldInfo world = worlds[i] = new WorldInfo();
                    world.id = buffer.readUnsignedShort(431102802) * 824556291;
                    world.typeMask = buffer.readInt(-1323682257) * 1927148215;
                    world.address = Buffer.readString(buffer, 882085766);
                    world.activity = Buffer.readString(buffer, 1154912332);
                    world.location = Buffer.readUnsignedByte(buffer, 1458974663) * -1323813221;
                    world.playerCount = buffer.readShort(-124740927) * 1211068051;
                    // Records the download position so that sort key 2 can restore the original
                    // order later.
                    world.index = i * -805732313;
                }

                // Sorts with the current sortKeys and sortOrders before reporting success, so
                // callers see the list in the chosen order.
                RouteFinder.sortByCost(worlds, 0, worlds.length - 1, sortKeys, sortOrders, -1717213093);
                // Clearing the shared handle lets the next call start a fresh download.
                FormattedException.lastSource = null;
                return true;
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL or a payload shorter than its count, is
            // printed. The handle is cleared so the next poll requests again, and the call reports
            // false.
            e.printStackTrace();
            FormattedException.lastSource = null;
            return false;
        }
    }

    // Quicksort by up to four keys; with order 1 a player count of -1 is compared as 2001.
    static void sortWorldsByKeys(WorldInfo[] array, int low, int high, int[] keys, int[] orders) {
        // Hoare-style quicksort on the inclusive range low..high; a range of one element or fewer
        // returns at once.
        if (low < high) {
            int left = low - 1;
            int right = high + 1;
            int mid = (low + high) / 2;
            // The middle element becomes the pivot and is swapped to low, so the scans start from
            // both ends.
            WorldInfo pivot = array[mid];
            array[mid] = array[low];
            array[low] = pivot;
            while (left < right) {
                int moveRight = 1;
                do {
                    // The right scan moves left past every element that belongs after the pivot
                    // under the key chain.
                    right--;
                    int k = 0;
                    while (k < 4) {
                        int value;
                        int pivotValue;
                        // Key code dispatch: 2 is index, 1 is player count, 3 is the free-to-play
                        // flag as 0 or 1, and any other code is id.
                        if (2 == keys[k]) {
                            value = 1860693911 * array[right].index;
                            pivotValue = pivot.index * 1860693911;
                        } else if (keys[k] == 1) {
                            value = array[right].playerCount * -1577918565;
                            pivotValue = -1577918565 * pivot.playerCount;
                            // With ascending order, a count of -1 is compared as 2001. For
                            // example, counts 5, -1 and 300 sort ascending as 5, 300, -1.
                            // Descending leaves -1 as the smallest value, so it still comes last.
                            if (-1 == value && orders[k] == 1) {
                                value = 2001;
                            }
                            if (pivotValue == -1 && orders[k] == 1) {
                                pivotValue = 2001;
                            }
                        } else if (3 == keys[k]) {
                            value = array[right].isFreeToPlay(142393148) ? 1 : 0;
                            pivotValue = pivot.isFreeToPlay(-315451349) ? 1 : 0;
                        } else {
                            value = array[right].id * -1629157461;
                            pivotValue = pivot.id * -1629157461;
                        }
                        // Equal values fall through to the next key. A tie on all four keys stops
                        // the scan, so equal elements do not push the scan past the range.
                        if (value == pivotValue) {
                            if (3 == k) {
                                moveRight = 0;
                            }
                            k++;
                            continue;
                        }
                        // The scan stops at an element that is not strictly after the pivot in the
                        // key's direction: smaller for order 1, larger for order 0.
                        if ((1 != orders[k] || value <= pivotValue) && (orders[k] != 0 || value >= pivotValue)) {
                            moveRight = 0;
                        }
                        break;
                    }
                } while (moveRight != 0);
                int moveLeft = 1;
                do {
                    // The left scan mirrors the right scan, moving right past every element that
                    // belongs before the pivot.
                    left++;
                    int k = 0;
                    while (k < 4) {
                        int pivotValue;
                        int value;
                        if (2 == keys[k]) {
                            value = array[left].index * 1860693911;
                            pivotValue = pivot.index * 1860693911;
                        } else if (1 == keys[k]) {
                            value = -1577918565 * array[left].playerCount;
                            pivotValue = -1577918565 * pivot.playerCount;
                            if (-1 == value && 1 == orders[k]) {
                                value = 2001;
                            }
                            if (pivotValue == -1 && orders[k] == 1) {
                                pivotValue = 2001;
                            }
                        } else if (keys[k] == 3) {
                            value = array[left].isFreeToPlay(-340563811) ? 1 : 0;
                            pivotValue = pivot.isFreeToPlay(665182860) ? 1 : 0;
                        } else {
                            value = -1629157461 * array[left].id;
                            pivotValue = pivot.id * -1629157461;
                        }
                        if (value == pivotValue) {
                            if (k == 3) {
                                moveLeft = 0;
                            }
                            k++;
                            continue;
                        }
                        if ((1 != orders[k] || value >= pivotValue) && (orders[k] != 0 || value <= pivotValue)) {
                            moveLeft = 0;
                        }
                        break;
                    }
                } while (moveLeft != 0);
                // Swaps only while the scans have not crossed; once they cross, right marks the
                // split point.
                if (left < right) {
                    WorldInfo swap = array[left];
                    array[left] = array[right];
                    array[right] = swap;
                }
            }
            // Recurses through RouteFinder.sortByCost on low..right and right+1..high, passing the
            // same key and order arrays.
            RouteFinder.sortByCost(array, low, right, keys, orders, -1967287171);
            RouteFinder.sortByCost(array, 1 + right, high, keys, orders, -1563278966);
        }
    }

    /**
     * Same four-key Hoare quicksort as sortWorldsByKeys, with the same key dispatch, the same
     * mapping of -1 to 2001 for ascending player count and the same direction rules. It recurses
     * through RouteFinder.sortByCost rather than calling itself.
     */
    static void sortWorldRange(WorldInfo[] array, int low, int high, int[] keys, int[] orders) {
        if (low < high) {
            int left = low - 1;
            int right = high + 1;
            int mid = (low + high) / 2;
            WorldInfo pivot = array[mid];
            array[mid] = array[low];
            array[low] = pivot;
            while (left < right) {
                int moveRight = 1;
                do {
                    right--;
                    int k = 0;
                    while (k < 4) {
                        int pivotValue;
                        int value;
                        if (2 == keys[k]) {
                            value = 1860693911 * array[right].index;
                            pivotValue = pivot.index * 1860693911;
                        } else if (keys[k] == 1) {
                            value = array[right].playerCount * -1577918565;
                            pivotValue = -1577918565 * pivot.playerCount;
                            // A count of -1 is mapped to 2001 only for ascending order, as in
                            // sortWorldsByKeys.
                            if (-1 == value && orders[k] == 1) {
                                value = 2001;
                            }
                            if (pivotValue == -1 && orders[k] == 1) {
                                pivotValue = 2001;
                            }
                        } else if (3 == keys[k]) {
                            value = array[right].isFreeToPlay(1532036770) ? 1 : 0;
                            pivotValue = pivot.isFreeToPlay(-799788088) ? 1 : 0;
                        } else {
                            value = array[right].id * -1629157461;
                            pivotValue = pivot.id * -1629157461;
                        }
                        // A full four-key tie stops the right scan, which bounds it at an element
                        // equal to the pivot.
                        if (value == pivotValue) {
                            if (3 == k) {
                                moveRight = 0;
                            }
                            k++;
                            continue;
                        }
                        if ((1 != orders[k] || value <= pivotValue) && (orders[k] != 0 || value >= pivotValue)) {
                            moveRight = 0;
                        }
                        break;
                    }
                } while (moveRight != 0);
                int moveLeft = 1;
                do {
                    left++;
                    int k = 0;
                    while (k < 4) {
                        int value;
                        int pivotValue;
                        if (2 == keys[k]) {
                            value = array[left].index * 1860693911;
                            pivotValue = pivot.index * 1860693911;
                        } else if (1 == keys[k]) {
                            value = -1577918565 * array[left].playerCount;
                            pivotValue = -1577918565 * pivot.playerCount;
                            if (-1 == value && 1 == orders[k]) {
                                value = 2001;
                            }
                            if (pivotValue == -1 && orders[k] == 1) {
                                pivotValue = 2001;
                            }
                        } else if (keys[k] == 3) {
                            value = array[left].isFreeToPlay(-221335195) ? 1 : 0;
                            pivotValue = pivot.isFreeToPlay(1022122016) ? 1 : 0;
                        } else {
                            value = -1629157461 * array[left].id;
                            pivotValue = pivot.id * -1629157461;
                        }
                        if (value == pivotValue) {
                            if (k == 3) {
                                moveLeft = 0;
                            }
                            k++;
                            continue;
                        }
                        // The left scan stops at an element that is not strictly before the pivot
                        // in the key's direction.
                        if ((1 != orders[k] || value >= pivotValue) && (orders[k] != 0 || value <= pivotValue)) {
                            moveLeft = 0;
                        }
                        break;
                    }
                } while (moveLeft != 0);
                if (left < right) {
                    WorldInfo swap = array[left];
                    array[left] = array[right];
                    array[right] = swap;
                }
            }
            // Splits at right, the final position of the right scan; both halves exclude nothing,
            // so every element stays in one of the two recursive ranges.
            RouteFinder.sortByCost(array, low, right, keys, orders, -1504403084);
            RouteFinder.sortByCost(array, 1 + right, high, keys, orders, -757673941);
        }
    }

    /**
     * A third copy of the four-key quicksort. Any change to the key codes or to the -1 handling
     * must be made in sortWorldsByKeys, sortWorldRange and this method alike, or the orders they
     * produce will differ.
     */
    static void quickSortWorldsC(WorldInfo[] array, int low, int high, int[] keys, int[] orders) {
        if (low < high) {
            int left = low - 1;
            int right = high + 1;
            int mid = (low + high) / 2;
            WorldInfo pivot = array[mid];
            array[mid] = array[low];
            array[low] = pivot;
            while (left < right) {
                int moveRight = 1;
                do {
                    right--;
                    int k = 0;
                    while (k < 4) {
                        int value;
                        int pivotValue;
                        if (2 == keys[k]) {
                            value = 1860693911 * array[right].index;
                            pivotValue = pivot.index * 1860693911;
                        } else if (keys[k] == 1) {
                            value = array[right].playerCount * -1577918565;
                            pivotValue = -1577918565 * pivot.playerCount;
                            // A count of -1 is compared as 2001 in ascending order only.
                            if (-1 == value && orders[k] == 1) {
                                value = 2001;
                            }
                            if (pivotValue == -1 && orders[k] == 1) {
                                pivotValue = 2001;
                            }
                        } else if (3 == keys[k]) {
                            value = array[right].isFreeToPlay(1322555340) ? 1 : 0;
                            pivotValue = pivot.isFreeToPlay(1308024780) ? 1 : 0;
                        } else {
                            value = array[right].id * -1629157461;
                            pivotValue = pivot.id * -1629157461;
                        }
                        if (value == pivotValue) {
                            if (3 == k) {
                                moveRight = 0;
                            }
                            k++;
                            continue;
                        }
                        if ((1 != orders[k] || value <= pivotValue) && (orders[k] != 0 || value >= pivotValue)) {
                            moveRight = 0;
                        }
                        break;
                    }
                } while (moveRight != 0);
                int moveLeft = 1;
                do {
                    left++;
                    int k = 0;
                    while (k < 4) {
                        int pivotValue;
                        int value;
                        if (2 == keys[k]) {
                            value = array[left].index * 1860693911;
                            pivotValue = pivot.index * 1860693911;
                        } else if (1 == keys[k]) {
                            value = -1577918565 * array[left].playerCount;
                            pivotValue = -1577918565 * pivot.playerCount;
                            if (-1 == value && 1 == orders[k]) {
                                value = 2001;
                            }
                            if (pivotValue == -1 && orders[k] == 1) {
                                pivotValue = 2001;
                            }
                        } else if (keys[k] == 3) {
                            value = array[left].isFreeToPlay(2082114402) ? 1 : 0;
                            pivotValue = pivot.isFreeToPlay(-917097045) ? 1 : 0;
                        } else {
                            value = -1629157461 * array[left].id;
                            pivotValue = pivot.id * -1629157461;
                        }
                        if (value == pivotValue) {
                            if (k == 3) {
                                moveLeft = 0;
                            }
                            k++;
                            continue;
                        }
                        // Mirrors the right scan's stop rule with the comparisons reversed.
                        if ((1 != orders[k] || value >= pivotValue) && (orders[k] != 0 || value <= pivotValue)) {
                            moveLeft = 0;
                        }
                        break;
                    }
                } while (moveLeft != 0);
                if (left < right) {
                    WorldInfo swap = array[left];
                    array[left] = array[right];
                    array[right] = swap;
                }
            }
            // Recursion goes through RouteFinder.sortByCost with the same arrays.
            RouteFinder.sortByCost(array, low, right, keys, orders, -866960221);
            RouteFinder.sortByCost(array, 1 + right, high, keys, orders, -629237622);
        }
    }

    /**
     * Column comparator returning negative, zero or positive for first before, equal to, or after
     * second in ascending terms; the caller negates the result for descending. Column 1 is player
     * count, 2 location, 3 activity, 4 to 7 the tournament, high-risk, league and free-to-play
     * flags, and any other column id.
     */
    static int compareWorldsB(WorldInfo first, WorldInfo second, int column, boolean descending) {
        if (1 == column) {
            int firstCount = first.playerCount * -1577918565;
            int secondCount = second.playerCount * -1577918565;
            // Only ascending maps -1 to 2001. Descending keeps -1, and after the caller negates,
            // -1 still sorts last. For example, counts 10 and -1 give 10 - 2001 = -1991 ascending
            // and 10 - (-1) = 11 descending, negated to -11.
            if (!descending) {
                if (firstCount == -1) {
                    firstCount = 2001;
                }

                if (secondCount == -1) {
                    secondCount = 2001;
                }
            }

            return firstCount - secondCount;
        } else if (column == 2) {
            return first.location * -1287536749 - -1287536749 * second.location;
        } else if (column == 3) {
            // A "-" activity returns 1 ascending and -1 descending, and the caller's negation
            // turns both into "after", so "-" ends up last either way. Two "-" values tie, and
            // other text uses String.compareTo.
            if (first.activity.equals("-")) {
                return second.activity.equals("-") ? 0 : (descending ? -1 : 1);
            } else {
                return second.activity.equals("-") ? (descending ? 1 : -1) : first.activity.compareTo(second.activity);
            }
        } else if (column == 4) {
            // Flag columns rank a set flag above an unset one (1 against 0), so ascending lists
            // unflagged worlds first.
            return first.isTournamentWorld((byte) 0) ? (second.isTournamentWorld((byte) 0) ? 0 : 1) : (second.isTournamentWorld((byte) 0) ? -1 : 0);
        } else if (5 == column) {
            return isHighRiskWorld(first, 626578423) ? (isHighRiskWorld(second, 626578423) ? 0 : 1) : (isHighRiskWorld(second, 626578423) ? -1 : 0);
        } else if (6 == column) {
            return first.isLeague(464891149) ? (second.isLeague(1692169729) ? 0 : 1) : (second.isLeague(1792021967) ? -1 : 0);
        } else if (7 == column) {
            return first.isFreeToPlay(-946243702) ? (second.isFreeToPlay(1990717578) ? 0 : 1) : (second.isFreeToPlay(1131933331) ? -1 : 0);
        } else {
            // The fallback subtracts ids; the values come from an unsigned short, so the
            // difference cannot overflow.
            return first.id * -1629157461 - second.id * -1629157461;
        }
    }

    @Override
    public void setActivity(String activity) {
        this.activity = activity;
    }

    @Override
    public String getActivity() {
        return this.activity;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    /** The bounty flag (as isHighPing, whose check value 186178931 the world list passes). */
    boolean isActivityWorld(int check) {
        return isHighPing(check);
    }

    /** The league flag (as isLeague, which accepts the world list's check value). */
    boolean isSpecialWorld(int check) {
        return isLeague(check);
    }

    /** The trade flag (as isTradeFlagged, which accepts the world list's check value). */
    boolean isPrivateWorld(int check) {
        return isTradeFlagged(check);
    }

    /** The skill-total flag (as isSkillTotalWorld, which accepts the world list's check value). */
    boolean isSeasonal(byte check) {
        return isSkillTotalWorld(check);
    }

    /** The FLAG_2 bit of the type mask (ShapeRenderer.isFlagSet). */
    boolean isMobileWorld() {
        return ShapeRenderer.isFlagSet(this);
    }

    /**
     * Called once a downloaded entry has all its fields; the entry derives nothing further from
     * them.
     */
    void finishLoading(int guard) {
    }

    @Override
    public void setId(int id) {
        // Stored scaled; getId multiplies by -1629157461 to read it back, and both sort schemes
        // compare that read-back value.
        this.id = id * 824556291;
    }

    @Override
    public int getId() {
        return -1629157461 * this.id;
    }

    @Override
    public void setPlayerCount(int playerCount) {
        // The scaled store must round-trip -1, because the sorts test the read-back value for
        // exactly -1.
        this.playerCount = playerCount * 1211068051;
    }

    @Override
    public int getPlayerCount() {
        return this.playerCount * -1577918565;
    }

    @Override
    public void setIndex(int index) {
        // The loader writes the same scaled form directly, so values set here and values loaded
        // compare alike under sort key 2.
        this.index = index * -805732313;
    }

    @Override
    public int getIndex() {
        return this.index * 1860693911;
    }

    @Override
    public void setLocation(int location) {
        // Written with -1323813221 and read with -1287536749, matching the constants the loader
        // and the column comparators use.
        this.location = location * -1323813221;
    }

    @Override
    public int getLocation() {
        return -1287536749 * this.location;
    }

    @Override
    public EnumSet getTypes() {
        // Reads the unscaled mask and expands it into WorldType values with WorldType.fromMask.
        int mask = this.getTypeMask();
        EnumSet types = WorldType.fromMask(mask);
        return types;
    }

    public int getTypeMask() {
        // Unscales the stored mask; setTypes followed by getTypes passes through this pair of
        // conversions.
        return -2029810937 * this.typeMask;
    }

    boolean isTournament() {
        // Same test as isTournamentWorld, without the check guard.
        return 0 != (this.typeMask * -2029810937 & BitFlag.FLAG_TOURNAMENT.getValue(-1723601241));
    }

    boolean hasHighRiskFlag() {
        // Same FLAG_HIGH_RISK test as isHighRisk and checkHighRisk, all without a guard.
        boolean result = (this.typeMask * -2029810937 & BitFlag.FLAG_HIGH_RISK.getValue(-1262471602)) != 0;
        return result;
    }

    boolean isHighRisk() {
        return 0 != (this.typeMask * -2029810937 & BitFlag.FLAG_HIGH_RISK.getValue(-1412046530));
    }

    boolean checkHighRisk() {
        return 0 != (-2029810937 * this.typeMask & BitFlag.FLAG_HIGH_RISK.getValue(-1710808355));
    }

    boolean hasTournamentFlag() {
        boolean result = 0 != (-2029810937 * this.typeMask & BitFlag.FLAG_TOURNAMENT.getValue(-1536174230));
        return result;
    }

    public static boolean isQuickChatWorld(WorldInfo world) {
        if (world == null) {
            return world.isPlayerCountTradeFlagged();
        } else {
            // For a non-null world, tests FLAG_QUICK_CHAT exactly as isQuickChat does.
            boolean result = (world.typeMask * -2029810937 & BitFlag.FLAG_QUICK_CHAT.getValue(-1616271958)) != 0;
            return result;
        }
    }

    public static boolean isLeagueWorld(WorldInfo world) {
        if (world == null) {
            world.isLootShare();
        }
        // Tests FLAG_LEAGUE without the check guard that isLeague has.
        boolean result = (world.typeMask * -2029810937 & BitFlag.FLAG_LEAGUE.getValue(-1895702951)) != 0;
        return result;
    }

    public static boolean isTradeWorld(WorldInfo world) {
        if (world == null) {
            world.isLootShare();
        }
        // Tests FLAG_TRADE; hasTradeFlag, isTradeRestricted and isLootShare test the same bit.
        boolean result = (world.typeMask * -2029810937 & BitFlag.FLAG_TRADE.getValue(-2115104438)) != 0;
        return result;
    }

    boolean hasDeadmanFlag() {
        // hasDeadmanFlag, isDeadmanWorld and checkDeadman all test FLAG_DEADMAN with no guard.
        return 0 != (-2029810937 * this.typeMask & BitFlag.FLAG_DEADMAN.getValue(-2137164735));
    }

    boolean isDeadmanWorld() {
        return 0 != (typeMask * -2029810937 & BitFlag.FLAG_DEADMAN.getValue(-1995748189));
    }

    boolean checkDeadman() {
        return 0 != (-2029810937 * this.typeMask & BitFlag.FLAG_DEADMAN.getValue(-1893488422));
    }

    boolean checkPvpArena() {
        // Same test as isPvpArena, without the try block.
        boolean result = 0 != (typeMask * -2029810937 & BitFlag.FLAG_PVP_ARENA.getValue(-1844618354));
        return result;
    }

    boolean hasTradeFlag() {
        boolean result = (typeMask * -2029810937 & BitFlag.FLAG_TRADE.getValue(-1300104682)) != 0;
        return result;
    }

    boolean isTradeRestricted() {
        return 0 != (-2029810937 * typeMask & BitFlag.FLAG_TRADE.getValue(-1257186444));
    }

    /**
     * Reports FLAG_TRADE. When the bit is set, check must be below -1073257910, otherwise
     * IllegalStateException is raised and wrapped. isPrivateWorld forwards its argument here
     * unchanged.
     */
    boolean isTradeFlagged(int check) {
        try {
            boolean result;
            if (0 != (typeMask * -2029810937 & BitFlag.FLAG_TRADE.getValue(-1704267020))) {
                if (check >= -1073257910) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.af(" + ')');
        }
    }

    boolean isBountyWorld() {
        // isBountyWorld and checkBounty test the same FLAG_BOUNTY bit as isHighPing, without the
        // guard.
        return 0 != (-2029810937 * typeMask & BitFlag.FLAG_BOUNTY.getValue(-1832659301));
    }

    boolean checkBounty() {
        return (BitFlag.FLAG_BOUNTY.getValue(-1251235136) & -2029810937 * typeMask) != 0;
    }

    static WorldInfo resetToFirstWorld() {
        // Same as resetToFirstWorldAlt apart from the byte passed to IntStack.takeEntry.
        cursor = 0;
        return IntStack.takeEntry((byte) -37);
    }

    static void sortWorldList(int column, boolean descending, int secondColumn, boolean secondDescending) {
        // Does nothing before a list has loaded. Otherwise it sorts the whole array through
        // LoadPriorityComparator.quickSort with the column scheme.
        if (worlds != null) {
            LoadPriorityComparator.quickSort(0, worlds.length - 1, column, descending, secondColumn, secondDescending, -122165131);
        }
    }

    static void sortAllWorlds(int column, boolean descending, int secondColumn, boolean secondDescending) {
        if (worlds != null) {
            // Same as sortWorldList; the null guard makes a call before loading harmless.
            LoadPriorityComparator.quickSort(0, worlds.length - 1, column, descending, secondColumn, secondDescending, -122165131);
        }
    }

    static WorldInfo advanceCursor() {
        // Same stepping as nextWorld: null once the unscaled cursor reaches the unscaled count.
        if (cursor * -1518487621 < -945832557 * worldCount) {
            return worlds[(cursor += 248149363) * -1518487621 - 1];
        }
        return null;
    }

    static WorldInfo nextListedWorld() {
        // A third copy of the cursor step; all three share the one static cursor, so mixing them
        // still walks each entry once per reset.
        if (cursor * -1518487621 < -945832557 * worldCount) {
            return worlds[(cursor += 248149363) * -1518487621 - 1];
        }
        return null;
    }

    static void applyPrimarySortKey(int key, int order) {
        int[] newKeys = new int[4];
        int[] newOrders = new int[4];
        newKeys[0] = key;
        newOrders[0] = order;
        int next = 1;
        for (int i = 0; i < 4; i++) {
            if (sortKeys[i] != key) {
                newKeys[next] = sortKeys[i];
                newOrders[next] = sortOrders[i];
                next++;
            }
        }
        sortKeys = newKeys;
        sortOrders = newOrders;
        RouteFinder.sortByCost(worlds, 0, worlds.length - 1, sortKeys, sortOrders, -2081482268);
    }

    static void promoteSortKey(int key, int order) {
        int[] newKeys = new int[4];
        int[] newOrders = new int[4];
        newKeys[0] = key;
        newOrders[0] = order;
        int next = 1;
        for (int i = 0; i < 4; i++) {
            if (sortKeys[i] != key) {
                newKeys[next] = sortKeys[i];
                newOrders[next] = sortOrders[i];
                next++;
            }
        }
        sortKeys = newKeys;
        sortOrders = newOrders;
        RouteFinder.sortByCost(worlds, 0, worlds.length - 1, sortKeys, sortOrders, -1349964337);
    }

    /**
     * Reports FLAG_SKILL_TOTAL from the type mask. A set bit with check equal to 0 throws;
     * isSeasonal forwards its byte unchanged.
     */
    boolean isSkillTotalWorld(byte check) {
        try {
            boolean result;
            if ((BitFlag.FLAG_SKILL_TOTAL.getValue(-1564140960) & typeMask * -2029810937) != 0) {
                if (check == 0) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.ay(" + ')');
        }
    }

    boolean hasQuickChatFlag() {
        // Same FLAG_QUICK_CHAT test as checkQuickChat and isQuickChat.
        return (BitFlag.FLAG_QUICK_CHAT.getValue(-2129847719) & -2029810937 * typeMask) != 0;
    }

    boolean checkQuickChat() {
        return (BitFlag.FLAG_QUICK_CHAT.getValue(-1694149133) & -2029810937 * typeMask) != 0;
    }

    boolean isLootShare() {
        // Tests FLAG_TRADE, the same bit as hasTradeFlag and isTradeRestricted.
        return (BitFlag.FLAG_TRADE.getValue(-1634747108) & typeMask * -2029810937) != 0;
    }

    // Tests the flag against the player count field, not the type mask.
    boolean isPlayerCountTradeFlagged() {
        return (BitFlag.FLAG_TRADE.getValue(-1616271958) & -2029810937 * playerCount) != 0;
    }

    static boolean fetchWorldList() {
        try {
            // Shares FormattedException.lastSource with loadWorldList, so whichever of the two is
            // polled next sees and consumes the download the other started.
            if (FormattedException.lastSource == null) {
                FormattedException.lastSource = RenderHelper.clientState.requestUrl(new URL(client.worldListUrl), -1996843595);
                return false;
            }
            if (!FormattedException.lastSource.isDone((byte) 1)) {
                return false;
            }
            byte[] data = FormattedException.lastSource.getData((byte) -6);
            Buffer buffer = new Buffer(data);
            // Same layout as loadWorldList: a discarded int, an unsigned short count, then
            // fixed-order records.
            buffer.readInt(-812528052);
            worldCount = buffer.readUnsignedShort(431102802) * -1401296741;
            worlds = new WorldInfo[worldCount * -945832557];
            for (int i = 0; i < -945832557 * worldCount; i++) {
                WorldInfo world = worlds[i] = new WorldInfo();
                world.id = buffer.readUnsignedShort(431102802) * 824556291;
                world.typeMask = buffer.readInt(-1353041876) * 1927148215;
                world.address = Buffer.readString(buffer, 24324597);
                world.activity = Buffer.readString(buffer, 876504598);
                world.location = Buffer.readUnsignedByte(buffer, 1458974663) * -1323813221;
                world.playerCount = buffer.readShort(1184692831) * 1211068051;
                world.index = i * -805732313;
            }
            // Sorts with the current four-key settings and clears the handle before reporting
            // success.
            RouteFinder.sortByCost(worlds, 0, worlds.length - 1, sortKeys, sortOrders, -1120724690);
            FormattedException.lastSource = null;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FormattedException.lastSource = null;
            return false;
        }
    }

    // Quicksort of the world list by a column, falling back to a second column on ties (-1 for none).
    static void sortWorldsBy(int low, int high, int column, boolean descending, int secondColumn, boolean secondDescending) {
        // Lomuto-style quicksort of worlds over the inclusive range low..high, ordered by column
        // and then by secondColumn on ties.
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            WorldInfo pivot = worlds[mid];
            // The middle element becomes the pivot and is parked at high, so the loop scans only
            // low..high-1.
            worlds[mid] = worlds[high];
            worlds[high] = pivot;
            for (int i = low; i < high; i++) {
                WorldInfo world = worlds[i];
                // compareWorlds gives an ascending result that is negated here for descending. The
                // same descending flag also reaches compareWorlds, where it decides how -1 counts
                // and "-" activities are ranked.
                int result = WorldInfo.compareWorlds(world, pivot, column, descending);
                int order;
                if (result != 0) {
                    if (descending) {
                        order = -result;
                    } else {
                        order = result;
                    }
                } else if (secondColumn == -1) {
                    order = 0;
                } else {
                    int tieResult = WorldInfo.compareWorlds(world, pivot, secondColumn, secondDescending);
                    if (secondDescending) {
                        order = -tieResult;
                    } else {
                        order = tieResult;
                    }
                }
                // Elements at or before the pivot, ties included, are swapped into the growing
                // prefix that ends at store.
                if (order <= 0) {
                    WorldInfo swap = worlds[i];
                    worlds[i] = worlds[store];
                    worlds[store++] = swap;
                }
            }
            // The pivot moves from high into store, its final slot; the recursion then excludes
            // it.
            worlds[high] = worlds[store];
            worlds[store] = pivot;
            // Recurses through LoadPriorityComparator.quickSort on each side of the pivot with the
            // same column settings.
            LoadPriorityComparator.quickSort(low, store - 1, column, descending, secondColumn, secondDescending, -122165131);
            LoadPriorityComparator.quickSort(store + 1, high, column, descending, secondColumn, secondDescending, -122165131);
        }
    }

    /**
     * Same column quicksort as sortWorldsBy, statement for statement.
     */
    static void sortWorldsByColumn(int low, int high, int column, boolean descending, int secondColumn, boolean secondDescending) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            WorldInfo pivot = worlds[mid];
            worlds[mid] = worlds[high];
            worlds[high] = pivot;
            for (int i = low; i < high; i++) {
                WorldInfo world = worlds[i];
                // Descending negates the primary result, and secondDescending negates the
                // tie-break result.
                int result = WorldInfo.compareWorlds(world, pivot, column, descending);
                int order;
                if (result != 0) {
                    if (descending) {
                        order = -result;
                    } else {
                        order = result;
                    }
                } else if (secondColumn == -1) {
                    order = 0;
                } else {
                    int tieResult = WorldInfo.compareWorlds(world, pivot, secondColumn, secondDescending);
                    if (secondDescending) {
                        order = -tieResult;
                    } else {
                        order = tieResult;
                    }
                }
                // Ties with the pivot join the left prefix, so runs of equal keys split unevenly
                // but still finish.
                if (order <= 0) {
                    WorldInfo swap = worlds[i];
                    worlds[i] = worlds[store];
                    worlds[store++] = swap;
                }
            }
            worlds[high] = worlds[store];
            worlds[store] = pivot;
            LoadPriorityComparator.quickSort(low, store - 1, column, descending, secondColumn, secondDescending, -122165131);
            LoadPriorityComparator.quickSort(store + 1, high, column, descending, secondColumn, secondDescending, -122165131);
        }
    }

    /**
     * A third copy of the column quicksort; the column codes and the -1 tie-break rule must stay
     * in step with the copies above.
     */
    static void sortWorldsWithComparator(int low, int high, int column, boolean descending, int secondColumn, boolean secondDescending) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            WorldInfo pivot = worlds[mid];
            worlds[mid] = worlds[high];
            worlds[high] = pivot;
            for (int i = low; i < high; i++) {
                WorldInfo world = worlds[i];
                int result = WorldInfo.compareWorlds(world, pivot, column, descending);
                int order;
                if (result != 0) {
                    if (descending) {
                        order = -result;
                    } else {
                        order = result;
                    }
                } else if (secondColumn == -1) {
                    order = 0;
                } else {
                    int tieResult = WorldInfo.compareWorlds(world, pivot, secondColumn, secondDescending);
                    if (secondDescending) {
                        order = -tieResult;
                    } else {
                        order = tieResult;
                    }
                }
                // An order of zero or less places the element before the pivot's final slot.
                if (order <= 0) {
                    WorldInfo swap = worlds[i];
                    worlds[i] = worlds[store];
                    worlds[store++] = swap;
                }
            }
            worlds[high] = worlds[store];
            worlds[store] = pivot;
            LoadPriorityComparator.quickSort(low, store - 1, column, descending, secondColumn, secondDescending, -122165131);
            LoadPriorityComparator.quickSort(store + 1, high, column, descending, secondColumn, secondDescending, -122165131);
        }
    }

    /**
     * The comparator used by the column sorts. Columns 1 to 7 are player count, location,
     * activity, then the tournament, high-risk, league and free-to-play flags; any other column
     * compares id. The result is ascending, and the caller negates it for descending.
     */
    static int compareWorlds(WorldInfo first, WorldInfo second, int column, boolean descending) {
        if (1 == column) {
            int firstCount = first.playerCount * -1577918565;
            int secondCount = second.playerCount * -1577918565;
            // Example: an ascending sort with counts -1 and 50 compares 2001 - 50 = 1951, so the
            // -1 world goes after.
            if (!descending) {
                if (firstCount == -1) {
                    firstCount = 2001;
                }

                if (secondCount == -1) {
                    secondCount = 2001;
                }
            }

            return firstCount - secondCount;
        } else if (column == 2) {
            return first.location * -1287536749 - -1287536749 * second.location;
        } else if (column == 3) {
            // For example, activities "-" and "Trade" compared ascending return 1, so "-" follows.
            // Descending returns -1, which the caller negates to 1, so it follows again.
            if (first.activity.equals("-")) {
                return second.activity.equals("-") ? 0 : (descending ? -1 : 1);
            } else {
                return second.activity.equals("-") ? (descending ? 1 : -1) : first.activity.compareTo(second.activity);
            }
        } else if (column == 4) {
            // Passing (byte) 0 satisfies isTournamentWorld's guard, and 626578423 on the next
            // branch satisfies isHighRiskWorld's guard.
            return first.isTournamentWorld((byte) 0) ? (second.isTournamentWorld((byte) 0) ? 0 : 1) : (second.isTournamentWorld((byte) 0) ? -1 : 0);
        } else if (5 == column) {
            return isHighRiskWorld(first, 626578423) ? (isHighRiskWorld(second, 626578423) ? 0 : 1) : (isHighRiskWorld(second, 626578423) ? -1 : 0);
        } else if (6 == column) {
            return first.isLeague(263861223) ? (second.isLeague(247964177) ? 0 : 1) : (second.isLeague(-604035345) ? -1 : 0);
        } else if (7 == column) {
            return first.isFreeToPlay(1453494823) ? (second.isFreeToPlay(332470058) ? 0 : 1) : (second.isFreeToPlay(890303143) ? -1 : 0);
        } else {
            return first.id * -1629157461 - second.id * -1629157461;
        }
    }

    /**
     * Identical in logic to compareWorlds and compareWorldsB; only the check values passed to
     * isLeague and isFreeToPlay differ, and all of them clear those methods' guards.
     */
    static int compareWorldsScaled(WorldInfo first, WorldInfo second, int column, boolean descending) {
        if (1 == column) {
            int firstCount = first.playerCount * -1577918565;
            int secondCount = second.playerCount * -1577918565;
            // The mapping of -1 to 2001 applies to ascending only, leaving descending to place -1
            // last through the caller's negation.
            if (!descending) {
                if (firstCount == -1) {
                    firstCount = 2001;
                }

                if (secondCount == -1) {
                    secondCount = 2001;
                }
            }

            return firstCount - secondCount;
        } else if (column == 2) {
            return first.location * -1287536749 - -1287536749 * second.location;
        } else if (column == 3) {
            if (first.activity.equals("-")) {
                return second.activity.equals("-") ? 0 : (descending ? -1 : 1);
            } else {
                return second.activity.equals("-") ? (descending ? 1 : -1) : first.activity.compareTo(second.activity);
            }
        } else if (column == 4) {
            return first.isTournamentWorld((byte) 0) ? (second.isTournamentWorld((byte) 0) ? 0 : 1) : (second.isTournamentWorld((byte) 0) ? -1 : 0);
        } else if (5 == column) {
            // A set flag ranks 1 and an unset flag 0, so two flagged worlds compare equal and fall
            // to the tie-break column.
            return isHighRiskWorld(first, 626578423) ? (isHighRiskWorld(second, 626578423) ? 0 : 1) : (isHighRiskWorld(second, 626578423) ? -1 : 0);
        } else if (6 == column) {
            return first.isLeague(-86601491) ? (second.isLeague(700303694) ? 0 : 1) : (second.isLeague(-244817640) ? -1 : 0);
        } else if (7 == column) {
            return first.isFreeToPlay(791747783) ? (second.isFreeToPlay(1618592290) ? 0 : 1) : (second.isFreeToPlay(1728809891) ? -1 : 0);
        } else {
            // The id difference is the last resort for any column code outside 1 to 7.
            return first.id * -1629157461 - second.id * -1629157461;
        }
    }

    // A character is allowed if it is not a control character and is alphanumeric or in one of the allowed sets.
    static final boolean isValidNameChar(char c, int check) {
        try {
            // Control characters are rejected first, before the alphanumeric and set lookups, so
            // they never reach the tables. Every path that returns a verdict requires check to be
            // 679845809, otherwise an exception is thrown.
            if (Character.isISOControl(c)) {
                if (check != 679845809) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // Letters and digits, as judged by CharacterHolder.isAlphanumeric, are accepted
            // without scanning either table.
            if (CharacterHolder.isAlphanumeric(c)) {
                if (check != 679845809) {
                    throw new IllegalStateException();
                }
                return true;
            }
            // The symbols table is scanned linearly and the first match accepts; the guard is
            // tested on each pass.
            char[] symbols = NameChars.symbols;
            for (int i = 0; i < symbols.length; i++) {
                if (check != 679845809) {
                    throw new IllegalStateException();
                }
                if (c == symbols[i]) {
                    if (check != 679845809) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            // The extras table is consulted only when symbols had no match; a character in neither
            // table is rejected.
            char[] extras = NameChars.extras;
            for (int i = 0; i < extras.length; i++) {
                if (extras[i] == c) {
                    if (check != 679845809) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "cg.aq(" + ')');
        }
    }
}
