/*
 * Loads one group of archive entries and tracks how far the loading has got. setPosition or
 * setCoordinates records the expected index CRC and version, then fetches the index from
 * remoteSource through WorkerPool or from onDemand. The bytes come back through onGroupData or one
 * of its variants, which checks the CRC, format and version, decodes the index and calls
 * reloadAll. reloadAll queues a WorkItem on WorkerPool for each entry with a positive count and
 * starts a daemon worker when none is pending; each entry that arrives is checked against crcs and
 * tails, flagged in loaded and, when urgent, kept in data. One static CRC32 is shared by every
 * group, and the progress methods combine state, loaded, data and onDemand figures into
 * percentages, while runOpcode maps settings opcodes onto client.settings.
 */
package unnamed;

import java.util.zip.CRC32;

/**
 * Inherits the index tables (hashes, crcs, tails, counts, indices, data, blobs), decodeIndex and
 * findEntry; this class fills loaded and decides whether each entry comes from disk or from
 * onDemand.
 */
public class ResourceGroup extends ArchiveLoader {

    /**
     * Written with scaled constants; readers multiply it by 227431173. A product of 1 means an
     * index is already loaded, which isReady and the progress methods report and which the index
     * paths refuse to replace; 2 counts as finished only for an optional group.
     */
    volatile int state;
    static final int MAX_RETRIES = 200;
    static final byte FLAG_NONE = 0;
    /**
     * The state product that the group progress methods report as 100, but only when optional is
     * set.
     */
    static final int STATE_ERROR = 2;
    static final int STATE_READY = 200;
    /**
     * Local store for entry bytes: storeFile writes verified entries here and marks them in
     * loaded, and requestFile reads from it only for entries already marked. When null, reloadAll
     * queues nothing and sets state at once.
     */
    SectorStore dataSource;
    /**
     * One checker shared by every group. Each path resets it before use, and only onGroupDataFull
     * holds its monitor while updating it.
     */
    static CRC32 crc = new CRC32();
    /**
     * When set, a state product of 2 counts as 100% in the group progress methods.
     */
    boolean optional;
    static final int CODE_ZERO = 0;
    /**
     * Store holding the group's index: onGroupData treats bytes from this exact instance (compared
     * with ==) as the index, and storeFile writes the index here under the group id. When it is
     * null, setPosition asks onDemand for the index instead.
     */
    SectorStore remoteSource;
    /**
     * Holds the constructor's id multiplied by 1207918139; every onDemand call and getGroupId pass
     * it on multiplied by -372389133.
     */
    int groupId;

