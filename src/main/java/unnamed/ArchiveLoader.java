package unnamed;

import java.util.zip.CRC32;

/**
 * Base of a cache archive: its decoded index (group ids, name hashes, checksums, versions and the
 * file ids of each group), the packed group data once loaded, and the files unpacked from it.
 * Subclasses (ResourceGroup) fetch group data from disk or the update server when asked through
 * requestFile.
 */
public abstract class ArchiveLoader {

	/** The gzip decoder for containers of compression type 2, used under its own monitor. */
	static GzipInflater lock = new GzipInflater();

	/** CRC of the packed index this archive was decoded from (read as id * 366323829). */
	int id;
	int groupCount;
	int[] groupIds;
	/** Name hash of each group, by group id. */
	int[] hashes;
	/** Group name hash to group id; null for an archive without names. */
	IntHashTable nameTable;
	/** Expected CRC of each group's packed data, by group id. */
	int[] crcs;
	/** Version of each group, which its packed data carries as a trailer. */
	int[] tails;
	/** Number of files in each group. */
	int[] counts;
	/** File ids of each group. */
	int[][] indices;
	int[][] fileHashes;
	IntHashTable[] fileNameTables;
	/** Packed data of each group once loaded: a byte[] or a ByteHolder. */
	Object[] data;
	/** Unpacked files of each group, by file id. */
	Object[][] blobs;
	/** The packed data of a group is dropped once its files are unpacked. */
	boolean releaseGroups;
	/** A file handed out is dropped instead of kept. */
	boolean releaseFiles;

	ArchiveLoader(boolean releaseGroups, boolean releaseFiles) {
		this.releaseGroups = releaseGroups;
		this.releaseFiles = releaseFiles;
	}

	abstract void releaseSlot(int index, byte guard);

	/** Asks for the packed data of a group; it arrives in data[index] when ready. */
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

	/** Reads the index bytes one value at a time. */
	static final class IndexCursor {
		final byte[] bytes;
		int position;

		IndexCursor(byte[] bytes) {
			this.bytes = bytes;
		}

		int readUnsignedByte() {
			return bytes[position++] & 255;
		}

		int readUnsignedShort() {
			position += 2;
			return (bytes[position - 2] & 255) << 8 | bytes[position - 1] & 255;
		}

		int readInt() {
			position += 4;
			return (bytes[position - 4] & 255) << 24 | (bytes[position - 3] & 255) << 16 | (bytes[position - 2] & 255) << 8 | bytes[position - 1] & 255;
		}

		/** A short when the top bit of the first byte is clear, else an int without that bit. */
		int readCount(boolean wide) {
			if (!wide) {
				return readUnsignedShort();
			}
			return bytes[position] < 0 ? readInt() & Integer.MAX_VALUE : readUnsignedShort();
		}
	}

	/**
	 * Decodes the packed index (format 5 to 7): format, a revision from format 6, a flags byte
	 * (bit 0: names present), the group count and delta-coded group ids, the group name hashes,
	 * CRCs and versions, each group's file count and delta-coded file ids, and the file name hashes.
	 */
	void decodeIndex(byte[] packed, int guard) {
		CRC32 check = new CRC32();
		check.update(packed, 0, packed.length);
		id = (int) check.getValue() * 1541203933;
		IndexCursor in = new IndexCursor(AbstractConnection.decode(packed, guard));
		int format = in.readUnsignedByte();
		if (format < 5 || format > 7) {
			throw new RuntimeException("" + format);
		}
		if (format >= 6) {
			in.readInt();
		}
		boolean wide = format >= 7;
		boolean named = (in.readUnsignedByte() & 1) != 0;
		groupCount = in.readCount(wide);
		groupIds = new int[groupCount];
		int last = 0;
		int max = -1;
		for (int i = 0; i < groupCount; i++) {
			last += in.readCount(wide);
			groupIds[i] = last;
			if (last > max) {
				max = last;
			}
		}
		int slots = max + 1;
		hashes = new int[slots];
		crcs = new int[slots];
		tails = new int[slots];
		counts = new int[slots];
		indices = new int[slots][];
		fileHashes = new int[slots][];
		fileNameTables = new IntHashTable[slots];
		data = new Object[slots];
		blobs = new Object[slots][];
		nameTable = null;
		if (named) {
			int[] keys = new int[groupCount];
			for (int i = 0; i < groupCount; i++) {
				keys[i] = hashes[groupIds[i]] = in.readInt();
			}
			nameTable = new IntHashTable(keys, groupIds);
		}
		for (int i = 0; i < groupCount; i++) {
			crcs[groupIds[i]] = in.readInt();
		}
		for (int i = 0; i < groupCount; i++) {
			tails[groupIds[i]] = in.readInt();
		}
		for (int i = 0; i < groupCount; i++) {
			counts[groupIds[i]] = in.readCount(wide);
		}
		for (int i = 0; i < groupCount; i++) {
			int group = groupIds[i];
			int[] ids = new int[counts[group]];
			last = 0;
			max = -1;
			for (int j = 0; j < ids.length; j++) {
				last += in.readCount(wide);
				ids[j] = last;
				if (last > max) {
					max = last;
				}
			}
			indices[group] = ids;
			blobs[group] = new Object[max + 1];
		}
		if (named) {
			for (int i = 0; i < groupCount; i++) {
				int group = groupIds[i];
				int[] keys = new int[counts[group]];
				for (int j = 0; j < keys.length; j++) {
					keys[j] = in.readInt();
				}
				fileHashes[group] = keys;
				fileNameTables[group] = new IntHashTable(keys, indices[group]);
			}
		}
	}

