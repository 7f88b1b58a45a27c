/*
 * Adapts a java.net.Socket to AbstractConnection by pairing a StreamBuffer reader on its input
 * stream with a RingBufferOutput writer on its output stream. The read and wait methods delegate
 * to the reader, and every write method delegates to the writer's writeChecked. reset, disconnect,
 * flush and setTimeout all perform the same teardown: stop the writer, close the socket, shut down
 * the reader. The static helpers close a connection through setTimeout, test a client flag bit,
 * and load and parse one archive chunk.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InaccessibleObjectException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketImpl;

/** Socket-backed connection with a buffered reader and writer. */
public class SocketConnection extends AbstractConnection {

    RingBufferOutput writer;
    StreamBuffer reader;
    Socket socket;
    static final int BUFFER_SIZE = 4;
    static Sprite cache;

    /**
     * A failed socket close is ignored, so the reader is still shut down afterwards.
     */
    @Override
    public void reset() {
        writer.stop((byte) -86);
        try {
            socket.close();
        } catch (IOException ioexception) {
        }
        StreamBuffer.shutdown(reader, (byte) -25);
    }

    @Override
    public boolean waitFor(int bytes, int timeout) throws IOException {
        // The timeout is not passed on; availability is decided by the reader's ensureAvailable
        // alone, as in hasRoom, isReady and isConnected.
        try {
            return reader.ensureAvailable(bytes, 2140737509);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tg.aq(" + ')');
        }
    }

    /**
     * Reports the reader's available byte count, as remaining, position and readRaw also do.
     */
    @Override
    public int readTagged(byte dummy) throws IOException {
        try {
            return reader.availableBytes((byte) 103);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tg.ah(" + ')');
        }
    }

    /**
     * Reads one unsigned value from the reader; length makes the same call.
     */
    @Override
    public int readOne(byte dummy) throws IOException {
        try {
            return reader.readUnsignedChecked(451434387);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tg.ae(" + ')');
        }
    }

    /**
     * Prefers the descriptor of a FileInputStream; otherwise it reaches into the socket
     * implementation by reflection.
     */
    public FileDescriptor getFileDescriptor() {
        if (reader.input instanceof FileInputStream) {
            FileInputStream fis = (FileInputStream) reader.input;
            try {
                return fis.getFD();
            } catch (IOException ioexception) {
                return null;
            }
        }
        try {
            /* Reflective lookup of the socket's file descriptor */
            Field implField = Socket.class.getDeclaredField("impl");
            // On runtimes that enforce modules, setAccessible throws InaccessibleObjectException
            // when java.net is not opened, and that case also yields null.
            implField.setAccessible(true);
            SocketImpl socketImpl = (SocketImpl) implField.get(socket);
            Method getFdMethod = SocketImpl.class.getDeclaredMethod("getFileDescriptor");
            getFdMethod.setAccessible(true);
            return (FileDescriptor) getFdMethod.invoke(socketImpl);
        } catch (
                ReflectiveOperationException | InaccessibleObjectException exception) {
            return null;
        }
    }

    @Override
    public void write(byte[] src, int offset, int length) throws IOException {
        writer.writeChecked(src, offset, length, 1164831565);
    }

    @Override
    public boolean hasRoom(int bytes) throws IOException {
        return reader.ensureAvailable(bytes, 2140737509);
    }

    @Override
    public int readBlock(byte[] dst, int offset, int length, int timeout)
            throws IOException {
        try {
            return reader.readBlock(dst, offset, length, -1938619414);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tg.az(" + ')');
        }
    }

    /**
     * Closes the connection when the object is collected, using the same teardown as setTimeout.
     */
    @Override
    protected void finalize() {
        try {
            setTimeout(-1554981487);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tg.finalize(" + ')');
        }
    }

    /**
     * Closes the connection through setTimeout, whose argument has no effect on the teardown.
     */
    public static void closeQuietly(SocketConnection connection) {
        if (connection == null) {
            connection.getFileDescriptor();
        }
        connection.setTimeout(1918417384);
    }

    protected void closeSafely() {
        setTimeout(945764619);
    }

    @Override
    public boolean isReady(int bytes) throws IOException {
        return reader.ensureAvailable(bytes, 2140737509);
    }

    @Override
    public boolean isConnected(int bytes) throws IOException {
        return reader.ensureAvailable(bytes, 2140737509);
    }

    /**
     * Sets a 30 second read timeout, disables Nagle's algorithm and requests 64 KiB kernel buffers
     * before taking the streams. bufferSizeIn and bufferSizeOut size the reader and writer.
     */
    public SocketConnection(Socket socket, int bufferSizeIn, int bufferSizeOut)
            throws IOException {
        this.socket = socket;
        this.socket.setSoTimeout(30000);
        this.socket.setTcpNoDelay(true);
        this.socket.setReceiveBufferSize(65536);
        this.socket.setSendBufferSize(65536);
        reader = new StreamBuffer(this.socket.getInputStream(), bufferSizeIn);
        writer = new RingBufferOutput(this.socket.getOutputStream(), bufferSizeOut);
    }

    @Override
    public int remaining() throws IOException {
        return reader.availableBytes((byte) 103);
    }

    @Override
    public int position() throws IOException {
        return reader.availableBytes((byte) 103);
    }

    @Override
    public int readRaw() throws IOException {
        return reader.availableBytes((byte) 103);
    }

    @Override
    public int length() throws IOException {
        return reader.readUnsignedChecked(451434387);
    }

    @Override
    public int read(byte[] dst, int offset, int length) throws IOException {
        return reader.readBlock(dst, offset, length, -2004483506);
    }

    /**
     * The timeout argument is unused: this closes the connection, and the close helpers and
     * finalize all call it. Only a RuntimeException is wrapped by ErrorReporter.
     */
    @Override
    public void setTimeout(int timeout) {
        try {
            writer.stop((byte) -82);
            try {
                socket.close();
            } catch (IOException ioexception) {
            }
            StreamBuffer.shutdown(reader, (byte) -66);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tg.ap(" + ')');
        }
    }

    @Override
    public void writeBuffered(byte[] src, int offset, int length) throws IOException {
        writer.writeChecked(src, offset, length, 1231655201);
    }

    @Override
    public void writeAll(byte[] src, int offset, int length) throws IOException {
        writer.writeChecked(src, offset, length, 1752948547);
    }

    /**
     * The trailing byte is unused; only a RuntimeException from the writer is wrapped.
     */
    @Override
    public void writeFrame(byte[] src, int offset, int length, byte dummy)
            throws IOException {
        try {
            writer.writeChecked(src, offset, length, 1119772275);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tg.aj(" + ')');
        }
    }

    @Override
    public void disconnect() {
        writer.stop((byte) -41);
        try {
            socket.close();
        } catch (IOException ioexception) {
        }
        StreamBuffer.shutdown(reader, (byte) 31);
    }

    @Override
    public void flush() {
        writer.stop((byte) -121);
        try {
            socket.close();
        } catch (IOException ioexception) {
        }
        StreamBuffer.shutdown(reader, (byte) -18);
    }

    /** Checks the low bit of the client flags. */
    static boolean hasFlagSet(int condition) {
        try {
            // When the bit is set, any condition other than -1595184503 throws
            // IllegalStateException. When it is clear, false is returned without checking
            // condition.
            if ((1581624285 * client.filterFlags & 1) != 0) {
                if (condition != -1595184503) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tg.cy(" + ')');
        }
    }

    /**
     * Any Throwable, checked ones included, is rethrown unchanged through rethrowUnchecked rather
     * than wrapped.
     */
    public static void closeStatic(SocketConnection connection) {
        try {
            if (connection == null) {
                connection.position();
            }
            connection.setTimeout(-520576278);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns false when the loader yields no bytes for this tier and length, but throws
     * IllegalStateException in that case when seed is 1441807992 or more. Otherwise it parses the
     * bytes as model data and returns true.
     */
    static boolean loadChunk(ArchiveLoader loader, int tier, int length, int seed) {
        try {
            byte[] buffer = ArchiveLoader.loadBytes(loader, tier, length, 409847397);
            if (null == buffer) {
                if (seed >= 1441807992) {
                    throw new IllegalStateException();
                }
                return false;
            }
            ModelLoader.parseModelData(buffer);
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tg.ab(" + ')');
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime, so the original throwable escapes.
        // The RuntimeException return type only lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
