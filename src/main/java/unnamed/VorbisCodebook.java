/*
 * Parses one codebook from a bit stream and decodes entries with it, in the layout of the Vorbis
 * audio format. The constructor reads dimensions, entry count and codeword lengths, builds a
 * binary decoding tree from the lengths, and, when a lookup type is present, reads multiplicands
 * and expands them into one float vector per entry. Decoding walks codeTree one bit at a time from
 * a BitReader until it reaches a leaf, and the read-vector methods turn that entry index into its
 * row of valueVectors. The tree must exist before any decode, which the constructor ensures.
 */
package unnamed;

public class VorbisCodebook {

    /**
     * Flat decoding tree: at an inner node n, a 0 bit moves to n + 1 and a 1 bit jumps to the
     * index stored in codeTree[n]; a negative value is a leaf holding -1 - entry.
     */
    int[] codeTree;
    int entryCount;
    /**
     * Codeword length per entry, from 1 to 32; 0 means the entry has no codeword and gets no leaf.
     */
    int[] codewordLengths;
    int[] multiplicands;
    /**
     * One row of dimensions floats per entry; stays null when the lookup type is 0, so vector
     * reads need a lookup type above 0.
     */
    float[][] valueVectors;
    int dimensions;

    /**
     * Decodes one entry from reader and returns its vector row itself, not a copy.
     */
    float[] readVector(BitReader reader) {
        return this.valueVectors[decodeEntry(this, reader)];
    }

    /**
     * Starts one above the truncated floating-point root of entryCount and steps down while
     * IntMath.pow of value and lookupType exceeds entryCount, which absorbs rounding in Math.pow.
     * The constructor passes dimensions as lookupType.
     */
    static int lookup1Values(int entryCount, int lookupType) {
        int value = (int) Math.pow((double) entryCount, 1.0 / (double) lookupType) + 1;
        while (IntMath.pow(value, lookupType, 1482234670) > entryCount) {
            --value;
        }
        return value;
    }

    /**
     * Same as buildCodeTree.
     */
    void initialize() {
        this.buildCodeTree();
    }

    /**
     * First pass: codeLengths[k] holds the next free codeword of length k, left-aligned in 32 bits
     * so bit 31 is the first tree bit; entries take codewords in index order, and slots of other
     * lengths that still pointed at the taken word are moved past it. Example: lengths 1, 2, 2
     * give codewords 0, 10 and 11.
     */
    void buildCodeTree() {
        int[] codewords = new int[this.entryCount];
        int[] codeLengths = new int[33];
        for (int tempEntry = 0; tempEntry < this.entryCount; ++tempEntry) {
            int codeLength = this.codewordLengths[tempEntry];
            if (codeLength != 0) {
                int bitmask = 1 << 32 - codeLength;
                int ancestor = codeLengths[codeLength];
                codewords[tempEntry] = ancestor;
                int newNode;
                if ((ancestor & bitmask) == 0) {
                    newNode = ancestor | bitmask;
                    int i = codeLength - 1;
                    while (i >= 1) {
                        if (codeLengths[i] != ancestor) break;
                        bitmask = 1 << 32 - i;
                        if ((codeLengths[i] & bitmask) != 0) {
                            codeLengths[i] = codeLengths[i - 1];
                            break;
                        }
                        codeLengths[i] |= bitmask;
                        --i;
                    }
                } else newNode = codeLengths[codeLength - 1];
                codeLengths[codeLength] = newNode;
                for (int i = codeLength + 1; i <= 32; ++i)
                    if (codeLengths[i] == ancestor) codeLengths[i] = newNode;
            }
        }
        // Second pass: each codeword is walked from its top bit; a 1 follows the node's stored
        // jump, first setting it to nodeAmount (one past the highest index used) if still 0, and a
        // 0 steps to the next index. Since nodeAmount never exceeds the array length, one doubling
        // per step is enough to keep the index in range.
        this.codeTree = new int[8];
        int nodeAmount = 0;
        for (int tempEntry = 0; tempEntry < this.entryCount; ++tempEntry) {
            int codeLength = this.codewordLengths[tempEntry];
            if (codeLength != 0) {
                int codeword = codewords[tempEntry];
                int nodeIndex = 0;
                for (int depth = 0; depth < codeLength; ++depth) {
                    int bitmask = Integer.MIN_VALUE >>> depth;
                    if ((codeword & bitmask) != 0) {
                        if (this.codeTree[nodeIndex] == 0) this.codeTree[nodeIndex] = nodeAmount;
                        nodeIndex = this.codeTree[nodeIndex];
                    } else ++nodeIndex;
                    if (nodeIndex >= this.codeTree.length) {
                        int[] newTree = new int[this.codeTree.length * 2];
                        for (int i = 0; i < this.codeTree.length; ++i)
                            newTree[i] = this.codeTree[i];
                        this.codeTree = newTree;
                    }
                }
                // The leaf stores -1 - entry, which is negative for every entry and so ends the
                // decode loop.
                this.codeTree[nodeIndex] = -1 - tempEntry;
                if (nodeIndex >= nodeAmount) {
                    nodeAmount = nodeIndex + 1;
                }
            }
        }
    }


