/*
 * Holds one map element definition: primary and secondary icon ids, label text, five extra labels,
 * name, scale, zoom level, visibility and highlight flags, a polygon of points with per-point
 * bytes, a category, and text and icon anchors. A new instance starts from constructor defaults,
 * and a decode loop then reads opcodes from a Buffer until a 0 terminator, passing each one to
 * decodeOpcode to fill fields. The bounds methods then fold the polygon points into min/max
 * extents. Icon getters resolve an icon id through the shared static sprite cache, or load it from
 * the static loader on a miss. Several int fields are written as a read value times one constant
 * and read back times another, so each field's write and read constants must be kept as they
 * appear.
 */
package unnamed;

import net.runelite.api.worldmap.MapElementConfig;

/**
 * One definition per element id, exposed through the MapElementConfig icon and category getters;
 * the static lookup methods return a preloaded instance from RenderHelper.sprites or build a fresh
 * one with defaults.
 */
public class MapElementDef extends DualNode implements MapElementConfig {

    /**
     * Set only by opcode 4, from a small value times a constant; the constant differs between
     * decodeOpcode/readSetting and the V2/V3 readers.
     */
    public int scale;

    /**
     * Archive that every icon-loading method passes to SectorStore.loadSprite on a cache miss; it
     * must be assigned before any icon with a non-negative id is requested.
     */
    public static ArchiveLoader loader;

    public static int nextId;

    /**
     * Starts at the constructor's default and is replaced only by opcode 19; getCategory
     * multiplies it back before returning.
     */
    public int category;

    /**
     * Defaults to HorizontalAnchor.DEFAULT; opcode 29 replaces it with the entry that
     * ResourceCache.findById finds for the id byte read.
     */
    public HorizontalAnchor textStyle;

    /**
     * Single label string from opcode 3; it is independent of the five-slot labels array.
     */
    public String label;

    /**
     * Defaults to VerticalAnchor.ALWAYS; opcode 30 replaces it with the alignment found by id.
     */
    public VerticalAnchor iconStyle;

    /**
     * Flat x,y list of 2*count shorts from opcode 15: even indexes hold x and odd indexes hold y,
     * so the length is always even once decoded.
     */
    int[] bounds;

    /**
     * One signed byte per point, count entries, read after the ids in opcode 15.
     */
    byte[] flags;

    /**
     * Length-prefixed unsigned bytes from opcode 15; its length is independent of the point count.
     */
    int[] ids;

    /**
     * Starts true and can only be cleared by decoding, when bit 0 of opcode 7's value is 0.
     */
    public boolean visible;

    /**
     * Extents are stored scaled like the other int fields; the bounds methods compare against the
     * scaled-back value and write new extremes scaled again.
     */
    int minX;

    /**
     * Starts false and can only be set by decoding, when bit 1 of opcode 7's value is set.
     */
    public boolean highlight;

    int maxX;

    /**
     * Allocated with five slots in the constructor so opcodes 10 to 14 can write slot opcode-10
     * without a null check.
     */
    public String[] labels;

    int minY;

    int maxY;

    public String name;

    /**
     * Shared by every instance and keyed by icon id, so two definitions that use the same icon id
     * share one Sprite; created with 256 passed to Cache.
     */
    public static Cache cache = new Cache(256);

    /**
     * Stored as the constructor argument times a constant; getId multiplies by another constant to
     * return it.
     */
    public final int id;

    /**
     * Delegates to getIcon with 411192406, which is above getIcon's -446799154 limit, so the
     * secondary branch does not throw.
     */
    @Override
    public Sprite getMapIcon(boolean secondary) {
        return getIcon(secondary, 411192406);
    }

    /**
     * With no opcode 19 this returns the constructor's default category scaled back.
     */
    @Override
    public int getCategory() {
        return category * 744414295;
    }

