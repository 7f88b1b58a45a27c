/*
 * Declares a byte connection as abstract read, write, availability, timeout and close operations,
 * and provides three static factories that all wrap a Socket and two timeouts in a
 * SocketConnection. The concrete instance methods write, read, available and close only forward to
 * abstract ones that subclasses implement. The class also holds static helpers: storing a
 * remembered username and scheduling a settings save, choosing a value by quarter-turn rotation,
 * computing one transformed matrix coordinate, and unpacking a length-prefixed, optionally
 * compressed byte block.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class AbstractConnection {

    AbstractConnection() {
    }

    /**
     * Stores label as the settings' rememberedUsername, then asks SettingsSaver to schedule a
     * save, so the change reaches storage through SettingsSaver and is not written here.
     */
    public static void setLabel(GameSettings settings, String label) {
        if (settings == null) {
            settings.getRememberedNameAlt();
        }
        settings.rememberedUsername = label;
        SettingsSaver.scheduleSave(-829040855);
    }

    /**
     * open, openBuffered and openSocket build the same SocketConnection from the socket and both
     * timeouts; an IOException from that constructor goes straight to the caller.
     */
    public static AbstractConnection open(Socket socket, int connectTimeoutMs, int responseTimeoutMs)
            throws IOException {
        return new SocketConnection(socket, connectTimeoutMs, responseTimeoutMs);
    }

    /**
     * Uses only the low two bits of rotation, so any int, negatives included, maps to a quarter
     * from 0 to 3 (-1 & 3 = 3): 0 gives zoom, 1 gives side, 2 gives 7 - zoom and 3 gives 7 - side,
     * so rotation 6 with zoom 2 yields 5. dummy must be 0 for quarters 0 and 1; otherwise the
     * IllegalStateException is caught below and rethrown through ErrorWrapper like any other
     * RuntimeException.
     */
    public static int orientation(int zoom, int side, int rotation, byte dummy) {
        try {
            int quarter = rotation & 3;
            if (quarter == 0) {
                if (dummy != 0) {
                    throw new IllegalStateException();
                }
                return zoom;
            } else if (quarter == 1) {
                if (dummy != 0) {
                    throw new IllegalStateException();
                }
                return side;
            } else {
                return 2 == quarter ? 7 - zoom : 7 - side;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e,
                    "tk.aq(" + ')');
        }
    }

    public static AbstractConnection openBuffered(Socket socket, int connectTimeoutMs, int responseTimeoutMs)
            throws IOException {
        return new SocketConnection(socket, connectTimeoutMs, responseTimeoutMs);
    }

    public static AbstractConnection openSocket(Socket socket, int connectTimeoutMs, int responseTimeoutMs)
            throws IOException {
        return new SocketConnection(socket, connectTimeoutMs, responseTimeoutMs);
    }

    /** Writes length bytes of data from offset, as writeFrame does. */
    public void write(byte[] data, int offset, int length, byte dummy) throws IOException {
        writeFrame(data, offset, length, dummy);
    }

    /** Reads up to length bytes into data at offset, as readBlock does. */
    public int read(byte[] data, int offset, int length, int dummy) throws IOException {
        return readBlock(data, offset, length, dummy);
    }

    /** The number of bytes that can be read without blocking. */
    public int available(byte dummy) throws IOException {
        return readTagged(dummy);
    }

    /** Closes the connection (setTimeout is the closing method of this class). */
    public void close(int dummy) {
        setTimeout(dummy);
    }

    public abstract int readOne(byte dummy) throws IOException;

    public abstract int readBlock(byte[] data, int offset, int length, int timeoutMs)
            throws IOException;

    public abstract void writeFrame(byte[] data, int offset, int length, byte dummy) throws IOException;

    public abstract void setTimeout(int timeoutMs);

    public abstract boolean isReady(int dummy) throws IOException;

    public abstract boolean hasRoom(int dummy) throws IOException;

    public abstract int remaining() throws IOException;

    public abstract int position() throws IOException;

    public abstract int readTagged(byte dummy) throws IOException;

    public abstract int length() throws IOException;

    public abstract boolean isConnected(int dummy) throws IOException;

    public abstract void writeBuffered(byte[] data, int offset, int length) throws IOException;

    public abstract void writeAll(byte[] data, int offset, int length) throws IOException;

    public abstract void reset();

    public abstract void disconnect();

    public abstract int readRaw() throws IOException;

    public abstract boolean waitFor(int minAvailable, int timeoutMs) throws IOException;

    /**
     * Returns m0*offx + m4*offy + m8*offz + m12, one component of the point (offx, offy, offz) run
     * through the matrix with m12 added unscaled; for example m0 = 2, offx = 3, m12 = 1 and the
     * other terms 0 gives 7.
     */
    public static float computeCoordinate(Matrix4x4 vector, float offx, float offy, float offz) {
        return vector.m4 * offy + offx * vector.m0 + vector.m8 * offz + vector.m12;
    }

    public abstract void flush();

    public abstract void write(byte[] data, int offset, int length) throws IOException;

    public abstract int read(byte[] data, int offset, int length) throws IOException;

    /**
     * Header layout is a compression code, then the stored length, then, for compressed blocks
     * only, the unpacked length. The result is always a new array sized by the length that
     * applies.
     */
    static final byte[] decode(byte[] data, int dummy) {
        Buffer in = new Buffer(data);
        int compression = in.readVarintDefault();
        int storedLength = in.readVarintInt();
        // A negative stored length, like a negative unpacked length below, ends decoding with a
        // bare RuntimeException and no partial result.
        if (storedLength >= 0) {
            // Code 0 means the payload is uncompressed: storedLength bytes are copied as they are.
            if (compression == 0) {
                byte[] out = new byte[storedLength];
                in.readBytes(out, 0, storedLength);
                return out;
            } else {
                int unpackedLength = in.readVarintInt();
                if (unpackedLength < 0) {
                    throw new RuntimeException();
                } else {
                    byte[] out = new byte[unpackedLength];
                    // Code 1 passes the whole input array and both lengths to
                    // ResourceGroup.copyBytes; every other code goes to the gzip decoder.
                    if (compression == 1) {
                        ResourceGroup.copyBytes(out, unpackedLength, data, storedLength, 9);
                    } else {
                        // The decoder is the shared ArchiveLoader.lock object itself, so locking
                        // on it stops two callers from using it at once.
                        synchronized (ArchiveLoader.lock) {
                            ArchiveLoader.lock.decodeGzip(in, out);
                        }
                    }
                    return out;
                }
            }
        } else {
            throw new RuntimeException();
        }
    }
}
