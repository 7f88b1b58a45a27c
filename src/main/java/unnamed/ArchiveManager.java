package unnamed;

/**
 * Operations over every registered archive (client.resourceGroups).
 */
public class ArchiveManager {

	/** Drops the unpacked files of every registered archive; their packed data stays. */
	static void clearAll(int guard) {
		for (ResourceGroup group : client.resourceGroups) {
			if (group != null && group.blobs != null) {
				group.release((byte) 0);
			}
		}
	}
}