    /**
     * True once state reads as 1, the same test onGroupData and storeFile use to refuse a second
     * index.
     */
    public boolean isReady(byte b) {
        try {
            return 227431173 * state == 1;
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.aq(" + ')');
        }
    }

    @Override
    public void releaseSlot(int slotIndex, byte b) {
        try {
            OnDemand.removeRequestFor(onDemand, groupId * -372389133, slotIndex, (byte) 28);
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.ae(" + ')');
        }
    }

    @Override
    void requestFile(int index, int guard) {
        try {
            // Disk is read only when a dataSource exists and loaded marks the entry. Before
            // reloadAll has sized loaded, or for an unmarked entry, the request falls through to
            // onDemand.
            if (dataSource != null) {
                if (guard >= 1491123636) {
                    return;
                }
                if (null != loaded) {
                    if (guard >= 1491123636) {
                        throw new IllegalStateException();
                    }
                    if (loaded[index]) {
                        if (guard >= 1491123636) {
                            throw new IllegalStateException();
                        }
                        WorkerPool.requestChunk(index, dataSource, this);
                        return;
                    }
                }
            }
            // Network fallback: crcs[index] travels with the request, so the reply can be checked
            // in onGroupData.
            onDemand.addRequest(this, -372389133 * groupId, index, crcs[index], (byte) 4, true, (short) 8482);
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.az(" + ')');
        }
    }

    boolean eager = false;
    int checksum;
    volatile boolean[] loaded;

    /**
     * Receives bytes from a store or from onDemand. Bytes from remoteSource are the group index;
     * anything else is the entry at entryIndex, and urgent decides whether verified bytes are kept
     * in data.
     */
    public void onGroupData(SectorStore store, int entryIndex, byte[] data, boolean urgent) {
        if (remoteSource == store) {
            // An index arriving after state reads as 1 is treated as an error, not as a reload.
            if (1 == 227431173 * state) {
                throw new RuntimeException();
            }
            // A missing index is asked for again from onDemand with the expected checksum; nothing
            // is thrown.
            if (null == data) {
                onDemand.addRequest(this, MessageType2.TYPE_255.op * 1248972653, -372389133 * groupId, checksum * -283933111, (byte) 0, true, (short) 24355);
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length);
            // The CRC covers the whole index blob before it is decoded; a blob whose CRC32 differs
            // from checksum's product is dropped and requested again.
            if ((int) crc.getValue() != -283933111 * checksum) {
                onDemand.addRequest(this, MessageType2.TYPE_255.op * 1248972653, groupId * -372389133, -283933111 * checksum, (byte) 0, true, (short) 13901);
                return;
            }
            Buffer buffer = new Buffer(AbstractConnection.decode(data, -1563800432));
            int format = Buffer.readFormat(buffer, 1458974663);
            // Only formats 5, 6 and 7 are accepted; any other value throws, with the format, group
            // id and index in the message.
            if (format < 5 || format > 7) {
                throw new RuntimeException("" + format + "," + groupId * -372389133 + "," + entryIndex);
            }
            int fileVersion = 0;
            // Format 5 carries no version, so fileVersion stays 0 and version's product must then
            // be 0. Formats 6 and 7 read a four-byte version after the format.
            if (format >= 6) {
                fileVersion = buffer.readInt(-1446726045);
            }
            if (fileVersion != 1420327861 * version) {
                onDemand.addRequest(this, MessageType2.TYPE_255.op * 1248972653, groupId * -372389133, -283933111 * checksum, (byte) 0, true, (short) 23844);
                return;
            }
            // decodeIndex gets the same bytes that passed the CRC. reloadAll must follow, because
            // it sizes loaded to the new data table and queues the disk reads.
            decodeIndex(data, -351571431);
            reloadAll((byte) 1);
        } else {
            // A non-urgent reply for the entry held in lastIndex sets state to the value reloadAll
            // uses when it has no dataSource.
            if (!urgent && entryIndex == -2126352105 * lastIndex) {
                state = -1559592499;
            }
            // Four bytes or fewer cannot hold a trailer, so the entry is marked missing. It is
            // requested again only if the group or this call is urgent.
            if (null == data || data.length <= 4) {
                loaded[entryIndex] = false;
                if (this.urgent || urgent) {
                    onDemand.addRequest(this, -372389133 * groupId, entryIndex, crcs[entryIndex], (byte) 4, urgent, (short) 30585);
                }
                return;
            }
            crc.reset();
            // First attempt: a CRC over everything but the last four bytes, with those four bytes
            // read big-endian as the tail. A 10-byte entry hashes bytes 0–5 and reads bytes 6–9,
            // so a trailer of 12 34 56 78 gives 0x12345678.
            crc.update(data, 0, data.length - 4);
            int i1 = (int) crc.getValue();
            int i2 = (data[data.length - 4] & 255) << 24 | (data[data.length - 3] & 255) << 16 | (data[data.length - 2] & 255) << 8 | data[data.length - 1] & 255;
            // fall back to a two-byte trailer
            if (i1 != crcs[entryIndex] || i2 != tails[entryIndex]) {
                // For the same 10-byte entry, the second attempt takes the CRC over bytes 0–7 and
                // the tail from bytes 8–9, so 56 78 gives 0x5678.
                crc.reset();
                crc.update(data, 0, data.length - 2);
                i1 = (int) crc.getValue();
                i2 = (data[data.length - 2] & 255) << 8 | data[data.length - 1] & 255;
            }
            // The CRC and the tail must both match the index tables; if neither trailer layout
            // matches, the entry stays unloaded.
            if (crcs[entryIndex] != i1 || i2 != tails[entryIndex]) {
                loaded[entryIndex] = false;
                if (this.urgent || urgent) {
                    onDemand.addRequest(this, -372389133 * groupId, entryIndex, crcs[entryIndex], (byte) 4, urgent, (short) 22536);
                }
                return;
            }
            // The entry counts as loaded even when its bytes are not kept; only urgent replies
            // fill data.
            loaded[entryIndex] = true;
            if (urgent) {
                Object entry;
                if (data == null) {
                    entry = null;
                } else if (data.length > 136) {
                    ByteHolder holder = new ByteHolderImpl();
                    holder.store(data, -2111853814);
                    entry = holder;
                } else {
                    entry = data;
                }
                this.data[entryIndex] = entry;
            }
        }
    }

    /**
     * Empties every index table, so loops over data and counts see no entries. loaded and
     * lastIndex are left as they are, so reloadAll must run before they match the tables again.
     */
    void resetArrays() {
        state = 1175782298;
        hashes = new int[0];
        crcs = new int[0];
        tails = new int[0];
        counts = new int[0];
        indices = new int[0][];
        data = new Object[0];
        blobs = new Object[0][];
    }

    /**
     * Saves bytes fetched for this group. With isIndex, the bytes are the index: they are written
     * to remoteSource under the group id, decoded and followed by reloadAll. Otherwise they are
     * entry index, whose trailer is overwritten before it is written to dataSource.
     */
    void storeFile(int index, byte[] bytes, boolean isIndex, boolean keep, int guard) {
        try {
            if (isIndex) {
                if (guard <= -1098458227) {
                    throw new IllegalStateException();
                }
                // Replacing an index once state reads as 1 is refused.
                if (1 == state * 227431173) {
                    if (guard <= -1098458227) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException();
                }
                if (null != remoteSource) {
                    if (guard <= -1098458227) {
                        throw new IllegalStateException();
                    }
                    FloorDecoration.write(groupId * -372389133, bytes, remoteSource, (byte) 1);
                }
                decodeIndex(bytes, 1001275420);
                reloadAll((byte) 1);
            } else {
                // the expected tail value goes into the last four bytes
                bytes[bytes.length - 4] = (byte) (tails[index] >> 24);
                // For example, tails[index] = 0x0A0B0C0D writes 0A 0B 0C 0D as the last four
                // bytes, the big-endian layout onGroupData reads back. The caller's array is
                // changed in place, and an array shorter than four bytes fails with an index error
                // wrapped by ErrorWrapper.
                bytes[bytes.length - 3] = (byte) (tails[index] >> 16);
                bytes[bytes.length - 2] = (byte) (tails[index] >> 8);
                bytes[bytes.length - 1] = (byte) tails[index];
                if (dataSource != null) {
                    if (guard <= -1098458227) {
                        throw new IllegalStateException();
                    }
                    // Only a write to dataSource marks the entry loaded; without a dataSource the
                    // entry stays unmarked even if its bytes are kept.
                    FloorDecoration.write(index, bytes, dataSource, (byte) 1);
                    loaded[index] = true;
                }
                // keep puts the bytes in data, so findEntry and the progress methods see them
                // without a disk read.
                if (keep) {
                    if (guard <= -1098458227) {
                        throw new IllegalStateException();
                    }
                    Object entry;
                    if (bytes == null) {
                        if (guard <= -1098458227) {
                            throw new IllegalStateException();
                        }
                        entry = null;
                    } else if (bytes.length > 136) {
                        if (guard <= -1098458227) {
                            throw new IllegalStateException();
                        }
                        ByteHolder holder = new ByteHolderImpl();
                        holder.store(bytes, -2111853814);
                        entry = holder;
                    } else {
                        entry = bytes;
                    }
                    data[index] = entry;
                }
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.aa(" + ')');
        }
    }

    /**
     * Publishes this group in client.resourceGroups. Only ids 0 to 22 get a slot; any other id is
     * skipped without error.
     */
    public void register(SectorStore sectors, SectorStore remodeStore, OnDemand ondemand, int groupId, boolean arrayMode, boolean compressed, boolean urgent) {
        if (groupId >= 0 && groupId < 23) {
            client.resourceGroups[groupId] = this;
        }
    }

    /**
     * Progress of the index itself. It is 100 once state reads as 1, or as 2 for an optional
     * group, and 99 once a data table exists. Otherwise it is onDemand's figure for the index
     * request, capped at 99, so an onDemand value of 100 for an index not yet decoded still yields
     * 99.
     */
    public int getLoadProgress() {
        int progress;
        if (state * 227431173 == 1 || optional && STATE_ERROR == 227431173 * state) {
            progress = 100;
        } else if (null != data) {
            progress = 99;
        } else {
            progress = onDemand.getProgressAt(MessageType2.TYPE_255.op * 1248972653, groupId * -372389133, 1228016459);
            if (progress >= 100) {
                progress = 99;
            }
        }
        return progress;
    }

    public static void setEntityValue(ValueHolder node, int value) {
        if (node == null) {
            node.setValue(value);
            return;
        }
        // The field holds value multiplied by 1969566411, not value itself.
        node.value = 1969566411 * value;
    }

    /**
     * Rebuilds loaded after a new index and schedules disk reads for each entry with a positive
     * count. Every caller in this class passes 1 as guard.
     */
    void reloadAll(byte guard) {
        try {
            // loaded is replaced, not cleared, so its length always matches data.length and
            // earlier flags are lost.
            loaded = new boolean[data.length];
            for (int i = 0; i < loaded.length; i++) {
                loaded[i] = false;
            }
            // Without a dataSource nothing can be read from disk, so state is set at once and
            // entries arrive only through onDemand.
            if (this.dataSource == null) {
                if (guard != 1) {
                    return;
                }
                state = -1559592499;
                return;
            }
            // lastIndex is reset before the scan; each queued entry overwrites it, and the test
            // after the loop compares it with -1 through its multiplier.
            lastIndex = 751184217;
            for (int i = 0; i < loaded.length; i++) {
                if (guard != 1) {
                    return;
                }
                // Entries with a count of 0 are skipped: they are neither queued nor recorded in
                // lastIndex.
                if (counts[i] > 0) {
                    SectorStore store = this.dataSource;
                    ResourceGroup group = this;
                    WorkItem request = new WorkItem();
                    request.index = 1761923259;
                    request.blockId = i;
                    request.tz = store;
                    request.group = group;
                    // The item is linked at the front of the shared queue, under the queue's
                    // monitor, before the worker is checked, so a newly started worker already has
                    // work.
                    synchronized (WorkerPool.queue) {
                        LinkedDeque.linkFirstStatic(WorkerPool.queue, request);
                    }
                    synchronized (WorkerPool.lock) {
                        // start the worker thread when it is idle
                        if (0 == 812075201 * WorkerPool.pendingCount) {
                            if (guard != 1) {
                                throw new IllegalStateException();
                            }
                            // The worker is a daemon thread, so it does not keep the JVM alive.
                            // client.onDiskWorkerStart runs before the thread starts.
                            WorkerPool.worker = new Thread(new WorkerPool());
                            client.onDiskWorkerStart(-1);
                            WorkerPool.worker.setDaemon(true);
                            WorkerPool.worker.start();
                            WorkerPool.worker.setPriority(5);
                        }
                        // pendingCount is written under WorkerPool.lock after every queued item,
                        // whether or not a thread was started.
                        WorkerPool.pendingCount = -1254162344;
                    }
                    // Records this entry in lastIndex, which onGroupData compares with incoming
                    // non-urgent entries; the loop leaves the last queued entry there.
                    lastIndex = i * -751184217;
                }
            }
            // When the product is -1, state is set as in the branch without a dataSource.
            if (lastIndex * -2126352105 == -1) {
                if (guard != 1) {
                    return;
                }
                state = -1559592499;
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.ad(" + ')');
        }
    }

    @Override
    int getSlotProgress(int index, int guard) {
        try {
            if (data[index] != null) {
                if (guard <= 1573943269) {
                    throw new IllegalStateException();
                }
                return 100;
            }
            if (loaded[index]) {
                if (guard <= 1573943269) {
                    throw new IllegalStateException();
                }
                return 100;
            }
            return onDemand.getProgressAt(groupId * -372389133, index, 1324150727);
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.af(" + ')');
        }
    }

    /**
     * Reports the disk flag only, so an entry held only in data reads false. It fails, wrapped by
     * ErrorWrapper, before reloadAll has sized loaded or for an index out of range.
     */
    public boolean isSlotLoaded(int index, int guard) {
        try {
            return loaded[index];
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.ab(" + ')');
        }
    }

    /**
     * Asks the inherited findEntry and reports whether it returned a non-null entry.
     */
    public boolean hasSlotData(int index, int guard) {
        try {
            boolean present;
            if (findEntry(this, index, (byte) -28) != null) {
                if (guard == -1851359174) {
                    throw new IllegalStateException();
                }
                present = true;
            } else {
                present = false;
            }
            return present;
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.am(" + ')');
        }
    }

    @Override
    public void requestPrefetch(int entryIndex) {
        OnDemand.removeRequestFor(onDemand, groupId * -372389133, entryIndex, (byte) 54);
    }

    /**
     * Averages getSlotProgress over entries with a positive count, each weighted 100. Three such
     * entries at 100, 99 and 0 give a total of 300 and a complete of 199, and integer division
     * returns 66. A group with no counted entries returns 100.
     */
    public int getProgressFor(int guard) {
        try {
            int total = 0;
            int complete = 0;
            for (int i = 0; i < data.length; ++i) {
                if (guard >= -686309282) {
                    throw new IllegalStateException();
                }
                if (counts[i] > 0) {
                    if (guard >= -686309282) {
                        throw new IllegalStateException();
                    }
                    total += 100;
                    complete += getSlotProgress(i, 2103395361);
                }
            }
            if (total == 0) {
                if (guard >= -686309282) {
                    throw new IllegalStateException();
                } else {
                    return 100;
                }
            } else {
                return 100 * complete / total;
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.as(" + ')');
        }
    }

    /**
     * Static form of onGroupData for an explicit group. It runs the same index checks (state,
     * null, CRC, format 5–7, version) and the same entry checks against crcs and tails, using the
     * group's fields and the shared crc.
     */
    public static void onGroupDataStatic(ResourceGroup group, SectorStore store, int id, byte[] data, boolean urgent) {
        if (group.remoteSource == store) {
            if (1 == 227431173 * group.state) {
                throw new RuntimeException();
            }
            if (null == data) {
                group.onDemand.addRequest(group, MessageType2.TYPE_255.op * 1248972653, -372389133 * group.groupId, group.checksum * -283933111, (byte) 0, true, (short) 3240);
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length);
            if ((int) crc.getValue() != -283933111 * group.checksum) {
                group.onDemand.addRequest(group, MessageType2.TYPE_255.op * 1248972653, group.groupId * -372389133, -283933111 * group.checksum, (byte) 0, true, (short) 29760);
                return;
            }
            Buffer buffer = new Buffer(AbstractConnection.decode(data, -1516657321));
            int format = Buffer.readFormat(buffer, 1458974663);
            if (format < 5 || format > 7) {
                throw new RuntimeException("" + format + "," + group.groupId * -372389133 + "," + id);
            }
            int fileVersion = 0;
            if (format >= 6) {
                fileVersion = buffer.readInt(-530123601);
            }
            if (fileVersion != 1420327861 * group.version) {
                group.onDemand.addRequest(group, MessageType2.TYPE_255.op * 1248972653, group.groupId * -372389133, -283933111 * group.checksum, (byte) 0, true, (short) 31120);
                return;
            }
            group.decodeIndex(data, 547637612);
            group.reloadAll((byte) 1);
        } else {
            // As in onGroupData, a non-urgent reply for the entry in lastIndex sets the group's
            // state.
            if (!urgent && id == -2126352105 * group.lastIndex) {
                group.state = -1559592499;
            }
            if (null == data || data.length <= 4) {
                group.loaded[id] = false;
                if (group.urgent || urgent) {
                    group.onDemand.addRequest(group, -372389133 * group.groupId, id, group.crcs[id], (byte) 4, urgent, (short) 6919);
                }
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length - 4);
            int i1 = (int) crc.getValue();
            int i2 = (data[data.length - 4] & 255) << 24 | (data[data.length - 3] & 255) << 16 | (data[data.length - 2] & 255) << 8 | data[data.length - 1] & 255;
            // Same fallback from a four-byte to a two-byte trailer as onGroupData.
            if (i1 != group.crcs[id] || i2 != group.tails[id]) {
                crc.reset();
                crc.update(data, 0, data.length - 2);
                i1 = (int) crc.getValue();
                i2 = (data[data.length - 2] & 255) << 8 | data[data.length - 1] & 255;
            }
            if (group.crcs[id] != i1 || i2 != group.tails[id]) {
                group.loaded[id] = false;
                if (group.urgent || urgent) {
                    group.onDemand.addRequest(group, -372389133 * group.groupId, id, group.crcs[id], (byte) 4, urgent, (short) 32734);
                }
                return;
            }
            group.loaded[id] = true;
            // Only urgent replies are kept in data, with the 136-byte split between holder and
            // plain array.
            if (urgent) {
                Object entry;
                if (data == null) {
                    entry = null;
                } else if (data.length > 136) {
                    ByteHolder holder = new ByteHolderImpl();
                    holder.store(data, -2111853814);
                    entry = holder;
                } else {
                    entry = data;
                }
                group.data[id] = entry;
            }
        }
    }

    /**
     * Same rules as getLoadProgress: 100 from state, 99 once data exists, else onDemand's index
     * progress capped at 99.
     */
    public int getGroupProgress() {
        int progress;
        if (state * 227431173 == 1 || optional && STATE_ERROR == 227431173 * state) {
            progress = 100;
        } else if (null != data) {
            progress = 99;
        } else {
            progress = onDemand.getProgressAt(MessageType2.TYPE_255.op * 1248972653, groupId * -372389133, 1628239011);
            if (progress >= 100) {
                progress = 99;
            }
        }
        return progress;
    }

    /**
     * Resolves an entry by name and returns getSlotProgress for the index that nameTable gives for
     * the name's hash.
     */
    public static int getProgressByName(ArchiveLoader loader, String name) {
        if (loader == null) {
            loader.resolveName(name, name);
        }
        // Lowercasing before CharacterHolder.hashName makes the lookup ignore case, so "Foo" and
        // "foo" give the same hash.
        String lowered = name.toLowerCase();
        return loader.getSlotProgress(loader.nameTable.indexOf(CharacterHolder.hashName(lowered), 1970663728), 1997066673);
    }

    /**
     * Sets the expected index CRC and version, then starts fetching the index: from remoteSource
     * through WorkerPool when there is one, otherwise from onDemand with the checksum attached.
     * The values must be set before the index arrives, because onGroupData compares against them.
     */
    public static void setCoordinates(ResourceGroup group, int crcValue, int versionValue, byte guard) {
        if (group == null) {
            group.setEntry(crcValue, crcValue, guard);
            return;
        }
        try {
            // Both values are stored multiplied; readers apply -283933111 to checksum and
            // 1420327861 to version.
            group.checksum = crcValue * -1806480391;
            group.version = -897262947 * versionValue;
            if (null != group.remoteSource) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                WorkerPool.requestChunk(group.groupId * -372389133, group.remoteSource, group);
            } else {
                group.onDemand.addRequest(group, 1248972653 * MessageType2.TYPE_255.op, -372389133 * group.groupId, -283933111 * group.checksum, (byte) 0, true, (short) 7285);
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.ap(" + ')');
        }
    }

    @Override
    void prefetch(int entryIndex) {
        if (dataSource != null && null != loaded && loaded[entryIndex]) {
            WorkerPool.requestChunk(entryIndex, dataSource, this);
        } else {
            onDemand.addRequest(this, -372389133 * groupId, entryIndex, crcs[entryIndex], (byte) 4, true, (short) 22494);
        }
    }

    @Override
    public void dropRequest(int entryIndex) {
        OnDemand.removeRequestFor(onDemand, groupId * -372389133, entryIndex, (byte) 30);
    }

    /**
     * Returns groupId multiplied by -372389133, the form every onDemand call here passes.
     */
    public int getGroupId() {
        return groupId * -372389133;
    }

    /**
     * Static form of getLoadProgress for an explicit group.
     */
    public static int getProgressStatic(ResourceGroup group, byte b) {
        if (group == null) {
            return group.getCachedProgress(b);
        }
        try {
            if (group.state * 227431173 != 1) {
                if (b >= 19) {
                    throw new IllegalStateException();
                }
                // Unless the group is optional and state reads as 2, progress comes from data or
                // from onDemand.
                if (!group.optional || 2 != 227431173 * group.state) {
                    if (null != group.data) {
                        return 99;
                    }
                    int progress = group.onDemand.getProgressAt(MessageType2.TYPE_255.op * 1248972653, group.groupId * -372389133, 1223957459);
                    if (progress >= 100) {
                        if (b >= 19) {
                            throw new IllegalStateException();
                        }
                        progress = 99;
                    }
                    return progress;
                }
            }
            return 100;
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.ah(" + ')');
        }
    }

    @Override
    public void requestHighPriority(int entryIndex) {
        OnDemand.removeRequestFor(onDemand, 1882504503 * groupId, entryIndex, (byte) 67);
    }

    @Override
    void requestNow(int entryIndex) {
        if (dataSource != null && null != loaded && loaded[entryIndex]) {
            WorkerPool.requestChunk(entryIndex, dataSource, this);
        } else {
            onDemand.addRequest(this, -372389133 * groupId, entryIndex, crcs[entryIndex], (byte) 4, true, (short) 24164);
        }
    }

    @Override
    int getLoadedProgress(int bufferIndex) {
        return data[bufferIndex] != null ? 100 : (loaded[bufferIndex] ? 100 : onDemand.getProgressAt(groupId * -372389133, bufferIndex, 1832917343));
    }


    /**
     * Follows storeFile without the guard checks: the index goes to remoteSource, then through
     * decodeIndex and reloadAll; an entry gets the tail trailer, is written to dataSource and is
     * marked loaded.
     */
    void storeBytes(int index, byte[] bytes, boolean isIndex, boolean keep) {
        if (isIndex) {
            if (1 == state * 227431173) {
                throw new RuntimeException();
            }
            if (null != remoteSource) {
                FloorDecoration.write(groupId * -372389133, bytes, remoteSource, (byte) 1);
            }
            decodeIndex(bytes, -1677464323);
            reloadAll((byte) 1);
        } else {
            // The caller's array is changed in place, so its last four bytes must be spare for the
            // trailer.
            bytes[bytes.length - 4] = (byte) (tails[index] >> 24);
            bytes[bytes.length - 3] = (byte) (tails[index] >> 16);
            bytes[bytes.length - 2] = (byte) (tails[index] >> 8);
            bytes[bytes.length - 1] = (byte) tails[index];
            if (dataSource != null) {
                FloorDecoration.write(index, bytes, dataSource, (byte) 1);
                loaded[index] = true;
            }
            if (keep) {
                Object entry;
                if (bytes == null) {
                    entry = null;
                } else if (bytes.length > -1010162183) {
                    ByteHolder holder = new ByteHolderImpl();
                    holder.store(bytes, -2111853814);
                    entry = holder;
                } else {
                    entry = bytes;
                }
                data[index] = entry;
            }
        }
    }

    /**
     * Same reset as resetArrays.
     */
    void resetState() {
        state = 1175782298;
        hashes = new int[0];
        crcs = new int[0];
        tails = new int[0];
        counts = new int[0];
        indices = new int[0][];
        data = new Object[0];
        blobs = new Object[0][];
    }

    /**
     * Same as setCoordinates, for this instance.
     */
    void setPosition(int crcValue, int versionValue) {
        checksum = crcValue * -1806480391;
        version = -897262947 * versionValue;
        if (null != remoteSource) {
            WorkerPool.requestChunk(groupId * -372389133, remoteSource, this);
        } else {
            onDemand.addRequest(this, 1248972653 * MessageType2.TYPE_255.op, -372389133 * groupId, -283933111 * checksum, (byte) 0, true, (short) 15479);
        }
    }

    /**
     * Stores checksum and version and starts the index fetch from remoteSource or onDemand, in the
     * same way as setPosition.
     */
    void setPositionFast(int crcValue, int versionValue) {
        checksum = crcValue * -1806480391;
        version = 586536220 * versionValue;
        if (null != remoteSource) {
            WorkerPool.requestChunk(groupId * -372389133, remoteSource, this);
        } else {
            onDemand.addRequest(this, 1248972653 * MessageType2.TYPE_255.op, -372389133 * groupId, 167106199 * checksum, (byte) 0, true, (short) 31330);
        }
    }

    /**
     * Returns null for null, a ByteHolderImpl for arrays over 136 bytes and the array itself
     * otherwise; 137 bytes give a holder, 136 bytes give the same array back.
     */
    public static Object wrapBytes(byte[] data, boolean copy) {
        if (data == null) {
            return null;
        } else if (data.length > 136) {
            ByteHolderImpl wrapped = new ByteHolderImpl();
            // store, as the delivery path keeps bytes: toBytes reads them back the same way.
            wrapped.store(data, -2111853814);
            return wrapped;
        } else {
            return data;
        }
    }

    /**
     * Same as setPosition.
     */
    void setPositionAlt(int crcValue, int versionValue) {
        checksum = crcValue * -1806480391;
        version = -897262947 * versionValue;
        if (null != remoteSource) {
            WorkerPool.requestChunk(groupId * -372389133, remoteSource, this);
        } else {
            onDemand.addRequest(this, 1248972653 * MessageType2.TYPE_255.op, -372389133 * groupId, -283933111 * checksum, (byte) 0, true, (short) 25646);
        }
    }

    /**
     * Works like reloadAll: it resizes loaded, sets state when there is no dataSource, and
     * otherwise queues a WorkItem for each counted entry and starts the daemon worker when
     * pendingCount's product is 0. It does not call client.onDiskWorkerStart.
     */
    void reloadState() {
        loaded = new boolean[data.length];
        for (int i = 0; i < loaded.length; ++i) {
            loaded[i] = false;
        }
        if (dataSource == null) {
            state = -1559592499;
        } else {
            lastIndex = 751184217;
            for (int i = 0; i < loaded.length; ++i) {
                if (counts[i] > 0) {
                    SectorStore store = this.dataSource;
                    ResourceGroup group = this;
                    WorkItem request = new WorkItem();
                    request.index = 1761923259;
                    request.blockId = i;
                    request.tz = store;
                    request.group = group;
                    // The item is queued before the worker is checked, as in reloadAll.
                    synchronized (WorkerPool.queue) {
                        LinkedDeque.linkFirstStatic(WorkerPool.queue, request);
                    }
                    synchronized (WorkerPool.lock) {
                        if (0 == -1841139391 * WorkerPool.pendingCount) {
                            WorkerPool.worker = new Thread(new WorkerPool());
                            WorkerPool.worker.setDaemon(true);
                            WorkerPool.worker.start();
                            WorkerPool.worker.setPriority(5);
                        }
                        WorkerPool.pendingCount = 1885002398;
                    }
                    lastIndex = 1104572499 * i;
                }
            }
            if (lastIndex * -2126352105 == -1) {
                state = -926665323;
            }
        }
    }

    /**
     * Delegates to releaseSlot, which cancels the onDemand request for id rather than adding one.
     */
    public void requestEntry(int id) {
        releaseSlot(id, (byte) 3);
    }

    /**
     * Same as storeFile without the guard checks, including the 136-byte split for kept bytes.
     */
    void storeBytesAlt(int index, byte[] bytes, boolean isIndex, boolean keep) {
        if (isIndex) {
            if (1 == state * 227431173) {
                throw new RuntimeException();
            }
            if (null != remoteSource) {
                FloorDecoration.write(groupId * -372389133, bytes, remoteSource, (byte) 1);
            }
            decodeIndex(bytes, -447908017);
            reloadAll((byte) 1);
        } else {
            bytes[bytes.length - 4] = (byte) (tails[index] >> 24);
            bytes[bytes.length - 3] = (byte) (tails[index] >> 16);
            bytes[bytes.length - 2] = (byte) (tails[index] >> 8);
            bytes[bytes.length - 1] = (byte) tails[index];
            if (dataSource != null) {
                FloorDecoration.write(index, bytes, dataSource, (byte) 1);
                loaded[index] = true;
            }
            if (keep) {
                Object entry;
                if (bytes == null) {
                    entry = null;
                } else if (bytes.length > 136) {
                    ByteHolder holder = new ByteHolderImpl();
                    holder.store(bytes, -2111853814);
                    entry = holder;
                } else {
                    entry = bytes;
                }
                data[index] = entry;
            }
        }
    }

    /**
     * Follows the onGroupData layout: bytes from remoteSource are checked and decoded as the
     * index, and other bytes are checked as entry i against crcs and tails.
     */
    public void onGroupDataAlt(SectorStore store, int i, byte[] bytes, boolean urgent) {
        if (remoteSource == store) {
            if (1 == 553498649 * state) {
                throw new RuntimeException();
            }
            if (null == bytes) {
                onDemand.addRequest(this, MessageType2.TYPE_255.op * 1248972653, 330713154 * groupId, checksum * -283933111, (byte) 0, true, (short) 22751);
                return;
            }
            crc.reset();
            crc.update(bytes, 0, bytes.length);
            if ((int) crc.getValue() != -400463790 * checksum) {
                onDemand.addRequest(this, MessageType2.TYPE_255.op * 1248972653, groupId * -372389133, -88657735 * checksum, (byte) 0, true, (short) 20996);
                return;
            }
            Buffer buffer = new Buffer(AbstractConnection.decode(bytes, 1026159362));
            int format = Buffer.readFormat(buffer, 1458974663);
            if (format < 5 || format > 7) {
                throw new RuntimeException("" + format + "," + groupId * -372389133 + "," + i);
            }
            int fileVersion = 0;
            if (format >= 6) {
                fileVersion = buffer.readInt(-907403545);
            }
            if (fileVersion != 1420327861 * version) {
                onDemand.addRequest(this, MessageType2.TYPE_255.op * 1248972653, groupId * -372389133, -283933111 * checksum, (byte) 0, true, (short) 16475);
                return;
            }
            decodeIndex(bytes, -789728103);
            reloadAll((byte) 1);
        } else {
            if (!urgent && i == -1075824070 * lastIndex) {
                state = -1559592499;
            }
            if (null == bytes || bytes.length <= 4) {
                loaded[i] = false;
                if (this.urgent || urgent) {
                    onDemand.addRequest(this, -372389133 * groupId, i, crcs[i], (byte) 4, urgent, (short) 17508);
                }
                return;
            }
            crc.reset();
            crc.update(bytes, 0, bytes.length - 4);
            int i1 = (int) crc.getValue();
            int i2 = (bytes[bytes.length - 1] & 0xff) + (((bytes[bytes.length - 3] & 0xff) << 16)
                    + ((bytes[bytes.length - 4] & 0xff) << 24) + ((bytes[bytes.length - 2] & 0x2538d815) << 8));
            if (i1 != crcs[i] || i2 != tails[i]) {
                crc.reset();
                crc.update(bytes, 0, bytes.length - 2);
                i1 = (int) crc.getValue();
                i2 = (bytes[bytes.length - 1] & 0xd37ec5d6) + ((bytes[bytes.length - 2] & 0x10bb0ffd) << 8);
            }
            if (crcs[i] != i1 || i2 != tails[i]) {
                loaded[i] = false;
                if (this.urgent || urgent) {
                    onDemand.addRequest(this, 1152130895 * groupId, i, crcs[i], (byte) 4, urgent, (short) 12263);
                }
                return;
            }
            loaded[i] = true;
            if (urgent) {
                Object entry;
                if (bytes == null) {
                    entry = null;
                } else if (bytes.length > -1476219492) {
                    ByteHolder holder = new ByteHolderImpl();
                    holder.store(bytes, -2111853814);
                    entry = holder;
                } else {
                    entry = bytes;
                }
                data[i] = entry;
            }
        }
    }

    /**
     * When true, each failed or empty entry is requested again from onDemand, even if the reply
     * itself was not urgent.
     */
    boolean urgent;
    /**
     * Set by reloadAll to the last entry it queued; onGroupData watches for that entry among
     * non-urgent replies.
     */
    int lastIndex;
    /**
     * Network fetcher for the index and entries; the constructor registers this group with it.
     */
    OnDemand onDemand;
    /**
     * Expected index version, stored multiplied and checked against the version field of format 6
     * and 7 indexes.
     */
    int version;

    /**
     * Stores both stores and the flags, then registers the group with ondemand under its id and in
     * client.resourceGroups. Nothing is fetched here; setPosition or setCoordinates starts the
     * index download.
     */
    public ResourceGroup(SectorStore sectors, SectorStore remodeStore, OnDemand ondemand, int groupId, boolean arrayMode, boolean compressed, boolean urgent, boolean optional, boolean eager) {
        super(arrayMode, compressed);
        // The defaults set here are overwritten from the arguments below.
        this.optional = false;
        state = FLAG_NONE;
        this.urgent = false;
        lastIndex = 751184217;
        this.dataSource = sectors;
        this.remoteSource = remodeStore;
        this.groupId = 1207918139 * groupId;
        this.urgent = urgent;
        this.optional = optional;
        this.eager = eager;
        onDemand = ondemand;
        // Registration reads this.groupId, so it must follow the assignment above.
        this.onDemand.registerEntity(this, -372389133 * this.groupId, -1883228194);
        register(sectors, remodeStore, ondemand, groupId, arrayMode, compressed, urgent);
    }

    @Override
    int getCachedSlot(int i) {
        if (data[i] != null) {
            return 100;
        } else {
            return loaded[i] ? 100 : onDemand.getProgressAt(groupId * -372389133, i, 1186341684);
        }
    }

    /**
     * Same weighted average as getProgressFor; it returns 100 when no entry has a positive count.
     */
    public int getTotalProgress() {
        int total = 0;
        int complete = 0;
        for (int i = 0; i < data.length; i++) {
            if (counts[i] > 0) {
                total += 100;
                complete += getSlotProgress(i, 1961140140);
            }
        }
        return total == 0 ? 100 : 100 * complete / total;
    }

    /**
     * Weighted average over the counted entries of grp, built as in getTotalProgress.
     */
    public static int computeProgress(ResourceGroup grp) {
        if (grp == null) {
            grp.reloadState();
        }
        int total = 0;
        int complete = 0;
        for (int i = 0; i < grp.data.length; i++) {
            if (grp.counts[i] > 0) {
                total += 100;
                complete += grp.getSlotProgress(i, 1764989137);
            }
        }
        return total == 0 ? -1329479794 : 100 * complete / total;
    }

    /**
     * Variant of onGroupData that holds the monitor of the shared crc while computing each
     * checksum, so groups checking at the same time do not mix their updates. Index bytes are
     * decoded with decodeBytes, then stored with storeGroupBytes and reloadGroup.
     */
    public void onGroupDataFull(SectorStore store, int index, byte[] bytes, boolean urgent, byte guard) {
        if (store == remoteSource) {
            if (state * 227431173 == 1) {
                throw new RuntimeException();
            }
            if (bytes == null) {
                onDemand.request(this, 255, groupId * -372389133, checksum * -283933111, (byte) 0, true);
            } else {
                int value;
                // The CRC is copied into value inside the lock, and the comparison happens after
                // the lock is released.
                synchronized (crc) {
                    crc.reset();
                    crc.update(bytes, 0, bytes.length);
                    value = (int) crc.getValue();
                }
                if (value != checksum * -283933111) {
                    onDemand.request(this, 255, groupId * -372389133, checksum * -283933111, (byte) 0, true);
                } else {
                    Buffer buffer = new Buffer(decodeBytes(bytes));
                    // The format is one unsigned byte, and only 5 to 7 are accepted.
                    int format = buffer.readUnsignedByte();
                    if (format < 5 || format > 7) {
                        throw new RuntimeException(format + "," + groupId * -372389133 + "," + index);
                    }
                    int fileVersion = 0;
                    if (format >= 6) {
                        fileVersion = buffer.getInt();
                    }
                    if (fileVersion != version * 1420327861) {
                        onDemand.request(this, 255, groupId * -372389133, checksum * -283933111, (byte) 0, true);
                    } else {
                        // storeGroupBytes only decodes the index, so reloadGroup must follow to
                        // resize loaded and queue the disk reads.
                        storeGroupBytes(bytes);
                        reloadGroup();
                    }
                }
            }
        } else {
            if (!urgent && index == lastIndex * -2126352105) {
                state = 1 * -1559592499;
            }
            if (bytes != null && bytes.length > 4) {
                int value;
                synchronized (crc) {
                    crc.reset();
                    crc.update(bytes, 0, bytes.length - 4);
                    value = (int) crc.getValue();
                }
                int tail = (bytes[bytes.length - 4] & 0xff) << 24 | (bytes[bytes.length - 3] & 0xff) << 16
                        | (bytes[bytes.length - 2] & 0xff) << 8 | bytes[bytes.length - 1] & 0xff;
                if (value != crcs[index] || tail != tails[index]) {
                    // The lock is taken again for the two-byte attempt; another thread may use crc
                    // in between, and each attempt resets it first.
                    synchronized (crc) {
                        crc.reset();
                        crc.update(bytes, 0, bytes.length - 2);
                        value = (int) crc.getValue();
                    }
                    tail = ((bytes[bytes.length - 2] & 0xff) << 8) + (bytes[bytes.length - 1] & 0xff);
                }
                if (value == crcs[index] && tail == tails[index]) {
                    loaded[index] = true;
                    if (urgent) {
                        // Expects no bytes kept for this entry yet; with assertions disabled, an
                        // earlier value is overwritten.
                        assert data[index] == null;
                        // wrapBytes applies the 136-byte split between holder and plain array.
                        data[index] = wrapBytes(bytes, false);
                    }
                } else {
                    loaded[index] = false;
                    if (this.urgent || urgent) {
                        onDemand.request(this, groupId * -372389133, index, crcs[index], (byte) 4, urgent);
                    }
                }
            } else {
                // Null or at most four bytes leaves no trailer to check, so the entry is unloaded
                // and requested again when urgent.
                loaded[index] = false;
                if (this.urgent || urgent) {
                    onDemand.request(this, groupId * -372389133, index, crcs[index], (byte) 4, urgent);
                }
            }
        }
    }

    @Override
    int getEntryProgressAlt(int i) {
        return data[i] != null ? 100 : (loaded[i] ? 100 : onDemand.getProgressAt(groupId * -372389133, i, 1523116752));
    }

    /**
     * Same reset as resetArrays, with failures wrapped by ErrorWrapper.
     */
    void resetAll(byte b) {
        try {
            state = 1175782298;
            hashes = new int[0];
            crcs = new int[0];
            tails = new int[0];
            counts = new int[0];
            indices = new int[0][];
            data = new Object[0];
            blobs = new Object[0][];
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.aj(" + ')');
        }
    }

    /**
     * Decodes the index only; loaded is not resized here.
     */
    public void storeGroupBytes(byte[] arr) {
        decodeIndex(arr, 130107288);
    }

    /**
     * Applies client settings opcodes taken from an actor. It returns true only for 205 and 326;
     * opcodes 300 to 325 change settings but still return false.
     */
    static final boolean runOpcode(Actor act, int guard) {
        try {
            int opcode = 10498641 * act.opcode;
            // 205 sets client.closeState and stops.
            if (205 == opcode) {
                if (guard == 1102787204) {
                    throw new IllegalStateException();
                }
                client.closeState = -680807550;
                return true;
            }
            if (opcode >= 300) {
                if (guard == 1102787204) {
                    throw new IllegalStateException();
                }
                // Opcodes 300 to 313 come in pairs: option = (opcode - 300) / 2 and the low bit
                // turns it on. For example, 305 turns option 2 on and 304 turns it off.
                if (opcode <= 313) {
                    if (guard == 1102787204) {
                        throw new IllegalStateException();
                    }
                    int option = (opcode - 300) / 2;
                    int bit = opcode & 1;
                    GameSettings settings = client.settings;
                    boolean enabled;
                    if (bit == 1) {
                        if (guard == 1102787204) {
                            throw new IllegalStateException();
                        }
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                    settings.setOption(option, enabled, 1102378597);
                }
            }
            // 314 passes the first range test but fails its upper bound, so 314 to 323 reach only
            // this branch: flag = (opcode - 314) / 2, with the low bit as on or off. 317 turns
            // flag 1 on and 316 turns it off.
            if (opcode >= 314) {
                if (guard == 1102787204) {
                    throw new IllegalStateException();
                }
                if (opcode <= 323) {
                    int flag = (opcode - 314) / 2;
                    int bit = opcode & 1;
                    GameSettings settings = client.settings;
                    boolean enabled;
                    if (1 == bit) {
                        if (guard == 1102787204) {
                            throw new IllegalStateException();
                        }
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                    settings.setFlag(flag, enabled, 301069228);
                }
            }
            // 324 and 325 select mode 0 and mode 1.
            if (opcode == 324) {
                client.settings.setMode(0, 2135119467);
            }
            if (325 == opcode) {
                if (guard == 1102787204) {
                    throw new IllegalStateException();
                }
                client.settings.setMode(1, 2144984951);
            }
            if (326 == opcode) {
                if (guard == 1102787204) {
                    throw new IllegalStateException();
                }
                // 326 builds a message with the session cipher, writes the current settings into
                // its buffer and sends it.
                MessageData msg = MessageFactory.create(MessageType.DEFAULT_TYPE, client.session.cipher, (byte) -79);
                GameSettings.transmit(client.settings, msg.buffer, 1597809978);
                client.session.send(msg, (byte) -103);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ur.gr(" + ')');
        }
    }

    /**
     * Whether the group's data is held on disk or in memory.
     */
    public boolean isLoaded(int index, int guard) {
        // Both arrays are null-checked, so this returns false instead of failing before reloadAll
        // has sized loaded.
        return null != loaded && loaded[index] || null != data && null != data[index];
    }

    /**
     * Disk flag only, like isSlotLoaded; loaded must already exist.
     */
    public boolean isEntryLoaded(int bufferIndex) {
        return loaded[bufferIndex];
    }

    /**
     * Delegates to ArrayCopier.copy and returns its result.
     */
    public static int copyBytes(byte[] bytes, int srcPos, byte[] destArray, int destPos, int length) {
        return ArrayCopier.copy(bytes, srcPos, destArray, destPos, length);
    }

    /**
     * Same as isEntryLoaded.
     */
    public boolean isEntryReady(int entryIndex) {
        return loaded[entryIndex];
    }

    /**
     * Same as isEntryLoaded.
     */
    public boolean isEntryAvailable(int entryIndex) {
        return loaded[entryIndex];
    }

    /**
     * Same test as hasSlotData.
     */
    public boolean hasEntryData(int entryIndex) {
        return findEntry(this, entryIndex, (byte) -19) != null;
    }

    /**
     * Same test as hasSlotData.
     */
    public boolean hasEntryCache(int entryIndex) {
        return findEntry(this, entryIndex, (byte) -72) != null;
    }

    /**
     * Same test as hasSlotData.
     */
    public boolean hasEntryCopy(int entryIndex) {
        return findEntry(this, entryIndex, (byte) -4) != null;
    }

    /**
     * Loops over the entries with a positive count, as getTotalProgress does.
     */
    public int getGroupProgressAlt() {
        int total = 0;
        int complete = 0;
        for (int i = 0; i < data.length; i++) {
            if (counts[i] > 0) {
                total += 100;
                complete += getSlotProgress(i, 1846856069);
            }
        }
        return total == 0 ? 1719118850 : 982580246 * complete / total;
    }

    /**
     * Same test as isReady.
     */
    public boolean isStateReady() {
        return 227431173 * state == 1;
    }

    /**
     * Delegates to AbstractConnection.decode, the step applied to index bytes before their format
     * byte is read.
     */
    public static byte[] decodeBytes(byte[] bytes) {
        return AbstractConnection.decode(bytes, 1874870678);
    }

    /**
     * Follows the onGroupData layout of index and entry checks.
     */
    public void onGroupDataUnused(SectorStore store, int i, byte[] data, boolean urgent) {
        if (remoteSource == store) {
            if (1 == -1296997604 * state) {
                throw new RuntimeException();
            }
            if (null == data) {
                onDemand.addRequest(this, MessageType2.TYPE_255.op * 1248972653, -372389133 * groupId, checksum * 1984729448, (byte) 0, true, (short) 12135);
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length);
            if ((int) crc.getValue() != -283933111 * checksum) {
                onDemand.addRequest(this, MessageType2.TYPE_255.op * 1084267586, groupId * -372389133, -728133833 * checksum, (byte) 0, true, (short) 14159);
                return;
            }
            Buffer buffer = new Buffer(AbstractConnection.decode(data, 1172447673));
            int format = Buffer.readFormat(buffer, 1458974663);
            if (format < 5 || format > 7) {
                throw new RuntimeException("" + format + "," + groupId * -372389133 + "," + i);
            }
            int fileVersion = 0;
            if (format >= 6) {
                fileVersion = buffer.readInt(-2118767084);
            }
            if (fileVersion != 1420327861 * version) {
                onDemand.addRequest(this, MessageType2.TYPE_255.op * 1547269589, groupId * -1661150767, -1939802481 * checksum, (byte) 0, true, (short) 16231);
                return;
            }
            decodeIndex(data, -709374277);
            reloadAll((byte) 1);
        } else {
            if (!urgent && i == -2126352105 * lastIndex) {
                state = -1559592499;
            }
            if (null == data || data.length <= 4) {
                loaded[i] = false;
                if (this.urgent || urgent) {
                    onDemand.addRequest(this, 1860082792 * groupId, i, crcs[i], (byte) 4, urgent, (short) 27787);
                }
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length - 4);
            int i1 = (int) crc.getValue();
            int i2 = (data[data.length - 1] & 0xc1648a4b) + (((data[data.length - 3] & 0x6fca69d7) << 16)
                    + ((data[data.length - 4] & 0xd3de275b) << 24) + ((data[data.length - 2] & 0x8cb9367) << 8));
            if (i1 != crcs[i] || i2 != tails[i]) {
                crc.reset();
                crc.update(data, 0, data.length - 2);
                i1 = (int) crc.getValue();
                i2 = (data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0x70a76e92) << 8);
            }
            if (crcs[i] != i1 || i2 != tails[i]) {
                loaded[i] = false;
                if (this.urgent || urgent) {
                    onDemand.addRequest(this, 885440216 * groupId, i, crcs[i], (byte) 4, urgent, (short) 17069);
                }
                return;
            }
            loaded[i] = true;
            if (urgent) {
                Object entry;
                if (data == null) {
                    entry = null;
                } else if (data.length > 502936275) {
                    ByteHolder holder = new ByteHolderImpl();
                    holder.store(data, -2111853814);
                    entry = holder;
                } else {
                    entry = data;
                }
                this.data[i] = entry;
            }
        }
    }

    public static int computeProgressFor(ResourceGroup grp) {
        if (grp == null) {
            grp.resetArrays();
        }
        int total = 0;
        int complete = 0;
        for (int i = 0; i < grp.data.length; i++) {
            if (grp.counts[i] > 0) {
                total += 100;
                complete += grp.getSlotProgress(i, 1660689380);
            }
        }
        return total == 0 ? 211809217 : 100 * complete / total;
    }

    /**
     * Delegates to the inherited requestByName.
     */
    public void loadByName(String name) {
        requestByName(name, 1864117643);
    }

    /**
     * Stores expectedCrc in checksum and index in lastIndex. It then asks WorkerPool for a read
     * from dataSource when remoteSource is set, and otherwise queues an onDemand request with the
     * checksum.
     */
    void setEntry(int expectedCrc, int index, byte b) {
        try {
            checksum = expectedCrc * -1806480391;
            lastIndex = -897262947 * index;
            if (null != remoteSource) {
                if (b >= 0) {
                    throw new IllegalStateException();
                }
                WorkerPool.requestChunk(lastIndex * -372389133, dataSource, this);
            } else {
                onDemand.addRequest(this, 1248972653 * MessageType2.TYPE_19.op, -372389133 * lastIndex, -283933111 * checksum, (byte) 0, true, (short) 7285);
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.ap(" + ')');
        }
    }

    /**
     * Runs reloadAll with the guard value every caller in this class uses.
     */
    public void reloadGroup() {
        reloadAll((byte) 1);
    }

    /**
     * Follows getProgressStatic: state checks, 99 once data exists, and onDemand's figure capped
     * at 99. Here urgent, not optional, decides whether a state of 2 counts as done.
     */
    public int getCachedProgress(byte b) {
        try {
            if (state * 227431173 != 1) {
                if (b >= 19) {
                    throw new IllegalStateException();
                }
                if (!urgent || 2 != 227431173 * state) {
                    if (null != data) {
                        return 99;
                    }
                    int percent = onDemand.getProgressAt(MessageType2.TYPE_25.op * 1248972653, version * -372389133, 1223957459);
                    if (percent >= 100) {
                        if (b >= 19) {
                            throw new IllegalStateException();
                        }
                        percent = 99;
                    }
                    return percent;
                }
            }
            return 100;
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "ur.ah(" + ')');
        }
    }

}
