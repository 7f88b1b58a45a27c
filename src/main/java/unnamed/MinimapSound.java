package unnamed;

/**
 * Holds the config archive that the sequence (animation) definitions, config group 12, are read
 * from.
 */
public class MinimapSound {
	static ArchiveLoader archive;
}