	/**
	 * Splits a loaded group into its files. One file is the whole unpacked group; several are
	 * stored in chunks, with the last byte giving the chunk count and, before it, each chunk's
	 * delta-coded file sizes as ints. Returns false while the group's data is not loaded.
	 */
	boolean unpackGroup(int group) {
		Object[] files = blobs[group];
		int[] ids = indices[group];
		boolean complete = true;
		for (int j = 0; j < ids.length; j++) {
			if (files[ids[j]] == null) {
				complete = false;
				break;
			}
		}
		if (complete) {
			return true;
		}
		if (data[group] == null) {
			return false;
		}
		byte[] raw = AbstractConnection.decode(JsonContent.encodeBody(data[group], false, 989247173), 0);
		if (releaseGroups) {
			data[group] = null;
		}
		int n = ids.length;
		if (n == 1) {
			files[ids[0]] = raw;
			return true;
		}
		int chunks = raw[raw.length - 1] & 255;
		int table = raw.length - 1 - chunks * n * 4;
		int[] sizes = new int[n];
		int p = table;
		for (int c = 0; c < chunks; c++) {
			int size = 0;
			for (int j = 0; j < n; j++, p += 4) {
				size += (raw[p] & 255) << 24 | (raw[p + 1] & 255) << 16 | (raw[p + 2] & 255) << 8 | raw[p + 3] & 255;
				sizes[j] += size;
			}
		}
		byte[][] out = new byte[n][];
		for (int j = 0; j < n; j++) {
			out[j] = new byte[sizes[j]];
			sizes[j] = 0;
		}
		p = table;
		int source = 0;
		for (int c = 0; c < chunks; c++) {
			int size = 0;
			for (int j = 0; j < n; j++, p += 4) {
				size += (raw[p] & 255) << 24 | (raw[p + 1] & 255) << 16 | (raw[p + 2] & 255) << 8 | raw[p + 3] & 255;
				System.arraycopy(raw, source, out[j], sizes[j], size);
				sizes[j] += size;
				source += size;
			}
		}
		for (int j = 0; j < n; j++) {
			files[ids[j]] = out[j];
		}
		return true;
	}

	boolean validFile(int group, int file) {
		return blobs != null && group >= 0 && group < blobs.length && blobs[group] != null && file >= 0 && file < blobs[group].length;
	}

	/**
	 * The bytes of one file, or null while its group is not loaded (its load is then requested).
	 * Unless keep is set, a file is dropped after it is handed out when the archive releases files.
	 */
	byte[] fileBytes(int group, int file, boolean keep) {
		if (!validFile(group, file)) {
			return null;
		}
		if (blobs[group][file] == null) {
			if (data[group] == null) {
				requestFile(group, 0);
			}
			if (!unpackGroup(group)) {
				return null;
			}
		}
		Object entry = blobs[group][file];
		if (entry == null) {
			return null;
		}
		boolean drop = releaseFiles && !keep;
		byte[] bytes = JsonContent.encodeBody(entry, !drop, 989247173);
		if (drop) {
			blobs[group][file] = null;
		}
		return bytes;
	}

	public byte[] takeFile(int group, int file) {
		return fileBytes(group, file, false);
	}

