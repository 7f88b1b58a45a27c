/*
 * Holds a length-tracked sequence of ints, longs or strings, with ValueType choosing which one of
 * three arrays is live and how each read, write and fill is routed. The size and capacity fields
 * are stored under constant multipliers and readers multiply them back, so both are only assigned
 * and read in those paired forms. Growable instances resize in two steps: first capacity is raised
 * through ensureSize or checkCapacity, growCapacity and setCapacity, then setSizeAndFill moves the
 * length and clears or fills the affected slots. The write methods emit a count, a type tag and
 * the elements, and decode, readFrom and read parse that layout into a new instance.
 */
package unnamed;

import java.util.Arrays;

public class CountSource {

    /**
     * Returns the live backing array rather than a copy, so writes through it change this source;
     * it is null unless the type is INTEGER and an array was supplied or allocated, and only its
     * first length() slots count as elements.
     */
    public final int[] getIntItems() {
        return intData;
    }

    public final int[] getIntBuffer() {
        return intData;
    }

    public final int[] getIntView() {
        return intData;
    }

    /**
     * Any RuntimeException is rethrown through ErrorWrapper.wrapException together with a fixed
     * label string, the pattern each try block in this class follows.
     */
    public final int[] getIntArray(byte guard) {
        try {
            return intData;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "sr.aq(" + ')');
        }
    }

    /**
     * Live long array, null unless the type is LONG; package-private.
     */
    final long[] getLongBuffer() {
        return longData;
    }

    final long[] getLongItems() {
        return longData;
    }

    final long[] getLongArray(int i) {
        try {
            return longData;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "sr.ah(" + ')');
        }
    }

    /**
     * Live object array, used for STRING and any type other than INTEGER or LONG; the
     * four-argument constructor makes it a String[] for STRING.
     */
    public final Object[] getObjectData() {
        return objectData;
    }

    public final Object[] getObjects(int i) {
        try {
            return objectData;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "sr.ae(" + ')');
        }
    }

    public static Object[] objectsOf(CountSource source, int i) {
        if (source == null)
            source.getObjects(i);
        try {
            return source.objectData;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "sr.ae(" + ')');
        }
    }

    /**
     * Writes the length through writeShortBeChecked, then a one-byte tag (0 for INTEGER, 1 for
     * LONG, 2 for STRING), then the first length() elements in order. For example ints {5, 7} with
     * length 2 give count 2, tag 0, then 5 and 7 through writeIntBe. A type outside these three
     * gets only the count.
     */
    public void writeData(Buffer buffer) {
        buffer.writeShortBeChecked(size * -445083349, (byte) -22);
        if (type == ValueType.INTEGER) {
            Buffer.writeByteChecked(buffer, 0, -43128458);
            // The bound is the decoded length, not the array length, so spare capacity slots past
            // length() are never written.
            for (int i = 0; i < -445083349 * size; i++) {
                buffer.writeIntBe(intData[i], 369176363);
            }
        } else if (ValueType.LONG == type) {
            Buffer.writeByteChecked(buffer, 1, 168882544);
            for (int i = 0; i < size * -445083349; i++) {
                buffer.writeLongBe8(longData[i]);
            }
        } else if (ValueType.STRING == type) {
            Buffer.writeByteChecked(buffer, 2, -1597580991);
            for (int i = 0; i < -445083349 * size; i++) {
                // The cast needs each live slot to hold a String or null; any other object throws
                // ClassCastException.
                buffer.writeStringChecked2((String) objectData[i], -1074396924);
            }
        }
    }

    public final int getSize(int i) {
        try {
            return -445083349 * size;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "sr.az(" + ')');
        }
    }

    /**
     * For INTEGER sources elementIndex must equal -574217267, else IllegalStateException is thrown
     * and wrapped; other types ignore it. Values come back boxed. i is bounded only by the array,
     * not by length(), so slots between length() and capacity read as their cleared or padded
     * defaults.
     */
    final Object getElement(int i, int elementIndex) {
        try {
            if (ValueType.INTEGER == type) {
                if (elementIndex != -574217267)
                    throw new IllegalStateException();
                return intData[i];
            }
            // Any type that is not INTEGER or LONG reads objectData.
            return type == ValueType.LONG ? longData[i] : objectData[i];
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "sr.aj(" + ')');
        }
    }

    /**
     * For INTEGER a guard of exactly 4 throws IllegalStateException. The value must box the live
     * type: null makes unboxing throw, a mismatched object makes the cast throw, and a non-String
     * stored into a STRING source's String[] throws ArrayStoreException; each failure is wrapped.
     */
    final void setElement(int i, Object value, byte guard) {
        try {
            if (ValueType.INTEGER == type) {
                if (guard == 4)
                    throw new IllegalStateException();
                intData[i] = (Integer) value;
            } else if (ValueType.LONG == type)
                longData[i] = (Long) value;
            else
                objectData[i] = value;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "sr.ap(" + ')');
        }
    }

    /**
     * Same routing as setElement with no guard and no wrapping, so cast and index errors reach the
     * caller unchanged.
     */
    public static void setValue(CountSource source, int i, Object value) {
        if (ValueType.INTEGER == source.type)
            source.intData[i] = (Integer) value;
        else if (ValueType.LONG == source.type)
            source.longData[i] = (Long) value;
        else
            source.objectData[i] = value;
    }

    /**
     * Capacity is raised before the length moves because setSizeAndFill writes slots up to the new
     * length and would index past a smaller array. The guards passed, 17 and -942731433, clear the
     * checks in both calls (above 8, above -2051540632).
     */
    public final void resizeTo(int i, int guard) {
        try {
            ensureSize(this, i, (byte) 17);
            setSizeAndFill(this, i, -942731433);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "sr.aa(" + ')');
        }
    }

    /**
     * Same two steps as resizeTo without wrapping; guards 46 and 433157010 pass both checks.
     */
    public final void setSize(int i) {
        ensureSize(this, i, (byte) 46);
        setSizeAndFill(this, i, 433157010);
    }

    /**
     * Same steps; -1304311572 is still above -2051540632.
     */
    public final void setLength(int i) {
        ensureSize(this, i, (byte) 75);
        setSizeAndFill(this, i, -1304311572);
    }

    public final void setCount(int i) {
        ensureSize(this, i, (byte) 100);
        setSizeAndFill(this, i, 3560449);
    }

    /**
     * Decoded element count, the product the writers also use as their loop bound.
     */
    public final int length() {
        return -445083349 * size;
    }

    /**
     * Rejects non-growable sources and requests outside 0 to 5000 with a plain RuntimeException,
     * and reallocates only when i exceeds the current capacity, so a smaller request never shrinks
     * the array. The new size comes from growCapacity: for capacity 10 and i 12 the array becomes
     * 15 slots.
     */
    final void ensureCapacity(int i) {
        if (!growable)
            throw new RuntimeException();
        if (i >= 0 && i <= 5000) {
            if (i > 913486953 * capacity)
                setCapacity(growCapacity(i, (byte) -86), (byte) -26);
        } else
            throw new RuntimeException();
    }

    /**
     * Wrapped form of ensureCapacity with guard checks; for a growable source and non-negative i,
     * any guard of 8 or less throws IllegalStateException before the 5000 limit is checked, so
     * callers pass a guard above 8.
     */
    final void checkCapacity(int i, byte guard) {
        try {
            if (!growable) {
                if (guard <= 8)
                    throw new IllegalStateException();
                throw new RuntimeException();
            }
            if (i < 0)
                throw new RuntimeException();
            if (guard <= 8)
                throw new IllegalStateException();
            if (i > 5000) {
                if (guard <= 8)
                    throw new IllegalStateException();
                throw new RuntimeException();
            }
            // compares against the capacity field
            if (i > 913486953 * capacity)
                setCapacity(growCapacity(i, (byte) -6), (byte) -52);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "sr.ai(" + ')');
        }
    }

    /**
     * Moves the length to i without checking capacity, so capacity must already be at least i;
     * size changes before any filling. Shrinking clears freed slots to 0, 0L or null; growing
     * writes fillValue into new slots, skipped when it is zero or null because those slots were
     * cleared on shrink or padded by allocation. For example ints of length 3 with fill 9:
     * resizeFill(5) sets slots 3 and 4 to 9, then resizeFill(1) zeroes slots 1 to 4. The guard
     * must exceed -2051540632.
     */
    final void resizeFill(int i, int guard) {
        try {
            int oldSize = size * -445083349;
            size = i * 1219995011;
            if (i < oldSize) {
                if (guard <= -2051540632)
                    throw new IllegalStateException();
                if (type == ValueType.INTEGER) {
                    if (guard <= -2051540632)
                        throw new IllegalStateException();
                    Arrays.fill(intData, i, oldSize, 0);
                } else if (ValueType.LONG == type)
                    Arrays.fill(longData, i, oldSize, 0L);
                else
                    Arrays.fill(objectData, i, oldSize, null);
            } else if (i > oldSize) {
                if (guard <= -2051540632)
                    throw new IllegalStateException();
                if (type == ValueType.INTEGER) {
                    if (guard <= -2051540632)
                        throw new IllegalStateException();
                    // Growing an INTEGER source needs fillValue to be a non-null Integer;
                    // otherwise unboxing or the cast throws and is wrapped, after size has already
                    // changed.
                    int fill = (Integer) fillValue;
                    if (fill != 0)
                        Arrays.fill(intData, oldSize, i, fill);
                } else if (type == ValueType.LONG) {
                    long l = (Long) fillValue;
                    if (0L != l) {
                        // A low guard returns here after size has changed, with the new long slots
                        // left as they were.
                        if (guard <= -2051540632)
                            return;
                        Arrays.fill(longData, oldSize, i, l);
                    }
                } else if (fillValue != null) {
                    if (guard <= -2051540632)
                        throw new IllegalStateException();
                    Arrays.fill(objectData, oldSize, i, fillValue);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "sr.ab(" + ')');
        }
    }

    /**
     * Reallocates the live array to exactly i slots with Arrays.copyOf, which keeps the first i
     * elements and pads with 0, 0L or null, and does nothing when i already equals capacity.
     * Callers pass a guard below 1; a guard of 1 or more throws for INTEGER and STRING and returns
     * for LONG, each after the capacity field has changed. i is not compared with length(); the
     * growth paths only pass values at least the requested size.
     */
    void setCapacity(int i, byte guard) {
        try {
            if (capacity * 913486953 != i) {
                capacity = -1844569127 * i;
                if (type == ValueType.INTEGER) {
                    if (guard >= 1)
                        throw new IllegalStateException();
                    intData = Arrays.copyOf(intData, i);
                } else if (type == ValueType.LONG) {
                    if (guard >= 1)
                        return;
                    longData = Arrays.copyOf(longData, i);
                } else if (ValueType.STRING == type) {
                    if (guard >= 1)
                        throw new IllegalStateException();
                    objectData = Arrays.copyOf(objectData, i);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "sr.af(" + ')');
        }
    }

    /**
     * Unguarded, unwrapped reallocation: copies the live array to exactly i slots and records i as
     * capacity, with the same truncate-or-pad effect as setCapacity.
     */
    void reserve(int i) {
        if (capacity * 1907271954 != i) {
            capacity = i * -1844569127;
            if (type == ValueType.INTEGER)
                intData = Arrays.copyOf(intData, i);
            else if (type == ValueType.LONG)
                longData = Arrays.copyOf(longData, i);
            else if (ValueType.STRING == type)
                objectData = Arrays.copyOf(objectData, i);
        }
    }

    /**
     * Grows by half: the larger of the request and capacity plus half of it, capped at 5000. With
     * capacity 10, i 12 gives min(15, 5000) = 15 and then 15; i 40 gives 40; capacity 4000 gives
     * min(6000, 5000) = 5000. The cap bounds only the growth term, so an i above 5000 comes back
     * unchanged.
     */
    int growCapacity(int i, byte guard) {
        try {
            return Math.max(i, Math.min(913486953 * capacity + (913486953 * capacity >> 1), 5000));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "sr.ad(" + ')');
        }
    }

    /**
     * Never returns less than i, since the result is the larger of i and a capacity-derived value
     * capped at 5000.
     */
    int clampGrowth(int i) {
        return Math.max(i, Math.min(913486953 * capacity + (-1084929833 * capacity >> 1), 5000));
    }

    /**
     * Same expression as growCapacity, without the wrapping.
     */
    int clampCapacity(int i) {
        return Math.max(i, Math.min(913486953 * capacity + (913486953 * capacity >> 1), 5000));
    }

    /**
     * Never returns less than i; the other operand is capped at 1242503376.
     */
    int clampLimit(int i) {
        return Math.max(i, Math.min(-1052627410 * capacity + (169128220 * capacity >> 1), 1242503376));
    }

    /**
     * Unguarded, unwrapped form of getElement with the same routing by type.
     */
    final Object getValue(int i) {
        if (ValueType.INTEGER == type)
            return intData[i];
        return type == ValueType.LONG ? longData[i] : objectData[i];
    }

    /**
     * Allocates no array and leaves size, capacity and fillValue at zero and null; the factories
     * and decoders assign the array and both counts directly afterwards.
     */
    public CountSource(ValueType valueType, boolean growable) {
        type = valueType;
        this.growable = growable;
    }

    /**
     * Always growable. Allocates an array of initialCapacity for the type (a String[] for STRING),
     * then sets the length with fillValue in the new slots, so (INTEGER, 7, 3, 10) gives an
     * int[10] whose slots 0 to 2 hold 7. initialSize must not exceed initialCapacity, since
     * nothing grows the array here.
     */
    public CountSource(ValueType valueType, Object fillValue, int initialSize, int initialCapacity) {
        growable = true;
        type = valueType;
        capacity = -1844569127 * initialCapacity;
        this.fillValue = fillValue;
        if (ValueType.INTEGER == valueType)
            intData = new int[initialCapacity];
        else if (ValueType.LONG == valueType)
            longData = new long[initialCapacity];
        else if (valueType == ValueType.STRING)
            objectData = new String[initialCapacity];
        setSizeAndFill(this, initialSize, 1574505872);
    }

    /**
     * Wraps the caller's array without copying, so both share it until growth reallocates; length
     * and capacity both become the array length. This INTEGER form is growable, while the LONG and
     * STRING wrappers are not and fail the capacity checks.
     */
    public static CountSource ofInts(int[] ints) {
        CountSource source = new CountSource(ValueType.INTEGER, true);
        source.intData = ints;
        source.size = ints.length * 1219995011;
        source.capacity = ints.length * -1844569127;
        return source;
    }

    /**
     * Non-growable, and the array is shared with the caller rather than copied.
     */
    public static CountSource ofLongs(long[] longs) {
        CountSource source = new CountSource(ValueType.LONG, false);
        source.longData = longs;
        source.size = longs.length * 1219995011;
        source.capacity = longs.length * -1844569127;
        return source;
    }

    /**
     * Non-growable; objectData is the given String[], shared with the caller.
     */
    public static CountSource ofStrings(String[] strings) {
        CountSource source = new CountSource(ValueType.STRING, false);
        source.objectData = strings;
        source.size = 1219995011 * strings.length;
        source.capacity = -1844569127 * strings.length;
        return source;
    }

    /**
     * Static form of resizeFill with the same clearing, filling and guard rules, called by the
     * constructor and the resize methods after ensureSize.
     */
    public static void setSizeAndFill(CountSource source, int i, int guard) {
        if (source == null) {
            source.resizeFill(i, i);
        } else {
            try {
                int oldSize = source.size * -445083349;
                source.size = i * 1219995011;
                if (i < oldSize) {
                    if (guard <= -2051540632)
                        throw new IllegalStateException();
                    if (source.type == ValueType.INTEGER) {
                        if (guard <= -2051540632)
                            throw new IllegalStateException();
                        Arrays.fill(source.intData, i, oldSize, 0);
                    } else if (ValueType.LONG == source.type)
                        Arrays.fill(source.longData, i, oldSize, 0L);
                    else
                        Arrays.fill(source.objectData, i, oldSize, null);
                } else if (i > oldSize) {
                    if (guard <= -2051540632)
                        throw new IllegalStateException();
                    if (source.type == ValueType.INTEGER) {
                        if (guard <= -2051540632)
                            throw new IllegalStateException();
                        int fill = (Integer) source.fillValue;
                        if (fill != 0)
                            Arrays.fill(source.intData, oldSize, i, fill);
                    } else if (source.type == ValueType.LONG) {
                        long l = (Long) source.fillValue;
                        if (0L != l) {
                            if (guard <= -2051540632)
                                return;
                            Arrays.fill(source.longData, oldSize, i, l);
                        }
                    } else if (source.fillValue != null) {
                        if (guard <= -2051540632)
                            throw new IllegalStateException();
                        Arrays.fill(source.objectData, oldSize, i, source.fillValue);
                    }
                }
            } catch (RuntimeException runtimeexception) {
                throw ErrorWrapper.wrapException(runtimeexception,
                        "sr.ab(" + ')');
            }
        }
    }

    /**
     * Same layout as writeData.
     */
    public void writeTo(Buffer buffer) {
        buffer.writeShortBeChecked(size * -445083349, (byte) 40);
        if (type == ValueType.INTEGER) {
            Buffer.writeByteChecked(buffer, 0, 46707687);
            for (int i = 0; i < -445083349 * size; i++) {
                buffer.writeIntBe(intData[i], 369176363);
            }
        } else if (ValueType.LONG == type) {
            Buffer.writeByteChecked(buffer, 1, -599643822);
            for (int i = 0; i < size * -445083349; i++) {
                buffer.writeLongBe8(longData[i]);
            }
        } else if (ValueType.STRING == type) {
            Buffer.writeByteChecked(buffer, 2, -1330040366);
            for (int i = 0; i < -445083349 * size; i++) {
                buffer.writeStringChecked2((String) objectData[i], -245608295);
            }
        }
    }

    /**
     * Static form of writeTo for the given source.
     */
    public static void encodeTo(CountSource src, Buffer buffer) {
        buffer.writeShortBeChecked(src.size * -445083349, (byte) -10);
        if (src.type == ValueType.INTEGER) {
            Buffer.writeByteChecked(buffer, 0, -754746905);
            for (int i = 0; i < -445083349 * src.size; i++) {
                buffer.writeIntBe(src.intData[i], 369176363);
            }
        } else if (ValueType.LONG == src.type) {
            Buffer.writeByteChecked(buffer, 1, -1273548384);
            for (int i = 0; i < src.size * -445083349; i++) {
                buffer.writeLongBe8(src.longData[i]);
            }
        } else if (ValueType.STRING == src.type) {
            Buffer.writeByteChecked(buffer, 2, -100423328);
            for (int i = 0; i < -445083349 * src.size; i++) {
                buffer.writeStringChecked2((String) src.objectData[i], 1835960985);
            }
        }
    }

    /**
     * Reads the count, rejecting anything outside 0 to 1389794478 before allocating, then the tag
     * byte. Tag 0 reads one readUbyte per element and builds a non-growable INTEGER source
     * directly; tag 1 reads longs and hands them to LongBuffer.wrapLongArray; tag 2 reads strings
     * and hands them to MixerSource.createFromNames; any other tag throws RuntimeException.
     */
    public static CountSource decode(Buffer buffer) {
        int count = buffer.readUshortLe(431102802);
        if (count < 0 || count > 1389794478)
            throw new RuntimeException();
        int type = Buffer.readUbyteStatic(buffer, 1458974663);
        if (type == 0) {
            int[] ints = new int[count];
            for (int index = 0; index < count; index++)
                ints[index] = buffer.readUbyte(-1863883149);
            CountSource source = new CountSource(ValueType.INTEGER, false);
            source.intData = ints;
            source.size = ints.length * 1219995011;
            source.capacity = -1844569127 * ints.length;
            return source;
        } else if (type == 1) {
            long[] longs = new long[count];
            for (int index = 0; index < count; index++)
                longs[index] = buffer.readLong(-1881946655);
            return LongBuffer.wrapLongArray(longs, -1771819822);
        } else if (2 == type) {
            String[] strings = new String[count];
            for (int i = 0; i < count; i++)
                strings[i] = Buffer.readStringStatic(buffer, 176859244);
            return MixerSource.createFromNames(strings, -1672687355);
        } else {
            throw new RuntimeException();
        }
    }

    public static CountSource wrapInts(int[] ints) {
        CountSource source = new CountSource(ValueType.INTEGER, true);
        source.intData = ints;
        source.size = ints.length * 1219995011;
        source.capacity = ints.length * -1844569127;
        return source;
    }

    public static CountSource wrapLongs(long[] longs) {
        CountSource source = new CountSource(ValueType.LONG, false);
        source.longData = longs;
        source.size = longs.length * 1219995011;
        source.capacity = longs.length * -1844569127;
        return source;
    }

    public static CountSource wrapStrings(String[] strings) {
        CountSource source = new CountSource(ValueType.STRING, false);
        source.objectData = strings;
        source.size = 1219995011 * strings.length;
        source.capacity = -1844569127 * strings.length;
        return source;
    }

    /**
     * Same parsing as decode; the accepted count range, 0 to 1037248626, differs.
     */
    public static CountSource readFrom(Buffer buffer) {
        int count = buffer.readUshortLe(431102802);
        if (count < 0 || count > 1037248626)
            throw new RuntimeException();
        int type = Buffer.readUbyteStatic(buffer, 1458974663);
        if (type == 0) {
            int[] ints = new int[count];
            for (int index = 0; index < count; index++)
                ints[index] = buffer.readUbyte(-1934600149);
            CountSource source = new CountSource(ValueType.INTEGER, false);
            source.intData = ints;
            source.size = ints.length * 1219995011;
            source.capacity = 1814552150 * ints.length;
            return source;
        } else if (type == 1) {
            long[] longs = new long[count];
            for (int index = 0; index < count; index++)
                longs[index] = buffer.readLong(-1881946655);
            return LongBuffer.wrapLongArray(longs, -1771819822);
        } else if (2 == type) {
            String[] stringData = new String[count];
            for (int i = 0; i < count; i++)
                stringData[i] = Buffer.readStringStatic(buffer, 1766928309);
            return MixerSource.createFromNames(stringData, -1672687355);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same parsing as decode, but the count is limited to 5000, the MAX_LENGTH value also enforced
     * by the growth checks.
     */
    public static CountSource read(Buffer buffer) {
        int count = buffer.readUshortLe(431102802);
        if (count < 0 || count > 5000)
            throw new RuntimeException();
        int type = Buffer.readUbyteStatic(buffer, 1458974663);
        if (type == 0) {
            int[] ints = new int[count];
            for (int index = 0; index < count; index++)
                ints[index] = buffer.readUbyte(-967000907);
            CountSource source = new CountSource(ValueType.INTEGER, false);
            source.intData = ints;
            source.size = ints.length * 1219995011;
            source.capacity = -1844569127 * ints.length;
            return source;
        } else if (type == 1) {
            long[] longs = new long[count];
            for (int index = 0; index < count; index++)
                longs[index] = buffer.readLong(-1881946655);
            return LongBuffer.wrapLongArray(longs, -1771819822);
        } else if (2 == type) {
            String[] strings = new String[count];
            for (int i = 0; i < count; i++)
                strings[i] = Buffer.readStringStatic(buffer, 1387412233);
            return MixerSource.createFromNames(strings, -1672687355);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same layout as writeData; for each of the three types the guard must exceed -953202016. The
     * count is written before that check, so a failing guard leaves the count in the buffer with
     * no tag or elements after it.
     */
    public void writeValidated(Buffer buffer, int guard) {
        try {
            buffer.writeShortBeChecked(size * -445083349, (byte) -26);
            if (type == ValueType.INTEGER) {
                if (guard <= -953202016)
                    throw new IllegalStateException();
                Buffer.writeByteChecked(buffer, 0, -1941476716);
                for (int i = 0; i < -445083349 * size; i++)
                    buffer.writeIntBe(intData[i], 369176363);
            } else if (type == ValueType.LONG) {
                if (guard <= -953202016)
                    throw new IllegalStateException();
                Buffer.writeByteChecked(buffer, 1, -1835633274);
                for (int i = 0; i < size * -445083349; i++) {
                    if (guard <= -953202016)
                        throw new IllegalStateException();
                    buffer.writeLongBe8(longData[i]);
                }
            } else if (ValueType.STRING == type) {
                if (guard <= -953202016)
                    throw new IllegalStateException();
                Buffer.writeByteChecked(buffer, 2, -775877510);
                for (int i = 0; i < -445083349 * size; i++)
                    buffer.writeStringChecked2((String) objectData[i], -1808734099);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "sr.aw(" + ')');
        }
    }

    /**
     * Same as ofInts: shared array, growable.
     */
    public static CountSource asIntArray(int[] data) {
        CountSource source = new CountSource(ValueType.INTEGER, true);
        source.intData = data;
        source.size = data.length * 1219995011;
        source.capacity = data.length * -1844569127;
        return source;
    }

    /**
     * Static form of checkCapacity with the same check order: non-growable, negative, guard, then
     * the 5000 limit. For capacity 10 and i 12 it calls growCapacity, which returns 15, then
     * setCapacity with guard -52, which is below 1 and so reallocates.
     */
    public static void ensureSize(CountSource source, int i, byte guard) {
        if (source == null) {
            source.checkCapacity(i, guard);
        } else {
            try {
                if (!source.growable) {
                    if (guard <= 8)
                        throw new IllegalStateException();
                    throw new RuntimeException();
                }
                if (i < 0)
                    throw new RuntimeException();
                if (guard <= 8)
                    throw new IllegalStateException();
                if (i > 5000) {
                    if (guard <= 8)
                        throw new IllegalStateException();
                    throw new RuntimeException();
                }
                if (i > 913486953 * source.capacity)
                    source.setCapacity(source.growCapacity(i, (byte) -6), (byte) -52);
            } catch (RuntimeException runtimeexception) {
                throw ErrorWrapper.wrapException(runtimeexception,
                        "sr.ai(" + ')');
            }
        }
    }

    /**
     * Same as ofLongs: shared array, non-growable.
     */
    public static CountSource fromLongs(long[] longs) {
        CountSource source = new CountSource(ValueType.LONG, false);
        source.longData = longs;
        source.size = longs.length * 1219995011;
        source.capacity = longs.length * -1844569127;
        return source;
    }

    /**
     * Unguarded, unwrapped capacity check that accepts minCapacity up to 780182989 rather than
     * 5000; growCapacity still returns at least minCapacity, so a large request allocates that
     * many slots.
     */
    public static void ensureCap(CountSource resource, int minCapacity) {
        if (!resource.growable) {
            throw new RuntimeException();
        } else {
            if (minCapacity < 0 || minCapacity > 780182989) {
                throw new RuntimeException();
            }

            if (minCapacity > 913486953 * resource.capacity) {
                int newCapacity = resource.growCapacity(minCapacity, (byte) -75);
                resource.setCapacity(newCapacity, (byte) -62);
            }
        }
    }

    /**
     * Returns whether the target's bounds, placed at its fine position and orientation, overlap a
     * square around the cursor. A null target gives false; a null cursor gives false only for a
     * negative guard and throws IllegalStateException otherwise.
     */
    static boolean testBounds(WorldEntity target, ActorBase cursor, byte guard) {
        try {
            if (target == null)
                return false;
            if (cursor == null) {
                if (guard >= 0)
                    throw new IllegalStateException();
                return false;
            }
            // The box spans 2*width cells per axis, inclusive; with decoded x 10, y 20 and width 2
            // it covers 8 to 11 and 18 to 21.
            int width = 172266432 * cursor.size;
            int x0 = 222126483 * cursor.x - width;
            int y0 = 1232115851 * cursor.y - width;
            int x1 = 222126483 * cursor.x + width - 1;
            int y1 = 1232115851 * cursor.y + width - 1;
            // The buffer taken here is handed back through recycleChecked once the intersection
            // result is held.
            PooledBuffer widget = MoveSpeed.acquireBuffer(-328364659);
            widget.setFromTransform(target.config.getBounds(-174259017), target.getFineX(-1900158891), target.getFineY(-737490382), target.getOrientation(-1666581399), -1316165);
            boolean yes = EntryIterator.intersects(widget, x0, y0, x1, y1, 1417239383);
            widget.recycleChecked(516988036);
            return yes;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "sr.cf(" + ')');
        }
    }

    public static CountSource fromInts(int[] ints) {
        CountSource source = new CountSource(ValueType.INTEGER, true);
        source.intData = ints;
        source.size = ints.length * 1219995011;
        source.capacity = ints.length * -1844569127;
        return source;
    }

    /**
     * Live array for STRING and other non-numeric types.
     */
    Object[] objectData;

    // size and capacity are kept scrambled by constant multipliers
    public int capacity;

    /**
     * Fixed at construction; when false, ensureSize, checkCapacity, ensureCapacity and ensureCap
     * throw.
     */
    public final boolean growable;

    /**
     * Stored as length times 1219995011 and read as field times -445083349; assign it only in that
     * form.
     */
    public int size;

    public int[] intData;

    long[] longData;

    /**
     * Written into slots that growth exposes; must box the live type, and zero or null means no
     * fill.
     */
    Object fillValue;

    static final int defaultCapacity = 61;

    /**
     * Chooses the live array and the serialized tag.
     */
    public final ValueType type;

    /**
     * The same 5000 limit appears as a literal in the growth checks and in read.
     */
    public static final int MAX_LENGTH = 5000;

    // The forms in which the script and sort code reach the same arrays and size as the
    // accessors above.

    public static Object[] getObjectArray(CountSource source, int guard) {
        return objectsOf(source, guard);
    }

    public static Object[] objectValues(CountSource source, int guard) {
        return objectsOf(source, guard);
    }

    public final int[] intValues(byte guard) {
        return getIntArray(guard);
    }

    final long[] longValues(int guard) {
        return getLongArray(guard);
    }

    public final int size(int guard) {
        return getSize(guard);
    }
}
