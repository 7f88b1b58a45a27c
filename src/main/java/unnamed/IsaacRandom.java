/*
 * Implements the ISAAC generator. A seed array is copied into the results buffer and folded into
 * the 256-word memory table by three mixing passes. A batch step then refills all 256 results from
 * memory. Each batch walks memory once, rewriting every word from the running stateB, stateC and
 * counter values and from table words picked by bits of other values, and writes one output word
 * per slot. Reader methods hand out words from results and call the static generate to refill when
 * position * 703005913 is zero. The instance and static methods all work on the same fields, so
 * any mix of calls on one instance advances a single stream.
 */
package unnamed;

// ISAAC pseudo-random number generator.
public final class IsaacRandom {

    /**
     * Starting value of all eight mixing registers before any seed word is added. It is the fixed
     * ISAAC starting constant, so changing it changes every stream produced from a given seed.
     */
    private static final int GOLDEN_RATIO = 0x9e3779b9;

    /**
     * Equals 255 * 4, the same mask value the batch step uses, so masked byte offsets stay
     * multiples of four within 0..1020 and become table indexes 0..255 after a shift right by two.
     */
    static final int MAX_INDEX = 1020;

    /**
     * Word count of both memory and results. The idx + 128 & 255 wrap and the 1020 masks in the
     * batch step assume exactly 256.
     */
    static final int SIZE = 256;

    /**
     * Words folded together per block during seeding. SIZE divided by BLOCK gives 32 blocks per
     * pass.
     */
    static final int BLOCK = 8;

    /**
     * Running mix value. At each step of a batch it is reshuffled by a shift chosen by idx & 3,
     * then combined with the memory word 128 slots away.
     */
    int stateB;

    /**
     * Carries the previous step's output term into the next memory word. It also receives a
     * counter term at the start of each batch.
     */
    int stateC;

    /**
     * Advances once per batch, so two batches that start from the same memory still differ.
     */
    int counter;

    /**
     * The internal state table that every batch step rewrites in place.
     */
    int[] memory;
    /**
     * Serves as seed input during construction and as the output buffer after each batch.
     */
    int[] results;

    /**
     * Read index into results, held in encoded form. Readers test position * 703005913 against
     * zero to decide whether to refill, and every refill stores the same fixed value here.
     */
    int position;

    /**
     * A null seed throws NullPointerException on seed.length. A seed longer than 256 words throws
     * ArrayIndexOutOfBoundsException during the copy.
     */
    public IsaacRandom(final int[] seed) {
        results = new int[SIZE];
        memory = new int[SIZE];
        // Seed words land in results from index 0. Slots past the end of a shorter seed keep their
        // zero default and are mixed in as zeros.
        for(int idx = 0; idx < seed.length; ++idx) {
            results[idx] = seed[idx];
        }

        // This argument is below the -1847218927 threshold tested in regenerate, so the seeding
        // passes and the first batch all run.
        regenerate(-2031954379);
    }