	/** A file addressed by one id: file id of a one-group archive, or group id of a one-file group. */
	public byte[] takeFileFlat(int id) {
		if (blobs == null) {
			return null;
		}
		if (blobs.length == 1) {
			return takeFile(0, id);
		}
		if (id >= 0 && id < blobs.length && blobs[id] != null && blobs[id].length == 1) {
			return takeFile(id, 0);
		}
		// No such group in the index: a missing entry (OfferQuantityComparator.loadBuffer's null).
		if (id < 0 || id >= blobs.length || blobs[id] == null) {
			return null;
		}
		throw new RuntimeException();
	}

	public boolean tryLoadGroup(int group) {
		// A group the index does not list is never asked for: the update server has nothing to answer.
		if (data == null || group < 0 || group >= data.length || blobs[group] == null) {
			return false;
		}
		if (data[group] != null) {
			return true;
		}
		requestFile(group, 0);
		return data[group] != null;
	}

	public boolean tryLoadFile(int group, int file) {
		if (!validFile(group, file)) {
			return false;
		}
		if (blobs[group][file] != null) {
			return true;
		}
		return tryLoadGroup(group);
	}

	public boolean tryLoadFileFlat(int id) {
		if (blobs == null) {
			return false;
		}
		if (blobs.length == 1) {
			return tryLoadFile(0, id);
		}
		if (id >= 0 && id < blobs.length && blobs[id] != null && blobs[id].length == 1) {
			return tryLoadFile(id, 0);
		}
		throw new RuntimeException();
	}

	/** The id of the group with this name (case-insensitive), or -1. */
	public int getGroupId(String name, int guard) {
		if (nameTable == null) {
			return -1;
		}
		return nameTable.indexOf(CharacterHolder.hashName(name.toLowerCase()), 0);
	}

	/** The id of the file with this name in the group, or -1. */
	public int getFileId(int group, String name, int guard) {
		if (fileNameTables == null || group < 0 || group >= fileNameTables.length || fileNameTables[group] == null) {
			return -1;
		}
		return fileNameTables[group].indexOf(CharacterHolder.hashName(name.toLowerCase()), 0);
	}

	public int getFileId(String group, int guard) {
		return getGroupId(group, guard);
	}

	public int findGroup(String name, int guard) {
		return getGroupId(name, guard);
	}

	public int findFile(int group, String name, int guard) {
		return getFileId(group, name, guard);
	}

	public int getSubId(int group, String name, int guard) {
		return getFileId(group, name, guard);
	}

	public int getFileIndex(int group, String name, int guard) {
		return getFileId(group, name, guard);
	}

	public int resolveName(String group, String file) {
		return getFileId(getGroupId(group, 0), file, 0);
	}

	/** Whether both names are known to the index. */
	public boolean hasEntry(String group, String file, int guard) {
		int groupId = getGroupId(group, guard);
		return groupId >= 0 && getFileId(groupId, file, guard) >= 0;
	}

	public boolean hasFile(String group, String file, int guard) {
		return hasEntry(group, file, guard);
	}

	public byte[] getFile(String group, String file, int guard) {
		int groupId = getGroupId(group, guard);
		return takeFile(groupId, getFileId(groupId, file, guard));
	}

	public byte[] readFile(String group, String file, int guard) {
		return getFile(group, file, guard);
	}

	public boolean tryLoadFile(String group, String file, int guard) {
		int groupId = getGroupId(group, guard);
		return tryLoadFile(groupId, getFileId(groupId, file, guard));
	}

	/** Requests the named group. */
	public void requestByName(String group, int guard) {
		int groupId = getGroupId(group, guard);
		if (groupId >= 0) {
			tryLoadGroup(groupId);
		}
	}

	/** Whether the index is still undecoded, so that lookups in it cannot answer yet. */
	public boolean isOverlayOutdated() {
		return data == null;
	}

	public byte[] getFile(int group, int file, byte guard) {
		return takeFile(group, file);
	}

	public byte[] fetchFile(int group, int file) {
		return takeFile(group, file);
	}

	public byte[] fetchFileChecked(int group, int file, byte guard) {
		return takeFile(group, file);
	}

	public byte[] loadData(int group, int file) {
		return takeFile(group, file);
	}

	public byte[] getFile(int id, int guard) {
		return takeFileFlat(id);
	}

	public byte[] loadFile(int id, int guard) {
		return takeFileFlat(id);
	}

	public byte[] getFileBytes(int id, int guard) {
		return takeFileFlat(id);
	}

	public byte[] fetch(int id, int guard) {
		return takeFileFlat(id);
	}

