package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Decodes UTF-8 bytes, as Buffer.readJavaString reads them.
 */
public class Utf8Decoder {

	Utf8Decoder() throws Throwable {
		throw new Error();
	}

	/** length UTF-8 bytes of data from offset as a String. */
	static String decodeString(byte[] data, int offset, int length, int guard) {
		return new String(data, offset, length, StandardCharsets.UTF_8);
	}
}
