package unnamed;

/**
 * CP1252 encoding of one char (see FormattedException.encodeCp1252Char).
 */
public class CharCodec {

	CharCodec() throws Throwable {
		throw new Error();
	}

	/** The CP1252 byte for ch. */
	static byte encodeCp1252Char(char ch, int guard) {
		return FormattedException.encodeCp1252Char(ch, guard);
	}
}