    /**
     * Seeds memory from the current contents of results and then produces the first batch. When
     * check is at least -1847218927 it returns on the first loop iteration without touching memory
     * or results.
     */
    final void regenerate(int check) {
        try {
            // The eight registers are locals, so every call starts from the same constant no
            // matter what earlier calls did.
            int a = GOLDEN_RATIO;
            int b = GOLDEN_RATIO;
            int c = GOLDEN_RATIO;
            int d = GOLDEN_RATIO;
            int e = GOLDEN_RATIO;
            int f = GOLDEN_RATIO;
            int g = GOLDEN_RATIO;
            int h = GOLDEN_RATIO;
            // Four rounds of the shift-and-add mix spread the constant across all registers before
            // any seed word is added. The shift pattern 11, 2, 8, 16, 10, 4, 8, 9 is the same in
            // every mix in this class.
            for(int idx = 0; idx < 4; ++idx) {
                if(check >= -1847218927) {
                    return;
                }
                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
            }
            // First pass: adds each block of eight seed words into the registers, mixes them, and
            // stores the registers into the matching memory block. Later blocks therefore depend
            // on all earlier seed words through the carried registers.
            for(int idx = 0; idx < SIZE; idx += BLOCK) {
                if(check >= -1847218927) {
                    throw new IllegalStateException();
                }
                a += results[idx];
                b += results[1 + idx];
                c += results[2 + idx];
                d += results[3 + idx];
                e += results[4 + idx];
                f += results[5 + idx];
                g += results[6 + idx];
                h += results[7 + idx];
                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
                // Stores into memory rather than results, so the seed in results stays readable
                // for later blocks of this pass.
                memory[idx] = a;
                memory[1 + idx] = b;
                memory[2 + idx] = c;
                memory[3 + idx] = d;
                memory[4 + idx] = e;
                memory[5 + idx] = f;
                memory[6 + idx] = g;
                memory[7 + idx] = h;
            }
            // Second pass repeats the fold over memory itself, with registers already carrying
            // every seed word. This lets every seed word reach every memory word, including the
            // first blocks stored before the last seed words were read.
            for(int idx = 0; idx < SIZE; idx += BLOCK) {
                a += memory[idx];
                b += memory[idx + 1];
                c += memory[2 + idx];
                d += memory[3 + idx];
                e += memory[4 + idx];
                f += memory[5 + idx];
                g += memory[6 + idx];
                h += memory[idx + 7];
                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
                memory[idx] = a;
                memory[idx + 1] = b;
                memory[idx + 2] = c;
                memory[3 + idx] = d;
                memory[4 + idx] = e;
                memory[idx + 5] = f;
                memory[6 + idx] = g;
                memory[idx + 7] = h;
            }

            // Produces the first batch of results. The value -768 is the one generate requires in
            // order to run without throwing.
            generate(this,(short) -768);
            // Sets position to the value every refill in this class stores, and the readers count
            // from it.
            position = -1992595200;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown as whatever ErrorReporter.wrap returns for the
            // exception and this method's label, so callers see the wrapped form.
            throw ErrorReporter.wrap(e, new StringBuilder().append("xv.az(").append(')').toString());
        }
    }

    /**
     * One batch step without argument checks. Its arithmetic is identical to generate: it rewrites
     * each memory word and each results word in index order 0..255.
     */
    final void stepState() {
        // Adds the freshly advanced counter into stateC once per batch, before the per-word loop.
        stateC += (counter += 847696691) * -796960135;
        for(int idx = 0; idx < SIZE; ++idx) {
            int value = memory[idx];
            // The shift applied to stateB depends on idx & 3: left 13 for 0, unsigned right 6 for
            // 1, left 2 for 2, and unsigned right 16 for 3.
            switch(idx & 3) {
                case 0:
                    stateB = (stateB * 577740783 ^ stateB * 577740783 << 13) * 1337159439;
                    break;
                case 1:
                    stateB = 1337159439 * (stateB * 577740783 ^ 577740783 * stateB >>> 6);
                    break;
                case 2:
                    stateB = 1337159439 * (stateB * 577740783 ^ stateB * 577740783 << 2);
                    break;
                case 3:
                    stateB = 1337159439 * (stateB * 577740783 ^ stateB * 577740783 >>> 16);
            }
            // Mixes in the word from the opposite half of the table. For idx 200, 200 + 128 & 255
            // gives 72, and for idx 5 it gives 133.
            stateB += 1337159439 * memory[idx + 128 & 255];

            int memValue;
            // The index for the new memory word comes from bits 2 to 9 of the old word. For value
            // 0x1234, & 1020 gives 0x234 and >> 2 gives 141. Entries below idx may already hold
            // this batch's values when read.
            memory[idx] = memValue = stateB * 577740783 + memory[(value & 1020) >> 2] + -277565165 * stateC;
            // The output word is picked using bits 10 to 17 of the new memory word; the mask drops
            // any sign bits the arithmetic shift brings in. The result is also stored in stateC so
            // it feeds the next step.
            results[idx] = (stateC = (memory[(memValue >> 8 & 1020) >> 2] + value) * 2118566171) * -277565165;
        }
    }

