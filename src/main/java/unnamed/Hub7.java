package unnamed;

/**
 * The archive of animation frame groups, read with SceneTileObject.sTileCache (the skeleton
 * archive) when a sequence's frames are loaded (FileGroup.loadGroup). Set when the archives are
 * opened at start-up.
 */
public class Hub7 {
	static ArchiveLoader frameArchive;
}
