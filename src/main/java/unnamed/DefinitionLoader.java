package unnamed;

/**
 * Loads item definitions by id and caches them; also holds the tags and
 * separators that item texts are formatted with, and the position of script op 4211's walk over
 * TextureManager.shortTable.
 */
public class DefinitionLoader {
	/** The config group of the item definitions: recorded nowhere in the tree; plainest free choice, 10. */
	static final int GROUP = 10;

	/** Ends a colour tag. */
	static final String colorEnd = "</col>";
	/** Around the exact amount behind a shortened one: "10M (10,000,000)". */
	static final String detailOpen = "(";
	static final String detailClose = ")";
	/** A line break in interface text; four characters. */
	static final String lineBreak = "<br>";
	/** Between groups of three digits. */
	static final String groupSeparator = ",";
	static final String thousandsSeparator = groupSeparator;

	static ArchiveLoader archive;
	static Cache cache = new Cache(64);
	/** Read tableIndex * 889224235, stepped by 531128963. */
	static int tableIndex;

	/**
	 * The item definition with this id, loaded and cached on first use (also when no data exists).
	 */
	static ItemDefinition getDefinition(int id, int guard) {
		ItemDefinition cached = (ItemDefinition) cache.get(id);
		if (cached != null) {
			return cached;
		}

		byte[] data = ArchiveLoader.getFile(archive, GROUP, id, 409847397);
		ItemDefinition definition = new ItemDefinition();
		definition.variant = id * -1159662091;
		if (data != null) {
			definition.decode(new Buffer(data));
		}

		Cache.put(cache, definition, id);
		return definition;
	}

	static ItemDefinition load(int id, int guard) {
		return getDefinition(id, guard);
	}

	static ItemDefinition loadItem(int id, int guard) {
		return getDefinition(id, guard);
	}

	static ItemDefinition loadItemDefinition(int id, int guard) {
		return getDefinition(id, guard);
	}

	static ItemDefinition getItemDefinition(int id, int guard) {
		return getDefinition(id, guard);
	}

	static ItemDefinition lookup(int id, int guard) {
		return getDefinition(id, guard);
	}
}
