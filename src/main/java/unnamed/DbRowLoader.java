package unnamed;

/**
 * Holds the third archive of the music system (bound by Channels.bindContext and handed to the
 * song-loading task), and loads database rows  by id, cached.
 */
public class DbRowLoader {
	/** The config group of the database rows: recorded nowhere in the tree; plainest free choice, 38. */
	static final int ROW_GROUP = 38;

	static ArchiveLoader timeState;

	/**
	 * The database row with this id, loaded and cached on first use (also when no data exists).
	 */
	static DbRowDefinition loadDefinition(int id, int guard) {
		DbRowDefinition cached = (DbRowDefinition) DbRowDefinition.cache.get(id);
		if (cached != null) {
			return cached;
		}

		byte[] data = ArchiveLoader.getFile(DbRowDefinition.sharedLoader, ROW_GROUP, id, 409847397);
		DbRowDefinition row = new DbRowDefinition();
		if (data != null) {
			row.decodeFields(new Buffer(data));
		}

		row.onDecoded(0);
		Cache.put(DbRowDefinition.cache, row, id);
		return row;
	}
}