    /**
     * Static batch step that every refill and seeding method here calls. It completes only when
     * mystery is -768. Any other value throws IllegalStateException at idx 0, and the catch then
     * wraps it.
     */
    public static void generate(IsaacRandom rand, short mystery) {
        if(rand == null) {
            rand.generateInstance(mystery);
        }

        try {
            // Counter and stateC are updated before the loop, so an exception thrown inside the
            // loop leaves them already advanced.
            rand.stateC += (rand.counter += 847696691) * -796960135;
            for(int idx = 0; idx < SIZE; ++idx) {
                int ov = rand.memory[idx];
                switch(idx & 3) {
                    case 0:
                        if(mystery != -768) {
                            throw new IllegalStateException();
                        }
                        if(mystery != -768) {
                            return;
                        }
                        rand.stateB = (rand.stateB * 577740783 ^ rand.stateB * 577740783 << 13) * 1337159439;
                        break;
                    case 1:
                        if(mystery != -768) {
                            throw new IllegalStateException();
                        }
                        rand.stateB = 1337159439 * (rand.stateB * 577740783 ^ 577740783 * rand.stateB >>> 6);
                        break;
                    case 2:
                        if(mystery != -768) {
                            throw new IllegalStateException();
                        }
                        rand.stateB = 1337159439 * (rand.stateB * 577740783 ^ rand.stateB * 577740783 << 2);
                        break;
                    case 3:
                        rand.stateB = 1337159439 * (rand.stateB * 577740783 ^ rand.stateB * 577740783 >>> 16);
                }
                // From here on the step is the same as in stepState; see the index examples there.
                rand.stateB += 1337159439 * rand.memory[idx + 128 & 255];

                int memValue;
                rand.memory[idx] = memValue = rand.stateB * 577740783 + rand.memory[(ov & 1020) >> 2] + -277565165 * rand.stateC;
                rand.results[idx] = (rand.stateC = (rand.memory[(memValue >> 8 & 1020) >> 2] + ov) * 2118566171) * -277565165;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("xv.ae(").append(')').toString());
        }
    }

    /**
     * Reseeds from whatever results holds now, using the same three passes as regenerate but
     * without its guard or exception wrapping. After any batch has run, results holds output words
     * rather than the constructor seed, so the new stream follows from the previous output.
     */
    final void mixInit() {
        int a = GOLDEN_RATIO;
        int b = GOLDEN_RATIO;
        int c = GOLDEN_RATIO;
        int d = GOLDEN_RATIO;
        int e = GOLDEN_RATIO;
        int f = GOLDEN_RATIO;
        int g = GOLDEN_RATIO;
        int h = GOLDEN_RATIO;
        for(int idx = 0; idx < 4; ++idx) {
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
        }
        for(int idx = 0; idx < SIZE; idx += BLOCK) {
            a += results[idx];
            b += results[1 + idx];
            c += results[2 + idx];
            d += results[3 + idx];
            e += results[4 + idx];
            f += results[5 + idx];
            g += results[6 + idx];
            h += results[7 + idx];
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            memory[idx] = a;
            memory[1 + idx] = b;
            memory[2 + idx] = c;
            memory[3 + idx] = d;
            memory[4 + idx] = e;
            memory[5 + idx] = f;
            memory[6 + idx] = g;
            memory[7 + idx] = h;
        }
        for(int idx = 0; idx < SIZE; idx += 8) {
            a += memory[idx];
            b += memory[idx + 1];
            c += memory[idx + 2];
            d += memory[idx + 3];
            e += memory[idx + 4];
            f += memory[idx + 5];
            g += memory[idx + 6];
            h += memory[idx + 7];
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            memory[idx] = a;
            memory[idx + 1] = b;
            memory[idx + 2] = c;
            memory[3 + idx] = d;
            memory[4 + idx] = e;
            memory[5 + idx] = f;
            memory[6 + idx] = g;
            memory[7 + idx] = h;
        }
        // Refills results and resets position, exactly as at the end of regenerate.
        generate(this,(short) -768);
        position = -1992595200;
    }

    /**
     * Same seeding and refill as mixInit, step for step.
     */
    final void mixInitAlt() {
        int a = GOLDEN_RATIO;
        int b = GOLDEN_RATIO;
        int c = GOLDEN_RATIO;
        int d = GOLDEN_RATIO;
        int e = GOLDEN_RATIO;
        int f = GOLDEN_RATIO;
        int g = GOLDEN_RATIO;
        int h = GOLDEN_RATIO;
        for(int idx = 0; idx < 4; ++idx) {
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
        }
        for(int idx = 0; idx < SIZE; idx += BLOCK) {
            a += results[idx];
            b += results[1 + idx];
            c += results[2 + idx];
            d += results[3 + idx];
            e += results[4 + idx];
            f += results[5 + idx];
            g += results[6 + idx];
            h += results[7 + idx];
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            memory[idx] = a;
            memory[1 + idx] = b;
            memory[2 + idx] = c;
            memory[3 + idx] = d;
            memory[4 + idx] = e;
            memory[5 + idx] = f;
            memory[6 + idx] = g;
            memory[7 + idx] = h;
        }
        for(int idx = 0; idx < SIZE; idx += 8) {
            a += memory[idx];
            b += memory[idx + 1];
            c += memory[idx + 2];
            d += memory[idx + 3];
            e += memory[idx + 4];
            f += memory[idx + 5];
            g += memory[idx + 6];
            h += memory[idx + 7];
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            memory[idx] = a;
            memory[idx + 1] = b;
            memory[idx + 2] = c;
            memory[3 + idx] = d;
            memory[4 + idx] = e;
            memory[5 + idx] = f;
            memory[6 + idx] = g;
            memory[7 + idx] = h;
        }
        generate(this,(short) -768);
        position = -1992595200;
    }

