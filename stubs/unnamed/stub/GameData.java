/*
 * Stand-in game data: the update-server stand-in serves these archives, made by code here (plain
 * shapes and colours, nothing taken from the game), each file in the layout its client decoder reads.
 */
package unnamed.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * The archives of the synthetic game data: archive, group, file, with optional group and file names
 * (an archive with a name anywhere gets the names flag in its index). Each kind of data is made by
 * its own class (`addTo(GameData)`); generate() calls them all.
 */
public final class GameData {

	/** One group: its name (or null) and its files by id, with their names (or null). */
	static final class Group {
		String name;
		final TreeMap<Integer, byte[]> files = new TreeMap<>();
		final TreeMap<Integer, String> fileNames = new TreeMap<>();
	}

	/** Archive id to group id to group. */
	final TreeMap<Integer, TreeMap<Integer, Group>> archives = new TreeMap<>();

	/** All the synthetic data: each kind adds its archives and groups. */
	public static GameData generate() {
		GameData data = new GameData();
		ConfigData.addTo(data);
		TitleData.addTo(data);
		WorldData.addTo(data);
		WorldMapData.addTo(data);
		SocialData.addTo(data);
		InterfaceData.addTo(data);
		SoundData.addTo(data);
		return data;
	}

	/** Puts file `file` of group `group` of an archive (no names). */
	public GameData put(int archive, int group, int file, byte[] bytes) {
		return put(archive, group, null, file, null, bytes);
	}

	/** Puts a file with its group name and file name (either may be null). */
	public GameData put(int archive, int group, String groupName, int file, String fileName, byte[] bytes) {
		Group g = archives.computeIfAbsent(archive, a -> new TreeMap<>()).computeIfAbsent(group, k -> new Group());
		if (groupName != null) {
			g.name = groupName;
		}
		g.files.put(file, bytes);
		if (fileName != null) {
			g.fileNames.put(file, fileName);
		}
		return this;
	}

	/** Puts a named group of one file (file 0), at the next free group id; returns that id. */
	public int putNamed(int archive, String groupName, byte[] bytes) {
		int group = nextGroup(archive);
		put(archive, group, groupName, 0, null, bytes);
		return group;
	}

	/** The first group id of the archive not yet used. */
	public int nextGroup(int archive) {
		TreeMap<Integer, Group> groups = archives.get(archive);
		return groups == null || groups.isEmpty() ? 0 : groups.lastKey() + 1;
	}

	/** The unpacked file, or null. */
	public byte[] file(int archive, int group, int file) {
		Group g = group(archive, group);
		return g == null ? null : g.files.get(file);
	}

	Group group(int archive, int group) {
		TreeMap<Integer, Group> groups = archives.get(archive);
		return groups == null ? null : groups.get(group);
	}

	/**
	 * The unpacked group as ArchiveLoader.unpackGroup splits it: one file is the group itself;
	 * several are stored as one chunk: the files one after another, then each file's size as a
	 * delta-coded int, then the chunk count 1.
	 */
	byte[] groupBytes(int archive, int group) {
		Group g = group(archive, group);
		if (g == null) {
			return null;
		}
		if (g.files.size() == 1) {
			return g.files.firstEntry().getValue();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] f : g.files.values()) {
			out.write(f, 0, f.length);
		}
		int last = 0;
		for (byte[] f : g.files.values()) {
			writeInt(out, f.length - last);
			last = f.length;
		}
		out.write(1);
		return out.toByteArray();
	}

	/** The group as the update server sends it: an uncompressed container, or null. */
	public byte[] container(int archive, int group) {
		byte[] bytes = groupBytes(archive, group);
		return bytes == null ? null : UpdateServerStandIn.Catalogue.container(bytes);
	}

	/**
	 * The archive's index container (format 6, as ArchiveLoader.decodeIndex reads it): version 1
	 * for every group, and when any group or file is named the names flag with each group's and
	 * each file's name hash (0 unnamed).
	 */
	public byte[] index(int archive) {
		TreeMap<Integer, Group> groups = archives.getOrDefault(archive, new TreeMap<>());
		boolean named = named(archive);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeByte(6);
			out.writeInt(1);
			out.writeByte(named ? 1 : 0);
			out.writeShort(groups.size());
			int last = 0;
			for (int id : groups.keySet()) {
				out.writeShort(id - last);
				last = id;
			}
			if (named) {
				for (Group g : groups.values()) {
					out.writeInt(g.name == null ? 0 : hash(g.name));
				}
			}
			for (int id : groups.keySet()) {
				out.writeInt(UpdateServerStandIn.Catalogue.crc(container(archive, id)));
			}
			for (int i = 0; i < groups.size(); i++) {
				out.writeInt(1);
			}
			for (Group g : groups.values()) {
				out.writeShort(g.files.size());
			}
			for (Group g : groups.values()) {
				last = 0;
				for (int id : g.files.keySet()) {
					out.writeShort(id - last);
					last = id;
				}
			}
			if (named) {
				for (Group g : groups.values()) {
					for (int id : g.files.keySet()) {
						String name = g.fileNames.get(id);
						out.writeInt(name == null ? 0 : hash(name));
					}
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return UpdateServerStandIn.Catalogue.container(bytes.toByteArray());
	}

	/** The group ids of the archive, ascending. */
	public int[] groupIds(int archive) {
		return archives.getOrDefault(archive, new TreeMap<>()).keySet().stream().mapToInt(Integer::intValue).toArray();
	}

	/** Whether any group or file of the archive has a name. */
	boolean named(int archive) {
		for (Group g : archives.getOrDefault(archive, new TreeMap<>()).values()) {
			if (g.name != null || !g.fileNames.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/** The name hash of the client's lookups (CharacterHolder.hashName of the lower-case name). */
	static int hash(String name) {
		int hash = 0;
		for (char c : name.toLowerCase().toCharArray()) {
			hash = hash * 31 + (byte) c;
		}
		return hash;
	}

	static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}

	/** The archives and groups held, for the index: archive to its groups. */
	Map<Integer, TreeMap<Integer, Group>> archives() {
		return archives;
	}
}
