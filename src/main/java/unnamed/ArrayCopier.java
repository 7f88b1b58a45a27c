package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Unpacks the bzip2 data of an archive container (compression type 1). The container stores the
 * stream without its "BZh" header, so the header is put back in front before decoding.
 */
public class ArrayCopier {

	/**
	 * Decodes inLength bytes of in, starting at offset, into out until outLength bytes are
	 * written; returns the number written.
	 */
	public static int copy(byte[] out, int outLength, byte[] in, int inLength, int offset) {
		byte[] stream = new byte[inLength + 4];
		stream[0] = 'B';
		stream[1] = 'Z';
		stream[2] = 'h';
		stream[3] = '1';
		System.arraycopy(in, offset, stream, 4, inLength);
		try (InputStream decoder = new BZip2CompressorInputStream(new ByteArrayInputStream(stream))) {
			int written = 0;
			while (written < outLength) {
				int read = decoder.read(out, written, outLength - written);
				if (read < 0) {
					break;
				}
				written += read;
			}
			return written;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