    /**
     * Returns results at index position * 703005913 - 1 without changing position. It refills
     * first when that product is zero, so repeated calls return the same word until another call
     * moves position or refills.
     */
    public final int peekResult() {
        if(position * 703005913 == 0) {
            generate(this, (short) -768);
            position = -1992595200;
        }
        return results[position * 703005913 - 1];
    }

    /**
     * Same read as peekResult; this call does not change position.
     */
    public final int popResult() {
        if(position * 703005913 == 0) {
            generate(this, (short) -768);
            position = -1992595200;
        }
        return results[position * 703005913 - 1];
    }

    /**
     * Updates position before indexing, so successive calls step through results. It refills when
     * the decoded position is zero.
     */
    public final int takeResult() {
        if(position * 703005913 == 0) {
            generate(this, (short) -768);
            position = -1992595200;
        }
        // The field is written before the read, so the new position persists even if indexing then
        // throws.
        return results[(position -= -1970717847) * 703005913];
    }

    /**
     * Instance form of generate. It has the same -768 requirement on compare and the same wrapping
     * label.
     */
    final void generateInstance(short compare) {
        try {
            stateC += (counter += 847696691) * -796960135;
            for(int idx = 0; idx < SIZE; ++idx) {
                int ov = memory[idx];
                switch(idx & 3) {
                    case 0:
                        if(compare != -768) {
                            throw new IllegalStateException();
                        }
                        if(compare != -768) {
                            return;
                        }
                        stateB = (stateB * 577740783 ^ stateB * 577740783 << 13) * 1337159439;
                        break;
                    case 1:
                        if(compare != -768) {
                            throw new IllegalStateException();
                        }
                        stateB = 1337159439 * (stateB * 577740783 ^ 577740783 * stateB >>> 6);
                        break;
                    case 2:
                        if(compare != -768) {
                            throw new IllegalStateException();
                        }
                        stateB = 1337159439 * (stateB * 577740783 ^ stateB * 577740783 << 2);
                        break;
                    case 3:
                        stateB = 1337159439 * (stateB * 577740783 ^ stateB * 577740783 >>> 16);
                }
                stateB += 1337159439 * memory[idx + 128 & 255];

                int memValue;
                memory[idx] = memValue = stateB * 577740783 + memory[(ov & 1020) >> 2] + -277565165 * stateC;
                results[idx] = (stateC = (memory[(memValue >> 8 & 1020) >> 2] + ov) * 2118566171) * -277565165;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("xv.ae(").append(')').toString());
        }
    }

    /**
     * An unchecked copy of the batch step. Its arithmetic matches stepState, including the shared
     * counter and stateC update.
     */
    final void stepStateAlt() {
        stateC += (counter += 847696691) * -796960135;
        for(int idx = 0; idx < SIZE; ++idx) {
            final int ov = memory[idx];
            switch(idx & 3) {
                case 0:
                    stateB = (stateB * 577740783 ^ stateB * 577740783 << 13) * 1337159439;
                    break;
                case 1:
                    stateB = 1337159439 * (stateB * 577740783 ^ 577740783 * stateB >>> 6);
                    break;
                case 2:
                    stateB = 1337159439 * (stateB * 577740783 ^ stateB * 577740783 << 2);
                    break;
                case 3:
                    stateB = 1337159439 * (stateB * 577740783 ^ stateB * 577740783 >>> 16);
            }
            stateB += 1337159439 * memory[idx + 128 & 255];
            int memValue;
            memory[idx] = memValue = stateB * 577740783 + memory[(ov & 1020) >> 2] + -277565165 * stateC;
            results[idx] = (stateC = (memory[(memValue >> 8 & 1020) >> 2] + ov) * 2118566171) * -277565165;
        }
    }

