/*
 * Holds the animation frames of one archive group, all sharing one Skeleton read from a second
 * archive. loadGroup and loadGroupAlt first check that every file of the group and the skeleton
 * are present, return null if any is not, and then build the group with the constructor. Frames
 * are looked up by file id, and several accessors report each frame's hasRareType flag.
 * resetClientCounters clears two client fields unless they match the local player's position.
 */
package unnamed;

public class FileGroup extends DualNode {

    AnimationFrames[] entries;

    public static final String EMPTY_NAME = "";

    static final int MAX_GROUP_ENTRIES = 9;

    static final int GROUP_ID = 61;

    /**
     * The archive of animation frame groups, read with SceneTileObject.sTileCache (the skeleton
     * archive) when a sequence's frames are loaded (loadGroup). Set when the archives are
     * opened at start-up.
     */
    static ArchiveLoader frameArchive;

    FileGroup(ArchiveLoader archive, ArchiveLoader fallback, int group) {
        // Frames are stored at their file id, not at their loop position, so entries is indexed by
        // id.
        entries = new AnimationFrames[ArchiveLoader.getGroupFileCount(archive, group, (byte) -60)];
        Skeleton shapes = null;
        int[] ids = ArchiveLoader.getGroupFileIds(archive, group, (byte) -53);
        for (int index = 0; index < ids.length; index++) {
            byte[] data = ArchiveLoader.takeFile(archive, group, ids[index], 409847397);
            // The skeleton is read only once, from the first file's header, and every later frame
            // shares it; later headers are not compared.
            if (shapes == null) {
                // The first two bytes form a big-endian id: bytes 0x01 and 0x2C give 300.
                int id = (data[0] & 255) << 8 | data[1] & 255;
                byte[] tableData = fallback.getFile(id, 0, (byte) 0);
                shapes = new Skeleton(id, tableData);
            }
            entries[ids[index]] = new AnimationFrames(data, shapes);
        }
    }

    public static FileGroup getGroup(int index) {
        return SequenceDefinition.loadGroup(index);
    }

    static void resetClientCounters(int token) {
        try {
            PlayerActor state = ActorManager.localPlayer;
            if (state != null) {
                // When a local player exists, the fields are kept unless both equal the player's x
                // and y shifted right by 7 (x 6400 gives 50); a token other than the expected
                // constant also returns early.
                if (1054548705 * client.lastActionParam0 != 222126483 * state.x >> 7) {
                    return;
                }
                if (token != -1608856391) {
                    return;
                }
                if (204172375 * client.lastActionParam1 != state.y * 1232115851 >> 7) {
                    return;
                }
                if (token != -1608856391) {
                    throw new IllegalStateException();
                }
            }
            // Reached when there is no local player, or when both fields match the player's
            // position.
            client.lastActionParam0 = 0;
            client.lastActionParam1 = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fg.ch(").append(')').toString());
        }
    }

    public static FileGroup loadGroup(ArchiveLoader archive, ArchiveLoader fallback, int group) {
        // valid drops to 0 when any file is missing, when the group is empty (firstId stays -1) or
        // when the skeleton file is absent; each of these cases returns null.
        int valid = 1;
        int firstId = -1;
        int[] ids = ArchiveLoader.getGroupFileIds(archive, group, (byte) -80);
        for (int index = 0; index < ids.length; index++) {
            byte[] data = archive.getFile(group, ids[index], (byte) 0);
            if (data == null) {
                valid = 0;
            } else if (firstId == -1) {
                firstId = (data[0] & 255) << 8 | data[1] & 255;
            }
        }
        if (-1 != firstId) {
            if (null == fallback.getFile(firstId, 0, (byte) 0)) {
                valid = 0;
            }
        } else {
            valid = 0;
        }
        if (valid == 0) {
            return null;
        }
        try {
            return new FileGroup(archive, fallback, group);
        } catch (Exception e) {
            return null;
        }
    }

    public static FileGroup loadGroupAlt(ArchiveLoader archive, ArchiveLoader fallback, int group) {
        // Same checks and result as loadGroup.
        int valid = 1;
        int firstId = -1;
        int[] ids = ArchiveLoader.getGroupFileIds(archive, group, (byte) -123);
        for (int index = 0; index < ids.length; index++) {
            byte[] data = archive.getFile(group, ids[index], (byte) 0);
            if (data == null) {
                valid = 0;
            } else if (firstId == -1) {
                firstId = (data[0] & 255) << 8 | data[1] & 255;
            }
        }
        if (-1 != firstId) {
            if (null == fallback.getFile(firstId, 0, (byte) 0)) {
                valid = 0;
            }
        } else {
            valid = 0;
        }
        if (valid == 0) {
            return null;
        }
        try {
            return new FileGroup(archive, fallback, group);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isEntryLoaded(int entry) {
        return isEntryLoadedAlt(entry, -2137692199);
    }

    public boolean isEntryReady(int entry) {
        // A null slot or an index outside entries throws; isEntryLoadedAlt wraps that through
        // ErrorWrapper, but this method does not.
        return entries[entry].hasRareType;
    }

    public boolean isEntryLoadedAlt(int entry, int flag) {
        try {
            return entries[entry].hasRareType;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fg.ah(").append(')').toString());
        }
    }

    /**
     * True when the frame's transform types include the alpha type (5), so a model animated with
     * it needs its own alpha array. The guard argument is not read.
     */
    public boolean isFrameFlagged(int frame, int guard) {
        return entries[frame].hasRareType;
    }

    public boolean checkFrameFlag(int frame) {
        return entries[frame].hasRareType;
    }

    /** The frame group with the given id, loaded through the shared cache as getGroup. */
    public static FileGroup forId(int id) {
        return SequenceDefinition.loadGroup(id);
    }
}
