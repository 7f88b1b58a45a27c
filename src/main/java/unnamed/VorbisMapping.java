/*
 * Holds a header parser in the constructor and three static helpers: one sets a drawable's render
 * type, one orders exchange offers by price, and one runs an entity's drawing steps. Only the
 * constructor touches the fields; every read advances the BitReader, so its reads must stay in
 * stream order.
 */
package unnamed;

public class VorbisMapping {

	int channelCount;
	int groupCount;
	int[] bandStarts;
	int[] bandWidths;

	public static void setCallback(Drawable drawable, ModelRenderType callback) {
		if(drawable == null) {
			drawable.reset();
			return;
		}

		drawable.renderType = callback;
	}

	public static int compareByPosition(EntryComparator comparator, ExchangeOfferEntry a, ExchangeOfferEntry b) {
		if(comparator == null) {
			return comparator.compare(a, a);
		}

		// Positions are stored encoded and decoded by multiplying with a constant
		return a.properties.price * 915969597 < 915969597 * b.properties.price ? -1 : 915969597 * b.properties.price == 915969597 * a.properties.price ? 0 : 1;
	}

	/**
	 * Skeleton nodes are processed and used for lighting before the flag check; finish runs after
	 * both optional steps.
	 */
	public static void drawEntity(Drawable drawable, FlagSource entity, int tick) {
		if(drawable == null) {
			drawable.getAABB(tick);
		}

		BoneTree model;
		if((model = entity.skeleton.getExtraData(1470103287)) != null) {
			model.processNodes(entity, tick, 504122517);
			drawable.computeLighting(model, entity.getVersionChecked(-1849476371));
		}

		if(FlagSource.checkFlag(entity, (byte) 5)) {
			drawable.blendFaceTransparency(entity, tick);
		}

		drawable.finish();
	}

	/**
	 * channelCount is 1, or 1 to 16 when its flag bit is set (4 bits plus 1); groupCount is read
	 * only when there are several, else it stays 0. Each entry skips 8 bits, then reads two 8-bit
	 * values, 0..255.
	 */
	VorbisMapping(BitReader reader) {
		reader.readBits(16, -1542664273);
		channelCount = reader.readBitChecked(1885400827) != 0 ? reader.readBits(4, -1542664273) + 1 : 1;
		if(reader.readBitChecked(-768590217) != 0) {
			reader.readBits(8, -1542664273);
		}

		reader.readBits(2, -1542664273);
		if(channelCount > 1) {
			groupCount = reader.readBits(4, -1542664273);
		}

		bandStarts = new int[channelCount];
		bandWidths = new int[channelCount];

		for(int i = 0; i < channelCount; ++i) {
			reader.readBits(8, -1542664273);
			bandStarts[i] = reader.readBits(8, -1542664273);
			bandWidths[i] = reader.readBits(8, -1542664273);
		}

	}
}
