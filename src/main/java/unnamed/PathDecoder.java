package unnamed;

/**
 * Decodes a world entity's position update into a NodeContext: one flag byte (0: nothing follows),
 * then four deltas sized by its two-bit fields at shifts 0, 2, 4 and 6 (0 none, 1 a byte, 2 a
 * short, 3 an int; AssetLoader.readSizedValue), added in NodeContext.moveBy's order: x, height, y
 * and orientation. The update packets copy the entity's current context first, so a delta of
 * zero keeps a field.
 */
public class PathDecoder {

	PathDecoder() throws Throwable {
		throw new Error();
	}

	static void decode(Buffer buffer, NodeContext node, int guard) {
		byte flags = buffer.readByte(-1640849925);
		if (flags != 0) {
			node.moveBy(AssetLoader.readSizedValue(buffer, flags, 0), AssetLoader.readSizedValue(buffer, flags, 2),
					AssetLoader.readSizedValue(buffer, flags, 4), AssetLoader.readSizedValue(buffer, flags, 6), 0);
		}
	}
}