    // Widens the min/max extents to cover every (x, y) pair in bounds
    public void updateBounds(int check) {
        // When bounds is non-null, check must be below -314119013; otherwise IllegalStateException
        // is thrown before any extent changes, and the catch below wraps it.
        try {
            // Null bounds (no opcode 15 decoded) leaves all extents as they are and never tests
            // check.
            if (null != bounds) {
                if (check >= -314119013) {
                    throw new IllegalStateException();
                }
                // Steps two at a time so bounds[i] is x and bounds[i+1] is y; this relies on the
                // even length that opcode 15 allocates.
                for(int i = 0; i < bounds.length; i += 2) {
                    if (check >= -314119013) {
                        throw new IllegalStateException();
                    }
                    // Because of the else-if, an x that lowers minX is not also compared with
                    // maxX. maxX starts at Integer.MIN_VALUE, and Integer.MIN_VALUE times any odd
                    // constant is still Integer.MIN_VALUE, so the first x that is not below minX
                    // always raises maxX.
                    if (bounds[i] < minX * -890287955) {
                        if (check >= -314119013) {
                            throw new IllegalStateException();
                        }
                        // The new minimum is written scaled, so the next comparison, which scales
                        // it back, sees this x.
                        minX = bounds[i] * -1735828699;
                    } else if (bounds[i] > -1358719583 * maxX) {
                        if (check >= -314119013) {
                            throw new IllegalStateException();
                        }
                        maxX = 914722401 * bounds[i];
                    }

                    // Same rule for y: a y that lowers minY skips the maxY test, and maxY also
                    // starts at Integer.MIN_VALUE.
                    if (bounds[i + 1] < minY * 335765273) {
                        if (check >= -314119013) {
                            throw new IllegalStateException();
                        }
                        minY = bounds[1 + i] * 73239849;
                    } else if (bounds[i + 1] > maxY * -1458263971) {
                        maxY = bounds[i + 1] * -1030984715;
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure, including the check guard, is rethrown through
            // ErrorWrapper.wrapException with a short tag, so callers receive the wrapped
            // exception.
            throw ErrorWrapper.wrapException(e, "nb.az(" + ')');
        }
    }

    /**
     * Chooses the scaled-back secondary or primary icon id and hands it to loadIcon. Only the
     * secondary branch tests check, which must be above -446799154.
     */
    public Sprite getIcon(boolean secondary, int check) {
        try {
            int iconId;
            if (secondary) {
                if (check <= -446799154) {
                    throw new IllegalStateException();
                }
                // secondaryIcon starts at the constructor-time field default and is replaced by
                // opcode 2.
                iconId = secondaryIcon * -744202807;
            } else {
                iconId = primaryIcon * -1570391067;
            }

            // -1347928826 is below loadIcon's -391575922 limit, so loadIcon's guard passes on both
            // a cache hit and a fresh load.
            return this.loadIcon(iconId, -1347928826);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nb.aj(" + ')');
        }
    }

    /**
     * A negative id means no icon and yields null without touching the cache. Otherwise the shared
     * cache is checked first, and on a miss the sprite is loaded from loader. Only a non-null
     * sprite is cached, so an id that fails to load is retried on every call. check must be below
     * -391575922, or a hit or successful load throws.
     */
    Sprite loadIcon(int iconId, int check) {
        try {
            if (iconId < 0) {
                return null;
            } else {
                Sprite sprite = (Sprite)cache.get(iconId);
                if (null != sprite) {
                    if (check >= -391575922) {
                        throw new IllegalStateException();
                    }
                    return sprite;
                } else {
                    sprite = SectorStore.loadSprite(loader, iconId, 0, 1106978578);
                    if (null != sprite) {
                        if (check >= -391575922) {
                            throw new IllegalStateException();
                        }
                        // Caching after a successful load means later calls for the same id, from
                        // any instance, skip the archive.
                        Cache.put(cache, sprite, iconId);
                    }

                    return sprite;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nb.ap(" + ')');
        }
    }

    /**
     * Returns the stored id scaled back, giving the value passed to the constructor.
     */
    public int getId(int check) {
        try {
            return id * 215555795;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nb.aa(" + ')');
        }
    }

    /**
     * Reads opcodes until a 0 terminator and passes each to decodeOpcode with mode 122. Any mode
     * above 28 lets every guarded opcode be read; the other decode loops use 70, 34, 77 and 50.
     */
    public void decodeBase(Buffer buffer) {
        while(true) {
            int opcode = Buffer.readOpcode(buffer, 1458974663);
            if (0 == opcode) {
                return;
            }

            decodeOpcode(this, buffer, opcode, (byte) 122);
        }
    }

    /**
     * Same loop with mode 70; the result is the same as decodeBase for the same bytes.
     */
    public void decodeAlt(Buffer buffer) {
        while(true) {
            int opcode = Buffer.readOpcode(buffer, 1458974663);
            if (0 == opcode) {
                return;
            }

            decodeOpcode(this, buffer, opcode, (byte) 70);
        }
    }

    /**
     * Same loop with mode 34, which is still above the 28 threshold.
     */
    public void decodeExtra(Buffer buffer) {
        while(true) {
            int opcode = Buffer.readOpcode(buffer, 1458974663);
            if (0 == opcode) {
                return;
            }

            decodeOpcode(this, buffer, opcode, (byte) 34);
        }
    }

    /**
     * Same loop with mode 77.
     */
    public void decodeMore(Buffer buffer) {
        while(true) {
            int opcode = Buffer.readOpcode(buffer, 1458974663);
            if (0 == opcode) {
                return;
            }

            decodeOpcode(this, buffer, opcode, (byte) 77);
        }
    }

    /**
     * Instance form of the opcode table with no mode guards. Opcodes 5, 8, 18, 21 to 25 and 28
     * read and discard their payload so the buffer stays aligned. Any opcode that matches no
     * branch, such as 9, 16, 20, 26 or 27, consumes nothing, so the next byte is read as an
     * opcode.
     */
    void readSetting(Buffer buffer, int opcode) {
        if (opcode == 1) {
            // The nullable smart read gives the icon id, and a negative result later makes
            // loadIcon return null.
            this.primaryIcon = buffer.readSmartIntNullable(1013210419) * -1677850131;
        } else if (opcode == 2) {
            this.secondaryIcon = buffer.readSmartIntNullable(943470404) * 733498489;
        } else if (opcode == 3) {
            this.label = Buffer.readStringStatic(buffer, 113822608);
        } else if (opcode == 4) {
            this.scale = Buffer.readSmall(buffer, 1266801350) * -1303240431;
        } else if (opcode == 5) {
            Buffer.readSmall(buffer, 1315328535);
        } else if (opcode == 6) {
            this.zoomLevel = Buffer.readOpcode(buffer, 1458974663) * -1415164011;
        } else if (opcode == 7) {
            // Example: bits 2 clears visible (bit 0 is 0) and sets highlight; bits 1 leaves both
            // as they were; bits 3 only sets highlight.
            int bits = Buffer.readOpcode(buffer, 1458974663);
            if ((bits & 1) == 0) {
                this.visible = false;
            }

            if (2 == (bits & 2)) {
                this.highlight = true;
            }
        } else if (opcode == 8) {
            Buffer.readOpcode(buffer, 1458974663);
        } else if (opcode >= 10 && opcode <= 14) {
            // Example: opcode 12 writes labels[2]; the range check keeps the index within 0..4.
            this.labels[opcode - 10] = Buffer.readStringStatic(buffer, 1653693168);
        } else if (opcode == 15) {
            // Layout: a count byte, 2*count big-endian shorts of x,y points, one ignored unsigned
            // byte, an ids length byte with that many unsigned bytes, then count signed flag
            // bytes. Example: count 3 reads 6 shorts, 1 skipped byte, then n and n bytes, then 3
            // bytes.
            int count = Buffer.readOpcode(buffer, 1458974663);
            this.bounds = new int[count * 2];

            int i;
            for(i = 0; i < 2 * count; ++i) {
                this.bounds[i] = buffer.readShortBe(169053635);
            }

            // Discarded, but it must still be read so the ids length that follows starts at the
            // right byte.
            buffer.readUbyte(-1231454813);
            this.ids = new int[Buffer.readOpcode(buffer, 1458974663)];

            for(i = 0; i < this.ids.length; ++i) {
                this.ids[i] = buffer.readUbyte(-1305997678);
            }

            // Sized by the point count rather than the ids length, so there is one flag per point.
            this.flags = new byte[count];

            for(i = 0; i < count; ++i) {
                this.flags[i] = buffer.readByte(-2035599060);
            }
        } else if (16 != opcode) {
            if (opcode == 17) {
                this.name = Buffer.readStringStatic(buffer, 110657615);
            } else if (18 == opcode) {
                buffer.readSmartIntNullable(1898417624);
            } else if (19 == opcode) {
                // Category is read as an unsigned little-endian short, so the decoded range is
                // 0..65535.
                this.category = buffer.readUshortLe(431102802) * 13487975;
            } else if (21 == opcode) {
                buffer.readUbyte(-996605605);
            } else if (opcode == 22) {
                buffer.readUbyte(-1542865142);
            } else if (23 == opcode) {
                // Three bytes are consumed and ignored.
                Buffer.readOpcode(buffer, 1458974663);
                Buffer.readOpcode(buffer, 1458974663);
                Buffer.readOpcode(buffer, 1458974663);
            } else if (opcode == 24) {
                buffer.readShortBe(-1961226393);
                buffer.readShortBe(1766186473);
            } else if (25 == opcode) {
                buffer.readSmartIntNullable(238106709);
            } else if (opcode == 28) {
                Buffer.readOpcode(buffer, 1458974663);
            } else if (29 == opcode) {
                // The byte read is an id looked up among OptionType.getFlags entries; the cast
                // assumes that table holds HorizontalAnchor values.
                this.textStyle = (HorizontalAnchor)ResourceCache.findById(OptionType.getFlags(706919697), Buffer.readOpcode(buffer, 1458974663), -60224360);
            } else if (30 == opcode) {
                // Same lookup pattern against AuthScheme.getAlignments, cast to VerticalAnchor.
                this.iconStyle = (VerticalAnchor)ResourceCache.findById(AuthScheme.getAlignments((byte)0), Buffer.readOpcode(buffer, 1458974663), 636708706);
            }

        }
    }

    /**
     * Sets defaults before any decoding: zoom 0, visible, not highlighted, five empty labels, the
     * default anchors and category. minX and minY are seeded with constants, and maxX and maxY
     * with Integer.MIN_VALUE so the bounds fold can raise them. The id is stored scaled.
     */
    public MapElementDef(int id) {
        this.zoomLevel = 0;
        this.visible = true;
        this.highlight = false;
        this.labels = new String[5];
        this.minX = -411654949;
        this.minY = 2074243799;
        this.maxX = Integer.MIN_VALUE;
        this.maxY = Integer.MIN_VALUE;
        this.textStyle = HorizontalAnchor.DEFAULT;
        this.iconStyle = VerticalAnchor.ALWAYS;
        this.category = -13487975;
        this.id = id * -189994661;
    }

    /**
     * Builds a ResourceGroup for archive index. A SectorStore over CacheStore.dataFile and
     * AsyncRequestQueue.cachedEntries[index], with 1000000 passed, is used only when the data file
     * exists; otherwise a null source is passed. The four flags are forwarded, and the final
     * argument is always false.
     */
    static ResourceGroup createIcon(int index, boolean preload, boolean urgent, boolean verify, boolean retain, short check) {
        try {
            SectorStore source = null;
            if (CacheStore.dataFile != null) {
                // cachedEntries must have an entry at index whenever dataFile is non-null, or this
                // indexing throws and is wrapped below.
                source = new SectorStore(index, CacheStore.dataFile, AsyncRequestQueue.cachedEntries[index], 1000000);
            }

            return new ResourceGroup(source, Checksum.sectorStore, WorkerPool.pendingBatch, index, preload, urgent, verify, retain, false);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nb.al(" + ')');
        }
    }

    /**
     * Returns RenderHelper.sprites[id] when id is in range and that slot is set. Otherwise it
     * returns a new definition holding only constructor defaults, which is not stored back, so
     * every miss yields a distinct object.
     */
    public static MapElementDef lookupIndexed(int id) {
        return id >= 0 && id < RenderHelper.sprites.length && null != RenderHelper.sprites[id] ? RenderHelper.sprites[id] : new MapElementDef(id);
    }

    /**
     * Same lookup rule as lookupIndexed: a preloaded entry, or a fresh default instance for a
     * negative, too large or empty slot.
     */
    public static MapElementDef lookup(int id) {
        return id >= 0 && id < RenderHelper.sprites.length && null != RenderHelper.sprites[id] ? RenderHelper.sprites[id] : new MapElementDef(id);
    }

    /**
     * Same rule; a new instance here is not decoded and keeps all constructor defaults.
     */
    public static MapElementDef lookupOrCreate(int id) {
        return id >= 0 && id < RenderHelper.sprites.length && null != RenderHelper.sprites[id] ? RenderHelper.sprites[id] : new MapElementDef(id);
    }

    /**
     * Same rule again; despite the name, misses are not stored into RenderHelper.sprites.
     */
    public static MapElementDef lookupCached(int id) {
        return id >= 0 && id < RenderHelper.sprites.length && null != RenderHelper.sprites[id] ? RenderHelper.sprites[id] : new MapElementDef(id);
    }

    /**
     * For a non-null def it picks the scaled-back secondary or primary id and calls loadIcon with
     * -838172952, which satisfies loadIcon's below -391575922 guard.
     */
    public static Sprite resolveIcon(MapElementDef def, boolean secondary) {
        return def == null ? def.getIconOrDefault(secondary) : def.loadIcon(secondary ? -744202807 * def.secondaryIcon : def.primaryIcon * -1570391067, -838172952);
    }

    /**
     * Same negative-id, cache-then-loader logic as loadIcon but with no check argument, so it
     * never throws a guard exception.
     */
    Sprite loadIconCached(int iconId) {
        if (iconId < 0) {
            return null;
        } else {
            Sprite sprite = (Sprite)cache.get(iconId);
            if (null != sprite) {
                return sprite;
            } else {
                sprite = SectorStore.loadSprite(loader, iconId, 0, 2083561619);
                if (null != sprite) {
                    // Only successful loads are cached, as in loadIcon.
                    Cache.put(cache, sprite, iconId);
                }

                return sprite;
            }
        }
    }

    /**
     * Delegates to getIcon with a check value that passes its secondary-branch guard.
     */
    public Sprite getIconOrDefault(boolean secondary) {
        return this.getIcon(secondary, 411192406);
    }

    /**
     * Static dispatcher for one opcode on def, using the same payload layout as readSetting. mode
     * must be above 28. At 28 or below, guarded opcodes either throw IllegalStateException or
     * return without reading, and returning leaves the buffer misaligned. Every decode loop in
     * this class passes a mode above 28. Failures are wrapped with ErrorWrapper.
     */
    public static void decodeOpcode(MapElementDef def, Buffer buffer, int opcode, byte mode) {
        if(def == null) {
            def.decodeOpcodeSafe(buffer, opcode, mode);
        }
        try {
            if(opcode == 1) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    // The icon id is stored scaled; getIcon and resolveIcon scale it back with
                    // -1570391067.
                    def.primaryIcon = buffer.readSmartIntNullable(1309751332) * -1677850131;
                }
            } else if(2 == opcode) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    def.secondaryIcon = buffer.readSmartIntNullable(60151776) * 733498489;
                }
            } else if(3 == opcode) {
                def.label = Buffer.readStringStatic(buffer, 244338791);
            } else if(opcode == 4) {
                def.scale = Buffer.readSmall(buffer, 1434813710) * -1303240431;
            } else if(5 == opcode) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    Buffer.readSmall(buffer, 1386997390);
                }
            } else if(opcode == 6) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    def.zoomLevel = Buffer.readOpcode(buffer, 1458974663) * -1415164011;
                }
            } else if(opcode == 7) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    // Same bit meaning as readSetting; at mode 28 or below it returns before
                    // changing either flag.
                    int bits = Buffer.readOpcode(buffer, 1458974663);
                    if((bits & 1) == 0) {
                        if (mode <= 28) {
                            return;
                        }

                        def.visible = false;
                    }

                    if(2 == (bits & 2)) {
                        if (mode <= 28) {
                            return;
                        }

                        def.highlight = true;
                    }
                }
            } else if(opcode == 8) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    Buffer.readOpcode(buffer, 1458974663);
                }
            } else {
                // Opcodes above 14 drop past this block into the opcode 15 and later checks; only
                // 10 to 14 return here after storing a label.
                if(opcode >= 10) {
                    if (mode <= 28) {
                        throw new IllegalStateException();
                    }

                    if(opcode <= 14) {
                        if (mode <= 28) {
                            throw new IllegalStateException();
                        } else {
                            // Slot index is opcode minus 10, so opcodes 10 to 14 map to slots 0 to
                            // 4.
                            def.labels[opcode - 10] = Buffer.readStringStatic(buffer, 318274228);
                        }
                        return;
                    }
                }

                // Same point, ids and flags layout as readSetting. At mode 28 or below it returns
                // before reading the count, leaving the payload in the buffer.
                if(opcode == 15) {
                    if (mode <= 28) {
                        return;
                    } else {
                        int count = Buffer.readOpcode(buffer, 1458974663);
                        def.bounds = new int[count * 2];

                        int j;
                        for(j = 0; j < 2 * count; ++j) {
                            def.bounds[j] = buffer.readShortBe(154875018);
                        }

                        // Skipped byte that must be consumed before the ids length.
                        buffer.readUbyte(-1334330296);
                        def.ids = new int[Buffer.readOpcode(buffer, 1458974663)];

                        for(j = 0; j < def.ids.length; ++j) {
                            def.ids[j] = buffer.readUbyte(-1335514437);
                        }

                        // One flag byte per point, matching bounds' pair count.
                        def.flags = new byte[count];

                        for(j = 0; j < count; ++j) {
                            if (mode <= 28) {
                                throw new IllegalStateException();
                            } else {
                                def.flags[j] = buffer.readByte(-1369761325);
                            }
                        }
                    }
                } else if(16 != opcode) {
                    if(opcode == 17) {
                        def.name = Buffer.readStringStatic(buffer, 1450637450);
                    } else if(18 == opcode) {
                        if (mode <= 28) {
                            return;
                        }

                        buffer.readSmartIntNullable(681446024);
                    } else if(19 == opcode) {
                        // Unsigned little-endian short stored scaled; getCategory reverses it.
                        def.category = buffer.readUshortLe(431102802) * 13487975;
                    } else if(21 == opcode) {
                        if (mode <= 28) {
                            throw new IllegalStateException();
                        }

                        buffer.readUbyte(-1946138359);
                    } else if(opcode == 22) {
                        if (mode <= 28) {
                            throw new IllegalStateException();
                        }

                        buffer.readUbyte(-1907314397);
                    } else if(23 == opcode) {
                        // Three ignored bytes, read only to keep alignment.
                        Buffer.readOpcode(buffer, 1458974663);
                        Buffer.readOpcode(buffer, 1458974663);
                        Buffer.readOpcode(buffer, 1458974663);
                    } else if(opcode == 24) {
                        if (mode <= 28) {
                            throw new IllegalStateException();
                        }

                        // Two ignored big-endian shorts.
                        buffer.readShortBe(1293592976);
                        buffer.readShortBe(685533013);
                    } else if(25 == opcode) {
                        if (mode <= 28) {
                            return;
                        }

                        buffer.readSmartIntNullable(1988540761);
                    } else if(opcode == 28) {
                        if (mode <= 28) {
                            return;
                        }

                        Buffer.readOpcode(buffer, 1458974663);
                    } else if(29 == opcode) {
                        if (mode <= 28) {
                            return;
                        }

                        // Resolves the byte id through the OptionType table, as in readSetting.
                        def.textStyle = (HorizontalAnchor)ResourceCache.findById(OptionType.getFlags(89884206), Buffer.readOpcode(buffer, 1458974663), -616108198);
                    } else if(30 == opcode) {
                        if (mode <= 28) {
                            return;
                        }

                        // Resolves the byte id through the AuthScheme alignment table.
                        def.iconStyle = (VerticalAnchor)ResourceCache.findById(AuthScheme.getAlignments((byte)-111), Buffer.readOpcode(buffer, 1458974663), 2138320849);
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nb.ae(" + ')');
        }
    }

    /**
     * Same extent fold as updateBounds with no check guard. Running it twice on the same points
     * changes nothing, because the extents already cover them. Extents only widen, so replacing
     * bounds later never shrinks them.
     */
    public void recalcBounds() {
        if(null != bounds) {
            for(int i = 0; i < bounds.length; i += 2) {
                // An x that lowers minX is not compared with maxX in the same step.
                if(bounds[i] < minX * -890287955) {
                    minX = bounds[i] * -1735828699;
                } else if(bounds[i] > -1358719583 * maxX) {
                    maxX = 914722401 * bounds[i];
                }

                // Same rule for y against minY and then maxY.
                if(bounds[i + 1] < minY * 335765273) {
                    minY = 73239849 * bounds[1 + i];
                } else if(bounds[i + 1] > maxY * -1458263971) {
                    maxY = bounds[i + 1] * -1030984715;
                }
            }
        }
    }

    /**
     * Identical fold to recalcBounds; either method gives the same extents for the same points.
     */
    public void recalcBoundsAlt() {
        if(null != bounds) {
            for(int i = 0; i < bounds.length; i += 2) {
                // Same comparisons and scale constants as recalcBounds.
                if(bounds[i] < minX * -890287955) {
                    minX = bounds[i] * -1735828699;
                } else if(bounds[i] > -1358719583 * maxX) {
                    maxX = 914722401 * bounds[i];
                }

                if(bounds[i + 1] < minY * 335765273) {
                    minY = 73239849 * bounds[1 + i];
                } else if(bounds[i + 1] > maxY * -1458263971) {
                    maxY = bounds[i + 1] * -1030984715;
                }
            }
        }
    }

    /**
     * Identical fold again, with the same result as recalcBounds.
     */
    public void recalcBoundsB() {
        if(null != bounds) {
            for(int i = 0; i < bounds.length; i += 2) {
                // Same x handling as the other bounds methods.
                if(bounds[i] < minX * -890287955) {
                    minX = bounds[i] * -1735828699;
                } else if(bounds[i] > -1358719583 * maxX) {
                    maxX = 914722401 * bounds[i];
                }

                if(bounds[i + 1] < minY * 335765273) {
                    minY = 73239849 * bounds[1 + i];
                } else if(bounds[i + 1] > maxY * -1458263971) {
                    maxY = bounds[i + 1] * -1030984715;
                }
            }
        }
    }

    /**
     * Same opcode table as readSetting, with the same constants and readers; unmatched opcodes
     * consume nothing.
     */
    void readSettingAlt(Buffer buffer, int opcode) {
        if(opcode == 1) {
            this.primaryIcon = buffer.readSmartIntNullable(495748074) * -1677850131;
        } else if(2 == opcode) {
            this.secondaryIcon = buffer.readSmartIntNullable(845750061) * 733498489;
        } else if(3 == opcode) {
            this.label = Buffer.readStringStatic(buffer, 604085924);
        } else if(opcode == 4) {
            this.scale = Buffer.readSmall(buffer, 1952345654) * -1303240431;
        } else if(5 == opcode) {
            Buffer.readSmall(buffer, 1588160433);
        } else if(opcode == 6) {
            this.zoomLevel = Buffer.readOpcode(buffer, 1458974663) * -1415164011;
        } else if(opcode == 7) {
            // Bit 0 clear hides the element and bit 1 set highlights it; neither bit can reverse
            // the other's default.
            int bits = Buffer.readOpcode(buffer, 1458974663);
            if((bits & 1) == 0) {
                this.visible = false;
            }

            if(2 == (bits & 2)) {
                this.highlight = true;
            }
        } else if(opcode == 8) {
            Buffer.readOpcode(buffer, 1458974663);
        } else if(opcode >= 10 && opcode <= 14) {
            this.labels[opcode - 10] = Buffer.readStringStatic(buffer, 697313878);
        } else if(opcode == 15) {
            // Same layout as the other opcode 15 readers: 2*count shorts, a skipped byte,
            // length-prefixed ids, count flags.
            int count = Buffer.readOpcode(buffer, 1458974663);
            this.bounds = new int[count * 2];

            int i;
            for(i = 0; i < 2 * count; ++i) {
                this.bounds[i] = buffer.readShortBe(-710485698);
            }

            buffer.readUbyte(-398858377);
            this.ids = new int[Buffer.readOpcode(buffer, 1458974663)];

            for(i = 0; i < this.ids.length; ++i) {
                this.ids[i] = buffer.readUbyte(-1119737437);
            }

            this.flags = new byte[count];

            for(i = 0; i < count; ++i) {
                this.flags[i] = buffer.readByte(-1259991243);
            }
        } else if(16 != opcode) {
            if(opcode == 17) {
                this.name = Buffer.readStringStatic(buffer, 11193018);
            } else if(18 == opcode) {
                buffer.readSmartIntNullable(1578536321);
            } else if(19 == opcode) {
                // Unsigned little-endian short, scaled on store.
                this.category = buffer.readUshortLe(431102802) * 13487975;
            } else if(21 == opcode) {
                buffer.readUbyte(-868672867);
            } else if(opcode == 22) {
                buffer.readUbyte(-533336545);
            } else if(23 == opcode) {
                Buffer.readOpcode(buffer, 1458974663);
                Buffer.readOpcode(buffer, 1458974663);
                Buffer.readOpcode(buffer, 1458974663);
            } else if(opcode == 24) {
                buffer.readShortBe(-300454438);
                buffer.readShortBe(-1099004216);
            } else if(25 == opcode) {
                buffer.readSmartIntNullable(1979630976);
            } else if(opcode == 28) {
                Buffer.readOpcode(buffer, 1458974663);
            } else if(29 == opcode) {
                this.textStyle = (HorizontalAnchor)ResourceCache.findById(OptionType.getFlags(1566781770), Buffer.readOpcode(buffer, 1458974663), 355341740);
            } else if(30 == opcode) {
                this.iconStyle = (VerticalAnchor)ResourceCache.findById(AuthScheme.getAlignments((byte)-61), Buffer.readOpcode(buffer, 1458974663), 206738410);
            }

        }
    }

    /**
     * Main decode loop using mode 50, which is above 28. On the 0 terminator, check must equal
     * -1190611077, or IllegalStateException is thrown after all opcodes have already been applied;
     * the catch wraps it.
     */
    public void decode(Buffer buffer, int check) {
        try {
            while(true) {
                int opcode = Buffer.readOpcode(buffer, 1458974663);
                if(0 == opcode) {
                    if (check != -1190611077) {
                        throw new IllegalStateException();
                    }
                    return;
                }

                // Each opcode is applied to this instance as it is read, so a failure partway
                // leaves the earlier fields set.
                decodeOpcode(this, buffer, opcode, (byte) 50);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nb.ah(" + ')');
        }
    }

    /**
     * Same table as readSetting except for opcode 4, which stores scale with 1121368241 instead of
     * -1303240431.
     */
    void readSettingV2(Buffer buffer, int opcode) {
        if(opcode == 1) {
            this.primaryIcon = buffer.readSmartIntNullable(-121876692) * -1677850131;
        } else if(2 == opcode) {
            this.secondaryIcon = buffer.readSmartIntNullable(582531446) * 733498489;
        } else if(3 == opcode) {
            this.label = Buffer.readStringStatic(buffer, 1958507745);
        } else if(opcode == 4) {
            // This scale constant differs from decodeOpcode's, so a scale written here reads back
            // differently through any code that uses the other pair.
            this.scale = Buffer.readSmall(buffer, 1638861517) * 1121368241;
        } else if(5 == opcode) {
            Buffer.readSmall(buffer, 2081961359);
        } else if(opcode == 6) {
            this.zoomLevel = Buffer.readOpcode(buffer, 1458974663) * -1415164011;
        } else if(opcode == 7) {
            int bits = Buffer.readOpcode(buffer, 1458974663);
            if((bits & 1) == 0) {
                this.visible = false;
            }

            if(2 == (bits & 2)) {
                this.highlight = true;
            }
        } else if(opcode == 8) {
            Buffer.readOpcode(buffer, 1458974663);
        } else if(opcode >= 10 && opcode <= 14) {
            this.labels[opcode - 10] = Buffer.readStringStatic(buffer, 1251878855);
        } else if(opcode == 15) {
            // Same opcode 15 layout as in readSetting.
            int count = Buffer.readOpcode(buffer, 1458974663);
            this.bounds = new int[count * 2];

            int i;
            for(i = 0; i < 2 * count; ++i) {
                this.bounds[i] = buffer.readShortBe(-1166406514);
            }

            buffer.readUbyte(-1492155907);
            this.ids = new int[Buffer.readOpcode(buffer, 1458974663)];

            for(i = 0; i < this.ids.length; ++i) {
                this.ids[i] = buffer.readUbyte(-700690321);
            }

            this.flags = new byte[count];

            for(i = 0; i < count; ++i) {
                this.flags[i] = buffer.readByte(-1336208263);
            }
        } else if(16 != opcode) {
            if(opcode == 17) {
                this.name = Buffer.readStringStatic(buffer, 38202974);
            } else if(18 == opcode) {
                buffer.readSmartIntNullable(199620067);
            } else if(19 == opcode) {
                this.category = buffer.readUshortLe(431102802) * 13487975;
            } else if(21 == opcode) {
                buffer.readUbyte(-995294936);
            } else if(opcode == 22) {
                buffer.readUbyte(-1897004122);
            } else if(23 == opcode) {
                Buffer.readOpcode(buffer, 1458974663);
                Buffer.readOpcode(buffer, 1458974663);
                Buffer.readOpcode(buffer, 1458974663);
            } else if(opcode == 24) {
                buffer.readShortBe(-1056912985);
                buffer.readShortBe(309904431);
            } else if(25 == opcode) {
                buffer.readSmartIntNullable(363722542);
            } else if(opcode == 28) {
                Buffer.readOpcode(buffer, 1458974663);
            } else if(29 == opcode) {
                this.textStyle = (HorizontalAnchor)ResourceCache.findById(OptionType.getFlags(-1966132274), Buffer.readOpcode(buffer, 1458974663), 336637376);
            } else if(30 == opcode) {
                this.iconStyle = (VerticalAnchor)ResourceCache.findById(AuthScheme.getAlignments((byte)-100), Buffer.readOpcode(buffer, 1458974663), -1098773905);
            }

        }
    }

    /**
     * Same null-for-negative, cache-first, cache-on-success logic as loadIconCached.
     */
    Sprite loadIconFallback(int iconId) {
        if (iconId < 0) {
            return null;
        } else {
            Sprite sprite = (Sprite)cache.get(iconId);
            if (null != sprite) {
                return sprite;
            } else {
                sprite = SectorStore.loadSprite(loader, iconId, 0, 1607844142);
                if (null != sprite) {
                    Cache.put(cache, sprite, iconId);
                }

                return sprite;
            }
        }
    }

    /**
     * Same table as readSetting except that opcode 4 stores scale with -251818005.
     */
    void readSettingV3(Buffer buffer, int opcode) {
        if(opcode == 1) {
            this.primaryIcon = buffer.readSmartIntNullable(358237418) * -1677850131;
        } else if(2 == opcode) {
            this.secondaryIcon = buffer.readSmartIntNullable(1495654735) * 733498489;
        } else if(3 == opcode) {
            this.label = Buffer.readStringStatic(buffer, 1081629680);
        } else if(opcode == 4) {
            // The third distinct scale constant among the readers in this class.
            this.scale = Buffer.readSmall(buffer, 1526106447) * -251818005;
        } else if(5 == opcode) {
            Buffer.readSmall(buffer, 2088010669);
        } else if(opcode == 6) {
            this.zoomLevel = Buffer.readOpcode(buffer, 1458974663) * -1415164011;
        } else if(opcode == 7) {
            int bits = Buffer.readOpcode(buffer, 1458974663);
            if((bits & 1) == 0) {
                this.visible = false;
            }

            if(2 == (bits & 2)) {
                this.highlight = true;
            }
        } else if(opcode == 8) {
            Buffer.readOpcode(buffer, 1458974663);
        } else if(opcode >= 10 && opcode <= 14) {
            this.labels[opcode - 10] = Buffer.readStringStatic(buffer, 433251199);
        } else if(opcode == 15) {
            // Same opcode 15 layout as readSetting.
            int count = Buffer.readOpcode(buffer, 1458974663);
            this.bounds = new int[count * 2];

            int i;
            for(i = 0; i < 2 * count; ++i) {
                this.bounds[i] = buffer.readShortBe(1292409634);
            }

            buffer.readUbyte(-934767381);
            this.ids = new int[Buffer.readOpcode(buffer, 1458974663)];

            for(i = 0; i < this.ids.length; ++i) {
                this.ids[i] = buffer.readUbyte(-1631501557);
            }

            this.flags = new byte[count];

            for(i = 0; i < count; ++i) {
                this.flags[i] = buffer.readByte(-1592148550);
            }
        } else if(16 != opcode) {
            if(opcode == 17) {
                this.name = Buffer.readStringStatic(buffer, 237861490);
            } else if(18 == opcode) {
                buffer.readSmartIntNullable(967957747);
            } else if(19 == opcode) {
                this.category = buffer.readUshortLe(431102802) * 13487975;
            } else if(21 == opcode) {
                buffer.readUbyte(-910077439);
            } else if(opcode == 22) {
                buffer.readUbyte(-882338450);
            } else if(23 == opcode) {
                Buffer.readOpcode(buffer, 1458974663);
                Buffer.readOpcode(buffer, 1458974663);
                Buffer.readOpcode(buffer, 1458974663);
            } else if(opcode == 24) {
                buffer.readShortBe(-562176996);
                buffer.readShortBe(1905798409);
            } else if(25 == opcode) {
                buffer.readSmartIntNullable(1938408106);
            } else if(opcode == 28) {
                Buffer.readOpcode(buffer, 1458974663);
            } else if(29 == opcode) {
                this.textStyle = (HorizontalAnchor)ResourceCache.findById(OptionType.getFlags(-2087887264), Buffer.readOpcode(buffer, 1458974663), -528090472);
            } else if(30 == opcode) {
                this.iconStyle = (VerticalAnchor)ResourceCache.findById(AuthScheme.getAlignments((byte)-12), Buffer.readOpcode(buffer, 1458974663), 728704329);
            }

        }
    }

    /**
     * Uses decodeOpcode's opcode numbers and mode guards, but different fields and reader methods.
     * For example, opcodes 1 and 6 write scale, 2 writes maxY, and 4 writes category, so the bytes
     * consumed per opcode may not match decodeOpcode. Mode must be above 28, as in decodeOpcode.
     */
    void decodeOpcodeSafe(Buffer buffer, int opcode, byte mode) {
        try {
            if(opcode == 1) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    // readSmartShortSigned result, scaled and stored in scale.
                    this.scale = buffer.readSmartShortSigned(1309751332) * -1677850131;
                }
            } else if(2 == opcode) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    // readSmartInt result, scaled and stored in maxY.
                    this.maxY = buffer.readSmartInt(60151776) * 733498489;
                }
            } else if(3 == opcode) {
                this.label = Buffer.readStringStatic(buffer, 244338791);
            } else if(opcode == 4) {
                // A small value stored in category with scale's constant.
                this.category = Buffer.readSmall(buffer, 1434813710) * -1303240431;
            } else if(5 == opcode) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    Buffer.readSmall(buffer, 1386997390);
                }
            } else if(opcode == 6) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    this.scale = Buffer.readOpcode(buffer, 1458974663) * -1415164011;
                }
            } else if(opcode == 7) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    // Same bit test as decodeOpcode: bit 0 clear hides the element and bit 1 set
                    // highlights it.
                    int bits = Buffer.readOpcode(buffer, 1458974663);
                    if((bits & 1) == 0) {
                        if (mode <= 28) {
                            return;
                        }

                        this.visible = false;
                    }

                    if(2 == (bits & 2)) {
                        if (mode <= 28) {
                            return;
                        }

                        this.highlight = true;
                    }
                }
            } else if(opcode == 8) {
                if (mode <= 28) {
                    throw new IllegalStateException();
                } else {
                    Buffer.readOpcode(buffer, 1458974663);
                }
            } else {
                if(opcode >= 10) {
                    if (mode <= 28) {
                        throw new IllegalStateException();
                    }

                    if(opcode <= 14) {
                        if (mode <= 28) {
                            throw new IllegalStateException();
                        } else {
                            // Opcodes 10 to 14 fill labels slots 0 to 4, as in decodeOpcode.
                            this.labels[opcode - 10] = Buffer.readStringStatic(buffer, 318274228);
                        }
                        return;
                    }
                }

                if(opcode == 15) {
                    if(mode <= 28) {
                        return;
                    } else {
                        // The point count sizes bounds and flags here.
                        int j = Buffer.readOpcode(buffer, 1458974663);
                        this.bounds = new int[j * 2];

                        int i;
                        for(i = 0; i < 2 * j; ++i) {
                            this.ids[i] = buffer.readVarintRaw(154875018);
                        }

                        buffer.readIntSwapped(-1334330296);
                        this.bounds = new int[Buffer.readOpcode(buffer, 1458974663)];

                        for(i = 0; i < this.ids.length; ++i) {
                            this.ids[i] = buffer.readSmartByte(-1335514437);
                        }

                        this.flags = new byte[j];

                        for(i = 0; i < j; ++i) {
                            if (mode <= 28) {
                                throw new IllegalStateException();
                            } else {
                                this.flags[i] = buffer.readByte(-1369761325);
                            }
                        }
                    }
                } else if(16 != opcode) {
                    if(opcode == 17) {
                        this.name = Buffer.readStringStatic(buffer, 1450637450);
                    } else if(18 == opcode) {
                        if(mode <= 28) {
                            return;
                        }

                        buffer.readShortOffsetUnsigned(681446024);
                    } else if(19 == opcode) {
                        // readSmartShort result stored with the same constant as decodeOpcode's
                        // category.
                        this.category = buffer.readSmartShort(431102802) * 13487975;
                    } else if(21 == opcode) {
                        if(mode <= 28) {
                            throw new IllegalStateException();
                        }

                        buffer.readShortOffsetUnsigned(-1946138359);
                    } else if(opcode == 22) {
                        if(mode <= 28) {
                            throw new IllegalStateException();
                        }

                        // readIntCrc value is consumed and ignored.
                        buffer.readIntCrc(-1907314397);
                    } else if(23 == opcode) {
                        Buffer.readOpcode(buffer, 1458974663);
                        Buffer.readOpcode(buffer, 1458974663);
                        Buffer.readOpcode(buffer, 1458974663);
                    } else if(opcode == 24) {
                        if(mode <= 28) {
                            throw new IllegalStateException();
                        }

                        buffer.readSmartByte(1293592976);
                        buffer.readMediumSignedLe(685533013);
                    } else if(25 == opcode) {
                        if(mode <= 28) {
                            return;
                        }

                        buffer.readIntSwapped(1988540761);
                    } else if(opcode == 28) {
                        if(mode <= 28) {
                            return;
                        }

                        Buffer.readOpcode(buffer, 1458974663);
                    } else if(29 == opcode) {
                        if(mode <= 28) {
                            return;
                        }

                        // Same OptionType lookup as decodeOpcode's opcode 29.
                        this.textStyle = (HorizontalAnchor)ResourceCache.findById(OptionType.getFlags(89884206), Buffer.readOpcode(buffer, 1458974663), -616108198);
                    } else if(30 == opcode) {
                        if(mode <= 28) {
                            return;
                        }

                        // Same AuthScheme alignment lookup as decodeOpcode's opcode 30.
                        this.iconStyle = (VerticalAnchor)ResourceCache.findById(AuthScheme.getAlignments((byte)-111), Buffer.readOpcode(buffer, 1458974663), 2138320849);
                    }
                }
            }

        } catch (RuntimeException e) {
            // Uses the same wrap tag as decodeOpcode, so the tag alone does not tell the two
            // apart.
            throw ErrorWrapper.wrapException(e, "nb.ae(" + ')');
        }
    }

    static final int ZERO = 0;

    /**
     * Field default applied before the constructor body; opcode 1 replaces it, and getIcon scales
     * it back with -1570391067.
     */
    public int primaryIcon = 1677850131;

    /**
     * Field default, replaced by opcode 2 and scaled back with -744202807.
     */
    int secondaryIcon = -733498489;

    /**
     * Set to 0 in the constructor and replaced by opcode 6 from one byte times a constant.
     */
    public int zoomLevel;
}
