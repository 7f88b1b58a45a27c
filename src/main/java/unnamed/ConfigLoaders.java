package unnamed;

/**
 * Holds the config archive that NPC definitions (config group 9) are read from; set by
 * NpcDefinition.setLoaders.
 */
public class ConfigLoaders {
	static ArchiveLoader npcLoader;
}