	public byte[] getDataFor(int id, int guard) {
		return takeFileFlat(id);
	}

	/** Same as getFile(id, guard): the file of a one-file group (ClientScript reads scripts so). */
	public byte[] readData(int id, int guard) {
		return takeFileFlat(id);
	}

	/** Same as getGroupId: the id of the group with this name, or -1. */
	public int findByName(String name, int guard) {
		return getGroupId(name, guard);
	}

	public boolean isLoadedFor(int id, int guard) {
		return tryLoadFileFlat(id);
	}

	public boolean isGroupReady(int group, int guard) {
		return tryLoadGroup(group);
	}

	/** Whether the index lists this group. */
	public boolean hasEntry(int group, int guard) {
		return counts != null && group >= 0 && group < counts.length && counts[group] > 0;
	}

	/** Number of group slots (the highest group id plus one). */
	public int getGroupCount(short guard) {
		return blobs == null ? 0 : blobs.length;
	}

	public int groupCount(short guard) {
		return getGroupCount(guard);
	}

	/** Drops the unpacked files of one group. */
	public void discardGroup(int group, byte guard) {
		Object[] files = blobs[group];
		if (files == null) {
			return;
		}
		for (int j = 0; j < files.length; j++) {
			files[j] = null;
		}
	}

	/** Drops the packed data of every group. */
	public void flush(int guard) {
		for (int i = 0; i < data.length; i++) {
			data[i] = null;
		}
	}

	/** Drops the unpacked files of every group. */
	public void release(byte guard) {
		for (int i = 0; i < blobs.length; i++) {
			if (blobs[i] != null) {
				discardGroup(i, guard);
			}
		}
	}

