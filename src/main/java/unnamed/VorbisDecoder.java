/*
 * Decodes a sound stored as a header plus a list of compressed packets into 16-bit PCM, using a
 * Vorbis-style pipeline. A header reader fills the sample count, buffer length, rate, loop end and
 * the length-prefixed packets. readSetup reads the block sizes, codebooks, floors, residues,
 * mappings and modes through the constructor's BitReader, and precomputes the inverse-MDCT tables
 * for both block sizes. A mix method then resets the overlap state and feeds every packet, in
 * order, through a frame decoder, converting what comes back to clamped 16-bit samples. Each frame
 * decoder hands its transformed and windowed block to the next call through previousOverlap,
 * prevBlockSize, overlapCount and firstBlock, so frames must be decoded in packet order. Several
 * int fields are written and read through fixed multipliers, and any new access has to use the
 * same multipliers as the existing code.
 */
package unnamed;

public class VorbisDecoder {
    /**
     * Floor decoders built by readSetup; a frame picks one through its mapping's
     * bandStarts[groupCount] entry and passes it to VorbisFloor.decode together with the packet
     * reader.
     */
    VorbisFloor[] floors;
    /**
     * Codebooks built by readSetup, from an 8-bit count plus one, so 1 to 256 of them; the same
     * array is handed to floor and residue decoding on every frame.
     */
    VorbisCodebook[] codebooks;
    /**
     * Long block length, written by readSetup multiplied by -125441619 and read back as
     * longBlockSize * -32153051; that decoded size also sets the length of workBuffer and of
     * previousOverlap, so both fit a long block.
     */
    int longBlockSize;
    /**
     * Residue decoders; each channel entry of a mapping selects one of them through bandWidths,
     * and all of them decode into the first half of the same workBuffer.
     */
    ResidueDecoder[] residues;
    /**
     * Long-block table of cos and sin of (2p+1)π/(2n) pairs, built as readSetup's local twiddleB;
     * the frame decoders use it for the final rotation that produces time-domain values.
     */
    float[] longTwiddleA;
    /**
     * Bit-reversal table for long blocks, with one entry per eighth of the window; it drives the
     * swap of 8-float groups after the butterfly stages.
     */
    int[] longBitReverse;
    /**
     * Short block length, written as a power of two times 801174435 and read back as
     * shortBlockSize * -124987381; besides sizing short frames it sets the width of the transition
     * ramps inside long frames that border a short one.
     */
    int shortBlockSize;
    /**
     * Per mode, whether the mode uses the long block; indexed by the mode number read near the
     * start of each packet.
     */
    boolean[] modeBlockFlags;
    /**
     * Per mode, the index into mappings; its length also sets how many bits the mode number takes
     * in each packet.
     */
    int[] modeMappings;
    /**
     * Long-block table of cos(4πp/n) and -sin(4πp/n) pairs, built as readSetup's local twiddleA;
     * it feeds the pre-rotation, the first butterfly stage and every later stage.
     */
    float[] longTwiddleB;
    /**
     * Short-block counterpart of longTwiddleA: the cos/sin of (2p+1)π/(2n) pairs for the final
     * rotation.
     */
    float[] shortTwiddleA;
    /**
     * Short-block counterpart of longTwiddleC: cos and -sin of (4p+2)π/n pairs, a quarter window
     * long, used in the post-rotation.
     */
    float[] shortTwiddleB;
    /**
     * Scratch for the frame being decoded. Each frame decoder allocates it at long-block size,
     * decodes and transforms into it, then swaps it with previousOverlap so this block's data
     * survives into the next call.
     */
    float[] workBuffer;
    /**
     * Short-block counterpart of longTwiddleB: the cos/-sin(4πp/n) pairs used for pre-rotation and
     * the butterflies.
     */
    float[] shortTwiddleC;
    /**
     * Long-block table of cos and -sin of (4p+2)π/n pairs, a quarter window long, used in the
     * post-rotation step.
     */
    float[] longTwiddleC;
    /**
     * Bit-reversal table for short blocks, built the same way as longBitReverse but from the short
     * window size.
     */
    int[] shortBitReverse;
    /**
     * Mappings built by readSetup. A frame reads channelCount, the per-channel residue indices in
     * bandWidths, and the floor index at bandStarts[groupCount] from the mapping its mode selects.
     */
    VorbisMapping[] mappings;
    /**
     * Compressed packets in stream order, filled by a header reader. The mix methods decode them
     * from index 0 upward because each frame overlaps with the one before it.
     */
    byte[][] packets;
    /**
     * Sample count from the header, written multiplied by 1982738883 and read back multiplied by
     * -1589688597 before it is passed to RawSound.
     */
    int sampleCount;
    /**
     * Length of the PCM array the mix methods build, written multiplied by 1052193305 and read
     * back multiplied by -791410135; decoded samples beyond this length are dropped.
     */
    int bufferLength;
    /**
     * Sample rate from the header, written multiplied by 1194898501 and read back multiplied by
     * 1500266125 by getSampleRate, getSampleRateValue and the mix methods.
     */
    int sampleRate;
    /**
     * Reader received by the constructor; readSetup attaches it to the setup bytes and every setup
     * table is read through it in sequence.
     */
    BitReader bitReader;
    /**
     * Set to true by the header readers when the stored loop end is negative; passed to RawSound
     * beside the loop end.
     */
    boolean loopFlag;
    /**
     * The previous block after its transform and windowing. Its second half, from prevBlockSize /
     * 2 onward, is added into the front of the next frame's output. The mix methods allocate it at
     * long-block size and set it to null when they finish.
     */
    float[] previousOverlap;
    /**
     * Size of the last decoded block, written multiplied by 633763433 and read multiplied by
     * 1486780889 in the frame decoders. A value of zero, as set by the mix methods, makes the next
     * frame return null because no earlier block exists to overlap with.
     */
    int prevBlockSize;
    /**
     * Number of samples from the previous block's midpoint that reach into the next output, that
     * is its falling-window end minus half its size; written multiplied by -1094757279 and read
     * multiplied by 568479649.
     */
    int overlapCount;
    /**
     * Loop end from the header, written multiplied by 1521897723 and read back multiplied by
     * -1099213; a negative stored value is complemented and sets loopFlag.
     */
    int loopEnd;
    /**
     * True when the previous frame's floor was not ready; the next frame then leaves
     * previousOverlap out of its output, because that block's data never went through the
     * transform.
     */
    boolean firstBlock;
    static final int SAMPLE_SHIFT = 5;
    static final int STEREO_SHIFT = 4;
    static Font cacheStore;
    /**
     * Samples a grid at (x, y) with bilinear weighting. x and y are split into a cell index (x /
     * cell) and an offset (x & cell - 1). The two upper corners are combined along x with
     * PlayerAppearance.interpolate, the two lower corners likewise, and those two results are
     * combined along y. The mask gives the remainder only when cell is a power of two; with cell
     * 128 and x 300 the cell index is 2 and the offset 44.
     */
    static final int bilinearInterpolate(int x, int y, int cell, int spare) {
        try {
            int cellX = x / cell;
            int fracX = x & cell - 1;
            int cellY = y / cell;
            int fracY = y & cell - 1;
            // Reads the four grid values around the cell: (cellX, cellY), its right neighbour, the
            // one below, and the diagonal one, all through Channels.valueAt.
            int v00 = Channels.valueAt(cellX, cellY, -937896359);
            int v10 = Channels.valueAt(1 + cellX, cellY, -847829049);
            int v01 = Channels.valueAt(cellX, 1 + cellY, -793643176);
            int v11 = Channels.valueAt(cellX + 1, 1 + cellY, -19398586);
            return PlayerAppearance.interpolate(PlayerAppearance.interpolate(v00, v10, fracX, cell, (short) 25041), PlayerAppearance.interpolate(v01, v11, fracX, cell, (short) 5788), fracY, cell, (short) -2748);
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorReporter.wrap with a tag naming this
            // method; every try block in this class ends the same way.
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.al(").append(')').toString());
        }
    }
    /**
     * A script event builder of the given kind (SpanTable passes 18) with no source widget; its
     * id holds the kind (written times -1489109539).
     */
    static ScriptEventBuilderImpl obtain(int kind, int guard) {
        ScriptEventBuilderImpl builder = new ScriptEventBuilderImpl();
        builder.id = kind * -1489109539;
        return builder;
    }

    /**
     * Handles submission of the text held in PacketDispatcher.sessionKey. A length other than six
     * shows the three invalid-code lines through ComponentDefinition.setNames, or throws
     * IllegalStateException instead when checkLevel is 2 or less. Six characters are parsed as an
     * int and stored in QueuedSoundEffect.enteredCode multiplied by -831031267; then sessionKey is
     * emptied, the login handler runs, the submit-code lines are shown and the game state is set
     * to 20.
     */
    static void submitNumberEntry(byte checkLevel) {
        try {
            PacketDispatcher.sessionKey.trim();
            // The test is on the character count only, so six characters that are not a number
            // reach Integer.parseInt in the other branch.
            if (PacketDispatcher.sessionKey.length() != 6) {
                if (checkLevel <= 2) {
                    throw new IllegalStateException();
                }
                ComponentDefinition.setNames(StringConstants.invalidCodeLine1, StringConstants.invalidCodeLine2, StringConstants.invalidCodeLine3, -1486152578);
            } else {
                // Integer.parseInt throws NumberFormatException for text such as "12a456"; being a
                // RuntimeException, it is wrapped by the catch below, and sessionKey is not
                // cleared. A leading sign is accepted, so "-12345" parses to a negative number.
                QueuedSoundEffect.enteredCode = Integer.parseInt(PacketDispatcher.sessionKey) * -831031267;
                PacketDispatcher.sessionKey = "";
                // Runs after the entered number is stored, then the submit-code lines are set, and
                // the game state change comes last.
                BitUtil.handleLoginState(true, -2137043902);
                ComponentDefinition.setNames(StringConstants.submitCodeLine1, StringConstants.submitCodeLine2, StringConstants.submitCodeLine3, 834538788);
                StaticMapIcon.setGameState(20, 1832622454);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.ai(").append(')').toString());
        }
    }
    /**
     * Returns the decoded sample rate, the stored field multiplied by 1500266125.
     */
    int getSampleRate(int unused) {
        try {
            return sampleRate * 1500266125;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.ah(").append(')').toString());
        }
    }
    /**
     * Decodes packet index into PCM. It reads the mode and window flags, decodes floor and residue
     * into workBuffer, runs the inverse MDCT, windows the block, and overlap-adds it with the
     * previous block. It returns null when no block came before (prevBlockSize zero) and otherwise
     * (previous size + current size) / 4 samples; this block is left in previousOverlap for the
     * next call, so calls must follow packet order.
     */
    float[] decodeFrame(int index) {
        // Each frame gets its own reader over the packet bytes; bitReader, used for setup, is not
        // touched here.
        BitReader reader = new BitReader();
        BitReader.attachBuffer(reader, packets[index], 0, 1612820606);
        // A new long-sized array on every call means residue decoding starts from all zeros; short
        // frames use only the first windowSize entries.
        workBuffer = new float[-32153051 * longBlockSize];
        // One leading bit is read and not examined before the mode number.
        reader.readBitChecked(1662894593);

        // The width of the mode number comes from GroupCache.floorLog2 applied to
        // modeMappings.length - 1, so it grows with the mode count; the value read indexes
        // modeBlockFlags and modeMappings.
        int modeNumber = reader.readBits(GroupCache.floorLog2(modeMappings.length - 1, (byte) 26), -1542664273);
        boolean isLong = modeBlockFlags[modeNumber];
        // The window size is either block size, chosen by the mode's flag; setup exponents of 11
        // and 8 give 2048 for long and 256 for short.
        int windowSize = isLong
            ? longBlockSize * -32153051
            : shortBlockSize * -124987381;
        boolean hasPrev = false;
        boolean hasNext = false;
        // Only long blocks carry the two flags saying whether the previous and next blocks are
        // long; short blocks leave both false, which keeps the full default ranges below.
        if (isLong) {
            hasPrev = reader.readBitChecked(2138180636) != 0;
            hasNext = reader.readBitChecked(-1880510300) != 0;
        }

        // Rising window defaults: the whole first half, from 0 to n/2 with length n/2.
        int overlapStart = 0;
        int overlapEndInit = windowSize >> 1;
        int overlapLen = windowSize >> 1;
        // A long block after a short one rises over a stretch as wide as half a short block,
        // centred on n/4. With n 2048 and short 256 that is indices 448 to 575, length 128.
        // Entries before overlapStart are neither windowed nor added to any output.
        if (isLong && !hasPrev) {
            overlapStart = (windowSize >> 2) - (-124987381 * shortBlockSize >> 2);
            overlapEndInit = (windowSize >> 2) + (shortBlockSize * -124987381 >> 2);
            overlapLen = -124987381 * shortBlockSize >> 1;
        }
        int overlapEnd = overlapEndInit;

        // Falling window defaults: the whole second half, from n/2 to n with length n/2.
        int extendedStartOffset = windowSize >> 1;
        int extendedBoundaryInit = windowSize;
        int extendedLen = windowSize >> 1;
        // A long block before a short one falls over a stretch as wide as half a short block,
        // centred on 3n/4. With n 2048 and short 256 that is 1472 to 1599, length 128.
        // extendedBoundary also limits how much of this block the next frame adds.
        if (isLong && !hasNext) {
            extendedStartOffset = windowSize - (windowSize >> 2) - (-124987381 * shortBlockSize >> 2);
            extendedBoundaryInit = (-124987381 * shortBlockSize >> 2) + (windowSize - (windowSize >> 2));
            extendedLen = -124987381 * shortBlockSize >> 1;
        }
        int extendedBoundary = extendedBoundaryInit;

        // The mode selects a mapping, and that mapping's bandStarts[groupCount] entry selects the
        // floor, which is decoded from the packet before any residue.
        int modeEntry = modeMappings[modeNumber];
        VorbisMapping map = mappings[modeEntry];
        int submap = map.bandStarts[map.groupCount];
        PlayerState floor = VorbisFloor.decode(floors[submap], reader, codebooks);
        // When the floor is not ready, residue decoding is told so through skipEnergy, the
        // transform is skipped, and this block adds nothing to the output.
        boolean skipEnergy = !floor.isReady(1281804374);

        // One residue decode per mapping channel entry; each entry names its decoder through
        // bandWidths, and all of them write into the first n/2 entries of workBuffer.
        for (int ch = 0; ch < map.channelCount; ch++) {
            int residueIdx = map.bandWidths[ch];
            residues[residueIdx].decode(workBuffer, windowSize >> 1, skipEnergy, reader, codebooks);
        }

        // Only a ready floor is applied, over the same first n/2 entries the residues filled.
        if (floor.isReady(1281804374)) {
            int coupledSubmap = map.bandStarts[map.groupCount];
            floor.resampleGuarded(workBuffer, windowSize >> 1, 834158644);
        }

        // Without a ready floor, the second half is zeroed and the first half keeps whatever
        // residue decoding wrote; firstBlock becomes true below, so the next frame does not add
        // this block's tail.
        if (!floor.isReady(1281804374)) {
            for (int i = windowSize >> 1; i < windowSize; i++) {
                workBuffer[i] = 0.0F;
            }
        } else {
            // inverse MDCT of the decoded spectrum
            int quarter = windowSize >> 2;
            int eighth = windowSize >> 3;
            float[] buf = workBuffer;

            // Halves the spectrum; the next loop then fills the second half with the negated
            // mirror of the first, buf[i] = -buf[n-1-i]. For n 8 that sets buf[4] = -buf[3] and
            // buf[7] = -buf[0].
            for (int i = 0; i < (windowSize >> 1); i++) {
                buf[i] *= 0.5F;
            }
            for (int i = windowSize >> 1; i < windowSize; i++) {
                buf[i] = -buf[windowSize - i - 1];
            }

            // readSetup stored the tables under crossed names: longTwiddleB and shortTwiddleC both
            // hold the cos/-sin(4πp/n) table, for example. Each local here therefore gets the same
            // kind of table for either block size.
            float[] twiddleA = isLong ? longTwiddleB : shortTwiddleC;
            float[] twiddleB = isLong ? longTwiddleA : shortTwiddleA;
            float[] twiddleC = isLong ? longTwiddleC : shortTwiddleB;
            int[] bitReverse = isLong ? longBitReverse : shortBitReverse;

            // Pre-rotation. Elements 4i and 4i+2 are each subtracted from their mirror partners
            // and the pair is rotated by twiddleA entry i, with the results written into the
            // mirror slots. For i 0, halving then mirroring makes re equal the input coefficient,
            // and twiddleA holds cos 0 and -sin 0 there, so buf[n-1] receives that coefficient
            // unchanged.
            for (int i = 0; i < quarter; i++) {
                float re = buf[4 * i] - buf[windowSize - 4 * i - 1];
                float im = buf[2 + i * 4] - buf[windowSize - i * 4 - 3];
                float wRe = twiddleA[i * 2];
                float wIm = twiddleA[2 * i + 1];
                buf[windowSize - i * 4 - 1] = wRe * re - wIm * im;
                buf[windowSize - 4 * i - 3] = wIm * re + im * wRe;
            }

            int halfWs = windowSize >> 1;
            // First butterfly stage between the two halves: sums go to the odd slots of the upper
            // half, and differences, rotated by twiddleA pairs counted down from n/2 - 4, go to
            // the odd slots of the lower half.
            for (int i = 0; i < eighth; i++) {
                float a = buf[3 + halfWs + i * 4];
                float b = buf[i * 4 + (halfWs + 1)];
                float c = buf[4 * i + 3];
                float d = buf[i * 4 + 1];
                buf[halfWs + 3 + 4 * i] = c + a;
                buf[halfWs + 1 + i * 4] = b + d;
                float w1 = twiddleA[halfWs - 4 - 4 * i];
                float w2 = twiddleA[halfWs - 3 - i * 4];
                buf[3 + 4 * i] = (a - c) * w1 - (b - d) * w2;
                buf[1 + i * 4] = w1 * (b - d) + (a - c) * w2;
            }

            // Remaining butterfly stages. Each stage halves groupSize, doubles the group count and
            // doubles the twiddle stride. For n 256, stage 0 has 2 groups of 64 entries, 16
            // butterflies per group and stride 8.
            int logSize = GroupCache.floorLog2(windowSize - 1, (byte) 63);
            int passCount = logSize - 3;
            for (int stage = 0; stage < passCount; stage++) {
                int groupSize = windowSize >> stage + 2;
                int twiddleStep = 8 << stage;
                for (int g = 0; g < (2 << stage); g++) {
                    int base1 = windowSize - g * (2 * groupSize);
                    int base2 = windowSize - g * (2 * groupSize) - groupSize;
                    int count = windowSize >> stage + 4;
                    for (int i = 0; i < count; i++) {
                        float a0 = buf[base1 - 1 - 4 * i];
                        float a1 = buf[base1 - 3 - 4 * i];
                        float b0 = buf[base2 - 1 - 4 * i];
                        float b1 = buf[base2 - 3 - 4 * i];
                        buf[base1 - 1 - 4 * i] = a0 + b0;
                        buf[base1 - 3 - 4 * i] = a1 + b1;
                        float w0 = twiddleA[twiddleStep * i];
                        float w1 = twiddleA[i * twiddleStep + 1];
                        buf[base2 - 1 - 4 * i] = (a0 - b0) * w0 - (a1 - b1) * w1;
                        buf[base2 - 3 - 4 * i] = (a0 - b0) * w1 + (a1 - b1) * w0;
                    }
                }
            }

            // Applies the bit-reversal table to groups of 8 floats, moving only the odd slots 1,
            // 3, 5 and 7, since the packing step that follows reads only odd slots. The i < j test
            // swaps each pair once; group 0 and the last group are not visited.
            for (int i = 1; i < eighth - 1; i++) {
                int j = bitReverse[i];
                if (i < j) {
                    int offI = i * 8;
                    int offJ = j * 8;
                    float t = buf[1 + offI];
                    buf[1 + offI] = buf[1 + offJ];
                    buf[1 + offJ] = t;
                    t = buf[3 + offI];
                    buf[3 + offI] = buf[3 + offJ];
                    buf[3 + offJ] = t;
                    t = buf[5 + offI];
                    buf[5 + offI] = buf[5 + offJ];
                    buf[5 + offJ] = t;
                    t = buf[7 + offI];
                    buf[7 + offI] = buf[7 + offJ];
                    buf[7 + offJ] = t;
                }
            }

            // Packs the odd slots into the first half. The index read, 2i+1, is never behind the
            // index written, i, so no value is overwritten before it is used.
            for (int i = 0; i < halfWs; i++) {
                buf[i] = buf[1 + 2 * i];
            }

            // Spreads each group of four packed values into two reversed pairs: entries 4i and
            // 4i+1 go to n-1-2i and n-2-2i, and entries 4i+2 and 4i+3 go to the positions one
            // quarter lower.
            for (int i = 0; i < eighth; i++) {
                buf[windowSize - 1 - 2 * i] = buf[4 * i];
                buf[windowSize - 2 - 2 * i] = buf[1 + 4 * i];
                buf[windowSize - quarter - 1 - 2 * i] = buf[2 + 4 * i];
                buf[windowSize - quarter - 2 - 2 * i] = buf[3 + 4 * i];
            }

            // Post-rotation with twiddleC. Each pair at the front of the second half is combined
            // with its mirror pair at the back; the sums and differences are scaled by 0.5 and
            // written back to both places.
            for (int i = 0; i < eighth; i++) {
                float w0 = twiddleC[2 * i];
                float w1 = twiddleC[1 + 2 * i];
                float a = buf[halfWs + 2 * i];
                float b = buf[halfWs + 1 + 2 * i];
                float c = buf[windowSize - 2 - 2 * i];
                float d = buf[windowSize - 1 - 2 * i];
                float u = (b + d) * w0 + w1 * (a - c);
                float v = 0.5F * (u + (a + c));
                buf[2 * i + halfWs] = v;
                buf[windowSize - 2 - 2 * i] = 0.5F * (a + c - u);
                float t = (b + d) * w1 - w0 * (a - c);
                buf[2 * i + halfWs + 1] = 0.5F * (b - d + t);
                buf[windowSize - 1 - 2 * i] = 0.5F * (-b + d + t);
            }

            // Final rotation by twiddleB; each step writes one time-domain value at the front of
            // the first half and one at its back, so the half fills from both ends.
            for (int i = 0; i < quarter; i++) {
                buf[i] = buf[2 * i + halfWs] * twiddleB[2 * i]
                    + buf[1 + 2 * i + halfWs] * twiddleB[2 * i + 1];
                buf[halfWs - 1 - i] = buf[2 * i + halfWs] * twiddleB[1 + 2 * i]
                    - twiddleB[2 * i] * buf[1 + 2 * i + halfWs];
            }

            // The four copies below unfold the n/2 results into the full window with the signs of
            // the inverse transform. The last quarter must take -buf[i] first, because the next
            // loop overwrites buf[0..n/4); reordering these loops would lose data.
            for (int i = 0; i < quarter; i++) {
                buf[windowSize - quarter + i] = -buf[i];
            }
            for (int i = 0; i < quarter; i++) {
                buf[i] = buf[i + quarter];
            }
            for (int i = 0; i < quarter; i++) {
                buf[quarter + i] = -buf[quarter - i - 1];
            }
            for (int i = 0; i < quarter; i++) {
                buf[halfWs + i] = buf[windowSize - i - 1];
            }

            // window the rising and falling overlap regions
            for (int i = overlapStart; i < overlapEnd; i++) {
                // Rising gain is sin(π/2 · sin²(π/2 · t)) with t = (i - overlapStart + 0.5) /
                // overlapLen. At t 0.5, sin²(π/4) is 0.5 and the gain is sin(π/4), about 0.707;
                // the first sample of a 128-long ramp gets about 0.00006.
                double arg = (i - overlapStart + 0.5) / overlapLen;
                float angle = (float) Math.sin(0.5 * arg * 3.141592653589793);
                float gain = (float) Math.sin(angle * (1.5707963267948966 * angle));
                workBuffer[i] *= gain;
            }
            // The falling gain uses cos where the rising one uses sin, since sin(x + π/2) equals
            // cos x. For the same t, the rising and falling gains squared add up to 1, which keeps
            // the summed overlap at constant power.
            for (int i = extendedStartOffset; i < extendedBoundary; i++) {
                double arg = (0.5 + (i - extendedStartOffset)) / extendedLen;
                float angle = (float) Math.sin(3.141592653589793 * (0.5 * arg) + 1.5707963267948966);
                float gain = (float) Math.sin(angle * 1.5707963267948966 * angle);
                workBuffer[i] *= gain;
            }
        }

        // overlap-add with the tail of the previous block
        float[] output = null;
        // Output exists only once a previous block is known. Its length is a quarter of the two
        // block sizes added together: (2048 + 256) / 4 = 576 for a long block followed by a short
        // one.
        if (prevBlockSize * 1486780889 > 0) {
            output = new float[(prevBlockSize * 1486780889 + windowSize) >> 2];
            // Copies the previous block from its midpoint into the front of the output,
            // overlapCount values. After a long block that ends in a short transition that is 1600
            // - 1024 = 576 values, taken from indices 1024 to 1599.
            if (!firstBlock) {
                for (int i = 0; i < overlapCount * 568479649; i++) {
                    int sourceIndex = i + (1486780889 * prevBlockSize >> 1);
                    output[i] += previousOverlap[sourceIndex];
                }
            }
            // Adds this block's first half from overlapStart, aligned so that its midpoint falls
            // at the output's end. For a 256 block after that long one, entries 0 to 127 land on
            // 448 to 575, exactly where the previous block's falling window from 1472 to 1599
            // landed.
            if (floor.isReady(1281804374)) {
                for (int i = overlapStart; i < windowSize >> 1; i++) {
                    int dstIndex = output.length - (windowSize >> 1) + i;
                    output[dstIndex] += workBuffer[i];
                }
            }
        }

        // Swaps the arrays instead of copying: this block becomes previousOverlap, and the next
        // call allocates a fresh workBuffer at its start.
        float[] tmp = previousOverlap;
        previousOverlap = workBuffer;
        workBuffer = tmp;
        // Records what the next frame needs: this block's size, how far its falling window reaches
        // past the midpoint, and whether its data was left untransformed.
        prevBlockSize = windowSize * 633763433;
        overlapCount = (extendedBoundary - (windowSize >> 1)) * -1094757279;
        firstBlock = !floor.isReady(1281804374);
        return output;
    }

    /**
     * Returns the header's sample count, the stored field multiplied by -1589688597.
     */
    int getSampleCount(int unused) {
        try {
            return sampleCount * -1589688597;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.aq(").append(')').toString());
        }
    }
    /**
     * Decodes every packet of decoder through decodeFrameChecked and returns the result as a
     * RawSound of 16-bit samples, together with the header's count, rate, loop end and loop flag.
     * readHeader and readSetup must have run first, because the loop reads packets, bufferLength
     * and the setup tables.
     */
    public static RawSound mixToSound(VorbisDecoder decoder) {
        if (decoder != null) {
            // A previous size of zero makes the first packet return null, since nothing precedes
            // it to overlap with; a fresh long-sized previousOverlap gives later overlap-adds
            // their source.
            decoder.prevBlockSize = 0;
            decoder.previousOverlap = new float[-32153051 * decoder.longBlockSize];

            // The PCM array is sized from the header's bufferLength, not from the decoded total,
            // so entries nothing was written to stay 0.
            short[] pcm = new short[-791410135 * decoder.bufferLength];
            int writeOffset = 0;

            for (int i = 0; i < decoder.packets.length; i++) {
                float[] frame = decoder.decodeFrameChecked(i, (byte) -56);
                if (null != frame) {
                    int remaining = frame.length;
                    // Caps the copy so writeOffset never passes the array end: with 1000 entries
                    // free and a 1024-sample frame only 1000 are copied, and later frames are
                    // still decoded but copy nothing.
                    if (remaining > (-791410135 * decoder.bufferLength - writeOffset)) {
                        remaining = -791410135 * decoder.bufferLength - writeOffset;
                    }
                    for (int k = 0; k < remaining; k++) {
                        // Scales to 16-bit and clamps: 0.5 becomes 16384, 1.0 gives 32768 and is
                        // clamped to 32767, and -1.0 stays -32768. The int cast truncates toward
                        // zero, so 0.00002 becomes 0.
                        float sample = 32768.0F * frame[k];
                        pcm[writeOffset++] = (short) MathUtil.clamp(-32768, 32767, (int) sample, (byte) -49);
                    }
                }
            }

            // The overlap buffer is released once the loop ends; only the returned RawSound keeps
            // the decoded result.
            decoder.previousOverlap = null;
            return new RawSound(
                decoder.sampleCount * -1589688597,
                pcm,
                decoder.sampleRate * 1500266125,
                decoder.loopEnd * -1099213,
                decoder.loopFlag,
                false
            );
        }

        return decoder.mixToSoundLegacy();
    }
    /**
     * Returns the loop end, the stored field multiplied by -1099213; after a header read it is
     * never negative, because negative values are complemented there.
     */
    int getLoopEnd(byte unused) {
        try {
            return loopEnd * -1099213;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.ae(").append(')').toString());
        }
    }
    /**
     * Runs the same reset, decode and convert loop as mixToSound on this instance. A guard of 5460
     * throws IllegalStateException as soon as the loop body runs, and the catch wraps it; any
     * other guard decodes normally.
     */
    RawSound mixToSoundChecked(short guard) {
        try {
            prevBlockSize = 0;
            previousOverlap = new float[-32153051 * longBlockSize];

            short[] pcm = new short[-791410135 * bufferLength];
            int writeOffset = 0;

            for (int i = 0; i < packets.length; i++) {
                if (guard == 5460) {
                    throw new IllegalStateException();
                }
                float[] frame = decodeFrameChecked(i, (byte) -24);
                if (null != frame) {
                    if (guard == 5460) {
                        throw new IllegalStateException();
                    }
                    int remaining = frame.length;
                    // Once writeOffset reaches the buffer length, remaining is cut to zero, so any
                    // later frames are still decoded but contribute no samples.
                    if (remaining > (-791410135 * bufferLength - writeOffset)) {
                        if (guard == 5460) throw new IllegalStateException();
                        remaining = -791410135 * bufferLength - writeOffset;
                    }
                    for (int k = 0; k < remaining; k++) {
                        if (guard == 5460) { throw new IllegalStateException(); }
                        float sample = 32768.0F * frame[k];
                        // Same conversion as mixToSound: multiply by 32768, truncate toward zero,
                        // then clamp to the 16-bit range.
                        pcm[writeOffset++] = (short) MathUtil.clamp(-32768, 32767, (int) sample, (byte) 5);
                    }
                }
            }

            // Dropping previousOverlap here means a later frame decode needs a mix method to
            // allocate the buffer again.
            previousOverlap = null;
            return new RawSound(
                sampleCount * -1589688597,
                pcm,
                sampleRate * 1500266125,
                -1099213 * loopEnd,
                loopFlag,
                false
            );
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.aj(").append(')').toString());
        }
    }
    /**
     * Reads the codec setup from data at offset through bitReader: two 4-bit block-size exponents,
     * then the transform tables for both sizes, then codebooks, a skipped list of 16-bit values,
     * floors, residues, mappings and modes, back to back. Each constructor reads its own bits from
     * the shared reader, so the order here must match the stream. A checkLevel of 0 or less
     * returns straight after the block sizes, before any table is built or read.
     */
    void readSetup(byte[] data, int offset, byte checkLevel) {
        try {
            BitReader header = bitReader;
            BitReader.attachBuffer(header, data, offset, 1727147746);
            // Block sizes are 1 shifted left by a 4-bit field, so between 1 and 32768: a field of
            // 8 gives 256 and a field of 11 gives 2048.
            shortBlockSize = (1 << header.readBits(4, -1542664273)) * 801174435;
            longBlockSize = (1 << header.readBits(4, -1542664273)) * -125441619;

            // precompute MDCT twiddle factors and bit-reversal tables for short and long blocks
            for (int pass = 0; pass < 2; pass++) {
                // Pass 0 builds the short-block tables and pass 1 the long ones, from the same
                // formulas with n as the window size.
                if (checkLevel <= 0) {
                    return;
                }
                int windowSize;
                if (0 != pass) {
                    if (checkLevel <= 0) {
                        throw new IllegalStateException();
                    }
                    windowSize = -32153051 * longBlockSize;
                } else {
                    windowSize = shortBlockSize * -124987381;
                }

                int halfWindow = windowSize >> 1;
                int quarterWindow = windowSize >> 2;
                int eighthWindow = windowSize >> 3;
                // Interleaved cos and -sin of 4πp/n for p below n/4. For n 256 and p 16 the angle
                // is π/4, giving about 0.707 and -0.707.
                float[] twiddleA = new float[halfWindow];
                for (int p = 0; p < quarterWindow; p++) {
                    if (checkLevel <= 0) { throw new IllegalStateException(); }
                    twiddleA[2 * p] = (float) Math.cos(4 * p * 3.141592653589793 / windowSize);
                    twiddleA[1 + 2 * p] = -(float) Math.sin(4 * p * 3.141592653589793 / windowSize);
                }

                // Interleaved cos and sin of (2p+1)π/(2n), n/4 pairs, used by the last rotation of
                // the inverse transform.
                float[] twiddleB = new float[halfWindow];
                for (int p = 0; p < quarterWindow; p++) {
                    if (checkLevel <= 0) { throw new IllegalStateException(); }
                    twiddleB[p * 2] = (float) Math.cos((1 + p * 2) * 3.141592653589793 / (windowSize * 2));
                    twiddleB[2 * p + 1] = (float) Math.sin((1 + p * 2) * 3.141592653589793 / (windowSize * 2));
                }

                // Interleaved cos and -sin of (4p+2)π/n, n/8 pairs, for the post-rotation; p 0
                // with n 256 gives the angle π/128.
                float[] twiddleC = new float[quarterWindow];
                for (int p = 0; p < eighthWindow; p++) {
                    if (checkLevel <= 0) { throw new IllegalStateException(); }
                    twiddleC[p * 2] = (float) Math.cos((2 + p * 4) * 3.141592653589793 / windowSize);
                    twiddleC[1 + 2 * p] = -(float) Math.sin((2 + 4 * p) * 3.141592653589793 / windowSize);
                }

                // Reverses the low logs bits of each index below n/8, where logs comes from
                // GroupCache.floorLog2 of n/8 - 1. With logs 3, p 1 (001) maps to 4 (100) and p 3
                // (011) to 6 (110).
                int[] bitRev = new int[eighthWindow];
                int logs = GroupCache.floorLog2(eighthWindow - 1, (byte) 6);
                for (int p = 0; p < eighthWindow; p++) {
                    if (checkLevel <= 0) { throw new IllegalStateException(); }
                    int idx = 0;
                    int bit = p;
                    for (int remaining = logs; remaining > 0; remaining--) {
                        idx = idx << 1 | bit & 1;
                        bit >>>= 1;
                    }
                    bitRev[p] = idx;
                }

                // Stores the tables under the names the frame decoders read: twiddleA goes to
                // longTwiddleB or shortTwiddleC, twiddleB to longTwiddleA or shortTwiddleA, and
                // twiddleC to longTwiddleC or shortTwiddleB.
                if (0 != pass) {
                    longTwiddleB = twiddleA;
                    longTwiddleA = twiddleB;
                    longTwiddleC = twiddleC;
                    longBitReverse = bitRev;
                } else {
                    shortTwiddleC = twiddleA;
                    shortTwiddleA = twiddleB;
                    shortTwiddleB = twiddleC;
                    shortBitReverse = bitRev;
                }
            }

            // Counts are stored minus one: 8 bits give 1 to 256 codebooks, and the 6-bit counts
            // below give 1 to 64 entries each.
            int codebookCount = 1 + header.readBits(8, -1542664273);
            codebooks = new VorbisCodebook[codebookCount];
            for (int i = 0; i < codebookCount; i++) {
                if (checkLevel <= 0) { throw new IllegalStateException(); }
                codebooks[i] = new VorbisCodebook(header);
            }

            // Reads and discards a counted list of 16-bit values only to move the reader past
            // them; floors follow directly after.
            int skip = 1 + header.readBits(6, -1542664273);
            for (int s = 0; s < skip; s++) {
                header.readBits(16, -1542664273);
            }

            int floorCount = 1 + header.readBits(6, -1542664273);
            floors = new VorbisFloor[floorCount];
            for (int i = 0; i < floorCount; i++) {
                if (checkLevel <= 0) { throw new IllegalStateException(); }
                floors[i] = new VorbisFloor(header);
            }

            int residueCount = 1 + header.readBits(6, -1542664273);
            residues = new ResidueDecoder[residueCount];
            for (int i = 0; i < residueCount; i++) {
                if (checkLevel <= 0) { throw new IllegalStateException(); }
                residues[i] = new ResidueDecoder(header);
            }

            int mappingCount = 1 + header.readBits(6, -1542664273);
            mappings = new VorbisMapping[mappingCount];
            for (int i = 0; i < mappingCount; i++) {
                mappings[i] = new VorbisMapping(header);
            }

            int modeCount = 1 + header.readBits(6, -1542664273);
            modeBlockFlags = new boolean[modeCount];
            modeMappings = new int[modeCount];
            for (int i = 0; i < modeCount; i++) {
                if (checkLevel <= 0) { throw new IllegalStateException(); }
                // Each mode reads one block-size flag, two 16-bit values that are dropped, and an
                // 8-bit mapping index; that index is only used when a frame selects the mode and
                // looks up mappings.
                modeBlockFlags[i] = (0 != header.readBitChecked(710194420));
                header.readBits(16, -1542664273);
                header.readBits(16, -1542664273);
                modeMappings[i] = header.readBits(8, -1542664273);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.aa(").append(')').toString());
        }
    }
    /**
     * Looks up a record by id through TimeUtil.getRecord, wrapping any runtime failure with this
     * method's tag.
     */
    public static MapElementDef getRecord(int id, int unused) {
        try {
            return TimeUtil.getRecord(id, 725443511);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.ah(").append(')').toString());
        }
    }
    /**
     * Masks index with 16383, so any int, negative ones included, becomes an index from 0 to
     * 16383: 16385 reads entry 1 and -1 reads entry 16383.
     */
    public static int lookupWindowEntry(int index, int unused) {
        try {
            return LookupTables.entries[index & 16383];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.ae(").append(')').toString());
        }
    }
    /**
     * Same decoded sample count as getSampleCount, without the exception wrapper.
     */
    int getTotalSamples() {
        return sampleCount * -1589688597;
    }
    /**
     * Static form of the frame decoder that works on decoder's fields; it reads, transforms,
     * windows, overlap-adds and updates the previous-block state exactly as decodeFrame does.
     */
    public static float[] decodeFrameStatic(VorbisDecoder decoder, int index) {
        if (decoder == null) {
            decoder.mixToSoundPlain();
        }
        BitReader reader = new BitReader();
        BitReader.attachBuffer(reader, decoder.packets[index], 0, 1609714151);
        // The allocation happens before any bit is read, so every call replaces
        // decoder.workBuffer, whatever the packet holds.
        decoder.workBuffer = new float[decoder.longBlockSize * -32153051];
        reader.readBitChecked(506011333);

        int modeNumber = reader.readBits(GroupCache.floorLog2(decoder.modeMappings.length - 1, (byte) 47), -1542664273);
        boolean isLong = decoder.modeBlockFlags[modeNumber];
        int windowSize = isLong
            ? decoder.longBlockSize * -32153051
            : decoder.shortBlockSize * -124987381;
        boolean hasPrev = false;
        boolean hasNext = false;
        if (isLong) {
            hasPrev = reader.readBitChecked(-76384448) != 0;
            hasNext = reader.readBitChecked(-365734058) != 0;
        }

        int overlapStart = 0;
        int overlapEndInit = windowSize >> 1;
        int overlapLen = windowSize >> 1;
        if (isLong && !hasPrev) {
            // Another size pair: long 1024 with short 128 rises from 256 - 32 = 224 up to 288,
            // over 64 samples.
            overlapStart = (windowSize >> 2) - (-124987381 * decoder.shortBlockSize >> 2);
            overlapEndInit = (windowSize >> 2) + (decoder.shortBlockSize * -124987381 >> 2);
            overlapLen = -124987381 * decoder.shortBlockSize >> 1;
        }
        int overlapEnd = overlapEndInit;

        int extendedStartOffset = windowSize >> 1;
        int extendedBoundaryInit = windowSize;
        int extendedLen = windowSize >> 1;
        if (isLong && !hasNext) {
            // With long 1024 and short 128, the fall runs from 1024 - 256 - 32 = 736 up to 800,
            // again over 64 samples.
            extendedStartOffset = windowSize - (windowSize >> 2) - (-124987381 * decoder.shortBlockSize >> 2);
            extendedBoundaryInit = (-124987381 * decoder.shortBlockSize >> 2) + (windowSize - (windowSize >> 2));
            extendedLen = -124987381 * decoder.shortBlockSize >> 1;
        }
        int extendedBoundary = extendedBoundaryInit;

        int modeEntry = decoder.modeMappings[modeNumber];
        VorbisMapping map = decoder.mappings[modeEntry];
        int submap = map.bandStarts[map.groupCount];
        PlayerState floor = VorbisFloor.decode(decoder.floors[submap], reader, decoder.codebooks);
        boolean skipEnergy = !floor.isReady(1281804374);

        for (int ch = 0; ch < map.channelCount; ch++) {
            int residueIdx = map.bandWidths[ch];
            // All residue decoders of the mapping share decoder.codebooks and write into the first
            // n/2 entries of decoder.workBuffer.
            decoder.residues[residueIdx].decode(decoder.workBuffer, windowSize >> 1, skipEnergy, reader, decoder.codebooks);
        }

        if (floor.isReady(1281804374)) {
            int coupledSubmap = map.bandStarts[map.groupCount];
            floor.resampleGuarded(decoder.workBuffer, windowSize >> 1, 1536968385);
        }

        if (!floor.isReady(1281804374)) {
            for (int i = windowSize >> 1; i < windowSize; i++) {
                decoder.workBuffer[i] = 0.0F;
            }
        } else {
            // inverse MDCT of the decoded spectrum
            int quarter = windowSize >> 2;
            int eighth = windowSize >> 3;
            float[] buf = decoder.workBuffer;

            // After this halving and the mirror that follows, element k of the first half and
            // element n-1-k of the second hold opposite values; the pre-rotation relies on that
            // pairing.
            for (int i = 0; i < (windowSize >> 1); i++) {
                buf[i] *= 0.5F;
            }
            for (int i = windowSize >> 1; i < windowSize; i++) {
                buf[i] = -buf[windowSize - i - 1];
            }

            float[] twiddleA = isLong ? decoder.longTwiddleB : decoder.shortTwiddleC;
            float[] twiddleB = isLong ? decoder.longTwiddleA : decoder.shortTwiddleA;
            float[] twiddleC = isLong ? decoder.longTwiddleC : decoder.shortTwiddleB;
            int[] bitReverse = isLong ? decoder.longBitReverse : decoder.shortBitReverse;

            for (int i = 0; i < quarter; i++) {
                float re = buf[4 * i] - buf[windowSize - 4 * i - 1];
                float im = buf[2 + i * 4] - buf[windowSize - i * 4 - 3];
                float wRe = twiddleA[i * 2];
                float wIm = twiddleA[2 * i + 1];
                buf[windowSize - i * 4 - 1] = wRe * re - wIm * im;
                buf[windowSize - 4 * i - 3] = wIm * re + im * wRe;
            }

            int halfWs = windowSize >> 1;
            // Pairs slots 4i+1 and 4i+3 of the lower half with the same offsets in the upper half:
            // sums replace the upper values, and rotated differences replace the lower ones.
            for (int i = 0; i < eighth; i++) {
                float a = buf[3 + halfWs + i * 4];
                float b = buf[i * 4 + (halfWs + 1)];
                float c = buf[4 * i + 3];
                float d = buf[i * 4 + 1];
                buf[halfWs + 3 + 4 * i] = c + a;
                buf[halfWs + 1 + i * 4] = b + d;
                float w1 = twiddleA[halfWs - 4 - 4 * i];
                float w2 = twiddleA[halfWs - 3 - i * 4];
                buf[3 + 4 * i] = (a - c) * w1 - (b - d) * w2;
                buf[1 + i * 4] = w1 * (b - d) + (a - c) * w2;
            }

            int logSize = GroupCache.floorLog2(windowSize - 1, (byte) 83);
            int passCount = logSize - 3;
            // For n 256, stage 1 has groupSize 32, 4 groups, 8 butterflies per group and twiddle
            // stride 16; in each butterfly the sum stays in the upper slot and the rotated
            // difference goes to the lower slot.
            for (int stage = 0; stage < passCount; stage++) {
                int groupSize = windowSize >> stage + 2;
                int twiddleStep = 8 << stage;
                for (int g = 0; g < (2 << stage); g++) {
                    int base1 = windowSize - g * (2 * groupSize);
                    int base2 = windowSize - g * (2 * groupSize) - groupSize;
                    int count = windowSize >> stage + 4;
                    for (int i = 0; i < count; i++) {
                        float a0 = buf[base1 - 1 - 4 * i];
                        float a1 = buf[base1 - 3 - 4 * i];
                        float b0 = buf[base2 - 1 - 4 * i];
                        float b1 = buf[base2 - 3 - 4 * i];
                        buf[base1 - 1 - 4 * i] = a0 + b0;
                        buf[base1 - 3 - 4 * i] = a1 + b1;
                        float w0 = twiddleA[twiddleStep * i];
                        float w1 = twiddleA[i * twiddleStep + 1];
                        buf[base2 - 1 - 4 * i] = (a0 - b0) * w0 - (a1 - b1) * w1;
                        buf[base2 - 3 - 4 * i] = (a0 - b0) * w1 + (a1 - b1) * w0;
                    }
                }
            }

            // Groups sit 8 floats apart, so group i starts at 8i; only odd offsets move because
            // the packing step that follows reads only odd slots.
            for (int i = 1; i < eighth - 1; i++) {
                int j = bitReverse[i];
                if (i < j) {
                    int offI = i * 8;
                    int offJ = j * 8;
                    float t = buf[1 + offI];
                    buf[1 + offI] = buf[1 + offJ];
                    buf[1 + offJ] = t;
                    t = buf[3 + offI];
                    buf[3 + offI] = buf[3 + offJ];
                    buf[3 + offJ] = t;
                    t = buf[5 + offI];
                    buf[5 + offI] = buf[5 + offJ];
                    buf[5 + offJ] = t;
                    t = buf[7 + offI];
                    buf[7 + offI] = buf[7 + offJ];
                    buf[7 + offJ] = t;
                }
            }

            for (int i = 0; i < halfWs; i++) {
                buf[i] = buf[1 + 2 * i];
            }

            for (int i = 0; i < eighth; i++) {
                buf[windowSize - 1 - 2 * i] = buf[4 * i];
                buf[windowSize - 2 - 2 * i] = buf[1 + 4 * i];
                buf[windowSize - quarter - 1 - 2 * i] = buf[2 + 4 * i];
                buf[windowSize - quarter - 2 - 2 * i] = buf[3 + 4 * i];
            }

            // The 0.5 factors in this step, together with the halving before the transform, set
            // the amplitude of every output sample; removing either changes the scale of the whole
            // sound.
            for (int i = 0; i < eighth; i++) {
                float w0 = twiddleC[2 * i];
                float w1 = twiddleC[1 + 2 * i];
                float a = buf[halfWs + 2 * i];
                float b = buf[halfWs + 1 + 2 * i];
                float c = buf[windowSize - 2 - 2 * i];
                float d = buf[windowSize - 1 - 2 * i];
                float u = (b + d) * w0 + w1 * (a - c);
                float v = 0.5F * (u + (a + c));
                buf[2 * i + halfWs] = v;
                buf[windowSize - 2 - 2 * i] = 0.5F * (a + c - u);
                float t = (b + d) * w1 - w0 * (a - c);
                buf[2 * i + halfWs + 1] = 0.5F * (b - d + t);
                buf[windowSize - 1 - 2 * i] = 0.5F * (-b + d + t);
            }

            for (int i = 0; i < quarter; i++) {
                buf[i] = buf[2 * i + halfWs] * twiddleB[2 * i]
                    + buf[1 + 2 * i + halfWs] * twiddleB[2 * i + 1];
                buf[halfWs - 1 - i] = buf[2 * i + halfWs] * twiddleB[1 + 2 * i]
                    - twiddleB[2 * i] * buf[1 + 2 * i + halfWs];
            }

            // These four copies only reorder and negate values, so their order decides which
            // values survive; see decodeFrame for why the last quarter is written first.
            for (int i = 0; i < quarter; i++) {
                buf[windowSize - quarter + i] = -buf[i];
            }
            for (int i = 0; i < quarter; i++) {
                buf[i] = buf[i + quarter];
            }
            for (int i = 0; i < quarter; i++) {
                buf[quarter + i] = -buf[quarter - i - 1];
            }
            for (int i = 0; i < quarter; i++) {
                buf[halfWs + i] = buf[windowSize - i - 1];
            }

            // window the rising and falling overlap regions
            for (int i = overlapStart; i < overlapEnd; i++) {
                // overlapLen is an int but the numerator is a double, so the division is not
                // truncated; with overlapLen 64, i = overlapStart + 32 gives t = 32.5 / 64.
                double arg = (i - overlapStart + 0.5) / overlapLen;
                float angle = (float) Math.sin(0.5 * arg * 3.141592653589793);
                float gain = (float) Math.sin(angle * (1.5707963267948966 * angle));
                decoder.workBuffer[i] *= gain;
            }
            for (int i = extendedStartOffset; i < extendedBoundary; i++) {
                double arg = (0.5 + (i - extendedStartOffset)) / extendedLen;
                float angle = (float) Math.sin(3.141592653589793 * (0.5 * arg) + 1.5707963267948966);
                float gain = (float) Math.sin(angle * 1.5707963267948966 * angle);
                decoder.workBuffer[i] *= gain;
            }
        }

        // overlap-add with the tail of the previous block
        float[] output = null;
        // Two short blocks of 256 give an output of 128: the previous block's entries 128 to 255
        // fill indices 0 to 127, and this block's entries 0 to 127 are added onto the same
        // indices.
        if (decoder.prevBlockSize * 1486780889 > 0) {
            output = new float[(decoder.prevBlockSize * 1486780889 + windowSize) >> 2];
            if (!decoder.firstBlock) {
                for (int i = 0; i < decoder.overlapCount * 568479649; i++) {
                    int sourceIndex = i + (1486780889 * decoder.prevBlockSize >> 1);
                    output[i] += decoder.previousOverlap[sourceIndex];
                }
            }
            if (floor.isReady(1281804374)) {
                for (int i = overlapStart; i < windowSize >> 1; i++) {
                    int dstIndex = output.length - (windowSize >> 1) + i;
                    output[dstIndex] += decoder.workBuffer[i];
                }
            }
        }

        // This block becomes the source of the next frame's overlap; the old overlap array is kept
        // only until the next call allocates a new workBuffer.
        float[] tmp = decoder.previousOverlap;
        decoder.previousOverlap = decoder.workBuffer;
        decoder.workBuffer = tmp;
        decoder.prevBlockSize = windowSize * 633763433;
        decoder.overlapCount = (extendedBoundary - (windowSize >> 1)) * -1094757279;
        decoder.firstBlock = !floor.isReady(1281804374);
        return output;
    }
    /**
     * Same decoded sample rate as getSampleRate, without the exception wrapper.
     */
    int getSampleRateValue() {
        return sampleRate * 1500266125;
    }
    /**
     * Static form of mixToSound with the same reset, decode loop, conversion and RawSound result
     * for decoder.
     */
    public static RawSound mixToSoundStatic(VorbisDecoder decoder) {
        if (decoder != null) {
            decoder.prevBlockSize = 0;
            // The overlap buffer is sized for a long block, because previousOverlap later becomes
            // whatever workBuffer held, and every frame allocates workBuffer at that size.
            decoder.previousOverlap = new float[-32153051 * decoder.longBlockSize];

            short[] pcm = new short[-791410135 * decoder.bufferLength];
            int writeOffset = 0;

            for (int i = 0; i < decoder.packets.length; i++) {
                float[] frame = decoder.decodeFrameChecked(i, (byte) 26);
                if (null != frame) {
                    int remaining = frame.length;
                    // bufferLength minus writeOffset is the room left in pcm; frames past it are
                    // clipped to that room.
                    if (remaining > (-791410135 * decoder.bufferLength - writeOffset)) {
                        remaining = -791410135 * decoder.bufferLength - writeOffset;
                    }
                    for (int k = 0; k < remaining; k++) {
                        float sample = 32768.0F * frame[k];
                        // Values at or above 1.0 become 32767 and values at or below -1.0 become
                        // -32768 after scaling, instead of wrapping around when cast to short.
                        pcm[writeOffset++] = (short) MathUtil.clamp(-32768, 32767, (int) sample, (byte) 9);
                    }
                }
            }

            decoder.previousOverlap = null;
            return new RawSound(
                decoder.sampleCount * -1589688597,
                pcm,
                decoder.sampleRate * 1500266125,
                decoder.loopEnd * -1099213,
                decoder.loopFlag,
                false
            );
        }

        return decoder.mixToSoundTail();
    }
    /**
     * Keeps the reader that readSetup later attaches to the setup bytes; the header fields and
     * packets come from a separate header reader call.
     */
    VorbisDecoder(BitReader reader) {
        bitReader = reader;
    }
    /**
     * Static form of readHeader filling decoder's fields in the same order: sample count, buffer
     * length, rate, loop end, then the packets.
     */
    public static void readHeaderStatic(VorbisDecoder decoder, Buffer buffer) {
        if (decoder != null) {
            decoder.sampleCount = 1982738883 * buffer.readInt(-1967610632);
            decoder.bufferLength = 1052193305 * buffer.readInt(-1647407360);
            decoder.sampleRate = 1194898501 * buffer.readInt(-328769547);
            decoder.loopEnd = buffer.readInt(-1386123216) * 1521897723;
            // The test is made on the decoded loop end: a decoded -101 is replaced by ~(-101) =
            // 100 and loopFlag is set.
            if (decoder.loopEnd * -1099213 < 0) {
                decoder.loopEnd = ~(decoder.loopEnd * -1099213) * 1521897723;
                decoder.loopFlag = true;
            }

            int packetCount = buffer.readInt(-1445459949);
            decoder.packets = new byte[packetCount][];
            for (int i = 0; i < packetCount; i++) {
                int length = 0;
                int chunk;
                do {
                    // A packet of exactly 255 bytes is written as 255 then 0, because the loop
                    // keeps reading while the byte is 255.
                    chunk = Buffer.readUnsignedByte(buffer, 1458974663);
                    length += chunk;
                } while (chunk >= 255);
                byte[] data = new byte[length];
                Buffer.readBytes(buffer, data, 0, length, 1773870687);
                decoder.packets[i] = data;
            }
            return;
        }

        decoder.getSampleRateValue();
    }
    /**
     * Reads the sound header from buffer: sample count, buffer length, sample rate and loop end as
     * ints, then a packet count and that many packets. Each packet length is a run of unsigned
     * bytes added up until one is below 255, and the packet bytes follow that run directly.
     */
    void readHeader(Buffer buffer) {
        sampleCount = 1982738883 * buffer.readInt(-2142219229);
        bufferLength = 1052193305 * buffer.readInt(-909987640);
        sampleRate = 1194898501 * buffer.readInt(-462292998);
        loopEnd = buffer.readInt(-1572293773) * 1521897723;
        // A negative loop end marks a looping sound: the decoded value is bitwise complemented, so
        // -1 becomes 0 and -501 becomes 500, and loopFlag is set.
        if (loopEnd * -1099213 < 0) {
            loopEnd = ~(loopEnd * -1099213) * 1521897723;
            loopFlag = true;
        }

        int packetCount = buffer.readInt(-736233484);
        packets = new byte[packetCount][];
        for (int i = 0; i < packetCount; i++) {
            int length = 0;
            int chunk;
            // Length bytes 255, 255, 10 give 520, and a single 0 gives an empty packet; every
            // packet is read in full before the next length begins.
            do {
                chunk = Buffer.readUnsignedByte(buffer, 1458974663);
                length += chunk;
            } while (chunk >= 255);
            byte[] data = new byte[length];
            Buffer.readBytes(buffer, data, 0, length, 1402416358);
            packets[i] = data;
        }
    }
    /**
     * Decode-and-convert loop without exception wrapping; like the others it needs readHeader and
     * readSetup to have filled packets, bufferLength and the codec tables.
     */
    RawSound mixToSoundPlain() {
        prevBlockSize = 0;
        previousOverlap = new float[-32153051 * longBlockSize];

        short[] pcm = new short[-791410135 * bufferLength];
        int writeOffset = 0;

        for (int i = 0; i < packets.length; i++) {
            // Frames come back in packet order, so writeOffset advances through pcm in playback
            // order; a null frame, which the first packet always yields after the reset, writes
            // nothing.
            float[] frame = decodeFrameChecked(i, (byte) -48);
            if (null != frame) {
                int remaining = frame.length;
                if (remaining > (-791410135 * bufferLength - writeOffset)) {
                    remaining = -791410135 * bufferLength - writeOffset;
                }
                for (int k = 0; k < remaining; k++) {
                    float sample = 32768.0F * frame[k];
                    // 32768 times the frame value, truncated and clamped, so -0.25 gives -8192 and
                    // 0.999 gives 32735.
                    pcm[writeOffset++] = (short) MathUtil.clamp(-32768, 32767, (int) sample, (byte) 83);
                }
            }
        }

        // Releasing previousOverlap leaves the decoder holding the packets and tables but no
        // per-frame state.
        previousOverlap = null;
        return new RawSound(
            sampleCount * -1589688597,
            pcm,
            sampleRate * 1500266125,
            -1099213 * loopEnd,
            loopFlag,
            false
        );
    }
    /**
     * Performs the same frame decode and previous-block update as decodeFrame; the data path and
     * the returned array are identical.
     */
    float[] decodeFrameWithBias(int index) {
        BitReader reader = new BitReader();
        BitReader.attachBuffer(reader, packets[index], 0, 2122758302);
        workBuffer = new float[-32153051 * longBlockSize];
        reader.readBitChecked(172754675);

        int modeNumber = reader.readBits(GroupCache.floorLog2(modeMappings.length - 1, (byte) 41), -1542664273);
        boolean isLong = modeBlockFlags[modeNumber];
        int windowSize = isLong
            ? longBlockSize * -32153051
            : shortBlockSize * -124987381;
        boolean hasPrev = false;
        boolean hasNext = false;
        // A short block reads neither flag, so in a short frame the floor data starts two bits
        // earlier than in a long one.
        if (isLong) {
            hasPrev = reader.readBitChecked(877903476) != 0;
            hasNext = reader.readBitChecked(-1222878877) != 0;
        }

        int overlapStart = 0;
        int overlapEndInit = windowSize >> 1;
        int overlapLen = windowSize >> 1;
        if (isLong && !hasPrev) {
            overlapStart = (windowSize >> 2) - (-124987381 * shortBlockSize >> 2);
            overlapEndInit = (windowSize >> 2) + (shortBlockSize * -124987381 >> 2);
            // overlapLen is half a short block, so the ramp of a long block next to a short one
            // matches the short block's own first-half ramp length.
            overlapLen = -124987381 * shortBlockSize >> 1;
        }
        int overlapEnd = overlapEndInit;

        int extendedStartOffset = windowSize >> 1;
        int extendedBoundaryInit = windowSize;
        int extendedLen = windowSize >> 1;
        if (isLong && !hasNext) {
            extendedStartOffset = windowSize - (windowSize >> 2) - (-124987381 * shortBlockSize >> 2);
            extendedBoundaryInit = (-124987381 * shortBlockSize >> 2) + (windowSize - (windowSize >> 2));
            extendedLen = -124987381 * shortBlockSize >> 1;
        }
        int extendedBoundary = extendedBoundaryInit;

        int modeEntry = modeMappings[modeNumber];
        VorbisMapping map = mappings[modeEntry];
        int submap = map.bandStarts[map.groupCount];
        PlayerState floor = VorbisFloor.decode(floors[submap], reader, codebooks);
        boolean skipEnergy = !floor.isReady(1281804374);

        // The number of residue decodes depends only on the mapping's channelCount, not on the
        // block size.
        for (int ch = 0; ch < map.channelCount; ch++) {
            int residueIdx = map.bandWidths[ch];
            residues[residueIdx].decode(workBuffer, windowSize >> 1, skipEnergy, reader, codebooks);
        }

        if (floor.isReady(1281804374)) {
            int coupledSubmap = map.bandStarts[map.groupCount];
            floor.resampleGuarded(workBuffer, windowSize >> 1, 71622665);
        }

        if (!floor.isReady(1281804374)) {
            for (int i = windowSize >> 1; i < windowSize; i++) {
                workBuffer[i] = 0.0F;
            }
        } else {
            // inverse MDCT of the decoded spectrum
            int quarter = windowSize >> 2;
            int eighth = windowSize >> 3;
            float[] buf = workBuffer;

            // Only the first n/2 entries are halved; the second half is rebuilt from them by the
            // mirror loop right after.
            for (int i = 0; i < (windowSize >> 1); i++) {
                buf[i] *= 0.5F;
            }
            for (int i = windowSize >> 1; i < windowSize; i++) {
                buf[i] = -buf[windowSize - i - 1];
            }

            float[] twiddleA = isLong ? longTwiddleB : shortTwiddleC;
            float[] twiddleB = isLong ? longTwiddleA : shortTwiddleA;
            float[] twiddleC = isLong ? longTwiddleC : shortTwiddleB;
            int[] bitReverse = isLong ? longBitReverse : shortBitReverse;

            for (int i = 0; i < quarter; i++) {
                float re = buf[4 * i] - buf[windowSize - 4 * i - 1];
                float im = buf[2 + i * 4] - buf[windowSize - i * 4 - 3];
                float wRe = twiddleA[i * 2];
                float wIm = twiddleA[2 * i + 1];
                buf[windowSize - i * 4 - 1] = wRe * re - wIm * im;
                buf[windowSize - 4 * i - 3] = wIm * re + im * wRe;
            }

            int halfWs = windowSize >> 1;
            for (int i = 0; i < eighth; i++) {
                float a = buf[3 + halfWs + i * 4];
                float b = buf[i * 4 + (halfWs + 1)];
                float c = buf[4 * i + 3];
                float d = buf[i * 4 + 1];
                buf[halfWs + 3 + 4 * i] = c + a;
                buf[halfWs + 1 + i * 4] = b + d;
                float w1 = twiddleA[halfWs - 4 - 4 * i];
                float w2 = twiddleA[halfWs - 3 - i * 4];
                buf[3 + 4 * i] = (a - c) * w1 - (b - d) * w2;
                buf[1 + i * 4] = w1 * (b - d) + (a - c) * w2;
            }

            int logSize = GroupCache.floorLog2(windowSize - 1, (byte) 19);
            int passCount = logSize - 3;
            for (int stage = 0; stage < passCount; stage++) {
                int groupSize = windowSize >> stage + 2;
                int twiddleStep = 8 << stage;
                for (int g = 0; g < (2 << stage); g++) {
                    int base1 = windowSize - g * (2 * groupSize);
                    int base2 = windowSize - g * (2 * groupSize) - groupSize;
                    int count = windowSize >> stage + 4;
                    for (int i = 0; i < count; i++) {
                        float a0 = buf[base1 - 1 - 4 * i];
                        float a1 = buf[base1 - 3 - 4 * i];
                        float b0 = buf[base2 - 1 - 4 * i];
                        float b1 = buf[base2 - 3 - 4 * i];
                        buf[base1 - 1 - 4 * i] = a0 + b0;
                        buf[base1 - 3 - 4 * i] = a1 + b1;
                        float w0 = twiddleA[twiddleStep * i];
                        float w1 = twiddleA[i * twiddleStep + 1];
                        buf[base2 - 1 - 4 * i] = (a0 - b0) * w0 - (a1 - b1) * w1;
                        buf[base2 - 3 - 4 * i] = (a0 - b0) * w1 + (a1 - b1) * w0;
                    }
                }
            }

            for (int i = 1; i < eighth - 1; i++) {
                int j = bitReverse[i];
                if (i < j) {
                    int offI = i * 8;
                    int offJ = j * 8;
                    float t = buf[1 + offI];
                    buf[1 + offI] = buf[1 + offJ];
                    buf[1 + offJ] = t;
                    t = buf[3 + offI];
                    buf[3 + offI] = buf[3 + offJ];
                    buf[3 + offJ] = t;
                    t = buf[5 + offI];
                    buf[5 + offI] = buf[5 + offJ];
                    buf[5 + offJ] = t;
                    t = buf[7 + offI];
                    buf[7 + offI] = buf[7 + offJ];
                    buf[7 + offJ] = t;
                }
            }

            for (int i = 0; i < halfWs; i++) {
                buf[i] = buf[1 + 2 * i];
            }

            for (int i = 0; i < eighth; i++) {
                buf[windowSize - 1 - 2 * i] = buf[4 * i];
                buf[windowSize - 2 - 2 * i] = buf[1 + 4 * i];
                buf[windowSize - quarter - 1 - 2 * i] = buf[2 + 4 * i];
                buf[windowSize - quarter - 2 - 2 * i] = buf[3 + 4 * i];
            }

            for (int i = 0; i < eighth; i++) {
                float w0 = twiddleC[2 * i];
                float w1 = twiddleC[1 + 2 * i];
                float a = buf[halfWs + 2 * i];
                float b = buf[halfWs + 1 + 2 * i];
                float c = buf[windowSize - 2 - 2 * i];
                float d = buf[windowSize - 1 - 2 * i];
                float u = (b + d) * w0 + w1 * (a - c);
                float v = 0.5F * (u + (a + c));
                buf[2 * i + halfWs] = v;
                buf[windowSize - 2 - 2 * i] = 0.5F * (a + c - u);
                float t = (b + d) * w1 - w0 * (a - c);
                buf[2 * i + halfWs + 1] = 0.5F * (b - d + t);
                buf[windowSize - 1 - 2 * i] = 0.5F * (-b + d + t);
            }

            for (int i = 0; i < quarter; i++) {
                buf[i] = buf[2 * i + halfWs] * twiddleB[2 * i]
                    + buf[1 + 2 * i + halfWs] * twiddleB[2 * i + 1];
                buf[halfWs - 1 - i] = buf[2 * i + halfWs] * twiddleB[1 + 2 * i]
                    - twiddleB[2 * i] * buf[1 + 2 * i + halfWs];
            }

            // For n 16 with a0 to a7 in the first half, these four loops give a4..a7, -a7..-a4,
            // -a3..-a0, -a0..-a3 across the window.
            for (int i = 0; i < quarter; i++) {
                buf[windowSize - quarter + i] = -buf[i];
            }
            for (int i = 0; i < quarter; i++) {
                buf[i] = buf[i + quarter];
            }
            for (int i = 0; i < quarter; i++) {
                buf[quarter + i] = -buf[quarter - i - 1];
            }
            for (int i = 0; i < quarter; i++) {
                buf[halfWs + i] = buf[windowSize - i - 1];
            }

            // window the rising and falling overlap regions
            for (int i = overlapStart; i < overlapEnd; i++) {
                // The +0.5 places each gain at the sample's centre, so the first and last samples
                // of a ramp are never exactly 0 or 1.
                double arg = (i - overlapStart + 0.5) / overlapLen;
                float angle = (float) Math.sin(0.5 * arg * 3.141592653589793);
                float gain = (float) Math.sin(angle * (1.5707963267948966 * angle));
                workBuffer[i] *= gain;
            }
            for (int i = extendedStartOffset; i < extendedBoundary; i++) {
                double arg = (0.5 + (i - extendedStartOffset)) / extendedLen;
                float angle = (float) Math.sin(3.141592653589793 * (0.5 * arg) + 1.5707963267948966);
                float gain = (float) Math.sin(angle * 1.5707963267948966 * angle);
                workBuffer[i] *= gain;
            }
        }

        // overlap-add with the tail of the previous block
        float[] output = null;
        // Right after a mix reset this is false, so null is returned and the caller writes nothing
        // for the first packet.
        if (prevBlockSize * 1486780889 > 0) {
            output = new float[(prevBlockSize * 1486780889 + windowSize) >> 2];
            if (!firstBlock) {
                for (int i = 0; i < overlapCount * 568479649; i++) {
                    int sourceIndex = i + (1486780889 * prevBlockSize >> 1);
                    output[i] += previousOverlap[sourceIndex];
                }
            }
            if (floor.isReady(1281804374)) {
                for (int i = overlapStart; i < windowSize >> 1; i++) {
                    int dstIndex = output.length - (windowSize >> 1) + i;
                    output[dstIndex] += workBuffer[i];
                }
            }
        }

        // From here on previousOverlap holds this frame, so a following call with any packet index
        // overlaps with this frame, not with its own predecessor.
        float[] tmp = previousOverlap;
        previousOverlap = workBuffer;
        workBuffer = tmp;
        prevBlockSize = windowSize * 633763433;
        overlapCount = (extendedBoundary - (windowSize >> 1)) * -1094757279;
        firstBlock = !floor.isReady(1281804374);
        return output;
    }
    /**
     * Another decode-and-convert loop over all packets through decodeFrameChecked, with the same
     * reset, clipping and RawSound arguments as mixToSoundPlain.
     */
    RawSound mixToSoundLegacy() {
        prevBlockSize = 0;
        previousOverlap = new float[-32153051 * longBlockSize];

        short[] pcm = new short[-791410135 * bufferLength];
        int writeOffset = 0;

        // Each iteration depends on state the previous one left, so the loop must stay sequential
        // and start from packet 0.
        for (int i = 0; i < packets.length; i++) {
            float[] frame = decodeFrameChecked(i, (byte) 26);
            if (null != frame) {
                int remaining = frame.length;
                if (remaining > (-791410135 * bufferLength - writeOffset)) {
                    remaining = -791410135 * bufferLength - writeOffset;
                }
                for (int k = 0; k < remaining; k++) {
                    float sample = 32768.0F * frame[k];
                    pcm[writeOffset++] = (short) MathUtil.clamp(-32768, 32767, (int) sample, (byte) -8);
                }
            }
        }

        // The returned RawSound takes the decoded sample count, rate and loop end, not the number
        // of samples written.
        previousOverlap = null;
        return new RawSound(
            sampleCount * -1589688597,
            pcm,
            sampleRate * 1500266125,
            -1099213 * loopEnd,
            loopFlag,
            false
        );
    }
    /**
     * Asks stream.source whether it is finished while holding stream.lock, so the answer is not
     * read in the middle of another block synchronized on that same lock.
     */
    public static boolean isStreamFinished(SoundStream stream) {
        boolean finished;
        synchronized (stream.lock) {
            finished = stream.source.isFinished();
        }
        return finished;
    }
    /**
     * Same decode-and-convert loop again; it resets the overlap state before decoding, so it can
     * be called again on the same decoder to decode from the start.
     */
    RawSound mixToSoundFull() {
        prevBlockSize = 0;
        previousOverlap = new float[-32153051 * longBlockSize];

        short[] pcm = new short[-791410135 * bufferLength];
        int writeOffset = 0;

        for (int i = 0; i < packets.length; i++) {
            float[] frame = decodeFrameChecked(i, (byte) -102);
            if (null != frame) {
                int remaining = frame.length;
                // Clipping against the room left in pcm keeps the final frames from writing beyond
                // bufferLength.
                if (remaining > (-791410135 * bufferLength - writeOffset)) {
                    remaining = -791410135 * bufferLength - writeOffset;
                }
                for (int k = 0; k < remaining; k++) {
                    float sample = 32768.0F * frame[k];
                    pcm[writeOffset++] = (short) MathUtil.clamp(-32768, 32767, (int) sample, (byte) 18);
                }
            }
        }

        previousOverlap = null;
        return new RawSound(
            sampleCount * -1589688597,
            pcm,
            sampleRate * 1500266125,
            -1099213 * loopEnd,
            loopFlag,
            false
        );
    }
    /**
     * The frame decoder every mix method calls, with the same steps and state updates as
     * decodeFrame. checkLevel -1 throws IllegalStateException at the first check reached; all
     * callers shown pass other values. Any runtime failure, such as an index out of range from
     * malformed packet data, is rethrown wrapped with this method's tag.
     */
    float[] decodeFrameChecked(int index, byte checkLevel) {
        try {
            BitReader reader = new BitReader();
            BitReader.attachBuffer(reader, packets[index], 0, 2023934949);
            workBuffer = new float[-32153051 * longBlockSize];
            reader.readBitChecked(1697136927);

            // The mode number selects both the block size, through modeBlockFlags, and the
            // mapping, through modeMappings.
            int modeNumber = reader.readBits(GroupCache.floorLog2(modeMappings.length - 1, (byte) 81), -1542664273);
            boolean isLong = modeBlockFlags[modeNumber];
            int windowSize;
            if (isLong) {
                if (checkLevel == -1) {
                    throw new IllegalStateException();
                }
                windowSize = longBlockSize * -32153051;
            } else {
                windowSize = shortBlockSize * -124987381;
            }

            boolean hasPrev = false;
            boolean hasNext = false;
            if (isLong) {
                if (checkLevel == -1) {
                    throw new IllegalStateException();
                }
                boolean temp;
                if (reader.readBitChecked(2108451214) != 0) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    temp = true;
                } else {
                    temp = false;
                }
                // hasPrev and hasNext decide the two transition ramps below; both stay false for
                // short frames.
                hasPrev = temp;
                hasNext = reader.readBitChecked(-2111365955) != 0;
            }

            int overlapStart = 0;
            int overlapEndInit = windowSize >> 1;
            int overlapLen = windowSize >> 1;
            if (isLong && !hasPrev) {
                if (checkLevel == -1) {
                    throw new IllegalStateException();
                }
                // With long 4096 and short 512 the rise runs from 1024 - 128 = 896 up to 1152,
                // over 256 samples.
                overlapStart = (windowSize >> 2) - (-124987381 * shortBlockSize >> 2);
                overlapEndInit = (windowSize >> 2) + (shortBlockSize * -124987381 >> 2);
                overlapLen = -124987381 * shortBlockSize >> 1;
            }
            int overlapEnd = overlapEndInit;

            int extendedStartOffset = windowSize >> 1;
            int extendedBoundaryInit = windowSize;
            int extendedLen = windowSize >> 1;
            if (isLong && !hasNext) {
                if (checkLevel == -1) {
                    throw new IllegalStateException();
                }
                // With long 4096 and short 512 the fall runs from 4096 - 1024 - 128 = 2944 up to
                // 3200, over 256 samples.
                extendedStartOffset = windowSize - (windowSize >> 2) - (-124987381 * shortBlockSize >> 2);
                extendedBoundaryInit = (-124987381 * shortBlockSize >> 2) + (windowSize - (windowSize >> 2));
                extendedLen = -124987381 * shortBlockSize >> 1;
            }
            int extendedBoundary = extendedBoundaryInit;

            int modeEntry = modeMappings[modeNumber];
            VorbisMapping map = mappings[modeEntry];
            int submap = map.bandStarts[map.groupCount];
            // The floor must be decoded before the residues because both read the same packet
            // reader in stream order.
            PlayerState floor = VorbisFloor.decode(floors[submap], reader, codebooks);

            boolean skipEnergy;
            if (!floor.isReady(1281804374)) {
                if (checkLevel == -1) {
                    throw new IllegalStateException();
                }
                skipEnergy = true;
            } else {
                skipEnergy = false;
            }

            boolean skipEnergyCopy = skipEnergy;
            for (int ch = 0; ch < map.channelCount; ch++) {
                if (checkLevel == -1) {
                    throw new IllegalStateException();
                }
                int residueIdx = map.bandWidths[ch];
                // The residue decoders receive n/2 as their length, so they fill only the spectrum
                // half that the transform consumes.
                residues[residueIdx].decode(workBuffer, windowSize >> 1, skipEnergyCopy, reader, codebooks);
            }

            if (floor.isReady(1281804374)) {
                int coupledSubmap = map.bandStarts[map.groupCount];
                // The floor is applied after all residues have been decoded, so it acts on their
                // combined result in workBuffer.
                floor.resampleGuarded(workBuffer, windowSize >> 1, -18070944);
            }

            if (!floor.isReady(1281804374)) {
                if (checkLevel == -1) {
                    throw new IllegalStateException();
                }
                for (int i = windowSize >> 1; i < windowSize; i++) {
                    workBuffer[i] = 0.0F;
                }
            } else {
                // inverse MDCT of the decoded spectrum
                int quarter = windowSize >> 2;
                int eighth = windowSize >> 3;
                float[] buf = workBuffer;

                // Together with the 0.5 factors in the post-rotation, this halving sets the output
                // level that the 32768 scale in the mix methods expects.
                for (int i = 0; i < (windowSize >> 1); i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    buf[i] *= 0.5F;
                }
                for (int i = windowSize >> 1; i < windowSize; i++) {
                    buf[i] = -buf[windowSize - i - 1];
                }

                float[] twiddleA;
                if (isLong) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    twiddleA = longTwiddleB;
                } else {
                    twiddleA = shortTwiddleC;
                }

                float[] twiddleB;
                if (isLong) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    twiddleB = longTwiddleA;
                } else {
                    twiddleB = shortTwiddleA;
                }

                float[] twiddleC;
                if (isLong) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    twiddleC = longTwiddleC;
                } else {
                    twiddleC = shortTwiddleB;
                }

                int[] bitReverse;
                if (isLong) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    bitReverse = longBitReverse;
                } else {
                    bitReverse = shortBitReverse;
                }

                int halfWs = windowSize >> 1;
                for (int i = 0; i < quarter; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    // Reads come from mirror pairs in both halves and results go to slots counted
                    // down from the end, n-1-4i and n-3-4i.
                    float re = buf[4 * i] - buf[windowSize - 4 * i - 1];
                    float im = buf[2 + i * 4] - buf[windowSize - i * 4 - 3];
                    float wRe = twiddleA[i * 2];
                    float wIm = twiddleA[2 * i + 1];
                    buf[windowSize - i * 4 - 1] = wRe * re - wIm * im;
                    buf[windowSize - 4 * i - 3] = wIm * re + im * wRe;
                }

                for (int i = 0; i < eighth; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    float a = buf[3 + halfWs + i * 4];
                    float b = buf[i * 4 + (halfWs + 1)];
                    float c = buf[4 * i + 3];
                    float d = buf[i * 4 + 1];
                    buf[halfWs + 3 + 4 * i] = c + a;
                    buf[halfWs + 1 + i * 4] = b + d;
                    // twiddleA is read from n/2 - 4 downward here, while the pre-rotation read it
                    // from 0 upward.
                    float w1 = twiddleA[halfWs - 4 - 4 * i];
                    float w2 = twiddleA[halfWs - 3 - i * 4];
                    buf[3 + 4 * i] = (a - c) * w1 - (b - d) * w2;
                    buf[1 + i * 4] = w1 * (b - d) + (a - c) * w2;
                }

                int logSize = GroupCache.floorLog2(windowSize - 1, (byte) 21);
                int passCount = logSize - 3;
                for (int stage = 0; stage < passCount; stage++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    int groupSize = windowSize >> stage + 2;
                    int twiddleStep = 8 << stage;
                    for (int g = 0; g < (2 << stage); g++) {
                        int base1 = windowSize - g * (2 * groupSize);
                        int base2 = windowSize - g * (2 * groupSize) - groupSize;
                        int count = windowSize >> stage + 4;
                        for (int i = 0; i < count; i++) {
                            // a0 and a1 come from the upper group and b0 and b1 from the group
                            // groupSize below; the stride through twiddleA grows each stage, so
                            // later stages use coarser angles.
                            float a0 = buf[base1 - 1 - 4 * i];
                            float a1 = buf[base1 - 3 - 4 * i];
                            float b0 = buf[base2 - 1 - 4 * i];
                            float b1 = buf[base2 - 3 - 4 * i];
                            buf[base1 - 1 - 4 * i] = a0 + b0;
                            buf[base1 - 3 - 4 * i] = a1 + b1;
                            float w0 = twiddleA[twiddleStep * i];
                            float w1 = twiddleA[i * twiddleStep + 1];
                            buf[base2 - 1 - 4 * i] = (a0 - b0) * w0 - (a1 - b1) * w1;
                            buf[base2 - 3 - 4 * i] = (a0 - b0) * w1 + (a1 - b1) * w0;
                        }
                    }
                }

                for (int i = 1; i < eighth - 1; i++) {
                    int j = bitReverse[i];
                    if (i < j) {
                        if (checkLevel == -1) {
                            throw new IllegalStateException();
                        }
                        int offI = i * 8;
                        int offJ = j * 8;
                        float t = buf[1 + offI];
                        buf[1 + offI] = buf[1 + offJ];
                        buf[1 + offJ] = t;
                        t = buf[3 + offI];
                        buf[3 + offI] = buf[3 + offJ];
                        buf[3 + offJ] = t;
                        t = buf[5 + offI];
                        buf[5 + offI] = buf[5 + offJ];
                        buf[5 + offJ] = t;
                        t = buf[7 + offI];
                        buf[7 + offI] = buf[7 + offJ];
                        buf[7 + offJ] = t;
                    }
                }

                for (int i = 0; i < halfWs; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    // After the bit reversal, every value still needed sits at an odd slot; this
                    // loop compacts them into buf[0..n/2).
                    buf[i] = buf[1 + 2 * i];
                }

                for (int i = 0; i < eighth; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    buf[windowSize - 1 - 2 * i] = buf[4 * i];
                    buf[windowSize - 2 - 2 * i] = buf[1 + 4 * i];
                    buf[windowSize - quarter - 1 - 2 * i] = buf[2 + 4 * i];
                    buf[windowSize - quarter - 2 - 2 * i] = buf[3 + 4 * i];
                }

                for (int i = 0; i < eighth; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    float w0 = twiddleC[2 * i];
                    float w1 = twiddleC[1 + 2 * i];
                    float a = buf[halfWs + 2 * i];
                    float b = buf[halfWs + 1 + 2 * i];
                    float c = buf[windowSize - 2 - 2 * i];
                    float d = buf[windowSize - 1 - 2 * i];
                    float u = (b + d) * w0 + w1 * (a - c);
                    float v = 0.5F * (u + (a + c));
                    buf[2 * i + halfWs] = v;
                    buf[windowSize - 2 - 2 * i] = 0.5F * (a + c - u);
                    float t = (b + d) * w1 - w0 * (a - c);
                    buf[2 * i + halfWs + 1] = 0.5F * (b - d + t);
                    buf[windowSize - 1 - 2 * i] = 0.5F * (-b + d + t);
                }

                for (int i = 0; i < quarter; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    // Each output pair combines the real and imaginary values at 2i and 2i+1 of
                    // the second half with the twiddleB entry for angle (2i+1)π/(2n).
                    buf[i] = buf[2 * i + halfWs] * twiddleB[2 * i]
                        + buf[1 + 2 * i + halfWs] * twiddleB[2 * i + 1];
                    buf[halfWs - 1 - i] = buf[2 * i + halfWs] * twiddleB[1 + 2 * i]
                        - twiddleB[2 * i] * buf[1 + 2 * i + halfWs];
                }

                for (int i = 0; i < quarter; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    buf[windowSize - quarter + i] = -buf[i];
                }
                for (int i = 0; i < quarter; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    buf[i] = buf[i + quarter];
                }
                for (int i = 0; i < quarter; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    buf[quarter + i] = -buf[quarter - i - 1];
                }
                for (int i = 0; i < quarter; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    buf[halfWs + i] = buf[windowSize - i - 1];
                }

                // window the rising and falling overlap regions
                for (int i = overlapStart; i < overlapEnd; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    // The rising ramp runs from overlapStart up to overlapEnd; entries from
                    // overlapEnd to n/2 keep gain 1 and are added to the output unscaled.
                    double arg = (i - overlapStart + 0.5) / overlapLen;
                    float angle = (float) Math.sin(0.5 * arg * 3.141592653589793);
                    float gain = (float) Math.sin(angle * (1.5707963267948966 * angle));
                    workBuffer[i] *= gain;
                }
                for (int i = extendedStartOffset; i < extendedBoundary; i++) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    // The falling ramp ends at extendedBoundary, and the next frame adds previous
                    // entries only up to that same boundary, so nothing after it is ever heard.
                    double arg = (0.5 + (i - extendedStartOffset)) / extendedLen;
                    float angle = (float) Math.sin(3.141592653589793 * (0.5 * arg) + 1.5707963267948966);
                    float gain = (float) Math.sin(angle * 1.5707963267948966 * angle);
                    workBuffer[i] *= gain;
                }
            }

            // overlap-add with the tail of the previous block
            float[] output = null;
            if (prevBlockSize * 1486780889 > 0) {
                if (checkLevel == -1) {
                    throw new IllegalStateException();
                }
                // A short block after a short one gives (256 + 256) / 4 = 128 output values, and a
                // long after a long one gives 1024.
                output = new float[(prevBlockSize * 1486780889 + windowSize) >> 2];
                if (!firstBlock) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    // overlapCount and prevBlockSize describe the previous block, not this one;
                    // they are overwritten only after this add.
                    for (int i = 0; i < overlapCount * 568479649; i++) {
                        if (checkLevel == -1) {
                            throw new IllegalStateException();
                        }
                        int sourceIndex = i + (1486780889 * prevBlockSize >> 1);
                        output[i] += previousOverlap[sourceIndex];
                    }
                }
                if (floor.isReady(1281804374)) {
                    if (checkLevel == -1) {
                        throw new IllegalStateException();
                    }
                    for (int i = overlapStart; i < windowSize >> 1; i++) {
                        if (checkLevel == -1) {
                            throw new IllegalStateException();
                        }
                        // dstIndex counts back n/2 from the output's end; with a long block after
                        // a long one, both are 1024, so entry i lands on index i.
                        int dstIndex = output.length - (windowSize >> 1) + i;
                        output[dstIndex] += workBuffer[i];
                    }
                }
            }

            float[] tmp = previousOverlap;
            previousOverlap = workBuffer;
            workBuffer = tmp;
            prevBlockSize = windowSize * 633763433;
            // For a long block with no next long block: 1600 - 1024 = 576 with n 2048 and short
            // 256; otherwise n - n/2, the whole second half.
            overlapCount = (extendedBoundary - (windowSize >> 1)) * -1094757279;
            boolean firstBlockNew;
            if (!floor.isReady(1281804374)) {
                if (checkLevel == -1) {
                    throw new IllegalStateException();
                }
                firstBlockNew = true;
            } else {
                firstBlockNew = false;
            }
            // A block without a ready floor makes the next frame leave previousOverlap out of its
            // output.
            firstBlock = firstBlockNew;
            return output;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.ap(").append(')').toString());
        }
    }
    /**
     * Performs the same frame decode as decodeFrame on this instance, with no wrapping of runtime
     * failures; it reads and updates the same previous-block fields.
     */
    float[] decodeFrameNoCheck(int index) {
        BitReader reader = new BitReader();
        BitReader.attachBuffer(reader, packets[index], 0, 1767297065);
        workBuffer = new float[-32153051 * longBlockSize];
        reader.readBitChecked(-1793659440);

        int modeNumber = reader.readBits(GroupCache.floorLog2(modeMappings.length - 1, (byte) 16), -1542664273);
        boolean isLong = modeBlockFlags[modeNumber];
        // The window size must be a power of two of at least 16, which readSetup's 4-bit exponent
        // allows, for the quarter and eighth splits below to divide it exactly.
        int windowSize = isLong
            ? longBlockSize * -32153051
            : shortBlockSize * -124987381;
        boolean hasPrev = false;
        boolean hasNext = false;
        if (isLong) {
            hasPrev = reader.readBitChecked(-2006153260) != 0;
            hasNext = reader.readBitChecked(1518026382) != 0;
        }

        int overlapStart = 0;
        int overlapEndInit = windowSize >> 1;
        int overlapLen = windowSize >> 1;
        if (isLong && !hasPrev) {
            overlapStart = (windowSize >> 2) - (-124987381 * shortBlockSize >> 2);
            overlapEndInit = (windowSize >> 2) + (shortBlockSize * -124987381 >> 2);
            overlapLen = -124987381 * shortBlockSize >> 1;
        }
        int overlapEnd = overlapEndInit;

        int extendedStartOffset = windowSize >> 1;
        int extendedBoundaryInit = windowSize;
        int extendedLen = windowSize >> 1;
        if (isLong && !hasNext) {
            extendedStartOffset = windowSize - (windowSize >> 2) - (-124987381 * shortBlockSize >> 2);
            extendedBoundaryInit = (-124987381 * shortBlockSize >> 2) + (windowSize - (windowSize >> 2));
            extendedLen = -124987381 * shortBlockSize >> 1;
        }
        int extendedBoundary = extendedBoundaryInit;

        int modeEntry = modeMappings[modeNumber];
        VorbisMapping map = mappings[modeEntry];
        int submap = map.bandStarts[map.groupCount];
        // floors[submap] is chosen through the mapping, so two modes with different mappings can
        // use different floors.
        PlayerState floor = VorbisFloor.decode(floors[submap], reader, codebooks);
        boolean skipEnergy = !floor.isReady(1281804374);

        for (int ch = 0; ch < map.channelCount; ch++) {
            int residueIdx = map.bandWidths[ch];
            residues[residueIdx].decode(workBuffer, windowSize >> 1, skipEnergy, reader, codebooks);
        }

        if (floor.isReady(1281804374)) {
            int coupledSubmap = map.bandStarts[map.groupCount];
            floor.resampleGuarded(workBuffer, windowSize >> 1, -79753116);
        }

        if (!floor.isReady(1281804374)) {
            for (int i = windowSize >> 1; i < windowSize; i++) {
                workBuffer[i] = 0.0F;
            }
        } else {
            // inverse MDCT of the decoded spectrum
            int quarter = windowSize >> 2;
            int eighth = windowSize >> 3;
            float[] buf = workBuffer;

            // The spectrum occupies only n/2 entries; the transform needs the full n, which the
            // mirror loop right after provides.
            for (int i = 0; i < (windowSize >> 1); i++) {
                buf[i] *= 0.5F;
            }
            for (int i = windowSize >> 1; i < windowSize; i++) {
                buf[i] = -buf[windowSize - i - 1];
            }

            float[] twiddleA = isLong ? longTwiddleB : shortTwiddleC;
            float[] twiddleB = isLong ? longTwiddleA : shortTwiddleA;
            float[] twiddleC = isLong ? longTwiddleC : shortTwiddleB;
            int[] bitReverse = isLong ? longBitReverse : shortBitReverse;

            for (int i = 0; i < quarter; i++) {
                float re = buf[4 * i] - buf[windowSize - 4 * i - 1];
                float im = buf[2 + i * 4] - buf[windowSize - i * 4 - 3];
                float wRe = twiddleA[i * 2];
                float wIm = twiddleA[2 * i + 1];
                buf[windowSize - i * 4 - 1] = wRe * re - wIm * im;
                buf[windowSize - 4 * i - 3] = wIm * re + im * wRe;
            }

            int halfWs = windowSize >> 1;
            for (int i = 0; i < eighth; i++) {
                float a = buf[3 + halfWs + i * 4];
                float b = buf[i * 4 + (halfWs + 1)];
                float c = buf[4 * i + 3];
                float d = buf[i * 4 + 1];
                buf[halfWs + 3 + 4 * i] = c + a;
                buf[halfWs + 1 + i * 4] = b + d;
                float w1 = twiddleA[halfWs - 4 - 4 * i];
                float w2 = twiddleA[halfWs - 3 - i * 4];
                buf[3 + 4 * i] = (a - c) * w1 - (b - d) * w2;
                buf[1 + i * 4] = w1 * (b - d) + (a - c) * w2;
            }

            int logSize = GroupCache.floorLog2(windowSize - 1, (byte) 67);
            int passCount = logSize - 3;
            for (int stage = 0; stage < passCount; stage++) {
                int groupSize = windowSize >> stage + 2;
                int twiddleStep = 8 << stage;
                for (int g = 0; g < (2 << stage); g++) {
                    int base1 = windowSize - g * (2 * groupSize);
                    int base2 = windowSize - g * (2 * groupSize) - groupSize;
                    int count = windowSize >> stage + 4;
                    for (int i = 0; i < count; i++) {
                        float a0 = buf[base1 - 1 - 4 * i];
                        float a1 = buf[base1 - 3 - 4 * i];
                        float b0 = buf[base2 - 1 - 4 * i];
                        float b1 = buf[base2 - 3 - 4 * i];
                        buf[base1 - 1 - 4 * i] = a0 + b0;
                        buf[base1 - 3 - 4 * i] = a1 + b1;
                        float w0 = twiddleA[twiddleStep * i];
                        float w1 = twiddleA[i * twiddleStep + 1];
                        buf[base2 - 1 - 4 * i] = (a0 - b0) * w0 - (a1 - b1) * w1;
                        buf[base2 - 3 - 4 * i] = (a0 - b0) * w1 + (a1 - b1) * w0;
                    }
                }
            }

            // bitReverse holds n/8 entries, one per 8-float group, matching the groups moved here.
            for (int i = 1; i < eighth - 1; i++) {
                int j = bitReverse[i];
                if (i < j) {
                    int offI = i * 8;
                    int offJ = j * 8;
                    float t = buf[1 + offI];
                    buf[1 + offI] = buf[1 + offJ];
                    buf[1 + offJ] = t;
                    t = buf[3 + offI];
                    buf[3 + offI] = buf[3 + offJ];
                    buf[3 + offJ] = t;
                    t = buf[5 + offI];
                    buf[5 + offI] = buf[5 + offJ];
                    buf[5 + offJ] = t;
                    t = buf[7 + offI];
                    buf[7 + offI] = buf[7 + offJ];
                    buf[7 + offJ] = t;
                }
            }

            // From here on the second half is free to reuse as scratch, and the next loop writes
            // into it.
            for (int i = 0; i < halfWs; i++) {
                buf[i] = buf[1 + 2 * i];
            }

            for (int i = 0; i < eighth; i++) {
                buf[windowSize - 1 - 2 * i] = buf[4 * i];
                buf[windowSize - 2 - 2 * i] = buf[1 + 4 * i];
                buf[windowSize - quarter - 1 - 2 * i] = buf[2 + 4 * i];
                buf[windowSize - quarter - 2 - 2 * i] = buf[3 + 4 * i];
            }

            for (int i = 0; i < eighth; i++) {
                float w0 = twiddleC[2 * i];
                float w1 = twiddleC[1 + 2 * i];
                float a = buf[halfWs + 2 * i];
                float b = buf[halfWs + 1 + 2 * i];
                float c = buf[windowSize - 2 - 2 * i];
                float d = buf[windowSize - 1 - 2 * i];
                float u = (b + d) * w0 + w1 * (a - c);
                float v = 0.5F * (u + (a + c));
                buf[2 * i + halfWs] = v;
                buf[windowSize - 2 - 2 * i] = 0.5F * (a + c - u);
                float t = (b + d) * w1 - w0 * (a - c);
                buf[2 * i + halfWs + 1] = 0.5F * (b - d + t);
                buf[windowSize - 1 - 2 * i] = 0.5F * (-b + d + t);
            }

            for (int i = 0; i < quarter; i++) {
                buf[i] = buf[2 * i + halfWs] * twiddleB[2 * i]
                    + buf[1 + 2 * i + halfWs] * twiddleB[2 * i + 1];
                buf[halfWs - 1 - i] = buf[2 * i + halfWs] * twiddleB[1 + 2 * i]
                    - twiddleB[2 * i] * buf[1 + 2 * i + halfWs];
            }

            // The results end up as a full window of n samples: the first half overlaps the
            // previous block and the second half the next.
            for (int i = 0; i < quarter; i++) {
                buf[windowSize - quarter + i] = -buf[i];
            }
            for (int i = 0; i < quarter; i++) {
                buf[i] = buf[i + quarter];
            }
            for (int i = 0; i < quarter; i++) {
                buf[quarter + i] = -buf[quarter - i - 1];
            }
            for (int i = 0; i < quarter; i++) {
                buf[halfWs + i] = buf[windowSize - i - 1];
            }

            // window the rising and falling overlap regions
            for (int i = overlapStart; i < overlapEnd; i++) {
                // overlapStart is zero unless a long block follows a short one, so most ramps
                // start at the first sample.
                double arg = (i - overlapStart + 0.5) / overlapLen;
                float angle = (float) Math.sin(0.5 * arg * 3.141592653589793);
                float gain = (float) Math.sin(angle * (1.5707963267948966 * angle));
                workBuffer[i] *= gain;
            }
            for (int i = extendedStartOffset; i < extendedBoundary; i++) {
                double arg = (0.5 + (i - extendedStartOffset)) / extendedLen;
                float angle = (float) Math.sin(3.141592653589793 * (0.5 * arg) + 1.5707963267948966);
                float gain = (float) Math.sin(angle * 1.5707963267948966 * angle);
                workBuffer[i] *= gain;
            }
        }

        // overlap-add with the tail of the previous block
        float[] output = null;
        // prevBlockSize is read through its multiplier; zero means no block yet.
        if (prevBlockSize * 1486780889 > 0) {
            output = new float[(prevBlockSize * 1486780889 + windowSize) >> 2];
            if (!firstBlock) {
                for (int i = 0; i < overlapCount * 568479649; i++) {
                    int sourceIndex = i + (1486780889 * prevBlockSize >> 1);
                    output[i] += previousOverlap[sourceIndex];
                }
            }
            if (floor.isReady(1281804374)) {
                for (int i = overlapStart; i < windowSize >> 1; i++) {
                    int dstIndex = output.length - (windowSize >> 1) + i;
                    output[dstIndex] += workBuffer[i];
                }
            }
        }

        // After the swap, previousOverlap and workBuffer are different arrays again, so the next
        // frame writes into scratch space while reading this frame's data.
        float[] tmp = previousOverlap;
        previousOverlap = workBuffer;
        workBuffer = tmp;
        prevBlockSize = windowSize * 633763433;
        overlapCount = (extendedBoundary - (windowSize >> 1)) * -1094757279;
        firstBlock = !floor.isReady(1281804374);
        return output;
    }
    /**
     * Performs the same frame decode and previous-block update as decodeFrame; any of these
     * decoders can continue the sequence another one started, since they share the same fields.
     */
    float[] decodeFrameAlt(int index) {
        BitReader reader = new BitReader();
        BitReader.attachBuffer(reader, packets[index], 0, 1430032368);
        workBuffer = new float[-32153051 * longBlockSize];
        reader.readBitChecked(-1194679272);

        int modeNumber = reader.readBits(GroupCache.floorLog2(modeMappings.length - 1, (byte) 61), -1542664273);
        boolean isLong = modeBlockFlags[modeNumber];
        int windowSize = isLong
            ? longBlockSize * -32153051
            : shortBlockSize * -124987381;
        boolean hasPrev = false;
        boolean hasNext = false;
        if (isLong) {
            hasPrev = reader.readBitChecked(734642213) != 0;
            hasNext = reader.readBitChecked(1333588719) != 0;
        }

        int overlapStart = 0;
        int overlapEndInit = windowSize >> 1;
        int overlapLen = windowSize >> 1;
        if (isLong && !hasPrev) {
            overlapStart = (windowSize >> 2) - (-124987381 * shortBlockSize >> 2);
            overlapEndInit = (windowSize >> 2) + (shortBlockSize * -124987381 >> 2);
            overlapLen = -124987381 * shortBlockSize >> 1;
        }
        int overlapEnd = overlapEndInit;

        int extendedStartOffset = windowSize >> 1;
        int extendedBoundaryInit = windowSize;
        int extendedLen = windowSize >> 1;
        if (isLong && !hasNext) {
            extendedStartOffset = windowSize - (windowSize >> 2) - (-124987381 * shortBlockSize >> 2);
            extendedBoundaryInit = (-124987381 * shortBlockSize >> 2) + (windowSize - (windowSize >> 2));
            extendedLen = -124987381 * shortBlockSize >> 1;
        }
        int extendedBoundary = extendedBoundaryInit;

        int modeEntry = modeMappings[modeNumber];
        VorbisMapping map = mappings[modeEntry];
        int submap = map.bandStarts[map.groupCount];
        // VorbisFloor.decode also receives the codebooks because floor values are read through
        // them from the packet.
        PlayerState floor = VorbisFloor.decode(floors[submap], reader, codebooks);
        boolean skipEnergy = !floor.isReady(1281804374);

        for (int ch = 0; ch < map.channelCount; ch++) {
            int residueIdx = map.bandWidths[ch];
            residues[residueIdx].decode(workBuffer, windowSize >> 1, skipEnergy, reader, codebooks);
        }

        if (floor.isReady(1281804374)) {
            int coupledSubmap = map.bandStarts[map.groupCount];
            floor.resampleGuarded(workBuffer, windowSize >> 1, 728994145);
        }

        if (!floor.isReady(1281804374)) {
            for (int i = windowSize >> 1; i < windowSize; i++) {
                workBuffer[i] = 0.0F;
            }
        } else {
            // inverse MDCT of the decoded spectrum
            int quarter = windowSize >> 2;
            int eighth = windowSize >> 3;
            float[] buf = workBuffer;

            for (int i = 0; i < (windowSize >> 1); i++) {
                buf[i] *= 0.5F;
            }
            for (int i = windowSize >> 1; i < windowSize; i++) {
                // The mirror copies reversed, negated values, so buf[n/2] becomes -buf[n/2 - 1]
                // and buf[n - 1] becomes -buf[0].
                buf[i] = -buf[windowSize - i - 1];
            }

            float[] twiddleA = isLong ? longTwiddleB : shortTwiddleC;
            float[] twiddleB = isLong ? longTwiddleA : shortTwiddleA;
            float[] twiddleC = isLong ? longTwiddleC : shortTwiddleB;
            int[] bitReverse = isLong ? longBitReverse : shortBitReverse;

            for (int i = 0; i < quarter; i++) {
                float re = buf[4 * i] - buf[windowSize - 4 * i - 1];
                float im = buf[2 + i * 4] - buf[windowSize - i * 4 - 3];
                float wRe = twiddleA[i * 2];
                float wIm = twiddleA[2 * i + 1];
                buf[windowSize - i * 4 - 1] = wRe * re - wIm * im;
                // twiddleA[2i] and twiddleA[2i+1] are cos and -sin of 4πi/n, so each pair is
                // rotated by -4πi/n.
                buf[windowSize - 4 * i - 3] = wIm * re + im * wRe;
            }

            int halfWs = windowSize >> 1;
            for (int i = 0; i < eighth; i++) {
                float a = buf[3 + halfWs + i * 4];
                float b = buf[i * 4 + (halfWs + 1)];
                float c = buf[4 * i + 3];
                float d = buf[i * 4 + 1];
                buf[halfWs + 3 + 4 * i] = c + a;
                buf[halfWs + 1 + i * 4] = b + d;
                float w1 = twiddleA[halfWs - 4 - 4 * i];
                float w2 = twiddleA[halfWs - 3 - i * 4];
                buf[3 + 4 * i] = (a - c) * w1 - (b - d) * w2;
                buf[1 + i * 4] = w1 * (b - d) + (a - c) * w2;
            }

            int logSize = GroupCache.floorLog2(windowSize - 1, (byte) 79);
            int passCount = logSize - 3;
            for (int stage = 0; stage < passCount; stage++) {
                int groupSize = windowSize >> stage + 2;
                int twiddleStep = 8 << stage;
                for (int g = 0; g < (2 << stage); g++) {
                    int base1 = windowSize - g * (2 * groupSize);
                    int base2 = windowSize - g * (2 * groupSize) - groupSize;
                    int count = windowSize >> stage + 4;
                    for (int i = 0; i < count; i++) {
                        float a0 = buf[base1 - 1 - 4 * i];
                        float a1 = buf[base1 - 3 - 4 * i];
                        float b0 = buf[base2 - 1 - 4 * i];
                        float b1 = buf[base2 - 3 - 4 * i];
                        buf[base1 - 1 - 4 * i] = a0 + b0;
                        buf[base1 - 3 - 4 * i] = a1 + b1;
                        float w0 = twiddleA[twiddleStep * i];
                        float w1 = twiddleA[i * twiddleStep + 1];
                        buf[base2 - 1 - 4 * i] = (a0 - b0) * w0 - (a1 - b1) * w1;
                        buf[base2 - 3 - 4 * i] = (a0 - b0) * w1 + (a1 - b1) * w0;
                    }
                }
            }

            for (int i = 1; i < eighth - 1; i++) {
                int j = bitReverse[i];
                if (i < j) {
                    int offI = i * 8;
                    int offJ = j * 8;
                    float t = buf[1 + offI];
                    buf[1 + offI] = buf[1 + offJ];
                    buf[1 + offJ] = t;
                    t = buf[3 + offI];
                    buf[3 + offI] = buf[3 + offJ];
                    buf[3 + offJ] = t;
                    t = buf[5 + offI];
                    buf[5 + offI] = buf[5 + offJ];
                    buf[5 + offJ] = t;
                    t = buf[7 + offI];
                    buf[7 + offI] = buf[7 + offJ];
                    buf[7 + offJ] = t;
                }
            }

            // Packing in place works only in ascending order; a descending loop would overwrite
            // odd slots before reading them.
            for (int i = 0; i < halfWs; i++) {
                buf[i] = buf[1 + 2 * i];
            }

            for (int i = 0; i < eighth; i++) {
                buf[windowSize - 1 - 2 * i] = buf[4 * i];
                buf[windowSize - 2 - 2 * i] = buf[1 + 4 * i];
                buf[windowSize - quarter - 1 - 2 * i] = buf[2 + 4 * i];
                buf[windowSize - quarter - 2 - 2 * i] = buf[3 + 4 * i];
            }

            for (int i = 0; i < eighth; i++) {
                float w0 = twiddleC[2 * i];
                float w1 = twiddleC[1 + 2 * i];
                float a = buf[halfWs + 2 * i];
                float b = buf[halfWs + 1 + 2 * i];
                float c = buf[windowSize - 2 - 2 * i];
                float d = buf[windowSize - 1 - 2 * i];
                float u = (b + d) * w0 + w1 * (a - c);
                float v = 0.5F * (u + (a + c));
                buf[2 * i + halfWs] = v;
                buf[windowSize - 2 - 2 * i] = 0.5F * (a + c - u);
                float t = (b + d) * w1 - w0 * (a - c);
                buf[2 * i + halfWs + 1] = 0.5F * (b - d + t);
                buf[windowSize - 1 - 2 * i] = 0.5F * (-b + d + t);
            }

            for (int i = 0; i < quarter; i++) {
                buf[i] = buf[2 * i + halfWs] * twiddleB[2 * i]
                    + buf[1 + 2 * i + halfWs] * twiddleB[2 * i + 1];
                buf[halfWs - 1 - i] = buf[2 * i + halfWs] * twiddleB[1 + 2 * i]
                    - twiddleB[2 * i] * buf[1 + 2 * i + halfWs];
            }

            for (int i = 0; i < quarter; i++) {
                buf[windowSize - quarter + i] = -buf[i];
            }
            for (int i = 0; i < quarter; i++) {
                buf[i] = buf[i + quarter];
            }
            for (int i = 0; i < quarter; i++) {
                buf[quarter + i] = -buf[quarter - i - 1];
            }
            for (int i = 0; i < quarter; i++) {
                buf[halfWs + i] = buf[windowSize - i - 1];
            }

            // window the rising and falling overlap regions
            for (int i = overlapStart; i < overlapEnd; i++) {
                // overlapLen equals the distance from overlapStart to overlapEnd, so t runs from
                // just above 0 to just below 1 across the ramp.
                double arg = (i - overlapStart + 0.5) / overlapLen;
                float angle = (float) Math.sin(0.5 * arg * 3.141592653589793);
                float gain = (float) Math.sin(angle * (1.5707963267948966 * angle));
                workBuffer[i] *= gain;
            }
            for (int i = extendedStartOffset; i < extendedBoundary; i++) {
                double arg = (0.5 + (i - extendedStartOffset)) / extendedLen;
                float angle = (float) Math.sin(3.141592653589793 * (0.5 * arg) + 1.5707963267948966);
                float gain = (float) Math.sin(angle * 1.5707963267948966 * angle);
                workBuffer[i] *= gain;
            }
        }

        // overlap-add with the tail of the previous block
        float[] output = null;
        // Output length depends on both block sizes, so consecutive frames may return arrays of
        // different lengths.
        if (prevBlockSize * 1486780889 > 0) {
            output = new float[(prevBlockSize * 1486780889 + windowSize) >> 2];
            if (!firstBlock) {
                for (int i = 0; i < overlapCount * 568479649; i++) {
                    int sourceIndex = i + (1486780889 * prevBlockSize >> 1);
                    output[i] += previousOverlap[sourceIndex];
                }
            }
            if (floor.isReady(1281804374)) {
                for (int i = overlapStart; i < windowSize >> 1; i++) {
                    int dstIndex = output.length - (windowSize >> 1) + i;
                    output[dstIndex] += workBuffer[i];
                }
            }
        }

        // This block's size, not the size of the previous one, is what the next frame uses to find
        // the midpoint of previousOverlap.
        float[] tmp = previousOverlap;
        previousOverlap = workBuffer;
        workBuffer = tmp;
        prevBlockSize = windowSize * 633763433;
        overlapCount = (extendedBoundary - (windowSize >> 1)) * -1094757279;
        firstBlock = !floor.isReady(1281804374);
        return output;
    }
    /**
     * Reads the header like readHeader. With guard 134 or more, a negative loop end throws, and
     * otherwise the method returns at the first packet, leaving every packets entry null; smaller
     * guards read everything.
     */
    void readHeaderChecked(Buffer buffer, short guard) {
        try {
            sampleCount = 1982738883 * buffer.readInt(-939539596);
            bufferLength = 1052193305 * buffer.readInt(-1411403440);
            sampleRate = 1194898501 * buffer.readInt(-1147588941);
            loopEnd = buffer.readInt(-360110701) * 1521897723;
            if (loopEnd * -1099213 < 0) {
                if (guard >= 134) {
                    throw new IllegalStateException();
                }
                loopEnd = ~(loopEnd * -1099213) * 1521897723;
                loopFlag = true;
            }

            int packetCount = buffer.readInt(-2119160227);
            packets = new byte[packetCount][];
            // packets is allocated at the full count before any packet is read, so a return or
            // throw inside the loop leaves the remaining entries null.
            for (int i = 0; i < packetCount; i++) {
                if (guard >= 134) {
                    return;
                }
                int length = 0;
                int chunk;
                do {
                    chunk = Buffer.readUnsignedByte(buffer, 1458974663);
                    length += chunk;
                } while (chunk >= 255);
                if (guard >= 134) {
                    throw new IllegalStateException();
                }
                // The packet array is exactly the summed length; Buffer.readBytes fills it from
                // the buffer's current position.
                byte[] data = new byte[length];
                Buffer.readBytes(buffer, data, 0, length, 518699864);
                packets[i] = data;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ay.az(").append(')').toString());
        }
    }
    int getSampleRateRaw() {
        return sampleRate * -1559863879;
    }
    RawSound mixToSoundTail() {
        overlapCount = 0;
        shortTwiddleB = new float[-32153051 * prevBlockSize];

        short[] pcm = new short[-791410135 * prevBlockSize];
        int writeOffset = 0;

        for (int i = 0; i < packets.length; i++) {
            float[] frame = decodeFrameChecked(i, (byte) 26);
            if (null != frame) {
                int remaining = frame.length;
                if (remaining > (-791410135 * sampleCount - writeOffset)) {
                    remaining = -791410135 * shortBlockSize - writeOffset;
                }
                // Converts each decoded value to 16 bits by scaling with 32768, truncating and
                // clamping to -32768..32767, as the other mix methods do.
                for (int k = 0; k < remaining; k++) {
                    float sample = 32768.0F * frame[k];
                    pcm[writeOffset++] = (short) MathUtil.clamp(-32768, 32767, (int) sample, (byte) 9);
                }
            }
        }

        longTwiddleC = null;
        return new RawSound(
            prevBlockSize * -1589688597,
            pcm,
            sampleCount * 1500266125,
            -1099213 * loopEnd,
            firstBlock,
            false
        );
    }
}
