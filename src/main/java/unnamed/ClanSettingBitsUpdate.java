/*
 * Holds one node of a clan-settings update that carries four integer fields: originX, originY,
 * width and depth. ClanSettingsUpdate creates it for node type 11 and calls readVersioned to fill
 * it from a Buffer. Later, writeCompact passes the four fields to ClanSettings.writeHeader. The
 * three read methods share one field order, and the three write methods share one call, so a
 * layout change must be made in all of them. The class also hosts separate static helpers for
 * definition caching and table lookup.
 */
package unnamed;

public class ClanSettingBitsUpdate extends BaseNode {
	/**
	 * The update whose node list holds this node; it is set once, in the constructor.
	 */
	final ClanSettingsUpdate objectGroup;
	static ResourceGroup ring;
	int depth;
	int originX;
	int originY;
	static Object[] scratch;
	public static ArchiveLoader loader;
	int width;

	@Override
	void writeCompact(ClanSettings renderContext, int ignd) {
		try {
			// Each field is multiplied by its own constant before it is passed on, and each read
			// stores values multiplied by other constants, so the read and write constants must
			// change together.
			renderContext.writeHeader(originX * 28947711, originY * -1972577957, width * -1072561377, depth * 1825714643, (byte) 75);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ik.ah(").append(')').toString());
		}
	}

	public static int readCount(CountSource counter) {
		return counter.size * -445083349;
	}

	@Override
	void readFull(Buffer buffer) {
		// The wire order is two unsigned shorts (originX, originY), then two readType values
		// (width, depth); readVersioned and readCompact repeat this order.
		originX = buffer.readUnsignedShort(-447066254) * -682800385;
		originY = buffer.readUnsignedShort(-1523811606) * -835211565;
		width = Buffer.readType(buffer, 1458974663) * -925910817;
		depth = Buffer.readType(buffer, 1458974663) * -683782565;
	}

	@Override
	void readVersioned(Buffer buffer, int ignd) {
		try {
			originX = buffer.readUnsignedShort(-1120761553) * -682800385;
			originY = buffer.readUnsignedShort(-410438452) * -835211565;
			width = Buffer.readType(buffer, 1458974663) * -925910817;
			depth = Buffer.readType(buffer, 1458974663) * -683782565;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ik.aq(").append(')').toString());
		}
	}

	public static boolean isEnabled(FlagSource f) {
		return f.enabled;
	}

	@Override
	void readCompact(Buffer buffer) {
		originX = buffer.readUnsignedShort(-1490321528) * -682800385;
		originY = buffer.readUnsignedShort(-705153426) * -835211565;
		width = Buffer.readType(buffer, 1458974663) * -925910817;
		depth = Buffer.readType(buffer, 1458974663) * -683782565;
	}

	/**
	 * Returns the cached Definition for id, or else loads, parses and caches one. Callers must
	 * pass 0 for ig, because any other value throws IllegalStateException on a cache hit or when
	 * file bytes exist.
	 */
	public static Definition lookupDefinition(int id, byte ig) {
		try {
			Definition cached = (Definition) Definition.definitions.get(id);
			if (null != cached) {
				if (ig != 0) {
					throw new IllegalStateException();
				}
				return cached;
			}
			byte[] bytes = ArchiveLoader.readFile(DataSource2.archiveId, 33, id, 409847397);
			Definition definition = new Definition();
			definition.id = -417594061 * id;
			if (null != bytes) {
				if (ig != 0) {
					throw new IllegalStateException();
				}
				definition.readBody(new Buffer(bytes), (byte) -60);
			}
			// The definition is cached even when no bytes were found, so a missing id yields an
			// empty Definition and later calls hit the cache.
			Cache.put(Definition.definitions, definition, id);
			return definition;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ik.ah(").append(')').toString());
		}
	}

	@Override
	void writeTo(ClanSettings renderContext) {
		renderContext.writeHeader(originX * 28947711, originY * -1972577957, width * -1072561377, depth * 1825714643, (byte) 75);
	}

	ClanSettingBitsUpdate(ClanSettingsUpdate og) {
		objectGroup = og;
	}

	@Override
	void writeFull(ClanSettings renderContext) {
		renderContext.writeHeader(originX * 28947711, originY * -1972577957, width * -1072561377, depth * 1825714643, (byte) 75);
	}

	public static int lookupTable(int index, int ignd) {
		try {
			// Only the low 14 bits select the entry, so 16385 reads entry 1 and -1 reads entry
			// 16383.
			return LookupTables.values[index & 0x3fff];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ik.az(").append(')').toString());
		}
	}
}
