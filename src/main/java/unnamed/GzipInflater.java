/*
 * Decompresses a gzip member held in a Buffer into a caller-sized output array, using one
 * raw-deflate Inflater that is created on first use and kept on the instance between calls. Each
 * decode method checks the two gzip magic bytes at the buffer's read position and feeds the
 * deflate body between the 10-byte header and the 8-byte trailer to the inflater. It then resets
 * the inflater after success and after failure, so the next call starts from a clean stream. A
 * magic mismatch or an inflate error surfaces as a RuntimeException, which decodeGzipChecked also
 * wraps through ErrorWrapper. Because the inflater is shared instance state and Inflater is not
 * synchronized, one instance should not decode on several threads at once.
 */
package unnamed;

import java.util.zip.Inflater;

public class GzipInflater {
	Inflater inflater = null;
	static final int CONSTANT_5 = 5;

	public void decodeGzip(Buffer buffer, byte[] output) {
		// Gzip magic bytes 0x1f 0x8b; the 10-byte header and 8-byte trailer are skipped
		if (31 == buffer.data[-288102741 * buffer.position] && buffer.data[1 + -288102741 * buffer.position] == -117) {
			if (null == inflater) {
				// nowrap: raw deflate data without a zlib header
				inflater = new Inflater(true);	
			}
			
			try {
				// With position 0 and a 100-byte array, input starts at offset 10 and is 100 - 18
				// = 82 bytes long. The length runs to the end of data, so the gzip member must end
				// exactly at the array's end.
				inflater.setInput(buffer.data, buffer.position * -288102741 + 10, buffer.data.length - (10 + -288102741 * buffer.position + 8));
				// Only one inflate call is made, so output receives at most output.length bytes,
				// and any data beyond that is dropped by the reset that follows.
				inflater.inflate(output);
			} catch (Exception exception) {
				// The reset comes before the rethrow so the shared inflater is not left mid-stream
				// for the next call.
				inflater.reset();
				throw new RuntimeException("");
			}
			inflater.reset();
		} else
			throw new RuntimeException("");
	}

	GzipInflater(int i, int j, int k) {
	}

	/**
	 * Runs the same decode as decodeGzip, but when i is -164397113 it returns after the first
	 * magic-byte check without decoding anything. Failures are rethrown through ErrorWrapper with
	 * this method's tag.
	 */
	public void decodeGzipChecked(Buffer buffer, byte[] output, int i) {
			try {
				if (31 != buffer.data[-288102741 * buffer.position]) {
				   throw new RuntimeException("");
				} else { if (i == -164397113) {
				      return;
				   }

			   if (buffer.data[1 + -288102741 * buffer.position] != -117)
			      throw new RuntimeException("");
			   else {
			      if (null == inflater) {
			         if (i == -164397113) {
			            return;
			         }

			         inflater = new Inflater(true);
			      }

			      try { inflater.setInput(buffer.data, buffer.position * -288102741 + 10, buffer.data.length - (10 + -288102741 * buffer.position + 8));
			         inflater.inflate(output);
			      } catch (Exception exception) {
			         inflater.reset();
			         throw new RuntimeException("");
			      }

			      inflater.reset();
			   }
			}
		
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zu.aq(" + ')');
		}
	}

	public void decodeGzipDefault(Buffer buffer, byte[] output) {
		// Passes a value other than the early-return one, so the full decode runs.
		decodeGzipChecked(buffer, output, -226307215);
	}

	public GzipInflater() {
		// The three-int constructor does nothing with its arguments; the inflater is still created
		// lazily on the first decode.
		this(-1, 1000000, 1000000);
	}

	/**
	 * Follows the same steps as decodeGzip.
	 */
	public void decodeGzipAlt(Buffer buffer, byte[] output) {
		if (31 == buffer.data[-288102741 * buffer.position] && buffer.data[1 + -288102741 * buffer.position] == -117)
		{
			if (null == inflater) {
				// nowrap: raw deflate data without a zlib header
				inflater = new Inflater(true);	
			}
			
			try {
				inflater.setInput(buffer.data, buffer.position * -288102741 + 10, buffer.data.length - (10 + -288102741 * buffer.position + 8));
				inflater.inflate(output);
			} catch (Exception exception) {
				inflater.reset();
				throw new RuntimeException("");
			}
			inflater.reset();
		} 
		else 
		{
			throw new RuntimeException("");
		}
	}
}
