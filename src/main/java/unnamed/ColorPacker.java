package unnamed;

/**
 * Packs hue, saturation and lightness into the 16-bit HSL colour of the terrain and models (see
 * ClientUtils.packChunkIndex).
 */
public class ColorPacker {

	ColorPacker() throws Throwable {
		throw new Error();
	}

	/** The packed HSL colour; saturation is halved at high lightness (see ClientUtils). */
	static int packChunkIndex(int hue, int saturation, int lightness, int guard) {
		return ClientUtils.packChunkIndex(hue, saturation, lightness, 2116198957);
	}
}
