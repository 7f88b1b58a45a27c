package unnamed;

/**
 * Base of a cache archive: the decoded index (group ids, name hashes, checksums, versions and
 * the file ids of each group), the packed group data once loaded, and the files unpacked from
 * it. Subclasses fetch the group data from disk or the update server.
 */
public abstract class ArchiveLoader {

	int[] hashes;
	int[] crcs;
	int[] tails;
	int[] counts;
	int[][] indices;
	Object[] data;
	Object[][] blobs;
	IntHashTable nameTable;

	ArchiveLoader(boolean arrayMode, boolean compressed) {
	}

	abstract void releaseSlot(int index, byte guard);
	abstract void requestFile(int index, int guard);
	abstract int getSlotProgress(int index, int guard);
	abstract void requestPrefetch(int index);
	abstract void prefetch(int index);
	abstract void dropRequest(int index);
	abstract void requestHighPriority(int index);
	abstract void requestNow(int index);
	abstract int getLoadedProgress(int index);
	abstract int getCachedSlot(int index);
	abstract int getEntryProgressAlt(int index);
}
