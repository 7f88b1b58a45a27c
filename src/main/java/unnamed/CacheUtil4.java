package unnamed;

/**
 * Archive references bound by StateBlock.initContext (archive), the sprite archive whose
 * index checksum the login sends (sprites), and the cache that script op state is kept in.
 */
public class CacheUtil4 {

	static ArchiveLoader archive;
	static ArchiveLoader sprites;
	static Cache cache;
}
