package unnamed;

/**
 * The archive bound by NameableStore.setDefaults.
 */
public class ArchiveConfig {

	static ArchiveLoader loader;
}
