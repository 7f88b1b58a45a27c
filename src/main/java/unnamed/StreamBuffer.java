/*
 * Buffers bytes from an InputStream on a background daemon thread so callers can poll and read
 * without blocking on the stream. The constructor allocates the ring array and starts the thread;
 * its loop fills the free region and advances writePos, while the read methods copy bytes out and
 * advance readPos, all under this object's monitor, with wait and notifyAll handing control back
 * and forth when the ring is full. A read failure or end of stream is stored in error, stops the
 * loop, and is rethrown to readers only once buffered data runs out. shutdown and abort set error
 * themselves and join the thread.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Ring buffer that a daemon thread fills from an input stream.
 */
public class StreamBuffer implements Runnable {

    /**
     * Set at most once by the fill loop or by shutdown/abort; once non-null the fill loop stops,
     * and readers throw a copy of it only when no bytes are left.
     */
    IOException error;
    InputStream input;
    /**
     * The code uses capacity * -840194375 everywhere as the length of buffer and as the modulus
     * for both positions.
     */
    int capacity;
    /**
     * Index expressions: writePos * -1265236865 is the next slot to fill and readPos * 792978473
     * the next slot to read. Equal indices mean the ring is empty, because the fill loop always
     * leaves one slot free.
     */
    int writePos;
    int readPos = 0;
    Thread thread;
    byte[] buffer;

    StreamBuffer(InputStream in, int capacity) {
        this.readPos = 0;
        this.writePos = 0;
        this.input = in;
        // Stores one more than the requested capacity, in the scaled form that the later length
        // expression reads back.
        this.capacity = (capacity + 1) * 2006876041;
        this.buffer = new byte[this.capacity * -840194375];
        this.thread = new Thread(this);
        // Daemon, so a fill thread blocked on the stream does not keep the JVM alive.
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /**
     * Answers whether required bytes are buffered right now, without waiting. 0 is always true.
     * Values from 1 up to one less than the ring length are checked, and larger or negative values
     * throw IOException, since the one free slot means the ring can never hold a full length of
     * bytes. dummy must equal 2140737509, or an IllegalStateException is raised and wrapped by
     * ErrorWrapper.
     */
    boolean ensureAvailable(int required, int dummy)
            throws IOException {
        try {
            if (required == 0) {
                if (dummy != 2140737509) {
                    throw new IllegalStateException();
                }
                return true;
            } else if (required > 0) {
                if (dummy != 2140737509) {
                    throw new IllegalStateException();
                }
                if (required < capacity * -840194375) {
                    synchronized (this) {
                        int avail;
                        // Buffered count: write - read when the write index is not behind,
                        // otherwise length - read + write. With length 10, read 7 and write 3, the
                        // readable slots are 7, 8, 9, 0, 1 and 2, so 6.
                        if ((readPos * 792978473) <= (writePos * -1265236865)) {
                            if (dummy != 2140737509) {
                                throw new IllegalStateException();
                            }
                            avail = (writePos * -1265236865) - (792978473 * readPos);
                        } else {
                            avail = capacity * -840194375 - 792978473 * readPos + writePos * -1265236865;
                        }
                        if (avail < required) {
                            if (dummy != 2140737509) {
                                throw new IllegalStateException();
                            }
                            // Too few bytes and a stored error means no more will arrive, so the
                            // error is reported instead of false.
                            if (null != error) {
                                if (dummy != 2140737509) {
                                    throw new IllegalStateException();
                                }
                                throw new IOException(error.toString());
                            }
                            // Wakes the fill thread in case it is waiting, so more data can arrive
                            // before the caller polls again.
                            notifyAll();
                            return false;
                        }
                        return true;
                    }
                }
                if (dummy != 2140737509) {
                    throw new IllegalStateException();
                }
            }
            throw new IOException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "tj.ae(" + ')');
        }
    }

