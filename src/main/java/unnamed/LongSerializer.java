/*
 * Codec for Long values: every read method returns buffer.readLongValue, and every write method
 * stores the value with writeLongBe8. Interface writes pass through encodeLong, and the methods
 * that wrap their body in try wrap any RuntimeException with a tag via ErrorWrapper before
 * rethrowing.
 */
package unnamed;

final class LongSerializer implements Codec {

    static final int TAG = 2;
    static final int MASK_14 = 16383;

    @Override
    public Object readFlag(Buffer buffer) {
        return buffer.readLongValue(-1881946655);
    }

    @Override
    public Object readSized(Buffer buffer, int check) {
        try {
            return buffer.readLongValue(-1881946655);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "xp.ah(" + ')');
        }
    }

    @Override
    public void writeSized(Object value, Buffer buffer, int check) {
        try {
            // The cast fails for anything but a Long; that ClassCastException is a
            // RuntimeException, so it reaches the caller wrapped with the xp.ae tag.
            encodeLong(this, (Long)value, buffer, 1420064639);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "xp.ae(" + ')');
        }
    }

    void writeLongSimple(Long value, Buffer buffer) {
        buffer.writeLongBe8(value);
    }

    void writeLongBuffered(Long value, Buffer buffer) {
        buffer.writeLongBe8(value);
    }

    /**
     * The guard argument plays no part when serializer is non-null; the write is the same as
     * writeLongChecked and carries the same xp.aq tag on failure.
     */
    public static void encodeLong(LongSerializer serializer, Long value, Buffer buffer, int check) {
        if (serializer == null) {
            serializer.writeLongChecked(value, buffer, check);
        } else {
            try {
                buffer.writeLongBe8(value);
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrapException(e, "xp.aq(" + ')');
            }

        }
    }

    @Override
    public Object readDefault(Buffer buffer) {
        return buffer.readLongValue(-1881946655);
    }

    public static void encodeLongDirect(LongSerializer serializer, Long value, Buffer buffer) {
        if (serializer == null) {
            serializer.writeLongSimple(value, buffer);
        } else {
            buffer.writeLongBe8(value);
        }
    }

    @Override
    public Object readLong(Buffer buffer) {
        return buffer.readLongValue(-1881946655);
    }

    @Override
    public void writeValue(Object value, Buffer buffer) {
        // Unlike writeSized, a failed cast here is not wrapped; only failures inside encodeLong's
        // write get the xp.aq tag.
        encodeLong(this, (Long)value, buffer, 1420064639);
    }

    @Override
    public void writeDefault(Object value, Buffer buffer) {
        encodeLong(this, (Long)value, buffer, 1420064639);
    }

    /**
     * Writes the 8 bytes big-endian with writeLongBe8, the layout readLongValue reads back.
     */
    void writeLongChecked(Long value, Buffer buffer, int check) {
        try {
            buffer.writeLongBe8(value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "xp.aq(" + ')');
        }
    }
}
