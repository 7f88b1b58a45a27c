/*
 * Keeps a reusable pool of ViewSettings records, of which only the first count are live, and
 * builds those records from span end points. The update methods sort each call by which of min0
 * and max0 is -1. They then add one or two records, or turn a matching earlier record of the
 * opposite kind into a typeThree record in place. The merge passes scan adjacent typeTwo/typeOne
 * pairs and fold two pairs with crossed widths into one typeThree record. The flush methods send
 * each live record whose baseX reads as non-zero through writeEntry, and resetting only sets count
 * to 0, so the next round overwrites pooled records instead of allocating new ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

// Integer fields hold scrambled values; each read multiplies by a key to decode them.
public final class SpanTable {

    /**
     * Live record count, kept in stored form: every read multiplies it by -147781071, and each add
     * step adds 652742353 to the stored value, so it must not be changed any other way; a stored 0
     * reads as 0.
     */
    int               count;
    /**
     * Value that the first update case writes into baseX, passed as typeBase * 675839531.
     */
    static int        typeBase       = 1294439055;
    /**
     * The merge passes write blank, times a constant, into the baseX of the records they absorb.
     */
    static int        blank          = 0;
    /**
     * typeOne * 1781704875 is the baseX of records made from a max end, and the update and merge
     * code compare baseX against this same product.
     */
    static int        typeOne        = 1822691843;
    /**
     * typeTwo * -634968319 is the baseX of records made from a min end, and it is used the same
     * way as typeOne.
     */
    static int        typeTwo        = -1382829566;
    /**
     * typeThree * -1362571555 is written into baseX when a record is converted after finding its
     * partner.
     */
    static int        typeThree      = -733534565;
    final static int  maxEntries     = 15;
    final static int  minEntries     = 9;
    static String     statusText     = null;
    /**
     * Pool whose size can exceed count; the objects past count are stale records kept for reuse.
     */
    ArrayList         entries        = new ArrayList(10);
    static TlsSocket     currentCache   = null;

    SpanTable() {
        this.count = 0;
        // Pre-fills the pool with ten records, so the first ten adds reuse them instead of growing
        // the list; the key passed is above the -1250403082 threshold, so the fill loop does not
        // throw.
        SpanTable.growEntries(this, 10, -1116949378);
    }

    /**
     * Appends requestedCount fresh ViewSettings to the pool without touching count; a count of
     * zero or less adds nothing. Any RuntimeException is rethrown through ErrorReporter.wrap.
     */
    void fillEntries(int requestedCount, int phaseKey) {
        try {
            for (int entryIndex = 0; entryIndex < requestedCount; entryIndex++) {
                // A phaseKey at or below -1250403082 throws before the first append, and the catch
                // below wraps that throw.
                if (phaseKey <= -1250403082) {
                    throw new IllegalStateException();
                }

                this.entries.add(new ViewSettings());
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.aq(" + ')');
        }
    }

    /**
     * Static form of fillEntries for a given table, with the same loop, the same threshold and the
     * same wrapped error.
     */
    public static void growEntries(SpanTable table, int requestedCount, int phaseKey) {
        if (table == null) {
            table.fillEntries(requestedCount, requestedCount);
            return;
        }

        try {
            for (int entryIndex = 0; entryIndex < requestedCount; entryIndex++) {
                if (phaseKey <= -1250403082) {
                    throw new IllegalStateException();
                }

                table.entries.add(new ViewSettings());
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.aq(" + ')');
        }
    }

    /**
     * Handles one span on a plane from two ends, (min0, min1) and (max0, max1), where -1 in min0
     * or max0 means that end is absent. At most one of four cases runs, and inputs that match
     * none, such as both ends -1, change nothing.
     */
    void updateRange(int planeValue, int min0, int min1, int max0, int max1) {
        // Case one covers both ends at the same present position with different second values and
        // adds one typeBase record with width min0 and depth max1 - min1; for min0 = max0 = 5,
        // min1 = 2 and max1 = 7 it adds width 5 and depth 5.
        if (min0 == max0 && min0 != -1 && max1 != min1) {
            this.addEntry(
                typeBase * 675839531,
                planeValue,
                -1,
                min0,
                -1,
                max1 - min1,
                -1496661608
            );
        }
        else if (-1 == min0 && (-1 != max0 && max1 > 0)) {
            // Case two covers a lone max end with max1 above 0: it first looks for an open typeTwo
            // record with the same width and depth to pair with.
            boolean merged = false;

            // Scans only the first count records, because the pool beyond them holds stale data.
            for (int entryIndex = 0; entryIndex < this.count * -147781071; entryIndex++) {
                ViewSettings entry = (ViewSettings) this.entries.get(entryIndex);

                // A typeTwo record whose width equals max0 and whose depth equals max1 is closed
                // here. It becomes a typeThree record in place, baseZ is set from planeValue, and
                // height and depth are set to fixed stored constants; the break means only the
                // first such record changes.
                if (entry.baseX * -585593971 == typeTwo * -634968319 && entry.width * -282891067 == max0 && max1 == entry.depth * -1308560273) {
                    entry.baseX = typeThree * -1362571555;
                    entry.baseZ = planeValue * -616472977;
                    entry.height = -928717191;
                    entry.depth = 1751717233;
                    merged = true;

                    break;
                }
            }

            // With no partner found, the max end is stored as a new typeOne record holding max0
            // and max1, so a later min-end call can pair with it.
            if (!merged) {
                this.addEntry(
                    typeOne * 1781704875,
                    planeValue,
                    -1,
                    max0,
                    -1,
                    max1,
                    -1496661608
                );
            }
        }
        else if (min0 != -1 && -1 == max0 && min1 > 0) {
            // Case three mirrors case two for a lone min end with min1 above 0 and looks for an
            // open typeOne record instead.
            boolean merged = false;

            for (int entryIndex = 0; entryIndex < this.count * -147781071; entryIndex++) {
                ViewSettings entry = (ViewSettings) this.entries.get(entryIndex);

                if (-585593971 * entry.baseX == typeOne * 1781704875 && entry.width * -282891067 == min0 && min1 == -1308560273 * entry.depth) {
                    entry.baseX = typeThree * -1362571555;
                    entry.baseZ = planeValue * -616472977;
                    // Height takes the record's old width, stored again through multiplying by
                    // -1907058461, before the next line overwrites width with a constant; swapping
                    // these two lines would lose the width.
                    entry.height = entry.width * -1907058461;
                    entry.width = -158413325;
                    entry.depth = 1751717233;
                    merged = true;

                    break;
                }
            }

            // With no typeOne partner, the min end is stored as a typeTwo record.
            if (!merged) {
                this.addEntry(
                    typeTwo * -634968319,
                    planeValue,
                    -1,
                    min0,
                    -1,
                    min1,
                    -1496661608
                );
            }
        }
        else if (-1 != min0 && max0 != -1 && max0 != min0) {
            // Case four covers both ends present at different positions: it stores the min end as
            // typeTwo and the max end as typeOne without searching for partners, so cases two and
            // three or a merge pass can pair them later.
            this.addEntry(
                typeTwo * -634968319,
                planeValue,
                -1,
                min0,
                -1,
                min1,
                -1496661608
            );

            this.addEntry(
                typeOne * 1781704875,
                planeValue,
                -1,
                max0,
                -1,
                max1,
                -1496661608
            );
        }
    }

    /**
     * Writes a record with the six given fields at index count, adds one pooled object first when
     * count has reached the pool size, then advances count one step; it matches addEntry without
     * the error wrapping. The decoded count must not exceed the pool size, or get throws.
     */
    void addRecord(int baseX, int baseY, int baseZ, int width, int height, int depth) {
        if (this.count * -147781071 >= this.entries.size()) {
            this.entries.add(new ViewSettings());
        }

        // Reuses the pooled object at index count; setBounds overwrites whatever an earlier round
        // left in it.
        ViewSettings entry = (ViewSettings) this.entries.get(this.count * -147781071);
        entry.setBounds(baseX, baseY, baseZ, width, height, depth, -1321817710);
        this.count += 652742353;
    }

    /**
     * Static form of addRecord that writes into dst.
     */
    public static void appendEntry(SpanTable dst, int baseX, int baseY, int baseZ, int width, int height, int depth) {
        if (dst.count * -147781071 >= dst.entries.size()) {
            dst.entries.add(new ViewSettings());
        }

        ViewSettings entry = (ViewSettings) dst.entries.get(dst.count * -147781071);
        entry.setBounds(baseX, baseY, baseZ, width, height, depth, -1321817710);
        dst.count += 652742353;
    }

    /**
     * The seventh argument is not read; errors from growing the pool or from setBounds are
     * rethrown through ErrorReporter.wrap.
     */
    void addEntry(int baseX, int baseY, int baseZ, int width, int height, int depth, int ignored) {
        try {
            if (this.count * -147781071 >= this.entries.size()) {
                this.entries.add(new ViewSettings());
            }

            ViewSettings entry = (ViewSettings) this.entries.get(this.count * -147781071);
            entry.setBounds(baseX, baseY, baseZ, width, height, depth, -1321817710);
            this.count += 652742353;

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.ae(" + ')');
        }
    }

    /**
     * Empties the table logically: the records stay in the pool, and the next adds overwrite them.
     */
    void rewind() {
        this.count = 0;
    }

    void reset() {
        this.count = 0;
    }

    /** Empties the table: the same as reset. */
    void resetCount() {
        this.reset();
    }

    /**
     * Same effect as reset; the argument is not read.
     */
    void clearEntries(int ignored) {
        try {
            this.count = 0;

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.ah(" + ')');
        }
    }

    /**
     * Appends requestedCount blank records to the pool, with no threshold check and no change to
     * count.
     */
    void addBlankEntries(int requestedCount) {
        for (int entryIndex = 0; entryIndex < requestedCount; entryIndex++) {
            this.entries.add(new ViewSettings());
        }
    }

    /**
     * Sends one record. It packs tableHandle and the six field values, each read through its own
     * multiplier, into an argument array. It then encodes the array with the object from
     * VorbisDecoder.obtain(18, ...), finishes it and passes the result to
     * AssetLoader.applyBufferLimits.
     */
    void writeEntry(int tableHandle, ViewSettings entry, int ignored) {
        try {
            // The values go in as boxed Integers, in the order handle, baseX, baseY, baseZ, width,
            // height, depth.
            Object[] args = new Object[] {
                tableHandle,
                entry.baseX * -585593971,
                entry.baseY * -2121243177,
                entry.baseZ * 258457743,
                -282891067 * entry.width,
                entry.height * -1678287817,
                -1308560273 * entry.depth
            };

            AssetLoader.applyBufferLimits(
                VorbisDecoder.obtain(18, -2034021700)
                    .encode(args, 134218240)
                    .finish(1130030520),
                -2138251499
            );

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.aa(" + ')');
        }
    }

    /**
     * Packs and sends the record the same way as writeEntry, with different key arguments to
     * obtain and finish and no error wrapping.
     */
    void sendEntryBuffer(int handle, ViewSettings entry) {
        Object[] args = new Object[] {
            handle,
            entry.baseX * -585593971,
            entry.baseY * -2121243177,
            entry.baseZ * 258457743,
            entry.width * -282891067,
            entry.height * -1678287817,
            entry.depth * -1308560273
        };

        AssetLoader.applyBufferLimits(
            VorbisDecoder.obtain(18, -57610015)
                .encode(args, 134218240)
                .finish(-493310653),
            -2081818938
        );
    }

    /**
     * Static form of sendEntryBuffer that takes the handle as src and packs the same seven values.
     */
    public static void sendEntry(SpanTable dst, int src, ViewSettings entry) {
        if (dst == null) {
            dst.addEntry(
                src,
                src,
                src,
                src,
                src,
                src,
                src
            );
        }

        Object[] args = new Object[] {
            src,
            entry.baseX * -585593971,
            entry.baseY * -2121243177,
            entry.baseZ * 258457743,
            -282891067 * entry.width,
            entry.height * -1678287817,
            entry.depth * -1308560273
        };

        AssetLoader.applyBufferLimits(
            VorbisDecoder.obtain(18, 251090258)
                .encode(args, 134218240)
                .finish(1940384463),
            -2131368600
        );
    }

    /**
     * Applies the same four cases as updateRange, line for line.
     */
    void updateSpan(int planeValue, int min0, int min1, int max0, int max1) {
        if (min0 == max0 && min0 != -1 && max1 != min1) {
            this.addEntry(
                typeBase * 675839531,
                planeValue,
                -1,
                min0,
                -1,
                max1 - min1,
                -1496661608
            );
        }
        else if (-1 == min0 && -1 != max0 && max1 > 0) {
            boolean merged = false;

            for (int entryIndex = 0; entryIndex < this.count * -147781071; entryIndex++) {
                ViewSettings entry = (ViewSettings) this.entries.get(entryIndex);

                if (entry.baseX * -585593971 == typeTwo * -634968319 && entry.width * -282891067 == max0 && max1 == entry.depth * -1308560273) {
                    entry.baseX = typeThree * -1362571555;
                    entry.baseZ = planeValue * -616472977;
                    entry.height = -928717191;
                    entry.depth = 1751717233;
                    merged = true;

                    break;
                }
            }

            if (!merged) {
                this.addEntry(
                    typeOne * 1781704875,
                    planeValue,
                    -1,
                    max0,
                    -1,
                    max1,
                    -1496661608
                );
            }
        }
        else if (min0 != -1 && -1 == max0 && min1 > 0) {
            boolean merged = false;

            for (int entryIndex = 0; entryIndex < this.count * -147781071; entryIndex++) {
                ViewSettings entry = (ViewSettings) this.entries.get(entryIndex);

                if (-585593971 * entry.baseX == typeOne * 1781704875 && entry.width * -282891067 == min0 && min1 == -1308560273 * entry.depth) {
                    entry.baseX = typeThree * -1362571555;
                    entry.baseZ = planeValue * -616472977;
                    entry.height = entry.width * -1907058461;
                    entry.width = -158413325;
                    entry.depth = 1751717233;
                    merged = true;

                    break;
                }
            }

            if (!merged) {
                this.addEntry(
                    typeTwo * -634968319,
                    planeValue,
                    -1,
                    min0,
                    -1,
                    min1,
                    -1496661608
                );
            }
        }
        else if (-1 != min0 && max0 != -1 && max0 != min0) {
            this.addEntry(
                typeTwo * -634968319,
                planeValue,
                -1,
                min0,
                -1,
                min1,
                -1496661608
            );

            this.addEntry(
                typeOne * 1781704875,
                planeValue,
                -1,
                max0,
                -1,
                max1,
                -1496661608
            );
        }
    }

    /**
     * Computes rowBase[kind] * 128 + index * 128, which equals (rowBase[kind] + index) * 128 in
     * int arithmetic; for rowBase[kind] = 3 and index = 2 the result is 384 + 256 = 640. A kind
     * outside rowBase throws, and the exception is wrapped.
     */
    public static int packIndex(int kind, int index, byte ignored) {
        try {
            return Renderer.rowBase[kind] * 128 + (index << 7);

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.aq(" + ')');
        }
    }

    /**
     * Returns the first WorldViewImpl, in iteration order, whose worldEntities holds targetId; if
     * none does, it falls back to owners.getTopLevel. An ignored value of -150481502 throws once
     * the loop runs.
     */
    public static WorldViewImpl findOwner(int targetId, WorldViewManager owners, int ignored) {
        try {
            Iterator iterator = owners.iterator();

            while (iterator.hasNext()) {
                if (ignored == -150481502) {
                    throw new IllegalStateException();
                }

                WorldViewImpl candidate = (WorldViewImpl) iterator.next();

                if (candidate.worldEntities.lookup(targetId) != null) {
                    if (ignored == -150481502) {
                        throw new IllegalStateException();
                    }

                    return candidate;
                }
            }

            return owners.getTopLevel(-2146016954);

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.ah(" + ')');
        }
    }

    static void applyFromSlot(WorldViewImpl owner, int ignored) {
        try {
            // Looks up the entity at client.selectedIndex, read through multiplying by 919109735;
            // a missing entity returns quietly, so applyTarget is only called with a non-null
            // entity.
            WorldEntity widget = (WorldEntity) owner.worldEntities.lookup(client.selectedIndex * 919109735);

            if (widget == null) {
                if (ignored == 721747053) {
                    throw new IllegalStateException();
                }

                return;
            }

            Renderer.applyTarget(owner, widget, false, (byte) 28);

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.co(" + ')');
        }
    }

    /**
     * Sends each of the first count records whose baseX reads as non-zero through writeEntry, in
     * pool order, and skips records whose baseX reads as zero.
     */
    public static void flushEntries(SpanTable dst, int tableHandle, int phaseKey) {
        if (dst == null) {
            dst.flushPending(tableHandle, tableHandle);
        }

        try {
            for (int entryIndex = 0; entryIndex < dst.count * -147781071; entryIndex++) {
                // A phaseKey at or above 1360621144 stops before the first record, so nothing is
                // sent.
                if (phaseKey >= 1360621144) {
                    return;
                }

                ViewSettings entry = (ViewSettings) dst.entries.get(entryIndex);

                if (entry.baseX * -585593971 != 0) {
                    if (phaseKey >= 1360621144) {
                        throw new IllegalStateException();
                    }

                    dst.writeEntry(tableHandle, entry, -465623093);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.ap(" + ')');
        }
    }

    /**
     * This walks the same range and uses the same phase exit as flushEntries. The skip test here
     * reads baseX, as flushEntries does.
     */
    void flushPending(int tableHandle, int phaseKey) {
        try {
            for (int entryIndex = 0; entryIndex < this.count * -147781071; entryIndex++) {
                if (phaseKey >= 1360621144) {
                    return;
                }

                ViewSettings entry = (ViewSettings) this.entries.get(entryIndex);

                if (entry.baseX * -585593971 != 0) {
                    if (phaseKey >= 1360621144) {
                        throw new IllegalStateException();
                    }

                    this.writeEntry(tableHandle, entry, -465623093);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.ap(" + ')');
        }
    }

    /**
     * Applies the same classification as updateRange as nested tests, and each test first checks
     * ignored. An ignored value of 0 or above throws or returns without change on every path, so
     * only a negative byte lets work happen. A call that matches a case returns right after it,
     * which keeps the cases exclusive like the else-if chain.
     */
    void updateSpanChecked(
        int planeValue,
        int min0,
        int min1,
        int max0,
        int max1,
        byte ignored
    ) {
        try {
            if (min0 == max0) {
                if (ignored >= 0) {
                    throw new IllegalStateException();
                }

                if (min0 != -1) {
                    if (ignored >= 0) {
                        throw new IllegalStateException();
                    }

                    if (max1 != min1) {
                        if (ignored >= 0) {
                            throw new IllegalStateException();
                        }

                        this.addEntry(
                            typeBase * 675839531,
                            planeValue,
                            -1,
                            min0,
                            -1,
                            max1 - min1,
                            -1496661608
                        );

                        return;
                    }
                }
            }

            // Case two is reached only when case one did not return.
            if (-1 == min0) {
                if (ignored >= 0) {
                    return;
                }

                if (-1 != max0) {
                    if (ignored >= 0) {
                        throw new IllegalStateException();
                    }

                    if (max1 > 0) {
                        if (ignored >= 0) {
                            return;
                        }

                        boolean merged = false;

                        for (int entryIndex = 0; entryIndex < this.count * -147781071; entryIndex++) {
                            if (ignored >= 0) {
                                throw new IllegalStateException();
                            }

                            ViewSettings entry = (ViewSettings) this.entries.get(entryIndex);

                            if (entry.baseX * -585593971 == typeTwo * -634968319) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }

                                if (entry.width * -282891067 == max0) {
                                    if (ignored >= 0) {
                                        throw new IllegalStateException();
                                    }

                                    if (max1 == entry.depth * -1308560273) {
                                        if (ignored >= 0) {
                                            throw new IllegalStateException();
                                        }

                                        entry.baseX = typeThree * -1362571555;
                                        entry.baseZ = planeValue * -616472977;
                                        entry.height = -928717191;
                                        entry.depth = 1751717233;
                                        merged = true;

                                        break;
                                    }
                                }
                            }
                        }

                        if (!merged) {
                            if (ignored >= 0) {
                                throw new IllegalStateException();
                            }

                            this.addEntry(
                                typeOne * 1781704875,
                                planeValue,
                                -1,
                                max0,
                                -1,
                                max1,
                                -1496661608
                            );
                        }

                        return;
                    }
                }
            }

            if (min0 != -1) {
                if (ignored >= 0) {
                    throw new IllegalStateException();
                }

                if (-1 == max0) {
                    if (ignored >= 0) {
                        throw new IllegalStateException();
                    }

                    if (min1 > 0) {
                        boolean merged = false;

                        for (int entryIndex = 0; entryIndex < this.count * -147781071; entryIndex++) {
                            if (ignored >= 0) {
                                throw new IllegalStateException();
                            }

                            ViewSettings entry = (ViewSettings) this.entries.get(entryIndex);

                            if (-585593971 * entry.baseX == typeOne * 1781704875) {
                                if (ignored >= 0) {
                                    throw new IllegalStateException();
                                }

                                if (entry.width * -282891067 == min0 && min1 == -1308560273 * entry.depth) {
                                    if (ignored >= 0) {
                                        return;
                                    }

                                    entry.baseX = typeThree * -1362571555;
                                    entry.baseZ = planeValue * -616472977;
                                    // Keeps the same height-before-width order as in updateRange.
                                    entry.height = entry.width * -1907058461;
                                    entry.width = -158413325;
                                    entry.depth = 1751717233;
                                    merged = true;

                                    break;
                                }
                            }
                        }

                        if (!merged) {
                            if (ignored >= 0) {
                                throw new IllegalStateException();
                            }

                            this.addEntry(
                                typeTwo * -634968319,
                                planeValue,
                                -1,
                                min0,
                                -1,
                                min1,
                                -1496661608
                            );
                        }

                        return;
                    }
                }
            }

            if (-1 != min0) {
                if (ignored >= 0) {
                    throw new IllegalStateException();
                }

                if (max0 != -1) {
                    if (ignored >= 0) {
                        throw new IllegalStateException();
                    }

                    if (max0 != min0) {
                        if (ignored >= 0) {
                            throw new IllegalStateException();
                        }

                        this.addEntry(
                            typeTwo * -634968319,
                            planeValue,
                            -1,
                            min0,
                            -1,
                            min1,
                            -1496661608
                        );

                        this.addEntry(
                            typeOne * 1781704875,
                            planeValue,
                            -1,
                            max0,
                            -1,
                            max1,
                            -1496661608
                        );
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.az(" + ')');
        }
    }

    /**
     * Repeats passes over the first count records until a pass merges nothing, and each pass
     * restarts after its first merge.
     */
    public static void mergeDuplicates(SpanTable dst, int ignored) {
        if (dst == null) {
            dst.mergeRuns(ignored);
            return;
        }

        try {
            boolean changed;

            do {
                int matchBaseY = -1;
                int matchIndex = -1;
                int matchDepth = -1;
                int matchWidth = -1;
                changed = false;

                // Starts at 1, so each step compares record i with record i - 1.
                for (int entryIndex = 1; entryIndex < dst.count * -147781071; entryIndex++) {
                    // An ignored value at or below -1540834775 returns before any merge.
                    if (ignored <= -1540834775) {
                        return;
                    }

                    ViewSettings current = (ViewSettings) dst.entries.get(entryIndex);
                    ViewSettings previous = (ViewSettings) dst.entries.get(entryIndex - 1);

                    // The first typeTwo-then-typeOne pair on one baseY is remembered, with its
                    // position and both widths. The continue skips the merge test for that pair,
                    // and once a pair is remembered this test does not fire again in the pass.
                    if (
                        -1 == matchBaseY
                            && typeTwo * -634968319 == -585593971 * previous.baseX
                            && typeOne * 1781704875 == current.baseX * -585593971
                            && current.baseY * -2121243177 == previous.baseY * -2121243177
                    ) {
                        matchBaseY = current.baseY * -2121243177;
                        matchIndex = entryIndex;
                        matchDepth = -282891067 * previous.width;
                        matchWidth = current.width * -282891067;

                        continue;
                    }

                    // A later typeTwo-then-typeOne pair on a shared baseY closes the run when its
                    // widths are the remembered ones crossed. The two pairs need not share a baseY
                    // with each other: for records [typeTwo w3 y5, typeOne w8 y5, typeTwo w8 y9,
                    // typeOne w3 y9], the pair at 0,1 is remembered and the pair at 2,3 matches.
                    if (
                        matchBaseY != -1
                            && -585593971 * previous.baseX == -634968319 * typeTwo
                            && typeOne * 1781704875 == -585593971 * current.baseX
                            && current.baseY * -2121243177 == previous.baseY * -2121243177
                            && matchWidth == -282891067 * previous.width
                            && matchDepth == -282891067 * current.width
                    ) {
                        // In that example, records 0, 1 and 3 get blank in baseX. Record 2
                        // (previous) becomes the typeThree record, taking baseZ from record 0's
                        // baseY and height from record 0's width, each stored through its own
                        // multiplier.
                        ViewSettings mergeTarget = (ViewSettings) dst.entries.get(matchIndex);
                        ViewSettings mergeRun = (ViewSettings) dst.entries.get(matchIndex - 1);

                        mergeRun.baseX = blank * 1052990629;
                        mergeTarget.baseX = blank * 1052990629;
                        current.baseX = blank * 1052990629;
                        previous.baseX = -1362571555 * typeThree;
                        previous.baseZ = mergeRun.baseY * -73917895;
                        previous.height = -1907058461 * mergeRun.width;
                        previous.depth = 1751717233;
                        changed = true;

                        break;
                    }
                }

            } while (changed);

            if (ignored <= -1540834775) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.aj(" + ')');
        }
    }

    /**
     * Runs the same merge loop as mergeDuplicates on this table, without phase checks or error
     * wrapping; the first absorbed record's baseX is written as blank * 295873332 instead of blank
     * * 1052990629.
     */
    void mergeSegments() {
        boolean changed;

        do {
            int matchBaseY = -1;
            int matchIndex = -1;
            int matchDepth = -1;
            int matchWidth = -1;
            changed = false;

            for (int entryIndex = 1; entryIndex < count * -147781071; entryIndex++) {
                ViewSettings current = (ViewSettings) entries.get(entryIndex);
                ViewSettings previous = (ViewSettings) entries.get(entryIndex - 1);

                if (
                    -1 == matchBaseY
                        && typeTwo * -634968319 == -585593971 * previous.baseX
                        && 1781704875 * typeOne == current.baseX * -585593971
                        && -2121243177 * current.baseY == -2121243177 * previous.baseY
                ) {
                    matchBaseY = current.baseY * -2121243177;
                    matchIndex = entryIndex;
                    matchDepth = -282891067 * previous.width;
                    matchWidth = current.width * -282891067;

                    continue;
                }

                if (
                    matchBaseY != -1
                        && -585593971 * previous.baseX == -634968319 * typeTwo
                        && typeOne * 1781704875 == -585593971 * current.baseX
                        && current.baseY * -2121243177 == previous.baseY * -2121243177
                        && matchWidth == -282891067 * previous.width
                        && matchDepth == -282891067 * current.width
                ) {
                    ViewSettings mergeTarget = (ViewSettings) entries.get(matchIndex);
                    ViewSettings mergeRun = (ViewSettings) entries.get(matchIndex - 1);

                    mergeRun.baseX = blank * 295873332;
                    mergeTarget.baseX = blank * 1052990629;
                    current.baseX = blank * 1052990629;
                    previous.baseX = -1362571555 * typeThree;
                    previous.baseZ = mergeRun.baseY * -73917895;
                    previous.height = -1907058461 * mergeRun.width;
                    previous.depth = 1751717233;
                    changed = true;

                    break;
                }
            }

        } while (changed);
    }

    /**
     * Instance form of mergeDuplicates, with phaseKey in place of ignored.
     */
    void mergeRuns(int phaseKey) {
        try {
            boolean changed;

            do {
                int matchBaseY = -1;
                int matchIndex = -1;
                int matchDepth = -1;
                int matchWidth = -1;
                changed = false;

                for (int entryIndex = 1; entryIndex < this.count * -147781071; entryIndex++) {
                    if (phaseKey <= -1540834775) {
                        return;
                    }

                    ViewSettings current = (ViewSettings) this.entries.get(entryIndex);
                    ViewSettings previous = (ViewSettings) this.entries.get(entryIndex - 1);

                    if (
                        -1 == matchBaseY
                            && typeTwo * -634968319 == -585593971 * previous.baseX
                            && typeOne * 1781704875 == current.baseX * -585593971
                            && -2121243177 * current.baseY == -2121243177 * previous.baseY
                    ) {
                        matchBaseY = current.baseY * -2121243177;
                        matchIndex = entryIndex;
                        matchDepth = -282891067 * previous.width;
                        matchWidth = current.width * -282891067;

                        continue;
                    }

                    if (
                        matchBaseY != -1
                            && -585593971 * previous.baseX == -634968319 * typeTwo
                            && typeOne * 1781704875 == -585593971 * current.baseX
                            && current.baseY * -2121243177 == previous.baseY * -2121243177
                            && matchWidth == -282891067 * previous.width
                            && matchDepth == -282891067 * current.width
                    ) {
                        ViewSettings mergeTarget = (ViewSettings) this.entries.get(matchIndex);
                        ViewSettings mergeRun = (ViewSettings) this.entries.get(matchIndex - 1);

                        mergeRun.baseX = blank * 1052990629;
                        mergeTarget.baseX = blank * 1052990629;
                        current.baseX = 1052990629 * blank;
                        previous.baseX = -1362571555 * typeThree;
                        previous.baseZ = -73917895 * mergeRun.baseY;
                        previous.height = mergeRun.width * -1907058461;
                        previous.depth = 1751717233;
                        changed = true;

                        break;
                    }
                }

            } while (changed);

            // A phaseKey at or below -1540834775 returns from inside the loop when count is at
            // least 2. With fewer records the loop body never runs, so control reaches this check,
            // which throws, and the catch wraps the exception.
            if (phaseKey <= -1540834775) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ci.aj(" + ')');
        }
    }
}