    /**
     * Same computation as lookup1Values.
     */
    static int maxVectorCount(int codeBitCount, int maxCodeword) {
        int value = (int) Math.pow((double) codeBitCount, 1.0 / (double) maxCodeword) + 1;
        while (IntMath.pow(value, maxCodeword, 1482234670) > codeBitCount) {
            --value;
        }
        return value;
    }

    /**
     * Same computation as lookup1Values.
     */
    static int maxEntriesPerDim(int codeBitCount, int maxCodeword) {
        int result = (int) Math.pow(codeBitCount, 1.0 / maxCodeword) + 1;
        while (IntMath.pow(result, maxCodeword, 1482234670) > codeBitCount) --result;
        return result;
    }

    /**
     * Same as readVector.
     */
    float[] readVectorIndex(BitReader reader) {
        int index = decodeEntry(this, reader);
        return this.valueVectors[index];
    }

    /**
     * Same as readVector.
     */
    float[] readVectorAt(BitReader reader) {
        int index = decodeEntry(this, reader);
        return this.valueVectors[index];
    }

    /**
     * Same as readVector.
     */
    float[] readVectorSeq(BitReader reader) {
        int index = decodeEntry(this, reader);
        return this.valueVectors[index];
    }

    // Walks the code tree bit by bit; a leaf holds the complemented entry index.
    public static int decodeEntry(VorbisCodebook codebook, BitReader reader) {
        if (codebook == null) {
            return codebook.readCodewordC(reader);
        }
        int nodeIndex;
        for (nodeIndex = 0; codebook.codeTree[nodeIndex] >= 0; nodeIndex = reader.readBitChecked(598595633) != 0 ? codebook.codeTree[nodeIndex] : nodeIndex + 1) {
            /* empty */
        }
        // Undoes the leaf encoding: ~(-1 - entry) is entry, so a stored -4 returns 3.
        return ~codebook.codeTree[nodeIndex];
    }