    /**
     * Runs the same batch step on rand as generate, but without the -768 check or exception
     * wrapping.
     */
    public static void advanceShared(IsaacRandom rand) {
        if(rand == null) {
            rand.popResult();
        }
        // Shares the counter advance with every other batch method, so mixing callers still gives
        // one counter sequence.
        rand.stateC += (rand.counter += 847696691) * -796960135;
        for(int idx = 0; idx < 256; ++idx) {
            int ov = rand.memory[idx];

            switch(idx & 3) {
                case 0:
                    rand.stateB = (rand.stateB * 577740783 ^ rand.stateB * 577740783 << 13) * 1337159439;
                    break;
                case 1:
                    rand.stateB = 1337159439 * (rand.stateB * 577740783 ^ 577740783 * rand.stateB >>> 6);
                    break;
                case 2:
                    rand.stateB = 1337159439 * (rand.stateB * 577740783 ^ rand.stateB * 577740783 << 2);
                    break;
                case 3:
                    rand.stateB = 1337159439 * (rand.stateB * 577740783 ^ rand.stateB * 577740783 >>> 16);
            }
            rand.stateB += 1337159439 * rand.memory[idx + 128 & 255];

            int memVal;
            rand.memory[idx] = memVal = rand.stateB * 577740783 + rand.memory[(ov & 1020) >> 2]
                    + -277565165 * rand.stateC;

            rand.results[idx] = (rand.stateC = (rand.memory[(memVal >> 8 & 1020) >> 2] + ov) * 2118566171) * -277565165;
        }
    }

    /**
     * A third unchecked copy of the batch step, identical to stepState.
     */
    final void stepStateAltAlt() {
        stateC += (counter += 847696691) * -796960135;
        for(int idx = 0; idx < SIZE; ++idx) {
            final int ov = memory[idx];
            switch(idx & 3) {
                case 0:
                    stateB = (stateB * 577740783 ^ stateB * 577740783 << 13) * 1337159439;
                    break;
                case 1:
                    stateB = 1337159439 * (stateB * 577740783 ^ 577740783 * stateB >>> 6);
                    break;
                case 2:
                    stateB = 1337159439 * (stateB * 577740783 ^ stateB * 577740783 << 2);
                    break;
                case 3:
                    stateB = 1337159439 * (stateB * 577740783 ^ stateB * 577740783 >>> 16);
            }
            stateB += 1337159439 * memory[idx + 128 & 255];
            int memValue;
            memory[idx] = memValue = stateB * 577740783 + memory[(ov & 1020) >> 2] + -277565165 * stateC;
            results[idx] = (stateC = (memory[(memValue >> 8 & 1020) >> 2] + ov) * 2118566171) * -277565165;
        }
    }

    /**
     * Behaves like takeResult, except when a refill is needed and compVal is at most -1571913283.
     * In that case it throws before refilling, and the catch wraps the exception.
     */
    public final int takeResultChecked(int compVal) {
        try {
            if(position * 703005913 == 0) {
                // The compVal test runs only on the refill path; when words remain, any compVal
                // reads normally.
                if(compVal <= -1571913283) {
                    throw new IllegalStateException();
                }
                generate(this, (short) -768);
                position = -1992595200;
            }
            return results[(position -= -1970717847) * 703005913];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("xv.aq(").append(')').toString());
        }
    }

    /**
     * Reads without moving position, like peekResult. A needed refill is refused with a wrapped
     * exception only when compVal equals 1484590678.
     */
    public final int readResult(int compVal) {
        try {
            if(position * 703005913 == 0) {
                if(compVal == 1484590678) {
                    throw new IllegalStateException();
                }
                generate(this, (short) -768);
                position = -1992595200;
            }
            return results[-1 + 703005913 * position];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("xv.ah(").append(')').toString());
        }
    }

    /**
     * Same read and refill rule as peekResult.
     */
    public final int lastResult() {
        if(position * 703005913 == 0) {
            generate(this, (short) -768);
            position = -1992595200;
        }
        return results[703005913 * position - 1];
    }

    /**
     * Same read and refill rule as peekResult; position is left unchanged.
     */
    public final int firstResult() {
        if(position * 703005913 == 0) {
            generate(this, (short) -768);
            position = -1992595200;
        }
        return results[position * 703005913 - 1];
    }

    /**
     * Reads the value field directly and scales it by a fixed multiplier.
     */
    public static int getSeedValue(SeedSource seed) {
        if(seed == null) {
            return seed.fallbackValue();
        }
        return seed.value * -2060315411;
    }

}
