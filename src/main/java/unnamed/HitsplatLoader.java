/*
 * Holds two static helpers: one passes a value computed from the active buffer's plane, together
 * with its own arguments, to LazySound.addLocation; the other returns hitsplat definitions by id.
 * Definitions are looked up in HitsplatDefinition's shared cache first and otherwise decoded from
 * archive data and cached.
 */
package unnamed;

public class HitsplatLoader {

    /**
     * The plane of Sorter.activeBuffer is scaled and passed as the first argument; the result of
     * LazySound.addLocation is returned unchanged.
     */
    static boolean testFlags(int dialogId, int hoverX, int hoverY, int activeWidgetParent, int activeWidget, int tab, int cs2vmIndex) {
        try {
            int flags = Sorter.activeBuffer.plane * -634207825;
            return LazySound.addLocation(flags, dialogId, hoverX, hoverY, activeWidgetParent, activeWidget, tab, -1784086508);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ku.di(" + ')');
        }
    }

    public static final int FLAG_ENABLED = 2;
    public static final int FLAG_VISIBLE = 4;
    public static final int FLAG_DIRTY = 8;
    public static final int FLAG_FOCUSED = 32;
    public static final int FLAG_FROZEN = 64;
    public static final int FLAG_SELECTED = 128;
    public static final int FLAG_HOVERED = 8192;
    public static final int FLAG_HIDDEN = 16384;
    public static final int FLAG_PINNED = 16384;
    public static final int FLAG_ACTIVE = 32768;
    public static final int FLAG_RESIZABLE = 262144;

    /**
     * A guard of 4 raises IllegalStateException on a cache hit, or when data was found on a miss;
     * in the miss case this happens before anything is cached.
     */
    public static HitsplatDefinition getCachedDefinition(int id, byte guard) {
        try {
            HitsplatDefinition definition = (HitsplatDefinition) HitsplatDefinition.definitionCache.get(id);
            if (null != definition) {
                if (guard == 4) {
                    throw new IllegalStateException();
                } else {
                    return definition;
                }
            } else {
                // Reads entry id from group 32 of the referenced archive; null means no data
                // exists for that id.
                byte[] data = ArchiveLoader.loadFile(VerticalAnchor.archiveRef, 32, id, 409847397);
                definition = new HitsplatDefinition();
                if (null != data) {
                    if (guard == 4) {
                        throw new IllegalStateException();
                    }
                    definition.decode(new Buffer(data), -2107024428);
                }

                // The definition is cached even when no data was found, so a missing id yields an
                // undecoded default definition and is not read from the archive again.
                Cache.put(HitsplatDefinition.definitionCache, definition, id);
                return definition;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ku.ah(" + ')');
        }
    }

    HitsplatLoader() throws Throwable {
        throw new Error();
    }
}