    /**
     * Reads in order a 24-bit value that is not kept, 16-bit dimensions, a 24-bit entry count, the
     * length table and then the lookup part, leaving the reader just past this codebook.
     */
    VorbisCodebook(BitReader rawReader) {
        rawReader.readBits(24, -1542664273);
        this.dimensions = rawReader.readBits(16, -1542664273);
        this.entryCount = rawReader.readBits(24, -1542664273);
        this.codewordLengths = new int[this.entryCount];
        // Ordered form: a 5-bit starting length plus 1, then runs whose counts are read in a width
        // from GroupCache.floorLog2 of the entries still left; each run sets its count of entries
        // to the current length, after which the length grows by one. Example: 4 entries, start
        // length 2, counts 1 then 3 give lengths 2, 3, 3, 3. A length above 32 or a count past the
        // remaining entries throws.
        if ((rawReader.readBitChecked(-2101064417) != 0 ? 1 :0) != 0) {
            int index = 0;
            int codeLength = rawReader.readBits(5, -1542664273) + 1;
            while (index < this.entryCount) {
                if (codeLength > 32) throw new IllegalStateException();
                int count = rawReader.readBits(GroupCache.floorLog2(
                        this.entryCount - index, (byte) 99), -1542664273);
                if (count > this.entryCount - index) throw new IllegalStateException();
                for (int i = 0; i < count; ++i)
                    this.codewordLengths[index++] = codeLength;
                ++codeLength;
            }
        }
        else {
            // When this flag is set, each entry first has a presence bit, and a 0 leaves its
            // length at 0; otherwise every entry reads a 5-bit length plus 1.
            int nonzeroEntries = rawReader.readBitChecked(408815884) != 0 ? 1 : 0;
            for (int tempEntry = 0; tempEntry < this.entryCount; ++tempEntry) {
                if (nonzeroEntries != 0 && rawReader.readBitChecked(415545996) == 0) this.codewordLengths[tempEntry] = 0;
                else this.codewordLengths[tempEntry] = rawReader.readBits(5, -1542664273) + 1;
            }
        }
        this.buildCodeTree();
        // Lookup type 0 stops here, leaving multiplicands and valueVectors null.
        int lookupType = rawReader.readBits(4, -1542664273);
        if (lookupType > 0) {
            float minValue = VorbisStream.unpackFloat(rawReader.readBits(32, -1542664273));
            float multiplier = VorbisStream.unpackFloat(rawReader.readBits(32, -1542664273));
            int bitWidth = rawReader.readBits(4, -1542664273) + 1;
            // When set, each dimension's value adds the previous dimension's value, so vectors are
            // running sums.
            int sequenceP = ((rawReader.readBitChecked(1324278621) != 0) ? 1 : 0);
            // Type 1 stores lookup1Values(entryCount, dimensions) shared values; other types store
            // one per entry per dimension, multiplied as long so large counts don't wrap. The
            // check refuses counts above Integer.MAX_VALUE or needing more bits than remain in the
            // buffer before any array is allocated.
            long valueCount = lookupType == 1 ? lookup1Values(this.entryCount, this.dimensions) : (long) this.entryCount * this.dimensions;
            if (valueCount > Integer.MAX_VALUE || valueCount * bitWidth > remainingBits(rawReader)) throw new IllegalStateException();
            int value = (int) valueCount;
            this.multiplicands = new int[value];
            for (int i = 0; i < value; ++i)
                this.multiplicands[i] = rawReader.readBits(bitWidth, -1542664273);
            this.valueVectors = new float[this.entryCount][this.dimensions];
            // Dimension d of an entry uses multiplicand (entry / value^d) % value, the entry's
            // base-value digits; with value 3, entry 5 uses index 2 for dimension 0 and 1 for
            // dimension 1.
            if (lookupType == 1) {
                for (int tempEntry = 0; tempEntry < this.entryCount; ++tempEntry) {
                    float lastValue = 0.0F;
                    int index_divisor = 1;
                    for (int dim = 0; dim < this.dimensions; ++dim) {
                        int multiplicandIndex = tempEntry / index_divisor % value;
                        float resultValue = minValue + (multiplier * this.multiplicands[multiplicandIndex])
                                + lastValue;
                        this.valueVectors[tempEntry][dim] = resultValue;
                        if (sequenceP != 0) lastValue = resultValue;
                        index_divisor *= value;
                    }
                }
            }
            else {
                // Each entry reads its own consecutive multiplicands starting at entry *
                // dimensions; with 2 dimensions, entry 3 uses indices 6 and 7.
                for (int tempEntry = 0; tempEntry < this.entryCount; ++tempEntry) {
                    float lastValue = 0.0F;
                    int index_divisor = tempEntry * this.dimensions;
                    for (int dim = 0; dim < this.dimensions; ++dim) {
                        float resultValue = minValue + (multiplier * this.multiplicands[index_divisor])
                                + lastValue;
                        this.valueVectors[tempEntry][dim] = resultValue;
                        if (sequenceP != 0) lastValue = resultValue;
                        ++index_divisor;
                    }
                }
            }
        }
    }

    /**
     * Total bits in data minus the bits already consumed (byte position times 8 plus bit offset),
     * computed in long so large buffers don't overflow.
     */
    private static long remainingBits(BitReader reader) {
        return (long) reader.data.length * 8L
                - ((long) (reader.bytePos * 208422287) * 8L + (reader.bitPos * -601629423));
    }

    /**
     * Same tree walk as decodeEntry on this codebook.
     */
    int readCodeword(BitReader reader) {
        int nodeIndex;
        for (nodeIndex = 0; codeTree[nodeIndex] >= 0; nodeIndex = reader.readBitChecked(1738602232) != 0 ? codeTree[nodeIndex] : nodeIndex + 1) {
            /* empty */
        }
        return ~codeTree[nodeIndex];
    }

