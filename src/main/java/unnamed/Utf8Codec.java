package unnamed;

/**
 * The column part of a packed database column id: the table sits above bit 12 and the tuple
 * index plus one in the low 4 bits (ClanSettingsUpdate.maskIndex), so the column is bits 4..11.
 */
public class Utf8Codec {

	Utf8Codec() throws Throwable {
		throw new Error();
	}

	static int shiftMask(int packed, int guard) {
		return packed >>> 4 & 255;
	}
}
