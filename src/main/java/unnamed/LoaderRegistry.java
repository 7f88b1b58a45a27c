package unnamed;

/**
 * The archive bound by CacheFillTask.setSharedState.
 */
public class LoaderRegistry {

	static ArchiveLoader loader;
}
