/*
 * Reads unsigned values of up to 32 bits from a byte array, lowest bit first, keeping a byte
 * position and a bit offset within that byte that advance together as bits are consumed. A buffer
 * is attached through setBuffer, setBufferAt, attachBuffer or resetBuffer, each of which zeroes
 * the bit offset, and the read methods then take bits in call order. VorbisCodebook drives it when
 * parsing and decoding codebooks. The class also carries static helpers with no link to bit
 * reading: a segment intersection test, a key comparison, a six-bit field extractor and small
 * state setters.
 */
package unnamed;

public class BitReader {

    static final int HEADER_LENGTH = 19;

    static final int LENGTH_LIMIT = 45;

    static final int BYTE_SHIFT = 3;

    /**
     * The bytes being read; null from construction and again after resetBuffer(int) until a buffer
     * is attached.
     */
    byte[] data;

    // Positions are stored scaled by constant multipliers.
    int bytePos = 0;

    /**
     * Bit offset inside the current byte, in the same scaled form as bytePos; the reads use bitPos
     * * -601629423 as the offset, and every read either zeroes it or keeps the offset below 8.
     */
    int bitPos = 0;

    /**
     * While the bits still wanted cover the rest of the current byte, the loop takes those upper
     * bits, places them at shift, moves to the next byte and zeroes the offset; leftover bits come
     * from the low end of what remains and only move the offset. Example: at offset 5 with numBits
     * 6, three bits come from this byte and three from the next, leaving the offset at 3. The mask
     * (1 << n) - 1 also strips the sign extension of negative bytes; numBits 0 returns 0 and moves
     * nothing.
     */
    int readBits(int numBits, int token) {
        try {
            int value = 0;
            int shift = 0;
            int bitsRead;
            for (bitsRead = 0; numBits >= 8 - bitPos * -601629423; numBits -= bitsRead) {
                bitsRead = 8 - bitPos * -601629423;
                value += ((data[bytePos * 208422287] >> bitPos * -601629423 & (1 << bitsRead) - 1) << shift);
                bitPos = 0;
                bytePos += 1994340719;
                shift += bitsRead;
            }
            if (numBits > 0) {
                // Callers pass -1542664273 as token; any other value throws once a partial byte
                // remains to be read.
                if (token != -1542664273) throw new IllegalStateException();
                value += ((data[bytePos * 208422287] >> bitPos * -601629423 & (1 << numBits) - 1) << shift);
                bitPos += numBits * 1275769841;
            }
            return value;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, ("bf.aq(" + ')'));
        }
    }

    /**
     * Takes the bit at the current offset, advances the offset, carries offset >> 3 into bytePos
     * and keeps only offset & 7, so reads roll into the next byte without a separate check.
     */
    int readSingleBit() {
        int bit = data[bytePos * 208422287] >> bitPos * -601629423 & 1;
        bitPos += 1275769841;
        bytePos += (bitPos * -601629423 >> 3) * 1994340719;
        bitPos = 1275769841 * (bitPos * -601629423 & 7);
        return bit;
    }

    /**
     * Same loop as readBits run on the given reader, with no token check or exception wrapping.
     */
    public static int readBitsFrom(BitReader reader, int numBits) {
        int value = 0;
        int shift = 0;
        int bitsRead;
        if (reader == null) reader.readBits(numBits, numBits);
        for (bitsRead = 0; numBits >= 8 - -601629423 * reader.bitPos; numBits -= bitsRead) {
            bitsRead = 8 - -601629423 * reader.bitPos;
            value += ((reader.data[208422287 * reader.bytePos]
                    >> -601629423 * reader.bitPos & (1 << bitsRead) - 1) << shift);
            reader.bitPos = 0;
            reader.bytePos += 1994340719;
            shift += bitsRead;
        }
        if (numBits > 0) {
            value += ((reader.data[208422287 * reader.bytePos]
                    >> reader.bitPos * -601629423 & (1 << numBits) - 1) << shift);
            reader.bitPos += numBits * 1275769841;
        }
        return value;
    }


    /**
     * Same steps as readBits, without the token check or exception wrapping.
     */
    int readBitsLe(int numBits) {
        int value = 0;
        int shift = 0;
        int bitsRead;
        for (bitsRead = 0; numBits >= 8 - -601629423 * bitPos; numBits -= bitsRead) {
            bitsRead = 8 - -601629423 * bitPos;
            value += ((data[208422287 * bytePos] >> -601629423 * bitPos & (1 << bitsRead) - 1) << shift);
            bitPos = 0;
            bytePos += 1994340719;
            shift += bitsRead;
        }
        if (numBits > 0) {
            value += ((data[208422287 * bytePos] >> bitPos * -601629423 & (1 << numBits) - 1) << shift);
            bitPos += numBits * 1275769841;
        }
        return value;
    }

    /**
     * Only a flag of 2 marks a non-null state as flagged; other flag values leave it unchanged.
     */
    public static void applyState(NodeState state, NodeHandle handle, int flag) {
        if (state == null) state.attach(handle);
        else if (flag == 2) state.flagged = true;
    }


    /**
     * Same as readBit; the token is not read.
     */
    int readBit(int token) {
        return this.readBit();
    }

    /**
     * Same as readBits.
     */
    int readUnsignedLongInt(int numBits, int token) {
        return this.readBits(numBits, -1542664273);
    }

    /**
     * Same steps as readSingleBit.
     */
    int readBit() {
        int bit = data[bytePos * 208422287] >> bitPos * -601629423 & 1;
        bitPos += 1275769841;
        bytePos += (bitPos * -601629423 >> 3) * 1994340719;
        bitPos = 1275769841 * (bitPos * -601629423 & 7);
        return bit;
    }


    /**
     * Returns bits 11 through 16 of source as a value from 0 to 63; for example 0x1F800 gives 63
     * and 0x0800 gives 1. The second argument is not read.
     */
    public static int extractField(int source, int unused) {
        try {
            return source >> 11 & 63;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, ("bf.ah(" + ')'));
        }
    }

    /**
     * Points the reader at data with bytePos at start and the bit offset zeroed; end is not read.
     */
    public static void attachBuffer(BitReader reader, byte[] data, int start, int end) {
        if (reader == null) reader.resetBuffer(data, start, start);
        else {
            try {
                reader.data = data;
                reader.bytePos = 1994340719 * start;
                reader.bitPos = 0;
            } catch (RuntimeException runtimeexception) {
                throw ErrorWrapper.wrap(runtimeexception, ("bf.ae(" + ')'));
            }
        }
    }

    /**
     * Returns the key difference, negative when a's key is smaller and zero when they match.
     */
    public static int compareKeys(KeyComparator comparator, KeyedEntry a, KeyedEntry b) {
        if (comparator == null) comparator.compare(a, a);
        return a.getKey((byte) -103) - b.getKey((byte) 33);
    }

    /**
     * Sends StringConstants.CANNOT_ADD_SELF through TileRotation.sendSystemMessage; i is not read.
     */
    static final void initialize(int i) {
        try {
            TileRotation.sendSystemMessage(StringConstants.CANNOT_ADD_SELF, -1047784895);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, ("bf.az(" + ')'));
        }
    }

    /**
     * Same steps as readBitsLe.
     */
    int readBitsAlt(int numBits) {
        int value = 0;
        int shift = 0;

        int bitsRead;
        for (bitsRead = 0; numBits >= 8 - bitPos * -601629423; numBits -= bitsRead) {
            bitsRead = 8 - bitPos * -601629423;
            value += (((data[208422287 * bytePos] >> -601629423 * bitPos) & (1 << bitsRead) - 1) << shift);
            bitPos = 0;
            bytePos += 1994340719;
            shift += bitsRead;
        }

        if (numBits > 0) {
            value += (((data[bytePos * 208422287] >> -601629423 * bitPos) & (1 << numBits) - 1) << shift);
            bitPos += numBits * 1275769841;
        }

        return value;
    }

    /**
     * Attaches buffer with reading starting at byte s and bit offset zero.
     */
    void setBufferAt(byte[] buffer, int s) {
        data = buffer;
        bytePos = s * 1994340719;
        bitPos = 0;
    }

    /**
     * Each segment's line gets an intercept of y shifted left 15 bits minus x times its
     * StringTable.slope value; equal slope values return false at once. The crossing x is
     * -(intercept1 - intercept2) / (seg1 - seg2), and y is taken from the line whose slope value
     * is smaller in magnitude. True only when that point lies within both segments' x and y
     * ranges; token must be 73797914 or an IllegalStateException is thrown along the way.
     */
    public static boolean segmentsIntersect(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int token) {
        try {
            long seg1 = StringTable.slope(x1, y1, x2, y2, 1951751417);
            long seg2 = StringTable.slope(x3, y3, x4, y4, 2139554431);
            if (seg1 != seg2) {
                long intercept1 = ((long) y1 << 15) - (long) x1 * seg1;
                long intercept2 = ((long) y3 << 15) - seg2 * (long) x3;
                int intersectionX = -(int) ((intercept1 - intercept2) / (seg1 - seg2));
                if (Math.min(x1, x2) <= intersectionX && Math.max(x1, x2) >= intersectionX) {
                    if (token != 73797914) throw new IllegalStateException();
                    if (Math.min(x3, x4) <= intersectionX) {
                        if (token != 73797914) throw new IllegalStateException();
                        if (Math.max(x3, x4) >= intersectionX) {
                            if (token != 73797914) throw new IllegalStateException();
                            long intersectionY;
                            if (Math.abs(seg1) < Math.abs(seg2)) {
                                if (token != 73797914) throw new IllegalStateException();
                                intersectionY = (intercept1 + (long) intersectionX * seg1) >> 15;
                            } else intersectionY = (intercept2 + (long) intersectionX * seg2) >> 15;
                            if (Math.min(y1, y2) <= intersectionY) {
                                if (token != 73797914) throw new IllegalStateException();
                                if (Math.max(y1, y2) >= intersectionY) {
                                    if (token != 73797914) throw new IllegalStateException();
                                    if (Math.min(y3, y4) <= intersectionY) {
                                        if (token != 73797914) throw new IllegalStateException();
                                        if (Math.max(y3, y4) >= intersectionY) return true;
                                    }
                                }
                            }
                            return false;
                        }
                    }
                }
            }

            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bf.aa(" + ')');
        }
    }


    /**
     * Same bit step as readSingleBit, with failures wrapped by ErrorWrapper; flags is not read.
     * decodeEntry walks the code tree through this method.
     */
    int readBitChecked(int flags) {
        try {
            int bit = data[bytePos * 208422287] >> bitPos * -601629423 & 1;
            bitPos += 1275769841;
            bytePos += (bitPos * -601629423 >> 3) * 1994340719;
            bitPos = 1275769841 * (bitPos * -601629423 & 7);
            return bit;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bf.ah(" + ')');
        }
    }

    /**
     * Attaches buffer with reading starting at byte s and bit offset zero.
     */
    void setBuffer(byte[] buffer, int s) {
        data = buffer;
        bytePos = s * 1994340719;
        bitPos = 0;
    }


    /**
     * Places the caret at the end of the editor's buffer text, passing flag through to placeCaret.
     */
    public static void applyFlag(TextEditor editor, boolean flag) {
        editor.placeCaret(editor.buffer.length(-1387622651), flag, -358370829);
    }

    BitReader() {
        data = null;
    }

    /**
     * Lets go of the bytes being read and rewinds to the start (ClientResetter.resetClient, on
     * logout). The guard is not read.
     */
    void resetBuffer(int guard) {
        data = null;
        bytePos = 0;
        bitPos = 0;
    }

    /**
     * Attaches buffer at byte start with bit offset zero; limit is not read.
     */
    void resetBuffer(byte[] buffer, int start, int limit) {
        try {
            data = buffer;
            bytePos = 1994340719 * start;
            bitPos = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bf.ae(" + ')');
        }
    }
}
