/*
 * Declares the lookups a content source offers: the head, tail and default ContentType entries,
 * plus entries and raw bytes by index.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public interface DataSource {
   ContentType getHead();

   ContentType getAt(int index);

   ContentType getTail();

   byte[] getBytesAt(int index) throws UnsupportedEncodingException;

   ContentType getDefault();

   byte[] getBytes() throws UnsupportedEncodingException;
}
