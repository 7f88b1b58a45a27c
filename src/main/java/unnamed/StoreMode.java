/*
 * Three fixed store modes, with codes and tags 0, 1 and 2, that KeyedConstant lookups match by
 * their decoded tag. Static helpers set the cache file and flag ClientStorage as ready when that
 * file exists, advance a NodeRing cursor, and write a fixed sequence of archive ids into an
 * outgoing message.
 */
package unnamed;

import java.io.File;

public class StoreMode implements KeyedConstant {

	public static final int FLAG_A = 4;
	/**
	 * Declared out of order, but values() and valuesCopy() both return them ordered by code:
	 * NONE_MODE, ONE_MODE, TWO_MODE.
	 */
	static final StoreMode ONE_MODE = new StoreMode(1, 1);
	public static final StoreMode TWO_MODE = new StoreMode(2, 2);
	public static final StoreMode NONE_MODE = new StoreMode(0, 0);
	public static final int FLAG_B = 2048;
	public final int code;

	int tag;

	public static StoreMode[] values() {
		return new StoreMode[]{NONE_MODE, ONE_MODE, TWO_MODE};
	}

	/**
	 * Both arguments are stored scaled. getValue and getCount return rawTag decoded, while code is
	 * exposed only in its scaled form.
	 */
	StoreMode(int rawCode, int rawTag) {
		this.code = rawCode * 1730029103;
		this.tag = -1097620035 * rawTag;
	}

	/**
	 * Returns what NodeRing.advanceCursorStatic yields for this ring, passing null as the second
	 * argument.
	 */
	public static DualNode openCache(NodeRing ring) {
		if (ring == null) {
			ring.drainNodes();
		}

		return NodeRing.advanceCursorStatic(ring, null);
	}

	/**
	 * Returns the decoded size of the chat buffer.
	 */
	public static int readSize(ChatBuffer chat) {
		return chat.size * -1547807523;
	}

	@Override
	public int getCount() {
		return -960184939 * this.tag;
	}

	@Override
	public int getValue(int check) {
		try {
			return tag * -960184939;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("po.ah(").append(')').toString());
		}
	}

	public static StoreMode[] valuesCopy() {
		return new StoreMode[]{NONE_MODE, ONE_MODE, TWO_MODE};
	}

	/**
	 * The file is stored even when it does not exist. ClientStorage.ready is set only when the
	 * file exists; otherwise the call ends by throwing or by returning, depending on check.
	 */
	static void setCacheFile(File file, int check) {
		try {
			CacheUtil2.cacheFile = file;
			if (!CacheUtil2.cacheFile.exists()) {
				if (check >= 1691560376) {
					return;
				}
				throw new RuntimeException("");
			}
			ClientStorage.ready = true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("po.aq(").append(')').toString());
		}
	}

	/**
	 * Writes 23 values in a fixed order, each with its own byte order or width, so the reader must
	 * expect exactly this sequence. The twelfth value is a literal 0 rather than an archive id.
	 */
	static void registerDefaults(MessageData message, byte check) {
		try {
			message.buffer.writeIntBe(366323829 * WorldViewManager.registry.id, 369176363);
			message.buffer.writeIntMixed(366323829 * WorkerPool.loader.id, -984052658);
			message.buffer.writeIntBe(366323829 * MapElementType.textureSource.id, 369176363);
			message.buffer.writeIntBe(366323829 * CacheUtil4.sprites.id, 369176363);
			message.buffer.writeIntBe(366323829 * SampleLoader.renderState.id, 369176363);
			message.buffer.writeIntMixed(366323829 * SplineMath.sharedState.id, 242182224);
			message.buffer.writeIntBe(366323829 * ClanMemberWorldUpdate.store.id, 369176363);
			message.buffer.writeIntMixed(366323829 * InstrumentPatch.sharedCache.id, -1273197604);
			Buffer.writeShortSwapped(message.buffer, ClanSettingBitsUpdate.ring.id * 366323829, 492330329);
			message.buffer.writeIntLe(366323829 * DecodeResult.cacheStore.id, -669765471);
			message.buffer.writeIntBe(366323829 * TimeZones.settings.id, 369176363);
			message.buffer.writeIntBe(0, 369176363);
			message.buffer.writeIntLe(366323829 * ByteEncoder.cachedSlot.id, 1978684344);
			Buffer.writeShortSwapped(message.buffer, 366323829 * Codes.sharedRecords.id, -536919904);
			message.buffer.writeIntBe(366323829 * HttpFetcher.source.id, 369176363);
			Buffer.writeShortSwapped(message.buffer, 366323829 * MusicArchive.resources.id, -1796796668);
			message.buffer.writeIntMixed(366323829 * ScriptOpcodes.cache.id, 283225561);
			message.buffer.writeIntBe(366323829 * DeviceOption.source.id, 369176363);
			message.buffer.writeIntMixed(366323829 * SampleBuffer.source.id, -1828936261);
			message.buffer.writeIntBe(366323829 * MillisFrameTimer.source.id, 369176363);
			message.buffer.writeIntBe(366323829 * MidiPlaybackStream.timer.id, 369176363);
			Buffer.writeShortSwapped(message.buffer, 366323829 * SlotTable.loader.id, -104825300);
			message.buffer.writeIntBe(366323829 * WallDecoration.pendingList.id, 369176363);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("po.ay(").append(')').toString());
		}
	}
}
