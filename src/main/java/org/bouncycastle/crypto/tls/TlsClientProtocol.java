/*
 * Offers a TLS client protocol API that does no work: both stream getters return null, connect and
 * close are empty, and the constructor always throws a checked Exception through rethrow, so no
 * instance is ever made.
 */
package org.bouncycastle.crypto.tls;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

public class TlsClientProtocol {
  public OutputStream getOutputStream() {
    return null;
  }
  public InputStream getInputStream() {
    return null;
  }
  public void connect(TlsClient tlsClient) {
  }
  public void close() {
  }

  public TlsClientProtocol(InputStream inputStream, OutputStream outputStream, SecureRandom secureRandom) {
    try { throw new Exception(); } catch(Throwable ex) { throw rethrow(ex); }
  }

  // Throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast lets the caught Exception escape unchanged; the RuntimeException return type
    // only lets callers write throw rethrow(ex) so the compiler treats that statement as ending.
    throw (T) thrown;
  }
}