	public static byte[] getFile(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] takeFile(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] loadFile(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] load(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] getFileData(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] fetchBytes(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] fetch(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] readGroup(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] readFile(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] loadBytes(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] fetchArchive(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] loadFileData(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	public static byte[] loadResource(ArchiveLoader archive, int group, int file, int guard) {
		return archive.takeFile(group, file);
	}

	/** The file of a one-id lookup without dropping it, or null while it is not loaded. */
	public static Object findEntry(ArchiveLoader archive, int id, byte guard) {
		if (archive.blobs == null) {
			return null;
		}
		if (archive.blobs.length == 1) {
			return archive.fileBytes(0, id, true);
		}
		return archive.fileBytes(id, 0, true);
	}

	/** Number of file slots of a group (its highest file id plus one); 0 for a group not listed. */
	public static int fileCount(ArchiveLoader archive, int group, byte guard) {
		Object[] files = archive.blobs[group];
		return files == null ? 0 : files.length;
	}

	public static int getFileCount(ArchiveLoader archive, int group, byte guard) {
		return fileCount(archive, group, guard);
	}

	public static int getGroupFileCount(ArchiveLoader archive, int group, byte guard) {
		return fileCount(archive, group, guard);
	}

	public static int getGroupSize(ArchiveLoader archive, int group, byte guard) {
		return fileCount(archive, group, guard);
	}

	/** A sound group holds one file per kind, so its file count less one gives the kind. */
	public static int getSoundType(ArchiveLoader archive, int group, byte guard) {
		return fileCount(archive, group, guard);
	}

	public static int[] getFileIds(ArchiveLoader archive, int group, byte guard) {
		return archive.indices[group];
	}

	public static int[] getGroupFileIds(ArchiveLoader archive, int group, byte guard) {
		return archive.indices[group];
	}

	public static boolean exists(ArchiveLoader archive, int group, int file, byte guard) {
		return archive.tryLoadFile(group, file);
	}

	public static boolean isReady(ArchiveLoader archive, int group, int file, byte guard) {
		return archive.tryLoadFile(group, file);
	}

	/** Asks for the file (as tryLoadFile), so that it is there on a later try. */
	public static boolean requestFile(ArchiveLoader archive, int group, int file, byte guard) {
		return archive.tryLoadFile(group, file);
	}

	public static boolean isFileReady(ArchiveLoader archive, int id, int guard) {
		return archive.tryLoadFileFlat(id);
	}

	public static boolean tryLoad(ArchiveLoader archive, String group, String file, byte guard) {
		return archive.tryLoadFile(group, file, 0);
	}

	public static boolean isEntryReady(ArchiveLoader archive, String group, String file, byte guard) {
		return archive.tryLoadFile(group, file, 0);
	}

	/** The sprite stored under the group and file names, or null while it is not loaded. */
	public static PixelSprite loadSprite(ArchiveLoader archive, String group, String file, int guard) {
		return ModelLoader.loadSingleModelByName(archive, group, file);
	}

	public static PixelSprite loadNamed(ArchiveLoader archive, String group, String file, int guard) {
		return ModelLoader.loadSingleModelByName(archive, group, file);
	}

	/**
	 * Script ops 100-999 (and any negative opcode), as EntryManager.dispatchByRange routes them:
	 * the widget ops that the setters beside them (1100-1899 on the script's widget) need first.
	 * The tree records none of them; these are the plainest set. The chosen widget is the
	 * script's own (ClanMemberRankUpdate.activeWidget) when isClient, else the second one
	 * (MapZone.hostLevel), as every range handler picks it.
	 * 100 creates a child of a layer: pops the parent id, the type and the index in the parent's
	 * children, and makes it the chosen widget; 101 deletes the chosen widget from its parent's
	 * children; 102 pops a widget id and deletes all its created children; 200 pops a parent id
	 * and an index and chooses that created child, 201 pops a widget id and chooses it: each
	 * pushes 1 if found, else 0. Any other op returns 2.
	 */
	static int executeArchiveOp(int opcode, ClientScript cursor, boolean isClient, int guard) {
		if (opcode == 100) {
			Counter.counter -= 3 * 1067489989;
			int base = Counter.counter * 1086968845;
			int parentId = Interpreter.intStack[base];
			int type = Interpreter.intStack[base + 1];
			int index = Interpreter.intStack[base + 2];
			Actor parent = LayerIds.renderTarget.getEntry(parentId, (byte) 110);
			if (parent == null || index < 0) {
				throw new RuntimeException("create " + parentId + " " + index);
			}
			if (parent.children == null || parent.children.length <= index) {
				Actor[] children = new Actor[index + 1];
				if (parent.children != null) {
					System.arraycopy(parent.children, 0, children, 0, parent.children.length);
				}
				parent.children = children;
			}
			Actor child = new Actor();
			child.type = type * 471635437;
			// A created child has its parent's packed id, its place in the children as linkId,
			// and is drawn and laid out with the parent's children (parent id, child id -1).
			child.key = child.uid = child.widgetId = parent.uid;
			child.parentIndex = child.parentId = (parent.uid * -1433340435) * -1192762991;
			child.linkId = index * 1528519331;
			child.childIndex = index * -1636951821;
			child.childId = -1 * 1755013523;
			child.extendedFormat = true;
			child.fontId = -1 * 102090469;
			child.spriteId = -1 * -1098088475;
			child.itemId = -1 * -1636951821;
			child.definitionId = -1 * 556889451;
			child.spriteA = -1 * 2021693941;
			child.spriteB = -1 * -757374363;
			child.activeModelId = -1;
			if (type == 12) {
				InterfaceInput.makeInputField(child);
			} else if (type == 11) {
				child.itemState = new ItemState();
			}
			parent.children[index] = child;
			choose(isClient, child);
			return 1;
		}
		if (opcode == 101) {
			Actor widget = isClient ? ClanMemberRankUpdate.activeWidget : MapZone.hostLevel;
			Actor parent = LayerIds.renderTarget.getEntry(widget.uid * -1433340435, (byte) 110);
			int index = widget.linkId * 1717905675;
			if (parent != null && parent.children != null && index >= 0 && index < parent.children.length) {
				parent.children[index] = null;
			}
			return 1;
		}
		if (opcode == 102) {
			Actor widget = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) 110);
			if (widget != null) {
				widget.children = null;
			}
			return 1;
		}
		if (opcode == 200 || opcode == 201) {
			Actor found;
			if (opcode == 200) {
				Counter.counter -= 2134979978;
				int parentId = Interpreter.intStack[Counter.counter * 1086968845];
				int index = Interpreter.intStack[Counter.counter * 1086968845 + 1];
				found = LayerIds.renderTarget.getChild(parentId, index, 0);
			} else {
				found = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) 110);
			}
			if (found != null) {
				choose(isClient, found);
			}
			Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = found != null ? 1 : 0;
			return 1;
		}
		return 2;
	}

	/** Makes the widget the script's own (isClient) or its second one, for the ops that follow. */
	static void choose(boolean isClient, Actor widget) {
		if (isClient) {
			ClanMemberRankUpdate.activeWidget = widget;
		} else {
			MapZone.hostLevel = widget;
		}
	}
}