    /**
     * Same two-pass construction as buildCodeTree.
     */
    void rebuildCodeTree() {
        int[] codewords = new int[this.entryCount];
        int[] codeLengths = new int[33];
        for (int tempEntry = 0; tempEntry < this.entryCount; ++tempEntry) {
            int codeLength = this.codewordLengths[tempEntry];
            if (codeLength != 0) {
                int bitmask = 1 << 32 - codeLength;
                int ancestor = codeLengths[codeLength];
                codewords[tempEntry] = ancestor;
                int newNode;
                if ((ancestor & bitmask) == 0) {
                    newNode = ancestor | bitmask;
                    int i = codeLength - 1;
                    while (i >= 1) {
                        if (codeLengths[i] != ancestor) break;
                        bitmask = 1 << 32 - i;
                        if ((codeLengths[i] & bitmask) != 0) {
                            codeLengths[i] = codeLengths[i - 1];
                            break;
                        }
                        codeLengths[i] |= bitmask;
                        --i;
                    }
                } else newNode = codeLengths[codeLength - 1];
                codeLengths[codeLength] = newNode;
                for (int i = codeLength + 1; i <= 32; ++i)
                    if (codeLengths[i] == ancestor) codeLengths[i] = newNode;
            }
        }
        this.codeTree = new int[8];
        int nodeAmount = 0;
        for (int tempEntry = 0; tempEntry < this.entryCount; ++tempEntry) {
            int codeLength = this.codewordLengths[tempEntry];
            if (codeLength != 0) {
                int codeword = codewords[tempEntry];
                int nodeIndex = 0;
                for (int depth = 0; depth < codeLength; ++depth) {
                    int bitmask = Integer.MIN_VALUE >>> depth;
                    if ((codeword & bitmask) != 0) {
                        if (this.codeTree[nodeIndex] == 0) this.codeTree[nodeIndex] = nodeAmount;
                        nodeIndex = this.codeTree[nodeIndex];
                    } else ++nodeIndex;
                    if (nodeIndex >= this.codeTree.length) {
                        int[] newTree = new int[this.codeTree.length * 2];
                        for (int i = 0; i < this.codeTree.length; ++i)
                            newTree[i] = this.codeTree[i];
                        this.codeTree = newTree;
                    }
                }
                this.codeTree[nodeIndex] = -1 - tempEntry;
                if (nodeIndex >= nodeAmount) {
                    nodeAmount = nodeIndex + 1;
                }
            }
        }
    }

    /**
     * Same tree walk as decodeEntry on this codebook.
     */
    int readCodewordC(BitReader reader) {
        int nodeIndex = 0;
        while (codeTree[nodeIndex] >= 0) {
            nodeIndex = reader.readBitChecked(598595633)
                    != 0 ? codeTree[nodeIndex] : nodeIndex + 1;
        }
        return ~codeTree[nodeIndex];
    }

    /**
     * Same tree walk as decodeEntry on this codebook.
     */
    int readCodewordB(BitReader reader) {
        int nodeIndex = 0;
        while (this.codeTree[nodeIndex] >= 0)
            nodeIndex = (reader.readBitChecked(1027542702) != 0
                    ? this.codeTree[nodeIndex] : nodeIndex + 1);
        return ~this.codeTree[nodeIndex];
    }

    /**
     * Same two-pass construction as buildCodeTree.
     */
    void buildSparseCodeTree() {
        int[] codewords = new int[this.entryCount];
        int[] codeLengths = new int[33];
        for (int tempEntry = 0; tempEntry < this.entryCount; ++tempEntry) {
            int codeLength = this.codewordLengths[tempEntry];
            if (codeLength != 0) {
                int bitmask = 1 << 32 - codeLength;
                int ancestor = codeLengths[codeLength];
                codewords[tempEntry] = ancestor;
                int newNode;
                if ((ancestor & bitmask) == 0) {
                    newNode = ancestor | bitmask;
                    int i = codeLength - 1;
                    while (i >= 1) {
                        if (codeLengths[i] != ancestor) break;
                        bitmask = 1 << 32 - i;
                        if ((codeLengths[i] & bitmask) != 0) {
                            codeLengths[i] = codeLengths[i - 1];
                            break;
                        }
                        codeLengths[i] |= bitmask;
                        --i;
                    }
                } else newNode = codeLengths[codeLength - 1];
                codeLengths[codeLength] = newNode;
                for (int i = codeLength + 1; i <= 32; ++i)
                    if (codeLengths[i] == ancestor) codeLengths[i] = newNode;
            }
        }
        this.codeTree = new int[8];
        int nodeAmount = 0;
        for (int tempEntry = 0; tempEntry < this.entryCount; ++tempEntry) {
            int codeLength = this.codewordLengths[tempEntry];
            if (codeLength != 0) {
                int codeword = codewords[tempEntry];
                int nodeIndex = 0;
                for (int depth = 0; depth < codeLength; ++depth) {
                    int bitmask = Integer.MIN_VALUE >>> depth;
                    if ((codeword & bitmask) != 0) {
                        if (this.codeTree[nodeIndex] == 0)
                            this.codeTree[nodeIndex] = nodeAmount;
                        nodeIndex = this.codeTree[nodeIndex];
                    } else ++nodeIndex;
                    if (nodeIndex >= this.codeTree.length) {
                        int[] newTree
                                = new int[this.codeTree.length * 2];
                        for (int i = 0; i < this.codeTree.length; ++i)
                            newTree[i] = this.codeTree[i];
                        this.codeTree = newTree;
                    }
                }
                this.codeTree[nodeIndex] = -1 - tempEntry;
                if (nodeIndex >= nodeAmount) {
                    nodeAmount = nodeIndex + 1;
                }
            }
        }
    }

}
