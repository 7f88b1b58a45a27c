/*
 * Decodes id-tagged keys from a Buffer and looks up slot values by id, and both paths resolve ids
 * through the subclass-provided findSlot. Each read method first takes an id. That id is a
 * two-byte little-endian field, except in readValueAt, which uses readSmartByte. The method then
 * resolves the ValueSlot and lets the slot descriptor's valueType decide how the following bytes
 * are read: one unsigned byte for Integer, a long for Long, a variable-length string for String,
 * or a newly created PacketHandler that decodes itself. The lookup methods return the slot's
 * value, or null. The size-reporting methods scale the inherited size field by a fixed multiplier.
 */
package unnamed;

/**
 * Subclasses map ids to ValueSlot slots. This class returns slot values and decodes id-tagged
 * keys whose wire form is chosen by the slot's declared value type.
 */
public abstract class BaseCache extends AbstractNode implements ValueLookup {

    protected abstract ValueSlot getSlot(int id);

    /**
     * The argument is ignored. getSize, getTotal, getLimit and sizeOf all multiply size by
     * 607385723, so they return the same value, and int overflow wraps silently.
     */
    public int getSize(int dummy) {
        try {
            return size * 607385723;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tf.ah(" + ')');
        }
    }

    /**
     * Returns null when no slot exists for the id or the slot holds no value. When a slot is
     * found, a type of 370475212 or less throws IllegalStateException before the value is checked.
     * Any RuntimeException is rethrown wrapped by ErrorReporter with a tag.
     */
    @Override
    public Object getValue(int id, int type) {
        try {
            ValueSlot slot = findSlot(id, -2084364531);
            if (slot != null) {
                if (type <= 370475212) {
                    throw new IllegalStateException();
                }
                if (slot.hasValue((short) 1834)) {
                    return slot.getValue(-325454425);
                }
                if (type <= 370475212) {
                    throw new IllegalStateException();
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tf.ae(" + ')');
        }
    }

    protected abstract ValueSlot getSlotByKey(int id);

    /**
     * Static form of the little-endian decode. Every value-reading branch first throws
     * IllegalStateException when type is 174453573 or less, and a RuntimeException from the buffer
     * or the lookup is wrapped by ErrorReporter.
     */
    public static CacheKey readEntry(BaseCache cache, Buffer buffer, int type) {
        if (cache == null) {
            return cache.readValueAt(buffer, type);
        }
        try {
            // The id has to be read and its slot resolved before anything else, because the slot's
            // declared type decides which format follows in the buffer.
            int id = buffer.readUshortLe(431102802);
            ValueSlot slot = cache.findSlot(id, -2084364531);
            CacheKey cacheKey = new CacheKey(id);
            // The slot is dereferenced without a null check, so an id that findSlot cannot resolve
            // fails here before any value bytes are consumed.
            Class contentType = slot.descriptor.valueType;

            if (contentType == Integer.class) {
                if (type <= 174453573) {
                    throw new IllegalStateException();
                }
                // An Integer-typed slot takes a single unsigned byte from the wire, boxed to
                // Integer.
                cacheKey.key = buffer.readUbyte(-1979312123);
            } else if (contentType == Long.class) {
                if (type <= 174453573) {
                    throw new IllegalStateException();
                }
                cacheKey.key = buffer.readLong(-1881946655);
            } else if (String.class == contentType) {
                if (type <= 174453573) {
                    throw new IllegalStateException();
                }
                cacheKey.key = buffer.readStringVarlen((byte) -124);
            } else if (PacketHandler.class.isAssignableFrom(contentType)) {
                try {
                    PacketHandler packetHandler = (PacketHandler) contentType.newInstance();
                    packetHandler.onMessageClosed(buffer, (byte) -78);
                    cacheKey.key = packetHandler;
                } catch (
                        InstantiationException | IllegalAccessException instantiationException) {
                }
            } else {
                // Any other declared type has no wire format here and aborts the read with
                // IllegalStateException.
                throw new IllegalStateException();
            }

            return cacheKey;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tf.az(" + ')');
        }
    }

    protected abstract ValueSlot getSlotIndex(int id);

    /**
     * Every lookup and read method in this class calls this with the same second argument. The
     * read methods use the returned slot directly, so it must yield a slot for every id that can
     * appear in a buffer, while the value lookups accept null.
     */
    protected abstract ValueSlot findSlot(int k, int id);

    /**
     * Uses a different multiplier from the other size methods, so its result differs from getTotal
     * for the same size.
     */
    public int getRawCount() {
        return size * -1762415088;
    }

    public int getTotal() {
        return size * 607385723;
    }

    /**
     * Same layout as readEntry, but with no type guard or error wrapping, so buffer and lookup
     * exceptions propagate unchanged.
     */
    public CacheKey readValue(Buffer buffer) {
        int id = buffer.readUshortLe(431102802);
        ValueSlot slot = findSlot(id, -2084364531);
        CacheKey cacheKey = new CacheKey(id);
        Class contentType = slot.descriptor.valueType;

        if (contentType == Integer.class) {
            cacheKey.key = buffer.readUbyte(-1746979846);
        } else if (contentType == Long.class) {
            cacheKey.key = buffer.readLong(-1881946655);
        } else if (String.class == contentType) {
            cacheKey.key = buffer.readStringVarlen((byte) -56);
        } else if (PacketHandler.class.isAssignableFrom(contentType)) {
            try {
                PacketHandler packetHandler = (PacketHandler) contentType.newInstance();
                packetHandler.onMessageClosed(buffer, (byte) -54);
                cacheKey.key = packetHandler;
            } catch (
                    InstantiationException | IllegalAccessException instantiationException) {
            }
        } else {
            throw new IllegalStateException();
        }

        return cacheKey;
    }

    /**
     * Same lookup as getValue without the type guard: the slot's value when one is present,
     * otherwise null.
     */
    @Override
    public Object getObject(int id) {
        ValueSlot slot = findSlot(id, -2084364531);
        if (slot != null && (slot.hasValue((short) 6582))) {
            return slot.getValue(596051535);
        }
        return null;
    }

    /**
     * Static equivalent of readValue applied to the given cache, with the same wire layout and no
     * exception wrapping.
     */
    public static CacheKey readValueStatic(BaseCache cache, Buffer buffer) {
        if (cache == null) {
            return cache.readField(buffer);
        }
        int id = buffer.readUshortLe(431102802);
        ValueSlot slot = cache.findSlot(id, -2084364531);
        CacheKey cacheKey = new CacheKey(id);
        Class contentType = slot.descriptor.valueType;

        if (contentType == Integer.class) {
            cacheKey.key = buffer.readUbyte(-1737308969);
        } else if (contentType == Long.class) {
            cacheKey.key = buffer.readLong(-1881946655);
        } else if (String.class == contentType) {
            cacheKey.key = buffer.readStringVarlen((byte) -47);
        } else if (PacketHandler.class.isAssignableFrom(contentType)) {
            try {
                PacketHandler packetHandler = (PacketHandler) contentType.newInstance();
                packetHandler.onMessageClosed(buffer, (byte) 2);
                cacheKey.key = packetHandler;
            } catch (
                    InstantiationException | IllegalAccessException instantiationException) {
            }
        } else {
            throw new IllegalStateException();
        }

        return cacheKey;
    }

    public static int sizeOf(BaseCache cache) {
        return 607385723 * cache.size;
    }

    /**
     * Identical behaviour to getObject; only the constants passed to hasValue and getValue differ.
     */
    @Override
    public Object getBoxedValue(int id) {
        ValueSlot slot = findSlot(id, -2084364531);
        if (slot != null && (slot.hasValue((short) 4399))) {
            return slot.getValue(165281439);
        }
        return null;
    }

    public int getLimit() {
        return size * 607385723;
    }

    protected BaseCache(GameVariant size, Language dir, int order) {
        super(size, dir, order);
    }

    /**
     * Decodes exactly the same wire layout as readValue and readValueStatic.
     */
    public CacheKey readField(Buffer buffer) {
        int id = buffer.readUshortLe(431102802);
        ValueSlot slot = findSlot(id, -2084364531);
        CacheKey cacheKey = new CacheKey(id);
        Class contentType = slot.descriptor.valueType;

        if (contentType == Integer.class) {
            cacheKey.key = buffer.readUbyte(-1857269083);
        } else if (contentType == Long.class) {
            cacheKey.key = buffer.readLong(-1881946655);
        } else if (String.class == contentType) {
            cacheKey.key = buffer.readStringVarlen((byte) -18);
        } else if (PacketHandler.class.isAssignableFrom(contentType)) {
            try {
                PacketHandler packetHandler = (PacketHandler) contentType.newInstance();
                packetHandler.onMessageClosed(buffer, (byte) -79);
                cacheKey.key = packetHandler;
            } catch (
                    InstantiationException | IllegalAccessException instantiationException) {
            }
        } else {
            throw new IllegalStateException();
        }

        return cacheKey;
    }

    /**
     * Reads a different wire layout from the other readers. The id comes from readSmartByte
     * instead of a fixed two-byte little-endian field, and an Integer value is read with
     * readIntBeAlt instead of one unsigned byte. Bytes written for readValue therefore cannot be
     * read here. The type guard and the error wrapping match readEntry.
     */
    public CacheKey readValueAt(Buffer buffer, int type) {
        try {
            int id = buffer.readSmartByte(431102802);
            ValueSlot slot = findSlot(id, -2084364531);
            CacheKey cacheKey = new CacheKey(id);
            Class contentType = slot.descriptor.valueType;

            if (contentType == Integer.class) {
                if (type <= 174453573) {
                    throw new IllegalStateException();
                }
                cacheKey.key = buffer.readIntBeAlt(-1979312123);
            } else if (contentType == Long.class) {
                if (type <= 174453573) {
                    throw new IllegalStateException();
                }
                cacheKey.key = buffer.readLong(-1881946655);
            } else if (String.class == contentType) {
                if (type <= 174453573) {
                    throw new IllegalStateException();
                }
                cacheKey.key = buffer.readStringVarlen((byte) -124);
            } else if (PacketHandler.class.isAssignableFrom(contentType)) {
                try {
                    PacketHandler packetHandler = (PacketHandler) contentType.newInstance();
                    packetHandler.onMessageClosed(buffer, (byte) -78);
                    cacheKey.key = packetHandler;
                } catch (
                        InstantiationException | IllegalAccessException instantiationException) {
                }
            } else {
                throw new IllegalStateException();
            }

            return cacheKey;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tf.az(" + ')');
        }
    }
}
