package unnamed;

/**
 * The fifth archive handed to the interface loader (Helper) when the client is reset.
 */
public class ResourceSource {

	static ArchiveLoader current;
}
