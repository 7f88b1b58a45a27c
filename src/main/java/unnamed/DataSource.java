package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Supplies definitions by position and as raw bytes. The byte getters may throw on encoding
 * errors.
 */
public interface DataSource {
   Definition2 getHead();

   Definition2 getAt(int index);

   Definition2 getTail();

   byte[] getBytesAt(int index) throws UnsupportedEncodingException;

   Definition2 getDefault();

   byte[] getBytes() throws UnsupportedEncodingException;
}
