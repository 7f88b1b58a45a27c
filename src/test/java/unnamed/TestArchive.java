package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Test archive: one group of files, indexed and packed in the layout ArchiveLoader decodes. */
final class TestArchive extends ArchiveLoader {

	TestArchive(boolean named) {
		super(named, false);
	}

	/** An archive whose group `group` holds `files` (ids 0..n-1), stored uncompressed in one chunk. */
	static TestArchive holding(int group, byte[]... files) {
		try {
			ByteArrayOutputStream index = new ByteArrayOutputStream();
			DataOutputStream ix = new DataOutputStream(index);
			ix.writeByte(5); // format
			ix.writeByte(0); // no names
			ix.writeShort(1); // one group
			ix.writeShort(group);
			ix.writeInt(0); // crc
			ix.writeInt(0); // version
			ix.writeShort(files.length);
			for (int i = 0; i < files.length; i++) {
				ix.writeShort(i == 0 ? 0 : 1); // delta-coded file ids
			}
			ByteArrayOutputStream packed = new ByteArrayOutputStream();
			DataOutputStream g = new DataOutputStream(packed);
			int previous = 0;
			for (byte[] file : files) {
				g.write(file);
			}
			if (files.length > 1) {
				for (byte[] file : files) {
					g.writeInt(file.length - previous);
					previous = file.length;
				}
				g.writeByte(1); // one chunk
			}
			TestArchive archive = new TestArchive(false);
			archive.decodeIndex(container(index.toByteArray()), 0);
			archive.data[group] = container(packed.toByteArray());
			return archive;
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Archive `archive` of the stand-in's game data, every group loaded. */
	static TestArchive of(unnamed.stub.GameData data, int archive) {
		TestArchive loader = new TestArchive(true);
		loader.decodeIndex(data.index(archive), 0);
		for (int group : data.groupIds(archive)) {
			loader.data[group] = data.container(archive, group);
		}
		return loader;
	}

	/** Container: compression 0, stored length, the data, a 2-byte version. */
	private static byte[] container(byte[] stored) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeInt(stored.length);
		out.write(stored);
		out.writeShort(1);
		return bytes.toByteArray();
	}

	void releaseSlot(int index, byte guard) {}
	void requestFile(int index, int guard) {}
	int getSlotProgress(int index, int guard) { return 0; }
	void requestPrefetch(int index) {}
	void prefetch(int index) {}
	void dropRequest(int index) {}
	void requestHighPriority(int index) {}
	void requestNow(int index) {}
	int getLoadedProgress(int index) { return 0; }
	int getCachedSlot(int index) { return 0; }
	int getEntryProgressAlt(int index) { return 0; }
}
