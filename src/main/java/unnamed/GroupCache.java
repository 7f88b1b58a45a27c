/*
 * Keeps decoded Actor records grouped by archive group. A whole group is loaded from mainIndex on
 * first demand and dropped on request. Entries are addressed by a packed id: the high 16 bits pick
 * the group and the low 16 bits the slot. getEntry and the static finders split that id and call
 * ensureGroupLoaded only when the slot is empty. A load decodes each file of the group in plain or
 * extended form, adds optional overlay data and records overlay keys in groupByKey, then makes a
 * second pass to widen each parent's child range; the entries and loaded arrays are shared by
 * every load and unload method and are sized once in the constructor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class GroupCache {

    static GroupDescriptor[] descriptors;
    /**
     * Source of each group's files and of the group count; it is also asked whether a group is
     * ready, and told to discard a group on unload.
     */
    ArchiveLoader mainIndex;
    ArchiveLoader bodyIndex;
    ArchiveLoader extraIndex;
    ArchiveLoader headerIndex;
    /**
     * When null, no overlay decoding happens and groupByKey is never written.
     */
    ArchiveLoader overlayIndex;
    /**
     * One array per group, allocated at load time with the group's file count. A null slot means
     * the group is not loaded, was loaded with zero files, or that file was absent.
     */
    public Actor[][] entries;
    /**
     * Parallel to entries and sized the same. A flag is set only when a group's load finishes; a
     * group with zero files is marked loaded while its entries slot stays null.
     */
    boolean[] loaded;
    /**
     * Maps an entry's hashKey, read after its overlay is decoded, to the group it came from; a
     * later entry with an equal key replaces the earlier group.
     */
    Map groupByKey;
    BoundedCache recentQueue;
    /**
     * The four caches get capacities 200, 50, 20 and 8 in the constructor; clearCaches and
     * clearAllCaches empty them all, and flushCaches prunes them.
     */
    Cache largeCache;
    Cache mediumCache;
    Cache smallCache;
    Cache tinyCache;
    BoundedCache pendingQueue;

    /**
     * Loads every entry of one group once mainIndex has it ready. Returns true once the group is
     * in memory, and false for an out-of-range id or a group not yet ready; a false result changes
     * no state, so a later call retries from the start.
     */
    public boolean loadGroup(int groupId) {
        if(groupId >= 0 && groupId < this.entries.length) {
            if(this.loaded[groupId]) {
                // Already loaded
                return true;
            } else if(!this.mainIndex.isGroupReady(groupId, 227300517)) {
                return false;
            } else {
                // The file count sizes the group's array; zero means there is nothing to decode.
                int entryCount = ArchiveLoader.getFileCount(this.mainIndex, groupId, (byte) -42);
                if(entryCount == 0) {
                    // Empty group
                    this.loaded[groupId] = true;
                    return true;
                } else {
                    // An array left from an earlier attempt is reused, and the loop below skips
                    // slots already filled.
                    if(null == this.entries[groupId]) {
                        this.entries[groupId] = new Actor[entryCount];
                    }

                    // Load all entries from main index
                    for(int i = 0; i < entryCount; ++i) {
                        if(this.entries[groupId][i] == null) {
                            // A missing file leaves its slot null while the rest of the group
                            // still loads.
                            byte[] data = ArchiveLoader.getFile(this.mainIndex, groupId, i, 409847397);
                            if(null != data) {
                                Actor entry = new Actor();
                                this.entries[groupId][i] = entry;
                                // The key packs the group into the high 16 bits and the slot into
                                // the low ones before scaling by a constant; group 3, slot 5 gives
                                // (3 << 16) + 5 = 196613 before scaling.
                                entry.key = -298602523 * (i + (groupId << 16));
                                // A first byte of -1 selects decodeExtended; any other first byte
                                // goes to decode.
                                if(data[0] == -1) {
                                    entry.decodeExtended(new Buffer(data), (byte) 111);
                                } else {
                                    entry.decode(new Buffer(data), (short) 21426);
                                }

                                // Load overlay data if available
                                if(null != this.overlayIndex) {
                                    // Overlay files use the same group and slot numbering as
                                    // mainIndex. An absent or zero-length overlay leaves the entry
                                    // as decoded.
                                    byte[] overlayData = ArchiveLoader.getFile(this.overlayIndex, groupId, i, 409847397);
                                    if(null != overlayData && overlayData.length > 0) {
                                        entry.decodeOverlay(new Buffer(overlayData), 1323296001);
                                        // hashKey is read after decodeOverlay, so any value that
                                        // call sets is the one stored; entries without overlay
                                        // data are never added.
                                        this.groupByKey.put(entry.hashKey, groupId);
                                    }
                                }
                            }
                        }
                    }

                    // Link parent-child relationships
                    for(int i = 0; i < entryCount; ++i) {
                        // This is a second pass because a parent may sit at a higher slot than its
                        // child, so the parent would not exist yet during decoding.
                        Actor entry = this.entries[groupId][i];
                        // The stored parentIndex is compared after multiplying by a constant; a
                        // product of -1 means the entry has no parent.
                        if(null != entry && entry.parentIndex * -308871311 != -1) {
                            // Only the low 16 bits of the product are used, as a slot in this same
                            // group.
                            Actor parent = this.entries[groupId][(-308871311 * entry.parentIndex) & '\uffff'];
                            // Widens the parent's child range to include slot i. maxChild and
                            // minChild are read through one constant and written through another,
                            // so a compare and its store must use the matching pair.
                            if(i > 37671519 * parent.maxChild) {
                                parent.maxChild = 1579813279 * i;
                            }
                            if(i < 2019186309 * parent.minChild) {
                                parent.minChild = i * 2123772493;
                            }
                        }
                    }

                    // Set last, so an exception during decoding leaves the group unloaded, and a
                    // retry keeps the slots already filled.
                    this.loaded[groupId] = true;
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Delegates to ensureGroupLoaded with a check value that does not trigger its exception.
     */
    public boolean prepareGroup(int groupId) {
        return this.ensureGroupLoaded(groupId, (byte) 53);
    }

    /**
     * Returns the entry for a packed id, or one of its children. A childId of -1 yields the entry
     * itself, an index within entry.children yields that child, and anything else yields null.
     * groupId is passed to getEntry as a packed id, so its high 16 bits select the group. A check
     * of 433152376 throws instead of returning.
     */
    public Actor getChild(int groupId, int childId, int check) {
        try {
            Actor entry = this.getEntry(groupId, (byte) -2);
            if(-1 == childId) {
                if(check == 433152376) {
                    throw new IllegalStateException();
                } else {
                    return entry;
                }
            } else if(null != entry) {
                if(check == 433152376) {
                    throw new IllegalStateException();
                } else if(entry.children != null) {
                    if(childId < entry.children.length) {
                        return entry.children[childId];
                    } else if(check == 433152376) {
                        throw new IllegalStateException();
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            // Any runtime failure, including one from getEntry or group loading, is rethrown as
            // the exception ErrorWrapper.wrapException returns, tagged with this method's label.
            throw ErrorWrapper.wrapException(e, "jz.ah(" + ')');
        }
    }

    /**
     * Same lookup as getEntry with a check value that does not throw; groupId is treated as a
     * packed id.
     */
    public Actor lookupEntry(int groupId) {
        return this.getEntry(groupId, (byte) -57);
    }


    /**
     * Same load steps as loadGroup, with runtime exceptions rethrown through ErrorWrapper. With a
     * non-negative id, a check of 3 throws IllegalStateException at once. The callers here pass
     * 53, -29, -115 and 58, so none of them throw.
     */
    public boolean ensureGroupLoaded(int groupId, byte check) {
        try {
            if(groupId >= 0) {
                if(check == 3) {
                    throw new IllegalStateException();
                }

                if(groupId < this.entries.length) {
                    // loaded is read before mainIndex is consulted, so an already loaded group
                    // never touches the index.
                    if(this.loaded[groupId]) {
                        if(check == 3) {
                            throw new IllegalStateException();
                        } else {
                            // Already loaded
                            return true;
                        }
                    } else if(!this.mainIndex.isGroupReady(groupId, -596364988)) {
                        return false;
                    } else {
                        int entryCount = ArchiveLoader.getFileCount(this.mainIndex, groupId, (byte) 78);
                        if(entryCount == 0) {
                            // Empty group
                            if(check == 3) {
                                throw new IllegalStateException();
                            }

                            // The group is marked loaded with no array allocated, so later reads
                            // of entries for it find null.
                            this.loaded[groupId] = true;
                            return true;
                        } else {
                            if(null == this.entries[groupId]) {
                                if(check == 3) {
                                    throw new IllegalStateException();
                                }

                                this.entries[groupId] = new Actor[entryCount];
                            }

                            // Load all entries from main index
                            for(int i = 0; i < entryCount; ++i) {
                                if(check == 3) {
                                    throw new IllegalStateException();
                                }

                                // Filled slots are skipped, as in loadGroup.
                                if(this.entries[groupId][i] == null) {
                                    byte[] data = ArchiveLoader.getFile(this.mainIndex, groupId, i, 409847397);
                                    if(null != data) {
                                        if(check == 3) {
                                            throw new IllegalStateException();
                                        }

                                        Actor entry = new Actor();
                                        this.entries[groupId][i] = entry;
                                        // Same packed key as loadGroup: (group << 16) + slot,
                                        // scaled by the same constant.
                                        entry.key = -298602523 * (i + (groupId << 16));
                                        if(data[0] == -1) {
                                            if(check == 3) {
                                                throw new IllegalStateException();
                                            }

                                            entry.decodeExtended(new Buffer(data), (byte) 83);
                                        } else {
                                            entry.decode(new Buffer(data), (short) 22305);
                                        }

                                        // Load overlay data if available
                                        if(null != this.overlayIndex) {
                                            if(check == 3) {
                                                throw new IllegalStateException();
                                            }

                                            byte[] overlayData = ArchiveLoader.getFile(this.overlayIndex, groupId, i, 409847397);
                                            if(null != overlayData && overlayData.length > 0) {
                                                if(check == 3) {
                                                    throw new IllegalStateException();
                                                }

                                                entry.decodeOverlay(new Buffer(overlayData), 1543755707);
                                                this.groupByKey.put(entry.hashKey, groupId);
                                            }
                                        }
                                    }
                                }
                            }

                            // Link parent-child relationships
                            for(int i = 0; i < entryCount; ++i) {
                                if(check == 3) {
                                    throw new IllegalStateException();
                                }

                                // Linking waits until every slot is decoded, because a parent may
                                // follow its child.
                                Actor entry = this.entries[groupId][i];
                                if(null != entry && entry.parentIndex * -308871311 != -1) {
                                    if(check == 3) {
                                        throw new IllegalStateException();
                                    }

                                    // The parent is looked up in the same group, using the low 16
                                    // bits of the scaled parentIndex.
                                    Actor parent = this.entries[groupId][-308871311 * entry.parentIndex & '\uffff'];
                                    if(i > 37671519 * parent.maxChild) {
                                        if(check == 3) {
                                            throw new IllegalStateException();
                                        }

                                        parent.maxChild = i * 1579813279;
                                    }

                                    if(i < 2019186309 * parent.minChild) {
                                        if(check == 3) {
                                            throw new IllegalStateException();
                                        }

                                        parent.minChild = i * 2123772493;
                                    }
                                }
                            }

                            this.loaded[groupId] = true;
                            return true;
                        }
                    }
                } else {
                    if(check == 3) {
                        throw new IllegalStateException();
                    }

                    // An id at or beyond the group count returns false rather than indexing past
                    // the arrays.
                    return false;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jz.ae(" + ')');
        }
    }

    /**
     * Splits a packed id and returns the cached entry, loading its group through ensureGroupLoaded
     * only when the slot is empty. For entryId 196613, the group is 196613 >> 16 = 3 and the slot
     * is 196613 & 0xffff = 5. Returns null when the group is not ready or its file was absent.
     */
    public static Actor findEntry(GroupCache cache, int entryId) {
        if(cache == null) {
            cache.unloadGroup(entryId);
        }

        int groupId = entryId >> 16;
        int entryIdx = entryId & '\uffff';
        return null != cache.entries[groupId] && null != cache.entries[groupId][entryIdx]?cache.entries[groupId][entryIdx]:(cache.ensureGroupLoaded(groupId, (byte) -29)?cache.entries[groupId][entryIdx]:null);
    }

    /**
     * Same lookup as findEntry, with another non-throwing check value for ensureGroupLoaded.
     */
    public static Actor findEntryAlt(GroupCache cache, int entryId) {
        if(cache == null) {
            cache.loadQuaternaryGroup(entryId);
        }

        int groupId = entryId >> 16;
        int entryIdx = entryId & '\uffff';
        return null != cache.entries[groupId] && null != cache.entries[groupId][entryIdx]?cache.entries[groupId][entryIdx]:(cache.ensureGroupLoaded(groupId, (byte) -115)?cache.entries[groupId][entryIdx]:null);
    }

    /**
     * Drops a loaded group: mainIndex discards it, each slot is nulled, then the group's array and
     * loaded flag are cleared. An id of -1 and unloaded groups are left alone. With check at or
     * below -72780258, the method returns or throws IllegalStateException before any slot is
     * nulled, though discardGroup has already run for a loaded group.
     */
    public void evictGroup(int groupId, int check) {
        try {
            if(groupId == -1) {
                if(check <= -72780258) {
                    return;
                }
            } else if(!this.loaded[groupId]) {
                if(check <= -72780258) {
                    return;
                }
            } else {
                this.mainIndex.discardGroup(groupId, (byte) 5);
                // A group loaded with zero files has no array, so its loaded flag stays set after
                // the discard.
                if(null == this.entries[groupId]) {
                    if(check <= -72780258) {
                        throw new IllegalStateException();
                    }
                } else {
                    // Slots are nulled one by one before the array reference is dropped, so any
                    // other holder of this array also sees empty slots.
                    for(int i = 0; i < this.entries[groupId].length; ++i) {
                        if(check <= -72780258) {
                            throw new IllegalStateException();
                        }

                        if(this.entries[groupId][i] != null) {
                            if(check <= -72780258) {
                                return;
                            }

                            this.entries[groupId][i] = null;
                        }
                    }

                    this.entries[groupId] = null;
                    this.loaded[groupId] = false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jz.az(" + ')');
        }
    }

    /**
     * Creates the caches and queues, then sizes entries and loaded from mainIndex's group count.
     * With a null mainIndex, no index is stored and both arrays have length 0, so every load
     * method returns false.
     */
    protected GroupCache(ArchiveLoader mainIndex, ArchiveLoader bodyIndex, ArchiveLoader extraIndex, ArchiveLoader headerIndex, ArchiveLoader overlayIndex) {
        this.groupByKey = new HashMap();
        this.largeCache = new Cache(200);
        this.mediumCache = new Cache(50);
        this.smallCache = new Cache(20);
        this.tinyCache = new Cache(8);
        this.pendingQueue = new BoundedCache(10, CacheMode.DEFAULT);
        this.recentQueue = new BoundedCache(10, CacheMode.DEFAULT);
        int count = 0;
        if(null != mainIndex) {
            this.mainIndex = mainIndex;
            this.bodyIndex = bodyIndex;
            this.extraIndex = extraIndex;
            this.headerIndex = headerIndex;
            this.overlayIndex = overlayIndex;
            count = this.mainIndex.getGroupCount((short) 179);
        }

        // Inner arrays are created per group, when that group is loaded.
        this.entries = new Actor[count][];
        this.loaded = new boolean[count];
    }

    /**
     * Static unload taking the cache as an argument. It uses the same steps as unloadGroup and
     * ignores -1 and unloaded groups.
     */
    public static void clearGroupStatic(GroupCache cache, int groupId) {
        if(cache == null) {
            cache.loadSecondaryGroup(groupId);
        }

        if(groupId == -1) {
            return;
        }

        if(!cache.loaded[groupId]) {
            return;
        }

        // The discard comes before the null check, so an empty loaded group is discarded from
        // mainIndex but stays marked loaded.
        cache.mainIndex.discardGroup(groupId, (byte) -107);
        if(null == cache.entries[groupId]) {
            return;
        }

        for(int i = 0; i < cache.entries[groupId].length; ++i) {
            if(cache.entries[groupId][i] != null) {
                cache.entries[groupId][i] = null;
            }
        }

        cache.entries[groupId] = null;
        cache.loaded[groupId] = false;
    }

    /**
     * Static child lookup: resolves a packed id through getEntry. Then -1 returns the entry, a
     * valid index into children returns that child, and anything else returns null.
     */
    public static Actor findChild(GroupCache cache, int groupId, int childId) {
        if(cache == null) {
            cache.unloadGroup(groupId);
        }

        Actor entry = cache.getEntry(groupId, (byte) 32);
        // For example, childId 2 with a children array of length 2 fails the length test and
        // yields null.
        return -1 == childId?entry:(null != entry && entry.children != null && childId < entry.children.length?entry.children[childId]:null);
    }

    /**
     * Same loading steps as loadGroup; only the constants passed to ArchiveLoader and the decoders
     * differ.
     */
    public boolean loadSecondaryGroup(int groupId) {
        if(groupId >= 0 && groupId < this.entries.length) {
            if(this.loaded[groupId]) {
                return true;
            } else if(!this.mainIndex.isGroupReady(groupId, -938693274)) {
                return false;
            } else {
                int entryCount = ArchiveLoader.getFileCount(this.mainIndex, groupId, (byte) -44);
                if(entryCount == 0) {
                    this.loaded[groupId] = true;
                    return true;
                } else {
                    if(null == this.entries[groupId]) {
                        this.entries[groupId] = new Actor[entryCount];
                    }

                    // First pass: decode each missing slot and its overlay.
                    for(int i = 0; i < entryCount; ++i) {
                        if(this.entries[groupId][i] == null) {
                            byte[] data = ArchiveLoader.getFile(this.mainIndex, groupId, i, 409847397);
                            if(null != data) {
                                Actor entry = new Actor();
                                this.entries[groupId][i] = entry;
                                entry.key = -298602523 * (i + (groupId << 16));
                                if(data[0] == -1) {
                                    entry.decodeExtended(new Buffer(data), (byte) 64);
                                } else {
                                    entry.decode(new Buffer(data), (short) 24760);
                                }

                                if(null != this.overlayIndex) {
                                    byte[] overlayData = ArchiveLoader.getFile(this.overlayIndex, groupId, i, 409847397);
                                    if(null != overlayData && overlayData.length > 0) {
                                        entry.decodeOverlay(new Buffer(overlayData), 2077015774);
                                        this.groupByKey.put(entry.hashKey, groupId);
                                    }
                                }
                            }
                        }
                    }

                    // Second pass: link children to parents once every slot exists.
                    for(int i = 0; i < entryCount; ++i) {
                        Actor entry = this.entries[groupId][i];
                        if(null != entry && entry.parentIndex * -308871311 != -1) {
                            Actor parent = this.entries[groupId][-308871311 * entry.parentIndex & '\uffff'];
                            if(i > 37671519 * parent.maxChild) {
                                parent.maxChild = i * 1579813279;
                            }

                            if(i < 2019186309 * parent.minChild) {
                                parent.minChild = i * 2123772493;
                            }
                        }
                    }

                    // loaded is set only after both passes.
                    this.loaded[groupId] = true;
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Same child lookup as findChild, as an instance method; the getEntry call may trigger a group
     * load.
     */
    public Actor getChildEntry(int groupId, int childId) {
        Actor entry = this.getEntry(groupId, (byte) 18);
        return -1 == childId?entry:(null != entry && entry.children != null && childId < entry.children.length?entry.children[childId]:null);
    }

    /**
     * Same loading steps as loadGroup, with its own constants.
     */
    public boolean loadTertiaryGroup(int groupId) {
        if(groupId >= 0 && groupId < this.entries.length) {
            if(this.loaded[groupId]) {
                return true;
            } else if(!this.mainIndex.isGroupReady(groupId, -1489682797)) {
                return false;
            } else {
                int entryCount = ArchiveLoader.getFileCount(this.mainIndex, groupId, (byte) -17);
                if(entryCount == 0) {
                    this.loaded[groupId] = true;
                    return true;
                } else {
                    if(null == this.entries[groupId]) {
                        this.entries[groupId] = new Actor[entryCount];
                    }

                    for(int i = 0; i < entryCount; ++i) {
                        if(this.entries[groupId][i] == null) {
                            byte[] data = ArchiveLoader.getFile(this.mainIndex, groupId, i, 409847397);
                            if(null != data) {
                                Actor entry = new Actor();
                                this.entries[groupId][i] = entry;
                                // Same packed key as the other loaders: group 1, slot 0 gives
                                // 65536 before scaling.
                                entry.key = -298602523 * (i + (groupId << 16));
                                if(data[0] == -1) {
                                    entry.decodeExtended(new Buffer(data), (byte) 112);
                                } else {
                                    entry.decode(new Buffer(data), (short) 31380);
                                }

                                if(null != this.overlayIndex) {
                                    byte[] overlayData = ArchiveLoader.getFile(this.overlayIndex, groupId, i, 409847397);
                                    if(null != overlayData && overlayData.length > 0) {
                                        entry.decodeOverlay(new Buffer(overlayData), 1586008338);
                                        this.groupByKey.put(entry.hashKey, groupId);
                                    }
                                }
                            }
                        }
                    }

                    // Parent linking follows decoding, as in loadGroup.
                    for(int i = 0; i < entryCount; ++i) {
                        Actor entry = this.entries[groupId][i];
                        if(null != entry && entry.parentIndex * -308871311 != -1) {
                            Actor parent = this.entries[groupId][-308871311 * entry.parentIndex & '\uffff'];
                            if(i > 37671519 * parent.maxChild) {
                                parent.maxChild = i * 1579813279;
                            }

                            if(i < 2019186309 * parent.minChild) {
                                parent.minChild = i * 2123772493;
                            }
                        }
                    }

                    this.loaded[groupId] = true;
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Resolves a packed id to its entry. It uses the loaded array when the slot is filled and
     * otherwise calls ensureGroupLoaded. Returns null when the group is not yet ready; after a
     * successful load it returns whatever the slot holds, which is null for an absent file. A
     * check of 4 throws IllegalStateException at each guarded point it reaches.
     */
    public Actor getEntry(int entryId, byte check) {
        try {
            int group = entryId >> 16;
            int entry = entryId & 65535;
            // When the slot is already filled, this fast path skips ensureGroupLoaded and its
            // readiness check against mainIndex.
            if(null != this.entries[group]) {
                if(check == 4) {
                    throw new IllegalStateException();
                }

                if(null != this.entries[group][entry]) {
                    return this.entries[group][entry];
                }

                if(check == 4) {
                    throw new IllegalStateException();
                }
            }

            // A filled array with a null slot also gets here; for a loaded group,
            // ensureGroupLoaded returns true at once and the slot stays null.
            if(!this.ensureGroupLoaded(group, (byte) 58)) {
                if(check == 4) {
                    throw new IllegalStateException();
                }

                return null;
            }

            return this.entries[group][entry];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jz.aq(" + ')');
        }
    }

    /**
     * Same loading steps as loadGroup, with its own constants.
     */
    public boolean loadQuaternaryGroup(int groupId) {
        if(groupId >= 0 && groupId < this.entries.length) {
            if(this.loaded[groupId]) {
                return true;
            } else if(!this.mainIndex.isGroupReady(groupId, -1204851939)) {
                return false;
            } else {
                int entryCount = ArchiveLoader.getFileCount(this.mainIndex, groupId, (byte) 25);
                if(entryCount == 0) {
                    this.loaded[groupId] = true;
                    return true;
                } else {
                    if(null == this.entries[groupId]) {
                        this.entries[groupId] = new Actor[entryCount];
                    }

                    for(int i = 0; i < entryCount; ++i) {
                        if(this.entries[groupId][i] == null) {
                            byte[] data = ArchiveLoader.getFile(this.mainIndex, groupId, i, 409847397);
                            if(null != data) {
                                Actor entry = new Actor();
                                this.entries[groupId][i] = entry;
                                // Same packed key, (group << 16) + slot scaled by the shared
                                // constant.
                                entry.key = -298602523 * (i + (groupId << 16));
                                if(data[0] == -1) {
                                    entry.decodeExtended(new Buffer(data), (byte) 67);
                                } else {
                                    entry.decode(new Buffer(data), (short) 21163);
                                }

                                if(null != this.overlayIndex) {
                                    byte[] overlayData = ArchiveLoader.getFile(this.overlayIndex, groupId, i, 409847397);
                                    if(null != overlayData && overlayData.length > 0) {
                                        entry.decodeOverlay(new Buffer(overlayData), 1286500156);
                                        this.groupByKey.put(entry.hashKey, groupId);
                                    }
                                }
                            }
                        }
                    }

                    // Parent linking runs after every slot is decoded.
                    for(int i = 0; i < entryCount; ++i) {
                        Actor entry = this.entries[groupId][i];
                        if(null != entry && entry.parentIndex * -308871311 != -1) {
                            Actor parent = this.entries[groupId][-308871311 * entry.parentIndex & '\uffff'];
                            if(i > 37671519 * parent.maxChild) {
                                parent.maxChild = i * 1579813279;
                            }

                            if(i < 2019186309 * parent.minChild) {
                                parent.minChild = i * 2123772493;
                            }
                        }
                    }

                    this.loaded[groupId] = true;
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Empties all four Cache instances. The group arrays, groupByKey and the queues are untouched,
     * so loaded entries remain.
     */
    public void clearCaches() {
        this.largeCache.clear();
        this.mediumCache.clear();
        this.smallCache.clear();
        this.tinyCache.clear();
    }


    /**
     * Unload as an instance method. It ignores -1 and unloaded groups, has mainIndex discard the
     * group, nulls each slot, then drops the array and clears loaded.
     */
    public void unloadGroup(int groupId) {
        if(groupId == -1) {
            return;
        }
        if(!this.loaded[groupId]) {
            return;
        }
        this.mainIndex.discardGroup(groupId, (byte) -124);
        // An empty loaded group has no array, so the method returns here with loaded still true.
        if(null == this.entries[groupId]) {
            return;
        }
        // Slots are cleared before the array reference is dropped, so any other holder of the
        // array sees them empty.
        for(int i = 0; i < this.entries[groupId].length; ++i) {
            if(this.entries[groupId][i] != null) {
                this.entries[groupId][i] = null;
            }
        }
        this.entries[groupId] = null;
        this.loaded[groupId] = false;
    }

    /**
     * Static form of clearCaches for the given cache; runtime exceptions are rethrown through
     * ErrorWrapper.
     */
    public static void clearAllCaches(GroupCache cache, int pageId) {
        if(cache == null) {
            cache.flushCaches(pageId);
            return;
        }

        try {
            cache.largeCache.clear();
            cache.mediumCache.clear();
            cache.smallCache.clear();
            cache.tinyCache.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jz.aj(" + ')');
        }
    }


    /**
     * Same unload steps as unloadGroup.
     */
    public void releaseGroup(int groupId) {
        if(groupId == -1) {
            return;
        }

        if(!this.loaded[groupId]) {
            return;
        }

        // mainIndex is asked to discard the group before the arrays here are cleared.
        this.mainIndex.discardGroup(groupId, (byte) -101);
        if(null == this.entries[groupId]) {
            return;
        }

        for(int i = 0; i < this.entries[groupId].length; ++i) {
            if(this.entries[groupId][i] != null) {
                this.entries[groupId][i] = null;
            }
        }

        this.entries[groupId] = null;
        this.loaded[groupId] = false;
    }

    /**
     * Static unload taking the cache as an argument, in the same order: -1 and unloaded groups are
     * ignored, mainIndex discards, slots are nulled, then the array and flag are cleared.
     */
    public static void releaseGroupStatic(GroupCache cache, int groupId) {
        if(cache == null) {
            cache.loadTertiaryGroup(groupId);
        }

        if(groupId == -1) {
            return;
        }

        if(!cache.loaded[groupId]) {
            return;
        }

        cache.mainIndex.discardGroup(groupId, (byte) -31);
        if(null == cache.entries[groupId]) {
            return;
        }

        for(int i = 0; i < cache.entries[groupId].length; ++i) {
            if(cache.entries[groupId][i] != null) {
                cache.entries[groupId][i] = null;
            }
        }

        cache.entries[groupId] = null;
        cache.loaded[groupId] = false;
    }

    /**
     * Returns the number of significant bits in value: 0 gives 0, 1 gives 1, 1000 gives 10, and
     * any negative value gives 32. It narrows the value by shifts of 16, 8, 4, 2 and 1 bits, adds
     * each shift to bits, and finally adds the leftover 0 or 1. Each step that fires needs a check
     * above 0, or IllegalStateException is thrown and wrapped; the first 16-bit shift for
     * negatives is not guarded.
     */
    public static int floorLog2(int value, byte check) {
        try {
            int bits = 0;
            // Negative values are shifted unsigned, so the sign bit counts; -1 becomes 65535 and
            // ends with a total of 32.
            if(value >= 0) {
                if(value >= 65536) {
                    if(check <= 0) {
                        throw new IllegalStateException();
                    }

                    value >>>= 16;
                    bits += 16;
                }
            } else {
                value >>>= 16;
                bits += 16;
            }

            // For 1000: the 16-bit step is skipped, and 1000 >= 256 shifts it to 3 with bits 8.
            // The tests for 16 and 4 fail, and the test for 1 leaves 1 with bits 9, giving 1 + 9 =
            // 10.
            if(value >= 256) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }

                value >>>= 8;
                bits += 8;
            }

            if(value >= 16) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }

                value >>>= 4;
                bits += 4;
            }

            if(value >= 4) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }

                value >>>= 2;
                bits += 2;
            }

            if(value >= 1) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }

                value >>>= 1;
                ++bits;
            }

            // value is 0 or 1 here, the top bit left after the shifts.
            return value + bits;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jz.af(" + ')');
        }
    }

    /**
     * Prunes the medium, small and large caches and calls pruneAll on the tiny one; group entries
     * and loaded flags are left in place. Runtime exceptions are rethrown through ErrorWrapper.
     */
    public void flushCaches(int pageId) {
        try {
            this.mediumCache.prune();
            this.tinyCache.pruneAll();
            this.smallCache.prune();
            this.largeCache.prune();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jz.aj(" + ')');
        }
    }
}
