package unnamed;

/**
 * Names of the groups that the world map archive is read by: the map index and map data of an
 * area, its overlays, and the three staged groups (with an alternate second stage) that
 * StateTracker loads in turn. No file of the tree spells the names out, so each group is named
 * after its constant; they must match the archive's group names. Also holds the flag for the date
 * entry panel of the login screen.
 */
public class ArchiveGroupIds {

    public static final ArchiveGroupIds MAP_INDEX = new ArchiveGroupIds("map_index");
    public static final ArchiveGroupIds MAP_DATA = new ArchiveGroupIds("map_data");
    public static final ArchiveGroupIds OVERLAYS = new ArchiveGroupIds("overlays");
    public static final ArchiveGroupIds STAGE_ONE = new ArchiveGroupIds("stage_one");
    public static final ArchiveGroupIds STAGE_TWO = new ArchiveGroupIds("stage_two");
    public static final ArchiveGroupIds STAGE_THREE = new ArchiveGroupIds("stage_three");
    public static final ArchiveGroupIds ALTERNATE = new ArchiveGroupIds("alternate");

    /**
     * Whether the login screen's panel mode 7 draws the eight-box date entry; nothing sets it, so
     * the panel shows its static notice.
     */
    static boolean dateEntryEnabled;

    /**
     * The group name.
     */
    public final String id;

    ArchiveGroupIds(String id) {
        this.id = id;
    }
}