    /**
     * Static form of canRead on the given stream: true for 0, a buffered-count test for 1 up to
     * length - 1, IOException otherwise.
     */
    public static boolean checkAvailable(StreamBuffer stream, int count) throws IOException {
        if (stream == null) {
            stream.canRead(count);
        }
        if (count == 0) {
            return true;
        } else if (count > 0 && count < stream.capacity * -840194375) {
            synchronized (stream) {
                int avail;
                if ((stream.readPos * 792978473) <= (-1265236865 * stream.writePos)) {
                    avail = stream.writePos * -1265236865 - 792978473 * stream.readPos;
                } else {
                    avail = stream.capacity * -840194375 - 792978473 * stream.readPos + stream.writePos * -1265236865;
                }

                if (avail < count) {
                    if (null != stream.error) {
                        throw new IOException(stream.error.toString());
                    } else {
                        stream.notifyAll();
                        return false;
                    }
                } else {
                    return true;
                }
            }
        } else {
            throw new IOException();
        }
    }

    /**
     * Returns the buffered byte count, which can be 0. It throws only when that count is not
     * positive and an error is stored, so bytes buffered before a failure can still be read.
     * itemGrade must be 103 on the branches that check it.
     */
    int availableBytes(byte itemGrade) throws IOException {
        try {
            int availableBytes;
            synchronized (this) {
                if ((792978473 * readPos) <= (writePos * -1265236865)) {
                    if (itemGrade != 103) {
                        throw new IllegalStateException();
                    }
                    availableBytes = (-1265236865 * writePos) - (792978473 * readPos);
                } else {
                    availableBytes = (-1265236865 * writePos) + ((capacity * -840194375) - (792978473 * readPos));
                }

                if (availableBytes <= 0 && null != error) {
                    if (itemGrade != 103) {
                        throw new IllegalStateException();
                    }
                    throw new IOException(error.toString());
                }

                // Notifies even when nothing was consumed, in case the fill thread is waiting.
                notifyAll();
            }

            return availableBytes;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "tj.az(" + ')');
        }
    }

    /**
     * Same check as checkAvailable: false with a wake-up of the fill thread while too few bytes
     * are buffered, the stored error once the stream has failed.
     */
    public static boolean hasBytes(StreamBuffer stream, int count) throws IOException {
        if (stream == null) {
            stream.canRead(count);
        }
        if (count == 0) {
            return true;
        } else if (count > 0 && count < stream.capacity * -840194375) {
            synchronized (stream) {
                int avail;
                if (stream.readPos * 792978473 <= stream.writePos * -1265236865) {
                    avail = stream.writePos * -1265236865 - 792978473 * stream.readPos;
                } else {
                    avail = stream.capacity * -840194375 - 792978473 * stream.readPos + stream.writePos * -1265236865;
                }

                if (avail < count) {
                    if (null != stream.error) {
                        throw new IOException(stream.error.toString());
                    } else {
                        stream.notifyAll();
                        return false;
                    }
                } else {
                    return true;
                }
            }
        } else {
            throw new IOException();
        }
    }

    /**
     * Non-blocking bulk read that copies at most the buffered bytes and returns how many it
     * copied, which can be fewer than length or 0. Arguments that fall outside data throw
     * IOException. delta must be below -233293767 on the branches that test it, or an
     * IllegalStateException is wrapped and rethrown.
     */
    int readBlock(byte[] data, int offset, int length, int delta) throws IOException {
        try {
            if (length >= 0 && offset >= 0) {
                if (offset + length <= data.length) {
                    int avail;
                    synchronized (this) {
                        if ((792978473 * readPos) <= (writePos * -1265236865)) {
                            if (delta >= -233293767) {
                                throw new IllegalStateException();
                            }
                            avail = (writePos * -1265236865) - (792978473 * readPos);
                        } else {
                            avail = (-1265236865 * writePos) + ((capacity * -840194375) - (792978473 * readPos));
                        }
                        if (length > avail) {
                            if (delta >= -233293767) {
                                throw new IllegalStateException();
                            }
                            length = avail;
                        }
                        // Nothing to copy plus a stored error means the stream is finished, so the
                        // error is raised; with no error the call just returns 0.
                        if (length == 0) {
                            if (delta >= -233293767) {
                                throw new IllegalStateException();
                            }
                            if (error != null) {
                                if (delta >= -233293767) {
                                    throw new IllegalStateException();
                                }
                                throw new IOException(error.toString());
                            }
                        }
                        // When the span would run past the array end, the copy is split. With
                        // length 10, read 8 and 5 bytes, slots 8 and 9 come first, then slots 0 to
                        // 2, and the read index becomes (8 + 5) % 10 = 3.
                        if (length + 792978473 * readPos <= -840194375 * capacity) {
                            System.arraycopy(buffer, 792978473 * readPos, data, offset, length);
                        } else {
                            // Data wraps around the end of the ring buffer
                            int firstPart = -840194375 * capacity - 792978473 * readPos;
                            System.arraycopy(buffer, readPos * 792978473, data, offset, firstPart);
                            System.arraycopy(buffer, 0, data, offset + firstPart, length - firstPart);
                        }
                        readPos = (((792978473 * readPos) + length) % (capacity * -840194375)) * -1518340071;
                        // Freed space may unblock the fill thread waiting in run.
                        notifyAll();
                    }
                    return length;
                }
                if (delta >= -233293767) {
                    throw new IllegalStateException();
                }
            }
            throw new IOException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "tj.ap(" + ')');
        }
    }

    /**
     * Returns the next byte masked to 0–255, so a stored -1 reads as 255. That leaves -1 free to
     * mean an empty ring with no error, while an empty ring with an error throws.
     */
    int readByte() throws IOException {
        synchronized (this) {
            if (readPos * 792978473 == writePos * -1265236865) {
                if (null != error) {
                    throw new IOException(error.toString());
                } else {
                    return -1;
                }
            } else {
                int i = buffer[readPos * 792978473] & 255;
                readPos = (readPos * 792978473 + 1) % (-840194375 * capacity) * -1518340071;
                notifyAll();
                return i;
            }
        }
    }

    /**
     * Same fill loop as run, but executed on the calling thread. It returns once an error is
     * stored.
     */
    public void fillFromStream() {
        while (true) {
            int remaining;
            synchronized (this) {
                while (true) {
                    if (error != null) {
                        return;
                    }

                    // Free span at the write index: with the read index at 0 the last slot must
                    // stay empty, since filling it would wrap write onto read and make a full ring
                    // look empty. When read is not ahead, the span runs to the array end;
                    // otherwise it stops one short of read. With length 10, read 4 and write 8,
                    // the span is slots 8 and 9, and the next pass gets slots 0 to 2.
                    if (0 == readPos * 792978473) {
                        remaining = -840194375 * capacity - (-1265236865 * writePos) - 1;
                    } else if (792978473 * readPos <= writePos * -1265236865) {
                        remaining = -840194375 * capacity - (-1265236865 * writePos);
                    } else {
                        remaining = readPos * 792978473 - (-1265236865 * writePos) - 1;
                    }
                    if (remaining > 0) {
                        break;
                    }
                    // No free space: sleeps until a reader or shutdown calls notifyAll. Interrupts
                    // only cause the checks to run again.
                    try {
                        wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            int bytesRead;
            try {
                // The stream read runs outside the lock, so readers and status calls are not held
                // up while it blocks.
                bytesRead = input.read(buffer, -1265236865 * writePos, remaining);
                // End of stream is stored as an EOFException, so readers see it as an error after
                // draining what remains.
                if (bytesRead == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    error = e;
                }
                return;
            }
            synchronized (this) {
                // Advances the write index modulo the length, wrapping to 0 after a read that
                // ended at the array end.
                writePos = (-1265236865 * writePos + bytesRead) % (capacity * -840194375) * 439729023;
            }
        }
    }

    /**
     * Identical fill loop to run and fillFromStream, on the calling thread.
     */
    public void pumpInput() {
        while (true) {
            int remaining;
            synchronized (this) {
                while (true) {
                    if (error != null) {
                        return;
                    }

                    if (0 == readPos * 792978473) {
                        remaining = capacity * -840194375 - (writePos * -1265236865) - 1;
                    } else if (792978473 * readPos <= writePos * -1265236865) {
                        remaining = -840194375 * capacity - (-1265236865 * writePos);
                    } else {
                        remaining = readPos * 792978473 - (-1265236865 * writePos) - 1;
                    }
                    if (remaining > 0) {
                        break;
                    }
                    try {
                        wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            int bytesRead;
            try {
                bytesRead = input.read(buffer, -1265236865 * writePos, remaining);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    error = e;
                }
                return;
            }
            synchronized (this) {
                writePos = (bytesRead + -1265236865 * writePos) % (-840194375 * capacity) * 439729023;
            }
        }
    }

    /**
     * Instance form of the availability check with no extra argument. Only counts from 1 to length
     * - 1 are tested.
     */
    boolean canRead(int required) throws IOException {
        if (required == 0) {
            return true;
        } else if (required > 0 && required < capacity * -840194375) {
            synchronized (this) {
                int avail;
                if ((readPos * 792978473) <= (writePos * -1265236865)) {
                    avail = (writePos * -1265236865) - (792978473 * readPos);
                } else {
                    avail = -840194375 * capacity - 792978473 * readPos + writePos * -1265236865;
                }
                if (avail < required) {
                    if (null != error) {
                        throw new IOException(error.toString());
                    } else {
                        notifyAll();
                        return false;
                    }
                } else {
                    return true;
                }
            }
        } else {
            throw new IOException();
        }
    }

    /**
     * Same as availableBytes without the argument check: the buffered count, or the stored error
     * once nothing is left.
     */
    int availableCount() throws IOException {
        synchronized (this) {
            int availableCount;
            if ((readPos * 792978473) <= (writePos * -1265236865)) {
                availableCount = (writePos * -1265236865) - 792978473 * readPos;
            } else {
                availableCount = (-1265236865 * writePos) + ((capacity * -840194375) - 792978473 * readPos);
            }
            if (availableCount <= 0 && null != error) {
                throw new IOException(error.toString());
            } else {
                notifyAll();
                return availableCount;
            }
        }
    }

    /**
     * Same single-byte read as readByte: 0–255, -1 for empty without error, or the stored error
     * thrown.
     */
    int readUnsigned() throws IOException {
        synchronized (this) {
            if (readPos * 792978473 == writePos * -1265236865) {
                if (null != error) {
                    throw new IOException(error.toString());
                } else {
                    return -1;
                }
            } else {
                int i = buffer[readPos * 792978473] & 255;
                readPos = (((readPos * 792978473) + 1) % (-840194375 * capacity)) * -1518340071;
                notifyAll();
                return i;
            }
        }
    }

    /**
     * Body of the daemon thread started by the constructor. It loops until an error is stored, and
     * runtime failures are wrapped through ErrorWrapper.
     */
    @Override
    public void run() {
        try {
            while (true) {
                int remaining;
                synchronized (this) {
                    while (true) {
                        if (error != null) {
                            return;
                        }

                        if (0 == readPos * 792978473) {
                            remaining = capacity * -840194375 - (-1265236865 * writePos) - 1;
                        } else if (792978473 * readPos <= writePos * -1265236865) {
                            remaining = -840194375 * capacity - (-1265236865 * writePos);
                        } else {
                            remaining = readPos * 792978473 - (-1265236865 * writePos) - 1;
                        }
                        if (remaining > 0) {
                            break;
                        }
                        try {
                            wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                }

                int bytesRead;
                try {
                    bytesRead = input.read(buffer, -1265236865 * writePos, remaining);
                    if (bytesRead == -1) {
                        throw new EOFException();
                    }
                } catch (IOException e) {
                    synchronized (this) {
                        error = e;
                    }
                    return;
                }
                synchronized (this) {
                    writePos = (bytesRead + -1265236865 * writePos) % (-840194375 * capacity) * 439729023;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "tj.run(" + ')');
        }
    }

    /**
     * Static single-byte read on the given stream, following the same rules as readByte.
     */
    public static int readUnsignedByte(StreamBuffer stream) throws IOException {
        if (stream == null) {
            stream.fillFromStream();
        }
        synchronized (stream) {
            if (stream.readPos * 792978473 == stream.writePos * -1265236865) {
                if (null != stream.error) {
                    throw new IOException(stream.error.toString());
                } else {
                    return -1;
                }
            } else {
                int value = stream.buffer[stream.readPos * 792978473] & 255;
                stream.readPos = (stream.readPos * 792978473 + 1) % (-840194375 * stream.capacity) * -1518340071;
                stream.notifyAll();
                return value;
            }
        }
    }

    /**
     * Single-byte read where an empty ring also requires check to be 451434387. Otherwise an
     * IllegalStateException is wrapped instead of returning -1 or throwing the stored error.
     */
    int readUnsignedChecked(int check) throws IOException {
        try {
            synchronized (this) {
                if (readPos * 792978473 == writePos * -1265236865) {
                    if (check != 451434387) {
                        throw new IllegalStateException();
                    } else {
                        if (null != error) {
                            throw new IOException(error.toString());
                        } else {
                            return -1;
                        }
                    }
                } else {
                    int i = buffer[792978473 * readPos] & 255;
                    readPos = (((792978473 * readPos) + 1) % (capacity * -840194375)) * -1518340071;
                    notifyAll();
                    return i;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "tj.aj(" + ')');
        }
    }

    /**
     * Bulk read with the same rules as readBlock: it copies what is buffered, returns the count,
     * throws IOException for bad bounds, and throws the stored error only when nothing could be
     * copied.
     */
    int readBytes(byte[] data, int offset, int length) throws IOException {
        if (length >= 0 && offset >= 0 && offset + length <= data.length) {
            synchronized (this) {
                int avail;
                if ((792978473 * readPos) <= (writePos * -1265236865)) {
                    avail = (writePos * -1265236865) - (792978473 * readPos);
                } else {
                    avail = (-1265236865 * writePos) + ((capacity * -840194375) - (792978473 * readPos));
                }
                if (length > avail) {
                    length = avail;
                }
                if (length == 0 && error != null) {
                    throw new IOException(error.toString());
                }
                if (length + 792978473 * readPos <= -840194375 * capacity) {
                    System.arraycopy(buffer, 792978473 * readPos, data, offset, length);
                } else {
                    int firstPart = -840194375 * capacity - 792978473 * readPos;
                    System.arraycopy(buffer, readPos * 792978473, data, offset, firstPart);
                    System.arraycopy(buffer, 0, data, offset + firstPart, length - firstPart);
                }
                readPos = (((792978473 * readPos) + length) % (capacity * -840194375)) * -1518340071;
                notifyAll();
            }
            return length;
        } else {
            throw new IOException();
        }
    }

    /**
     * Same bulk read as readBytes.
     */
    int drainBytes(byte[] data, int offset, int length) throws IOException {
        if (length >= 0 && offset >= 0 && offset + length <= data.length) {
            synchronized (this) {
                int avail;
                if ((792978473 * readPos) <= (writePos * -1265236865)) {
                    avail = (writePos * -1265236865) - (792978473 * readPos);
                } else {
                    avail = (-1265236865 * writePos) + ((capacity * -840194375) - (792978473 * readPos));
                }
                if (length > avail) {
                    length = avail;
                }
                if (length == 0 && error != null) {
                    throw new IOException(error.toString());
                }
                if (length + 792978473 * readPos <= -840194375 * capacity) {
                    System.arraycopy(buffer, 792978473 * readPos, data, offset, length);
                } else {
                    int firstPart = -840194375 * capacity - 792978473 * readPos;
                    System.arraycopy(buffer, readPos * 792978473, data, offset, firstPart);
                    System.arraycopy(buffer, 0, data, offset + firstPart, length - firstPart);
                }
                readPos = (((792978473 * readPos) + length) % (capacity * -840194375)) * -1518340071;
                notifyAll();
            }
            return length;
        } else {
            throw new IOException();
        }
    }

    /**
     * Static form of abort on the given stream. check must not be 18 when no error is stored yet.
     */
    public static void shutdown(StreamBuffer stream, byte check) {
        if (stream == null) {
            stream.abort(check);
        }
        try {
            synchronized (stream) {
                // An empty-message IOException marks the stream as finished. The fill loop exits
                // at its next check, and readers get this error once the buffered bytes are used
                // up.
                if (stream.error == null) {
                    if (check == 18) {
                        throw new IllegalStateException();
                    } else {
                        stream.error = new IOException("");
                    }
                }
                // Wakes a fill thread that is waiting for space, so it sees the error and ends.
                stream.notifyAll();
            }
            try {
                // Waits for the fill thread to end. If that thread is blocked in input.read, this
                // does not return until the read completes, because the error is only checked
                // between reads.
                stream.thread.join();
            } catch (InterruptedException ignored) {
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "tj.aa(" + ')');
        }
    }

    /**
     * Writes a small record to CachePointer.file: the byte 3, a flag of 1 or 0 for whether
     * secondary is present, the primary path, then the secondary path when there is one. check
     * must be below 1327626688 when secondary is non-null.
     */
    static void writePathList(File primary, File secondary, int check) {
        try {
            try {
                FileHandle file = new FileHandle(CachePointer.file, "rw", 10000L);
                Buffer out = new Buffer(500);
                Buffer.writeByteChecked(out, 3, -1325792117);
                int hasSecondary;
                if (null != secondary) {
                    if (check >= 1327626688) {
                        throw new IllegalStateException();
                    } else {
                        hasSecondary = 1;
                    }
                } else {
                    hasSecondary = 0;
                }
                Buffer.writeByteChecked(out, hasSecondary, -1454055311);
                out.writeUtf8(primary.getPath(), 8215243);
                if (secondary != null) {
                    if (check >= 1327626688) {
                        return;
                    } else {
                        out.writeUtf8(secondary.getPath(), -170324849);
                    }
                }
                // Writes the bytes accumulated in out's data starting at 0, then closes the
                // handle.
                file.writeChecked(out.data, 0, -288102741 * out.position, (byte) 74);
                file.closeChecked((byte) -63);
            } catch (IOException e) {
                // I/O failures are printed and swallowed, so the caller cannot tell whether the
                // record was written.
                e.printStackTrace();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "tj.ah(" + ')');
        }
    }

    /**
     * Static bulk read on the given stream, with the same bounds, clamping and error rules as
     * readBytes.
     */
    public static int readRange(StreamBuffer stream, byte[] data, int offset, int length) throws IOException {
        if (stream == null) {
            stream.ensureAvailable(offset, offset);
        }
        if (length >= 0 && offset >= 0 && offset + length <= data.length) {
            synchronized (stream) {
                int avail;
                if ((stream.readPos * 792978473) <= (stream.writePos * -1265236865)) {
                    avail = (stream.writePos * -1265236865) - (792978473 * stream.readPos);
                } else {
                    avail = (-1265236865 * stream.writePos) + ((stream.capacity * -840194375) - (792978473 * stream.readPos));
                }
                if (length > avail) {
                    length = avail;
                }
                if (length == 0 && stream.error != null) {
                    throw new IOException(stream.error.toString());
                }
                if (length + 792978473 * stream.readPos <= -840194375 * stream.capacity) {
                    System.arraycopy(stream.buffer, 792978473 * stream.readPos, data, offset, length);
                } else {
                    int firstPart = -840194375 * stream.capacity - 792978473 * stream.readPos;
                    System.arraycopy(stream.buffer, stream.readPos * 792978473, data, offset, firstPart);
                    System.arraycopy(stream.buffer, 0, data, offset + firstPart, length - firstPart);
                }
                stream.readPos = (((792978473 * stream.readPos) + length) % (stream.capacity * -840194375)) * -1518340071;
                stream.notifyAll();
            }
            return length;
        } else {
            throw new IOException();
        }
    }

    /**
     * Instance form of shutdown: stores an error if none exists, wakes the fill thread and joins
     * it. check 18 with no stored error raises a wrapped IllegalStateException.
     */
    void abort(byte check) {
        try {
            synchronized (this) {
                if (error == null) {
                    if (check == 18) {
                        throw new IllegalStateException();
                    }
                    error = new IOException("");
                }
                notifyAll();
            }
            try {
                thread.join();
            } catch (InterruptedException ignored) {
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "tj.aa(" + ')');
        }
    }
}
