/*
 * Static lookups: one reads a pooled buffer's slot value, the other finds an archive entry by the
 * hash of a lowercased name.
 */
package unnamed;

public interface IndexLookup {

	int LEVEL = 2;

	static int getSlotValue(PooledBuffer buffer, int index) {
		return buffer.values[index];
	}

	static int findByLowerName(ArchiveLoader archive, String name) {
		if (archive == null) {
			archive.isOverlayOutdated();
		}

		String lower = name.toLowerCase();
		return archive.nameTable.indexOf(StringUtil.hash(lower, 1086968845), 1670264177);
	}

}
